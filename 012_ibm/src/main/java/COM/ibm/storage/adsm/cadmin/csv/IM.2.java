/*
 * Drives one server session through query, backup-begin, restore-begin, restart-list and restore
 * exchanges. Each exchange encodes request verbs, sends them through sessObj, then loops: it
 * parses a response header and dispatches on the verb code until the verb decoded by VerbDiEndTxn
 * arrives, and that verb's element value becomes the return code. Most exchanges send a
 * begin-transaction verb unflushed so it travels with the request. Decoded results go to GUI
 * controllers or stats objects through callbacks, and some callback results become the reply sent
 * back. imRestore and imRestartEntry share restoreResp for the long response loop, which also
 * switches the TCP timeout off and on around media mount prompts.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.comgui.DcgApplicationController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgArchiveController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBStatusOutput;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBackupStats;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreStats;
import COM.ibm.storage.adsm.cadmin.comgui.DcgServerRvFileSystemTree;
import COM.ibm.storage.adsm.cadmin.comgui.clientOptions;
import COM.ibm.storage.adsm.cadmin.comgui.imArchDescQryIn;
import COM.ibm.storage.adsm.cadmin.comgui.imArchDescQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imArchQryIn;
import COM.ibm.storage.adsm.cadmin.comgui.imArchQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imBackupIn;
import COM.ibm.storage.adsm.cadmin.comgui.imBeginBackupRet;
import COM.ibm.storage.adsm.cadmin.comgui.imObjInfoIn;
import COM.ibm.storage.adsm.cadmin.comgui.imObjInfoQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imRestartEntry;
import COM.ibm.storage.adsm.cadmin.comgui.imRestoreIn;
import COM.ibm.storage.adsm.framework.ut.DFcgLinkedList;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.comgui.AttribDep;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DccStatusBlock;
import COM.ibm.storage.adsm.shared.comgui.DccTaskletMsg;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.rCallBackData;
import COM.ibm.storage.adsm.shared.csv.Authenticate;
import COM.ibm.storage.adsm.shared.csv.CommTcpip;
import COM.ibm.storage.adsm.shared.csv.IMBase;
import COM.ibm.storage.adsm.shared.csv.Verb;
import COM.ibm.storage.adsm.shared.csv.VerbDiBeginTxn;
import COM.ibm.storage.adsm.shared.csv.VerbDiConfirm;
import COM.ibm.storage.adsm.shared.csv.VerbDiEncryptKey;
import COM.ibm.storage.adsm.shared.csv.VerbDiEncryptKeyResp;
import COM.ibm.storage.adsm.shared.csv.VerbDiEndTxn;
import COM.ibm.storage.adsm.shared.csv.VerbDiFSDelete;
import COM.ibm.storage.adsm.shared.csv.VerbDiFileExist;
import COM.ibm.storage.adsm.shared.csv.VerbDiMediaMount;
import COM.ibm.storage.adsm.shared.csv.VerbDiNewStats;
import COM.ibm.storage.adsm.shared.csv.VerbDiResponse;
import COM.ibm.storage.adsm.shared.csv.VerbDiStats;
import COM.ibm.storage.adsm.shared.csv.VerbHeader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Date;

/**
 * Declares no fields of its own; the session object, the flushFlag field and the session id come
 * from IMBase, so every method on one instance writes to the same session stream and the same
 * flushFlag.
 */
public class IM extends IMBase
{

    /**
     * Hands nsiport, node, the controller's login data and the static
     * DcgSharedBaseController.agentInfo to the IMBase constructor. Any IOException from there
     * propagates to the caller rather than becoming a status code. The banner below is printed
     * only when the IM debug trace flag is enabled.
     */
    public IM(int nsiport, String node,
            DcgApplicationController tboard)
            throws IOException, UnknownHostException, SocketException
    {
        super(nsiport, node, tboard.getLoginData (), DcgSharedBaseController.agentInfo);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
        {
            DFcgTrace.trPrintf("IM (IM): ", imGetSessID());
            DFcgTrace.trPrintf("=================================");
            DFcgTrace.trPrintf("======       New IM()      ======");
            DFcgTrace.trPrintf("=================================");
        }
    }

    /**
     * Runs an archive description query and passes each decoded description to the caller. Returns
     * the end-transaction element on success, 115 for an unsupported caller type, the first
     * nonzero send, header or decode code, 181 for an unexpected verb, or -60 after an
     * IOException.
     */
    public short imArchDescQry(imArchDescQryIn abiQryInData, Object callerObj)
    {
        short rc = 0;
        short vrc = 0;
        BufferedInputStream instr;
        boolean done = false;
        DcgServerRvFileSystemTree serverStb = null;
        DcgArchiveController arcBoard = null;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imArchDescQry): Entering",
                               imGetSessID());

        // imCheckSess runs before any verb is built, so a failed check returns its code without
        // writing anything to the stream.
        if ((rc = imCheckSess()) != 0)
        {
            return rc;
        }

        // Session strings 65 and 8 are passed into the query verb together with the fixed value 5;
        // no checks are made on their contents here.
        String nsName = sessObj.sessGetString((short) 65);
        String nodeName = sessObj.sessGetString((short) 8);

        Verb viBeginTxn = new VerbDiBeginTxn();
        VerbDiEndTxn veEndTxn = new VerbDiEndTxn();
        Verb viAbbQryData;
        viAbbQryData = new VerbDiArchDescQry(nsName, nodeName, (short) 5, abiQryInData);

        VerbDiArchDescQryResp dvabqr = new VerbDiArchDescQryResp();

        // One header parser is built here and reused for every response in the loop below; 70144
        // is the same code as the case that decodes a VerbDiArchDescQryResp.
        VerbHeader veResponseHeader = new VerbHeader(true, 70144);

        imArchDescQryRet arndInData = null;
        // The caller type is settled before any I/O: past this block exactly one of serverStb and
        // arcBoard is non-null. The later callback calls and the cancel check rely on this and do
        // not test for null again.
        if (callerObj instanceof DcgServerRvFileSystemTree)
        {
            serverStb = (DcgServerRvFileSystemTree) callerObj;
        }
        else if (callerObj instanceof DcgArchiveController)
        {
            // Called either from the server file system tree
            // or from the archive controller.
            //
            arcBoard = (DcgArchiveController) callerObj;
        }
        else
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
                DFcgTrace.trPrintf("IM (imArchDescQry): Got unknown kind of caller!",
                                   imGetSessID());
            // An unsupported caller returns 115 before begin-transaction is sent, so the session
            // stream is left untouched.
            return (115);
        }

        try
        {
            byte[] retbufBeginTxn;
            // Begin-transaction is sent with flushFlag false so it stays buffered and goes out
            // with the query verb, whose send passes true. flushFlag is a shared inherited field,
            // and the confirm reply inside the loop reuses its current value, which is true by
            // then.
            retbufBeginTxn = viBeginTxn.getVerb(imGetSessID());
            flushFlag = false;
            if ((rc = sessObj.sessSendVerb(flushFlag, retbufBeginTxn)) != 0)
                return rc;

            byte[] retbuf;
            retbuf = viAbbQryData.getVerb(imGetSessID());
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, retbuf)) != 0)
                return rc;

            // The stream fetched here feeds every header and body parse in the loop. The loop ends
            // only on the end-transaction verb, an error code, or an unknown verb code.
            instr = sessObj.sessRecvVerb();

            while (!done)
            {
                rc = veResponseHeader.parseHeader(instr);
                if (rc != 0)
                {
                    // Only -51 and -60 mark the session with sessCommError before returning; any
                    // other nonzero header code is returned without setting the flag. Every parse
                    // step in this file uses the same check.
                    if (rc == -51 || rc == -60)
                        sessObj.sessCommError = true;
                    return rc;
                }

                int receivedVerbCode = veResponseHeader.getVerbCode();

                switch (receivedVerbCode)
                {
                    case 68608:
                        vrc = veEndTxn.setVerb(instr, veResponseHeader.getLength(),
                                               imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }
                        done = true;
                        // rc is overwritten with VerbDiEndTxn.getElements, so the method result is
                        // that element and not anything produced by the description callbacks.
                        rc = veEndTxn.getElements();
                        break;
                    case 68864:
                        // Each confirm verb is answered at once with a VerbDiResponse. The file
                        // system tree always replies 1. The archive controller replies 2 when
                        // cgGetUserCancel is true and 1 otherwise, so a cancel takes effect at the
                        // next confirm the server sends.
                        VerbDiConfirm dvCo = new VerbDiConfirm();

                        vrc = dvCo.setVerb(instr, veResponseHeader.getLength(),
                                           imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }
                        Verb vresp;

                        if (callerObj instanceof DcgServerRvFileSystemTree)
                        {
                            vresp = new VerbDiResponse((short) 1);
                        }
                        else
                        {
                            // The user may have cancelled the archive.
                            //
                            if (arcBoard.cgGetUserCancel())
                            {
                                vresp = new VerbDiResponse((short) 2);
                            }
                            else
                            {
                                vresp = new VerbDiResponse((short) 1);
                            }
                        }

                        retbuf = vresp.getVerb(imGetSessID());
                        // The reply goes out with the current flushFlag, which the query send left
                        // true, so it is flushed immediately.
                        rc = sessObj.sessSendVerb(flushFlag, retbuf);
                        if (rc != 0)
                            return rc;
                        break;
                    case 70144:
                        vrc = dvabqr.setVerb(instr, veResponseHeader.getLength(),
                                             imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }
                        // A new imArchDescQryRet is filled for each description verb, so each
                        // callback gets its own object while the dvabqr parser itself is reused
                        // across verbs.
                        arndInData = new imArchDescQryRet();

                        dvabqr.getElements(arndInData);

                        // The callback runs synchronously inside the receive loop, so the next
                        // response header is not parsed until it returns.
                        if (callerObj instanceof DcgServerRvFileSystemTree)
                            serverStb.cgArchDescQryCallBack(arndInData);
                        else
                            arcBoard.cgArchDescQryCallBack(arndInData);
                        break;
                    default:
                        // A verb code other than the three handled ends the query with 181 and
                        // returns without reading the rest of the transaction.
                        return 181;
                }
            }
        }
        catch (IOException ioexc)
        {
            // I/O failures are written to standard output with the session id and current time,
            // session boolean 31 is set, and -60 is returned. Unlike header and decode errors,
            // this path does not set sessCommError.
            String sessID_Time = "SessID=" + Long.toString(imGetSessID()) + ", " + new Date().toString();
            System.out.println(sessID_Time + ": " + "IM (imArchDescQry): " + "Got exception=" + ioexc);
            sessObj.sessSetBool((short) 31, true);
            return (-60);
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imArchDescQry): Exiting", imGetSessID());

        return (rc);
    }

    /**
     * Archive query for aiQryInData, using the same transaction pattern as imArchDescQry. Every
     * confirm is answered with 1, with no cancel check. Each VerbDiArchQryResp is decoded into a
     * new imArchQryRet and handed to dS.cgArchQryCallBack. dS is dereferenced without a null check
     * once a response arrives.
     */
    public short imArchQry(imArchQryIn aiQryInData, DcgServerRvFileSystemTree dS)
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imArchQry): Entering", imGetSessID());

        short rc = 0;
        short vrc = 0;

        BufferedInputStream instr;
        boolean done = false;

        if ((rc = imCheckSess()) != 0)
        {
            return rc;
        }

        // Only session string 65 goes into this request, unlike the description query, which also
        // passes string 8.
        String nsName = sessObj.sessGetString((short) 65);

        Verb viBeginTxn = new VerbDiBeginTxn();
        VerbDiEndTxn veEndTxn = new VerbDiEndTxn();
        Verb viaq;
        viaq = new VerbDiArchQry(aiQryInData, nsName, (short) 5);

        VerbDiArchQryResp viar = new VerbDiArchQryResp();

        // 69632 is the same code as the archive query response case in the loop below.
        VerbHeader veResponseHeader = new VerbHeader(true,
                69632);

        imArchQryRet arnInData = null;

        try
        {
            byte[] retbufBeginTxn;
            retbufBeginTxn = viBeginTxn.getVerb(imGetSessID());
            // Same pairing as the description query: begin-transaction is buffered with false and
            // flushed together with the query verb.
            flushFlag = false;
            if ((rc = sessObj.sessSendVerb(flushFlag, retbufBeginTxn)) != 0)
                return rc;

            byte[] retbuf;
            retbuf = viaq.getVerb(imGetSessID());
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, retbuf)) != 0)
                return rc;

            instr = sessObj.sessRecvVerb();

            while (!done)
            {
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
                    case 68608:
                        vrc = veEndTxn.setVerb(instr, veResponseHeader.getLength(),
                                               imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }
                        done = true;
                        rc = veEndTxn.getElements();
                        break;
                    case 68864:
                        VerbDiConfirm dvCo = new VerbDiConfirm();

                        vrc = dvCo.setVerb(instr, veResponseHeader.getLength(),
                                           imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }
                        Verb vresp;
                        // No caller object is consulted, so the reply is 1 regardless of any user
                        // action.
                        vresp = new VerbDiResponse((short) 1);

                        retbuf = vresp.getVerb(imGetSessID());
                        rc = sessObj.sessSendVerb(flushFlag, retbuf);
                        if (rc != 0)
                            return rc;
                        break;
                    case 69632:
                        vrc = viar.setVerb(instr, veResponseHeader.getLength(),
                                           imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }
                        // The viar parser is reused across verbs, but each callback receives a
                        // newly filled imArchQryRet.
                        arnInData = new imArchQryRet();

                        viar.getElements(arnInData);

                        dS.cgArchQryCallBack(arnInData);
                        break;
                    default:
                        // Unknown verb codes return 181 without reading the remaining responses.
                        return 181;
                }
            }
        }
        catch (IOException ioexc)
        {
            // Same I/O failure handling as the other methods: log to standard output, set session
            // boolean 31, return -60.
            String sessID_Time = "SessID=" + Long.toString(imGetSessID()) + ", " + new Date().toString();
            System.out.println(sessID_Time + ": " + "IM (imArchQry): " + "Got exception=" + ioexc);
            sessObj.sessSetBool((short) 31, true);
            return (-60);
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imArchQry): Exiting", imGetSessID());
        return (rc);
    }

    /**
     * A single request and response with no begin-transaction verb. The request is flushed on its
     * own and exactly one header is parsed. Only verb 74752 is accepted, and its elements fill
     * bbrOutData in place. The result is getElements' own status, 181 for any other verb, or the
     * usual send, header, decode or -60 codes.
     */
    public short imBeginBackup(imBeginBackupRet bbrOutData)
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imBeginBackup): Entering",
                               imGetSessID());

        short rc = 0;

        BufferedInputStream instr;

        if ((rc = imCheckSess()) != 0)
        {
            return rc;
        }

        Verb viBBReq = new VerbDiBeginBackup();
        VerbDiBeginBackupResp viBBAns = new VerbDiBeginBackupResp();

        VerbHeader veResponseHeader = new VerbHeader(true,
                74752);

        try
        {
            byte[] retbuf;
            retbuf = viBBReq.getVerb(imGetSessID());
            // With no transaction wrapper, the request must be flushed immediately, or nothing
            // would prompt the server to answer.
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
                case 74752:
                    // The decode status is kept in rc; only when it is 0 does getElements run and
                    // supply the return value.
                    rc = viBBAns.setVerb(instr,
                                         veResponseHeader.getLength(), imGetSessID());
                    if (rc != 0)
                    {
                        if (rc == -51 || rc == -60)
                            sessObj.sessCommError = true;

                        return rc;
                    }
                    else
                    {
                        // bbrOutData is written in place, and getElements' return replaces rc, so
                        // a decode that succeeds but whose element extraction reports a code still
                        // returns that code.
                        rc = viBBAns.getElements(bbrOutData);
                    }
                    break;
                default:
                    return (181);
            }
        }
        catch (IOException ioexc)
        {
            String sessID_Time = "SessID=" + Long.toString(imGetSessID()) + ", " + new Date().toString();
            System.out.println(sessID_Time + ": " + "IM (imBeginBackup): " + "Got exception=" + ioexc);
            sessObj.sessSetBool((short) 31, true);
            return (-60);
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imBeginBackup): Exiting",
                               imGetSessID());
        return (rc);
    }

    /**
     * The same single exchange as imBeginBackup, expecting verb 71680. The decoded elements are
     * written into clOptions, so the caller's options object is updated in place by the server's
     * answer.
     */
    public short imBeginRestore(clientOptions clOptions)
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imBeginRestore): Entering",
                               imGetSessID());

        short rc = 0;

        BufferedInputStream instr;

        if ((rc = imCheckSess()) != 0)
        {
            return rc;
        }

        Verb viBRReq = new VerbDiBeginRestore();
        VerbDiBeginRestoreResp viBRAns = new VerbDiBeginRestoreResp();

        VerbHeader veResponseHeader = new VerbHeader(true,
                71680);

        try
        {
            byte[] retbuf;
            retbuf = viBRReq.getVerb(imGetSessID());
            // Flushed at once because this request is not paired with a begin-transaction verb.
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
                case 71680:
                    rc = viBRAns.setVerb(instr,
                                         veResponseHeader.getLength(), imGetSessID());
                    if (rc != 0)
                    {
                        if (rc == -51 || rc == -60)
                            sessObj.sessCommError = true;
                        return rc;
                    }
                    else
                    {
                        // clOptions receives the answer only on a clean decode; on a decode error
                        // it is left as the caller passed it.
                        rc = viBRAns.getElements(clOptions);
                    }
                    break;

                default:
                    return (181);
            }
        }
        catch (IOException ioexc)
        {
            String sessID_Time = "SessID=" + Long.toString(imGetSessID()) + ", " + new Date().toString();
            System.out.println(sessID_Time + ": " + "IM (imBeginRestore): " + "Got exception=" + ioexc);
            sessObj.sessSetBool((short) 31, true);
            return (-60);
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imBeginRestore): Exiting",
                               imGetSessID());
        return (rc);
    }

    /**
     * Requests the restart list for session strings 65 and 8, and calls
     * restoreCont.cgRestartEntryCallBack once for each entry received. If the list is empty, only
     * the end-transaction verb arrives, no callback runs, and its element is returned.
     */
    public short imGetRestartList(DcgRestoreController restoreCont)
    {
        short rc = 0;
        short vrc = 0;
        BufferedInputStream instr;
        boolean done = false;
        String nsName;
        String nodeName;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imGetRestartList): Entering",
                               imGetSessID());

        if ((rc = imCheckSess()) != 0)
        {
            return rc;
        }

        nsName = sessObj.sessGetString((short) 65);
        nodeName = sessObj.sessGetString((short) 8);

        Verb viBeginTxn = new VerbDiBeginTxn();
        VerbDiEndTxn veEndTxn = new VerbDiEndTxn();
        Verb viRestartQry = new VerbDiGetRestartList(nsName, nodeName);
        // One VerbDiRestartEntry parser serves every entry; each entry is copied out through
        // getElements into a new imRestartEntry before the callback, so the controller never sees
        // the parser's later contents.
        VerbDiRestartEntry veRestartEntry = new
        VerbDiRestartEntry();

        VerbHeader veResponseHeader = new VerbHeader(true,
                73472);

        try
        {
            byte[] retbufBeginTxn;
            retbufBeginTxn = viBeginTxn.getVerb(imGetSessID());
            // Begin-transaction stays buffered until the restart-list request is sent with
            // flushFlag true.
            flushFlag = false;
            if ((rc = sessObj.sessSendVerb(flushFlag, retbufBeginTxn)) != 0)
                return rc;

            byte[] retbuf;
            retbuf = viRestartQry.getVerb(imGetSessID());
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, retbuf)) != 0)
                return rc;

            instr = sessObj.sessRecvVerb();

            while (!done)
            {
                rc = veResponseHeader.parseHeader(instr);
                if (rc != 0)
                {
                    if (rc == -51 || rc == -60)
                        sessObj.sessCommError = true;
                    return rc;
                }

                // Only two verb codes are accepted here; there is no confirm case, so a confirm
                // arriving during the restart list returns 181.
                switch (veResponseHeader.getVerbCode())
                {
                    case 68608:
                        vrc = veEndTxn.setVerb(instr, veResponseHeader.getLength(),
                                               imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }
                        done = true;
                        rc = veEndTxn.getElements();
                        break;
                    case 78080:
                        vrc = veRestartEntry.setVerb(instr, veResponseHeader.getLength(),
                                                     imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }
                        imRestartEntry dvre = new imRestartEntry();
                        veRestartEntry.getElements(dvre);

                        // restoreCont is dereferenced for the first entry without a null check.
                        restoreCont.cgRestartEntryCallBack(dvre);
                        break;
                    default:
                        return 181;

                }
            }
        }
        catch (IOException ioexc)
        {
            String sessID_Time = "SessID=" + Long.toString(imGetSessID()) + ", " + new Date().toString();
            System.out.println(sessID_Time + ": " + "IM (imGetRestartList): " + "Got exception=" + ioexc);
            sessObj.sessSetBool((short) 31, true);
            return (-60);
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imGetRestartList): Exiting",
                               imGetSessID());
        return (rc);
    }

    /**
     * Queries the attributes of one object and copies the answer field by field into attribAccess.
     * If several info responses arrive in one transaction, each overwrites the last, so
     * attribAccess ends up holding the final one. If none arrives, attribAccess is unchanged and
     * the end-transaction element is still returned.
     */
    public short imObjInfoQry(imObjInfoIn oiQryInData, AttribDep attribAccess)
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imObjInfoQry): Entering", imGetSessID());

        short rc = 0;
        short vrc = 0;
        BufferedInputStream instr;
        boolean done = false;

        if ((rc = imCheckSess()) != 0)
        {
            return rc;
        }

        Verb viBeginTxn = new VerbDiBeginTxn();
        VerbDiEndTxn veEndTxn = new VerbDiEndTxn();
        Verb viObjInfoQry;
        // Unlike the archive queries, this verb is built from the input data and the fixed value 5
        // only; no session strings are read.
        viObjInfoQry = new VerbDiObjInfoQry(oiQryInData, (short) 5);

        VerbDiObjInfoQryResp vibqr = new VerbDiObjInfoQryResp();

        VerbHeader veResponseHeader = new VerbHeader(true,
                80128);

        imObjInfoQryRet oiQRet = null;

        try
        {
            byte[] retbufBeginTxn;
            retbufBeginTxn = viBeginTxn.getVerb(imGetSessID());
            flushFlag = false;
            if ((rc = sessObj.sessSendVerb(flushFlag, retbufBeginTxn)) != 0)
                return rc;

            byte[] retbuf;
            retbuf = viObjInfoQry.getVerb(imGetSessID());
            flushFlag = true;
            if ((rc = sessObj.sessSendVerb(flushFlag, retbuf)) != 0)
                return rc;

            instr = sessObj.sessRecvVerb();

            while (!done)
            {
                rc = veResponseHeader.parseHeader(instr);
                if (rc != 0)
                {
                    if (rc == -51 || rc == -60)
                        sessObj.sessCommError = true;
                    return rc;
                }

                switch (veResponseHeader.getVerbCode())
                {
                    case 68608:
                        vrc = veEndTxn.setVerb(instr, veResponseHeader.getLength(),
                                               imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }
                        done = true;
                        rc = veEndTxn.getElements();
                        break;
                    case 68864:
                        VerbDiConfirm dvCo = new VerbDiConfirm();

                        vrc = dvCo.setVerb(instr, veResponseHeader.getLength(),
                                           imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }
                        Verb vresp;
                        // Confirms are answered with 1 unconditionally, as in imArchQry.
                        vresp = new VerbDiResponse((short) 1);

                        retbuf = vresp.getVerb(imGetSessID());
                        rc = sessObj.sessSendVerb(flushFlag, retbuf);
                        if (rc != 0)
                            return rc;
                        break;
                    case 80128:
                        vrc = vibqr.setVerb(instr, veResponseHeader.getLength(),
                                            imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }
                        // A new imObjInfoQryRet is filled for each response; only its fields
                        // survive, copied into attribAccess.
                        oiQRet = new imObjInfoQryRet();

                        vibqr.getElements(oiQRet);

                        // Copy the results into the caller's attributes.
                        //
                        attribAccess.attributes = oiQRet.attributes;
                        // Object-typed fields are assigned by reference, so attribAccess shares
                        // those objects with oiQRet rather than holding copies.
                        attribAccess.eaSize = oiQRet.eaSize;
                        attribAccess.aclSize = oiQRet.aclSize;
                        attribAccess.allocSize = oiQRet.allocSize;
                        attribAccess.userName = oiQRet.userName;
                        attribAccess.groupName = oiQRet.groupName;
                        attribAccess.changeDate = oiQRet.changeDate;
                        attribAccess.shortName = oiQRet.shortName;
                        attribAccess.nameSpace = oiQRet.nameSpace;
                        attribAccess.bVolMountPoint = oiQRet.bVolMountPoint;
                        break;
                    default:
                        return 181;
                }
            }
        }
        catch (IOException ioexc)
        {
            String sessID_Time = "SessID=" + Long.toString(imGetSessID()) + ", " + new Date().toString();
            System.out.println(sessID_Time + ": " + "IM (imObjInfoQry): " + "Got exception=" + ioexc);
            sessObj.sessSetBool((short) 31, true);
            return (-60);
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imObjInfoQry): Exiting", imGetSessID());
        return (rc);
    }

    /**
     * Acts on one restart-list entry. A cancel-only entry sends VerbDiRestartEntry with 0, and a
     * restart-only entry sends it with 5. A restart then runs the full restore response loop with
     * restoreStats, while a cancel reads a single end-transaction verb. An entry with both flags
     * or neither returns right after the begin-transaction send, with rc still 0.
     */
    public short imRestartEntry(imRestartEntry ereRestartEntry,
                                DcgRestoreStats restoreStats)
    {
        short rc = 0;
        BufferedInputStream instr;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imRestartEntry): Entering",
                               imGetSessID());

        if ((rc = imCheckSess()) != 0)
        {
            return rc;
        }

        Verb vbBeginTxn = new VerbDiBeginTxn();

        try
        {
            byte[] retbufBeginTxn;
            retbufBeginTxn = vbBeginTxn.getVerb(imGetSessID());
            flushFlag = false;
            if ((rc = sessObj.sessSendVerb(flushFlag, retbufBeginTxn)) != 0)
                return rc;

            Verb vbRestartVerb;
            // The flags are tested as a pair, so a verb goes out only when exactly one is set:
            // cancel=true, restart=false selects 0; cancel=false, restart=true selects 5;
            // true/true and false/false fall through to the early return.
            if (ereRestartEntry.cancel && !ereRestartEntry.restart)
            {
                vbRestartVerb = new VerbDiRestartEntry((short) 0, ereRestartEntry);
            }
            else
            {
                if (ereRestartEntry.restart && !ereRestartEntry.cancel)
                {
                    vbRestartVerb = new VerbDiRestartEntry ((short) 5, ereRestartEntry);
                }
                else
                {
                    // neither a cancel nor a restart
                    return (rc);
                }
            }
            byte[] retbuf = vbRestartVerb.getVerb(imGetSessID());
            // The entry verb flushes the buffered begin-transaction together with itself.
            flushFlag = true;

            if ((rc = sessObj.sessSendVerb(flushFlag, retbuf)) != 0)
                return rc;

            // The stream obtained here is not parsed directly; restoreResp and the cancel branch
            // each call sessRecvVerb again before reading.
            instr = sessObj.sessRecvVerb();

            // A restart reads the restore responses; a cancel only waits for the end of the transaction.
            //
            if (ereRestartEntry.restart)
            {
                // restoreStats arrives in restoreResp as its Object argument and matches the
                // DcgRestoreStats branch there, so restore-only verbs are accepted and backup-only
                // verbs return 181.
                rc = restoreResp(restoreStats);
            }
            else
            {
                VerbDiEndTxn veEndTxn = new VerbDiEndTxn();
                // On the cancel path only one header is parsed, and it must be the end-transaction
                // verb; any other code yields 181. The 72192 given to the header is the same code
                // restoreResp uses for its header.
                VerbHeader veResponseHeader = new VerbHeader(true, 72192);

                instr = sessObj.sessRecvVerb();

                rc = 0;
                if ((rc = veResponseHeader.parseHeader(instr)) != 0)
                {
                    if (rc == -51 || rc == -60)
                        sessObj.sessCommError = true;
                    return rc;
                }
                else
                {
                    if (veResponseHeader.getVerbCode() != 68608)
                        return (181);
                    else
                        if ((rc = veEndTxn.setVerb(instr, veResponseHeader.getLength(), imGetSessID())) != 0)
                        {
                            if (rc == -51 || rc == -60)
                                sessObj.sessCommError = true;
                            return rc;
                        }
                        else
                        {
                            // The end-transaction element is the result of a cancel, as in the
                            // query methods.
                            rc = veEndTxn.getElements();
                        }
                }
            }
        }
        catch (IOException ioexc)
        {
            String sessID_Time = "SessID=" + Long.toString(imGetSessID()) + ", " + new Date().toString();
            System.out.println(sessID_Time + ": " + "IM (imRestartEntry): " + "Got exception=" + ioexc);
            sessObj.sessSetBool((short) 31, true);
            return (-60);
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imRestartEntry): Exiting",
                               imGetSessID());
        return (rc);
    }

    /*
     * Sends a restore request. Once the last request of the transaction has
     * been sent, the server's responses are read.
     */

    public short imRestore(boolean sendBeginVerb, imRestoreIn riInpuData,
                           Object stIn)
    {
        // The request verb is built from riInpuData and the fixed value 5 before the caller type
        // check, so a 115 return still constructs it but never sends it.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imRestore): Entering", imGetSessID());

        short rc = 0;

        BufferedInputStream instr;

        Verb vbBeginTxn = new VerbDiBeginTxn();
        Verb vbRestOrArc;

        vbRestOrArc = new VerbDiRestore(riInpuData, (short) 5);

        // stIn must be DcgRestoreStats or DcgBackupStats, because restoreResp casts it to one of
        // these without another check. Any other type returns 115 before any I/O.
        if (!(stIn instanceof DcgRestoreStats) && !(stIn instanceof DcgBackupStats))
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
                DFcgTrace.trPrintf("IM (imRestore): Got unknown kind of caller!",
                                   imGetSessID());
            return (115);
        }

        try
        {
            // The session is checked only on the call that opens the transaction. Later calls in
            // the same batch skip imCheckSess and just append their request.
            if (sendBeginVerb)
            {
                // First request of the transaction: begin it.
                //
                if ((rc = imCheckSess()) != 0)
                {
                    return rc;
                }
                else
                {
                    byte[] retbufBeginTxn;
                    retbufBeginTxn = vbBeginTxn.getVerb(imGetSessID());
                    flushFlag = false;
                    if ((rc = sessObj.sessSendVerb(flushFlag, retbufBeginTxn)) != 0)
                        return rc;
                }
            }

            byte[] retbuf;
            retbuf = vbRestOrArc.getVerb(imGetSessID());
            // flushFlag follows riInpuData.finished, so requests in a multi-part transaction stay
            // buffered and the request marked finished flushes them and moves on to reading
            // responses. For example, three calls with finished false, false, true send begin plus
            // three requests, and only the third send passes true.
            flushFlag = riInpuData.finished;
            if ((rc = sessObj.sessSendVerb(flushFlag, retbuf)) != 0)
                return rc;

            if (!riInpuData.finished)
            {
                // More requests follow; the responses are read after the last one.
                //
                return rc;
            }
            else
            {
                instr = sessObj.sessRecvVerb();
                // The stream fetched just above is not read here; restoreResp fetches the stream
                // itself.
                rc = restoreResp(stIn);
            }
        }
        catch (IOException ioexc)
        {
            String sessID_Time = "SessID=" + Long.toString(imGetSessID()) + ", " + new Date().toString();
            System.out.println(sessID_Time + ": " + "IM (imRestore): " + "Got exception=" + ioexc);
            sessObj.sessSetBool((short) 31, true);
            return (-60);
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (imRestore): Exiting", imGetSessID());
        return (rc);
    }

    /*
     * Reads the server's responses to restore or backup requests until the
     * transaction ends.
     */

    private short restoreResp(Object stIn)
    {
        // Dispatches on each response verb until the end-transaction verb. stIn decides which
        // board gets callbacks. The backup status verb is rejected with 181 under restore stats,
        // and the restore status verb under backup stats. The result is the end-transaction
        // element, the first failing send or decode code, 181 for an unexpected verb, or -60.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (restoreResp): Entering", imGetSessID());

        short rc = 0;
        short vrc = 0;
        BufferedInputStream instr;
        boolean done = false;
        // Set while a media mount prompt has the TCP timeout switched off.
        boolean tcpTimeoutIdle = false;

        // Parsers for the end-transaction, restore and backup response verbs are created once and
        // reused for every matching verb; the callback data object is new for each verb.
        VerbDiEndTxn veEndTxn = new VerbDiEndTxn();
        VerbDiRestoreResp viRestoreBack = new VerbDiRestoreResp();
        VerbDiBackupResp viBackArcBack = new VerbDiBackupResp();
        VerbHeader veResponseHeader = new VerbHeader(true,
                72192);
        Verb vresp;

        DcgRestoreStats restoreBoard = null;
        DcgBackupStats backArchBoard = null;

        // Anything that is not DcgRestoreStats is cast to DcgBackupStats; both callers only pass
        // one of these two types.
        if (stIn instanceof DcgRestoreStats)
        {
            restoreBoard = (DcgRestoreStats) stIn;
        }
        else
        {
            backArchBoard = (DcgBackupStats) stIn;
        }

        try
        {
            instr = sessObj.sessRecvVerb();

            // Loop until the server ends the transaction.
            //
            while (!done)
            {
                rc = veResponseHeader.parseHeader(instr);
                if (rc != 0)
                {
                    if (rc == -51 || rc == -60)
                        sessObj.sessCommError = true;
                    return rc;
                }

                switch (veResponseHeader.getVerbCode())
                {
                    case 68608:
                    {
                        vrc = veEndTxn.setVerb(instr, veResponseHeader.getLength(),
                                               imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }
                        done = true;
                        rc = veEndTxn.getElements();
                        break;
                    }

                    case 68864:
                    {
                        VerbDiConfirm dvCo = new VerbDiConfirm();

                        vrc = dvCo.setVerb(instr, veResponseHeader.getLength(),
                                           imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }
                        // The cancel flag is read at each confirm, so a cancel requested
                        // mid-transaction reaches the server as reply 2 at the next confirm rather
                        // than right away.
                        boolean userCancel = false;

                        if (stIn instanceof DcgRestoreStats)
                            userCancel = restoreBoard.cgGetUserCancel();
                        else
                            userCancel = backArchBoard.cgGetUserCancel();

                        if (userCancel)
                            vresp = new VerbDiResponse((short) 2);
                        else
                            vresp = new VerbDiResponse((short) 1);

                        byte[] retbuf;
                        retbuf = vresp.getVerb(imGetSessID());
                        // flushFlag is set to true before each reply in this loop, so the reply
                        // goes out immediately whatever value the shared field held before.
                        flushFlag = true;
                        rc = sessObj.sessSendVerb(flushFlag, retbuf);
                        if (rc != 0)
                            return rc;
                        break;
                    }

                    // Backup and archive status verb; under restore stats it returns 181. If a
                    // media mount prompt switched the TCP timeout off, it is restored first to the
                    // value CommTcpip.toInteger gives for DDsmApplet.timeoutStr, multiplied by
                    // 60000. A converted value of 10 gives 600000.
                    case 75264:
                    {
                        if (stIn instanceof DcgRestoreStats)
                        {
                            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
                                DFcgTrace.trPrintf("IM (restoreResp): Got unexpected response verb! ",
                                                   imGetSessID());

                            return 181;
                        }
                        if (tcpTimeoutIdle)
                        {
                            tcpTimeoutIdle = false;
                            if (((CommTcpip) sessObj.sessGetCommt()).setTcpTimeout(CommTcpip.toInteger(DDsmApplet.timeoutStr) * 60000) != 0)
                            {
                                sessObj.sessCommError = true;
                                // If the timeout reset fails, sessCommError is set and the current
                                // rc is returned, not the code from setTcpTimeout.
                                return rc;
                            }
                        }
                        vrc = viBackArcBack.setVerb(instr, veResponseHeader.getLength(),
                                                    imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }
                        rCallBackData rcbds = new rCallBackData();

                        // A nonzero decode status is reported with message type 66 and that
                        // status; otherwise the decoded msgType is passed with rc 0. The
                        // callback's code lands in rc, but no reply verb is sent for this verb,
                        // and the next verb overwrites rc.
                        rc = viBackArcBack.getElements(rcbds);
                        if (rc != 0)
                        {
                            rc = backArchBoard.cgBackStatusCallbackRoutine(
                                    (short) 66, rcbds, rc);
                        }
                        else
                        {
                            rc = backArchBoard.cgBackStatusCallbackRoutine(
                                    (short) (rcbds.msgType), rcbds, rc);
                        }
                        break;
                    }

                    // Restore status verb; under backup stats it returns 181. The TCP timeout is
                    // restored here the same way as in the backup status case.
                    case 72192:
                    {
                        if (stIn instanceof DcgBackupStats)
                        {
                            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
                                DFcgTrace.trPrintf("IM (restoreResp): Got unexpected response verb! ",
                                                   imGetSessID());

                            return 181;
                        }
                        if (tcpTimeoutIdle)
                        {
                            tcpTimeoutIdle = false;
                            if (((CommTcpip) sessObj.sessGetCommt()).setTcpTimeout(CommTcpip.toInteger(DDsmApplet.timeoutStr) * 60000) != 0)
                            {
                                sessObj.sessCommError = true;
                                return rc;
                            }
                        }
                        vrc = viRestoreBack.setVerb(instr, veResponseHeader.getLength(),
                                                    imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }
                        rCallBackData rcbds = new
                        rCallBackData();
                        // A decode failure is reported to the callback with message type 4 and the
                        // failing code. For example, getElements returning 3 calls
                        // cgRestStatusCallbackRoutine(4, rcbds, 3).
                        rc = viRestoreBack.getElements(rcbds);

                        if (rc != 0)
                            rc = restoreBoard.cgRestStatusCallbackRoutine(4, rcbds, rc);
                        else
                            rc = restoreBoard.cgRestStatusCallbackRoutine(
                                    rcbds.msgType, rcbds, rc);

                        // A callback result of 140 is turned into 0 and nothing is sent. Otherwise
                        // a reply is sent only when msgType is 17, and it carries the callback's
                        // code. For example, msgType 17 with callback 0 sends VerbDiResponse(0),
                        // while msgType 17 with callback 140 sends nothing.
                        if (rc == 140)
                        {
                            // Go on, without transmitting any
                            // response to the Server
                            rc = 0;
                        }
                        else if (rcbds.msgType == 17)
                        {
                            // Send response
                            //
                            Verb retval = new VerbDiResponse(rc);

                            byte[] retbuf;
                            retbuf = retval.getVerb(imGetSessID());
                            flushFlag = true;
                            rc = sessObj.sessSendVerb(flushFlag, retbuf);
                            if (rc != 0)
                                return rc;
                        }
                        break;
                    }

                    // Media mount prompt. setTcpTimeout(0) runs before the verb is even parsed; if
                    // it fails, sessCommError is set and -60 is returned. tcpTimeoutIdle makes the
                    // next restore or backup status verb restore the timeout.
                    case 77312:
                    {
                        // The prompt waits for a user response; no timeout meanwhile.
                        //
                        tcpTimeoutIdle = true;

                        if (((CommTcpip) sessObj.sessGetCommt()).setTcpTimeout(0) != 0)
                        {
                            sessObj.sessCommError = true;
                            return (-60);
                        }

                        VerbDiMediaMount viNewMount = new VerbDiMediaMount();

                        vrc = viNewMount.setVerb(instr, veResponseHeader.getLength(), imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }
                        rCallBackData rcbds = new rCallBackData();
                        viNewMount.getElements(rcbds);

                        // The callbacks receive vrc, which is 0 at this point, with message type 8
                        // for restore stats or 70 for backup stats. The code each returns is sent
                        // back as the reply value.
                        if (stIn instanceof DcgRestoreStats)
                            rc = restoreBoard.cgRestStatusCallbackRoutine(8, rcbds, vrc);
                        else
                        // Backup or Archive
                        {
                            rc = backArchBoard.cgBackStatusCallbackRoutine((short) 70, rcbds, vrc);
                        }
                        // Send response
                        //
                        byte[] retbuf;
                        Verb mediaResp = new VerbDiResponse(rc);

                        retbuf = mediaResp.getVerb(imGetSessID());
                        flushFlag = true;
                        rc = sessObj.sessSendVerb(flushFlag, retbuf);
                        if (rc != 0)
                            return rc;
                        break;
                    }

                    // Statistics verb. The second getElements argument is false for restore and
                    // true for backup. A callback result of 140 becomes 0, and no reply is sent
                    // for this verb.
                    case 78336:
                    {
                        VerbDiStats dvrs = new VerbDiStats();

                        vrc = dvrs.setVerb(instr, veResponseHeader.getLength(),
                                           imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }
                        rCallBackData rcbds = new rCallBackData();

                        if (stIn instanceof DcgRestoreStats)
                        {
                            dvrs.getElements(rcbds, false);
                            rc = restoreBoard.cgRestStatusCallbackRoutine(99, rcbds, vrc);
                        }
                        else
                        {
                            dvrs.getElements(rcbds, true);
                            rc = backArchBoard.cgBackStatusCallbackRoutine((short) 83, rcbds, vrc);
                        }

                        if (rc == 140)
                            rc = 0;
                        break;
                    }

                    // File-exists prompt, always routed to restoreBoard: message type 7 when
                    // rcbds.accessDenied is set and 5 otherwise. The callback's code is sent back
                    // as the reply.
                    case 76800:
                    {
                        VerbDiFileExist difiEx = new VerbDiFileExist();

                        vrc = difiEx.setVerb(instr, veResponseHeader.getLength(),
                                             imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }
                        rCallBackData rcbds = new rCallBackData();
                        difiEx.getElements(rcbds);
                        if (rcbds.accessDenied) {
                            rc = restoreBoard.cgRestStatusCallbackRoutine(7, rcbds, vrc);
                        }
                        else
                        {
                            rc = restoreBoard.cgRestStatusCallbackRoutine(5, rcbds, vrc);
                        }

                        byte[] retbuf;
                        Verb existResp = new VerbDiResponse(rc);

                        retbuf = existResp.getVerb(imGetSessID());
                        flushFlag = true;
                        rc = sessObj.sessSendVerb(flushFlag, retbuf);
                        if (rc != 0)
                            return rc;
                        break;
                    }

                    // Volume info request, routed to restoreBoard with message type 30. The reply
                    // is a VerbDiGetVolumeInfoResp built from the same rcbds object after the
                    // callback has seen it, together with the callback's code.
                    case 87296:
                    {
                        VerbDiGetVolumeInfo viGetVolInfo = new VerbDiGetVolumeInfo();

                        vrc = viGetVolInfo.setVerb(instr, veResponseHeader.getLength(),
                                                   imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }
                        rCallBackData rcbds = new rCallBackData();
                        viGetVolInfo.getElements(rcbds);

                        rc = restoreBoard.cgRestStatusCallbackRoutine(30, rcbds, vrc);

                        byte[] retbuf;
                        VerbDiGetVolumeInfoResp volInfoResp = new VerbDiGetVolumeInfoResp(rcbds, rc);

                        retbuf = volInfoResp.getVerb(imGetSessID());
                        flushFlag = true;
                        rc = sessObj.sessSendVerb(flushFlag, retbuf);
                        if (rc != 0)
                            return rc;
                        break;
                    }

                    // Encryption key request. The verb's elements are never copied into rcbds, so
                    // the callback (type 84 for both boards) starts from an empty object. When it
                    // returns 140, rcbds.encrKey is read below and must be non-null.
                    case 86784:
                    {
                        VerbDiEncryptKey viEncryKey = new VerbDiEncryptKey();

                        vrc = viEncryKey.setVerb(instr, veResponseHeader.getLength(),
                                                 imGetSessID());
                        if (vrc != 0)
                        {
                            if (vrc == -51 || vrc == -60)
                                sessObj.sessCommError = true;
                            return vrc;
                        }
                        rCallBackData rcbds = new rCallBackData();

                        // For any callback result other than 140, this one-byte array goes into
                        // the reply with isEncrypted false.
                        byte[] retbuf = new byte[1];

                        if (stIn instanceof DcgRestoreStats)
                        {
                            rc = restoreBoard.cgRestStatusCallbackRoutine(84, rcbds, vrc);
                        }
                        else
                        // Backup or Archive
                        {
                            rc = backArchBoard.cgBackStatusCallbackRoutine((short) 84, rcbds, vrc);
                        }

                        boolean isEncrypted = false;

                        if (rc == 140)
                        {
                            // With no session key, the key string's bytes go out as is, using
                            // String.getBytes and so the platform default charset. With a session
                            // key, Authenticate.auEncryptKey produces the bytes and the reply is
                            // marked encrypted.
                            if (sessObj.sessGetSessKey() == null)
                            {
                                retbuf = new byte[rcbds.encrKey.length()];
                                retbuf = rcbds.encrKey.getBytes();
                                isEncrypted = false;
                            }
                            else
                            {
                                isEncrypted = true;
                                // Encrypt the data using the session key
                                Authenticate auth = new Authenticate();
                                retbuf = auth.auEncryptKey(sessObj, rcbds.encrKey);
                            }
                        }

                        // The reply carries the key bytes, the callback's code and the encryption
                        // flag, and is flushed at once.
                        VerbDiEncryptKeyResp encryptKeyResp = new VerbDiEncryptKeyResp(retbuf, rc,
                                isEncrypted);
                        retbuf = encryptKeyResp.getVerb(imGetSessID());
                        flushFlag = true;
                        rc = sessObj.sessSendVerb(flushFlag, retbuf);
                        if (rc != 0)
                            return rc;
                        break;
                    }

                    default:
                        // Any other verb code ends the loop with 181 in the middle of the
                        // transaction, leaving later responses unread.
                        return 181;
                }
            }
        }
        catch (IOException ioexc)
        {
            // Same I/O failure handling as the public methods, so an IOException here reaches
            // imRestore or imRestartEntry as a plain -60 return.
            String sessID_Time = "SessID=" + Long.toString(imGetSessID()) + ", " + new Date().toString();
            System.out.println(sessID_Time + ": " + "IM (restoreResp): " + "Got exception=" + ioexc);
            sessObj.sessSetBool((short) 31, true);
            return (-60);
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf("IM (restoreResp): Exiting", imGetSessID());
        // rc here is the end-transaction element, because leaving the loop normally requires the
        // end-transaction case.
        return (rc);
    }


}
