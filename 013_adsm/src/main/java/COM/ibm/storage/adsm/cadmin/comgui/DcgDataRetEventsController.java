/*
 * Runs data retention events (activate, hold or release, per the eventType field) on objects the
 * user selects in a server file system tree, one server request per selected node. The constructor
 * gets an IM and session from the parent controller through cgInitializeController, then calls
 * imBeginRestore once; inform 3600 then builds the dialog and its tree, and inform 3601 records
 * the event type, hides the dialog and starts a DcgDataRetEventsThread built on this controller.
 * cgRunDataRetEvents walks the selections with a look-ahead cursor (initialNode, nextSelRet,
 * found), fills one imRestoreIn per node and passes it to imRestore. On success it posts 3602 to
 * itself, which destroys the dialog, tells the parent with 3512 and posts 3610 to log off; on
 * failure it sets redisplayTreeView so the 3500 handler shows the dialog again. Inform 3600 must
 * come before 3601, and 3603 and 3500 need the dialog, since these paths use treeView without
 * creating it.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DDataRetentionEventsDialog;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.Attrib;
import COM.ibm.storage.adsm.shared.comgui.AttribDep;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DccStatusBlock;
import COM.ibm.storage.adsm.shared.comgui.DcgDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFileNode;
import COM.ibm.storage.adsm.shared.comgui.DcgMachineNode;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.RestoreSpec_t;
import COM.ibm.storage.adsm.shared.comgui.ServerAttrib;
import COM.ibm.storage.adsm.shared.comgui.cgGetAsFileSpecRet;
import COM.ibm.storage.adsm.shared.comgui.cgGetDescriptionRet;
import COM.ibm.storage.adsm.shared.comgui.cgSelectionRet;
import COM.ibm.storage.adsm.shared.comgui.corrEntry_t;
import COM.ibm.storage.adsm.shared.comgui.corrSTable_t;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.comgui.fmName;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.util.Date;

import javax.swing.JFrame;

/**
 * The unqualified constants used below, such as the message keys and DSI_GENERIC_TITLE, come from
 * the implemented interfaces or the base class.
 */
public class DcgDataRetEventsController extends DcgBaseController
        implements DFcgNLSMsgs, GlobalConst, RCConst, SessConst, dstypes {

    /**
     * Source of the IM, the session check, login data and the activity window, and the receiver of
     * the 3020, 3026 and 3512 informs; cgInitializeController casts it to
     * DcgApplicationController.
     */
    private DcgBaseController        parentController;
    /**
     * Null until inform 3600 creates the dialog, and null again after 3602 destroys it; the 3603
     * and 3500 handlers use it without a null check.
     */
    protected DDataRetentionEventsDialog  treeView;
    /**
     * Built by cgPrepareTree from the same IM and session; it supplies the selection cursor, file
     * specs, descriptions and node data items read by cgRunDataRetEvents.
     */
    private DcgServerRvFileSystemTree    filesystemTree;
    /**
     * A fresh options object is passed to imBeginRestore; its tapePrompt value later sets
     * bTapePrompt at the start of each run.
     */
    private clientOptions            opt;
    private short                    eventType;                      // either activate = 1, hold = 2, or release = 3

    /**
     * Taken from the parent during initialization, handed to the status output at each run, then
     * destroyed and cleared when the activity window is dismissed.
     */
    private DcgActivityController activityCont;
    /**
     * Both status objects are created anew for each run; the block also carries the current event
     * type.
     */
    private DcgBStatusOutput   statusOutput;
    private DccStatusBlock     statusBlock;
    /**
     * Obtained from contIM; cleared by inform 3610 and by 3025, after which any handler that reads
     * it will fail.
     */
    private Session            theSession;
    /**
     * Created once, lazily, by cgInitializeController; every server call in this class goes
     * through it.
     */
    private IM                 contIM;
    /**
     * When empty or null it is filled with the login ID of the application controller during
     * initialization.
     */
    private String             node;
    private int                tcpport;
    /**
     * Keeps imLogoff to at most one call; 3025 also sets it because a closed session needs no
     * logoff.
     */
    private boolean            bSentLogoff;
    /**
     * Cleared at the start of each run and set only when the run ends with an error, so 3500 can
     * tell whether to reopen the dialog.
     */
    private boolean            redisplayTreeView;
    /**
     * Set only by 3025; while true the 3500 handler does not reopen the dialog even after an
     * error.
     */
    public  boolean            forceDestroySession;

    public  DcgDataRetEventsThread rThread;                       // so can get to it in iActivityDismissed event

    /**
     * srcFileSpec, found, initialNode and nextSelRet form the traversal cursor shared by
     * cgPerformEventBasedOnTree and cgRunDataRetEvents; both reset them before a walk.
     */
    private fileSpec_t              srcFileSpec;
    private boolean                 found;
    private DFcgTreeLink            initialNode;
    private fmName                  fm;
    /**
     * Copied into each item's restore spec and then into calcData as a byte.
     */
    private short					preservePath;
    private cgSelectionRet			nextSelRet;
    private boolean					bTapePrompt;

    /**
     * A caller must check getBadError after construction: any failure in initialization or in
     * imBeginRestore shows or traces the cause and returns early, leaving the flag set.
     */
    public DcgDataRetEventsController(DcgBaseController parent, String node, int tcpport) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgDataRetEventsController (DcgDataRetEventsController): Entering");
        }

        parentController        = parent;
        // Cleared first because cgInitializeController only ever sets the flag to true, so a
        // leftover value would mask success.
        setBadError(false);
        opt                     = new clientOptions();

        bSentLogoff             = false;
        this.forceDestroySession = false;

        this.node               = node;
        this.tcpport            = tcpport;

        int rc;
        cgInitializeController();

        // Stops here when no IM, session or node owner could be set up, so imBeginRestore is never
        // called without a session.
        if (getBadError() )  return;

        // now call beginRestore()
        rc = contIM.imBeginRestore( opt );
        if (rc != 0) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                String msg = "DcgDataRetEventsController (DcgDataRetEventsController): " +
                               "after call to imBeginRestore, rc = " + rc;
                DFcgTrace.trPrintf(msg);
            }
            // The return code is mapped to a message key, and the two "<?>" values fill the
            // message's insert positions.
            new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                    DFcgNLS.nlmessage( DcgRCMap.cgMap(rc), new Object[] {"<?>", "<?>"} ),
                    1, DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) );
            setBadError( true);
            parent = null;
            return;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgDataRetEventsController (DcgDataRetEventsController): Exiting");
        }
    }

	/**
	 * Sends one request per selected tree node, carrying eventType; the first call is flagged with
	 * firstTime and the last with finished. Errors stop the walk and are reported once after the
	 * loop, and an interrupt from the 3500 handler ends the run without any alert or inform.
	 */
	public void cgRunDataRetEvents() {
        short rc = 0;

        int version;
        int fsIdIn;

        short nodeType = 0;
        Object fsIdent = new Object();
        String fsName;
        RestoreSpec_t restoreSpec = new RestoreSpec_t();
        Attrib cAttrib = new Attrib();
        ServerAttrib sAttrib;
        imRestoreIn calcData = new imRestoreIn();

        String description = new String();
        int descriptOwnerLen = 0;
        String descriptOwner = new String();

        /* cgPrepareForOperation walks the tree and returns
         * a status code.
         */
        if (rThread.isInterrupted() )  return;

        // Any nonzero code here skips setup and the loop, and is reported by the error branch
        // after the loop.
        rc = filesystemTree.cgPrepareNodesForOperation();
        if (rc == 0) { /*--- ok to perform setup --------------*/
            /* initialNode is the variable passed to cgGetNextSelection to indicate
             * where the traversal is to start.  We pass null the first time through
             */
            initialNode = null;

            /* srcFileSpec has only directory specification until fsIDs are set */
            srcFileSpec = fm.fmNewFileSpec("", "", "");

            // Fetching the first selection up front lets the loop test found before it reads any
            // node.
            nextSelRet = filesystemTree.cgGetNextSelection(initialNode, false);
            found = nextSelRet.found;
            initialNode = nextSelRet.retNode;

        }
        // if rc from prepare nodes != 0, loop will be skipped

        statusOutput = new DcgBStatusOutput();
        statusBlock = new DccStatusBlock();

        statusOutput.cgSetActivityView(activityCont);
        statusBlock.eventType = eventType;
        // Fetched once; each node's correlation entry is looked up in it for the file space ID and
        // name.
        corrSTable_t corrTable = filesystemTree.cgGetCorrTable();
        // True only for the first imRestore call of this run.
        boolean firstTime = true;
        while (found && rc == 0 && !rThread.isInterrupted()) {

            cgGetAsFileSpecRet asReturn;
            asReturn = filesystemTree.cgGetAsFileSpec
                (theSession, initialNode, srcFileSpec, nodeType, fsIdent);

            // A failure here is recorded but the item is still assembled; the check after the
            // switch leaves the loop before anything is sent.
            if (asReturn.rc == 0) {
                rc = 0;
            }
            else {
                rc = asReturn.rc;
            }
            srcFileSpec = asReturn.fileSpec;
            nodeType = asReturn.nodeType;
            fsIdent = asReturn.fsIdent;
            // The identity returned for the node is treated as a correlation entry; it can be
            // null, which the filespace branch and the whole-filespace block below allow for.
            corrEntry_t entry = (corrEntry_t)fsIdent;
            fsIdIn = corrTable.ctGetfsID(entry);
            fsName = corrTable.ctGetFilespaceName(entry);

            // The spec starts with empty parts, so its file space ID is only valid from this point
            // on.
            srcFileSpec = fm.fmSetfsID(srcFileSpec, fsIdIn);

            restoreSpec.fsName = fsName.toString();

            cgGetDescriptionRet cgDescriptionRetVal;
            // Only the description and its owner are kept from the result; both go into the
            // restore spec and then into calcData.
            cgDescriptionRetVal = filesystemTree.cgGetDescription(initialNode, description, (short)0, (short)descriptOwnerLen, descriptOwner);
            description = cgDescriptionRetVal.description;
            descriptOwner = cgDescriptionRetVal.descriptOwner;

            /* Fill in restoreSpec for this item */
            restoreSpec.srcFileSpec = srcFileSpec;
            restoreSpec.preservePath = preservePath;
            restoreSpec.description = description.toString();
            restoreSpec.fromOwner = descriptOwner.toString();

            // Node type picks the object scope: types 1 and 8 cover a whole file space or a
            // description, 2 a directory, and any other value a single file. For example, a
            // directory node gets dsmObjectType 2 with wildcards and subdirectories on, while a
            // file node gets 1 with all of them off.
            switch (nodeType) {
                case 1:
                case 8: {  /* whole file space or description */
                    calcData.dsmObjectType = 4;
                    restoreSpec.isFullyWildcarded   = true;
                    restoreSpec.isWildcarded        = true;
                    restoreSpec.procSubDirs         = true;
                    restoreSpec.restEntireFilespace = true;
                    restoreSpec.volInfo             = true;

                    // With no correlation entry the file name comes from the spec's own delimiter
                    // instead of the entry's.
                    if (entry == null) {
                        /* Make the low level be the one character path separator */
                        restoreSpec.srcFileSpec = fm.fmSetFileName
                            (restoreSpec.srcFileSpec, restoreSpec.srcFileSpec.strDirDelimiter);
                    }
                    else {
                        /* set low-level to just the path separator character */
                        Character cfname0 = Character.valueOf(entry.dirDelimiter);
                        restoreSpec.srcFileSpec = fm.fmSetFileName
                                (restoreSpec.srcFileSpec, cfname0.toString() );
                    }

                    // Appends the character the session returns for code 1 to the spec; the same
                    // step is repeated for directories.
                    Character cch0 = Character.valueOf( (char)theSession.sessGetChar((short)1));
                    restoreSpec.srcFileSpec =
                        fm.fmConCat(restoreSpec.srcFileSpec, cch0.toString(), 2);

                    // A filespace-level item has no server attributes of its own, so version IDs,
                    // restore orders and object state come from a new ServerAttrib.
                    sAttrib = new ServerAttrib();

                    // A description node carries its own file space ID and name, which take the
                    // place of those in the file spec.
                    if (nodeType == 8) {
                        DcgDescriptionNode descriptionItem;
                        descriptionItem = (DcgDescriptionNode) filesystemTree.cgGetDataItem(initialNode);
                        calcData.fsID = descriptionItem.fsID;
                        calcData.fs = descriptionItem.fs.toString();
                    }
                    else {
                        calcData.fsID = srcFileSpec.fsID;
                        calcData.fs = srcFileSpec.fs.toString();
                    }
                    break;
                }
                case 2: {  /* directory */
                    calcData.dsmObjectType = 2;
                    restoreSpec.isFullyWildcarded   = true;
                    restoreSpec.isWildcarded        = true;
                    restoreSpec.procSubDirs         = true;
                    restoreSpec.restEntireFilespace = false;
                    restoreSpec.volInfo             = false;

                    // Unlike the filespace branch, the entry is used without a null check, so a
                    // directory node is expected to have a correlation entry.
                    Character cfname0 = Character.valueOf(entry.dirDelimiter);
                    restoreSpec.srcFileSpec = fm.fmSetFileName
                            (restoreSpec.srcFileSpec, cfname0.toString() );

                    Character cch0 = Character.valueOf( (char)theSession.sessGetChar((short)1));
                    restoreSpec.srcFileSpec =
                        fm.fmConCat(restoreSpec.srcFileSpec, cch0.toString(), 2);

                    // A directory with no server attributes gets new ones carrying the spec's file
                    // space ID, so the copies below never read a null.
                    sAttrib = ((DcgDirNode) filesystemTree.cgGetDataItem(initialNode)).sAttrib;
                    if (sAttrib == null) {
                        sAttrib = new ServerAttrib();
                        sAttrib.fsID = srcFileSpec.fsID;
                    }
                    calcData.fsID = sAttrib.fsID;
                    calcData.fs = srcFileSpec.fs.toString();
                    break;
                }
                default: {  /* everything else is handled as a file */
                    calcData.dsmObjectType = 1;
                    restoreSpec.isFullyWildcarded   = false;
                    restoreSpec.isWildcarded        = false;
                    restoreSpec.procSubDirs         = false;
                    restoreSpec.restEntireFilespace = false;
                    restoreSpec.volInfo             = false;

                    // File nodes also supply client attributes, which are the source of objInfo in
                    // calcData.
                    DcgFileNode fileNode = (DcgFileNode) filesystemTree.cgGetDataItem(initialNode);
                    cAttrib = fileNode.cAttrib;
                    sAttrib = fileNode.sAttrib;
                    if (sAttrib == null) {
                        sAttrib = new ServerAttrib();
                        sAttrib.fsID = srcFileSpec.fsID;
                    }
                    calcData.fsID = sAttrib.fsID;
                    calcData.fs = srcFileSpec.fs.toString();
                    break;
                }
            }

            // Leaves before the look-ahead and before imRestore, so a failed file spec lookup
            // sends nothing for this item.
            if (rc != 0) {
                break;
            }

            /* Get the next selected entry from the tree control.
             * This is done ahead of time because it tells if this is the last one.
             */
            nextSelRet = filesystemTree.cgGetNextSelection(initialNode, false);
            found = nextSelRet.found;
            initialNode = nextSelRet.retNode;

            // When session flag 64 is set and the entry has a zero lastFSLetter, the file space
            // name from the correlation table replaces the one taken from the spec.
            if (theSession.sessGetBool((short)64) && (entry != null) &&
                    (entry.fsInfo.lastFSLetter == ((char)0))) {
                calcData.fs = restoreSpec.fsName.toString();
            }

            calcData.hl = srcFileSpec.hl.toString();
            calcData.ll = srcFileSpec.ll.toString();
            calcData.restoreType = 31;

            // Because the next selection was fetched ahead, only the last item is flagged: with
            // two selected nodes the first call has finished false and the second true.
            calcData.finished = !found;
            // sAttrib is non-null here on every path through the switch.
            calcData.versIdHi = sAttrib.versIdHi;
            calcData.versIdLo = sAttrib.versIdLo;
            calcData.restoreOrder1  = sAttrib.restoreOrder1;
            calcData.restoreOrder2  = sAttrib.restoreOrder2;
            calcData.restoreOrder3  = sAttrib.restoreOrder3;
            calcData.restoreOrder4  = sAttrib.restoreOrder4;
            calcData.restoreOrder5  = sAttrib.restoreOrder5;

            calcData.objState            = sAttrib.objState; // copy obj state
            calcData.objInfo             = cAttrib.objInfo; // copy obj info
            calcData.fullyWildcarded = restoreSpec.isFullyWildcarded;
            calcData.wildcarded      = restoreSpec.isWildcarded;

            // Encoded as 1 for yes and 2 for no, which the whole-filespace block below overrides
            // to 1.
            calcData.procSubDirs = restoreSpec.procSubDirs ? (byte)1 : (byte)2;

            calcData.restoreVolInfo = restoreSpec.volInfo;
            // replaceFile, overwrite, restoreIfNewer and the two query flags are not assigned in
            // this method, so they keep the values RestoreSpec_t starts with.
            calcData.replaceFile = restoreSpec.replaceFile;
            calcData.overwrite = restoreSpec.overwrite;
            calcData.restoreIfNewer = restoreSpec.restoreIfNewer;
            calcData.dirsOnly = restoreSpec.dirsOnlyQuery;
            calcData.filesOnly = restoreSpec.filesOnlyQuery;
            calcData.preservePath = (byte)restoreSpec.preservePath;
            // Each item gets the current time as its point-in-time date.
            calcData.pitDate = new Date();

            // For a whole file space the high-level name is emptied and the low-level name rebuilt
            // from two characters: session code 58 or the entry's delimiter, followed by session
            // code 1.
            if (restoreSpec.restEntireFilespace) {
                calcData.restEntireFileSpace = true;
                calcData.hl = new String();
                Character cch0 = Character.valueOf( (char)theSession.sessGetChar((short)1));
                if (entry == null) {
                    /* low-level is "<root char><separator>" */
                    Character cch1 = Character.valueOf( (char)theSession.sessGetChar((short)58));
                    calcData.ll =  cch1.toString() + cch0.toString() ;
                }
                else {
                    /* low-level is "<leaflevel><separator>" */
                    Character cll0 = Character.valueOf(entry.dirDelimiter);
                    calcData.ll = cll0.toString() + cch0.toString() ;
                }
                calcData.procSubDirs         = 1;
                calcData.wildcarded          = true;
                calcData.restoreVolInfo      = true;
                calcData.fullyWildcarded     = true;
            }
            else {
                calcData.restEntireFileSpace = false;
            }

            // The tape prompt setting is fixed when the run is started, not read again per item.
            calcData.tapePrompt = bTapePrompt;
            calcData.description =  restoreSpec.description.toString() ;
            calcData.owner =  restoreSpec.fromOwner.toString();

            calcData.nodeName = asReturn.nodeName;

            // Narrowed to a byte; the event codes 1 to 3 fit without loss.
            calcData.eventType = (byte) eventType;

            // Trace output goes mostly to standard output; only dsmObjectType uses the trace
            // facility.
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                String msg, msg1, msg2, msg3;
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): fs = " + calcData.fs;
                System.out.println( msg);
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): hl = " + calcData.hl;
                System.out.println( msg);
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): ll = " + calcData.ll;
                System.out.println( msg);
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): destination = " + calcData.destination;
                System.out.println( msg);
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): restoreType (3 for retr) = " +
                             Integer.toString(calcData.restoreType);
                System.out.println( msg);
                DFcgTrace.trPrintf("DcgDataRetEventsController (cgRunDataRetEvents): dsmObjectType = " +
                                                calcData.dsmObjectType);
                msg1 = calcData.finished ? "TRUE" : "FALSE";
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): finished = " + msg1;
                System.out.println( msg);
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): fsID = "       + Integer.toString(calcData.fsID);
                System.out.println( msg);
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): " +
                       "versIdHi = "    + Integer.toString(calcData.versIdHi);
                System.out.println( msg);
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): " +
                       "versIdLo = "    + Integer.toString(calcData.versIdLo);
                System.out.println( msg);
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): " +
                       "restoreOrder1 = " + Integer.toString(calcData.restoreOrder1);
                System.out.println( msg);
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): " +
                       "restoreOrder2 = " + Integer.toString(calcData.restoreOrder2);
                System.out.println( msg);
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): " +
                       "restoreOrder3 = " + Integer.toString(calcData.restoreOrder3);
                System.out.println( msg);
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): " +
                       "restoreOrder4 = " + Integer.toString(calcData.restoreOrder4);
                System.out.println( msg);
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): " +
                       "restoreOrder5 = " + Integer.toString(calcData.restoreOrder5);
                System.out.println( msg);
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): objState = " + Integer.toString(calcData.objState);
                System.out.println( msg);
                msg = (calcData.objInfo == null) ? "objInfo = NULL!!!" : "objInfo != null";
                System.out.println("DcgDataRetEventsController (cgRunDataRetEvents): " + msg);
                msg3 = calcData.fullyWildcarded ? "TRUE" : "FALSE";
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): " +
                       "fullyWildcarded = " + msg3;
                System.out.println( msg);
                msg2 = calcData.wildcarded ? "TRUE" : "FALSE";
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): " +
                       "wildcarded = " + msg2;
                System.out.println( msg);
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): " +
                       "procSubDirs (1 for yes, 2 for no) = " + Integer.toString(calcData.procSubDirs);
                System.out.println( msg);
                msg3 = calcData.restEntireFileSpace ? "TRUE" : "FALSE";
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): " +
                       "restEntireFileSpace = " + msg3;
                System.out.println( msg);
                msg3 = calcData.restoreVolInfo ? "TRUE" : "FALSE";
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): " +
                       "restoreVolInfo = " + msg3;
                System.out.println( msg);
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): " +
                       "replaceFile = " + Integer.toString(calcData.replaceFile);
                System.out.println( msg);
                // Overwrite values other than 0 and 1 are all printed as OVERWRITE_ALL.
                if (calcData.overwrite == 0) {
                    msg =  "DcgDataRetEventsController (cgRunDataRetEvents): overwrite = OVERWRITE_NO";
                } else if (calcData.overwrite == 1) {
                    msg =  "DcgDataRetEventsController (cgRunDataRetEvents): overwrite = OVERWRITE_YES";
                } else {
                    msg =  "DcgDataRetEventsController (cgRunDataRetEvents): overwrite = OVERWRITE_ALL";
                }
                System.out.println( msg);
                msg3 = calcData.restoreIfNewer ? "TRUE" : "FALSE";
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): " +
                      "restoreIfNewer = " + msg3;
                System.out.println( msg);
                msg3 = calcData.dirsOnly ? "TRUE" : "FALSE";
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): " +
                      "dirsOnly = " + msg3;
                System.out.println( msg);
                msg3 = calcData.filesOnly ? "TRUE" : "FALSE";
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): " +
                      "filesOnly = " + msg3;
                System.out.println( msg);
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): " +
                      "preservePath (0 for none/off, 1 for latent/partial, 2 for full/on, 3 for NoBase) = " + Integer.toString(calcData.preservePath);
                System.out.println( msg);
                msg3 = calcData.tapePrompt ? "TRUE" : "FALSE";
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): tapePrompt = " + msg3;
                System.out.println( msg);
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): description = " + calcData.description;
                System.out.println( msg);
                msg =  "DcgDataRetEventsController (cgRunDataRetEvents): owner = " + calcData.owner;
                System.out.println( msg);
            }
            // Passes this controller along with the status objects; firstTime is cleared straight
            // after, so only the first item carries true.
            rc = contIM.imRestore( firstTime, calcData, this, statusOutput, statusBlock);
            firstTime = false;

            // The mapped message is only traced here; the alert is shown once after the loop.
            if (rc != 0) {
                String msg = DFcgNLS.nlmessage( DcgRCMap.cgMap(rc) );
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                    msg =  "DcgDataRetEventsController (cgRunDataRetEvents): " +
                    "imRestore got bad RC: " + rc + ", msg: " + msg;
                    DFcgTrace.trPrintf(msg);
                }
                break;
            }

        } /* while found and rc == 0 */

        // An interrupted run returns silently, leaving the 3500 handler to decide what to show.
        if (rThread.isInterrupted() )  return;

        String title;

        if (rc != 0) { /* -- error case */
            // Makes the 3500 handler reopen the dialog so the user can retry, unless the session
            // has been destroyed.
            redisplayTreeView = true;
            // alert box with switch for common errors; for other errors, pass in rc
            DMessageAlertBox mb = new DMessageAlertBox(new JFrame());
            // Codes 101 and 102 get their own messages; every other code is mapped, with the same
            // "<?>" inserts as elsewhere.
            switch (rc) {
                case 101:
                    mb.msgAlertBoxString( DFcgNLS.nlmessage( DSI_RC_UserAbort ),
                               1,
                               DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) );
                    break;
                case 102:
                    mb.msgAlertBoxString( DFcgNLS.nlmessage( DSI_Rt_NoMem ),
                               1,
                               DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) );
                    break;
                default:
                    mb.msgAlertBoxString( DFcgNLS.nlmessage( DcgRCMap.cgMap(rc), new Object[] {"<?>", "<?>"}  ),
                               1,
                               DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) );
                    break;
            }

            mb = null;
        }
        else {
            // tree view completed
            cgListenToInforms( new DFcgInforms( 3602 ) );

            String completionMsg = new String();
            // An event type outside 1 to 3 leaves the completion message empty.
            if (eventType == 1)
                completionMsg = DFcgNLS.nlmessage( DSJ_RETENTION_ACTIVATE_COMPLETED );
            else if (eventType == 2)
                completionMsg = DFcgNLS.nlmessage( DSJ_RETENTION_HOLD_COMPLETED );
            else if (eventType == 3)
                completionMsg = DFcgNLS.nlmessage( DSJ_RETENTION_RELEASE_COMPLETED );

            title = DFcgNLS.nlmessage( DSI_GENERIC_TITLE );

            DMessageAlertBox mb = new DMessageAlertBox(new JFrame());
            mb.msgAlertBoxString( completionMsg, 3, title );

            mb = null;
        }
    } // end method cgRunDataRetEvents

    /**
     * Fills the dependents object by querying the server with the raw object info bytes; it
     * returns nothing, and a failure only produces an alert. Inform 3650 is what calls it.
     */
    public void cgGetPlatformSpecificInfo( byte[] objInfo, AttribDep dependents) {
        imObjInfoIn iIn = new imObjInfoIn();
        short rc = 0;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): Entering" , contIM.imGetSessID());
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): before call to imObjInfoQry", contIM.imGetSessID());
        }

        iIn.objInfo                           = objInfo;
        rc = contIM.imObjInfoQry( iIn, dependents);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            String msg = "DcgBackupController (cgGetPlatformSpecificInfo): " +
                           "after call to imObjInfoQry, rc = " + rc;
            DFcgTrace.trPrintf(msg, contIM.imGetSessID());
        }

        if (rc != 0) {
            DMessageAlertBox mb;

            mb = new DMessageAlertBox(new JFrame());
            // Every nonzero code takes the default branch and is shown with its mapped message.
            switch (rc) {
                default  :
                    mb.msgAlertBoxString( DFcgNLS.nlmessage( DcgRCMap.cgMap(rc), new Object[] {"<?>", "<?>"} ),
                               1,
                               DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) );
                    mb = null;
                    break;
            }
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgBackupController (cgGetPlatformSpecificInfo): Exiting" , contIM.imGetSessID());
        }
    } /* end cgGetPlatformSpecificInfo */

    /**
     * Each step depends on the one before: IM, session, session check, node owner setup. Any
     * failure sets badError and returns, leaving activityCont, fm and the default event type
     * unset.
     */
    public void cgInitializeController() {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgDataRetEventsController (cgInitializeController): Entering");
        }

        // The IM is only requested once, so a second call reuses the existing one and the
        // connection behind it.
        if (contIM == null) {
            contIM = parentController.getNewIM(parentController, tcpport);
            if (contIM == null) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                    DFcgTrace.trPrintf("DcgDataRetEventsController (cgInitializeController): getNewIM returned NULL!");
                }
                this.setBadError(true);
                return;
            }
        }
        else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgDataRetEventsController (cgInitializeController): IM created successfully!");
        }

        theSession = contIM.imGetSess();
        if (theSession == null) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf("DcgDataRetEventsController (cgInitializeController): imGetSess returned NULL!");
            }
            // alert box
            new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                    DFcgNLS.nlmessage( DSJ_CONNECT_FAILURE ),
                    1,
                    DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) );

            this.setBadError(true);
            // Cleared explicitly so no later step works with a session that failed to open.
            theSession = null;
            return;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
           DFcgTrace.trPrintf("DcgDataRetEventsController (cgInitializeController): Session created successfully!");
        }

        // A nonzero result from the parent's session check ends initialization.
        if ( ((DcgBaseController)parentController).doCheckSess(contIM) != 0) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf("DcgDataRetEventsController (cgInitializeController): called doCheckSess got bad RC!");
            }
            this.setBadError(true);
            return;
        }

        // The parent must be a DcgApplicationController; the cast throws for any other type.
        if ( ((DcgApplicationController)parentController).cgSetUpFromNodeOwner(false, theSession) != 0) {
            this.setBadError(true);
            System.out.println("DcgRetrieveController: error from cgSetUpFromNodeOwner()");
            return;
        }

        // Without a node name the login ID of the current session user is used.
        if ((parentController instanceof DcgApplicationController) && ((node == null) || (node.length() == 0))) {
        	node = ((DcgApplicationController)parentController).getLoginData().getLoginID();
        }

        activityCont = ((DcgApplicationController)parentController).getActivityController();
        // View and status fields start empty; the dialog, tree and status objects are built later
        // by 3600 and by each run.
        treeView = null;
        filesystemTree = null;
      statusOutput = null;
      statusBlock = null;

      // Inform 3601 replaces this default with the event the user chose.
      eventType = 1;  // default of activate

      // Needs the session, so it must follow the session checks above.
      fm = new fmName(theSession);

	}

	/**
	 * Dispatches informs by message code and returns a code that is nonzero only when imLogoff
	 * fails in 3610. Codes not listed are ignored and return 0.
	 */
	public short cgListenToInforms(DFcgInforms someInform) {
        int message;
        short rc = 0;
        Object someData;
        String stringData1;
        DFcgInforms inform;

        someData = someInform.cgGetData();
        message = someInform.cgGetMessage();
        switch (message) {
            case 3020: {  // show session ID window
                // Forwarded with the IM attached so the parent can show this controller's session
                // ID.
                inform = new DFcgInforms(3020, contIM);
                parentController.cgListenToInforms(inform);
                break;
            }
            case 3600: {  // create data retention events dialog
                // The dialog must exist before cgPrepareTree, which initializes its window items
                // and list boxes.
                treeView = new DDataRetentionEventsDialog(theSession.sessGetChar((short)58));
                treeView.ciCreateDataRetentionEvents(this);
                treeView.myController = this;
                cgPrepareTree();
                break;
                }

            case 3601: {  // perform event based on tree
               	// The inform data must be a Short; any other type, or null, throws before the run
               	// starts.
               	eventType = (Short)someData;
                cgPerformEventBasedOnTree();
                break;
            }

            case 3026: {
               	inform = new DFcgInforms(3026);
                parentController.cgListenToInforms(inform);
                break;
            }

            // Safe to receive more than once: the dialog part is skipped when treeView is already
            // null, and the logoff in 3610 is guarded by bSentLogoff.
            case 3602: {  // tree view completed
                if (treeView != null)  {
                    treeView.ciDestroyDataRetentionEvents(treeView);
                    treeView = null;
                    filesystemTree = null;
                }

                // The parent is told first, and the window teardown and logoff come after.
                inform = new DFcgInforms(3512, this);
                parentController.cgListenToInforms(inform);

                /* Let ourselves know that it is time to destroy the window */
                this.cgListenToInforms(new DFcgInforms(3610));

                break;
            }

            case 3603: {  // set window status message
                stringData1 = (String)someData;
                // Needs the dialog; before 3600 or after 3602 treeView is null.
                treeView.ciStatusMessage(stringData1);
                break;
            }

            case 3610: {  // destroy window
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                    DFcgTrace.trPrintf("DcgDataRetEventsController (cgListenToInforms): case iDestroyWindow");
                }

                // A failed logoff still counts as sent, so it is not tried again.
                if (!bSentLogoff) {
                	bSentLogoff = true;
                	if (contIM != null) {
                        rc = contIM.imLogoff();
                        if (rc != 0) {
                        	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                            	DFcgTrace.trPrintf("DcgDataRetEventsController (cgListenToInforms): " +
                            						"after call to imLogoff, rc = " + rc);

                        	}
                        	new DMessageAlertBox(new JFrame()).msgAlertBoxString(
                            		DFcgNLS.nlmessage( DcgRCMap.cgMap(rc), new Object[] {"<?>", "<?>"} ),
                                   	1,
                            		DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) );

                		}  // end rc != 0 after imLogoff

                	} // end contIM != null test
                } // end bSentLogoff test
                // Cleared even when logoff was skipped or failed, so no later handler uses this
                // session.
                theSession = null;
                break;
            }

            case 3025: {  // destroy session
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            	   DFcgTrace.trPrintf("DcgDataRetEventsController (cgListenToInforms): case iDestroySession");
                }
                // Closes the session by its ID and marks the logoff as sent, so a later 3610 does
                // not call imLogoff on a closed session.
                if (theSession != null) {
                    theSession.sessClose(contIM.imGetSessID());
                    theSession = null;
                    bSentLogoff = true;
                    this.forceDestroySession = true;
                }
                // sign to self
                this.cgListenToInforms(new DFcgInforms(3500));
                break;
            }

            case 3650: {  // set platform specific info
                // The query fills the dependents object first, then the mount point flag from the
                // Attrib is copied onto it.
                cgGetPlatformSpecificInfo(((Attrib)someData).objInfo, ((Attrib)someData).d);
                ((Attrib)someData).d.bVolMountPoint = ((Attrib)someData).bVolMountPoint;
                break;
            }
            case 3500: {  // activity dismissed
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                    DFcgTrace.trPrintf("DcgDataRetEventsController (cgListenToInforms): case iActivityDismissed");
                }
                // The handler also reads rThread, so a run must have been started before this
                // inform arrives.
                activityCont.cgDestroyActivityWindow();
                activityCont = null;
                // cgRunDataRetEvents checks the interrupt flag on entry, before each item and after
                // its loop, so an item already being processed is still sent. Once interrupted, the run
                // returns without an alert or a completion inform.
                rThread.interrupt();
                /* Show the tree again after an error unless the session
                 * was destroyed; otherwise we're done.
                 */
                if ((redisplayTreeView) && ( !forceDestroySession)) {
                    // An error run hid the dialog and left it in place, so showing it again lets
                    // the user change the selection and retry.
                    treeView.ciShowWindow();
                }
                else {
                    // If a successful run already handled 3602, treeView is null and this repeat
                    // only notifies the parent again and reaches 3610, where bSentLogoff skips the
                    // logoff.
                    this.cgListenToInforms(new DFcgInforms(3602));
                }
                break;
            }


        } /* end case */

        return rc;
    }


	/**
	 * Resets the traversal cursor and the error flag, fixes the tape prompt setting, then hides
	 * the dialog and starts a new worker thread; the dialog must already exist.
	 */
	public void cgPerformEventBasedOnTree()
    {
        found = false;
        initialNode = null;
        redisplayTreeView = false;

        /* srcFileSpec has only directory specification until fsIDs are set */
        srcFileSpec = fm.fmNewFileSpec("", "", "");
        // The option value 1 turns the prompt on; any other value turns it off.
        this.bTapePrompt = (opt.tapePrompt == 1);

        treeView.ciHideWindow();
		// Each request replaces rThread, which the run and the 3500 handler use to check for and
		// send the interrupt.
		rThread = new DcgDataRetEventsThread(this);
		rThread.start();
    }

    /**
     * Builds the server file system tree with a single machine node as its root, named from
     * session string 38, then fills the dialog from it; treeView must already be set.
     */
    public void cgPrepareTree() {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgDataRetEventsController (cgPrepareArchiveDeleteTree): Entering");
        }

        filesystemTree = new DcgServerRvFileSystemTree((short)35, contIM, theSession);

        /* Create root on which filesystem names descend */
        DcgMachineNode rootNode = filesystemTree.cgCreateMachineNode(theSession.sessGetString((short)38),
        																0);
        // A null sibling makes the machine node the first top-level entry, under which the file
        // spaces are added.
        filesystemTree.cgInsSibling(null, rootNode);

        treeView.ciInitializeWindowItems();
        treeView.ciInitializeListboxes(filesystemTree, false);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgDataRetEventsController (cgPrepareArchiveDeleteTree): Exiting");
        }
    }

} // end class DcgDataRetEventsController
