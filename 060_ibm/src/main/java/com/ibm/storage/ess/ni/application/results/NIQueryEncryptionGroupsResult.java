/*
 * Result of an encryption group query. It holds the encryption groups as a raw List, plus counts
 * and flags covering encryption support, installed encrypting and non-encrypting DDMs, and ranks
 * or extent pools configured without encryption. Most values come as setter and getter pairs, so
 * an implementation is filled in after construction and read afterwards.
 */
package com.ibm.storage.ess.ni.application.results;

import java.util.List;

public interface NIQueryEncryptionGroupsResult extends NIResult
{
    /**
     * The List is raw, so its element type is not checked at compile time and callers must cast
     * each element.
     */
    public List getEncryptionGroups();

    public void setNumberOfEncryptionGroupsSupported(int numEncryptionGroupsSupported);

    public int getNumberOfEncryptionGroupsSupported();

    public void setNumberOfExtentPoolsConfiguredWithoutEncryption(int numExtentPoolsConfiguredWithoutEncryptionGroup);

    public int getNumberOfExtentPoolsConfiguredWithoutEncryption();

    public void setNumberOfRanksConfiguredWithoutEncryption(int numRanksConfiguredWithoutEncryptionGroup);

    public int getNumberOfRanksConfiguredWithoutEncryption();

    public void setEncryptingDDMsInstalled(boolean isEncryptingDDMsInstalled);

    public boolean isEncryptingDDMsInstalled();

    public void setNonEncryptingDDMsInstalled(boolean isNonEncryptingDDMsInstalled);

    public boolean isNonEncryptingDDMsInstalled();

    public void setEncryptionGroupsConfigured(boolean isEncryptionGroupsConfigured);

    public boolean isEncryptionGroupsConfigured();

    /**
     * isEncryptionGroupsDisabled has no matching setter in this interface; only the enabled flag
     * can be set.
     */
    public boolean isEncryptionGroupsDisabled();

    public void setEncryptionGroupsEnabled(boolean isEncryptionGroupsEnabled);

    public boolean isEncryptionGroupsEnabled();

    public void setEncryptionGroupsInaccessible(boolean isEncryptionGroupsInaccessible);

    public boolean isEncryptionGroupsInaccessible();

    public void setEncryptionIntermixAllowed(boolean isEncryptionIntermixAllowed);

    public boolean isEncryptionIntermixAllowed();

    public void setEncryptionSupported(boolean isEncryptionSupported);

    public boolean isEncryptionSupported();

    public void setHeterogeneousDDMsSupported(boolean isHeterogeneousDDMsSupported);

    public boolean isHeterogeneousDDMsSupported();

    public void setNoRanksOrExtentPoolsConfigured(boolean isNoRanksOrExtentPoolsConfigured);

    public boolean isNoRanksOrExtentPoolsConfigured();

    /**
     * Like isEncryptionGroupsDisabled, this flag has no setter here and can only be read.
     */
    public boolean isNonEncryptingRanksOrExtentPoolsConfigured();
}
