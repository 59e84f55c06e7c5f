package com.ibm.storage.mdm.pm.data;

/**
 * Thrown when the requested volume size exceeds the free space in the
 * candidate ranks.  Space data is kept for each candidate rank.
 */
public class MaxSizeTooSmallException extends SizeException
{
    /** Array of per-rank space data. */
    private long[][] alData;
    /** Unique serial version identifier for this instance data. */
    static final long serialVersionUID = -72614867590085115L;

    /**
     * Constructs an instance of this class.
     * 
     * @param lNewVolSize  input requested volume size
     * @param lNewMinSize  input requested minimum volume size
     * @param lNewMaxSize  input requested maximum volume size
     * @param astrNewRanks input list of candidate ranks for the volume
     * @param alNewData    input volume data
     * @param strMsg       input exception message
     */
    public MaxSizeTooSmallException(long lNewVolSize, long lNewMinSize, 
        long lNewMaxSize, String[] astrNewRanks, long[][] alNewData, 
        String strMsg)
    {
        super(lNewVolSize, lNewMinSize, lNewMaxSize, astrNewRanks, strMsg);

        // This is a shallow copy, so the inner rows remain shared with the caller. A null argument
        // throws NullPointerException.
        alData = alNewData.clone();
    }

    /**
     * Returns total free space in the specified rank.
     * 
     * @param  iRank  input array index
     * 
     * @return free space in the rank
     */
    public long getTotalFreeSpace(int iRank)
    {
        // Rank rows use seven columns: 0 total free, 1 total volume space, 2 allocatable free, 3
        // assignable volume space, 4 volume space too large, 5 next largest, 6 largest. A shorter
        // row throws ArrayIndexOutOfBoundsException in the matching getter.
        return alData[iRank][0];
    }

    /**
     * Returns the total space required to represent the requested volume in
     * the specified rank.
     * 
     * @param  iRank  input array index
     *
     * @return space required to represent the requested volume
     */
    public long getTotalVolSpace(int iRank)
    {
        return alData[iRank][1];
    }

    /**
     * Returns the free space in the specified rank that is available for
     * allocation.
     * 
     * @param  iRank  input array index
     * 
     * @return allocatable free space
     */
    public long getAllocatableFreeSpace(int iRank)
    {
        return alData[iRank][2];
    }

    /**
     * Returns the assignable space required to represent the requested
     * volume in the specified rank.
     * 
     * @param  iRank  input array index
     * 
     * @return assignable volume space
     */
    public long getAssignableVolSpace(int iRank)
    {
        return alData[iRank][3];
    }

    /**
     * Returns the volume space that is too large for the specified rank.
     * 
     * @param  iRank  input array index
     *
     * @return volume space that is too large for the rank
     */
    public long getVolSpaceTooLarge(int iRank)
    {
        return alData[iRank][4];
    }

    /**
     * Returns the next largest space in the specified rank.
     * 
     * @param  iRank input array index
     * 
     * @return next largest space
     */
    public long getNextLargestSpace(int iRank)
    {
        return alData[iRank][5];
    }

    /**
     * Returns the largest space in the specified rank.
     * 
     * @param  iRank input array index
     * 
     * @return largest space
     */
    public long getLargestSpace(int iRank)
    {
        return alData[iRank][6];
    }

}
