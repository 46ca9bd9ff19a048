// Stand-in for the messenger's file object (ZoomFile): one file shared in a chat.
package com.belrozo.videobox.ptapp.mm;

public class ZoomFile {
    public final String webFileID;
    public String sessionId, ownerJid, fileName, locationLink, picturePreviewPath, attachmentPreviewPath;
    /** The third-party storage folder holding the file; null when it is at the chat's root. */
    public String folderId;
    /** 1 and 4 are images. */
    public int fileType, fileStorageSource;
    public long fileSize, timeStamp;
    public boolean playableVideo;

    public ZoomFile(String webFileID, String sessionId, String fileName) {
        this.webFileID = webFileID;
        this.sessionId = sessionId;
        this.fileName = fileName;
    }

    public String getWebFileID() { return webFileID; }
    public String getSessionId() { return sessionId; }
    public String getOwnerJid() { return ownerJid; }
    public String getFileName() { return fileName; }
    public String getLocationLink() { return locationLink; }
    public String getPicturePreviewPath() { return picturePreviewPath; }
    public String getAttachmentPreviewPath() { return attachmentPreviewPath; }
    public int getFileType() { return fileType; }
    public int getFileStorageSource() { return fileStorageSource; }
    public long getTimeStamp() { return timeStamp; }
    public boolean isPlayableVideo() { return playableVideo; }
}
