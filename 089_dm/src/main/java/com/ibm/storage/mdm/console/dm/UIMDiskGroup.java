/*
 * Models one storage pool (mdisk group) of a device for the console, holding its name, capacity,
 * remaining space and pool ID taken from an attribute map, plus the list of managed disks it
 * contains. Both constructors run refreshAttributes first; one then takes mdisks from a
 * pre-fetched map keyed by pool ID, the other fetches them through readManagedDiskKeys, a storage
 * catalog query and buildUIMDisks. createVdisks asks the fabric to create volumes in this pool,
 * marks each caller-supplied CreateVolumeOp as succeeded or failed, registers the new volumes and
 * re-reads the pool attributes. Instances order by name.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.SOAPException;

/**
 * Natural ordering compares pool names, so sorted collections of groups come out alphabetically by
 * name.
 */
public class UIMDiskGroup extends UIArray implements Comparable
{

    /**
     * mdisksPool maps a pool ID to an ArrayList of that pool's mdisks; when mdisksPool is null, or
     * holds no entry for this ID, the mdisk list stays null.
     */
    public UIMDiskGroup( UIDevice uiSVC, String key, Hashtable mdisksPool, Hashtable mdiskGroupAttributes) throws DMConsoleException
    {
        super( key, uiSVC);
        
        final String methodName = "UIMDiskGroup( UISVC, key, mdisksPool, mdiskGroupAttributes)";
        DMDefaultLogger.logEntry(this, methodName);
        
        // Must run before getID below, because refreshAttributes is what sets the ID from the
        // PoolID attribute.
        refreshAttributes( mdiskGroupAttributes);
        
        if( mdisksPool != null) {
            String mdiskgroupID = getID();

            // Retrieve MDISKS related to the MDISKGROUP by the group's ID
            setMDisks( (ArrayList)mdisksPool.get( mdiskgroupID));
        }
        
        DMDefaultLogger.logExit(this, methodName);      
    }
    
    /**
     * Unlike the other constructor this one queries the device for the mdisks, so building it
     * costs remote calls and can fail with a DMConsoleException.
     */
    public UIMDiskGroup(String key, Hashtable mdiskGroupAttributes, UIDevice uiSVC) throws DMConsoleException
    {
        super( key, uiSVC);
        
        final String methodName = "UIMDiskGroup(proxySVC, key, username, password, mdiskGroupAttributes)";
        DMDefaultLogger.logEntry(this, methodName);
        
        // Retrieve name, space, capacity and pool ID
        refreshAttributes( mdiskGroupAttributes);
        
        // Retrieve MDISKS related to the MDISKGROUP with key = key
        setMDisks( updateMDisks());
        
        DMDefaultLogger.logExit(this, methodName);      
    }
    
    /**
     * Raw TotalManagedSpace value, in bytes, as read by the last refreshAttributes.
     */
    public Long getCapacity()
    {
        DMDefaultLogger.logEntryExit( this, "getCapacity()");
        return m_capacity;
    }


    public String getIdentifierForUI()
    {
        DMDefaultLogger.logEntryExit( this, "getIdentifierForUI()");
        return getKey();
    }

    
    /**
     * Stores the given reference itself; null is accepted and then returned by getMDisks.
     */
    public void setMDisks( ArrayList mdisks)
    {
        final String methodName = "setMDisks(mdisks)";
        DMDefaultLogger.logEntry(this, methodName);

        DMDefaultLogger.logDebug(this, methodName, "MDisks=[" + mdisks + "]");
        m_MDisks = mdisks;
        
        DMDefaultLogger.logExit(this, methodName);      
    }
    
    public ArrayList getMDisks()
    {
        DMDefaultLogger.logEntryExit( this, "getMDisks()");
        return m_MDisks;
    }

    public String getName()
    {
        DMDefaultLogger.logEntryExit( this, "getName()");
        return m_name;
    }


    /**
     * Raw RemainingManagedSpace value; getValueForUI and refreshAttributes divide it by 10^9 to
     * show decimal gigabytes.
     */
    public Long getTotalAvailableSpace()
    {
        return m_totalAvailableSpace;
    }

    
    public String getValueForUI(MdmPkg mdmPackage, Locale locale) throws DMConsoleException
    {
        DMDefaultLogger.logEntryExit( this, "getValueForUI()");
        // Uses a divisor of 10^9 (decimal GB, not 2^30), so a pool with 2500000000 bytes free is
        // shown as its name followed by convertBytes of that value over 10^9 and " GB".
        return m_name + " (" +  DMUtilities.convertBytes(getTotalAvailableSpace(), 1000000000) + " GB)";
    }

    
    /**
     * Compares this object with the specified object for order. 
     * 
     * @param anotherObject - object to be compared to the current object
     * 
     * @returns  negative integer, zero, or a positive integer as this 
     * object is less than, equal to, or greater than the specified object
     */
    public int compareTo( Object anotherObject)
    {
        final String methodName = "compareTo(anotherObject)";
        DMDefaultLogger.logEntry(this, methodName);

        // Starts at -1, which is returned for null or any object that is not a UIMDiskGroup.
        int returnCompareResult = -1;
        UIMDiskGroup compareObject = null;
        
        if ( anotherObject instanceof UIMDiskGroup) {
            compareObject = (UIMDiskGroup) anotherObject;
            
            // m_name has already been checked for null by refreshAttributes.
            returnCompareResult =  m_name.compareTo( compareObject.getName());
        }
        
        DMDefaultLogger.logExit(this, methodName);
        return returnCompareResult;
    } // compareTo
    
    
    /**
     * Creates "vdiskCount" number (value > 0) of VOLUMES in the MDiskGroup corresponding to this object, each of the volumes
     * having the size "vdiskSize"
     * 
     * @param vdiskSize
     * @param vdiskCount
     * @param vdiskNames - the names of the vdisks to be created
     * @param formatOnCreate
     * @param createVolOps - one CreateVolumeOp per vdisk; each is marked as succeeded or failed
     * @return a Vector with the UIVolume objects of the created vdisks
     * @throws DMConsoleException
     */
    public Vector createVdisks( long vdiskSize, int vdiskCount, String[] vdiskNames, boolean formatOnCreate, List createVolOps) throws DMConsoleException
    {
        final String methodName = "createVolumes( String, long, int, Vector )";
        DMDefaultLogger.logEntry( this, methodName);
        
        // Sizes and counts must be positive; this is checked before any remote call.
        if ( vdiskSize <= 0) throw new IllegalArgumentException("volSize <= 0");
        if ( vdiskCount <= 0) throw new IllegalArgumentException("volCount <= 0");

        Vector createdVolumes = new Vector();
        DMConsoleException dmcex = null;
        
        // Exactly one op per requested vdisk is needed, because ops are matched to returned keys
        // by position.
        if ( createVolOps == null || createVolOps.size() != vdiskCount) {
            dmcex = new DMConsoleException("COMMON_INTERNAL_ERROR");
            
            dmcex.setRuntimeMessage("Parameter [Vector createVolOps] is invalid " +
                                    "[null|not equal with volume count] in method " + getClass().getName() + "." + methodName);
            throw dmcex;
        }
        
        UIVolume createdVolume = null;
        
        try {
            UISVC uiSVC = (UISVC)getDevice();
            
            // The result can carry both the keys of the vdisks that were created and an error for
            // the ones that were not.
            StringArrayResultExt result = uiSVC.getUIDMFabric().createVDisks( (UISVC)getDevice(), vdiskSize, getKey(), vdiskCount, vdiskNames, formatOnCreate, null);
            String[] volKeyArray = result.getValue();
            CreateVolumeOp op = null;
            
            if ( volKeyArray != null && volKeyArray.length > 0) {
                String[] attributesToRequest = getDevice().getVolumeAttributesToRequest();
                DMDefaultLogger.logDebug( this, methodName, "Call to DMStorageCatalog.getAttributesFor( volumeKey=[" + 
                                                 DMUtilities.convertToString(volKeyArray) + "], attributes=[" + 
                                                 DMUtilities.convertToString(attributesToRequest) + ")");
                
                // Each op matching a returned key is marked as created before the attribute query,
                // so ops reflect the creation even if that query throws.
                for( int i=0; i<volKeyArray.length; i++) {
                    op = (CreateVolumeOp)createVolOps.get(i);
                    op.setCreationSuccessUpdating();
                }
                
                HashtableResult hResult = getDevice().getStorageCatalog().getAttributesFor( volKeyArray, attributesToRequest);
                
                checkResultByError( hResult, false);
                Hashtable volumeData = hResult.getValue();                                
                DMDefaultLogger.logDebug(this, methodName, "Volumes with attributes, as returned by Coserver=[" + volumeData + "]");
                
                for( int i=0; i<volKeyArray.length; i++) {
                    String volKey = volKeyArray[i];

                    // Attributes are looked up per key in the map the catalog returned for the
                    // whole batch.
                    Hashtable createdVolumeAttributes = (Hashtable)volumeData.get(volKey);
                    
                    createdVolume = UIVolume.getInstance( volKey, createdVolumeAttributes, getDevice(), this);

                    // Host ports are loaded only when the pool allows host assignment at creation
                    // and the device already tracks host mappings.
                    if ( isHostAssignmentPossibleOnVolumeCreation() && getDevice().isVolumeHostMappingsInfoAvailable()) {
                        // Update host/hostPorts
                        createdVolume.updateHostPorts();
                    }
                    // Add volume to VOLUMES list only if map of volumes exists
                    if ( getDevice().isVolumesInfoAvailable()) {
                        // Add the new volume to VOLUMES
                        DMDefaultLogger.logDebug( this, methodName, "Created volume [" + createdVolume.getKey() + "]; adding it to the volumes list!");
                        // Only added when the device holds a volume list, so that list is not
                        // populated partially.
                        addVolume( createdVolume);
                    }
                    
                    createdVolumes.addElement( createdVolume);
                    
                    op = (CreateVolumeOp)createVolOps.get(i);
                    // Index i matches the op to the i-th returned key, so key order must follow
                    // the order of vdiskNames and ops.
                    op.setCreationSuccess(createdVolume);
                } // for
                
                // Refresh the pool attributes
                updateAttributes();
                
                if (getDevice().isVolumesInfoAvailable()) {
                    // refresh vdisks names on the device object
                    uiSVC.updateVDiskNames();
                }
            } // creation was successful
            
            // Ops from the count of returned keys onward are marked failed; e.g. with 5 ops and 3
            // keys, ops 3 and 4 fail, and with null keys all 5 do.
            if ( UIObject.isErrorResult(result)) {
                // Treat the exception occurred when only some of the vdisks were created; the following vdisks failed to be created:
                for ( int i = volKeyArray == null ? 0 : volKeyArray.length; i<createVolOps.size(); i++) {
                    op = (CreateVolumeOp)createVolOps.get(i);
                    op.setCreationFailure(result);
                }
                
            } // error occured while creating some of the vdisks
        } catch (Exception e) {
            // Any failure, including one after some ops were already marked, is turned into a
            // console exception; ops keep whatever state they reached.
            UIObject.throwDMProxyException(e);
        }
        
        DMDefaultLogger.logExit(this, methodName);
        return createdVolumes;
    }

    
    public String formatUIVolumeSpaceID(MdmPkg pkg, Locale locale) throws DMConsoleException
    {
        return getValueForUI(pkg, locale);
    }

    
    /**
     * Fetches fresh pool attributes from the device, extracts this pool's map and applies it, so
     * name, space, capacity and ID are all replaced.
     */
    public void updateAttributes() throws DMConsoleException
    {
        final String methodName = "updateAttributes()";
        DMDefaultLogger.logEntry( this, methodName);
        
        HashtableResult poolAttributesResult = readStoragePoolAttributes();
        Hashtable groupAttributes = retrieveStoragePoolAttributesMap( poolAttributesResult);
                    
        refreshAttributes( groupAttributes);
    }
    
    
    /**
     * All four attributes are required; a null map or any missing value is passed to
     * throwRuntimeException with the pool key in the message.
     */
    protected void refreshAttributes( Hashtable mdiskGroupAttributes) throws DMConsoleException
    {
        final String methodName = "refreshAttributes(attributes)";
        DMDefaultLogger.logEntry(this, methodName);

        // Check if attributes map is valid
        if ( mdiskGroupAttributes == null) {
            throwRuntimeException( "No attributes for mdiskgroup [" + getKey() + "]");
        }
        
        m_name = (String)mdiskGroupAttributes.get( ELEMENTNAME_KEY);
        if ( m_name == null) {
            throwRuntimeException( "No [name] attribute the mdiskgroup [" + getKey() + "]!");
        }
                                
        m_totalAvailableSpace = (Long)mdiskGroupAttributes.get( "RemainingManagedSpace");
        if ( m_totalAvailableSpace == null) {
            throwRuntimeException( "No [total available space] attribute for mdiskgroup [" + getKey() + "]!");
        }
        // The inherited available space is kept in decimal GB; e.g. 2500000000 bytes becomes 2.5.
        setAvailableSpace( m_totalAvailableSpace.longValue() / 1e9);
        
        m_capacity = (Long)mdiskGroupAttributes.get( TOTAL_MANAGED_SPACE_KEY);
        if ( m_capacity == null) {
            throwRuntimeException( "No [capacity] attribute for mdiskgroup [" + getKey() + "]!");
        }
        
        String poolID = (String)mdiskGroupAttributes.get( "PoolID");
        if ( poolID == null) {
            throwRuntimeException( "No [Pool ID] attribute for mdiskgroup [" + getKey() + "]!");
        }
        // The pool ID from the attributes replaces any ID set before; the pre-fetched mdisk map in
        // the first constructor is looked up with it.
        setID( poolID);
        
        DMDefaultLogger.logExit(this, methodName);
    } // refreshAttributes()



    /**
     * Creates an ArrayList of UIMDisk objects from an Hashtable
     * 
     * @param mdisksData - The Hashtable with mdisks info for the mdisks that will be created 
     * @return The ArrayList with UIMDisk objects
     * @throws DMConsoleException
     */
    private ArrayList buildUIMDisks( Hashtable mdisksData) throws DMConsoleException
    {
        // Builds one UIMDisk per entry but keeps only managed ones; non-managed mdisks are logged
        // and dropped. Null or empty input gives an empty list, and order follows Hashtable
        // enumeration, which is unspecified.
        final String methodName = "buildUIMDisks(( Hashtable mdisksData )";
        DMDefaultLogger.logEntry( this, methodName);
        
        ArrayList uiMDiskList = new ArrayList();
        
        if ( mdisksData != null && !mdisksData.isEmpty()) {
            Enumeration enu = mdisksData.keys();
            String mdiskKey = null;
            Hashtable mdiskAttributes = null;
            UIMDisk currentUIMDisk = null;
            
            while ( enu.hasMoreElements()) {
                mdiskKey = (String)enu.nextElement();
                mdiskAttributes = (Hashtable)mdisksData.get( mdiskKey);
                
                // create a UIMDisk without references to others object
                currentUIMDisk = new UIMDisk( mdiskKey, mdiskAttributes, getDevice());
                if (!currentUIMDisk.isManaged()) {
                    DMDefaultLogger.logDebug(this, methodName, "MDisks with key=[" + currentUIMDisk.getKey() + "] cannot be added to the MDiskGroup with key=[" + getKey() + "] because the mode is NOT MANAGED");
                   
                }
                else uiMDiskList.add( currentUIMDisk);
            }
        }
        DMDefaultLogger.logExit(this, methodName);
        return uiMDiskList;
    } // buildUIMDisks    

    
    private String[] readManagedDiskKeys() throws DMConsoleException
    {
        final String methodName = "readManagedDiskKeys()";
        DMDefaultLogger.logEntry(this, methodName);
        
        StringArrayResult result = null;
        
        try {
            DMDefaultLogger.logDebug(this, methodName, "Call SANVolumeController.getManagedDisksByGroup() with parameters [key=" + getKey() + "]");
            // The device must be a UISVC; the SVC proxy is asked for the keys of the mdisks
            // belonging to this pool's key.
            result = ((UISVC)getDevice()).getProxySANVolumeController().getManagedDisksByGroup( getKey());
            DMDefaultLogger.logDebug(this, methodName, "SANVolumeController.getManagedDisksByGroup() returned [" + DMUtilities.objectToString(result) + "]");
        } catch (Exception e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            UIObject.throwDMProxyException( e);
        }
        
        checkResultByError( result, true);
        
        String[] keys = result.getValue();
        // A null key array is treated as an invalid response, while an empty array passes and
        // means the pool has no mdisks.
        if ( keys == null) {
            // No mdisk keys
            throwRuntimeException( "Invalid Coserver response [SANVolumeController.getManagedDisksByGroup()]: no mdisk keys (null)");
        }

        DMDefaultLogger.logExit(this, methodName);
        return keys;
    }
    
    
    private ArrayList updateMDisks() throws DMConsoleException
    {
        final String methodName = "updateMDisks()";
        DMDefaultLogger.logEntry(this, methodName);
        
        HashtableResult attributesResult = null;
        
        ArrayList uiMDisksList = null;
        
        String[] mdisksKeys = readManagedDiskKeys();
        
        try {
            // With no keys the method returns null rather than an empty list, so callers of
            // getMDisks must handle null.
            if ( mdisksKeys != null && mdisksKeys.length > 0 ) {
                String[] attributesToRequest = null;
                
                attributesToRequest = getDevice().getVolumeAttributesToRequest();
                DMDefaultLogger.logDebug(this, methodName, "Call to DMStorageCatalog.getAttributesFor( mdiskKeys=[" + 
                                                                DMUtilities.convertToString(mdisksKeys) + "], attributes=[" + 
                                                                DMUtilities.convertToString(attributesToRequest) + ")");
                
                // The request asks for UIMDisk's own attribute list, which is what the UIMDisk
                // constructor reads.
                attributesResult = getDevice().getStorageCatalog().getAttributesFor( mdisksKeys, UIMDisk.getAttributesToRequest());

                checkResultByError( attributesResult, false);
                Hashtable mdisksData = attributesResult.getValue();
                DMDefaultLogger.logDebug(this, methodName, "MDisk attributes returned by Coserver=[" + mdisksData + "]");            
                
                uiMDisksList = buildUIMDisks( mdisksData);
            } else {
                DMDefaultLogger.logDebug(this, methodName, "The MDiskGroup with key=[" + getKey() + "] has [0] MDisks.");
            }
        } catch ( MalformedURLException e) {
                DMDefaultLogger.logDebug(this, methodName, e);
                throw new DMConsoleException( "MANAGE_STORAGE_UNITS_UIOBJECT_MALFORMED_URL_ERR", e);
        } catch ( SOAPException e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            throw UIObject.getSpecificExceptionBySOAPException( e);
        } catch ( DMConsoleException e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            throw e;
        } catch ( Exception e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            throw new DMConsoleException( "MANAGE_STORAGE_UNITS_UIOBJECT_GENERIC_EXCEPTION_ERR", e);
        }
        
        DMDefaultLogger.logExit(this, methodName);
        return uiMDisksList;
    } // updateMDisks


    /**
     * Holds UIMDisk objects; null until set and also null when the pool was read with no mdisks.
     */
    private ArrayList m_MDisks = null; // refers DM UIMDisk objects
    
    /**
     * MDiskGroup capacity in bytes
     */
    private Long m_capacity = null;
    
    /**
     * Remaining managed space in bytes; never null once refreshAttributes has returned normally.
     */
    private Long m_totalAvailableSpace = null;

    private String m_name = null;
    
    private static final String ELEMENTNAME_KEY = "ElementName";
    private static final String TOTAL_MANAGED_SPACE_KEY = "TotalManagedSpace";
    
    /**
     * The four keys that refreshAttributes requires, for callers that query pool attributes before
     * building a UIMDiskGroup.
     */
    public static final String[] ATTRIBUTES_TO_REQUEST = { ELEMENTNAME_KEY, "PoolID", "RemainingManagedSpace", TOTAL_MANAGED_SPACE_KEY};

}
