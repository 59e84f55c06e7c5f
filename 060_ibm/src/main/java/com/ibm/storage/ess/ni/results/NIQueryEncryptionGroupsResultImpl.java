/*
 * Holds the outcome of an encryption-group query: the constructor stores the group list with the
 * success flag and error code passed to NIResultImpl, and every count and flag stays at its Java
 * default (0 or false) until a caller sets it. The getters return stored values unchanged, except
 * for two derived answers: isEncryptionGroupsDisabled is the negation of the enabled flag, and
 * isNonEncryptingRanksOrExtentPoolsConfigured is computed from the two "without encryption group"
 * counts. toString writes the superclass text, then the list elements, then every field. No field
 * is final, so the object is mutable after construction.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIQueryEncryptionGroupsResult;

import java.util.List;

public class NIQueryEncryptionGroupsResultImpl extends NIResultImpl implements
		NIQueryEncryptionGroupsResult {

	private static final long serialVersionUID = 1L;
	/**
	 * Raw List holding whatever elements the caller supplies; it may be null, getEncryptionGroups
	 * returns it as given, and toString skips it when null.
	 */
	private List encryptionGroupList;
	private int numEncryptionGroupsSupported;
	/**
	 * These two counts feed isNonEncryptingRanksOrExtentPoolsConfigured; left unset, both stay 0
	 * and that method reports false.
	 */
	private int numExtentPoolsConfiguredWithoutEncryptionGroup;
	private int numRanksConfiguredWithoutEncryptionGroup;
	private boolean isEncryptingDDMsInstalled;
	private boolean isEncryptionGroupsConfigured;
	private boolean isEncryptionGroupsEnabled;
	private boolean isEncryptionGroupsInaccessible;
	private boolean isEncryptionIntermixAllowed;
	private boolean isEncryptionSupported;
	private boolean isHeterogeneousDDMsSupported;
	private boolean isNoRanksOrExtentPoolsConfigured;
	private boolean isNonEncryptingDDMsInstalled;

	/**
	 * Only the group list and status are set here; a caller must use the setters afterwards, or
	 * every count reads 0 and every flag reads false.
	 */
	public NIQueryEncryptionGroupsResultImpl(List encryptionGroupList,
			boolean success, long errorcode) {
		super(success, errorcode);
		this.encryptionGroupList = encryptionGroupList;
	}

	@Override
	public List getEncryptionGroups() {
		return encryptionGroupList;
	}

	public void setNumberOfEncryptionGroupsSupported(
			int numEncryptionGroupsSupported) {
		this.numEncryptionGroupsSupported = numEncryptionGroupsSupported;
	}

	@Override
	public int getNumberOfEncryptionGroupsSupported() {
		return this.numEncryptionGroupsSupported;
	}

	/**
	 * The method name drops "Group", but it writes the ...WithoutEncryptionGroup field that the
	 * derived method and toString read.
	 */
	public void setNumberOfExtentPoolsConfiguredWithoutEncryption(
			int numExtentPoolsConfiguredWithoutEncryptionGroup) {
		this.numExtentPoolsConfiguredWithoutEncryptionGroup = numExtentPoolsConfiguredWithoutEncryptionGroup;
	}

	@Override
	public int getNumberOfExtentPoolsConfiguredWithoutEncryption() {
		return this.numExtentPoolsConfiguredWithoutEncryptionGroup;
	}

	public void setNumberOfRanksConfiguredWithoutEncryption(
			int numRanksConfiguredWithoutEncryptionGroup) {
		this.numRanksConfiguredWithoutEncryptionGroup = numRanksConfiguredWithoutEncryptionGroup;
	}

	@Override
	public int getNumberOfRanksConfiguredWithoutEncryption() {
		return this.numRanksConfiguredWithoutEncryptionGroup;
	}

	public void setEncryptingDDMsInstalled(boolean isEncryptingDDMsInstalled) {
		this.isEncryptingDDMsInstalled = isEncryptingDDMsInstalled;
	}

	@Override
	public boolean isEncryptingDDMsInstalled() {
		return this.isEncryptingDDMsInstalled;
	}

	public void setNonEncryptingDDMsInstalled(
			boolean isNonEncryptingDDMsInstalled) {
		this.isNonEncryptingDDMsInstalled = isNonEncryptingDDMsInstalled;
	}

	@Override
	public boolean isNonEncryptingDDMsInstalled() {
		return this.isNonEncryptingDDMsInstalled;
	}

	public void setEncryptionGroupsConfigured(boolean isEncryptionGroupsConfigured) {
		this.isEncryptionGroupsConfigured = isEncryptionGroupsConfigured;
	}

	@Override
	public boolean isEncryptionGroupsConfigured() {
		return this.isEncryptionGroupsConfigured;
	}

	/**
	 * No field of its own; it is always the opposite of isEncryptionGroupsEnabled, so a freshly
	 * built result, whose enabled flag defaults to false, reports true here.
	 */
	@Override
	public boolean isEncryptionGroupsDisabled() {
		return !this.isEncryptionGroupsEnabled;
	}

	public void setEncryptionGroupsEnabled(boolean isEncryptionGroupsEnabled) {
		this.isEncryptionGroupsEnabled = isEncryptionGroupsEnabled;
	}

	@Override
	public boolean isEncryptionGroupsEnabled() {
		return this.isEncryptionGroupsEnabled;
	}

	public void setEncryptionGroupsInaccessible(
			boolean isEncryptionGroupsInaccessible) {
		this.isEncryptionGroupsInaccessible = isEncryptionGroupsInaccessible;
	}

	@Override
	public boolean isEncryptionGroupsInaccessible() {
		return this.isEncryptionGroupsInaccessible;
	}

	public void setEncryptionIntermixAllowed(boolean isEncryptionIntermixAllowed) {
		this.isEncryptionIntermixAllowed = isEncryptionIntermixAllowed;
	}

	@Override
	public boolean isEncryptionIntermixAllowed() {
		return this.isEncryptionIntermixAllowed;
	}

	public void setEncryptionSupported(boolean isEncryptionSupported) {
		this.isEncryptionSupported = isEncryptionSupported;
	}

	@Override
	public boolean isEncryptionSupported() {
		return this.isEncryptionSupported;
	}

	public void setHeterogeneousDDMsSupported(
			boolean isHeterogeneousDDMsSupported) {
		this.isHeterogeneousDDMsSupported = isHeterogeneousDDMsSupported;
	}

	@Override
	public boolean isHeterogeneousDDMsSupported() {
		return this.isHeterogeneousDDMsSupported;
	}

	public void setNoRanksOrExtentPoolsConfigured(
			boolean isNoRanksOrExtentPoolsConfigured) {
		this.isNoRanksOrExtentPoolsConfigured = isNoRanksOrExtentPoolsConfigured;
	}

	@Override
	public boolean isNoRanksOrExtentPoolsConfigured() {
		return this.isNoRanksOrExtentPoolsConfigured;
	}

	/**
	 * Any nonzero count gives true: pools 0 and ranks 3 gives true, both 0 gives false, and a
	 * negative count also counts as nonzero.
	 */
	@Override
	public boolean isNonEncryptingRanksOrExtentPoolsConfigured() {
		if (this.numExtentPoolsConfiguredWithoutEncryptionGroup == 0
				&& this.numRanksConfiguredWithoutEncryptionGroup == 0) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer(super.toString());
		buffer.append(" NIQueryEncryptionGroupsResultImpl [ ");
		// The null check sits in the loop condition, so a null list gives an empty section; each
		// element is followed by ", ", so the last group is also separated from the
		// NumEncryptionGroupsSupported entry.
		for (int i = 0; encryptionGroupList != null
				&& i < encryptionGroupList.size(); i++) {
			buffer.append(encryptionGroupList.get(i) + ", ");
		}
		buffer.append("NumEncryptionGroupsSupported = "
				+ numEncryptionGroupsSupported + ", ");
		buffer.append("IsEncryptingDDMsInstalled = "
				+ isEncryptingDDMsInstalled + ", ");
		buffer.append("IsEncryptionGroupsConfigured = "
				+ isEncryptionGroupsConfigured + ", ");
		buffer.append("IsEncryptionGroupsEnabled = "
				+ isEncryptionGroupsEnabled + ", ");
		buffer.append("IsEncryptionGroupsInaccessible = "
				+ isEncryptionGroupsInaccessible + ", ");
		buffer.append("IsEncryptionIntermixAllowed = "
				+ isEncryptionIntermixAllowed + ", ");
		buffer.append("IsEncryptionSupported = " + isEncryptionSupported + ", ");
		buffer.append("IsHeterogeneousDDMsSupported = "
				+ isHeterogeneousDDMsSupported + ", ");
		buffer.append("IsNoRanksOrExtentPoolsConfigured = "
				+ isNoRanksOrExtentPoolsConfigured + ", ");
		buffer.append("IsNonEncryptingDDMsInstalled = "
				+ isNonEncryptingDDMsInstalled + ", ");
		// Computed at call time from the two counts rather than read from a stored flag.
		buffer.append("IsNonEncryptingRanksOrExtentPoolsConfigured = "
				+ isNonEncryptingRanksOrExtentPoolsConfigured() + ", ");
		buffer.append("NumExtentPoolsConfiguredWithoutEncryptionGroup = "
				+ numExtentPoolsConfiguredWithoutEncryptionGroup + ", ");
		buffer.append("NumRanksConfiguredWithoutEncryptionGroup = "
				+ numRanksConfiguredWithoutEncryptionGroup + "] ");
		return buffer.toString();
	}
}
