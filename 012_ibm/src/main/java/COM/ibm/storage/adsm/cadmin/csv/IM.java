/*
 * Drives one client session to a server: each public method runs a request-and-reply exchange over
 * the inherited sessObj and turns the reply verbs into return codes, filled-in structures or
 * callbacks on GUI controllers. Most methods call imCheckSess, send a begin-transaction verb and
 * then a request verb, and loop reading verb headers from one stream, dispatching on the verb code
 * until an end-transaction verb sets done. The inherited flushFlag is shared by every method, and
 * restores also share isNas and idataList across calls. Codes -51 and -60 set sessCommError, an
 * IOException yields -60, and an unexpected verb code yields 181.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.comgui.DcgActivityController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgApplicationController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgArchiveController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBStatusOutput;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgLoadTocThread;
import COM.ibm.storage.adsm.cadmin.comgui.DcgMgmtClassController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgNodeAccessController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgQryDiskInfoController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgServerRvFileSystemTree;
import COM.ibm.storage.adsm.cadmin.comgui.clientOptions;
import COM.ibm.storage.adsm.cadmin.comgui.imArchDescQryIn;
import COM.ibm.storage.adsm.cadmin.comgui.imArchDescQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imArchQryIn;
import COM.ibm.storage.adsm.cadmin.comgui.imArchQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imBackupIn;
import COM.ibm.storage.adsm.cadmin.comgui.imBeginBackupRet;
import COM.ibm.storage.adsm.cadmin.comgui.imCancelRemoteRespRet;
import COM.ibm.storage.adsm.cadmin.comgui.imDiskInfoQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imLoadTocRespRet;
import COM.ibm.storage.adsm.cadmin.comgui.imNodeAccessQryIn;
import COM.ibm.storage.adsm.cadmin.comgui.imNodeAccessQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imObjInfoIn;
import COM.ibm.storage.adsm.cadmin.comgui.imObjInfoQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imPolicyInfoQryIn;
import COM.ibm.storage.adsm.cadmin.comgui.imPolicyInfoQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imPreviewIn;
import COM.ibm.storage.adsm.cadmin.comgui.imQryAuthNodesRet;
import COM.ibm.storage.adsm.cadmin.comgui.imRemoteOpBeginRespRet;
import COM.ibm.storage.adsm.cadmin.comgui.imRestartEntry;
import COM.ibm.storage.adsm.cadmin.comgui.imRestoreIn;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgLinkedList;
import COM.ibm.storage.adsm.framework.ut.DFcgLinkedListIterator;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.AttribDep;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DccMiniStat;
import COM.ibm.storage.adsm.shared.comgui.DccStatusBlock;
import COM.ibm.storage.adsm.shared.comgui.DccTaskletMsg;
import COM.ibm.storage.adsm.shared.comgui.DcgFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.cancelInfo;
import COM.ibm.storage.adsm.shared.comgui.imRemoteOpQryRespRet;
import COM.ibm.storage.adsm.shared.comgui.rCallBackData;
import COM.ibm.storage.adsm.shared.csv.Authenticate;
import COM.ibm.storage.adsm.shared.csv.CommTcpip;
import COM.ibm.storage.adsm.shared.csv.EightByteInt;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.IMBase;
import COM.ibm.storage.adsm.shared.csv.Verb;
import COM.ibm.storage.adsm.shared.csv.VerbDiBeginTxn;
import COM.ibm.storage.adsm.shared.csv.VerbDiEncryptKey;
import COM.ibm.storage.adsm.shared.csv.VerbDiEncryptKeyResp;
import COM.ibm.storage.adsm.shared.csv.VerbDiEndTxn;
import COM.ibm.storage.adsm.shared.csv.VerbDiFileExist;
import COM.ibm.storage.adsm.shared.csv.VerbDiInclExcl;
import COM.ibm.storage.adsm.shared.csv.VerbDiNewStats;
import COM.ibm.storage.adsm.shared.csv.VerbDiResponse;
import COM.ibm.storage.adsm.shared.csv.VerbHeader;
import COM.ibm.storage.adsm.shared.csv.XMLProcessor;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.LinkedList;

import javax.swing.JFrame;

import org.jdom.Document;

/**
 * Instantiates an Information Management Server-API agent.
 */
public class IM extends IMBase implements DFcgNLSMsgs {

    private int savedFsId;

    /**
     * Session-oriented constructor
     * This constructor is used to create an IM session into the specified server.
     *
     * @param                port int- server port number
     * @param                host String- server host address
     * @param                controller application controller supplying the login data
     * @exception            java.io.IOException            if socket error occurs
     *                       java.net.UnknownHostException
     *                       java.net.SocketException
     */
    public IM(int port, String host, DcgApplicationController controller)
            throws IOException, UnknownHostException, SocketException {
        // The login data is taken from the controller, and the shared agentInfo is passed
        // unchanged. The declared IOException, UnknownHostException and SocketException can only
        // come from this superclass call, because nothing else in the constructor body throws.
        super(port, host, controller.getLoginData(), DcgSharedBaseController.agentInfo);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
            DFcgTrace.trPrintf("IM (IM): ", imGetSessID());
            DFcgTrace.trPrintf("=================================");
            DFcgTrace.trPrintf("======       New IM()      ======");
            DFcgTrace.trPrintf("=================================");
        }

        savedFsId = 0;

    }

    /**
     * Issues PolicyInfoQry verb
     * <p>
     *
     * @param                loginData    query input (not used)
     * @param                caller  Calling object to be signaled for each returned entry
     * @return               return code of the transaction, or an error code
     */
    public short imPolicyInfoQry(imPolicyInfoQryIn loginData, Object caller) {
        // Reads policy entries: the loginData argument is never read, and only a
        // DcgMgmtClassController caller is served. The session is checked first, but the caller
        // type is checked before anything is sent, so any other caller gets 115 with no traffic on
        // the session. Each policy response verb is decoded into its own imPolicyInfoQryRet and
        // handed to cgPolicyInfoQryCallBack, so the controller receives entries one at a time, in
        // arrival order, while the read loop waits on it.
        short rc;

        BufferedInputStream bis;
        byte[] reqBytes;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imPolicyInfoQry): Entering", imGetSessID());

        // A nonzero code from imCheckSess is returned unchanged, so no verb is built or sent on a
        // session that fails the check.
        if ((rc = imCheckSess()) != 0)
            return rc;

        // These verb objects are built before the caller type is known; with a caller of the wrong
        // type they are discarded without being sent.
        VerbDiBeginTxn diBeginTxn = new VerbDiBeginTxn();
        VerbDiEndTxn diEndTxn = new VerbDiEndTxn();
        VerbDiPolicyInfoQry diPolicyInfoQry = new VerbDiPolicyInfoQry();
        VerbDiPolicyInfoQryResp diPolicyInfoQryResp = new VerbDiPolicyInfoQryResp();

        // The header parser is given the code of the per-entry response verb, and the same header
        // object is reused for every verb read from the stream below.
        VerbHeader verbHeaderDiPolicyInfoQryResp =
                new VerbHeader(true, 99840);

        //big loop for receiving all policy info entries until Qry Ended
        if (caller instanceof DcgMgmtClassController) {
            DcgMgmtClassController mgmtclassController = (DcgMgmtClassController)caller;

            try {
                // The begin-transaction verb goes out with flushFlag false and the query with
                // flushFlag true, and the reply stream is requested only after the second send.
                // flushFlag is an inherited field shared by every method, so each send sets it
                // first instead of relying on whatever the previous call left there.
                reqBytes = diBeginTxn.getVerb(imGetSessID());
                flushFlag = false;
                if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes))!= 0)
                    return rc;

                reqBytes = diPolicyInfoQry.getVerb(imGetSessID());
                flushFlag = true;
                if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                    return rc;

                //recv verb resp
                bis = sessObj.sessRecvVerb();
                // done is set only by the end-transaction branch; every other branch either loops
                // back for another header or returns, so the loop can only finish on that verb or
                // on an error code.
                boolean done = false;
                do {

                // Any nonzero code from parseHeader ends the query at once; only -51 and -60 also
                // set sessCommError, and other codes are returned with the flag left as it was.
                if ((rc = verbHeaderDiPolicyInfoQryResp.parseHeader(bis))!= 0) {
                    if (rc == -51
                            || rc == -60) {
                        sessObj.sessCommError = true;
                    }
                    return rc;
                }

                switch (verbHeaderDiPolicyInfoQryResp.getVerbCode()) {

                    // End-transaction branch: a decode failure is returned immediately, otherwise
                    // done is set and the transaction's own code from getElements becomes the
                    // method's result.
                    case 68608:
                        if ((rc = diEndTxn.setVerb(bis, verbHeaderDiPolicyInfoQryResp.getLength(),
                                                   imGetSessID()))!= 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }
                        else
                            done = true;
                        // This code replaces the 0 left by a successful setVerb, so the caller
                        // gets the end-of-transaction code, which can be nonzero even after every
                        // entry was delivered to the controller.
                        rc = diEndTxn.getElements();
                        break;

                    // Per-entry branch: a new result object is created for each verb, so a
                    // reference the controller keeps is not overwritten by the next entry.
                    case 99840:
                        if ((rc = diPolicyInfoQryResp.setVerb(bis,
                                                              verbHeaderDiPolicyInfoQryResp.getLength(),
                                                              imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        imPolicyInfoQryRet policyInfoQryRet = new imPolicyInfoQryRet();
                        diPolicyInfoQryResp.getElements(policyInfoQryRet);

                        // The callback runs inside the read loop; the next header is not parsed
                        // until it returns.
                        mgmtclassController.cgPolicyInfoQryCallBack(policyInfoQryRet);
                        break;

                    // A confirm verb arriving in the middle of the query is always answered with
                    // VerbDiResponse((short) 1), sent with the current flushFlag, which is still
                    // true from the query send.
                    case 68864:
                        VerbDiConfirm diConf = new VerbDiConfirm();
                        if ((rc = diConf.setVerb(bis, verbHeaderDiPolicyInfoQryResp.getLength(),
                                                 imGetSessID()))!=
                            0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }

                            return rc;
                        }

                        //send a response
                        reqBytes = (new VerbDiResponse((short) 1)).getVerb(imGetSessID());
                        if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                            return rc;
                        break;

                    // Any verb code not handled above ends the method with 181, and whatever
                    // remains in the stream is left unread.
                    default:
                        return 181;

                }
                } while (!done);
                //end while loop

            } catch (IOException e) {
                // An IOException anywhere in the exchange is printed to standard output with the
                // session id and the current time, session flag 31 is set through sessSetBool, and
                // -60 is returned, the same value that marks a communication failure from
                // parseHeader.
                StringBuffer timeDateBuffer = new StringBuffer("SessID=");
                timeDateBuffer.append(Long.toString(imGetSessID()));
                timeDateBuffer.append(", ");
                String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

                System.out.println(timeDateStamp + ": " + "IM (imPolicyInfoQry): " + "Got exception=" + e);
                sessObj.sessSetBool((short) 31, true);
                return -60;
            }

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
                DFcgTrace.trPrintf("IM (imPolicyInfoQry): Exiting", imGetSessID());

        } else {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
                DFcgTrace.trPrintf("IM (imPolicyInfoQry): Got unknown kind of caller!",
                                   imGetSessID());
            // 115 is returned for a caller of any other type; imCheckSess has already run by this
            // point, but no verb was sent.
            return 115;
        }

        return rc;
    }

    /**
     * Issues ArchDescQry verb
     * <p>
     *
     * @param                loginData    archive description query input
     * @param                caller  Calling object to be signaled for each returned entry
     * @return               return code of the transaction, or an error code
     */
    public short imArchDescQry(imArchDescQryIn loginData, Object caller) {
        // Queries archive descriptions and passes each one to the caller, which must be a
        // DcgServerRvFileSystemTree or a DcgArchiveController; loginData goes into the query verb.
        // For an archive controller, a confirm that arrives before any description response is
        // turned into a question to the user, and the answer is sent back as the confirm response;
        // in every other case confirms are answered with (short) 1.
        short rc;
        BufferedInputStream bis;
        byte[] reqBytes;

        // Exactly one of these two locals is set after the caller check below; the other stays
        // null for the whole call.
        DcgServerRvFileSystemTree restoreCaller = null;
        DcgArchiveController archiveCaller = null;

        /*
         * This is used to check and see if we've received the ArchDescQry
         * response verb yet
         */
        boolean gotArchDescQryResp = false;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imArchDescQry): Entering", imGetSessID());

        if ((rc = imCheckSess()) != 0)
            return rc;

        // The description and owner come from session string slots 38 and 8, not from the
        // loginData argument, and both are packed into the query verb.
        String archiveDescr = sessObj.sessGetString((short) 38);
        String ownerName = sessObj.sessGetString((short) 8);

        /*
         * Is this a mac, netware, windows or unix platform?
         */
        String fsPlatform = sessObj.sessGetString((short) 53);
        boolean fileSpaceIsUnix;

        // Any platform string other than exactly Mac, exactly NetWare or one starting with Win
        // counts as Unix; for example WinNT gives false, while Linux or an empty string gives
        // true.
        fileSpaceIsUnix = !fsPlatform.equals("Mac") && !fsPlatform.equals("NetWare")
                && !fsPlatform.startsWith("Win");

        // on unix, a root owner queries all owners
        if (ownerName.equals("root") && fileSpaceIsUnix)
            ownerName = "*";

        VerbDiBeginTxn diBeginTxn = new VerbDiBeginTxn();
        VerbDiEndTxn diEndTxn = new VerbDiEndTxn();
        // The query verb is built from the description, the possibly rewritten owner, the constant
        // (short) 5 and the loginData argument.
        VerbDiArchDescQry diArchDescQry =
                new VerbDiArchDescQry(archiveDescr, ownerName,
                                      (short) 5, loginData);
        VerbDiArchDescQryResp diArchDescQryResp =
                new VerbDiArchDescQryResp();

        // The header parser is created with the description response code, the verb the loop
        // expects most often; the same object parses every header of the exchange.
        VerbHeader verbHeaderDiArchDescQryResp =
                new VerbHeader(true, 70144);

        /*
         * Determine who called us; an archive controller is asked about
         * conversion if a confirm arrives before any ArchDescQry response.
         */
        if (caller instanceof DcgServerRvFileSystemTree) {
            restoreCaller = (DcgServerRvFileSystemTree)caller;
        } else if (caller instanceof DcgArchiveController) {
            archiveCaller = (DcgArchiveController)caller;
        } else {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
                DFcgTrace.trPrintf("IM (imArchDescQry): Got unknown kind of caller!",
                                   imGetSessID());
            // An unrecognized caller is rejected with 115 before any verb is sent, so the callback
            // dispatch inside the loop can rely on one of the two casts having succeeded.
            return 115;
        }

        //big loop for receiving all archive description entries until Qry Ended
        try {
            //send begin txn
            reqBytes = diBeginTxn.getVerb(imGetSessID());
            // As in the other queries, the begin-transaction verb is sent unflushed and the query
            // flushed, and the reply stream is opened only after both.
            flushFlag = false;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes))!= 0)
                return rc;

            // send archive-description query
            reqBytes = diArchDescQry.getVerb(imGetSessID());
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                return rc;

            //  Receive Verbs from the server API
            bis = sessObj.sessRecvVerb();
            boolean done = false;
            do {
                if ((rc = verbHeaderDiArchDescQryResp.parseHeader(bis))!= 0) {
                    if (rc == -51
                            || rc == -60) {
                        sessObj.sessCommError = true;
                    }
                    return rc;
                }

                switch (verbHeaderDiArchDescQryResp.getVerbCode()) {

                    case 68608:
                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
                            DFcgTrace.trPrintf("IM (imArchDescQry): imArchDescQry(): Got EndTxn verb",
                                               imGetSessID());
                        // this should get the final return code from the end txn
                        if ((rc = diEndTxn.setVerb(bis, verbHeaderDiArchDescQryResp.getLength(),
                                                   imGetSessID()))!= 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        } else
                            done = true;
                        // After a clean decode, the end-transaction code from getElements replaces
                        // rc and becomes the method's result once the loop ends.
                        rc = diEndTxn.getElements();
                        break;

                    case 70144:
                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
                            DFcgTrace.trPrintf("IM (imArchDescQry): imArchDescQry(): Got ArchDescResp verb",
                                               imGetSessID());
                        // The flag is set before the body is decoded; its only reader is the
                        // confirm branch, where it stops the conversion prompt once any
                        // description has arrived.
                        gotArchDescQryResp = true;
                        if ((rc = diArchDescQryResp.setVerb(bis,
                                                            verbHeaderDiArchDescQryResp.getLength(),
                                                            imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        // A fresh result object per verb keeps each entry handed to the caller
                        // independent of the next one.
                        imArchDescQryRet archDescQryRet = new imArchDescQryRet();
                        diArchDescQryResp.getElements(archDescQryRet);

                        // Here we determine who called us and addresses them specifically.
                        if (caller instanceof DcgServerRvFileSystemTree) {
                            // The caller is tested again instead of checking which local is null;
                            // restoreCaller is non-null exactly when this test holds, so either
                            // call reaches a set reference.
                            restoreCaller.cgArchDescQryCallBack(archDescQryRet);
                        } else {
                            archiveCaller.cgArchDescQryCallBack(archDescQryRet);
                        }
                        break;

                    case 68864:
                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
                            DFcgTrace.trPrintf("IM (imArchDescQry): imArchDescQry(): Got Confirm verb",
                                               imGetSessID());
                        // The decoded confirm itself is never read; only the fact that it arrived,
                        // and whether a description came first, decides the answer.
                        VerbDiConfirm diConf = new VerbDiConfirm();

                        // Other decode codes do not stop the query: the branch goes on and the
                        // confirm is still answered below.
                        if ((rc = diConf.setVerb(bis, verbHeaderDiArchDescQryResp.getLength(),
                                                 imGetSessID()))!= 0
                                && (rc == -51 || rc == -60)) {
                            // If there is a timeout on the comm line, or the
                            // TDP Agent has rolled off the air, we must stop
                            // this operation immediately. Other return codes
                            // are ignored here.
                            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
                                DFcgTrace.trPrintf("IM (imArchDescQry): imArchDescQry(): Got timeout or agent failure!",
                                                   imGetSessID());
                            sessObj.sessCommError = true;
                            return rc;
                        }

                        /*
                         * We need to differentiate the original archivedescqry confirm from
                         * one arriving after responses were received.
                         */
                        if (caller instanceof DcgArchiveController && !gotArchDescQryResp) {
                            /*
                             * A confirm before any response: ask the user whether the
                             * archive should be converted.
                             */
                            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
                                DFcgTrace.trPrintf("IM (imArchDescQry): imArchDescQry(): Didn't get ArchDesqQry Resp - Prompting user for conversion",
                                                   imGetSessID());

                            // msgAlertBoxString is called with style 4 and its boolean result
                            // decides the reply: true sends (short) 1 and then shows a second box
                            // with style 3, false sends (short) 2.
                            boolean answer =
                                    (new DMessageAlertBox(new JFrame())).msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Archive_Conversion),
                                                                                           4,
                                                                                           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                            // reqBytes is cleared so that the value sent below can only be one of
                            // the replies built in this confirm branch.
                            reqBytes = null;
                            if (answer) {
                                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
                                    DFcgTrace.trPrintf("IM (imArchDescQry): imArchDescQry(): sending CONFIRM_YES",
                                                       imGetSessID());
                                reqBytes = (new VerbDiResponse((short) 1)).getVerb(imGetSessID());
                                (new DMessageAlertBox(new JFrame())).msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_BE_PATIENT),
                                                                                       3,
                                                                                       DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));

                            } else {
                                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
                                    DFcgTrace.trPrintf("IM (imArchDescQry): imArchDescQry(): sending CONFIRM_NO",
                                                       imGetSessID());
                                reqBytes = (new VerbDiResponse((short) 2)).getVerb(imGetSessID());
                            }
                        } else {
                            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
                                DFcgTrace.trPrintf("IM (imArchDescQry): imArchDescQry(): Already got ArchQryResp - send CONFIRM_YES",
                                                   imGetSessID());
                            // A restore-tree caller, or an archive caller after at least one
                            // description, answers (short) 1 without any prompt.
                            reqBytes = (new VerbDiResponse((short) 1)).getVerb(imGetSessID());
                        }

                        // All three answer paths meet at this one send, which uses the current
                        // flushFlag, still true from the query send.
                        if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                            return rc;
                        break;

                    default:
                        // An unexpected verb code ends the query with 181, even after descriptions
                        // were already delivered to the caller.
                        return 181;

                }
            } while (!done);
        } catch (IOException e) {
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println(timeDateStamp + ": " + "IM (imArchDescQry): " + "Got exception=" + e);
            sessObj.sessSetBool((short) 31, true);
            return -60;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imArchDescQry): Exiting", imGetSessID());

        // On a normal exit rc is the end-transaction code; an error inside the loop has already
        // returned.
        return rc;
    }

    /**
     * Issues ArchQry verb
     * <p>
     *
     * @param                loginData    archive query input
     * @param                caller  Calling object to be signaled for each returned entry
     * @return               return code of the transaction, or an error code
     */
    public short imArchQry(imArchQryIn loginData, DcgServerRvFileSystemTree caller) {
        // Lists archive entries for a DcgServerRvFileSystemTree: the description from session slot
        // 38 goes into the query together with loginData and the constant (short) 5, and each
        // response verb becomes an imArchQryRet passed to cgArchQryCallBack. Confirms are always
        // answered with (short) 1, and the code from the end-transaction verb is the result.
        short rc;
        BufferedInputStream bis;
        byte[] reqBytes;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imArchQry): Entering", imGetSessID());

        if ((rc = imCheckSess()) != 0)
            return rc;

        String archiveDescr = sessObj.sessGetString((short) 38);

        VerbDiBeginTxn diBeginTxn = new VerbDiBeginTxn();
        VerbDiEndTxn diEndTxn = new VerbDiEndTxn();
        VerbDiArchQry diArchQry =
                new VerbDiArchQry(loginData, archiveDescr, (short) 5);
        VerbDiArchQryResp diArchQryResp = new VerbDiArchQryResp();

        // The header parser is created with the entry response code; the same object parses every
        // header until the end-transaction verb.
        VerbHeader verbHeaderDiArchQryResp =
                new VerbHeader(true, 69632);

        //big loop for receiving all archive entries until Qry Ended
        try {
            //send begin txn
            reqBytes = diBeginTxn.getVerb(imGetSessID());
            // flushFlag false leaves the begin-transaction verb to go out with the query verb,
            // which is sent with flushFlag true just below.
            flushFlag = false;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes))!= 0)
                return rc;

            //send archive query verb
            reqBytes = diArchQry.getVerb(imGetSessID());
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                return rc;

            //recv verb resp
            bis = sessObj.sessRecvVerb();
            // The loop stops only when the end-transaction branch sets done; entries and confirms
            // loop back, and errors return directly.
            boolean done = false;
            do {
                if ((rc = verbHeaderDiArchQryResp.parseHeader(bis))!= 0) {
                    if (rc == -51
                            || rc == -60) {
                        sessObj.sessCommError = true;
                    }
                    return rc;
                }

                switch (verbHeaderDiArchQryResp.getVerbCode()) {

                    case 68608:
                        if ((rc = diEndTxn.setVerb(bis, verbHeaderDiArchQryResp.getLength(),
                                                   imGetSessID()))!= 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        } else
                            done = true;
                        rc = diEndTxn.getElements();
                        break;

                    // Each entry is delivered to the caller synchronously, so a slow callback
                    // holds up the reading of the verbs behind it.
                    case 69632:
                        if ((rc = diArchQryResp.setVerb(bis,
                                                        verbHeaderDiArchQryResp.getLength(),
                                                        imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        imArchQryRet archQryRet = new imArchQryRet();
                        diArchQryResp.getElements(archQryRet);

                        caller.cgArchQryCallBack(archQryRet);
                        break;

                    // A confirm here is acknowledged unconditionally with (short) 1; there is no
                    // path that declines it.
                    case 68864:
                        VerbDiConfirm diConf = new VerbDiConfirm();
                        if ((rc = diConf.setVerb(bis, verbHeaderDiArchQryResp.getLength(),
                                                 imGetSessID()))!=
                            0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        //send a response
                        reqBytes = (new VerbDiResponse((short) 1)).getVerb(imGetSessID());
                        if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                            return rc;
                        break;

                    default:
                        // Any other verb code ends the listing with 181; entries already passed to
                        // the caller are not withdrawn.
                        return 181;

                }
            } while (!done);
            //end while loop

        } catch (IOException e) {
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println(timeDateStamp + ": " + "IM (imArchQry): " + "Got exception=" + e);
            sessObj.sessSetBool((short) 31, true);
            return -60;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imArchQry): Exiting", imGetSessID());

        return rc;
    }

    /**
     * Issues DI Backup verb.
     * <p>
     * This method wraps the task of issuing a VB_DI_BACKUP verb and monitoring
     * the status of the backup's progress.
     *
     * @param                requestIn    backup request
     * @param                controller   output controller receiving status
     * @param                statusBlock  Status block for the current command
     * @param                caller  Calling controller
     * @return               return code of the transaction, or an error code
     */
    public short imBackup(imBackupIn requestIn, DcgBStatusOutput controller,
                          DccStatusBlock statusBlock, DcgBaseController caller) {
        // Runs a backup and services every verb that arrives while it runs: backup responses,
        // confirms, media-mount prompts, statistics, encryption-key requests, file-space rename
        // prompts and remote-operation starts. For backup types 23 and 24 progress and errors go
        // to message boxes rather than to the status controller, and imCheckAuthThruApi must pass
        // for the target node first. The result is the end-transaction code, or the first error
        // code met.
        short rc = 0;
        BufferedInputStream bis;
        byte[] reqBytes;

        DccTaskletMsg tasklet;

        // set for NAS backups, which report through message boxes instead of the status output
        boolean nasBackup = false;
        // set when the user asked to stop; the next confirm is answered with "no"
        boolean warning = false;
        // usedTimeout is 1 only between a media-mount verb, which switches the TCP timeout off,
        // and the next backup response verb, which restores it; the rename prompt restores its own
        // timeout and leaves this flag alone.
        int usedTimeout = 0;

        // These totals and counters are updated only while performance tracing is on and are
        // printed after the loop; with tracing off they stay 0 and nothing is printed.
        long statsTotalTime = 0;
        long sessCheckTotalTime = 0;
        long mediaMountTotalTime = 0;
        long parseHeaderTotalTime = 0;
        long preTime = 0;
        long postTime = 0;

        int cntStats = 0;
        int cntMediaMount = 0;
        int cntParseHeader = 0;

        long tempTimer = 0, startTimer;
        startTimer = System.currentTimeMillis();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imBackup): Entering", imGetSessID());

        if ((rc = imCheckSess()) != 0)
            return rc;

        // Types 23 and 24 set nasBackup, and the access check uses (short) 1, the requested node
        // and true; a failure is returned before any verb is sent.
        if (requestIn.backupType == 23
                || requestIn.backupType == 24) {
            nasBackup = true;
            if ((rc = imCheckAuthThruApi((short)1, requestIn.node, true)) != 0)
                return rc;
        }

        // sessCheckTotalTime covers the time from entry through imCheckSess and, for types 23 and
        // 24, the access check as well.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)) {
            preTime = System.currentTimeMillis();
            sessCheckTotalTime += (preTime - startTimer);
        }

        VerbDiBeginTxn diBeginTxn = new VerbDiBeginTxn();
        VerbDiEndTxn diEndTxn = new VerbDiEndTxn();
        // The backup verb is built from the caller's request and the constant (short) 5; the
        // response decoder is reused for every backup response verb in the loop.
        VerbDiBackup diBackup = new VerbDiBackup(requestIn, (short) 5);
        VerbDiBackupResp diBackupResponse = new VerbDiBackupResp();

        VerbHeader verbHeaderDiBackupResp =
                new VerbHeader(true, 75008);

        // This first tasklet only carries the requested file space; each reporting branch below
        // builds its own tasklet from the decoded verb.
        tasklet = new DccTaskletMsg(0);
        tasklet.fs = requestIn.fs;

        try {
            //send begin txn
            reqBytes = diBeginTxn.getVerb(imGetSessID());

            flushFlag = false;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes))!= 0)
                return rc;

            //send full backup request
            reqBytes = diBackup.getVerb(imGetSessID());
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                return rc;

            // Receive Verbs from the Server API
            //  VB_DI_MTDMOUNT will be sent when a media mount is required.
            //  VB_DI_NEWSTATS will be sent for status updates.
            bis = sessObj.sessRecvVerb();
            // done is set only by the end-transaction branch, so the backup keeps running through
            // any number of statistics, confirms and prompts.
            boolean done = false;
            do {
                // The parse time measured here includes waiting for the next verb to arrive, not
                // only the decoding of its header.
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)) {
                    preTime = System.currentTimeMillis();
                }

                // A failed header parse ends the backup; -51 and -60 also mark the session as
                // broken through sessCommError.
                if ((rc = verbHeaderDiBackupResp.parseHeader(bis))!= 0) {
                    if (rc == -51
                            || rc == -60) {
                        sessObj.sessCommError = true;
                    }
                    return rc;
                }

                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)) {
                    postTime = System.currentTimeMillis();
                    parseHeaderTotalTime += (postTime - preTime);
                    cntParseHeader++;
                }
                switch (verbHeaderDiBackupResp.getVerbCode()) {
                    // End-transaction branch: after a clean decode, done is set and the
                    // transaction code becomes the result.
                    case 68608:
                        if ((rc = diEndTxn.setVerb(bis, verbHeaderDiBackupResp.getLength(), imGetSessID()))!= 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        } else
                            done = true;
                        rc = diEndTxn.getElements();
                        break;

                    // Backup response branch: it carries the outcome for one object and is also
                    // the point where a mount wait ends.
                    case 75264:
                        // reset timeout value only if we previously disabled it
                        // while waiting for a media mount.
                        if (usedTimeout == 1) {
                            // The normal timeout is the parsed timeoutStr times 60000; for example
                            // a value of 10 gives 600000.
                            usedTimeout = 0;
                            if (((CommTcpip) sessObj.sessGetCommt()).setTcpTimeout(CommTcpip.toInteger(DDsmApplet.timeoutStr) * 60000) != 0) {
                                sessObj.sessCommError = true;
                                return rc;
                            }
                        }

                        if ((rc = diBackupResponse.setVerb(bis,
                                                           verbHeaderDiBackupResp.getLength(),
                                                           imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }


                        rCallBackData callbackDataBup = new rCallBackData();
                        // Codes 4 and 5 from the response are not treated as failures and are only
                        // logged; any other nonzero code goes to ccMsgFailed for a normal backup,
                        // or to an alert box for types 23 and 24.
                        rc = diBackupResponse.getElements(callbackDataBup);
                        if (rc != 0
                                && rc != 4
                                && rc != 5) {

                            // For a normal backup the failing object's fs, hl and ll and the code
                            // are handed to the status controller; what ccMsgFailed returns is
                            // kept in rc until the next header parse overwrites it.
                            if (!nasBackup) {
                                tasklet = new DccTaskletMsg(0);
                                tasklet.fs = callbackDataBup.fs;
                                tasklet.hl = callbackDataBup.hl;
                                tasklet.ll = callbackDataBup.ll;
                                tasklet.retCode = rc;
                                rc = controller.ccMsgFailed(statusBlock, tasklet);
                            } else {
                                // For types 23 and 24 the code is mapped through DcgRCMap.cgMap to
                                // a message and combined with the file-space name into a single
                                // alert; the user's choice is not read and nothing is sent back.
                                String dsmErr = DFcgNLS.nlmessage(DcgRCMap.cgMap(rc));
                                String objName = DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_NAS_OBJECT) + new StringBuffer(": ") + callbackDataBup.fs;
                                String theMessage = new String(DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_REMOTE_OP_FAILED_TO_START_STATUS, new Object[] {objName, dsmErr}));
                                (new DMessageAlertBox(new JFrame())).msgAlertBoxString(theMessage, 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                            }
                        } // end if was an error
                        else if (rc != 0) {
                            // registry saving / registry saved notifications are not shown
                            System.out.println("VB_DI_BackupResp imBackup rc == TL_registry_saving || rc == TL_registry_saved, not doing status for it!");
                        }
                        else {
                            // no error code was returned, nothing to show
                            System.out.println("VB_DI_BackupResp imBackup rc == RC_OK, not doing status for it, what does this mean?");
                        }
                        break;

                    case 68864:
                        // Confirm branch: the decoded confirm is not inspected; only warning
                        // decides the answer below.
                        VerbDiConfirm diConf = new VerbDiConfirm();
                        if ((rc = diConf.setVerb(bis, verbHeaderDiBackupResp.getLength(),
                                                 imGetSessID()))!=
                            0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        //send a response
                        if (warning)
                            reqBytes = (new VerbDiResponse((short)2)).getVerb(imGetSessID());
                        else
                            reqBytes = (new VerbDiResponse((short) 1)).getVerb(imGetSessID());
                        // warning, set by a 101 from ccPeriodicUpdate, makes this and every later
                        // confirm answer (short) 2 instead of (short) 1; nothing in this call
                        // clears it again.
                        if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                            return rc;
                        break;

                    // Media-mount branch: the mount prompt can keep the user busy for a long time,
                    // which is why the timeout is switched off before anything else.
                    case 77312:
                        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)) {
                            tempTimer = System.currentTimeMillis();
                        }

                        /* Received a media mount verb. Don't time out while the
                         * mount is pending.
                         */
                        usedTimeout = 1;
                        // Switching the timeout off happens before the mount verb body is decoded;
                        // if it fails, sessCommError is set and -60 is returned directly.
                        if (((CommTcpip) sessObj.sessGetCommt()).setTcpTimeout(0) != 0) {
                            sessObj.sessCommError = true;
                            return (-60);
                        }

                        VerbDiMediaMount diMediaMountVerb = new VerbDiMediaMount();
                        if ((rc =
                             diMediaMountVerb.setVerb(bis, verbHeaderDiBackupResp.getLength(),
                                                      imGetSessID()))!=
                            0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        // For types 23 and 24 no prompt is shown and rc stays 0 from the decode,
                        // so the reply is VerbDiResponse(0); otherwise the reply carries whatever
                        // ccMsgWait returned.
                        if (!nasBackup)
                        {
                            rCallBackData tapeMountData = new rCallBackData();
                            diMediaMountVerb.getElements(tapeMountData);

                            tasklet = new DccTaskletMsg(0);
                            tasklet.fs = tapeMountData.fs;
                            tasklet.hl = tapeMountData.hl;
                            tasklet.ll = tapeMountData.ll;
                            // Backup mount prompts offer neither skipping the object nor skipping
                            // a tape volume; the restore path turns both options on.
                            tasklet.supportSkipObj = false;
                            tasklet.supportSkipTapeVol = false;
                            rc = controller.ccMsgWait(tasklet);
                        }

                        //send a response
                        reqBytes = (new VerbDiResponse(rc)).getVerb(imGetSessID());
                        // The mount reply is sent flushed; flushFlag is already true at this
                        // point, and setting it again keeps this send independent of earlier ones.
                        flushFlag = true;
                        if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                            return rc;

                        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)) {
                            postTime = System.currentTimeMillis();
                            mediaMountTotalTime = mediaMountTotalTime + (postTime - tempTimer);
                            cntMediaMount++;
                        }

                        break;

                    // Statistics branch: each verb refreshes the shared statusBlock that the
                    // controller displays.
                    case 80384:
                        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)) {
                            tempTimer = System.currentTimeMillis();
                        }

                        VerbDiNewStats diNewStats = new VerbDiNewStats();

                        if ((rc = diNewStats.setVerb(bis, verbHeaderDiBackupResp.getLength(),
                                                     imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        // A new miniStatList is set before getElements fills statusBlock, so items
                        // from earlier updates are not carried into this one.
                        statusBlock.miniStatList = new DFcgLinkedList(false);
                        diNewStats.getElements(statusBlock);

                        // For types 23 and 24 the statistics are decoded but not shown, and no
                        // cancel request can come from the controller.
                        if (!nasBackup)
                        {
                            // 140 from ccPeriodicUpdate is folded into 0 and 101 sets warning; any
                            // other code stays in rc only until the next header parse replaces it.
                            rc = controller.ccPeriodicUpdate(statusBlock);
                            if (rc == 140) {
                                rc = 0;
                            } else
                            if (rc == 101) {
                                warning = true;
                            }
                            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)) {
                                postTime = System.currentTimeMillis();
                                statsTotalTime = statsTotalTime + (postTime - tempTimer);
                                cntStats++;
                            }
                        }

                        break;
                    // Encryption-key branch: the reply must always be sent, whether or not the
                    // user supplied a key.
                    case 86784:

                        VerbDiEncryptKey encryptKey = new VerbDiEncryptKey();
                        if ((rc = encryptKey.setVerb (bis, verbHeaderDiBackupResp.getLength(), imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        } else {
                            rCallBackData cbData = new rCallBackData();

                            encryptKey.getElements(cbData);

                            DccTaskletMsg msg = new DccTaskletMsg(0);
                            msg.fs = cbData.fs;
                            msg.hl = cbData.hl;
                            msg.ll = cbData.ll;
                            // The tasklet for the key prompt carries the object's fs, hl and ll
                            // and message id 8; the restore path uses 29.
                            msg.msgID = 8;

                            // For types 23 and 24 the prompt is skipped and rc keeps the 0 from
                            // decoding, so the reply takes the else path below with a one-byte
                            // buffer.
                            if (!nasBackup) {
                                rc = controller.ccMsgKey(msg);
                            }

                            // Send VB_DI_ENCRYPTKEYRESP with the user entered encryption key
                            byte[] replyBytes;
                            boolean newPassword = false;
                            // Only a 140 from the prompt sends the entered key: as its plain bytes
                            // when the session has no session key, or passed through
                            // Authenticate.auEncryptKey when it has one, and newPassword is true
                            // only in that second case.
                            if (rc == 140) {
                                if (sessObj.sessGetSessKey() == null) {
                                    newPassword = false;
                                    replyBytes = new byte[msg.encrKey.length()];

                                    replyBytes = msg.encrKey.getBytes();
                                }
                                else {
                                    newPassword = true;
                                    Authenticate auth = new Authenticate();

                                    replyBytes = auth.auEncryptKey(sessObj, msg.encrKey);
                                }

                            } else {
                                // Any prompt answer other than 140 sends a one-byte placeholder
                                // instead of a key.
                                newPassword = false;
                                replyBytes = new byte[1];
                            }

                            // The prompt's code travels in the response next to the key bytes, so
                            // a refusal reaches the other side as that code with the one-byte
                            // buffer.
                            reqBytes = new VerbDiEncryptKeyResp(replyBytes, rc, newPassword).getVerb(imGetSessID());
                            flushFlag = true;
                            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                                return rc;
                        }

                        break;
                    // Rename-prompt branch: the timeout is switched off for the prompt and
                    // restored right after it, independently of usedTimeout.
                    case 87808:
                        // Received a prompt that the filespace is going to be auto-renamed.

                        // don't let the comm line timeout, till the user makes a decision!
                        if (((CommTcpip) sessObj.sessGetCommt()).setTcpTimeout(0) != 0) {
                            sessObj.sessCommError = true;
                            return rc;
                        }

                        VerbDiAutoFsRename diFsRename = new VerbDiAutoFsRename();
                        if ((rc = diFsRename.setVerb(bis, verbHeaderDiBackupResp.getLength(), imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        } else {
                            rCallBackData cbData = new rCallBackData();

                            // Only the file-space name from the decoded verb is passed to the
                            // prompt.
                            diFsRename.getElements(cbData);

                            // For types 23 and 24 no prompt appears and rc stays the 0 from
                            // decoding, which then becomes the response code.
                            if (!nasBackup) {
                                DccTaskletMsg msg = new DccTaskletMsg(0);
                                msg.fs = cbData.fs;

                                rc = controller.ccMsgFsRenamePrompt(msg);
                            }

                            // restore the normal timeout
                            if (((CommTcpip) sessObj.sessGetCommt()).setTcpTimeout(CommTcpip.toInteger(DDsmApplet.timeoutStr) * 60000) != 0) {
                                sessObj.sessCommError = true;
                                return rc;
                            }

                            // Send the user's answer
                            reqBytes = (new VerbDiResponse(rc)).getVerb(imGetSessID());
                            // The user's answer is sent only after the normal timeout has been
                            // restored; a failure to restore it ends the method before any answer
                            // goes out.
                            flushFlag = true;
                            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                                return rc;
                        }

                        break;
                    // Remote-operation-begin branch: the result is shown to the user on failure or
                    // forwarded to the application controller on success.
                    case 96000:
                        VerbDiRemoteOpBeginResp diRemoteOpBeginResp = new VerbDiRemoteOpBeginResp();
                        rc = diRemoteOpBeginResp.setVerb(bis, verbHeaderDiBackupResp.getLength(), imGetSessID());
                        if (rc != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        imRemoteOpBeginRespRet remoteOpBeginRet = new imRemoteOpBeginRespRet();
                        rc = diRemoteOpBeginResp.getElements(remoteOpBeginRet);

                        // resultCode 1 or 5 counts as started; any other value is mapped by adding
                        // 4999, so resultCode 6 gives 5005, and only resultCode 6 adds the abort
                        // reason to the message.
                        if (remoteOpBeginRet.resultCode != 1 && remoteOpBeginRet.resultCode != 5) {
                            String dsmErr = "";

                            short dsmCode = 0;

                            dsmCode = (short) (remoteOpBeginRet.resultCode + 4999);

                            dsmErr = DFcgNLS.nlmessage(DcgRCMap.cgMap(dsmCode));

                            // The node name is itself run through DFcgNLS.nlmessage as a
                            // DFcgMessage and then joined to the source file-space name with a
                            // slash.
                            DFcgMessage nName = new DFcgMessage(remoteOpBeginRet.nodeName);
                            String objName = DFcgNLS.nlmessage(nName) + new StringBuffer("/") + remoteOpBeginRet.sourceFsName;

                            String theMessage = "";
                            if (remoteOpBeginRet.resultCode == 6) {
                                String reason = DFcgNLS.nlmessage(DcgRCMap.cgMap((short) remoteOpBeginRet.abortReasonCode));
                                theMessage = new String(DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_REMOTE_OP_FAILED_TO_START_STATUS_REASON, new Object[] {objName, dsmErr, reason}));
                            } else {
                                theMessage = new String(DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_REMOTE_OP_FAILED_TO_START_STATUS, new Object[] {objName, dsmErr}));
                            }

                            (new DMessageAlertBox (new JFrame())).msgAlertBoxString (theMessage, 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                        } // end if the remote operation failed to start
                        else {
                            // A started operation is announced as inform 3654 carrying the
                            // returned data, but only when the caller is a
                            // DcgApplicationController; for any other caller the start is not
                            // passed on.
                            DFcgInforms currInfo = new DFcgInforms(3654, remoteOpBeginRet);

                            // let the application controller handle the follow-on task
                            if (caller instanceof DcgApplicationController) {
                                ((DcgApplicationController) caller).cgListenToInforms(currInfo);
                            }
                        }
                        break;

                    // An unexpected verb code ends the backup with 181 and skips the performance
                    // report below.
                    default:
                        return 181;
                }
            } while (!done);
        } catch (IOException e) {
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println(timeDateStamp + ": " + "IM (imBackup): " + "Got exception=" + e);
            sessObj.sessSetBool((short) 31, true);
            return -60;
        }

        // The total is measured from entry, so it includes time spent in controller callbacks and
        // user prompts as well as time on the wire.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)) {
            tempTimer = System.currentTimeMillis() - startTimer;
            DFcgTrace.trPrintf("IM (imBackup): ");
            DFcgTrace.trPrintf("IM (imBackup): imBackup times in ms (and number of times called) follow for " + requestIn.fs + requestIn.hl + requestIn.ll);
            DFcgTrace.trPrintf("IM (imBackup): checkSessTime time  = " + Long.toString(sessCheckTotalTime) + "   (1)");
            DFcgTrace.trPrintf("IM (imBackup): parseHeader time    = " + Long.toString(parseHeaderTotalTime) + "   (" + Integer.toString(cntParseHeader) + ")");
            DFcgTrace.trPrintf("IM (imBackup): stats time          = " + Long.toString(statsTotalTime) + "   (" + Integer.toString(cntStats) + ")");
            DFcgTrace.trPrintf("IM (imBackup): media mount time    = " + Long.toString(mediaMountTotalTime) + "   (" + Integer.toString(cntMediaMount) + ")");
            DFcgTrace.trPrintf("IM (imBackup): Total imBackup time = " + Long.toString(tempTimer));
        } // end DEBUG_PERFORMANCE

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imBackup): Exiting", imGetSessID());


        return rc;
    }

    /**
     * Sends the VB_DI_BEGIN_BACKUP verb to the server.
     * <p>
     *
     * @param                retValMember    The values returned by the verb are copied into
     *                                       the corresponding members of this structure.
     * @return               0    if everything went OK, else an error code.
     */
    public short imBeginBackup(imBeginBackupRet retValMember) {
        // Sends a single begin-backup verb without a transaction wrapper and reads exactly one
        // reply, which must be the begin-backup response; getElements copies its values into
        // retValMember and its code becomes the result. Any other reply verb returns 181 with
        // retValMember unchanged.
        short rc;
        BufferedInputStream bis;
        byte[] reqBytes;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imBeginBackup): Entering", imGetSessID());

        if ((rc = imCheckSess()) != 0)
            return rc;

        VerbDiBeginBackup diBeginBackup = new VerbDiBeginBackup();
        VerbDiBeginBackupResp diBeginBackupResp = new VerbDiBeginBackupResp();

        VerbHeader verbHeaderDiBeginBackupResp =
                new VerbHeader(true, 74752);
        try {
            //send begin backup
            reqBytes = diBeginBackup.getVerb(imGetSessID());
            // Only one verb is sent, so it goes out flushed straight away.
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes))!= 0)
                return rc;

            //recv verb resp
            bis = sessObj.sessRecvVerb();
            // There is no loop: the first header read must be the response, and any parse failure
            // is returned as is.
            if ((rc = verbHeaderDiBeginBackupResp.parseHeader(bis))!= 0) {
                if (rc == -51
                        || rc == -60) {
                    sessObj.sessCommError = true;
                }
                return rc;
            }

            switch (verbHeaderDiBeginBackupResp.getVerbCode()) {
                case 74752:
                    if ((rc =
                         diBeginBackupResp.setVerb(bis, verbHeaderDiBeginBackupResp.getLength(),
                                                   imGetSessID()))!=
                        0) {
                        if (rc == -51
                                || rc == -60) {
                            sessObj.sessCommError = true;
                        }
                        return rc;
                    }

                    rc = diBeginBackupResp.getElements(retValMember);
                    break;

                default:
                    return 181;
            }
        } catch (IOException e) {
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println(timeDateStamp + ": " + "IM (imBeginBackup): " + "Got exception=" + e);
            sessObj.sessSetBool((short) 31, true);
            return -60;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imBeginBackup): Exiting", imGetSessID());

        return rc;
    }

    /**
     * Sends the VB_DI_BEGIN_RESTORE verb to the server.
     * <p>
     *
     * @param                retValMember    The values returned by the verb are copied into
     *                                       the corresponding members of this structure.
     * @return               0    if everything went OK, else an error code.
     */
    public short imBeginRestore(clientOptions retValMember) {
        // Sends a single begin-restore verb and reads exactly one reply, copying its values into
        // retValMember through getElements and returning that code. An unexpected reply verb
        // returns 181 and leaves retValMember unchanged.
        short rc;
        BufferedInputStream bis;
        byte[] reqBytes;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imBeginRestore): Entering", imGetSessID());

        // A failed session check is ignored when the inherited loginData field reports a local
        // backup set, so the verb is still sent in that case; the check's code then stays in rc
        // only until the send replaces it.
        if ((rc = imCheckSess()) != 0 && !loginData.isLocalBackupSet())
            return rc;

        VerbDiBeginRestore diBeginRestore = new VerbDiBeginRestore();
        VerbDiBeginRestoreResp diBeginRestoreResp = new VerbDiBeginRestoreResp();

        VerbHeader verbHeaderDiBeginRestoreResp =
                new VerbHeader(true, 71680);
        try {
            //send begin restore
            reqBytes = diBeginRestore.getVerb(imGetSessID());

            // The single verb is flushed at once; the reply stream is opened only after the send
            // succeeds.
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes))!= 0)
                return rc;

            //recv verb resp
            bis = sessObj.sessRecvVerb();
            if ((rc = verbHeaderDiBeginRestoreResp.parseHeader(bis))!= 0) {
                if (rc == -51
                        || rc == -60) {
                    sessObj.sessCommError = true;
                }
                return rc;
            }

            switch (verbHeaderDiBeginRestoreResp.getVerbCode()) {
                case 71680:
                    if ((rc = diBeginRestoreResp.setVerb(bis,
                                                         verbHeaderDiBeginRestoreResp.getLength(),
                                                         imGetSessID()))!=
                        0) {
                        if (rc == -51
                                || rc == -60) {
                            sessObj.sessCommError = true;
                        }
                        return rc;
                    }

                    rc = diBeginRestoreResp.getElements(retValMember);
                    break;

                default:
                    return 181;
            }
        } catch (IOException e) {
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println(timeDateStamp + ": " + "IM (imBeginRestore): " + "Got exception=" + e);
            sessObj.sessSetBool((short) 31, true);
            return -60;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imBeginRestore): Exiting", imGetSessID());

        return rc;
    }

    /**
     * Sends the cancel request for a remote operation and reads the
     * cancel response.
     * <p>
     *
     */
    public short imCancelRemote(DccStatusBlock currStatBlock, imCancelRemoteRespRet retValMember) {
        // Asks for the remote operation identified by the status block's procToken to be cancelled
        // and decodes the single cancel response into retValMember. It does not call imCheckSess
        // and opens a new reply stream of its own; imMonitorProcess calls it from inside its read
        // loop. An I/O error sets session flag 31 and returns -60.
        short rc;
        BufferedInputStream bis;
        byte[] reqBytes;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imCancelRemote): Entering", imGetSessID());

        VerbDiCancelRemote diCancelRemote = new
        VerbDiCancelRemote(currStatBlock.procToken);
        VerbDiCancelRemoteResp diCancelRemoteResp = new
        VerbDiCancelRemoteResp();

        // The header parser is created with a different code from the one the switch accepts; only
        // the code handled below is taken as the cancel response.
        VerbHeader verbHeaderDiCancelRemoteResp =
                new VerbHeader(true, 96256);

        try {
            //send cancel remote request verb
            reqBytes = diCancelRemote.getVerb(imGetSessID());
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes))!= 0)
                return rc;

            //recv verb resp
            bis = sessObj.sessRecvVerb();
            if ((rc = verbHeaderDiCancelRemoteResp.parseHeader(bis))!= 0) {
                if (rc == -51
                        || rc == -60) {
                    sessObj.sessCommError = true;
                }
                return rc;
            }

            // There is no loop: any reply other than the cancel response returns 181 and
            // retValMember is left as it was.
            switch (verbHeaderDiCancelRemoteResp.getVerbCode()) {
                case 97280:
                    if ((rc = diCancelRemoteResp.setVerb(bis,
                                                         verbHeaderDiCancelRemoteResp.getLength(),
                                                         imGetSessID()))!=
                        0) {
                        if (rc == -51
                                || rc == -60) {
                            sessObj.sessCommError = true;
                        }
                        return rc;
                    }

                    rc = diCancelRemoteResp.getElements(retValMember);
                    break;

                default:
                    return 181;
            }
        } catch (IOException e) {
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println(timeDateStamp + ": " + "IM (imCancelRemote): " + "Got exception=" + e);
            sessObj.sessSetBool((short) 31, true);
            return -60;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imCancelRemote): Exiting", imGetSessID());

        return rc;

    }

    /**
     * This will issue the VB_DI_INCLEXCL Verb to the server
     * <p>
     *
     */
    public short imInclExcl(short i, short j, String k) {
        // Sends one VerbDiInclExcl built from i, j and k, without imCheckSess or a transaction
        // wrapper, and returns the code carried in the single generic response verb that must
        // follow.
        short rc;
        BufferedInputStream bis;
        byte[] reqBytes;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imInclExcl): Entering", imGetSessID());

        VerbDiInclExcl inclExcl = new VerbDiInclExcl(i, j, k);
        VerbHeader header = new VerbHeader(true, 73728);

        try {
            reqBytes = inclExcl.getVerb(imGetSessID());
            // Sent flushed because no other verb is batched with it.
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes))!= 0)
                return rc;

            //recv verb resp
            bis = sessObj.sessRecvVerb();
            if ((rc = header.parseHeader(bis))!= 0) {
                if (rc == -51
                        || rc == -60) {
                    sessObj.sessCommError = true;
                }
                return rc;
            }

            switch (header.getVerbCode()) {
                case 73728:
                    VerbDiResponse response = new VerbDiResponse((short) 0);
                    if ((rc = response.setVerb(bis,
                                               header.getLength(), imGetSessID()))!=
                        0) {
                        if (rc == -51
                                || rc == -60) {
                            sessObj.sessCommError = true;
                        }
                        return rc;
                    }

                    // The code inside the response, not the decode status, becomes the method's
                    // result.
                    rc = response.getElements();

                    break;
                default:
                    return 181;
            }
        } catch (IOException e) {
            // Unlike most methods here, this handler does not set session flag 31; it only logs
            // the exception and returns -60.
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println(timeDateStamp + ": " + "IM (imInclExcl): " + "Got exception=" + e);

            return -60;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imInclExcl): Exiting", imGetSessID());

        return rc;
    }

    /**
     * This will issue the VB_DI_FS_DELETE Verb to the agent.
     * <p>
     *
     */
    public short imFSDelete(int fsID, byte type, String nodeName, boolean accessCheck) {
        // Sends a VerbDiFSDelete for file space fsID of nodeName and returns the code in the
        // single generic response. With accessCheck true, imCheckAuthThruApi must pass for
        // nodeName first, and the flag is also carried inside the verb. There is no imCheckSess
        // call and no transaction wrapper.
        short rc;
        BufferedInputStream bis;
        byte[] reqBytes;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imFsDelete): Entering", imGetSessID());

        if (accessCheck) {
            // The check uses (short) 1 and false; its failure is returned before the delete verb
            // is built.
            if ((rc = imCheckAuthThruApi((short)1, nodeName, false)) != 0)
                return rc;
        }

        VerbDiFSDelete delete = new VerbDiFSDelete(fsID, type, nodeName, accessCheck);
        VerbHeader header = new VerbHeader(true, 73728);

        try {
            reqBytes = delete.getVerb(imGetSessID());
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                return rc;

            //recv verb resp
            bis = sessObj.sessRecvVerb();
            if ((rc = header.parseHeader(bis))!= 0) {
                if (rc == -51
                        || rc == -60) {
                    sessObj.sessCommError = true;
                }
                return rc;
            }

            switch (header.getVerbCode()) {
                case 73728:
                    VerbDiResponse response = new VerbDiResponse((short) 0);
                    if ((rc = response.setVerb(bis, header.getLength(), imGetSessID()))!=
                        0) {
                        if (rc == -51
                                || rc == -60) {
                            sessObj.sessCommError = true;
                        }
                        return rc;
                    }

                    // A zero decode status is replaced by the code inside the response, which is
                    // the delete's outcome.
                    rc = response.getElements();
                    break;

                default:
                    return 181;
            }
        } catch (IOException e) {
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println(timeDateStamp + ": " + "IM (imFsDelete): " + "Got exception=" + e);

            // As in imInclExcl, the I/O handler returns -60 without setting session flag 31.
            return -60;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imFsDelete): Exiting", imGetSessID());

        return rc;
    }

    /**
     * Issues GetRestartList verb
     * <p>
     *
     * @param                caller  Calling object to be signaled for each returned restart entry
     * @return               return code of the transaction, or an error code
     */
    public short imGetRestartList(DcgRestoreController caller) {
        // Lists restart entries for a DcgRestoreController: the description and owner from session
        // slots 38 and 8 go into the request, and each entry verb becomes an imRestartEntry passed
        // to cgRestartEntryCallBack. The end-transaction code is the result.
        short rc;

        BufferedInputStream bis;
        byte[] reqBytes;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imGetRestartList): Entering", imGetSessID());

        if ((rc = imCheckSess()) != 0)
            return rc;

        String restartArchDesc = sessObj.sessGetString((short) 38);
        String restartOwner = sessObj.sessGetString((short) 8);

        VerbDiBeginTxn diBeginTxn = new VerbDiBeginTxn();
        VerbDiEndTxn diEndTxn = new VerbDiEndTxn();
        // Unlike imArchDescQry, the owner is sent exactly as stored, with no rewriting for any
        // platform.
        VerbDiGetRestartList diGetRestartList =
                new VerbDiGetRestartList(restartArchDesc, restartOwner);
        VerbDiRestartEntry diRestartEntry = new VerbDiRestartEntry();

        VerbHeader verbHeaderDiRestartEntry =
                new VerbHeader(true, 73472);

        //big loop for receiving all restartentry information until Qry Ended
        try {
            //send begin txn
            reqBytes = diBeginTxn.getVerb(imGetSessID());
            flushFlag = false;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes))!= 0)
                return rc;

            //send get restart list verb
            reqBytes = diGetRestartList.getVerb(imGetSessID());
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                return rc;

            bis = sessObj.sessRecvVerb();
            boolean done = false;
            do {
                if ((rc = verbHeaderDiRestartEntry.parseHeader(bis))!= 0) {
                    if (rc == -51
                            || rc == -60) {
                        sessObj.sessCommError = true;
                    }
                    return rc;
                }

                // This loop has no confirm branch, so only end-transaction and entry verbs are
                // accepted; any other code returns 181.
                switch (verbHeaderDiRestartEntry.getVerbCode()) {

                    case 68608:
                        if ((rc = diEndTxn.setVerb(bis, verbHeaderDiRestartEntry.getLength(),
                                                   imGetSessID()))!= 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        } else
                            done = true;
                        rc = diEndTxn.getElements();
                        break;

                    case 78080:
                        if ((rc = diRestartEntry.setVerb(bis,
                                                         verbHeaderDiRestartEntry.getLength(),
                                                         imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        // Each entry gets its own object, so the controller can keep the ones it
                        // lists.
                        imRestartEntry restartEntryRet = new imRestartEntry();
                        diRestartEntry.getElements(restartEntryRet);

                        caller.cgRestartEntryCallBack(restartEntryRet);
                        break;

                    default:
                        return 181;
                }
            } while (!done);
            //end while loop
        } catch (IOException e) {
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println(timeDateStamp + ": " + "IM (imGetRestartList): " + "Got exception=" + e);
            sessObj.sessSetBool((short) 31, true);
            return -60;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imGetRestartList): Exiting", imGetSessID());

        return rc;
    }

    /**
     * This will probe the server for the status of a remote operation which is
     * running on the TDataProtect Agent.  The status block is updated as the
     * NewStats verbs come in, so the GUI can update the progress bar.
     * <p>
     *
     */
    public short imMonitorProcess(DcgBStatusOutput bStatusController,
                                  imRemoteOpBeginRespRet respValues, DcgActivityController activityPanel) {
        // Follows a remote operation that has already started: it seeds a status block from
        // respValues, sends one progress request, then processes statistics, exception responses
        // and confirms until a statistics verb reports completion or an end-transaction verb
        // arrives. What the status controller returns for each statistics update decides how the
        // next confirm is handled: cancel, skip or continue.
        short rc = 0;
        boolean done = false;
        // sendCancel and sendSkip are raised by the controller's reply to a statistics update and
        // are only acted on when the next confirm verb arrives.
        boolean sendCancel = false;
        boolean sendSkip = false;
        // lastRc keeps the last nonzero code from an exception response, so that it, rather than
        // the status controller's reply, is returned once the operation completes; it stays 0 when
        // no exception arrived.
        short lastRc = 0;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imMonitorProcess): Entering", imGetSessID());

        if ((rc = imCheckSess()) != 0)
            return rc;

        // The block is seeded so the first display already shows the operation type, total bytes,
        // node and file-space names and the cancel state; objectsExamined starts at 1.
        DccStatusBlock statBlock = new DccStatusBlock();
        statBlock.funcType = (short)respValues.operationType;
        statBlock.bytesInOp = respValues.totalBytes;
        statBlock.procToken = respValues.procToken;
        statBlock.objectsExamined = 1;
        statBlock.nasNodeName = respValues.nodeName;
        statBlock.nasFsName = respValues.sourceFsName;
        statBlock.cancelPending = respValues.cancelPending;
        statBlock.valuesToIgnore = respValues.valuesToIgnore;

        VerbDiEndTxn diEndTxn = new VerbDiEndTxn();
        // The progress request is built from respValues and the constant (short) 5; no
        // begin-transaction verb precedes it.
        VerbDiRemoteOpProgress diRemoteOpProgress = new VerbDiRemoteOpProgress(respValues, (short) 5);
        VerbHeader remoteOpHeader = new VerbHeader(true, 96256);
        VerbDiBackupResp diBackupResponse = new VerbDiBackupResp();

        try {
            byte[] reqBytes = diRemoteOpProgress.getVerb(imGetSessID());
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes))!= 0)
                return rc;

            // Receive Verbs from the Server API.
            //  VB_DI_NEWSTATS will be sent for status updates.
            //  VB_DI_BACKUPRESPONSE will be sent if there are exceptions from
            //   the agent.
            BufferedInputStream bis = sessObj.sessRecvVerb();
            // The loop ends when completedFlag is set by a statistics verb, when the
            // end-transaction verb arrives, or when a cancel or skip is carried out at a confirm.
            do {
                if ((rc = remoteOpHeader.parseHeader(bis))!= 0) {
                    // If there is a timeout on the comm line, or the TDP Agent
                    // has rolled off the air, we must stop this operation
                    // immediately.

                    if (rc == -51
                            || rc == -60) {
                        sessObj.sessCommError = true;
                    }
                    return rc;
                }

                switch (remoteOpHeader.getVerbCode()) {

                    case 68608:
                        if ((rc = diEndTxn.setVerb(bis, remoteOpHeader.getLength(),
                                                   imGetSessID()))!= 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        } else
                            done = true;
                        rc = diEndTxn.getElements();
                        break;

                    case 68864:
                        VerbDiConfirm diConf = new VerbDiConfirm();
                        if ((rc = diConf.setVerb(bis, remoteOpHeader.getLength(),
                                                 imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        // A successful imCancelRemote marks the block completed, shows it once
                        // more and ends the loop with 101. A failed cancel clears sendCancel so
                        // later confirms are answered normally, reports the cancel code to the
                        // activity panel as inform 3508, and carries on with rc 0.
                        if (sendCancel) {
                            // the user cancelled: cancel the remote operation
                            short cancelRc = imCancelRemote(statBlock, new imCancelRemoteRespRet());
                            if (cancelRc == 0) {
                                statBlock.completedFlag = true;
                                bStatusController.ccPeriodicUpdate(statBlock);
                                done = true;
                                rc = 101;
                                break;
                            }
                            sendCancel = false;
                            DFcgInforms cancelInform = new DFcgInforms(3508);
                            cancelInfo info = new cancelInfo();
                            info.statusBlock = statBlock;
                            info.rc = cancelRc;
                            cancelInform.cgSetData(info);
                            activityPanel.cgListenToInforms(cancelInform);
                            rc = 0;
                            break;
                        }

                        // A skip answers the confirm with (short) 2, passes the status block to
                        // the activity panel as inform 3507, and ends with 3032, the same code
                        // ccPeriodicUpdate returned to ask for it.
                        if (sendSkip) {
                            VerbDiResponse response = new VerbDiResponse((short) 2);
                            DFcgInforms skipInform = new DFcgInforms(3507);
                            skipInform.cgSetData(statBlock);
                            activityPanel.cgListenToInforms(skipInform);
                            reqBytes = response.getVerb(imGetSessID());
                            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                                return rc;
                            done = true;
                            // 3032 is set after the send succeeds, so a failed send returns the
                            // send's code instead.
                            rc = 3032;
                            break;
                        }

                        //send a response
                        reqBytes = (new VerbDiResponse((short) 1)).getVerb(imGetSessID());
                        if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                            return rc;
                        break;

                    case 75264:
                        if ((rc = diBackupResponse.setVerb(bis,
                                                           remoteOpHeader.getLength(),
                                                           imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }


                        rCallBackData callbackDataBup = new rCallBackData();
                        rc = diBackupResponse.getElements(callbackDataBup);
                        // Any nonzero code, including 4 and 5 which imBackup lets pass, is
                        // recorded in lastRc and reported through ccMsgFailed with the object's
                        // fs, hl and ll.
                        if (rc != 0) {
                            DccTaskletMsg tasklet = new DccTaskletMsg(0);
                            tasklet.fs = callbackDataBup.fs;
                            tasklet.hl = callbackDataBup.hl;
                            tasklet.ll = callbackDataBup.ll;
                            lastRc = rc;
                            tasklet.retCode = rc;

                            rc = bStatusController.ccMsgFailed(statBlock, tasklet);
                        }
                        else {
                            // no error code was returned, nothing to show
                            System.out.println("VB_DI_BackupResp imMonitor rc == RC_OK, not doing status for it, what does this mean?");
                        }
                        break;

                    case 80384:
                        VerbDiNewStats diNewStats = new VerbDiNewStats();

                        if ((rc = diNewStats.setVerb(bis, remoteOpHeader.getLength(),
                                                     imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        // A new list is set before decoding so the single item relabeled below
                        // comes from this verb only.
                        statBlock.miniStatList = new DFcgLinkedList(false);
                        diNewStats.getElements(statBlock);

                        // After getElements these fields are written back from respValues, so a
                        // statistics verb cannot change the operation type, the examined count of
                        // 1, valuesToIgnore or the byte total.
                        statBlock.funcType = (short)respValues.operationType;
                        statBlock.objectsExamined = 1;
                        statBlock.valuesToIgnore = respValues.valuesToIgnore;
                        statBlock.bytesInOp = respValues.totalBytes;

                        // Only the first mini-status item, if any, is relabeled: node name, the
                        // source file-space name as both space and file name, and the total size;
                        // funcType 14 and 22 also set its status message.
                        DFcgLinkedListIterator deletedIt =
                                new DFcgLinkedListIterator(statBlock.miniStatList);
                        deletedIt.First();
                        if (!deletedIt.IsDone()) {
                            DccMiniStat statItem =
                                    (DccMiniStat)deletedIt.GetCurrentDataItem();
                            statItem.nodeName = respValues.nodeName;
                            statItem.fileSpace = respValues.sourceFsName;
                            statItem.fileName = respValues.sourceFsName;
                            statItem.fileSize = respValues.totalBytes;

                            if (statBlock.funcType == 14) {
                                statItem.statusMsg = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ServerFree_Backup);
                            }
                            if (statBlock.funcType == 22) {
                                statItem.statusMsg = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ServerFree_Restore);
                            }
                        }
                        deletedIt.DestroyIterator(statBlock.miniStatList);

                        // For funcType 28 the final message depends only on whether objectsFailed
                        // is above 0; other types keep the message the statistics verb supplied.
                        if (statBlock.completedFlag == true) {
                            done = true;
                            if (statBlock.funcType == 28) {
                                if (statBlock.objectsFailed > 0) {
                                    statBlock.statusMsg = DFcgNLS.nlmessage(DFcgNLSMsgs.dsmEvent_Restore_Complete_With_Failures);
                                } else {
                                    statBlock.statusMsg = DFcgNLS.nlmessage(DFcgNLSMsgs.dsmEvent_Restore_Complete_No_Failures);
                                }
                            }
                        } // end if completed flag was true

                        // While not done, 140 becomes 0, 3032 requests a skip and 101 a cancel,
                        // each carried out at the next confirm; once done, the update's own code
                        // is dropped and lastRc is returned.
                        rc = bStatusController.ccPeriodicUpdate(statBlock);
                        if (!done) {
                            if (rc == 140)
                                rc = 0;
                            else
                            if (rc == 3032)
                                sendSkip = true;
                            else
                            if (rc == 101)
                                sendCancel = true;
                        } // end if we were actually done
                        else
                            rc = lastRc;
                        break;

                    default:
                        return 181;
                }
            } while (!done);
        } catch (IOException e) {
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println(timeDateStamp + ": " + "IM (imMonitorProcess): " + "Got exception=" + e);
            sessObj.sessSetBool((short) 31, true);
            return -60;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imMonitorProcess): Exiting", imGetSessID());

        return rc;
    }

    /**
     * Reads node-access rules for a DcgNodeAccessController; any other caller gets 115 after the
     * session check but before anything is sent. Each rule verb becomes an imNodeAccessQryRet,
     * traced field by field when IM debugging is on, and passed to cgNodeAccessQryCallBack; the
     * end-transaction code is the result.
     */
    public short imNodeAccessQry(imNodeAccessQryIn nodeAccessQryIn, Object caller) {
        short rc;

        BufferedInputStream bis;
        byte[] reqBytes;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imNodeAccessQry): Entering", imGetSessID());

        if ((rc = imCheckSess()) != 0)
            return rc;

        VerbDiBeginTxn diBeginTxn = new VerbDiBeginTxn();
        VerbDiEndTxn diEndTxn = new VerbDiEndTxn();
        VerbDiNodeAccessQry diNodeAccessQry = new VerbDiNodeAccessQry();
        VerbDiNodeAccessQryResp diNodeAccessQryResp = new VerbDiNodeAccessQryResp();

        VerbHeader verbHeaderDiNodeAccessQryResp =
                new VerbHeader(true, 100352);

        //big loop for receiving all node access entries until Qry Ended
        if (caller instanceof DcgNodeAccessController) {
            // The cast is used for every callback in the loop, so the caller type is tested once,
            // before any verb goes out.
            DcgNodeAccessController nodeAccessPanel = (DcgNodeAccessController)caller;

            try {
                reqBytes = diBeginTxn.getVerb(imGetSessID());
                flushFlag = false;
                if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes))!= 0)
                    return rc;

                reqBytes = diNodeAccessQry.getVerb(imGetSessID());
                flushFlag = true;
                if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                    return rc;

                bis = sessObj.sessRecvVerb();
                boolean done = false;
                do {
                    if ((rc = verbHeaderDiNodeAccessQryResp.parseHeader(bis))!= 0) {
                        if (rc == -51
                                || rc == -60) {
                            sessObj.sessCommError = true;
                        }
                        return rc;
                    }

                    // Only end-transaction and rule verbs are accepted here; a confirm or any
                    // other code returns 181.
                    switch (verbHeaderDiNodeAccessQryResp.getVerbCode()) {

                        case 68608:
                            if ((rc = diEndTxn.setVerb(bis, verbHeaderDiNodeAccessQryResp.getLength(),
                                                       imGetSessID()))!= 0) {
                                if (rc == -51
                                        || rc == -60) {
                                    sessObj.sessCommError = true;
                                }
                                return rc;
                            } else
                                done = true;
                            rc = diEndTxn.getElements();
                            break;

                        case 100352:
                            if ((rc = diNodeAccessQryResp.setVerb(bis,
                                                                  verbHeaderDiNodeAccessQryResp.getLength(),
                                                                  imGetSessID())) != 0) {
                                if (rc == -51
                                        || rc == -60) {
                                    sessObj.sessCommError = true;
                                }
                                return rc;
                            }

                            // A new object per rule keeps the entries already handed to the panel
                            // intact.
                            imNodeAccessQryRet nodeAccessQryRet = new imNodeAccessQryRet();
                            diNodeAccessQryResp.getElements(nodeAccessQryRet);
                            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
                                DFcgTrace.trPrintf("IM (imNodeAccessQry): NodeAccessQryResp: Received element:");
                                DFcgTrace.trPrintf("IM (imNodeAccessQry):  node:" + nodeAccessQryRet.node);
                                DFcgTrace.trPrintf("IM (imNodeAccessQry):  user:" + nodeAccessQryRet.user);
                                DFcgTrace.trPrintf("IM (imNodeAccessQry):  fileSpace:" + nodeAccessQryRet.fileSpace);
                                DFcgTrace.trPrintf("IM (imNodeAccessQry):  dirName:" + nodeAccessQryRet.dirName);
                                DFcgTrace.trPrintf("IM (imNodeAccessQry):  fileName:" + nodeAccessQryRet.fileName);
                                DFcgTrace.trPrintf("IM (imNodeAccessQry):  type:" + nodeAccessQryRet.type);
                                DFcgTrace.trPrintf("IM (imNodeAccessQry):  ruleNum:" + nodeAccessQryRet.ruleNum);
                            }
                            nodeAccessPanel.cgNodeAccessQryCallBack(nodeAccessQryRet);
                            break;

                        default:
                            return 181;

                    }
                } while (!done);
                //end while loop

            } catch (IOException e) {
                StringBuffer timeDateBuffer = new StringBuffer("SessID=");
                timeDateBuffer.append(Long.toString(imGetSessID()));
                timeDateBuffer.append(", ");
                String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

                System.out.println(timeDateStamp + ": " + "IM (imNodeAccessQry): " + "Got exception=" + e);
                sessObj.sessSetBool((short) 31, true);
                return -60;
            }

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
                DFcgTrace.trPrintf("IM (imNodeAccessQry): Exiting", imGetSessID());

        } else {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
                DFcgTrace.trPrintf("IM (imNodeAccessQry): Got unknown kind of caller!",
                                   imGetSessID());
            // 115 marks a caller of the wrong type; no verb was built into the session for it.
            return 115;
        }

        return rc;
    }

    /**
     * Sends a list of node-access changes inside one transaction and then reads the replies
     * through imSetNodeAccessResp. Each element of removeList becomes one set-node-access verb;
     * after the last one a blank terminator element is sent, and only then are the replies read.
     * The list elements must be imNodeAccessQryRet objects; any other type throws
     * ClassCastException, which the IOException handler does not catch.
     */
    public short imSetNodeAccess(Object caller, LinkedList removeList) {
        short rc;

        byte[] reqBytes;
        boolean done = false;
        int index = 0;

        // userName ends as the type field of the last element whose function is 4, or stays empty
        // when there is none, and is passed to the reply handler for its error callbacks.
        String userName = "";

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imNodeAccessQry): Entering", imGetSessID());

        if ((rc = imCheckSess()) != 0)
            return rc;

        imNodeAccessQryRet diNodeListElement = new imNodeAccessQryRet();

        VerbDiBeginTxn diBeginTxn = new VerbDiBeginTxn();
        //send begin txn
        try {
            // The begin-transaction verb is sent unflushed; the first element verb, sent flushed,
            // carries it along.
            reqBytes = diBeginTxn.getVerb(imGetSessID());
            flushFlag = false;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes))!= 0)
                return rc;

            do {
                // With a two-element list the loop sends elements 0 and 1, then on the third pass
                // sends the terminator and sets done; an empty list sends only the terminator.
                if (removeList.size() > index) {
                    diNodeListElement = (imNodeAccessQryRet)removeList.get(index);

                    if (diNodeListElement.function == 4)
                        userName = diNodeListElement.type;
                }
                else {
                    // an empty element ends the list
                    diNodeListElement = new imNodeAccessQryRet();
                    diNodeListElement.node = "";
                    diNodeListElement.user = "";
                    diNodeListElement.fileSpace = "";
                    diNodeListElement.dirName = "";
                    diNodeListElement.fileName = "";
                    diNodeListElement.type = "";
                    // The terminator uses empty strings and -1 for ruleNum and function, which no
                    // list element taken from the query would carry.
                    diNodeListElement.ruleNum = -1;
                    diNodeListElement.function = -1;
                    done = true;
                }

                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
                    DFcgTrace.trPrintf("IM (imNodeAccessQry): Sending element:");
                    DFcgTrace.trPrintf("IM (imNodeAccessQry):  node:" + diNodeListElement.node);
                    DFcgTrace.trPrintf("IM (imNodeAccessQry):  user:" + diNodeListElement.user);
                    DFcgTrace.trPrintf("IM (imNodeAccessQry):  fileSpace:" + diNodeListElement.fileSpace);
                    DFcgTrace.trPrintf("IM (imNodeAccessQry):  dirName:" + diNodeListElement.dirName);
                    DFcgTrace.trPrintf("IM (imNodeAccessQry):  fileName:" + diNodeListElement.fileName);
                    DFcgTrace.trPrintf("IM (imNodeAccessQry):  type:" + diNodeListElement.type);
                    DFcgTrace.trPrintf("IM (imNodeAccessQry):  ruleNum:" + diNodeListElement.ruleNum);
                    DFcgTrace.trPrintf("IM (imNodeAccessQry):  function:" + diNodeListElement.function);
                }
                reqBytes = new VerbDiSetNodeAccess(diNodeListElement.node,
                                                   diNodeListElement.user,
                                                   diNodeListElement.fileSpace,
                                                   diNodeListElement.dirName,
                                                   diNodeListElement.fileName,
                                                   diNodeListElement.type,
                                                   diNodeListElement.ruleNum,
                                                   diNodeListElement.function).getVerb(imGetSessID());
                // Every element, terminator included, is sent flushed, so each goes out as soon as
                // it is built.
                flushFlag = true;
                if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                    return rc;

                // Replies are read only after the terminator has been sent, and the result of
                // imSetNodeAccessResp, which is the end-transaction code, becomes this method's
                // result.
                if (done) {
                    sessObj.sessRecvVerb();
                    rc = imSetNodeAccessResp(caller, userName);
                } else
                    index++;
            } while (!done);
        } catch (IOException e) {
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println(timeDateStamp + ": " + "IM (imNodeAccessQry): " + "Got exception=" + e);
            sessObj.sessSetBool((short) 31, true);
            return -60;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imNodeAccessQry): Exiting", imGetSessID());

        return rc;
    }

    /**
     * Reads the replies to imSetNodeAccess for a DcgNodeAccessController: each set-node-access
     * response code is passed, with userOrGroupName, to cgNodeAccessErrorCallBack, and the
     * end-transaction code is returned. Any other caller gets 115 and nothing is read.
     */
    public short imSetNodeAccessResp(Object caller, String userOrGroupName) {
        short rc = 0;
        BufferedInputStream bis;
        boolean done = false;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imSetNodeAccessResp): Entering", imGetSessID());

        if (caller instanceof DcgNodeAccessController) {
            DcgNodeAccessController nodePanel = (DcgNodeAccessController)caller;

            VerbDiEndTxn diEndTxn = new VerbDiEndTxn();
            // Built with rc, which is 0 at this point; setVerb then refills it from each response
            // in turn.
            VerbDiSetNodeAccessResp diSetNodeResp = new VerbDiSetNodeAccessResp(rc);

            VerbHeader verbHeaderDiSetNodeResp =
                    new VerbHeader(true, 100864);

            try {
                // The method opens its own reply stream, so it must only be called after the
                // terminator of the changes has been sent.
                bis = sessObj.sessRecvVerb();
                do {
                    if ((rc = verbHeaderDiSetNodeResp.parseHeader(bis))!= 0) {
                        if (rc == -51
                                || rc == -60) {
                            sessObj.sessCommError = true;
                        }
                        return rc;
                    }

                    switch (verbHeaderDiSetNodeResp.getVerbCode()) {

                        case 68608:
                            if ((rc = diEndTxn.setVerb(bis, verbHeaderDiSetNodeResp.getLength(),
                                                       imGetSessID()))!= 0) {
                                if (rc == -51
                                        || rc == -60) {
                                    sessObj.sessCommError = true;
                                }
                                return rc;
                            } else
                                done = true;
                            rc = diEndTxn.getElements();
                            break;

                        case 100864:
                            if ((rc = diSetNodeResp.setVerb(bis,
                                                            verbHeaderDiSetNodeResp.getLength(),
                                                            imGetSessID())) != 0) {
                                if (rc == -51
                                        || rc == -60) {
                                    sessObj.sessCommError = true;
                                }
                                return rc;
                            }

                            rc = diSetNodeResp.getElements();
                            // The callback runs for every response whatever its code, so the panel
                            // also receives 0 for successful changes, and the same name is
                            // reported for all of them.
                            nodePanel.cgNodeAccessErrorCallBack(userOrGroupName, rc);
                            break;

                        default:
                            return 181;
                    }
                } while (!done);

            } catch (IOException e) {
                StringBuffer timeDateBuffer = new StringBuffer("SessID=");
                timeDateBuffer.append(Long.toString(imGetSessID()));
                timeDateBuffer.append(", ");
                String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

                System.out.println(timeDateStamp + ": " + "IM (imSetNodeAccessResp): " + "Got exception=" + e);
                sessObj.sessSetBool((short) 31, true);
                return -60;
            }

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
                DFcgTrace.trPrintf("IM (imSetNodeAccessResp): Exiting", imGetSessID());

        } else {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
                DFcgTrace.trPrintf("IM (imSetNodeAccessResp): Got unknown kind of caller!",
                                   imGetSessID());
            return 115;
        }

        return rc;
    }


    /**
     * Issues an ObjInfoQry verb
     * <p>
     *
     * @param                requestIn    object info query input
     * @param                retVal  receives the returned object attributes
     * @return               return code of the transaction, or an error code
     */
    public short imObjInfoQry(imObjInfoIn requestIn, AttribDep retVal) {
        // Queries the attributes of one object and copies them into retVal. If several response
        // verbs arrive, each overwrites what the one before wrote, so retVal ends with the last;
        // if none arrives, retVal is left untouched while the end-transaction code is still
        // returned.
        short rc;

        BufferedInputStream bis;
        byte[] reqBytes;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imObjInfoQry): Entering", imGetSessID());

        if ((rc = imCheckSess()) != 0)
            return rc;

        VerbDiBeginTxn diBeginTxn = new VerbDiBeginTxn();
        VerbDiEndTxn diEndTxn = new VerbDiEndTxn();
        // The request and the constant (short) 5 go into the query verb; the begin-transaction
        // verb sent first wraps it.
        VerbDiObjInfoQry diObjInfoQry = new VerbDiObjInfoQry(requestIn, (short) 5);
        VerbDiObjInfoQryResp diObjInfoQryResp = new VerbDiObjInfoQryResp();

        VerbHeader verbHeaderDiObjInfoQryResp =
                new VerbHeader(true, 80128);

        try {
            reqBytes = diBeginTxn.getVerb(imGetSessID());
            flushFlag = false;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes))!= 0)
                return rc;

            //send object info query verb
            reqBytes = diObjInfoQry.getVerb(imGetSessID());
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                return rc;

            //recv verb resp
            bis = sessObj.sessRecvVerb();
            boolean done = false;
            do {

                if ((rc = verbHeaderDiObjInfoQryResp.parseHeader(bis))!= 0) {
                    if (rc == -51
                            || rc == -60) {
                        sessObj.sessCommError = true;
                    }
                    return rc;
                }

                switch (verbHeaderDiObjInfoQryResp.getVerbCode()) {

                    case 68608:
                        if ((rc = diEndTxn.setVerb(bis, verbHeaderDiObjInfoQryResp.getLength(),
                                                   imGetSessID()))!= 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        } else
                            done = true;
                        rc = diEndTxn.getElements();
                        break;

                    case 80128:
                        if ((rc = diObjInfoQryResp.setVerb(bis,
                                                           verbHeaderDiObjInfoQryResp.getLength(),
                                                           imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        // A new result object is decoded each time, and only the fields listed
                        // below reach retVal.
                        imObjInfoQryRet objInfoQryRet = new imObjInfoQryRet();
                        diObjInfoQryResp.getElements(objInfoQryRet);

                        // Exactly these ten fields are copied; any other member of retVal keeps
                        // its previous value.
                        retVal.attributes = objInfoQryRet.attributes;
                        retVal.eaSize = objInfoQryRet.eaSize;
                        retVal.aclSize = objInfoQryRet.aclSize;
                        retVal.allocSize = objInfoQryRet.allocSize;
                        retVal.userName = objInfoQryRet.userName;
                        retVal.groupName = objInfoQryRet.groupName;
                        retVal.changeDate = objInfoQryRet.changeDate;
                        retVal.shortName = objInfoQryRet.shortName;
                        retVal.nameSpace = objInfoQryRet.nameSpace;
                        retVal.bVolMountPoint = objInfoQryRet.bVolMountPoint;
                        break;

                    // Confirms are acknowledged with (short) 1 so the object query can continue.
                    case 68864:
                        VerbDiConfirm diConf = new VerbDiConfirm();
                        if ((rc = diConf.setVerb(bis, verbHeaderDiObjInfoQryResp.getLength(),
                                                 imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        //send a response
                        reqBytes = (new VerbDiResponse((short) 1)).getVerb(imGetSessID());
                        if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                            return rc;
                        break;

                    default:
                        return 181;

                }
            } while (!done);
            //end while loop
        } catch (IOException e) {
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println(timeDateStamp + ": " + "IM (imObjInfoQry): " + "Got exception=" + e);
            sessObj.sessSetBool((short) 31, true);
            return -60;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imObjInfoQry): Exiting", imGetSessID());

        return rc;
    }

    /**
     * Sends a preview request and reads the single response verb.
     * <p>
     *
     * @param                requestIn    preview request
     * @param                controller   calling controller (not used)
     * @return               return code of the response, or an error code
     */
    public short imPreview(imPreviewIn requestIn, DcgBaseController controller) {
        // Sends one preview verb built from the request and the constant (short) 5, then reads one
        // reply, which may be an end-transaction verb or a generic response; either way its
        // decoded code is the result. The controller argument is not used, and no
        // begin-transaction verb is sent first.
        short rc;

        BufferedInputStream bis;
        byte[] reqBytes;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imPreview): Entering", imGetSessID());

        if ((rc = imCheckSess()) != 0)
            return rc;

        VerbDiEndTxn diEndTxn = new VerbDiEndTxn();
        VerbDiPreview diPreview = new VerbDiPreview(requestIn, (short) 5);
        VerbHeader verbHeaderDiResponse = new VerbHeader(true, 84480);


        try {
            //send preview verb
            reqBytes = diPreview.getVerb(imGetSessID());
            // The single preview verb is flushed at once; nothing is batched with it.
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                return rc;

            //recv verb resp
            bis = sessObj.sessRecvVerb();

            if ((rc = verbHeaderDiResponse.parseHeader(bis))!= 0) {
                if (rc == -51
                        || rc == -60) {
                    sessObj.sessCommError = true;
                }
                return rc;
            }

            // There is no loop: either accepted reply ends the call, and a confirm or any other
            // verb returns 181.
            switch (verbHeaderDiResponse.getVerbCode()) {
                case 68608:
                    if ((rc = diEndTxn.setVerb(bis, verbHeaderDiResponse.getLength(),
                                               imGetSessID()))!= 0) {
                        if (rc == -51
                                || rc == -60) {
                            sessObj.sessCommError = true;
                        }
                        return rc;
                    }
                    rc = diEndTxn.getElements();
                    break;

                case 73728:
                    VerbDiResponse diResponse = new VerbDiResponse((short)0);
                    if ((rc = diResponse.setVerb(bis, verbHeaderDiResponse.getLength(),
                                                 imGetSessID()))!= 0) {
                        if (rc == -51
                                || rc == -60) {
                            sessObj.sessCommError = true;
                        }
                        return rc;
                    }

                    // The code carried inside the generic response becomes the method's result.
                    rc = diResponse.getElements();
                    break;

                default:
                    return 181;
            }
        } catch (IOException e) {
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println(timeDateStamp + ": " + "IM (imPreview): " + "Got exception=" + e);
            sessObj.sessSetBool((short) 31, true);
            return -60;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imPreview): Exiting", imGetSessID());

        return rc;
    }

    /**
     * Issues VB_DI_QRYAUTHNODES verb
     * <p>
     *
     * @param                caller  Calling object to be signaled for each returned node
     * @return               return code of the transaction, or an error code
     */
    public short imQryAuthNodes(DcgFileSystemTree caller) {
        // Lists nodes for a DcgFileSystemTree caller, passing each as an imQryAuthNodesRet to
        // cgQryAuthNodesCallBack and answering confirms with (short) 1. The query verb carries
        // only the constant (short) 5, and the end-transaction code is the result.
        short rc;
        BufferedInputStream bis;
        byte[] reqBytes;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imQryAuthNodes): Entering", imGetSessID());

        if ((rc = imCheckSess()) != 0)
            return rc;

        VerbDiBeginTxn diBeginTxn = new VerbDiBeginTxn();
        VerbDiEndTxn diEndTxn = new VerbDiEndTxn();
        VerbDiQryAuthNodes diQryAuthNodesQry = new VerbDiQryAuthNodes((short) 5);
        VerbDiQryAuthNodesResp diQryAuthNodesResp = new VerbDiQryAuthNodesResp();

        VerbHeader verbHeaderDiQry = new VerbHeader(true, 95488);

        //big loop for receiving all authorized nodes until Qry Ended
        try {
            //send begin txn
            reqBytes = diBeginTxn.getVerb(imGetSessID());
            flushFlag = false;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes))!= 0)
                return rc;

            //send query authorized nodes verb
            reqBytes = diQryAuthNodesQry.getVerb(imGetSessID());
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                return rc;

            //recv verb resp
            bis = sessObj.sessRecvVerb();
            boolean done = false;
            do {
                if ((rc = verbHeaderDiQry.parseHeader(bis))!= 0) {
                    if (rc == -51
                            || rc == -60) {
                        sessObj.sessCommError = true;
                    }
                    return rc;
                }

                switch (verbHeaderDiQry.getVerbCode()) {

                    case 68608:
                        if ((rc = diEndTxn.setVerb(bis, verbHeaderDiQry.getLength(),
                                                   imGetSessID()))!= 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        } else
                            done = true;
                        rc = diEndTxn.getElements();
                        break;

                    case 95744:
                        if ((rc = diQryAuthNodesResp.setVerb(bis,
                                                             verbHeaderDiQry.getLength(),
                                                             imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        imQryAuthNodesRet qryAuthNodesRet = new imQryAuthNodesRet();
                        diQryAuthNodesResp.getElements(qryAuthNodesRet);

                        // The callback's code is stored in rc but not acted on: the loop continues
                        // regardless and the next header parse replaces it, so the final result is
                        // still the end-transaction code.
                        rc = caller.cgQryAuthNodesCallBack(qryAuthNodesRet);
                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
                            DFcgTrace.trPrintf("IM (imQryAuthNodes): Got QryAuthNodesResp node=" + qryAuthNodesRet.node,
                                               imGetSessID());
                        }
                        break;

                    // Confirms in this loop are always answered with (short) 1; the callback has
                    // no way to stop the listing.
                    case 68864:
                        VerbDiConfirm diConf = new VerbDiConfirm();
                        if ((rc = diConf.setVerb(bis, verbHeaderDiQry.getLength(),
                                                 imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        //send a response
                        reqBytes = (new VerbDiResponse((short) 1)).getVerb(imGetSessID());
                        if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                            return rc;
                        break;

                    default:
                        return 181;
                }
            } while (!done);
        } catch (IOException e) {
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println(timeDateStamp + ": " + "IM (imQryAuthNodes): " + "Got exception=" + e);
            sessObj.sessSetBool((short) 31, true);
            return -60;
        }


        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imQryAuthNodes): Exiting rc=" + rc, imGetSessID());

        return rc;
    }

    /**
     * Sends VB_DI_REMOTE_OP_QRY to TDataProtect Server
     * <p>
     *
     * @param                filesToDisplay receives the returned remote operations
     */
    public short imRemoteOpQry(DFcgLinkedList filesToDisplay) {
        // Collects the remote operations reported in reply to a remote-operation query into
        // filesToDisplay, one imRemoteOpQryRespRet per response verb, and returns the
        // end-transaction code. Entries already in the list are kept, so the caller must empty it
        // first if only this query's results are wanted.
        short rc;
        BufferedInputStream bis;
        byte[] reqBytes;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imRemoteOpQry): Entering", imGetSessID());

        if ((rc = imCheckSess()) != 0)
            return rc;

        VerbDiBeginTxn diBeginTxn = new VerbDiBeginTxn();
        VerbDiEndTxn diEndTxn = new VerbDiEndTxn();
        VerbDiRemoteOpQry diRemoteOpQryQry = new VerbDiRemoteOpQry();
        VerbDiRemoteOpQryResp diRemoteOpQryResp = new VerbDiRemoteOpQryResp();

        // The header parser starts with the query's code; the same object then parses every verb
        // until the end of the transaction.
        VerbHeader verbHeaderDiQry = new VerbHeader(true, 96768);

        //big loop for receiving all remote operation entries until Qry Ended
        try {
            //send begin txn
            reqBytes = diBeginTxn.getVerb(imGetSessID());
            flushFlag = false;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes))!= 0)
                return rc;

            //send remote operation query verb
            reqBytes = diRemoteOpQryQry.getVerb(imGetSessID());
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                return rc;

            //recv verb resp
            bis = sessObj.sessRecvVerb();
            boolean done = false;
            do {
                if ((rc = verbHeaderDiQry.parseHeader(bis))!= 0) {
                    if (rc == -51
                            || rc == -60) {
                        sessObj.sessCommError = true;
                    }
                    return rc;
                }

                switch (verbHeaderDiQry.getVerbCode()) {

                    case 68608:
                        if ((rc = diEndTxn.setVerb(bis, verbHeaderDiQry.getLength(),
                                                   imGetSessID()))!= 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        } else
                            done = true;
                        rc = diEndTxn.getElements();
                        break;

                    case 97024:
                        if ((rc = diRemoteOpQryResp.setVerb(bis,
                                                            verbHeaderDiQry.getLength(),
                                                            imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        imRemoteOpQryRespRet remoteOpQryRet = new imRemoteOpQryRespRet();
                        // The code from getElements is overwritten by the next header parse, so a
                        // decode problem with one entry does not stop the query.
                        rc = diRemoteOpQryResp.getElements(remoteOpQryRet);

                        // InsertAtTop puts each new entry first, so the list ends in reverse
                        // arrival order: entries A then B leave B ahead of A.
                        filesToDisplay.InsertAtTop(remoteOpQryRet);
                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
                            DFcgTrace.trPrintf("IM (imRemoteOpQry): Got RemoteQryResp procId=" + remoteOpQryRet.processID,
                                               imGetSessID());
                        }
                        break;

                    default:
                        return 181;
                }
            } while (!done);
        } catch (IOException e) {
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println(timeDateStamp + ": " + "IM (imRemoteOpQry): " + "Got exception=" + e);
            sessObj.sessSetBool((short) 31, true);
            return -60;
        }


        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imRemoteOpQry): Exiting rc=" + rc, imGetSessID());

        return rc;
    }

    /**
     * Issues RestartEntry verb to restart or cancel a restartable restore
     * <p>
     *
     * @param                selectedItem    restart entry to restart or cancel
     * @param                caller  Calling controller
     * @param                statusWindow    status output receiving restore status
     * @param               tempStats status block used for the restore status
     */
    public short imRestartEntry(imRestartEntry selectedItem, DcgBaseController caller, DcgBStatusOutput statusWindow, DccStatusBlock tempStats) {
        // Restarts or cancels a restartable restore chosen from the restart list. After the
        // begin-transaction verb a restart-entry verb is sent; a restart then hands the reply to
        // restoreResp, which drives the whole restore with the given status window and block,
        // while a cancel expects only an end-transaction verb.
        short rc;

        BufferedInputStream bis;
        byte[] reqBytes;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imRestartEntry): Entering", imGetSessID());

        if ((rc = imCheckSess()) != 0)
            return rc;

        VerbDiBeginTxn diBeginTxn = new VerbDiBeginTxn();

        try {
            //send begin txn
            reqBytes = diBeginTxn.getVerb(imGetSessID());
            flushFlag = false;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes))!= 0)
                return rc;

            //send restart entry verb
            VerbDiRestartEntry diRestartEntryIn;
            // Exactly one of cancel and restart must be set: cancel alone builds the verb with
            // (short) 0, restart alone with (short) 5; if both or neither are set, rc from the
            // begin-transaction send is returned and no entry verb is sent.
            if (selectedItem.cancel && !selectedItem.restart) {
                diRestartEntryIn = new VerbDiRestartEntry((short) 0, selectedItem);
            }
            else if (selectedItem.restart && !selectedItem.cancel) {
                diRestartEntryIn = new VerbDiRestartEntry((short) 5,
                                                          selectedItem);
            }
            else
                return rc;
            reqBytes = diRestartEntryIn.getVerb(imGetSessID());
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                return rc;

            bis = sessObj.sessRecvVerb();
            // The restart result comes entirely from restoreResp, including the prompts and status
            // updates it sends to statusWindow and tempStats.
            if (selectedItem.restart) {
                rc = restoreResp(caller, statusWindow, tempStats);
            } else {
                // The cancel path reads one reply and accepts only the end-transaction verb; its
                // code is the result.
                VerbDiEndTxn diEndTxn = new VerbDiEndTxn();
                VerbHeader verbHeaderDiEndTxn = new VerbHeader(true, 72192);
                //recv verb resp
                bis = sessObj.sessRecvVerb();
                if ((rc = verbHeaderDiEndTxn.parseHeader(bis))!= 0) {
                    if (rc == -51
                            || rc == -60) {
                        sessObj.sessCommError = true;
                    }
                    return rc;
                }

                switch (verbHeaderDiEndTxn.getVerbCode()) {
                    case 68608:
                        if ((rc = diEndTxn.setVerb(bis, verbHeaderDiEndTxn.getLength(),
                                                   imGetSessID()))!= 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }
                        rc = diEndTxn.getElements();
                        break;
                    default:
                        return 181;
                }
            }
        } catch (IOException e) {
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println(timeDateStamp + ": " + "IM (imRestartEntry): " + "Got exception=" + e);
            sessObj.sessSetBool((short) 31, true);
            return -60;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imRestartEntry): Exiting", imGetSessID());

        return rc;
    }


    /**
     * Sends the VB_DI_RESTORE verb to the server.
     * <p>
     *
     */
    public short imRestore(boolean start, imRestoreIn request, DcgBaseController caller, DcgBStatusOutput statusWindow, DccStatusBlock tempStats) {
        // Builds a restore across one or more calls: start true checks the session and sends the
        // begin-transaction verb, and request.finished marks the last call, after which the
        // replies are read by restoreResp. Type 20 requests are queued and all sent at the end;
        // other types are sent as they arrive.
        short rc = 0;
        BufferedInputStream bis;
        byte[] reqBytes;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imRestore): Entering", imGetSessID());

        VerbDiBeginTxn diBeginTxn = new VerbDiBeginTxn();
        VerbDiRestore diRestore = new VerbDiRestore(request, (short) 5);

        try {
            // Only the starting call checks the session; later calls of the same restore add verbs
            // to the open transaction without checking again.
            if (start) {
                if ((rc = imCheckSess()) != 0)
                    return rc;
                //send begin txn
                reqBytes = diBeginTxn.getVerb(imGetSessID());
                flushFlag = false;
                if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                    return rc;

                // A type 20 start replaces the inherited idataList with a new list, dropping
                // anything queued by an earlier run; a type 22 start checks access to
                // request.nodeName once with (short) 1 and true.
                if (request.restoreType == 20)
                    idataList = new DFcgLinkedList(false);
                if (request.restoreType == 22) {
                    if ((rc = imCheckAuthThruApi((short)1, request.nodeName, true)) != 0)
                        return rc;
                }
            }

            // For type 20 nothing is sent per call; the verb built above is replaced by ones built
            // from the queued copies.
            if (request.restoreType == 20) {
                // requests are queued and sent together once the last one arrives
                imRestoreIn queuedInfo = (imRestoreIn)request.clone();
                // A clone, not the caller's object, is queued, so the caller can change its
                // request after this call without changing the queued entry.
                idataList.InsertAtBottom(queuedInfo);
                // When the finished request arrives, every queued request, in the order added,
                // gets its own access check for its node and is sent flushed; the first failing
                // check or send returns at once and leaves the rest unsent.
                if (request.finished) {
                    // funcType 20 tells restoreResp to route results through the alert-box path
                    // instead of the status window.
                    tempStats.funcType = 20;
                    flushFlag = true;

                    DFcgLinkedListIterator deletedIt = new DFcgLinkedListIterator(idataList);
                    for (deletedIt.First(); !deletedIt.IsDone(); deletedIt.Next()) {
                        imRestoreIn currRequest = (imRestoreIn)deletedIt.GetCurrentDataItem();

                        if ((rc = imCheckAuthThruApi((short)1, currRequest.nodeName, true)) != 0)
                            return rc;

                        diRestore = new VerbDiRestore(currRequest, (short) 5);
                        reqBytes = diRestore.getVerb(imGetSessID());
                        if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                            return rc;
                    } // for each item in the idataList
                    deletedIt.First();
                    deletedIt.DestroyIterator(idataList);
                    // The reply is read only after all queued verbs are out; a type 20 call that
                    // is not finished returns 0 without reading anything.
                    bis = sessObj.sessRecvVerb();
                    rc = restoreResp(caller, statusWindow, tempStats);
                }
            }
            else {
                // restoreType 7 sets funcType 22 and type 22 sets 28; restoreResp uses these to
                // keep the type after statistics and to choose between the status window and the
                // alert-box path.
                if (request.restoreType == 7)
                    tempStats.funcType = 22;
                if (request.restoreType == 22)
                    tempStats.funcType = 28;

                reqBytes = diRestore.getVerb(imGetSessID());

                // Each verb is flushed only when it is the last, and an unfinished call returns
                // the send code without reading, so replies are read once, after the finished
                // request.
                flushFlag = request.finished;
                if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                    return rc;

                if (!request.finished)
                    return rc;

                bis = sessObj.sessRecvVerb();
                rc = restoreResp(caller, statusWindow, tempStats);
            }
        } catch (IOException e) {
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println(timeDateStamp + ": " + "IM (imRestore): " + "Got exception=" + e);
            sessObj.sessSetBool((short) 31, true);
            return -60;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imRestore): Exiting", imGetSessID());

        return rc;
    }   // end of restore ()

    /**
     * This method is called by both imRestartEntry() and imRestore() to handle the
     * processing of all of the restore verb responses sent by the tdpserver.
     *
     * @param                caller  Calling controller
     * @param                statusWindow    status output receiving restore status
     * @param               tempStats status block used for the restore status
     */
    private short restoreResp(DcgBaseController caller, DcgBStatusOutput statusWindow, DccStatusBlock tempStats) {
        // Reads every verb of a restore reply until the end-transaction verb and answers those
        // that need the user: restore results, confirms, media mounts, statistics, encryption
        // keys, backup-set volume requests, remote-operation starts and file-exists prompts.
        // Prompts go to statusWindow unless isNas is set, and most answers are sent straight back
        // as response verbs. Called by imRestore and imRestartEntry after their request verbs are
        // out.
        short rc;
        BufferedInputStream bis;
        byte[] reqBytes;
        boolean done = false;
        // usedTimeout is true only between a media-mount verb, which switches the TCP timeout off,
        // and the next restore response verb, which restores it.
        boolean usedTimeout = false;
        // warning is raised by a 101 from ccPeriodicUpdate and turns every later confirm answer
        // into (short) 2.
        boolean warning = false;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (restoreResp): Entering", imGetSessID());

        VerbDiEndTxn diEndTxn = new VerbDiEndTxn();
        VerbDiRestoreResp diRestoreResp = new VerbDiRestoreResp();
        VerbHeader verbHeaderDiRestoreResp =
                new VerbHeader(true, 72192);

        // funcType 20 or 28 sets the inherited isNas, which routes results to alert boxes and
        // suppresses the mount, statistics and key prompts.
        if (tempStats.funcType == 20 || tempStats.funcType == 28)
            isNas = true;
        // restoreSet keeps funcType at 22 after each statistics verb, whose decoding into
        // tempStats may change that field.
        boolean restoreSet = false;
        if (tempStats.funcType == 22)
            restoreSet = true;
        DccTaskletMsg tasklet = new DccTaskletMsg(0);

        try {
            // The stream is opened here, after the caller has sent its last request verb.
            bis = sessObj.sessRecvVerb();
            do {
                if ((rc = verbHeaderDiRestoreResp.parseHeader(bis))!= 0) {
                    // If there is a timeout on the comm line, or the TDP Agent
                    // has rolled off the air, we must stop this operation
                    // immediately.

                    if (rc == -51
                            || rc == -60) {
                        sessObj.sessCommError = true;
                    }
                    return rc;
                }

                // Each branch either loops back for another verb or returns; only the
                // end-transaction branch ends the loop normally.
                switch (verbHeaderDiRestoreResp.getVerbCode()) {
                    case 68608:
                        if ((rc = diEndTxn.setVerb(bis, verbHeaderDiRestoreResp.getLength(),
                                                   imGetSessID()))!= 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        } else
                            done = true;
                        rc = diEndTxn.getElements();
                        break;

                    case 72192:
                        // reset timeout value only if we previously disabled it
                        // while waiting for a media mount.
                        if (usedTimeout == true) {
                            // The normal timeout is the parsed timeoutStr times 60000; for example
                            // 10 gives 600000.
                            usedTimeout = false;
                            if (((CommTcpip) sessObj.sessGetCommt()).setTcpTimeout(CommTcpip.toInteger(DDsmApplet.timeoutStr) * 60000) != 0) {
                                sessObj.sessCommError = true;
                                return rc;
                            }
                        }

                        if ((rc = diRestoreResp.setVerb(bis,
                                                        verbHeaderDiRestoreResp.getLength(),
                                                        imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        rCallBackData callbackData = new rCallBackData();
                        // rc is the result code from the restore response and msgType chooses the
                        // prompt; the switch then replaces rc with the answer statusWindow
                        // returns.
                        rc = diRestoreResp.getElements(callbackData);
                        if (!isNas) {
                            tasklet = new DccTaskletMsg(0);
                            tasklet.msgID = callbackData.msgType;
                            tasklet.fs = callbackData.destFS;
                            tasklet.hl = callbackData.destHL;
                            tasklet.ll = callbackData.destLL;
                            tasklet.retCode = rc;
                            // The size arrives as two 32-bit halves that FourByteInt and
                            // EightByteInt combine into the single long shown in the prompt.
                            FourByteInt fsTemp1 = new FourByteInt(callbackData.fileSizeHi);
                            FourByteInt fsTemp2 = new FourByteInt(callbackData.fileSizeLo);
                            EightByteInt eightByte = new EightByteInt (fsTemp1, fsTemp2);
                            tasklet.fileSize = eightByte.getLong();
                            tasklet.type = callbackData.type;
                            tasklet.fileInUse = callbackData.bFileInUse;
                            tasklet.genericString = callbackData.genericString;

                            // Each message type has its own prompt; several take tempStats so the
                            // prompt can update the running totals.
                            switch (tasklet.msgID) {
                                case 19:
                                    rc = statusWindow.ccMsgDiskFull(tempStats, tasklet);
                                    break;
                                case 25:
                                    rc = statusWindow.ccMsgFileReadonly(tempStats, tasklet);
                                    break;
                                case 27:
                                    rc = statusWindow.ccMsgSizeExceeded(tempStats, tasklet);
                                    break;
                                case 16:
                                    rc = statusWindow.ccMsgObjFailed(tempStats, tasklet);
                                    break;
                                case 38:
                                    rc = statusWindow.ccMsgDestLarger(tasklet);
                                    break;
                                case 39:
                                    rc = statusWindow.ccMsgFBFRestWarning(tasklet);
                                    break;
                                case 31:
                                    rc = statusWindow.ccMsgRestartNotPossible(tasklet);
                                    break;
                                case 23:
                                    rc = statusWindow.ccMsgDataUnavailable(tempStats, tasklet);
                                    break;
                                // Types 34, 35 and 36 share one prompt.
                                case 34:
                                case 35:
                                case 36:
                                    rc = statusWindow.ccMsgRestartRsm(tasklet);
                                    break;
                                case 13:
                                    rc = statusWindow.ccMsgEncWrongKey(tasklet);
                                    break;
                                case 17:
                                    rc = statusWindow.ccMsgMissingComponent(tempStats, tasklet);
                                    break;
                                case 24:
                                    rc = statusWindow.ccMsgDataSkipped(tempStats, tasklet);
                                    break;
                                default:
                                    // With no specific message type, a nonzero code goes to
                                    // ccMsgFailed and 0 is only logged.
                                    if (rc != 0) {
                                        rc = statusWindow.ccMsgFailed(tempStats, tasklet);
                                    } // end if error code was non zero
                                    else
                                        // no error code was returned, nothing to show
                                        System.out.println("VB_DI_RestoreResp restoreResp rc == RC_OK, not doing status for it, what does this mean?");
                                    break;
                            } // end switch

                            // these prompts need the user's answer sent back
                            if (tasklet.msgID == 31 || tasklet.msgID == 39 || tasklet.msgID == 38) {
                                // Types 31, 39 and 38 send the prompt's answer back as a response
                                // verb; for every other type a 140 answer is folded into 0 and
                                // nothing is sent.
                                byte[] reqBytes2 = (new VerbDiResponse(rc)).getVerb(imGetSessID());
                                flushFlag = true;
                                if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes2)) != 0)
                                    return rc;
                            }
                            else if (rc == 140) {
                                rc = 0;
                            }
                        }
                        else {
                            // report the failure of the NAS operation
                            String dsmErr = DFcgNLS.nlmessage(DcgRCMap.cgMap(rc));
                            // callbackData.fs is appended only when non-null, so the alert shows
                            // just the label when no file space came back.
                            String objName = DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_NAS_OBJECT) + new StringBuffer(": ");
                            if(callbackData.fs != null)
                                objName += callbackData.fs;
                            String theMessage = new String(DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_REMOTE_OP_FAILED_TO_START_STATUS, new Object[] {objName, dsmErr}));

                            (new DMessageAlertBox (new JFrame())).msgAlertBoxString (theMessage, 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                        }
                        break;

                    // Confirm branch: the confirm's contents are not used; only warning chooses
                    // between (short) 1 and (short) 2.
                    case 68864:
                        VerbDiConfirm diConf = new VerbDiConfirm();
                        if ((rc = diConf.setVerb(bis, verbHeaderDiRestoreResp.getLength(),
                                                 imGetSessID()))!= 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        //send a response
                        if (warning)
                            reqBytes = (new VerbDiResponse((short) 2)).getVerb(imGetSessID());
                        else
                            reqBytes = (new VerbDiResponse((short) 1)).getVerb(imGetSessID());
                        flushFlag = true;
                        if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                            return rc;
                        break;

                    case 77312:
                        // don't let the comm line timeout, till the user makes a decision!
                        usedTimeout = true;
                        // Switching the timeout off comes before the mount verb body is decoded;
                        // if it fails, -60 is returned with sessCommError set.
                        if (((CommTcpip) sessObj.sessGetCommt()).setTcpTimeout(0) != 0) {
                            sessObj.sessCommError = true;
                            return (-60);
                        }

                        VerbDiMediaMount diMediaMountVerb = new VerbDiMediaMount();
                        if ((rc =
                             diMediaMountVerb.setVerb(bis, verbHeaderDiRestoreResp.getLength(),
                                                      imGetSessID()))!=
                            0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        rCallBackData tapeMountData = new rCallBackData();
                        diMediaMountVerb.getElements(tapeMountData);

                        tasklet = new DccTaskletMsg(0);
                        tasklet.fs = tapeMountData.fs;
                        tasklet.hl = tapeMountData.hl;
                        tasklet.ll = tapeMountData.ll;
                        // Unlike backup, the restore mount prompt offers skipping the object and,
                        // when the verb reports support for it, skipping the tape volume; with
                        // isNas the prompt is skipped and rc, 0 from decoding, is the reply.
                        tasklet.supportSkipObj = true;
                        tasklet.supportSkipTapeVol = tapeMountData.skipTapeVolumeSupported;
                        if (!isNas)
                            rc = statusWindow.ccMsgWait(tasklet);
                        byte[] reqBytes2 = (new VerbDiResponse(rc)).getVerb(imGetSessID());
                        flushFlag = true;
                        if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes2)) != 0)
                            return rc;

                        break;

                    case 80384:
                        VerbDiNewStats diNewStats = new VerbDiNewStats();

                        if ((rc = diNewStats.setVerb(bis, verbHeaderDiRestoreResp.getLength(),
                                                     imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        // A new list is set before decoding so items from earlier updates are not
                        // shown again.
                        tempStats.miniStatList = new DFcgLinkedList(false);
                        diNewStats.getElements(tempStats);

                        // funcType 3 becomes 6 after every statistics verb; otherwise, when
                        // restoreSet is true, it is put back to 22.
                        if (tempStats.funcType == 3)
                            tempStats.funcType = 6;
                        else if (restoreSet)
                            tempStats.funcType = 22;
                        // With isNas the statistics are decoded but not shown; otherwise 140
                        // becomes 0 and 101 raises warning for later confirms.
                        if (!isNas) {
                            rc = statusWindow.ccPeriodicUpdate(tempStats);
                            if (rc == 140)
                                rc = 0;
                            else if (rc == 101)
                                warning = true;
                        }
                        break;
                    case 86784:
                        VerbDiEncryptKey encryptKey = new VerbDiEncryptKey();
                        if ((rc = encryptKey.setVerb (bis, verbHeaderDiRestoreResp.getLength(), imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        } else {
                            rCallBackData cbData = new rCallBackData();

                            encryptKey.getElements(cbData);

                            DccTaskletMsg msg = new DccTaskletMsg(0);
                            msg.fs = cbData.fs;
                            msg.hl = cbData.hl;
                            msg.ll = cbData.ll;
                            // Message id 29 marks the restore key prompt; the backup path uses 8.
                            msg.msgID = 29;

                            if (!isNas) {
                                rc = statusWindow.ccMsgKey(msg);
                            }

                            // Send VB_DI_ENCRYPTKEYRESP with the user entered encryption key
                            byte[] replyBytes;
                            boolean newPassword = false;
                            // Only a 140 answer sends the key: its plain bytes without a session
                            // key, or the auEncryptKey result with one, with newPassword true only
                            // then; any other answer sends a one-byte buffer with the answer's
                            // code.
                            if (rc == 140) {
                                if (sessObj.sessGetSessKey() == null) {
                                    newPassword = false;
                                    replyBytes = new byte[msg.encrKey.length()];

                                    replyBytes = msg.encrKey.getBytes();
                                }
                                else {
                                    newPassword = true;
                                    Authenticate auth = new Authenticate();

                                    replyBytes = auth.auEncryptKey(sessObj, msg.encrKey);
                                }

                            } else {
                                newPassword = false;
                                replyBytes = new byte[1];
                            }

                            reqBytes = new VerbDiEncryptKeyResp(replyBytes, rc, newPassword).getVerb(imGetSessID());
                            flushFlag = true;
                            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                                return rc;
                        }
                        break;
                    case 87296:
                        VerbDiGetVolumeInfo getVolInfo = new VerbDiGetVolumeInfo();
                        if ((rc = getVolInfo.setVerb(bis, verbHeaderDiRestoreResp.getLength(), imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        } else {
                            rCallBackData data = new rCallBackData();
                            getVolInfo.getElements(data);

                            DccTaskletMsg msg = new DccTaskletMsg(0);
                            // Only the volume order and number are filled in. The prompt needs a
                            // DcgRestoreController caller, and the reply verb is built from msg
                            // and the prompt's code; any other caller ends the restore with 181
                            // without replying.
                            msg.bsLoc.volOrder = data.volOrder;
                            msg.bsLoc.volNumber = data.volNumber;

                            if (caller instanceof DcgRestoreController) {
                                rc = statusWindow.ccMsgBackupSetGetVolume((DcgRestoreController)caller, msg);

                                byte[] replyBytes = new VerbDiGetVolumeInfoResp(msg, rc).getVerb(imGetSessID());
                                flushFlag = true;
                                if ((rc = sessObj.sessSendVerb(flushFlag, replyBytes)) != 0)
                                    return rc;
                            }
                            else
                                return 181;
                        }
                        break;
                    case 96000:
                        VerbDiRemoteOpBeginResp diRemoteOpBeginResp = new VerbDiRemoteOpBeginResp();
                        rc = diRemoteOpBeginResp.setVerb(bis, verbHeaderDiRestoreResp.getLength(), imGetSessID());
                        if (rc != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        imRemoteOpBeginRespRet remoteOpBeginRet = new imRemoteOpBeginRespRet();
                        rc = diRemoteOpBeginResp.getElements(remoteOpBeginRet);

                        // Same rule as in imBackup: resultCode 1 or 5 counts as started, other
                        // values map to resultCode + 4999, and dsmCode 5005, reached from
                        // resultCode 6, adds the abort reason. The message text here is fixed
                        // English rather than an NLS message.
                        if (remoteOpBeginRet.resultCode != 1 && remoteOpBeginRet.resultCode != 5) {
                            short dsmCode = 0;

                            dsmCode = (short) (remoteOpBeginRet.resultCode + 4999);

                            String dsmErr = DFcgNLS.nlmessage(DcgRCMap.cgMap(dsmCode));
                            StringBuffer theMessage = new StringBuffer(new StringBuffer("Remote operation failed to start.  Status: ").append(dsmErr).append(" ").toString());
                            if (dsmCode == 5005) {
                                String reason = DFcgNLS.nlmessage(DcgRCMap.cgMap((short) remoteOpBeginRet.abortReasonCode));
                                theMessage.append (new StringBuffer ("Reason: ").append(reason).toString());
                            }
                            String messageToDisplay = theMessage.toString();
                            (new DMessageAlertBox (new JFrame())).msgAlertBoxString (messageToDisplay, 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
                        } // end if the remote operation failed to start
                        else {

                            // let the application controller handle the follow-on task
                            DFcgInforms currInfo = new DFcgInforms(3654, remoteOpBeginRet);
                            // The start is forwarded as inform 3654 only through a
                            // DcgRestoreController whose parent controller is a
                            // DcgApplicationController; otherwise it is dropped.
                            if (caller instanceof DcgRestoreController) {
                                DcgRestoreController restoreCaller = (DcgRestoreController)caller;
                                if (restoreCaller.getParentController() instanceof DcgApplicationController) {
                                    DcgApplicationController parentController = (DcgApplicationController)restoreCaller.getParentController();
                                    parentController.cgListenToInforms(currInfo);
                                }
                            } // end if we got the right calling object
                        }
                        break;
                    // File-exists branch: the same verb also carries the access-denied case,
                    // decided by a flag in the decoded data.
                    case 76800:
                        // the file to restore already exists (or access is denied): ask the user

                        VerbDiFileExist diFileExist = new VerbDiFileExist();
                        if ((rc = diFileExist.setVerb(bis, verbHeaderDiRestoreResp.getLength(), imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        } else {
                            rCallBackData cbData = new rCallBackData();

                            diFileExist.getElements(cbData);

                            DccTaskletMsg msg = new DccTaskletMsg(0);
                            msg.serverPath = cbData.serverPath;
                            msg.fs = cbData.destFS;
                            msg.hl = cbData.destHL;
                            msg.ll = cbData.destLL;
                            // rc is 0 here, since only a successful decode reaches this branch.
                            msg.retCode = rc;
                            msg.replaceFile = (short) cbData.replaceFile;
                            msg.fileInUse = cbData.bFileInUse;
                            msg.srcLastModDateTime = cbData.lastModDateTime;
                            msg.destLastModDateTime = cbData.destLastModDateTime;
                            // The sizes set after this line are rebuilt from 32-bit halves: a
                            // negative low half is lifted by 4294967296, so hi 1 and lo -1 give
                            // 4294967296 + 4294967296 - 1 = 8589934591, and hi 0 and lo
                            // -2147483648 give 2147483648.
                            msg.skipAllAccessDenied = cbData.skipAllAccessDenied;

                            // Size is a 4 Byte unsigned Integer, so if the sign bit is on,
                            // convert to a positive value
                            if (cbData.destFileSizeLo >= 0)
                                msg.destFileSize = 4294967296L * cbData.destFileSizeHi + cbData.destFileSizeLo;
                            else
                                msg.destFileSize = 4294967296L * cbData.destFileSizeHi + 4294967296L + cbData.destFileSizeLo;

                            // Size is a 4 Byte unsigned Integer, so if the sign bit is on,
                            // convert to a positive value
                            if (cbData.fileSizeLo >= 0)
                                msg.srcFileSize = 4294967296L * cbData.fileSizeHi + cbData.fileSizeLo;
                            else
                                msg.srcFileSize = 4294967296L * cbData.fileSizeHi + 4294967296L + cbData.fileSizeLo;

                            // Must call ccMsgAccessDenied instead of ccMsgFileExists
                            // if the cbData.accessDenied flag is on
                            if (cbData.accessDenied)
                                rc = statusWindow.ccMsgAccessDenied(msg);
                            else
                                rc = statusWindow.ccMsgFileExists(msg);

                            // send the user's answer
                            byte[] replyBytes = new VerbDiResponse(rc).getVerb(imGetSessID());
                            // The prompt's answer, whether from ccMsgAccessDenied or
                            // ccMsgFileExists, is sent back flushed as a generic response code.
                            flushFlag = true;
                            if ((rc = sessObj.sessSendVerb(flushFlag, replyBytes)) != 0)
                                return rc;
                        }
                        break;
                    default:
                        return 181;
                } // end switch verb code
            } while (!done);
        } catch (IOException e) {
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println(timeDateStamp + ": " + "IM (restoreResp): " + "Got exception=" + e);
            sessObj.sessSetBool((short) 31, true);
            return -60;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (restoreResp): Exiting", imGetSessID());

        return rc;
    }   // end of restoreResp ()

    /**
     * Either request that the client XMLData be loaded
     * or request that the client XMLData be saved
     * based upon 'action' parameter.
     *
     * @param				action 1 loads, 4 saves (no response is read)
     * @param				xml XML data stored in an array.
     * @param				thread The calling thread, which receives the
     *						load response callback.
     * @param				fsName File space name checked for access on load
     * @param				desiredLevel Desired level for return values
     */
    public short imLoadToc (byte action, byte[] xml, DcgLoadTocThread thread,
                            String fsName, int desiredLevel) {
        // Sends a load or save request for XML data. Action 1 asks for a load after an access
        // check on fsName and reads one load response, which is handed to thread.cgLoadTocCallback
        // together with the action; action 4 returns right after the send without reading any
        // reply. Any other action skips the access check but still waits for a response.
        short rc = 0;

        imLoadTocRespRet retInfo = new imLoadTocRespRet ();

        // This line prints to standard output on every call, whatever the trace settings.
        System.out.println ("Entering,imLoadToc() action: "+action);
        if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_IM)) {
            DFcgTrace.trPrintf ("IM (imLoadToc): Entering,imLoadToc() action: "+action);
        }

        if ((rc = imCheckSess ()) != 0) {
            return (rc);
        }

        /*
         *   check access for ACL entry
         *   for LOAD_TOC
         */
        if (action == 1) {
            // The load check uses (short) 1, fsName and false; a failure is returned before the
            // request verb is built.
            if ((rc = imCheckAuthThruApi ((short)1, fsName, false)) != 0) {
                return (rc);
            }
        }

        // The verb carries the action, the XML bytes and the desired level for the returned
        // values.
        VerbDiLoadToc diLoadToc = new VerbDiLoadToc (action, xml, desiredLevel);
        VerbHeader verbHeaderDi = new VerbHeader (true, 73472);
        VerbDiLoadTocResp diLoadTocResp = new VerbDiLoadTocResp ();
        BufferedInputStream bis;
        byte[] reqBytes;

        try {
            reqBytes = diLoadToc.getVerb (imGetSessID ());
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb (flushFlag, reqBytes)) !=
                    0) {
                return (rc);
            }

            // A save has no reply to read, so the send's code, 0 here, is the result.
            if (action == 4) {
                return (rc);
            }

            bis = sessObj.sessRecvVerb ();
            if ((rc = verbHeaderDi.parseHeader (bis)) != 0) {
                if (rc == -51 ||
                        rc == -60) {
                    sessObj.sessCommError = true;
                }
                return (rc);
            }

            switch (verbHeaderDi.getVerbCode ()) {
                case 99328:
                    if ((rc = diLoadTocResp.setVerb (bis, verbHeaderDi.getLength(),
                                                     imGetSessID())) !=
                            0) {
                        if (rc == -51 ||
                                rc == -60) {
                            sessObj.sessCommError = true;
                        }
                        return (rc);
                    }
                    /*
                     * Get elements from the load response and pass them to the thread.
                     */
                    diLoadTocResp.getElements (retInfo);
                    // The callback runs before this method returns, so the thread has the decoded
                    // data by the time it sees the return code.
                    thread.cgLoadTocCallback (retInfo, action);
                    break;

                default:
                    return (181);
            }
        } catch (IOException e) {
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println (timeDateStamp + ": " + "IM (imLoadToc): " + "Got exception=" + e);
            sessObj.sessSetBool ((short) 31, true);
            return (-60);
        }

        return (rc);
    }   // end of imLoadToc ()

    /**
     * Get the XMLData preferences. (VB_DI_GET_PREF)
     *
     * @return				the preferences document, or null on error
     */
    public Document imGetPreferences () {
        // Fetches the preferences as XML and parses them into a JDOM Document. Every failure,
        // whether a failed session check, a send or decode error, an unexpected verb or an I/O
        // error, returns null, so the caller cannot tell which code caused it.
        short rc = 0;
        XMLProcessor xmlProcessor = new XMLProcessor();
        Document doc = null;

        if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_IM)) {
            DFcgTrace.trPrintf ("IM (imGetPreferences): Entering", imGetSessID());
        }

        if ((rc = imCheckSess ()) != 0) {
            return null;
        }

        VerbDiGetPref verbDiGetPref = new VerbDiGetPref();
        VerbDiGetPrefResp verbDiGetPrefResp = new VerbDiGetPrefResp();
        VerbHeader verbHeaderDi = new VerbHeader (true, 98304);

        BufferedInputStream bis;
        byte[] reqBytes;

        try {
            // send the verb
            reqBytes = verbDiGetPref.getVerb (imGetSessID());
            // A single flushed verb, with no transaction wrapper, requests the preferences.
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes))!=
                    0) return null;

            // Expect a response
            bis = sessObj.sessRecvVerb ();
            if ((rc = verbHeaderDi.parseHeader (bis)) != 0) {
                if (rc == -51 || rc == -60) {
                    sessObj.sessCommError = true;
                }
                return null;
            }

            switch (verbHeaderDi.getVerbCode()) {
                case	98304:
                    System.out.println("diGetPrefResp Verb received with length : " + verbHeaderDi.getLength());
                    if ((rc = verbDiGetPrefResp.setVerb(bis, verbHeaderDi.getLength(), imGetSessID())) != 0) {
                        if (rc == -51 ||
                                rc == -60) {
                            sessObj.sessCommError = true;
                        }
                        return null;
                    }
                    // parse the returned XML data
                    byte[] xmlBytes = verbDiGetPrefResp.getXMLData();
                    // The XML bytes are parsed from memory by XMLProcessor.getDOMTreeFromStream,
                    // and its result becomes the return value.
                    ByteArrayInputStream xmlStream = new ByteArrayInputStream (xmlBytes);

                    doc = xmlProcessor.getDOMTreeFromStream (xmlStream);
                    break;

                default:
                    // Unlike most methods, an unexpected verb code yields null rather than 181.
                    return null;
            }
        } catch (IOException e) {
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println(timeDateStamp +
                               ": " + "IM (imGetPreferences): " + "Got exception=" + e);

            sessObj.sessSetBool((short) 31, true);
            return null;
        }

        if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_IM)) {
            DFcgTrace.trPrintf ("IM (imGetPreferences): Exiting", imGetSessID());
        }

        return doc;
    }   // end of imGetPreferences()

    /**
     * Set the XMLData preferences. (VB_DI_SET_PREF)
     *
     * @param				doc XML DOM data.
     */
    public short imSetPreferences (Document doc) {
        // Serializes doc to bytes, sends them with their length in a set-preferences verb and
        // reads one XML response, which is only printed to standard output. The result is a code
        // from the session and verb layers; nothing in the XML response affects it.
        short rc;
        XMLProcessor xmlProcessor = new XMLProcessor();

        if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf ("IM (imSetPreferences): Entering", imGetSessID());

        if ((rc = imCheckSess ()) != 0)
            return rc;

        byte[] xmlBytes = null;
        byte[] reqBytes;
        BufferedInputStream bis;

        ByteArrayOutputStream xmlStream = new ByteArrayOutputStream ();
        // A nonzero code from writeDOMTreeToStream is returned before any verb is built or sent.
        if ((rc = xmlProcessor.writeDOMTreeToStream (doc, xmlStream)) != 0)
            return rc;
        xmlBytes = xmlStream.toByteArray ();

        // The length passed is the full serialized byte count, so the verb always covers the whole
        // document.
        VerbDiSetPref verbDiSetPref = new VerbDiSetPref (xmlBytes, xmlBytes.length);
        VerbDiXMLResponse verbDiXMLResponse = new VerbDiXMLResponse ();
        VerbHeader verbHeaderDi = new VerbHeader (true, 98816);

        try {
            // Send the verb
            reqBytes = verbDiSetPref.getVerb (imGetSessID());
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb (flushFlag, reqBytes)) !=
                    0)
                return rc;

            // Expect a response
            bis = sessObj.sessRecvVerb ();
            if ((rc = verbHeaderDi.parseHeader (bis) ) != 0) {
                if (rc == -51 ||
                        rc == -60) {
                    sessObj.sessCommError = true;
                }
                return rc;
            }

            switch (verbHeaderDi.getVerbCode()) {
                case 98816:
                    if ((rc = verbDiXMLResponse.setVerb (bis,
                                                         verbHeaderDi.getLength(), imGetSessID())) !=
                            0) {
                        if (rc == -51 ||
                                rc == -60) {
                            sessObj.sessCommError = true;
                        }
                        return rc;
                    }
                    // the response is only printed
                    byte[] xmlBytes2 = verbDiXMLResponse.getXMLData ();
                    // new String(byte[]) decodes the response with the platform default charset.
                    String xmlResponse = new String (xmlBytes2);
                    System.out.println ("Received XMLResponse : "+xmlResponse);
                    break;

                default:
                    return (181);
            }
        } catch (IOException e) {
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println (timeDateStamp + ": " + "IM (imSetPreferences): " + "Got exception=" + e);
            sessObj.sessSetBool ((short) 31, true);
            return (-60);
        }

        if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_IM)) {
            DFcgTrace.trPrintf ("IM (imSetPreferences): Exiting", imGetSessID());
        }

        return rc;
    }   // end of imSetPreferences ()

    /**
     * Issues a DiskInfoQry verb over a session with the TDP server
     * <p>
     *
     * @param                diskController  Calling object to be signaled for each returned disk entry
     * @return               return code of the transaction, or an error code
     */
    public short imDiskInfoQry(DcgQryDiskInfoController diskController) {

        // Lists disk entries for a DcgQryDiskInfoController: each response verb becomes an
        // imDiskInfoQryRet passed to cgDiskInfoEntryCallBack, confirms are answered with (short)
        // 1, and the end-transaction code is the result. The query verb carries only the constant
        // (short) 5.
        short rc;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imDiskInfoQry ): Entering", imGetSessID());

        BufferedInputStream bis;
        byte[] reqBytes;

        if ((rc = imCheckSess()) != 0)
            return rc;

        VerbDiBeginTxn diBeginTxn = new VerbDiBeginTxn();
        VerbDiEndTxn diEndTxn = new VerbDiEndTxn();
        VerbDiDiskInfoQry diDiskInfoQry = new VerbDiDiskInfoQry((short) 5);
        VerbDiDiskInfoQryResp diDiskInfoQryResp = new VerbDiDiskInfoQryResp();
        VerbHeader verbHeaderDiDiskInfoQryResp =
                new VerbHeader(true, 82688);

        //big loop for receiving all diskinfo information until Qry Ended
        try {
            //send begin txn
            reqBytes = diBeginTxn.getVerb(imGetSessID());
            flushFlag = false;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes))!= 0)
                return rc;

            //send disk info query verb
            reqBytes = diDiskInfoQry.getVerb(imGetSessID());

            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                return rc;

            //recv verb resp
            bis = sessObj.sessRecvVerb();
            boolean done = false;
            do {
                if ((rc = verbHeaderDiDiskInfoQryResp.parseHeader(bis))!= 0) {
                    if (rc == -51
                            || rc == -60) {
                        sessObj.sessCommError = true;
                    }
                    return rc;
                }

                switch (verbHeaderDiDiskInfoQryResp.getVerbCode()) {

                    case 68608:
                        if ((rc = diEndTxn.setVerb(bis, verbHeaderDiDiskInfoQryResp.getLength(),
                                                   imGetSessID()))!= 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        } else
                            done = true;
                        rc = diEndTxn.getElements();
                        break;

                    case 82688:
                        if ((rc = diDiskInfoQryResp.setVerb(bis,
                                                            verbHeaderDiDiskInfoQryResp.getLength(),
                                                            imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        imDiskInfoQryRet diInfoRet = new imDiskInfoQryRet();
                        diDiskInfoQryResp.getElements(diInfoRet);

                        // Each entry is handed over inside the read loop, before the next header
                        // is parsed.
                        diskController.cgDiskInfoEntryCallBack(diInfoRet);
                        break;

                    // Confirm verbs are acknowledged with (short) 1; there is no way for the
                    // controller to stop the listing here.
                    case 68864:
                        VerbDiConfirm diConf = new VerbDiConfirm();
                        if ((rc = diConf.setVerb(bis, verbHeaderDiDiskInfoQryResp.getLength(),
                                                 imGetSessID())) != 0) {
                            if (rc == -51
                                    || rc == -60) {
                                sessObj.sessCommError = true;
                            }
                            return rc;
                        }

                        //send a response
                        reqBytes = (new VerbDiResponse((short) 1)).getVerb(imGetSessID());
                        if ((rc = sessObj.sessSendVerb(flushFlag, reqBytes)) != 0)
                            return rc;
                        break;

                    default:
                        return 181;
                }
            } while (!done);
            //end while loop
        } catch (IOException e) {
            StringBuffer timeDateBuffer = new StringBuffer("SessID=");
            timeDateBuffer.append(Long.toString(imGetSessID()));
            timeDateBuffer.append(", ");
            String timeDateStamp = timeDateBuffer.toString().concat(new Date().toString());

            System.out.println(timeDateStamp + ": " + "IM (imDiskInfoQry ): " + "Got exception=" + e);
            sessObj.sessSetBool((short) 31, true);
            return -60;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imDiskInfoQry ): Exiting", imGetSessID());

        return rc;
    }


    /**
     * Ends the session with the client agent, so the agent can shut down.
     */
    public short imShutdownAgent()
    {
        // No verb is sent here beyond what imLogoff does, and its code is returned unchanged.
        return imLogoff();
    }


    /**
     * Backup without a calling controller: the verbs and statistics go to the status output only.
     */
    public short imBackup(imBackupIn bInData, DcgBStatusOutput statusOutput,
                          DccStatusBlock sb)
    {
        // Runs the same backup exchange as the four-argument imBackup, but with no access check,
        // no special handling for backup types 23 and 24, and no remote-operation branch: every
        // prompt goes to statusOutput, and a remote-operation-begin verb would end the loop with
        // 181. The result is the end-transaction code or the first error met.
        short rc = 0;
        // vrc holds the decode codes of confirm and end-transaction verbs, keeping them apart from
        // rc, which the prompts and sends use.
        short vrc = 0;

        BufferedInputStream instr;
        boolean done = false;
        // Set while a media mount prompt has the TCP timeout switched off.
        boolean tcpTimeoutIdle = false;
        // cancelled, set by a 101 from ccPeriodicUpdate, makes every later confirm answer (short)
        // 2; nothing clears it within this call.
        boolean cancelled = false;

        Verb viBeginTxn;
        VerbDiEndTxn veEndTxn;
        Verb viBackupRequest;
        VerbDiBackupResp viNewBackupData = null;
        VerbDiMediaMount viNewMountReq = null;
        VerbDiAutoFsRename viFSRenReq = null;
        VerbDiNewStats viNewStats = null;
        VerbDiEncryptKey viEncryptKey = null;

        VerbHeader veResponseHeader;
        Verb vresp;
        DccTaskletMsg rData;
        rCallBackData cbData;

        // Timers, only used with performance tracing.
        //
        long msStart = 0;
        long msCheckSessCurrent = 0;
        long msParseHeaderCurrent = 0;
        long msEndCurrent = 0;

        long msParseHeaderTotal = 0;
        long msCheckSessTotal = 0;

        // variables for status update time
        long msStatsCurrent = 0;
        long msStatsTotal = 0;
        int timeReqCount = 0;

        // variables for media mount time
        long msMountCurrent = 0;
        long msMountTotal = 0;
        int mountCount = 0;
        int headerCount = 0;

        long msEnd = 0;
        long msTotal = 0;

        msStart = System.currentTimeMillis();

        rData = new DccTaskletMsg(0);
        rData.fs = bInData.fs;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imBackup): Entering", imGetSessID());

        if ((rc = imCheckSess()) != 0)
        {
            return rc;
        }

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
        {
            msCheckSessCurrent = System.currentTimeMillis();
            msCheckSessTotal = msCheckSessCurrent - msStart;
        }

        viBeginTxn = new VerbDiBeginTxn();
        veEndTxn = new VerbDiEndTxn();
        // The backup verb is built from the request and the constant (short) 5; the response
        // decoder is reused for every backup response verb.
        viBackupRequest = new VerbDiBackup(bInData, (short) 5);
        viNewBackupData = new VerbDiBackupResp();

        veResponseHeader = new VerbHeader(true,
                75008);

        try
        {
            byte[] retbufBeginTxn;
            // The begin-transaction verb is sent unflushed and the backup request flushed, and the
            // reply stream is opened only after both.
            retbufBeginTxn = viBeginTxn.getVerb(imGetSessID());
            flushFlag = false;
            if ((rc = sessObj.sessSendVerb(flushFlag, retbufBeginTxn)) != 0)
                return rc;

            byte[] retbuf;
            retbuf = viBackupRequest.getVerb(imGetSessID());
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, retbuf)) != 0)
                return rc;

            instr = sessObj.sessRecvVerb();

            rc = 0;
            int receivedVerbCode;
            // The loop runs until the end-transaction branch sets done; every other branch either
            // loops or returns.
            while (!done)
            {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
                    msCheckSessCurrent = System.currentTimeMillis();

                rc = veResponseHeader.parseHeader(instr);
                if (rc != 0)
                {
                    if (rc == -51 || rc == -60)
                        sessObj.sessCommError = true;
                    return rc;
                }

                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
                {
                    msEndCurrent = System.currentTimeMillis();
                    msParseHeaderCurrent = msEndCurrent - msCheckSessCurrent;
                    msParseHeaderTotal += msParseHeaderCurrent;
                    headerCount++;
                }

                receivedVerbCode = veResponseHeader.getVerbCode();

                switch (receivedVerbCode)
                {
                    case 75264:
                    {
                        // The timeout is restored from timeoutStr times 60000 only if a media
                        // mount switched it off earlier.
                        if (tcpTimeoutIdle)
                        {
                            tcpTimeoutIdle = false;
                            if (((CommTcpip) sessObj.sessGetCommt()).setTcpTimeout(CommTcpip.toInteger(DDsmApplet.timeoutStr) * 60000) != 0)
                            {
                                sessObj.sessCommError = true;
                                return rc;
                            }
                        }

                        rc = viNewBackupData.setVerb(instr,
                                                     veResponseHeader.getLength(), imGetSessID());

                        if (rc != 0)
                        {
                            if (rc == -51 || rc == -60)
                                sessObj.sessCommError = true;
                            return rc;
                        }

                        cbData = new rCallBackData();
                        rc = viNewBackupData.getElements(cbData);

                        // Codes 0, 4 and 5 are not reported through ccMsgFailed; any other code is
                        // passed on with the object's fs, hl and ll.
                        if (rc != 0 && rc != 4 && rc != 5)
                        {
                            rData = new DccTaskletMsg(0);
                            rData.fs = cbData.fs;
                            rData.hl = cbData.hl;
                            rData.ll = cbData.ll;
                            rData.retCode = rc;

                            rc = statusOutput.ccMsgFailed(sb, rData);
                        }
                        else if (rc == 0)
                            System.out.println("VB_DI_BackupResp imBackup rc == TL_registry_saving || rc == TL_registry_saved, not doing status for it!");
                        else
                            System.out.println("VB_DI_BackupResp imBackup rc == RC_OK, not doing status for it, what does this mean?");
                    }
                    break;

                    case 80384:
                    {
                        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
                            msStatsCurrent = System.currentTimeMillis();

                        viNewStats = new VerbDiNewStats();

                        rc = viNewStats.setVerb(instr, veResponseHeader.getLength(), imGetSessID());
                        if (rc != 0)
                        {
                            if (rc == -51 || rc == -60)
                                sessObj.sessCommError = true;
                            return rc;
                        }

                        // A new list is set before decoding so this update does not carry items
                        // from earlier ones.
                        sb.miniStatList = new DFcgLinkedList(false);
                        viNewStats.getElements(sb);

                        rc = statusOutput.ccPeriodicUpdate(sb);

                        // 140 becomes 0 and 101 raises cancelled; other codes stay in rc until the
                        // next header parse.
                        if (rc == 140)
                            rc = 0;
                        else if (rc == 101)
                            cancelled = true;

                        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
                        {
                            msEndCurrent = System.currentTimeMillis();
                            msStatsCurrent = msEndCurrent - msStatsCurrent;
                            msStatsTotal += msStatsCurrent;
                            timeReqCount++;
                        }
                    }
                    break;

                    case 68864:
                    {
                        VerbDiConfirm didiConInData;
                        didiConInData = new VerbDiConfirm();

                        vrc = didiConInData.setVerb(instr,
                                                    veResponseHeader.getLength(), imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }

                        // The confirm's contents are not used; only cancelled decides between
                        // (short) 2 and (short) 1.
                        if (cancelled)
                            vresp = new VerbDiResponse((short) 2);
                        else
                            vresp = new VerbDiResponse((short) 1);

                        retbuf = vresp.getVerb(imGetSessID());
                        rc = sessObj.sessSendVerb(flushFlag, retbuf);
                        if (rc != 0)
                            return rc;
                        break;
                    }

                    case 77312:
                    {
                        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
                            msMountCurrent = System.currentTimeMillis();

                        // The prompt waits for a user response; no timeout meanwhile.
                        tcpTimeoutIdle = true;

                        // The timeout is switched off before the mount verb is decoded; a failure
                        // returns -60 with sessCommError set.
                        if (((CommTcpip) sessObj.sessGetCommt()).setTcpTimeout(0) != 0)
                        {
                            sessObj.sessCommError = true;
                            return (-60);
                        }

                        viNewMountReq = new VerbDiMediaMount();

                        rc = viNewMountReq.setVerb(instr, veResponseHeader.getLength(), imGetSessID());
                        if (rc != 0)
                        {
                            if (rc == -51 || rc == -60)
                                sessObj.sessCommError = true;
                            return rc;
                        }

                        cbData = new rCallBackData();

                        viNewMountReq.getElements(cbData);

                        rData = new DccTaskletMsg(0);
                        rData.fs = cbData.fs;
                        rData.hl = cbData.hl;
                        rData.ll = cbData.ll;

                        // The mount prompt gets the object's fs, hl and ll, and its answer is sent
                        // back unchanged as the response code.
                        rc = statusOutput.ccMsgWait(rData);

                        vresp = new VerbDiResponse(rc);
                        retbuf = vresp.getVerb(imGetSessID());
                        flushFlag = true;
                        rc = sessObj.sessSendVerb(flushFlag, retbuf);
                        if (rc != 0)
                            return rc;

                        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
                        {
                            msEndCurrent = System.currentTimeMillis();
                            msMountCurrent = msEndCurrent - msMountCurrent;
                            msMountTotal += msMountCurrent;
                            mountCount++;
                        }
                    }
                    break;

                    case 86784:
                    {
                        viEncryptKey = new VerbDiEncryptKey();

                        rc = viEncryptKey.setVerb(instr, veResponseHeader.getLength(), imGetSessID());
                        if (rc != 0)
                        {
                            if (rc == -51 || rc == -60)
                                sessObj.sessCommError = true;
                            return rc;
                        }

                        // The key prompt gets a new tasklet with no file-space or object names and
                        // no message id, unlike the four-argument imBackup.
                        rData = new DccTaskletMsg(0);
                        rc = statusOutput.ccMsgKey(rData);

                        // The one-byte buffer is what goes out when the prompt does not return
                        // 140.
                        byte[] encryKey = new byte[1];
                        boolean isEncrypted = false;

                        // A 140 answer sends the entered key: plain bytes without a session key,
                        // or the auEncryptKey result with one, and isEncrypted is true only in
                        // that second case.
                        if (rc == 140)
                        {
                            if (sessObj.sessGetSessKey() == null)
                            {
                                isEncrypted = false;
                                encryKey = new byte[rData.encrKey.length()];
                                encryKey = rData.encrKey.getBytes();
                            }
                            else
                            {
                                isEncrypted = true;

                                Authenticate auth = new Authenticate();
                                encryKey = auth.auEncryptKey(sessObj, rData.encrKey);
                            }
                        }
                        VerbDiEncryptKeyResp encryptKeyResp = new VerbDiEncryptKeyResp(encryKey, rc, isEncrypted);

                        retbuf = encryptKeyResp.getVerb(imGetSessID());
                        flushFlag = true;

                        rc = sessObj.sessSendVerb(flushFlag, retbuf);
                        if (rc != 0)
                            return rc;
                        break;

                    }

                    // Rename branch: the timeout is switched off for the prompt and restored right
                    // after it, before the answer is sent.
                    case 87808:
                    {
                        // The prompt waits for a user response; no timeout meanwhile.
                        //
                        if (((CommTcpip) sessObj.sessGetCommt()).setTcpTimeout(0) != 0)
                        {
                            sessObj.sessCommError = true;
                            return rc;
                        }

                        viFSRenReq = new VerbDiAutoFsRename();
                        rc = viFSRenReq.setVerb(instr, veResponseHeader.getLength(), imGetSessID());
                        if (rc != 0)
                        {
                            if (rc == -51 || rc == -60)
                                sessObj.sessCommError = true;
                            return rc;
                        }

                        cbData = new rCallBackData();

                        viFSRenReq.getElements(cbData);

                        rData = new DccTaskletMsg(0);
                        rData.fs = cbData.fs;

                        // Only the file-space name from the decoded verb reaches the prompt, and
                        // its answer is the response code sent below.
                        rc = statusOutput.ccMsgFsRenamePrompt(rData);

                        if (((CommTcpip) sessObj.sessGetCommt()).setTcpTimeout(CommTcpip.toInteger(DDsmApplet.timeoutStr) * 60000) != 0)
                        {
                            sessObj.sessCommError = true;
                            return rc;
                        }

                        vresp = new VerbDiResponse(rc);
                        retbuf = vresp.getVerb(imGetSessID());
                        flushFlag = true;
                        rc = sessObj.sessSendVerb(flushFlag, retbuf);
                        if (rc != 0)
                            return rc;
                        break;
                    }

                    case 68608:
                    {
                        vrc = veEndTxn.setVerb(instr,
                                               veResponseHeader.getLength(), imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }
                        // done is set only after a clean decode, and the transaction code from
                        // getElements becomes the result.
                        done = true;
                        rc = veEndTxn.getElements();
                        break;
                    }

                    default:
                        return 181;

                }
            }

            // The timing report is printed only after a normal loop exit; every early return skips
            // it.
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
            {
                msEnd = System.currentTimeMillis();
                msTotal = msEnd - msStart;

                DFcgTrace.trPrintf("IM (imBackup): ");
                DFcgTrace.trPrintf("IM (imBackup): imBackup times in ms (and number of times called) follow for "
                                   + bInData.fs + bInData.hl + bInData.ll);
                DFcgTrace.trPrintf("IM (imBackup): checkSessTime time  = "
                                   + Long.toString(msCheckSessTotal) + "   (1)");
                DFcgTrace.trPrintf("IM (imBackup): parseHeader time    = "
                                   + Long.toString(msParseHeaderTotal) + "   ("
                                   + Integer.toString(headerCount) + ")");
                DFcgTrace.trPrintf("IM (imBackup): stats time          = "
                                   + Long.toString(msStatsTotal) + "   ("
                                   + Integer.toString(timeReqCount) + ")");
                DFcgTrace.trPrintf("IM (imBackup): media mount time    = "
                                   + Long.toString(msMountTotal) + "   ("
                                   + Integer.toString(mountCount) + ")");
                DFcgTrace.trPrintf("IM (imBackup): Total imBackup time = "
                                   + Long.toString(msTotal));
            }
        }
        catch (IOException ioexc)
        {
            // An I/O error is logged with the session id and time, sets session flag 31, and
            // returns -60.
            String sessID_Time = "SessID=" + Long.toString(imGetSessID()) + ", " + new Date().toString();
            System.out.println(sessID_Time + ": " + "IM (imBackup): " + "Got exception=" + ioexc);
            sessObj.sessSetBool((short) 31, true);
            return (-60);
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imBackup): Exiting", imGetSessID());
        return (rc);
    }

    /**
     * Deletes a file space of the session's own node, with no access check.
     */
    public short imFSDelete(int fileSpaceId, byte fileSpaceType)
    {
        // Sends a VerbDiFSDelete with only the file-space id and type, so no node name is given
        // and no access check is made, and returns the code from the single generic response. Like
        // the four-argument form, it skips imCheckSess, and its I/O handler does not set session
        // flag 31.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imFsDelete): Entering",
                               imGetSessID());

        short rc = 0;

        BufferedInputStream instr;

        Verb viFDReq = new VerbDiFSDelete(fileSpaceId, fileSpaceType);
        VerbHeader veResponseHeader = new VerbHeader (true, 73728);
        try
        {
            byte[] retbuf;
            retbuf = viFDReq.getVerb(imGetSessID());
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, retbuf)) != 0)
                return rc;

            instr = sessObj.sessRecvVerb();

            rc = veResponseHeader.parseHeader(instr);
            if (rc != 0)
            {
                if (rc == -51 || rc == -60)
                    sessObj.sessCommError = true;
                return rc;
            }

            int receivedVerbCode = veResponseHeader.getVerbCode();

            switch (receivedVerbCode)
            {
                // Only the generic response is accepted; its own code, not the decode status,
                // becomes the result.
                case 73728:
                    VerbDiResponse viResp = new VerbDiResponse((short) 0);
                    rc = viResp.setVerb(instr, veResponseHeader.getLength(), imGetSessID());
                    if (rc != 0)
                    {
                        if (rc == -51 || rc == -60)
                            sessObj.sessCommError = true;
                        return rc;
                    }
                    else
                        rc = viResp.getElements();

                    break;
                default:
                    return (181);
            }
        }
        catch (IOException ioexc)
        {
            String sessID_Time = "SessID=" + Long.toString(imGetSessID()) + ", " + new Date().toString();
            System.out.println(sessID_Time + ": " + "IM (imFsDelete): " + "Got exception=" + ioexc);
            return (-60);
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imFsDelete): Exiting",
                               imGetSessID());
        return (rc);
    }

}
