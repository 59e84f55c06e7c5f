/*
 * Carries the outcome of reading one persistent data item: the base success flag and error code,
 * the index string it was read under, a recoverable flag, and the raw bytes.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIPersistentDataReadResult;

public class NIPersistentDataReadResultImpl extends NIResultImpl implements NIPersistentDataReadResult
{
    	private static final long serialVersionUID = 1L;

	private final String index;
	private final boolean recoverable;
	private final byte[] data;

	public NIPersistentDataReadResultImpl(boolean success, long errorcode, String index, 
			boolean recoverable, byte[] data )
    	{
		super(success, errorcode);
		this.index = index;
		this.recoverable = recoverable;
		// The array is stored as given, and getData hands back that same reference.
		this.data = data;
	}

	public String getIndex()
	{
		return index;
	}

	public boolean isRecoverable()
	{
		return recoverable;
	}

	public byte[] getData()
	{
		return data;
	}
}
