/*
 * Carries MQTT connection settings across an Intent as a Parcelable: host, port, credentials,
 * client id, topics with QoS values, and a log flag. writeToParcel and the Parcel constructor must
 * handle the fields in the same order and with the same types, because a Parcel stores no field
 * names. A new field has to be added at the same position in both.
 */
package com.selvevio.sdk.mqtt;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * MQTT 连接参数，经 Intent 传给 MQTTService
 */
public class MQTTParas implements Parcelable {
    private String hostIP;
    private int portNumber;
    private String userName;
    private String password;
    private String clientId;
    private String[] topics;
    private int[] topicsQOS;
    private boolean outputLog;

    public MQTTParas(String hostIP, int portNumber, String userName, String password, String clientId,
                     String[] topics, int[] topicsQOS, boolean outputLog) {
        this.hostIP = hostIP;
        this.portNumber = portNumber;
        this.userName = userName;
        this.password = password;
        this.clientId = clientId;
        this.topics = topics;
        this.topicsQOS = topicsQOS;
        this.outputLog = outputLog;
    }

    protected MQTTParas(Parcel in) {
        hostIP = in.readString();
        portNumber = in.readInt();
        userName = in.readString();
        password = in.readString();
        clientId = in.readString();
        // createStringArray and createIntArray return null when a null array was written, so null
        // arrays come back as null after the round trip.
        topics = in.createStringArray();
        topicsQOS = in.createIntArray();
        // The boolean travels as a byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        outputLog = in.readByte() != 0;
    }

    /**
     * Parcelable finds this factory by the exact field name CREATOR when it rebuilds the object
     * from a Parcel.
     */
    public static final Creator<MQTTParas> CREATOR = new Creator<MQTTParas>() {
        @Override
        public MQTTParas createFromParcel(Parcel in) {
            return new MQTTParas(in);
        }

        @Override
        public MQTTParas[] newArray(int size) {
            return new MQTTParas[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hostIP);
        dest.writeInt(portNumber);
        dest.writeString(userName);
        dest.writeString(password);
        dest.writeString(clientId);
        dest.writeStringArray(topics);
        dest.writeIntArray(topicsQOS);
        dest.writeByte((byte) (outputLog ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    public String getHostIP() {
        return hostIP;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * Returns the stored array itself, so any change a caller makes to it also changes this
     * object.
     */
    public String[] getTopics() {
        return topics;
    }

    public int[] getTopicsQOS() {
        return topicsQOS;
    }

    public boolean shouldOutputLog() {
        return outputLog;
    }
}
