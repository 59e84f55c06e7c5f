/*
 * Local EJB view of a stored workload profile, exposing getters and setters for its name,
 * description, I/O demand, average transfer size, the four random/sequential read/write
 * percentages, read hit and write destage percentages, average cache hold time, peak activity
 * period and custom flag.
 */
package com.ibm.storage.mdm.pm.workload;

import com.ibm.storage.mdm.pm.data.PerfActivityTime;

public interface WorkloadProfileCmp extends javax.ejb.EJBLocalObject
{
    public String  getName();
    public String  getDescription();
    public double  getIoDemand();
    public int     getAvgXferSize();
    public short   getRandomReadPerc();
    public short   getRandomWritePerc();
    public short   getSeqReadPerc();
    public short   getSeqWritePerc();
    public short   getReadHitPerc();
    public short   getWriteDestagePerc();
    public int     getAvgCacheHoldTime();
    /**
     * Peak activity is exchanged as a whole PerfActivityTime object, even though the bean persists
     * it as several separate fields.
     */
    public PerfActivityTime
                   getPeakActivity();
    public boolean getCustom();

    public void setName(String sName);
    public void setDescription(String sDescription);
    public void setIoDemand(double dIoDemand);
    public void setAvgXferSize(int iAvgXferSize);
    public void setRandomReadPerc(short shRandomReadPerc);
    public void setRandomWritePerc(short shRandomWritePerc);
    public void setSeqReadPerc(short shSeqReadPerc);
    public void setSeqWritePerc(short shSeqWritePerc);
    public void setReadHitPerc(short shReadHitPerc);
    public void setWriteDestagePerc(short shWriteDestagePerc);
    public void setAvgCacheHoldTime(int iAvgCacheHoldTime);
    public void setPeakActivity(PerfActivityTime patPeak);
    public void setCustom(boolean bCustom);
}
