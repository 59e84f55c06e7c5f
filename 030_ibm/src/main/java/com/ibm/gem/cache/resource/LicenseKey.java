package com.ibm.gem.cache.resource;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.reference.LicenseKeyReference;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.LinkedList;
import java.util.List;

/**
 * Object that represents a License Key resource for the Storage Image.
 */
public class LicenseKey extends DSResource implements DSDeepCloneable, IExport {
	
	private static final String CLASSNAME = LicenseKey.class.toString();
	private static final long serialVersionUID = 1L;

	// Enum values for the feature types
	public enum LicensedFeature {
		/**
		 * Codes are the hex form of the int that getEnum receives. For example, 16 (0x10) is
		 * BASE_CAPACITY and 153 (0x99) is LOCAL_ENCRYPTION. A code must be lowercase hex with no
		 * leading zeros, or it can never match.
		 */
		BASE_CAPACITY("10"),
		PAV_CAPACITY("20"),
		XRC_CAPACITY("21"),
		PPRC_CAPACITY("22"),
		METRO_MIRROR_CAPACITY("25"),
		GLOBAL_MIRROR_CAPACITY("26"),
		THREE_SITE_MGM("27"),
		FLASHCOPY_CAPACITY("23"),
		SE_FLC_CAPACITY("24"),
		XRC_INCR_RESYNC_CAPACITY("28"),
		HYPER_PAV("30"),
		HIPERF_FICON("31"),
		zOS_DISTRIBUTED_DATA_BACKUP("32"),
		ORACLE_HARD("40"),
		ENCRYPTION_AUTHORIZATION("52"),
		THIN_PROVISIONING_CAPACITY("51"),
		DATA_RELOCATION("53"),
		IO_PRIORITY_MANAGER("54"),
		ETCC("55"),
		BASE_FUNCTION_GROUP("60"),
		ZSYNERGY_FUNCTION_GROUP("61"),
		COPY_SERVICES_FUNCTION_GROUP("62"),
		COPY_SERVICES_MANAGER("63"),
		LOCAL_ENCRYPTION("99");

		private String featureType;

		LicensedFeature( String featureType ) {
			this.featureType = featureType;
		}

		public String getFeatureType() {
			return featureType;
		}	
		
		/**
		 * Returns null for any type with no entry. That includes negative values, whose hex form
		 * has eight digits.
		 */
		public static LicensedFeature getEnum( int featureType ) {
			LicensedFeature[] features = LicensedFeature.values();
			String featureTypeHexStr = Integer.toHexString( featureType );
			
			for ( int i = 0; i < features.length; i++ ) {
				if ( features[ i ].getFeatureType().equals( featureTypeHexStr ) ) {
					
					return features[ i ];
				}
			}
			return null;
		}
	}

	// Enum values for the license status
	public enum LicensedFeatureStatus {
		OFF, // key not installed
		ON, // valid key
		CAPACITY; //valid key requiring a capacity value

		public static LicensedFeatureStatus getEnum( int status ) {
			switch ( status ) {
			case 1:
				return OFF;

			case 2:
				return ON;

			case 3:
				return CAPACITY;

			default:
				return null;
			}
		}
	}

	// Enum values for the storage type
	public enum LicensedFeatureStgType {
		FB_ONLY,
		CKD_ONLY,
		ALL;

		public static LicensedFeatureStgType getEnum( int status ) {

			switch ( status ) {
			case 1:
				return FB_ONLY;

			case 2:
				return CKD_ONLY;

			case 3:
				return ALL;

			default:
				return null;
			}
		}
	}

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	
	/**
	 * formatKey also uses this to decide whether a key is already grouped. Changing it changes
	 * both the output and which keys get regrouped.
	 */
	protected static String SEPARATOR="-";

	@JSONSerializable
	public String id;
	
	@JSONSerializable
	private LicensedFeature feature;

	@JSONSerializable
	public String featureKey;

	@JSONSerializable
	public LicensedFeatureStatus featureStatus;
	
	@JSONSerializable
	public boolean enabled; //used to store if the license is active or not

	@JSONSerializable
	public double featureCapacity;

	@JSONSerializable
	public LicensedFeatureStgType featureStorageType;

	/**
	 * Status, capacity and storage type keep their field defaults here. featureCapacity is
	 * therefore 0 rather than -1, and the CSV shows 0 until update runs.
	 */
	public LicenseKey( int featureType, String key ) {
		
		setFeatureKey( key );
		feature = LicensedFeature.getEnum( featureType );
	}
	
	public LicenseKey( int featureType, int status, double capacity, int storageType, String key, long resTimestamp ) {
		
		feature = LicensedFeature.getEnum( featureType );
		//update information
		update(status, capacity, storageType, key, true, resTimestamp);
	}

	//update method for LicenseKey, updates information for any update
	//isNewKey is needed to indicate if this is new key, for the old key, should check the timestamp part
	//returns true if featureKey was modified, false otherwise
	public boolean update(int status, double capacity, int storageType, String key, boolean isNewKey, long resTimestamp) {
		
		String method = "update";
		
		//for the old key part, should check the timestamp
		if (!isNewKey) {
			//if received resTimestamp is older than this one, skip this update
			if (resTimestamp < this.getNiResource_timeStamp()) {
				// Only strictly older timestamps are discarded; equal ones go through. A discarded
				// update leaves every field untouched.
				log.logCache(CLASSNAME, method, "Discarding update to key (type : " +  getFeature().getFeatureType() +
								") with older timestamp " + Utils.getFormattedTime(resTimestamp));
				return false;
			}
		} else {
			//if this is the first time adding this key, then set the baseline info
			setBaseline_eventInfo(EventInfo.createBaselineEventInfo(resTimestamp));
		}
		
		//update the timestamp anyway
		this.setNIResource_timeStamp(resTimestamp);
		
		// Only a change in the key text counts as a modification. Changes to status, capacity or
		// storage type alone still return false. The stored key is already formatted, so the
		// incoming key is formatted before a case-insensitive compare.
		boolean attributesModified = false;
		
		//if this is old key and featurekey is different from the previous key, then attributes were modified
		if ( !isNewKey && !this.getFeatureKey().equalsIgnoreCase( LicenseKey.formatKey( key ) ) ) {
			attributesModified = true;
		}

		log.logCache(CLASSNAME, method, "Before update:" + this.toString());
		
		//set all the information now
		setFeatureKey( key );
		//set the status
		featureStatus = LicensedFeatureStatus.getEnum( status );
		
		//set the status of the key
		if ( featureStatus != LicensedFeatureStatus.OFF ) {
			// An unrecognized status maps to null and also lands here. It is treated as enabled,
			// with capacity -1.
			enabled = true;
		} else {
			enabled = false;
		}

		//set the capacity
		if ( featureStatus == LicensedFeatureStatus.CAPACITY ) {
			featureCapacity = capacity;
		} else {
			featureCapacity = -1; //-1 means the key has no capacity
		}

		//set the storage type
		featureStorageType = LicensedFeatureStgType.getEnum( storageType );
		
		log.logCache(CLASSNAME, method, "After update:" + this.toString());

		return attributesModified;
	}
	
	////////////////////////////////////////////////////////////////////////////////////
	// Getter Methods
	////////////////////////////////////////////////////////////////////////////////////
	
	public String getId() {
		return this.getFeature().getFeatureType();
	}
	
	public LicensedFeature getFeature() {
		return feature;
	}
	
	public double getFeatureCapacity() {
		return featureCapacity;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public LicensedFeatureStatus getFeatureStatus() {
		return featureStatus;
	}

	public LicensedFeatureStgType getFeatureStorageType() {
		return featureStorageType;
	}
	
	//setFeatureKey() and formatKey() format the key as groups of 4 characters joined by SEPARATOR
	private void setFeatureKey(String key) {
		featureKey = formatKey(key);
	}
	
	/**
	 * Example: "abcd1234ef" becomes "ABCD-1234". A key that already contains SEPARATOR is only
	 * trimmed and upper-cased, not regrouped. Without a separator, the trimmed key needs at least
	 * 4 characters, or the substring call throws StringIndexOutOfBoundsException. A null key
	 * throws NullPointerException.
	 */
	public static String formatKey(String key) {
		//trim the key
		key = key.trim();
		
		//if key does not have separator, then try to add separator for every 4 hex numbers
		if (key.indexOf(SEPARATOR) < 0) {
			String s = "";
			//if # of characters is more than or equal to 4, cut first 4 and add separator
			while (key.length() >= 4) {
				s += key.substring(0, 4) + SEPARATOR;
				//if there is more characters after cutting out first 4, then cut off first 4 of the rest
				if (key.length() > 4) {
					key = key.substring(4);
				} else {
					key = "";
					break;
				}
			}
			//drop the trailing separator; characters left over after the last full group are discarded
			key = s.substring(0, s.length()-1);
		}
		
		//change the key to upper case
		return key.toUpperCase();
	}
	
	public String getFeatureKey() {
		return this.featureKey;
	}
	
	////////////////////////////////////////////////////////////////////////////////////
	// Deep cloning methods
	////////////////////////////////////////////////////////////////////////////////////
	public synchronized Object clone() {
		LicenseKey objectClone = null;
		try {
			objectClone = (LicenseKey) super.clone();
		} catch ( CloneNotSupportedException cnse ) {
			cnse.printStackTrace(System.err);
			log.throwUnexpectedError(CLASSNAME,"clone()","Error in cloning LicenseKey object",cnse);
		}
		
		return objectClone;
	}

	@Override
	public String toString() {
		return "LicenseKey [id=" + id + ", feature=" + feature
				+ ", featureKey=" + featureKey + ", featureStatus="
				+ featureStatus + ", enabled=" + enabled
				+ ", featureCapacity=" + featureCapacity
				+ ", featureStorageType=" + featureStorageType + "]";
	}

	@Override
	protected DSReference constructReference() {
		// The reference identifies the key by its feature within the owning StorageImage. The
		// container's core must be a StorageImage or the cast fails.
		return new LicenseKeyReference(this.getFeature(), (StorageImage) getContainer().getCore());
	}
	
	public String toCSV() {
		List<String> resource = new LinkedList<String>();
		// Column order is feature label, enabled, capacity, storage type, key. Labels are looked
		// up in the Export bundle by enum name, with "-" when missing.
		resource.add(feature == null ? "-" : GemBundles.getStringWithDefault(GemBundles.Export, feature.toString(), "-", new Object[0]));
		resource.add(enabled + "");
		resource.add(getFeatureCapacityCSV());
		resource.add(featureStorageType == null ? "-" : GemBundles.getStringWithDefault(GemBundles.Export, featureStorageType.toString(), "-", new Object[0]));
		resource.add(featureKey);

		return CSVConverter.toCSV(resource);
	}
		
	// Converts the capacity from TB to TiB for the CSV export
	private String getFeatureCapacityCSV() {
		if (featureCapacity == -1) {
			return "-";
		} else {
			// Capacity is multiplied by 10^12 and divided by 2^40. Example: 10 gives about 9.09,
			// written as "9" because intValue truncates.
			double capaTiB = (featureCapacity * Math.pow(1000,4) /1024/1024/1024/1024);
			return String.valueOf((Double.valueOf(capaTiB)).intValue());
		}
	}

}
