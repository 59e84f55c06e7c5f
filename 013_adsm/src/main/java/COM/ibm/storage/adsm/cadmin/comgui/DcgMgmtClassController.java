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

/** The <code>DcgMgmtClassController</code> controller gives
  * the user the ability to view policy domain information and
  * management class information
  */

public class  DcgMgmtClassController extends DcgBaseController     implements GlobalConst, RCConst, SessConst,
									   mcQryInterface, dstypes,
									   DFcgNLSMsgs
{

  //----------------------------------------------------------------------
  //
  // DcgMgmtClassController Data Members
  //
  //----------------------------------------------------------------------


  private DcgBaseController parentController;

  private Object mySupervisor;

  private Object myOwner;

  private Session theSession;

  public     String groupTitle;

  public     String serverName;

  public     String domainName;

  public     String activePolicy;

  public     String activationDate;

  public     String defaultMgmtClass;

  public     int    defaultMgmtIndex;

  public     LinkedList_t mgmtClassList;

  public     LinkedList_t mgmtInfoList;

  public     Vector retMCList;

  public     DPolicyInfo    policyWindow;

  private    IM   imViewPolicy;

  //----------------------------------------------------------------------
  //
  // DcgMgmtClassController Constructor
  //
  //----------------------------------------------------------------------

  public DcgMgmtClassController ( DcgBaseController parentController, Object mySupervisor, Object myOwner, int sessionNumber )
  {
    if ( DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI) )
      DFcgTrace.trPrintf ("DcgMgmtClassController (constructor): Entering" );

    this.parentController        = parentController;
    this.mySupervisor            = mySupervisor;
    this.myOwner                 = myOwner;

    theSession                   = null;

    this.groupTitle              = "";
    this.serverName              = "";
    this.domainName              = "";
    this.activePolicy            = "";
    this.activationDate          = "";
    this.defaultMgmtClass        = "";
    // This stays 0 unless cgGenerateMCList finds a class flagged as default.
    this.defaultMgmtIndex        = 0;
    this.mgmtClassList           = null;
    this.mgmtInfoList            = null;


    this.policyWindow            = null;

    imViewPolicy                 = parentController.getNewIM ( parentController, sessionNumber );

    if ( imViewPolicy == null )
    {
      if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) )
	DFcgTrace.trPrintf (  "DcgMgmtClassController (constructor): " +
			    "getNewIM returned NULL" );

      // When no IM is obtained, theSession stays null.
      setBadError ( true );
    }
    else
      theSession = imViewPolicy.imGetSess();

    if ( DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI) )
      DFcgTrace.trPrintf ( "DcgMgmtClassController (constructor): Exiting" );
  }

  //----------------------------------------------------------------------
  //
  // public short cgListenToInforms ( DFcgInforms inform );
  //
  // Handle inform messages that come in via the controller chain.
  //
  //----------------------------------------------------------------------


  public short cgListenToInforms (DFcgInforms inform)
  {
    int informType         = inform.cgGetMessage();
    short retCode          = 0;
    int i = 0;

    switch ( informType )
    {
      case 3600:
	if ( DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI) )
	  DFcgTrace.trPrintf ("DcgMgmtClassController (cgListenToInforms): case iCreateOrShowPrimaryView");
	// if the session is not yet initialized then create and
	// initialize the policy window

	if (theSession.sessIsUninit())
	{
	  policyWindow          = DPolicyInfo.ciCreatePolicyInfo (myOwner);
	  retCode                     = policyWindow.ciInitializeWindowItems (this);
	}

	break;
      default:
	if ( DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI) )
	  DFcgTrace.trPrintf ("DcgMgmtClassController (cgListenToInforms): case default");
    }
    // Unhandled informs always return 0.
    return(retCode);
  }

  //----------------------------------------------------------------------
  //
  // cgGetPolicyInfo()
  //   Gathers Policy Domain and Policy Set information as well as information
  //   from all management classes associated with the active Policy Set.
  //
  //----------------------------------------------------------------------

  public  short cgGetPolicyInfo()
  {
    String eyecatcher="DcgMgmtClassController (cgGetPolicyInfo): ";
    short retCode;

    if ( DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI) )
      DFcgTrace.trPrintf ( eyecatcher+"Entering", imViewPolicy.imGetSessID() );

    // The info list is created here, before any selection is shown. cgGetMgmtClassInfo inserts
    // into it without checking for null.
    mgmtInfoList = new LinkedList_t();

    // The query must run first because it creates retMCList and fills it through the callbacks.
    // Only then can cgGenerateMCList read it.
    retCode                             = qryPolicyInfo();

    // Every nonzero query result is reported to the caller as -1. The specific code has already
    // been shown in the alert box.
    if (retCode != 0)
      return (-1);

    retCode                             = cgGenerateMCList();

    if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf (eyecatcher+"Exiting", imViewPolicy.imGetSessID());
    return (retCode);
  }


  //----------------------------------------------------------------------
  //
  // cgPolicyInfoQryCallBack
  //   Stores the Policy Domain information returned by the
  //   policy info query.
  //
  //----------------------------------------------------------------------

  public  void cgPolicyInfoQryCallBack ( imPolicyInfoQryRet retBlk )
  {
    // Both the title and serverName come from the same session string.
    groupTitle            =  (new String(DFcgNLS.nlmessage(DSI_POLICY_INFO_GROUP_TITLE,
							   new Object[] {theSession.sessGetString((short) 34)}))
			     );
    serverName             =  (new String(theSession.sessGetString((short) 34)));

    domainName             =  (new String(retBlk.domainName));
    activePolicy           =  (new String(retBlk.activePolicy));
    // The activation date is stored already formatted for display. It is not kept as a date value.
    activationDate         =  (new String(DFcgNLS.dateTimeFormatter.format(retBlk.activationDate)));
    defaultMgmtClass       =  (new String(retBlk.defaultMgmtClass));
  }

  //----------------------------------------------------------------------
  //
  // cgMCQryCallBack
  //   Called for every Management Class associated with the current
  //   Policy Set.
  //
  // Store retBlk in a Vector
  //
  //----------------------------------------------------------------------

  public  void cgMCQryCallBack ( imMCQryRet retBlk )

  {
    // Entries are kept in callback order. That order defines the indexes used by cgGenerateMCList
    // and cgGetMgmtClassInfo.
    retMCList.addElement(retBlk);
  }


  //----------------------------------------------------------------------
  //
  //  cgGenerateMCList()
  //    Extract Manage Class info from the Vector and create list for GUI
  //----------------------------------------------------------------------

  public  short  cgGenerateMCList()
  {
    short retCode                                = 0;
    String eyecatcher= "DcgMgmtClassController (cgGenerateMCList): ";

    if ( DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI) )
      DFcgTrace.trPrintf ( eyecatcher+"Entering", imViewPolicy.imGetSessID() );

    mgmtClassList   = new LinkedList_t();

    // check for a non-NULL return list
    if (retMCList == null)
    {
      mgmtClassList   = null;
      return (-1);
    }
    else
    {
      // Fill the list of Management Class names and remember
      // the index of the default MC.
      imMCQryRet  retBlk         = null;
      // Position i in mgmtClassList equals position i in retMCList. That lets a selection index
      // from the name list be passed straight to cgGetMgmtClassInfo.
      for (int i = 0; i < retMCList.size(); i++)
      {
	retBlk                = (imMCQryRet) retMCList.elementAt(i);
	mgmtClassList.InsertAtBottom(mgmtClassList, retBlk.mcName);
	// If several classes are flagged default, the last one wins. If none is flagged,
	// defaultMgmtIndex keeps its previous value, which starts at 0.
	if (retBlk.defaultMC == true)
	  defaultMgmtIndex = i;
      }
    }

    if ( DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI) )
      DFcgTrace.trPrintf ( eyecatcher+"Exiting", imViewPolicy.imGetSessID() );
    return (retCode);
  }

  //----------------------------------------------------------------------
  //
  // qryPolicyInfo()
  //
  // Query all the information for all Management Classes associated
  // with the specified Policy Domain and all of the Copy Groups within.
  // Query information for the Policy Domain as well.
  //----------------------------------------------------------------------

  public  short qryPolicyInfo()
  {
    short    retVal;
    imPolicyInfoQryIn  queryBlk    = new imPolicyInfoQryIn();
    // The Vector is recreated before every query, so repeated calls do not pile up entries from
    // earlier queries. cgMCQryCallBack depends on it already existing when imMCQry reports back.
    retMCList                 = new Vector();

    // Go get the POLICY INFO
    retVal                         = imViewPolicy.imPolicyInfoQry (queryBlk, this);

    // return codes 121 and 2 are treated as success
    if (retVal == 121 || retVal == 2)
      retVal                       = 0;

    // If the policy info query fails, the management class query is not run at all.
    if (retVal != 0)
    {
      if ( DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI) )
      {
	DFcgTrace.trPrintf ( "DcgMgmtClassController (qryViewPolicy): "+
			     "imViewPolicyQry got rc = "+retVal,
			     imViewPolicy.imGetSessID() );
      }

      // put up message to operator
      DMessageAlertBox msgBox                = new DMessageAlertBox (new JFrame());
      // The two "<?>" values fill the arguments of the mapped message text. The owner is a new
      // JFrame that is never shown.
      msgBox.msgAlertBoxString (DFcgNLS.nlmessage(DcgRCMap.cgMap(retVal),
						  new Object[] { "<?>", "<?>" }),
				1,
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE) );
      msgBox                            = null;
      return (retVal);
    }

    // Go get all the Management Class Groups associated with the above POLICY INFO
    retVal                               = imViewPolicy.imMCQry (this);
    // return codes 121 and 2 are treated as success
    if (retVal == 121 || retVal == 2)
      retVal                             = 0;

    if (retVal != 0)
    {

      if ( DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_COMGUI) )

      {
	DFcgTrace.trPrintf ( "DcgMgmtClassController (qryViewPolicy): "+
			     "imViewPolicyQry got rc = "+retVal,
			     imViewPolicy.imGetSessID() );
      }

      // put up message to operator
      DMessageAlertBox msgBox    = new DMessageAlertBox (new JFrame());
      msgBox.msgAlertBoxString (DFcgNLS.nlmessage(DcgRCMap.cgMap(retVal),
						  new Object[] { "<?>", "<?>" }),
				1,
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE) );
      msgBox                     = null;
      return (retVal);
    }
    // At this point retVal is always 0.
    return (retVal);
  }

  //----------------------------------------------------------------------
  //
  // cgGetMgmtClassInfo();
  //
  // From the Vector -retMCList-, extract and format the Management Class
  // information from the index Management Class name and place in a
  // linked list used by the GUI to paint the Management Class information
  // on the screen.
  //
  //----------------------------------------------------------------------

  public  short  cgGetMgmtClassInfo(int mgmtIndex)
  {
    // prepare conversion tables:

    // Strategy:
    Vector strategy                       = new Vector(5);
    strategy.add( 0, ""  );
    strategy.add( 1, DFcgNLS.nlmessage (DSI_POLICY_SER_Static));
    strategy.add( 2, DFcgNLS.nlmessage (DSI_POLICY_SER_SharedStatic));
    strategy.add( 3, DFcgNLS.nlmessage (DSI_POLICY_SER_SharedDymanic));
    strategy.add( 4, DFcgNLS.nlmessage (DSI_POLICY_SER_Dynamic));

    // copy modes:
    Vector mode                           = new Vector(3);
    mode.addElement("");
    mode.add( 1, DFcgNLS.nlmessage (DSI_POLICY_MODE_Modified));
    mode.add( 2, DFcgNLS.nlmessage (DSI_POLICY_MODE_Absolute));

    // destroy the old info list
    if (mgmtInfoList != null)
      mgmtInfoList.DeleteAllItems(mgmtInfoList);

    // get info for the specified Management Class from the Vector
    imMCQryRet  retBlk         = (imMCQryRet) retMCList.elementAt(mgmtIndex);

    // The GUI list is built as alternating label and value entries, so every label must be
    // followed by exactly one value.
    mgmtInfoList.InsertAtBottom (mgmtInfoList, DFcgNLS.nlmessage(DSI_POLICY_MC_NAME) );
    mgmtInfoList.InsertAtBottom (mgmtInfoList, retBlk.mcName);

    mgmtInfoList.InsertAtBottom (mgmtInfoList, DFcgNLS.nlmessage(DSI_POLICY_MC_DESCR) );
    mgmtInfoList.InsertAtBottom (mgmtInfoList, retBlk.mcDesc);


    // A class may have a backup group, an archive group, both, or neither. Backup entries always
    // come before archive entries.
    if ( retBlk.baCopyGroup == true )
    {
      // There is a Backup Copy Group defined for this
      // Management Class. Get the associated Backup Copy Group and fill in
      // the appropriate fields.
      // Copy Directly from Query returned structure
      mgmtInfoList.InsertAtBottom (mgmtInfoList, DFcgNLS.nlmessage(DSI_POLICY_MC_COPY_GROUP) );
      // The empty string is the value paired with the group header, which keeps the label/value
      // pairs aligned.
      mgmtInfoList.InsertAtBottom (mgmtInfoList, "");

      mgmtInfoList.InsertAtBottom (mgmtInfoList, "  "+DFcgNLS.nlmessage(DSI_POLICY_MC_COPY_GROUP_NAME) );
      mgmtInfoList.InsertAtBottom (mgmtInfoList, retBlk.bacgName);

      // currently this is always backup
      mgmtInfoList.InsertAtBottom (mgmtInfoList, "  "+DFcgNLS.nlmessage(DSI_POLICY_COPY_TYPE) );
      mgmtInfoList.InsertAtBottom (mgmtInfoList, DFcgNLS.nlmessage(DSI_POLICY_COPY_Backup) );

      mgmtInfoList.InsertAtBottom (mgmtInfoList, "  "+DFcgNLS.nlmessage(DSI_POLICY_COPY_FREQUENCY) );
      mgmtInfoList.InsertAtBottom (mgmtInfoList, DFcgNLS.nlmessage (DSI_POLICY_MC_Days,
								    new Object[] {new Short(retBlk.bafrequency)}) );

      mgmtInfoList.InsertAtBottom (mgmtInfoList, "  "+DFcgNLS.nlmessage(DSI_POLICY_VER_DATA_EXST) );
      mgmtInfoList.InsertAtBottom (mgmtInfoList, DFcgNLS.nlmessage (DSI_POLICY_MC_Versions,
								     new Object[] {new Short(retBlk.baverDataExst)}) );

      mgmtInfoList.InsertAtBottom (mgmtInfoList, "  "+DFcgNLS.nlmessage(DSI_POLICY_VER_DATA_DLTD) );
      mgmtInfoList.InsertAtBottom (mgmtInfoList, DFcgNLS.nlmessage(DSI_POLICY_MC_Versions,
								    new Object[] {new Short(retBlk.baverDataDltd)}) );

      mgmtInfoList.InsertAtBottom (mgmtInfoList, "  "+DFcgNLS.nlmessage(DSI_POLICY_RET_XTRA_VERS) );
      mgmtInfoList.InsertAtBottom (mgmtInfoList, DFcgNLS.nlmessage(DSI_POLICY_MC_Days,
								    new Object[] {new Short(retBlk.baretXtraVers)}) );

      mgmtInfoList.InsertAtBottom (mgmtInfoList, "  "+DFcgNLS.nlmessage(DSI_POLICY_RET_ONLY_VERS) );
      mgmtInfoList.InsertAtBottom (mgmtInfoList, DFcgNLS.nlmessage(DSI_POLICY_MC_Days,
								    new Object[] {new Short(retBlk.baretOnlyVers)}) );

      mgmtInfoList.InsertAtBottom (mgmtInfoList, "  "+DFcgNLS.nlmessage(DSI_POLICY_COPY_SER) );
      // Index into the strategy table, which covers codes 0 to 4 only. Code 0 shows as an empty
      // string, and a code outside that range makes Vector.get throw
      // ArrayIndexOutOfBoundsException.
      mgmtInfoList.InsertAtBottom (mgmtInfoList, (String)strategy.get( retBlk.bacopySer));

      mgmtInfoList.InsertAtBottom (mgmtInfoList, "  "+DFcgNLS.nlmessage(DSI_POLICY_COPY_MODE) );
      // Index into the mode table, which covers codes 0 to 2 only. Code 0 shows as an empty
      // string, and any larger code throws.
      mgmtInfoList.InsertAtBottom (mgmtInfoList, (String)mode.get( retBlk.bacopyMode));

      mgmtInfoList.InsertAtBottom (mgmtInfoList, "  "+DFcgNLS.nlmessage(DSI_POLICY_COPY_DEST_NAME) );
      mgmtInfoList.InsertAtBottom (mgmtInfoList, retBlk.badestName);
    }

    if ( retBlk.arCopyGroup == true )
    {
      // There is an Archive Copy Group defined for this
      // Management Class. Get the associated Archive Copy Group and fill in
      // the appropriate fields.
      // Copy Directly from Query returned structure
      mgmtInfoList.InsertAtBottom (mgmtInfoList, DFcgNLS.nlmessage(DSI_POLICY_MC_COPY_GROUP) );
      // The empty value keeps the archive entries paired the same way as the backup entries.
      mgmtInfoList.InsertAtBottom (mgmtInfoList, "");

      mgmtInfoList.InsertAtBottom (mgmtInfoList, "  "+DFcgNLS.nlmessage(DSI_POLICY_MC_COPY_GROUP_NAME) );
      mgmtInfoList.InsertAtBottom (mgmtInfoList, retBlk.arcgName);

      // currently this is always archive
      mgmtInfoList.InsertAtBottom (mgmtInfoList, "  "+DFcgNLS.nlmessage(DSI_POLICY_COPY_TYPE) );
      mgmtInfoList.InsertAtBottom (mgmtInfoList, DFcgNLS.nlmessage(DSI_POLICY_COPY_Archive) );

      mgmtInfoList.InsertAtBottom (mgmtInfoList, "  "+DFcgNLS.nlmessage(DSI_POLICY_COPY_FREQUENCY) );
      // The archive frequency shows a fixed message rather than a number from the query result.
      mgmtInfoList.InsertAtBottom (mgmtInfoList, DFcgNLS.nlmessage(DSI_MISC_CMD) );

      mgmtInfoList.InsertAtBottom (mgmtInfoList, "  "+DFcgNLS.nlmessage(DSI_POLICY_RETAIN_VERS) );
      mgmtInfoList.InsertAtBottom (mgmtInfoList, DFcgNLS.nlmessage(DSI_POLICY_MC_Days,
								    new Object[] {new Integer(retBlk.arRetention )}) );

      mgmtInfoList.InsertAtBottom (mgmtInfoList, "  "+DFcgNLS.nlmessage(DSI_POLICY_COPY_SER) );
      mgmtInfoList.InsertAtBottom (mgmtInfoList, (String)strategy.get( retBlk.arcopySer));

      mgmtInfoList.InsertAtBottom (mgmtInfoList, "  "+DFcgNLS.nlmessage(DSI_POLICY_COPY_MODE) );
      mgmtInfoList.InsertAtBottom (mgmtInfoList, (String)mode.get( retBlk.arcopyMode));

      String retainType      = "";
      // A value of 0 means creation and 1 means event. Any other value is shown as unknown rather
      // than rejected.
      if ( retBlk.arRetainInit == 0 )
	retainType           = DFcgNLS.nlmessage (DSI_POLICY_RETAIN_INIT_CREATE);
      else  if ( retBlk.arRetainInit == 1 )
	retainType             = DFcgNLS.nlmessage (DSI_POLICY_RETAIN_INIT_EVENT);
      else
	retainType             = DFcgNLS.nlmessage (DSJ_RETENTION_INIT_UNKNOWN);

      mgmtInfoList.InsertAtBottom (mgmtInfoList, "  "+DFcgNLS.nlmessage(DSI_POLICY_RETAIN_INIT) );
      mgmtInfoList.InsertAtBottom (mgmtInfoList, retainType);

      mgmtInfoList.InsertAtBottom (mgmtInfoList, "  "+DFcgNLS.nlmessage(DSI_POLICY_RETAIN_MIN) );
      mgmtInfoList.InsertAtBottom (mgmtInfoList, DFcgNLS.nlmessage(DSI_POLICY_MC_Days,
								    new Object[] {new Integer(retBlk.arRetainMin)}) );

      mgmtInfoList.InsertAtBottom (mgmtInfoList, "  "+DFcgNLS.nlmessage(DSI_POLICY_COPY_DEST_NAME) );
      mgmtInfoList.InsertAtBottom (mgmtInfoList, retBlk.ardestName);
    }
    // Always returns 0, so callers cannot detect a failure from the result.
    return ( (short) 0 );
  }
}
