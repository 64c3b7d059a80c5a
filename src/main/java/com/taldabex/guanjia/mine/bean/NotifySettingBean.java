/*
 * Carries message, toast and a nested Entity holding one string, hkMsg, with both levels
 * Parcelable. The outer class writes message, toast, then entity, and its Parcel constructor reads
 * them back in that same order. Entity writes and reads its single string. Both describeContents
 * methods return 0, meaning no file descriptors are included.
 */
package com.taldabex.guanjia.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifySettingBean implements Parcelable{

    private String message;
    private String toast;
    private Entity entity;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public NotifySettingBean() {
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeString(this.toast);
        // A null entity is allowed and is read back as null by readParcelable.
        dest.writeParcelable(this.entity, flags);
    }

    protected NotifySettingBean(Parcel in) {
        this.message = in.readString();
        this.toast = in.readString();
        // Entity's class loader lets readParcelable find Entity.CREATOR; the read order mirrors
        // writeToParcel exactly.
        this.entity = in.readParcelable(Entity.class.getClassLoader());
    }

    public static final Creator<NotifySettingBean> CREATOR = new Creator<NotifySettingBean>() {
        @Override
        public NotifySettingBean createFromParcel(Parcel source) {
            return new NotifySettingBean(source);
        }

        @Override
        public NotifySettingBean[] newArray(int size) {
            return new NotifySettingBean[size];
        }
    };

    /**
     * Static, so an Entity can be built and parceled without an outer instance. Its public CREATOR
     * is what the outer readParcelable call resolves.
     */
    public static class Entity implements Parcelable {

        private String hkMsg;

        public String getHkMsg() {
            return hkMsg;
        }

        public void setHkMsg(String hkMsg) {
            this.hkMsg = hkMsg;
        }

        public Entity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.hkMsg);
        }

        protected Entity(Parcel in) {
            this.hkMsg = in.readString();
        }

        public static final Creator<Entity> CREATOR = new Creator<Entity>() {
            @Override
            public Entity createFromParcel(Parcel source) {
                return new Entity(source);
            }

            @Override
            public Entity[] newArray(int size) {
                return new Entity[size];
            }
        };
    }
}
