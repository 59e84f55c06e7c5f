/*
 * Carries the settings of one SFS collection task as a mutable holder that callers fill through
 * setters and read through getters. These settings include CIMOM credentials, address, port,
 * namespace, schedule strings and time zone. Nothing is validated or parsed here: frequency and
 * duration stay strings, and numeric fields that are never set stay 0. A messages helper for the
 * SFS device is built at construction and can be replaced later.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.pmutil.SwCalendar;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;

import java.util.TimeZone;
import java.util.Vector;

/**
 * This class is used to communicate device-specific parameters.
 */
public class SFSDeviceConfiguration
    implements PMCollectorConstants
{
	private String taskName;
	private String cimomUser;
	private String cimomPw;
    private String frequency;
    private String duration;
    private String ipAddress;
    private String deviceId;    
    private int port;
    private String cimomNS;
    /**
     * logMsg and usingSimulationDataFlag start false. localTimezone stays null until one of the
     * setLocalTimeZoneId overloads runs.
     */
    private boolean logMsg = false;
    private String localTimezone = null;
    private String truststoreLoc;
    private PMGRMessagesUtil pMGRMessagesUtil;
	private Vector icatHost;
    private String pKeyPath;
    private int tSNumber;
    private boolean usingSimulationDataFlag = false;

	public SFSDeviceConfiguration()
	{
		// Created eagerly, so getPMGRMessagesUtil returns a helper even if setPMGRMessagesUtil is
		// never called.
		pMGRMessagesUtil = new PMGRMessagesUtil("SFS");
	}

	//  Accessor Methods
    public String getTaskName()
    {
        return this.taskName;
    }
    
    public String getCimomUser()
    {
        return this.cimomUser;
    }
    
    public String getCimomPw()
    {
        return this.cimomPw;
    }
    
    public String getFrequency()
    {
        return this.frequency;
    }
    
    public String getDuration()
    {
        return this.duration;
    }
    
    public String getIpAddress()
    {
        return this.ipAddress;
    }
    
    public String getDeviceId()
    {
        return this.deviceId;
    }
    
    public int getPort()
    {
        return this.port;
    }
    
    public String getCimomNS()
    {
        return this.cimomNS;
    }
    
    public boolean getLogMsg()
    {
        return this.logMsg;
    }
    
    public String getTruststoreLoc()
    {
        return this.truststoreLoc;
    }

    public PMGRMessagesUtil getPMGRMessagesUtil()
    {
        return this.pMGRMessagesUtil;
    }
    
    public String getPKeyPath() {
        return this.pKeyPath;
    }
    
    public String getLocalTimeZoneId() {
        // Returns null until setLocalTimeZoneId has been called, either with no argument or with
        // an explicit id.
        return this.localTimezone;
    }  
    
    public int getTSNumber() {
        return this.tSNumber;
    }
    
    public boolean getUsingSimulationDataFlag() {
        return this.usingSimulationDataFlag;
    }
    // mutator Methods
    
    public void setTaskName(String name)
    {
        this.taskName = name;
    }
    
    public void setCimomUser(String cimomUser)
    {
        this.cimomUser = cimomUser;
    }
    
    public void setCimomPw(String cimomPw)
    {
        this.cimomPw = cimomPw;
    }
    
    public void setFrequency(String frequency)
    {
        this.frequency = frequency;
    }
    
    public void setDuration(String duration)
    {
        this.duration = duration;
    }
    
    public void setIpAddress(String ipAddress)
    {
        this.ipAddress = ipAddress;
    }
    
    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }
    
    /**
     * No range check is made: any int is accepted, and the port reads 0 until this is called.
     */
    public void setPort(int port)
    {
        this.port = port;
    }
    
    public void setCimomNS(String ns)
    {
        this.cimomNS = ns;
    }
    
    public void setLogMsg(boolean logStatus)
    {
        this.logMsg = logStatus;
    }
    
    public void setTruststoreLoc(String location)
    {
        this.truststoreLoc = location;
    }

    public void setPMGRMessagesUtil(PMGRMessagesUtil messages)
    {
        this.pMGRMessagesUtil = messages;
    }
    
    /**
     * Derives the id from the JVM default time zone and overwrites any id set earlier. The default
     * zone is cloned before conversion, so the converter works on a copy rather than on the shared
     * default object.
     */
    public void setLocalTimeZoneId() {
        
        // get collector TimeZone
        localTimezone = 
            SwCalendar.convertToTimeZoneID((TimeZone)
                                           TimeZone.getDefault().clone());
        // Printed to standard output on every call. taskName and deviceId show as null if they
        // were not set before this runs.
        System.out.println("DeviceConfiguration :  " + this.taskName + 
                           ": DeviceID "+ this.deviceId +
                           ",  PM TimeZone = "+ this.localTimezone );
    }

    /**
     * Sets the id directly, without the console message, for callers that already know the zone.
     * Passing null returns the field to its unset state.
     */
    public void setLocalTimeZoneId(String newLocalTimezone) {
        this.localTimezone = newLocalTimezone;
    }
    
    public void setTSNumber(int i) {
        this.tSNumber = i;
    }
    
    public void setUsingSimulationDataFlag(boolean usingSimFlag) {
        this.usingSimulationDataFlag = usingSimFlag;
    }
// end set methods
    

}
