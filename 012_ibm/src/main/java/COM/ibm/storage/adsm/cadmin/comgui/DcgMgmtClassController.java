/*
 * Fetches the server's policy domain details and its management classes through an IM session, and
 * turns them into display lists for a policy window. The constructor gets the IM and its session
 * from the parent controller. An inform with message 3600 then creates the window and hands it
 * this controller. cgGetPolicyInfo runs both server queries through qryPolicyInfo, and the two
 * callback methods store the results in the policy fields and the retMCList vector.
 * cgGenerateMCList then derives the name list and the default index from those records.
 * cgGetMgmtClassInfo later reads one record by index and rewrites mgmtInfoList, so it depends on
 * cgGetPolicyInfo having run first.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DPolicyInfo;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;
import COM.ibm.storage.adsm.shared.comgui.imMCQryRet;
import COM.ibm.storage.adsm.shared.comgui.mcQryInterface;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.util.Vector;

import javax.swing.JFrame;

/*
 * Management class controller: queries the server for the policy information
 * and the list of management classes, and supplies the contents of a given
 * management class for display.
 */
public class DcgMgmtClassController extends DcgBaseController implements GlobalConst, RCConst, SessConst, mcQryInterface, dstypes, DFcgNLSMsgs {

    private DcgBaseController         parentController;
    private Object                    mySupervisor;
    /**
     * Owner passed to DPolicyInfo when the policy window is created.
     */
    private Object                    myOwner;
    /**
     * Session taken from imViewPolicy; it stays null when the constructor could not obtain an IM.
     */
    private Session                   theSession;

    /**
     * Localized group heading built by the policy callback from the same session string that is
     * stored in serverName.
     */
    public String                     groupTitle;
    public String                     domainName;
    /** The name of the server, read with the policy information. */
    public String                     serverName;
    public String                     activePolicy;
    public String                     activationDate;
    public String                     defaultMgmtClass;
    /**
     * Position in mgmtClassList of the record flagged as default; it keeps its previous value (0
     * at first) when no record is flagged.
     */
    public int                        defaultMgmtIndex;
    /**
     * Management class names in the order their records were received; set to null when generation
     * finds no record vector.
     */
    public LinkedList_t               mgmtClassList;
    /**
     * Alternating label and value strings describing one management class, rebuilt by each call to
     * cgGetMgmtClassInfo.
     */
    public LinkedList_t               mgmtInfoList;

    /**
     * Raw imMCQryRet records, recreated empty before each query so that positions in it match
     * positions in mgmtClassList.
     */
    public Vector	 		  retMCList;
    public DPolicyInfo        	  policyWindow;

    /**
     * IM used for every server query; when it is null, the bad-error flag is set in the
     * constructor.
     */
    private IM                        imViewPolicy;
    private int                       tcpport;

    public DcgMgmtClassController(DcgBaseController parentController, Object mySupervisor, Object myOwner,int tcpport) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgMgmtClassController (constructor): Entering");
        }
        this.parentController = parentController;
        this.mySupervisor = mySupervisor;
        this.myOwner = myOwner;
        theSession = null;
        this.tcpport = tcpport;

        // Text fields start as empty strings rather than null, so they can be shown before the
        // policy query fills them; serverName is not set here.
        groupTitle = "";
        domainName = "";
        activePolicy = "";
        activationDate = "";
        defaultMgmtClass = "";
        defaultMgmtIndex = 0;
        mgmtClassList = null;
        mgmtInfoList = null;
        policyWindow = null;


        // use the parentController to get a new IM
        imViewPolicy = parentController.getNewIM(parentController,tcpport);
        if (imViewPolicy == null) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                DFcgTrace.trPrintf("DcgMgmtClassController (constructor): getNewIM returned NULL");
            }
            // Marks the controller as unusable; theSession remains null, and cgGetAuthNodeName
            // handles that case.
            setBadError(true);
        } else {
            theSession = imViewPolicy.imGetSess();
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
          DFcgTrace.trPrintf("DcgMgmtClassController (constructor): Exiting");
        }
    }

    // Handles the informs sent to this controller by its owner
    public short cgListenToInforms(DFcgInforms informs) {
        short rc = 0;
        String methodName = "DcgMgmtClassController (cgListenToInforms):";

        // case base on the message received
        switch (informs.cgGetMessage()) {
            // Creates the policy window only when the session reports itself uninitialized, and
            // gives the window this controller so it can fill its items.
            case 3600: // iCreateOrShowPrimaryView
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                    DFcgTrace.trPrintf(methodName + " case iCreateOrShowPrimaryView");
                }
                if (theSession.sessIsUninit()) {
                    int count = 0;
                    policyWindow = DPolicyInfo.ciCreatePolicyInfo(myOwner);
                    // The window initialization code becomes the return value; any other message
                    // returns 0.
                    rc = policyWindow.ciInitializeWindowItems(this);
                }
                break;

            default:     
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
                    DFcgTrace.trPrintf(methodName + " case default");
                }
                break;
        }
        return rc;
    }

    public short cgGetPolicyInfo() {
        String methodName = "DcgMgmtClassController (cgGetPolicyInfo): ";;
        short cgRc;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(methodName + "Entering", imViewPolicy.imGetSessID());
        }

	// A fresh empty list is needed here because cgGetMgmtClassInfo inserts into this list without
	// creating it.
	mgmtInfoList = new LinkedList_t();

        cgRc = qryPolicyInfo();
        // Any query failure is reduced to -1; qryPolicyInfo has already shown the specific code in
        // an alert.
        if ( cgRc != 0 ) 
	    return -1;

	// The result is 0, or -1 if no record vector exists.
	cgRc = cgGenerateMCList();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(methodName + "Exiting", imViewPolicy.imGetSessID());
        }

        return cgRc;
    }

    public void cgPolicyInfoQryCallBack(imPolicyInfoQryRet ret) {

	groupTitle = new String(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_INFO_GROUP_TITLE, new Object[] {theSession.sessGetString((short) 34)}));

	domainName = new String(ret.domainName);
	// Same session string as the one used in the group title.
	serverName = theSession.sessGetString((short) 34);
	activePolicy = new String(ret.activePolicy);
	// The activation date is rendered with the shared NLS date-time formatter.
	activationDate = new String(DFcgNLS.dateTimeFormatter.format(ret.activationDate));

	defaultMgmtClass = new String(ret.defaultMgmtClass);

    }

    public void cgMCQryCallBack(imMCQryRet ret) {

	// Appends records in arrival order; retMCList must already exist, and qryPolicyInfo creates it
	// before starting the class query.
	retMCList.addElement(ret);

    }

    public short cgGenerateMCList() {
	int rc = 0;
        String methodName = "DcgMgmtClassController (cgGenerateMCList): ";
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(methodName + "Entering", imViewPolicy.imGetSessID());
        }

	mgmtClassList = new LinkedList_t();


	// No query has created the record vector, so report -1 and leave no name list.
	if ( retMCList == null ) {

	    mgmtClassList = null;

	    return -1;

	}

	// Example: records A, B (default) and C give the names A, B, C and defaultMgmtIndex 1; if two
	// records are flagged, the later one wins.
	for ( int i = 0 ; i < retMCList.size() ; i++ ) {

	    imMCQryRet mcClass = (imMCQryRet)(retMCList.elementAt(i));

	    mgmtClassList.InsertAtBottom(mgmtClassList, mcClass.mcName);

	    if (mcClass.defaultMC)
		defaultMgmtIndex = i;

	}

	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf(methodName + "Exiting", imViewPolicy.imGetSessID());
        }

	return (short)rc;

    }


    public short qryPolicyInfo () {

	short mcRc = 0;

	// Default query input; no fields are set before the call.
	imPolicyInfoQryIn       policyData = new imPolicyInfoQryIn();

	// Cleared before querying so that records from an earlier run are not mixed with new ones.
	retMCList = new Vector();

	// This controller, which provides the callback methods above, is passed along with the input.
	mcRc = imViewPolicy.imPolicyInfoQry(policyData,this);

	// these return codes are treated as success
	if (mcRc == 0x79   ||
	    mcRc == 0x02      )
            mcRc = 0;

        // On failure: trace the code, show a localized alert mapped from it with placeholder
        // arguments under the generic title, and return the code without running the class query.
        if (mcRc != 0) {

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                DFcgTrace.trPrintf("DcgMgmtClassController (qryViewPolicy): imViewPolicyQry" +
                                   " got rc = " +mcRc, imViewPolicy.imGetSessID() );

            DMessageAlertBox alertRef = null;
            // A new JFrame serves as the parent of the alert box.
            alertRef = new DMessageAlertBox(new JFrame());
            alertRef.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(mcRc),
                            new Object[] {"<?>" , "<?>"}), 1,
                            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
            alertRef = null;
            return mcRc;

        }

        // The class query gets the same success mapping and the same alert handling as the policy
        // query.
        mcRc = imViewPolicy.imMCQry(this);

	// these return codes are treated as success
	if (mcRc == 0x79   ||
	    mcRc == 0x02      )
            mcRc = 0;

        if (mcRc != 0) {

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                DFcgTrace.trPrintf("DcgMgmtClassController (qryViewPolicy): imViewPolicyQry" +
                                   " got rc = " +mcRc, imViewPolicy.imGetSessID() );

            DMessageAlertBox alertRef = null;
            alertRef = new DMessageAlertBox(new JFrame());
            alertRef.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(mcRc),
                            new Object[] {"<?>" , "<?>"}), 1,
                            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
            alertRef = null;
            return mcRc;

        }

        // 0 when both queries succeed.
        return mcRc;
   }


   public short cgGetMgmtClassInfo(int mcIndex) {

	int mcRc = 0;

	// Lookup tables: the serialization and mode codes from a record index these vectors directly,
	// and index 0 maps to an empty string. For example, serialization 3 shows the shared-dynamic
	// label, and a code above 4 (or a mode above 2) makes get throw.
	Vector serNames = new Vector(5);
	Vector modeNames = new Vector(3);

	// indexed by the copy serialization value
	serNames.add(0, "");
	serNames.add(1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_SER_Static));
	serNames.add(2, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_SER_SharedStatic));
	serNames.add(3, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_SER_SharedDymanic));
	serNames.add(4, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_SER_Dynamic));

	// indexed by the copy mode value
	modeNames.add(0,"");
        modeNames.add(1,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_MODE_Modified));
        modeNames.add(2,DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_MODE_Absolute));

	// Clears the list in place; cgGetPolicyInfo must have run so that the list exists for the
	// inserts below.
	if ( mgmtInfoList != null )
	    mgmtInfoList.DeleteAllItems(mgmtInfoList);

	// mcIndex must be a valid position in retMCList, such as a position in mgmtClassList or
	// defaultMgmtIndex.
	imMCQryRet mcClass = (imMCQryRet)(retMCList.elementAt(mcIndex));


	// Entries are appended as a label followed by its value, so the list always has an even
	// length.
	mgmtInfoList.InsertAtBottom(mgmtInfoList, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_MC_NAME));
	mgmtInfoList.InsertAtBottom(mgmtInfoList, mcClass.mcName);
	mgmtInfoList.InsertAtBottom(mgmtInfoList, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_MC_DESCR));
	mgmtInfoList.InsertAtBottom(mgmtInfoList, mcClass.mcDesc);

	// Backup group section: a header paired with an empty value, then indented label rows;
	// frequency and retention values are formatted as day counts, and version limits as version
	// counts.
	if ( mcClass.baCopyGroup ) {

	    mgmtInfoList.InsertAtBottom(mgmtInfoList, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_MC_COPY_GROUP));
	    mgmtInfoList.InsertAtBottom(mgmtInfoList, "");

	    mgmtInfoList.InsertAtBottom(mgmtInfoList, "  " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_MC_COPY_GROUP_NAME));
	    mgmtInfoList.InsertAtBottom(mgmtInfoList, mcClass.bacgName);

	    mgmtInfoList.InsertAtBottom(mgmtInfoList, "  " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_COPY_TYPE));
	    mgmtInfoList.InsertAtBottom(mgmtInfoList, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_COPY_Backup));

	    mgmtInfoList.InsertAtBottom(mgmtInfoList, "  " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_COPY_FREQUENCY));
	    mgmtInfoList.InsertAtBottom(mgmtInfoList, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_MC_Days, 
			new Object[] {new Short(mcClass.bafrequency) } ));

	    mgmtInfoList.InsertAtBottom(mgmtInfoList, "  " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_VER_DATA_EXST));
	    mgmtInfoList.InsertAtBottom(mgmtInfoList, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_MC_Versions, 
			new Object[] {new Short(mcClass.baverDataExst) } ));

	    mgmtInfoList.InsertAtBottom(mgmtInfoList, "  " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_VER_DATA_DLTD));
	    mgmtInfoList.InsertAtBottom(mgmtInfoList, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_MC_Versions, 
			new Object[] {new Short(mcClass.baverDataDltd) } ));

	    mgmtInfoList.InsertAtBottom(mgmtInfoList, "  " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_RET_XTRA_VERS));
	    mgmtInfoList.InsertAtBottom(mgmtInfoList, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_MC_Days, 
			new Object[] {new Short(mcClass.baretXtraVers) } ));

	    mgmtInfoList.InsertAtBottom(mgmtInfoList, "  " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_RET_ONLY_VERS));
	    mgmtInfoList.InsertAtBottom(mgmtInfoList, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_MC_Days, 
			new Object[] {new Short(mcClass.baretOnlyVers) } ));

	    mgmtInfoList.InsertAtBottom(mgmtInfoList, "  " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_COPY_SER));
	    mgmtInfoList.InsertAtBottom(mgmtInfoList, (String)serNames.get(mcClass.bacopySer));

	    mgmtInfoList.InsertAtBottom(mgmtInfoList, "  " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_COPY_MODE));
	    mgmtInfoList.InsertAtBottom(mgmtInfoList, (String)modeNames.get(mcClass.bacopyMode));

	    mgmtInfoList.InsertAtBottom(mgmtInfoList, "  " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_COPY_DEST_NAME));
	    mgmtInfoList.InsertAtBottom(mgmtInfoList, mcClass.badestName);


	}

	// The archive section uses the same header message as the backup section; its frequency value
	// is a fixed message rather than a number, and it shows only a retention day count. Both
	// sections appear when both flags are set.
	if ( mcClass.arCopyGroup ) {

	    mgmtInfoList.InsertAtBottom(mgmtInfoList, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_MC_COPY_GROUP));
	    mgmtInfoList.InsertAtBottom(mgmtInfoList, "");

	    mgmtInfoList.InsertAtBottom(mgmtInfoList, "  " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_MC_COPY_GROUP_NAME));
	    mgmtInfoList.InsertAtBottom(mgmtInfoList, mcClass.arcgName);

	    mgmtInfoList.InsertAtBottom(mgmtInfoList, "  " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_COPY_TYPE));
	    mgmtInfoList.InsertAtBottom(mgmtInfoList, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_COPY_Archive));

	    mgmtInfoList.InsertAtBottom(mgmtInfoList, "  " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_COPY_FREQUENCY));
	    mgmtInfoList.InsertAtBottom(mgmtInfoList, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_MISC_CMD));

	    mgmtInfoList.InsertAtBottom(mgmtInfoList, "  " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_RETAIN_VERS));
	    mgmtInfoList.InsertAtBottom(mgmtInfoList, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_MC_Days, 
			new Object[] {new Short(mcClass.arRetention) } ));

	    mgmtInfoList.InsertAtBottom(mgmtInfoList, "  " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_COPY_SER));
	    mgmtInfoList.InsertAtBottom(mgmtInfoList, (String)serNames.get(mcClass.arcopySer));

	    mgmtInfoList.InsertAtBottom(mgmtInfoList, "  " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_COPY_MODE));
	    mgmtInfoList.InsertAtBottom(mgmtInfoList, (String)modeNames.get(mcClass.arcopyMode));

	    mgmtInfoList.InsertAtBottom(mgmtInfoList, "  " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_COPY_DEST_NAME));
	    mgmtInfoList.InsertAtBottom(mgmtInfoList, mcClass.ardestName);

	}


	// Always returns 0.
	return (short)mcRc;

   }


    /** Returns the node name the session is authenticated as. */
    public String cgGetAuthNodeName() {
	// Yields an empty string when the constructor got no IM.
	return (theSession == null) ? "" : theSession.sessGetString((short) 5);
    }

    /** Returns the name of the agent's machine. */
    public String cgGetMachineName() {
	// A Windows computer name held in the shared agent info takes precedence.
	if (COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController.agentInfo.win32ComputerName != null)
	    return COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController.agentInfo.win32ComputerName;
	// Otherwise the local host name is used; a failed lookup gives an empty string.
	try {
	    return java.net.InetAddress.getLocalHost().getHostName();
	} catch (java.net.UnknownHostException e) {
	    return "";
	}
    }

}
