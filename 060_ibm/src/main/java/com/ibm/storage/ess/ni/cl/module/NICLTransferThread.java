package com.ibm.storage.ess.ni.cl.module;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIDDMPack;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.application.results.NIPortProfilesResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.cl.api.NICLTransfer;
import com.ibm.storage.ess.ni.cl.module.util.NICLGeneralUtils;
import com.ibm.storage.ess.ni.cl.module.util.NICLResourceComparator;
import com.ibm.storage.ess.ni.constants.NIHostConstants;
import com.ibm.storage.ess.ni.event.extensions.NICLEventImpl;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NICLException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.olc.NIOlcEventProcessor;
import com.ibm.storage.ess.ni.olc.NIOlcLogger;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520All;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.resource.NIArrayImpl;
import com.ibm.storage.ess.ni.resource.NIExtentPoolImpl;
import com.ibm.storage.ess.ni.resource.NILSSImpl;
import com.ibm.storage.ess.ni.resource.NIRankImpl;
import com.ibm.storage.ess.ni.resource.NISCSIHostPortImpl;
import com.ibm.storage.ess.ni.resource.NIStorageFacilityImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeGroupImpl;
import com.ibm.storage.ess.ni.results.NIConfigCreatedResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIOfflineDomainService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs one configuration transfer from a source connection to a target connection, in stages:
 * connect, read the source, check physical compatibility, delete target objects as the overwrite
 * flag allows, map the source against the target and pad ID gaps with dummy objects, create and
 * modify objects in creationOrder, then delete the dummies in deletionOrder. Completion flags and
 * cursors are kept in fields, so run() can be called again after a pause and continues where it
 * stopped. The type constants FACILITY to SCSI_PORTS index RSRC_NAMES, lstDummyIds and the type
 * dimension of the object lists, so they must stay 0 to 8 in the order of RSRC_NAMES. In the
 * object lists the first index 0 or 1 stands for image 1 or 2; in the two-element service, ID and
 * plex arrays SOURCE and TARGET pick the connection.
 */
public class NICLTransferThread implements Runnable
{
   
   /**
    * The name of this class.
    */
   private static final String CLASS_NAME = "NICLTransferThread";
   
   /**
    * Transfer ID prefix.
    */
   private static final String TRANSFER_ID_PREFIX = "CL_XFER";
   
   /**
    * Integer representing source facility image 1. 
    */
   private static final int SFI1 = 0;
   
   /**
    * Integer representing source facility image 2. 
    */
   private static final int SFI2 = 1;
   
   

   //  ------------------------------------------------------------------------
   //  Constants related to configuation types
   //  ------------------------------------------------------------------------
   /**
    * Value for facility.
    */
   private static final int FACILITY       = 0;
   
   /**
    * Value for images.
    */
   private static final int IMAGES         = 1;
   
   /**
    * Value for arrays.
    */
   private static final int ARRAYS         = 2;
   
   /**
    * Value for extent pools.
    */
   private static final int EXTENT_POOLS   = 3;
   
   /**
    * Value for ranks.
    */
   private static final int RANKS          = 4;
   
   /**
    * Value for LSS's.
    */
   private static final int LSSS           = 5;
   
   /**
    * Value for volumes.
    */
   private static final int VOLUMES        = 6;
   
   /**
    * Value for volume groups.
    */
   private static final int VOL_GROUPS     = 7;
   
   /**
    * Value for SCSI ports.
    */
   private static final int SCSI_PORTS     = 8;
   
   /**
    * The number of existing configuration object types.
    */
   private static final int NUM_CONFIG_OBJECT_TYPES = 9;
   
   /**
    * Array of resource names.
    */
   private static final String[] RSRC_NAMES =
   {   "NIStorageFacility",          // FACILITY
       "NIESS",                      // IMAGES
       "NIArray",                    // ARRAYS
       "NIExtentPool",               // EXTENT_POOLS
       "NIRank",                     // RANKS
       "NILSS",                      // LSSS
       "NIVolume",                   // VOLUMES
       "NIVolumeGroup",              // VOL_GROUPS
       "NISCSIHostPort"              // SCSI_PORTS
   };
   
   
   //  ------------------------------------------------------------------------
   //  Constants related to source/target types
   //  ------------------------------------------------------------------------
   /**
    * Value representing source connection type.
    */
   private static final int SOURCE         = 0;
   
   /**
    * Value representing target connection type.
    */
   private static final int TARGET         = 1;
   
   /**
    * The number of facility images supported for transfer by the current implementation of CL.
    */
   private static final int NUM_IMAGES_FOR_XFER = 2;

   
   //  ------------------------------------------------------------------------
   //  Constants related to dummy objs (used to pad ranks and/or vol groups)
   //  ------------------------------------------------------------------------
   /**
    * Newly created dummy user description.
    */
   private static final String DUMMY_DESCRIPTION = "Temporary object for configuation transfer.";
   
   /**
    * Extent type to use for newly created dummy objects (arrays, ranks, ext. pools).
    */
   private static final NIExtentType DUMMY_EXTENT_TYPE = NIExtentTypeFB.Option;
   
   /**
    * Port profile to use for newly created dummy SCSI host ports.
    */
   private static final String DUMMY_PORT_PROFILE = NIHostConstants.getPortProfileInfo(0, 0);

   /**
    * Raid type to use for newly created dummy objects (arrays).
    */
   private static final NIRaidType DUMMY_RAID_TYPE = NIRaidType5.Option;
   
   /**
    * Prefix for dummy object usernames.
    */
   private static final String DUMMY_USERNAME_PREFIX = "CL_Temporary_Resource_";
   
   /**
    * Volume group type to use for newly created dummy volume groups.
    */
   private static final NIVolumeGroupType DUMMY_VOL_GROUP_TYPE = NIVolumeGroupTypeSCSIMap256.Option;
   
   /**
    * Default WWNN to use for newly created dummy SCSI host ports.
    */
   private static final long DUMMY_WWNN = 2345678901234500L;

   
   //  ------------------------------------------------------------------------
   //  Miscellaneous Constants
   //  ------------------------------------------------------------------------
   /**
    * Label used when pasting volume groups.
    */
   private static final String COPY_LABEL = "Copy of ";
   
   /**
    * Maximum number of status checks for an array.
    */
   private static final int ARRAY_CHECKING_TIMEOUT = 16;
   
   /**
    * Number of milliseconds to wait between checks for an array status.
    */
   private static final int ARRAY_CHECKING_SLEEP_VALUE = 20000;  // 20 seconds
   
   /**
    * Maximum number of configuration state checks for a rank.
    */
   private static final int RANK_CHECKING_TIMEOUT = 16;
   
   /**
    * Number of milliseconds to wait between checks for a rank configuration state.
    */
   private static final int RANK_CHECKING_SLEEP_VALUE = 20000;
   
   /**
    * Counter used in transfer IDs of read&pause transfers.
    */
   public static int iReadAndPauseCtr = 2;
   
   /**
    * The NICLTransfer to which this transfer thread belongs.
    */
   private NICLTransfer clTransfer;
   
   /**
    * The NICLProcessor which manages this transfer
    */
   private NICLProcessor clProcessor;
   
   /**
    * The resource IDs following paste of source resources to target.
    * Note: For now there can be only one such ID.
    */
   private NIResourceID[] aniResourceIdTgt;

   //  ------------------------------------------------------------------------
   //  Persistent fields to track progress in case of pause.
   //  ------------------------------------------------------------------------
   
   /**
    * Order to use for creating configuration objects.
    * This order is defined to maintain generally clean parent/child relations.
    */
   private int[] creationOrder =
   {
       FACILITY,
       IMAGES,
       ARRAYS,
       EXTENT_POOLS,
       RANKS,
       LSSS,
       VOLUMES,
       VOL_GROUPS,
       SCSI_PORTS
   };
   
   /**
    * Order to use for deleting configuration objects.
    * This order is defined to maintain generally clean parent/child relations.
    */
   private int[] deletionOrder =
   {
       SCSI_PORTS,
       VOL_GROUPS,
       VOLUMES,
       LSSS,
       RANKS,
       EXTENT_POOLS,
       ARRAYS
   };

   /**
    * Indicates whether transfer is to be paused sometime after read phase.
    */
   private boolean bPauseTransfer;
   
   /**
    * Indicates whether or not transfer's read phase is complete.
    */
   private boolean bReadingComplete;
    
   /**
    * Indicates whether or not transfer's physical check (of target) is complete.
    */
   private boolean bPhysicalCheckComplete;
   
   /**
    * Indicates whether or not transfer is complete.
    */
   private boolean bTransferComplete;

   /**
    * Indicates whether or not the delete configuration stage is complete.
    */
   private boolean bDeleteConfigComplete;
   
   /**
    * Indicates whether or not target configuration objects are filtered based on source objects.
    */
   private boolean bFilteringComplete;
   
   /**
    * List of configuration objects to be transferred (first index indicates
    * the storage facility image).
    */
   private List[][] alstConfigObjs;

   /**
    * List of configuration objects to be modified on target connection,
    * indicating non-modifiable attributes do not match source objects
    * (first index indicates the storage facility image).
    */
   private List[][] alstModifyObjs;

   /**
    * List of IDs for dummy objects created to pad ranks and
    * volume groups and later to be deleted.
    */
   List[] lstDummyIds = new List[NUM_CONFIG_OBJECT_TYPES];
   
   /**
    * For each config object type, array entry indicates if transfer is complete.
    */
   private boolean[] bObjTransferComplete = new boolean[NUM_CONFIG_OBJECT_TYPES];
   
   /**
    * Read and pause indicates if this transfer is to be done in two steps
    * with a pause.  In such a case, the first step would read the original
    * source configuration, pause.  After that, another transfer can be started
    * with its source matching the original transfer's target.  At this point, 
    * the configuration is pasted again onto the target and transferred.
    */
   private boolean bReadAndPause;
   
   //  ------------------------------------------------------------------------
   //  Service-related persistent fields
   //  ------------------------------------------------------------------------
   /**
    * Connection type to be used in transfer (for source and target).
    */
   private int[] aiConnTypes;
   
   /**
    * Domain service connection to use for retrieving unsupported configuration.
    */
   private NIDomainService[] aniDomainService = new NIDomainService[2];
   
   /**
    * Service connections to use for reading and writing configuration.
    */
   private NIServices[] aniServices = new NIServices[2];
   
   /**
    * Service information used to connect to source and target.
    */
   private NIServicesInfo[] aniServicesInfo;
   
   /**
    * Service authentication information used to connect to source and target.
    */
   private NIAuthenticationInfo[] aniAuthInfo;

   /**
    * ID of the ESS on source that is to be transferred to target.  The first index
    * is the source/target indicator and the second index is the image.
    */
   private NIESSID[][] aniEssIds;
   
   /**
    * Plex IDs of source and target.
    */
   private NIStoragePlexID[] aniPlexIds = new NIStoragePlexID[2];
   
   /**
    * Source and target storage facility IDs.
    */
   private NIStorageFacilityID[] aniSfids = new NIStorageFacilityID[2];

   
   //  ------------------------------------------------------------------------
   //  Temporary persistent fields to track progress in creation of current object type
   //  ------------------------------------------------------------------------
   /**
    * Current ESS as index into array of ESSs from source.
    */
   private int curEss;
   
   /**
    * Current configuration object as index into array of objects of current type.
    */
   private int curCfgObj;
   
   /**
    * Current modify object as index into array of objects of current type.
    */
   private int curModObj;

   /**
    * Current configuration creation type as index into orderly list of types.
    */
   private int curType;
   
   
   //  ------------------------------------------------------------------------
   //  Transfer progress counters
   //  ------------------------------------------------------------------------   
   /**
    * Total number of objects to be transferred
    */
   private int iTotalObjs;
   
   /**
    * Total number of objects transferred so far.
    */
   private int iNumObjsXferred;
   
   
   /**
    * Overwrite flag of the transfer.
    */
   private int iOverwrite;
   
   
   /**
    * Constructor
    * @param pClTransfer configuration transfer for which this transfer thread is created
    * @param pClProcessor the processor which manages this transfer
    */
   public NICLTransferThread (NICLTransfer pClTransfer, NICLProcessor pClProcessor)
   {    
      NIOlcLogger.enter(CLASS_NAME, CLASS_NAME + "()");
      
      //  ----------------------------------------------------------------
      //  Initialize fields
      //  ----------------------------------------------------------------
      this.clTransfer = pClTransfer;
      this.clProcessor = pClProcessor;
      aniResourceIdTgt = null;

      curEss          = 0;
      curCfgObj       = 0;
      curModObj       = 0;
      curType         = 0;
      
      iTotalObjs      = 0;
      iNumObjsXferred = 0;
      
      bPauseTransfer = false;
      bDeleteConfigComplete = false;
      bReadingComplete = false;
      bFilteringComplete = false;
      bPhysicalCheckComplete = false;
      bTransferComplete = false;
      
      // Captured once here for mapResources; deleteConfig reads the value from the transfer again.
      iOverwrite = clTransfer.getOverwrite();
      
      aniServicesInfo               = new NIServicesInfo[2];
      aniAuthInfo                   = new NIAuthenticationInfo[2];
      // The transfer gives only the first image. The second slot is filled later, by connectToPlex
      // for the source and by createResource when a facility is created on the target.
      aniEssIds                     = new NIESSID[2][NUM_IMAGES_FOR_XFER];

      
      aniServicesInfo[SOURCE] = clTransfer.getSourceServicesInfo();
      aniServicesInfo[TARGET] = clTransfer.getTargetServicesInfo();
      aniAuthInfo[SOURCE]     = clTransfer.getSourceAuthenticationInfo();
      aniAuthInfo[TARGET]     = clTransfer.getTargetAuthenticationInfo();

      aniEssIds[SOURCE][SFI1]   = clTransfer.getSourceESSID();
      aniEssIds[TARGET][SFI1]   = clTransfer.getTargetESSID();
      
      aiConnTypes = new int[2];
      aiConnTypes[SOURCE]    = clTransfer.getSourceType();
      aiConnTypes[TARGET]    = clTransfer.getTargetType();

      
      for(int i=0; i<NUM_CONFIG_OBJECT_TYPES; i++)
      {
         bObjTransferComplete[i] = false;
      }
      
      //  ----------------------------------------------------------------
      //  Set transfer ID and determine if this is to be a read&pause xfer
      //  ----------------------------------------------------------------
      if (clTransfer.getTargetESSID() == null)
      {
         // Without a target image, a target facility gives a normal transfer. With only a source
         // known, the transfer becomes read&pause and waits for updateTarget to supply the target.
         if (clTransfer.getTargetFacilityID() != null)
         {
            NIStorageFacilityID sfidTgt = clTransfer.getTargetFacilityID();
            bReadAndPause = false;
            // IDs have the form CL_XFER.<type>.<sequence>.<n>. Here n is the shared read&pause
            // counter, which this branch does not increment.
            this.clTransfer.setTransferID(TRANSFER_ID_PREFIX+"."+
                                          sfidTgt.getType()+"."+
                                          sfidTgt.getSequence()+"."+iReadAndPauseCtr);

         }
         else if (clTransfer.getSourceFacilityID() != null)
         {
            NIStorageFacilityID sfidSrc = clTransfer.getSourceFacilityID();
            // Each read&pause transfer takes the current counter value and then advances it, so
            // two read&pause transfers from the same source get different IDs. The counter is
            // static, shared by all instances and starts at 2.
            bReadAndPause = true;
            this.clTransfer.setTransferID(TRANSFER_ID_PREFIX+"."+
                                          sfidSrc.getType()+"."+
                                          sfidSrc.getSequence()+"."+iReadAndPauseCtr);
            iReadAndPauseCtr++;
         }
         else // NIESSID
         {
            NIESSID essidSrc = clTransfer.getSourceESSID();
            bReadAndPause = true;
            this.clTransfer.setTransferID(TRANSFER_ID_PREFIX+"."+
                                          essidSrc.getType()+"."+
                                          essidSrc.getSequence()+"."+iReadAndPauseCtr);
            iReadAndPauseCtr++;
         }
      }
      else
      {
         NIESSID essidTgt = clTransfer.getTargetESSID();
         bReadAndPause = false;
         // A normal transfer ends its ID with the target connection type; updateTarget rebuilds
         // IDs in this same form.
         this.clTransfer.setTransferID(TRANSFER_ID_PREFIX+"."+
                                       essidTgt.getType()+"."+
                                       essidTgt.getSequence()+"."+aiConnTypes[TARGET]);
      }
      
      
      //  ----------------------------------------------------------------
      //  Set ESS IDs and storage facility and plex IDs
      //  ----------------------------------------------------------------
      if (aniEssIds[SOURCE][SFI1] == null)
      {
         // With no source image given, the source facility and plex come from the transfer's
         // facility ID, which must then be set. Target IDs stay unset for read&pause, because its
         // target is not known yet.
         aniSfids[SOURCE] = clTransfer.getSourceFacilityID();
         aniPlexIds[SOURCE] = aniSfids[SOURCE].getStoragePlex();
         if (!bReadAndPause)
         {
            aniSfids[TARGET] = clTransfer.getTargetFacilityID();
            aniPlexIds[TARGET] = aniSfids[TARGET].getStoragePlex();             
         }
      }
      else
      {
         // Otherwise the facility and plex of each side are derived from its first image.
         aniSfids[SOURCE]=aniEssIds[SOURCE][SFI1].getStorageFacility();
         aniPlexIds[SOURCE] = aniEssIds[SOURCE][SFI1].getStorageFacility().getStoragePlex();
         if (!bReadAndPause)
         {
            aniSfids[TARGET]=aniEssIds[TARGET][SFI1].getStorageFacility();
            aniPlexIds[TARGET] = aniSfids[TARGET].getStoragePlex();             
         }
      }
            
      //  ----------------------------------------------------------------
      //  Initialize configuration object lists (can do now that ESS ID is set)
      //  ----------------------------------------------------------------     
      alstConfigObjs = new List[2][NUM_CONFIG_OBJECT_TYPES];
      // Every image and type gets an empty list up front, and later code calls size() on these
      // lists directly.
      alstModifyObjs = new List[2][NUM_CONFIG_OBJECT_TYPES];
      
      for(int ess=0; ess<2; ess++)  
      {
          for(int type=0; type<NUM_CONFIG_OBJECT_TYPES; type++)  
          {
              alstConfigObjs[ess][type] = new ArrayList();
              alstModifyObjs[ess][type] = new ArrayList();
          }
      }
      NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": "+ CLASS_NAME + "()");
   }
   
   /**
    * Returns the NICLTransfer to which this NICLTransferThread belong.
    * @return the transfer to which this thread belongs
    */
   public NICLTransfer getTransfer()
   {
      NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": getTransfer()");
      NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": getTransfer()");
      return clTransfer;
   }


   /**
    * Run routine for a transfer thread.  When completed, sends an event indicating
    * successful completion.
    */
   public void run()
   {       
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": run()");

       try
       {
           boolean bGo = true;
           // A resumed run clears the pause flag but keeps the completion flags, so stages that
           // already finished are skipped.
           bPauseTransfer = false;

           //  ----------------------------------------------------------------
           //  Connect to specified plexes (may be the same plex), initialize
           //  plexes and get ESS images if none were specifically identified.
           //  The target is not needed while a read&pause transfer still reads.
           //  ----------------------------------------------------------------
           if (connectToPlex(SOURCE) && !bPauseTransfer)
           {
               // While a read&pause transfer is still reading, the target is not connected at all;
               // the short-circuit skips connectToPlex(TARGET).
               if ((bReadAndPause && !bReadingComplete) || 
                       (connectToPlex(TARGET) && !bPauseTransfer))
               {
                    // State 0 marks the transfer as running; state 1 at the end marks it as
                    // paused.
                    clTransfer.setState(0);

                    //  ----------------------------------------------------------------
                    //  Read source storage facility configuration if necessary.
                    //  ----------------------------------------------------------------
                    if (!bReadingComplete)
                    {
                      bGo = readSource();
                    }
      
                    if (bGo && !bPauseTransfer)
                    {
                       //  ----------------------------------------------------------------
                       //  Check physical compatibility if necessary.
                       //  ----------------------------------------------------------------
                       if (!bPhysicalCheckComplete)
                       {
                          bGo = checkPhysicalCompatibility();
                       }
                       
                       if (bGo && !bPauseTransfer)
                       {
                          //  ----------------------------------------------------------------
                          //  Delete target configuration if necessary.
                          //  ----------------------------------------------------------------
                          if (!bDeleteConfigComplete)
                          {
                             bGo = deleteConfig();
                          }
         
                          //  ----------------------------------------------------------------
                          //  Filter target storage facility config based on source config.
                          //  ----------------------------------------------------------------
                          if (bGo)
                          {
                              // Mapping runs only after deletion, so it compares the source with
                              // what remains on the target.
                              if (!bFilteringComplete)
                              {
                                  bGo = mapResources();
                              }
                          }
      
      
                          //  ----------------------------------------------------------------
                          //  Transfer the configuraton
                          //  ----------------------------------------------------------------
                          if (bGo && !bTransferComplete && !bPauseTransfer)
                          {
                              bGo = processTransfer();
                              if (!bPauseTransfer && bGo)
                              {
                                  //  ----------------------------------------------------------------
                                  //  When transfer is complete, notify the processor and generate
                                  //  event to the application indicating the transfer is complete.
                                  //  ----------------------------------------------------------------
                                  clProcessor.completed(this);
                                  // The processor is told first, then the completion event goes
                                  // out with reason 0, stage 5.
                                  sendEvent(0, 5, null, null);
                              }
                          }
                       }
                    }
              
                    // A failed stage pauses the transfer so that the processor keeps it for
                    // resumption. pause() does nothing while a read&pause transfer is still
                    // reading, so such a failure is not handed over here.
                    if (!bGo)
                    {
                      pause();
                    }
               
                    if (bPauseTransfer)
                    {
                      clTransfer.setState(1);
                      clProcessor.pauseTransfer(clTransfer);
                    }
               }
           }
       }
       catch(Exception exc)
       {
           // Unexpected exceptions end the run with reason -1, stage -1, and do not pause the
           // transfer.
           sendEvent(-1, -1, null, exc);
       }

       //  ------------------------------------------------------------------------
       //  Logger information about dummy objects, transfer complete
       //  ------------------------------------------------------------------------
       try
       {
           // Dummies that were deleted successfully have left lstDummyIds, so the IDs logged here
           // are the ones still on the target.
           NIOlcLogger.info(clTransfer.getTransferID()+": " +
           "IDs of remaining dummy objects to follow if applicable:");
           for(int i=0; i<NUM_CONFIG_OBJECT_TYPES; i++)
           {
               if (lstDummyIds[i] != null)
               {
                   for(int j=0, iLen=lstDummyIds[i].size(); j<iLen; j++)
                   {
                      NIResourceID idRsrc = (NIResourceID)lstDummyIds[i].get(j);
                      NIOlcLogger.info(clTransfer.getTransferID()+": " +
                      "Dummy object - "+idRsrc);
                   }
               }
           }
       }
       catch(Exception exc)
       {
           NIOlcLogger.info(clTransfer.getTransferID()+": " +
                            "** Exception during logging of dummy objects **");
           sendEvent(-1, -1, null, exc);
       }

       System.out.println("Tansfer finished ("+clTransfer.getTransferID()+").");
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": "+ "run()");
   }
   
   /**
    * Pauses this transfer if it is currently being processed; NOP if not
    */
   public void pause()
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": pause()");
       // A read&pause transfer cannot be paused while it is still reading; readSource pauses it
       // itself once reading completes.
       if (!bReadAndPause || bReadingComplete) // cant pause if read and pause and still reading
       {
           bPauseTransfer = true;
       }
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": pause()");
   }

   
   /**
    * Replaces the current target with the target of the given transfer (allows pause/resume functionality)
    * @param transfer the transfer whose target is to be used
    */
   public void updateTarget(NICLTransfer transfer)
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": updateTarget()");
       aniEssIds[TARGET][SFI1] = transfer.getTargetESSID();
       aniServicesInfo[TARGET] = transfer.getTargetServicesInfo();
       aniAuthInfo[TARGET] = transfer.getTargetAuthenticationInfo();
       // These are the resource IDs of the paste target; setPasteLocation reads the first one as
       // an LSS ID.
       this.aniResourceIdTgt = transfer.getTargetResourceIds();
       aiConnTypes[TARGET] = transfer.getTargetType();
       
       // The target facility comes from the given transfer's source facility. In the read&pause
       // scheme the resuming transfer's source is the place the configuration goes.
       aniSfids[TARGET]=transfer.getSourceFacilityID();
       
       if(aniEssIds[TARGET][SFI1] != null){
           aniPlexIds[TARGET] = aniEssIds[TARGET][SFI1].getStorageFacility().getStoragePlex();
           this.clTransfer.setTransferID(TRANSFER_ID_PREFIX+"." +
                   aniEssIds[TARGET][SFI1].getType()+"."+
                   aniEssIds[TARGET][SFI1].getSequence()+"."+
                   aiConnTypes[TARGET]);
       }else{
           aniPlexIds[TARGET] = aniSfids[TARGET].getStoragePlex();
           this.clTransfer.setTransferID(TRANSFER_ID_PREFIX+"."+
                                         aniSfids[TARGET].getType()+"."+
                                         aniSfids[TARGET].getSequence()+"."+aiConnTypes[TARGET]);
       }
       transfer.setTransferID(clTransfer.getTransferID()); // need to do this for later equals test
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": updateTarget()");
   }
   
   /**
    * Returns the progress of this transfer
    * @return an estimate of the percentage of objects transferred
    */
   public int getProgress()
   {
      NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": getProgress()");
      int iProgress;
      
      if(iTotalObjs == 0)
      {
         iProgress = 0;
      }
      else
      {
         // The percentage is an integer and truncated: 7 of 9 objects gives 77. A zero total gives
         // 0 instead of dividing by zero.
         iProgress = (iNumObjsXferred*100)/iTotalObjs;
      }
      NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": getProgress()");
      return iProgress;
   }
   
   /**
    * Determines whether this transfer is equivalent to the given object.
    * @param object the object against which equality should be established
    * @return true if this thread is equivalent to the given object; false otherwise
    */
   public boolean equals(Object object)
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": equals()");
       boolean bEquals;
       
       // Equality is by transfer ID alone, ignoring case, and holds against either a NICLTransfer
       // or another thread. A thread therefore equals its own transfer.
       if (object instanceof NICLTransfer)
       {
           bEquals = ((NICLTransfer)object).getTransferID().equalsIgnoreCase(clTransfer.getTransferID());
       }
       else if (object instanceof NICLTransferThread)
       {
           bEquals = ((NICLTransferThread)object).getTransfer().getTransferID().equalsIgnoreCase(clTransfer.getTransferID());
       }
       else
       {  
           bEquals = false;
       }
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": equals()");
       return bEquals;
   }
   
   
   /**
    * Assigns the rank with the given ID to the given extent pool.  If the rank
    * is already assigned, its volumes are deleted and it is unassigned first.
    * A null or unassigned extent pool ID leaves the rank unassigned.
    * 
    * @param id the extent pool to which a rank should be assigned
    * @param idRank the rank to be assigned to the given extent pool
    * 
    * @return the result of the rank-assignment attempt
    * 
    * @exception NIServerException thrown if an IO error occurs during
    * the assignment, or if a lock could not be obtained for the resource with the
    * given ID
    * @exception NIUnsupportedException thrown if rank assignment is not supported
    * on the interface to which this service is bound 
    */
   private NIConfigResult assignRank(NIExtentPoolID id, NIRankID idRank) 
   throws NIServerException, NIUnsupportedException
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": assignRank()");
       boolean bGo = true;
       NIConfigResult result = null;
       NILogicalConfigurationService service = aniServices[TARGET].getLogicalConfigurationService();
      
       NIRankID[] ids = { idRank };

       // getIdIntValue gives -1 for a rank without an extent pool. An assigned rank is emptied and
       // released before it is reassigned: its volumes are deleted, then it is reserved and
       // unassigned.
       if (NICLGeneralUtils.getIdIntValue(((NIRank)getResource(service.getRanks( new NIRankID[] {idRank} ))).getExtentPoolID())
                               != -1)
       {
          NIConfigQueryResult resultVolIds = service.queryVolumes(idRank);
          if (resultVolIds.isSuccessful())
          {
               List listVolIds = resultVolIds.getResourceList();
               if (listVolIds.size() > 0)
               {
                  NIConfigResult[] results = 
                               service.deleteVolumes((NIVolumeID[])listVolIds.toArray(new NIVolumeID[0]));
                  
                  // The results are taken to line up with listVolIds by index; the loop stops at
                  // the first failed deletion or at a pause.
                  for (int i=0; i<results.length && !bPauseTransfer && bGo; i++)
                  {
                      if (!results[i].isSuccessful())
                      {
                          bGo = false;
                      }
                      else
                      {
                         NIVolumeID idVol = (NIVolumeID)listVolIds.get(i);
                         
                         // Image number 1 maps to list index 0, and image number 2 to index 1.
                         int iEss = NICLGeneralUtils.getIdIntValue(idVol.getLSS().getESS())-1;
                         
                         // a deleted volume must be created again instead of modified
                         int idx = indexOf(alstModifyObjs[iEss][VOLUMES], idVol);
                         if (idx >= 0)
                         {
                             // RANKS comes before VOLUMES in creationOrder, so a volume moved back
                             // here is still created later in the same pass.
                             alstConfigObjs[iEss][VOLUMES].add(alstModifyObjs[iEss][VOLUMES].remove(idx));
                         }
                      }
                  }
               }
          }
          else
          {
             bGo = false;
          }
          
          // Unassigning requires a successful reservation first. If a volume deletion failed, the
          // rank is neither reserved nor unassigned.
          if (bGo && service.reserveRank(idRank).isSuccessful()) 
          {
              result = service.unassignRanks(ids)[0];
          }
          else
          {
              result = new NIConfigResultImpl(idRank, false, -1099694077L);
          }
       }
       
       if (NICLGeneralUtils.getIdIntValue(id) != -1)
       {
          // The rank must reach configuration state 2 before it is assigned; the wait can take up
          // to 15 sleeps of 20 seconds.
          waitForRankConfiguration(service, idRank);
          
          NIConfigQueryResult resultExtentPools = service.getExtentPools(new NIExtentPoolID[]{id});
          
          result = service.assignRanks((NIExtentPool)getResource(resultExtentPools), ids)[0];
       }
       else if (result == null || result.isSuccessful())
       {
           // With no pool to assign to, success is reported for the rank unless releasing it failed.
           result = new NIConfigResultImpl(idRank, true, 0);
       }
       
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": assignRank()");

       return result;
   }
   
   
   /**
    * Checks configuration object list for a given object and returns index
    * or -1 if not found.
    * 
    * @param lstObjects the list of objects to be searched
    * @param idResource the ID to be searched
    * 
    * @return the index of the object in the list, and -1 if not found
    */
   private int indexOf(List lstObjects, NIResourceID idResource)
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": indexOf()");
       int iIndex = -1;
       
       // A null ID or list gives -1; the first matching element wins.
       if (idResource != null && lstObjects != null)
       {
           int iNumObjs = lstObjects.size();
           for(int i=0; i<iNumObjs && iIndex==-1; i++)
           {
               NIResource objCfg = (NIResource)lstObjects.get(i);
               if (objCfg.getID().equals(idResource))
               {
                   iIndex=i;  
               }
           }
       }
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": indexOf()");
       return iIndex;       
   }

   
   
   /**
    * Returns configuration result array resulting from a given operation.
    * If the result array has only 1 element it is returned; if it has more,
    *  then each extra element is checked for null (indicating nothing of interest)
    *  and if there are non-null elements an exception is thrown. If it is zero
    *  an exception is thrown.
    * 
    * @param arrayResults the array of results
    * 
    * @return the desired result
    * 
    * @exception NICLException thrown if the result array is more than one element
    * long and the unwanted elements are non-null or the array is 0 length.
    */
   private NIResult getResult(NIResult[] arrayResults) 
       throws NICLException
   {
       NIResult result;

       // Only the first slot is used, and any extra slots must be null. An empty array or a
       // non-null extra slot throws NICLException with the same code that getResource uses.
       if (arrayResults.length > 0)
       {
           if (arrayResults.length > 1)
           {
              // process extra results
              for(int i=1; i<arrayResults.length; i++)
              {
                  if (arrayResults[i] != null)
                  {
                      throw new NICLException(-1099694075L, 2);
                  }
              }
           }
           result = arrayResults[0];
       }
       else
       {
           throw new NICLException(-1099694075L, 2);
       }

       return result;
   }
   
   
   /**
    * Returns <code>NIResource</code> resulting from a given query.
    * The resource is checked to be successfully retreived and the underlying
    * list checked for being of only one item.
    * 
    * @param resultQuery the query result containing the target object
    * 
    * @return the desired object if available
    * 
    * @exception NICLException thrown if the query failed or does not hold exactly one resource
    */
   private NIResource getResource(NIConfigQueryResult resultQuery) 
       throws NICLException
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": getResource()");
       NIResource obj = null;
       List lstResources = null;
       if (!resultQuery.isSuccessful()) 
       {
          throw new NICLException(resultQuery.getCode(), 2);
       }
      
       lstResources = resultQuery.getResourceList();

       // Exactly one resource is required; an empty, null or longer list throws.
       if (lstResources != null && lstResources.size() == 1)
       {
           obj = (NIResource)lstResources.get(0);
       }
       else
       {
           throw new NICLException(-1099694075L, 2);
       }

       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": getResource()");
       return obj;
   }
   
   /**
    * Extracts a list of <code>NIResource</code>s resulting from a given query.
    * The resource is checked to be successfully retreived and the underlying
    * list is set.
    * 
    * @param resultQuery the query result containing the target objects
    * 
    * @return the desired list if available
    * 
    * @exception NICLException thrown if the query failed
    */
   private List getResourceList(NIConfigQueryResult resultQuery) 
       throws NICLException
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": getResourceList()");
       
       List lstResources = null;
       if (!resultQuery.isSuccessful()) 
       {
           // This failure code yields an empty list instead of an exception; any other failure
           // throws NICLException with the query's code. Callers always get a non-null list.
           if (resultQuery.getCode() == -1101516788)
           {
               lstResources = new ArrayList();
           }
           else
           {
               throw new NICLException(resultQuery.getCode(), 2);
           }
       }
       else
       {
          lstResources = resultQuery.getResourceList();
          if (lstResources == null)
          {
              lstResources = new ArrayList();
          }
       }
       
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": getResourceList()");
       return lstResources;
   }
   
   /**
    * Extracts a list of <code>NIESSID</code>s resulting from a given query.
    * The ESS IDs are checked to be successfully retreived and extracted.
    * 
    * @param resultQuery the query result containing the target objects
    * 
    * @return the desired list if available
    * 
    * @exception NICLException thrown if the query failed
    */
   private List extractEssIds(NIESSDomainResult resultQuery) 
       throws NICLException
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": extractEssIds()");
       
       List lstResources = null;
       if (!resultQuery.isSuccessful()) 
       {
           throw new NICLException(resultQuery.getCode(), 2);
       }

       // A null resource list yields an empty list. Each element is unwrapped to its ESS ID,
       // keeping the order of the query.
       lstResources = new ArrayList(); // ESS IDs
       List lstQueryResources = resultQuery.getResourceList();
       
       if (lstQueryResources != null)
       {
          int iCnt = lstQueryResources.size();
          for(int i=0; i<iCnt; i++)
          {
             NIESSDomainElement niEss = (NIESSDomainElement)lstQueryResources.get(i);
             lstResources.add(niEss.getESS());
          }
       }
       
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": extractEssIds()");
       return lstResources;
   }

   /**
    * Returns the offline storage plex to which the current thread
    * is to be connected.
    * 
    * @param connectionType     Source or target connection (see constants above).
    * 
    * @return the offline plex to which the service connection is to be established
    * 
    * @exception NIServerException thrown if an I/O error occurrs during the attempted operation
    */
   private NIOfflineStoragePlex getOfflinePlex(int connectionType) 
                           throws NIServerException
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": getOfflinePlex()");
       
       NIOfflineStoragePlex plexResult = null;
       boolean bFound = false;
       
      /*
       * Access the EnterpriseService and get the offline plexes
       */
      try
      {
          // The plexes are read from the enterprise of this connection's plex and searched by plex
          // ID.
          List lstOfflinePlexes = aniServices[connectionType].getEnterpriseService()
                                     .getStoragePlexes(aniPlexIds[connectionType].getEnterprise())
                                     .getResourceList();
          
          /*
           * Find the plex to which the service connection is to be made and return it
           */
          for(int i=0, iLen=lstOfflinePlexes.size(); i<iLen && !bFound; i++)
          {
              plexResult = (NIOfflineStoragePlex)lstOfflinePlexes.get(i);
              if (plexResult.getID().equals(aniPlexIds[connectionType]))
              {
                  bFound = true;
              }
          }
      }
      catch(NIServerException exc)
      {
          // Server errors reach the caller unchanged.
          throw exc;
      }
      // After a miss plexResult still holds the last plex examined, so it is cleared to return
      // null.
      if (!bFound)
      {
          plexResult = null;
      }
      NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": getOfflinePlex()");
      return plexResult;
   }
   
   /**
    * Connects this thread to the given connection type and retrieves required domains.
    * 
    * @param connectionType     Source or target connection (see constants above).
    * 
    * @return true if the connection is established successfully; false otherwise
    */
   private boolean connectToPlex(int connectionType)
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": connectToPlex()");
       boolean bConnected = false;
       
       /*
        * Establish a connection to the Plex.
        */
       if (aniServices[connectionType] == null)
       {
            // The services object is created once per connection and reused, so a resumed run
            // reconnects only when checkConnection reports the link down.
            aniServices[connectionType] = new NIServices(aniServicesInfo[connectionType],
                                                         aniAuthInfo[connectionType]);
       }
       
       if (!aniServices[connectionType].checkConnection())
       {
          try
          {
              int iConnectValue;
              
              iConnectValue = aniServices[connectionType].connect();
              // Return values 1 and 3 each raise an informational event (reasons 1 and 2), and the
              // connection goes on.
              if (iConnectValue == 1)
              {
                  sendEvent(1, 1, null, null);
              }
              else if (iConnectValue == 3)
              {
                  sendEvent(2, 1, null, null);
              }
              
              // A pause during connect leaves bConnected false, so run() goes no further.
              if (!bPauseTransfer)
              {
                 // connection type 1 is an offline plex
                 if (aiConnTypes[connectionType] == 1)
                 {
                    // For an offline plex the first connection only locates the plex. It is
                    // replaced by the services bound to that plex, which are connected in turn,
                    // and the offline domain service is used.
                    NIOfflineStoragePlex nsfPlex = getOfflinePlex(connectionType);
                    if (nsfPlex == null)
                    {
                        // A missing offline plex is reported as reason 3, stage 1.
                        throw new NICLException(1L, 2);
                    }

                    aniServices[connectionType] =
                                    aniServices[connectionType].getEnterpriseService().getServices(nsfPlex, 
                                                                                                   aniAuthInfo[connectionType]);
                    iConnectValue = aniServices[connectionType].connect();
                    if (iConnectValue == 3)
                    {
                        sendEvent(2, 1, null, null);
                    }
                    
                    aniDomainService[connectionType] = aniServices[connectionType].getOfflineDomainService();
                 }
                 else
                 {
                    aniDomainService[connectionType] = aniServices[connectionType].getDomainService();
                 }
                  
                 // A source given as a facility has its image IDs filled from the facility's
                 // images. Image number N goes to index N-1, and only images 1 and 2 are kept.
                 if (connectionType == SOURCE && aniEssIds[SOURCE][SFI1] == null)
                 {
                    NIConfigQueryResult resultSfis = getSfis(aniSfids[SOURCE], SOURCE);
                    List lst = getResourceList(resultSfis);
                    int iCount = lst.size();
                    for(int i=0; i<iCount; i++)
                    {
                        NIESSID idEss = (NIESSID)(((NIESS)lst.get(i)).getID());
                        int iImage = NICLGeneralUtils.getIdIntValue(idEss);
                        if (iImage <= 2)
                        {
                           aniEssIds[SOURCE][iImage-1] = idEss;
                        }
                        else
                        {
                           NIOlcLogger.info("Warning: An image with image number " + iImage +
                                            " was found.\nOnly " + NUM_IMAGES_FOR_XFER + " images " +
                                            "per facility are currently supported by CL.");
                        }
                    }
                 }

                 if (clTransfer.getTargetType() == 0)
                 {
                 }
                 
                 bConnected = true;
             }
          }
          catch(NICLException exc)
          {
              sendEvent(3, 1, null, exc);
          }
          catch(NIAuthenticationFailureException exc)
          {
              sendEvent(4, 1, null, exc);
          }
          catch(NIUnavailableServerException exc)
          {
              sendEvent(5, 1, null, exc);
          }
          catch(NIServerException exc)
          {
              sendEvent(6, 1, null, exc);
          }
       }
       else
       {
           // An open connection is taken as ready; domains and image IDs are not read again.
           bConnected = true;
       }
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": connectToPlex()");
       return bConnected;
   }


    /**
     * Retrieves and saves the configuration objects designated by the user or entire configuration
     * of the source of this thread for checking against target configurations (target configuration
     * objects that already exist will not be created or modified; otherwise they will).
     * 
     * @return true if the read is successful and false otherwise
     */
   private boolean readSource() 
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": readSource()");
       boolean bSuccess = true;
       
       // Physical data is read first, so the facility object is queued ahead of any logical
       // objects.
       if (clTransfer.isPhysicalInScope())
       {
          bSuccess = readSourcesPhysical();
       }
       
       if (bSuccess && !bPauseTransfer)
       {
          // Explicitly chosen objects replace the full logical read. Host ports are read only
          // together with a full logical read.
          if (this.clTransfer.getConfigurationObjects() != null)
          {
             NILogicalConfigurationService service = aniServices[SOURCE].getLogicalConfigurationService();
             bSuccess = storeConfigObjects(clTransfer.getConfigurationObjects(), service);
          }
          else
          {
             if (clTransfer.isLogicalInScope())
             {
                //  -------------------------------------------------------------------------
                //  No particular resources are identified so read source for whole configuration
                //  -------------------------------------------------------------------------
                bSuccess = readSourcesLogical();
                if (!bPauseTransfer && bSuccess)
                {
                    if (clTransfer.isHostInScope())
                    {
                       bSuccess = readSourcesHosts();
                    }
                }
             }
          }
       }

       if (!bSuccess)
       {
          // A read failure is reported as reason 16, stage 1.
          sendEvent(16, 1, null, null);
       }
       else if (!bPauseTransfer)
       {
           // bReadingComplete is set before the read&pause stop, so pause() accepts requests from
           // here on. The processor's pause result becomes the return value, and the
           // reading-complete event (reason 0, stage 1) is sent only if it succeeded.
           bReadingComplete = true;
           
           if (bReadAndPause)
           {
               bPauseTransfer = true;
               bSuccess = clProcessor.pauseTransfer(clTransfer).isSuccessful();
           }
           
           if (bSuccess)
           {
               sendEvent(0, 1, null, null);
           }
       }
       
       NIOlcLogger.exit(CLASS_NAME, clTransfer.getTransferID() + ": readSource()");
       return bSuccess;
   }
   

   /**
    * Recursively retrieves objects associated with the given set of identified resources
    * and stores them in the appropriate configuration object list.
    */
   private boolean storeConfigObjects(NIResource[] aryResources, NILogicalConfigurationService service)
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": storeConfigObjects()");
       boolean bSuccess = true;        
       
       try
       {
           // Null entries are skipped; the loop ends at the first failure or at a pause.
           for(int i=0; i<aryResources.length && !bPauseTransfer && bSuccess; i++)
           {
               if (aryResources[i] == null)
               {
                   continue;
               }
               if (aryResources[i] instanceof NIVolumeGroup)
               {
                   NIVolumeGroupID idVolGrp = (NIVolumeGroupID)((NIVolumeGroup)aryResources[i]).getID();
                   addConfigObject(idVolGrp.getESS(), aryResources[i], VOL_GROUPS);
               }
               else if (aryResources[i] instanceof NIArray)
               {
                   NIArrayID idArray = (NIArrayID)((NIArray)aryResources[i]).getID();
                   addConfigObject(idArray.getESS(), aryResources[i], ARRAYS);
                   
               }
               else if (aryResources[i] instanceof NIRank)
               {
                   NIRankID idRank = (NIRankID)((NIRank)aryResources[i]).getID();
                   
                   // A rank first stores its arrays through recursion, then stores itself.
                   NIConfigQueryResult result = service.getArrays(((NIRank)aryResources[i]).getArrayIDs());
                   List lstArrays = getResourceList(result);
                   
                   // drop "reserved" but unused arrays of the source
                   NICLGeneralUtils.cleanArrays(lstArrays);
                           
                   bSuccess = storeConfigObjects(
                                       (NIResource[])lstArrays.toArray(new NIResource[0]), 
                                       service);
                   addConfigObject(idRank.getESS(), aryResources[i], RANKS);              
               }
               else if (aryResources[i] instanceof NIExtentPool)
               {
                   NIExtentPoolID idPool = (NIExtentPoolID)((NIExtentPool)aryResources[i]).getID();
                   int iPoolNumber = ((NIExtentPoolID)(idPool)).getExtentPoolNumber();
                   NIESSID idEss = ((NIExtentPoolID)(idPool)).getESS();
                   
                   // An extent pool first stores its ranks, and through them their arrays, then
                   // stores itself.
                   NIRank[] ranks = getRanks(service, idEss, iPoolNumber);

                   bSuccess = storeConfigObjects(ranks, service);
                   addConfigObject(idEss, aryResources[i], EXTENT_POOLS);
               }
               else if (aryResources[i] instanceof NILSS)
               {
                   NILSSID idLss = (NILSSID)((NILSS)aryResources[i]).getID();
                   addConfigObject(idLss.getESS(), aryResources[i], LSSS);
               }
               else if (aryResources[i] instanceof NIVolume)
               {
                   NIVolumeID idVolume = (NIVolumeID)((NIVolume)aryResources[i]).getID();
                   NIESSID idEss = idVolume.getLSS().getESS();

                   // add the volume, its owning LSS and its extent pool
                   addConfigObject(idEss, aryResources[i], VOLUMES);
                   
                   addConfigObject(idEss,
                                   (NILSS)getResource(service.getLogicalSubsystems(
                                                                 new NILSSID[] { idVolume.getLSS() })),
                                   LSSS);
                   
                   addConfigObject(idEss,
                                    (NIExtentPool)getResource(service.getExtentPools(
                                                            new NIExtentPoolID[] { ((NIVolume)aryResources[i]).getExtentPool() })),
                                    EXTENT_POOLS);         
               }
               else
               {
                   // Any other resource class is rejected with reason 7 and stops the loop.
                   sendEvent(7, 1, null, null);
                   bSuccess = false;
               }
           }
       }
       catch(NIUnauthorizedServerException exc)
       {
          sendEvent(12, 1, null, exc);
          bSuccess = false;
       }
       catch(NIUnsupportedException exc)
       {
          sendEvent(9, 1, null, exc);
          bSuccess = false;
       }
       catch(NIUnavailableServerException exc)
       {
           sendEvent(5, 1, null, exc);
           bSuccess = false;
       }
       catch(NICLException exc)
       {
           sendEvent(8, 1, null, exc);
           bSuccess = false;
       }
       catch(NIServerException exc)
       {
           sendEvent(6, 1, null, exc);
           bSuccess = false;
       }
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": storeConfigObjects()");
       return bSuccess;
   }
   
   /**
    * Adds a resource to our configuration list.  If an object with the same
    * ID number is already in the list it is not added.
    * 
    * @param idEss the image to whose list the resource is added
    * @param resource the resource to be added to the configuration objects list
    * @param iTypeIndex index into type dimension of array
    * @return true
    */
   private boolean addConfigObject(NIESSID idEss, Object resource, int iTypeIndex)
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": addConfigObject()");
       boolean bOk = true;
       int iCur;
       boolean bFound = false;
       // Duplicates are detected by ID number within the same image and type list; the object
       // stored first is kept.
       int iId = NICLGeneralUtils.getIdIntValue((NIResource)resource);
       if ((iTypeIndex >= NUM_CONFIG_OBJECT_TYPES) ||
           (!idEss.getStorageFacility().equals(aniSfids[SOURCE])) )
       {
          sendEvent(7, 1, null, null);
       }
       // Image number 1 maps to index 0, and image number 2 to index 1.
       int iEss = new Long(idEss.getImageNumber()).intValue()-1;
       
       if (alstConfigObjs[iEss][iTypeIndex] == null)
       {
           alstConfigObjs[iEss][iTypeIndex] = new ArrayList(1); 
       }
       else
       {
           for(iCur=0; iCur<alstConfigObjs[iEss][iTypeIndex].size() && !bFound; iCur++)
           {
               int iCurId = NICLGeneralUtils.getIdIntValue((NIResource)alstConfigObjs[iEss][iTypeIndex].get(iCur));
               if (iId == iCurId)
               {
                   // object already in list; should be same either way, so do nothing
                   bFound = true;
               }
           }
       }
       if (!bFound)
       {
           alstConfigObjs[iEss][iTypeIndex].add(resource); // add to constuct list
           // Each newly stored object counts once toward the progress total.
           iTotalObjs++;
       }
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": addConfigObject()");
       return bOk;
   }
   
   /**
    * Merges the two given resources and, if the merge succeeds, adds the first one
    * to the list of resources on target to be modified.
    * 
    * @param objSource the resource to be queued for modification after merging
    * @param objTarget the resource to merge with
    * @param iEssIndex index into ESS dimension of array
    * @param iTypeIndex index into type dimension of array    
    * 
    * @return true if the addition is successful, false otherwise
    */
   private boolean addModifyObject(NIResource objSource,
                                   int iEssIndex,
                                   int iTypeIndex,
                                   NIResource objTarget)
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": addModifyObject(NIResource, int, int, NIResource)");
       boolean bOk = false;
       
       // The first argument is the one queued; mapResources passes the existing target object
       // first and the source object second. When merge returns false, nothing is queued and false
       // is returned.
       if (NICLResourceComparator.merge(objSource, objTarget))
       {
           bOk = addModifyObject(objSource, iEssIndex, iTypeIndex);
       }
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": addModifyObject(NIResource, int, int, NIResource)");
       return bOk;
   }   

   /**
    * Adds a resource to list of resources on target to be modified.
    * The list index must be specified explicitly.
    * 
    * @param obj the resource already modified
    * @param iEssIndex index into ESS dimension of array
    * @param iTypeIndex index into type dimension of array    
    * 
    * @return true
    */
   private boolean addModifyObject(NIResource obj,
                                   int iEssIndex,
                                   int iTypeIndex)
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": addModifyObject(NIResource, int, int)");
       boolean bOk = true;
       
       if (iTypeIndex >= NUM_CONFIG_OBJECT_TYPES )
       {
           sendEvent(7, 3, null, null);
       }
       // There is no duplicate check here, so an object queued twice is modified twice.
       if (alstModifyObjs[iEssIndex][iTypeIndex] == null)
       {
           alstModifyObjs[iEssIndex][iTypeIndex] = new ArrayList(1); 
       } 

       alstModifyObjs[iEssIndex][iTypeIndex].add(obj);
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": addModifyObject(NIResource, int, int)");
       return bOk;
   }   
   
   /**
    * Retrieves the physical information of the source facility and builds from it
    * an offline storage facility to be created on the target.
    * 
    * @return whether or not the physical information is successfully read or not
    */
   private boolean readSourcesPhysical()
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": readSourcesPhysical()");
       boolean bSuccess = false;
       
       try
       {
           int iCntEsconPorts = 0;
           int iCntNetworkPorts = 0;          
           int iCntFCPorts = 0;          
           int iCntFCP2Ports = 0;          

           List lst = new ArrayList();
           
           NIDomainService domainService = aniDomainService[SOURCE];
           NILogicalConfigurationService service = 
                                      aniServices[SOURCE].getLogicalConfigurationService();
           NIPhysicalConfigurationService servicePhysical = 
                                      aniServices[SOURCE].getPhysicalConfigurationService();
           
           //  ----------------------------------------------------------------------
           //  Read the StorageFacility object of the source facility
           //  ----------------------------------------------------------------------
           NIStorageFacilityImpl sfi = 
                       (NIStorageFacilityImpl)getResource(domainService.getStorageFacility(aniSfids[SOURCE]));

           List lstImages = getResourceList(getSfis((NIStorageFacilityID)sfi.getID(), SOURCE));
           
           //  ----------------------------------------------------------------------
           //  Build list of DDM packs for target from the even-numbered array sites
           //  ----------------------------------------------------------------------

           for(int i=0, iCnt=lstImages.size(); i<iCnt; i++)
           {
               List lstArraySites = 
                              getResourceList(
                                service.getArraySites((NIESSID)((NIESS)lstImages.get(i)).getID()));
               for(int j=0, iCnt2=lstArraySites.size(); j<iCnt2; j++)
               {
                    NIArraySite as = (NIArraySite)lstArraySites.get(j);
                    // Only even-numbered array sites become DDM packs, each with quantity 1. The
                    // GB value from convertDDMCapacityMBtoGB is multiplied by 1000 for the pack.
                    if (((NIArraySiteID)as.getID()).getArraySiteNumber()%2==0)
                    {
                       NIDDMPack pack = NIResourceFactory.newDDMPack(
                                    NICLGeneralUtils.convertDDMCapacityMBtoGB(as.getDiskCapacity())*1000,
                                    as.getDiskRPM(),
                                    1);
                       lst.add(pack);
                    }
               }
           }
           
           /*
            * Get the ESCON ports
            */
           for(int i=0, iCnt=lstImages.size(); i<iCnt; i++)
           {
               List lstPorts = 
                              getResourceList(
                                servicePhysical.getESCONPorts(
                                                 (NIESSID)((NIESS)lstImages.get(i)).getID()));
                              iCntEsconPorts += lstPorts.size();
           }
           
           /*
            * Get the network ports
            */
           for(int i=0, iCnt=lstImages.size(); i<iCnt; i++)
           {
               List lstPorts = 
                              getResourceList(
                                servicePhysical.getNetworkPorts(
                                                (NIESSID)((NIESS)lstImages.get(i)).getID()));
                              iCntNetworkPorts += lstPorts.size();
           }

           /*
            * Get the FC and FC P2P ports
            * Count them according to port type
            */
           for(int i=0, iCnt=lstImages.size(); i<iCnt; i++)
           {
               List lstPorts = 
                              getResourceList(
                                servicePhysical.getFibreChannelPorts(
                                                (NIESSID)((NIESS)lstImages.get(i)).getID()));
               for(int j=0, iCntPorts=lstPorts.size(); j<iCntPorts; j++)
               {
                   NIIOPort port = (NIIOPort)lstPorts.get(j);
                   // Port type 20 is counted as FC P2P, and every other Fibre Channel port as FC.
                   if (port.getPortType() == 20)
                   {
                      iCntFCP2Ports++;
                   }
                   else
                   {
                      iCntFCPorts++;
                   }
               }
           }

           //  ----------------------------------------------------------------------
           //  Create a new StorageFacility object that can be used to set the configuration
           //  of one of the storage facility images on the target plex.
           //  The storage facility has a model and type that are identical to the model
           //  and type of the source storage facility.
           //  ----------------------------------------------------------------------
           NIStorageFacilityID sfid = (NIStorageFacilityID)sfi.getID();
           // The offline facility is placed on the target plex. It takes the source's name, type,
           // model and description, the DDM packs and port counts, and one image per source image.
           NIOfflineStorageFacility sfiTarget = NIResourceFactory.newOfflineStorageFacility(
                                       aniPlexIds[TARGET],
                                       sfi.getUserName(),
                                       sfid.getType(),
                                       sfi.getModel(),
                                       sfi.getUserDescription(),
                                       new String[0],           
                                       (NIDDMPack[])lst.toArray(new NIDDMPack[0]),
                                       iCntFCPorts,
                                       iCntFCP2Ports,
                                       iCntNetworkPorts,
                                       lstImages.size(),
                                       iCntEsconPorts);
           
           // SOURCE equals 0, so this is the first image's FACILITY list. processTransfer creates
           // it before anything else, and createResource then sets the target image IDs from the
           // new facility.
           alstConfigObjs[SOURCE][FACILITY].add(sfiTarget);
           
           iTotalObjs += alstConfigObjs[SOURCE][FACILITY].size();
           
           // A pause during the read returns false even though the data was collected.
           if (!bPauseTransfer)
           {
              bSuccess = true;
           }
       }
       catch(NIUnavailableServerException exc)
       {
           sendEvent(5, 1, null, exc);
       }
       catch(NIServerException exc)
       {
           sendEvent(6, 1, null, exc);
       }

       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": readSourcesPhysical()");
       return bSuccess;
   }
   
   /**
    * Retrieves the logical configuration from the source.
    * First tries to use the given ESS ID if non-null, otherwise uses the storage facility ID.
    * Results are cached for later comparison against the target.
    * 
    * @return whether or not the logical configuration is successfully read or not
    */
   private boolean readSourcesLogical()
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": readSourcesLogical()");
       boolean bSuccess = false;
       
       try
       {
    	   List list = getResourceList(getSfisForXfer(  SOURCE));
    	    
    	   NIESS aniESSs[] = new NIESS[list.size()];
           int i;
    	    
    	    NIServices services = aniServices[SOURCE];
    	    
    	    /*
    	     * Get all the ESS images
    	     */
    	    for(i=0; i<list.size(); i++)
    	    {
    	    	aniESSs[i] = (NIESS)list.get(i);
    	    }


           NILogicalConfigurationService service = 
                                          services.getLogicalConfigurationService();
           
           //    ---------------------------------------------------
           //    Get all of the logical configuration data for each ESS
           //    ---------------------------------------------------
           for(int iImage=0; iImage<aniESSs.length && !bPauseTransfer; iImage++)
           {
        	  // aniESSs[iImage] is paired with aniEssIds[SOURCE][iImage] by position, so the query
        	  // must return the images in image-number order. Images without an ID are skipped.
        	  if (aniEssIds[SOURCE][iImage] == null)
        	  {
        		  continue;
        	  }
        	  
              NIESSID idEss = aniEssIds[SOURCE][iImage];
         	   
              addConfigObject(idEss, aniESSs[iImage], IMAGES);
              
              if (!bPauseTransfer)
              {
        	      NIConfigQueryResult resultArrays = service.getArrays(idEss);
                  // Each type's list is replaced wholesale by the query result. IMAGES is
                  // different: it goes through addConfigObject.
                  alstConfigObjs[iImage][ARRAYS] = getResourceList(resultArrays);
                  
                  // drop "reserved" but unused arrays of the source
                  NICLGeneralUtils.cleanArrays(alstConfigObjs[iImage][ARRAYS]);
                  
                  iTotalObjs += alstConfigObjs[iImage][ARRAYS].size();
              }
              
              if (!bPauseTransfer)
              {
                  NIConfigQueryResult resultRanks = service.getRanks(idEss);
                  alstConfigObjs[iImage][RANKS] = getResourceList(resultRanks);
                  iTotalObjs += alstConfigObjs[iImage][RANKS].size();                            
              }
              
              if (!bPauseTransfer)
              {
                  NIConfigQueryResult resultExtentPools = service.getExtentPools(idEss);
                  alstConfigObjs[iImage][EXTENT_POOLS] = getResourceList(resultExtentPools);
                  iTotalObjs += alstConfigObjs[iImage][EXTENT_POOLS].size();                            
              }
              
              if (!bPauseTransfer)
              {
                  NIConfigQueryResult resultVolGroups = service.getVolumeGroups(idEss);
                  alstConfigObjs[iImage][VOL_GROUPS] = getResourceList(resultVolGroups);
                  iTotalObjs += alstConfigObjs[iImage][VOL_GROUPS].size();                            
              }

              if (!bPauseTransfer)
              {
                  NIConfigQueryResult resultLSS = service.getLogicalSubsystems(idEss);
                  alstConfigObjs[iImage][LSSS] = getResourceList(resultLSS);
                  iTotalObjs += alstConfigObjs[iImage][LSSS].size();                            
              }
           
              if (!bPauseTransfer)
              {
                 // all volumes, collected LSS by LSS
                 List lstLSSs = getResourceList(
                                 service.getLogicalSubsystems(idEss));
                 int iNumLsss = lstLSSs.size();
                 List lstVolumes = new ArrayList();
                 for(int iIdxLssCur=0; iIdxLssCur<iNumLsss; iIdxLssCur++)
                 {
                     List lstVOLsCur = getResourceList(
                                         service.getVolumes(
                                             ((NILSSID)((NILSS)lstLSSs.get(iIdxLssCur)).getID())));
                     for(int iIdxVolCur=0; iIdxVolCur<lstVOLsCur.size(); iIdxVolCur++)
                     {
                        lstVolumes.add(lstVOLsCur.get(iIdxVolCur));
                     }
                 }
                 
                 // Wrapping the collected volumes in a successful result lets them take the same
                 // getResourceList path as the other types.
                 NIConfigQueryResult resultVolumes = new NIConfigQueryResultImpl(lstVolumes,
                                                                                    true,
                                                                                    0);
                 alstConfigObjs[iImage][VOLUMES] = getResourceList(resultVolumes);
                 iTotalObjs += alstConfigObjs[iImage][VOLUMES].size();                            
              }
           }
           
           if (!bPauseTransfer)
           {
              bSuccess = true;
           }
       }
       catch(NIUnavailableServerException exc)
       {
           sendEvent(5, 1, null, exc);
       }
       catch(NIServerException exc)
       {
           sendEvent(6, 1, null, exc);
       }
       
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": readSourcesLogical()");
       return bSuccess;
   }
   
   /**
    * Retrieves the host configuration from the source.
    * First tries to use the given ESS ID if non-null, otherwise uses the storage facility ID.
    * Results are cached for later comparison against the target.
    * 
    * @return whether or not the host configuration is successfully read or not
    */
   private boolean readSourcesHosts(){
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": readSourcesHosts()");
       // This starts as true, so a pause during the read still reports success.
       boolean bSuccess = true;
       
       try
       {
    	    List list = getResourceList(getSfisForXfer(SOURCE));
    	    
    	    NIESS aniESSs[] = new NIESS[list.size()];
            int i;
     	    
     	    NIServices services = aniServices[SOURCE];
     	    
     	    /*
     	     * Get all the ESS images
     	     */
     	    for(i=0; i<list.size(); i++)
    	    {
     	    	aniESSs[i] = (NIESS)list.get(i);
    	    }

           NIHostConfigurationService service = 
                         services.getHostConfigurationService();
           
           //  ------------------------------------------------------------------
           //  Retrieve and save SCSI host port objects
           //  ------------------------------------------------------------------
       
           for(int iImage=0; iImage<aniESSs.length && !bPauseTransfer; iImage++)
           {
        	  if (aniEssIds[SOURCE][iImage] == null)
        	  {
        		  continue;
        	  }
              
              // Only SCSI host ports are read here, one list per source image.
              NIConfigQueryResult resultSCSIPorts = service.getSCSIHostPorts(aniEssIds[SOURCE][iImage]);
              alstConfigObjs[iImage][SCSI_PORTS] = getResourceList(resultSCSIPorts);
              iTotalObjs += alstConfigObjs[iImage][SCSI_PORTS].size();
           }
       }
       catch(NIUnavailableServerException exc)
       {
           sendEvent(5, 1, null, exc);
           bSuccess = false; 
       }
       catch(NIServerException exc)
       {
           sendEvent(6, 1, null, exc);
           bSuccess = false;
       }
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": readSourcesHosts()");
       return bSuccess;
   }
   
   /**
    * Compares available array sites and, if hosts are in scope, host port profiles
    * of each target image against the source configuration.
    * 
    * @return true if the domains are compatible enough for transfer, false otherwise
    */
   private boolean checkPhysicalCompatibility()
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": checkPhysicalCompatibility()");
       boolean bSuccess = true;
       
       //  ==================================================================================
       //  Check only needed if logical resources are in scope ==> physicals handled during facility creation
       //  ==================================================================================
       if (clTransfer.isLogicalInScope())
       {
            // Each existing target image is checked for array sites, then, with hosts in scope,
            // for host port profiles. The first failure stops the loop and is reported as reason
            // 15, stage 2.
            for (int iEss=0; iEss<2 && !bPauseTransfer && bSuccess; iEss++)
            {
                if (aniEssIds[TARGET][iEss] != null)
                {
                    //  --------------------------------------------------------------------
                    //  Compare available array sites
                    //  --------------------------------------------------------------------                        
                    if (bSuccess)
                    {
                         bSuccess = checkAvailSites(iEss);
                    }
                    
                    //  --------------------------------------------------------------------
                    //  Compare available host port styles
                    //  --------------------------------------------------------------------
                    if (bSuccess)
                    {
                         if (clTransfer.isHostInScope())
                         {
                            bSuccess = checkHostSupport(iEss);
                         }
                    }
                }
            }
       }

       if (!bSuccess)
       {
          sendEvent(15, 2, null, null);          
       }
       else if (!bPauseTransfer)
       {
          bPhysicalCheckComplete = true;
       }
             
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": checkPhysicalCompatibility()");
       return bSuccess;
   }
   
   /**
    * Creates an equivalent NI resource to the given resource on the target
    * connection.
    * 
    * @param idEss       the ID of the ESS to which it is to be added
    * @param obj         the resource to be created on the target
    * 
    * @return the result of the creation attempt
    * 
    * @exception NIServerException thrown if an I/O error occurs during the attempted operation
    */
   private NIConfigResult createResource(NIESSID idEss, NIResource obj)
                          throws NIServerException
   {
      NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": createResource()");

      NIConfigResult result;    
      NIHostConfigurationService hcs      = aniServices[TARGET].getHostConfigurationService();
      NILogicalConfigurationService lcs   = aniServices[TARGET].getLogicalConfigurationService();
      NIOfflineDomainService offlineDs    = aniServices[TARGET].getOfflineDomainService();
            
      
      if (obj == null)
      {
          // A null object fails without pausing the transfer.
          result    = new NIConfigResultImpl( null, false, -1099694077L );
      }
      else
      {
          if (obj instanceof NIOfflineStorageFacility)
          {
              NIOfflineStorageFacility sfTarget = (NIOfflineStorageFacility)obj;
              result = offlineDs.createStorageFacility( (NIOfflineStorageFacility)obj );
              
              // set id
              int iNumEss = sfTarget.getNumESS();
              // Target image IDs are numbered from 1 under the new facility ID, but only as many
              // as aniEssIds[TARGET] has slots. Example: a facility with 3 images fills images 1
              // and 2 and logs a warning.
              if (iNumEss > aniEssIds[TARGET].length)
              {
                  NIOlcLogger.info(clTransfer.getTransferID() + ": WARNING - Num SFIs on facility not equal to num " +
                                   "supported by CL (numEsss="+iNumEss+")");
              }
              
              for (int iEss=0; iEss < iNumEss && iEss < aniEssIds[TARGET].length; iEss++)
              {
                  aniEssIds[TARGET][iEss] = new NIESSID((NIStorageFacilityID)result.getResourceID(), iEss+1);
              }
              
          }
          else if (obj instanceof NIESS)
          {
              // Images come into being with their facility, so nothing is created for them.
              result = new NIConfigResultImpl(null, true, 0); // nothing to create here
          }
          else if (obj instanceof NIArray)
          {
             NIArray ary = (NIArray)obj;
             // Array sites are mapped onto the target image by generateTargetIds.
             result = lcs.createArray(
                          NIResourceFactory.newArray(
                                  (NIArraySiteID[])NICLGeneralUtils.generateTargetIds(
                                                      idEss, ary.getArraySites()),
                                                  ary.getRaidType()));
          }
          else if (obj instanceof NIExtentPool)
          {
              NIExtentPool xPool = (NIExtentPool)obj;
              NIExtentPool xPoolNew = NIResourceFactory.newExtentPool( idEss,
                                                                       xPool.getRankGroup(),
                                                                       xPool.getExtentType(),
                                                                       xPool.getExtentLimit(),
                                                                       xPool.getUserName() );
              result = lcs.createExtentPool(xPoolNew);
              
              // Creation sets only the creation attributes. When the modifiable values differ from
              // the source, the new object is read back from the target, given the source values
              // by merge, and modified. LSSs, volumes, volume groups and host ports follow the
              // same pattern.
              if (result.isSuccessful() && !NICLResourceComparator.compareModifiables(xPool, xPoolNew))
              {
                  NIConfigQueryResult resultQuery = lcs.getExtentPools(new NIExtentPoolID[] { (NIExtentPoolID)result.getResourceID() });
                  xPoolNew = (NIExtentPool)getResource(resultQuery);
                  NICLResourceComparator.merge(xPool, xPoolNew);
                  result = (NIConfigResult)getResult(lcs.modifyExtentPool(new NIExtentPool[] { xPoolNew }));
              }
          }
          else if (obj instanceof NIRank)
          {
              NIRank nrOld = (NIRank)obj;
              NIRank nr = NIResourceFactory.newRank(
                                  (NIArrayID[])NICLGeneralUtils.generateTargetIds(
                                                  idEss, nrOld.getArrayIDs()),
                                                  nrOld.getExtentType());
              result = lcs.createRank(nr);
          
              // A rank is assigned after creation only when its source rank had an extent pool;
              // the pool ID is mapped onto the new rank's image.
              if (result.isSuccessful() &&
                              (NICLGeneralUtils.getIdIntValue(nrOld.getExtentPoolID()) != -1))
              {
                  NIRankID idRank = (NIRankID)result.getResourceID();
                  result = assignRank((NIExtentPoolID)NICLGeneralUtils.generateTargetId(idRank.getESS(),nrOld.getExtentPoolID()),
                                      idRank);
              }
          }
          else if (obj instanceof NILSS)
          {
              NILSS lssOld = (NILSS)obj;
              if (lssOld.getDeviceType() instanceof NIDeviceTypeCKD)
              {
                  // The new LSS keeps the source LSS number and SSID.
                  NILSS lssNew = NIResourceFactory.newLSS(idEss,
                                                       NICLGeneralUtils.getIdIntValue(lssOld),
                                                       lssOld.getSSID(),
                                                       lssOld.getDeviceType(),
                                                       lssOld.getCUBaseType());
                  
                  result = lcs.createLogicalSubsystem(lssNew);
                  
                  if (result.isSuccessful() && !NICLResourceComparator.compareModifiables(lssOld, lssNew))
                  {
                      NIConfigQueryResult resultQuery = lcs.getLogicalSubsystems(new NILSSID[] { (NILSSID)result.getResourceID() });
                      lssNew = (NILSS)getResource(resultQuery);
                      NICLResourceComparator.merge(lssOld, lssNew);
                      result = (NIConfigResult)getResult(lcs.modifyLogicalSubsystems(new NILSS[] { lssNew }));
                  }
              }
              // only CKD LSSs are created
              else
              {
                  result = new NIConfigResultImpl( null, true, 0);               
              }
          }
          else if (obj instanceof NIVolume)
          {
              NIVolume voOld = (NIVolume)obj;
        
              NIVolume volTarget = null;
              NILSSID lssOld = ((NIVolumeID)voOld.getID()).getLSS();
              NILSSID idLss = (NILSSID)NICLGeneralUtils.generateTargetId(idEss, lssOld);
              
              // An alias volume is built from its base volume and its alias map volume group, both
              // mapped onto the target image. A base volume is built from its extent pool and
              // capacity.
              if (voOld.isAlias())
              {
                  NIVolumeID idOrigin = (NIVolumeID)NICLGeneralUtils.generateTargetId(idEss, voOld.getOriginalBaseVolumeID());
                  NIVolumeGroupID volGrp = (NIVolumeGroupID)NICLGeneralUtils.generateTargetId(idEss, voOld.getAliasMapVolumeGroup());
                  volTarget = NIResourceFactory.newVolume(idLss,
                                                       ((NIVolumeID)voOld.getID()).getVolNumber(),
                                                       idOrigin,
                                                       voOld.getVolumeType(),
                                                       voOld.getUserName(),
                                                       volGrp);            
              }
              else
              {
                  NIExtentPoolID idExtentPool = (NIExtentPoolID)NICLGeneralUtils.generateTargetId(idEss, voOld.getExtentPool());
                  volTarget = NIResourceFactory.newVolume(idLss,
                                      ((NIVolumeID)voOld.getID()).getVolNumber(),
                                      voOld.getUserName(),
                                      idExtentPool,
                                      voOld.getDataType(),
                                      voOld.getVolumeType(),
                                      voOld.getCapacity());
              }
            
              result = lcs.createVolumes(new NIVolume[] { volTarget })[0];
            
              if (result.isSuccessful() && !NICLResourceComparator.compareModifiables(voOld, volTarget))
              {
                  NIConfigQueryResult resultQuery = lcs.getVolumes(new NIVolumeID[] { (NIVolumeID)result.getResourceID() });
                  volTarget = (NIVolume)getResource(resultQuery);
                  NICLResourceComparator.merge(voOld, volTarget);
                  result = (NIConfigResult)getResult(lcs.modifyVolumes(new NIVolume[] { volTarget }));
              }
          }
          else if (obj instanceof NIVolumeGroup)
          {
              NIVolumeGroup volGrpOld = (NIVolumeGroup)obj;
                
              // Volume groups of these three types are never created, modified or deleted by this
              // class; each of those paths reports success.
              if ((volGrpOld.getType() instanceof NIVolumeGroupTypeFiconEsconAll) ||
                               (volGrpOld.getType() instanceof NIVolumeGroupTypeSCSIAll) ||
                               (volGrpOld.getType() instanceof NIVolumeGroupTypeSCSI520All) )
              {
                  result = new NIConfigResultImpl( null, true, 0);
              }
              else
              {
                   NIVolumeGroup volGrpNew = NIResourceFactory.newVolumeGroup( idEss,
                                                                               volGrpOld.getUserName(),
                                                                               volGrpOld.getType());
                                                         
                   result = lcs.createVolumeGroup(volGrpNew);
                   if (result.isSuccessful() && !NICLResourceComparator.compareModifiables(volGrpOld, volGrpNew))
                   {
                       NIConfigQueryResult resultQuery = lcs.getVolumeGroups(new NIVolumeGroupID[] { (NIVolumeGroupID)result.getResourceID() });
                       volGrpNew = (NIVolumeGroup)getResource(resultQuery);
                       NICLResourceComparator.merge(volGrpOld, volGrpNew);
                       result = lcs.modifyVolumeGroup(volGrpNew);               
                   }
              }
          }
          else if (obj instanceof NISCSIHostPort)
          {
              NISCSIHostPort hpOld = (NISCSIHostPort)obj;
              NISCSIHostPort hpNew = NIResourceFactory.newSCSIHostPort( idEss,
                                                                        hpOld.getWWPN(),
                                                                        hpOld.getPortProfile(),
                                                                        hpOld.getUserHostName(),
                                                                        hpOld.getUserHostDescription());

              result = hcs.createHostPort(hpNew);               
              if (result.isSuccessful() && !NICLResourceComparator.compareModifiables(hpOld, hpNew))
              {                                     
                 NIConfigQueryResult resultQuery = hcs.getSCSIHostPorts(new NISCSIHostPortID[] { (NISCSIHostPortID)result.getResourceID() });
                 hpNew = (NISCSIHostPort)getResource(resultQuery);
                 NICLResourceComparator.merge(hpOld, hpNew);
                 result = hcs.modifyHostPort(hpNew);
              }
          }
          else 
          {
              // Unknown resource classes fail with this code and pause the transfer.
              result    = new NIConfigCreatedResultImpl( obj.getID(), 
                                                         false, -1099694077L );
          }

          // Any failed creation pauses the transfer.
          if (!result.isSuccessful())
          {
            pause();
          }
          else if (NICLGeneralUtils.getIdIntValue(obj) != NICLGeneralUtils.getIdIntValue(result.getResourceID()))
          {
             // The mismatch is logged, and the dummy list is updated so that later deletion
             // targets the ID that actually exists.
             NIOlcLogger.info(clTransfer.getTransferID()+": " +
                              "WARNING - expected ID does not equal actual ID...");
             NIOlcLogger.info(clTransfer.getTransferID()+": " +
                              "WARNING - expected ID:  "+obj.getID());
             NIOlcLogger.info(clTransfer.getTransferID()+": " +
                              "WARNING - actual ID:    "+result.getResourceID());
             updateDummyId(obj.getID(), result.getResourceID());
          }
      }
      NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": createResource()");
      return result;
   }

   /**
    * Retrieves and returns an available array on the given storage facility image.
    * If none is available, a dummy array is created from an available array site.
    * 
    * @param idESS storage facility image for which an array is needed
    * 
    * @return the array or null if none found
    * 
    * @exception NIServerException thrown if an I/O error occurs during the attempted operation
    */
   private NIArrayID[] findAvailArray(NIESSID idESS)
              throws NIServerException
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": findAvailArray()");
       
       NIArrayID[] idResult = null;
       NIArrayID idAvail = null;
       
       NILogicalConfigurationService service =
                                aniServices[TARGET].getLogicalConfigurationService();
       
       if (idESS != null)
       {
           int iEss = NICLGeneralUtils.getIdIntValue(idESS)-1;
           List lstArrays = getResourceList(service.getArrays(idESS));
           
           NICLGeneralUtils.cleanArrays(lstArrays);
           int iCnt=lstArrays.size();

           for(int i=0; i<iCnt && !bPauseTransfer && idAvail == null; i++)
           {
              NIArray arrayCur = (NIArray)lstArrays.get(i);
              // An array counts as free when it has no rank or has array status 1, unless a rank
              // queued for this image uses an array with the same ID number.
              if ((arrayCur.getRankID() == null) ||
                  (arrayCur.getArrayStatus() == 1))
              {
                  // checking if current array is used by a rank to be transferred
                  int iAry = NICLGeneralUtils.getIdIntValue(arrayCur);
                  int j, k, iCntThis;
                  boolean bUsed = false;
                  for(j=0, iCntThis=alstConfigObjs[iEss][RANKS].size(); j<iCntThis && !bUsed && !bPauseTransfer; j++)
                  {
                      NIArrayID[] rankArray = ((NIRank)alstConfigObjs[iEss][RANKS].get(j)).getArrayIDs();

                      for(k=0; k<rankArray.length && !bUsed; k++)
                      {
                          if (NICLGeneralUtils.getIdIntValue(rankArray[k]) == iAry)
                          {                        
                              bUsed = true;
                          }
                      }
                  }
                  
                  // if current array is not used by rank, use it
                  if (!bUsed)
                  {
                      idAvail = (NIArrayID)arrayCur.getID();
                  }
               }
           }
           
           if (idAvail == null)
           {
        	   // No available array, create a new one out of an available site.
               NIArraySiteID idSite = findAvailSite(idESS);
               if (idSite != null)
               {
                   NIConfigCreatedResult resultCreate = 
                          service.createArray(
                                     NIResourceFactory.newArray(idSite, DUMMY_RAID_TYPE));
                   if (!resultCreate.isSuccessful())
                   {
                       // The create result's own code becomes the event reason, with stage 5.
                       sendEvent(resultCreate.getCode(), 5, resultCreate, null);
                   }
                   else
                   {
                       idAvail = (NIArrayID)resultCreate.getResourceID();
                       // The new array is recorded so that it is deleted after the transfer.
                       lstDummyIds[ARRAYS].add(idAvail);
                   }
               }
           }

           if (idAvail != null)
           {
              // The result is a one-element array, or null when nothing is free and no site could
              // be used.
              idResult = new NIArrayID[] { idAvail };
           }
       }
      
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": findAvailArray()");
       return idResult;
   }

   /**
    * Retrieves and returns an available array site on the given storage 
    * facility or null if none can be found.
    * 
    * @param idESS storage facility image for which an array site is needed
    * 
    * @return the array site ID or null if none found
    * 
    * @exception NIServerException thrown if an I/O error occurs during the attempted operation
    */
   private NIArraySiteID findAvailSite(NIESSID idESS)
   throws NIServerException
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": findAvailSite()");
       
       NIArraySiteID idAvail = null;
       NILogicalConfigurationService service =
           aniServices[TARGET].getLogicalConfigurationService();
       
       if (idESS != null)
       {
           int iEss = NICLGeneralUtils.getIdIntValue(idESS)-1;
           List lstSites = getResourceList(service.getArraySites(idESS));
           for(int i=0, iCnt=lstSites.size(); i<iCnt && !bPauseTransfer && idAvail == null; i++)
           {
               NIArraySite site = (NIArraySite)lstSites.get(i);
               // A site counts as free when it has no array or has site status 1, unless an array
               // queued for this image uses a site with the same number.
               if (site.getArrayID() == null || site.getArraySiteStatus() == 1)
               {
                   // checking if current site is used by an array to be transferred
                   int iId = NICLGeneralUtils.getIdIntValue(site);
                   int j, k, iCntThis;
                   boolean bUsed = false;
                   for(j=0, iCntThis=alstConfigObjs[iEss][ARRAYS].size(); j<iCntThis && !bUsed && !bPauseTransfer; j++)
                   {
                      NIArraySiteID[] arraySiteID = ((NIArray)alstConfigObjs[iEss][ARRAYS].get(j)).getArraySites();
                      for(k=0; k<arraySiteID.length && !bUsed; k++)
                      {
                         if (NICLGeneralUtils.getIdIntValue(arraySiteID[k]) == iId)
                         {                        
                            bUsed = true;
                         }
                      }
                   }
                   
                   if (!bUsed)
                   {
                      idAvail = (NIArraySiteID)site.getID();
                   }
               }
           }
       }
      
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": findAvailSite()");
       return idAvail;
   }

   /**
    * Generates temporary resources for each ID number from 0 up to the maximum
    * ID of the resources to be transferred that is neither to be transferred
    * nor already present on the target.  The new resources are added to the
    * configuration list of their type.
    * 
    * @param essid the ESS for which to generate dummy resources
    * @param iResourceType the type of dummy resources to generate
    * 
    * @return a list of IDs of the newly generated resources
    * 
    * @exception NIServerException thrown if an I/O error occurs during the attempted operation
    */
   private List generateDummyRsrcs(NIESSID essid, int iResourceType)
                       throws NIServerException
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": generateDummyRsrcs()");
       List lstDummies = new ArrayList();
       NIResource objDummy = null;
       
       // Only arrays, ranks, extent pools, volume groups and SCSI ports are padded. For any other
       // type, or a null image, an empty list is returned, and mapResources stores it as the dummy
       // list of that type.
       if ((essid != null) && 
           ((iResourceType == ARRAYS) ||
            (iResourceType == RANKS) ||
            (iResourceType == EXTENT_POOLS) ||
            (iResourceType == VOL_GROUPS) ||
            (iResourceType == SCSI_PORTS)) )
       {
           int iPos;
           int iEss = NICLGeneralUtils.getIdIntValue(essid)-1;
           
           // first find max config id & set up bool array to look up numbers
           List lstConfig = alstConfigObjs[iEss][iResourceType];
           int iMaxConfig = -1;
           int iNumRsrcs = lstConfig.size();
           int iNewId;
           
           // Only objects still queued after mapping count here, because mapResources calls this
           // after removing source objects that already exist on the target.
           for(iPos=0; iPos<iNumRsrcs; iPos++)
           {
              iNewId = NICLGeneralUtils.getIdIntValue((NIResource)lstConfig.get(iPos));
              
              if (iNewId > iMaxConfig)
              {
                 iMaxConfig = iNewId;
              } 
           }
           
           // The table has one slot per ID number from 0 up to the largest queued ID. Example:
           // queued IDs 0 and 3, with the target already holding 1, give slots 0 to 3 with 0, 1
           // and 3 marked, so a single dummy with ID 2 is generated. With nothing queued the
           // maximum stays -1, the table is empty and no dummies are made.
           boolean bCheckId[] = new boolean[iMaxConfig+1];
           
           Arrays.fill(bCheckId, false);
           
           for(iPos=0; iPos<iNumRsrcs; iPos++)
           {
               iNewId = NICLGeneralUtils.getIdIntValue((NIResource)lstConfig.get(iPos));
               bCheckId[iNewId]=true;
           }
           
           // then mark what already exists on target
           List lstExisting = getResourceList(getSfiResources(essid, iResourceType));
           int iNumExisting = lstExisting.size();
           
           // Numbers already present on the target need no padding; target IDs above the queued
           // maximum fall outside the table and are ignored.
           for(iPos=0; iPos<iNumExisting; iPos++)
           {
               iNewId = NICLGeneralUtils.getIdIntValue((NIResource)lstExisting.get(iPos));
               
               if (iNewId <= iMaxConfig)
               {
                   bCheckId[iNewId]=true;
               } 
           }

           // then create new dummy objects based on missing #'s
           for(int j=0; j<bCheckId.length; j++)
           {
               // Every unmarked number gets a dummy of the requested type carrying that number as
               // its ID, so the numbers up to the queued maximum are all taken when
               // processTransfer creates objects in ascending ID order. createResource logs a
               // warning and updates the dummy list whenever an assigned ID differs from the
               // expected one.
               if (!bCheckId[j])
               {
                   if (iResourceType == ARRAYS)
                   {
                      // A dummy array needs a free array site; with none left the whole mapping
                      // fails.
                      NIArraySiteID idSite = findAvailSite(essid);
                      if (idSite == null)
                      {
                         throw new NICLException(-1099694075L, 2);
                      }
                      objDummy = NIResourceFactory.newArray(idSite, DUMMY_RAID_TYPE);
                      ((NIArrayImpl)objDummy).setID(
                                                new NIArrayID(essid, j));
                   }
                   else if (iResourceType == RANKS)
                   {
                      // A dummy rank needs an available array; findAvailArray may itself create
                      // and record a dummy array from a free site.
                      if (findAvailArray(essid) == null)
                      {
                         throw new NICLException(-1099694075L, 2);
                      }
                      objDummy = NIResourceFactory.newRank(
                                      findAvailArray(essid), DUMMY_EXTENT_TYPE);
                      ((NIRankImpl)objDummy).setID(
                                                new NIRankID(essid, j));
                   }
                   else if (iResourceType == EXTENT_POOLS)
                   {
                      // The rank group alternates with the ID number: even IDs get group 0, odd
                      // IDs group 1.
                      objDummy = NIResourceFactory.newExtentPool(essid, (j%2), DUMMY_EXTENT_TYPE, 
                                                                 DUMMY_USERNAME_PREFIX + j);
                      ((NIExtentPoolImpl)objDummy).setID(
                              new NIExtentPoolID(essid, j));
                   }
                   else if (iResourceType == VOL_GROUPS)
                   {
                       // Reserved volume group numbers for this image type and target connection
                       // get no dummy; objDummy stays null and nothing is queued for that number.
                       if (NICLGeneralUtils.isVolGroupIdReserved(j, essid.getType(), aiConnTypes[TARGET]))
                       {
                           objDummy = null;
                       }
                       else
                       {
                          objDummy = NIResourceFactory.newVolumeGroup( essid, 
                                                         DUMMY_USERNAME_PREFIX + j, DUMMY_VOL_GROUP_TYPE);
                          ((NIVolumeGroupImpl)objDummy).setID(
                                  new NIVolumeGroupID(essid, j));
                       }
                   }
                   else if (iResourceType == SCSI_PORTS)
                   {
                       // Every dummy host port uses the same WWNN and DUMMY_PORT_PROFILE, with a
                       // username ending in its ID number.
                       objDummy = NIResourceFactory.newSCSIHostPort(  essid, 
                                                                      DUMMY_WWNN, 
                                                                      DUMMY_PORT_PROFILE,
                                                                      DUMMY_USERNAME_PREFIX + j, 
                                                                      DUMMY_DESCRIPTION);
                       ((NISCSIHostPortImpl)objDummy).setID(
                              new NISCSIHostPortID(essid, j));
                   }
                   
                   if (objDummy != null)
                   {
                       // The dummy joins the queued list of its type, so processTransfer creates
                       // it together with the real objects. Its ID is returned so it can be
                       // deleted after the image is done, and it counts toward the progress total.
                       alstConfigObjs[iEss][iResourceType].add(objDummy);
                       lstDummies.add(objDummy.getID());
                       iTotalObjs++;
                   }
              }
           }
       }
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": generateDummyRsrcs()");
       return lstDummies;
   }
   
   /**
    * Modifies the given resource on target.
    * 
    * @param obj  the resource to be modified
    * 
    * @return the results of the modification attempt
    * 
    * @exception NIServerException thrown if an I/O error occurs during the attempted operation
    */
   private NIConfigResult modifyResource(NIResource obj)
                          throws NIServerException
   {
      NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": modifyResource()");

      NIConfigResult result;
      
      NIDomainService ds                  = aniDomainService[TARGET];
      NIHostConfigurationService hcs      = aniServices[TARGET].getHostConfigurationService();
      NILogicalConfigurationService lcs   = aniServices[TARGET].getLogicalConfigurationService();
      
      if (obj == null)
      {
          result = new NIConfigResultImpl(null, false, -1099694077L);
      }
      else
      {
          if (obj instanceof NIESS)
          {
              NIESS ess = (NIESS)obj;
              // Images are modified through the target's domain service.
              result = ds.modifyESS(ess);
          }
          else if (obj instanceof NIExtentPool)
          {
              NIExtentPool pool = (NIExtentPool)obj;
              result = lcs.modifyExtentPool(new NIExtentPool[] { pool })[0];
          }
          else if (obj instanceof NIRank)
          {
              NIRank rank = (NIRank)obj;
              // Modifying a rank means reassigning it to its extent pool; assignRank first empties
              // and releases it if it is already assigned.
              result = assignRank(rank.getExtentPoolID(), (NIRankID)rank.getID());
          }
          else if (obj instanceof NILSS)
          {
              NILSS ilss = (NILSS)obj;
              result = lcs.modifyLogicalSubsystems(new NILSS[] { ilss })[0];
          }
          else if (obj instanceof NIVolume)
          {
              NIVolume vol = (NIVolume)obj;
              result = lcs.modifyVolumes(new NIVolume[] { vol })[0];
          }
          else if (obj instanceof NIVolumeGroup)
          {
              NIVolumeGroup nvg = (NIVolumeGroup)obj;                           
              if ((nvg.getType() instanceof NIVolumeGroupTypeFiconEsconAll) ||
                               (nvg.getType() instanceof NIVolumeGroupTypeSCSIAll) ||
                               (nvg.getType() instanceof NIVolumeGroupTypeSCSI520All) )
              {
                   result = new NIConfigResultImpl(obj.getID(), true, 0);
              }
              else
              {
                   result = lcs.modifyVolumeGroup(nvg);
              }
          }
          else if (obj instanceof NISCSIHostPort)
          {
              NISCSIHostPort isp = (NISCSIHostPort)obj;
              result = hcs.modifyHostPort(isp);
          }
          else 
          {
              result = new NIConfigResultImpl(obj.getID(), false, -1099694077L);
          }

          // Any failed modification pauses the transfer.
          if (!result.isSuccessful())
          {
            pause();
          }
       }
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": modifyResource()");
       return result;
   }

   /**
    * 
    * Deletes the given resource from target plex.
    * 
    * @param idTgt the resource ID to be deleted
    * 
    * @return the results of the deletion attempt
    * 
    * @exception NIServerException thrown if an I/O error occurs during the attempted operation
    * @exception NIUnavailableServerException thrown if the server is off-line, is busy processing other requests and is not accepting new ones  
    */
   private NIConfigResult deleteResource(NIResourceID idTgt)
   throws NIServerException, NIUnavailableServerException 
   {
      NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": deleteResource()");
      NIConfigResult[] results;
      NIConfigResult result;
      NIResourceID[] rsrcIds = new NIResourceID[] { idTgt };
      results = deleteResources(rsrcIds);
      
      if (results != null && results.length > 0)
      {
         result = results[0];
      }
      else
      {
         // An empty result array is turned into a failure for this ID.
         result = new NIConfigResultImpl(idTgt, false, 2L);
      }
      
      NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": deleteResource()");
      return result;
   }

   /**
    * Deletes the given resources from the target.
    * @param valiIds the IDs of the resources to be deleted from target
    * @return the results of the deletion attempts
    * @exception NIServerException thrown if an I/O error occurs during the attempted operation
    * @exception NIUnavailableServerException thrown if the server is off-line, is busy processing other requests and is not accepting new ones
    */
   private NIConfigResult[] deleteResources(NIResourceID[] valiIds) 
      throws NIServerException, NIUnavailableServerException
   {
      NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": deleteResources()");
      NIConfigResult[] results;
      NIConfigQueryResult resultQuery;
      
      NIHostConfigurationService hcs;
      NILogicalConfigurationService lcs;
     
      hcs = aniServices[TARGET].getHostConfigurationService();
      lcs = aniServices[TARGET].getLogicalConfigurationService();
      
      if (valiIds != null && valiIds.length > 0)
      {
          results = new NIConfigResultImpl[valiIds.length];

          for(int j=0; j<valiIds.length && !bPauseTransfer; j++)
          {       
              if (valiIds[j] instanceof NIArrayID)
              {
                  // An array is deleted only after waiting for status 1, with up to 16 checks 20
                  // seconds apart. The wait ends without an error when the status is never
                  // reached.
                  waitForArrayStatus((NIArrayID)valiIds[j], 1);                  
                  results[j] = lcs.deleteArray((NIArrayID)valiIds[j]);
              }
              else if (valiIds[j] instanceof NIExtentPoolID)
              {                                      
                  results[j] = lcs.deleteExtentPool(new NIExtentPoolID [] { (NIExtentPoolID)valiIds[j] })[0];
              }
              else if (valiIds[j] instanceof NIRankID)
              {
                  resultQuery = lcs.getRanks(new NIRankID[] { (NIRankID)valiIds[j] });
                  NIRank rank = (NIRank)getResource(resultQuery);
                  // An assigned rank is released first: assignRank with a null pool deletes its
                  // volumes and unassigns it. The rank is deleted only if that succeeded.
                  if (NICLGeneralUtils.getIdIntValue(rank.getExtentPoolID()) != -1)
                  {
                      results[j] = assignRank(null, (NIRankID)valiIds[j]);
                  }
                  else
                  {
                      results[j] = new NIConfigResultImpl(valiIds[j], resultQuery.isSuccessful(), resultQuery.getCode());
                  }
                  if (results[j].isSuccessful())
                  {
                      results[j] = 
                              lcs.deleteRank(new NIRankID [] { (NIRankID)valiIds[j] })[0];
                  }
              }
              else if (valiIds[j] instanceof NILSSID)
              {
                  resultQuery = lcs.getLogicalSubsystems(new NILSSID[] { (NILSSID)valiIds[j] });
                  NILSS lss = (NILSS)getResource(resultQuery);
                  // Only CKD LSSs are deleted; other LSSs report success.
                  if (lss.getDeviceType().equals(NIDeviceTypeCKD.Option))
                  {
                      results[j] =
                              lcs.deleteLogicalSubsystems(new NILSSID [] { (NILSSID)valiIds[j] })[0];
                  }
                  else
                  {
                      results[j] = new NIConfigResultImpl(null, true, 0);
                  }
              }
              else if (valiIds[j] instanceof NIVolumeID)
              {                           
                  results[j] =
                          lcs.deleteVolumes(new NIVolumeID [] { (NIVolumeID)valiIds[j] })[0];
              }
              else if (valiIds[j] instanceof NIVolumeGroupID)
              {                   
                   resultQuery = lcs.getVolumeGroups(new NIVolumeGroupID[] { (NIVolumeGroupID)valiIds[j] });
                   NIVolumeGroup volGrp = (NIVolumeGroup)getResource(resultQuery);
                   if ((volGrp.getType() instanceof NIVolumeGroupTypeFiconEsconAll) ||
                       (volGrp.getType() instanceof NIVolumeGroupTypeSCSIAll) ||
                       (volGrp.getType() instanceof NIVolumeGroupTypeSCSI520All) )
                   {
                       results[j] = new NIConfigResultImpl(null, true, 0);
                   }
                   else
                   {                   
                       results[j] = lcs.deleteVolumeGroup((NIVolumeGroupID)valiIds[j]);
                   }
              }              
              else if (valiIds[j] instanceof NIHostPortID)
              {                                
                  // Host ports are deleted only when hosts are in scope.
                  if (clTransfer.isHostInScope())
                  {
                     results[j] = hcs.deleteHostPort((NIHostPortID)valiIds[j]);
                  }
                  else
                  {
                      results[j] = new NIConfigResultImpl(null, true, 0);
                  }
              }
              else 
              {
                  results[j] = new NIConfigResultImpl(valiIds[j], false, -1099694077L);
              }

              // A failure pauses the transfer, which ends the loop and leaves the later slots
              // null.
              if (!results[j].isSuccessful())
              {
                 pause();
              }
          }
      }
      else
      {
         // Null or empty input yields a single failure result.
         results = new NIConfigResultImpl[1];
         results[0] = new NIConfigResultImpl(null, false, -1099694077L);
      }
      NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": deleteResources()");
      return results;
   }

   /**
    * Returns most current configuration resources from a given storage facility image
    * of the target.
    * 
    * @param essid the storage facility image for which the resources are sought
    * @param iResourceType the type of resources to be retrieved
    * 
    * @return the current resources of the requested type from the given image
    * 
    * @exception NIServerException thrown if an I/O error occurs during the attempted operation
    * @exception NIUnavailableServerException thrown if the server is off-line, is busy processing other requests and is not accepting new ones
    */
   private NIConfigQueryResult getSfiResources(NIESSID essid, int iResourceType)
   throws NIServerException, NIUnavailableServerException
   {
      NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": getSfiResources()");
      NIConfigQueryResult result;
      
      NIHostConfigurationService hcs;
      NILogicalConfigurationService lcs;
     
      hcs = aniServices[TARGET].getHostConfigurationService();
      lcs = aniServices[TARGET].getLogicalConfigurationService();
 
      // RSRC_NAMES is indexed by the type constants, so a type outside 0 to 8 throws here before
      // any other check.
      NIOlcLogger.info(clTransfer.getTransferID()+": getting "+
               RSRC_NAMES[iResourceType]+" resources from "+essid);
      if (essid == null)
      {
         result = new NIConfigQueryResultImpl( 
                      new ArrayList(), 
                      false, -1099694077L );
      }
      else if (iResourceType == ARRAYS)
      {
         result = lcs.getArrays(essid);
         // cleanArrays works on the result's own list, so the returned result is already cleaned.
         NICLGeneralUtils.cleanArrays(result.getResourceList());
      }
      else if (iResourceType == EXTENT_POOLS)
      {
         result = lcs.getExtentPools(essid);
      }
      else if (iResourceType == RANKS)
      {
         result = lcs.getRanks(essid);
      }
      else if (iResourceType == LSSS)
      {
         result = lcs.getLogicalSubsystems(essid);
      }
      else if (iResourceType == VOLUMES)
      {
         // volumes are collected LSS by LSS
         NIConfigQueryResult resultLSS = lcs.getLogicalSubsystems(essid);
         List lstLSSs = getResourceList(resultLSS);
         
         int iNumLsss = lstLSSs.size();
         List lstVolumes = new ArrayList();
         for(int iIdxLssCur=0; iIdxLssCur<iNumLsss; iIdxLssCur++)
         {
             NIConfigQueryResult resultVolumes = lcs.getVolumes(
                                        ((NILSSID)((NILSS)lstLSSs.get(iIdxLssCur)).getID()));
             List lstVOLsCur = getResourceList(resultVolumes);
             
             for(int iIdxVolCur=0; iIdxVolCur<lstVOLsCur.size(); iIdxVolCur++)
             {
                lstVolumes.add(lstVOLsCur.get(iIdxVolCur));
             }
         }
         
         result = new NIConfigQueryResultImpl(lstVolumes,
                                                 true,
                                                 0);
      }
      else if (iResourceType == VOL_GROUPS)
      {
         result = lcs.getVolumeGroups(essid);
      }
      else if (iResourceType == SCSI_PORTS)
      {
         result = hcs.getSCSIHostPorts(essid);
      }
      else 
      {
          // FACILITY and IMAGES are not handled here and yield a failed result.
          result = new NIConfigQueryResultImpl( 
                      new ArrayList(), 
                      false, -1099694077L );
      }
      NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": getSfiResources()");
      return result;
   }

   /**
    * Deletes existing configurations from target in order to match that of source
    * @return true if the operation is successful; false otherwise
    */
   private boolean deleteConfig()
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": deleteConfig()");
       boolean bDelete = false;
       boolean bSuccess = true;
       // Overwrite values: 0 leaves the target alone, 1 deletes a target object unless a
       // corresponding source object has equal non-modifiable values, and 2 deletes every target
       // object of the listed types.
       int iOverwrite = clTransfer.getOverwrite();
       
       try
       {
           // overwrite 0 leaves the target configuration untouched
           if (clTransfer.getOverwrite() != 0)
           {
               // careful of image order. first pass should be image 1
               for(int iImage=0; iImage<aniEssIds[TARGET].length && !bPauseTransfer; iImage++)
               {
                   if (aniEssIds[TARGET][iImage] == null)
                   {
                       continue;
                   }
                   
                   // The bound equals deletionOrder.length (9 - 2 = 7), so FACILITY and IMAGES are
                   // never deleted. Changing deletionOrder requires changing this bound too.
                   for(int iTypeExpl=0; iTypeExpl<(NUM_CONFIG_OBJECT_TYPES-2) && !bPauseTransfer; iTypeExpl++)
                   {
                       int iCfgType = deletionOrder[iTypeExpl];
                       NIConfigQueryResult result = getSfiResources(aniEssIds[TARGET][iImage], iCfgType);
                       if (!result.isSuccessful())
                       {
                          // A failed query or deletion pauses the transfer and aborts the stage;
                          // the failure is reported as reason 18, stage 4.
                          bSuccess = false;
                          pause();
                          throw new NICLException(result.getCode(), 2);
                       }
                       List lstTgt = result.getResourceList();
                       
                       int iNumObjsTgt = lstTgt.size();
                       // Target objects are compared only against the source list of the same
                       // image index.
                       List lstSrc = alstConfigObjs[iImage][iCfgType];
                       
                       int iNumObjsSrc = lstSrc.size();
                       for(int iObjTgt=0; iObjTgt<iNumObjsTgt; iObjTgt++)
                       {
                           NIResource objTgt = (NIResource)lstTgt.get(iObjTgt);

                           // overwrite 2: always, overwrite 1: only if different
                           if (iOverwrite==2)
                           {
                               bDelete = true;
                           }
                           else if (iOverwrite==1)
                           {
                               bDelete = true;  // may not match source objs
                               
                               int iObjSrc = 0;
                               boolean bFound = false;
                               
                               while (iObjSrc<iNumObjsSrc && !bFound)
                               {
                                   NIResource objSource = (NIResource)lstSrc.get(iObjSrc++);
                                   if (NICLResourceComparator.checkCorrespondence(objSource, objTgt))
                                   {
                                       bFound = true;
                                       if (NICLResourceComparator.compareNonmodifiables(objSource, objTgt))
                                       {
                                           // exact match - don't overwrite target
                                           bDelete=false;
                                       }                       
                                       else
                                       {
                                           // match but not exact - delete
                                           bDelete=true;
                                       }
                                   }
                               }
                           }
                           if (bDelete)
                           {
                              NIConfigResult resultDelete = deleteResource(objTgt.getID());
                              if (!resultDelete.isSuccessful())
                              {
                                  bSuccess = false;
                                  pause();
                                  throw new NICLException(resultDelete.getCode(), 2);
                              }
                           }
                       }
                   }
               }
           }
       }
       catch(NIUnavailableServerException exc)
       {
           sendEvent(5, 4, null, exc);
           bSuccess = false;
       }
       catch(NIServerException exc)
       {
           sendEvent(6, 4, null, exc);
           bSuccess = false;
       }       

       if (!bSuccess)
       {
           sendEvent(18, 4, null, null);
       }
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": deleteConfig()");
       return bSuccess;
   }
   
   /**
    * Returns the ranks of a given extent pool of a given storage facility image.
    * 
    * @param service the service used to read the ranks
    * @param essid the storage facility image on which the extent pool is located
    * @param iPoolNum the number of the extent pool for which ranks are sought
    * 
    * @return the ranks in the given extent pool, or null on error
    */
   private NIRank[] getRanks(NILogicalConfigurationService service, NIESSID essid, int iPoolNum)
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": getRanks()");
       NIRank[] rankAry;
       try
       {
           NIConfigQueryResult resultRanks = service.getRanks(essid);
           List listRanks = getResourceList(resultRanks);
           
           List list = new ArrayList(1);
           int iNumRanks = listRanks.size();
           for(int j=0; j<iNumRanks; j++)
           {
               NIRank rankTest = (NIRank)listRanks.get(j);
               int iPool = NICLGeneralUtils.getIdIntValue(rankTest.getExtentPoolID());

               // Ranks are selected by extent pool number.
               if (iPool == iPoolNum)
               {
                  list.add(rankTest);
               } 
           }

           rankAry = (NIRank[])list.toArray(new NIRank[0]);
       }
       catch(NIAuthenticationFailureException exc)
       {
           sendEvent(4, 1, null, exc);
           // After an error event, null is returned instead of an empty array.
           rankAry = null;
       }
       catch(NIUnavailableServerException exc)
       {
          sendEvent(5, 1, null, exc);
          rankAry = null;
       }
       catch(NIServerException exc)
       {
           sendEvent(6, 1, null, exc);
           rankAry = null;
       }
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": getRanks()");
       return rankAry;
   }
   
   /**
    * Checks that every array site used by the source arrays to be transferred
    * exists on the target image with at least the required disk capacity.
    * 
    * @param iEss index of the image to be checked
    * 
    * @return true if similar sites are found on target; false otherwise
    */
   private boolean checkAvailSites(int iEss)
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": checkAvailSites()");
       boolean bSuccess = true;
       
       // Target sites are held by site number, so site numbers must lie between 1 and 48; site N
       // goes into slot N-1.
       NIArraySite[] sitesTgt = new NIArraySite[48];
       NILogicalConfigurationService service = aniServices[TARGET].getLogicalConfigurationService();
       
       try
       {
           if (alstConfigObjs[iEss][ARRAYS] != null)
           {
              /*
               *  Gather array sites on target image by site number and traverse source arrays
               *  to be transferred and make sure each of their sites has adequate capacity.
               */
              
              NIConfigQueryResult resultTgtSites = service.getArraySites(aniEssIds[TARGET][iEss]);
              List listTgtSites = getResourceList(resultTgtSites);
              
              int iNumTgt = listTgtSites.size();
              for (int iSiteIndexTarget=0; iSiteIndexTarget<iNumTgt; iSiteIndexTarget++)
              {
                  NIArraySite arraySite = (NIArraySite)listTgtSites.get(iSiteIndexTarget);
                  int iId = ((NIArraySiteID)arraySite.getID()).getArraySiteNumber();
                  int iIndex = iId - 1;
                  sitesTgt[iIndex] = arraySite;
              }
              
              List listSourceArrays = alstConfigObjs[iEss][ARRAYS];
              int iNumSourceArrays = listSourceArrays.size();
              for (int iArrayIndexSource=0; iArrayIndexSource < iNumSourceArrays && 
                                          bSuccess && !bPauseTransfer; iArrayIndexSource++)
              {
                 int iReqCapacity = NICLGeneralUtils.convertDDMCapacityMBtoGB(
                                        ((NIArray)listSourceArrays.get(iArrayIndexSource)).
                                            getDiskCapacity());
                 NIArraySiteID[] srcSites = ((NIArray)listSourceArrays.get(iArrayIndexSource)).getArraySites();
                 for(int j=0; j<srcSites.length; j++)
                 {
                    // Each source site must exist on the target under the same number, with at
                    // least the source array's capacity after conversion. Example: an array whose
                    // capacity converts to 146 fails if the target site with the same number
                    // converts to 73.
                    int iNumTargetSites = srcSites[j].getArraySiteNumber() - 1;
                    
                    if (sitesTgt[iNumTargetSites] == null ||
                        NICLGeneralUtils.convertDDMCapacityMBtoGB(sitesTgt[iNumTargetSites].getDiskCapacity())
                                   < iReqCapacity)
                    {
                        bSuccess = false;
                    }
                 }
              }
           }
       }
       catch(NIAuthenticationFailureException exc)
       {
           sendEvent(4, 2, null, exc);
           bSuccess = false;
       }
       catch(NIUnavailableServerException exc)
       {
           sendEvent(5, 2, null, exc);
           bSuccess = false;
       }
       catch(NIServerException exc)
       {
           sendEvent(6, 2, null, exc);
           bSuccess = false;
       }
       
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": checkAvailSites()");
       return bSuccess;
   }

   /**
    * Maps resources in target to those queued to be transferred.  Source resources
    * that already exist on target are removed from the transfer lists and, if they
    * differ in modifiable values, queued for modification.  Then dummy resources
    * are generated to fill gaps in the ID numbers.
    * 
    * @return boolean that is true if mapping is complete and false if it failed for any reason
    */
   private boolean mapResources()
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": mapResources()");
       boolean bSuccess = true;
       
       try
       {
           // for each image
           for (int iImageSearch=0; iImageSearch < 2 && !bPauseTransfer; iImageSearch++)
           {
        	   if (aniEssIds[TARGET][iImageSearch] == null)
        	   {
        		   continue;
        	   }
        	   
               // for each resource type
               for(int iTypeExpl=IMAGES; iTypeExpl<NUM_CONFIG_OBJECT_TYPES && !bPauseTransfer; iTypeExpl++)
               {
                   // The type loop starts at IMAGES, so the facility is never mapped against the
                   // target.
                   List lstSrc = alstConfigObjs[iImageSearch][iTypeExpl];
                   
                   if (lstSrc == null || lstSrc.size() < 1)
                   {
                      // short-circuit loop if no work to do
                      continue;
                   }

                   NIConfigQueryResult resultQuery;
                   if (iTypeExpl==IMAGES)
                   {
                      // images are mapped only once, for the first image
                      if (iImageSearch > 0)
                      {
                         continue;
                      }
                      // Images are compared against every image the target offers for this
                      // transfer, not against a single image.
                      resultQuery = getSfisForXfer(TARGET);
                   }
                   else
                   {
                      resultQuery = getSfiResources(aniEssIds[TARGET][iImageSearch], iTypeExpl);
                   }
                   
                   List lstTgt = getResourceList(resultQuery);
                   int iNumTgt = lstTgt.size();
                   int iNumSrc = lstSrc.size();
                                              
                   // for each source resource
                   for(int iObjSrc=0; iObjSrc<iNumSrc && !bPauseTransfer; iObjSrc++)
                   {
                      boolean bFound = false;
                      NIResource objSrc = (NIResource)lstSrc.get(iObjSrc);
                      
                      // compare with each target resource
                      NIResource objTgt = null;
                      int iObjTgt;
                      for(iObjTgt=0; iObjTgt<iNumTgt && !bPauseTransfer && !bFound; iObjTgt++)
                      {
                          objTgt = (NIResource)lstTgt.get(iObjTgt);
                          if (NICLResourceComparator.checkCorrespondence(objSrc, objTgt))
                          {
                             bFound = true;
                          }
                      }

                      if (bFound)
                      {
                         // overwrite 1 (if different) or 2 (always) allows existing resources
                         if (iOverwrite != 1 && iOverwrite != 2)
                         {
                            // A source object that already exists on the target is an error unless
                            // overwrite is 1 or 2. It is reported as reason 10, stage 3, and the
                            // transfer pauses.
                            sendEvent(10, 3, null, null);
                            bSuccess = false;
                            pause();
                         }
                         else
                         {
                             //  ===================================================================
                             //  Existing resource is not created again; it is modified if its
                             //  modifiable values differ.  Indexes are adjusted due to removal.
                             //  ===================================================================
                             iObjTgt--;
                             lstSrc.remove(iObjSrc);
                             lstTgt.remove(iObjTgt);
                             iObjSrc--;
                             iNumSrc--;
                             iNumTgt--;
                             // Equal modifiable values leave nothing to do, so the object is taken
                             // out of the progress total. Otherwise the existing target object is
                             // queued for modification after being merged with the source object.
                             if (!NICLResourceComparator.compareModifiables(objSrc, objTgt))
                             {
                                 addModifyObject(objTgt, iImageSearch, iTypeExpl, objSrc);
                             }
                             else
                             {
                                 iTotalObjs--;
                             }
                         }
                      } 
                   } // for each source object

                   if (bSuccess && !bPauseTransfer)
                   {
                      // Padding runs only after this type's matches are removed, so the gaps
                      // reflect what is still to be created and what the target already holds.
                      List lstNewDummies = generateDummyRsrcs(aniEssIds[TARGET][iImageSearch], iTypeExpl);
                      if (lstDummyIds[iTypeExpl] == null)
                      {
                         lstDummyIds[iTypeExpl] = lstNewDummies;
                      }
                      else
                      {
                         lstDummyIds[iTypeExpl].addAll(lstNewDummies);
                      }
                   }
               } // for each type
           } // for each image
           
           if (bSuccess && !bPauseTransfer)
           {
              bFilteringComplete = true;
           }
           else
           {
              // This event is also sent when the mapping stopped because of a pause, since the
              // pause flag alone also leads here.
              sendEvent(17, 3, null, null);
           }
       }
       catch(NIUnavailableServerException exc)
       {
           sendEvent(5, 3, null, exc);
           bSuccess = false;
       }
       catch(NIServerException exc)
       {
           sendEvent(6, 3, null, exc);
           bSuccess = false;
       }
       
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": mapResources()");
       return bSuccess;
   }

   /**
    * Tests the supported profiles on the given target image and compares them to the profiles
    * required by host ports set to be transferred.  If any are found to be unsupported,
    * the thread is paused. 
    *
    * @param iEss   index of the image to be tested
    * 
    * @return true if supported, false if incompatible (and thread is paused)
    */
   private boolean checkHostSupport(int iEss)
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": checkHostSupport()");
       boolean bSupport = true;
       
       try
       {
           List lstVecHostPorts = alstConfigObjs[iEss][SCSI_PORTS];
           
           // Profiles are checked only when the target type is 0.
           if (lstVecHostPorts != null && clTransfer.getTargetType() == 0)
           {
               NIPortProfilesResult result = aniServices[TARGET].getHostConfigurationService().queryPortProfiles(aniEssIds[TARGET][iEss]);

               if (result.isSuccessful())
               {
                   String[] profiles = result.portProfiles();
                   
                   for(int iVecPos = 0, iVecSize = lstVecHostPorts.size();
                              iVecPos < iVecSize && !bPauseTransfer && bSupport;
                              iVecPos++)
                   {   
                       String profileSource = ((NISCSIHostPort)lstVecHostPorts.get(iVecPos)).getPortProfile();
                       
                       // Every queued port's profile must match one of the target's profiles,
                       // ignoring case. The first unsupported profile ends the check and pauses
                       // the transfer.
                       bSupport = false;
                       for(int j=0; j<profiles.length && !bSupport; j++)
                       {
                           if (profiles[j].equalsIgnoreCase(profileSource))
                           {
                              bSupport=true;
                           }
                       }
                   }
               }
               else
               {                       
                   // A failed profile query is reported as reason 8, stage 3.
                   sendEvent(8, 3, result, null);
                   bSupport = false;
               }
           }
       }
       catch(NIUnavailableServerException exc)
       {
           sendEvent(5, 3, null, exc);
           bSupport = false;
       }
       catch(NIServerException exc)
       {
           sendEvent(6, 3, null, exc);
           bSupport = false;
       }

       if (!bSupport)
       {
           pause();
       }
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": checkHostSupport()");
       return bSupport;
   }
   


   /**
    * Returns list of storage facility images associated with a storage plex
    * 
    * @param sfidActual the ID of the facility whose type is checked
    * @param iConnNum the number of the connection to process; 0 for source or 1 for target
    * 
    * @return a list of images associated with a storage plex
    * 
    * @exception NIServerException thrown if an I/O error occurs during the attempted operation
    * @exception NIUnavailableServerException thrown if the server is off-line is busy processing other requests and is not accepting new ones
    */
   private NIConfigQueryResult getSfis(NIStorageFacilityID sfidActual, int iConnNum)
      throws NIServerException, NIUnavailableServerException
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": getSfis()");
       NIConfigQueryResult result = null;
       
       // For connection type 0 and facility type "1750", the images come from the initial
       // configuration service; otherwise they are read by the source facility ID.
       if ((aiConnTypes[iConnNum]==0) && 
           sfidActual.getType().equals("1750"))
       {
          NIESSDomainResult resultESSs = aniServices[iConnNum].getInitialConfigurationService().getESSs();

          result = aniDomainService[iConnNum].getESSs( (NIESSID[])(extractEssIds(resultESSs).toArray(new NIESSID[0]) ));
       }
       else
       {
          result = aniDomainService[iConnNum].getESSs(aniSfids[SOURCE]);
       }
       
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": getSfis()");
       
       return result;
   }
   
   /**
    * Returns list of storage facility images to be used for the transfer on
    * the given connection.
    * 
    * @param iConnNum the number of the connection to process; 0 for source or 1 for target
    * 
    * @return a list of images associated with a storage plex
    * 
    * @exception NIServerException thrown if an I/O error occurs during the attempted operation
    * @exception NIUnavailableServerException thrown if the server is off-line, is busy processing other requests and is not accepting new ones
    */
   private NIConfigQueryResult getSfisForXfer(int iConnNum)
      throws NIServerException, NIUnavailableServerException
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": getSfisForXfer()");
       NIConfigQueryResult result = null;
       
       // With connection type 0 the first image ID must already be set, because its type is read
       // here.
       if ((aiConnTypes[iConnNum]==0) && 
           aniEssIds[iConnNum][SFI1].getType().equals("1750"))
       {
          NIESSDomainResult resultESSs = aniServices[iConnNum].getInitialConfigurationService().getESSs();
          
          result = aniDomainService[iConnNum].getESSs( (NIESSID[])
                      (extractEssIds(resultESSs).toArray(new NIESSID[0]) ));
          
       }
       else
       {
          // simply build params array from image set ids
          if (aniEssIds[iConnNum][SFI1] != null)
          {
             // Known image IDs are requested explicitly; when there are none, all images of the
             // facility are read.
             List lstEss = new ArrayList();
             for(int iImage=0; iImage<aniEssIds[iConnNum].length; iImage++)
             {
                if (aniEssIds[iConnNum][iImage] != null)
                {
                   lstEss.add(aniEssIds[iConnNum][iImage]);
                }
             }
             result = aniDomainService[iConnNum].getESSs((NIESSID[])lstEss.toArray(new NIESSID[0]));
          }
          else
          {
             // get all images of the facility
             result = aniDomainService[iConnNum].getESSs(aniSfids[iConnNum]);
          }
       }
       
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": getSfisForXfer()");
       return result;
   }
   
   /**
    * For paste transfers, prefixes the name of the first volume group to be pasted
    * with a copy label, or, if an LSS comes first, moves the matching LSS to be
    * transferred to the LSS number and SSID of the paste target.
    */
   private void setPasteLocation()
   {
      NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": setPasteLocation()");
      
      boolean bFound = false;
      // Only the first volume group or LSS among the configured objects is handled.
      int iCnt = clTransfer.getConfigurationObjects() == null ? 0 : clTransfer.getConfigurationObjects().length;
      NIResource[] aryConfigInit = clTransfer.getConfigurationObjects();
      for(int i=0; i<iCnt && !bFound; i++)
      {
          if (aryConfigInit[i] instanceof NIVolumeGroup)
          {
              NIVolumeGroupImpl volGrp = (NIVolumeGroupImpl)aryConfigInit[i];
              // The name change is made on the configured object itself.
              volGrp.setUserName(COPY_LABEL+volGrp.getUserName());
              bFound = true;
          }          
          else if (aryConfigInit[i] instanceof NILSS)
          {
              int iLssNum = ((NILSSID)aryConfigInit[i].getID()).getLSSNumber(); // to match on target
              for(int iEssLoop=0; iEssLoop<2; iEssLoop++)
              {
                  if (alstConfigObjs[iEssLoop][LSSS] == null)
                  {
                      continue; // may have been no LSS into domain
                  }
                  
                  for(int iLssLoop=0, iLssTripsArySize=alstConfigObjs[iEssLoop][LSSS].size(); 
                      iLssLoop<iLssTripsArySize && !bFound; 
                      iLssLoop++)
                  {
                      NILSSImpl lss = (NILSSImpl)alstConfigObjs[iEssLoop][LSSS].get(iLssLoop);
                            
                      // dont compare anything except LSS number since will be different tgt/source
                      if (iLssNum == ((NILSSID)lss.getID()).getLSSNumber())
                      {
                          // The matching queued LSS is moved onto the target image under the LSS
                          // number and SSID of the first paste target ID. That ID must be an LSS
                          // ID set through updateTarget.
                          lss.setID(new NILSSID(aniEssIds[TARGET][iEssLoop], 
                                                  ((NILSSID)aniResourceIdTgt[0]).getLSSNumber(), 
                                                  ((NILSSID)aniResourceIdTgt[0]).getSSID()));
 
                          lss.setSSID( ((NILSSID)aniResourceIdTgt[0]).getSSID());
                          bFound=true;
                      }
                  }
              }
          }
      }
      NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": setPasteLocation()");
   }
   
   /**
    * Creates an event to send to the application indicating the occurance of a NI-related
    * state or infotmational message during the transfer.
    * 
    * @param iReasonCode reason code of the event
    * @param iStage stage of the transfer that generated the event
    * @param res configuration result related to the event
    * @param e exception related to the event
    */
   private void sendEvent(int iReasonCode, int iStage, NIResult res, Exception e)
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": sendEvent()");
       
       if (e != null)
       {
          NIOlcLogger.info(clTransfer.getTransferID()+": " +
                          "*** RECEIVED EXCEPTION DURING TRANSFER ***");
          NIOlcLogger.severe(e.toString(), e);
       }
       if (res != null)
       {
           if (res instanceof NIConfigResult)
           {
              NIOlcLogger.info(clTransfer.getTransferID()+": " +
                               "Config request resource ID: "+
                                   ((NIConfigResult)res).getResourceID());
           }
          // The code is logged in hexadecimal.
          NIOlcLogger.info(clTransfer.getTransferID()+": " +
                            "Config request code: 0x"+
                                   Integer.toHexString(res.getCode()));
       }
       NIOlcLogger.info(clTransfer.getTransferID()+": " +
                        "Sending NICLEvent (transfer ID: "+
                             clTransfer.getTransferID()+", rc: "+iReasonCode+
                             ", stage: "+iStage+")");

       // Each event carries the transfer ID, the reason, the stage and the current progress
       // percentage.
       NIOlcEventProcessor.enqueueEvent( new NICLEventImpl(clTransfer.getTransferID(),
                                                             iReasonCode, iStage, getProgress()) );

       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": sendEvent()");
   }

   /**
    * Returns the configuration type index matching the class of the given ID, or -1.
    */
   private int findConfigTypeIndex(NIResourceID idRsrc) 
   {
       // Any other ID class gives -1.
       int iIndex = -1;
       if (idRsrc instanceof NIStorageFacilityID)
       {
           iIndex = FACILITY;
       }
       else if (idRsrc instanceof NIESSID)
       {
           iIndex = IMAGES;
       }
       else if (idRsrc instanceof NIArrayID)
       {
           iIndex = ARRAYS;
       }
       else if (idRsrc instanceof NIExtentPoolID)
       {
           iIndex = EXTENT_POOLS;
       }
       else if (idRsrc instanceof NIRankID)
       {
           iIndex = RANKS;
       }
       else if (idRsrc instanceof NILSSID)
       {
           iIndex = LSSS;
       }
       else if (idRsrc instanceof NIVolumeID)
       {
           iIndex = VOLUMES;
       }
       else if (idRsrc instanceof NIVolumeGroupID)
       {
           iIndex = VOL_GROUPS;
       }
       else if (idRsrc instanceof NISCSIHostPortID)
       {
           iIndex = SCSI_PORTS;
       }
       return iIndex;
   }
   
   /**
    * Thread processing routine.  Iterates through list of resources to be
    * transferred, calls creation and modification methods on each one and
    * deletes the dummy resources afterwards.  Progress is kept in fields so
    * that a paused transfer can continue where it stopped.
    */ 
   private boolean processTransfer()
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": processTransfer()");
       boolean bGo = true;
       
       try
       {
           // Paste relocation runs at the start of every call for a read&pause transfer, including
           // a resumed one.
           if (bReadAndPause)
           {
               setPasteLocation();
           }
           // curEss, curType, curCfgObj and curModObj are fields, so a paused transfer resumes at
           // the object that stopped it. A failed object is tried again because its cursor was not
           // advanced.
           while (curEss <2 && !bPauseTransfer)
           {
              while (curType < NUM_CONFIG_OBJECT_TYPES   && !bPauseTransfer && bGo)
              {
                  int iCurOneType = creationOrder[curType];
                  
                  // *** extract list and sort by id ***
                  List lstTmp = alstConfigObjs[curEss][iCurOneType];
                  // Sorting by ID makes creation follow the number order that generateDummyRsrcs
                  // padded.
                  List lst = NICLGeneralUtils.sortRsrcsById(lstTmp);
                  
                  int iLen = lst.size();
                  while (curCfgObj < iLen   && !bPauseTransfer && bGo)
                  {
                      NIResource obj = (NIResource)lst.get(curCfgObj);

                      // The target image at the same index as the source image receives the
                      // object. For a facility transfer these target IDs are set by createResource
                      // when the facility itself is created.
                      NIConfigResult result = createResource(aniEssIds[TARGET][curEss], obj);
                      
                      if (!result.isSuccessful())
                      {
                          sendEvent(11, 5, result, null);
                          bGo = false;
                          pause();
                      }
                      else
                      {
                          iNumObjsXferred++;
                          curCfgObj++;
                      }
                  }
                  
                  // modifications of existing objects follow the creation of their type
                  if (!bPauseTransfer)
                  {
                     // Lists are never null here, because the constructor allocates one for every
                     // image and type. Modifications of a type follow its creations.
                     List lstMod = alstModifyObjs[curEss][iCurOneType];                  
                     int iLen2 = lstMod.size();
                     
                     while (curModObj < iLen2 && bGo && !bPauseTransfer)
                     {
                        // Modify resource
                         NIConfigResult result2 = modifyResource((NIResource)lstMod.get(curModObj));
                         
                         if (!result2.isSuccessful())
                         {
                           sendEvent(11, 5, result2, null);
                             bGo = false;
                             pause();
                         }
                         else
                         {
                             iNumObjsXferred++;
                             curModObj++;
                         }
                     }
                 
                     if (!bPauseTransfer)
                     {
                         // The cursors reset and the type advances only when the type finished
                         // without a pause.
                         curCfgObj = 0;
                         curModObj = 0;
                         curType++;
                     }
                  }
              }

              // get rid of dummy resources
              for(int iDel=0; curEss == 1 && iDel < deletionOrder.length && !bPauseTransfer; iDel++)
              {
                 // Dummies are deleted children first, in deletionOrder, once every type of the
                 // last image is done. lstDummyIds is not kept per image, so this covers every
                 // dummy still listed.
                 int iObjTypeCur = deletionOrder[iDel];
                 
                 if (lstDummyIds[iObjTypeCur] != null)
                 {
                    int iNumToDelete = lstDummyIds[iObjTypeCur].size();
                    for(int iDummy=0; iDummy<iNumToDelete && !bPauseTransfer; iDummy++)
                    {
                       NIResourceID idTgt = (NIResourceID)lstDummyIds[iObjTypeCur].get(iDummy);
                       
                       NIOlcLogger.info(clTransfer.getTransferID()+": " +
                                        "Deleting dummy object "+idTgt+"...");
                       NIConfigResult result2 = deleteResource(idTgt);
                       
                       if (!result2.isSuccessful())
                       {
                         sendEvent(11, 5, result2, null);
                           bGo = false;
                           pause();
                       }
                       else
                       {
                          // A deleted dummy leaves the list, so a resumed run only retries the
                          // ones still present; stepping iDummy back keeps the next element from
                          // being skipped.
                          lstDummyIds[iObjTypeCur].remove(iDummy);
                          iNumToDelete--;
                          iDummy--;
                       }
                    } // for each object of this type
                 } // if there were any objects of this type
              } // for each type

              if (!bPauseTransfer)
              {
                 // The image advances only when its dummy deletion finished without a pause.
                 curType = 0;
                 curEss++;
              }
          }
      }
      catch(NIUnavailableServerException exc)
      {
          // Server errors pause the transfer so that it can be resumed from the current cursors.
          sendEvent(5, 5, null, exc);
          pause();
          bGo = false;
      }
      catch(NIServerException exc)
      {
          sendEvent(6, 5, null, exc);
          pause();
          bGo = false;
      }

       if (!bPauseTransfer && bGo)
       {
          bTransferComplete = true;
          System.out.println("Tansfer successful ("+clTransfer.getTransferID()+").");
          NIOlcLogger.info(clTransfer.getTransferID()+": " +
                           "TRANSFER COMPLETE!  iNumObjsXferred="+iNumObjsXferred+
                           ", iTotalObjs="+iTotalObjs);
          // On completion progress is forced to 100 percent, because mapping and padding adjust
          // the counts while the transfer runs.
          iNumObjsXferred=iTotalObjs;
       }
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": processTransfer()");
       return bGo;
   }
   
   /**
    * Replaces an ID in the dummy ID list of its type with the ID actually
    * assigned by the NI service on creation.
    *
    * @param idOld the resource ID expected prior to creation
    * @param idNew the resource ID generated by NI service
    * 
    * @return boolean indicating whether an ID was replaced.
    */
   private boolean updateDummyId(NIResourceID idOld, NIResourceID idNew)
   {
      boolean bUpdated = false;
      
      if (idOld != null && idNew != null &&
          idOld.getClass().isInstance(idNew) &&
          idNew.getClass().isInstance(idOld))
      {
          int iTypeIndex = findConfigTypeIndex(idOld);
                
          // Index 0 is FACILITY and -1 is an unknown class; neither of them has dummies.
          if (iTypeIndex >0 && lstDummyIds[iTypeIndex] != null)  // can't do FACILITY
          {
             int iIdOld = NICLGeneralUtils.getIdIntValue(idOld);
              
             int iListSize = lstDummyIds[iTypeIndex].size();
             for(int i=0; i<iListSize && !bUpdated; i++)
             {
                 // The first dummy with the same ID number is replaced in place, so it keeps its
                 // position in the list.
                 if (iIdOld == NICLGeneralUtils.getIdIntValue((NIResourceID)lstDummyIds[iTypeIndex].get(i)))
                 {
                    lstDummyIds[iTypeIndex].remove(i);
                    lstDummyIds[iTypeIndex].add(i, idNew);
                    bUpdated = true;
                 }
             }
          }
      }
      return bUpdated;
   }
   
   /**
    * While the array with the given ID does not show the given target status,
    * this thread sleeps for a given number of milliseconds. It keeps checking
    * until it has reached a given number of checks. 
    * 
    * @param id the NIArrayID to be checked
    * @param targetStatus the array status waited for
    */
   private void waitForArrayStatus(NIArrayID id, int targetStatus) 
   throws NICLException
   {
      NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": waitForArrayStatus()");
      int iCurrStatus;
      int iTry = 0;
      
      NIArrayID[] key = new NIArrayID[] { id };
      NILogicalConfigurationService service =
                          aniServices[TARGET].getLogicalConfigurationService();

      try
      {
              NIConfigQueryResult resultArrays;
              NIArray array;
              do
              {
                  resultArrays = service.getArrays(key);
                  array = (NIArray)getResource(resultArrays);
           
                  iCurrStatus  = array.getArrayStatus();
                  
                  NIOlcLogger.info(clTransfer.getTransferID()+": " +
                                   "array status = "+iCurrStatus);
                  if (iCurrStatus != targetStatus)
                  {
                      // There is no sleep after the last check: 16 checks give at most 15 sleeps
                      // of 20 seconds, 300 seconds in all.
                      if (iTry+1 < ARRAY_CHECKING_TIMEOUT)
                      {
                         Thread.sleep(ARRAY_CHECKING_SLEEP_VALUE);
                      }
                  
                      iTry++;
                  }
             }while (iCurrStatus != targetStatus && 
                     iTry < ARRAY_CHECKING_TIMEOUT);
         }
         catch(Exception exc)
         {
             // A NICLException from the query passes through; any other exception, including an
             // interrupted sleep, becomes NICLException with code 1.
             if (exc instanceof NICLException)
             {
                 throw (NICLException)exc;
             }
             throw new NICLException(1L, 2);
         }
         NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": waitForArrayStatus()");
   }
   
   /**
    * While the rank with the given ID does not show configuration state 2,
    * this thread sleeps for a given number of milliseconds. It keeps checking
    * until it has reached a given number of checks.
    * 
    * @param service the service used to read the rank
    * @param idRank the rank to be checked
    */
   private void waitForRankConfiguration(NILogicalConfigurationService service, NIRankID idRank)
   throws NICLException
   {
       NIOlcLogger.enter(CLASS_NAME,clTransfer.getTransferID()+": waitForRankConfiguration()");
       int iCurrState  = 1;
       int iTry = 0;

       NIRankID[] key = new NIRankID[] { idRank };

       try
       {
          NIConfigQueryResult resultRanks;
          NIRank rank;
          do  // need to check iCurrState first, always do at least once
          {
             resultRanks = service.getRanks(key);
             rank = (NIRank)getResource(resultRanks);
    
             iCurrState  = rank.getConfigurationState();

             NIOlcLogger.info(clTransfer.getTransferID()+": " +
            		 			"rank config state = "+iCurrState);
             
             // Configuration state 2 ends the wait. The limits match the array wait: at most 15
             // sleeps of 20 seconds, then a return without an error.
             if (iCurrState != 2)
             {
                 if (iTry+1 < RANK_CHECKING_TIMEOUT)
                 {
                    Thread.sleep(RANK_CHECKING_SLEEP_VALUE);
                 }
                 iTry++;
             }
         }while (iCurrState != 2 && 
                 iTry < RANK_CHECKING_TIMEOUT); 
       }
       catch(Exception exc)
       {
           // A NICLException from the query passes through; any other exception, including an
           // interrupted sleep, becomes NICLException with code 1.
           if (exc instanceof NICLException)
           {
               throw (NICLException)exc;
           }
           throw new NICLException(1L, 2);
       }
       NIOlcLogger.exit(CLASS_NAME,clTransfer.getTransferID()+": waitForRankConfiguration()");
   }
}
