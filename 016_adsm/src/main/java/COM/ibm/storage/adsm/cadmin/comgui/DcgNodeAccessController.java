/*
 * Drives the node access list dialog. The constructor opens an IM session through the parent
 * controller and checks it. The 3600 inform then queries the existing access rules and opens
 * DNodeAccessListDialog, handing it this controller. Query records come back one at a time through
 * cgNodeAccessQryCallBack into retAccessList, and query errors come through
 * cgNodeAccessErrorCallBack, which sets or clears the bad-error flag. Changes go to
 * imSetNodeAccess as nodeAccessInfoList, deleteInfoList or a one-item list. The 3610 and 3025
 * informs end the session, and bSentLogoff keeps logoff to at most one send.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplication;
import COM.ibm.storage.adsm.cadmin.clientgui.DNodeAccessListDialog;
import COM.ibm.storage.adsm.cadmin.clientgui.DNodeAccessRuleRet;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.fmName;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.util.LinkedList;
import java.util.Vector;

public class DcgNodeAccessController
        extends DcgBaseController {
    /**
     * Must be a DcgApplicationController at construction time, since the constructor casts it
     * before calling cgSetUpFromNodeOwner.
     */
    private DcgBaseController parentController;

    private Object mySupervisor, myOwner;
    /**
     * Server interface for this dialog, obtained from the parent for the given port. It is null if
     * getNewIM failed, which also leaves theSession null.
     */
    public IM imAuth;

    /**
     * Taken from imAuth. It is set to null after logoff or session teardown, and the 3025 inform
     * checks it before closing.
     */
    public Session theSession;

    public boolean isApplication;
    private String node;
    private int tcpport;
    private String token;
    private String version;
    private fmName fm;
    /**
     * Set once logoff has been sent or the session torn down, so a repeated 3610 inform returns
     * without a second imLogoff.
     */
    private boolean bSentLogoff ;
    /**
     * Holds the rule fields behind the cgGet and cgSet accessors. It stays null if the constructor
     * returned early, and isNodeRetObjNull then reports true.
     */
    private DNodeAccessRuleRet nodeAccRet = null;

    /**
     * Rules written by cgWriteEntries and searched by cgFindEntry. Like the other lists here, it
     * is only allocated at the end of a constructor that passed every check.
     */
    public LinkedList nodeAccessInfoList = null;
    public LinkedList serverInfoList = null;
    /**
     * Rules passed to imSetNodeAccess by cgDeleteEntries.
     */
    public LinkedList deleteInfoList = null;
    public LinkedList recursiveList = null;

    /**
     * Records delivered to cgNodeAccessQryCallBack, kept in arrival order.
     */
    public Vector retAccessList ;

    public DcgNodeAccessController(DcgBaseController parentController, Object mySupervisor, Object myOwner, String node, int tcpport, String token, String version) {
        super();
        this.parentController = parentController;
        this.mySupervisor = mySupervisor;
        this.myOwner = myOwner;
        this.version = version;

        this.node = node;
        this.tcpport = tcpport;
        this.token = token;
        this.bSentLogoff = false;

        // Read from the parent before any session work, so it is set even if setup fails later.
        isApplication = parentController.isApplicationMode();
        // Cleared first; each failing step below sets it, and getBadError reports it.
        setBadError(false);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgNodeAccessController (constructor): " + "Entering");
        }

        imAuth = parentController.getNewIM(parentController, tcpport);

        if (imAuth == null) {

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf("DcgNodeAccessController (constructor): " + "getNewIM returned NULL");
            }

            setBadError(true);
        } else {
            theSession = imAuth.imGetSess();
        }

        // Also reached when getNewIM returned null, since theSession was never assigned; the user
        // then sees the connection failure alert too.
        if (theSession == null) {

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf("DcgNodeAccessController (constructor): " + "theSession == NULL!!!");
            }

            DMessageAlertBox mab = new DMessageAlertBox(DDsmApplication.
                    getApplicationFrame());
            String m = DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONNECT_FAILURE);
            String em = DFcgNLS.getExtendedMsg(DFcgNLSMsgs.
                    DSJ_CONNECT_FAILURE.getString());
            // Extended help text is optional; without it the alert shows only the main message.
            if (em == null) {
                mab.msgAlertBoxString(m, 1, DFcgNLS.nlmessage(
                        DFcgNLSMsgs.DSI_GENERIC_TITLE));
            } else {
                mab.msgAlertBoxString(m, em, 1, DFcgNLS.nlmessage(
                        DFcgNLSMsgs.DSI_GENERIC_TITLE));
            }
            mab = null;
            em = m = null;

            setBadError(true);
        } else {
            fm = new fmName(theSession);
        }
        
        // Skipped when no IM was obtained. A nonzero check result returns at once, leaving
        // nodeAccRet and every list null.
        if( imAuth != null ) {
           short rc = parentController.doCheckSess(imAuth);
           if( rc != 0 ) {
               if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) ) {
                  DFcgTrace.trPrintf("DcgNodeAccessController (constructor): "+
                                    "doCheckSess got bad RC = "+rc);
               }
               setBadError(true);
               return;
           }
        }

        // Still runs after the null IM or null session cases above, since only the session check
        // and this step return early.
        if (((DcgApplicationController)parentController).cgSetUpFromNodeOwner(false, theSession)!=0) {
            // something went wrong
            setBadError(true);
            System.out.println("DcgFilespaceDelController: error from cgSetUpFromNodeOwner()");
            return;
        }
        
        // Allocated only after every check passed, so a null nodeAccRet marks a constructor that
        // returned early.
        nodeAccRet = new DNodeAccessRuleRet();
        retAccessList = new Vector();
        nodeAccessInfoList = new LinkedList();
        serverInfoList = new LinkedList();
        deleteInfoList = new LinkedList();
        recursiveList = new LinkedList();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgNodeAccessController (constructor): " + "Exiting");
        }
    }

    public short cgDoNodeAccessDialog() {

        short rc = 0;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgNodeAccessController (cgDoAuthorization): " + "Entering");
        }

        // The dialog receives this controller, and its return code is passed back unchanged.
        rc = DNodeAccessListDialog.ciDoNodeAccessList(this, DDsmApplication.getApplicationFrame());

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgNodeAccessController (cgDoAuthorization): " + "Exiting, rc = " + rc);
        }
        return rc;
    }

    @Override
    public short cgListenToInforms(DFcgInforms i) {
        short rc = 0;
        switch (i.cgGetMessage()) {
        case 3600: // iCreateOrShowPrimaryView
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf(
                    "DcgNodeAccessController (cgListenToInforms): " +
                    "case iCreateOrShowPrimaryView before call to cgDoAuthorization");
            }
            // The query runs, filling retAccessList with any records the callback delivers, before
            // the dialog is shown. Its result is not checked because cgReadEntries always returns
            // 0.
            cgReadEntries();
                rc = cgDoNodeAccessDialog();
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                    DFcgTrace.trPrintf(
                        "DcgNodeAccessController (cgListenToInforms): " +
                        "case iCreateOrShowPrimaryView after call to cgDoAuthorization");
                }
                
            break;

        case 3610: // iDestroyWindow
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) && imAuth != null) {
                DFcgTrace.trPrintf("DcgNodeAccessController (cgListenToInforms): " + "case iDestroyWindow", imAuth.imGetSessID());
            }
            // Stops a second logoff after an earlier 3610 or a 3025 teardown.
            if( bSentLogoff) {
               return rc;
            }
            // Set before imLogoff, so a logoff that fails is not retried by a later 3610.
            bSentLogoff = true;
            if (imAuth != null) {
                rc = imAuth.imLogoff();
                if( rc != 0 ) {
                   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                       DFcgTrace.trPrintf("DcgNodeAccessController (cgListenToInforms): "+
                                          "after call to imLogoff, rc = "+rc,
                                          imAuth.imGetSessID());
                   }
                   String m;
                   DMessageAlertBox mab = new DMessageAlertBox(DDsmApplication.
                                                       getApplicationFrame());
                   // The mapped message takes two inserts, filled here with "<?>".
                   m = DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
                                         new Object[] {"<?>","<?>"});
                   String em = DFcgNLS.getExtendedMsg(DcgRCMap.cgMap(rc).getString());
                   if (em == null) {
                       mab.msgAlertBoxString(m, 1, DFcgNLS.nlmessage(
                               DFcgNLSMsgs.DSI_GENERIC_TITLE));
                   } else {
                       mab.msgAlertBoxString(m, em, 1, DFcgNLS.nlmessage(
                               DFcgNLSMsgs.DSI_GENERIC_TITLE));
                   }
                   mab = null;
                   m=em=null;
                }

            }
            // Cleared whether or not logoff succeeded and whether or not imAuth existed.
            theSession = null;
            break;

        case 3025: // iDestroySession
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf("DcgNodeAccessController (cgListenToInforms): " + "case iDestroySession", imAuth.imGetSessID());
            }
            // Closes the session by its IM session ID, then terminates it. Marking bSentLogoff
            // keeps a later 3610 from logging off this closed session.
            if (theSession != null) {
                theSession.sessClose(imAuth.imGetSessID());
                theSession.sessTerminate();
                theSession = null;
                bSentLogoff = true;
            }
            // Sends inform 3500 back to this controller. In this method that value reaches only
            // the default branch.
            cgListenToInforms(new DFcgInforms(3500));
            break;

        default:
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf("DcgNodeAccessController (cgListenToInforms): " + "case default");
            }
            break;
        }
        return rc;
    }

    public void cgNodeAccessQryCallBack( imNodeAccessQryRet rec) {

        // Only the exact, case-sensitive strings Backup and Archive are replaced with their
        // localized labels; any other type is stored as received.
        if (rec.type.equals("Backup")) {
            rec.type = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_BACKUP);
        } else if (rec.type.equals("Archive")) {
            rec.type = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_AUTHORISATION_ARCHIVE);
        }

        retAccessList.addElement(rec);
    }

    public void cgNodeAccessErrorCallBack(String type, short rc) {

        DMessageAlertBox mb;

        // Codes 0 to 3 each show an alert and set the bad-error flag. Any other code clears it, so
        // a later call with such a code resets an error set earlier. For codes 0 and 2, any type
        // other than the exact string Backup gets the archive wording.
        switch (rc) {
        case 0:
            mb = new DMessageAlertBox(DDsmApplication.getApplicationFrame());
            if (type.equals("Backup")) {
                mb.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.
                        DSI_AUTHERR_NO_FS_BA), 1, DFcgNLS.nlmessage(
                        DFcgNLSMsgs.DSI_GENERIC_TITLE));
            } else {
                mb.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.
                        DSI_AUTHERR_NO_FS_AR), 1, DFcgNLS.nlmessage(
                        DFcgNLSMsgs.DSI_GENERIC_TITLE));
            }
            mb = null;
            setBadError(true);
            break;

        case 1:
            mb = new DMessageAlertBox(DDsmApplication.getApplicationFrame());
            mb.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.
                    DSI_AUTHERR_QRY_ERROR), 1, DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_GENERIC_TITLE));
            mb = null;
            setBadError(true);
            break;

        case 2:
            mb = new DMessageAlertBox(DDsmApplication.getApplicationFrame());
            if (type.equals("Backup")) {
                mb.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.
                        DSI_AUTHERR_NO_FILES_BA), 1, DFcgNLS.nlmessage(
                        DFcgNLSMsgs.DSI_GENERIC_TITLE));
            } else {
                mb.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.
                        DSI_AUTHERR_NO_FILES_AR), 1, DFcgNLS.nlmessage(
                        DFcgNLSMsgs.DSI_GENERIC_TITLE));
            }
            mb = null;
            setBadError(true);
            break;

        case 3:
            mb = new DMessageAlertBox(DDsmApplication.getApplicationFrame());
            mb.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.
                    DSI_RC_FSNotKnown), 1, DFcgNLS.nlmessage(
                    DFcgNLSMsgs.DSI_GENERIC_TITLE));
            mb = null;
            setBadError(true);
            break;

        default:
            setBadError(false);
            break;
        }

    }

    public boolean isNodeRetObjNull() {

        if (nodeAccRet == null) {
            return true;
        }

        // An empty node name counts the same as having no rule object.
        if (nodeAccRet.node.length() <= 0) {
            return true;
        }

        return false;

    }

    // Get and Set
    public String cgGetNode() {
        // Like every accessor below, this reads or writes nodeAccRet directly. If the constructor
        // returned early, nodeAccRet is null and the call throws NullPointerException.
        return nodeAccRet.node;
    }

    public String cgGetUser() {
        return nodeAccRet.user;
    }

    public String cgGetType() {
        return nodeAccRet.type;
    }

    public String cgGetFileSpace() {
        return nodeAccRet.fileSpace;
    }

    public String cgGetDirName() {

        Character mychar = new Character(DcgSharedBaseController.agentInfo.
                                         agentDirDelimiter);
        if (nodeAccRet.dirName.equals(mychar + "*")) {
            return "";
        } else {
            return nodeAccRet.dirName;
        }

    }

    public String cgGetFileName() {
        return nodeAccRet.fileName;
    }

    public int cgGetRetCode() {
        return nodeAccRet.retCode;
    }

    public void cgSetNode(String node) {
        nodeAccRet.node = node;
    }

    public void cgSetUser(String user) {
        nodeAccRet.user = user;
    }

    public void cgSetType(String type) {
        nodeAccRet.type = type;
    }

    public void cgSetFileSpace(String fileSpace) {
        nodeAccRet.fileSpace = fileSpace;
    }

    public void cgSetDirName(String dirName) {
        nodeAccRet.dirName = dirName;
    }

    public void cgSetFileName(String fileName) {
        nodeAccRet.fileName = fileName;
    }

    public short cgReadEntries() {

        int usQRC = 0;

        // Create a imNodeAccessQryIn object.
        imNodeAccessQryIn in = new imNodeAccessQryIn();

        String m = "DcgNodeAccessController (cgReadEntries): ";

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(m + "Entering", imAuth.imGetSessID());
        }

        // A freshly built input object goes in together with this controller. The method returns 0
        // whatever the query does, so failures show only through cgNodeAccessErrorCallBack and the
        // bad-error flag.
        imAuth.imNodeAccessQry(in, this);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(m + "Exiting", imAuth.imGetSessID());
        }

        return 0;

    }

    public short cgWriteEntries() {

        int usQRC = 0;

        String m = "DcgNodeAccessController (cgWriteEntries): ";

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(m + "Entering", imAuth.imGetSessID());
        }

        // The return code of imSetNodeAccess is returned to the caller.
        usQRC = this.imAuth.imSetNodeAccess(this, this.nodeAccessInfoList);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(m + "Exiting", imAuth.imGetSessID());
        }

        // The int return code is narrowed to short, so values outside -32768 to 32767 would wrap.
        return (short) usQRC;

    }

    public short cgDeleteEntries() {

        String m = "DcgNodeAccessController (cgDeleteEntries): ";

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(m + "Entering", imAuth.imGetSessID());
        }

        // Uses the same imSetNodeAccess call as cgWriteEntries, passing deleteInfoList instead.
        short usQRC = this.imAuth.imSetNodeAccess(this, this.deleteInfoList);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(m + "Exiting", imAuth.imGetSessID());
        }

        // Returned as given; unlike cgCheckEntry, this does not read the bad-error flag.
        return usQRC;

    }

    public int cgFindEntry(imNodeAccessQryRet obj) {

        int usQRC = 0;

        String m = "DcgNodeAccessListController (cgFindEntry): ";

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(m + "Entering", imAuth.imGetSessID());
        }

        imNodeAccessQryRet temp;
        int count = 0;
        boolean found = false;

        // Linear scan from the head of nodeAccessInfoList that returns at the first match.
        while (count < this.nodeAccessInfoList.size() && !found) {
            temp = (imNodeAccessQryRet) this.nodeAccessInfoList.get(count);

            // Node, type, file space, directory and file name must all match, ignoring case; user
            // is not compared. Rules that differ only in user or in letter case count as the same
            // entry. With matches at indexes 1 and 3 the result is 1, and with no match it is -1.
            if ( ((temp.node.equalsIgnoreCase(obj.node)) &&
                  (temp.type.equalsIgnoreCase(obj.type)) &&
                  (temp.fileSpace.equalsIgnoreCase(obj.fileSpace)) &&
                  (temp.dirName.equalsIgnoreCase(obj.dirName)) &&
                  (temp.fileName.equalsIgnoreCase(obj.fileName))) == true) {
                return count;
            }
            count = count + 1;
        }

        return -1;
    }


    public short cgCheckEntry(imNodeAccessQryRet obj) {

        int usQRC = 0;
        LinkedList checkList = new LinkedList();

        String m = "DcgNodeAccessController (cgCheckEntries): ";

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(m + "Entering", imAuth.imGetSessID());
        }

        // The single rule goes to imSetNodeAccess in its own list, leaving nodeAccessInfoList and
        // deleteInfoList untouched.
        checkList.add(obj);
        usQRC = this.imAuth.imSetNodeAccess(this, checkList);

         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
             DFcgTrace.trPrintf(m + "Exiting", imAuth.imGetSessID());
         }
        // A nonzero return code or a set bad-error flag gives -1. The flag is not cleared before
        // the call, so an error recorded earlier also gives -1.
        if( usQRC != 0 || getBadError() ) {
           return -1;
        } else {
           return 0;
        }
   }

}
