/*
 * Opens a session of its own through the parent controller, checks it, and then runs activity
 * monitors on background threads, reporting each outcome in an alert box. The constructor stores
 * its arguments and calls cgInitializeController; if that fails, the bad-error flag is set and the
 * IM, session or activity controller may be left null. Informs drive the rest: 3654 starts a new
 * DcgMonitorThread through cgPerformMonitor, 3500 interrupts the current thread, and 3025 closes
 * the session and then sends 3500 to itself. cgMonitorProcess checks for interruption before and
 * after its blocking monitor call, so an interrupted run shows no result. The IM, the session and
 * the latest thread are the state these methods share.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import javax.swing.JFrame;

public class DcgMonitorController extends DcgBaseController implements GlobalConst, RCConst,SessConst, dstypes, DFcgNLSMsgs
{
   /**
    * Supplies the new IM and the session check; when it is a DcgApplicationController it also
    * supplies the login ID and the activity controller.
    */
   private DcgBaseController parentController;
   private Object mySupervisor;
   private Object myOwner;

   private Session theSession;

   /**
    * Both flags are set together, and only when a 3025 inform finds the session still open.
    */
   private boolean bSentLogoff;
   private boolean forceDestroySession;

   /**
    * Obtained once from the parent; cgInitializeController keeps an existing one rather than
    * asking for another.
    */
   private IM monitorIm;

   private String node;
   private int tcpport;
   private String version;
   private String token;
   /**
    * Only the most recent thread is kept; a 3654 replaces it, and a 3500 interrupts it.
    */
   private DcgMonitorThread monThread;

   /**
    * Passed both to the status output object and to imMonitorProcess so that progress reaches the
    * activity view.
    */
   private DcgActivityController activityCont;

   /**
    * Creates the monitor controller and initializes its session.
    *
    */
   public DcgMonitorController(DcgBaseController parentController, Object mySupervisor, Object myOwner, String node, int tcpport, String token, String version)
   {
     if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
     {
         DFcgTrace.trPrintf("DcgMonitorController (DcgMonitorController):Entering");
     }

     //my parent
     this.parentController = parentController;

     this.mySupervisor = mySupervisor;

     this.myOwner = myOwner;

     this.version = version;

     // Reset the error flag.
     setBadError(false);

     bSentLogoff = false;
     forceDestroySession = false;

     // These must be set before cgInitializeController runs, because it reads tcpport to get the
     // IM and may replace node.
     this.node = node;
     this.tcpport = tcpport;
     this.token = token;

     cgInitializeController();

     // After a failed initialization the constructor returns without the exit trace, so the caller
     // has to test getBadError before using the controller.
     if (getBadError())
     {
        return;
     }

     if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
     {
        DFcgTrace.trPrintf("DcgMonitorController (DcgMonitorController):Exiting");
     }

   }

   /**
    * Gets a new IM and its session from the parent controller, checks the
    * session and fills in the node name and the activity controller.
    *
    * On any failure the bad error flag is set; if no session could be
    * obtained a connect failure message is shown.
    *
    */
   public void cgInitializeController()
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgMonitorController (cgInitializeController):Entering");

      // The IM is non-null here only if this method is called a second time; the existing IM is
      // then reused and only its session is read again.
      if (monitorIm == null)
      {
         monitorIm = parentController.getNewIM(parentController,tcpport); //null if failed

         if (monitorIm == null)
         {
            //getNewIM failed
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgMonitorController (cgInitializeController):getNewIM returned NULL");
            setBadError(true);
            return;  //<<<<<< RETURN <<<<<<<<<<<<<<<
         }
      }
      else
      {
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgMonitorController (cgInitializeController):monitorIm != null!?!");
      }

      theSession = monitorIm.imGetSess();

      if (theSession == null)
      {
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgMonitorController (cgInitializeController):theSession == NULL!!!");

         // The alert is shown with type 1 and a new, unowned JFrame as its parent.
         new DMessageAlertBox(new JFrame()).msgAlertBoxString(DFcgNLS.nlmessage(DSJ_CONNECT_FAILURE),1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));

         setBadError(true);
         return; //<<<<<<< RETURN <<<<<<<<<
      }
      else
      {
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgMonitorController (cgInitializeController):theSession != null (expected result)");
      }

      //   now check the session
      short doCheckSessRC = parentController.doCheckSess(monitorIm);
      // Any nonzero return code counts as failure; monitorIm and theSession stay assigned even
      // though the flag is set.
      if (doCheckSessRC != 0)
      {
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgMonitorController (cgInitializeController):doCheckSess got bad RC = " + doCheckSessRC);
         setBadError(true);
         return;  //<<<<<<<< RETURN <<<<<<<<<<<<<<<<
      }

      //no node given: take the login ID of the application controller
      if ( ((parentController instanceof DcgApplicationController)) &&
           (  (node == null) || (node.length() == 0) ) )
      {
         // A null or empty node is replaced by the login ID, and only when the parent is an
         // application controller; otherwise node stays as given.
         node = ((DcgApplicationController)parentController).getLoginData().getLoginID();
      }

      activityCont = ((DcgApplicationController)parentController).getActivityController();

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgMonitorController (cgInitializeController):Exiting");

   }


   /**
    * Handles informs sent to this controller: destroying the session,
    * terminating the monitor thread and starting a monitor.
    */
   public short cgListenToInforms(DFcgInforms in)
   {
      // Never changed, so this method always returns 0 whatever the inform was.
      int rc = 0;


      switch (in.cgGetMessage())
      {

         // The session is closed only if it is still open, and the reference is then cleared, so a
         // second 3025 closes nothing; the 3500 that follows is sent either way.
         case 3025: //destroy session

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgMonitorController (cgListenToInforms):case iDestroySession",monitorIm.imGetSessID());

            if (theSession != null)
            {
               theSession.sessClose(monitorIm.imGetSessID());

               theSession = null;

               bSentLogoff = true;

               forceDestroySession = true;
            }

            //terminate the controller as well
            cgListenToInforms(new DFcgInforms(3500));

            break;

         //Terminate the controller
         case 3500:

            // Interrupting only sets the thread's flag; the interruption checks in
            // cgMonitorProcess are what stop a run from reporting.
            if (monThread != null)
            {
               monThread.interrupt();
            }

            break;

         //perform an activity monitor
         case 3654:
            // Each 3654 starts a new thread and interrupts the earlier one, so 3500 interrupts
            // the one still running.
            cgPerformMonitor(in.cgGetData());
            break;

         default:
            break;
      }


      Object bogusVar = null;
      return (short)rc;
   }




   /**
    * Runs the monitor for the operation passed in and shows the result
    * in a message alert box.
    */

   public void cgMonitorProcess(Object dataObj)
   {

      short rc = 0;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgMonitorController (cgMonitorProcess): Entering",monitorIm.imGetSessID());

      // Returning here means an interrupted run does no monitoring at all.
      if (Thread.currentThread().isInterrupted())
      {
         return;
      }

      // The data must be an imRemoteOpBeginRespRet, or this cast throws ClassCastException.
      imRemoteOpBeginRespRet theImRespRet = (imRemoteOpBeginRespRet)dataObj;

       DcgBStatusOutput outObj  = new DcgBStatusOutput();
       outObj.cgSetActivityView(activityCont);

         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgMonitorController (cgMonitorProcess): before call to imMonitor",monitorIm.imGetSessID());

         rc = monitorIm.imMonitorProcess(outObj, theImRespRet, activityCont);

         // If the thread was interrupted during the monitor call, no alert box is shown and the
         // 3610 inform is not sent.
         if (Thread.currentThread().isInterrupted())
         {
            return;
         }

         if (!(rc == 0))
         {
            DMessageAlertBox theBox = new DMessageAlertBox(new JFrame());

            switch (rc)
            {
               // Operation types 18, 19 and 14 get the Ba message; every other type gets the Rs
               // one.
               case 102 :  //out of memory
                  if (  (theImRespRet.operationType == 18 ) ||
                        (theImRespRet.operationType == 19) ||
                        (theImRespRet.operationType == 14) )
                  {
                     theBox.msgAlertBoxString(  DFcgNLS.nlmessage(DSI_Ba_NoMem),
                                                1,
                                                DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                  }
                  else
                  {
                     theBox.msgAlertBoxString(  DFcgNLS.nlmessage(DSI_Rs_NoMem),
                                                1,
                                                DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                  }

                  break;

               // The same three types pick the Ba message here as well.
               case 101 :  //operation stopped

                  if (  (theImRespRet.operationType == 18 ) ||
                        (theImRespRet.operationType == 19) ||
                        (theImRespRet.operationType == 14) )
                  {
                     theBox.msgAlertBoxString(  DFcgNLS.nlmessage(DSI_Ba_Stopped),
                                                1,
                                                DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                  }
                  else
                  {
                     theBox.msgAlertBoxString(  DFcgNLS.nlmessage(DSI_Rs_Stopped),
                                                1,
                                                DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                  }
                  break;

               case 3032 :
                  // 3032 - monitor GUI has been dismissed.

                  theBox.msgAlertBoxString(  DFcgNLS.nlmessage(GUI_DISMISSED),
                                             1,
                                             DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                  break;

               default:

                  // Any other code is mapped through DcgRCMap, and the message is filled with two
                  // "<?>" inserts.
                  theBox.msgAlertBoxString(  DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),new Object[] {"<?>","<?>"}),
                                             1,
                                             DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                  break;
            }

         }
         else
         {
            DMessageAlertBox theBox = new DMessageAlertBox(new JFrame());

            // The success test also includes type 17, so it differs from the error cases. For
            // example, type 17 with rc 102 shows the Rs out-of-memory message, but type 17 with rc
            // 0 shows Ba_Complete.
            if (  (theImRespRet.operationType == 18 ) ||
                  (theImRespRet.operationType == 19) ||
                  (theImRespRet.operationType == 17) ||
                  (theImRespRet.operationType == 14) )
            {
               // Success messages use alert type 3, while every failure above uses type 1.
               theBox.msgAlertBoxString(  DFcgNLS.nlmessage(DSI_Ba_Complete),
                                          3,
                                          DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            }
            else
            {
               theBox.msgAlertBoxString(  DFcgNLS.nlmessage(DSI_Rs_Complete),
                                          3,
                                          DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            }

         }

         // The switch in this class has no 3610 case, so here the inform falls through to default
         // and changes nothing.
         cgListenToInforms(new DFcgInforms(3610));

         outObj = null;

         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         {
           DFcgTrace.trPrintf("DcgMonitorController (cgMonitorProcess): after call to imMonitor, rc = " + rc,monitorIm.imGetSessID());
         }

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgMonitorController (cgMonitorProcess): Exiting",monitorIm.imGetSessID());

   }

   /**
    * Starts the monitor thread for the given data.
    *
    */
   public void cgPerformMonitor(Object data)
   {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgMonitorController (cgPerformMonitor): Entering",monitorIm.imGetSessID());
      // Any earlier thread is interrupted before its reference is replaced.
      if (monThread != null)
      {
         // The old thread is interrupted before the field is overwritten, so the thread that was
         // running before this one is never left unsignalled.
         monThread.interrupt();
      }
      // The thread receives this controller and the operation data, and starts at once.
      monThread = new DcgMonitorThread(data,this);
      monThread.start();
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf("DcgMonitorController (cgPerformMonitor): Exiting",monitorIm.imGetSessID());
   }

}
