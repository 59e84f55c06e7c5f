/*
 * Serves file export and import requests on the HMC for storage facilities and their two lpar
 * nodes. To export, the code gathers a file on the HMC or pulls it from an lpar, gzips it into
 * FILE_OFFLOAD_DIR under a timestamped name, and registers that name as a key with the audit-log
 * export server, whose port the client uses to download it; an import reserves a key under
 * FILE_IMPORT_DIR the same way. A file-set descriptor selects the handler and is checked against
 * AUTHORIZE_MAP using the calling thread, which must be an NICommandProcessor. PE package and dump
 * offloads start shell scripts and read back integer status lines. Configuration data export sends
 * generateConfigurationData commands to both lpars and collects their replies through the static
 * groupCTB and commandIndexMap, which processCommand fills in.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.ni.util.NIDisclaimerInfo;
import com.ibm.storage.ess.ni.application.results.NIICSHMCResult;
import com.ibm.storage.ess.ni.application.results.NIICSResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.rmcutil.NIMcApiAdapter;
import com.ibm.storage.ess.ni.agent.hmc.sdo.NISDOSRCGenerator;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIExportFileResult;
import com.ibm.storage.ess.ni.application.results.NIImportFileResult;
import com.ibm.storage.ess.ni.application.results.NIOffloadFileResult;
import com.ibm.storage.ess.ni.application.results.NIOffloadFileStatusResult;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogExportServer;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogFileHandler;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIGroupCTB;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIExportFileResultImpl;
import com.ibm.storage.ess.ni.results.NIImportFileResultImpl;
import com.ibm.storage.ess.ni.results.NIOffloadFileResultImpl;
import com.ibm.storage.ess.ni.results.NIOffloadFileStatusResultImpl;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.services.NIFileManagementService;
import com.ibm.storage.ess.ni.util.NIMtmsParser;
import com.ibm.storage.ess.ni.util.NIProcessUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * HMC-side implementation of NIFileManagementService. getInstance hands out one shared instance,
 * but the constructor is public, and the static maps are refilled by each construction. Several
 * lpar-side operations (generatePSTData, applyPSTData, generateConfigurationData) throw
 * NIUnsupportedException here.
 */
public class NIFileManagementServiceAgent implements NIFileManagementService {
    /**
     * Staging directory for every exported file. The names written here are also the keys given to
     * the export server. The trailing slash matters because paths are built by plain
     * concatenation, as in FILE_OFFLOAD_DIR + newFileName.
     */
    public static final String FILE_OFFLOAD_DIR = "/extra/var/essni/offload/";
    /**
     * Root for imported files. Import keys are paths relative to this directory, such as
     * "pst/<token>/<name>" or "<clientToken>/<name>".
     */
    public static final String FILE_IMPORT_DIR  = "/extra/var/essni/import/";
    /**
     * Subdirectory name used under both the offload and import roots. Below it, PST files are
     * grouped per client connection token.
     */
    public static final String PST_DIR_NAME     = "pst";

    /**
     * Directory on the HMC where files pulled from an lpar land. zipFile and the tar extraction in
     * offloadHeatData read pulled files from this path.
     */
    public static final String HMC_LFT_DIRECTORY  = "/var/adm/mm/";
    /**
     * Staging directory on the lpar. copyRemoteFile and the tar command in fetchPackagedLparFiles
     * write here before the file is pulled to the HMC.
     */
    public static final String LPAR_LFT_DIRECTORY = "/var/adm/ras/mm/";

    /**
     * Report produced by rsGenICSReport.sh. exportConfigurationData uses only its name and
     * last-modified time; the fixed ICS key is what gets registered.
     */
    public static final String ICS_File_Path = "/var/esshmc/log/ICSInstall.history";

    /**
     * Type tags stored in configuration-export results. POKABLE_TYPE marks the per-lpar
     * configuration data entries and ICS_TYPE marks the final report entry.
     */
    public static final String POKABLE_TYPE = "pokable";
    public static final String ICS_TYPE = "ics";

    /**
     * Log name passed to every NIMcApiAdapter.runCommandOnLpar call.
     */
    private static final String ESSNI_LFT_LOG   = "essni.log";
    /**
     * Searched for the newest "SDOCertificate_<mtms>" file. The "SDO_OFFLOADED_<mtms>_<time>"
     * touch files are also written here.
     */
    private static final String SDO_CERT_DIR    = "/var/esshmc/log/";

    /**
     * Appended after the audit log in offloadAuditLog, but only when the file is readable.
     */
    private static final String RAS_AUDIT_FILE  = "/var/esshmc/log/ras-audit.log";
    /**
     * Describes where one file set is collected from. A null array means the set is not taken from
     * that source (HMC, lpar0, lpar1). The first array element also acts as a marker that routes
     * exportFile to a special handler instead of plain file copying.
     */
    static class NIOffloadEntry {
        String hmcFiles[] = null;
        String lpar0Files[] = null;
        String lpar1Files[] = null;
        /**
         * Stores the arrays as given, without copying them.
         */
        NIOffloadEntry(String[] hmcFiles, String[] lpar0Files, String[] lpar1Files) {
            this.hmcFiles = hmcFiles;
            this.lpar0Files = lpar0Files;
            this.lpar1Files = lpar1Files;
        }
        boolean isOffloadableFromHMC() {
            return hmcFiles != null;
        }        
        boolean isOffloadableFromLpar0() {
            return lpar0Files != null;
        }
        boolean isOffloadableFromLpar1() {
            return lpar1Files != null;
        }        
        /**
         * True only when the HMC list starts with the SDO marker. exportFile then calls
         * offloadSDOCertificate instead of treating the marker as a path.
         */
        boolean isSDOCertificate() {
            return hmcFiles != null  && hmcFiles.length > 0 && "SDO_Certificate".equals(hmcFiles[0]);
        }
        boolean isPSTSourceTar() {
            return hmcFiles != null  && hmcFiles.length > 0 && "PST_Source_Tar_Export_HMC_To_Client".equals(hmcFiles[0]);
        }
        boolean isPSTApplyResult() {
            return hmcFiles != null  && hmcFiles.length > 0 && "PST_Apply_Result_Export_HMC_To_Client".equals(hmcFiles[0]);
        }
        /**
         * Heat data is recognized from the lpar0 list. exportFile checks this flag on both lpar
         * branches, so the lpar1 list is not consulted to decide.
         */
        boolean isHeatData() {
            return lpar0Files != null  && lpar0Files.length > 0 && "HotSpot_Summary_Report".equals(lpar0Files[0]);
        }
    }
    /**
     * Written between the audit log and the RAS audit log in the combined export. The bytes come
     * from String.getBytes, so the platform default charset applies.
     */
    private static final byte[] RAS_AUDIT_FILE_SEPARATOR
                                    = "\n-----BEGIN SERVICE AUDIT LOG-----\n\n".getBytes();

    /**
     * Raw IPSec output that offloadIpsecResultRaw exports when it is a regular file.
     */
    private static final String IPSEC_RAW_FILE  = "/var/essni/logs/ipsec.out";

    public static final String fileSeparator = "/";
    /**
     * Joins prefixes to names. For example, appendTimeStamp turns "heat.data" into
     * "<millis>_heat.data".
     */
    private static final String appendSeparator = "_";
    private static final String PST_SRC_TAR_SUFFIX = ".jar";
    
    /**
     * offloadPSTSourceTar transfers files whose names start with this prefix and end with
     * PST_SRC_TAR_SUFFIX.
     */
    private static final String PST_SRC_TAR_PREFIX = "pst_";
    /**
     * offloadPSTApplyResult selects every file whose name contains this text anywhere.
     */
    public static final String PST_TARGET_APPLY_DATA_RESULT_FILE_NAME = "RESULT_TARGET_APPLY_DATA";
    
    /**
     * The lpar directory that fetchPackagedLparFiles passes to tar -C, so the archive holds just
     * "heat.data".
     */
    private static final String HEAT_DATA_DIR = "/var/adm/ras/appfw/data/sublun/";
    private static final String HEAT_DATA_FILE_NAME = "heat.data";
    private static final String HEAT_DATA_TEMP_TAR_SUFFIX = ".tar";
    /**
     * Guards heat data handling. Extraction always writes the same FILE_OFFLOAD_DIR/heat.data
     * path, so two threads would otherwise overwrite or rename each other's file.
     */
    private static final Object offloadHeatDataLock = new Object();
    /**
     * Maps a descriptor to its NIOffloadEntry. exportFile treats a missing key as an unknown file
     * set. Each constructor call puts the same keys again, which only overwrites the entries.
     */
    private static Map OFFLOAD_ENTRY_MAP = new HashMap();
    /**
     * Maps a descriptor to the user groups allowed to use it. A descriptor that is not in the map
     * is allowed for everyone by authorizeByDescriptor.
     */
    private static Map AUTHORIZE_MAP = new HashMap();
    
    /**
     * Script that starts PE package generation. It takes the MTMS string and, for areas other than
     * 0, an AREA_TYPES name.
     */
    private static String OFFLOAD_PEPKG_SCRIPT = "/opt/esshmc/bin/GenOffloadPEPackage.sh";
    private static String QUERY_PEPKG_SCRIPT = "/opt/esshmc/bin/QueryPEPackage.sh";    
    
    /**
     * The three dump scripts. List prints one file name per line, offload takes the MTMS followed
     * by file names, and query prints an integer status for "cpss" or "odd".
     */
    private static String LIST_DUMP_SCRIPT = "/opt/esshmc/bin/ListStatesaveOdd.sh";
    private static String OFFLOAD_DUMP_SCRIPT = "/opt/esshmc/bin/OffloadStatesaveOdd.sh";
    private static String QUERY_DUMP_SCRIPT = "/opt/esshmc/bin/QueryStatesaveOdd.sh";
    private static String PARAM_SFIMTMS = "-s";
    private static String PARAM_DUMP_FILE = "-f";
    /**
     * Single-argument arrays passed to QUERY_DUMP_SCRIPT to choose the statesave or the ODD
     * status.
     */
    private static String PARAM_DUMP_FILE_STATESAVE[] = {"cpss"};
    private static String PARAM_DUMP_FILE_ODD[] = {"odd"};
    
    /**
     * Returned by executeOffloadScript. Only the process start is reflected, never the script's
     * own exit code.
     */
    private static int SCRIPT_SUCCESS = 0;
    private static int SCRIPT_FAILED = -1;
    
    private static String PE_PACKAGE_FILE_NAME = "PE Package";
    private static String PE_PACKAGE_BY_AREA_FILE_NAME = "PE Package By Area";
    
    /**
     * Any dump file name containing this text is an ODD dump (type 2); every other name is a
     * statesave (type 1).
     */
    private static String KEYWORD_ODD = "ODDdump";
    private static final Logger logger = NILoggerFactory.getLogger(NIFileManagementServiceAgent.class);


    /**
     * Accepted status window from the query scripts. PE package status must lie in -3..0 and
     * statesave/ODD status in -2..0; anything outside becomes a failure with status 999.
     */
    private static final int STATUS_CODE_MAX = 0;
    private static final int STATUS_CODE_MIN_PE = -3;
    private static final int STATUS_CODE_MIN_SS = -2;
    
    // For pe package by area
    public static final String[] AREA_TYPES = {
                                                null,    // Nothing needed here.
                                                "essni",     // DSGUI CIM API ESSNI Logs
                                                "easyTierTraces",     // Easy Tier Debug Traces
                                                "easyTierLogs",       // Easy Tier Automode Performance Log
                                                "panics",             // Panics
                                                "longIO"              // Long IO Traces                  
    };   
    
    /**
     * Index-aligned with AREA_TYPES. areaType 0 means the general package, for which no area
     * argument is passed to the script, and indexes 1..5 add the area name. offloadPEPackageImpl
     * reports the matching description as the result's file name.
     */
    public static final String[] AREA_TYPE_DESCRIPTION = {
                                                "General PE Package",
                                                "PE Package By Area - ESSNI/DSGUI/CIM/API",
                                                "PE Package By Area - Easy Tier Debug Traces",
                                                "PE Package By Area - Easy Tier Automode Performance Log",
                                                "PE Package By Area - Panics",
                                                "PE Package By Area - Long I/O Traces"
    };

    /**
     * Used only by getStorageFacilities. It is assigned last in the constructor.
     */
    private NIDomainServiceAgent dsAgent;

    /**
     * Response collector for the current exportConfigurationData call. It is static so the static
     * processCommand can reach it, and it is replaced on each call.
     */
    static NIGroupCTB groupCTB;
    /**
     * Maps each NICommandID created in getCommands to its lpar slot (0 or 1). processCommand uses
     * this map to route replies into groupCTB.
     */
    static Map commandIndexMap = new HashMap();

    /**
     * Registers the exportable file sets. The heat report comes from both lpars and nothing from
     * the HMC; the other four come from the HMC only, and each uses its own name as the marker
     * first element.
     */
    private void buildOffloadEntryMap() throws IllegalArgumentException, IllegalAccessException {
        OFFLOAD_ENTRY_MAP.put("HotSpot_Summary_Report", new NIOffloadEntry(null, new String[] {"HotSpot_Summary_Report"}, new String[] {"HotSpot_Summary_Report"}));
        OFFLOAD_ENTRY_MAP.put("auditLogs", new NIOffloadEntry(new String[] {"auditLogs"}, null, null));
        OFFLOAD_ENTRY_MAP.put("SDO_Certificate", new NIOffloadEntry(new String[] {"SDO_Certificate"}, null, null));
        OFFLOAD_ENTRY_MAP.put("PST_Source_Tar_Export_HMC_To_Client", 
                new NIOffloadEntry(new String[]{"PST_Source_Tar_Export_HMC_To_Client"}, null, null));
        OFFLOAD_ENTRY_MAP.put("PST_Apply_Result_Export_HMC_To_Client", 
                new NIOffloadEntry(new String[]{"PST_Apply_Result_Export_HMC_To_Client"}, null, null));
    }
    
    /**
     * Registers which user groups may use each descriptor. The PST and Client_Log descriptors are
     * not listed, so authorization never blocks them.
     */
    private void buildAuthorizeMap() {
        String adminUserGroup = "Administrator";
        String secadminUserGroup = "SecurityAdministrator";
        String auditorUserGroup = "Auditor";
        
        // Every non-security group that may export the heat report. SecurityAdministrator and
        // Auditor are excluded.
        String[] nonSecadminUserGroup = {
                adminUserGroup, 
                "OperatorPhysicalConf",
                "OperatorLogicalConf", 
                "OperatorServiceFunctions",
                "Monitor"};
        
        // The heat report is open to the five groups above. The IPSec and SDO descriptors below
        // are restricted to Administrator.
        AUTHORIZE_MAP.put("HotSpot_Summary_Report", 
                nonSecadminUserGroup);
        // auditLog files can be exported by Administrator, SecurityAdministrator or Auditor
        AUTHORIZE_MAP.put("auditLogs", 
                new String[] {adminUserGroup, secadminUserGroup, auditorUserGroup});
        AUTHORIZE_MAP.put("SDO_Certificate",
                new String[] {adminUserGroup});
        AUTHORIZE_MAP.put("IPSec_Certificate_File_Import", 
                new String[] {adminUserGroup});
        AUTHORIZE_MAP.put("IPSec_Connection_File_Export",
                new String[] {adminUserGroup});
        AUTHORIZE_MAP.put("IPSec_Connection_File_Export_All", 
                new String[] {adminUserGroup});
        AUTHORIZE_MAP.put("IPSec_Connection_File_Export_Raw", 
                new String[] {adminUserGroup});
        AUTHORIZE_MAP.put("IPSec_Connection_File_Export_Stat", 
                new String[] {adminUserGroup});
        AUTHORIZE_MAP.put("IPSec_Connection_File_Import", 
                new String[] {adminUserGroup});
    }
    
    private static NIFileManagementServiceAgent instance = null;

    /**
     * The agent shared by the command agent and the performance threads, working with the
     * process's domain service agent.
     */
    public static synchronized NIFileManagementServiceAgent getInstance() {
        // Creates the agent lazily under the class lock, bound to the domain service agent that
        // exists at first use.
        if (instance == null) {
            instance = new NIFileManagementServiceAgent(NIDomainServiceAgent.getInstance());
        }
        return instance;
    }

    /**
     * Creates the offload directory and fills both static maps. Any exception is logged instead of
     * thrown, and because dsAgent is assigned last, a failure in an earlier step leaves it unset.
     */
    public NIFileManagementServiceAgent(NIDomainServiceAgent dsAgent) {
        try {
            mkdir(FILE_OFFLOAD_DIR); 
            buildOffloadEntryMap();
            buildAuthorizeMap();
            this.dsAgent = dsAgent;
        } catch (Exception e) {
            logger.throwable(e);
        }
    }

    /**
     * Copies a file inside the lpar into LPAR_LFT_DIRECTORY under newFileName with a shell "cp
     * -f". It returns the lpar command's code, and offloadLparFile treats 0 as success.
     */
    private int copyRemoteFile(String lparLocationCode, String lparFile, String newFileName) throws Exception {
        String cmd = "cp -f " + lparFile + " " + LPAR_LFT_DIRECTORY + "/" + newFileName;
        return NIMcApiAdapter.runCommandOnLpar(lparLocationCode, cmd, ESSNI_LFT_LOG);
    }

    /**
     * Delegates to the domain service agent given at construction. Used for naming and for SDO
     * certificate lookup.
     */
    private NIConfigQueryResult getStorageFacilities() throws NIUnavailableServerException,
                                                           NIUnsupportedException,
                                                           NIUnauthorizedServerException,
                                                           NIServerException {
        NIConfigQueryResult result = dsAgent.getStorageFacilities();
        return result;
    }

    /**
     * Queries the lpar servers through the physical configuration agent. Callers search the result
     * for the server with a given essID and node.
     */
    private NIConfigQueryResult getStorageServers() throws NIUnavailableServerException,
                                                           NIUnsupportedException,
                                                           NIUnauthorizedServerException,
                                                           NIServerException {
        NIHMCPhysicalConfigurationServiceAgent agent = NIHMCPhysicalConfigurationServiceAgent.getInstance();
        NIConfigQueryResult result = agent.getStorageServers();
        return result;
    }

    /**
     * Builds the server ID for essID and lparNode and returns the first listed server with an
     * equal ID. Returns null when there is no match or the list is null.
     */
    private NIStorageServer getServer(List servers, NIESSID essID, int lparNode) {
        NIStorageServerID serverID = new NIStorageServerID(essID, lparNode);
        if (servers != null) {
            Iterator it = servers.iterator();

            while (it.hasNext()) {
                NIStorageServer server = (NIStorageServer) it.next();
                if (server.getID().equals(serverID))
                    return server;
            }
        }
        return null;
    }

    /**
     * Gzips (not zips) src into tgt with a 1 KB buffer. Close errors are ignored. An IOException
     * while copying propagates after cleanup and can leave a partial tgt. The source is deleted
     * only when deletion was requested and compression reached finish().
     */
    private void zipFile(String src, String tgt, boolean deleteAfterZipped) throws IOException {
        File srcFile = null;
        File tgtFile = null;

        FileInputStream in = null;
        GZIPOutputStream gzout = null;
        boolean zipped = false;

        try {
            srcFile = new File(src);
            tgtFile = new File(tgt);

            in = new FileInputStream(srcFile);
            gzout = new GZIPOutputStream(new FileOutputStream(tgtFile));

            byte[] buf = new byte[1024];
            int len;

            // read returns -1 at end of stream, which ends the loop.
            while ((len = in.read(buf)) > 0)
                gzout.write(buf, 0, len);

            gzout.flush();
            // finish writes the gzip trailer; without it the output would be truncated.
            gzout.finish();
            zipped = true;
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
                // ignore
            }
            try {
                if (gzout != null)
                    gzout.close();
            } catch (IOException e) {
                // ignore
            }
            // zipped is set only after finish, so a failed compression never deletes the original.
            if(deleteAfterZipped && zipped) {
                srcFile.delete();
            }
        }
    }

    /**
     * Writes the file at srcPath as the only entry of the zip file zipFileName in targetDir. A
     * failure is logged and leaves no zip file.
     */
    public void generateZipFile(String targetDir, String zipFileName, String srcPath) {
        File srcFile = new File(srcPath);
        File zipFile = new File(targetDir, zipFileName);
        try (FileInputStream in = new FileInputStream(srcFile);
             ZipOutputStream zout = new ZipOutputStream(new FileOutputStream(zipFile))) {
            // The single entry is named after the source's base name, so the directory part of
            // srcPath is not stored.
            zout.putNextEntry(new ZipEntry(srcFile.getName()));
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0)
                zout.write(buf, 0, len);
            zout.closeEntry();
        } catch (IOException e) {
            logger.error("failed to zip " + srcPath + " into " + zipFile);
            logger.throwable(e);
            // Removes a partly written archive so that a failed call leaves no zip behind.
            zipFile.delete();
        }
    }

    /**
     * Returns the last path component, for example "/a/b/heat.data" becomes "heat.data".
     */
    private String getFileName(String fullFileName) {
        return new File(fullFileName).getName();
    }

    /**
     * Prefixes the current epoch milliseconds and "_", for example "x.log" becomes
     * "<millis>_x.log". This keeps offload names distinct between calls made in different
     * milliseconds.
     */
    private String appendTimeStamp(String fileName) {
        String timePrefix = new Long(Calendar.getInstance().getTimeInMillis()).toString();
        return (timePrefix + appendSeparator + fileName);
    }

    /**
     * Prefixes the lpar name and "_", for example lpar "P0" with "heat.data" gives "P0_heat.data".
     */
    private String appendLparName(String fileName, String lparName) {
        return (lparName + appendSeparator + fileName);
    }

    /**
     * Adds this server's name only when it starts with "HMC". "HMC1" with "stat.txt" gives
     * "HMC1_stat.txt", and an empty name gives just "HMC1". On other servers the name is returned
     * unchanged, so "" stays "".
     */
    private String appendHMCName(String fileName) {
        if (NIMessageRouterMetaData.getEssServerName().startsWith("HMC")) {
            if (fileName == null || fileName.length() <= 0) {
                return NIMessageRouterMetaData.getEssServerName();
            } else {
                return (NIMessageRouterMetaData.getEssServerName() + appendSeparator + fileName);                
            }
        } 
        return fileName;
    }

    /**
     * Prefixes the facility ID text with dots turned into hyphens, so an ID "a.b.c" applied to
     * "x.log" yields "a-b-c_x.log".
     */
    private String appendSfMtms(String fileName, NIStorageFacility storageFacility) {
        NIStorageFacilityID sfID = (NIStorageFacilityID) storageFacility.getID();
        String prefix = sfID.toString().replaceAll("\\.", "-");
        return (prefix + appendSeparator + fileName);
    }

    /**
     * Zero-based HMC number for results: 0 on "HMC1" and 1 on any other name. This differs from
     * the 1/2 numbering used to check targetHMC in exportFile, importFile and checkHMC.
     */
    private int getHMC() {
        return (NIMessageRouterMetaData.getEssServerName().equals("HMC1") ? 0 : 1);
    }

    /**
     * The primary HMC is marked by the presence of this regular file. Only the primary HMC exports
     * SDO certificates.
     */
    private boolean isPrimaryHMC() {
        File primaryTouch = new File("/opt/esshmc/data/hmcprimary");
        return primaryTouch.isFile();
    }

    /**
     * Registers key with the shared export server and returns that server's port for the client.
     * Call sites pass true for downloads from FILE_OFFLOAD_DIR and false for import keys.
     */
    public static int addKeyToFileServer(String key, Boolean export) {
        NIAuditLogExportServer exportServer = NIAuditLogExportServer.getInstance();
        exportServer.addKey(key, export);
        return exportServer.getPort();
    }
    
    /**
     * Exports lpar files one by one. Servers are queried once; if that query fails, a single-entry
     * failure array carries its code. In query mode only the lpar-prefixed name is reported.
     * Otherwise each file is copied on the lpar, pulled to the HMC, gzipped into the offload
     * directory and registered. A missing server ends the call with a single failure entry and
     * drops any earlier results.
     */
    private NIExportFileResult[] offloadLparFile(NIESSID essID, String[] files, int lparNode, File targetDir, boolean queryFileName) throws NIUnavailableServerException,
                                                                  NIUnsupportedException,
                                                                  NIUnauthorizedServerException,
                                                                  NIServerException {
        NIExportFileResult[] results = new NIExportFileResult[files.length];

        List servers = null;

        NIConfigQueryResult queryServersResult = getStorageServers();
        if(!queryServersResult.isSuccessful()) {
            return new NIExportFileResult[] {new NIExportFileResultImpl(false, queryServersResult.getCode())};
        }
        // queryServersResult.isSuccessful() must be TRUE while getting here.
        servers = queryServersResult.getResourceList();

        for (int i = 0; i < files.length; i++) {
            try {
                // The lookup is repeated for every file but gives the same server each time,
                // because essID and lparNode do not change.
                NIStorageServer server = getServer(servers, essID, lparNode);
                if (server != null) {
                    String lparLocationCode = server.getLocationCode();
                    String lparName = server.getLparName();

                    String fileName = getFileName(files[i]);

                    if (queryFileName) {
                        results[i] = new NIExportFileResultImpl(
                                            true, 
                                            0, 
                                            null, 
                                            appendLparName(fileName, lparName), 
                                            getHMC(), 
                                            0, 
                                            null, 
                                            null);
                    } else {
                        // Two separately timestamped names. The lpar copy keeps the original name,
                        // while the HMC copy also carries the lpar name so that files from lpar0
                        // and lpar1 do not collide. The two millisecond prefixes can differ.
                        String newFileNameOnLPAR = appendTimeStamp(fileName);
                        String newFileNameOnHMC  = appendTimeStamp(appendLparName(fileName, lparName));

                        int returnCode = copyRemoteFile(lparLocationCode, files[i], newFileNameOnLPAR);
                        if (returnCode == 0) {
                            // The pulled file is then read from HMC_LFT_DIRECTORY by zipFile
                            // below.
                            NIMcApiAdapter.getFileFromLPAR(lparLocationCode, newFileNameOnLPAR, newFileNameOnHMC);
                            // Gzips into the offload directory under the same name and deletes the
                            // pulled copy once compression succeeds.
                            zipFile(HMC_LFT_DIRECTORY + newFileNameOnHMC,
                                    FILE_OFFLOAD_DIR + newFileNameOnHMC,
                                    true);
                            // The key is the bare offload file name that the client asks the
                            // export server for.
                            int port = addKeyToFileServer(newFileNameOnHMC, true);
                            results[i] = new NIExportFileResultImpl(
                                        true, 
                                        0, 
                                        newFileNameOnHMC, 
                                        appendLparName(fileName, lparName), 
                                        getHMC(), 
                                        port, 
                                        (lparNode == 0 ? "Lpar0" : "Lpar1"),
                                        targetDir);
                        } else {
                            results[i] = new NIExportFileResultImpl(
                                        false, 
                                        -1099688445);
                        }
                    }
                } else {
                    // This should not happen
                    return new NIExportFileResult[] {new NIExportFileResultImpl(
                            false, 
                            -1099694070)};
                }
            } catch (Exception e) {
                // Any exception fails only this file's entry, and the loop continues with the next
                // file.
                logger.throwable(e);
                results[i] = new NIExportFileResultImpl(
                                        false, 
                                        -1099694070);
            }
        }
        return results;
    }

    /**
     * Tars the given files, relative to parentDir, on the lpar into "<first name>.tar" and pulls
     * the archive to the HMC. For files {"heat.data"} the lpar archive is "heat.data.tar" and the
     * HMC copy is "<millis>_<lpar>_heat.data.tar". The result carries the HMC name as both unique
     * and relative name, and the lpar name as the source node, which offloadHeatData uses. An
     * empty array fails with code 2.
     */
    public NIExportFileResult fetchPackagedLparFiles(NIESSID essID, String parentDir, String[] files, int lparNode) {
        String tgtFiles;
        String tgtLparTarname;
        String newHMCFilename;
        String finalFileName;

        if (files.length == 0)
            return new NIExportFileResultImpl(false, 2);

        try {
            NIConfigQueryResult queryServersResult = getStorageServers();
            if(!queryServersResult.isSuccessful()) {
                return new NIExportFileResultImpl(false, queryServersResult.getCode());
            }
            // queryServersResult.isSuccessful() must be TRUE while getting here.
            List servers = queryServersResult.getResourceList();

            NIStorageServer server = getServer(servers, essID, lparNode);
            if (server != null) {
                String lparLocationCode = server.getLocationCode();
                String lparName = server.getLparName();

                String fileName = getFileName(files[0]);

                // Each name is preceded by a space, so tgtFiles can be appended directly after
                // parentDir.
                tgtFiles = "";
                for (int i = 0; i < files.length; i++) {
                    tgtFiles += (" " + files[i]);
                }

                tgtLparTarname = fileName + ".tar";
                newHMCFilename = appendTimeStamp(appendLparName(fileName, lparName)) + ".tar";
                finalFileName = newHMCFilename;

                // -C makes tar change to parentDir first, so the archive stores names relative to
                // it.
                String cmd = "tar -cvf " + LPAR_LFT_DIRECTORY + tgtLparTarname + " -C " + parentDir + tgtFiles;

                int code = NIMcApiAdapter.runCommandOnLpar(lparLocationCode, cmd, ESSNI_LFT_LOG);
                if (code == 0) {
                    NIMcApiAdapter.getFileFromLPAR(lparLocationCode, tgtLparTarname, newHMCFilename);

                    return new NIExportFileResultImpl(
                                    true, 
                                    0, 
                                    newHMCFilename, 
                                    finalFileName, 
                                    0, 
                                    0, 
                                    lparName, 
                                    null);
                } else if(code == 203) {
                    return new NIExportFileResultImpl(false, -1099694074);
                } else { 
                    logger.error("Code " + code + " is returned for " + cmd);
                    return new NIExportFileResultImpl(false, -1099688445);
                }
            } else {
                // This should never happen.
                return new NIExportFileResultImpl(false, -1099694070);
            }
        } catch (Exception e) {
            logger.throwable(e);
            return new NIExportFileResultImpl(false, -1099694070);
        }
    }

    /**
     * Keeps the source files. Used when the source is a permanent file or a staging copy that
     * should stay.
     */
    private NIExportFileResult[] offloadHMCFile(String[] files, File targetDir, String fileSetDescriptor) throws NIServerException {
        return offloadHMCFile(files, targetDir, fileSetDescriptor, false);
    }

    /**
     * Gzips each file into the offload directory as "<millis>_<name>" and registers that name. A
     * FileNotFoundException fails only that entry. Any other IOException aborts the whole call
     * with an NIServerException, so earlier entries are not returned.
     */
    private NIExportFileResult[] offloadHMCFile(String[] files, File targetDir, String fileSetDescriptor, boolean deleteSrcFile) throws NIServerException {
        NIExportFileResult[] results = new NIExportFileResult[files.length];

        for (int i = 0; i < files.length; i++) {
            String fileName = getFileName(files[i]);
            String newFileName = appendTimeStamp(fileName);
            try {
                zipFile(files[i], FILE_OFFLOAD_DIR + newFileName, deleteSrcFile);
                int port = addKeyToFileServer(newFileName, true);
                results[i] = new NIExportFileResultImpl(
                                            true, 
                                            0, 
                                            newFileName, 
                                            fileName, 
                                            getHMC(), 
                                            port,
                                            (getHMC() == 0) ? "HMC1" : "HMC2",
                                            targetDir);
            } catch (FileNotFoundException e) {
                logger.throwable(e);
                results[i] = new NIExportFileResultImpl(
                                            false, 
                                            -1099688445);
            } catch (IOException e) {
                logger.throwable(e);
                throw new NIServerException(2, "failed to zip files"); 
            }
        }
        return results;
    }

    /**
     * Per-instance lock that keeps each facility's touch-file replacement and certificate offload
     * together.
     */
    private Object sdoOffloadLock = new Object();

    /**
     * Exports the newest SDO certificate for each storage facility, and only on the primary HMC.
     * There is one result per facility, with a failure for facilities that have no certificate.
     * Query mode reports names only. Export replaces the facility's touch files with a freshly
     * timestamped one, offloads the certificate, and logs an SRC when that succeeds.
     */
    private NIExportFileResult[] offloadSDOCertificate(File targetDir, boolean queryFileName) throws NIServerException {
        if (!isPrimaryHMC()) {
            logger.debug_detailed("Local hmc is not primary");
            return new NIExportFileResult[] { new NIExportFileResultImpl(false,
                            -1099688440) };
        }

        NIConfigQueryResult querySfResult = getStorageFacilities();
        if (!querySfResult.isSuccessful()) {
            return new NIExportFileResult[] { new NIExportFileResultImpl(false, querySfResult.getCode()) };
        }
        NIExportFileResult[] result = 
            new NIExportFileResult[querySfResult.getResourceList().size()];

        for (int i = 0; i < querySfResult.getResourceList().size(); i++) {
            NIStorageFacility storageFacility = 
                (NIStorageFacility) querySfResult.getResourceList().get(i);
            NIStorageFacilityID sfID = (NIStorageFacilityID) storageFacility.getID();
            // The RAS form of the MTMS is used raw for the SRC, but with '*' replaced by '-' in
            // file names and touch prefixes.
            NIMtmsParser parser = new NIMtmsParser(sfID.toString(), storageFacility.getModel());
            String mtmsRaw = parser.getRASString();
            String mtms = mtmsRaw.replace('*', '-');

            String sdocertPrefix = "SDOCertificate_" + mtms;
            // The newest certificate is the matching name that sorts highest as a string (see
            // findLatest).
            File fileToOffload = findLatest(SDO_CERT_DIR, sdocertPrefix);
            if (fileToOffload == null) {
                logger.debug_general("No SDO certificate file found for storage facility : "
                        + mtms);
                result[i] = new NIExportFileResultImpl(false,
                        -1099688445);
                // The failure entry stays in this facility's slot, and the loop goes on to the
                // next facility.
                continue;
            }
            if (queryFileName) {
                result[i] = new NIExportFileResultImpl(true, 0, null,
                        fileToOffload.getName(), getHMC(), 
                        0, // for HMC, always return 0 regardless of which port the client should use
                        (getHMC() == 0) ? "HMC1" : "HMC2", null);
            } else {
                // replace earlier touch files of this facility with a new one
                String touchPrefix = "SDO_OFFLOADED_" + mtms;
                // Deleting the old touch files and creating the new one happen under one lock, so
                // concurrent exports for a facility end with a single touch file.
                synchronized (sdoOffloadLock) {
                    File[] filesToRemove = new File(SDO_CERT_DIR).listFiles(new FileFilter() {
                        public boolean accept(File f) {
                            // touchPrefix is effectively final, so the anonymous filter can
                            // capture it.
                            return f.isFile() && f.getName().startsWith(touchPrefix);
                        }
                    });
                    if (filesToRemove != null) {
                        for (int n = 0; n < filesToRemove.length; n++)
                            filesToRemove[n].delete();
                    }

                    // Touch file names end in the local time formatted with the pattern
                    // yyyy-MM-dd_HH-mm-ss.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                    String dateNow = dateFormat.format(new Date());
                    File touchFile = new File(SDO_CERT_DIR + touchPrefix + "_" + dateNow);
    
                    try {
                        // The boolean from createNewFile is not checked. Only an IOException
                        // switches this facility to the certificate-specific failure code.
                        touchFile.createNewFile();
                        logger.debug_general("Touch file created at " + touchFile.getAbsolutePath());
                        // The certificate is gzipped without deleting it, so the original stays in
                        // SDO_CERT_DIR.
                        result[i] = offloadHMCFile(
                                new String[] { fileToOffload.getAbsolutePath() }, 
                                targetDir, "SDO_Certificate")[0];
                        if (result[i].isSuccessful()) {
                            // log an SRC for the exported certificate
                            NISDOSRCGenerator src = 
                                new NISDOSRCGenerator(-1100939168, mtmsRaw);
                            src.logSRC();
                        }
                    } catch (IOException e) {
                        logger.throwable(e);
                        result[i] = new NIExportFileResultImpl(false,
                                -1099688439);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Writes the audit log, optionally followed by the RAS audit log, into one file in the offload
     * directory and gzips it. When the Auditor group is not supported, only Administrator or
     * SecurityAdministrator may proceed; otherwise the descriptor check in the caller decides. The
     * name is "auditlog_<hmc>.log", for example "auditlog_HMC1.log", prefixed with the first
     * facility's ID when facilities exist.
     */
    private NIExportFileResult[] offloadAuditLog(File targetDir, boolean queryFileName) throws NIServerException {
        // The cast requires the caller to run on an NICommandProcessor thread.
        NIAuthorizationInfo authInfo = 
            ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
        // Admin and SecAdmin could also export the audit log if AUDITOR not supported
        if (NISecurityUtil.isAuditorSupported()
                || authInfo.authorizedAs("Administrator")
                || authInfo.authorizedAs("SecurityAdministrator")) {
            NIConfigQueryResult querySfResult = getStorageFacilities();
            if (!querySfResult.isSuccessful()) {
                return new NIExportFileResult[] { new NIExportFileResultImpl(false, querySfResult.getCode()) };
            }
            
            // appendHMCName("") returns just the server name on an HMC, which gives
            // "auditlog_HMC1.log". On a server whose name does not start with "HMC" the result is
            // "auditlog_.log".
            String fileName = "auditlog_" + appendHMCName("") + ".log";
            if (!(querySfResult.getResourceList().isEmpty())) {
                // if there is at least one stf, include it in the name
                fileName = appendSfMtms(fileName, (NIStorageFacility) querySfResult.getResourceList().get(0));
            }
            
            if (queryFileName) {
                return new NIExportFileResult[] { new NIExportFileResultImpl(true, 0,
                        null, fileName, getHMC(), 
                        0, // for HMC, always return 0 regardless of which port the client should use
                        (getHMC() == 0) ? "HMC1" : "HMC2", null) };
            }
            // The combined file keeps the same name on every export. FileOutputStream truncates
            // it, so each export starts from an empty file.
            File auditFile = new File(FILE_OFFLOAD_DIR, fileName);
            try {
                if (!auditFile.exists()) {
                    auditFile.createNewFile();
                }
                // Closing the stream at the end of this block flushes the file before
                // offloadHMCFile reads and gzips it.
                try (FileOutputStream fout = new FileOutputStream(auditFile)) {
                    // write the audit log to the stream
                    NIAuditLogFileHandler.getInstance().copyTo(fout);
                    // append the RAS audit log to the stream
                    File rasFile = new File(RAS_AUDIT_FILE);
                    // The RAS part and its separator are added only when the file is readable;
                    // otherwise the export holds just the audit log.
                    if (rasFile.canRead()) {
                        fout.write(RAS_AUDIT_FILE_SEPARATOR, 0, RAS_AUDIT_FILE_SEPARATOR.length);
                        try (FileInputStream fin = new FileInputStream(rasFile)) {
                            copyStream(fin, fout);
                        }
                    }
                }
            } catch (IOException e) {
                logger.throwable(e);
                return new NIExportFileResult[] { new NIExportFileResultImpl(false,
                        -1099688445) };
            }

            // Sources are kept, so the uncompressed combined file stays in the offload directory
            // until the next export overwrites it.
            return offloadHMCFile(new String[] { auditFile.getAbsolutePath() }, 
                    targetDir, "auditLogs");
        } else {
            throw new NIUnauthorizedServerException(2,
                    "Auditor group is not supported, and client is not authorized as admin/secadmin");
        }
    }

    private NIExportFileResult[] offloadIpsecConnFiles(File targetDir, String fileSetDescriptor,
            Object[] conn_ids, boolean queryFileName) throws NIServerException {

        List connFiles = new ArrayList();
        if (fileSetDescriptor.equals("IPSec_Connection_File_Export_All")) {
            // conn files for all connections
            File[] files = new File("/etc/ipsec.d/hmc_conns").listFiles();
            if (files != null) {
                for (int n = 0; n < files.length; n++) {
                    File f = files[n];
                    // Only regular files ending in ".conn" are taken; directories and other names
                    // are ignored.
                    if (f.isFile() && f.getName().endsWith(".conn"))
                        connFiles.add(f);
                }
            }
        } else if (fileSetDescriptor.equals("IPSec_Connection_File_Export")) {
            // conn files for selected connections
            for (int i = 0; conn_ids != null && i < conn_ids.length; i++) {
                if (conn_ids[i] != null) {
                    String connFileName = conn_ids[i] + ".conn";
                    File f = new File("/etc/ipsec.d/hmc_conns", connFileName);
                    // The id must name a file directly in the connections directory. An id whose
                    // resulting name part differs from "<id>.conn", for instance one containing
                    // '/', is treated as not found.
                    if (f.getName().equals(connFileName) && f.isFile()) {
                        connFiles.add(f);
                    } else {
                        logger.debug_detailed("Connection file for "
                                + conn_ids[i] + " is not found");
                        return new NIExportFileResult[] { new NIExportFileResultImpl(false,
                                -1099688445) };
                    }
                }
            }
        }
        if (connFiles.isEmpty()) {
            logger.debug_general("Not any connection file is found.");
            return new NIExportFileResult[] { new NIExportFileResultImpl(false,
                    -1099688445) }; 
        }
        // The array is sized from the file list. The facility query below can still replace it
        // with a single failure entry.
        NIExportFileResult[] result = new NIExportFileResult[connFiles.size()];

        NIConfigQueryResult querySfResult = getStorageFacilities();
        if (!querySfResult.isSuccessful()) {
            return new NIExportFileResult[] { new NIExportFileResultImpl(false, querySfResult.getCode()) };
        }
        
        for (int i = 0; i < connFiles.size(); i++) {
            // For example, "a.conn" on HMC1 becomes "conn_HMC1_a.conn" before the facility prefix
            // is added.
            String fileName = "conn_" + appendHMCName(((File) connFiles.get(i)).getName());
            if (!(querySfResult.getResourceList().isEmpty())) {
                // if there is at least one stf, include it in the name
                fileName = appendSfMtms(fileName, (NIStorageFacility) querySfResult.getResourceList().get(0));
            }
            if (queryFileName) {
                result[i] = new NIExportFileResultImpl(true, 0,
                        null, fileName, getHMC(), 
                        0, // for HMC, always return 0 regardless of which port the client should use
                        (getHMC() == 0) ? "HMC1" : "HMC2", null);
            } else {
                try {
                    File tempFile = new File(FILE_OFFLOAD_DIR, fileName);
                    // The copy gets the final export name, and offloadHMCFile deletes it after
                    // gzipping (the true argument).
                    NISecurityUtil.CopyFile((File) connFiles.get(i), tempFile);
                    result[i] = offloadHMCFile(new String[] { tempFile.getAbsolutePath() },
                            targetDir, fileSetDescriptor, true)[0];
                } catch (IOException e) {
                    logger.error("exception was caught while copying the file");
                    logger.throwable(e);
                    // A copy failure fails only this connection's entry with the general code 2.
                    result[i] = new NIExportFileResultImpl(false, 2);
                }
            }
        }
        return result;
    }

    /**
     * Runs "ipsec statusall", but only while the IPSec daemon runs. The output lines go into
     * "conn_<hmc>_stat.txt" in the offload directory, with the facility prefix when facilities
     * exist. A zero exit gzips the file. The uncompressed file is deleted in finally on every
     * path, since the gzipped copy has its own timestamped name. Exceptions end in a general code
     * 2 failure.
     */
    private NIExportFileResult[] offloadIpsecStatusAll(File targetDir, String fileSetDescriptor, boolean queryFileName) throws NIServerException {
        if (!NIIPSecServiceAgent.isIPSecDaemonRunning()) {
            return new NIExportFileResult[] { new NIExportFileResultImpl(false,
                    -1099688370) };
        }

        Process p = null;
        BufferedReader in = null;
        File f = null;
        FileWriter fw = null;

        try {
            // Runtime.exec splits the single command string on whitespace into program and
            // argument.
            p = Runtime.getRuntime().exec("ipsec statusall");
            in = new BufferedReader(new InputStreamReader(p.getInputStream()));

            String fileName = "conn_" + appendHMCName("stat.txt");

            NIConfigQueryResult querySfResult = getStorageFacilities();
            if (!querySfResult.isSuccessful()) {
                return new NIExportFileResult[] { new NIExportFileResultImpl(false, querySfResult.getCode()) };
            }
            if (!(querySfResult.getResourceList().isEmpty())) {
                // if there is at least one stf, include it in the name
                fileName = appendSfMtms(fileName, (NIStorageFacility) querySfResult.getResourceList().get(0));
            }
            if (queryFileName) {
                return new NIExportFileResult[] { new NIExportFileResultImpl(true, 0,
                        null, fileName, getHMC(), 
                        0, // for HMC, always return 0 regardless of which port the client should use
                        (getHMC() == 0) ? "HMC1" : "HMC2", null) };
            }

            f = new File(FILE_OFFLOAD_DIR, fileName);
            if (!f.exists()) {
                f.createNewFile();
            }

            fw = new FileWriter(f, false);

            String line = null;
            // Each line is rewritten with the platform line separator, so the original line
            // endings are normalized.
            while ((line = in.readLine()) != null) {
                fw.write(line);
                fw.write(System.getProperty("line.separator"));
            }
            fw.flush();

            // The exit status is read only after all output has been consumed, so the process
            // cannot block on a full pipe.
            if (p.waitFor() == 0) {
                // zip the output file
                return offloadHMCFile(new String[] { f.getAbsolutePath() },
                        targetDir, fileSetDescriptor);
            } else {
                return new NIExportFileResult[] { new NIExportFileResultImpl(false,
                        -1099688373) };
            }
        } catch (Exception e) {
            logger.throwable(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    logger.throwable(ex);
                }
            }
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException ex) {
                    logger.throwable(ex);
                }
            }

            // The process streams are closed here, but the process is not destroyed.
            if (p != null) {
                try {
                    p.getInputStream().close();
                } catch (IOException ex) {
                    logger.throwable(ex);
                }
                try {
                    p.getOutputStream().close();
                } catch (IOException ex) {
                    logger.throwable(ex);
                }
                try {
                    p.getErrorStream().close();
                } catch (IOException ex) {
                    logger.throwable(ex);
                }

            }

            /* delete temporary file */
            if (f != null && f.exists()) {
                f.delete();
            }
        }
        // Reached only when an exception was caught, because every path through the try returns.
        return new NIExportFileResult[] { new NIExportFileResultImpl(
            false, 2) };
    }

    /**
     * Exports the raw IPSec output file when it exists. It is copied into the offload directory as
     * "conn_<hmc>_raw.txt", with the facility prefix when facilities exist, then gzipped with the
     * copy removed. In query mode only the name is reported. A missing file gives the not-found
     * failure.
     */
    private NIExportFileResult[] offloadIpsecResultRaw(File targetDir, String fileSetDescriptor, boolean queryFileName) throws NIServerException {
        File rawFile = new File(IPSEC_RAW_FILE);
        if (rawFile.isFile()) {
            String fileName = "conn_" + appendHMCName("raw.txt");
            NIConfigQueryResult querySfResult = getStorageFacilities();
            if (!querySfResult.isSuccessful()) {
                return new NIExportFileResult[] { new NIExportFileResultImpl(false, querySfResult.getCode()) };
            }
            if (!(querySfResult.getResourceList().isEmpty())) {
                // if there is at least one stf, include it in the name
                fileName = appendSfMtms(fileName, (NIStorageFacility) querySfResult.getResourceList().get(0));
            }
            if (queryFileName) {
                return new NIExportFileResult[] { new NIExportFileResultImpl(true, 0,
                        null, fileName, getHMC(), 
                        0, // for HMC, always return 0 regardless of which port the client should use
                        (getHMC() == 0) ? "HMC1" : "HMC2", null) };
            }
            try {
                File tempFile = new File(FILE_OFFLOAD_DIR, fileName);
                NISecurityUtil.CopyFile(rawFile, tempFile);
                return offloadHMCFile(new String[] { tempFile.getAbsolutePath() }, 
                        targetDir, fileSetDescriptor, true);
            } catch (IOException e) {
                logger.error("exception was caught while copying the file");
                logger.throwable(e);
                return new NIExportFileResult[] { new NIExportFileResultImpl(false,
                        2) };
            }
        }
        return new NIExportFileResult[] { new NIExportFileResultImpl(false,
                -1099688445) };
    }

    /**
     * Pulls heat.data from one lpar as a tar, extracts it into the offload directory and renames
     * it "<lpar>_heat_<yyyyMMddHHmmss>.data" from its modification time. In query mode the
     * extracted file is deleted and only the name is reported, but the full transfer still
     * happens. On export the renamed file is gzipped under a timestamped name and registered. A
     * failed fetch result is passed through unchanged.
     */
    private NIExportFileResult[] offloadHeatData(NIESSID essID, int lparNode, File targetDir, boolean queryFileName) throws NIServerException {

        NIExportFileResult[] result = new NIExportFileResult[1];

        // To avoid heat.data messed up in multiple running threads, need synchronization.
        synchronized (offloadHeatDataLock) {
            NIExportFileResult exportResult = fetchPackagedLparFiles(essID, HEAT_DATA_DIR, new String[] { HEAT_DATA_FILE_NAME }, lparNode);
            if (exportResult.isSuccessful()) {
                // The relative name is the HMC-side tar name set by fetchPackagedLparFiles, which
                // getFileFromLPAR placed under HMC_LFT_DIRECTORY.
                String tarFilename = exportResult.getRelativeFileName();
                String cmd = "tar -xvf " + HMC_LFT_DIRECTORY + tarFilename + " -C " + FILE_OFFLOAD_DIR;
    
                /* extract heat.data file from tar */
                try {
                    Process p = Runtime.getRuntime().exec(cmd);
                    p.waitFor();
                    if (p.exitValue() == 0) {
                        /* delete temporary tar file */
                        Runtime.getRuntime().exec("rm -rf " + HMC_LFT_DIRECTORY + tarFilename);
                        // The path is fixed, because the archive stores just "heat.data" (see
                        // HEAT_DATA_DIR). This is why the whole method runs under
                        // offloadHeatDataLock.
                        File heatDataFile = new File(FILE_OFFLOAD_DIR + HEAT_DATA_FILE_NAME);
                        if (heatDataFile.isFile()) {
                            /* rename file to <lpar>_heat_<yyyyMMddHHmmss>.data */
                            Date date = new Date(heatDataFile.lastModified());
                            DateFormat smf = new SimpleDateFormat("yyyyMMddHHmmss");
    
                            String heatWithLparName = appendLparName(HEAT_DATA_FILE_NAME, exportResult.getFileSourceNode());
                            // The last five characters are ".data". For "P0_heat.data" modified at
                            // stamp S this gives "P0_heat" + "_" + S + ".data", that is
                            // "P0_heat_S.data".
                            String finalname = heatWithLparName.substring(0, heatWithLparName.length() - 5)
                                    + appendSeparator + smf.format(date) + heatWithLparName.substring(heatWithLparName.length() - 5);
    
                            if (queryFileName) {
                                heatDataFile.delete();
                                result[0] = new NIExportFileResultImpl(true, 0, null, finalname, getHMC(), 0,
                                        null, null);
                            } else {
                                // The result of renameTo is not checked. zipFile below then fails
                                // with a FileNotFoundException if the file is missing.
                                heatDataFile.renameTo(new File(FILE_OFFLOAD_DIR + finalname));
    
                                String zipName = appendTimeStamp(finalname);
                                zipFile(FILE_OFFLOAD_DIR + finalname, FILE_OFFLOAD_DIR + zipName, true);
                                int port = addKeyToFileServer(zipName, true);
                                result[0] = new NIExportFileResultImpl(true, 0, zipName, finalname, getHMC(), port, 
                                        (lparNode == 0 ? "Lpar0" : "Lpar1"), targetDir);
                            }
                        } else {
                            result[0] = new NIExportFileResultImpl(false, 2);
                        }
                    } else {
                        result[0] = new NIExportFileResultImpl(false, 2);
                    }
                } catch (Exception e) {
                    logger.throwable(e);
                    result[0] = new NIExportFileResultImpl(false, 2);
                }
    
                return result;
            } else {
                return new NIExportFileResult[] { exportResult };
            }
        }
    }

    /**
     * Exports a file set described in OFFLOAD_ENTRY_MAP. Authorization comes first, then an
     * unknown descriptor gives the unsupported-set failure. Lpar0, lpar1 and HMC parts are
     * gathered by their handlers and returned in the order HMC, lpar0, lpar1. Each part is copied
     * only up to its first null entry.
     */
    public NIExportFileResult[] exportFile(NIESSID essID,
                                           String fileSetDescriptor, File targetDirectory,
                                           boolean forceOverwrite) throws NIUnavailableServerException,
                                                                          NIServerException,
                                                                          NIUnsupportedException,
                                                                          NIUnauthorizedServerException {
        // A null descriptor passes this check, because no map entry exists for it, and then fails
        // at the map lookup below.
        if (!authorizeByDescriptor(fileSetDescriptor)) {
            throw new NIUnauthorizedServerException(
                    2,
                    "Cannot export file set " + fileSetDescriptor
                            + " due to authorization failure.");
        }
        NIExportFileResult[] hmcResult = null;
        NIExportFileResult[] lpar0Result = null;
        NIExportFileResult[] lpar1Result = null;

        NIOffloadEntry offloadEntry = (NIOffloadEntry) OFFLOAD_ENTRY_MAP.get(fileSetDescriptor);
        if (offloadEntry == null) {
            return new NIExportFileResult[] { new NIExportFileResultImpl(false, -1099688444) };
        }

        if (offloadEntry.isOffloadableFromLpar0()) {
            // The heat marker sends both lpar branches to offloadHeatData; any other lpar list
            // goes through offloadLparFile.
            if(offloadEntry.isHeatData()) {
                lpar0Result = offloadHeatData(essID, 0, targetDirectory, false);
            } else {
                lpar0Result = offloadLparFile(essID, offloadEntry.lpar0Files, 0, targetDirectory, false);
            }
        }

        if (offloadEntry.isOffloadableFromLpar1()) {
            if(offloadEntry.isHeatData()) {
                lpar1Result = offloadHeatData(essID, 1, targetDirectory, false);
            } else {
                lpar1Result = offloadLparFile(essID, offloadEntry.lpar1Files, 1, targetDirectory, false);
            }
        }

        if(offloadEntry.isOffloadableFromHMC()) {
            if(offloadEntry.isSDOCertificate()) {
                hmcResult = offloadSDOCertificate(targetDirectory, false);
            } else if(offloadEntry.isPSTSourceTar()) {
                hmcResult = offloadPSTSourceTar(targetDirectory);
            } else if(offloadEntry.isPSTApplyResult()) {
            	hmcResult = offloadPSTApplyResult(targetDirectory);
            } else {
                hmcResult = offloadHMCFile(offloadEntry.hmcFiles, targetDirectory, fileSetDescriptor);
            }
        }

        ArrayList resultList = new ArrayList();
        // Copying stops at the first null, so an array with a missing entry is cut off there.
        for (int i = 0; hmcResult != null && i < hmcResult.length && hmcResult[i] != null; i++) {
            resultList.add(hmcResult[i]);
        }
        for (int i = 0; lpar0Result != null && i < lpar0Result.length && lpar0Result[i] != null; i++) {
            resultList.add(lpar0Result[i]);
        }
        for (int i = 0; lpar1Result != null && i < lpar1Result.length && lpar1Result[i] != null; i++) {
            resultList.add(lpar1Result[i]);
        }

        return (NIExportFileResult[]) resultList.toArray(new NIExportFileResult[0]);
    }

    /**
     * Transfers every file in the offload "pst/<client token>" directory whose name contains the
     * apply-result marker. Each one is gzipped and its source deleted. A missing directory gives a
     * not-found failure, while an empty directory gives an empty array. An NIServerException from
     * zipping is logged and rethrown, which drops the results gathered so far.
     */
    private NIExportFileResult[] offloadPSTApplyResult(File targetDir) throws NIServerException {
		File[] filesToTransfer = new File(FILE_OFFLOAD_DIR + PST_DIR_NAME + fileSeparator + getClientToken()).listFiles(new FileFilter() {
			@Override
			public boolean accept(File f) {
				return f.isFile() && f.getName().indexOf(NIFileManagementServiceAgent.PST_TARGET_APPLY_DATA_RESULT_FILE_NAME) != -1;
			}
		});
		if (filesToTransfer == null) {
			return new NIExportFileResult[] { new NIExportFileResultImpl(false, -1099688445) };
		}
		
		NIExportFileResult[] result = new 
                NIExportFileResult[filesToTransfer.length];
		try {
			for (int i = 0; i < filesToTransfer.length; i++) {
				result[i] = offloadHMCFile(
						new String[] { filesToTransfer[i].getAbsolutePath() }, 
						targetDir, "PST_Apply_Result_Export_HMC_To_Client", true)[0];
			}
		} catch (NIServerException e) {
			logger.error("the zip file process failed");
			throw e;
		}
		return result;
	}

	/**
	 * Same flow as offloadPSTApplyResult, but it selects "pst_*.jar" files in the client's PST
	 * directory.
	 */
	private NIExportFileResult[] offloadPSTSourceTar(File targetDir) throws NIServerException {
		File[] filesToTransfer = new File(FILE_OFFLOAD_DIR + PST_DIR_NAME + fileSeparator + getClientToken()).listFiles(new FileFilter() {
			@Override
			public boolean accept(File f) {
				return f.isFile() && f.getName().startsWith(PST_SRC_TAR_PREFIX)
						&& f.getName().endsWith(PST_SRC_TAR_SUFFIX);
			}
		});
		if (filesToTransfer == null) {
			return new NIExportFileResult[] { new NIExportFileResultImpl(false, -1099688445) };
		}
		NIExportFileResult[] result = new NIExportFileResult[filesToTransfer.length];
		try {
			for (int i = 0; i < filesToTransfer.length; i++) {
				result[i] = offloadHMCFile(
						new String[] { filesToTransfer[i].getAbsolutePath() }, 
						targetDir, "PST_Source_Tar_Export_HMC_To_Client", true)[0];
			}
		} catch (NIServerException e) {
			logger.error("the zip file process failed");
			throw e;
		}
		return result;
	}

	/**
	 * The per-connection token that separates each client's PST and IPSec directories. The calling
	 * thread must be an NICommandProcessor, otherwise the cast throws.
	 */
	private String  getClientToken() {
	    NICommandProcessor commandProcessor = (NICommandProcessor) Thread.currentThread();
	    return commandProcessor.getClientConnectionToken();
	}

	/**
	 * Handles the audit-log and IPSec exports. targetHMC uses 1 or 2, with 0 meaning whichever HMC
	 * receives the call. For another HMC the result is an error when dual HMCs are configured, or
	 * an empty array when they are not. Any descriptor not listed here gives the unsupported-set
	 * failure.
	 */
	public NIExportFileResult[] exportFile(NIESSID essID,
                                           String fileSetDescriptor,
                                           File targetDirectory,
                                           boolean forceOverwrite, int targetHMC, Object[] additionalInfo)
                                                   throws NIUnavailableServerException,
                                                   NIServerException,
                                                   NIUnsupportedException,
                                                   NIUnauthorizedServerException {
        // Maps "HMC1" to 1 and every other name to 2, unlike getHMC's 0/1.
        int hmc = NIMessageRouterMetaData.getEssServerName().equals("HMC1") ? 1 : 2;
        if (targetHMC != 0 && targetHMC != hmc) {
            if (NISecurityUtil.dualHMCsConfigured()) {
                return new NIExportFileResult[] { new NIExportFileResultImpl(false,
                        -1099688680) };
            }
            return new NIExportFileResult[] {};
        }

        if (!authorizeByDescriptor(fileSetDescriptor)) {
            throw new NIUnauthorizedServerException(
                    2,
                    "Cannot export file set " + fileSetDescriptor
                            + " due to authorization failure.");
        }

        // Checked after authorization, which already lets null through (see
        // authorizeByDescriptor).
        if (fileSetDescriptor == null) {
            return new NIExportFileResult[] { new NIExportFileResultImpl(false,
                                    -1099688444) };
        }

        if (fileSetDescriptor.equals("auditLogs")) {
            return offloadAuditLog(targetDirectory, false);
        }

        if (fileSetDescriptor.equals("IPSec_Connection_File_Export")
                || fileSetDescriptor.equals("IPSec_Connection_File_Export_All")) {
            return offloadIpsecConnFiles(targetDirectory, fileSetDescriptor, 
                    additionalInfo, false);
        }

        if (fileSetDescriptor.equals("IPSec_Connection_File_Export_Stat")) {
            return offloadIpsecStatusAll(targetDirectory, fileSetDescriptor, false);
        }

        if (fileSetDescriptor.equals("IPSec_Connection_File_Export_Raw")) {
            return offloadIpsecResultRaw(targetDirectory, fileSetDescriptor, false);
        }

        return new NIExportFileResult[] { new NIExportFileResultImpl(
            false, -1099688444) };
    }

    /**
     * Creates the directory and any missing parents. The result of mkdirs is ignored, so a failure
     * only shows up later, when files are written.
     */
    private static void mkdir(String dirName) throws Exception {
        File dirFile = new File(dirName);

        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
    }

    /**
     * Reserves an upload key but moves no data here. The client then sends the file to the export
     * server on the returned port, and the key places it under FILE_IMPORT_DIR. PST data goes to
     * "pst/<token>/<name>" and client logs to "<client address>/<name>". Only the base name of
     * importFile is used. An existing target without forceOverwrite fails.
     */
    public NIImportFileResult importFile(NIESSID essID,
                                         String fileSetDescriptor,
                                         File importFile, boolean forceOverwrite)
    throws NIUnavailableServerException,
           NIServerException, NIUnsupportedException,
           NIUnauthorizedServerException {

        if ("PST_Data_Import_Client_To_HMC".equals(fileSetDescriptor)) {
            String token = getClientToken();
            
            File dir = new File(FILE_IMPORT_DIR + PST_DIR_NAME, token);
            if(!dir.exists()) {
                dir.mkdirs();
            }       
            // The key is relative to FILE_IMPORT_DIR, so the File built from it below points at
            // the target path that the server will write.
            String key = PST_DIR_NAME + fileSeparator + token + fileSeparator + importFile.getName();
            File file = new File(FILE_IMPORT_DIR, key);
            if(file.exists() && !forceOverwrite) {
                return new NIImportFileResultImpl(false, -1099688441L);
            }
            return new NIImportFileResultImpl(true, 0, key, 
                    addKeyToFileServer(key, false), getHMC());
        } else if("Client_Log_Import".equals(fileSetDescriptor)) { 
            // Clients whose address cannot be found all share the "Unknown" directory.
            String clientAddress = getClientAddress();            
            File dir = new File(FILE_IMPORT_DIR, clientAddress);
            if(!dir.exists()) {
                dir.mkdirs();
            }       
            String key = clientAddress + fileSeparator + importFile.getName();
            File file = new File(FILE_IMPORT_DIR, key);
            if(file.exists() && !forceOverwrite) {
                return new NIImportFileResultImpl(false, 
                        -1099688441L);
            }
            return new NIImportFileResultImpl(true, 0, key, 
                    addKeyToFileServer(key, false), getHMC());
        } else {
            return new NIImportFileResultImpl(false, 
                    -1099688444L);
        }
    }
    
    /**
     * Reserves upload keys for IPSec connection or certificate files under "<client
     * token>/<name>". The HMC target rule is the same as for export. Each file gets its own
     * result; an existing file without forceOverwrite fails only that entry and the loop
     * continues.
     */
    public NIImportFileResult[] importFile(NIESSID essID,
                                         String fileSetDescriptor,
                                         File[] importFile, boolean forceOverwrite, int targetHMC)
    throws NIUnavailableServerException,
           NIServerException, NIUnsupportedException,
           NIUnauthorizedServerException {
        int hmc = NIMessageRouterMetaData.getEssServerName().equals("HMC1") ? 1 : 2;
        if (targetHMC != 0 && targetHMC != hmc) {
            if (NISecurityUtil.dualHMCsConfigured()) {
                return new NIImportFileResult[] { new NIImportFileResultImpl(false,
                        -1099688680L) };
            }
            return new NIImportFileResult[] {};
        }

        if (!authorizeByDescriptor(fileSetDescriptor)) {
            throw new NIUnauthorizedServerException(
                    2,
                    "Cannot import file set " + fileSetDescriptor
                            + " due to authorization failure.");
        }

        // Only the two IPSec import descriptors are accepted. Null or anything else is rejected
        // after authorization.
        if (fileSetDescriptor == null || (!fileSetDescriptor.equals("IPSec_Connection_File_Import")
                                        && !fileSetDescriptor.equals("IPSec_Certificate_File_Import"))) {
            return new NIImportFileResult[] { new NIImportFileResultImpl(false, 
                    -1099688444L) };
        }

        NICommandProcessor commandProcessor = (NICommandProcessor) Thread.currentThread();
        String clientToken = commandProcessor.getClientConnectionToken();

        File dir = new File(FILE_IMPORT_DIR, clientToken);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        NIImportFileResult[] result = new NIImportFileResult[importFile.length];
        for (int i = 0; i < importFile.length; i++) {
            String key = clientToken + fileSeparator + importFile[i].getName();
            File file = new File(FILE_IMPORT_DIR, key);
            if (file.exists() && !forceOverwrite) {
                result[i] = new NIImportFileResultImpl(false,
                        -1099688441L);
                continue;
            }
            result[i] = new NIImportFileResultImpl(true, 0, key,
                    addKeyToFileServer(key, false), getHMC(),
                    importFile[i]);
        }

        return result;
    }
    
    /**
     * Looks up the client's host address through the communication server using the connection
     * token. It returns "Unknown" when there is no descriptor for the token or the server cannot
     * be reached.
     */
    private String getClientAddress() {
        String clientAddress = "Unknown";
        try {
            NICommunicationServer commServer = NICommunicationServer.getInstanceOf();
            NICommandProcessor commandProcessor = (NICommandProcessor) Thread.currentThread();
            String token = commandProcessor.getClientConnectionToken();
            NIClientDescriptor descriptor = commServer.getClientDescriptor(token);
            if (descriptor != null) {
                clientAddress = descriptor.getAddress().getHostAddress();
            }
        } catch (IOException e) {
            logger.debug_general("Unable to get NICommunicationServer");
        }
        return clientAddress;
    }

    /**
     * Returns the regular file in targetDir whose name starts with prefix and sorts highest under
     * String.compareTo. Returns null when nothing matches or the directory cannot be listed.
     */
    private File findLatest(String targetDir, String prefix) {
        File result = new File("");
        File[] files = new File(targetDir).listFiles();
        if (files != null) {
            for (int n = 0; n < files.length; n++) {
                File f = files[n];
                if (f.isFile() && f.getName().startsWith(prefix)
                        && f.getName().compareTo(result.getName()) > 0) {
                    result = f;
                }
            }
        }
        return result.getName().equals("") ? null : result;
    }

    /**
     * Copies until read returns -1 (or 0) using a 1 KB buffer. Neither stream is closed here.
     */
    private void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buf = new byte[1024];
        int len;
        while ((len = input.read(buf)) > 0) {
            output.write(buf, 0, len);
        }
    }

    /**
     * Reports export file names without transferring anything. Unlike the other entry points, this
     * one checks for null before authorizing. The heat report asks both lpars and combines their
     * entries up to the first null. SDO gives one entry per facility. Other descriptors are
     * unsupported here, though the heat query still pulls and extracts the data.
     */
    public NIExportFileResult[] queryExportFileNames(NIESSID essID,
                                                     String fileSetDescriptor)
                                                     throws NIUnavailableServerException,
                                                     NIServerException, NIUnsupportedException,
                                                     NIUnauthorizedServerException {
        boolean queryFileName = true;
        if (fileSetDescriptor == null) {
            return new NIExportFileResult[] { new NIExportFileResultImpl(false,
                    -1099688444) };
        }

        if (!authorizeByDescriptor(fileSetDescriptor)) {
            throw new NIUnauthorizedServerException(
                    2,
                    "Cannot export file set " + fileSetDescriptor
                            + " due to authorization failure.");
        }

        if (fileSetDescriptor.equals("HotSpot_Summary_Report")) {
            NIExportFileResult[] lpar0Result = offloadHeatData(essID, 0, null, queryFileName);
            NIExportFileResult[] lpar1Result = offloadHeatData(essID, 1, null, queryFileName);

            List resultList = new ArrayList();
            for (int i = 0; lpar0Result != null && i < lpar0Result.length && lpar0Result[i] != null; i++) {
                resultList.add(lpar0Result[i]);
            }
            for (int i = 0; lpar1Result != null && i < lpar1Result.length && lpar1Result[i] != null; i++) {
                resultList.add(lpar1Result[i]);
            }

            return (NIExportFileResult[]) resultList.toArray(new NIExportFileResult[0]);
        }

        if (fileSetDescriptor.equals("SDO_Certificate")) {
            return offloadSDOCertificate(null, queryFileName);
        }

        return new NIExportFileResult[] { new NIExportFileResultImpl(false,
                -1099688444) };
    }
    
    /**
     * Reports names for the audit-log and IPSec sets, passing queryFileName so each handler
     * returns before writing or gzipping anything. The IPSec status handler still starts its
     * command first. HMC targeting and authorization follow the same rules as the six-argument
     * exportFile.
     */
    public NIExportFileResult[] queryExportFileNames(NIESSID essID,
                                                     String fileSetDescriptor, int targetHMC, Object[] additionalInfo)
                                                     throws NIUnavailableServerException,
                                                     NIServerException, NIUnsupportedException,
                                                     NIUnauthorizedServerException {
        int hmc = NIMessageRouterMetaData.getEssServerName().equals("HMC1") ? 1 : 2;
        if (targetHMC != 0 && targetHMC != hmc) {
            if (NISecurityUtil.dualHMCsConfigured()) {
                return new NIExportFileResult[] { new NIExportFileResultImpl(false,
                        -1099688680) };
            }
            return new NIExportFileResult[] {};
        }

        if (!authorizeByDescriptor(fileSetDescriptor)) {
            throw new NIUnauthorizedServerException(
                    2,
                    "Cannot export file set " + fileSetDescriptor
                            + " due to authorization failure.");
        }

        boolean queryFileName = true;
        if (fileSetDescriptor == null) {
            return new NIExportFileResult[] { new NIExportFileResultImpl(false,
                    -1099688444) };
        }

        if (fileSetDescriptor.equals("auditLogs")) {
            return offloadAuditLog(null, queryFileName);
        }

        if (fileSetDescriptor.equals("IPSec_Connection_File_Export")
                || fileSetDescriptor.equals("IPSec_Connection_File_Export_All")) {
            return offloadIpsecConnFiles(null, fileSetDescriptor, additionalInfo, queryFileName);
        }

        if (fileSetDescriptor.equals("IPSec_Connection_File_Export_Stat")) {
            return offloadIpsecStatusAll(null, fileSetDescriptor, queryFileName);
        }

        if (fileSetDescriptor.equals("IPSec_Connection_File_Export_Raw")) {
            return offloadIpsecResultRaw(null, fileSetDescriptor, queryFileName);
        }

        return new NIExportFileResult[] { new NIExportFileResultImpl(false,
                -1099688444) };
    }
    
    /**
     * Grants access when there is no authorization info or the descriptor has no group list.
     * Otherwise it requires membership in at least one listed group, checked in list order with an
     * early exit.
     */
    private boolean authorizeByDescriptor(String fileSetDescriptor) {
        NIAuthorizationInfo authInfo = 
            ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
        String[] userGroups = (String[]) AUTHORIZE_MAP.get(fileSetDescriptor);
        // if both authInfo and userGroups are not null, check if authorized;
        // otherwise, grant permission.
        if (authInfo != null && userGroups != null) {
            boolean result = false;
            for (int i = 0; i < userGroups.length; i++) {
                if (authInfo.authorizedAs(userGroups[i])) {
                    result = true;
                    break;
                }
            }
            return result;
        } else {
            return true;
        }
    }

    public NIExportFileResult[] generatePSTData(NIESSID essID, int hmcNumber,
            boolean forceOverwrite) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for running on HMC.");
    }

    /**
     * Starts a PE package for one area. Unlike export, hmcId must name this HMC explicitly;
     * checkHMC rejects 0.
     */
    public NIOffloadFileResult offloadPEPackage(NIESSID essID, int areaType, 
            int hmcId) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        int errorCode = checkHMC(hmcId);
        if (errorCode != 0) {
            return new NIOffloadFileResultImpl(false, errorCode, new ArrayList());
        }
        
        return offloadPEPackageImpl(essID, areaType);
    }

    /**
     * Validates areaType and essID, then checks the current status. A status of -1 refuses to
     * start, and anything else starts the script with the MTMS and, for areas 1..5, the area name.
     * Success means only that the process started. Every result carries the area's description in
     * the file-name list, except when areaType is out of range.
     */
    private NIOffloadFileResult offloadPEPackageImpl(NIESSID essID,
            int areaType)
            throws NIUnavailableServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIServerException {
    	List<String> fileNames = new ArrayList<String>();
        
        // Valid areaType values are 0..5, the indexes of AREA_TYPES.
        if(areaType < 0 || areaType > AREA_TYPES.length - 1) {            
            return new NIOffloadFileResultImpl(false, 
            		-1099694077L, fileNames);
        }
                
        // The description is added before the essID check, so that failure also names the
        // requested package.
        fileNames.add(AREA_TYPE_DESCRIPTION[areaType]);
        
        if(essID == null) {
            return new NIOffloadFileResultImpl(false, 
            		-1099694077L, fileNames);
        }
        NIOffloadFileStatusResult qResult = queryPEPackageStatusImpl(areaType);
        if(!qResult.isSuccessful()) {
            return new NIOffloadFileResultImpl(false, qResult.getCode(), fileNames);
        }
        int ret = qResult.getStatus();
        if(ret == -1) {
            return new NIOffloadFileResultImpl(false, -1099687680L, fileNames);
        }
        
        String mtms = getStorageFacilityImageMTMS(essID);
        int offloadResult = SCRIPT_FAILED;
        // Area 0 has no AREA_TYPES entry (null), so the general package is started with the MTMS
        // alone.
        if (areaType == 0) {
        	offloadResult = executeOffloadScript(OFFLOAD_PEPKG_SCRIPT, new String[] {mtms});
        } else {
        	offloadResult = executeOffloadScript(OFFLOAD_PEPKG_SCRIPT, new String[] {mtms, AREA_TYPES[areaType]});
        }
        if(offloadResult == SCRIPT_FAILED) {
            return new NIOffloadFileResultImpl(false,
                    -1099687678L, fileNames);
        }
        // Only the start of the script is checked here; queryPEPackageStatus reports
        // the actual status of generation of the package.
        return new NIOffloadFileResultImpl(true, 0L, fileNames);
    }
    
    /**
     * Reports PE package status for this HMC. An hmcId mismatch or 0 gives a failure carrying
     * status 999.
     */
    public NIOffloadFileStatusResult queryPEPackageStatus(NIESSID essID, int areaType, int hmcId)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        int errorCode = checkHMC(hmcId);
        if (errorCode != 0) {
            return new NIOffloadFileStatusResultImpl(false, errorCode, 999);
        }
        
        return queryPEPackageStatusImpl(areaType);
    }

    /**
     * Runs the query script, with no argument for area 0 and the area name otherwise. A status
     * outside -3..0, including the 999 "no status" value, becomes a failure with status 999.
     */
    private NIOffloadFileStatusResult queryPEPackageStatusImpl(int areaType)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {

        if(areaType < 0 || areaType > AREA_TYPES.length - 1) {
            return new NIOffloadFileStatusResultImpl(false, 
                    -1099694077L, 999);
        }

        NIOffloadFileStatusResult result;
        if (areaType == 0) {
            result = queryOffloadStatus(QUERY_PEPKG_SCRIPT, null);
        } else {
            result = queryOffloadStatus(QUERY_PEPKG_SCRIPT, new String[] {AREA_TYPES[areaType] });
        }
        
        if(result.getStatus() < STATUS_CODE_MIN_PE || result.getStatus() > STATUS_CODE_MAX) {
            return new NIOffloadFileStatusResultImpl(false, -1099687678L, 
                            999);
        }
        return result;
    }

    /**
     * Statesave status, from the query script with "cpss". Only -2..0 is accepted.
     */
    public NIOffloadFileStatusResult queryStatesaveStatus(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NIOffloadFileStatusResult result = queryOffloadStatus(QUERY_DUMP_SCRIPT, PARAM_DUMP_FILE_STATESAVE);
        if(result.getStatus() < STATUS_CODE_MIN_SS || result.getStatus() > STATUS_CODE_MAX) {
            return new NIOffloadFileStatusResultImpl(false, -1099687678L, 
                            999);
        }
        return result;
    }

    /**
     * ODD dump status, from the query script with "odd". It uses the same -2..0 window as
     * statesave.
     */
    public NIOffloadFileStatusResult queryODDStatus(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NIOffloadFileStatusResult result = queryOffloadStatus(QUERY_DUMP_SCRIPT, PARAM_DUMP_FILE_ODD);
        if(result.getStatus() < STATUS_CODE_MIN_SS || result.getStatus() > STATUS_CODE_MAX) {
            return new NIOffloadFileStatusResultImpl(false, -1099687678L, 
                            999);
        }
        return result;
    }

    /**
     * Offloads a list of dump files after checking it. The list must be non-empty, every name must
     * have the same type as the first (statesave or ODD), and all names must appear in the current
     * listing. Names that are missing are returned as the failure's file list. The script gets the
     * MTMS followed by the names, and success means only that it started.
     */
    public NIOffloadFileResult offloadDumpFiles(NIESSID essID,
            List<String> fileNames) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        if(essID == null || fileNames == null || fileNames.size() == 0) {
            return new NIOffloadFileResultImpl(false, -1099694077L, 
        	        fileNames);
        }

        // check file availability on HMC
        NIOffloadFileResult fileListResult = listDumpFiles(essID);
        if(!fileListResult.isSuccessful()) {
            return new NIOffloadFileResultImpl(false, fileListResult.getCode(), 
            		fileNames);
        }

        List<String> fileList = fileListResult.getFileNames();
        List<String> fileNotExist = new ArrayList<String>();
        // The first name sets the type. A mix such as one ODDdump name among statesave names is
        // rejected as soon as it is met.
        int dumpType = getDumpType(fileNames.get(0));
        for(String fileName : fileNames) {
            if(getDumpType(fileName) != dumpType) {
                return new NIOffloadFileResultImpl(false, 
                        -1099687677L, fileNames);
            }
            if(!fileList.contains(fileName)) {
                fileNotExist.add(fileName);
            }
        }

        if(fileNotExist.size() > 0) {
            return new NIOffloadFileResultImpl(false, -1099687679L,
            		fileNotExist);
        }

        String mtms = getStorageFacilityImageMTMS(essID);
        List<String> argumentList = new ArrayList<String>();
        argumentList.add(mtms);
        argumentList.addAll(fileNames);
        String[] arguments = argumentList.toArray(new String[argumentList.size()]);

        if(executeOffloadScript(OFFLOAD_DUMP_SCRIPT, arguments) == SCRIPT_FAILED) {
            return new NIOffloadFileResultImpl(false, -1099687678L,
            		fileNames);
        }
        return new NIOffloadFileResultImpl(true, 0L, fileNames);
    }
    
    /**
     * 2 for names containing "ODDdump" and 1 for all others.
     */
    private int getDumpType(String filename) {
        if(filename.indexOf(KEYWORD_ODD) != -1) {
            return 2;
        }
        return 1;
    }
    
    /**
     * Filters the sorted dump listing by type: 1 keeps names without "ODDdump", 2 keeps names with
     * it, and any other value keeps all. A count in 0..size-1 keeps just the first count entries,
     * so count 2 over five names returns the first two. A negative count or one at least the list
     * size returns the whole list.
     */
    public NIOffloadFileResult listDumpFiles(NIESSID essID, int dumpType, int count)
            throws NIUnavailableServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIServerException {
        NIOffloadFileResult fileResult = listDumpFiles(essID);
        if(!fileResult.isSuccessful()) {
            return fileResult;
        }
        
        List<String> allFileList = fileResult.getFileNames();
        List<String> filteredFileList  = null;
        
        if(dumpType == 1) {
            filteredFileList = new ArrayList<String>();
            for(String fileName : allFileList) {
                if(fileName.indexOf(KEYWORD_ODD) == -1) {
                    filteredFileList.add(fileName);
                }
            }
        } else if(dumpType == 2) {
            filteredFileList = new ArrayList<String>();
            for(String fileName : allFileList) {
                if(fileName.indexOf(KEYWORD_ODD) != -1) {
                    filteredFileList.add(fileName);
                }
            }
        } else {
            filteredFileList = allFileList;
        }
        
        // count 0 returns an empty list, and a negative count is treated as no limit.
        if(count < filteredFileList.size() && count >= 0) {
            List<String> subList = new ArrayList<String>();
            for(int i = 0; i < count; i++) {
                subList.add(filteredFileList.get(i));
            }
            return new NIOffloadFileResultImpl(true, 0L,
                    subList);
        } else {
            return new NIOffloadFileResultImpl(true, 0L,
                    filteredFileList);            
        }
    }

    /**
     * Runs the list script for this facility and reads its output. Blank lines are skipped and a
     * line containing "END" stops reading. After a line containing "Exception", no further names
     * are added and the result fails. An IOException is only logged, and whatever was read is
     * still returned. Names are sorted with DumpfileComparator before returning.
     */
    public NIOffloadFileResult listDumpFiles(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        if(essID == null) {
            return new NIOffloadFileResultImpl(false, 
                    -1099694077L, null);
        }

        int resultCode = 0;
        
        String mtms = getStorageFacilityImageMTMS(essID);
        String[] arguments = {mtms};

        Process process = NIProcessUtil.startProcess(LIST_DUMP_SCRIPT, arguments, null, null);
        if(process == null) {
            return new NIOffloadFileResultImpl(false, 
                    -1099687678L, null);
        }
        
        List<String> fileNames = new ArrayList<String>();
        
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String resultLine = in.readLine();
            while (resultLine != null) {
                if (resultLine.trim().length() == 0) {
                    resultLine = in.readLine();
                    continue;
                } else if (resultLine.indexOf("END") != -1) {
                	break;
                } else if(resultLine.indexOf("Exception") != -1) {
                    resultCode = -1099687678;
                }
                logger.debug_general("command " + LIST_DUMP_SCRIPT + " writes " + resultLine);
                // Once resultCode is set by an "Exception" line, it stays set, so that line and
                // every later one are logged but not listed.
                if (resultCode == 0) {
                    fileNames.add(resultLine.trim());
                }
                resultLine = in.readLine();
            } 
        } catch (IOException e) {
            logger.throwable(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    logger.throwable(e);
                }
            }
        }
        Collections.sort(fileNames, new DumpfileComparator());
        return new NIOffloadFileResultImpl(0 == resultCode, resultCode, fileNames);
    }
    
    /**
     * Turns the script's integer into a result. The 999 "no status" value becomes a failure; any
     * other value is returned as a successful status for the caller to range-check.
     */
    private NIOffloadFileStatusResult queryOffloadStatus(String command, String[] arguments) 
            throws NIUnavailableServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIServerException { 
        
        int status = executeQueryScript(command, arguments);
        if(status == 999) {
            return new NIOffloadFileStatusResultImpl(false, 
                    -1099687678L, 999);
        }
        return new NIOffloadFileStatusResultImpl(true, 0L, status);
    }
    
    /**
     * Returns the first output line that parses as an int, skipping blank lines. Lines that do not
     * parse are logged and skipped. Lines are parsed untrimmed, so " -2" counts as non-numeric
     * while "-2" gives -2. The result is 999 if the process does not start or no line parses.
     */
    private int executeQueryScript(String command, String[] arguments) {
        int output = 999;
        Process process = NIProcessUtil.startProcess(command, arguments, null, null);
        if(process != null) {
            BufferedReader in = null;
            try {
                in = new BufferedReader(new InputStreamReader(
                        process.getInputStream()));
                String resultLine = in.readLine();
                while(resultLine != null) {
                    if (resultLine.trim().length() == 0) {
                        resultLine = in.readLine();
                        continue;
                    } 
                    logger.debug_general("command " + command 
                            + " writes " + resultLine);
                    try {
                        output = Integer.parseInt(resultLine);
                        break;
                    } catch(NumberFormatException e) {
                        // non-numeric output is skipped
                        logger.throwable(e);
                        output = 999;
                    }
                    resultLine = in.readLine();
                }
            } catch (IOException e) {
                logger.throwable(e);
            } finally {
                if(in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        logger.throwable(e);
                    }
                }
            }
        } else {
            logger.debug_general("command " + command + " failed to start.");
        }
        return output;
    }
    
    /**
     * Reports only whether the script process could be started. It neither waits for the script
     * nor reads its exit code.
     */
    private int executeOffloadScript(String command, String[] arguments) {
        Process process = NIProcessUtil.startProcess(command, arguments, null, null);
        if(process == null) {
            return SCRIPT_FAILED;
        }
        return SCRIPT_SUCCESS;
    }

    /**
     * Builds "<type>-<model>*<plant><sequence>" from essID. When essID has no model, the matching
     * facility's model is used. When no facility matches, "%%%" stands in the model position.
     */
    private String getStorageFacilityImageMTMS(NIESSID essID)
            throws NIUnavailableServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIServerException {
        String model = essID.getModel();
        String type = essID.getType();
        String manufactureplant = essID.getManufacturePlant();
        String sequence = essID.getSequence();
        if(model == null) { //model is not in essID
            NIStorageFacilityID sfID = essID.getStorageFacility();
            NIConfigQueryResult sfResult = getStorageFacilities();
            if(sfResult != null && sfResult.getResourceList() != null) {
                for(Object obj : sfResult.getResourceList()) {
                    NIStorageFacility sf = (NIStorageFacility)obj;
                    if(sf.getID().equals(sfID)) {
                        model = sf.getModel();
                        break;
                    }
                }
            }
        }
        
        return type + "-" + (model != null ? model : "%%%")
                + "*" + manufactureplant + sequence;
    }

    /**
     * Returns 0 only when targetHMC names this HMC (1 for "HMC1", 2 otherwise). 0 and any other
     * value each map to their own error code.
     */
    private int checkHMC(int targetHMC) {
        int hmc = NIMessageRouterMetaData.getEssServerName().equals("HMC1") ? 1 : 2;
        if (targetHMC == 0) {
            return -1099687676;
        } else if (targetHMC != hmc) {
            return -1099688680;
        }
        return 0;
    }
    
    public NIImportFileResult[] applyPSTData(NIESSID essID, int hmcNumber,
            boolean forceOverwrite) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for running on HMC.");
    }
    
    /**
     * Pulls a file from the lpar. Only the base names of both paths are passed, so the fixed
     * transfer directories apply. Returns false, after logging, if the transfer throws.
     */
    private boolean transferFileFromLparToHmc(String lparLocationCode, String fileNameWithPathOnLpar,  
            String fileNameWithPathOnHmc){
        logger.debug_general("Transfer file from " + fileNameWithPathOnLpar + " to " +
                 fileNameWithPathOnHmc);
        boolean succ =  true;
        String fileNameOnLpar = getFileName(fileNameWithPathOnLpar);
        String fileNameOnHMC = getFileName(fileNameWithPathOnHmc);
        try{
            NIMcApiAdapter.getFileFromLPAR(lparLocationCode, fileNameOnLpar, fileNameOnHMC);
        } catch (Exception e) {
            logger.throwable(e);
            succ =  false;
        }
        return succ;
    }
    
    /**
     * Parses the value as hexadecimal seconds since the epoch and formats it in the "MST" time
     * zone. For example, "3c" is 60 seconds after the epoch.
     */
    private String convertEpochTimeStampToDate(String epochTimeStamp){
        long seconds = Long.parseLong(epochTimeStamp, 16);  
        Date date = new Date(seconds*1000L);
        SimpleDateFormat sdf = 
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
        sdf.setTimeZone(TimeZone.getTimeZone("MST"));
        String formattedDate = sdf.format(date); 
        return formattedDate;
    }
    
    /**
     * Formats the modification time in the JVM's default time zone, unlike
     * convertEpochTimeStampToDate.
     */
    private String getFileLastModifiedTime(File file){
        long time = file.lastModified();
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String ctime =sdf.format(date);
        return ctime;
    }

    /**
     * Collects configuration data files from both lpars plus the ICS report into three results:
     * slot 0 for lpar0, slot 1 for lpar1, slot 2 for ICS. It is synchronized because groupCTB and
     * commandIndexMap are static and shared with processCommand. Lpar replies name a file that is
     * pulled to the HMC; one combined key for the successful files is registered with the export
     * server. The ICS script runs afterwards in every case.
     */
    public synchronized NIExportFileResult[] exportConfigurationData(NIESSID essID,
            File targetDirectory, boolean forceOverwrite)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NIMRCommandCommunicator communicator = null;
        NIGenerateConfigurationDataResultReceiver receiver = null;

        // Return address for the lpar replies. getCommands builds the same address for each
        // command.
        NIMessageRouterAddress dest = new NIMessageRouterAddress(
                26,
                NIMessageRouterMetaData.getEssServerName());
        communicator = new NIMRCommandCommunicator(dest);
        
        NIExportFileResult[] result = new NIExportFileResult[3];
        try {
            // If connect returns false, both lpar slots stay null and only the ICS slot is filled
            // later.
            if (communicator.connect()) {
                receiver = new NIGenerateConfigurationDataResultReceiver(
                        communicator);
                // The receiver starts before any command is sent, so early replies are not missed.
                receiver.start();
                Object[] args = new Object[]{essID};
                NICommand[] commands = getCommands(args);
                // Set before sending so that processCommand, called on reply, finds the collector
                // for this call.
                groupCTB = new NIGroupCTB(commands);
                for (NICommand command : commands) {
                    boolean succ = communicator.send(command);
                    if (!succ) {
                        NICommandID commandId = command.getID();
                        logger.error("Failed to send command " + command + " to "
                                + command.getAddress() + ", use a null response instead.");
                        int index = ((Integer) commandIndexMap.get(commandId)).intValue();
                        // A failed send is recorded as a null response at its slot, so the group
                        // can still complete without waiting for it.
                        groupCTB.processResponse(null, index);
                    } else {
                        logger.debug_general("Successfully send command " + command + " to "
                                + command.getAddress());
                    }
                }
                // Blocks up to five minutes. Slots with no reply remain null in the returned
                // array.
                NICommand[] responses = waitForResponse(groupCTB);
                String[] fileNameOnLpar = new String[commands.length];
                for (int i = 0; i < responses.length; i++) {
                    NICommand response = responses[i];
                    int lparNode = -1;
                    String lparAddress = null;
                    if(response != null){
                        lparAddress = response.getAddress().getReturnAddress()
                                .getEssServerName();
                        // The slot comes from the last character of the replying server's name; a
                        // name ending in "1" writes to index 1. This index selects both the result
                        // and fileNameOnLpar entries.
                        lparNode = Integer.parseInt(lparAddress.substring(lparAddress.length() - 1));
                        NIConfigQueryResult queryResult = (NIConfigQueryResultImpl) response
                                .retrieveResponseData();
                        List resource = queryResult.getResourceList();
                        if (queryResult.isSuccessful() && resource != null && resource.size() > 0) {                            
                            logger.debug_general("Generate configuration data file on Lpar"
                                    + lparNode + " successfully: " + queryResult);
                            //Copy the file to HMC directory
                            String fileNameWithPathOnLpar = (String)resource.get(0);
                            fileNameOnLpar[lparNode] = getFileName(fileNameWithPathOnLpar);
                            String fileNameWithPathOnHmc = HMC_LFT_DIRECTORY + fileNameOnLpar[lparNode];
                            logger.debug_general("The file on Lpar" + lparNode +
                                     " was " + fileNameWithPathOnLpar);
                            
                            List servers = null;
                            NIConfigQueryResult queryServersResult = getStorageServers();
                            if (!queryServersResult.isSuccessful()) {
                                logger.error("Failed to query servers with errorcode = "
                                                + queryServersResult.getCode());
                                result[lparNode] = new NIExportFileResultImpl(false, 
                                        queryServersResult.getCode(), POKABLE_TYPE);
                            } else {
                                // queryServersResult.isSuccessful()==true
                                servers = queryServersResult.getResourceList();
                                NIStorageServer server = getServer(servers, essID, lparNode);
                                if (server != null) {
                                    String lparLocationCode = server.getLocationCode();
                                    boolean succ = transferFileFromLparToHmc(lparLocationCode, 
                                            fileNameWithPathOnLpar, fileNameWithPathOnHmc);
                                    if (!succ) {                                    
                                        logger.error("Failed to transfer file " +
                                                fileNameWithPathOnLpar +" from Lpar" +
                                                lparNode + " to HMC directory " + HMC_LFT_DIRECTORY);
                                        result[lparNode] = new NIExportFileResultImpl(false,
                                                2, POKABLE_TYPE);
                                    } else {
                                        //parse the hex epoch timestamp of the file name into a readable date
                                        //and pass it to NIExportFileResultImpl
                                        String epochTimeStamp = fileNameOnLpar[lparNode].split("\\.")[1];
                                        String date = convertEpochTimeStampToDate(epochTimeStamp);
                                        result[lparNode] = new NIExportFileResultImpl(true, 
                                                0, null, fileNameOnLpar[lparNode], 
                                                getHMC(), -1, (getHMC() == 0) ? "HMC1" : "HMC2",
                                                targetDirectory, POKABLE_TYPE, date);
                                    }
                                } else {
                                    // This server should exists.
                                    logger.error("Failed to get server_" + lparNode);
                                    result[lparNode] = new NIExportFileResultImpl(false,
                                            -1099694070, POKABLE_TYPE);
                                }
                            }
                        } else {
                            logger.error("Failed to generate configuration data files");
                            result[lparNode] = new NIExportFileResultImpl(false, 
                                    queryResult.getCode(), POKABLE_TYPE);
                        }
                    } else {
                        logger.error("The response received was null");
                    } 
                }
                //generation of files complete. Create a port and key to get the files exported.
                NIAuditLogExportServer exportServer = NIAuditLogExportServer.getInstance();
                int port = exportServer.getPort();
                String key = "";
                // Only the two lpar slots are considered here. The last slot is reserved for the
                // ICS report.
                int len = result.length - 1;//the last entry is for the ICS report file.
                //If the config file was generated successfully on either Lpar's, 
                //add the file name to key which can be used by the client to
                //get the file.
                for(int i=0;i<len;i++) {
                    if (result[i] != null && result[i].isSuccessful()) {
                        // The key concatenates each successful file name followed by
                        // "@thisisconfigfilekey@". With both lpars, it is
                        // "<f0>@thisisconfigfilekey@<f1>@thisisconfigfilekey@", and that single
                        // key is registered once.
                        key = key + fileNameOnLpar[i] + "@thisisconfigfilekey@";
                    }
                }
                //Add key to fileserver
                if (key != null){
                    exportServer.addKey(key, true);
                }
                //complete the result array
                for (int i = 0; i < len; i++) {
                    if (result[i] == null){
                        result[i] = new NIExportFileResultImpl(
                                false,
                                2, POKABLE_TYPE);
                    } else if(result[i].isSuccessful()){
                        ((NIExportFileResultImpl)result[i]).setPort(port);
                        ((NIExportFileResultImpl)result[i]).setUniqueFileName(key);
                    }
                }
            } 
        } catch (NIMessageRouterException e) {
            logger.throwable(e);
            // After a message router error, any lpar slot not yet filled becomes a code 2 failure.
            // Slots already filled keep their value.
            int len = result.length - 1;
            for (int i = 0; i < len; i++) {
                if (result[i] == null)
                    result[i] = new NIExportFileResultImpl(
                            false,
                            2, POKABLE_TYPE);
            }
        } finally {
            // The receiver is stopped and the connection closed whether the exchange succeeded or
            // not.
            if (receiver != null) {
                receiver.shutdown();
            }
            if (communicator != null) {
                communicator.disconnect();
            }
        }
        //add the ICS report file to result array.
        Process p = null;
        // The ICS report is generated after the lpar exchange, whatever that exchange's outcome
        // was.
        String cmd = "/opt/esshmc/bin/rsGenICSReport.sh";
        try {
            p = Runtime.getRuntime().exec(cmd);
            p.waitFor();
            int exitCode = p.exitValue();
            if (exitCode == 0) {
                logger.debug_general("Successfully generate ICS report file.");
                NIAuditLogExportServer exportServer = NIAuditLogExportServer.getInstance();
                int port = exportServer.getPort();
                File ICSFile = new File(ICS_File_Path);
                String ICSFileName = ICSFile.getName();
                // The ICS report is always registered under this fixed key, separate from the
                // configuration key.
                String key = "@thisisicsfilekey@";
                exportServer.addKey(key, true);
                String date = null;
                // The date stays null when the report file is absent, even though the script
                // exited with 0.
                if(ICSFile.exists()){
                    date = getFileLastModifiedTime(ICSFile);
                }
                result[result.length - 1] = new NIExportFileResultImpl(
                        true, 0, key,
                        ICSFileName, getHMC(), port,
                        (getHMC() == 0) ? "HMC1" : "HMC2",
                                targetDirectory, ICS_TYPE, date);
            } else if (exitCode == 101) {
                logger.debug_general("Unable to read the CdaInstall.history");
                result[result.length - 1] = new NIExportFileResultImpl(false,
                            -1099632584, ICS_TYPE);
            } else if (exitCode == 102) {
                logger.debug_general("Unable to write to the ICS report file");
                result[result.length - 1] = new NIExportFileResultImpl(false,
                            -1099632583, ICS_TYPE);
            } else {
                logger.debug_general("Failed to generate ICS report file.");
                result[result.length - 1] = new NIExportFileResultImpl(
                        false, 2, ICS_TYPE);
            }
        } catch (Exception e) {
            logger.error("Failed to run the script to generate ICS report file.");
            logger.throwable(e);
            result[result.length - 1] = new NIExportFileResultImpl(
                    false, 2, ICS_TYPE);
        } finally {
            // Closes all three process streams and destroys the process, whatever the script's
            // outcome.
            if (p != null) {
                try {
                    if (p.getInputStream() != null)
                        p.getInputStream().close();
                    if (p.getOutputStream() != null)
                        p.getOutputStream().close();
                    if (p.getErrorStream() != null)
                        p.getErrorStream().close();
                    p.destroy();
                } catch (IOException e) {
                    logger.error("Close Process failed.");
                    logger.throwable(e);
                }
            }
        }
        return result;
    }
    
    /**
     * The lpar-side operation that exportConfigurationData invokes remotely. It is unsupported
     * when called on the HMC.
     */
    public NIConfigQueryResult generateConfigurationData(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for running on HMC.");
    }
    
    /**
     * Builds two generateConfigurationData commands carrying args. They are addressed to
     * args[0].toString() followed by "0" and "1", and their replies return to this server. Each
     * gets a fresh ID mapped to its slot in commandIndexMap. If the method cannot be found by
     * reflection, an empty array is returned.
     */
    private NICommand[] getCommands(Object[] args) {
        NICommand[] commands = new NICommand[2];
        Method method = null;
        try {
            method = NIFileManagementService.class.getMethod(
                    "generateConfigurationData", 
                    new Class[]{NIESSID.class});
        } catch (Exception e) {
            logger.throwable(e);
        }
        if (method == null) {
            return new NICommand[0];
        }
        NIMessageRouterAddress dest = new NIMessageRouterAddress(
                26,
                NIMessageRouterMetaData.getEssServerName());

        // The essID text forms the base of the lpar server names. For example, a base "X" gives
        // destinations "X0" and "X1", whose last characters become the slot indexes.
        String serverName = args[0].toString();
        for (int i = 0; i < commands.length; i++) {
            commands[i] = new NICommand(method, args);
            commands[i].getAddress().setDestinationAddress(
                    new NIMessageRouterAddress(
                            1,
                            serverName + i));
            commands[i].getAddress().setReturnAddress(dest);
            NICommandID commandID = new NICommandID();
            commands[i].setID(commandID);
            commandIndexMap.put(commandID, new Integer(i));
        }
        return commands;
    }

    /**
     * Entry point for incoming replies. A reply whose ID is in commandIndexMap is handed to
     * groupCTB at its slot. Replies with unknown IDs are logged and dropped.
     */
    public static void processCommand(NICommand command) {
        Object obj = commandIndexMap.get(command.getID());
        if (obj != null) {
            int index = ((Integer) obj).intValue();
            groupCTB.processResponse(command, index);
        } else {
            logger.debug_general("Receiving response for command id "
                    + command.getID() + ", but is not the one expected!");
        }
    }
    
    /**
     * Waits on the collector's monitor for at most 300000 ms, but only when the group is not yet
     * complete. It returns whatever responses have arrived by then, after a single wait. An
     * interrupt is logged and does not stop the return.
     */
    private NICommand[] waitForResponse(NIGroupCTB groupCTB) {
        synchronized (groupCTB) {
            try {
                if (!groupCTB.getSuccess()) {
                    logger.debug_general("waiting For Responses from Lpars");
                    groupCTB.wait(5 * 60 * 1000);
                }
            } catch (InterruptedException e) {
                logger.warning("events validating thread waiting for response interrupted.");
            }
        }
        return groupCTB.getResponses();
    }

    // Requests of the newer service interface that this class does not handle.

    public NIResult acceptDisclaimer(NIESSID ims, NIDisclaimerInfo info) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIExportFileResult[] exportEasyTierCSVFile(NIESSID ims, String inFileName, File file, boolean overwrite, String connectToHMCDetails) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIICSHMCResult ics() throws NIUnsupportedException, NIUnauthorizedServerException, NIServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIICSResult icsOnServer() throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIResult deleteCloudConfigFile() throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIResult deleteCloudConfigFileOnServer() throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }
}
