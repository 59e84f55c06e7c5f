package com.ibm.storage.storwatch.pmgr;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * This is a Task Definition.
 */
public class PMTaskDefnBean implements java.io.Serializable 
{
	private String taskName = null;
	private String taskDesc = null;
	private String taskType = null;
	private String deviceType = null;
	private Timestamp lastModified = null;
	private String createdBy = null;
	private Timestamp expiration = null;
	
	private static final String copyright = "(c) Copyright IBM Corporation 2002";

   /**
    *  returns the name of the task
    *
    * @return String name of the task
    */
  public String getTaskName()
  {
   return taskName;
  }

   /**
    *  returns the description of the task
    *
    * @return String getTaskDesc
    */
  public String getTaskDesc()
  {
   return taskDesc;
  }

   /**
    *   returns the type of task for the device
    *
    * @return String TaskType
    */
  public String getTaskType()
  {
   return taskType;
  }

   /**
    *  returns the device for the task
    *
    * @return String device type
    */
  public String getDeviceType()
  {
   return deviceType;
  }

   /**
    *  returns date of when the task was last modified
    *
    * @return date when task was last Modified
    */
  public Date getLastModified()
  {
   // Returns a new Date on each call, so callers cannot change the stored Timestamp. lastModified
   // must be set first, or getTime throws NullPointerException.
   return new java.sql.Date(lastModified.getTime());
  }

   /**
    *  returns who created the task
    *
    * @return String creator of the task
    */
  public String getCreatedBy()
  {
   return createdBy;
  }

   /**
    *  returns the expire date of the task
    *
    * @return Date the expire date
    */
  public Date getExpireDate()
  {
   // Same as getLastModified: expiration must be set first, and a fresh Date is returned.
   return new java.sql.Date(expiration.getTime());
  }

   /**
    *   sets the name of the task
    *
    * @param    newTaskName
    */
  public void setTaskName(String newTaskName)
  {
   this.taskName = newTaskName;
  }

   /**
    *  sets the tasks description
    *
    * @param    newDesc
    */
  public void setTaskDesc(String newDesc)
  {
   this.taskDesc = newDesc;
  }

   /**
    *  sets the task type
    *
    * @param    newType
    */
  public void setTaskType(String newType)
  {
   this.taskType = newType;
  }

   /**
    *  sets the device type for the task
    *
    * @param    newType
    */
  public void setDeviceType(String newType)
  {
   this.deviceType = newType;
  }

   /**
    *   sets the last modified time
    *
    * @param    time        
    */
  public void setLastModified(java.sql.Date time)
  {
   // toString gives "yyyy-mm-dd" in the default zone. Appending " 00:00:00" stores midnight of
   // that day, so any time of day in the argument is dropped.
   this.lastModified = java.sql.Timestamp.valueOf(time.toString() +" 00:00:00");
  }

   /**
    *   sets the user that created the task
    *
    * @param    creator
    */
  public void setCreatedBy(String creator)
  {
   this.createdBy = creator;
  }

   /**
    *  sets the expire date of the task
    *
    * @param    date
    */
  public void setExpireDate(java.sql.Date date)
  {
   // Like setLastModified, only the calendar day is kept and is stored as midnight.
   this.expiration = java.sql.Timestamp.valueOf(date.toString() + " 00:00:00");
  }
}
