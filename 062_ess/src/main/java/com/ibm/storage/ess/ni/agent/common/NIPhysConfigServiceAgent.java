/*
 * Serves the physical-configuration service as a base agent: most requests throw
 * NIUnsupportedException at once so that a subclass can override the ones it handles, while the
 * hardware-tree, resource-lookup and serviceable-event queries are implemented here on top of the
 * static NIHardwareResourceQueryAdapter. The tree queries load a root resource through init,
 * derive a harvest state from its harvest-ready flag and display ID, and hand both to
 * fetchCombinedChildrenObj, which recursively looks up, filters and attaches children.
 * getHardwareResourceByID fetches one resource and, when asked, its whole subtree through
 * fetchChildrenObj. Every implemented query wraps its list in an NIConfigQueryResultImpl whose
 * success flag is true only while the result code is still zero; an adapter IOException or a
 * missing resource sets a nonzero code instead of throwing.
 */
package com.ibm.storage.ess.ni.agent.common;

import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.hardware.NIHardwareResourceQueryAdapter;
import com.ibm.storage.ess.ni.application.resource.NICECNetworkPort;
import com.ibm.storage.ess.ni.application.resource.NIFRU;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIHMCNetworkAddressResult;
import com.ibm.storage.ess.ni.application.results.NIInternalHMCNetworkAddressResult;
import com.ibm.storage.ess.ni.application.results.NIZHyperLinkPortLinkStatisticResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;
import com.ibm.storage.ess.ni.identifiers.NIZHyperLinkPortID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHardwareResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.hardware.NIAbstractHardwareResource;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields, and the two child-fetching helpers are static, so the tree queries
 * share no state between calls and the helpers can be used without an agent.
 */
public class NIPhysConfigServiceAgent extends NIConfigServiceAgent implements NIPhysicalConfigurationService {
	
	/**
	 * Static, so one logger serves every instance; a subclass that declares its own field named
	 * logger hides this one rather than replacing it.
	 */
	protected static Logger logger = NILoggerFactory.getLogger(NIPhysConfigServiceAgent.class);
	
	/**
	 * No setup is needed because the agent keeps no per-instance data.
	 */
	public NIPhysConfigServiceAgent() {
	}

	/**
	 * The enclosure queries (rack, CEC, I/O, storage, HMC and processor complex) are not served by
	 * this base class; each throws on every call, so a caller never gets a partial result and a
	 * subclass must override a method to supply one.
	 */
	@Override
	public NIConfigQueryResult getRackEnclosures(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getCECEnclosures(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getIOEnclosures(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}
	
	/**
	 * The port-based overload throws with the shorter "Not supported" message rather than the
	 * child-class text, so code that inspects exception messages must allow for both wordings.
	 */
	@Override
	public NIConfigQueryResult getIOEnclosures(NIIOPort ioPort)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Not supported");
	}

	@Override
	public NIConfigQueryResult getStorageEnclosures(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getHMCEnclosures()
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getProcessorComplexEnclosures(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	/**
	 * The FRU queries from here through getRearOpPanelFRUs likewise throw on every call;
	 * overriding one of them does not enable any other.
	 */
	@Override
	public NIConfigQueryResult getDeviceAdapterFRUs(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getHostAdapterFRUs(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getInterfaceCardFRUs(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getStorageDeviceFRUs(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getPrimaryPowerSupplyFRUs(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getRackPowerControlCardFRUs(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	/**
	 * The fan-sense and fan FRU queries use the message "Unsupported Command", different from the
	 * text used by their neighbours.
	 */
	@Override
	public NIConfigQueryResult getFanSenseFRUs(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported Command");
	}

	@Override
	public NIConfigQueryResult getFanFRUs(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported Command");	}

	@Override
	public NIConfigQueryResult getBatteryFRUs(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getNVCCardFRUs(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getSlotBaffleFRUs(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getPSFFRUs(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	public NIConfigQueryResult getStorageEnclosureMidplaneFRUs(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getSFPFRUs(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getFrontOpPanelFRUs(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getRearOpPanelFRUs(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	/**
	 * The FRU argument is ignored; the call throws before anything is read from it.
	 */
	@Override
	public NIConfigResult modifyFRU(NIFRU fru)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}
	
	/**
	 * DDM pack and port queries from here through getPorts all throw, including both
	 * getNetworkPorts overloads.
	 */
	@Override
	public NIConfigQueryResult getDDMPacks(NIESSID essImage)
		throws NIUnavailableServerException, NIServerException,
		NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getESCONPorts(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getNetworkPorts(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}
	
	@Override
	public NIConfigQueryResult getNetworkPorts()
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getFibreChannelPorts(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getPorts(NIIOPortID[] portIDs)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}
	
	/**
	 * Both modifyPort overloads throw, and neither delegates to the other, so a subclass that
	 * overrides only one leaves the other unsupported.
	 */
	@Override
	public NIConfigResult modifyPort(NIIOPort port)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	
	@Override
	public NIConfigResult modifyPort(NIIOPort port, boolean forceModify)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	/**
	 * All three getStorageServers overloads throw independently, so each must be overridden on its
	 * own.
	 */
	@Override
	public NIConfigQueryResult getStorageServers()
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getStorageServers(NIESSID ess)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getStorageServers(NIStorageServerID[] storageServerIDs)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}
	
	/**
	 * The storage server ID is not examined; the password query throws unconditionally.
	 */
	@Override
	public NIConfigQueryResult getPassword(NIStorageServerID storageServerID)
		throws NIUnavailableServerException, NIServerException,
		NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}
	
	@Override
	public NIConfigQueryResult getFRUs(NIFRUID[] FRUIDs)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getIRCCardFRUs(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	/**
	 * Network port reset, CEC network port queries and changes, and HMC address lookup all throw
	 * with the "Not supported" message.
	 */
	@Override
	public NIConfigResult resetNetworkPorts(NIESSID ess)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
	      throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Not supported");
	}
	
	@Override
	public NIConfigQueryResult getCECNetworkPorts(NIESSID essImage)
	        throws NIUnavailableServerException, NIServerException,
	        NIUnsupportedException, NIUnauthorizedServerException {
	      throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Not supported");
	}
	
	@Override
	public NIConfigResult[] modifyCECNetworkPorts(NICECNetworkPort[] ports)
	        throws NIUnavailableServerException, NIServerException,
	        NIUnsupportedException, NIUnauthorizedServerException {
	      throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Not supported");
	}

	@Override
	public NIHMCNetworkAddressResult[] getHMCNetworkAddress()
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		  throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Not supported");
	}

    /**
     * Builds the hardware tree rooted at the given facility: the root comes from
     * NIHardwareResourceQueryAdapter.init, its harvest state decides which children
     * fetchCombinedChildrenObj may load, and the filled-in root is the only element of the result
     * list.
     */
    @Override
    public NIConfigQueryResult getHardwareTree(NIStorageFacilityID sfID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NIAbstractHardwareResource sfObj = null;
        // Capacity 1 because at most the root is added; all descendants hang off the root object,
        // not off this list.
        List rsrcList = new ArrayList(1);
        // Stays 0 on success; any nonzero value marks the result as failed when it is built below.
        long resultCode = 0;
        // 3 = SF created, 1 = early creating, 2 = late creating
        int harvestState = 3;
        
        try {
        	// The cast is required because the child-fetching helpers take
        	// NIAbstractHardwareResource; a root of another type fails with a ClassCastException,
        	// which this catch does not handle.
        	sfObj = (NIAbstractHardwareResource) NIHardwareResourceQueryAdapter.init(sfID);
		if (sfObj == null) {
        		// failure
		        resultCode = -1099687936L;
        	}
        	else {
			    // Example: harvest-ready "false" with display ID "FK1" gives state 1; "false" with
			    // any other ID, such as "FK2", gives state 2; any harvest-ready value other than
			    // "false" keeps state 3, in which no child is filtered.
			    String isHarvestReady = sfObj.getHarvestReady();
			    String sfName = sfObj.getDisplayID();
			    // While the SF is still being created, restrict which children are fetched
			    if (isHarvestReady.compareTo("false") == 0  &&  (sfName.compareTo("FK1") == 0)) {
			        harvestState = 1;
			    }
			    else if (isHarvestReady.compareTo("false") == 0  &&  (sfName.compareTo("FK1") != 0)) {
			        harvestState = 2;
			    }
			    
			    // The root is added only after its whole subtree is fetched, so an IOException
			    // during the walk leaves the list empty.
			    this.fetchCombinedChildrenObj(sfObj, harvestState);
			    rsrcList.add(sfObj);
		}
        } 
        catch (IOException e) {
    		// A code distinct from the null-root one, so callers can tell an I/O failure apart
    		// from a root that was not found.
    		resultCode = -1099687935L;
    	}
        
		// The success flag follows the code alone: 0 gives true, any other value false, and the
		// list is passed even when empty.
		NIConfigQueryResult result = new NIConfigQueryResultImpl(rsrcList, (resultCode==0)?true:false, resultCode);
		return result;
    }

	/**
	 * Same steps as the facility-ID overload except that init receives a null ID; the
	 * harvest-state and result-code handling is duplicated, so a change to one overload has to be
	 * mirrored in the other.
	 */
	@Override
	public NIConfigQueryResult getHardwareTree()
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
        NIStorageFacilityID sfID = null;
        NIAbstractHardwareResource sfObj = null;
        List rsrcList = new ArrayList(1);
        long resultCode = 0;
        // 3 = SF created, 1 = early creating, 2 = late creating
        int harvestState = 3;
        
        try {
        	// sfID is never assigned, so init is called with null here.
        	sfObj = (NIAbstractHardwareResource) NIHardwareResourceQueryAdapter.init(sfID);
		if (sfObj == null) {
	        	// failure
	        	resultCode = -1099687936L;
        	}
        	else {
        		String isHarvestReady = sfObj.getHarvestReady();
        		String sfName = sfObj.getDisplayID();
        		// While the SF is still being created, restrict which children are fetched
        		if (isHarvestReady.compareTo("false") == 0  &&  (sfName.compareTo("FK1") == 0)) {
        			harvestState = 1;
        		}
        		else if (isHarvestReady.compareTo("false") == 0  &&  (sfName.compareTo("FK1") != 0)) {
        			harvestState = 2;
        		}
        		
        		this.fetchCombinedChildrenObj(sfObj, harvestState);
        		rsrcList.add(sfObj);
         	}
        } 
        catch (IOException e) {
    		resultCode = -1099687935L;
    	}
        
		NIConfigQueryResult result = new NIConfigQueryResultImpl(rsrcList, (resultCode==0)?true:false, resultCode);
		return result;		
	}

	/**
	 * The one-argument form therefore never reads child IDs, and its result holds either the
	 * looked-up resource alone or nothing.
	 */
	@Override
	public NIConfigQueryResult getHardwareResourceByID(NIHardwareResourceID rsrcID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		// by default only get resource object, not the children
		return this.getHardwareResourceByID(rsrcID, false);
	}


	/**
	 * Looks up one resource by its facility and display ID; with recursive true it walks the full
	 * subtree through fetchChildrenObj, which applies no harvest-state filter and does not call
	 * getCombinedHardwareResource, so its nodes are built differently from those of
	 * getHardwareTree.
	 */
	@Override
	public NIConfigQueryResult getHardwareResourceByID(
			NIHardwareResourceID rsrcID, boolean recursive)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
        NIHardwareResource hwObj = null;
        List rsrcList = new ArrayList(1);
        long resultCode = 0;
        
        try {
        	hwObj = NIHardwareResourceQueryAdapter.getHardwareResourceByID(rsrcID.getSF(),
        			rsrcID.getDisplayID(), true);
        	// A null lookup takes the same failure code as a missing root in the tree queries, and
        	// the list stays empty.
        	if (hwObj != null) {
        		if (recursive) {
        			// fetch all the children recursively
        			fetchChildrenObj((NIAbstractHardwareResource)hwObj);
        		}
            	// The resource is added only after any recursive fetch finishes, so an IOException
            	// from the walk leaves the list empty.
            	rsrcList.add(hwObj);
        	}
        	else {
        		// failure
        		resultCode = -1099687936L;
        	}
        }
        catch (IOException e) {
    		resultCode = -1099687935L;
    	}
        
		NIConfigQueryResult result = new NIConfigQueryResultImpl(rsrcList, (resultCode==0)?true:false, resultCode);
		return result;		
	}
	
	/**
	 * Depth-first load of a resource's descendants: each ID from getChildrenIdList is looked up
	 * with the parent passed along, found children are attached, and then every attached child is
	 * visited in turn. IDs that resolve to null are skipped; an IOException stops the walk and
	 * propagates to the caller, which turns it into a failure code.
	 */
	public static void fetchChildrenObj(NIAbstractHardwareResource parent)
    throws IOException {
    	String[] children = parent.getChildrenIdList();
		// A null ID list means nothing new is loaded at this level, but the loop below still
		// recurses into any children already attached.
		if (children != null) {
			for (int i=0; i<children.length; i++) {
				String child = children[i];
				NIAbstractHardwareResource childObj = (NIAbstractHardwareResource) 
				NIHardwareResourceQueryAdapter.getHardwareResourceByID(parent.getSFID(), 
				    		child,parent,true);
		    	if (childObj != null) {
		    		parent.addChild(childObj);
		    	}				
			}
		}
		// Recursion starts only after this level is complete and iterates over getChildren rather
		// than the ID array. Example: with no children attached beforehand, IDs [a, b, c] where b
		// resolves to null give two children, and only a and c are descended into.
		for (int i=0; i<parent.getChildren().size(); i++) {
			fetchChildrenObj((NIAbstractHardwareResource) parent.getChildren().get(i));
		}
    }
	
	/**
	 * Same walk as fetchChildrenObj, but in harvest states 1 and 2 the parent can veto each child
	 * ID through isChildObjAllowedOnState, and each accepted child has getCombinedHardwareResource
	 * called before it is attached. The same harvestState is passed unchanged to every level.
	 */
	public static void fetchCombinedChildrenObj(NIAbstractHardwareResource parent, int harvestState)
    throws IOException {
    	String[] children = parent.getChildrenIdList();
    	// Starts true so that in state 3, or any value other than 1 and 2, every child is fetched;
    	// in states 1 and 2 it is reassigned for each ID, so a veto for one child never carries
    	// over to the next.
    	boolean childObjectAllowed = true;
		if (children != null) {
			for (int i=0; i<children.length; i++) {
				String child = children[i];
				// only the creating states (1 and 2) filter children
				if (harvestState == 1 || harvestState == 2) {
				    childObjectAllowed = parent.isChildObjAllowedOnState(child, harvestState);
				}
				if (childObjectAllowed) {
				    NIAbstractHardwareResource childObj = (NIAbstractHardwareResource) 
				    NIHardwareResourceQueryAdapter.getHardwareResourceByID(parent.getSFID(), 
				    		child,parent,true);
				    if (childObj != null) {
				        // Runs once for every node that passes the filter and resolves to an
				        // object, at every level of the tree, before that node is linked to its
				        // parent.
				        childObj.getCombinedHardwareResource();
				        parent.addChild(childObj);
				    }
				}
			}
		}
		// A vetoed child is never attached, so its subtree is never visited either. Example: in
		// state 1, if the parent rejects ID x, neither x nor any of its descendants appear in the
		// tree.
		for (int i=0; i<parent.getChildren().size(); i++) {
			fetchCombinedChildrenObj((NIAbstractHardwareResource) parent.getChildren().get(i), harvestState);
		}
    }
	

	/**
	 * Returns the adapter's event list for the resource as it stands, with no filtering by type;
	 * on IOException the initial empty list is returned with a failure code.
	 */
	@Override
	public NIConfigQueryResult getServiceableEvents(
			NIHardwareResourceID rsrcID) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		List evtList = new ArrayList();
		long resultCode = 0;
        
        try {
        	
        	evtList = NIHardwareResourceQueryAdapter.getServiceableEvts(rsrcID.getSF(),rsrcID.getDisplayID());
        	
        } 
        catch (IOException e) {
    		resultCode = -1099687935L;
    	}
        
		NIConfigQueryResult result = new NIConfigQueryResultImpl(evtList, (resultCode==0)?true:false, resultCode);
		return result;		
	}

	/**
	 * Whatever the adapter returns for seNum is added, so the list has exactly one entry whenever
	 * no IOException occurs, and none otherwise.
	 */
	@Override
	public NIConfigQueryResult getServiceableEventByNumber(
			int seNum) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		List evtList = new ArrayList();
		long resultCode = 0;
        
        try {
        	
        	NIServiceableEvent se = NIHardwareResourceQueryAdapter.getServiceableEventByNumber(seNum);
        	evtList.add(se);
        	
        	
        } 
        catch (IOException e) {
    		resultCode = -1099687935L;
    	}
        
		NIConfigQueryResult result = new NIConfigQueryResultImpl(evtList, (resultCode==0)?true:false, resultCode);
		return result;		
	}
	
	/**
	 * Fetches every serviceable event for the resource and keeps only those of type 0. Example:
	 * events with types [0, 1, 0, 2] yield a two-element list, in the adapter's order.
	 */
	@Override
	public NIConfigQueryResult getCallHomeEvents(
			NIHardwareResourceID rsrcID) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		List seList = new ArrayList();
		List callHomeEvts = new ArrayList();
		long resultCode = 0;
        
        try {
        	seList = NIHardwareResourceQueryAdapter.getServiceableEvts(rsrcID.getSF(),rsrcID.getDisplayID());
        	for (int i=0; i<seList.size(); i++) {
        		// The cast requires the adapter's list to hold only NIServiceableEvent objects;
        		// any other element throws a ClassCastException, which is not caught here.
        		NIServiceableEvent evt = (NIServiceableEvent) seList.get(i);
        		// type 0: call home event
        		if (evt.getType() == 0) {
        			callHomeEvts.add(evt);
        		}
        	}
        	
        } 
        catch (IOException e) {
    		resultCode = -1099687935L;
    	}
        
		NIConfigQueryResult result = new NIConfigQueryResultImpl(callHomeEvts, (resultCode==0)?true:false, resultCode);
		return result;		
	}

	/**
	 * Same scan as getCallHomeEvents but keeps type 1; with types [0, 1, 0, 2] it returns one
	 * event, and the type-2 event appears in neither list.
	 */
	@Override
	public NIConfigQueryResult getCustomerNotifyEvents(
			NIHardwareResourceID rsrcID) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		List seList = new ArrayList();
		List customerNotifyEvts = new ArrayList();
		long resultCode = 0;
        
        try {
        	seList = NIHardwareResourceQueryAdapter.getServiceableEvts(rsrcID.getSF(),rsrcID.getDisplayID());
        	for (int i=0; i<seList.size(); i++) {
        		NIServiceableEvent evt = (NIServiceableEvent) seList.get(i);
        		// type 1: customer notify event
        		if (evt.getType() == 1) {
        			customerNotifyEvts.add(evt);
        		}
        	}
        	
        } 
        catch (IOException e) {
    		resultCode = -1099687935L;
    	}
        
		NIConfigQueryResult result = new NIConfigQueryResultImpl(customerNotifyEvts, (resultCode==0)?true:false, resultCode);
		return result;		
	}

	
	/**
	 * The private HMC network address query throws, so only a subclass can report these addresses.
	 */
	@Override
	public NIInternalHMCNetworkAddressResult[] getPrivateHMCNetworkAddress()
	        throws NIUnavailableServerException, NIServerException,
	        NIUnsupportedException, NIUnauthorizedServerException {
          throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Not supported");
	}
	

	/**
	 * The port argument is not read; the RDP refresh always throws.
	 */
	@Override
	public NIConfigResult refreshRDPData(NIIOPort port)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	/**
	 * All three zHyperLink queries, including link statistics, throw with the "Not supported"
	 * message.
	 */
	@Override
	public NIConfigQueryResult getZHyperLinkPort(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Not supported");
	}

	@Override
	public NIConfigQueryResult getZHyperLinkPort(NIZHyperLinkPortID[] portIDs)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Not supported");
	}

	@Override
	public NIZHyperLinkPortLinkStatisticResult getZHyperLinkPortLinkStatistics(
			NIZHyperLinkPortID portID) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
    	throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Not supported");
	}

    // Requests of the newer service interface that this class does not handle.

    public NIConfigResult modifyPortSecurity(NIIOPort port) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Port security changes are not applied here; the call throws without reading the port.
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
    }

    public NIConfigResult refreshPortSecurityReauthentication(NIIOPort port) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Reauthentication refresh throws just like the security change above, so the two must be
        // overridden together for either to work.
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
    }

    public List<NIAbstractHardwareResource> getHardwareResourceByClass(NIStorageFacilityID storageFacilityID, Class<?> resourceClass) throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException {
        // Declared to return resources of the given class, but throws on every call; the
        // tree-walking helpers above are not used to answer it.
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
    }

    public NIResult refreshHardwareCache() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // No cache is kept in this class, so refreshing it is left to a subclass and this version
        // throws.
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
    }
}
