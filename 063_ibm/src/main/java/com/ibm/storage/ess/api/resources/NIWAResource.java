/*
 * Serves as the common base for the REST resources that front a storage system's NI services. Each
 * request first calls registerInitialInfo, which rejects calls during an upgrade, checks the
 * X-Auth-Token and caps requests per token at 128, copies the session's service handles into
 * fields, and fills classInfo according to the method's HTTP annotation. It then validates paging
 * parameters, runs the subclass init, and parses POST or PUT bodies into requestInfos, which the
 * getRequestElement helpers and getParameter read back as typed values. Other helpers map NI
 * exceptions and results to HTTP responses and convert capacity units. The static helpers find an
 * HMC's service URL and send certificate and reboot requests to it.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.logic.service.ServiceManager;
import com.ibm.gem.logic.service.beans.CertSignRequestBean;
import com.ibm.json.java.JSONObject;
import com.ibm.storage.ess.api.annotation.LOCALGET;
import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.NIWAJsonEntity;
import com.ibm.storage.ess.api.entity.NIWAJsonObjectEntity;
import com.ibm.storage.ess.api.entity.request.NIWAAuthenticationEntity;
import com.ibm.storage.ess.api.entity.request.NIWARequestInfoParser;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.exception.NIWAExceptionMessage;
import com.ibm.storage.ess.api.helper.NIWAClassInfo;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.api.helper.NIWAResourceID;
import com.ibm.storage.ess.api.helper.NIWASessionManagement;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.api.logging.NIWALoggerFactory;
import com.ibm.storage.ess.api.services.NIWAHostConfigurationService;
import com.ibm.storage.ess.api.services.NIWAHostConfigurationServiceInvocationHandler;
import com.ibm.storage.ess.api.versionmanagement.NIWASelfUpgrade;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIVolumeMap;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHMC;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIInternalHMCNetworkAddressResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.performance.NISamplesResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIOption;
import com.ibm.storage.ess.ni.resource.hardware.NIAbstractHardwareResource;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NIBeaconService;
import com.ibm.storage.ess.ni.services.NICopyCommonService;
import com.ibm.storage.ess.ni.services.NIDeadlockRecoveryKeyService;
import com.ibm.storage.ess.ni.services.NIDiagnosticControlService;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIFileManagementService;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIMArrayConfigService;
import com.ibm.storage.ess.ni.services.NIPPRCService;
import com.ibm.storage.ess.ni.services.NIPerformanceService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;
import com.ibm.storage.ess.ni.services.NISecurityService;
import com.ibm.storage.ess.ni.services.NISystemEventService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.Logger;

/**
 * Subclasses supply getResourceInfo and getResourceTypeInfoString, and may override init,
 * getEnumInfo and getResourceClassMethodInfoList, which registration calls to fill classInfo; all
 * per-request state lives in instance fields, so an instance holds one request's context.
 */
public abstract class NIWAResource {
	/** We use -1 as an int value to represent that the request entity has no such element. */
	public static final int REQUEST_ELEMENT_INT_VALUE_NOT_SPECIFIED = -1;
	/**
	 * Capacity unit names matched case-insensitively by convertCapacityToBlocksOrCylinder; cyl and
	 * mod1 are accepted only for CKD, bytes and gib only for FB, and default for both.
	 */
	public static final String CAPACITY_UNIT_CYLINDER = "cyl";
	public static final String CAPACITY_UNIT_MOD1 = "mod1";
	public static final String CAPACITY_UNIT_BYTES = "bytes";
	public static final String CAPACITY_UNIT_GIB = "gib";
	public static final String CAPACITY_UNIT_DEFAULT = "default";
	/**
	 * Cylinders per mod1 unit, so a CKD request for 3 mod1 becomes 3 * 1113 = 3339 cylinders.
	 */
	public static final int NUM_CYLS_IN_MOD1 = 1113;

	/**
	 * Instance logger; the static methods use getLogger, which returns a logger for the same
	 * class.
	 */
	public final Logger logger = NIWALoggerFactory.getLogger(NIWAResource.class);

	protected UriInfo uriInfo;

	/**
	 * These four fields are set during registration from the handler method passed to
	 * registerInitialInfo; parseRequest uses the class and method names to decide whether a body
	 * is parsed.
	 */
	protected Method runningMethod;
	protected String resourceClassName;
	protected String resourceMethodName;
	protected NIWAResourceID resourceID;

	/**
	 * Built from the request URI at registration and then filled with resource info, method info
	 * and enum info depending on the HTTP annotation; getParameter reads enum info from it by
	 * request key.
	 */
	protected NIWAClassInfo classInfo;

	/**
	 * Set by getConfigurationAdvisor: true when the advisor was built, false when its constructor
	 * threw NICAException.
	 */
	protected boolean caAvailable = false;
	
	/**
	 * Holds the parser for request bodies; registration replaces it with a parser that also gets
	 * classInfo and resourceID when the token path is taken.
	 */
	private NIWARequestInfoParser requestInfoParser;
	/**
	 * Parsed body of a POST or PUT; stays null until parseRequest runs, and every getter treats
	 * null as "element not specified".
	 */
	private NIWAJsonObjectEntity requestInfos;

	/**
	 * Only assigned on the token-checked path, so it stays null for requests to the token resource
	 * itself.
	 */
	protected String resourceRequestMethod;
	
	/**
	 * Values stored in resourceRequestMethod; they are plain static fields, not constants.
	 */
	public static String POST = "POST";
	public static String GET = "GET";
	public static String PUT = "PUT";
	public static String DELETE = "DELETE";

	/**
	 * Token and authEntity stay null when the request targets the token resource path, because
	 * registration skips token checks there.
	 */
	protected String token;

	protected NIWAAuthenticationEntity authEntity;

	/**
	 * Service handles taken from the session's authentication entity at registration; hService is
	 * the only one wrapped in a proxy.
	 */
	protected NILogicalConfigurationService lService;
	protected NIPhysicalConfigurationService phService;
	protected NIDomainService dService;
	protected NIWAHostConfigurationService hService;
	protected NIPerformanceService pfService;
	protected NIAsyncPPRCService apcService;
	protected NIPPRCService pcService;
	protected NICopyCommonService ccService;
	protected NIDiagnosticControlService dgService;
	protected NIDeadlockRecoveryKeyService rkService;
	protected NIFileManagementService fmService;	
	protected NIBeaconService bcService;	
	/**
	 * Null when the advisor could not be built; check caAvailable before use.
	 */
	protected NIConfigurationAdvisor configurationAdvisor;
	protected NIFlashCopyService flcService;
	protected NISystemEventService seService;
	protected NISecurityService secService;
	protected NIMArrayConfigService maService;
	
	
	/**
	 * Guards registerInitialInfo so that only its first call on an instance does any work.
	 */
	private boolean registered = false;
	/**
	 * Reset to null at registration; subclasses fill it through setQueryResultList.
	 */
	protected List queryResultList;
	
	// resource names of the HMC service
	public static final String RES_RESTARTHMC = "HMCPower";
	public static final String RES_SIGNEDCERTIFICATE = "SignedCertificate";
	public static final String RES_SELFSIGNEDCERTIFICATE = "SelfSignedCertificate";
	public static final String RES_SIGNREQUEST = "SignRequest";
	public static final String RES_SIGNREQUESTSTATUS = "SignRequestStatus";
	// constants for the webapplication (servlet) and the resource name
	private final static String WEB_APPLICATION_NAME = "svcapi";
	private final static String ROOT_URL = "svctasks";
	// the HMC service port is hardcoded
	private static final int SERVICE_PORT = 11443;
	public static final String TARGET_HMC = "hmc";


	/**
	 * Creates a new resource of the given class that shares the registered state of this resource.
	 * @deprecated
	 */
	@Deprecated
	public NIWAResource constructNewResourceBasedOnRegisteredResource(Class clazz) throws Exception {
		//Check prerequisite
		if (!registered || !NIWAResource.class.isAssignableFrom(clazz)) {
			logger.error("resourceClass parameter is not a subclass of NIWAResource.");
			throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build());
		}
		
		try {
			//Construct a new instance of NIWAResource
			NIWAResource resource = (NIWAResource) clazz.newInstance();

			//Assign the regularly-used parameters
			resource.queryResultList = this.queryResultList;
			// classInfo is rebuilt from the URI rather than shared, so the new resource's own
			// getResourceInfo, method info and enum info fill it in the branches below.
			resource.classInfo = new NIWAClassInfo(this.uriInfo);
			resource.runningMethod = this.runningMethod;
			resource.resourceClassName = this.runningMethod.getDeclaringClass().getSimpleName();
			resource.resourceMethodName = this.runningMethod.getName();
			resource.uriInfo = this.getUriInfo();
			resource.token = this.token;
			resource.authEntity = this.authEntity;
			resource.lService = this.authEntity.getServices().getLogicalConfigurationService();
			resource.phService = this.authEntity.getServices().getPhysicalConfigurationService();
			resource.dService = this.authEntity.getServices().getDomainService();
			resource.hService = this.hService;
			resource.pfService = this.authEntity.getServices().getPerformanceService();
			resource.apcService = this.authEntity.getServices().getAsyncPPRCService();
			resource.pcService = this.authEntity.getServices().getPPRCService();
			resource.ccService = this.authEntity.getServices().getCopyCommonService();
			resource.dgService = this.authEntity.getServices().getDiagnosticControlService();
			resource.rkService = this.authEntity.getServices().getDeadlockRecoveryKeyService();
			resource.fmService = this.authEntity.getServices().getFileManagementService();
			resource.bcService = this.authEntity.getServices().getBeaconService();
			resource.flcService = this.authEntity.getServices().getFlashCopyService();
			resource.seService = this.authEntity.getServices().getSystemEventService();
			resource.secService = this.authEntity.getServices().getSecurityService();
			resource.maService = this.authEntity.getServices().getMArrayConfigService();
			
			// Called on the new instance so its own caAvailable flag reflects whether the advisor
			// could be built.
			resource.configurationAdvisor = resource.getConfigurationAdvisor();
			// Same verb dispatch as registration, except a DELETE gets no method info list here,
			// and resourceRequestMethod is not set on the copy.
			if (runningMethod.isAnnotationPresent(GET.class) || runningMethod.isAnnotationPresent(LOCALGET.class)) {
				//This branch belongs to queryResource()
				resource.classInfo.setResourceInfo(resource.getResourceInfo());
				resource.classInfo.setResourceClassMethodInfo(resource.getResourceClassMethodInfoList());
				resource.classInfo.addEnumInfo(resource.getEnumInfo(true));
			}
			else if (runningMethod.isAnnotationPresent(POST.class)) {
				//handle the methods for creating resource
				resource.classInfo.setResourceInfo(resource.getResourceInfo());
				resource.classInfo.setResourceClassMethodInfo(resource.getResourceClassMethodInfoList());
				resource.classInfo.addEnumInfo(resource.getEnumInfo(false));
			}
			else if (runningMethod.isAnnotationPresent(PUT.class)) {
				//handle the methods for configuring resource
				resource.classInfo.setResourceInfo(resource.getResourceInfo());
				resource.classInfo.addEnumInfo(resource.getEnumInfo(false));
			}
			else if (runningMethod.isAnnotationPresent(DELETE.class)) {
				//handle the methods for deleting resource
				resource.classInfo.setResourceInfo(resource.getResourceInfo());
			}
			
			// Built from this resource's authEntity, which the copy shares, so both resources use
			// the same ESS ID and WWNN.
			resource.resourceID = new NIWAResourceID(authEntity.getEssID().toString().toUpperCase(), authEntity.getEssID().getWWNN(), false, null);
			resource.requestInfos = this.requestInfos;
			
			// Copied before init runs, so the subclass init sees a registered resource.
			resource.registered = this.registered;
			resource.init();
			
			return resource;
		} catch (IllegalAccessException e) {
			logger.error(e.getMessage(), e);
			throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build(), e);
		} catch (InstantiationException e) {
			logger.error(e.getMessage(), e);
			throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build(), e);
		}
		
	}
	
	/**
	 * This is used by subclasses to register the information
	 * of running method, http request information, and so on.
	 * <br /> <br />
	 * Before invoking the subclass's <code>init()</code> method, this method does the following tasks:
	 * <li>Assign the initial information
	 * <li>Validate the token
	 * <li>Check GET query
	 * <li>Make Request
	 * @param runningMethod
	 * @param token
	 * @param uriInfo
	 * @param parseStreamRequest a request entity represented by <code>InputStream</code>
	 * @throws Exception
	 */
	protected synchronized void registerInitialInfo(Method runningMethod,
			String token, UriInfo uriInfo, InputStream parseStreamRequest, Object... niParams) throws Exception {
		
		//Check if the upgrading process has started
		if (NIWASelfUpgrade.getInstance().isUpgrading()) {
			// Requests that arrive while a self-upgrade runs are refused before any state is
			// touched.
			logger.error("The server is temporarily unavailable since it's under upgrading.");
			throw new NIWAException(NIWAResponse.serverError(-1099300831, null).build());
		}
		
		// A second call on the same instance returns at once, without checking the token or
		// counting another request.
		if (!registered) {
			// Both values are dereferenced below, so null is rejected with a server error naming
			// this method.
			if (runningMethod == null || uriInfo == null) {
				logger.error("Invalid parameters in method: registerInitialInfo");
				throw new NIWAException(NIWAResponse.serverError(-1099300864, new Object[] { "Invalid parameters in method: registerInitialInfo" }).build());
			}
			
			logger.info("Request URI: " + uriInfo.getRequestUri().toString());
			
			//Initialization
			queryResultList = null;
			classInfo = new NIWAClassInfo(uriInfo);
			this.runningMethod = runningMethod;
			this.resourceClassName = runningMethod.getDeclaringClass().getSimpleName();
			this.resourceMethodName = runningMethod.getName();
			// Parser built from the method alone; it is kept in this form for the token resource
			// path and replaced below otherwise.
			requestInfoParser = new NIWARequestInfoParser(runningMethod);

			this.uriInfo = uriInfo;

			//Check if the resource is NIWATokenResource, if it is, the token checking is skipped
			if (!NIWATokenResource.class.getAnnotation(Path.class).value().equals(uriInfo.getPath())) {
				// A missing token gives 401 Unauthorized rather than a server error.
				if (token == null) {
					//No token is given
					logger.error("No X-Auth-Token is specified.");
					throw new NIWAException(NIWAResponse.status(Response.Status.UNAUTHORIZED, -1099300838, null).build());
				}

				// Validity is checked before the visit time is updated, so a rejected token does
				// not get its time refreshed.
				if (!NIWASessionManagement.getSessionManagement().isValidToken(token)) {
					//Invalid or expired token
					logger.error("Token is invalid or expired.");
					throw new NIWAException(NIWAResponse.status(Response.Status.UNAUTHORIZED, -1099300837, new Object[] { token }).build());
				}
				
				//Update the time of the latest visit
				NIWASessionManagement.getSessionManagement().updateLastVisitTime(token);

				//Get the authentication entity and update the quantity of requests for this token
				NIWAAuthenticationEntity authEntity = NIWASessionManagement.getSessionManagement().getAuthEntity(token);
				// The counter is read and incremented while holding the entity's lock, so
				// concurrent requests on one token each see a distinct count.
				int num = 0;
				
				synchronized(authEntity) {
					num = authEntity.getRequestQuantity() + 1;
					authEntity.setRequestQuantity(num);
				}
				
				// The increment is kept even when the limit is exceeded; e.g. the 128th counted
				// request passes with num 128, while the 129th gets num 129 and a server error.
				if (num > 128) {
					//Exceed the upper bound of the quantity of the requests for this token
					logger.error("Requests are full for the token.");
					throw new NIWAException(NIWAResponse.serverError(-1099300809, new Object[] { token }).build());
				}
				
				this.token = token;
				this.authEntity = authEntity;
				lService = authEntity.getServices().getLogicalConfigurationService();
				phService = authEntity.getServices().getPhysicalConfigurationService();
				dService = authEntity.getServices().getDomainService();
				
				// Host configuration calls go through a dynamic proxy whose handler receives the
				// real service and the session's ESS ID, so every hService call passes through
				// NIWAHostConfigurationServiceInvocationHandler.
				hService = (NIWAHostConfigurationService) Proxy.newProxyInstance(
						authEntity.getServices().getHostConfigurationService().getClass().getClassLoader(), 
						new Class[] { NIWAHostConfigurationService.class }, 
						new NIWAHostConfigurationServiceInvocationHandler(
								authEntity.getServices().getHostConfigurationService(), authEntity.getEssID()	
								)
					);
				
				pfService = authEntity.getServices().getPerformanceService();
				apcService = authEntity.getServices().getAsyncPPRCService();
				pcService = authEntity.getServices().getPPRCService();
				ccService = authEntity.getServices().getCopyCommonService();
				dgService = authEntity.getServices().getDiagnosticControlService();
				rkService = authEntity.getServices().getDeadlockRecoveryKeyService();
				fmService = authEntity.getServices().getFileManagementService();
				bcService = authEntity.getServices().getBeaconService();
				flcService = authEntity.getServices().getFlashCopyService();
				seService = authEntity.getServices().getSystemEventService();
				secService = authEntity.getServices().getSecurityService();
				maService = authEntity.getServices().getMArrayConfigService();
				
				// May return null; see getConfigurationAdvisor.
				configurationAdvisor = getConfigurationAdvisor();
				// GET and LOCALGET collect enum info for queries, while POST and PUT collect it
				// for request bodies. PUT gets no method info list and DELETE gets no enum info. A
				// method with none of these annotations leaves resourceRequestMethod null and
				// classInfo without resource info.
				if (runningMethod.isAnnotationPresent(GET.class) || runningMethod.isAnnotationPresent(LOCALGET.class)) {
					//This branch belongs to queryResource()
					resourceRequestMethod = GET;
					classInfo.setResourceInfo(getResourceInfo());
					classInfo.setResourceClassMethodInfo(getResourceClassMethodInfoList());
					classInfo.addEnumInfo(getEnumInfo(true));
				}
				else if (runningMethod.isAnnotationPresent(POST.class)) {
					//handle the methods for creating resource
					resourceRequestMethod = POST;
					classInfo.setResourceInfo(getResourceInfo());
					classInfo.setResourceClassMethodInfo(getResourceClassMethodInfoList());
					classInfo.addEnumInfo(getEnumInfo(false));
				}
				else if (runningMethod.isAnnotationPresent(PUT.class)) {
					//handle the methods for configuring resource
					resourceRequestMethod = PUT;
					classInfo.setResourceInfo(getResourceInfo());
					classInfo.addEnumInfo(getEnumInfo(false));
				}
				else if (runningMethod.isAnnotationPresent(DELETE.class)) {
					//handle the methods for deleting resource
					resourceRequestMethod = DELETE;
					classInfo.setResourceInfo(getResourceInfo());
					classInfo.setResourceClassMethodInfo(getResourceClassMethodInfoList());
				}
				
				// The ESS ID text is upper-cased before it is stored with the WWNN.
				resourceID = new NIWAResourceID(authEntity.getEssID().toString().toUpperCase(), authEntity.getEssID().getWWNN(), false, null);
				// The new parser receives the filled classInfo and resourceID, so it must be built
				// after the verb dispatch above.
				requestInfoParser = new NIWARequestInfoParser(runningMethod, classInfo, resourceID);
			}

			// Must be set before checkQueryResult, which returns at once on an unregistered
			// resource; a later failure leaves the instance registered.
			registered = true;
			
			// Paging parameters are checked before init, so a bad limit or offset fails the
			// request before any subclass work.
			checkQueryResult();

			// init runs before the body is parsed, so request element getters still return null or
			// empty values inside init.
			init();

			// Only POST and PUT bodies are parsed, and only for the classes and methods that
			// parseRequest() accepts.
			if (runningMethod.isAnnotationPresent(POST.class) || runningMethod.isAnnotationPresent(PUT.class)) {
				if (parseRequest()) {
					parseRequest(parseStreamRequest);				
				}	//Make request
			}
		}
	}

	/**
	 * Decides from the simple class and method names whether the body stream is parsed.
	 */
	private boolean parseRequest() {
		// check if we need to parse a request
		boolean needsrequest = false;
		logger.debug("NIWAResource parseRequest resourceMethodName " + resourceMethodName);
	
		// For NIWAServerCertificateResource only the self-signed and CSR methods (name compared
		// ignoring case) parse a body; NIWAFileUpgradeResource never does; every other class
		// always does.
		if ("NIWAServerCertificateResource".equals(resourceClassName)) {
			if (NIWAServerCertificateResource.SELF_SIGNED_CALL.equalsIgnoreCase(resourceMethodName) 
					|| NIWAServerCertificateResource.CREATE_CSR.equalsIgnoreCase(resourceMethodName)) {
				needsrequest = true;
			}
	
		} else if ("NIWAFileUpgradeResource".equals(resourceClassName)) {
			needsrequest = false;
		} else {
			needsrequest = true;
		}
		
		return needsrequest;
	}

	/**
	 * Subclasses override this method to perform their initialization.
	 */
	protected void init() throws Exception {}

	/**
	 * Only validates limit and offset on GET and LOCALGET requests; the parsed values are not
	 * stored, so paging itself is done elsewhere.
	 */
	private void checkQueryResult() throws NIWAException {
		if (!this.registered) {
			//Not initialized
			return ;
		}
		//method must be a GET method
		if (!runningMethod.isAnnotationPresent(GET.class) && !runningMethod.isAnnotationPresent(LOCALGET.class)) {
			return ;
		}
		// e.g. ?limit=5&limit=6 gives a list of two and a 400; ?limit=abc or ?limit=0 also give a
		// 400, while ?limit=1 passes.
		List limitQuery = uriInfo.getQueryParameters().get("limit");
		if (limitQuery != null) {
			if (limitQuery.size() == 0) {
				//skip this check, all results gathered later will be returned
			} else if (limitQuery.size() > 1) {
				logger.error("query parameter limit is sepcified more than once");
				throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300832, new Object[] { "limit" }).build());
			} else {
				int limit = REQUEST_ELEMENT_INT_VALUE_NOT_SPECIFIED;
				try {
					limit = Integer.parseInt((String)limitQuery.get(0));
				} catch (NumberFormatException e) {
					logger.error(e.getMessage(), e);
					throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300813, new Object[] { "limit", (String)limitQuery.get(0) }).build(), e);
				}
				//positive check only
				if (limit < 1) {
					logger.error("limit is less than 1");
					throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300813, new Object[] { "limit", (String)limitQuery.get(0) }).build());
				}
			}
		}
		// Offset follows the same rules but zero is allowed: ?offset=0 passes and ?offset=-1 gives
		// a 400.
		List offsetQuery = uriInfo.getQueryParameters().get("offset");
		if (offsetQuery != null) {
			if (offsetQuery.size() == 0) {
				//skip this check, results will start from 0 offset
			} else if (offsetQuery.size() > 1) {
				logger.error("query parameter offset is sepcified more than once");
				throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300832, new Object[] { "offset" }).build());
			} else {
				int offset = REQUEST_ELEMENT_INT_VALUE_NOT_SPECIFIED;
				try {
					offset = Integer.parseInt((String)offsetQuery.get(0));
				} catch (NumberFormatException e) {
					logger.error(e.getMessage(), e);
					throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300856, new Object[] { "offset", (String)offsetQuery.get(0) }).build(), e);
				}
				//non-negative check only
				if (offset < 0) {
					logger.error("offset is less than 0");
					throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300856, new Object[] { "offset", (String)offsetQuery.get(0) }).build());
				}
			}
		}
	}	

	/**
	 * The first matching instanceof test decides the response, each built with the running
	 * method's name; an NIWAException returns its own stored response, and any other exception
	 * becomes a generic server error carrying its message.
	 */
	protected Response processNIException(Exception e) {
		if (e instanceof NIUnavailableServerException) {
			return NIWAResponse.serverError("NIUnavailableServerException", new Object[] { resourceMethodName }).build();
		}
		if (e instanceof NIUnsupportedException) {
			return NIWAResponse.serverError("NIUnsupportedException", new Object[] { resourceMethodName }).build();
		}
		if (e instanceof NIUnauthorizedServerException) {
			NIUnauthorizedServerException auE = (NIUnauthorizedServerException)e;
			String errorCode = "NIUnauthorizedServerException";
			// Codes 2 and 3 are replaced by the hex text of a fixed message code; any other code
			// keeps the exception class name as the error code.
			switch (auE.getCode()) {
			case 2:
			case 3:
				errorCode = NIWAUtility.toHexText(-1099300820, 0);
				break;
			}
			return NIWAResponse.serverError(errorCode, new Object[] { resourceMethodName }).build();
		}
		if (e instanceof NIQueryFailureCAException) {
			return NIWAResponse.serverError("NIQueryFailureCAException", new Object[] { resourceMethodName }).build();
		}
		if (e instanceof NIAuthenticationFailureException) {
			NIAuthenticationFailureException auFE = (NIAuthenticationFailureException)e;
			String errorCode = "NIAuthenticationFailureException";
			// Each listed code maps to its own error code; codes not listed, such as 5 or 7, keep
			// the exception class name. Unlike the other branches, this one answers with 401
			// Unauthorized.
			switch (auFE.getCode()) {
			case 1:
				errorCode = NIWAUtility.toHexText(-1099300819, 0);
				break;
			case 2:
				errorCode = NIWAUtility.toHexText(-1099300823, 0);
				break;
			case 3:
				errorCode = NIWAUtility.toHexText(-1099300824, 0);
				break;
			case 4:
				errorCode = "DATABASE_NOT_ACCESIBLE";
				break;
			case 6:
				errorCode = NIWAUtility.toHexText(-1099300821, 0);
				break;
			case 10:
				errorCode = "DATABASE_LOGIN_FAILED";
				break;
			case 11:
				errorCode = "USER_NOT_MAPPED_TO_AN_ESSNI_GROUP";
				break;
			case 12:
				errorCode = "TOKENS_NOT_SUPPORTED";
				break;
			case 13:
				errorCode = "TOKEN_EXPIRED";
				break;
			case 14:
				errorCode = "NO_REMOTE_LOCATION_GIVEN";
				break;
			case 15:
				errorCode = "DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST";
				break;
			case 16:
				errorCode = "DATABASE_NOT_ACCESIBLE_INVALID_CERT";
				break;
			case 17:
				errorCode = "DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED";
				break;
			case 18:
				errorCode = "DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT";
				break;
			case 19:
				errorCode = "TOKEN_TYPE_NOT_SUPPORTED";
				break;
			case 20:
				errorCode = "USER_IN_ADMIN_AND_SECADMIN_GROUPS";
				break;
			case 21:
				errorCode = "USER_NOT_MAPPED_TO_A_RESOURCE_SCOPE";
				break;
			}
			return NIWAResponse.status(Response.Status.UNAUTHORIZED, errorCode, new String[] { resourceMethodName }).build();			
		}
		if (e instanceof NIServerException) {
			return NIWAResponse.serverError("NIServerException", new Object[] { resourceMethodName }).build();
		}
		if (e instanceof NIWAException) {
			NIWAException we = (NIWAException)e;
			return we.getResp();
		}
		return NIWAResponse.serverError(-1099300864, new Object[] { e.getMessage() }).build();
	}
	
	/**
	 * The flag is set to true first and reset to false if the constructor throws NICAException, in
	 * which case null is returned; callers such as the GiB conversion need the advisor to be
	 * non-null.
	 */
	protected NIConfigurationAdvisor getConfigurationAdvisor() {
		try {
			caAvailable = true;
			return new NIConfigurationAdvisor(authEntity.getServices());
		} catch(NICAException e) {
			caAvailable = false;
			return null;
		}
	}
	
	/**
	 * Body parsing with parameter checking switched on.
	 */
	private void parseRequest(InputStream requestEntity) throws NIWAException {
		parseRequest(requestEntity, true);
	}
	
	/**
	 * Refuses to parse unless registration has set the class name, method name and parser.
	 */
	private void parseRequest(InputStream requestEntity, boolean checkParms) throws NIWAException {
		//code block in the caller can only be reached when <code>registerInitialInfo()</code> is invoked,
		//then the following three attributes will never be null.
		if (resourceClassName == null || resourceMethodName == null || requestInfoParser == null){
			logger.error("The method was not registered by registerRunningMethod()");
			throw new NIWAException(NIWAResponse.serverError(-1099300864, new Object[]{"The method was not registered by registerRunningMethod()"}).build());
		}
		//set the parameter (requests)
		requestInfos = (NIWAJsonObjectEntity)requestInfoParser.parseRequest(requestEntity, checkParms);
	}
	
	/**
	 * Returns null both when no body was parsed and when the key is absent.
	 */
	protected Object getRequestElementValue(String key) {
		if (requestInfos == null || !requestInfos.containsKey(key)) {
			return null;
		}
		return requestInfos.get(key);
	}
	
	/**
	 * Returns an empty string when the key is missing, rejects nested JSON entities with a server
	 * error, and otherwise returns the value's toString.
	 */
	protected String getRequestElementValueAsString(String key) throws NIWAException {
		if (requestInfos == null || !requestInfos.containsKey(key)) {
			return "";
		}
		Object ret = requestInfos.get(key);
		if (ret instanceof NIWAJsonEntity) {
			logger.error(new NIWAExceptionMessage(this.getClass().getName(), "getRequestElementValueAsArray", "Invalid type of the key, '"+key+"'"));
			throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build());
		}
		return ret.toString();
	}

	/**
	 * Returns null when the key is missing; a present value that is not a JSON array gives a
	 * server error.
	 */
	protected NIWAJsonArrayEntity getRequestElementValueAsArray(String key) throws NIWAException {
		if (requestInfos == null || !requestInfos.containsKey(key)) {
			return null;
		}
		Object ret = requestInfos.get(key);
		if (!(ret instanceof NIWAJsonArrayEntity)) {
			logger.error(new NIWAExceptionMessage(this.getClass().getName(), "getRequestElementValueAsArray", "Invalid type of the key, '"+key+"'"));
			throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build());
		}
		return (NIWAJsonArrayEntity)ret;
	}
	
	/**
	 * Scalar values are turned back into text and converted by getParameter; nested JSON entities
	 * are rejected and a missing key returns null.
	 */
	protected Object convertRequestElementValueToSpecifiedType(String key, Class type) throws NIWAException {
		if (requestInfos == null || !requestInfos.containsKey(key)) {
			return null;
		}
		Object ret = requestInfos.get(key);
		if (ret instanceof NIWAJsonEntity) {
			logger.error(new NIWAExceptionMessage(this.getClass().getName(), "getRequestElementValueAsArray", "Invalid type of the key, '"+key+"'"));
			throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build());
		}
		return getParameter(key, ret.toString(), type, resourceID);
	}
	
	/**
	 * Distinguishes an absent key from one whose value is empty or null, which the getters above
	 * cannot do.
	 */
	protected boolean isRequestElementSpecified(String key) {
		if (requestInfos == null) {
			return false;
		}
		return requestInfos.containsKey(key);
	}

	/**
	 * Converts one textual value by exact target type; e.g. type String[] and "a, b" give {"a",
	 * "b"} split on ", ". Boolean.valueOf yields false for any text other than "true" in any case,
	 * and a null type returns the text unchanged. Unsupported types and number parsing failures
	 * become server errors.
	 */
	private Object getParameter(String paramKey, String param, Class type, NIWAResourceID resourceID) throws NIWAException {
		Object ret = null;
		try {
			//boolean, int, long, String, String[], int[], NIVolumeID[], NIVolumeGroupID[], NIVolumeMap,
			//InetAddress[], Date, enums and options, resource IDs
			if (type == boolean.class) {
				ret = Boolean.valueOf(param);
			} else if (type == int.class) {
				ret = Integer.valueOf(param);
			} else if (type == long.class) {
				ret = Long.valueOf(param);
			} else if (type == String.class) {
				ret = param;
			} else if (type == String[].class) {
				ret = NIWAUtility.parseString(param, ", ");
			} else if (type == int[].class) {
				try {
					// Number errors from this parse give a distinct error carrying the key and raw
					// value; elsewhere they fall to the generic handler below.
					ret = NIWAUtility.parseStringIntHex(param, ", ");
				} catch (NumberFormatException e) {
					logger.error(e.getMessage(), e);
					throw new NIWAException(NIWAResponse.serverError(-1099300856, new Object[] { paramKey, param }).build(), e);
				}
			} else if (type == NIVolumeID[].class) {
				ret = resourceID.createVolumeIDs(NIWAUtility.parseString(param, ", "),true);
			} else if (type == NIVolumeGroupID[].class) {
				ret = resourceID.createGroupVolumeIDs(NIWAUtility.parseString(param, ", "), false);
			} else if (type == NIVolumeMap.class) {
				ret = resourceID.createVolumeMap(param);
			} else if (type == InetAddress[].class) {
				ret = NIWAUtility.parseInetAddress(param, ", ");
			} else if (type == Date.class) {
				ret = NIWAUtility.parseDate(param);
			} else if (type == NIWAEnumInfo.class || (type != null && NIOption.class.isAssignableFrom(type))) {
				if (classInfo == null) {
					throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build());
				}
				NIWAEnumInfo enumInfo = classInfo.getEnumInfo(paramKey);
				ret = enumInfo.getObject(param);
				if (ret == null) {
					//unknown enum value
					throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build());
				}
			} else if (type != null && NIResourceID.class.isAssignableFrom(type)) {
				// An ESS ID is always the session's own, whatever text was sent; other resource
				// IDs are built from the text.
				if (type == NIESSID.class) {
					ret = resourceID.getESSID();
				} else {
					ret = resourceID.createResourceID(param, type, false);
				}
			} else if (type == null) {
				ret = param;
			} else {
				//unsupported type
				throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build());
			}
		} catch (NumberFormatException e) {
			logger.error(e.getMessage(), e);
			throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build(), e);
		}
		return ret;
	}
	
	
	/**
	 * Builds the information used to perform local handling of a GET query:
	 * the filter, the handler method, its parameter types and the resource type.
	 */
	protected Object[] getLocalHandlerGet(String localFilter, String handlerName, Class resourceType) throws NIWAException {
		// Looks up a public handler taking one argument of the resource class and returns, in this
		// order, the filter, the Method, the parameter types and the resource type.
		Method localMethod = getHandlerLocalMethod(handlerName, new Class[] { classInfo.getResourceClass() });
		return new Object[] {
			localFilter,
			localMethod,
			new Class[] { classInfo.getResourceClass() },
			resourceType
		};
	}
	
	protected Method getHandlerLocalMethod(String handlerName, Class[] parameterTypes) throws NIWAException {
		try {
			// getMethod finds only public methods, inherited ones included; any lookup failure
			// becomes a server error with the exception message.
			return this.getClass().getMethod(handlerName, parameterTypes);
		} catch (Exception e) {
			logger.error("Method not found: " + this.getClass() + "." + handlerName + "." + NIWAUtility.getArgString(parameterTypes));
			throw new NIWAException(NIWAResponse.serverError(-1099300864, new Object[] { e.getMessage() }).build());
		}
	}

	/**
	 * This returns an array of Object arrays for creating a NIWAClassMethodInfo instance.
	 * Each object array has two elements: the first refers to a "Class" object
	 * and the second is a String object.<br />
	 * A subclass of this class should override this method.
	 * @return an array of Object arrays for creating a NIWAClassMethodInfo instance
	 */
	public Object[][] getResourceClassMethodInfoList() throws NIWAException {
		// Default logs an error and returns an empty list, so subclasses without method info still
		// register.
		logger.error("Not implemented method -- getResourceClassMethodInfoList()");
		return new Object[0][];
	}
	
	/**
	 * This is for the enum information used by {@link NIWAResource#parseRequest(InputStream)}.<br />
	 * A subclass of this class should override this method.
	 * @param forGet true if this method is for "get" method, otherwise false
	 */
	protected NIWAEnumInfo[] getEnumInfo(boolean forGet) {
		// Default supplies no enum info, so getParameter finds none for this resource.
		return new NIWAEnumInfo[0];
	}
	
	/**
	 * Query and sample results get extra checks: a failure gives a server error with the result's
	 * code, and when results are expected, a null or empty list gives 404 naming params[0]. Every
	 * result type then goes through the general success check at the end.
	 */
	protected void checkNIResult(NIResult niResult, boolean expectResults, Object... params) throws NIWAException {
		//Check the specified NIResult whether it is successful or not
		Response resp = null;
		if (niResult == null) {
			NIWAExceptionMessage message = new NIWAExceptionMessage("NIWAResource", "checkNIResult", "Parameter niResult is null");
			logger.error(message.toString());
			throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build());
		}
		//Result is a NIConfigQueryResult
		if (NIConfigQueryResult.class.isInstance(niResult)) {
			NIConfigQueryResult queryResult = (NIConfigQueryResult)niResult;
			if (!queryResult.isSuccessful()) {
				resp = NIWAResponse.serverError(queryResult.getCode(), new Object[] { resourceMethodName }).build();
				NIWAException e = new NIWAException(resp);
				logger.error(e.getMessage());
				throw e;
			}
			else if (expectResults && (queryResult.getResourceList() == null || queryResult.getResourceList().size() == 0)) {
				String resource = "";
				// params[0] names the missing resource: resource IDs are rendered by
				// getResourceIDText, other objects by toString, and a null or absent value leaves
				// an empty name.
				if (params != null && params.length > 0) {
					if (params[0] instanceof NIResourceID) {
						resource = NIWAUtility.getResourceIDText((NIResourceID)params[0], false);
					} else if (params[0] != null) {
						resource = params[0].toString();
					}
				}
				resp = NIWAResponse.status(Response.Status.NOT_FOUND, -1099300863, new Object[] { resource }).build();
				NIWAException e = new NIWAException(resp);
				logger.error(e.getMessage());
				throw e;
			}
		}
		else if (NISamplesResult.class.isInstance(niResult)) {
			NISamplesResult samplesResult = (NISamplesResult)niResult;
			if (!samplesResult.isSuccessful()) {
				resp = NIWAResponse.serverError(samplesResult.getCode(), new Object[] { resourceMethodName }).build();
				NIWAException e = new NIWAException(resp);
				logger.error(e.getMessage());
				throw e;
			}
			else if (expectResults && (samplesResult.getSampleList() == null || samplesResult.getSampleList().size() == 0)) {
				String resource = "";
				if (params != null && params.length > 0) {
					if (params[0] instanceof NIResourceID) {
						resource = NIWAUtility.getResourceIDText((NIResourceID)params[0], false);
					} else if (params[0] != null) {
						resource = params[0].toString();
					}
				}
				resp = NIWAResponse.status(Response.Status.NOT_FOUND, -1099300863, new Object[] { resource }).build();
				NIWAException e = new NIWAException(resp);
				logger.error(e.getMessage());
				throw e;
			}
		}
		// Reached by every non-null result; query and sample results that passed above were
		// already successful.
		if (!niResult.isSuccessful()) {
			resp = NIWAResponse.serverError(niResult.getCode(), new Object[] { resourceMethodName }).build();
			NIWAException e = new NIWAException(resp);
			logger.error(e.getMessage());
			throw e;			
		}
	}

	/**
	 * Null-safe form of the success check that, unlike checkNIResult, never throws.
	 */
	protected boolean isSuccessful(NIResult niResult) {
		if (niResult == null) {
			return false;
		}
		return niResult.isSuccessful();
	}

	/**
	 * Delegates to resourceID, which only exists after registration on a non-token path.
	 */
	public Object createResourceID(String idValue, Class resourceType, boolean fromNIFormat) throws NIWAException {
		return resourceID.createResourceID(idValue, resourceType, fromNIFormat);
	}

	/**
	 * Both checks compare the string from getMachineType, so an unknown connection type makes each
	 * false.
	 */
	protected boolean isMT1750() {
		return getMachineType().equals("1750");
	}

	protected boolean isMT2105() {
		return getMachineType().equals("2105");
	}
	
	/**
	 * Returns the machine type derived from the connection type of the services.
	 */
	protected String getMachineType() {
		// Connection type 1 maps to "1750", 3 to "2107", 5 to "2105", and anything else to
		// "Unknown"; authEntity must be set.
		switch (authEntity.getServices().getConnectionType()) {
		case 1:
			return "1750";
		case 3:
			return "2107";
		case 5:
			return "2105";
		default:
			return "Unknown";
		}
	}
	
	/**
	 * REST API translation function from capacities to a number of blocks/cylinders
	 * @throws NIWAException 
	 */
	protected long convertCapacityToBlocksOrCylinder(long capacity, String capacityUnit, boolean isFBConfiguration) throws NIWAException {
		// FB bytes and default are divided by 512 with integer division, so 1000 bytes becomes 1
		// block. FB GiB goes through the configuration advisor with the capacity cast to int. CKD
		// cylinders and default pass through unchanged and mod1 is multiplied by 1113. Units that
		// belong to the other configuration give 400. A null or unknown unit matches nothing and
		// returns -1.
		if (isFBConfiguration) {
			//FB related
			if (CAPACITY_UNIT_CYLINDER.equalsIgnoreCase(capacityUnit) || CAPACITY_UNIT_MOD1.equalsIgnoreCase(capacityUnit)) {
				//FB configuration with capacity units defined with CKD
				NIWAException e = new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, 
						-1099300856, new Object[] { "capType", capacityUnit }).build());
				logger.error(e.getMessage(), e);
				throw e;
			} else if (CAPACITY_UNIT_BYTES.equalsIgnoreCase(capacityUnit) || CAPACITY_UNIT_DEFAULT.equalsIgnoreCase(capacityUnit)) {
				capacity /= 512; // num of blocks
			} else if (CAPACITY_UNIT_GIB.equalsIgnoreCase(capacityUnit)) {
				capacity = configurationAdvisor.convertGBToBlocks((int)capacity, true); //GiB to block
			} else {
				//should not be here
				logger.error("Undefined capacity type.");
				capacity = -1L;
			}
		} else {
			//CKD related
			if (CAPACITY_UNIT_BYTES.equalsIgnoreCase(capacityUnit) || CAPACITY_UNIT_GIB.equalsIgnoreCase(capacityUnit)) {
				//CKD configuration with capacity units defined with FB
				NIWAException e = new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, 
						-1099300856, new Object[] { "capType", capacityUnit }).build());
				logger.error(e.getMessage(), e);
				throw e;
			} else if (CAPACITY_UNIT_CYLINDER.equalsIgnoreCase(capacityUnit) || CAPACITY_UNIT_DEFAULT.equalsIgnoreCase(capacityUnit)) {
				capacity = capacity; // num of cyls
			} else if (CAPACITY_UNIT_MOD1.equalsIgnoreCase(capacityUnit)) {
				capacity = capacity * NUM_CYLS_IN_MOD1; //mod1 to cylinder
			} else {
				//should not be here
				logger.error("Undefined capacity type.");
				capacity = -1L;
			}
		}
		
		return capacity;
	}

	/**
	 * Together with getResourceInfo, the members each concrete resource must implement;
	 * getResourceInfo fills classInfo during registration.
	 */
	public abstract String getResourceTypeInfoString();
	public abstract Object[] getResourceInfo();

	public UriInfo getUriInfo() {
		return uriInfo;
	}

	/**
	 * Dereferences authEntity, so it needs a resource registered through the token-checked path.
	 */
	public NIESSID getEssId() {
		return authEntity.getEssID();
	}

	public String getToken() {
		return token;
	}

	public NIWAClassInfo getClassInfo() {
		return classInfo;
	}

	public boolean isRegistered() {
		return registered;
	}
	
	/**
	 * Uses the handler method recorded at registration.
	 */
	public String getPathForRunningMethod() {
		return getPathForRunningMethod(this.runningMethod);
	}
	
	private String getPathForRunningMethod(Method m) {
		//@Path
		if (m.isAnnotationPresent(Path.class)) {
			Path pathAnn = m.getAnnotation(Path.class);
			return pathAnn.value();
		} else {
			//super class's method
			Class superCl = m.getDeclaringClass().getSuperclass();
			if (superCl != null) {
				//check it again
				Method sm = null;
				try {
					sm = superCl.getMethod(runningMethod.getName(), runningMethod.getParameterTypes());
				} catch (NoSuchMethodException e) {
					logger.warn(e.getMessage(), e);
				} catch (SecurityException e) {
					logger.warn(e.getMessage(), e);
				}
				if (sm != null) {
					return getPathForRunningMethod(sm);
				} else {
					return "";
				}
			} else {
				return "";
			}
		}
	}

	public void setUriInfo(UriInfo uriInfo) {
		this.uriInfo = uriInfo;
	}

	public void setQueryResultList(List queryResultList) {
		this.queryResultList = queryResultList;
	}

	/**
	 * Copies the upload to the file made from the given path in 1024-byte chunks until read
	 * returns -1. Any failure becomes a server error. The output stream is flushed and closed in
	 * finally, where a close failure is only logged. The input stream is left open for the caller.
	 */
	public static void saveFile(InputStream uploadedInputStream, String destinationZipFactory) throws NIWAException {
		OutputStream out = null;
		try {
			File zipFile = NIWAUtility.makeFile(destinationZipFactory, false);
			out = new FileOutputStream(zipFile);

			byte[] bytes = new byte[1024];

			int resBufLen;
			while ((resBufLen = uploadedInputStream.read(bytes)) != -1) {
				out.write(bytes, 0, resBufLen);
			}
		} catch (Exception e) {
			NIWAResource.getLogger().error(e.getMessage(),e);
			throw new NIWAException(NIWAResponse.serverError(-1099300864,null).build(),e);
		} finally {
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (Exception e) {
					NIWAResource.getLogger().error(e.getMessage(),e);
					out = null;
				}
			}
		}
	}

	/**
	 * Static access to a logger for the static helpers, which cannot use the instance field.
	 */
	private static Logger getLogger() {
		return NIWALoggerFactory.getLogger(NIWAResource.class);
	}

	/**
	 * First pass finds the MTMS of the HMC whose number equals hmcNum, searching only ESSs whose
	 * image number also equals hmcNum. Second pass takes the matching private address entry and
	 * uses its primary IP when the primary ESS is online, else its secondary IP.
	 */
	private static String getServiceURLByHMCNum(NIDomainService domainService, int hmcNum, NIPhysicalConfigurationService physicalService) throws Exception {
		String place = NIWAResource.class.toString();
		getLogger().trace(place + " " + "getServiceURLByHMCNum" + " " + "hmcNum: " + hmcNum);

		String serviceURL = null;

		String mtms = null;
		NIConfigQueryResult ess = domainService.getESSs();
		List<NIESS> essList = new ArrayList<NIESS>();

		// If the ESS query fails or nothing matches, mtms stays null and that URL segment carries
		// the text null.
		if (ess.isSuccessful()) {
			essList.addAll(ess.getResourceList());
			for (NIESS es:essList) {
				NIESSID essID = (NIESSID)es.getID();
				if (essID.getImageNumber() == hmcNum) {
					List<? extends NIAbstractHardwareResource> hmc_list = physicalService.getHardwareResourceByClass(essID.getStorageFacility(), NIHMC.class);
					for (NIAbstractHardwareResource hardware:hmc_list) {
						NIHMC hmc = (NIHMC)hardware;
						if (hmcNum == hmc.getHMCNum()) {
							mtms = hmc.getMTMS();
							break;
						}
					}
					if (mtms != null) {
						break;
					}
				}
			}
		}

		try {
			NIInternalHMCNetworkAddressResult[] privateHMCAddrs = physicalService.getPrivateHMCNetworkAddress();
			getLogger().trace(place + " " + "getServiceURLByHMCNum" + " " + "privateHMCAddrs by HMC " + hmcNum + ":" + Arrays.toString(privateHMCAddrs));
			NIInternalHMCNetworkAddressResult niInternalHMCNetworkAddressResult = null;
			// The loop has no break, so when several successful entries match hmcNum, the last one
			// that yields a URL wins.
			for (int i = 0; i < privateHMCAddrs.length; i++) {
				niInternalHMCNetworkAddressResult = privateHMCAddrs[i];
				if (niInternalHMCNetworkAddressResult.isSuccessful()) {
					if (hmcNum == niInternalHMCNetworkAddressResult.getHMCNum()) {
						if (niInternalHMCNetworkAddressResult.isEssOnline()) {
							//HMC#0
							serviceURL = "https://" + niInternalHMCNetworkAddressResult.getPrimaryIP().getHostAddress() + ":" + SERVICE_PORT + "/" + WEB_APPLICATION_NAME + "/" + ROOT_URL + "/" + TARGET_HMC + "/" + mtms + "/";
						} else if (niInternalHMCNetworkAddressResult.isSecondaryEssOnline()) {
							//HMC#1
							serviceURL = "https://" + niInternalHMCNetworkAddressResult.getSecondaryIP().getHostAddress() + ":" + SERVICE_PORT + "/" + WEB_APPLICATION_NAME + "/" + ROOT_URL + "/" + TARGET_HMC + "/" + mtms + "/";
						}
					}
				}
			}
		}catch(NIServerException e) {
			// A failed address lookup is only logged; the null check below then turns it into a
			// server error.
			getLogger().error(place + " " + "getServiceURLByHMCNum" + ESSNIUtils.createInternalExceptionfromNIServerException(e));	
		}
		if (serviceURL == null) {
			throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build());
		}
		return serviceURL;
	}

	static  public void replaceCertificateOnHMC(String outputFileAbsolutePath, String signedCertificate, int hmcNum, NIDomainService domainService, NIPhysicalConfigurationService physicalService, boolean restart) throws Exception {
		// Sends the certificate's path to the HMC's SignedCertificate resource and, only after the
		// HMC reports success, reboots the HMC when restart is true.
		String nrcsURL = getServiceURLByHMCNum(domainService, hmcNum, physicalService);		
		String csrsURL = nrcsURL + RES_SIGNEDCERTIFICATE;

		// Path separators become '$' before JSON serialization and '$' becomes '/' afterwards, so
		// "a\b\c.pem" is sent as "a/b/c.pem"; any '$' already in the path also turns into '/'.
		String nameCert = outputFileAbsolutePath.replace(File.separator, "$");
		getLogger().trace("nameCert: " + nameCert);

		JSONObject jsonCertPath = new JSONObject();
		jsonCertPath.put("certpath", nameCert);

		// A false reply gives a server error and skips the restart.
		boolean isSuccessful = (boolean) ServiceManager.put(csrsURL, jsonCertPath.toString().replace('$', '/'), Boolean.class);
		if(!isSuccessful){
			throw new NIWAException(NIWAResponse.serverError(-1099300797, null).build());
		}

		if(restart) {
			restartHMC(hmcNum, domainService, physicalService);
		}		
	}

	static public void createSelfSignedCertificateOnHMC(CertSignRequestBean selfSignedCertBean, int hmcNum, NIDomainService domainService, NIPhysicalConfigurationService physicalService, Boolean restart) throws Exception {
		String place = NIWAResource.class.toString();

		// Sends the serialized bean to the SelfSignedCertificate resource; a false reply gives a
		// server error, and the reboot follows only on success when restart is true.
		String nrcsURL = getServiceURLByHMCNum(domainService, hmcNum, physicalService);
		String csscServiceURL = nrcsURL + RES_SELFSIGNEDCERTIFICATE;
		getLogger().trace(place + " " + "createSelfSignedCertificateOnHMC" + " " + "csscServiceURL: " + csscServiceURL);
		getLogger().trace(place + " " + "createSelfSignedCertificateOnHMC" + " " + "selfSignedCertBean: " + selfSignedCertBean.serialize());

		boolean isSuccessful = (boolean) ServiceManager.put(csscServiceURL, selfSignedCertBean.serialize(), Boolean.class);
		getLogger().trace(place + " " + "createSelfSignedCertificateOnHMC" + " " + "isSuccessful: " + isSuccessful);

		if(!isSuccessful){
			throw new NIWAException(NIWAResponse.serverError(-1099300800, null).build());
		}

		if(restart) {
			restartHMC(hmcNum, domainService, physicalService);
		}		
	}

	static public String generateCSROnHMC(CertSignRequestBean selfSignedCertBean, int hmcNum, NIDomainService domainService, NIPhysicalConfigurationService physicalService, boolean isForce) throws Exception {
		String place = NIWAResource.class.toString();

		// Unless forced, the HMC's sign request status is read first, and an "Outstanding" value
		// of "yes" aborts with a server error; a null status skips that check.
		String nrcsURL = getServiceURLByHMCNum(domainService, hmcNum, physicalService);
		String cscrsServiceURL = nrcsURL + RES_SIGNREQUESTSTATUS;
		String csrServiceURL = nrcsURL + RES_SIGNREQUEST;

		getLogger().trace(place + " " + "generateCSROnHMC" + " " + "checkcsscServiceURL: " + cscrsServiceURL);
		getLogger().trace(place + " " + "generateCSROnHMC" + " " + "csscServiceURL: " + csrServiceURL);
		getLogger().trace(place + " " + "generateCSROnHMC" + " " + "selfSignedCertBean: " + selfSignedCertBean.serialize());

		if(!isForce) {
			JSONObject statusObj = ServiceManager.get(cscrsServiceURL, JSONObject.class);
			getLogger().trace(place + " " + "generateCSROnHMC" + " " + "Certificate Sign Request Status:" + statusObj);
			if(statusObj != null) {
				if("yes".equals((String) statusObj.get("Outstanding"))) {
					throw new NIWAException(NIWAResponse.serverError(-1099300796, null).build());				
				}
			}
		}

		// The HMC replies with the path of the generated request, which is returned; a null reply
		// gives a server error.
		String csrPath = ServiceManager.put(csrServiceURL, selfSignedCertBean.serialize(), String.class);		
		getLogger().trace(place + " " + "generateCSROnHMC" + " " + "csrPath: " + csrPath);

		if(csrPath == null) {
			throw new NIWAException(NIWAResponse.serverError(-1099300798, null).build());
		}	
		
		return csrPath;
	}

	static public void restartHMC(int hmcNum, NIDomainService domainService, NIPhysicalConfigurationService physicalService) throws Exception {
		String place = NIWAResource.class.toString();
		// Asks the HMC's power resource to reboot with the body {"Action":"reboot"}; a false reply
		// gives a server error.
		String nrcsURL = getServiceURLByHMCNum(domainService, hmcNum, physicalService);
		String restartHMCUrl = nrcsURL + RES_RESTARTHMC;
		getLogger().trace(place + " " + "restartHMC" + " " + "restartHMCURL: " + restartHMCUrl);
		JSONObject jobj = new JSONObject();
		jobj.put("Action", "reboot");
		boolean isSuccessful = (boolean) ServiceManager.put(restartHMCUrl, jobj.serialize(), Boolean.class);
		if(!isSuccessful){
			throw new NIWAException(NIWAResponse.serverError(-1099300799, null).build());			
		}		
	}
	
}
