/*
 * Caches one software PID record for a storage image, built from an NISoftwarePID: its type, PID
 * number, facility MTMS, VRMF levels and installation and expiration dates. The constructor copies
 * every value, and update later replaces them only when the incoming timestamp is not older. It
 * replaces them either wholesale or field by field, and reports whether anything changed. Several
 * getters recompute JSON-serialized fields (id, the millisecond dates, featureCapacity) on each
 * call, so those fields are current only after their getter has run. Feature capacity is the
 * largest license key of the owning container among the features that the nested enum maps to this
 * PID's type.
 */
package com.ibm.gem.cache.resource;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.LicenseKey.LicensedFeature;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISoftwarePID;

import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class SoftwarePID extends DSResource implements DSDeepCloneable, IExport {

	private static final long serialVersionUID = 1L;
	private final static String CLASSNAME = SoftwarePID.class.toString();
	private static final GemLogger log = GemLogUtilities.getGemLogger();

	@JSONSerializable
	private String id;
	@JSONSerializable
	private SoftwarePIDType type;
	@JSONSerializable
	private String pidNumber;
	@JSONSerializable
	private String storageFacilityMTMS;
	@JSONSerializable
	private String minBundleVRMF;
	@JSONSerializable
	private String pidVRMF;
	/**
	 * Calendars are not serialized; installationDateInMillis below carries the value instead.
	 */
	private Calendar installationDate;
	/**
	 * Refreshed only by getInstallationDateInMillis, and holds -1 when there is no installation
	 * date.
	 */
	@JSONSerializable
	private long installationDateInMillis;
	private Calendar expirationDate;
	@JSONSerializable
	private long expirationDateInMillis;
	/**
	 * Set by getFeatureCapacity, with -1 meaning no license key matched; getFeatureCapacityCSV
	 * reads this field directly.
	 */
	@JSONSerializable
	private double featureCapacity;
	@JSONSerializable
	private boolean expired = false;

	/**
	 * Copies every attribute from the NI record; getSoftwarePIDType throws NullPointerException if
	 * the NI type string is null. The id, expired and featureCapacity fields are left to their
	 * getters and setters.
	 */
	public SoftwarePID(NISoftwarePID niSoftwarePID, StorageImageContainer sic, long timeStamp) {
		super(sic);
		this.setNIResource_timeStamp( timeStamp );
		type = SoftwarePIDType.getSoftwarePIDType(niSoftwarePID.getType());
		pidNumber = niSoftwarePID.getPIDNumber();
		storageFacilityMTMS = niSoftwarePID.getSFMtms();
		minBundleVRMF = niSoftwarePID.getMinBundleVrmf();
		pidVRMF = niSoftwarePID.getPIDVrmf();

		installationDate = niSoftwarePID.getInstallationDate();
		expirationDate = niSoftwarePID.getExpirationDate();
	}

	/**
	 * Returns true when any attribute was written. An incoming timestamp equal to the stored one
	 * is accepted; only a strictly smaller one is discarded, e.g. stored 100 accepts 100 and
	 * rejects 99.
	 */
	public boolean update(NISoftwarePID niSoftwarePID, long timeStamp, boolean fromQuery) {
		String method = "update";
		boolean isModified = false;
		// If the current time stamp of this resource is older than the time stamp
		// passed in, then the NI resource passed in needs to replace the existing
		// information stored into this resource. If the timeStamp is not older
		// than the existing timeStamp, then log that the NI resource was discarded
		// and do not make any updates to this resource.
		if (timeStamp < this.getNiResource_timeStamp()) {
			log.logCacheDebug(CLASSNAME, method, "Discarding NISoftwarePID " + this.getId() + " with older timestamp " + Utils.getFormattedTime(timeStamp));
			return false;
		} else {
			// Capture the time that this resource was updated with information from NI
			// so that when it is checked by other resources later, they know it is up
			// to date.
			this.setNIResource_timeStamp( timeStamp );
			// A query result overwrites every field and always reports a modification, even when
			// the values are identical.
			if ( fromQuery ) {
				type = SoftwarePIDType.getSoftwarePIDType(niSoftwarePID.getType());
				pidNumber = niSoftwarePID.getPIDNumber();
				storageFacilityMTMS = niSoftwarePID.getSFMtms();
				minBundleVRMF = niSoftwarePID.getMinBundleVrmf();
				pidVRMF = niSoftwarePID.getPIDVrmf();

				installationDate = niSoftwarePID.getInstallationDate();
				expirationDate = niSoftwarePID.getExpirationDate();
				isModified = true;
			} else {

				SoftwarePIDType newType = SoftwarePIDType.getSoftwarePIDType(niSoftwarePID.getType());
				if (newType != type) {
					type = newType;
					isModified = true;
				}

				String newPIDNumber = niSoftwarePID.getPIDNumber();
				// Incoming strings must be non-null because equals is called on them; a null
				// stored value simply compares unequal and is replaced.
				if (! newPIDNumber.equals(pidNumber)) {
					pidNumber = newPIDNumber;
					isModified = true;
				}

				String newStorageFacilityMTMS = niSoftwarePID.getSFMtms();
				if (! newStorageFacilityMTMS.equals(storageFacilityMTMS)) {
					storageFacilityMTMS = newStorageFacilityMTMS;
					isModified = true;
				}

				String newMinBundleVRMF = niSoftwarePID.getMinBundleVrmf();
				if (! newMinBundleVRMF.equals(minBundleVRMF)) {
					minBundleVRMF = newMinBundleVRMF;
					isModified = true;
				}

				String newPidVRMF = niSoftwarePID.getPIDVrmf();
				if (! newPidVRMF.equals(pidVRMF)) {
					pidVRMF = newPidVRMF;
					isModified = true;
				}

				Calendar newInstallationDate = niSoftwarePID.getInstallationDate();
				// Null-aware comparison: a change from or to null counts as a modification.
				// Calendar.equals also compares time zone and calendar settings, so the same
				// instant in another zone counts as changed.
				if ((  (newInstallationDate == null) && (installationDate != null) )
					|| ( (newInstallationDate != null) && (installationDate == null) )
					|| ( (newInstallationDate != null) && (installationDate != null) && !(installationDate.equals(newInstallationDate)) ) ) {
						installationDate = newInstallationDate;
						isModified = true;
				}

				Calendar newExpirationDate = niSoftwarePID.getExpirationDate();
				if ((  (newExpirationDate == null) && (expirationDate != null) )
					|| ( (newExpirationDate != null) && (expirationDate == null) )
					|| ( (newExpirationDate != null) && (expirationDate != null) && !(expirationDate.equals(newExpirationDate)) ) ) {
						expirationDate = newExpirationDate;
						isModified = true;
				}

			}
		}
		if ( isModified ) {
			log.logCache(CLASSNAME, method, "Updated SoftwarePID " + this.getId() + " : " + this.toString());
		} else {
			log.logCache(CLASSNAME, method, "No attribites updated for SoftwarePID " + this.getId());
		}
		return isModified;
	}

	/**
	 * Derived from the type on every call, so id always matches the current type; a null type
	 * throws NullPointerException.
	 */
	public String getId() {
		id = getType().toString();
		return id;
	}

	public SoftwarePIDType getType() {
		return type;
	}

	public void setType(SoftwarePIDType type) {
		this.type = type;
	}

	public String getPidNumber() {
		return pidNumber;
	}

	public void setPidNumber(String pidNumber) {
		this.pidNumber = pidNumber;
	}

	public String getStorageFacilityMTMS() {
		return storageFacilityMTMS;
	}

	public void setStorageFacilityMTMS(String storageFacilityMTMS) {
		this.storageFacilityMTMS = storageFacilityMTMS;
	}

	public String getMinBundleVRMF() {
		return minBundleVRMF;
	}

	public void setMinBundleVRMF(String minBundleVRMF) {
		this.minBundleVRMF = minBundleVRMF;
	}

	public String getPidVRMF() {
		return pidVRMF;
	}

	public void setPidVRMF(String pidVRMF) {
		this.pidVRMF = pidVRMF;
	}

	public long getInstallationDateInMillis() {
		// -1 stands for a missing date and is recognised by getDateCSV.
		installationDateInMillis = (installationDate == null) ? -1 : installationDate.getTimeInMillis();
		return installationDateInMillis;
	}

	public long getExpirationDateInMillis() {
		expirationDateInMillis = (expirationDate == null) ? -1 : expirationDate.getTimeInMillis();
		return expirationDateInMillis;
	}

	/**
	 * Keeps the largest capacity among the container's license keys for this type's features. For
	 * example, keys of 10 and 25 give 25. ZERO_ENTITLEMENT maps to no features, and features
	 * without a key are skipped, so either case yields -1.
	 */
	public double getFeatureCapacity() {
		featureCapacity = -1;
		StorageImageContainer sic = getStorageImageContainer();
		Set<LicensedFeature> licensedFeatures = SoftwarePIDType.getLicensedFeaturesBySoftwarePIDType(getType());
		for(LicensedFeature licensedFeature : licensedFeatures){
			LicenseKey licenseKey = sic.getLicenseKey(licensedFeature);
			if(licenseKey != null && featureCapacity < licenseKey.getFeatureCapacity()){
				featureCapacity = licenseKey.getFeatureCapacity();
			}
		}
		return featureCapacity;
	}

	/**
	 * Never set from NI data; it changes only through setExpired.
	 */
	public boolean isExpired() {
		return expired;
	}

	public void setExpired(boolean expired) {
		this.expired = expired;
	}

	/**
	 * Create a clone of this SoftwarePID
	 */
	public synchronized Object clone() {
		// If super.clone fails, the exception is printed and passed to the logger, and null is
		// returned if that call returns.
		SoftwarePID objectClone = null;
		try {
			objectClone = (SoftwarePID)super.clone();
		} catch ( CloneNotSupportedException cnse ) {
			cnse.printStackTrace(System.err);
			log.throwUnexpectedError(CLASSNAME, "clone()", "Error in cloning SoftwarePID object", cnse);
		}
		return objectClone;
	}

	/**
	 * Returns a String displaying the contents of this SoftwarePID in
	 * a readable format
	 */
	public String toString() {
		// Calling the millisecond getters here also refreshes their serialized fields as a side
		// effect.
		StringBuilder buffer = new StringBuilder("{");
		buffer.append("type:" + getType() + ", ");
		buffer.append("pidNumber:" + getPidNumber() + ", ");
		buffer.append("storageFacilityMTMS:" + getStorageFacilityMTMS() + ", ");
		buffer.append("minBundleVRMF:" + getMinBundleVRMF() + ", ");
		buffer.append("pidVRMF:" + getPidVRMF() + ", ");
		buffer.append("installationDateInMillis:" + getInstallationDateInMillis() + ", ");
		buffer.append("expirationDateInMillis:" + getExpirationDateInMillis() + ", ");
		buffer.append("expired:" + isExpired());
		buffer.append("}");
		return buffer.toString();
	}

	protected DSReference constructReference() {
		return null;
	}
	
	/**
	 * ZERO_ENTITLEMENT is the fallback for any NI type string that is not one of the four named
	 * types.
	 */
	public enum SoftwarePIDType {
		MCH, MCZS, MCBC, MCBCA, ZERO_ENTITLEMENT;

		public static Set<LicensedFeature> getLicensedFeaturesBySoftwarePIDType( SoftwarePIDType type ){
			Set<LicensedFeature> licensedFeatures = new HashSet<LicensedFeature>();
			// ZERO_ENTITLEMENT has no case and gets an empty set. MCBC and MCBCA share six
			// features and differ only in their last one. A null type throws NullPointerException
			// from the switch.
			switch (type) {
			case MCH:
				licensedFeatures.add(LicensedFeature.BASE_CAPACITY);
				licensedFeatures.add(LicensedFeature.ORACLE_HARD);
				licensedFeatures.add(LicensedFeature.THIN_PROVISIONING_CAPACITY);
				licensedFeatures.add(LicensedFeature.ENCRYPTION_AUTHORIZATION);
				licensedFeatures.add(LicensedFeature.DATA_RELOCATION);
				licensedFeatures.add(LicensedFeature.IO_PRIORITY_MANAGER);
				licensedFeatures.add(LicensedFeature.BASE_FUNCTION_GROUP);
				break;
			case MCZS:
				licensedFeatures.add(LicensedFeature.PAV_CAPACITY);
				licensedFeatures.add(LicensedFeature.HYPER_PAV);
				licensedFeatures.add(LicensedFeature.HIPERF_FICON);
				licensedFeatures.add(LicensedFeature.zOS_DISTRIBUTED_DATA_BACKUP);
				licensedFeatures.add(LicensedFeature.ZSYNERGY_FUNCTION_GROUP);
				break;
			case MCBC:
				licensedFeatures.add(LicensedFeature.XRC_CAPACITY);
				licensedFeatures.add(LicensedFeature.FLASHCOPY_CAPACITY);
				licensedFeatures.add(LicensedFeature.METRO_MIRROR_CAPACITY);
				licensedFeatures.add(LicensedFeature.GLOBAL_MIRROR_CAPACITY);
				licensedFeatures.add(LicensedFeature.THREE_SITE_MGM);
				licensedFeatures.add(LicensedFeature.XRC_INCR_RESYNC_CAPACITY);
				licensedFeatures.add(LicensedFeature.COPY_SERVICES_FUNCTION_GROUP);
				break;
			case MCBCA:
				licensedFeatures.add(LicensedFeature.XRC_CAPACITY);
				licensedFeatures.add(LicensedFeature.FLASHCOPY_CAPACITY);
				licensedFeatures.add(LicensedFeature.METRO_MIRROR_CAPACITY);
				licensedFeatures.add(LicensedFeature.GLOBAL_MIRROR_CAPACITY);
				licensedFeatures.add(LicensedFeature.THREE_SITE_MGM);
				licensedFeatures.add(LicensedFeature.XRC_INCR_RESYNC_CAPACITY);
				licensedFeatures.add(LicensedFeature.COPY_SERVICES_MANAGER);
				break;
			}
			return licensedFeatures;
		}
		
		/**
		 * Matching is exact and case-sensitive, so "mch" or a padded value maps to
		 * ZERO_ENTITLEMENT.
		 */
		public static SoftwarePIDType getSoftwarePIDType(String niPIDType) {
			if (niPIDType.equals("MCH"))
				return SoftwarePIDType.MCH;
			if (niPIDType.equals("MCZS"))
				return SoftwarePIDType.MCZS;
			if (niPIDType.equals("MCBC"))
				return SoftwarePIDType.MCBC;
			if (niPIDType.equals("MCBCA"))
				return SoftwarePIDType.MCBCA;
			
			return SoftwarePIDType.ZERO_ENTITLEMENT;
		}
	}

	/**
	 * Column order is: type label, PID number, expiration date, feature capacity, installation
	 * date, PID VRMF. A null PID number or VRMF appears as the text "null" because of the string
	 * concatenation.
	 */
	public String toCSV(){
		List<String> resource = new LinkedList<String>();
		
		// The type label is looked up in the Settings bundle for the session locale under
		// "settings.softwarePID_type_" plus the enum name, falling back to "-".
		resource.add(GemBundles.getStringWithDefault(GemBundles.Settings, UserSession.getEffectiveLocale(), "settings.softwarePID_type_" + getType(), "-"));
		resource.add("" + getPidNumber());
		resource.add(getDateCSV(getExpirationDateInMillis()));
		resource.add(getFeatureCapacityCSV());
		resource.add(getDateCSV(getInstallationDateInMillis()));
		resource.add("" + getPidVRMF());
				
		return CSVConverter.toCSV(resource);
	}
	
	private String getDateCSV(long dateInMillis){
		// The -1 sentinel from the millisecond getters becomes "-"; any other value is formatted
		// as a short date.
		if(dateInMillis == -1) return "-";
		String date = SystemEvent.toDojoDate(dateInMillis, "short");
		return date;
	}
	
	/*
	 * Converts the capacity from decimal (1000^4) to binary (1024^4) units,
	 * truncated to a whole number.
	 */
	private String getFeatureCapacityCSV(){
		// Reads the field as last set by getFeatureCapacity rather than recomputing it; -1 is
		// shown as "-".
		if(featureCapacity == -1) return "-";
		// For example, 10 gives 10 × 10^12 / 1024^4 ≈ 9.09.
		double capaTiB = featureCapacity*Math.pow(1000,4)/1024/1024/1024/1024;
		// intValue truncates toward zero, so 9.09 becomes "9" and values below 1 become "0".
		return String.valueOf(((Double)capaTiB).intValue());
	}

}
