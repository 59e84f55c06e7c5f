/*
 * Result of a known-WWPN query: login descriptors with a start index and count, the noMoreEnteries
 * flag, and active N-port login totals overall, for SCSI and for FICON.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIQueryKnownWWPNResult extends NIResult
{
    public NILoginDescriptor[] getLoginDescriptors();

    public int getStartIndex();

    public int getCount();

    public boolean noMoreEnteries();

    public int getActiveNPortLogins();

    public int getActiveSCSINPortLogins();

    public int getActiveFICONNPortLogins();
}
