package com.ibm.storage.ess.ni.agent.sfiserver;
import com.ibm.storage.ess.logging.SmartLogger;
import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.common.convert.domain.NIESSConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIExtentPoolConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIRankConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIDDMConverter;
import com.ibm.storage.ess.ni.agent.common.rmcutil.NIMcSessionManager;
import com.ibm.storage.ess.ni.agent.sfiserver.ci.NICpssddInterface;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIOutstandingRequestTable;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPabsByteOS;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NIMcLogicalConfigQuery53Result;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NIMcLogicalConfigQuery53ResultBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryEncryptionGroupsResult;
import com.ibm.storage.ess.ni.application.results.NISefcStorageConfigResult;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.iou.NIEscrowFactory;
import com.ibm.storage.ess.ni.resource.NIESSImpl;
import com.ibm.storage.ess.ni.resource.NIEncryptionGroupImpl;
import com.ibm.storage.ess.ni.results.NIQueryConfigActionsResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryEncryptionGroupsResultImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * Agent for logical configuration queries and actions: encryption group queries, SEFC storage
 * create, modify, delete and query, and microcode 5.3 configuration queries.
 */
public class NILogicalConfigurationServiceAgent extends NIConfigServiceAgent implements NILogicalConfigurationService
{
  //-------------------------------------------------------
  //
  // Member fields
  //
  //-------------------------------------------------------

  /**
   * Local instance of SmartLogger to be used for logging
   */
  private static final SmartLogger logger = new SmartLogger(NILogicalConfigurationServiceAgent.class, false);
  
  /**
   * Both fields hold process-wide singletons shared with other agents.
   */
  private NICpssddInterface ci = NICpssddInterface.getInstance();
  
  private NIOutstandingRequestTable ort = NIOutstandingRequestTable.getInstance();

  /**
   * Queries all encryption groups of the given ESS, together with their PKR times
   * and the number of ranks and extent pools configured in each group.
   */
  @Override
  public NIQueryEncryptionGroupsResult getEncryptionGroupsAll(final NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    final NIESSConverter essConverter = new NIESSConverter();

    // Query IBM.EssStorageFacilityImage
    final NIQueryEncryptionGroupsResultImpl r1 = (NIQueryEncryptionGroupsResultImpl) this.executeQueryAction("IBM.EssStorageFacilityImage", essID, essConverter, "queryEncryptionGroups",
        essConverter.toQueryEncryptionGroupsAction(), NIQueryEncryptionGroupsResultImpl.class);
    if(r1.isSuccessful())
    {
      NIConfigQueryResult r2 = null;

      // Query IBM.EssStorageFacilityImage
      r2 = this.executeQuery("IBM.EssStorageFacilityImage", essConverter.toSelectString(essID), new String[] { "storageFacilityImageMTMS", "numEncryptionGroupsSupported", "encryptionGroupsLastSuccessfulPKR", "encryptionGroupsLastFailedPKR" }, null,
          null, essConverter, NIMcSessionManager.localSession, false, false);
      if(r2.isSuccessful())
      {
        // The facility image query selects one ESS, so only the first resource is read.
        final NIESSImpl essImpl = (NIESSImpl) r2.getResourceList().get(0);
        final int numEncrypGroupSupported = essImpl.getNumberOfEncryptionGroupsSupported();
        r1.setNumberOfEncryptionGroupsSupported(numEncrypGroupSupported);
        // Encryption counts as supported exactly when at least one encryption group is supported.
        r1.setEncryptionSupported((0 != numEncrypGroupSupported));

        final String[][] encryptionGroupsLastSuccessfulPKR = essImpl.getEncryptionGroupsLastSuccessfulPKR();
        final String[][] encryptionGroupsLastFailedPKR = essImpl.getEncryptionGroupsLastFailedPKR();

        // Add the information from physical configuration about the last successful and failed PKR for each EG
        for(final Iterator it = r1.getEncryptionGroups().iterator(); it.hasNext();)
        {
          final NIEncryptionGroupImpl encryptionGroup = (NIEncryptionGroupImpl) it.next();

          // Loop through last successful PKR
          if(null != encryptionGroupsLastSuccessfulPKR)
          {
            for(int i = 0; i < encryptionGroupsLastSuccessfulPKR.length; i++)
            {
              // Each PKR row must hold exactly three strings: encryption group ID, key server
              // number and time in seconds. Null rows and rows of any other length are skipped; a
              // non-numeric field throws NumberFormatException.
              if((null != encryptionGroupsLastSuccessfulPKR[i]) && (3 == encryptionGroupsLastSuccessfulPKR[i].length))
              {
                // Check for match
                if(encryptionGroup.getEncryptionGroupID() == Integer.parseInt(encryptionGroupsLastSuccessfulPKR[i][0]))
                {
                  // The key server number is 1-based and used as ekmNum - 1 into the group's PKR
                  // array, so 1 fills slot 0. A later row for the same group and key server
                  // overwrites an earlier one.
                  final int ekmNum = Integer.parseInt(encryptionGroupsLastSuccessfulPKR[i][1]);
                  final Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                  // The PKR time arrives as whole seconds since the epoch, so it is scaled to
                  // milliseconds; "1200000000" becomes 1200000000000 ms. The value is stored as
                  // given, with no time zone shift applied, only wrapped in a default-zone
                  // Calendar.
                  cal.setTimeInMillis(Long.parseLong(encryptionGroupsLastSuccessfulPKR[i][2]) * 1000);
                  // NOTE: do not correct GMT time
                  encryptionGroup.getEncryptionGroupsLastSuccessfulPKR()[ekmNum - 1] = cal;
                }
              }
            }
          }

          // Loop through last failed PKR
          if(null != encryptionGroupsLastFailedPKR)
          {
            for(int i = 0; i < encryptionGroupsLastFailedPKR.length; i++)
            {
              if((null != encryptionGroupsLastFailedPKR[i]) && (3 == encryptionGroupsLastFailedPKR[i].length))
              {
                // Check for match
                if(encryptionGroup.getEncryptionGroupID() == Integer.parseInt(encryptionGroupsLastFailedPKR[i][0]))
                {
                  final int ekmNum = Integer.parseInt(encryptionGroupsLastFailedPKR[i][1]);
                  final Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                  cal.setTimeInMillis(Long.parseLong(encryptionGroupsLastFailedPKR[i][2]) * 1000);
                  // NOTE: do not correct GMT time
                  encryptionGroup.getEncryptionGroupsLastFailedPKR()[ekmNum - 1] = cal;
                }
              }
            }
          }
        }
      }
      else
      {
        logger.error("Unable to query resource IBM.EssStorageFacilityImage about encryption groups information.");
      }

      // Initialize get ranks/extentpools per EG arrays
      final int[] egRanks = new int[r1.getNumberOfEncryptionGroupsSupported() + 1];
      final int[] egExtentPools = new int[r1.getNumberOfEncryptionGroupsSupported() + 1];

      // This sums extent pools and ranks. If both queries fail it stays 0 and the result reports
      // that nothing is configured.
      int numRanksOrExtentPoolsConfigured = 0;
      // Query IBM.EssSegmentPool
      r2 = this.executeQuery("IBM.EssSegmentPool", null, new NIExtentPoolConverter(), NIMcSessionManager.localSession, false, false);
      if(r2.isSuccessful())
      {
        // Iterate through extent pools and calc num extent pools per EG
        Iterator it = r2.getResourceList().iterator();
        int numExtentPoolsWithoutEG = 0;
        while(it.hasNext())
        {
          NIExtentPool extpool = (NIExtentPool) it.next();
          final int egID = extpool.getEncryptionGroupID().getID();
          if(0 == egID)
          {
            numExtentPoolsWithoutEG++;
          }
          // Resources with egID 0 are counted both in the "without EG" total and in slot 0.
          egExtentPools[egID]++;
        }

        // Set Extent Pool data
        r1.setNumberOfExtentPoolsConfiguredWithoutEncryption(numExtentPoolsWithoutEG);

        // Update total count
        numRanksOrExtentPoolsConfigured += r2.getResourceList().size();
      }
      else
      {
        logger.error("Unable to query resource IBM.EssSegmentPool about encryption groups information");
      }

      r2 = this.executeQuery("IBM.EssRank", null, new NIRankConverter(), NIMcSessionManager.localSession, false, false);
      if(r2.isSuccessful())
      {
        // Iterate through ranks and calc num ranks per EG
        Iterator it = r2.getResourceList().iterator();
        int numRankWithoutEG = 0;
        while(it.hasNext())
        {
          NIRank rank = (NIRank) it.next();
          final int egID = rank.getEncryptionGroupID().getID();
          if(0 == egID)
          {
            numRankWithoutEG++;
          }
          egRanks[egID]++;
        }

        // Set rank data
        r1.setNumberOfRanksConfiguredWithoutEncryption(numRankWithoutEG);

        // Update total count
        numRanksOrExtentPoolsConfigured += r2.getResourceList().size();
      }
      else
      {
        logger.error("Unable to query resource IBM.EssRank about encryption groups information");
      }

      // flag when no ranks or extent pools have been configured
      r1.setNoRanksOrExtentPoolsConfigured((0 == numRanksOrExtentPoolsConfigured));

      final NIDDMConverter ddmConverter = new NIDDMConverter();
      r2 = this.executeQuery("IBM.EssDDM", null, ddmConverter, NIMcSessionManager.localSession, false, false);
      if(r2.isSuccessful())
      {
        // Iterate through ddms and set flags about encrypting and non-encrypting ddms
        for(final Iterator it = r2.getResourceList().iterator(); it.hasNext();)
        {
          NIStorageDeviceFRU ddm = (NIStorageDeviceFRU) it.next();
          if(ddm.isDiskEncryptionSupported())
          {
            r1.setEncryptingDDMsInstalled(true);
          }
          else
          {
            r1.setNonEncryptingDDMsInstalled(true);
          }

          // Check if we can stop looking
          if(r1.isEncryptingDDMsInstalled() && r1.isNonEncryptingDDMsInstalled())
          {
            break;
          }
        }
      }
      else
      {
        logger.error("Unable to query resource IBM.EssDDM about encryption groups information");
      }

      // Hardcode constraint of heterogeneou simultaneous support to false
      r1.setHeterogeneousDDMsSupported(false);

      // Hardcode encryption intermix to false
      r1.setEncryptionIntermixAllowed(false);

      // Copy Rank/ExtentPool per EG data to each EG
      for(final Iterator it = r1.getEncryptionGroups().iterator(); it.hasNext();)
      {
        NIEncryptionGroupImpl eg = (NIEncryptionGroupImpl) it.next();

        // Calculate Number of ExtentPools in this EG
        eg.setNumberOfExtentPoolsConfigured(egExtentPools[eg.getEncryptionGroupID()]);

        // Calculate Number of Ranks in this EG
        eg.setNumberOfRanksConfigured(egRanks[eg.getEncryptionGroupID()]);
      }
    }
    else
    {
      logger.error("Unable to execute queryEncryptionGroups action on resource IBM.EssStorageFacilityImage");
    }

    return r1;
  }

  /**
   * Returns the encryption groups of the given ESS, leaving out those in state 3
   * whose DRK state is 1.
   */
  @Override
  public NIQueryEncryptionGroupsResult getEncryptionGroups(final NIESSID ess) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    // Get list of all encryption groups
    final NIQueryEncryptionGroupsResult result = this.getEncryptionGroupsAll(ess);

    if(result.isSuccessful())
    {
      for(final Iterator it = result.getEncryptionGroups().iterator(); it.hasNext();)
      {
        final NIEncryptionGroupImpl eg = (NIEncryptionGroupImpl) it.next();
        // Groups with state 3 and DRK state 1 are left out of this view; getEncryptionGroupsAll
        // still returns them.
        if((3 == eg.getState()) && (1 == eg.getDRKState()))
        {
          // Removing through the iterator edits the result's own list in place without a
          // ConcurrentModificationException.
          it.remove();
        }
      }
    }

    return result;
  }

  /**
   * Returns the encryption groups with the given IDs. All IDs must belong to the same ESS.
   */
  @Override
  public NIQueryEncryptionGroupsResult getEncryptionGroups(final NIEncryptionGroupID[] encryptionGroupIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    // NOTE: all encryption group IDs queried must be on the same ESS
    if((null == encryptionGroupIDs) || (0 == encryptionGroupIDs.length) || (null == encryptionGroupIDs[0]))
    {
      // A null or empty array, or a null first element, yields an unsuccessful result carrying
      // this fixed code, and no query is run.
      return new NIQueryEncryptionGroupsResultImpl(null, false, -1099694077L);
    }

    // Get list of all encryption groups
    final NIQueryEncryptionGroupsResult result = this.getEncryptionGroupsAll(encryptionGroupIDs[0].getESS());

    if(result.isSuccessful())
    {
      // Filter list of all to provided list
      final TreeSet egIDs = new TreeSet();

      // Copy all encryption group IDs into the tree set
      for(int i = 0; i < encryptionGroupIDs.length; i++)
      {
        egIDs.add(encryptionGroupIDs[i]);
      }

      // Check for encryption groups not in the list requested
      for(final Iterator it = result.getEncryptionGroups().iterator(); it.hasNext();)
      {
        final NIEncryptionGroup encryptionGroup = (NIEncryptionGroup) it.next();

        // Check if it is part of the list, if not, remove
        if(!egIDs.contains(encryptionGroup.getID()))
        {
          // Not requested, remove
          it.remove();
        }
      }
    }

    // Return new result object
    return result;
  }

  /**
   * Uses the same creation path as createSefcStorage.
   */
  @Override
  public NISefcStorageConfigResult[] createSefcStorageWithReptype(final NISefcStorage[] aSefcStg) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    return NISefcStorageAgent.createSefcStorage(this, aSefcStg);
  }

  /**
   * method: createSefcStorage
   * description: This action creates Software Encryption Facility (SEF) logical storage.
   * @param  NISefcStorage[] aSefcStg; the SEFC storages to create
   * @return NISefcStorageConfigResult[]; the result for each storage
   */
  @Override
  public NISefcStorageConfigResult[] createSefcStorage(final NISefcStorage[] aSefcStg) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    return NISefcStorageAgent.createSefcStorage(this, aSefcStg);
  }

  /**
   * method: modifySefcStorage
   * description: This action modifies an existing Software Encryption Facility (SEF) logical storage.
   * @param  NISefcStorage[] aSefcStg;
   * @return  NISefcStorageConfigResult[] aResult;
   *
   */
  @Override
  public NISefcStorageConfigResult[] modifySefcStorage(final NISefcStorage[] aSefcStg) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    return NISefcStorageAgent.modifySefcStorage(this, aSefcStg);
  }

  /**
   * method: queryConfigActions
   * description: This query operation queries the configuration actions, and their associated parameters, that
   *     are supported by the specified storage allocator
   * @param  NIExtentPoolID specified extent pool ID
   * @param  long SEFC storage logical capacity
   * @param  long Main storage logical capacity
   * @return NIReturnResults details of the config actions associated with the given strings
   *
   */
  protected NIQueryConfigActionsResultImpl queryConfigActions(final NIExtentPoolID extPoolID, final long repCap, final long virCap) throws NIServerException
  {
    final NIExtentPoolConverter ec = new NIExtentPoolConverter();

    // The action runs against the given extent pool with both capacities passed through to the
    // converter.
    final NIQueryConfigActionsResultImpl queryResult = (NIQueryConfigActionsResultImpl) this.executeQueryAction("IBM.EssSegmentPool", extPoolID, ec, "queryConfigurationActions",
        ec.toQueryConfigActionsAction(repCap, virCap), NIQueryConfigActionsResultImpl.class);

    logger.debug_general("Retrieved config actions for extent pool (" + extPoolID + "): " + queryResult.toString());

    return queryResult;
  }

  /**
   * method: deleteSefcStorage
   * description: This action deletes Software Encryption Facility (SEF) logical storage
   * @param aniSefcStorages of type NISefcStorage means an SEFC storage of a particular capacity.
   * @return NISefcStorageConfigResult; returns the status of the config action whether succeeded or failed.
   */
  @Override
  public NISefcStorageConfigResult[] deleteSefcStorage(final NISefcStorage[] aniSefcStorages) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    // Results are returned one per input storage, in input order; a failure for one does not stop
    // the others.
    final NISefcStorageConfigResult[] aFinalResults = new NISefcStorageConfigResult[aniSefcStorages.length];

    for(int i = 0; i < aniSefcStorages.length; i++)
    {
      aFinalResults[i] = NISefcStorageAgent.deleteSefcStorage(this, aniSefcStorages[i]);
    }

    return aFinalResults;
  }

  // Deletes the SEFC storage of each given extent pool and returns a result per extent pool.
  @Override
  public NISefcStorageConfigResult[] deleteSefcStorage(final NIExtentPoolID[] aExtPoolIds) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    // Results are returned one per extent pool ID, in input order.
    final NISefcStorageConfigResult[] aFinalResults = new NISefcStorageConfigResult[aExtPoolIds.length];

    for(int i = 0; i < aExtPoolIds.length; i++)
    {
      aFinalResults[i] = NISefcStorageAgent.deleteSefcStorage(this, aExtPoolIds[i]);
    }

    return aFinalResults;
  }

  /**
   * method: getSefcStorage
   * description: get all the SEFC Storage for a given Ess
   *
   * @param  NIID essID
   * @return NIConfigQueryResult
   */
  @Override
  public NIConfigQueryResult getSefcStorage(final NIESSID ess, final boolean bQueryUsedRavCap) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    // Reptype 1 is the default used when the caller gives none.
    return this.getSefcStorage(ess, bQueryUsedRavCap, 1);
  }

  @Override
  public NIConfigQueryResult getSefcStorage(final NIESSID ess, final boolean bQueryUsedRavCap,
      final int reptype) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    return NISefcStorageAgent.getSefcStorage(this, ess, bQueryUsedRavCap, reptype);
  }

  /**
   * method: getSefcStorage
   * description: get the SEFC Storage for a given ExtentPool
   *
   * @param  NIExtentPoolID[] extPoolIds
   * @return NIConfigQueryResult
   */
  @Override
  public NIConfigQueryResult getSefcStorage(final NIExtentPoolID[] extPoolIds, final boolean bQueryUsedRavCap) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    // Reptype 1 is the default used when the caller gives none.
    return this.getSefcStorage(extPoolIds, bQueryUsedRavCap, 1);
  }
  
  @Override
  public NIConfigQueryResult getSefcStorage(NIExtentPoolID[] extPoolIds, final boolean bQueryUsedRavCap,
      final int reptype) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
  {
    // filter extent pools
    final NIConfigQueryResult r = this.getExtentPools(extPoolIds);
    if(r.isSuccessful())
    {
      // Extract the valid extentpoolIDs
      final ArrayList list = new ArrayList();
      for(final Iterator it = r.getResourceList().iterator(); it.hasNext();)
      {
        final NIExtentPool resource = (NIExtentPool) it.next();
        list.add(resource.getID());
      }

      // Convert to array and re-assign
      extPoolIds = (NIExtentPoolID[]) list.toArray(new NIExtentPoolID[list.size()]);
    }
    else
    {
      logger.warning("Extent pool query failed with result: " + r);
      logger.warning("Though extent pool filter failed, but still allow SEFC query to proceed.");
    }

    return NISefcStorageAgent.getSefcStorage(this, extPoolIds, bQueryUsedRavCap, reptype);
  }

  private NIMcLogicalConfigQuery53Result mcQuery53SummaryInfo(final NIESSID ess) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException

  {
    // One escrow receives the asynchronous reply; its IOU is what the caller gets back.
    final NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIMcLogicalConfigQuery53Result.class);

    // Have the OutstandingRequestTable drive request builder
    final Integer id = ort.getNIRequestID().generateRequestID();
    final NIMcLogicalConfigQuery53ResultBuilder builder = new NIMcLogicalConfigQuery53ResultBuilder(ess);
    // The request is registered under its ID before anything is sent, so a reply carrying this ID
    // finds its escrow and builder. 120000 is the timeout handed to the table.
    ort.storeOutstandingRequest(id, escrow, builder, 120000);

    // A single CCW covers the whole summary query for the ESS.
    final byte[] ccw = this.createCCWforMicrocode53QuerySummaryInfo();
    //
    // Send the CCW to cpssmain
    //
    NIPabsByteOS pabs = new NIPabsByteOS(247, id.intValue());
    // Bytes 4 and 5 of the CCW are masked so they pass as unsigned 0..255 values; a byte of -1
    // becomes 255.
    pabs.addPabiArray(ccw, 1, ccw.length, 0xFF & ccw[4], 0xFF & ccw[5]);
    ci.sendRequest(pabs.toByteArray());
    pabs.closeOS();
    return (NIMcLogicalConfigQuery53Result)escrow.issueIou();
  }

  private NIMcLogicalConfigQuery53Result[] mcQuery53DetailedInfo(final NIExtentPoolID[] extentPoolIDs, final int detailedInfoVersion) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException

  {
    NIPabsByteOS pabs = null;
    NIMcLogicalConfigQuery53Result[] result = new NIMcLogicalConfigQuery53Result[0];
    int commandsIssued = 0;
    // When no extent pool is left to query, no request is registered or sent and a zero-length
    // array is returned.
    final NIExtentPoolID[] extentPoolsToQuery = this.getExtentPoolsToQuery(extentPoolIDs);

    if(extentPoolsToQuery.length > 0)
    {
    final NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIMcLogicalConfigQuery53Result.class);

      // Have the OutstandingRequestTable drive request builder
      final Integer id = ort.getNIRequestID().generateRequestID();
      // One request ID, escrow and builder serve every CCW below, so the builder gathers the
      // replies for all extent pools into one result.
      final NIMcLogicalConfigQuery53ResultBuilder builder = new NIMcLogicalConfigQuery53ResultBuilder(extentPoolsToQuery, detailedInfoVersion);
      ort.storeOutstandingRequest(id, escrow, builder, 120000);
    // The first 4 bytes carry the index of the CCW being sent. The same buffer is reused and
    // overwritten on each pass, which is safe only because it is serialized by toByteArray before
    // the next write.
    final byte[] essniPathingStruct = new byte[16]; //initialized to all 0
    byte[] ccw;

    //
    // Cycle thru all extent pools being queried and issue a microcode 5.3 query
    // 
    while(commandsIssued < extentPoolsToQuery.length)
    {
      //
      // Send a ccw for each extent pool
      //
        pabs = new NIPabsByteOS(247, id.intValue(), true);
        ccw = this.createCCWforMicrocode53QueryDetailedInfo(extentPoolsToQuery[commandsIssued], detailedInfoVersion);
      // Storing the loop index lets each reply be matched to extentPoolsToQuery[index].
      NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, commandsIssued);

      //
      // Add the Pabi, with the counter in the pathing struct to indicate which CCW is being reported on,
      // and send the prepared pabs to the cpssddic
      //
      pabs.addPabiArray(ccw, 1, ccw.length, 0xFF & ccw[4], 0xFF & ccw[5], essniPathingStruct);

      // The counter is advanced before sending; the pathing struct already holds the index for
      // this CCW.
      commandsIssued++;
      ci.sendRequest(pabs.toByteArray());
      pabs.closeOS();
    }

    // The array always has exactly one element, the combined result for all queried extent pools.
    result = new NIMcLogicalConfigQuery53Result[]{(NIMcLogicalConfigQuery53Result)escrow.issueIou()};
    }
    else
    {
      logger.debug_general("Config >>> No Extent Pools owned by this lpar, returning 0 length array.");
    }
    return result;
  }
}
