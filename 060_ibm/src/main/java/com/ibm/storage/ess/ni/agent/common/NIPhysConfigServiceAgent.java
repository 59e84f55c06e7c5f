/*
 * Exposes the physical-configuration service by answering hardware-tree, single-resource and
 * serviceable-event queries through the static methods of NIHardwareResourceQueryAdapter, and
 * rejecting every other operation with NIUnsupportedException. Each implemented query builds a
 * list, starts with a result code of 0, and on an IOException from the adapter switches to the
 * query-failed code while keeping whatever list it had. The result object is always built from the
 * list, a success flag equal to (resultCode == 0), and the code itself, so callers see failures as
 * data rather than exceptions. The tree queries share two static recursive helpers that fetch
 * child resources by ID and attach them to their parents.
 */
package com.ibm.storage.ess.ni.agent.common;

import com.ibm.storage.ess.ni.agent.hmc.hardware.NIHardwareResourceQueryAdapter;
import com.ibm.storage.ess.ni.application.resource.NICECNetworkPort;
import com.ibm.storage.ess.ni.application.resource.NIFRU;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIHMCNetworkAddressResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHardwareResourceID;
import com.ibm.storage.ess.ni.resource.hardware.NIAbstractHardwareResource;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every enclosure, FRU, port, storage-server and network operation below throws
 * NIUnsupportedException unconditionally, so a subclass that must serve one of them has to
 * override it; only the hardware-resource and serviceable-event queries near the end do real work
 * here.
 */
public class NIPhysConfigServiceAgent extends NIConfigServiceAgent implements NIPhysicalConfigurationService
{
	/**
	 * Throws without touching essImage, so a null argument gives the same NIUnsupportedException
	 * as a valid one.
	 */
	@Override
	public NIConfigQueryResult getRackEnclosures(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getCECEnclosures(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getIOEnclosures(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}
	
	@Override
	public NIConfigQueryResult getIOEnclosures(NIIOPort ioPort)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        // This overload and the network-port reset and CEC/HMC network methods below use the
        // shorter "Not supported" message, so callers that match on message text see different
        // strings for the same exception type.
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Not supported");
	}
	


	@Override
	public NIConfigQueryResult getStorageEnclosures(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getHMCEnclosures() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	@Override
	public NIConfigQueryResult getProcessorComplexEnclosures(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}


	@Override
	public NIConfigQueryResult getDeviceAdapterFRUs(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}
	
	@Override
	public NIConfigQueryResult getHostAdapterFRUs(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}
	@Override
	public NIConfigQueryResult getInterfaceCardFRUs(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}	
	
	@Override
	public NIConfigQueryResult getStorageDeviceFRUs(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}
	
	@Override
	public NIConfigQueryResult getPrimaryPowerSupplyFRUs(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}
	
	@Override
	public NIConfigQueryResult getRackPowerControlCardFRUs(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}
	
	@Override
	public NIConfigQueryResult getFanSenseFRUs(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// The two fan queries throw with the generic "Unsupported Command" text instead of naming
		// the class.
		throw new NIUnsupportedException("Unsupported Command");		
	}
	
	@Override
	public NIConfigQueryResult getFanFRUs(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("Unsupported Command");		
	}
	
	
	@Override
	public NIConfigQueryResult getBatteryFRUs(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}
	
	@Override
	public NIConfigQueryResult getNVCCardFRUs(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}	
	
	@Override
	public NIConfigQueryResult getSlotBaffleFRUs(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}		
	@Override
	public NIConfigQueryResult getPSFFRUs(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	public NIConfigQueryResult getStorageEnclosureMidplaneFRUs(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
    }	
	
	@Override
	public NIConfigQueryResult getSFPFRUs(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}	
	
	@Override
	public NIConfigQueryResult getFrontOpPanelFRUs(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}		
	
	@Override
	public NIConfigQueryResult getRearOpPanelFRUs(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}		
	
	/**
	 * The modify operations return NIConfigResult (or an array of them) rather than a query
	 * result, but in this class they still only throw.
	 */
	@Override
	public NIConfigResult modifyFRU(NIFRU fru)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}
	@Override
	public NIConfigQueryResult getDDMPacks(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method"); 
	}

	@Override
	public NIConfigQueryResult getESCONPorts(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method"); 
	}
	@Override
	public NIConfigQueryResult getNetworkPorts(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method"); 
	}
	@Override
	public NIConfigQueryResult getNetworkPorts()throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method"); 
	}

	
	@Override
	public NIConfigQueryResult getFibreChannelPorts(NIESSID essImage)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method"); 
	}
	/**
	 * No element of the ID array is read, so a null or empty array fails the same way as a full
	 * one.
	 */
	@Override
	public NIConfigQueryResult getPorts(NIIOPortID[] PortIDs)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}
	@Override
	public NIConfigResult modifyPort(NIIOPort port) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method"); 
	}
	@Override
	public NIConfigQueryResult getStorageServers() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}
	
	@Override
	public NIConfigQueryResult getStorageServers(NIESSID ess) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}
	
	


	@Override
	public NIConfigQueryResult getStorageServers(NIStorageServerID[] StorageServerIDs)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}

	/**
	 * Throws before using storageServerId, so no password lookup is ever attempted here.
	 */
	@Override
	public NIConfigQueryResult getPassword(NIStorageServerID storageServerId)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}



	@Override
	public NIConfigQueryResult getFRUs(NIFRUID[] fruIds)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}
	
	@Override
	public NIConfigQueryResult getIRCCardFRUs(NIESSID iessid)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Child class does not support this method");
	}
	
	@Override
	public NIConfigResult resetNetworkPorts(NIESSID ess)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Not supported");
	}

	@Override
	public NIConfigQueryResult getCECNetworkPorts(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Not supported");
	}
		
	/**
	 * Would return one result per port, but throws before reading the array.
	 */
	@Override
	public NIConfigResult[] modifyCECNetworkPorts(NICECNetworkPort[] ports) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
        throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Not supported");
	}
	
	@Override
	public NIHMCNetworkAddressResult[] getHMCNetworkAddress() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		throw new NIUnsupportedException("NIPhysConfigServiceAgent method called.  Not supported");
	}

	
	/**
	 * Builds the full hardware tree for a storage facility and returns it as a list holding at
	 * most one element, the root, with every descendant attached and combined.
	 */
	@Override
	public NIConfigQueryResult getHardwareTree(NIStorageFacilityID sfID)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// Starts as null so the not-found branch can be decided from what init returns.
		NIAbstractHardwareResource sfObj = null;
		
		// Capacity 1 because only the root is ever added; children hang off the root, not the
		// list.
		List rsrcList = new ArrayList(1);
		// Zero means success; the two non-zero codes are set only by the not-found branch and the
		// IOException handler below.
		long resultCode = 0;
		
		try
		{
			// init returns the facility's root resource, cast so that the recursive helper can
			// read its child ID list and attach children.
			sfObj =  (NIAbstractHardwareResource)NIHardwareResourceQueryAdapter.init(sfID);
			// A null root leaves the list empty and marks the result as not found instead of
			// throwing.
			if(sfObj == null)
			{
				// resource not found
				resultCode = -1099687936L;
			}
			else
			{
				// Fetches and combines the whole subtree first; if this throws IOException the
				// root is never added, so a failed walk yields an empty list rather than a
				// half-built tree.
				fetchCombinedChildrenObj(sfObj);
				// Only the root is combined by nothing here; fetchCombinedChildrenObj combines
				// each child it attaches, not the parent it is given.
				rsrcList.add(sfObj);
			}
		}
		catch(IOException e)
		{
			// query failed
			resultCode = -1099687935L;
		}

		// Success is derived from the code: for example a found root gives code 0 and success
		// true, while a missing root gives the not-found code and success false with an empty
		// list.
		NIConfigQueryResult result =  new NIConfigQueryResultImpl(rsrcList,(resultCode==0),resultCode);
		return result;
	}
	
	
	/**
	 * Non-recursive shortcut: returns only the resource itself, without fetching its descendants.
	 */
	@Override
	public NIConfigQueryResult getHardwareResourceByID(NIHardwareResourceID rsrcID)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		return getHardwareResourceByID(rsrcID,false);
	}
	
	/**
	 * Looks up one resource by the facility and display ID carried in rsrcID, optionally loading
	 * its whole subtree below it.
	 */
	@Override
	public NIConfigQueryResult getHardwareResourceByID(NIHardwareResourceID rsrcID, boolean recursive)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		NIHardwareResource hwObj = null;
		
		List rsrcList = new ArrayList(1);
		long resultCode = 0;
		
		try
		{
			// The facility and display ID both come from rsrcID, so a null rsrcID fails here with
			// a NullPointerException that the IOException handler does not catch.
			hwObj =  NIHardwareResourceQueryAdapter.getHardwareResourceByID(rsrcID.getSF(), rsrcID.getDisplayID(), true);
			if(hwObj == null)
			{
				// resource not found
				resultCode = -1099687936L;
			}
			else
			{
				// Uses the plain helper, so descendants are attached without the property
				// combining that getHardwareTree applies.
				if(recursive)
					fetchChildrenObj((NIAbstractHardwareResource)hwObj);
				// Added after any subtree walk, so an IOException during recursion leaves the list
				// empty and the result marked as failed.
				rsrcList.add(hwObj);
			}
		}
		catch(IOException e)
		{
			// query failed
			resultCode = -1099687935L;
		}

		// Same result rule as getHardwareTree: an empty list with a non-zero code on not-found or
		// failure, one resource and success otherwise.
		NIConfigQueryResult result =  new NIConfigQueryResultImpl(rsrcList,(resultCode==0),resultCode);
		return result;
	}
	
	/**
	 * Depth-first loader: first attaches every child that can be resolved from the parent's ID
	 * list, then recurses into each attached child, so the whole subtree below parent is filled in
	 * before the call returns.
	 */
	public static void fetchChildrenObj(NIAbstractHardwareResource parent) throws IOException
	{
		// A null ID list is treated as a leaf; an empty array also adds nothing, but the recursion
		// loop below still runs over any children the parent already holds.
		String[] children = parent.getChildrenIdList();
		if(children!=null)
		{
			for(int i=0; i< children.length; i++)
			{
				String child = children[i];
				// Passes the parent along with its facility ID and the child's ID, so the lookup
				// is scoped to the same facility as the parent.
				NIAbstractHardwareResource childObj = (NIAbstractHardwareResource)NIHardwareResourceQueryAdapter.getHardwareResourceByID(parent.getSFID(),child,parent,true);
				// An ID that resolves to null is skipped silently, so a partly unresolvable child
				// list produces a tree with just the children that were found.
				if(childObj != null)
					parent.addChild(childObj);
			}
		}
		
		// Recurses over the parent's attached children rather than the ID array, so skipped IDs
		// are not visited; an IOException at any depth propagates and stops the walk with the
		// children attached so far left in place.
		for(int i=0; i<parent.getChildren().size();i++)
		{
			fetchChildrenObj((NIAbstractHardwareResource)parent.getChildren().get(i));
		}
		
	}
	
	/**
	 * Same depth-first walk as fetchChildrenObj, with the one difference that each child is
	 * combined before it is attached.
	 */
	public static void fetchCombinedChildrenObj(NIAbstractHardwareResource parent) throws IOException
	{
		// Null ID list means no new children at this level, exactly as in fetchChildrenObj.
		String[] children = parent.getChildrenIdList();
		if(children!=null)
		{
			for(int i=0; i< children.length; i++)
			{
				String child = children[i];
				NIAbstractHardwareResource childObj = (NIAbstractHardwareResource)NIHardwareResourceQueryAdapter.getHardwareResourceByID(parent.getSFID(),child,parent,true);
				if(childObj != null)
				{
					//combine the child's properties before adding it to the parent resource
					childObj.getCombinedHardwareResource();
					// Attached only after combining, so every child in the tree built by this walk
					// has gone through getCombinedHardwareResource before being visible from its
					// parent.
					parent.addChild(childObj);
				}
			}
		}
		
		// Each child is combined before its own children are fetched, so combining at one level
		// never sees that level's descendants.
		for(int i=0; i<parent.getChildren().size();i++)
		{
			fetchCombinedChildrenObj((NIAbstractHardwareResource)parent.getChildren().get(i));
		}
		
	}	

	/**
	 * Returns every serviceable event the adapter reports for one resource, without filtering by
	 * type.
	 */
	@Override
	public NIConfigQueryResult getServiceableEvents(NIHardwareResourceID rsrcID)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// Replaced by the adapter's list on success; on IOException this empty list is what the
		// result carries.
		List evtList = new ArrayList();
		long resultCode = 0;
		
		try
		{
			// The adapter's list is returned as-is, so its order and contents are exactly what the
			// adapter supplies.
			evtList =  NIHardwareResourceQueryAdapter.getServiceableEvts(rsrcID.getSF(), rsrcID.getDisplayID());
		}
		catch(IOException e)
		{
			// query failed
			resultCode = -1099687935L;
		}

		// A failed query gives an empty list, success false and the query-failed code; a resource
		// with no events gives an empty list with success true.
		NIConfigQueryResult result =  new NIConfigQueryResultImpl(evtList,(resultCode==0),resultCode);
		return result;
	}

	
	/**
	 * Looks up a single serviceable event by its number, not by the resource it belongs to.
	 */
	@Override
	public NIConfigQueryResult getServiceableEventByNumber(int seNum)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		List evtList = new ArrayList();
		long resultCode = 0;
		
		try
		{
			// The number is passed straight through; no range check is made on seNum here.
			NIServiceableEvent se =  NIHardwareResourceQueryAdapter.getServiceableEventByNumber(seNum);
			// Whatever the adapter returns is added, so on success the list always has exactly one
			// entry.
			evtList.add(se);
		}
		catch(IOException e)
		{
			// query failed
			resultCode = -1099687935L;
		}

		// On IOException the add is skipped, so the list is empty and the result carries the
		// query-failed code.
		NIConfigQueryResult result =  new NIConfigQueryResultImpl(evtList,(resultCode==0),resultCode);
		return result;		
	}


	/**
	 * Returns only the call-home events of one resource, chosen from the full serviceable-event
	 * list by type.
	 */
	@Override
	public NIConfigQueryResult getCallHomeEvents(NIHardwareResourceID rsrcID)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		// Overwritten by the adapter's list; only its initial empty value matters, and only if the
		// query throws before assignment.
		List seList = new ArrayList();
		List callHomeEvts = new ArrayList();
		long resultCode = 0;
		
		try
		{
			// Only this call can throw IOException, so the filter loop below either runs over the
			// whole list or not at all.
			seList =  NIHardwareResourceQueryAdapter.getServiceableEvts(rsrcID.getSF(), rsrcID.getDisplayID());
			// Keeps the adapter's order; for example events of types 0, 1, 0 yield the first and
			// third events.
			for(int i=0; i<seList.size();i++)
			{
				// The cast assumes every element is a serviceable event; any other element type
				// would throw ClassCastException, which is not caught here.
				NIServiceableEvent evt = (NIServiceableEvent)seList.get(i);
				// type 0: call-home event
				if(evt.getType() == 0)
				{
					callHomeEvts.add(evt);
				}
			}
			
		}
		catch(IOException e)
		{
			// query failed
			resultCode = -1099687935L;
		}

		// Returns the filtered list, so an empty list with success true means the resource has
		// events but none of type 0, or none at all.
		NIConfigQueryResult result =  new NIConfigQueryResultImpl(callHomeEvts,(resultCode==0),resultCode);
		return result;		
	}
	
	
	/**
	 * Mirror of getCallHomeEvents that keeps type 1 instead of type 0; events of any other type
	 * appear in neither result.
	 */
	@Override
	public NIConfigQueryResult getCustomerNotifyEvents(NIHardwareResourceID rsrcID)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		List seList = new ArrayList();
		List customerNotifyEvts = new ArrayList();
		long resultCode = 0;
		
		try
		{
			// Same single adapter query as getCallHomeEvents, so the two methods query the adapter
			// separately and may see different snapshots.
			seList =  NIHardwareResourceQueryAdapter.getServiceableEvts(rsrcID.getSF(), rsrcID.getDisplayID());
			for(int i=0; i<seList.size();i++)
			{
				NIServiceableEvent evt = (NIServiceableEvent)seList.get(i);
				// type 1: customer-notify event
				if(evt.getType() == 1)
				{
					// For events of types 0, 1, 2 only the second is kept here.
					customerNotifyEvts.add(evt);
				}
				
			}
			
		}
		catch(IOException e)
		{
			// query failed
			resultCode = -1099687935L;
		}

		// Same result rule as the other event queries: the filtered list, success when the code is
		// 0, and the query-failed code with an empty list on IOException.
		NIConfigQueryResult result =  new NIConfigQueryResultImpl(customerNotifyEvts,(resultCode==0),resultCode);
		return result;		
	}

}
