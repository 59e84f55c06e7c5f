/*
 * Builds and caches one NIEventFactory that maps event type ID strings to the no-arg constructors
 * of event implementation classes. Two parallel arrays pair each type ID with a class simple name
 * at the same index. create() walks them, registers each ID with NIEventType, loads the class by
 * reflection and stores its constructor in an NIEventFactoryElement keyed by the ID string. A
 * successful result is kept in a static field and handed back on later calls, while a failure
 * returns null and caches nothing, so the next call tries again. Separate getters expose the
 * encryption key manager and KMIP type IDs.
 */
package com.ibm.storage.ess.ni.eventManager.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.HashMap;

public class NIEventFactoryBuilder {

    private static final Logger logger =
        NILoggerFactory.getLogger(NIEventFactoryBuilder.class);
    
    // Event Detail Types
    private static final int DATA_STATE_CHANGE = 0;
    private static final int CREATE = 1;
    private static final int DELETE = 2;
    private static final int UPDATE = 3;
    
    // Event Subjects
    private static final int DDM = 16;
    private static final int ArraySite = 17;
    private static final int Array = 18;
    private static final int Rank = 19;
    private static final int ExtentPool = 20;
    private static final int Volume = 21;
    private static final int VolumeGroup = 22;
    private static final int AddressGroup = 23;
    private static final int HostPort = 24;
    private static final int SCSIHostPort = 25;
    private static final int SCSIHost = 26;
    private static final int StoragePlex = 27;
    private static final int StorageFacility = 28;
    private static final int StorageFacilityImage = 29;
    private static final int Server = 30;
    private static final int LSS = 31;
    private static final int Battery = 32;
    private static final int CRUInfo = 33;
    private static final int DA = 34;
    private static final int FCIC = 35;
    private static final int FiconHost = 36;
    private static final int FrontOpPanel = 37;
    private static final int HA = 38;
    private static final int HAPort = 39;
    private static final int Location = 40;
    private static final int NetworkPort = 41;
    private static final int PSF = 42;
    private static final int ProblemCRU = 43;
    private static final int Problem = 44;
    private static final int RearOpPanel = 45;
    private static final int SFP = 46;
    private static final int SlotBaffle = 47;
    private static final int SparePool = 48;
    private static final int StorageEnclosure = 49;
    private static final int StorageEnclosureMidplane = 50;
    private static final int AuxVolume = 52; 
    private static final int ResourceGroup = 53;
    private static final int SCSIHostCluster = 54; 
    private static final int EncryptionGroup = 55;
    private static final int VolumeLock = 56;
    private static final int ServerEvent = 136;
    
    private static final int PPRCPairCreated = 144;
    private static final int PPRCPairChanged = 145;
    private static final int PPRCPairDeleted = 146;
    private static final int CSBulkEventHolder = 147;
    private static final int PPRCPathEstablish = 148;
    private static final int PPRCPathRemove = 149;
    private static final int PPRCPathUpdate = 150;
    private static final int AsyncPPRCHolder = 151;
    private static final int SessionEventHolder = 152;
    
    private static final int FlashcopyCreate = 160;
    private static final int FlashcopyDelete = 161;
    private static final int FlashcopyCompleted = 162;
    
    private static final int RepositoryFull = 192;
    
    /**
     * These two IDs are read only through getEncrypKeyManagerEventType and getKMIPEventType, so
     * callers can pick out these events before any factory lookup.
     */
    private static final int EncrypKeyManager = 208;
    private static final int KMIP = 210;

    /**
     * The one ID that create() checks by name: its class is loaded from EVENT_PATH rather than
     * EVENT_EXT_PATH.
     */
    private static final int EventLost = 281;
    
    private static final int Server_Event = 138;
    private static final int Adapter_Status_Event = 139;
    
    private static final int Volume_State_Change = 140;

    private static final int VolumSerialCreated = 205;
    private static final int VolumeSerialDeleted = 206;
    
    /**
     * Package prefixes joined to a simple name from eventClasses to form the fully qualified name
     * passed to Class.forName.
     */
    private static final String EVENT_EXT_PATH = "com.ibm.storage.ess.ni.event.extensions.";
    private static final String EVENT_PATH = "com.ibm.storage.ess.ni.event.";
    
    /**
     * Entry i pairs with eventTypeIDs[i], so both arrays must be edited together and kept in the
     * same order. One class can serve several IDs; for example, the NIFRU triple is listed once
     * for each of the eight FRU ID triples (129-131, 137-139, and so on).
     */
    private static final String eventClasses[] = {
        "NIArraySiteCreatedEventImpl",
        "NIArraySiteDeletedEventImpl",
        "NIArraySiteChangedEventImpl",
        "NIArrayCreatedEventImpl",
        "NIArrayDeletedEventImpl",
        "NIArrayChangedEventImpl",
        "NIRankCreatedEventImpl",
        "NIRankDeletedEventImpl",
        "NIRankChangedEventImpl",
        "NIExtentPoolCreatedEventImpl",
        "NIExtentPoolDeletedEventImpl",
        "NIExtentPoolChangedEventImpl",
        "NIVolumeCreatedEventImpl",
        "NIVolumeDeletedEventImpl",
        "NIVolumeChangedEventImpl",
        "NIVolumeDataStateChangeEventImpl",
        "NIVolumeGroupCreatedEventImpl",
        "NIVolumeGroupDeletedEventImpl",
        "NIVolumeGroupChangedEventImpl",
        
        "NIAddressGroupCreatedEventImpl",
        "NIAddressGroupDeletedEventImpl",
        "NIAddressGroupChangedEventImpl",
        "NISCSIHostPortCreatedEventImpl",
        "NISCSIHostPortDeletedEventImpl",
        "NISCSIHostPortChangedEventImpl",
        "NISCSIHostCreatedEventImpl",
        "NISCSIHostDeletedEventImpl",
        "NISCSIHostChangedEventImpl",
        
        // StoragePlex
        "NIStoragePlexChangedEventImpl",
        
        // Facility
        "NIStorageFacilityChangedEventImpl",
        
        // ESS
        "NIESSChangedEventImpl",
        "NIStorageServerChangedEventImpl",
        "NILSSCreatedEventImpl",
        "NILSSDeletedEventImpl",
        "NILSSChangedEventImpl",
        "NIAuxVolumeCreatedEventImpl",
        "NIAuxVolumeDeletedEventImpl",
        "NIAuxVolumeChangedEventImpl",
        "NIAuxVolumeDataStateChangeEventImpl",
        
        // Resource Group
        "NIResourceGroupCreatedEventImpl",
        "NIResourceGroupDeletedEventImpl",
        "NIResourceGroupChangedEventImpl",
        
        // Encryption Group
        "NIEncryptionGroupCreatedEventImpl",
        "NIEncryptionGroupDeletedEventImpl",
        "NIEncryptionGroupChangedEventImpl",

        // FRU events
        "NIFRUCreatedEventImpl",
        "NIFRUDeletedEventImpl",
        "NIFRUChangedEventImpl",
        
        "NIFRUCreatedEventImpl",
        "NIFRUDeletedEventImpl",
        "NIFRUChangedEventImpl",
        
        "NIFRUCreatedEventImpl",
        "NIFRUDeletedEventImpl",
        "NIFRUChangedEventImpl",
        
        "NIFRUCreatedEventImpl",
        "NIFRUDeletedEventImpl",
        "NIFRUChangedEventImpl",
        
        "NIFRUCreatedEventImpl",
        "NIFRUDeletedEventImpl",
        "NIFRUChangedEventImpl",
        
        "NIFRUCreatedEventImpl",
        "NIFRUDeletedEventImpl",
        "NIFRUChangedEventImpl",
        
        "NIFRUCreatedEventImpl",
        "NIFRUDeletedEventImpl",
        "NIFRUChangedEventImpl",
        
        "NIFRUCreatedEventImpl",
        "NIFRUDeletedEventImpl",
        "NIFRUChangedEventImpl",
        
        // Server Event
        "NIStorageServerStatusEventImpl", 
        
        // PPRC Pair
        "NIPPRCPairCreatedEventImpl",
        "NIPPRCPairChangedEventImpl",
        "NIPPRCPairDeletedEventImpl",
        "NICopyServicesBulkEventHolder",
        "NIPPRCPathCreatedEventImpl",
        "NIPPRCPathDeletedEventImpl",
        "NIPPRCPathChangedEventImpl",
        "NIAsyncPPRCEventHolder",
        "NISessionEventHolder",
        
        // Flashcopy
        "NIFlashCopyCreatedEventImpl",
        "NIFlashCopyDeletedEventImpl",
        "NIFlashCopyCompletedEventImpl",
        
        // Repository
        "NIRepositoryFullEventImpl",
        
        // SCSI Host Cluster
        "NISCSIHostClusterCreatedEventImpl",
        "NISCSIHostClusterDeletedEventImpl",
        "NISCSIHostClusterChangedEventImpl",
        
        // Volume Serial
        "NIVolumeSerialChangedEventImpl",
        "NIVolumeSerialChangedEventImpl",
       
        // EventLost
        "NIEventLostEventImpl",
        
        //Backup Volume Lock
        "NIBackupVolumeLockChangedEventImpl"
    };
    
    // event type IDs, one per entry of eventClasses
    private static final int eventTypeIDs[] = {
        69, 70, 71, 73, 74, 75, 77, 78, 79, 81, 82, 83, 85, 86, 87, 84, 89, 90, 91,
        
        93, 94, 95, 101, 102, 103, 105, 106, 107,
        
        // StoragePlex
        111,
        
        // Facility
        115,
        
        // ESS
        119, 123, 125, 126, 127, 209, 210, 211, 208,
        
        // Resource Group
        213, 214, 215,
        
        // Encryption Group
        221, 222, 223,
        
        // FRU events
        129, 130, 131,
        137, 138, 139,
        65, 66, 67,
        149, 150, 151,
        181, 182, 183,
        153, 154, 155,
        169, 170, 171,
        189, 190, 191,
        
        // Server Event
        136,
        
        // PPRC Pair
        144, 145, 146, 147, 148, 149, 150, 151, 152,

        // Flashcopy
        160, 161, 162,
        
        // Repository
        192,
        
        // SCSI Host Cluster
        217, 218, 219,

        // Volume Serial
        205, 206,
        
        // EventLost
        281,
        
        //Backup Volume Lock
        227
    };

    /**
     * Null until a create() call succeeds, then returned by every later call.
     */
    private static NIEventFactory eventFactory = null;
    
    /**
     * This length check runs only when an instance is constructed; the static create() does not
     * run it. If eventClasses were shorter, create() would index past its end, the catch would log
     * the error, and null would be returned.
     */
    public NIEventFactoryBuilder() 
    	throws IllegalArgumentException
    {   
        if (eventClasses.length != eventTypeIDs.length)
            throw new IllegalArgumentException();
    }
    
    /**
     * Synchronized so that concurrent first callers build and publish only one factory and all see
     * the cached field.
     */
    public static synchronized NIEventFactory create()
    {
    	if (eventFactory != null)
    	{
    		return eventFactory;
    	}
    	
        Class c;
        Class[] classArgs;
        
        // Keyed by the decimal string of each ID (69 becomes "69"), the same string used to build
        // the NIEventType.
        HashMap map = new HashMap();
        
        try
        {
            for(int i = 0; i < eventTypeIDs.length; i++) 
            {
                // Built once per entry and used for the NIEventType registration, the element's
                // type and the map key.
                String eventString = Integer.toString(eventTypeIDs[i]);
                
                // Register event type so it's valid
                NIEventType.add(eventString);
                
                // Store the constructor in the map
                NIEventFactoryElement elem = new NIEventFactoryElement();
                elem.setEventType(new NIEventType(eventString));
                
                // For EventLost (281) the class comes from the base event package; every other
                // class comes from the extensions package.
                if (eventTypeIDs[i] != EventLost) {
                    // For example, index 0 loads
                    // com.ibm.storage.ess.ni.event.extensions.NIArraySiteCreatedEventImpl.
                    c = Class.forName(EVENT_EXT_PATH + eventClasses[i]);
                } else {
                    c = Class.forName(EVENT_PATH + eventClasses[i]);
                }
                // An empty parameter array selects the public no-arg constructor; if a class lacks
                // one, getConstructor throws NoSuchMethodException and the catch returns null.
                classArgs = new Class[0];
                elem.setConstructor(c.getConstructor(classArgs));
                
                // When an ID repeats, as 149, 150 and 151 do in both the FRU and PPRC blocks, the
                // later put replaces the earlier element. So "149" resolves to
                // NIPPRCPathDeletedEventImpl, not the FRU class.
                map.put(eventString, elem);
            }
        }
        catch(Exception e)
        {
            // Any one failure, such as a missing class or constructor, abandons the whole map;
            // eventFactory stays null, so the next create() call rebuilds from the start.
            logger.throwable(e);
            return null;
        }
        
        // The factory is assigned only after every entry has loaded, so a cached factory always
        // holds the complete map.
        eventFactory = new NIEventFactory();
        eventFactory.setFactoryMap(map);
        return eventFactory;
    }

    /**
     * Returns 208; a caller can compare this with an incoming type ID and handle key manager
     * events apart from the factory.
     */
    public static int getEncrypKeyManagerEventType()
    {
        return EncrypKeyManager;
    }    

    /**
     * Returns 210, used the same way as the key manager type to single out KMIP events.
     */
    public static int getKMIPEventType()
    {
        return KMIP;
    }    

    @Override
    public String toString()
    {
        StringBuffer buffer = new StringBuffer("NIEventFactoryBuilder\n");
        buffer.append("NI Event Types/Classes:  \n");
        // Walks the arrays by the eventClasses length and prints each pair by index, for example "
        // 69 / NIArraySiteCreatedEventImpl".
        for(int i = 0; i < eventClasses.length; i++) {
            buffer.append("   " + eventTypeIDs[i] + " / " + eventClasses[i] + "\n");
        }
        return buffer.toString();
    }
}
