/*
 * A copy set as the server reports it: its ID, its elements in the order they were added, the
 * result of its last command, and a validity flag that is false until set.
 */
package com.ibm.csm.common;

public class CopySet implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String copySetID;
    private java.util.List elements = new java.util.ArrayList();
    private com.ibm.csm.common.results.CmdResult lastResult;
    private boolean valid;

    public void addElement(Element e) {
        elements.add(e);
    }

    public String getCopySetID() {
        return copySetID;
    }

    /**
     * Hands out the list itself, not a copy, so a caller's changes show in this copy set.
     */
    public java.util.List getElements() {
        return elements;
    }

    public com.ibm.csm.common.results.CmdResult getLastResult() {
        return lastResult;
    }

    public boolean isValid() {
        return valid;
    }

    public void setCopySetID(String copySetID) {
        this.copySetID = copySetID;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
