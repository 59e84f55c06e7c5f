package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

import java.io.Serializable;

/*
 * NIExtentPoolClientData
 *
 * A precomputed summary of an Extent Pool for presentation tier clients.
 */
public class NIExtentPoolClientData implements Serializable {

	/** Serialization version */
	private static final long serialVersionUID = 1L;
	/** The wrapped Extent Pool Resource Object */
	private NIExtentPool extentPool = null;
	/** The array of raid types for the Extent Pool */
	private NIRaidType[] raidTypes = null;
	/** The total storage size in GB available on this Extent Pool */
	private double totalStorageGB = 0;
	/** The total raw storage size in GB available on this Extent Pool */
	private double totalRawStorageGB = 0;
	/** The total allocated storage in this Extent Pool */
	private double allocatedStorageGB = 0;
	/** The reserved storage for this Extent Pool */
	private double reservedStorageGB = 0;
	/** The available storage in this Extent Pool */
	private double availableStorageGB = 0;
	/** The available virtual storage in this Extent Pool */
	private double availableVirtualStorageGB = 0;
	/** The available raw storage in this Extent Pool */
	private double availableRawStorageGB = 0;
	/** Indicate if a threshold is exceeded on this Extent Pool */
	private boolean thresholdExceeded = false;

	/**
	 * Protected constructor used to create an NIExtentPoolClientData
	 * object that provides a precomputed summary of the data associated with
	 * a single Extent Pool for presentation tier clients.
	 *
	 * @param extentPool The NIExtentPool for this Extent Pool.
	 * @param raidTypes  The NIRaidType array for this Extent Pool.
	 * @param totalStorageGB The total storage size in GB available on this
	 *                            Extent Pool.
	 * @param totalRawStorageGB The total raw storage size in GB available on
	 *                             this Extent Pool.
	 * @param allocatedStorageGB The allocated storage in GB on this Extent Pool.
	 * @param reservedStorageGB The reserved storage in GB on this Extent Pool.
	 * @param availableStorageGB The available storage in GB on this Extent Pool.
	 * @param availableVirtualStorageGB The virtual storage available in GB on
	 *                                     this Extent Pool.
	 * @param availableRawStorageGB The physical backing space available for
	 *                                 thin provisioning.
	 * @param thresholdExceeded Indicates if an alert threshold is met on the
	 *                             Extent Pool.
	 */
	protected NIExtentPoolClientData(
		NIExtentPool extentPool,
		NIRaidType[] raidTypes,
		double totalStorageGB,
		double totalRawStorageGB,
		double allocatedStorageGB,
		double reservedStorageGB,
		double availableStorageGB,
		double availableVirtualStorageGB,
		double availableRawStorageGB,
		boolean thresholdExceeded ) {

		// All values are stored exactly as given. Nothing is derived or cross-checked, so it is up
		// to the caller to keep total, allocated, reserved and available consistent.
		this.extentPool = extentPool;
		// The array is stored by reference and getRaidTypes returns that same array. A change made
		// by either side is seen by both.
		this.raidTypes = raidTypes;
		this.totalStorageGB = totalStorageGB;
		this.totalRawStorageGB = totalRawStorageGB;
		this.allocatedStorageGB = allocatedStorageGB;
		this.reservedStorageGB = reservedStorageGB;
		this.availableStorageGB = availableStorageGB;
		this.availableVirtualStorageGB = availableVirtualStorageGB;
		this.availableRawStorageGB = availableRawStorageGB;
		this.thresholdExceeded = thresholdExceeded;
	}

	/**
	 * Get the NIExtentPool object that represents the Extent Pool being managed.
	 *
	 * @return The NIExtentPool.
	 */
	public NIExtentPool getExtentPool() {
		// Returns the stored reference, not a copy.
		return extentPool;
	}

	/**
	 * Get the NIExtentPoolID object representing the ID of the NIExtentPool.
	 * This is a convenience method to save the caller from typing the cast
	 * of the ID to the NIExtentPoolID type.
	 *
	 * @return The NIExtentPoolID.
	 */
	public NIExtentPoolID getExtentPoolID() {
		// The ID is cast on every call, unlike NIRankClientData, which casts once in its
		// constructor. A null pool throws NullPointerException here. An ID of another type throws
		// ClassCastException.
		return (NIExtentPoolID) this.extentPool.getID();
	}

	/**
	 * Get the NIRaidType objects that represent the raid types of the
	 * Extent Pool.
	 * @return The NIRaidType array.
	 */
	public NIRaidType[] getRaidTypes() {
		return raidTypes;
	}

	/**
	 * Get the total storage size in GB on this Extent Pool.
	 * @return The total storage size.
	 */
	public double getTotalStorageGB() {
		return totalStorageGB;
	}

	/**
	 * Get the total raw storage size in GB on this Extent Pool.
	 * @return The total raw storage size.
	 */
	public double getTotalRawStorageGB() {
		return totalRawStorageGB;
	}

	/**
	 * Get the allocated storage size in GB on this Extent Pool.
	 * @return The allocated storage size.
	 */
	public double getAllocatedStorageGB() {
		return allocatedStorageGB;
	}

	/**
	 * Get the reserved storage size in GB on this Extent Pool.
	 * @return The reserved storage size.
	 */
	public double getReservedStorageGB() {
		return reservedStorageGB;
	}

	/**
	 * Get the available storage size in GB on this Extent Pool.
	 * @return The available storage size.
	 */
	public double getAvailableStorageGB() {
		return availableStorageGB;
	}

	/**
	 * Get the available virtual storage size in GB on this Extent Pool.
	 * @return The available virtual storage size.
	 */
	public double getAvailableVirtualStorageGB() {
		return availableVirtualStorageGB;
	}

	/**
	 * Get the available physical backing space for thin provisioning.
	 * @return The physical backing space for thin provisioning.
	 */
	public double getAvailableRawStorageGB() {
		return availableRawStorageGB;
	}

	/**
	 * Indicates if the Extent Pool exceeded a notification threshold.
	 * @return true indicates threshold exceeded, false otherwise.
	 */
	public boolean getThresholdExceeded() {
		return thresholdExceeded;
	}

	@Override
	public String toString() {
		StringBuffer b = new StringBuffer();

		return b.toString();
	}
}
