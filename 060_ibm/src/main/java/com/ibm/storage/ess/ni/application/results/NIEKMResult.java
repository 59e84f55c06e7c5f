package com.ibm.storage.ess.ni.application.results;

public interface NIEKMResult extends NIResult
{
    /**
     * Return the bytes
     *
     * @return the result bytes
     */
    public byte[] getResultBytes();
}
