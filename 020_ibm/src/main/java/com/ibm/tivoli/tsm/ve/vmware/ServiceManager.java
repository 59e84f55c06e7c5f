package com.ibm.tivoli.tsm.ve.vmware;

import com.ibm.tivoli.tsm.ve.vcloudsuite.InvalidMgmNodeIDException;
import com.ibm.tivoli.tsm.ve.vcloudsuite.MgmServerConnectionException;
import com.vmware.vapi.bindings.Service;
import com.vmware.vapi.std.errors.Unauthenticated;
import com.vmware.vim25.InvalidLocaleFaultMsg;
import com.vmware.vim25.InvalidLoginFaultMsg;
import com.vmware.vim25.InvalidPropertyFaultMsg;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.UserSession;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VimService;
import com.vmware.vsphereautomation.lookup.RuntimeFaultFaultMsg;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.MessageContext;

/**
 * Manages the connection state and interactions with all major vCloud Suite services.
 */
public class ServiceManager {

    /**
     * Node ID to the vCenter Server being managed.
     */
    private final String mgmtServerNodeId;

    /**
     * Instance name of the VMware vCenter Server being managed.
     */
    private String instanceName;

    /**
     * vApi endpoint Url.
     */
    private String vapiUrl;

    /**
     * Vim endpoint Url.
     */
    private String vimUrl;

    /**
     * vCenter Instance UUID.
     */
    private String vimUuid;

    /**
     * Vim Session id.
     */
    private String vimSessionId;

    /**
     * ServiceContent
     */
    private ServiceContent serviceContent;

    /**
     * JAX-WS VimPortType
     */
    private VimPortType vimPortType;

    /**
     * Vapi endpoint.
     */
    private VapiServiceEndpoint vapi;

    /**
     * Helper class to get PSC service endpoints.
     */
    private final PlatformServiceController platformServiceController;

    /**
     * These getters return null until connect() succeeds. disconnect() clears only vapi,
     * vimPortType and serviceContent, so the URLs, ids and instance name stay set.
     */
    public String getmgmtServerNodeId() {
        return this.mgmtServerNodeId;
    }

    public String getInstanceName() {
        return this.instanceName;
    }

    public String getVapiUrl() {
        return this.vapiUrl;
    }

    public String getVimUrl() {
        return this.vimUrl;
    }

    public VimPortType getVimPortType() {
        return this.vimPortType;
    }

    public String getVimSessionId() {
        return this.vimSessionId;
    }

    public String getVimUuid() {
        return this.vimUuid;
    }

    public ServiceContent getServiceContent() {
        return this.serviceContent;
    }

    /**
     *
     * @param platformServiceController
     *            The PlatformServiceController for locating SSO, Lus and other
     *            vCloudSuite components.
     * @param mgmtServerNodeId
     *            vCenter Management Server node ID currently being managed.
     */
    ServiceManager(PlatformServiceController platformServiceController, String mgmtServerNodeId) {
        // No connection is made here. connect() must run before any service or session access.
        this.mgmtServerNodeId = mgmtServerNodeId;
        this.platformServiceController = platformServiceController;
    }

    /**
     * Connects to the host resources necessary for performing operations on the
     * VMware environment and target services.
     *
     * @throws InvalidLoginFaultMsg
     *             /InvalidLocaleFaultMsg/RuntimeFaultFaultMsg The Vim login with the
     *             SSO token failed.
     * @throws InvalidMgmNodeIDException
     *             The Vcenter Server Node ID provided was not found.
     * @throws MgmServerConnectionException
     *             Failed to connect to the target Vcenter server.
     */
    public void connect() throws RuntimeFaultFaultMsg, com.vmware.vim25.RuntimeFaultFaultMsg,
            InvalidLocaleFaultMsg, InvalidLoginFaultMsg, InvalidMgmNodeIDException,
            MgmServerConnectionException {

        // Check prerequisites are loaded
        if (this.mgmtServerNodeId == null || this.platformServiceController == null) {
            // Returns without connecting or throwing, so later calls see unset fields. For
            // example, getVapiService() then throws IllegalStateException.
            return;
        }

        LookupServiceHelper lsServiceHelper = this.platformServiceController.getLsServiceHelper();
        SSOConnection ssoConnection = this.platformServiceController.getSsoConnection();

        // Look up the management node and its service endpoints.
        this.instanceName = lsServiceHelper.getMgmtNodeInstanceName(this.mgmtServerNodeId);

        // An unknown node ID is reported before any URL lookup or login.
        if (this.instanceName == null) {
            throw new InvalidMgmNodeIDException(
                    "connect(): vCenter Management Server node ID [" + this.mgmtServerNodeId
                            + "] could not be found.");
        }

        this.vapiUrl = lsServiceHelper.findVapiUrl(this.mgmtServerNodeId);

        this.vimUrl = lsServiceHelper.findVimUrl(this.mgmtServerNodeId);

        // Connect to Vapi
        try {
            // Any failure creating or logging in the vapi endpoint is wrapped, keeping only its
            // localized message, and the Vim login is then not attempted.
            this.vapi = new VapiServiceEndpoint(this.vapiUrl);
            this.vapi.login(ssoConnection.getSamlBearerToken());
        } catch (Exception e) {
            throw new MgmServerConnectionException(
                    "connect(): Failed to connect to the vCenter Management Server ["
                            + this.instanceName + "], " + e.getLocalizedMessage());
        }

        // Connect to Vim
        try {
            this.vimSessionId = this.getVimSession(vimUrl, ssoConnection);
            // Order matters here. The session id from the token login is sent as the Cookie header,
            // and ServiceContent is then fetched through that proxy to supply the instance UUID. Vim
            // faults propagate unwrapped.
            this.vimPortType = getVimPortType(this.vimUrl, this.vimSessionId);
            this.serviceContent = VimUtil.getServiceContent(this.vimPortType);
            this.vimUuid = this.serviceContent.getAbout().getInstanceUuid();
        } catch (Exception e) {
            this.disconnect();
            throw e;
        }
    }

    /**
     * Disconnect from host resources.
     */
    public void disconnect() {
        try {
            // The faults listed below are ignored, and the finally block clears the references
            // either way.
            if (this.serviceContent == null) {
                if (this.vapi != null) {
                    this.vapi.logout();
                }
            } else if (this.connected()) {
                this.vapi.logout();
                this.vimPortType.logout(this.serviceContent.getSessionManager());
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException
                | com.vmware.vim25.RuntimeFaultFaultMsg | InvalidPropertyFaultMsg
                | Unauthenticated e) {
            // Handled in finally block
        } finally {
            this.vapi = null;
            this.vimPortType = null;
            this.serviceContent = null;
        }
    }

    public boolean connected() throws NoSuchMethodException, InvocationTargetException,
            IllegalAccessException, com.vmware.vim25.RuntimeFaultFaultMsg,
            InvalidPropertyFaultMsg {

        // Makes a remote property read and returns true only when the server reports a current
        // session.
        return this.getUserSession() != null;
    }

    public UserSession getUserSession() throws NoSuchMethodException, InvocationTargetException,
            IllegalAccessException, com.vmware.vim25.RuntimeFaultFaultMsg,
            InvalidPropertyFaultMsg {

        UserSession userSession = null;

        // Needs vimPortType and serviceContent from connect().
        Object o_userSession = VimUtil.getDynamicProperty(this.vimPortType,
                this.serviceContent.getSessionManager(), "currentSession");

        userSession = (UserSession) o_userSession;
        return userSession;
    }

    /**
     * Gets the specified vApi service.
     *
     * @param serviceClass
     *            The vApi service class to retrieve.
     * @return Instance of the vApi service.
     */
    public <T extends Service> T getVapiService(Class<T> serviceClass) {

        // Failed to initiate services
        if (this.vapi == null) {
            throw new IllegalStateException(
                    "getVapiService(): Invalid state the services must be initialized first by calling connect().");
        }

        return this.vapi.getService(serviceClass);
    }

    /**
     * Logins using the BearerToken to the provided Vim server returning the created session id
     * which is used for interacting with Vim.
     */
    private String getVimSession(String vimUrl, SSOConnection ssoConnector)
            throws com.vmware.vim25.RuntimeFaultFaultMsg,
            InvalidLocaleFaultMsg, InvalidLoginFaultMsg {

        // Uses the token element, while the vapi login in connect() uses getSamlBearerToken().
        final String sessionID = LoginByTokenSample.loginUsingSAMLToken(
                ssoConnector.getSamlBearerTokenElement(), vimUrl, null, null);

        return sessionID;
    }

    /**
     * Builds and returns a VimPortType for the vCenter Server SOAP services.
     *
     * @param url
     *            URL of the vCenter Server management node.
     * @param vimSessionId
     *            Required HTTP session id of the SSO session into vim.
     */
    private VimPortType getVimPortType(String url, String vimSessionId) {

        VimService vimservice = new VimService();
        VimPortType vimProxy = vimservice.getVimPort();

        Map<String, Object> ctx = ((BindingProvider) vimProxy).getRequestContext();

        ctx.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
        // Keeps the HTTP session across calls on this proxy.
        ctx.put(BindingProvider.SESSION_MAINTAIN_PROPERTY, true);

        // Reuses any headers already in the request context. Otherwise a new map is created and
        // put back below.
        Map<String, List<String>> headers = (Map<String, List<String>>) ctx
                .get(MessageContext.HTTP_REQUEST_HEADERS);
        if (headers == null) {
            headers = new HashMap<>();
        }

        // Replaces any existing Cookie header with just the Vim session id, which each SOAP call
        // then carries.
        headers.put("Cookie", Arrays.asList(vimSessionId));
        ctx.put(MessageContext.HTTP_REQUEST_HEADERS, headers);

        return vimProxy;
    }
}
