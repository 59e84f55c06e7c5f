/*
 * Manages syslog server entries and syslog TLS certificate settings for one or two HMCs. Each
 * create, modify, delete, query and TLS operation either runs on the local NISyslogManager or is
 * packed into an NISynchronizationData and sent through the shared NISecuritySynchronizer. Which
 * path is taken depends on runOnlyOnCurrentHMC, or for TLS on whether dual HMCs are configured and
 * which HMC is local. Create, modify and delete first validate their input and load the existing
 * entries with a strict private query. They then apply the change, and if a synchronized change
 * for hmcId 0 fails they send compensating requests. Successful changes are reported as system
 * events when system events are enabled.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NICertificatePackage;
import com.ibm.storage.ess.ni.application.resource.NISyslogProtocolStatus;
import com.ibm.storage.ess.ni.application.resource.NISyslogServer;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NISyslogConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NISyslogTLSQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NISyslogServerID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.resource.NISyslogServerImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.results.NISecurityResultImpl;
import com.ibm.storage.ess.ni.results.NISyslogTLSQueryResultImpl;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.ess.ni.services.NISyslogConfigurationService;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Singleton service whose instance is only reachable through getInstance, since the constructor is
 * private.
 */
public class NISyslogConfigurationServiceAgent implements NISyslogConfigurationService {
    /**
     * Synchronizer that carries every request not handled by the local syslog manager; it is taken
     * from the shared security synchronizer when the instance is built.
     */
    private NISecuritySynchronizer syncObject;
    /**
     * The single instance, created on the first getInstance call while holding the class lock.
     */
    private static NISyslogConfigurationServiceAgent agent;
    /**
     * Static, yet it is assigned in the private constructor, so it holds the manager only once
     * getInstance has created the instance.
     */
    private static NISyslogManager syslogManager;
    
    /**
     * Delay in milliseconds before a syslog server is deleted.
     */
    private static final int SLEEP_TIME = 10000;
    
    /**
     * Only reachable from getInstance; it wires the synchronizer and the static syslog manager
     * before any service method can run.
     */
    private NISyslogConfigurationServiceAgent() {
        logger.debug_general("Constructor syslog conf service agent");
        syncObject = NISecuritySynchronizer.getSecuritySynchronizer();
        syslogManager = NISyslogManager.getSyslogManager();
    }
    
    /**
     * Creation runs inside the class lock, so two first callers cannot both construct an instance
     * and overwrite the static manager twice.
     */
    public static NISyslogConfigurationServiceAgent getInstance() {
        synchronized(NISyslogConfigurationServiceAgent.class) {
            if (agent == null) {
                agent = new NISyslogConfigurationServiceAgent();
            }
        }
        return agent;
    }

    private final static Logger logger = NILoggerFactory.getLogger(NISyslogConfigurationServiceAgent.class);

    /**
     * Core query behind every public and internal lookup. A null serverIDs array is passed by
     * callers that want every server on the HMC. In strict mode any failing side aborts with an
     * empty list. In non-strict mode the entries from each side that answered with code 0 are
     * merged. The returned code is the code of the last side examined, so a successful merge can
     * still carry a nonzero code.
     */
    private NIConfigQueryResult getSyslogServer(NISyslogServerID[] serverIDs,
            int hmcId,
            boolean strict) {
        // Every failure result built below is returned with this list still empty.
        List<NISyslogServer> queryResultList = new ArrayList<NISyslogServer>(0);
        
        if (isHMCInvalid(hmcId)) {
            new NIConfigQueryResultImpl(queryResultList,
                    false,
                    -1099694077L);
        }
        
        NISyslogConfigQueryResult localResult = null;
        NISyslogConfigQueryResult alternateResult = null;
        // When the manager says the request stays on this HMC, only the local manager is asked and
        // no synchronized request is sent.
        if (syslogManager.runOnlyOnCurrentHMC(hmcId)) {
            localResult = syslogManager.querySyslogServer(serverIDs, hmcId);
        } else {
            // in non-strict mode a failed remote query still lets the local result through
            Object[] obj = {serverIDs, hmcId};
            // Payload order is IDs first, then hmcId; the delete request further down uses the
            // same two-element layout.
            NISynchronizationData syncData = new NISynchronizationData(
                    6, 
                    8, 
                    obj,
                    null, null);
            NISecurityResult securityResult =  syncObject.performRequest(syncData);
            // Only a plain NISecurityResultImpl is checked here, and only in strict mode. A
            // list-bearing reply is handled by the next check instead.
            if (strict && securityResult instanceof NISecurityResultImpl) {
                if (!securityResult.isSuccessful()) {
                    return new NIConfigQueryResultImpl(queryResultList,
                            false,
                            securityResult.getCode());
                }
            }
            
            // Only a reply of the query-result type carries server entries; any other reply leaves
            // alternateResult null, so it adds nothing to the merge.
            if (securityResult instanceof NISyslogConfigQueryResult) {
                // we could have errors returned
                alternateResult = (NISyslogConfigQueryResult) securityResult;
            }
            
            // For hmcId 0 the local entries are read as well, so the combined result covers both
            // HMCs.
            if (hmcId == 0) {
                localResult = syslogManager.querySyslogServer(serverIDs, hmcId);
            }
        }
        
        // success turns true as soon as either side reports code 0. The later side's code
        // overwrites the earlier one.
        boolean success = false;
        int code = 0;
        // The local side is merged first, so in strict mode a local error is returned before the
        // remote reply is looked at.
        if (localResult != null) {
            code = localResult.getCode();
            if (code == 0) {
                queryResultList.addAll(localResult.getResourceList());
                success = true;
            } else if (strict) {
                return new NIConfigQueryResultImpl(queryResultList,
                        false,
                        code);
            }
        }
        // Worked case in non-strict mode: the local side returns code 0 with 3 entries and the
        // remote side returns a nonzero code X. The list then holds 3 entries, success is true and
        // the code is X.
        if (alternateResult != null) {
            code = alternateResult.getCode();
            if (code == 0) {
                queryResultList.addAll(alternateResult.getResourceList());
                success = true;
            } else if (strict) {
                return new NIConfigQueryResultImpl(queryResultList,
                        false,
                        code);
            }
        }
        
        return new NIConfigQueryResultImpl(queryResultList,
                success,
                code);
    }
    
    /**
     * Create-time checks, run before anything is changed. It checks all fields, resolves the
     * address, rejects a certificate with protocol 0, then loads every server on the target HMC
     * strictly. Each existing entry is tested for a name, address or protocol clash, and entries
     * are counted per HMC against a limit of 8.
     */
    private NIConfigResult checkSyslogServerValidation(NISyslogServer server, NICertificatePackage certPkg)
        throws NIUnavailableServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIServerException {
        
        NISyslogServerID serverID = (NISyslogServerID) server.getID();
        // isCreate is true, so the IP, port and state are all checked regardless of the recorded
        // actions.
        if (!paramCheckPassed(server, true)) {
            return new NIConfigResultImpl(serverID,
                    false,
                    -1099694077L);
        }
        
        String ipAddress = server.getIP();
        InetAddress address = null;
        try {
            // The name already resolved inside paramCheckPassed; it is resolved again to compare
            // against the addresses of existing entries.
            address = InetAddress.getByName(ipAddress);
        } catch (UnknownHostException e) {
            // won't reach here
            return new NIConfigResultImpl(serverID,
                    false,
                    -1099694077L);
        }
        
        // Protocol 0 is the one shown as TCP in system events. Pairing it with a certificate
        // package is refused before any query is made.
        if (server.getProtocol() == 0
                && certPkg != null) {
            // a certificate is only accepted with the TLS protocol
            return new NIConfigResultImpl(serverID,
                    false,
                    -1099688114L);
        }
         
        int hmcId = server.getHMC();
        int port = server.getPort();
        
        // A null ID list with strict mode loads every server for the target HMC. A failure on
        // either HMC aborts the create with that code.
        NIConfigQueryResult results = getSyslogServer(null, hmcId, true);
        if (!results.isSuccessful()) {
            return new NIConfigResultImpl(serverID,
                    false,
                    results.getCode());
        }
        
        // check conflict
        int serverOnHMC1 = 0;
        int serverOnHMC2 = 0;
        if (results != null && results.getResourceList() != null) {
            for (Object result : results.getResourceList()) {
                NISyslogServer existServer = (NISyslogServer)result;
                int serverHMCID = existServer.getHMC();
                
                // A name clash only counts on the HMC being targeted, or on any HMC when hmcId is
                // 0. For example, creating on HMC 2 a name that exists only on HMC 1 passes this
                // test.
                if (existServer.getID().equals(serverID)
                        && (hmcId == 0 || hmcId == serverHMCID)) {
                    return new NIConfigResultImpl(serverID,
                            false,
                            -1099688130L);
                } else if (addressAlreadyInUse(ipAddress, port, address, existServer)) {
                    return new NIConfigResultImpl(serverID,
                            false,
                            -1099688120L);
                } else if (existServer.getProtocol() != server.getProtocol() &&
                        (hmcId == 0 || hmcId == serverHMCID)) {
                    return new NIConfigResultImpl(serverID,
                            false,
                            -1099688115L);
                }
                
                // Only HMC 1 and HMC 2 entries are counted toward the limit of 8 per HMC.
                if (serverHMCID == 1) {
                    serverOnHMC1++;
                } else if (serverHMCID == 2) {
                    serverOnHMC2++;
                }
            }
            
            // With hmcId 0 either full HMC blocks the create. For example, 8 entries on HMC 1
            // reject a create for both HMCs even when HMC 2 has room, but they do not block a
            // create aimed only at HMC 2.
            if (serverOnHMC1 >= 8 &&
                    (hmcId == 0 || hmcId == 1)) {
                return new NIConfigResultImpl(serverID,
                        false,
                        -1099688121L);
            }
            
            if (serverOnHMC2 >= 8 &&
                    (hmcId == 0 || hmcId == 2)) {
                return new NIConfigResultImpl(serverID,
                        false,
                        -1099688121L);
            }
        }
        
        // All checks passed; the result carries the requested ID with code 0.
        return new NIConfigResultImpl(serverID, true, 0L);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public NIConfigQueryResult getSyslogServer(NISyslogServerID[] serverIDs)
        throws NIUnavailableServerException,
        NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException {		
        // hmcId 0 in non-strict mode returns whatever both HMCs could supply, even if one side
        // failed.
        return getSyslogServer(serverIDs, 0, false);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public NIConfigQueryResult getSyslogServer()
        throws NIUnavailableServerException,
        NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException {
        // A null ID list asks for every configured server.
        return getSyslogServer(null, 0, false);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public NIConfigResult createSyslogServer(NISyslogServer server)
        throws NIUnavailableServerException,
        NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException {
        // Creating without a certificate skips the TLS step entirely.
        return this.createSyslogServer(server, null);
    }
    
    /**
     * The order is fixed: name check, conflict validation, certificate enablement, then the create
     * itself, locally or through a synchronized request. Validation comes first so that a rejected
     * request leaves both the TLS setting and the server list untouched.
     */
    public NIConfigResult createSyslogServer(NISyslogServer server, NICertificatePackage certficatePackage)
        throws NIUnavailableServerException,
        NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException {
        
        // A name that trims to empty, such as all spaces, is rejected. The result then carries a
        // null ID because no usable ID exists.
        if (server == null || 
                server.getID() == null || 
                ((NISyslogServerID)server.getID()).getServerName() == null ||
                ((NISyslogServerID)server.getID()).getServerName().trim().length() == 0) {
            return new NIConfigResultImpl(null,
                    false,
                    -1099694077L);
        }
        
        NIConfigResult checkResult = checkSyslogServerValidation(server, certficatePackage);
        if (!checkResult.isSuccessful()) {
            return checkResult;
        }
        
        // The certificate is applied before the server is created. If enabling fails, the method
        // stops and no server is created.
        if (certficatePackage != null) {
            NIConfigResult result = enableTLS(certficatePackage);
            // A null TLS result is reported with code 2.
            if (result == null) {
                return new NIConfigResultImpl(server.getID(), false,
                        2L);
            }
            if (!result.isSuccessful()) {
                return new NIConfigResultImpl(server.getID(),
                        result.isSuccessful(), result.getCode());
            }
        }
         
        NISyslogServerID serverID = (NISyslogServerID) server.getID();
        // create syslog server
        int hmcId = server.getHMC();
        // On the local path, code -1099688119 still queues the create event, although the returned
        // result reports success only for code 0.
        if (syslogManager.runOnlyOnCurrentHMC(hmcId)) {
            int localResultCode = syslogManager.createSyslogServer(server);
            if (localResultCode == 0
                    || localResultCode == -1099688119) {
                processUpdateSystemEvent(server, true);
            }
            return new NIConfigResultImpl(serverID, localResultCode == 0, localResultCode);
        } else {
            // Request codes 1 and 8 with the server object itself as payload; modify wraps its
            // server in an array instead.
            NISynchronizationData syncData = new NISynchronizationData(
                    1,
                    8, server, 
                    null, null);
            
            NISecurityResult securityResult = syncObject.performRequest(syncData);
            // Compensation only happens for hmcId 0. A delete request with the ID and hmcId
            // payload tries to remove whatever part of the create did land.
            if (!securityResult.isSuccessful() && securityResult.getCode() != -1099688119) {
                if (hmcId == 0) {
                    logger.debug_general("creation is failed, need a rollback");
                    Object[] obj = {(NISyslogServerID)server.getID(), hmcId};
                    NISynchronizationData syncData2 = new NISynchronizationData(
                            3,
                            8, obj,                                 null, null);
                    NISecurityResult securityResult2 =  syncObject.performRequest(syncData2);
                    // A failed compensation is only logged. The caller still receives the original
                    // create failure.
                    if (!securityResult2.isSuccessful()) {
                        // this is a bad state, 2 HMCs get out of sync.
                        logger.debug_general("rollback failed.");
                    }
                }
            } else {
                logger.debug_general("creation is successful");   
            }
            // The event rule matches the local path: success or code -1099688119 both count as
            // applied.
            if (securityResult.isSuccessful() 
                    || securityResult.getCode() == -1099688119) {
                processUpdateSystemEvent(server, true);
            }
            return new NIConfigResultImpl(serverID, securityResult.isSuccessful(), securityResult.getCode());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NIConfigResult modifySyslogServer(NISyslogServer server)
        throws NIUnavailableServerException,
        NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException {
        // Modifying without a certificate skips the TLS step.
        return modifySyslogServer(server, null);
    }
    
    /**
     * The server must be an NISyslogServerImpl, because the recorded action names decide which
     * fields change and are checked. The method loads this ID strictly, checks the entry count,
     * and checks each existing copy for an address clash and a protocol change. It applies the
     * certificate and then the change. On a failed synchronized change for hmcId 0 it resends the
     * old copies.
     */
    public NIConfigResult modifySyslogServer(NISyslogServer server, NICertificatePackage certificatePackage)
        throws NIUnavailableServerException,
        NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        NIConfigResultImpl result = null;
        if (server == null || 
                server.getID() == null || 
                ((NISyslogServerID)server.getID()).getServerName() == null ||
                ((NISyslogServerID)server.getID()).getServerName().trim().length() == 0) {
            return new NIConfigResultImpl(null,
                    false,
                    -1099694077L);
        }
        
        // A certificate together with protocol 0 is refused before any lookup.
        if (server.getProtocol() == 0
                && certificatePackage != null) {
            return new NIConfigResultImpl(server.getID(),
                    false, -1099688115L);
        }
        
        NISyslogServerID serverID = (NISyslogServerID)server.getID();
        // With isCreate false, only the fields whose setter was recorded as an action are
        // validated.
        if (!paramCheckPassed(server, false)) {
            return new NIConfigResultImpl(serverID,
                    false,
                    -1099694077L);
        }
        

        
        // does the new ip address clash with an existing one?
        int hmcId = server.getHMC();
        
        // Action names are the setter names recorded on the server object; only setIP, setPort and
        // setType are read here.
        boolean changeIP = ((NISyslogServerImpl)server).getActions().contains(
                "setIP");
        boolean changePort = ((NISyslogServerImpl)server).getActions().contains(
                "setPort");
        boolean changeType = ((NISyslogServerImpl)server).getActions().contains(
                "setType");
        
        // The lookup is limited to this one ID on the target HMC. Strict mode makes any side's
        // failure abort the modify.
        NIConfigQueryResult results = getSyslogServer(new NISyslogServerID[]{serverID}, hmcId, true);
        if (!results.isSuccessful()) {
            return new NIConfigResultImpl(serverID,
                    false,
                    results.getCode());
        }
        
        List<NISyslogServer> oldServers = new ArrayList<NISyslogServer>();
        if (results != null && results.getResourceList() != null) {
            int existServerCount = results.getResourceList().size();
            // && binds tighter than ||, so the test is (hmcId 0 and dual HMCs and count not 2) or
            // count below 1. For example, hmcId 0 with dual HMCs and one entry found is rejected,
            // while hmcId 1 with one entry passes.
            if (hmcId == 0 && 
                    NISecurityUtil.dualHMCsConfigured() && existServerCount != 2
                    || existServerCount < 1) {
                // we cannot locate two entries for both HMC, or one entry for one HMC
                return new NIConfigResultImpl(serverID,
                        false,
                        -1099688129L);
            }
            
            for (int i=0; i<existServerCount; i++) {
                NISyslogServerImpl existServer = (NISyslogServerImpl)results.getResourceList().get(i);
                
                // the old entry takes over the requested actions and is kept for a rollback
                existServer.copyActions((NISyslogServerImpl)server);
                
                // The old copy is stored before the checks, but the checks can only return before
                // any change has been sent, so nothing needs undoing at that point.
                oldServers.add(existServer);
                
                // The address actually tested combines requested and current values. If only
                // setPort is requested with port 601, the existing IP is tested together with 601.
                String ip = changeIP ? server.getIP() : existServer.getIP();
                int port = changePort ? server.getPort() : existServer.getPort();
                // This overload queries all servers on the entry's HMC in non-strict mode and
                // skips entries with this ID, so the server is never compared with itself.
                if ((changeIP || changePort) && addressAlreadyInUse(ip, port, existServer.getHMC(), serverID)) {
                    return new NIConfigResultImpl(serverID,
                            false,
                            -1099688120L);
                }
                
                // the protocol must not be changed
                if (existServer.getProtocol() != server.getProtocol()) {
                    return new NIConfigResultImpl(serverID,
                            false,
                            -1099688115L);
                }
            }
        }
        
        // The certificate is applied only after every check has passed, and before the
        // modification is sent.
        if (certificatePackage != null) {
            NIConfigResult certResult = enableTLS(certificatePackage);
            if (certResult == null) {
                return new NIConfigResultImpl(server.getID(),
                        false, 2L);
            }
            if (!certResult.isSuccessful()) {
                return new NIConfigResultImpl(server.getID(),
                        certResult.isSuccessful(), certResult.getCode());
            }
        }
        
        // The local result follows the create rules: code -1099688119 queues the event but is not
        // reported as success.
        if (syslogManager.runOnlyOnCurrentHMC(hmcId)) {
            int localResultCode = syslogManager.modifySyslogServer(server);
            if (localResultCode == 0
                    || localResultCode == -1099688119) {
                processUpdateSystemEvent(server, false);
            }
            result = new NIConfigResultImpl(serverID, localResultCode == 0, localResultCode);
        } else {
            // Request codes 2 and 8, with the server wrapped in a one-element array.
            NISynchronizationData syncData = new NISynchronizationData(
                    2,
                    8, 
                    new Object[]{server}, 
                    null, null);                       
            NISecurityResult securityResult = syncObject.performRequest(syncData);
            // For hmcId 0, each saved copy is resent as its own modify request. These copies carry
            // the copied actions, so the same fields are rewritten with their old values.
            if (!securityResult.isSuccessful() && securityResult.getCode() != -1099688119) {
                logger.debug_general("Modification is failed, need a rollback");
                // perform rollback
                if (hmcId == 0) {
                    for (NISyslogServer oldServer : oldServers) {
                        NISynchronizationData syncData2 = new NISynchronizationData(
                                2,
                                8, 
                                new Object[]{oldServer}, 
                                null, null);                       
                        NISecurityResult securityResult2 = syncObject.performRequest(syncData2);
                        // A failed rollback is only logged, naming the HMC of the saved copy.
                        if (!securityResult2.isSuccessful()) {
                            // rollback failed
                            logger.debug_general("rollback on HMC" + oldServer.getHMC() + " failed.");
                        }
                    }
                }
            } else {
                logger.debug_general("Modification is successful");
            }
            
            if (securityResult.isSuccessful() 
                    || securityResult.getCode() == -1099688119) {
                processUpdateSystemEvent(server, false);
            }
            // Built the same way as on the local path, from the synchronized reply.
            result = new NIConfigResultImpl(serverID, securityResult.isSuccessful(), securityResult.getCode());
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NIConfigResult deleteSyslogServer(NISyslogServerID serverID,
            int hmcId) throws NIUnavailableServerException,
        NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException {
        // The flow is a strict lookup, saving the matching entry per HMC, a fixed wait, the delete
        // itself, then a rollback that recreates the server when a delete for hmcId 0 fails. A
        // delete event is queued only on success.
        NIConfigResultImpl finalResult = null;
        // The name must be non-null and the hmcId must be 0, 1 or 2, with 2 allowed only when dual
        // HMCs are configured.
        if (serverID == null 
                || serverID.getServerName() == null
                || isHMCInvalid(hmcId)) {
            return new NIConfigResultImpl(null,
                    false,
                    -1099694077L);
        }
        
        // obtain syslog servers
        NISyslogServerID[] serverIDs = new NISyslogServerID[]{serverID};
        // Strict lookup: any failure on either HMC stops the delete before the wait.
        NIConfigQueryResult results = getSyslogServer(serverIDs, hmcId, true);
        if (!results.isSuccessful()) {
            return new NIConfigResultImpl(serverID,
                    false,
                    results.getCode());
        }
        
        List<NISyslogServer> oldServersOnHMC1 = new ArrayList<NISyslogServer>();
        List<NISyslogServer> oldServersOnHMC2 = new ArrayList<NISyslogServer>();
        // Slot 0 holds the HMC 1 entry matching the ID, and slot 1 holds a match from any other
        // HMC. The rollback recreates one of them.
        NISyslogServerImpl[] servers = new NISyslogServerImpl[2];
        if (results != null && results.getResourceList() != null) {
            for (Object result : results.getResourceList()) {
                NISyslogServerImpl existServer = (NISyslogServerImpl)result;
                if (existServer.getHMC() == 1) {
                    oldServersOnHMC1.add(existServer);
                    if (serverID.equals(existServer.getID())) {
                        servers[0] = existServer;
                    }
                } else {
                    oldServersOnHMC2.add(existServer);
                    if (serverID.equals(existServer.getID())) {
                        servers[1] = existServer;
                    }
                }
                oldServersOnHMC2.add(existServer);
            }
            
            // An empty lookup means there is nothing to delete, and this is reported as success.
            if (oldServersOnHMC1.size() == 0 && oldServersOnHMC2.size() == 0) {
                return new NIConfigResultImpl(serverID,
                        true,
                        0L);
            }
        }
        
        // Without an entry whose ID matches, the method also returns success and skips the wait.
        if (servers[0] == null && servers[1] == null) {
            logger.debug_general("No server found, return success directly");
            return new NIConfigResultImpl(serverID, true, 0L);
        }
        
        // wait before the server is deleted
        try {
            // The calling thread blocks for SLEEP_TIME, 10 seconds. If interrupted, it logs and
            // still carries on with the delete.
            Thread.sleep(SLEEP_TIME);
        } catch (InterruptedException e) {
            logger.debug_general("The waiting is interrupted. May not able to write syslog");
            logger.throwable(e);
        }
        
        // The local manager receives both the ID and hmcId, so it decides which entries to remove.
        if (syslogManager.runOnlyOnCurrentHMC(hmcId)) {
            int localResultCode = syslogManager.deleteSyslogServer(serverID, hmcId);
            finalResult = new NIConfigResultImpl(serverID, localResultCode == 0, localResultCode);
        } else {
            // Same two-element payload as the query, with request code 3.
            Object[] obj = {serverID, hmcId};
            NISynchronizationData syncData = new NISynchronizationData(
                    3,
                    8, obj,                                 null, null);
            NISecurityResult securityResult = syncObject.performRequest(syncData);
            
            // Only a successful reply is reported as successful; the rollback below never changes
            // that.
            if (securityResult.isSuccessful()) {
                logger.debug_general("Deletion is successful");
                finalResult = new NIConfigResultImpl(serverID, securityResult.isSuccessful(), securityResult.getCode());
            }  else {
                logger.debug_general("Deletion is failed, need a rollback");
                // perform rollback
                if (hmcId == 0) {
                    // Rollback recreates the deleted server from the saved copy, preferring the
                    // HMC1 entry when both exist. The returned result carries the outcome of the
                    // delete, not of this create request.
                    NISynchronizationData syncData2 = new NISynchronizationData(
                            1, 
                            8, 
                            servers[0] == null ? servers[1] : servers[0], 
                            null, null);                       
                    // The result of the recreate request is only logged.
                    NISecurityResult securityResult2 = syncObject.performRequest(syncData2);
                    // The local HMC number is 1 only when the server name equals HMC1; any other
                    // name maps to 2.
                    int localHMC = NIMessageRouterMetaData.getEssServerName().equals("HMC1") ? 1 : 2;
                    if (!securityResult2.isSuccessful()) {
                        // rollback failed
                        logger.debug_general("rollback on HMC" + (1 - localHMC) + " failed.");
                    }
                    finalResult = new NIConfigResultImpl(serverID, securityResult.isSuccessful(), securityResult.getCode());
                } else {
                    finalResult = new NIConfigResultImpl(serverID, securityResult.isSuccessful(), securityResult.getCode());
                }
            }
        }
        // No delete event is queued for a failed delete, including one that was rolled back.
        if (finalResult.isSuccessful()) {
            processDeleteSystemEvent(serverID, hmcId);
        }
        return finalResult;
    }
    
    /**
     * Queues event type 249 for a create and 250 for a modify, and nothing when system events are
     * disabled. Both arrays list the same fields in the same order: name, HMC, IP, port, type,
     * state, actions, protocol. A create reports an empty action list. A modify casts the server
     * to NISyslogServerImpl to report its recorded actions. State 1 is shown as active and
     * protocol 0 as TCP; any other value becomes inactive or TLS.
     */
    private void processUpdateSystemEvent(NISyslogServer server, boolean create) {
        if (NISystemEventAgent.isSystemEventEnabled()) {
            int eventType = 249;
            if (!create) {
                eventType = 250;
            }
            NISystemEventImpl event = new NISystemEventImpl(eventType,
                    1, 
                    new Object[] { 
                       ((NISyslogServerID) server.getID()).getServerName(),
                       new Integer(server.getHMC()), 
                       server.getIP(), 
                       new Integer(server.getPort()), 
                       new Integer(server.getType()), 
                       new Integer(server.getState()), 
                       create ? new Vector<NISyslogServerImpl>()
                               : ((NISyslogServerImpl) server).getActions(), 
                       new Integer(server.getProtocol()) },
                    new String[] { 
                       ((NISyslogServerID) server.getID()).getServerName(),
                       new Integer(server.getHMC()).toString(),
                       server.getIP(),
                       new Integer(server.getPort()).toString(),
                       NISyslogManager.getType(server.getType()), 
                       server.getState() == 1 ? "active"
                               : "inactive",
                       create ? "[]" : ((NISyslogServerImpl) server).getActionsInString(),
                       server.getProtocol() == 0
                               ? "TCP"
                               : "TLS" });
            NISystemEventAgent.getSystemEventAgent().enqueueSystemEvent(event);
        }
    }

    /**
     * Event type 251 carries only the ID and HMC, since a delete has no other settings to report.
     */
    private void processDeleteSystemEvent(NISyslogServerID serverID, int hmcID) {
        if (NISystemEventAgent.isSystemEventEnabled()) {
            int eventType = 251;
            NISystemEventImpl event = new NISystemEventImpl(eventType,
                    1,
                    new Object[] { serverID, new Integer(hmcID) },
                    new String[] { 
                        serverID.getServerName(),
                        new Integer(hmcID).toString()
                     });
            NISystemEventAgent.getSystemEventAgent().enqueueSystemEvent(event);
        }
    }
    
    /**
     * An existing entry counts as a clash only if its port equals the requested port and either
     * its IP string matches ignoring case or both names resolve to the same address. For example,
     * an IP literal and a host name that resolves to it clash on the same port. An entry whose IP
     * cannot be resolved never counts, even when the strings match, because resolution runs before
     * any comparison.
     */
    private boolean addressAlreadyInUse(String ipAddress,
            int port,
            InetAddress address,
            NISyslogServer server) {
        InetAddress serverInetAddress = null;
        String serverIP = server.getIP();
        int serverPort = server.getPort();
        try {
            serverInetAddress = InetAddress.getByName(server.getIP());
        } catch (java.net.UnknownHostException e) {
            logger.warning("Unknown host: " + server.getIP());
            return false;
        }
        
        if (port != serverPort) {
            return false;
        }
        
        if (!serverIP.equalsIgnoreCase(ipAddress)
                && !serverInetAddress.equals(address)) {
            return false;
        }
        
        return true;
    }

    /**
     * Used by modify. The requested IP is resolved once; if that fails, address stays null, so
     * only an equal IP string can still be detected as a clash. The lookup is non-strict, so
     * entries from an HMC that answered are still checked when the other side fails.
     */
    private boolean addressAlreadyInUse(String ipAddress,
            int ports, int hmcId,
            NISyslogServerID serverID)
        throws NIUnavailableServerException, 
        NIUnsupportedException, NIUnauthorizedServerException,
        NIServerException {
        
        InetAddress address = null;
        try {
            address = InetAddress.getByName(ipAddress);
        } catch (java.net.UnknownHostException e) {
            logger.warning("Unknown host: " + ipAddress);
        }
        
        NIConfigQueryResult results = getSyslogServer(null, hmcId, false);
        if (results != null && results.getResourceList() != null) {
            for (Object result : results.getResourceList()) {
                NISyslogServer existServer = (NISyslogServer)result;
                if (existServer.getID().equals(serverID)) {
                    // don't check against itself, otherwise all modification will fail
                    continue;
                }
                
                // both HMCs may hold the same server with different settings (port, ip address)
                if (addressAlreadyInUse(ipAddress, ports, address, existServer)) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * && binds tighter than ||. An hmcId is invalid if it is outside 0 to 2, or if it is 2 when
     * dual HMCs are not configured. So 3 is always invalid, 2 is invalid on a single-HMC setup,
     * and 0 and 1 are always valid.
     */
    private boolean isHMCInvalid(int hmcId) {
        return hmcId != 1 &&
        hmcId != 2 &&
        hmcId != 0 ||
        !NISecurityUtil.dualHMCsConfigured() && hmcId == 2;
    }
    
    /**
     * On create every field is checked. On modify only the fields whose setter appears in the
     * recorded actions are checked, so unchanged fields holding old values are not rejected.
     * Checking the IP resolves the name, which may perform a DNS lookup.
     */
    private boolean paramCheckPassed(NISyslogServer server, boolean isCreate) {       
        NISyslogServerImpl serverImpl = (NISyslogServerImpl) server;
        Vector<String> actions = serverImpl.getActions();
        
        int hmcID = server.getHMC();
        int port = server.getPort();
        int state = server.getState();
        String ipAddress = server.getIP();
        InetAddress address = null;
        
        if (isHMCInvalid(hmcID)) {
            return false;
        }
        
        // A null or blank IP fails before any resolution is tried.
        if (isCreate || actions.contains("setIP")) {
            if (ipAddress == null || ipAddress.trim().length() == 0) {
                return false;
            }
            
            try {
                address = InetAddress.getByName(ipAddress);
                if (address == null) {
                    return false;
                }
            } catch (java.net.UnknownHostException e) {
                logger.warning("Unknown host: " + server.getIP());
                return false;
            }
        }
        
        if (isCreate || actions.contains("setPort")) {
            // Accepted ports run from 1 to 65535; 0 and negative values fail.
            if (port > 65535
                    || port <= 0) {
                return false;
            }
        }
        
        // Only states 0 and 1 are accepted, matching the inactive and active labels used in
        // events.
        if (isCreate || actions.contains("setState")) {
            if (state != 1 && state != 0) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Validates the package fields and the certificate through the manager before any change. With
     * dual HMCs, a package addressed to the local HMC is applied locally; any other HMC, including
     * 0, goes out as request codes 1 and 9. With a single HMC it is always applied locally.
     */
    @Override
    public NIConfigResult enableTLS(NICertificatePackage certPkg) 
        throws NIUnavailableServerException, 
        NIServerException, NIUnsupportedException, 
        NIUnauthorizedServerException {
        if (certPkg == null) {
            return new NIConfigResultImpl(null,
                    false, -1099694077L);
        }
        
        if (isHMCInvalid(certPkg.getHMCID())) {
            return new NIConfigResultImpl(null,
                    false, -1099694077L);
        }
        
        if (certPkg == null || certPkg.getCACertName() == null || certPkg.getMachineCertName() == null
                || certPkg.getPrivateKeyFileName() == null) {
            return new NIConfigResultImpl(null,
                    false, -1099694077L);
        }
        
        // Certificate validation always runs on this HMC, even when the package is later sent to
        // the other HMC.
        int returnCode = syslogManager.validateCertificate(certPkg);
        if (returnCode != 0) {
            return new NIConfigResultImpl(null,
                    false, returnCode);
        }
        NIConfigResult result = null;
        
        // The local HMC is 1 only when the server name equals HMC1, and 2 for any other name.
        // Since it is never 0, an hmcId of 0 always takes the synchronized path.
        int localHMC = NIMessageRouterMetaData.getEssServerName().equals("HMC1") ? 1 : 2;
        if (NISecurityUtil.dualHMCsConfigured()) {
            NISynchronizationData syncData = null;
            if (certPkg.getHMCID() == localHMC) {
                int localResultCode = syslogManager.enableTLS(certPkg);
                result = new NIConfigResultImpl(null, localResultCode == 0, localResultCode);
            } else {
                syncData = new NISynchronizationData(
                        1,
                        9, 
                        certPkg,
                        null, null);
                NISecurityResult securityResult =  syncObject.performRequest(syncData);   
                result = new NIConfigResultImpl(null, securityResult.isSuccessful(), securityResult.getCode());
            }
        } else {
            int localResultCode = syslogManager.enableTLS(certPkg); 
            result = new NIConfigResultImpl(null, localResultCode == 0, localResultCode);
        }
        return result;
    }
    
    /**
     * Routing matches enableTLS, using request codes 3 and 9 with the hmcId as payload. On a
     * single-HMC setup the local HMC number is passed to the manager instead of the requested
     * hmcId.
     */
    @Override
    public NIConfigResult disableTLS(int hmcId) 
        throws NIUnavailableServerException, 
        NIServerException, NIUnsupportedException, 
        NIUnauthorizedServerException {
        if (isHMCInvalid(hmcId)) {
            return new NIConfigResultImpl(null,
                    false, -1099694077L);
        }
        NIConfigResult result = null;
        int localHMC = NIMessageRouterMetaData.getEssServerName().equals("HMC1") ? 1 : 2;
        
        if (NISecurityUtil.dualHMCsConfigured()) {
            NISynchronizationData syncData = null;
            if (hmcId == localHMC) {
                int localResultCode = syslogManager.disableTLS(hmcId);   
                result = new NIConfigResultImpl(null, localResultCode == 0, localResultCode);
            } else {
                syncData = new NISynchronizationData(
                        3, 
                        9, 
                        new Integer(hmcId),
                        null, null);
                NISecurityResult securityResult =  syncObject.performRequest(syncData);   
                result = new NIConfigResultImpl(null, securityResult.isSuccessful(), securityResult.getCode());
            }
        } else {
            int localResultCode = syslogManager.disableTLS(localHMC);
            result = new NIConfigResultImpl(null, localResultCode == 0, localResultCode);
        }
        
        return result;
    }
    
    /**
     * Starts from a successful empty result. With dual HMCs and a remote or 0 hmcId, the remote
     * reply replaces it: a failing plain result replaces only the status, while a list-bearing
     * reply supplies its list, status and code. For hmcId 0 or the local HMC, the local status is
     * then appended. For example, with HMC 1 local and hmcId 0, the remote status comes first and
     * the local status follows.
     */
    @Override
    public NISyslogTLSQueryResultImpl isTLSEnabled(int hmcId) 
        throws NIUnavailableServerException, 
        NIServerException, NIUnsupportedException, 
        NIUnauthorizedServerException {
        
        List<NISyslogProtocolStatus> queryResultList = new ArrayList<NISyslogProtocolStatus>(0);
        if (isHMCInvalid(hmcId)) {
            return new NISyslogTLSQueryResultImpl(queryResultList,
                    false, -1099694077L);
        }

        NISyslogTLSQueryResultImpl result =
            new NISyslogTLSQueryResultImpl(queryResultList,
                    true, 0L);
        int localHMC = NIMessageRouterMetaData.getEssServerName().equals("HMC1") ? 1 : 2;
        NISyslogTLSQueryResult alternateResult = null;
        if (NISecurityUtil.dualHMCsConfigured()) {
            NISynchronizationData syncData = null;
            if (hmcId != localHMC) {
                syncData = new NISynchronizationData(
                        6, 
                        9, 
                        new Integer(hmcId), 
                        null, null);

                NISecurityResult securityResult = syncObject.performRequest(syncData);
                if (securityResult instanceof NISecurityResultImpl) {
                    if (!securityResult.isSuccessful()) {
                        result = new NISyslogTLSQueryResultImpl(queryResultList,
                                false, securityResult.getCode());
                    }
                }

                if (securityResult instanceof NISyslogTLSQueryResult) {
                    alternateResult = (NISyslogTLSQueryResult) securityResult;
                    result = new NISyslogTLSQueryResultImpl(
                            alternateResult.getResourceList(),
                            alternateResult.isSuccessful(),
                            alternateResult.getCode()
                    );
                }
            }
        } 
        // A request for the other HMC alone never reads local status.
        if (hmcId == 0 || hmcId == localHMC) {
            NISyslogTLSQueryResultImpl localResult = 
                (NISyslogTLSQueryResultImpl)syslogManager.isTLSEnabled(localHMC);   
            if (localResult != null) {
                result.getResourceList().addAll(localResult.getResourceList());
                // A local failure keeps the collected entries but overrides the success flag and
                // code, even after a successful remote reply.
                if (!localResult.isSuccessful()) {
                    result = new NISyslogTLSQueryResultImpl(result.getResourceList(),
                            localResult.isSuccessful(), localResult.getCode());
                }
            } else {
                logger.error("could not get TLS status.");
                // A missing local result is reported with code 3879, keeping any entries already
                // collected.
                result = new NISyslogTLSQueryResultImpl(result.getResourceList(),
                        false, 3879L);
            }
        }
        return result;
    }

}
