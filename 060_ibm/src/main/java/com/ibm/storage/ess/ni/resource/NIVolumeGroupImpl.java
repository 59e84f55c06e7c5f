/*
 * Represents a volume group by its id, user name, type and two views of its member volumes: an
 * NIVolumeGroupVolumeList and an NIVolumeMap built from it. The constructor and setVolumeGroupList
 * rebuild the map from the list, while setVolumeMap rebuilds the list from the map through
 * NIResourceFactory, so the two follow whichever was set last. The setters for user name, type,
 * map and list record their own names through addChangedMethod before changing the field. toString
 * shows the full state, and toStringForAudit gives a compact hex listing of the volumes.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.resource.NIVolumeMap;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;

import java.util.Vector;

/**
 * NIVolumeGroupImpl contains the attributes needed to represent a volume group
 *
 **/
public class NIVolumeGroupImpl extends NIResourceImpl implements NIVolumeGroup 
{
    /**
	 * Default serialversionuid
	 */
	private static final long serialVersionUID = 1L;
    /**
     * Used only to record the exception when setVolumeMap cannot build a list from the map.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIVolumeGroupImpl.class);

    // instance data
	protected NIVolumeGroupID id;
    protected String userName;
    protected NIVolumeGroupType type;
    protected NIVolumeMap volumeMap;
    /**
     * Holds the same volumes as volumeMap, except after setVolumeMap receives a map while type is
     * null, which leaves this list null and the map set.
     */
    protected NIVolumeGroupVolumeList volGroupList;

    public NIVolumeGroupImpl(NIVolumeGroupID id, String userName, NIVolumeGroupType type,
			NIVolumeGroupVolumeList volGroupList) 
	{
        this.id = id;
		// A null user name is stored as an empty string here, but setUserName stores null as
		// given.
		if (userName == null)
			this.userName = "";
		else
			this.userName = userName;
    	this.type = type;
        this.volGroupList = volGroupList;
        // Copies the volume ids out of the list into an array to build the map; a null list leaves
        // the map null.
        if(volGroupList != null)
            volumeMap = new NIVolumeMap((NIVolumeID[])volGroupList.getVolumesInVolumeGroup().toArray(new NIVolumeID[0]));
        else
            volumeMap = null;
   	}

	/**
	 * Leaves every field null, userName included, until the setters are called.
	 */
	public NIVolumeGroupImpl()
	{
	}

    // define the accessors and modifiers
    public NIResourceID getID() 
	{
        return id;
    }

    public String getUserName() 
	{
        return userName;
    }

    public NIVolumeGroupType getType() 
	{
        return type;
    }          

    public NIVolumeMap getVolumeMap()
    {
        return volumeMap;
    }
    
    public NIVolumeGroupVolumeList getVolumeGroupList()
    {
        return volGroupList;
    }
    
    public void setUserName(String userName) 
	{
    	addChangedMethod("setUserName");
        this.userName = userName;
    }

    public void setVolumeMap(NIVolumeMap map)
    {
        addChangedMethod("setVolumeMap");
        
        volumeMap = map;
        
        // update the volume list from the new map
        if(map != null && type!= null)
        {
            // The list is rebuilt only when both map and type are present, because the factory
            // takes the type; otherwise the list becomes null.
            try
            {
                volGroupList = NIResourceFactory.newVolumeGroupVolumeList(map.toArray(),type);
            }
            catch(NIParameterInvalidServerException e)
            {
                // fall back to an empty list of the same type
                volGroupList = NIResourceFactory.newVolumeGroupVolumeList(type);
                // The exception is logged and not rethrown, so the caller returns normally with
                // the new map and an empty list of the current type.
                logger.throwable(e);
            }
        }
        else
            volGroupList = null;
    }
    
    public void setVolumeGroupList(NIVolumeGroupVolumeList volGroupList)
    {
        addChangedMethod("setVolumeGroupList");
        
        // The type field is left as it was and not taken from the new list.
        this.volGroupList = volGroupList;
        
        // update the map with the new list
        if(volGroupList != null)
            volumeMap = new NIVolumeMap((NIVolumeID[])volGroupList.getVolumesInVolumeGroup().toArray(new NIVolumeID[0]));
        else
            volumeMap = null;
    }

	/**
	 * set id for NIResourceImpl
	 * @param id
	 */
	public void setID(NIResourceID id) 
	{
		// Throws ClassCastException if the id is not an NIVolumeGroupID.
		this.id = (NIVolumeGroupID) id;
	}

    public void setType(NIVolumeGroupType type) 
	{
    	// Changing the type does not rebuild the list or the map, so they keep the type they were
    	// built with.
    	addChangedMethod("setType");
    	
        this.type = type;
    }

    public String toString() 
	{
        StringBuffer buffer = new StringBuffer("NIVolumeGroup: [");      
        buffer.append("id = " + id + ", ");
        buffer.append("userName = " + userName + ", ");
        buffer.append("type = " + type + ", ");
        buffer.append("volumeMap = " + volumeMap + ", ");
        buffer.append("volGroupList = " + volGroupList + "]");
        return buffer.toString();
    }

	/**
	 * Compact description in which each volume is listed only by its
	 * LSS and volume numbers in hex.
	 */
   public String toStringForAudit() 
   {
	   StringBuffer buffer = new StringBuffer("NIVolumeGroup: [");      
       buffer.append("id = " + id + ", ");
       buffer.append("userName = " + userName + ", ");
       buffer.append("type = " + type + ", ");
       
       // A null volume list is shown as empty.
       NIVolumeGroupVolumeList volList = getVolumeGroupList();
       buffer.append("Volume List: [");
       Vector volumes = (volList != null) ? volList.getVolumesInVolumeGroup() : new Vector();
       if(volumes.size() != 0) {
	       // the SFI ID is shown once, taken from the first volume
	       int i=0;
	       // i starts at 0 and the loop carries on from there, so the first volume is listed as
	       // well as supplying the SFI ID.
	       buffer.append("SFIID: "+((NIVolumeID)volumes.elementAt(i)).getESS()+"[ ");
	       for(;i<volumes.size();i++) {
	    	   // Integer.toHexString gives lowercase digits and no leading zero, so LSS 0x1 with
	    	   // volume 0xA becomes "01" + "0a" = "010a"; two-digit values such as 0x12 are left
	    	   // as they are.
	    	   String lssNum = Integer.toHexString(((NIVolumeID)volumes.elementAt(i)).getLSS().getLSSNumber());
	    	   String volNum = Integer.toHexString(((NIVolumeID)volumes.elementAt(i)).getVolNumber());
	    	   
	    	   // Pad out zeros if necessary
	    	   buffer.append(((lssNum.length()==1)?"0":"")+lssNum+((volNum.length()==1)?"0":"")+volNum);
	    	   // Adds ", " between entries but not after the last one; volList is non-null here
	    	   // because an empty vector was used when it was null.
	    	   if(i+1<volList.getVolumesInVolumeGroup().size()) {
	    		   buffer.append(", ");
	    	   }
	       }
       }
       buffer.append(" ] ]");
       return buffer.toString();
   }
}
