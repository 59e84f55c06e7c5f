/*
 * Holds the connections to a local and a remote storage array and hands each replication workflow
 * request to one shared SRACommand built over them. A single instance is given out by a
 * synchronized lazy getter. initEssniService must run before any workflow: the first call connects
 * the local array and the second the remote one. Most workflow methods reuse the stored command
 * unless it is null or a DiscoverArrays, in which case they build their own command type.
 * Discovery methods turn failures into an SRA error string with code 4, while the other workflows
 * throw. releaseArray releases connections through whichever command is stored last.
 */
package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.common.SRAException;
import com.ibm.hsg.sra.error.SRMConnectionError;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

public class Array {
	/**
	 * Set by the first initEssniService call and used for discovery and as the local side of every
	 * workflow command.
	 */
	private EssniService localArray = null;
	/**
	 * Set by the second initEssniService call; until then it is null, and commands built earlier
	 * receive that null.
	 */
	private EssniService remoteArray = null;
	/**
	 * The one command object shared across all calls; each workflow method decides from its type
	 * whether to replace it.
	 */
	private SRACommand sraCommand = null;
	/**
	 * Created on first request by getArrayInstantce and never reset afterwards.
	 */
	private static Array arrayInstance = null;
	private static final Logger log = new Logger("Array");
	/**
	 * Taken from the first initEssniService call and applied only to DiscoverDevices commands.
	 */
	private String strNameFilter;
	
	/**
	 * Private, so the only instance comes from getArrayInstantce.
	 */
	private Array() {
	}
	
	/**
	 * Synchronized so that two concurrent first calls still create just one instance; every later
	 * call returns that same object.
	 */
	public synchronized static Array getArrayInstantce() {
		if (arrayInstance == null) {
			arrayInstance = new Array();
		}
		
		return arrayInstance;
	}
	
	// The first call sets up the local array, the second one the remote array.
	public void initEssniService(final String ip, final String user, final String pass, final String strNameFilter) throws UnknownHostException, NIUnsupportedException,
					  NIServerException, SRAException {
		// Only the local connection is checked; if it is not connected, SRMConnectionError is
		// thrown with "IP:" followed by the address, and the name filter is not stored.
		if (localArray == null) {
			localArray = new EssniService(ip, user, pass);
			if (!localArray.isConnected()) {
				throw new SRMConnectionError(new StringBuilder("IP:").append(ip).toString());
			}
			this.strNameFilter = strNameFilter;
		} else if (remoteArray == null) {
			remoteArray = new EssniService(ip, user, pass);
		}
	}
	
	/**
	 * Builds a DiscoverArrays command only when none is stored; any other stored command is reused
	 * as it is. Both exception types are printed and turned into the code-4 error string instead
	 * of being thrown.
	 */
	public String discoverArray() {
		try {
			if (sraCommand == null) {
				sraCommand = new DiscoverArrays(localArray);
			}
			return sraCommand.execute(null, null, null, null);
		} catch (SRAException e) {
			e.printStackTrace();
			return sraCommand.returnSRAError(4);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return sraCommand.returnSRAError(4);
		}
	}
	
	public String discoverDevices(String arrayId) {
		try {			
			// Rebuilt whenever the stored command is not a DiscoverDevices, and each new one gets
			// the name filter stored by the first initEssniService call.
			if(sraCommand == null || !(sraCommand instanceof DiscoverDevices)){
				sraCommand = new DiscoverDevices(localArray, remoteArray);
				sraCommand.setNameFilter(strNameFilter);
			}
			
			return sraCommand.execute(arrayId, null, null, null);
		} catch (SRAException e) {
			e.printStackTrace();
			return sraCommand.returnSRAError(4);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return sraCommand.returnSRAError(4);
		}
	}

	/**
	 * The fourth execute argument is null because this workflow takes no replication settings.
	 */
	public String prepareFailover(String arrayId, String deviceId, String groupId)
								throws SRAException, ParserConfigurationException {	
		if(sraCommand == null || sraCommand instanceof DiscoverArrays) {
			sraCommand = new PrepareFailover(localArray, remoteArray);
		}
		
		return sraCommand.execute(arrayId, deviceId, groupId, null);
	}

	public String failover(String arrayId, 
						   String deviceId, 
						   List<String> accessGroupList, 
						   String groupId,
						   Map<String, List<String>> targetDevices,
						   Map<String, List<Map<String, String>>> accessGroups)
					   throws SRAException, ParserConfigurationException {	
		if(sraCommand == null || sraCommand instanceof DiscoverArrays) {
			sraCommand = new Failover(localArray, remoteArray);
		}
		
		// Null collections are replaced with empty ones, so the command always receives non-null
		// target devices, access group list and access groups.
		if(targetDevices == null){
			targetDevices = new HashMap<String, List<String>>();
		}
		
		if(accessGroupList == null){
			accessGroupList = new Vector<String>();
		}
		
		if(accessGroups == null){
			accessGroups = new HashMap<String, List<Map<String, String>>>();
		}
		
		return sraCommand.execute(arrayId, deviceId, accessGroupList, groupId, targetDevices, accessGroups);
	}
	
	
	public String reverseReplication(String arrayId, String deviceId, String groupId,
			String replicationSettings) throws SRAException,
			ParserConfigurationException {
	
		if(sraCommand == null || sraCommand instanceof DiscoverArrays) {
			sraCommand = new ReverseReplication(localArray, remoteArray);
		}
		
		// The settings string is passed as the single element of a Vector, which is the form the
		// fourth execute argument takes.
		Vector<String> strVector = new Vector<String>();
		strVector.add(replicationSettings);
		return sraCommand.execute(arrayId, deviceId, groupId, strVector);
	}
	
	public String prepareReverseReplication(String arrayId, String deviceId, String groupId,
			String replicationSettings) throws SRAException,
			ParserConfigurationException {
	
		if(sraCommand == null || sraCommand instanceof DiscoverArrays) {
			sraCommand = new PrepareReverseReplication(localArray, remoteArray);
		}
		
		// Same wrapping as in reverseReplication: the settings go in as a one-element Vector.
		Vector<String> strVector = new Vector<String>();
		strVector.add(replicationSettings);
		return sraCommand.execute(arrayId, deviceId, groupId, strVector);
	}
	
	public String restoreReplication(String arrayId, String deviceId,
			String groupId, String replicationSettings) throws SRAException,
			ParserConfigurationException {
	
		if(sraCommand == null || sraCommand instanceof DiscoverArrays) {
			sraCommand = new RestoreReplication(localArray, remoteArray);
		}
		
		// The settings again travel as a one-element Vector.
		Vector<String> strVector = new Vector<String>();
		strVector.add(replicationSettings);
		return sraCommand.execute(arrayId, deviceId, groupId, strVector);
	}
	
	public String prepareRestoreReplication(String arrayId, String deviceId, String groupId,
			String replicationSettings) throws SRAException,
			ParserConfigurationException {
	
		if(sraCommand == null || sraCommand instanceof DiscoverArrays) {
			sraCommand = new PrepareRestoreReplication(localArray, remoteArray);
		}
		
		// One-element Vector holding the settings, as in the other replication methods.
		Vector<String> strVector = new Vector<String>();
		strVector.add(replicationSettings);
		return sraCommand.execute(arrayId, deviceId, groupId, strVector);
	}
	
	public String syncOnce(String arrayId, String deviceId, String groupId)
	throws SRAException, ParserConfigurationException {

		// Same reuse rule as the other workflows: a new SyncOnceCommand is built only when no
		// command is stored or the stored one is a DiscoverArrays.
		if (sraCommand == null || sraCommand instanceof DiscoverArrays) {
			sraCommand = new SyncOnceCommand(localArray, remoteArray);
		}

		return sraCommand.execute(arrayId, deviceId, groupId, null);
	}
	
	public String querySyncStatus(String arrayId, String deviceId, String groupId)
	throws SRAException, ParserConfigurationException {

		// A QuerySyncStatusCommand is built under the same condition; no settings are passed.
		if (sraCommand == null || sraCommand instanceof DiscoverArrays) {
			sraCommand = new QuerySyncStatusCommand(localArray, remoteArray);
		}

		return sraCommand.execute(arrayId, deviceId, groupId, null);
	}
	
	public String checkTestFailoverStart(String arrayId, String deviceId, String groupId) 
	throws SRAException, ParserConfigurationException {
		// Builds a CheckTestFailoverStart only when no command is stored or the stored one is a
		// DiscoverArrays.
		if(sraCommand == null || sraCommand instanceof DiscoverArrays) {
			sraCommand = new CheckTestFailoverStart(localArray, remoteArray);
		}
		
		return sraCommand.execute(arrayId, deviceId, groupId, null);
	}
	
	public String testFailoverStart(String arrayId, 
									String deviceId, 
									List<String> accessGroupList, 
									String groupId,
									Map<String, List<String>> targetDevices,
									Map<String, List<Map<String, String>>> accessGroups)
			throws SRAException, ParserConfigurationException {				
		if(sraCommand == null || sraCommand instanceof DiscoverArrays) {
			sraCommand = new TestFailoverStartCommand(localArray, remoteArray);
		}
		
		// Null collections are swapped for empty ones, as in failover, before the command runs.
		if(targetDevices == null){
			targetDevices = new HashMap<String, List<String>>();
		}
		
		if(accessGroupList == null){
			accessGroupList = new Vector<String>();
		}
		
		if(accessGroups == null){
			accessGroups = new HashMap<String, List<Map<String, String>>>();
		}
		
		return sraCommand.execute(arrayId, deviceId, accessGroupList, groupId, targetDevices, accessGroups);
	}
	
	public String testFailoverStop(String arrayId, String deviceId, String groupId)
			throws SRAException, ParserConfigurationException {
		
		// Builds a TestFailoverStopCommand under the same reuse rule, with a null fourth argument.
		if(sraCommand == null || sraCommand instanceof DiscoverArrays) {
			sraCommand = new TestFailoverStopCommand(localArray, remoteArray);
		}
		
		return sraCommand.execute(arrayId, deviceId, groupId, null);
	}
	
	/**
	 * Only the stored command is asked to release; with no command nothing is released. The
	 * connection fields and the singleton are left set.
	 */
	public void releaseArray() {
		log.printInfo("Start to release array connections.");
		if(sraCommand != null) {
			sraCommand.releaseConnections();
		}
	}

	/**
	 * Null until initEssniService has run once.
	 */
	public EssniService getLocalArray() {
		return localArray;
	}

	/**
	 * Null until initEssniService has run a second time.
	 */
	public EssniService getRemoteArray() {
		return remoteArray;
	}
}
