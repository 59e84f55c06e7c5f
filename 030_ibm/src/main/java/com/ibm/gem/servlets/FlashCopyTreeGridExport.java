/*
 * Serves FlashCopy relationships as a CSV download for an authenticated user. The csv request
 * parameter is passed to CopyServicesRPC to build a file, which is streamed back under a name
 * stamped with the current day and then deleted.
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
 * This servlet is for exporting FlashCopy relationships
 */
public class FlashCopyTreeGridExport extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();

	private static final String CLASSNAME = FlashCopyTreeGridExport.class.toString();

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		log.logEntry(CLASSNAME, "doPost");

		// Unauthenticated requests get 401 with no body, before any export work starts.
		if (!AuthenticationHandler.isAuthenticated(request, response)) {
			response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
			return;
		}

		File flashCopyRelationship = null;

		try {
			String fieldNames = request.getParameter("csv");

			// retrieve the CSV file from CopyServicesRPC
			flashCopyRelationship = CopyServicesRPC.exportFlashCopyRelationship(fieldNames);

			if (flashCopyRelationship == null) {
				// A null file returns with no body and default status; finally still runs, but the
				// exit log entry is skipped.
				return;
			}

			// The date pattern yyyyMMdd puts the server's current day into the download name.
			String fileName = "FlashCopyRelationship_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".csv";

			FileUtils.writeFile(request, response, flashCopyRelationship, fileName);
		} catch (InternalException e) {
			log.logException(CLASSNAME, "doPost", e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		} finally {
			// Deleting in finally removes the temporary file whether streaming succeeded or an
			// InternalException was caught; a delete failure is only logged.
			if (flashCopyRelationship != null) {
				try {
					flashCopyRelationship.delete();
				} catch (Exception e) {
					log.logException(CLASSNAME, "doPost", e);
					// suppress - handle gracefully
				}
			}
		}

		log.logExit(CLASSNAME, "doPost");
	}
}
