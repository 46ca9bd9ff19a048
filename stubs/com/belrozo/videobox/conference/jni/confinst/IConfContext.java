// Stand-in for the conference engine's JNI interface of a meeting's settings (IConfContext).
package com.belrozo.videobox.conference.jni.confinst;

public interface IConfContext {
    boolean isVideoOn();
    boolean isDirectShareClient();
}
