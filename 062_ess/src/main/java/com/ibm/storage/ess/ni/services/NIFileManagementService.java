package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIExportFileResult;
import com.ibm.storage.ess.ni.application.results.NIICSHMCResult;
import com.ibm.storage.ess.ni.application.results.NIICSResult;
import com.ibm.storage.ess.ni.application.results.NIImportFileResult;
import com.ibm.storage.ess.ni.application.results.NIOffloadFileResult;
import com.ibm.storage.ess.ni.application.results.NIOffloadFileStatusResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;
import com.ibm.storage.ess.ni.util.NIDisclaimerInfo;

import java.io.File;
import java.util.List;

/**
 * This interface is for file management, such as importing and exporting files between the Storage Hardware Management Console (HMC) 
 * and the client machine where IBM NI resides.
 * <p>
 * The following sample code demonstrates how to export a file:
 * <pre>
 * NIFileManagementService fileManagementService = client.getFileManagementService(Constants.HMC);
 * NIResult[] results = fileManagementService.exportFile(essId, NIFileManagementService.AUDIT_LOGS, dir, false);
 * </pre>
 * 
 */
public interface NIFileManagementService {

    /**
     * Use this option to get the audit logs.
     */
    public static final String AUDIT_LOGS = "auditLogs";

    /**
     * Use this option to generate local path of the file to export on the IBM NI client machine where IBM NI is installed. This 
     * option is effective with offload service only.
     */
    public static final String CLIENT_LOG_IMPORT = "Client_Log_Import";

    /**
     * Use this option to export the self-describing object (SDO) certificate file.
     */
    public static final String SDO_CERTIFICATE = "SDO_Certificate";

    /**
     * Use this option to import the connection file for Internet Protocol Security (IPSec).
     */
    public static final String IPSEC_CONNECTION_FILE_IMPORT = "IPSec_Connection_File_Import";

    /**
     * Use this option to import the certificate file for IPSec.
     */
    public static final String IPSEC_CERTIFICATE_FILE_IMPORT = "IPSec_Certificate_File_Import";

    /**
     * Use this option to export all of the connection file for IPSec from the HMC.
     */
    public static final String IPSEC_CONNECTION_FILE_EXPORT_ALL = "IPSec_Connection_File_Export_All";

    /**
     * Use this option to export the connection file for IPSec from the Hardware Management Console (HMC). This requires a pair of source 
     * HMC and destination HMC addresses.
     */
    public static final String IPSEC_CONNECTION_FILE_EXPORT_STAT = "IPSec_Connection_File_Export_Stat";

    /**
     * Use this option to export all of the connection file for IPSec without encryption for debugging.
     */
    public static final String IPSEC_CONNECTION_FILE_EXPORT_RAW = "IPSec_Connection_File_Export_Raw";

    /**
     * Use this option to export the connection file for IPSec.
     */
    public static final String IPSEC_CONNECTION_FILE_EXPORT = "IPSec_Connection_File_Export";

    /**
     * Use this option to generate the configuration file for the test platforms on the logical partition (LPAR) server. The configuration 
     * file is stored on the HMC.
     */
    public static final String PST_DATA_GENERATE_LPAR_TO_HMC = "PST_Data_Generate_Lpar_To_HMC";

    /**
     * Use this option to apply the configuration file to the test platforms from the LPAR server. The configuration file is accessed 
     * from the HMC.
     */
    public static final String PST_DATA_APPLY_HMC_TO_LPAR = "PST_Data_Apply_HMC_To_Lpar";

    /**
     * Use this option to export the source configuration file tar files to the client machine.
     */
    public static final String PST_SRC_TAR_EXPORT_HMC_TO_CLIENT = "PST_Source_Tar_Export_HMC_To_Client";

    /**
     * Use this option to export the result file of the apply process to the client machine.
     */
    public static final String PST_APPLY_RESULT_EXPORT_HMC_TO_CLIENT = "PST_Apply_Result_Export_HMC_To_Client";

    /**
     * Use this option to import the product Id data file to the HMC from the client machine.
     */
    public static final String SOFTWARE_PID_DATA_IMPORT_CLIENT_TO_HMC = "Software_PID_Data_Import_Client_To_HMC";

    /**
     * Use this option to import the application Id data file to the HMC from the client machine.
     */
    public static final String SOFTWARE_APP_DATA_IMPORT_CLIENT_TO_HMC = "Software_APP_Data_Import_Client_To_HMC";

    /**
     * Use this option to import the performance data file to the HMC from another HMC.
     */
    public static final String PERFORMANCE_DATA_IMPORT_TO_PEER_HMC = "Performance_Data_Import_To_Peer_HMC";

    /**
     * Use this option to export the performance data file to the client machine from the HMC.
     */
    public static final String PERFORMANCE_DATA_EXPORT_HMC_TO_CLIENT = "Performance_Data_Export_HMC_To_Client";

    /**
     * Use this option to export the performance GUI formatted data file to the client machine from the HMC.
     */
    public static final String PERFORMANCE_GUI_FORMATTED_DATA_EXPORT_HMC_TO_CLIENT = "Performance_GUI_Formatted_Data_Export_HMC_To_Client";

    /**
     * Use this option to import the PST data file to the HMC from the client machine.
     */
    public static final String PST_DATA_IMPORT_CLIENT_TO_HMC = "PST_Data_Import_Client_To_HMC";

    /**
     * Use this option to export Easy Tier data to the client machine.
     */
    public static final String EASY_TIER_DATA_EXPORT_HMC_TO_CLIENT = "Easy_Tier_Data_Export_HMC_To_Client";

    /**
     * Use this option to import Easy Tier data from another HMC.
     */
    public static final String EASY_TIER_DATA_IMPORT_TO_PEER_HMC = "Easy_Tier_Data_Import_To_Peer_HMC";

    /**
     * Use this option to export system summary data to the client machine.
     */
    public static final String SYSTEM_SUMMARY_DATA_EXPORT_HMC_TO_CLIENT = "SYSTEM_SUMMARY_Data_Export_HMC_To_Client";

    /**
     * Use this option to export HotSpot summary data to the client machine.
     */
    public static final String HOT_SPOT_SUMMARY_REPORT = "HotSpot_Summary_Report";

    /**
     * Use this URL request to generate the local path of the file. 
     */
    public static final String SYSTEM_SUMMARY_DATA_REQUEST_URL = "https://localhost:8452/DS8000/StgSysSummaryGeneratorForCLI";

    /**
     * Specifies key name of the status code for system summary.
     */
    public static final String SYSTEM_SUMMARY_HTTP_CODE_KEY = "HttpCode";

    /**
     * Specifies key name of the error code for system summary.
     */
    public static final String SYSTEM_SUMMARY_ERROR_CODE_KEY = "ErrorCode";

    /**
     * Specifies key name of the file name for system summary.
     */
    public static final String SYSTEM_SUMMARY_FILE_NAME_KEY = "FileName";

    /**
     * Specifies user name.
     */
    public static final String USER_NAME = "username";

    /**
     * Specifies password.
     */
    public static final String PASS_WORD = "password";

    /**
     * Specifies language and country code.
     */
    public static final String LOCALE = "cli_locale";

    /**
     * Specifies offset of the time zone.
     */
    public static final String RAW_OFF_SET = "cli_rawoffset";

    /**
     * Use this option to dump the latest dump files.
     */
    public static final int DUMP_COUNT_LATEST = 1;

    /**
     * Use this option to dump all of the latest dump files.
     */
    public static final int DUMP_COUNT_ALL = -1;

    /**
     * Use this option to dump all files.
     */
    public static final int DUMP_TYPE_ALL = 0;

    /**
     * Use this option to dump a state save file.
     */
    public static final int DUMP_TYPE_STATESAVE = 1;

    /**
     * Use this option to dump an operational data dump file.
     */
    public static final int DUMP_TYPE_ODD = 2;

    /**
     * Use this option to dump general files.
     */
    public static final int GENERAL = 0;

    /**
     * Use this option to dump the Storage Network Initiative files.
     */
    public static final int ESSNI = 1;

    /**
     * Use this option to export the Storage Network Initiative log file.
     */
    public static final int ET_TRACES = 2;

    /**
     * Use this option to export the Easy Tier Summary Report.
     */
    public static final int ET_LOGS = 3;

    /**
     * Use this option to export the panic data dump file.
     */
    public static final int PANICS = 4;

    /**
     * Use this option to dump the Long Input/Output files.
     */
    public static final int LONGIO = 5;

    /**
     * Exports a file from the storage system. Use <i>ftype</i> for the type of file to export.
     * <p>
     * You must have the "Troubleshooting" role to call this method.  
     *
     * @param essId -  the ESSNIBase id to obtain a instance of this manager
     * @param fileType - the type to export
     * @param directory - the directory on the local machine where the file will be saved
     * @param checkCount - the file count limitation checker for <i>directory</i> when <i>checkCount</i> is set to true 
     * @return an array of NIResult
     * @throws NIUnsupportedException - if the fileType is not a supported type.
     * @throws NIUnavailableServerException - if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIServerException - if an error occurred at the ML1 server
     * @throws NIUnauthorizedServerException - if the client does not have permissions to access this method
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIExportFileResult[] exportFile(NIESSID essId, String fileType, File directory, boolean checkCount)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Exports a file from the storage system. Use <i>ftype</i> for the type of file to export.
     * <p>
     * You must have the "Troubleshooting" role to call this method.  
     *
     * @param essId -  the ESSNIBase id to obtain a instance of this manager
     * @param fileType - the type to export
     * @param directory - the directory on the local machine where the file will be saved
     * @param checkCount - the flag which specifies if file count limitation checker for <i>directory</i> will be triggered  
     * @param countOption - The number of files will be saved when <i>countOption</i> is set
     * @param paras - the array of <i>NIValue</i> specifying the parameters for method invocation
     * @return an array of NIResult
     * @throws NIUnsupportedException - if the fileType is not a supported type.
     * @throws NIUnavailableServerException - if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIServerException - if an error occurred at the ML1 server
     * @throws NIUnauthorizedServerException - if the client does not have permissions to access this method
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIExportFileResult[] exportFile(NIESSID essId, String fileType, File directory, boolean checkCount, int countOption,
            Object[] paras) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Import a file to the storage system.
     * <p>
     * You must have either the "Troubleshooting" or "Manage System Settings" 
     * role to call this method.
     *
     * @param essId -  the ESSNIBase id to obtain a instance of this manager
     * @param fileType - the type of file to import
     * @param file - the file to import
     * @param checkCount - the <i>checkCount</i> flag is set to check file count
     * @return an array of NIResult
     * @throws NIUnsupportedException - if the fileType is not a supported type.
     * @throws NIUnavailableServerException - if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIServerException - if an error occurred at the ML1 server
     * @throws NIUnauthorizedServerException - if the client does not have permissions to access this method   
     */
    @NICustomRolesRequiredPermissions({ NICustomRolesPermissions.TROUBLESHOOTING, NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS })
    public NIImportFileResult importFile(NIESSID essId, String fileType, File file, boolean checkCount)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Import a file to the storage system.
     * <p>
     * You must have either the "Troubleshooting" or "Manage System Settings" 
     * role to call this method.
     *
     * @param essId -  the ESSNIBase id to obtain a instance of this manager
     * @param fileType - the type of file to import
     * @param file - the file to import
     * @param checkCount - the <i>checkCount</i> value which is set to check file count
     * @param countOption - the File Count value which user gives.
     * @return an array of NIImportFileResult
     * @throws NIUnsupportedException - if the fileType is not a supported type.
     * @throws NIUnavailableServerException - if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIServerException - if an error occurred at the ML1 server
     * @throws NIUnauthorizedServerException - if the client does not have permissions to access this method   
     */
    @NICustomRolesRequiredPermissions({ NICustomRolesPermissions.TROUBLESHOOTING, NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS })
    public NIImportFileResult[] importFile(NIESSID essId, String fileType, File[] file, boolean checkCount, int countOption)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method will query the names of the files that can be exported for a specified 
     * fileType machine. If 'type' is specified, query 'type' for number of files available. 
     * Return the file names accordingly.
     * 
     * @param essId -  the ESSNIBase id to obtain a instance of this manager
     * @param fileType - the file type
     * @return an array of NIExportFileResult
     * @throws NIUnsupportedException - if <i>fileType</i> is not a supported type
     * @throws NIUnavailableServerException - if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIServerException - if an error occurred at the ML1 server
     * @throws NIUnauthorizedServerException - if the client does not have permissions to access this method
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIExportFileResult[] queryExportFileNames(NIESSID essId, String fileType)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method queries the download database. For each database entry, the URL request
     * to get the local path/file name of the file is sent.
     * 
     * @param essId - the ESSNIBase id to obtain a instance of this manager
     * @param fileType - the file type
     * @param countOption - the limited count will be used when <i>countOption</i> is set
     * @param paras - the array of <i>NIValue</i> specifying the parameters for method invocation
     * @return an array of NIExportFileResult
     * @throws NIUnavailableServerException - if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIServerException - if an error occurred at the ML1 server
     * @throws NIUnauthorizedServerException - if the client does not have permissions to access this method
     * @throws NIUnsupportedException - if <i>fileType</i> is not a supported type
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIExportFileResult[] queryExportFileNames(NIESSID essId, String fileType, int countOption, Object[] paras)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method generates PST file data on the platform where the IBM NI server resides in.
     * 
     * @param essId - the ESSNIBase id to obtain a instance of this manager.
     * @param type - the options.
     * @param overwrite - <i>true</i> is specified if the caller wants to rewrite the file if it already exists
     * @return - the successful runs
     * @throws NIUnavailableServerException - if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIServerException - if an error occurred at the ML1 server
     * @throws NIUnauthorizedServerException - if the client does not have permissions to access this method
     * @throws NIUnsupportedException - if <i>type</i> is not a supported type
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIExportFileResult[] generatePSTData(NIESSID essId, int type, boolean overwrite)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method applies PST file data on the platform where the IBM NI server resides in.
     * 
     * @param essId - the ESSNIBase id to obtain a instance of this manager.
     * @param type - the options.
     * @param overwrite - <i>true</i> is specified if the user wants to rewrite the file if it already exists
     * @return the successful runs
     * @throws NIUnavailableServerException - if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIServerException - if an error occurred at the ML1 server
     * @throws NIUnauthorizedServerException - if the client does not have permissions to access this method
     * @throws NIUnsupportedException - if <i>type</i> is not a supported type
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIImportFileResult[] applyPSTData(NIESSID essId, int type, boolean overwrite)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method offloads the dump files from a specified partition to a local directory. 
     * <p>
     * You must have the "Troubleshooting" role to call this method.
     * 
     * @param essId - the ESSNIBase id to obtain a instance of this manager.
     * @param partition - the partition
     * @param type - the type of file to offload
     * @return - the successfully offloaded dumpfiles
     * @throws NIUnavailableServerException - if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIServerException - if an error occurred at the ML1 server
     * @throws NIUnauthorizedServerException - if the client does not have permissions to access this method
     * @throws NIUnsupportedException - if <i>type</i> is not a supported type
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.TROUBLESHOOTING)
    public NIOffloadFileResult offloadPEPackage(NIESSID essId, int partition, int type)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method queries the status of PE packet offloaded from a specified partition.
     * 
     * @param essId - the ESSNIBase id to obtain a instance of this manager.
     * @param partition - the partition
     * @param xferid - the transfer id
     * @return - the status
     * @throws NIUnavailableServerException - if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIServerException - if an error occurred at the ML1 server
     * @throws NIUnauthorizedServerException - if the client does not have permissions to access this method
     * @throws NIUnsupportedException - if <i>type</i> is not a supported type
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIOffloadFileStatusResult queryPEPackageStatus(NIESSID essId, int partition, int xferid)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method offloads the specified dump files from the HMC to the local directory.
     * <p>
     * You must have the "Troubleshooting" role on the ML1 server, defaulted to the primary HMC, 
     * to call this method.  
     * 
     * @param essId - the ESSNIBase id to obtain a instance of this manager.
     * @param dumps - the list of dump file names
     * @return the successful and failed offloaded PEPackets
     * @throws NIUnavailableServerException - if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIServerException - if an error occurred at the ML1 server
     * @throws NIUnauthorizedServerException - if the client does not have permissions to access this method
     * @throws NIUnsupportedException - if <i>type</i> is not a supported type
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.TROUBLESHOOTING)
    public NIOffloadFileResult offloadDumpFiles(NIESSID essId, List<String> dumps)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries the status of State Save dump on server. 
     * <p>
     * The ML1 server is on the primary HMC by default. To query the status, a state save 
     * must have been requested.
     * 
     * @param essId - the ESSNIBase id to obtain a instance of this manager.
     * @return the status of state save transmission.
     * @throws NIUnavailableServerException - if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIServerException - if an error occurred at the ML1 server
     * @throws NIUnauthorizedServerException - if the client does not have permissions to access this method
     * @throws NIUnsupportedException - if <i>type</i> is not a supported type
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIOffloadFileStatusResult queryStatesaveStatus(NIESSID essId)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method queries the status of offloading dumpfiles. It queries the status only on 
     * the ML1 server. The status of all other ML1 servers are not included in the return value.
     * <p>
     * If 'type' is set to DUMP_TYPE_ODD, the method queries for state save dumpfile status only. 
     * If 'type' set to DUMP_TYPE_STATESAVE, the method queries for state save dumpfile status only.
     * <p>
     * The ML1 server is on the primary HMC by default. To query the status, dumpfiles must be 
     * offloaded from this server.
     * 
     * @param essId - the ESSNIBase id to obtain a instance of this manager.
     * @return the status of dumpfiles transmission.
     * @throws NIUnavailableServerException if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIServerException - if an error occurred at the ML1 server
     * @throws NIUnauthorizedServerException if the client does not have permissions to access this method
     * @throws NIUnsupportedException if <i>type</i> is not a supported type
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIOffloadFileStatusResult queryODDStatus(NIESSID essId)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method queries the list of all of the dump files registered with the storage server. 
     * If 'type' is specified, filter the queries to just that type. This query uses a string 
     * lookup on the directory. Any spoofing is invalid.
     * 
     * @param essId - the ESSNIBase id to obtain a instance of this manager.
     * @return the list of all of the dump files
     * @throws NIUnavailableServerException if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIServerException - if an error occurred at the ML1 server
     * @throws NIUnauthorizedServerException if the client does not have permissions to access this method
     * @throws NIUnsupportedException if <i>type</i> is not a supported type
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIOffloadFileResult listDumpFiles(NIESSID essId)
            throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException;

    /**
     * This method queries the list of all of the dump files registered with the storage server. 
     * If 'type' is specified, filter the queries to just that type. This query uses a string 
     * lookup on the directory. Any spoofing is invalid.
     * 
     * @param essId - the ESSNIBase id to obtain a instance of this manager.
     * @param fileType - the type of dumpfiles to return
     * @param count - the number of Files will be acquired
     * @return the list of all of the dump files
     * @throws NIUnavailableServerException if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIServerException - if an error occurred at the ML1 server
     * @throws NIUnauthorizedServerException if the client does not have permissions to access this method
     * @throws NIUnsupportedException if <i>type</i> is not a supported type
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIOffloadFileResult listDumpFiles(NIESSID essId, int fileType, int count)
            throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException;

    /**
     * Exports the configuration data of the system.
     * <p>
     * You must have the "Troubleshooting" role to call this method.
     * 
     * @param essId -  the ESSNIBase id to obtain a instance of this manager
     * @param directory - the directory on the local machine where the file will be saved
     * @param overwrite - specifies whether the file will be overwritten if it exists
     * @return an array of NIResult 
     * @throws NIUnavailableServerException if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIServerException - if an error occurred at the ML1 server
     * @throws NIUnauthorizedServerException if the client does not have permissions to access this method
     * @throws NIUnsupportedException if fileType is not a supported type
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.TROUBLESHOOTING)
    public NIExportFileResult[] exportConfigurationData(NIESSID essId, File directory, boolean overwrite)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * The triggers generating configuration data to users.
     * <p>
     * Only users with the "Troubleshooting" role can trigger the generating the configuration data.
     * 
     * @param essId - the ESSNIBase id to obtain a instance of this manager
     * @return - the result of generating configuration data, including whether it generates 
     * successfully and how many time the configuration has been generated today.
     * @throws NIUnavailableServerException if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIServerException - if an error occurred at the ML1 server
     * @throws NIUnauthorizedServerException if the client does not have permissions to access this method
     * @throws NIUnsupportedException if fileType is not a supported type
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.TROUBLESHOOTING)
    public NIConfigQueryResult generateConfigurationData(NIESSID essId)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method will call ndm with disclaimer version, user, date and IP to get the accept disclaimer done
     * 
     * @param essId - the ESSNIBase id to obtain a instance of this manager
     * @param disclaimerInfo - <i>disclaimerInfo</i> represents one disclaimer to be accepted	
     * @return - the opertion result for accepting one disclaimer
     * @throws NIUnavailableServerException if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIServerException - if an error occurred at the ML1 server
     * @throws NIUnauthorizedServerException if the client does not have permissions to access this method
     * @throws NIUnsupportedException if fileType is not a supported type
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.TROUBLESHOOTING)
    public NIResult acceptDisclaimer(NIESSID essId, NIDisclaimerInfo disclaimerInfo)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * This method will export Easy Tier CSV file
     * 
     * @param essId -  the ESSNIBase id to obtain a instance of this manager
     * @param fileType - the type to export
     * @param directory - the directory on the local machine where the file will be saved
     * @param checkCount - the file count limitation checker for <i>directory</i> when <i>checkCount</i> is set to true
     * @param fileName - Easy Tier CSV file
     * @return an array of NIResult
     * @throws NIUnavailableServerException if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIServerException - if an error occurred at the ML1 server
     * @throws NIUnauthorizedServerException if the client does not have permissions to access this method
     * @throws NIUnsupportedException if fileType is not a supported type
     */
    @NICustomRolesRequiredPermissions(NICustomRolesPermissions.TROUBLESHOOTING)
    public NIExportFileResult[] exportEasyTierCSVFile(NIESSID essId, String fileType, File directory, boolean checkCount, String fileName)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * This method will emit ICS and HMC information from ML1 server.
     * 
     * @throws NIUnauthorizedServerException - if the client does not have permissions to access this method
     * @throws NIUnsupportedException if ICS could be generated on the current machine type
     */
    public NIICSHMCResult ics() throws NIUnsupportedException, NIUnauthorizedServerException, NIServerException;
    
    /**
     * This method will tell ML1 server to emit ICS. However this information won't be gotten from ML1.
     * 
     * @throws NIUnavailableServerException if an unrecoverable communication error occurred (e.g. timeout)
     * @throws NIServerException - if an error occurred at the ML1 server
     * @throws NIUnauthorizedServerException if the client does not have permissions to access this method
     * @throws NIUnsupportedException if ICS could be generated on the current machine type
     */
    public NIICSResult icsOnServer() throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException;

}
