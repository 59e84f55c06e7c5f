package com.ibm.storage.rm.base;

import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.mdrm.base.CmdResult;

import java.io.Serializable;
import java.util.Vector;

/**
 * A copy set: the volumes (element catalog elements) that are copies of one another in a
 * session, the source first. It is named by its source: its ID is the source's element ID and
 * its key the source's element key (null while the source has none). It records whether it is
 * valid, verified and approved, and the result of the last command on it.
 */
public class CopySet implements Serializable {

    private static final long serialVersionUID = 1L;

    private Vector elements = new Vector();
    private boolean isValid = true;
    private boolean isVerified;
    private boolean isApproved;
    private CmdResult lastResult;

    public void addElement(Element element) {
        elements.add(element);
    }

    public Vector getElements() {
        return elements;
    }

    public void setElements(Vector elements) {
        this.elements = elements == null ? new Vector() : elements;
    }

    private Element source() {
        return elements.isEmpty() ? null : (Element) elements.get(0);
    }

    /** The element ID of the source, or null for an empty copy set. */
    public String getCopySetID() {
        return source() == null ? null : source().getElementID();
    }

    /** The element key of the source, or null. */
    public String getCopysetKey() {
        return source() == null ? null : source().getElementKey();
    }

    public boolean isValid() {
        return isValid;
    }

    public boolean getIsValid() {
        return isValid;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public boolean getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }

    public boolean getisApproved() {
        return isApproved;
    }

    public void setisApproved(boolean isApproved) {
        this.isApproved = isApproved;
    }

    public CmdResult getLastResult() {
        return lastResult;
    }

    public void setLastResult(CmdResult lastResult) {
        this.lastResult = lastResult;
    }

    public String toString() {
        return "CopySet " + getCopySetID() + " " + elements.size() + " elements";
    }
}
