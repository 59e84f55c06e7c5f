/*
 * Builds and caches one lookup table that maps each supported numeric event type id to the
 * no-argument constructor of the event class that handles it. Most ids are formed by shifting a
 * resource class type left by two bits and ORing in a two-bit change code; others are used as
 * whole values. The two static arrays, eventTypeIDs and eventClasses, are read in parallel by
 * index, so entry i of one always goes with entry i of the other. The first create() call loads
 * every class by reflection and caches the result, and later calls return that same factory.
 */
package com.ibm.storage.ess.ni.eventManager.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.HashMap;

@SuppressWarnings({"boxing"})
public class NIEventFactoryBuilder {
   
   // Used only to log the exception that aborts a create() build.
   private static final Logger logger = NILoggerFactory.getLogger(NIEventFactoryBuilder.class);
   
   // change codes; DATA_STATE_CHANGE marks a state change event
   private static final int DATA_STATE_CHANGE = 0x0000;
   // The change codes fit in the low two bits (values 0 to 3), which is why each resource class
   // type is shifted left by 2 before a code is ORed in.
   private static final int CREATE            = 0x0001;
   private static final int DELETE            = 0x0002;
   private static final int UPDATE            = 0x0003;
   
   //
   // An event type id is built as (resource class type << 2) | change code.
   //
   
   // ESS Resource Class Types
   //
   private static final int DDM         = 0x0010;
   // Worked example: ArraySite 0x11 << 2 is 0x44 (68), so its created, deleted and changed ids are
   // 69, 70 and 71.
   private static final int ArraySite   = 0x0011;
   private static final int Array       = 0x0012;
   private static final int Rank        = 0x0013;
   private static final int ExtentPool  = 0x0014;
   private static final int Volume      = 0x0015;
   private static final int VolumeGroup = 0x0016;
   private static final int AddressGroup = 0x0017; 
   private static final int HostPort    = 0x0018;
   private static final int SCSIHostPort    = 0x0019; 
   private static final int SCSIHost        = 0x001A;
   private static final int StoragePlex     = 0x001B;
   private static final int StorageFacility = 0x001C;
   private static final int StorageFacilityImage = 0x001D;
   private static final int Server = 0x001E;
   
   
   //
   // ESS Resource Class Types  large - multi-HW components
   //  
   private static final int LSS = 0x001F;
   // Battery 0x20 << 2 is 128, so its FRU ids are 129, 130 and 131, matching the numbers noted
   // beside its entries in eventClasses.
   private static final int Battery = 0x0020;
   private static final int CRUInfo = 0x0021;
   private static final int DA = 0x0022;
   private static final int FCIC = 0x0023;
   private static final int FiconHost = 0x0024;
   private static final int FrontOpPanel = 0x0025;
   private static final int HA = 0x0026;
   private static final int HAPort = 0x0027;
   private static final int Location = 0x0028;
   private static final int NetworkPort = 0x0029;
   private static final int PSF = 0x002A;
   private static final int ProblemCRU = 0x00002B;
   private static final int Problem = 0x002C;
   private static final int RearOpPanel = 0x002D;
   private static final int SFP = 0x002E;
   private static final int SlotBaffle = 0x002F;
   private static final int SparePool = 0x0030;
   private static final int StorageEnclosure = 0x0031;
   private static final int StorageEnclosureMidplane = 0x0032;
   
   // Next gen resource class types
   private static final int AuxVolume = 0x0034;
   // SCSIHostCluster 0x36 << 2 is 216, giving ids 217 to 219; VolumeLock and TCT are only used
   // with UPDATE, giving 227 and 231.
   private static final int ResourceGroup = 0x0035;
   private static final int SCSIHostCluster = 0x0036;
   private static final int EncryptionGroup = 0x0037;
   private static final int VolumeLock = 0x0038;
   private static final int TCT = 0x0039;
   
   //
   // ESS resource Composite Events/Composite resource class types)
   //
   //  
   private static final int ServerEvent = 0x0088;
   
   // SPCR/Cyclone types are 0x0090 and greater
   
   private static final int PPRCPairCreated      = 0x0090;
   // The constants from here on that appear in eventTypeIDs are used as whole ids, with no shift
   // and no change code; for example, PPRCPairCreated is the id 144 as it stands.
   private static final int PPRCPairChanged      = 0x0091;
   private static final int PPRCPairDeleted      = 0x0092;
   private static final int CSBulkEventHolder    = 0x0093;
   private static final int PPRCPathEstablish    = 0x0094;
   private static final int PPRCPathRemove       = 0x0095;
   private static final int PPRCPathUpdate       = 0x0096;
   private static final int AsyncPPRCHolder      = 0x0097;
   private static final int SessionEventHolder   = 0x0098;
   private static final int FlashcopyCreate      = 0x00A0;
   private static final int FlashcopyDelete      = 0x00A1;
   private static final int FlashcopyCompleted   = 0x00A2;
   private static final int RepositoryFull       = 0x00C0;
   // EncrypKeyManager (208) and KMIP (210) have no entry in the tables below and are exposed only
   // through the two static getters.
   private static final int EncrypKeyManager       = 0x00D0;
   private static final int KMIP = 0x00D2;
   
   //
   //  Event Lost - Overflow
   //
   private static final int EventLost            = 0x0119;
   
   // system events  
   private static final int Server_Event = 0x008A;
   private static final int Adapter_Status_Event = 0x008B;
   private static final int Volume_State_Change = 0x008C;
   
   // FCS Vol serial num changed events
   private static final int VolumSerialCreated = 0xCD;
   // 0xCD (205) and 0xCE (206) both map to the same class, NIVolumeSerialChangedEventImpl, in
   // eventClasses.
   private static final int VolumeSerialDeleted = 0xCE;
   
   // A fully qualified class name is built by prepending one of these two package prefixes to a
   // simple name from eventClasses.
   private static final String EVENT_EXT_PATH = "com.ibm.storage.ess.ni.event.extensions.";
   private static final String EVENT_PATH = "com.ibm.storage.ess.ni.event.";
   // Simple class names, in the same order as eventTypeIDs. Some names repeat, so several ids can
   // share one class; every FRU group, for example, reuses the same three NIFRU classes. Adding an
   // event means inserting a name here and its id at the same index there.
   private static final String[] eventClasses = new String[] 
         {
          // ArraySite
          "NIArraySiteCreatedEventImpl",
          "NIArraySiteDeletedEventImpl",
          "NIArraySiteChangedEventImpl",
          // Array
          "NIArrayCreatedEventImpl",
          "NIArrayDeletedEventImpl",
          "NIArrayChangedEventImpl",
          // Rank
          "NIRankCreatedEventImpl",
          "NIRankDeletedEventImpl",
          "NIRankChangedEventImpl",
          // ExtentPool
          "NIExtentPoolCreatedEventImpl",
          "NIExtentPoolDeletedEventImpl",
          "NIExtentPoolChangedEventImpl",
          // Volume
          "NIVolumeCreatedEventImpl",
          "NIVolumeDeletedEventImpl",
          "NIVolumeChangedEventImpl",
          "NIVolumeDataStateChangeEventImpl",
          // VolumeGroup
          "NIVolumeGroupCreatedEventImpl",
          "NIVolumeGroupDeletedEventImpl",
          "NIVolumeGroupChangedEventImpl",
          // AddressGroup
          "NIAddressGroupCreatedEventImpl",
          "NIAddressGroupDeletedEventImpl",
          "NIAddressGroupChangedEventImpl",
          // SCSIHostPort
          "NISCSIHostPortCreatedEventImpl",
          "NISCSIHostPortDeletedEventImpl",
          "NISCSIHostPortChangedEventImpl",
          // SCSIHost
          "NISCSIHostCreatedEventImpl",
          "NISCSIHostDeletedEventImpl",
          "NISCSIHostChangedEventImpl",
          // plex, facility, image and server changed events
          "NIStoragePlexChangedEventImpl",
          "NIStorageFacilityChangedEventImpl",
          "NIESSChangedEventImpl",
          "NIStorageServerChangedEventImpl",
          
          // LSS events
          
          "NILSSCreatedEventImpl", 
          "NILSSDeletedEventImpl",  
          "NILSSChangedEventImpl", 
          
          // Next gen events
          "NIAuxVolumeCreatedEventImpl", 
          "NIAuxVolumeDeletedEventImpl",  
          "NIAuxVolumeChangedEventImpl", 
          "NIAuxVolumeDataStateChangeEventImpl",
          
          "NIResourceGroupCreatedEventImpl", 
          "NIResourceGroupDeletedEventImpl",  
          "NIResourceGroupChangedEventImpl", 
          
          "NIEncryptionGroupCreatedEventImpl", 
          "NIEncryptionGroupDeletedEventImpl",  
          "NIEncryptionGroupChangedEventImpl",
          
          // Battery
          "NIFRUCreatedEventImpl",    // 129
          "NIFRUDeletedEventImpl",    // 130
          "NIFRUChangedEventImpl",    // 131
          // DA
          "NIFRUCreatedEventImpl",    // 137
          "NIFRUDeletedEventImpl",    // 138
          "NIFRUChangedEventImpl",    // 139
          // DDM
          "NIFRUCreatedEventImpl",    // 65
          "NIFRUDeletedEventImpl",    // 66
          "NIFRUChangedEventImpl",    // 67
          // FrontOpPanel
          "NIFRUCreatedEventImpl",    // 149
          "NIFRUDeletedEventImpl",    // 150
          "NIFRUChangedEventImpl",    // 151
          // RearOpPanel
          "NIFRUCreatedEventImpl",    // 181
          "NIFRUDeletedEventImpl",    // 182
          "NIFRUChangedEventImpl",    // 183
          // HA
          "NIFRUCreatedEventImpl",    // 153
          "NIFRUDeletedEventImpl",    // 154
          "NIFRUChangedEventImpl",    // 155
          // PSF
          "NIFRUCreatedEventImpl",    // 169
          "NIFRUDeletedEventImpl",    // 170
          "NIFRUChangedEventImpl",    // 171
          // SLOT baffle
          "NIFRUCreatedEventImpl",    // 189
          "NIFRUDeletedEventImpl",    // 190
          "NIFRUChangedEventImpl",    // 191
            
          // SPCR/Cyclone server status event
          "NIStorageServerStatusEventImpl",    
          
          // PPRC Pair events
          "NIPPRCPairCreatedEventImpl",      // 144
          "NIPPRCPairChangedEventImpl",      // 145
          "NIPPRCPairDeletedEventImpl",      // 146
                     
          // Copy Services (CS) Bulk Event holder for FC type copy services (PC, XRC, RCMF)
          "NICopyServicesBulkEventHolder",   // 147: holder for FC type CS bulk events contains the heterogenous set of events 
          
          // PPRC Path events
          "NIPPRCPathCreatedEventImpl",      // 148
          "NIPPRCPathDeletedEventImpl",      // 149
          "NIPPRCPathChangedEventImpl",      // 150
          
          // Bulk Holders for CS non-FC type events (Async Copy Services PPRC etc)
          "NIAsyncPPRCEventHolder",          // 151: Async copy services bulk event holder
          "NISessionEventHolder",            // 152: session events
              
          // FlashCopy pair events
          "NIFlashCopyCreatedEventImpl",     // 160
          "NIFlashCopyDeletedEventImpl",     // 161
          "NIFlashCopyCompletedEventImpl",   // 162
          
          // Flashcopy Repository Full event
          "NIRepositoryFullEventImpl",       // 192
          
          // SCSI Host Cluster events
          "NISCSIHostClusterCreatedEventImpl", // 217
          "NISCSIHostClusterDeletedEventImpl", // 218
          "NISCSIHostClusterChangedEventImpl", // 219
          
          // Vol serial changed events
          "NIVolumeSerialChangedEventImpl", // 205
          "NIVolumeSerialChangedEventImpl", // 206
          
          // Event Lost 
          "NIEventLostEventImpl", // 281
          
          // Class for volume lock change event
          "NIBackupVolumeLockChangedEventImpl", // 227
          
          "NITCTChangedEventImpl" // 231
          
         };
   
   // Example pairing: Volume 0x15 << 2 is 84, so Volume ids are 85, 86 and 87, and
   // DATA_STATE_CHANGE leaves plain 84, which lines up with NIVolumeDataStateChangeEventImpl at
   // the same index.
   private static final int[] eventTypeIDs = new int[] 
         {
          // ArraySite
          ((ArraySite << 2) | CREATE),
          ((ArraySite << 2) | DELETE),
          ((ArraySite << 2) | UPDATE),
        
          // Array
          ((Array << 2) | CREATE),
          ((Array << 2) | DELETE),
          ((Array << 2) | UPDATE),
        
          // Rank
          ((Rank << 2) | CREATE),
          ((Rank << 2) | DELETE),
          ((Rank << 2) | UPDATE),
        
          // ExtentPool
          ((ExtentPool << 2) | CREATE),
          ((ExtentPool << 2) | DELETE),
          ((ExtentPool << 2) | UPDATE),
        
          // Volume
          ((Volume << 2) | CREATE),
          ((Volume << 2) | DELETE),
          ((Volume << 2) | UPDATE),
          ((Volume << 2) | DATA_STATE_CHANGE),
        
          // VolumeGroup
          ((VolumeGroup << 2) | CREATE),
          ((VolumeGroup << 2) | DELETE),
          ((VolumeGroup << 2) | UPDATE),
        
          // AddressGroup
          ((AddressGroup << 2) | CREATE),
          ((AddressGroup << 2) | DELETE),
          ((AddressGroup << 2) | UPDATE), 
        
          // SCSIHostPort
          ((SCSIHostPort << 2) | CREATE),
          ((SCSIHostPort << 2) | DELETE),
          ((SCSIHostPort << 2) | UPDATE),
        
          // SCSIHost
          ((SCSIHost << 2) | CREATE),
          ((SCSIHost << 2) | DELETE),
          ((SCSIHost << 2) | UPDATE),
        
          // StoragePlex
          ((StoragePlex << 2) | UPDATE),
          
          // StorageFacility
          ((StorageFacility << 2) | UPDATE),
          
          // StorageFacilityImage
          ((StorageFacilityImage << 2) | UPDATE),
          
          // Server
          ((Server << 2) | UPDATE),
          
   // LSS 
   ((LSS << 2) | CREATE),
   ((LSS << 2) | DELETE), 
   ((LSS << 2) | UPDATE), 

   // Next gen resource class types
   ((AuxVolume << 2) | CREATE),
   ((AuxVolume << 2) | DELETE),
   ((AuxVolume << 2) | UPDATE),
   ((AuxVolume << 2) | DATA_STATE_CHANGE),

   ((ResourceGroup << 2) | CREATE),
   ((ResourceGroup << 2) | DELETE),
   ((ResourceGroup << 2) | UPDATE),

   ((EncryptionGroup << 2) | CREATE),
   ((EncryptionGroup << 2) | DELETE),
   ((EncryptionGroup << 2) | UPDATE),
   
   // FRU events
   ((Battery << 2) | CREATE),
   ((Battery << 2) | DELETE),
   ((Battery << 2) | UPDATE),

   ((DA << 2) | CREATE),
   ((DA << 2) | DELETE),
   ((DA << 2) | UPDATE),

   ((DDM << 2) | CREATE),
   ((DDM << 2) | DELETE),
   ((DDM << 2) | UPDATE),

   ((FrontOpPanel << 2) | CREATE),
   ((FrontOpPanel << 2) | DELETE),
   ((FrontOpPanel << 2) | UPDATE),

   ((RearOpPanel << 2) | CREATE),
   ((RearOpPanel << 2) | DELETE),
   ((RearOpPanel << 2) | UPDATE),

   ((HA << 2) | CREATE),
   ((HA << 2) | DELETE),
   ((HA << 2) | UPDATE),

   ((PSF << 2) | CREATE),
   ((PSF << 2) | DELETE),
   ((PSF << 2) | UPDATE),

   ((SlotBaffle << 2) | CREATE),
   ((SlotBaffle << 2) | DELETE),
   ((SlotBaffle << 2) | UPDATE),

   ServerEvent,
   
   // SPCR /Cyclone events
   PPRCPairCreated,
   PPRCPairChanged,
   PPRCPairDeleted,
   CSBulkEventHolder,
   PPRCPathEstablish,
   PPRCPathRemove,
   PPRCPathUpdate,
   AsyncPPRCHolder,
   SessionEventHolder,
   FlashcopyCreate,
   FlashcopyDelete,
   FlashcopyCompleted,
   RepositoryFull,
   ((SCSIHostCluster << 2) | CREATE),
   ((SCSIHostCluster << 2) | DELETE),
   ((SCSIHostCluster << 2) | UPDATE),
   VolumSerialCreated,
   VolumeSerialDeleted,
   EventLost,
   ((VolumeLock << 2) | UPDATE),
   ((TCT << 2) | UPDATE)
   
         };

   // The factory is built on the first call to create() and cached here.
   //
   private static NIEventFactory eventFactory = null;

   // Checks that the two tables have equal length. This is the pairing that create() and
   // toString() rely on when they read both arrays with one index.
   public NIEventFactoryBuilder() throws IllegalArgumentException 
   {
      if ( eventClasses.length != eventTypeIDs.length ) {
         // Thrown with no message, so a length mismatch shows up only as the bare exception type.
         throw new IllegalArgumentException();
      }
   }

   //
   // create() - This creates the factory class to hold a map
   // of all valid ESS custom events and returns a reference to
   // it.
   //

   public static synchronized NIEventFactory create()
   {
      // Because the method is static synchronized, concurrent first callers take turns, so only
      // one of them builds the map and the others get the cached instance.
      if ( eventFactory != null ) {
         return eventFactory;
      }
      
      // Keys are decimal id strings, not ints; for example, id 69 is stored under "69", and
      // lookups need the same string form.
      HashMap map = new HashMap();
      // One try covers the whole loop, so a class that fails to load or has no public no-arg
      // constructor aborts the build for every id, not just that entry.
      try {
      for (int i = 0; i < eventTypeIDs.length; i++) {
         // Integer.toString gives plain decimal, so EventLost (0x119) becomes "281".
         String eventString = Integer.toString(eventTypeIDs[i]);
         // The id string is passed to NIEventType.add before an NIEventType is built from it for
         // this element; this order is kept for every id.
         NIEventType.add(eventString);
         NIEventFactoryElement elem = new NIEventFactoryElement();
         elem.setEventType(new NIEventType(eventString));
        Class c;
        // the event lost class lives in the base event package
        if (eventTypeIDs[i] != EventLost) {
           // Class.forName loads and initializes the class, and throws ClassNotFoundException if
           // the built name does not exist, which ends the build through the catch below.
           c = Class.forName(EVENT_EXT_PATH + eventClasses[i]);
        } else {
           c = Class.forName(EVENT_PATH + eventClasses[i]);
        }
         // An empty parameter array makes getConstructor look up the public no-argument
         // constructor; if there is none, it throws NoSuchMethodException.
         Class[] classArgs = new Class[0];  
         // Only the Constructor object is stored; no event instance is created while the factory
         // is built.
         elem.setConstructor( c.getConstructor(classArgs) );
         // HashMap.put replaces any earlier value under the same key, so if two indexes produce
         // the same id, the element from the later index is the one kept.
         map.put(eventString, elem);
      }
      }catch (Exception e) {
         logger.throwable(e);
         // On failure the partly filled map is dropped and eventFactory stays null, so the caller
         // gets null and the next create() call retries the full build from the start.
         return null;
      }

      // Both the assignment and setFactoryMap run under the class lock, and the field is only read
      // inside create(), so no caller can obtain the factory before its map is set.
      eventFactory = new NIEventFactory();
      eventFactory.setFactoryMap(map);

      return eventFactory;
   }
   
   // Returns the raw constant (0xD0, or 208), not a shifted id with a change code.
   public static int getEncrypKeyManagerEventType(){
      return EncrypKeyManager;
    }
   
   public static int getKMIPEventType(){
      return KMIP;
    }

   // Output is one line per index in the form id / class name, for example "   69 /
   // NIArraySiteCreatedEventImpl". It is driven by eventClasses.length, so it relies on the equal
   // lengths the constructor checks.
   public String toString()  {
      StringBuffer buffer = new StringBuffer("NIEventFactoryBuilder\n");
      buffer.append("NI Event Types/Classes:  \n");
      for (int i = 0; i < eventClasses.length; i++) {
         buffer.append("   " + eventTypeIDs[i] + " / " + eventClasses[i] + "\n");
      }
      return buffer.toString();
   }
}
