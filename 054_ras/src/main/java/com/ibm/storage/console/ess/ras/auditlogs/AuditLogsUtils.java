/*
 * Static helpers for collecting a storage domain's audit logs and delivering them to the browser.
 * getAuditLogFilesLocation finds the log folder from a properties file named by a system property.
 * getIpForMC and hasPeer branch on the domain's connection type to read console addresses, and
 * getSecurityService returns the domain's security service. generatePartFileName and
 * generateZipFileName build timestamped names, combineFiles packs existing files into one zip, and
 * getDownloadPath turns a file into a download-servlet URL built from the current request. The
 * methods share no mutable state and log entry and exit through LogUtilities, tagged with
 * className.
 */
package com.ibm.storage.console.ess.ras.auditlogs;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.services.NIESSNIService;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;
import com.ibm.storage.ess.ni.services.NISecurityService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Utility class for various audit logs tasks
 *
 */

public class AuditLogsUtils {
    /**
     * Tag passed as the class argument to every LogUtilities call here, so trace lines from these
     * helpers can be grouped together.
     */
    private static final String className = "AuditLogsUtils";
   
    /**
     * Console instance number that generatePartFileName renders as the "MC1" prefix.
     */
    public static final int AUDIT_LOG_FILE_MC1 = 1;

    /**
     * Console instance number that generatePartFileName renders as the "MC2" prefix.
     */
    public static final int AUDIT_LOG_FILE_MC2 = 2;
    
    /**
     * Returns the folder location where the mandatory logs are located.
     * @return the folder location
     */
    public static String getAuditLogFilesLocation() {
        String methodName = "getAuditLogFilesLocation(String)";
        LogUtilities.logEntry(className, methodName, "");
        // The system property holds the path of a properties file, not the folder itself; the
        // folder is read from that file's "location" key.
        String systemProperty = "com.ibm.storage.ess.gui.logging";
        // Default relative folder, returned when the property is unset, the file is absent, the
        // key is missing or reading fails.
        String location = "logs";
        String property = System.getProperty(systemProperty);
        if (property != null) {
            File file = new File(property);
            InputStream is = null;
            try {
                // A missing file is not an error: no stream is opened and the default stays in
                // place.
                if (file.exists()) {
                    is = new FileInputStream(file);
                    Properties logProperties = new Properties();
                    logProperties.load(is);
                    // Passing the current value as the default keeps "logs" when the file lacks a
                    // "location" entry.
                    location = logProperties.getProperty("location", location);
                }
            } catch (Exception ex) {
                // Any failure (unreadable file, malformed properties) is only logged, so callers
                // always get a folder name, never an exception.
                LogUtilities.logUnexpectedError(className, methodName,
                    "Unable to read the logs property. Using the default value: " + location, ex);
            } finally {
                if (is != null) {
                    try {
                        // A failure while closing is ignored because the location has already been
                        // decided.
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        LogUtilities.logExit(className, methodName, "location=" + location);
        return location;
    }

    /**
     * Gets the IP of the requested MC in the domain
     * 
     * @param domain The domain
     * @param mcNumber The MC number
     * @return the IP of the MC, or null if it is not known
     * @throws ConsoleException 
     */
    public static String getIpForMC(EssDomain domain, int mcNumber) throws ConsoleException {
        final String methodName = "getIpForMC(EssDomain, int )";
        LogUtilities.logEntry(className, methodName, "domain=" + domain + " mc number=" + mcNumber);
        String mcIp = null;
        // The connection type decides where addresses come from: type 1 reads the initial
        // configuration service's console list, type 3 reads the domain's stored IP addresses, and
        // any other type leaves the result null.
        int connection = domain.getConnectionType();
        NIServices services = domain.getNIServices();
        // This checks the domain's connection, whereas getSecurityService checks the services
        // object's connection instead.
        if (services == null || !domain.checkConnection()) {
            LogUtilities.throwError(className, methodName,
                EssUtilities.createConsoleExceptionFromDisconnectedDomain(domain.getId()));
        }
        switch (connection) {
            case 1:
                NIInitialConfigurationService initialService = services.getInitialConfigurationService();
                if (initialService != null) {
                    try {
                        NIESSDomainElement[] hmcs = initialService.getDomainConfig().getManagementConsoles();
                        if (hmcs != null) {
                            // mcNumber is used directly as a zero-based array index, the same
                            // indexing hasPeer uses for slots 0 and 1; an index past the array's
                            // end raises ArrayIndexOutOfBoundsException, which is not caught here.
                            NIESSDomainElement domainElement = hmcs[mcNumber];
                            if(domainElement != null) {
                                // The console's left node is taken as its IP.
                                mcIp = domainElement.getLeftNode().toString();
                            }
                        } else {
                            // A null console list is only logged, so the method returns null
                            // rather than failing.
                            LogUtilities.log(className, methodName,
                                "WARNING: NIESSDomainResult.getManagementConsoles(  ) returned null !!");
                        }
                    } catch (NIServerException ex) {
                        // Server errors from the configuration lookup are converted to a
                        // ConsoleException through EssUtilities.
                        LogUtilities.throwError(className, methodName, 
                            EssUtilities.createConsoleExceptionfromNIServerException(ex));
                    }
                } else {
                    LogUtilities.throwError(className, methodName,
                        EssUtilities.createConsoleExceptionFromDisconnectedDomain(domain.getId()));
                }                
                break;
            case 3:
                NIServicesInfo servInfo = domain.getIpAddresses();
                // Both a missing address table and an empty slot for this console give a null
                // result.
                if(servInfo != null && servInfo.getAddress(mcNumber) != null) {
                    mcIp = servInfo.getAddress(mcNumber).toString();
                }
                break;
            default:
                
        }
        LogUtilities.logExit(className, methodName, "IP=" + mcIp);
        return mcIp;
    }

    /**
     * Gets the Security service for the provided domain
     * 
     * @param domain domain
     * @return the requested security service
     * @throws ConsoleException 
     */
    public static NISecurityService getSecurityService(EssDomain domain) throws ConsoleException {
        final String methodName = "getSecurityService( EssDomainID )";
        LogUtilities.logEntry(className, methodName, " domain=" + domain);
        NIServices services = domain.getNIServices();
        // A missing services object and a dropped connection are reported the same way, as a
        // disconnected domain.
        if (services == null || !services.checkConnection()) {
            LogUtilities.throwError(className, methodName,
                EssUtilities.createConsoleExceptionFromDisconnectedDomain(domain.getId()));
        }
        NISecurityService securityService =
            services.getSecurityService();
        LogUtilities.logExit(className, methodName, "securityService=" + securityService);
        return securityService;
    }
      
    
    /**
     * Zips the given files into a single file.
     * @param fileList the files to add
     * @param location the folder of the resulting zip file
     * @param fileName the name of the resulting zip file
     * @return the zip file
     */
    public static File combineFiles(List fileList, String location, String fileName) throws ConsoleException {
        final String methodName = "combineFiles( List )";
        LogUtilities.logEntry(className, methodName, 
                "File list size = " + fileList.size() +
                " Resulting filename(" + fileName + ") will be located in: " + location);
        
        // Copy buffer size; it only affects how many read/write rounds each file takes.
        final int BUFFER_SIZE = 512;
        File zipFile = null;
        ZipOutputStream out = null;
        BufferedInputStream in = null;
        try
        {
           // Any existing file with this name in location is overwritten by the FileOutputStream.
           zipFile = new File (location, fileName); 
           out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
           byte data[] = new byte[BUFFER_SIZE];
           for(int i = 0; i < fileList.size(); i++){
               File fileToAdd = (File)fileList.get(i);
               // Null entries and files that no longer exist are skipped with a log line, so the
               // zip holds only the files that could be found.
               if(null != fileToAdd && fileToAdd.exists()){
                   in = new BufferedInputStream(new FileInputStream(fileToAdd));
                   // Entries use only the file's simple name, so folder structure is dropped; two
                   // files with the same name make putNextEntry throw a ZipException, which the
                   // IOException handler below catches.
                   ZipEntry entry = new ZipEntry(fileToAdd.getName());
                   out.putNextEntry(entry);
                   
                   int read;
                   // read returns -1 at end of file; otherwise only the bytes actually read (up to
                   // 512) are written, so a short last chunk adds no padding.
                   while((read = in.read(data, 0, BUFFER_SIZE)) != - 1)
                   {
                       out.write (data, 0, read);
                   }
                   out.flush();
                   out.closeEntry();
                   // Each input is closed and nulled before the next file so the finally block
                   // never closes a stream twice.
                   in.close();
                   in = null;
               }else {
                   LogUtilities.log(className, methodName, "The file: "+fileToAdd+" couldn't be located. Skipping..");
               }
           }
           // Closing writes the zip's central directory; nulling out lets the finally block tell a
           // completed zip from an aborted one.
           out.close ();
           out = null;
        }
        catch(FileNotFoundException fEx){
            // FileNotFoundException is a subtype of IOException, so this catch must come before
            // the general one to report the more specific message.
            LogUtilities.throwUnexpectedError(className, methodName, "Couldn't find one of the the files from the list.", fEx);
        }
        catch(IOException ex)
        {
           LogUtilities.throwUnexpectedError(className, methodName, "An IO exception occured", ex);
         }
        finally
        {
            // Cleanup after a failure mid-copy; close errors are ignored so they do not hide the
            // original exception.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        
        // zipFile is set before any stream is opened, so the path is known here even when no file
        // was added.
        LogUtilities.logExit(className, methodName, "Created zip file = " + zipFile.getAbsolutePath());
        return zipFile;
    }
    
    /**
     * Builds the URL of the download servlet for the given file.
     * @param fileToDownload the file to download
     * @param cEvent the event holding the current request
     * @return the download URL
     */
    public static String getDownloadPath(File fileToDownload, CommandEvent cEvent) {
        final String methodName = "getDownloadPath( File, CommandEvent )";
        LogUtilities.logEntry(className, methodName, "File to download = " + fileToDownload.getAbsolutePath());
        final String DOWNLOAD_SERVLET = "Download";
        final String FILENAME_PARAMETER = "filename";
        final String INCLUDE_EXTENSION_PARAMETER = "extension";
        
        String servletRequestPath = "";
       
        LogUtilities.log(className, methodName, "request url:" + cEvent.getTriggerContext().getRequestURL());
        String scheme = cEvent.getTriggerContext().getRequest().getScheme();
        String server = cEvent.getTriggerContext().getRequest().getServerName();
        String port = String.valueOf(cEvent.getTriggerContext().getRequest().getServerPort());
        // Scheme, host and port are read from the request, so the link points back to the server
        // the user is talking to.
        String pathUntillWebpage = scheme + "://" + server + ":" + port + "/";
        
        String requestURL = cEvent.getTriggerContext().getRequestURL().toString();
        // Finds the first slash after "://", the start of the path; for a request path such as
        // /app/page/x the substring below becomes "app/page/x".
        int hostEnd = requestURL.indexOf('/', requestURL.indexOf("://") + 3);
        // If the URL has no slash after the host, hostEnd is -1 and substring(0) yields the whole
        // URL.
        String contextName = requestURL.substring(hostEnd + 1); //this should start with the console context
        
        // Keeps only the first path segment, the web-application context: "app/page/x" becomes
        // "app".
        if(-1 != contextName.indexOf('/'))
            contextName = contextName.substring(0, contextName.indexOf('/'));
        
        try {
            servletRequestPath = pathUntillWebpage + contextName + "/" +
                            DOWNLOAD_SERVLET + "?" +
                            FILENAME_PARAMETER + "=" +
                            URLEncoder.encode(fileToDownload.getAbsolutePath(), "UTF-8") + "&" +
                            INCLUDE_EXTENSION_PARAMETER + "=yes";
            LogUtilities.log(className, methodName, "File to download absolute path = " + fileToDownload.getAbsolutePath());
            LogUtilities.log(className, methodName, "Redirect path = " + servletRequestPath);
        }catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the Java platform, so this handler exists only to
            // satisfy the checked exception.
            LogUtilities.log(className, methodName, e.getMessage());
            LogUtilities.throwUnexpectedError(className, methodName, "Couldn't encode the path.", e);
        }
        
        LogUtilities.logExit(className, methodName, "Redirect path = " + servletRequestPath);
        return servletRequestPath;
    }
    
/**
 * Generates the part file name. 
 * The convention is MCX.Y.M.D.h.m.s.log 
 * Where X is the instance number and Y.M.D.h.m.s the timestamp. 
 *  
 * @param auditLogFileNumber instance number
 * @return The part file name
 */
public static String generatePartFileName(int auditLogFileNumber) {
    final String methodName = "generatePartFileName( int )";
    LogUtilities.logEntry(className, methodName, "Audit log file no=" + auditLogFileNumber);
    StringBuffer auditLogFileName = new StringBuffer();
    //prepare the file name
    auditLogFileName.append("MC").append(auditLogFileNumber).append(".").append(generateTimestamp()).append(".log");
    LogUtilities.logExit(className, methodName, "Audit log file name=" + auditLogFileName.toString());
    return auditLogFileName.toString();
}

/**
 * Generates the zip file name
 * The format will be: SC_NAME.Y.M.D.h.m.s.zip
 * @param scName The storage complex name
 * @return the zip file name
 */
public static String generateZipFileName(String scName) {
    final String methodName = "generateZipFileName( )";
    LogUtilities.logEntry(className, methodName, "");
    StringBuffer zipFileName = new StringBuffer();
    // scName is appended as given, so it is not escaped for use in a file name; a null name
    // becomes the text "null".
    zipFileName.append(scName).append(".").append(generateTimestamp()).append(".zip");
    LogUtilities.logExit(className, methodName, "Zip file name generated: " + zipFileName.toString());
    return zipFileName.toString();
}

/**
 * Checks if the domain has a peer. A 1750 configured as one MC will return false
 * @param domain domain to check
 * @return true if it has a peer or false otherwise
 * @throws ConsoleException 
 */
public static boolean hasPeer(EssDomain domain) throws ConsoleException {
    final String methodName = "hasPeer(EssDomain )";
    LogUtilities.logEntry(className, methodName, "domain=" + domain);
    boolean hasPeer = false;
    // Same connection-type branching as getIpForMC: a peer exists only when both console slots 0
    // and 1 are filled, and unknown types report no peer.
    int connection = domain.getConnectionType();
    NIServices services = domain.getNIServices();
    if (services == null || !domain.checkConnection()) {
        LogUtilities.throwError(className, methodName,
            EssUtilities.createConsoleExceptionFromDisconnectedDomain(domain.getId()));
    }
    switch (connection) {
        case 1:
            LogUtilities.log(className, methodName, "Checking if this 1750 domain has a peer..");
            NIInitialConfigurationService initialService = services.getInitialConfigurationService();
            if (initialService != null) {
                try {
                    NIESSDomainElement[] hmcs = initialService.getDomainConfig().getManagementConsoles();
                    if (hmcs != null) {
                        // The array must have at least two slots; a single-slot array raises
                        // ArrayIndexOutOfBoundsException instead of returning false.
                        if(hmcs[0] != null && hmcs[1] != null) {
                            LogUtilities.log(className, methodName, "Both HMCs are non-null => we have a peer");
                            hasPeer = true;
                        }else {
                            LogUtilities.log(className, methodName, "At least one HMC is null => we don't have a peer");
                            hasPeer = false;
                        }
                    } else {
                        hasPeer = false;
                        LogUtilities.log(className, methodName,
                            "WARNING: NIESSDomainResult.getManagementConsoles(  ) returned null !!");
                    }
                } catch (NIServerException ex) {
                    LogUtilities.throwError(className, methodName,
                        EssUtilities.createConsoleExceptionfromNIServerException(ex));
                }
            } else {
                LogUtilities.throwError(className, methodName,
                    EssUtilities.createConsoleExceptionFromDisconnectedDomain(domain.getId()));
            }
                            
            break;
        case 3:
            LogUtilities.log(className, methodName, "Checking if this 2107 domain has a peer..");
            // Type 3 requires the ESSNI service to be available; without it the domain is treated
            // as disconnected even though the addresses come from the domain itself.
            NIESSNIService essniService = domain.getNIServices().getEssniService();
            if (essniService != null) {
                // Each address slot is read from getIpAddresses without a null check on the
                // returned table.
                if(domain.getIpAddresses().getAddress(0) != null && domain.getIpAddresses().getAddress(1) != null) {
                    LogUtilities.log(className, methodName, "Both adresses are non-null => we have a peer");
                    hasPeer = true;
                }else {
                    LogUtilities.log(className, methodName, "At least one address is null => we don't have a peer");
                    hasPeer = false;
                }
            } else {
                LogUtilities.throwError(className, methodName,
                    EssUtilities.createConsoleExceptionFromDisconnectedDomain(domain.getId()));
            }
            break;
        default:
            
    }
    
    LogUtilities.logExit(className, methodName, "hasPeer=" + hasPeer);
    return hasPeer;
}

 
/**
 * Generates the timestamp in the format: YYYY.M.D.h.m.s
 * @return timestamp
 */
private static String generateTimestamp() {
    StringBuffer sb = new StringBuffer();
    GregorianCalendar gregorianCal = new GregorianCalendar();
    sb.append(gregorianCal.get(Calendar.YEAR)).append(".");
    // Calendar.MONTH is zero-based (January is 0), hence the +1.
    sb.append(gregorianCal.get(Calendar.MONTH) + 1).append(".");
    sb.append(gregorianCal.get(Calendar.DAY_OF_MONTH)).append(".");
    // Calendar.HOUR is the 12-hour field (0–11) and no AM/PM marker is added; no field is
    // zero-padded, so single-digit values produce a single digit.
    sb.append(gregorianCal.get(Calendar.HOUR)).append(".");
    sb.append(gregorianCal.get(Calendar.MINUTE)).append(".");
    sb.append(gregorianCal.get(Calendar.SECOND));
    return sb.toString();
}
}
