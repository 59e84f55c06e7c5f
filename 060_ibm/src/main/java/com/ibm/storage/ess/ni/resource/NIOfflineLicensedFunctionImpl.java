/*
 * Records an offline licensed function: its feature type, storage type and capacity limit in TB.
 * The limit is kept both as a long and as a double, and a serialized version field lets readObject
 * fill in the double value for streams written before it existed.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIOfflineLicensedFunction;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NILICFeature;
import com.ibm.storage.ess.ni.option.config.NILICFeatureStorage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class NIOfflineLicensedFunctionImpl extends NIResourceImpl implements NIOfflineLicensedFunction, Serializable {

	private static final long serialVersionUID = 1L;
	protected NILICFeature type;
	protected NILICFeatureStorage storageType;
	/**
	 * Whole-TB capacity, truncated from the double given to the constructor.
	 */
	protected long capacityLimitTB;
	protected double capacityLimitTBasDouble;
	
	// Streams written without the version field read it back as 0 (VERSION_ORIGINAL).
	private final static int VERSION_ORIGINAL           = 0;
	private final static int VERSION_CAPACITY_AS_DOUBLE = 1;
	/**
	 * Objects created now serialize with version 1, so their double capacity is read back as
	 * written.
	 */
	protected int version = VERSION_CAPACITY_AS_DOUBLE; 
	 
	/**
	 * The cast drops the fraction toward zero: a capacity of 12.7 stores 12 as the long and 12.7
	 * as the double.
	 */
	public NIOfflineLicensedFunctionImpl(NILICFeature type, NILICFeatureStorage storageType, double capacity) {
		this.type = type;
		this.storageType = storageType;
		this.capacityLimitTBasDouble = capacity;
		this.capacityLimitTB = (long)capacity;
	}

	/**
	 * No resource ID is provided; callers get null.
	 */
	@Override
	public NIResourceID getID() {
		return null;
	}

	@Override
	public long getCapacity() {
		return capacityLimitTB;
	}

	@Override
	public double getCapacityAsDouble() {
		return capacityLimitTBasDouble;
	}
	
	@Override
	public NILICFeature getLICFeatureCapacityType() {
		return this.type;
	}

	@Override
	public NILICFeatureStorage getLICFeatureStorageType() {
		return this.storageType;
	}
	
	/**
	 * After the default fields are restored, a version of 0 means only the long was written, so a
	 * stored 40 becomes 40.0.
	 */
	private void readObject ( ObjectInputStream in ) throws IOException, ClassNotFoundException {
		in.defaultReadObject();

		/*
		 * Old streams only carry the long capacity; derive the double value from it
		 */
		if ( this.version == VERSION_ORIGINAL) { 
			this.capacityLimitTBasDouble = this.capacityLimitTB;
		}
	}

	
}
