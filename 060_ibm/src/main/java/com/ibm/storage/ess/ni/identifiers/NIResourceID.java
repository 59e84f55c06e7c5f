package com.ibm.storage.ess.ni.identifiers;

import java.io.Serializable;

/**
 * This abstract class forms the base class of all "resource ids" in the model.
 * <p>
 * Two IDs are equal if their compareTo  = 0. This does not mean that two id are similar, merely that if two id's compare to 0
 * They can be said to be exactly the same
 */
public abstract class NIResourceID implements Serializable, Comparable {

    private static final long serialVersionUID = 1L;

    @Override
    public boolean equals(Object o) {
        // Equality is defined by compareTo alone. Each subclass's compareTo decides which ids are
        // equal, and its hashCode must use the same fields.
        if (this.compareTo(o) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * All resource IDS should have an ESS so that they can be associated within the system.
     */
    public abstract NIESSID getESS();

    /**
     * @return if this resource id is valid
     */
    public boolean isValid() {
        return true;
    }

    /**
     * Get the display name of this server
     * @return the display name of the server this resource id is associated with
     */
    public String getServerName() {
        // With no ESS, the server name is the empty string.
        String serverName = "";
        NIESSID essID = this.getESS();
        if (essID != null) {
            serverName = essID.toString();
        }

        return serverName;
    }
}
