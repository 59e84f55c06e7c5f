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
		 * The argument is cast to NIVolumeGroupID, so passing another HostPropsRowBean throws
		 * ClassCastException. Any unequal group returns 1, never -1.
		 */
		public int compareTo (Object volID) 
	    {
	        // rows without a volume group sort first
			LogUtilities.logEntry(this, "compareTo()","HostPropsRowBean");
			
	        if (null == getNiVolumeGroupID())
	        {
	            return -1;
	        }
	        else
	        {
	            if (0 == getNiVolumeGroupID().compareTo((NIVolumeGroupID) volID) )
	            {
	                return 0;
	            }
	        }
	        LogUtilities.logExit(this, "compareTo()","");
	        return 1;
	    }
	}
