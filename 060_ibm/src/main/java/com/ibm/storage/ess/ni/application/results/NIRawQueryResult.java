/*
 * Result of a query returned as an unparsed byte array.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIRawQueryResult extends NIResult
{
    public byte[] getRawData();
}
