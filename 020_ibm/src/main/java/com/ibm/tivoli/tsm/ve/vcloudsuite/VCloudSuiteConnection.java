/*
 * Manages one login to a platform services controller and to the management server found through
 * its lookup service, and exposes the resulting vim25 port, service content and vAPI tagging
 * services. connect() runs _connect(), which logs in, resolves the management server node id and
 * builds the service manager, and maps each failure to a ReturnValue code. isConnected() probes
 * the node and the CIS session and calls disconnect() when the probe fails. confirmConnected()
 * chains the probe, a reconnect and a forced rebuild of the VAPIServices holder; disconnect()
 * clears the shared fields so that connect() refills them.
 */
package com.ibm.tivoli.tsm.ve.vcloudsuite;

import com.ibm.tivoli.tsm.ve.vmware.LookupServiceHelper;
import com.ibm.tivoli.tsm.ve.vmware.PlatformServiceController;
import com.ibm.tivoli.tsm.ve.vmware.ServiceManager;
import com.ibm.tivoli.tsm.ve.vmware.ServiceManagerFactory;
import com.vmware.cis.Session;
import com.vmware.cis.tagging.Category;
import com.vmware.cis.tagging.Tag;
import com.vmware.cis.tagging.TagAssociation;
import com.vmware.vapi.saml.exception.InvalidTokenException;
import com.vmware.vim25.InvalidLocaleFaultMsg;
import com.vmware.vim25.InvalidLoginFaultMsg;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.VimPortType;
import com.vmware.vsphereautomation.lookup.RuntimeFaultFaultMsg;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.ws.WebServiceException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VCloudSuiteConnection implements VMwareConnectionInterface {
    public static Logger logger = LoggerFactory.getLogger(VCloudSuiteConnection.class);

    /**
     * Set to this in the constructor and final, so getVcloudSuiteConnection hands back this same
     * instance.
     */
    private final VCloudSuiteConnection vcsConnection;
    private PlatformServiceController platformServiceController;
    private ServiceManager serviceManager;
    /**
     * Cached holder read by getVAPIServices(false); only confirmConnected() stores into it, and
     * disconnect() clears it.
     */
    private VAPIServices vapiServices;
    private String pscHost;
    private String vcMgmtServerHost;
    /**
     * Resolved by _connect() from the lookup service and vcMgmtServerHost, and kept across
     * reconnects until disconnect() clears it; it is the key passed to ServiceManagerFactory.
     */
    private String vcMgmtServerNodeId;
    private String ssoUsername;
    private String ssoPassword;

    /**
     * Only stores the values; no network work happens until connect() is called.
     */
    public VCloudSuiteConnection(String pscHost, String vcMgmtServerHost, String ssoUsername, String ssoPassword) {
        vcsConnection = this;
        this.setPSCHost(pscHost);
        this.setVCMgmtServerHost(vcMgmtServerHost);
        this.setSsoUsername(ssoUsername);
        this.setSsoPassword(ssoPassword);
    }

    /**
     * Creates a connection object and connects it.
     * 
     * @param pscHost
     *            - platform services controller value
     * @param vcMgmtServerHost
     *            - vCenter manage server to log into
     * @param ssoUsername
     *            - sso username to log into vCenter with
     * @param ssoPassword
     *            - sso password to log into vCenter with
     * @param ebr
     *            - return and error message used
     * @return the connection, or null when the credentials or the address are empty
     */
    public static VCloudSuiteConnection getVCloudSuiteConnectionObject(String pscHost, String vcMgmtServerHost, String ssoUsername,
            String ssoPassword, ReturnValue ebr) {
        VCloudSuiteConnection conn = null;
        ReturnValue eb = null;
        // Credentials are checked before the host, so when both are empty the caller sees 7201,
        // not 109; vcMgmtServerHost is not checked here.
        if (ssoUsername == null || ssoUsername.isEmpty() || ssoPassword == null || ssoPassword.isEmpty()) {
            eb = new ReturnValue(7201, "VCloudSuiteConnection.getVCloudSuiteConnectionObject(): Platform services controller ssousername or ssopassword is empty.");
            ebr.copy(eb);
        } else if (pscHost == null || pscHost.isEmpty()) {
            eb = new ReturnValue(109, "VCloudSuiteConnection.getVCloudSuiteConnectionObject(): Platform services controller address is empty.");
            ebr.copy(eb);
        } else {
            // The object is returned even when connect() fails, so the caller must read ebr to
            // know whether it is usable.
            conn = new VCloudSuiteConnection(pscHost, vcMgmtServerHost, ssoUsername, ssoPassword);
            ebr.copy(conn.connect());
        }
        return conn;
    }

    /**
     * Reports through ebr and returns the instance itself; it does not touch the network, for
     * which isConnected() is the probe.
     */
    public synchronized VCloudSuiteConnection getVcloudSuiteConnection(ReturnValue ebr) {
        ReturnValue msgbm = null;
        if (vcsConnection == null) {
            msgbm = new ReturnValue(7213, "VCloudSuiteConnection.getVcloudSuiteConnection(): connection has not been established.");
            ebr.copy(msgbm);
        } else {
            msgbm = new ReturnValue(0, "VCloudSuiteConnection.getVcloudSuiteConnection(): connection has been established.");
            ebr.copy(msgbm);
        }
        
        return vcsConnection;
    }

    public ServiceManager getServiceManager() {
        return serviceManager;
    }

    public void setServiceManager(ServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }

    public PlatformServiceController getPlatformServiceController() {
        return platformServiceController;
    }

    public void setPlatformServiceController(PlatformServiceController platformServiceController) {
        this.platformServiceController = platformServiceController;
    }

    public void setPSCHost(String pscHost) {
        this.pscHost = pscHost;
    }

    public void setVCMgmtServerHost(String vcMgmtServerHost) {
        this.vcMgmtServerHost = vcMgmtServerHost;
    }

    public String getVCMgmtServerNodeId() {
        return vcMgmtServerNodeId;
    }

    public void setSsoUsername(String ssoUsername) {
        this.ssoUsername = ssoUsername;
    }

    public void setSsoPassword(String ssoPassword) {
        this.ssoPassword = ssoPassword;
    }

    /**
     * Connects and maps each failure to a return code.
     */
    public ReturnValue connect() {
        logger.debug("connect(): Opening platform service controller, management server and service manager connections.");
        try {
            _connect();
        } catch (InvalidLoginFaultMsg e) {
            // Also reached when _connect() finds a null username or password.
            return new ReturnValue(7201, "connect(): " + e.getMessage());
        } catch (InvalidMgmInstNameException e) {
            return new ReturnValue(7211, "connect(): " + e.getMessage());
        } catch (LookupServiceConnectionException | PSCParentException e) {
            return new ReturnValue(7217, "connect(): " + e.getMessage());
        } catch (WebServiceException | InvalidLocaleFaultMsg | InvalidMgmNodeIDException | MgmServerConnectionException e) {
            return new ReturnValue(7203, "connect(): " + e.getMessage());
        } catch (Exception e) {
            return new ReturnValue(7200, "connect(): " + e.getMessage());
        }

        return new ReturnValue(0, "connect(): connection has been established.");
    }

    /**
     * Logs in to the platform services controller and looks up the management server.
     */
    private void _connect() throws RuntimeFaultFaultMsg, InvalidTokenException,
                DatatypeConfigurationException, com.vmware.vim25.RuntimeFaultFaultMsg,
                InvalidLocaleFaultMsg, com.vmware.vim25.InvalidLoginFaultMsg,
                InvalidMgmInstNameException, InvalidMgmNodeIDException,
                RuntimeException, PSCParentException, MgmServerConnectionException, LookupServiceConnectionException {
        logger.debug("_connect(): Initiating platform service controller, management server and service manager connections for user: " + ssoUsername);
        // Only null is rejected here; the empty-string checks happen in
        // getVCloudSuiteConnectionObject.
        if (ssoUsername == null || ssoPassword == null) {
            throw new InvalidLoginFaultMsg("vCloud Suite client connection ssousername or ssopassword are empty.", null);
        }

        // The URL is the https scheme, then pscHost inserted as is, then the fixed
        // /lookupservice/sdk path.
        String lookupServiceUrl = new String("https://" + pscHost + "/lookupservice/sdk");
        logger.debug("_connect(): Platform Services Controller = " + lookupServiceUrl);

        // Open connection to both the PSC and management server.
        platformServiceController = new PlatformServiceController(lookupServiceUrl);
        // A new controller is created and logged in on every call, replacing any earlier one,
        // while the node id and service manager below are reused if already set.
        platformServiceController.login(ssoUsername, ssoPassword);
        LookupServiceHelper lsServiceHelper = platformServiceController.getLsServiceHelper();
        if (lsServiceHelper == null) {
            throw new RuntimeFaultFaultMsg("Platform services controller lookupservice '" + lookupServiceUrl
                    + "' could not be found.", null);
        }

        // Looked up only while null; after disconnect() clears it, the next call resolves it again
        // from vcMgmtServerHost.
        if (vcMgmtServerNodeId == null) {
            vcMgmtServerNodeId = VConnectionUtil.getvCenterMgmtServerNodeId(lsServiceHelper, vcMgmtServerHost);
        }

        // If the node id could not be resolved, serviceManager stays null, and getVimPortType,
        // getServiceContent and getVAPIServices then return null.
        if ((serviceManager == null) && (vcMgmtServerNodeId != null)) {
            logger.debug("_connect(): vCenter Management Server = " + vcMgmtServerHost);
            // Passing null makes findServiceManager use vcMgmtServerNodeId.
            serviceManager = findServiceManager(null);
        }
    }

    /**
     * This method will disconnect with a vSphere Web Services API host
     */
    public void disconnect() {
        logger.debug("disconnect(): Closing platform service controller, management server and service manager connections.");
        // Closing needs the node id; without one, only the field reset below happens.
        if (vcMgmtServerNodeId != null) {
            try {
                ServiceManagerFactory.disconnectNode(vcMgmtServerNodeId);
            } catch (Exception e) {
                logger.debug("disconnect(): WARNING: Cannot close connection to vCenter Management Server!" + e.getMessage());
            }
        } else {
            logger.debug("disconnect(): WARNING: Cannot close connection because vcMgmtServerNodeId is not defined!");
        }

        // Cleared even when the close failed, so the next connect() resolves the node again and
        // builds a new service manager. The cached vapiServices are dropped with it.
        platformServiceController = null;
        serviceManager = null;
        vcMgmtServerNodeId = null;
        vapiServices = null;
    }
    
    @Override
    public ReturnValue confirmConnected() {
        ReturnValue ebr = null;
        ReturnValue eb = isConnected();
        // After a -1 result isConnected() has already called disconnect(), so _connect() resolves
        // the node and builds a fresh service manager; after 7200 or 109 the existing node id and
        // service manager are kept.
        if (!eb.isOK()) {
            eb = connect();
            if (eb.isOK()) {
                // force=true rebuilds the holder from the current service manager, so the cached
                // session does not belong to the dropped connection.
                vapiServices = getVAPIServices(true);
            }
        } 
        return eb;
    }

    /**
     * Checks the management server connection and the CIS session.
     * @return an OK return value when connected.
     */
    public ReturnValue isConnected() {
        ReturnValue ebr = null;
        boolean bret = false;
        logger.debug("isConnected(): checking connection.");
        // Yields 109 when a service manager exists without a node id; vcsConnection is always
        // this, so only the other two fields decide.
        if ((vcsConnection != null)
                && (serviceManager != null)
                && (vcMgmtServerNodeId == null)) {
            ebr = new ReturnValue(109, "VCloudSuiteConnection.connected(): Invalid parameter passed to function.");
        } else {
            try {
                // The management node must report connected first; only then is the CIS session
                // asked for its info.
                bret = ServiceManagerFactory.connected(vcMgmtServerNodeId);
                if (bret) {
                    logger.debug("isConnected(): check the cis session...");
                    // getVAPIServices(false) returns the cached holder or builds one from the
                    // service manager.
                    Session session = getVAPIServices().getSession();
                    if (session != null) {
                        try {
                            // A non-null session info counts as live; a null result or any
                            // exception marks the connection as down.
                            if (session.get() != null) {
                                logger.debug("isConnected(): got valid sess info.");
                                bret = true;
                            } else {
                                logger.debug("isConnected(): got invalid sess info.");
                                bret = false;
                            }
                        } catch (Exception e) {
                            logger.debug("isConnected(): got exception: " + e.getMessage());
                            bret = false;
                        }
                    } else {
                        logger.debug("isConnected(): cis session is null");
                        bret = false;
                    }
                } 

                if (bret) {
                    ebr = new ReturnValue(0, "VCloudSuiteConnection.connected(): connection has been established.");
                } else {
                    // A failed probe resets the connection state so that a following connect()
                    // starts over; the result carries code -1 with false as the third ReturnValue
                    // argument.
                    disconnect();
                    ebr = new ReturnValue(-1, "VCloudSuiteConnection.connected(): connection has been closed.", false);
                }
            } catch (Exception e) {
                // Exceptions raised by the probe itself give 7200 with pscHost appended, and
                // disconnect() is not called on this path.
                ebr = new ReturnValue(7200, "VCloudSuiteConnection.connected(): " + e.getMessage() + ": " + pscHost);
            }
        }
        return ebr;
    }
    
    /**
     * Gets the service manager of the given node, or of the management server when nodeId is null.
     */
    public ServiceManager findServiceManager(String nodeId) throws RuntimeFaultFaultMsg, com.vmware.vim25.RuntimeFaultFaultMsg, InvalidLocaleFaultMsg, com.vmware.vim25.InvalidLoginFaultMsg, InvalidMgmNodeIDException, MgmServerConnectionException {
        // Shadows the field; the result is only returned, not stored, so _connect() assigns the
        // field itself.
        ServiceManager serviceManager = null;
        if (nodeId == null) {
            // With nodeId null and no resolved management node, the result is null and no lookup
            // is made.
            if (vcMgmtServerNodeId != null) {
                serviceManager = ServiceManagerFactory.getServiceManager(
                                        platformServiceController,
                                        vcMgmtServerNodeId);
            }
        } else {
            serviceManager = ServiceManagerFactory.getServiceManager(
                                        platformServiceController,
                                        nodeId);
        }
        return serviceManager;
    }
    
    @Override
    public VimPortType getVimPortType() {
        VimPortType vimPort = null;
        // Null until _connect() has built a service manager, and again after disconnect().
        if (serviceManager != null) {
            vimPort = serviceManager.getVimPortType();
        } 
        return vimPort;
    }
    
    @Override
    public ServiceContent getServiceContent() {
        ServiceContent svcContent = null;
        if (serviceManager != null) {
            svcContent = serviceManager.getServiceContent();
        } 
        return svcContent;
    }
    
    public VAPIServices getVAPIServices() {
        return getVAPIServices(false);
    }
    
    public VAPIServices getVAPIServices(boolean force) {
        // With force false the cached holder is returned when set; otherwise a new holder is built
        // on each call and returned without being stored, and null comes back when there is no
        // service manager.
        if ((vapiServices == null || force)) {
            if (serviceManager != null) {
                Tag tagService = serviceManager.getVapiService(Tag.class);
                Category categoryService = serviceManager.getVapiService(Category.class);
                TagAssociation tagAssocService = serviceManager.getVapiService(TagAssociation.class);
                Session session = serviceManager.getVapiService(Session.class);
                return new VAPIServices(tagService, categoryService, tagAssocService, session);
            }
            return null;
        }
        return vapiServices;
    }
    
    @Override
    public Tag getTagService() {
        Tag tagService = null;
        // Goes through getVAPIServices(false), so it returns null when there is neither a cached
        // holder nor a service manager; the two getters below follow the same path.
        VAPIServices vapiServices = this.getVAPIServices();
        if (vapiServices != null) {
            tagService = vapiServices.getTagService();
        }
        return tagService;
    }

    @Override
    public Category getCategoryService() {
        Category categoryService = null;
        VAPIServices vapiServices = this.getVAPIServices();
        if (vapiServices != null) {
            categoryService = vapiServices.getCategoryService();
        }
        return categoryService;
    }

    @Override
    public TagAssociation getTagAssociationService() {
        TagAssociation tagAssocService = null;
        VAPIServices vapiServices = this.getVAPIServices();
        if (vapiServices != null) {
            tagAssocService = vapiServices.getTagAssociationService();
        }
        return tagAssocService;
    }
    
}
