/*
 * Static helpers that read and change storage ranks through the NI logical configuration service
 * and the configuration advisor. They turn query result lists into typed arrays, and they turn
 * failed results or server and advisor exceptions into ConsoleException or
 * MultipleConsoleExceptions through LogUtilities.throwError. Many operations come in pairs: one
 * overload gets the NILogicalConfigurationService from an EssDomainManager and ESS ID through
 * getLogicalConfigurationService, and the other takes the service directly. Rank lifecycle steps
 * chain together: createRank creates an unassigned rank, polls its state with
 * isConfigurationForRank, then assigns it to an extent pool. deleteRank and
 * removeRankFromSegmentPool may reserve the rank, delete its volumes, unassign it, and release it
 * again if it is left reserved. When an EssPageModel is given, each step posts a long running task
 * status and calls isTerminated afterwards.
 */
package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.arrays.ArraysUtilities;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.cfg.volumegroups.VolumeGroupsUtilities;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIRankClientData;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.services.NIConfigurationRecoveryService;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Every member here is static, so callers use the class without creating instances; the only
 * shared state is the user_name field.
 */
public class RanksUtilities {

    /**
     * Static and not final, so one value is shared by every call; format puts it in brackets in
     * front of each method name written to the logs.
     */
    private static String user_name = "";

    /**
     * Resolves the logical configuration service for the ESS, queries every rank of that ESS, and
     * returns them as an array, or null when the ESS reports no ranks.
     */
    public static NIRank[] getAllRanks(EssDomainManager essDomainManager, NIESSID essID) throws ConsoleException,
    MultipleConsoleExceptions {

        // short_name tags thrown errors, while method_name adds the parameter list and tags the
        // entry and exit log lines.
        final String short_name = format(user_name, "getAllRanks");
        String method_name = short_name.concat("(EssDomainManager essDomainManager,NIESSID essID)");
        // unExpectNULLValue adds text only when the domain manager is null, so the entry line
        // flags a missing manager without printing a non-null one.
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(unExpectNULLValue("essDomainManager", essDomainManager)).append(fp("essID",
                        essID)).toString());

        final NILogicalConfigurationService logicalService = getLogicalConfigurationService(
                essDomainManager, essID);

        // If LogicalService is null
        if (null == logicalService) {
            // getLogicalConfigurationService returns null when the ESS ID or its NI services are
            // missing, and that case is reported as a FATAL_ERROR console exception.
            LogUtilities.throwError(
                    "RanksUtilities", short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "Logical Configuration service null"));
        }

        // A MultipleConsoleExceptions wraps the single failure from the query so it can be handed
        // to throwError, which takes that type.
        final MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
        NIConfigQueryResult result = null;
        NIRank[] niRanks = null;

        try {
            // Queries by ESS ID rather than by rank IDs, so the result holds every rank defined on
            // that ESS.
            result = logicalService.getRanks(essID);

            if (!result.isSuccessful()) {
                int retCode = result.getCode();
                // The insert text is placed into the message built from the ESS NI return code, so
                // the message shows that a rank query failed.
                String insert = "/*Query Ranks*/";
                ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode,
                        insert);
                mce.addConsoleException(ce);
                LogUtilities.throwError("RanksUtilities", short_name, "", mce);
            }

            // Result is successful. Get the Resource List
            niRanks = convertListToNIRanks(result.getResourceList());
        } catch (NIServerException ex) {
            // A communication failure with the server surfaces as NIServerException and is
            // converted into a single ConsoleException before it is reported.
            LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                    .createConsoleExceptionfromNIServerException(ex));
        }

        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niRanks=").append(niRanks).toString());
        // convertListToNIRanks gives null for an empty or null list, so callers must treat null as
        // no ranks.
        return niRanks;
    }

    /**
     * Same rank query as the other overload, but the caller supplies the service, and the ranks
     * are passed on to the configuration advisor to get client-side data for each one.
     */
    public static NIRankClientData[] getAllRanks(NILogicalConfigurationService logicalService, 
            NIConfigurationAdvisor CA,NIESSID essID) throws ConsoleException, MultipleConsoleExceptions 
   {
        final String short_name = format(user_name, "getAllRanks");
        String method_name = short_name.concat("(NILogicalConfigurationService logicalService,NIConfigurationAdvisor CA,NIESSID essID)");
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(unExpectNULLValue("logicalService", logicalService)).
                append(unExpectNULLValue("CA", CA)).
                append(fp("essID", essID)).toString());
         
         // If LogicalService is null
         if (null == logicalService) {
                 LogUtilities.throwError(
                                 "RanksUtilities", short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                 "Logical Configuration service null"));
         }
         final MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
         NIConfigQueryResult result = null;
         NIRank[] niRanks = null;
         NIRankClientData[] niRankData = null;        
                          
         try 
         {
                        // The query covers every rank of the ESS; any error code ends the method
                        // through throwError before the advisor is consulted.
                        result = logicalService.getRanks(essID);                
                        if (!result.isSuccessful()) {
                                        int retCode = result.getCode();
                                        String insert = "/*Query Ranks*/";
                                        ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode,
                                                        insert);
                                        mce.addConsoleException(ce);
                                        LogUtilities.throwError("RanksUtilities", short_name, "", mce);
                        }

                        // Result is successful. Get the Resource List
                        niRanks = convertListToNIRanks(result.getResourceList()); 
                        // With no ranks the advisor is not called and the method returns null
                        // instead of an empty array.
                        if(niRanks != null)
                        {
                                for(int i=0; i<niRanks.length;i++)
                                {
                                        // Writes one log line per rank, tagged with its index,
                                        // such as [niRank][ 0] followed by that rank's text,
                                        // before the advisor call.
                                        LogUtilities.log("[**Ranks**]RanksUtilities", short_name,
                                        new StringBuffer().append("[niRank][ ").append(String.valueOf(i)).append("]")
                                        .append(String.valueOf(niRanks[i])).toString());
                                }               
                                // The advisor returns a List; toArray with a typed zero-length
                                // array gives an NIRankClientData array of the list's size.
                                List rankData = CA.getRankClientData(essID, niRanks);
                                niRankData = (NIRankClientData[]) rankData.toArray(new NIRankClientData[0]);
                        }                       
          } catch (NIServerException ex) {
                         LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                                        .createConsoleExceptionfromNIServerException(ex));
          } catch (NICAException ex) {
      		        // Advisor failures come as NICAException and get their own conversion,
      		        // separate from server exceptions.
      		        LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                                .createConsoleExceptionfromNICAException(ex));
          }

          LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niRankData=").append(niRankData).toString()); 
          return niRankData;               
   }

    
    
    /**
     * Fetches the arrays for the given IDs through the logical configuration service and returns
     * them in the order the service lists them.
     */
    public static NIArray[] getArrayByID(NIArrayID[] arrayID, 
            NILogicalConfigurationService logicalService) throws ConsoleException,
    MultipleConsoleExceptions {

        final String short_name = format(user_name, "getArrayByID");
        String method_name = short_name.concat("(NIArrayID[] arrayID,NILogicalConfigurationService logicalService)");
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(fp("arrayID", arrayID)).append(unExpectNULLValue(
                        "logicalService", logicalService)).toString());

        // If LogicalService is null
        if (null == logicalService) {
            LogUtilities.throwError(
                    "RanksUtilities", short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "Logical Configuration service null"));
        }

        NIArray[] array = null;
        final MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
        try {
            
            // One query covers all the requested array IDs.
            final NIConfigQueryResult result = logicalService.getArrays(arrayID);
            if (!result.isSuccessful()) {
                int retCode = result.getCode();
                // The insert marks the message as coming from a lookup of arrays by ID.
                String insert = "/*Get Array By ID*/";
                ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode,
                        insert);
                mce.addConsoleException(ce);
                LogUtilities.throwError(
                        "RanksUtilities", short_name, "", mce);
            }

            // toArray on the list gives a zero-length array when the list is empty, unlike the
            // convertListTo helpers, which return null for that case.
            array = (NIArray[]) result.getResourceList().toArray(new NIArray[0]);
            
            // String.valueOf on arrays logs the array reference, not their contents.
            LogUtilities.log("[**Ranks**]RanksUtilities", short_name,
                    new StringBuffer().append("[niArrayID] ").append(String.valueOf(arrayID)).append(" [array] ").append(
                            String
                            .valueOf(array)).toString());
        } catch (NIServerException serverException) {
            LogUtilities.throwError(
                    "RanksUtilities", short_name, EssUtilities
                    .createConsoleExceptionfromNIServerException(serverException));
        }

        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("array=").append(array).toString());
        return array;
    }

    /**
     * Looks up the arrays that make up a rank by passing the rank's array IDs to getArrayByID,
     * which does the null-service check and error conversion.
     */
    public static NIArray[] getArrayOfRank(NIRank niRank, 
            NILogicalConfigurationService logicalService) throws ConsoleException,
            MultipleConsoleExceptions 
    {
        final String short_name = format(user_name, "getArrayOfRank");
        String method_name = short_name.concat("(NIRank i_niRank,NILogicalConfigurationService logicalService)");
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(fp("niRank", niRank)).append(unExpectNULLValue(
                        "logicalService", logicalService)).toString());

        NIArray[] niArrays = null;

        // niRank must be non-null; its array ID list is passed on unchanged.
        NIArrayID[] niArrayIDs = niRank.getArrayIDs();
        niArrays = getArrayByID(niArrayIDs, logicalService);
        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niArrays=").append(niArrays).toString());
        return niArrays;
    }
    
    
    
    /**
     * Returns the user-assigned name of the extent pool that holds the rank, or null when the rank
     * is not in a pool.
     */
    public static String getAssignedExtentPoolNickNameOfRank(NIRank niRank, 
            NILogicalConfigurationService logicalService) throws ConsoleException,
            MultipleConsoleExceptions {
        final String short_name = format(user_name, "getAssignedExtentPoolNickNameOfRank");
        String method_name = short_name.concat("(NIRank i_niRank,NILogicalConfigurationService logicalService)");
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(fp("niRank", niRank)).append(unExpectNULLValue(
                        "logicalService", logicalService)).toString());

        // If LogicalService is null
        if (null == logicalService) {
            LogUtilities.throwError(
                    "RanksUtilities", short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "Logical Configuration service null"));
        }

        final MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
        NIConfigQueryResult result = null;
        NIExtentPool[] niSegmentPools = null;
        
        // A rank with no extent pool ID is unassigned, so there is no name to fetch; this early
        // return skips the exit log line.
        if (null == niRank.getExtentPoolID()) {
            return null;
        }
        
        // getExtentPools takes an array, so the rank's single pool ID is wrapped in a one-element
        // array.
        NIExtentPoolID[] niSegmentPoolIDs = new NIExtentPoolID[1];
        niSegmentPoolIDs[0] = niRank.getExtentPoolID();
        
        try {
            result = logicalService.getExtentPools(niSegmentPoolIDs);
            
            if (!result.isSuccessful()) {
                int retCode = result.getCode();
                // Failure messages carry the rank ID, because this lookup runs on behalf of that
                // rank.
                String insert = String.valueOf(niRank.getID());
                ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode,
                        insert);
                mce.addConsoleException(ce);
                LogUtilities.throwError(
                        "RanksUtilities", short_name, "", mce);
            }

            // Result is successful. Get the Resource list
            niSegmentPools = convertListToNIExtentPools(result.getResourceList());
            
            // Logs only the first pool, since a one-ID query is expected to return at most one.
            LogUtilities.log("[**Ranks**]RanksUtilities", short_name,
                    new StringBuffer().append("[segmentPool] ").append(String.valueOf(niSegmentPools[0])).toString());
        } catch (NIServerException ex) {
            LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                    .createConsoleExceptionfromNIServerException(ex));
        }

        // The name comes from the first returned pool; the pool array is not checked for null or
        // length here.
        String spUserName = niSegmentPools[0].getUserName();
        
        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("spUserName=").append(spUserName).toString());
        return spUserName;        
    }
        
    /**
     * Gets the configuration advisor for the ESS straight from the domain manager and logs whether
     * it came back null.
     */
    public static NIConfigurationAdvisor getConfigurationAdvisor(EssDomainManager essDomainManager,  
            NIESSID essID) {

        final String short_name = format(user_name, "getConfigurationAdvisor");
        String method_name = short_name.concat("(EssDomainManager essDomainManager,NIESSID essID)");
        LogUtilities.logEntry("RanksUtilities", method_name,
                new StringBuffer().append(unExpectNULLValue("essDomainManager", essDomainManager)).append(fp("essID",
                        essID)).toString());

        final NIConfigurationAdvisor CA = essDomainManager
        .getConfigurationAdvisor(essID);

        LogUtilities.logExit("RanksUtilities", method_name, 
        		unExpectNULLValue("CA", CA));
        return CA;
    }

    
    /**
     * Returns the rank's extent pool number as a string, for example 3 gives "3", or "-1" when the
     * rank has no extent pool.
     */
    public static String getExtentPoolNumberOfRank(NIRank niRank) {

        final String short_name = format(user_name, "getExtentPoolNumberOfRank");
        String method_name = short_name.concat("(NIRank niRank)");
        LogUtilities.logEntry("RanksUtilities", method_name, fp("niRank", niRank));

        NIExtentPoolID niSegmentPoolID = null;

        niSegmentPoolID = niRank.getExtentPoolID();
        // "-1" is the value returned when no pool is set, so callers can show or compare it
        // without a null check.
        String niSegmentPoolNumber = "-1";
        if (null != niSegmentPoolID) {
            niSegmentPoolNumber = String.valueOf(niSegmentPoolID.getExtentPoolNumber());
        }
        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niSegmentPoolNumber=").append(niSegmentPoolNumber).toString());
        return niSegmentPoolNumber;
    }
    

    /**
     * Resolves the NI logical configuration service for one ESS through the domain manager,
     * returning null instead of throwing when it cannot be found.
     */
    public static NILogicalConfigurationService getLogicalConfigurationService(
            EssDomainManager essDomainManager, NIESSID essID) {
        final String short_name = format(user_name, "getLogicalConfigurationService");
        String method_name = short_name.concat("(EssDomainManager essDomainManager,NIESSID essID)");
        LogUtilities.logEntry("RanksUtilities", method_name,
                new StringBuffer().append(unExpectNULLValue("essDomainManager", essDomainManager)).append(fp("essID",
                        essID)).toString());

        NILogicalConfigurationService lcService = null;

        // A null ESS ID skips the domain manager lookup and gives a null service.
        if (null != essID) {
            final NIServices services = essDomainManager.getNIServices(essID);
            // The NI services object is logged before use, so a null from the domain manager is
            // visible in the trace.
            LogUtilities.log("RanksUtilities", method_name, unExpectNULLValue(
                    "services", services));

            if (null != services) {
                lcService = services.getLogicalConfigurationService();
            }
        }

        // unExpectNULLReturn yields null when a service was found and a warning text when it was
        // not, so only the missing case is written out.
        LogUtilities.logExit("RanksUtilities", method_name, 
                unExpectNULLReturn("lcService", lcService));
        return lcService;
    }

    /**
     * Fills in the model's long running task name, the resource label and the ESS domain ID, in
     * that order, before a task runs.
     */
    public static void setLongRunningTaskValues(String LRTName, EssPageModel model,
                                                EssDomainManager essDomainManager,NIESSID essID) throws ConsoleException {
        final String short_name = format(user_name, "setLongRunningTaskValues");
        String method_name = short_name.concat("(String LRTName,EssPageModel model,EssDomainManager essDomainManager,NIESSID essID )");
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(fp("LRTName", LRTName)).append(unExpectNULLValue("model", model)).append(
                unExpectNULLValue("essDomainManager", essDomainManager)).append(fp("essID", essID)).toString());

        // LRTName is a resource key, not display text; the model's console resource turns it into
        // the label.
        model.setLongRunningTaskName(model.getConsoleResource().getString(LRTName));
        // getEssNicknames works on a list, so the single ESS ID is wrapped, and the first nickname
        // returned names the task resource.
        List essIDList = new Vector();
        essIDList.add(essID);
        // The first nickname is cast to String, so the list returned must have at least one
        // element and hold strings.
        model.setLongRunningTaskResource((String)EssUtilities.getEssNicknames(essDomainManager, essIDList).get(0));
        
        // ESS domain id of the long running task
        EssDomain domain = essDomainManager.getDomain(essID);  
        // The domain must exist for this ESS ID, because getId is called on it without a null
        // check.
        EssDomainID domainID = domain.getId();
        // Storing the domain ID lets the long running task tie itself to this ESS's domain.
        model.setLongRunningTaskEssDomainID(domainID);    
        
        LogUtilities.logExit("RanksUtilities", method_name, null);
    }
    
    /**
     * Asks the configuration advisor for the next free rank number on the ESS and formats it as R
     * followed by the number, for example 5 gives "R5".
     */
    public static String getNextRankNumber(EssDomainManager domainManager, NIESSID essID)
            throws ConsoleException {
        final String short_name = format(user_name, "getNextRankNumber");
        String method_name = short_name.concat("(NIConfigurationAdvisor CA,NIESSID essID)");
        LogUtilities.logEntry("RanksUtilities", method_name, 
                unExpectNULLValue("domainManager", domainManager));

        int[] rankNumbers = null;
        try {
            // The count argument 1 asks for a single number; the ESS object passed to the advisor
            // comes from ArraysUtilities.getEssByID.
            rankNumbers = getConfigurationAdvisor(domainManager, essID).getNextRankNumber(
                                                          ArraysUtilities.getEssByID(domainManager, essID), 1);
        } catch (NICAException ex) {
            LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                    .createConsoleExceptionfromNICAException(ex));
        } catch (NIServerException ex) {
            LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                    .createConsoleExceptionfromNIServerException(ex));
        }

        // Only the first returned number is used.
        String rankNumber = "R".concat(String.valueOf(rankNumbers[0]));
        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("rankNumber=").append(rankNumber).toString());
        return rankNumber;
    }
    
    /**
     * Passes the given ranks to the configuration advisor and returns its client data as an array,
     * or null when ranks is null.
     */
    public static NIRankClientData[] getRankData(NIConfigurationAdvisor CA, NIESSID essID, NIRank[] ranks)
         throws ConsoleException{
            final String short_name = format(user_name, "getRankData");
            String method_name = short_name.concat("(NIConfigurationAdvisor CA,NIESSID essID,NIRank rank)");
            LogUtilities.logEntry("RanksUtilities", method_name,
                    new StringBuffer().append(unExpectNULLValue("CA", CA)).append(fp("essID", essID)).append(fp("rank", ranks)).toString());            
            NIRankClientData[] niRankData=null;
            // A null rank array skips the advisor call and leaves the result null.
            if (ranks!=null)
            {
                try 
                {
                    // One advisor call handles all the ranks; advisor and server failures below
                    // are each turned into a ConsoleException.
                    List rankDataList=CA.getRankClientData(essID, ranks);                   
                    niRankData=(NIRankClientData[])rankDataList.toArray(new NIRankClientData[0]);
                }
                catch (NICAException ex) 
                {
                    LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                        .createConsoleExceptionfromNICAException(ex));
                } 
                catch (NIServerException ex)
                {
                    LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                        .createConsoleExceptionfromNIServerException(ex));

                }
            }
            // Only the first entry is logged, or null when the result is empty, to keep the exit
            // line short.
            LogUtilities.logExit("RanksUtilities", method_name,
                    new StringBuffer().append("niRankData=").append(
                            (null != niRankData && niRankData.length > 0) ? niRankData[0] : null).toString());
            return niRankData;
    }
    
    /**
     * Converts rank IDs to ranks through ArraysUtilities.getRanksByID, then gets their client data
     * from the domain's configuration advisor.
     */
    public static NIRankClientData[] getRanksClientData(EssDomainManager domainManager, NIESSID niessid,
                                                        NIRankID[] rankIDs)
        throws ConsoleException{
        NIRankClientData[] ranksClientData = null;
        NIRank[] ranks = ArraysUtilities.getRanksByID(rankIDs, domainManager, niessid);
        // If the lookup yields no ranks, getRankData returns null without calling the advisor.
        ranksClientData = getRankData(domainManager.getConfigurationAdvisor(niessid), niessid, ranks);

        return ranksClientData;
    }
    
    /**
     * Reads the rank IDs the user selected from request parameters and returns them as an NIRankID
     * array, or null when there are none.
     */
    public static NIRankID[] getSelectedNIRankIDsFromParams(Hashtable params)
    throws ConsoleException {

        final String short_name = format(user_name, "getSelectedNIRankIDsFromParams");
        String method_name = short_name.concat("(Hashtable params)");
        LogUtilities.logEntry("RanksUtilities", method_name, fp("params", params));

        NIRankID niRankIDs[] = null;
        // The selection is stored under this fixed parameter key.
        final Object object = params.get("CURRENT_SELECTIONS_USR.RANKID");

        // instanceof is false for a missing key, so a missing or non-Vector value returns null; an
        // empty Vector also gives null from the converter.
        if (object instanceof Vector) {
            final Vector vectorRanksID = (Vector) object;
            niRankIDs = convertVectorOfObjectsToArrayOfRankIDs(vectorRanksID);
        }

        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niRankIDs=").append(niRankIDs).toString());
        return niRankIDs;
    }
    
    /**
     * Asks the configuration advisor for the rank's total storage in gigabytes.
     */
    public static double getTotalStorageGB(NIRank niRank, NIConfigurationAdvisor CA)
        throws ConsoleException{
        final String short_name = format(user_name, "getTotalStorageGB");
        String method_name = short_name.concat("(NIRank i_niRank,NIConfigurationAdvisor CA)");
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(fp("niRank", niRank)).append(unExpectNULLValue(
                        "CA", CA)).toString());
    
        // Starts at 0 so the variable has a value on the path where the advisor throws.
        double totalStorage = 0;        
        try 
        {
            totalStorage = CA.getTotalStorageGB(niRank);           
        } 
        catch (NICAException ex) 
        {
            // Advisor errors are converted by the NICAException helper; this call passes
            // method_name where the others pass short_name.
            LogUtilities.throwError("RanksUtilities", method_name, EssUtilities
                  .createConsoleExceptionfromNICAException(ex));
        } 

        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("totalStorage=").append(totalStorage).toString());

        return totalStorage;
    }
    

    /**
     * Builds one summary string of every volume on the given ranks, resolving the volume IDs
     * through the service for the ESS and checking that each still exists.
     */
    public static String getVolumesInfoOfRanksToString(Hashtable niVolumeIDsOfRanks, 
            EssDomainManager essDomainManager, NIESSID essID)
            throws  ConsoleException, MultipleConsoleExceptions {

        final String short_name = format(user_name, "getVolumesInfoOfRanksToString");
        String method_name = short_name.concat("(Hashtable niVolumeIDsOfRanks,EssDomainManager essDomainManager,NIESSID essID )");
        LogUtilities.logEntry(
                        "RanksUtilities", method_name, 
                        new StringBuffer().append(fp("niVolumeIDsOfRanks", niVolumeIDsOfRanks)).append(
                                        unExpectNULLValue("essDomainManager", essDomainManager)).append(
                                        		fp("essID", essID)).toString());

        // An accumulator that stays empty when the table is null or has no keys.
        String volumesString = new String();

        if (null != niVolumeIDsOfRanks) {
            // Keys are rank IDs and values are Lists of volume IDs; Hashtable enumeration order is
            // unspecified, so rank groups may appear in any order.
            final Enumeration niRankIDs = niVolumeIDsOfRanks.keys();
            while (niRankIDs.hasMoreElements()) {
                NIRankID element = (NIRankID) niRankIDs.nextElement();
                // Each value must be a List of NIVolumeID objects.
                final NIVolumeID[] niVolumeIDs = convertListToNIVolumeIDs((List) niVolumeIDsOfRanks
                        .get(element));
                // Each rank's volumes are fetched in a separate service call.
                final NIVolume[] niVolumes = convertNIVolumeIDstoNIVolumes(niVolumeIDs,
                        essDomainManager, essID);
                // Throws a MultipleConsoleExceptions naming each missing ID when fewer volumes
                // come back than IDs were asked for.
                checkIfResourcesStillExists((NIResourceID[])niVolumeIDs, (NIResource[]) niVolumes);

                // Volumes are matched to IDs by position; a volume with number 12 named db adds
                // "V12, db; ".
                for (int i = 0; i < niVolumeIDs.length; i++) {
                    volumesString = volumesString.concat("V").concat(
                            String.valueOf(niVolumeIDs[i].getVolNumber())).concat(", ").concat(
                            String.valueOf(niVolumes[i].getUserName())).concat("; "); //$NON-NLS-1$
                }

            }

        }

        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("volumesString=").append(volumesString).toString());
        return volumesString;
    }

    /**
     * Same summary as the other overload, but the caller supplies the service, no existence check
     * is made, and entries use no spaces.
     */
    public static String getVolumesInfoOfRanksToString(Hashtable niVolumeIDsOfRanks,
    		NILogicalConfigurationService logicalService) 
    	throws  ConsoleException, MultipleConsoleExceptions {

        final String short_name = format(user_name, "getVolumesInfoOfRanksToString");
        String method_name = short_name.concat("(Hashtable niVolumeIDsOfRanks,NILogicalConfigurationService logicalService )");
        LogUtilities.logEntry(
                        "RanksUtilities", method_name, 
                        new StringBuffer().append(fp("niVolumeIDsOfRanks", niVolumeIDsOfRanks)).append(
                                        unExpectNULLValue("logicalService", logicalService)).toString());

        // If LogicalService is null
        if (null == logicalService) {
            LogUtilities.throwError(
                    "RanksUtilities", short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "Logical Configuration service null"));
        }
        
        String volumesString = new String();

        if (null != niVolumeIDsOfRanks) {
            final Enumeration niRankIDs = niVolumeIDsOfRanks.keys();
            while (niRankIDs.hasMoreElements()) {
                NIRankID element = (NIRankID) niRankIDs.nextElement();
                final NIVolumeID[] niVolumeIDs = convertListToNIVolumeIDs((List) niVolumeIDsOfRanks
                        .get(element));
                // Without the existence check a missing volume is not reported here, and any
                // shortfall between the two arrays is not detected.
                final NIVolume[] niVolumes = convertNIVolumeIDstoNIVolumes(niVolumeIDs, logicalService);

                // With number 12 and name db this adds "V12,db;" to the string.
                for (int i = 0; i < niVolumeIDs.length; i++) {
                    volumesString = volumesString.concat("V").concat(
                            String.valueOf(niVolumeIDs[i].getVolNumber())).concat(",").concat(
                            String.valueOf(niVolumes[i].getUserName())).concat(";"); //$NON-NLS-1$
                }

            }

        }

        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("volumesString=").append(volumesString).toString());
        return volumesString;
    }

    /**
     * Queries the IDs of the volumes on one rank and returns the service's list unchanged, logging
     * each ID.
     */
    public static List getVolumesOfRank(NIRankID niRankID, NILogicalConfigurationService logicalService) 
    	throws ConsoleException, MultipleConsoleExceptions {
        final String short_name = format(user_name, "getVolumesOfRank");
        String method_name = short_name.concat("(NIRankID rankID,NILogicalConfigurationService logicalService)");
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(fp("niRankID", niRankID)).append(unExpectNULLValue(
                        "logicalService", logicalService)).toString());

        // If LogicalService is null
        if (null == logicalService) {
            LogUtilities.throwError(
                    "RanksUtilities", short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "Logical Configuration service null"));
        }

        final MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
        NIConfigQueryResult result = null;
        List volumesIDList = null;    	
    	try {
            // queryVolumes filters by the rank, so only volumes placed on this rank come back.
            result = logicalService.queryVolumes(niRankID);

            if (!result.isSuccessful()) {
                int retCode = result.getCode();
                // Failure messages carry the rank ID.
                String insert = String.valueOf(niRankID);
                ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode,
                        insert);
                mce.addConsoleException(ce);
                LogUtilities.throwError(
                        "RanksUtilities", short_name, "", mce);
            }

            // The returned list is the result's own list; callers get NIVolumeID elements.
            volumesIDList = result.getResourceList();
            if (null != volumesIDList) {
                final Iterator iter = volumesIDList.iterator();
                // Each element is cast to NIVolumeID only to log it; an element of another type
                // would raise ClassCastException.
                while (iter.hasNext()) {
                    NIVolumeID element = (NIVolumeID) iter.next();
                    LogUtilities.log("[**Ranks**]RanksUtilities", short_name,
                            fp("volumeID", element));
                }

            }
        } catch (NIServerException ex) {
            LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                    .createConsoleExceptionfromNIServerException(ex));
        }
    	
    	LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("volumesIDList=").append(volumesIDList).toString());
    	return volumesIDList;
    	
    }
        
    /**
     * Same as the overload that takes a service, but resolves the service from the domain manager
     * and ESS ID first.
     */
    public static List getVolumesOfRank(NIRankID niRankID, EssDomainManager essDomainManager, NIESSID essID) 
    	throws ConsoleException, MultipleConsoleExceptions {
        final String short_name = format(user_name, "getVolumesOfRank");
        String method_name = short_name.concat("(NIRankID rankID,EssDomainManager essDomainManager,NIESSID essID)");
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(fp("niRankID", niRankID)).append(unExpectNULLValue(
                        "essDomainManager", essDomainManager)).append(fp("essID", essID)).toString());

        final NILogicalConfigurationService logicalService = getLogicalConfigurationService(
                essDomainManager, essID);

        // If LogicalService is null
        if (null == logicalService) {
            LogUtilities.throwError(
                    "RanksUtilities", short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "Logical Configuration service null"));
        }

        final MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
        NIConfigQueryResult result = null;
        List volumesIDList = null;    	
    	try {
            result = logicalService.queryVolumes(niRankID);

            if (!result.isSuccessful()) {
                int retCode = result.getCode();
                String insert = String.valueOf(niRankID);
                ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode,
                        insert);
                mce.addConsoleException(ce);
                LogUtilities.throwError(
                        "RanksUtilities", short_name, "", mce);
            }

            volumesIDList = result.getResourceList();
            if (null != volumesIDList) {
                final Iterator iter = volumesIDList.iterator();
                while (iter.hasNext()) {
                    NIVolumeID element = (NIVolumeID) iter.next();
                    LogUtilities.log("[**Ranks**]RanksUtilities", short_name,
                            fp("volumeID", element));
                }

            }
        } catch (NIServerException ex) {
            LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                    .createConsoleExceptionfromNIServerException(ex));
        }
    	
    	// The returned list is read from the result again rather than from volumesIDList.
    	List list=result.getResourceList();
    	
    	LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("list=").append(list).toString());
    	return list;
    	
    }
    
    
    /**
     * Assigns one rank to an extent pool through the service resolved from the domain manager, and
     * returns the rank ID reported in the first result.
     */
    public static NIRankID addRanksToSegmentPool(NIExtentPool niSegmentPool, 
            NIRankID niRankID, EssDomainManager essDomainManager, 
            NIESSID essID) 
            throws ConsoleException, MultipleConsoleExceptions 
    {
        final String short_name = format(user_name, "addRanksToSegmentPool");
        String method_name = short_name
                .concat("(NIExtentPool niSegmentPool,NIRankID niRankID,EssDomainManager essDomainManager,NIESSID essID)");
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(fp("niSegmentPool", niSegmentPool)).append(fp(
                        "niRankID", niRankID)).append(unExpectNULLValue("essDomainManager",
                        essDomainManager)).append(fp("essID", essID)).toString());
        
        final NILogicalConfigurationService logicalService = getLogicalConfigurationService(
                essDomainManager, essID);

        // If LogicalService is null
        if (null == logicalService) {
            LogUtilities.throwError(
                    "RanksUtilities", short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "Logical Configuration service null"));
        }

        final MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
        NIConfigResult[] results = null;
        // assignRanks takes an array of rank IDs, so the one rank is wrapped.
        final NIRankID[] niRankIDs = { niRankID };
        try {
            // The service returns one result per rank; with a single rank only the first result
            // needs checking.
            results = logicalService.assignRanks(niSegmentPool, niRankIDs);
            if (!results[0].isSuccessful()) {
                int retCode = results[0].getCode();
                // The insert is the resource ID from the failed result, so the message names the
                // rank the server rejected.
                String insert = String.valueOf(results[0].getResourceID());
                final ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                        retCode, insert);
                mce.addConsoleException(ce);
                LogUtilities.throwError("RanksUtilities", short_name, "", mce);
            }
            LogUtilities.log("[**Ranks**]RanksUtilities", short_name,
                    fp("niSegmentPool", niSegmentPool));
        } catch (final NIServerException ex) {
            LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                    .createConsoleExceptionfromNIServerException(ex));
        }

        // rank is the first object of results
        niRankID = (NIRankID) results[0].getResourceID();
        
        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niRankID=").append(niRankID).toString());

        return niRankID;        
    }
    
    
    /**
     * Assigns one rank to the given extent pool, posting a status message to the model when one is
     * given, and returns the rank ID from the first result.
     */
    public static NIRankID addRanksToSegmentPool(NIExtentPool niExtentPool,
            NIRankID niRankID, EssPageModel model, NILogicalConfigurationService logicalService)
        throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException 
    {
        final String short_name = format(user_name, "addRanksToSegmentPool");
        String method_name = short_name.concat("(NIExtentPool niExtentPool,NIRankID niRankID,EssPageModel model,NILogicalConfigurationService logicalService)");
        
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(fp("niExtentPool", niExtentPool)).append(fp("niRankID",
                        niRankID)).append(unExpectNULLValue("model", model)).append(unExpectNULLValue(
                        "logicalService", logicalService)).toString());

        // If LogicalService is null
        if (null == logicalService) {
            LogUtilities.throwError(
                    "RanksUtilities", short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "Logical Configuration service null"));
        }

        // The status is the resource label followed by the rank ID's text, so the user sees which
        // rank is being added.
        if (null != model) {
        model.setLongRunningTaskStatus(new StringBuffer()
                    .append(model.getConsoleResource().getString(
                            "LAB_RANKS_LRT_STATUS_ADD_TO_SEGMENT_POOL_RANKS")).append(String.valueOf(niRankID))
                    .toString());//$NON-NLS-1$
        }

        final MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
        NIConfigResult[] results = null;
        final NIRankID[] niRankIDs = { niRankID };
        try {
            results = logicalService.assignRanks(niExtentPool, niRankIDs);
            if (!results[0].isSuccessful()) {
                int retCode = results[0].getCode();
                String insert = String.valueOf(results[0].getResourceID());
                final ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                        retCode, insert);
                mce.addConsoleException(ce);
                LogUtilities.throwError("RanksUtilities", short_name, "", mce);
            }
        } catch (final NIServerException ex) {
            LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                    .createConsoleExceptionfromNIServerException(ex));
        }
        
        if (null != model) {
            // isTerminated is a checkpoint after the server call; its return value is not used, so
            // any effect on the task comes from the call itself.
            model.isTerminated();
        }

        // rank is the first object of results
        niRankID = (NIRankID) results[0].getResourceID();
        
        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niRankID=").append(niRankID).toString());
        return niRankID;        
    }
 
    /**
     * Throws when some requested IDs have no matching resource, reporting one error per missing
     * ID.
     */
    public static void checkIfResourcesStillExists(NIResourceID[] resourceIDs, NIResource[] resources)
    	throws  MultipleConsoleExceptions 
    {
        final String short_name = format(user_name, "checkIfResourcesStillExists");
        String method_name = short_name.concat("(NIResourceID[] resourceIDs,NIResource[] resources)");
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(fp("resourceIDs", resourceIDs)).append(fp("resources",
                        resources)).toString());
        
        MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
        
        // A null ID array means nothing was asked for, so nothing is checked.
        if (null != resourceIDs)
        {
        	int nrIDs=resourceIDs.length;
        	int nrRes=0;
        	// A null resource array counts as zero resources, so every ID is then reported
        	// missing.
        	if (null!=resources)
        	  nrRes=resources.length;
        	boolean findResource;
        	
        	// The search only runs when the counts differ; for IDs A, B, C and resources A, C the
        	// counts are 3 and 2, and B is found missing.
        	if (nrIDs!=nrRes)
        	{
        		for (int i=0;i<nrIDs;i++)
        		{
        			findResource=false;
        			// Linear search over all resources for each ID, matching on resource getID
        			// equals.
        			for (int j=0;j<nrRes;j++)
        			{
        				if (resources[j].getID().equals(resourceIDs[i]))
        				{
        					findResource=true;
        					break;
        				}
        			}
        			if (!findResource)
        			{
                	    // Each missing ID produces its own console exception, built from this
                	    // fixed ESS NI return code with the ID text as the insert.
                	    final ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                	        -1099694075, resourceIDs[i].toString());
                        mce.addConsoleException(ce);        				
        			}        			
        		}
        		// All missing IDs are gathered first and reported together in one
        		// MultipleConsoleExceptions.
        		if (mce.getSize()>0)
                    LogUtilities.throwError("RanksUtilities", short_name, "", mce);
        	}	
        }
        
        LogUtilities.logExit("RanksUtilities", method_name, null);        
    }
    
    /**
     * Clears the ESS logical configuration in three phases, LCUs, then SCSI host ports, then
     * volume groups, posting a status message before each phase.
     */
    public static void clearConfigurationBeforeDeleteLastRank(EssDomainManager domainManager, 
                                                              NIESSID essID,EssPageModel pageModel)
      throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException {
      
      LogUtilities.logEntry("RanksUtilitties",
                                "clearConfigurationBeforeDeleteLastRank()",
                                "");
      
      // initialize the status message
      pageModel.setLongRunningTaskStatus(pageModel.getConsoleResource().getString(
              "LAB_CLEAR_LOGICALCONFIGURATION_LRT")); //$NON-NLS-1$
      
      // delete LCUs
      pageModel.setLongRunningTaskStatus(pageModel
              .getConsoleResource().getString("LAB_CLEAR_ALL_LCU_LRT"));
      // Fetches the CKD logical subsystems of the ESS; the list may come back empty.
      List allLCUs = getAllLCUs(domainManager, essID);

      // An empty phase is skipped, so its delete helper, including its isTerminated checkpoint,
      // does not run.
      if(allLCUs.size() > 0) {
          deleteAllLCUs(domainManager, essID, allLCUs, pageModel);
      }     

      // delete the remaining host ports
      pageModel.setLongRunningTaskStatus(pageModel
              .getConsoleResource().getString("LAB_CLEAR_ALL_HOSTS_LRT"));
      // The host configuration service is taken from the ESS's NI services and used for both
      // listing and deleting host ports.
      NIHostConfigurationService hService = domainManager.getNIServices(essID).getHostConfigurationService();
      // getAllSCSIHostPorts reports a null or failed query as an error, so the size check sees a
      // list.
      List allHostsPorts = getAllSCSIHostPorts(essID, hService);
      if (allHostsPorts.size() > 0) {
          deleteAllSCSIHostPorts(essID, allHostsPorts, pageModel, hService);
      }

      // delete the volume groups
      pageModel.setLongRunningTaskStatus(pageModel
              .getConsoleResource().getString("LAB_CLEAR_ALL_VOLUME_GROUPS_LRT"));
      // Default volume groups are in this list too; deleteAllVolumeGroups skips them.
      List allVolumeGroups = getAllVolumeGroups(domainManager, essID);
      if (allVolumeGroups.size() > 0) {
          deleteAllVolumeGroups(domainManager, essID, allVolumeGroups, pageModel);
      }
      LogUtilities.logExit("RanksUtilitties",
              "clearConfigurationBeforeDeleteLastRank()",
              "");
      
  
    }
    
    /**
     * Casts each Comparable to NIExtentPoolID and returns the typed array, or null for an empty
     * input.
     */
    public static NIExtentPoolID[] convertComparablesToNIExtentPoolIDs(Comparable[] IDs) {
        final String short_name = format(user_name, "convertComparablesToNIExtentPoolIDs");
        String method_name = short_name.concat("(Comparable[] IDs)");
        LogUtilities.logEntry("RanksUtilities", method_name, fp("IDs", IDs));

        NIExtentPoolID[] niExtentPoolIDs = null;
        // IDs must not be null, because its length is read before any check.
        final int size = IDs.length;

        // A zero-length input gives null, not an empty array.
        if (size > 0) {
            niExtentPoolIDs = new NIExtentPoolID[size];
            for (int i = 0; i < size; ++i) {
                // An element that is not an NIExtentPoolID raises ClassCastException.
                niExtentPoolIDs[i] = (NIExtentPoolID) IDs[i];
            }
        }
        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niExtentPoolIDs=").append(niExtentPoolIDs).toString());
        return niExtentPoolIDs;
    }

    /**
     * Casts each Comparable to NIRankID and returns the typed array, or null for an empty input; a
     * null input fails on the length read.
     */
    public static NIRankID[] convertComparablesToNIRankIDs(Comparable[] IDs) {

        final String short_name = format(user_name, "convertComparablesToNIRankIDs");
        String method_name = short_name.concat("(Comparable[] IDs)");
        LogUtilities.logEntry("RanksUtilities", method_name, fp("IDs", IDs));

        NIRankID[] niRankIDs = null;
        int size = IDs.length;

        if (size > 0) {
            niRankIDs = new NIRankID[size];
            for (int i = 0; i < size; ++i) {
                // Any element of another type raises ClassCastException.
                niRankIDs[i] = (NIRankID) IDs[i];
            }
        }

        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niRankIDs=").append(niRankIDs).toString());
        return niRankIDs;
    }

    /**
     * Turns a list of extent pools into an array, returning null when the list is null or empty.
     */
    public static NIExtentPool[] convertListToNIExtentPools(List resources) {

        final String short_name = format(user_name, "convertListToNIExtentPools");
        String method_name = short_name.concat("(List resources)");
        LogUtilities.logEntry("RanksUtilities", method_name, fp("resources", resources));

        NIExtentPool[] niSegmentPools = null;

        // A null list is given size 0 so that the next check needs no separate branch.
        final int size = (null == resources) ? 0 : resources.size();

        if (null != resources && size > 0) {
            niSegmentPools = new NIExtentPool[size];
            // Passing a pre-sized array lets toArray fill it in place; every list element must be
            // an NIExtentPool or toArray fails.
            niSegmentPools = (NIExtentPool[]) resources.toArray(niSegmentPools);
        }

        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niSegmentPools=").append(niSegmentPools).toString());
        return niSegmentPools;
    }

    /**
     * Turns a list of ranks into an NIRank array, returning null for a null or empty list so
     * callers can test for no ranks with a null check.
     */
    public static NIRank[] convertListToNIRanks(List resources) {

        final String short_name = format(user_name, "convertListToNIRanks");
        String method_name = short_name.concat("(List resources)");
        LogUtilities.logEntry("RanksUtilities", method_name, fp("resources", resources));

        NIRank[] niRanks = null;

        final int size = (null == resources) ? 0 : resources.size();

        if (null != resources && size > 0) {
            niRanks = new NIRank[size];
            niRanks = (NIRank[]) resources.toArray(niRanks);
        }

        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niRanks=").append(niRanks).toString());
        return niRanks;
    }

    /**
     * Turns a list of volume IDs into an NIVolumeID array, returning null for a null or empty
     * list.
     */
    public static NIVolumeID[] convertListToNIVolumeIDs(List resources) {

        final String short_name = format(user_name, "convertListToNIVolumeIDs");
        String method_name = short_name.concat("(List resources)");
        LogUtilities.logEntry("RanksUtilities", method_name, fp("resources", resources));

        NIVolumeID[] niVolumeIDs = null;

        final int size = (null == resources) ? 0 : resources.size();

        if (null != resources && size > 0) {
            niVolumeIDs = new NIVolumeID[size];
            niVolumeIDs = (NIVolumeID[]) resources.toArray(niVolumeIDs);
        }

        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niVolumeIDs=").append(niVolumeIDs).toString());
        return niVolumeIDs;
    }

    /**
     * Turns a list of volumes into an NIVolume array, returning null for a null or empty list.
     */
    public static NIVolume[] convertListToNIVolumes(List resources) {

        final String short_name = format(user_name, "convertListToNIVolumes");
        String method_name = short_name.concat("(List resources)");
        LogUtilities.logEntry("RanksUtilities", method_name, fp("resources", resources));

        NIVolume[] niVolumes = null;

        final int size = (null == resources) ? 0 : resources.size();

        if (null != resources && size > 0) {
            niVolumes = new NIVolume[size];
            niVolumes = (NIVolume[]) resources.toArray(niVolumes);
        }

        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niVolumes=").append(niVolumes).toString());
        return niVolumes;
    }

    /**
     * Resolves rank IDs to ranks with the existence check switched on.
     */
    public static NIRank[] convertNIRankIDsToNIRanks(NIRankID[] niRankIDs, 
            NILogicalConfigurationService logicalService) throws ConsoleException, MultipleConsoleExceptions {

        final String short_name = format(user_name, "convertNIRankIDsToNIRanks");
        String method_name = short_name.concat("(NIRankID[] niRankIDs,NILogicalConfigurationService logicalService)");
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(fp("niRankIDs", niRankIDs)).append(unExpectNULLValue(
                        "logicalService", logicalService)).toString());

        // The three-argument overload logs its own entry, so each call writes two entry lines.
        return convertNIRankIDsToNIRanks(niRankIDs, logicalService, true);
    }

    /**
     * Queries the ranks for the given IDs and, when withCheck is true, reports IDs that no longer
     * have a rank.
     */
    public static NIRank[] convertNIRankIDsToNIRanks(NIRankID[] niRankIDs, 
                                                    NILogicalConfigurationService logicalService,
                                                    boolean withCheck) 
      throws ConsoleException, MultipleConsoleExceptions {    	
        final String short_name = format(user_name, "convertNIRankIDsToNIRanks");
        String method_name = short_name.concat("(NIRankID[] niRankIDs,NILogicalConfigurationService logicalService, boolean withCheck)");
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(fp("niRankIDs", niRankIDs))
                .append(unExpectNULLValue("logicalService", logicalService))
                .append(fp("withCheck",new Boolean(withCheck))).toString());

        // If LogicalService is null
        if (null == logicalService) {
            LogUtilities.throwError("RanksUtilities", short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "Logical Configuration service null"));
        }

        final MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
        NIConfigQueryResult result = null;
        NIRank[] niRanks = null;

        // Null or empty ID input skips the query and returns null.
        if (null != niRankIDs && 0 != niRankIDs.length) {
            try {
                // A single query covers all the IDs.
                result = logicalService.getRanks(niRankIDs);

                if (!result.isSuccessful()) {
                    int retCode = result.getCode();
                    // Only the first ID goes into a failure message, even when several IDs were
                    // queried.
                    String insert = String.valueOf(niRankIDs[0]);
                    ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                            retCode, insert);
                    mce.addConsoleException(ce);
                    LogUtilities.throwError("RanksUtilities", short_name, "", mce);
                }

                //  Result is successful. Get the Resource List
                niRanks = convertListToNIRanks(result.getResourceList());
                
                // With withCheck false a missing rank is dropped from the result without being
                // reported, so the returned array can be shorter than the ID array.
                if (withCheck)
                    checkIfResourcesStillExists((NIResourceID[])niRankIDs, (NIResource[])niRanks);
                
            } catch (NIServerException ex) {
                LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                        .createConsoleExceptionfromNIServerException(ex));
            }

            LogUtilities.logExit("RanksUtilities", method_name, 
                    new StringBuffer().append("niRanks=").append(niRanks).toString());
        }

        return niRanks;
    }    

    /**
     * Fetches one extent pool by ID through the service resolved for the ESS and returns it,
     * without the existence check.
     */
    public static NIExtentPool convertNISegmentPoolIDtoNISegmentPool(NIExtentPoolID  niSegmentPoolD,
                                                                   EssDomainManager essDomainManager,
                                                                   NIESSID essID)	    	
    	throws ConsoleException, MultipleConsoleExceptions
    {
    	final String short_name = format(user_name, "convertNISegmentPoolIDtoNISegmentPool");
    	String method_name = short_name.concat("(NISegmentPoolID  niSegmentPoolD,EssDomainManager essDomainManager,NIESSID essID )");
        LogUtilities.logEntry("RanksUtilities", method_name,                 
                 new StringBuffer()
                 .append(fp("niSegmentPoolD",niSegmentPoolD))
                 .append(unExpectNULLValue("essDomainManager", essDomainManager))
                 .append(fp("essID", essID))
                 .toString());
    	
    	
    	final NILogicalConfigurationService logicalService = getLogicalConfigurationService(
              essDomainManager, essID);
    	
          // If LogicalService is null
        if (null == logicalService) {
              LogUtilities.throwError(
                      "RanksUtilities", short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                      "Logical Configuration service null"));
          }

        final MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
        NIConfigQueryResult result = null;
        NIExtentPool[] niSegmentPools = null;
        // getExtentPools takes an array, so the single ID is wrapped.
        NIExtentPoolID[] niSegmentPoolsIDs={niSegmentPoolD};
                          
    	try 
    	{
    		result = logicalService.getExtentPools(niSegmentPoolsIDs);
    		
            if (!result.isSuccessful()) 
            {
                int retCode = result.getCode();
                // Failure messages carry the pool ID.
                String insert = String.valueOf(niSegmentPoolD);
                ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode,
                        insert);
                mce.addConsoleException(ce);
                LogUtilities.throwError("RanksUtilities", short_name, "", mce);
            }

            // Result is successful. Get the Resource list
            niSegmentPools = convertListToNIExtentPools(result.getResourceList());			
       
    	} 
    	catch (NIServerException ex) 
    	{
    		LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                .createConsoleExceptionfromNIServerException(ex));
    	}
            
        LogUtilities.logExit("RanksUtilities", method_name,                                     
                new StringBuffer().append("niSegmentPools=").append(niSegmentPools).toString());
        // Returns the first pool from the result; the array is not checked for null here.
        return niSegmentPools[0];
    }
      
    /**
     * Fetches one extent pool by ID through the given service; with withCheck true a pool that no
     * longer exists is reported as an error.
     */
    public static NIExtentPool convertNISegmentPoolIDtoNISegmentPool(NIExtentPoolID  niSegmentPoolD,
    		                                                           NILogicalConfigurationService logicalService,
    		                                                           boolean withCheck) 	    	
    	throws ConsoleException, MultipleConsoleExceptions
    {
    	final String short_name = format(user_name, "convertNISegmentPoolIDtoNISegmentPool");
        String method_name = short_name.concat("(NISegmentPoolID  niSegmentPoolD,NILogicalConfigurationService logicalService,boolean withCheck)");
         LogUtilities.logEntry("RanksUtilities", method_name,                 
                new StringBuffer()
                .append(fp("niSegmentPoolD",niSegmentPoolD))
                .append(unExpectNULLValue("logicalService", logicalService))
                .append(fp("withCheck",new Boolean(withCheck)))
                .toString());   	
        
          // If LogicalService is null
        if (null == logicalService) {
              LogUtilities.throwError(
                      "RanksUtilities", short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                      "Logical Configuration service null"));
          }

        final MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
        NIConfigQueryResult result = null;
        NIExtentPool[] niSegmentPools = null;
        NIExtentPoolID[] niSegmentPoolsIDs={niSegmentPoolD};
                          
    	try 
    	{
    		result = logicalService.getExtentPools(niSegmentPoolsIDs);
    		
            if (!result.isSuccessful()) 
            {
                int retCode = result.getCode();
                String insert = String.valueOf(niSegmentPoolD);
                ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode,
                        insert);
                mce.addConsoleException(ce);
                LogUtilities.throwError("RanksUtilities", short_name, "", mce);
            }

            // Result is successful. Get the Resource list
            niSegmentPools = convertListToNIExtentPools(result.getResourceList());
            
            // For a single ID this throws exactly when no pool came back.
            if (withCheck)
                checkIfResourcesStillExists((NIResourceID[])niSegmentPoolsIDs, (NIResource[])niSegmentPools);
       
    	} 
    	catch (NIServerException ex) 
    	{
    		LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                .createConsoleExceptionfromNIServerException(ex));
    	}
            
        LogUtilities.logExit("RanksUtilities", method_name,                                     
                new StringBuffer().append("niSegmentPools=").append(niSegmentPools).toString());
        // The first element is the pool for the requested ID.
        return niSegmentPools[0];
    }
      
    /**
     * Fetches one extent pool with the existence check switched on.
     */
    public static NIExtentPool convertNISegmentPoolIDtoNISegmentPool(NIExtentPoolID  niSegmentPoolD,
                                                                   NILogicalConfigurationService logicalService)	    	
    	throws ConsoleException, MultipleConsoleExceptions
    {
        final String short_name = format(user_name, "convertNISegmentPoolIDtoNISegmentPool");
        String method_name = short_name.concat("NISegmentPoolID  niSegmentPoolD,NILogicalConfigurationService logicalService)");
        LogUtilities.logEntry("RanksUtilities", method_name,                 
                new StringBuffer()
                .append(fp("niSegmentPoolD",niSegmentPoolD))
                .append(unExpectNULLValue("logicalService", logicalService))
                .toString());    	
    	
        // Delegates to the overload with withCheck set to true, which logs its own entry line too.
        return convertNISegmentPoolIDtoNISegmentPool(niSegmentPoolD, logicalService,true);    		     
    }
    
    /**
     * Resolves volume IDs to volumes through the service for the ESS; returns null when none come
     * back and does not check for missing ones.
     */
    public static NIVolume[] convertNIVolumeIDstoNIVolumes(NIVolumeID[] niVolumeIDs, 
            EssDomainManager essDomainManager,
            NIESSID essID) throws ConsoleException, MultipleConsoleExceptions {	    	
        final String short_name = format(user_name, "convertNIVolumeIDstoNIVolumes");
        String method_name = short_name.concat("(NIVolumeID[] niVolumeIDs,EssDomainManager essDomainManager,NIESSID essID )");
        LogUtilities.logEntry(
                        "RanksUtilities", method_name, 
                        new StringBuffer().append(fp("niVolumeIDs", niVolumeIDs)).append(
                                        unExpectNULLValue("essDomainManager", essDomainManager)).append(
                                        		fp("essID", essID)).toString());    	

    	final NILogicalConfigurationService logicalService = getLogicalConfigurationService(
    			essDomainManager, essID);

        // If LogicalService is null
        if (null == logicalService) {
                LogUtilities.throwError(
                                "RanksUtilities", short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                "Logical Configuration service null"));
        }

        final MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
        NIVolume[] niVolumes = null;

        
        try 
    	{
    		// All IDs go into one getVolumes query.
    		NIConfigQueryResult result=logicalService.getVolumes(niVolumeIDs);

    		if (!result.isSuccessful()) {
                int retCode = result.getCode();
                // The insert marks a volume conversion failure rather than naming a volume.
                String insert = "/*Convert Volumes*/";
                ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode,
                        insert);
                mce.addConsoleException(ce);
                LogUtilities.throwError("RanksUtilities", short_name, "", mce);
            }

            // Result is successful. Get the Resource list
    		niVolumes = convertListToNIVolumes(result.getResourceList());
    	} 
    	catch (NIServerException ex) 
    	{
    		LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                .createConsoleExceptionfromNIServerException(ex));
    	}

        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niVolumes=").append(niVolumes).toString());
    	return niVolumes;
    }
    
    /**
     * Same volume lookup as the other overload, but through a service the caller passes in.
     */
    public static NIVolume[] convertNIVolumeIDstoNIVolumes(NIVolumeID[] niVolumeIDs, 
            NILogicalConfigurationService logicalService) throws ConsoleException, MultipleConsoleExceptions {	    	
        final String short_name = format(user_name, "convertNIVolumeIDstoNIVolumes");
        String method_name = short_name.concat("(NIVolumeID[] niVolumeIDs,NILogicalConfigurationService logicalService )");
        LogUtilities.logEntry(
                        "RanksUtilities", method_name, 
                        new StringBuffer().append(fp("niVolumeIDs", niVolumeIDs)).append(
                                        unExpectNULLValue("logicalService", logicalService)).toString());

        // If LogicalService is null
        if (null == logicalService) {
                LogUtilities.throwError(
                                "RanksUtilities", short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                "Logical Configuration service null"));
        }

        final MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
        NIVolume[] niVolumes = null;

        
        try 
    	{
    		NIConfigQueryResult result=logicalService.getVolumes(niVolumeIDs);

    		if (!result.isSuccessful()) {
                int retCode = result.getCode();
                String insert = "/*Convert Volumes*/";
                ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode,
                        insert);
                mce.addConsoleException(ce);
                LogUtilities.throwError("RanksUtilities", short_name, "", mce);
            }

            // Result is successful. Get the Resource list
    		niVolumes = convertListToNIVolumes(result.getResourceList());
    	} 
    	catch (NIServerException ex) 
    	{
    		LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                .createConsoleExceptionfromNIServerException(ex));
    	}

        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niVolumes=").append(niVolumes).toString());
    	return niVolumes;
    }

    /**
     * Turns a rank configuration state code into its localized label, or null when the code has no
     * label here.
     */
    public static String convertRankConfigurationStateFromIntToString(int configurationState, 
    		ConsoleResource consoleResource) 
    {
        final String short_name = format(user_name, "convertRankConfigurationStateFromIntToString");
        String method_name = short_name.concat("(int configurationState,ConsoleResource consoleResource)");
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(fp("configurationState", new Integer(
                        configurationState))).append(fp("consoleResource", consoleResource)).toString());

        String configurationStateString = null;

        // Codes 0, 1, 2, 3, 5, 6 and 9 map to the labels for normal, configuring, unassigned,
        // reserved, deconfiguring, configuration errors and configuration pending; for example 5
        // gives the deconfiguring label.
        switch (configurationState) {
            case 0:              
                configurationStateString = consoleResource.getString("LAB_RANK_CONFIGURATIONSTATE_NORMAL"); //$NON-NLS-1$
                break;
            case 1:              
                configurationStateString = consoleResource.getString("LAB_RANK_CONFIGURATIONSTATE_CONFIGURING"); //$NON-NLS-1$
                break;
            case 2:	                
	                configurationStateString = consoleResource.getString("LAB_RANK_CONFIGURATIONSTATE_UNASSIGNED"); //$NON-NLS-1$
	                break;
            case 3:               
                configurationStateString = consoleResource.getString("LAB_RANK_CONFIGURATIONSTATE_RESERVED"); //$NON-NLS-1$
                break;
            case 5:              
                configurationStateString = consoleResource.getString("LAB_RANK_CONFIGURATIONSTATE_DECONFIGURING"); //$NON-NLS-1$
                break;
            case 6:                
                configurationStateString = consoleResource.getString("LAB_RANK_CONFIGURATIONSTATE_CONFIGURATION_ERRORS"); //$NON-NLS-1$
                break;                
            case 9:
                configurationStateString = consoleResource.getString("LAB_RANK_CONFIGURATIONSTATE_CONFIGURATION_PENDING"); //$NON-NLS-1$
                break;
            // Codes 4, 7, 8 and any other value get no label, and null is returned.
            default:
                break;
        }

        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("configurationStateString=").append(configurationStateString).toString());
        return configurationStateString;
    }
    
    /**
     * Copies a Vector's elements into an NIRankID array, returning null for an empty Vector.
     */
    public static NIRankID[] convertVectorOfObjectsToArrayOfRankIDs(Vector vector) {
        final String short_name = format(user_name, "convertVectorOfObjectsToArrayOfRankIDs");
        String method_name = short_name.concat("Vector vector)");
        LogUtilities.logEntry("RanksUtilities", method_name, fp("vector", vector));

        // toArray takes a snapshot, so the loop below does not read the Vector again.
        Object[] objects = vector.toArray();
        NIRankID[] niRankIDs = null;

        if (objects.length > 0) {
            niRankIDs = new NIRankID[objects.length];
            for (int i = 0; i < niRankIDs.length; ++i) {
                // Each element must be an NIRankID or the cast fails.
                niRankIDs[i] = (NIRankID) objects[i];
            }
        }

        LogUtilities.logExit("RanksUtilities", method_name,
                new StringBuffer().append("niRankIDs=").append(niRankIDs).toString());
        return niRankIDs;
    }
    
    /**
     * Asks the ESS's configuration advisor to build a rank object for an array, extent type and
     * pool that have not been created yet.
     */
    public static NIRank createFutureRank(NIArray  niArray, NIExtentType niSegmentType, NIExtentPool niSegmentPool, 
            EssDomainManager essDomainManager, NIESSID essID)
            throws ConsoleException {

        final String short_name = format(user_name, "createFutureRank");
        String method_name = short_name.concat("(NIArray  niArray,NISegmentType niSegmentType,NISegmentPool niSegmentPool,EssDomainManager essDomainManager,NIESSID essID)");
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(fp("niArray", niArray)).append(fp("niSegmentType",
                        niSegmentType)).append(fp("niSegmentPool", niSegmentPool)).append(
                        unExpectNULLValue("essDomainManager", essDomainManager)).append(fp("essID",
                        essID)).toString());

        NIRank niRank = null;
        try 
        {
        	LogUtilities.log("[**Ranks**]RanksUtilities", short_name, new StringBuffer().append(
        			fp("niArray", niArray)).append(fp("niSegmentPool", niSegmentPool)).toString());
            // The advisor is looked up from the domain manager each call and used without a null
            // check.
            niRank = essDomainManager.getConfigurationAdvisor(essID).getFutureRank(essID,
                    niArray, niSegmentType, niSegmentPool);

        } catch (NIParameterInvalidCAException niParameterInvalidCAException) {
            // An invalid parameter reported by the advisor becomes a console exception with the
            // PARAM_INVALID_CA_EXCEPTION message.
            LogUtilities.throwError(
                    "RanksUtilities", short_name, new ConsoleException(CfgMessageConstants.PARAM_INVALID_CA_EXCEPTION, niParameterInvalidCAException));
        }

        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niRank=").append(niRank).toString());
        return niRank;
    }    

    /**
     * Same as the other createFutureRank overload but with a configuration advisor the caller
     * supplies.
     */
    public static NIRank createFutureRank(NIArray  niArray, NIExtentType niSegmentType, 
            NIExtentPool niSegmentPool, NIConfigurationAdvisor CA,NIESSID essID)
            throws ConsoleException {

        final String short_name = format(user_name, "createFutureRank");
        String method_name = short_name.concat("(NIArray  niArray,NISegmentType niSegmentType,NISegmentPool niSegmentPool,NIConfigurationAdvisor CA,NIESSID essID)");
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(fp("niArray", niArray)).append(fp("niSegmentType",
                        niSegmentType)).append(fp("niSegmentPool", niSegmentPool)).append(
                        unExpectNULLValue("CA", CA)).append(fp("essID", essID)).toString());

        NIRank niRank = null;
        try 
        {
            // Only NIParameterInvalidCAException is caught here; the advisor's result is returned
            // as it is.
            niRank = CA.getFutureRank(essID, niArray, niSegmentType, niSegmentPool);
        
        } 
        catch (NIParameterInvalidCAException niParameterInvalidCAException) 
        {
            LogUtilities.throwError(
                    "RanksUtilities", method_name, new ConsoleException(CfgMessageConstants.PARAM_INVALID_CA_EXCEPTION,
                    niParameterInvalidCAException));
        }
        
        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niRank=").append(niRank).toString());

        return niRank;        
    }
    
    /**
     * Resolves the service for the ESS and delegates to the createRank overload that takes a
     * service, which reports a null service.
     */
    public static void createRank(NIRank niRank, String niRankNumber, NIExtentPoolID   niExtentPoolID,
                                  EssPageModel model, EssDomainManager essDomainManager, NIESSID essID) 
        throws MultipleConsoleExceptions, ConsoleException, LongRunningTaskException {

        final String short_name = format(user_name, "createRank");
        String method_name = short_name
                .concat("(NIRank i_niRank,String niRankNumber,NIExtentPoolID   niExtentPoolID, EssPageModel model,EssDomainManager essDomainManager,NIESSID essID)");
        
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(fp("niRank", niRank)).append(fp("niRankNumber",
                        niRankNumber)).append(fp("niExtentPoolID", niExtentPoolID)).append(
                        unExpectNULLValue("model", model)).append(unExpectNULLValue("essDomainManager",
                        essDomainManager)).append(fp("essID", essID)).toString());

        final NILogicalConfigurationService service = getLogicalConfigurationService(essDomainManager, essID);
        createRank(niRank, niRankNumber,niExtentPoolID,model,service);
        
        LogUtilities.logExit("RanksUtilities", method_name, null);
    }

    /**
     * Creates a rank, waits for it to reach the unassigned state, then, if a pool ID is given,
     * assigns it and waits for the normal state.
     */
    public static void createRank(NIRank niRank, String niRankNumber, NIExtentPoolID niExtentPoolID,
                                  EssPageModel model,NILogicalConfigurationService logicalService) 
      throws MultipleConsoleExceptions, ConsoleException, LongRunningTaskException {

        final String short_name = format(user_name, "createRank");
        String method_name = short_name
                .concat("(NIRank i_niRank,String niRankNumber,NIExtentPoolID niExtentPoolID,EssPageModel  model, NILogicalConfigurationService logicalService)");
        
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(fp("niRank", niRank)).append(fp("niRankNumber",
                        niRankNumber)).append(fp("niExtentPoolID", niExtentPoolID)).append(
                        unExpectNULLValue("model", model)).append(unExpectNULLValue("logicalService",
                        logicalService)).toString());
        
        // If LogicalService is null
        if (null == logicalService) {
            LogUtilities.throwError("RanksUtilities", short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "Logical Configuration service null"));
        }
        
        NIRankID niRankID = null;

        // Stays true unless the wait for the unassigned state fails, which happens when the rank
        // shows state 6.
        boolean success=true;
        
        
       //create the rank and get the niRankID
        niRankID = createUnassignedRank(niRank, niRankNumber, model,logicalService);

        // wait until the new rank is unassigned
        success=isConfigurationForRank(niRankID,2,3000,0,model,logicalService);
      
        // The rank is assigned only when a pool was asked for and the rank reached the unassigned
        // state; otherwise it stays unassigned.
        if (null!=niExtentPoolID && success)
        {
            //assign it to an extentpool
        	NIExtentPool niExtentPool=null;
            
        	// Fetches the pool with the existence check, so a pool removed meanwhile is reported
        	// before the assign call.
        	niExtentPool=convertNISegmentPoolIDtoNISegmentPool(niExtentPoolID,logicalService,true);
        	// The rank ID returned by the assign call is not kept; the original ID is used for the
        	// wait below.
        	addRanksToSegmentPool(niExtentPool,niRankID,model,logicalService);
           // wait until the rank is in normal state
           isConfigurationForRank(niRankID,0,3000,0,model,logicalService);           
        }   
               
        LogUtilities.logExit("RanksUtilities", method_name, null);
    } 
    
    /**
     * Asks the server to create the rank, posting a status to the model when one is given, and
     * returns the new rank's ID from the create result.
     */
    public static NIRankID createUnassignedRank(NIRank niRank, String niRankNumber,EssPageModel model,
    		                                    NILogicalConfigurationService logicalService) 
    	throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException
    {
    	final String short_name = format(user_name, "createUnassignedRank");
        String method_name = short_name.concat(
                        "(NIRank niRank,String niRankNumber, EssPageModel model,NILogicalConfigurationService logicalService)"); //$NON-NLS-1$
        LogUtilities.logEntry("RanksUtilities", method_name,                 
                new StringBuffer()
                .append(fp("niRank", niRank))
                .append(fp("niRankNumber", niRankNumber))
                .append(unExpectNULLValue("model", model))
                .append(unExpectNULLValue("logicalService", logicalService))
                .toString());

        // If LogicalService is null
        if (null == logicalService) {
            LogUtilities.throwError("RanksUtilities", short_name, new ConsoleException(
                    ConsoleConstants.FATAL_ERROR,
                    "Logical Configuration service null"));
        }

        final MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
        
        NIConfigCreatedResult result = null;

        // The status suffix shows "null" for a null rank, or ESS and rank number joined by a
        // slash; with both set, ESS X and number R5 give "X/R5".
        if (null != model) {
            String LRTmessage ="";
            if (null == niRank)
            {
                LRTmessage = "null"; //$NON-NLS-1$
            }
            else if (null != niRankNumber)
            {                
                // This reads niRank.getID(), so a rank passed in for creation must already carry
                // an ID with its ESS.
                LRTmessage = new StringBuffer().append(niRank.getID().getESS()).append("/").append(niRankNumber).toString(); //$NON-NLS-1$
            }
            model.setLongRunningTaskStatus(new StringBuffer().append(
                    model.getConsoleResource().getString("LAB_RANKS_LRT_STATUS_CREATE_UNASSIGNED_RANK")).append(LRTmessage).toString());//$NON-NLS-1$
        }
        try {
            // The create call returns a created-result holding the ID the server gave the rank.
            result = logicalService.createRank(niRank);
            if (!result.isSuccessful()) {
                      int retCode = result.getCode();
                      // Failure messages carry the rank number text, or "null" when none was
                      // given.
                      String insert = String.valueOf(niRankNumber);
                      ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                              retCode, insert);
                      mce.addConsoleException(ce);
                      LogUtilities.throwError("RanksUtilities", short_name, "", mce);
            }
        } catch (NIServerException ex) {
              LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                      .createConsoleExceptionfromNIServerException(ex));
        }

        if (null != model) {
              // Checkpoint after the create call, before the ID is read.
              model.isTerminated();
        }
        // The new ID comes from the result; this read expects a result to be set.
        NIRankID nirankID = (NIRankID) result.getResourceID();

        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niRankID=").append(nirankID).toString());
        return nirankID;
    } 
    
    /**
     * Resolves the service for the ESS and delegates to the deleteRank overload that also takes
     * the domain manager.
     */
    public static void deleteRank(NIRankID niRankID, int mode,EssPageModel model, EssDomainManager essDomainManager, 
                                  NIESSID essID,Boolean isLastRankSelected)
        throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException {

        final String short_name = format(user_name, "deleteRank");
        String method_name = short_name.concat("( NIRankID niRankID,Hashtable volumesOfRanks," 
                                               + "EssDomainManager essDomainManager,NIESSID essID)");
        LogUtilities.logEntry("RanksUtilities", method_name,                
                new StringBuffer().append(fp("niRankID", niRankID)).append(fp("mode", new Integer(mode)))
                .append(unExpectNULLValue("model", model)).append(unExpectNULLValue("essDomainManager",
                        essDomainManager)).append(fp("essID", essID)).toString());

        final NILogicalConfigurationService logicalService = getLogicalConfigurationService(essDomainManager, essID);
        
        // isLastRankSelected is passed through as a Boolean and unboxed later, so it must not be
        // null.
        deleteRank(niRankID,mode,model,essDomainManager,logicalService,isLastRankSelected);              
        
        LogUtilities.logExit("RanksUtilities", method_name, null);
    }
      
    /**
     * Issues the server delete for one rank with no state checks and posts a status to the model
     * when one is given.
     */
    public static void deleteRank(NIRankID niRankID,int mode,EssPageModel model, NILogicalConfigurationService logicalService) 
    	throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException 
    {
        final String short_name = format(user_name, "deleteRank");
        String method_name = short_name
                        .concat("( NIRankID niRankID,int mode,EssPageModel model,NILogicalConfigurationService logicalService)");

        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(fp("niRankID", niRankID)).append(fp("mode", new Integer(
                        mode))).append(unExpectNULLValue("model", model)).append(unExpectNULLValue(
                        "logicalService", logicalService)).toString());

        // If LogicalService is null
        if (null == logicalService) {
            LogUtilities.throwError(
                    "RanksUtilities", short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "Logical Configuration service null"));
        }

        if (null != model) {
            model.setLongRunningTaskStatus(new StringBuffer().append(
                    model.getConsoleResource().getString("LAB_RANKS_LRT_STATUS_DELETE_RANKS")).append(
                    		String.valueOf(niRankID)).toString());//$NON-NLS-1$
        }

        final MultipleConsoleExceptions mce = new MultipleConsoleExceptions();  

      
        NIConfigResult[] result;
        try {
           // The delete call takes an array, so the single ID is wrapped and only the first result
           // is checked.
           result = logicalService.deleteRank(new NIRankID[]{niRankID});
           if (!result[0].isSuccessful()) 
           {
              int retCode = result[0].getCode();
              String insert = String.valueOf(result[0].getResourceID());
              ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode,
                    insert);
              mce.addConsoleException(ce);
              LogUtilities.throwError("RanksUtilities", short_name, "", mce);
           }
           
        } catch (NIServerException ex) {
            LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                .createConsoleExceptionfromNIServerException(ex));
        }
        
       if (null != model) {
                // Checkpoint after the delete call.
                model.isTerminated();
       }
       LogUtilities.logExit("RanksUtilities", method_name, null);
    }   
    
      
    /**
     * Takes a rank out of use before deleting it: unless it is unassigned or in error, it may
     * reserve it, delete its volumes, and unassign it, then always deletes it.
     */
    public static void deleteRank(NIRankID niRankID, int mode,EssPageModel model, EssDomainManager essDomainManager, 
                                  NILogicalConfigurationService logicalService,Boolean isLastRankSelected)
        throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException {
        final String short_name = format(user_name, "deleteRank");
        String method_name = short_name.concat("( NIRankID niRankID,Hashtable volumesOfRanks," 
                                               + "NILogicalConfigurationService logicalService)");
        LogUtilities.logEntry("RanksUtilities", method_name,                 
                new StringBuffer().append(fp("niRankID", niRankID)).append(fp("mode", new Integer(mode))).append(unExpectNULLValue("model", model))
                .append(unExpectNULLValue("essDomainManager", essDomainManager))
                .append(unExpectNULLValue("logicalService", logicalService)).toString());

        // If LogicalService is null
        if (null == logicalService) {
            LogUtilities.throwError(
                    "RanksUtilities", short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "Logical Configuration service null"));
        }
        // Reads the rank with the existence check, so a rank that is gone is reported before any
        // change.
        NIRank[] niRanks = convertNIRankIDsToNIRanks(new NIRankID[] { niRankID },
                logicalService);
        
        // Ranks in state 2 or 6 skip straight to the delete at the end.
        int state = niRanks[0].getConfigurationState();
                    
        // 6 = configuration errors, 2 = unassigned
        if (state != 6 && 
                state != 2) 
        {
            //  The selected rank is neither in a configuration error state nor unassigned.

                        if (state == 0 && mode == 1) 
                        {
                            // if rank is in normal state,and user wants to reserve, reserve it
                            niRankID = reserveRank(niRankID, model, logicalService);
                        }

                        // Set only after unassign succeeds; the finally block reads it to decide
                        // whether to undo a reservation.
                        boolean withSuccess = false;
                        try 
                        {
                            // delete all of the volumes on the associated rank
                            // Do not attempt to delete volumes on rank if it is the last rank.
                            if (!isLastRankSelected)
                                deleteVolumes(new NIRankID[] { niRankID }, model,essDomainManager ,logicalService);

                            // unassign the rank
                            niRankID = unassignRank(niRankID,model, logicalService);
                            withSuccess = true;
                        } 
                       
                        catch (ConsoleException e)
                        {
                            // These catches rethrow unchanged; the finally block is what runs
                            // cleanup on the way out.
                            throw e;
                        }
                        catch (MultipleConsoleExceptions e)
                        {
                            throw e;
                        }
                        catch (LongRunningTaskException e)
                        {
                            throw e;
                        }
                        finally 
                        {
                            // In mode 1 a failure after the reserve could leave the rank reserved,
                            // so the rank is read again before the exception propagates.
                            if (mode == 1 && withSuccess == false)
                            {
                                  LogUtilities.log("RanksUtilities",short_name,
                                          "Test if the rank is reserved");
                                  // read it again to check if it needs to be released
                                  niRanks = convertNIRankIDsToNIRanks(new NIRankID[] {niRankID}, logicalService);
                                  // Releases only when the fresh read shows state 3, the reserved
                                  // state, so a rank already past that state is left alone.
                                  if (null!=niRanks && null!=niRanks[0] && niRanks[0].getConfigurationState()==3)
                                  {
                                        LogUtilities.log("RanksUtilities",
                                                short_name,
                                                new StringBuffer().append(     
                                                "Rank ").append(String.valueOf(niRankID)).append("was in reserved state").toString());                                       
                                        // The release uses the rank ID as it stands after the
                                        // reserve step.
                                        releaseRank(niRankID,logicalService);                                       
                                  }
                            }                               
                        }
                    
            
        }

        // Runs for every state, including ranks that skipped the preparation steps.
        deleteRank(niRankID,mode,model,logicalService);
        LogUtilities.logExit("RanksUtilities", method_name, null);
    }
   
    /**
     * Deletes the volumes on all listed ranks, and only when isLastRankDeleted is true; otherwise
     * it changes nothing.
     */
    public static void deleteRanks(EssDomainManager domainManager, EssPageModel pageModel,NIESSID essID, Vector ranksForDelete,
                                   Boolean isLastRankDeleted)
        throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException {
        
        LogUtilities.logEntry("RanksUtilities",
                              "deleteRanks(EssDomainManager domainManager, NIESSID essID, Vector ranksForDelete)",null);
        
        // The Vector must hold only NIRankID, or toArray raises ArrayStoreException;
        // isLastRankDeleted must be non-null for the unboxing.
        if (isLastRankDeleted)
            deleteVolumes((NIRankID[])ranksForDelete.toArray(new NIRankID[0]),pageModel, domainManager, domainManager.getNIServices(essID)
                      .getLogicalConfigurationService());
       
        LogUtilities.logExit("RanksUtilities",
                "deleteRanks(EssDomainManager domainManager, NIESSID essID, Vector ranksForDelete)",null);
    
    }
    
    
    /**
     * Deletes every volume on the given ranks through VolumeUtilities, with long running task
     * status and a termination checkpoint around it.
     */
    public static void deleteVolumes(NIRankID[] niRankIDs, EssPageModel model, EssDomainManager essDomainManager, 
                                     NILogicalConfigurationService logicalService)
      throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException 
    {
       final String short_name = format(user_name, "deleteVolumes");
       String method_name = short_name
                       .concat("( NIRankID[] niRankIDs,EssPageModel model,EssDomainManager essDomainManager,NILogicalConfigurationService logicalService )");

       LogUtilities.logEntry("RanksUtilities", method_name, 
               new StringBuffer().append(fp("rankIDs", niRankIDs)).append(fp("model", model))
                                 .append(unExpectNULLValue("essDomainManager", essDomainManager))
                                 .append(unExpectNULLValue("logicalService", logicalService)).toString());

       // If LogicalService is null
       if (null == logicalService) {
           LogUtilities.throwError("RanksUtilities",
                                   short_name,
                                   new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                   "Logical Configuration service null"));
       }

       if (null != model) {
           // The status shows only the first rank ID, so niRankIDs must be non-empty when a model
           // is given.
           model.setLongRunningTaskStatus(new StringBuffer().append(
                               model.getConsoleResource().getString("LAB_RANKS_LRT_STATUS_DELETE_VOLUMES_RANKS")).append(
                               String.valueOf(niRankIDs[0])).toString());
       }
       
       // VolumeUtilities does the actual deletion for all the ranks at once.
       VolumeUtilities.deleteVolumes(essDomainManager, logicalService, niRankIDs);

       if (null != model) {
           model.isTerminated();
       }
       LogUtilities.logExit("RanksUtilities", method_name, null);
    }

    /**
     * Takes a rank out of the reserved state and returns the rank ID from the server's result.
     */
    public static NIRankID releaseRank(NIRankID niRankID, NILogicalConfigurationService logicalService) 
        throws ConsoleException, MultipleConsoleExceptions {

        final String short_name = format(user_name, "releaseRank");
        String method_name = short_name.concat("( NIRank i_niRank,NILogicalConfigurationService logicalService)");
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(fp("niRankID", niRankID)).append(unExpectNULLValue(
                        "logicalService", logicalService)).toString());

        // If LogicalService is null
        if (null == logicalService) {
            LogUtilities.throwError(
                    "RanksUtilities", short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "Logical Configuration service null"));
        }

        NIConfigResult result = null;
        final MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
        try {
            // The release goes to the server at once; no model status or checkpoint is involved.
            result = logicalService.releaseRank(niRankID);

            if (!result.isSuccessful()) {
                int retCode = result.getCode();
                String insert = String.valueOf(result.getResourceID());
                ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode,
                        insert);
                mce.addConsoleException(ce);
                LogUtilities
                .throwError("RanksUtilities", short_name, "", mce);
            }
        } catch (final NIServerException ex) {
            LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                    .createConsoleExceptionfromNIServerException(ex));
        }

        // The returned ID is read from the result after the error checks.
        NIRankID newniRankID = (NIRankID) result.getResourceID();

        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niRankID=").append(newniRankID).toString());
        return newniRankID;
    }

    /**
     * Removes a rank from its extent pool by unassigning it; in mode 1 it first reserves the rank
     * and releases it again if unassign fails.
     */
    public static NIRankID removeRankFromSegmentPool(NIRankID niRankID,
            int mode, EssPageModel model,
            NILogicalConfigurationService logicalService)
    	throws  ConsoleException, MultipleConsoleExceptions, LongRunningTaskException 
    {

        final String short_name = format(user_name, "removeRankFromSegmentPool");
        String method_name = short_name.concat("(NIRankID[] niRankIDs,int mode,EssPageModel model,NILogicalConfigurationService logicalService)");
        LogUtilities.logEntry(
                        "RanksUtilities", method_name, 
                        new StringBuffer()
                        .append(fp("niRankID", niRankID))
                        .append(fp("mode", new Integer(mode)))
                        .append(unExpectNULLValue("model", model))
                        .append(unExpectNULLValue("logicalService", logicalService))
                        .toString());

        // If LogicalService is null
        if (null == logicalService) {
            LogUtilities.throwError("RanksUtilities", short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "Logical Configuration service null"));
        }

        // The rank is read with the existence check to get its current state.
        NIRank[] niRanks = convertNIRankIDsToNIRanks(new NIRankID[] { niRankID }, logicalService);
        // State 3 means already reserved, so no second reserve is requested.
        int state = niRanks[0].getConfigurationState();

        // 3 = reserved
        if (state != 3) 
        {
            // if rank is not in reserved state, and
            // user wants to reserve, reserve it
            if (mode == 1) 
                niRankID = reserveRank(niRankID, model, logicalService);
        }
        
        // if state is already reserved , or we reserved it then unassign it
        if (mode==2 ||
            isConfigurationForRank(niRankID,3,0,0,null,logicalService)
            )
        {
                      boolean withSuccess = false;
                      try {
                          // The unassign returns the rank ID from the server, which replaces the
                          // local one for the rest of the method.
                          niRankID = unassignRank(niRankID, model,logicalService);
                          withSuccess = true;
                      } 
                      catch (ConsoleException e)
                      {
                          throw e;
                      }
                      catch (MultipleConsoleExceptions e)
                      {
                          throw e;
                      }
                      catch (LongRunningTaskException e)
                      {
                          throw e;
                      }
                      finally {
                          // In mode 1, if unassign did not finish, the rank is read again and
                          // released when still in state 3, before the exception propagates.
                          if (mode == 1 && withSuccess == false) {
                          	LogUtilities.log("RanksUtilities", short_name,
                                       "Test if the rank is reserved");
                              // read it again to check if it needs to be released
                              niRanks = convertNIRankIDsToNIRanks(new NIRankID[] { niRankID },
                              logicalService);
                              if (null!=niRanks && null!=niRanks[0] && niRanks[0].getConfigurationState()==3)
                              {
                                          LogUtilities.log("RanksUtilities",
                                                  short_name,
                                                  new StringBuffer().append(    
                                                          "Rank ").append(String.valueOf(niRankID)).
                                                          append("was in reserved state").toString());                                        
                                          releaseRank(niRankID,logicalService);                                        
                              } 
                          }                               
                      }
        }
        
        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niRankID=").append(niRankID).toString());
        return niRankID;
    }

    /**
     * Resolves the service for the ESS and delegates to the overload that takes a service.
     */
    public static NIRankID removeRankFromSegmentPool(NIRankID niRankID,
            int mode, EssPageModel model, EssDomainManager essDomainManager, NIESSID essID)
    	throws  ConsoleException, MultipleConsoleExceptions, LongRunningTaskException 
    {

        final String short_name = format(user_name, "removeRankFromSegmentPool");
        String method_name = short_name
                        .concat("(NIRankID[] niRankIDs,EssPageModel model,EssDomainManager essDomainManager,NIESSID essID)");
        
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer()
        		.append(fp("niRankID",niRankID))
        		.append(fp("mode", new Integer(mode)))
                .append(unExpectNULLValue("model", model))
                .append(unExpectNULLValue("essDomainManager",essDomainManager))
                .append(fp("essID", essID))
                .toString());

        final NILogicalConfigurationService logicalService = getLogicalConfigurationService(essDomainManager, essID);
        
        return removeRankFromSegmentPool(niRankID,mode,model,logicalService);
    }
   
    /**
     * Asks the configuration recovery service to repair one rank and returns the rank ID from its
     * result.
     */
    public static NIRankID repairRank(NIRankID niRankID, EssDomainManager essDomainManager, NIESSID essID) 
                                      throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException {

        final String short_name = format(user_name, "repairRank");
        String method_name = short_name.concat("( NIRank i_niRank,EssDomainManager essDomainManager, NIESSID  essID)");
        LogUtilities.logEntry("RanksUtilities", method_name,                 
                new StringBuffer().append(fp("niRankID", niRankID))
                .append(unExpectNULLValue("essDomainManager", essDomainManager))
                .append(fp("essID", essID)).toString());

        NIConfigResult result = null;
        // The recovery service comes from the same NI services as the logical configuration
        // service but is a separate service.
        final NIConfigurationRecoveryService service = essDomainManager.getNIServices(essID)
        .getConfigurationRecoveryService();

        final MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
        try 
        {        
            // Failure messages carry the resource ID from the repair result.
            result = service.repairRank(niRankID);

            if (!result.isSuccessful()) 
            {
                int retCode = result.getCode();
                String insert = String.valueOf(result.getResourceID());
                ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode,
                        insert);
                mce.addConsoleException(ce);
                LogUtilities.throwError("RanksUtilities", short_name, "", mce);
            }
        } catch (final NIServerException ex) {
            LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                            .createConsoleExceptionfromNIServerException(ex));
        }
        
        // The returned ID is the one the repair result reports.
        niRankID=(NIRankID)result.getResourceID();

        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niRankID=").append(niRankID).toString());
        return niRankID;
    }
  
    /**
     * Puts a rank into the reserved state, posting a status to the model when given, and returns
     * the rank ID from the server's result.
     */
    public static NIRankID reserveRank(NIRankID  niRankID,EssPageModel model, NILogicalConfigurationService logicalService) 
    	throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException 
    {
        final String short_name = format(user_name, "reserveRank");
        String method_name = short_name
                        .concat("( NIRankID niRankID,EssPageModel model,NILogicalConfigurationService logicalService)");
 
        LogUtilities.logEntry( "RanksUtilities", method_name,
                new StringBuffer().append(fp("niRankID", niRankID)).append(unExpectNULLValue("model", model))
                .append(unExpectNULLValue("logicalService", logicalService)).toString());
                 
         
        // If LogicalService is null
        if (null==logicalService)
        {
                LogUtilities.throwError("RanksUtilities",
                                          short_name,
                                          new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                                              "Logical Configuration service null"));            
        }
        
        NIConfigResult result=null;	

        if (null!=model)
        {                       
            model.setLongRunningTaskStatus(new StringBuffer().append(
            		model.getConsoleResource().getString("LAB_RANKS_LRT_STATUS_RESERVE_RANKS")).append(
            				String.valueOf(niRankID)).toString());//$NON-NLS-1$
        }
        final MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
        try
        {                   
        	// Reserving is a single server call for one rank.
        	result=logicalService.reserveRank(niRankID);

            if (!result.isSuccessful()) 
            {
                int retCode = result.getCode();
                String insert = String.valueOf(result.getResourceID());
                ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode,
                        insert);
                mce.addConsoleException(ce);
                LogUtilities.throwError("RanksUtilities", short_name, "", mce);
            }
        } catch (final NIServerException ex) {
            LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                    .createConsoleExceptionfromNIServerException(ex));
        }       
        
        if (null!=model)
        	model.isTerminated();

        // Callers use this returned ID for the next step, as deleteRank does before deleting
        // volumes.
        niRankID=(NIRankID)result.getResourceID();
        
        LogUtilities.logExit( "RanksUtilities", method_name,
                              new StringBuffer().append("niRankID=").append(niRankID).toString());      
        return niRankID;
    }
    
    /**
     * Builds a console exception from a new unknown advisor exception and hands it to throwError,
     * exercising the advisor error conversion.
     */
    public static void testCAConsoleException() throws ConsoleException {

        ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException(new NIUnknownCAException());

        LogUtilities.throwError(
                "RanksUtilities",
                "testCAConsoleException", "", ce);
        
    }
    
    /**
     * Builds a console exception from a new unsupported server exception and hands it to
     * throwError, exercising the server error conversion.
     */
    public static void testConsoleException() throws ConsoleException {

        ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(new NIUnsupportedException());

        LogUtilities.throwError(
                "RanksUtilities",
                "testConsoleException", "", ce);
        
    }
        
    /**
     * Wraps one console exception built from return code 1 in a MultipleConsoleExceptions and
     * hands it to throwError.
     */
    public static void testMultipleConsoleException() throws MultipleConsoleExceptions {

        final MultipleConsoleExceptions mce = new MultipleConsoleExceptions();

        ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(1, ""); //$NON-NLS-1$
        mce.addConsoleException(ce);

        LogUtilities.throwError(
                "RanksUtilities",
                "testMultipleConsoleException", "", mce);
        
    }
   
    /**
     * Unassigns each listed rank in turn; in mode 1 each rank is reserved first and, after the
     * unassign attempt, released again if it is still reserved.
     */
    public static void unassignAndReserveRanks(NIRankID[] niRankIDs, int mode, EssPageModel model,
            NILogicalConfigurationService logicalService) 
    	throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException 
    {
        final String short_name = format(user_name, "unassignAndReserveRanks");
        String method_name = short_name.concat("(NIRankID[] niRankIDs,int mode,EssPageModel model,NILogicalConfigurationService logicalService)");
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(fp("niRankIDs", niRankIDs)).append(fp("mode", new Integer(mode))).append(
                unExpectNULLValue("model", model)).append(unExpectNULLValue("logicalService",
                logicalService)).toString());

        // If LogicalService is null
        if (null == logicalService) {
            LogUtilities.throwError(
                    "RanksUtilities", short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "Logical Configuration service null"));
        }

        // A null array means no work; an empty array runs no iterations.
        if (null != niRankIDs) {
            NIRankID niRankID = null;
            NIRank[] niRanks = null;
            boolean withSuccess = false;

            // Ranks are handled one at a time, so an exception stops the loop and later ranks stay
            // unchanged.
            for (int i = 0; i < niRankIDs.length; i++) {               
                niRankID = niRankIDs[i];

                    // The reserve result is not stored; the loop keeps the original ID for the
                    // unassign.
                    if (mode == 1) {
                              // user wants to reserve, reserve it
                              reserveRank(niRankID,model,logicalService);  
                                                
                    }

                    try 
                    {
                          // The returned ID is not kept, so the finally block checks the original
                          // ID.
                          unassignRank(niRankID, model,logicalService);
                    } 
                    catch (ConsoleException e)
                    {
                          throw e;
                    }
                    catch (MultipleConsoleExceptions e)
                    {
                          throw e;
                    }
                    catch (LongRunningTaskException e)
                    {
                          throw e;
                    }
                    finally 
                    {
                          // In mode 1 the rank is read again after the unassign attempt and
                          // released if its state is 3.
                          if (mode == 1 && withSuccess == false) {
                              LogUtilities.log("RanksUtilities", short_name, "Test if the rank is reserved");
                              // read it again to check if it needs to be released
                              niRanks = convertNIRankIDsToNIRanks(new NIRankID[] { niRankID },
                              logicalService);
                              if (null!=niRanks && null!=niRanks[0] && niRanks[0].getConfigurationState()==3)
                              {
                                  LogUtilities.log("RanksUtilities",
                                          short_name,
                                          new StringBuffer().append("Rank ").append(String.valueOf(niRankID)).append(     
                                                  "was in reserved state").toString());
                                  
                                  releaseRank(niRankID,logicalService);    
                                  
                              }
                          }                               
                    }
                }                    
        }

        LogUtilities.logExit("RanksUtilities", method_name, null);
    }
    
    /**
     * Unassigns one rank, posting a status to the model when given, and returns the rank ID from
     * the first result.
     */
    public static NIRankID unassignRank(NIRankID niRankID, EssPageModel model, 
           NILogicalConfigurationService logicalService) 
        throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException {
        final String short_name = format(user_name, "unassignRank");
        String method_name = short_name.concat("(NIRankID  niRankID,boolean verifyconfig,NILogicalConfigurationService logicalService)");
        LogUtilities.logEntry("RanksUtilities", method_name, 
                new StringBuffer().append(fp("niRankID", niRankID))
                .append(unExpectNULLValue("model", model))
                .append(unExpectNULLValue("logicalService", logicalService)).toString());

        // If LogicalService is null
        if (null == logicalService) {
            LogUtilities.throwError("RanksUtilities", short_name, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "Logical Configuration service null"));
        }

        if (null != model) {
            model.setLongRunningTaskStatus(new StringBuffer().append(
                    model.getConsoleResource().getString("LAB_RANKS_LRT_STATUS_UNASSIGN_RANKS")).append(
                    String.valueOf(niRankID)).toString());//$NON-NLS-1$
        }

        final MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
        NIConfigResult[] results = null;

        try {
                // The server is called only for a non-null rank ID.
                if(niRankID!=null){
                        results = logicalService.unassignRanks(new NIRankID[] { niRankID });
                        if (!results[0].isSuccessful()) 
                        {
                        int retCode = results[0].getCode();
                        String insert = String.valueOf(results[0].getResourceID());
                        ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                                        retCode, insert);
                        mce.addConsoleException(ce);
                        LogUtilities
                                .throwError("RanksUtilities", short_name, "", mce);
                        }
                }
        } catch (final NIServerException ex) {
            LogUtilities.throwError("RanksUtilities", short_name, EssUtilities
                    .createConsoleExceptionfromNIServerException(ex));
        }

        if (null != model) {
            model.isTerminated();
        }

        // The returned ID comes from the first result of the unassign call.
        NIRankID newRankID=(NIRankID)results[0].getResourceID();
        LogUtilities.logExit("RanksUtilities", method_name, 
                new StringBuffer().append("niRankID=").append(newRankID).toString());
        return newRankID;
    }
        
    /**
     * Formats one log parameter as "{name = [value]}" plus CR LF; for name essID and value E1 this
     * gives "{essID = [E1]}" and a line break.
     */
    static String fp(String name, Object param) {

        return new StringBuffer().append("{").append(name).append(" = [").append(param).append("]}").append('\r').append('\n')
        .toString();
    }

    /**
     * Returns a warning text only for a null value and null otherwise, so logExit prints nothing
     * extra when the value is present.
     */
    static String unExpectNULLReturn(String name, Object param) {
        String value = null;
        if (null == param) {
            value = new StringBuffer().append("<<").append(name).append(": UNEXPECTED NULL VALUE>>").toString(); //$NON-NLS-1$
        }
        return value;
    }    
    
    /**
     * Returns a "<<NULL>>" entry in the fp layout for a null value and an empty string otherwise,
     * so non-null objects are left out of log lines.
     */
    static String unExpectNULLValue(String name, Object param) {
        String value = ""; //$NON-NLS-1$
        if (null == param) {
            value = new StringBuffer().append("{").append(name).append(" = [<<NULL>>]}").append('\r').append('\n')
            .toString();
        }
        return value;
    }
    
    
    /**
     * This method will return a list of all LCUs found in the configuration state.
     * 
     */
    private static List getAllLCUs(EssDomainManager domainManger, NIESSID essID) throws ConsoleException {
            // The query asks for CKD logical subsystems only, and a failed query is reported
            // through throwError.
            LogUtilities.logEntry(
                            "RanksUtilities", "getAllLCUs()", String.valueOf(essID));             

            // Starts as an empty Vector so a null query result yields an empty list rather than
            // null.
            List allLcus = new Vector();

            try {
                    // The logical configuration service is reached through the domain manager's NI
                    // services for the ESS.
                    NIConfigQueryResult queryResult = domainManger.getNIServices(essID)
                                    .getLogicalConfigurationService().getLogicalSubsystems(essID,NIDeviceTypeCKD.Option);

                    // A null query result is not treated as an error; the empty list is returned.
                    if(null != queryResult ) {
                            if(queryResult.isSuccessful()) {
                                    allLcus = queryResult.getResourceList();

                            } else {
                                  LogUtilities.throwError("RanksUtilities",
                                          "getAllLCUs",
                                          EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                                                          queryResult.getCode(), "Query LCUs")); //$NON-NLS-1$
                            }
                    }

            } catch (NIServerException serverException) {
            	LogUtilities.throwError("RanksUtilities ",
		    			"getAllLcus",
		    			EssUtilities.createConsoleExceptionfromNIServerException(serverException)); //$NON-NLS-1$
            }

            LogUtilities.logExit("RanksUtilities",
                    "getAllLCUs()", String.valueOf(allLcus));
            return allLcus;
    }


    /**
     * 
     * Gets a list of all the SCSI Host Ports for delete.
     * 
     */
    private static List getAllSCSIHostPorts(NIESSID essID, NIHostConfigurationService hService) throws ConsoleException {
	// Lists every SCSI host port of the ESS through the host configuration service and reports a
	// null or failed query as an error.
	LogUtilities.logEntry("RanksUtilities",
                "getAllSCSIHostPorts()", String.valueOf(essID));

    	// This initial value is replaced by the result's list on success.
    	List allSCSIHostPorts = new Vector();
        NIConfigQueryResult resQuery = null;

        try {
            resQuery = hService.getSCSIHostPorts(essID);
        } catch (NIServerException se) {
        	ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(se);
        	LogUtilities.throwError("RanksUtilities", "getAllSCSIHostPorts()", ce); //$NON-NLS-1$
        }

        // A null query result is reported as a FATAL_ERROR console exception.
        if (null == resQuery) {
        	LogUtilities.throwError("RanksUtilities", "getAllSCSIHostPorts()",
                    new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "null scsiHostPorts collection")); //$NON-NLS-1$
        }

        // Failure messages carry the ESS ID text.
        if (!resQuery.isSuccessful())
        {
        	LogUtilities.throwError("RanksUtilities", "getAllSCSIHostPorts()",
                    EssUtilities.createConsoleExceptionFromESSNIReturnCode(resQuery.getCode(),
                            new StringBuffer().append("").append(essID).toString())); //$NON-NLS-1$
        }

        allSCSIHostPorts=resQuery.getResourceList();

        LogUtilities.logExit("RanksUtilities",
                "getSCSIHostPorts()", String.valueOf(allSCSIHostPorts));

        return allSCSIHostPorts;
    }
    
        
    /**
     * Returns the collection of all volume groups.
     * 
     * @return The collection of all volume groups in the configuration state.
     */
    private static List getAllVolumeGroups(EssDomainManager domainManager, NIESSID essID) throws ConsoleException {
	    // Lists every volume group of the ESS through the logical configuration service and
	    // reports a null or failed query as an error.
	    LogUtilities.logEntry("RanksUtilities",
                "getAllVolumeGroups(EssDomainManager domainManager, NIESSID essID))", String.valueOf(essID));

	    List allVolumeGroups = new Vector();
        NIConfigQueryResult resQuery = null;

        try {
            resQuery = domainManager.getNIServices(essID).getLogicalConfigurationService().getVolumeGroups(essID);
        } catch (NIServerException se) {
        	ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(se);
        	LogUtilities.throwError("RanksUtilities", "getAllVolumeGroups(EssDomainManager domainManager, NIESSID essID)", ce); //$NON-NLS-1$
        }

        if (null == resQuery) {
        	LogUtilities.throwError("RanksUtilities", "getAllVolumeGroups(EssDomainManager domainManager, NIESSID essID)",
                    new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "null volGrps collection")); //$NON-NLS-1$
        }

        if (!resQuery.isSuccessful())
        {
        	LogUtilities.throwError("RanksUtilities", "getAllVolumeGroups(EssDomainManager domainManager, NIESSID essID)",
                    EssUtilities.createConsoleExceptionFromESSNIReturnCode(resQuery.getCode(),
                            new StringBuffer().append("").append(essID).toString())); //$NON-NLS-1$
        }

        // The list includes default volume groups; the delete step filters them out.
        allVolumeGroups=resQuery.getResourceList();

        LogUtilities.logExit("RanksUtilities",
                "getAllLCUs()", String.valueOf(allVolumeGroups));
        return allVolumeGroups;
    }
    
	  /**
	   * Reads the rank's state and, if it is not the wanted one, rereads it until it matches,
	   * returning false if state 6 appears or the trial limit is passed.
	   */
	  private static boolean isConfigurationForRank(NIRankID niRankID,int configuration,int timeToWait,int numberOfTrials,EssPageModel model, NILogicalConfigurationService logicalService)
	  	throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException
	  {
	  	  final String short_name = format(user_name, "isConfigurationForRank");
	        String method_name = short_name.concat("(NIRankID  niRankID,int configuration,int timeToWait,int numberOfTrials,EssPageModel model, NILogicalConfigurationService logicalService)");
	        LogUtilities.logEntry("RanksUtilities", method_name, 
	                new StringBuffer().append(fp("niRankID", niRankID)).append(fp("configuration",
	                        new Integer(configuration))).append(fp("timeToWait", new Integer(timeToWait))).append(
	                        fp("numberOfTrials", new Integer(numberOfTrials))).append(fp("model", model)).append(
	                        unExpectNULLValue("logicalService", logicalService)).toString());
	        
	        // If LogicalService is null
	        if (null == logicalService) {
	            LogUtilities.throwError("RanksUtilities",short_name,
	                                    new ConsoleException(ConsoleConstants.FATAL_ERROR,
	                                                        "Logical Configuration service null"));    	            
	        } 
	        
	        // Stays true when the first read already matches, so no polling happens.
	        boolean success = true;
	        NIRank[] niRanks = null;
	        // Read rank to get current status
	
	        niRanks = convertNIRankIDsToNIRanks(new NIRankID[] { niRankID }, logicalService);
	        
	        // Loops only when the first read misses the wanted state.
	        if (niRanks[0].getConfigurationState() != configuration)
	        {
	        	int i=0;

	        	// The loop ends only through a break: a state match, state 6, or the trial limit.
	        	for (;;)
	        	{
	    	    	  // 6 = configuration errors
	    	    	  if (niRanks[0].getConfigurationState() == 6)
	    	    	  {
	    	    	  	  // State 6 ends the wait with failure, since a rank in configuration
	    	    	  	  // errors is not waited on further.
	    	    	  	  success = false;
	    	    	  	  break;
	    	    	  }
	    	    	  
	    	    	  // A limit of 0 means no limit; with a limit of 2 the checks pass at counts
	    	    	  // 0, 1 and 2, giving three rereads before the fourth check fails.
	    	    	  if (numberOfTrials>0 && i++>numberOfTrials)
	    	    	  {
	    	    		success = false;
	    	    		break;
	    	    	  }
	    	    	  
	    	    	  // exit current method if user cancels LRT
	    	    	  if (null!=model)
	    	                model.isTerminated();
	    	    	  
	            	  // Have not reached desired state, loop
	                  // after waiting timeToWait milliseconds

	                  try
                      {
                        // Sleeps timeToWait milliseconds between reads; 0 rereads with no pause.
                        if (timeToWait>0)
	                	  Thread.sleep(timeToWait);
                      }
                      catch (InterruptedException e)
                      {
                        // An interrupt marks the result as failed, but the loop still goes on to
                        // the next read.
                        success = false;
                      }

	                  // Each reread goes through the existence check, so a rank that disappears
	                  // ends the wait with an exception.
	                  niRanks = convertNIRankIDsToNIRanks(new NIRankID[] { niRankID }, logicalService);

	                 // A match ends the loop; success keeps whatever value it had, true unless an
	                 // interrupt happened.
	                 if (niRanks[0].getConfigurationState() == configuration)
	                	 break;
	        	}
	        } 
	        
	        LogUtilities.logExit("RanksUtilities", method_name, 
	                new StringBuffer().append("success=").append(success).toString());
	        return success;
	  }
    
    /**
     * This method will delete all of the LCUs in the configuration state.
     * 
     */
    private static void deleteAllLCUs(EssDomainManager domainManager, NIESSID essID, List allLCUs, EssPageModel pageModel) 
    	throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException {

        // Deletes the given LCUs in one batch call, gathers every per-LCU failure, and reports
        // them together after the batch.
        LogUtilities.logEntry(
                        "RanksUtilities", "deleteAllLCUs( List allLCUs )", String.valueOf(allLCUs));

        NIConfigResult[] result;

        final MultipleConsoleExceptions mce = new MultipleConsoleExceptions();

        try {
                // Each list element must be an NILSS; only their IDs are sent to the server.
                Vector allLCUIds = new Vector();

                Iterator lssIterator = allLCUs.iterator();
                while(lssIterator.hasNext()) {
                        allLCUIds.add(((NILSS)lssIterator.next()).getID());
                }

                // A single deleteLogicalSubsystems call handles every LCU, and one result comes
                // back for each.
                result = domainManager
                                .getNIServices(essID)
                                .getLogicalConfigurationService()
                                .deleteLogicalSubsystems((NILSSID[]) allLCUIds
                                                .toArray(new NILSSID[0]));

               // Failures are collected rather than reported at once, so every failed LCU appears
               // in the final error.
               for (int resultIndex = 0; resultIndex < result.length; ++resultIndex) {
                      if (!result[resultIndex].isSuccessful()) {
                          int retCode = result[resultIndex].getCode();
                          String insert = String.valueOf((NILSSID) result[resultIndex].getResourceID());
                          ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
                          mce.addConsoleException(ce);
                      }
               }

        } catch (NIServerException serverException) {
	        // A server exception ends the whole phase, including any per-LCU failures gathered so
	        // far.
	        LogUtilities.throwError(
	                "RanksUtilities",
	                "deleteAllLCUs( List allLCUs )", EssUtilities
	                .createConsoleExceptionfromNIServerException(serverException));
        }

        // Reports all per-LCU failures together, after the batch call has finished.
        if (mce.getSize() > 0) {
            LogUtilities.throwError("RanksUtilities",
                    "deleteAllLCUs( List allLCUs )",
                    "", mce); 
        }

    // The termination checkpoint runs only when there were no failures to report.
    pageModel.isTerminated();
        LogUtilities.logExit("RanksUtilities",
                        "deleteAllLCUs( List allLCUs )", ""); 
    }

    /**
     * 
     * Deletes all of the given SCSI Host Ports.
     * 
     */
    private static void deleteAllSCSIHostPorts(NIESSID essID, List hostPortList, EssPageModel pageModel, 
    		                                   NIHostConfigurationService hService) 
    	throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException {

        // Deletes each host port with its own call, collecting failures and reporting them all
        // together at the end.
        LogUtilities.logEntry("RanksUtilities",
                "deleteAllSCSIHostPorts()", String.valueOf(hostPortList));
       
        Iterator itHostPortList = hostPortList.iterator();
        MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
          
        // Every element must be an NISCSIHostPort whose ID is an NISCSIHostPortID.
        while (itHostPortList.hasNext()) {
        	NISCSIHostPort hostPort = (NISCSIHostPort) itHostPortList.next();
        	NISCSIHostPortID hostPortId = (NISCSIHostPortID) hostPort.getID();
        	try {
        	    // A failure on one port is recorded and the loop goes on to the next port.
        	    NIConfigResult result = hService.deleteHostPort(hostPortId);
	            if (!result.isSuccessful()) {
	                String insert = String.valueOf(hostPortId);
	                ConsoleException consoleException = EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(),
	                        insert);
	                mce.addConsoleException(consoleException);
	            }
        	} catch (NIServerException serverException) {
  	        // A server exception ends the loop, so ports after it are not attempted.
  	        LogUtilities.throwError(
  	                "RanksUtilities",
  	                "deleteAllSCSIHostPorts()", EssUtilities
  	                .createConsoleExceptionfromNIServerException(serverException)); //$NON-NLS-1$
            }
        }
       
        // All per-port failures come out as one MultipleConsoleExceptions.
        if (mce.getSize() > 0) 
        {
            LogUtilities.throwError("RanksUtilities",
                    "deleteAllSCSIHostPorts()", "", mce); //$NON-NLS-1$
        }

        pageModel.isTerminated();
        LogUtilities.logExit("RanksUtilities",
                             "deleteAllSCSIHostPorts()", "");
    }
    
    /**
     * 
     * Deletes all of the volume groups in the list except the default ones.
     * 
     */
    private static void deleteAllVolumeGroups(EssDomainManager domainManager, NIESSID essID, List volumeGroupList, 
    		                                  EssPageModel pageModel) 
    	throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException {

        LogUtilities.logEntry("RanksUtilities", 
                        "deleteAllVolumeGroups( EssDomainManager domainManager,NIESSID essID,List volumeGroupList )", 
                        String.valueOf(volumeGroupList)); //$NON-NLS-1$
       
        Iterator itVolumeGroupList = volumeGroupList.iterator();
        MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
          
        while (itVolumeGroupList.hasNext()) {
        	
        	// Every element must be an NIVolumeGroup.
        	NIVolumeGroup volGroup = (NIVolumeGroup) itVolumeGroupList.next();
        		
        	// if volume group is not a default volume group delete it
        	if (!VolumeGroupsUtilities.isVolumeGroupDefault(volGroup)) {
            	NIVolumeGroupID volGrpId = (NIVolumeGroupID) volGroup.getID();
            	try {
            	    // One delete call per non-default group; a failure is recorded and the loop
            	    // goes on.
            	    NIConfigResult result = domainManager.getNIServices(essID)
                    .getLogicalConfigurationService()
                                                 .deleteVolumeGroup(volGrpId);
            	    if (!result.isSuccessful()) {
            	        String insert = String.valueOf(volGrpId);
            	        ConsoleException consoleException = EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(),
                                                                                                                   insert);
          	        mce.addConsoleException(consoleException);
            	    }
            	} catch (NIServerException serverException) {
            	    // A server exception ends the loop, leaving later groups in place.
            	    LogUtilities.throwError(
            	                        "RanksUtilities",
            	                        "deleteAllVolumeGroups( EssDomainManager domainManager,NIESSID essID,List volumeGroupList )", 
            	                        EssUtilities.createConsoleExceptionfromNIServerException(serverException)); //$NON-NLS-1$
              }
        	}
        }
       
        // All per-group failures are reported together, after every group has been tried.
        if (mce.getSize() > 0) {
            LogUtilities.throwError("RanksUtilities", 
            		                "deleteAllVolumeGroups( EssDomainManager domainManager,NIESSID essID,List volumeGroupList )", 
            		                "", mce); //$NON-NLS-1$
        }

        pageModel.isTerminated();
        LogUtilities.logExit("RanksUtilities",
                    "deleteAllVolumeGroups( EssDomainManager domainManager,NIESSID essID,List volumeGroupList )", "");
    }
    
        
    /**
     * Builds the log prefix as the user in brackets followed by the method name, treating a null
     * user or method as empty; user x and method getAllRanks give "[x]getAllRanks".
     */
    private static String format(String user, String method) {

        if (null == user) {
            user = ""; //$NON-NLS-1$
        }
        if (null == method) {
            method = ""; //$NON-NLS-1$
        }
        return new StringBuffer().append("[").append(user).append("]").append(method).toString(); //$NON-NLS-1$
    }
}
