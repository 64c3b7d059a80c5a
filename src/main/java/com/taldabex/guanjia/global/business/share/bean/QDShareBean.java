/*
 * Carries the content to share (type, title, text, image URL or local path, link and an int flag)
 * and can be passed in an Intent as a Parcelable. writeToParcel and the Parcel constructor must
 * read and write the fields in the same order. The share type goes over the wire as the int from
 * IntValue and comes back through fromInt.
 */
package com.taldabex.guanjia.global.business.share.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 需要分享的内容
 */
public class QDShareBean implements Parcelable {
    /**
     * If unset when the bean is parcelled, it is written as 0 and read back as TextAndImage.
     */
    private ShareType shareType;
    private String title;
    private String content;
    private String imageUrl;
    private String url;
    private String imagePath;      //图片本地路径
    /**
     * Written and read as the last int of the parcel; it is separate from the flags parameter of
     * writeToParcel, which is not used.
     */
    private int flags = 0;


    public QDShareBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as 0, and fromInt turns that into TextAndImage.
        dest.writeInt(this.shareType == null ? 0 : this.shareType.IntValue());
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.imageUrl);
        dest.writeString(this.url);
        dest.writeString(this.imagePath);
        dest.writeInt(this.flags);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving one on either side
     * shifts every later value.
     */
    protected QDShareBean(Parcel in) {

        this.shareType = ShareType.fromInt(in.readInt());
        this.title = in.readString();
        this.content = in.readString();
        this.imageUrl = in.readString();
        this.url = in.readString();
        this.imagePath = in.readString();
        this.flags = in.readInt();
    }

    public static final Creator<QDShareBean> CREATOR = new Creator<QDShareBean>() {
        @Override
        public QDShareBean createFromParcel(Parcel source) {
            return new QDShareBean(source);
        }

        @Override
        public QDShareBean[] newArray(int size) {
            return new QDShareBean[size];
        }
    };

    /**
     * 分享的类型
     */
    public static enum ShareType {
        /**
         * 文本
         */
        Text(1),
        /**
         * 图片
         */
        Image(2),
        /**
         * 图文
         */
        TextAndImage(3);
        private int intValue;

        ShareType(int intValue) {
            this.intValue = intValue;
        }

        /**
         * 1 maps to Text, 2 maps to Image, and every other value maps to TextAndImage, including
         * 3, 0 and an unknown 7.
         */
        public static ShareType fromInt(int value) {
            ShareType shareType;

            switch (value) {
                case 1:
                    shareType = Text;
                    break;
                case 2:
                    shareType = Image;
                    break;
                default:
                    shareType = TextAndImage;
            }

            return shareType;
        }

        public int IntValue() {
            return intValue;
        }
    }
}
