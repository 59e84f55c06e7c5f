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
 * File transfer between the client and a system: import, export, dump and package offload, and
 * configuration data. Each call states its permissions in an NICustomRolesRequiredPermissions
 * annotation. Calls marked isMandatory=true carry no permission list, and ics, icsOnServer and the
 * two delete calls carry no annotation at all.
 */
public interface NIFileManagementService 
{
	
	/**
	 * File type names passed as whichFileType or fileType to importFile, exportFile and
	 * queryExportFileNames. The javadoc of those methods refers to them as the file type defines
	 * at the top of this file, so a new type belongs in this list.
	 */
	public static final String HOT_SPOT_SUMMARY_REPORT = "HotSpot_Summary_Report";
	public static final String AUDIT_LOGS = "auditLogs";
	public static final String CLIENT_LOG_IMPORT = "Client_Log_Import";
	public static final String SDO_CERTIFICATE = "SDO_Certificate";
	public static final String IPSEC_CONNECTION_FILE_IMPORT = "IPSec_Connection_File_Import";
	public static final String IPSEC_CERTIFICATE_FILE_IMPORT = "IPSec_Certificate_File_Import";
	/**
	 * Four export variants of the IPSec connection file; each name is a separate fileType value.
	 */
	public static final String IPSEC_CONNECTION_FILE_EXPORT_ALL = "IPSec_Connection_File_Export_All";
	public static final String IPSEC_CONNECTION_FILE_EXPORT_STAT = "IPSec_Connection_File_Export_Stat";
	public static final String IPSEC_CONNECTION_FILE_EXPORT_RAW = "IPSec_Connection_File_Export_Raw";
	public static final String IPSEC_CONNECTION_FILE_EXPORT = "IPSec_Connection_File_Export";
	public static final String PST_DATA_GENERATE_LPAR_TO_HMC = "PST_Data_Generate_Lpar_To_HMC";
	public static final String PST_DATA_APPLY_HMC_TO_LPAR = "PST_Data_Apply_HMC_To_Lpar";
	public static final String PST_SRC_TAR_EXPORT_HMC_TO_CLIENT = "PST_Source_Tar_Export_HMC_To_Client";
	public static final String PST_APPLY_RESULT_EXPORT_HMC_TO_CLIENT = "PST_Apply_Result_Export_HMC_To_Client";
	public static final String SOFTWARE_PID_DATA_IMPORT_CLIENT_TO_HMC = "Software_PID_Data_Import_Client_To_HMC";
	public static final String SOFTWARE_APP_DATA_IMPORT_CLIENT_TO_HMC = "Software_APP_Data_Import_Client_To_HMC";
	public static final String PERFORMANCE_DATA_IMPORT_TO_PEER_HMC = "Performance_Data_Import_To_Peer_HMC";
	public static final String PERFORMANCE_DATA_EXPORT_HMC_TO_CLIENT = "Performance_Data_Export_HMC_To_Client";
	public static final String PERFORMANCE_GUI_FORMATTED_DATA_EXPORT_HMC_TO_CLIENT = "Performance_GUI_Formatted_Data_Export_HMC_To_Client";
	public static final String PST_DATA_IMPORT_CLIENT_TO_HMC = "PST_Data_Import_Client_To_HMC";
	public static final String EASY_TIER_DATA_EXPORT_HMC_TO_CLIENT = "Easy_Tier_Data_Export_HMC_To_Client";
	public static final String EASY_TIER_DATA_IMPORT_TO_PEER_HMC = "Easy_Tier_Data_Import_To_Peer_HMC";
	public static final String SYSTEM_SUMMARY_DATA_EXPORT_HMC_TO_CLIENT = "SYSTEM_SUMMARY_Data_Export_HMC_To_Client";
	public static final String FC_CONNECTIVITY_DATA_EXPORT_HMC_TO_CLIENT = "FC_CONNECTIVITY_Data_Export_HMC_To_Client";
	/**
	 * Fixed local endpoint for the system summary request. The three keys below name its HTTP
	 * code, error code and file name.
	 */
	public static final String SYSTEM_SUMMARY_DATA_REQUEST_URL = "https://localhost:8452/DS8000/StgSysSummaryGeneratorForCLI";
	public static final String SYSTEM_SUMMARY_HTTP_CODE_KEY = "HttpCode";
	public static final String SYSTEM_SUMMARY_ERROR_CODE_KEY = "ErrorCode";
	public static final String SYSTEM_SUMMARY_FILE_NAME_KEY = "FileName";
	public static final String SECURITY_SETTINGS_DATA_EXPORT_HMC_TO_CLIENT = "SECURITY_SETTINGS_Data_Export_HMC_To_Client";
	
	/**
	 * Key names for credentials, locale and raw offset. PASS_WORD holds the name of a key, not a
	 * password.
	 */
	public static final String USER_NAME = "username";
	public static final String PASS_WORD = "password";
	public static final String LOCALE = "cli_locale";
	public static final String RAW_OFF_SET = "cli_rawoffset";
	
	/**
	 * Values for the variant parameter of listDumpFiles. DUMP_COUNT_ALL is -1, which no real count
	 * can equal, so it can mean every dump without clashing with a number such as
	 * DUMP_COUNT_LATEST = 2.
	 */
	public static final int DUMP_COUNT_LATEST = 2;
	public static final int DUMP_COUNT_ALL = -1;
	/**
	 * Values for the flag parameter of listDumpFiles. DUMP_TYPE_ALL = 0 asks for all dump types,
	 * while 1 and 2 each pick a single type.
	 */
	public static final int DUMP_TYPE_ALL = 0;
	public static final int DUMP_TYPE_STATESAVE = 1;
	public static final int DUMP_TYPE_ODD = 2;
	/**
	 * A separate sequence from 0 to 5 that reuses the same integers as the dump constants. Pass
	 * constants by name: 2 means DUMP_TYPE_ODD, DUMP_COUNT_LATEST or ET_TRACES depending on the
	 * parameter, and nothing in the int itself tells them apart.
	 */
	public static final int GENERAL = 0;
	public static final int ESSNI = 1;
	public static final int ET_TRACES = 2;
	public static final int ET_LOGS = 3;
	public static final int PANICS = 4;
	public static final int LONGIO = 5;
	

	  //IMPORT FILE
	/**
	 * This method imports the specified file to the specified system.
	 * 
	 * @param ims
	 *            supplies the IMS of the system that must be the contextual
	 *            system on which to perform this call.
	 * @param whichFileType
	 *            type of the file imported
	 * @param fileData
	 *            the file to import
	 * @param overwrite
	 *            File needs overwrite
	 *            <p>
	 *            Required permissions: TROUBLESHOOTING,
	 *            MANAGE_SYSTEM_SETTINGS
	 * @return NIImportFileResult
	 * @throws NIServerException
	 * @throws NIUnauthorizedServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnavailableServerException
	 */
  	@NICustomRolesRequiredPermissions({
		    // The annotation and the javadoc both list TROUBLESHOOTING and MANAGE_SYSTEM_SETTINGS;
		    // keep them in step when either changes.
		    NICustomRolesPermissions.TROUBLESHOOTING,
		    NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS
	    })
	public NIImportFileResult importFile(NIESSID ims, String whichFileType,
			File fileData, boolean overwrite)
			throws NIUnavailableServerException, 
                   NIServerException,
                   NIUnsupportedException, 
                   NIUnauthorizedServerException;

  	/**
	 * Batch support for the importFile method.
	 * 
	 * @param ims
	 *            contextual CEC
	 * @param whichFileType
	 *            one of the file type defines defined at the top of this file.
	 * @param fileList
	 *            the list of files used.
	 * @param bAllOrNone
	 *            all or none
	 * @param timeout
	 *            the timeout value used.
	 *            <p>
	 *            Required permissions: TROUBLESHOOTING,
	 *            MANAGE_SYSTEM_SETTINGS
	 * @return array of import file results
	 * @throws NIServerException
	 * @throws NIUnauthorizedServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnavailableServerException
	 */
  	@NICustomRolesRequiredPermissions({
		    // The batch form carries the same two permissions as the single-file importFile, so
		    // importing through the batch path needs nothing less. bAllOrNone and timeout apply to
		    // the whole fileList, not to each file.
		    NICustomRolesPermissions.TROUBLESHOOTING,
		    NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS
	    })
	public NIImportFileResult[] importFile(NIESSID ims, String whichFileType,
			File[] fileList, boolean bAllOrNone, int timeout)
			throws NIUnavailableServerException, 
                   NIServerException,
                   NIUnsupportedException, 
                   NIUnauthorizedServerException;
	
	  //EXPORT FILE
	/**
	 * This method exports the specified file from the specified system
	 * to the specified file on the client.
	 * 
	 * @param ims
	 *            supplies the IMS of the system that must be the contextual
	 *            system on which to perform this call.
	 * @param filePattern
	 *            supplies the pattern that is used to query files from the remote
	 *            server.
	 * @param file
	 *            client side file that receives the data read from the remote
	 *            server.
	 * @param overwrite
	 *            File needs overwrite
	 * @return NIExportFileResult
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIUnavailableServerException
	 */
  	@NICustomRolesRequiredPermissions(isMandatory=true)
	public NIExportFileResult[] exportFile(NIESSID ims, String filePattern,
			File file, boolean overwrite) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
	/**
	 * Variant of the exportFile method with a flag and additional info.
	 * 
	 * @param ims
	 *            contextual CEC
	 * @param fileType
	 *            one of the file type defines defined at the top of this file.
	 * @param file
	 *            client side file that receives the exported data.
	 * @param overwrite
	 *            to overwrite or not
	 * @param flag
	 *            (if not used pass 0)
	 * @param info
	 *            additional information for the export
	 * @return array of export file results
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIUnavailableServerException
	 */
  	@NICustomRolesRequiredPermissions(isMandatory=true)
	public NIExportFileResult[] exportFile(NIESSID ims, String fileType,
			File file, boolean overwrite, int flag, Object info[])
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Query Export File Names API. Using the String passed, check which files are
	 * available on the selected machine. The list of files is returned, and then
	 * one can specify any of the files in exportFile.
	 * 
	 * @param ims
	 *            NIESSID id of the server where the files are to be requested
	 *            from.
	 * @param filePattern
	 *            String filePattern to be searched.
	 * @return filenames[]
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIUnavailableServerException
	 */
  	@NICustomRolesRequiredPermissions(isMandatory=true)
	public NIExportFileResult [] queryExportFileNames (NIESSID ims, String filePattern) throws
             NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException;
	
	/**
	 * Query Export File Names API.
	 * 
	 * @param ims
	 * @param fileType
	 * @param flag
	 * @param info
	 * @return
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIUnavailableServerException
	 */
  	@NICustomRolesRequiredPermissions(isMandatory=true)
	public NIExportFileResult [] queryExportFileNames (NIESSID ims, String fileType,
            int flag, Object [] info) throws
             NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

	/**
	 * Generates PST data for the given CEC.
	 * 
	 * @param ims
	 *            supplies the IMS of the system that must be the contextual
	 *            system on which to perform this call.
	 * @param cecId
	 *            the CEC for which the PST data needs to be generated.
	 * @param overwrite
	 *            to overwrite or not
	 * @return NIExportFileResult[]
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIUnavailableServerException
	 */
  	@NICustomRolesRequiredPermissions(isMandatory=true)
	public NIExportFileResult[] generatePSTData(NIESSID ims, int cecId,
			boolean overwrite) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Applies PST data for the given CEC.
	 * 
	 * @param ims
	 *            supplies the IMS of the system that must be the contextual
	 *            system on which to perform this call.
	 * @param cecId
	 *            the CEC for which the PST data needs to be applied
	 * @param overwrite
	 *            to overwrite or not
	 * @return NIImportFileResult[]
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIUnavailableServerException
	 */
    @NICustomRolesRequiredPermissions(isMandatory=true)
	public NIImportFileResult[] applyPSTData(NIESSID ims, int cecId,
			boolean overwrite) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Offload PE Package API
	 * 
	 * @return NIOffloadFileResult
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIUnavailableServerException
	 * @param ims
	 * @param context
	 * @param flag
	 *            <p>
	 *            Required permissions: TROUBLESHOOTING
	 */
     @NICustomRolesRequiredPermissions({
		    // Only this call needs TROUBLESHOOTING. queryPEPackageStatus takes the same context
		    // and flag with isMandatory=true and no list, and context is what links a status query
		    // to this offload.
		    NICustomRolesPermissions.TROUBLESHOOTING
	    })
	public NIOffloadFileResult offloadPEPackage(NIESSID ims, int context, int flag)
			throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;
	
	/**
	 * Method to query status of an offloadPEPackage request
	 * 
	 * @param ims
	 *            contextual system
	 * @param context
	 *            the package to query the status
	 * @param flag
	 * @return NIOffloadFileStatusResult
	 * @throws NIUnavailableServerException
	 * @throws NIServerException 
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
    @NICustomRolesRequiredPermissions(isMandatory=true)
	public NIOffloadFileStatusResult queryPEPackageStatus(NIESSID ims,
			int context, int flag) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException;

	/**
	 * Method to offload dump files
	 * 
	 * @param ims
	 *            contextual system
	 * @param dumpFileNames
	 *            list of dump files to be retrieved
	 *            <p>
	 *            Required permissions: TROUBLESHOOTING
	 * @return NIOffloadFileResult
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIUnavailableServerException
	 */
    @NICustomRolesRequiredPermissions({
		    // dumpFileNames names dump files on the contextual system, such as those returned by
		    // listDumpFiles. Listing is isMandatory=true with no list, while pulling the files out
		    // needs TROUBLESHOOTING.
		    NICustomRolesPermissions.TROUBLESHOOTING
	    })
	public NIOffloadFileResult offloadDumpFiles(NIESSID ims, List<String> dumpFileNames)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Method to query the statesave status
	 * 
	 * @param ims
	 *            contextual system
	 * @return NIOffloadFileStatusResult
	 * @throws NIUnavailableServerException
	 * @throws NIServerException 
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
    @NICustomRolesRequiredPermissions(isMandatory=true)
	public NIOffloadFileStatusResult queryStatesaveStatus(NIESSID ims) throws
             NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException;
	
	/**
	 * Method to query the ODD status
	 * 
	 * @param ims
	 *            contextual system
	 * @return NIOffloadFileStatusResult
	 * @throws NIUnavailableServerException
	 * @throws NIServerException 
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
    @NICustomRolesRequiredPermissions(isMandatory=true)
	public NIOffloadFileStatusResult queryODDStatus(NIESSID ims) throws
			NIUnavailableServerException, 
            NIServerException,
            NIUnsupportedException, 
            NIUnauthorizedServerException;

	/**
	 * List Dump Files API.
	 * 
	 * @param ims
	 *            NIESSID of the machine for which the list of files need to
	 *            be listed.
	 * @return NIOffloadFileResult
	 * @throws NIUnavailableServerException
	 * @throws NIServerException 
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
    @NICustomRolesRequiredPermissions(isMandatory=true)
	public NIOffloadFileResult listDumpFiles(NIESSID ims) throws
			NIUnavailableServerException, 
            NIServerException,
            NIUnsupportedException, 
            NIUnauthorizedServerException;

	/**
	 * List Dump Files API.
	 * 
	 * @param ims
	 *            NIESSID of the machine for which the list of files need to
	 *            be listed.
	 * @param flag
	 *            Type of the dump to list files from.
	 * @param variant
	 *            dump count, e.g. NIFileManagementService.DUMP_COUNT_LATEST or
	 *            NIFileManagementService.DUMP_COUNT_ALL
	 * @return NIOffloadFileResult
	 * @throws NIUnavailableServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIServerException 
	 */
    @NICustomRolesRequiredPermissions(isMandatory=true)
	public NIOffloadFileResult listDumpFiles(NIESSID ims, int flag, int variant) 
			throws NIUnavailableServerException, 
            NIUnsupportedException, 
            NIUnauthorizedServerException, 
            NIServerException;

	/**
	 * Export configuration data API
	 * <p>
	 * Required permissions: TROUBLESHOOTING
	 * 
	 * @param ims
	 *            NIESSID of the machine for which the configuration data
	 *            need to be exported to file.
	 * @param file
	 *            File to contain config data
	 * @param overwrite
	 *            Overwrite File if already exists.
	 * @return NIExportFileResult[].
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIUnavailableServerException
	 */
    @NICustomRolesRequiredPermissions({
		    // Writes to a client-side file; overwrite decides whether an existing file may be
		    // replaced. Carries the same TROUBLESHOOTING permission as generateConfigurationData,
		    // so configuration data needs the same permission whether it is returned or written to
		    // a file.
		    NICustomRolesPermissions.TROUBLESHOOTING
	    })
	public NIExportFileResult[] exportConfigurationData(NIESSID ims, File file,
			boolean overwrite) throws NIUnavailableServerException,
            NIServerException,
            NIUnsupportedException, 
            NIUnauthorizedServerException;

	/**
	 * Generate configuration data API
	 * 
	 * @param ims
	 *            NIESSID of the machine for which the configuration data
	 *            needs to be generated.
	 * @return NIConfigQueryResult.
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIUnavailableServerException
	 *             <p>
	 *             Required permissions: TROUBLESHOOTING
	 */
    @NICustomRolesRequiredPermissions({
	    // Returns the configuration data as an NIConfigQueryResult instead of writing a file.
	    NICustomRolesPermissions.TROUBLESHOOTING
    })
	public NIConfigQueryResult generateConfigurationData(NIESSID ims) 
			throws NIUnavailableServerException, 
		           NIServerException,
                   NIUnsupportedException, 
                NIUnauthorizedServerException;

	/**
	 * Accept Disclaimer.
	 * 
	 * @param ims
	 *            NIESSID of the contextual system
	 * @param info
	 *            the disclaimer being accepted
	 * @return Disclaimer result
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIUnavailableServerException
	 *             <p>
	 *             Required permissions: TROUBLESHOOTING
	 */
    @NICustomRolesRequiredPermissions({
	    // Accepting a disclaimer needs TROUBLESHOOTING, the same permission as the offload and
	    // configuration calls.
	    NICustomRolesPermissions.TROUBLESHOOTING
    })
	public NIResult acceptDisclaimer(NIESSID ims, NIDisclaimerInfo info)
			throws NIUnavailableServerException, 
                   NIServerException,
                   NIUnsupportedException, 
                NIUnauthorizedServerException;

	/**
	 * Export Easy Tier data to csv format API
	 * <p>
	 * Required permissions: TROUBLESHOOTING
	 * 
	 * @param ims
	 *            NIESSID of the contextual system
	 * @param inFileName
	 *            name of the file to export
	 * @param file
	 *            client side file that receives the data
	 * @param overwrite
	 *            Overwrite file if already exists
	 * @param connectToHMCDetails
	 *            details for connecting to the HMC
	 * @return An array of export file results
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIUnavailableServerException
	 */
  	@NICustomRolesRequiredPermissions({
		// connectToHMCDetails is a plain String, so its format is not checked at compile time.
		// Unlike the general exportFile, which is isMandatory=true, this Easy Tier CSV export
		// requires TROUBLESHOOTING.
		NICustomRolesPermissions.TROUBLESHOOTING
	})
	public NIExportFileResult[] exportEasyTierCSVFile(NIESSID ims, String inFileName,
			File file, boolean overwrite, String connectToHMCDetails)
			throws NIUnavailableServerException, 
                   NIServerException,
                   NIUnsupportedException, 
                   NIUnauthorizedServerException;
	
   /**
    * Takes no NIESSID and declares no NIUnavailableServerException, unlike icsOnServer below, so
    * callers handle a different set of exceptions for the two.
    */
   public NIICSHMCResult ics() throws NIUnsupportedException, NIUnauthorizedServerException, NIServerException;
	
   /**
    * The server-side form adds NIUnavailableServerException, so callers must handle one more
    * checked exception than for ics.
    */
   public NIICSResult icsOnServer()  throws  NIUnavailableServerException, 
   NIUnsupportedException, 
   NIUnauthorizedServerException,
   NIServerException;

    /**
     * Takes no NIESSID; deleteCloudConfigFileOnServer below declares the same exceptions. Neither
     * delete carries a permission annotation.
     */
    public NIResult deleteCloudConfigFile() throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException;
	
    public NIResult deleteCloudConfigFileOnServer() throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException;

}
