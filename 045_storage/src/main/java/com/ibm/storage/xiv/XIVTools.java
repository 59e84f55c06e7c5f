package com.ibm.storage.xiv;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.functions.RollbackObject;
import com.ibm.storage.xiv.Data.XivVolume;
import com.ibm.storage.xiv.exceptions.XIVStorageException;
import com.ibm.storage.xiv.exceptions.XIVXcliException;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers that query the storage system through xcli for one profile and keep a stack of undo
 * commands for rollback.
 */
public class XIVTools {
	
	/**
	 * use the default logger
	 */
	private static Logger logger = Logger.getLogger(XIVTools.class.getName());

	/**
	 * @see com.ibm.storage.xiv.XivProfile
	 */
	private XivProfile mXivProfile;
	/**
	 * information logger
	 */
	private Logger infoLogger = null;
	
	/**
	 * @see com.ibm.storage.fcm.gendev.functions.RollbackObject
	 */
	protected Stack<RollbackObject> mRollbackStack = new Stack<RollbackObject>();
	
	/**
	 * Constructor for a Snapshot XivTools object
	 * 
	 * @param proFile a com.ibm.storage.xiv.XivProfile object with the users settings as mirror and vendor credentials
	 */
	public XIVTools(XivProfile proFile, Logger infoLogger) {
		this.infoLogger=infoLogger;
		mXivProfile = proFile;
	}
	
	
	/**
	 * Rollbacks the previous executed xcli commands in reverse order.
	 * It undoes everywhere the commands that have been executed successfully before, such that it looks
	 * like nothing else changed.
	 * 
	 * @throws XIVStorageException 
	 */
	public void rollback() throws XIVStorageException {
		// Start is logged even when there is nothing to undo.
		infoLogger.log(Level.INFO, "XivAdapter.StartingRollback");
		// Without a profile nothing is executed and the pushed commands stay on the stack.
		if (getRollbackStack() == null || getRollbackStack().isEmpty() || mXivProfile == null) { 
			logger.log(Level.INFO, "No rollback needed." ); 
			// stack is empty -> everything is done;
			return;
		}
		
		boolean isRemote = this.mXivProfile.usingCopyservicesRemote();
		String msg = "\n";
		while (!getRollbackStack().isEmpty()) {
			// for every object in the stack > rollback the objects lun settings when necessary.
			RollbackObject rollbackCmd = getRollbackStack().pop();
			// Popping runs undo commands in reverse push order, each on the site it records.
			XivCommand xc = new XivCommand(mXivProfile, rollbackCmd.getCmd(), rollbackCmd.isRemote());
			try {
				// An execution failure aborts the rollback: commands already popped are gone, the
				// rest stay on the stack, and the summary is not logged.
				xc.execute();
			} catch (XIVXcliException e) {
				throw new XIVStorageException(FcmStorageDeviceException.Category.internal, e);
			}
				
			// With remote copy services each line names the server the command ran on; otherwise
			// only the command is listed.
			if (isRemote) {
				if (rollbackCmd.isRemote()) {
					msg += "    "+this.mXivProfile.getCopyservicesRemoteServername() +":    "+ xc.getCryptedCommand()+"\n";
				} else {
					msg += "    "+this.mXivProfile.getCopyservicesServername() +":    "+ xc.getCryptedCommand()+"\n";
				}
			} else {
				msg += "    "+xc.getCryptedCommand()+"\n";
			}
		}
		this.infoLogger.log(Level.INFO, "XivAdapter.RollbackCmds", new Object [] {msg});
		this.infoLogger.log(Level.INFO, "XivAdapter.RollbackEnd");
	}

	/**
	 * add the given object into the rollback stack.<br>
	 * @param rollbackCmdLocal object to add into rollback
	 */
	public void pushRollbackStack(RollbackObject rollbackCmdLocal) {
		// Undo commands run last in, first out, so push them in the order their actions were done.
		this.mRollbackStack.push(rollbackCmdLocal);
	}

	/**
	 * @return the rollback stack
	 */
	private Stack<RollbackObject> getRollbackStack() {
		return this.mRollbackStack;
	}
	
	/**
	 * Searches the lun list for a lun by name
	 * 
	 * @param xivLuns the luns to search within
	 * @param volName the volume name to search for 
	 * @return the object holding violumes information if found. If not found, the last volume of the list (or an empty one for an empty list) is returned. Best to check xivVol.getVolName() in that case 
	 */
	public XivVolume getXivVolume(LinkedList<XivVolume> xivLuns, String volName) throws XIVXcliException {
		Iterator<XivVolume> volIter = xivLuns.iterator();
		XivVolume xivVol = new XivVolume();
		logger.fine("Entering with: " + volName);
		while (volIter.hasNext()) {
			xivVol = volIter.next();
			// Exact, case-sensitive match; a null volName throws NullPointerException unless the
			// list is empty.
			if (volName.equals(xivVol.getVolName())) {
				logger.fine("getVolName: " + xivVol.getVolName());
				return xivVol;
			}
		}
		return xivVol;
	}
	
	
	/**
	 * Check if host is defined in storage
	 *
	 * @param host
	 * @return boolean true if defined
	 * @throws XIVXcliException 
	 */
	public boolean isHostDefinedInStorage(String host) throws XIVXcliException {
		String sMethod = "isHostDefinedInStorage";
		logger.entering(getClass().toString(), sMethod);

		
		String[] cmd = { "host_list", "host=\""+host+"\"" };
		XivCommand xc = new XivCommand(mXivProfile, cmd, mXivProfile.usingCopyservicesRemote());
		// The name is quoted in the command, but this pattern only captures letters, digits,
		// underscore and hyphen, so other names come back as not defined.
		Pattern p = Pattern.compile("<name value=\"([\\w-]+)\"");
		String answer = findInXcliResponse(xc, p);
		logger.exiting(getClass().getName(), sMethod);
		// The comparison ignores case; a failed command or no match means not defined.
		return (answer == null) ? false : answer.equalsIgnoreCase(host); 
	}

	/**
	 * Check if cluster is defined in storage
	 *
	 * @param cluster
	 * @return boolean true if defined
	 * @throws XIVXcliException 
	 */
	public boolean isClusterDefinedInStorage(String cluster) throws XIVXcliException {
		String sMethod = "isClusterDefined";
		logger.entering(getClass().toString(), sMethod);

		String[] cmd = { "cluster_list", "cluster=\""+cluster+"\"" };
		XivCommand xc = new XivCommand(mXivProfile, cmd, mXivProfile.usingCopyservicesRemote());
		// Same name pattern and case-insensitive comparison as isHostDefinedInStorage.
		Pattern p = Pattern.compile("<name value=\"([\\w-]+)\"");
		String answer = findInXcliResponse(xc, p);
		logger.exiting(getClass().getName(), sMethod);
		return (answer == null) ? false : answer.equalsIgnoreCase(cluster); 
	}
		
	/**
	 * query what cluster a host belongs to
	 * @param host the host to query the XIV for
	 * @return will return a trimmed string of the clusters name
	 * @throws XIVXcliException 
	 */
	public String getClusterOfHost(String host) throws XIVXcliException {
		String sMethod = "getClusterOfHost";
		logger.entering(getClass().toString(), sMethod);
			
		String[] cmd = { "host_list", "host=\""+host+"\"" };
		XivCommand xc = new XivCommand(mXivProfile, cmd, mXivProfile.usingCopyservicesRemote());
		// Star instead of plus lets an empty cluster value match, giving "" for a host in no
		// cluster.
		Pattern p = Pattern.compile("<cluster value=\"([\\w-]*)\"");
		logger.exiting(getClass().getName(), sMethod);
		return findInXcliResponse(xc, p);
	}
	
	
	/**
	 * helper function to search for a certain regular expression pattern in xcli response
	 * @param xc the xcli command object to execute
	 * @param p the prepared pattern (single group)
	 * @return first found result object
	 * @throws XIVXcliException
	 */
	public String findInXcliResponse(XivCommand xc, Pattern p) throws XIVXcliException {
		String sMethod = "findInXcliResponse";
		logger.entering(getClass().toString(), sMethod);
		
		// Returns the first group of the first matching line; a failed command, no match or a read
		// error, which is only printed, all give null.
		xc.execute();
		if (xc.wasSuccessful()) {
			BufferedReader br = xc.getBufferedReader();
			String line;
			try {
				line = br.readLine();
				while (line != null) {
					Matcher m = p.matcher(line.trim());
					if (m.find()) { // pattern found
						return m.group(1);
					}
					line = br.readLine();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		logger.exiting(getClass().toString(), sMethod);
		return null;
	}
	
	
	
	/**
	 * combines the check if the provided parameter ia a host or a cluster against storage.
	 * will throw error if it does not match
	 * @param hostName given (and possibly remapped) host or cluster name
	 * @return "host", "cluster" or an exception according to the users choice
	 * @throws XIVXcliException if neither a host nor a cluster of that name is defined in storage 
	 */
	public String isHostOrCluster(String hostName) throws XIVXcliException {
		String sMethod = "isHostOrCluster";
		logger.entering(getClass().toString(), sMethod);
		boolean isHost = isHostDefinedInStorage(hostName);
		boolean isCluster = false;
		// A host in a cluster is reported as "cluster"; the cluster name replaces hostName only
		// inside this method.
		if (isHost) { // it is a host, but if it is part of a cluster, use the cluster
			String cluster = getClusterOfHost(hostName);
			// An empty cluster name means no cluster, from the empty match in getClusterOfHost.
			if (cluster.length() > 0) {
				logger.log(Level.FINE, "Host '" + hostName + "' belongs to cluster '" + cluster + "'. Mounting to cluster instead.");
				isHost = false;
				isCluster = true;
				hostName = cluster;
			} 
		} else {// check if it is a cluster
			// Only asked when no host of that name exists.
			isCluster = isClusterDefinedInStorage(hostName);
		}
		String hostOrCluster = (isCluster ? "cluster" : "host");
		if (!(isHost || isCluster)){
			Object[] messageArguments = { hostName };
			throw new XIVXcliException("Functions.Mount.BsNotDefinedInXiv", messageArguments);
		}
		logger.exiting(getClass().toString(), sMethod);
		return hostOrCluster;
	}		

	
	/**
	 * Helper method to identify a suiting free lun id on the systems host in the users system
	 * @param count
	 * @param hostOrCluster string "host" or "cluster" according to what the target system is configured as in mapping
	 * @param hostName
	 * @param isRemote
	 * @return a stack of ids that can be popped to get the free ids free
	 * @throws XIVXcliException if the mapping list can not be read or there are not enough free lun ids left in the xiv host
	 */
	public Stack<Integer> determineFreeLunIds(int count, String hostOrCluster, String hostName, boolean isRemote) throws XIVXcliException {
		String sMethod = "determineFreeLunIds";
		logger.entering(getClass().toString(), sMethod + ": searching for" + count + " free lun ids.");
		
		Stack<Integer> freeLunIdStack = new Stack<Integer>();
		// Lun ids handed out start at 1, so 0 is never chosen.
		int lastId = 1;
		int nextId = 1;
		
		/*
		 * determine free lun ids on the storage. will take the first suiting ones in order (not always perfect...)
		 */
		String[] cmd = { "mapping_list", hostOrCluster + "=\""+hostName+"\"" };
		
		XivCommand xc = new XivCommand(mXivProfile, cmd, isRemote);
		xc.execute();
		if (!xc.wasSuccessful()) {
			// can not get the mapping list for the host
			Object[] messageArguments = { hostName};
			throw new XIVXcliException("XivAdapter.Mount.UnableGetMappingList", messageArguments, xc.getStatus(), xc.getDescription()); 
		} 

		BufferedReader br = xc.getBufferedReader();
		String line;
		try {
			line = br.readLine();
			while (line != null) {
				
				Pattern p = Pattern.compile("<lun value=\"(\\d+)\"");			// <lun value="0" /> which means line with lun number 0
				Matcher m = p.matcher(line.trim());
				if (m.find()) { // found a mapped group 
					// Ids between the previous mapped id and this one are free. With mapped luns
					// 1, 2, 5 and count 3: 3 and 4 are taken here, then 6 from the upper range.
					nextId = Integer.parseInt(m.group(1)); // the current lun id, ids below it are free for mapping
					while (lastId < nextId && freeLunIdStack.size() < count) {
						// contains stops the same id being pushed twice when an out-of-order entry
						// moves lastId back.
						if (!freeLunIdStack.contains(lastId)) {
							freeLunIdStack.push(lastId);
						}
						lastId++;
					}
					lastId = nextId+1;
				}
				line = br.readLine(); 
			}
		} catch (IOException e) {
			// A read error is only printed; ids found so far, plus the upper range, are still
			// used.
			e.printStackTrace();
		}
		
		// add the upper range
		while (lastId < 512 && freeLunIdStack.size() < count) {
			if (!freeLunIdStack.contains(lastId)) {
				freeLunIdStack.push(lastId);
			}
			lastId++;
		}
		
		// Free ids never exceed 511; finding fewer than count throws with the found and needed
		// numbers.
		if (freeLunIdStack.size() < count) {
			// not enough free lun ids for the host
			Object[] messageArguments = { hostName, freeLunIdStack.size(), count};
			throw new XIVXcliException("Functions.Mount.NotEnougthFreeLunIds", messageArguments);
		}
		logger.fine("found "+freeLunIdStack.size()+" free lun ids: " + Arrays.toString(freeLunIdStack.toArray()));
		// Pop order is highest id first; in the example above 6, then 4, then 3.
		return freeLunIdStack;
	}
}
