// Stand-in for the conference engine's protobuf messages (ConfAppProtos): plain holders of the fields the code reads.
package com.belrozo.videobox.confapp;

public final class ConfAppProtos {
    private ConfAppProtos() {
    }

    public static class CmmAudioStatus {
        /** 0 computer audio, 1 telephone, 2 no audio. */
        public long audiotype = 2;
        public boolean isMuted = true;

        public long getAudiotype() { return audiotype; }
        public boolean getIsMuted() { return isMuted; }
    }

    public static class CmmVideoStatus {
        public boolean isSending;
        /** Height in the bits above 16, width in the low 16 bits; -1 when unknown. */
        public long resolution = -1;
        public int camFecc;

        public boolean getIsSending() { return isSending; }
        public long getResolution() { return resolution; }
        public int getCamFecc() { return camFecc; }
    }

    public static class ActiveShareUserInfo {
        public int confInstType;
        public long activeUserID;

        public ActiveShareUserInfo(int confInstType, long activeUserID) {
            this.confInstType = confInstType;
            this.activeUserID = activeUserID;
        }

        public int getConfInstType() { return confInstType; }
        public long getActiveUserID() { return activeUserID; }
    }

    public static class CCMessage {
        public String content;

        public CCMessage(String content) { this.content = content; }
        public String getContent() { return content; }
    }

    public static class CmmWaitingRoomSplashData {
        public int layout;
        public int videoDownloadStatus;
        public String logoPath;
        public String description;

        public int getLayout() { return layout; }
        public int getVideoDownloadStatus() { return videoDownloadStatus; }
        public String getLogoPath() { return logoPath; }
        public String getDescription() { return description; }
    }
}
