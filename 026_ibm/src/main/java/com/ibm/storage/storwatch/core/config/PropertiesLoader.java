package com.ibm.storage.storwatch.core.config;

import com.ibm.servlet.config.XMLServletConfig;
import com.ibm.storage.pmutil.EncryptedProperties;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.SingleThreadModel;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PropertiesLoader extends HttpServlet implements SingleThreadModel {

    public static final String copyright = "(c) Copyright Example Corporation 1999";

    /**
     * Returns the first instance of the specified parameter in the request, or
     * null if there is none.
     * 
     * @param request
     *            javax.servlet.http.HttpServletRequest
     * @param parm
     *            String
     * @return String
     */
    public static String getFirstParameter(HttpServletRequest request, String parm) {
        String ret = null;

        String valueArray[] = request.getParameterValues(parm);
        if (valueArray != null && valueArray.length > 0) {
            ret = valueArray[0];
        }

        return ret;
    }

    /**
     * This returns the properties for the current session.
     * 
     * @param request
     */
    public static EncryptedProperties getProps(HttpServletRequest request) {
        EncryptedProperties ret = new EncryptedProperties();
        try {
            String propsFilename = getPropsFilename(request);
            FileInputStream fileInputStream = new FileInputStream(propsFilename);
            try {
                ret.load(fileInputStream);
            } finally {
                fileInputStream.close();
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * This gets the filename of the storwatch.properties file.
     * 
     * @return String filename, the default location if the servlet
     *         configuration can't be read
     */
    public static String getPropsFilename(HttpServletRequest request) {
        FileReader fileReader = null;
        String storwatch_properties = request.getRealPath("/StorWatch/storwatch.properties");
        String ret = storwatch_properties;

        try {
            String filename = request.getRealPath("/StorWatch/Apps/Core/classes/StorWatch.servlet");
            fileReader = new FileReader(filename);
            XMLServletConfig servletConfig = new XMLServletConfig(fileReader);
            fileReader.close();
            ret = servletConfig.getInitParameter("properties");
            if (ret == null) {
                ret = request.getRealPath("/StorWatch/storwatch.properties");
            }
        } catch (Exception e) {
            ret = storwatch_properties;
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                }
            }
        }
        return ret;
    }

    /**
     * This service method creates the properties object and then parks them the
     * specified session variable.
     * 
     * @param request
     *            The request object to use
     * @param response
     *            The response object to use
     * @throws javax.servlet.ServletException
     * @throws java.io.IOException
     */
    public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException,
        IOException {
        response.setHeader("pragma", "No-cache");
        response.setHeader("Cache-Control", "no-cache");
        response.setDateHeader("Expires", 0);

        String sessionVar = getFirstParameter(request, "sessionVar");
        if (sessionVar == null) {
            sessionVar = "props";
        }

        EncryptedProperties props = getProps(request);
        request.getSession(true).putValue(sessionVar, props);

        response.setContentType("text/html");
        PrintWriter out = response.getWriter();

        out.print("<!-- " + this.getClass().getName());
        out.print(" set properties in session variable named: ");
        out.print(escapeHtml(sessionVar));
        out.println(" -->");
        out.flush();
    }

    private static String escapeHtml(String text) {
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '<': buf.append("&lt;"); break;
            case '>': buf.append("&gt;"); break;
            case '&': buf.append("&amp;"); break;
            case '"': buf.append("&quot;"); break;
            case '\'': buf.append("&#39;"); break;
            case '-': buf.append("&#45;"); break;
            default: buf.append(c);
            }
        }
        return buf.toString();
    }

}
