/*
 * Serves the NIESSNIService requests on an HMC: it lists connected clients, logs usage lines,
 * gathers MRPD counts and syncs MRPD files to peers. It also reports dual-HMC status and merges
 * the local and peer client lists. The client lists come from the communication server passed to
 * the constructor. Several methods cast the current thread to NICommandProcessor to read the
 * caller's authorization info or command, so they must run on a command processor thread. Usage
 * lines go to one of the loggers in a static map, chosen by the client type of the calling
 * connection.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIManagementCommandAgent;
import com.ibm.storage.ess.ni.agent.hmc.mrpd.NIMrpdFileHandler;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIMrpdData;
import com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.application.results.NIMrpdQueryResult;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;
import com.ibm.storage.ess.ni.resource.NIMrpdDataManager;
import com.ibm.storage.ess.ni.results.NIMrpdQueryResultImpl;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.services.NIESSNIService;
import com.ibm.storage.ess.ni.usagelog.NIDSCLIUsageLogs;
import com.ibm.storage.ess.ni.usagelog.NIDSGUIUsageLogs;
import com.ibm.storage.ess.ni.usagelog.NIUnknownUsageLogs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Agent class for ESS NI Service.  
 */
public class NIESSNIServiceAgent implements NIESSNIService {
    /**
     * Class logger, used here only when the peer "who" call fails; logUsage declares a local
     * variable of the same name that hides it.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIESSNIServiceAgent.class);
    public static final String LOGUSAGE_METHOD_NAME = "logUsage";
    
    /**
     * Set once by the constructor; getConnectedClients and who both read the connected-client list
     * from it.
     */
    private NICommunicationServer commServer = null;


    /**
     * Create a new NIESSNIServiceAgent.
     * @param commServer The communication server through which client-related info can be retrieved.
     */
    public NIESSNIServiceAgent(NICommunicationServer commServer) {
        this.commServer = commServer;
    }


    /**
     * @see NIESSNIService#getConnectedClients()
     */
    public synchronized NIClientDescriptor[] getConnectedClients() throws 
    		NIUnavailableServerException,
    		NIServerException,
    		NIUnsupportedException,
    		NIUnauthorizedServerException {

    	// Get the signed in user's group to check for admin privilege
        final NICommandProcessor commandProcessor = (NICommandProcessor)Thread.currentThread();
        // The cast throws ClassCastException if this runs on a thread that is not a command
        // processor.
        final NIAuthorizationInfo authInfo = commandProcessor.getAuthorizationInfo();

        // If the user is admin or there is no authorization info return a list of all connected clients
        if (authInfo == null || authInfo.authorizedAs("Administrator") || authInfo.authorizedAs("SecurityAdministrator")) {
        	return commServer.getConnectedClients();
        } else {
        	// Not an admin, just return the current clients info
        	final String myConnectionToken = commandProcessor.getClientConnectionToken();
        	// The result always has length 1; if no connected client carries the caller's token,
        	// its one slot stays null.
        	final NIClientDescriptor[] clientsResult = new NIClientDescriptor[1];
        	final NIClientDescriptor[] allClients = commServer.getConnectedClients();
        	for (int i = 0; i < allClients.length; i++) {
        		// The loop stops at the first match, so if two clients share a token, the one
        		// earlier in the server's list is returned.
        		if (allClients[i].getClientConnectionToken().equals(myConnectionToken)) {
        			clientsResult[0] = allClients[i];
        			break;
        		}
        	}
        	return clientsResult;
        }
        
    }
    
    /**
     * @see NIESSNIService#whoami()
     */
    public synchronized NIClientDescriptor whoami() throws NIServerException{
        	// Always returns null, whatever the caller.
        	return null;
    }
    
    /**
     * Not implemented.
     */
    public long getCommandTimeout() throws NIUnavailableServerException,
    NIServerException, NIUnsupportedException, NIUnauthorizedServerException{
        // The stubs here return fixed values (0 or false), and the setters store nothing, so a
        // value set is never read back.
        return 0;
    }
    
    /**
     * Not implemented.
     */
    public void setCommandTimeout(long timeoutMillis)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
    NIUnauthorizedServerException{
    }
    
    /**
     * Not implemented.
     */
    public int getRetryAmount() throws NIUnavailableServerException,
    NIServerException, NIUnsupportedException, NIUnauthorizedServerException{
        return 0;
    }
    
    /**
     * Not implemented.
     */
    public void setRetryAmount(int retriesInt)
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
    NIUnauthorizedServerException{
    }
    
    /**
     * Not implemented.
     */
    public int getNumberOfActiveCommands()
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
    NIUnauthorizedServerException{
        return 0;
    }
    
    /**
     * Not implemented.
     */
    public boolean isOnlineAvailable()
    throws NIUnavailableServerException,
    NIServerException,
    NIUnsupportedException,
    NIUnauthorizedServerException{
        return false;
    }

    /**
     * Not implemented.
     */
    public void stopServer() throws NIUnavailableServerException,
    NIServerException, NIUnsupportedException, NIUnauthorizedServerException{
    }

    /**
     * Not implemented.
     */
    public int getStatusOfConnectionToHMC(int whichHMC) throws NIUnsupportedException{
        return 0;
    }

    /**
     * @see NIESSNIService#who()
     */
    public NIClientDescriptor[] who() throws NIUnavailableServerException,
    NIServerException, NIUnsupportedException,
    NIUnauthorizedServerException {
        // The list is read before the caller is checked; with no authorization info, or for a CIM
        // agent caller, it is returned unfiltered.
        NIClientDescriptor[] clientDescriptors = commServer.getConnectedClients();

        // Get the signed in user's authorization info
        final NICommandProcessor commandProcessor = (NICommandProcessor)Thread.currentThread();
        final NIAuthorizationInfo authInfo = commandProcessor.getAuthorizationInfo();
        NISecurityDatabaseHelper dbHelper = NISecurityDatabaseManager.getDatabaseHelper();
        // Only callers with authorization info who are not CIM agent accounts get the CIM agent
        // sessions removed.
        if (authInfo != null && !dbHelper.isCIMAgentUserAccount(authInfo.getUserName())) {
            // Remove CIM agent accounts from the results
            List list = new ArrayList();

            // The null guard means a null list comes back as an empty array in this branch, but as
            // null in the unfiltered path.
            for (int i=0; (clientDescriptors != null) && (i < clientDescriptors.length); i++) {
                if (!dbHelper.isCIMAgentUserAccount(clientDescriptors[i].getUserName())) {
                    list.add(clientDescriptors[i]);
                }
            }
            clientDescriptors = (NIClientDescriptor[]) 
                list.toArray(new NIClientDescriptor[list.size()]);
        }
        return clientDescriptors;
    }


    /**
     * @see NIESSNIService#logUsage(java.lang.String)
     */
    public void logUsage(final String msg) {
        // Find the logger based on it's clientType
        final NICommandProcessor cmdProcessor = (NICommandProcessor)Thread.currentThread();
        // userID is null when the caller has no authorization info; that null is still passed as a
        // log argument.
        final String userID = (cmdProcessor.getAuthorizationInfo() == null) ? null : cmdProcessor.getAuthorizationInfo().getUserName();
        final NIClientConnectionToken clientID = cmdProcessor.getCommand().getID().getClientID();
        // Lookup is by exact client type string; any type other than "DSCLI", "DSGUI" or "Unknown"
        // finds no logger and falls back below.
        Logger logger = getLogger(clientID.getClientType());

        // Use the Unknown log if something isn't set up right
        if (logger == null)
            logger = getLogger("Unknown");
        
        // Log to the 'General' section of the log
        logger.debug_general(msg, new String[]{clientID.toString(), userID});
    }
    
    /**
     * Get the logger class to write the usage information to
     */
    private static Logger getLogger(String clientType) {
        // Returns null for any key not put in the map by the static block.
        return (Logger)UsageLogsMap.get(clientType);
    }
    
    // Map to several logger class to write the usage information to
    private static final Map UsageLogsMap = new HashMap();
    static {
        // The map is filled once when the class loads and has three entries; nothing else in the
        // shown code adds to it.
        UsageLogsMap.put("Unknown",
                         NILoggerFactory.getLogger(NIUnknownUsageLogs.class));
        UsageLogsMap.put("DSCLI", 
                         NILoggerFactory.getLogger(NIDSCLIUsageLogs.class));
        UsageLogsMap.put("DSGUI", 
                         NILoggerFactory.getLogger(NIDSGUIUsageLogs.class));
    };

    /**
     * @see NIESSNIService#collectMrpdData()
     */
    public NIMrpdQueryResult collectMrpdData()
    throws NIUnavailableServerException,
    NIServerException,
    NIUnsupportedException,
    NIUnauthorizedServerException {
        NIMrpdQueryResult query;
        NIMrpdDataManager mrpdDataManager = NIMrpdDataManager.getInstance();
        // The data is read before the manager is reset, and the reset runs whether or not the data
        // turns out to be usable.
        NIMrpdData data = mrpdDataManager.getMrpdData();
        mrpdDataManager.resetData();
        // The instanceof test is also false for null; missing or non-HMC data takes the else
        // branch, which gives a result with no data and the success flag false.
        if ((data != null) && (data instanceof NIMrpdHMCData)) {
         // add number of user defined on the HMC.
            int numOfUserIDDef = NISecurityDatabaseManager.getDatabaseHelper().getNumUserAccounts();
            ((NIMrpdHMCData)data).setUserIdDefined(numOfUserIDDef);
            
            // add number of remote authentication policies on HMC
            int numOfRemotePolicies = 0;
            // Only NIEssAuthenticationPolicy instances are counted; for example, three policies of
            // which two are of that type give 2.
            List policies = NISecurityDatabaseManager.getDatabaseHelper().getPolicys();
            for (Iterator p = policies.iterator(); p.hasNext();) {
                NIAuthenticationPolicy policy = (NIAuthenticationPolicy)p.next();
                if (policy instanceof NIEssAuthenticationPolicy) {
                    numOfRemotePolicies++;
                }
            }
            ((NIMrpdHMCData)data).setRemotePolicyDefined(numOfRemotePolicies);
            
            // add whether the IPSec daemon is running
            int IPSecEnabled = 0;
            // The daemon state is stored as a number: 1 if running, else 0.
            if (NIIPSecServiceAgent.isIPSecDaemonRunning()) {
                IPSecEnabled = 1;
            }
            ((NIMrpdHMCData)data).setIPSecEnabled(IPSecEnabled);
            
            // add number of defined IPSec connetion and tunnels on HMC
            int numOfConn = NIIPSecServiceAgent.getConnectionCount();
            ((NIMrpdHMCData)data).setIPSecConnDefined(numOfConn);
            
            // add user count for each user group
            List allUserAccounts = NISecurityDatabaseManager.getDatabaseHelper().getAllUserAccounts();
            // Each user adds one to every group it lists, so a user in two groups raises both
            // counts; accounts with null groups are skipped.
            for (Iterator iter = allUserAccounts.iterator(); iter.hasNext();) {
                NIUserAccount account = (NIUserAccount)iter.next();
                String[] userGroups = account.getUserGroups();
                if (userGroups == null) {
                    continue;
                }
                for (int i=0; i<userGroups.length; i++) {
                    ((NIMrpdHMCData)data).increaseUserCount(userGroups[i]);
                }
            }
            // add NI certificate generation
            int NG = 0;
            try{
             // is1750Enabled true gives 0, false gives 1; an IOException leaves NG at its initial
             // 0.
             NG = (NICommunicationServer.getInstanceOf().is1750Enabled()) ? 0 : 1;
            }catch (IOException e){
                
            }
            ((NIMrpdHMCData)data).setNICertGeneration(NG);

            // Successful result carrying the filled HMC data with code 0.
            query = new NIMrpdQueryResultImpl(data, true, 0);
        } else {
            query = new NIMrpdQueryResultImpl(null, false, -1099683840);
        }            
        return query;
    }
    
    /**
     * @see NIESSNIService#syncMrpdDataToPeer()
     */
    public void syncMrpdDataToPeer(NIESSID[] esses, Properties[] properties)
    throws NIUnavailableServerException,
    NIServerException,
    NIUnsupportedException,
    NIUnauthorizedServerException {
        NIMrpdFileHandler handler = NIMrpdFileHandler.getInstance();
        // Arrays are paired by index and the loop stops at the shorter one; three ESS IDs with two
        // property sets write two files.
        for (int i=0; i<esses.length && i<properties.length; i++) {
            handler.writeMrpdDataFile(esses[i], properties[i]);
        }
    }

    /**
     * @see NIESSNIService#getESSNIServerStatus()
     */
    public int getESSNIServerStatus() throws NIUnsupportedException {
        // 3 is returned as is when dual HMCs are not configured.
        int ret = 3;
        if (NIManagementCommandAgent.dualHMCsConfigured()) {
            boolean isInPrimary = true;
            // check the peer hmc status
            String peerHMC = "HMC2";
            // Only the exact name "HMC2" counts as the secondary; any other server name is taken
            // as primary, with HMC2 as its peer.
            if (NIMessageRouterMetaData.getEssServerName().equals("HMC2")) {
                isInPrimary = false;
                peerHMC = "HMC1";
            }
            
            NIRoutingTableEntry entry = NIRoutingTable.getRoutingTable().get(peerHMC);
            // Both ESS flags of the peer's routing entry must be true for 0; otherwise, HMC1
            // returns 1 and HMC2 returns 2.
            if (entry.isEssOnline() && entry.isSecondaryEssOnline()) {
                ret = 0;
            } else {
                if (isInPrimary) {
                    ret = 1;
                } else {
                    ret = 2;
                }
            }
        }
        return ret;
    }

    /**
     * @see NIESSNIService#whoOnServer()
     */
    public NIClientDescriptor[] whoOnServer()
    throws NIUnavailableServerException,
    NIServerException,
    NIUnsupportedException,
    NIUnauthorizedServerException {
        NIClientDescriptor[] peerResult = null;
        if (NISecurityUtil.dualHMCsConfigured()) {
            // while dualhmc configured, add the clients of the peer HMC,
            // use the messageRouter.
            NIHMCPeerCommandHandler handler = NIHMCPeerCommandHandler.getInstanceOf();
            Class clazz = NIESSNIService.class;
            Object tmp = null;
            try {
                // Calls the peer's "who" with no arguments through the peer command handler; any
                // failure, including a timeout, is logged and only the local list is returned.
                tmp = handler.execCommandInPeerHMC(clazz, "who", new Class[0], new Object[0]);
            } catch (Exception e) {
                logger.throwable(e);
            }
            // A peer reply of any other type is dropped, as if the peer had no clients.
            if  (tmp != null && tmp instanceof NIClientDescriptor[]) {
                peerResult = (NIClientDescriptor[]) tmp;
            }
        }
        
        // The local list is filtered by the same CIM agent rule as a direct who() call.
        NIClientDescriptor[] localResult = who();
        
        List result = new ArrayList();
        if (localResult != null) {
            for (int i=0; i<localResult.length; i++) {
                result.add(localResult[i]);
            }
        }
        if (peerResult != null) {
            for (int i=0; i<peerResult.length; i++) {
                result.add(peerResult[i]);
            }
        }
        // Local clients come first, then the peer's; entries are not deduplicated.
        return (NIClientDescriptor[])result.toArray(new NIClientDescriptor[0]);
    }
    
}
