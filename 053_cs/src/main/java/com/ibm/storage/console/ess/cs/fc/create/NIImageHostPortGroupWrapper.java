package com.ibm.storage.console.ess.cs.fc.create;

import com.ibm.storage.ess.ni.ca.NIImageHostAttachment;

/**
 * This class provides a wrapper for a NIImageHostAttachment object.
 * Used as resources for NIHostAttachmentFlcNode
 */
public class NIImageHostPortGroupWrapper
    implements Comparable {

    /**
     * Constructor for NIImageHostPortGroupWrapper.
     *
     * @param imagePortGroup  the host attachment
     */

    public NIImageHostPortGroupWrapper(NIImageHostAttachment imagePortGroup) {
        
        // The identifier is copied once here. A later setImageHostPortGroup leaves it unchanged,
        // so the two setters must be called together to stay consistent.
        setImageHostPortGroup(imagePortGroup);
        setHostGroupIdentifier(imagePortGroup.getIdentifier());
    }

    /**
     * Sets the host group identifier.
     *
     * @param identifier  the identifier
     */

    public void setHostGroupIdentifier(
        String identifier) {

        hostGroupIdentifier = identifier;
    }

    /**
     * Returns the host group identifer.
     *
     * @return a String representing the current identifier.
     */
    public String getHostGroupIdentifier() {
        
        return hostGroupIdentifier;
    }
    
    /**
     * Sets the host attachment.
     *
     * @param imagePortGroup  the host attachment.
     */

    public void setImageHostPortGroup(
        NIImageHostAttachment  imagePortGroup) {

        this.imageHostPortGroup = imagePortGroup;

    }

    /**
     * Returns the host attachment.
     *
     * @return a NIImageHostAttachment.
     */
    public NIImageHostAttachment getImageHostPortGroup() {

        return imageHostPortGroup;
    }

    //  Orders wrappers by host group identifier

    public int compareTo (
        Object other ) {

        // The other object must be a wrapper, and both identifiers must be non-null, because the
        // comparison is plain String ordering of identifiers.
        NIImageHostPortGroupWrapper imageCompare = ( NIImageHostPortGroupWrapper )other;

        return getHostGroupIdentifier().compareTo(
            imageCompare.getHostGroupIdentifier());
    }

    //
    //  Instance variables
    //

    /** The image host port group  */

    NIImageHostAttachment imageHostPortGroup = null;

    //   Host group identifier

    String hostGroupIdentifier = null;
}
