package com.ibm.storage.mdm.pm.data;

/**
 * Thrown when the requested minimum volume size exceeds the free space in
 * the candidate ranks.  Space data is kept for each candidate rank.
 */
public class MinSizeTooLargeException extends SizeException
{
    /** Array of per-rank space data. */
    private long[][] alData;
    /** Unique serial version identifier for this instance data. */
    static final long serialVersionUID = 1738178370372366159L;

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
    public MinSizeTooLargeException(long lNewVolSize, long lNewMinSize, 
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
        // Rank rows use eight columns. Columns 0 to 3 mean the same as in
        // MaxSizeTooSmallException: total free, total volume space, allocatable free and
        // assignable volume space. Columns 4 to 7 hold free space too small, volume space too
        // small, next smallest and smallest. A shorter row throws ArrayIndexOutOfBoundsException
        // in the matching getter.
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
     * Returns the free space in the specified rank that is too small for
     * the requested minimum size.
     * 
     * @param  iRank  input array index
     *
     * @return free space that is too small
     */
    public long getFreeSpaceTooSmall(int iRank)
    {
        return alData[iRank][4];
    }

    /**
     * Returns the volume space for which the specified rank is too small.
     * 
     * @param  iRank  input array index
     *
     * @return volume space for which the rank is too small
     */
    public long getVolSpaceTooSmall(int iRank)
    {
        return alData[iRank][5];
    }

    /**
     * Returns the next smallest space in the specified rank.
     * 
     * @param  iRank input array index
     * 
     * @return next smallest space
     */
    public long getNextSmallestSpace(int iRank)
    {
        return alData[iRank][6];
    }

    /**
     * Returns the smallest space in the specified rank.
     * 
     * @param  iRank input array index
     * 
     * @return smallest space
     */
    public long getSmallestSpace(int iRank)
    {
        return alData[iRank][7];
    }

}
