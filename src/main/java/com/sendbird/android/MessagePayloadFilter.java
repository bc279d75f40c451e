/*
 * Holds four flags that choose extra parts of a loaded message payload, namely the sorted meta
 * array, reactions, parent message info and thread info, and writes the chosen ones as request
 * parameters. Instances come from the constructor, from createAll, or from the Builder, whose
 * flags all start false. The fields are public and mutable, and clone builds a separate instance,
 * so later changes to one filter do not reach its copy.
 */
package com.sendbird.android;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Provide additional filters in the loaded payload of {@link BaseMessage }.
 */
public final class MessagePayloadFilter {
    public boolean includeMetaArray;
    public boolean includeReactions;
    public boolean includeParentMessageInfo;
    public boolean includeThreadInfo;

    public MessagePayloadFilter(boolean includeMetaArray, boolean includeReactions, boolean includeParentMessageInfo, boolean includeThreadInfo) {
        this.includeMetaArray = includeMetaArray;
        this.includeReactions = includeReactions;
        this.includeParentMessageInfo = includeParentMessageInfo;
        this.includeThreadInfo = includeThreadInfo;
    }

    @NonNull
    @Override
    public MessagePayloadFilter clone() {
        return new MessagePayloadFilter(
            includeMetaArray,
            includeReactions,
            includeParentMessageInfo,
            includeThreadInfo);
    }

    /**
     * Turns on all four flags, the opposite of the Builder's defaults.
     */
    public static MessagePayloadFilter createAll() {
        return new MessagePayloadFilter(true, true, true, true);
    }

    public void setIncludeMetaArray(boolean includeMetaArray) {
        this.includeMetaArray = includeMetaArray;
    }

    public void setIncludeReactions(boolean includeReactions) {
        this.includeReactions = includeReactions;
    }

    public void setIncludeParentMessageInfo(boolean includeParentMessageInfo) {
        this.includeParentMessageInfo = includeParentMessageInfo;
    }

    public void setIncludeThreadInfo(boolean includeThreadInfo) {
        this.includeThreadInfo = includeThreadInfo;
    }

    public boolean shouldIncludeMetaArray() {
        return includeMetaArray;
    }

    public boolean shouldIncludeReactions() {
        return includeReactions;
    }

    public boolean shouldIncludeParentMessageInfo() {
        return includeParentMessageInfo;
    }

    /**
     * Returns the same flag as shouldIncludeParentMessageInfo; there is no separate flag for
     * parent text.
     */
    @Deprecated
    public boolean shouldIncludeParentMessageText() {
        return includeParentMessageInfo;
    }

    public boolean shouldIncludeThreadInfo() {
        return includeThreadInfo;
    }

    @Override
    public String toString() {
        return "MessagePayloadFilter{" +
                "includeMetaArray=" + includeMetaArray +
                ", includeReactions=" + includeReactions +
                ", includeParentMessageInfo=" + includeParentMessageInfo +
                ", includeThreadInfo=" + includeThreadInfo +
                '}';
    }

    /**
     * Only true flags add entries, each with the string value "true"; a false flag writes nothing
     * and leaves any key already in params in place. Example: with only reactions and thread info
     * on, the map gains include_reactions=true and include_thread_info=true. params must be a
     * non-null, mutable map.
     */
    public void addPayloadParams(Map<String, String> params) {
        if (shouldIncludeMetaArray()) {
            params.put("with_sorted_meta_array", String.valueOf(true));
        }

        if (shouldIncludeReactions()) {
            params.put("include_reactions", String.valueOf(true));
        }

        if (shouldIncludeThreadInfo()) {
            params.put("include_thread_info", String.valueOf(true));
        }

        if (shouldIncludeParentMessageInfo()) {
            params.put("include_parent_message_info", String.valueOf(true));
        }
    }

    /**
     * Every flag starts false, and each setter returns the builder for chaining. build copies the
     * current values, so calling setters afterwards does not change filters that were already
     * built.
     */
    public static final class Builder {
        public boolean includeMetaArray = false;
        public boolean includeReactions = false;
        public boolean includeParentMessageInfo = false;
        public boolean includeThreadInfo = false;

        public MessagePayloadFilter build() {
            return new MessagePayloadFilter(
                    includeMetaArray,
                    includeReactions,
                    includeParentMessageInfo,
                    includeThreadInfo);
        }

        public Builder setIncludeMetaArray(boolean includeMetaArray) {
            this.includeMetaArray = includeMetaArray;
            return this;
        }

        public Builder setIncludeReactions(boolean includeReactions) {
            this.includeReactions = includeReactions;
            return this;
        }

        /**
         * Writes the same parent-info flag as setIncludeParentMessageInfo, so whichever of the two
         * runs last decides the value.
         */
        @Deprecated
        public Builder setIncludeParentMessageText(boolean includeParentMessageInfo) {
            this.includeParentMessageInfo = includeParentMessageInfo;
            return this;
        }

        public Builder setIncludeParentMessageInfo(boolean includeParentMessageInfo) {
            this.includeParentMessageInfo = includeParentMessageInfo;
            return this;
        }

        public Builder setIncludeThreadInfo(boolean includeThreadInfo) {
            this.includeThreadInfo = includeThreadInfo;
            return this;
        }
    }
}
