// Stand-in for the conference engine's annotation session (AnnotationSession) of one conference instance.
package com.belrozo.videobox.conference.jni.annotation;

public class AnnotationSession {
    public boolean attendeeAnnotateDisable;

    public boolean getAttendeeAnnotateDisable() { return attendeeAnnotateDisable; }
}
