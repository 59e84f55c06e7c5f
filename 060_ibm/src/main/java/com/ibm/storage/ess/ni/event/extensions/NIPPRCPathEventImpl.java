/*
 * Decodes a PPRC path event record into three results: the LSS pair it concerns, per-path port and
 * state data, and at most one SNMP trap per decode. extractPPRCResourcePair has to run first,
 * because it stores lssPair and the two MTMS strings that extractPPRCPathData later reads.
 * extractPPRCPathData walks the per-path tables. On a changed event it compares each path's old
 * and new state, and it appends the chosen trap to snmpTrapList. Listener types are built once per
 * class, with this event's listener placed ahead of the inherited ones.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathEventListener;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathChangedData;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathData;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathStatus;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap100;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap101;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap102;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.results.NILogicalPPRCPathChangedDataImpl;
import com.ibm.storage.ess.ni.results.NILogicalPPRCPathDataImpl;
import com.ibm.storage.ess.ni.results.NILogicalPPRCPathStatusImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Date;
import java.util.Vector;

public class NIPPRCPathEventImpl extends NICopyServicesEventImpl
		implements NIPPRCPathEvent

{

private static final long serialVersionUID = 1L;


/**
 * Upper bound on the path entries decoded from one record. A count byte above 8 still sizes the
 * arrays, but entries past the eighth stay null.
 */
private static final int MAX_PATHS_PER_LSS = 8;


// Holds the primary/secondary LSS pair of the reported PPRC path
private NIResourceIDPair lssPair = null;
	
	
/**
 * Collects traps across calls to extractPPRCPathData. Each call appends at most one, and nothing
 * in this class clears the list.
 */
protected Vector <NISnmpTrap> snmpTrapList = new Vector <> ();


/**
 * Shared by all instances and built lazily. Because it is volatile and filled in a local array
 * first, a reader sees either null or a complete array.
 */
private static volatile Class [] listenerTypes = null;


/**
 * Null until extractPPRCResourcePair runs. It is then passed unchanged into every trap built by
 * extractPPRCPathData.
 */
private String localSFIMTMS;
private String secondaryMTMS;	

	
public NIPPRCPathEventImpl()
	{
	super();
	}



public NIPPRCPathEventImpl(Date date)
	{
	super(date);
	}



/**
 * Callers receive the shared array itself, so writing into it would change it for every instance.
 */
public Class [] getListenerTypes()
	{
	if(listenerTypes == null)
		buildListenerTypes();
	return listenerTypes;
	}

	

private void buildListenerTypes()
	{
	// This class's listener goes at index 0 and the parent's list moves up one slot. For example,
	// a parent list of 2 gives [NIPPRCPathEventListener, p0, p1].
	Class [] parentListeners = super.getListenerTypes();
	int extensionListenersLen = parentListeners.length + 1;
	Class [] types = new Class[extensionListenersLen];
	types[0] = NIPPRCPathEventListener.class;
	System.arraycopy(parentListeners,0, types,1, parentListeners.length);
	listenerTypes = types;
	}
	


/**
 * The offset argument is replaced by 28, and big-endian fields are read at fixed positions. The
 * primary SSID is at byte 30, the LSS numbers at bytes 40 and 41, the secondary SSID at 42, the
 * secondary MTMS at 44 (16 chars) and the WWNN at 60. Besides returning the pair, it keeps it in
 * lssPair and fills both MTMS fields.
 */
protected NIResourceIDPair extractPPRCResourcePair(byte [] b, int offset)
	{

	NIByteArray be = new NIByteArray();
	be.setByteArray(b);
	be.setBigEndian(true);

	offset = 28;
	
	// Primary LSS
	  localSFIMTMS = be.extractString(8,16);
      NIESSID primaryEssID = new NIESSID("" + localSFIMTMS);
      int primarySSID = be.extractShort(offset+ 2);
	
	// Primary LSSID
      int primaryLSS = b[offset+12]&0xff;
      NILSSID pLssID = new NILSSID(primaryEssID, primaryLSS, primarySSID);	  		
	  
  	 // Secondary LSSID
	  int secondaryLSS = b[offset+13]&0xff;
      int secondarySSID = be.extractShort(offset+14);
      secondaryMTMS = be.extractString(offset+16,16);
      long secondaryWWNN = be.extractLong(offset+32);
      // Only the secondary image ID carries a node name from the record; the primary one is built
      // from its MTMS string alone.
      NIESSID secondaryEssID = new NIESSID("" + secondaryMTMS, secondaryWWNN);
      
      NILSSID sLssID = new NILSSID(secondaryEssID, secondaryLSS, secondarySSID);
	  
      lssPair = new NIResourceIDPair(pLssID, sLssID);
	
	return lssPair;

	}
	
	

/**
 * Needs extractPPRCResourcePair to have run on this event, since it reads lssPair and the stored
 * MTMS strings. It also ignores offset and starts at 28. The count byte is at 68, primary SAID
 * tags at 72+2i, secondary tags at 88+2i, the new state at 104+i and the old state at 112+i. It
 * returns the changed-data array when changedEvent is true, otherwise the plain path array.
 */
protected NILogicalPPRCPathData [] extractPPRCPathData(
		NIESSID primaryEssID, 
		NIESSID secondaryEssID,
		byte [] b, 
		int offset,
		boolean changedEvent)
	{
	// A single timestamp, used by whichever trap ends up being created.
	Date currTime = new Date();

	NILogicalPPRCPathData[] PPRCPathdata = null;
	NILogicalPPRCPathChangedData[] PPRCPathChangedData = null;
	
	int numberOfOperationalPaths = 0;
	int numberOfEstablishedPaths = 0;
	
	NILSSID primaryLssID = (NILSSID) lssPair.getSource();
	NILSSID remoteLssID = (NILSSID) lssPair.getTarget();
	
	NILogicalPPRCPathStatus pathState;
	NILogicalPPRCPathStatus oldPathState;
	Integer [] intPathState;
	
	NISnmpTrap snmpTrap = null;

	
	
	NIByteArray be = new NIByteArray();
	be.setByteArray(b);
	be.setBigEndian(true);
	
	offset = 28;
	
	// Number of valid paths
    int numberOfValidPaths = b[offset + 40] & 0xff;
    
    // Arrays are sized from the count byte. A count of 0 gives empty arrays, no trap and an empty
    // result.
    int [] primaryInterfaceSAIDTag = new int[numberOfValidPaths];
    NIHostPortID [] primaryPortID = new NIHostPortID[numberOfValidPaths];
    
    int [] secondaryInterfaceSAIDTag = new int[numberOfValidPaths];
    NIResourceID [] secondaryPortID = new NIResourceID[numberOfValidPaths];
	
	pathState = null;
    oldPathState = null;
    intPathState = new Integer[numberOfValidPaths];
    PPRCPathdata = new NILogicalPPRCPathData[numberOfValidPaths];
    PPRCPathChangedData = new NILogicalPPRCPathChangedData[numberOfValidPaths];
    boolean pathDown = false;
    boolean pathUp = false;
    
    for (int i=0; i < MAX_PATHS_PER_LSS && i < numberOfValidPaths; i++)
	  {
   	  primaryInterfaceSAIDTag[i] = be.extractShort(offset + 44 + 2*i);
 	  primaryPortID[i] = new NIFCPPortID(primaryEssID, primaryInterfaceSAIDTag[i]);
 	  
 		  		  
	  secondaryInterfaceSAIDTag[i] = be.extractShort(offset + 60 + 2*i);
	  secondaryPortID[i] = new NIFCPPortID(secondaryEssID, secondaryInterfaceSAIDTag[i]);
	  	    	   
	  // Every reported path is counted as established
	  numberOfEstablishedPaths++;
	    	    
	  pathState = new NILogicalPPRCPathStatusImpl(b[offset + 76 + i], false);
	  // The raw signed state byte is kept next to the decoded status for the trap payload.
	  intPathState[i] = new Integer(b[offset + 76 + i]);
	  
	  // Path state 1: operational, 2: not operational
	  if (pathState.getPathState() == 1) numberOfOperationalPaths++;
	    	    		    
	  PPRCPathdata[i] = new NILogicalPPRCPathDataImpl(
	      primaryPortID[i],
	      secondaryPortID[i],
	      pathState);
	  
	  // Old states are read only for changed events. Otherwise pathDown and pathUp stay false,
	  // which means no trap can be chosen below.
	  if (changedEvent) {
		  
		  oldPathState = new NILogicalPPRCPathStatusImpl(b[offset + 84 + i], false);
		  
		  PPRCPathChangedData[i] = new NILogicalPPRCPathChangedDataImpl(
					    	    			primaryPortID[i],
					    	    			secondaryPortID[i],
					    	    			pathState,
					    	    			oldPathState);
		  

		  
		// A single path going from 1 to 2 is enough to set pathDown. One path rising while another
		// drops sets both flags.
		if (oldPathState.getPathState() == 1 
			    	    				&& pathState.getPathState() == 2)
		  {
			pathDown = true;
		  }
		  
		if (oldPathState.getPathState() == 2 
			    	    				&& pathState.getPathState() == 1)
		  {
			pathUp = true;
		  }
	  }
  	}
    
    
    // Partial change: trap 100; all paths down: trap 101; all paths up: trap 102
    if (!(pathDown || pathUp) || 
    		  numberOfOperationalPaths <= 0 ||
    		  (numberOfOperationalPaths >= numberOfEstablishedPaths))
  		  {
  		  // Take 4 paths where one drops and 3 stay operational: the outer test fails (a change
  		  // was seen, 3 > 0 and 3 < 4), so trap 100 is built. If all 4 end non-operational after a
  		  // drop, the count is 0 and trap 101 is chosen here. A record with no transitions also
  		  // arrives here but creates no trap.
  		  if (pathDown && numberOfOperationalPaths == 0) 
    		{
    		snmpTrap = new NISnmpTrap101(currTime, 
                    localSFIMTMS,
                    secondaryMTMS,
                    primaryLssID.getLSSNumber(),
                    remoteLssID.getLSSNumber(),
                    PPRCPathChangedData,
                    intPathState);
        		    
    		}
  		  else if (pathUp && 
    		  (numberOfOperationalPaths == numberOfEstablishedPaths))
    		{
    		// Reached only when some path came up and every decoded path is now operational, e.g.
    		// 4 of 4.
    		snmpTrap = new NISnmpTrap102(currTime, 
                    localSFIMTMS,
                    secondaryMTMS,
                    primaryLssID.getLSSNumber(),
                    remoteLssID.getLSSNumber(),
                    PPRCPathChangedData,
                    intPathState);
    	   	
    		}
  		  }
      else
    		{
            // Taken when at least one transition occurred and the operational count lies strictly
            // between 0 and the established count.
            snmpTrap = new NISnmpTrap100(currTime, 
		            localSFIMTMS,
		            secondaryMTMS,
		            primaryLssID.getLSSNumber(),
		            remoteLssID.getLSSNumber(),
		            PPRCPathChangedData,
		            intPathState);
	  
    		}
    
	// When no trap case matched, the list is left unchanged.
	if (snmpTrap != null) snmpTrapList.add(snmpTrap);

	
	if (changedEvent) return PPRCPathChangedData;
	else 
		return PPRCPathdata;

	}
	
	
	
	
	
}
