/*
 * Configuration result returning the VG bit map as raw bytes.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIGetVGBitMapResult extends NIConfigResult, NIResult
{
    public byte[] getBitMap();
}
