/*
 * Runs one path operation (establish, reestablish, remove or forced remove) between a source LSS
 * and a target LSS as a background command. doWork first claims a per-pair entry in a static lock
 * table so two commands on the same source->target pair never run together. It then dispatches on
 * the PathCommand, refreshes path information on both storage devices and releases the lock. Each
 * operation queries the current path state through the client's ESS manager, fills in the WWNN and
 * SSID of both ends from the element catalog via PathEndPointDetails, sends the path command and
 * reports through addResult or addException. On success the cached ESSPath entries for the pair
 * are dropped and, where a path still exists, a fresh one is stored.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.common.Element;
import com.ibm.csm.common.hw.base.ess.ESSPathIdentification;
import com.ibm.csm.common.hw.ec.ess.ESSECConstants;
import com.ibm.csm.common.hw.results.CommandResult;
import com.ibm.csm.common.hw.results.ess.ESSPathStateResult;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.csm.common.results.query.ElementCatalogResult;
import com.ibm.storage.csm.gui.hw.ESSPath;
import com.ibm.storage.csm.gui.hw.ESSStorageDevice;
import com.ibm.storage.csm.gui.hw.PathCommand;
import com.ibm.storage.csm.gui.hw.StorageDevice;
import com.ibm.storage.csm.gui.messages.MessageProvider;
import com.ibm.storage.csm.gui.util.ElementIdUtils;
import com.ibm.storage.csm.system.CacheManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class ManagePathsCommand extends Command {

	/**
	 * Shared by every instance: maps the key from getLockKey to the command object that holds it,
	 * and is always read and changed while synchronized on the table itself.
	 */
	private static final Hashtable lockTable = new Hashtable();
	 
	/**
	 * The box name and LSS number fields are derived from the LSS element ids in the constructor
	 * and are then read by every operation and message builder.
	 */
	private String srcBoxName = "";
	private String srcLss     = "";
	private int    srcLssNum = -1;
	private int[]  srcPorts  = null;
	
	private String tgtBoxName = "";
	private String tgtLss     = "";
	private int    tgtLssNum = -1;
	private int[]  tgtPorts  = null;
	
	/**
	 * Chosen by the caller; doWork rewrites FORCE_REMOVE_PATH to REMOVE_PATH before removing, and
	 * the establish and reestablish code reads its path flags when sending the command.
	 */
	private PathCommand pathCommand = null;
	
	/**
	 * pathCommand must be non-null, because its name is read for the log line; null port arrays
	 * are tolerated here, since the loops check for null, but later code indexes both arrays
	 * directly.
	 */
	public ManagePathsCommand(PathCommand pathCommand, String srcLss, int[] srcPorts, String tgtLss, int[] tgtPorts) 
	{
		this.srcLss = srcLss;
		this.srcPorts = srcPorts;
		
		this.tgtLss = tgtLss;
		this.tgtPorts = tgtPorts;
		
		this.pathCommand = pathCommand;
		
		// Box name and LSS number are parsed out of each LSS element id once, so the operations
		// can build ESSPathIdentification objects without re-parsing.
		this.srcBoxName = ElementIdUtils.getBoxName(this.srcLss );
		this.tgtBoxName = ElementIdUtils.getBoxName(this.tgtLss);
		
		this.srcLssNum = ElementIdUtils.getLssNum(this.srcLss );
		this.tgtLssNum = ElementIdUtils.getLssNum(this.tgtLss);
		
		StringBuffer pathCommandSB = new StringBuffer("PathCommand: { name = ");
		pathCommandSB.append(pathCommand.getName());
		pathCommandSB.append(", Source BoxName = ").append(this.srcBoxName);
		pathCommandSB.append(", lssNum = ").append(this.srcLssNum).append(" (").append(this.srcLss).append(")");
		pathCommandSB.append(", [");
		// Builds a comma list of the port numbers in decimal, e.g. {16, 17} gives "[16, 17]"; a
		// null array leaves "[]".
		for(int i=0; (srcPorts != null) && (i < srcPorts.length); i++)
		{
			if(i != 0)
			{
				pathCommandSB.append(", ");
			}
			pathCommandSB.append(srcPorts[i]);
			
		}
		pathCommandSB.append("]");
			
		pathCommandSB.append(", ").append(pathCommand.getName());
		pathCommandSB.append(", Target BoxName = ").append(this.tgtBoxName);
		pathCommandSB.append(", lssNum = ").append(this.tgtLssNum).append(" (").append(this.tgtLss).append(")");
		pathCommandSB.append(", [");
		for(int i=0; (tgtPorts != null) && (i < tgtPorts.length); i++)
		{
			if(i != 0)
			{
				pathCommandSB.append(", ");
			}
			pathCommandSB.append(tgtPorts[i]);
			
		}
		pathCommandSB.append("]");
		pathCommandSB.append(" } ");
		
		logger.debug("constructor", pathCommandSB.toString());
	}

	/**
	 * The key depends only on the two LSS ids, e.g. source "A" and target "B" give
	 * "LOCK:PATH:A->B", so commands with different ports on the same pair still contend for one
	 * lock.
	 */
	private String getLockKey()
	{
		StringBuffer buff = new StringBuffer();
		buff.append("LOCK:PATH:").append(this.srcLss).append("->").append(this.tgtLss);
		return buff.toString();
	}
	/**
	 * Returns true when the key is free, which then records this command as holder, or when this
	 * same command already holds it, so a repeated call by the holder does not block itself.
	 */
	private boolean acquireLock()
	{
		String key = getLockKey();
		Object currentLockHolder = null;
		synchronized(lockTable)
		{
			currentLockHolder = lockTable.get(key);
			if(currentLockHolder == null)
			{
				lockTable.put(key, this);
				return true;
			} else if(currentLockHolder == this) {
				return true;
			} else {
				return false;
			}
		}
	}
	/**
	 * Removes the key without checking who holds it, so it must only be called by the command that
	 * acquired the lock.
	 */
	private void releaseLock()
	{
		String key = getLockKey();
		synchronized(lockTable)
		{
			lockTable.remove(key);
		}
		
		return;
	}
	
	/**
	 * Order matters: the lock is held across the operation and both device refreshes, so the next
	 * command on the same pair starts from refreshed path data.
	 */
	public void doWork() 
	{
		logger.entry("doWork#" + this.taskId);
				
		// Polls rather than queues: each failed attempt waits on this object for up to five
		// seconds and then tries again, and releaseLock does not notify waiters.
		while(!acquireLock())
		{
			synchronized(this)
			{
				try 
				{
					logger.debug("doWork#" + this.taskId, "Unable to acquire lock - sleeping and then retrying...");
					// An interrupt ends doWork at once without running the command; no lock is
					// released because none was acquired.
					wait(5000);
				} catch (InterruptedException ex) {
					logger.error("doWork#" + this.taskId, "interrupted while waiting", ex);
					return;
				}
			}
		}

		if(pathCommand == PathCommand.ESTABLISH_PATH)
		{
			establishPaths();
			
		} else if(pathCommand == PathCommand.REESTABLISH_PATH)
		{
			reestablishPaths();
			
		} else if(pathCommand == PathCommand.REMOVE_PATH)
		{
			removePaths();
			
		} else if (pathCommand == PathCommand.FORCE_REMOVE_PATH) {
			// The forced variant runs the same removal code; the field is rewritten so later reads
			// see REMOVE_PATH.
			pathCommand = PathCommand.REMOVE_PATH;
			removePaths();
		} else {
			logger.error("doWork#" + this.taskId, "Unknown path command! " + pathCommand);
		}
		
		try
		{
		// The device id is derived from each LSS id; only devices of type ESSStorageDevice have
		// their path info refreshed, and other or unknown devices are skipped.
		String sysID = ElementIdUtils.getDeviceId(this.srcLss);
		StorageDevice dev = this.csmSystem.getStorageDevice(sysID);
		if(dev instanceof ESSStorageDevice)
		{
			((ESSStorageDevice)dev).refreshPathInfo();
		}
		
		
		sysID = ElementIdUtils.getDeviceId(this.tgtLss);
		dev = this.csmSystem.getStorageDevice(sysID);
		if(dev instanceof ESSStorageDevice)
		{
			((ESSStorageDevice)dev).refreshPathInfo();
		}
		
		
		} finally {
		// The finally makes sure the lock is released even when a device lookup or refresh throws.
		releaseLock();
		}
		
		logger.exit("doWork#" + this.taskId);
	}
	
	
	/**
	 * Adds ports to a path: the existing path's port pairs are kept and the requested pairs are
	 * appended, so a path that already exists is extended rather than replaced.
	 */
	private void establishPaths()
	{
		logger.entry("establishPaths");
		
		try 
		{
			//First, query the current path if any is found, so that we can obtain 
			// any paths already in existance...
			ESSPathIdentification basePathIdent = 
				new ESSPathIdentification(this.srcBoxName, this.srcLssNum, this.tgtBoxName, this.tgtLssNum);
			
		
			
			// The base identification carries no ports, so the query returns whatever path exists
			// between the two LSSs, if any.
			ESSPathStateResult pathStateResults = getClient().getESSMgr().queryPathState(basePathIdent);
			
			// A non-zero result type is treated as failure here and everywhere in this class; both
			// the query result and the failure message IWNG4004E are returned to the caller.
			if(pathStateResults.getResultType() != 0)
			{
				logger.error("establishPaths", "Return code for path status is: " + pathStateResults.toString(MessageProvider.getProviderName(pathStateResults)));
				RMCmdResult res = new RMCmdResult("IWNG4004E", new String[]{PathCommand.ESTABLISH_PATH.getName(), getPathStringForMessage()});
				addResult(pathStateResults);
				addResult(res);
				logger.exit("establishPaths - Returning with failure.");
				return;
			}
			
			
			// When the query finds paths, the first one supplies the starting port list and
			// fields; otherwise the port-less base identification is used, so only the requested
			// pairs end up on the path.
			ESSPathIdentification pathIdents[] = pathStateResults.getThePaths();
			
			for(int i=0; i < pathIdents.length; i++)
			{
				logger.debug("establishPaths", "Found - " + pathToPrettyString(pathIdents[i]));
			}
			
			// If there is a current path, use the fields from it - else use the base path ident to start with...
			ESSPathIdentification currentPath = basePathIdent;
			if(pathIdents.length > 0)
			{
				// Only the first path found is used
				currentPath = pathIdents[0];
				
			}
			
			
			// Set up the path ident's source and target SSIDs and WWNNs
			updateSSIDsAndWWNNs(currentPath);
			
			//=============================================================================================
			// Merge the specified ports into the ports already defined on the path, skipping
			// port pairs that already exist.
			//=============================================================================================
			List listOfPortsToUse = getListOfPortsDefinedAfterEstablishCommand(currentPath, this.srcPorts, this.tgtPorts);
			
			// After the merge, the pair list is split into the three parallel arrays that
			// setPathPorts expects, with index i of each array describing the same pair; newly
			// requested pairs carry autogen false.
			int[] sources = new int[listOfPortsToUse.size()];
			int[] targets = new int[sources.length];
			boolean[] autoGens = new boolean[sources.length];
			for(int i=0;i < sources.length; i++)
			{
				PortPair pair = (PortPair)listOfPortsToUse.get(i);
				sources[i] = pair.srcPort;
				targets[i] = pair.tgtPort;
				autoGens[i] = pair.autogen;
			}
			// After this the target WWNN is checked; it is only set when both catalog lookups for
			// the target end succeeded in updateSSIDsAndWWNNs, so a missing or empty value stops
			// the command and reports IWNG4002E for the target LSS.
			currentPath.setPathPorts(sources,targets,autoGens);
			
			//Do a final check - do we have a target WWNN?  If not, then we should report
			// an error - else we can't do anything!
			if((currentPath.getTargetWWNN() == null) || (currentPath.getTargetWWNN().equalsIgnoreCase("")))
			{
				addResult(new RMCmdResult("IWNG4004E", new String[]{PathCommand.ESTABLISH_PATH.getName(), getPathStringForMessage()}));
				addResult(new RMCmdResult("IWNG4002E", new String[]{this.tgtLss}));
				logger.exit("establishPaths - Could not find target WWNN.");
				return;
			}
			
			//OK, now lets actually send the command
			logger.debug("establishPaths", "Now issuing " + pathCommand.getName() + " command to " + pathToPrettyString(currentPath));
			// Sends the merged path with the flags of the current command, which here is
			// ESTABLISH_PATH.
			CommandResult result = 
				getClient().getESSMgr().pathCommand(pathCommand.getPathFlags(), currentPath);
			
			
			RMCmdResult finalRes = null;
			
			// On success, the cached entries for this source->target pair are cleared before the
			// new ESSPath is stored, so no stale port set stays in the cache.
			if(result.getResultType() == 0)
			{
				//add a success message...
				finalRes = new RMCmdResult("IWNG4003I", new String[]{PathCommand.ESTABLISH_PATH.getName(), getPathStringForMessage()});
				
				//Now remove from cache, and then add to the cache again...
				removePathFromCache();
	                  
	            ESSPath path = new ESSPath(currentPath);
	            CacheManager.store(path.getCacheKey(), path);
				
				
			} else {
				//else, return the command execution results for the establish path command
				finalRes = new RMCmdResult("IWNG4004E", new String[]{PathCommand.ESTABLISH_PATH.getName(), getPathStringForMessage()});
				// On failure the raw command result is added ahead of the summary message, so the
				// caller sees the device's own error as well.
				addResult(result);
			}
			
			addResult(finalRes);
			
		} catch(Exception ex)
		{
			logger.error("establishPaths", "Error occurred while establishing paths.", ex);
			//Add the exception so that the caller knows something went wrong.
			addException(ex);
		}
		
		
		logger.exit("establishPaths");
		return;
	}
	
	/**
	 * Re-sends the existing path as the query returns it, with no port changes, using the
	 * REESTABLISH_PATH flags.
	 */
	private void reestablishPaths()
	{
		logger.entry("reestablishPaths");
		
		try {
			// Unlike establish, the endpoint details are looked up before the query, and a missing
			// target WWNN stops the command before any device call is made.
			ESSPathIdentification basePath = new ESSPathIdentification(
					this.srcBoxName, this.srcLssNum, this.tgtBoxName, this.tgtLssNum);
			
			
			
			//Do a final check - do we have a target WWNN?  If not, then we should report
			// an error - else we can't do anything!
			updateSSIDsAndWWNNs(basePath);
			if((basePath.getTargetWWNN() == null) || (basePath.getTargetWWNN().equalsIgnoreCase("")))
			{
				addResult(new RMCmdResult("IWNG4002E", new String[]{this.tgtLss}));
				addResult(new RMCmdResult("IWNG4004E", new String[]{PathCommand.REESTABLISH_PATH.getName(), getPathStringForMessage()}));
				logger.exit("reestablishPaths - Could not find target WWNN.");
				return;
			}
			
			//first, we need to query for the current state
			ESSPathStateResult pathStateResults = getClient().getESSMgr().queryPathState(basePath);
			
			// A failed query is only logged; no result is added, so the caller gets neither a
			// success nor a failure message for this case.
			if(pathStateResults.getResultType() != 0)
			{
				logger.error("reestablishPaths", "got an error message from the query of the path state: " + MessageProvider.getLongMessageAsXML(null, pathStateResults));
			} else {
				
				// Only the first path found is re-sent; when the query returns none, nothing is
				// sent and no result is added.
				ESSPathIdentification pathsToStart[] = pathStateResults.getThePaths();
					
				logger.debug("reestablishPaths", "Found " + pathsToStart.length + " paths...");
				for(int i=0; ((pathsToStart != null) && (i < pathsToStart.length)); i++)
				{
					logger.debug("reestablishPaths", "" + pathsToStart[i]);
				}
				
				//=============================================================================================
				// Now lets just reestablish the path one time...
				//=============================================================================================
				
				if(pathsToStart.length >= 1) //We should only find one, but lets make the min condition 1...
				{
					// The path is sent as the query returned it, so the SSIDs and WWNNs looked up
					// into basePath are not copied onto it.
					CommandResult result = 
						getClient().getESSMgr().pathCommand(pathCommand.getPathFlags(), pathsToStart[0]);
					
					RMCmdResult finalRes = null;
					
					if(result.getResultType() == 0)
					{
						//If the command succeeded...then we can create a path message
						finalRes = new RMCmdResult("IWNG4003I", new String[]{PathCommand.REESTABLISH_PATH.getName(), getPathStringForMessage()});
						
					} else {
						
						//else, return the command execution for the last reestablish command...
						finalRes = new RMCmdResult("IWNG4004E", new String[]{PathCommand.REESTABLISH_PATH.getName(), getPathStringForMessage()});
						addResult(result);
					}
					
					addResult(finalRes);

				}
			}
		} catch(Exception e) {
			addException(e);
			logger.error("reestablishPaths", "", e);
		}
		
		logger.exit("reestablishPaths");
		return;
	}
	
	/**
	 * Removes the requested port pairs: when no pairs would remain, the whole path is removed;
	 * otherwise the path is re-established with only the remaining pairs, which drops the
	 * requested ones.
	 */
	private void removePaths()
	{
		logger.entry("removePaths");
		
		try {
			// Unlike establish, the base identification carries the requested ports, so the query
			// and a full remove both work on those ports.
			ESSPathIdentification basePath = new ESSPathIdentification(
					this.srcBoxName, this.srcLssNum, this.tgtBoxName, this.tgtLssNum, this.srcPorts, this.tgtPorts);
			
			//remove the paths that we have been told to remove...
			logger.debug("removePaths", "removing path: " + pathToPrettyString(basePath));
			
			
			//Do a final check - do we have a target WWNN?  If not, then we should report
			// an error - else we can't do anything!
			updateSSIDsAndWWNNs(basePath);
			// The log text in this branch names establishPaths, but it is reached from removePaths
			// when the target WWNN could not be found.
			if((basePath.getTargetWWNN() == null) || (basePath.getTargetWWNN().equalsIgnoreCase("")))
			{
				RMCmdResult finalRes = new RMCmdResult("IWNG4004E", new String[]{PathCommand.REMOVE_PATH.getName(), getPathStringForMessage()});
				addResult(new RMCmdResult("IWNG4002E", new String[]{this.tgtLss}));
				addResult(finalRes);
				logger.exit("establishPaths - Could not find target WWNN.");
				return;
			}
			
			//first, we need to query for the current state
			ESSPathStateResult pathStateResults = getClient().getESSMgr().queryPathState(basePath);
			
			// Here a failed query does add the query result, although no summary message follows
			// it.
			if(pathStateResults.getResultType() != 0)
			{
				logger.error("removePaths", "got an error message from the query of the path state: " + MessageProvider.getLongMessageAsXML(null,pathStateResults));
				addResult(pathStateResults);
			} else {
			
				// The remaining ports are worked out from the first path found; if the query
				// returns none, only a debug line is written and no result is added.
				ESSPathIdentification foundPaths[] = pathStateResults.getThePaths();
			
				//============================================================================
				// First, lets log what we have found
				//=============================================================================
				for(int i=0; ((foundPaths != null) && (i < foundPaths.length)); i++)
				{
					logger.debug("removePaths", "Found " + pathToPrettyString(foundPaths[i]));
				}
				
				//Perform actual removal here
				if(foundPaths.length >= 1) //We should only find one, but lets make the min condition 1...
				{
					// Example: existing pairs 0x10:0x20 and 0x11:0x21, with 0x10:0x20 requested
					// for removal, leaves one pair, so the re-establish branch runs; requesting
					// both leaves none, so the full remove runs.
					List listOfPortsToStillUse = getListOfPortsDefinedAfterRemoveCommand(foundPaths[0], this.srcPorts, this.tgtPorts);
					
					// An empty remainder means every existing pair was requested, so the path
					// itself is removed using basePath with the requested ports.
					if(listOfPortsToStillUse.size() == 0)
					{
						// No ports remain, so the whole path is removed
						logger.debug("removePaths", "Issuing a " + PathCommand.REMOVE_PATH.getName() + " command...");
						logger.debug("removePaths", pathToPrettyString(basePath));
						
						// The REMOVE_PATH flags are used directly rather than the pathCommand
						// field, so forced removal and plain removal send the same flags here.
						CommandResult result = 
							getClient().getESSMgr().pathCommand(PathCommand.REMOVE_PATH.getPathFlags(), basePath);
						
						RMCmdResult finalRes = null;
						
						if(result.getResultType() == 0)
						{
							//If the command succeeded, then return the success for this command
							finalRes = new RMCmdResult("IWNG4003I", new String[]{PathCommand.REMOVE_PATH.getName(), getPathStringForMessage()});
						} else {
							//else, return the command execution results for the remove command...
							finalRes = new RMCmdResult("IWNG4004E", new String[]{PathCommand.REMOVE_PATH.getName(), getPathStringForMessage()});
							addResult(result);
						}	
						addResult(finalRes);
						logger.info("removePaths", "Finished issuing command - results were " + result.toString(MessageProvider.getProviderName(result)));
						
						//The path is gone, so drop it from the cache
						if(result.getResultType() == 0)
						{
							// The cache is cleared only when the device accepted the removal; on
							// failure the cached path is kept.
							removePathFromCache();
						}
						
					} else {

						// Some ports remain, so re-establish the path with only the remaining ports
						int[] sources = new int[listOfPortsToStillUse.size()];
						int[] targets = new int[sources.length];
						boolean[] autoGens = new boolean[sources.length];
						
						int i=0;
						for(Iterator itty = listOfPortsToStillUse.iterator(); itty.hasNext(); i++)
						{
							PortPair pair = (PortPair)itty.next();
							sources[i] = pair.srcPort;
							targets[i] = pair.tgtPort;
							autoGens[i] = pair.autogen;
						}
						// The remaining pairs replace the found path's ports; autogen flags of
						// surviving pairs are kept from the query, since PortPair equality ignores
						// them.
						foundPaths[0].setPathPorts(sources,targets,autoGens);
						// SSIDs come from basePath, which updateSSIDsAndWWNNs filled from the
						// element catalog; only the SSIDs are copied, and the found path keeps its
						// own WWNNs.
						foundPaths[0].setSourceSSID(basePath.getSourceSSID());
						foundPaths[0].setTargetSSID(basePath.getTargetSSID());
					
						logger.debug("removePaths", "Issuing a " + PathCommand.ESTABLISH_PATH.getName() + " command...");
						logger.debug("removePaths", pathToPrettyString(foundPaths[0]));
						// Shrinking a path is done with an establish command carrying the reduced
						// port list, not with a remove.
						CommandResult result = 
							getClient().getESSMgr().pathCommand(PathCommand.ESTABLISH_PATH.getPathFlags(), foundPaths[0]); 
						logger.info("removePaths", "Finished issuing command - results were " + result.toString(MessageProvider.getProviderName(result)));
						
						
						RMCmdResult finalRes = null;
						
						if(result.getResultType() == 0)
						{
							//we were able to establish the left over path...
							//If the command succeeded, then return success as well
							finalRes = new RMCmdResult("IWNG4003I", new String[]{PathCommand.REMOVE_PATH.getName(), getPathStringForMessage()});
							
							//Now remove from cache, and then add to the cache again...
							removePathFromCache();
		                          
		                    // The cache ends up holding the reduced path, keyed by the new
		                    // ESSPath's cache key.
		                    ESSPath path = new ESSPath(foundPaths[0]);
		                    CacheManager.store(path.getCacheKey(), path);
							
							
						} else {
							//else, return the command execution results for the establish path command
							finalRes = new RMCmdResult("IWNG4004E", new String[]{PathCommand.REMOVE_PATH.getName(), getPathStringForMessage()});
							addResult(result);
						}
						
						addResult(finalRes);
					}
					
				} else {
					// Finding no path is not reported to the caller; no result is added in this
					// case.
					logger.debug("removePaths", "Did not find any paths to remove for " + basePath);
				}
			} //end if
			
	    
		} catch(Exception ex) {
			//Send back the exception so we get the full stack trace
			addException(ex);
			logger.error("removePaths", "", ex);
		}
		
		logger.exit("removePaths");
		return;
	}

	
	
	/**
	 * Drops every cached ESSPath whose key matches this source LSS followed by the target device's
	 * serial and LSS number.
	 */
	private void removePathFromCache()
	{
		// The pattern takes the form ".*(<srcLss>->).*(<serial>:<lss constant>:<hex lss>)"; the
		// source LSS id is inserted as is, so any regex characters in it act as regex syntax.
		String cacheKeyRegEx = new StringBuffer().append(".*(").append(this.srcLss).append("->).*(").append(ElementIdUtils.getDeviceSerialNumber(this.tgtLss)).append(":").append(ESSECConstants.lssConstant()).append(":").toString();
        // The target LSS number is turned into lowercase hex padded to two digits, e.g. 7 gives
        // "07" and 26 gives "1a", so it matches keys written with two-digit numbers.
        String hexString = Integer.toHexString(ElementIdUtils.getLssNum(this.tgtLss));
        if(hexString.length() < 2)
        {
               hexString = new StringBuffer().append("0").append(hexString).toString();
        }
        cacheKeyRegEx = new StringBuffer().append(cacheKeyRegEx).append(hexString).append(")").toString();
		CacheManager.removeAll(cacheKeyRegEx, ESSPath.class);
	}
	
	/**
	 * Fills in both endpoints' WWNN, SSID and box name in place on the given path; an endpoint is
	 * updated only if both of its catalog lookups succeeded, and otherwise its fields are left as
	 * they were.
	 */
	private void updateSSIDsAndWWNNs(ESSPathIdentification basePath)
	{
		logger.entry("updateSSIDsAndWWNNs");
		
		logger.debug("updateSSIDsAndWWNNs", "path = " + basePath.toString());
		// Every path passed through here is given path type 1 before any command is sent.
		basePath.setPathType(1);
		
		// Built from the path's own box name and LSS number, so a path returned by a query is
		// looked up by its own endpoints rather than by the command's fields.
		PathEndPointDetails pepd1 = new PathEndPointDetails(basePath.getSourceBoxName(), basePath.getSourceLSS() );
		
		if(pepd1.didSuccessfullyFindDetails())
		{
			//Now update this information into the Base Path
			basePath.setSourceWWNN(pepd1.getWwnn());
			basePath.setSourceSSID(pepd1.getSsid());
			// The box name is taken from the lookup's lssid, which updateWWNN may have rewritten,
			// so a box id resolved from an UNKNOWN device type flows back into the path.
			basePath.setSourceBoxName(pepd1.getBoxName());
		}
		
		PathEndPointDetails pepd2 = new PathEndPointDetails(basePath.getTargetBoxName(), basePath.getTargetLSS() );
		if(pepd2.didSuccessfullyFindDetails())
		{
			//Now update this information into the Base Path
			basePath.setTargetWWNN(pepd2.getWwnn());
			basePath.setTargetSSID(pepd2.getSsid());
			basePath.setTargetBoxName(pepd2.getBoxName());
		}
	}
	
	/**
	 * Looks up one path endpoint in the element catalog: updateWWNN resolves the device element
	 * and its nickname, then updateSSID reads the LSS element's nickname as the SSID.
	 */
	private class PathEndPointDetails
	{
		/**
		 * Defaults stay in place when a lookup fails; callers check didSuccessfullyFindDetails
		 * before reading them.
		 */
		private int ssid = -1;
		private String wwnn = "UNKNOWN";
		private String lssid = null;
		
		/**
		 * Overwritten in both constructors with the combined result of the two lookups.
		 */
		private boolean successfullyFoundDetails = true;
		
		public PathEndPointDetails(String lssid)
		{
			this.lssid = lssid;
			// The && short-circuits, so updateSSID is not queried when updateWWNN fails.
			this.successfullyFoundDetails = updateWWNN() && updateSSID();

		}
		
		/**
		 * Builds the LSS element id from the box name and LSS number, then runs both lookups;
		 * unlike the other constructor, both run even if the first fails.
		 */
		public PathEndPointDetails(String boxName, int lssNum)
		{
			//hex string for lss number
			String hexString = Integer.toHexString(lssNum).toUpperCase();
	        if(hexString.length() < 2)
	        {
	               hexString = new StringBuffer().append("0").append(hexString).toString();
	        }
	        
			// The device-type prefix of the element id is picked from the box name's leading
			// digits, with "ESS" as the fallback for any other box name.
			if(boxName.startsWith("1750"))
			{
				this.lssid = "DS6000";
				
			} else if(boxName.startsWith("2107")) {
				this.lssid = "DS8000";
				
			} else {
				this.lssid = "ESS";
			}
		
			// The resulting id has the form <prefix><sep><boxName><sep><lss constant><sep><hex
			// lss>, using the separator from ESSECConstants.
			this.lssid = new StringBuffer().append(this.lssid).append(ESSECConstants.stringSeparator()).append(boxName).append(ESSECConstants.stringSeparator()).append(ESSECConstants.lssConstant()).append(ESSECConstants.stringSeparator()).append(hexString).toString();
			
			// updateWWNN must run first, because it may rewrite lssid, and updateSSID queries by
			// the rewritten value.
			boolean result1 = updateWWNN();
			boolean result2 = updateSSID();
			
			this.successfullyFoundDetails = result1 && result2;
			

		}
		
		/**
		 * Sets wwnn from the nickname of the first matching device element and returns false on a
		 * query exception, a non-zero result or an empty result.
		 */
		private boolean updateWWNN()
		{
			Hashtable parms = new Hashtable();
			ElementCatalogResult eleResult = null;
			
			// The device id is derived from lssid; it may contain "UNKNOWN" when the device type
			// is not known.
			String boxID = ElementIdUtils.getDeviceId(this.lssid);
			
			//The device type is unknown, so lets query all three ESS/DS device type variations...
			if(boxID.indexOf("UNKNOWN") >= 0)
			{
				logger.debug("PathEndPointDetails.updateWWNN()", "UNKNOWN String found in subsystem - attempting to query for all ess/ds device types.");
				// Builds three candidate device ids that share the same serial number, one for
				// each supported device type, and passes them together as an array in the
				// elementID parameter.
				String boxIDToQuery[] = new String[3];
				String sn = ElementIdUtils.getDeviceSerialNumber(boxID);
				
				//ESS Storage Device
				boxIDToQuery[0] = new StringBuffer().append("ESS").append(ESSECConstants.stringSeparator()).append(ESSECConstants.deviceBoxConstant()).append(ESSECConstants.stringSeparator()).append("2105").append(".").append(sn).toString();
				
				//DS6000 Storage Device
				boxIDToQuery[1] = new StringBuffer().append("DS6000").append(ESSECConstants.stringSeparator()).append(ESSECConstants.deviceBoxConstant()).append(ESSECConstants.stringSeparator()).append("1750").append(".").append(sn).toString();
				
				//DS8000 Storage Device
				boxIDToQuery[2] = new StringBuffer().append("DS8000").append(ESSECConstants.stringSeparator()).append(ESSECConstants.deviceBoxConstant()).append(ESSECConstants.stringSeparator()).append("2107").append(".").append(sn).toString();
				logger.debug("PathEndPointDetails.updateWWNN()", boxIDToQuery[0] + ", " + boxIDToQuery[1] + ", " + boxIDToQuery[2]);
				// The same parameter key takes either a String array or a single String, depending
				// on the branch.
				parms.put("elementID", boxIDToQuery);
			} else {
				logger.debug("PathEndPointDetails.updateWWNN()", "boxID = " + boxID );
				parms.put("elementID", boxID);
			}
			
			try {
				
				eleResult = getClient().getECMgr().getElement(parms);
			
			} catch (Exception ex) {
				logger.error("PathEndPointDetails.updateWWNN()", "Unable to query the element catalog for information.", ex);
				return false;
			}
			
			if(eleResult.getResultType() != 0)
			{
				logger.error("PathEndPointDetails.updateWWNN()", "Found result of: " + eleResult.toString(MessageProvider.getProviderName(eleResult)));
				return false;
			} else if(eleResult.getEntities().length == 0) {
				logger.error("PathEndPointDetails.updateWWNN()", "No entities were found - thus no element can exist in the element catalog for " + boxID);
				return false;
			} else {

				// Only the first returned entity is used, so when several candidates match, the
				// catalog's order decides which device is chosen.
				Element ele = (Element)eleResult.getEntities()[0];
				this.wwnn 	= ele.getNickname();
				logger.debug("PathEndPointDetails.updateWWNN()", "Set wwnn for " + ele.getElementID() + " to " + this.wwnn);
				
				// When the catalog returns a different device id with the same serial, typically
				// after an UNKNOWN-type query, lssid is rebuilt to point at that device so the
				// SSID lookup and getBoxName use it.
				if((!ele.getElementID().equalsIgnoreCase(boxID)) && (ElementIdUtils.getDeviceSerialNumber(boxID).equalsIgnoreCase(ElementIdUtils.getDeviceSerialNumber(ele.getElementID()))))
				{
					logger.info("PathEndPointDetails.updateWWNN()", "Now updating the lssid information for the specified lssid: oldlssid = " + this.lssid  + ", new box info = " +ele.getElementID());
					// The rebuilt id keeps parts 0 and 2 of the returned element id, skipping part
					// 1, and then appends the LSS constant and the LSS number.
					String[] newParts = ele.getElementID().split(ESSECConstants.stringSeparator());
					StringBuffer newLssID = new StringBuffer(newParts[0]).append(ESSECConstants.stringSeparator());
					newLssID.append(newParts[2]).append(ESSECConstants.stringSeparator()).append(ESSECConstants.lssConstant());
					newLssID.append(ESSECConstants.stringSeparator());
					// The LSS number is read from the old lssid before it is replaced, and is
					// written in lowercase hex padded to two digits, unlike the uppercase form in
					// the constructor.
					String hexNum = Integer.toHexString(ElementIdUtils.getLssNum(this.lssid));
					if(hexNum.length() < 2)
					{
						hexNum = new StringBuffer().append("0").append(hexNum).toString();
					}
					newLssID.append(hexNum);
					logger.info("PathEndPointDetails.updateWWNN()", "New lssid = " + newLssID);
					this.lssid = newLssID.toString();
				}
				
				return true;
			}
		}
		
		/**
		 * Queries the catalog for the current lssid and takes the SSID from the element's
		 * nickname.
		 */
		private boolean updateSSID()
		{
			Hashtable parms = new Hashtable();
			parms.put("elementID", this.lssid);
			ElementCatalogResult eleResult = null;
			try {
				
				eleResult = getClient().getECMgr().getElement(parms);
			
			} catch (Exception ex) {
				logger.error("PathEndPointDetails.updateSSID()", "Unable to query the element catalog for information.", ex);
				return false;
			}
			
			if(eleResult.getResultType() != 0)
			{
				logger.error("PathEndPointDetails.updateSSID()", "Found result of: " + eleResult.toString(MessageProvider.getProviderName(eleResult)));
				return false;
			} else if(eleResult.getEntities().length == 0) {
				logger.error("PathEndPointDetails.updateSSID()", "No entities were found - thus no element can exist in the element catalog for " + this.lssid);
				return false;
			} else {
				Element ele = (Element)eleResult.getEntities()[0];
				// The nickname must be a decimal integer; otherwise NumberFormatException leaves
				// this method, because the try covers only the query, and it reaches the catch of
				// the calling operation.
				this.ssid = Integer.parseInt(ele.getNickname());
				return true;
			}
		}

		public String getLssid() {
			return this.lssid;
		}
		
		/**
		 * Derived from the current lssid, so it reflects any rewrite made by updateWWNN.
		 */
		public String getBoxName()
		{
			return ElementIdUtils.getBoxName(this.lssid);
		}
		
		public int getSsid() {
			return ssid;
		}

		public boolean didSuccessfullyFindDetails()
		{
			return this.successfullyFoundDetails;
		}
		
		public String getWwnn() {
			return wwnn;
		}	
		
	}
	
	/**
	 * Builds "<srcLss>.<ports>-><tgtLss>.<ports>" with each port formatted by ESSPath.toHexString,
	 * e.g. "S.p1, p2->T.q1, q2"; srcPorts must be non-null.
	 */
	private String getPathStringForMessage()
	{
		StringBuffer res = new StringBuffer();
		
		res.append(this.srcLss).append(".");
		for(int i=0; i < this.srcPorts.length; i++)
		{
			if(i != 0)
			{
				res.append(", ");
			}
			res.append(ESSPath.toHexString(this.srcPorts[i]));
		}
		res.append("->");
		
		res.append(this.tgtLss).append(".");
		// The target loop is bounded by srcPorts.length, so it assumes tgtPorts has at least as
		// many entries as srcPorts.
		for(int i=0; i < this.srcPorts.length; i++)
		{
			if(i != 0)
			{
				res.append(", ");
			}
			res.append(ESSPath.toHexString(this.tgtPorts[i]));
		}

		return res.toString();
	}
	
	/**
	 * Formats a path for logging, with its ports as lowercase hex, e.g. "[0x10, 0x11]", followed
	 * by the WWNNs and SSIDs.
	 */
	private String pathToPrettyString(ESSPathIdentification path)
	{
		StringBuffer srcPorts = new StringBuffer("[");
		StringBuffer tgtPorts = new StringBuffer("[");
		
		// Target ports are indexed by the source port count, so the two arrays must be the same
		// length.
		for(int i=0; i < path.getPathSourcePorts().length; i++)
		{
			if(i != 0)
			{
				srcPorts.append(", ");
				tgtPorts.append(", ");
			}
			
			srcPorts.append("0x").append(Integer.toHexString(path.getPathSourcePorts()[i]));
			tgtPorts.append("0x").append(Integer.toHexString(path.getPathTargetPorts()[i]));
		}
		srcPorts.append("]");
		tgtPorts.append("]");
		
		StringBuffer res = new StringBuffer();
		res.append(path).append(", srcPorts = ").append(srcPorts).append(", tgtPorts = ").append(tgtPorts);
		res.append(", srcWWNN = ").append(path.getSourceWWNN());
		res.append(", tgtWWNN = ").append(path.getTargetWWNN());
		res.append(", srcSSID = ").append(path.getSourceSSID());
		res.append(", tgtSSID = ").append(path.getTargetSSID());
		
		return res.toString();
	}
	

	
	/**
	 * One source-to-target port pairing; equality and hashing use only the two ports, so the
	 * autogen flag never affects contains or remove.
	 */
	private class PortPair
	{
		int srcPort = 0;
		int tgtPort = 0;
		boolean autogen = false;
		
		public PortPair(int srcPort, int tgtPort)
		{
			this(srcPort,tgtPort, false);
		}
		public PortPair(int srcPort, int tgtPort, boolean autogenerated)
		{
			this.srcPort = srcPort;
			this.tgtPort = tgtPort;
			this.autogen = autogenerated;
		}
		
		/**
		 * Hashes the toString form, which holds only the two ports, so it agrees with equals.
		 */
		public int hashCode()
		{
			return toString().hashCode();
		}
		public boolean equals(Object obj)
		{
			if(!(obj instanceof PortPair))
			{
				return false;
			}
			PortPair pp = (PortPair)obj;
			return ((this.srcPort == pp.srcPort) && (this.tgtPort == pp.tgtPort));
		}
		/**
		 * Example: ports 16 and 32 give "0x10:0x20".
		 */
		public String toString()
		{
			StringBuffer buff = new StringBuffer();
			buff.append("0x").append(Integer.toHexString(this.srcPort).toUpperCase());
			buff.append(":");
			buff.append("0x").append(Integer.toHexString(this.tgtPort).toUpperCase());
			return buff.toString();

		}
	}
	
	
	/**
	 * Returns the path's existing pairs minus the requested ones; requested pairs that are not on
	 * the path are ignored.
	 */
	private List getListOfPortsDefinedAfterRemoveCommand(ESSPathIdentification currentPathConfig, int[] portsToBeRemoved_source, int[] portsToBeRemoved_target)
	{
		List portsToBeRemoved = getPortPairList(portsToBeRemoved_source, portsToBeRemoved_target, null);
		List actualPortsFound = getPortPairList(currentPathConfig.getPathSourcePorts(), currentPathConfig.getPathTargetPorts(), currentPathConfig.getAutoGenerated());
		
		
		//Remove ports from the ports found list that we don't want to use anymore
		for(Iterator itty = portsToBeRemoved.iterator(); itty.hasNext(); )
		{
			// List.remove(Object) drops only the first equal pair, matched on the port numbers
			// alone.
			actualPortsFound.remove(itty.next());
		}
		
		return actualPortsFound;
	}

	/**
	 * Returns the existing pairs followed by any requested pairs not already present, so existing
	 * pairs keep their order and autogen flags.
	 */
	private List getListOfPortsDefinedAfterEstablishCommand(ESSPathIdentification currentPathConfig, int[] portsToBeEstablished_source, int[] portsToBeEstablished_target)
	{
		List portsToBeEstablished = getPortPairList(portsToBeEstablished_source, portsToBeEstablished_target, null);
		List actualPortsFound = getPortPairList(currentPathConfig.getPathSourcePorts(), currentPathConfig.getPathTargetPorts(), currentPathConfig.getAutoGenerated());
		
		
		//Add in port pairs to the list of ports found - but only if the ports don't already exist,
		// because if they do, we don't want to readd them...
		PortPair prt1;
		// Example: existing [0x10:0x20] and requested [0x10:0x20, 0x11:0x21] give [0x10:0x20,
		// 0x11:0x21]; the duplicate is skipped.
		for(Iterator itty = portsToBeEstablished.iterator(); itty.hasNext(); )
		{
			prt1 = (PortPair)itty.next();
			if(!actualPortsFound.contains(prt1))
			{
				actualPortsFound.add(prt1);
			}
		}
		
		return actualPortsFound;
	}
	
	
	/**
	 * Zips parallel arrays into PortPair objects; target_port, and autogen when given, must be at
	 * least as long as source_port, and source_port must be non-null.
	 */
	private List getPortPairList(int[] source_port, int[] target_port, boolean[] autogen)
	{
		ArrayList ports = new ArrayList(source_port.length);
		
		for(int i=0; i < source_port.length; i++)
		{
			// A null autogen array gives every pair autogen false, which is how requested ports
			// are built.
			if(autogen != null)
			{
				ports.add(new PortPair(source_port[i], target_port[i], autogen[i]));
			} else {
				ports.add(new PortPair(source_port[i], target_port[i]));
			}
			
		}
		
		return ports;
	}
	

	static Class essPathClass;
	 /** Creates a class object for the class with the specified name. */
    static Class loadClass(String name) {
        // Turns a missing class into the unchecked NoClassDefFoundError, with the
        // ClassNotFoundException kept as its cause, so callers need not handle the checked
        // exception.
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    } 

}
