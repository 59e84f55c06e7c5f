package com.ibm.storage.mdm.pm.data;

/**
 * Carries the allowed size range, a recommended size and the rank IDs it concerns, so the caller
 * can retry with getRecommendedSize.
 */
public class SizeException extends Exception
{
   /**
    * Values for improper sizes.
    */
   private long    lMinimumSize;
   private long    lMaximumSize;
   private long    lNewSize;

   /**
    * List of Rank IDs for which this applies.
    */
   private String[] astrIds;


   /**
    * Serial Version UID for compatibility between serialized versions.
    */
   static final long serialVersionUID = -2931775268009552759L;


   /**
    * Standard constructor, takes the size limits, the rank IDs and the base
    * exception string.
    *
    * @param lMin the minimum size value allowed
    * @param lMax the maximum size value allowed
    * @param lNew the size limit that should be used
    * @param aRankIds the ranks that this applies to
    * @param strException the exception to initialize with
    */
   public SizeException(long lMin, long lMax, long lNew, String[] aRankIds,
                        String strException)
   {
      // aRankIds must not be null, because cloning it then throws NullPointerException. The array
      // is copied, so later changes to the caller's array do not show here. The String elements
      // themselves are shared.
      super(strException);

      this.lMinimumSize = lMin;
      this.lMaximumSize = lMax;
      this.lNewSize     = lNew;

      //keep a private copy of the rank IDs
      this.astrIds      = aRankIds.clone();
   }


   /**
    * Returns the minimum size allowed.
    *
    * @return the minimum size
    */
   public final long getMinimumSize()
   { return lMinimumSize; }


   /**
    * Returns the maximum size allowed.
    *
    * @return the maximum size
    */
   public final long getMaximumSize()
   { return lMaximumSize; }


   /**
    * Returns the new (and different) size value that should be set for
    * allocation.  It is recommended that this be the value that is used
    * (rather than the old failed value let alone the actual minimum or
    * maximum).
    *
    * @return the recommended to-use size
    */
   public final long getRecommendedSize()
   { return lNewSize; }


   /**
    * Returns the number of ranks that apply here.
    *
    * @return the number of ranks that apply to this
    */
   public int getNumberOfRanks()
   { return astrIds.length; }


   /**
    * Returns the Rank ID at the given index.
    *
    * @return the Rank ID
    *
    * @throws ArrayIndexOutOfBoundsException if the index is invalid
    */
   public String getRankId(int iNode)
   { return astrIds[iNode]; }

}
