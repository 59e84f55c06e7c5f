package com.ibm.storage.ess.ni.eventManager.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.HashMap;

/**
 * The Builder assists in the construction of an NIEventFactory by providing read-only
 * access to lists of all valid class types and IDs.
 *
 * @see NIEventFactory
 *
 */
public class NIEventFactoryBuilder
{
	private static final Logger logger = NILoggerFactory.getLogger(NIEventFactoryBuilder.class);
	
    /**
     * Action codes fill the low two bits of an event type ID, so each must stay below 4 or it runs
     * into the object code.
     */
    private static final int DATA_STATE_CHANGE = 0;
    private static final int CREATE = 1;
    private static final int DELETE = 2;
    private static final int UPDATE = 3;

    /**
     * Object codes are shifted left two bits and ORed with an action, e.g. ArraySite 17 << 2 = 68,
     * and created is 68 | 1 = 69.
     */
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

    // Server Event Table
    private static final int ServerEvent = 136;

    // Copy Services (PPRC/FlashCopy)
    private static final int PPRCPairCreated = 144;
    /**
     * Copy services, repository and event-lost IDs are used as given, not built from object and
     * action; some equal object-based IDs, e.g. 149 to 151 are also FrontOpPanel (37 << 2 = 148)
     * plus 1 to 3.
     */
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

    // Repository
    private static final int RepositoryFull = 192;


    // Key-Manager Encryption
    private static final int EncrypKeyManager = 208;
    // Event Export
    private static final int EventLost = 281;

    // Server, adapter status and volume state change events (0x8A, 0x8B, 0x8C)
    private static final int Server_Event = 0x8A; //138
    private static final int Adapter_Status_Event = 0x8b; //139
    private static final int Volume_State_Change = 0x8c; // 140

    /**
     * Both prefixes end in a dot because a simple class name from eventClasses is appended
     * directly.
     */
    private static final String EVENT_EXT_PATH = "com.ibm.storage.ess.ni.event.extensions.";
    private static final String EVENT_PATH = "com.ibm.storage.ess.ni.event.";
	
    //The following object variable holds all valid classes for event types added to the factory.
    //Because Java cannot reference the virtual address to the constructor, classes and type
    //IDs must be stored as strings.  Once interrogated by the builder, the static arrays are
	//converted into a map table containing NIEventFactoryElement objects for each class
    private static final String eventClasses[] = {
    	//Data State
    	"NIArraySiteCreatedEventImpl", "NIArraySiteDeletedEventImpl", "NIArraySiteChangedEventImpl",
    	"NIArrayCreatedEventImpl", "NIArrayDeletedEventImpl", "NIArrayChangedEventImpl",
    	"NIRankCreatedEventImpl", "NIRankDeletedEventImpl", "NIRankChangedEventImpl",
    	"NIExtentPoolCreatedEventImpl", "NIExtentPoolDeletedEventImpl", "NIExtentPoolChangedEventImpl",
    	"NIVolumeCreatedEventImpl", "NIVolumeDeletedEventImpl", "NIVolumeChangedEventImpl", "NIVolumeDataStateChangeEventImpl",
    	"NIVolumeGroupCreatedEventImpl", "NIVolumeGroupDeletedEventImpl", "NIVolumeGroupChangedEventImpl",
    	"NIAddressGroupCreatedEventImpl", "NIAddressGroupDeletedEventImpl", "NIAddressGroupChangedEventImpl",
    	"NISCSIHostPortCreatedEventImpl", "NISCSIHostPortDeletedEventImpl", "NISCSIHostPortChangedEventImpl",
    	"NISCSIHostCreatedEventImpl", "NISCSIHostDeletedEventImpl", "NISCSIHostChangedEventImpl",
    	"NIStoragePlexChangedEventImpl",
    	"NIStorageFacilityChangedEventImpl", "NIESSChangedEventImpl", "NIStorageServerChangedEventImpl",
    	"NILSSCreatedEventImpl", "NILSSDeletedEventImpl", "NILSSChangedEventImpl",
    	"NIAuxVolumeCreatedEventImpl", "NIAuxVolumeDeletedEventImpl", "NIAuxVolumeChangedEventImpl", "NIAuxVolumeDataStateChangeEventImpl",
    	"NIResourceGroupCreatedEventImpl", "NIResourceGroupDeletedEventImpl", "NIResourceGroupChangedEventImpl",
    	"NIEncryptionGroupCreatedEventImpl", "NIEncryptionGroupDeletedEventImpl", "NIEncryptionGroupChangedEventImpl",
    	//FRU 
    	//Battery
		"NIFRUCreatedEventImpl", "NIFRUDeletedEventImpl", "NIFRUChangedEventImpl",
		//DA
		"NIFRUCreatedEventImpl", "NIFRUDeletedEventImpl", "NIFRUChangedEventImpl",
		//DDM
		"NIFRUCreatedEventImpl", "NIFRUDeletedEventImpl", "NIFRUChangedEventImpl",
		//FrontOpPanel
		"NIFRUCreatedEventImpl", "NIFRUDeletedEventImpl", "NIFRUChangedEventImpl",
		//RearOpPanel
		"NIFRUCreatedEventImpl", "NIFRUDeletedEventImpl", "NIFRUChangedEventImpl",

		//HA
		"NIFRUCreatedEventImpl", "NIFRUDeletedEventImpl", "NIFRUChangedEventImpl",
		//PSF
		"NIFRUCreatedEventImpl", "NIFRUDeletedEventImpl", "NIFRUChangedEventImpl",
		//SlotBaffle
		"NIFRUCreatedEventImpl", "NIFRUDeletedEventImpl", "NIFRUChangedEventImpl",
		// Server Event Table
		"NIStorageServerStatusEventImpl",
		// COPY SERVICES
		// PPRC PAIR
	  	"NIPPRCPairCreatedEventImpl", "NIPPRCPairChangedEventImpl", "NIPPRCPairDeletedEventImpl", "NICopyServicesBulkEventHolder",
	   	// PPRC PATH
	  	"NIPPRCPathCreatedEventImpl", "NIPPRCPathDeletedEventImpl", "NIPPRCPathChangedEventImpl",             

	  	// PPRC-Async
	  	"NIAsyncPPRCEventHolder",
        "NISessionEventHolder",
	  	// FLASH COPY
	  	"NIFlashCopyCreatedEventImpl", "NIFlashCopyDeletedEventImpl", "NIFlashCopyCompletedEventImpl",             

	  	// REPOSITORY
	  	"NIRepositoryFullEventImpl",    
	  	
	   // Event lost...
		"NIEventLostEventImpl" 	   
    };
    
    //this is mapped to eventClasses (one-for-one); each ID is (object << 2) | action.
	private static final int eventTypeIDs[] = {
	 	//Data State
		//ArraySite
		69, 70, 71,
		//Array
		73, 74, 75,
		//Rank
		77, 78, 79,
		//ExtentPool
		81, 82, 83,
		//Volume
		85, 86, 87, 84,
		//VolumeGroup
		89, 90, 91,
		//AddressGroup
		93, 94, 95,
		//SCSIHostPort
		101, 102, 103,
		//SCSIHost
		105, 106, 107,
		//StoragePlex, StorageFacility, StorageFacilityImage, Server
		111, 115, 119, 123,
		//LSS
		125, 126, 127,
		//AuxVolume
		209, 210, 211, 208,
		//ResourceGroup
		213, 214, 215,
		//EncryptionGroup
		221, 222, 223,

		//FRU 
		//Battery
		129, 130, 131,
		//DA
		137, 138, 139,
		//DDM
		65, 66, 67,
		//FrontOpPanel
		149, 150, 151,
		//RearOpPanel
		181, 182, 183,
		//HA
		153, 154, 155,
		//PSF
		169, 170, 171,
		//SlotBaffle
		189, 190, 191,
		//Server Event Table for storage server
		ServerEvent,
		// COPY SERVICES	    
  		// PPRC PAIR	    
  		PPRCPairCreated, PPRCPairChanged, PPRCPairDeleted, CSBulkEventHolder,	    
  		// PPRC PATH	    
  		PPRCPathEstablish, PPRCPathRemove, PPRCPathUpdate,	    

        // PPRC-Async
        AsyncPPRCHolder,
        SessionEventHolder,
  		// FLASH COPY
  		FlashcopyCreate, FlashcopyDelete, FlashcopyCompleted,  
  		             
  		// REPOSITORY
  		RepositoryFull,
  		
	   	// LOST EVENT EXPORT
	   	EventLost
	 };

	//object to hold the factory for creating events
	private static NIEventFactory eventFactory = null;

	/**
	 * Constructor makes sure both static arrays are equally in length.
	 * @throws IllegalArgumentException
	 */
	public NIEventFactoryBuilder()
		throws IllegalArgumentException
	{
		// create() is static and never runs this check; a longer ID array makes create() fail on
		// an index exception and return null, while extra class names are ignored.
		if (eventClasses.length != eventTypeIDs.length)
			throw new IllegalArgumentException();
	}

	/**
	 * Creates the event factory if it is not already created.  This method is safe to
	 * call multiple times; it will always return the same object instance.
	 * @return An event factory that is fully constructed, or null if loading failed.
	 */
	public synchronized static NIEventFactory create()
	{
		//if the event factory has already been created, just return it
		if (eventFactory != null)
			return eventFactory;

		//rebuild the map from scratch
		HashMap map = new HashMap();
		// A failed build leaves eventFactory null, so the next call tries again; IDs already
		// passed to NIEventType.add stay registered and are added a second time.
		try
		{
			for (int i=0; i<eventTypeIDs.length; i++)
			{
				// Map keys are decimal strings, e.g. 69 becomes "69", matching what
				// NIEventType.getEventTypeID returns.
				String eventString = Integer.toString(eventTypeIDs[i]);
				// Must come before the NIEventType constructor, which throws for any ID not yet
				// registered.
				NIEventType.add(eventString);

				NIEventFactoryElement elem = new NIEventFactoryElement();
				elem.setEventType(new NIEventType(eventString));
				Class c = null;
				//the event lost class lives in the base event package, all others in the extensions package
				if(eventTypeIDs[i] != EventLost) {
					// One missing class aborts the whole factory, not just that entry.
					c = Class.forName(EVENT_EXT_PATH + eventClasses[i]);
				}
				else {
					c = Class.forName(EVENT_PATH + eventClasses[i]);
				}
				// Every event class needs a public no-argument constructor; getConstructor throws
				// NoSuchMethodException otherwise.
				Class classArgs[] = new Class[0];
				elem.setConstructor(c.getConstructor(classArgs));
				// A later entry with the same ID replaces the earlier one, so for 149, 150 and 151
				// the PPRC path and async holder classes are built, not the FrontOpPanel FRU
				// classes.
				map.put(eventString, elem);
			}
		}
		catch (Exception e)
		{
			//if any exceptions occur, we do not continue loading the factory
			logger.throwable(e);
			return null;
		}

		//finish off the work and return
		eventFactory = new NIEventFactory();
		// The factory is stored only after the whole map is built, so callers never get a partial
		// table.
		eventFactory.setFactoryMap(map);
		return eventFactory;
	}
	
	/**
	 * 208 is also the AuxVolume data-state-change ID (52 << 2 | 0).
	 */
	public static int getEncrypKeyManagerEventType()
	{
		return EncrypKeyManager;
	}

	/**
	 * Debugging information.
	 * @return A string containing valid class definitions and ID values.
	 */
	@Override
	public String toString()
	{
		StringBuffer buffer = new StringBuffer("NIEventFactoryBuilder\n");
		buffer.append("NI Event Types/Classes:  \n");
		// Loops over eventClasses' length and indexes eventTypeIDs with it, so both arrays must be
		// equally long.
		for (int i=0; i<eventClasses.length; i++)
			buffer.append("   " + eventTypeIDs[i] + " / " + eventClasses[i] + "\n");
		return buffer.toString();
	}
}
