package com.ibm.storage.ess.ni.application.results;

/**
 * Implementation of the API interface
 * {@link com.ibm.storage.ess.ni.application.results.NIQueryLoginsResult}.
 */
public interface NIQueryLoginsResult extends NIResult
{
    /**
     * {@inheritDoc}.
     */
    public int getNumLogins();

    /**
     * {@inheritDoc}.
     */
    public int getSCSILogins();

    /**
     * {@inheritDoc}.
     */
    public int getFICONLogins();

    /**
     * {@inheritDoc}.
     */
    public NILoginDescriptor[] getLoginDescriptors();
}
