/*
 * Maps five fixed profile keys, PROF1_NAME to PROF5_NAME, to names and descriptions read from a
 * resource bundle. initPredefinedProfiles must run first; until then every lookup returns null and
 * nothing is changed. updatePredefinedProfile(s) turn workload profiles named by a key into clones
 * carrying the bundle's name and description, and updatePredefinedProfileName(s) map a bundle name
 * back to its key. The array methods update entries in place and leave unmatched entries as they
 * were.
 */
package com.ibm.storage.mdm.cli.pm.utilities;

import com.ibm.storage.mdm.pm.data.WorkloadProfileData;

import java.util.PropertyResourceBundle;

public class LUNProfiles {

	private static LUNPredefinedProfile[] profiles = null;

	public static void initPredefinedProfiles(PropertyResourceBundle r){
		// The array is allocated before the bundle is read, so if a getString throws, that slot
		// and all later ones stay null and the exception is only printed.
		profiles = new LUNPredefinedProfile[5] ;
		try{

		profiles[0] = new LUNPredefinedProfile("PROF1_NAME", r.getString("PROF1_NAME"), r.getString("PROF1_DESC"));
		profiles[1] = new LUNPredefinedProfile("PROF2_NAME", r.getString("PROF2_NAME"), r.getString("PROF2_DESC"));
		profiles[2] = new LUNPredefinedProfile("PROF3_NAME", r.getString("PROF3_NAME"), r.getString("PROF3_DESC"));
		profiles[3] = new LUNPredefinedProfile("PROF4_NAME", r.getString("PROF4_NAME"), r.getString("PROF4_DESC"));
		profiles[4] = new LUNPredefinedProfile("PROF5_NAME", r.getString("PROF5_NAME"), r.getString("PROF5_DESC"));

		}catch (Exception e){
 			 e.printStackTrace();
		}

	}


	/**
	 * Linear search over the bundle names; equals is called on name, so name must not be null.
	 */
	private static LUNPredefinedProfile getPredefinedProfileByLocalName(String name){
		if (profiles==null) return null;

		for (int i=0; i<profiles.length;i++){
			if(name.equals(profiles[i].getName())){
				return profiles[i];
			}
		}

		return null;
	}


	/**
	 * Same search, but against the fixed keys: "PROF2_NAME" returns the second entry.
	 */
	private static LUNPredefinedProfile getPredefinedProfileByRemoteName(String name){
		if (profiles==null) return null;

		for (int i=0; i<profiles.length;i++){
			if(name.equals(profiles[i].getPredefinedName())){
				return profiles[i];
			}
		}

		return null;
	}



	public static WorkloadProfileData updatePredefinedProfile(WorkloadProfileData wpdata){
		String newName=null;
		String newDescription=null;

		LUNPredefinedProfile lp = LUNProfiles.getPredefinedProfileByRemoteName(wpdata.getName());

		if (lp!=null) {
			// The caller's object keeps its key name, and only the copy receives the bundle text.
			WorkloadProfileData returnProfile = (WorkloadProfileData)wpdata.clone();

			returnProfile.setName(lp.getName());
			returnProfile.setDescription(lp.getDescription());
			return returnProfile;
		}
			// Null means the name is not a predefined key.
			return null;
	}



	public static void updatePredefinedProfiles(WorkloadProfileData[] wpdata){
		WorkloadProfileData tmpWP = null;
		for (int i=0; i<wpdata.length;i++){
			tmpWP = updatePredefinedProfile(wpdata[i]);

			if (tmpWP!=null){
				// Only matched entries are replaced, so the other elements stay the caller's own
				// objects.
				wpdata[i]=tmpWP;
			}
		}

	}


	/**
	 * Reverse of updatePredefinedProfile: a bundle name gives back its fixed key, for example
	 * "PROF1_NAME".
	 */
	public static String updatePredefinedProfileName(String originalTypeName){
		LUNPredefinedProfile lp = LUNProfiles.getPredefinedProfileByLocalName(originalTypeName);
		if (lp!=null){
			return lp.getPredefinedName();
		}else{
			return null;
		}
	}


	public static void updatePredefinedProfileNames(String[] originalTypeName){
		String tmpWP = null;
		for (int i=0; i<originalTypeName.length;i++){
			tmpWP = updatePredefinedProfileName(originalTypeName[i]);
			if (tmpWP!=null){
				originalTypeName[i]=tmpWP;
			}
		}

	}
}
