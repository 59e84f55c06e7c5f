package com.ibm.storage.mdm.pm.data;

/**
 * Thrown when a specified logical volume is too large for the capacity of
 * the logical subsystems (LSSs).  The data is kept per LSS instead of per
 * rank.
 */
public class LssCapExhaustedException extends MaxSizeTooSmallException
{
    /** Logical Subsystem (LSS) data */
    private long[][] alLssData;
    /** Unique serial version identifier for this instance data. */
    static final long serialVersionUID = 6261814818287882423L;

    /**
     * Constructs an instance of this class.
     * 
     * @param lNewVolSize  input requested volume size
     * @param lNewMinSize  input requested minimum volume size
     * @param lNewMaxSize  input requested maximum volume size
     * @param astrRanks    input list of IDs, returned by getLssId
     * @param alNewLssData input LSS data
     * @param strMsg       input exception message
     */
    public LssCapExhaustedException(long lNewVolSize, long lNewMinSize, 
        long lNewMaxSize, String[] astrRanks, long[][] alNewLssData, 
        String strMsg)
    {
        // An empty rank-data array is passed up because every per-rank data getter of the
        // superclass is overridden here to read the LSS data instead. The astrRanks list carries
        // the LSS IDs, which getLssId reads back.
        super(lNewVolSize, lNewMinSize, lNewMaxSize, astrRanks, 
            new long[0][0], strMsg);

        // This is a shallow copy, so the inner rows remain shared with the caller. A null argument
        // throws NullPointerException.
        alLssData = alNewLssData.clone();
    }

    /**
     * @return the number of ranks in the other methods.  This implementation
     * returns 0 because there is no method which returns rank data.
     */
    public int getNumberOfRanks()
    {
        // This no-argument overload always returns 0. The overload that takes an LSS index returns
        // that LSS's rank count, which has a different meaning.
        return 0;
    }

    /**
     * @return null, because rank information is not used.
     * 
     * @param iRank input list index
     */
    public String getRankId(int iRank)
    {
        return null;
    }

    /**
     * @param  iRank  input array index
     *
     * @return 0, because rank information is not used.
     */
    public long getVolSpaceTooLarge(int iRank)
    {
        return 0;
    }

    /**
     * @return the number of LSSs in the other methods. 
     */
    public int getNumberOfLss()
    {
        // The count comes from the data rows, not from the ID list passed to the constructor. The
        // two are expected to be the same length.
        return alLssData.length;
    }

    /**
     * Returns the logical subsystem ID associated with the specified index.
     * 
     * @param  iLss  input list index
     * 
     * @return ID of the logical subsystem associated with the specified index
     */
    public String getLssId(int iLss)
    {
        // This calls the superclass getter because this class's own getRankId always returns null.
        return super.getRankId(iLss);
    }

    /**
     * Returns the count of ranks in the specified LSS.
     * 
     * @param  iLss input LSS array index
     * 
     * @return count of ranks
     */
    public long getNumberOfRanks(int iLss)
    {
        // LSS rows use nine columns: 0 ranks, 1 unused addresses, 2 total free, 3 total volume
        // space, 4 allocatable free, 5 assignable volume space, 6 free space too large, 7 next
        // largest, 8 largest. This layout differs from the per-rank layout of the superclass.
        return alLssData[iLss][0];
    }

    /**
     * Returns the count of unused volume addresses in the specified LSS.
     * 
     * @param  iLss input LSS array index
     * 
     * @return count of unused addresses in the LSS
     */
    public long getUnusedVolAddrs(int iLss)
    {
        return alLssData[iLss][1];
    }

    /**
     * Returns total free space in the specified LSS.
     * 
     * @param  iLss input LSS array index
     * 
     * @return free space in the LSS
     */
    public long getTotalFreeSpace(int iLss)
    {
        return alLssData[iLss][2];
    }

    /**
     * Returns the total space required to represent the requested volume in
     * the specified LSS.
     * 
     * @param  iLss input LSS array index
     *
     * @return space required to represent the requested volume
     */
    public long getTotalVolSpace(int iLss)
    {
        return alLssData[iLss][3];
    }

    /**
     * Returns the free space in the specified LSS that is available for
     * allocation.
     * 
     * @param  iLss input LSS array index
     * 
     * @return allocatable free space
     */
    public long getAllocatableFreeSpace(int iLss)
    {
        return alLssData[iLss][4];
    }

    /**
     * Returns the assignable space required to represent the requested
     * volume in the specified LSS.
     * 
     * @param  iLss input LSS array index
     * 
     * @return assignable volume space
     */
    public long getAssignableVolSpace(int iLss)
    {
        return alLssData[iLss][5];
    }

    /**
     * Returns the free space in the specified LSS for which the volume is
     * too large.
     * 
     * @param  iLss input LSS array index
     * 
     * @return free space that is too small for the volume
     */
    public long getFreeSpaceTooLarge(int iLss)
    {
        return alLssData[iLss][6];
    }

    /**
     * Returns the next largest space in the specified LSS.
     * 
     * @param  iLss input LSS array index
     * 
     * @return next largest space
     */
    public long getNextLargestSpace(int iLss)
    {
        return alLssData[iLss][7];
    }

    /**
     * Returns the largest space in the specified LSS.
     * 
     * @param  iLss input LSS array index
     * 
     * @return largest space
     */
    public long getLargestSpace(int iLss)
    {
        return alLssData[iLss][8];
    }

}
