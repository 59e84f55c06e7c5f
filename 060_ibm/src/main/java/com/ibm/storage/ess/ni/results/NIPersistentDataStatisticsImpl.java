/*
 * Reports persistent data space figures split into recoverable and unrecoverable parts, covering
 * available space, used space and the index names held in each part. All of these are fixed at
 * construction and exposed through read-only getters. toString summarises the four space figures
 * and the sizes of the two index arrays.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIPersistentDataStatistics;

public class NIPersistentDataStatisticsImpl extends NIResultImpl implements NIPersistentDataStatistics
{
    	private static final long serialVersionUID = 1L;

	private final long unrecoverableSpaceAvailable;
	private final long recoverableSpaceAvailable;
	private final long unrecoverableSpaceUsed;
	private final long recoverableSpaceUsed;
	/**
	 * Both index arrays are kept by reference, and their getters return the same arrays the caller
	 * passed in.
	 */
	private final String[] unrecoverableIndexes;
	private final String[] recoverableIndexes;

    	public NIPersistentDataStatisticsImpl(boolean success, long errorcode, 
			long unrecoverableSpaceAvailable, 
			long recoverableSpaceAvailable,
			long unrecoverableSpaceUsed,
			long recoverableSpaceUsed,
			String[] unrecoverableIndexes,
			String[] recoverableIndexes )
    	{
		super(success, errorcode);
		this.unrecoverableSpaceAvailable = unrecoverableSpaceAvailable;
		this.recoverableSpaceAvailable = recoverableSpaceAvailable;
		this.unrecoverableSpaceUsed = unrecoverableSpaceUsed;
		this.recoverableSpaceUsed = recoverableSpaceUsed;
		this.unrecoverableIndexes = unrecoverableIndexes;
		this.recoverableIndexes = recoverableIndexes;
    	}

	public long getUnrecoverableSpaceAvailable()
	{
		return unrecoverableSpaceAvailable;
	}

	public long getRecoverableSpaceAvailable()
	{
		return recoverableSpaceAvailable;
	}

	public long getUnrecoverableSpaceUsed()
	{
		return unrecoverableSpaceUsed;
	}

	public long getRecoverableSpaceUsed()
	{
		return recoverableSpaceUsed;
	}

	public String[] getUnrecoverableIndexes()
	{
		return unrecoverableIndexes;
	}

	public String[] getRecoverableIndexes()
	{
		return recoverableIndexes;
	}

	public String toString()
	{
		// Only the number of indexes is printed, not their names. For example, two unrecoverable
		// and three recoverable indexes appear as NumUnrecoverableIndexes = 2,
		// NumRecoverableIndexes = 3. Both arrays must be non-null for the length calls.
		return "UnrecoverableSpaceAvailable = " + getUnrecoverableSpaceAvailable() +
			", RecoverableSpaceAvailable = " + getRecoverableSpaceAvailable() +
			", UnrecoverableSpaceUsed = " + getUnrecoverableSpaceUsed() +
			", RecoverableSpaceUsed = " + getRecoverableSpaceUsed() + 
			", NumUnrecoverableIndexes = " + getUnrecoverableIndexes().length +
			", NumRecoverableIndexes = " + getRecoverableIndexes().length;
	}
}
