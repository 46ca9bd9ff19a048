// Stand-in for the conference engine's room-system call-out request (InviteRoomDeviceInfo).
package com.belrozo.videobox.confapp;

public class InviteRoomDeviceInfo {
    public final String name, ip, e164num;
    public final int type, encryptedType;

    public InviteRoomDeviceInfo(String name, String ip, String e164num, int type, int encryptedType) {
        this.name = name;
        this.ip = ip;
        this.e164num = e164num;
        this.type = type;
        this.encryptedType = encryptedType;
    }
}
