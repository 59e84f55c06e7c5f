package com.ibm.storage.console.servlet;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.config.WclConfig;
import com.ibm.psw.wcl.core.config.WclFacadeConfig;
import com.ibm.psw.wcl.core.trigger.IResult;
import com.ibm.storage.console.FileResource;
import com.ibm.storage.console.LocalUrlResource;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.gui.HomeFrame;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgPsUtilities;

import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Login extends HttpServlet {
	public void destroy() {

		SsgLogUtilities.logEntrySSG(this, "destroy()", null);
		
		destroyWclFacade();
		SsgLogUtilities.logExitSSG(this, "destroy()", null);
	} // destroy

	public void doGet(HttpServletRequest req, HttpServletResponse resp) {
		Thread.currentThread().setName(req.getRemoteHost());

		SsgLogUtilities.logEntrySSG(this, "doGet(HttpServletRequest,HttpServletResponse)", null);
		doPost(req, resp);
		SsgLogUtilities.logExitSSG(this, "doGet(HttpServletRequest,HttpServletResponse)", null);
	} // doGet

	public void doPost(HttpServletRequest req, HttpServletResponse resp) {
		Thread.currentThread().setName(req.getRemoteHost());

		SsgLogUtilities.logEntrySSG(this, "doPost(HttpServletRequest,HttpServletResponse)",
				req.getAttributeNames().toString());

		// handle the String encoding problem for multiple byte chars
		// make sure we get the data from the POST header as UTF-8 otherwise it gets corrupted.
		try {
			req.setCharacterEncoding("UTF-8");
		} catch (UnsupportedEncodingException ex) {
			SsgLogUtilities.logUnexpectedError(this, "doPost(HttpServletRequest,HttpServletResponse)",
					"Cannot convert request params to UTF-8", ex);
		}

		try {
			// base URL of the login page
			String baseUrl = new LocalUrlResource("/Login")
			.getFilePart();

			// create the WCL facade if not created yet
			synchronized (this) {
				if (m_loginWclFacade == null) {
					WclConfig wclConfig = new WclConfig(new FileResource("wcl-config.xml").getFilename());
					WclFacadeConfig facadeConfig = wclConfig.getWclFacadeConfig("ssg-facade");
					SsgPsUtilities.fixWclFacadeConfig(facadeConfig, "-Login", "/Login/action/");
					m_loginWclFacade = new WclFacade(facadeConfig);
				} // if
			} // synchronized

			// create the rendering context	
			RenderingContext rc = m_loginWclFacade.createRenderingContext(req, resp, getServletContext());
			
			// let facade extract the events from the request and put them in the trigger context
			TriggerContext tc = m_loginWclFacade.createTriggerContext(req, getServletContext());

			// set facade skin for the request before any rendering can occur
			SsgPsUtilities.setWclFacadeSkin(m_loginWclFacade, rc);
			
			// if the requested page is login page
			if (req.getRequestURI().equals(baseUrl)) {
				// create the first page and keep it in this servlet
				WPage homePage = new HomeFrame(rc, m_loginWclFacade);
				m_homePage = homePage;
				// initial rendering
				SsgPsUtilities.sendPageToResponse(rc, homePage, m_loginWclFacade);
			} else if (m_loginWclFacade.canHandleRequest(tc)) {
				// ok, handle the actions on the page
				IResult result = m_loginWclFacade.handleRequest(tc, rc);
				SsgPsUtilities.sendResultToResponse(tc, rc, result, m_loginWclFacade);
			} // if
		} catch (Exception ex) {
			SsgConsoleException cex = null;
			if (ex instanceof SsgConsoleException) {
				cex = (SsgConsoleException) ex;
			} else {
				cex = new SsgConsoleException("COMMON_UNKNOWN_ERROR", ex);
				SsgLogUtilities.logUnexpectedError(this, "doPost(HttpServletRequest,HttpServletResponse)",
						"Could not render the login page.", ex);
			} // if
			try {
				// create the rendering context for the error page
				RenderingContext rc = m_loginWclFacade.createRenderingContext(req, resp, getServletContext());

				// render the error page
				SsgPsUtilities.sendPageToResponse(rc, SsgPsUtilities.getErrorPage(cex, rc.getLocale()),null);
			} catch (Exception exx) {
				SsgLogUtilities.logUnexpectedError(this, "doPost(HttpServletRequest,HttpServletResponse)",
						"Could not render the login error page.", exx);
			} // try
			return;
		} // try
		SsgLogUtilities.logExitSSG(this, "doPost(HttpServletRequest,HttpServletResponse)", null);
	} // doPost

	private void destroyWclFacade() {
		SsgLogUtilities.logEntrySSG(this, "destroyWclFacade()", null);
		if (m_loginWclFacade != null) {
				m_loginWclFacade.destroy();
			m_loginWclFacade = null;
		} // if
		SsgLogUtilities.logExitSSG(this, "destroyWclFacade()", null);
	} // destroyWclFacade

	// -----------------------------------------------------------------------------
	// Variables
	//

	private WPage m_homePage = null;
	private WclFacade m_loginWclFacade = null;
	// -----------------------------------------------------------------------------

} // Login
