/*
 * Keeps an offline configuration database of storage facilities and serves domain-service queries
 * and changes against it. The database holds facilities, their storage images, volume groups, I/O
 * ports, array sites, enclosures and drives. Query and change methods get a schema helper for the
 * enterprise's database, read or write through it, wrap the outcome with the shared common helper
 * and release the helper. Writes queue change events in an instance list, fire them only when the
 * write succeeded, then clear the list. Creating a facility fills in images, default volume
 * groups, drive layout and ports in one transaction, and a purchase-order import feeds its records
 * into that path. Online-only operations throw unsupported exceptions.
 */
package com.ibm.storage.ess.ni.olc.services;

import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIDDMPack;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineESS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIVendor;
import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NICalendarResult;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIHMCWUIUserResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.constants.NIFeatureCodes;
import com.ibm.storage.ess.ni.event.extensions.NIArraySiteCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIESSChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIESSCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStorageFacilityChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStorageFacilityCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStorageFacilityDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStoragePlexChangedEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.iou.NIEscrowFactory;
import com.ibm.storage.ess.ni.olc.NIOlcCommon;
import com.ibm.storage.ess.ni.olc.NIOlcDatabaseManager;
import com.ibm.storage.ess.ni.olc.NIOlcDatabaseSchemaHelper;
import com.ibm.storage.ess.ni.olc.NIOlcEventProcessor;
import com.ibm.storage.ess.ni.olc.NIOlcLogger;
import com.ibm.storage.ess.ni.option.config.NIESSStateOnline;
import com.ibm.storage.ess.ni.option.config.NIRequestedPortStateOnline;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520All;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIAll;
import com.ibm.storage.ess.ni.resource.NIArraySiteImpl;
import com.ibm.storage.ess.ni.resource.NIESCONPortImpl;
import com.ibm.storage.ess.ni.resource.NIESSImpl;
import com.ibm.storage.ess.ni.resource.NIFibreChannelPortImpl;
import com.ibm.storage.ess.ni.resource.NIStorageDeviceFRUImpl;
import com.ibm.storage.ess.ni.resource.NIStorageEnclosureImpl;
import com.ibm.storage.ess.ni.resource.NIStorageFacilityImpl;
import com.ibm.storage.ess.ni.resource.NIVersionImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeGroupImpl;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIOfflineDomainService;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType;
import com.ibm.storage.ess.ni.application.resource.NIEncyptionGroupCertificate;
import com.ibm.storage.ess.ni.application.resource.NIHMCAccess;
import com.ibm.storage.ess.ni.application.resource.NIIPSecConnection;
import com.ibm.storage.ess.ni.application.resource.NILoginPreference;
import com.ibm.storage.ess.ni.application.resource.NISoftware;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessQueryResult;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessResult;
import com.ibm.storage.ess.ni.application.results.NIHarvestProgressResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecCertQueryResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecConnQueryResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecResult;
import com.ibm.storage.ess.ni.application.results.NIImportFileResult;
import com.ibm.storage.ess.ni.application.results.NIQueryEssAgentStatusResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRPQInstallResult;
import com.ibm.storage.ess.ni.application.results.NIQuerySecurityModeResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.NISoftwareInstallResult;
import com.ibm.storage.ess.ni.application.results.NIStoragePlexUserNameResult;
import com.ibm.storage.ess.ni.application.results.NIVPNQueryResult;
import com.ibm.storage.ess.ni.application.results.NIVPNResult;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.option.NIEKMOption;
import com.ibm.storage.ess.ni.option.NIIPSecCreate;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import com.ibm.storage.ess.ni.results.NIHMCDomainResult;
import com.ibm.storage.ess.ni.results.NIResultImpl;
import java.net.InetAddress;

/**
 * Provides methods to create, modify, delete, and query storage facility information in the offline database.
 *
 */

public class NIOlcOfflineDomainService implements NIDomainService, NIOfflineDomainService
{
   /**
    * Change events collected during a write. Every writing method fires them through the event
    * processor only when its database work succeeded, and clears the list either way. The
    * distribution helpers also append array-site events here, so those are fired or dropped
    * together with the facility creation that called them. The list belongs to the instance and is
    * shared by every call made on it.
    */
   private ArrayList                alEventsHolder = new ArrayList();
   /**
    * Storage plex used by the query methods that take no ID: getESSs(), getStoragePlex(),
    * getStorageFacilities() and getAllESS(). Its enterprise names the database. It is null until
    * setActiveStoragePlex is called, unless the constructor sets a default. Those methods read it
    * without a null check.
    */
   private NIStoragePlexID          activePlex = null;
   /**
    * Used only by _calculateRequiredSpares, as the number of highest-capacity array sites on each
    * DA pair that are marked as needing a spare.
    */
   private static final int         MAX_DA_PAIRS = 4;
   /**
    * Shared helper that turns a result list, or a success flag plus an escrow, into the query or
    * config result that the public methods return.
    */
   private static final NIOlcCommon common = NIOlcCommon.c;
   private static final String      CLASS_NAME = "NIOlcOfflineDomainService";
   /**
    * Drive capacity of one enclosure. It is the fill level that triggers storing an enclosure and
    * the size given to every new enclosure. In _distribute_2107 it is also the number of drives
    * created per pack unit.
    */
   private static final int         MAX_DEVICES_PER_ENCLOSURE = 16;
   /**
    * Name of the system property that holds the path of the file read by getManagementLevel.
    */
   private static final String      LIC_VERSION_FILE = "com.ibm.storage.ess.ni.licversion";
   /**
    * Marker text for the version line in that file; the version is whatever follows it on the same
    * line.
    */
   private static final String      LIC_VERSION_ID = "LIC EC IDENTIFICATION NUMBER: ";

   
   /** Creates a new instance of NIOlcOfflineDomainService */
   public NIOlcOfflineDomainService() 
   {
      // For agent type 11 a default active plex with ID 1 in a fixed test enterprise is set, so
      // the ID-less queries work without a call to setActiveStoragePlex. For any other agent type
      // activePlex stays null here.
      if (NIAgentProperties.getAgentType() == 11)
      {
         NIEnterpriseID enterpriseID = new NIEnterpriseID(1, "$TestEnterprise");
         activePlex = new NIStoragePlexID(1, enterpriseID);     
      }
   }

   /**
    * Sets the active StoragePlex.
    *
    * @param newActivePlex The NIStoragePlexID of the active StoragePlex.
    */
   public void setActiveStoragePlex(NIStoragePlexID newActivePlex)
   {
      final String METHOD_NAME = "setActiveStoragePlex";      
      NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);
      // The value is stored without checks. A null makes the later ID-less queries fail when they
      // ask it for its enterprise.
      activePlex = newActivePlex;      
      NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
   }
   
   /**
    * Creates a new storage facility in the current database.
    *
    * @param pfac an NIOfflineStorageFacility containing data for the new storage facility to be created
    * @return an NIConfigCreatedResult describing the results of the operation
    * @throws NIUnavailableServerException when the server is temporarily unavailable
    * @throws NIServerException when an server error occurs
    * @throws NIUnsupportedException when the functionality is not supported by OLC
    * @throws NIUnauthorizedServerException when an authorization error occurs
    */
   public NIConfigCreatedResult createStorageFacility(NIOfflineStorageFacility pfac) throws NIUnavailableServerException,
                                                                                                      NIServerException,                                                                                                                                         NIUnsupportedException,
                                                                                                      NIUnauthorizedServerException
   {
      final String METHOD_NAME = "createStorageFacility";      
      NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

      // The escrow is made before any work, so the same holder reaches handleConfig at the end
      // whatever the outcome.
      NIEscrow event_holder = NIEscrowFactory.getRealIouEscrow(NIConfigCreatedResult.class);
      List lstESSs = new ArrayList();
      Map mapESSID2VolumeGroups = new HashMap();
      // Collects the result of every insert and modify with &=. One failed step therefore makes
      // the whole creation cancel, while the later steps still run.
      boolean success2075 = true; 
      // selects the 1750 placement strategy
      boolean bAdapterPlacement = false;

      // newFac and pfac are the same object; both names are used below, and setID on pfac in the
      // 1750 branch is visible through newFac too.
      NIOfflineStorageFacility newFac = pfac;
      NIStorageFacilityID storageFacID = (NIStorageFacilityID)newFac.getID();
      NIEnterpriseID enterpriseID = storageFacID.getStoragePlex().getEnterprise();
      String sDatabase = enterpriseID.getDatabase();        
      String sFacilityType = storageFacID.getType();

      // The helper is looked up by the database name of the facility's enterprise and is released
      // after the commit or cancel.
      NIOlcDatabaseSchemaHelper dbh = (NIOlcDatabaseSchemaHelper)NIOlcDatabaseManager.getDatabaseHelper(sDatabase);

      // A missing or blank sequence is filled in before the transaction starts.
      // _generateSequenceNumber scans every facility in the database for the lowest free
      // five-digit multiple of 10 and writes it into the ID object read above.
      if ((storageFacID.getSequence() == null) || (storageFacID.getSequence().trim().equals("")))
      {
         String sSequence = _generateSequenceNumber(storageFacID.getStoragePlex(), dbh);
         storageFacID.setSequence(sSequence);
      }

      // Every insert from here until commitXA or cancelXA belongs to one transaction. That
      // includes the inserts made by the distribution helpers, which receive the same dbh.
      dbh.beginXA();

      success2075 = dbh.insertStorageFacility(pfac, storageFacID.getStoragePlex());
      // The creation event is only queued here; it is fired after the commit below succeeds.
      alEventsHolder.add(new NIStorageFacilityCreatedEventImpl(newFac));

      // Image numbers run from 1 to getNumESS(). With zero images the list stays empty: get(0) in
      // the 1750 branch or in _distribute_2107 throws, and a nonzero port count divides by zero in
      // n % lstESSs.size().
      for (int i = 1; i <= newFac.getNumESS(); i++)
      {
         NIESSID essID = new NIESSID(storageFacID, i);
         String baseSerial = essID.getSequence();
         // Leading zeros are dropped for the display name, but one character is kept: "0042"
         // becomes "42" and "000" becomes "0".
         while ((baseSerial.charAt(0) == '0') && (baseSerial.length() > 1))
         {
            baseSerial = baseSerial.substring(1);
         }
         // The image gets the facility's model; the empty string is passed for the second text
         // field.
         NIESSImpl newESS = new NIESSImpl(essID, "Storage Facility Image " + baseSerial, "", newFac.getModel());
         // Every new image is stored in the online state and added to lstESSs, whose order drives
         // the port round-robin below.
         newESS.setState(NIESSStateOnline.Option);
         success2075 &= dbh.insertEss(newESS);
         lstESSs.add(newESS);
         alEventsHolder.add(new NIESSCreatedEventImpl(newESS));

         // Each image gets three default volume groups with fixed numbers 10, 20 and 30. The array
         // order matters because the port loops below pick index 2 for fibre channel ports and
         // index 0 for ESCON ports.
         NIVolumeGroupImpl[] volumeGroups = new NIVolumeGroupImpl[3];
         NIVolumeGroupImpl volGrp1 = (NIVolumeGroupImpl)NIResourceFactory.newVolumeGroup(essID,"All CKD",NIVolumeGroupTypeFiconEsconAll.Option);
         // The factory's group gets its ID replaced so the number is fixed rather than left to the
         // factory.
         volGrp1.setID(new NIVolumeGroupID(essID, 10));
         success2075 &= dbh.insertVolumeGroup(volGrp1);
         volumeGroups[0] = volGrp1;

         NIVolumeGroupImpl volGrp2 = (NIVolumeGroupImpl)NIResourceFactory.newVolumeGroup(essID,"All Fixed Block-512",NIVolumeGroupTypeSCSIAll.Option);
         volGrp2.setID(new NIVolumeGroupID(essID, 20));
         success2075 &= dbh.insertVolumeGroup(volGrp2);
         volumeGroups[1] = volGrp2;

         NIVolumeGroupImpl volGrp3 = (NIVolumeGroupImpl)NIResourceFactory.newVolumeGroup(essID,"All Fixed Block-520",NIVolumeGroupTypeSCSI520All.Option);
         volGrp3.setID(new NIVolumeGroupID(essID, 30));
         success2075 &= dbh.insertVolumeGroup(volGrp3);
         volumeGroups[2] = volGrp3;

         // Keyed by the image ID, so the port loops can find the groups of the image each port is
         // assigned to.
         mapESSID2VolumeGroups.put(essID, volumeGroups);
      }

      // Populate DB with array sites, enclosures, and drives

      if (sFacilityType.equals("1750"))  
         {
         // For a 1750 the facility ID is rebuilt from the first image's ID, and the facility row
         // is modified to match. The result returned at the end still uses the storageFacID object
         // read before this change.
         NIESS first = (NIESS)lstESSs.get(0);
         pfac.setID(new NIStorageFacilityID((NIESSID) first.getID(),storageFacID.getStoragePlex()));
         success2075 &= dbh.modifyStorageFacility(pfac);

         // bAdapterPlacement chooses pair-wise enclosure filling (_distribute_1750_AAL) over
         // one-enclosure-at-a-time filling (_distribute_1750_AOL). With the flag false as set
         // above, the one-enclosure-at-a-time layout runs.
         if (bAdapterPlacement)
            success2075 &= _distribute_1750_AAL(lstESSs, pfac.getDDMPacks(), dbh);
         else
            success2075 &= _distribute_1750_AOL(lstESSs, pfac.getDDMPacks(), dbh);
         }
      else if (sFacilityType.equals("2107"))
         {
         // A 2107 spreads its packs over all images and DA pairs and then marks spares. Any type
         // other than 1750 or 2107 gets no array sites, enclosures or drives.
         success2075 &= _distribute_2107(lstESSs, pfac.getDDMPacks(), dbh);
         }

      // One port counter is shared by the three port loops. Long-wave ports are numbered first,
      // then short-wave, then ESCON, and each number is unique within the facility.
      int portNum = 0;

      for (int n = 0; n < newFac.getNumFibreChannelLongWave(); n++)
      {
         // Ports go round-robin over the images. With two images and three long-wave ports, ports
         // 0 and 2 go to image 1 and port 1 to image 2. The short-wave loop restarts at image 1
         // but continues the numbering at port 3.
         int essIndex = n % lstESSs.size();
         NIESSID essID = (NIESSID) ((NIESSImpl)lstESSs.get(essIndex)).getID();
         NIVolumeGroup[] volGrps = ((NIVolumeGroup[])mapESSID2VolumeGroups.get(essID));
         // Fibre channel ports are bound to the third default group, the one created with the 520
         // fixed-block type.
         NIVolumeGroupID vgID = (NIVolumeGroupID)volGrps[2].getID();

         NIIOPortID myID = new NIIOPortID(essID, portNum);
         // The port number doubles as its name. The long-wave and short-wave loops differ only in
         // the value 20 or 21 passed after the name.
         NIFibreChannelPortImpl p1 = new NIFibreChannelPortImpl(myID, Integer.toString(portNum), 20, 0, 0, NIRequestedPortStateOnline.Option, 0, vgID, portNum);
         success2075 &= dbh.insertIOPort(p1);
         portNum++;
      }
      for (int n = 0; n < newFac.getNumFibreChannelShortWave(); n++)
      {
         int essIndex = n % lstESSs.size();
         NIESSID essID = (NIESSID) ((NIESSImpl)lstESSs.get(essIndex)).getID();
         NIVolumeGroup[] volGrps = ((NIVolumeGroup[])mapESSID2VolumeGroups.get(essID));
         NIVolumeGroupID vgID = (NIVolumeGroupID)volGrps[2].getID();

         NIIOPortID myID = new NIIOPortID(essID, portNum);
         NIFibreChannelPortImpl p2 = new NIFibreChannelPortImpl(myID, Integer.toString(portNum), 21, 0, 0, NIRequestedPortStateOnline.Option, 0, vgID, portNum);
         success2075 &= dbh.insertIOPort(p2);
         portNum++;
      }
      for (int n = 0; n < newFac.getNumEscon(); n++)
      {
         int essIndex = n % lstESSs.size();
         NIESSID essID = (NIESSID) ((NIESSImpl)lstESSs.get(essIndex)).getID();
         NIVolumeGroup[] volGrps = ((NIVolumeGroup[])mapESSID2VolumeGroups.get(essID));
         // ESCON ports use the first default group, the CKD one. They also get address group 0 on
         // the same image and an empty name.
         NIVolumeGroupID vgID = (NIVolumeGroupID)volGrps[0].getID();

         NIIOPortID myID = new NIIOPortID(essID, portNum);
         NIESCONPortImpl p2 = new NIESCONPortImpl(myID, "", 10, 0, 0, new NIAddressGroupID(essID, 0), vgID,  0, 0);
         success2075 &= dbh.insertIOPort(p2);
         portNum++;
      }

      boolean success;
      // If any step failed, the transaction is cancelled and the cancel result is ignored, because
      // false & anything is false. Otherwise success is the commit result, so a failed commit also
      // reports failure.
      success= success2075 & (success2075?dbh.commitXA():dbh.cancelXA());
      
      // Events, including the array-site events added by the helpers, are fired only after a
      // successful commit. The list is cleared in both cases, so a failed call leaves nothing
      // behind for the next one.
      if (success) NIOlcEventProcessor.processEvents(alEventsHolder);
      alEventsHolder.clear();
      NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);      
      // The helper is released after events are processed and just before the result is built.
      dbh.release();

      return (NIConfigCreatedResult)common.handleConfig(storageFacID, event_holder, success);
   }
      
   /**
    * Modifies an existing storage facility in the current database.
    *
    * @param pfac an NIOfflineStorageFacility containing data for the storage facility to be modified
    * @return an NIConfigResult describing the results of the operation
    * @throws NIUnavailableServerException when the server is temporarily unavailable
    * @throws NIServerException when an server error occurs
    * @throws NIUnsupportedException when the functionality is not supported by OLC
    * @throws NIUnauthorizedServerException when an authorization error occurs
    */
   public NIConfigResult modifyStorageFacility(NIOfflineStorageFacility pfac) throws NIUnavailableServerException,
                                                                                               NIServerException,
                                                                                               NIUnsupportedException,
                                                                                               NIUnauthorizedServerException
   {
      final String METHOD_NAME = "modifyStorageFacility";
      NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

      NIOfflineStorageFacility newFac = pfac;
      // The database is chosen from the enterprise of the facility's plex, as in
      // createStorageFacility.
      NIStorageFacilityID storageFacID = (NIStorageFacilityID)newFac.getID();
      NIEnterpriseID enterpriseID = storageFacID.getStoragePlex().getEnterprise();
      String sDatabase = enterpriseID.getDatabase();
      NIOlcDatabaseSchemaHelper dbh = (NIOlcDatabaseSchemaHelper)NIOlcDatabaseManager.getDatabaseHelper(sDatabase);

      // The stored version is read before the change so the event can carry old and new state.
      // get(0) throws IndexOutOfBoundsException if the ID is not in the database.
      List oldStorages = dbh.getFacilityByID(new NIStorageFacilityID[]{storageFacID });
      NIOfflineStorageFacility pfacOld = (NIOfflineStorageFacility)oldStorages.get(0);
      // This write is not wrapped in beginXA and commitXA; the helper's own result decides whether
      // events fire.
      boolean result = dbh.modifyStorageFacility(pfac);

      alEventsHolder.add(new NIStorageFacilityChangedEventImpl(pfacOld, pfac));

      if (result) NIOlcEventProcessor.processEvents(alEventsHolder);
      alEventsHolder.clear();
      // The escrow is made after the write here, and is only passed on to handleConfig together
      // with the flag.
      NIEscrow realIou = NIEscrowFactory.getRealIouEscrow(NIConfigResult.class);

      NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
      dbh.release();

      // The ID is read from pfac after the write, so the result reports whatever ID pfac carries
      // at this point.
      return common.handleConfig(pfac.getID(), realIou, result);
   }
      
   
   /**
    * Deletes an existing storage facility in the current database.
    *
    * @param storageFacID NIStorageFacilityID defining the StorageFacility to be deleted.
    * @return an NIConfigResult describing the results of the operation
    * @throws NIUnavailableServerException when the server is temporarily unavailable
    * @throws NIServerException when an server error occurs
    * @throws NIUnsupportedException when the functionality is not supported by OLC
    * @throws NIUnauthorizedServerException when an authorization error occurs
    */
   public NIConfigResult deleteStorageFacility(NIStorageFacilityID storageFacID) throws NIUnavailableServerException,
                                                                                                 NIServerException,
                                                                                                 NIUnsupportedException,
                                                                                                 NIUnauthorizedServerException
   {
      final String METHOD_NAME = "deleteStorageFacility";      
      NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);
   
      // The database is chosen through the facility ID's plex and enterprise, so no activePlex is
      // needed.
      NIStoragePlexID plxID = storageFacID.getStoragePlex();
      NIEnterpriseID entID = plxID.getEnterprise();
      String sDatabase = entID.getDatabase();  
      NIOlcDatabaseSchemaHelper dbh = (NIOlcDatabaseSchemaHelper)NIOlcDatabaseManager.getDatabaseHelper(sDatabase);

      boolean result = true;

      // The facility is read before the transaction starts so the deletion event can carry its
      // last state. get(0) throws if the facility does not exist, before anything is deleted.
      List oldStorages = dbh.getFacilityByID(new NIStorageFacilityID[]{storageFacID });
      NIStorageFacility toRemove = (NIStorageFacility)oldStorages.get(0);
      
      dbh.beginXA();

      // The image list is read inside the transaction, just before the cascade.
      List lstESSs = dbh.getEssByFacility(storageFacID);

      // Each image is removed with everything under it before the facility row, all in one
      // transaction. Every step runs even after a failure, and the results are ANDed.
      for (int i =0; i < lstESSs.size(); i++)
      {
         result &= deleteESSImage((NIESS)lstESSs.get(i), dbh);     
      }
      
      result &= dbh.deleteStorageFacility(storageFacID); 

      alEventsHolder.add(new NIStorageFacilityDeletedEventImpl(toRemove));
      // The deletion event is queued before the commit decision. It is fired only if every delete
      // and the commit succeeded; otherwise the transaction is cancelled.
      result &= (result?dbh.commitXA():dbh.cancelXA());

       
      if (result) NIOlcEventProcessor.processEvents(alEventsHolder);
      alEventsHolder.clear();
      NIEscrow realIou = NIEscrowFactory.getRealIouEscrow(NIConfigResult.class);

      NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
      dbh.release();

      return common.handleConfig(storageFacID, realIou, result);
   }

   /**
    * Imports storage facilities from an eConfig purchase order file into the current database.
    *
    * @param plx the NIStoragePlexID the new storage facilities are created in
    * @param sFileName the path of the purchase order file
    * @return an NIConfigCreatedResult describing the results of the operation
    * @throws NIUnavailableServerException when the server is temporarily unavailable
    * @throws NIServerException when an server error occurs
    * @throws NIUnsupportedException when the functionality is not supported by OLC
    * @throws NIUnauthorizedServerException when an authorization error occurs
    */
   public NIConfigCreatedResult importStorageFacility(NIStoragePlexID plx, String sFileName) throws NIUnavailableServerException,
                                                                                                     NIServerException,
                                                                                                     NIUnsupportedException,
                                                                                                     NIUnauthorizedServerException
   {
      final String METHOD_NAME = "importStorageFacility";
      NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

      // Created before reading the file so failures caught below still produce a result through
      // the same escrow.
      NIEscrow event_holder = NIEscrowFactory.getRealIouEscrow(NIConfigCreatedResult.class);
      boolean success = true;

      BufferedReader reader = null;
      try
      {
         // The file is read line by line with the platform default charset; the FileInputStream
         // underneath is closed through the reader in finally.
         reader = new BufferedReader(new InputStreamReader(new FileInputStream(sFileName)));
         String line;
         while ((line = reader.readLine()) != null)
         {
            // only "08" and "25" records are read
            if (!line.substring(0, 2).equals("08") && !line.substring(0, 2).equals("25"))
               continue;

            // Record layout by column: 0-1 record code, 2-5 machine type, 7-9 model, 10-14
            // space-padded quantity, 15 onward the feature list; column 6 is skipped. A record
            // shorter than 15 characters throws StringIndexOutOfBoundsException, and even a line
            // shorter than two characters fails the code check above. Either case ends the whole
            // import as failed.
            String sType = line.substring(2, 6);
            String sModel = line.substring(7, 10);
            // A blank or non-numeric quantity throws NumberFormatException, caught below. A
            // quantity of 0 creates nothing but still counts as success.
            int quantity = Integer.parseInt(line.substring(10, 15).trim());
            // The rest of the line is handed over unparsed; its 12-character slots are read in
            // _createImportStorageFacility.
            String sFeatures = line.substring(15);

            // Records for any other machine type are skipped without affecting the result.
            if (!sType.equals("2107") && !sType.equals("1750"))
               continue;

            // Each record creates its facilities right away, each in its own transaction.
            // Facilities from earlier records therefore stay in the database even if a later
            // record fails or the rest of the file cannot be read.
            success &= _createImportStorageFacility(plx, sType, sModel, quantity, sFeatures);
         }
      }
      catch (FileNotFoundException e)
      {
         // Each of these four exceptions stops reading at the failing line and marks the import
         // failed. Exceptions declared by the creation path are not caught here; they leave the
         // method, and the reader is still closed in finally.
         NIOlcLogger.severe("", e);
         success = false;
      }
      catch (NumberFormatException e)
      {
         NIOlcLogger.severe("", e);
         success = false;
      }
      catch (IOException e)
      {
         NIOlcLogger.severe("", e);
         success = false;
      }
      catch (StringIndexOutOfBoundsException e)
      {
         NIOlcLogger.severe("", e);
         success = false;
      }
      finally
      {
         // The reader is closed on every path. A failure to close is only logged and does not
         // change the result.
         if (reader != null)
         {
            try
            {
               reader.close();
            }
            catch (IOException e)
            {
               NIOlcLogger.severe("", e);
            }
         }
      }

      NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);

      // The result is keyed by the plex, not by the created facilities.
      return (NIConfigCreatedResult)common.handleConfig(plx, event_holder, success);
   }

   /**
    * Creates the storage facilities described by one record of a purchase order file.
    *
    * @param plx the NIStoragePlexID the new storage facilities are created in
    * @param sType the machine type
    * @param sModel the machine model
    * @param quantity the number of storage facilities to create
    * @param sFeatures the feature list, 12 characters per feature: 7 for the code, 5 for the count
    * @return a boolean indicating if all storage facilities were created
    */
   private boolean _createImportStorageFacility(NIStoragePlexID plx, String sType, String sModel, int quantity, String sFeatures)
                                                                         throws NIUnavailableServerException,
                                                                                NIUnsupportedException,
                                                                                NIUnauthorizedServerException,
                                                                                NIServerException
   {
      // The pack list is reused for each facility of the record and turned into a fresh array at
      // every creation.
      List ddmPacks = new ArrayList();
      int numShortWave = 0;
      int numLongWave = 0;
      // Never raised from 0 in this method, so imported facilities get no ports of that kind.
      int numOtherPorts = 0;
      int numEscon = 0;
      // Model 9A2 gets two images; every other model gets one.
      int numESS = sModel.equals("9A2") ? 2 : 1;
      boolean success = true;

      Map features = new HashMap();
      // Features come in fixed 12-character slots: 7 for the code and 5 for the count. With a
      // 30-character list, slots start at 0 and 12, and the last 6 characters are ignored because
      // k + 12 would pass the end. A repeated code keeps its last count. A blank or non-numeric
      // count throws NumberFormatException, which reaches importStorageFacility.
      for (int k = 0; k + 12 <= sFeatures.length(); k += 12)
      {
         features.put(sFeatures.substring(k, k + 7).trim(), Integer.valueOf(sFeatures.substring(k + 7, k + 12).trim()));
      }

      // One facility is created per unit of quantity. The same feature counts are read for every
      // unit, so all facilities of a record are alike apart from their names.
      for (int n = 0; n < quantity; n++)
      {
         // Cleared so that packs from the previous unit are not counted twice.
         ddmPacks.clear();

         // testForFeature picks a code from the given feature group, and a non-null code is looked
         // up in the map for its count. A null means none, and the count stays 0.
         String sEscon = NIFeatureCodes.testForFeature(NIFeatureCodes.ESCON_ADAPTERS, features);
         if (sEscon != null)
            numEscon = ((Integer)features.get(sEscon)).intValue();

         String sLongWave = NIFeatureCodes.testForFeature(NIFeatureCodes.FCP_LONG_WAVE_ADAPTERS, features);
         if (sLongWave != null)
            numLongWave = ((Integer)features.get(sLongWave)).intValue();

         String sShortWave = NIFeatureCodes.testForFeature(NIFeatureCodes.FCP_SHORT_WAVE_ADAPTERS, features);
         if (sShortWave != null)
            numShortWave = ((Integer)features.get(sShortWave)).intValue();

         // DDM, DDM_CAPACITY and DDM_RPM are parallel arrays. A DDM group found at index d becomes
         // one pack with that index's capacity and RPM and with the feature count as its quantity.
         for (int d = 0; d < NIFeatureCodes.DDM.length; d++)
         {
            String sDDM = NIFeatureCodes.testForFeature(NIFeatureCodes.DDM[d], features);
            if (sDDM != null)
            {
               int packCount = ((Integer)features.get(sDDM)).intValue();
               ddmPacks.add(NIResourceFactory.newDDMPack(NIFeatureCodes.DDM_CAPACITY[d], NIFeatureCodes.DDM_RPM[d], packCount));
            }
         }

         // Names restart at "Imported Storage Facility 0" for every record. A failed creation only
         // clears success, and the next unit is still created; exceptions from
         // createStorageFacility end the loop.
         success &= createStorageFacility(NIResourceFactory.newOfflineStorageFacility(plx,
                                                                                  "Imported Storage Facility " + n,
                                                                                  sType,
                                                                                  sModel,
                                                                                  "Imported via eConfig purchase order file",
                                                                                  null,
                                                                                  (NIDDMPack[])ddmPacks.toArray(new NIDDMPack[0]),
                                                                                  numShortWave,
                                                                                  numLongWave,
                                                                                  numOtherPorts,
                                                                                  numESS,
                                                                                  numEscon)).isSuccessful();
      }

      return success;
   }
   
   /**
    * Imports a complete storage facility into the current database.
    *
    * @param plx an NIStoragePlexID, possibly dummy, defining the space for the new StorageFacility.
    * @param configurator an NIServices instance of the Configurator to get the configuration data from 
    *                     the imported storage facility.
    * @param importFacID an NIStorageFacilityID of the storage facility to be imported.
    * @return never returns
    * @throws NIUnavailableServerException when the server is temporarily unavailable
    * @throws NIServerException when an server error occurs
    * @throws NIUnsupportedException always, this functionality is not supported by OLC
    * @throws NIUnauthorizedServerException when an authorization error occurs
    */
   public NIConfigCreatedResult importStorageFacility(NIStoragePlexID plx, NIServices configurator, NIStorageFacilityID importFacID) throws NIUnavailableServerException,
                                                                                                                               NIServerException,
                                                                                                                               NIUnsupportedException,
                                                                                                                               NIUnauthorizedServerException
   {
       
       // the OLC imports from a purchase order file with importStorageFacility(NIStoragePlexID, String) instead
       throw new NIUnsupportedException("Use Configuration Loader to import a storage facility"); 
   }


   /**
    * Returns full image objects for the active plex. activePlex must have been set, by the
    * constructor or setActiveStoragePlex.
    */
   public NIConfigQueryResult getESSs() throws NIUnavailableServerException,
                                               NIServerException,                                                                                                                                         NIUnsupportedException,
                                               NIUnauthorizedServerException
   {
      final String METHOD_NAME = "getESSs";
      NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

      NIEnterpriseID enterpriseID = activePlex.getEnterprise();
      String sDatabase = enterpriseID.getDatabase();
      NIOlcDatabaseSchemaHelper dbh = (NIOlcDatabaseSchemaHelper)NIOlcDatabaseManager.getDatabaseHelper(sDatabase);

      // The list is cast to ArrayList, so the helper must hand back that implementation.
      ArrayList essList = (ArrayList)dbh.getEssByPlex(activePlex);

      NIEscrow event_holder = NIEscrowFactory.getRealIouEscrow(NIConfigQueryResult.class);

      // handleQuery wraps the list into the query result through the escrow; the helper is
      // released only after that.
      NIConfigQueryResult configResult = common.handleQuery(essList, event_holder);

      NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
      dbh.release();

      return configResult;
   }

   /**
    * The database is chosen from the first ID only, so IDs from another enterprise are looked up
    * in the first one's database. An empty array throws ArrayIndexOutOfBoundsException.
    */
   public NIConfigQueryResult getESSs(NIESSID essIds[]) throws NIUnavailableServerException,
                                               NIServerException,
                                               NIUnsupportedException,
                                               NIUnauthorizedServerException
   {
      final String METHOD_NAME = "getESSs";
      NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

      NIEnterpriseID enterpriseID = essIds[0].getStorageFacility().getStoragePlex().getEnterprise();
      String sDatabase = enterpriseID.getDatabase();
      NIOlcDatabaseSchemaHelper dbh = (NIOlcDatabaseSchemaHelper)NIOlcDatabaseManager.getDatabaseHelper(sDatabase);

      ArrayList essList = (ArrayList)dbh.getEssByID(essIds);

      NIEscrow event_holder = NIEscrowFactory.getRealIouEscrow(NIConfigQueryResult.class);

      NIConfigQueryResult configResult = common.handleQuery(essList, event_holder);

      NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
      dbh.release();

      return configResult;
   }

   /**
    * Images of one facility, looked up through the facility's own enterprise rather than
    * activePlex.
    */
   public NIConfigQueryResult getESSs(NIStorageFacilityID storageID) throws NIUnavailableServerException,
                                                                                      NIServerException,
                                                                                      NIUnsupportedException,
                                                                                      NIUnauthorizedServerException
   {
      final String METHOD_NAME = "getESSs";
      NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

      NIEnterpriseID enterpriseID = storageID.getStoragePlex().getEnterprise();
      String sDatabase = enterpriseID.getDatabase();
      NIOlcDatabaseSchemaHelper dbh = (NIOlcDatabaseSchemaHelper)NIOlcDatabaseManager.getDatabaseHelper(sDatabase);

      ArrayList essList = (ArrayList)dbh.getEssByFacility(storageID);

      NIEscrow event_holder = NIEscrowFactory.getRealIouEscrow(NIConfigQueryResult.class);

      NIConfigQueryResult configResult = common.handleQuery(essList, event_holder);

      NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
      dbh.release();

      return configResult;
   }      

   public NIConfigResult modifyESS(NIESS ess) throws NIUnavailableServerException,
                                                     NIServerException,
                                                     NIUnsupportedException,
                                                     NIUnauthorizedServerException
   {
      final String METHOD_NAME = "modifyESS";
      NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

      // The image's own ID leads through facility and plex to the enterprise that names the
      // database.
      NIESSID innerESSID = (NIESSID)ess.getID();
      NIEnterpriseID enterpriseID = innerESSID.getStorageFacility().getStoragePlex().getEnterprise();
      String sDatabase = enterpriseID.getDatabase();
      NIOlcDatabaseSchemaHelper dbh = (NIOlcDatabaseSchemaHelper)NIOlcDatabaseManager.getDatabaseHelper(sDatabase);

      // The old image is read before the change for the change event, and get(0) throws if it is
      // not stored. The argument must be an NIOfflineESS, or the cast on the next line throws
      // ClassCastException.
      NIOfflineESS oldESS = (NIOfflineESS)dbh.getEssByID(new NIESSID[]{(NIESSID)ess.getID()}).get(0);
      boolean result = dbh.modifyEss((NIOfflineESS)ess);

      // The event pairs the stored copy with the argument object; it is fired only when modifyEss
      // reported success.
      alEventsHolder.add(new NIESSChangedEventImpl(oldESS, ess));

      if (result) NIOlcEventProcessor.processEvents(alEventsHolder);
      alEventsHolder.clear();
      NIEscrow realIou = NIEscrowFactory.getRealIouEscrow(NIConfigResult.class);

      NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
      dbh.release();

      return common.handleConfig(ess.getID(), realIou, result);
   }      


   public NIConfigQueryResult getStoragePlex() throws NIUnavailableServerException,
                                                     NIServerException,
                                                     NIUnsupportedException,
                                                     NIUnauthorizedServerException
   {
      final String METHOD_NAME = "getStoragePlex";
      NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

      // Returns the active plex's stored record as a one-element or empty list inside the query
      // result.
      NIEnterpriseID enterpriseID = activePlex.getEnterprise();
      String sDatabase = enterpriseID.getDatabase();
      NIOlcDatabaseSchemaHelper dbh = (NIOlcDatabaseSchemaHelper)NIOlcDatabaseManager.getDatabaseHelper(sDatabase);

      ArrayList plexList = (ArrayList)dbh.getStoragePlex(activePlex);

      NIEscrow event_holder = NIEscrowFactory.getRealIouEscrow(NIConfigQueryResult.class);

      NIConfigQueryResult configResult = common.handleQuery(plexList, event_holder);

      NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
      dbh.release();

      return configResult;
   }

   public NIConfigResult modifyStoragePlex(NIStoragePlex nsp) throws NIUnavailableServerException,
                                                                                 NIServerException,                                                                                                                                         NIUnsupportedException,
                                                                                 NIUnauthorizedServerException
                                                                                 
   {
      final String METHOD_NAME = "modifyStoragePlex";
      NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

      // Only offline plexes are accepted; any other implementation fails this cast with
      // ClassCastException.
      NIOfflineStoragePlex nsp2 = (NIOfflineStoragePlex)nsp;

      NIStoragePlexID plexID = (NIStoragePlexID)nsp2.getID();

      NIEnterpriseID enterpriseID = plexID.getEnterprise();
      String sDatabase = enterpriseID.getDatabase();
      NIOlcDatabaseSchemaHelper dbh = (NIOlcDatabaseSchemaHelper)NIOlcDatabaseManager.getDatabaseHelper(sDatabase);

      boolean result = false;
      // When no plex with this ID exists, nothing is written, no event is queued and the call
      // reports failure.
      List oldStoragePlexes = dbh.getStoragePlex(plexID);
      if (oldStoragePlexes.size()>0)
      {
         NIOfflineStoragePlex oldStorage = (NIOfflineStoragePlex)oldStoragePlexes.get(0);   
         result = dbh.modifyStoragePlex((NIOfflineStoragePlex)nsp);   
         // The event is queued even if the modify failed, but the check below fires it only on
         // success, and the list is cleared either way.
         alEventsHolder.add(new NIStoragePlexChangedEventImpl(oldStorage, nsp));
      }   

      if (result) NIOlcEventProcessor.processEvents(alEventsHolder);
      alEventsHolder.clear();
      NIEscrow realIou = NIEscrowFactory.getRealIouEscrow(NIConfigResult.class);
      NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
      dbh.release();

      return common.handleConfig(nsp.getID(), realIou, result);
   }
   
   public NIConfigQueryResult getStorageFacilities() throws NIUnavailableServerException,
                                                     NIServerException,                                                                                                                                         NIUnsupportedException,
                                                     NIUnauthorizedServerException
   {
      final String METHOD_NAME = "getStorageFacilities";
      NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

      // Facilities of the active plex only; getFacilities, used for sequence numbers, covers the
      // whole database.
      NIEnterpriseID enterpriseID = activePlex.getEnterprise();
      String sDatabase = enterpriseID.getDatabase();
      NIOlcDatabaseSchemaHelper dbh = (NIOlcDatabaseSchemaHelper)NIOlcDatabaseManager.getDatabaseHelper(sDatabase);

      ArrayList storageList = (ArrayList)dbh.getFacilityByPlex(activePlex);

      NIEscrow event_holder = NIEscrowFactory.getRealIouEscrow(NIConfigQueryResult.class);

      NIConfigQueryResult configResult = common.handleQuery(storageList, event_holder);

      NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
      dbh.release();

      return configResult;
   }

   public NIConfigQueryResult getStorageFacilities(NIStorageFacilityID ids[]) throws NIUnavailableServerException,
                                                                                     NIServerException,                                                                                                                                         NIUnsupportedException,
                                                                                     NIUnauthorizedServerException
   {
      final String METHOD_NAME = "getStorageFacilities";
      NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

      // As in getESSs(NIESSID[]), the first ID chooses the database, and an empty array throws.
      NIEnterpriseID enterpriseID = ids[0].getStoragePlex().getEnterprise();
      String sDatabase = enterpriseID.getDatabase();
      NIOlcDatabaseSchemaHelper dbh = (NIOlcDatabaseSchemaHelper)NIOlcDatabaseManager.getDatabaseHelper(sDatabase);

      ArrayList storageList = (ArrayList)dbh.getFacilityByID(ids);

      NIEscrow event_holder = NIEscrowFactory.getRealIouEscrow(NIConfigQueryResult.class);

      NIConfigQueryResult configResult = common.handleQuery(storageList, event_holder);

      NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
      dbh.release();

      return configResult;
   }


   public NIConfigResult modifyStorageFacility(final NIStorageFacility nsf) throws NIUnavailableServerException,
                                                     NIServerException,                                                                                                                                         NIUnsupportedException,
                                                     NIUnauthorizedServerException
   {
      // Offline facilities only; the cast to NIOfflineStorageFacility throws for any other
      // implementation.
      return modifyStorageFacility((NIOfflineStorageFacility)nsf);
   }


   public NIConfigResult manualPowerOn(final NIStorageFacility nsf) throws NIUnavailableServerException,
                                                     NIServerException,                                                                                                                                         NIUnsupportedException,
                                                     NIUnauthorizedServerException
   {
      // The facility must be an NIStorageFacilityImpl. The same object is changed now and again by
      // the timer thread, so a caller still holding it sees both state changes.
      final NIStorageFacilityImpl storageFacility = (NIStorageFacilityImpl)nsf;

      // temporarily move facility state to transition (3), powered on (1) after five minutes
      storageFacility.setPowerState(3);

      // A background thread waits 300000 ms, five minutes, then sets power state 1 and stores it.
      // The method itself returns right after storing the transition state, without waiting for
      // the thread.
      new Thread(new Runnable()
      {
         // The thread keeps its own reference to the same facility object, not a copy.
         private final NIStorageFacilityImpl storageFac = storageFacility;
                     
         public void run()
         {
            try
            { 
               // An interrupt during the wait lands in the catch below, so the final state is then
               // neither set nor stored.
               Thread.sleep(300000);
               storageFac.setPowerState(1);
               // a separate instance keeps the events of this write apart from other calls
               if (!new NIOlcOfflineDomainService().modifyStorageFacility(storageFac).isSuccessful())
                  throw new IllegalStateException("Delayed power state update was not stored");
            }
            catch (Exception e)
            {
               // A failure in the delayed write is only logged. The result already returned to the
               // caller is not affected.
               NIOlcLogger.severe("Delayed power state update failed:", e);
            }
         }
      }).start();
      
      // Stores the transition state right away; this result, not the delayed one, is what the
      // caller receives.
      return modifyStorageFacility(storageFacility);
   }
   
   public NIConfigResult manualPowerOff(final NIStorageFacility nsf) throws NIUnavailableServerException,
                                                                            NIServerException,                                                                                                                                         
                                                                            NIUnsupportedException,
                                                                            NIUnauthorizedServerException
   {
      // Mirrors manualPowerOn with transition state 2 and final state 0 after the same five-minute
      // wait.
      final NIStorageFacilityImpl storageFacility = (NIStorageFacilityImpl)nsf;

      // temporarily move facility state to transition (2), powered off (0) after five minutes
      storageFacility.setPowerState(2);

      new Thread(new Runnable()
      {
         private final NIStorageFacilityImpl storageFac = storageFacility;
                     
         public void run()
         {
            try
            { 
               Thread.sleep(300000);
               // Set on the shared object before the write, so the object shows state 0 even if
               // storing it fails.
               storageFac.setPowerState(0);
               // a separate instance keeps the events of this write apart from other calls
               if (!new NIOlcOfflineDomainService().modifyStorageFacility(storageFac).isSuccessful())
                  throw new IllegalStateException("Delayed power state update was not stored");
            }
            catch (Exception e)
            {
               NIOlcLogger.severe("Delayed power state update failed:", e);
            }
         }
      }).start();
      
      return modifyStorageFacility(storageFacility);
   }

   public NIConfigResult forceOffline(NIStorageFacility facilityId) throws NIUnavailableServerException,
                                                     NIServerException,                                                                                                                                         NIUnsupportedException,
                                                     NIUnauthorizedServerException
   {
      // The force operations have no offline counterpart; each of them throws
      // NIUnsupportedException.
      throw new NIUnsupportedException("This feature is not supported by the OLC");
   }


   public NIConfigResult forcePowerOff(NIStorageFacility facilityId) throws NIUnavailableServerException,
                                                     NIServerException,                                                                                                                                         NIUnsupportedException,
                                                     NIUnauthorizedServerException
   {
      throw new NIUnsupportedException("This feature is not supported by the OLC");
   }

   public NIConfigResult forceOffline(NIESSID essID) throws NIUnavailableServerException,
                                                     NIServerException,                                                                                                                                         NIUnsupportedException,
                                                     NIUnauthorizedServerException
   {
      throw new NIUnsupportedException("This feature is not supported by the OLC");
   }

   public NIConfigResult forceWarmstart(NIESSID essID) throws NIUnavailableServerException,
                                                     NIServerException,                                                                                                                                         NIUnsupportedException,
                                                     NIUnauthorizedServerException
   {
      throw new NIUnsupportedException("This feature is not supported by the OLC");
   }      

    public NIConfigQueryResult getStorageFacility(NIStorageFacilityID newFacID) throws NIUnavailableServerException,
                                                                                                 NIServerException,
                                                                                                 NIUnsupportedException,
                                                                                                 NIUnauthorizedServerException
    {
        // Throws without a message, as does getStoragePlex(NIESSID) below, unlike the other
        // unsupported methods.
        throw new NIUnsupportedException();
    }

    public NIConfigQueryResult getStoragePlex(NIESSID newEssId) throws NIUnavailableServerException,
                                                                                   NIServerException,
                                                                                   NIUnsupportedException,
                                                                                   NIUnauthorizedServerException
    {
        throw new NIUnsupportedException();
    }

    /**
     * Vendor data and HMC web users exist only online; both methods throw.
     */
    public NIVendor getVendorInfo()
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIHMCWUIUserResult queryHMCWUIUsers()
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    /**
     * Retrieves the IDs of all EnterpriseStorageServers of the active StoragePlex.
     *
     * @return an NIConfigQueryResult containing the IDs of all created EnterpriseStorageServers
     * @throws NIUnavailableServerException when the server is temporarily unavailable
     * @throws NIServerException when an server error occurs
     * @throws NIUnsupportedException when the functionality is not supported by OLC
     * @throws NIUnauthorizedServerException when an authorization error occurs
     */
    public NIConfigQueryResult getAllESS() throws NIUnavailableServerException,
                                                     NIServerException,
                                                     NIUnsupportedException,
                                                     NIUnauthorizedServerException
    {
       final String METHOD_NAME = "getAllESS";
       NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

       // Like getESSs() but hands back only the image IDs, in the order the helper returns the
       // images.
       NIEnterpriseID enterpriseID = activePlex.getEnterprise();
       String sDatabase = enterpriseID.getDatabase();
       NIOlcDatabaseSchemaHelper dbh = (NIOlcDatabaseSchemaHelper)NIOlcDatabaseManager.getDatabaseHelper(sDatabase);

       ArrayList essList = (ArrayList)dbh.getEssByPlex(activePlex);
       ArrayList lstESSIDs = new ArrayList();

       for (int n = 0; n< essList.size(); n++)
       {
          NIESS nextESS = (NIESS)essList.get(n);
          NIESSID innerESSID = (NIESSID)nextESS.getID();   
          lstESSIDs.add(innerESSID);
       }

       NIEscrow event_holder = NIEscrowFactory.getRealIouEscrow(NIConfigQueryResult.class);

       NIConfigQueryResult configResult = common.handleQuery(lstESSIDs, event_holder);

       NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);   
       dbh.release();

       return configResult;
    }

    /**
     * Deletes an EnterpriseStorageServer image in the current database.
     *
     * @param vi an NIESS class containing information about the EnterpriseStorageServer image to be deleted
     * @param dbh the NIOlcDatabaseSchemaHelper to be used
     * @return a boolean indicating if the EnterpriseStorageServer image was deleted successfully
     */
    protected static boolean deleteESSImage(NIESS vi, NIOlcDatabaseSchemaHelper dbh)
    {
        // Static so it can be used with any helper inside a caller's transaction, as
        // deleteStorageFacility does.
        NIESSID essID = (NIESSID) vi.getID();

        boolean success = true;

        // Everything under the image is removed before the image itself. Both steps run even if
        // the first fails, and the flags are combined with the non-short-circuit &.
        success = success & dbh.deleteAllByESS(essID);
        success = success & dbh.deleteEss(essID);
        dbh.release();
        
        return success;
    }

    /**
     * Generates a 5-digit storage facility sequence number, a multiple of 10, that is not used
     * by any other storage facility in the current database.
     *
     * @param storagePlex an NIStoragePlexID
     * @param dbh the NIOlcDatabaseSchemaHelper to be used
     * @return a 5-digit String representing a sequence number for a storage facility in the current database
     */
    private String _generateSequenceNumber(NIStoragePlexID storagePlex, NIOlcDatabaseSchemaHelper dbh)
    {
       boolean bGenerated = false;
       // Candidates start at 10 and rise in steps of 10; a taken value moves on to the next one.
       int iSeqBase = 10;
       int iSeqLength = 5;
       String sFullSeq = "";

       // Every facility in the database is checked, not only those of storagePlex, so the sequence
       // is unique across the whole database.
       List facilities = dbh.getFacilities();
       ArrayList lstSN = new ArrayList();

       for (int i=0;i<facilities.size();i++)
       {
          NIOfflineStorageFacility currentFac = (NIOfflineStorageFacility) facilities.get(i);
          lstSN.add(((NIStorageFacilityID)currentFac.getID()).getSequence());
       }

       while (!bGenerated)
       {
          String sSeqBase = Integer.toString(iSeqBase);
          sFullSeq = "";

          // Pads with zeros to five characters. Base 30 has length 2, so the loop runs three times
          // and gives "000" + "30" = "00030". From 100000 on no padding is added and the result
          // has six or more digits.
          for (int i=0;i<iSeqLength-sSeqBase.length();i++)
          {
             if (i==0)
                sFullSeq = "0";
             else
                sFullSeq += "0";
          }

          sFullSeq += sSeqBase;
          // Comparison is by exact string, so a stored sequence without leading zeros does not
          // block its padded form. With "00010" and "00020" stored, the result is "00030".
          if (lstSN.contains(sFullSeq))
             iSeqBase += 10;
          else
             bGenerated = true;
       }

       return sFullSeq;
    }

   /**
    * Creates array sites, enclosures and drives for a 1750, filling enclosures in pairs:
    *    - each pack creates two array sites of 2 drives each, one in each enclosure of the pair
    *    - no more than 16 drives will be assigned to an enclosure
    *
    * @param lstESSImages a list of the EnterpriseStorageServer images of the storage facility
    * @param ddmPacks the DDM packs to be distributed
    * @param dbh the NIOlcDatabaseSchemaHelper to be used
    * @return a boolean indicating if the packs were successfully distributed
    */
   private boolean _distribute_1750_AAL(List lstESSImages, NIDDMPack[] ddmPacks, NIOlcDatabaseSchemaHelper dbh)
   {
      boolean success = true;   
      // i is the base number in drive locations and steps by 2 per new enclosure pair. Starting at
      // -2 gives the first pair the locations P0 and P1.
      int i, j, c, enclosuresOnAdapter = 0;
      int diskAdapter = 0;
      int offset = 0;
      int arraySiteCounter = 1;
      int enclosureOffset = 0;
      
      // Counts how many enclosure pairs were opened on each disk adapter; the count decides
      // whether enclosure numbers skip ahead after a pair is stored.
      HashMap packsPerDA = new HashMap();
      // Drives are buffered here until their enclosure pair is stored, so enclosures are inserted
      // before the drives that name them.
      ArrayList storageList = new ArrayList();
      NIStorageEnclosureImpl enc1 = null;
      NIStorageEnclosureImpl enc2 = null;
      i=-2;

      // In this layout every array site, enclosure and drive goes to the first image.
      NIESSID essID = (NIESSID)((NIESSImpl)lstESSImages.get(0)).getID();

      // Packs are sorted in place by their natural order before placement, so packs that compare
      // alike end up next to each other.
      Arrays.sort(ddmPacks);
      
      for (c = 0; c < ddmPacks.length; c++)
      {
         NIDDMPack ddmPack = ddmPacks[c];
         for (j = 0; j < ddmPack.getQuantity(); ++j)
         {
            // create two array sites for each pack, opening a new pair of enclosures when needed
            
            if (packsPerDA.get(new Integer(diskAdapter)) == null)
               packsPerDA.put(new Integer(diskAdapter), new Integer(0));
            // A new enclosure pair is opened whenever none is open, both at the start and after a
            // stored pair.
            if (enc1 == null || enc2 == null)
            {
               // Enclosure numbers come from enclosureOffset. With offset 0 the pair is 11 and 22,
               // and enclosureOffset then grows by 2 so the next pair starts at 13 and 24, unless
               // the skip after storing adds more.
               int enclosureId1 = 10 + (enclosureOffset + 1); 
               int enclosureId2 = 20 + (enclosureOffset + 2);

               enc1 = new NIStorageEnclosureImpl(new NIEnclosureID(essID, "", "", ""), "S"+enclosureId1, 0, "", enclosureId1, "", new int[]{0}, 0, MAX_DEVICES_PER_ENCLOSURE, 0);
               enc2 = new NIStorageEnclosureImpl(new NIEnclosureID(essID, "", "", ""), "S"+enclosureId2, 0, "", enclosureId2, "", new int[]{0}, 0, MAX_DEVICES_PER_ENCLOSURE, 0);
               enclosureOffset += 2;
               i += 2;
               
               enclosuresOnAdapter += 2;
               packsPerDA.put(new Integer(diskAdapter), new Integer(((Integer)packsPerDA.get(new Integer(diskAdapter))).intValue()+1));
            }
            
            NIArraySiteID arraySiteID1 = new NIArraySiteID(essID, arraySiteCounter++);
            NIArraySiteID arraySiteID2 = new NIArraySiteID(essID, arraySiteCounter++);

            int sitePosition = 0;
            int sitePosition2 = 0;

            int size = 0;
            int rpm = 0;
            
            // Each pack unit adds four drives. The first two go to enc1 and array site 1, the last
            // two to enc2 and array site 2. Each site therefore lies in a single enclosure, and a
            // pair fills after eight units (8 x 2 = 16 per enclosure).
            for (int l = 1; l <= 4; ++l)
            {
               size = (int)ddmPack.getCapacity();
               rpm = (int)ddmPack.getRPM();
               
               // Capacity and RPM are cast to int from the pack's values. The drive records the
               // current disk adapter, and its location is set just below.
               NIStorageDeviceFRUImpl dd = new NIStorageDeviceFRUImpl(new NIFRUID(essID, "", "", "", "", "", "", NIStorageDeviceFRU.class), "", 0, 0, 0, 0, diskAdapter, 0, size, rpm, "1", 0, 0, 0, null, "");

               if ( l <= 2)
               {
                  dd.setFRUEnclosureNumber(enc1.getEnclosureNumber());
                  // Locations read P<i>-D<n>, where n is the enclosure's drive count before this
                  // drive. The first unit gives P0-D0, P0-D1, P1-D0 and P1-D1.
                  dd.setLocation("P" + i + "-D" + enc1.getNumStorageDevices());
                  enc1.setNumStorageDevices(enc1.getNumStorageDevices() + 1);
               }
               else 
               {
                  dd.setFRUEnclosureNumber(enc2.getEnclosureNumber());
                  dd.setLocation("P" + (i+1) + "-D" + enc2.getNumStorageDevices());
                  enc2.setNumStorageDevices(enc2.getNumStorageDevices() + 1);
               }

               if (l <= 2)
               {
                  dd.setArraySite(arraySiteID1);
                  dd.setArraySitePosition(sitePosition++);
               }   
               else
               {
                  dd.setArraySite(arraySiteID2);
                  dd.setArraySitePosition(sitePosition2++);   
               }

               storageList.add(dd);
            }
 
            // Site size and RPM come from the pack, and both sites sit on the current disk
            // adapter. They differ from the _distribute_1750_AOL sites only in the value 1 where
            // that method passes 0.
            NIArraySiteImpl nas1 = new NIArraySiteImpl(arraySiteID1, null, null, diskAdapter, size, rpm, "", 0, 1, 1, 0);
            NIArraySiteImpl nas2 = new NIArraySiteImpl(arraySiteID2, null, null, diskAdapter, size, rpm, "", 0, 1, 1, 0);

            // Both inserts run because & does not short-circuit; the events are queued whatever
            // the outcome and fired only after the caller's commit.
            success &= (dbh.insertArraySite(nas1) & dbh.insertArraySite(nas2));
            alEventsHolder.add(new NIArraySiteCreatedEventImpl(nas1));
            alEventsHolder.add(new NIArraySiteCreatedEventImpl(nas2));
            
            // store the enclosure pair when both enclosures are full or this is the last pack
            if ((enc1.getNumStorageDevices() == MAX_DEVICES_PER_ENCLOSURE && 
                 enc2.getNumStorageDevices() == MAX_DEVICES_PER_ENCLOSURE &&
                 enclosuresOnAdapter == 2) ||
                 (c == ddmPacks.length - 1 &&
                  j == ddmPack.getQuantity() - 1))
            {
               // Enclosures are inserted before the drives that name them, and the buffered drives
               // are written in creation order. The buffer is then emptied and the pair closed, so
               // the next unit opens a new one. The last-unit test makes sure a partly filled
               // final pair is stored too.
               success &= (dbh.insertStorageEnclosure(enc1) & dbh.insertStorageEnclosure(enc2));
               for (int m=0; m<storageList.size(); m++)
                  success &= dbh.insertStorageDeviceFRU((NIStorageDeviceFRU)storageList.get(m));
               storageList.clear();
               enc1 = null;
               enc2 = null;

               enclosuresOnAdapter = 0;
               
               diskAdapter++;
               diskAdapter = diskAdapter%1;

               // if pair number does not exist in hash map, create a new entry
               if (packsPerDA.get(new Integer(diskAdapter)) == null)
                  packsPerDA.put(new Integer(diskAdapter), new Integer(0));
               
               // if this pair has more than 1 DPC, increase offset of enclosure numbers
               if (((Integer)packsPerDA.get(new Integer(diskAdapter))).intValue() > 1)
                  offset++;
               // Worked numbers with one disk adapter: after the first pair, packsPerDA is 1 and
               // enclosureOffset stays 2. After the second pair the count is 2, offset becomes 1
               // and enclosureOffset goes from 4 to 6, so the third pair is numbered 17 and 28.
               enclosureOffset += (offset * 2);
            }                        
         }  
      }

      dbh.release();
      return success;
   }

   /**
    * Creates array sites, enclosures and drives for a 1750, one enclosure at a time:
    *    - each pack creates one array site of 4 drives
    *    - no more than 16 drives will be assigned to an enclosure
    *    - every odd-numbered array site requires a spare
    *
    * @param lstESSImages a list of the EnterpriseStorageServer images of the storage facility
    * @param ddmPacks the DDM packs to be distributed
    * @param dbh the NIOlcDatabaseSchemaHelper to be used
    * @return a boolean indicating if the packs were successfully distributed
    */
   private boolean _distribute_1750_AOL(List lstESSImages, NIDDMPack[] ddmPacks, NIOlcDatabaseSchemaHelper dbh)
   {
      boolean success = true;   
      int i, j, c;
      int diskAdapter = 0;
      int arraySiteCounter = 1;
      
      ArrayList storageList = new ArrayList();
      NIStorageEnclosureImpl enc1 = null;
      // i is the location base and steps by 1 per enclosure, so the first enclosure's drives are
      // P0-D0 to P0-D15.
      i=-1;

      NIESSID essID = (NIESSID)((NIESSImpl)lstESSImages.get(0)).getID();

      Arrays.sort(ddmPacks);
      
      // enclosure numbers run 11..18, then continue at 21
      int nextSACKEncID = 11;
      for (c = 0; c < ddmPacks.length; c++)
      {
         NIDDMPack ddmPack = ddmPacks[c];
         for (j = 0; j < ddmPack.getQuantity(); ++j)
         {
            // Enclosures are numbered 11 to 18, then 21, 22 and upward, because the next number
            // jumps from 19 to 21 once 18 is used. A new enclosure is opened only when none is
            // open.
            if (enc1 == null)
            {
               int enclosureId1 = nextSACKEncID; 
               nextSACKEncID = nextSACKEncID + 1;
               if (nextSACKEncID == 19) nextSACKEncID = 21;

               enc1 = new NIStorageEnclosureImpl(new NIEnclosureID(essID, "", "", ""), "S"+enclosureId1, 0, "", enclosureId1, "", new int[]{0}, 0, MAX_DEVICES_PER_ENCLOSURE, 0);
               i++;
            }

            // Array site numbers run on from 1 across all enclosures of the image.
            NIArraySiteID arraySiteID = new NIArraySiteID(essID, arraySiteCounter++);

            int sitePosition = 0;
            int size = 0;
            int rpm = 0;
            
            // Each pack unit adds one array site of four drives in the current enclosure, so four
            // units fill an enclosure.
            for (int l = 0; l < 4; ++l)
            {
               size = (int)ddmPack.getCapacity();
               rpm = (int)ddmPack.getRPM();
               
               // The location is built before the drive count grows, so it uses the drive's index
               // within the enclosure.
               NIStorageDeviceFRUImpl dd = new NIStorageDeviceFRUImpl(new NIFRUID(essID, "", "", "", "", "", "", NIStorageDeviceFRU.class), "P" + i + "-D" + enc1.getNumStorageDevices(), 0, 0, 0, 0, diskAdapter, 0, size, rpm, "1", 0, 0, 0, null, "");

               dd.setFRUEnclosureNumber(enc1.getEnclosureNumber());
               enc1.setNumStorageDevices(enc1.getNumStorageDevices() + 1);

               dd.setArraySite(arraySiteID);
               dd.setArraySitePosition(sitePosition++);   

               storageList.add(dd);
            }
 
            NIArraySiteImpl nas1 = new NIArraySiteImpl(arraySiteID, null, null, diskAdapter, size, rpm, "", 0, 0, 1, 0);
            // Odd site numbers need a spare: sites 1 and 3 do, sites 2 and 4 do not. Every full
            // enclosure thus holds two such sites.
            if(((arraySiteID.getArraySiteNumber()%2)==1))
               nas1.setRequiredSpares(1);
            
            success &= dbh.insertArraySite(nas1);
            alEventsHolder.add(new NIArraySiteCreatedEventImpl(nas1));
            
            // store the enclosure when it is full or this is the last pack
            if ((enc1.getNumStorageDevices() == MAX_DEVICES_PER_ENCLOSURE) ||
                 (c == ddmPacks.length - 1 &&
                  j == ddmPack.getQuantity() - 1))
            {
               // Stored when full or at the last unit, so a partly filled last enclosure is kept.
               // The enclosure goes in before its drives, as in the other layouts.
               success &= dbh.insertStorageEnclosure(enc1);
               for (int m=0; m<storageList.size(); m++)
                  success &= dbh.insertStorageDeviceFRU((NIStorageDeviceFRU)storageList.get(m));
               storageList.clear();
               enc1 = null;

               diskAdapter++;
               diskAdapter = diskAdapter%1;
            }                        
         }  
      }

      dbh.release();
      return(success);
   }

   
   /**
    * Creates array sites, enclosures and drives for a 2107 and distributes 
    * the packs according to the following rules
    *    - no more than 8 DA pairs will be used for a model 922, 4 otherwise
    *    - each pack creates two array sites of 8 drives, 8 drives in each enclosure of a pair
    *    - no more than 16 drives will be assigned to an enclosure
    *    - after four enclosures the next EnterpriseStorageServer image and DA pair are used
    *
    * @param lstESSImages a list of the EnterpriseStorageServer images of the storage facility
    * @param ddmPacks the DDM packs to be distributed
    * @param dbh the NIOlcDatabaseSchemaHelper to be used
    * @return a boolean indicating if the packs were successfully distributed
    */
   private boolean _distribute_2107(List lstESSImages, NIDDMPack[] ddmPacks, NIOlcDatabaseSchemaHelper dbh)
   {
      // enclosuresOnAdapter counts enclosures opened on the current disk adapter; after two pairs
      // (4) the layout moves on.
      int i, j, c, enclosuresOnAdapter = 0;
      int diskAdapter = 0;
      int offset = 0;
      int enclosureOffset = 0;
      int arraySiteCounter = 1;
      
      boolean success = true;
      
      HashMap packsPerDA = new HashMap();
      ArrayList storageList = new ArrayList();
      NIStorageEnclosureImpl enc1 = null;
      NIStorageEnclosureImpl enc2 = null;
      // i starts at -2 and steps by 2 per pair, so pair k, counted from 0, has locations P(2k) and
      // P(2k+1).
      i=-2;
      // Index into the image list. It advances after every second stored pair and wraps with a
      // modulo below.
      int essIndex = 0;

      NIESS testDA = (NIESS)lstESSImages.get(essIndex);
      NIESSID essID = (NIESSID)testDA.getID();
      // The first image's model sets pairCount: 8 for model 922, 4 otherwise. Disk adapter numbers
      // wrap at this count.
      int pairCount = testDA.getModel().equals("922")?8:4;

      Arrays.sort(ddmPacks);
      
      for (c = 0; c < ddmPacks.length; c++)
      {
         NIDDMPack ddmPack = ddmPacks[c];
         for (j = 0; j < ddmPack.getQuantity(); ++j)
         {
            // create two array sites for each pack, opening a new pair of enclosures when needed
            
            // if pair number does not exist in hash map, create a new entry
            if (packsPerDA.get(new Integer(diskAdapter)) == null)
               packsPerDA.put(new Integer(diskAdapter), new Integer(0));
            if (enc1 == null || enc2 == null)
            {
               // Numbered from enclosureOffset as in _distribute_1750_AAL: the first pair is 11
               // and 22, the next 13 and 24.
               int enclosureId1 = 10 + (enclosureOffset + 1); 
               int enclosureId2 = 20 + (enclosureOffset + 2);

               enc1 = new NIStorageEnclosureImpl(new NIEnclosureID(essID, "", "", ""), "S"+enclosureId1, 0, "", enclosureId1, "", new int[]{0}, 0, MAX_DEVICES_PER_ENCLOSURE, 0);
               enc2 = new NIStorageEnclosureImpl(new NIEnclosureID(essID, "", "", ""), "S"+enclosureId2, 0, "", enclosureId2, "", new int[]{0}, 0, MAX_DEVICES_PER_ENCLOSURE, 0);
               enclosureOffset += 2;
               i += 2;
               
               enclosuresOnAdapter += 2;
               packsPerDA.put(new Integer(diskAdapter), new Integer(((Integer)packsPerDA.get(new Integer(diskAdapter))).intValue()+1));
            }
            
            NIArraySiteID arraySiteID1 = new NIArraySiteID(essID, arraySiteCounter++);
            NIArraySiteID arraySiteID2 = new NIArraySiteID(essID, arraySiteCounter++);

            int sitePosition = 0;
            int sitePosition2 = 0;

            int size = 0;
            int rpm = 0;
            
            // Each pack unit creates 16 drives: l 1-8 in enc1 and l 9-16 in enc2, so two units
            // fill a pair.
            for (int l = 1; l <= MAX_DEVICES_PER_ENCLOSURE; ++l)
            {
               size = (int)ddmPack.getCapacity();
               rpm = (int)ddmPack.getRPM();
               
               NIStorageDeviceFRUImpl dd = new NIStorageDeviceFRUImpl(new NIFRUID(essID, "", "", "", "", "", "", NIStorageDeviceFRU.class), "", 0, 0, 0, 0, diskAdapter, 0, size, rpm, "1", 0, 0, 0, null, "");

               if ( l <= 8)
               {
                  dd.setFRUEnclosureNumber(enc1.getEnclosureNumber());
                  dd.setLocation("P" + i + "-D" + enc1.getNumStorageDevices());
                  enc1.setNumStorageDevices(enc1.getNumStorageDevices() + 1);
               }
               else 
               {
                  dd.setFRUEnclosureNumber(enc2.getEnclosureNumber());
                  dd.setLocation("P" + (i+1) + "-D" + enc2.getNumStorageDevices());
                  enc2.setNumStorageDevices(enc2.getNumStorageDevices() + 1);
               }

               // Site 1 takes l 1-4 and 9-12, and site 2 takes l 5-8 and 13-16. Each site thus has
               // four drives in each enclosure and positions 0 to 7.
               if ((l > 0 && l <=4) || (l > 8 && l <= 12))
               {
                  dd.setArraySite(arraySiteID1);
                  dd.setArraySitePosition(sitePosition++);
               }   
               else
               {
                  dd.setArraySite(arraySiteID2);
                  dd.setArraySitePosition(sitePosition2++);   
               }

               storageList.add(dd);
            }
 
            // Sites are created with no required spare; _calculateRequiredSpares marks them after
            // the whole layout exists.
            NIArraySiteImpl nas1 = new NIArraySiteImpl(arraySiteID1, null, null, diskAdapter, size, rpm, "", 0, 0, 1, 0);
            NIArraySiteImpl nas2 = new NIArraySiteImpl(arraySiteID2, null, null, diskAdapter, size, rpm, "", 0, 0, 1, 0);

            success &= (dbh.insertArraySite(nas1) & dbh.insertArraySite(nas2)); 
            alEventsHolder.add(new NIArraySiteCreatedEventImpl(nas1));
            alEventsHolder.add(new NIArraySiteCreatedEventImpl(nas2));
            
            // store the enclosure pair when both enclosures are full
            if ((enc1.getNumStorageDevices() == MAX_DEVICES_PER_ENCLOSURE && 
                  enc2.getNumStorageDevices() == MAX_DEVICES_PER_ENCLOSURE))
            {
               // Unlike the 1750 layouts, a pair is stored only when both enclosures hold 16
               // drives; a partly filled pair is handled after the loop.
               success &= (dbh.insertStorageEnclosure(enc1) & dbh.insertStorageEnclosure(enc2));
               for (int m=0; m<storageList.size(); m++)
                  success &= dbh.insertStorageDeviceFRU((NIStorageDeviceFRU)storageList.get(m));
               storageList.clear();
               enc1 = null;
               enc2 = null;
               
               // after four enclosures move on to the next ESS image and DA pair
               if (enclosuresOnAdapter == 4)
               {
                  // After the second stored pair on a disk adapter the layout moves to the next
                  // image and disk adapter. Both wrap, the image by list size and the adapter by
                  // pairCount. With two images, adapters 0, 1, 2 and 3 alternate between image 1
                  // and image 2.
                  essIndex++;
                  essID = (NIESSID)((NIESS)lstESSImages.get(essIndex % lstESSImages.size())).getID();
                  enclosuresOnAdapter = 0;
                  diskAdapter++;
                  diskAdapter=diskAdapter%pairCount;
               }
               // if pair number does not exist in hash map, create a new entry
               if (packsPerDA.get(new Integer(diskAdapter)) == null)
                  packsPerDA.put(new Integer(diskAdapter), new Integer(0));
                  
               // if pair number > 1, this pair has more than 1 DPC, so increase offset of enclosure numbers by 1
               if (((Integer)packsPerDA.get(new Integer(diskAdapter))).intValue() > 1)
                  offset++;
               // Worked numbers: packs 1-2 fill pair 11/22 and packs 3-4 fill pair 13/24. The move
               // to adapter 1 then finds its count 0, so enclosureOffset stays 4, and packs 5-6 go
               // to pair 15/26 on the second image.
               enclosureOffset += (offset * 2);
            }                        
         }  
      }

      // store a last pair that is only half filled
      if (enc1 != null)
      {
         // A pair left open after the last pack is stored here with its buffered drives. Because
         // each unit puts 8 drives in each enclosure, such a pair holds 8 of 16 in both.
         success &= (dbh.insertStorageEnclosure(enc1) & dbh.insertStorageEnclosure(enc2));
         for (int m=0; m<storageList.size(); m++)
            success &= dbh.insertStorageDeviceFRU((NIStorageDeviceFRU)storageList.get(m));
      }

      // Spares are marked image by image, only after all sites exist, so every site of a DA pair
      // is ranked together.
      for (int k = 0; k < lstESSImages.size(); k++)
         success &= _calculateRequiredSpares(dbh, (NIESSID)((NIESSImpl)lstESSImages.get(k)).getID());
         
      dbh.release();   
      return( success );
   }

   /**
    * Calculates the amount of spares to be created for each DA pair on an EnterpriseStorageServer image and updates
    * DB with this information. On each DA pair the array sites with the largest capacity and those with the
    * highest RPM are marked as requiring a spare.
    *
    * @param dbh the NIOlcDatabaseSchemaHelper to be used for this transaction
    * @param essID the EnterpriseStorageServer image to be updated
    * @return a boolean indicating if the database was successfully updated
    */
   private boolean _calculateRequiredSpares(NIOlcDatabaseSchemaHelper dbh, NIESSID essID)
   {
      // Reads back the image's array sites through the same helper; the sites inserted earlier in
      // the transaction are what get ranked.
      List sitesPerESS = dbh.getArraySitesByESS(essID);
      boolean results = true;

      // determine which DA pairs exist
      List daPairs = new ArrayList();
      // Collects the distinct DA pair numbers in the order first seen.
      for (int j=0; j<sitesPerESS.size(); j++)
      {
         NIArraySiteImpl tempSite = (NIArraySiteImpl)sitesPerESS.get(j);
         Integer tempPair = new Integer(tempSite.getDeviceAdapterPair());
         if (!daPairs.contains(tempPair))
            daPairs.add(tempPair);
      }

      // Sorts larger capacity first. Equal capacities compare as 0 and keep their order, because
      // Collections.sort is stable.
      Comparator capCom = new Comparator()
      {
         public int compare(Object o1, Object o2)
         {
            int result = 0;
            NIArraySiteImpl as1 = (NIArraySiteImpl)o1;
            NIArraySiteImpl as2 = (NIArraySiteImpl)o2;
            if(as1.getDiskCapacity() > as2.getDiskCapacity())
               result = -1;
            else if(as1.getDiskCapacity() < as2.getDiskCapacity())
               result = 1;
            return result;
         }

         public boolean equals(Object obj)
         {
            return false;
         }
      };

      // Sorts higher RPM first in the same way.
      Comparator rpmComp = new Comparator()
      {
         public int compare(Object o1, Object o2)
         {
            int result = 0;
            NIArraySiteImpl as1 = (NIArraySiteImpl)o1;
            NIArraySiteImpl as2 = (NIArraySiteImpl)o2;
            if(as1.getDiskRPM() > as2.getDiskRPM())
               result = -1;
            else if(as1.getDiskRPM() < as2.getDiskRPM())
               result = 1;
            return result;
         }

         public boolean equals(Object obj)
         {
            return false;
         }
      };

      // Each DA pair is ranked separately, so spares are counted per pair and not per image.
      Iterator iter = daPairs.iterator();
      while (iter.hasNext())
      {
         List possibleSpares = new ArrayList();
         int tempDAnum = ((Integer)iter.next()).intValue();
         for (int k=0; k<sitesPerESS.size(); k++)
         {
            NIArraySite as = (NIArraySite)sitesPerESS.get(k);
            if (as.getDeviceAdapterPair() == tempDAnum)
               possibleSpares.add(as);
         }
         // sort by capacity
         Collections.sort(possibleSpares, capCom);

         // set top 4 to have spares
         for (int l=0; l<MAX_DA_PAIRS; l++)
         {
            // The four largest sites (MAX_DA_PAIRS) on each pair get one required spare and are
            // written back; a pair with fewer sites marks them all. Any other site keeps the spare
            // count it already had.
            if(l < possibleSpares.size() && possibleSpares.get(l) != null)
            {
               NIArraySiteImpl as = (NIArraySiteImpl)possibleSpares.get(l);
               as.setRequiredSpares(1);
               results &= dbh.modifyArraySite(as);
            }
         }

         // sort by rpm, check top 2 to make sure they have a spare
         Collections.sort(possibleSpares, rpmComp);
         // Re-sorting by RPM keeps capacity order among equal RPMs. The two fastest sites also get
         // a spare if they are not among the four, so a pair can end with up to six marked sites.
         // Example: with capacities 300, 300, 146, 146 and 73, and only the 73 site at the highest
         // RPM, the first four are marked and then that fifth site too.
         for (int m=0; m<2; m++)
         {
            if (m < possibleSpares.size() && possibleSpares.get(m) != null)
            {
               NIArraySiteImpl as = (NIArraySiteImpl)possibleSpares.get(m);
               // Sites already marked are not written again, so each site is modified at most once
               // per pass.
               if (as.getRequiredSpares() != 1)
               {
                  as.setRequiredSpares(1);
                  results &= dbh.modifyArraySite(as);
               }
            }
         }
      }
      dbh.release();
      return(results);
   }
   
   

    /**
    * getCalendar is not supported by the OLC
    *
    *
    * @return NICalendarResult
    * @throws NIUnavailableServerException
    * @throws NIServerException
    * @throws NIUnsupportedException is always thrown
    * @throws NIUnauthorizedServerException
    */
   public NICalendarResult getCalendar(NIESSID essID) throws NIUnavailableServerException,
                                                             NIServerException,
                                                             NIUnsupportedException,
                                                             NIUnauthorizedServerException
   {
       // Calendars exist only online; both calendar methods throw NIUnsupportedException.
       throw new NIUnsupportedException("not supported by offline");
   }

    /**
    *  setCalendar is not supported by the OLC
    *
    *
    * @param newCalendar
    * @return NICalendarResult
    * @throws NIUnavailableServerException
    * @throws NIServerException
    * @throws NIUnsupportedException is always thrown
    * @throws NIUnauthorizedServerException
    */
   public NICalendarResult setCalendar(NIESSID essID, Calendar newCalendar) throws NIUnavailableServerException,
                                                                                             NIServerException,
                                                                                             NIUnsupportedException,
                                                                                             NIUnauthorizedServerException
   {
      throw new NIUnsupportedException("not supported by offline");
   }

   /**
    * Retrieves the management level version from the LIC version file named by a system property.
    *
    * @return NIVersion with the dot-separated numbers after the LIC EC identification, or 0.0.0.0 on failure
    * @throws NIUnavailableServerException when the server is temporarily unavailable
    * @throws NIServerException when an server error occurs
    * @throws NIUnsupportedException when the functionality is not supported by OLC
    * @throws NIUnauthorizedServerException when an authorization error occurs
    */
   public NIVersion getManagementLevel() throws NIUnavailableServerException,
                                                                             NIServerException,
                                                                             NIUnsupportedException,
                                                                             NIUnauthorizedServerException
   {
      NIVersionImpl returnValue = null;
    
      FileReader fileReader = null;
      try
      {
         // If the property is unset, FileReader receives null and throws; the catch below turns
         // that into the fallback version.
         String licVersionFileLocation = System.getProperty(LIC_VERSION_FILE);
         fileReader = new FileReader(licVersionFileLocation);
         BufferedReader buffer = new BufferedReader( fileReader );
         String line = null;
         int currentIndex = -1;
         // Search for the Id in the file.
         do
         {
            // Lines are read until one contains the marker. At end of file readLine returns null,
            // indexOf then throws NullPointerException, and the fallback applies.
            line = buffer.readLine();
            currentIndex = line.indexOf(LIC_VERSION_ID);
         } while (currentIndex == -1);
            
         // The text after the marker is trimmed, split on dots and each part parsed as an int. A
         // non-numeric part also leads to the fallback.
         String parts = line.substring(currentIndex+LIC_VERSION_ID.length()).trim();
         
         String[] strNumbers = parts.split("\\.");
         
         // The array length follows the number of dot-separated parts, so the version has as many
         // parts as the file gives.
         int[] version = new int[strNumbers.length];
         for (int k=0; k<strNumbers.length; k++)
           version[k] = Integer.parseInt(strNumbers[k]);
         
         returnValue = new NIVersionImpl(version);
      }
      catch(Exception e)
      {
         // fall back to version 0.0.0.0
         NIOlcLogger.severe("Returing dummy version, exception was caught while retrieving version:", e);        
         returnValue = new NIVersionImpl(new int[]{0,0,0,0});
      }
      finally
      {
         if (fileReader != null)
         {
            try
            {
               // Closing the FileReader is enough to release the file; the BufferedReader wrapping
               // it holds no other resource.
               fileReader.close();
            }
            catch (IOException e)
            {
               NIOlcLogger.severe("", e);
            }
         }
      }
      return returnValue;
   }


    // Online functions of NIDomainService; the offline configuration has none of them.

    public NIConfigResult enableEnergyStar(NIStorageFacilityID id)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        // These interface methods have no offline counterpart. Each throws NIUnsupportedException
        // with the same message, except the two handlePeerHMCRequest variants.
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigResult disableEnergyStar(NIStorageFacilityID id)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigResult requestPowerControlMode(NIStorageFacilityID id,NISFPowerControlMode powerControlMode)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIHarvestProgressResult getHarvestProgress(NIESSID essId)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIVPNResult initiateRemoteSupportVPN(int hmcId)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIVPNQueryResult queryRemoteSupportVPN(int hmcId)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIVPNResult terminateRemoteSupportVPN(int hmcId)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public InetAddress[] getHMCsAddress()
        throws NIUnsupportedException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigResult createEkmServer(NIEKMServer ekmServer)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigResult createEkmServer(NIEKMServer ekmServer, NIEKMOption[] newEkmOptions)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigResult modifyEkmServer(NIEKMServer ekmServer)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigResult modifyEkmServer(NIEKMServer ekmServer, NIEKMOption[] ekmOptions, NIEncryptionGroupType evnryptionGroupType, int encryptionGroupIndex)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigResult deleteEkmServer(NIEKMServerID id)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigQueryResult getEkmServers()
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigQueryResult getEkmServers(NIEKMServerID id[], boolean refresh)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigQueryResult getEkmServers(NIEKMServerID id[])
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIStoragePlexUserNameResult getStoragePlexName()
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIHMCAccessResult modifyHMCAccess(int hmcID, NIHMCAccess modifyData)
        throws NIServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIHMCAccessQueryResult[] getHMCAccesses(int hmcID)
        throws NIServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIIPSecResult[] addIPSecCertificate(int hmcID, String certDirectory, String keyFileName, String passphrase, NIIPSecCreate[] createData)
        throws NIServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIIPSecResult[] removeIPSecCertificates(int hmcID, String[] certNames)
        throws NIServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIIPSecCertQueryResult[] getIPSecCertificates(int hmcID)
        throws NIServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIIPSecResult[] createIPSecConnections(int hmcID,String localAddress, String remoteAddress, NIIPSecCreate[] ipsec)
        throws NIServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIIPSecResult[] deleteIPSecConnections(int hmcID, String[] connectionName)
        throws NIServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIIPSecResult[] startIPSecDaemon(int hmcID)
        throws NIServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIIPSecResult[] stopIPSecDaemon(int hmcID)
        throws NIServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIIPSecResult[] activateIPSecConnections(int hmcID, NIIPSecConnection[] address)
        throws NIServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIIPSecResult[] deactivateIPSecConnections(int hmcID, NIIPSecConnection[] address)
        throws NIServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIIPSecConnQueryResult[] getIPSecConnections(int hmcID)
        throws NIServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigResult modifySecurityMode(int hmcID, int securityMode)
        throws NIServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigResult handlePeerHMCRequest(String request, int[] ids)
    {
        // The two peer-request methods throw the standard unchecked UnsupportedOperationException
        // instead, so a catch for NIUnsupportedException does not see them.
        throw new UnsupportedOperationException("This feature is not supported by the OLC");
    }

    public NIResult handlePeerHMCRequest( String request, Object[] parameters)
    {
        throw new UnsupportedOperationException("This feature is not supported by the OLC");
    }

    public NIHMCDomainResult[] enablePort1750(int hmcID)
        throws NIServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIHMCDomainResult[] disablePort1750(int hmcID)
        throws NIServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIQuerySecurityModeResult[] querySecurityMode(int hmcID)
        throws NIServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIVersion getDSCLILevel()
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIQueryEssAgentStatusResult[] queryEssAgentStatus()
        throws NIServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigResult[] testEkmAccessable(NIEKMServerID emkServerID)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigQueryResult getLoginMessage()
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigResult setLoginMessage(NILoginPreference loginPref)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIResultImpl isServerAvailable(String host, int timeout)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigQueryResult getProductSwitchStatus(NIESSID ess)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigResult installSoftwarePID(NIESSID essId, String pid)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigResult uninstallSoftwarePID(NIESSID essId, String pid)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigQueryResult getSoftwarePIDs(NIESSID essId)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NISoftwareInstallResult[] modifyCSMLICKey(NIESSID essId, String LicKeyState, Boolean accept)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NISoftwareInstallResult[] installCSM(NISoftware CSM)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigQueryResult getCSMInfo(NIESSID essId, int infoType)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIImportFileResult deliveryFileToPeerHMC(NIESSID essId, String fileName)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public boolean isPIDFunctionSupportedOnMachine(NIESSID essId)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigResult importEncyptionCertificate(NIEncryptionGroupID encryptionGroupId, NIEncyptionGroupCertificate encyptionGroupCertificate )
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigQueryResult getZHyperLinkStatus(NIESSID[] essId)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigResult modifyZHyperLinkRead(NIESSID essId, int ZHlinkRead)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIConfigResult modifyZHyperLinkWrite(NIESSID essId, int ZHlinkWrite)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIResult copySmallFileToPeerHMC(String sourcePath, String destinationPath, boolean overwrite, int hmcId)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }

    public NIQueryRPQInstallResult queryDDMNoDeferredServiceRPQ(NIESSID essId)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("This feature is not supported by the OLC");
    }
}
