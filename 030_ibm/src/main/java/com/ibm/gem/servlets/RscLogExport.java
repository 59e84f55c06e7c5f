/*
 * Sends the resource log file to the caller as a download on POST. The path comes from
 * ServicesRPC.getRscLogFilePath and goes unchanged to FileUtils.writeFile. Unlike the summary
 * exports, the file is not deleted afterwards and this class builds no download name.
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

/**
 * This servlet will send a response to a service download of resource log file requests
 */
public class RscLogExport extends HttpServlet
{
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = RscLogExport.class.toString();

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        log.logEntry(CLASSNAME, "doPost");

        String logFilePath = ServicesRPC.getRscLogFilePath();
        File logFile = new File(logFilePath);
        FileUtils.writeFile(response, logFile);
        log.logExit(CLASSNAME, "doPost");
    }
}
