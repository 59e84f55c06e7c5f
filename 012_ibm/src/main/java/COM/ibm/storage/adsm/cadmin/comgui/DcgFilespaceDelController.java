/*
 * Drives deletion of server file spaces for a node. The constructor opens a separate server
 * connection through the parent controller, checks the session, and checks the authority level and
 * delete permissions, setting setBadError on any failure. cgDoFilespaceDelete then builds a server
 * file system tree and hands it to DFilespaceDelDialog. cgPerformDelete walks the tree's
 * selections, confirming and deleting each file space through the IM, and then sends itself
 * iDestroyWindow to log off. cgListenToInforms is the dispatch point that routes informs to these
 * steps and tears down the session, and bSentLogoff makes sure the logoff happens at most once.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DFilespaceDelDialog;
import COM.ibm.storage.adsm.cadmin.clientgui.DHubNormalView;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgMachineNode;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgRootNode;
import COM.ibm.storage.adsm.shared.comgui.DcgServerFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.cgGetAsFileSpecRet;
import COM.ibm.storage.adsm.shared.comgui.cgSelectionRet;
import COM.ibm.storage.adsm.shared.comgui.corrEntry_t;
import COM.ibm.storage.adsm.shared.comgui.corrSTable_t;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.comgui.fmName;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

/**
 *
 * DcgFilespaceDelController is the controller class for DFilespaceDelDialog
 */
public class DcgFilespaceDelController extends DcgBaseController implements GlobalConst, RCConst, SessConst, dstypes, DFcgNLSMsgs
{
  /**
   * Parent that supplies the IM connection and the session check. The constructor casts it to
   * DcgApplicationController for server setup, so it must be one.
   */
  private DcgBaseController parentController;
  private Object mySupervisor;
  private Object myOwner;
  /**
   * Null until cgDoFilespaceDelete builds it. cgPerformDelete and cgLoadNASNodes dereference it,
   * so cgDoFilespaceDelete must run before either of them.
   */
  private DcgServerFileSystemTree filesystemTree;
  private Session theSession;
  /**
   * Connection obtained from parentController.getNewIM. Every server call in this class (session,
   * logoff, file space delete, authorized node query) goes through it.
   */
  private IM imFsDel;
  private String node;
  private int tcpport;
  private String token;
  private String version;
  /**
   * Built only when a session exists. cgPerformDelete uses it to create the empty file spec that
   * cgGetAsFileSpec fills in.
   */
  private fmName fm;
  /**
   * Set by either the session-destroy or the window-destroy inform, so imLogoff is issued at most
   * once per controller.
   */
  private boolean bSentLogoff;

  /**
   * Constructor
   */
  public DcgFilespaceDelController( DcgBaseController parent,
                                    Object supervisor,
                                    Object owner,
                                    String theNode,
                                    int port,
                                    String theToken,
                                    String ver )
  {
    if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
      DFcgTrace.trPrintf( "DcgFilespaceDelController (constructor): Entering" );
    }

    this.parentController   = parent  ;
    this.mySupervisor       = supervisor          ;
    this.myOwner            = owner               ;
    this.version            = ver                 ;

    node                    = theNode           ;
    tcpport                 = port              ;
    token                   = theToken          ;

    // The flag starts clear, and each failed step below sets it. The constructor reports failure
    // to its caller only through this flag, since it neither throws nor returns a value.
    setBadError( false )  ;

    bSentLogoff             = false             ;
    filesystemTree          = null              ;

    int rc = 0                                  ;

    // create IM attempts to connect to the server  -------------------------
    imFsDel = parentController.getNewIM( parentController, tcpport ) ;

    // we must have an IM in order to go on  --------------------------------
    if ( imFsDel == null ) {
      if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
        DFcgTrace.trPrintf( "DcgFilespaceDelController (constructor): getNewIM returned NULL" );
      }
      setBadError( true )                       ;
    }
    else {
      theSession = imFsDel.imGetSess() ;
    }

    // if we couldn't connect to the server, we're dead.....  ---------------
    if ( theSession == null ) {
      if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
        DFcgTrace.trPrintf( "DcgFilespaceDelController (constructor): theSession == NULL!!!" );
      }
      // Reached when getNewIM returned null or returned an IM without a session. In either case
      // the user sees the connect-failure alert, and fm stays null.
      DMessageAlertBox ma = new DMessageAlertBox( new javax.swing.JFrame() ) ;
      ma.msgAlertBoxString( DFcgNLS.nlmessage( DSJ_CONNECT_FAILURE ),
                            1,
                            DFcgNLS.nlmessage(DSI_GENERIC_TITLE) ) ;
      ma = null                                 ;
      setBadError( true )                       ;

    }
    else { // theSession != null
      fm = new fmName( theSession )             ;
    } // if theSession == null
    // end of connecting to the server  -------------------------------

    // make sure session is valid  -------------------------------
    if ( imFsDel != null ) {
      // Runs only when an IM exists. A nonzero rc sets the error and returns, so neither the
      // server setup nor the authorization checks run.
      rc = parentController.doCheckSess( imFsDel) ;
      if ( rc != 0 )       {
        if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
          DFcgTrace.trPrintf( "DcgFilespaceDelController (constructor): doCheckSess got bad RC = " + rc );
        }
        setBadError( true ) ;
        return ;
      }
    }
    // end of make sure session is valid  -----------------------

    // come up to speed on what server we're connected to  -------------------
    rc = ((DcgApplicationController)parentController).cgSetUpFromNodeOwner( false, theSession );
    // The setup call just above needs parentController to be a DcgApplicationController. A nonzero
    // rc stops the constructor here with the error set and only a console line printed.
    if ( rc != 0 ) {
      setBadError( true ) ;
      System.out.println ( "DcgFilespaceDelController: error from cgSetUpFromNodeOwner()" );
      return ;
    }
    // end of getting server data  -------------------------------------

    // make sure we have proper authorization  -------------------------
    boolean archDelAllowed    = false ;
    boolean backDelAllowed    = false ;
    short authLevel           = 0     ;
    
    // The session's short value 66 alone decides which branch runs. The permission values 13 and
    // 14 are read only when this level is neither 0 nor 1.
    authLevel = theSession.sessGetShort( (short) 66 ) ;

    // auth levels 0 and 1 may not delete file spaces
    if ( authLevel != 0 && authLevel != 1 ) {
      // archive delete permission
      if (theSession.sessGetShort( (short) 13 ) == 1) {
        archDelAllowed = true;
      }
      // backup delete permission
      if (theSession.sessGetShort( (short) 14 ) == 1) {
        backDelAllowed = true;
      }

      // Either permission alone is enough to go on. Only when both are off is the user told and
      // the error set.
      if ( !archDelAllowed && !backDelAllowed ) {
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
          DFcgTrace.trPrintf("DcgFilespaceDelController (constructor): archdel and backdel == false" );
        }
        DMessageAlertBox ma = new DMessageAlertBox( new javax.swing.JFrame() ) ;
        ma.msgAlertBoxString(DFcgNLS.nlmessage( DSI_FsDel_NoPermToDelFS ),
                             1,
                             DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) )         ;
        ma = null                               ;
        setBadError( true )                     ;
      }
      if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
        DFcgTrace.trPrintf( "DcgFilespaceDelController (constructor): Exiting" ) ;
      }
    }
    else {
      if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
        DFcgTrace.trPrintf( "DcgFilespaceDelController (constructor): insufficient auth level of "
                                 + authLevel );
      }
      DMessageAlertBox ma = new DMessageAlertBox( new javax.swing.JFrame() ) ;
      ma.msgAlertBoxString(DFcgNLS.nlmessage( DSJ_OPERATION_REQUIRES_CLIENT_OWNER ),
                           1,
                           DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) )         ;
      ma = null                                 ;
      setBadError( true )                       ;

      // restore authorized button in hub window
      if ( parentController instanceof DcgApplicationController )  {
        // Besides the alert, the hub view is told the same level through processAuthority. This
        // happens only when the parent is an application controller that has a hub view.
        DHubNormalView temp = ( (DcgApplicationController)parentController ).getHubNormalView();
        if ( temp != null )   {
          temp.processAuthority( authLevel )    ;
        }
      }
    }
    // end of make sure we have proper authorization  -------------------
  } // constructor


  /**
   * The main controller method that brings up and drives the filespace
   * deletion dialog
   */
  public void cgDoFilespaceDelete() {
    if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf("DcgFilespaceDelController (cgDoFilespaceDelete): Entering") ;
    }

    // Builds a new tree on every call and replaces any earlier one. Both flags are set on the tree
    // before any node is created or inserted.
    filesystemTree = new DcgServerFileSystemTree( (short) 13, imFsDel, theSession, false ) ;
        filesystemTree.isFSDelete = true ;
        filesystemTree.canMixNodes = true ;
    // gotta create the tree, and initialize a few things  --------------
    // for the first machine node....  ----------------------------------
    DcgMachineNode macNode = filesystemTree.cgCreateMachineNode(
                                                  theSession.sessGetString( (short) 38 ), 0 ) ;
    DFcgTreeLink link = null ;
    // When the session's boolean value 85 is true, a DSI_NODES root becomes the top entry with the
    // machine node as its child, and cgLoadNASNodes may query authorized nodes into the tree.
    // Otherwise the machine node, named from the session's string value 38, is the top-level
    // entry.
    if ( theSession.sessGetBool( (short) 85 ) ) {
      DcgRootNode rootNode = filesystemTree.cgCreateRootNode(
                                                  DFcgNLS.nlmessage(DSI_NODES), 0 ) ;
      DFcgTreeLink rootLink = filesystemTree.cgInsSibling( null, rootNode )          ;
      link = filesystemTree.cgInsChild( rootLink, macNode )                          ;
      cgLoadNASNodes() ;
    }
    else {
      link = filesystemTree.cgInsSibling(  null, macNode ) ;
    }
    // Only the machine node's link is loaded. In the root case, link refers to that child and not
    // to the root.
    filesystemTree.cgLoadNode( link, false, false )  ;
    // end of gotta create the tree, and initialize a few things  --------

    short fsdRC = DFilespaceDelDialog.ciDoFilespaceDelete ( this, filesystemTree, new javax.swing.JFrame() ) ;

    // fsdRC, the dialog's return code, is used only in this trace.
    if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
      DFcgTrace.trPrintf("DcgFilespaceDelController (cgDoFilespaceDelete): Exiting, rc = " + fsdRC) ;
    }

  } // cgDoFilespaceDelete

  /**
   * Listens to informs posted by others.
   */
  public short cgListenToInforms(DFcgInforms inform) {
    // rc stays 0 except in the iDestroyWindow arm, where it carries imLogoff's return code back to
    // the caller.
    short rc = 0 ;

    switch (inform.cgGetMessage()) {

     //*************************************************************
      // code arm for the close session inform
      //*************************************************************
      case iDestroySession:
        if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
          DFcgTrace.trPrintf( "DcgFilespaceDelController (cgListenToInforms): case iDestroySession", imFsDel.imGetSessID() );
        }
        // Closing and terminating the session counts as the logoff, so bSentLogoff is set and a
        // later iDestroyWindow skips imLogoff. Both calls use the session id taken from imFsDel.
        if ( theSession != null ) {
          theSession.sessClose( imFsDel.imGetSessID() ) ;
          theSession.sessTerminate()                    ;
          theSession  = null                            ;
          bSentLogoff = true                            ;
        }

        // The 3500 inform is handled by calling this same method again, not by sending it to
        // another controller.
        DFcgInforms killTime = new DFcgInforms( 3500 );
        cgListenToInforms( killTime );
        killTime   = null ;
        break;

      //*************************************************************
      // code arm for the "create or show primary view" inform
      //*************************************************************
      case iCreateOrShowPrimaryView:
        if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
          DFcgTrace.trPrintf( "DcgFilespaceDelController (cgListenToInforms): case iCreateOrShowPrimaryView "
                            + "before call to cgDoFilespaceDelete" );
        }

        cgDoFilespaceDelete() ;

        if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
          DFcgTrace.trPrintf( "DcgFilespaceDelController (cgListenToInforms): case iCreateOrShowPrimaryView "
                            + "after call to cgDoFilespaceDelete" );
        }

        break ;

      //*************************************************************
      // code arm for the "do primary action" inform
      //*************************************************************
      case iDoPrimaryAction:
        if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
          DFcgTrace.trPrintf( "DcgFilespaceDelController (cgListenToInforms): case iDoPrimaryAction "
                            + "before call to cgDoFilespaceDelete" );
        }

        // The primary action performs the actual deletion. cgPerformDelete usually ends by sending
        // iDestroyWindow back here, so the session is logged off by the time this arm finishes. It
        // skips that step only when it finds an empty correlation table.
        cgPerformDelete() ;

        if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
          DFcgTrace.trPrintf( "DcgFilespaceDelController (cgListenToInforms): case iDoPrimaryAction "
                            + "after call to cgDoFilespaceDelete" );
        }

        break ;

      //*************************************************************
      // code arm for the destroy window inform
      //*************************************************************
      case iDestroyWindow:
        if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
          DFcgTrace.trPrintf( "DcgFilespaceDelController (cgListenToInforms): case iDestroyWindow", imFsDel.imGetSessID() );
        }

        if ( !bSentLogoff ) {
          // The flag is set before imLogoff runs, so a logoff that fails is never tried again on a
          // later iDestroyWindow.
          bSentLogoff = true ;
          if ( imFsDel != null ) {
            rc = imFsDel.imLogoff() ;
            if ( rc != 0 ) {
              if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
                DFcgTrace.trPrintf( "DcgFilespaceDelController (cgListenToInforms): after call to imLogoff, rc = " + rc, imFsDel.imGetSessID() );
              }
              DMessageAlertBox ma = new DMessageAlertBox( new javax.swing.JFrame() ) ;
              // The rc is mapped to a message id with DcgRCMap.cgMap, and the message is filled
              // with two "<?>" placeholders.
              ma.msgAlertBoxString(
                                   DFcgNLS.nlmessage( DcgRCMap.cgMap( rc ), new Object [] { "<?>", "<?>" } ),
                                   1,
                                   DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) ) ;
              ma = null                       ;
            } // rc != 0
          } // if imFsDel != null
          // theSession is dropped even when the logoff failed or imFsDel was null.
          theSession = null                       ;
        } // if not really sent logoff
      break;

      //*************************************************************
      // code arm for the default  message
      //*************************************************************
      default:
        // Informs with any other code are ignored, and 0 is returned.
        if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
          DFcgTrace.trPrintf( "DcgFilespaceDelController (cgListenToInforms): case default" );
        }
        break ;

    } // switch

    return rc;

  } // cgListenToInforms


  /**
   * Deletes each file space selected in the tree, asking the user
   * before each deletion and reporting its result, then closes the
   * window.
   */
  public void cgPerformDelete() {
    // iFsDefied becomes 1 as soon as any selection has type 40, 1 or 44. If it stays 0, the
    // no-file-systems alert is shown after the loop.
    int iFsDefied           = 0         ;
    int retcode             = 0         ;
    int notinvCount         = 0         ;
    Object fsID             = new Object() ;
    int typetype            = 0         ;
    DFcgTreeLink node       = null      ;
    cgSelectionRet selRet   = null      ;
    boolean deleteCancelled = false     ;
    short nodeType                      ;

    // yo is a space, a tab and the platform line separator. yoyo appends a backslash and is passed
    // for names that start with '/'. yoyoyo is an unchanged copy of yo and is passed for names
    // that start with two backslashes.
    final String yo = " \t" + System.getProperty( "line.separator" ) ;
    final String yoyo = new String( yo + "\\" ) ;
    final String yoyoyo = new String( yo ) ;
    int yumyum = 0 ;

    if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
      DFcgTrace.trPrintf( "DcgFilespaceDelController (cgPerformDelete): Entering" );
    }

    // fs starts empty and is replaced by each cgGetAsFileSpec result, so it always holds the spec
    // of the current selection.
    fileSpec_t fs = fm.fmNewFileSpec( "", "", "" ) ;

    corrSTable_t corrTable = filesystemTree.cgGetCorrTable() ;

    filesystemTree.cgPrepareNodesForOperation() ;

    // get the first selection !!!!!!!!
    selRet = filesystemTree.cgGetNextSelection( node, false )   ;
    boolean bFound = selRet.found                               ;
    node = selRet.retNode                                       ;

    // do a quick check here to make sure
    if ( corrTable.ctGetNumEntries() == retcode ) {
      // uh oh, go no further, no file spaces were found
      DMessageAlertBox ma = new DMessageAlertBox( new javax.swing.JFrame() ) ;
      // retcode is still 0 here, so the check above fires when the correlation table has no
      // entries. In that case the method returns before the iDestroyWindow at the end, so no
      // logoff is sent. The alert names the session's string value 38.
      String fsdirdir = theSession.sessGetString( (short) 38 ) ;
      ma.msgAlertBoxString(DFcgNLS.nlmessage( CLI_No_File_Spaces_Found , new Object[] { fsdirdir }),
                           1,
                           DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) ) ;
      ma = null   ;
      fsdirdir = null ;
      return      ;
    }

    // Each pass handles one selection and then moves on. A declined confirmation skips only that
    // file space, because the loop condition tests bFound alone.
    while ( bFound ) {
      nodeType = ( filesystemTree.cgGetDataItem( node ) ).nodeType ;
      String nodeName = filesystemTree.cgGetMachineNodeName( node ) ;
      corrEntry_t corrID;

      boolean nodePrepAppend = false;

      switch ( nodeType ) {
        // Type 40 falls through into the 1 and 44 arm with nodePrepAppend set. Any other type only
        // advances to the next selection.
        case 40:
          nodePrepAppend = true ; // file space name gets the machine node name in front
        case 1:
        case 44:
          {
            iFsDefied = 1  ; // yup, we really found some file spaces
            typetype = 1 ;
              
            // fsID is passed in and comes back replaced by the returned identifier. The path
            // without a node prefix casts that identifier to corrEntry_t.
            cgGetAsFileSpecRet asFileSpecRet = filesystemTree.cgGetAsFileSpec( theSession, node, fs, nodeType, fsID ) ;
            retcode = asFileSpecRet.rc      ;
            fs      = asFileSpecRet.fileSpec             ;
            fsID    = asFileSpecRet.fsIdent              ;

            String fsinitial ;

            if ( nodePrepAppend ) {
              // Example: machine node NODEA and file space /home give fsinitial "NODEA:/home". The
              // correlation entry is then looked up by file space name and node, not taken from
              // fsID.
              StringBuffer sb = new StringBuffer( nodeName ) ;
              sb.append( ":" )                               ;
              sb.append( fs.fs )                             ;
              fsinitial = sb.toString() ;
              corrID = corrTable.ctFindItem( 0, fs.fs, nodeName );
              sb = null                                             ;
            }
            else {
              corrID = (corrEntry_t)fsID;
              fsinitial = fs.fs ;
            }

            // The numeric file space id from the correlation entry is what imFSDelete receives,
            // together with the node name and nodePrepAppend.
            int fsIDfsID = corrTable.ctGetfsID( corrID ) ;

            String jFsSearch = null          ;
            jFsSearch = DFcgNLS.nlmessage( DSI_FSDELETE_Question, new Object[] { fsinitial } ) ;

            boolean bDidItWork = false ;
            DMessageAlertBox ma = new DMessageAlertBox( new javax.swing.JFrame() ) ;
            // The first character of the name picks the alert variant: a leading '/' passes yoyo,
            // a leading pair of backslashes passes yoyoyo, and anything else passes neither. Every
            // variant uses style 4 at 310 by 180, and a true result is taken as the user's
            // confirmation.
            if ( fs.fs.charAt(0) == '/' ) {
              bDidItWork = ma.msgAlertBoxString( jFsSearch,
                                    4,
                                    DFcgNLS.nlmessage( DSI_GENERIC_TITLE ),
                                    yoyo,  310, 180 ) ;
            }
            else if ( ( fs.fs.charAt(0) == '\\' ) && ( fs.fs.charAt(1) == '\\' ) ) {
              bDidItWork = ma.msgAlertBoxString(jFsSearch,
                                    4,
                                    DFcgNLS.nlmessage( DSI_GENERIC_TITLE ),
                                    yoyoyo, 310, 180 ) ;
            }
            else {
              bDidItWork = ma.msgAlertBoxString(jFsSearch,
                                 4,
                                 DFcgNLS.nlmessage( DSI_GENERIC_TITLE ), 310, 180 ) ;
            }
            ma = null    ;
            jFsSearch = null  ;
            if ( bDidItWork ) {
              if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
                DFcgTrace.trPrintf( "DcgFilespaceDelController (cgPerformDelete): about to call imFSDelete for cachedFsID = " + fsIDfsID );
              }

              retcode = imFsDel.imFSDelete( fsIDfsID, (byte) 1, nodeName, nodePrepAppend );

              if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
                DFcgTrace.trPrintf( "DcgFilespaceDelController (cgPerformDelete): just called imFSDelete for cachedFsID = " +
                fsIDfsID + " and got rc = " + retcode );
              }

              if ( retcode != 0 ) { // tell users we had an error, but keep on going
                if (retcode == 27) {// Permission to delete is denied
                  if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
                    DFcgTrace.trPrintf( "DcgFilespaceDelController (cgPerformDelete): about to issue msg DSI_FsDel_NoPermToDelFS" );
                  }
                  ma = new DMessageAlertBox( new javax.swing.JFrame() ) ;
                  ma.msgAlertBoxString(DFcgNLS.nlmessage( DSI_FsDel_NoPermToDelFS ),
                                       1,
                                       DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) ) ;
                  ma = null   ;
                }
                else {
                  if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
                    DFcgTrace.trPrintf( "DcgFilespaceDelController (cgPerformDelete): got bad rc" + retcode );
                  }
                  ma = new DMessageAlertBox( new javax.swing.JFrame() ) ;
                  // Any nonzero rc other than 27 is shown through its DcgRCMap message with two
                  // "<?>" placeholders, and the loop goes on.
                  ma.msgAlertBoxString(
                                       DFcgNLS.nlmessage( DcgRCMap.cgMap( retcode ), new Object [] { "<?>", "<?>" } ),
                                       1,
                                       DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) ) ;
                  ma = null   ;
                }
              } // retcode != 0
              else {
                String aokString = DFcgNLS.nlmessage( DSI_FsDel_Complete, new Object[] { fsinitial } ) ;

                ma = new DMessageAlertBox( new javax.swing.JFrame() ) ;
                // The completion alert, style 3, makes the same first-character choice of yo
                // string as the confirmation did.
                if ( fs.fs.charAt(0) == '/' ) {
                  ma.msgAlertBoxString( aokString, 3, DFcgNLS.nlmessage( DSI_GENERIC_TITLE ), yoyo ) ;
                }
                else if ( ( fs.fs.charAt(0) == '\\' ) && ( fs.fs.charAt(1) == '\\' ) ) {
                  ma.msgAlertBoxString( aokString, 3, DFcgNLS.nlmessage( DSI_GENERIC_TITLE ), yoyoyo ) ;
                }
                else {
                  ma.msgAlertBoxString( aokString, 3, DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) ) ;
                }
                ma = null   ;
                aokString = null ;
              }
            } // user said it was a good idea to delete the file space...
            else {  // they didn't say yes... cancel this fs del op
              if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
                DFcgTrace.trPrintf( "DcgFilespaceDelController (cgPerformDelete): an FS delete was cancelled" ) ;
              }
              ma = new DMessageAlertBox( new javax.swing.JFrame() ) ;
              ma.msgAlertBoxString( DFcgNLS.nlmessage( DSI_FsDel_Cancelled ),
                                    1,
                                    DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) ) ;
              ma = null   ;
              deleteCancelled = true ;
            }
            jFsSearch = null ;
            fsinitial = null ;
          }
        // The arm above has no break, so it falls into default, which ends the switch.
        default:
          break;
      } // switch

      // Moves on from the node just handled to the next selection. The loop ends when found is
      // false.
      selRet = filesystemTree.cgGetNextSelection( node, false ) ;
      bFound = selRet.found ;
      node = selRet.retNode ;
      if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
        DFcgTrace.trPrintf( "DcgFilespaceDelController (cgPerformDelete): at end of while bFound and !deleteCancelled loop" );
      }
    } // while bFound

    // Shown when no selection had type 40, 1 or 44, even if the correlation table had entries.
    if ( iFsDefied == 0 )  {
      if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
        DFcgTrace.trPrintf( "DcgFilespaceDelController (cgPerformDelete): about to issue msg DSI_FsDel_NoFileSys" );
      }
      DMessageAlertBox ma = new DMessageAlertBox( new javax.swing.JFrame() ) ;
      ma.msgAlertBoxString( DFcgNLS.nlmessage( DSI_FsDel_NoFileSys ), 1, DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) ) ;
      ma = null   ;
    }

    // close the window and log off
    DFcgInforms inform = new DFcgInforms( iDestroyWindow ) ;
    // Sending iDestroyWindow through the dispatcher logs off the IM once. After any run that gets
    // past the empty-table check, this controller's connection is finished.
    cgListenToInforms( inform ) ;

    // most importantly, clean up...
    fs            = null    ;
    node          = null    ;
    selRet        = null    ;

    if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) ) {
      DFcgTrace.trPrintf( "DcgFilespaceDelController (cgPerformDelete): Exiting" );
    }
  }

  /**
   * Loads the authorized nodes into the tree
   */
  public short cgLoadNASNodes() {
    int rc = 0 ;

    // Authorized nodes are queried into the tree only when the session's byte value 16 is 1. The
    // return value is always 0.
    if ( theSession.sessGetByte( (short) 16 ) == 1 ) {
      imFsDel.imQryAuthNodes( filesystemTree ) ;
    }

    return (short) rc;

  } // cgLoadNASNodes

}
