/*
 * Sends the certificate signing request file whose path ServicesRPC holds to an authenticated
 * client. It then clears that stored path and deletes the file.
 */
package com.ibm.gem.servlets;

import com.ibm.gem.logic.service.ServicesRPC;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CertSignReqExport extends HttpServlet
{
    private static final long serialVersionUID = 1L;
    
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = CertSignReqExport.class.toString();

    protected void doPost(HttpServletRequest request, HttpServletResponse response)  throws ServletException, IOException
    {
        log.logEntry(CLASSNAME, "doPost");

        if (!AuthenticationHandler.isAuthenticated(request, response))
        {
            response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            return;
        }

        File certSignReqFile = null;
        try
        {
            String filePath = ServicesRPC.getCertSignReqFilePath();
            certSignReqFile = new File(filePath);

            FileUtils.writeFile(response, certSignReqFile);
        }
        finally
        {
            // Runs whether or not streaming succeeded, so each request that passes the login check
            // removes both the stored path and the file. A failure while sending still propagates
            // afterwards.
            ServicesRPC.removeCertSignReqFilePath();

            if (certSignReqFile != null)
            {
                try
                {
                    // File.delete reports failure by returning false rather than throwing, so this
                    // catch only logs runtime exceptions such as a refused security check.
                    certSignReqFile.delete();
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
