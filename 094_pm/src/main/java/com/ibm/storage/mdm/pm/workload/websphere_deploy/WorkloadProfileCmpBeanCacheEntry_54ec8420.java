/*
 * Declares a get/set pair for each persistent field of a workload profile, in the Java type the
 * cache entry holds it in: String for name and description, double for ioDemand, int, short and
 * long for the other numeric fields, a byte array for repetition and a boolean for custom. Because
 * it extends Serializable, an implementing class's non-transient fields must themselves be
 * serializable, or writing out an entry fails at run time.
 */
package com.ibm.storage.mdm.pm.workload.websphere_deploy;

import java.io.Serializable;

/**
 * This interface is implemented by the CacheEntry class of the WorkloadProfileCmpBean Bean.
 * Its methods give read and write access to the user's instance fields.
 */
public interface WorkloadProfileCmpBeanCacheEntry_54ec8420 extends Serializable {
  //
  // getters and setters for the 18 CMP fields.
  //
  public String getName();
  public void setName(String value);
  public String getDescription();
  public void setDescription(String value);
  public double getIoDemand();
  public void setIoDemand(double value);
  public int getAvgXferSize();
  public void setAvgXferSize(int value);
  public short getRandomReadPerc();
  public void setRandomReadPerc(short value);
  public short getRandomWritePerc();
  public void setRandomWritePerc(short value);
  public short getSeqReadPerc();
  public void setSeqReadPerc(short value);
  public short getSeqWritePerc();
  public void setSeqWritePerc(short value);
  public short getReadHitPerc();
  public void setReadHitPerc(short value);
  public short getWriteDestagePerc();
  public void setWriteDestagePerc(short value);
  public int getAvgCacheHoldTime();
  public void setAvgCacheHoldTime(int value);
  public long getTime();
  public void setTime(long value);
  public short getDuration();
  public void setDuration(short value);
  public long getStartDay();
  public void setStartDay(long value);
  public short getMaxReps();
  public void setMaxReps(short value);
  public byte[] getRepetition();
  public void setRepetition(byte[] value);
  public boolean getCustom();
  public void setCustom(boolean value);
  public short getTimeopt();
  public void setTimeopt(short value);
}
