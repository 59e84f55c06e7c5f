package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.hardware.NIHardwareResourceQueryAdapter;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class provides different interface to combine the state of hardware
 * resource.
 * State values used here: 0 online, 2 degraded, 3 offline, 6 in progress.
 */

public class NIHardwareStateCombineUtil {

	private static Logger logger =
		NILoggerFactory.getLogger(NIHardwareStateCombineUtil.class);
		
	/**
	 * Returns -1 for a null or empty list, and null entries are skipped. Any online drive wins:
	 * states {0, 3} give 0, {3, 6} give 6 and {2, 3} give 3.
	 */
	public static int combineNodeDriveState(ArrayList nodeDriveList) {
		int combinedState = -1;
		if (nodeDriveList != null && nodeDriveList.size() > 0) {
		    boolean isOnline = false;
		    boolean isInProgress = false;
			for (int i = 0; i < nodeDriveList.size(); i++) {
				NIHardwareResource childObj = (NIHardwareResource)nodeDriveList.get(i);
				if (childObj != null) {
				    if (childObj.getState() == 0)
				    	isOnline = true;
				    else if (childObj.getState() == 6)
				    	isInProgress = true;
				}	
			}
			
			// any online -> online, none online & in progress -> in progress, none online & none in progress -> offline
			if (isOnline)
				combinedState = 0;
			else if (isInProgress)
				combinedState = 6;
			else
				combinedState = 3;
		}
		return combinedState;
	}
	
	// any in progress -> in progress, all online -> online, all offline -> offline, otherwise degraded
	public static int commonCombine(ArrayList objList)
	{
		
		// Null entries and states other than 0, 3 and 6 count toward size but as neither online
		// nor offline, so they lead to degraded. For example, {0, 0, 3} gives 2 and {0, 6} gives
		// 6; an empty or null list gives -1.
		int combinedState = -1;
		if (objList != null && objList.size() > 0)
		{
			int onlineCount = 0;
			int offlineCount = 0;
			boolean isInProgress = false;
		
			for (int i = 0; i < objList.size(); i++) {
				NIHardwareResource childObj = (NIHardwareResource)objList.get(i);
				if (childObj != null) {
				    if (childObj.getState() == 0)
				    	onlineCount++;
				    else if (childObj.getState() == 6)
				    	isInProgress = true;
				    else if (childObj.getState() == 3)
				    	offlineCount++;
				}	
			}
			
			if (isInProgress)
				combinedState = 6;
			else if (onlineCount == objList.size())
				combinedState = 0;
			else if (offlineCount == objList.size())
				combinedState = 3;
			else
				combinedState = 2;
		}
		return combinedState;
	}
	
	
	/** The power supply state is combined by commonCombine()
	 * 
	 * @param psuList, the powersupply List
	 * @return, the combined state
	 */
	public static int combinePsuState(ArrayList psuList)
	{
		return commonCombine(psuList);
	}

	/**
	 * @param bsmList, 
	 * @return, the combined state
	 */
	public static int combineBsmState(ArrayList bsmList)
	{
		// Only 3 and 6 are looked at, so any other state counts as online: {0, 2} gives 0. An
		// empty or null list gives -1.
		int combinedState = -1;
		if (bsmList != null && bsmList.size() > 0)
		{
		    boolean isOffline = false;
		    boolean isInProgress = false;
			for (int i = 0; i < bsmList.size(); i++) {
				NIHardwareResource childObj = (NIHardwareResource)bsmList.get(i);
				if (childObj != null) {
				    if (childObj.getState() == 3)
				    	isOffline = true;
				    else if (childObj.getState() == 6)
				    	isInProgress = true;
				}	
			}
			
			// any offline -> offline, none offline & in progres -> in progress, none offline & none in progress -> online
			if (isOffline)
				combinedState = 3;
			else if (isInProgress)
				combinedState = 6;
			else
				combinedState = 0;
		}
		return combinedState;
	}
	
	
	/** any offline -> offline, none offline & in progress -> in progress, none offline & none in progress -> online 
	 * 
	 * @param rpcObj1, the first RPC
	 * @param rpcObj2, the second RPC
	 * @return, the combined state
	 */
	public static int combineRpcState(NIHardwareResource rpcObj1, NIHardwareResource rpcObj2)
	{
		// Both null leaves -1. When only one RPC is present, its state is passed through
		// unchanged, including values such as 2 that the two-RPC rule never produces.
		int combinedRPCState = -1;
		if (rpcObj1 != null && rpcObj2 != null)
		{
			 if (rpcObj1.getState() == 3 || rpcObj2.getState() == 3)
			 	combinedRPCState = 3;
			 else if (rpcObj1.getState() == 6 || rpcObj2.getState() == 6)
			 	combinedRPCState = 6;
			 else
			 	combinedRPCState = 0;
		}
		
		if((rpcObj1 == null) && (rpcObj2 != null)) {
			combinedRPCState = rpcObj2.getState();
		}
		
		if( (rpcObj1 != null) && (rpcObj2 == null)) {
			combinedRPCState = rpcObj1.getState();
		}
		
		return combinedRPCState;
	}
	
	/**
	 * The whole state is combined by merging SsdControllrList, which is implemented by commonCombined() method
	 * @param ssdList, the whole SSDController List
	 * @return, the combined state
	 */
	public static int combineSSDControllerState(ArrayList ssdList)
	{
		return commonCombine(ssdList);
	}
	
	/**
	 * The pcie state is combined by merging pcieList, which is implemented by commonCombined() method
	 * @param pcieList, the whole pcie List
	 * @return, the combined state
	 */
	public static int combinePcieState(ArrayList pcieList)
	{
		return commonCombine(pcieList);
	}	
	/**
	 * The fcic state is combined by merging fcicList<br>
	 * logic design:<br>
	 * 1. all online → online<br>
	 * 2. not all online & in progress → in progress<br>
	 * 3. not all online & none in progress → degraded<br>
	 * @param fcicList, the whole fcic List
	 * @return, the combined state
	 */
	public static int combineFcicState(ArrayList fcicList)
	{
		// Null entries count toward size, so a list holding a null never combines to online. In
		// progress is tested only after the all-online check: {0, 6} gives 6 and {0, 3} gives 2.
		int combinedState = -1;
		if (fcicList != null && fcicList.size() > 0)
		{
		    int onlineCount = 0;
		    boolean isInProgress = false;
			for (int i = 0; i < fcicList.size(); i++) {
				NIHardwareResource childObj = (NIHardwareResource)fcicList.get(i);
				if (childObj != null) {
				    if (childObj.getState() == 0)
				    	onlineCount++;
				    else if (childObj.getState() == 6)
				    	isInProgress = true;
				}	
			}
			
			if (onlineCount == fcicList.size())
				combinedState = 0;
			else if (isInProgress)
				combinedState = 6;
			else
				combinedState = 2;
		}
		return combinedState;
	}
	
	/**
	 * The cluster/nodedettail state-combined-rule<br>
	 * combination rule as follows:<br>
	 * node detail:<br>
	 * 1. Online (Node) & Online (Node Drive) = Online<br>
	 * 2. Node state 10 or 2 is kept<br>
	 * 3. Online (Node) & Offline (Node Drive) = Node Failure (19)<br>
	 * 4. Online (Node) & In Progress (Node Drive) = In Progress(6)<br>
	 * 5. In Progress (Node) = In Progress, Offline (Node) = Offline<br>
	 * @param nodeState, the node state
	 * @param nodeDriveState, the node driver state
	 * @return, the combined state
	 */
	public static int combineRelatedToNodeState(int nodeState , int nodeDriveState)
	{
		int combinedState = -1;
		
		// The order matters. Node states 10 and 2 are tested before the drive state, so they win
		// over any drive state. Pairs not listed, such as node 0 with drive 2 or drive -1, return
		// -1.
		if (nodeState == 0 && nodeDriveState == 0)
			combinedState = 0;
		else if (nodeState == 10)
			combinedState = 10;
		else if (nodeState == 2)
			combinedState = 2;
		else if (nodeState == 0 && nodeDriveState == 3)
			combinedState = 19;
		else if (nodeState == 0 && nodeDriveState == 6 || nodeState == 6)
			combinedState = 6;
		else if (nodeState == 3)
			combinedState = 3;
		
		return combinedState;
	}
	
	
	/**
	 * 
	 * @param seState, the SE state
	 * @param child1State, the first child's state
	 * @param child2State, the second child's state
	 * @return, the combined state
	 */
	public static int combineRelatedToStorageEnclosureState(int seState , int child1State, int child2State)
	{
		int combinedState = -1;
		
		// Only seState or child1State at 3 forces offline. With states (0, 0, 3) the result is
		// degraded (2), not offline.
		if (seState == 0 && child1State == 0 && child2State == 0)
			combinedState = 0;
		else if (seState == 3 || child1State == 3)
			combinedState = 3;
		else if (seState == 6 || child1State == 6 || child2State == 6)
			combinedState = 6;
		else
			combinedState = 2;
		
		return combinedState;
	}
	
	
	/**
	 * Combination rule control:<br>
	 * 1. Online (I/O Enclosure) & Online (I/O Adapter)= Online<br>
	 * 2. Offline (I/O Enclosure)= Offline<br>
	 * 3. Online (I/O Enclosure) & Offline (I/O Adapter)= Degraded<br>
	 * 4. Online (I/O Enclosure) & In Progress (I/O Adapter)= In Progress<br>
	 * 5. Online (I/O Enclosure) & In progress (I/O Adapter)= In Progress<br>
	 * @param ioState, the IO state
	 * @param childState, the child's state
	 * @return, the combined state
	 */
	public static int combineRelatedToIOEnclosureState(int ioState , int childState)
	{
		int combinedState = -1;
		
		// ioState 0 with a child in state 2 or 3 gives degraded. Pairs not listed, such as ioState
		// 0 with childState -1, return -1.
		if (ioState == 0 && childState == 0)
			combinedState = 0;
		else if (ioState == 2 || (ioState == 0 && childState == 2) || (ioState == 0 && childState == 3))
			combinedState = 2;
		else if (ioState == 0 && childState == 6 || ioState == 6)
			combinedState = 6;
		else if (ioState == 3)
			combinedState = 3;
		
		return combinedState;
	}
	
	
	/**
	 * UPS State-Combination Rule:<br>
	 * 1. UPS, BSM and RPC online -> Online<br>
	 * 2. UPS online, BSM offline, RPC online -> Battery Failure (15)<br>
	 * 3. UPS online, BSM in progress, RPC online -> Battery Maintenance (16)<br>
	 * 4. UPS online, RPC offline -> RPC Failure (17)<br>
	 * 5. UPS online, RPC in progress -> RPC Maintenance (18)<br>
	 * 6. UPS in progress -> In Progress, UPS offline -> Offline<br>
	 * @param upsState
	 * @param bsmState
	 * @param rpcState
	 * @return
	 */
	public static int combineRelatedToUPSState(int upsState , int bsmState, int rpcState)
	{
		int combinedState = -1;
		
		// A BSM failure or maintenance is reported only while the RPC is online. With upsState 0,
		// an RPC in state 3 or 6 gives 17 or 18 whatever the BSM state is. upsState 0 with
		// bsmState 2 and rpcState 0 returns -1.
		if (upsState == 0 && bsmState == 0 && rpcState == 0)
		{
			combinedState = 0;
		}
		else if (upsState == 0 && bsmState == 3 && rpcState == 0)
		{
			//UPS_BATTERY_FAILURE
			combinedState = 15;
		}
		else if (upsState == 0 && bsmState == 6 && rpcState == 0)
		{
			//UPS_BATTERY_MAINTENANCE
			combinedState = 16;
		}
		else if (upsState==0 && rpcState == 3)
		{
			//UPS_RPC_FAILURE
			combinedState=17;
		}
		else if (upsState==0 && rpcState == 6)
		{
			//UPS_RPC_MAINTENANCE
			combinedState=18;
		}
		else if (upsState == 6)
			combinedState = 6;
		else if (upsState == 3)
			combinedState = 3;
		
		
		return combinedState;
	}
	
	/**
	 * Returns null when the query throws IOException. The error is logged, not rethrown.
	 */
	public static NIHardwareResource fetchHardwareObjById(NIStorageFacilityID sfID, String displayID) {
		NIHardwareResource obj = null;
		try {
			obj = NIHardwareResourceQueryAdapter.getHardwareResourceByID(sfID, displayID, true);
		} catch (IOException e) {
			logger.error("Failed to fetch Object. DisplayId is " + displayID);
			logger.throwable(e);
		}
		return obj;
	}

	/**
	 * Null objects are skipped, so lists built this way hold only resources that were fetched.
	 */
	public static void addObjectToList(ArrayList list, NIHardwareResource object) {
		if (object != null)
		    list.add(object);
	}
	
	/**
	 * 
	 * @param childrenList, List of children
	 * @param childExp, Expression of children
	 * @param parent, the parent resource
	 */
	public static void queryChildrenListByChildExp(ArrayList childrenList, String childExp, NIHardwareResource parent) {
		
		// parent must not be null. childExp must match the whole child id, because matches() is
		// used rather than find(). Each matching id is fetched on its own, and failed fetches are
		// left out of childrenList.
		NIHardwareResource childObj = null;
		String childrenIds[] = parent.getChildrenIdList();
		
	    if(childExp != null && childrenIds != null){
	    	Pattern objPattern = Pattern.compile(childExp);
			for (int i = 0; i < childrenIds.length; i++) {
				Matcher objM = objPattern.matcher(childrenIds[i]);
				if (objM.matches()) {
				    childObj = NIHardwareStateCombineUtil.fetchHardwareObjById(parent.getSFID(), childrenIds[i]);
				    NIHardwareStateCombineUtil.addObjectToList(childrenList, childObj);
				}
			}
	    }
	}

}
