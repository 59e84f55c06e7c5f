package COM.ibm.storage.adsm.shared.clientgui;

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
import COM.ibm.storage.adsm.shared.comgui.DcgFileSystemTree;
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
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Class DHierArrayView.
 * This class is the tree pane of the view.
 *
 */

public class DHierArrayView extends DArrayView
                            implements RCConst,
                                       GlobalConst, dstypes,
                                       DFcgNLSMsgs,
                                       Comparator,
                                       MouseListener,
                                       KeyListener,
                                       TreeSelectionListener,
                                       TreeExpansionListener
{
    /**
     * Character that delimits elements in a directory path.
     */

    public char dirDelimiter;

    /**
     * Custom cell renderer for the tree.
     * Contains a jtree renderer and a checkbox.
     */

    protected DsmTreeCellRenderer renderer;

    /**
     * Reference to partner FileListArrayView (if any).
     */

    protected DListArrayView partnerFileView;

    /**
     * Cached TreeItemHandle.
     * Used to determine if the information displayed in the partnerView is current relative to the
     * currently selected node.
     */

    protected DefaultMutableTreeNode cacheTreeItemHandle;

    /**
     * statusbar update this node
     */
    protected DFcgTreeLink statusCachedNode;

    /**
     * Common base pointer to interact with the controller
     */
    protected DcgSharedBaseController myController;

    /**
     * Flag indicating whether the tree currently has the focus
     */
    public boolean treeHasFocus = false;

    // dummy root node
    private DefaultMutableTreeNode dirTreeRoot;

    // set while the tree is locked by lockTree()
    private boolean treeLocked = false;

    private TreePath oldPath = null;
    private boolean treeExpansionClick = false;

    /**
     * Constructor for class DHierArrayView.
     *
     * @param dirTreeRoot the root node of the tree
     */

    public DHierArrayView(DefaultMutableTreeNode dirTreeRoot)
    {
        super(dirTreeRoot);
        this.dirTreeRoot = dirTreeRoot;

        this.partnerFileView = null;
        this.statusCachedNode = null;
        this.cacheTreeItemHandle = null;

        boolean useImageIcons = true;
        // The cell renderer also draws the checkbox whose bounds inCheckButtonRegion tests.
        renderer = new DsmTreeCellRenderer(this, useImageIcons);
        this.setCellRenderer(renderer);
        setScrollsOnExpand(true);

        // Only the mouse and key listeners are registered on this view here.
        addMouseListener(this);
        addKeyListener(this);
    } /* DHierArrayView */

    /**
     * Constructor to configure the icons used.
     *
     * @param dirTreeRoot the root node of the tree
     * @param useImageIcons passed on to the cell renderer
     */

    public DHierArrayView(DefaultMutableTreeNode dirTreeRoot, boolean useImageIcons)
    {
        super(dirTreeRoot);
        this.dirTreeRoot = dirTreeRoot;

        this.partnerFileView = null;
        this.statusCachedNode = null;
        this.cacheTreeItemHandle = null;

        renderer = new DsmTreeCellRenderer(this, useImageIcons);
        this.setCellRenderer(renderer);
        setScrollsOnExpand(true);

        addMouseListener(this);
        addKeyListener(this);
    } /* DHierArrayView */

    public boolean blockRestoreTree(DFcgTreeLink pCurNodeLink)
    {
        boolean flag = false;
        boolean isRestWithExternalVolume = false;
        boolean isSpecial = false;
        DFcgTreeLink parentLink = null;
        DMessageAlertBox aboxError = new DMessageAlertBox(new JFrame());
        // The restore is refused when the current node is of type 13. An alert is shown and false
        // is returned.
        if (dsDataStorage.cgGetNodeType(pCurNodeLink) == 13)
        {
            aboxError.msgAlertBoxString(
                DFcgNLS.nlmessage(DSI_RESTORE_ONE_OBJECT_TYPE),
                1,
                DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            flag = false;
        } else
        {
            parentLink = dsDataStorage.cgGetParent(pCurNodeLink);

            // A node without a parent returns false and shows no alert.
            if (parentLink == null)
                return false;
            if (dsDataStorage.cgGetNodeType(parentLink) == 13
                    && dsDataStorage.cgGetSelectionState(parentLink) == 1
                    && dsDataStorage.cgGetSelectionState(pCurNodeLink) != 3)
                if (dsDataStorage.cgGetSelectionState(pCurNodeLink) == 0)
                {
                    {
                        aboxError.msgAlertBoxString(
                            DFcgNLS.nlmessage(DSI_RESTORE_ONE_OBJECT_TYPE),
                            1,
                            DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                        return flag;
                    }
                }
            // These checks apply only when the root has a direct child of type 13. Without one,
            // the method returns true.
            DFcgTreeLink eventNode =
                findNode(dsDataStorage.cgGetRoot(), (short) 13);
            if (eventNode != null)
            {
                if (dsDataStorage.cgGetNodeType(parentLink) == 10
                    && dsDataStorage.cgGetSelectionState(parentLink) == 1)
                    isRestWithExternalVolume = true;
                DFcgTreeLink pLogNodeLink = findNode(eventNode, (short) 17);
                if (pLogNodeLink != null)
                {
                    if (dsDataStorage.cgGetNodeType(parentLink) == 25
                        || dsDataStorage.cgGetNodeType(parentLink) == 24
                        || dsDataStorage.cgGetNodeType(parentLink) == 17)
                        isSpecial = true;
                }
                if (!isRestWithExternalVolume
                    && dsDataStorage.cgGetSelectionState(eventNode) == 1
                    && dsDataStorage.cgGetSelectionState(pCurNodeLink) != 3
                    && pLogNodeLink != null
                    && dsDataStorage.cgGetSelectionState(pLogNodeLink) == 0
                    && dsDataStorage.cgGetSelectionState(pCurNodeLink) == 0)
                    {
                    {
                        aboxError.msgAlertBoxString(
                            DFcgNLS.nlmessage(DSI_RESTORE_ONE_OBJECT_TYPE),
                            1,
                            DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                        return flag;
                    }
                }
                pLogNodeLink =
                    findNode(eventNode, (short) 10);
                if (pLogNodeLink != null
                    && !isRestWithExternalVolume
                    && !isSpecial
                    && dsDataStorage.cgGetSelectionState(eventNode) == 1
                    && dsDataStorage.cgGetSelectionState(pCurNodeLink) != 3
                    && dsDataStorage.cgGetSelectionState(pLogNodeLink) != 1
                    && dsDataStorage.cgGetSelectionState(pCurNodeLink) == 0)
                {
                    {
                        aboxError.msgAlertBoxString(
                            DFcgNLS.nlmessage(DSI_RESTORE_ONE_OBJECT_TYPE),
                            1,
                            DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                        return flag;
                    }
                } else
                {
                    // True is returned only when none of the blocking conditions above matched.
                    flag = true;
                }
            } else
            {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Call to add one or more child items to the specified tree item.
     *
     * @param  pTreeItem parent node for tree items to be added
     */

    public void ciAddChildren(DefaultMutableTreeNode pTreeItem)
    {
        Vector allChildren = new Vector();
        long sTime = System.currentTimeMillis();
        long sTime2 = 0;
        long tWhile = 0;
        long tAdd = 0;
        long tSort = 0;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("In ciAddChildren() for node "
                + ((DFcgTreeLink) pTreeItem.getUserObject()).getName());

        // add actual children
        DFcgBaseNode newChild = null;
        DFcgTreeLink pChildLink = null;
        DFcgTreeLink parentLink = (DFcgTreeLink) pTreeItem.getUserObject();
        dsDataStorage.cgGetDataItem(parentLink);

        pChildLink = dsDataStorage.cgGetChild(parentLink);
        int numChildren = 0;
        short opType = dsDataStorage.cgGetOperationType();
        short nType;
        DefaultMutableTreeNode eChild;

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
            sTime2 = System.currentTimeMillis();

        while (pChildLink != null)
        {
            newChild = dsDataStorage.cgGetDataItem(pChildLink);
            nType = dsDataStorage.cgGetNodeType(pChildLink);
            if (dsDataStorage.cgIsNodeVisible(pChildLink))
            {
                switch (nType)
                {
                    case 1 :
                    {
                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                            DFcgTrace.trPrintf(
                                "ciAddChildren: Adding vol node: "
                                    + dsDataStorage.cgGetNodeName(pChildLink));

                        String fsNameStr = "";
                        String displayStr = "";

                        if (opType == 5
                            || opType == 22
                            || opType == 6
                            || opType == 4
                            || opType == 13)
                        {
                            // filespace name comes from the server correspondence table
                            fsNameStr =
                                ((DcgServerFileSystemTree) dsDataStorage).cgGetCorrTable().ctGetFilespaceName(
                                    (corrEntry_t) ((DcgVolNode) newChild).fsIdent);
                            if (DcgSharedBaseController.agentInfo.useDriveLetters)
                            {
                                String driveLetter =
                                    corrSTable_t.ctGetDriveLetter(
                                        (corrEntry_t) ((DcgVolNode) newChild).fsIdent);
                                if (DFcgTrace
                                    .trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                                    DFcgTrace.trPrintf(
                                        "fsName = "
                                            + fsNameStr
                                            + " and "
                                            + "driveLetter = "
                                            + driveLetter);
                                // charAt(0) requires a non-empty drive letter string. The drive is
                                // shown in parentheses only when utDRIVELETTERtoID maps the letter
                                // to a nonzero id. Otherwise only the filespace name is shown, for
                                // example "Data (D:)" versus "Data".
                                if (DMiscUtils.utDRIVELETTERtoID(
                                    (char) driveLetter.charAt(
                                        (int) 0))
                                    != 0)
                                {
                                    if (DFcgTrace.trIsFlagEnabled(
                                        DSharedTraceIds.DEBUG_GUI))
                                        DFcgTrace.trPrintf(
                                            "Formatting drive with parens");
                                    displayStr =
                                        fsNameStr
                                            + " "
                                            + "("
                                            + (char) driveLetter.charAt(
                                                (int) 0)
                                            + ":"
                                            + ")";
                                } else
                                {
                                    if (DFcgTrace.trIsFlagEnabled(
                                        DSharedTraceIds.DEBUG_GUI))
                                        DFcgTrace.trPrintf("Just printing fsName");
                                    displayStr = fsNameStr;
                                }
                            } else
                            {
                                displayStr = fsNameStr;
                            }
                        } else
                        {
                            if (DcgSharedBaseController.agentInfo.useDriveLetters)
                            {
                                if (((corrCEntry_t) ((DcgVolNode) newChild)
                                    .fsIdent).driveLetter
                                    != '\0')
                                {
                                    if (((corrCEntry_t) ((DcgVolNode) newChild)
                                        .fsIdent).clientInfo
                                        != null)
                                    {
                                        // The client info follows the colon after a space, so the
                                        // result looks like "Data (D: info)". Without client info
                                        // it becomes "Data (D: )", with the space kept before the
                                        // parenthesis.
                                        displayStr =
                                            ((corrCEntry_t) ((DcgVolNode) newChild).fsIdent).fsName
                                                + " ("
                                                + ((corrCEntry_t) ((DcgVolNode) newChild).fsIdent).driveLetter
                                                + ": "
                                                + ((corrCEntry_t) ((DcgVolNode) newChild).fsIdent).clientInfo
                                                + ")";
                                    } else
                                    {
                                        displayStr =
                                            ((corrCEntry_t) ((DcgVolNode) newChild).fsIdent).fsName
                                                + " ("
                                                + ((corrCEntry_t) ((DcgVolNode) newChild).fsIdent).driveLetter
                                                + ": "
                                                + ")";
                                    }

                                } else if (((corrCEntry_t) ((DcgVolNode) newChild)
                                    .fsIdent).targetService
                                    != null)
                                {
                                    displayStr =
                                        ((corrCEntry_t) ((DcgVolNode) newChild).fsIdent).fsName
                                            + " ("
                                            + ((corrCEntry_t) ((DcgVolNode) newChild).fsIdent).targetService
                                            + ")";
                                } else
                                {
                                    displayStr =
                                        ((corrCEntry_t) ((DcgVolNode) newChild).fsIdent).fsName;
                                }
                            } else
                            {
                                displayStr =
                                    ((corrCEntry_t) ((DcgVolNode) newChild).fsIdent).fsName;

                            }
                        }
                        eChild = new DefaultMutableTreeNode(displayStr);

                        // no expand handle for this operation type
                        if (opType == 13)
                        {
                            // This runs before the isCollapsable test below, on the same node.
                            // That order lets the operation-type rule take part in deciding
                            // whether a placeholder child is added.
                            dsDataStorage.cgSetCollapsable(pChildLink, false);
                        }
                    }
                    break;
                    case 2 :
                    {

                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                            DFcgTrace.trPrintf(
                                "ciAddChildren: Adding dir node: "
                                    + dsDataStorage.cgGetNodeName(pChildLink));
                        String treeDirStr = dsDataStorage.cgGetNodeName(pChildLink);

                        opType = dsDataStorage.cgGetOperationType();
                        // remove first char and put result into node name
                        treeDirStr = treeDirStr.substring(1, treeDirStr.length());
                        eChild = new DefaultMutableTreeNode(treeDirStr);

                    }
                    break;
                    case 3 :
                    {
                        eChild = new DefaultMutableTreeNode(dsDataStorage.cgGetNodeName(pChildLink));
                    }
                    break;
                    case 12 :
                    {
                        eChild = new DefaultMutableTreeNode(dsDataStorage.cgGetNodeName(pChildLink));
                    }
                    break;
                    case 39 :
                    {
                        eChild = new DefaultMutableTreeNode(dsDataStorage.cgGetNodeName(pChildLink));
                        if (opType == 13)
                            dsDataStorage.cgSetCollapsable(pChildLink, false);
                    }
                    break;
                    default :
                    {
                        // node is neither file nor vol nor dir
                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                            DFcgTrace.trPrintf(
                                "ciAddChildren: Adding other node: "
                                    + dsDataStorage.cgGetNodeName(pChildLink));

                        eChild = new DefaultMutableTreeNode(dsDataStorage.cgGetNodeName(pChildLink));
                        // for these node types and this operation type remove the
                        // plus sign (treenode collapsable) from the node.
                        if (((nType == 13)
                            || (nType == 12)
                            || (nType == 16)
                            || (nType == 32))
                            && (dsDataStorage.cgGetOperationType()
                                == 13))
                            dsDataStorage.cgSetCollapsable(pChildLink, false);
                    }
                    break;
                } /* switch ( nType ) */

                // attach the tree link to the tree item
                eChild.setUserObject(pChildLink);

                allChildren.add(eChild);

                // collapsable nodes get a temporary child so that they can be expanded
                if (newChild.isCollapsable)
                {
                    eChild.setAllowsChildren(true);
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                        DFcgTrace.trPrintf(
                            "ciAddChildren: Adding temp child of node: "
                                + dsDataStorage.cgGetNodeName(pChildLink));
                    DefaultMutableTreeNode tmpChild = new DefaultMutableTreeNode("Temp");
                    eChild.add(tmpChild);
                    tmpChild.setUserObject(new DFcgTreeLink("Temp"));
                } else
                {
                    eChild.setAllowsChildren(false);
                }

                pChildLink = dsDataStorage.cgGetSibling(pChildLink);

                // Only visible children are counted. Hidden children are skipped but still advance
                // to the next sibling.
                numChildren++;
            } else
            {
                // Node is not visible
                // Get next one
                pChildLink = dsDataStorage.cgGetSibling(pChildLink);
            }

        } /* while (pChildLink != NULL) */
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
        {
            tAdd = System.currentTimeMillis() - sTime2;
            tWhile = tAdd;
            sTime2 = System.currentTimeMillis();
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("ciAddChildren: Sorting child list");
        if (allChildren.size() > 0)
        {
            Object[] sortedArr = allChildren.toArray();
            // The children are sorted with compare() and appended to the parent in that order.
            Arrays.sort(sortedArr, this);

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                for (int j = 0; j < allChildren.size(); j++)
                    DFcgTrace.trPrintf(
                        "ciAddChildren: child "
                            + j
                            + " is : "
                            + ((DFcgTreeLink) ((DefaultMutableTreeNode) sortedArr[j])
                                .getUserObject())
                                .getName());
            }
            for (int k = 0; k < allChildren.size(); k++)
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf(
                        "ciAddChildren: Adding child "
                            + k
                            + ": "
                            + ((DFcgTreeLink) ((DefaultMutableTreeNode) sortedArr[k])
                                .getUserObject())
                                .getName()
                            + " to parent.");
                pTreeItem.add((DefaultMutableTreeNode) sortedArr[k]);
            }
        }

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
            tSort = System.currentTimeMillis() - sTime2;

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
        {
            long tCia = System.currentTimeMillis() - sTime;
            DFcgTrace.trPrintf("");
            DFcgTrace.trPrintf(
                "DHierArrayView  ciAddChildren times in ms are:");
            DFcgTrace.trPrintf(
                "while time               = " + Long.toString(tWhile));
            DFcgTrace.trPrintf(
                "sort time                = " + Long.toString(tSort));
            DFcgTrace.trPrintf(
                "Total ciAddChildren time = " + Long.toString(tCia));
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        {
            DFcgTrace.trPrintf("ciAddChildren: Done sorting and adding children");

            DFcgTrace.trPrintf(
                "ciAddChildren: parentItem now has "
                    + pTreeItem.getChildCount()
                    + " children");
        }

    } /* ciAddChildren */

    /**
     * Call to delete all items in the view.
     */

    public void ciDeleteAllItems()
    {
        // find the handle to the root item
        // and remove all its children and itself
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("in ciDeleteAllItems()");

        DefaultMutableTreeNode rootItem = (DefaultMutableTreeNode) getModel().getRoot();
        if (rootItem == null)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf("ciDeleteAllItems(): Root is null");
            return;
        }
        // These node edits send no model event. removeFromParent does nothing for a root that has
        // no parent.
        rootItem.removeAllChildren();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("Removing root");
        rootItem.removeFromParent();

    } /* ciDeleteAllItems */

    /**
     * Deselect highlighted item.
     */

    public void ciDeselectHighlightedItem()
    {
        DefaultMutableTreeNode highlightedItem = null;
        TreePath highlightedTp = null;
        
        // The highlighted item is changed only while the tree has focus, something is selected and
        // a partner file view is set. It is then given the explicit state 0.
        if (!treeHasFocus)
          return;

        if ( getSelectionCount() == 0 ) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
               DFcgTrace.trPrintf("ciDeselectHighlightedItem: nothing selected in dirtree, returning");
            return ;
            }

         highlightedTp  = getSelectionPath();
         highlightedItem = ( DefaultMutableTreeNode) (highlightedTp.getLastPathComponent());

        if ( partnerFileView == null ) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
              DFcgTrace.trPrintf("ciDeselectHighlightedItem: partner file view is null, returning");
           return;
           }

        ciHandleSelectionEvent( highlightedItem, 0, true );

        highlightedItem = null;
        highlightedTp = null;
    } /* ciDeselectHighlightedItem */

    /**
     * Expand associated child items according to bExpand indicator.
     *
     * @param pTreeItem a reference to the treeviewitem that needs children expanded
     * @param bExpand true to expand, false to collapse
     */

    public void ciExpandCollapseAll(
        DefaultMutableTreeNode pTreeItem,
        boolean bExpand)
    {

        DefaultMutableTreeNode pCurItem = null;          // store a reference to the current item
        TreePath currPath = null;;

        if (pTreeItem != null)
        {
         currPath = new TreePath (pTreeItem.getPath());             // get handle to current item

            // When expanding, the parent is expanded before its children are visited. The child
            // count is read after expandPath, so the children loaded in response to that expansion
            // are the ones visited.
            if (bExpand ) {                                  // if we wish to expand all its nodes
               expandPath( currPath );               // expand this item

                if (pTreeItem.getChildCount() > 0) // and it has children (ie is not a leaf)
               {
                  pCurItem = (DefaultMutableTreeNode) pTreeItem.getFirstChild();    // get its first child

                  while ( pCurItem != null ) {      // loop on its children
                     ciExpandCollapseAll( pCurItem, bExpand );      // expand the children

                     pCurItem = ( DefaultMutableTreeNode) pTreeItem.getChildAfter( pCurItem );   // move to sibling
                  }
               }
            }

            else {           // collapsing all its nodes
               // When collapsing, the children are collapsed before the parent. Items without
               // children are never collapsed themselves.
               if (pTreeItem.getChildCount() > 0) // and it has children (ie is not a leaf)
               {
                 pCurItem = (DefaultMutableTreeNode) pTreeItem.getFirstChild();    // get its first child

                  while ( pCurItem != null ) 	{     // loop on its children
                     ciExpandCollapseAll( pCurItem, bExpand );                 // collapse the children

                     pCurItem = ( DefaultMutableTreeNode ) pTreeItem.getChildAfter( pCurItem ); // move to sibling
                  }

                  collapsePath(currPath);                                   // collapse this item
               }
            }
        }

        currPath = null;
        pCurItem = null;
    } /* ciExpandCollapseAll */

 	/**
     * Expand or collapse node(s).
     *
     * @param bExpand indicates whether to expand (true) or collapse a node
     * @param bExpandAllChildren indicates whether to expand or collapse all subdirectories (true) or not
     */

    public void ciExpandCollapseHighlight(
        boolean bExpand,
        boolean bExpandAllChildren)
    {
        DefaultMutableTreeNode pTreeItem = (DefaultMutableTreeNode)getLastSelectedPathComponent();
        if (pTreeItem == null)
            return;

    	TreePath leadPath = getLeadSelectionPath();
        int rowForIt = getRowForPath(leadPath);

        DFcgTreeLink itemlink = (DFcgTreeLink)pTreeItem.getUserObject();
        // Expanding the whole subtree can be slow, so the user is asked to confirm first. A dialog
        // of type 2 returns the user's choice. Collapsing the whole subtree asks nothing.
        if (bExpandAllChildren)
        {
            boolean ret = true;

                // warn the user that if he asks to open a lot of subdirectories
                // that it may be a lengthy process an allow him to cancel if necessary

                if (bExpand) {
                    DMessageAlertBox aboxError = new DMessageAlertBox(new JFrame());
                    ret = aboxError.msgAlertBoxString(
                                DFcgNLS.nlmessage(DSJ_Expand_Entire_Warning),
                                2,
                                DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                    ((DFrame)owningWindow).repaint();
                }
                if (ret == false)     // user does not want to continue
                    return;
                else {
                    setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
                    ((DFrame)owningWindow).setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
                	ciExpandCollapseAll( pTreeItem, bExpand );    // expand or collapse all of the subdirectories
                    setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
                    ((DFrame)owningWindow).setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
                }
            }
            else {
              // if user asks to expand selected item
              if (bExpand)
            	  {
	                  setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
	                  ((DFrame)owningWindow).setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );

                      // A single expand or collapse acts on the lead selection path. The
                      // whole-subtree branch instead starts from the last selected item.
                      expandPath(leadPath);

                      setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
                      ((DFrame)owningWindow).setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
            	  }
            	else {
            		collapsePath(leadPath);
            	}
            }
    } /* ciExpandCollapseHighlight */

    /**
     * Expand a node in the tree.
     * Loads the node and adds its children to the tree item.
     *
     * @param pTreeItem a reference to tree view item structure that is to be expanded
     */

    public short ciExpandNode(DefaultMutableTreeNode pTreeItem)
    {
        short rc = 0;

        DFcgTreeLink pNodeLink = (DFcgTreeLink) pTreeItem.getUserObject();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf(
                "Entering DHierArrayView: cItem's user object has name" + pNodeLink.getName());

        long sTime = System.currentTimeMillis();
        long tLoadUL = 0;
        long tdsCiAddChildren = 0;
        long sTime2 = 0;

        // remove all the temp items first
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("in ciExpandNode");

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf(
                "ciExpandNode: removing all children from "
                    + pTreeItem.toString());

        // The placeholder child is removed first. Otherwise it would stay next to the real
        // children added by ciAddChildren.
        pTreeItem.removeAllChildren();

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
            sTime2 = System.currentTimeMillis();
        rc = dsDataStorage.cgLoadNode(pNodeLink, true, false);
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
            tLoadUL = System.currentTimeMillis() - sTime2;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("DHierArrayView: rc from cgLoadNode is: " + rc);
        // mark the node expanded unless the load returned one of these codes
        if ((rc != 101)
            && (rc != 42)
            && (rc != 43)
            && (rc != 935))
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf(
                    "DHierArrayView: setting treeNode ("
                        + pNodeLink.getName()
                        + ") expanded");
            dsDataStorage.cgSetExpand(pNodeLink, true);
        }
        // only add the children if the load succeeded
        if (rc == 0)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
                sTime2 = System.currentTimeMillis();
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf(
                    "ciExpandNode: Calling ciAddChildren for node "
                        + pNodeLink.getName());
            ciAddChildren(pTreeItem);
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
                tdsCiAddChildren = System.currentTimeMillis() - sTime2;
        }

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
        {
            long tEn = System.currentTimeMillis() - sTime;
            DFcgTrace.trPrintf("");
            DFcgTrace.trPrintf("DHierArrayView  ciExpandNode times in ms are:");
            DFcgTrace.trPrintf(
                "cgLoadNodeTime (includes imGetDirEntries) time = "
                    + Long.toString(tLoadUL));
            DFcgTrace.trPrintf(
                "ciAddChildrenTime time  = "
                    + Long.toString(tdsCiAddChildren));
            DFcgTrace.trPrintf("Total ciExpandNode time = " + Long.toString(tEn));

        }
        // The model is told that the item's structure changed, so the view drops its cached rows
        // for it. A failure here is ignored, and rc is still returned.
        try {
   	        ((DefaultTreeModel)getModel()).nodeStructureChanged(pTreeItem);
        }
        catch (Exception anException) {
        	
        }
        return rc;
    } /* ciExpandNode */

    /**
     * Fill the directory tree starting from the root of the data storage.
     */

    public void ciFillListFromTree()
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("ciFillListFromTree: Entry: Adding root node to tree");

        DFcgTreeLink cpNodeLink = dsDataStorage.cgGetRoot();

        // The root is given a placeholder child so it can be expanded. When the root is not yet
        // expanded, ciExpandNode replaces the placeholder with the real children, and row 0 is
        // then selected.
        dirTreeRoot.setUserObject(cpNodeLink);
        dirTreeRoot.add(new DefaultMutableTreeNode("Temp"));
        dirTreeRoot.setAllowsChildren(true);
        ((DefaultMutableTreeNode) dirTreeRoot.getFirstChild()).setUserObject(new DFcgTreeLink("Temp"));
    	        
        if (dsDataStorage.cgIsExpanded(cpNodeLink) == false)
        {
        	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        		DFcgTrace.trPrintf("Expanding children of root");
        	ciExpandNode(dirTreeRoot);
            setSelectionRow(0);
        }
        expandRow(0);
        short type = dsDataStorage.cgGetDataItem(cpNodeLink).nodeType;

        // When the root is not of type 7, the first top-level child of type 7 is expanded as well.
        // The search stops at the first match.
        if (type != 7)
        {
            // get the handle of the root node
        	DefaultMutableTreeNode hPotentialRoot = (DefaultMutableTreeNode)dirTreeRoot.getFirstChild();
            while (hPotentialRoot != null)
            {
            	DFcgTreeLink machineLink = (DFcgTreeLink) hPotentialRoot.getUserObject();
            	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("ciFillListFromTree(): machineLink = " + machineLink.toString());

            	DFcgBaseNode BaseNode = (DFcgBaseNode) dsDataStorage.cgGetDataItem(machineLink);
                type = BaseNode.nodeType;
                if (type == 7)
                {
                    TreePath currPath = new TreePath (hPotentialRoot.getPath());
                    expandPath( currPath );
                    currPath = null;

                    break; // out of while
                }
                hPotentialRoot = (DefaultMutableTreeNode)hPotentialRoot.getNextSibling();
            } //while (hPotentialRoot)

            }

        setShowsRootHandles(true);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("ciFillListFromTree:exit");

        } /* ciFillListFromTree */

    /**
     * Retrieve the cached tree item.
     */

    public final DefaultMutableTreeNode ciGetCachedTreeHandle()
    {
        return (cacheTreeItemHandle);

    } /* ciGetCachedTreeHandle */

    /**
     * Display the files (leaves) associated with the specified node in the partner view.
     *
     * @param treeItemHandle the tree item whose files are to be displayed
     */

    public void ciGetFilesForNode(DefaultMutableTreeNode treeItemHandle)
    {

        boolean nodeLoadedNow = false;

        DFcgTreeLink pNodeLink = (DFcgTreeLink) treeItemHandle.getUserObject();

        long sTime = System.currentTimeMillis();
        long tdsLoadNode = 0;
        long tdsAddItemsFromDir = 0;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("Entering ciGetFilesForNode()");
        if (partnerFileView == null)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf("partnerFileView is NULL");
            return;
        }
        // A node that is not loaded yet is loaded here first, and only in that case is the wait
        // cursor shown. The flag records this so the cursor is reset only when it was changed
        // here.
        if (dsDataStorage.cgIsNodeLoaded(pNodeLink) == false)
        {

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf("Node is not loaded");
            // turn cursor to wait for longer displays

            setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
            nodeLoadedNow = true;
            // call node load - to insure that the node is loaded in mem
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
                tdsLoadNode = System.currentTimeMillis();
            dsDataStorage.cgLoadNode(pNodeLink, true, false);
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
                tdsLoadNode = System.currentTimeMillis() - tdsLoadNode;

        }
        // Fill it!! if handles differ
        if (partnerFileView.ciGetCachedTreeHandle() != treeItemHandle)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf("cachedTreeHandle != treeItemHandle");

            partnerFileView.ciDeleteAllItems();

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf("In ciGetFilesForNode(), about to call ciAddFilesFromDir()");
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
                tdsAddItemsFromDir = System.currentTimeMillis();

            partnerFileView.ciAddItemsFromDir(pNodeLink, treeItemHandle);
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
                tdsAddItemsFromDir = System.currentTimeMillis() - tdsAddItemsFromDir;

            }
        else
            {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf("cachedTreeHandle = treeItemHandle");
        }
        // turn cursor back only if turned on in ciGetFilesForNode
        if (nodeLoadedNow)
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
            nodeLoadedNow = false;
        }
        //call update status bar
        ciUpdateStatusBar(pNodeLink);
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
        {
            long tGn = System.currentTimeMillis() - sTime;
            DFcgTrace.trPrintf("");
            DFcgTrace.trPrintf("DHierArrayView ciGetFilesForNode times in ms are:");
            DFcgTrace.trPrintf(
                "cgLoadNode (includes imGetDirEntries) time = "
                    + Long.toString(tdsLoadNode));
            DFcgTrace.trPrintf(
                "ciAddItemsFromDir time       = "
                    + Long.toString(tdsAddItemsFromDir));
            DFcgTrace.trPrintf(
                "Total ciGetFilesForNode time = " + Long.toString(tGn));
        }

    } /* ciGetFilesForNode */

    /**
     * Return the data of the currently highlighted tree item, or null if none.
     */

    public DFcgBaseNode ciGetHighlightedData()
    {
        DFcgBaseNode pNodeData = null;

    	DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)getLastSelectedPathComponent();
        if (treeNode != null) {
            DFcgTreeLink pNodeLink = (DFcgTreeLink)(treeNode.getUserObject());
            pNodeData = dsDataStorage.cgGetDataItem(pNodeLink);
        }

        treeNode = null;

        return pNodeData;
    } /* ciGetHighlightedData */
    
    public DFcgTreeLink ciGetHighlightedItem()
    {
    	DefaultMutableTreeNode treeNode = null;
    	DFcgTreeLink pNodeLink = null;

    	treeNode = (DefaultMutableTreeNode)getLastSelectedPathComponent();
	     if (treeNode != null) {
	         pNodeLink = (DFcgTreeLink)(treeNode.getUserObject());
	 	}
	     return pNodeLink;
    }


    /**
     * Handle expansion or collapse of a tree item.
     *
     * @param treeItemHandle a reference to the tree item being collapsed or expanded.
     * @param expanding true if the item is being expanded
     */
    public void ciHandleExpandCollapseEvent(
        DefaultMutableTreeNode treeItemHandle,
        boolean expanding)
    {
        DFcgTreeLink pNodeLink = null;
        short rc = 0;

        pNodeLink = (DFcgTreeLink) treeItemHandle.getUserObject();

        if (!expanding)
        {

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf(
                    "ciHandleExpandCollapseEvent(): collapse node for "
                        + treeItemHandle.toString());
            dsDataStorage.cgSetExpand(pNodeLink, false);
        }
        else
        {
            // The first expansion loads the node from storage. Later expansions only set the
            // expanded flag and reuse the children already in the view. Codes 0, 2 and 935 do not
            // produce an error box.
            if (!dsDataStorage.cgWasExpandedPreviously(pNodeLink))
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf(
                        "ciHandleExpandCollapseEvent(): call ciExpandNode for "
                            + treeItemHandle.toString());
                rc = ciExpandNode(treeItemHandle);
                if ((rc != 0) &&
                	(rc != 2) &&
                	(rc != 935))
                    {
                    DMessageAlertBox oBoxError = new DMessageAlertBox(new JFrame());
                    oBoxError.msgAlertBoxString(                   
                        DFcgNLS.nlmessage(
                            DcgRCMap.cgMap(rc),
                            new Object[] {"<?>", "<?>"}),
                            1,
                            DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                }
            } else {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf(
                        "ciHandleExpandCollapseEvent(): node previously expanded for "
                            + treeItemHandle.toString());
                dsDataStorage.cgSetExpand(pNodeLink, true);
            }
        }
        // call to update status bar
        ciUpdateStatusBar(pNodeLink);
        pNodeLink = null;
        return;
    } /* ciHandleExpandCollapseEvent */

    /**
     * Handle item selection and deselection.
     *
     * @param pTreeItem a reference to the tree view item that needs to be highlighted.
     * @param selectState item's requested selection state.
     * @param explicitSelState Is selectState explicit or not?
     */
    public void ciHandleSelectionEvent(
        DefaultMutableTreeNode pTreeItem,
        int selectState,
        boolean explicitSelState)
    {
        DFcgBaseNode BaseNode = null;

        DefaultMutableTreeNode pParentItem = (DefaultMutableTreeNode) null;

        int prevNodeSelState = 0;
        DFcgTreeLink treeItemNode;
        treeItemNode = (DFcgTreeLink) pTreeItem.getUserObject();

        // A node that cannot be selected shows an alert and leaves every state unchanged.
        if (!dsDataStorage.cgIsNodeSelectable(treeItemNode))
        {
            DMessageAlertBox oBoxError = new DMessageAlertBox(new JFrame());
            oBoxError.msgAlertBoxString(
                DFcgNLS.nlmessage(GUI_NodeCannotBeSelected),
                1,
                DFcgNLS.nlmessage(DSI_GENERIC_TITLE));

            return;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("In ciHandleSelectionEvent()");

        // With an explicit state, the caller's value is applied as given. Otherwise the checkbox
        // toggles: state 3 becomes 0, and any other state, including 1 or 2, becomes 3. In that
        // case selectState is ignored, which is why DisEnableCheckmark can pass -1.
        if (explicitSelState)
        {
            prevNodeSelState = selectState;
        } else
        {
            // toggle the current state
            if (dsDataStorage.cgGetSelectionState(treeItemNode)
                == 3)
            {
                prevNodeSelState = 0;
            } else
                prevNodeSelState = 3;

        }
            
        // Selection changes are applied only when the data storage is a DcgFileSystemTree. Any
        // other storage leaves the state unchanged and shows no message. Both cgCanSelectNode and
        // cgCanSelect must allow the new state.
        if (dsDataStorage instanceof DcgFileSystemTree)
        {
        	DcgFileSystemTree tree = (DcgFileSystemTree)dsDataStorage;

            if (tree.cgCanSelectNode(treeItemNode, prevNodeSelState, myController)
                && dsDataStorage.cgCanSelect(treeItemNode, prevNodeSelState))
            {
                BaseNode = dsDataStorage.cgGetDataItem(treeItemNode);
                // For nodes of type 3, the new state goes to the entry in the parent's pet list
                // that has the same name, not to the tree node itself. This requires the tree item
                // to have a parent.
                if (BaseNode.nodeType == 3)
                {
                    // set the state on the parent's pet entry with the same name
                    pParentItem = (DefaultMutableTreeNode)(pTreeItem.getParent());
                	DFcgTreeLink parentNode = (DFcgTreeLink) pParentItem.getUserObject();

                	DFcgTreeLink petNodeLink = dsDataStorage.cgGetPet(parentNode);
                    while (petNodeLink != null)
                    {
                        if (dsDataStorage.cgGetNodeName(treeItemNode).equals(dsDataStorage.cgGetNodeName(petNodeLink)))
                            break;
                        petNodeLink = dsDataStorage.cgGetSibling(petNodeLink);

                    }
                    dsDataStorage.cgSetSelectionState(petNodeLink, prevNodeSelState, true);
                } else
                {
                    dsDataStorage.cgSetSelectionState(treeItemNode, prevNodeSelState, true);
                }

                // The order matters here. The state is stored first, then pushed down to the
                // loaded children, and only then are the ancestors re-read, so the upward pass
                // sees the children's new states.
                tree.cgSetNasSelectedState(treeItemNode);        
                ciPropagateSelectionChangeDown(pTreeItem, prevNodeSelState);
        
                ciPropagateSelectionChangeUp(pTreeItem);
            }
        }

        pParentItem = null;
        BaseNode = null;
    } /* ciHandleSelectionEvent */

    /**
     * Propagate selection change down the tree.
     * Propagate the selection state down to each of the children in the tree.
     *
     * @param pTreeItem a reference to the tree view item currently highlighted.
     * @param uSelState the selection indicator for the current selection.
     */

    public void ciPropagateSelectionChangeDown(
        DefaultMutableTreeNode pTreeItem,
        int uSelState)
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("In ciPropagateSelectionChangeDown");

        // States 1 and 2 stop the downward walk at this node. Any other state is applied to every
        // child already present in the view, but not to children that were never loaded into it.
        if (uSelState != 1 && uSelState != 2)
        {

            renderer.SelStateToImageIndex(uSelState);

            // if path exists in the partner view, and the folders match
            // then re-fill the partner file view

            if (partnerFileView != null)
            {
                // The file pane is rebuilt only when it currently shows this exact tree item, so
                // its checkboxes match the new state.
                if (partnerFileView.ciGetCachedTreeHandle() == pTreeItem)
                {
                	DFcgTreeLink nodeLink = (DFcgTreeLink) pTreeItem.getUserObject();

                    // removing all sub-items in the right hand pane
                    partnerFileView.ciDeleteAllItems();

                    // now load them back in
                    partnerFileView.ciAddItemsFromDir(nodeLink, pTreeItem);
                } // end if - if expected directories are present select / unselect contents
            } // end if - we found the partner

            // check to see if we have any children asociated to this tree node
            if (pTreeItem.getChildCount() > 0)
            {

            	DefaultMutableTreeNode nextSiblingItem = (DefaultMutableTreeNode)pTreeItem.getFirstChild();
            	DefaultMutableTreeNode hCurrentNode = null;
        	
                while (nextSiblingItem != null)
                {
                	hCurrentNode = nextSiblingItem;
                    // The next child is fetched before the recursive call, so the walk does not
                    // depend on the current child staying in place.
                    nextSiblingItem = (DefaultMutableTreeNode) pTreeItem.getChildAfter(nextSiblingItem);
                    ciPropagateSelectionChangeDown(hCurrentNode, uSelState );
                }

            } // end if - we got some children
        }

    } /* ciPropagateSelectionChangeDown */

    public void ciPropagateSelectionChangeUp(DefaultMutableTreeNode pTreeItemPassed)
    {
        int selectState = 0;
        DefaultMutableTreeNode pTreeItem;
        DFcgTreeLink dirTreeNode = null;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("In ciPropagateSelectionChangeUp");

        pTreeItem = pTreeItemPassed;
        // This walks from the given item up to the root, re-reading each stored selection state. A
        // parent's mark then reflects the change made below it.
        while (pTreeItem != null)
        {

            dirTreeNode = (DFcgTreeLink) pTreeItem.getUserObject();

            dsDataStorage.cgGetDataItem(dirTreeNode);
            selectState =
            dsDataStorage.cgGetSelectionState(dirTreeNode);

            // set imageIndex
            renderer.SelStateToImageIndex(selectState);

            pTreeItem = (DefaultMutableTreeNode)pTreeItem.getParent();
        } // end while

        dirTreeNode = null;
        return;

    } /* ciPropagateSelectionChangeUp */

    /**
     * Remove children from a tree node.
     *
     *
     */

    public void ciRemoveChildren(
        DFcgTreeLink pNodeLink,
        DefaultMutableTreeNode pTreeItem)
    {
        // Only the view's children are removed, and pNodeLink is not used.
        pTreeItem.removeAllChildren();

    } /* ciRemoveChildren */

    /**
     * Highlight item.
     */

    public void ciSelectHighlightedItem()
    {
    	DefaultMutableTreeNode highlightedItem = null;
         TreePath highlightedTp = null;

        if (!treeHasFocus)
            return;

        if ( getSelectionCount() == 0 ) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf("ciSelectHighlightItem: nothing selected in dir tree");
            return ;
            }

         highlightedTp  = getSelectionPath();
         highlightedItem = ( DefaultMutableTreeNode) (highlightedTp.getLastPathComponent());
        if ( partnerFileView == null ) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf("ciSelectHighlightedItem: partner file view is null, returning");
           return;
           }

        // The highlighted item is given the explicit state 3, under the same conditions as in
        // ciDeselectHighlightedItem.
        ciHandleSelectionEvent( highlightedItem, 3, true );

        highlightedItem = null;
        highlightedTp = null;
    } /* ciSelectHighlightedItem */

    /**
     * Set the controller.
     *
     * @param myController commontree/local controller instance.
     */

    public final void ciSetController(DcgSharedBaseController myController)
    {
        this.myController = myController;

    } /* ciSetController */

    /**
     * Set the partner views for this view.
     *
     * @param partnerFileView the fileview partner
     */

    public void ciSetPartnerViews(DListArrayView partnerFileView)
    {
        this.partnerFileView = partnerFileView;

    } /* ciSetPartnerViews */

    /**
     * Update the statusbar with an alternate node.
     *
     * @param statusNode  Tree treeNode to update.  If null, then a default is chosen.
     */

    public void ciUpdateStatusBar(DFcgTreeLink statusNode)
    {
        DFcgInforms info;
        // if a node is passed, then use that.  otherwise use the default
        if (statusNode != null) statusCachedNode = statusNode;
        else statusNode = statusCachedNode;  // use default
        
        // return if the treeNode is still null
        if (statusCachedNode == null) return;
	        info = new DFcgInforms(3603, DcgStatusBar.cgMessageAfterOpen((DcgFileSystemTree) dsDataStorage, statusCachedNode , DcgSharedBaseController.agentInfo));
	        if (owningWindow instanceof DFrame) ((DFrame)owningWindow).ciListenToInforms( info );

        info = null;
    }
       
    /**
     * Sorting depends on the node type of the first argument only. For type 40 both nodes are cast
     * to DcgNASImageNode and ordered by insert date, oldest first. For example, a node inserted on
     * the 1st sorts before one inserted on the 3rd, and equal dates give 0. All other types are
     * ordered by the locale collator on the node names. If either user object is null the pair is
     * treated as equal.
     */
    public int compare(Object ob1, Object ob2)
        {
        Object node1Handle = null;
        Object node2Handle = null;
        int result = 0;

        node1Handle = (DFcgTreeLink) ((DefaultMutableTreeNode) ob1).getUserObject();
        node2Handle = (DFcgTreeLink) ((DefaultMutableTreeNode) ob2).getUserObject();

        // A node whose user object is null compares as 0 against every other node. Arrays.sort is
        // stable, so such nodes keep their insertion order relative to their neighbours.
        if ((node1Handle != null) && (node2Handle != null))
            {

            switch (dsDataStorage.cgGetNodeType((DFcgTreeLink) node1Handle))
                {

                    case 40:
                        // image nodes are sorted by insert date
                        DcgNASImageNode node1 = (DcgNASImageNode) dsDataStorage.cgGetDataItem((DFcgTreeLink) node1Handle);
                        DcgNASImageNode node2 = (DcgNASImageNode) dsDataStorage.cgGetDataItem((DFcgTreeLink) node2Handle);
                    
                        Date time1 = node1.sAttrib.insDate;
                        Date time2 = node2.sAttrib.insDate;

                        if (time1.before(time2)) result = -1;
                        else if (time2.before(time1)) result = 1;
                        else result = 0; 
                    break;

                default:

                    DFcgBaseNode standardNode1 = (DFcgBaseNode) dsDataStorage.cgGetDataItem((DFcgTreeLink) node1Handle);
                    DFcgBaseNode standardNode2 = (DFcgBaseNode) dsDataStorage.cgGetDataItem((DFcgTreeLink) node2Handle);

    				result = DFcgNLS.dsmCollator.compare(standardNode1.name, standardNode2.name);
                    break;

                }
            }

        return result;
        } /* compare */

    /**
     * Search the direct children of a node for a node of a particular type
     * and return a handler to the node it found.
     * If no node with that type is found, null is returned.
     *
     * @param target GUI node to examine
     * @param nodeType the node type to look for
     */

    public DFcgTreeLink findNode(
        DFcgTreeLink target,
        short nodeType)
    {
        // walk the children of target until one of the requested type is found
        boolean found = false;
        // Only the direct children of target are searched, in sibling order, and the first child
        // of the requested type is returned.
        DFcgTreeLink tempChild = dsDataStorage.cgGetChild(target);
        if (tempChild == null)
            return null;
        while (tempChild != null && !found)
        {
            if (dsDataStorage.cgGetNodeType(tempChild) == nodeType)
                found = true;
            else
                tempChild = dsDataStorage.cgGetSibling(tempChild);
        }
        if (found == true)
            return tempChild;
        else
            return null;
    }

    /**
     * Check to see if the mouse is currently located within the bounding box for the checkbutton
     * associated with the row that the mouse is hovering over.
     *
     * @param mouseClick point that indicates the location of a mouse click
     * @param renderer is the current tree renderer
     * @param row the row of the click, or -1
     */

    private boolean inCheckButtonRegion(
        Point mouseClick,
        DsmTreeCellRenderer renderer,
        int row)
    {
        Rectangle checkBox = null;
        // checkbuttons
        boolean rc = false;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        {
            if (row == -1)
                DFcgTrace.trPrintf(
                    "inCheckButtonRegion: Row = -1, click was in expansion symbol");
            else
                DFcgTrace.trPrintf("inCheckButtonRegion: Row = " + row);
        }

        // If the row is -1, it means that the click did not hit a row.
        // This generally occurs when expanding or collapsing a node, so we disregard
        // the case.
        if (row != -1)
        {

            // Since the height for each cell is variable and cannot be derived separately,
            // we obtain the bounds for the entire row, and assume the check box button is
            // is centered vertically within that area.

            double rowHeight;
            Point rowLoc;

            Rectangle bounds = getRowBounds(row);
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf("inCheckButtonRegion: rowBounds = " + bounds.toString());

            rowHeight = bounds.getHeight();
            rowLoc = getRowBounds(row).getLocation();

            checkBox = renderer.getCheckButton().getBounds();
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf("inCheckButtonRegion: checkbutton bounds = " + checkBox.toString());

            if (rowLoc != null)
            {
                // The row bounds are used because the height of a single cell cannot be derived on
                // its own. The checkbox is centred vertically in the row. For example, a row at
                // y=40 with height 20 and a 12-pixel checkbox gives y = 40 + 10 - 6 = 44. The
                // translate below then moves the box to (x+1, 45).
                checkBox.setLocation(
                    new Point(
                        (int) rowLoc.getX(),
                        (int) (rowLoc.getY()
                            + (0.5 * rowHeight)
                            - (0.5 * checkBox.getHeight()))));
            }

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf("inCheckButtonRegion: bounds after set to rowLoc = " + checkBox.toString());

            // The bounds are translated one pixel right and one pixel down
            // to obtain the upper-left location of the button.

            checkBox.translate(1, 1);
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf("inCheckButtonRegion: mouseClick = " + mouseClick.toString());

            if (checkBox.contains(mouseClick))
            {
                rc = true;
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("Mouse click is IN checkbox");
            } else
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("Mouse click is NOT IN checkbox");
            }

        }

        checkBox = null;

        return rc;
    }

    public boolean isNodeSelected(DefaultMutableTreeNode target)
    {
        int selStat = 0;
        Object link = null;
        DFcgTreeLink curlink = null;
        link = target.getUserObject();
        if (link instanceof DFcgTreeLink)
            curlink = (DFcgTreeLink) link;
        if (curlink != null)
            selStat = dsDataStorage.cgGetSelectionState(curlink);
        // Any state other than 0 counts as selected. A user object that is not a DFcgTreeLink,
        // such as a placeholder string, counts as not selected.
        if (selStat != 0)
            return true;
        else
            return false;
    }

    /**
     * Lock tree as indicated by caller.
     */
    public synchronized void lockTree()
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("Waiting for tree lock ...");

        // The loop waits again after every wakeup, including spurious ones and notifyAll for other
        // waiters. An interrupt is swallowed, and the thread keeps waiting. The lock is not
        // reentrant, so a second lockTree call from the thread that holds it blocks for good.
        while (treeLocked)
        {
            try
            {
                wait();
            } catch (Exception xe)
            {
            }
        }
        treeLocked = true;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("Got tree lock");
    }

    /**
     * Mouse Handlers.
     *     Used to handle the case in which the checkbox item in the tree is selected by the user.
     *
     * @param mouseEvent mouse clicked tree event
     */

    public void mouseClicked(MouseEvent mouseEvent)
    {

    	int row = 0;
    	boolean inCheckRegion = false;

    	treeHasFocus = true;

    	try
    	{
    		row = getRowForLocation(
    				(int) mouseEvent.getX(),
    				(int) mouseEvent.getY());

    		DefaultMutableTreeNode currNode = (DefaultMutableTreeNode) getLastSelectedPathComponent();

    		// The expansion and collapse handlers set this flag, and it is cleared here. So the
    		// first click after any expansion or collapse is never tested against the checkbox,
    		// even if it lands on one.
    		if ( treeExpansionClick == true )
    		{
    			treeExpansionClick = false;
    			inCheckRegion = false;
    		}
    		else
    			inCheckRegion = inCheckButtonRegion(mouseEvent.getPoint(), renderer, row);

    		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) && currNode != null)
    			DFcgTrace.trPrintf("DHierArrayView.mouseClicked: Click was in "
    					+ currNode.toString());

    		// A click outside any row does nothing. A click on a checkbox toggles it and selects
    		// that row. Any other click on a row shows the files of the selected node.
    		if (row != -1)
    		{
    			if (inCheckRegion)
    			{
    				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    					DFcgTrace.trPrintf("DHierArrayView.mouseClicked: Checkbutton pressed ");
    				DisEnableCheckmark(currNode);
    				setSelectionRow(row);
    			}

    			else
    			{
    				HandleGetFilesForNode();
    			}
    		}
    	} catch (Exception xe)
    	{
    		// Any exception thrown while handling the click is printed to standard output and not
    		// rethrown.
    		System.out.println("EXCEPTION in mouseClicked: " + xe.toString());
    	}
    }

    public void mouseEntered(MouseEvent event)
    {
    }

    public void mouseExited(MouseEvent event)
    {
    }

    public void mousePressed(MouseEvent event)
    {
    }

    public void mouseReleased(MouseEvent event)
    {
    }

    /**
     * Handle node collapse notification from the treecontrol.
     *
     * @param treeEvent reference to the event parameters
     */
    public void treeCollapsed(TreeExpansionEvent treeEvent)
    {

        DefaultMutableTreeNode treeItemHandle = (DefaultMutableTreeNode)treeEvent.getPath().getLastPathComponent();
        treeExpansionClick = true;

        // display informational trace
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf(
                "******** TREE COLLAPSE EVENT for node "
                    + treeItemHandle
                    + " ********");

        ciHandleExpandCollapseEvent(treeItemHandle, false);

        treeItemHandle = null;

    } /* treeCollapsed */

    /**
     * Handle node expansion notification from the treecontrol.
     *
     * @param treeEvent reference to the event parameters
     */

    public void treeExpanded(TreeExpansionEvent treeEvent)
    {
    	treeExpansionClick = true;
        DefaultMutableTreeNode treeItemHandle = (DefaultMutableTreeNode) treeEvent
				.getPath().getLastPathComponent();
		// The node whose user object prints as "DummyRoot" is not loaded or handled.
		if (treeItemHandle.getUserObject().toString().equals("DummyRoot"))
			return;

		// display informational trace
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf(
                "******** TREE EXPAND EVENT for node: "
                    + treeItemHandle
                    + " ********");

        // The wait cursor is set on the parent container for the duration of the load.
        getParent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ciHandleExpandCollapseEvent(treeItemHandle, true);
        // The path is expanded again after the handler has loaded the children, so the newly added
        // children are shown.
        expandPath(treeEvent.getPath());
        getParent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        treeItemHandle = null;

    } /* treeExpanded */

    /**
     * Unlock tree as indicated by caller.
     */
    public synchronized void unlockTree()
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("Unlocking tree");
        // No owner is recorded, so any caller can release the lock. notifyAll wakes every waiter,
        // and one of them takes the lock.
        treeLocked = false;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("Notifying all listeners that tree is unlocked");
        notifyAll();

     } /* unlockTree */

    /**
     * Unimplemented routine necessary for TreeSelectionListener.
     */

    public void valueChanged(TreeSelectionEvent event)
    {
    } /* valueChanged */


    public void keyTyped(KeyEvent keyEvent)
    {   
    }
  
    public void keyPressed(KeyEvent keyEvent)
    {
        char key = keyEvent.getKeyChar();
        // The selection is saved on every key press, so keyReleased can put it back after a space
        // toggle.
        oldPath = getSelectionPath();
        
	    if (key == ' ')   // check/uncheck selected checkbox
			{
	    	DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)
	         									getLastSelectedPathComponent();
			if (treeNode != null)
              {              	
                DisEnableCheckmark(treeNode);
              } 
            }
    }
    
      public void keyReleased(KeyEvent keyEvent)
    {  
 		char key = keyEvent.getKeyChar();
 		
 		// restore the selection saved in keyPressed after checking/unchecking a checkbox.
		if (key == ' ' || key == KeyEvent.VK_ENTER)
			{
	   		if (oldPath != null)
			  setSelectionPath(oldPath);
			}             
    }
    
    
    public void DisEnableCheckmark(DefaultMutableTreeNode pTreeItem)
    {
    	setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );

    	// Passing false with -1 toggles the stored state, and -1 itself is not used. The owning
    	// window then updates which functions are enabled. A failure in nodeChanged is ignored.
    	ciHandleSelectionEvent(pTreeItem, -1, false);
    	if (owningWindow instanceof DFrame )
    		((DFrame)owningWindow).ciDisEnableFunction();
    	else if ( owningWindow instanceof DDialog)
    		((DDialog)owningWindow).ciDisEnableFunction();
    	try {
		((DefaultTreeModel)getModel()).nodeChanged(pTreeItem);
    	} catch (Exception anException) {
    	}
    	setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
    }
    
       /** 
    * Process KeyEvents that are sent to the DHierArrayView. We will treat the tab key differently
    * and will record whether the tree is currently under focus.
    */
    
    public void processKeyEvent(KeyEvent keyEvent) 
    {
	 	char key = keyEvent.getKeyChar();
	 	int vkKey = keyEvent.getKeyCode();
	 	
	 	// VK_TAB equals the '\t' char. Pressing Tab, with or without Ctrl or Shift, marks the tree
	 	// as unfocused, and releasing it marks the tree as focused again. With Ctrl and Shift both
	 	// held, the Ctrl branch handles the key.
	 	if (key == KeyEvent.VK_TAB)
	 	{
	 		// Tab was pressed, with or without control or shift
	 			
	 		boolean ctldown = keyEvent.isControlDown();
	 		boolean shdown = keyEvent.isShiftDown();
			if (( !ctldown ) && (!shdown))   	
	 			{
		 		if (keyEvent.getID() == KeyEvent.KEY_RELEASED )
	 			{	
	 				treeHasFocus = true;	 					
	 			}
		 		else if (keyEvent.getID() == KeyEvent.KEY_PRESSED)
		 		{
	 				treeHasFocus = false;
	 			}	 			
	 		}
	 		else if (ctldown)
	 		{
	 			if (keyEvent.getID() == KeyEvent.KEY_RELEASED )
	 	        	{			
	 					treeHasFocus = true;	
	 				}
	 		 	else if (keyEvent.getID() == KeyEvent.KEY_PRESSED)
	 		 		{
	 					treeHasFocus = false;	
	 				}	 	         		
	 		}
	 		else if (shdown)
	 		{
	 			if (keyEvent.getID() == KeyEvent.KEY_RELEASED )
	 	        	{			
	 					treeHasFocus = true;	
	 				}
	 		 	else if (keyEvent.getID() == KeyEvent.KEY_PRESSED)
	 		 		{
	 					treeHasFocus = false;	
	 				}	 	         		
	 		}
         }
         else if ((vkKey == KeyEvent.VK_DOWN) ||
        	 (vkKey == KeyEvent.VK_UP)) {
        	 // displays files when using either the up or down arrows
        	 HandleGetFilesForNode();
         }
         
        	  
         super.processKeyEvent(keyEvent);
     
   }
   
   void HandleGetFilesForNode()
   {
	 if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			 DFcgTrace.trPrintf("*** TREE SELECTION EVENT ***");

       DefaultMutableTreeNode currNode = (DefaultMutableTreeNode) getLastSelectedPathComponent();

	    if (currNode == null) 
	    {
	    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	      DFcgTrace.trPrintf("Selected Node is null - returning");
	     return;
	    }
	   else
	   {
     if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	      DFcgTrace.trPrintf("Item selected: " + currNode.getUserObject().toString());

	    // show the files of the selected node
	    ciGetFilesForNode(currNode);
	    DFcgInforms updStatSelem;

	    // The 3700 inform is sent only when the owning window is a DFrame.
	    if (owningWindow instanceof DFrame )
    	{
    		updStatSelem = new DFcgInforms (3700);
    		((DFrame)owningWindow).ciListenToInforms(( updStatSelem ) );
    		((DFrame)owningWindow).invalidate();
    	}
	    updStatSelem=null;
	   }
   }
   
   public void setFocus()
   {
	   requestFocus();
	   // The focus flag is set directly, without waiting for a focus event, because the select and
	   // deselect methods check it.
	   treeHasFocus = true;    			
   }
 
}
