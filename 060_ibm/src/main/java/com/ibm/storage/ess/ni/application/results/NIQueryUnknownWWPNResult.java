package com.ibm.storage.ess.ni.application.results;

/**
 * Implementation class for
 * {@link com.ibm.storage.ess.ni.application.results.NIQueryUnknownWWPNResult}
 * interface.
 */
public interface NIQueryUnknownWWPNResult extends NIResult
{
    /**
     * Returns the login descriptors.
     */
    public NILoginDescriptor[] getLoginDescriptors();

    /**
     * Returns the start index.
     */
    public int getStartIndex();

    /**
     * Returns the count.
     */
    public int getCount();

    /**
     * Returns the no-more-entries flag.
     */
    public boolean noMoreEnteries();
}
