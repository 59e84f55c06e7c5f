package com.ibm.storage.fcm.gendev.api;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

/**
 * A class to represent the capabilities of a specific storage device.
 * <br> All capabilities are kept as strings and string lists.
 * 
 * <br> The object has getters and setters for the mandatory capabilities, which transparently translate between 
 * the real data type and the string(s) kept for each capability.
 * However users of the class can feel free to do the translation themselves.
 */

public class Capabilities {
		
	// the Map used to store all the capability items as Strings
	private LinkedHashMap<String, List<String>> mCapabilities = new LinkedHashMap<String, List<String>>();

	// *********************************** Start of KEYs for the mandatory Capabilities **************************
	// .......................................................................................................
	// the keys for the mandatory capabilities (checkCompleteness() finds them by their "CAPKEY_" prefix)
	private static final String CAPKEY_USABILITY_STATES = "USABILITY_STATES";
	/**
	 * Values of these constants are the stored map keys; changing one breaks data stored under the
	 * old key. Every static String field whose name starts with "CAPKEY_" is a mandatory key for
	 * checkCompleteness(), so adding or renaming such a field changes what counts as complete.
	 */
	private static final String CAPKEY_TARGET_VOLUME_PREDEFINITION = "TARGET_VOLUME_PREDEFINITION";
	private static final String CAPKEY_CONSISTENCY_GROUP_SUPPORT = "CONSISTENCY_GROUP_SUPPORT";
	private static final String CAPKEY_MAX_NUMBER_OF_SNAPSHOTS = "MAX_NUMBER_OF_SNAPSHOTS";
	private static final String CAPKEY_MOUNT_OPTIONS = "MOUNT_OPTIONS";

	// for device info:
	private static final String CAPKEY_STORAGE_VENDOR = "STORAGE_VENDOR";
	/**
	 * The four device info keys are mandatory as well; setDeviceInfo() always writes all four
	 * together.
	 */
	private static final String CAPKEY_STORAGE_MODEL = "STORAGE_MODEL";
	private static final String CAPKEY_STORAGE_FIRMWARE_VERSION = "STORAGE_FIRMWARE_VERSION";
	private static final String CAPKEY_STORAGE_INTERFACE_VERSION = "STORAGE_INTERFACE_VERSION";

	// for adapter 
	private static final String CAPKEY_ADAPTER_VERSION = "ADAPTER_VERSION";
	// .......................................................................................................
	// ...........................................................................................
	// For yes / no
	private static final String CAPVAL_YES = "YES";
	/**
	 * getConsistencyGroupSupport() accepts only these exact, case-sensitive strings, so "yes" or
	 * "Yes" make it throw.
	 */
	private static final String CAPVAL_NO = "NO";
	
    // **********************************************************************************************************
	// *****************************             enums for some capabilities                    *****************************
	
	public enum TargetVolumePredefinition { REQUIRED, OPTIONAL, NA };
	
	/**
	 * Enum names are stored through toString() and read back through valueOf(), so renaming a
	 * constant makes stored strings with the old name unreadable.
	 */
	public enum MountOption {
		READ_ONLY,
		WRITEABLE_NONPERSISTENT,
		WRITEABLE_NONPERSISTENT_DEDICATED_COPY,
		WRITEABLE_PERSISTENT,
		INDEPENDENT_CLONE
	}
	
	//  among the capabilities there is a set of device attributes, which we added as a separate (sub)class: 
	public static class DeviceInfo {
		private String mVendor;
		private String mModel;
		private String mFirmwareVersion;
		private String mInterfaceVersion;
		/**
		 * The interface version comes before the firmware version here, unlike the field order;
		 * getDeviceInfo() passes its arguments in this order.
		 */
		public DeviceInfo (String vendor, String model, String interfaceVersion, String firmwareVersion) {
			mVendor = vendor;
			mModel = model;
			mFirmwareVersion = firmwareVersion;
			mInterfaceVersion = interfaceVersion;
		};	
		public String getVendor() {return mVendor;};
		public String getModel() {return mModel;};
		public String getFirmwareVersion() {return mFirmwareVersion;};
		public String getInterfaceVersion() {return mInterfaceVersion;};
	}
	
	// similarly a class to represent a (4-level) version
	//  sequence: version, release, modification level, fixpack level (from left to right)
	public static class Version
	{
		private int mVersion;
		private int mRelease;
		private int mModificationLevel;
		private int mFixpackLevel;

		public Version(int version, int release, int modification, int fixpack) {
			mVersion = version;
			mRelease = release;
			mModificationLevel = modification;
			mFixpackLevel = fixpack;
		}
		
		/**
		 * Create a Version object describing a version consisting of four levels (one of which could be 0).
		 * The string representation of this object will consist of the four levels separated by dots.
		 * 
		 * @param version is a string representing a version consisting of four levels (version/release/modification/fixpack)
		 * @throws NumberFormatException if the string does not match the expected format of 4 dot separated numbers
		 */
		public Version(String version)  
		{
			// verify that the format is OK
			if(!version.matches("^\\d+\\.\\d+\\.\\d+\\.\\d+$"))
				throw new NumberFormatException();
			
			Scanner scanner = new Scanner(version).useDelimiter("\\.");
			mVersion = scanner.nextInt();
			mRelease = scanner.nextInt();
			mModificationLevel = scanner.nextInt();
			mFixpackLevel = scanner.nextInt();
		}
		
		@Override
		public String toString() {
			StringBuilder versionB = new StringBuilder();
			versionB.append(String.valueOf(mVersion));
			versionB.append(".");
			versionB.append(String.valueOf(mRelease));
			versionB.append(".");
			versionB.append(String.valueOf(mModificationLevel));
			versionB.append(".");
			versionB.append(String.valueOf(mFixpackLevel));
			
			return versionB.toString();
		}

		public int getVersion() {return mVersion;};
		public int getRelease() {return mRelease;};
		public int getModificationLevel() {return mModificationLevel;};
		public int getFixpackLevel() {return mFixpackLevel;};
		
		/**
		 * Test if this version is newer than the specified "other" version by comparing the
		 * version, release, modification and fixpack levels in that order.
		 * 
		 * @param otherVersion
		 * @return  true when this version is "larger" than the other version.
		 */
		public boolean isNewerThan(Version otherVersion) {
			if(mVersion < otherVersion.getVersion()) return false;
			if(mVersion > otherVersion.getVersion()) return true;
			if(mRelease < otherVersion.getRelease()) return false;
			if(mRelease > otherVersion.getRelease()) return true;
			if(mModificationLevel < otherVersion.getModificationLevel()) return false;
			if(mModificationLevel > otherVersion.getModificationLevel()) return true;
			if(mFixpackLevel < otherVersion.getFixpackLevel()) return false;
			if(mFixpackLevel > otherVersion.getFixpackLevel()) return true;
			
			
			return false;  // (all were equal? then this version is not newer than the other - they are just equal)
		}
		
		/**
		 * Test if this version is newer than or equal to the specified "other" version.
		 * 
		 * @param otherVersion
		 * @return  true when this version is "larger" than or equal to the other version.
		 */
		public boolean isEqualOrNewerThan(Version otherVersion) {
			// Equal versions return true here; isNewerThan() alone would return false for them.
			return equals(otherVersion) ? true : this.isNewerThan(otherVersion);
		}
		

		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// Comparing runtime classes means a subclass instance never equals a plain Version.
			if (getClass() != obj.getClass())
				return false;
			Version other = (Version) obj;
			if (mFixpackLevel != other.mFixpackLevel)
				return false;
			if (mModificationLevel != other.mModificationLevel)
				return false;
			if (mRelease != other.mRelease)
				return false;
			if (mVersion != other.mVersion)
				return false;
			return true;
		}
		
	};

	
	//////////////////////////////////////////////////////
	//////////    Access to the Capabilities
	
	/**
	 * Get the names of all available capabilities;
	 * this can be used for access of non-mandatory capabilities
	 * 
	 * @return the set of capability names
	 */
	
	public Set<String> getKeys() {return mCapabilities.keySet();}
	
	/**
	 * Find out if there is a capabilities with a certain (case-sensitive) name
	 * @param key name of the capability
	 * @return true if such a capability exists
	 */
	
	public boolean hasCapability(String key) {return mCapabilities.containsKey(key);}
	
	
	/**
	 * Get the list of string values for a capability id.
	 * All data are kept as strings. Strings for boolean are "YES" and "NO".
	 * 
	 * @param key is the name (identification) of the required capability
	 * @return a List of Strings as value for the id or NULL, if the id is not found.
	 */
	public List<String>getCapability(String key) {
		// The stored list itself is returned, so changes made through it alter this object. Lists
		// written by the single-value setter have a fixed size.
		return mCapabilities.get(key); 
	};
	/**
	 * Get the single string value for an capability id (convenience - avoids subscripting the first element).
	 * All data are kept as strings. Strings for boolean are "YES" and "NO".
	 * 
	 * @param key is the name (identification) of the required capability
	 * @throws IllegalArgumentException is thrown when the capability does not exist or has not exactly one value
	 */

	public String getCapabilitySingleValue(String key) {
		List<String> values = getCapability(key); 
		// An empty list or a list with two or more values fails here. MOUNT_OPTIONS, which holds
		// one entry per option set, can only be read through getMountOptions().
		if(null == values || 1 != values.size())
			throw new IllegalArgumentException("The key '" + key + "' does not identify a valid single value capability."); 
		return values.get(0);
	} 
	
	/**
	 * Add a capability with the specified values; when a capability already exists with the specified name, 
	 * it is replaced with this new definition.
	 * 
	 * @param id  - name for the capability
	 * @param values - list of values for the capability (kept as String)
	 */
	public void setCapability(String id, List<String> values) {mCapabilities.put(id, values);}
	
	/**
	 *  Convenience wrapper for capabilities with just one value;
	 *  stores the value as the single entry of a List.
	 *  
	 * @param id
	 * @param value
	 */
	public void setCapability(String id, String value) {mCapabilities.put(id, Arrays.asList(value));}
	
	/**
	 * Verify that all mandatory capabilities are present by checking that the keys 
	 * of all defined capabilities are present.
	 * 
	 *  @return list of missing keys (empty if all keys were found)
	 */
	public LinkedList<String>checkCompleteness() {

		LinkedList<String> missingKeys = new LinkedList();  // returned result
		
		// getDeclaredFields() covers only fields declared by the runtime class, so a subclass
		// instance does not scan the CAPKEY_ constants of this class. Declaration order is not
		// specified, so the order of the result is not fixed.
		Field[] fields = this.getClass().getDeclaredFields();
		for(Field theField:fields) {
			String fieldName = theField.getName();          // id of the field 
			// is it one of the ones which define mandatory keys?
			if(fieldName.startsWith("CAPKEY_") && theField.getType() == String.class)  {
				// get the value of this field
				try {
					// The null instance works because the key fields are static. Private fields of
					// this class can be read from its own code without setAccessible().
					String fieldValue = (String)theField.get(null);
					// verify that a capability stored under this name
					if(!hasCapability(fieldValue))
						missingKeys.add(fieldValue);
				} catch (IllegalArgumentException | IllegalAccessException e) {
					// A field that cannot be read is not added to missingKeys, so it is never
					// reported as missing.
					; //  can't really happen; fail silently; but keep IDE from showing warnings
				}
			}
		}
		
		return missingKeys;
	}


	
	//////////////////////////////////////////////////////
	//////////    Access to the Mandatory Capabilities as predefined objects
	
	public void setDeviceInfo(DeviceInfo devInfo) {
		// Each value is stored as a one-element list. A null value is stored as [null] and still
		// counts as present in checkCompleteness().
		setCapability(CAPKEY_STORAGE_VENDOR, devInfo.getVendor());
		setCapability(CAPKEY_STORAGE_MODEL, devInfo.getModel());
		setCapability(CAPKEY_STORAGE_INTERFACE_VERSION, devInfo.getInterfaceVersion());
		setCapability(CAPKEY_STORAGE_FIRMWARE_VERSION, devInfo.getFirmwareVersion());
	}
	
	public DeviceInfo getDeviceInfo() {
		// Throws IllegalArgumentException if any of the four keys is missing or does not hold
		// exactly one value.
		return new DeviceInfo(
				getCapabilitySingleValue(CAPKEY_STORAGE_VENDOR),
				getCapabilitySingleValue(CAPKEY_STORAGE_MODEL),
				getCapabilitySingleValue(CAPKEY_STORAGE_INTERFACE_VERSION),
				getCapabilitySingleValue(CAPKEY_STORAGE_FIRMWARE_VERSION)
				);
	}
	
	public void setAdapterVersion(Version adapterVersion) {setCapability(CAPKEY_ADAPTER_VERSION, adapterVersion.toString());}
	/**
	 * Throws NumberFormatException if the stored string is not four dot-separated numbers.
	 */
	public Version getAdapterVersion() {return new Version(getCapabilitySingleValue((CAPKEY_ADAPTER_VERSION)));}
	
	
	public void setMaximumNumberOfSnapshots(int maxNumOfSnapshots) {
		setCapability(CAPKEY_MAX_NUMBER_OF_SNAPSHOTS, String.valueOf(maxNumOfSnapshots));
	};
	public int getMaximumNumberOfSnapshots() {
		// parseInt() throws NumberFormatException on a stored value that is not an integer.
		return Integer.parseInt(getCapabilitySingleValue(CAPKEY_MAX_NUMBER_OF_SNAPSHOTS));
	};
	
	public void setConsistencyGroupSupport(boolean supported) {
		setCapability(CAPKEY_CONSISTENCY_GROUP_SUPPORT, supported ? CAPVAL_YES : CAPVAL_NO);
	}
	public boolean getConsistencyGroupSupport() {
		String value = getCapabilitySingleValue(CAPKEY_CONSISTENCY_GROUP_SUPPORT);
		if(value.equals(CAPVAL_NO)) return false;
		else if(value.equals(CAPVAL_YES)) return true;
		else throw new IllegalArgumentException( "Capability '" + CAPKEY_CONSISTENCY_GROUP_SUPPORT + " has an illegal value: " + value);
	}
	
	/**
	 * Set the snapshot usability states of the Vendor device as a comma separated list of the
	 * UsabilityState enum names.
	 * @param usabilityStates
	 */
	public void setUsabilityStates(Snapshot.UsabilityState[] usabilityStates) {
		if(usabilityStates.length < 1) throw new IllegalArgumentException("Empty array - must specify at least one usability state");
		// Stored as a single comma-joined string, for example {A, B} gives "A,B", not as a list of
		// values.
		StringBuilder states = new StringBuilder();
		for(Snapshot.UsabilityState state:usabilityStates) {
			if(states.length() != 0) states.append(",");
			states.append(state.toString());
		}
		setCapability(CAPKEY_USABILITY_STATES, states.toString());
	};
	
	public Snapshot.UsabilityState[] getUsabilityStates() {
		String statesList = getCapabilitySingleValue(CAPKEY_USABILITY_STATES);
		// No trimming takes place, so a stored "A, B" makes valueOf(" B") throw
		// IllegalArgumentException. Unknown names throw the same exception.
		Scanner scanner = new Scanner(statesList).useDelimiter(",");
		LinkedList<Snapshot.UsabilityState> states = new LinkedList<Snapshot.UsabilityState>();  
		while(scanner.hasNext()) states.add(Snapshot.UsabilityState.valueOf(scanner.next()));
		
		return states.toArray(new Snapshot.UsabilityState[states.size()]);
	}
	
	
	public void setTargetVolumePredefinition(TargetVolumePredefinition option) {
		setCapability(CAPKEY_TARGET_VOLUME_PREDEFINITION, option.toString());
	}
	
	public TargetVolumePredefinition getTargetVolumePredefinition() { 
		return TargetVolumePredefinition.valueOf(getCapabilitySingleValue(CAPKEY_TARGET_VOLUME_PREDEFINITION));
	}
	/**
	 * Set the mount options of the Vendor device into capabilities as a list of (alternative) option sets.
	 * 
	 * @param mountOptions
	 */
	public void setMountOptions(MountOption[][] mountOptions) {
		// we implement this as a list of 1 or more Strings (alternatives) where each of them
		// is a comma separated list of mount option keywords
		if(mountOptions.length < 1 || mountOptions[0].length  < 1) throw new IllegalArgumentException("Empty array - must specify at least one mount option");
		// Only the first option set is checked for emptiness. A later empty set is stored as ""
		// and reads back as an empty inner array.
		LinkedList<String> mountOptionSets = new LinkedList<String>();
		for(MountOption[] optionset:mountOptions) {
			StringBuilder options = new StringBuilder();
			for(MountOption option:optionset) {
				if(options.length() != 0) options.append(",");
				options.append(option.toString());
			}
			// For example, {{READ_ONLY}, {WRITEABLE_PERSISTENT, INDEPENDENT_CLONE}} is stored as
			// ["READ_ONLY", "WRITEABLE_PERSISTENT,INDEPENDENT_CLONE"].
			mountOptionSets.add(options.toString());
		}
		
		setCapability(CAPKEY_MOUNT_OPTIONS, mountOptionSets);
	};
	
	
	/**
	 * Return the list of mount options allowed by the adapter/device.
	 * @return an array presenting an array each element of which defines the mount options to
	 * be specified when mounting the snapshot volume.
	 */
	public MountOption[][] getMountOptions() {
		List<String> optionSets = getCapability(CAPKEY_MOUNT_OPTIONS);
		if(null == optionSets)
			throw new IllegalArgumentException("The key '" + CAPKEY_MOUNT_OPTIONS + "' does not identify a valid capability.");
		// There is one outer element per stored string, in stored order, which mirrors
		// setMountOptions().
		MountOption[][] result = new MountOption[optionSets.size()][];
		int index = 0;
		for(String set:optionSets) {
			Scanner scanner = new Scanner(set).useDelimiter(",");
			LinkedList<MountOption> options = new LinkedList<MountOption>();  
			while(scanner.hasNext()) options.add(MountOption.valueOf(scanner.next()));
			
			result[index++] = options.toArray(new MountOption[options.size()]);
		}
		
	   return result;
	}
	
	//////////////////////////////////////////////////////
	//////////    General Access / Conversion Methods
	
	/** 
	 * Return a single string representing all capabilities. 
	 */
	@Override
	public String toString() {return mCapabilities.toString();}
}
