/*
 * Returns the storage system ET summary as a zip download to an authenticated caller. doPost has
 * PerformanceRPC write the archive, streams it under a dated name and deletes the file in finally.
 * There is no catch block, so any exception from the export or the write leaves doPost after the
 * cleanup has run.
 */
package com.ibm.gem.servlets;

import com.ibm.gem.logic.performance.PerformanceRPC;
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

public class StgSysETSummaryGenerator extends HttpServlet
{
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = StgSysETSummaryGenerator.class.toString();

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        log.logEntry(CLASSNAME, "doPost");

        // 401 error if attempt to access this URL is not authorized
        if (!AuthenticationHandler.isAuthenticated(request, response))
        {
            response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            return;
        }

        File stgSysETSummary = null;
        try
        {
            stgSysETSummary = PerformanceRPC.exportStgSysETSummary();

            if (stgSysETSummary == null)
            {
                // A null result returns an empty response with the default status. The return
                // leaves before the exit log, though the finally block still runs.
                return;
            }

            // The name is a fixed prefix plus the current day as yyyyMMdd, with no system name
            // since no storage system lookup is made here.
            String fileName = "StgSysETSummary_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".zip";

            FileUtils.writeFile(request, response, stgSysETSummary, fileName);
        }
        finally
        {
            if (stgSysETSummary != null)
            {
                try
                {
                    // Deletion follows the write, so the archive is removed once it has been
                    // streamed or the write has failed.
                    stgSysETSummary.delete();
                }
                catch (Exception e)
                {
                    // Log the exception
                    log.logException(CLASSNAME, "doPost", e);
                }
            }
        }

        log.logExit(CLASSNAME, "doPost");
    }
}
