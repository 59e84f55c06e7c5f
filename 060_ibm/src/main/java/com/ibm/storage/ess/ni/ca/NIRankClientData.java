package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.identifiers.NIRankID;

import java.io.Serializable;

/*
 * NIRankClientData
 *
 * A precomputed summary of a Rank for presentation tier clients.
 */
public class NIRankClientData implements Serializable {
	
	/** Serialization version */
	private static final long serialVersionUID = 1L;

	/** The wrapped Rank Resource Object */
	private NIRank rank = null;
	/** The NIRankID object for this Rank */
	private NIRankID rankId = null;
	/** The Extent Pool that the Rank resides in */
	private NIExtentPool extentPool = null;
	/** The total storage in GB available on this Rank */
	private double totalStorageGB = 0;
	/** The storage in GB currently being used on this Rank */
	private double usedStorageGB = 0;
	/** The encryption group id for this rank */
	private int encryptionGroupID = 0;

	/**
	 * Protected constructor used to create an NIRankClientData object that
	 * provides a precomputed summary of the data associated with a single Rank
	 * for presentation tier clients.
	 * 
	 * @param rank              The NIRank for this Rank.
	 * @param extentPool        The NIExtentPool the Rank resides in.
	 * @param totalStorageGB    The total storage in GB available.
	 * @param usedStorageGB     The used storage in GB to date.
	 * @param encryptionGroupID The encryption group id of this rank.
	 */
	protected NIRankClientData(
		NIRank rank,
		NIExtentPool extentPool,
		double totalStorageGB,
		double usedStorageGB,
		int encryptionGroupID ) {

		// The rank and pool references are stored as given. The pool is not checked against the
		// rank.
		this.rank = rank;
		// The ID is cast once and cached, so a null rank throws NullPointerException at
		// construction and an ID of another type throws ClassCastException. getRankID never casts
		// again.
		this.rankId = (NIRankID) rank.getID();
		// This may name any pool. Nothing here confirms that the rank actually belongs to it.
		this.extentPool = extentPool;
		this.totalStorageGB = totalStorageGB;
		this.usedStorageGB = usedStorageGB;
		// The encryption group defaults to 0 only in the field initializer. The constructor always
		// overwrites it with the supplied value.
		this.encryptionGroupID = encryptionGroupID;
	}

	/**
	 * Get the NIRank object that represents the Rank being managed.
	 * @return The NIRank.
	 */
	public NIRank getRank() {
		return rank;
	}

	/**
	 * Get the NIRankID object representing the ID of the NIRank.
	 * This is a convenience method to save the caller from typing the cast
	 * of the ID to the NIRankID type.
	 * @return The NIRankID.
	 */
	public NIRankID getRankID() {
		return rankId;
	}

	/**
	 * Get the NIExtentPool object that represents the Extent Pool that hosts
	 * this Rank.
	 * @return The NIExtentPool.
	 */
	public NIExtentPool getExtentPool() {
		return extentPool;
	}

	/**
	 * Get the total storage size in GB on this Rank.
	 * @return The total storage size.
	 */
	public double getTotalStorageGB() {
		return totalStorageGB;
	}

	/**
	 * Get the used storage size in GB on this Rank.
	 * @return The used storage size.
	 */
	public double getUsedStorageGB() {
		return usedStorageGB;
	}

	/**
	 * Get the encryption group id for this rank.
	 * @return The encryption group id.
	 */
	public int getEncryptionGroupID() {
		return encryptionGroupID;
	}

	@Override
	public String toString() {
		StringBuffer b = new StringBuffer();

		return b.toString();
	}
}
