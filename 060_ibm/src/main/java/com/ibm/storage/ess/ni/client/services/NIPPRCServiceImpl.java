/*
 * Implements the PPRC service on top of one shared NICommunicationClient: each method wraps its
 * arguments in an action or query object, sends it through the transport, and reads the answer
 * back from the object that send returns. Authorization and unsupported-communication failures are
 * rethrown as service exceptions. Invalid-parameter, copy-services and resource-not-found
 * exceptions are instead turned into failed result objects, each carrying its own fixed negative
 * return code. Pair-based relationship queries are answered by one volume-range query that is then
 * filtered, and the two path queries regroup flat path records by LSS pair before returning them.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICandidateConnectionResult;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathData;
import com.ibm.storage.ess.ni.application.results.NILogicalPathQueryResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIQueryOutOfSyncResult;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.command.action.NIPPRCConsistencyGroupAction;
import com.ibm.storage.ess.ni.command.action.NIPPRCEstablishPairAction;
import com.ibm.storage.ess.ni.command.action.NIPPRCFreezeAction;
import com.ibm.storage.ess.ni.command.action.NIPPRCPathEstablishAction;
import com.ibm.storage.ess.ni.command.action.NIPPRCPathRemoveAction;
import com.ibm.storage.ess.ni.command.action.NIPPRCSuspendAction;
import com.ibm.storage.ess.ni.command.action.NIPPRCTerminateAction;
import com.ibm.storage.ess.ni.command.action.NIRefreshESCONConnectivity;
import com.ibm.storage.ess.ni.command.query.NIESCONCandidateConnectionQuery;
import com.ibm.storage.ess.ni.command.query.NIFCPCandidateConnectionQuery;
import com.ibm.storage.ess.ni.command.query.NIPPRCOutOfSyncTrackQuery;
import com.ibm.storage.ess.ni.command.query.NIPPRCPathOnLSSQuery;
import com.ibm.storage.ess.ni.command.query.NIPPRCPathQuery;
import com.ibm.storage.ess.ni.command.query.NIPPRCRelationshipRangeQuery;
import com.ibm.storage.ess.ni.command.query.NIPPRCSyncRelationshipQuery;
import com.ibm.storage.ess.ni.communication.NICommunicationNotSupportedException;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NICopyServicesServerException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIResourceNotFoundServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedAccessException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPath;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePath;
import com.ibm.storage.ess.ni.option.NIPPRCSuspend;
import com.ibm.storage.ess.ni.option.NIPPRCSuspendIssueSource;
import com.ibm.storage.ess.ni.option.NIPPRCTerminate;
import com.ibm.storage.ess.ni.option.NIPPRCTerminateIssueSource;
import com.ibm.storage.ess.ni.option.NIPPRCUpdate;
import com.ibm.storage.ess.ni.results.NICandidateConnectionResultImpl;
import com.ibm.storage.ess.ni.results.NICopyResultImpl;
import com.ibm.storage.ess.ni.results.NICopyServicesQueryResultImpl;
import com.ibm.storage.ess.ni.results.NILogicalPPRCPathDataImpl;
import com.ibm.storage.ess.ni.results.NILogicalPPRCPathImpl;
import com.ibm.storage.ess.ni.results.NILogicalPPRCPathStatusImpl;
import com.ibm.storage.ess.ni.results.NILogicalPathQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPPRCAttributeImpl;
import com.ibm.storage.ess.ni.results.NIQueryOutOfSyncResultImpl;
import com.ibm.storage.ess.ni.results.NIResultImpl;
import com.ibm.storage.ess.ni.services.NIPPRCService;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * This class implements the NIPPRCService API for PPRC relationships.
 */

public class NIPPRCServiceImpl implements NIPPRCService {
  private static final Logger logger = NILoggerFactory
      .getLogger(NIPPRCServiceImpl.class);

  /**
   * Only state of the service; every method calls send on it without a null check, so the
   * constructor must receive a non-null client.
   */
  private NICommunicationClient transport;

  /**
   * default constructor
   * 
   * @param transport
   */
  public NIPPRCServiceImpl(NICommunicationClient transport) {
    this.transport = transport;
  }

  /**
   * Sends one establish-pair action for all pairs and returns its per-pair results; a server-side
   * rejection never throws but yields one failed result per input pair instead.
   */
  @Override
  public NICopyResult[] establish(NIResourceIDPair[] volumes,
      NIPPRCEstablish[] options) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException,
      NIUnauthorizedServerException {

    NIPPRCEstablishPairAction resultCommand = null;
    NIPPRCEstablishPairAction action = new NIPPRCEstablishPairAction(volumes,
        options);
    int returnCode = 0;
    try {
      // send hands back the action filled with the server's answer, which is why it is cast to the
      // type that was sent and read through getResults afterwards.
      resultCommand = (NIPPRCEstablishPairAction) transport.send(action);     
    } catch (NIUnauthorizedAccessException ignore) {
      // The transport's unauthorized-access exception is dropped and replaced by the service-level
      // NIUnauthorizedServerException, so the caller never sees the original cause.
      throw new NIUnauthorizedServerException(2);
    } catch (NICommunicationNotSupportedException e) {
      throw new NIUnsupportedException();
    } catch (NIParameterInvalidServerException e) {
      // The three server exceptions do not propagate; each one only records its own return code,
      // and the block below turns that code into per-pair results.
      returnCode = -1099694077;
    } catch (NICopyServicesServerException e) {
      returnCode = -1099694076;
    } catch (NIResourceNotFoundServerException e) {
      returnCode = -1099694075;
    }
    // A non-zero code means send threw, so resultCommand is still null and must not be read. For
    // example, three pairs and a copy-services exception give three results, each holding
    // volumes[i], false and that exception's code, index for index with the input.
    if (returnCode != 0) {
      NICopyResult[] results = new NICopyResult[volumes.length];
      for (int i = 0; i < results.length; i++) {
        results[i] = new NICopyResultImpl(volumes[i], false,returnCode);
      }
      return results;
    }
    // Reached only when send returned normally; any exception not caught above propagates
    // unchanged to the caller.
    return resultCommand.getResults();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.storage.ess.ni.services.NIPPRCService#terminate(com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[],
   *      com.ibm.storage.ess.ni.option.NIPPRCTerminate[])
   */
  @Override
  public NICopyResult[] terminate(NIResourceIDPair[] volumes,
      NIPPRCTerminate[] options) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException,
      NIUnauthorizedServerException {
    // ensure at least one option is passed
    if (options.length == 0) {
      // An empty options array is replaced by a single issue-source option so the action always
      // carries at least one option; a null array throws here because its length is read.
      options = new NIPPRCTerminate[1];
      options[0] = NIPPRCTerminateIssueSource.Option;
    }

    NIPPRCTerminateAction resultCommand = null;
    NIPPRCTerminateAction action = new NIPPRCTerminateAction(volumes,
        options);
    int returnCode = 0;
    try {     
      // Same exception mapping as establish, so on a server rejection the caller again receives
      // one failed result per pair with the matching code.
      resultCommand = (NIPPRCTerminateAction) transport.send(action);
    } catch (NIUnauthorizedAccessException ignore) {
      throw new NIUnauthorizedServerException(2);
    } catch (NICommunicationNotSupportedException e) {
      throw new NIUnsupportedException();
    } catch (NIParameterInvalidServerException e) {
      returnCode = -1099694077;
    } catch (NICopyServicesServerException e) {
      returnCode = -1099694076;
    } catch (NIResourceNotFoundServerException e) {
      returnCode = -1099694075;
    }
    if (returnCode != 0) {
      NICopyResult[] results = new NICopyResult[volumes.length];
      for (int i = 0; i < results.length; i++) {
        results[i] = new NICopyResultImpl(volumes[i], false,returnCode);
      }
      return results;
    }
    return resultCommand.getResults();
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.storage.ess.ni.services.NIPPRCService#setPPRCCharacters(com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[], com.ibm.storage.ess.ni.option.NIPPRCUpdate[])
   */
  @Override
  public NICopyResult[] setPPRCCharacters(NIResourceIDPair[] volumes,
      NIPPRCUpdate[] options) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException,
      NIUnauthorizedServerException {
    // Always throws; the arguments are neither checked nor sent.
    throw new NIUnsupportedException("Unsupported for this ESS Model.");
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.storage.ess.ni.services.NIPPRCService#suspend(com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[], com.ibm.storage.ess.ni.option.NIPPRCSuspend[])
   */
  @Override
  public NICopyResult[] suspend(NIResourceIDPair[] volumes,
      NIPPRCSuspend[] options) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException,
      NIUnauthorizedServerException {

    // ensure at least one option is passed
    if (options.length == 0) {
      // As in terminate, an empty options array becomes one issue-source option, and a null array
      // fails at the length check.
      options = new NIPPRCSuspend[1];
      options[0] = NIPPRCSuspendIssueSource.Option;
    }

    NIPPRCSuspendAction resultCommand = null;
    NIPPRCSuspendAction action = new NIPPRCSuspendAction(volumes, options);
    int returnCode = 0;
    try {
      // Same exception handling and per-pair failure expansion as establish and terminate.
      resultCommand = (NIPPRCSuspendAction) transport.send(action);
    } catch (NIUnauthorizedAccessException ignore) {
      throw new NIUnauthorizedServerException(2);
    } catch (NICommunicationNotSupportedException e) {
      throw new NIUnsupportedException();
    } catch (NIParameterInvalidServerException e) {
      returnCode = -1099694077;
    } catch (NICopyServicesServerException e) {
      returnCode = -1099694076;
    } catch (NIResourceNotFoundServerException e) {
      returnCode = -1099694075;
    }
    if (returnCode != 0) {
      NICopyResult[] results = new NICopyResult[volumes.length];
      for (int i = 0; i < results.length; i++) {
        results[i] = new NICopyResultImpl(volumes[i], false,returnCode);
      }
      return results;
    }

    return resultCommand.getResults();
  }

  /*
   * (non-Javadoc)
   *
   * @see com.ibm.storage.ess.ni.services.NIPPRCService#establishPath(com.ibm.storage.ess.ni.identifiers.NILSSID,
   *      com.ibm.storage.ess.ni.identifiers.NILSSID,
   *      com.ibm.storage.ess.ni.option.NIPPRCEstablishPath[],
   *      com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection[])
   */
  @Override
  public NICopyResult establishPath(NILSSID sourceLSS, NILSSID targetLSS,
      NIPPRCEstablishPath[] options, NIPPRCCandidateConnection[] connections)
      throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {
    // Path operations produce a single result, so on a server rejection it is built directly
    // inside each catch from the source and target LSS wrapped in one NIResourceIDPair.
    NIPPRCPathEstablishAction resultCommand = null;
    NIPPRCPathEstablishAction action = new NIPPRCPathEstablishAction(
        sourceLSS, targetLSS, options, connections);
    try {
      resultCommand = (NIPPRCPathEstablishAction) transport.send(action);
    } catch (NIUnauthorizedAccessException ignore) {
      throw new NIUnauthorizedServerException(2);
    } catch (NICommunicationNotSupportedException e) {
      throw new NIUnsupportedException();
    } catch (NIParameterInvalidServerException e) {
      return new NICopyResultImpl(
          new NIResourceIDPair(sourceLSS, targetLSS), false,
          -1099694077);
    } catch (NICopyServicesServerException e) {
      return new NICopyResultImpl(
          new NIResourceIDPair(sourceLSS, targetLSS), false,
          -1099694076);
    } catch (NIResourceNotFoundServerException e) {
      return new NICopyResultImpl(
          new NIResourceIDPair(sourceLSS, targetLSS), false,
          -1099694075);
    }

    // Returns the server's single result unchanged when send succeeds.
    return resultCommand.getResults();
  }

  /*
   * @throws NIUnavailableServerException
   *
   * @throws NIServerException
   *
   * @throws NIUnsupportedException
   *
   * @see com.ibm.storage.ess.ni.services.NIPPRCService#removePath(com.ibm.storage.ess.ni.identifiers.NILSSID,
   *      com.ibm.storage.ess.ni.identifiers.NILSSID,
   *      com.ibm.storage.ess.ni.option.NIPPRCRemovePath[])
   */
  @Override
  public NICopyResult removePath(NILSSID sourceLSS, NILSSID targetLSS,
      NIPPRCRemovePath[] options) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException,
      NIUnauthorizedServerException {
    // Mirrors establishPath: one action, one result, and a failure result keyed by the
    // source/target LSS pair when the server rejects the request.
    NIPPRCPathRemoveAction resultCommand = null;
    NIPPRCPathRemoveAction action = new NIPPRCPathRemoveAction(sourceLSS,
        targetLSS, options);
    try {
      resultCommand = (NIPPRCPathRemoveAction) transport.send(action);
    } catch (NIUnauthorizedAccessException ignore) {
      throw new NIUnauthorizedServerException(2);
    } catch (NICommunicationNotSupportedException e) {
      throw new NIUnsupportedException();
    } catch (NIParameterInvalidServerException e) {
      return new NICopyResultImpl(
          new NIResourceIDPair(sourceLSS, targetLSS), false,
          -1099694077);
    } catch (NICopyServicesServerException e) {
      return new NICopyResultImpl(
          new NIResourceIDPair(sourceLSS, targetLSS), false,
          -1099694076);
    } catch (NIResourceNotFoundServerException e) {
      return new NICopyResultImpl(
          new NIResourceIDPair(sourceLSS, targetLSS), false,
          -1099694075);
    }

    return resultCommand.getResults();
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.storage.ess.ni.services.NIPPRCService#resetConsistencyGroupLongBusy(com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[])
   */
  @Override
  public NICopyResult[] resetConsistencyGroupLongBusy(NIResourceIDPair[] lss)
      throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException,
      NIUnauthorizedServerException {
    
    // Sends one consistency-group action for all given LSS pairs; on a server rejection the failed
    // results line up index for index with the lss array.
    NIPPRCConsistencyGroupAction resultCommand = null;
    NIPPRCConsistencyGroupAction action = new NIPPRCConsistencyGroupAction(lss);
    int returnCode = 0;
    try {
      resultCommand = (NIPPRCConsistencyGroupAction) transport.send(action);
    } catch (NIUnauthorizedAccessException ignore) {
      throw new NIUnauthorizedServerException(2);
    } catch (NICommunicationNotSupportedException e) {
      throw new NIUnsupportedException();
    } catch (NIParameterInvalidServerException e) {
      returnCode = -1099694077;
    } catch (NICopyServicesServerException e) {
      returnCode = -1099694076;
    } catch (NIResourceNotFoundServerException e) {
      returnCode = -1099694075;
    }

    if (returnCode != 0) {
      NICopyResult returnResult = new NICopyResultImpl(null, false, returnCode);
      // One failed result per entry of lss, so an empty array produces an empty result array.
      NICopyResult[] results = new NICopyResult[lss.length];
      for (int i = 0; i < results.length; i++) {
        results[i] = new NICopyResultImpl(lss[i], false,returnCode);
      }
      return results;
    }
    return resultCommand.getResults();
  }
  
  /*
   * (non-Javadoc)
   * @see com.ibm.storage.ess.ni.services.NIPPRCService#freezeConsistencyGroup(com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[])
   */
  @Override
  public NICopyResult[] freezeConsistencyGroup(NIResourceIDPair[] lss)
      throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException,
      NIUnauthorizedServerException {
    
    // Same flow as resetConsistencyGroupLongBusy, but with a freeze action: one request for every
    // LSS pair, and per-pair failed results on a server rejection.
    NIPPRCFreezeAction resultCommand = null;
    NIPPRCFreezeAction action = new NIPPRCFreezeAction(lss);
    int returnCode = 0;
    try {
      resultCommand = (NIPPRCFreezeAction) transport.send(action);
    } catch (NIUnauthorizedAccessException ignore) {
      throw new NIUnauthorizedServerException(2);
    } catch (NICommunicationNotSupportedException e) {
      throw new NIUnsupportedException();
    } catch (NIParameterInvalidServerException e) {
      returnCode = -1099694077;
    } catch (NICopyServicesServerException e) {
      returnCode = -1099694076;
    } catch (NIResourceNotFoundServerException e) {
      returnCode = -1099694075;
    }

    if (returnCode != 0) {
      NICopyResult returnResult = new NICopyResultImpl(null, false, returnCode);
      NICopyResult[] results = new NICopyResult[lss.length];
      for (int i = 0; i < results.length; i++) {
        results[i] = new NICopyResultImpl(lss[i], false,returnCode);
      }
      return results;
    }
    return resultCommand.getResults();
  }

  /*
   * (non-Javadoc)
   *
   * @see com.ibm.storage.ess.ni.services.NIPPRCService#queryRelationship(com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[])
   */
  @Override
  public NICopyServicesQueryResult queryRelationship(
      NIResourceIDPair[] volumes) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException,
      NIUnauthorizedServerException {

    // Finds the lowest and highest source volume so that one range query covers every requested
    // pair; for sources 5, 2 and 9 the range becomes 2 to 9. The array must hold at least one
    // pair, and each source must be an NIVolumeID.
    NIVolumeID startVolume = (NIVolumeID) volumes[0].getSource();
    NIVolumeID endVolume = (NIVolumeID) volumes[0].getSource();
    for (int j = 1; j < volumes.length; j++) {
      NIVolumeID source = (NIVolumeID) volumes[j].getSource();
      // Both bounds start at the first source, so a value can only be below start or above end,
      // never both, which lets a single else-if keep start no greater than end.
      if (source.compareTo(startVolume) < 0) {
        startVolume = source;
      } else if (source.compareTo(endVolume) > 0) {
        endVolume = source;
      }
    }
    // The range query can also return relationships for volumes in the range that were not
    // requested; on a server rejection it returns an empty failed result, and the filtering below
    // leaves that result unchanged.
    NICopyServicesQueryResult copyResult = queryRelationship(startVolume, endVolume);

    // keep only the relationships of the requested pairs, in request order
    Vector relationships = copyResult.getRelationshipList();
    // Indexes the range results by their resource pair; lookups use the requested pairs as keys,
    // so a match needs pairs that are equal under equals and hashCode.
    Hashtable table = new Hashtable();
    int reltionsSize = relationships.size();
    for (int i = 0; i < reltionsSize; i++) {
      NIRelationship relationship = (NIRelationship) relationships.get(i);
      // If two relationships report the same pair, the later one replaces the earlier in the
      // table.
      table.put(relationship.getResourcePair(), relationship);
    }
    // The list taken from copyResult is emptied and refilled in place, and copyResult itself is
    // returned, so no new result object is built.
    relationships.clear();
    NIRelationship relationship;
    for (int j = 0; j < volumes.length; j++) {
      // remove rather than get means a pair requested twice appears only once, and the output
      // keeps the order of the request, not the order of the range results.
      relationship = (NIRelationship) table.remove(volumes[j]);
      if (relationship != null) {
        relationships.add(relationship);
      }
    }
    return copyResult;
  }

  /*
   * (non-Javadoc)
   *
   * @see com.ibm.storage.ess.ni.services.NIPPRCService#queryRelationship(com.ibm.storage.ess.ni.identifiers.NIVolumeID,
   *      com.ibm.storage.ess.ni.identifiers.NIVolumeID)
   */
  @Override
  public NICopyServicesQueryResult queryRelationship(
      NIVolumeID startVolume, NIVolumeID endVolume)
      throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {

    // Sends one range query for all relationships from startVolume to endVolume; a server
    // rejection returns an empty list marked failed with that exception's code.
    NIPPRCRelationshipRangeQuery resultCommand = null;
    NIPPRCRelationshipRangeQuery action = new NIPPRCRelationshipRangeQuery(
        startVolume, endVolume);
    try {
      resultCommand = (NIPPRCRelationshipRangeQuery) transport.send(action);
    } catch (NIUnauthorizedAccessException ignore) {
      throw new NIUnauthorizedServerException(2);
    } catch (NICommunicationNotSupportedException e) {
      throw new NIUnsupportedException();
    } catch (NIParameterInvalidServerException e) {
      return new NICopyServicesQueryResultImpl(new Vector(), false,
          -1099694077L);
    } catch (NICopyServicesServerException e) {
      return new NICopyServicesQueryResultImpl(new Vector(), false,
          -1099694076L);
    } catch (NIResourceNotFoundServerException e) {
      return new NICopyServicesQueryResultImpl(new Vector(), false,
          -1099694075L);
    }
    
    // A null answer from the server is treated as no relationships and still gives a successful,
    // empty result.
    NIRelationship[] relationships = resultCommand.getResults();
    Vector results = new Vector();
    if (relationships != null) {
      results.ensureCapacity(relationships.length);
      // Each relationship's attributes are converted in place through convertFrom2105Data before
      // being listed; the cast requires every attribute object to be an NIPPRCAttributeImpl.
      for (int i = 0; i < relationships.length; i++) {
        ((NIPPRCAttributeImpl) relationships[i].getAttributes())
            .convertFrom2105Data();
        results.add(relationships[i]);
      }
    }
    // Success is reported with return code 0 and the converted relationships in server order.
    return new NICopyServicesQueryResultImpl(results, true, 0L);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.storage.ess.ni.services.NIPPRCService#syncQueryRelationship(com.ibm.storage.ess.ni.identifiers.NIVolumeID,
   *      com.ibm.storage.ess.ni.identifiers.NIVolumeID)
   */
  @Override
  public NICopyServicesQueryResult syncQueryRelationship(
      NIVolumeID startVolume, NIVolumeID endVolume)
      throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {

    // Expands the volume range into one pair per volume, with the same volume as both source and
    // target, syncs those pairs, and then answers with a fresh range query.
    NIESSID startESS = startVolume.getESS();
    NIESSID endESS = endVolume.getESS();
    NILSSID startLSS = startVolume.getLSS();
    NILSSID endLSS = endVolume.getLSS();

    Vector relationships = new Vector();
    NIVolumeID tempVol = null;

    // build a pair for every volume in the range, at most 256 per LSS
    if (startESS.equals(endESS)) {
      for (int j = startLSS.getLSSNumber(); j <= endLSS.getLSSNumber(); j++) {
        // Single-LSS case: volumes from start to end, never past 255. With several LSSs, the first
        // takes start to 255, middle ones take 0 to 255, and the last takes 0 to end. For start
        // LSS 3 volume 250 and end LSS 5 volume 2 that gives 6, 256 and 3 pairs, 265 in total.
        if (endLSS.getLSSNumber()- startLSS.getLSSNumber() == 0) {
          for (int i = startVolume.getVolNumber(); i <= endVolume.getVolNumber()&& i < 256; i++) {
            // Every generated volume is placed under startESS with the loop's LSS number j, which
            // is correct only because this branch runs solely when both ends share an NIESSID.
            tempVol = new NIVolumeID(new NILSSID(startESS, j), i);
            relationships.add(new NIResourceIDPair(tempVol, tempVol));
          }
        } else if (j == startLSS.getLSSNumber()) {
          for (int i = startVolume.getVolNumber(); i < 256; i++) {
            tempVol = new NIVolumeID(new NILSSID(startESS, j), i);
            relationships.add(new NIResourceIDPair(tempVol, tempVol));
          }
        } else if (j == endLSS.getLSSNumber()) {
          for (int i = 0; i <= endVolume.getVolNumber()&& i < 256; i++) {
            tempVol = new NIVolumeID(new NILSSID(startESS, j), i);
            relationships.add(new NIResourceIDPair(tempVol, tempVol));
          }
        } else {
          for (int i = 0; i < 256; i++) {
            tempVol = new NIVolumeID(new NILSSID(startESS, j), i);
            relationships.add(new NIResourceIDPair(tempVol, tempVol));
          }
        }
      }
    }
    // The sync call's own result is discarded, and any exception it throws is printed and then
    // ignored, so the caller always gets the range query below.
    try {
      this
          .syncQueryRelationship((NIResourceIDPair[]) relationships
              .toArray(new NIResourceIDPair[0]));
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The final answer always comes from a separate range query, so its relationships pass through
    // convertFrom2105Data exactly once.
    return queryRelationship(startVolume, endVolume);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.storage.ess.ni.services.NIPPRCService#syncQueryRelationship(com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[])
   */
  @Override
  public NICopyServicesQueryResult syncQueryRelationship(
      NIResourceIDPair[] volumes) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException,
      NIUnauthorizedServerException {
    // Sends the given pairs as one sync query and converts the relationships returned, using the
    // same failure mapping as the range query.
    NIPPRCSyncRelationshipQuery resultCommand = null;
    NIPPRCSyncRelationshipQuery action = new NIPPRCSyncRelationshipQuery(
        volumes);
    try {
      resultCommand = (NIPPRCSyncRelationshipQuery) transport.send(action);
    } catch (NIUnauthorizedAccessException ignore) {
      throw new NIUnauthorizedServerException(2);
    } catch (NICommunicationNotSupportedException e) {
      throw new NIUnsupportedException();
    } catch (NIParameterInvalidServerException e) {
      return new NICopyServicesQueryResultImpl(new Vector(), false,
          -1099694077L);
    } catch (NICopyServicesServerException e) {
      return new NICopyServicesQueryResultImpl(new Vector(), false,
          -1099694076L);
    } catch (NIResourceNotFoundServerException e) {
      return new NICopyServicesQueryResultImpl(new Vector(), false,
          -1099694075L);
    }
    
    NIRelationship[] relationships = resultCommand.getResults();
    Vector results = new Vector();
    if (relationships != null) {
      results.ensureCapacity(relationships.length);
      for (int i = 0; i < relationships.length; i++) {
        // Unlike the range query, null entries in the server's array are skipped here, so the
        // result can hold fewer relationships than pairs were sent.
        if (relationships[i] != null) {
          ((NIPPRCAttributeImpl) relationships[i].getAttributes())
              .convertFrom2105Data();
          results.add(relationships[i]);
        }
      }
    }
    return new NICopyServicesQueryResultImpl(results, true, 0L);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.storage.ess.ni.services.NIPPRCService#queryCopyOutOfSync(com.ibm.storage.ess.ni.identifiers.NIResourceIDPair[])
   */
  @Override
  public NIQueryOutOfSyncResult queryCopyOutOfSync(
      NIResourceIDPair[] volumes) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException,
      NIUnauthorizedServerException {

    // Sends all pairs as one out-of-sync query; on a server rejection it returns an empty long
    // array marked failed with the matching code.
    NIPPRCOutOfSyncTrackQuery resultCommand = null;
    NIPPRCOutOfSyncTrackQuery action = new NIPPRCOutOfSyncTrackQuery(
        volumes);
    try {
      resultCommand = (NIPPRCOutOfSyncTrackQuery) transport.send(action);
    } catch (NIUnauthorizedAccessException ignore) {
      throw new NIUnauthorizedServerException(2);
    } catch (NICommunicationNotSupportedException e) {
      throw new NIUnsupportedException();
    } catch (NIParameterInvalidServerException e) {
      return new NIQueryOutOfSyncResultImpl(
          new long[0], false,-1099694077L);
    } catch (NICopyServicesServerException e) {
      return new NIQueryOutOfSyncResultImpl(
          new long[0], false,-1099694076L);
    } catch (NIResourceNotFoundServerException e) {
      return new NIQueryOutOfSyncResultImpl(
          new long[0], false,-1099694075L);
    }            

    // On success the server's long array is wrapped as is, with return code 0.
    return new NIQueryOutOfSyncResultImpl(resultCommand.getResults(),true,0L);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.storage.ess.ni.services.NIPPRCService#queryESCONAvailableForPPRC(com.ibm.storage.ess.ni.identifiers.NILSSID,
   *      com.ibm.storage.ess.ni.identifiers.NILSSID)
   */
  @Override
  public NICandidateConnectionResult queryESCONAvailableForPPRC(
      NILSSID sourceLSS, NILSSID targetLSS)
      throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {

    // Queries candidate ESCON connections between the two LSSs; a server rejection gives a failed
    // result with no connections and the exception's code.
    NIESCONCandidateConnectionQuery resultCommand = null;
    NIESCONCandidateConnectionQuery action = new NIESCONCandidateConnectionQuery(
        sourceLSS, targetLSS);
    try {
      resultCommand = (NIESCONCandidateConnectionQuery) transport.send(action);
    } catch (NIUnauthorizedAccessException ignore) {
      throw new NIUnauthorizedServerException(2);
    } catch (NICommunicationNotSupportedException e) {
      throw new NIUnsupportedException();
    } catch (NIParameterInvalidServerException e) {
      return new NICandidateConnectionResultImpl(
          false,-1099694077L);
    } catch (NICopyServicesServerException e) {
      return new NICandidateConnectionResultImpl(
          false,-1099694076L);
    } catch (NIResourceNotFoundServerException e) {
      return new NICandidateConnectionResultImpl(
          false,-1099694075L);
    }

    // On success the connections are wrapped using the constructor that takes only the connection
    // list.
    return new NICandidateConnectionResultImpl(resultCommand.getConnections());
  }
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.storage.ess.ni.services.NIPPRCService#queryFCPAvailableForPPRC(com.ibm.storage.ess.ni.identifiers.NILSSID,
   *      com.ibm.storage.ess.ni.identifiers.NILSSID)
   */
  @Override
  public NICandidateConnectionResult queryFCPAvailableForPPRC(
      NILSSID sourceLSS, NILSSID targetLSS)
      throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {

    // Same as the ESCON query but for FCP connections, with the same failure mapping.
    NIFCPCandidateConnectionQuery resultCommand = null;
    NIFCPCandidateConnectionQuery action = new NIFCPCandidateConnectionQuery(
        sourceLSS, targetLSS);
    try {
      resultCommand = (NIFCPCandidateConnectionQuery) transport.send(action);
    } catch (NIUnauthorizedAccessException ignore) {
      throw new NIUnauthorizedServerException(2);
    } catch (NICommunicationNotSupportedException e) {
      throw new NIUnsupportedException();
    } catch (NIParameterInvalidServerException e) {
      return new NICandidateConnectionResultImpl(
          false,-1099694077L);
    } catch (NICopyServicesServerException e) {
      return new NICandidateConnectionResultImpl(
          false,-1099694076L);
    } catch (NIResourceNotFoundServerException e) {
      return new NICandidateConnectionResultImpl(
          false,-1099694075L);
    }

    return new NICandidateConnectionResultImpl(resultCommand.getConnections());
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.storage.ess.ni.services.NIPPRCService#queryPPRCPath(com.ibm.storage.ess.ni.identifiers.NIHostPortID[])
   */
  @Override
  public NILogicalPathQueryResult queryPPRCPath(NIHostPortID[] localPort)
      throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {
    // Queries paths by local host port; the flat records returned are first grouped by
    // source/target LSS pair in convert and then copied into a Vector.
    NIPPRCPathQuery resultCommand = null;
    NIPPRCPathQuery action = new NIPPRCPathQuery(localPort);
    try {
      resultCommand = (NIPPRCPathQuery) transport.send(action);
    } catch (NIUnauthorizedAccessException ignore) {
      throw new NIUnauthorizedServerException(2);
    } catch (NICommunicationNotSupportedException e) {
      throw new NIUnsupportedException();
    } catch (NIParameterInvalidServerException e) {
      return new NILogicalPathQueryResultImpl(
          false,-1099694077);
    } catch (NICopyServicesServerException e) {
      return new NILogicalPathQueryResultImpl(
          false,-1099694076);
    } catch (NIResourceNotFoundServerException e) {
      return new NILogicalPathQueryResultImpl(
          false,-1099694075);
    }            
    // convert reads the length of the server's array, so this relies on getResults returning a
    // non-null array after a successful send.
    NILogicalPPRCPath[] paths = convert(resultCommand.getResults());
    Vector results = new Vector();
    if (paths != null) {
      results.ensureCapacity(paths.length);
      for (int i = 0; i < paths.length; i++) {
          results.add(paths[i]);
      }
    }       
    // Success is reported with return code 0; failures above use the two-argument constructor and
    // carry no path list.
    return new NILogicalPathQueryResultImpl(results, true, 0);   
  }

  /**
   * Same as the port-based query but selects paths by source LSS, and it returns the grouped paths
   * in the same form.
   */
  @Override
  public NILogicalPathQueryResult queryPPRCPath(NILSSID[] sourceLSS)
      throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {
    NIPPRCPathOnLSSQuery resultCommand = null;
    NIPPRCPathOnLSSQuery action;
    action = new NIPPRCPathOnLSSQuery(sourceLSS);
    try {
      resultCommand = (NIPPRCPathOnLSSQuery) transport.send(action);
    } catch (NIUnauthorizedAccessException ignore) {
      throw new NIUnauthorizedServerException(2);
    } catch (NICommunicationNotSupportedException e) {
      throw new NIUnsupportedException();
    } catch (NIParameterInvalidServerException e) {
      return new NILogicalPathQueryResultImpl(
          false,-1099694077);
    } catch (NICopyServicesServerException e) {
      return new NILogicalPathQueryResultImpl(
          false,-1099694076);
    } catch (NIResourceNotFoundServerException e) {
      return new NILogicalPathQueryResultImpl(
          false,-1099694075);
    }
    
    NILogicalPPRCPath[] paths = convert(resultCommand.getResults());
    Vector results = new Vector();
    if (paths != null) {
      results.ensureCapacity(paths.length);
      for (int i = 0; i < paths.length; i++) {
          results.add(paths[i]);
      }
    }       
    return new NILogicalPathQueryResultImpl(results, true, 0);
  }

  // groups the path data of the given paths by source/target LSS pair
  private NILogicalPPRCPath[] convert(NILogicalPPRCPath[] paths) {
    Hashtable table = new Hashtable();
    for (int j = 0; j < paths.length; j++) {
      NIESSID targetESS = paths[j].getDestinationPort().getESS();
      if (targetESS == null) {
        targetESS = new NIESSID("Unknown", "Unknown", paths[j]
            .getTargetSequenceNumber(), paths[j].getTargetWWNN());
      }
      // The grouping key pairs the record's source LSS with a target NILSSID built from the target
      // NIESSID, LSS number and SSID; records with equal keys under equals and hashCode share a
      // single Vector.
      NIResourceIDPair pair = new NIResourceIDPair(paths[j].getSourceLSS(),
          new NILSSID(targetESS, paths[j].getTargetLSSNumber(), paths[j]
              .getTargetSSID()));
      Vector tempVector = (Vector) table.get(pair);
      if (tempVector == null) {
        tempVector = new Vector();
        table.put(pair, tempVector);
      }
      // Each record becomes path data holding its local port, its destination port and a status
      // made from the record's state and the constant true.
      NILogicalPPRCPathData pathData = new NILogicalPPRCPathDataImpl(paths[j]
          .getPort(), paths[j].getDestinationPort(),
          new NILogicalPPRCPathStatusImpl(paths[j].getState(), true));
      tempVector.add(pathData);
    }
    // The array is sized from the table, so it holds exactly one slot per distinct pair, and the
    // loop below fills every slot.
    NILogicalPPRCPath[] result = new NILogicalPPRCPath[table.size()];
    Set set = table.keySet();
    int j = 0;
    Iterator i = set.iterator();
    while (i.hasNext()) {
      NIResourceIDPair pair = (NIResourceIDPair) i
          .next();
      result[j] = new NILogicalPPRCPathImpl(pair, (NILogicalPPRCPathData[]) ((Vector) table
          .get(pair)).toArray(new NILogicalPPRCPathData[0]));
      j++;
    }

    return result;
  }

  @Override
  public NIResult refreshESCONConnectivity()
      throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {
    // Sends a refresh request that takes no arguments and returns the server's NIResult; server
    // rejections become a failed NIResultImpl with the matching code.
    NIRefreshESCONConnectivity resultCommand = null;
    NIRefreshESCONConnectivity action = new NIRefreshESCONConnectivity();
    
    try {
      resultCommand = (NIRefreshESCONConnectivity) transport.send(action);
    } catch (NIUnauthorizedAccessException ignore) {
      throw new NIUnauthorizedServerException(2);
    } catch (NICommunicationNotSupportedException e) {
      throw new NIUnsupportedException();
    } catch (NIParameterInvalidServerException e) {
      return new NIResultImpl(false,-1099694077L);
    } catch (NICopyServicesServerException e) {
      return new NIResultImpl(false, -1099694076L);
    } catch (NIResourceNotFoundServerException e) {
      return new NIResultImpl(false,-1099694075L);
    }
    return resultCommand.getResults();
  }
}
