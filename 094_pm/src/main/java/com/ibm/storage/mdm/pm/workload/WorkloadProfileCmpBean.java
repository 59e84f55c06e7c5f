/*
 * Container-managed entity bean for a workload profile; the abstract accessors are the persistent
 * fields the container implements. The peak activity period is kept in two forms: a
 * PerfActivityTime object in patPeak, and flattened time, duration, start day, max repetitions,
 * repetition and time option fields. ejbCreate and setPeakActivity write the flattened fields from
 * the object, and ejbLoad rebuilds patPeak from them. Both ejbCreate forms return null, leaving
 * the key to the container.
 */
package com.ibm.storage.mdm.pm.workload;

import com.ibm.storage.mdm.pm.data.PerfActivityTime;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public abstract class WorkloadProfileCmpBean implements javax.ejb.EntityBean
{
    private javax.ejb.EntityContext ecEntityCtx;
    /**
     * Not an abstract persistent field; it is null until ejbCreate or ejbLoad runs, and
     * getPeakActivity hands out clones of it.
     */
    private PerfActivityTime        patPeak;
    
    public javax.ejb.EntityContext getEntityContext()
    {
        return ecEntityCtx;
    }
    public void setEntityContext(javax.ejb.EntityContext ejbContext)
    {
        ecEntityCtx = ejbContext;
    }
    public void unsetEntityContext()
    {
        ecEntityCtx = null;
    }
    
    /**
     * Fills the profile with fixed defaults: a 70/30/0/0 random/sequential read/write split that
     * adds up to 100, 50 percent read hit and destage, and a default-constructed peak activity.
     */
    public String ejbCreate(String sName) throws javax.ejb.CreateException
    {
        setName(sName);
        setDescription("");
        setIoDemand(1.0d);
        setAvgXferSize(8);
        setRandomReadPerc((short)70);
        setRandomWritePerc((short)30);
        setSeqReadPerc((short)0);
        setSeqWritePerc((short)0);
        setReadHitPerc((short)50);
        setWriteDestagePerc((short)50);
        setAvgCacheHoldTime(0);
        setCustom(true);
        patPeak = new PerfActivityTime();
        // Calendar values are stored as epoch milliseconds through getTime().getTime(); ejbLoad
        // turns them back into Calendars.
        setTime(patPeak.getActivityTime().getTime().getTime());
        setDuration(patPeak.getActivityDuration());
        setStartDay(patPeak.getRepetitionStart().getTime().getTime());
        setMaxReps(patPeak.getMaxRepetitions());
        // The repetition field is written as null here and in the other two write paths, and
        // ejbLoad does not read it.
        setRepetition(null);
        setTimeopt(patPeak.getTimeOption());
        return null;
    }
    public String ejbCreate(String sName, String sDescription, double dIoDemand, int iAvgXferSize, 
                            short shRandomReadPerc, short shRandomWritePerc, short shSeqReadPerc, short shSeqWritePerc,
                            short shReadHitPerc, short shWriteDestagePerc, int iAvgCacheHoldTime,
                            PerfActivityTime patPeak, boolean bCustom)
    throws javax.ejb.CreateException
    {
        // Each percentage must be within 0 to 100, and the four random/sequential read/write
        // percentages must add up to exactly 100. For example, 60+20+15+5 passes, while 70+30+10+0
        // gives 110 and is rejected. Read hit and write destage are checked for range only.
        if ((shRandomReadPerc  < 0) || (shRandomReadPerc  > 100) ||
            (shRandomWritePerc < 0) || (shRandomWritePerc > 100) ||
            (shSeqReadPerc     < 0) || (shSeqReadPerc     > 100) ||
            (shSeqWritePerc    < 0) || (shSeqWritePerc    > 100) ||
            (shReadHitPerc     < 0) || (shReadHitPerc     > 100) ||
            (shWriteDestagePerc< 0) || (shWriteDestagePerc> 100) ||
            (shRandomReadPerc + shRandomWritePerc + shSeqReadPerc + shSeqWritePerc != 100))
        {
            throw new IllegalArgumentException("Invalid percentage values specified for workload profile.");
        }
        setName(sName);
        setDescription(sDescription);
        setIoDemand(dIoDemand);
        setAvgXferSize(iAvgXferSize);
        setRandomReadPerc(shRandomReadPerc);
        setRandomWritePerc(shRandomWritePerc);
        setSeqReadPerc(shSeqReadPerc);
        setSeqWritePerc(shSeqWritePerc);
        setReadHitPerc(shReadHitPerc);
        setWriteDestagePerc(shWriteDestagePerc);
        setAvgCacheHoldTime(iAvgCacheHoldTime);
        setCustom(bCustom);
        // patPeak must be non-null, or this line throws before the remaining fields are set.
        setTime(patPeak.getActivityTime().getTime().getTime());
        setDuration(patPeak.getActivityDuration());
        setStartDay(patPeak.getRepetitionStart().getTime().getTime());
        setMaxReps(patPeak.getMaxRepetitions());
        setRepetition(null);
        setTimeopt(patPeak.getTimeOption());
        // Keeps the caller's object itself rather than a clone, unlike setPeakActivity.
        this.patPeak = patPeak;
        return null;
    }
    public void ejbPostCreate(String sName)
    throws javax.ejb.CreateException
    {
    }
    public void ejbPostCreate(String sName, String sDescription, double dIoDemand, int iAvgXferSize, 
                              short shRandomReadPerc, short shRandomWritePerc, short shSeqReadPerc, short shSeqWritePerc,
                              short shReadHitPerc, short shWriteDestagePerc, int iAvgCacheHoldTime,
                              PerfActivityTime patPeak, boolean bCustom)
    throws javax.ejb.CreateException
    {
    }
    public void ejbRemove() throws javax.ejb.RemoveException
    {
    }
    public void ejbActivate()
    {
    }
    public void ejbPassivate()
    {
    }
    /**
     * Rebuilds patPeak from the persisted fields after the container loads them. A time option of
     * 0 reads the stored milliseconds in the default time zone; any other value reads them in GMT.
     */
    public void ejbLoad()
    {
        short stimeopt = getTimeopt();
        Calendar cTime = Calendar.getInstance();
        Calendar cStartDay = Calendar.getInstance();
        // Any time option other than 0 is interpreted in GMT
        if (stimeopt != 0)
        {
            cTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            cStartDay = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        }
        // Setting the same millisecond value on Calendars in different zones keeps the same
        // instant but changes the field values PerfActivityTime sees.
        cTime.setTime(new Date(getTime()));
        cStartDay.setTime(new Date(getStartDay()));
        patPeak = new PerfActivityTime(cTime, getDuration(), cStartDay, getMaxReps(), getTimeopt());
    }
    public void ejbStore()
    {
    }
    
    public abstract String getName();
    public abstract String getDescription();
    public abstract double getIoDemand();
    public abstract int getAvgXferSize();
    public abstract short getRandomReadPerc();
    public abstract short getRandomWritePerc();
    public abstract short getSeqReadPerc();
    public abstract short getSeqWritePerc();
    public abstract short getReadHitPerc();
    public abstract short getWriteDestagePerc();
    public abstract int getAvgCacheHoldTime();
    public abstract long getTime();
    public abstract short getDuration();
    public abstract long getStartDay();
    public abstract short getMaxReps();
    public abstract byte[] getRepetition();
    public abstract short getTimeopt();
    public abstract boolean getCustom();
    /**
     * Returns a clone of the cached object rather than the object itself, so changes must go back
     * through setPeakActivity to reach the persisted fields.
     */
    public PerfActivityTime getPeakActivity()
    {
        return (PerfActivityTime) patPeak.clone();
    }

    public abstract void setName(String sName);
    public abstract void setDescription(String sDescription);
    public abstract void setIoDemand(double dIoDemand);
    public abstract void setAvgXferSize(int iAvgXferSize);
    public abstract void setRandomReadPerc(short shRandomReadPerc);
    public abstract void setRandomWritePerc(short shRandomWritePerc);
    public abstract void setSeqReadPerc(short shSeqReadPerc);
    public abstract void setSeqWritePerc(short shSeqWritePerc);
    public abstract void setReadHitPerc(short shReadHitPerc);
    public abstract void setWriteDestagePerc(short shWriteDestagePerc);
    public abstract void setAvgCacheHoldTime(int iAvgCacheHoldTime);
    public abstract void setTime(long time);
    public abstract void setDuration(short duration);
    public abstract void setStartDay(long startday);
    public abstract void setMaxReps(short maxreps);
    public abstract void setRepetition(byte[] repetition);
    public abstract void setTimeopt(short timeopt);
    public abstract void setCustom(boolean bCustom);
    /**
     * Clones the argument first and flattens the clone, so the cached object and the persisted
     * fields agree and later changes to the caller's object affect neither.
     */
    public void setPeakActivity(PerfActivityTime patPeak)
    {
        this.patPeak = (PerfActivityTime) patPeak.clone();
        setTime(this.patPeak.getActivityTime().getTime().getTime());
        setDuration(this.patPeak.getActivityDuration());
        setStartDay(this.patPeak.getRepetitionStart().getTime().getTime());
        setMaxReps(this.patPeak.getMaxRepetitions());
        setRepetition(null);
        setTimeopt(this.patPeak.getTimeOption());
    }
}
