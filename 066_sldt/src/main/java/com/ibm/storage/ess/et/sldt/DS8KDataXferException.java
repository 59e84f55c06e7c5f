/*
 * Defines failure codes for the data transfer steps and turns them into text. getTextForFailure
 * puts the code in parentheses and appends a fixed phrase, and getMessage wraps that in a two-line
 * message. The codes run from 201 to 219 and from 300 to 304, but 218 and 219 are declared after
 * 300 and 301, so the numeric order differs from the order in the file.
 */
package com.ibm.storage.ess.et.sldt;

/**
 * Data transfer exception for DS8K systems, carrying a detailed failure code.
 */
public class DS8KDataXferException extends DataXferException {
    private static final long serialVersionUID = 1L;

    /**
     * Codes 201 to 217 are assigned one per step in declaration order, each with its own phrase in
     * getTextForFailure.
     */
    final public static int PULL_SRC_DATA_FAIL = 201;

    final public static int PUSH_TGT_DATA_FAIL = 202;

    final public static int INVALID_SOURCE_DEVICE = 203;

    final public static int INVALID_TARGET_DEVICE = 204;

    final public static int CONNECT_TO_SOURCE_FAIL = 205;

    final public static int CONNECT_TO_TARGET_FAIL = 206;

    final public static int SAVE_SRC_VOL_LIST_TO_XML_FILE_FAIL = 207;

    final public static int IMPORT_SRC_VOL_XML_FILE_TO_HMC_FAIL = 208;

    final public static int GENERATE_PST_DATA_FAIL = 209;

    final public static int EXPORT_SRC_RESULT_FILE_FAIL = 210;

    final public static int INVALID_SRC_DATA = 211;

    final public static int SAVE_VOL_MAPPING_TO_XML_FILE_FAIL = 212;

    final public static int APPLY_PST_DATA_FAIL = 213;

    final public static int EXPORT_TARGET_RESULT_FILE_FAIL = 214;

    final public static int INVALID_TARGET_RESULT = 215;

    final public static int IMPORT_JAR_FILE_TO_TARGET_HMC_FAIL = 216;

    final public static int GEN_JAR_SRC_DATA_FAIL = 217;

    public final static int DATA_TRANSFER_TIME_OUT = 300;

    public final static int VALID_RELATIONSHIP_NOT_EXIST = 301;

    /**
     * 218 and 219 belong to the 200 range even though they are declared here. A new code must not
     * reuse an existing value, because duplicate case labels in getTextForFailure would not
     * compile.
     */
    public final static int SRC_SERVER_NOT_SUPPORT = 218;

    public final static int TARGET_SERVER_NOT_SUPPORT = 219;

    public final static int PPRC_RELATIONSHIP_INVALID = 302;

    public final static int PARTIALLY_APPLIED = 303;

    public final static int TARGET_NO_VOLUME_MONITOR = 304;

    /**
     * Starts the first line of getMessage.
     */
    private static final String EXCEPTION_LABEL = "Exception:";

    public DS8KDataXferException(int errorCode) {
        super(errorCode);
    }

    public DS8KDataXferException(int errcode, Throwable t) {
        super(errcode, t);
    }

    /**
     * Example: code 205 gives "(205)fail to connect to the source", with no space after the
     * parentheses. An unlisted code such as 999 gives "(999)Unknown".
     */
    public String getTextForFailure() {
        int code = getErrorCode();
        StringBuffer buf = new StringBuffer("(" + code + ")");
        switch (code) {
            case PULL_SRC_DATA_FAIL: {
                buf.append("pull souce data failed.");
                break;
            }
            case PUSH_TGT_DATA_FAIL: {
                buf.append("push target data failed");
                break;
            }
            case INVALID_SOURCE_DEVICE: {
                buf.append("invalid source device");
                break;
            }
            case INVALID_TARGET_DEVICE: {
                buf.append("invalid target device");
                break;
            }
            case CONNECT_TO_SOURCE_FAIL: {
                buf.append("fail to connect to the source");
                break;
            }
            case CONNECT_TO_TARGET_FAIL: {
                buf.append("fail to connect to the target");
                break;
            }
            case SAVE_SRC_VOL_LIST_TO_XML_FILE_FAIL: {
                buf.append("fail to generate the xml of source volumes");
                break;
            }
            case IMPORT_SRC_VOL_XML_FILE_TO_HMC_FAIL: {
                buf.append("fail to import the xml file into source hmc");
                break;
            }
            case GENERATE_PST_DATA_FAIL: {
                buf.append("fail to generate the pst data ");
                break;
            }
            case EXPORT_SRC_RESULT_FILE_FAIL: {
                buf.append("fail to export the result file from hmc to pst copier");
                break;
            }
            case INVALID_SRC_DATA: {
                buf.append("invalid source result data");
                break;
            }
            case SAVE_VOL_MAPPING_TO_XML_FILE_FAIL: {
                buf.append("fail to generate the xml of the target volumes");
                break;
            }
            case APPLY_PST_DATA_FAIL: {
                buf.append("fail to apply pst data");
                break;
            }
            case EXPORT_TARGET_RESULT_FILE_FAIL: {
                buf.append("fail to export target result file");
                break;
            }
            case INVALID_TARGET_RESULT: {
                buf.append("invalid target result");
                break;
            }
            case IMPORT_JAR_FILE_TO_TARGET_HMC_FAIL: {
                buf.append("fail to import jar file to target hmc");
                break;
            }
            case GEN_JAR_SRC_DATA_FAIL: {
                buf.append("fail to generate the jar file");
                break;
            }
            case SRC_SERVER_NOT_SUPPORT: {
                buf.append("pst function not support for the source");
                break;
            }
            case TARGET_SERVER_NOT_SUPPORT: {
                buf.append("pst function not support for the target");
                break;
            }
            case DATA_TRANSFER_TIME_OUT: {
                buf.append("data transfer time out");
                break;
            }
            case VALID_RELATIONSHIP_NOT_EXIST: {
                buf.append("not contain valid pprc pairs");
                break;
            }

            case PPRC_RELATIONSHIP_INVALID: {
                buf.append("pprc relationship invalid");
                break;
            }
            case PARTIALLY_APPLIED: {
                buf.append("partially applied");
                break;
            }
            case TARGET_NO_VOLUME_MONITOR: {
                buf.append("no volume monitor on the target");
                break;
            }
            default:
                buf.append("Unknown");
        }
        return buf.toString();
    }

    @Override
    public String getMessage() {
        // Example: code 300 yields "Exception: DS8KDataXferException", a line break, then "Failure
        // code = (300)data transfer time out".
        return EXCEPTION_LABEL + " DS8KDataXferException\n" + "Failure code = " + getTextForFailure();
    }
}
