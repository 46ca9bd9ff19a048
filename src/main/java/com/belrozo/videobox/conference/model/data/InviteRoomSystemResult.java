/*
 * Carries the result of a room-system invitation: a success flag, the name, IP and e164num
 * strings, and two integer codes for type and encrypted type. All fields are final and set once in
 * the constructor. toString quotes the string fields and labels the last code encrypted_type.
 */
package com.belrozo.videobox.conference.model.data;

public class InviteRoomSystemResult {

    private final boolean mResult;

    private final String  mName;

    private final String  mIp;

    private final String  mE164num;

    private final int     mType;

    private final int     mEncryptedType;

    /**
     * Values are stored as given, with no null or format check on the strings, so the getters may
     * return null.
     */
    public InviteRoomSystemResult(boolean result, String name, String ip,
                                     String e164num, int type, int encryptedType) {
        this.mResult = result;
        this.mName = name;
        this.mIp = ip;
        this.mE164num = e164num;
        this.mType = type;
        this.mEncryptedType = encryptedType;
    }

    public String getE164num() {
        return mE164num;
    }

    public int getEncryptedType() {
        return mEncryptedType;
    }

    public String getIp() {
        return mIp;
    }

    public String getName() {
        return mName;
    }

    public int getType() {
        return mType;
    }

    public boolean isResult() {
        return mResult;
    }

    @Override
    public String toString() {
        return "ZmInviteRoomSystemResult{" +
                "result=" + mResult +
                ", name='" + mName + '\'' +
                ", ip='" + mIp + '\'' +
                ", e164num='" + mE164num + '\'' +
                ", type=" + mType +
                ", encrypted_type=" + mEncryptedType +
                '}';
    }
}
