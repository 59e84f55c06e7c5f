package com.ibm.storage.ess.ni.sa;

import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.application.results.NICodeLoadResult;

/**
 * NISAResult A data bean transfers return information between NI methods.
 * 
 */
public class NISAResult implements NICodeLoadResult {
    /**
     * successful flag to indicte the success or failure
     */
    private boolean successful;
    /**
     * error code if something went wrong on this operation
     */
    private int code;
    /**
     * the code bundle version
     */
    private NIVersion bundleVersion;
    /**
     * the LIC version
     */
    private NIVersion licVersion;
    /**
     * the MCP version
     */
    private NIVersion mcpVersion;
    /**
     * hardware versions versionRRMF against the space separated String of records -- each item is in this format -
     * [serial_number:machine_type:{[fru_id:fru_ver]}]
     */
    private String reefHWVersions;
    /**
     * list of copied to/from essni server files
     */
    private String[] copiedFiles;
    /**
     * general object that holds extra references
     */
    private String[] reference;
    /**
     * general object that holds extra references in type int[]
     */
    private int[] errorsList;

    // define values to the errors
    /**
     * error code for failure of the IO statement created by the NIServer on behalf of NI, failed to connect to the ESS
     * cluster
     */
    public static final int REASON_FAILURE_CONNECT_ESS = 0xBE880001;
    /**
     * error code for failure of the IO statement created by the NIServer on behalf of NI, selected File is invalid
     */
    public static final int REASON_FAILURE_INVALID_FILE = 0xBE880002;
    /**
     * error code for failure of the IO statement created by the NIServer on behalf of NI, it failed to extract the
     * bundle
     */
    public static final int REASON_FAILURE_EXTRACT = 0xBE880003;
    /**
     * error code for failure of the IO statement created by the NIServer on behalf of NI, the selected bundle is
     * invalid
     */
    public static final int REASON_FAILURE_INVALID_BUNDLE = 0xBE880004;
    /**
     * error code for unexpected failure of the ESS server: the System class has a null value where it shouldn't
     */
    public static final int REASON_FAILURE_NULL_CLASS = 0xBE880005;
    /**
     * error code for failure of the IO statement created by the NIServer on behalf of NI, the selected version is not
     * supported on this HW level
     */
    public static final int REASON_FAILURE_INCOMPATIBLE_HW_BUNDLE = 0xBE880006;
    /**
     * error code for failure in the NI server, the selected version is not compatible with crrently deployed version on
     * the ESS
     */
    public static final int REASON_FAILURE_INCOMPATIBLE_SW_BUNDLE = 0xBE880007;
    /**
     * error code for failure of the IO statement created by the NIServer on behalf of NI, low level failures during
     * code copy
     */
    public static final int REASON_FAILURE_COPY_CODE = 0xBE880008;
    /**
     * error code for failure of the IO statement created by the NIServer on behalf of NI, time out of the code copy
     * operation
     */
    public static final int REASON_FAILURE_TIMEOUT = 0xBE880009;
    /**
     * error code for failure in the NI server, bad OS name
     */
    public static final int REASON_FAILURE_UNKNOWN_OS = 0xBE88000A;
    /**
     * error code for failure on unsynchronized thread resource access
     */
    public static final int REASON_FAILURE_THREAD_INTERUPTED = 0xBE88000B;
    /**
     * error code for failure of the sysadmin.jar command "create pepackage"
     */
    public static final int REASON_FAILURE_CREATE_PEPACKAGE = 0xBE88000C;
    /**
     * error code for failure of the sysadmin.jar command "mark statesave"
     */
    public static final int REASON_FAILURE_MARK_STATESAVE = 0xBE88000D;
    /**
     * error code for failure of the sysadmin.jar command "copy pepackage"
     */
    public static final int REASON_FAILURE_COPY_PEPACKAGE = 0xBE88000E;
    /**
     * error code for failure of the sysadmin.jar command "copy statesave"
     */
    public static final int REASON_FAILURE_COPY_STATESAVE = 0xBE88000F;
    /**
     * error code for failure of the sysadmin.jar command "extract svcrec", linux system command, NI is unable <br>
     * to extract it's internally written file "sysadmin.jar"
     */
    public static final int REASON_FAILURE_SYS_EXEC = 0xBE880010;
    /**
     * error code for failure of the esssni.jar, the api for the essni server "setup class" <br>
     * command "get password" NI is trying to retrieve the ssnoce uid and password pair
     */
    public static final int REASON_FAILURE_ESSNI_GET_PASSWORD = 0xBE880011;
    /**
     * error code for failure of the esssni.jar, the api for the essni server "setup class" <br>
     * command "get storageserver" NI is trying to retrieve the ssnode active inode
     */
    public static final int REASON_FAILURE_ESSNI_GET_STORAGESERVER = 0xBE880012;
    /**
     * error code for failure of the esssni.jar, the api for the essni server "setup class" <br>
     * command "get softwareversions" NI is trying to retrieve software versionRRMF
     */
    public static final int REASON_FAILURE_ESSNI_GET_SW_VERSION = 0xBE880013;
    /**
     * error code for failure of the esssni.jar, the api for the essni server "setup class" <br>
     * command "get networkportinfo" NI is trying to retrieve ssnode ip ports info
     */
    public static final int REASON_FAILURE_ESSNI_GET_NET_PORTS = 0xBE880014;
    /**
     * error code for failure of the IO statement created by the NIServer on behalf of NI, the selected File was not
     * found
     */
    public static final int REASON_FAILURE_FILE_NOT_FOUND = 0xBE880015;
    /**
     * error code for failure of the IO statement created by the NIServer on behalf of NI, low level failures during
     * file copy
     */
    public static final int REASON_FAILURE_COPY_FILES = 0xBE880016;
    /**
     * error code for failure of the esssni.jar, the api for the essni server "setup class" <br>
     * command "get network_irc_card_fru" NI is trying to retrieve IO adapter serial numbers
     */
    public static final int REASON_FAILURE_ESSNI_GET_IRC_CARD_FRU = 0xBE880017;
    /**
     * error code for failure of the access to the in-memory database of NI, result set is empty
     */
    public static final int REASON_FAILURE_DB_RESULTS_EMPTY = 0xBE880018;
    /**
     * error code for failure of the IO statement created by the NIServer on behalf of NI, it failed to open some file
     * on the remote server
     */
    public static final int REASON_FAILURE_OPEN_FILE = 0xBE880019;
    /**
     * error code for failure of the essni server "get traceservice", error in <br>
     * getting ctrace configuration data for the problem server node
     */
    public static final int REASON_FAILURE_ESSNI_GET_TRACESERVICE = 0xBE88001A;
    /**
     * error code for failure of the sysadmin.jar command "copy salogs"
     */
    public static final int REASON_FAILURE_COPY_SALOGS = 0xBE88001B;
    /**
     * error code for failure of the sysadmin.jar command "zip allpepackages", the system failed to generate <br>
     * zipped traces from files copied by sysadmin.jar
     */
    public static final int REASON_FAILURE_ZIP_ALL_PEPACKAGE = 0xBE88001C;
    /**
     * error code for failure of the IO statement created by the NIServer on behalf of NI, and failure in the <br>
     * remote ftp operation
     */
    public static final int REASON_FAILURE_FTP = 0xBE88001D;
    /**
     * error code for unexpected failure, java.lang.Class.getDeclaredField() - variable name is wrong
     */
    public static final int REASON_FAILURE_VARIABLE_NOT_FOUND = 0xBE88001E;
    /**
     * error code for unexpected failure, java.lang.Class.newInstance... failed to load the class
     */
    public static final int REASON_FAILURE_LOAD_CLASS = 0xBE88001F;
    /**
     * error code for failure of the esssni java API, the api function had failed for some reason - basically sys.err
     */
    public static final int REASON_FAILURE_ESSNI_EXCEPTION = 0xBE880020;
    /**
     * error code for failure when the statesave file list was not found
     */
    public static final int REASON_FAILURE_SS_FILELIST_NOT_FOUND = 0xBE880021;
    /**
     * error code for failure of the esssni ftp, the provided destination path was invalid
     */
    public static final int REASON_FTP_SENTDIR_INVALID = 0xBE880022;
    /**
     * error code for failure of the esssni ftp, the provided destination path for download to ibm was invalid
     */
    public static final int REASON_SEND2IBM_DIR_INVALID = 0xBE880023;
    /**
     * error code for failure of the IO statement created by the NIServer on behalf of NI, it failed to close some file
     * on the remote server
     */
    public static final int REASON_FAILURE_CLOSE_FILE = 0xBE880024;
    /**
     * error code for failure of the IO statement created by nisetup on behalf of nisetup, the remote ftp <br>
     * operation cannot connect to the specified ftp server or port
     */
    public static final int REASON_FAILURE_FTP_CONNECTION_REFUSE = 0xBE880025;
    /**
     * error code for failure of code recovery - failure on node 0, recoverable
     */
    public static final int REASON_FAILURE_NODE_0_RECOVERABLE = 0xBE880026;
    /**
     * error code for failure of code recovery - failure on node 1, recoverable
     */
    public static final int REASON_FAILURE_NODE_1_RECOVERABLE = 0xBE880027;
    /**
     * error code for failure of the sysadmin.jar command "create pepackage" - no statesave taken
     */
    public static final int REASON_INFO_NO_STATESAVE = 0xBE880028;
    /**
     * error code for copy failure since copy is in progress already
     */
    public static final int REASON_CODECOPY_NOTALLOWED_COPY_INPROGRESS = 0xBE88002A;
    /**
     * error code for copy failure since code load is in progress already
     */
    public static final int REASON_CODECOPY_NOTALLOWED_CL_INPROGRESS = 0xBE88002B;
    /**
     * error code for unexpected fail to create an array object for a parameter of the ESSCFSS4Copy java API, for
     * currently copying files
     */
    public static final int REASON_FAILURE_CREATE_CFSS4COPY = 0xBE88002C;
    /**
     * error code for authority failure, the user has insufficient privileges to carry out an operation
     */
    public static final int REASON_FAILURE_NOT_AUTHORIZED = 0xBE88002D;
    /**
     * error code for a code load timeout without response
     */
    public static int REASON_FAILURE_CL_NORESPONSE_TIMEOUT = 0xBE88002E;
    /**
     * error code for a code load timeout without state change
     */
    public static int REASON_FAILURE_CL_NOCHANGE_TIMEOUT = 0xBE88002F;
    /**
     * error code for an invalid customer name
     */
    public static int REASON_FAILURE_BAD_CUSTOMER_NAME = 0xBE880030;
    /**
     * error code for failure create a directory
     */
    public static int REASON_FAILURE_CREATE_DIRECTORY = 0xBE880031;
    /**
     * error code for failure zipping all SMC logs
     */
    public static int REASON_FAILURE_ZIP_ALL_SMC_LOGS = 0xBE880032;
    /**
     * error code for failure getting statesave...Command Not Found
     */
    public static int REASON_FAILURE_COMMAND_NOT_FOUND = 0xBE880033;
    /**
     * error code for failure getting statesave...quiesce server
     */
    public static int REASON_FAILURE_QUIESCE = 0xBE880034;
    /**
     * error code for a mismatch between the ESS id and the IP address
     */
    public static final int REASON_FAILURE_MISMATCH_ESSID_IP = 0xBE880035;
    /**
     * error code for failure with the state in which one node is in while other is out
     */
    public static final int REASON_FAILURE_FENCED_STAT = 0xBE880036;
    /**
     * error code for failure with the CCL operation
     */
    public static final int REASON_CCL_GENERAL_ERROR = 0xBE880037;
    /**
     * error code for failure with the NCCL operation
     */
    public static final int REASON_NCCL_GENERAL_ERROR = 0xBE880038;

    /**
     * error code for failure because CST is activated
     */
    public static final int REASON_FAILURE_CST_ACTIVATED = 0xBE880039;
    /**
     * error code for failure that HW problem detected.
     */
    public static final int REASON_CL_HW_PROBLEM = 0xBE88003A;
    /**
     * error code for failure that SW problem detected.
     */
    public static final int REASON_CL_SW_PROBLEM = 0xBE88003B;
    /**
     * error code for failure of an consecutive operation.
     */
    public static final int REASON_OPERATION_FAIL = 0xBE88003C;
    /**
     * error code for failure code bundle to load error.
     */
    public static final int REASON_CL_BUNDLE_ERROR = 0xBE88003D;
    /**
     * error code for failure to from GT state to CF state.
     */
    public static final int REASON_CL_GT2CF_TIMEOUT = 0xBE88003E;
    /**
     * error code for taking CLLock error
     */
    public static final int REASON_CL_LOCK = 0xBE88003F;
    /**
     * error code state error
     */
    public static final int REASON_CL_LCPSS_STATE_ERROR = 0xBE880040;
    /**
     * error code for wrong password
     */
    public static final int REASON_FAILURE_WRONG_PSWD = 0xBE880041;
    /**
     * error code for trying to reboot a single node
     */
    public static final int REASON_REBOOT_SINGLE_NOT_ALLOWED = 0xBE880042;
    /**
     * error code for problem in connection with essni
     */
    public static final int REASON_FAILURE_CONNECTION_TIMEOUT = 0xBE880043;
    /**
     * error code for insufficient free space for the bundle
     */
    public static final int REASON_BUNDLE_FREE_SPACE = 0xBE880044;
    /**
     * error code when sanity checks failed
     */
    public static final int REASON_FAILURE_SMSANITY_CHECKS = 0xBE880045;

    /**
     * Leaves successful false and code 0, so a new result reads as failed with no reason code
     * until a setter runs. All version, file, reference and error fields start null.
     */
    public NISAResult() {

    }

    /**
     * constructor which sets the given successful flag and code
     *
     * @param successfulIn
     *            the given flag to indicate success or failure
     * @param codeIn
     *            the error code if exist
     */
    public NISAResult(boolean successfulIn, int codeIn) {
        // The fields are assigned directly, not through setSuccessful and setCode, so their
        // pairing is not enforced here: (true, REASON_FAILURE_FTP) or (false, 0) is kept exactly
        // as passed.
        this.successful = successfulIn;
        this.code = codeIn;
    }

    /**
     * constructor
     *
     * @param successfulIn
     *            the given flag to indicate success or failure
     * @param codeIn
     *            the error code if exist
     * @param referenceIn
     *            the string array as reference object
     */
    public NISAResult(boolean successfulIn, int codeIn, String[] referenceIn) {
        // Chains to the two-argument constructor, so the flag and code are likewise stored without
        // the setter pairing.
        this(successfulIn, codeIn);
        // The array itself is kept, not a copy; later changes by the caller show through
        // getReference.
        this.reference = referenceIn;
    }

    /**
     * constructor
     *
     * @param successfulIn
     *            the given flag to indicate success or failure
     * @param codeIn
     *            the error code if exist
     * @param referenceIn
     *            the string array as reference object
     * @param errorsListIn
     *            the int array as reference object
     */
    public NISAResult(boolean successfulIn, int codeIn, String[] referenceIn, int[] errorsListIn) {
        // Chains down to the two-argument constructor; flag and code are stored as passed.
        this(successfulIn, codeIn, referenceIn);
        // Kept as passed. The list is independent of code: entries here neither set code nor clear
        // the success flag.
        this.errorsList = errorsListIn;
    }

    /**
     * gets the success status
     *
     * @return a flag
     */
    @Override
    public boolean isSuccessful() {
        // The setters keep this false after any non-zero code is set; only the constructors can
        // pair true with a non-zero code.
        return this.successful;
    }

    /**
     * gets the error code
     *
     * @return int - error code
     */
    @Override
    public int getCode() {
        // Zero means no reason code. Every REASON_ constant has the high bit set and is therefore
        // a negative int, for example 0xBE880001 is -1098383359, so test by equality with the
        // constants, not by sign or by "greater than zero".
        return this.code;
    }

    /**
     * sets the error code
     *
     * @param codeIn
     *            int
     */
    public void setCode(int codeIn) {
        // A non-zero code always clears the success flag. Setting 0 leaves the flag as it was, so
        // clearing a code does not by itself mark the result successful.
        this.code = codeIn;
        if (codeIn != 0) {
            // setSuccessful(false) does not call back into setCode, so this call ends the chain.
            setSuccessful(false);
        }
    }

    /**
     * sets the success flag
     *
     * @param successfulIn
     *            boolean
     */
    public void setSuccessful(boolean successfulIn) {
        // Marking success always resets the code to 0. Marking failure keeps the current code, so
        // a failed result can still report code 0 when no reason was set.
        this.successful = successfulIn;
        if (true == successfulIn) {
            // setCode(0) makes no further call because its branch runs only for a non-zero code,
            // so the two setters cannot recurse into each other. Example:
            // setCode(REASON_FAILURE_TIMEOUT) leaves (false, 0xBE880009); a later
            // setSuccessful(true) leaves (true, 0).
            setCode(0);
        }
    }

    /**
     * @return reefHWVersions
     */
    public String getReefHWVersions() {
        // Returns the raw space-separated record string described on the field, unparsed; null
        // until set.
        return reefHWVersions;
    }

    /**
     * @return the bundleVersion
     */
    public NIVersion getBundleVersion() {
        return bundleVersion;
    }

    /**
     * @param bundleVersion
     *            the bundleVersion to set
     */
    public void setBundleVersion(NIVersion bundleVersion) {
        // Stored by reference: a mutable implementation such as NISAVersion changed through its
        // setters afterwards changes what getBundleVersion returns.
        this.bundleVersion = bundleVersion;
    }

    /**
     * @return the licVersion
     */
    public NIVersion getLicVersion() {
        return licVersion;
    }

    /**
     * @return the mcpVersion
     */
    public NIVersion getMcpVersion() {
        return mcpVersion;
    }

    /**
     * @param reefHWVersionsIn
     *            to set
     */
    public void setReefHWVersions(String reefHWVersionsIn) {
        // Stored as given; the record format is not checked here.
        this.reefHWVersions = reefHWVersionsIn;
    }

    /**
     * @param licVersion
     *            the licVersion to set
     */

    public void setLicVersion(NIVersion licVersion) {
        // Same reference semantics as setBundleVersion; null clears the value.
        this.licVersion = licVersion;
    }

    /**
     * @param mcpVersion
     *            the mcpVersion to set
     */
    public void setMcpVersion(NIVersion mcpVersion) {
        // Same reference semantics as setBundleVersion; null clears the value.
        this.mcpVersion = mcpVersion;
    }

    /**
     * @return copiedFiles
     */
    public String[] getCopiedFiles() {
        // The same array as stored, so changes to it by the caller alter this result.
        return copiedFiles;
    }

    /**
     * @param copiedFilesIn
     *            the copiedFiles to set
     */
    public void setCopiedFiles(String[] copiedFilesIn) {
        // Kept as passed, not copied; both this and setArray write the same field.
        this.copiedFiles = copiedFilesIn;
    }

    /**
     * sets the copied files array
     */
    protected void setArray(String[] copiedFilesIn) {
        // Goes through setCopiedFiles, so a subclass overriding setCopiedFiles also changes what
        // this does.
        this.setCopiedFiles(copiedFilesIn);
    }

    /**
     * gets the copied files array
     */
    protected String[] getArray() {
        // Returns the copiedFiles field through getCopiedFiles; there is no separate array.
        return this.getCopiedFiles();
    }

    /**
     * @return the reference array
     */
    public String[] getReference() {
        return reference;
    }

    /**
     * @param reference
     *            the reference array to set
     */
    public void setReference(String[] reference) {
        // Kept as passed; the same field the three- and four-argument constructors fill.
        this.reference = reference;
    }

    /**
     * @return the errors list
     */
    public int[] getErrorsList() {
        // Returns the stored array itself, or null if none was given.
        return errorsList;
    }

    /**
     * @param errorsList
     *            the errors list to set
     */
    public void setErrorsList(int[] errorsList) {
        // Setting the list leaves code and the success flag untouched; callers keep the two in
        // step themselves.
        this.errorsList = errorsList;
    }
}
