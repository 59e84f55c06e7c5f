/*
 * Runs as a background thread that, on a repeating timer, pulls heat-data files from both LPAR
 * nodes of every storage image onto the HMC, converts them to CSV with an external tool, loads
 * chosen CSV contents into the performance database and publishes merged, zipped CSV copies. Each
 * pass of run works per LPAR and per source directory: pullHeatDataFromLparToHMC, tar and gunzip
 * extraction for the first source, an MD5 check against files already handled,
 * convertHeatDataIntoCSV, copyCSVFile into a per-LPAR staging directory, and then
 * processWorkloadCategoryCSV or processDataMovementCSV. Once both LPARs are done, mergeCSV
 * combines the staged files. The MD5 history is then pruned and written to a per-image file, so
 * already loaded data is skipped after a restart. Shared state includes the static mode field,
 * reset to dual before each image and narrowed to one LPAR by the converter, and preLastRecord,
 * which keeps the last data-movement row per LPAR between passes.
 */
package com.ibm.storage.ess.ni.performance.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.agent.hmc.NIFileManagementServiceAgent;
import com.ibm.storage.ess.ni.agent.hmc.NIHMCPhysicalConfigurationServiceAgent;
import com.ibm.storage.ess.ni.application.event.extensions.NIEasyTierDataUpdateEvent;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIHMCEnclosure;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIExportFileResult;
import com.ibm.storage.ess.ni.application.results.performance.NIBeaconExtentDistSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolMigrationSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolWorkloadCategorySampleData;
import com.ibm.storage.ess.ni.event.extensions.NIEasyTierDataUpdateEventImpl;
import com.ibm.storage.ess.ni.eventManager.server.NIEventForwarder;
import com.ibm.storage.ess.ni.eventManager.server.NIEventServerImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;
import com.ibm.storage.ess.ni.performance.NIStatToolProcessUtil;
import com.ibm.storage.ess.ni.results.NIBeaconExtentDistSampleDataImpl;
import com.ibm.storage.ess.ni.results.NIExportFileResultImpl;
import com.ibm.storage.ess.ni.results.NIPoolMigrationSampleDataImpl;
import com.ibm.storage.ess.ni.results.NIPoolWorkloadCategorySampleDataImpl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

public class NIEasyTierHeatDataProcessThread extends Thread {
    private static final Logger logger = NILoggerFactory.getLogger(NIEasyTierHeatDataProcessThread.class);

    /**
     * Root working directory on the HMC: fetched tars are extracted here, conversion output
     * directories are created under it, and the extracted heat files are renamed in place here.
     */
    private static final String EASY_TIER_DATA_DIRECTORY_ON_HMC = "/extra/var/essni/easyTier/";
    /**
     * Per-LPAR staging directories for the latest converted CSV files, indexed by LPAR node
     * number, so node 0 uses the first entry and node 1 the second.
     */
    private static final String EASY_TIER_DATA_CSV_DIRECTORYS[] = { "/extra/var/essni/easyTier/lpar0/", "/extra/var/essni/easyTier/lpar1/" };

    /**
     * Receives the merged CSVs, which are zipped and then deleted, so after a pass only the zip
     * archives remain here.
     */
    public static final String CSV_MERGE_DIRECTORY = "/extra/var/essni/easyTier/CSV/";
    /**
     * Prefix of the per-image MD5 history file; the full name is this prefix, an underscore and
     * the image serial number from getSerialNumber.
     */
    public static final String EASY_TIER_HEAT_DATA_FILE_NAME_PREFIX = "/extra/var/essni/easyTier/nameFile";

    /**
     * Subdirectory inside each conversion output directory from which copyCSVFile picks up the
     * generated CSV files.
     */
    private static final String CSV_RELATIVE_DIRECTORY = "Data_files";

    NIPerformanceDatabaseManager databaseMgr = NIPerformanceDatabaseManager.getInstance();
    NIFileManagementServiceAgent fServiceAgent = NIFileManagementServiceAgent.getInstance();
    /**
     * Taken from the event server in the constructor and used only to publish pool migration
     * update events after data-movement samples are stored.
     */
    private NIEventForwarder forwarder;

    NIDomainServiceAgent dsa = NIDomainServiceAgent.getInstance();
    NIHMCPhysicalConfigurationServiceAgent phyConfigAgent = NIHMCPhysicalConfigurationServiceAgent.getInstance();

    /**
     * Null until the first successful queryEssIDs call; run spins on it before starting, and every
     * later successful query replaces the whole array.
     */
    private NIESS[] essArrays;
    // the directory where stores the raw easy tier data file.
    private static final String SUBLUN_HEAT_DATA_DIR = "/var/adm/ras/appfw/data/sublun/";
    private static final String RAW_HEAT_DATA_DIR = SUBLUN_HEAT_DATA_DIR + "rawdata/";
    /**
     * Index-aligned with HEAT_DATA_FILE_NAME: index 0 is the raw data directory fetched as a tar
     * that holds a gzipped file, index 1 is the sublun directory whose data file is used directly.
     */
    private static final String[] HEAT_DATA_DIR = { SUBLUN_HEAT_DATA_DIR + "rawdata/", SUBLUN_HEAT_DATA_DIR };
    /**
     * unzipFile first looks for a file ending in this suffix plus ".gz", then, after gunzip, for
     * one ending in this suffix alone.
     */
    private static final String RAW_HEAT_DATA_SUFFIX = "_heat.data";
    // the directory where stores the lft file on hmc
    private static final String HMC_LFT_DIRECTORY = "/var/adm/mm/";
    /**
     * File names requested from the matching HEAT_DATA_DIR entry; each pull asks for exactly one
     * of them.
     */
    private static final String[] HEAT_DATA_FILE_NAME = { "heat.tar", "heat.data" };
    /**
     * Used both to build file names and to split them back apart; the timestamp parsing in run and
     * processDataMovementCSV depends on token positions, so an extra underscore in a node or file
     * name shifts the tokens.
     */
    private static final String appendSeparator = "_";

    private static final String STAT_TOOL_DIRECTORY = "/opt/IBM/easytier/";

    /**
     * 5 * 60 * 1000 = 300,000 ms, the width of each time bucket into which processDataMovementCSV
     * groups migrated capacity.
     */
    private final int DATA_MOVEMENT_INTERVAL = 5 * 60 * 1000;

    /**
     * LPAR node numbers, used as indexes into preLastRecord, EASY_TIER_DATA_CSV_DIRECTORYS and
     * SINGLE_MODE, so these arrays must all have at least two entries.
     */
    private final int[] lparNodes = { 0, 1 };
    /**
     * For each LPAR, the last data-movement row of the previous file with its first column and all
     * spaces removed; it lives only in memory, so after a restart the first file is not checked
     * for overlap.
     */
    private String preLastRecord[] = new String[lparNodes.length];

    /**
     * 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which still fits in an int; MD5 entries whose
     * embedded time is at least this old are dropped.
     */
    private static final int MAXIMUM_FILE_AGE = 7 * 24 * 60 * 60 * 1000; // expired after one week
    /**
     * Default pause between passes: 6 * 60 * 60 * 1000 = 21,600,000 ms.
     */
    public static final int EASY_TIER_DATA_QUERYING_INTERVAL = 6 * 60 * 60 * 1000;
    /**
     * 10 * 60 * 1000 = 600,000 ms allowed for one conversion run before a TimeoutException is
     * raised.
     */
    public static final int STAT_TOOL_TIMEOUT = 10 * 60 * 1000;

    /**
     * Volatile so that a stopRunning call from another thread is seen by the loop in run without
     * further locking.
     */
    private volatile boolean running = true;
    /**
     * The MD5 history is read from disk only while this is true; it becomes false only after a
     * pass completes without an exception.
     */
    private boolean isFirstRound = true;
    /**
     * Joins the fields of the composite map keys in the CSV parsers, which are later split on it
     * again, so a field value that contains this character would misalign the parsed key.
     */
    private final String separatorTag = "@";
    /**
     * Separates the checksum from its time on each line of the MD5 history file.
     */
    private final String connectorTag = "====";
    /**
     * The presence of this file turns processing off, as checked by
     * isEasyTierHeatDataProcessEnabled.
     */
    public static String etTouchFileName = "/opt/esshmc/data/config/heatDataProcessDisable";
    /**
     * SINGLE_MODE[n] equals n, so in single mode the mode value is the LPAR index, and the merge
     * step in run uses it directly to pick that LPAR's staging directory.
     */
    private static final int[] SINGLE_MODE = { 0, 1 };
    /**
     * Kept distinct from both SINGLE_MODE values so that mode == DUAL_MODE alone tells dual from
     * single operation.
     */
    private static final int DUAL_MODE = 2;
    /**
     * Static state shared by all calls: run sets it to DUAL_MODE before each image,
     * convertHeatDataIntoCSV may narrow it, and processDataMovementCSV and the merge step read it.
     */
    private static int mode;

    /**
     * When this file exists, its first line overrides the pass interval in hours.
     */
    private static final String STAT_TOOL_PULL_INTERVAL_TOUCH_FILE = EASY_TIER_DATA_DIRECTORY_ON_HMC + "StatToolPullInterval";

    /**
     * Pairs a heat file's MD5 checksum with the time taken from that file's name, in epoch
     * milliseconds, so removeExpiredMD5 can age entries out by data time rather than processing
     * time.
     */
    public class MD5Identifier {
        private String md5;
        private long time;

        public MD5Identifier(String md5, long time) {
            this.md5 = md5;
            this.time = time;
        }

        public long getTime() {
            return time;
        }

        public String getMD5() {
            return md5;
        }
    }

    /**
     * Returns true only while the disable file is absent, so creating that file turns the
     * processing off and deleting it turns it back on.
     */
    public static boolean isEasyTierHeatDataProcessEnabled() {
        final File touchFile = new File(etTouchFileName);
        return !touchFile.exists();
    }

    /**
     * Creates the directory, including missing parent directories, if it does not exist yet.
     *
     * @param dirName
     * @throws Exception
     *
     */
    private void mkdir(String dirName) throws Exception {
        // Only checks for existence, so a path that already exists as a plain file is left as it
        // is and no error is raised.
        File dirFile = new File(dirName);
        if (!dirFile.exists()) {
            logger.debug_general("Creating directory " + dirName);
            dirFile.mkdirs();
        }
    }

    /**
     * Creates an empty file only when none exists, so an existing MD5 history is kept across
     * restarts.
     */
    private void touchFile(String fileName) throws IOException {
        File file = new File(fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
    }

    /**
     * Directory creation failures are only logged; the thread is still built, and later file
     * operations in those directories may then fail.
     */
    public NIEasyTierHeatDataProcessThread() {
        forwarder = NIEventServerImpl.getForwarder();
        try {
            // make directory that contains the easy tier data
            mkdir(EASY_TIER_DATA_DIRECTORY_ON_HMC);

            for (String dir : EASY_TIER_DATA_CSV_DIRECTORYS) {
                mkdir(dir);
            }

            mkdir(CSV_MERGE_DIRECTORY);
        } catch (Exception e) {
            logger.error("Failed to make directory.");
        }
    }

    /**
     * On success, rebuilds essArrays from the returned resource list; on an unsuccessful result or
     * a server exception it returns false and leaves the previous array in place.
     */
    private boolean queryEssIDs() {
        try {
            NIConfigQueryResult result = dsa.getESSs();
            if (result.isSuccessful()) {
                List niESSs = result.getResourceList();
                essArrays = new NIESS[niESSs.size()];
                for (int i = 0; i < niESSs.size(); i++) {
                    NIESS ess = (NIESS) niESSs.get(i);
                    essArrays[i] = ess;
                }
                return true;
            } else {
                logger.error("Failed to query ESSs, result = " + result.toString());
            }
        } catch (NIServerException e) {
            logger.throwable(e);
        }
        return false;
    }

    /**
     * For example, file "heat.data" with LPAR name "N" becomes "N_heat.data".
     */
    private String appendLparName(String fileName, String lparName) {
        return lparName + appendSeparator + fileName;
    }

    /**
     * Export persisted easy tier heat data from the LPAR to the HMC.
     *
     * @param parentDir
     *            the parent directory of locations on the LPAR of the heat data.
     * @param files
     *            the names of items to be pack up
     * @param lparNum
     *            the number of lpar.
     * @return NIExportFileResult the extracted and renamed heat data file on the HMC.
     */
    public NIExportFileResult pullHeatDataFromLparToHMC(NIESSID essID, String parentDir, String[] files, int lparNum) {
        // Only the first name in files is requested; run always passes one-element arrays.
        NIExportFileResult exportResult = fServiceAgent.fetchPackagedLparFiles(essID, parentDir, new String[] { files[0] }, lparNum);
        if (exportResult.isSuccessful()) {
            // unzip the zipped file to the defined directory
            String tarFilename = exportResult.getRelativeFileName();
            // The fetched tar is unpacked into the HMC data directory, where the requested file is
            // then expected under its plain name.
            String cmd = "tar -xvf " + HMC_LFT_DIRECTORY + tarFilename + " -C " + EASY_TIER_DATA_DIRECTORY_ON_HMC;
            Process p = null;
            try {
                p = Runtime.getRuntime().exec(cmd);
                // Blocks until the tar process exits, so that exitValue below can be read without
                // an exception.
                p.waitFor();

                if (p.exitValue() == 0) {
                    File tarFile = new File(HMC_LFT_DIRECTORY + tarFilename);
                    // The fetched tar is deleted only after a successful extraction; on failure it
                    // stays in the HMC directory.
                    tarFile.delete();

                    File heatDataFile = new File(EASY_TIER_DATA_DIRECTORY_ON_HMC + files[0]);
                    // Error code 2 is returned both when the tar fails and when the expected file
                    // is missing after extraction.
                    if (heatDataFile.isFile()) {

                        String heatWithLparName = appendLparName(files[0], exportResult.getFileSourceNode());
                        Date date = new Date(heatDataFile.lastModified());
                        DateFormat smf = new SimpleDateFormat("yyyyMMddHHmmss");

                        // Inserts an underscore and the file's modification time before the last
                        // five characters: "N_heat.data" becomes "N_heat_<yyyyMMddHHmmss>.data",
                        // which is the three-token form run later splits to recover the time.
                        String finalname = heatWithLparName.substring(0, heatWithLparName.length() - 5) + appendSeparator + smf.format(date) +
                                heatWithLparName.substring(heatWithLparName.length() - 5);

                        heatDataFile.renameTo(new File(EASY_TIER_DATA_DIRECTORY_ON_HMC + finalname));
                        // run joins the result's source node and relative file name into a full
                        // path, so this result carries the new name together with the HMC data
                        // directory.
                        NIExportFileResult finalResult = new NIExportFileResultImpl(true, 0, null, finalname, -1, -1,
                                EASY_TIER_DATA_DIRECTORY_ON_HMC, null);
                        return finalResult;
                    } else {
                        return new NIExportFileResultImpl(false, 2);
                    }
                } else {
                    return new NIExportFileResultImpl(false, 2);
                }
            } catch (Exception e1) {
                logger.throwable(e1);
                return new NIExportFileResultImpl(false, 2);
            } finally {
                if (p != null) {
                    // Destroying the process in finally releases it on every path, including after
                    // an exception from exec or waitFor.
                    p.destroy();
                }
            }
        } else {
            // A failed fetch result is returned unchanged so the caller can log and skip this
            // source.
            return exportResult;
        }
    }

    /**
     * Deletes the plain files in the directory whose names contain one of the three CSV type
     * markers; subdirectories and other files are left alone.
     */
    private void removeFile(String parentDir) {
        File f = new File(parentDir);
        File[] subFiles = f.listFiles();
        for (int i = 0; i < subFiles.length; i++) {
            if (subFiles[i].isFile()) {
                if (subFiles[i].getName().indexOf("workload_ctg") != -1 ||
                        subFiles[i].getName().indexOf("data_movement") != -1 ||
                        subFiles[i].getName().indexOf("skew_curve") != -1) {
                    subFiles[i].delete();
                    logger.debug_general("Removed previous easy tier file " + subFiles[i].getName());
                }
            }
        }
    }

    /**
     * FileWriter without append rewrites the whole file, so the file always mirrors the list
     * passed in, one "md5====time" line per entry.
     */
    private void writeMD5ToFile(List<MD5Identifier> list, String fileName) {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(fileName));
            for (int i = 0; i < list.size(); i++) {
                MD5Identifier mIdentifier = list.get(i);
                // The data format in the file like: MD5_Value====Time
                writer.write(mIdentifier.getMD5() + connectorTag + mIdentifier.getTime());
                writer.newLine();
                writer.flush();
            }
        } catch (IOException e) {
            logger.throwable(e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    writer = null;
                }
            }
        }
    }

    /**
     * Reads back the lines written by writeMD5ToFile; on an I/O error, such as a missing file, it
     * logs the error and returns whatever was read so far, possibly an empty list.
     */
    private List getLastMD5List(String fileName) {
        List<MD5Identifier> list = new ArrayList<MD5Identifier>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(fileName));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // String.split takes a regular expression, but "====" has no special characters,
                // so it splits on the literal marker.
                String md5 = line.split(connectorTag)[0];
                long time = Long.parseLong(line.split(connectorTag)[1]);
                MD5Identifier mIdentifier = new MD5Identifier(md5, time);
                list.add(mIdentifier);
            }
        } catch (IOException e) {
            logger.throwable(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    logger.error("Failed to close reader.");
                    logger.throwable(e);
                    reader = null;
                }
            }
        }

        return list;
    }

    /**
     * Using STAT tool to output CSV file
     *
     * @param outputDir
     * @param heatDataFullPath
     * @return true, succeed; false fail
     */
    private boolean convertHeatDataIntoCSV(String outputDir, String heatDataFullPath, int lparNode, boolean isFromSublun) {
        // Success needs both a zero exit code and the completion message in the tool output;
        // either alone counts as failure.
        boolean convertSuccess = false;
        logger.debug_general("Call STAT Tool to convert " + heatDataFullPath + " into CSV format.");
        // The tool is given the output directory and the same heat file path twice.
        String cmd = STAT_TOOL_DIRECTORY + "STAT" + " -o " + outputDir + " " + heatDataFullPath + " " + heatDataFullPath + " ";
        String cmdExecutedSuccessMessage = "The STAT.exe command has completed.";
        String singleClusterMessage = "The storage image is operating in single cluster mode";
        final StringBuffer buffer = new StringBuffer();

        try {
            buffer.append("The output of calling STAT Tool was: \n");
            // The helper enforces STAT_TOOL_TIMEOUT and appends the tool output to buffer, which
            // is why buffer can still be logged when the timeout exception is caught.
            int exitCode = NIStatToolProcessUtil.executeCommand(cmd, STAT_TOOL_TIMEOUT, buffer);
            int index = buffer.indexOf(cmdExecutedSuccessMessage);
            if (index != -1 && exitCode == 0) {
                convertSuccess = true;
                logger.debug_general(buffer.toString());
                // isFromSublun is true when run converts the second source (index 1); if the
                // output reports single cluster mode, mode becomes the LPAR index and stays so
                // until run resets it for the next image.
                if (isFromSublun && buffer.indexOf(singleClusterMessage) != -1) {
                    mode = SINGLE_MODE[lparNode];
                    logger.warning("The heat data was generated in single cluster mode.");
                }
            } else {
                convertSuccess = false;
                logger.error(buffer.toString());
                logger.error("Failed to execute command " + cmd + "with exitCode = " + exitCode);
            }
        } catch (TimeoutException ex) {
            logger.error(buffer.toString());
            logger.error("Executing the command " + cmd + " happened timeout issue");
            logger.throwable(ex);
            return false;
        } catch (Exception e) {
            logger.throwable(e);
            return false;
        } finally {
            // The input heat file is deleted on every outcome, including success, so callers must
            // compute its MD5 before calling this method.
            File heatDataFile = new File(heatDataFullPath);
            if (heatDataFile.exists()) {
                heatDataFile.delete();
            }
        }
        return convertSuccess;
    }

    /**
     * Recursively deletes a directory. If the path parameter represents a plain file it will be deleted. No error message
     * logged if file or directory does not exist; unexpected errors are logged.
     *
     * @param dirPath
     *            The path to the directory to delete.
     */
    private void delDirectory(String dirPath) {
        // Children are deleted depth-first, so each subdirectory is emptied before its own delete
        // call, and the parent is removed last.
        try {
            File f = new File(dirPath);
            if (f.exists()) {
                if (f.isDirectory()) {
                    if (f.listFiles().length == 0) {
                        f.delete();
                    } else {
                        File delFile[] = f.listFiles();
                        // The listing is read again here only for its length; the loop works on
                        // the array saved just above.
                        int i = f.listFiles().length;
                        for (int j = 0; j < i; j++) {
                            if (delFile[j].isDirectory()) {
                                delDirectory(delFile[j].getAbsolutePath());
                            }
                            delFile[j].delete();
                        }
                        f.delete();
                    }
                } else if (f.isFile()) {
                    f.delete();
                }
            }
        } catch (Exception e) {
            logger.throwable(e);
            logger.error("Failed to delete directory " + dirPath);
        }
    }

    /*
     * Copy the Easy Tier CSV files from the source folder into the target folder and delete the parent of the source folder.
     */
    private List<File> copyCSVFile(String sourceDir, String targetDir) {
        // Copies only .csv files whose names contain one of the three type markers, returns File
        // objects for the copies in the target directory, and finally deletes the parent of
        // sourceDir.
        List<File> result = new ArrayList<File>();
        final StringBuffer buffer = new StringBuffer();
        buffer.append("The name of the CSV files was: \n");
        List<File> fileList = new ArrayList<File>();
        File f = new File(sourceDir);
        // The order of listFiles is unspecified, so the returned list has no defined order.
        File[] tmpFiles = f.listFiles();
        for (int i = 0; i < tmpFiles.length; i++) {
            if (tmpFiles[i].isFile()) {
                String fileName = tmpFiles[i].getName();
                if (fileName.endsWith(".csv")) {
                    if (fileName.indexOf("data_movement") != -1 ||
                            fileName.indexOf("skew_curve") != -1 ||
                            fileName.indexOf("workload_ctg") != -1) {
                        fileList.add(tmpFiles[i]);
                    }
                }
            }
        }

        for (File file : fileList) {
            InputStream is = null;
            OutputStream os = null;
            try {
                is = new FileInputStream(file);
                // The target name is appended directly to targetDir, so targetDir must end with a
                // separator; the staging directories do, and an existing file of the same name is
                // overwritten.
                os = new FileOutputStream(new File(targetDir + file.getName()));
                byte[] bytes = new byte[1024];
                int len;
                while ((len = is.read(bytes)) != -1) {
                    os.write(bytes, 0, len);
                    os.flush();
                }
                // A file is added to the result only after its whole content has been copied
                // without an exception, so failed copies are logged and left out.
                result.add(new File(targetDir + file.getName()));
                buffer.append(file.getName() + " \n");
            } catch (Exception e) {
                logger.error(e.getMessage());
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        logger.error(e.getMessage());
                        logger.throwable(e);
                        is = null;
                    }
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception e) {
                        logger.error(e.getMessage());
                        logger.throwable(e);
                        os = null;
                    }
                }
            }
        }
        logger.debug_general(buffer.toString());

        // delete the original output directory
        String outputDir = new File(sourceDir).getParent();
        delDirectory(outputDir);
        return result;
    }

    /**
     * Returns epoch milliseconds for an ISO-like time with a colon in the zone offset, or -1 when
     * parsing fails; callers treat -1 as a record to skip.
     */
    private long parseTime(String date) {
        try {
            String newDate = "";
            // remove the last ":" in the time field so that the zone offset can be parsed
            int lastindex = date.lastIndexOf(":");
            // Removes the last colon so the offset fits the Z pattern: "...T12:00:00+02:00"
            // becomes "...T12:00:00+0200"; a string with no colon makes lastIndexOf return -1 and
            // ends in the catch.
            newDate = date.substring(0, lastindex).concat(date.substring(lastindex + 1));

            // start to parse the time
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            Date d = format.parse(newDate);
            long time = d.getTime();
            return time;
        } catch (Exception e) {
            logger.throwable(e);
            logger.error("Failed to convert the time");
        }
        return -1;
    }

    // remove the timestamp and blank space
    private String processRecord(String record) {
        // Removes every space, then joins all fields after the first with no separator, for
        // example "t, 3, 0, 12" becomes "3012"; a line with one field or none gives "".
        record = record.replace(" ", "");
        String[] rowContents = record.split(",");
        String combContent = "";
        if (rowContents.length > 1) {
            for (int i = 1; i < rowContents.length; i++) {
                combContent = combContent + rowContents[i].trim();
            }
        }
        return combContent;
    }

    /**
     * Processing the CSV file which contains the pool workload categories and volume capacity allocations
     *
     * @param fileFullPath
     * @return true, succeed; false fail
     */
    public boolean processWorkloadCategoryCSV(NIESSID essID, String fileFullPath, int lparNode) {
        // Rows are aggregated into two maps keyed by composite strings, then turned into pool
        // workload samples and volume allocation samples, each written to the database in one
        // batch.
        File workloadCategoryFile = new File(fileFullPath);
        BufferedReader reader = null;
        // The seven volume statuses of a volume record
        final String[] volumeStatusArray = { "Managed by Easy Tier", "Assigned_to", "Assigning_to", "Excluded_from_Nearline", "Excluding_from_Nearline",
                "Excluded_from_HDD", "Excluding_from_HDD" };

        // Key: poolID@logical_tier_num@dateTime@physical_tier_num; Value: long[29], in which the number 29 was from the collected four items *
        // seven volume statuses + the unallocated capacity
        final Map<String, long[]> poolMap = new HashMap<String, long[]>();
        // Key: volID@logical_tier_num@dateTime@volStatus@physical_tier_num; Value: long[28], the last value in the pool is excluded here and stored on
        // the pool level
        final Map<String, long[]> volumeMap = new HashMap<String, long[]>();

        try {
            reader = new BufferedReader(new FileReader(workloadCategoryFile));
            int date_time_index = -1;
            int pool_id_index = -1;
            int lun_id_index = -1;
            int logical_tier_num_index = -1;
            int active_index = -1;
            int active_large_index = -1;
            int low_active_index = -1;
            int inactive_index = -1;
            int unallocated_index = -1;
            int volume_status_index = -1;
            int physical_tier_num_index = -1;

            String line = null;
            String contents[] = null;

            // Read the header --> Get the needed items
            line = reader.readLine();
            // An empty file is treated as success with nothing stored.
            if (line == null) {
                logger.debug_general("The file " + fileFullPath + " is empty.");
                return true;
            }

            // Header columns are matched by trimmed, case-insensitive name, so their order in the
            // file does not matter.
            contents = line.split(",");
            if (contents != null && contents.length > 0) {
                for (int i = 0; i < contents.length; i++) {
                    String con = contents[i].trim();
                    if (con.equalsIgnoreCase("datetime")) {
                        date_time_index = i;
                    } else if (con.equalsIgnoreCase("pool_id")) {
                        pool_id_index = i;
                    } else if (con.equalsIgnoreCase("lun_id")) {
                        lun_id_index = i;
                    } else if (con.equalsIgnoreCase("tier")) {
                        logical_tier_num_index = i;
                    } else if (con.equalsIgnoreCase("active_cap")) {
                        active_index = i;
                    } else if (con.equalsIgnoreCase("active_large_cap")) {
                        active_large_index = i;
                    } else if (con.equalsIgnoreCase("low_activity_cap")) {
                        low_active_index = i;
                    } else if (con.equalsIgnoreCase("inactive_cap")) {
                        inactive_index = i;
                    } else if (con.equalsIgnoreCase("unallocated_cap")) {
                        unallocated_index = i;
                    } else if (con.equalsIgnoreCase("volume_status")) {
                        volume_status_index = i;
                    } else if (con.equalsIgnoreCase("physical_tier")) {
                        physical_tier_num_index = i;
                    }
                }
            }

            // Check the items
            if (date_time_index == -1 || pool_id_index == -1 || lun_id_index == -1 ||
                    logical_tier_num_index == -1 || active_index == -1 || active_large_index == -1 ||
                    low_active_index == -1 || inactive_index == -1 || unallocated_index == -1 ||
                    volume_status_index == -1 || physical_tier_num_index == -1) {
                // All eleven columns are required; a missing one rejects the whole file before any
                // data row is read.
                logger.error("The file did not contain all items");
                return false;
            }


            // Read from the second row
            while ((line = reader.readLine()) != null) {
                // Data rows are split on plain commas and indexed by the positions found in the
                // header.
                contents = line.split(",");
                if (contents != null && contents.length > 0) {
                    // process the pool record
                    String poolMapKey = contents[pool_id_index].trim() + separatorTag + contents[logical_tier_num_index].trim() +
                            separatorTag + contents[date_time_index].trim() + separatorTag + contents[physical_tier_num_index].trim();

                    // The first row for a key creates the array and later rows add to it, so each
                    // pool array holds sums over all rows with the same pool, tiers and time.
                    if (poolMap.get(poolMapKey) == null) {
                        long[] caps = new long[29];
                        // Layout: the matched status position s (0 to 6) in volumeStatusArray puts
                        // active, active large, low activity and inactive at indexes 4s to 4s+3;
                        // for example an "Assigning_to..." row (s = 2) fills indexes 8 to 11, and
                        // a status matching none adds only to index 28.
                        if (contents[volume_status_index].trim().startsWith(volumeStatusArray[0])) {
                            caps[0] = Long.parseLong(contents[active_index].trim());
                            caps[1] = Long.parseLong(contents[active_large_index].trim());
                            caps[2] = Long.parseLong(contents[low_active_index].trim());
                            caps[3] = Long.parseLong(contents[inactive_index].trim());
                        } else if (contents[volume_status_index].trim().startsWith(volumeStatusArray[1])) {
                            caps[4] = Long.parseLong(contents[active_index].trim());
                            caps[5] = Long.parseLong(contents[active_large_index].trim());
                            caps[6] = Long.parseLong(contents[low_active_index].trim());
                            caps[7] = Long.parseLong(contents[inactive_index].trim());
                        } else if (contents[volume_status_index].trim().startsWith(volumeStatusArray[2])) {
                            caps[8] = Long.parseLong(contents[active_index].trim());
                            caps[9] = Long.parseLong(contents[active_large_index].trim());
                            caps[10] = Long.parseLong(contents[low_active_index].trim());
                            caps[11] = Long.parseLong(contents[inactive_index].trim());
                        } else if (contents[volume_status_index].trim().startsWith(volumeStatusArray[3])) {
                            caps[12] = Long.parseLong(contents[active_index].trim());
                            caps[13] = Long.parseLong(contents[active_large_index].trim());
                            caps[14] = Long.parseLong(contents[low_active_index].trim());
                            caps[15] = Long.parseLong(contents[inactive_index].trim());
                        } else if (contents[volume_status_index].trim().startsWith(volumeStatusArray[4])) {
                            caps[16] = Long.parseLong(contents[active_index].trim());
                            caps[17] = Long.parseLong(contents[active_large_index].trim());
                            caps[18] = Long.parseLong(contents[low_active_index].trim());
                            caps[19] = Long.parseLong(contents[inactive_index].trim());
                        } else if (contents[volume_status_index].trim().startsWith(volumeStatusArray[5])) {
                            caps[20] = Long.parseLong(contents[active_index].trim());
                            caps[21] = Long.parseLong(contents[active_large_index].trim());
                            caps[22] = Long.parseLong(contents[low_active_index].trim());
                            caps[23] = Long.parseLong(contents[inactive_index].trim());
                        } else if (contents[volume_status_index].trim().startsWith(volumeStatusArray[6])) {
                            caps[24] = Long.parseLong(contents[active_index].trim());
                            caps[25] = Long.parseLong(contents[active_large_index].trim());
                            caps[26] = Long.parseLong(contents[low_active_index].trim());
                            caps[27] = Long.parseLong(contents[inactive_index].trim());
                        }
                        // Index 28 adds the unallocated capacity of every row of the key, whatever
                        // its volume status.
                        caps[28] = Long.parseLong(contents[unallocated_index].trim());
                        poolMap.put(poolMapKey, caps);
                    } else {
                        long[] tmp = poolMap.get(poolMapKey);
                        if (contents[volume_status_index].trim().startsWith(volumeStatusArray[0])) {
                            tmp[0] += Long.parseLong(contents[active_index].trim());
                            tmp[1] += Long.parseLong(contents[active_large_index].trim());
                            tmp[2] += Long.parseLong(contents[low_active_index].trim());
                            tmp[3] += Long.parseLong(contents[inactive_index].trim());
                        } else if (contents[volume_status_index].trim().startsWith(volumeStatusArray[1])) {
                            tmp[4] += Long.parseLong(contents[active_index].trim());
                            tmp[5] += Long.parseLong(contents[active_large_index].trim());
                            tmp[6] += Long.parseLong(contents[low_active_index].trim());
                            tmp[7] += Long.parseLong(contents[inactive_index].trim());
                        } else if (contents[volume_status_index].trim().startsWith(volumeStatusArray[2])) {
                            tmp[8] += Long.parseLong(contents[active_index].trim());
                            tmp[9] += Long.parseLong(contents[active_large_index].trim());
                            tmp[10] += Long.parseLong(contents[low_active_index].trim());
                            tmp[11] += Long.parseLong(contents[inactive_index].trim());
                        } else if (contents[volume_status_index].trim().startsWith(volumeStatusArray[3])) {
                            tmp[12] += Long.parseLong(contents[active_index].trim());
                            tmp[13] += Long.parseLong(contents[active_large_index].trim());
                            tmp[14] += Long.parseLong(contents[low_active_index].trim());
                            tmp[15] += Long.parseLong(contents[inactive_index].trim());
                        } else if (contents[volume_status_index].trim().startsWith(volumeStatusArray[4])) {
                            tmp[16] += Long.parseLong(contents[active_index].trim());
                            tmp[17] += Long.parseLong(contents[active_large_index].trim());
                            tmp[18] += Long.parseLong(contents[low_active_index].trim());
                            tmp[19] += Long.parseLong(contents[inactive_index].trim());
                        } else if (contents[volume_status_index].trim().startsWith(volumeStatusArray[5])) {
                            tmp[20] += Long.parseLong(contents[active_index].trim());
                            tmp[21] += Long.parseLong(contents[active_large_index].trim());
                            tmp[22] += Long.parseLong(contents[low_active_index].trim());
                            tmp[23] += Long.parseLong(contents[inactive_index].trim());
                        } else if (contents[volume_status_index].trim().startsWith(volumeStatusArray[6])) {
                            tmp[24] += Long.parseLong(contents[active_index].trim());
                            tmp[25] += Long.parseLong(contents[active_large_index].trim());
                            tmp[26] += Long.parseLong(contents[low_active_index].trim());
                            tmp[27] += Long.parseLong(contents[inactive_index].trim());
                        }
                        tmp[28] += Long.parseLong(contents[unallocated_index].trim());
                    }


                    // Process the volume record, the last column is excluded
                    if (!contents[lun_id_index].trim().equalsIgnoreCase("Unallocated")) {
                        // Rows whose LUN id is "Unallocated" feed only the pool totals above; all
                        // other rows also yield a volume entry, whose key includes the status
                        // text.
                        String volumeMapKey = contents[lun_id_index].trim() + separatorTag +
                                contents[logical_tier_num_index].trim() + separatorTag +
                                contents[date_time_index].trim() + separatorTag +
                                contents[volume_status_index].trim() + separatorTag +
                                contents[physical_tier_num_index].trim();
                        long[] caps = new long[28];
                        if (contents[volume_status_index].trim().startsWith(volumeStatusArray[0])) {
                            caps[0] = Long.parseLong(contents[active_index].trim());
                            caps[1] = Long.parseLong(contents[active_large_index].trim());
                            caps[2] = Long.parseLong(contents[low_active_index].trim());
                            caps[3] = Long.parseLong(contents[inactive_index].trim());
                        } else if (contents[volume_status_index].trim().startsWith(volumeStatusArray[1])) {
                            caps[4] = Long.parseLong(contents[active_index].trim());
                            caps[5] = Long.parseLong(contents[active_large_index].trim());
                            caps[6] = Long.parseLong(contents[low_active_index].trim());
                            caps[7] = Long.parseLong(contents[inactive_index].trim());
                        } else if (contents[volume_status_index].trim().startsWith(volumeStatusArray[2])) {
                            caps[8] = Long.parseLong(contents[active_index].trim());
                            caps[9] = Long.parseLong(contents[active_large_index].trim());
                            caps[10] = Long.parseLong(contents[low_active_index].trim());
                            caps[11] = Long.parseLong(contents[inactive_index].trim());
                        } else if (contents[volume_status_index].trim().startsWith(volumeStatusArray[3])) {
                            caps[12] = Long.parseLong(contents[active_index].trim());
                            caps[13] = Long.parseLong(contents[active_large_index].trim());
                            caps[14] = Long.parseLong(contents[low_active_index].trim());
                            caps[15] = Long.parseLong(contents[inactive_index].trim());
                        } else if (contents[volume_status_index].trim().startsWith(volumeStatusArray[4])) {
                            caps[16] = Long.parseLong(contents[active_index].trim());
                            caps[17] = Long.parseLong(contents[active_large_index].trim());
                            caps[18] = Long.parseLong(contents[low_active_index].trim());
                            caps[19] = Long.parseLong(contents[inactive_index].trim());
                        } else if (contents[volume_status_index].trim().startsWith(volumeStatusArray[5])) {
                            caps[20] = Long.parseLong(contents[active_index].trim());
                            caps[21] = Long.parseLong(contents[active_large_index].trim());
                            caps[22] = Long.parseLong(contents[low_active_index].trim());
                            caps[23] = Long.parseLong(contents[inactive_index].trim());
                        } else if (contents[volume_status_index].trim().startsWith(volumeStatusArray[6])) {
                            caps[24] = Long.parseLong(contents[active_index].trim());
                            caps[25] = Long.parseLong(contents[active_large_index].trim());
                            caps[26] = Long.parseLong(contents[low_active_index].trim());
                            caps[27] = Long.parseLong(contents[inactive_index].trim());
                        }
                        // put replaces any earlier entry with the same key, so for a repeated
                        // volume key the last row wins instead of being summed as at pool level.
                        volumeMap.put(volumeMapKey, caps);
                    }
                }
            }

            // convert workload info into pool based NIPoolWorkloadCategorySampleData
            List<NIPoolWorkloadCategorySampleData> curPoolWorkloadCategorySamples = new ArrayList<NIPoolWorkloadCategorySampleData>();
            // HashMap key iteration order is unspecified, so the samples are built in no
            // particular order.
            Iterator iter_pool = poolMap.keySet().iterator();
            while (iter_pool.hasNext()) {
                String key = iter_pool.next().toString();
                long[] value = poolMap.get(key);
                // Splits the key back into pool id, logical tier, time and physical tier; the
                // first character of the pool id is dropped before parsing, so a value like "P3"
                // gives 3.
                String[] keySplit = key.split(separatorTag);

                // get the values
                int pool_id = Integer.parseInt(keySplit[0].substring(1));
                int logical_tier_num = Integer.parseInt(keySplit[1]);
                long date_time = parseTime(keySplit[2]);
                int physical_tier_num = Integer.parseInt(keySplit[3]);
                // skip records whose time could not be parsed
                if (date_time == -1) {
                    continue;
                }
                // Workload samples are stored with an interval of 0.
                int interval = 0;
                NIExtentPoolID poolID = new NIExtentPoolID(essID, pool_id);

                // create NIPoolWorkloadCategorySample Data
                NIPoolWorkloadCategorySampleData poolWorkloadCategorySampleData = new NIPoolWorkloadCategorySampleDataImpl(poolID, date_time,
                        interval, logical_tier_num, physical_tier_num, value[0], value[1], value[2], value[3], value[4],
                        value[5], value[6], value[7], value[8], value[9], value[10], value[11], value[12], value[13], value[14],
                        value[15], value[16], value[17], value[18], value[19], value[20], value[21], value[22], value[23], value[24],
                        value[25], value[26], value[27], value[28]);
                // store them into the NIPoolWorkloadCategorySampleData[]
                curPoolWorkloadCategorySamples.add(poolWorkloadCategorySampleData);
            }
            // add pool workload data into database
            if (curPoolWorkloadCategorySamples.size() > 0) {
                // The database is called only when at least one sample survived, and then with all
                // samples at once.
                databaseMgr.addPoolWorkloadCategorySamples(essID,
                        curPoolWorkloadCategorySamples.toArray(new NIPoolWorkloadCategorySampleData[curPoolWorkloadCategorySamples.size()]));
            }

            // convert volume info into NIBeaconExtentDistSampleData
            List<NIBeaconExtentDistSampleData> curVolumeCapAllocationSamples = new ArrayList<NIBeaconExtentDistSampleData>();

            Iterator iter_volume = volumeMap.keySet().iterator();
            while (iter_volume.hasNext()) {
                String key = iter_volume.next().toString();
                long[] value = volumeMap.get(key);
                // The LUN id loses its first two characters and is parsed as hexadecimal, for
                // example "0x1A" gives 26.
                String[] keySplit = key.split(separatorTag);

                // get the values
                int volume_id = Integer.parseInt(keySplit[0].substring(2), 16);
                int logical_tier_num = Integer.parseInt(keySplit[1]);
                long data_time = parseTime(keySplit[2]);
                int physical_tier_num = Integer.parseInt(keySplit[4]);
                int volumeStatus = -1;
                // The status number is the first position in volumeStatusArray whose text prefixes
                // the key's status field; a status matching none stays -1.
                for (int i = 0; i < volumeStatusArray.length; i++) {
                    if (keySplit[3].startsWith(volumeStatusArray[i])) {
                        volumeStatus = i;
                        break;
                    }
                }

                // Volume records with an unparsable time are skipped, just as on the pool side.
                if (data_time == -1) {
                    continue;
                }

                // create NIBeaconExtentDistSampleData
                NIBeaconExtentDistSampleData beaconExtentDistSampleData = new NIBeaconExtentDistSampleDataImpl(volume_id, data_time, 0,
                        logical_tier_num, physical_tier_num, value[0], value[1], value[2], value[3], value[4], value[5], value[6], value[7],
                        value[8], value[9], value[10], value[11], value[12], value[13], value[14], value[15], value[16], value[17], value[18],
                        value[19], value[20], value[21], value[22], value[23], value[24], value[25], value[26], value[27], volumeStatus);

                // store them into the NIBeaconExtentDistSampleData[]
                curVolumeCapAllocationSamples.add(beaconExtentDistSampleData);
            }
            // add Volume workload data into database
            if (curVolumeCapAllocationSamples.size() > 0) {
                // Volume allocation samples follow the same rule: one batch call, only when
                // non-empty.
                databaseMgr.addVolumeCapAllocationSamples(essID,
                        curVolumeCapAllocationSamples.toArray(new NIBeaconExtentDistSampleData[curVolumeCapAllocationSamples.size()]));
            }

        } catch (Exception e) {
            // Any exception, such as a bad number or a short row, abandons the file and returns
            // false; pool samples already stored by that point stay in the database.
            logger.throwable(e);
            return false;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    logger.error("Failed to close reader.");
                    logger.throwable(e);
                    reader = null;
                }
            }
        }

        return true;
    }

    /**
     * Processing the CSV file that contains the data movements
     *
     * @param fileFullPath
     * @return true, succeed; false fail
     */
    public boolean processDataMovementCSV(NIESSID essID, String fileFullPath, int lparNode) {
        // Builds migrated capacity per pool and migration type in 5-minute buckets, stores them,
        // publishes one update event, remembers the last row for the next file from this LPAR, and
        // records the migration time parsed from the file name.
        File dataMovmentFile = new File(fileFullPath);
        BufferedReader reader = null;
        // Key is pool id@type; each value lists [time, capacity] pairs in file order, with
        // consecutive rows of equal time merged into one pair.
        Map<String, List<String[]>> poolMap = new HashMap<String, List<String[]>>();
        try {
            reader = new BufferedReader(new FileReader(dataMovmentFile));
            int date_time_index = -1;
            int pool_id_index = -1;
            int extent_capacity_index = -1;
            int migration_type__index = -1;
            String lastRecord = null;

            String line = null;
            String contents[] = null;

            // Read the header
            line = reader.readLine();
            // An empty file counts as success and stores nothing; the migration time below is then
            // not recorded either.
            if (line == null) {
                logger.debug_general("The file " + fileFullPath + " is empty.");
                return true;
            }
            contents = line.split(",");
            if (contents != null && contents.length > 0) {
                for (int i = 0; i < contents.length; i++) {
                    String con = contents[i].trim();
                    // Only the columns time, pool_id, extent_capacity and type are needed; any
                    // others are ignored.
                    if (con.equalsIgnoreCase("time")) {
                        date_time_index = i;
                    } else if (con.equalsIgnoreCase("pool_id")) {
                        pool_id_index = i;
                    } else if (con.equalsIgnoreCase("extent_capacity")) {
                        extent_capacity_index = i;
                    } else if (con.equalsIgnoreCase("type")) {
                        migration_type__index = i;
                    }
                }
            }

            if (date_time_index == -1 || pool_id_index == -1 || extent_capacity_index == -1 ||
                    migration_type__index == -1) {
                // A missing required column rejects the file before any row is read, leaving
                // preLastRecord unchanged.
                logger.error("The file did not contain all items");
                return false;
            }

            // check whether the CSV file is redundant
            boolean existRedundant = false;
            // When this LPAR's last row from the previous file appears again, rows up to and
            // including it are skipped and reading continues right after it, so only new rows are
            // loaded.
            if (preLastRecord[lparNode] != null) {
                while ((line = reader.readLine()) != null) {
                    // remove the timestamp and blank space
                    String newLine = processRecord(line);
                    // Rows are compared after processRecord, so the first column and all spaces
                    // are ignored in the comparison.
                    if (newLine.equals(preLastRecord[lparNode])) {
                        existRedundant = true;
                        logger.warning("Redundance was found in the data migration CSV file " + fileFullPath);
                        break;
                    }
                }
                // With no match the whole file is new, so the reader is reopened and its header
                // skipped to restart at the first data row.
                if (!existRedundant) {
                    // close the current BufferedReader
                    try {
                        reader.close();
                    } catch (IOException e) {
                        logger.error("Failed to close current reader.");
                        logger.throwable(e);
                        reader = null;
                    }
                    // reset the BufferedReader
                    reader = new BufferedReader(new FileReader(dataMovmentFile));
                    reader.readLine();
                }
            }

            // Read from the second row
            while ((line = reader.readLine()) != null) {
                // Shares the loop with the redundancy scan, so after a match this continues from
                // the row following the matched one.
                contents = line.split(",");
                if (contents != null && contents.length > 0) {
                    // process the pool record
                    String poolMapKey = contents[pool_id_index].trim() + separatorTag + contents[migration_type__index].trim();
                    // The first row of a key starts its list; later rows either add to the last
                    // pair or append a new one.
                    if (poolMap.get(poolMapKey) == null) {
                        List<String[]> sampleList = new ArrayList<String[]>();
                        String[] values = new String[2];
                        values[0] = contents[date_time_index].trim();
                        values[1] = contents[extent_capacity_index].trim();
                        sampleList.add(values);
                        poolMap.put(poolMapKey, sampleList);
                    } else {
                        List<String[]> tmpSampleList = poolMap.get(poolMapKey);
                        String lastValues[] = tmpSampleList.get(tmpSampleList.size() - 1);
                        // Rows whose time equals the last pair's time are summed as ints, for
                        // example "10" then "5" at the same time give "15".
                        if (contents[date_time_index].trim().equals(lastValues[0])) {
                            lastValues[1] = String.valueOf(Integer.parseInt(lastValues[1]) + Integer.parseInt(contents[extent_capacity_index].trim()));
                        } else {
                            String[] tmpValues = new String[2];
                            tmpValues[0] = contents[date_time_index].trim();
                            tmpValues[1] = contents[extent_capacity_index].trim();
                            tmpSampleList.add(tmpValues);
                        }
                    }
                    // Raw line of the last parsed row, saved later in normalized form as this
                    // LPAR's preLastRecord.
                    lastRecord = line;
                }
            }

            // Collects the pool ids that received samples, so one event can name them all.
            Set<NIExtentPoolID> updatedExtentPoolIDs = new HashSet<NIExtentPoolID>();
            Iterator iter_pool = poolMap.keySet().iterator();
            boolean eventToGenerated = false;
            while (iter_pool.hasNext()) {
                List<NIPoolMigrationSampleData> curPoolMigrationSamples = new ArrayList<NIPoolMigrationSampleData>();
                String key = iter_pool.next().toString();
                List<String[]> sampleList = poolMap.get(key);
                // The first character of the pool id is dropped before parsing, as in the workload
                // file, and the type must be an integer.
                String[] keySplit = key.split(separatorTag);

                // get the values
                int pool_id = Integer.parseInt(keySplit[0].substring(1));
                int migration_type = Integer.parseInt(keySplit[1]);
                NIExtentPoolID poolID = new NIExtentPoolID(essID, pool_id);

                // next_migration_time marks the end of the current bucket, which starts at
                // initial_data_Time.
                long next_migration_time = -1;
                long acc_extent_cap = 0;
                long initial_data_Time = -1;

                // Cannot be true for a key created above, since every list starts with one pair.
                if (sampleList.size() == 0) {
                    continue;
                }

                // parse the first record
                String[] values = null;
                long current_data_time = -1;
                long extent_cap = 0;
                values = sampleList.get(0);
                // An unparsable first time makes the whole key skipped.
                current_data_time = parseTime(values[0]);
                if (current_data_time == -1) {
                    continue;
                }
                extent_cap = Long.parseLong(values[1]);
                initial_data_Time = current_data_time;
                acc_extent_cap = extent_cap;
                // The first bucket starts at the first row's time, not at a rounded boundary.
                next_migration_time = initial_data_Time + DATA_MOVEMENT_INTERVAL;

                // A key with one row yields exactly one sample with that row's capacity.
                if (sampleList.size() == 1) {
                    NIPoolMigrationSampleData poolMigrationSampleData = new NIPoolMigrationSampleDataImpl(poolID, migration_type, acc_extent_cap,
                            initial_data_Time, DATA_MOVEMENT_INTERVAL);
                    curPoolMigrationSamples.add(poolMigrationSampleData);
                }

                // Example with rows at t, t+1 min and t+6 min holding 10, 20 and 5: the bucket [t,
                // t+5 min) accumulates 30, the last row crosses the boundary, so samples (30 at t)
                // and (5 at t+5 min) are emitted.
                for (int i = 1; i < sampleList.size(); i++) {
                    // get the current record
                    values = sampleList.get(i);
                    current_data_time = parseTime(values[0]);
                    // skip records whose time could not be parsed
                    if (current_data_time == -1) {
                        continue;
                    }
                    extent_cap = Long.parseLong(values[1]);

                    // The last row always flushes the open bucket, either merged into it or as a
                    // bucket of its own.
                    if (i == sampleList.size() - 1) {
                        // the last record
                        if (current_data_time >= next_migration_time) {
                            NIPoolMigrationSampleData poolMigrationSampleData = new NIPoolMigrationSampleDataImpl(poolID, migration_type,
                                    acc_extent_cap, initial_data_Time, DATA_MOVEMENT_INTERVAL);
                            curPoolMigrationSamples.add(poolMigrationSampleData);

                            // The new bucket starts exactly one interval later, even when the row
                            // lies several intervals past it.
                            initial_data_Time = next_migration_time;
                            acc_extent_cap = extent_cap;

                            poolMigrationSampleData = new NIPoolMigrationSampleDataImpl(poolID, migration_type, acc_extent_cap, initial_data_Time,
                                    DATA_MOVEMENT_INTERVAL);

                            curPoolMigrationSamples.add(poolMigrationSampleData);
                        } else {
                            acc_extent_cap += extent_cap;
                            NIPoolMigrationSampleData poolMigrationSampleData = new NIPoolMigrationSampleDataImpl(poolID, migration_type,
                                    acc_extent_cap, initial_data_Time, DATA_MOVEMENT_INTERVAL);
                            curPoolMigrationSamples.add(poolMigrationSampleData);
                        }

                    } else {
                        // A row at or after the boundary closes the open bucket and starts a new
                        // one holding that row's capacity.
                        if (current_data_time >= next_migration_time) {
                            NIPoolMigrationSampleData poolMigrationSampleData = new NIPoolMigrationSampleDataImpl(poolID, migration_type,
                                    acc_extent_cap, initial_data_Time, DATA_MOVEMENT_INTERVAL);
                            curPoolMigrationSamples.add(poolMigrationSampleData);

                            // reset the migration time and capacity
                            initial_data_Time = next_migration_time;
                            acc_extent_cap = extent_cap;
                            next_migration_time = initial_data_Time + DATA_MOVEMENT_INTERVAL;
                        } else {
                            acc_extent_cap += extent_cap;
                        }
                    }
                }

                // add data migration data into database
                String poolName = "P" + pool_id;

                if (curPoolMigrationSamples.size() > 0) {
                    // The per-pool migration tables are prepared before each insert; pools with no
                    // samples are neither touched nor named in the event.
                    databaseMgr.prepareEasyTierDataMigrationTables(essID, poolName);
                    databaseMgr.addPoolMigrationSamples(essID, poolName,
                            curPoolMigrationSamples.toArray(new NIPoolMigrationSampleData[curPoolMigrationSamples.size()]));
                    if (!eventToGenerated) {
                        eventToGenerated = true;
                    }
                    updatedExtentPoolIDs.add(poolID);
                }

            }
            // One event lists every updated pool, tagged "pool_migration"; no event is sent when
            // nothing was stored.
            if (eventToGenerated) {
                NIEasyTierDataUpdateEvent easyTierDataUpdateEvent = new NIEasyTierDataUpdateEventImpl(
                        updatedExtentPoolIDs.toArray(new NIExtentPoolID[updatedExtentPoolIDs.size()]), "pool_migration");
                forwarder.forwardEvent(easyTierDataUpdateEvent);
            }

            // store the last record
            if (lastRecord != null) {
                // remove the timestamp and blank space
                preLastRecord[lparNode] = processRecord(lastRecord);
            }

        } catch (Exception e) {
            // An exception here returns false before preLastRecord is updated, so the next file is
            // compared against the older last row.
            logger.throwable(e);
            return false;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    logger.error("Failed to close reader.");
                    logger.throwable(e);
                    reader = null;
                }
            }
        }

        // Get migration time and update the pool migration time table
        long migrationTime = 0L;
        // The migration time is the fourth underscore-separated token of the file name, minus
        // ".csv", read as yyyyMMddHHmm; names with fewer tokens record no time.
        String fileGeneratedTime = dataMovmentFile.getName();
        String[] tmp = fileGeneratedTime.split(appendSeparator);
        if (tmp.length >= 4) {
            String timeStr = tmp[3].replace(".csv", "");
            SimpleDateFormat smf = new SimpleDateFormat("yyyyMMddHHmm");
            try {
                Date date = smf.parse(timeStr);
                migrationTime = date.getTime();
                // In dual mode the time is recorded for this LPAR only; in single mode it is
                // recorded for both, the second call flipping 0 and 1.
                if (mode == DUAL_MODE) {
                    databaseMgr.addPoolMigrationTime(essID, migrationTime, lparNode);
                } else {
                    databaseMgr.addPoolMigrationTime(essID, migrationTime, lparNode);
                    databaseMgr.addPoolMigrationTime(essID, migrationTime, (lparNode == 0) ? (lparNode + 1) : (lparNode - 1));
                }
            } catch (ParseException e1) {
                logger.throwable(e1);
                logger.error("Failed to parse time.");
            }
        }

        // Returns true once the rows are processed, even when the file name gave no migration
        // time.
        return true;
    }

    /**
     * First waits for the storage image list and sets up each image's MD5 file and tables, then
     * loops until stopped: one pass over all images, then a sleep whose length can be overridden.
     */
    @Override
    public void run() {
        // Retries the query in a loop with no pause until it first succeeds.
        while (essArrays == null) {
            queryEssIDs();
        }
        // Each image gets its MD5 history file, created empty if missing, and its database tables
        // before the first pass.
        for (NIESS ess : essArrays) {
            NIESSID essID = (NIESSID) ess.getID();
            String serialNumber = getSerialNumber(essID);
            try {
                touchFile(EASY_TIER_HEAT_DATA_FILE_NAME_PREFIX + "_" + serialNumber);
            } catch (IOException e) {
                logger.throwable(e);
            }

            databaseMgr.prepareEasyTierDataTables(essID);
        }

        // One list serves the whole loop: it is loaded from each image's file during the first
        // pass only, and later passes reuse the list kept in memory.
        List<MD5Identifier> md5List = new ArrayList<MD5Identifier>();
        while (running) {
            try {
                // The image list is refreshed every pass; a failed query keeps the previous list.
                queryEssIDs();
                for (NIESS ess : essArrays) {
                    NIESSID essID = (NIESSID) ess.getID();

                    // check whether the bundle vrmf matches
                    boolean bundleVrmfIdentical = isBundleVrmfIdentical(ess);
                    // Images whose HMC and LPAR bundle levels differ are skipped for this pass,
                    // including MD5 pruning and sample expiry.
                    if (bundleVrmfIdentical) {

                        if (isFirstRound) {
                            // read the md5 checksums from the file in the first round
                            md5List = getLastMD5List(EASY_TIER_HEAT_DATA_FILE_NAME_PREFIX + "_" + getSerialNumber(essID));
                        }


                        // These lists track which CSV kinds this pass produced; only whether the
                        // workload list is non-empty decides if merging happens below.
                        List<String> workloadCSVPath = new ArrayList<String>();
                        List<String> movementCSVPath = new ArrayList<String>();
                        List<String> skewCurveCSVPath = new ArrayList<String>();

                        // Every image starts in dual mode; a conversion may narrow it to one LPAR.
                        mode = DUAL_MODE;
                        // process the heat data in Easy Tier for each Lpar
                        for (int lparNode : lparNodes) {
                            logger.debug_general("Start to process heat data from Lpar" + lparNode);
                            // the file names retrieved from sublun and Lpar
                            for (int i = 0; i < HEAT_DATA_DIR.length; i++) {
                                // Index i chooses the source: 0 is the raw data tar that needs
                                // unpacking, 1 is the sublun data file used as fetched.
                                String heatDataFullPath = null;
                                // A failed pull is logged and this source is skipped for this
                                // LPAR.
                                NIExportFileResult exportFileResult = pullHeatDataFromLparToHMC(essID, HEAT_DATA_DIR[i],
                                        new String[] { HEAT_DATA_FILE_NAME[i] }, lparNode);
                                if (!exportFileResult.isSuccessful()) {
                                    logger.error("Failed to pull heat data from LPAR " + HEAT_DATA_DIR[i] + " to HMC");
                                } else {
                                    if (i == 0) {
                                        // the file pulled from the Lpar is a tar file containing the gzipped raw heat data
                                        // unzip the data file
                                        String fullPath = exportFileResult.getFileSourceNode() + exportFileResult.getRelativeFileName();
                                        // The fetched tar is unpacked and its gzip expanded; null
                                        // means no heat file was found and the source is skipped.
                                        String rawHeatDataFileName = unzipFile(fullPath, EASY_TIER_DATA_DIRECTORY_ON_HMC);
                                        if (rawHeatDataFileName == null) {
                                            continue;
                                        }
                                        heatDataFullPath = exportFileResult.getFileSourceNode() +
                                                rawHeatDataFileName;
                                        // calculate the md5 checksum for the heat data
                                        String curMD5 = computeMD5(heatDataFullPath);
                                        // A checksum already in the history means this data was
                                        // loaded before, so the file is deleted and conversion is
                                        // skipped.
                                        if (isFileHasProcessed(curMD5, md5List)) {
                                            logger.warning("Ingnore the raw heat file " + rawHeatDataFileName + " as it was processed before.");
                                            File heatData = new File(heatDataFullPath);
                                            if (heatData.exists()) {
                                                heatData.delete();
                                            }
                                            continue;
                                        } else {
                                            // insert into file the md5 checksum
                                            // the raw heat data file name has time embedded
                                            String time = rawHeatDataFileName.split(appendSeparator)[0];
                                            // The raw file name starts with its yyyyMMddHHmmss
                                            // time before the first underscore; a ParseException
                                            // here ends the whole pass in the outer catch.
                                            SimpleDateFormat smf = new SimpleDateFormat("yyyyMMddHHmmss");
                                            Date date = smf.parse(time);
                                            MD5Identifier mIdentifier = new MD5Identifier(curMD5, date.getTime());
                                            md5List.add(mIdentifier);
                                        }
                                    } else if (i == 1) {
                                        // This name was built by pullHeatDataFromLparToHMC, so it
                                        // already has the form node_heat_time.data.
                                        String sublunHeatDataName = exportFileResult.getRelativeFileName();
                                        heatDataFullPath = exportFileResult.getFileSourceNode() +
                                                exportFileResult.getRelativeFileName();
                                        // calculate the md5 checksum for the heat data
                                        String curMD5 = computeMD5(heatDataFullPath);
                                        if (isFileHasProcessed(curMD5, md5List)) {
                                            logger.warning("Ingnore the sublun heat file " + sublunHeatDataName + " as it was processed before.");
                                            File heatData = new File(heatDataFullPath);
                                            if (heatData.exists()) {
                                                heatData.delete();
                                            }
                                            continue;
                                        } else {
                                            // insert into file the md5 checksum
                                            // the sublun heat data file name has time embedded and the format is like: <lpar>_heat_yyyyMMddHHmmss.data
                                            String[] tmp = sublunHeatDataName.substring(0, sublunHeatDataName.length() - 5).split(appendSeparator);
                                            // Cutting the 5-character ".data" and splitting on "_"
                                            // gives [node, heat, time], so index 2 is the
                                            // timestamp.
                                            String time = tmp[2];
                                            SimpleDateFormat smf = new SimpleDateFormat("yyyyMMddHHmmss");
                                            Date date = smf.parse(time);
                                            MD5Identifier mIdentifier = new MD5Identifier(curMD5, date.getTime());
                                            md5List.add(mIdentifier);
                                        }
                                    }
                                    logger.debug_general("The full path of heat data is " + heatDataFullPath);
                                    Date date = new Date();
                                    DateFormat smf = new SimpleDateFormat("yyyyMMddHHmmss");
                                    String timeStamp = smf.format(date);
                                    // Each conversion gets its own output directory named after
                                    // the current second.
                                    String outputDir = EASY_TIER_DATA_DIRECTORY_ON_HMC + timeStamp;
                                    // Only the second source (i == 1) is passed as true, which
                                    // allows the converter to switch to single mode.
                                    boolean isFromSublun = (i == 0) ? false : true;
                                    boolean isConvertedSuccess = convertHeatDataIntoCSV(outputDir, heatDataFullPath, lparNode, isFromSublun);
                                    if (!isConvertedSuccess) {
                                        // A failed conversion's partial output directory is
                                        // removed before moving to the next source.
                                        delDirectory(outputDir);
                                        continue;
                                    } else {
                                        String csvSourceDir = outputDir + File.separator + CSV_RELATIVE_DIRECTORY;
                                        // The LPAR's staging directory is cleared of old CSVs,
                                        // then filled with copies of the new ones, so each staging
                                        // directory holds only its latest conversion.
                                        String csvTargetDir = EASY_TIER_DATA_CSV_DIRECTORYS[lparNode];
                                        // remove the old Easy Tier data CSV files
                                        removeFile(csvTargetDir);
                                        // copy the new generated CSV files into the pre-defined staging csv directory
                                        List<File> csvFiles = copyCSVFile(csvSourceDir, csvTargetDir);
                                        // Each copied CSV is dispatched by name: workload and
                                        // movement files are loaded into the database, skew curve
                                        // files are only collected; load results are not checked.
                                        for (File file : csvFiles) {
                                            String fileName = file.getName();
                                            String fileFullPath = file.getAbsolutePath();
                                            // process different type of csv file, which results in different process in db
                                            if (fileName.indexOf("workload_ctg") != -1) {
                                                workloadCSVPath.add(fileFullPath);
                                                logger.debug_general("Processing workload category CSV file " + fileName);
                                                processWorkloadCategoryCSV(essID, fileFullPath, lparNode);
                                            } else if (fileName.indexOf("data_movement") != -1) {
                                                movementCSVPath.add(fileFullPath);
                                                logger.debug_general("Processing data movement CSV file " + fileName);
                                                processDataMovementCSV(essID, fileFullPath, lparNode);
                                            } else if (fileName.indexOf("skew_curve") != -1) {
                                                skewCurveCSVPath.add(fileFullPath);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Merging happens only when this pass produced a workload CSV; the lists
                        // are then refilled from the staging directories, which may still hold an
                        // earlier pass's files for the other LPAR.
                        if (workloadCSVPath.size() > 0) {
                            workloadCSVPath.clear();
                            movementCSVPath.clear();
                            skewCurveCSVPath.clear();

                            // merge the CSV files of the Lpars
                            String[] finalCSVDir;
                            // Dual mode merges both staging directories; single mode uses only the
                            // directory of the LPAR index held in mode.
                            if (mode == DUAL_MODE) {
                                finalCSVDir = EASY_TIER_DATA_CSV_DIRECTORYS;
                            } else {
                                finalCSVDir = new String[] { EASY_TIER_DATA_CSV_DIRECTORYS[mode] };
                            }
                            for (String dir : finalCSVDir) {
                                File file = new File(dir);
                                // All three kinds are gathered from each selected directory; other
                                // file names are ignored.
                                File[] tmpFiles = file.listFiles();

                                for (int i = 0; i < tmpFiles.length; i++) {
                                    String fileName = tmpFiles[i].getName();
                                    if (fileName.indexOf("workload_ctg") != -1) {
                                        workloadCSVPath.add(tmpFiles[i].getAbsolutePath());
                                    } else if (fileName.indexOf("data_movement") != -1) {
                                        movementCSVPath.add(tmpFiles[i].getAbsolutePath());
                                    } else if (fileName.indexOf("skew_curve") != -1) {
                                        skewCurveCSVPath.add(tmpFiles[i].getAbsolutePath());
                                    }
                                }
                            }

                            // remove previous merged CSV file
                            removeFile(CSV_MERGE_DIRECTORY);
                            // merge different type of CSV file and put them to CSV_MERGE_DIRECTORY
                            mergeCSV(workloadCSVPath, CSV_MERGE_DIRECTORY, false);
                            // Only data-movement files are merged row by row in time order;
                            // workload and skew curve files are concatenated.
                            mergeCSV(movementCSVPath, CSV_MERGE_DIRECTORY, true);
                            mergeCSV(skewCurveCSVPath, CSV_MERGE_DIRECTORY, false);
                        }

                        // remove the expired MD5 checksum
                        removeExpiredMD5(md5List);
                        // update the md5 checksum into file
                        writeMD5ToFile(md5List, EASY_TIER_HEAT_DATA_FILE_NAME_PREFIX + "_" + getSerialNumber(essID));
                        // remove the expired easy tier samples
                        databaseMgr.removeEasyTierExpiredSamples(essID);

                    }
                }

                // Inside the try, so a pass that throws leaves this true and the next pass reloads
                // the history from disk.
                isFirstRound = false;

            } catch (Exception e) {
                // Errors are logged and the loop continues; the finally block still sleeps before
                // the next pass.
                logger.error("Exceptions thrown when process and store the easy tier heat data.");
                logger.throwable(e);
            } finally {
                // Default 6 hours, replaced when the override file exists and its first line
                // parses as a float.
                int queryInterval = EASY_TIER_DATA_QUERYING_INTERVAL;
                if (new File(STAT_TOOL_PULL_INTERVAL_TOUCH_FILE).exists()) {
                    String easyTierDataQueryInterval = getEasyTierDataQueryInterval();
                    if (easyTierDataQueryInterval != null) {
                        try {
                            float intervalInHour = Float.parseFloat(easyTierDataQueryInterval.trim());
                            // Hours to milliseconds: "0.5" gives 1,800,000 ms; the float-to-int
                            // cast in Java clamps very large results to Integer.MAX_VALUE.
                            queryInterval = (int) (intervalInHour * 60 * 60 * 1000);
                        } catch (NumberFormatException e1) {
                            logger.error("Invalid setting: " + easyTierDataQueryInterval + ", use the default value");
                        }
                    }
                }
                logger.debug_general("Easy tier data query interval is set to " + queryInterval + "ms.");
                try {
                    // The sleep is in finally, so failed passes also wait a full interval before
                    // retrying.
                    Thread.sleep(queryInterval);
                } catch (InterruptedException e) {
                    // An interrupt from stopRunning shows running as false and is logged as a
                    // normal stop; any other interrupt is logged as an error, and the loop
                    // continues.
                    if (!running) {
                        logger.debug_general("NIEasyTierHeatDataProcessThread is stopped.");
                    } else {
                        logger.throwable(e);
                    }
                }

            }
        }
    }

    /**
     * Clearing the flag before interrupting ensures the loop sees the stop when the sleep is cut
     * short and then exits.
     */
    public void stopRunning() {
        running = false;
        interrupt();
    }

    /**
     * Picks the bundle level of the enclosure whose console number matches this server: 1 when the
     * server name is "HMC1", otherwise 2.
     */
    private String getHmcBundleVrmf() {
        String hmcBundleVrmf = "";
        NIConfigQueryResult enclosureQueryResult;
        try {
            enclosureQueryResult = phyConfigAgent.getHMCEnclosures();
            List resources = enclosureQueryResult.getResourceList();
            if (resources.size() > 0) {
                int hmc = NIMessageRouterMetaData.getEssServerName().equals("HMC1") ? 1 : 2;
                for (Object obj : resources) {
                    NIHMCEnclosure enclosure = (NIHMCEnclosure) obj;
                    if (hmc == enclosure.getHardwareManagementConsoleNumber()) {
                        hmcBundleVrmf = enclosure.getLICLEVEL();
                        break;
                    }
                }
            }
        } catch (NIUnavailableServerException e) {
            logger.throwable(e);
        } catch (NIUnsupportedException e) {
            logger.throwable(e);
        } catch (NIUnauthorizedServerException e) {
            logger.throwable(e);
        } catch (NIServerException e) {
            logger.throwable(e);
        }

        // Returns "" when no enclosure matches or any server exception occurred.
        return hmcBundleVrmf;
    }

    private String getLparBundleVrmf(NIESS ess) {
        return ess.getBundleVersion();
    }

    /**
     * Compares both levels up to the HMC value's last dot, for example "a.b.c.d" and "a.b.c.e"
     * both give "a.b.c" and match.
     */
    private boolean isBundleVrmfIdentical(NIESS ess) {
        String hmcVrmf = getHmcBundleVrmf();
        String lparVrmf = getLparBundleVrmf(ess);
        logger.debug_general("HMC bundle vrmf was " + hmcVrmf + ", Lpar bundle vrmf was " + lparVrmf);

        // compare the bundle vrmf up to its last piece
        int lastIndex = hmcVrmf.lastIndexOf(".");
        String mainHmcVrmf = hmcVrmf.substring(0, lastIndex);
        // The LPAR string is cut at the HMC string's dot position, so both strings must share the
        // same layout up to that point.
        String mainLparVrmf = lparVrmf.substring(0, lastIndex);
        if (mainHmcVrmf.equals(mainLparVrmf)) {
            return true;
        } else {
            logger.error("The main bundle vrmf of HMC was not the same as Lpar.");
            return false;
        }
    }

    /**
     * Serial number is the manufacture plant followed directly by the sequence, with no separator;
     * it names the per-image MD5 file.
     */
    public static String getSerialNumber(NIESSID essID) {
        return essID.getManufacturePlant() + essID.getSequence();
    }

    /**
     * Unpacks the tar into targetDir, gunzips the first file ending in "_heat.data.gz", and
     * returns the name of a file ending in "_heat.data", or null on any failure; the tar itself is
     * always deleted.
     */
    private String unzipFile(String fullPath, String targetDir) {
        String finalFileName = null;
        // The full path is built by the caller from the result's source node and relative name.
        String cmd = "tar -xvf " + fullPath + " -C " + targetDir;
        Process p1 = null;
        Process p2 = null;
        try {
            p1 = Runtime.getRuntime().exec(cmd);
            p1.waitFor();

            if (p1.exitValue() == 0) {
                // listFiles order is unspecified; the loop stops at the first matching .gz file.
                File subFiles[] = new File(targetDir).listFiles();
                File gzFile = null;
                for (File subFile : subFiles) {
                    if (subFile.getName().endsWith(RAW_HEAT_DATA_SUFFIX + ".gz")) {
                        gzFile = subFile;
                        break;
                    }
                }
                if (gzFile != null) {
                    // gunzip replaces the .gz file in place with its uncompressed content, without
                    // the .gz suffix.
                    cmd = "gunzip " + gzFile;
                    p2 = Runtime.getRuntime().exec(cmd);
                    p2.waitFor();
                    if (p2.exitValue() != 0) {
                        logger.error("Failed to run command " + cmd);
                        return finalFileName;
                    }
                } else {
                    logger.error("No gz file exists.");
                    return finalFileName;
                }
                // The directory is listed again to find the uncompressed file; with several
                // matching names, any one of them may be returned.
                subFiles = new File(targetDir).listFiles();
                for (File subFile : subFiles) {
                    if (subFile.getName().endsWith(RAW_HEAT_DATA_SUFFIX)) {
                        finalFileName = subFile.getName();
                        return finalFileName;
                    }
                }

            } else {
                logger.error("Failed to run command " + cmd);
            }

        } catch (Exception e) {
            logger.throwable(e);
            return null;
        } finally {
            // The tar is deleted in finally on every path, so a failed extraction cannot be
            // retried from it.
            File file = new File(fullPath);
            if (file.exists()) {
                file.delete();
            }
            if (p1 != null) {
                p1.destroy();
            }
            if (p2 != null) {
                p2.destroy();
            }
        }
        return finalFileName;
    }

    /**
     * Reads the file in 1 KB chunks into an MD5 digest and returns it as 32 lowercase hex
     * characters, or null if the file cannot be read.
     */
    private String computeMD5(String filePath) {
        String md5 = null;
        File file = new File(filePath);
        InputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            MessageDigest complete = MessageDigest.getInstance("MD5");
            int numRead;
            do {
                numRead = fis.read(buffer);
                if (numRead > 0) {
                    complete.update(buffer, 0, numRead);
                }
            } while (numRead != -1);

            StringBuffer hexString = new StringBuffer();
            byte[] hash = complete.digest();

            for (int i = 0; i < hash.length; i++) {
                // Bytes below 0x10 get a leading zero so that each byte takes exactly two hex
                // characters, for example 0x0a gives "0a".
                if ((0xff & hash[i]) < 0x10) {
                    hexString.append("0" + Integer.toHexString((0xFF & hash[i])));
                } else {
                    hexString.append(Integer.toHexString(0xFF & hash[i]));
                }
            }
            md5 = hexString.toString();
        } catch (Exception ex) {
            logger.throwable(ex);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    logger.throwable(e);
                    fis = null;
                }
            }
        }
        return md5;
    }

    /**
     * Linear search by checksum equality; a null checksum matches no entry, so a file whose digest
     * failed is treated as new.
     */
    private boolean isFileHasProcessed(String curMD5, List<MD5Identifier> md5List) {
        for (int i = 0; i < md5List.size(); i++) {
            MD5Identifier mIdentifier = md5List.get(i);
            String md5 = mIdentifier.getMD5();
            if (md5.equals(curMD5)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops entries whose file time is at least seven days before now, using the iterator's remove
     * so the list can be changed while it is walked.
     */
    private void removeExpiredMD5(List<MD5Identifier> list) {
        long currentTime = System.currentTimeMillis();
        Iterator<MD5Identifier> iter = list.iterator();
        int expiredCount = 0;
        while (iter.hasNext()) {
            MD5Identifier mdIdentifier = iter.next();
            long time = mdIdentifier.getTime();
            if (currentTime - time >= MAXIMUM_FILE_AGE) {
                iter.remove();
                expiredCount++;
            }
        }
        logger.debug_general("Removed " + expiredCount + " expired MD5 checksum.");
    }

    /**
     * Replaces the field at index in a comma-separated line, for example "a,b,c" with index 1 and
     * "9" gives "a,9,c"; an index past the end leaves the line as it is.
     */
    private String changeCSVItem(String sourceStr, int index, String value) {
        String rs = "";
        String[] splits = sourceStr.split(",");
        for (int i = 0; i < splits.length; i++) {
            String str = splits[i];
            if (i == index) {
                str = value;
            }

            if (i == splits.length - 1) {
                rs = rs + str;
            } else {
                rs = rs + str + ",";
            }

        }
        return rs;
    }

    /**
     * Writes one combined CSV named after the newest input, zips it into targetDir and deletes the
     * CSV; it accepts one or two inputs only.
     */
    private void mergeCSV(List paths, String targetDir, boolean sort) {
        if (paths.size() == 0) {
            return;
        }
        // get the name of final file
        String finalFileName = "";
        // With one input its name is reused; with two, the name of the file with the larger fourth
        // underscore token (the timestamp) is used.
        if (paths.size() == 1) {
            finalFileName = new File((String) paths.get(0)).getName();
        } else if (paths.size() == 2) {
            // The full path is split here, so this relies on the staging directory paths
            // containing no underscores.
            long time_1 = Long.parseLong(((String) paths.get(0)).split(appendSeparator)[3].replace(".csv", ""));
            long time_2 = Long.parseLong(((String) paths.get(1)).split(appendSeparator)[3].replace(".csv", ""));
            if (time_1 > time_2) {
                finalFileName = new File((String) paths.get(0)).getName();
            } else {
                finalFileName = new File((String) paths.get(1)).getName();
            }
        } else {
            logger.error("Failed to merge CSV file due to the wrong size of files.");
            return;
        }
        // targetDir already ends with a separator, so the path gets a doubled separator, which the
        // file system treats as a single one.
        String mergePath = targetDir + File.separator + finalFileName;
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(mergePath));
            // The sorted merge applies only to data-movement files with two inputs; a single input
            // is copied through the concatenation branch.
            if (sort && (paths.size() == 2)) {
                BufferedReader reader_1 = null;
                BufferedReader reader_2 = null;
                String line_1 = null;
                String line_2 = null;
                try {
                    reader_1 = new BufferedReader(new FileReader((String) paths.get(0)));
                    reader_2 = new BufferedReader(new FileReader((String) paths.get(1)));
                    line_1 = reader_1.readLine();
                    line_2 = reader_2.readLine();
                    String line_cur = null;
                    // The header of the first file is used, or of the second if the first is
                    // empty; both readers have already consumed their own first line as a header.
                    if (line_1 != null) {
                        line_cur = line_1;
                    } else {
                        line_cur = line_2;
                    }
                    if (line_cur == null) {
                        logger.error("Failed to merge CSV file due to empty files.");
                        // the two CSV files are both empty
                        return;
                    }

                    // The time column may be called "datetime" or "time", and an "index" column
                    // must also exist, since it is renumbered below.
                    String[] splits = line_cur.split(",");
                    int time_index = -1;
                    int order_index = -1;
                    for (int i = 0; i < splits.length; i++) {
                        String splite = splits[i].trim();
                        if (splite.equals("datetime") || splite.equals("time")) {
                            time_index = i;
                        } else if (splite.equals("index")) {
                            order_index = i;
                        }
                    }
                    if (time_index == -1 || order_index == -1) {
                        logger.error("Failed to merge CSV file due to lack of item.");
                        return;
                    }

                    // write the header
                    writer.write(line_cur);
                    writer.newLine();
                    writer.flush();

                    line_1 = reader_1.readLine();
                    line_2 = reader_2.readLine();
                    int index = 1;
                    // Classic two-way merge by parsed time; each written row gets the next
                    // sequence number in its index column, starting from 1.
                    while (true) {
                        if (line_1 == null && line_2 == null) {
                            break;
                        } else if (line_1 == null && line_2 != null) {
                            line_2 = changeCSVItem(line_2, order_index, String.valueOf(index));
                            writer.write(line_2);
                            writer.newLine();
                            writer.flush();
                            index++;
                            break;
                        } else if (line_1 != null && line_2 == null) {
                            line_1 = changeCSVItem(line_1, order_index, String.valueOf(index));
                            writer.write(line_1);
                            writer.newLine();
                            writer.flush();
                            index++;
                            break;
                        }
                        String[] splits_1 = line_1.split(",");
                        String[] splits_2 = line_2.split(",");

                        long time_1 = parseTime(splits_1[time_index]);
                        long time_2 = parseTime(splits_2[time_index]);
                        // On equal times the row from the first file is written first.
                        if (time_1 > time_2) {
                            line_2 = changeCSVItem(line_2, order_index, String.valueOf(index));
                            writer.write(line_2);
                            index++;
                            line_2 = reader_2.readLine();
                        } else {
                            line_1 = changeCSVItem(line_1, order_index, String.valueOf(index));
                            writer.write(line_1);
                            index++;
                            line_1 = reader_1.readLine();
                        }
                        writer.newLine();
                        writer.flush();
                    }
                    // copy rest content to the final csv
                    while ((line_1 = reader_1.readLine()) != null) {
                        line_1 = changeCSVItem(line_1, order_index, String.valueOf(index));
                        writer.write(line_1);
                        writer.newLine();
                        writer.flush();
                        index++;
                    }
                    while ((line_2 = reader_2.readLine()) != null) {
                        line_2 = changeCSVItem(line_2, order_index, String.valueOf(index));
                        writer.write(line_2);
                        writer.newLine();
                        writer.flush();
                        index++;
                    }

                } catch (Exception e) {
                    logger.throwable(e);
                } finally {
                    if (reader_1 != null) {
                        try {
                            reader_1.close();
                        } catch (IOException e) {
                            logger.throwable(e);
                            reader_1 = null;
                        }
                    }
                    if (reader_2 != null) {
                        try {
                            reader_2.close();
                        } catch (IOException e) {
                            logger.throwable(e);
                            reader_2 = null;
                        }
                    }
                }
            } else {
                // Concatenation: the header comes from the first non-empty file, and every data
                // row of every file follows in list order.
                String header = null;
                for (int i = 0; i < paths.size(); i++) {
                    String path = (String) paths.get(i);
                    // recover the content from current File
                    BufferedReader reader = null;
                    try {
                        reader = new BufferedReader(new FileReader(path));
                        String line = null;
                        // Read the header
                        line = reader.readLine();
                        if (line == null) {
                            logger.warning("The file " + path + " was empty.");
                            continue;
                        }
                        // Later files' header lines are read but not written, so the output has a
                        // single header.
                        if (header == null) {
                            header = line;
                            writer.write(header);
                            writer.newLine();
                            writer.flush();
                        }

                        // Read from the second row and store the data
                        while ((line = reader.readLine()) != null) {
                            writer.write(line);
                            writer.newLine();
                            writer.flush();
                        }

                    } catch (Exception e) {
                        logger.throwable(e);
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException e) {
                                logger.throwable(e);
                                reader = null;
                            }
                        }
                    }
                }
            }

        } catch (IOException e1) {
            logger.throwable(e1);
            return;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    logger.throwable(e);
                    writer = null;
                }
            }
        }

        // zip file
        String zipFileName = finalFileName.replace(".csv", ".zip");
        // The merged CSV is zipped into targetDir under the same base name with ".zip" and then
        // deleted, leaving only the archive.
        fServiceAgent.generateZipFile(targetDir, zipFileName, mergePath);
        new File(mergePath).delete(); // delete the original merged CSV file.

    }

    /**
     * Returns the first line of the override file untrimmed, or null if the file is missing, empty
     * or unreadable; run trims and parses it.
     */
    private String getEasyTierDataQueryInterval() {
        String easyTierDataQueryInterval = null;
        File file = new File(STAT_TOOL_PULL_INTERVAL_TOUCH_FILE);
        if (file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                easyTierDataQueryInterval = reader.readLine();
                if (easyTierDataQueryInterval != null) {
                    logger.debug_general("The String value of easy tier query interval read from the touch file is " + easyTierDataQueryInterval);
                } else {
                    logger.warning("The String value of easy tier query interval read from the touch file is empty, use the default value.");
                }
            } catch (Exception e) {
                logger.error("Fail to read easy tier data query interval from touch file, use the default value.");
                logger.throwable(e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        logger.error("Failed to close reader.");
                        logger.throwable(e);
                        reader = null;
                    }
                }
            }
        }
        return easyTierDataQueryInterval;
    }

}
