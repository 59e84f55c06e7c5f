/*
 * Holds one volume's performance counters for a sampling interval, on top of the interval length
 * and the start and end dates kept by DSPerfCommonStats. A caller either passes every value to the
 * full constructor, or starts from the no-argument constructor and fills values through the
 * setters. The final accessor methods then read the values back unchanged. Six DSReadWriteStats
 * objects group the request and cache-hit counts for normal, sequential and cacheFW I/O, while the
 * remaining counters are plain long or int values. No method computes, checks or combines values,
 * so any ratio or total is left to callers.
 */
package com.ibm.storage.storwatch.pmgr;

import java.util.Date;

public class DSVolumePerfStats extends DSPerfCommonStats {
   /**
    * Starts every counter at zero and gives each of the six DSReadWriteStats fields its own new
    * instance, so the accessors return non-null objects even if no setter is ever called. The
    * interval and dates are whatever the superclass's no-argument constructor sets.
    */
   public DSVolumePerfStats() {
      super();
          lssNum = 0;
      volNum = 0;
      normalIORequests = new DSReadWriteStats();
      normalIOCacheHits = new DSReadWriteStats();
      sequentialIORequests = new DSReadWriteStats();
      sequentialIOCacheHits = new DSReadWriteStats();
      cacheFWIORequests = new DSReadWriteStats();
      cacheFWIOCacheHits = new DSReadWriteStats();
      quickWritePromotes = 0;
      dFastWriteDelayed = 0;
      dFastWriteSeq = 0;
      dFastWrite = 0;
      rModeReadMiss = 0;
      rModeReadOps = 0;
      cacheToDisk = 0;
      sequentialDiskToCache = 0;
      diskToCache = 0;
      rtWrite = 0;
      rtRead = 0;
      kbWrite = 0;
      kbRead = 0;
   }
   

   /**
    * Argument order is easy to get wrong: vol comes before lss, and timeReqs and timeHits are
    * stored as the cacheFW request and hit stats read by cfwIORequests and cfwIOCacheHits. The six
    * DSReadWriteStats arguments are kept as the same objects, not copies, so changing one of them
    * elsewhere also changes what this object reports. Nothing is checked, so null or negative
    * values are stored as given.
    */
   public DSVolumePerfStats(int samplingInterval, Date endDate, Date startDate,
                            int vol, int lss,  
                            DSReadWriteStats nReqs, DSReadWriteStats nHits,
                            DSReadWriteStats sReqs, DSReadWriteStats sHits,
                            DSReadWriteStats timeReqs,
                            DSReadWriteStats timeHits,
                            long diskToCache,
                            long sequentialDiskToCache,
                            long cacheToDisk,
                            long rModeReadOps,
                            long rModeReadMiss,
                            long dFastWrite,
                            long dFastWriteSeq,
                            long dFastWriteDelayed,
                            long quickWritePromotes,
                            int kbRead, int kbWrite,
                            int rtRead, int rtWrite
                           ) 
   {
        // The superclass call has to come first; it records the sampling interval and the end and
        // start dates, in that argument order.
        super(samplingInterval, endDate, startDate);
        volNum = vol;
        lssNum = lss;
        normalIORequests = nReqs;
        normalIOCacheHits = nHits;
        sequentialIORequests = sReqs;
        sequentialIOCacheHits = sHits;
        cacheFWIORequests = timeReqs;
        cacheFWIOCacheHits = timeHits;
        this.diskToCache = diskToCache;
        this.sequentialDiskToCache = sequentialDiskToCache;
        this.cacheToDisk = cacheToDisk;
        this.rModeReadOps = rModeReadOps;
        this.rModeReadMiss = rModeReadMiss;
        this.dFastWrite = dFastWrite;
        this.dFastWriteSeq = dFastWriteSeq;
        this.dFastWriteDelayed = dFastWriteDelayed;
        this.quickWritePromotes = quickWritePromotes;
        this.kbRead = kbRead;
        this.kbWrite = kbWrite;
        this.rtRead = rtRead;
        this.rtWrite = rtWrite;
   }


   public void setVolumeNumber(int volNumber) {
      volNum = volNumber;
   }

   public void setLssNumber(int lssNumber) {
      lssNum = lssNumber;
   }

   /**
    * Each setter replaces one value with no check; passing null here makes normalIORequests()
    * return null afterwards.
    */
   public void setNormalIORequests(DSReadWriteStats s) {
      normalIORequests = s;
   }

   public void setNormalIOCacheHits(DSReadWriteStats s) {
      normalIOCacheHits = s;
   }

   public void setSeqIORequests(DSReadWriteStats s) {
      sequentialIORequests = s;
   }

   public void setSeqIOCacheHits(DSReadWriteStats s) {
      sequentialIOCacheHits = s;
   }

   public void setCFWIORequests(DSReadWriteStats s) {
      cacheFWIORequests = s;
   }

   public void setCFWIOCacheHits(DSReadWriteStats s) {
      cacheFWIOCacheHits = s;
   }



   /**
    * kbRead, kbWrite, rtRead and rtWrite are held as int while the operation counters below are
    * long, so a caller copying from long sources must narrow them itself.
    */
   public void setKBRead(int kbRead) {
      this.kbRead = kbRead;
   }

   public void setKBWrite(int kbWrite) {
      this.kbWrite = kbWrite;
   }

   public void setRTRead(int rtRead) {
      this.rtRead = rtRead;
   }

   public void setRTWrite(int rtWrite ) {
      this.rtWrite = rtWrite;
   }

   public void setDiskToCacheOps(long diskToCache) {
      this.diskToCache = diskToCache;
   }

   public void setSequentialDTCOps(long sequentialDTC) {
      this.sequentialDiskToCache = sequentialDTC;
   }

   public void setCacheToDiskOps(long cacheToDisk) {
      this.cacheToDisk = cacheToDisk;
   }

   public void setRMROps(long rModeReadOps) {
      this.rModeReadOps = rModeReadOps;
   }

   /**
    * Writes the field rModeReadMiss, which rcrMisses() returns; the setter and getter names differ
    * from the field name.
    */
   public void setRCRMisses(long rModeReadMiss) {
      this.rModeReadMiss = rModeReadMiss;
   }

   public void setDFWOps(long dFastWrite) {
      this.dFastWrite = dFastWrite;
   }

   public void setDFWSequentialOps(long dFastWriteSeq) {
      this.dFastWriteSeq = dFastWriteSeq;
   }

   public void setDFWDelayedOps(long dFastWriteDelayed) {
      this.dFastWriteDelayed = dFastWriteDelayed;
   }

   public void setQuickWritePromotes(long quickWritePromotes) {
      this.quickWritePromotes = quickWritePromotes;
   }
     

         /**
          * The accessors are final, so subclasses cannot change what they return, and they hand
          * back the stored DSReadWriteStats objects themselves rather than copies.
          */
         public final int volumeNumber() {
      return volNum;
   }

   public final int lssNumber() {
      return lssNum;
   }

   public final DSReadWriteStats normalIORequests() {
      return normalIORequests;
   }

   public final DSReadWriteStats normalIOCacheHits() {
      return normalIOCacheHits;
   }

   public final DSReadWriteStats sequentialIORequests() {
      return sequentialIORequests;
   }

   public final DSReadWriteStats sequentialIOCacheHits() {
      return sequentialIOCacheHits;
   }

   public final DSReadWriteStats cfwIORequests() {
      return cacheFWIORequests;
   }

   public final DSReadWriteStats cfwIOCacheHits() {
      return cacheFWIOCacheHits;
   }


   public final int kbRead() {
      return kbRead;
   }

   public final int kbWrite() {
      return kbWrite;
   }

   public final int rtRead() {
      return rtRead;
   }

   public final int rtWrite() {
      return rtWrite;
   }

   public final long dtcOps() {
      return diskToCache;
   }

   public final long dtcSequentialOps() {
      return sequentialDiskToCache;
   }

   public final long ctdOps() {
      return cacheToDisk;
   }

   public final long rmrOps() {
      return rModeReadOps;
   }

   public final long rcrMisses() {
      return rModeReadMiss;
   }

   public final long dfwOps() {
      return dFastWrite;
   }

   public final long dfwSequentialOps() {
      return dFastWriteSeq;
   }

   public final long dfwDelayedOps() {
      return dFastWriteDelayed;
   }

   public final long quickWritePromotes() {
      return quickWritePromotes;
   }

   /**
    * Every field is written only by the constructors and setters above; none is derived from
    * another.
    */
   private int volNum;
   private int lssNum;
   private DSReadWriteStats normalIORequests;
   private DSReadWriteStats normalIOCacheHits;
   private DSReadWriteStats sequentialIORequests;
   private DSReadWriteStats sequentialIOCacheHits;
   private DSReadWriteStats cacheFWIORequests;
   private DSReadWriteStats cacheFWIOCacheHits;
   private long diskToCache;
   private long sequentialDiskToCache;
   private long cacheToDisk;
   private long rModeReadOps;
   private long rModeReadMiss;
   private long dFastWrite;
   private long dFastWriteSeq;
   private long dFastWriteDelayed;
   private long quickWritePromotes;
   private int kbRead;
   private int kbWrite;
   private int rtRead;
   private int rtWrite;
}
