/*
 * RMI contract for performance management: clients render gauges, run and inspect data collection
 * sessions, read and change thresholds and filters, manage gauge definitions and purge tasks, and
 * set access information. Every method declares RemoteException, and most also declare
 * PMException. The purge and utility methods return result objects instead, and isValidGaugeName
 * declares plain Exception.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.mdm.common.CmdResult;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Hashtable;

/** *
 * The remote interface used to access performance info
 *
 */
public interface PMGRService extends Remote {
    //RMI methods used to display graph
    public PMGaugeDisplayBean[] displayGauge(String[] input) throws RemoteException, PMException;
    /**
     * Overload that renders one gauge from a definition bean instead of from an array of input
     * strings.
     */
    public PMGaugeDisplayBean displayGauge(PMGaugeDefinBean defBean) throws RemoteException, PMException;
    /**
     * Returns a single display bean for an ssId and a Date, unlike the array-returning
     * displayGauge.
     */
    public PMGaugeDisplayBean getExceptionReport(String ssId, Date since ) throws RemoteException, PMException;

    //RMI methods used to collect data
    public int startPerfCollection(String ssid, String sessName, String dest, String[] fromTimes, String[] stopTimes,
        String[] comps, String[] metrics, String[] devs, String logGrp) throws RemoteException, PMException;
        
        
    /**
     * Identifies the session by the same ssid and sessName pair that is passed to
     * startPerfCollection.
     */
    public int stopPerfCollection(String ssid, String sessName) throws RemoteException, PMException;

    public PMPerfCollectorBean[] getPerfCollectorStatus(String ssid, String sessName) throws RemoteException, PMException;
    public PMDeviceAccessBean[] getDeviceAccessInfo(String storageID, String [] profileID) throws RemoteException, PMException;
    public int deleteCollectorTask(String ssid, String sessName) throws RemoteException, PMException;
    public PMValidDeviceBean validateDeviceAccessInfo( PMDeviceAccessBean[] bean) throws RemoteException, PMException;
    
    
    public PMThresholdInfoBean[] getThresholdSummary( String[] ssidList, String filter_type ) throws RemoteException, PMException;
    /**
     * Enable and disable take a single ssid and thresh_id and return one info bean, while the
     * summary and default-value calls take arrays of ssids.
     */
    public PMThresholdInfoBean disableThreshold( String ssid, String thresh_id, String c_by ) throws RemoteException, PMException;
    public PMThresholdInfoBean enableThreshold( String ssid, String thresh_id, String c_by ) throws RemoteException, PMException;
    public PMThresDefaultValueBean getDefaultValue( String[] ssidList, String thresh_id ) throws RemoteException, PMException;
    public int setThresholds( PMThresholdInfoBean[] list_ThresBean ) throws RemoteException, PMException;
    /**
     * Takes one target ssid but an array of source ssids.
     */
    public int copyThresProp( String target_ssid, String thresh_id, String[] source_ssid ) throws RemoteException, PMException;
    
    public PMFilterInfoBean[] getFilterSummary( String[] ssidList, String status ) throws RemoteException, PMException;
    public int setFilters( PMFilterInfoBean[] list_FilterBean ) throws RemoteException, PMException;
    
    public PMDBInfoResult getDb2Info() throws RemoteException, PMException;
    
    public int getMaxDevicesForColl( String ssid ) throws RemoteException, PMException;
    
    public PMGaugeDefinBean addGauge( PMGaugeDefinBean bean, String ssid ) throws RemoteException, PMException;

    /**
     * getGaugesForDevice accepts several gauge names, while getGauges takes one name; both return
     * arrays.
     */
    public PMGaugeDefinBean[] getGaugesForDevice (String ssid, String[] gnames) throws RemoteException, PMException;
    public PMGaugeDefinBean[] getGauges (String ssid, String gname) throws RemoteException, PMException;

    /**
     * Unlike its neighbours, this declares plain Exception, so callers must catch Exception.
     */
    public boolean isValidGaugeName(String gaugeName) throws RemoteException, Exception;
    public int deleteGauge ( String ssid, String gname ) throws RemoteException, PMException;

    //Data Collection Devices Get 
    public PMPerfDeviceBean [] getPerfDevices( String storageImageID, boolean discover ) throws RemoteException, PMException;
 
    //Component list get
    public String[] getComponentList(String ssid, String comp_type, String dev_name) throws RemoteException, PMException;

    //Metrics List Get 
     public Hashtable getMetricList(String comp_type) throws RemoteException, PMException;
    
    //RMI methods for perf purging
    public PMIntegerResult addTask ( String ssid, String sessName, String[] argList) throws java.rmi.RemoteException;
    /**
     * The purge task methods share the ssid and sessName pair and declare only RemoteException;
     * addTask also takes an argument list.
     */
    public PMIntegerResult startTask ( String ssid, String sessName) throws java.rmi.RemoteException;
    public PMIntegerResult deleteTask ( String ssid, String sessName) throws java.rmi.RemoteException;
    public PMPurgeTaskResult listTasks ( String ssid, String sessName) throws java.rmi.RemoteException;

    //Utility methods
    public CmdResult setAccessInfo(String storageImageID, String userName, String password, String shellProtocol) throws java.rmi.RemoteException;
    /**
     * Takes no arguments and returns a CmdResult rather than declaring PMException.
     */
    public CmdResult shutDown() throws java.rmi.RemoteException;
}
