/*
 * Serves an authenticated download of one file from the storage complex export location, then
 * deletes that file from disk. Unauthenticated requests only get status 401 here.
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

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AuthenticationPolicyExporter extends HttpServlet
{
    private static final long serialVersionUID = 1L;
    
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = AuthenticationPolicyExporter.class.toString();

    protected void doPost(HttpServletRequest request, HttpServletResponse response)  throws ServletException, IOException
    {
        String methodName = "doPost";
        log.logEntry(CLASSNAME, methodName);

        if (!AuthenticationHandler.isAuthenticated(request, response))
        {
            response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            return;
        }

        File authPolicySample = null;
        String exportLocation = ESSNIAdapter_StorageComplex.getExportFilesLocation();
        try
        {
            String fileName = request.getParameter("fileName");
            // only the plain file name is used, so no file outside the export location is reached
            authPolicySample = new File(exportLocation, new File(fileName).getName());
            // The download name is the fixed prefix, an eight-digit yyyyMMdd stamp of the current
            // day, and the raw fileName parameter. For "policy.zip" that gives
            // "AuthenticationPolicy", then the eight digits, then "policy.zip".
            String exportedFileName = "AuthenticationPolicy" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + fileName;

            FileUtils.writeFile(request, response, authPolicySample, exportedFileName);
        }
        finally
        {
            // The delete runs even when writeFile throws, and that exception still propagates
            // afterwards. If the fileName parameter is missing, new File(null) throws before
            // authPolicySample is set, so nothing is deleted.
            if (authPolicySample != null)
            {
                try
                {
                    authPolicySample.delete();
                }
                catch (Exception e)
                {
                    log.logException(CLASSNAME, methodName, e);
                }
            }
        }

        log.logExit(CLASSNAME, methodName);
    }    
}
