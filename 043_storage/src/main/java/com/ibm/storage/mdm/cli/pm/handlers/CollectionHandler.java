/*
 * Starts, stops and lists performance collections through the PM proxy held by pmGlobal, and turns
 * the collector status beans it returns into MetaInstances. The four start commands all call
 * startcollection with a device-mode string; the DS6000 and DS8000 commands first call
 * checkCredentials, which fails the whole command if any device id does not validate. Proxy return
 * codes and exceptions are logged through pmGlobal and raised as MetaProcessException with an
 * error id formatted for the method. lscollection builds one instance per collector, then narrows
 * the result by argument filters and by object ids.
 */
package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProperty;
import com.ibm.storage.mdm.cli.common.MetaInstanceFactory;
import com.ibm.storage.mdm.cli.pm.ErrorException;
import com.ibm.storage.mdm.cli.pm.PMHandler;
import com.ibm.storage.mdm.pm.client.DevCredService;
import com.ibm.storage.mdm.pm.data.DevCredData;
import com.ibm.storage.storwatch.pmgr.PMDeviceAccessBean;
import com.ibm.storage.storwatch.pmgr.PMPerfCollectorBean;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CollectionHandler extends PMHandler {
    private static final Logger logger = Logger.getLogger("com.ibm.storage.mdm.cli");
    public static final String COLLECT_NAME = "PM_Collection";

    public CollectionHandler() {
        // The name is passed up to the PMHandler superclass constructor.
        super(COLLECT_NAME);
    }

    /**
     * ESS and SVC collections start with no credential check.
     */
    public void startesscollection(MetaMethod m, MetaClass oManager) throws MetaProcessException {
        startcollection(m, oManager, "ESS");
    }

    public void startsvccollection(MetaMethod m, MetaClass oManager) throws MetaProcessException {
        startcollection(m, oManager, "SVC");
    }

    public void startds6000collection(MetaMethod m, MetaClass oManager) throws MetaProcessException {
        // Runs before startcollection, so a collection never starts when any listed device fails
        // validation.
        checkCredentials(m);
        startcollection(m, oManager, "DS6000");
    }

    public void startds8000collection(MetaMethod m, MetaClass oManager) throws MetaProcessException {
        checkCredentials(m);
        startcollection(m, oManager, "DS8000");
    }

    public void stopcollection(MetaMethod m, MetaClass oManager) throws MetaProcessException {
        String name = pmGlobal.getStringParam(m, "Name");
        String deviceType = pmGlobal.getStringParam(m, "DeviceType");
        try {
            // Any non-zero return code is reported as error "1", whereas startcollection tells
            // codes 1 and 2 apart.
            int rc = pmGlobal.getPmProxy().stopPerfCollection(name, deviceType);
            if (rc != 0) {
                // This exception is caught by the first catch below, logged, and rethrown
                // unchanged.
                throw new MetaProcessException(m, pmGlobal.formatErrorID(m, new ErrorException("1")), null);
            }
        } catch (MetaProcessException ex) {
            pmGlobal.logException(ex);
            throw (ex);
        } catch (Exception e) {
            pmGlobal.logException(e);
            throw new MetaProcessException(m, pmGlobal.formatErrorID(m, e), null);
        }
    }

    
    public MetaInstance[]lscollection(MetaMethod method, MetaClass oManager, Hashtable filterSpec, String[] sIDs) throws MetaProcessException {
        PMPerfCollectorBean[] panelsb = null;
        
        if (method == null) {
            // Without a method, the lscollection method is looked up so that error ids can still
            // be formatted against a method.
            method = oManager.getMotherProvider().getMethodFromCLICmdName("lscollection");
        }

        PMPerfCollectorBean[] pmPerfCollectorBean = null;

        try {
            // The result may be null, which the array sizing below treats as zero collectors.
            pmPerfCollectorBean = pmGlobal.getPmProxy().getPerfCollectorStatus(null, null);
        } catch (Exception ex) {
            pmGlobal.logException(ex);
            throw new MetaProcessException(method, pmGlobal.formatErrorID(method, ex), null);
        }
        // The properties are looked up once and reused for every instance built in the loop.
        MetaProperty prop1= oManager.getPropertyByName("Name");
        MetaProperty prop2= oManager.getPropertyByName("DeviceType");                                                                              
        MetaProperty prop3= oManager.getPropertyByName("Status");
        MetaProperty prop4= oManager.getPropertyByName("Message");
        MetaProperty prop5= oManager.getPropertyByName("Duration");                                                                                           
        MetaProperty prop6= oManager.getPropertyByName("Frequency");                                                                                                           
        MetaProperty prop7= oManager.getPropertyByName("StartTime");
        MetaProperty prop8= oManager.getPropertyByName("StopTime");                                                                                   


        // With no collectors and no filters, an empty array is returned rather than an error.
        MetaInstance[] metaInstances = new MetaInstance[pmPerfCollectorBean == null ? 0 : pmPerfCollectorBean.length];     
        for (int i = 0; i < metaInstances.length; i++) {  
            PMPerfCollectorBean task=pmPerfCollectorBean[i];
            metaInstances[i] = MetaInstanceFactory.createMetaInstance(oManager, pmGlobal.getPmObserver());


            metaInstances[i].addProperty(prop1, task.getTaskName().trim());
            metaInstances[i].addProperty(prop2, task.getDeviceType().trim());
            metaInstances[i].addProperty(prop3, ""+task.getStatus());
            metaInstances[i].addProperty(prop7, "" + task.getStartTime());             
            
            String endTime = "";
           // A null end time becomes an empty string rather than being concatenated.
           if (task.getEndTime()!=null) endTime += task.getEndTime();
           metaInstances[i].addProperty(prop8, ""+ endTime);
           
            String statusStr = "";
            // The message is "No_Status" when there are no device beans; otherwise it holds one
            // "id: error" entry per device, each followed by two spaces, with the No_Err_Messages
            // text standing in for empty error text. For example, devices A with "timeout" and B
            // with "" give "A: timeout  B: <No_Err_Messages text>  ".
            PMDeviceAccessBean[] dbeans = task.getDbeans();
           if (dbeans == null || dbeans.length == 0) {
                statusStr = pmGlobal.getCustomResourceBundle().getString("No_Status");
            } else {
              for (int sub=0; sub<dbeans.length; sub++) {
              
              PMDeviceAccessBean control = dbeans[sub];                                                               
              int num = sub+1;
                 String error = control.getDeviceErrMes();
                  if(error.length()==0){
                      error = pmGlobal.getCustomResourceBundle().getString("No_Err_Messages");
                  }
                  statusStr +=control.getDeviceId() +": " + error +"  ";
              }
        }

           if (statusStr=="") statusStr = MessageFormat.format(pmGlobal.getCustomResourceBundle().getString("No_Reported_Err_Messages"), new Integer(dbeans.length) );
        metaInstances[i].addProperty(prop4, ""+statusStr);

          // Parsing and reprinting normalises the duration, so " 0030 " becomes "30"; text that is
          // not an integer raises NumberFormatException.
          metaInstances[i].addProperty(prop5, String.valueOf(Integer.parseInt(task.getDuration().trim())) );                                                                                           
        metaInstances[i].addProperty(prop6, task.getSampleInterval().trim() );                                                                                                           

    }
    if (filterSpec != null ){  
		// external filter by arguments
		 metaInstances = pmGlobal.getPmProviderClient().filterByArguments(method, filterSpec, metaInstances);
        if (metaInstances.length == 0) {
            throw new MetaProcessException(method, pmGlobal.formatErrorID(method, new ErrorException("1")), null);
        }
    }
    // if sids, filter by sids
    if (sIDs!= null && sIDs.length > 0) {
     // Object ids from the command line narrow the list by name, and an empty result is again
     // error "1".
     metaInstances = pmGlobal.getPmProviderClient().filterByNames(method, sIDs, metaInstances);
	    if (metaInstances.length == 0) {
	        throw new MetaProcessException(method, pmGlobal.formatErrorID(method, new ErrorException("1")), null);
	    }
    }
        return metaInstances;
       }

    /**
     * Sends one start request for the named collection. The frequency parameter name is built from
     * the device mode, so SVC reads "FrequencySVC" and DS8000 reads "FrequencyDS8000".
     */
    private void startcollection(MetaMethod m, MetaClass oManager, String devMode) throws MetaProcessException {
        String name = pmGlobal.getStringParam(m, "Name");
        Integer duration  = m.getParamByName("Duration").toInteger();
        Integer interval = m.getParamByName("Frequency" + devMode).toInteger();
        String[] deviceIPs = pmGlobal.getStringarrayParam(m, "DeviceIp");
        String[] deviceIds = pmGlobal.getStringarrayParam(m, "DeviceId");
        String[] deviceUser = null;
        // Only SVC, matched case-insensitively, sends device users; the other modes pass null.
        if(devMode.equalsIgnoreCase("svc")){
            deviceUser = pmGlobal.getStringarrayParam(m, "DeviceUser");
        }

        try {
            int rc = pmGlobal.getPmProxy().startPerfCollection(name, interval.toString(), duration.toString(), 
          		  deviceIPs, deviceIds, deviceUser, null, null, devMode);
            // Return codes 1 and 2 map to error ids "1" and "2"; any other value, including 0,
            // counts as success.
            if (rc == 1) {
                throw new MetaProcessException(m, pmGlobal.formatErrorID(m, new ErrorException("1")), null);
            } else if (rc == 2) {
                throw new MetaProcessException(m, pmGlobal.formatErrorID(m, new ErrorException("2")), null);
            }
        } catch (MetaProcessException ex) {
            pmGlobal.logException(ex);
            throw (ex);
        } catch (Exception e) {
            pmGlobal.logException(e);
            throw new MetaProcessException(m, pmGlobal.formatErrorID(m, e), null);
        }
    }

    
    /**
     * Each device id is converted from a user id to a DM id and then to a VPA id, and is validated
     * on its own. A device counts as bad when no data comes back or its primary status is not 1.
     * All devices are checked before any failure is reported.
     */
    private void checkCredentials(MetaMethod m) throws MetaProcessException {
        try {
            String[] devIds = pmGlobal.getStringarrayParam(m, "DeviceId");
            DevCredService devSvc = pmGlobal.connectToDevCredService(m);
            List badDevIds = new ArrayList();
            for (int i = 0; i < devIds.length; i++) {
                String devId = devIds[i];
                String devMId = pmGlobal.convertDevUserIdToDevDMId(devId);
                String vpaDevId = pmGlobal.convertDevIdToVPADevId(devMId, m);
                DevCredData dd = devSvc.validateCredentials(new String[] {vpaDevId})[0];
                if (dd == null) {
                    badDevIds.add(devId);
                } else {
                    DevCredData dcd = dd;
                    if (dcd.getPrimaryStatus() != 1) badDevIds.add(devId);
                }
            }
            
            if (badDevIds.size() > 0) {
                logger.log(Level.WARNING, "Not authenticated to all devices.");
                // The bad ids are joined with ", ", so ["D1","D2"] becomes "D1, D2", which is
                // passed as the argument of the badAuth error.
                String badIds = "";
                boolean first = true;
                for (Iterator it = badDevIds.iterator(); it.hasNext();) {
                    if (!first) badIds += ", ";
                    String devId = (String) it.next();
                    badIds += devId;
                    first = false;
                }
                throw new MetaProcessException(m, pmGlobal.formatErrorID(m, "badAuth"), new Object[] {badIds});
            }
            
        } catch (MetaProcessException ex) {
            // Passed on without logging, unlike the other exceptions caught below.
            throw ex;
        } catch (Exception e) {
            // Failures from the parameter lookup, the id conversions or the credential service are
            // logged and wrapped with an error id formatted from the exception.
            pmGlobal.logException(e);
            throw new MetaProcessException(m, pmGlobal.formatErrorID(m, e), null);
        }
    }
}
