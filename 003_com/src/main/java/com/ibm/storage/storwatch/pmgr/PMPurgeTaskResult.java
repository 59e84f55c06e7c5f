/*
 * Extends the task result with four more parallel arrays: device type, time unit, purge age and an
 * exception-data flag. Index i in each of these arrays and in the parent's arrays refers to the
 * same purge task. Each constructor passes the shared task columns, plus the same trailing extras,
 * to the matching parent constructor. It then stores the purge arrays by reference, so later
 * changes to a caller's array show up here. Accessors follow the parent's pattern of whole-array
 * and indexed forms.
 */
package com.ibm.storage.storwatch.pmgr;

public class PMPurgeTaskResult extends PMTaskResult implements java.io.Serializable {

  private String[] deviceType;
  private String[] timeUnit;
  private int[] purgeAge;
  private boolean[] purgeExcepData;
  private static final String copyright = "(c) Copyright Example Systems 2003"; 
    
  public PMPurgeTaskResult(){};

  /**
   * Leaves all four purge arrays null. The indexed purge getters and setters then throw
   * NullPointerException until the matching whole-array setters have been called.
   */
  public PMPurgeTaskResult(String[] taskNames, String[] taskTypes, int[] taskStatus, String[] taskDesc){
      super(taskNames, taskTypes, taskStatus, taskDesc);
  }

  /**
   * Purge array lengths are not compared with taskNames. A shorter array shows up only later, as
   * ArrayIndexOutOfBoundsException from an indexed accessor.
   */
  public PMPurgeTaskResult(String[] taskNames, String[] taskTypes, int[] taskStatus, String[] deviceType, String[] timeUnit, int[] purgeAge, boolean[] purgeExcepData, String[] taskDesc){
      super(taskNames, taskTypes, taskStatus, taskDesc);
      this.deviceType = deviceType;
      this.timeUnit = timeUnit;
      this.purgeAge = purgeAge;
      this.purgeExcepData = purgeExcepData;
  }

  public PMPurgeTaskResult(String[] taskNames, String[] taskTypes, int[] taskStatus, String[] deviceType, String[] timeUnit, int[] purgeAge, boolean[] purgeExcepData, String[] taskDesc, java.util.Date[] startTime, java.util.Date[] endTime){
      super(taskNames, taskTypes, taskStatus, taskDesc, startTime, endTime);
      this.deviceType = deviceType;
      this.timeUnit = timeUnit;
      this.purgeAge = purgeAge;
      this.purgeExcepData = purgeExcepData;
  }

  public PMPurgeTaskResult(String[] taskNames, String[] taskTypes, int[] taskStatus, String[] deviceType, String[] timeUnit, int[] purgeAge, boolean[] purgeExcepData, String[] taskDesc, java.util.Date[] startTime, java.util.Date[] endTime, String[] errMessageID){
      super(taskNames, taskTypes, taskStatus, taskDesc, startTime, endTime, errMessageID);
      this.deviceType = deviceType;
      this.timeUnit = timeUnit;
      this.purgeAge = purgeAge;
      this.purgeExcepData = purgeExcepData;
  }

  public String[] getDeviceType(){
    return deviceType;
  }
    
  public String[] getTimeUnit(){
    return timeUnit;
  }
    
  public int[] getPurgeAge(){
    return purgeAge;
  }
    
  /**
   * Needs 0 <= index < the array's length. Each indexed getter here throws
   * ArrayIndexOutOfBoundsException otherwise, or NullPointerException if its array was never set.
   */
  public String getDeviceType(int index){
    return deviceType[index];
  }
    
  public String getTimeUnit(int index){
    return timeUnit[index];
  }
    
  public int getPurgeAge(int index){
    return purgeAge[index];
  }

  public boolean[] getPurgeExcepData(){
    return purgeExcepData;
  }
    
  public boolean getPurgeExcepData(int index){
    return purgeExcepData[index];
  }
    
  public void setDeviceType(String[] deviceType){
    this.deviceType = deviceType;
  }
    
  public void setTimeUnit(String[] timeUnit){
    this.timeUnit = timeUnit;
  }
    
  public void setPurgeAge(int[] purgeAge){
    this.purgeAge = purgeAge;
  }
  
  /**
   * Writes into the array already held, so it needs an existing array long enough for the index.
   * It cannot grow or create the array.
   */
  public void setDeviceType(String type, int index){
    this.deviceType[index] = type;
  }
    
  public void setTimeUnit(String unit, int index){
    this.timeUnit[index] = unit;
  }
    
  public void setPurgeAge(int age, int index){
    this.purgeAge[index] = age;
  }

  public void setPurgeExcepData(boolean[] purgeExcepData){
    this.purgeExcepData = purgeExcepData;
  }

  public void setPurgeExcepData(boolean excepData, int index){
    this.purgeExcepData[index] = excepData;
  }
}
