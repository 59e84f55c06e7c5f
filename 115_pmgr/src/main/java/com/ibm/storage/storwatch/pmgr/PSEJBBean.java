/*
 * Exposes performance-manager operations (gauges, thresholds, filters, collectors, device access
 * and tasks) through an EJB session bean that forwards each call to a remote PMGRService object.
 * Every business method first calls getRemoteRef, which builds a new JNDI InitialContext against
 * the naming service on this host at port 2809, looks up the name PerformanceManager and narrows
 * the result. It then invokes the matching PMGRService operation and returns that result. No
 * reference is cached, so each call does its own lookup. Methods that catch PMException rethrow
 * it; any other exception is printed and swallowed, and the method returns its preset default
 * value. The bean keeps no state besides the container's session context.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.mdm.common.CmdResult;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * Session bean whose business methods each resolve PMGRService afresh and delegate to it, so no
 * remote reference or naming context lives in an instance field between calls.
 */
public class PSEJBBean implements SessionBean
{
  // A session bean maintains a state related to a single client.
  // A reference to the sessionContext is maintained throughout its
  // existence.

  // Reference to the context.
  private SessionContext mySessionCtx;
  /**
   * Returns the context the container passed to setSessionContext; the field is null until the
   * container has made that call.
   */
  public SessionContext getSessionContext()
  {
	return mySessionCtx;
  } 
  /**
   * Called by the container after the instance is created; within this class only the getter reads
   * the stored context.
   */
  public void setSessionContext(SessionContext c)
  {
	mySessionCtx = c;
  }
  
  /**
   * Nothing is restored on activation, because the only field is the session context and no remote
   * reference is kept between calls.
   */
  public void ejbActivate()
  {
  }
  /**
   * The following method is called automatically when the EJB object
   * is created by the container.  Any initialization required for 
   * the object can be performed in this method.
   */
  public void ejbCreate() throws CreateException
  {
  }
  
  /**
   * Nothing is released before passivation; every method obtains its PMGRService reference in a
   * local variable and drops it on return.
   */
  public void ejbPassivate()
  {
  }
  
  /**
   * Empty, as no instance-level resource exists to free.
   */
  public void ejbRemove()
  {
  }
  
  /**
   * Resolves the PMGRService stub from scratch on each call and returns null instead of throwing
   * when any step fails. The two try blocks are separate, so a context failure is logged on its
   * own. In that case ctx stays null, ctx.lookup in the second block throws NullPointerException,
   * that is caught and logged too, and pmgrRef stays null. Callers do not test for null; their own
   * call on the result then fails and lands in their catch (Exception) block.
   */
  private PMGRService getRemoteRef()
  {
    System.out.println("In get Remote Ref");

    PMGRService pmgrRef = null;
    // The WebSphere naming factory and the corbaloc IIOP URL point the lookup at the name server
    // on this host, port 2809; changing either value changes where PerformanceManager is looked
    // up.
    Properties initialProps = new Properties();
    initialProps.put("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
    initialProps.put("java.naming.provider.url", "corbaloc:iiop:localhost:2809");
    System.out.println("EJB>before getting initialContext");
    Context ctx = null;
    try {
      ctx = new InitialContext(initialProps);
      System.out.println("EJB>done getting initialContext");
    }
    catch(Exception e) {
      System.out.println("Exception in getting new init context in EJB");
      e.printStackTrace();
    }
    try {
      // The host name is only printed; the lookup URL stays fixed at localhost. A failure here
      // skips the lookup, because both steps share one try block.
      InetAddress localhost = InetAddress.getLocalHost();
      String host = localhost.getHostName();
      System.out.println("EJB>The hostname of this machine is" + host);
      // Now try and get a reference to the remote PMGRService 
      // object.
      String jndiName = "PerformanceManager";  
      System.out.println("The JNDI name used to lookup PM is" + jndiName);

      // narrow is needed because a lookup over IIOP can return a stub that a plain Java cast would
      // not accept as PMGRService. A ClassCastException from narrow is caught below and leaves
      // pmgrRef null.
      Object objref = ctx.lookup(jndiName);      
      pmgrRef=(PMGRService)PortableRemoteObject.narrow(objref, PMGRService.class);
      System.out.println("EJB>FOUND Performance Manager");
      System.out.println(
          "EJB>the type of PM object is = " + pmgrRef.getClass().getName());
      
    }
    catch (Exception e) {
      System.out.println("EJB> IN EJB Error getting remote ref to PM");
      e.printStackTrace();
    }
    // Only logged; the null still goes back to the caller.
    if(pmgrRef == null) {
      System.out.println("Reference to PM remote object is null");
    }
    return (pmgrRef);
  }

  
  /**
   * Sends an array of gauge names to the displayGauge overload of PMGRService that takes names,
   * not the overload that takes a definition bean. If getRemoteRef returned null, the call throws
   * NullPointerException, the generic catch logs it, and the method returns null rather than
   * failing.
   */
  public PMGaugeDisplayBean[] displayGaugeForGName(String[] gName) 
           throws RemoteException, PMException
  {
    PMGaugeDisplayBean[] gdb = null;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in displayGauge(gaugeName)");
    // getRemoteRef sits outside the try, but it catches every Exception itself, so nothing escapes
    // from it here.
    pmgrRef=getRemoteRef();

    // PMException is rethrown unchanged so the client sees the manager's own error.
    // RemoteException is an Exception, so the second catch prints it and does not propagate it,
    // even though the method declares it.
    try {
      // Send the object to the server
      gdb = pmgrRef.displayGauge(gName);
      // The success message sits inside the try here, so it prints only when the call returned;
      // several later methods print theirs after the catch.
      System.out.println("EJB received response from PMGRService.displayGauge(a)");
    }
    catch (PMException pme){
      throw (pme);     
    }
    catch (Exception e) {
      System.out.println("Exception invoking display Gauge on PMGRService");
      e.printStackTrace();
    }
    return (gdb);
  } 

  /**
   * Same delegation as displayGaugeForGName but for a single gauge definition bean; it returns
   * null on any failure except PMException.
   */
  public PMGaugeDisplayBean displayGauge(PMGaugeDefinBean gbean)
           throws RemoteException, PMException
  {
    PMGaugeDisplayBean gdb = null;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in displayGauge(gbean)");
    pmgrRef=getRemoteRef();

    try {
      // Send the object to the server
      gdb = pmgrRef.displayGauge(gbean);
      System.out.println("EJB received response from PMGRService.displayGauge(b)");
    }
    catch (PMException pme){
      throw (pme);     
    }
    catch (Exception e) {
      System.out.println("Exception invoking display Gauge(b) on PMGRService");
      e.printStackTrace();
    }
    return (gdb);
  } 

  /**
   * Passes the source string and date straight through. A null return means either the manager
   * returned null or a failure other than PMException occurred, and callers cannot tell which from
   * the value alone.
   */
  public PMGaugeDisplayBean getExceptionReport(String src, Date date)
           throws RemoteException, PMException
  {
    PMGaugeDisplayBean gdb = null;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in getExceptionReport()");
    pmgrRef=getRemoteRef();

    try {
      // Send the object to the server
      gdb = pmgrRef.getExceptionReport(src, date);
      System.out.println("EJB received response from PMGRService.getExceptionReport");
    }
    catch (PMException pme) {
      throw (pme);
    }
    catch (Exception e) {
      System.out.println("Exception invoking getExceptionReport on PMGRService");
      e.printStackTrace();
    }
    return (gdb);
  }
  
  /**
   * Returns the bean that PMGRService.addGauge returns, which is a separate reference from gbean,
   * or null after a failure other than PMException. RemoteException is not declared, since the
   * generic catch absorbs it.
   */
  public PMGaugeDefinBean addGauge(PMGaugeDefinBean gbean, java.lang.String gaugeType) 
           throws PMException
  {
    PMGaugeDefinBean newBean = null;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in addGauge");
    pmgrRef=getRemoteRef();

    try {
      // Send the object to the server
      newBean = pmgrRef.addGauge(gbean, gaugeType);
    }
    catch (PMException pme) {
      throw (pme);
    }
    catch (Exception e) {
      System.out.println("Exception invoking addGauge on PMGRService");
      e.printStackTrace();
    }
    // Printed after the catch, so this line also appears when the call failed and newBean is null.
    System.out.println("EJB received response from PMGRService.addGauge");
    return (newBean);
  }

  /**
   * Forwards the device type and the id array unchanged; it returns null if the lookup or the call
   * fails with anything but PMException.
   */
  public PMGaugeDefinBean[] getGaugesForDevice(java.lang.String deviceType,
                                               java.lang.String[] deviceId) 
           throws PMException
  {
    PMGaugeDefinBean[] gaugeBean = null;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in getGaugesForDevice");
    pmgrRef=getRemoteRef();

    try {
      // Send the object to the server
      gaugeBean = pmgrRef.getGaugesForDevice(deviceType, deviceId);
    }
    catch (PMException pme) {
      throw (pme);
    }
    catch (Exception e) {
      System.out.println("Exception invoking getGaugesForDevice on PMGRService");
      e.printStackTrace();
    }
    System.out.println("EJB received response from PMGRService.getGauage(deviceType, deviceId)");
    return (gaugeBean);
  } 

  /**
   * Forwards defnSource and sourceType. It returns null on a failure other than PMException, so a
   * caller seeing null cannot take it to mean that no gauges exist.
   */
  public PMGaugeDefinBean[] getGauges(java.lang.String defnSource, java.lang.String sourceType)
           throws PMException
  {
    PMGaugeDefinBean[] gaugeBean = null;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in getGauges()");
    pmgrRef=getRemoteRef();

    try {
      // Send the object to the server
      gaugeBean = pmgrRef.getGauges(defnSource, sourceType);
    }
    catch (PMException pme) {
      throw (pme);
    }
    catch (Exception e) {
      System.out.println("Exception invoking getGauges on PMGRService");
      e.printStackTrace();
    }
    System.out.println("EJB received response from PMGRService.getGauge(gaugeType, deviceType)");
    return (gaugeBean);
  }

  /**
   * Returns false both when the manager answers false and when the lookup or call fails with
   * anything but PMException. A false result therefore does not by itself mean the manager judged
   * the name invalid.
   */
  public boolean isValidGaugeName(java.lang.String gName) 
         throws PMException
  {
    boolean validName = false;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in isValidGaugeName");
    pmgrRef=getRemoteRef();

    try {
      // Send the object to the server
      validName = pmgrRef.isValidGaugeName(gName);
    }
    catch (PMException pmx) {
      throw (pmx);
    }
    catch (Exception e) {
      System.out.println("Exception invoking isValidGaugeName on PMGRService");
      e.printStackTrace();
    }
    System.out.println("EJB received response from PMGRService.isValidGaugeName");
    return (validName);
  }

  /**
   * Returns the manager's int result, or 0 when the call fails with anything but PMException; the
   * meaning of each code is decided on the manager side.
   */
  public int deleteGauge(java.lang.String gName, java.lang.String deviceType)
         throws PMException
  {
    int ret = 0;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in deleteGauge()");
    pmgrRef=getRemoteRef();

    try {
      // Send the object to the server
      ret = pmgrRef.deleteGauge(gName, deviceType);
    }
    catch (PMException pme) {
      throw (pme);
    }
    catch (Exception e) {
      System.out.println("Exception invoking deleteGauge on PMGRService");
      e.printStackTrace();
    }
    System.out.println("EJB received response from PMGRService.deleteGauge");
    return (ret);
  }

  /**
   * The filter and reqStatus are passed through untouched; the method returns null on a failure
   * other than PMException.
   */
  public PMPerfDeviceBean[] getPerfDevices(java.lang.String filter, boolean reqStatus)
          throws PMException
  {
    PMPerfDeviceBean[] perfDevices = null;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in getPerfDevices()");
    pmgrRef=getRemoteRef();

    try {
      // Send the object to the server
      perfDevices = pmgrRef.getPerfDevices(filter, reqStatus);
    }
    catch (PMException pme) {
      throw (pme);
    }
    catch (Exception e) {
      System.out.println("Exception invoking getPerfDevices on PMGRService");
      e.printStackTrace();
    }
    System.out.println("EJB received response from PMGRService.getPerfDevices");
    return (perfDevices);
  }

  /**
   * Forwards all three strings in the same order; null is returned on a failure other than
   * PMException.
   */
  public String[] getComponentList(java.lang.String deviceType, 
                                   java.lang.String deviceId,
                                   java.lang.String componentType)
         throws PMException
  {
    String[] compList = null;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in getComponentList()");
    pmgrRef=getRemoteRef();

    try {
      // Send the object to the server
      compList = pmgrRef.getComponentList(deviceType, deviceId, componentType);
    }
    catch (PMException pme) {
      throw (pme);
    }
    catch (Exception e) {
      System.out.println("Exception invoking getComponentList on PMGRService");
      e.printStackTrace();
    }
    System.out.println("EJB received response from PMGRService.getComponentList");
    return (compList);
  }

  /**
   * Asks the manager for the metric collection of a whole device type and then selects the
   * compType entry here with get. The manager is therefore queried per device type, and the
   * component choice happens in this method.
   */
  public PMGaugeMetricBean[] getMetricList(java.lang.String deviceType,
                                           java.lang.String compType)
         throws PMException
  {
    // Starts as an empty array, so a failure before the assignment, such as a null reference from
    // getRemoteRef, returns an array of length 0 rather than null.
    PMGaugeMetricBean[] metricBean = new PMGaugeMetricBean[0];
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in getMetricList()");
    pmgrRef=getRemoteRef();
    try {
      // Send the object to the server
      Object metObj = pmgrRef.getMetricList(deviceType).get(compType);
      // The cast expects each value to be a PMGaugeMetricBean array; any other type throws
      // ClassCastException, which the generic catch logs, and the empty array is returned. A
      // compType key that is absent yields null, which replaces the empty array. So an unknown
      // component returns null, while an unreachable manager returns length 0.
      metricBean = (PMGaugeMetricBean[])metObj;
      if(metricBean == null)  {
        System.out.println("metricList.get(" + compType + ") returned null");
      }
    }
    catch (PMException pme) {
      throw (pme);        
    }
    catch (Exception e) {
      System.out.println("Exception invoking getMetricList on PMGRService");
      e.printStackTrace();
    }
    System.out.println("EJB received response from PMGRService.getMetricList");
    return (metricBean);
  }
  

  /**
   * Logs every argument, then forwards all nine to the manager in the same order. It returns the
   * manager's code, or 0 when the lookup or call fails with anything but PMException. A
   * PMException is logged here before it is rethrown.
   */
  public int startPerfCollection(String collName, String sampInterval, String duration, 
			         String[] deviceIP, String[] deviceTypeID, String[] deviceUser,
			         String[] devicePwd, String[] devicePort, String typeName)
	 throws PMException
  {
    int rc = 0;
    PMGRService pmgrRef = null;
      
    System.out.println("PSEJB : Just before calling getRemoteRef in startPerfCollection()");
    pmgrRef=getRemoteRef();

    System.out.println("In PSEJB.startPerfCollection, returned from call to getRemoteRef");
    // Printing pmgrRef uses the stub's toString. A null reference is not reported here; the call
    // below then throws NullPointerException, but only after all the arguments have been logged.
    if(pmgrRef != null)
      System.out.println("The remote reference to PMGRService is" + pmgrRef);
    
    try {
      System.out.println("<NEW>In PSEJB: Just before calling start perf collection on PMGRServiceImpl");
      if(collName != null)
        System.out.println("collectorName = " + collName);
      if(sampInterval != null)
        System.out.println("sampInterval = " + sampInterval);
      if(duration != null)
        System.out.println("duration = " + duration);
      // Each array is walked with its own length, so arrays of differing lengths are each logged
      // in full, and a null array is skipped.
      if(deviceIP != null)
        for(int i=0; i < deviceIP.length; i++)
          System.out.println("deviceIP[" + i + "]=" + deviceIP[i]);
      if(deviceTypeID != null)
        for(int i=0; i < deviceTypeID.length; i++)
          System.out.println("deviceID[" + i + "]=" + deviceTypeID[i]);
      if(deviceUser != null)
        for(int i=0; i < deviceUser.length; i++)
          System.out.println("deviceUser[" + i + "]=" + deviceUser[i]);
      // Passwords are masked in the log
      if(devicePwd != null)
        for(int i=0; i < devicePwd.length; i++)
          System.out.println("devicePwd[" + i + "]=********");
      if(devicePort != null)
        for(int i=0; i < devicePort.length; i++)
          System.out.println("devicePort[" + i + "]=" + devicePort[i]);
      if(typeName != null) 
	 System.out.println("deviceType = " + typeName);

      // The argument order must match PMGRService.startPerfCollection exactly, because the
      // parameters are all Strings or String arrays and a swapped pair would still compile.
      rc = pmgrRef.startPerfCollection(collName, sampInterval, duration,
                                deviceIP, deviceTypeID, deviceUser, devicePwd,
                                devicePort, typeName);
    }
    catch (PMException pme) {
      System.out.println("Received PMException in PSEJB from startPerfCollection");
      throw (pme);     
    }
    catch (Exception e) {
      System.out.println("Exception invoking startPerfCollection on perf mgr");
      e.printStackTrace();
    }
    System.out.println("EJB received response from PMGRService.startPerfCollection");
    return (rc);
  }


  /**
   * Returns the manager's code, or 0 after a failure other than PMException.
   */
  public int stopPerfCollection(String collectorName, String deviceType) 
           throws PMException
  {
    int rc =0;
    PMGRService pmgrRef = null;
    
    System.out.println("PSEJB : Just before calling getRemoteRef in stopPerfCollection()");
    pmgrRef=getRemoteRef();

    try {
      rc = pmgrRef.stopPerfCollection(collectorName, deviceType);
    }
    catch (PMException pme) {
      throw (pme);
    }
    catch (Exception e) {
      System.out.println("Exception invoking stopPerfCollection on perf mgr");
      e.printStackTrace();
    }
      System.out.println("EJB received response from PMGRService.stopPerfCollection");
    return(rc);
  }

  /**
   * Returns the status beans for the collector and device type, or null on a failure other than
   * PMException.
   */
  public PMPerfCollectorBean[] getPerfCollectorStatus(String collectorName, String deviceType)
         throws PMException
  {
    PMPerfCollectorBean [] statusPerfBeans = null;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in getPerfCollectorStatus()");
    pmgrRef=getRemoteRef();

    try {
      statusPerfBeans = pmgrRef.getPerfCollectorStatus(collectorName, deviceType);
    }
    catch (PMException pme) {
      throw (pme);     
    }
    catch (Exception e) {
      System.out.println("Exception invoking getPerfCollectorStatus on perf mgr");
      e.printStackTrace();
    }
    System.out.println("EJB received response from PMGRService.getPerfCollectorStatus");
    return (statusPerfBeans);
  }

  /**
   * Returns the access beans for the given device ids, or null when the call fails with anything
   * but PMException.
   */
  public PMDeviceAccessBean[] getDeviceAccessInfo(String deviceType, String[] deviceId)
         throws PMException
  {
    PMDeviceAccessBean[] daBeans = null;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in getDeviceAccessInfo()");
    pmgrRef=getRemoteRef();

    try {
      daBeans = pmgrRef.getDeviceAccessInfo(deviceType, deviceId);
    }
    catch (PMException pme) {
      throw (pme);     
    }
    catch (Exception e) {
      System.out.println("Exception invoking getDeviceAccessInfo on perf mgr");
      e.printStackTrace();
    }
    System.out.println("EJB received response from PMGRService.getDeviceAccessInfo");
    return (daBeans);
  }

  public int deleteCollectorTask(String colName, String devType)
         throws PMException
  {
    // rc starts at 1, so a failure other than PMException returns 1 here, whereas
    // stopPerfCollection returns 0 in the same situation.
    int rc =1;
    PMGRService pmgrRef = null;
    
    System.out.println("PSEJB : Just before calling getRemoteRef in deleteCollectorTask()");
    pmgrRef=getRemoteRef();

    try {
      rc = pmgrRef.deleteCollectorTask(colName, devType);
    }
    catch (PMException pme) {
      throw (pme);
    }
    catch (Exception e) {
      System.out.println("Exception invoking deleteCollectorTask on perf mgr");
      e.printStackTrace();
    }
      System.out.println("EJB received response from PMGRService.deleteCollectorTask");
    return(rc);
  }

  /**
   * Sends the access beans to the manager and returns its result bean, or null on a failure other
   * than PMException.
   */
  public PMValidDeviceBean validateDeviceAccessInfo(PMDeviceAccessBean[] daBeans)
         throws PMException
  {
    PMValidDeviceBean vdb = null;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in validateDeviceAccessInfo()");
    pmgrRef=getRemoteRef();

    try {
      vdb = pmgrRef.validateDeviceAccessInfo(daBeans);
    }
    catch (PMException pme) {
      throw (pme);     
    }
    catch (Exception e) {
      System.out.println("Exception invoking validateDeviceAccessInfo on perf mgr");
      e.printStackTrace();
    }
    System.out.println("EJB received response from PMGRService.validateDeviceAccessInfo");
    return (vdb);
  }


  /**** THRESHOLDS *****/

  public PMThresholdInfoBean[] getThresholdSummary(String[] thresDeviceID, 
                                                   String thresGaugeName)
         throws PMException
  {
    // A null result means either the lookup or call failed with something other than PMException,
    // or the manager itself returned null.
    PMThresholdInfoBean[] bean = null;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in getThresholdSummary()");
    pmgrRef=getRemoteRef();

    try {
      bean = pmgrRef.getThresholdSummary(thresDeviceID, thresGaugeName);
    }
    catch (PMException pme) {
      throw (pme);     
    }
    catch (Exception e) {
      System.out.println("Exception invoking getThresholdSummary on perf mgr");
      e.printStackTrace();
    }

    System.out.println("EJB received response from PMGRService.getThresholdSummary");

    return (bean);
  }

  /**
   * Forwards the gauge name, device type and metric name as the three keys and returns the
   * manager's updated threshold bean, or null on other failures.
   */
  public PMThresholdInfoBean disableThreshold(String fromGaugeName, 
                                              String deviceType,
                                              String metricName)
         throws PMException
  {
    PMThresholdInfoBean bean = null;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in disableThreshold()");
    pmgrRef=getRemoteRef();

    try {
      bean = pmgrRef.disableThreshold(fromGaugeName, deviceType, metricName);
    }
    catch (PMException pme) {
      throw (pme);     
    }
    catch (Exception e) {
      System.out.println("Exception invoking disableThreshold on perf mgr");
      e.printStackTrace();
    }

    System.out.println("EJB received response from PMGRService.disableThreshold");

    return (bean);
  }

  /**
   * Takes the same three keys as disableThreshold and follows the same rule of returning null on
   * failure.
   */
  public PMThresholdInfoBean enableThreshold(String fromGaugeName, 
                                             String deviceType,
                                             String metricName)
         throws PMException
  {
    PMThresholdInfoBean bean = null;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in enableThreshold()");
    pmgrRef=getRemoteRef();

    try {
      bean = pmgrRef.enableThreshold(fromGaugeName, deviceType, metricName);
    }
    catch (PMException pme) {
      throw (pme);     
    }
    catch (Exception e) {
      System.out.println("Exception invoking enableThreshold on perf mgr");
      e.printStackTrace();
    }
    System.out.println("EJB received response from PMGRService.enableThreshold");

    return (bean);
  }

  /**
   * Passes the device array and gauge name through and returns the manager's default-value bean,
   * or null on a failure other than PMException.
   */
  public PMThresDefaultValueBean getDefaultValue(String[] gdev,
                                                 String gaugeName)
         throws PMException
  {
    PMThresDefaultValueBean dval = null;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in getDefaultValue()");
    pmgrRef=getRemoteRef();

    try {
      dval = pmgrRef.getDefaultValue(gdev, gaugeName);
    }
    catch (PMException pme) {
      throw (pme);     
    }
    catch (Exception e) {
      System.out.println("Exception invoking getDefaultValue on perf mgr");
      e.printStackTrace();
    }
      System.out.println("EJB received response from PMGRService.getDefaultValue");

    return (dval);
  }

  /**
   * The initial 1 is never returned: the call either sets rc, throws PMException, or lands in the
   * catch that sets 0.
   */
  public int setThresholds(PMThresholdInfoBean[] updateValues)
         throws PMException
  {
    // 0 is returned when the call fails with anything but PMException.
    int rc = 1;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in setThresholds()");
    pmgrRef=getRemoteRef();

    try {
      rc = pmgrRef.setThresholds(updateValues);
    }
    catch (PMException pme) {
      throw (pme);     
    }
    catch (Exception e) {
      System.out.println("Exception invoking setThresholds on perf mgr");
      e.printStackTrace();
      rc = 0;
    }
      System.out.println("EJB received response from PMGRService.setThresholds");

    return (rc);
  }

  /**
   * A failure other than PMException leaves rc at its initial 1, because this catch does not reset
   * it as the catch in setThresholds does.
   */
  public int copyThresProp(String sourceDevice, String deviceType, String[] targetDevice)
         throws PMException
  {
    int rc = 1;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in copyThresProp()");
    pmgrRef=getRemoteRef();

    try {
      rc = pmgrRef.copyThresProp(sourceDevice, deviceType, targetDevice);
    }
    catch (PMException pme) {
      throw (pme);     
    }
    catch (Exception e) {
      System.out.println("Exception invoking copyThresProp on perf mgr");
      e.printStackTrace();
    }
    System.out.println("EJB received response from PMGRService.copyThresProp");

    return (rc);
  }

  /**** FILTER *****/

  public PMFilterInfoBean[] getFilterSummary(String[] filtDeviceID,
                                             String deviceType) 
         throws PMException
  {
    // Null is returned when the lookup or call fails with anything but PMException.
    PMFilterInfoBean[] filtSum = null;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in getFilterSummary()");
    pmgrRef=getRemoteRef();

    try {
      filtSum = pmgrRef.getFilterSummary(filtDeviceID, deviceType);
    }
    catch (PMException pme) {
      throw (pme);     
    }
    catch (Exception e) {
      System.out.println("Exception invoking getFilterSummary on perf mgr");
      e.printStackTrace();
    }
    System.out.println("EJB received response from PMGRService.getFilterSummary");

    return (filtSum);
  }

  public int setFilters(PMFilterInfoBean[] updateValues)
         throws PMException
  {
    // 0 is returned on a failure, as in setThresholds.
    int rc = 1;
    // As in setThresholds, the initial 1 cannot reach the caller, because every path either
    // overwrites rc or throws.
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in setFilters()");
    pmgrRef=getRemoteRef();

    try {
      rc = pmgrRef.setFilters(updateValues);
    }
    catch (PMException pme) {
      throw (pme);
    }
    catch (Exception e) {
      System.out.println("Exception invoking setFilters on perf mgr");
      e.printStackTrace();
      rc = 0;
    }
    System.out.println("EJB received response from PMGRService.setFilters");

    return (rc);
  }

  /**
   * Declares no checked exception, so every failure is printed and null is returned; callers must
   * test for null.
   */
  public PMDBInfoResult getDb2Info()
  {
    PMDBInfoResult rc = null;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in getDb2Info()");
    pmgrRef=getRemoteRef();

    try {
      rc = pmgrRef.getDb2Info();
    }
    catch (Exception e) {
      System.out.println("Exception invoking getDb2Info on perf mgr");
      e.printStackTrace();
    }
    return (rc);
  }

  /**
   * Get the maximum number of devices that the specified collector task would
   * be able to handle.
   *
   * @param  collectorName the name of the collector
   * @return an integer indicating the maximum number of devices
   *         the collection task can monitor.
   */
  public int getMaxDevicesForColl(String collectorName)
  {
    // -1 is returned when the lookup or the call fails; otherwise the value is whatever the
    // manager reports.
    int maxDev = -1;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in getMaxDevicesForColl()");
    pmgrRef=getRemoteRef();

    try {
      maxDev = pmgrRef.getMaxDevicesForColl(collectorName);
    }
    catch (Exception e) {
      System.out.println("Exception invoking getMaxDevicesForColl on perf mgr");
      e.printStackTrace();
    }
    return(maxDev);
  }

  /*############################### Task Management ##################################
   *  These methods allow for the creation of new collector tasks and the ability 
   *  to add new devices to the collector tasks.
   *################################################################################
   */

  /**
   * Start a new collector task without actually starting performance collection.
   *
   * @param  collectorName contains name of the collector
   * @param deviceType   the type of devices to be monitored e.g.,
   *                     "TOTALSTORAGE ESS", "NETFINITY SERVERS", etc.
   * @return a bean that contains the result return code and string
   */
  public PMIntegerResult startTask(String collectorName, String deviceType)
  {
    // Returns the manager's result bean or null. Callers must test for null before reading its
    // code, since any failure is only printed.
    PMIntegerResult retval = null;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in startTask()");
    pmgrRef=getRemoteRef();
    try {
      retval = pmgrRef.startTask(collectorName, deviceType);
    }
    catch(Exception ie) {
      System.out.println("Exception invoking startTask on perf mgr");
      ie.printStackTrace();
    }
    return (retval);
  }


  /**
   * Add a new set of devices to be monitored by the specified collector task.
   *
   * @param collectorName contains name of the collector
   * @param deviceType  the type of devices to be monitored e.g.,
   *                    "TOTALSTORAGE ESS", "NETFINITY SERVERS", etc.
   * @param deviceIds   String array containing the identifiers of
   *                    devices upon which performance info is wanted.
   * @return a bean that contains the result return code and string
   */
  public PMIntegerResult addTask(String collectorName, String deviceType, 
                                 String[] deviceIds)
  {
    // deviceIds is passed exactly as given; any failure yields a null result.
    PMIntegerResult retval = null;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in addTask()");
    pmgrRef=getRemoteRef();
    try {
      retval = pmgrRef.addTask(collectorName, deviceType, deviceIds);
    }
    catch(Exception ie) {
      System.out.println("Exception invoking addTask on perf mgr");
      ie.printStackTrace();
    }
    return (retval);
  }

  /**
   * Delete a collector that no one is using anymore (no performance
   * collection tasks are associated with the collector).
   *
   * @param collectorName the name of the collector
   * @param deviceType    the type of devices to be monitored e.g.,
   *                      "TOTALSTORAGE ESS", "NETFINITY SERVERS", etc.
   * @return a bean that contains the result return code and string
   */
  public PMIntegerResult deleteTask(String collectorName, String deviceType)
  {
    // Same shape as startTask: the manager's result bean on success, null after any printed
    // failure.
    PMIntegerResult retval = null;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in deleteTask()");
    pmgrRef=getRemoteRef();
    try { 
      retval = pmgrRef.deleteTask(collectorName, deviceType);
    }
    catch(Exception ie) {
      System.out.println("Exception invoking deleteTask on perf mgr");
      ie.printStackTrace();
    }
    return (retval);
  }


  /**
   * Obtain the current state of a performance collection task
   * that was previously started.
   *
   * @param  collectorName the name of the collector
   * @param deviceType the type of devices to be monitored e.g.,
   *                   "TOTALSTORAGE ESS", "NETFINITY SERVERS", etc.
   * @return a bean containing return code, string and list of collector 
   *         task states.
   */
  public PMPurgeTaskResult listTasks(String collectorName, String deviceType)
  {
    // Failures are printed under the name getTaskStatus, so that text, not listTasks, identifies
    // this method in the log.
    PMPurgeTaskResult retval = null;
    PMGRService pmgrRef = null;

    System.out.println("PSEJB : Just before calling getRemoteRef in listTasks()");
    pmgrRef=getRemoteRef();
    try {
      retval = pmgrRef.listTasks(collectorName, deviceType);
    }
    catch(Exception ie) {
      System.out.println("Exception invoking getTaskStatus on perf mgr");
      ie.printStackTrace();
    }
    return (retval);
  }

  /* @method -  setAccessInfo
   *
   * Modify password for the specified device in the device access
   * table. 
   *
   * @param deviceType    Type of device 
   * @param deviceId      Device identifier
   * @param newUser       New User name for the specified device
   * @param newPassword   New password for the specified device
   * @return CmdResult 
   */
  public CmdResult setAccessInfo(String deviceType, String deviceId, String newUser,
                                 String newPassword)
  {
    // Nothing is printed before the lookup, and the new user and password are not logged. On any
    // failure, including a null reference from getRemoteRef, null is returned.
    CmdResult cr = null;
    PMGRService pmgrRef = null;

    // Get a reference to the local Performance Manager
    pmgrRef = getRemoteRef();

    try {
      // Send the object to the server
      cr = pmgrRef.setAccessInfo(deviceType, deviceId, newUser, newPassword);
    }
    catch(Exception ie) {
      System.out.println("Exception inside PSEJB on invoking PMGRService.setAccessInfo");
      ie.printStackTrace();
    }
    return(cr);
  }

  /*
   *  Shutdown the instance of the JVM in which the Performance Manager is running
   */
  public CmdResult shutDown()
		throws RemoteException
  {
    // RemoteException is declared, but the catch absorbs every exception, so a caller receives
    // null rather than an exception when the manager cannot be reached or the call fails.
    CmdResult retVal=null;
    PMGRService pmgrRef = null;

    // Get a reference to the local Performance Manager
    pmgrRef = getRemoteRef();

    try {
      retVal = pmgrRef.shutDown();
    }
    catch(Exception ie) {
      System.out.println("Exception inside PSEJB on invoking PMGRService.shutDown");
      ie.printStackTrace();
    }
    return (retVal); 
  }
}
