/*
 * Translates a numeric return code from the HSM layer into a national-language message object that
 * the GUI can display. A single static method switches on the code, and each case returns
 * directly, so no later case is reached. Many codes share one message. Codes that are not listed,
 * including zero and negatives, yield a generic unknown-error message. Tracing runs only when the
 * GUI SM logic debug flag is on: every call writes an entry line, and only unknown codes also
 * write an exit line.
 */
package COM.ibm.storage.adsm.hsm.gui.logic;

import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

/**
 * Keeps no state beyond the trace prefix constant, so the method can be called from anywhere, in
 * any order, without creating an instance.
 */
public class HsmExceptionMap implements DhglIHsmAgentError, DhglIHsmApiError {

    /**
     * Placed before each trace line so that output from this method can be picked out of the
     * shared trace stream.
     */
    final static String TRACE_PREFIX = "HsmExceptionMap (mapExceptionToMessage):";

    /**
     * A pure lookup: the same rc always gives the same message. For example, 1505 returns the
     * could-not-create-HSM-object message, the same one returned for 1500, 2003 and 2004.
     */
    public static DFcgMessage mapExceptionToMessage(int rc) {

        // Checking the flag first means the trace string is only concatenated when tracing is
        // enabled.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(TRACE_PREFIX + "Entering mapExceptionToMessage(" + rc + ")");

        switch (rc) {

        // Ten codes from 1501 to 1551 map to the HSM system object-not-found message. The codes
        // 1500 and 1505 to 1507 fall between them but belong to the next group instead.
        case 1501:
        case 1502:
        case 1503:
        case 1504:
        case 1508:
        case 1509:
        case 1510:
        case 1511:
        case 1512:
        case 1551:
            return DFcgNLSMsgs.DSI_SMA_HSMSYSTEM_OBJECT_NOT_FOUND;

        case 1500:
        case 1505:
        case 1506:
        case 1507:
        case 1550:
            return DFcgNLSMsgs.DSI_SMA_COULD_NOT_CREATE_HSM_OBJECT;

        // Codes 1552 to 1563 and selected codes from 1600 to 1620 share the file system
        // object-not-found message. Gaps such as 1604 match no case and reach the default.
        case 1552:
        case 1553:
        case 1554:
        case 1555:
        case 1556:
        case 1557:
        case 1558:
        case 1559:
        case 1560:
        case 1561:
        case 1562:
        case 1563:
        case 1600:
        case 1601:
        case 1602:
        case 1603:
        case 1610:
        case 1611:
        case 1612:
        case 1613:
        case 1620:
            return DFcgNLSMsgs.DSI_SMA_HSMFILESYSTEM_OBJECT_NOT_FOUND;

        // From here most codes get their own message, but some distinct codes reuse one. For
        // example, 1721, 1740 and 1800 all return the load-connection-settings error, and 1760,
        // 1770, 1790, 1803 and 1821 all return the create-object error.
        case 1710:
        case 1720:
            return DFcgNLSMsgs.DSI_SMAPI_LOCATE_OPTIONOBJECT_FAILS;

        case 1711:
            return DFcgNLSMsgs.DSI_SMAPI_HSMSYSTEM_ISGLOBALACTIVE_FAILS;

        case 1721:
            return DFcgNLSMsgs.DSI_SMAPI_HSMCONNECTION_LOADCONNSET_GETGLOBALCB_ERROR;

        case 1722:
            return DFcgNLSMsgs.DSI_SMAPI_CHECK_SERVER_SESSION_ERROR;

        case 1730:
            return DFcgNLSMsgs.DSI_SMAPI_INITHSM_CREATESESS_FAILS;

        case 1732:
            return DFcgNLSMsgs.DSI_SMAPI_GET_FILESYSTEM_FAILS;

        case 1740:
            return DFcgNLSMsgs.DSI_SMAPI_HSMCONNECTION_LOADCONNSET_GETGLOBALCB_ERROR;

        case 1741:
            return DFcgNLSMsgs.DSI_SMAPI_CHECK_SERVER_SESSION_ERROR;

        case 1742:
            return DFcgNLSMsgs.DSI_SMAPI_GET_MGMT_LIST_ERROR;

        case 1743:
            return DFcgNLSMsgs.DSI_SMAPI_GET_MGMT_INFO_ERROR;

        case 1750:
            return DFcgNLSMsgs.DSI_SMAPI_GET_FS_INFO_FAILS;

        case 1751:
            return DFcgNLSMsgs.DSI_SMAPI_GET_FS_STATUS_FAILS;

        case 1760:
            return DFcgNLSMsgs.DSI_SMAPI_CREATE_OBJECT_ERROR;

        case 1761:
            return DFcgNLSMsgs.DSI_SMAPI_GET_MFSCONFIG_FAILS;

        case 1770:
            return DFcgNLSMsgs.DSI_SMAPI_CREATE_OBJECT_ERROR;

        case 1771:
            return DFcgNLSMsgs.DSI_SMAPI_FS_NOT_HSM_MANAGED;

        case 1772:
            return DFcgNLSMsgs.DSI_SMAPI_STUBSIZE_NOT_SUPPORTED;

        case 1773:
            return DFcgNLSMsgs.DSI_SMAPI_MAXCANDIDATE_OUT_OF_RANGE;

        case 1774:
            return DFcgNLSMsgs.DSI_SMAPI_WRONG_SERVERNAME_IN_OPTFILE;

        case 1775:
            return DFcgNLSMsgs.DSI_SMAPI_COULD_NOT_MODIFY_OPTFILE;

        case 1776:
            return DFcgNLSMsgs.DSI_SMAPI_INCLEXCL_INCORRECT_IN_OPTFILE;

        case 1777:
            return DFcgNLSMsgs.DSI_SMAPI_UPDATE_PREFNODE_ERROR;

        case 1778:
            return DFcgNLSMsgs.DSI_SMAPI_UPDATE_OWNERNODE_ERROR;

        case 1779:
            return DFcgNLSMsgs.DSI_SMAPI_UPDATE_MANGEDFS_ERROR;

        case 1780:
            return DFcgNLSMsgs.DSI_SMAPI_UNABLE_TO_LOCK_SDR_FILE;

        case 1790:
            return DFcgNLSMsgs.DSI_SMAPI_CREATE_OBJECT_ERROR;

        case 1791:
            return DFcgNLSMsgs.DSI_SMAPI_OPEN_FSSTATUS_FILE_FAILS;
        case 1792:
            return DFcgNLSMsgs.DSI_SMAPI_LOAD_FSSTATISTICS_FAILS;

        case 1800:
            return DFcgNLSMsgs.DSI_SMAPI_HSMCONNECTION_LOADCONNSET_GETGLOBALCB_ERROR;

        case 1801:
            return DFcgNLSMsgs.DSI_SMAPI_ADD_HSM_FAILS_ON_MOUNT;

        case 1802:
            return DFcgNLSMsgs.DSI_SMAPI_ADD_HSM_FAILS_ON_UNSUPPORTED_FS;

        case 1803:
            return DFcgNLSMsgs.DSI_SMAPI_CREATE_OBJECT_ERROR;

        case 1804:
            return DFcgNLSMsgs.DSI_SMAPI_HSM_ALREADY_ADDED;

        case 1805:
            return DFcgNLSMsgs.DSI_SMAPI_STUBSIZE_NOT_SUPPORTED;

        case 1806:
            return DFcgNLSMsgs.DSI_SMAPI_STUBSIZE_NOT_SUPPORTED;

        case 1807:
            return DFcgNLSMsgs.DSI_SMAPI_ADD_HSM_FAILS;

        case 1808:
            return DFcgNLSMsgs.DSI_SMAPI_ADD_HSM_FAILS;

        case 1820:
            return DFcgNLSMsgs.DSI_SMAPI_REMOVE_HSM_FAILS;

        case 1821:
            return DFcgNLSMsgs.DSI_SMAPI_CREATE_OBJECT_ERROR;

        case 1822:
            return DFcgNLSMsgs.DSI_SMAPI_REMOVE_HSM_FAILS;

        case 1830:
            return DFcgNLSMsgs.DSI_SMAPI_START_AUTOMIG_FAILS;

        case 1831:
            return DFcgNLSMsgs.DSI_SMAPI_START_RECONCILE_FAILS;

        case 1832:
            return DFcgNLSMsgs.DSI_SMAPI_START_SCOUT_FAILS;

        case 1833:
            return DFcgNLSMsgs.DSI_SMAPI_UNABLE_TO_LOCK_SDR_FILE;

        case 1834:
            return DFcgNLSMsgs.DSI_SMAPI_UNABLE_TO_LOCK_SDR_FILE;

        // Every code from 1850 through 1866 inclusive yields the generic migrate message. Codes
        // 1867 to 1869 match no case and fall to the default.
        case 1850:
        case 1851:
        case 1852:
        case 1853:
        case 1854:
        case 1855:
        case 1856:
        case 1857:
        case 1858:
        case 1859:
        case 1860:
        case 1861:
        case 1862:
        case 1863:
        case 1864:
        case 1865:
        case 1866:
            return DFcgNLSMsgs.DSI_SMAPI_GENERIC_MIGRATE_ERROR;

        // In the same way, the contiguous range 1870 to 1875 gives the generic recall message.
        case 1870:
        case 1871:
        case 1872:
        case 1873:
        case 1874:
        case 1875:
            return DFcgNLSMsgs.DSI_SMAPI_GENERIC_RECALL_ERROR;

        // Codes 2000 to 2002 map to the protocol error. The next two codes reuse the
        // create-HSM-object message, and 2005 alone gives the logon error.
        case 2000:
            return DFcgNLSMsgs.DSI_SMA_PROTOCOL_ERROR;
        case 2001:
            return DFcgNLSMsgs.DSI_SMA_PROTOCOL_ERROR;
        case 2002:
            return DFcgNLSMsgs.DSI_SMA_PROTOCOL_ERROR;

        case 2003:
            return DFcgNLSMsgs.DSI_SMA_COULD_NOT_CREATE_HSM_OBJECT;

        case 2004:
            return DFcgNLSMsgs.DSI_SMA_COULD_NOT_CREATE_HSM_OBJECT;

        case 2005:
            return DFcgNLSMsgs.DSI_SM_LOGON_ERROR;
        // Covers every code not listed above, such as 0, -1, 1700 or 1867. This is the only path
        // that writes an exit trace line, so the trace shows which code went unmapped.
        default:
        	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
            DFcgTrace.trPrintf(TRACE_PREFIX + "Exiting, ***UNKNOWN*** rc :  " + rc);
        	// Returning a generic message rather than nothing means every call, known code or not,
        	// ends with a message the caller can show.
        	return DFcgNLSMsgs.DSI_RC_UnknownError;
        }
    }
}
