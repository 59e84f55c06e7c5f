package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;

import java.net.MalformedURLException;
import java.util.Hashtable;
import java.util.Locale;

import org.apache.soap.SOAPException;

/**
 * The managed disk model object.  In order to define the UI concept of a managed
 * disk in the SVC system, this class must be created.  This object will provide 
 * attributes, fields and methods that are needed by the models in the
 * GUI calss. 
 */
public class UIMDisk extends UIObject 
{ 

    ////////////////////////////////////////////////////////////////////
    //
    //      Public members
    //
    /////////////////////////////////////////////////////////////////////
    /**
     * The group mode of the managed disk is unmanaged.
     * The managed disk is visible to the SVC system but it can never be used
     * for data storage by the SVC system.<br>
     */
    public static final int MODE_UNMANAGED = 0;
    /**
     * The disk mode description for unmanaged mode.
     */
    public static final String MODE_UNMANAGED_DESCRIPTION =
        "UIMDISK__MODE_UNMANAGED_DESCRIPTION";
    /**
     * The group mode of the managed disk is router restricted.
     * The managed disk may be used by the SVC system as a desination for
     * data migration.<br>
     */
    public static final int MODE_ROUTER_RESTRICTED = 1;
    /**
     * The mde description for router restricted mode.
     */
    public static final String MODE_ROUTER_RESTRICTED_DESCRIPTION =
        "UIMDISK__MODE_ROUTER_RESTRICTED_DESCRIPTION";
    /**
     * The group mode of the managed disk is managed.
     * The managed disk is visible to the SVC system and it may be used for data
     * storage by the SVC system.<br>
     */
    public static final int MODE_MANAGED = 2;
    /**
     * The mode description for the managed disk.
     */
    public static final String MODE_MANAGED_DESCRIPTION =
        "UIMDISK__MODE_MANAGED_DESCRIPTION";
    /**
     * The group mode of the managed disk is image.<br>
     * The managed disk cannot be accessed for general I/O, but only as the destination of
     *  a vDisk image mode import/refresh operation. <br>
     */
    public static final int MODE_IMAGE = 3;
    /**
     * The disk mode description for image mode.
     */
    public static final String MODE_IMAGE_DESCRIPTION =
        "UIMDIK__MODE_IMAGE_DESCRIPTION";
    /**
     * The managed disk mode for future use.
     */
    public static final int MODE_FOR_FUTURE_USE1 = 4;
    /**
     * Future use disk mode description.
     */
    public static final String MODE_FOR_FUTURE_USE1_DESCRIPTION =
        "UIMDISK__MODE_FOR_FUTURE_USE1_DESCRIPTION";
    /**
     * The managed disk mode for future use.
     */
    public static final int MODE_FOR_FUTURE_USE2 = 5;
    /**
     * Future use disk mode description.
     */
    public static final String MODE_FOR_FUTURE_USE2_DESCRIPTION =
        "UIMDISK__MODE_FOR_FUTURE_USE2_DESCRIPTION";
    /**
     * The group mode of the managed disk is router configuration<br>
     */
    public static final int MODE_ROUTER_CONFIG = 6;
    /**
     * The mode description for router configuration mode.
     */
    public static final String MODE_ROUTER_CONFIG_DESCRIPTION =
        "UIMDISK__MODE_ROUTER_CONFIG_DESCRIPTION";
    /**
     * The group mode of the managed disk is router remote copy<br>
     */
    public static final int MODE_REMOTE_COPY = 7;
    /**
     * The mode description for remote copy mode.
     */
    public static final String MODE_REMOTE_COPY_DESCRIPTION =
        "UIMDISK__MODE_REMOTE_COPY_DESCRIPTION";
    /**
     * The managed disk mode for future use.
     */
    public static final int MODE_FOR_FUTURE_USE3 = 8;
    /**
     * Future disk mode description.
     */
    public static final String MODE_FOR_FUTURE_USE3_DESCRIPTION =
        "UIMDISK__MODE_FOR_FUTURE_USE3_DESCRIPTION";

    /**
     * The managed disk status is offline. <br>
     * Access to the disk is lost and it is using by the SVC system.<br>
     */
    public static final int STATUS_OFFLINE = 0;
    /**
     * The status description for offline.
     */
    public static final String STATUS_OFFLINE_DESCRIPTION =
        "UIMDISK__STATUS_OFFLINE_DESCRIPTION";
    /**
     * The managed disk status is online. <br>
     * The disk is operating normally and is accessible by the SVC system.<br>
     */
    public static final int STATUS_ONLINE = 1;
    /**
     * The status description for online.
     */
    public static final String STATUS_ONLINE_DESCRIPTION =
        "UIMDISK__STATUS_ONLINE_DESCRIPTION";
    /**
     * The managed disk status is degraded. <br>
     * Access to one of the redundant parts of the disk has been lost and is using by
     * the SVC system.<br>
     */
    public static final int STATUS_DEGRADED = 2;
    /**
     * The status description for degraded.
     */
    public static final String STATUS_DEGRADED_DESCRIPTION =
        "UIMDISK__STATUS_DEGRADED_DESCRIPTION";
    /**
     * The managed disk status is excluded.<br> The disk has been taken offline by
     * the SVC system due to errors on the disk.
     */
    public static final int STATUS_EXCLUDED = 3;
    /**
     * The status description for excluded.
     */
    public static final String STATUS_EXCLUDED_DESCRIPTION =
        "UIMDISK__STATUS_EXCLUDED_DESCRIPTION";

    /**
     * The names for accessing the mdisk attributes, which define the the keys that will be used
     * for creating new attributes within the hash map when a section of the model (e.g.. managed disk)
     * must load the data.
     */
    private static final String ELEMENTNAME_KEY = "ElementName";
    /**
     * These keys must match the attribute names the storage catalog returns. The same constants
     * are used both to request the attributes and to read them back in refreshAttributes.
     */
    private static final String CAPACITY_KEY = "Capacity";
    private static final String MODE_KEY = "Mode";
    private static final String NATIVESTATUS_KEY = "NativeStatus";
    private static final String POOLID_KEY = "PoolID";
    /**
     * The string array of names for details property request to managed disk.
     */
    private static final String[] ATTRIBUTES_TO_REQUEST = new String[] {
        ELEMENTNAME_KEY,
        CAPACITY_KEY,
        MODE_KEY,
        NATIVESTATUS_KEY,
        POOLID_KEY
    };

    ///////////////////////////////////////////////////////////////////
    //
    // Class Data Members
    //
    ///////////////////////////////////////////////////////////////////
    private Integer m_mode = null;
    /**
     * All of these stay null until refreshAttributes runs. They also stay null when the catalog
     * leaves the matching attribute out.
     */
    private Integer m_status = null;
    private Long m_capacity = null;
    private String m_key = null;
    private String m_mdiskGroupID = null;

    //name is used to identify a device within GUI.
    private String m_name = null;
    /**
     * The device supplies the storage catalog that update() queries, using m_key.
     */
    private UIDevice m_uiSVC= null;

    ////////////////////////////////////////////////////////////////////
    //
    //  Constructors
    //
    /////////////////////////////////////////////////////////////////////

    /**
     * Creates a UIMDisk object by using an instance of the UIDevice interface
     * and a key for accessing the attributes. The UIDevice object 
     * provides access to the storage catalog for this object
     * which will use the key does in order to access the mdisk attributes. 
     * @param uiSVC A object of the interface UIDevice that will provide access to 
     * access to the attributes needed.
     * @param key The string needed in order to access properties from this mdisk.
     * @throws com.ibm.storage.mdm.console.dm.DMConsoleException on error processing data.
     */
     
    public UIMDisk(UIDevice uiSVC, String key) throws DMConsoleException {
        // Used only as the label for trace output.
        String  methodName = "UIMDisk( UISVC, key )";

        DMDefaultLogger.logEntry( this, methodName );
        DMDefaultLogger.logDebug( this, methodName, "key = " + key );

        // Both fields must be assigned before update(), because update() reads them to build the
        // catalog request.
        m_uiSVC = uiSVC;
        m_key = key;
        // Loads the attributes right away, so constructing this object makes a remote catalog call
        // and can fail with DMConsoleException.
        update();

        DMDefaultLogger.logExit( this, methodName );
    

    }
     
    /**
     * Creates a UIMDisk object from already retrieved attributes.
     */
    public UIMDisk(String key, Hashtable diskAttributes, UIDevice device) throws DMConsoleException {
        String  methodName = "UIMDisk(key, volumeAttributes, device)";
        // This constructor makes no catalog call. The given table must already hold the requested
        // keys, with ElementName and PoolID as String, Capacity as Long, and Mode and NativeStatus
        // as Integer.
        m_uiSVC = device;
        m_key = key;
        refreshAttributes ( diskAttributes );           
        // Entry and exit are logged as a single record after the work, so a failure in
        // refreshAttributes leaves no trace record from here.
        DMDefaultLogger.logEntryExit( this, methodName );

    }   
    
    /**
     * Returns an array of <code>java.lang.String</code> objects that defines all of the
     * attribute keys that may be requested for an UIMDisk object.
     * @return An array of <code>java.lang.String</code> objects that defines the attributes that
     * may be requested for an object.
     */
    public static String[] getAttributesToRequest() {
        // The shared static array is returned itself, so callers must not modify it.
        return ATTRIBUTES_TO_REQUEST;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //
    //  Public Interface
    //
    //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Returns a Long object that describes the capacity of the mdisk.
     * @return Capacity of the mdisk.
     */
    public Long getCapacity() {
        DMDefaultLogger.logEntryExit(this, "getCapacity()");
        return m_capacity;
    }

    /**
     * Returns a <code>java.lang.String</code> object that describes the internal key, used within 
     * the storage catalog, that uniquely identifies the MDisk.
     * @return A <code>java.lang.String</code> object that describes the key that uniquely identifies
     * this object.
     */
    public String getKey() {
        DMDefaultLogger.logEntryExit( this, "getKey()" );
        return m_key;
    }

    /**
     * Returns a boolean describes if this mdisk is managed.
     * @return the boolean that describes if this mdisk is managed.
     */
    public boolean isManaged() {
        DMDefaultLogger.logEntryExit(this, "isManaged()");
        // Only mode 0 counts as unmanaged. Router restricted, image, future-use and unknown values
        // all return true. A null mode throws NullPointerException.
        return (m_mode.intValue() != MODE_UNMANAGED);
    }

    /**
     * Returns a Integer object that describes the mode of the mdisk.
     * @return the mode of the mdisk.
     */
    public Integer getMode() {
        DMDefaultLogger.logEntryExit(this, "getMode()");
        return m_mode;
    }

    /**
     * Returns a String object that describes the name of the mdisk.
     * @return the name of the mdisk.
     */
    public String getName() {
        DMDefaultLogger.logEntryExit( this, "getName()" );
        return m_name;
    }

    /**
     * Returns a Integer object that describes the status of the mdisk.
     * @return the status of the mdisk.
     */
    public Integer getStatus() {

        DMDefaultLogger.logEntryExit( this, "getStatus()" );

        return m_status;
    }

    /**
     * Returns the locale-specific String representation of the mdisk mode.
     * @param pkg A <code>com.ibm.storage.mdm.console.cmn.MdmPkg</code> object used to resolve
     * the description keys.
     * @param locale A <code>java.util.Locale</code> object representing the specific country
     * and language to use.
     * @param mode An <code>int</code> representing the mode.
     */
    public static String translateMode(MdmPkg pkg, Locale locale, int mode) {
        String methodName = "translateMode(mode)";

        DMDefaultLogger.logEntry(UIMDisk.class, methodName);
        DMDefaultLogger.logDebug(UIMDisk.class, methodName, " Translate the mode = " + mode);

        String returnMode = null;

        // Modes 0 through 8 each map to a resource key that is resolved for the locale.
        switch (mode) {
            case MODE_UNMANAGED:
                returnMode = pkg.getString(locale ,MODE_UNMANAGED_DESCRIPTION);
                break;
            case MODE_ROUTER_RESTRICTED:
                returnMode = pkg.getString(locale ,MODE_ROUTER_RESTRICTED_DESCRIPTION);
                break;
            case MODE_MANAGED:
                    returnMode = pkg.getString(locale, MODE_MANAGED_DESCRIPTION);
                break;
            case MODE_IMAGE:
                returnMode = pkg.getString(locale ,MODE_IMAGE_DESCRIPTION);
                break;
            case MODE_FOR_FUTURE_USE1:
                returnMode = pkg.getString(locale ,MODE_FOR_FUTURE_USE1_DESCRIPTION);
                break;
            case MODE_FOR_FUTURE_USE2:
                returnMode = pkg.getString(locale ,MODE_FOR_FUTURE_USE2_DESCRIPTION);
                break;
            case MODE_ROUTER_CONFIG:
                returnMode = pkg.getString(locale ,MODE_ROUTER_CONFIG_DESCRIPTION);
                break;
            case MODE_REMOTE_COPY:
                returnMode = pkg.getString(locale ,MODE_REMOTE_COPY_DESCRIPTION);
                break;
            case MODE_FOR_FUTURE_USE3:
                returnMode = pkg.getString(locale ,MODE_FOR_FUTURE_USE3_DESCRIPTION);
                break;
            // Any other mode yields an empty string rather than null.
            default :
                // Unknown mode
                returnMode = "";    
        }

        DMDefaultLogger.logDebug(UIMDisk.class, methodName, " Translated mode is : " + returnMode);
        DMDefaultLogger.logExit(UIMDisk.class, methodName);
        return returnMode;
    }

    /**
     * Returns the locale-specific String representation of the mdisk status.
     * @param pkg A <code>com.ibm.storage.mdm.console.cmn.MdmPkg</code> object used to resolve
     * the description keys.
     * @param locale A <code>java.util.Locale</code> object representing the specific country
     * and language to use.
     * @param status An <code>int</code> representing the status.
     */
    public static String translateStatus(MdmPkg pkg, Locale locale, int status) {
        String methodName = "translateStatus(status)";

        DMDefaultLogger.logEntry(UIMDisk.class, methodName);
        DMDefaultLogger.logDebug(UIMDisk.class, methodName, " Translate the status = " + status);

        String returnStatus = null;

        // Statuses 0 through 3 are known. Any other value falls to the default.
        switch (status) {
            case STATUS_OFFLINE:
                returnStatus = pkg.getString(locale ,STATUS_OFFLINE_DESCRIPTION);
                break;
            case STATUS_ONLINE:
                returnStatus = pkg.getString(locale ,STATUS_ONLINE_DESCRIPTION);
                break;
            case STATUS_DEGRADED:
                returnStatus = pkg.getString(locale ,STATUS_DEGRADED_DESCRIPTION);
                break;
            case STATUS_EXCLUDED:
                returnStatus = pkg.getString(locale ,STATUS_EXCLUDED_DESCRIPTION);
                break;
            // Unknown statuses yield an empty string rather than null.
            default:
                // Unknown status
                returnStatus = "";
        }

        DMDefaultLogger.logDebug(UIMDisk.class, methodName, " Translated status is : " + returnStatus);
        DMDefaultLogger.logExit(UIMDisk.class, methodName);
        return returnStatus;
    }

    /**
     * Returns a String object that describes the mdisk group id of the mdisk.
     * @return the mdisk group id of the mdisk.
     */
    public String getMDiskGroupID() {
        return m_mdiskGroupID;
    }

    /**
     * Returns a <code>java.lang.String</code> object that is used for tracing. The string
     * should not be displayed within the UI as it will not be localized.
     * @return a <code>java.lang.String</code> describing this object.
     */
    public String toString() {

        StringBuffer stringBuffer = new StringBuffer();

        // Fields not yet loaded print as "null".
        stringBuffer.append("[m_key = " + m_key + ", ");
        stringBuffer.append("m_name = " + m_name + ", ");
        stringBuffer.append("m_capacity = " + m_capacity + ", ");
        stringBuffer.append("m_mode = " + m_mode + ", ");
        stringBuffer.append("m_status = " + m_status + ", ");
        stringBuffer.append("m_mdiskGroupID=" + m_mdiskGroupID + "]");

        return stringBuffer.toString();
    }
    
    
   /**
	 * Refreshes the UIMDisk attributes from the given attribute table.
	*/
    private void refreshAttributes (Hashtable diskAttributes)
    {
    	// A missing attribute leaves its field null, while a value of another type throws
    	// ClassCastException. A null table throws NullPointerException.
    	m_name = (String) diskAttributes.get( ELEMENTNAME_KEY );
        m_capacity = (Long) diskAttributes.get( CAPACITY_KEY );
        m_mode = (Integer) diskAttributes.get( MODE_KEY );
        m_status = (Integer) diskAttributes.get( NATIVESTATUS_KEY );
        m_mdiskGroupID = (String) diskAttributes.get( POOLID_KEY );
    }

    /**
     * Update attributes for mdisk.
     * @throws DMConsoleException if encountering an error.
     */
    private void update() throws DMConsoleException {

        String methodName = "update()";
        
        DMDefaultLogger.logEntry(this, methodName);

        Hashtable diskAttributes = null;

        try {
            // getKey() logs its own entry and exit, so building this message adds an extra trace
            // record.
            DMDefaultLogger.logDebug(this, methodName, "Proxy call for DMStorageCatalog" +
                ".getAttributesFor( key=[" + getKey() + "]," +
                DMUtilities.convertToString(getAttributesToRequest()) + ").");

            // Exactly one key is requested, together with the full static attribute list.
            HashtableResult result = m_uiSVC.getStorageCatalog().getAttributesFor( new String[] {m_key}, getAttributesToRequest());

            // The result is checked for errors before its value is read.
            checkResultByError(result, true);

            // The value table is keyed by the requested key. If the catalog has no entry for it,
            // diskAttributes is null, and refreshAttributes fails with NullPointerException. That
            // is then wrapped as the generic error below.
            diskAttributes = (Hashtable) result.getValue().get( getKey() );
            DMDefaultLogger.logDebug(this, methodName, "MDisk attributes:" + diskAttributes);

           refreshAttributes(diskAttributes);

        } catch (MalformedURLException e) {
            DMDefaultLogger.logDebug(this, methodName, e);

            // The message key resolves to "MANAGE_STORAGE_UNITS_UIOBJECT_MALFORMED_URL_ERR", and
            // the cause is kept.
            throw new DMConsoleException("MANAGE_STORAGE_UNITS_UIOBJECT_" +
                                                 "MALFORMED_URL_ERR" ,e);

        } catch (SOAPException e) {
            DMDefaultLogger.logDebug(this, methodName, e);

            // SOAP failures are turned into a more specific exception, which is thrown in place of
            // the original.
            throw getSpecificExceptionBySOAPException(e);

        } catch (DMConsoleException e) {
            // This catch must stay before the Exception catch, so that console exceptions from the
            // error check pass through unchanged instead of being wrapped as generic errors.
            DMDefaultLogger.logDebug(this, methodName, e);

            throw e;

        } catch (Exception e) {

            DMDefaultLogger.logDebug(this, methodName, e);

            // Any other failure, including a bad cast or a missing entry, becomes
            // "MANAGE_STORAGE_UNITS_UIOBJECT_GENERIC_EXCEPTION_ERR" with the cause kept.
            throw new DMConsoleException("MANAGE_STORAGE_UNITS_UIOBJECT_" +
                                                 "GENERIC_EXCEPTION_ERR" ,e);
        }

        // Exit is logged only on success. Every failure path throws before reaching here.
        DMDefaultLogger.logExit(this, methodName);
    }
}
