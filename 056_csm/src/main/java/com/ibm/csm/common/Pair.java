package com.ibm.csm.common;

public class Pair implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String copyset;
    private com.ibm.csm.common.results.CmdResult lastResult;
    private String sourceID;
    private String sourceNickname;
    private String state;
    private String targetID;
    private String targetNickname;
    private String timestamp;
    private boolean new_;
    private boolean recoverable;
    private boolean shadowing;

    public String getCopyset() {
        return copyset;
    }

    public com.ibm.csm.common.results.CmdResult getLastResult() {
        return lastResult;
    }

    public String getSourceID() {
        return sourceID;
    }

    public String getSourceNickname() {
        return sourceNickname;
    }

    public String getState() {
        return state;
    }

    public String getTargetID() {
        return targetID;
    }

    public String getTargetNickname() {
        return targetNickname;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public boolean isNew() {
        return new_;
    }

    public boolean isRecoverable() {
        return recoverable;
    }

    public boolean isShadowing() {
        return shadowing;
    }
}
