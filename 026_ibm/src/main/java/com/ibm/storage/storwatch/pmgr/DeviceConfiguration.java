package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.pmutil.SwCalendar;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Holds settings for one device within a collection task. Every setter stores its value as given,
 * with no range or null check.
 */
public class DeviceConfiguration implements PMCollectorConstants {

   private static final String copyright =
   	"(c) Copyright IBM Corporation 2003";

   private String taskName;
   private boolean logMsg = false; //If log message
   private String cimonIp;
   private String cimomUser;
   private String cimomPw;

   //device based
   private String outputPath;
   /**
    * Frequency and duration are kept as text, so callers must parse them into numbers.
    */
   private String frequency;
   private String duration;
   private String ipAddress;
   private String deviceId;
   private String ipAddressA;
   private String userName;
   private String password;
   private String userNameA;
   private String passwordA;
   /**
    * Stays 0 until setPort is called.
    */
   private int port;
   /**
    * Stays null until one of the setLocalTimeZoneId overloads runs, so getLocalTimeZoneId can
    * return null.
    */
   private String localTimezone = null;
   private String path;
   private Process process = null;
   private BufferedReader stdOutReader;
   private BufferedReader stdErrReader;
   private BufferedWriter stdInWriter;
   private Long suspension;
   // For accessing PMGR ResourceBundle for Message Log
   private PMGRMessagesUtil pMGRMessagesUtil;

   private Vector icatHost;

    // number of Time Stamp
    private int tSNumber;

   // number of device running in the task
   private int numDevInTask = 0;
   /**
    * These flags are public and can be changed directly, bypassing the setters.
    */
   public boolean sayGotoCollectData = true;
   
   // if device specific property file  exist (calldm, lam)
   public boolean mdmPropertiesFlag = false; 
   
   /**
    * Constructor
   */
   public DeviceConfiguration () {
   		pMGRMessagesUtil = new PMGRMessagesUtil("SVC"); // defaults to SVC
   }

   /**
    * get task name
    *
    * @return task name
   */
   public String getTaskName() {
   	  return taskName;
   }

   /**
    * get CIMON host IP address
    *
    * @return IP address of the cimon server
   */
   public String getCimomIp() {
   	  return cimonIp;
   }

   /**
    * get cimom username
    *
    * @return cimom username
   */
   public String getCimomUser() {
   	  return cimomUser;
   }

   /**
    * get cimom user password
    *
    * @return cimom user password
   */
   public String getCimomPw() {
   	  return cimomPw;
   }


   /**
    * get output path of the device
    *
    * @return output path of the device
   */
   public String getOutputPath() {
   	  return outputPath;
   }

   /**
    * get the frequency of collecting stats from the device
    *
    * @return frequency of collecting the stats
   */
   public String getFrequency() {
   	  return frequency;
   }

   /**
    * get the duration of collecting device stats
    *
    * @return duration of collecting device stats
   */
   public String getDuration() {
   	  return duration;
   }

   /**
    * get device IP address
    *
    * @return IP address of the device
   */
   public String getIpAddress() {
   	  return ipAddress;
   }

   /**
    * get device id associated with a device
    *
    * @return device id of a device
   */
   public String getDeviceId() {
   	  return deviceId;
   }

   /**
    * get secondary device IP address
    *
    * @return IP address of the secondary device
   */
   public String getIpAddressA() {
   	  return ipAddressA;
   }

   /**
    * get device user name
    *
    * @return username of the device
   */
   public String getUserName() {
   	  return userName;
   }

   /**
    * get device user password
    *
    * @return user password of the device
   */
   public String getPassword() {
   	  return password;
   }

   /**
    * get secondary device user name
    *
    * @return username of the secondary device
   */
   public String getUserNameA() {
   	  return userNameA;
   }

   /**
    * get secondary device user password
    *
    * @return user password of the secondary device
   */
   public String getPasswordA() {
   	  return passwordA;
   }

   /**
    * get port of the device
    *
    * @return port of the device
   */
   public int getPort() {
   	  return port;
   }

   /**
    * get suspension time
    *
    * @return suspension time
   */
   public Long getSuspension() {
   	  return suspension;
   }

   public boolean getLogMsg() {
   		return logMsg;
   }

   /**
    * get PMGRMessagesUtil
    *
    * @return PMGRMessagesUtil
   */
   public PMGRMessagesUtil getPMGRMessagesUtil() {
   		return pMGRMessagesUtil;
   }


   /**
    * get Icat host
    *
    * @return icatHost Vector
   */
   public Vector getIcatHost() {
   		// Returns the stored Vector itself, so changes the caller makes are seen by every other
   		// holder of this configuration.
   		return icatHost;
   }

   /**
    * get PM client Time Zone Id
    *
    * @return String timeZoneId
   */
   public String getLocalTimeZoneId() {
   		return localTimezone;
   }

   /**
    * get number of Time Stamp
    *
    * @return tsnumber
   */
   public int getTSNumber() {
   		return tSNumber;
   }

   /**
    * get number of devices in the task
    *
    * @return number of devices in the task
   */
   public int getNumDevInTask() {
   		return numDevInTask;
   }
   
     /**
    * get mdmPropertiesFlag  
    *
    * @return true if device specific property file  exist (calldm, lam) 
   */
   public boolean getMdmPropertiesFlag() {
   		return mdmPropertiesFlag;
   }

   /**
    * set task name
    *
    * @param tn taskName
   */
   public void setTaskName(String tn) {
   	  taskName = tn;
   }
   /**
    * set CIMON host IP address
    *
    * @param ci CIMOM host IP address
   */
   public void setCimomIp(String ci) {
   	  cimonIp = ci;
   }

   /**
    * set cimom username
    *
    * @param cu cimom user name
   */

   public void setCimomUser(String cu) {
   	  cimomUser = cu;
   }

   /**
    * set cimom password
    *
    * @param cp cimom user password
   */
   public void setCimomPw(String cp) {
   	  cimomPw = cp;
   }


   /**
    * set device output path
    *
    * @param op output path of the device
   */
   public void setOutputPath(String op) {
   	  outputPath = op;
   }

   /**
    * set device frequency
    *
    * @param fq of the device
   */
   public void setFrequency(String fq) {
   	  frequency = fq;
   }

   /**
    * set device duration
    *
    * @param dr duration of the device
   */
   public void setDuration(String dr) {
   	  duration = dr;
   }

   /**
    * set device IP address
    *
    * @param ip IP address of the device
   */
   public void setIpAddress(String ip) {
   	  ipAddress = ip;
   }


   /**
    * set device id
    *
    * @param id device id associated with the device
   */
   public void setDeviceId(String id) {
   	  deviceId = id;
   }

   /**
    * set secondary device IP address
    *
    * @param ipA IP address of the secondary device
   */
   public void setIpAddressA(String ipA) {
   	  ipAddressA = ipA;
   }

   /**
    * set device user name
    *
    * @param uNme user name of a device
   */
   public void setUserName(String uNme) {
   	  userName = uNme;
   }

   /**
    * set device password
    *
    * @param psw device password
   */
   public void setPassword(String psw) {
   	  password = psw;
   }

   /**
    * set secondary device user name
    *
    * @param uNmeA user name of a secondary device
   */
   public void setUserNameA(String uNmeA) {
   	  userNameA = uNmeA;
   }

   /**
    * set secondary device password
    *
    * @param pswA secondary device password
   */
   public void setPasswordA(String pswA) {
   	  passwordA = pswA;
   }

   /**
    * set device port
    *
    * @param portNo port number of the device
   */
   public void setPort(int portNo) {
   	  port = portNo;
   }

   /**
    * set if the message is log in the PMG resource bundle
    *
    * @param bLog boolean to log or not log
   */
   public void setLogMsg(boolean bLog) {
   	  logMsg = bLog;
   }


   /**
    * set PMGRMessagesUtil
    *
    * @param mu PMGRMessagesUtil
   */
   public void setPMGRMessagesUtil(PMGRMessagesUtil mu) {
   		// Replaces the "SVC" default from the constructor. Every later getPMGRMessagesUtil caller
   		// receives this object.
   		pMGRMessagesUtil = mu;
   }

   /**
    * set Icat host
    *
    * @param iHost icat host Vector
   */
   public void setIcatHost(Vector iHost) {
   		// Keeps the caller's Vector rather than a copy, so later changes to it show through
   		// getIcatHost.
   		icatHost = iHost;
   }

   /**
    * set PM Client Time zone Id from the default local time zone
   */
    public void setLocalTimeZoneId() {
   		//convert the default local time zone
   		//to a time zone id

   		localTimezone = SwCalendar.convertToTimeZoneID((TimeZone)
            TimeZone.getDefault().clone());
        // Printed after the id is stored, so the line shows the value callers will get. A taskName
        // or deviceId not yet set prints as "null".
        System.out.println("DeviceConfiguration :  " + taskName + ": DeviceID " +
                 deviceId + ",  PM TimeZone = " + localTimezone);
   }

   /**
    * set PM Client Time zone Id
    *
    * @param tzId time zone id of the PM client
   */
    public void setLocalTimeZoneId(String tzId) {
   		// Stores the id without checking that it names a known zone. Passing null returns the
   		// field to its unset state.
   		localTimezone = tzId;
   }


   /**
    * set number of time stamp
    *
    * @param tsnumber - number of time stamp
   */
    public void setTSNumber(int tsnumber) {
    	tSNumber = tsnumber;
   	}


   /**
    * set number of devices in the task
    *
    * @param nDevinT number of devices in the task
   */
    public void setNumDevInTask(int nDevinT) {
   		numDevInTask = nDevinT;
   	}
   
    /**
     * Sets the same field that getMdmPropertiesFlag reads, despite the different name.
     */
    public void setDmPropertiesFlag(boolean dmPropertiesFlag) {
   		mdmPropertiesFlag = dmPropertiesFlag;
   	}	


    /**
     * Adds nothing beyond the superclass finalizer.
     */
    public void finalize() throws Throwable {
         super.finalize();
    }
}
