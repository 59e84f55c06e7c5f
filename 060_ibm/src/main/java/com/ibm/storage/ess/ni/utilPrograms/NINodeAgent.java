/*
 * Builds the message router metadata file for this node from RMC resource queries: server name,
 * two IP addresses, domain group and storage plex. createMessageRouterMetaDataFile picks the LPAR
 * or HMC path by agent type; each path opens a session with startSession, runs executeQuery once
 * per resource class, and passes the responses to process methods that fill the instance fields
 * through the setters before the session is ended. The gathered fields are then handed to
 * NIMessageRouterMetaDataFile.writeData. Separately, startIPCheckThread starts a background thread
 * that keeps re-querying network interfaces and replaces the two IP fields under the instance
 * lock, which getLocalIPs reads under the same lock.
 */
package com.ibm.storage.ess.ni.utilPrograms;

import com.ibm.rsct.rmc.McSession;
import com.ibm.rsct.rmcjni.McApi;
import com.ibm.rsct.rmcjni.McQueryRsp;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CuException;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaDataFile;
import com.ibm.storage.ess.ni.util.NIMtmsParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NINodeAgent
{
    private final static Logger logger = NILoggerFactory.getLogger(NINodeAgent.class);

    /**
     * Returned by createMessageRouterMetaDataFile when opening, writing or closing the file
     * throws, and used by main as the exit code for every nonzero result.
     */
    private static final int INVALID_ARGUE_VALUE_FROM_RAS = 10; // Equals sys exit number

    /**
     * When false, executeQuery, the two interface processors and string2InetAddress skip their
     * debug and warning messages; startIPCheckThread clears it so the endlessly repeating
     * background queries stay quiet.
     */
    private boolean needLogging;

    /**
     * Comes only from the NodeDataFileProperty system property and stays null when that property
     * is unset.
     */
    private String fileNamePath;

    private String serverName;

    /**
     * ip1 and ip2 are replaced together inside a synchronized block by the interface processors
     * and read together by getLocalIPs under the same lock.
     */
    private InetAddress ip1;

    private InetAddress ip2;

    private String domainGroup;

    /**
     * Storage plex text as extracted from the query results; passed to writeData just before
     * FIELD_MODE_STORAGE_PLEX.
     */
    private String rawStoragePlex;

    private static final String FIELD_MODE_STORAGE_PLEX = "*";

    /**
     * Set by processHmcQuery to the number of responses from the HMC resource query; stays 0 if
     * that query fails, and saveNumOfHMCs only treats a count of exactly 2 as dual HMCs.
     */
    private int numOfHMCs;

    public NINodeAgent()
    {
        super();
        this.needLogging = true;
        this.fileNamePath = null;
        this.serverName = null;
        this.ip1 = null;
        this.ip2 = null;
        this.domainGroup = null;
        this.rawStoragePlex = null;
        this.numOfHMCs = 0;

        // Allow file name override only by properties.
        this.fileNamePath = System.getProperty("NodeDataFileProperty");
        // A missing property is only logged; the constructor still completes and the null path is
        // later handed to NIMessageRouterMetaDataFile unchanged.
        if (this.fileNamePath == null)
        {
            logger.error("Node data file not specified.");
        }
        else
        {
            logger.debug_general("Metadata file = " + this.fileNamePath);
        }
    }

    /**
     * this main() function is used to call createMessageRouterMetaDataFile() function directly.
     */
    public static void main(String[] parms)
    {
        NINodeAgent agent = new NINodeAgent();
        // Runs the whole collection and write once on a fresh instance; no background thread is
        // started from main.
        int result = agent.createMessageRouterMetaDataFile();
        // Only 0 exits cleanly; the -4 code has already been turned into 0 by
        // createMessageRouterMetaDataFile before it gets here.
        if (result == 0)
        {
            logger.debug_general("System exit and the exit code is " + result);
            System.exit(result);
        }
        else
        {
            logger.error(" System exit and the exit code is "
                    + NINodeAgent.INVALID_ARGUE_VALUE_FROM_RAS);

            // any error exits with INVALID_ARGUE_VALUE_FROM_RAS=10 rather than the result itself
            System.exit(NINodeAgent.INVALID_ARGUE_VALUE_FROM_RAS);
        }
    }

    /**
     * This function do not accept any parameters.
     * 
     * @return int, it is the error code; 0 on success.
     * 
     */
    public int createMessageRouterMetaDataFile()
    {
        // Agent type 2 collects LPAR data and type 3 collects HMC data; any other type runs no
        // query, so writeData receives only null fields. saveNumOfHMCs must follow getHmcNodeData
        // because numOfHMCs is only set during that call.
        if( NIAgentProperties.getAgentType() == 2 )
        {
            getLparNodeData();
        }
        else if( NIAgentProperties.getAgentType() == 3 )
        {
            getHmcNodeData();

            saveNumOfHMCs();
        }

        // no error at the begining
        int result = 0;

        try
        {
            NIMessageRouterMetaDataFile metaDataFile = new NIMessageRouterMetaDataFile(true,
                    this.fileNamePath);
            try
            {
                // Any of these values may still be null when a query failed; the finally block
                // closes the file even when writeData throws.
                result = metaDataFile.writeData(getServerName(), getIPAddress1(), getIPAddress2(),
                        getDomainGroup(), getRawStoragePlex(), FIELD_MODE_STORAGE_PLEX);
            }
            finally
            {
                metaDataFile.close();
            }

            // Negative codes come from writeData and are returned as they are, except -4, which
            // the log calls FAIL_STORAGE_NAME and which is mapped to 0 so it does not fail the
            // run.
            if( result < 0 )
            {
                logger
                        .error("Fail to get correct values from RAS,  Error Code = ["
                                + result
                                + "], system will exit");
                if( result == -4 )
                {
                    logger
                            .debug_general("Ignoring error FAIL_STORAGE_NAME.");
                    result = 0;
                }
            }
        }
        catch( Exception e )
        {
            // Exceptions are not rethrown; they collapse into the fixed code 10.
            logger.error("Unable to create message router meta data file.");
            logger.throwable(e);
            result = INVALID_ARGUE_VALUE_FROM_RAS;
        }

        return result;
    }

    /**
     * Inner class, so the thread runs the outer agent's query and processing methods and updates
     * its IP fields directly; it polls one resource class forever and never returns on its own.
     */
    private class TimedQuery extends Thread
    {

        /**
         * Handle of the session opened for the current reconnect cycle; 0 when startSession
         * failed.
         */
        private long handle;

        private McQueryRsp[] pSelectResponse = null;

        private String resourceName;

        public TimedQuery(String resourceName)
        {
            this.resourceName = resourceName;
        }

        /**
         * The outer loop opens a session, polls on it until anything throws, ends it, waits a
         * minute and reconnects; the inner loop queries, processes the result by agent type, then
         * paces itself.
         */
        public void run()
        {
            long startTime = 0;
            do
            {
                handle = startSession();
                try
                {
                    do
                    {
                        startTime = System.currentTimeMillis();
                        pSelectResponse = executeQuery(handle, this.resourceName);
                        try
                        {
                            // A null result drops out of the inner loop through the thrown
                            // exception, so the session is ended and a new one is opened after the
                            // one-minute wait.
                            if( pSelectResponse != null )
                            {
                                if( NIAgentProperties.getAgentType() == 2 )
                                {
                                    processNiQuery(pSelectResponse);
                                }
                                else if( NIAgentProperties.getAgentType() == 3 )
                                {
                                    processHmcNiQuery(pSelectResponse);
                                }
                            }
                            else
                            {
                                logger.error("Unable to retrieve local information");
                                // if we cannot retrieve information, lets throw an exe and
                                // reestablish the handle.
                                throw new Exception("Refresh handle");
                            }
                        }
                        catch( UnknownHostException e )
                        {
                            // Only an UnknownHostException from processing is absorbed here, so
                            // polling carries on with the same handle; any other exception ends
                            // the inner loop.
                            logger
                                    .error("Error while processing response");
                            logger.throwable(e);
                        }

                        // Each poll lasts at least about 33 seconds measured from the query start.
                        // Example: if query and processing took 5000 ms, delta is 5000 and the
                        // sleep is 32000 - 5000 + 1000 = 28000 ms, for 33000 ms in all; at 32000
                        // ms or more there is no sleep and the next query starts at once.
                        long delta = (System.currentTimeMillis() - startTime);
                        if( delta < 32000 )
                        {
                            try
                            {
                                Thread.sleep((32000 - delta) + 1000);
                            }
                            catch( InterruptedException e )
                            {
                                // no op
                            }
                        }
                    }
                    while( true );
                }
                catch (Exception e)
                {
                    // Reached by the refresh exception for a null result or by any other exception
                    // from querying or processing.
                    logger.error("Error processing queries for HMC.");
                    logger.throwable(e);
                }
                finally
                {
                    logger
                            .debug_general("Closing RMC handle : " + handle);
                    // A zero handle means no session was opened, so there is nothing to end.
                    if( handle != 0 )
                    {
                        endSession(handle);
                    }
                }
                try
                {
                    // One-minute wait before reconnecting, so a failing connection is retried at
                    // most about once a minute.
                    Thread.sleep(1000 * 60);
                }
                catch (InterruptedException e1)
                {
                    logger.throwable(e1);
                }
            }
            while (true);
        }
    }

    public void startIPCheckThread()
    {
        // Clears logging for the whole object, which also silences the query and address messages
        // of any later createMessageRouterMetaDataFile call on this instance.
        this.needLogging = false;
        logger.debug_general("Starting IP monitor thread");
        // The thread shares this instance's fields with the caller and keeps polling for as long
        // as it runs.
        TimedQuery niQuery = new TimedQuery("IBM.NetworkInterface");
        niQuery.start();
    }

    public InetAddress[] getLocalIPs(int timeout)
    {
        // A new two-element array is built per call; reading both fields in one synchronized block
        // gives a pair from the same update by the polling thread. Either entry is null until a
        // first successful interface query.
        InetAddress[] addrs = new InetAddress[2];
        synchronized( this )
        {
            addrs[0] = getIPAddress1();
            addrs[1] = getIPAddress2();
        }
        return addrs;
    }

    private void getLparNodeData()
    {
        // Four queries run on one session, in this order; the server and interface results are
        // required, the management server result is optional.
        McQueryRsp[] pSelectNiResponse = null;
        McQueryRsp[] pSelectServerResponse = null;
        McQueryRsp[] pSelectMsResponseCRM = null;
        McQueryRsp[] pSelectMsResponseNMD = null;
        long sessionHndl = startSession();
        // A zero handle means startSession could not connect: nothing is queried and every field
        // stays null.
        if( sessionHndl == 0 )
        {
            return;
        }
        try
        {
            // Execute queries
            pSelectServerResponse = executeQuery(sessionHndl, "IBM.EssServer");
            pSelectMsResponseCRM = executeQuery(sessionHndl, "IBM.ManagementServer");
            pSelectMsResponseNMD = executeQuery(sessionHndl, "IBM.MCP");
            pSelectNiResponse = executeQuery(sessionHndl, "IBM.NetworkInterface");

            // If either required response is null, no field is set and the session is simply
            // ended.
            if( pSelectServerResponse != null && pSelectNiResponse != null )
            {
                processServerQuery(pSelectServerResponse);
                // The ManagementServer response is preferred; MCP is only used when the
                // ManagementServer query returned null.
                if( pSelectMsResponseCRM != null )
                {
                    logger.debug_general("Query IBM.ManagementServer successfully.");
                    processMsQuery(pSelectMsResponseCRM);
                }
                else if( pSelectMsResponseNMD != null )
                {
                    logger.debug_general("Query IBM.MCP successfully.");
                    processMsQuery(pSelectMsResponseNMD);
                }
                // Runs last, so on this path the IP fields are always set once the two required
                // queries succeeded.
                processNiQuery(pSelectNiResponse);
            }
        }
        catch (Exception e)
        {
            logger
                    .error("General Exception in creation of meta data file attributes.");
            logger.throwable(e);
        }
        finally
        {
            // Ends the session on success, on a failed query and on any exception thrown while
            // processing.
            endSession(sessionHndl);
        }
    }

    private void getHmcNodeData()
    {
        // Only two queries are needed here; processHmcQuery sets numOfHMCs, server name, storage
        // plex and domain group, and processHmcNiQuery sets the IP addresses.
        McQueryRsp[] pSelectHmcServerResponse = null;
        McQueryRsp[] pSelectHmcNiResponse = null;
        long sessionHndl = startSession();
        // A zero handle means startSession could not connect: nothing is queried and every field
        // stays null.
        if( sessionHndl == 0 )
        {
            return;
        }
        try
        {
            // Execute query
            pSelectHmcServerResponse = executeQuery(sessionHndl, "IBM.EssHMC");
            pSelectHmcNiResponse = executeQuery(sessionHndl, "IBM.NetworkInterface");
            // If either response is null nothing is processed, numOfHMCs stays 0 and saveNumOfHMCs
            // afterwards removes the marker file.
            if( pSelectHmcServerResponse != null && pSelectHmcNiResponse != null )
            {
                processHmcQuery(pSelectHmcServerResponse);
                processHmcNiQuery(pSelectHmcNiResponse);
            }
        }
        catch (Exception e)
        {
            logger.error("Error processing queries for HMC.");
            logger.throwable(e);
        }
        finally
        {
            endSession(sessionHndl);
        }
    }

    /**
     * This the real function processes a given query. Which ever type of query is required is
     * passed as a parm to this function.
     * 
     * @param sessionHndl : Long with valid handle
     * @param rm : String, which resource is queried
     * @return McQueryRsp : The result of the query
     */
    private McQueryRsp[] executeQuery(long sessionHndl, String rm)
    {
        // Debug output is suppressed while the background thread owns this object.
        if( this.needLogging )
        {
            logger.debug_general("Executing query for ." + rm);
        }

        McQueryRsp[] pSelectResponse = null;
        // Keeps the not-available message to one per call, however many times the query is
        // retried.
        boolean unavailableMsgPosted = false;
        boolean rmInitialized;
        try
        {
            do
            {
                // assume rm is initialized unless we find otherwise.
                rmInitialized = true;

                // Selects every resource of class rm over the given session; the call blocks until
                // RMC answers.
                pSelectResponse = McApi.queryPSelect_BP(sessionHndl, rm, null, null);

                if( pSelectResponse == null )
                {
                    logger
                            .error("Error reading from RMC.  pSelectResponse = null "
                                    + rm);
                }
                else
                {
                    // The null check in the loop condition stops the scan at the first entry with
                    // an error, because that entry sets the whole result to null; so one bad entry
                    // discards every other entry.
                    for (int i = 0; pSelectResponse != null && i < pSelectResponse.length; i++)
                    {
                        if( pSelectResponse[i].hasError() )
                        {
                            logger.error("Error reading from RMC.  RMC Error Msg = "
                                    + pSelectResponse[i].getErrorMessage()
                                    + " for RM  "
                                    + rm
                                    + " response number "
                                    + i);
                            // Error id 0x4000A is the only case that is retried: it waits 10
                            // seconds and clears rmInitialized so the do-while repeats the whole
                            // query. Any other error, or a null result from the query itself,
                            // returns null without retrying.
                            if( pSelectResponse[i].getError().getErrorId() == 0x4000A )
                            {
                                if( !unavailableMsgPosted )
                                {
                                    logger.debug_general(rm
                                            + "  not available.  Looping until "
                                            + rm + "  is available.");
                                    unavailableMsgPosted = true;
                                }
                                rmInitialized = false; // not yet initialized
                                Thread.sleep(1000 * 10);
                            }
                            pSelectResponse = null;
                        }
                    }
                }
            }
            while( !rmInitialized );
        }
        catch (CuException cue)
        {
            // A CuException ends the call without retry; the result keeps its last assigned value.
            logger
                    .error("Exception reading from RMC.  RMC Error Msg = "
                            + cue.getErrorData().getErrorMessage());
            logger.throwable(cue);
        }
        catch (InterruptedException ie)
        {
            logger.throwable(ie);
        }

        if( this.needLogging )
        {
            logger.debug_general("Query for ." + rm
                    + "  has completed.");
        }

        // Callers treat null as failure and skip processing.
        return pSelectResponse;
    }

    /**
     * Extracts "storageFacilityImageMTMS" and "server" from the query result. The server name is
     * the ESSNI form of the MTMS followed by the server number; the domain group is the ESSNI form
     * of the MTMS.
     * 
     * @param pSelectResponse
     */
    private void processServerQuery(McQueryRsp[] pSelectResponse)
    {
        // Scans every attribute of every response; if several responses carry the same attribute,
        // the last one scanned wins.
        logger
                .debug_general("Extracting info for domain group and server name from IBM.EssServer.");
        CtDataType rsp;
        String clusterNumber = null;
        String rasMtms = null;
        String stringEssni = null;
        for (int j = 0; j < pSelectResponse.length; j++)
        {
            for (int i = 0; i < pSelectResponse[j].getAttributes().length; i++)
            {

                // get info of "storageFacilityImageMTMS" from pSelectResponse
                if( pSelectResponse[j].getAttributes()[i].getName().equals("storageFacilityImageMTMS") )
                {
                    rsp = pSelectResponse[j].getAttributes()[i].getValue();
                    // The cast requires the MTMS value to be a CtString; anything else throws
                    // ClassCastException, which getLparNodeData catches and logs.
                    rasMtms = ((CtString)rsp).getData();
                }

                // get info of "server id number" from pSelectResponse
                if( pSelectResponse[j].getAttributes()[i].getName().equals("server") )
                {
                    rsp = pSelectResponse[j].getAttributes()[i].getValue();
                    // The server number is taken through toString, not through a CtString cast, so
                    // any data type is accepted here.
                    clusterNumber = rsp.toString();
                }
            }
        }

        // repackaging ras info
        if( rasMtms != null && clusterNumber != null )
        {
            // The parser turns the raw MTMS into the ESSNI form used for both fields.
            NIMtmsParser p = new NIMtmsParser(rasMtms);

            stringEssni = p.getESSNIString();

            // A result containing "Unknown" is the parser's failure signal. Example: ESSNI string
            // "ABC12" and server "1" give server name "ABC121" and domain group "ABC12".
            if( stringEssni.indexOf("Unknown") < 0 )
            {
                setServerName(stringEssni + clusterNumber);
                setDomainGroup(stringEssni);
            }
            else
            {
                // the parser could not make sense of the MTMS
                setServerName(null);
                setDomainGroup(null);

                logger
                        .error("Unable to parse correct server name / Domain Group name from RAS MTMS ("
                                + rasMtms + ")");
            }
        }
        else
        {
            // Reached when either attribute is missing; the server name and domain group are left
            // as they were.
            logger
                    .error("Unable to find storageFacilityImageMTMS attribute in SFI query result.");
        }

    }

    /**
     * This function gets information for storage plex from the Management Server query result.
     */

    private void processMsQuery(McQueryRsp[] pSelectResponse)
    {
        // For each response the IP attribute is scanned before the name attribute; hmcIp and
        // hmcName are not reset between responses, so a value found earlier carries over.
        logger
                .debug_general("Extracting info for storage plex from IBM.ManagementServer or IBM.MCP.");

        CtDataType rsp;
        String hmcName = null;
        String hmcIp = null;
        String storageplex = null;
        // attribute HMCAddIPs: comma separated list of IP addresses

        for (int j = 0; j < pSelectResponse.length; j++)
        {
            for (int i = 0; i < pSelectResponse[j].getAttributes().length; i++)
            {
                // get attribute HMCAddIPs
                if( pSelectResponse[j].getAttributes()[i].getName().equals("HMCAddIPs") )
                {
                    rsp = pSelectResponse[j].getAttributes()[i].getValue();
                    // The cast requires the value to be a CtString.
                    String tmp = ((CtString)rsp).getData();

                    logger
                            .debug_general("HMCAddIPs value = "
                                    + tmp);

                    // Pick the first listed address that belongs to HMC1
                    hmcIp = parseForHmcIP(tmp);
                }
            }

            for (int i = 0; i < pSelectResponse[j].getAttributes().length; i++)
            {
                // get attribute HMCName
                if( pSelectResponse[j].getAttributes()[i].getName().equals("HMCName") )
                {
                    rsp = pSelectResponse[j].getAttributes()[i].getValue();
                    hmcName = ((CtString)rsp).getData();
                }
            }

            // A storage plex is only derived when an HMC1 address was found; a later matching
            // response overwrites one derived earlier.
            if( (hmcIp != null) && (hmcName != null) && (isIpHMC1(hmcIp)) )
            {
                // An unparsable name yields an empty string, not null, so it still passes the null
                // test below and is stored as the storage plex.
                storageplex = parseForStoragePlexName(hmcName);
                logger
                        .debug_general("storageplex   "
                                + storageplex);
            }
        }

        // The missing name is reported first; a missing HMC1 address is only reported when a name
        // was found.
        if( hmcName == null )
        {
            logger
                    .error("Unable to find HMCName attribute in Management Server query result.");
        }
        else if( storageplex == null )
        {
            logger
                    .error("Unable to find valid HMC IP Address in Management Server query result.");
        }
        else
        {
            setRawStoragePlex(storageplex);
        }
    }

    /**
     * Returns the first address of a comma separated list that is an HMC1 address, or null.
     */
    private String parseForHmcIP(String str)
    {
        // Stops at the first matching token; tokens are not trimmed, so an address with
        // surrounding spaces is not matched. Input with no match returns null.
        String x = null;
        StringTokenizer st = new StringTokenizer(str, ",");

        while (st.hasMoreElements() && x == null)
        {
            String ip = (String)st.nextElement();

            if( isIpHMC1(ip) )
            {
                x = ip;
            }
        }
        return x;
    }

    /**
     * Tests whether the address is one of the known HMC1 addresses.
     */
    private boolean isIpHMC1(String ip)
    {
        // Exact string comparison against a fixed set, with no parsing or trimming; callers never
        // pass null here.
        return (ip.equals("172.16.0.3")) || (ip.equals("172.17.0.4"))
                || (ip.equals("192.168.160.3")) || (ip.equals("192.168.240.4"))
                || (ip.equals("10.235.0.3")) || (ip.equals("10.236.0.4"))
                || (ip.equals("203.0.113.3")) || (ip.equals("203.0.113.4"));
    }

    /**
     * this function changes form: W-ESS-02*SN75TU95 or [95TU0]-*-9454161 to form:
     * W-ESS-02*SN75TU95 or 95TU0*9454161
     */
    private String parseForStoragePlexName(String name)
    {
        // Bracketed alphanumerics, a dash and a star, then alphanumerics, with optional whitespace
        // between the parts.
        String regexFormat1 = "\\[[a-zA-Z0-9]+\\]\\s*\\-\\s*\\*\\s*[a-zA-Z0-9]+";
        // Alphanumerics, a star, then alphanumerics, with optional whitespace around the star.
        String regexFormat2 = "[a-zA-Z0-9]+\\s*\\*\\s*[a-zA-Z0-9]+";
        // Anything other than a letter, digit or star is dropped from the match.
        String regexReplace = "[^a-zA-Z0-9\\*]";
        // The first match found in the string is used, even if text comes before it.
        Pattern pattern = Pattern.compile(regexFormat1 + "|" + regexFormat2);
        Matcher matcher = pattern.matcher(name);
        String plexName = "";
        if( matcher.find() ) // add handling for W-ESS-C1*75PY001
        {
            // Example: "[AB12] - *CD34" matches the first form and becomes "AB12*CD34"; "AB12 *
            // CD34" matches the second form and also becomes "AB12*CD34". With no match the result
            // stays "".
            plexName = matcher.group().replaceAll(regexReplace, "");
        }
        return plexName;
    }

    private void processHmcQuery(McQueryRsp[] pSelectResponse)
    {
        logger.debug_general("Extracting info for HMC from IBM.EssHMC.");

        // The local MTMS read from an external command is compared with each HMC's MTMS to find
        // out which HMC this node is.
        String hmcId = null;
        String currentId = null;
        String storageplex = null;
        String currentMtms = null;
        String localMtms = null;

        Process p = null;
        BufferedReader in = null;

        try
        {
            // check if this is the local HMC
            // getHMCVPD -a => IBM.2107-75TC360
            p = Runtime.getRuntime().exec("getHMCVPD -a");
            in = new BufferedReader(new InputStreamReader(p.getInputStream()));

            // Should not be more than one line. Return what we have.
            localMtms = in.readLine();
            if( localMtms == null )
            {
                // With no output the method returns before setting anything, numOfHMCs and domain
                // group included; the finally block below still closes the streams.
                return;
            }

            logger.debug_general("local   " + localMtms);
        }
        catch (Exception e)
        {
            // On an exception localMtms stays null, so no MTMS can equal it and no server name is
            // set, but the storage plex and HMC count are still collected.
            logger.throwable(e);
        }
        finally
        {
            if( in != null )
            {
                try
                {
                    in.close();
                }
                catch (IOException ex)
                {
                    logger.throwable(ex);
                }
            }
            // All three process streams are closed; the process itself is not waited for.
            if( p != null )
            {
                try
                {
                    p.getInputStream().close();
                    p.getOutputStream().close();
                    p.getErrorStream().close();
                }
                catch (IOException ex)
                {
                    logger.throwable(ex);
                }
            }
        }

        boolean found = false;
        // The number of HMC responses is recorded before any of them is examined, so an empty
        // result records 0.
        this.numOfHMCs = pSelectResponse.length;
        for (int j = 0; j < pSelectResponse.length; j++)
        {
            // currentId and currentMtms are not reset per response, so a response missing one of
            // them keeps the previous response's value.
            for (int i = 0; i < pSelectResponse[j].getAttributes().length; i++)
            {
                String attrName = pSelectResponse[j].getAttributes()[i].getName();
                CtDataType rsp = pSelectResponse[j].getAttributes()[i].getValue();

                // get info of HMC number
                if( attrName.equals("hardwareManagementConsoleNumber") )
                {
                    currentId = rsp.toString();
                }
                // get info of MTMS
                else if( attrName.equals("hardwareManagementConsoleMTMS") )
                {
                    currentMtms = rsp.toString();
                }
            }

            // Get the storageplex
            if( (currentId != null) && (currentId.equals("1")) )
            {
                // The storage plex is the MTMS of the response numbered "1"; if several carry that
                // number, the last one wins.
                storageplex = currentMtms;
            }

            // Get the hmc name
            if( (!found) && ( (currentMtms != null) && (currentMtms.equals(localMtms)) ) )
            {
                // Only the first response whose MTMS equals the local output is used. Example: if
                // the second response has number "2" and the local MTMS, the server name becomes
                // "HMC2".
                hmcId = currentId;
                found = true;
            }
        }

        if( hmcId != null )
        {
            // Store the value in attribute
            setServerName("HMC" + hmcId);
        }
        else
        {
            logger.error("Unable to find HMC name from query result.");
        }

        if( storageplex != null )
        {
            setRawStoragePlex(storageplex);
        }
        else
        {
            logger
                    .error("Unable to find peer domain for HMC.");
        }
        // fake the Domain group to match that of Legacy HMC domain group
        setDomainGroup("HMC");
    }

    /*
     * method returns an InetAddress from a string. A null or "0.0.0.0" string is replaced by
     * "127.0.0.1"; if the InetAddress can not be formed the default InetAddress of the message
     * router meta data is returned.
     */
    private InetAddress string2InetAddress(String ipString)
    {
        // Null and the all-zeros address are both treated as absent and replaced by loopback.
        String zeroIPString = "0.0.0.0";
        if( (ipString == null) || (zeroIPString.equals(ipString)) )
        {
            ipString = "127.0.0.1";
            if( this.needLogging )
            {
                logger
                        .warning("Fail to get ip1 value from RAS interface, So we set it to default value["
                                + ipString
                                + "]");
            }
        }

        InetAddress tmpAdd = null;

        try
        {
            // A literal address is parsed without a lookup; a host name may need name resolution.
            tmpAdd = InetAddress
                    .getByName(ipString);
        }
        catch (Exception e)
        {
            logger
                    .warning(" the invalid ip1String is ["
                            + ipString + "]");
            logger.throwable(e);
        }

        // When conversion fails, the default address from NIMessageRouterMetaData is used instead.
        if( tmpAdd == null )
        {
            tmpAdd = NIMessageRouterMetaData
                    .getDefaultIPAddress();
        }

        return tmpAdd;
    }

    private void processNiQuery(McQueryRsp[] pSelectResponse) throws UnknownHostException
    {
        if( this.needLogging )
        {
            logger
                    .debug_general("Extracting info for IP addresses from IBM.NetworkInterface.");
        }

        CtDataType rsp;
        // Interface en0 feeds ip1 and en1 feeds ip2; an interface that is absent leaves its string
        // null, which string2InetAddress turns into loopback.
        String ip1String = null;
        String ip2String = null;
        String device = null;

        // Per response the name is read before the address so the address can be tied to its
        // device; device is not reset, so a response without a name reuses the previous one.
        for (int j = 0; j < pSelectResponse.length; j++)
        {
            // Retrieve device name
            for (int i = 0; i < pSelectResponse[j].getAttributes().length; i++)
            {
                if( pSelectResponse[j].getAttributes()[i].getName().equals("Name") )
                {
                    rsp = pSelectResponse[j].getAttributes()[i].getValue();
                    device = ((CtString)rsp).getData();
                }
            }

            // Retrieve ip address
            for (int i = 0; i < pSelectResponse[j].getAttributes().length; i++)
            {
                if( pSelectResponse[j].getAttributes()[i].getName().equals("IPAddress") )
                {
                    rsp = pSelectResponse[j].getAttributes()[i].getValue();
                    if( device != null )
                    {
                        if( device.equals("en0") )
                        {
                            ip1String = ((CtString)rsp).getData();
                        }
                        else if( device.equals("en1") )
                        {
                            ip2String = ((CtString)rsp).getData();
                        }
                    }
                }
            }
        }

        // Both conversions happen outside the lock, so a possible lookup does not block
        // getLocalIPs; the pair is then swapped in one synchronized block.
        InetAddress addr1 = string2InetAddress(ip1String);
        InetAddress addr2 = string2InetAddress(ip2String);
        synchronized( this )
        {
            setIPAddress1(addr1);
            setIPAddress2(addr2);
        }
    }

    private void processHmcNiQuery(McQueryRsp[] pSelectResponse) throws UnknownHostException
    {
        if( this.needLogging )
        {
            logger
                    .debug_general("Extracting HMC info for IP addresses from IBM.NetworkInterface.");
        }

        CtDataType rsp;
        // Here eth0 feeds ip1 and eth3 feeds ip2; any other interface name is ignored.
        String ip1String = null;
        String ip2String = null;
        String name = null;

        // Same scan as processNiQuery: name first, then address, with name carried over between
        // responses.
        for (int j = 0; j < pSelectResponse.length; j++)
        {
            // Retrieve device name
            for (int i = 0; i < pSelectResponse[j].getAttributes().length; i++)
            {
                if( pSelectResponse[j].getAttributes()[i].getName().equals("Name") )
                {
                    rsp = pSelectResponse[j].getAttributes()[i].getValue();
                    name = ((CtString)rsp).getData();
                }
            }

            // Retrieve ip address
            for (int i = 0; i < pSelectResponse[j].getAttributes().length; i++)
            {
                if( pSelectResponse[j].getAttributes()[i].getName().equals("IPAddress") )
                {
                    rsp = pSelectResponse[j].getAttributes()[i].getValue();
                    if( name != null )
                    {
                        if( name.equals("eth3") )
                        {
                            ip2String = ((CtString)rsp).getData();
                        }
                        else if( name.equals("eth0") )
                        {
                            ip1String = ((CtString)rsp).getData();
                        }
                    }
                }
            }
        }

        // Converted outside the lock and stored as one pair, as in processNiQuery.
        InetAddress addr1 = string2InetAddress(ip1String);
        InetAddress addr2 = string2InetAddress(ip2String);
        synchronized( this )
        {
            setIPAddress1(addr1);
            setIPAddress2(addr2);
        }
    }

    private void setServerName(String server)
    {
        this.serverName = server;
    }

    private void setRawStoragePlex(String plex)
    {
        this.rawStoragePlex = plex;
    }

    private void setDomainGroup(String domain)
    {
        this.domainGroup = domain;
    }

    private void setIPAddress1(InetAddress ip)
    {
        this.ip1 = ip;
    }

    private void setIPAddress2(InetAddress ip)
    {
        this.ip2 = ip;
    }

    private String getRawStoragePlex()
    {
        return this.rawStoragePlex;
    }

    private String getServerName()
    {
        return this.serverName;
    }

    private String getDomainGroup()
    {
        return this.domainGroup;
    }

    private InetAddress getIPAddress1()
    {
        return this.ip1;
    }

    private InetAddress getIPAddress2()
    {
        return this.ip2;
    }

    private long startSession()
    {
        // Returns 0 on any failure; callers take 0 to mean no session and skip their queries or
        // the endSession call.
        long sessionHndl = 0L;
        try
        {
            logger.debug_general("Connecting to RMC");
            McSession session;
            try
            {
                // Only the handle is kept; the McSession object is not used after this.
                session = new McSession(null, 1,
                        null, null);

                sessionHndl = session.getHandle();
            }
            catch (CuException e)
            {
                logger.error("Unable to connect to RMC.");
                logger.throwable(e);
            }
        }
        catch (Exception e)
        {
            logger
                    .error("General Exception in creation of meta data file attributes.");
            logger.throwable(e);
        }
        return sessionHndl;
    }

    private void endSession(long sessionHndl)
    {
        try
        {
            // Failures are only logged, so closing in the callers' finally blocks never replaces
            // their own outcome with an exception.
            McApi.endSession(sessionHndl);
        }
        catch (Exception e1)
        {
            logger.error("Error closing RMC session.");
            logger.throwable(e1);
        }
    }

    private void saveNumOfHMCs()
    {
        logger.debug_general("Number of HMCs found is " + this.numOfHMCs);

        try
        {
            // The marker file exists after this call only when the last HMC count was exactly 2.
            File f = new File("/opt/essni/etc/dualHMCsConfigured");

            if (this.numOfHMCs == 2)
            {
                // createNewFile leaves an existing file in place; it throws if the directory is
                // missing, which is caught and logged below.
                f.createNewFile();
            }
            else
            {
                // delete reports a missing file through its return value, which is ignored, so
                // removing an absent marker is not treated as an error.
                f.delete();
            }
        }
        catch (Exception e)
        {
            logger.error("Error handling dualHMCs file");
            logger.throwable(e);

        }
    }
}
