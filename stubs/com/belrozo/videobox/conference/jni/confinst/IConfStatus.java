// Stand-in for the conference engine's JNI status interface of one conference instance (IConfStatus).
package com.belrozo.videobox.conference.jni.confinst;

public interface IConfStatus {
    boolean isAvatarAllowed();
    boolean isShareDisabledByInfoBarrier();
}
