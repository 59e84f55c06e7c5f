package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;

import java.io.Serializable;

/**
 * Simple representation of a single row on the panel.
 * 
 */
public class HostPropsRowBean implements Serializable, Comparable
{
    
	protected NIVolumeGroupID niVolumeGroupID;
	
	   public void setNiVolumeGroupID(NIVolumeGroupID groupID)
	   {
		   niVolumeGroupID = groupID;
	   }
	    
	   public NIVolumeGroupID getNiVolumeGroupID()
	    {
		   return niVolumeGroupID;
	    }	
	    

	

		/**
		 * The argument may be another HostPropsRowBean or an NIVolumeGroupID; rows are
		 * ordered by their volume group.
		 */
		public int compareTo (Object volID) 
	    {
	        // rows without a volume group sort first
			LogUtilities.logEntry(this, "compareTo()","HostPropsRowBean");
			
	        NIVolumeGroupID other = (volID instanceof HostPropsRowBean)
	                ? ((HostPropsRowBean) volID).getNiVolumeGroupID()
	                : (NIVolumeGroupID) volID;
	        if (null == getNiVolumeGroupID())
	        {
	            return (null == other) ? 0 : -1;
	        }
	        else if (null == other)
	        {
	            return 1;
	        }
	        int result = getNiVolumeGroupID().compareTo(other);
	        LogUtilities.logExit(this, "compareTo()","");
	        return result;
	    }
	}
