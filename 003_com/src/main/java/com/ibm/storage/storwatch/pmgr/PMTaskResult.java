/*
 * Holds the outcome of a task command as parallel arrays: name, type, status code, description,
 * optional start and end times, and an error message ID. Position i in each array describes the
 * same task. Longer constructors fill more of the arrays, and any array not passed stays null.
 * Arrays are stored and returned by reference, so changing a passed or returned array changes this
 * result. Whole-array setters replace a column, while the indexed forms read or write one slot of
 * the array already held.
 */
package com.ibm.storage.storwatch.pmgr;

/**
* Command result holding task names, types, status and descriptions.
*/
public class PMTaskResult extends PMCmdResult implements java.io.Serializable {
    private String[] taskNames;
    private String[] taskTypes;
    private int[] taskStatus;
    private String[] taskDesc;
    private java.util.Date[] startTime = null;
    private java.util.Date[] endTime = null;
    private String[] errMessageID;
    private static final String copyright = "(c) Copyright Example Systems 2003"; 
    
    public PMTaskResult() {};

    /**
     * Sizes taskStatus and taskDesc from taskNames, so statuses start at 0 and descriptions at
     * null until the indexed setters fill them. A null taskNames throws NullPointerException here.
     * startTime, endTime and errMessageID stay null.
     */
    public PMTaskResult(String[] taskNames, String[] taskTypes){
        this.taskNames = taskNames;
        this.taskTypes = taskTypes;
        this.taskStatus = new int[taskNames.length];
        this.taskDesc = new String[taskNames.length];
    }

    /**
     * Lengths are not compared, so arrays of different sizes are accepted. A mismatch appears only
     * later, as an ArrayIndexOutOfBoundsException from an indexed call.
     */
    public PMTaskResult(String[] taskNames, String[] taskTypes, int[] taskStatus, String[] taskDesc){
        this.taskNames = taskNames;
        this.taskTypes = taskTypes;
        this.taskStatus = taskStatus;
        this.taskDesc = taskDesc;
    }

    public PMTaskResult(String[] taskNames, String[] taskTypes, int[] taskStatus, String[] taskDesc, java.util.Date[] startTime, java.util.Date[] endTime){
        this.taskNames = taskNames;
        this.taskTypes = taskTypes;
        this.taskStatus = taskStatus;
        this.taskDesc = taskDesc;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public PMTaskResult(String[] taskNames, String[] taskTypes, int[] taskStatus, String[] taskDesc, java.util.Date[] startTime, java.util.Date[] endTime, String[] errMessageID){
        this.taskNames = taskNames;
        this.taskTypes = taskTypes;
        this.taskStatus = taskStatus;
        this.taskDesc = taskDesc;
        this.startTime = startTime;
        this.endTime = endTime;
        this.errMessageID = errMessageID;
    }

    public String[] getTaskNames(){
        return taskNames;
    }
    
    public String[] getTaskTypes(){
        return taskTypes;
    }
    
    public int[] getTaskStatus(){
        return taskStatus;
    }
    
    public String[] getTaskDesc(){
        return taskDesc;
    }
    
    /**
     * Each indexed getter and setter needs 0 <= index < that array's length. It throws
     * ArrayIndexOutOfBoundsException otherwise, or NullPointerException if the array was never
     * set.
     */
    public String getTaskNames(int index){
        return taskNames[index];
    }
    
    public String getTaskTypes(int index){
        return taskTypes[index];
    }
    
    public int getTaskStatus(int index){
        return taskStatus[index];
    }
    
    public String getTaskDesc(int index){
        return taskDesc[index];
    }

    public java.util.Date[] getStartTime(){
        return startTime;
    }
    
    /**
     * startTime is null until a constructor taking times, or setStartTime(Date[]), assigns it.
     * Until then this call throws NullPointerException, and getEndTime(int) behaves the same way.
     */
    public java.util.Date getStartTime(int index){
        return startTime[index];
    }

    public java.util.Date[] getEndTime(){
        return endTime;
    }
    
    public java.util.Date getEndTime(int index){
        return endTime[index];
    }

    public String[] getErrMessageID(){
        return errMessageID;
    }
    
    public String getErrMessageID(int index){
        return errMessageID[index];
    }

    public void setTaskNames(String[] taskNames_){
        taskNames = taskNames_;
    }        
    
    public void setTaskTypes(String[] taskTypes_){
        taskTypes = taskTypes_;
    }        
    
    public void setTaskStatus(int[] taskStatus_){
        taskStatus = taskStatus_;
    }        
    
    public void setTaskDesc(String[] taskDesc_){
        taskDesc = taskDesc_;
    }        

    public void setTaskNames(String taskName, int index){
        taskNames[index] = taskName;
    }        
    
    public void setTaskTypes(String taskType, int index){
        taskTypes[index] = taskType;
    }        
    
    public void setTaskStatus(int status, int index){
        taskStatus[index] = status;
    }        
    
    public void setTaskDesc(String desc, int index){
        taskDesc[index] = desc;
    }        

    public void setStartTime(java.util.Date[] startTime_){
        startTime = startTime_;
    }

    public void setStartTime(java.util.Date time, int index){
        startTime[index] = time;
    }

    public void setEndTime(java.util.Date[] endTime_){
        endTime = endTime_;
    }

    public void setEndTime(java.util.Date time, int index){
        endTime[index] = time;
    }

    /**
     * errMessageID is assigned only by the seven-argument constructor or by
     * setErrMessageID(String[]). One of them must run before this call.
     */
    public void setErrMessageID(String messageID, int index){
        errMessageID[index] = messageID;
    }

    public void setErrMessageID(String[] errMessageID_){
        errMessageID = errMessageID_;
    }

}
