/*
 * Bridges the storage-complex screens to the ESS network-interface services. It refreshes node
 * access state from ESS agent status, reads and writes the login prompt, exports HMC audit logs
 * and writes storage system summary CSV files. Audit log export opens a second NIServices
 * connection to the peer HMC when one can be found and writes one log file per HMC into the export
 * directory. combineFiles then zips those files under a timestamped name and deletes the
 * originals. Summary export collects every report section through getSchemesAndResources into two
 * ordered maps that share the same keys, and hands them to CSVBuilder. NI failures are mostly
 * gathered in a MultipleInternalExceptions so that one failing item does not stop the rest:
 * queryEssAgentStatus adds to the caller's collection, while the other methods raise their own
 * collection at the end.
 */
package com.ibm.gem.essni;

import com.ibm.evo.msg.Bundles;
import com.ibm.evo.util.UserAuthInfo;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.app.GemApplicationUtils;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.LoginPreference;
import com.ibm.gem.cache.resource.StorageComplex;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.export.IExport;
import com.ibm.gem.export.csv.CSVBuilder;
import com.ibm.gem.export.csv.CSVScheme;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.copyservices.CopyServicesRPC;
import com.ibm.gem.logic.host.HostsRPC;
import com.ibm.gem.logic.pool.PoolsRPC;
import com.ibm.gem.logic.role.RolesRPC;
import com.ibm.gem.logic.service.ServicesRPC;
import com.ibm.gem.logic.setting.SettingsLogic;
import com.ibm.gem.logic.setting.SettingsRPC;
import com.ibm.gem.logic.systemhealth.SystemHealthRPC;
import com.ibm.gem.logic.user.UsersRPC;
import com.ibm.gem.logic.volume.VolumesRPC;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType;
import com.ibm.storage.ess.ni.application.resource.NILoginPreference;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIQueryEssAgentStatusResult;
import com.ibm.storage.ess.ni.application.results.auditLog.NIAuditLogResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NISecurityService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Instance methods reach the adapter's connection through getServices(), inherited from
 * ESSNIAdapter_Component. setLoginPreference instead uses the container's NIServices, and
 * exportAuditLogs adds a separate peer connection. The static export helpers need no instance at
 * all.
 */
public class ESSNIAdapter_StorageComplex extends ESSNIAdapter_Component
{
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    /**
     * Class.toString() yields the class name prefixed with "class ", and that string tags every
     * log entry written by this class.
     */
    private static final String CLASSNAME = ESSNIAdapter_StorageComplex.class.toString();

    public static final int AUDIT_LOG_FILE_MC1 = 1;
    public static final int AUDIT_LOG_FILE_MC2 = 2;

    /**
     * Base name for the audit log zip. generateZipFileName appends a dot, a timestamp and ".zip",
     * so repeated exports get distinct names unless two run within the same second.
     */
    private static final String AUDIT_LOG_TEMPFILENAME = "tempAuditLog";

    /*---------------------------------------------------------------------------------------------
     * constructors
     *-------------------------------------------------------------------------------------------*/
    /***********************************************************************************************
     * constructor
     * @param adapter the ADAPTER
     */
    public ESSNIAdapter_StorageComplex(ESSNIAdapter adapter)
    {
        super(adapter);
    }

    /*---------------------------------------------------------------------------------------------
     * public methods
     *-------------------------------------------------------------------------------------------*/
    public void queryEssAgentStatus(StorageComplexContainer plexContainers, NIServices niServices, MultipleInternalExceptions mce,
            boolean initialPopulate)
    {
        // Asks the domain service for the agent status of every ESS and maps each status onto the
        // node access state of the matching storage image container. A failed result is logged and
        // added to the caller's mce, and the loop moves on to the next result, so one bad ESS does
        // not block the update of the others. NI errors are never thrown to the caller from here,
        // so mce has to be inspected afterwards.
        final String METHOD = "queryEssAgentStatus()";
        log.logEntry(CLASSNAME, METHOD);

        try
        {
            NIDomainService domainService = niServices.getDomainService();
            NIQueryEssAgentStatusResult[] queryResults = domainService.queryEssAgentStatus();

            // Guards the loop against a null array from the service; what happens in that case is
            // decided inside ESSNIUtils.
            ESSNIUtils.checkForNullResults(queryResults);
            for (NIQueryEssAgentStatusResult queryResult : queryResults)
            {
                if (!queryResult.isSuccessful())
                {
                    log.log(CLASSNAME, METHOD,
                            "Failed to query Ess Agent status, return code = " + Integer.toHexString(queryResult.getCode()));
                    InternalException cex = ESSNIUtils.createInternalException(queryResult);
                    log.logError(CLASSNAME, METHOD, "", cex);
                    ESSNIUtils.addException(mce, cex);
                    continue;
                }

                NIESSID essid = queryResult.getEss();
                int Lpar0sts = queryResult.getLpar0Status();
                int Lpar1sts = queryResult.getLpar1Status();
                log.log(CLASSNAME, METHOD, "Queried ESS Agent status[" + Lpar0sts + "," + Lpar1sts + "] for " + essid);
                
                // A result for an ESS that has no container in plexContainers is logged and
                // skipped without being reported as an error.
                StorageImageContainer sic = plexContainers.getStorageImageContainer(essid);
                if (sic == null)
                {
                    log.log(CLASSNAME, METHOD, "Can not get sic by essid:" + essid);
                    continue;
                }
                StorageImageContainer.NodeAccessState oldState = sic.getNodeAccessState();
                // The state is Inaccessible only when both LPAR status values are 0. Any nonzero
                // value on either side counts as Accessible: statuses 0 and 2 give Accessible,
                // statuses 0 and 0 give Inaccessible.
                StorageImageContainer.NodeAccessState newState = (Lpar0sts == 0 && Lpar1sts == 0) ?
                                                                    StorageImageContainer.NodeAccessState.Inaccessible :
                                                                    StorageImageContainer.NodeAccessState.Accessible;
                // The setter is called only on a real change, so the container sees a write only
                // when the state flips.
                if (oldState != newState)
                {
                    sic.setNodeAccessState(newState);
                }
            }
        }
        catch (NIUnsupportedException niue)
        {
            //
            // Receiving this exception indicates that the current level of ESS Software
            // does not support this NI API. It is logged and processing carries on.
            //
            log.logUnexpectedError(CLASSNAME, METHOD, niue);
        }
        catch (NIServerException exc)
        {
            // A server error ends the whole query: results not yet processed are never looked at,
            // and the failure reaches the caller only through mce.
            InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
            log.logError(CLASSNAME, METHOD, cex);
            ESSNIUtils.addException(mce, cex);
        }

        log.logExit(CLASSNAME, METHOD, null);
    }

  

  
    
    /**
     * Opens a new NIServices connection to the other HMC of the complex with the caller's
     * credentials, so the audit log of that HMC can also be exported. Returns null whenever the
     * peer cannot be used in a way that should not stop the export: no IPv4 address, an hmcNum
     * other than 1 or 2, an unresolvable client address, or authentication code 7. Any other
     * connect failure is thrown as InternalException. The caller owns the returned connection and
     * must disconnect it.
     */
    private NIServices getNIServicesFromPeerHMC(StorageComplex sc, EssDomain domain, UserAuthInfo ua)
            throws InternalException
    {
        String methodName = "getNIServicesFromPeerHMC(sc, domain, ua)";

        InetAddress[] primHMCIp = sc.getPrimHmcIpAddresses();
        InetAddress[] secHMCIp  = sc.getSecHmcIpAddresses();
        int hmcNum  = domain.getHMCNum();
        InetAddress peerIp = null;

        NIServices services = null;
        
        // When this HMC is number 1, the peer is looked up among the secondary HMC addresses; when
        // it is number 2, among the primary ones. The first IPv4 entry wins, so with addresses
        // [IPv6, IPv4a, IPv4b] the connection goes to IPv4a.
        if(hmcNum == 1 && secHMCIp != null)
        {
            for(int i=0; i < secHMCIp.length; i++)
            {
                // only work with Inet4Ip address for now
                if(secHMCIp[i] instanceof Inet4Address)
                {
                    peerIp = secHMCIp[i];
                    break;
                }
            }
        }else if(hmcNum == 2 && primHMCIp != null){
            for(int i=0; i < primHMCIp.length; i++)
            {
                // only work with Inet4Ip address for now
                if(primHMCIp[i] instanceof Inet4Address)
                {
                    peerIp = primHMCIp[i];
                    break;
                }
            }     
        }
        if(peerIp != null)
        {
            // new connection to peer HMC
            InetAddress userInetAddress = null;
            String username = ua.getUsername();
            String password = ua.getPassword();
            try
            {
                // The user's own address is resolved here and passed to connect. If it cannot be
                // resolved, the UnknownHostException handler gives up on the peer and returns null
                // before any connection is made.
                userInetAddress = InetAddress.getByName(ua.getIp());
                
                services = new NIServices(new NIServicesInfo(peerIp), new NIAuthenticationInfo(username,password), true);
                int connectionResult = services.connect("DSGUI", GemApplicationUtils.getVRMF(), userInetAddress);
                // Return codes 0 and 1 are both taken as a usable connection. Any other value
                // closes the connection before throwing, so no session to the peer is left open.
                if (connectionResult != 0 && connectionResult != 1)
                {
                    log.log(CLASSNAME, methodName, "NIServices.connect() returns = " + connectionResult);
                    InternalException cex = new InternalException("COMMON_UNKNOWN_ERROR");
                    log.logError(CLASSNAME, methodName, cex);
                    services.disconnect();
                    throw cex;
                }
                return services;
            }
            catch (UnknownHostException e)
            {
                //  use local HMC adapter for connection failure
                return null;
            }
            catch (NIUnavailableServerException e)
            {
                // An unreachable peer HMC fails the whole export, unlike the cases below that
                // return null and fall back to the local log.
                InternalException cex = new InternalException("COMMON_UNKNOWN_ERROR",e);
                log.logError(CLASSNAME, methodName, cex);
                throw cex;
            }
            catch (NIAuthenticationFailureException e)
            {
                NIAuthenticationFailureException niAuthEx = e;
                
                // Only authentication code 7 is tolerated, and it leads to a local-only export.
                // Any other authentication failure is thrown as
                // ESS_AUTHENTICATION_FAILURE_EXCEPTION.
                if(niAuthEx.getCode() != 7)
                {
                    InternalException cex = new InternalException("ESS_AUTHENTICATION_FAILURE_EXCEPTION",e);
                    log.logError(CLASSNAME, methodName, cex);
                    throw cex;
                }

                // peer HMC has disabled access to its audit log,
                // use local HMC adapter for connection failure
                return null;
            }
        }
        else
        {
            // With no peer address, services stays null and is returned as null, so the caller
            // exports only the local log.
            log.log(CLASSNAME, methodName, "Cant get peer ip, peerIp = null");
        }        
        
        return services;
    }

    /***********************************************************************************************
     * export audit log files to one zip file
     * @param scc        the StorageComplexContainer for active HMC 
     * @param suc        the StorageImageContainer for active Hmc
     * @param domain     EssDomain
     * @param ua         the user session info
     * @return           the exported file name
     * @throws InternalException
     * @throws MultipleInternalExceptions
     * @throws IOException
     *----------------------------------------------------------------------------------------------
     */
    public String exportAuditLogs( StorageComplexContainer scc, StorageImageContainer suc, EssDomain domain, UserAuthInfo ua ) throws InternalException, MultipleInternalExceptions, IOException
    {
        // Writes the local HMC's audit log and, when a peer connection can be made, the peer's
        // audit log into the export directory. It then zips both into one file and returns only
        // its name. User logs are collected first, before any connection or file work starts.
        final String methodName = "exportAuditLogs(scc, suc, ua)";

        log.logEntry(CLASSNAME, methodName);
        MultipleInternalExceptions mce = new MultipleInternalExceptions();

        // Collect user logs
        ServicesRPC.collectUserLogs();

        // The core of the container is the StorageComplex whose primary and secondary HMC address
        // lists getNIServicesFromPeerHMC searches.
        StorageComplex sc = (StorageComplex) scc.getCore();
        // Get the correct export files location
        String location = ESSNIAdapter_StorageComplex.getExportFilesLocation();

        // The local log is always read through this adapter's own connection; only the peer log
        // goes through services2, which is opened just below and released in the finally block.
        NISecurityService securityService1 = this.getServices().getSecurityService();
        NIServices services2 = null;
        NISecurityService securityService2 = null;
        
        
        // get common log from the peer HMC
        services2 = getNIServicesFromPeerHMC(sc, domain, ua);

        // file2 stays null when there is no peer. combineFiles skips null entries, so the zip then
        // holds only the local log.
        File file1 = null;
        File file2 = null;
        
        try
        {
            NIAuditLogResult result = null;

            // The NI export call names the HMC by index 0 or 1, while the file names use 1 or 2.
            // With hmcNum 1, the local log is requested as "0" into auditlog_HMC1.log and the peer
            // log as "1" into auditlog_HMC2.log. With hmcNum 2, the local log is "1" into
            // auditlog_HMC2.log and the peer log is "0" into auditlog_HMC1.log.
            String localHMC = domain.getHMCNum() == 1 ? "0" : "1";
            String remoteHMC = domain.getHMCNum() == 1 ? "1" : "0";

            file1 = new File(location, "auditlog_HMC" + domain.getHMCNum() + ".log");
            // createNewFile does nothing if the file already exists, so a leftover file with the
            // same name is reused and handed to the export call.
            file1.createNewFile();
            result = securityService1.exportAuditLogFile(localHMC, file1);
            if (!result.isSuccessful())
            {
                // A failed local result does not stop the peer export. Failures from both HMCs are
                // collected first and raised together below.
                handleNIResult(result, mce, "");
            }
            
            if (services2 != null)
            {
                securityService2 = services2.getSecurityService();
                file2 = new File(location, "auditlog_HMC" + (domain.getHMCNum() == 1 ? 2 : 1) + ".log");
                file2.createNewFile();

                result = securityService2.exportAuditLogFile(remoteHMC, file2);
                if (!result.isSuccessful())
                {
                    handleNIResult(result, mce, "");
                }
            }

            // When log.throwError raises mce here, control leaves the try block before
            // combineFiles, so nothing is zipped; the finally block still disconnects the peer.
            if (mce.getSize() > 0)
            {
                log.throwError(CLASSNAME, methodName, "Failed to export audit log", mce);
            }
        }
        catch (NIServerException e)
        {
            // A server error is only logged. Execution goes on to zip whatever files exist, so the
            // returned zip may lack one or both logs or hold incomplete ones.
            InternalException ce = ESSNIUtils.createInternalExceptionfromNIServerException(e);
            log.logError(CLASSNAME, methodName, "Error while exporting audit log", ce);
        }
        finally
        {
            // Disconnecting here covers every exit from the try block, including the error raised
            // from mce and a server exception.
            if (services2 != null)
            {
                services2.disconnect();
            }
        }

        // Both slots are added even when file2 is null. combineFiles zips the files that exist and
        // deletes each one after copying, so only the zip remains in the export directory.
        List<File> fileList = new ArrayList<File>(2);
        fileList.add(file1);
        fileList.add(file2);
        File exportedFile = ESSNIAdapter_StorageComplex.combineFiles(fileList, location, ESSNIAdapter_StorageComplex.generateZipFileName(AUDIT_LOG_TEMPFILENAME));

        log.logExit(CLASSNAME, methodName, null);
        
        // Only the bare name is returned; the file itself is in getExportFilesLocation(), and the
        // name must be joined with that directory to reach it.
        return exportedFile.getName();
    }

    /***********************************************************************************************
     * returns the directory location for export files
     * @return                - Directory where downloadable files should be stored so that they can be downloaded to the browser 
     *----------------------------------------------------------------------------------------------
     */
    public static String getExportFilesLocation()
    {
        // Exports share the log directory from GemLogUtilities, so audit log zips and summary CSV
        // files sit next to the application's logs.
        final String methodName = "getExportFilesLocation(String)";
        log.logEntry(CLASSNAME, methodName);
        
        // We will place the files in the logs directory
        String location = GemLogUtilities.getLogLocation();
        
        log.logExit(CLASSNAME, methodName, "location=" + location);

        return location;
    }

    /***********************************************************************************************
     * Takes the list of files and zips them up into one file with the provided name
     * 
     * @param fileList      A list of File objects that will be zipped up together
     * @param location      Directory to place the resulting file into
     * @param fileName      The name of the resulting zip file
     * @return              The zip file.
     * @throws InternalException
     *----------------------------------------------------------------------------------------------
     */
    private static File combineFiles(List<File> fileList, String location, String fileName )
        throws InternalException
    {
        // Streams each existing file into its own zip entry named after the file, 512 bytes at a
        // time, then deletes the source once its entry is closed. Null or missing files are logged
        // and skipped: a list like [file1, null] gives a zip with one entry, and a list where
        // every file is missing still produces an empty zip. IO failures are passed to
        // log.throwUnexpectedError.
        final String methodName = "combineFiles( List )";
        log.logEntry(CLASSNAME, methodName, "File list size = " + fileList.size() + " Resulting filename(" + fileName + ") will be located in: " + location );

        final int BUFFER_SIZE = 512;

        File zipFile = null;
        ZipOutputStream out = null;
        BufferedInputStream in = null;

        try
        {
            zipFile = new File(location, fileName);
            out = new ZipOutputStream(new BufferedOutputStream( new FileOutputStream(zipFile) ) );

            byte data[] = new byte[BUFFER_SIZE];

            for( int i = 0; i < fileList.size(); i++ )
            {
                File fileToAdd = fileList.get(i);

                if( null != fileToAdd && fileToAdd.exists() )
                {
                    in = new BufferedInputStream( new FileInputStream(fileToAdd) );

                    // Entries carry the file name only, without the directory. Two files with the
                    // same name would make putNextEntry fail with a ZipException, which is handled
                    // by the IOException branch.
                    ZipEntry entry = new ZipEntry( fileToAdd.getName() );

                    out.putNextEntry( entry );
                    int count;

                    // read returns -1 at end of file, and only count bytes are written each time.
                    // A final partial buffer, such as the last 100 bytes of a 612-byte file, is
                    // therefore copied without stale data from the previous read.
                    while( ( count = in.read(data, 0, BUFFER_SIZE ) ) != -1 )
                    {
                        out.write(data, 0, count);
                    }

                    out.flush();

                    // The source file is deleted only after its entry is closed and its input
                    // stream released. A failure part way through a copy therefore leaves the
                    // original file on disk.
                    out.closeEntry();
                    in.close();
                    
                    fileToAdd.delete();
                    log.log(CLASSNAME, methodName, "File " + fileToAdd + " added to zip file and deleted");
                }
                else
                {
                    log.log(CLASSNAME, methodName, "The file: " + fileToAdd + " couldn't be located. Skipping..");
                }
            }

            // Closing writes the zip's central directory, so the file is a complete archive only
            // after this call.
            out.close();
        }
        catch ( FileNotFoundException e )
        {
            log.throwUnexpectedError(CLASSNAME, methodName, "Couldn't find one of the the files from the list.", e );
        }
        catch( IOException e )
        {
            log.throwUnexpectedError( CLASSNAME, methodName, "An IO exception occured", e );
        }
        finally
        {
            // These close the streams that an exception leaves open when it breaks the loop; in is
            // then the stream of the file being copied at that moment.
            closeQuietly(in);
            closeQuietly(out);
        }

        log.logExit( CLASSNAME, methodName, "Created zip file = " + zipFile.getAbsolutePath());
        return zipFile;
    }

    /**
     * Null-safe close that swallows IOException, so cleanup in a finally block cannot replace an
     * exception that is already being thrown.
     */
    private static void closeQuietly(Closeable c)
    {
        if (c != null)
        {
            try
            {
                c.close();
            }
            catch (IOException e)
            {
                // ignore
            }
        }
    }

    /***********************************************************************************************
     * This is used to generate the name for the zip file to be downloaded.
     * 
     * @param scName              The base name for the zip file
     * @return                    the zip file name to use
     *----------------------------------------------------------------------------------------------
     */
    public static String generateZipFileName( String scName )
    {
        // Produces scName, a dot, the timestamp and ".zip"; for the audit log this is
        // "tempAuditLog." plus the timestamp plus ".zip". The timestamp has one-second precision,
        // so two calls within the same second return the same name.
        String methodName = "generateZipFileName( )";
        log.logEntry( CLASSNAME, methodName, "");

        StringBuffer zipFileName = new StringBuffer();

        zipFileName.append( scName ).
            append( "." ).
            append( generateTimestamp() ).
            append( ".zip" );

        log.logExit( CLASSNAME, methodName, "Zip file name generated: " + zipFileName.toString() );

        return zipFileName.toString();
    }

    /***********************************************************************************************
     * Generate timestamp for the exported zip file name
     * 
     * @return    return a timestamp string
     *----------------------------------------------------------------------------------------------
     */
    private static String generateTimestamp()
    {
        // Joins year, month, day, hour (0 to 23), minute and second of the local time with dots.
        // Calendar.MONTH counts from 0, hence the +1, which turns January into 1. No field is
        // zero-padded: 9 minutes and 5 seconds appear as "9.5", not "09.05", so these names do not
        // sort by time as plain strings.
        StringBuffer sb = new StringBuffer();
        GregorianCalendar gregorianCal = new GregorianCalendar();

        sb.append( gregorianCal.get( Calendar.YEAR ) ).append( "." );
        sb.append( gregorianCal.get( Calendar.MONTH ) + 1 ).append( "." );

        sb.append( gregorianCal.get( Calendar.DATE ) ).append( "." );
        sb.append( gregorianCal.get( Calendar.HOUR_OF_DAY ) ).append( "." );
        sb.append( gregorianCal.get( Calendar.MINUTE ) ).append( "." );

        sb.append( gregorianCal.get( Calendar.SECOND ) );

        return sb.toString();
    }

    /***********************************************************************************************
     * gets the login preference
     * @return            the login peference if retrieved
     * @throws MultipleInternalExceptions containing one more hidden internal exception
     *----------------------------------------------------------------------------------------------
     */
    public LoginPreference getLoginPreference() throws MultipleInternalExceptions
    {
        // Reads the login prompt setting through this adapter's own domain service and converts it
        // to the cache's LoginPreference. A result is used only when exactly one preference comes
        // back; zero or several give null without an error. Failures recorded in mce are raised at
        // the end instead of returning.
        String methodName = "getLoginPreference()";

        LoginPreference loginPref = null;
        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        NIDomainService domainService = this.getServices().getDomainService();
        try
        {
            // query the login message
            List<NILoginPreference> result = extractQueryResult(domainService.getLoginMessage(), mce, "");
            if (result != null && result.size() == 1)
            {
                NILoginPreference niloginPref = result.get(0);
                loginPref = new LoginPreference(niloginPref.isLoginPromptEnabled(), niloginPref.getPromptMessage());
            }
        }
        catch (NIServerException e)
        {
            handleNIException(e, mce);
        }
        if (mce.getSize() > 0)
        {
            log.throwError(CLASSNAME, "getLoginPreference()", "getLoginPreference() exception: ", mce);
        }
        return loginPref;
    }

    /***********************************************************************************************
     * sets the login preference
     * @param task             the running task
     * @param suc              the storage image container
     * @param loginPref        the login preference
     * @return                 true for success and false otherwise
     * @throws MultipleInternalExceptions containing one more hidden internal exception
     *----------------------------------------------------------------------------------------------
     */
    public boolean setLoginPreference(BaseTask task, StorageImageContainer suc, LoginPreference loginPref) throws MultipleInternalExceptions
    {
        // Read-modify-write: fetches the current preference through the container's own NIServices
        // and copies the enabled flag and message from loginPref onto it. It then writes the
        // object back, so any other fields of the fetched preference are sent back as they were
        // fetched. Nothing is written and false is returned when the query does not yield exactly
        // one preference.
        String methodName = "setLoginPreference(BaseTask task, StorageImageContainer suc, LoginPreference loginPref)";

        boolean isSuccessful = false;

        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        // essId is used only to tag the messages for a failed query.
        NIESSID essId = (NIESSID) suc.getNIResourceID();
        NIDomainService domainService = suc.getNIServices().getDomainService();
        try
        {
            // query the login message
            List<NILoginPreference> result = extractQueryResult(domainService.getLoginMessage(), mce, "ESSID = " + essId);
            if (result != null && result.size() == 1)
            {
                NILoginPreference niloginPref = result.get(0);
                niloginPref.setLoginPromptEnabled(loginPref.getLoginPromptEnabled());
                niloginPref.setPromptMessage(loginPref.getPromptMessage());

                // modify the login message
                NIConfigResult configResult = domainService.setLoginMessage(niloginPref);
                ESSNIUtils.checkForNull(configResult);

                if (!configResult.isSuccessful())
                {
                    handleNIResult(configResult, mce, "");
                }
                else
                {
                    isSuccessful = true;
                }
            }
        }
        catch (NIServerException e)
        {
            handleNIException(e, mce);
            // This return value is not always what the caller sees: the finally block still runs,
            // and if mce holds any exception by then, raising it there takes the place of the
            // return.
            return isSuccessful;
        }
        finally
        {
            // put the result in the running task
            if (isSuccessful)
            {
                // The task status is set on every exit from the try block, including the
                // server-error path and unexpected exceptions, so the running task ends with
                // either the modified message or the failed message.
                task.setLongRunningTaskStatus(GemBundles.Tasks, "modify_login_preference.modified", new String [] {});
            }
            else
            {
                task.setLongRunningTaskStatus(GemBundles.Tasks, "modify_login_preference.modify_failed", new String [] {});
            }

            if (mce.getSize() > 0)
            {
                log.throwError(CLASSNAME, "setLoginPreference(BaseTask task, StorageImageContainer suc, LoginPreference loginPref)",
                                    "setLoginPreference(...) exception: ", mce);
            }
        }
        return isSuccessful;
    }

    public static synchronized File exportStgSysSummaryForCLI(boolean nopsi) throws InternalException
    {
        // Builds the full summary CSV and writes it to the fixed directory through
        // FileUtils.exportTmpFile, with a prefix made of "StgSysSummaryForCLI_" and the current
        // time in milliseconds. nopsi is handed to getSchemesAndResources, which passes it on to
        // the call home and user sections. Returns null, after logging the location, data size and
        // directory, when the CSV is null or the directory does not exist. As a static
        // synchronized method it shares one class-wide lock with exportStgSysSummary, so only one
        // summary export runs at a time.
        String method = "exportStgSysSummaryForCLI";
        log.logEntry(CLASSNAME, method);

        File directory = null;

        // Fixed directory for the CLI system summary export
        String location = "/extra/var/essni/systemSummary";

        List<Object> schemesAndResources = getSchemesAndResources(nopsi);
        // These casts depend on getSchemesAndResources putting the schemes map at index 0 and the
        // resources map at index 1.
        LinkedHashMap<String, List<String>> schemes = (LinkedHashMap<String, List<String>>) schemesAndResources.get(0);
        LinkedHashMap<String, List<? extends IExport>> resources = (LinkedHashMap<String, List<? extends IExport>>) schemesAndResources.get(1);

        log.log(CLASSNAME, method, "Start CSVBuilder.build");
        String data = CSVBuilder.build(schemes, resources);
        log.log(CLASSNAME, method, "Finish CSVBuilder.build");

        if (location != null && data != null)
        {
            directory = new File(location);
            // A missing directory is not created; the method then falls through and returns null.
            if (directory.isDirectory())
            {
                String filePrefix = "StgSysSummaryForCLI_" + System.currentTimeMillis();
                log.log(CLASSNAME, method, "filePrefix=" + filePrefix);
                log.logExit(CLASSNAME, method);
                return FileUtils.exportTmpFile(directory, filePrefix, ".csv" , data);
            }
        }
        log.log(CLASSNAME, method, "location = " + location + "  data=" + (data != null ? data.length() + " chars" : null) + "   directory=" + directory);

        return null;
    }

    public static synchronized File exportStgSysSummary() throws InternalException
    {
        // Same build as the CLI variant, with nopsi always false, but written into the export
        // files directory with the current session ID as the file prefix. Unlike the CLI variant,
        // it returns null without logging when the directory or the data is missing.
        final String method = "exportStgSysSummary";
        log.logEntry(CLASSNAME, "exportStgSysSummary");

        File directory = null;

        String location  = ESSNIAdapter_StorageComplex.getExportFilesLocation();

        List<Object> schemesAndResources = getSchemesAndResources(false);
        LinkedHashMap<String, List<String>> schemes = (LinkedHashMap<String, List<String>>) schemesAndResources.get(0);
        LinkedHashMap<String, List<? extends IExport>> resources = (LinkedHashMap<String, List<? extends IExport>>) schemesAndResources.get(1);

        // Build the CSV file
        log.log(CLASSNAME, method, "Start CSVBuilder.build");
        String data = CSVBuilder.build(schemes, resources);
        log.log(CLASSNAME, method, "Finish CSVBuilder.build");

        if (location != null && data != null)
        {
            directory = new File(location);
            if (directory.isDirectory())
            {
                log.logExit(CLASSNAME, "exportStgSysSummary");
                return FileUtils.exportTmpFile(directory, UserSession.getInstance().getSessionID(), ".csv" , data);
            }
        }

        return null;
    }

    private static List<Object> getSchemesAndResources(boolean nopsi)
    {
        // Assembles every summary section as a pair of entries under the same localized title: the
        // column scheme goes into schemes and the rows go into resources. Both maps are
        // LinkedHashMaps, so the order of the puts below is the order of the sections in the CSV.
        // Sections that yield a single bean are wrapped in a one-element list to fit the map's
        // List type. The two maps are returned as a two-element list, schemes first.
        final String method = "getSchemesAndResources";
        log.logEntry(CLASSNAME, method);

        List<Object> retValue = new ArrayList<Object>();

        LinkedHashMap<String, List<String>> schemes = new LinkedHashMap<String, List<String>>();
        LinkedHashMap<String, List<? extends IExport>> resources = new LinkedHashMap<String, List<? extends IExport>>();

        String resourceType = null;
        // resource gets a fresh list before each reuse, so no two sections share one list object.
        List<IExport> resource = null;

        // 1. StorageSystem
        log.log(CLASSNAME, method, "Generate getStorageSystemProperties");
        // Keys come from the Export bundle. If two titles resolve to the same text, the later put
        // replaces the earlier section in both maps.
        resourceType = Bundles.getString(GemBundles.Export, "storageSystem");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.storage_system));
        resource = new ArrayList<IExport>();
        resource.add(SystemHealthRPC.getStorageSystemProperties());
        resources.put(resourceType, resource);

        log.log(CLASSNAME, method, "Generate getSystem Capacity");
        resourceType = Bundles.getString(GemBundles.Export, "capacity_resource_System");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.capacity_resource_system));
        resources.put(resourceType, SystemHealthRPC.getAllSystemCapacity());

        // 2. Software PIDs
        log.log(CLASSNAME, method, "Generate getSoftwarePIDs");

        // The software PID section is present only when the current storage facility requires
        // PIDs; otherwise the CSV goes straight from capacity to licensed functions.
        if(CacheManager.getCurrentStorageImage().getStorageFacility().isPIDRequired())
        {                        
            resourceType = Bundles.getString(GemBundles.Export, "softwarePIDs");
            schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.software_pid));
            resources.put(resourceType, SettingsRPC.getSoftwarePIDs());
        }

        // 3. License Keys
        log.log(CLASSNAME, method, "Generate getLicenseKeys");
        resourceType = Bundles.getString(GemBundles.Export, "licensedFunctions");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.licensed_function));
        resources.put(resourceType, SettingsRPC.getLicenseKeys());

        // 4. FunctionSwitches
        log.log(CLASSNAME, method, "Generate getFunctionSwitches");
        resourceType = Bundles.getString(GemBundles.Export, "functionSwitches");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.function_switch));
        resource = new ArrayList<IExport>();
        resource.add(SettingsRPC.getFunctionSwitches());
        resources.put(resourceType, resource);
        

        // 5. ICSs
        log.log(CLASSNAME, method, "Generate ICS");
        resourceType = Bundles.getString(GemBundles.Export, "ics");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.ics));
        resources.put(resourceType, SettingsRPC.getICSs());

        // 6. Frames
        log.log(CLASSNAME, method, "Generate getFrames");
        resourceType = Bundles.getString(GemBundles.Export, "frames");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.frame));
        resources.put(resourceType, SystemHealthRPC.getFrames());

        // 7. Call Home
        log.log(CLASSNAME, method, "Generate getCallHomeSummaryBean");
        resourceType = Bundles.getString(GemBundles.Export, "callHome");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.call_home));
        resource = new ArrayList<IExport>();
        // nopsi is forwarded here and to the user section; no other section takes it.
        resource.add(ServicesRPC.getCallHomeSummaryBean(nopsi));
        resources.put(resourceType, resource);

        // 8. RSC
        log.log(CLASSNAME, method, "Generate getRscSummaryBean");
        resourceType = Bundles.getString(GemBundles.Export, "rsc");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.rsc));
        resource = new ArrayList<IExport>();
        resource.add(ServicesRPC.getRscSummaryBean());
        resources.put(resourceType, resource);

        // 9. AOS
        log.log(CLASSNAME, method, "Generate getAosSummaryBean");
        resourceType = Bundles.getString(GemBundles.Export, "aos");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.aos));
        resource = new ArrayList<IExport>();
        resource.add(ServicesRPC.getAosSummaryBean());
        resources.put(resourceType, resource);

        // 10. Nodes
        log.log(CLASSNAME, method, "Generate getNodes");
        resourceType = Bundles.getString(GemBundles.Export, "nodes");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.node));
        resources.put(resourceType, SystemHealthRPC.getNodes());

        // 11. HMCs
        log.log(CLASSNAME, method, "Generate getHMCAccessSettings");
        resourceType = Bundles.getString(GemBundles.Export, "hmcs");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.hmc));
        resources.put(resourceType, SettingsRPC.getHMCAccessSettings());

        // 12. StorageEnclosures
        log.log(CLASSNAME, method, "Generate getStorageEnclosures");
        resourceType = Bundles.getString(GemBundles.Export, "storageEnclosures");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.storage_enclosure));
        resources.put(resourceType, SystemHealthRPC.getStorageEnclosures());

        // 13. Drives
        log.log(CLASSNAME, method, "Generate getDrives");
        resourceType = Bundles.getString(GemBundles.Export, "drives");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.drive));
        resources.put(resourceType, SystemHealthRPC.getDrives());

        // 14. IO Enclosures
        log.log(CLASSNAME, method, "Generate getIOEnclosures");
        resourceType = Bundles.getString(GemBundles.Export, "ioEnclosures");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.io_enclosure));
        resources.put(resourceType, SystemHealthRPC.getIOEnclosures());

        // 15. Host Adapters
        log.log(CLASSNAME, method, "Generate getHACards");
        resourceType = Bundles.getString(GemBundles.Export, "hostAdapters");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.host_adapter));
        resources.put(resourceType, SystemHealthRPC.getHACards());

        // 16. IO Ports
        log.log(CLASSNAME, method, "Generate getIOPorts");
        resourceType = Bundles.getString(GemBundles.Export, "ioPorts");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.io_port));
        resources.put(resourceType, SystemHealthRPC.getIOPorts());

        // 17. zHyperLinkPorts
        log.log(CLASSNAME, method, "Generate getZHyperLinkPorts");
        resourceType = Bundles.getString(GemBundles.Export, "zHyperLinkPorts");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.zHyperLinkPort));
        resources.put(resourceType, SystemHealthRPC.getZHyperLinkPorts());

        // 18. Device Adapters
        log.log(CLASSNAME, method, "Generate getDACards");
        resourceType = Bundles.getString(GemBundles.Export, "deviceAdapters");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.device_adapter));
        resources.put(resourceType, SystemHealthRPC.getDACards());

        // 19. UPSs
        log.log(CLASSNAME, method, "Generate getUPSs");
        resourceType = Bundles.getString(GemBundles.Export, "upss");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.ups));
        resources.put(resourceType, SystemHealthRPC.getUPSs());

        // 20. Arrays
        log.log(CLASSNAME, method, "Generate getManagedArrays");
        resourceType = Bundles.getString(GemBundles.Export, "arrays");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.array));
        resources.put(resourceType, PoolsRPC.getManagedArrays());

        // 21. Pools
        log.log(CLASSNAME, method, "Generate getPoolPropsBeans");
        resourceType = Bundles.getString(GemBundles.Export, "pools");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.pool));
        resources.put(resourceType, PoolsRPC.getPoolPropsBeans());

        // 22. TSE Repositories
        log.log(CLASSNAME, method, "Generate getReposBeans TSE");
        resourceType = Bundles.getString(GemBundles.Export, "tseRepositories");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.tse_repositories));
        // The same call fills both repository sections; only its boolean differs, true for the TSE
        // section and false for the ESE one.
        resources.put(resourceType, PoolsRPC.getReposBeans(true));

        // 23. ESE Repositories
        log.log(CLASSNAME, method, "Generate getReposBeans ESE");
        resourceType = Bundles.getString(GemBundles.Export, "eseRepositories");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.ese_repositories));
        resources.put(resourceType, PoolsRPC.getReposBeans(false));

        // 24. Volumes
        log.log(CLASSNAME, method, "Generate VolumesRPC getVolPropsBeans()");
        resourceType = Bundles.getString(GemBundles.Export, "volumes");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.volume));
        resources.put(resourceType, VolumesRPC.getVolPropsBeans());
        

        // 25.  LSSs
        log.log(CLASSNAME, method, "Generate getLssPropsBeans");
        resourceType = Bundles.getString(GemBundles.Export, "lsss");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.lss));
        resources.put(resourceType, VolumesRPC.getLssPropsBeans());

        // 26. HostClusters
        log.log(CLASSNAME, method, "Generate getHostClusters");
        resourceType = Bundles.getString(GemBundles.Export, "hostClusters");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.hostCluster));
        resources.put(resourceType, HostsRPC.getHostClusters());

        // 27. Hosts
        log.log(CLASSNAME, method, "Generate getHostSystems");
        resourceType = Bundles.getString(GemBundles.Export, "hosts");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.host));
        resources.put(resourceType, HostsRPC.getHostSystems());

        // 28. Host Ports
        log.log(CLASSNAME, method, "Generate getHostPorts");
        resourceType = Bundles.getString(GemBundles.Export, "hostPorts");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.host_port));
        resources.put(resourceType, HostsRPC.getHostPorts());

        // 29. Users
        log.log(CLASSNAME, method, "Generate getUsers");
        resourceType = Bundles.getString(GemBundles.Export, "users");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.user));
        resources.put(resourceType, UsersRPC.getUsers(nopsi));

        // 30. Roles
        log.log(CLASSNAME, method, "Generate getRoles");
        resourceType = Bundles.getString(GemBundles.Export, "roles");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.role));
        resources.put(resourceType, RolesRPC.getRoles());

        // 31. DAR Encryption
        log.log(CLASSNAME, method, "Generate getDAREncryption");
        resourceType = Bundles.getString(GemBundles.Export, "darEncryption");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.dar_encryption));
        // The DAR and endpoint sections use the same two calls with a different
        // NIEncryptionGroupType, and each group section is followed by its key server section.
        resources.put(resourceType, SettingsLogic.getEncryptionGroups(NIEncryptionGroupType.DAR));

        // 32. DAR Encryption Key Servers
        log.log(CLASSNAME, method, "Generate getDAREncryptionKeyServers");
        resourceType = Bundles.getString(GemBundles.Export, "darEncryptionKeyServers");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.dar_encryption_keyServer));
        resources.put(resourceType, SettingsRPC.getEncryptionKeyManagers(NIEncryptionGroupType.DAR));

        // 33. Endpoint Security
        log.log(CLASSNAME, method, "Generate getEndpointSecurity");
        resourceType = Bundles.getString(GemBundles.Export, "endpointSecurity");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.endpoint_security));
        resources.put(resourceType, SettingsLogic.getEncryptionGroups(NIEncryptionGroupType.ENDPOINT));

        // 34. Endpoint Security Key Servers
        log.log(CLASSNAME, method, "Generate getEndpointSecurityKeyServers");
        resourceType = Bundles.getString(GemBundles.Export, "endpointSecurityKeyServers");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.endpoint_security_keyServer));
        resources.put(resourceType, SettingsRPC.getEncryptionKeyManagers(NIEncryptionGroupType.ENDPOINT));

        // 35. Syslog server
        log.log(CLASSNAME, method, "Generate getSyslogServerBeans");
        resourceType = Bundles.getString(GemBundles.Export, "syslogServer");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.syslogServer));
        resources.put(resourceType, SettingsRPC.getSyslogServerBeans());
        
        // 36. FlashCopy
        resourceType = Bundles.getString(GemBundles.Export, "flashcopy");
        // The three copy services sections are added without a log line of their own, so the log
        // shows the syslog section as the last one built.
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.flashcopy));
        resources.put(resourceType, CopyServicesRPC.getAllFlashCopyRelationshipBeans());
        // 37. pprcpath
        resourceType = Bundles.getString(GemBundles.Export, "pprcpath");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.pprcpath));
        resources.put(resourceType, CopyServicesRPC.getAllPPRCPathBeans());
        // 38. pprcrelationship
        resourceType = Bundles.getString(GemBundles.Export, "pprcrelationship");
        schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.pprcrelationship));
        resources.put(resourceType, CopyServicesRPC.getAllPPRCRelationshipBeans());             

        log.log(CLASSNAME, method, "Add schemes and resources");
        // Adding schemes before resources produces the index order that the casts in both export
        // methods rely on.
        retValue.add(schemes);
        retValue.add(resources);

        log.logExit(CLASSNAME, "getSchemesAndResources");

        return retValue;
    }
}
