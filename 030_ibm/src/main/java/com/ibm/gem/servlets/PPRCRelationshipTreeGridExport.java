/*
 * Sends the PPRC relationship data as a CSV download for the tree grid export. After an
 * authentication check, the export call writes a file holding the requested fields. That file is
 * sent under a dated name and deleted afterwards, whether or not sending succeeded.
 */
package com.ibm.gem.servlets;

import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.copyservices.CopyServicesRPC;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * PPRCRelationshipTreeGridExport writes PPRCRelationship data as CSV file of tree grid.
 */
public class PPRCRelationshipTreeGridExport  extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	
	private static final String CLASSNAME = PPRCRelationshipTreeGridExport.class.toString();
	
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		final String method = "doPost";
		log.logEntry(CLASSNAME, method);
		
		// Unauthenticated callers get status 401 with no body.
		if (!AuthenticationHandler.isAuthenticated(request, response)) {
			response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
			return;
		}
		File pprcPath = null;
		try {
		      // The csv parameter carries the field names to export. A null file ends the request
		      // with nothing written, and that early return skips logExit.
		      String fieldNames = request.getParameter("csv");
		      pprcPath = CopyServicesRPC.exportPPRCRelationship(fieldNames);
		      if (pprcPath==null) return;
		      
		      SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		      // The name carries the current date as eight digits: year, month, then day.
		      String filename="PPRCRelationship_"+df.format(new Date())+".csv";
		      FileUtils.writeFile(request, response, pprcPath, filename);
		}
		catch (InternalException e) {
			log.logException(CLASSNAME, method, e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		finally {
			// Runs on every exit from the try block, including the early return and the error
			// path, so the exported file is removed once used; a failed delete is only logged.
			if (pprcPath!=null) {
				try {
					pprcPath.delete();
				}
				catch (Exception e) {
					log.logException(CLASSNAME, method, e);
				}
			}
		}
		
		log.logExit(CLASSNAME, method);
	}
}
