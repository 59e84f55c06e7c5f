/*
 * Represents a FICON host on top of NIHostImpl. The user host name is stored in the superclass,
 * which is passed the name and the constant 6 on construction, and getUserHostName and
 * setUserHostName reach it there. This class keeps its own id, description, volume group,
 * worldwide node name and port mask. Each setter except setID calls addChangedMethod with its own
 * name before assigning, so the inherited change tracking records which properties were set.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIFiconHost;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.identifiers.NIFiconHostID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public class NIFiconHostImpl extends NIHostImpl implements NIFiconHost {
    // ********************************************************************************
    // ** Class serial version id.
    // ********************************************************************************
    private static final long serialVersionUID = 1L;

    /**
     * Typed as NIFiconHostID; setID casts whatever id it receives to this type.
     */
    protected NIFiconHostID id;

    protected String userHostDescription;

    protected NIVolumeGroup volGroup;
    protected long wwnn;
    /**
     * No constructor sets this, so it stays null until setPortMask is called.
     */
    protected NIPortMask portMask = null;

    // ********************************************************************************
    // ** Constructors
    // ********************************************************************************

    public NIFiconHostImpl(
        NIFiconHostID id,
        long wwnn,
        NIVolumeGroup volGroup,
        String userHostName,
        String userHostDescription) {
        // The name goes to the superclass together with the fixed value 6; getUserHostName later
        // reads the name back with getName.
        super(userHostName, 6);
        this.id = id;
        this.wwnn = wwnn;
        this.volGroup = volGroup;
        this.userHostDescription = userHostDescription;
    }

    // ********************************************************************************
    // ** Accessor methods
    // ********************************************************************************
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.NIResource#getID()
     */
    public NIResourceID getID() {
        return id;
    }

    public String getUserHostDescription() {
        return userHostDescription;
    }

    public String getUserHostName() {
        return super.getName();
    }

    public NIVolumeGroup getVolGroup() {
        return volGroup;
    }

    public long getWwnn() {
        return wwnn;
    }

    // ********************************************************************************
    // ** Methods to support change lister machine.
    // ********************************************************************************
    public void setID(NIResourceID id) {
        // A non-FICON id makes the cast throw ClassCastException, and this setter records no
        // change.
        this.id = (NIFiconHostID) id;
    }

    public void setUserHostDescription(String string) {
    	addChangedMethod("setUserHostDescription");
        userHostDescription = string;
    }

    public void setUserHostName(String string) {
    	addChangedMethod("setUserHostName");
        // The superclass keeps the name, so getName and getUserHostName both return the new value.
        super.setName(string);
    }

    public void setVolGroup(NIVolumeGroup i) {
    	addChangedMethod("setVolGroup");
        volGroup = i;
    }

    public void setWwnn(long wwnn) {
    	addChangedMethod("setWwnn");
        this.wwnn = wwnn;
    }
    
    public NIPortMask getPortMask() {
    	return this.portMask;
    }
    
    public void setPortMask(NIPortMask portMask) {
    	addChangedMethod("setPortMask");
    	this.portMask = portMask;
    }

    // ********************************************************************************
    // ** Misc methods
    // ********************************************************************************
    public String toString() {
        // The id is not printed, so two hosts that differ only by id produce the same text.
        StringBuffer buffer = new StringBuffer("NIFiconHost: [");
        buffer.append("userHostDescription = " + userHostDescription + ", ");
        buffer.append("userHostName = " + super.getName() + ", ");
        buffer.append("volGroup = " + volGroup + ", ");
        buffer.append("portMask = " + portMask + ", ");
        // wwnn is printed in decimal, not hex.
        buffer.append("wwnn = " + wwnn + "]");
        
        return buffer.toString();

    }

}
