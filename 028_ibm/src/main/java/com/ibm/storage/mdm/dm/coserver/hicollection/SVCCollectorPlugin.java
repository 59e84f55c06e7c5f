/*
 * Collector plugin whose activity codes differ from the SSI plugin's: here code 4 sets bit 1 and
 * code 5 sets bit 2, where SSI uses 5 and 6.
 */
package com.ibm.storage.mdm.dm.coserver.hicollection;

import com.ibm.cim.CIMClient;
import com.ibm.cim.UnsignedInt16;
import com.ibm.storage.mdm.dm.coserver.HostInfoCollector;

import java.util.Vector;

public final class SVCCollectorPlugin extends GenericHICollectorPlugin {

    public SVCCollectorPlugin (CIMClient pCimClient, HostInfoCollector pCollector, String pControler) {
    	super(pCimClient, pCollector, pControler);
    }
    
	/* (non-Javadoc)
	 * @see com.ibm.storage.mdm.dm.coserver.hicollection.GenericHICollectorPlugin#mapActivities(java.util.Vector)
	 */
	public int mapActivities(Vector cimActivityVec) 	throws ExtInfoCollectException {
       	int mappedActivities = 0;
       	
       	// Each element must be an UnsignedInt16 and other codes are ignored, so {4, 5, 9} yields 3
       	// and an empty vector yields 0.
       	for (int i=0; i < cimActivityVec.size(); i++) {         
       		if (((UnsignedInt16) cimActivityVec.elementAt(i)).intValue() == 4) 
       			mappedActivities |= 1;
          
       		if(((UnsignedInt16) cimActivityVec.elementAt(i)).intValue() == 5) 
       			mappedActivities |= 2;  
       	}
       	
       	return mappedActivities;
	}
}
