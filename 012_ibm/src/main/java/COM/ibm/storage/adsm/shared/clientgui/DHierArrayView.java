/*
 * A lazily loaded Swing directory tree that mirrors the node hierarchy held in the inherited
 * dsDataStorage. Each DefaultMutableTreeNode carries a DFcgTreeLink as its user object, and names,
 * types, selection states and flags are always read back from dsDataStorage through that link. A
 * node whose children are not loaded gets a "Temp" placeholder child so it shows an expand handle;
 * expanding it runs ciExpandNode, which clears the node, calls cgLoadNode and rebuilds sorted
 * children with ciAddChildren. Mouse presses and keys either toggle a node's check state
 * (DisEnableCheckmark → ciHandleSelectionEvent → down-propagation into the partner list) or
 * highlight a node, which fills partnerFileView and posts status-bar informs to the owning window.
 * ciSetPartnerViews and ciSetController must be called before user events arrive, and
 * ciFillListFromTree populates the tree.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DArchiveByTree;
import COM.ibm.storage.adsm.cadmin.clientgui.DBackupByTree;
import COM.ibm.storage.adsm.cadmin.clientgui.DRestoreByTree;
import COM.ibm.storage.adsm.cadmin.comgui.DcgArchiveController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBackupController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.ieData_t;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DMiscUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgCommonFSNode;
import COM.ibm.storage.adsm.shared.comgui.DcgDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFileNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgFileTreeLink;
import COM.ibm.storage.adsm.shared.comgui.DcgFilterEngine;
import COM.ibm.storage.adsm.shared.comgui.DcgNASImageNode;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgServerFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.DcgStatusBar;
import COM.ibm.storage.adsm.shared.comgui.DcgVolNode;
import COM.ibm.storage.adsm.shared.comgui.corrCEntry_t;
import COM.ibm.storage.adsm.shared.comgui.corrEntry_t;
import COM.ibm.storage.adsm.shared.comgui.corrSTable_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.ObjDiGetIEInfoResp;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Objects;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Implements Comparator so that ciAddChildren can pass this view itself to Arrays.sort; compare
 * orders sibling tree items by the collated names of their data nodes. The mouse and key listener
 * methods are registered on the view by both constructors, so clicks and key presses on the tree
 * arrive here.
 */
public class DHierArrayView extends DArrayView
                         implements  RCConst,
                                     GlobalConst,
                                     dstypes,
                                     DFcgNLSMsgs,
                                     Comparator,
                                     MouseListener,
                                     KeyListener,
                                     TreeSelectionListener,
                                     TreeExpansionListener

{
  // Instance fields
  protected DsmTreeCellRenderer renderer;
  /**
   * List view that shows the files of the highlighted directory. It is null until
   * ciSetPartnerViews is called. Most entry points return early while it is null, but
   * ciSetRefreshForLoadedNodes and ciRepaintFilesInDir use it directly and need it set first.
   */
  protected DListArrayView partnerFileView;
  /**
   * Returned by ciGetCachedTreeHandle; the constructors set it to null and it is protected, so any
   * other value comes from outside this class.
   */
  protected DefaultMutableTreeNode cacheTreeItemHandle;
  /**
   * Last tree link whose status text was posted. ciUpdateStatusBar(null) falls back to it, and
   * ciSetRefreshForLoadedNodes sets it after emptying an excluded highlighted directory.
   */
  protected DFcgTreeLink statusCachedNode;
  protected DFcgTreeLink selNodeP;
  /**
   * Controller handed to cgCanSelectNode during selection, and cast to the backup or archive
   * controller in ciHandleIEEvent depending on operation type 0 or 3.
   */
  protected DcgSharedBaseController myController;

  /**
   * Set by mousePressed, setFocus and Tab handling. ciSelectHighlightedItem,
   * ciDeselectHighlightedItem and ciIEHighlightedItem do nothing while it is false, so menu
   * actions only act on the tree once it has been clicked or tabbed into.
   */
  public boolean treeHasFocus = false;
  public char dirDelimiter;

  /**
   * The root node passed to the constructor. ciFillListFromTree links it to the data root, and
   * ciSetRefreshForLoadedNodes walks the whole tree breadth-first from it.
   */
  private DefaultMutableTreeNode dirTreeRoot;
  /**
   * Guarded by this object's monitor: read and written only inside the synchronized lockTree and
   * unlockTree.
   */
  private boolean treeLocked = false;
  /**
   * Selection captured on every keyPressed and put back by keyReleased for space and enter.
   */
  private TreePath oldPath = null;
  /**
   * Set by treeExpanded and treeCollapsed and cleared by mousePressed, which then treats the press
   * as not being in the check box, so a press that toggled an expand handle does not also toggle
   * the node's check mark.
   */
  private boolean treeExpansionClick = false;

	/**
	 * Simple name of the runtime class, used in trace text so a subclass reports its own name; for
	 * a class named "a.b.DHierArrayView" this yields "DHierArrayView".
	 */
	protected String p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);
	/**
	 * Trace prefix for method entry, e.g. "Entering DHierArrayView." followed by the method
	 * signature.
	 */
	protected String ENTERING = "Entering "+p_sClassName+".";
	protected String INSIDE = ""+p_sClassName+".";

  /**
   * Builds the view over the given root with a renderer that uses short names. The renderer keeps
   * a reference to this view, and the view listens to its own mouse and key events.
   */
  public DHierArrayView(DefaultMutableTreeNode dirTreeRoot) {
    super(dirTreeRoot);
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"DHierArrayView(DefaultMutableTreeNode)");
    }
    this.dirTreeRoot = dirTreeRoot;
    partnerFileView = null;
    statusCachedNode = null;
    cacheTreeItemHandle = null;
    // The same renderer object is later passed to inCheckButtonRegion, which uses its check button
    // bounds for hit testing.
    renderer = new DsmTreeCellRenderer(this, true);
    this.setCellRenderer(renderer);
    this.setScrollsOnExpand(true);
    addMouseListener(this);
    addKeyListener(this);
  }

  /**
   * Same setup as the one-argument constructor, except that the renderer's short-name option is
   * taken from useShortNames.
   */
  public DHierArrayView(DefaultMutableTreeNode dirTreeRoot, boolean useShortNames) {
  	super(dirTreeRoot);
  	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
  		DFcgTrace.trPrintf(ENTERING+"DHierArrayView(DefaultMutableTreeNode, "+ useShortNames+")");
  	}
  	this.dirTreeRoot = dirTreeRoot;
  	partnerFileView = null;
  	statusCachedNode = null;
  	cacheTreeItemHandle = null;
  	renderer = new DsmTreeCellRenderer(this, useShortNames);
  	this.setCellRenderer(renderer);
  	this.setScrollsOnExpand(true);
  	addMouseListener(this);
  	addKeyListener(this);
  }

	/**
	 * Decides whether pTreeItemHandle may be picked for restore given what is already selected
	 * under the first type 13 child of the data root. It returns false and shows the
	 * DSI_RESTORE_ONE_OBJECT_TYPE alert for each refused case; it returns false without a message
	 * when the node has no parent, and true when no type 13 node exists under the root or no rule
	 * refuses. The tests rely on selection state 0 for the node and state 1 for the other nodes
	 * involved.
	 */
	public boolean blockRestoreTree(DFcgTreeLink pTreeItemHandle) {
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
			DFcgTrace.trPrintf(ENTERING+"blockRestoreTree(DefaultMutableTreeNode)");
		}
		int vtWillBeSelected, nsDataInParentNode;
		DFcgTreeLink tiNetApp = null;
		DFcgTreeLink tiVT = null;
		DFcgTreeLink tiNS = null;
		DFcgTreeLink parentNode = null;
		// The alert box is built up front, even on the paths that return without showing it.
		DMessageAlertBox alertBox = new DMessageAlertBox(new JFrame());

		vtWillBeSelected = 0;
		nsDataInParentNode = 0;

		// A type 13 node itself is refused outright.
		if ((dsDataStorage.cgGetNodeType(pTreeItemHandle)) == 13) {
			alertBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_RESTORE_ONE_OBJECT_TYPE),
			                           1,
			                           DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
			return(false);
		}

		parentNode = dsDataStorage.cgGetParent(pTreeItemHandle);

		// A parent-less node is refused silently, before any of the type 13 searches run.
		if ( parentNode == null) { //if no parent returns
			return false;
		}

		// Refused when the parent is a type 13 node in state 1 and the node is still in state 0.
		if ((dsDataStorage.cgGetNodeType(parentNode) == 13)
			&& (dsDataStorage.cgGetSelectionState(parentNode) == 1)
			&& (dsDataStorage.cgGetSelectionState(pTreeItemHandle) != 3)
			&& (dsDataStorage.cgGetSelectionState(pTreeItemHandle) == 0)) {

			alertBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_RESTORE_ONE_OBJECT_TYPE),
			                           1,
			                           DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
			return(false);
		}
		// findNode only scans the direct children of the data root, so a type 13 node deeper in
		// the tree is not found and the method then allows the selection.
		tiNetApp = findNode(dsDataStorage.cgGetRoot(), (short) 13);
		if (tiNetApp == null) {
			return (true);
		}

		// Marks the case where the parent is a type 10 node in state 1; that case exempts the node
		// from the two later refusal rules.
		if ((dsDataStorage.cgGetNodeType(parentNode) == 10)
			&& (dsDataStorage.cgGetSelectionState(parentNode) == 1)) {
			vtWillBeSelected = 1;
		}

		// tiNS is the first type 17 child of tiNetApp; nsDataInParentNode is set only if tiNS
		// exists and the parent is of type 25, 24 or 17.
		tiNS = findNode(tiNetApp, (short) 17);
		if ((tiNS != null)
			&& ((dsDataStorage.cgGetNodeType(parentNode) == 25)
				|| (dsDataStorage.cgGetNodeType(parentNode) == 24)
				|| (dsDataStorage.cgGetNodeType(parentNode) == 17))) {
			nsDataInParentNode = 1;
		}

		// Refused when tiNetApp is in state 1, tiNS exists in state 0, the node is in state 0 and the
		// parent is not a type 10 node in state 1.
		if ((vtWillBeSelected == 0)
			&& (dsDataStorage.cgGetSelectionState(tiNetApp) == 1)
			&& (dsDataStorage.cgGetSelectionState(pTreeItemHandle) != 3)
			&& (tiNS != null)
			&& (dsDataStorage.cgGetSelectionState(tiNS) == 0)
			&& (dsDataStorage.cgGetSelectionState(pTreeItemHandle) == 0)) {
			alertBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_RESTORE_ONE_OBJECT_TYPE),
			                           1,
			                           DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
			return(false);
		}

		// tiVT is the first type 10 child of tiNetApp; it is searched only after the tiNS rule has
		// passed.
		tiVT = findNode(tiNetApp, (short) 10);

		// Refused when tiVT exists but is not in state 1, tiNetApp is in state 1, the node is in
		// state 0, the parent is not a type 10 node in state 1, and nsDataInParentNode was not set
		// by a type 25, 24 or 17 parent.
		if ((tiVT != null)
			&& (vtWillBeSelected == 0)
			&& (nsDataInParentNode == 0)
			&& (dsDataStorage.cgGetSelectionState(tiNetApp) == 1)
			&& (dsDataStorage.cgGetSelectionState(pTreeItemHandle) != 3)
			&& (dsDataStorage.cgGetSelectionState(tiVT) != 1)
			&& (dsDataStorage.cgGetSelectionState(pTreeItemHandle) == 0)) {
			alertBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_RESTORE_ONE_OBJECT_TYPE),
			                           1,
			                           DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
			return (false);
		}
		// No rule refused the node.
		return (true);
	}


  /***********************************************************************************************/
  /*    NAME:  ciAddChildren                                                                     */
  /*    DESCRIPTION: Creates a tree item for every visible child of the passed parent,           */
  /*                 sorts them and attaches them to the parent.                                 */
  /***********************************************************************************************/

  public void ciAddChildren(DefaultMutableTreeNode cItem)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"ciAddChildren(DefaultMutableTreeNode)");
    }

      /*-----------------------Local Variables----------------------*/
    DefaultMutableTreeNode newItem;
    // Filled from newVector after the loop so the collected items can be sorted as an array.
    Object childItems[] = null;
    // cItem must carry a DFcgTreeLink user object; a node with any other user object fails this
    // cast.
    DFcgTreeLink parent = (DFcgTreeLink) cItem.getUserObject();    // internal handle for parent
    DFcgTreeLink newChild = null;             // current child node
    DFcgBaseNode newData;                     // node data for child
    String name = "";
    short nodeType = 0;                       // current node's type
    short operType = 0;                       // same thing as dataMgr Operation type
    int visCount = 0;
    // Items are collected here first and attached only after sorting, so cItem receives its
    // children in display order.
    Vector newVector = new Vector();          // all new tree items are collected here
    // The timing values below are only computed and printed when DEBUG_PERFORMANCE tracing is on.
    long start = System.currentTimeMillis();
    long end = 0;
    long whileTime = 0;
    long sortTime = 0;

      /*------------------------Begin Function----------------------*/

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
    	DFcgTrace.trPrintf("In ciAddChildren() for node " + parent.getName());
    }

    /* get handle of first child for the parent node */
    newChild = new DFcgTreeLink();
    // First child of the parent in the data storage; the loop moves on with cgGetSibling until it
    // returns null, so a parent with no children adds nothing.
    newChild = dsDataStorage.cgGetChild(parent);

    // Read once and used for the volume naming rules and the type 13 collapsable checks below.
    operType = dsDataStorage.cgGetOperationType();

    long whileStart = 0;
    long whileEnd = 0;
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)){
       	whileStart = System.currentTimeMillis();
    }
      /*--------------------------- While ------------------------*/
      /* loop through all the children for this parent                    */
      /* add a tree item for each one, while getting some of his data     */
    while (newChild != null)
    {
    	// Data item and type are read for every child, visible or not; nodeType therefore ends up
    	// holding the type of the last child scanned.
    	newData = dsDataStorage.cgGetDataItem(newChild);
        nodeType = dsDataStorage.cgGetNodeType(newChild);

          /*-- if the child is to be shown...                 --*/
          /*-- depending on the operation type of the win...  --*/
          /*-- compute its name to show to the user....       --*/
        if (dsDataStorage.cgIsNodeVisible(newChild))
        {
            // Each visible child gets a display name chosen by its node type; every branch assigns
            // newItem before the common code below uses it.
            switch (nodeType)
            {
              // Volume nodes: the display name is built from the filespace identity held in the
              // DcgVolNode, read from the client-side corrCEntry_t for most operation types and
              // from the server correspondence table for the types listed below.
              case 1:
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
                	DFcgTrace.trPrintf("ciAddChildren: Adding vol node: "
                             + dsDataStorage.cgGetNodeName(newChild));
                }
                // Operation types 5, 22, 6, 4, 13, 97, 98 and 36 take the server-table branch; any
                // other type reads fsIdent as a corrCEntry_t.
                if ((operType != 5) && (operType != 22) && (operType != 6) &&
                    (operType != 4) && (operType != 13) && (operType != 97) &&
                    (operType != 98) && (operType != 36))
                {
	            	if(DcgSharedBaseController.agentInfo.useDriveLetters)
                    {
                        corrCEntry_t fsIdent = (corrCEntry_t)((DcgVolNode)newData).fsIdent;
	                    // A '\0' drive letter means none is set. With drive letter 'D', filespace
	                    // name "data" and no client info the name becomes "data (D: )"; with
	                    // client info "x" it becomes "data (D: x)"; with no letter but target
	                    // service "svc" it becomes "data (svc)".
	                    if (fsIdent.driveLetter != '\0')
						{
                            if (fsIdent.clientInfo != null)
                    		    name = fsIdent.fsName +        // filespace name
                        	    " (" +
                        	    fsIdent.driveLetter +          // drive letter
                        	    ": " +
                                fsIdent.clientInfo +           // client info
                                ")";
                            else
                    		    name = fsIdent.fsName +
                        	    " (" +
                        	    fsIdent.driveLetter +
                        	    ": " +
                                ")";
		                }
                        else if (fsIdent.targetService != null)  // no drive letter
                            name = fsIdent.fsName +
                            " (" +
                            fsIdent.targetService +
                            ")";
                        else
							name = fsIdent.fsName;
                    }
                    else
                        name = ((corrCEntry_t)((DcgVolNode)newData).fsIdent).fsName;
                }
                else
                {
                    // This branch requires dsDataStorage to be a DcgServerFileSystemTree; the
                    // filespace name comes from its correspondence table.
                    String fsName = ((DcgServerFileSystemTree)dsDataStorage).cgGetCorrTable().ctGetFilespaceName((corrEntry_t)((DcgVolNode)newData).fsIdent);
                    if (DcgSharedBaseController.agentInfo.useDriveLetters)
                    {
                        // The drive letter string must be non-empty, because its first character
                        // is read on the next check.
                        String driveLetter = corrSTable_t.ctGetDriveLetter((corrEntry_t)((DcgVolNode)newData).fsIdent);
                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
                        	DFcgTrace.trPrintf("fsName = " + fsName + " and " + "driveLetter = " + driveLetter);
                        }
                        // A non-zero id from utDRIVELETTERtoID means a real drive letter, giving
                        // for example "data (D:)"; otherwise only the filespace name is shown.
                        if (DMiscUtils.utDRIVELETTERtoID(driveLetter.charAt(0)) != 0)
                        {
                            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
                            	DFcgTrace.trPrintf("Formatting drive with parens");
                            }
                            name = fsName + " (" + driveLetter.charAt(0) + ":)";
                        }
                        else
                        {
                            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
                            	DFcgTrace.trPrintf("Just printing fsName");
                            }
                            name = fsName;
                        }
                    }
                    else
                        name = fsName;
                }
                newItem = new DefaultMutableTreeNode(name);
                // Under operation type 13, volume nodes are marked not collapsable in the data
                // storage.
                if (operType == 13)
                    dsDataStorage.cgSetCollapsable(newChild, false);
                break;
              case 2:
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
                	DFcgTrace.trPrintf("ciAddChildren: Adding dir node: "
                         + dsDataStorage.cgGetNodeName(newChild));
                }
                name = dsDataStorage.cgGetNodeName(newChild);
                // An empty name would make substring(1, 0) throw, so the placeholder "bogus" is
                // used instead and shows as "ogus" once its first character is dropped below.
                if (name.length() == 0)
                {
                	name = "bogus";
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
                    	DFcgTrace.trPrintf("ciAddChildren: node name empty");
                    }
                }
                operType = dsDataStorage.cgGetOperationType();
                // the first character of the directory name is not shown
                newItem = new DefaultMutableTreeNode(name.substring(1,name.length()));
                break;
              case 3:
                // Type 3, 12 and 39 nodes are shown under their plain node names.
                newItem = new DefaultMutableTreeNode(dsDataStorage.cgGetNodeName(newChild));
                break;
              case 12:
                newItem = new DefaultMutableTreeNode(dsDataStorage.cgGetNodeName(newChild));
                break;
              case 39:
                newItem = new DefaultMutableTreeNode(dsDataStorage.cgGetNodeName(newChild));
                // Under operation type 13, type 39 nodes are marked not collapsable, like volume
                // nodes.
                if (operType == 13)
                {
                  dsDataStorage.cgSetCollapsable(newChild, false);
                }
                break;
              default:
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
                	DFcgTrace.trPrintf("ciAddChildren: Adding other node: "
                         + dsDataStorage.cgGetNodeName(newChild));
                }
                newItem = new DefaultMutableTreeNode(dsDataStorage.cgGetNodeName(newChild));

                // Under operation type 13, node types 13, 12, 16, 32, 45 and 44 are marked not
                // collapsable; other types keep their setting.
                if (((nodeType == 13) ||
                     (nodeType == 12) ||
                     (nodeType == 16) ||
                     (nodeType == 32) ||
                     (nodeType == 45) ||
                     (nodeType == 44)) &&
                     (dsDataStorage.cgGetOperationType() == 13))
                    dsDataStorage.cgSetCollapsable(newChild, false);

                break;
            }                       // end switch

              /*--- show children of this child ---*/

            newItem.setUserObject(newChild);      // link the tree item with the child's tree link
            // Collected only; nothing is attached to cItem until after sorting.
            newVector.add(newItem);

            /* check if the newChild's node has a child or pet,  and if so, recurse.    */
            DFcgTreeLink child = dsDataStorage.cgGetChild(newChild);
            // A pet is a second kind of data-storage child; a node that has either one already has
            // loaded content and is built out recursively.
            DFcgTreeLink pet = dsDataStorage.cgGetPet(newChild);

            // With nothing loaded below it, a collapsable node gets a placeholder child so the
            // tree draws an expand handle; expanding it later goes through ciExpandNode, which
            // removes the placeholder and loads the real children.
            if ((child == null) && (pet == null))
            {
              /*-------------------------------------------*/
              /*         No kids... set expandability.     */
              /*-------------------------------------------*/
                if (newData.isCollapsable)
		            {
                  	newItem.setAllowsChildren(true);

		                // Add a Temp node.
						if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
							DFcgTrace.trPrintf("ciAddChildren: Adding temp child of node: "
		                         + dsDataStorage.cgGetNodeName(newChild));
						}
		                // The placeholder gets its own DFcgTreeLink("Temp") user object, so code
		                // that casts every user object to DFcgTreeLink still works on it.
		                DefaultMutableTreeNode newChild1 = new DefaultMutableTreeNode("Temp");
		                newItem.add(newChild1);
		                newChild1.setUserObject(new DFcgTreeLink("Temp"));
		            }
        		else
					newItem.setAllowsChildren(false);
            }
            else
            {
				newItem.setAllowsChildren(true);
                // Recursing builds the whole already-loaded subtree in one pass; the depth equals
                // how far the data storage has been loaded.
                ciAddChildren(newItem);         //... just recurse!
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
					DFcgTrace.trPrintf("calling ciAddChildren recursively for " + newItem.toString());
				}
            }
            visCount++;
         }                          // end if
    	// Invisible children are skipped but still advance the walk here.
    	newChild = dsDataStorage.cgGetSibling(newChild);
    } // END While

    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)){
      	whileEnd = System.currentTimeMillis();
    	whileTime = whileEnd - whileStart;
	}

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
    		DFcgTrace.trPrintf("ciAddChildren: Sorting child list");
    }

    // With no visible children nothing is sorted or added, and cItem keeps whatever children it
    // already had.
    if (newVector.size() > 0)
    {
      childItems = newVector.toArray();

      // nodeType holds the type of the last child scanned, visible or not, so the whole sibling
      // list stays in data-storage order if that child is of type 55, 54, 60, 61 or 62, and is
      // sorted with compare otherwise.
      if ((nodeType != 55) &&
          (nodeType != 54) &&
          (nodeType != 60) &&
          (nodeType != 61) &&
          (nodeType != 62))
        Arrays.sort(childItems, this);

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
			for (int j = 0; j < newVector.size(); j++)
	        {
		        DFcgTrace.trPrintf("ciAddChildren: child " + j + " is : " +
		                   ( ((DFcgTreeLink)((DefaultMutableTreeNode)childItems[j]).getUserObject()).getName()));
		    }
		}

		// Items are appended after any children cItem already has; ciExpandNode empties cItem
		// before calling this method, so the result there is only the new sorted list.
		for (int j = 0; j < newVector.size(); j++)       // now loop thru the vector and add each child to the parent.
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
				DFcgTrace.trPrintf("ciAddChildren: Adding child " + j + ": " +
								(((DFcgTreeLink)((DefaultMutableTreeNode)childItems[j]).getUserObject()).getName()) + " to parent.");
			}
			cItem.add((DefaultMutableTreeNode)childItems[j]);
		}

    }

    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)){
      	end = System.currentTimeMillis() - whileEnd;
    	sortTime = end;
   	}


    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)){
      	end = System.currentTimeMillis() - start;
      	DFcgTrace.trPrintf("");
      	DFcgTrace.trPrintf("DHierArrayView  ciAddChildren times in ms are:");
      	DFcgTrace.trPrintf("while time               = " + Long.toString(whileTime));
      	DFcgTrace.trPrintf("sort time                = " + Long.toString(sortTime));
        DFcgTrace.trPrintf("Total ciAddChildren time = " + Long.toString(end));
   	}

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
    	DFcgTrace.trPrintf("ciAddChildren: Done sorting and adding children");
    	DFcgTrace.trPrintf("ciAddChildren: parentItem now has " + cItem.getChildCount() + " children");
    }
  }                   // end ciAddChildren

/************************************************************************************************/
/*    NAME:  ciDeleteAllItems                                                                   */
/*    DESCRIPTION:  Removes the whole tree content                                              */
/************************************************************************************************/
  public void ciDeleteAllItems()
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"ciDeleteAllItems()");
    }

    // The model root, which may differ from dirTreeRoot if the model was replaced; a null root
    // means there is nothing to clear.
    DefaultMutableTreeNode child = (DefaultMutableTreeNode)this.getModel().getRoot();

    if (child == null)
    {
    	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
    		DFcgTrace.trPrintf("ciDeleteAllItems(): Root is null");
    	}
    	return;
    }

    // Children go first, then the root is detached from its parent; a root without a parent is
    // left where it is by removeFromParent.
    child.removeAllChildren();
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
    	DFcgTrace.trPrintf("Removing root");
    }
    child.removeFromParent();
  }  // END ciDeleteAllItems

/*************************************************************************************************/
/*    NAME:  ciRemoveWorkstation                                                                 */
/*    DESCRIPTION:  Removes the first workstation node found under the root.                     */
/*************************************************************************************************/

public void ciRemoveWorkstation()
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"ciRemoveWorkstation()");
    }
  DefaultMutableTreeNode child = null;
  // Only the direct children of the model root are checked.
  DefaultMutableTreeNode root = (DefaultMutableTreeNode)this.getModel().getRoot();
  DFcgTreeLink treeNode;

  if (root != null)
    child = (DefaultMutableTreeNode)root.getFirstChild();
  while ( child != null)
  {
    treeNode = (DFcgTreeLink)child.getUserObject();
    // The first child of type 7 is removed and the loop stops; any later type 7 children stay in
    // place.
    if (dsDataStorage.cgGetNodeType(treeNode) == 7)
      {
        child.removeFromParent();
        break;
      }
      child = child.getNextSibling();
    }
}  // ciRemoveWorkstation

/*******************************************************************************************/
/*    NAME:  ciDeselectHighlightedItem                                                     */
/*    DESCRIPTION:  Clears the selection state of the highlighted item in the dir tree     */
/*******************************************************************************************/

public void ciDeselectHighlightedItem()
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"ciSelectHighlightedItem()");
    }
    DefaultMutableTreeNode parentOfFile = null;
    // The tree must have been clicked or tabbed into, so a menu action does not act on a tree the
    // user is not working in.
    if (treeHasFocus == false)
        return;

    if (this.getSelectionCount() == 0)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
      	DFcgTrace.trPrintf("ciDeselectHighlightedItem: nothing selected in dirtree, returning");
      }
    	return;
    }
    // Only the first selection path is used, even if several rows are selected.
    parentOfFile = (DefaultMutableTreeNode) this.getSelectionPath().getLastPathComponent();

    if (partnerFileView == null)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
      	DFcgTrace.trPrintf("ciDeselectHighlightedItem: partner file view is null, returning");
      }
      return;
    }

    // Propagating with state 0 bypasses the toggle, and a state of 0 also skips the selectability
    // check, so clearing always reaches the data storage.
    this.ciHandleSelectionEvent(parentOfFile, 0, true);
}

/***************************************************************************************************/
/*    NAME:  ciIEHighlightedItem                                                                 */
/*    DESCRIPTION:  Include/exclude of the highlighted directory in the dir tree                 */
/*    OUT:  return true  - the highlighted item is a directory                                   */
/*                 false - otherwise                                                             */
/***************************************************************************************************/
public boolean ciIEHighlightedItem(short pIEMode)
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"ciIEHighlightedItem()");
    }

  DFcgTreeLink currItem = null;
  DefaultMutableTreeNode parentOfFile = null;
  boolean tempIE;
  int numOfHighlightedItems = 0;

  // Include/exclude is only offered when the tree has focus and the operation type is not 3.
  if (treeHasFocus == false)
    return(false);
  if (dsDataStorage.cgGetOperationType() == 3)
    return(false);
  numOfHighlightedItems = this.getSelectionCount();

  // Exactly one highlighted row is required; none or several returns false.
  if (numOfHighlightedItems == 0 || numOfHighlightedItems > 1)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
    	DFcgTrace.trPrintf("ciSelectHighlightItem: nothing selected in dir tree");
    }
    return(false);
  }

  parentOfFile = (DefaultMutableTreeNode) this.getSelectionPath().getLastPathComponent();

  if (partnerFileView == null)
  {
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
      		DFcgTrace.trPrintf("ciSelectHighlightedItem: partner file view is null, returning");
	}
    return false;
  }

  if (parentOfFile != null)
    currItem = (DFcgTreeLink)parentOfFile.getUserObject();

  // Only type 2 directory nodes qualify. For them the method returns true even when the mode does
  // not match the current state and nothing is changed.
  if ( dsDataStorage.cgGetNodeType(currItem) == 2)
  {
	DcgCommonFSNode fsNode = (DcgCommonFSNode)dsDataStorage.cgGetDataItem(currItem);
	// tempIE is true when the directory's inexstat is 0; a node without cAttrib counts as not
	// included.
	if ((fsNode.cAttrib != null) && (fsNode.cAttrib.inexstat == 0))
	  tempIE = true;
	else
	  tempIE = false;

	// Mode 1 acts only on a directory whose inexstat is 0, and mode 2 only on one whose inexstat
	// is not 0; the other pairings leave the directory unchanged.
	if (((tempIE == true) && (pIEMode == 1)) ||
	     ((tempIE == false) && (pIEMode == 2)))
	{
	  // Both the tree and the owning window show the wait cursor while the request is built;
	  // owningWindow must be a DFrame here.
	  this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	  ((DFrame)owningWindow).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	  ciHandleIEEvent(currItem, pIEMode);
	  this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	  ((DFrame)owningWindow).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	return(true);
  }
  return false;
} // IEHighlightItem

/***************************************************************************************************
 *    NAME:  ciHandleIEEvent                                                                       *
 *    DESCRIPTION:  Builds the include/exclude specification for the tree node and posts it to    *
 *                  the owning window.                                                             *
 *                                                                                                 *
 *    NOTE:                                                                                        *
 *      if the pattern returned for an excluded directory contains wildcards, the user is asked    *
 *      before the whole pattern is used                                                           *
 ***************************************************************************************************/
void ciHandleIEEvent(DFcgTreeLink  currItem, short pIEMode)
{

// The data item must be a DcgCommonFSNode, since its type and attributes drive the request built
// below.
DcgCommonFSNode tempFSNode = (DcgCommonFSNode)dsDataStorage.cgGetDataItem(currItem);
String relevantPath;
String basePath;
boolean proceed = true;
ieData_t dataToSend;
ObjDiGetIEInfoResp respObj;

  // An empty base path is passed, so the relevant path is reported from the data storage's
  // starting point.
  basePath = new String();
  dataToSend = new ieData_t();
  // Each ieData_t array holds a single entry: one pattern, one function code and one mode.
  dataToSend.pattern = new String[1];
  dataToSend.function = new short[1];
  dataToSend.mode = new short[1];
  dataToSend.mode[0] = pIEMode;
  relevantPath = dsDataStorage.cgGetNodeRelevantPath(currItem, basePath);
  // The default pattern is the relevant path converted by ciBuildPath, e.g. into drive-letter form
  // on a platform whose name starts with "Win".
  dataToSend.pattern[0] = this.ciBuildPath(relevantPath);

  if (tempFSNode.nodeType == 2)
  {
    // Directory requests use function code 6.
    dataToSend.function[0] = 6;
    if (dataToSend.mode[0] == 1)
    {
      respObj = new ObjDiGetIEInfoResp();
      short operType = dsDataStorage.cgGetOperationType();
      // For mode 1 the controller's IM supplies the pattern: the backup controller for operation
      // type 0, the archive controller for type 3. Any other type leaves respObj as it was
      // constructed.
      if (operType == 0)
        ((DcgBackupController)myController).getIM().imGetIEInfo(tempFSNode.cAttrib, dsDataStorage.cgGetOperationType(), tempFSNode.nodeType, relevantPath, respObj);
      else
        if (operType == 3)
          ((DcgArchiveController)myController).getIM().imGetIEInfo(tempFSNode.cAttrib, dsDataStorage.cgGetOperationType(), tempFSNode.nodeType, relevantPath, respObj);
      String tmpStr = respObj.iePattern;
      if (tmpStr.indexOf("...") > 0 || tmpStr.indexOf("*") > 0 || tmpStr.indexOf("?") > 0 ||
          tmpStr.indexOf("[") > 0 || tmpStr.indexOf("]") > 0)
      {
          DMessageAlertBox  alertBox = new DMessageAlertBox(new JFrame());
          // The yes/no answer of the style-4 alert decides whether the wildcard pattern is used; a
          // "no" cancels the whole request, not just the pattern swap.
          proceed = (alertBox.msgAlertBoxString
                    (
                      DFcgNLS.nlmessage(DSI_IE_REMOVE_EXCL_DIR, new Object[] { tmpStr }),
                      4,
                      DFcgNLS.nlmessage(DSI_GENERIC_TITLE)
                    ));
      }

      if (proceed == true)
      {
        // Only after confirmation does the controller's pattern replace the ciBuildPath one.
        dataToSend.pattern[0] = respObj.iePattern;
      }
    }
  }
  if (proceed == true)
  {
    // Inform 3212 carries the ieData_t to the owning window, which must be a DFrame, and that
    // window carries out the request.
    DFcgInforms   fcgInforms = new DFcgInforms(3212, this);
    fcgInforms.cgSetData(dataToSend);
    ((DFrame)owningWindow).ciListenToInforms(fcgInforms);
  }
} //  ciHandleIEEvent


/**
 * Turns a client name into drive-letter form for platform names starting with "Win": for
 * "\\srv\d$\data" the character before the last '$' is 'd', giving "D:" + "\data" = "D:\data".
 * Other platforms and empty names are returned unchanged.
 */
public String ciBuildPath( String pNameFromClient)
{
	String sLocalFileName;
	String rBuiltName;
	int d = 0;
	int last = 0;
    rBuiltName = pNameFromClient;
    if(DcgBaseController.agentInfo.agentPlatformName.startsWith("Win") && pNameFromClient.length() != 0)
    {
        /* Windows client: turn the name into drive letter format */
    	d = pNameFromClient.lastIndexOf('$');
    	char ch = pNameFromClient.charAt(d-1);
    	sLocalFileName = String.valueOf(ch).toUpperCase();
    	sLocalFileName += ":";
    	last = pNameFromClient.lastIndexOf('$')+1;
    	rBuiltName = sLocalFileName + pNameFromClient.substring(last);
    	return rBuiltName;
    }

    return rBuiltName;
} // ciBuildPath

/************************************************************************************************/
/*    NAME:  ciExpandCollapseAll                                                                */
/*    DESCRIPTION:  Expands or collapses the parent and all nodes below it                      */
/************************************************************************************************/

public void ciExpandCollapseAll(DefaultMutableTreeNode parent, boolean bExpand)
{
    // Expansion works top-down, expanding a node before its children; collapsing works bottom-up,
    // handling the children before the node itself.
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"ciExpandCollapseAll(DefaultMutableTreeNode, "+bExpand+")");
    }
  DefaultMutableTreeNode pChildNode = null;
  DefaultMutableTreeNode sibNode = null;
  TreePath path = null;

  if (parent != null)
  {
    int children_count = parent.getChildCount();
    path = new TreePath(parent.getPath());

    if (bExpand)
    {
      // Leaves are not expanded, so placeholder children and childless nodes end the recursion.
      if (children_count > 0)
        this.expandPath(path);
      // Counted again because expanding may reload the node and change its children.
      children_count = parent.getChildCount();
      if (children_count > 0)
        pChildNode = (DefaultMutableTreeNode)parent.getFirstChild();
      else
        pChildNode = null;
      while ( pChildNode != null)
      {
        sibNode = pChildNode;
        ciExpandCollapseAll(sibNode, bExpand);
        // getChildAfter returns null after the last child, which ends the loop.
        pChildNode = (DefaultMutableTreeNode)parent.getChildAfter(pChildNode);
      }

    }
    else
    {

      children_count = parent.getChildCount();
      // A leaf returns at once and gets no collapsePath call of its own.
      if (children_count <= 0)
        return;
      pChildNode = (DefaultMutableTreeNode)parent.getFirstChild();
      while ( pChildNode != null)
      {
        sibNode = pChildNode;
        ciExpandCollapseAll(sibNode, bExpand);
        pChildNode = (DefaultMutableTreeNode)parent.getChildAfter(pChildNode);
      }

      // after all children are handled, collapse this node
      this.collapsePath(path);
    }
  }
}         // ciExpandCollapseAll

/************************************************************************************************/
/*    NAME:  ciExpandPreviouslyExpanded                                                         */
/*    DESCRIPTION:  Expands the parent (or the root) and the nodes below it that were           */
/*                  previously expanded                                                         */
/************************************************************************************************/


public void ciExpandPreviouslyExpanded(DefaultMutableTreeNode parent)
{
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
  	DFcgTrace.trPrintf(ENTERING+"ciExpandPreviouslyExpanded(DefaultMutableTreeNode)");
  }
  DefaultMutableTreeNode pChildNode;
  DefaultMutableTreeNode sibNode = null;
  TreePath path = null;
  DFcgBaseNode pData;

  pChildNode = null;

  // A null argument starts the walk at the model root.
  if (parent == null)
    parent = (DefaultMutableTreeNode)this.getModel().getRoot();

  if (parent != null)
  {
    int children_count;

    DFcgTreeLink treeNode = (DFcgTreeLink)parent.getUserObject();
    pData = dsDataStorage.cgGetDataItem(treeNode);
    // Descent stops at the first node without the previouslyExpanded flag, so a flagged node below
    // an unflagged one stays collapsed.
    if (pData.previouslyExpanded)
    {
      path = new TreePath(parent.getPath());
      this.expandPath(path);
      children_count = parent.getChildCount();
      if (children_count > 0)
      {
        pChildNode = (DefaultMutableTreeNode)parent.getFirstChild();
        while ( pChildNode != null)
        {
          sibNode = pChildNode;
          ciExpandPreviouslyExpanded(sibNode);
          // Each child is handled recursively before moving to its next sibling.
          pChildNode = (DefaultMutableTreeNode)parent.getChildAfter(sibNode);
        }
      }
    }
  }

}  // ciExpandPreviouslyExpanded

/************************************************************************************************/
/*    NAME: ciExpandCollapseHighlight                                                           */
/*    DESCRIPTION:  Expands or collapses the highlighted node                                   */
/*    IN: bExpand - indicates expansion if true                                                 */
/*        propagate - indicates recursive expansion if true                                     */
/************************************************************************************************/

public void ciExpandCollapseHighlight(boolean bExpand, boolean propagate)
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"ciExpandCollapseHighlight("+bExpand+", "+propagate+")");
    }
    DefaultMutableTreeNode pItem = null;
    TreePath pTreePath = null;
    boolean proceed = true;

  // The target is the last selected node, and the non-propagating branch uses the lead selection
  // path; with nothing selected the method returns without acting.
  pItem = (DefaultMutableTreeNode)this.getLastSelectedPathComponent();
  if (pItem == null)
      return;
  pTreePath =  this.getLeadSelectionPath();

  // If we are instructed to propagate the expansion event to all nodes under the current node.
  if (propagate)
  {
    // Only expand-all asks for confirmation (alert style 2); collapse-all goes ahead without
    // asking.
    if (bExpand)
    {
      // ask for confirmation before expanding everything
          DMessageAlertBox  alertBox = new DMessageAlertBox(new JFrame());
          proceed = (alertBox.msgAlertBoxString
                    (
                      DFcgNLS.nlmessage(DSJ_Expand_Entire_Warning),
                      2,
                      DFcgNLS.nlmessage(DSI_GENERIC_TITLE)
                    ));
      ((DFrame)owningWindow).repaint();
    }
    if (proceed == true)
    {
      // set the cursor to wait cursor
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      ((DFrame)owningWindow).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      // Recursive expand or collapse of the highlighted subtree, under a wait cursor on both the
      // tree and the window.
      ciExpandCollapseAll(pItem, bExpand);
      // restore the default cursor
      this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      ((DFrame)owningWindow).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }
  }
  else
  {
    if (bExpand)
    {
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      ((DFrame)owningWindow).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      // A single-level expand, also under a wait cursor; a single collapse needs none.
      this.expandPath(pTreePath);
      // restore the default cursor
      this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      ((DFrame)owningWindow).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    else
      this.collapsePath(pTreePath);
  }

}         // ciExpandCollapseHighlight

/************************************************************************************************/
/*  NAME:  ciExpandNode                                                                       */
/*  DESCRIPTION:  Loads the node and adds its children to the tree                            */
/*  OUT: the return code of cgLoadNode                                                        */
/************************************************************************************************/
public short ciExpandNode(DefaultMutableTreeNode cItem)
{
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
  	DFcgTrace.trPrintf(ENTERING+"ciExpandNode(DefaultMutableTreeNode)");
  }
  short rc = 0;
  DFcgTreeLink treeNode = (DFcgTreeLink)cItem.getUserObject();
  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
  	DFcgTrace.trPrintf("Entering DHierArrayView: cItem's user object has name" +  treeNode.getName());
  }

  long start = System.currentTimeMillis();
  long stepStart = 0;
  long cgLoadNodeTime = 0;
  long ciAddChildrenTime = 0;
  long total = 0;

	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
		DFcgTrace.trPrintf("in ciExpandNode");
	}

  /*-------------------------------------------------------------------------------------------*/
  /* Blank out the old list of nodes */
  /*-------------------------------------------------------------------------------------------*/
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
		DFcgTrace.trPrintf("ciExpandNode: removing all children from " + cItem.toString());
	}
  // The old children, including any placeholder, are dropped and the model is told, so the tree
  // forgets the stale rows before the load; exceptions from the model notification are ignored.
  cItem.removeAllChildren();
  try {
	    ((DefaultTreeModel)getModel()).nodeStructureChanged(cItem);
	}
	catch ( Exception exc )
	{
	}

  /*-------------------------------------------------------------------------------------------*/
  /* Fill them up again. */
  /*-------------------------------------------------------------------------------------------*/
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)){
  	stepStart = System.currentTimeMillis();
	}

    // Loads the node's children into the data storage; its return code decides everything that
    // follows.
    rc = dsDataStorage.cgLoadNode(treeNode, true, false);

   if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)){
    	cgLoadNodeTime = System.currentTimeMillis() - stepStart;
   	}

	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
		DFcgTrace.trPrintf("DHierArrayView: rc from cgLoadNode is: " + rc);
	}

    // Code 101 puts back a placeholder and collapses the node, so the user can try expanding again
    // later.
    if (rc == 101)
    {
      DefaultMutableTreeNode child = new DefaultMutableTreeNode("Temp");
      cItem.add(child);
      child.setUserObject(new DFcgTreeLink("Temp"));
      TreePath path = new TreePath(cItem.getPath());
      this.collapsePath(path);
    }


    // The node is marked expanded in the data storage for every code except 101, 42, 43 and 935; a
    // code such as 2 therefore marks it expanded while adding no children.
    if ((rc != 101) && (rc != 42) && (rc != 43) && (rc != 935))
    {
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
			DFcgTrace.trPrintf("DHierArrayView: setting treeNode (" + treeNode.getName() + ") expanded");
		}
		dsDataStorage.cgSetExpand(treeNode, true);
    }

    // Only a zero code rebuilds the tree children from the data storage.
    if ((rc == 0))
    {
       if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)){
           	stepStart = System.currentTimeMillis();
       	}
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
			DFcgTrace.trPrintf("ciExpandNode: Calling ciAddChildren for node "+ treeNode.getName());
		}
       ciAddChildren(cItem);
       if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)){
        	ciAddChildrenTime = System.currentTimeMillis() - stepStart;
       	}
    }
   if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)){
   		total = System.currentTimeMillis() - start;
    	DFcgTrace.trPrintf("");
      	DFcgTrace.trPrintf("DHierArrayView  ciExpandNode times in ms are:");
        DFcgTrace.trPrintf("cgLoadNodeTime (includes imGetDirEntries) time = " + Long.toString(cgLoadNodeTime));
    	DFcgTrace.trPrintf("ciAddChildrenTime time  = " + Long.toString(ciAddChildrenTime));
        DFcgTrace.trPrintf("Total ciExpandNode time = " + Long.toString(total));
   	}

    // A second structure notification shows the rebuilt children.
    try {
	    ((DefaultTreeModel)getModel()).nodeStructureChanged(cItem);
	}
	catch ( Exception exc )
	{
	}
    // ciHandleExpandCollapseEvent shows an alert for codes other than 0, 2, 101 and 935.
    return(rc);
} // ciExpandNode


public void ciFillListFromTree()
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
      	DFcgTrace.trPrintf(ENTERING+"ciFillListFromTree()");
      }
      DFcgTreeLink newItem;

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
      	DFcgTrace.trPrintf(INSIDE+"ciFillListFromTree() ->  Adding root node to tree");
      }
      // get handle of root node
      newItem = dsDataStorage.cgGetRoot();

      // Links the tree root to the data root so ciExpandNode and the listeners can reach its data.
      dirTreeRoot.setUserObject(newItem);

      // A placeholder child gives the root an expand handle until ciAddWorkstation loads the real
      // children; like every placeholder it gets a "Temp" link.
      dirTreeRoot.add(new DefaultMutableTreeNode("Temp"));
      dirTreeRoot.setAllowsChildren(true);
      DefaultMutableTreeNode newChild2= (DefaultMutableTreeNode)dirTreeRoot.getFirstChild();
      newChild2.setUserObject(new DFcgTreeLink("Temp"));

      // Loads the root and opens the first workstation level.
      this.ciAddWorkstation();
      this.setShowsRootHandles(true);

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
        DFcgTrace.trPrintf("ciFillListFromTree:exit");
    }
}                         // END ciFillListFromTree

/**********************************************************************************************************/
/*    NAME:  ciAddWorkstation                                                                             */
/*    DESCRIPTION:  Expands the root and, if the root is not a workstation node, the first workstation   */
/*                  node under it.                                                                        */
/**********************************************************************************************************/

public void ciAddWorkstation()
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"ciAddWorkstation()");
    }

  DefaultMutableTreeNode machineNode;
  DFcgBaseNode currData;
  DFcgTreeLink  machineLink;
  TreePath currentTree;

  DFcgTreeLink cRoot = dsDataStorage.cgGetRoot();

  // The root is loaded only if the data storage does not already mark it expanded; a fresh load
  // also selects row 0.
  if (dsDataStorage.cgIsExpanded(cRoot) == false)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
    	DFcgTrace.trPrintf("Expanding children of node");
    }
    ciExpandNode(dirTreeRoot);
    this.setSelectionRow(0);
  }
    // Row 0 is expanded whether or not a load happened.
    this.expandRow(0);

  currData = dsDataStorage.cgGetDataItem(cRoot);
  // When the root is not itself a type 7 node, the first direct child of type 7 is expanded and
  // the search stops there.
  if (currData.nodeType != 7)
  {
      // getFirstChild throws NoSuchElementException on a childless root, so the root must have
      // children by now.
      machineNode = (DefaultMutableTreeNode)(dirTreeRoot.getFirstChild());
      while (  machineNode != null )
      {
        // get the handle to the curr machine node's treenode
        machineLink = (DFcgTreeLink)machineNode.getUserObject();
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
          DFcgTrace.trPrintf("ciFillListFromTree(): machineLink = " + machineLink.toString());
        }
        currData = dsDataStorage.cgGetDataItem(machineLink);
        if (currData.nodeType == 7)
        {
          TreeNode[] machinePath = machineNode.getPath();
          currentTree = new TreePath(machinePath);
          this.expandPath(currentTree);
          return;
        }
        machineNode = (DefaultMutableTreeNode)dirTreeRoot.getChildAfter(machineNode);
      }
  }

} // ciAddWorkstation

/************************************************************************************************/
/*    NAME:  ciGetCachedTreeHandle                                                              */
/*    OUT:  the cached tree item handle, or null                                                */
/************************************************************************************************/

public final DefaultMutableTreeNode ciGetCachedTreeHandle()
{
	return this.cacheTreeItemHandle;
}  // ciGetCachedTreeHandle

/************************************************************************************************/
/*    NAME:  ciGetLastNode                                                                      */
/*    OUT:  the node last shown in the status bar, or null                                      */
/************************************************************************************************/

public DFcgTreeLink ciGetLastNode()
{
	return statusCachedNode;
}  // ciGetLastNode

/*********************************************************************************************/
/*    NAME: ciSetRefreshForLoadedNodes                                                       */
/*                                                                                           */
/*    PRE: forceRefresh flag is set to indicate whether or not to force refresh.             */
/*    POST: directory nodes flagged for refresh are reloaded, or emptied if they are         */
/*          now considered excluded.                                                         */
/*********************************************************************************************/
public void ciSetRefreshForLoadedNodes(boolean forceRefresh)
  {
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
		DFcgTrace.trPrintf(ENTERING+"ciSetRefreshForLoadedNodes("+forceRefresh+")");
	}
    DListArrayView partnerFileList;
    DFcgBaseNode pData;
    // partnerFileView must be set before this call; the connected list view it returns may be null
    // and is checked before each use.
    partnerFileList = partnerFileView.getConnectedListView();

    // A highlighted node is required, as its user object is read without a null check.
    DefaultMutableTreeNode parentTreeNode = (DefaultMutableTreeNode)this.getLastSelectedPathComponent();
    DFcgTreeLink selectedNode;

    selectedNode = (DFcgTreeLink)parentTreeNode.getUserObject();

    pData = dsDataStorage.cgGetDataItem(selectedNode);

    // The highlighted directory is emptied first when a forced refresh finds it flagged for
    // refresh and now considered excluded for the current operation type.
    if (((pData.needRefresh) && (forceRefresh)) && (pData.nodeType == 2) &&
        (DMiscUtils.pbIsConsideredExcluded(((DcgDirNode)pData).cAttrib,
                                                dsDataStorage.cgGetOperationType()) == true))
    {
      parentTreeNode.removeAllChildren();     //delete all the nodes
      parentTreeNode.setAllowsChildren(false);
      // Clears the directory's selection state and collapses the highlighted row, then empties the
      // partner file list.
      ciHandleSelectionEvent(parentTreeNode, 0, true);
      ciExpandCollapseHighlight(false, false);

      partnerFileView.ciDeleteAllItems();                           // and all the files
      if (partnerFileList != null)
      {
          partnerFileList.ciRefreshNodeIcon();
      }

      // The flags are cleared and written back, so the loop below sees needRefresh false and skips
      // this node.
      pData.needRefresh = false;
      pData.previouslyExpanded = false;
      dsDataStorage.cgSetDataItem(selectedNode, pData);
      statusCachedNode = selectedNode;
    }
    // Loop through the entire tree and re-get the children of every node flagged for refresh
    if (dirTreeRoot != null)
    {
      // Breadth-first, so each flagged parent is handled before its descendants are reached.
      Enumeration traverser = dirTreeRoot.breadthFirstEnumeration();
      if(traverser != null)
      {
        while(traverser.hasMoreElements())
        {
           DefaultMutableTreeNode currNode = (DefaultMutableTreeNode)traverser.nextElement();
           DFcgTreeLink currLink = (DFcgTreeLink)currNode.getUserObject();
           DFcgBaseNode currData = dsDataStorage.cgGetDataItem(currLink);
           if ((currData.needRefresh && forceRefresh) && (currData.nodeType == 2))
           {
             // Excluded directories are emptied the same way as the highlighted one above;
             // ciExpandCollapseHighlight works on the selection, so it collapses the highlighted
             // row rather than currNode.
             if (DMiscUtils.pbIsConsideredExcluded(((DcgDirNode)currData).cAttrib,
                                                        dsDataStorage.cgGetOperationType()) == true)
             {
               currNode.removeAllChildren();   //delete all the nodes
               currNode.setAllowsChildren(false);
               ciHandleSelectionEvent(currNode, 0, true);
               ciExpandCollapseHighlight(false, false);

               partnerFileView.ciDeleteAllItems();                           // and all the files
               if (partnerFileList != null)
               {
                 partnerFileList.ciRefreshNodeIcon();
               }

               currData.needRefresh = false;
               currData.previouslyExpanded = false;
               dsDataStorage.cgSetDataItem(currLink, currData);
             }
             else
             {
               // Not excluded: ciGetFilesForNode loads the node, refills the file list, clears
               // needRefresh and posts status text, and only then is the subtree rebuilt by
               // ciExpandNode.
               ciGetFilesForNode(currNode);

               if (partnerFileList != null)
               {
                 partnerFileList.ciDeleteAllItems();
               }

               // Children are allowed again when the data storage now reports any, because an
               // earlier exclusion may have disallowed them.
               if (dsDataStorage.cgGetChildCount(currLink) > 0)
               {
                 currNode.setAllowsChildren(true);
               }

	           ciExpandNode(currNode);
             }
		     treeDidChange();
             // A refreshed node skips the repaint check below.
             continue;
           }
           // Without a forced refresh, only the highlighted node, if it is a loaded directory
           // (type 2) or volume (type 1), gets its file icons repainted.
           if (!forceRefresh && currData.isLoaded &&
               ((currData.nodeType == 2) || (currData.nodeType == 1)) &&
               (currNode == parentTreeNode))
           {
             ciRepaintFilesInDir();  // Handles changes to the files
             if (partnerFileList != null)
             {
               partnerFileList.ciRefreshNodeIcon();
             }
           }
        }
      }
    }

}           // end ciSetRefreshForLoadedNodes

/*************************************************************************************************/
/*    NAME:  ciRepaintFilesInDir                                                                 */
/*    POST:  the icons of the files in the partner view that need a refresh are updated          */
/*************************************************************************************************/
public void ciRepaintFilesInDir()
{
    int treeIndex = 0;
    treeIndex = partnerFileView.getRowCount();
    DListArrayView listFileView = partnerFileView.getConnectedListView();
    DcgFileTreeLink cNode;
    DFcgBaseNode currNode;

    for (int counter = 0; counter < treeIndex; counter++)
    {
        // Column 2 of each partner row holds the DcgFileTreeLink whose treeLink reaches the file's
        // data.
        cNode = (DcgFileTreeLink)partnerFileView.getValueAt(counter, 2);
        currNode = dsDataStorage.cgGetDataItem(cNode.treeLink);
        if (currNode.needRefresh)
        {
            // Only files flagged for refresh are redrawn, using their inexstat; their data items
            // must be DcgFileNode.
            partnerFileView.ciRefreshNodeIcon(counter, ((DcgFileNode)currNode).cAttrib.inexstat);
            if (listFileView != null)
            {
                listFileView.ciRefreshNodeIcon();
            }
        }
    }

}  // end ciRepaintFilesInDir



/*********************************************************************************************/
/* NAME:  ciGetFilesForNode                                                                  */
/* DESCRIPTION:  Loads the node if needed and fills the partner list view with its files     */
/*********************************************************************************************/
public void ciGetFilesForNode(DefaultMutableTreeNode cItem)
{
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
  	DFcgTrace.trPrintf(ENTERING+"ciGetFilesForNode(DefaultMutableTreeNode)");
  }
    DFcgTreeLink currTreeNode = (DFcgTreeLink)cItem.getUserObject();    // represents the node we are extracting files from
    DFcgBaseNode    dataItem;
    boolean cursorChanged = false;
    long start = System.currentTimeMillis();
    long stepStart = 0;
    long loadTime = 0;
    long addTime = 0;
    long total = 0;

    // Without a partner view the method returns before loading, refreshing flags or posting
    // status.
    if (partnerFileView == null)
    {
    	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
    		DFcgTrace.trPrintf("partnerFileView is NULL");
    	}
      return;
    }
      /*-----------------------------------------------------------------------*/
      /* Make sure this node is loaded                                         */
      /*-----------------------------------------------------------------------*/
    if (dsDataStorage.cgIsNodeLoaded(currTreeNode) == false)     // not already loaded
    {
    	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
    		DFcgTrace.trPrintf("Loading node... " + currTreeNode.toString());
    	}
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      cursorChanged = true;
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)){
         	stepStart = System.currentTimeMillis();
      	}
        dsDataStorage.cgLoadNode(currTreeNode, true, false);
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)){
          loadTime = System.currentTimeMillis() - stepStart;
      	}
    }

      /*----------------------------------------------------------------------------*/
      /* Refill the file list if it shows another node or the data is not fresh     */
      /*----------------------------------------------------------------------------*/
        if ((partnerFileView.ciGetCachedTreeHandle() != cItem)
                        || (dsDataStorage.cgNeedRefresh(currTreeNode) == true))
        {
        	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
        		DFcgTrace.trPrintf("cachedTreeHandle != treeItemHandle");
        	}
            partnerFileView.ciDeleteAllItems();
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
            	DFcgTrace.trPrintf("In ciGetFilesForNode(), about to call ciAddFilesFromDir()");
            }
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)){
            	stepStart = System.currentTimeMillis();
            	}
            partnerFileView.ciAddItemsFromDir(currTreeNode, cItem);
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)){
            		addTime = System.currentTimeMillis() - stepStart;
            	}
            partnerFileView.ciGetCachedTreeHandle();
      }          // end if
      else
      {
	    	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
	      	DFcgTrace.trPrintf("cachedTreeHandle = treeItemHandle");
	      }
      }
  /*-----------------------------------------------------------------------*/
  /* Clear the node's refresh flag                                         */
  /*-----------------------------------------------------------------------*/
      if (dsDataStorage.cgNeedRefresh(currTreeNode))
      {
          dataItem     = dsDataStorage.cgGetDataItem(currTreeNode);
          dataItem.needRefresh = false;
          // copy it back
          dsDataStorage.cgSetDataItem(currTreeNode, dataItem);
      }

    // The cursor is restored only if this call changed it.
    if (cursorChanged)
    {
      this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      cursorChanged = false;
    }

  /*-----------------------------------------------------------------------*/
  /* Set the select item state of the backup or archive window             */
  /*-----------------------------------------------------------------------*/
      dataItem     = dsDataStorage.cgGetDataItem(currTreeNode);
      // For the backup or archive tree windows: a node whose inexstat is 0 enables item selection
      // only when ieSrcFile is 0; a node with any other inexstat enables it; a node that is not a
      // DcgCommonFSNode disables it. Other owner windows are left alone.
      if (dataItem instanceof DcgCommonFSNode)
      {
        DcgCommonFSNode fsNode = (DcgCommonFSNode)dataItem;
        if (fsNode.cAttrib.inexstat == 0)
        {
          if(owningWindow instanceof DBackupByTree)
          {
            if (fsNode.cAttrib.ieSrcFile == 0)
              ((DBackupByTree)owningWindow).ciSetSelItemState(true);
            else
              ((DBackupByTree)owningWindow).ciSetSelItemState(false);
          }
          else if(owningWindow instanceof DArchiveByTree)
          {
            if (fsNode.cAttrib.ieSrcFile == 0)
              ((DArchiveByTree)owningWindow).ciSetSelItemState(true);
            else
              ((DArchiveByTree)owningWindow).ciSetSelItemState(false);
          }
        }
        else if(owningWindow instanceof DBackupByTree)
          ((DBackupByTree)owningWindow).ciSetSelItemState(true);
        else if(owningWindow instanceof DArchiveByTree)
          ((DArchiveByTree)owningWindow).ciSetSelItemState(true);
      }
      else if(owningWindow instanceof DBackupByTree)
        ((DBackupByTree)owningWindow).ciSetSelItemState(false);
      else if(owningWindow instanceof DArchiveByTree)
        ((DArchiveByTree)owningWindow).ciSetSelItemState(false);

      // Each file-list fill also updates the status bar and caches this node for later refreshes.
      ciUpdateStatusBar(currTreeNode);

   if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)){
   		total = System.currentTimeMillis() - start;
    	DFcgTrace.trPrintf("");
      	DFcgTrace.trPrintf("DHierArrayView ciGetFilesForNode times in ms are:");
        DFcgTrace.trPrintf("cgLoadNode (includes imGetDirEntries) time = " + Long.toString(loadTime));
    	DFcgTrace.trPrintf("ciAddItemsFromDir time       = " + Long.toString(addTime));
        DFcgTrace.trPrintf("Total ciGetFilesForNode time = " + Long.toString(total));
   	}

} // end ciGetFilesForNode


/*****************************************************************************************/
/*    NAME:  ciGetHighlightedData                                                          */
/*    OUT:  the highlighted node's data, else null if none exists                          */
/*****************************************************************************************/

public DFcgBaseNode ciGetHighlightedData()
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"ciGetHighlightedData()");
    }
  DFcgBaseNode myData = null;
  DefaultMutableTreeNode currNode;
  currNode = (DefaultMutableTreeNode)this.getLastSelectedPathComponent();
  // Null when nothing is highlighted; otherwise the data storage's item for the highlighted node's
  // link.
  if (currNode != null)
    myData = dsDataStorage.cgGetDataItem((DFcgTreeLink)currNode.getUserObject());              // get the data

  return(myData);
} // ciGetHighlightedData

/************************************************************************************************/
/* NAME:  ciGetHighlightedItem                                                               */
/* OUT:  the tree link of the highlighted node, or null                                      */
/************************************************************************************************/

public DFcgTreeLink ciGetHighlightedItem()
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"ciGetHighlightedItem()");
    }
  DFcgTreeLink currMarkedNode = null;
  DefaultMutableTreeNode currNode = (DefaultMutableTreeNode)this.getLastSelectedPathComponent();
  if (currNode != null)
    currMarkedNode = (DFcgTreeLink)currNode.getUserObject();

  return(currMarkedNode);
} // ciGetHighlightedItem

/************************************************************************************************/
/* NAME:  ciSetHighlightedNode                                                               */
/* DESCRIPTION:  Selects the passed path in the tree                                         */
/************************************************************************************************/

public void ciSetHighlightedNode(TreePath setHItem)
{
  if (null != setHItem){
    this.setSelectionPath(setHItem);
  }
} // ciSetHighlightedNode


/************************************************************************************************/
/*        NAME:  ciHandleExpandCollapseEvent                                                    */
/*        DESCRIPTION:  Handles the expansion or collapse of the parent node.                   */
/*        IN:  handleCollapseEvent - false for a collapse, true for an expansion                */
/************************************************************************************************/
public short ciHandleExpandCollapseEvent(DefaultMutableTreeNode parentItem, boolean handleCollapseEvent)
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"ciHandleExpandCollapseEvent()");
    }
  short rc = 0;
  DFcgTreeLink treeNode = (DFcgTreeLink)parentItem.getUserObject();
  // A collapse only clears the expanded flag; the tree items below are kept.
  if (handleCollapseEvent == false)
  {
	    	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
	        	DFcgTrace.trPrintf("ciHandleExpandCollapseEvent(): collapse node for " + parentItem.toString());
	        }
      dsDataStorage.cgSetExpand(treeNode, false);                // indicate current node is closed
  }
  else if (dsDataStorage.cgWasExpandedPreviously(treeNode) == false)
  {
  		  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
	        DFcgTrace.trPrintf("ciHandleExpandCollapseEvent(): call ciExpandNode for " + parentItem.toString());
	      }
      rc = ciExpandNode(parentItem);     // do the Expand of the children

      // we couldn't get the data, so tell the user what happened.
      if (rc != 0 && rc != 2 && rc != 101 && rc != 935)
      {
          DMessageAlertBox  alertBox = new DMessageAlertBox(new JFrame());
          alertBox.msgAlertBoxString(DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
                                     new Object [] {"<?>", "<?>"}),
                                     1,
                                     DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
      }
  }
  else
  {
	   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
        	DFcgTrace.trPrintf("ciHandleExpandCollapseEvent(): node previously expanded for " + parentItem.toString());
        }

      dsDataStorage.cgSetExpand(treeNode, true);
  }
  // Runs for collapse and expansion alike, so the status bar follows the node the user toggled.
  ciUpdateStatusBar(treeNode);

  return rc;
 } // ciHandleExpandCollapseEvent

/*****************************************************************************************/
/* NAME:  ciHandleSelectionEvent                                                         */
/*                                                                                       */
/* DESCRIPTION:  Changes the selection state of the node and propagates it down.         */
/* IN:   newState - the state to use when propagate is true                              */
/*       propagate - if false, the current selection state of the node is toggled        */
/*****************************************************************************************/
public void ciHandleSelectionEvent( DefaultMutableTreeNode   currItem,
                                    int                      newState,
                                    boolean                  propagate)
{
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
  	DFcgTrace.trPrintf(ENTERING+"ciHandleSelectionEvent(DefaultMutableTreeNode, "+ newState+", "+propagate+")");
  }
  DFcgTreeLink itemParam;
  int stateToUse;

  itemParam = (DFcgTreeLink)currItem.getUserObject();
    // The selectability check runs only for a non-zero newState, so clearing a node is never
    // refused; DisEnableCheckmark passes -1 and is therefore checked.
    if ((newState != 0) && (dsDataStorage.cgIsNodeSelectable(itemParam) != true)) {
	  DMessageAlertBox  alertBox = new DMessageAlertBox(new JFrame());
	  alertBox.msgAlertBoxString(DFcgNLS.nlmessage(GUI_NodeCannotBeSelected),
	  						   	  1,
	    		 					  DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
	  return;
	}

if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
  	DFcgTrace.trPrintf("In ciHandleSelectionEvent()");
}
  // if we are doing a propagation, just use passed in value
  if (!propagate)
      if ((dsDataStorage.cgGetSelectionState(itemParam)) == 3)
      {
          stateToUse = 0;
          if ((partnerFileView != null) && (partnerFileView.getConnectedListView() != null))
          {
            partnerFileView.setSelectedItemOnConnectedView(itemParam, false);
          }
      }
      else
      {
          stateToUse = 3;
          if ((partnerFileView != null) && (partnerFileView.getConnectedListView() != null))
          {
            partnerFileView.setSelectedItemOnConnectedView(itemParam, true);
          }
      }
  else
    stateToUse = newState;

  // Only file-system data storage takes part in check-mark selection; with any other storage the
  // method ends here.
  if (dsDataStorage instanceof DcgFileSystemTree)
  {
    DcgFileSystemTree cgFileDS = (DcgFileSystemTree)dsDataStorage;

    // Both the controller-aware check and the plain data-storage check must accept the new state.
    if ((cgFileDS.cgCanSelectNode(itemParam, stateToUse, myController)) &&
        (dsDataStorage.cgCanSelect(itemParam, stateToUse)))
    {
	  // For a type 3 node the state goes to the parent's pet with the same name, found by walking
	  // the pets with cgGetSibling; Objects.equals keeps the name test null-safe.
	  if(dsDataStorage.cgGetDataItem(itemParam).nodeType == 3){
      	// a file node: set the state on the parent's pet with the same name
      	DFcgTreeLink itemParam1  = (DFcgTreeLink)((DefaultMutableTreeNode)currItem.getParent()).getUserObject();
      	DFcgTreeLink pet = dsDataStorage.cgGetPet(itemParam1);
      	while( pet != null && !Objects.equals(dsDataStorage.cgGetNodeName(itemParam), dsDataStorage.cgGetNodeName(pet))){
			pet = dsDataStorage.cgGetSibling(pet);
      	}
	    dsDataStorage.cgSetSelectionState(pet, stateToUse, true);
      } else {
        dsDataStorage.cgSetSelectionState(itemParam, stateToUse, true);
	  }
      // These three calls run after each accepted state change, before the change is pushed down
      // the tree items.
      cgFileDS.cgSetNasSelectedState(itemParam);
      cgFileDS.cgSetWasSelectedState(itemParam);
      cgFileDS.cgSetDomSelectedState(itemParam);

      // Down-propagation updates the file list and the connected view; the up call runs
      // afterwards.
      this.ciPropagateSelectionChangeDown(currItem, stateToUse);
      this.ciPropagateSelectionChangeUp(currItem);
      }
  }                      // end if this is a file system tree

} // ciHandleSelectionEvent

/************************************************************************************************/
/*        NAME:  ciPropagateSelectionChangeDown                                                 */
/*        DESCRIPTION:  Refreshes the file list of the parent if it is shown and passes the     */
/*                      selection state down to the connected view for all children.            */
/************************************************************************************************/
public void ciPropagateSelectionChangeDown(DefaultMutableTreeNode  parentItem, int   selectionState)
{
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
  	DFcgTrace.trPrintf(ENTERING+"ciPropagateSelectionChangeDown(DefaultMutableTreeNode, "+ selectionState+")");
  }
    DefaultMutableTreeNode child = null;
    // Partial states 1 and 2 stop propagation, so only full states 0 and 3 go down; a toggle from
    // ciHandleSelectionEvent always yields one of those two.
    if (selectionState == 1 ||
        selectionState == 2)
        return;

    // refresh the file list if it currently shows this node
    if ( partnerFileView != null &&
         partnerFileView.ciGetCachedTreeHandle() == parentItem)
    {
        DFcgTreeLink whichItem = (DFcgTreeLink)parentItem.getUserObject();
        partnerFileView.ciDeleteAllItems();
        partnerFileView.ciAddItemsFromDir(whichItem, parentItem);
    }

    // Depth-first through the tree items already built; children that exist only in the data
    // storage are not visited here.
    if (parentItem.getChildCount() > 0)
      child = (DefaultMutableTreeNode)parentItem.getFirstChild();
    while ( child != null)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
            DFcgTrace.trPrintf("DHierArrayView.ciPropagateSelectionChangeDown() -> child is: " + child);
        }
        ciPropagateSelectionChangeDown(child, selectionState);

        if ( partnerFileView != null &&
              partnerFileView.getConnectedListView() != null)
        {
            // The connected view gets a boolean: true only for state 3.
            partnerFileView.setSelectedItemOnConnectedView((DFcgTreeLink)child.getUserObject(), (selectionState == 3));
        }

        child = (DefaultMutableTreeNode)parentItem.getChildAfter(child);
    }
}          // ciPropagateSelectionChangeDown

/****************************************************************************************************/
/*    NAME:  ciPropagateSelectionChangeUp                                                           */
/*    DESCRIPTION:  Does nothing.                                                                   */
/****************************************************************************************************/

public void ciPropagateSelectionChangeUp(DefaultMutableTreeNode  parentItem)
{
if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    DFcgTrace.trPrintf(ENTERING+"ciPropagateSelectionChangeUp() -> do nothing");
}
}             // ciPropagateSelectionChangeUp

/************************************************************************************************/
/*    NAME:  ciRemoveChildren                                                                   */
/*    DESCRIPTION:  Removes all children of the parent node and empties the file list          */
/************************************************************************************************/

public void ciRemoveChildren(DefaultMutableTreeNode parentItem)
{
    // No model notification is sent here; HandleGetDirsForNode and ciUnloadVolNode send one
    // themselves afterwards.
    parentItem.removeAllChildren();
    if (partnerFileView != null)
    {
        partnerFileView.ciDeleteAllItems();
    }
}

/*******************************************************************************************/
/*    NAME:  ciSelectHighlightedItem                                                       */
/*    DESCRIPTION:  Selects the highlighted item in the dir tree                           */
/*******************************************************************************************/

public void ciSelectHighlightedItem()
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"ciSelectHighlightedItem()");
    }
    DefaultMutableTreeNode parentOfFile = null;
    if (treeHasFocus == false)
        return;

    if (this.getSelectionCount() == 0)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
      	DFcgTrace.trPrintf("ciSelectHighlightItem: nothing selected in dir tree");
      }
    	return;
    }
    parentOfFile = (DefaultMutableTreeNode) this.getSelectionPath().getLastPathComponent();

    if (partnerFileView == null)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
      	DFcgTrace.trPrintf("ciSelectHighlightedItem: partner file view is null, returning");
      }
      return;
    }

    // Selecting forces state 3 down the highlighted subtree instead of toggling.
    this.ciHandleSelectionEvent(parentOfFile, 3, true);
}

public final void ciSetController(DcgSharedBaseController myController)
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"ciSetController()");
    }
    this.myController = myController;
}

public void ciSetPartnerViews(DListArrayView partnerFileView)
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"ciSetPartnerViews()");
    }
    // Must be called before any path that reaches partnerFileView without a null check.
    this.partnerFileView = partnerFileView;
}

public DListArrayView ciGetPartnerFileView()
{
    return partnerFileView;
}

/*********************************************************************************************/
/*    NAME:  ciUpdateStatusBar                                                               */
/*    DESCRIPTION:  Posts the status bar text for the node (or the last node shown)          */
/*********************************************************************************************/

public void ciUpdateStatusBar(DFcgTreeLink    whichItem)
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"ciUpdateStatusBar(DFcgTreeLink)");
    }

  // A non-null link becomes the cached node; a null argument reuses the cached one, and with
  // neither there is nothing to show.
  if (whichItem != null)
    statusCachedNode = whichItem;
  else
    whichItem = statusCachedNode;

  if (whichItem == null)
    return;

  // The text comes from DcgStatusBar and is sent as inform 3603; dsDataStorage must be a
  // DcgFileSystemTree for this cast.
  DFcgInforms   fcgInforms =
    new DFcgInforms(3603,
                    DcgStatusBar.cgMessageAfterOpen((DcgFileSystemTree)dsDataStorage, whichItem, DcgSharedBaseController.agentInfo));
  // Owners that are not DFrame windows get no status text.
  if (owningWindow instanceof DFrame)
    ((DFrame)owningWindow).ciListenToInforms(fcgInforms);
}

/*********************************************************************************************/
/* NAME:  ciUpdateStatusBar                                                                  */
/* DESCRIPTION:  Posts the passed text to the status bar                                     */
/*********************************************************************************************/

public void ciUpdateStatusBar(String pMsgID)
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"ciUpdateStatusBar("+pMsgID+")");
    }

  // Posts the given text as inform 3603 without touching statusCachedNode.
  DFcgInforms fcgInforms = new DFcgInforms(3603, pMsgID);

  if (owningWindow instanceof DFrame)
    ((DFrame)owningWindow).ciListenToInforms(fcgInforms);
}

/*******************************************************************************************/
/*    NAME:     compare   // compares the names of the nodes of two tree items             */
/*******************************************************************************************/

public int compare(Object first, Object second)
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"compare(Object, Object)");
    }

  DefaultMutableTreeNode firstTreeNode = null;
  DefaultMutableTreeNode secondTreeNode = null;
  DFcgBaseNode firstNode;
  DFcgBaseNode secondNode;
  int compRC = 0;
  Date  thisInsertDate;
  Date  thatInsertDate;

  firstTreeNode = (DefaultMutableTreeNode)first;
  secondTreeNode = (DefaultMutableTreeNode)second;

  DFcgTreeLink firstLink;
  DFcgTreeLink secondLink;

  firstLink = (DFcgTreeLink)firstTreeNode.getUserObject();
  secondLink = (DFcgTreeLink)secondTreeNode.getUserObject();

  // If either item lacks a link the two compare as equal (0).
  if ((firstLink != null) &&
      (secondLink != null))
  {
    // Only the first item's type picks the rule. For type 40 both items are read as
    // DcgNASImageNode; equal names are then ordered by insert date, so two images named "vol"
    // dated one day apart sort earlier date first (-1), and identical dates give 0.
    switch(dsDataStorage.cgGetNodeType(firstLink))
    {
      case 40:
        // equal names are ordered by insert date
        DcgNASImageNode firstNASNode = (DcgNASImageNode)dsDataStorage.cgGetDataItem(firstLink);
        DcgNASImageNode secondNASNode = (DcgNASImageNode)dsDataStorage.cgGetDataItem(secondLink);
        thisInsertDate = firstNASNode.sAttrib.insDate;
        thatInsertDate = secondNASNode.sAttrib.insDate;
        compRC = DFcgNLS.dsmCollator.compare(firstNASNode.name, secondNASNode.name);
        if (compRC == 0)
        {
            if (thisInsertDate.before(thatInsertDate))
                compRC = -1;
            else
            {
                if (thatInsertDate.before(thisInsertDate))
                    compRC = 1;
                else
                    compRC = 0;
            }
        }
        break;
      default:
        firstNode = dsDataStorage.cgGetDataItem(firstLink);
        secondNode = dsDataStorage.cgGetDataItem(secondLink);
        // All other types compare by name only, using the locale-aware collator instead of
        // String.compareTo.
        compRC = DFcgNLS.dsmCollator.compare(firstNode.name, secondNode.name);
        break;
    }
  }
  return(compRC);
}           // compare

/*********************************************************************************************/
/*    NAME:  findNode                                                                        */
/*    DESCRIPTION:  Returns the first direct child of the given root node that has the       */
/*                  given type, or null if not found.                                        */
/*********************************************************************************************/

public DFcgTreeLink findNode(DFcgTreeLink rootNode, short nodeType)
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"findNode(DFcgTreeLink, nodeType)");
    }

  // Searches the direct children of rootNode only and returns the first one of nodeType; e.g. with
  // children of types 2, 13 and 13, the first type 13 child is returned.
  DFcgTreeLink currentFSChild = null;
  boolean     found = false;           // flag used to indicate we have found the matching node
  currentFSChild = dsDataStorage.cgGetChild(rootNode);

  if (currentFSChild == null)
    return(null);
  while( (currentFSChild != null) && (found == false) )
  {
    if (dsDataStorage.cgGetNodeType(currentFSChild) == nodeType)
      found = true;
    else
        currentFSChild = dsDataStorage.cgGetSibling(currentFSChild) ;
  }
  if (found == true)
     return(currentFSChild);
  else
     return (null);
}

/*********************************************************************************************/
/*    NAME:  inCheckButtonRegion                                                             */
/*    IN:  pMouseClick - point location where the mouse clicked within the tree              */
/*         parentRow - row of the clicked item                                               */
/*    OUT: returns true if mouse click in the check box, else false                          */
/*********************************************************************************************/

private boolean inCheckButtonRegion(Point pMouseClick, DsmTreeCellRenderer renderer, int parentRow)
{
if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
	DFcgTrace.trPrintf(ENTERING+"inCheckButtonRegion()");
}

boolean inCheckBox = false;
// A row of -1 (the click hit no row) always yields false.
if (parentRow != -1)
{
  Rectangle rowBounds = this.getRowBounds(parentRow);     // full extent bounds of a given 0 based row
  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
  	DFcgTrace.trPrintf("inCheckButtonRegion: rowBounds = " + rowBounds.toString());
  }
  double rowHeight = rowBounds.getHeight();
  Point rowLoc = this.getRowBounds(parentRow).getLocation();
  // Only the check button's size is used; its position is replaced below.
  Rectangle checkBounds = renderer.getCheckButton().getBounds();
  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
  	DFcgTrace.trPrintf("inCheckButtonRegion: checkbutton bounds = " + checkBounds.toString());
  }

  // place the check button vertically centred at the start of the row
  if ( rowLoc != null )
  {
    // Puts the button at the row's left edge and centres it vertically: a row at y=40 with height
    // 20 and a 12-pixel button gives y = 40 + 10 - 6 = 44.
    checkBounds.setLocation (
        new Point(
          (int)rowLoc.getX(),
          (int)(rowLoc.getY() + .5 * rowHeight - .5 * checkBounds.getHeight())
        )
    );
  }
  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
  	DFcgTrace.trPrintf("inCheckButtonRegion: bounds after set to rowLoc = " + checkBounds.toString());
  }
  // The one-pixel shift lines the hit area up with where the renderer paints the box.
  checkBounds.translate(1, 1);
  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
  	DFcgTrace.trPrintf("inCheckButtonRegion: mouseClick = " + pMouseClick.toString());
  }
  if (checkBounds.contains ( pMouseClick ) )
  {
    inCheckBox = true;
     if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
     	DFcgTrace.trPrintf("Mouse click is IN checkbox");
     }
  }
  else
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
    	DFcgTrace.trPrintf("Mouse click is NOT IN checkbox");
    }
}
return(inCheckBox);
}                 // end inCheckButtonRegion


/*****************************************************************************************/
/* NAME:  isNodeSelected                                                                 */
/* OUT:  returns true if the node has a selection state other than none                  */
/*****************************************************************************************/
public boolean isNodeSelected(DefaultMutableTreeNode parentItem)
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"isNodeSelected(DefaultMutableTreeNode)");
    }

  boolean nodeIsChecked = false;
  DFcgTreeLink currItem = null;
  int     currChnt = 0;

  Object o = parentItem.getUserObject();
  // A user object that is not a DFcgTreeLink counts as unselected; any non-zero state, partial
  // states included, counts as selected.
  if (o instanceof DFcgTreeLink)
    currItem = (DFcgTreeLink)o;
  if (currItem != null)
    currChnt = dsDataStorage.cgGetSelectionState(currItem);

  if (currChnt == 0)
      nodeIsChecked = false;
  else
      nodeIsChecked = true;

  return(nodeIsChecked);
} // isNodeSelected

public boolean isCurrentNodeFiltered()
{
    // A highlighted node is required; with no filter engine the node counts as not filtered.
    DFcgTreeLink treeNode = (DFcgTreeLink)((DefaultMutableTreeNode)this.getLastSelectedPathComponent()).getUserObject();
    DcgFilterEngine filterEngine = ((DcgFileSystemTree)dsDataStorage).cgGetFilterEngine();
    if (filterEngine != null && filterEngine.cgNodeIsFiltered(treeNode))
        return true;
    return false;
}


/************************************************************************************************/
/*    NAME:  lockTree                                                                           */
/*    DESCRIPTION:  Tries to lock the tree.  If it is locked then this method blocks till it    */
/*                  can lock the tree for the calling thread.                                   */
/************************************************************************************************/
public synchronized void lockTree()
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"lockTree()");
    }

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
      	DFcgTrace.trPrintf("Waiting for tree lock ...");
      }

      // The flag is re-tested after every wake-up, so only one of the threads woken by notifyAll
      // takes the lock. The lock is not reentrant: a thread that already holds it and calls again
      // waits until another thread unlocks. Exceptions from wait are ignored and the wait
      // continues.
      while (treeLocked)
      {
          try {
              wait();
          }
          catch (Exception e)
          {
          }
      }

      // Taken while still inside the monitor, so no other thread can see the flag false in
      // between.
      treeLocked = true;
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
      	DFcgTrace.trPrintf("Got tree lock");
      }
}

public void mouseClicked(MouseEvent e)
{
}

public void mouseEntered(MouseEvent e)
{
}

public void mouseExited(MouseEvent e)
{
}

public void mousePressed(MouseEvent e)
{
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
		DFcgTrace.trPrintf(ENTERING+"mousePressed(MouseEvent)");
	}

	int row = 0;

	// During an archive operation (type 3) the owning window must be a DArchiveByTree; its menu
	// items are disabled until the new selection is handled.
	if (dsDataStorage.cgGetOperationType() == 3)
		((DArchiveByTree)owningWindow).ciUpdateMenuItemStates(false);

	// A press makes the tree the active side: it takes focus and clears any row selection in the
	// partner file list.
	treeHasFocus = true;
	if (partnerFileView != null)
	{
		int rows = partnerFileView.getRowCount();
		if (rows > 0)
			partnerFileView.removeRowSelectionInterval(0, rows-1);
	}

	try
	{
		// Get Item user clicked on.
		row = this.getRowForLocation(e.getX(), e.getY());
		if (row >= 0)
			this.setSelectionRow(row);

		DefaultMutableTreeNode parentItem = (DefaultMutableTreeNode)this.getLastSelectedPathComponent();

		boolean clickOffIcon;
		// A press that just toggled an expand handle is consumed here and treated as a plain
		// highlight, not a check-box click.
		if (treeExpansionClick)
		{
			// the click expanded or collapsed a node
			clickOffIcon = false;
			treeExpansionClick = false;
		}
		else
		{
			clickOffIcon = inCheckButtonRegion(e.getPoint(), renderer, row);
		}

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) && parentItem != null)
			DFcgTrace.trPrintf("DHierArrayView.mouseClicked: Click was in " + parentItem.toString());

		// Nothing further happens unless the press landed on a row and a node is selected.
		if (parentItem != null && row != -1)
		{
			if (clickOffIcon)
			{
				// A press on the check box toggles the node's check mark; anywhere else on the row
				// loads its files.
				DisEnableCheckmark(parentItem);            // click on the check box
			}
			else
			{
				HandleGetFilesForNode();
			}
		}
	}
	catch ( Exception exc )
	{
		// Exceptions from handling the press are printed rather than passed to Swing.
		System.out.println("EXCEPTION in mousePressed: " + exc.toString());
		exc.printStackTrace();
	}
	// Runs after every press, whatever the outcome of the steps above.
	adjustView();
}  /* END mousePressed() */

public void mouseReleased(MouseEvent e)
{
}

public void treeCollapsed(TreeExpansionEvent e)
{
    DefaultMutableTreeNode cItem = (DefaultMutableTreeNode)e.getPath().getLastPathComponent();
    // Recorded so that mousePressed does not treat the same press as a check-box click.
    treeExpansionClick = true;
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("******** TREE COLLAPSE EVENT for node "+cItem+" ********");
    }
    ciHandleExpandCollapseEvent(cItem, false);
}

public void treeExpanded(TreeExpansionEvent e)
{
  TreePath path = e.getPath();
  treeExpansionClick = true;
  DefaultMutableTreeNode cItem = (DefaultMutableTreeNode)path.getLastPathComponent();
  // A user object whose text is "DummyRoot" is not loaded or handled.
  if ((cItem.getUserObject().toString()).equals("DummyRoot"))
    return;

  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
  	DFcgTrace.trPrintf("******** TREE EXPAND EVENT for node: "+cItem+" ********");
  }

  // The wait cursor is set on the parent container while the node loads.
  this.getParent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  // Code 101 left the node collapsed with a placeholder, so it is not re-expanded; any other code
  // expands the path again after its children were rebuilt.
  if(this.ciHandleExpandCollapseEvent(cItem, true) != 101)
  {
      this.expandPath(path);
  }
  this.getParent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}  // end treeExpanded

/************************************************************************************************/
/*    NAME:  unlockTree                                                                         */
/*    DESCRIPTION:  Releases the tree lock and wakes up waiting threads.                        */
/************************************************************************************************/
public synchronized void unlockTree()
{
if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
	DFcgTrace.trPrintf("Unlocking tree");
}

    // Cleared without checking which thread set it, so any caller releases the lock.
    treeLocked = false;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
    		DFcgTrace.trPrintf("Notifying all listeners that tree is unlocked");
    }
    // Wakes every waiting lockTree caller; each re-tests the flag.
    notifyAll();
}

public void valueChanged(TreeSelectionEvent tse)
{
}

public void keyTyped(KeyEvent ke)
{
}

public void keyPressed(KeyEvent ke)
{
    char keyPress = ke.getKeyChar();
    // Saved for every key press, so keyReleased restores the selection held at the most recent
    // press.
    oldPath = this.getSelectionPath();

    // The key character is compared with VK_SPACE, whose value is the space character, so the
    // space bar toggles the highlighted node's check mark.
    if (keyPress == KeyEvent.VK_SPACE)
    {
      DefaultMutableTreeNode parentItem = (DefaultMutableTreeNode)this.getLastSelectedPathComponent();
      if (parentItem != null)
          DisEnableCheckmark(parentItem);
    }

}

public void keyReleased(KeyEvent ke)
{
    char keyPress = ke.getKeyChar();

    // restore the selection held before space or enter was pressed
    if (keyPress == KeyEvent.VK_SPACE || keyPress == KeyEvent.VK_ENTER)
    {
        if (oldPath != null)
        {
            this.setSelectionPath(oldPath);
        }
    }
}

public void DisEnableCheckmark(DefaultMutableTreeNode parentItem)
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"DisEnableCheckmark(DefaultMutableTreeNode)");
    }
    // Toggles through ciHandleSelectionEvent (-1 with no propagation), lets the owner window
    // update its enabled functions, and then repaints the row.
    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    ciHandleSelectionEvent(parentItem, -1, false);

    // DFrame and DDialog owners are both told to re-evaluate their function states; other owners
    // are not.
    if(owningWindow instanceof DFrame)
      ((DFrame)owningWindow).ciDisEnableFunction();
    else if(owningWindow instanceof DDialog)
      ((DDialog)owningWindow).ciDisEnableFunction();

    // nodeChanged redraws only this row; exceptions from the model are ignored.
    try {
	    ((DefaultTreeModel)getModel()).nodeChanged(parentItem);
	}
	catch ( Exception exc )
	{
	}
    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

}  // DisEnableCheckmark


public void processKeyEvent(KeyEvent ke){
    char keyPress = ke.getKeyChar();
    int keyCode = ke.getKeyCode();

    // Tab, Ctrl+Tab and Shift+Tab are handled alike: the press clears treeHasFocus as focus
    // leaves, and the release sets it and adjusts the restore window. Ctrl+Shift+Tab takes the
    // Ctrl branch.
    if (keyPress == KeyEvent.VK_TAB)
    {
        boolean controlKey = ke.isControlDown();
        boolean shiftKey  = ke.isShiftDown();

        if (!controlKey && !shiftKey)
        {
            if (ke.getID() == KeyEvent.KEY_RELEASED)
            {
                treeHasFocus = true;
                adjustView();
            } else if (ke.getID() == KeyEvent.KEY_PRESSED)
                treeHasFocus = false;
        }
        else if (controlKey)
        {
            if (ke.getID() == KeyEvent.KEY_RELEASED)
            {
                treeHasFocus = true;
                adjustView();
            } else if (ke.getID() == KeyEvent.KEY_PRESSED)
                treeHasFocus = false;
        }
        else if (shiftKey)
        {
            if (ke.getID() == KeyEvent.KEY_RELEASED)
            {
                treeHasFocus = true;
                adjustView();
            } else if (ke.getID() == KeyEvent.KEY_PRESSED)
                treeHasFocus = false;
        }
    }
    else if (keyCode == KeyEvent.VK_DOWN || keyCode == KeyEvent.VK_UP)
    {
        HandleGetFilesForNode();
        adjustView();
    }
    // Every key event still goes to the normal tree handling.
    super.processKeyEvent(ke);
}

public void HandleGetFilesForNode()
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"HandleGetFilesForNode()");
    }
  // With nothing highlighted there is nothing to load.
  DefaultMutableTreeNode cItem = (DefaultMutableTreeNode)this.getLastSelectedPathComponent();

   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
   		DFcgTrace.trPrintf("*** TREE SELECTION EVENT ***");
   }

      if (cItem == null)
      {
      	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
      		DFcgTrace.trPrintf("Selected Node is null - returning");
      	}
      	return;
      }
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
      	DFcgTrace.trPrintf("Item selected: "+cItem.getUserObject().toString());
      }

      // Get the files for the item whose node we just clicked on
      ciGetFilesForNode( cItem);

      if(owningWindow instanceof DFrame)
      {
          DFcgInforms informs;
          // Inform 3700 is sent to DFrame owners after the files are loaded, and the frame is
          // invalidated so its layout is redone.
          informs = new DFcgInforms(3700);
          ((DFrame)owningWindow).ciListenToInforms(informs);
          ((DFrame)owningWindow).invalidate();
      }

}  // HandleGetFilesForNode

public void HandleGetDirsForNode()
{
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
		DFcgTrace.trPrintf(ENTERING+"HandleGetDirsForNode()");
	}
	DefaultMutableTreeNode cClickedOn;
	DFcgBaseNode thisNode;
	// A highlighted node is required, as its user object is read without a null check.
	cClickedOn = (DefaultMutableTreeNode)this.getLastSelectedPathComponent();
	DFcgTreeLink treeNode = (DFcgTreeLink)cClickedOn.getUserObject();
	thisNode = dsDataStorage.cgGetDataItem(treeNode);

	if (thisNode.nodeType == 2)
	{
		// An excluded directory loses its children both in the tree (and the file list) and in the
		// data storage.
		if (DMiscUtils.pbIsConsideredExcluded(((DcgDirNode)thisNode).cAttrib, dsDataStorage.cgGetOperationType()))
		{
			// remove the nodes from tree view
			ciRemoveChildren(cClickedOn);
			dsDataStorage.cgRemoveChildrenAndPets(treeNode);
		}
	}
	// The structure notification is sent for every highlighted node, excluded or not.
	try {
		((DefaultTreeModel)getModel()).nodeStructureChanged(cClickedOn);
	}
	catch ( Exception exc )
	{
	}
}

public void setFocus()
{
    this.requestFocus();
    // Lets the highlighted-item actions act on the tree after focus was set from code.
    treeHasFocus = true;
}

private void adjustView()
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"adjustView()");
    }

    // Only the restore window reacts: its point-in-time and active/inactive controls are updated
    // for the highlighted node, which must exist.
    if (owningWindow instanceof DRestoreByTree)
    {
    	DFcgTreeLink userobj = (DFcgTreeLink)((DefaultMutableTreeNode)this.getLastSelectedPathComponent()).getUserObject();
    	((DRestoreByTree)owningWindow).ciDisEnablePit(userobj);
    	((DRestoreByTree)owningWindow).ciDisEnableActiveInactive(userobj);
    }
}

/*****************************************************************************************/
/* NAME:  ciGetVolTreeNode                                                               */
/*                                                                                       */
/* DESCRIPTION:  Gets the volume node (type 1 or 39) that this tree node is under        */
/*****************************************************************************************/

public DefaultMutableTreeNode ciGetVolTreeNode(DefaultMutableTreeNode startNode)
{
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
		DFcgTrace.trPrintf(ENTERING+"ciGetVolTreeNode(DefaultMutableTreeNode)");
	}
	  // Walks backward in preorder with getPreviousNode until it reaches a node of type 39 or 1,
	  // so it can pass through earlier siblings' subtrees before reaching an ancestor. A start
	  // node of either type is returned as is.
	  DefaultMutableTreeNode oldNode = startNode;
	  DFcgBaseNode      currData = dsDataStorage.cgGetDataItem((DFcgTreeLink)oldNode.getUserObject());
	  if ((currData.nodeType == 39) || (currData.nodeType == 1))
		return(startNode);

	while(oldNode != null &&
	   ((currData.nodeType != 39) && (currData.nodeType != 1)))
	{
	   oldNode = oldNode.getPreviousNode();
	   currData = dsDataStorage.cgGetDataItem((DFcgTreeLink)oldNode.getUserObject());
	}
	return(oldNode);
}

/*****************************************************************************************/
/* NAME:  ciGetVolTreeNode                                                               */
/*                                                                                       */
/* DESCRIPTION:  Gets the volume node (type 1 or 39) that this link is under, or null    */
/*****************************************************************************************/

public DFcgTreeLink ciGetVolTreeNode(DFcgTreeLink startNode)
{
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
		DFcgTrace.trPrintf(ENTERING+"ciGetVolTreeNode(DFcgTreeLink)");
	}
  // Climbs through data-storage parents instead of tree items; null when no type 39 or 1 ancestor
  // exists.
  DFcgTreeLink oldNode = startNode;

  while(oldNode != null &&
        (dsDataStorage.cgGetNodeType(oldNode) != 39) &&
        (dsDataStorage.cgGetNodeType(oldNode) != 1))
  {
    oldNode = dsDataStorage.cgGetParent(oldNode);
  }
  return(oldNode);
}   // ciGetVolTreeNode


/*****************************************************************************************/
/* NAME:  ciUnloadVolNode                                                                */
/*                                                                                       */
/* DESCRIPTION:  Collapses the volume node this node is part of and replaces its         */
/*               children with a temporary child                                         */
/*****************************************************************************************/

public void ciUnloadVolNode(DefaultMutableTreeNode startNode)
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)){
    	DFcgTrace.trPrintf(ENTERING+"ciUnloadVolNode(DefaultMutableTreeNode)");
    }
  DefaultMutableTreeNode oldNode;

  // The volume above startNode is collapsed, stripped of its children (and the file list), and
  // given a fresh placeholder, so the next expansion reloads it.
  oldNode = ciGetVolTreeNode(startNode);

  ciExpandCollapseAll(oldNode, false);
  this.ciRemoveChildren(oldNode);
  DefaultMutableTreeNode child = new DefaultMutableTreeNode("Temp");
  oldNode.add(child);
  child.setUserObject(new DFcgTreeLink("Temp"));
  // Collapsed again once the placeholder is in place, then the model is told that the structure
  // changed.
  ciExpandCollapseAll(oldNode, false);
  try {
	    ((DefaultTreeModel)getModel()).nodeStructureChanged(oldNode);
	}
	catch ( Exception exc )
	{
	}
}   // ciUnloadVolNode


} // DHierArrayView
