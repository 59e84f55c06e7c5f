package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.common.DeviceManager;
import com.ibm.storage.mdm.cli.common.DevicePKs;
import com.ibm.storage.mdm.cli.common.MetaInstanceFactory;
import com.ibm.storage.mdm.cli.pm.PMHandler;
import com.ibm.storage.storwatch.pmgr.PMThresDefaultValueBean;
import com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Handler to manage changes to thresholds and report on them
 */
public class ThresholdsHandler extends PMHandler
{
    private static final Logger THELOGGER = Logger.getLogger("com.ibm.storage.mdm.cli");

    public static final String THRESH_NAME = "PM_Threshold";
    private static boolean thresholdsInitialized = false;

    public ThresholdsHandler()
    {
        super(THRESH_NAME);
    }

    /**
     * Get and return the thresholds for given or all device types
     * @throws MetaProcessException
     */
    public MetaInstance[] lsthresh( MetaMethod CLI_method, MetaClass CLI_class,
        Hashtable sessionProperties, String[] filters)
        throws MetaProcessException
    {
    	LinkedList lThreshList = new LinkedList();

    	// Check for filter details
    	String[] sSrcDevUserIDs = CLI_method.getParamByName("DeviceId").toArray();
    	String sDevTyp = CLI_method.getParamByName("DeviceType").getValue();
        String sThreshName = CLI_method.getParamByName("ThresholdName").getValue();

    	if (sSrcDevUserIDs != null && sSrcDevUserIDs.length == 0)
    	    sSrcDevUserIDs = null;
    	if ("".equals(sDevTyp))
    	    sDevTyp = null;
        if ("".equals(sThreshName))
            sThreshName = null;

        // Now check the device id
    	if ((sSrcDevUserIDs != null) && (sSrcDevUserIDs.length == 1) && sSrcDevUserIDs[0].equals("all"))
        {
            sSrcDevUserIDs = null;
        }

        // Device ids are only passed to the server together with a device type;
        // otherwise they are filtered locally.
        String[] sSrcDevDmIDs = null;
        String sFilterDevType = null;
        // sSrcDevDmIDs holds the user ids as typed, not converted ids. Without a device type,
        // nothing is sent to the server as a filter, and ids are matched against the results
        // below.
        if (sDevTyp != null)
        {
            sFilterDevType = sDevTyp;
            sSrcDevDmIDs = sSrcDevUserIDs;
        }

    	// If both device ids and a device type are given, ensure all device ids
    	// are of the given device type.
        if (sFilterDevType != null && sSrcDevDmIDs != null)
        {
            for (int i=0; i<sSrcDevDmIDs.length; i++)
            {
                // First convert to the key
                String sDmIdTmp = pmGlobal.convertDevUserIdToDevDMId(sSrcDevDmIDs[i]);
                // Then get the type
                String sTypeTmp = pmGlobal.getDeviceType(sDmIdTmp);
                // This check ignores case, but the result filter further down uses exact equals. A
                // type that passes here in a different case can therefore drop every row.
                if (!sTypeTmp.equalsIgnoreCase(sFilterDevType))
                {
                    throw new MetaProcessException( CLI_method,
                        pmGlobal.formatErrorID(CLI_method, "deviceNotOfType"),
                        new Object[] {sSrcDevUserIDs[i], sFilterDevType});
                }
            }
        }

    	try
    	{
    	    // Register thresholds for all devices once per session
    	    initializeThresholds(CLI_method);

    	    // RetrieveThresholds
    	    PMThresholdInfoBean[] threshArr = pmGlobal.getPmProxy().getThresholdSummary(sSrcDevDmIDs, sFilterDevType);

    	    for (int i=0; threshArr != null && i<threshArr.length; i++)
    	    {
    	        // Local id filter. Rows whose device id matches none of the given ids are skipped.
    	        if (sSrcDevUserIDs != null)
    	        {
    	            // Go through each list and break from both if match
    	            boolean fNotInThisObj = true;

    	            for (int n=0; n<sSrcDevUserIDs.length; n++)
    	            {
    	                if (threshArr[i].getDeviceID().equals(sSrcDevUserIDs[n]))
    	                {
		                    fNotInThisObj = false;
		                    break;
    	                }
	                }
        	        if (fNotInThisObj)
        	            continue;
	            }

	            // Now check the name filter against this object
	            if (sDevTyp != null && !threshArr[i].getDeviceType().equals(sDevTyp))
	                continue;
	            if (sThreshName != null && !threshArr[i].getThresholdID().equals(sThreshName))
	                continue;

       	        MetaInstance tInstance = MetaInstanceFactory.createMetaInstance(CLI_class, pmGlobal.getPmObserver());
    	        tInstance.addProperty(CLI_class.getPropertyByName("lsDeviceId"), threshArr[i].getDeviceID());
   	            tInstance.addProperty(CLI_class.getPropertyByName("DeviceType"), threshArr[i].getDeviceType());
   	            tInstance.addProperty(CLI_class.getPropertyByName("ThresholdName"), threshArr[i].getThresholdID());
   	            tInstance.addProperty(CLI_class.getPropertyByName("Status"), threshArr[i].getStatus());

   	            // Check for -1 and replace with string value for 0 if found (unspecified value indicator)
   	            double warn = threshArr[i].getWarningValue();
   	            String
                    sVal=(warn==-1 ? "0.0" : String.valueOf(warn));
    	        tInstance.addProperty(CLI_class.getPropertyByName("WarningValue"),
    	            sVal);

		        double crit = threshArr[i].getCriticalValue();
		        sVal=(crit==-1 ? "0.0" : String.valueOf(crit));
    	        tInstance.addProperty(CLI_class.getPropertyByName("ErrorValue"),
    	            sVal);

    	        tInstance.addProperty(CLI_class.getPropertyByName("Alert"),
    	            threshArr[i].getToAlert());

    	        // Add the thresh info to a list the method handler will use to
    	        // create the MI
                lThreshList.add(tInstance);
   	        }
    	}
    	catch (MetaProcessException mpe)
    	{
    	    pmGlobal.logException(mpe);
    	    throw mpe;
    	}
    	catch (Exception e)
    	{
    	    pmGlobal.logException(e);
    	    throw new MetaProcessException( CLI_method, pmGlobal.formatErrorID(CLI_method, e), null);
    	}

        // Sort the retrieved thresholds by their device id then device type
        final Collator coll = Collator.getInstance();
        // Collections.sort is stable, so rows with equal id and type keep the order the server
        // returned them in. Collator comparison follows the default locale, not raw character
        // order.
        Collections.sort(lThreshList, new Comparator()
        {
            public int compare(Object obj1, Object obj2)
            {
                int ires = 0;

                try
                {
                    MetaInstance mi1 = (MetaInstance)obj1;
                    MetaInstance mi2 = (MetaInstance)obj2;

                    // First sort by user id value
                    String devId1 = mi1.getProperty("lsDeviceId").getValue();
    	            String devId2 = mi2.getProperty("lsDeviceId").getValue();

                    ires = coll.compare(devId1, devId2);
                    if (ires == 0)
                    {
                        // Then by device type if user id same
                        String devType1 = mi1.getProperty("DeviceType").getValue();
                        String devType2 = mi2.getProperty("DeviceType").getValue();

                        ires = coll.compare(devType1 ,devType2);
                    }
                }
                // Ignore thrown exceptions - keep going
                catch (Exception e) {}

                return ires;
            }
       });

    	// Convert the list of MIs to the MI array that the method handler requires
    	return (MetaInstance[])lThreshList.toArray(new MetaInstance[lThreshList.size()]);
    }

    private void initializeThresholds(MetaMethod CLI_method)
        throws MetaProcessException
    {
        // This flag is static, so setup runs once per JVM for all handler instances. It is set
        // only when all four device types register without error. After a swallowed failure, the
        // next call tries again.
        if (!thresholdsInitialized)
        {
            THELOGGER.log(Level.FINER, "Initializing tresholds with the PM for every device. " +
                "Useful for showing defaults when no thresholds set.");

    	    try
    	    {
                // Just retrieve all devices since only the DMID matters
                DeviceManager dm = new DeviceManager(CLI_method);
                // All devices are fetched and split by type. Each type is registered with the
                // server by calling getThresholdSummary for its devices, and the results are
                // discarded.
                DevicePKs devPKs = dm.getAllDevices();

                // Get thresholds for ESS
                String[] devArr = devPKs.getEssDevices();
                String[] userIDArr = pmGlobal.convertDmIDsToUserIDs(devArr);
                pmGlobal.getPmProxy().getThresholdSummary(userIDArr, "ESS");
                THELOGGER.log(Level.FINER, "ESS devices registered successfully.");

                // Get thresholds for SVC
                devArr = devPKs.getSvcDevices();
                userIDArr = pmGlobal.convertDmIDsToUserIDs(devArr);
                pmGlobal.getPmProxy().getThresholdSummary(userIDArr, "SVC");
                THELOGGER.log(Level.FINER, "SVC devices registered successfully.");

                // Get thresholds for DS6000
                devArr = devPKs.getDs6000Devices();
                userIDArr = pmGlobal.convertDmIDsToUserIDs(devArr);
                pmGlobal.getPmProxy().getThresholdSummary(userIDArr, "DS6000");
                THELOGGER.log(Level.FINER, "DS6000 devices registered successfully.");

                // Get thresholds for DS8000
                devArr = devPKs.getDs8000Devices();
                userIDArr = pmGlobal.convertDmIDsToUserIDs(devArr);
                pmGlobal.getPmProxy().getThresholdSummary(userIDArr, "DS8000");
                THELOGGER.log(Level.FINER, "DS8000 devices registered successfully.");

                thresholdsInitialized = true;
            }
            catch (MetaProcessException me)
            {
                // MetaProcessException is rethrown so that errors meant for the user still reach
                // the CLI. Every other exception is logged and ignored.
                throw me;
            }
            // Ignore failures and just continue on
            catch (Exception e)
            {
                THELOGGER.log(Level.SEVERE, "Error in initialization", e);
            }
        }
        else
        {
            THELOGGER.log(Level.FINER, "Thresholds have already been initialized for this session.");
        }
    }

    /**
     * Modify thresholds for ESS devices
     * @throws MetaProcessException
     */
    public void setessthresh(MetaMethod CLI_method, MetaClass CLI_class)
        throws MetaProcessException
    {
	    setthresh(CLI_method, "ESS");
    }

    /**
     * Modify thresholds for DS6000 devices
     * @throws MetaProcessException
     */
    public void setds6000thresh(MetaMethod CLI_method, MetaClass CLI_class)
        throws MetaProcessException
    {
	    setthresh(CLI_method, "DS6000");
    }

    /**
     * Modify thresholds for DS8000 devices
     * @throws MetaProcessException
     */
    public void setds8000thresh(MetaMethod CLI_method, MetaClass CLI_class)
        throws MetaProcessException
    {
	    setthresh(CLI_method, "DS8000");
    }

    /**
     * Modify thresholds for SVC devices
     * @throws MetaProcessException
     */
    public void setsvcthresh(MetaMethod CLI_method, MetaClass CLI_class)
        throws MetaProcessException
    {
	    setthresh(CLI_method, "SVC");
    }

    /**
     * Modify thresholds for given devices
     */
    private void setthresh(MetaMethod CLI_method, String sDevType)
        throws MetaProcessException
    {
    	try
        {
    	    // Get the parameters
    	    String[] sSrcDevUserIDs = null;
    	    String sThreshType = null;
    	    String sThreshStat = null;
    	    String sAlert = null;
    	    boolean fRestore = false;
    	    Double dWarningValue = null;
    	    Double dErrorValue = null;

    	    if(CLI_method == null) {
    	    		// A null method means the call did not come from a CLI dispatch, so the
    	    		// "setthresh" definition is fetched from the provider.
    	    		CLI_method = pmGlobal.getPmProviderClient().getProvider().getMethodFromCLICmdName("setthresh");
    	    }
            sSrcDevUserIDs = CLI_method.getParamByName("DeviceId").toArray();

            //check if 'all' is in the deviceId list, if so,just use null for the parameter
            for(int i=0;i<sSrcDevUserIDs.length;i++){
                // Unlike lsthresh, "all" anywhere in the list selects every device.
                if (sSrcDevUserIDs[i].equals("all")){
                    sSrcDevUserIDs = null;
                    break;
                }
            }
            // The threshold type parameter name depends on the device type, for example
            // "ThreshTypeESS".
            sThreshType = CLI_method.getParamByName("ThreshType"+sDevType).getValue();

            if(sThreshType.equals("all")){
                sThreshType=null;
            }
            sThreshStat = CLI_method.getParamByName("Status").getValue();
            sAlert = CLI_method.getParamByName("Alert").getValue();

            // Restore, WarningValue and ErrorValue are optional parameters. A missing one leaves
            // its default: false or null.
            if(CLI_method.getParamByName("Restore")!=null){
                fRestore = Boolean.valueOf(CLI_method.getParamByName("Restore").getValue()).booleanValue();
            }
            if(CLI_method.getParamByName("WarningValue")!=null){
                dWarningValue = CLI_method.getParamByName("WarningValue").toDouble();
            }
            if(CLI_method.getParamByName("ErrorValue")!=null){
               dErrorValue = CLI_method.getParamByName("ErrorValue").toDouble();
            }

        	PMThresholdInfoBean [] infoBeans = null;
        	try
        	{
        	    // Register thresholds for all devices once per session
        	    initializeThresholds(CLI_method);

        	    // Retrieve the thresholds of this device type, for the given or all devices
                infoBeans = pmGlobal.getPmProxy().getThresholdSummary(sSrcDevUserIDs, sDevType);
        	}
        	catch (MetaProcessException mpe)
        	{
        	    throw mpe;
        	}
        	catch (Exception e)
        	{
        	    pmGlobal.logException(e);
        	    throw new MetaProcessException( CLI_method, pmGlobal.formatErrorID(CLI_method, e), null);
            }
        	// An empty result is an error, so nothing is sent to setThresholds.
        	if(infoBeans == null || infoBeans.length == 0){
        	    THELOGGER.log(Level.WARNING, "Tried to get thresholds but the server returned none. "
                    + "DevIds:" + sSrcDevUserIDs + "; DevType:" + sDevType);
        	    throw new MetaProcessException( CLI_method, pmGlobal.formatErrorID(CLI_method, "noThresh")
        	        , new Object[]{sDevType});
        	}
            PMThresholdInfoBean tempinfoBeans;

            //for loop starts
            for(int i=0;i<infoBeans.length;i++){
                tempinfoBeans=infoBeans[i];

                // Beans of other threshold types are left unchanged but are still passed to
                // setThresholds with the rest.
                if(sThreshType == null || sThreshType.equals(tempinfoBeans.getThresholdID())){
                // Before we set the parameters to the beans, let's check if restore flag is checked.
                    //If it is, then find the default threshold values and replace the user values.
                    if(fRestore){

                        //get the default beans from the server and replace
                        //warning and critical values with the defaults.
                        PMThresDefaultValueBean inDefaultBeans =
                            pmGlobal.getPmProxy().getDefaultValue(new String[]{tempinfoBeans.getThresholdID()}, sDevType);

                        // Restore reassigns these values for every matching bean, replacing any
                        // warning or error value the user gave.
                        dWarningValue = new Double(inDefaultBeans.getWarningValue()[0]);
                        dErrorValue = new Double(inDefaultBeans.getCriticalValue()[0]);
                    }

        	        String
        	            currStat=tempinfoBeans.getStatus();

        	        //if the status is null or "", then don't do a setStatus
        	        if(sThreshStat != null && !sThreshStat.equals(""))
        	        {
        	            tempinfoBeans.setStatus(sThreshStat);
	                }
                    if(dWarningValue!=null){
                        tempinfoBeans.setWarningValue(dWarningValue.doubleValue());
                    }
                    if(dErrorValue!=null){
                        tempinfoBeans.setCriticalValue(dErrorValue.doubleValue());
                    }
                    if(sAlert!=null && sAlert.length()>0){
                        tempinfoBeans.setToAlert(sAlert);
                    }

                    // Check if turning on threshold without specifying warning or critical values
                    if ("N".equalsIgnoreCase(currStat) && "Y".equalsIgnoreCase(sThreshStat))
                    {
                		double dWarn;
                		if (dWarningValue!=null)
                            dWarn = dWarningValue.doubleValue();
                        else
                            dWarn = tempinfoBeans.getWarningValue();

                        double dCrit;
                        if (dErrorValue!=null)
                            dCrit = dErrorValue.doubleValue();
                        else
                            dCrit = tempinfoBeans.getCriticalValue();

                    	if (dWarn == -1  && dCrit == -1) {
                            throw new MetaProcessException( CLI_method, "common.invalidThreshStatus",
                                new Object[] { tempinfoBeans.getDeviceID() });
                        }
                    }
                }
            }
            //for loop ends

            try
            {
                // All beans are saved in one call after every one has been checked.
                pmGlobal.getPmProxy().setThresholds(infoBeans);
            }
            catch (Exception e)
            {
                pmGlobal.logException(e);
                throw new MetaProcessException( CLI_method, pmGlobal.formatErrorID(CLI_method, e), null);
           }
        }
        catch(MetaProcessException mpe)
        {
            throw mpe;
        }
        catch(Exception e)
        {
            // Only MetaProcessException reaches the caller. Other exceptions are logged and
            // rethrown as a MetaProcessException.
            THELOGGER.log(Level.SEVERE, e.getMessage(), e);
            throw new MetaProcessException( CLI_method, pmGlobal.formatErrorID(CLI_method, e), null);
        }
    }

    /**
     * CopyThresholds for given device type, sourceDevice and targetDevice
     * @throws MetaProcessException
     */
    public void cpthresh(MetaMethod CLI_method, MetaClass CLI_class)
        throws MetaProcessException
    {
	String sDevType      = pmGlobal.getStringParam(CLI_method, "DeviceType");
        String sSrcDeviceID  = pmGlobal.getStringParam(CLI_method, "SrcDeviceId");
        String[] sTgtDevices = pmGlobal.getStringarrayParam(CLI_method, "TgtDeviceId");

        try
        {
            // Copying is done entirely by the server call. Any failure there is mapped to a CLI
            // error id.
            pmGlobal.getPmProxy().copyThresProp(sDevType, sSrcDeviceID, sTgtDevices);
        }
        catch(Exception e)
        {
            pmGlobal.logException(e);
            throw new MetaProcessException( CLI_method, pmGlobal.formatErrorID(CLI_method, e), null);
        }
    }
}
