package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIExportFileResult;
import com.ibm.storage.ess.ni.application.results.NIImportFileResult;
import com.ibm.storage.ess.ni.application.results.NIOffloadFileResult;
import com.ibm.storage.ess.ni.application.results.NIOffloadFileStatusResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.io.File;
import java.util.List;

/**
 * This is NI service interface for File management.
 */
public interface NIFileManagementService {
    /**
     * Constant for Hot Spot Analsis type: Hot Spot Summary Report
     */
    public final static String HOT_SPOT_SUMMARY_REPORT = "HotSpot_Summary_Report";

    /**
     * Constant for Auditlogs
     */
    public final static String AUDIT_LOGS = "auditLogs";

    /**
     * Constant for DSCIM-CLI Client log
     */
    public final static String CLIENT_LOG_IMPORT = "Client_Log_Import";

    /**
     * Constant for SDO certificate
     */
    public final static String SDO_CERTIFICATE = "SDO_Certificate";

    /**
     * Constant for IPSec connection file import
     */
    public final static String IPSEC_CONNECTION_FILE_IMPORT = "IPSec_Connection_File_Import";

    /**
     * Constant for IPSec certificate file import
     */
    public final static String IPSEC_CERTIFICATE_FILE_IMPORT = "IPSec_Certificate_File_Import";

    /**
     * Constant for IPSec connection export all file
     */
    public final static String IPSEC_CONNECTION_FILE_EXPORT_ALL = "IPSec_Connection_File_Export_All";

    /**
     * Constant for IPSec connection export stat file
     */
    public final static String IPSEC_CONNECTION_FILE_EXPORT_STAT = "IPSec_Connection_File_Export_Stat";

    /**
     * Constant for IPSec connection export raw file
     */
    public final static String IPSEC_CONNECTION_FILE_EXPORT_RAW = "IPSec_Connection_File_Export_Raw";

    /**
     * Constant for IPSec connection export file
     */
    public final static String IPSEC_CONNECTION_FILE_EXPORT = "IPSec_Connection_File_Export";
    
    /**
     * Constant for PST Data generate LPAR to HMC.
     */
    public final static String PST_DATA_GENERATE_LPAR_TO_HMC = "PST_Data_Generate_Lpar_To_HMC";
    
    /**
     * Constant for PST Data apply HMC to LPAR.
     */
    public final static String PST_DATA_APPLY_HMC_TO_LPAR = "PST_Data_Apply_HMC_To_Lpar";
    
    /**
     * Constant for PST Source tar export HMC to Client.    
     */
    public final static String PST_SRC_TAR_EXPORT_HMC_TO_CLIENT = "PST_Source_Tar_Export_HMC_To_Client";
    
    /**
     * Constant for PST Apply result export HMC to Client.    
     */
     public final static String PST_APPLY_RESULT_EXPORT_HMC_TO_CLIENT = "PST_Apply_Result_Export_HMC_To_Client";
    
    /**
     * Constant for PST Data import Client to HMC.    
     */
    public final static String PST_DATA_IMPORT_CLIENT_TO_HMC = "PST_Data_Import_Client_To_HMC";
          
    /**
     * Constant for dump latest dump files.
     */
    public final static int DUMP_COUNT_LATEST = 1;

    /**
     * Constant for dump all the dump files.
     */
    public final static int DUMP_COUNT_ALL = -1;

    /**
     * Constant for dump file type: ALL
     */
    public final static int DUMP_TYPE_ALL = 0;

    /**
     * Constant for dump file type: Statesave
     */
    public final static int DUMP_TYPE_STATESAVE = 1;

    /**
     * Constant for dump file type: ODD
     */
    public final static int DUMP_TYPE_ODD = 2;

    /**
     * Constant for dump get friendly name of General file.
     */
    public final static int GENERAL = 0;

    /**
     * Constant for dump get friendly name of ESSNI file.
     */
    public final static int ESSNI = 1;

    /**
     * Constant for dump get friendly name of ET traces file.
     */
    public final static int ET_TRACES = 2;

    /**
     * Constant for dump get friendly name of ET logs file.
     */
    public final static int ET_LOGS = 3;

    /**
     * Constant for dump get friendly name of Panic file.
     */
    public final static int PANICS = 4;

    /**
     * Constant for dump get friendly name of LongIO file.
     */
    public final static int LONGIO = 5;

    /**
     * This method is used to export a file.
     * 
     * @param essID - the ENTITY ID of the ESS
     * @param fileResourceName - the resource name of the file to be exported
     * @param exportTo - the pathname of the file
     * @param keepOriginalFile -
     *            if set to true, keep the original file in HMC
     * @return An array of NIExportFileResult objects
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIExportFileResult[] exportFile(NIESSID essID, String fileResourceName, File exportTo,
            boolean keepOriginalFile) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method is used to export files that have a same prefix.
     * 
     * @param essID - the ENTITY ID of the ESS
     * @param fileResourceName - the resource name of the group of files to be exported
     * @param filesPath - the pathname of the files
     * @param keepOriginalFile -
     *            if set to true, keep the original file in HMC
     * @param type -
     *            use DUMP_TYPE_ALL or DUMP_TYPE_STATESAVE or DUMP_TYPE_ODD
     * @param fileNames - a string array contains the file names of the dump files to be exported           
     * @return An array of NIExportFileResult objects
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIExportFileResult[] exportFile(NIESSID essID, String fileResourceName, File filesPath,
            boolean keepOriginalFile, int type, Object[] fileNames) 
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method is used to import a file.
     * 
     * @param essID - the ENTITY ID of the ESS
     * @param fileResourceName - the resource name of the file to be imported
     * @param importFrom - the pathname of the file
     * @param override -
     *            if set to true, override the original file on HMC
     * @return An NIImportFileResult object
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIImportFileResult importFile(NIESSID essID, String fileResourceName, File importFrom,
            boolean override) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method is used to import muliple files. The files must
     * be in the same directory with the same resource name.
     * 
     * @param essID - the ENTITY ID of the ESS
     * @param fileResourceName - the resource name of the group of files to be imported
     * @param importFrom - an array of the pathname of files
     * @param override -
     *            if set to true, override the original file on HMC
     * @param type -
     *            use DUMP_TYPE_ALL or DUMP_TYPE_STATESAVE or DUMP_TYPE_ODD           
     * @return An array of NIImportFileResult objects
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIImportFileResult[] importFile(NIESSID essID, String fileResourceName, File[] importFrom,
            boolean override, int type) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method is used to query files for a given file type.
     * 
     * @param essID - the ENTITY ID of the ESS
     * @param fileResourceName - the resource name of files
     * @return An array of NIExportFileResult objects
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIExportFileResult[] queryExportFileNames(NIESSID essID, String fileResourceName)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method is used to query for a group of files and can filter the files to be returned.
     * 
     * @param essID - the ENTITY ID of the ESS
     * @param fileResourceName - the resource name of the group of files to be exported
     * @param type -
     *            use DUMP_TYPE_ALL or DUMP_TYPE_STATESAVE or DUMP_TYPE_ODD           
     * @param fileNames - a string array contains the file names of the dump files to be exported
     * @return An array of NIExportFileResult objects
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIExportFileResult[] queryExportFileNames(NIESSID essID, String fileResourceName, int type,
            Object[] fileNames) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method is used to generate PST data in LPAR and sync to HMC
     * 
     * @param essID - the ENTITY ID of the ESS
     * @param partitionID - the ID of the partition
     * @param overWrite - flag
     *                if overwrite old uploaded trace data with new uploaded trace data             
     * @return An array of NIExportFileResult objects
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIExportFileResult[] generatePSTData(NIESSID essID, int partitionID,
            boolean overWrite) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * This method is used to apply received PST data.
     * 
     * @param essID - the ENTITY ID of the ESS
     * @param partitionID - partitionID
     * @param force - flag
     *                if overwrite old uploaded trace data with new uploaded trace data.           
     * @return An array of NIImportFileResult objects
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIImportFileResult[] applyPSTData(NIESSID essID, int partitionID,
            boolean force) throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * This method is used to generate the ESS configuration data.
     * 
     * @param essID ENTITY ID of the ESS
     * @param exportTo File pathNmae+filename
     * @param applyPST  
     * @return An array of NIExportFileResult objects
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    NIExportFileResult[] exportConfigurationData(NIESSID essID, File exportTo, boolean applyPST) 
        throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * generate configurationfile 
     * 
     * @param essID
     * @return the query result
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
	NIConfigQueryResult generateConfigurationData(NIESSID essID)
		throws NIUnavailableServerException, NIServerException,
	    NIUnsupportedException, NIUnauthorizedServerException;
	
    /**
     * This method offloads the approved package files to the remote repository. 
     * The offload location is the ESS package in minisvr. If the ESS Package 
     * is already existing the RMC, the system replaces the old package with a 
     * new offload package
     * 
     * @param essID
     * @param pkgType : <br/>
     * PEUtil.PKGALL<br/>
     * PEUtil.PKGDSGUI<br/>
     * PEUtil.PKGDSWUI<br/>
     * PEUtil.PKGESSNI<br/>
     * PEUtil.PKGESSCONFIG<br/>
     * PEUtil.PKGCIMAGENT<br/>
     * PEUtil.PKGESSSENTINEL<br/>
     * PEUtil.PKGLINUX<br/>
     * PEUtil.PKGAIX<br/>
     * PEUtil.PKGESSSSH<br/>
     * PEUtil.PKGESSCONFIGDSF<br/>
     * PEUtil.PKGESSINVIND<br/>
     * PEUtil.PKGCIMAGENTDSF<br/>
     * PEUtil.PKGESSUPDATE<br/>
     * PEUtil.PKGINIT<br/>  
     * @param operation : <br/>
     * PEUtil.PKGGET<br/>
     * @return the offload result
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
	NIOffloadFileResult offloadPEPackage(NIESSID essID, int pkgType, int operation)
	    throws NIUnavailableServerException, NIServerException,
	    NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * This method polls the status of offload process for an approved package file <br/>
	 * 
	 * @param essID
     * @param pkgType : <br/>
     * PEUtil.PKGALL<br/>
     * PEUtil.PKGDSGUI<br/>
     * PEUtil.PKGDSWUI<br/>
     * PEUtil.PKGESSNI<br/>
     * PEUtil.PKGESSCONFIG<br/>
     * PEUtil.PKGCIMAGENT<br/>
     * PEUtil.PKGESSSENTINEL<br/>
     * PEUtil.PKGLINUX<br/>
     * PEUtil.PKGAIX<br/>
     * PEUtil.PKGESSSSH<br/>
     * PEUtil.PKGESSCONFIGDSF<br/>
     * PEUtil.PKGESSINVIND<br/>
     * PEUtil.PKGCIMAGENTDSF<br/>
     * PEUtil.PKGESSUPDATE<br/>
     * PEUtil.PKGINIT<br/>  
	 * @param operation : <br/>
     * PEUtil.PKGGET<br/>
	 * @return the offload status
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
    NIOffloadFileStatusResult queryPEPackageStatus(NIESSID essID, int pkgType, int operation)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException;

    
    /**
     * This method offloads the statesave or ODD files to the remote repository.
     * 
     * @param essID
     *            : the essID to offoad the files on.
     * @param fileNames
     *            : Null to start a general offload. Otherwise a String Array
     *            listing the complete names of the file to offload, including
     *            extension. No path.
     * 
     * @return a NIOffloadFileResult. Note that the offloadTaskID will always be
     *         <code>null</code>for this type of offload and the rc field will always be 
     *         OFFLOAD_FULL_OFFLOAD_REQUESTED to indicate that it's a full offload that was requested.
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    NIOffloadFileResult offloadDumpFiles
    (NIESSID essID, List<String> fileNames) 
	    throws NIUnavailableServerException, NIServerException,
	    NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method polls the status of offload process for the statesave files. 
     * 
     * @param essID
     * 
     * @return A NIOffloadFileStatusResult with the status of the most recent 
     * operation + error code and string, if appropriate.
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    NIOffloadFileStatusResult queryStatesaveStatus(NIESSID essID) 
    	throws NIUnavailableServerException, NIServerException,
    	NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method polls the status of offload process for the ODD files. 
     * 
     * @param essID
     * 
     * @return A NIOffloadFileStatusResult with the status of the most recent 
     * operation + error code and string, if appropriate.
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    NIOffloadFileStatusResult queryODDStatus(NIESSID essID)
	    throws NIUnavailableServerException, NIServerException,
	    NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * This method Lists the ESS Dump Files that are on HMC for given essID.  
     * 
     * @param essID
    
     * @return a NIOffloadFileResult. Note that the offloadTaskID will 
     * always be null for this type of offload and the rc field will 
     * always be 0.
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    NIOffloadFileResult listDumpFiles(NIESSID essID) 
    	throws NIUnavailableServerException, NIServerException,
    	NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * This method Lists the ESS Dump Files that are on HMC for given essID.  
     *
     * @param essID
     * @param dumpType
     * @param dumpCount number of Latest files every type (<=0 means all)                   
     * @return a NIOffloadFileResult. Note that the offloadTaskID will always be null for this type
     *          of offload and the rc field will always be 0.
     *          
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    NIOffloadFileResult listDumpFiles(NIESSID essID, int dumpType, int dumpCount) 
    	throws NIUnavailableServerException, NIUnsupportedException,
    	NIUnauthorizedServerException, NIServerException; 
     
}
