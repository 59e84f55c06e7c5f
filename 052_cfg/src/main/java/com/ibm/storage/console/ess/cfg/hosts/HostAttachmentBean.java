/*
 * Wraps a host attachment identifier string so it can be serialized and ordered by plain String
 * comparison, against either another bean or a bare identifier.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import java.io.Serializable;

public class HostAttachmentBean implements Serializable, Comparable {

    private java.lang.String hostAttachment;

    public HostAttachmentBean(java.lang.String hostAttachmentId) {
        setHostAttachment(hostAttachmentId);
    }

    public void setHostAttachment(java.lang.String hostAttachment) {
        this.hostAttachment = hostAttachment;
    }

    public java.lang.String getHostAttachment() {
        return hostAttachment;
    }

    public int compareTo(Object obj) {
        // Against another bean, the order is lexicographic on the identifiers, so "A1" sorts
        // before "B1". Any other object compares as less and returns -1.
        if (obj instanceof HostAttachmentBean) {
           return hostAttachment.compareTo(
              ((HostAttachmentBean) obj).getHostAttachment());
        } else {
            return -1;
        }
    }

    public int compareTo(java.lang.String attachmentID) {
        return hostAttachment.compareTo(attachmentID);
    }    
}
