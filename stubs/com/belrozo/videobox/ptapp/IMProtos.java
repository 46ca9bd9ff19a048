// Stand-in for the messenger's protobuf messages (IMProtos): the file search filter and its results.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public final class IMProtos {
    private IMProtos() {
    }

    public static class FileSearchFilter {
        public String keyWord = "", searchAfter = "", parentId = "", sessionId = "", senderJid = "", sendbyId = "";
        public int pageSize, type, resourceType, sortType, fileType;
        public long startTime, endTime;
        public boolean onlyP2P, isStarred;
        public final List<Integer> channelTypes = new ArrayList<>();

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private final FileSearchFilter f = new FileSearchFilter();

            public String getKeyWord() { return f.keyWord; }
            /**
             * A null value is stored as given, unlike protobuf-java, whose generated setters for
             * string fields throw NullPointerException on null.
             */
            public Builder setKeyWord(String v) { f.keyWord = v; return this; }
            public String getSearchAfter() { return f.searchAfter; }
            public Builder setSearchAfter(String v) { f.searchAfter = v; return this; }
            public String getParentId() { return f.parentId; }
            public Builder setParentId(String v) { f.parentId = v; return this; }
            public String getSessionId() { return f.sessionId; }
            public Builder setSessionId(String v) { f.sessionId = v; return this; }
            public String getSenderJid() { return f.senderJid; }
            public Builder setSenderJid(String v) { f.senderJid = v; return this; }
            public String getSendbyId() { return f.sendbyId; }
            public Builder setSendbyId(String v) { f.sendbyId = v; return this; }
            public int getPageSize() { return f.pageSize; }
            public Builder setPageSize(int v) { f.pageSize = v; return this; }
            public int getType() { return f.type; }
            public Builder setType(int v) { f.type = v; return this; }
            public int getResourceType() { return f.resourceType; }
            public Builder setResourceType(int v) { f.resourceType = v; return this; }
            public int getSortType() { return f.sortType; }
            public Builder setSortType(int v) { f.sortType = v; return this; }
            public int getFileType() { return f.fileType; }
            public Builder setFileType(int v) { f.fileType = v; return this; }
            public long getStartTime() { return f.startTime; }
            public Builder setStartTime(long v) { f.startTime = v; return this; }
            public long getEndTime() { return f.endTime; }
            public Builder setEndTime(long v) { f.endTime = v; return this; }
            public Builder setOnlyP2P(boolean v) { f.onlyP2P = v; return this; }
            public Builder setIsStarred(boolean v) { f.isStarred = v; return this; }
            public Builder addChannelType(int v) { f.channelTypes.add(v); return this; }

            public Builder addAllChannelType(Iterable<Integer> values) {
                for (Integer v : values) {
                    f.channelTypes.add(v);
                }
                return this;
            }

            /**
             * Returns the builder's own filter, so setters called after build() still change it,
             * whereas protobuf-java's build() gives a separate immutable message.
             */
            public FileSearchFilter build() { return f; }
        }
    }

    /** One hit: a file (fileId) or, in a folder search, a folder. */
    public static class FileFilterSearchResult {
        public final String fileId, folderId, folderName;

        public FileFilterSearchResult(String fileId, String folderId, String folderName) {
            this.fileId = fileId;
            this.folderId = folderId;
            this.folderName = folderName;
        }

        public String getFileId() { return fileId; }
        public String getFolderId() { return folderId; }
        public String getFolderName() { return folderName; }
    }

    public static class FileFilterSearchResults {
        public final List<FileFilterSearchResult> searchResult = new ArrayList<>();
        public long totalSize;

        public long getTotalSize() { return totalSize; }
        /**
         * Gives the mutable list itself, where a protobuf-java message gives an unmodifiable list.
         */
        public List<FileFilterSearchResult> getSearchResultList() { return searchResult; }
    }
}
