package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.cim.UnsignedInt64;
import com.ibm.storage.mdm.dm.coserver.common.CmdResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import com.ibm.totalstorage.vlm.coserver.tools.Utilities;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.ejb.FinderException;

/**
 * Runs storage pool changes through the CIM StorageConfigurationService that is associated with
 * the controller entity keyed by mEJBPK. Each method that calls CIM relies on the cimClient
 * connection held by this object.
 */
public class StorageConfigurationService extends BaseCimService {
    /**
     * Checks the entity keys, then invokes CreateOrModifyStoragePool, then re-reads the pool and
     * any extents. On success the result value is a Hashtable with "PoolInstance" and
     * "MDiskInstances". On any failure the method returns early, having set the message key and
     * inserts but not the value. At least one of the two key arrays has to be non-null.
     */
    public HashtableResultExt createOrModifyStoragePool(String elementName, Long size, String[] inPoolEntityBeanKeys, String[] inExtentEntityBeanKeys, String poolEntityBeanKey) {
        // readOutEntries returns null for a null or empty array, so these values appear only in
        // traces and messages.
        StringBuffer inPoolEJBPKs = readOutEntries(inPoolEntityBeanKeys);
        StringBuffer inExtentEJBPKs = readOutEntries(inExtentEntityBeanKeys);

        if (logMachine.getDMTraceLogger().isLoggable(4L)) {
            logHelper.logTrace(4L, 1,
                               new Object[] {this, "createOrModifyStoragePool",
                                             "ElementName: " + elementName,
                                             "SizeInBytes: " + size,
                                             "PrimordialPoolEJBPKs: " + inPoolEJBPKs,
                                             "InExtents: " + inExtentEJBPKs,
                                             "PoolEJBPK: " + poolEntityBeanKey});
        } //if

        HashtableResultExt result = new HashtableResultExt();
        Hashtable instances = new Hashtable();
        // HWN020000I is logged once as the entry record. After that, the key is replaced with the
        // generic one that later paths overwrite.
        result.setMsgKey("HWN020000I");
        result.setInserts(new String[] {"UnknownIP", "StorageConfigurationService.createOrModifyStoragePool", "ElementName: " + elementName, "SizeInBytes: " + size, "InPools EJBPKs: " + inPoolEJBPKs, "InExtents EJBPKs: " + inExtentEJBPKs, "Pool EJBPK: " + poolEntityBeanKey});
        logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());

        //handle failures during command execution
        result.setMsgKey("HWN020001I");
        result.setInserts(new String[] {"StorageConfigurationService.createOrModifyStoragePool"});

        //STEP 1: VALIDATE AND PREPARE
        //set references to the backend system
        CIMObjectPath controllerPath = null;
        // The final value depends on which key arrays pass validation. Extents are checked last,
        // so they override pools.
        boolean bPools = true;
        BaseEntityLocalHome home;
        DMSVCPOOLLocal pool;
        // A failure here returns before any CIM connection exists, so nothing needs closing.
        try
        {
            //get JNDI home interfaces
            home = (BaseEntityLocalHome)getHome("BaseEntity");

            //retrieve pool
            pool = (DMSVCPOOLLocal)home.findByPrimaryKey(poolEntityBeanKey);
        }
        catch (Exception e)
        {
            //cannot find one of the entities
            result.setMsgKey("HWN021504E");
            result.setInserts(new String[] {"createOrModifyStoragePool", mEJBPK, poolEntityBeanKey});
            result.setAdditionalInfo(new String[] {"createOrModifyStoragePool", "UnknownIP", mEJBPK, poolEntityBeanKey});
            logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L))
            {
                logHelper.logTrace(8L, 3, new Object[] {e});
            } //if

            if (logMachine.getDMTraceLogger().isLoggable(4L))
            {
                logHelper.logTrace(4L, 2, new Object[] {this, "createOrModifyStoragePool"});
            } //if

            return result;
        } //try

        //verify references
        if (inPoolEntityBeanKeys != null)
        {
            boolean successful = true;
            // This loop keeps going after a failure so that every unresolved key is logged. The
            // inserts that are returned belong to the last key that failed. The extent loop below
            // stops at the first failure instead.
            for (int i=0; i< inPoolEntityBeanKeys.length; i++)
            {
                try
                {
                    //retrieve pool
                    if (home.findByPrimaryKey(inPoolEntityBeanKeys[i]) == null)
                    {
                        // A null lookup is turned into an exception so that it takes the same
                        // error path as a failed finder.
                        throw new FinderException();
                    }
                }
                catch (Exception e)
                {
                    //cannot find one of the entities
                    result.setMsgKey("HWN021504E");
                    result.setInserts(new String[] {inPoolEntityBeanKeys[i]});
                    result.setAdditionalInfo(new String[] {"createOrModifyStoragePool", "UnknownIP", "createOrModifyStoragePool", mEJBPK, inPoolEntityBeanKeys[i]});
                    logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());
                    if (logMachine.getDMTraceLogger().isLoggable(8L))
                    {
                        logHelper.logTrace(8L, 3, new Object[] {e});
                    } //if

                    successful = false;
                } //try
            } //for

            if (!successful)
            {
                //at least one of the entities could not be resolved
                if (logMachine.getDMTraceLogger().isLoggable(4L))
                {
                    logHelper.logTrace(4L, 2, new Object[] {this, "createOrModifyStoragePool"});
                } //if
                return result;
            } //if

            bPools = true;
        } //if

        //verify references
        if (inExtentEntityBeanKeys != null)
        {
            boolean successful = true;
            for (int i=0; i< inExtentEntityBeanKeys.length; i++)
            {
                try
                {
                    //retrieve Mdisk
                    DMSVCMDISKLocal Mdisk = (DMSVCMDISKLocal)home.findByPrimaryKey(inExtentEntityBeanKeys[i]);
                    if (Mdisk == null)
                    {
                        throw new FinderException();
                    }
                }
                catch (Exception e)
                {
                    //cannot find one of the entities
                    result.setMsgKey("HWN021504E");
                    result.setInserts(new String[] {inExtentEntityBeanKeys[i]});
                    result.setAdditionalInfo(new String[] {"createOrModifyStoragePool", "UnknownIP", "createOrModifyStoragePool", mEJBPK, inExtentEntityBeanKeys[i]});
                    logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());
                    if (logMachine.getDMTraceLogger().isLoggable(8L))
                    {
                        logHelper.logTrace(8L, 3, new Object[] {e});
                    } //if

                    successful = false;
                    break;
                } //try
            } //for

            if (!successful)
            {
                //at least one of the entities could not be resolved
                if (logMachine.getDMTraceLogger().isLoggable(4L))
                {
                    logHelper.logTrace(4L, 2, new Object[] {this, "createOrModifyStoragePool"});
                } //if
                return result;
            } //if
            // The extent check runs after the pool check, so extents win when both arrays are
            // given. InPools is sent only when inExtentEntityBeanKeys is null.
            bPools = false;
        } //if

        // open CIM Connections
        if (!createCIMClient()) {
            result.setMsgKey("HWN021517E");
            result.setInserts(new String[] {mEJBPK});
            logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L))
            {
                logHelper.logTrace(8L, 3, new Object[] { result });
            } //if

            if (logMachine.getDMTraceLogger().isLoggable(4L))
            {
                logHelper.logTrace(4L, 2, new Object[] {this, "createOrModifyStoragePool"});
            } //if
            return result;
        } //if
        else
        {
            // The finally block closes and clears cimClient on every exit from this try, including
            // the early returns. Every call therefore opens and releases its own connection.
            try
            {
                // define parameters for CreateOrModifyStoragePool
                Vector inParams = new Vector();
                Vector outParams = new Vector();
                String[] inPoolValues = new String[0];
                String[] inMdiskValues = new String[0];
                String resultString = null;
                CIMValue resultValue;

                //retrieve reference to entity bean
                DMStorageControllerLocal controller = (DMStorageControllerLocal)home.findByPrimaryKey(mEJBPK);
                //retrieve CIMObjectPath
                controllerPath = controller.getCIMObjectPath();

                {
                    // find StorageConfigurationService
                    String serviceClassName = "CIM_StorageConfigurationService";
                    String methodName = "CreateOrModifyStoragePool";
                    //CALL-SPECIFIC CODE: Method CreateOrModifyStoragePool needs InParams: ElementName, Size, InPools or InExtents, Pool

                    //get associated StorageConfigurationService
                    logHelper.logTrace(4L, 8, new Object[] {this, "createOrModifyStoragePool", "Calling associatorNames(" + controllerPath.toString() + ", null, serviceName, null, null) "});
                    // Only the first associated service is used. An empty enumeration is traced
                    // here but not handled before nextElement is called.
                    Enumeration serviceEnum = cimClient.associatorNames (controllerPath, null, serviceClassName, null, null);
                    if (serviceEnum.hasMoreElements())
                        logHelper.logTrace(4L, 8, new Object[] {this, "createOrModifyStoragePool", "Call associatorNames(" + controllerPath.toString() + ", null, serviceName, null, null) returned at least one element"});
                    else
                        logHelper.logTrace(4L, 8, new Object[] {this, "createOrModifyStoragePool", "Call associatorNames(" + controllerPath.toString() + ", null, serviceName, null, null) returned no elements"});

                    //get first StorageConfigurationService
                    CIMObjectPath storageConfigurationServicePath = (CIMObjectPath) serviceEnum.nextElement();
                    // This path is used both as the Pool parameter and, after the call, to re-read
                    // the pool and to supply the namespace for the extent paths.
                    CIMObjectPath poolPath = pool.getCIMObjectPath();

                    {
                        //set the required parameters
                        //1.) Pool (IN, REF)
                        inParams.add(new CIMProperty("Pool", new CIMValue (poolPath,
                        CIMDataType.getPredefinedType(41))));
                    }

                    {
                        //2.) InPools or InExtents (IN, REF CIM_ManagedElement)
                        if (bPools) {
                            // The keys are looked up a second time to get their CIM paths. The
                            // check above only confirmed that they resolved.
                            inPoolValues = new String[inPoolEntityBeanKeys.length];
                            for (int i=0; i<inPoolEntityBeanKeys.length; i++ ) {
                                inPoolValues[i] = ((DMSVCPOOLLocal)home.findByPrimaryKey(inPoolEntityBeanKeys[i])).getCimObjectPath();
                            } //for

                            inParams.add(new CIMProperty ("InPools", new CIMValue(inPoolValues, CIMDataType.getPredefinedType(29))));
                        } //if
                        else {
                            inMdiskValues = new String[inExtentEntityBeanKeys.length];
                            for (int i=0; i<inExtentEntityBeanKeys.length; i++ ) {
                                inMdiskValues[i] = ((DMSVCMDISKLocal)home.findByPrimaryKey(inExtentEntityBeanKeys[i])).getCimObjectPath();
                            } //for

                            inParams.add(new CIMProperty ("InExtents", new CIMValue(inMdiskValues, CIMDataType.getPredefinedType(29))));
                        } //else
                    } //block

                    {
                        //3.) ElementName (unit)
                        if (elementName != null && elementName.length() > 0) {
                            inParams.add(new CIMProperty ("ElementName", new CIMValue((String)null, CIMDataType.getPredefinedType(9))));
                        } //if
                    } //block

                    {
                        //4.) Size (IN, Uint64)
                        if (size != null) {
                            // The Long goes through its decimal string into a BigInteger for the
                            // unsigned 64-bit type. For example, 1073741824L becomes "1073741824".
                            inParams.add(new CIMProperty("Size", new CIMValue(new UnsignedInt64(new BigInteger(size.toString())), CIMDataType.getPredefinedType(7))));
                        } //if
                    } //block

                    // Passing a null return code here produces only the parameter description for
                    // the trace.
                    if (logMachine.getDMTraceLogger().isLoggable(4L))
                    {
                        logArray(getAdditionalInfo(storageConfigurationServicePath.toString() + "::" + methodName, inParams, null));
                    } //if

                    logHelper.logTrace(4L, 8, new Object[] {this, "createOrModifyStoragePool", "Calling invokeMethod(" + storageConfigurationServicePath.toString() + ", " + methodName + ", InParams: " + cimParamsToString(inParams) + "OutParams: )" });
                    //invoke method on the StorageConfigurationService
                    resultValue = cimClient.invokeMethod(storageConfigurationServicePath, methodName, inParams, outParams);
                    resultString = (String)resultValue.getValue();
                    logHelper.logTrace(4L, 8, new Object[] {this, "createOrModifyStoragePool", "Call invokeMethod(" + storageConfigurationServicePath.toString() + ", " + methodName + ", InParams: " + cimParamsToString(inParams) + "OutParams: " + cimParamsToString(outParams) + ") returned CIMValue: " + resultString});

                    // The return value is read as a string, and only "0" counts as success. Any
                    // other code is turned into additional info and reported as HWN021514E.
                    if (!resultString.equals("0")) {
                        //return code != 0 --> set additional info from defined return code
                        String[] rc = getAdditionalInfo(storageConfigurationServicePath.toString() + "::" + methodName, inParams, resultString);

                        //print additional info
                        result.setMsgKey("HWN021514E");
                        result.setInserts(new String[] {"createOrModifyStoragePool", mEJBPK, resultString});
                        result.setAdditionalInfo(rc);
                        logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());
                        if (logMachine.getDMTraceLogger().isLoggable(8L))
                        {
                            logHelper.logTrace(8L, 3, new Object[] { resultString });
                        } //if

                        if (logMachine.getDMTraceLogger().isLoggable(4L))
                        {
                            logHelper.logTrace(4L, 2, new Object[] {this, "createOrModifyStoragePool"});
                        } //if
                        return result;
                    } //if

                    {
                        //retrieve newly created pool
                        //get the instance
                        logHelper.logTrace(4L, 8, new Object[] {this, "createOrModifyStoragePool", "Calling getInstance(" + poolPath.toString() + ", true)"});
                        // The pool is read again after the call so that the caller gets its state
                        // after the change.
                        CIMInstance poolInstance = cimClient.getInstance(poolPath, true);
                        logHelper.logTrace(4L, 8, new Object[] {this, "createOrModifyStoragePool", "Call getInstance(" + poolPath.toString() + ", true) " + "returned: " + poolInstance.toString()});
                        //copy the reffered CIMInstances into the result's hashtableresult
                        instances.put("PoolInstance", poolInstance);
                    } //block

                    {
                        //retrieve MDISK instances
                        CIMInstance[] mdiskInstances = new CIMInstance[inMdiskValues.length];
                        for (int i=0; i<inMdiskValues.length; i++ ) {
                            CIMObjectPath mdiskPath = new CIMObjectPath();
                            // Each extent path is rebuilt from its stored string and given the
                            // pool's namespace, so all the instances are read from one namespace.
                            mdiskPath.parse(inMdiskValues[i]);
                            mdiskPath.setNameSpace(poolPath.getNameSpace());
                            logHelper.logTrace(4L, 8, new Object[] {this, "createOrModifyStoragePool", "Calling getInstance(" + mdiskPath.toString() + ", true)"});
                            //retrieve instance
                            CIMInstance mdiskInstance = cimClient.getInstance(mdiskPath, true);
                            logHelper.logTrace(4L, 8, new Object[] {this, "createOrModifyStoragePool", "Call getInstance(" + mdiskPath.toString() + ", true) " + "returned: " + mdiskInstance.toString()});
                            // add instance to hashtable result
                            mdiskInstances[i] = mdiskInstance;
                        }
                        instances.put("MDiskInstances", mdiskInstances);
                    } //block

                    //copy the reffered CIMInstances into the result's hashtableresult
                    result.setValue(instances);

                } //block

            } //try
            catch (CIMException e) {
                result.setMsgKey("HWN021515E");
                result.setInserts(new String[] {"createOrModifyStoragePool", mEJBPK, e.getMessage()});
                result.setAdditionalInfo(new String[] {"CreateOrModifyStoragePool", mEJBPK, e.getMessage()});
                logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());
                if (logMachine.getDMTraceLogger().isLoggable(8L))
                {
                    logHelper.logTrace(8L, 3, new Object[] { e });
                } //if

                if (logMachine.getDMTraceLogger().isLoggable(4L))
                {
                    logHelper.logTrace(4L, 2, new Object[] {this, "createOrModifyStoragePool"});
                } //if
                return result;
            } //catch
            catch (Exception e) {
                // The inserts still hold the method name set at the start. This failure is logged
                // at level 4, whereas the CIM failure above is logged at level 1.
                result.setMsgKey("HWN021503E");
                result.setAdditionalInfo(new String[] {e.toString()});
                logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());
                if (logMachine.getDMTraceLogger().isLoggable(8L))
                {
                    logHelper.logTrace(8L, 3, new Object[] { e });
                } //if

                if (logMachine.getDMTraceLogger().isLoggable(4L))
                {
                    logHelper.logTrace(4L, 2, new Object[] {this, "createOrModifyStoragePool"});
                } //if
                return result;
            } //catch
            finally {
                //close the connection to the cim adapter
                if (cimClient != null) {
                    cimClient.close();
                    // Clearing the field lets the next createCIMClient call start from no
                    // connection.
                    cimClient = null;
                } //if
            } //finally

        } //else
        // On success the key is still the HWN020001I set near the start.
        logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());
        if (logMachine.getDMTraceLogger().isLoggable(4L))
        {
            logHelper.logTrace(4L, 2, new Object[] {this, "createOrModifyStoragePool"});
        } //if
        return result;
    } //createOrModifyStoragePool

    /**
     * Joins the entries for logging, each followed by ", ". For example, {"P1","P2"} becomes "P1,
     * P2, ". A null or empty array gives null, not an empty buffer.
     */
    private StringBuffer readOutEntries(String[] entries) {
        if (logMachine.getDMTraceLogger().isLoggable(4L))
        {
            logHelper.logTrace(4L, 1, new Object[] {this, "readOutEntries", Utilities.stringArrayToString(entries)});
        } //if

        //read out input parameters otherwise set to null(optional)
        StringBuffer result = new StringBuffer();
        if (entries != null && entries.length > 0) {
            for (int i=0; i<entries.length; i++) {
                result.append(entries[i].toString() + ", ");
            } //for
        } //if
        else result = null;

        if (logMachine.getDMTraceLogger().isLoggable(4L))
        {
            logHelper.logTrace(4L, 2, new Object[] {this, "readOutEntries", "Result: " + result});
        } //if

        return result;
    } //readOutEntries

    /**
     * Finds the first CIM_SystemSpecificCollection that cpObjectPath is a member of. It adds
     * discoveredInstanceID to the Vector kept under that collection in the caller's
     * discoveredPorts, and returns the collection path, or null if there is none. Calling it again
     * with the same ID adds that ID again.
     */
    protected CIMObjectPath getHWCollection(CIMObjectPath cpObjectPath, String discoveredInstanceID, Hashtable discoveredPorts)
    throws CIMException
    {
        if (logMachine.getDMTraceLogger().isLoggable(4L))
        {
            logHelper.logTrace(4L, 1, new Object[] {this, "getHWCollection", cpObjectPath, discoveredInstanceID, discoveredPorts});
        } //if

        CIMObjectPath result = null;
        logHelper.logTrace(4L, 8, new Object[] {this, "getHWCollection", "Calling associatorNames(" + cpObjectPath.toString() + ", CIM_MemberOfCollection, " + "CIM_SystemSpecificCollection, Member, Collection) "});
        Enumeration hwCollectionPathEnum = cimClient.associatorNames(cpObjectPath, "CIM_MemberOfCollection", "CIM_SystemSpecificCollection", "Member", "Collection");
        if (hwCollectionPathEnum.hasMoreElements())
            logHelper.logTrace(4L, 8, new Object[] {this, "getHWCollection", "Call associatorNames(" + cpObjectPath.toString() + ", CIM_MemberOfCollection, " + "CIM_SystemSpecificCollection, Member, Collection) returned at least one element"});
        else
            logHelper.logTrace(4L, 8, new Object[] {this, "getHWCollection", "Call associatorNames(" + cpObjectPath.toString() + ", CIM_MemberOfCollection, " + "CIM_SystemSpecificCollection, Member, Collection) returned no elements"});

        //add path to proposed ManagedElements
        if (hwCollectionPathEnum.hasMoreElements()) {
            //get the CollectionID
            CIMObjectPath tempHWCollectionPath = (CIMObjectPath)hwCollectionPathEnum.nextElement();
            //retrieve associated ManagedElements
            Vector proposedManagedElements = (Vector)discoveredPorts.get(tempHWCollectionPath);
            // The first member found for a collection creates its list.
            if (proposedManagedElements == null) proposedManagedElements = new Vector();
            proposedManagedElements.add(discoveredInstanceID);

            //store in hashtable result
            discoveredPorts.put(tempHWCollectionPath, proposedManagedElements);

            result = tempHWCollectionPath;
        } //if

        if (logMachine.getDMTraceLogger().isLoggable(4L))
        {
            logHelper.logTrace(4L, 2, new Object[] {this, "getHWCollection", "Result: " + result});
        } //if

        return result;
    } //getHWCollection

    /**
     * Returns namespaced paths of the CIM_StorageHardwareID instances whose StorageID matches one
     * of wwpns, ignoring case. Every failure returns null, with the message set in the caller's
     * result. The traces are labelled "mapVolumeToHost".
     */
    protected Vector getHardwareIDs(CIMObjectPath path, String[] wwpns, CmdResultExt result) {
        if (logMachine.getDMTraceLogger().isLoggable(4L))
        {
            logHelper.logTrace(4L, 1, new Object[] {this, "getHardwareIDs", path, Utilities.stringArrayToString(wwpns), result});
        } //if

        try {
            //retrieve HARDWARE_IDs of system
            CIMInstance hardwareID;
            CIMValue temp;

            {
                //associate host --> CIM_StorageHardwareID

                logHelper.logTrace(4L, 8, new Object[] {this, "mapVolumeToHost", "Calling associators(" + path.toString() + ", CIM_ConcreteDependency, CIM_StorageHardwareID, Antecedent, Dependent, " + "true, true, null) "});
                Enumeration hardwareIDObjPathEnum = cimClient.associators(path, "CIM_ConcreteDependency", "CIM_StorageHardwareID", "Antecedent", "Dependent", true, true, null);
                if (hardwareIDObjPathEnum.hasMoreElements())
                    logHelper.logTrace(4L, 8, new Object[] {this, "mapVolumeToHost", "Call associators(" + path.toString() + ", CIM_ConcreteDependency, CIM_StorageHardwareID, Antecedent, Dependent, " + "true, true, null) returned at least one element"});
                else
                    logHelper.logTrace(4L, 8, new Object[] {this, "mapVolumeToHost", "Call associators(" + path.toString() + ", CIM_ConcreteDependency, CIM_StorageHardwareID, Antecedent, Dependent, " + "true, true, null) returned no elements"});

                boolean matchFound = false;
                Vector hardwareIds = new Vector();

                while (hardwareIDObjPathEnum.hasMoreElements())
                {
                    hardwareID = (CIMInstance) hardwareIDObjPathEnum.nextElement();
                    //check for requested WWPNs
                    temp = (CIMValue) hardwareID.getProperty("IDType").getValue();
                    // Entries that have an unexpected type or IDType are skipped, not treated as
                    // errors.
                    if (temp.getType() != CIMDataType.getPredefinedType(3) || // checking wrong type will get class cast error
                            ((UnsignedInt16)temp.getValue()).intValue() != 2) continue; // not fiberchannel
                    temp = (CIMValue)(hardwareID.getProperty("StorageID") .getValue());
                    if (temp.getType() != CIMDataType.getPredefinedType(9)) continue; // StorageID not of type string
                    String id = ((String)temp.getValue());
                    // One hardware ID is added once for each equal entry in wwpns, so repeated
                    // WWPNs also add to the count.
                    for (int i=0; i< wwpns.length; i++) {
                        if (wwpns[i].equalsIgnoreCase(id)) {
                            // found a match now get path and save
                            matchFound = true;
                            CIMObjectPath newHostPath = new CIMObjectPath(hardwareID);
                            // The path takes the namespace of mNamespace, not the one the
                            // association returned.
                            newHostPath.setNameSpace(mNamespace.getNameSpace());
                            hardwareIds.addElement(newHostPath);
                        } //if
                    } // for
                } //while

                // still here so didn't match all hwnames then no match so return null
                if (!matchFound || hardwareIds.size() < wwpns.length) {
                    result.setMsgKey("HWN020003E");
                    result.setInserts(new String[] {"hostWWPNs"});
                    logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());
                    if (logMachine.getDMTraceLogger().isLoggable(4L))
                    {
                        logHelper.logTrace(4L, 2, new Object[] {this, "getHardwareIDs", "Result: null"});
                    } //if
                    return null;
                } //if
                else if (hardwareIds.size() > wwpns.length) {
                    logHelper.logTrace(4L, 8, new Object[] {this, "getHardwareIDs", "Enumeration of CIM_StorageHardwareIDs returned more WWPNs than expected. Check CIMOM"});
                    if (logMachine.getDMTraceLogger().isLoggable(4L))
                    {
                        logHelper.logTrace(4L, 2, new Object[] {this, "getHardwareIDs", "Result: Exception"});
                    } //if

                    // Throwing here sends the surplus case into the catch below, so it also
                    // returns null with HWN021503E.
                    throw new Exception("Enumeration of CIM_StorageHardwareIDs returned more WWPNs than expected. Check CIMOM.");
                } //else

                else {
                    if (logMachine.getDMTraceLogger().isLoggable(4L))
                    {
                        logHelper.logTrace(4L, 2, new Object[] {this, "getHardwareIDs", "Result: " + vectorToString(hardwareIds)});
                    } //if
                    return hardwareIds;
                }
            }//block
        }//try
        catch (Exception e) {
            result.setMsgKey("HWN021503E");
            result.setAdditionalInfo(new String[] {e.toString()});
            logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L))
            {
                logHelper.logTrace(8L, 3, new Object[] { e });
            } //if

            if (logMachine.getDMTraceLogger().isLoggable(4L))
            {
                logHelper.logTrace(4L, 2, new Object[] {this, "getHardwareIDs", "Result: null"});
            } //if

            return null;
        } //catch
    } //getHardwareIDs

} //class
