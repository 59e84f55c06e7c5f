/*
 * Records the outcome of writing one persistent data item: the base success flag and error code,
 * plus the index string the data was written under.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIPersistentDataWriteResult;

public class NIPersistentDataWriteResultImpl extends NIResultImpl implements NIPersistentDataWriteResult
{
    	private static final long serialVersionUID = 1L;

	private final String index;

	public NIPersistentDataWriteResultImpl(boolean success, long errorcode, String index )
    	{
        	super(success, errorcode);
		this.index = index;
 	}

	public String getIndex()
	{
		return index;
	}
}
