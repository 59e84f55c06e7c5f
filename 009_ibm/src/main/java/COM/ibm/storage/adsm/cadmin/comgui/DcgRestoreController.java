/*
 * Runs a restore session for the client GUI. The constructor gets an IM and a Session from the
 * parent controller through cgInitializeController, then calls imBeginRestore. Inform codes sent
 * to cgListenToInforms drive the flow: building and showing the server file-system tree, starting
 * a restore of the selected tree nodes, picking a restartable restore, showing failed objects, and
 * tearing down windows and logging off. A tree restore has two stages that share fields.
 * cgPerformRestoreBasedOnTree fills the selection cursor, file spec, path rule, replace options
 * and restore type, then starts a DcgRestoreThread. cgRestoreFileSystemTree reads that state and
 * sends one imRestore call per selected node.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.clientgui.DFailedListView;
import COM.ibm.storage.adsm.cadmin.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.cadmin.clientgui.DRestActivityLow;
import COM.ibm.storage.adsm.cadmin.clientgui.DRestActivityWindow;
import COM.ibm.storage.adsm.cadmin.clientgui.DRestartableDialog;
import COM.ibm.storage.adsm.cadmin.clientgui.DRestoreByTree;
import COM.ibm.storage.adsm.cadmin.clientgui.DRestoreDestinationDialog;
import COM.ibm.storage.adsm.cadmin.csv.GlobalConst;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.cadmin.csv.RCConst;
import COM.ibm.storage.adsm.cadmin.csv.SessConst;
import COM.ibm.storage.adsm.cadmin.csv.Session;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;

import java.awt.Frame;
import java.util.Date;

//
//     DcgRestoreController
//

public class DcgRestoreController extends  DcgBaseController implements GlobalConst, RCConst, SessConst{
///                               ---------------------
///////////////////////////////// Variables ///////////////////////////////////
///                               ---------------------
///   The parent controller of this controller.
   private DcgBaseController parentController;
///   My supervisor.
   private Object            mySupervisor;
///   My owner.
   private Object            myOwner;

///\brief
///   The tree view for this controller.

   protected DRestoreByTree           treeView;
   /**
    * Progress window for the current restore; set to null on inform 3500, and whether it is null
    * after cgDoRestartable decides the result of inform 4000.
    */
   private DRestActivityWindow        activityView;
   /**
    * Window listing failed objects; created on first request by inform 3501, dropped by informs
    * 3500 and 3900.
    */
   private DFailedListView            failedListView;
   private DcgRestOptions             restOptions;
   private DcgRestoreDestOptions      destOptions;
   /**
    * Server tree built again on every cgPrepareRestoreTree call, so earlier selections are lost;
    * set to null by cgCancelPrimaryView, and cgDoRestartable creates one if it is null.
    */
   private DcgServerFileSystemTree restoreFNT;
   /**
    * Progress and failure tracker handed to the IM restore calls; it also holds the failed-object
    * list and the last error message shown after a failed restore.
    */
   private DcgRestoreStats            restoreStat;
   /**
    * Point-in-time settings; when pitActive is false, both the tree query and the restore use a
    * date set to minus infinity instead of pitDate.
    */
   private pitRestData_t              pitRestData;
   private Session                    session;
   /**
    * Reset to false at the start of each tree restore and set to true only when
    * cgRestoreFileSystemTree ends with a nonzero rc; inform 3500 reads it to decide between
    * showing the tree again and closing down.
    */
   private boolean                    redisplayTreeView;
   /**
    * Starts false in cgInitializeController and is flipped by inform 3604; it picks the tree's
    * activeState and sets inactiveQuery on each restore.
    */
   private boolean                    showInactiveFiles;
   /**
    * False until the first cgPrepareRestoreTree completes, so window items and options are set up
    * only once per initialization.
    */
   private boolean                    treeInitialized;
   /**
    * IM obtained from the parent controller; cgInitializeController asks for a new one only while
    * this is null.
    */
   private IM                         restIm;
   private String                     node;
   private int                        port;
   private String                     passWord;
   private short                      adminID;
   private String                     version;

   private Thread myThread;
   private ThreadGroup myThreadGroup;

   private clientOptions opt;
   /**
    * Guard that makes inform 3610 call imLogoff at most once; inform 3025 sets it as well, after
    * closing the session directly.
    */
   private boolean bSentLogoff;

   /**
    * Restartable entries collected through cgRestartEntryCallBack; null until cgDoRestartable
    * creates a fresh list.
    */
   private LinkedList_t restRestList;

   /**
    * File spec built up across the loop in cgRestoreFileSystemTree; each cgGetAsFileSpec call
    * replaces it.
    */
   private fileSpec_t srcFileSpec;
   private boolean found;    // this is used as a loop flag, so only define it once

   /**
    * Cursor over the selected tree nodes: null before the first selection, then advanced after
    * each node is restored.
    */
   private cgTreeLink_t initialNode;
   private fmName fm;
   /**
    * Path rule passed to imRestore: 0 none, 1 partial, 2 complete, 3 no base, chosen in
    * cgPerformRestoreBasedOnTree.
    */
   private short preservePath;
   /**
    * Replace and overwrite values derived from restOptions, copied into every restore request.
    */
   private cgMapReplaceOptionRet  optRet;
   private boolean useNoQuery;
   private cgSelectionRet         nextSelRet;
   /**
    * 1 for a classic restore, or 2 when a no-query restore is possible; the debug trace also lists
    * 3 for retrieve.
    */
   private byte                   restoreType;
   /**
    * Set from opt.tapePrompt for each tree restore and passed both to the stats object and to
    * every restore request.
    */
   private boolean                bTapePrompt;

   /**
    * Background thread started for each tree restore; inform 3500 stops it if one exists.
    */
   public DcgRestoreThread rThread;
    /**
     * Set by inform 3025 so that the next inform 3500 closes down instead of showing the tree view
     * again.
     */
    public boolean forceDestroySession ;

/// \brief
/// Function needed for when a restartable restore is chosen.  Will add all restartable
/// queries to a list, then show them to the user in order to have them choose a particular
/// restartable restore.
/// \memo
/// This is the callback function for each restartable entry.

   public void cgRestartEntryCallBack(imRestartEntry newEntry)

   {

        // Name prefix used only in trace output.
        String fName = (new String("DcgRestoreController (cgRestartEntryCallBack):"));
        if(DDsmApplet.DEBUG_COMGUI)DcgGlobalSoup.trObject.trPrint( fName + "Entering", restIm.imGetSessID());

	   // Relies on cgDoRestartable having created restRestList before the IM reports entries;
	   // while it is still null, as after construction, this call would throw.
	   restRestList.InsertAtTop(restRestList, newEntry);

        if(DDsmApplet.DEBUG_COMGUI)DcgGlobalSoup.trObject.trPrint( fName + "Exiting", restIm.imGetSessID());
	   return;

   }

/// \brief
/// Initializes new file system tree every time it is called.
/// \memo
/// This function is called just before the restoreTreeView is shown to the user.
/// Each time the tree is shown since the Dsm object was created, a new tree is created
/// and listboxes are created (if this is the first time it was called), otherwise
/// the listboxes are cleared and then initialized.

    public void cgPrepareRestoreTree()

	{
          serverTreeQueryAttr_t restTreeQueryAttr;

          // Query attributes are made fresh each time, so only the current inactive flag and date
          // are applied to the new tree.
          restTreeQueryAttr = new serverTreeQueryAttr_t();
          String fName = new String("DcgRestoreController (cgPrepareRestoreTree):");

	   // Replaces any previous tree; nodes and selections from the last display are discarded.
	   restoreFNT = new DcgServerFileSystemTree((short)5, restIm, session);

	   // activeState 255 includes inactive versions, and 1 limits the query to active files.
	   if (showInactiveFiles) {
                restTreeQueryAttr.activeState = 255;
            }
            else {
                restTreeQueryAttr.activeState = 1;
            }
        // Maps the client replace option to three flags. For example, 4 gives replaceFiles and
        // replaceReadOnly true with no prompt; 1 prompts without replacing; any value other than
        // 1, 2 or 4 clears all three.
        switch(opt.replace)
        {

         case  1:
                restOptions.replaceFiles    = false;
                restOptions.promptReplace   = true ;
                restOptions.replaceReadOnly = false;

        break;
        case  2:
                restOptions.replaceFiles    = true ;
                restOptions.promptReplace   = false;
                restOptions.replaceReadOnly = false;
        break;
        case  4:

                restOptions.replaceFiles    = true ;
                restOptions.promptReplace   = false;
                restOptions.replaceReadOnly = true;

        break;
         case 0:
        default:

                restOptions.replaceFiles    = false;
                restOptions.promptReplace   = false;
                restOptions.replaceReadOnly = false;

        break;
        } //end of switch






          // Without an active point in time, a new Date is set to minus infinity instead of using
          // pitRestData.pitDate.
          if (pitRestData.pitActive)  restTreeQueryAttr.pitDate = pitRestData.pitDate;
          else {
                restTreeQueryAttr.pitDate = new Date();
                Utils.dateSetMinusInfinite(restTreeQueryAttr.pitDate);
          }

	   // The attributes are set on the new tree before the machine node is created and inserted.
	   restoreFNT.cgSetQueryAttributes(restTreeQueryAttr);
        String tempBuffer = session.sessGetString ((short) 65);

 	   // The machine node's name comes from session string 65 and is created with a directory
 	   // delimiter of 0.
 	   DcgBaseNode machineNode = restoreFNT.cgCreateMachineNode( tempBuffer, 0 /* dirDelimiter */);

        if(DDsmApplet.DEBUG_COMGUI)DcgGlobalSoup.trObject.trPrint(fName + "after cgCreateMachineNode(), machineNode.name = " + machineNode.name, restIm.imGetSessID());

	   // A null anchor makes the machine node a top-level entry of the new tree.
	   restoreFNT.cgInsSibling( null, machineNode);

        if(DDsmApplet.DEBUG_COMGUI)DcgGlobalSoup.trObject.trPrint(fName + "after cgInsSibling", restIm.imGetSessID());

	   // On the first display the view gets its options and point-in-time items; later displays
	   // only clear the list boxes before filling them from the new tree.
	   if (!treeInitialized) {
            treeView.ciInitializeOptions(restOptions);
            treeView.ciInitializeWindowItems(pitRestData);
        }
	   else
		   treeView.ciClearListboxes();

	   // Receives the flag before it is set below, so it is false on the first call after each
	   // initialization.
	   treeView.ciInitializeListboxes(restoreFNT, treeInitialized);

        if(DDsmApplet.DEBUG_COMGUI)DcgGlobalSoup.trObject.trPrint(fName + "after call to cgInitializeListboxes", restIm.imGetSessID());

           treeInitialized = true;
        }


     /**
      * Saves the arguments and creates option holders before cgInitializeController runs, because
      * that method writes pitRestData. If initialization sets badError, returns before
      * imBeginRestore and before default options are applied.
      */
     public DcgRestoreController(DcgBaseController parentController,
                                Object mySupervisor, Object myOwner, String node, int port, String pw, String vers)
   {
        String fName = new String("DcgRestoreController (DcgRestoreController):");
      if(DDsmApplet.DEBUG_COMGUI)
          DcgGlobalSoup.trObject.trPrint( fName + "Entering" );

	   this.parentController = parentController;
	   this.mySupervisor = mySupervisor;
	   this.myOwner = myOwner;
	   version = vers;
	   badError = false;
	   opt = new clientOptions();
	   bSentLogoff = false;
	   // Stays null until cgDoRestartable builds it.
	   restRestList = null;
        forceDestroySession = false;

	   // set up globals needed for this controller
	   this.node = node;
	   this.port = port;
	   this.passWord = pw;
        restOptions = new DcgRestOptions();
        destOptions = new DcgRestoreDestOptions();
        pitRestData = new pitRestData_t();
        // Default point-in-time date is now; cgInitializeController resets it to a new Date and
        // also clears pitActive.
        pitRestData.pitDate = new Date(); //default to current date time
        pitRestData.pitSupported = true;

	   cgInitializeController();

       if (badError) return;    // if session fails, this is an unrecoverable error


       // A nonzero rc shows an alert and marks badError, but construction continues and the
       // default options are still set.
       short rc = restIm.imBeginRestore(opt);
       if (rc != 0) {
            if(DDsmApplet.DEBUG_COMGUI)
                 DcgGlobalSoup.trObject.trPrint( fName + "after call to imBeginRestore, rc = " + rc);

        	   // The two "<?>" objects fill the message's argument slots where no real values are
        	   // known.
        	   new DMessageAlertBox(new java.awt.Frame()).msgAlertBoxString(DDsmNLS.nlsprintf( DcgRCMap.cgMap(rc),
											  new Object[] { new String( "<?>" ), new String( "<?>" ) }),
                       					  1, DDsmNLS.rb.getString( "DSI_GENERIC_TITLE" ));
               badError = true;
        }

        // Runs after imBeginRestore, so the defaults copy whatever the opt fields hold at this
        // point.
        cgSetDefaultOptions();

      if(DDsmApplet.DEBUG_COMGUI)
          DcgGlobalSoup.trObject.trPrint( fName + "Exiting" );


   }


//                                 ---------------------

///
///\brief
///   Decides whether a no-query restore can be used for the current selection.
///\memo
///   Only possible when the session supports it and exactly one node of type 1 or 2
///   is selected, and that node is not filtered.
private boolean cgCanUseNoQuery(boolean showInactive)
{
    // Stays false unless every check below passes; the showInactive argument is not consulted.
    boolean canQuery = false;
    cgTreeLink_t startNode=null;
    String fName = new String("DcgRestoreController (cgCanUseNoQuery):");
    if(DDsmApplet.DEBUG_COMGUI)DcgGlobalSoup.trObject.trPrint( fName + "Entering",restIm.imGetSessID());

    // The session must report function-map entry 49/6 before a no-query restore is considered.
    if (session.sessTestFuncMap((short)49, (short)6))
    {
        // A null start node asks the tree for the first selection.
        cgSelectionRet selRet = restoreFNT.cgGetNextSelection(startNode, false);
        cgTreeLink_t tempNode = selRet.retNode;

        if(selRet.found) // This is the selected node
        {
            short type = restoreFNT.cgGetNodeType(tempNode);

            // The node must not be filtered and there must not be any
            // subsequent selections.
            if  (((type == 1) || (type == 2)) && (!(restoreFNT.cgNodeIsFiltered(tempNode))) && (!(restoreFNT.cgGetNextSelection(tempNode, false)).found))
                canQuery=true;
        }
    }
    if(DDsmApplet.DEBUG_COMGUI)
	if (canQuery)
            DcgGlobalSoup.trObject.trPrint( fName + "Exiting with true",restIm.imGetSessID());
    else
            DcgGlobalSoup.trObject.trPrint( fName + "Exiting with false",restIm.imGetSessID());
    return canQuery;
}



    /**
     * Resets restOptions and destOptions to the defaults for this restore type, taking the skip
     * and forced flags from opt.
     */
    void cgSetDefaultOptions()
  {
	// DSMC restore defaults for different types of query menu choices
	// set basic options defaults
	restOptions.funcType = 5;
	restOptions.filesOnly = false;
	restOptions.dirsOnly = false;
	restOptions.bothFilesAndDirs = true;

	restOptions.replaceDirAttribs = false;

	// Should client restore only newer version of a file? (default NO)
	restOptions.replaceIfNewer = false;

 	// The NT skip flags and the forced-replace and tape-prompt settings come straight from the
 	// client options, so the dialogs start from the configured values.
 	restOptions.skipNTPermissions = opt.skipNTPermissions;
 	restOptions.skipNTSecurityCRC = opt.skipNTSecurity;
 	restOptions.replaceForced = opt.replaceForced;
 	restOptions.tapePromptForced = opt.tapePromptForced;

      // The three forced flags are copied as booleans; a forced flag that is not set clears any
      // earlier value.
      if (opt.skipNTPermsForced) restOptions.skipNTPermsForced = true;
      else restOptions.skipNTPermsForced = false;

      if (opt.skipNTSecForced) restOptions.skipNTSecForced = true;
      else restOptions.skipNTSecForced = false;

      if (opt.procSubDirsForced) restOptions.procSubDirsForced = true;
      else restOptions.procSubDirsForced = false;

	// Default destination is the original location with partial path, which
	// cgPerformRestoreBasedOnTree turns into preservePath 1 unless the dialog changes it.
	destOptions.funcType = 5;
	destOptions.restOriginalLocation = true;

	// An empty location; each restore request copies this string as its destination.
	destOptions.restLocation  = new String();


	destOptions.restCompletePath = false;
	destOptions.restPartialPath  = true;
	destOptions.restDoNotPreserve = false;
	destOptions.restNoBase = false;
      destOptions.setToDefaultLoc = false;


  }


/// \brief
/// Called when the restore session would like to listen to an inform.
/// \memo
/// Handles the informs known to this controller and returns the result code
/// of the handled action.

public short cgListenToInforms(short inform, Object data, DcgBaseController fromcontroller)
   {
        // Stays 0 for every inform except 4000, where it reports whether a restartable restore
        // ran.
        short rc = 0;

      String fName = (new String("DcgRestoreController (cgListenToInforms):"));

      switch(inform)
     	{

	// Closes and terminates the session and marks logoff as sent, so the later inform 3610 does
	// not call imLogoff again. forceDestroySession makes the following 3500 close down.
	case 3025:   // iDestroySession
        if(DDsmApplet.DEBUG_COMGUI)
            DcgGlobalSoup.trObject.trPrint( fName + "case iDestroySession");

	   if (session != null) {
			session.sessClose( restIm.imGetSessID());
			session.sessTerminate();
			session = null;

      	bSentLogoff = true;
            forceDestroySession = true;

	   }
        // Runs even when the session was already null, so activity cleanup always follows.
        cgListenToInforms( (short) 3500, null, this);

	   break;

	// Forwarded unchanged to the parent controller.
	case 3026:

	   parentController.cgListenToInforms( (short) 3026, null, this);
	   break;

	   // Drops the failed list, the stats object and its activity view, then the activity window
	   // itself.
	   case 3500:   // iActivityDismissed
          if(DDsmApplet.DEBUG_COMGUI)
	          DcgGlobalSoup.trObject.trPrint(fName + "case iActivityDismissed");

            if(failedListView != null)
            {
               failedListView = null;
            }

            if(restoreStat != null)
            {

               restoreStat.cgDestroyActivityView();
               restoreStat.restoreStatus.objFailedList = null;
               restoreStat = null;

            }
            activityView = null;

            // rThread is only assigned in cgPerformRestoreBasedOnTree, so it may still be null here.
            if (rThread != null)
                rThread.stop();

            // Shows the tree again only after a failed restore with a live tree and no forced
            // destroy. Example: after a successful restore redisplayTreeView stays false, so this
            // goes to inform 3602, which closes the tree and logs off.
            if ((!redisplayTreeView ) || (treeView == null) || forceDestroySession )
	    	    cgListenToInforms( (short) 3602, null, this);
            else
            {
                treeView.ciShowWindow();

            }
	    break;

        // Reuses an open failed list by refilling it and bringing it forward; otherwise creates
        // one parented on the tree view, or on a new Frame when no tree exists.
        case 3501:   // show the failed list

            if(failedListView != null)
            {
                failedListView.ciInitListView( restoreStat.restoreStatus.objFailedList   );

                failedListView.ciWindowToFront();
            }
            else
            {
                if(treeView != null)
                {
                    failedListView = new DFailedListView(treeView);
                }
                else
                {
                    failedListView = new DFailedListView(new Frame());
                }
                // ciCreateListView returns the view that is kept, replacing the object built just
                // above.
                failedListView = failedListView.ciCreateListView(activityView, activityView );
                failedListView.myController = this;   // Inform the failedList about its supervisor

                 // Init listbox with failed actions

		      failedListView.ciInitListView( restoreStat.restoreStatus.objFailedList   );

		      // Pass failedList view to restStats
                if(restoreStat != null)
                {
			        // Gives the stats object the list so it can add failures as they occur.
			        restoreStat.cgSetFailedListView( failedListView );
		      }

            }

		break;

        // A new tree view is created and its controller set before cgPrepareRestoreTree fills it.
        case 3600:   // create and show the restore tree view

           treeView = new DRestoreByTree();
           treeView.ciCreateRestoreByTree(this, myOwner);
           treeView.myController = this;
           cgPrepareRestoreTree();

           break;

        case 3601:   // restore selected
	      cgPerformRestoreBasedOnTree();

           break;

        // Order matters: destroy the tree, notify the parent with 3005, then log off through 3610.
        case 3602:   // cancel primary view

	    	 cgCancelPrimaryView();      // Get rid of the tree view
	    	 parentController.cgListenToInforms( (short) 3005, null, this);
           cgListenToInforms( (short) 3610, null, this);

           break;

        case 3603:   // status message for the tree view

           // data must be a String; a tree view must already exist.
           treeView.ciStatusMessage((String) data);

           break;

        case 3604:   // switch between active and inactive files

           // Flips the inactive flag and rebuilds the tree, so any current selections are lost.
           if(showInactiveFiles)
                showInactiveFiles = false;
           else
                showInactiveFiles = true;

           cgPrepareRestoreTree();

           break;

        // Rebuilds the tree without changing the inactive flag.
        case 3609:

           cgPrepareRestoreTree();

           break;

	case 3610:   // iDestroyWindow
        {

        if(DDsmApplet.DEBUG_COMGUI)
            DcgGlobalSoup.trObject.trPrint( fName + "case iDestroyWindow");
	   // Repeated 3610 informs return here, so logoff happens once per session.
	   if (bSentLogoff)  {                 // are we already logged off
              break;
          }
          bSentLogoff = true;

            if(restIm !=null)
              {

            	rc = restIm.imLogoff();
            	// A failed logoff only shows an alert; the session reference is still dropped
            	// below.
            	if (rc != 0)
		   {
                if(DDsmApplet.DEBUG_COMGUI)
                    DcgGlobalSoup.trObject.trPrint( fName + "after call to imLogoff, rc = " + rc);

            	      new DMessageAlertBox(new java.awt.Frame()).msgAlertBoxString( DDsmNLS.nlsprintf(  DcgRCMap.cgMap(rc),
											  new Object[] { new String( "<?>" ), new String( "<?>" ) }),
                       					 1, DDsmNLS.rb.getString( "DSI_GENERIC_TITLE" ));
            	  }
	      }
        session = null;

	   break;
        }

	case 3900:   // failed list cancelled

	   // Disconnects the stats object from the closed list so it no longer updates it.
	   failedListView = null;
         if(restoreStat != null)
         {
              restoreStat.cgSetFailedListView( null);
         }
	   break;

    // Initializes again (the existing IM is reused if present) and clears activityView first. An
    // activity view after cgDoRestartable therefore means the user chose to restart an entry: rc
    // is 0 then, and -1 for no entries, a cancel, or deleting an entry.
    case 4000:   // restartable restore selected
         cgInitializeController();
         activityView = null;
         cgDoRestartable();
         if (activityView == null)
            rc=-1;
         else
            rc=0;
         break;

       default:
	     break;
        } // End of switch(inform)
        return rc;

   }


//                                 ---------------------

///
///\brief
///   Called when returning to the main controller.
///
///\memo
///   Cancel the restore session tree view.


   public void cgCancelPrimaryView()
   {

      // Also drops restoreFNT, so a later cgDoRestartable builds its own tree.
      if ( treeView != null )
  	{
	    // Get rid of the old memory.
	    treeView.ciDestroyRestoreByTree( treeView);
	    treeView = null;
          restoreFNT = null;
  	}

   }



//                                 ---------------------

///
///\brief
///   Called when initializing the restore session controller for the first time.
///
///\memo
///   Initialize this restore controller by obtaining an IM, and checking for a valid session.
///   Also initialize any state flags set in this controller.

public void cgInitializeController()
      {
         String fName = (new String("DcgRestoreController (cgInitializeController):"));

         if(DDsmApplet.DEBUG_COMGUI)
              DcgGlobalSoup.trObject.trPrint( fName + "Entering");

        // Asks the parent for an IM only when none is held; on failure badError is set and nothing
        // else is initialized.
        if(restIm == null)
        {
		    // Need to get an IM session back from the parent controller
        	restIm = parentController.getNewIM(this, parentController, port);
            if (restIm == null)
            {
                if(DDsmApplet.DEBUG_COMGUI)
                    DcgGlobalSoup.trObject.trPrint( fName + "getNewIM returned NULL");

                badError = true;

                return;
            }
        }
        else
        	if(DDsmApplet.DEBUG_COMGUI)
                DcgGlobalSoup.trObject.trPrint( fName + "restIm != null!?!");


        // A null session shows a connect-failure alert and stops initialization with badError set.
        session = restIm.imGetSess();
        if(session == null)
        {
               if(DDsmApplet.DEBUG_COMGUI)
                   DcgGlobalSoup.trObject.trPrint( fName + "theSession == NULL!!!");

               new DMessageAlertBox(new java.awt.Frame()).msgAlertBoxString( DDsmNLS.rb.getString("DSJ_CONNECT_FAILURE"),
					  1, DDsmNLS.rb.getString( "DSI_GENERIC_TITLE" ));


               badError = true;

               return;

            }

        if(DDsmApplet.DEBUG_COMGUI)
        	   DcgGlobalSoup.trObject.trPrint( fName + "theSession != null (expected result)");

        // The parent validates the session; any nonzero rc ends initialization silently with
        // badError set.
        short checkSessRC = parentController.doCheckSess(this, restIm);

        if (checkSessRC != 0)
        {
               if(DDsmApplet.DEBUG_COMGUI)
                   DcgGlobalSoup.trObject.trPrint( fName + "doCheckSess got bad RC = " + checkSessRC);

               badError = true;
               return;

        }

        // These resets also run on inform 4000, so a restartable choice returns the tree to
        // active-only and uninitialized.
        showInactiveFiles = false;        // By default, show active files only.
        treeInitialized = false;          // Default to uninitialized tree
        // File-name helper bound to this session; cgPerformRestoreBasedOnTree and
        // cgRestoreFileSystemTree use it to build file specs.
        fm = new fmName( session );

        // initialize pit date to current date, not set by default
        pitRestData.pitActive = false;
        pitRestData.pitDate = new Date();

        if(DDsmApplet.DEBUG_COMGUI)
             DcgGlobalSoup.trObject.trPrint( fName + "Exiting");
        return;
    }

/*****************************************************
* cgDoRestartable
*****************************************************/
public short cgDoRestartable()
    {
        cgChooseRestartSessionRet chooseRet;
        short rc=0;
        imRestartEntry chosenEntry;
        corrSTable_t corrTable;
        String fName = new String("DcgRestoreController (cgDoRestartable):");
        if(DDsmApplet.DEBUG_COMGUI)DcgGlobalSoup.trObject.trPrint( fName + "Entering",restIm.imGetSessID());
        // Restartable restores can start without a displayed tree, so a tree is created here only
        // for its correlation table.
        if (restoreFNT == null)
            restoreFNT = new DcgServerFileSystemTree((short)5, restIm, session );
        corrTable = restoreFNT.cgGetCorrTable();
        // Loads the correlation table before it is given to the stats object.
        corrTable.ctGetTable();

    	 // The list is created empty just before imGetRestartList receives this controller;
    	 // entries are added only through cgRestartEntryCallBack.
    	 restRestList = new LinkedList_t();

    	 restIm.imGetRestartList(this );

         if (restRestList.GetNumItems() > 0)
    	 {


            // rc 0 restarts the chosen entry, 923 cancels it on the server, and any other value is
            // turned into 121.
            chooseRet = cgChooseRestartSession();

            rc = chooseRet.rc;
            chosenEntry = chooseRet.retEntry;
  		    if (rc == 0)
            {
                // Stats and activity view are built only for a restart; the 923 path passes
                // whatever restoreStat already holds.
                restoreStat = new DcgRestoreStats(this, session, (short)5, bTapePrompt, opt.tapePromptForced, corrTable );
                if (activityView == null) {
                    // Parented on treeView, which can be null when no tree was displayed.
                    activityView = new DRestActivityLow(treeView);
                    ((DRestActivityLow)activityView).ciCreateRestActivityLow(treeView, treeView);
                    activityView.myController = this;
                }
                restoreStat.cgInitRestoreStatus("DSI_ACTIVE_STATUS_TRANSFERRING");
                restoreStat.cgSetActivityView( activityView);
                chosenEntry.cancel = false;
                chosenEntry.restart = true;
    		    rc = restIm.imRestartEntry(chosenEntry, restoreStat);
                if (rc != 0)
                {
                    DMessageAlertBox msgAlertBox = new DMessageAlertBox(new java.awt.Frame());

                    // 101 and 102 have their own messages; any other rc is mapped through
                    // DcgRCMap.
                    switch (rc )
                    {
                    case 101 :

                        msgAlertBox.msgAlertBoxString( DDsmNLS.rb.getString("DSI_Rs_Stopped"),
                                                    1, DDsmNLS.rb.getString( "DSI_GENERIC_TITLE" ));
                        break;

                    case 102 :

                        msgAlertBox.msgAlertBoxString( DDsmNLS.rb.getString("DSI_Rs_NoMem"),
                                                    1, DDsmNLS.rb.getString( "DSI_GENERIC_TITLE" ));
                        break;

                    default :

                        msgAlertBox.msgAlertBoxString( DDsmNLS.nlsprintf( DcgRCMap.cgMap(rc),
                                                    new Object[] { new String( "<?>" ), new String( "<?>" ) }),
                                                    1, DDsmNLS.rb.getString( "DSI_GENERIC_TITLE" ));
                        break;



                    } // switch (rc)
                }
                else
                {
			     new DMessageAlertBox(new java.awt.Frame()).msgAlertBoxString( DDsmNLS.rb.getString( "DSI_Rs_Complete" ),3, DDsmNLS.rb.getString( "DSI_GENERIC_TITLE" ));

                }
            }
            else if(rc == 923)
            {
                // Marks the entry as cancelled rather than restarted before sending it back to the
                // IM.
                chosenEntry.cancel = true;
                chosenEntry.restart = false;
                rc = restIm.imRestartEntry(chosenEntry, restoreStat);

            }
		    else
		    {
			     rc = 121;
		    }
            // Final stats and completion of the activity view run for all three choices, when
            // those objects exist.
            if(restoreStat!=null) restoreStat.cgFinalStats();
            if(activityView!= null) activityView.ciActionComplete();
        }   // if we found some restartable entries
        else
         {

    	 		new DMessageAlertBox(new java.awt.Frame()).msgAlertBoxString( DDsmNLS.rb.getString( "DSI_No_Restart_Restores" ),
	   			  1, DDsmNLS.rb.getString( "DSI_GENERIC_TITLE" ));
             // -1 tells the caller that nothing was listed.
             rc=(short)-1;
          }

	    if(DDsmApplet.DEBUG_COMGUI)DcgGlobalSoup.trObject.trPrint( fName + "Exiting, rc = " + (int)rc,restIm.imGetSessID());
        return rc;
}



/**
 * Restores the selected tree nodes one by one, sending one imRestore call per node with first true
 * only on the first call. It needs found, initialNode, srcFileSpec, preservePath, optRet,
 * restoreType and restoreStat already set by cgPerformRestoreBasedOnTree. Stops at the first
 * nonzero rc and then reports the result.
 */
public void cgRestoreFileSystemTree()
{
    short rc = 0;
    RestoreSpec_t restoreSpec = new RestoreSpec_t();
    // Placeholder; cgGetAsFileSpec returns the real identity, which must be a corrEntry_t for the
    // cast below.
    Object         fsIdent = new Object();
    // Stays a default Attrib unless the node is a file, so objInfo is sent only for file nodes.
    Attrib cAttrib = new Attrib();
    corrEntry_t temp ;
    corrSTable_t restCorrTable;
    cgGetAsFileSpecRet getASRet;


    // Assuming things in restoreSpec defined --- will set in loop
    boolean first = true;
    imRestoreIn imRestIn = new imRestoreIn();
    short nodeType = 0;
    ServerAttrib sAttrib;


    String fName = new String("DcgRestoreController (cgRestartEntryCallBack):");
    if(DDsmApplet.DEBUG_COMGUI)DcgGlobalSoup.trObject.trPrint( fName + "Entering",restIm.imGetSessID());

    restCorrTable = restoreFNT.cgGetCorrTable();

    // found is true only if cgPerformRestoreBasedOnTree found a first selection; otherwise the
    // loop is skipped and the rc 0 path reports completion.
    while ( found )
    {

       getASRet = restoreFNT.cgGetAsFileSpec(session,initialNode,srcFileSpec,nodeType,fsIdent);
       rc = getASRet.rc;
       srcFileSpec = getASRet.fileSpec;
       nodeType = getASRet.nodeType;
       fsIdent = getASRet.fsIdent;

      temp  = (corrEntry_t) fsIdent ;

      // The filespace id and destination name both come from the correlation entry, and the id is
      // written into the file spec.
      int fID = restCorrTable.ctGetfsID(temp) ;
      String destName = restCorrTable.ctGetFilespaceName(temp);

      srcFileSpec = fm.fmSetfsID(srcFileSpec, fID);

// Set up restore options
      restoreSpec.fsName = destName.toString();
      restoreSpec.srcFileSpec = srcFileSpec;
      restoreSpec.dirsOnlyQuery = restOptions.dirsOnly;
      restoreSpec.filesOnlyQuery = restOptions.filesOnly;
      restoreSpec.preservePath = preservePath;
      restoreSpec.replaceFile = optRet.replaceFile;
      restoreSpec.overwrite = optRet.overwrite;
      restoreSpec.inactiveQuery = showInactiveFiles;
      restoreSpec.restoreIfNewer = restOptions.replaceIfNewer;
      restoreSpec.pitDate = pitRestData.pitDate;
      restoreSpec.pitDateEntered = pitRestData.pitActive;
      // Without an active point in time, the date is set to minus infinity, matching the tree
      // query.
      if (!restoreSpec.pitDateEntered) Utils.dateSetMinusInfinite( restoreSpec.pitDate);
          // Node type 1 restores the whole volume, type 2 a directory with subdirectories, and any
          // other type a single file with no wildcards.
          switch(nodeType)
          {
             case 1:    // the node corresponds to a volume

                 restoreSpec.isFullyWildcarded = true;
                 restoreSpec.isWildcarded = true;
                 restoreSpec.procSubDirs = true ;
                 restoreSpec.restEntireFilespace = true;
                 restoreSpec.volInfo = true;


                 Character testChar = new Character (temp.dirDelimiter);
		     // For volumes and directories, the file name is replaced by the entry's delimiter
		     // followed by session character 1, concatenated with mode 2.
		     restoreSpec.srcFileSpec = fm.fmSetFileName (restoreSpec.srcFileSpec, testChar.toString());
                 char xyz = session.sessGetChar((short)1);

		     testChar = new Character (xyz);
                 restoreSpec.srcFileSpec = fm.fmConCat ( restoreSpec.srcFileSpec, testChar.toString(), 2);

		     DcgVolNode volNo;
		     // The volume's filespace id comes through the correlation table, while files and
		     // directories use sAttrib.fsID directly.
		     volNo = (DcgVolNode)(restoreFNT.cgGetDataItem(initialNode));
	             sAttrib = volNo.sAttrib;
                 imRestIn.fsID =  restCorrTable.ctGetfsID( (corrEntry_t) volNo.fsIdent);
                 break;

    	      default:    // the node corresponds to a file

                 restoreSpec.isFullyWildcarded = false;
                 restoreSpec.isWildcarded = false;
                 restoreSpec.procSubDirs = false ;
                 restoreSpec.restEntireFilespace = false;
                 restoreSpec.volInfo = false;

                DcgFileNode fileNode;

		     fileNode = (DcgFileNode) (restoreFNT.cgGetDataItem(initialNode));
                 sAttrib = fileNode.sAttrib;
		     // Only file nodes supply client attributes; see cAttrib above.
		     cAttrib =fileNode.cAttrib;
                 imRestIn.fsID = sAttrib.fsID;
                 break;

             case 2:    // the node corresponds to a directory

                 restoreSpec.isFullyWildcarded = true;
                 restoreSpec.isWildcarded = true;

                 restoreSpec.procSubDirs = true ;
                 restoreSpec.restEntireFilespace = false;
                 restoreSpec.volInfo = false;

		     testChar = new Character (temp.dirDelimiter);


		     restoreSpec.srcFileSpec = fm.fmSetFileName (restoreSpec.srcFileSpec, testChar.toString());
                 xyz = session.sessGetChar((short)1);

		     testChar = new Character (xyz);

                 restoreSpec.srcFileSpec = fm.fmConCat ( restoreSpec.srcFileSpec, testChar.toString(), 2);

		     DcgDirNode dirNode;
		     dirNode = (DcgDirNode) (restoreFNT.cgGetDataItem(initialNode));
                 sAttrib = dirNode.sAttrib;
                 imRestIn.fsID = sAttrib.fsID;
                 break;

          }//end of switch

          restoreSpec.noQryRestore = useNoQuery;



	  // The cursor moves forward before the request is built, so finished below is true only for
	  // the last node. Example: with two nodes selected the first call has finished false and the
	  // second true.
	  nextSelRet = restoreFNT.cgGetNextSelection(initialNode, false);
	  found = nextSelRet.found;
        initialNode = nextSelRet.retNode;


	   // Now set up parameters to perform restore

      if (session.sessGetBool((short)64) && (temp.fsInfo.lastFSLetter == '\0'))
         imRestIn.fs = restoreSpec.fsName.toString();
	 else
	     imRestIn.fs = srcFileSpec.fs.toString();



      imRestIn.hl = srcFileSpec.hl.toString();
      imRestIn.ll = srcFileSpec.ll.toString();
      imRestIn.destination = destOptions.restLocation.toString();
      // Set once in cgPerformRestoreBasedOnTree and the same for every node.
      imRestIn.restoreType = restoreType; // set outside while loop
      imRestIn.finished = !found;
      imRestIn.versIdHi = sAttrib.versIdHi;
      imRestIn.versIdLo = sAttrib.versIdLo;
      imRestIn.restoreOrder1 = sAttrib.restoreOrder1;
	 imRestIn.restoreOrder2 = sAttrib.restoreOrder2;
	 imRestIn.restoreOrder3 = sAttrib.restoreOrder3;
	 imRestIn.restoreOrder4 = sAttrib.restoreOrder4;
	 imRestIn.restoreOrder5 = sAttrib.restoreOrder5;


      imRestIn.objType = sAttrib.objType;
      imRestIn.objState = sAttrib.objState;

	  imRestIn.objInfo = cAttrib.objInfo;

      if (restoreSpec.isFullyWildcarded)       imRestIn.fullyWildcarded = true;
      else                                   imRestIn.fullyWildcarded = false;

      if (restoreSpec.isWildcarded)           imRestIn.wildcarded = true;
      else                                   imRestIn.wildcarded = false;

      // Encoded as 1 for yes and 2 for no, as the trace below labels it.
      if (restoreSpec.procSubDirs)            imRestIn.procSubDirs = 1;
      else                                   imRestIn.procSubDirs = 2;

      if (restoreSpec.volInfo)                imRestIn.restoreVolInfo = true;
      else                                   imRestIn.restoreVolInfo = false;

      imRestIn.replaceFile = restoreSpec.replaceFile;
      imRestIn.overwrite = restoreSpec.overwrite;

      if (restoreSpec.restoreIfNewer)         imRestIn.restoreIfNewer = true;
      else                                   imRestIn.restoreIfNewer = false;

      if (restoreSpec.dirsOnlyQuery)          imRestIn.dirsOnly = true;
      else                                   imRestIn.dirsOnly = false;

      if (restoreSpec.filesOnlyQuery)         imRestIn.filesOnly = true;
      else                                   imRestIn.filesOnly = false;

      imRestIn.preservePath = (byte)restoreSpec.preservePath;

      imRestIn.pitDate = restoreSpec.pitDate;

	  // Whole-filespace restores override the path: hl is empty, ll is the delimiter followed by
	  // session character 1, and subdirectories and wildcards are forced on.
	  if (restoreSpec.restEntireFilespace) {
            // for restore of entire filespace, use pathname to construct fs, hl, and ll arguments
	    imRestIn.restEntireFileSpace = true;
	    imRestIn.hl = new String(); // null string with correct type for assignment
          Character testChar = new Character (session.sessGetChar((short)1));
	    imRestIn.ll = new StringBuffer ().append (temp.dirDelimiter).append (testChar.toString()).toString();
	    imRestIn.procSubDirs = 1;
            imRestIn.wildcarded = true;
	    imRestIn.restoreVolInfo = true;
	    imRestIn.fullyWildcarded = true;
	  } else {
	    imRestIn.restEntireFileSpace = false;
	  }

      imRestIn.skipNTSecurity = restOptions.skipNTSecurityCRC;

      imRestIn.skipNTPermissions = restOptions.skipNTPermissions;

      imRestIn.tapePrompt  = bTapePrompt;

      imRestIn.description = null;

      // Trace output only; it does not change the request.
      if(DDsmApplet.DEBUG_COMGUI)
      {
      	   DcgGlobalSoup.trObject.trPrint( fName + "fs = " + imRestIn.fs,restIm.imGetSessID());
            DcgGlobalSoup.trObject.trPrint( fName + "hl = " + imRestIn.hl,restIm.imGetSessID());
            DcgGlobalSoup.trObject.trPrint( fName + "ll = " + imRestIn.ll,restIm.imGetSessID());
            DcgGlobalSoup.trObject.trPrint( fName + "destination = " + imRestIn.destination,restIm.imGetSessID());
            DcgGlobalSoup.trObject.trPrint( fName + "restoreType (1=classic, 2=noqry, 3=retr) = " + imRestIn.restoreType,restIm.imGetSessID());
	        String vvv;
            if (imRestIn.finished) vvv = "TRUE";
                else vvv = "FALSE";
            DcgGlobalSoup.trObject.trPrint( fName + "finished = " + vvv,restIm.imGetSessID());
            DcgGlobalSoup.trObject.trPrint( fName + "fsID = " + imRestIn.fsID,restIm.imGetSessID());
            DcgGlobalSoup.trObject.trPrint( fName + "versIdHi = " + imRestIn.versIdHi,restIm.imGetSessID());
            DcgGlobalSoup.trObject.trPrint( fName + "versIdLo = " + imRestIn.versIdLo,restIm.imGetSessID());
            DcgGlobalSoup.trObject.trPrint( fName + "restoreOrder1 = " + imRestIn.restoreOrder1,restIm.imGetSessID());
            DcgGlobalSoup.trObject.trPrint( fName + "restoreOrder2 = " + imRestIn.restoreOrder2,restIm.imGetSessID());
            DcgGlobalSoup.trObject.trPrint( fName + "restoreOrder3 = " + imRestIn.restoreOrder3,restIm.imGetSessID());
            DcgGlobalSoup.trObject.trPrint( fName + "restoreOrder4 = " + imRestIn.restoreOrder4,restIm.imGetSessID());
            DcgGlobalSoup.trObject.trPrint( fName + "restoreOrder5 = " + imRestIn.restoreOrder5,restIm.imGetSessID());


            DcgGlobalSoup.trObject.trPrint( fName + "objState = " + imRestIn.objState,restIm.imGetSessID());
            if (imRestIn.objInfo == null)
                 vvv = "objInfo = NULL!!!";
            else
                 vvv = "objInfo != null";
            DcgGlobalSoup.trObject.trPrint( fName + vvv,restIm.imGetSessID());
            if (imRestIn.fullyWildcarded) vvv = "TRUE";
            else vvv = "FALSE";
            DcgGlobalSoup.trObject.trPrint( fName + "fullyWildcarded = " + vvv,restIm.imGetSessID());
            if (imRestIn.wildcarded) vvv = "TRUE";
            else vvv = "FALSE";
            DcgGlobalSoup.trObject.trPrint( fName + "wildcarded = " + vvv,restIm.imGetSessID());
            DcgGlobalSoup.trObject.trPrint( fName + "procSubDirs (1 for yes, 2 for no) = " + imRestIn.procSubDirs,restIm.imGetSessID());
            if (imRestIn.restEntireFileSpace) vvv = "TRUE";
            else vvv = "FALSE";
            DcgGlobalSoup.trObject.trPrint( fName + "restEntireFileSpace = " + vvv,restIm.imGetSessID());
            if (imRestIn.restoreVolInfo) vvv = "TRUE";
            else vvv = "FALSE";
            DcgGlobalSoup.trObject.trPrint( fName + "restoreVolInfo = " + vvv,restIm.imGetSessID());
            DcgGlobalSoup.trObject.trPrint( fName + "replaceFile = " + imRestIn.replaceFile,restIm.imGetSessID());
            if (imRestIn.overwrite == 0) vvv = "OVERWRITE_NO";
            else
            {
                if (imRestIn.overwrite == 1) vvv = "OVERWRITE_YES";
                else vvv = "OVERWRITE_ALL";
            }
            DcgGlobalSoup.trObject.trPrint( fName + "overwrite = " + vvv,restIm.imGetSessID());
            if (imRestIn.restoreIfNewer) vvv = "TRUE";
            else vvv = "FALSE";
            DcgGlobalSoup.trObject.trPrint( fName + "restoreIfNewer = " + vvv,restIm.imGetSessID());
            if (imRestIn.dirsOnly) vvv = "TRUE";
            else vvv = "FALSE";
            DcgGlobalSoup.trObject.trPrint( fName + "dirsOnly = " + vvv,restIm.imGetSessID());
            if (imRestIn.filesOnly) vvv = "TRUE";
            else vvv = "FALSE";
            DcgGlobalSoup.trObject.trPrint( fName + "filesOnly = " + vvv,restIm.imGetSessID());
            DcgGlobalSoup.trObject.trPrint( fName + "preservePath (0 for none/off, 1 for latent/partial, 2 for full/on, 3 for noBase) = " + imRestIn.preservePath,restIm.imGetSessID());

            if (imRestIn.skipNTSecurity) vvv = "TRUE";
            else vvv = "FALSE";
            DcgGlobalSoup.trObject.trPrint( fName + "skipNTSecurity = " + vvv,restIm.imGetSessID());

            if (imRestIn.skipNTPermissions) vvv = "TRUE";
            else vvv = "FALSE";
            DcgGlobalSoup.trObject.trPrint( fName + "skipNTPermissions = " + vvv,restIm.imGetSessID());

            if (imRestIn.tapePrompt) vvv = "TRUE";
            else vvv = "FALSE";
            DcgGlobalSoup.trObject.trPrint( fName + "tapePrompt = " + vvv,restIm.imGetSessID());

            Date pDate = new Date();

            pDate = imRestIn.pitDate;

            DcgGlobalSoup.trObject.trPrint( fName + "pitDate = " + pDate,restIm.imGetSessID());
            DcgGlobalSoup.trObject.trPrint( fName + "description = " + imRestIn.description,restIm.imGetSessID());
      }
//   now do the restore
      rc = restIm.imRestore(first, imRestIn, restoreStat);
      // Later calls tell the IM that this request continues one already begun.
      first = false;
      if (rc != 0)
      {
          String bbb = new String();
          bbb = DDsmNLS.rb.getString(DcgRCMap.cgMap(rc));
          if(DDsmApplet.DEBUG_COMGUI)
          {
              int zz = rc;
              DcgGlobalSoup.trObject.trPrint( fName + "bad RC from imRestore: " + zz + " msg: " + bbb,restIm.imGetSessID());
          }
          break;
      }
    } //End of while(found)




      if(restoreStat!=null) restoreStat.cgFinalStats();
      if( activityView!= null) activityView.ciActionComplete();
        // look at restore stats, activityView, to find out what to display
	  if (rc != 0)
      {

            // Makes inform 3500 show the tree again so the user can retry.
            redisplayTreeView=true;
            DMessageAlertBox msgAlertBox = new DMessageAlertBox(activityView);

		// A message saved by the stats object takes priority over the rc text. It is cleared after
		// being shown so a later failure does not repeat it.
		if( restoreStat != null && restoreStat.restoreStatus != null && restoreStat.restoreStatus.lastErrMsg != null && restoreStat.restoreStatus.lastErrMsg.length() > 0)
                    {

                        if(DDsmApplet.DEBUG_COMGUI)
                        {
                            DcgGlobalSoup.trObject.trPrint( fName + "replace returned msg with lastErrMsg: " + restoreStat.restoreStatus.lastErrMsg,restIm.imGetSessID());
                        }
                        msgAlertBox.msgAlertBoxString( restoreStat.restoreStatus.lastErrMsg,
                                                    1, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));

                        restoreStat.restoreStatus.lastErrMsg = new String();

                    }
                    else{


                        switch (rc )
                        {
                        case 101 :

                               msgAlertBox.msgAlertBoxString( DDsmNLS.rb.getString("DSI_Rs_Stopped"),
                                                    1, DDsmNLS.rb.getString( "DSI_GENERIC_TITLE" ));
                          break;

                        case 102 :

                                msgAlertBox.msgAlertBoxString( DDsmNLS.rb.getString("DSI_Rs_NoMem"),
                                                    1, DDsmNLS.rb.getString( "DSI_GENERIC_TITLE" ));
                            break;

                        default :

                              msgAlertBox.msgAlertBoxString( DDsmNLS.nlsprintf( DcgRCMap.cgMap(rc),
											         new Object[] { new String( "<?>" ), new String( "<?>" ) }),
                                                           1, DDsmNLS.rb.getString( "DSI_GENERIC_TITLE" ));


                            break;
                        }

                    }
        }
        else {
                // On success, logs off through 3610 before the completion alert, so a later 3500
                // only closes the windows.
                cgListenToInforms((short) 3610, null, this);
        	    new DMessageAlertBox(activityView).msgAlertBoxString( DDsmNLS.rb.getString( "DSI_Rs_Complete"),3, DDsmNLS.rb.getString( "DSI_GENERIC_TITLE" ));

        }
    }






    /**
     * Shows the restartable dialog over restRestList and returns its rc together with the chosen
     * entry.
     */
    private cgChooseRestartSessionRet cgChooseRestartSession()
{
    cgChooseRestartSessionRet retEntry = new cgChooseRestartSessionRet();
	short rc=0;
    String fName = new String("DcgRestoreController (cgChooseRestartSession):");
    if(DDsmApplet.DEBUG_COMGUI)DcgGlobalSoup.trObject.trPrint( fName + "Entering",restIm.imGetSessID());
    DcgRestartableRequest restRestRequest = new DcgRestartableRequest();

    rc = DRestartableDialog.ciDoRestartable(new java.awt.Frame(), restRestList, restRestRequest);

    retEntry.rc = rc;

    // An entry is looked up by the dialog's selectedItem only for a restart (0) or a cancel (923);
    // for other rc values retEntry is left as constructed.
    if ((rc==0) || (rc==923))
    {
        retEntry.retEntry = (imRestartEntry)restRestList.GetData(restRestList.GetItemAt(restRestList, restRestRequest.selectedItem));
    }
    if(DDsmApplet.DEBUG_COMGUI)DcgGlobalSoup.trObject.trPrint( fName + "Exiting",restIm.imGetSessID());

    return retEntry;

}





 /**
  * Prepares a tree restore: finds the first selection, asks for a destination, creates progress
  * objects, sets the path rule, options and restore type, hides the tree and starts the restore
  * thread.
  */
 public void cgPerformRestoreBasedOnTree()
   {
      found = false;
      initialNode = null;
      redisplayTreeView = false;
      bTapePrompt = false;
      corrSTable_t corrTable;
      short rc;

      // Only a tapePrompt value of 1 turns prompting on; bTapePrompt was already reset above.
      if (opt.tapePrompt == 1)
          bTapePrompt = true;


      corrTable = restoreFNT.cgGetCorrTable();


      // The first selection, destination dialog and progress objects are handled only when node
      // preparation returns 0.
      rc = restoreFNT.cgPrepareNodesForOperation();
      if (rc==0){

           nextSelRet = restoreFNT.cgGetNextSelection(initialNode, false);
	     found = nextSelRet.found;
           initialNode = nextSelRet.retNode;
      // Make modal DDD and do restartable/classic restore


        DRestoreDestinationDialog DDD;



        DDD = new DRestoreDestinationDialog(treeView, false);

	   short DDRC = DDD.ciDoRestoreDestination(destOptions, treeView, (short)1);


	   // 101 from the destination dialog returns at once: no thread starts and the tree stays
	   // visible.
	   if (DDRC == 101 ) return;

         activityView = new DRestActivityLow(treeView);
         ((DRestActivityLow)activityView).ciCreateRestActivityLow(treeView, treeView);
         activityView.myController = this;


       // create activityView here and give it to restStats
        restoreStat = new DcgRestoreStats(this, session, (short)5, bTapePrompt, opt.tapePromptForced, corrTable );
        restoreStat.cgInitRestoreStatus("DSI_ACTIVE_STATUS_TRANSFERRING");
        restoreStat.cgSetActivityView( activityView);

      }

      // Classic restore by default; changed to 2 below when a no-query restore is possible.
      restoreType = 1;   // classic restore

      fm.fmNewVolSpec("");

      // An empty spec that the first cgGetAsFileSpec call in cgRestoreFileSystemTree fills.
      srcFileSpec = fm.fmNewFileSpec("","","");

      // Complete path gives 2, partial 1, no base 3 or 1, otherwise 0. Example: no base with a
      // single directory selected gives 3; with a file or several nodes selected it falls back to
      // 1.
      if (destOptions.restCompletePath) preservePath = 2;
      else if (destOptions.restPartialPath) preservePath = 1;
      else if (destOptions.restNoBase) {
          if (cgCanUseNoBase()) preservePath = 3;
          else preservePath = 1;
      }
      else preservePath = 0;

	// Replaces restOptions with the values from the tree view before the replace mapping and skip
	// flags are taken from it.
	restOptions = treeView.ciGetOptions();

      optRet =  DRestoreUtil.cgMapReplaceOption(restOptions);

      // Writes the user's skip choices back into the client options.
      opt.skipNTPermissions = restOptions.skipNTPermissions;
      opt.skipNTSecurity = restOptions.skipNTSecurityCRC;


      // Hidden rather than destroyed; inform 3500 may show it again after a failed restore.
      treeView.ciHideWindow();

      useNoQuery = cgCanUseNoQuery(showInactiveFiles);


      if (useNoQuery) {
              restoreType = 2;   // no-query restore
       }
       // The thread gets this controller; every field the restore loop reads has been set by this
       // point.
       rThread = new DcgRestoreThread( this );
       rThread.start();

   }


/**
 * True only when exactly one node is selected and it is of type 2, the type the restore loop
 * treats as a directory.
 */
public boolean cgCanUseNoBase()
{


    boolean canUse = false;
    cgSelectionRet ret = restoreFNT.cgGetNextSelection(null, false);
    cgTreeLink_t retNode = ret.retNode;
    if (ret.found) {
	short nodeType = restoreFNT.cgGetNodeType(retNode);
	if (nodeType == 2) {
	    if ((restoreFNT.cgGetNextSelection(retNode, false)).found == false) {
		canUse = true;
	    }
	}

    }
    return canUse;
}

}
