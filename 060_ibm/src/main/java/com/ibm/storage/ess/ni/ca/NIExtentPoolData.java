package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Vector;

/**
 * NIExtentPoolData
 *
 * Represents the status of an extent pool together with its future
 * arrays, ranks and volumes.
 */
public class NIExtentPoolData implements Comparable, Serializable {

   /**
    * Candidate set starts at 0 and existing starts false until the setters are called.
    */
   private int  candidateSetNumber;
   private boolean existingExtentPool;
   private NIExtentPool extentPool;
   private NIExtentPoolID extentPoolID;
   private int rankGroup;     //The rank group of this Extent Pool
   private double extentPoolSizeGB;     //Size in GB computed from the number of volume extents
   private long numExtents;
   private long numVolumeExtents;
   private Vector futureArrays;
   private Vector futureRanks;
   private Vector futureVolumes;
   private Vector existingRanks;

   private static final long serialVersionUID = 1L;

   //Constructor
   public NIExtentPoolData(NIExtentPool newExtentPool) {

      this.extentPool = newExtentPool;
      // newExtentPool must not be null. Its ID and rank group are read once, here.
      this.extentPoolID = (NIExtentPoolID)newExtentPool.getID();
      this.rankGroup = extentPool.getRankGroup();
      this.candidateSetNumber = 0;
      this.extentPoolSizeGB = 0.0;
      this.numExtents = 0;
      this.numVolumeExtents = 0;

      futureArrays = new Vector();
      futureRanks = new Vector();
      futureVolumes = new Vector();
      existingRanks = new Vector();

   }//Constructor

   //Methods

    /**
     * Returns the object of Extent Pool.
     */
    public NIExtentPool getExtentPool() {
        return extentPool;
    }

    /**
     * Returns the ID of Extent Pool.
     */
    public NIExtentPoolID getExtentPoolID() {
       return extentPoolID;
    }

    public boolean isExisting() {
       return existingExtentPool;
    }

    public int getCandidateSetNumber() {
       return candidateSetNumber;
    }

   protected void setCandidateSetNumber( int setNum ) {
       this.candidateSetNumber = setNum;
    }

    protected void setExisting(boolean newExisting) {
       this.existingExtentPool = newExisting;
    }

    /**
     * Returns the extent pool's size in gb.
     */
   public double getExtentPoolSizeGB() {
      return extentPoolSizeGB;
   }
    /**
     * Returns the number of extents.
     */
   public long getNumExtents() {
      return numExtents;
   }

   protected void setNumExtents(long numExtentsNew) {
      this.numExtents = numExtentsNew;
   }
    /**
     * Returns the number of volume extents.
     */
   public long getNumVolumeExtents() {
      return numVolumeExtents;
   }
   /**
    * Sets the number of volume extents available in the Extent Pool.
    *
    * @param volumeExtents  Possible desired volume extents.
    */
   protected void setNumVolumeExtents(long volumeExtents) {
      this.numVolumeExtents = volumeExtents;
      // Size in GB is recomputed on every change, so it always follows numVolumeExtents.
      // numExtents does not affect it.
      updateExtentPoolSizeGB();
   } //End setNumVolumeExtents


   /**
    * Adds volume extents to the available number of volume extents in the given Extent Pool.
    *
    * @param  uVolumeExtents Volume extents to add to the Extent Pool.
    */
   protected void addNumVolumeExtents( long uVolumeExtents )  {
      numVolumeExtents += uVolumeExtents;
      // Negative values lower the count. The size is recomputed the same way.
      updateExtentPoolSizeGB();
   } //End addNumVolumeExtents

   /**
    * Updates the value of extent pool size in Gigabytes, based on the actual
    * type (CKD or FB) of the Extent Pool.
    */
   private void updateExtentPoolSizeGB() {
      double converter = 0.0;
      // CKD extents count 0.88104 GB each and FB extents 1 GB. Any other extent type gives a size
      // of 0.
      NIExtentType extType = this.extentPool.getExtentType();
      if (extType instanceof NIExtentTypeCKD) {
         converter = 0.88104;
      } else if (extType instanceof NIExtentTypeFB) {
         converter = 1.0;
      }
      extentPoolSizeGB = numVolumeExtents * converter;
      // Rounds up to whole GB. For example, 10 CKD extents give 8.8104, stored as 9.0, and 10 FB
      // extents give 10.0. BigDecimal is built from the exact binary value of the double.
      extentPoolSizeGB = new BigDecimal(extentPoolSizeGB).setScale(0, BigDecimal.ROUND_UP).doubleValue();
   }

   /**
    * Getters return the live vectors, so callers can change this object's lists through them.
    */
   public List getFutureArraysForExtentPoolData() {

      return futureArrays;
   }

   protected void setFutureArraysForExtentPoolData( List futureArraysNew ) {

      // The list is copied into a new Vector, so later changes to the caller's list are not seen
      // here.
      this.futureArrays = new Vector( futureArraysNew );
   } //End setFutureArrays

   public List getFutureRanksForExtentPoolData() {

      return futureRanks;
   }

   protected void setFutureRanksForExtentPoolData( List futureRanksNew ) {

      this.futureRanks = new Vector( futureRanksNew );
   } //End setFutureRanks

    protected int getRankGroup() {
        return rankGroup;
    } //getRankGroup

   /**
    * The ranks that exist already and go into this extent pool as it is, before the future ranks
    * are created. The advisor fills only the future lists, so this list starts empty.
    */
   public List getExistingRanks() {

      return existingRanks;
   }

   /**
    * Records the extent pool once it has been created on the storage image in place of the
    * future one this data was built from.
    */
   public void setCreatedExtentPool( NIExtentPool createdExtentPool ) {

      this.extentPool = createdExtentPool;
      this.extentPoolID = (NIExtentPoolID)createdExtentPool.getID();
   }

   protected List getFutureVolumesForExtentPoolData() {

       return futureVolumes;
   }

   protected void setFutureVolumesForExtentPoolData( List futureVolumesNew ) {

       this.futureVolumes = new Vector(futureVolumesNew);
   } //End setFutureVolumes

    /**
     * Orders by numExtents, not by numVolumeExtents or size. A smaller count sorts first.
     */
    public int compareTo(Object o) {
      int compareResult = 0;
      long theirNumExtents = ((NIExtentPoolData)o).getNumExtents();

      compareResult = (int)(this.numExtents - theirNumExtents);

      return compareResult;
    }


   public String toString() {
      StringBuffer buf = new StringBuffer();
      buf.append(" existingExtentPool: " + existingExtentPool);
      buf.append(" extentPoolID: " + this.extentPoolID.toString());
      buf.append(" candidate set: " + this.candidateSetNumber);
      buf.append(" rankGroup: " + this.rankGroup);
      buf.append(" extentPoolSizeGB: " + this.extentPoolSizeGB);
      buf.append(" numExtents: " + this.numExtents);
      buf.append(" numFutureArrays: " + this.futureArrays.size() );
      buf.append(" numFutureRanks: " + this.futureRanks.size());
      buf.append(" numFutureVolumes: " + this.futureVolumes.size());
      return buf.toString();
   }

} //NIExtentPoolData
