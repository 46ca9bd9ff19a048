/*
 * Holds a join-or-leave action with its reason code and the id of the user who started it, and can
 * be sent through an Android Parcel. writeToParcel and the Parcel constructor must write and read
 * the fields in the same order (boolean, int, long), or the values come back shifted.
 */
package com.belrozo.videobox.conference.model.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BeginJoinOrLeaveInfo implements Parcelable {

    /**
     * 是否是加入动作, false 为离开
     */
    private final boolean  isJoin;

    /**
     * 加入或者离开的原因
     */
    private final int      reason;

    /**
     * 发出加入/离开动作的用户id
     */
    private final long     sponsor;

    public BeginJoinOrLeaveInfo(boolean isJoin, int reason, long sponsor) {
        this.isJoin = isJoin;
        this.reason = reason;
        this.sponsor = sponsor;
    }

    protected BeginJoinOrLeaveInfo(Parcel in) {
        // The boolean is stored as one byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        isJoin = in.readByte() != 0;
        reason = in.readInt();
        sponsor = in.readLong();
    }

    public int getReason() {
        return reason;
    }

    public long getSponsor() {
        return sponsor;
    }

    public boolean isJoin() {
        return isJoin;
    }

    @Override
    public String toString() {
        return "ZmBeginJoinOrLeaveInfo{" +
                "isJoin=" + isJoin +
                ", reason=" + reason +
                ", sponsor=" + sponsor +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isJoin ? 1 : 0));
        dest.writeInt(reason);
        dest.writeLong(sponsor);
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<BeginJoinOrLeaveInfo> CREATOR = new Creator<BeginJoinOrLeaveInfo>() {
        @Override
        public BeginJoinOrLeaveInfo createFromParcel(Parcel in) {
            return new BeginJoinOrLeaveInfo(in);
        }

        @Override
        public BeginJoinOrLeaveInfo[] newArray(int size) {
            return new BeginJoinOrLeaveInfo[size];
        }
    };
}
