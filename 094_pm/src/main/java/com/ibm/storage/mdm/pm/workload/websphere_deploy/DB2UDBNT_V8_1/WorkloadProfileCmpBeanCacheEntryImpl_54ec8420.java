/*
 * Holds one cached workload profile row in plain fields, one per table column, each readable
 * through a bean-style getter. Each column has two writers that store into the same field: the
 * bean-style setter and a setDataForX method. The extractor in this package builds entries only
 * through the setDataForX methods, calling them in the order of its data column list. No method
 * checks or converts its argument, so values are kept exactly as read, and a field never written
 * keeps the Java default of null, 0 or false.
 */
package com.ibm.storage.mdm.pm.workload.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.mdm.pm.workload.websphere_deploy.WorkloadProfileCmpBeanCacheEntry_54ec8420;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

public class WorkloadProfileCmpBeanCacheEntryImpl_54ec8420
    extends DataCacheEntry
    implements WorkloadProfileCmpBeanCacheEntry_54ec8420 {
    /**
     * Filled from data column 1, which the extractor also reads as the primary key, so this value
     * identifies the cached row.
     */
    private  String NAME_Data;

    public   String getName() { return this.NAME_Data; }
    public void setName(String name) { this. NAME_Data = name; }

    /**
     * The extractor fills the entry through this method; it writes the same field as setName, so
     * whichever of the two runs later decides what getName returns.
     */
    public void setDataForNAME(String name){
       NAME_Data=name;
    }

    private  String DESCRIPTION_Data;

    public  String getDescription() { return this.DESCRIPTION_Data; }
    public void setDescription(String description) { this. DESCRIPTION_Data = description; }

    public void setDataForDESCRIPTION(String description){
       DESCRIPTION_Data=description;
    }

    /**
     * Read with getDouble from the third data column; it is the only floating-point value in the
     * entry.
     */
    private  double IODEMAND_Data;

    public  double getIoDemand() { return this.IODEMAND_Data; }
    public void setIoDemand(double ioDemand) { this. IODEMAND_Data = ioDemand; }

    public void setDataForIODEMAND(double ioDemand){
       IODEMAND_Data=ioDemand;
    }

    private  int AVGXFERSIZE_Data;

    public  int getAvgXferSize() { return this.AVGXFERSIZE_Data; }
    public void setAvgXferSize(int avgXferSize) { this. AVGXFERSIZE_Data = avgXferSize; }

    public void setDataForAVGXFERSIZE(int avgXferSize){
       AVGXFERSIZE_Data=avgXferSize;
    }

    /**
     * This and the five short percentage fields after it are stored without a range check, so any
     * short from -32768 to 32767 is kept.
     */
    private  short RANDOMREADPERC_Data;

    public  short getRandomReadPerc() { return this.RANDOMREADPERC_Data; }
    public void setRandomReadPerc(short randomReadPerc) { this. RANDOMREADPERC_Data = randomReadPerc; }

    public void setDataForRANDOMREADPERC(short randomReadPerc){
       RANDOMREADPERC_Data=randomReadPerc;
    }

    private  short RANDOMWRITEPERC_Data;

    public  short getRandomWritePerc() { return this.RANDOMWRITEPERC_Data; }
    public void setRandomWritePerc(short randomWritePerc) { this. RANDOMWRITEPERC_Data = randomWritePerc; }

    public void setDataForRANDOMWRITEPERC(short randomWritePerc){
       RANDOMWRITEPERC_Data=randomWritePerc;
    }

    private  short SEQREADPERC_Data;

    public  short getSeqReadPerc() { return this.SEQREADPERC_Data; }
    public void setSeqReadPerc(short seqReadPerc) { this. SEQREADPERC_Data = seqReadPerc; }

    public void setDataForSEQREADPERC(short seqReadPerc){
       SEQREADPERC_Data=seqReadPerc;
    }

    private  short SEQWRITEPERC_Data;

    public  short getSeqWritePerc() { return this.SEQWRITEPERC_Data; }
    public void setSeqWritePerc(short seqWritePerc) { this. SEQWRITEPERC_Data = seqWritePerc; }

    public void setDataForSEQWRITEPERC(short seqWritePerc){
       SEQWRITEPERC_Data=seqWritePerc;
    }

    private  short READHITPERC_Data;

    public  short getReadHitPerc() { return this.READHITPERC_Data; }
    public void setReadHitPerc(short readHitPerc) { this. READHITPERC_Data = readHitPerc; }

    public void setDataForREADHITPERC(short readHitPerc){
       READHITPERC_Data=readHitPerc;
    }

    private  short WRITEDESTAGEPERC_Data;

    public  short getWriteDestagePerc() { return this.WRITEDESTAGEPERC_Data; }
    public void setWriteDestagePerc(short writeDestagePerc) { this. WRITEDESTAGEPERC_Data = writeDestagePerc; }

    public void setDataForWRITEDESTAGEPERC(short writeDestagePerc){
       WRITEDESTAGEPERC_Data=writeDestagePerc;
    }

    private  int AVGCACHEHOLDTIME_Data;

    public  int getAvgCacheHoldTime() { return this.AVGCACHEHOLDTIME_Data; }
    public void setAvgCacheHoldTime(int avgCacheHoldTime) { this. AVGCACHEHOLDTIME_Data = avgCacheHoldTime; }

    public void setDataForAVGCACHEHOLDTIME(int avgCacheHoldTime){
       AVGCACHEHOLDTIME_Data=avgCacheHoldTime;
    }

    /**
     * The extractor fills this field through setDataForTIME1, while the bean-style accessors are
     * getTime and setTime; both pairs write this one field.
     */
    private  long TIME1_Data;

    public  long getTime() { return this.TIME1_Data; }
    public void setTime(long time) { this. TIME1_Data = time; }

    public void setDataForTIME1(long time){
       TIME1_Data=time;
    }

    private  short DURATION_Data;

    public  short getDuration() { return this.DURATION_Data; }
    public void setDuration(short duration) { this. DURATION_Data = duration; }

    public void setDataForDURATION(short duration){
       DURATION_Data=duration;
    }

    private  long STARTDAY_Data;

    public  long getStartDay() { return this.STARTDAY_Data; }
    public void setStartDay(long startDay) { this. STARTDAY_Data = startDay; }

    public void setDataForSTARTDAY(long startDay){
       STARTDAY_Data=startDay;
    }

    private  short MAXREPS_Data;

    public  short getMaxReps() { return this.MAXREPS_Data; }
    public void setMaxReps(short maxReps) { this. MAXREPS_Data = maxReps; }

    public void setDataForMAXREPS(short maxReps){
       MAXREPS_Data=maxReps;
    }

    /**
     * The array reference is stored and returned with no copy, so changing the array returned by
     * getRepetition also changes the cached entry.
     */
    private  byte[] REPETITION_Data;

    public  byte[] getRepetition() { return this.REPETITION_Data; }
    public void setRepetition(byte[] repetition) { this. REPETITION_Data = repetition; }

    public void setDataForREPETITION(byte[] repetition){
       REPETITION_Data=repetition;
    }

    /**
     * The row holds this flag as a short, and the extractor stores true only when that short
     * equals 1, so 0, 2 or any other value becomes false.
     */
    private  boolean CUSTOM_Data;

    public  boolean getCustom() { return this.CUSTOM_Data; }
    public void setCustom(boolean custom) { this. CUSTOM_Data = custom; }

    public void setDataForCUSTOM(boolean custom){
       CUSTOM_Data=custom;
    }

    /**
     * Last of the 18 columns, filled from cols[17] and stored as a short with no range check.
     */
    private  short TIMEOPT_Data;

    public  short getTimeopt() { return this.TIMEOPT_Data; }
    public void setTimeopt(short timeopt) { this. TIMEOPT_Data = timeopt; }

    public void setDataForTIMEOPT(short timeopt){
       TIMEOPT_Data=timeopt;
    }
}
