/*
 * Converts storage facility image data between MC attributes and structured data on one side and
 * NI domain objects on the other. toResource copies an attribute array into a name-keyed table and
 * builds an NIESS from it, and toMcAttributes_forModify turns an NIESS back into the attributes
 * that can be changed. The toSelectString methods build the selection strings used to find the
 * image resource. convertQueryAction picks a private parser by action name, and each parser reads
 * a CtStructuredData response by element position. The to...Action and toSet... methods build the
 * argument structures for outgoing actions. The only state shared between methods is the static
 * logger and the constants, so calls need no particular order.
 */
package com.ibm.storage.ess.ni.agent.common.convert.domain;

import com.ibm.rsct.rmcjni.McActionRsp;
import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceModificationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryActionConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NItoMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.results.NIDRKResult;
import com.ibm.storage.ess.ni.application.results.NILICFeatureKeyDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryEncryptionGroupsResult;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRsControlsResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.converters.NIMiscConverter;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIEncryptionGroupOption;
import com.ibm.storage.ess.ni.option.config.NIESSState;
import com.ibm.storage.ess.ni.resource.NIESSImpl;
import com.ibm.storage.ess.ni.resource.NIEncryptionGroupImpl;
import com.ibm.storage.ess.ni.results.NIDRKResultImpl;
import com.ibm.storage.ess.ni.results.NILICFeatureKeyDescriptorImpl;
import com.ibm.storage.ess.ni.results.NIQueryEncryptionGroupsResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryLICFeatureKeysResultImpl;
import com.ibm.storage.ess.ni.util.NIMtmsParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

/*******************************************************************************
 * The NIESSConverter is responsible for converting between MC data types and NI
 * data types.
 *******************************************************************************/

public class NIESSConverter implements NIResourceConverter, NIResourceModificationConverter,
        NIResourceQueryActionConverter
{
   /**
    * Logger...
    */
   public static final Logger logger = NILoggerFactory.getLogger(NIESSConverter.class);

   /**
    * Width of a Java int; valueOfBits uses it to turn MSB-first bit positions into right-shift
    * amounts, and the LIC parser uses it to move the low 16 bits of a value to the top.
    */
   private static final int BITS_PER_INTEGER              =   32;

   /**
    * LIC bit positions count from the most significant bit, with bit 0 being the top bit. The
    * parser first shifts each 16-bit enablement value left by 16, so bits 0-1 here are bits 15-14
    * of the original value, scale bits 2-5 are bits 13-10, and range bits 6-15 are bits 9-0.
    */
   private static final int LIC_STORAGE_TYPE_FIRST_BIT    =   0;
   private static final int LIC_STORAGE_TYPE_LAST_BIT     =   1;
   private static final int LIC_SCALE_FIRST_BIT           =   2;
   private static final int LIC_SCALE_LAST_BIT            =   5;
   private static final int LIC_RANGE_FIRST_BIT           =   6;
   private static final int LIC_RANGE_LAST_BIT            =   15;

   /**
    * Number of characters in each hyphen-separated group of a formatted LIC key or machine
    * signature.
    */
   private static final int LIC_KEY_FIELD_LEN             =   4;

   private static final int RS_CONTROLS_UNSUPPORTED = 0;
   /**
    * Values written to the rsAutoDataRelocation entry by toSetSmartTierEnablement. toResource also
    * uses the disabled value as its default.
    */
   public static final int RS_MIGRATE_DISABLED = 0;
   public static final int RS_MIGRATE_ENABLED_HYBRID = 1;
   public static final int RS_MIGRATE_ENABLED_ALL = 2;

   /**
    * Values written to the rsAutoDataRelocationMonitorAll entry by
    * toSetSmartTierMonitoringEnablement. These numbers differ from the NI mode numbers that method
    * accepts.
    */
   public static final int RS_MONITOR_HYBRID_VOLUMES = 0;
   public static final int RS_MONITOR_ALL_VOLUMES = 1;
   public static final int RS_MONITOR_DISABLED = 2;

   /**
    * RS values for I/O priority management mode; toResource uses the disabled value as its
    * default.
    */
   public static final int RS_IO_PRIORITY_MANAGEMENT_DISABLED = 0;
   public static final int RS_IO_PRIORITY_MANAGEMENT_MONITORED = 1;
   public static final int RS_IO_PRIORITY_MANAGEMENT_MONITORED_WITH_SNMP = 2;
   public static final int RS_IO_PRIORITY_MANAGEMENT_MANAGED = 3;
   public static final int RS_IO_PRIORITY_MANAGEMENT_MANAGED_WITH_SNMP = 4;

   /**
    * RS values for the cooperative caching mode; toResource uses the disabled value as its
    * default.
    */
   public static final int RS_TRITON_DISABLED = 0;
   public static final int RS_TRITON_ENABLED = 1;

   /**
    * RS values for mirror coordination; toResource uses the disabled value as its default.
    */
   public static final int RS_MIRROR_COORDINATION_DISABLED = 0;
   public static final int RS_MIRROR_COORDINATION_ENABLED = 1;

   /**
    * On/off values for the RAID array switches; toResource sets all three switches to their
    * disabled value.
    */
   public static final int RS_SSD_RAID10_ARRAY_SWITCH_DISABLED = 0;
   public static final int RS_SSD_RAID10_ARRAY_SWITCH_ENABLED = 1;

   public static final int RS_NEARLINE_RAID10_ARRAY_SWITCH_DISABLED = 0;
   public static final int RS_NEARLINE_RAID10_ARRAY_SWITCH_ENABLED = 1;

   public static final int RS_SSD_RAID6_ARRAY_SWITCH_DISABLED = 0;
   public static final int RS_SSD_RAID6_ARRAY_SWITCH_ENABLED = 1;

   private static final long BYTES_PER_TERABYTE = 1000000000000L;

   /**
    * Separator that formatLicString inserts and stripLicString removes.
    */
   private static final String LIC_KEY_DELIMITER = "-";

   /**
    * Constants specific to the NIESSConverter...
    */
   public static interface Constants
   {
      /**
       * Action names, matched by exact string equality in convertQueryAction; four of them select
       * a response parser there.
       */
      public static interface RsrcAct
      {
         public static final String INSTALL_LIC_FEATURE_KEY = "installLICFeatureKey";

         public static final String QUERY_LIC_FEATURE_KEYS = "queryLICFeatureKeys";

         public static final String QUERY_ENCRYPTION_GROUPS = "queryEncryptionGroups";

         public static final String CREATE_ENCRYPTION_GROUP = "createEncryptionGroup";

         public static final String DELETE_ENCRYPTION_GROUP = "deleteEncryptionGroup";

         public static final String RELABEL_ENCRYPTION_GROUP = "relabelEncryptionGroup";

         public static final String CONFIGURE_ENCRYPTION_DRK = "configureEncryptionDrk";

         public static final String VERIFY_ENCRYPTION_DRK = "verifyEncryptionDrk";

         public static final String REQUEST_REKEY_ENCRYPTION_DRK = "requestRekeyEncryptionDrk";

         public static final String CANCEL_ENCRYPTION_DRK = "cancelEncryptionDrk";

         public static final String AUTHENTICATE_ENCRYPTION_DRK = "inputEncryptionDrkAuthenticationOnly";

         public static final String INPUT_ENCRYPTION_DRK = "inputEncryptionDrkForRecovery";

         public static final String DECONFIGURE_ENCRYPTION_DRK = "deconfigureEncryptionDrk";

         public static final String AUTHORIZE_ENCRYPTION_DRK = "authorizeEncryptionDrk";

         public static final String DISABLE_ENCRYPTION_DRK = "disableEncryptionDrk";

         public static final String ENABLE_ENCRYPTION_DRK = "enableEncryptionDrk";

         /**
          * Action names for updating and reading RS controls; GET_RS_CONTROL routes responses to
          * fromRsControlsAction.
          */
         public static final String UPDATE_RS_CONTROLS = "updateRsControls";

         public static final String GET_RS_CONTROL = "getRsControls";
      }

      /**
       * Attribute names used as keys in toResource's table and as names in
       * toMcAttributes_forModify.
       */
      public static interface Attr
      {
         /**
          * Compared in toSelectStringWithSF, whereas toSelectString compares SFI_MTMS.
          */
         public static final String SF_MTMS = "storageFacilityMTMS";

         public static final String SFI = "storageFacilityImage";

         public static final String SFI_MTMS = "storageFacilityImageMTMS";

         public static final String SFI_USER_NAME = "storageFacilityImageUserName";

         public static final String SFI_WWNN = "storageFacilityImageWWNN";

         public static final String USER_DESCRIPTION = "userDescription";

         public static final String ESS_NET_COPY_SERVICES_ENABLED = "essNetCopyServicesEnabled";

         public static final String LIMIT_ESS_NET_COPY_SERVICES = "limitESSNetCopyServices";

         public static final String ESS_NET_COPY_SERVICES_VOLUME_GROUP = "essNetCopyServicesVolumeGroup";

         public static final String REQUESTED_STATE = "requestedState";

         public static final String IMAGE_PROCESSOR_MEMORY = "imageProcessorMemory";

         public static final String IMAGE_NVS_MEMORY = "imageNvsMemory";

         public static final String IMAGE_CACHE_MEMORY = "imageCacheMemory";

         public static final String AS400SN = "As400SN";

         public static final String BUNDLE_VERSION = "cdaCommittedBundleVrmf";
         
         public static final String NUM_ENCRYPTION_GROUPS_SUPPORTED = "numEncryptionGroupsSupported";

         public static final String ENCRYPTION_GROUPS_STATES = "encryptionGroupsStates";

         public static final String RS_CONTROLS = "rsControls";
         
         public static final String LAST_SUCCESS_PKR = "encryptionGroupsLastSuccessfulPKR";
         
         public static final String LAST_FAILURE_PKR = "encryptionGroupsLastFailedPKR";

         public static final String STATE = "state";
      }

      // Entry names of the RS Controls
      public static interface RS_CONTROLS_ENTRIES
      {
         /**
          * Entry names sent as the first element of the two-element structures built by the
          * toSet... methods, with the RS value as the second element.
          */
         public static final String SMT_ENABLEMENT = "rsAutoDataRelocation";

         public static final String SMT_MONITOR_ENABLEMENT = "rsAutoDataRelocationMonitorAll";

         public static final String IO_PRIORITY_MANAGER_MODE = "rsIOPriorityManagerMode";

         public static final String TRITON_MODE = "rsETCooperativeCaching";

         public static final String ET_MIRROR_COORDINATION_MODE = "rsETMirrorCoordination";

         public static final String HOST_PRECHECK_ENABLED = "rsAllowHostPreCheck";
         
         public static final String SSD_RAID10_SWITCH = "rsSsdRaid10Array";
         public static final String NL_RAID10_SWITCH = "rsNearlineRaid10Array";
         public static final String SSD_RAID6_SWITCH = "rsSsdRaid6Array";
      }

      // Indexes of values in the RS Controls
      public static interface RS_CONTROLS_INDEXES
      {
         /**
          * Positions of individual settings within the RS controls; INDEX_LAST has the same value
          * as the highest position listed, the SSD RAID6 switch.
          */
         public static final int INDEX_HOST_PRECHECK_ENABLED = 17;

         public static final int INDEX_SMT_MODE = 18;

         public static final int INDEX_SMT_MONITOR_MODE = 19;

         public static final int INDEX_IO_PRIORITY_MANAGEMENT_MODE = 24;

         public static final int INDEX_TRITON_MODE = 32;

         public static final int INDEX_ET_MIRROR_COORDINATION_MODE = 33;

         public static final int INDEX_SSD_RAID10_ARRAY_SWITCH = 30;
         public static final int INDEX_NEARLINE_RAID10_ARRAY_SWITCH = 31;
         public static final int INDEX_SSD_RAID6_ARRAY_SWITCH = 35;

         public static final int INDEX_LAST = 35;
      }

      /**
       * MC resource class name of the storage facility image.
       */
      public static final String CLASS_NAME = "IBM.EssStorageFacilityImage";
   }

   ////////// Resource Converter methods

   @Override
   public McAttribute[] toMcAttributes_forModify(NIResource resource)
            throws NIServerException
   {
      // The resource must be an NIESS; any other type fails here with a ClassCastException.
      NIESS ess = (NIESS) resource;

      // Seven attributes in a fixed order: user name, description, the two copy-services flags,
      // the allowed volume group, requested state and the AS400 serial number. Each value goes
      // through the matching NItoMcConverter method.
      McAttribute[] attributes = {
               new McAttribute( Constants.Attr.SFI_USER_NAME, 
                                0,
                                NItoMcConverter.fromString( ess.getUserName())),
                                new McAttribute( Constants.Attr.USER_DESCRIPTION, 
                                         0,
                                         NItoMcConverter.fromString( ess.getUserDescription())),
                                         new McAttribute( Constants.Attr.ESS_NET_COPY_SERVICES_ENABLED, 
                                                       0,
                                                       NItoMcConverter.fromBoolean( ess.isEssNetCSEnabled())),
                                                       new McAttribute( Constants.Attr.LIMIT_ESS_NET_COPY_SERVICES, 
                                                                     0,
                                                                     NItoMcConverter.fromBoolean( ess.isLimitEssNetCS())),
                                                                     new McAttribute( Constants.Attr.ESS_NET_COPY_SERVICES_VOLUME_GROUP, 
                                                                                  0,
                                                                                  NItoMcConverter.fromVolumeGroupID( ess.getAllowedEssNetCS())),
                                                                                  new McAttribute( Constants.Attr.REQUESTED_STATE, 
                                                                            0,
                                                                            NItoMcConverter.fromESSState( ess.getRequestedState())),
               				  new McAttribute( Constants.Attr.AS400SN, 
                                            0,
                                            NItoMcConverter.fromString( ess.getiSeriesSerialNumber()))
      };

      // The caller receives the new array directly; it is not cached here.
      return attributes;
   }

   /////////////////////////////////////////////////////////////////////////
   // 
   // The following handles converting data from the MC resource to the
   // application domain representation
   //
   /////////////////////////////////////////////////////////////////////////

   @Override
   public NIResource toResource(McAttribute[] attributes)
            throws NIServerException
   {
      // A null array is logged and reported as NIServerException with code 1 before any conversion
      // starts.
      if (attributes == null)
      {
         logger.error("Attributes were null while querying the NIStorageFacilityImage.");
         throw new NIServerException(1,
                  "Attributes were null while querying the NIStorageFacilityImage.");
      }

      // convert to a hashtable...
      java.util.Hashtable hash = new java.util.Hashtable();
      // Builds a name-to-value table so that attributes can be looked up by name whatever their
      // order. If a name appears twice, the later entry replaces the earlier one.
      for (int i = 0; i < attributes.length; i++)
      {
         // Entries with a null name or value are skipped, because Hashtable rejects null keys and
         // values. A lookup for such an attribute then passes null to the NIfromMcConverter call.
         if ((null != attributes[i].getName()) && (null != attributes[i].getValue()))
		hash.put( attributes[i].getName(), attributes[i].getValue() );
      }

      // extract a WWNN from the ess...

	  long wwnn = NIfromMcConverter.toLongfromHexString( (CtDataType)hash.get( Constants.Attr.SFI_WWNN ) );

	  // MTMS is the serial number of this ess...

	  String mtms = NIfromMcConverter.toString( (CtDataType)hash.get( Constants.Attr.SFI_MTMS ) );
	  
	  // extract the model of the ESS from the MTMS
      NIMtmsParser parser = new NIMtmsParser( mtms );
      // The model is taken from the MTMS string read from the image MTMS attribute.
      String model = parser.getModel();
      
	  // for the ESSID, use the WWNN and mtms...

	  NIESSID id = new NIESSID( mtms, wwnn );

	  // extract all the rest of attributes from the hash table...

	  String userName = NIfromMcConverter.toString( (CtDataType)hash.get( Constants.Attr.SFI_USER_NAME) );
	  // Each remaining attribute is fetched by its Attr name and converted by the
	  // NIfromMcConverter method that matches its type.
	  String userDescription = NIfromMcConverter.toString( (CtDataType)hash.get( Constants.Attr.USER_DESCRIPTION ));
	  boolean essNetCSEnabled = NIfromMcConverter.toBoolean( (CtDataType)hash.get( Constants.Attr.ESS_NET_COPY_SERVICES_ENABLED ) );
	  boolean limitEssNetCS = NIfromMcConverter.toBoolean( (CtDataType)hash.get( Constants.Attr.LIMIT_ESS_NET_COPY_SERVICES ) );

	  // A volume group number of -1 means no group is assigned. In that case allowedEssNetCS stays
	  // null, and otherwise it is tied to this image's id.
	  int volGroupNum = NIfromMcConverter.toInteger( (CtDataType)hash.get( Constants.Attr.ESS_NET_COPY_SERVICES_VOLUME_GROUP ) );
	  NIVolumeGroupID allowedEssNetCS = null;
	  if( volGroupNum != -1 )
	  {
		 allowedEssNetCS = new NIVolumeGroupID( id, volGroupNum );
	  }

      // The requested state and the current state are both mapped from integers through the same
      // NIOptionConverter method.
      NIESSState requestedState = NIOptionConverter.toNIESSState( NIfromMcConverter.toInteger( 
			    (CtDataType)hash.get( Constants.Attr.REQUESTED_STATE) ) );

      NIESSState state = NIOptionConverter.toNIESSState( NIfromMcConverter.toInteger( 
              (CtDataType)hash.get( Constants.Attr.STATE ) ) );

	  // The three memory sizes are passed to the NIESSImpl constructor as integers, exactly as
	  // converted.
	  int nvsMemory = NIfromMcConverter.toInteger( 
			    (CtDataType)hash.get( Constants.Attr.IMAGE_NVS_MEMORY) );

	  int cacheMemory = NIfromMcConverter.toInteger( 
			    (CtDataType)hash.get( Constants.Attr.IMAGE_CACHE_MEMORY) );

	  int processorMemory = NIfromMcConverter.toInteger( 
  			    (CtDataType)hash.get( Constants.Attr.IMAGE_PROCESSOR_MEMORY) );
	  
	  // The AS400 serial number read here is the same field that toMcAttributes_forModify writes
	  // from getiSeriesSerialNumber.
	  String iSeriesSN = NIfromMcConverter.toString( (CtDataType)hash.get(Constants.Attr.AS400SN) );
      // Encryption group states arrive as an MC array and become an int array with one entry per
      // group.
      int numEncryptionGroupsSupported = NIfromMcConverter.toInteger((CtDataType)hash.get(Constants.Attr.NUM_ENCRYPTION_GROUPS_SUPPORTED));
      int[] encryptionGroupsStates = NIfromMcConverter.toIntegerArray((CtArray)hash.get(Constants.Attr.ENCRYPTION_GROUPS_STATES));
	  
	  String bundleVer = NIfromMcConverter.toString( (CtDataType)hash.get( Constants.Attr.BUNDLE_VERSION ) );
	  
	  // Each PKR entry is a comma-joined string; parseEncryptionGroupsLastPKR below splits it
	  // before it is handed to the constructor.
	  String[] encryptionGroupsLastSuccessfulPKR = NIfromMcConverter.toStringArray( (CtArray)hash.get( Constants.Attr.LAST_SUCCESS_PKR ) );
	  String[] encryptionGroupsLastFailedPKR = NIfromMcConverter.toStringArray( (CtArray)hash.get( Constants.Attr.LAST_FAILURE_PKR ) );
	  
      // The RS controls are not read here; the image is built with default settings
      boolean isHostPrecheckEnabled = false;
      // RS control fields start at their disabled or hybrid defaults because the RS_CONTROLS
      // attribute is not read in this method.
      int smartTierMode = RS_MIGRATE_DISABLED;
      int smartTierMonitoringMode = RS_MONITOR_HYBRID_VOLUMES;
      int niIoPriorityManagementMode = RS_IO_PRIORITY_MANAGEMENT_DISABLED;
      int niTritonMode = RS_TRITON_DISABLED;
      int niEtMirrorCoordinationMode = RS_MIRROR_COORDINATION_DISABLED;
      int niSsdRaid10Switch = RS_SSD_RAID10_ARRAY_SWITCH_DISABLED;
      int niNLRaid10Switch = RS_NEARLINE_RAID10_ARRAY_SWITCH_DISABLED;
      int niSsdRaid6Switch = RS_SSD_RAID6_ARRAY_SWITCH_DISABLED;

	  // Argument order must match the NIESSImpl constructor. Both PKR arrays are split into one
	  // String[] per group.
	  NIESS sfi = new NIESSImpl( id, userName, userDescription, 
	     	                     limitEssNetCS, essNetCSEnabled, 
			                     allowedEssNetCS, requestedState, state, model,
			                     nvsMemory, cacheMemory, processorMemory, numEncryptionGroupsSupported, encryptionGroupsStates,
			                     isHostPrecheckEnabled, smartTierMode, smartTierMonitoringMode, niIoPriorityManagementMode,
			                     niTritonMode, niEtMirrorCoordinationMode, bundleVer, niSsdRaid10Switch, niNLRaid10Switch, niSsdRaid6Switch,
			                     parseEncryptionGroupsLastPKR(encryptionGroupsLastSuccessfulPKR), 
			                     parseEncryptionGroupsLastPKR(encryptionGroupsLastFailedPKR),
			                     iSeriesSN );

      return sfi;
   }
   
   /**
    * Splits each comma-separated entry into its fields. A null array gives null, and a null entry
    * gives a null row. For example, {"a,b,c", null} becomes {{"a","b","c"}, null}. String.split
    * drops trailing empty fields, so "a,," becomes {"a"}.
    */
   private String[][] parseEncryptionGroupsLastPKR(String[] encryptionGroupsLastPKR)
   {
      String[][] parsedEncryptionGroupsLastPKR = (String[][])null;
      if (encryptionGroupsLastPKR != null)
      {
         parsedEncryptionGroupsLastPKR = new String[encryptionGroupsLastPKR.length][];
         for (int i = 0; i < encryptionGroupsLastPKR.length; i++)
         { 
            String[] elements = null;
            if (encryptionGroupsLastPKR[i] != null) {
                elements = encryptionGroupsLastPKR[i].split(",");
            }
            parsedEncryptionGroupsLastPKR[i] = elements;
         }
      }
      return parsedEncryptionGroupsLastPKR;
   }

   // Builds a Select (FROM) String for a NIESS object
   @Override
   public String toSelectString(NIResourceID id) throws NIServerException
   {
      // The id's string form is parsed as an MTMS, and its RAS form is placed in quotes after
      // "=?". The result has the shape storageFacilityImageMTMS=?"<ras>".
      NIMtmsParser parser = new NIMtmsParser(id.toString());
      StringBuffer b = new StringBuffer();
      b.append(Constants.Attr.SFI_MTMS); b.append("=?"); b.append("\"");
      b.append(parser.getRASString()); b.append("\"");
      return b.toString();
   }
   
   // Builds a Select (FROM) String for a NIESS object
   public String toSelectStringWithSF(NIStorageFacilityID id) throws NIServerException
   {
      // Same shape as toSelectString, but it compares the storage facility MTMS, so it can select
      // the images that belong to one facility.
      NIMtmsParser parser = new NIMtmsParser(id.toString());
      StringBuffer b = new StringBuffer();
      b.append(Constants.Attr.SF_MTMS); b.append("=?"); b.append("\"");
      b.append(parser.getRASString()); b.append("\"");
      return b.toString();
   }
   
   // Builds a Select (FROM) String for a NIESS picked by ESSID object
   public String toSelectStringWithESSID(NIESSID id) throws NIServerException
   {
      // Compares the image number with "==" and no quotes, because it is numeric. Image number 1
      // gives storageFacilityImage==1.
      StringBuffer b = new StringBuffer();
      b.append(Constants.Attr.SFI); b.append("=="); b.append(id.getImageNumber());
      return b.toString();
   }

   /////////////////////////////////////////////////////////////////////////
   // 
   // The following handles converting data from the MC query results data
   // to the application domain representation.
   //
   /////////////////////////////////////////////////////////////////////////

   @Override
   public NIResult convertQueryAction(String actionName, 
	                                  McActionRsp[] response,
			                          NIESSID ess )
      throws NIServerException
   {
	  // Stays null for any action name that is not handled below, so callers get null rather than
	  // an error.
	  NIResult result = null;
      // actionName is dereferenced here, so a null name raises a NullPointerException.
      if( actionName.equals( Constants.RsrcAct.QUERY_LIC_FEATURE_KEYS ) )
      {
         result = fromQueryLICFeatureKeysAction( response, ess );
      }
      else if( actionName.equals( Constants.RsrcAct.QUERY_ENCRYPTION_GROUPS ) )
      {
         result = fromQueryEncryptionGroupsAction( response, ess );
      }
      else if( actionName.equals( Constants.RsrcAct.CONFIGURE_ENCRYPTION_DRK ) ||
      	       actionName.equals( Constants.RsrcAct.REQUEST_REKEY_ENCRYPTION_DRK ) ) 
      {
          result = fromEncryptionDrkAction( response, ess );
      }
      else if ( actionName.equals( Constants.RsrcAct.GET_RS_CONTROL ) ) 
      {
          result = fromRsControlsAction( response, ess );
      }
      
      return result;
   }

   /////////////////////////////////////////////////////////////////////////
   // 
   // The following are converters for the various query actions, that handle
   // the conversion from the application domain representation to the MC
   // data.
   //
   /////////////////////////////////////////////////////////////////////////

   public CtStructuredData toInstallLICFeatureKeyAction( String featureKey )
   {
	  /*
	   * Strip the hyphens
	   */
	  String strippedKey = stripLicString(featureKey);
	  // The key is logged after the hyphens are removed, in the same form that is sent.
	  logger.debug_general("Installing key: \"" + strippedKey + "\"");
	  // The install action takes a single string argument: the key with its hyphens removed.
	  return new CtStructuredData( new CtDataType[]
			                       { new CtString( strippedKey ) } );
   }
   
   /**
    * The LIC query action takes no arguments, so no argument structure is built.
    */
   public CtStructuredData toQueryLICFeatureKeysAction()
   {
	  return null;
   }
   
   /*
    * Helper method to get the value of the bitfields within bitfield
    */
   private int valueOfBits( int bitField,
		                    int firstBit,
		                    int lastBit )
   {
	   // Positions count from the MSB, so the field is first shifted down until its last bit is
	   // bit 0. For firstBit 0 and lastBit 1, shift = 30, mask = 3, and 0xC0000000 yields 3.
	   int shiftAmount = BITS_PER_INTEGER - lastBit - 1;
	   int subFieldLen = lastBit - firstBit + 1;
	   // 2^len - 1 gives a mask of len low one-bits: length 2 gives 3, length 4 gives 15, length
	   // 10 gives 1023.
	   int mask = (int) Math.pow( 2, subFieldLen ) - 1;
	   
	   // The >> shift carries the sign bit in, but the mask clears it for any field shorter than
	   // 32 bits, so the result is never negative.
	   return ( ( bitField >> shiftAmount ) & mask );
   }

   // Handles the query LIC feature keys result.
   private NIQueryLICFeatureKeysResult fromQueryLICFeatureKeysAction( McActionRsp[] response,
			                                                          NIESSID ess )
      throws NIServerException
   {
      // Only the first structure of the first response is read, so the response must have at least
      // one entry with data.
      CtStructuredData data = response[0].getData()[0];

      // The count comes from the structure itself, and positions beyond 9 are ignored.
      int elementCount = data.getElementCount();
      
      // Empty arrays stand in for any position that is missing, so the truncation below reduces
      // the descriptor count to zero rather than failing.
      int[] enablementVals = new int[0];
      int[] licFeatureKeyTypes = new int[0];
      int numLicFeatureKeyDescs = 0;
      // A shift of 16 moves each value's low 16 bits into the top half, where the MSB-first LIC
      // bit positions expect them.
      int shiftAmount = BITS_PER_INTEGER - 16;
      int[] storageTypes = new int[0];
      double[] capacityTbs = new double[0];
      int[] licStatus = new int[0];
      String[] encryptedKeys = new String[0];
      String machineSignature = null;

      // Positions are read in ascending order, so the declared count at position 3 is already
      // known when the arrays at positions 7-9 are checked against it.
      for (int i = 0; i < elementCount; i++)
      {
         CtDataType element = null;
         try
         {
            // Any exception while reading an element is logged and reported as NIServerException
            // code 1, so callers see a single failure type.
            element = data.getData(i);
         } 
         catch (Exception e)
         {
            logger.error("Caught exception from CtStructuredData.getData(int) on element " + i + ".");
            logger.throwable(e);
            throw new NIServerException(1,
                     "Caught exception from CtStructuredData.getData(int) on element " + i + ".");
         }

         switch (i)
         {
            // Position 3 holds the declared number of key descriptors.
            case 3:
               numLicFeatureKeyDescs = NIfromMcConverter.toInteger( element );
               break;
            // Position 6 holds the machine signature, which is hyphen-formatted before it is
            // returned.
            case 6:
               machineSignature = NIfromMcConverter.toString( element );
               break;
            // Position 7 holds the feature key types, one per descriptor.
            case 7:
               licFeatureKeyTypes = NIfromMcConverter.toIntegerArray( (CtArray)element );
               // the stated number of features should equal the retrieved number...
               if( numLicFeatureKeyDescs != licFeatureKeyTypes.length )
               {
            	  // A count mismatch is only logged; the truncation after the loop settles the
            	  // final count.
            	  logger.warning( "numLicFeatureKeyDescs (" + numLicFeatureKeyDescs + 
            			          ") does not equal the number of feature types actually retrieved (" +
            			          licFeatureKeyTypes.length + ")" );
               }
               break;
            // Position 8 holds the encrypted keys, one per descriptor.
            case 8:
               encryptedKeys = NIfromMcConverter.toStringArray( (CtArray)element );
               // the stated number of keys should equal the retrieved number...
               if( numLicFeatureKeyDescs != encryptedKeys.length )
               {
            	  logger.warning( "numLicFeatureKeyDescs (" + numLicFeatureKeyDescs + 
		                          ") does not equal the number of encrypted keys actually retrieved (" +
		                          encryptedKeys.length + ")" );
               }
               break;
            // Position 9 holds packed enablement values, from which the storage type, capacity and
            // status arrays are built at the same length.
            case 9:
               enablementVals = NIfromMcConverter.toIntegerArray( (CtArray)element );
               capacityTbs = new double[enablementVals.length];
               licStatus = new int[enablementVals.length];
               storageTypes = new int[enablementVals.length];
               for( int j = 0; j < enablementVals.length; ++j )
               {
            	  // Storage type is bits 15-14 of the original value, giving a range of 0-3.
            	  storageTypes[j] = valueOfBits( enablementVals[j] << shiftAmount, 
            			                         LIC_STORAGE_TYPE_FIRST_BIT, LIC_STORAGE_TYPE_LAST_BIT );
            	  // Scale is bits 13-10 (0-15), and base is bits 9-0 (0-1023).
            	  int scale = valueOfBits( enablementVals[j] << shiftAmount,
            			                    LIC_SCALE_FIRST_BIT, LIC_SCALE_LAST_BIT );
            	  int base = valueOfBits( enablementVals[j] << shiftAmount,
            			                  LIC_RANGE_FIRST_BIT, LIC_RANGE_LAST_BIT );
            	  // Capacity is 2^(5*scale) * base / 1e12. For example, 0x2001 gives storage type
            	  // 0, scale 8 and base 1, so the capacity is 2^40 / 1e12, about 1.0995.
            	  capacityTbs[j] = Math.pow( 2.0, (double)(scale * 5)) * base / 1e12;
            	  if( scale < 0 || base < 0 )
            	  {
            		 logger.warning( "Invalid enablementVal received (" + enablementVals[j] +
            				         ") for index " + j );
            	  }
            	  // Status is 1 when scale and base are both zero, 2 when both are at their
            	  // maximum (15 and 1023), and 3 for every other value.
            	  if( ( scale == 0) && (base == 0) )
            	  {
            		  licStatus[j] = 1;
            	  }
            	  else if( (scale == 15) && (base == 1023) )
            	  {
            		  licStatus[j] = 2;
            	  }
            	  else
            	  {
            		  licStatus[j] = 3;
            	  }
               }
               // As with positions 7 and 8, a mismatch is logged but does not stop the parse.
               if( numLicFeatureKeyDescs != enablementVals.length )
               {
            	  logger.warning( "numLicFeatureKeyDescs (" + numLicFeatureKeyDescs +
                                  ") does not equal the number actually retrieved (" +
                                  enablementVals.length + ")" );
               }
               break;
            default:
               break;
         }
      }
      
      // truncate the number of elements to the smallest array
      if( numLicFeatureKeyDescs > licFeatureKeyTypes.length )
      {
    	  numLicFeatureKeyDescs = licFeatureKeyTypes.length;
      }
      if( numLicFeatureKeyDescs > storageTypes.length )
      {
    	  numLicFeatureKeyDescs = storageTypes.length;
      }
      if( numLicFeatureKeyDescs > capacityTbs.length )
      {
    	  numLicFeatureKeyDescs = capacityTbs.length;
      }
      if( numLicFeatureKeyDescs > licStatus.length )
      {
    	  numLicFeatureKeyDescs = licStatus.length;
      }
      if( numLicFeatureKeyDescs > encryptedKeys.length )
      {
    	  numLicFeatureKeyDescs = encryptedKeys.length;
      }
      
      // Populate the key descriptors array
      NILICFeatureKeyDescriptor[] keyDescriptors = new NILICFeatureKeyDescriptor[numLicFeatureKeyDescs];
      if( numLicFeatureKeyDescs > 0 )
      {
    	  for( int it = 0; it < numLicFeatureKeyDescs; ++it )
    	  {
    		  // Entry i of each array forms descriptor i, and the encrypted key is
    		  // hyphen-formatted to match the signature.
    		  keyDescriptors[it] = new NILICFeatureKeyDescriptorImpl( licFeatureKeyTypes[it],
    				                                 storageTypes[it],
    				                                 capacityTbs[it],
    				                                 licStatus[it],
    				                                 formatLicString(encryptedKeys[it]) );
    	  }
      }

      // Once the keyDescriptors array is populated, it is now safe to populate the NIQueryLicFeatureKeysResult  
      return new NIQueryLICFeatureKeysResultImpl(formatLicString(machineSignature), keyDescriptors, true, 0);
   }
   
   /*
    * Insert a delimiter after every four characters in the input string
    */
   private String formatLicString( String licStr )
   {
	   // Null input and input that already contains a hyphen are returned unchanged. Otherwise a
	   // hyphen goes between each group of four characters.
	   String formattedLicStr;
	   if ( (licStr != null) && (licStr.indexOf(LIC_KEY_DELIMITER) < 0) )
	   {
		   int strlen = licStr.length();
		   
		   formattedLicStr = "";
		   // Each pass takes exactly four characters, so "ABCDEFGH" becomes "ABCD-EFGH". An empty
		   // string never enters the loop and returns "".
		   for (int i = 0; i < strlen ; i = i + LIC_KEY_FIELD_LEN)
		   {
			   if (i != 0)
			   {
			      formattedLicStr = formattedLicStr + LIC_KEY_DELIMITER;
			   }
			   formattedLicStr = formattedLicStr + licStr.substring(i, i + LIC_KEY_FIELD_LEN);
		   }
	   }
	   else
	   {
		   formattedLicStr = licStr;
	   }

	   return formattedLicStr;
   }

   /*
    * Strip the hyphen
    */
   private String stripLicString( String licStr )
   {
      // Concatenates the pieces between hyphens, so "ABCD-EFGH" becomes "ABCDEFGH". Runs of
      // hyphens yield no empty pieces, and a null key makes the StringTokenizer constructor throw
      // NullPointerException.
      String strippedString = "";
      StringTokenizer tok = new StringTokenizer( licStr, LIC_KEY_DELIMITER );
      int numTokens = tok.countTokens();

      for (int i = 0; i < numTokens; i++)
      {
         strippedString = strippedString + tok.nextToken();
      }
      
      return strippedString;
   }

   /**
    * The encryption group query action takes no arguments.
    */
   public CtStructuredData toQueryEncryptionGroupsAction()
   {
      return null;
   }
   
   // Handles the query encryption group result.
   private NIQueryEncryptionGroupsResult fromQueryEncryptionGroupsAction( McActionRsp[] response,
                                                                          NIESSID ess )
      throws NIServerException
   {
      // A null first structure is reported as a result with null groups, success false and code 2.
      CtStructuredData data = response[0].getData()[0];
      if (data != null)
      {
         // Empty defaults cover missing positions. If every position is missing, all lengths are
         // zero, the length check passes, and the result is an empty success.
         int[] ids = new int[0];
         int[] states = new int[0];
         String[] labels = new String[0];
         int errorCode = 0;
         int[] gkTimestamps = new int[0];
         int[] dkTimestamps = new int[0];
         int[] drkTimestamps = new int[0];
         int[] drkStates = new int[0];
         String[] secondaryLabels = new String[0];
         String[] groupCertificateTypes = new String[0];
   
         // Positions 0-9 map to ids, states, labels, the error code, three timestamp arrays, DRK
         // states, secondary labels and certificate types.
         for (int i = 0; i < data.getElementCount(); i++)
         {
            CtDataType element = null;
            try
            {
               element = data.getData(i);
               // The element's class is read for the debug message, so a null element throws here
               // and is reported through the same NIServerException path.
               logger.debug_general("Element[" + i + "] : " +element + "{ " + element.getClass() + " }"); 
            }
            catch (Exception e)
            {
               logger.error("Caught exception from CtStructuredData.getData(int) on element " + i + ".");
               logger.throwable(e);
               throw new NIServerException(1,
                        "Caught exception from CtStructuredData.getData(int) on element " + i + ".");
            }
            switch (i)
            {
               case 0:
                  ids = NIfromMcConverter.toIntegerArray((CtArray) element);
                  break;
               case 1:
                  states = NIfromMcConverter.toIntegerArray((CtArray) element);
                  break;
               case 2:
                  labels = NIfromMcConverter.toStringArray((CtArray) element);
                  break;
               case 3:
                  // The error code is a single value that is copied into every group built below.
                  errorCode = NIfromMcConverter.toInteger(element);
                  break;
               case 4:
                  gkTimestamps = NIfromMcConverter.toIntegerArray((CtArray) element);
                  break;
               case 5:
                  dkTimestamps = NIfromMcConverter.toIntegerArray((CtArray) element);
                  break;
               case 6:
                  drkTimestamps = NIfromMcConverter.toIntegerArray((CtArray) element);
                  break;
               case 7:
                  drkStates = NIfromMcConverter.toIntegerArray((CtArray)element);
                  break;
               case 8:
                  secondaryLabels = NIfromMcConverter.toStringArray((CtArray)element);
                  break;
               case 9:
                  groupCertificateTypes = NIfromMcConverter.toStringArray((CtArray)element);
                  break;
               default:
                  break;
            }
         }
         // Every per-group array must have the same length as ids, because group i takes entry i
         // from each. Three ids with only two labels throws NIServerException code 1.
         if (ids.length != labels.length ||
             ids.length != states.length ||
             ids.length != gkTimestamps.length ||
             ids.length != dkTimestamps.length ||
             ids.length != drkTimestamps.length ||
             ids.length != drkStates.length ||
             ids.length != secondaryLabels.length ||
             ids.length != groupCertificateTypes.length)
         {
            logger.error("Encryption group query returns fields of different length.");
            throw new NIServerException(1,
                     "Encryption group query returns fields of different length.");
         }
         
         // The result starts out successful with code 0 and an empty group list, which the loop
         // fills.
         NIQueryEncryptionGroupsResultImpl result = new NIQueryEncryptionGroupsResultImpl(
        		 	new ArrayList<>(), true, 0L );
         if (ids.length > 0)
         {
            for (int i = 0; i < ids.length; i++)
            {
               // Groups with id 0 are skipped, so the list can be shorter than ids.
               if (ids[i] != 0)
               {
                  Calendar gkCalendar = null;
                  Calendar dkCalendar = null;
                  Calendar drkCalendar = null;
                  // Timestamps are in seconds. Zero or a negative value leaves the calendar null,
                  // and multiplying by 1000L in long arithmetic gives milliseconds without int
                  // overflow, so 1000000000 becomes 1000000000000.
                  if (gkTimestamps[i] > 0)
                  {
                     //create calendar based on timestamp
                     gkCalendar = Calendar.getInstance();
                     gkCalendar.setTime(new Date( gkTimestamps[i] * 1000L ));
                  }
                  if (dkTimestamps[i] > 0)
                  {
                     //create calendar based on timestamp
                     dkCalendar = Calendar.getInstance();
                     dkCalendar.setTime(new Date( dkTimestamps[i] * 1000L ));
                  }
                  if (drkTimestamps[i] > 0)
                  {
                     //create calendar based on timestamp
                     drkCalendar = Calendar.getInstance();
                     drkCalendar.setTime(new Date( drkTimestamps[i] * 1000L ));
                  }
                  
                  // When the secondary label equals the primary label it is passed as null. Labels
                  // "A"/"A" give null, while "A"/"B" give "B".
                  result.getEncryptionGroups().add(
                  	new NIEncryptionGroupImpl(  
                  	    new NIEncryptionGroupID(ess, ids[i]),
                        labels[i],
                        (secondaryLabels[i] != null) && secondaryLabels[i].equals(labels[i])
                        ? null
                        : secondaryLabels[i],
                        states[i],
                        errorCode,
                        null, 0, 0, gkCalendar, dkCalendar, drkCalendar, drkStates[i],
                        groupCertificateTypes[i]
                        )
                  );
                  // every state but 3 counts as configured and enabled; state 2 is inaccessible
                  if (states[i] != 3)
                  {
                     // These flags are only ever set to true here, so one group whose state is not
                     // 3 marks the whole result as configured and enabled.
                     result.setEncryptionGroupsConfigured(true);
                     result.setEncryptionGroupsEnabled(true);
                     // A single group in state 2 marks the whole result as inaccessible.
                     if (states[i] == 2) 
                     {
                        result.setEncryptionGroupsInaccessible(true);
                     }
                  }
                  
               }
            }
         }
         // The result is returned with success true and code 0 once the length check has passed,
         // even if every id was 0.
         return result;
      }
      // This is the same failure shape that fromEncryptionDrkAction returns when its data is null.
      return new NIQueryEncryptionGroupsResultImpl(null, false, 2L);
   }

   public CtStructuredData toCreateEncryptionGroupAction(NIEncryptionGroup encryptionGroup)
   {
      // Three arguments, in this order: group id, key label, secondary key label.
      return new CtStructuredData( new CtDataType[]
                              { new CtInt32( encryptionGroup.getEncryptionGroupID() ),
                                new CtString( encryptionGroup.getKeyLabel() ),
                                new CtString( encryptionGroup.getSecondaryKeyLabel() )
                              } );
   }
   
   public CtStructuredData toDeleteEncryptionGroupAction(NIEncryptionGroupID encryptionGroupID)
   {
      // A delete needs only the group id.
      return new CtStructuredData( new CtDataType[]
                              { new CtInt32( encryptionGroupID.getID() ) } );
   }
    
   public CtStructuredData toRelabelEncryptionGroupAction(NIEncryptionGroupID encryptionGroupID, 
                                                          String label,
                                                          String secondaryLabel, 
                                                          NIEncryptionGroupOption option)
   {
      // Four arguments: id, two labels and the option's string value, so a null option throws
      // NullPointerException here.
      return new CtStructuredData( new CtDataType[]
                                       { new CtInt32( encryptionGroupID.getID() ),
                                         new CtString( label ),
                                         new CtString( secondaryLabel ),
                                         new CtString( option.getValue() )                                         
                                       } );
   }

   public CtStructuredData toDrkActionEGOnly(NIEncryptionGroupID encryptionGroupID)
   {
      // Argument structure for DRK actions that need only the group id.
      return new CtStructuredData( new CtDataType[]
                                       { new CtInt32( encryptionGroupID.getID() ) } );
   }
   
   public CtStructuredData toDrkActionEGAndDRK(NIEncryptionGroupID encryptionGroupID, String drk)
   {
      // A null DRK is sent as an empty string, so the second element is always present.
      if (drk == null) drk = "";
      return new CtStructuredData( new CtDataType[]
                                       { new CtInt32( encryptionGroupID.getID() ),
                                         new CtString( drk ) } );
   }

   // Handles a encryption DRK action result.
   private NIDRKResult fromEncryptionDrkAction(McActionRsp[] response, NIESSID ess )
      throws NIServerException
   {
      // Reads the first structure of the first response. Positions 0-2 are read into locals, but
      // only the DRK string from position 1 goes into the result.
      CtStructuredData data = response[0].getData()[0];
      if (data != null)
      {
         int egID = -1;
         String drk = null;
         int rc = -1;
         for (int i = 0; i < data.getElementCount(); i++)
         {
            CtDataType element = null;
            try
            {
               element = data.getData(i);
            }
            catch (Exception e)
            {
               logger.error("Caught exception from CtStructuredData.getData(int) on element " + i + ".");
               logger.throwable(e);
               throw new NIServerException(1,
                        "Caught exception from CtStructuredData.getData(int) on element " + i + ".");
            }
            switch (i)
            {
               case 0:
                  egID = NIfromMcConverter.toInteger( element );
                  break;
               case 1:
                  drk = NIfromMcConverter.toString( element );
                  break;
               case 2:
                  rc = NIfromMcConverter.toInteger( element );
                  break;
               default:
                  break;
            }
         }
         // Once the data is present the result is a success with code 0, whatever DRK string was
         // read.
         return new NIDRKResultImpl(drk, true, 0L );
      }
      // A null first structure gives a null DRK, success false and code 2.
      return new NIDRKResultImpl(null, false, 2L);
   }

   public CtStructuredData toSetSmartTierEnablement(int mode)
   {
	   // NI modes are mapped to RS values: 1 becomes 0 (disabled), 2 becomes 1 (hybrid) and 3
	   // becomes 2 (all). For example, mode 2 is sent as 1.
	   int rsValue = -1;
	   if (mode == 2)
	   {
			rsValue = RS_MIGRATE_ENABLED_HYBRID;
			logger.debug_general("Building CtStructuredData to enable hybrid Smart-Tier migration");
	   }
	   else if (mode == 1)
	   {
			rsValue = RS_MIGRATE_DISABLED;
			logger.debug_general("Building CtStructuredData to disable Smart-Tier migration");
	   }
		else if (mode == 3)
		{
			rsValue = RS_MIGRATE_ENABLED_ALL;
			logger.debug_general("Building CtStructuredData to enable all Smart-Tier migration");
		}
		else
		{
			// report error
			rsValue = mode;
			// Any other mode is logged and sent as it is, so the receiving side decides how to
			// handle it.
			logger.error("Bad value for Smart-Tier migration enablement. RAS to report error!");
		}

		// Two elements: the RS control entry name, then its integer value.
		return new CtStructuredData( new CtDataType[]
                { new CtString(Constants.RS_CONTROLS_ENTRIES.SMT_ENABLEMENT),
		  new CtInt32(rsValue)
          } );
   }
   
   public CtStructuredData toSetSmartTierMonitoringEnablement( int mode )
   {
	   int rsValue = -1;
	   // NI monitoring modes are mapped to RS values: 1 becomes 0 (hybrid volumes), 2 becomes 1
	   // (all volumes) and 3 becomes 2 (disabled).
	   if (mode == 1)
	   {
		   // rewrite the mode
		   rsValue = RS_MONITOR_HYBRID_VOLUMES;
		   logger.debug_general("Building CtStructuredData to enable Smart-Tier Monitoring -- HYBRID_VOLUMES");
	   }
	   else if (mode == 2)
	   {
		   // rewrite the mode
		   rsValue = RS_MONITOR_ALL_VOLUMES;
		   logger.debug_general("Building CtStructuredData to enable Smart-Tier Monitoring -- ALL_VOLUMES");
	   }
	   else if (mode == 3)
	   {
		   // rewrite the mode
		   rsValue = RS_MONITOR_DISABLED;
		   logger.debug_general("Building CtStructuredData to disable Smart-Tier Monitoring");
	   }
	   else
	   {
		   // An unrecognised mode is logged and sent as it is, as in toSetSmartTierEnablement.
		   rsValue = mode;
		   // report error
		   logger.error("Bad value for Smart-Tier mornitoring enablement. RAS to report error!");
	   }
	   
       // Uses the same entry-name and value layout as the other toSet... methods.
       return new CtStructuredData( new CtDataType[]
	       	    { new CtString(Constants.RS_CONTROLS_ENTRIES.SMT_MONITOR_ENABLEMENT),
		  new CtInt32(rsValue)
          } );
   }
   
   public CtStructuredData toSetIoPriorityManagementMode(int mode)
   {
       // The NI-to-RS mapping for this mode is delegated to NIMiscConverter.
       return new CtStructuredData( new CtDataType[]
   	          { new CtString( Constants.RS_CONTROLS_ENTRIES.IO_PRIORITY_MANAGER_MODE ),
   		  new CtInt32( NIMiscConverter.toRsIoPriorityManagementMode( mode ) )
          } );
   }
   
   public CtStructuredData toSetTritonMode(int mode)
   {
       // The cooperative caching mode is mapped through NIMiscConverter and sent under its entry
       // name.
       return new CtStructuredData( new CtDataType[]
   	          { new CtString( Constants.RS_CONTROLS_ENTRIES.TRITON_MODE ),
   		  new CtInt32( NIMiscConverter.toRsTritonMode( mode ) )
          } );
   }
   
   
   public CtStructuredData toSetMirrorCoordinationMode(int mode)
   {
       // The mirror coordination mode is mapped through NIMiscConverter and sent under its entry
       // name.
       return new CtStructuredData( new CtDataType[]
   	          { new CtString( Constants.RS_CONTROLS_ENTRIES.ET_MIRROR_COORDINATION_MODE ),
   		  new CtInt32( NIMiscConverter.toRsMirrorCoordinationMode( mode ) )
          } );
   }
   
 
    /**
	 * Handles rsControls result
	 */
    public NIResult fromRsControlsAction(McActionRsp[] response, NIESSID essid ) 
                        throws NIServerException
	{
		// Keeps the value of the last element read. With no elements it stays 0, and that is what
		// the success result carries.
		int result=0;

		// a null or empty response means the query is not supported
		if (response != null && response.length > 0 && 
		     response[0].getData() != null && response[0].getData().length > 0)
		{
			CtStructuredData data = response[0].getData()[0];
			// A null first structure skips the loop and still reaches the success return below,
			// with value 0.
			if (data != null)
			{
				// Each element is converted to an integer in turn. For [5, 7] the result is
				// success with value 7, while [5, -1, 7] stops at -1.
				for (int i = 0; i < data.getElementCount(); i++)
				{
					CtDataType element = null;
					try
					{
						// The array from getData() is checked before indexing, and a null or empty
						// array is reported as unsupported.
						if ( data != null && data.getData() != null && data.getData().length > 0) {
							element = data.getData(i);
							result = NIfromMcConverter.toInteger( element );
							
							// supports function, but query failed
							if (result == -1) {
								// A value of -1 ends the scan at once with success false and code
								// 2.
								return new NIQueryRsControlsResult(false, 2, 0);
							}
						} else {
							// not supported.... 
							return new NIQueryRsControlsResult(false, 2, 0);
						}
					}
					catch (Exception e)
					{
						// A failure while reading or converting an element is reported as
						// NIServerException code 1, rather than as an unsupported result.
						logger.error("Caught exception from CtStructuredData.getData(int) on element " + i + ".");
						logger.throwable(e);
						throw new NIServerException(1,
								"Caught exception from CtStructuredData.getData(int) on element " + i + ".");
					}
				}
			}
			// supported. function. and query successful
			return new NIQueryRsControlsResult(true, 0, result );
		}
		else
		{
			// not supported
			logger.debug_general( String.valueOf( response ) );
			// A null or empty response, or one whose first entry has no data, is logged and
			// returned as unsupported with success false and code 2.
			return new NIQueryRsControlsResult( false, 2, 0 );
		}
	}

}
