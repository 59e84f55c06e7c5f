/*
 * Maps a metadata class name to a PMHandler subclass and dispatches CLI methods to it by
 * reflection. A static block loads each handler class once and stores it under its class-name key,
 * and getHandler looks up the MetaClass name and creates a fresh handler per call. handleListing
 * and handleExtrinsic then use findMethod to pick a public method of that subclass whose name
 * matches the MetaMethod's name or CLI name. They invoke it, rethrow any MetaProcessException it
 * throws and log other failures. createMetaInstance helps subclasses build result instances from
 * name/value pairs.
 */
package com.ibm.storage.mdm.cli.pm;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProperty;
import com.ibm.storage.mdm.cli.common.MetaInstanceFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Plugin handler for Performance Monitoring 
 */
public abstract class PMHandler {
    private final static Logger logger = Logger.getLogger("com.ibm.storage.mdm.cli");

    /**
     * Label set by each subclass through the constructor; getHandler uses it only in its FINER log
     * line.
     */
    protected String className;
    protected PMGlobal pmGlobal = PMGlobal.getInstance();

    /**
     * Static registry from MetaClass name (for example "PM_Gauge") to the handler Class, filled
     * once by the static block below.
     */
    private static HashMap handlers = new HashMap();

    static Class thresholdsHandlerClass;
    static Class collectionHandlerClass;
    static Class gaugeHandlerClass;
    static Class showGaugeHandlerClass;
    static Class databaseHandlerClass;
    static Class databasePurgeHandlerClass;
    static Class filterHandlerClass;
    static Class deviceHandlerClass;
    static Class hostHandlerClass;
    static Class lunAdvisorHandlerClass;
    static Class lunAdvisorListHandlerClass;

    static Class mdmConfigHandlerClass;
    static Class volumeHandlerClass;
    static Class dmVolumeHandlerClass;
    static Class dmArrayHandlerClass;
    static Class dmMDiskGrpHandlerClass;
    static Class dmVDiskHandlerClass;
    static Class credentialsHandlerClass;
    static Class showCredentialsHandlerClass;
    static Class showDatabaseInfoClass;
    static Class showProfileHandlerClass;

    static {
        // Each Class field is still null when this block runs, so every ternary takes its load
        // branch, stores the loaded class in its field and registers it; a missing class aborts
        // initialization through loadClass.
        handlers.put("PM_Threshold", ((thresholdsHandlerClass == null) ? (thresholdsHandlerClass = loadClass(
            "com.ibm.storage.mdm.cli.pm.handlers.ThresholdsHandler")) : thresholdsHandlerClass));
        handlers.put("PM_Collection", ((collectionHandlerClass == null) ? (collectionHandlerClass = loadClass(
            "com.ibm.storage.mdm.cli.pm.handlers.CollectionHandler")) : collectionHandlerClass));
        handlers.put("PM_Gauge", ((gaugeHandlerClass == null) ? (gaugeHandlerClass = loadClass("com.ibm.storage.mdm.cli.pm.handlers.GaugeHandler"))
            : gaugeHandlerClass));
        handlers.put("PM_ShowGauge", ((showGaugeHandlerClass == null) ? (showGaugeHandlerClass = loadClass("com.ibm.storage.mdm.cli.pm.handlers.ShowGaugeHandler"))
            : showGaugeHandlerClass));
        
        handlers.put("PM_Database", ((databaseHandlerClass == null) ? (databaseHandlerClass = loadClass("com.ibm.storage.mdm.cli.pm.handlers.DatabaseHandler"))
            : databaseHandlerClass));
        handlers.put("PM_DatabasePurge",
            ((databasePurgeHandlerClass == null) ? (databasePurgeHandlerClass = loadClass("com.ibm.storage.mdm.cli.pm.handlers.DatabasePurgeHandler"))
                : databasePurgeHandlerClass));
        handlers.put("PM_Filter",
            ((filterHandlerClass == null) ? (filterHandlerClass = loadClass("com.ibm.storage.mdm.cli.pm.handlers.FilterHandler")) : filterHandlerClass));
        handlers.put("PM_Device",
            ((deviceHandlerClass == null) ? (deviceHandlerClass = loadClass("com.ibm.storage.mdm.cli.pm.handlers.DeviceHandler")) : deviceHandlerClass));
        handlers.put("PM_Host", ((hostHandlerClass == null) ? (hostHandlerClass = loadClass("com.ibm.storage.mdm.cli.pm.handlers.HostHandler")) : hostHandlerClass));
        handlers.put("PM_LUNAdvisor",
            ((lunAdvisorHandlerClass == null) ? (lunAdvisorHandlerClass = loadClass("com.ibm.storage.mdm.cli.pm.handlers.LUNAdvisorHandler")) : lunAdvisorHandlerClass));
        handlers.put("PM_LUNAdvisorList",
            ((lunAdvisorListHandlerClass == null) ? (lunAdvisorListHandlerClass = loadClass("com.ibm.storage.mdm.cli.pm.handlers.LUNAdvisorListHandler")) : lunAdvisorListHandlerClass));    
        handlers.put("MDM_Config",
                (( mdmConfigHandlerClass == null) ? ( mdmConfigHandlerClass = loadClass("com.ibm.storage.mdm.cli.pm.handlers.MDMConfigHandler")) :  mdmConfigHandlerClass));    
        handlers.put("PM_Vol",
                (( volumeHandlerClass == null) ? ( volumeHandlerClass = loadClass("com.ibm.storage.mdm.cli.pm.handlers.VolumeHandler")) :  volumeHandlerClass));
        handlers.put("DM_Vol",
                (( dmVolumeHandlerClass == null) ? ( dmVolumeHandlerClass = loadClass("com.ibm.storage.mdm.cli.pm.handlers.DMVolumeHandler")) :  dmVolumeHandlerClass));
        handlers.put("DM_Array",
                (( dmArrayHandlerClass == null) ? ( dmArrayHandlerClass = loadClass("com.ibm.storage.mdm.cli.pm.handlers.DMArrayHandler")) :  dmArrayHandlerClass));
        handlers.put("DM_MDiskGrp",
                (( dmMDiskGrpHandlerClass == null) ? ( dmMDiskGrpHandlerClass = loadClass("com.ibm.storage.mdm.cli.pm.handlers.DMMDiskGrpHandler")) :  dmMDiskGrpHandlerClass));
        handlers.put("DM_VDisk",
                (( dmVDiskHandlerClass == null) ? ( dmVDiskHandlerClass = loadClass("com.ibm.storage.mdm.cli.pm.handlers.DMVDiskHandler")) :  dmVDiskHandlerClass));
        handlers.put("PM_Credentials",
                   (( credentialsHandlerClass == null) ? ( credentialsHandlerClass = loadClass("com.ibm.storage.mdm.cli.pm.handlers.CredentialsHandler")) :  credentialsHandlerClass));
        handlers.put("PM_ShowCredentials",
                   (( showCredentialsHandlerClass == null) ? ( showCredentialsHandlerClass = loadClass("com.ibm.storage.mdm.cli.pm.handlers.ShowCredentialsHandler")) :  showCredentialsHandlerClass));
        handlers.put("PM_ShowDatabaseInfo",
                   (( showDatabaseInfoClass == null) ? ( showDatabaseInfoClass = loadClass("com.ibm.storage.mdm.cli.pm.handlers.ShowDatabaseInfo")) :  showDatabaseInfoClass));
        handlers.put("PM_ShowProfile",
                   (( showProfileHandlerClass == null) ? ( showProfileHandlerClass = loadClass("com.ibm.storage.mdm.cli.pm.handlers.ShowProfileHandler")) :  showProfileHandlerClass));
    }

    /**
     * Subclasses are created through Class.newInstance in getHandler, so each needs an accessible
     * no-argument constructor that passes its own label here.
     */
    protected PMHandler(String className) {
        this.className = className;
    }

    /**
     * Returns a new handler on each call; metaMethod plays no part in the lookup.
     */
    public static PMHandler getHandler(MetaClass metaClass, MetaMethod metaMethod) {
        HashMap handlersMap = PMHandler.handlers;
        String mccName = metaClass.getName().toString();
        PMHandler handler = null;

        // The scan stops at the key equal to the class name, which makes it an exact-name lookup;
        // an unlisted name leaves handler null.
        Iterator it = PMHandler.handlers.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            if (!key.equals(mccName))
                continue;
            Class handlerClass = (Class) PMHandler.handlers.get(key);
            try {
                // Instantiation failures, such as an inaccessible or missing no-argument
                // constructor or an exception from the constructor, are logged and leave handler
                // null, so the check below throws.
                handler = (PMHandler) handlerClass.newInstance();
            } catch (Exception ex) {
                PMGlobal.getInstance().logException(ex);
            } finally {
                if (handlerClass != null)
                    PMHandler.handlers.put(mccName, handlerClass);
            }
            break;
        }//end while

        // Unknown names and failed instantiation both end here: the exception is logged and then
        // thrown to the caller.
        if (handler == null) {
            UnsupportedOperationException ex = new UnsupportedOperationException("No handler found for className " + mccName);
            PMGlobal.getInstance().logException(ex);
            throw ex;
        }

        logger.log(Level.FINER, "Using Handler " + handler.className);

        return handler;
    }

    /**
     * Calls the subclass method chosen by findMethod with (metaMethod, metaClass, propsHash,
     * propsArray) and returns its result as Object[]. It returns null when no method matches, or
     * when the call fails with anything other than a MetaProcessException.
     */
    public Object[] handleListing(MetaMethod metaMethod, MetaClass metaClass, Hashtable propsHash, String[] propsArray) throws MetaProcessException {
        Method method = findMethod(metaMethod);
        if (method == null)
            return null;
        try {
            logger.log(Level.FINER, "Using method " + method.getName());
            // findMethod does not check parameter types, so a matched method with a different
            // signature fails here with IllegalArgumentException, which is logged and turned into
            // null.
            Object[] value = (Object[]) method.invoke(this, new Object[] { metaMethod, metaClass, propsHash, propsArray });
            logger.log(Level.FINER, "Method call to " + method.getName() + " was successful.");
            return value;
        } catch (IllegalArgumentException ex) {
            pmGlobal.logException(ex);
            return null;
        } catch (IllegalAccessException ex) {
            pmGlobal.logException(ex);
            return null;
        } catch (InvocationTargetException ite) {
            // Reflection wraps whatever the target threw; a MetaProcessException is rethrown as
            // itself so callers see the original error, while anything else is only logged.
            Throwable ex = ite.getTargetException();
            if (ex instanceof MetaProcessException)
                throw (MetaProcessException) ex;
            pmGlobal.logException(ex);
            return null;
        }//catch
    }

    /**
     * Same dispatch as handleListing, for methods taking only (metaMethod, metaClass). Any return
     * value is ignored, and failures other than MetaProcessException are logged without reaching
     * the caller.
     */
    public void handleExtrinsic(MetaMethod metaMethod, MetaClass metaClass) throws MetaProcessException {
        Method method = findMethod(metaMethod);
        if (method == null)
            return;
        try {
            logger.log(Level.FINER, "Using method " + method.getName());
            method.invoke(this, new Object[] { metaMethod, metaClass });
            logger.log(Level.FINER, "Method call to " + method.getName() + " was successful");
        } catch (IllegalArgumentException ex) {
            pmGlobal.logException(ex);
        } catch (IllegalAccessException ex) {
            pmGlobal.logException(ex);
        } catch (InvocationTargetException ite) {
            Throwable ex = ite.getTargetException();
            if (ex instanceof MetaProcessException)
                throw (MetaProcessException) ex;
            pmGlobal.logException(ex);
        }
    }

    /**
     * Searches only public methods of the runtime subclass, inherited ones included; the first
     * whose name equals either the MetaMethod name or its CLI name wins.
     */
    protected Method findMethod(MetaMethod metaMethod) {
        String methodName = metaMethod.getName().toString();
        String cliMethodName = metaMethod.getCLIName().toString();
        Method[] methods = getClass().getMethods();

        Method foundMethod = null;

        // getMethods returns methods in no particular order, so if two public methods share a
        // matching name, which one is picked is not fixed.
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(methodName) || methods[i].getName().equals(cliMethodName)) {
                foundMethod = methods[i];
                break;
            }
        }
        return foundMethod;
    }

    /**
     * The base answer is false; being public and non-final, it can be overridden by a subclass.
     */
    public boolean hideSuccess(MetaMethod metaMethod) {
    	boolean bRet = false;
        return bRet;
    }

    /**
     * Builds an instance of metaClass with the provider client's listener and fills it from
     * params, read as alternating property name and value; for example {"Name","g1","Status",null}
     * sets Name to g1 and skips Status.
     */
    protected MetaInstance createMetaInstance(MetaMethod metaMethod, MetaClass metaClass, String[] params) throws MetaProcessException {
        MetaInstance metaInstance = MetaInstanceFactory.createMetaInstance(metaClass, pmGlobal.getPmProviderClient().getListener());
        // An odd-length array is rejected after the instance is created but before any property is
        // set, since the loop reads params[i + 1].
        if (params.length % 2 != 0)
            throw new RuntimeException("Property array must consist of property name/value pairs!");
        for (int i = 0; i < params.length; i += 2) {
            MetaProperty metaProperty = metaClass.getPropertyByName(params[i]);
            // Null values are skipped rather than added, so that property is simply absent from
            // the instance.
            if (params[i + 1] != null)
                metaInstance.addProperty(metaProperty, params[i + 1]);
        }//for
        return metaInstance;
    }

    /**
     * Resolves a class by name with Class.forName, which also initializes it.
     */
    static Class loadClass(String cName) {
        Class cClass = null;
        try {
            cClass = Class.forName(cName);
        } catch (ClassNotFoundException cnfe) {
            // ClassNotFoundException becomes a NoClassDefFoundError; being an Error, it leaves the
            // static block above unchanged and PMHandler fails to initialize.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
        return cClass;
    }

}//class
