package com.ibm.storage.mdm.pm.data;

import java.io.Serializable;
import java.util.Collection;
import java.util.Vector;

/**
 * vecLuns, vecSampsPerLun and vecSigPerLun are parallel: entry n of each describes the same LUN,
 * and every add or remove must touch all three. iSamples always holds the sum of vecSampsPerLun.
 */
public class WorkloadAnalysis implements Cloneable, Serializable
{
   /**
    * The data values of interest.
    */
   private Vector               vecLuns;
   private Vector               vecMetrics;
   private int                  iSamples;
   private Vector               vecSampsPerLun;
   private Vector               vecSigPerLun;
   private PerfActivityTime     patPeak;
   private WorkloadProfileData  wpdData;

   /**
    * Serialization ID.
    */
   static final long serialVersionUID = 3546209278369599924L;

   /**
    * The default constructor.
    */
   public WorkloadAnalysis()
   {
      // All lists start empty. patPeak and wpdData stay null until set, so their getters can
      // return null.
      vecLuns        = new Vector(0);
      vecMetrics     = new Vector(0);
      iSamples       = 0;
      vecSampsPerLun = new Vector(0);
      vecSigPerLun   = new Vector(0);
      patPeak        = null;
      wpdData        = null;
   }


   /**
    * Standard constructor.
    */
   public WorkloadAnalysis(AdvisorNode[]        tnoLunList,
                           String[]             aMetrics,
                           int[]                aiSamples,
                           boolean[]            abLunIsSignificant,
                           PerfActivityTime     tActivityPeak,
                           WorkloadProfileData  wdData)
   {
      //check to make sure all the data is valid
      if ( (tnoLunList == null) || (aiSamples == null) ||
           (tActivityPeak == null) || (wdData == null) ) throw new IllegalArgumentException("Invalid null value passed as parameter (" +
                                                                                            ((tnoLunList == null) ? "aanLunList" :
                                                                                             ((aiSamples == null) ? "aiSamples" :
                                                                                              ((tActivityPeak == null) ? "patAct" : "wpdProf"))) +
                                                                                            ").");

      // The sample counts must match the LUN count. The significance array may be null or empty,
      // and only a non-empty one must match.
      if ( (tnoLunList.length != aiSamples.length)   ||
           ((abLunIsSignificant != null) &&
            (abLunIsSignificant.length > 0) &&
            (tnoLunList.length != abLunIsSignificant.length)) )
         throw new IllegalArgumentException("The number of LUN entries in the " +
                                            "arrays are inconsistent.");

      //make sure every node is a LUN node (type 4)
      for ( int iNode = tnoLunList.length - 1; iNode >= 0; iNode-- )
         if ( tnoLunList[iNode].getType() != 4 )
            throw new IllegalArgumentException("One or more members of the " +
                                               "LUN list are not LUN nodes.");

      //fill up all the arrays
      vecLuns = new Vector(tnoLunList.length);

      // Duplicates are rejected using AdvisorNode.equals. Clones are stored, so later changes to
      // the caller's nodes do not show here.
      for ( int n = 0; n < tnoLunList.length; n++ )
         if ( vecLuns.contains(tnoLunList[n]) ) throw new IllegalArgumentException("Duplicate LUN entry specified (" +
                                                                                   tnoLunList[n] + ").");
         else vecLuns.addElement(tnoLunList[n].clone());

      // A null metric list falls back to WorkloadProfileData.METRICS.
      if ( (aMetrics == null) ) aMetrics = WorkloadProfileData.METRICS;

      vecMetrics = new Vector(aMetrics.length);

      for ( int n = 0; n < aMetrics.length; n++ ) vecMetrics.addElement(aMetrics[n]);

      vecSampsPerLun = new Vector(aiSamples.length);

      iSamples = 0;

      // The total is accumulated in the loop update. For example, counts {10, 20, 5} give iSamples
      // 35. The int sum is not checked for overflow.
      for ( int n = 0; n < aiSamples.length; iSamples += aiSamples[n], n++ )
         vecSampsPerLun.addElement(new Integer(aiSamples[n]));

      // A null array marks every LUN as significant (true). An empty array marks every LUN as not
      // significant (false).
      if ( (abLunIsSignificant == null) ||
           (abLunIsSignificant.length == 0) )
      {
         vecSigPerLun = new Vector(aiSamples.length);

         for ( int n = 0; n < aiSamples.length; n++ )
            vecSigPerLun.addElement(new Boolean(abLunIsSignificant == null));
      }
      else
      {
         vecSigPerLun = new Vector(abLunIsSignificant.length);

         for ( int n = 0; n < abLunIsSignificant.length; n++ )
            vecSigPerLun.addElement(new Boolean(abLunIsSignificant[n]));
      }

      // Copies are kept so that later changes by the caller do not reach this object.
      patPeak = (PerfActivityTime)tActivityPeak.clone();
      wpdData = (WorkloadProfileData)wdData.clone();
   }


   /**
    * Returns the number of LUNs being examined.
    *
    * @return the number of LUNs being examined
    */
   public final int getNumberOfLuns()
   { return vecLuns.size(); }


   /**
    * Returns a copy of the node for the LUN of interest.
    *
    * @param iIndex the index of the LUN to get
    *
    * @return the LUN node
    *
    * @throws ArrayIndexOutOfBoundsException if an invalid index is specified
    */
   public final AdvisorNode getLun(int iIndex)
                               throws ArrayIndexOutOfBoundsException
   { return (AdvisorNode)((AdvisorNode)vecLuns.elementAt(iIndex)).clone(); }


   /**
    * Returns the number of samples collected from the LUN for all
    * calculations.
    *
    * @param iIndex the index fo the LUN to get
    *
    * @return the number of samples
    */
   public final int getNumberOfSamplesForLun(int iIndex)
                    throws ArrayIndexOutOfBoundsException
   { return ((Integer)vecSampsPerLun.elementAt(iIndex)).intValue(); }


   /**
    * Returns the number of samples.
    *
    * @return the number of samples
    */
   public final int getNumberOfSamples()
   { return iSamples; }


   /**
    * Returns the value indicting if the results for this LUN are valid or
    * not.
    *
    * @param iIndex the index of the LUN to get
    *
    * @return <TT>true</TT> if this LUN's stats are of statistical significance
    * @return <TT>false</TT> if this LUN's stats are not of significance
    */
   public final boolean isResultSignificantForLun(int iIndex)
                        throws ArrayIndexOutOfBoundsException
   { return ((Boolean)vecSigPerLun.elementAt(iIndex)).booleanValue(); }


   /**
    * Returns the value indicting if the results for this set examined are
    * valid or not.
    *
    * @return <TT>true</TT> if any of the LUN's stats are of statistical
    *         significance
    * @return <TT>false</TT> if none of the LUN's stats are of significance
    */
   public final boolean isResultSignificant()
   {
      boolean  bSigns = false;

      // Stops at the first significant LUN. With no LUNs the result is false.
      for ( int iLun = vecSigPerLun.size()-1; (iLun >= 0) && (!bSigns); iLun-- )
         bSigns = isResultSignificantForLun(iLun);

      return bSigns;
   }


   /**
    * Returns the metrics in use.
    *
    * @return the metrics used
    */
   public final Collection getMetrics()
   { return (Vector)vecMetrics.clone(); }


   /**
    * Returns the peak activity time used or the activity time for which
    * the LUNs peaked.
    *
    * @return the PerfActivityTime of this LUN
    */
   public final PerfActivityTime getActivityTime()
   { return patPeak; }


   /**
    * Returns the workload profile data-based set of values.
    *
    * @return the Workload Profile Data object
    */
   public final WorkloadProfileData getWorkloadData()
   { return wpdData; }


   /**
    * Adds the LUN and its values to the condition.
    *
    * @param nodLun the LUN node object of interest
    * @param iSamps the number of samples for the LUN to be included
    *               in statistical calculations
    * @param bSig the value indicting if the samples for this LUN are of
    *             statistical significance or not
    *
    * @throws IllegalArgumentException if the LUN is already present
    */
   public synchronized void addLun(AdvisorNode  nodLun,
                                   int          iSamps,
                                   boolean      bSig)
   {
      // The LUN is checked before anything is added, so a rejected LUN leaves all three vectors
      // and iSamples unchanged.
      if ( vecLuns.contains(nodLun) ) throw new IllegalArgumentException("Duplicate LUN entry specified (" +
                                                                         nodLun + ").");

      vecLuns.addElement(nodLun.clone());
      vecSampsPerLun.addElement(new Integer(iSamps));
      vecSigPerLun.addElement(new Boolean(bSig));

      iSamples += iSamps;
   }


   /**
    * Removes the indicated LUN from the condition.
    *
    * @param nodLun the LUN node object of interest
    *
    * @throws IllegalArgumentException if the LUN cannot be found
    */
   public synchronized void removeLun(AdvisorNode nodLun)
   {
      boolean  bDone = false;

      // At most one entry can match, because duplicates are rejected on add.
      for ( int iLun = vecLuns.size() - 1; (iLun >= 0) && (!bDone); iLun-- )
         if ( nodLun.equals(vecLuns.elementAt(iLun)) )
         {
            removeLun(iLun);
            bDone = true;
         }

      if ( !bDone ) throw new IllegalArgumentException("Specified LUN not found.");
   }


   /**
    * Removes the indicated LUN from the condition.
    *
    * @param iIndex the index of the LUN to remove
    *
    * @throws ArrayIndexOutOfBoundsException if the index is invalid
    */
   public synchronized void removeLun(int iIndex)
   {
      //correctly adjust all the counters...
      iSamples -= ((Integer)vecSampsPerLun.elementAt(iIndex)).intValue();

      // The sample count was subtracted from iSamples before this, while the element still
      // existed. All three vectors drop the same index to stay aligned.
      vecLuns.removeElementAt(iIndex);
      vecSampsPerLun.removeElementAt(iIndex);
      vecSigPerLun.removeElementAt(iIndex);
   }


   /**
    * Changes the metrics used by the condition.
    *
    * @param cMetrics the array of metrics to add as a value set
    */
   public synchronized void setMetrics(Collection cMetrics)
   {
      // The vector is replaced rather than changed in place, so vectors handed out earlier by
      // getMetrics are unaffected.
      vecMetrics = new Vector(cMetrics.size());
      vecMetrics.addAll(cMetrics);
   }


   /**
    * Assigns the activity time to the workload analysis.
    *
    * @param patAct the activity time
    */
   public synchronized void setActivityTime(PerfActivityTime patAct)
   {  //make a copy so that the user can't change later
      patPeak = new PerfActivityTime(patAct);  }


   /**
    * Assigns the workload profile data to the set analysis case.
    *
    * @param wdData the workload profile data
    */
   public synchronized void setWorkloadData(WorkloadProfileData wdData)
   {  //make a copy so that the user can't change later
      wpdData = new WorkloadProfileData(wdData);  }


   /**
    * Overrides the JDK-required clone() method in order to return a copy
    * of the object.
    *
    * @return an exact copy of the object
    */
   public Object clone()
   {
      // Returns null only if super.clone throws, which cannot happen because this class implements
      // Cloneable.
      WorkloadAnalysis  waCopy = null;

      try
      {
         waCopy = (WorkloadAnalysis)super.clone();

         // Each vector is copied so that adding or removing on the copy leaves the original
         // unchanged. Integer, Boolean and String elements are immutable and are shared.
         waCopy.vecLuns        = (Vector)vecLuns.clone();
         waCopy.vecMetrics     = (Vector)vecMetrics.clone();
         waCopy.vecSampsPerLun = (Vector)vecSampsPerLun.clone();
         waCopy.vecSigPerLun   = (Vector)vecSigPerLun.clone();
         // These can be null after the default constructor, so the null checks are needed.
         waCopy.patPeak        = (patPeak == null) ? null : (PerfActivityTime)patPeak.clone();
         waCopy.wpdData        = (wpdData == null) ? null : (WorkloadProfileData)wpdData.clone();

         //metric strings are immutable, so shallow copies suffice; the LUN
         //nodes are cloned individually
         waCopy.vecLuns = new Vector(vecLuns.size());

         for ( int iLun = 0; iLun < vecLuns.size(); iLun++ )
            waCopy.vecLuns.addElement(((AdvisorNode)vecLuns.elementAt(iLun)).clone());
      }
      catch ( CloneNotSupportedException cnse )
      { }  //never can happen

      return waCopy;
   }
}
