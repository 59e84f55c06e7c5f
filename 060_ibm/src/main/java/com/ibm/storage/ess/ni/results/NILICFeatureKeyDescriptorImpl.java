package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NILICFeatureKeyDescriptor;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * This represents the raw data as to the Feature Keys
 */

public class NILICFeatureKeyDescriptorImpl implements NILICFeatureKeyDescriptor, Serializable {
	private final static Logger logger = NILoggerFactory.getLogger(NILogicalPPRCPathImpl.class);
	private static final long serialVersionUID = 1;

	private int featureType = -1;
	private int featureStorageType = -1;
	private long featureCapacityTB = -1;
	private String encryptedFeatureKey = null;

	private int licFeatureStatus = 3;
	private double featureCapacityTBasDouble = -1.0;

	//
	// This field is used to determine if the data came from Storage Server code that is truncating
	// the capacity to whole TBs or not.
	private final static int VERSION_ORIGINAL = 0;
	private final static int VERSION_CAPACITY_AS_DOUBLE = 1;
	/**
	 * New instances default to VERSION_CAPACITY_AS_DOUBLE. Field initializers do not run during
	 * deserialization, so a stream without the version field leaves it at 0, which equals
	 * VERSION_ORIGINAL.
	 */
	private int version = VERSION_CAPACITY_AS_DOUBLE;

	private final static int MAX_SCALE = 15;
	private final static int MAX_BASE = 1023;
	private final static int SCALE_MULTIPLIER = 5;
	private final static long BYTES_PER_TERABYTE = 1000000000000L;

	/**
	 * Computed in double and truncated to long: 2^(5*15) * 1023 / 10^12, about 3.86 x 10^13 TB.
	 * readObject compares against it exactly.
	 */
	private final static long MAX_CAPACITY = (long) (((Math.pow(2.0, SCALE_MULTIPLIER * MAX_SCALE) * MAX_BASE) / (double) (BYTES_PER_TERABYTE)));

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// The stored fields must be read first, because the version test below uses the
		// deserialized value.
		in.defaultReadObject();

		// If the version is the original then we need to make the featureCapacityTBasDouble
		// from the featureCapacityTB and derive the status from the featureCapacityTB
		if (version == VERSION_ORIGINAL) {
			// Data of the original form carries only whole TBs, so the double copy and the status
			// are rebuilt from featureCapacityTB. A capacity of 0 gives status 1, exactly
			// MAX_CAPACITY gives 2, and anything else gives 3.
			featureCapacityTBasDouble = featureCapacityTB;
			if (featureCapacityTB == 0)	{
				licFeatureStatus = 1;
			} else if (featureCapacityTB == MAX_CAPACITY) {
				licFeatureStatus = 2;
			} else {
				licFeatureStatus = 3;
			}
		}
	}

	/**
	 * @param featureType Type of the Feature Key
	 * @param featureStorageType Storage type of the Feature Key
	 * @param featureCapacityTeraBytes Capacity of the Feature Key
	 * @param licFeatureStatus Status of the License Key.
	 * @param encryptedFeatureKey The Raw LIC record
	 */
	public NILICFeatureKeyDescriptorImpl(int featureType,
			int featureStorageType, double featureCapacityTeraBytes,
			int licFeatureStatus, String encryptedFeatureKey) {
		this.featureType = featureType;
		this.featureStorageType = featureStorageType;
		this.featureCapacityTBasDouble = featureCapacityTeraBytes;
		// The long copy truncates toward zero, so 2.7 TB is kept as 2.
		this.featureCapacityTB = (long) featureCapacityTBasDouble;
		this.licFeatureStatus = licFeatureStatus;
		this.encryptedFeatureKey = encryptedFeatureKey;
	}

	/**
	 * @return FeatureType of the Feature Key
	 */
	public int getFeatureType() {
		return featureType;
	}

	/**
	 * @return featureStorageType of the Feature Key
	 */
	public int getFeatureStorageType() {
		return featureStorageType;
	}

	/**
	 * @return featureCapacityTB of the Feature Key
	 */
	public long getFeatureCapacityTB() {
		return featureCapacityTB ;
	}

	/**
	 * @return FeatureCapacityTB of the Feature Key
	 */
	public double getFeatureCapacityTBasDouble() {
		return featureCapacityTBasDouble;
	}

	/**
	 * @return encryptedFeatureKey of the Feature Key
	 */
	public String getEncryptedFeatureKey() {
		return encryptedFeatureKey ;
	}

	/**
	 * @return Status of the License Key.
	 */
	public int getLICFeatureStatus() {
		return licFeatureStatus;
	}

	/**
	 * @return true if the data came from code that truncated the capacity to whole TBs.
	 */
	public boolean isCapacityTruncatedToTB() {
		// True only for VERSION_ORIGINAL data.
		return version < VERSION_CAPACITY_AS_DOUBLE;
	}

	public String toString() {
		return  "Type: " + featureType + ", Storage type: " + featureStorageType + ", Capacity: " + featureCapacityTB + ", Key: " + encryptedFeatureKey + ", Status: " + licFeatureStatus + ", Capacity as double: " + featureCapacityTBasDouble + ", version: " + version;
	}
}
