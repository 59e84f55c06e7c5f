/*
 * Streams an exported performance-sample file to an authenticated caller, then deletes it from
 * disk. doPost resolves the fileName parameter to a canonical path and accepts it only if it lies
 * strictly inside the export location. It then picks a .zip or .csv download name and hands the
 * file to FileUtils.writeFile. The finally block removes the file whatever the outcome.
 */
package com.ibm.gem.servlets;

import com.ibm.gem.essni.ESSNIAdapter_StorageComplex;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This Servlet exports ESS NI PerformanceSample info to a csv or zip file.
 */
public class PerformanceSampleExporter extends HttpServlet
{
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = PerformanceSampleExporter.class.toString();

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        log.logEntry(CLASSNAME, "doPost");

        if (!AuthenticationHandler.isAuthenticated(request, response))
        {
            response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            return;
        }

        File performanceSample = null;
        try
        {
            // Canonicalizing resolves "..", "." and symbolic links before the containment test, so
            // a name such as exportDir/../other.csv ends up outside the export location and is
            // rejected.
            File requestedFile = new File(request.getParameter("fileName")).getCanonicalFile();
            // The exports write their files in the export location; no other file is served.
            File exportDir = new File(ESSNIAdapter_StorageComplex.getExportFilesLocation()).getCanonicalFile();
            // Path.startsWith compares whole name elements, so a sibling directory such as
            // exportDir2 does not match exportDir. The equality test keeps the directory itself
            // from being served or deleted.
            if (!requestedFile.toPath().startsWith(exportDir.toPath()) || requestedFile.equals(exportDir))
            {
                response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                return;
            }
            // Set only after the check passes, so a rejected request leaves this null and the
            // finally block deletes nothing.
            performanceSample = requestedFile;
            String fileBasename = performanceSample.getName();

            // Determine the file extension type
            String extension = ".csv";
            // The match is case-sensitive and anchored at the end: "s.zip" gives ".zip", while
            // "s.ZIP" or "s.zip.bak" keep ".csv".
            String pattern = "(\\.zip$)";
            Pattern regex = Pattern.compile(pattern);
            Matcher matcher = regex.matcher(fileBasename);

            if (matcher.find())
            {
                extension = ".zip";
            }

            // A missing resourceType parameter becomes the text "null" through string
            // concatenation.
            String fileName = request.getParameter("resourceType") + "_PerformanceSample_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + extension;

            FileUtils.writeFile(request, response, performanceSample, fileName);
        }
        finally
        {
            if (performanceSample != null)
            {
                try
                {
                    performanceSample.delete();
                }
                catch (Exception e)
                {
                    log.logException(CLASSNAME, "doPost", e);
                }
            }
        }

        log.logExit(CLASSNAME, "doPost");
    }
}
