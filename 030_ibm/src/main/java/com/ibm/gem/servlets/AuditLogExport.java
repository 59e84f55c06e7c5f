/*
 * Handles a POST that exports the storage complex's audit logs and streams the result as a
 * download. After the authentication check, it reads the user's auth info from the session and
 * asks the storage complex adapter of the default domain to write the export. It then sends the
 * file through FileUtils.writeFile, under a name built from the complex's plex name. The exported
 * file is deleted in the finally block whether sending succeeds or fails.
 */
package com.ibm.gem.servlets;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.StorageComplex;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.essni.AdapterFactory;
import com.ibm.gem.essni.ESSNIAdapter;
import com.ibm.gem.essni.ESSNIAdapter_StorageComplex;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.user.GemUserAuthInfo;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that exports the audit logs as a file download.
 */

public class AuditLogExport extends HttpServlet
{
	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = AuditLogExport.class.toString();
	

	/**
	 * Delegates to AuthenticationHandler; because the method is protected, a subclass can override
	 * the check.
	 */
	protected boolean isAuthenticated(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException
	{
		return AuthenticationHandler.isAuthenticated(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException
	{
		String method = "doPost";
		log.logEntry(CLASSNAME, method);

		// An unauthenticated request gets a bare 401 and returns before logExit is reached.
		if (!isAuthenticated(request, response))
		{
			response.setStatus(401);
			return;
		}

		File auditLogFile = null;
		
		try
		{
			UserSession session = UserSession.getInstance();
			GemUserAuthInfo ua = (GemUserAuthInfo)session.attr(UserSession.Key.UserAuth);

			StorageComplexContainer scc = CacheManager.getCurrentStorageComplexContainer();
			StorageImageContainer suc = CacheManager.getCurrentStorageImageContainer();
			
			EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
			ESSNIAdapter adapter = AdapterFactory.getFactory().getAdapter(domain);
			ESSNIAdapter_StorageComplex storageComplexAdapter = adapter.getStorageComplex();
			
			String location = ESSNIAdapter_StorageComplex.getExportFilesLocation();
			// exportAuditLogs returns only a file name; the file itself lives under the export
			// location, which is why the two are joined below.
			String fileName = storageComplexAdapter.exportAuditLogs(scc, suc, domain, ua);
			
			// auditLogFile is set only after the export returns a name, so the finally block
			// deletes nothing when the export itself throws.
			auditLogFile = new File(location, fileName);
			
			StorageComplex sc = (StorageComplex)scc.getCore();
			String outputName = sc.getPlexName();
	
			// The download name comes from the plex name via generateZipFileName, not from the
			// exported file's own name.
			FileUtils.writeFile(request, response, auditLogFile, ESSNIAdapter_StorageComplex.generateZipFileName(outputName));

		}
		catch (InternalException e)
		{
			log.logException(CLASSNAME, method, e);
			// Both caught exception types are logged and reported as 500. Any other exception,
			// including an IOException from writing the file, propagates after the finally block
			// runs.
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		catch (MultipleInternalExceptions e) 
		{
			log.logException(CLASSNAME, method, e);
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		finally
		{
			// Clean up the temporary file.
			if (auditLogFile != null)
			{
				// Reached after successful and failed sends alike, once a file name was obtained.
				auditLogFile.delete();
			}
		}
		log.logExit(CLASSNAME, method);
	}
}
