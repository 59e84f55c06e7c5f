/*
 * Turns one raw ESS record from an event payload into an NIESS resource, and tells the event
 * framework which listener interfaces receive this kind of event. extractNIESS walks a fixed
 * layout from a caller-supplied base position. A running offset advances past every field, whether
 * the field is read or skipped. The values it reads go through NIOptionConverter and
 * NIMiscConverter and are handed to the NIESSImpl constructor. The listener list is built lazily
 * and cached in a static field shared by all instances.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSEventListener;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.converters.NIMiscConverter;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIESSState;
import com.ibm.storage.ess.ni.resource.NIESSImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;
import com.ibm.storage.ess.ni.util.NIMtmsParser;

public class NIESSEventImpl extends NIEventImpl
implements NIESSEvent, NIEventExtractionConstants
{
   private static final long serialVersionUID = 1L;
   public static final Logger logger =
            NILoggerFactory.getLogger(NIESSEvent.class);
   /**
    * Shared by every instance; volatile so a thread that sees a non-null reference also sees the
    * array's filled contents.
    */
   private static volatile Class[] listenerTypes = null;
   
   @Override
   public Class[] getListenerTypes()
   {
      // Two threads may both find null and both build; each builds the same contents, so whichever
      // write lands last is kept.
      if (listenerTypes == null) {
         buildListenerTypes();
      }
      return listenerTypes;
   }

   /**
    * Fills a local array and publishes it only in the last step, so getListenerTypes never returns
    * a half-filled array. NIESSEventListener comes first, then the parent's types in their order;
    * a parent list of two gives three entries.
    */
   private void buildListenerTypes()
   {
      Class[] parentListeners = super.getListenerTypes();
      Class[] types = new Class[parentListeners.length + 1];
      types[0] = NIESSEventListener.class;
      System.arraycopy(parentListeners, 0, types, 1, parentListeners.length);
      listenerTypes = types;
   }

   /**
    * Every read is at base plus the running offset, and the fields are packed with no padding, so
    * ints can sit at odd positions such as base+1541. The reef flag is not consulted. Changing one
    * field's width shifts every later read, so each width must match the stored layout exactly.
    */
   protected NIESS extractNIESS(NIByteArray byteArray, int base, boolean reef)
   {
      NIESS resource = null;
      int offset = 0;
      // char storageFacilityImageMTMS[18]; /* MTM or MTMS associated with
      //                                     * the ESS resource */
      offset += 18;
      // The first 18-byte field is stepped over, so the MTMS used for the identifier and the model
      // is read from base+18 through base+35.
      String StorageFacilityImageMTMS = byteArray.extractString(base+offset, 18);
      offset += 18;
      // the model is taken from the MTMS string
      String model = new NIMtmsParser(StorageFacilityImageMTMS).getModel();
      // char reserved1[4];
      offset += 4;
      // char nickname[33]; /* nickname set by
      //                     * ess_set_attributes() */
      String userName = byteArray.extractString(base+offset, 
               33, "utf-8");
      // The nickname is read at base+40, after 36 bytes of MTMS fields and 4 reserved bytes. It is
      // decoded as UTF-8, while most other strings here use the default decoding.
      offset += 33;
      // WWNN as a hexadecimal string, empty if not set
      String wwnnStr = byteArray.extractString(base+offset, 
               17);
      offset += 17;
      NIESSID essID;
      // A non-empty WWNN is parsed as base 16, so "1F" gives 31. Text that is not hex, or is too
      // large for a signed long, raises NumberFormatException out of this method. An empty string
      // gives an identifier built from the MTMS alone.
      if (wwnnStr.length() > 0) {
         essID = new NIESSID(StorageFacilityImageMTMS, 
                  Long.parseLong(wwnnStr, 16));
      } else {
         essID = new NIESSID(StorageFacilityImageMTMS);
      }
      // char description[257]; /* description set by
      //                         * ess_set_attributes() */
      String userDescription = byteArray.extractString(base+offset, 
               257);
      // After the 257-byte description the offset is 347; the 1024-byte library identifier and 4
      // reserved bytes bring it to 1375, where the two flags begin.
      offset += 257;
      // char storageFacilityLibraryIdentifier[1024];
      offset += 1024;
      // reserved1[4];
      offset += 4;
      // NI_BOOL	limitESSNetworkConfigSnapshotRangeFlag; /* 1 == 
      //                                            * restrict the range for
      //                                            * copysessions to this vol grp */
      boolean limitEssNetCS = 
         byteArray.extractBooleanZeroFalse(base+offset);
      offset += 4;
      // NI_BOOL ESSNetworkConfigSnapshotEnabled;
      boolean essNetCSEnabled = 
         byteArray.extractBooleanZeroFalse(base+offset);
      // The volume group read next is tied to the essID built above, so the identifier has to be
      // resolved before this point.
      offset += 4;
      // NIVolGrpID_T	 ESSNetworkConfigSnapshotVolumeGroup;
      NIVolumeGroupID essNetCSVolumeGroup = 
         new NIVolumeGroupID(essID, byteArray.extractInt(base+offset));
      // Six 4-byte timing fields follow and are skipped, so the requested state is read at
      // base+1411.
      offset += 4;
      // unsigned int ESSNetworkConfigSnapshotLastSucessExactTime;
      offset += 4;
      //unsigned int ESSNetworkConfigSnapshotLastSucessEsactAdjustedTime;
      offset += 4;
      // unsigned int ESSNetworkConfigSnapshotLastSucessNoWaitTime;
      offset += 4;
      // unsigned int ESSNetworkConfigSnapshotLastSucessNoWaitAdjustedTime;
      offset += 4;
      // unsigned int ESSNetworkConfigSnapshotTimeOptionMode;
      offset += 4;
      // unsigned int ESSNetworkConfigSnapshotCreateFailedTime;
      offset += 4;
      // int rsRequestedState;
      NIESSState requestedState =
         NIOptionConverter.toNIESSState(byteArray.extractInt(base+offset));
      // Thirteen bytes of storage type are skipped. The value kept as state comes from the
      // controller-assignment slot at base+1428, not from the requested-state slot, though both go
      // through the same converter.
      offset += 4;
      // char ESSNetworkStorageType[13];
      offset += 13;
      // int rsControllerAssignment;
      NIESSState state =
         NIOptionConverter.toNIESSState(byteArray.extractInt(base+offset));
      offset += 4;
      // int rsCapacityUpgradeMode;
      offset += 4;
      // unsigned int ESSRsCapUpgradeRequestDelayTimer;
      offset += 4;
      // unsigned int ESSRsCapUpgradeOnlineDelayTimer;
      offset += 4;
      // unsigned int ESSRsCapUpgradeDiskGroupSize;
      offset += 4;
      // unsigned int ESSRsCapUpgradePlffCPUUsage;
      offset += 4;
      //unsigned int ESSRsCapacityMonitoringTierPolicy;
      offset += 4;
      // unsigned int ESSRsCapacityMonitoringServerIp;
      offset += 4;
      // unsigned int ESSRsCapacityMonitoringServerPort;
      offset += 4;
      // unsigned int ESSRsCapacityMonitoringInterval;
      offset += 4;
      // unsigned int ESSRsCapacityMonitoringThreshold;
      offset += 4;
      // unsigned int ESSRsCapacityMonitoringReportDelayTimer;
      offset += 4;
      // unsigned int ESSRsCapacityMonitoringReportCycle;
      offset += 4;
      // unsigned int ESSRsCapacityMonitoringBigPoolMgmt;
      offset += 4;
      // further unused 4-byte fields
      offset += 4;
      offset += 4;
      offset += 4;
      offset += 4;
      // unsigned int rsAutoDataRelocation;
      int smartTierMode = 0;
      // Seventeen 4-byte slots after the controller assignment are stepped over, which puts this
      // read at base+1500.
      int rsAutoDataRelocation = byteArray.extractInt(base + offset);
      // The initial 0 is always replaced by the converted value; each raw code is kept only long
      // enough to convert it.
      smartTierMode = NIMiscConverter.toNISmartTierMode(rsAutoDataRelocation);
      offset += 4;
      // unsigned int rsAutoDataRelocationMonitorMode;
      int smartTierMonitorMode = 0;
      int rsAutoDataRelocationMonitorMode = byteArray.extractInt(base + offset);
      smartTierMonitorMode = NIMiscConverter
            .toNISmartTierMonitoringMode(rsAutoDataRelocationMonitorMode);
      offset += 4;
      // unsigned rsAllowHostPreCheck;
      int rsAllowHostPreCheck = byteArray.extractInt(base + offset);
      offset += 4;
      // unsigned int rsIOPriorityManagerMode;
      int rsIOPriorityManagerMode = byteArray.extractInt(base + offset);
      int ioPriorityManagerMode = NIMiscConverter
            .toNiIoPriorityManagementMode(rsIOPriorityManagerMode);
      offset += 4;
      //unsigned int rsAutoNewDiskAlloc;
      offset += 4;
      //unsigned int rsMirrorCoordinationMode;
      int rsMirrorCoordinationMode = byteArray.extractInt(base + offset);
      int mirrorCoordinationMode = NIMiscConverter
            .toNiMirrorCoordinationMode(rsMirrorCoordinationMode);
      // The 17-byte bundle string at base+1524 leaves the following ints at odd positions,
      // starting at base+1541.
      offset += 4;
      //char rsCDACommittedBundleVrmf[17];
      String rsCDACommittedBundleVrmf = byteArray
              .extractString(base + offset, 
                      17);
      offset += 17;
      //unsigned int rsSsdRaid10Array;
      int rsSsdRaid10Array = byteArray.extractInt(base + offset);
      int ssdRaid10Array = NIMiscConverter
              .toNiSSDRaid10SwitchStatus(rsSsdRaid10Array);
      offset += 4;
      //unsigned int rsNearlineRaid10Array;
      int rsNearlineRaid10Array = byteArray.extractInt(base + offset);
      int nearlineRaid10Array = NIMiscConverter
              .toNiNLRaid10SwitchStatus(rsNearlineRaid10Array);
      offset += 4;
      //unsigned int rsSsdRaid6Array;
      int rsSsdRaid6Array = byteArray.extractInt(base + offset);
      int ssdRaid6Array = NIMiscConverter.toNiSSDRaid6SwitchStatus(rsSsdRaid6Array);
      offset += 4;
      
      // unsigned int rsEtSpaceReservation;
      int rsEtSpaceReservation = byteArray.extractInt(base + offset);
      int etSpaceReservation = NIMiscConverter
              .toNiSpaceReservation(rsEtSpaceReservation);
      offset += 4;
      
      //unsigned int rsEtAllocationOrder;
      int rsEtAllocationOrder = byteArray.extractInt(base + offset);
      int etAllocationOrder = NIMiscConverter
              .toNIETAllocationOrder(rsEtAllocationOrder);
      offset += 4;
      
      // cs_mch_pid[6][18]
      String pidMch[] = byteArray.extractStringArray(base +offset, 18, 
              6);
      // Each of the four PID tables is six 18-byte strings (108 bytes) read as an array of six.
      // Together they span base+1561 to base+1993.
      offset += 18 * 6;
      
      // cs_mczs_pid[6][18]
      String pidMczs[] = byteArray.extractStringArray(base +offset, 18, 
              6);
      offset += 18 * 6;

      // cs_mcbc_pid[6][18]
      String pidMcbc[] = byteArray.extractStringArray(base +offset, 18, 
              6);
      offset += 18 * 6;

      // cs_mcbca_pid[6][18]
      String pidMcbca[] = byteArray.extractStringArray(base +offset, 18, 
              6);
      offset += 18 * 6;
      
      //unsigned int rsRaid5ArrayLargeCapacity;
      int rsRaid5ArrayLargeCapacity = byteArray.extractInt(base + offset);
      int raid5ArrayLargeCapacity = NIMiscConverter
              .toNIRaid5ArrayLargeCapacity(rsRaid5ArrayLargeCapacity);
      offset += 4;
      
      //unsigned int zHyperLinkReadStatus;
      int zHyperLinkReadStatus = byteArray.extractInt(base + offset);
      // The zHyperLink read and write statuses are passed on unconverted, with one unused 4-byte
      // slot between them.
      offset += 4;
      // unused 4-byte field
      offset += 4;
      
      //unsigned int zHyperLinkWriteStatus;
      int zHyperLinkWriteStatus = byteArray.extractInt(base + offset);
      offset += 4;
      
      //unsigned int rsEnterpriseRaid5Manufacturing;
      int rsEnterpriseRaid5Manufacturing = byteArray.extractInt(base + offset);
      int enterpriseRaid5Manufacturing = NIMiscConverter
              .toNIEnterpriseRaid5Manufacturing(rsEnterpriseRaid5Manufacturing);
      offset += 4;
      
      //unsigned int rsEnterpriseRaid5Rpq;
      int rsEnterpriseRaid5Rpq = byteArray.extractInt(base + offset);
      int enterpriseRaid5Rpq = NIMiscConverter
              .toNIEnterpriseRaid5Rpq(rsEnterpriseRaid5Rpq);
      offset += 4;

      //unsigned int rsAutoMigrationAcceleration;
      int rsAutoMigrationAcceleration = byteArray.extractInt(base + offset);
      int autoMigrationAcceleration = NIMiscConverter
              .toNIETAutoMigrationAcceleration(rsAutoMigrationAcceleration);
      offset += 4;

      //unsigned int rsFastNodeFailureDetection;
      int rsFastNodeFailureDetection = byteArray.extractInt(base + offset);
      int fastNodeFailureDetection = NIMiscConverter
              .toNIFastNodeFailureDetection(rsFastNodeFailureDetection);
      // The last field ends at base+2025, the full width this method consumes from base.
      offset += 4;

      // The literal 0 and null arguments are fixed values, not taken from the buffer. The host
      // pre-check flag becomes true only for a stored value of exactly 1, so 0, 2 or any other
      // value gives false.
      resource = 
         new NIESSImpl(essID,
               userName, 
               userDescription, 
               limitEssNetCS,
               essNetCSEnabled,
               essNetCSVolumeGroup,
               requestedState, 
               state, 
               model,
               0,
               0,
               0,
               0,
               null,
               rsAllowHostPreCheck == 1, 
               smartTierMode,
               smartTierMonitorMode,
               ioPriorityManagerMode,
               0,
               mirrorCoordinationMode,
               rsCDACommittedBundleVrmf,
               ssdRaid10Array,
               nearlineRaid10Array,
               ssdRaid6Array,
               etSpaceReservation,
               etAllocationOrder,
               pidMch,
               pidMczs,
               pidMcbc,
               pidMcbca,
               raid5ArrayLargeCapacity,
               zHyperLinkReadStatus,
               zHyperLinkWriteStatus,
               enterpriseRaid5Manufacturing,
               enterpriseRaid5Rpq,
               autoMigrationAcceleration,
               fastNodeFailureDetection);

      return resource;
   }

}
