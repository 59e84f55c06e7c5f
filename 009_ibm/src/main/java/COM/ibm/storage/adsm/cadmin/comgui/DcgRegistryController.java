/*
 * Runs a registry backup or restore for one client session through the IM interface, and tears the
 * session down afterwards. The constructor calls cgInitializeController, which gets an IM and a
 * Session from the parent controller and checks them; any failure only sets badError, so callers
 * must test it. Informs 4200 and 4201 open a dialog that fills a DcgRegistryRequest;
 * cgProcessRegistry then begins the operation, creates the activity window and the stats object,
 * and calls cgPerformBackupRegistry or cgPerformRestoreRegistry. The views, stats and failed-list
 * fields are shared by these methods and cleared by the inform chain 3025 → 3500 → 3205 → 3610,
 * which ends with a single logoff.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DActivityLow;
import COM.ibm.storage.adsm.cadmin.clientgui.DActivityWindow;
import COM.ibm.storage.adsm.cadmin.clientgui.DBackupRegistry;
import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.clientgui.DFailedListView;
import COM.ibm.storage.adsm.cadmin.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.cadmin.clientgui.DRestActivityLow;
import COM.ibm.storage.adsm.cadmin.clientgui.DRestActivityWindow;
import COM.ibm.storage.adsm.cadmin.clientgui.DRestoreRegistry;
import COM.ibm.storage.adsm.cadmin.csv.GlobalConst;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.cadmin.csv.RCConst;
import COM.ibm.storage.adsm.cadmin.csv.SessConst;
import COM.ibm.storage.adsm.cadmin.csv.Session;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;

import java.awt.Frame;
import java.util.Date;

public class DcgRegistryController extends DcgBaseController implements GlobalConst, RCConst, ctConstants, SessConst {
    /**
     * Source of the IM and of the session check, and receiver of inform 3003 when the tree is
     * dropped.
     */
    private DcgBaseController parentController;
    private Object mySupervisor;
    private Object myOwner;
    private DActivityWindow activityView;
    private DRestActivityWindow restActivityView;
    private DFailedListView failedListView;
    private DcgBaOptions baOptions;
    private DcgClientFileSystemTree filesystemTree;
    private DcgBackupStats backupStats;
    private DcgRestoreStats restoreStats;
    private Session theSession;
    private boolean redisplayTreeView;
    private IM myIM;
    private String node;
    private int tcpport;
    private String token;
    private short idType;
    private String version;
    /**
     * Filled by imBeginBackup; its tapePromptForced is passed to DcgBackupStats, and a new
     * instance is made after each backup.
     */
    private imBeginBackupRet beginBackupResp;
    private boolean treeInitialized;
    /**
     * Set the first time inform 3610 runs, so imLogoff is sent at most once however often 3610
     * arrives.
     */
    private boolean bSentLogoff;
    private fmName fm;
    /**
     * Passed to imBeginRestore; its tapePromptForced goes to DcgRestoreStats, and a new instance
     * is made after each restore.
     */
    private clientOptions opt;
    /**
     * Last rc from imRestore, kept so cgProcessRegistry can choose the activation messages after
     * cgPerformRestoreRegistry returns.
     */
    private short restoreRc;

    /**
     * Dispatches an inform id to its handler and returns rc; ids with no case, and cases that
     * never set rc, return 0. Several cases call this method again with another id to chain
     * teardown steps.
     */
    public short cgListenToInforms(short informId, Object data, DcgBaseController sender) {
	short rc = 0;
	String traceHeader = "DcgRegistryController (cgListenToInforms):";
	if (DDsmApplet.DEBUG_COMGUI) {
	    DcgGlobalSoup.trObject.trPrint(traceHeader+"Entering", myIM.imGetSessID());
	}
	switch(informId) {
	case 3025: { // iDestroySession
	    if (DDsmApplet.DEBUG_COMGUI) {
		DcgGlobalSoup.trObject.trPrint(traceHeader+"case iDestroySession", myIM.imGetSessID());
	    }
	    // Closes and terminates the session before the logoff that follows in the chain; the null
	    // check makes a repeated destroy harmless.
	    if (theSession != null) {
		theSession.sessClose(myIM.imGetSessID());
		theSession.sessTerminate();
		theSession = null;
	    }
	    // if my backIM is running, call cgListenToInforms to SEND LOGOFF
	    cgListenToInforms((short) 3500, null, this);
	    break;
	}
	case 3205: {
	    // drop the tree, tell the parent, then log off
	    filesystemTree = null;
	    // Tells the parent the tree is gone before logging off through 3610.
	    parentController.cgListenToInforms((short) 3003, null, this);
	    cgListenToInforms((short) 3610, null, this);
	    break;
	}
	case 3500: { // iActivityDismissed
	    if (DDsmApplet.DEBUG_COMGUI) {
		DcgGlobalSoup.trObject.trPrint(traceHeader+"case iActivityDismissed", myIM.imGetSessID());
	    }
	    //reset activityView, failedListView.
	    if (failedListView != null) {
		failedListView = null;
	    }
	    // Each stats object is destroyed only when its matching activity window exists; its failed
	    // list is cleared before its view is destroyed.
	    if (activityView != null) {
		if (backupStats != null) {
		    backupStats.backupStatus.objFailedList = null;
		    backupStats.cgDestroyActivityView();
		    backupStats = null;
		}
		activityView = null;
	    }
	    if (restActivityView != null) {		
		if (restoreStats != null) {
		    restoreStats.restoreStatus.objFailedList = null;
		    restoreStats.cgDestroyActivityView();
		    restoreStats = null;
		}
		restActivityView = null;
	    }		
	    // Continues the teardown to 3205, which in turn reaches the logoff in 3610.
	    cgListenToInforms((short) 3205, null, this);
	    break;
	}
	// When a failed-list view already exists, it is refilled from the backup stats if a backup
	// window exists, otherwise from the restore stats, and brought to the front. When none exists,
	// one is built for the backup or the restore window and handed to the matching stats object.
	case 3501: {
	    //Create the failed list view, if required.
	    if (failedListView != null) {
		if (activityView != null) { 
		    failedListView.ciInitListView(backupStats.backupStatus.objFailedList);
		} else {	
		    failedListView.ciInitListView(restoreStats.restoreStatus.objFailedList);
		}
		failedListView.ciWindowToFront();
	    } else if (activityView != null) {
		if (activityView != null) {
		    failedListView = new DFailedListView(activityView);
		} else { 
		    failedListView = new DFailedListView(new Frame());
		}
		// prepare data and display listView
		failedListView = failedListView.ciCreateListView(activityView, activityView);
		failedListView.myController = this;
		failedListView.ciInitListView(backupStats.backupStatus.objFailedList);
		if (backupStats != null) {
		    backupStats.cgSetFailedListView(failedListView);
		}
	    } else {
		if (activityView != null) {
		    failedListView = new DFailedListView(activityView);
		} else { 
		    failedListView = new DFailedListView(new Frame());
		}
		// prepare data and display listView
		failedListView = failedListView.ciCreateListView(restActivityView, restActivityView);
		failedListView.myController = this;
		failedListView.ciInitListView(restoreStats.restoreStatus.objFailedList);
		if (restoreStats != null) {
		    restoreStats.cgSetFailedListView(failedListView);
		}
	    }
	    break;
	}
	case 3610: { // iDestroyWindow

	    if (DDsmApplet.DEBUG_COMGUI) {
		DcgGlobalSoup.trObject.trPrint(traceHeader+"case iDestroyWindow", myIM.imGetSessID());
	    }

	    if (!bSentLogoff) {
		bSentLogoff = true;

		if (myIM != null) {
		    rc = myIM.imLogoff();
		    if (rc != 0) {
			if (DDsmApplet.DEBUG_COMGUI) {
			    DcgGlobalSoup.trObject.trPrint(traceHeader+"called imLogoff rc = "+rc, myIM.imGetSessID());
			}
			DMessageAlertBox alert = new DMessageAlertBox(new Frame());
			// DcgRCMap turns rc into a message key, and both placeholders are filled with "<?>".
			alert.msgAlertBoxString(DDsmNLS.nlsprintf(DcgRCMap.cgMap(rc), new Object[] { "<?>", "<?>" }), 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
			alert = null;
		    }
		}
		// The session reference is dropped even when imLogoff failed.
		theSession = null;
	    } 
	    break;
	} 
        case 3900: { // Forget the failed list view.
	    // The stats objects are also told to forget the view, so they stop updating a window that
	    // is gone.
	    failedListView = null;
	    if (backupStats != null) {
		backupStats.cgSetFailedListView(null);
	    }
	    if (restoreStats != null) {
		restoreStats.cgSetFailedListView(null);
	    }
	    break;
        }
        case 4200: {
            // Only agent platform names beginning with "Win" are handled; any other platform gets
            // the not-supported alert.
            if (agentInfo.agentPlatformName.startsWith("Win")) {                
                DcgRegistryRequest regInfo = new DcgRegistryRequest();  
                // The dialog fills regInfo; a nonzero rc skips processing, and that rc is
                // returned.
                rc = DBackupRegistry.ciDoBackupRegistry(new Frame(), this, regInfo);
                // Backups never activate, so the flag is cleared whatever the dialog set.
                regInfo.bActivate = false;
                if (rc == 0) {
                    // Type 0 makes cgProcessRegistry begin and run a backup.
                    rc = cgProcessRegistry(regInfo, (short) 0);
                }
                regInfo = null;
            } else {
                DMessageAlertBox msgFunctionNotSupported = new DMessageAlertBox(new Frame());
                msgFunctionNotSupported.msgAlertBoxString(DDsmNLS.rb.getString("DSJ_FUNCTION_NOT_SUPPORTED"), 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
                msgFunctionNotSupported = null;
            }
            break;
        }   
        case 4201: {
            if (agentInfo.agentPlatformName.startsWith("Win")) {                
                DcgRegistryRequest regInfo = new DcgRegistryRequest(); 
                rc = DRestoreRegistry.ciDoRestoreRegistry(new Frame(), this, regInfo);
                if (rc == 0) {
                    // Type 1 makes cgProcessRegistry begin and run a restore, keeping the
                    // activation flag chosen in the dialog.
                    rc = cgProcessRegistry(regInfo, (short) 1);
                }
                regInfo = null;
            }  else {
                DMessageAlertBox msgFunctionNotSupported = new DMessageAlertBox(new Frame());
                msgFunctionNotSupported.msgAlertBoxString(DDsmNLS.rb.getString("DSJ_FUNCTION_NOT_SUPPORTED"), 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
                msgFunctionNotSupported = null;
            }                      
            break;
        }         
	} // End switch
	if (DDsmApplet.DEBUG_COMGUI) {
	    DcgGlobalSoup.trObject.trPrint(traceHeader+"Exiting", myIM.imGetSessID());
	}
	return rc;
    } // End cgListenToInforms
    
    /**
     * Builds the restore input from the request, runs imRestore with restoreStats receiving
     * progress, stores the rc in restoreRc, finalizes the stats and the window, then shows one
     * outcome alert. It returns true on every path, so the outcome has to be read from restoreRc.
     */
    public boolean cgPerformRestoreRegistry(DcgRegistryRequest regInfo) {
        DMessageAlertBox cannotRestore = null;
        String errMsg = null;
        int focus = 0;
        String methodName = "cgPerformRestoreRegistry ";
        short rc = 0;
        imRestoreIn restorein = new imRestoreIn();
	String traceHeader = "DcgRegistryController (cgPerformRestoreRegistry):";
	// Registry restore uses the same type value, 4, as the registry backup; the selected hives
	// come from dwRegistryFlags.
	restorein.restoreType = 4;
	restorein.restHives = regInfo.dwRegistryFlags;
	restorein.restoreRegistry = true;
	restorein.finished = true;
	// restore bootfiles and activate registry keys ?
	restorein.regActivate = regInfo.bActivate;

	//Fill in the pitDate with the current date
	restorein.pitDate = new Date();

	if (DDsmApplet.DEBUG_COMGUI) 
	{
	    DcgGlobalSoup.trObject.trPrint(traceHeader+"restoreType="+Byte.toString(restorein.restoreType), myIM.imGetSessID());
	    DcgGlobalSoup.trObject.trPrint(traceHeader+"restHives="+restorein.restHives, myIM.imGetSessID());
	    if (restorein.regActivate) {
		DcgGlobalSoup.trObject.trPrint(traceHeader+"restHives = Activate key enabled", myIM.imGetSessID());
	    } else {
		DcgGlobalSoup.trObject.trPrint(traceHeader+"restHives = Activate key disabled", myIM.imGetSessID());
	    }
	}

	rc = myIM.imRestore(true, restorein, restoreStats);
	restoreRc = rc;
        
        if (rc != 0) {
	    // errMsg only feeds the trace output.
	    errMsg = DDsmNLS.rb.getString(DcgRCMap.cgMap(rc));
	    if (DDsmApplet.DEBUG_COMGUI) {
		DcgGlobalSoup.trObject.trPrint(traceHeader+"called imRestore got RC = "+rc+", Msg = "+errMsg, myIM.imGetSessID());
	    }
        }
	// Final stats and window completion happen before any alert, so the window shows its end state
	// whatever the outcome.
	if (restoreStats != null) {
	    restoreStats.cgFinalStats();
	}

	if (restActivityView != null) {
	    restActivityView.ciActionComplete();
	}

        if (rc != 0) {
	    // A message recorded by the restore status takes precedence over the rc mapping, and it is
	    // reset to empty afterwards so a later restore does not show it again.
	    if (restoreStats != null && restoreStats.restoreStatus != null && 
		       restoreStats.restoreStatus.lastErrMsg != null && 
		       restoreStats.restoreStatus.lastErrMsg.length() > 0) {
		if (DDsmApplet.DEBUG_COMGUI) {
		    DcgGlobalSoup.trObject.trPrint(traceHeader+"replace returned msg with lastErrMsg: "+
		    			      restoreStats.restoreStatus.lastErrMsg, myIM.imGetSessID());
		}
			
		cannotRestore = new DMessageAlertBox(new Frame());
		cannotRestore.msgAlertBoxString(restoreStats.restoreStatus.lastErrMsg, 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
		cannotRestore = null;
		restoreStats.restoreStatus.lastErrMsg = new String("");
	    } else {
		// 101 and 102 have fixed messages; every other rc is mapped through DcgRCMap.
		switch(rc) {
		case 101:
		    cannotRestore = new DMessageAlertBox(new Frame());
		    cannotRestore.msgAlertBoxString(DDsmNLS.rb.getString("DSI_Rs_Stopped"), 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
		    cannotRestore = null;
		    break;
		case 102:
		    cannotRestore = new DMessageAlertBox(new Frame());
		    cannotRestore.msgAlertBoxString(DDsmNLS.rb.getString("DSI_Rs_NoMem"), 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
		    cannotRestore = null;
		    break;
		default:
		    cannotRestore = new DMessageAlertBox(new Frame());
		    cannotRestore.msgAlertBoxString(DDsmNLS.nlsprintf(DcgRCMap.cgMap(rc), new Object[] { "<?>", "<?>" }), 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
		    break;
		}
	    }
        } else {
	    // On success the controller logs off before showing completion; a later 3610 from teardown
	    // does nothing because bSentLogoff is already set.
	    cgListenToInforms((short) 3610, null, this);
	    cannotRestore = new DMessageAlertBox(new Frame());
	    cannotRestore.msgAlertBoxString(DDsmNLS.rb.getString("DSI_Rs_Complete"), 3, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
	    cannotRestore = null;
        }
        // A fresh clientOptions is made for the next imBeginRestore.
        opt = new clientOptions();
        cannotRestore = null;
        errMsg = null;

	return true;
    }   

    /**
     * Mirrors the restore path: it fills the backup input, runs imBackup with backupStats
     * receiving progress, finalizes the stats and the window, and shows an alert for the rc. It
     * returns true on every path, and the rc is not kept.
     */
    public boolean cgPerformBackupRegistry(DcgRegistryRequest regInfo) {
       
        DMessageAlertBox cannotBackup = null;   
        short rc = 0;   
        imBackupIn backupin = new imBackupIn();
        int focus = 0;
	String traceHeader = "DcgRegistryController (cgPerformBackupRegistry):";
       
        // Registry backup type 4, with the hive selection taken from dwRegistryFlags.
        backupin.backupType = 4;
	backupin.backHives = regInfo.dwRegistryFlags;
	backupin.backupRegistry = true;
               
        if (DDsmApplet.DEBUG_COMGUI) 
        {
        	DcgGlobalSoup.trObject.trPrint(traceHeader+"backupType="+Byte.toString(backupin.backupType), myIM.imGetSessID());
        	DcgGlobalSoup.trObject.trPrint(traceHeader+"backHives="+Integer.toString(backupin.backHives), myIM.imGetSessID());
        }
       
   	if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(traceHeader+"before call to imBackup",  myIM.imGetSessID());

	rc = myIM.imBackup(backupin, backupStats);

	if (DDsmApplet.DEBUG_COMGUI) DcgGlobalSoup.trObject.trPrint(traceHeader+"after call to imBackup rc = "+rc,  myIM.imGetSessID());

	if (backupStats != null) {
	    backupStats.cgFinalStats();
	}

	if (activityView != null) {
	    activityView.ciActionComplete();
	}

	if (rc != 0) {
	    // 101, 102, 11, 170 and 601 have their own messages; 170 and 601 are formatted with blank
	    // arguments instead of "<?>".
	    switch (rc) {
	    case 101:
		cannotBackup = new DMessageAlertBox(new Frame());
		cannotBackup.msgAlertBoxString(DDsmNLS.rb.getString("DSI_Ba_Stopped"), 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
		break;
	    case 102:
		cannotBackup = new DMessageAlertBox(new Frame());
		cannotBackup.msgAlertBoxString(DDsmNLS.rb.getString("DSI_Ba_NoMem"), 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
		break;
	    case 11:      
		cannotBackup = new DMessageAlertBox(new Frame());
		cannotBackup.msgAlertBoxString(DDsmNLS.rb.getString("DSI_Ba_NoSpace"), 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
		break;
	    case 170:
		cannotBackup = new DMessageAlertBox(new Frame());
		cannotBackup.msgAlertBoxString(DDsmNLS.nlsprintf("CLI_SUBST_Drive", new Object[] { " ", " " }), 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
		break;
	    case 601:
            cannotBackup = new DMessageAlertBox(new Frame());
            cannotBackup.msgAlertBoxString(DDsmNLS.nlsprintf("CLI_No_Volume_Label", new Object[] { " " }), 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
            break;
	    default:
		cannotBackup = new DMessageAlertBox(new Frame());
		cannotBackup.msgAlertBoxString(DDsmNLS.nlsprintf(DcgRCMap.cgMap(rc), new Object[] { "<?>", "<?>" }), 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
		break;
	    }
	}

	// Success logs off through 3610 before the completion alert, as on the restore path.
	if (rc == 0) {	    
	    cgListenToInforms((short) 3610, null, this);
	    cannotBackup = new DMessageAlertBox(new Frame());
	    cannotBackup.msgAlertBoxString(DDsmNLS.rb.getString("DSI_Ba_Complete"), 3, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
	}

        cannotBackup = null;
        beginBackupResp = new imBeginBackupRet();
        backupin = null;

	return true;
    }

    /**
     * Gets an IM from the parent when none is set, reads its session, and has the parent check it.
     * Each failure sets badError and returns early, so treeInitialized is reset only when every
     * step succeeds.
     */
    public void cgInitializeController() {
	short rc = 0;
	String traceHeader = "DcgRegistryController (cgInitializeController):";
	if (DDsmApplet.DEBUG_COMGUI) {
	    DcgGlobalSoup.trObject.trPrint(traceHeader+"Entering");
	}
	if (myIM == null) {
	    // The port given to the constructor is passed to getNewIM.
	    myIM = parentController.getNewIM(this, parentController, tcpport);
	    if (myIM == null) {
		if (DDsmApplet.DEBUG_COMGUI) {
		    DcgGlobalSoup.trObject.trPrint(traceHeader+"getNewIM returned NULL");
		}
		badError = true;
		return;
	    }
	} else {
	    if (DDsmApplet.DEBUG_COMGUI) {
		DcgGlobalSoup.trObject.trPrint(traceHeader+"backIm != null");
	    }
	}

	//theSession should be set by now.
	theSession = myIM.imGetSess();
	if (theSession == null) {	    
	    if (DDsmApplet.DEBUG_COMGUI) {
		DcgGlobalSoup.trObject.trPrint(traceHeader+"theSession == NULL");
	    }
	    DMessageAlertBox msgInitFailure = new DMessageAlertBox(new Frame());
	    msgInitFailure.msgAlertBoxString(DDsmNLS.rb.getString("DSJ_CONNECT_FAILURE"), 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
	    msgInitFailure = null;
	    badError = true;
	    return;
	}
	if (DDsmApplet.DEBUG_COMGUI) {
	    DcgGlobalSoup.trObject.trPrint(traceHeader+"theSession != null (expected result)");
	}
        
        /* 
         * Check the session through the parent controller
         */
        rc = parentController.doCheckSess(this, myIM);
        if (rc != 0) {
            if (DDsmApplet.DEBUG_COMGUI) {
                DcgGlobalSoup.trObject.trPrint(traceHeader+"doCheckSess got bad RC = "+rc);
            }

  	    badError = true;
	    return;
        }
	treeInitialized = false;

	if (DDsmApplet.DEBUG_COMGUI) {
	    DcgGlobalSoup.trObject.trPrint(traceHeader+"Exiting");
	}
    }

    /**
     * Stores the arguments, clears every view and stats reference, and creates the option and
     * response objects before initializing. When initialization fails it still returns normally
     * with badError set, so callers must check that flag before sending informs.
     */
    public DcgRegistryController(DcgBaseController parentController, Object mySupervisor, Object myOwner, 
				 String node, int tcpport, String token, String version) {
	String traceHeader = "DcgRegistryController (DcgRegistryController):";
	if (DDsmApplet.DEBUG_COMGUI) {
	    DcgGlobalSoup.trObject.trPrint(traceHeader+"Entering");
	}
    
	this.parentController = parentController;
	this.mySupervisor = mySupervisor;
	this.myOwner = myOwner;
	this.version = version;
    
	activityView = null;
	restActivityView = null;
	failedListView = null;
	filesystemTree = null;
	backupStats = null;
	restoreStats = null;
	badError = false;
	beginBackupResp = new imBeginBackupRet();
	bSentLogoff = false;
	opt = new clientOptions();

	this.node = node;
	this.tcpport = tcpport;
	this.token = token;
	
	baOptions = new DcgBaOptions();
	
	cgInitializeController();
	if (badError) {
	    return;
	}
	// myIM is initialized

	if (DDsmApplet.DEBUG_COMGUI) {
	    DcgGlobalSoup.trObject.trPrint(traceHeader+"Exiting");
	}
    }   

    /**
     * Type 1 begins a restore with imBeginRestore(opt); any other type begins a backup with
     * imBeginBackup. A failed begin shows an alert, sets badError and returns its rc without
     * running anything. Otherwise the activity window is created if absent, a new stats object is
     * bound to it, and types 0 and 2 run the backup while the others run the restore. Example:
     * type 1 gives imBeginRestore, then DRestActivityLow, then DcgRestoreStats, then
     * cgPerformRestoreRegistry.
     */
    public short cgProcessRegistry(DcgRegistryRequest regInfo, short inWhichType) {	
        short rc = 0;
        int focus = 0;
	String traceHeader = "DcgRegistryController (cgProcessRegistry):";

	short forWhichService;

	forWhichService = inWhichType;

	if ( forWhichService == 1) {

	    rc = myIM.imBeginRestore(opt);

	    if (rc != 0) {

		if (DDsmApplet.DEBUG_COMGUI) {
		    DcgGlobalSoup.trObject.trPrint(traceHeader+"imBeginRestore RC = "+rc, myIM.imGetSessID());
		}

		// Show the error and return.
		new DMessageAlertBox(new Frame()).msgAlertBoxString(DDsmNLS.nlsprintf(DcgRCMap.cgMap(rc), new Object[] { "<?>", "<?>" }), 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
		badError = true;
		return rc;
	    }
		// Create the activity view if not already shown.
	    if (restActivityView == null) {
		restActivityView = new DRestActivityLow(null);
		((DRestActivityLow)restActivityView).ciCreateRestActivityLow(null,null);
		restActivityView.myController = this;
	    }   

	    // tapePromptForced comes from the options that imBeginRestore just used.
	    restoreStats = new DcgRestoreStats(this,
					       theSession,
					       (short) 5, true,
					       opt.tapePromptForced, (fmName) null);

	    restoreStats.cgInitRestoreStatus("DSI_ACTIVE_STATUS_TRANSFERRING");
	    restoreStats.cgSetActivityView(restActivityView);
        } else {
	    
	    // beginBackupResp is filled here, and its tapePromptForced is passed to the stats object
	    // below.
	    rc = myIM.imBeginBackup(beginBackupResp);

	    if (rc != 0) {
		//We are out of here!
		if (DDsmApplet.DEBUG_COMGUI) {
		    DcgGlobalSoup.trObject.trPrint(traceHeader+"imBeginBackup RC = "+rc, myIM.imGetSessID());
		}
		new DMessageAlertBox(new Frame()).msgAlertBoxString(DDsmNLS.nlsprintf(DcgRCMap.cgMap(rc), new Object[] { "<?>", "<?>" }), 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
		badError = true;
		return rc;
	    }
	    
	    // Create the activity view if not already shown.	    
	    if (activityView == null) {
		activityView = new DActivityLow(null);
		((DActivityLow)activityView).ciCreateActivityLow(null,null);
		((DActivityWindow)activityView).myController = this;
	    }   

	    backupStats = new DcgBackupStats(this,
					     theSession,
					     (short) 2, true,
					     beginBackupResp.tapePromptForced, (fmName) null);
	    
	    backupStats.cgInitBackupStatus();
	    backupStats.cgSetActivityView(activityView);     

	}

	//Run the backup or the restore.
	if ( (forWhichService == 0) || (forWhichService == 2) ) {
	    cgPerformBackupRegistry(regInfo);
	} else {
	    if (cgPerformRestoreRegistry(regInfo)) {
          // Only an activating restore gets these extra alerts: on restoreRc 0 a done notice
          // followed by a reboot notice, otherwise a failure notice.
          if (regInfo.bActivate) {
            DMessageAlertBox msgComplete = new DMessageAlertBox(new Frame());
            if (restoreRc == 0) {
                msgComplete.msgAlertBoxString(DDsmNLS.rb.getString("DSW_REGREST_DONE"), 3, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));        
                msgComplete = new DMessageAlertBox(new Frame());
                msgComplete.msgAlertBoxString(DDsmNLS.rb.getString("DSW_SYSTEM_REBOOT"), 3, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));  
            } else {
                msgComplete.msgAlertBoxString(DDsmNLS.rb.getString("DSW_REGREST_FAILED"), 1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));  
            }
            msgComplete = null;
          }
	    } else {
		return rc;
	    }
	}

	// rc is set only by the begin calls, so after a successful begin this returns 0 whatever the
	// backup or restore itself returned.
	return rc;
    }       
}
