/*
 * Turns the responses to a copy-services request into NICopyResult objects, one per command. One
 * of three constructors sets how many responses are expected: the length of the pair array, the
 * length of the LSS array, or one for a single source and target path request. buildResults walks
 * the chained responses and works out success and an error code for each. It stores each result at
 * the index read from the response's four-byte data, or in a single slot for path types 132 and
 * 133. resultsComplete compares the running receive count with the expected count, and getResults
 * then returns the single result or the array.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.cs;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NICopyResultImpl;

public class NICopyResultsBuilder
 implements NIResultsBuilder {
  /**
   * These codes are compared against establishType, and getResourcePair's switch uses the same
   * numbers as literals.
   */
  private final int ESTABLISH_FLASH_COPY_PAIR = 1;
  private final int WITHDRAW_FLASH_COPY_PAIR = 2;
  private final int RESET_CONSISTENCY_FLASH_COPY = 3;
  private final int TERMINATE_PPRC = 129;
  private final int ESTABLISH_PPRC = 130;
  private final int SUSPEND_PPRC = 131;
  private final int ESTABLISH_PPRC_PATHS = 132;
  private final int REMOVE_PPRC_PATHS = 133;
  private final int RESET_CONSISTENCY_PPRC = 134;
  private final int FREEZE_CONSISTENCY_PPRC = 135;

  private int establishType;
  private final byte BITFLAG_ESTABLISH_B3_RESTORE_WITH_CHANGES = 0x8;

  /**
   * numResponses is fixed by the constructor, while rcvCount grows across every buildResults call,
   * so one builder can be filled by several response batches.
   */
  private int numResponses = 0;
  private int rcvCount = 0;

  private NICopyResult[] results;
  private NIResourceIDPair[] pair;
  private NILSSID[] lss;
  private NILSSID source;
  private NILSSID target;
  private NICopyResult singleResult;

  private static final Logger logger = NILoggerFactory.getLogger(NICopyResultsBuilder.class);

  /**
   * The index in each response picks both the pair and the results slot, so it must stay below
   * pair.length.
   */
  public NICopyResultsBuilder(NIResourceIDPair[] pair, int establishType) {
    this.establishType = establishType;
    this.pair = pair;
    numResponses = pair.length;
    results = new NICopyResult[numResponses];
    logger.debug_general("CS >>> NICopyResult Copy resource pair.  Num of expected responses: " + numResponses);
  }

  /**
   * Used for reset consistency (type 3), where getResourcePair wraps lss[index] with a null
   * target.
   */
  public NICopyResultsBuilder(NILSSID[] lss, int establishType) {
    this.establishType = establishType;
    this.lss = lss;
    numResponses = lss.length;
    results = new NICopyResult[numResponses];
    logger.debug_general("CS >>> NICopyResult Copy Consistency Group.  Num of expected responses: " + numResponses);
  }

  /**
   * For path types exactly one response is expected, and its result goes to singleResult instead
   * of the array.
   */
  public NICopyResultsBuilder(NILSSID source, NILSSID target, int establishType) {
    this.establishType = establishType;
    this.source = source;
    this.target = target;
    numResponses = 1;
    results = new NICopyResult[numResponses];
    logger.debug_general("CS >>>  NICopyResult Establish PPRC Paths.  Num of expected responses: " + numResponses);
  }

  /**
   * The count of requests comes from a one-byte field. Because of the do-while, at least one
   * response is handled even if that count is 0. The loop stops after that many responses or when
   * getNextResponse returns false; with a count of 3 and two chained responses, two results are
   * stored.
   */
  public void buildResults(NIResponseData rspObj) {
    int errorCode = 0;
    byte[] errorData = null;
    boolean errorRecovered = false;
    int tmpEssni;
    boolean success;
    int counter = 1;
    int numRequests = rspObj.getIntValueFromByteArray(rspObj.getIndexToNumberOfRequests(), 1);
    do {
      NIPathingReturnCodes pathingReturnCodes = new NIPathingReturnCodes(rspObj.getPaIoctlReturnCode());
      // for all cmds in one request, some of them are Fatal ,some are not, we still
      // need to process
      // every command result
      tmpEssni = rspObj.getIntValueFromByteArray(rspObj.getIndexToEssniData(), 4); // return this essni or NI will
      // not know which request failed
      if (!rspObj.wasCommandSuccessful()) {
        success = false;
        errorCode = rspObj.getErrorCode();
      } else {
        // The command itself succeeded but the pathing return code did not, so the error comes
        // from the response when sense data is present and from the pathing codes otherwise.
        if (!pathingReturnCodes.isResponseSuccessful()) {
          success = false;
          if (pathingReturnCodes.doesErrorHaveSenseData()) {
            errorCode = rspObj.getErrorCode();
          } else {
            errorCode = pathingReturnCodes.getErrorCode();
          }
        } else {
          success = true;
        }
      }
      NIResourceIDPair resourcePair = getResourcePair(rspObj);
      if (success) {
        logger.debug_general("CS >>> Good Results for TagID: " + rspObj.getPaIoctlTagID() + " TypeOfEstablish "
            + establishType + " Number Processed " + rcvCount);
      } else {
        // Only the low byte of the error code is logged, so 0x1234 is shown as "34".
        logger.error("CS >>> Failed Establish for TagID: " + rspObj.getPaIoctlTagID() + " Failed Error Code: "
            + Integer.toHexString(0xFF & errorCode));
      }
      NICopyResultImpl result = new NICopyResultImpl(resourcePair, success, errorCode);
      // Path types overwrite singleResult on each response. Every other type writes
      // results[tmpEssni], which must fall within the array built by the constructor.
      if ((REMOVE_PPRC_PATHS == establishType) || (ESTABLISH_PPRC_PATHS == establishType)) {
        singleResult = result;
      } else {
        results[tmpEssni] = result;
      }
      // The error code is cleared so that a later successful response is not given the previous
      // failure's code.
      errorCode = 0;
      errorData = null;
      errorRecovered = false;
      counter++;
      rcvCount++;
    } while ((counter <= numRequests) && rspObj.getNextResponse());
  }

  private NIResourceIDPair getResourcePair(NIResponseData rspObj) {
    // This reads the same four-byte index that buildResults uses to place the result.
    int tmpResourceidx = rspObj.getIntValueFromByteArray(rspObj.getIndexToEssniData(), 4);
    switch (establishType) {
      case 3:
        // reset consistency
        return new NIResourceIDPair(lss[tmpResourceidx], null);
      case 1:
      case 2:
      case 130:
      case 134:
      case 135:
      case 129:
      case 131:
        return pair[tmpResourceidx];
      case 132:
      case 133:
        return new NIResourceIDPair(source, target);
      // An unknown type yields a pair of nulls instead of an exception, so the result is still
      // stored.
      default:
        logger.error("CS >>> Unknow establish type " + establishType);
        return new NIResourceIDPair(null, null);
    }
  }

  /**
   * Types 132 and 133 return singleResult. Every other type returns the array, with null entries
   * for any index that no response named.
   */
  public Object getResults() {
    switch (establishType) {
      case 132:
      case 133:
        return singleResult;
    }
    return (ESTABLISH_PPRC_PATHS == establishType) ? singleResult : results;
  }

  /**
   * This becomes true once rcvCount reaches numResponses, for example after two batches of two
   * responses for four pairs.
   */
  public boolean resultsComplete() {
    boolean rc = false;
    if (rcvCount >= numResponses) {
      logger.debug_general("CS >>> Done processing NICopyResult for establish type " + establishType);
      rc = true;
    }
    return rc;
  }

}
