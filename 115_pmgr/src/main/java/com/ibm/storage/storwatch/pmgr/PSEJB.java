/*
 * Remote business interface of the performance manager session bean, as returned by
 * PSEJBHome.create. It covers gauge definition and display, performance collection tasks and
 * device access, threshold and filter settings, exception reports, task management and shutdown.
 * Every method throws RemoteException because the interface extends EJBObject and clients call it
 * over RMI. Most methods also declare PMException. The methods from getDb2Info onward, except
 * getExceptionReport, declare only RemoteException and report their outcome through result beans
 * instead.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.mdm.common.CmdResult;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBObject;

public interface PSEJB extends EJBObject 
{

   /**
    * Looks up display beans by an array of gauge names, while displayGauge below takes a single
    * definition bean.
    */
   public PMGaugeDisplayBean[] displayGaugeForGName(String[] gaugeNames)
                               throws RemoteException, PMException;

   public PMGaugeDisplayBean displayGauge(PMGaugeDefinBean gauge)
                             throws RemoteException, PMException;

   /**
    * Calls that depend on language pass the locale as a parameter on each call, since the
    * interface has no setter that would keep it between calls.
    */
   public PMGaugeDefinBean addGauge(PMGaugeDefinBean gauge, String locale)
                           throws RemoteException, PMException;
   
   public PMGaugeDefinBean[] getGaugesForDevice(String locale, String[] devIds)
                             throws RemoteException, PMException;

   public PMGaugeDefinBean[] getGauges(String devId, String locale)
                             throws RemoteException, PMException;

   public boolean isValidGaugeName(String gaugeName)
                  throws RemoteException, PMException;

   public int deleteGauge(String gaugeName, String locale)
              throws RemoteException, PMException;


   public PMPerfDeviceBean[] getPerfDevices(String srcInitSubs, boolean filterDeviceStatus)
                             throws RemoteException, PMException;

   public String[] getComponentList(String devId, String locale, String compName)
                   throws RemoteException, PMException;
   
   public PMGaugeMetricBean[] getMetricList(String devId, String locale)
                              throws RemoteException, PMException;                                                                                     

   /**
    * Takes the task name first and then the host, followed by the device ids, task data, threshold
    * parameters, devices and groups as separate String arrays, and finally the locale.
    */
   public int startPerfCollection(String taskName, String host, String attrParm, String[] devIds, String[] taskData ,String[] thresParms,String[] device,String[] group ,String locale)
                throws RemoteException, PMException;

   /**
    * stopPerfCollection and deleteCollectorTask take the host before the task name, which is the
    * reverse of startPerfCollection, so callers must not swap the arguments.
    */
   public int stopPerfCollection(String host, String taskName)
              throws RemoteException, PMException;

   public PMPerfCollectorBean[] getPerfCollectorStatus(String host, String datafilter)
                                throws RemoteException, PMException;

   public PMDeviceAccessBean[] getDeviceAccessInfo(String host, String[] devList)
                               throws RemoteException, PMException;

   public int deleteCollectorTask(String host, String taskName)
              throws RemoteException, PMException;   
              
   public PMValidDeviceBean validateDeviceAccessInfo(PMDeviceAccessBean[] devAccInfo)
                            throws RemoteException, PMException;                                            
   
   
   //Thresholds   

   public PMThresholdInfoBean[] getThresholdSummary(String[] devId, String groupBy)
                                throws RemoteException, PMException;                                                                  

   /**
    * disableThreshold and enableThreshold select one threshold by device id, gName and threshold
    * name, and each returns a PMThresholdInfoBean.
    */
   public PMThresholdInfoBean disableThreshold(String devId, String gName, String thresName)
                              throws RemoteException, PMException;

   public PMThresholdInfoBean enableThreshold(String devId, String gName, String thresName)
                              throws RemoteException, PMException;  
                                                                                             
   public PMThresDefaultValueBean getDefaultValue(String[] devList, String thresName)
                                  throws RemoteException, PMException;
                                                                                                  
   public int setThresholds(PMThresholdInfoBean[] thresInfo)
              throws RemoteException, PMException;

   /**
    * Copies threshold properties from one device id to another for the given gauge names.
    */
   public int copyThresProp(String srcDevId, String destDevId, String[] gaugeNames)
              throws RemoteException, PMException;

   public PMFilterInfoBean[] getFilterSummary(String[] devId,String groupBy)
                             throws RemoteException, PMException;

   public int setFilters(PMFilterInfoBean[] filters)
   	          throws RemoteException, PMException;

    /**
     * getDb2Info and getMaxDevicesForColl declare only RemoteException, so implementations cannot
     * throw the checked PMException from them.
     */
    public PMDBInfoResult getDb2Info()
                 throws java.rmi.RemoteException;

    public int getMaxDevicesForColl(String locale)
               throws RemoteException; 		

   // Exception Report

   public PMGaugeDisplayBean getExceptionReport(String locale, Date ts)
                             throws RemoteException, PMException;
      
   /**
    * addTask, startTask, deleteTask and listTasks select a task by devid and a date string, and
    * return PMIntegerResult or PMPurgeTaskResult instead of throwing PMException.
    */
   public PMIntegerResult addTask(String devid, String date, String[] devtype)
                 throws RemoteException;

    public PMIntegerResult startTask(String devid, String date)
                 throws RemoteException;

   public PMIntegerResult deleteTask(String devid, String date)
                 throws RemoteException;

    public PMPurgeTaskResult listTasks(String devid, String date)
                 throws RemoteException;

    /**
     * setAccessInfo and shutDown return a CmdResult from the com.ibm.storage.mdm.common package
     * and declare only RemoteException.
     */
    public CmdResult setAccessInfo(String host, String inData1, String inData2, String acctType)
                 throws java.rmi.RemoteException;

    public CmdResult shutDown()
                 throws java.rmi.RemoteException;
   
   
}
