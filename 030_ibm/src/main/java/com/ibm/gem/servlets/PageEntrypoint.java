/*
 * Serves the application's main page. A GET from an authenticated user is filled with request
 * attributes and forwarded to master.jsp; other callers are redirected to login. HMCPE or HMCSer
 * users also receive cookies holding the connection token and user name of the first connected
 * client. When a current NI services object exists, RPC classes supply settings, suggested tasks
 * and system data such as HMCs, nodes, harvest state, backup capability, node access state and
 * availability, all set as request attributes. init stores the MainURL parameter in a static field
 * shared by all instances.
 */
package com.ibm.gem.servlets;

import com.ibm.evo.util.ServletUtils;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.SuggestedTask;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.UtilityRPC;
import com.ibm.gem.logic.service.ServicesRPC;
import com.ibm.gem.logic.setting.SettingsRPC;
import com.ibm.gem.logic.systemhealth.RacklessRPC;
import com.ibm.gem.logic.systemhealth.beans.HMCBean;
import com.ibm.gem.logic.systemhealth.beans.NodeBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.services.NIESSNIService;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *
 * Define as the page entry point
 *
 */

public class PageEntrypoint extends HttpServlet implements Servlet {
	
	static final long serialVersionUID = 1L;
	private static final GemLogger log =  GemLogUtilities.getGemLogger();
	private static final String CLASSNAME= PageEntrypoint.class.toString();
	
	/**
	 * The page to forward to for a GET.
	 */
	protected static final String MASTER_JSP = "/master.jsp";
	/**
	 * the main URL, read from the "MainURL" init parameter
	 */
	static String MainURL = "";

    /**
     * Reads MainURL once at init; the Servlet API gives null when the parameter is not configured.
     * Because the field is static, each instance that is initialized overwrites it.
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        
        MainURL= config.getInitParameter("MainURL");
    }

       	
	
	/**
	 * doGet implementation
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// if not authenticated, redirect to login page
		if (!AuthenticationHandler.isAuthenticated(request, response)) {
			// The redirect returns before entry logging, so unauthenticated requests leave no
			// doGet entry or exit log.
			AuthenticationHandler.redirectToLogin(getServletContext(), request, response, true);
			return;
		}
		
		log.logEntry(CLASSNAME, "doGet");
		//check for debug
		ServletUtils.setDebug(this, request);
		
		//send the service token and username as cookies for service users
		NIServices srvcs=BaseLogic.getCurrentNIServices();
		// Both conditions must hold, and only the first element of the connected client array is
		// used.
		if ((BaseLogic.isUserHMCPE() || BaseLogic.isUserHMCSer()) && srvcs != null)  {
			NIESSNIService essniservice = srvcs.getEssniService();
			// Any of the four NI exceptions is logged and swallowed, so the page is still
			// forwarded, only without the cookies.
			try {
				NIClientDescriptor client = essniservice.getConnectedClients()[0];
			
				Cookie serviceTokenCookie = new Cookie("SERVICE_TOKEN", client.getClientConnectionToken());
				Cookie serviceUsernameCookie = new Cookie("SERVICE_USERNAME", client.getUserName());
				response.addCookie(serviceTokenCookie);
				response.addCookie(serviceUsernameCookie);
			} catch (NIUnauthorizedServerException exception) {
				log.logException(CLASSNAME, "doGet", exception);
			} catch (NIUnavailableServerException exception) {
				log.logException(CLASSNAME, "doGet", exception);
			} catch (NIUnsupportedException exception) {
				log.logException(CLASSNAME, "doGet", exception);
			} catch (NIServerException exception) {
				log.logException(CLASSNAME, "doGet", exception);
			}
		}	

		// Without current NI services, none of the attributes below are set, yet the page is still
		// forwarded.
		if (srvcs!=null) {
			// general settings
			Map<String, Object> dsk8Settings = new  HashMap<String, Object>();
			//get the general settings from rpc
			dsk8Settings = SettingsRPC.getGeneralSettings();
			List<SuggestedTask> sugestedTasks;
			//get the suggested tasks
			if (dsk8Settings != null){
				// Suggested tasks are stored inside the settings map under suggestedTasks, so they
				// are fetched only when settings came back non-null. A null map is still set as
				// the ds8kSettings attribute.
				sugestedTasks = SettingsRPC.getSuggestedTasksForCurrentUser();
				dsk8Settings.put("suggestedTasks", sugestedTasks);
			}
			request.setAttribute("ds8kSettings", dsk8Settings);
			// system info
			
			Map<String, HMCBean> hmcs = new HashMap<String, HMCBean>();
			Map<String, NodeBean> nodes = new HashMap<String, NodeBean>(); 
			String harvestState = ""; 		
			HashMap<String,Boolean> backupCapability = new HashMap<String,Boolean>();
			Map<String, Object> systemAvailabilityData = new HashMap<String, Object>();
			Boolean isRackless = RacklessRPC.getRackVersion();
			
			//get the HMCs
			hmcs = ServicesRPC.getHMCs();
			
			//get the nodes
			nodes = ServicesRPC.getNodes();
			
			//get the harvest state
			harvestState = ServicesRPC.getHarvestState();

			backupCapability = UtilityRPC.getBackupCapability();
			
			//also add nodeAccessState
			StorageImageContainer.NodeAccessState nodeAccessState= ServicesRPC.getNodesAccessState();
			
			//add current systemkey and availability
			String currentSystemKey = CacheManager.getCurrentStorageImageKey();
			// Availability is looked up for the current storage image key, and that same key is
			// also exposed as currentSystemKey, so the page receives both.
			systemAvailabilityData = UtilityRPC.getSystemAvailabilityData(currentSystemKey);

			request.setAttribute("hmcs", hmcs);
			request.setAttribute("nodes", nodes);
			request.setAttribute("harvestState", harvestState);
			request.setAttribute("backupCapability", backupCapability);
			request.setAttribute("nodeAccessState", nodeAccessState);
			request.setAttribute("currentSystemKey", currentSystemKey);
			request.setAttribute("systemAvailabilityData", systemAvailabilityData);
			request.setAttribute("isRackless", isRackless);
		}
		
		
		
		// Forwarding happens on every authenticated GET, with or without the attributes above.
		RequestDispatcher disp = request.getRequestDispatcher(MASTER_JSP);
		disp.forward(request, response);
		
		log.logExit(CLASSNAME, "doGet");
		return;
	}
}
