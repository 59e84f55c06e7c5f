/*
 * Connects to the management server, finds the storage unit and extent pool named by the two
 * script arguments, and prints command lines that would recreate that pool's repository as it now
 * stands. It prints an mksestg line for the repository, then volume-creation lines for the volumes
 * of the virtual rank tied to the repository's first auxiliary volume. It then prints mkaliasvol
 * lines for CKD or chvolgrp lines for FB, and comment lines naming FlashCopy pairs that touch
 * those volumes. printVolumeList drives getVolumeSet and matchesSet to fold runs of like volumes
 * into one ranged command. runScript returns 1 when a resource cannot be found and 2 for bad
 * arguments or a failed query.
 */
package com.ibm.storage.ess.ni.scripts;

import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIVirtualRank;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorageAdvisor;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390Extended;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockMap;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NIGetRepositoryRecoveryScript extends NIScript {
	/**
	 * FlashCopy resource pairs already printed, compared with equals. The list is created on first
	 * use and kept for the life of the instance, so each pair is printed once.
	 */
	private List usedPairs;
	
	public NIGetRepositoryRecoveryScript(InetAddress hmc1, InetAddress hmc2,
			String username, String password) throws Exception {
		super(hmc1, hmc2, username, password);
	}

	/**
	 * Needs at least two arguments: the first must contain the fixed marker text, and the second
	 * must contain a 'p' or 'P' in either case. Output is written to standard out in sections, and
	 * the first failed lookup or query stops the run with its return code.
	 */
	public int runScript() throws Exception {
		if (scriptArgs.length >= 2 && scriptArgs[0] != null && scriptArgs[1] != null &&
				scriptArgs[0].indexOf("IBM") != -1 && scriptArgs[1].toUpperCase().indexOf('P') != -1) {

			try {
				services.connect();
			} catch (NIUnavailableServerException e) {
				System.out.println("\nERROR: Server is unavailable at IP address: " + info + "\n");
				return 1;
			} catch (NIAuthenticationFailureException e) {
				System.out.println("\nERROR: Unauthorized with given username and password.\n");
				return 1;
			}

			NIESSID ess = null;
			// Only connection type 3 is handled; any other type ends the run with code 1.
			if (services.getConnectionType() == 3) {
				NIConfigQueryResult qResult = services.getDomainService().getESSs();
				for (Iterator it = qResult.getResourceList().iterator(); it.hasNext();) {
					NIESSID testEss = (NIESSID) ((NIESS) it.next()).getID();
					// The storage unit is matched by exact equality of its string form with the
					// first argument, and the first match wins.
					if (testEss.toString().equals(scriptArgs[0])) {
						ess = testEss;
						break;
					}
				}
				
				if (ess == null) {
					System.out.println("\nERROR: Could not find ESS given (" + scriptArgs[0] + ") in this Storage Plex.\n");
					return 1;
				}
			} else {
				System.out.println("\nERROR: Connection type of " + services.getConnectionType() + " not supported.\n");
				return 1;
			}
			
			// Everything after the first character of the second argument is parsed as a decimal
			// pool number, so "P12" gives extent pool 12 on the chosen unit.
			NIExtentPoolID extpoolID = new NIExtentPoolID(ess, Integer.parseInt(scriptArgs[1].substring(1)));
			
			System.out.println("##################################################");
			System.out.println("# Commands used to create repositories (ESS = " + ess + ")...");
			System.out.println("##################################################");
			
			NISefcStorageAdvisor sesa = new NISefcStorageAdvisor(services);
			// Only the first repository whose extent pool ID equals extpoolID is used; if none
			// matches, the run ends with code 1.
			List sestgList = sesa.getSefcStorage(ess, true);
			NISefcStorage sestg = null;
			for (Iterator it = sestgList.iterator(); it.hasNext();) {
				NISefcStorage testSestg = (NISefcStorage) it.next();
				if (testSestg.getExtentPoolId().equals(extpoolID)) {
					sestg = testSestg;
					break;
				}
			}

			if (sestg == null) {
				System.out.println("\nERROR: No SESTG defined for extpool: " + extpoolID + "\n");
				return 1;
			}
			
			System.out.println(sestgToCliCreateCommand(sestg));
			
			List listOfVolumeIDs = new ArrayList();

			System.out.println("##################################################");
			System.out.println("# Commands used to create volumes for repository for extpool " + extpoolID + " (ESS = " + ess + ")...");
			System.out.println("##################################################");

			NIConfigQueryResult qResult = services.getLogicalConfigurationService().getVirtualRanks(ess);
			if (!qResult.isSuccessful()) {
				System.out.println("\nERROR: Failed to query virtual ranks: " + qResult.toString() + "\n");
				return 2;
			}
			
			// Only the first auxiliary volume ID of the repository is used to find its virtual
			// rank.
			NIAuxVolumeID vrav = (NIAuxVolumeID) sestg.getVravIds().get(0);
			NIVirtualRankID vr = null;
			for (Iterator it = qResult.getResourceList().iterator(); it.hasNext();) {
				NIVirtualRank nextVR = (NIVirtualRank) it.next();
				// The virtual rank is chosen by equality of its auxiliary volume with that ID.
				if (nextVR.getAuxiliaryVolume().equals(vrav)) {
					vr = (NIVirtualRankID) nextVR.getID();
					break;
				}
			}
			
			if (vr == null) {
				System.out.println("\nERROR: Could not find Virtual Rank for VRAV: " + vrav + ".\n");
				return 1;
			}
			
			qResult = services.getLogicalConfigurationService().queryVolumes(vr);
			if (!qResult.isSuccessful()) {
				System.out.println("\nERROR: Failed to query volumeIDs from VR: " + qResult.toString() + "\n");
				return 2;
			}
			
			// The list holds volume IDs in the order the query returned them; every later section
			// filters against this list.
			listOfVolumeIDs.addAll(qResult.getResourceList());
			
			if (listOfVolumeIDs.size() == 0)
				System.out.println("# No volumes found.");

			// A volume query failure inside the grouping pass has already printed its error, so
			// only the code 2 is returned here.
			if (!printVolumeList(listOfVolumeIDs))
				return 2;
			
			// CKD repositories: recreate the alias volumes of the listed base volumes
			if (sestg.getExtentType() instanceof NIExtentTypeCKD) {
				// Alias volumes live in the same LSSs as their bases, so every volume in each
				// distinct LSS is scanned. Only aliases whose original base is in the repository
				// list get an mkaliasvol line.
				List lssIDList = getLssList(listOfVolumeIDs);
				
				for (Iterator lssIt = lssIDList.iterator(); lssIt.hasNext();) {
					NILSSID lss = (NILSSID) lssIt.next();
					
					qResult = services.getLogicalConfigurationService().getVolumes(lss);
					if (!qResult.isSuccessful() || qResult.getResourceList() == null) {
						System.out.println("\nERROR: Failed to query Volumes for LSS: " + lss + "\n");
						return 2;
					}

					List volList = qResult.getResourceList();
					
					for (Iterator volIt = volList.iterator(); volIt.hasNext();) {
						NIVolume v = (NIVolume) volIt.next();
						
						if (v.isAlias() && hasVolumeID(listOfVolumeIDs, v.getOriginalBaseVolumeID())) {
							String mkalias = aliasVolToCliCreateCommand(v.getOriginalBaseVolumeID(), (NIVolumeID) v.getID());
							System.out.println(mkalias);
						}
					}
				}
			}
			
			if (sestg.getExtentType() instanceof NIExtentTypeFB) {
				System.out.println("##################################################");
				System.out.println("# Commands used to assign volumes to volume groups (ESS = " + ess + ")...");
				System.out.println("##################################################");

				// assignVolToGrpsCommand can return an empty string when every group of a volume
				// is skipped, so the flag is set only when text was actually printed.
				boolean volGrpCommandsPrinted = false;
				for (Iterator it = listOfVolumeIDs.iterator(); it.hasNext();) {
					NIVolumeID volID = (NIVolumeID) it.next();
					
					qResult = services.getLogicalConfigurationService().getVolumeGroups(volID);
					
					if (!qResult.isSuccessful()) {
						System.out.println("\nERROR: Failed to query volume groups: " + qResult.toString() + "\n");
						return 2;
					}
					
					if (qResult.getResourceList() != null && qResult.getResourceList().size() > 0) {
						String grpCommands = assignVolToGrpsCommand(volID, qResult.getResourceList()).toString();
						System.out.print(grpCommands);
						if (grpCommands.length() > 0)
							volGrpCommandsPrinted = true;
					}
				}
				
				if (!volGrpCommandsPrinted)
					System.out.println("# No volumes in this repository assigned to volume groups.");
			}
			
			System.out.println("##################################################");
			System.out.println("# FLC relationships needed to recreate FLC (ESS = " + ess + ")...");
			System.out.println("##################################################");
			
			// Relationships are queried over the whole volume range 0000 to FFFF of the unit and
			// then filtered locally against the repository volumes.
			NICopyServicesQueryResult csqResult = services.getFlashCopyService().queryRelationship(new NIVolumeID(ess, "0000"), new NIVolumeID(ess, "FFFF"));
			if (!csqResult.isSuccessful()) {
				System.out.println("\nERROR: Failed to query FLC Relationships: " + csqResult.toString() + "\n");
				return 2;
			}
			
			if (csqResult.getRelationshipList().size() == 0)
				System.out.println("# No Flc relationships found.");
			
			for (Iterator it = csqResult.getRelationshipList().iterator(); it.hasNext();) {
				NIRelationship flc = (NIRelationship) it.next();
				boolean match = false;
				for (Iterator volIt = listOfVolumeIDs.iterator(); volIt.hasNext();) {
					NIVolumeID volID = (NIVolumeID) volIt.next();
					// A relationship is kept when either its source or its target is one of the
					// repository volumes.
					if (flc.getResourcePair().getSource().equals(volID) || flc.getResourcePair().getTarget().equals(volID)) {
						match = true;
						break;
					}
				}
				if (match) {
					String flcPair = flcRelationshipToCliCreateCommand(flc);
					// A null result means this pair was already printed.
					if (flcPair != null)
						System.out.println(flcPair);
				}
			}

			// Error paths return without disconnecting; the launcher's finally block disconnects
			// in that case.
			services.disconnect();
			return SUCCESS;
		} else {
			System.out.println("\nERROR: This script requires a dev ID and an extent pool ID as a parameter (i.e. \"IBM.2107-7506581 P0\")\n");
			return 2;
		}
	}
	
	/**
	 * Returns the distinct LSS IDs of the given volumes in first-seen order, using equals through
	 * contains to drop repeats.
	 */
	private List getLssList(List listOfVolumeIDs) {
		List lssList = new ArrayList();
		
		for (Iterator it = listOfVolumeIDs.iterator(); it.hasNext();) {
			NIVolumeID vid = (NIVolumeID) it.next();
			if (!lssList.contains(vid.getLSS()))
				lssList.add(vid.getLSS());
		}
		
		return lssList;
	}
	
	/**
	 * Linear equals search; the repository list is short enough for this to be run once per alias
	 * candidate.
	 */
	private boolean hasVolumeID(List listOfVolumeIDs, NIVolumeID vid) {
		for (Iterator it = listOfVolumeIDs.iterator(); it.hasNext();) {
			NIVolumeID test = (NIVolumeID) it.next();
			if (vid.equals(test))
				return true;
		}
		
		return false;
	}
	
	/**
	 * Consumes the list run by run. Each run holds at least one volume, so index always advances.
	 * For example, volumes 0100, 0101, 0102 and 0200 with equal capacity and data type print
	 * "0100-0102" and then "0200". An empty list prints nothing and returns true, and a null run
	 * returns false.
	 */
	private boolean printVolumeList(List listOfVolumeIDs) throws Exception {
		int index = 0;
		while (index < listOfVolumeIDs.size()) {
			List volumeSet = getVolumeSet(listOfVolumeIDs, index);
			
			if (volumeSet == null)
				return false;
			
			index += volumeSet.size();
			
			System.out.println(volSetToCliCreateCommand(volumeSet));
		}
		
		return true;
	}
	
	/**
	 * Starting at index, fetches each volume's details with its own query and keeps adding while
	 * matchesSet holds. The first volume is always taken, and the first non-matching volume ends
	 * the run without being added, so the next call queries it again. Returns null after printing
	 * the error if a query fails.
	 */
	private List getVolumeSet(List listOfVolumeIDs, int index) throws Exception {
		List volIdSublist = listOfVolumeIDs.subList(index, listOfVolumeIDs.size());
		List volumeSet = new ArrayList();

		Iterator it = volIdSublist.iterator();
		while(it.hasNext()) {
			NIVolumeID volID = (NIVolumeID) it.next();
			
			NIConfigQueryResult qResult = services.getLogicalConfigurationService().getVolumes(new NIVolumeID [] {volID});

			if (!qResult.isSuccessful()) {
				System.out.println("\nERROR: Failed to query volumes: " + qResult.toString() + "\n");
				return null;
			}
			
			NIVolume vol = (NIVolume) qResult.getResourceList().get(0);

			if (volumeSet.size() == 0 || matchesSet(vol, volumeSet)) {
				volumeSet.add(vol);
			} else {
				break;
			}
		}

		return volumeSet;
	}
	
	/**
	 * Compares the candidate with the last volume of the run, not the first. It must have the next
	 * volume number (last plus one), the same unit, the same LSS number, the same capacity and the
	 * same data type. For example, 0105 follows 0104 but not 0103, and 0200 never follows 01FF
	 * because the LSS differs.
	 */
	private boolean matchesSet(NIVolume vol, List volumeSet) {
		NIVolume setTestVol = (NIVolume) volumeSet.get(volumeSet.size() - 1);
		NIVolumeID setTestVolID = (NIVolumeID) setTestVol.getID();
		NIVolumeID volID = (NIVolumeID) vol.getID();
		
		boolean match = volID.getVolNumber() == setTestVolID.getVolNumber() + 1 &&
		           volID.getESS().equals(setTestVolID.getESS()) &&
		           volID.getLSS().getLSSNumber() == setTestVolID.getLSS().getLSSNumber() &&
		           vol.getCapacity() == setTestVol.getCapacity() &&
		           vol.getDataType().equals(setTestVol.getDataType());
		
		return match;
	}
	
	/**
	 * Builds "mkaliasvol -dev <unit> -base <base> <alias>" with both IDs in four-hex-digit form.
	 */
	private String aliasVolToCliCreateCommand(NIVolumeID baseVol, NIVolumeID aliasVol) {
		String dev = " -dev " + baseVol.getESS().toString();
		String baseVolID = " -base " + fromVolumeID(baseVol);
		String aliasVolID = " " + fromVolumeID(aliasVol);

		return "mkaliasvol" + dev + baseVolID + aliasVolID;	
	}
	
	/**
	 * Takes the unit, extent pool, name and type from the last volume of the run; matchesSet
	 * guarantees the whole run shares capacity and data type. Options are joined in the order of
	 * the final return.
	 */
	private String volSetToCliCreateCommand(List volumeSet) {
		NIVolume vol = (NIVolume) volumeSet.get(volumeSet.size() - 1);
		
		String dev = " -dev " + vol.getID().getESS().toString();
		String extpool = " -extpool P" + vol.getExtentPool().getExtentPoolNumber();
		String sam = " -sam tse";
		
		String name = "";
		if (vol.getUserName() != null && vol.getUserName().length() > 0) {
			// The text after the first '/' of the ID's string form is searched for in the user
			// name. If it is found, it is replaced with "#h", so an ID part of "0105" turns a user
			// name "db0105x" into "db#hx". Otherwise the name is used as is.
			String volIdString = vol.getID().toString();
			volIdString = volIdString.substring(volIdString.indexOf('/') + 1);
			
			int index = vol.getUserName().indexOf(volIdString);
			if (index > -1) {
				name = " -name " + vol.getUserName().substring(0, index) + "#h" + vol.getUserName().substring(index + volIdString.length()); 
			} else {
				name = " -name " + vol.getUserName(); 
			}
		}
		
		String capacity = " -cap " + vol.getCapacity();

		String volID = "";
		String startingVolID = fromVolumeID((NIVolumeID) ((NIVolume) volumeSet.get(0)).getID());
		String endingVolID = fromVolumeID((NIVolumeID) vol.getID());
		
		// A one-volume run prints a single ID; a longer run prints "first-last".
		if (startingVolID.equals(endingVolID))
			volID = " " + startingVolID;
		else
			volID = " " + startingVolID + "-" + endingVolID;
		
		String type = "";
		String mkCommand = "mkckdvol";
		String ckdType = "";
		// Both fixed-block volume types produce mkfbvol with block capacity, and every other type
		// stays mkckdvol.
		if (vol.getVolumeType() instanceof NIVolumeTypeFixedBlockBase ||
		    vol.getVolumeType() instanceof NIVolumeTypeFixedBlockMap) {
			mkCommand = "mkfbvol";
			type = " -type blocks";
			
			if (vol.getDataType() instanceof NIDataTypeBlock520Protected ||
					vol.getDataType() instanceof NIDataTypeBlock520Unprotected) {
				// Volumes with the 520-byte block data types get a comment line instead of a
				// command, and the method returns early.
				return "# - Volume" + volID + " is an iSeries volume.  Please check your config manually to determine how it will need to be recreated.";
			}
		} else {
			// A 3380 data type adds -3380 and the 3390 extended type adds -datatype 3390-A; any
			// other CKD data type adds no type option.
			if (vol.getDataType() instanceof NIDataType3380) {
				ckdType = " -3380";
			} else if (vol.getDataType() instanceof NIDataType3390Extended) {
				ckdType = " -datatype 3390-A";
			}
		}
		
		return mkCommand + dev + name + ckdType + extpool + sam + type + capacity + volID;
	}
	
	/**
	 * Formats an ID as LSS number then volume number, each in upper-case hex and zero-padded to
	 * two digits. For example, LSS 1 and volume 10 give "010A". Values of 0x100 or more would
	 * produce more than two digits for that part.
	 */
	private String fromVolumeID (NIVolumeID id) {
		StringBuffer lvnAsString = new StringBuffer();

		if (id.getLSS().getLSSNumber() < 0x10)
			lvnAsString.append('0');
		lvnAsString.append(Integer.toHexString(id.getLSS().getLSSNumber()).toUpperCase());
		if (id.getVolNumber() < 0x10)
			lvnAsString.append('0');
		lvnAsString.append(Integer.toHexString(id.getVolNumber()).toUpperCase());

		return lvnAsString.toString().toUpperCase();
	}
	
	/**
	 * Builds the mksestg line from the repository's pool and its capacity settings. Capacity is in
	 * cylinders unless the extent type is FB, in which case it is in blocks, giving for example
	 * "mksestg -dev <unit> -extpool P0 -captype blocks -repcap ... -vircap ... -repcapthreshold
	 * ...".
	 */
	private String sestgToCliCreateCommand(NISefcStorage sestg) {
		String dev = " -dev " + sestg.getExtentPoolId().getESS().toString();
		
		String extpool = " -extpool P" + sestg.getExtentPoolId().getExtentPoolNumber();
		
		String captype = " -captype cyl";
		if (sestg.getExtentType() instanceof NIExtentTypeFB)
			captype = " -captype blocks";
		
		String repcap = " -repcap " + sestg.getRepositoryCapacity();
		
		String vircap = " -vircap " + sestg.getVirtualCapacity();
		
		String repcapthreshold = " -repcapthreshold " + sestg.getRepositoryThreshold();
		
		return "mksestg" + dev + extpool + captype + repcap + vircap + repcapthreshold;
	}
	
	/**
	 * Returns one "chvolgrp ... -action add -volume XXXX V<n>" line per kept volume group, each
	 * ending in a newline. The result is an empty string when the list is null or empty or when
	 * every group is skipped; the caller prints it with print, not println.
	 */
	private Object assignVolToGrpsCommand(NIVolumeID volID, List volgrps) {
		String vol = " -volume " + fromVolumeID(volID);
		String dev = " -dev " + volID.getESS().toString();
		
		String commands = "";
		if (volgrps != null && volgrps.size() > 0) {
			for (Iterator it = volgrps.iterator(); it.hasNext();) {
				NIVolumeGroup vg = (NIVolumeGroup) it.next();
				
				int vgNum = ((NIVolumeGroupID) vg.getID()).getVolumeGroupNumber();
				
				// Volume groups 10, 20 and 30 are not printed (and not re-created).
				if (vgNum != 10 && vgNum != 20 && vgNum != 30)
					commands += "chvolgrp" + dev + " -action add" + vol + " V" + vgNum + "\n";
			}
		}
		
		return commands;	
	}
	
	/**
	 * Returns a comment line naming the pair the first time the pair is seen, and null on any
	 * later repeat, since the relationship list can name the same pair more than once.
	 */
	private String flcRelationshipToCliCreateCommand(NIRelationship flc) {
		if (usedPairs == null)
			usedPairs = new ArrayList();
		
		if (usedPairs.contains(flc.getResourcePair()))
			return null;
		
		usedPairs.add(flc.getResourcePair());
		return "# Flash Copy Pair: " + flc.getResourcePair().toString();	
	}	
}
