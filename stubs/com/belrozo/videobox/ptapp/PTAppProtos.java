// Stand-in for the PT app's protobuf messages (PTAppProtos): plain holders of the fields the code reads.
package com.belrozo.videobox.ptapp;

public final class PTAppProtos {
    private PTAppProtos() {
    }

    /** An invitation to a meeting (an incoming call). */
    public static class InvitationItem implements java.io.Serializable {
        public long meetingNumber;
        public String pbxCallId, fromUserScreenName;

        public long getMeetingNumber() { return meetingNumber; }
        public String getPbxCallId() { return pbxCallId; }
        public String getFromUserScreenName() { return fromUserScreenName; }
    }

    public static class FileStorageBaseResult {
        private final String reqId, errorMessage, oauthLink;
        private final long retCode;

        public FileStorageBaseResult(String reqId, long retCode, String errorMessage, String oauthLink) {
            this.reqId = reqId;
            this.retCode = retCode;
            this.errorMessage = errorMessage;
            this.oauthLink = oauthLink;
        }

        public String getReqId() { return reqId; }
        public long getRetCode() { return retCode; }
        public String getErrorMessage() { return errorMessage; }
        public String getOauthLink() { return oauthLink; }
    }

    public static class FileStorageRootNodeInfo {
        private final String rootNodeId;

        public FileStorageRootNodeInfo(String rootNodeId) { this.rootNodeId = rootNodeId; }
        public String getRootNodeId() { return rootNodeId; }
    }

    public static class FileStorageGetRootNodeInfoResult {
        private final FileStorageBaseResult baseResult;
        private final FileStorageRootNodeInfo rootNodeInfo;

        public FileStorageGetRootNodeInfoResult(FileStorageBaseResult baseResult, FileStorageRootNodeInfo rootNodeInfo) {
            this.baseResult = baseResult;
            this.rootNodeInfo = rootNodeInfo;
        }

        public FileStorageBaseResult getBaseResult() { return baseResult; }
        public FileStorageRootNodeInfo getRootNodeInfo() { return rootNodeInfo; }
    }

    public static class FileStorageSupportedTypeResult {
        private final FileStorageBaseResult baseResult;
        private final java.util.List<Integer> supportedTypes;

        public FileStorageSupportedTypeResult(FileStorageBaseResult baseResult, java.util.List<Integer> supportedTypes) {
            this.baseResult = baseResult;
            this.supportedTypes = supportedTypes;
        }

        public FileStorageBaseResult getBaseResult() { return baseResult; }
        /**
         * Gives the very list handed to the constructor, still mutable, where a protobuf-java
         * message gives an unmodifiable list.
         */
        public java.util.List<Integer> getSupportedTypesList() { return supportedTypes; }
    }

    public static class FileStorageGetShareInfoResult {
        private final FileStorageBaseResult baseResult;

        public FileStorageGetShareInfoResult(FileStorageBaseResult baseResult) { this.baseResult = baseResult; }
        public FileStorageBaseResult getBaseResult() { return baseResult; }
    }

    public static class FileStorageAuthResult {
        private final boolean result;

        public FileStorageAuthResult(boolean result) { this.result = result; }
        public boolean getResult() { return result; }
    }

    public static class FileStorageDeleteFileParam {
        private String imChannelId, nodeId;

        /**
         * Gives a new param that serves as its own builder, so build() returns that same object
         * and later setters change it, unlike protobuf-java's separate Builder and immutable
         * message.
         */
        public static FileStorageDeleteFileParam newBuilder() { return new FileStorageDeleteFileParam(); }
        public FileStorageDeleteFileParam setImChannelId(String v) { imChannelId = v; return this; }
        public FileStorageDeleteFileParam setNodeId(String v) { nodeId = v; return this; }
        public FileStorageDeleteFileParam build() { return this; }
        public String getImChannelId() { return imChannelId; }
        /**
         * An id never set gives null here, while protobuf-java gives an empty string for an unset
         * string field.
         */
        public String getNodeId() { return nodeId; }
    }

    public static class FileStorageGetShareInfoParam {
        private String sourceImChannelId, nodeId, targetImChannelId;

        public static FileStorageGetShareInfoParam newBuilder() { return new FileStorageGetShareInfoParam(); }
        public FileStorageGetShareInfoParam setSourceImChannelId(String v) { sourceImChannelId = v; return this; }
        public FileStorageGetShareInfoParam setNodeId(String v) { nodeId = v; return this; }
        public FileStorageGetShareInfoParam setTargetImChannelId(String v) { targetImChannelId = v; return this; }
        public FileStorageGetShareInfoParam build() { return this; }
        public String getSourceImChannelId() { return sourceImChannelId; }
        public String getNodeId() { return nodeId; }
        public String getTargetImChannelId() { return targetImChannelId; }
    }
}
