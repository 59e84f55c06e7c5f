package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIExtentPoolClientData;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;

import java.util.List;

/**
 * Static helpers for segment pool tables. They turn extent pool values into display strings, and
 * they query or delete extent pools through the ESS services.
 */
public class SegPoolUtilities
{
  /**
   * 
   * @param CA
   * @param essID
   * @param extentPools
   * @return NIExtentPoolClientData[]
   * @throws ConsoleException
   */
  public static NIExtentPoolClientData[] getExtentPoolData(NIConfigurationAdvisor CA, NIESSID essID,
                                                           NIExtentPool[] extentPools) throws ConsoleException
  {
    LogUtilities.logEntry("SegPoolUtilities", "getExtentPoolData(...)", 
                          "niExtentPools=" + extentPools);
    
    // If extentPools is null, no query is made and this null is what the method returns.
    NIExtentPoolClientData[] niExtentPoolClientData = null;
    if (extentPools != null)
    {
      try
      {
        List extentPoolDataList = CA.getExtentPoolClientData(essID, extentPools, false);
        // toArray with a zero-length typed array gives back an array sized to the list.
        niExtentPoolClientData = 
          (NIExtentPoolClientData[])extentPoolDataList.toArray(new NIExtentPoolClientData[0]);
      }
      catch(NICAException ex)
      {
        LogUtilities.throwError("SegPoolUtilities", "getExtentPoolData(...)", 
                                EssUtilities.createConsoleExceptionfromNICAException(ex));
      }
      catch(NIServerException ex)
      {
        LogUtilities.throwError("RanksUtilities", "getExtentPoolData(...)", 
                                EssUtilities.createConsoleExceptionfromNIServerException(ex));
      }
    }

    LogUtilities.logExit("SegPoolUtilities", "getExtentPoolData(...)", 
                         "niExtentPoolData=" + niExtentPoolClientData);
    return niExtentPoolClientData;    
  }    
  
  /**
   * Queries the extent pools with the given IDs.
   *
   * @param extentPoolsID, domainManager, essID
   * @return NIExtentPool[]
   */
  public static NIExtentPool[]  getExtentPoolsByID(NIExtentPoolID[] extentPoolsID, final EssDomainManager domainManager, final NIESSID essID) throws ConsoleException
  {
    LogUtilities.logEntry("SegPoolUtilities", "getExtentPoolsByID ()", String.valueOf(extentPoolsID));

    NIExtentPool[] extentPools=null;
    try
    {
      // One service request fetches all the given IDs together.
      final NIConfigQueryResult niqr = domainManager.getNIServices(essID).getLogicalConfigurationService().getExtentPools(
                                                                      extentPoolsID);
      // An unsuccessful query becomes a ConsoleException that carries the query's return code, and
      // extentPools is left null.
      if (niqr.isSuccessful())
      {
        extentPools = (NIExtentPool[]) niqr.getResourceList().toArray(new NIExtentPool[0]);
      }
      else
      {
        ConsoleException ce = new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION,
                                                   String.valueOf(niqr.getCode()));

        LogUtilities.throwError("SegPoolUtilities", "getExtentPoolsByID ", ce);
      }
    }
    catch (NIServerException nise)
    {

      LogUtilities.throwError("SegPoolUtilities", "getExtentPoolsByID ", EssUtilities.createConsoleExceptionfromNIServerException(nise));
    }

    LogUtilities.logExit("SegPoolUtilities", "getExtentPoolsByID", String.valueOf(extentPools));
    return extentPools;
  }  
  
  /**
   * This method takes the raid type for the segment pool and creates the raid type
   * string used in the table and list components
   *
   * @param theRaidType - the NIRaidType that will be used to figure out which String to return to the user
   * @param console - ConsoleResource used to get external properties
   * @return String the resulting string
   */
  public static String createRaidTypeString(NIRaidType theRaidType, ConsoleResource console)
  {
    // theRaidType must not be null, because toString is called on it before the type checks.
    LogUtilities.logEntry("SegPoolUtilities", "createRaidTypeString()", theRaidType.toString());
    String result = null;
    if (theRaidType instanceof NIRaidType10)
    {
      result = console.getString("CML_RAID_10");
    }
    else if(theRaidType instanceof NIRaidType5)
    {
      result = console.getString("CML_RAID_5");
    }
    // Any raid type other than 10 or 5, or a null lookup result, falls back to the unavailable
    // label.
    if (null == result)
    {
      result = console.getString("LAB_LABEL_UNAVAILABLE");
    }
    LogUtilities.logExit("SegPoolUtilities", "createRaidTypeString()", result);
    return result;
  }  

  /**
   * This method takes the extentLimit for a Segment Pool and creates the value in the table that
   * indicates what percentage is to be set aside to store the space efficient volumes.
   *
   * @param extentLimit - the extent limit of the segment pool
   * @return Integer the reserve percentage
   */
  public static Integer createReservePercent(float extentLimit)
  {
    // The reserve is 100 minus the rounded limit percentage. For example, 0.85 becomes 85, so the
    // reserve is 15, and 1.0 gives 0. Only values above 1.0 are rejected.
    LogUtilities.logEntry("SegPoolUtilities", "createReservePercentString()", new Float(extentLimit).toString());
    int reserve = 0;
    // Values above 1.0 are logged, not thrown, so the table still gets a reserve of 0.
    if(extentLimit > (float)1.0)
    {
      reserve = 0;
      LogUtilities.logError("SegPoolUtilities", "createReservePercent", new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                                                                             "error with extent limit, value should be < 1, it is: " + extentLimit));
    }
    else
    {
      float extentLimitPercent = extentLimit*100;
      // Math.round rounds halves up, so 0.125 becomes 12.5, then 13, and the reserve is 87.
      int extentLimitPercentInt = Math.round(extentLimitPercent);
      reserve = 100 - extentLimitPercentInt;
    }
    Integer result = new Integer(reserve);
    LogUtilities.logExit("SegPoolUtilities", "createReservePercentString()", result.toString());
    return result;
  }

  /**
   * This method takes the extentPoolID and figures out the identity of the segment pool to be
   * used in the table
   *
   * @param id - the extentPoolID from which we are going to figure out the ID of the segment pool
   * @return String the segment pool number
   */
  public static String createSegPoolNumberString(NIExtentPoolID id)
  {
    LogUtilities.logEntry("SegPoolUtilities", "createSegPoolNumberString()", null);
    LogUtilities.log("SegPoolUtilities", "createSegPoolNumberString()", "extent pool ID is: " + id);
    int ourNum = extractSegPoolNumber(id);
    // Pool number 3 is shown as "P3". deleteExtentPool uses the same form for its error inserts.
    String number="P" + Integer.toString(ourNum);

    LogUtilities.logExit("SegPoolUtilities", "createSegPoolNumberString()", number);
    return number;
  }

  /**
   * This method takes the segment pool number of a segment pool and returns the associated server.
   * If the the pool belongs to server 0, this will return "0", otherwise server 1, the method returns "1".
   * This will be for use in the table created to describe the ess state
   *
   * @param int segPoolNumber the numberical label of the segment pool
   * @return String indicating which server even or odd pools are on
   */
  public static String createServerString(int segPoolNumber)
  {
    LogUtilities.logEntry("SegPoolUtilities", "createServerString()", new Integer(segPoolNumber).toString());
    String result = null;
    // Negative numbers return null. Even pools map to server "0" and odd pools to "1", so 4 gives
    // "0" and 7 gives "1".
    if(segPoolNumber >=0)
      {
        if(segPoolNumber%2 == 0)
          result = "0";
        else
          result = "1";
      }
    LogUtilities.logExit("SegPoolUtilities", "createServerString()", result);
    return result;
  }

  /**
   * This method takes the extentType and determines if it is FB or CKD and creates a string to be added to the
   * table describing the ess state
   *
   * @param theSegmentType - the NIExtentType of a particular segment pool
   * @return String the resulting string
   */
  public static String createStorageTypeString(NIExtentType theSegmentType, ConsoleResource console)
  {
    // theSegmentType must not be null, because toString is called on it before the type checks.
    LogUtilities.logEntry("SegPoolUtilities", "createStorageTypeString()", theSegmentType.toString());
    String result = null;
    if (theSegmentType instanceof NIExtentTypeCKD)
    {
      result = console.getString("LAB_LABEL_CKD_STRING");
    }
    else if (theSegmentType instanceof NIExtentTypeFB)
    {
      result = console.getString("LAB_LABEL_FB_STRING");
    }
    if (null == result)
    {
      // Types other than CKD or FB, or a null lookup result, get the unavailable label.
      result = console.getString("LAB_LABEL_UNAVAILABLE");
    }
    LogUtilities.logExit("SegPoolUtilities", "createStorageTypeString()", result);
    return result;
  }

  /**
   * This method creates the yes/no string for the threshold
   *  portion of the Segment Pool state table.
   *
   * @param bool - the threshold flag of the segment pool
   * @return String the resulting string
   */
  public static String createThresholdString(boolean bool, ConsoleResource console)
  {
    LogUtilities.logEntry("SegPoolUtilities", "createThresholdString()", new Boolean(bool).toString());
    String result = null;
    if(bool == true)
    {
      result = console.getString("LAB_YES_STRING");
    }
    else
    {
      result = console.getString("LAB_NO_STRING");
    }

    LogUtilities.logExit("SegPoolUtilities", "createThresholdString()", result);
    return result;
  }

  /**
   *  deleteExtentPool takes the domain manager, NIESSID and the extent pools
   *  and deletes the associated segment pools in one request.
   *  Every unsuccessful result is collected into a MultipleConsoleExceptions
   *  object, which is thrown if any segment pool cannot be deleted.
   *  @param domainManager, essID, extentPools, pageModel
   *  @return void
   *
   */
  public static void deleteExtentPool(final EssDomainManager domainManager, final NIESSID essID, final NIExtentPool[] extentPools, final EssPageModel pageModel) throws ConsoleException, MultipleConsoleExceptions
  {
    LogUtilities.logEntry("SegPoolUtilities", "deleteExtentPool", "");
    // The status text is set before the request so that the long running task shows this step
    // while the delete runs.
    pageModel.setLongRunningTaskStatus(pageModel.getConsoleResource().getString("LAB_DELETE_SEGMENT_POOL_LONG_RUNNING_TASK_STEP_3"));
    final MultipleConsoleExceptions extentPoolsDeleteException = new MultipleConsoleExceptions();
    // extentPools must not be null, and every getID must return an NIExtentPoolID or the cast
    // fails.
    final NIExtentPoolID[] extentPoolIDs = new NIExtentPoolID[extentPools.length];

    for (int i=0;i<extentPoolIDs.length;i++)
    {
      extentPoolIDs[i] = (NIExtentPoolID)extentPools[i].getID();
    }
    try
    {
    final NIConfigResult[] results = domainManager.getNIServices(essID).getLogicalConfigurationService().deleteExtentPool(extentPoolIDs);

      // Results are read by the same index as extentPoolIDs, so the service must return them in
      // request order and no longer than the request.
      for(int cnt = 0; cnt < results.length; cnt++)
      {
        if(!results[cnt].isSuccessful())
        {
          final int retCode= results[cnt].getCode();
          final String insert = "P" + String.valueOf(extentPoolIDs[cnt].getExtentPoolNumber());
          final ConsoleException ce =  EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
          extentPoolsDeleteException.addConsoleException(ce);
        }
      }
      // Failures are thrown together only after every result has been checked, so one failure does
      // not hide the others.
      if (0 < extentPoolsDeleteException.getSize())
      {
        LogUtilities.throwError("SegPoolUtilities", "deleteExtentPool", "", extentPoolsDeleteException);
      }
    }
    catch(NIServerException nise)
    {
      // A server failure for the whole request is wrapped as a single ConsoleException, not a
      // MultipleConsoleExceptions.
      LogUtilities.throwError("SegPoolUtilities", "deleteExtentPool", EssUtilities.createConsoleExceptionfromNIServerException(nise));
    }
    LogUtilities.logExit("SegPoolUtilities", "deleteExtentPool", "");
  }
 /*
  *
  * extractSegPoolNumber will take an extent pool id and return the relevant segment pool extent
  *  associated with the ID
  * @param niExtentPoolID
  * @return int the number extent associated with the id
  */
 public static int extractSegPoolNumber(NIExtentPoolID id)
 {
    // id must not be null, because toString is called on it for the log entry.
    LogUtilities.logEntry("SegPoolUtilities", "extractSegPoolNumber()", id.toString());

    final int number = id.getExtentPoolNumber();
    LogUtilities.logExit("SegPoolUtilities", "extractSegPoolNumber()", new Integer(number).toString());
    return number;
  }
}
