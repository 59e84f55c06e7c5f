package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.storwatch.coreimpl.OsFileSystem;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.InitialContext;

/**
 * Title: PMGRServiceImpl
 *
 * Remote performance manager service. It binds itself to the JNDI registry
 * and delegates gauge, collector, threshold, filter and purge task requests
 * to the processing classes.
 *
 * Method list: -------------- displayGauge(String[]) - processes the named
 * gauges. displayGauge(PMGaugeDefinBean) - processes one gauge. addGauge -
 * adds the gauge definition to the DB. getGaugesForDevice - gets the gauges
 * for a device type and gauge names. getGauges(String, String) - gets the
 * gauges for a device type and gauge name. isValidGaugeName(String) - checks
 * the gauge name. deleteGauge(String, String) - deletes the named gauge.
 * getPerfDevices - gets the available devices for a device type.
 * getComponentList - gets the component list for gauge definition.
 * getMetricList - gets the metric list for the device type.
 * startPerfCollection, stopPerfCollection, getPerfCollectorStatus,
 * deleteCollectorTask, getDeviceAccessInfo, validateDeviceAccessInfo -
 * collector tasks.
 *
 */

public class PMGRServiceImpl extends UnicastRemoteObject implements PMGRService,
        PMServiceConstants, PMCollectorConstants
{
    /**
     * Constructor - binds to the JNDI Registry.
     * @exception RemoteException
     * @exception Exception
     */
    public PMGRServiceImpl() throws RemoteException, Exception
    {
        // The RemoteObject constructor exports this object for remote calls. It must run before
        // the rebind below, because the registry has to be handed an exported object.
        super();
        
        System.out.println("CHECK2 Service Impl , using prop In WSAD, Constructing Service new new class");
        
        System.out.println(" PMGR> After super() In the constructor of PMGRServiceImpl");

        // The naming context is fixed to the name server on localhost port 2809. Clients must use
        // the same provider URL to look up this service under the name bound below.
        Properties p1 = new Properties();
        p1.put("java.naming.factory.initial",
            "com.ibm.websphere.naming.WsnInitialContextFactory");
        p1.put("java.naming.provider.url", "corbaloc:iiop:localhost:2809");

        try
        {
            InitialContext ctx1 = new InitialContext(p1);

            // rebind is used instead of bind. An entry left under PerformanceManager by an earlier
            // instance is replaced rather than raising NameAlreadyBoundException.
            ctx1.rebind("PerformanceManager", this);

            System.out.println("PM>Bind of PMGRService Complete to JNDI registry");
        } catch (Exception e)
        {
            System.out.println("PM>Unable to bind PMGRService");
            e.printStackTrace();
            // The exception is rethrown so that construction fails. Otherwise a service would be
            // left running that no client can find by name.
            throw e;
        }
    }

    /**
     * Acts as the Gauge Analyzer and will display all selected gauges. It
     * accepts one or more gauges for processing.
     * @param _gaugeNames The names of the gauges to process
     * @return PMGaugeDisplayBean[] An array of PMGaugeDisplayBean.
     * @exception PMException
     * @exception RemoteException
     */
    public PMGaugeDisplayBean[] displayGauge(String _gaugeNames[])
            throws RemoteException, PMException
    {
        // Pattern shared by the delegating methods below: a PMException reaches the remote caller
        // unchanged. Any other exception is logged and swallowed, and the caller gets the initial
        // value, here null, instead of an error.
        PMGaugeDisplayBean displayBeans[] = null;
        try
        {
            displayBeans = new PMGaugeDisplayProc().displayGauge(_gaugeNames);
        } catch (PMException pe)
        {
            System.out.println("PMException in pmgrserviceimpl");
            pe.printStackTrace();
            throw pe;
        } catch (Exception e)
        {
            System.out.println("Exception in PMGRService.displayGauge(gaugeName)");
            e.printStackTrace();
        }
        return displayBeans;
    }

    /**
     * Acts as the Gauge Analyzer and will display the given gauge.
     * @param gbean This is a PMGaugeDefinBean object
     * @return PMGaugeDisplayBean A PMGaugeDisplayBean.
     * @exception PMException
     * @exception RemoteException
     */
    public PMGaugeDisplayBean displayGauge(PMGaugeDefinBean gbean)
            throws RemoteException, PMException
    {
        // Stays null when an unexpected error is swallowed, so a null result is not the same as an
        // empty gauge.
        PMGaugeDisplayBean displayBean = null;
        try
        {
            displayBean = new PMGaugeDisplayProc().displayGauge(gbean);
        } catch (PMException pe)
        {
            System.out.println("PMException in pmgrserviceimpl");
            pe.printStackTrace();
            throw pe;
        } catch (Exception e)
        {
            System.out.println("Exception in PMGRService.displayGauge(gbean)");
            e.printStackTrace();
        }

        return displayBean;
    }

    /**
     * Processes the exception report for a gauge.
     * @param _gName String Identifies the gauge name.
     * @param _gDate java.util.Date Identifies a reference date for fetching
     * data on the gauge.
     * @exception RemoteException
     */
    public PMGaugeDisplayBean getExceptionReport(String _gName, Date _gDate)
            throws RemoteException, PMException
    {
        // Returned as null when the report fails with anything other than a PMException.
        PMGaugeDisplayBean bean = null;
        try
        {
            bean = new PMGaugeDisplayProc().getExceptionReport(_gName, _gDate);
        } catch (PMException pe)
        {
            System.out.println("PMException in pmgrserviceimpl");
            pe.printStackTrace();
            throw pe;
        } catch (Exception e)
        {
            System.out.println("Exception in PMGRService.getExceptionReport(gaugeName, gDate)");
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * To add/update a Gauge definition.
     * @param gb PMGaugeDefinBean:This bean class has the gauge definition info
     * such as Gauge name, displayname, metricnums, componentnames etc.
     * @return PMGaugeDefinBean
     * @exception RemoteException
     */
    public PMGaugeDefinBean addGauge(PMGaugeDefinBean gb, String deviceType)
            throws RemoteException, PMException
    {
        // The caller receives null when the add or update fails with anything other than a
        // PMException.
        PMGaugeDefinBean resultBean = null;
        try
        {
            resultBean = PMGaugeDefinProc.addGauge(gb, deviceType);
        } catch (PMException pe)
        {
            System.out.println("PMException in pmgrserviceimpl");
            pe.printStackTrace();
            throw pe;
        } catch (Exception e)
        {
            System.out.println("Exception in PMGRService.addGauge");
            e.printStackTrace();
        }
        return resultBean;
    }

    /**
     * This method is to retrieve Gauges for the device type selected by user.
     * @param deviceType The device type
     * @param gaugeNames The gauge names
     * @return the matching gauge definitions
     * @exception PMException
     * @exception RemoteException
     */
    public PMGaugeDefinBean[] getGaugesForDevice(String deviceType,
            String[] gaugeNames) throws RemoteException, PMException
    {
        // Stays null on an unexpected error. Callers should not read that as an empty match.
        PMGaugeDefinBean[] beans = null;
        try
        {
            beans = PMGaugeDefinProc.getGaugesForDevice(deviceType, gaugeNames);
        } catch (PMException pe)
        {
            System.out.println("PMException in pmgrserviceimpl");
            pe.printStackTrace();
            throw pe;
        } catch (Exception e)
        {
            System.out.println("Exception in PMGRService.getGaugesForDevice");
            e.printStackTrace();
        }
        return beans;
    }

    /**
     * This method is to retrieve Gauges for the device type and Gauge name
     * selected by user.
     * @param deviceType The device type
     * @param gaugeName The gauge name
     * @return the matching gauge definitions
     * @exception RemoteException
     * @exception PMException
     */
    public PMGaugeDefinBean[] getGauges(String deviceType, String gaugeName)
            throws RemoteException, PMException
    {

        // Stays null on an unexpected error, the same as in getGaugesForDevice.
        PMGaugeDefinBean[] beans = null;
        try
        {
            beans = PMGaugeDefinProc.getGauges(deviceType, gaugeName);
        } catch (PMException pe)
        {
            System.out.println("PMException in pmgrserviceimpl");
            pe.printStackTrace();
            throw pe;
        } catch (Exception e)
        {
            System.out.println("Exception in PMGRService.getGauges");
            e.printStackTrace();
        }
        return (beans);
    }

    /**
     * Check if the new Gauge name matches with an already existing Gauge.
     * @return boolean
     * @exception RemoteException
     * @exception PMException
     */
    public boolean isValidGaugeName(String _name) throws RemoteException, PMException
    {
        // An unexpected error returns false, which looks the same as a name the check rejected.
        boolean valid = false;
        try
        {
            valid = PMGaugeDefinProc.isValidGaugeName(_name);
        } catch (PMException pe)
        {
            System.out.println("PMException in pmgrserviceimpl");
            pe.printStackTrace();
            throw pe;

        } catch (Exception e)
        {
            System.out.println("Exception in PMGRService.isValidGaugeName");
            e.printStackTrace();
        }
        return (valid);
    }

    /**
     * Deletes a unique gauge from the dbase.
     * @param name String Identifies gaugename to be deleted.
     * @exception RemoteException
     */
    public int deleteGauge(String deviceType, String name)
            throws RemoteException, PMException
    {
        // 0 is returned when the delete fails unexpectedly. Callers cannot tell that apart from a
        // delete result of 0.
        int ret = 0;
        try
        {
            ret = PMGaugeDefinProc.deleteGauge(deviceType, name);
        } catch (PMException pe)
        {
            System.out.println("PMException in pmgrserviceimpl");
            pe.printStackTrace();
            throw pe;

        } catch (Exception e)
        {
            System.out.println("Exception in PMGRService.deleteGauge");
            e.printStackTrace();
        }
        return (ret);
    }

    /**
     * This gets a list of available devices for the selected device type.
     * @return PMPerfDeviceBean[] The available devices.
     * @exception RemoteException
     */
    public PMPerfDeviceBean[] getPerfDevices(String deviceType, boolean flag)
            throws RemoteException, PMException
    {
        // Stays null on an unexpected error rather than becoming an empty device array.
        PMPerfDeviceBean beans[] = null;
        try
        {
            beans = PMGaugeDefinProc.getPerfDevices(deviceType, flag);
        } catch (PMException pe)
        {
            System.out.println("PMException in pmgrserviceimpl");
            pe.printStackTrace();
            throw pe;

        } catch (Exception e)
        {
            System.out.println("Exception in PMGRService.getPerfDevices");
            e.printStackTrace();
        }
        return (beans);
    }

    /**
     * This method gives the component list for the selected device type for
     * gauge definition purpose.
     * @return String[]
     * @exception RemoteException
     */
    public String[] getComponentList(String deviceType, String nestedIDCompType,
            String deviceIDCompType) throws RemoteException, PMException
    {
        // Stays null on an unexpected error.
        String[] compList = null;
        try
        {
            compList = PMGaugeDefinProc.getComponentList(deviceType,
                nestedIDCompType, deviceIDCompType);
        } catch (PMException pe)
        {
            System.out.println("PMException in pmgrserviceimpl");
            pe.printStackTrace();
            throw pe;

        } catch (Exception e)
        {
            System.out.println("Exception in PMGRService.getComponentList");
            e.printStackTrace();
        }

        return (compList);
    }

    /**
     * This method gives the list of supported metrics for this device type.
     * The result set is sent back after populating the Hashtable.
     * @return Hashtable
     * @exception RemoteException
     */
    public Hashtable getMetricList(String deviceType) throws RemoteException, PMException
    {
        // Stays null on an unexpected error rather than becoming an empty table.
        Hashtable table = null;
        try
        {
            table = PMGaugeDefinProc.getMetricList(deviceType);
        } catch (PMException pe)
        {
            System.out.println("PMException in pmgrserviceimpl");
            pe.printStackTrace();
            throw pe;

        } catch (Exception e)
        {
            System.out.println("Exception in PMGRService.getMetricList");
            e.printStackTrace();
        }
        return table;
    }

    /**
     * This method starts performance collection for all specified devices.
     * @return int. Returns 1 if the task ID is already in use, 2 if no device
     * is valid, 3 on an unexpected error, otherwise the collector's result.
     * @exception RemoteException
     */
    public int startPerfCollection(String _taskId, String _Interval,
            String _Duration, String[] _IPAddresses, String[] _IDs,
            String[] _Userids, String[] _Passwords, String[] _port, String _taskType)
            throws RemoteException, PMException
    {
        // Return codes set in this method: 1 for a task ID already in use, 2 when no device passes
        // validation, and 3 for an unexpected error. Any other value comes from the collector.
        int ret = 0;

        PMScheduleBean task = new PMScheduleBean();
        task.setId(_taskId);
        task.setInterval(_Interval);
        task.setDuration(_Duration);
        // The device count comes from the length of _IPAddresses. Each other array, when not null,
        // must be at least as long. A shorter one throws ArrayIndexOutOfBoundsException in the
        // loop, and nothing here catches it.
        PMDeviceAccessBean deviceArray[] = new PMDeviceAccessBean[_IPAddresses.length];
        PMDeviceAccessBean devAccess = null;
        for (int i = 0; i < _IPAddresses.length; i++)
        {
            devAccess = new PMDeviceAccessBean();
            // A missing address or device ID becomes an empty string, so the bean never holds null
            // for these two fields.
            if (_IPAddresses == null || _IPAddresses[i] == null)
                devAccess.setDeviceIP("");
            else
                devAccess.setDeviceIP(_IPAddresses[i]);
            if (_IDs == null || _IDs[i] == null)
                devAccess.setDeviceId("");
            else
                devAccess.setDeviceId(_IDs[i]);
            // A missing user ID, password or port defaults to the literal NA, not to an empty
            // string as the address and ID do.
            if (_Userids == null || _Userids[i] == null)
                devAccess.setDeviceUserID("NA");
            else
                devAccess.setDeviceUserID(_Userids[i]);
            if ( _Passwords == null || _Passwords[i] == null)
                devAccess.setDevicePassword("NA");
            else
                devAccess.setDevicePassword(_Passwords[i]);
            if ( _port == null || _port[i] == null)
                devAccess.setDevicePort("NA");
            else
                devAccess.setDevicePort(_port[i]);
            // Every device is submitted with status RUNNING. Only the array returned by
            // validateDevices is passed on to the collector.
            devAccess.setDeviceStatus("RUNNING");
            deviceArray[i] = devAccess;
        }
        ret = 0;
        PMDeviceAccessBean[] deviceInfo = null;
        System.out.println("in startPerfCollection PMGRServiceImpl task:"
                + task + " device type = " + _taskType);
        
        // Both alias type names are mapped to ESS before any collector call. This must happen
        // ahead of the duplicate check, so a task ID is compared under the shared type. The same
        // mapping is repeated in stop, status, delete, access info and max devices so that tasks
        // started under an alias can be found later.
        if (_taskType != null &&
                (_taskType.equalsIgnoreCase("DS8000") ||
                        _taskType.equalsIgnoreCase("DS6000")))
        {
            _taskType = "ESS";
            System.out.println ("Treat DS8000 or DS6000 same as ESS.  deviceType = "+ _taskType);
        }
        
        // A task ID already in use for this type returns 1 before any device is validated or
        // started.
        if (PMCollectorUtil.duplicatedTask(task.getId(), _taskType))
        {
            return 1;
        } else
        {
            deviceInfo = PMCollectorUtil.validateDevices(deviceArray, _taskType);
            // When validation leaves no device, 2 is returned and the collector is never called.
            if (deviceInfo.length == 0)
                return 2;
            try
            {
                // A PMException from the collector propagates to the caller. Any other exception
                // is turned into return code 3 below.
                ret = PMCollectorUtil.startPerfCollection(task, deviceInfo, _taskType);
            } catch (PMException pe3)
            {
                int etype = 3;
                throw pe3;
            } catch (Exception e3)
            {
                ret = 3;
                e3.printStackTrace();
                System.err.println("PMGRServiceImpl.startPerfCollection:"
                        + e3);
            }
        }
        return ret;
    }

    /**
     * This methods stops performance collection for a scheduled task.
     * @return int. The collector's result, or 2 on an unexpected error.
     * @exception RemoteException
     */
    public int stopPerfCollection(String _taskId, String _taskType) 
            throws RemoteException, PMException
    {
        int ret = 0;
        
        
        // This mapping must match the one in startPerfCollection, or a task started under an alias
        // type would not be found here.
        if (_taskType != null &&
                (_taskType.equalsIgnoreCase("DS8000") ||
                        _taskType.equalsIgnoreCase("DS6000")))
        {
            _taskType = "ESS";
            System.out.println ("Treat DS8000 or DS6000 same as ESS. deviceType = "+_taskType);
        }

        try
        {
            ret = PMCollectorUtil.stopPerfCollection(_taskId, _taskType);
        } catch (PMException pe)
        {
            throw pe;
        } catch (Exception e)
        {
            System.err.println("PMGRServiceImpl.stopPerfCollection: " + e);
            // 2 marks an unexpected error. A PMException is passed on instead.
            ret = 2;
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * This method provides the collection status for a task.
     * @param _taskID The task ID.
     * @param _taskType The task type.
     * @return PMPerfCollectorBean[] It is null on an unexpected error.
     * @exception RemoteException
     */
    public PMPerfCollectorBean[] getPerfCollectorStatus(String _taskID,
            String _taskType) throws RemoteException, PMException
    {
        PMPerfCollectorBean[] collectorInfo = null;
        
        // Same alias mapping as startPerfCollection, so the status is looked up under the type the
        // task was stored with.
        if (_taskType != null &&
                (_taskType.equalsIgnoreCase("DS8000") ||
                 _taskType.equalsIgnoreCase("DS6000")))
        {
            _taskType = "ESS";
            System.out.println ("Treat DS8000 or DS6000 same as ESS. deviceType = "+_taskType);
        }
        
        try
        {
            // collectorInfo stays null if this call fails with anything other than a PMException.
            collectorInfo = PMCollectorUtil.getPerfTaskStatus(_taskID, _taskType);
        } catch (PMException pe)
        {
            throw pe;
        } catch (Exception e2)
        {
            System.err.println(" PMGRServiceImpl.getPerfCollectorStatus: "
                    + e2);
            e2.printStackTrace();
        }
        return collectorInfo;
    }

    /**
     * This method provides the deviceAccessInfo setup by the user while
     * starting up the collection.
     * @return PMDeviceAccessBean[]
     * @exception RemoteException
     */
    public PMDeviceAccessBean[] getDeviceAccessInfo(String _deviceType,
            String[] _deviceIDs) throws RemoteException, PMException
    {
        PMDeviceAccessBean[] deviceAccessInfo = null;
        
        // Access info was stored under the mapped type when collection started, so the same
        // mapping is needed to read it back.
        if (_deviceType != null &&
                (_deviceType.equalsIgnoreCase("DS8000") ||
                        _deviceType.equalsIgnoreCase("DS6000")))
        {
            _deviceType = "ESS";
            System.out.println ("Treat DS8000 or DS6000 same as ESS.  deviceType = "+ _deviceType);
        }

        try
        {
            // Stays null on an unexpected error.
            deviceAccessInfo = PMCollectorUtil.getDeviceAccessInfo(_deviceType, _deviceIDs);
        } catch (PMException pe)
        {
            throw pe;
        } catch (Exception e)
        {
            System.err.println("PMGRServiceImpl.getDeviceAccessInfo: " + e);
            e.printStackTrace();
        }
        return deviceAccessInfo;
    }

    /**
     * This method deletes the collector task with the ID provided by user.
     * @return int The collector's result, or 4 on an unexpected error.
     * @exception RemoteException
     */
    public int deleteCollectorTask(String _taskID, String _taskType)
            throws RemoteException, PMException
    {
        // The initial 1 is always replaced, either by the collector's result or by 4 when an
        // unexpected error is swallowed.
        int ret = 1;
        
        // Same alias mapping as startPerfCollection, so the delete targets the task under the type
        // it was stored with.
        if (_taskType != null &&
                (_taskType.equalsIgnoreCase("DS8000") ||
                        _taskType.equalsIgnoreCase("DS6000")))
        {
            _taskType = "ESS";
            System.out.println ("Treat DS8000 or DS6000 same as ESS. deviceType = "+_taskType);
        }
        
        try
        {
            ret = PMCollectorUtil.deleteCollectorTask(_taskID, _taskType);
        } catch (PMException pe)
        {
            throw pe;
        } catch (Exception e)
        {
            System.err.println("PMGRServiceImpl.deleteCollectorTask: " + e);
            e.printStackTrace();
            ret = 4;
        }
        return ret;
    }

    /**
     * This method validates the access info of the devices to be added.
     * @param _bean Information about the devices to be added.
     * @return PMValidDeviceBean Information about the devices to be added.
     * @exception RemoteException
     * @exception PMException
     */
    public PMValidDeviceBean validateDeviceAccessInfo(PMDeviceAccessBean[] _bean)
            throws RemoteException, PMException
    {
        // Starts as an empty bean, so an unexpected error returns an empty result rather than
        // null.
        PMValidDeviceBean returnBean = new PMValidDeviceBean();

        try
        {
            returnBean = PMCollectorUtil.validateDeviceAccessInfo(_bean);
        } catch (PMException pe)
        {
            throw pe;
        } catch (Exception e)
        {
            e.printStackTrace();
            System.err.println("PMGRserviceImpl.validateDeviceAccessInfo: " + e);
            System.out.println("");
        }
        return returnBean;
    }

    /**
     * This method gets the threshold summary for the specified devices.
     * @return PMThresholdInfoBean[]
     * @exception RemoteException
     */
    public PMThresholdInfoBean[] getThresholdSummary(String[] deviceNames,
            String deviceType) throws RemoteException, PMException
    {
        // Stays null on an unexpected error.
        PMThresholdInfoBean[] returnBean = null;

        System.out.println("in getThresholdSummary PMGRServiceImpl");

        try
        {
            returnBean = PMThresholdUtil.getThresholdSummary(deviceNames,
                deviceType);
        } catch (PMException pe)
        {
            throw pe;
        } catch (Exception e)
        {
            e.printStackTrace();
            System.err.println("PMGRServiceImpl.getThresholdSummary: " + e);
        }
        return returnBean;
    }

    /**
     * This method disables a threshold
     * @return PMThresholdInfoBean
     * @exception RemoteException
     */
    public PMThresholdInfoBean disableThreshold(String deviceType,
            String deviceID, String threType) throws RemoteException, PMException
    {
        // Stays null on an unexpected error.
        PMThresholdInfoBean returnBean = null;

        System.out.println("in disableThreshold PMGRServiceImpl");

        try
        {
            returnBean = PMThresholdUtil.disableThreshold(deviceType, deviceID,
                threType);
        } catch (PMException pe)
        {
            throw pe;
        } catch (Exception e)
        {
            e.printStackTrace();
            System.err.println("PMGRServiceImpl.disableThreshold: " + e);
        }
        return returnBean;
    }

    /**
     * This method enables a threshold
     * @return PMThresholdInfoBean
     * @exception RemoteException
     */
    public PMThresholdInfoBean enableThreshold(String deviceType,
            String deviceID, String threType) throws RemoteException, PMException
    {
        // Stays null on an unexpected error.
        PMThresholdInfoBean returnBean = null;

        System.out.println("in disableThreshold PMGRServiceImpl");

        try
        {
            returnBean = PMThresholdUtil.enableThreshold(deviceType, deviceID,
                threType);
        } catch (PMException pe)
        {
            throw pe;
        } catch (Exception e)
        {
            e.printStackTrace();
            System.err.println("PMGRServiceImpl.enableThreshold: " + e);
        }
        return returnBean;
    }

    /**
     * This method gets default values of thresholds
     * @return PMThresDefaultValueBean
     * @exception RemoteException
     */
    public PMThresDefaultValueBean getDefaultValue(String[] values, String type)
            throws RemoteException, PMException
    {
        // Starts as an empty bean, so a swallowed error still returns a non-null object.
        PMThresDefaultValueBean bean = new PMThresDefaultValueBean();
        try
        {
            bean = PMThresholdUtil.getDefaultValue(values, type);
        } catch (PMException pe)
        {
            throw pe;
        } catch (Exception e)
        {
            e.printStackTrace();
            System.err.println("PMGRServiceImpl.getDefaultValue: " + e);
        }
        return bean;
    }

    /**
     * This method sets the threshold values
     * @return int
     * @exception RemoteException
     */
    public int setThresholds(PMThresholdInfoBean[] bean)
            throws RemoteException, PMException
    {
        // Starts at 1, but an unexpected error sets 0 below, so 0 signals that the set failed
        // unexpectedly.
        int ret = 1;
        try
        {
            ret = PMThresholdUtil.setThresholds(bean);
        } catch (PMException pe)
        {
            throw pe;
        } catch (Exception e)
        {
            e.printStackTrace();
            System.err.println("PMGRServiceImpl.setThresholds: " + e);
            ret = 0;
        }
        return ret;
    }

    /**
     * This method copies the threshold properties to the list of devices
     * specified
     * @return int
     * @exception RemoteException
     */
    public int copyThresProp(String deviceType, String from, String[] to)
            throws RemoteException, PMException
    {
        // Starts at 1, but an unexpected error sets 0 below, so 0 signals that the copy failed
        // unexpectedly.
        int ret = 1;
        try
        {
            ret = PMThresholdUtil.copyThresProp(deviceType, from, to);
        } catch (PMException pe)
        {
            throw pe;
        } catch (Exception e)
        {
            e.printStackTrace();
            System.err.println("PMGRServiceImpl.copyThresProp: " + e);
            ret = 0;
        }
        return ret;
    }

    /**
     * This method gets filter value summary for the specified devices. The
     * result will be in the form of PMFilterInfoBean
     * @param deviceName Specifies the devices.
     * @param thresholdType Specifies the threshold type.
     * @return PMFilterInfoBean[]
     * @exception RemoteException
     */
    public PMFilterInfoBean[] getFilterSummary(String[] deviceName,
            String thresholdType) throws RemoteException, PMException
    {
        // Stays null on an unexpected error.
        PMFilterInfoBean[] returnBean = null;

        System.out.println("in getThresholdSummary PMGRServiceImpl");

        try
        {
            returnBean = PMThresholdUtil.getFilterSummary(deviceName,
                thresholdType);
        } catch (PMException pe)
        {
            throw pe;
        } catch (Exception e)
        {
            e.printStackTrace();
            System.err.println("PMGRServiceImpl.getFilterSummary: " + e);
        }
        return returnBean;
    }

    /**
     * This method sets filter values.
     * @param bean Specifies the information required to set filters.
     * @return int
     * @exception RemoteException
     */
    public int setFilters(PMFilterInfoBean[] bean) throws RemoteException, PMException
    {
        // An unexpected error leaves 0, which matches a result of 0 from the filter call.
        int ret = 0;
        try
        {
            ret = PMThresholdUtil.setFilters(bean);
        } catch (PMException pe)
        {
            throw pe;
        } catch (Exception e)
        {
            e.printStackTrace();
            System.err.println("PMGRServiceImpl.setFilters: " + e);
        }
        return ret;
    }

    /**
     * Builds the database status from the file-system properties. Any key that is absent leaves
     * its field null instead of throwing. A missing disk capacity in particular flags the whole
     * bean as an error.
     */
    public PMDBInfoResult getDb2Info() throws RemoteException
    {
        PMDBInfoResult returnResult = new PMDBInfoResult();
        PMDBInfoBean db2Info = new PMDBInfoBean();
        Properties db2props = new Properties();
        db2props = OsFileSystem.getFileSystemProperties();

        db2Info.setDbAlias((String) db2props.get("db2info.dbAlias"));

        db2Info.setDbPath((String) db2props.get("db2info.dbPath"));

        db2Info.setDbSpaceUsed((String) db2props.get("db2info.dbSpaceUsed"));

        db2Info.setSpaceAvailable((String) db2props.get("db2info.spaceAvailable"));

        db2Info.setDiskCapacity((String) db2props.get("db2info.diskCapacity"));

        db2Info.setDb2Instance((String) db2props.get("db2info.db2Instance"));

        db2Info.setErrorMsg((String) db2props.get("db2info.errorMsg"));
        db2Info.setPerDiskFull((String) db2props.get("db2info.perfull"));

        // a missing disk capacity marks the DB info as failed
        if ((String) db2props.get("db2info.diskCapacity") ==  null)
            db2Info.setDbInforError();
        // The message key is read after the error flag may have been set, so any message that
        // setDbInforError stores is carried into the result.
        returnResult.setMsgKey(db2Info.getErrorMsg());
        returnResult.setResultType();

        returnResult.setPMDBInfoBean(db2Info);
        return returnResult;
    }

    /**
     * getMaxDevicesForColl: 
     * Returns the maximum number of devices that data can be collected from
     * for the device type. DS8000 and DS6000 are treated as ESS.
     * 
     * @param deviceType Device type
     * @return int Max devices
     * 
     * @throws RemoteException
     */
    public int getMaxDevicesForColl(String deviceType) throws RemoteException
    {
        
        // The limit is looked up under the mapped type, so an alias gets the same maximum as the
        // type it maps to.
        if (deviceType != null &&
                (deviceType.equalsIgnoreCase("DS8000") ||
                 deviceType.equalsIgnoreCase("DS6000")))
        {
            deviceType = "ESS";
            System.out.println ("Treat DS8000 or DS6000 same as ESS. deviceType = "+deviceType);
        }
        
        return OsFileSystem.getMaxDevicesForColl(deviceType);
    }

    /**
     * Only the PURGE type, matched in any case, is handled. A null or other type returns -1 with
     * that type as the message insert. Every exception, including a PMException, is turned into -1
     * with the task ID as insert, so no exception escapes.
     */
    public PMIntegerResult deleteTask(String _id, String _taskType)
            throws RemoteException
    {
        PMIntegerResult pmResult = new PMIntegerResult();

        try
        {
            if (_taskType != null && _taskType.equalsIgnoreCase("PURGE"))
            {
                pmResult = PMDBPurgeProc.deleteTask(_id);
            } else
            {
                System.err.println("Task type is invalid for deleteTask method: taskType=" + _taskType);
                pmResult.setInserts(new String[] {_taskType});
                pmResult.setMsgKey("GPC004019E");
                pmResult.setReturnVal(-1);
            }
        } catch (Exception e3)
        {
            System.err.println("Error in PMGRService:" + "deleteTask");
            e3.printStackTrace();
            pmResult.setInserts(new String[] {_id});
            pmResult.setMsgKey("GPC004020E");
            pmResult.setReturnVal(-1);
        }
        return pmResult;
    }

    /**
     * Works like deleteTask, but no return value is set on failure. Only the message key and
     * insert mark the error.
     */
    public PMPurgeTaskResult listTasks(String _id, String _taskType)
            throws RemoteException
    {
        PMPurgeTaskResult pmResult = new PMPurgeTaskResult();

        try
        {
            if (_taskType != null && _taskType.equalsIgnoreCase("PURGE"))
            {
                pmResult = PMDBPurgeProc.listTasks(_id);
            } else
            {
                System.err.println("Task type is invalid for listTasks method: taskType=" + _taskType);
                pmResult.setInserts(new String[] {_taskType});
                pmResult.setMsgKey("GPC004021E");
            }
        } catch (Exception e3)
        {
            System.err.println("Error in PMGRService:" + "listTasks");
            e3.printStackTrace();
            pmResult.setInserts(new String[] {_id});
            pmResult.setMsgKey("GPC004022E");
        }

        return pmResult;
    }

    /**
     * This method adds a performance data purge task.
     * 
     * @param _id 
     *        ID that is to be associated with the task.
     * 
     * @param _taskType
     *        Type of Task: PURGE - Purge performance data
     * @param _input
     *        The task parameters.
     * 
     * @return PMIntegerResult containing a return code which indicates whether the
     *         task was added successfully; -1 if the task was not added.
     * @throws RemoteException
     */
    public PMIntegerResult addTask(String _id, String _taskType, String _input[])
            throws RemoteException
    {
        PMIntegerResult pmResult = new PMIntegerResult();

        try
        {
            // Type matching ignores case. A null type is rejected rather than causing a
            // NullPointerException.
            if (_taskType != null && _taskType.equalsIgnoreCase("PURGE"))
            {
                pmResult = PMDBPurgeProc.addTask(_id, _input);
            } else
            {
                System.err.println("Task type is invalid for addTask method: taskType=" + _taskType);
                pmResult.setInserts(new String[] {_taskType});
                pmResult.setMsgKey("GPC004028E");
                pmResult.setReturnVal(-1);
            }
        } catch (Exception e3)
        {
            System.err.println("Error in PMGRService:" + "addTask");
            e3.printStackTrace();
            pmResult.setInserts(new String[] {_id});
            pmResult.setMsgKey("GPC004029E");
            pmResult.setReturnVal(-1);
        }
        return pmResult;
    }

    /**
     * This method starts a performance data purge task that was previously added.
     * 
     * @param _id 
     *        ID that is associated with the task.
     * 
     * @param _taskType
     *        Type of Task: PURGE - Purge performance data
     * 
     * @return PMIntegerResult containing a return code which indicates whether the
     *         task was started successfully; -1 if the task was not started.
     * @throws RemoteException
     */
    public PMIntegerResult startTask(String _id, String _taskType)
            throws RemoteException
    {
        PMIntegerResult pmResult = new PMIntegerResult();

        try
        {
            // Type matching ignores case. A null type is rejected rather than causing a
            // NullPointerException.
            if (_taskType != null && _taskType.equalsIgnoreCase("PURGE"))
            {
                pmResult = PMDBPurgeProc.startTask(_id);
            } else
            {
                System.err.println("Task type is invalid for startTask method: taskType=" + _taskType);
                pmResult.setInserts(new String[] {_taskType});
                pmResult.setMsgKey("GPC004017E");
                pmResult.setReturnVal(-1);
            }
        } catch (Exception e3)
        {
            System.err.println("Error in PMGRService:" + "startTask");
            e3.printStackTrace();
            pmResult.setInserts(new String[] {_id});
            pmResult.setMsgKey("GPC004018E");
            pmResult.setReturnVal(-1);
        }

        return pmResult;
    }

    public CmdResult setAccessInfo(String hostName, String hostPort,
            String userName, String password) throws RemoteException
    {
        // Replaced by the result from PMUtil. Exceptions from that call are not caught here and
        // reach the remote caller.
        CmdResult rc = new CmdResult();
        PMUtil pm = new PMUtil();
        System.out.println("In PMGRServiceImpl before PMUtil.setAccessInfo()");

        rc = pm.setAccessInfo(hostName, hostPort, userName, password);
        System.out.println("In PMGRServiceImpl after PMUtil.setAccessInfo()");

        return rc;
    }

    public CmdResult shutDown() throws RemoteException
    {
        // Replaced by the result from PMUtil. A fresh PMUtil is created for every call, so no
        // state carries over between calls.
        CmdResult rc = new CmdResult();
        PMUtil pm = new PMUtil();

        System.err.println("ServiceIMPL:   >>>>>>> shutDown ENTRY ");
        System.out.println("In PMGRServiceImpl shutDown()");
        rc = pm.shutDown();

        System.err.println("ServiceIMPL:  shutDown  >>>>>>> EXIT ");

        System.out.println("In PMGRServiceImpl after PMUtil.shutDown()");

        return rc;
    }


}
