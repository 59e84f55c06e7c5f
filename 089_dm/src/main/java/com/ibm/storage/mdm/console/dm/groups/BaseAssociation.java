/*
 * Builds a tree of framework relationships that groups storage managed objects (disk arrays and
 * virtualization engines) under one base relationship whenever the framework evaluates new and
 * changed objects. initialize() replaces any stored association with a new saved one.
 * evaluateNewAndChangedObjects() first sets up three SOAP proxies through proxyInit() and loads
 * every DMManagedObject into a table keyed by VPD string. It then sends each DM object in the
 * evaluated set, by system type, to doDiskArray() or doVirtualizationEngine(). Those methods ask
 * the CoServer for collection status and usage links and create sub-relationships whose IDs are
 * built from VPD strings. Objects whose data is not ready are gathered in m_noDataDMMOs and
 * attached at the end under one "no data" relationship; the proxies and the cached object table
 * are instance state shared across these calls.
 */
package com.ibm.storage.mdm.console.dm.groups;

import static com.ibm.storage.mdm.console.dm.DMDefaultLogger.logDebug;
import static com.ibm.storage.mdm.console.dm.DMDefaultLogger.logEntry;
import static com.ibm.storage.mdm.console.dm.DMDefaultLogger.logExit;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.dm.CollectionStatus;
import com.ibm.storage.mdm.console.dm.DMDefaultLogger;
import com.ibm.storage.mdm.console.dm.DMUtilities;
import com.ibm.storage.mdm.console.dm.DmConsoleExtension;
import com.ibm.storage.mdm.console.dm.DmPkg;
import com.ibm.storage.mdm.console.dm.UIObject;
import com.ibm.storage.mdm.dm.coserver.common.IntegerResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.proxy.StorageController;
import com.ibm.storage.mdm.dm.dirbase.DMConstants;
import com.ibm.storage.mdm.dm.discovery.DMManagedObject;
import com.ibm.totalstorage.vlm.coserver.proxy.ArrayController;
import com.ibm.totalstorage.vlm.coserver.proxy.SANVolumeController;
import com.syrerio.twg.engine.InvalidObjectIDException;
import com.syrerio.twg.engine.TWGAssociation;
import com.syrerio.twg.engine.TWGManagedObject;
import com.syrerio.twg.engine.TWGManagedObjectSet;
import com.syrerio.twg.engine.TWGObjectDestroyException;
import com.syrerio.twg.engine.TWGPersistentObjectSaveException;
import com.syrerio.twg.engine.TWGRelationship;
import com.syrerio.twg.engine.TWGRelationshipSet;
import com.syrerio.twg.engine.TWGServerServiceNode;
import com.syrerio.twg.libs.IntValueSet;

import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class extends the TWGAssociation class and is a simple example of defining an
 * association.
 */
public class BaseAssociation extends TWGAssociation
{
    //Domain Base Relationship
    public static final String DEFAULT_DOMAIN_ASSOC_ID = "com.ibm.storage.mdm.association.base";
    /**
     * Cleared at the start of every evaluation and refilled by getAllDMMOs(), so objects
     * discovered later are included. Keys are VPD strings; a later object with the same VPD
     * replaces the earlier one.
     */
    private Hashtable m_allDMMOs = null;
    /**
     * Objects that get no usage tree in the current evaluation. The list is cleared at the start
     * of each evaluation and filled when the proxies are not ready, when inventory collection is
     * incomplete, or when linking an array to the base relationship fails; afterwards every entry
     * is linked under a single "dm.nodata" relationship.
     */
    private Vector m_noDataDMMOs = new Vector();

    /**
     * Localized strings for relationship labels, loaded by init() so that both constructors set it
     * before any label lookup.
     */
    private ResourceBundle m_rb;
    private DmPkg m_pkg;
    private Locale m_locale;

    /**
     * Set only by the constructor that takes an extension; the no-argument constructor leaves it
     * null.
     */
    private DmConsoleExtension m_ext = null;
    /**
     * The three proxies are created together in proxyInit() with the same credentials and
     * endpoint, and stay null until that call succeeds.
     */
    private ArrayController m_proxyArrayController = null;
    private SANVolumeController m_proxySANVolumeController = null;
    private StorageController m_proxyStorageController = null;

    private URL m_soapURL = null;
    /**
     * Once true, proxyInit() returns at once, so the proxies are built at most once per instance;
     * after a failed attempt it stays false and the next evaluation tries again.
     */
    private boolean m_isProxyInit = false;
    /**
     * ID of the base relationship created at the start of each evaluation.
     */
    private String m_id = BaseAssociation.DM_REL_ID;
    /**
     * Prefix for per-object relationship IDs; an object with VPD "A1" gets the ID
     * "com.ibm.storage.relationships.dm:A1".
     */
    public static String DM_REL_ID = "com.ibm.storage.relationships.dm"; //The ID of the parent Relationship 

        
    /**
      * No-argument constructor.
      */
    public BaseAssociation()
    {
        super();
        // Loads the resource bundle so that label lookups work on instances the framework creates
        // without an extension.
        this.init();
    }

    /**
     * Constructor.
     */
    public BaseAssociation(DmConsoleExtension ext)
        throws TWGPersistentObjectSaveException, ConsoleException
    {
        super();
        final String methodName = "Constructor()";
        logEntry(this, methodName);
        // init() runs before the extension is stored, so the bundle is available even if logging
        // or later steps fail.
        this.init();
        m_ext = ext;
        logExit(this, methodName);
    }

    /**
     * This method is called by the TWG framework for evaluating new and changed Storage
     * Objects.
     * In our case we will be evaluating the objects of type DMManagedObject.
     */
    public void evaluateNewAndChangedObjects(TWGRelationshipSet relSet,
                                             IntValueSet setMOAdded,
                                             IntValueSet setMOChanged,
                                             TWGManagedObjectSet moSet)
    {
        final String methodName = "evaluateNewAndChangedObjects(TWGRelationshipSet,IntValueSet,IntValueSet,TWGManagedObjectSet)";
        logEntry(this, methodName);

        //Initialize the SOAP proxies used to query the CoServer.
        proxyInit();
        //Obtain the base relationship object

        TWGRelationship baseR = null;
        // Resets the relationship set before the base relationship is built from it.
        relSet.reset();
        try
        {
            // If this throws, baseR stays null and the evaluation ends here.
            baseR = new TWGRelationship(null, relSet, m_id);
            // Without a base relationship there is nothing to hang sub-relationships on, so the
            // evaluation stops.
            logMessage(methodName, "Created Base Relationship with name=[" +
                       baseR.getName() + "]");
        }
        catch (InvalidObjectIDException e)
        {
            logMessage(methodName, e);
            logExit(this, methodName);
            return;
        }

        //Obtain all params for the list of MO's with which this association is interested in.
        int[] moids = moSet.getMoids();

        // dmMOs is keyed by the moid as a string, so each evaluated moid is handled once. The
        // other two tables are keyed by VPD and by name.
        Hashtable dmMOs = new Hashtable(moids.length);
        Hashtable dmMOsByVPD = new Hashtable(moids.length);
        Hashtable nonStorageMOs = new Hashtable(moids.length);
        DMManagedObject mo;
        TWGManagedObject tmo;
        logMessage(methodName, "List of all root DM MO's for this association");

        // IDs whose lookup returns neither kind of managed object, including null, fall through
        // both tests and are ignored.
        for (int i = 0; i < moids.length; i++)
        {
            Object o = TWGManagedObject.getManagedObjectByID(moids[i]);

            if (o instanceof DMManagedObject)
            {
                mo = (DMManagedObject) o;
                logMessage(methodName, mo.getName());
                // Concatenating with "" turns the int moid into a key, for example 42 becomes
                // "42".
                dmMOs.put("" + moids[i], mo);
                dmMOsByVPD.put(mo.getVPDInfo(), mo);
            }
            else if (o instanceof TWGManagedObject)
            {
                tmo = (TWGManagedObject) o;
                nonStorageMOs.put(tmo.getName(), tmo);
            }
        }
        //use enumeration for easier access
        int type;
        // Hashtable key order is unspecified, so objects are not processed in moid order.
        Enumeration keys = dmMOs.keys();
        //Get all DM Managed Objects in the set.
        m_allDMMOs = null;
        // m_allDMMOs was just set to null, so this call rebuilds the VPD table and picks up
        // objects discovered since the last evaluation.
        Hashtable allDMMOs = getAllDMMOs();
        // Clearing here keeps entries from a previous evaluation out of this evaluation's no-data
        // relationship.
        m_noDataDMMOs.clear();

        while (keys.hasMoreElements())
        {
            mo = (DMManagedObject) dmMOs.get((String) keys.nextElement());
            // The proxy check sits inside the loop, so when proxyInit() failed every DM object
            // ends up in the no-data list and the CoServer is never queried.
            if (!m_isProxyInit)
            {
                //Without the proxies no data can be collected for this object.
                logMessage(this, methodName, "PRXY NOT INITIALIZED: adding " +
                           mo + " to no-data object list");

                m_noDataDMMOs.addElement(mo);
                continue;
            }
            try
            {
                //Build the 3 level relation
                //Level 1 based on subsystem type
                //Level 2 sub relation based on allUsed calls
                //Level 3 forth and back link to make
                //navigation easier.
                type = mo.getSystemType().getValue();

                // The four disk-array types go to doDiskArray(), the SAN volume controller type
                // goes to doVirtualizationEngine(), and any other type is logged and skipped.
                // Skipped objects appear in no relationship, not even the no-data one.
                if ((type == DMConstants.DM_ESS_TYPE.intValue()) ||
                        (type == DMConstants.DM_LSISSI_TYPE.intValue()) ||
                        (type == DMConstants.DM_DS6000_TYPE.intValue()) ||
                        (type == DMConstants.DM_DS8000_TYPE.intValue()))
                {
                    doDiskArray(mo, allDMMOs, relSet, baseR);
                }
                else if (type == DMConstants.DM_SANVC_TYPE.intValue())
                {
                    doVirtualizationEngine(mo, allDMMOs, relSet, baseR);
                }
                else
                {
                    logMessage(this, methodName, "Unknown object type [" + type +
                               "]. Skipped!");
                }
            }
            catch (MissingResourceException e)
            {
                // Raised by bundle lookups for labels; catching it per object lets the remaining
                // objects still be processed.
                logMessage(methodName, e);
            }
        }

        // The no-data relationship is created only when at least one object landed in the list.
        if (m_noDataDMMOs.size() > 0)
        {
            //add the no data Relationship
            try
            {
                // The ID "dm.nodata" is used as given, without the DM_REL_ID prefix that
                // per-object relationships carry.
                BaseRelationship subBase = new BaseRelationship(m_rb.getString(
                        "dm.nodata"),
                        baseR, relSet, "dm.nodata");

                for (int i = 0; i < m_noDataDMMOs.size(); i++)
                {
                    subBase.AddDownLink((TWGManagedObject) (m_noDataDMMOs.elementAt(
                                                                    i)));
                }
            }
            catch (InvalidObjectIDException e)
            {
                // If creating the relationship fails, none of the no-data objects are linked
                // during this evaluation.
                logMessage(methodName, e);
            }

        }

        logExit(this, methodName);
    }

    /**
     * This method initializes the Base Domain Relationship for this console extension.
     */
    public static BaseAssociation initialize(DmConsoleExtension ext)
        throws TWGPersistentObjectSaveException, ConsoleException
    {
        final String method = "initialize(DmConsoleExtension)";
        logEntry(BaseAssociation.class, method);

        // Stays null, and is returned as null, when Destroy() throws or when the old association
        // is still found after it was destroyed.
        BaseAssociation assoc = null;

        try
        {
            String id = DEFAULT_DOMAIN_ASSOC_ID;
            // Any association already stored under this ID is removed first, so each call starts
            // from a new instance.
            TWGAssociation searchAssoc = TWGAssociation.findByIDString(id);

            //If we found an existing association, destroy it and check that it was removed.
            if (null != searchAssoc)
            {
                // The second lookup checks whether Destroy() actually removed the stored record.
                searchAssoc.Destroy();
                searchAssoc = TWGAssociation.findByIDString(id);

                if(searchAssoc == null) {
                	logDebug(BaseAssociation.class, method, "Association deleted successfully.");
                }
                else {
                	logDebug(BaseAssociation.class, method,
                            "Error Association not deleted.");
                }
                                      
            }

            //If there is no association, create it.
            if (searchAssoc  == null)
            {
                assoc = new BaseAssociation(ext);

                logDebug(assoc, method, "instantiated association");

                // The ID must be set before save() so that the findByIDString() lookup below can
                // locate the record.
                assoc.setIDString(id);
                assoc.setName("dm.association.label", new DmPkg().getBundleName());
                assoc.setMenuWeight(-2147483598);
                // A save failure is logged and rethrown by the catch below, so callers see it.
                assoc.save();

                logDebug(assoc, method, "Association: " + assoc.toString());

                //Check if the instance was created in the database.
                searchAssoc = TWGAssociation.findByIDString(id);
                // Looks up the ID again to confirm the save reached persistent storage; the result
                // only affects logging.
                if (null == searchAssoc)
                {
                    logDebug(assoc, method, "Association still not found.");
                }
                else
                {
                	logDebug(assoc, method, "Association created.");
                }
            }
            else
            	logDebug(BaseAssociation.class, method,
                        "Association found...will not attempt to create");
        }
        catch (TWGPersistentObjectSaveException ex)
        {
            logDebug(BaseAssociation.class, method, ex);
            throw ex;
        }
        catch (TWGObjectDestroyException e)
        {
            // A destroy failure is logged and swallowed, so the method returns null instead of
            // throwing.
            logDebug(BaseAssociation.class, method, e);
        }

        logExit(BaseAssociation.class, method);

        return assoc;
    }

    /**
     * This method Must be called prior to accessing the SVC/VG
     */
    public boolean proxyInit()
    {
        final String methodName = "proxyInit()";
        logEntry(this, methodName);

        // Already initialized proxies are reused; the steps below run only until one attempt
        // succeeds.
        if (m_isProxyInit)
        {
            logExit(this, methodName);
            return m_isProxyInit;
        }
        m_isProxyInit = false;

        //Get the SOAP endpoint URL from the service node.
        m_soapURL = getSOAPURL();

        // Without an endpoint no proxy is built, and false is returned so a later call can retry.
        if (null == m_soapURL)
        {
            logMessage(methodName, "Could not create the CoServer URL");
            logExit(this, methodName);
            return m_isProxyInit;
        }

        try
        {
            //Get the SOAP user credentials from the server service node
            String[] userInfo;
            // Credentials are expected as a two-element array of user name and password; any other
            // shape or a null entry counts as a failure.
            userInfo = DMUtilities.getUnsecureSOAPUserInfo(TWGServerServiceNode.
                    GetServiceNode());

            if ((userInfo == null) || (userInfo.length != 2) ||
                (null == userInfo[0]) || (null == userInfo[1]))
            {
                logMessage(methodName, "Could not retrieve MDM superuser/password");
                logExit(this, methodName);
                return m_isProxyInit;
            }

            String userName = userInfo[0];
            String password = userInfo[1];

            // All three proxies share one set of credentials and one endpoint. The flag is set
            // only after all three are created, so a partial setup is never reported as ready.
            m_proxyStorageController = new StorageController(userName, password);
            m_proxyStorageController.setEndPoint(m_soapURL);
            m_proxySANVolumeController = new SANVolumeController(userName, password);
            m_proxySANVolumeController.setEndPoint(m_soapURL);
            m_proxyArrayController = new ArrayController(userName, password);
            m_proxyArrayController.setEndPoint(m_soapURL);
            m_isProxyInit = true;
        }
        catch (ConsoleException e)
        {
            // A failure to read credentials leaves the flag false, so the next call tries again.
            logMessage(methodName, "Could not retrieve MDM superuser/password");
            logExit(this, methodName);
            return m_isProxyInit;
        }

        logExit(this, methodName);
        return m_isProxyInit;
    }

    /**
     * Get all the DM Managed Objects and store in a hashtable.
     */
    private Hashtable getAllDMMOs()
    {
        final String methodName = "getAllDMMOs()";
        logEntry(this, methodName);

        // The table is built only when the field is null; the evaluation clears the field so that
        // it is rebuilt once per run.
        if (m_allDMMOs == null)
        {
            TWGManagedObject[] allDMMOs = DMManagedObject.getAllManagedObjects();
            m_allDMMOs = new Hashtable();

            //Create a Hash Table so that the ManagedObject with the VPD can be easily
            //retrieved
            DMManagedObject mo;
            String debug = "";

            // Entries that are not DMManagedObjects are skipped, and a later object with a VPD
            // already present overwrites the earlier entry.
            for (int i = 0; i < allDMMOs.length; i++)
            {
                Object o = allDMMOs[i];

                if (o instanceof DMManagedObject)
                {
                    mo = (DMManagedObject) o;
                    m_allDMMOs.put(mo.getVPDInfo(), mo);
                    // Collects the names separated by spaces, for a single log line.
                    debug += mo.getName() + " ";
                }
            }

            logMessage(methodName, "All MO's: " + debug);
            logExit(this, methodName);

            return m_allDMMOs;
        }
        else
        {
            logExit(this, methodName);
            return m_allDMMOs;
        }
    }

    /**
     * Returns the IDs of all the devices used by the virtualizer.
     */
    private Vector getAllUsedByVirtualizer(String devicePK)
    {
        final String methodName = "getAllUsedByVirtualizer(String)";
        logEntry(this, methodName);

        // The null check comes before the try block, so this exception reaches the caller instead
        // of being logged and swallowed.
        if (devicePK == null)
        {
            throw new NullPointerException("Argument [String devicePK] is null!");
        }

        // An empty vector, never null, is returned on an error result, a null array, or any
        // exception, including one thrown by a proxy that was never created.
        Vector result = new Vector(); //Same structure as the results return

        try
        {
            logDebug(this, methodName,
                     "Call ArrayController.getAllUsedByVirtualizer(String) with [devicePK = " +
                     devicePK + "]");

            // The returned strings are device VPDs, which callers use as keys into the VPD-keyed
            // object table.
            StringArrayResult arraysResult = m_proxyArrayController.
                                             getAllUsedByVirtualizer(devicePK);
            logDebug(this, methodName,
                     "ArrayController.getAllUsedByVirtualizer(String) returned " +
                     DMUtilities.objectToString(arraysResult));
            // Error results are filtered through UIObject.isErrorResult() and give the same empty
            // vector as no devices.
            if (!UIObject.isErrorResult(arraysResult))
            {
                String[] arrays = arraysResult.getValue();
                if (arrays != null)
                {
                    for (int i = 0; i < arrays.length; i++)
                    {
                        result.add(arrays[i]);
                    }
                }
            }
        }
        catch (Exception e)
        {
            logDebug(this, methodName, e);
        }

        logExit(this, methodName);
        return result;
    }

    /**
     * Returns all the virtualizers utilizing this device.
     */
    private Vector getAllUsingDevice(String devicePK)
    {
        final String methodName = "getAllUsingDevice(String)";
        logEntry(this, methodName);

        // Thrown outside the try block, so it is not turned into an empty result.
        if (devicePK == null)
        {
            throw new NullPointerException("Argument [String devicePK] is null!");
        }

        Vector result = new Vector(); //Same structure as the results return

        try
        {
            logDebug(this, methodName,
                     "Call SANVolumeController.getAllUsingDevice(String) with [devicePK = " +
                     devicePK + "]");

            // The returned strings are virtualizer VPDs; doDiskArray() looks them up in the
            // VPD-keyed table.
            StringArrayResult virtualizersResult = m_proxySANVolumeController.
                                                   getAllUsingDevice(devicePK);
            logDebug(this, methodName,
                     "SANVolumeController.getAllUsingDevice(String) returned " +
                     DMUtilities.objectToString(virtualizersResult));

            // An error result leaves the vector empty, so the array gets no virtualizer links.
            if (!UIObject.isErrorResult(virtualizersResult))
            {
                String[] virtualizers = virtualizersResult.getValue();
                if (virtualizers != null)
                {
                    for (int i = 0; i < virtualizers.length; i++)
                    {
                        result.add(virtualizers[i]);
                    }
                }
            }
        }
        catch (Exception e)
        {
            logDebug(this, methodName, e);
        }

        logExit(this, methodName);

        return result;
    }

    /**
     * Checks if the data collection has been completed for an object represented by
     * devicePK.
     * @return true if the collection has been completed.
     */
    private boolean isCollectionComplete(String devicePK)
    {
        final String methodName = "isCollectionComplete(String)";
        logEntry(this, methodName);

        // Stays false on an error result or any exception, so the device is treated as not yet
        // collected.
        boolean complete = false;
        if (devicePK == null)
        {
            // Rejected before the try block, so a null key surfaces as an exception rather than as
            // "not complete".
            throw new NullPointerException("Argument [String devicePK] is null!");
        }

        try
        {
            logDebug(this, methodName,
                     "Call StorageController.getCollectionStatus(String) with [devicePK = " +
                     devicePK + "]");
            IntegerResult collectionStatusResult = m_proxyStorageController.
                                                   getCollectionStatus(devicePK);
            logDebug(this, methodName,
                     "StorageController.getCollectionStatus(String) returned " +
                     DMUtilities.objectToString(collectionStatusResult));

            if (!UIObject.isErrorResult(collectionStatusResult))
            {

                // Only inventory collection completion is checked from the returned status value.
                CollectionStatus colStatus = new CollectionStatus(collectionStatusResult.
                        getValue());

                complete = colStatus.isInventoryCollectionComplete();
            }
        }
        catch (Exception e)
        {
            logDebug(this, methodName, e);
        }
        logExit(this, methodName);

        return complete;
    }

    /**
     * Returns the id of the relationship string based on the MO.
     */
    private String getRelationshipID(DMManagedObject mo)
    {
        // One ID per object, so findRelationshipByID() can tell whether this object's relationship
        // already exists in the set.
        return DM_REL_ID + ":" + mo.getVPDInfo();
    }

    /**
     * Returns the id of the relationship string based on the MO.
     */
    private String getRelationshipID(DMManagedObject mo, String parentRelationID)
    {
        // Nests the child under its parent, for example parent "…dm:A1" and virtualizer VPD "S1"
        // give "…dm:A1:S1", so the same virtualizer under two arrays gets two distinct IDs.
        return parentRelationID + ":" + mo.getVPDInfo();
    }

    /**
     * Returns the relationship label based on the MO.
     */
    private String getRelationshipLabel(DMManagedObject mo)
    {
        // A missing bundle key throws MissingResourceException, which the callers' catch blocks
        // handle.
        return mo.getName() + " " + m_rb.getString("dm.association.label");
    }

    /**
     * Return the URL of the CoServer
     */
    private URL getSOAPURL()
    {
        final String methodName = "getSOAPURL()";
        logEntry(this, methodName);

        //Get the service node
        TWGServerServiceNode srvNode = TWGServerServiceNode.GetServiceNode();

        logMessage(this, methodName, "server service node = " + srvNode);

        // Writes the shared field as well as returning it; proxyInit() assigns the same value
        // again.
        m_soapURL = DMUtilities.getCoserverURL(srvNode);

        logDebug(this, methodName, "returned URL=[" + m_soapURL + "]");
        logExit(this, methodName);

        return m_soapURL;
    }

    /**
     * All three logMessage overloads forward to logDebug, so these messages appear only at debug
     * level.
     */
    private void logMessage(Object o, String method, String message)
    {
        logDebug(o, method, message);
    }

    private void logMessage(String method, String message)
    {
        logDebug(this, method, message);
    }

    private void logMessage(String method, Exception exception)
    {
        logDebug(this, method, exception);
    }

    /**
     * moIDs holds VPD strings used as keys into mos. A null relationship or list adds nothing,
     * unknown VPDs are logged and skipped, and an AddDownLink failure is thrown to the caller.
     */
    private void addMOChildren(Hashtable mos,TWGRelationship dmRel, Vector moIDs)
        throws InvalidObjectIDException
    {
        final String methodName = "addMOChildren(Hashtable,TWGRelationship,Vector)";
        logEntry(this, methodName);

        if (null != dmRel && moIDs != null)
        {
            for (int i = 0; i < moIDs.size(); i++)
            {
                String moName = (String) moIDs.elementAt(i);
                DMManagedObject mo = (DMManagedObject) mos.get(moName);
                if (null != mo)
                {
                    dmRel.AddDownLink(mo);
                    logMessage(methodName,
                               "Added DM managed object with VPD [" +
                               moName + "] to relationship with ID [" +
                               dmRel.getRelationshipID() + "]");
                }
                else
                {
                    logMessage(methodName,
                               "Could not find DM managed object with VPD [" +
                               moName + "] for relationship with ID [" +
                               dmRel.getRelationshipID() + "]");
                }
            }
        }

        logExit(this, methodName);
    }

    /**
     * Builds the tree for one disk array: the array under the base relationship, a
     * sub-relationship for the array, and for each virtualizer using the array a nested
     * relationship holding the other devices that virtualizer uses, plus the virtualizer itself.
     */
    private void doDiskArray(DMManagedObject arrayMO,
                             Hashtable mos,
                             TWGRelationshipSet relSet,
                             TWGRelationship baseRel)
    {
        final String methodName = "doDiskArray(" + arrayMO.getName() + ")";
        logEntry(this, methodName);
        // The VPD is both the device key for CoServer queries and the lookup key into mos.
        String arrayID = arrayMO.getVPDInfo();

        // An array whose inventory is incomplete goes to the no-data list and is not linked to the
        // base relationship.
        if (!isCollectionComplete(arrayID))
        {
            //Add it to the default base bucket
            m_noDataDMMOs.add(arrayMO);
            logMessage(methodName,
                       "Data has not been completed for the array [" +
                       arrayID + "]");

            return;
        }

        logMessage(methodName, "Array VPD: " + arrayID);

        try
        {
            // If linking to the base relationship fails, the array is moved to the no-data list
            // and no sub-relationships are built.
            baseRel.AddDownLink(arrayMO); //Add the array to the relation
            logMessage(methodName,
                       "Base Relationship-Add:" + arrayMO.getName());
        }
        catch (Exception e)
        {
            logMessage(methodName,
                       "Exception thrown when asking for data collection for array [" +
                       arrayID + "]: exception message = " + e.getMessage());
            m_noDataDMMOs.add(arrayMO);
            return;
        }
        try
        {
            TWGRelationship rel;
            String relID = getRelationshipID(arrayMO);
            // When a relationship with this ID already exists in the set, the usage links are not
            // rebuilt.
            rel = relSet.findRelationshipByID(relID);
            if (null == rel)
            {
                rel = new BaseRelationship(
                        getRelationshipLabel(arrayMO), baseRel, relSet, relID);
                logMessage(methodName,
                           "Created DA sub relationship: " + rel.toString());
                // Asks the CoServer which virtualizers use this array; the strings are virtualizer
                // VPDs.
                Vector ids = getAllUsingDevice(arrayID);
                if (null != ids)
                {
                    DMManagedObject svcMO;
                    Enumeration enumeration = ids.elements();
                    while (enumeration != null && enumeration.hasMoreElements())
                    {

                        //Get the Key Value
                        String svcName = (String) enumeration.nextElement();

                        //Get Service MO from the Hashtable
                        svcMO =
                                (DMManagedObject) mos.get(svcName);

                        // A virtualizer VPD with no managed object in the table is only logged and
                        // gets no nested relationship.
                        if (null != svcMO)
                        {
                            //Create the relationship between the Array and the Service
                            BaseRelationship subBase = new
                                    BaseRelationship(
                                    getRelationshipLabel(svcMO), rel, relSet,
                                    getRelationshipID(svcMO, relID));
                            // Fills the nested relationship with the devices this virtualizer uses
                            // before it is linked under the array's relationship; an exception
                            // here skips the remaining virtualizers of this array.
                            doSubVirtualizationEngine(svcMO, arrayMO, subBase, mos); //Add the service Sub-MO

                            //Add the link to this sub-MO from the DA
                            rel.AddDownLink(subBase);
                            logMessage(methodName,
                                       "Added SVC Relationship(" +
                                       subBase.getName() + ") to " +
                                       " array relationhip.");

                            //Add the SVC MO to the DA relationship.
                            rel.AddDownLink(svcMO); //Add the service to the relation
                            logMessage(methodName,
                                       "Added " + svcMO.getName() +
                                       " to the array relationship");
                        }
                        else
                        {
                            //The SVC was not found, log the error only for now.
                            logMessage(methodName,
                                       "Could not find SVC for DA relationship: " +
                                       svcName);

                        }

                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any failure, including a missing label key, ends processing of this array, and links
            // already added stay in place.
            logMessage(methodName, e);
        }

        logExit(this, methodName);
    }

    /**
     * Adds to subRel every device the virtualizer uses, apart from the array whose tree is being
     * built. An incomplete virtualizer leaves subRel empty and, unlike the other paths, is not put
     * in the no-data list.
     */
    private void doSubVirtualizationEngine(DMManagedObject svcMO, DMManagedObject daMO,
                                           TWGRelationship subRel, Hashtable mos)
            throws InvalidObjectIDException
    {
        final String methodName = "doSubVirtualizationEngine(" + svcMO.getName() +
                ")";
        logEntry(this, methodName);
        String name = svcMO.getVPDInfo();

        if (!isCollectionComplete(name))
        {
            logMessage(methodName,
                       "Data has not been completed for " + name);
            return;
        }

        // Returns device VPDs; the vector is empty, not null, when the query fails.
        Vector svc = getAllUsedByVirtualizer(name);
        logMessage(methodName, "Number of sub MO's: " + svc.size());
        DMManagedObject mo;
        String tempVPDInfo;

        Enumeration enumeration = svc.elements();

        while (enumeration != null && enumeration.hasMoreElements())
        {
            tempVPDInfo = (String) enumeration.nextElement();

            // Example: a virtualizer using arrays A1 and A2, nested under A1's relationship, gets
            // only A2 added.
            mo = (DMManagedObject) mos.get(tempVPDInfo);
            //Skip devices without a managed object
            if (mo == null) continue;
            //Skip the disk array this relationship belongs to.
            if(daMO.getVPDInfo().compareTo(mo.getVPDInfo()) == 0) continue;

            // An AddDownLink failure is thrown up to doDiskArray(), which logs it.
            subRel.AddDownLink(mo); //Add the device to the relation
            logMessage(methodName,"Added "+mo.getName()+" to relationship "+subRel.getName());
        }
        
        logExit(this, methodName);

    }

    /**
     * Builds the tree for one virtualizer: the virtualizer and its own sub-relationship are both
     * linked under the base relationship, and the sub-relationship holds every device the
     * virtualizer uses.
     */
    private void doVirtualizationEngine(DMManagedObject svcMO, Hashtable mos,
                                        TWGRelationshipSet relSet, TWGRelationship baseRel)
    {
        final String methodName = "doVirtualizationEngine(" + svcMO.getName() +
                ")";
        logEntry(this, methodName);
        String svcVPDID = svcMO.getVPDInfo();

        // An incomplete virtualizer goes to the no-data list and is not linked anywhere else.
        if (!isCollectionComplete(svcVPDID))
        {
            m_noDataDMMOs.add(svcMO);
            logMessage(methodName,
                       "Data has not been completed for SVC [" +
                       svcVPDID + "]");

            return;
        }

        try
        {
            // The virtualizer is linked to the base relationship even when its sub-relationship
            // already exists.
            baseRel.AddDownLink(svcMO);
            logMessage(methodName,
                       "Added SVC MO [" + svcVPDID +
                       "] to base relationship [" + baseRel.getName() + "]");
            TWGRelationship rel;
            String relID = getRelationshipID(svcMO);
            rel = relSet.findRelationshipByID(relID);

            // The sub-relationship and its device links are created only the first time this ID is
            // seen in the set.
            if (null == rel)
            {
                rel = new BaseRelationship(getRelationshipLabel(svcMO), baseRel, relSet, relID);

                // The new relationship has baseRel as its parent and is also added as a down-link
                // of baseRel.
                baseRel.AddDownLink(rel);
                logMessage(methodName,
                           "Added relationship [" + relID + "] to relationship [" +
                           baseRel.getName() + "]");

                // An empty vector from a failed query gives a sub-relationship with no children.
                Vector devices = getAllUsedByVirtualizer(svcVPDID);

                //Add the array based on the device VPD
                addMOChildren(mos, rel, devices);
            }
            else
            {
                logMessage(methodName, "Relationship [" + relID +
                           "] already added");
            }
        }
        catch (InvalidObjectIDException ioie)
        {
            // Only object-ID errors are caught here; a missing label key propagates to the
            // MissingResourceException handler in the evaluation loop.
            logDebug(this, methodName, ioie);
        }

        logExit(this, methodName);
    }

    /**
     * Initialize the resource bundles and default parameters.
     */
    private void init()
    {
        final String methodName = "init()";
        logEntry(this, methodName);

        // The bundle comes from the default locale at construction, so labels do not follow a
        // later change of locale.
        m_pkg = new DmPkg();
        m_locale = Locale.getDefault();
        m_rb = m_pkg.getBundle(m_locale);

        logExit(this, methodName);
    }


    /**
     * Relationship whose display name is a fixed label string supplied at construction, while its
     * identity comes from strID.
     */
    private static class BaseRelationship
            extends TWGRelationship
    {

        private BaseRelationship(String strOSVendor, TWGRelationship parentRel,
                                 TWGRelationshipSet childRelSet, String strID)
                throws InvalidObjectIDException
        {
            // The parent and ID go to the framework; only the label is kept locally.
            super(parentRel, childRelSet, strID);
            DMDefaultLogger.logDebug(this, "Constructor",
                    "Created relationship with label = [" +
                    strOSVendor + "] and id=[" + getName() +
                    "]");
            m_label = strOSVendor;
        }

        /**
         * Returns the String that labels the relation and names the associated object.
         * @return String
         */
        public String getName(Locale param1)
        {
            // Returns the stored label whatever locale is passed.
            return m_label;
        }

        private String m_label;
    }

}
