/*
 * Builds a Fibre Channel connectivity summary and returns it to an authenticated caller as a CSV
 * download. doPost reads the storage system properties for the name, has ESSNIAdapter_Performance
 * write the summary file, streams it under a dated name and deletes it in finally. An
 * InternalException from these steps is logged and answered with status 500.
 */
package com.ibm.gem.servlets;

import com.ibm.gem.essni.ESSNIAdapter_Performance;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.systemhealth.SystemHealthRPC;
import com.ibm.gem.logic.systemhealth.beans.StorageSystemBean;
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

public class StgFibreConnectSummaryGenerator extends HttpServlet
{
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = StgFibreConnectSummaryGenerator.class.toString();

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

        File stgSysFBSummary = null;
        try
        {
            // Get the server name to use in the output file;
            StorageSystemBean storageSystem = SystemHealthRPC.getStorageSystemProperties();

            // The properties are read first, so a failure there happens before any file exists and
            // the finally block has nothing to delete.
            stgSysFBSummary = ESSNIAdapter_Performance.exportStgFibreConnectSummary();

            if (stgSysFBSummary == null)
            {
                // A null export ends the request with an empty response and no status set here.
                // Returning inside try still runs the finally block, but skips the exit log at the
                // end.
                return;
            }

            // The name combines the system name, a fixed tag, the current day as yyyyMMdd and
            // .csv.
            String fileName = storageSystem.getName() + "_fcconnectivity_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".csv";

            FileUtils.writeFile(request, response, stgSysFBSummary, fileName);
        }
        catch (InternalException e)
        {
            log.logException(CLASSNAME, "doPost", e);
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
        finally
        {
            if (stgSysFBSummary != null)
            {
                try
                {
                    // Runs after the download has been written or has failed, so the generated
                    // summary is removed in both cases.
                    stgSysFBSummary.delete();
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
