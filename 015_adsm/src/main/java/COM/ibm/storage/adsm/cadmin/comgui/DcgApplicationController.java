/*
 * Routes numbered GUI informs to feature controllers for backup, archive, restore, retrieve,
 * archive delete, filespace delete, activity query and monitor, building each one from the login
 * data made in the constructor. Most cases first check bPerformingFunction and ignore the inform
 * while another function is running, then clear the flag when they finish. Controllers that open
 * views are kept in controllerList until a tree-closed inform removes them. A destroy inform
 * forwards 3025 to each listed controller. The connection-info and password cases open their own
 * IM session, check it, use it, then log off and clear IMret.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DAboutDialog;
import COM.ibm.storage.adsm.cadmin.clientgui.DAppletPreferences;
import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplication;
import COM.ibm.storage.adsm.cadmin.clientgui.DHubNormalView;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.clientgui.DsmOwner;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgLoginData;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

import java.util.Vector;

import javax.swing.JFrame;

public class DcgApplicationController extends DcgBaseController implements GlobalConst, RCConst, SessConst, dstypes, DFcgNLSMsgs {
	/** Main GUI application frame. */
	private DDsmApplication theApp;

	/**
	 * bPerformingFunction is used to determine if we are already performing a
	 * function as this class.
	 */
	private boolean bPerformingFunction;
	/**
	 * Built once in the constructor from its arguments. Most cases read the login ID, port, token
	 * and version from here rather than from the separate fields below.
	 */
	private DcgLoginData loginData;
    
    /** Login information */
	private String loginID;
	/**
	 * Copies of the constructor arguments. Only case 3028 and clearSecurityToken use them
	 * directly, so changing them does not change loginData.
	 */
	private String sec_token;
	private int tcpp;
	private String version;
	private String hostIPAddr;
	/**
	 * Session shared between cases 3020 and 3021. Case 3020 reuses it when an inform has no data.
	 * Both cases log it off and set it to null before they finish normally.
	 */
	private IM IMret;
	
	/**
	 * Controllers whose views are still open. Each is added as soon as it is created, even if it
	 * then reports a bad error, and is removed only by the tree-closed informs. The Vector starts
	 * with capacity 6 and grows by 1.
	 */
	private Vector controllerList;

	/**
	 * Null until setHubNormalView is called; this class never reads it itself.
	 */
	private DHubNormalView hubNormalView;
	
	/**
	 * The single activity controller, created and initialised in the constructor and reached later
	 * through case 3651 and getActivityController.
	 */
	private DcgActivityController activityCont;

	/**
     * DcgApplicationController constructor.
     * 
     * @param theApp
     *            The DDsmApplication frame.
     */
	public DcgApplicationController(DDsmApplication theApp, int tcpp, String loginID, String sec_token, String hostIPAddr, String version) {
		this.controllerList = new Vector(6,1);
		this.activityCont = null;
		this.theApp = theApp;
		this.loginID = loginID;
		this.sec_token = sec_token;
		this.tcpp = tcpp;
		this.version = version;
		this.hostIPAddr = hostIPAddr;

		this.hubNormalView = null;
		bPerformingFunction = false;
        loginData = new DcgLoginData(tcpp, loginID,sec_token, hostIPAddr, version,false);
        // activityCont was set to null a few lines above, so this branch always runs and builds a
        // new activity controller.
        if (activityCont == null) {
			activityCont = new DcgActivityController(this);
		}
		DsmOwner owner = new DsmOwner();
		// The activity controller is initialised with this controller and a new DsmOwner before
		// any inform can reach it.
		activityCont.cgInitController(this, owner);
	}

	/**
     * cgListenToInforms reads the inform sent and, based on the inform
     * number, takes the proper action.
     * 
     * @param informs
     *            The DFcgInforms inform received.
     */
    public short cgListenToInforms(DFcgInforms informs) {
        // Stays 0 for most cases. Only 3020 and 3021 can set it from doCheckSess or imUpdVerifier,
        // or return 115 early when no session can be opened.
        short rc = 0;
        // The inform's payload: case 3020 may find an IM here, and the tree-closed cases expect
        // the closing controller.
        Object obj = informs.cgGetData();
        // Only NullPointerException is caught; it is traced and the method still returns the
        // current rc.
        try {
            switch (informs.cgGetMessage()) {
                // hub Inform
            case 3000:
                // While another function holds the flag, the inform is silently dropped and 0 is
                // returned.
                if (bPerformingFunction == false) {
                    bPerformingFunction = true;
                	// A new hub controller is made for each inform and passed inform 3100 with the
                	// same payload. It is not added to controllerList.
                	DcgHubController hubCont = new DcgHubController(this);
					hubCont.cgListenToInforms(new DFcgInforms(3100,
                            obj));
                    obj = null;
                    
                    bPerformingFunction = false;
                }
                break;


                // backup Inform
            case 3002:
                if (bPerformingFunction == false) {
                    bPerformingFunction = true;
        			DcgBackupController backupCont = new DcgBackupController(this,
        			        theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());
        			// Added before the error check, so a controller that reports getBadError stays
        			// listed until a tree-closed inform removes it.
        			controllerList.addElement(backupCont);
        			if (backupCont.getBadError()) {
        			    obj = null;
                        bPerformingFunction = false;
        				break;
        			}
        			// Backup starts with inform 3200. Archive uses 3400 below, and restore,
        			// retrieve, archive delete and filespace delete each receive 3600.
        			backupCont.cgListenToInforms(new DFcgInforms(3200));
        			
        			
                    obj = null;
                    // do not remove backup controller from controllerList till it's closed
                    bPerformingFunction = false;
                }
                break;

                // archive Inform
            case 3006:
                if (bPerformingFunction == false) {
                    bPerformingFunction = true;

        			DcgArchiveController arCont = new DcgArchiveController(this,
        			        theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());
        			controllerList.addElement(arCont);
        			if (arCont.getBadError()) {
        				bPerformingFunction = false;
        			    obj = null;
        				break;
        			}
        			arCont.cgListenToInforms(new DFcgInforms(3400));
        			
        	        obj = null;
        	        // do not remove archive view from Vector till it's closed
                    bPerformingFunction = false;
                }
                break;


                // restore Inform
			case 3004:
                if (bPerformingFunction == false) {
                    bPerformingFunction = true;
        			DcgRestoreController resCont = new DcgRestoreController(this,
        			        theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());
        			controllerList.addElement(resCont);
        			if (resCont.getBadError()) {
        				obj = null;
        				bPerformingFunction = false;
        				break;
        			}
        			resCont.cgListenToInforms(new DFcgInforms(3600));
        			
                    obj = null;
                    // do not remove restore controller from controllerList till it's closed
                    bPerformingFunction = false;
                }
                break;

                // retrieve Inform
			case 3008:
                if (bPerformingFunction == false) {
                    bPerformingFunction = true;
        			DcgRetrieveController retCont = new DcgRetrieveController(this,
        			        theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());
        			controllerList.addElement(retCont);
        			if (retCont.getBadError()) {
        			    obj = null;
                        bPerformingFunction = false;
        				break;
        			}
        			retCont.cgListenToInforms(new DFcgInforms(3600));
        			
        	        obj = null;
        	        // do not remove retrieve view from controllerList till it's closed
                    bPerformingFunction = false;
                }
                break;

                // delete archive Inform
            case 3012:
                if (bPerformingFunction == false) {
                    bPerformingFunction = true;
        			DcgArchDelController archDelCont = new DcgArchDelController(this,
        			        theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());
        			controllerList.addElement(archDelCont);
        			if (archDelCont.getBadError()) {
        	            obj = null;
                        bPerformingFunction = false;
        				break;
        			}
        			archDelCont.cgListenToInforms(new DFcgInforms(3600));
        			
        	        obj = null;
        	        // do not remove delete archive view from controllerList till it's closed
                    bPerformingFunction = false;
                }
                break;

                // delete filespace Inform
			case 3016:
                if (bPerformingFunction == false) {
                    bPerformingFunction = true;
        			DcgFilespaceDelController filespaceCont = new DcgFilespaceDelController(this,
        			        theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());
        			controllerList.addElement(filespaceCont);
        			if (filespaceCont.getBadError()) {
        			    obj = null;
                        bPerformingFunction = false;
        				break;
        			}
        			// Unlike the other cases, obj is not cleared here; the method clears it before
        			// returning anyway.
        			filespaceCont.cgListenToInforms(new DFcgInforms(3600));
                    bPerformingFunction = false;
                }
                break;

                // server connection information
            case 3020:
                if (bPerformingFunction == false) {
					bPerformingFunction = true;
					// An inform without data reuses a cached IM; one that is logged off is no longer cached.
					if (obj == null) {
						obj = IMret;
					}
					/*
					 * If the inform has an IM object in it's data field, we can skip the
					 * imSessOpen and use the inform's IM object's session
					 */
					if (obj == null) {
						// No IM came with the inform and none is cached, so a new session is
						// opened on the login port. A null result means no session exists to
						// check, and 115 is returned at once.
						IMret = getNewIM(this, loginData.getTcpPort());
						if (IMret == null) { // severe error has occurred
							bPerformingFunction = false;

							if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
								DFcgTrace.trPrintf("DcgApplicationController (cgListenToInforms): connInfo: DcgBaseController getNewIM returned NULL to DcgApplicationController!");
							}
							return 115;
						} else {
							// A non-zero rc logs off and drops the new session, marks this
							// controller with a bad error and breaks, so the method returns that
							// rc.
							rc = doCheckSess(IMret);
							if (rc != 0) {
								if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
									DFcgTrace.trPrintf("DcgApplicationController (cgListenToInforms):1st doCheckSess got bad RC = "+ rc);
								}
								IMret.imLogoff();
								IMret = null;
								this.setBadError(true);
								bPerformingFunction = false;
								break;
							}
							// The check passed but there is no session object. A connect-failure
							// alert is shown on a new frame and 115 is returned without logging
							// off IMret.
							if (IMret.imGetSess() == null) {
								if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
									DFcgTrace.trPrintf("DcgApplicationController (cgListenToInforms):sess == NULL!");
								}
								DMessageAlertBox MsgBox = new DMessageAlertBox (new JFrame());
								MsgBox.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSJ_CONNECT_FAILURE),1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
								this.setBadError(true);
								obj = null;
								bPerformingFunction = false;

								IMret = null;
								return 115;
							}
							// From here on obj and IMret point to the same session, so the logoff
							// below closes it.
							obj = IMret;
						}
					} else {
						rc = doCheckSess((IM) obj); // make the doCheckSess call
						// anyway
						if (rc != 0)  // they could have logged off since obj
						    // was created
						{
							if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
								DFcgTrace.trPrintf("DcgApplicationController (cgListenToInforms):2nd doCheckSess got bad RC = "+ rc);
							}
							// Neither the inform's IM nor IMret is logged off on this path;
							// breaking returns the non-zero rc to the caller.
							this.setBadError(true);
							bPerformingFunction = false;
							break;
						}
					}

					Utils.ConnectionInfo(((IM) obj).imGetSess(), loginData.getVersion(), loginData.getLoginID());   // may be a null pointer - not checked if conn ok
					
	                bPerformingFunction = false;
	                ((IM) obj).imLogoff();  // logoff and reset obj to null to avoid re-using this value
	                obj = null;
	                IMret = null;

				}

                break;

                // password update
            case 3021:
                 if (bPerformingFunction == false) {
                     bPerformingFunction = true;
         			// Always opens a new session and replaces any cached IM, unlike 3020, which
         			// can reuse one.
         			IMret = getNewIM(this, loginData.getTcpPort());

         			if (IMret == null) { // severe error has occurred
 						bPerformingFunction = false;

 						if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
 							DFcgTrace.trPrintf("applicationController (cgListenToInforms): DcgBaseController getNewIM returned NULL to DcgApplicationController!");
 						}
 						return 115;
 					}

					// A failed session check is returned directly to the caller after logoff,
					// without an alert and without setting the bad-error flag.
					rc = doCheckSess(IMret);
					if (rc != 0) {
						bPerformingFunction = false;
						IMret.imLogoff();
						IMret = null;
						return rc;
					}
        			//look at server option to check allowPwdChg
        			if(IMret.sessObj.sessGetByte((short) 16)==(byte)1){  //must allow it
         			// Up to three attempts. Each failed imUpdVerifier shows the mapped message and
         			// loops again while retryCount < 3. For example, three failures raise
         			// retryCount to 1, 2 and 3, and the loop stops with a non-zero rc. If
         			// gsLoginCallback returns non-zero, the loop ends at once with that rc.
         			boolean isAlertAgain = true;
         			int retryCount = 0;
         			do {
         			    isAlertAgain = false;
		                // Asks the login callback, with code 4, for the new password. A non-zero
		                // return skips the update entirely.
		                rc = loginData.gsLoginCallback(4, null);
	                   if(rc==0){
							rc=IMret.imUpdVerifier(loginData.getNewPassword());
							if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
		                        DFcgTrace.trPrintf("applicationController (cgListenToInforms):" +
		                                " " + "DcgapplicationController after imUpdVerifier" + ", rc=" + rc, IMret.imGetSessID());
							}
		
							if (rc != 0) {
								DMessageAlertBox MsgBox = new DMessageAlertBox (new JFrame());
								MsgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), new Object[]{"<?>", "<?>"}),1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
								MsgBox = null;
								retryCount++;
								if (retryCount < 3) {
								    isAlertAgain = true;
								}
							}                    
		                    }

         			} while(isAlertAgain);
					bPerformingFunction = false;
					if (rc == 0) {
					    // The stored password changes only after the server accepted the new
					    // verifier.
					    loginData.setPassword(loginData.getNewPassword());
						if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
	                        DFcgTrace.trPrintf("applicationController (cgListenToInforms):" +
	                                " " + "Changed Password successfully", IMret.imGetSessID());
						}

						DMessageAlertBox MsgBox = new DMessageAlertBox (new JFrame());
					    MsgBox.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PWUpdated),3, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
					    MsgBox = null;
					} else {
					    // Reached after three failed updates or a non-zero callback rc; the
					    // message is mapped from whichever rc ended the loop.
					    DMessageAlertBox MsgBox = new DMessageAlertBox (new JFrame());
					    MsgBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc), new Object[]{"<?>", "<?>"}),1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
					    MsgBox = null;
					}
        			} else {
	                    bPerformingFunction = false;

						DMessageAlertBox MsgBox = new DMessageAlertBox (new JFrame());
					    MsgBox.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PswdChangeNotAllowed),3, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
	                    MsgBox = null;
        			}
        			// Runs on both the allowed and not-allowed paths, so the session opened above
        			// is always closed and uncached.
        			IMret.imLogoff();
        			IMret = null;
                 }
                 break;

            case 3022:
                if (bPerformingFunction == false) {
                    bPerformingFunction = true;
                    // This backup controller is not added to controllerList and is started with
                    // inform 3208; cases 3027 and 3028 do the same with 3209 and 3210.
                    DcgBackupController backupCont = new DcgBackupController(this,
                            theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());
                    if (backupCont.getBadError()) {
                        obj = null;
                        bPerformingFunction = false;
                        break;
                    }
                    backupCont.cgListenToInforms(new DFcgInforms(3208));
                    
                    obj = null;
                    bPerformingFunction = false;
                }
                break;
                
                // applet preferences
            case 3023:
                if (bPerformingFunction == false) {
                    bPerformingFunction = true;
                    // The preferences dialog gets a new, unshown JFrame as its owner.
                    DAppletPreferences.doAppletPreferences(new JFrame());
                    bPerformingFunction = false;
                }
                break;
                
                // destroy application: pass the destroy inform to every open controller
            case 3024:
           		// Not guarded by bPerformingFunction, so it runs even while another function is in
           		// progress.
           		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            	    DFcgTrace.trPrintf("DcgApplicationController (cgListenToInforms): case of iDestroyApplication");
            	    DFcgTrace.trPrintf("DcgApplicationController (cgListenToInforms):controllerList.size() is "+controllerList.size());
            	}
            	
				// Forwards inform 3025 to each controller still listed. The list itself is not
				// cleared here; entries leave only through the tree-closed cases.
				for (int i=0; i<controllerList.size(); i++) {
					((DcgBaseController)controllerList.elementAt(i)).cgListenToInforms(new DFcgInforms(3025));
				}
            	break;

                // about box
            case 3026:
                if (bPerformingFunction == false) {
                    bPerformingFunction = true;
                    // The about box is shown with a fixed version string, not with the version
                    // from loginData.
                    DAboutDialog.ciDoAboutBox(true, "5.1.6.0.");
                    bPerformingFunction = false;
                }
                break;

                // a tree was closed: drop its controller from controllerList
            case 3001:
            case 3003:
            case 3005:
            case 3007:
            case 3009:
            case 3013:
            case 3017:
           		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
               	    DFcgTrace.trPrintf("DcgApplicationController (cgListenToInforms):case of iDestroyxxxTree");
           		}
           		// instanceof is false for null, so a tree-closed inform without a controller
           		// payload falls to the trace branch and leaves the list unchanged.
           		if (obj instanceof DcgBaseController) {
	           		DcgBaseController controller = (DcgBaseController)obj;
	           		if (controller != null) {
						// Vector.removeElement removes only the first element equal to the given
						// controller.
						this.controllerList.removeElement(controller);
						obj = null;
	           		}
           		}
           		else {
           		    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
               	        DFcgTrace.trPrintf("DcgApplicationController (cgListenToInforms):case of iDestroyxxxTree, but controller passed in is NULL!");
           		    }
           		}
           		break;
			    
                // activity log query: forward to the activity controller
            case 3651:
                if (bPerformingFunction == false) {
                    bPerformingFunction = true;
				    // activityCont is set in the constructor, so the check fails only if it was
				    // never created. The activity controller gets a new 3651 inform without the
				    // original payload.
				    if (activityCont != null) {
		    			DFcgInforms actI = new DFcgInforms(3651);
		    			activityCont.cgListenToInforms(actI);
					}
                    bPerformingFunction = false;
				}
                break;

			case 3027:
                if (bPerformingFunction == false) {		    
                    bPerformingFunction = true;
                    DcgBackupController backupCont = new DcgBackupController(this,
                            theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());
                    if (backupCont.getBadError()) {
                        bPerformingFunction = false;
                        obj = null;

                        break;
                    }
                    backupCont.cgListenToInforms(new DFcgInforms(3209));
                    
                    obj = null;
                    bPerformingFunction = false;
                }
        	    break;

			case 3028:
                if (bPerformingFunction == false) {
                    bPerformingFunction = true;
                    // Uses the raw fields rather than loginData. This is the only case where a
                    // token cleared by clearSecurityToken takes effect.
                    DcgBackupController backupCont = new DcgBackupController(this,
                            theApp, null, loginID, tcpp, sec_token, version);
                    if (backupCont.getBadError()) {
                        obj = null;
                        bPerformingFunction = false;
                        break;
                    }
                    backupCont.cgListenToInforms(new DFcgInforms(3210));
                    
                    obj = null;
                    bPerformingFunction = false;
                }
        	    break;

			
            case 3653: {
                // Sets the flag if it is free but does not skip the work when it is taken, so a
                // query controller is created on every 3653. The flag is cleared afterwards in
                // either case.
                if (bPerformingFunction == false) {
                    bPerformingFunction = true;
                }

                DcgQryActivitiesController qryArCont = 
                    new DcgQryActivitiesController(this, theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());
                controllerList.addElement(qryArCont);
                if (qryArCont.getBadError()) {
                    bPerformingFunction = false;
                    obj = null;  
                    break;
                }
                qryArCont.cgListenToInforms(new DFcgInforms(3653));
		    		
                obj = null;
                // do not remove from controllerList - it is dynamically removed when view closed
                bPerformingFunction = false;
                break;
            }


            case 3654: {
                if (bPerformingFunction == false) {
                    bPerformingFunction = true;
                }

                DcgMonitorController qryMonCont = 
                    new DcgMonitorController(this, theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());
                controllerList.addElement(qryMonCont);   
                if (qryMonCont.getBadError()) {
                    bPerformingFunction = false;
                    obj = null;  
                    break;
                }
                // The monitor controller receives the original inform, payload included, rather
                // than a new one.
                qryMonCont.cgListenToInforms(informs);
		    		
                bPerformingFunction = false;
                break;
            }

			
			case 4000:
                if (bPerformingFunction == false) {
                    bPerformingFunction = true;
        			DcgRestoreController resCont = new DcgRestoreController(this,
        			        theApp, null, loginData.getLoginID(), loginData.getTcpPort(), loginData.getSecurityToken(), loginData.getVersion());
        			controllerList.addElement(resCont);
        			if (resCont.getBadError()) {
        				obj = null;
        				bPerformingFunction = false;
        				break;
        			}
        			// call the NAS restore method
        			resCont.cgListenToInforms(new DFcgInforms(4000));
        			bPerformingFunction = false;
                }
                break;

				
        }// end switch
        }catch (NullPointerException ne) {
        	DFcgTrace.trPrintf("DcgApplicationController (cgListenToInforms):null pointer in some global variables");
        }
        obj = null;
        return rc;
    }

    public void clearSecurityToken() {
        // Changes only the field. loginData keeps its own copy of the token, which every case
        // except 3028 uses.
        sec_token = new String("");
    }

    protected final DcgActivityController getActivityController() {
        return activityCont;
    }
    
    protected final String getHostIPAddress() {
        return hostIPAddr;
    }
    
    /**
     * Null until setHubNormalView is called.
     */
    public final DHubNormalView getHubNormalView() {
        return hubNormalView;
    }
    
    public final DcgLoginData getLoginData() {
        return loginData;
    }
    
    public final void setHubNormalView(DHubNormalView hubNormalView) {
        this.hubNormalView = hubNormalView;
    }
    
}
