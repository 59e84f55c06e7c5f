/*
 * Deletes a space-efficient storage repository and every volume on its virtual rank, driven by two
 * script arguments: a device ID and an extent pool ID. After connecting, it resolves the device in
 * the plex, then finds the repository for the pool. It maps the repository's first VRAV to a
 * virtual rank and queries that rank's volumes. The volumes are deleted before the repository
 * itself, and the run stops at the first failed step.
 */
package com.ibm.storage.ess.ni.scripts;

import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIVirtualRank;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NISefcStorageConfigResult;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorageAdvisor;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Connects to this plex and discover whether a repository exists for the
 * given extpool
 * If it does, construct a list of all the volumes which assume an address in the
 * vrav associated with that SErep, and then delete those volumes as well as the SErep
 */
public class NIDeleteRepositoryFully extends NIScript{

	/** 
	 * Constructor. Any exceptions thrown by super go up through here.
	 */
	public NIDeleteRepositoryFully(InetAddress hmc1, InetAddress hmc2, String username, String password) throws Exception {
		super(hmc1, hmc2, username, password);
	}
	
	/**
	 * Returns 0 on success, 1 when a connection, device, repository or virtual rank cannot be
	 * found, and 2 for bad arguments or a failed query or delete.
	 */
	public int runScript() throws Exception { 
		// The check only looks for "IBM" in the first argument and a 'P' in either case in the
		// second, so "p3" passes as well as "P3".
		if(scriptArgs.length < 2 || scriptArgs[0] == null || scriptArgs[1] == null ||
			scriptArgs[0].indexOf("IBM") == -1 || scriptArgs[1].toUpperCase().indexOf('P') == -1) {

			System.out.println("\nERROR: This script requires a dev ID and an extent pool ID " +
						"as a parameter (i.e. \"IBM.2107-7506581 P0\")\n");
			return 2;
		}
		
		try {
			// The connect result code is ignored; only the two exceptions below end the run here.
			services.connect();
		} catch(NIUnavailableServerException nue) {
			System.out.println("\nERROR: Server is unavailable at IP address: " + info + "\n");
			return 1;
		} catch(NIAuthenticationFailureException nae) {
			System.out.println("\nERROR: Unauthorized with given username and password.\n");
			return 1;
		} 
		
		// find the given ESS (only supported for 2107 connections)
		NIESSID ess = null;
		// Only connection type 3 is handled, which the connection test script labels as the 2107
		// type.
		if(services.getConnectionType() == 3) {
			NIConfigQueryResult qResult = services.getDomainService().getESSs();
			
			Iterator it = qResult.getResourceList().iterator();
			while(it.hasNext()) {
				NIESSID testEss = (NIESSID)((NIESS)it.next()).getID();
				// Devices are matched by the text of their ID, so the argument must equal that
				// text exactly, such as "IBM.2107-7506581".
				if(testEss.toString().equals(scriptArgs[0])) {
					ess = testEss;
					break;
				}
			}
			
			if(ess == null) {
				System.out.println("\nERROR: Could not find ESS given (" + scriptArgs[0] + ") in this " +
						"Storage Plex.\n");
				return 1;
			}			
		} else {
			System.out.println("\nERROR: Connection type of " + services.getConnectionType() + " not supported.\n");
			return 1;
		}
		
		// Drops the first character and parses the rest as the pool number, so "P0" gives pool 0
		// and "P12" gives pool 12.
		NIExtentPoolID extpoolID = new NIExtentPoolID(ess, Integer.parseInt(scriptArgs[1].substring(1)));
		
		System.out.println("Querying SE Storage object...");

		NISefcStorageAdvisor sesa = new NISefcStorageAdvisor(services);
		// see if SESTG exists for extpool
		List sestgList = sesa.getSefcStorage(ess, true);
		NISefcStorage sestgChosen = null;
		Iterator it = sestgList.iterator();
		while(it.hasNext()) {
			NISefcStorage sestg = (NISefcStorage)it.next();
			// The first repository whose extent pool matches is used, and any later match is
			// ignored.
			if(sestg.getExtentPoolId().equals(extpoolID)) {
				sestgChosen = sestg;
				break;
			}
		}		
		
		if(sestgChosen == null) {
			System.out.println("\nERROR: No SESTG defined for extpool: " + extpoolID + "\n");
			return 1;
		}
		
		System.out.println("Querying Volumes associated with SE Storage...");
		
		List listOfVolumeIDs = new ArrayList();
		NIConfigQueryResult qResult;
		NIVirtualRankID vr = null;
		// find virtual rank for this se storage
		qResult = services.getLogicalConfigurationService().getVirtualRanks(ess);
		if(!qResult.isSuccessful()) {
			System.out.println("\nERROR: Failed to query virtual ranks: " + qResult.toString() + "\n");
			return 2;			
		}
		
		// Only the first VRAV of the chosen repository is used to find the virtual rank.
		NIAuxVolumeID vrav = (NIAuxVolumeID)sestgChosen.getVravIds().get(0);
		it = qResult.getResourceList().iterator();
		while(it.hasNext()) {
			NIVirtualRank nextVR = (NIVirtualRank)it.next();
			if(nextVR.getAuxiliaryVolume().equals(vrav)) {
				vr = (NIVirtualRankID)nextVR.getID();
				break;
			}
		}
		
		if(vr == null) {
			System.out.println("\nERROR: Could not find Virtual Rank for VRAV: " + vrav + ".\n");
			return 1;
		}
		
		qResult = services.getLogicalConfigurationService().queryVolumes(vr);		
		if(qResult.isSuccessful()) {
			listOfVolumeIDs.addAll(qResult.getResourceList());
		} else {
			System.out.println("\nERROR: Failed to query volumeIDs from VR: " + qResult.toString() + "\n");
			return 2;
		}

		System.out.println("Deleting the Volumes associated with the SE Storage...");
		it = listOfVolumeIDs.iterator();
		
		while(it.hasNext()) {
			NIVolumeID vid = (NIVolumeID)it.next();
			// Volumes are deleted one per call, so a failure names the exact volume, but the
			// volumes before it are already gone.
			NIConfigResult[] results = services.getLogicalConfigurationService().deleteVolumes(
				new NIVolumeID[]{vid});
			// Prints one dot per deleted volume as a progress mark.
			System.out.print(".");
			if(!results[0].isSuccessful()) {
				System.out.println("\nERROR: Failed to delete volume " + vid + ": " + results[0].toString() + "\n");
				return 2;
			}		
		}

		System.out.println();
		System.out.println("Deleting the SE Storage...");
		// The repository is deleted only after all of its volumes have been removed.
		NISefcStorageConfigResult[] results = sesa.deleteSefcStorage(new NIExtentPoolID[]{extpoolID});
		if(!results[0].isSuccessful()) {
			System.out.println("\nERROR: Failed to delete SE Storage for pool P" + 
					extpoolID.getExtentPoolNumber() + ": " + results[0].toString() + "\n");
			return 2;
		}
		
		System.out.println("SUCCESS");
		// The connection is closed only on this path, after the repository delete succeeds.
		services.disconnect();
		return 0;
	}
}
