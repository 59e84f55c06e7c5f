/*
 * Read-only view of one volume's place in an XDC session, returned as an NIResult: which volume
 * and session, its primary or secondary role and copy state, and its pending and relation data.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public interface NIXDCSessionVolumeInfo extends NIResult
{
    public NIVolumeID getVolume();

    public NISessionID getSessionID();

    public boolean inXDCSession();

    /**
     * Primary-side state comes as three boolean getters, one per copy state, beside the role flag
     * isPrimary.
     */
    public boolean isPrimary();

    public boolean isPrimaryCopyPending();

    public boolean isPrimaryFullDuplex();

    public boolean isPrimarySuspended();

    public boolean isSecondary();

    public boolean isSecondaryCopyPending();

    public boolean isSecondaryFullDuplex();

    public boolean isSecondarySuspended();

    public boolean isInXDCSession();

    public boolean isCascadingAllowed();

    public boolean isJoinPending();

    public boolean isRemovePending();

    public boolean isFirstPass();

    public int getNumberOfRelations();

    public NIVolumeID getSecVolume();
}
