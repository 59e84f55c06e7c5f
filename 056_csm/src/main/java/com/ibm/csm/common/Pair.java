/*
 * A copy pair as the server reports it: the copy set it belongs to, the source and target IDs with
 * their nicknames, its state, a timestamp in text form, the result of its last command, and flags
 * for new, recoverable and shadowing.
 */
package com.ibm.csm.common;

public class Pair implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The copy set is held as ID text, not as a CopySet object.
     */
    private String copyset;
    private com.ibm.csm.common.results.CmdResult lastResult;
    private String sourceID;
    private String sourceNickname;
    private String state;
    private String targetID;
    private String targetNickname;
    /**
     * Kept as text; RMUtil converts between this form and Date, and its parse gives null for text
     * of any other form.
     */
    private String timestamp;
    /**
     * The trailing underscore keeps the name clear of the keyword new; isNew reads it, and it is
     * false by default.
     */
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

    public void setCopyset(String copyset) {
        this.copyset = copyset;
    }

    public void setSourceID(String sourceID) {
        this.sourceID = sourceID;
    }

    public void setSourceNickname(String sourceNickname) {
        this.sourceNickname = sourceNickname;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTargetID(String targetID) {
        this.targetID = targetID;
    }

    public void setTargetNickname(String targetNickname) {
        this.targetNickname = targetNickname;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setRecoverable(boolean recoverable) {
        this.recoverable = recoverable;
    }

    public void setShadowing(boolean shadowing) {
        this.shadowing = shadowing;
    }
}
