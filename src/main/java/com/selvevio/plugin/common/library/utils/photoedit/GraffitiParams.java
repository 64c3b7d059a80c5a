package com.selvevio.plugin.common.library.utils.photoedit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What PhotoEditActivity edits: the picture (local path or URL), the pen width in pixels, and
 * the caller's position of the picture, handed back unchanged in the result.
 */
public class GraffitiParams implements Parcelable {

    public String mImagePath;

    public float mPaintSize;

    public String position;

    public GraffitiParams() {
    }

    protected GraffitiParams(Parcel in) {
        mImagePath = in.readString();
        mPaintSize = in.readFloat();
        position = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImagePath);
        dest.writeFloat(mPaintSize);
        dest.writeString(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GraffitiParams> CREATOR = new Creator<GraffitiParams>() {
        @Override
        public GraffitiParams createFromParcel(Parcel in) {
            return new GraffitiParams(in);
        }

        @Override
        public GraffitiParams[] newArray(int size) {
            return new GraffitiParams[size];
        }
    };
}
