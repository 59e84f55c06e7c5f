/*
 * Shows a file-system tree held in the inherited dsDataStorage as a tree of ContainerItems, and
 * keeps each item's icons in step with that storage. Each item carries its cgTreeLink_t as data.
 * Image slot 0 holds a machine, drive or folder icon, and slot 1 holds a selection-state icon.
 * Expanding a node loads it from storage and builds sorted child items, each with a placeholder
 * child so the expand symbol appears. A selection change is written to storage, pushed down to the
 * descendants' icons, and then refreshed up through the ancestors. A partner list view shows the
 * contents of the chosen node, and the status bar text is sent to the owning frame.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.extend.awt.ContainerItem;
import COM.ibm.extend.util.Item;
import COM.ibm.extend.util.ItemProcessor;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgFileNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgFileSystemTree;
import COM.ibm.storage.adsm.cadmin.comgui.DcgGlobalSoup;
import COM.ibm.storage.adsm.cadmin.comgui.DcgServerFileSystemTree;
import COM.ibm.storage.adsm.cadmin.comgui.DcgStatusBar;
import COM.ibm.storage.adsm.cadmin.comgui.DcgVolNode;
import COM.ibm.storage.adsm.cadmin.comgui.Utils;
import COM.ibm.storage.adsm.cadmin.comgui.cgTreeLink_t;
import COM.ibm.storage.adsm.cadmin.comgui.corrCEntry_t;
import COM.ibm.storage.adsm.cadmin.comgui.corrEntry_t;
import COM.ibm.storage.adsm.cadmin.comgui.corrSTable_t;
import COM.ibm.storage.adsm.cadmin.csv.GlobalConst;
import COM.ibm.storage.adsm.cadmin.csv.RCConst;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;

/**
 * Implements ItemProcessor so that ciAddChildren can pass this view to sort(), which orders
 * sibling items through compareItems.
 */
public class DHierArrayView extends DArrayView implements RCConst, GlobalConst, ItemProcessor {
    
    public static final String COL_NOT_SUPPORTED = "-";
    
	/**
	 * Only the no-arg constructor loads icons. machineImg marks the root. drive and the two folder
	 * images fill slot 0. emptydir, halffull, fulldir and checkdir fill slot 1 through
	 * SelStateToImageIndex.
	 */
	protected Image machineImg;
	protected Image dirSelection;
	protected Image closedFolder;
	protected Image openFolder;
	protected Image drive;
	protected Image file;
	protected Image emptydir;
	protected Image fulldir;
	protected Image halffull;
	protected Image checkdir;
	protected Image inactive;
	protected Image excluded;

	/**
	 * List view that shows the files of the node chosen in this tree; it is set by
	 * ciSetPartnerViews. While it is null, ciGetFilesForNode, ciSelectHighlightedItem and
	 * ciDeselectHighlightedItem return without doing anything.
	 */
	protected DListArrayView partnerFileView;
	
	/**
	 * Returned by ciGetCachedTreeHandle; in this class it is only set, to null, by the no-arg
	 * constructor.
	 */
	protected ContainerItem cacheTreeItemHandle;
	/**
	 * Last non-null node given to ciUpdateStatusBar, reused when that method is later called with
	 * null.
	 */
	protected cgTreeLink_t statusCachedNode;
	protected DcgBaseController myController;
    
    /**
     * Passes the style bits to DArrayView; unlike the no-arg constructor, it loads no icons, so
     * every Image field keeps its default.
     */
    public DHierArrayView(int styleBits) {
        super(styleBits);
    }
    
    /**
     * Removes all items from the container (all items from root)
     */
    public void ciDeleteAllItems() {
		// Prunes the root's items from the last index down to 1, then prunes the root and clears
		// it from the view. Walking backwards means that removing an item never shifts the index
		// of an item not yet visited. The loop stops above index 0, leaving that position to the
		// root.prune() call that follows.
		if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("in ciDeleteAllItems()"); }
        Item tmpItem;
        Item root = getRoot();
        // An empty view has nothing to remove.
        if (root == null)
        {
			if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("ciDeleteAllItems(): Root is null"); }
            return;
        }
        int siblingCount = root.getItemCount();
		if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("Number of siblings = " + siblingCount); }
        for (int i = siblingCount - 1; i > 0; i--) {
            tmpItem = root.getItem(i);
            tmpItem.prune();
        }
		if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("Removing root"); }
        root.prune();
        tmpItem = null;
        root = null;
        // Without this the view would keep a reference to the pruned root.
        setRoot(null);
    }

	/**
	 * Loads the tree icons by file name through DDsmImageLoader and starts with no partner view
	 * and nothing cached.
	 */
	public DHierArrayView () {
		partnerFileView = null;
		statusCachedNode = null;
		cacheTreeItemHandle = null;
		
		machineImg = DDsmImageLoader.getImage("machine.gif"); 
		closedFolder = DDsmImageLoader.getImage("closefdr.gif"); 
		openFolder = DDsmImageLoader.getImage("openfldr.gif"); 
		drive 	   = DDsmImageLoader.getImage("drive.gif"); 
		emptydir   = DDsmImageLoader.getImage("emptydir.gif");
		fulldir    = DDsmImageLoader.getImage("fulldir.gif");	
		checkdir   = DDsmImageLoader.getImage("checkdir.gif");
		halffull   = DDsmImageLoader.getImage("halffull.gif");
		
		// This only writes a trace line; a null icon stays null and no substitute is loaded.
		if (( closedFolder == null ) || (openFolder == null) || ( drive == null) ||(file == null)) {
			if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("DHierArrayView image is NULL"); }
		}
		
	}

 
	/*****************************************************************************
	 * ciPropagateSelectionChangeUp:  The current node has changed its state;
	 * 		climb the tree, setting nodes to half full if partially selected,
	 * 		etc.
	 ******************************************************************************/
   
	public void ciPropagateSelectionChangeUp(ContainerItem currNode) {
		// Walks from currNode to the root, reading each node's selection state from storage and
		// setting the matching icon in image slot 1. The states themselves are worked out by the
		// storage; this method only repaints them. For example, a state of 1 shows halffull. The
		// loop ends when getParent returns null above the root.
		cgTreeLink_t treeLink;
		int selectionState;

		if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("In ciPropagateSelectionChangeUp"); }
	
		while (currNode != null)
		{
			treeLink = (cgTreeLink_t) currNode.getData();
			dsDataStorage.cgGetDataItem(treeLink);
			selectionState = dsDataStorage.cgGetSelectionState(treeLink);
			Image newImage = SelStateToImageIndex(selectionState);
			// update the image of the current node
			currNode.setImage(newImage, 1, true);
			currNode = (ContainerItem) currNode.getParent(); 
		}

		treeLink = null;
		currNode = null;
		return;
	}

	/**
	 * Makes the partner list show the contents of treeLink. If storage has not loaded the node
	 * yet, it is loaded first under a wait cursor. The list is cleared and refilled only when its
	 * cached tree handle is not treeItemHandle, so choosing the same node again keeps the current
	 * rows.
	 */
	public void ciGetFilesForNode(cgTreeLink_t treeLink, ContainerItem treeItemHandle) {
		
		int cursorChanged = 0;
		//Temporary variables for performance times
		long funcStartTime = System.currentTimeMillis();
		long cgLoadNodeTime = 0;
		long ciAddItemsFromDirTime = 0;

		if ( DDsmApplet.DEBUG_GUI ) { DcgGlobalSoup.trObject.trPrint("Entering ciGetFilesForNode()"); }
  
		if (partnerFileView == null) {
			if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("partnerFileView is NULL"); }
			return;
		}

		// Loading happens only once per node; later calls for a loaded node skip straight to the
		// list check.
		if (!dsDataStorage.cgIsNodeLoaded(treeLink)) {
			if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("Node is not loaded");}
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			cursorChanged = 1;
			if (DDsmApplet.DEBUG_PERFORMANCE) cgLoadNodeTime = System.currentTimeMillis(); 
			dsDataStorage.cgLoadNode(treeLink, true, false);
			if (DDsmApplet.DEBUG_PERFORMANCE) cgLoadNodeTime = System.currentTimeMillis() - cgLoadNodeTime;
		}
	
		// If the current contents of the list are not those of the current node,
		//	then add the correct child nodes
		
		if (partnerFileView.ciGetCachedTreeHandle() != treeItemHandle) {
			if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("cachedTreeHandle != treeItemHandle"); }
			
			partnerFileView.ciDeleteAllItems();
			if ( DDsmApplet.DEBUG_GUI ) { DcgGlobalSoup.trObject.trPrint("In ciGetFilesForNode(), about to call ciAddFilesFromDir()"); }
			if (DDsmApplet.DEBUG_PERFORMANCE) ciAddItemsFromDirTime = System.currentTimeMillis();
			partnerFileView.ciAddItemsFromDir(treeLink, treeItemHandle);
			if (DDsmApplet.DEBUG_PERFORMANCE) ciAddItemsFromDirTime = System.currentTimeMillis() - ciAddItemsFromDirTime;

		} else {
			if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("cachedTreeHandle = treeItemHandle"); }
		}
		
		// The flag ensures the default cursor is restored only if this call set the wait cursor.
		if (cursorChanged != 0) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			cursorChanged = 0;
		}

		treeLink = null;
		//Temporary variable for performance times
		long performanceTime = 0;

		// The sub-timings stay 0 when their step was skipped, such as a node that was already
		// loaded.
		if (DDsmApplet.DEBUG_PERFORMANCE) {
			performanceTime = System.currentTimeMillis() - funcStartTime;
			DcgGlobalSoup.trObject.trPrint("");
			DcgGlobalSoup.trObject.trPrint("DHierArrayView ciGetFilesForNode times in ms are:");
			DcgGlobalSoup.trObject.trPrint("cgLoadNode (includes imGetDirEntries) time = "+Long.toString(cgLoadNodeTime));
			DcgGlobalSoup.trObject.trPrint("ciAddItemsFromDir time       = "+Long.toString(ciAddItemsFromDirTime));
			DcgGlobalSoup.trObject.trPrint("Total ciGetFilesForNode time = "+Long.toString(performanceTime));	
		}
		return;
	}

	
	
	/**
	 * Any non-zero state counts as selected, so a partly selected node (state 1) returns true just
	 * as states 2 and 3 do.
	 */
	public boolean isNodeSelected( ContainerItem currentItem ) {
		cgTreeLink_t currentNode = ((cgTreeLink_t) currentItem.getData());
		if ( dsDataStorage.cgGetSelectionState(currentNode) == 0) {
			currentNode=null;
			return false;
		}
		currentNode=null;
		return true;
	}
		
		
	/**
	 * Only records the collapsed state in storage; the child items stay in the tree, so
	 * ciExpandNode can reuse them when cgWasExpandedPreviously reports true. Always returns 0.
	 */
	public short ciCollapseNode(ContainerItem currItem, cgTreeLink_t currNode) {
		short rc = 0;
		
		if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("in ciCollapseNode"); }
		dsDataStorage.cgSetExpand(currNode, false);	
		
		return rc;
	}
	
		
	// Maps a selection state to the image shown for it.
	public Image SelStateToImageIndex(int value) {
		// Despite the name, this returns the Image itself. The value 0 and any value other than 1,
		// 2 or 3 give emptydir; for example, 3 gives checkdir.
		switch (value) {
			case 1:		return halffull;		
			case 2:		return fulldir;					
			case 3:		return checkdir;			
			default:	return emptydir;	
		}		
	}
	
	/**
	 * Reads the item's storage node only to write its name to the trace when DEBUG_GUI is on; it
	 * changes nothing.
	 */
	private void OnGetDispInfo(ContainerItem currentItem) {
		DcgBaseNode currentNode;
		String currElem = new String();
		cgTreeLink_t currTreeLink;
		currTreeLink = (cgTreeLink_t) currentItem.getData();
		currentNode = (DcgFileNode) (dsDataStorage.cgGetDataItem(currTreeLink));
		if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("In OnGetDispInfo for node = " + currentNode.name); }
		currentNode = null;
		currElem = null;
	
	}
	
	/**
	 * Chooses between expanding and collapsing from the expanded flag in storage, not from the
	 * widget. The wait cursor is set on the parent container while the work runs, and the status
	 * bar is refreshed for this node afterwards.
	 */
	public void ciHandleExpandCollapseEvent(ContainerItem currentItem, boolean clickWasInIcon)
	{
		cgTreeLink_t currTreeLink = (cgTreeLink_t) currentItem.getData();
		Container tmpTree = (Container) getParent();
		tmpTree.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		// Collapse the node and remove the expanded icon
		if (dsDataStorage.cgIsExpanded(currTreeLink) == true)
		{
			if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("ciHandleExpandCollapseEvent(): Node already expanded, so collapsing ..."); }
			short t = dsDataStorage.cgGetNodeType(currTreeLink);
			// Only node types 2, 4, 5, 6 and 8 swap their slot-0 icon between closed and open
			// folder; other types keep the icon they have.
			if ((t == 2) || (t == 4) || (t == 5) 
							|| (t == 6) || (t == 8) )
				currentItem.setImage(closedFolder, 0, true);
			ciCollapseNode(currentItem, currTreeLink);
		}
		else
		{
			if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("ciHandleExpandCollapseEvent(): Node already collapsed, so expanding ..."); }
			
			short t = dsDataStorage.cgGetNodeType(currTreeLink);
			if ((t == 2) || (t == 4) || (t == 5) 
							|| (t == 6) || (t == 8))
				currentItem.setImage(openFolder, 0, true);
				
			ciExpandNode(currentItem, currTreeLink);
		}
		// This also caches the node, so later calls with null show the same node.
		ciUpdateStatusBar(currTreeLink);
		tmpTree.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		currentItem = null;
		currTreeLink = null;

	}
	
	/*****************************************************************************
	 * ciPropagateSelectionChangeDown:  The current node's selection state has changed,
	 *		as has that of others.  This means that the children of the current node
	 *		should now have the same state, and if any of *their* children have changed
	 *		state, then they should be changed, too, and so should their children ....
	 ******************************************************************************/
	public void ciPropagateSelectionChangeDown(ContainerItem currNode, int selectionState) {
		
		// Pushes a new state onto currNode and its whole subtree. States 1 and 2 are not pushed
		// down, because a partial state in the parent says nothing about each child. Recursion
		// stops at any node whose icon already matches the new state. For example, selecting a
		// folder with state 3 sets checkdir on each child, and a child that already shows checkdir
		// ends that branch.
		if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("In ciPropagateSelectionChangeDown"); }
	
		if ((selectionState == 1) || (selectionState == 2))
		{
			currNode = null;
			return;
		}
		
		Image newImage = SelStateToImageIndex(selectionState);
		// A reference comparison is enough, because SelStateToImageIndex always returns one of the
		// same four Image fields.
		if (newImage == currNode.getImage(1)) {
			currNode = null;
			newImage = null;
			return;
		}
		
		// update the current node's image
		currNode.setImage(newImage, 1, true);
			// When the partner list is showing this node, it is rebuilt so its rows reflect the
			// new selection.
			if (partnerFileView != null)
			{
				if (partnerFileView.ciGetCachedTreeHandle() == currNode)
				{
					cgTreeLink_t rightSide_cgTreeHandle = (cgTreeLink_t)currNode.getData();
					partnerFileView.ciDeleteAllItems();
					partnerFileView.ciAddItemsFromDir (rightSide_cgTreeHandle, currNode);
					rightSide_cgTreeHandle = null;
					
				}
			}
		
		// Select all of the current node's children
		int childCount = currNode.getChildCount();
		ContainerItem childItem;
		for (int i=0; i<childCount; i++) {
			childItem = ((ContainerItem)currNode.getChild(i));
			ciPropagateSelectionChangeDown(childItem, selectionState);
		}
		newImage = null;
		childItem = null;
		currNode = null;
		return;
	}

	/**
	 * Expands or collapses currNode and then every item below it. The parent is handled before its
	 * children are read, so the loop walks whatever children exist after that expand or collapse.
	 * A node with no first child ends that branch.
	 */
	public void ciExpandCollapseAll(ContainerItem currNode, boolean expand) {
		ContainerItem tmpNode=null;
		if (currNode != null)
		{
			if (expand == true)
				 expandItem(currNode);
			else
				collapseItem(currNode);
			
			if (currNode.getFirstChild() == null)
				return;
		}
		// Siblings are walked through getFirstChild and getNext, not by index.
		for (tmpNode = (ContainerItem)currNode.getFirstChild(); 
					tmpNode != null; 
					tmpNode  =(ContainerItem)tmpNode.getNext()) {
			ciExpandCollapseAll(tmpNode, expand);
		}
		tmpNode = null;
		return;
	}
	
		
	/**
	 * Builds one ContainerItem for each visible storage child of currNode and gives it a slot-0
	 * icon by node type and a slot-1 icon by selection state. The items are chained as one sibling
	 * list, sorted by compareItems, and then attached under parentItem. Invisible children get no
	 * item and do not raise index, so index ends equal to the number of items created.
	 */
	public void ciAddChildren(cgTreeLink_t currNode, ContainerItem parentItem)
	{	
		ContainerItem newItem = null;
		String str = "";
		Item first = null;
		int index = 0;

		//Temporary values for performance times:
		long startAddChildren = System.currentTimeMillis();
		long timeWhile = 0;
		long timeSort = 0;
		long startTimeWhile = 0;
		long stopTimeWhile = 0;
		
		if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("In ciAddChildren()"); }
		
		DcgBaseNode currentNode = dsDataStorage.cgGetDataItem(currNode);
		cgTreeLink_t tmp = new cgTreeLink_t();
		cgTreeLink_t childTreeLink = dsDataStorage.cgGetChild(currNode);

		index = 0;
		if (DDsmApplet.DEBUG_PERFORMANCE) startTimeWhile = System.currentTimeMillis();
		while (childTreeLink != null) {

			DcgBaseNode childNode =  dsDataStorage.cgGetDataItem(childTreeLink);
			if (dsDataStorage.cgIsNodeVisible(childTreeLink) == true) 
			{			
				switch (dsDataStorage.cgGetNodeType(childTreeLink)) {
					// Type 1 nodes use the drive icon, and their label depends on the operation
					// type and on whether drive letters are in use.
					case 1:
					{
						str = new String("");
						String fsName = new String("");
						fsName = "";
						String driveLetter = "";
						
                        // For these operation types the filespace names come from the server's table
                        short currOp = dsDataStorage.cgGetOperationType();
                        // With drive letters, a letter whose utDRIVELETTERtoID is non-zero gives a
                        // label such as "SYS (D:)" for filespace SYS and letter D; otherwise only
                        // the filespace name is shown.
                        if ((currOp == 5) || (currOp == 6) || (currOp == 4)
                        	|| (currOp == 9))
                        {
   							fsName = ((DcgServerFileSystemTree)dsDataStorage).cgGetCorrTable()
								.ctGetFilespaceName((corrEntry_t)((DcgVolNode)childNode).fsIdent);
								if(DcgBaseController.agentInfo.useDriveLetters) {		
									driveLetter = corrSTable_t
										.ctGetDriveLetter((corrEntry_t)((DcgVolNode)childNode).fsIdent);
			
									if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("fsName = " + fsName + " and " +
														"driveLetter = "  + driveLetter); }
                                    if (Utils.utDRIVELETTERtoID(driveLetter.charAt(0)) != 0) {
                                    	if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("Formatting drive with parens");}    	                                                                                                                        
										str = fsName + " (" + driveLetter.charAt(0) + ":)";                                            	
                                    } else {
										if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("Just printing fsName");}    	                                                                                                                        
										str = fsName;
                                    }
								} else {
										str = fsName;
								}
								
                        } else { 
							// For client entries, a non-zero drive letter gives "name (E: info)",
							// or "name (E: )" when clientInfo is null. With no letter, a target
							// service gives "name (service)"; otherwise only the name is shown.
							if(DcgBaseController.agentInfo.useDriveLetters) {
								if (((corrCEntry_t) ((DcgVolNode) childNode).fsIdent).driveLetter != '\0') {
									if (((corrCEntry_t) ((DcgVolNode) childNode).fsIdent).clientInfo != null)
										str = ((corrCEntry_t) ((DcgVolNode) childNode).fsIdent).fsName +" (" + ((corrCEntry_t) ((DcgVolNode) childNode).fsIdent).driveLetter + ": " 
										+ ((corrCEntry_t) ((DcgVolNode) childNode).fsIdent).clientInfo + ")";
									else
										str = ((corrCEntry_t) ((DcgVolNode) childNode).fsIdent).fsName +" (" + ((corrCEntry_t) ((DcgVolNode) childNode).fsIdent).driveLetter + ": " 
										+ ")";
								}
								else if (((corrCEntry_t) ((DcgVolNode) childNode).fsIdent).targetService != null) {
									str = ((corrCEntry_t) ((DcgVolNode) childNode).fsIdent).fsName +" (" + ((corrCEntry_t)((DcgVolNode) childNode).fsIdent).targetService + ")";   										
								}else
									str = ((corrCEntry_t) ((DcgVolNode) childNode).fsIdent).fsName;  							
							}else
								str = ((corrCEntry_t) ((DcgVolNode) childNode).fsIdent).fsName;
                        }
                        
						newItem = new ContainerItem(drive, str);
						str = null;
						fsName = null;
						driveLetter = null;
						break;
					 }
					 case 2:
					 {
						// Directory names are shown without their leading character
						str = dsDataStorage.cgGetNodeName(childTreeLink);
						newItem = new ContainerItem(closedFolder, str.substring(1, str.length()));				
						break;
                    }
					// Type 3 and every other type show the storage name unchanged with a closed
					// folder icon.
					case 3:
                    default:
                        newItem = new ContainerItem(closedFolder, dsDataStorage.cgGetNodeName(childTreeLink));			
				}
				// This second image becomes slot 1, which the selection-propagation methods later
				// replace.
				newItem.addImage(SelStateToImageIndex(dsDataStorage.cgGetSelectionState(childTreeLink)), true);
				newItem.setClickable(0, true);
				// The tree link is stored on the item so that event handlers and compareItems can
				// find the storage node again.
				newItem.setData(childTreeLink);

				// The first visible child heads the list; later ones are added
				// after it, and the list is sorted when done
				if (index == 0) {
					first = newItem; 
				}
				else {
					// Order before the sort does not matter, because the sort below rearranges the
					// whole sibling list.
					newItem.addAfter(first);
				}

				// if this is an expandable item then put a dummy child under it so
				//	that the expand symbol is displayed when this item is
				//	visible.
				
				if (childNode.isCollapsable == true)
				{
					// ciExpandNode removes child 0 on the first expand, and that child is this
					// placeholder, which is then replaced by the real children.
					ContainerItem dummyChild =new ContainerItem(null,"");
					dummyChild.addAsChild(newItem);
				}
				
				childNode = null;
				index++;
			} // End Node Visible
			// This runs for invisible children too, so the walk always covers every storage
			// sibling.
			childTreeLink = dsDataStorage.cgGetSibling(childTreeLink);
		}
		if (DDsmApplet.DEBUG_PERFORMANCE) {
			stopTimeWhile = System.currentTimeMillis();
			timeWhile = stopTimeWhile - startTimeWhile;
		}

		// After sorting, first may no longer head the list, so getFirst finds the new head before
		// the items 0 to index-1 are attached under parentItem.
		if (first != null) {
			first.sort(this);
			first = (ContainerItem)first.getFirst();
			first.addAsChild(parentItem);
			for (int i=1; i<index; i++) {
					((ContainerItem)first.getItem(i)).addAsChild(parentItem);
			}
		}
		// The sort time is measured from the end of the loop and so also includes attaching the
		// items.
		if (DDsmApplet.DEBUG_PERFORMANCE) timeSort = System.currentTimeMillis() - stopTimeWhile;
		
		first = null;
		parentItem = null;
		currentNode = null;
		newItem = null;
		tmp = null;

		if (DDsmApplet.DEBUG_PERFORMANCE)
		{
			long performanceTime = System.currentTimeMillis() - startAddChildren;
			DcgGlobalSoup.trObject.trPrint("");
			DcgGlobalSoup.trObject.trPrint("DHierArrayView  ciAddChildren times in ms are:");
			DcgGlobalSoup.trObject.trPrint("while time               = "+Long.toString(timeWhile));
			DcgGlobalSoup.trObject.trPrint("sort time                = "+Long.toString(timeSort));
			DcgGlobalSoup.trObject.trPrint("Total ciAddChildren time = "+Long.toString(performanceTime));
		}
		return;
	}
	
	/**
	 * Returns the cached tree handle field.
	 */
	public ContainerItem ciGetCachedTreeHandle() { 
		return cacheTreeItemHandle; 
	}
	
	/*****************************************************************************
	 * ciSelectHighlightedItem 
	 ******************************************************************************/
	public void ciSelectHighlightedItem() {
		// Marks the highlighted item fully selected and refreshes both this tree and the partner
		// list. Only the first selected object is used, and nothing happens while no item is
		// highlighted or no partner view is set.
		Object items[] = getSelectedObjects();
		ContainerItem currH_treeItemHandle;
		
		if (items==null)
		{
			if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("ciSelectHighlightItem: nothing selected in dir tree"); }
			return;
		}
		else if (partnerFileView == null) {
			if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("ciSelectHighlightedItem: partner file view is null, returning"); }
			return;
		}
		else  {
          currH_treeItemHandle = (ContainerItem)items[0];
          
          // A locked state of 3 applies full selection whatever the item's current state.
          ciHandleSelectionEvent(currH_treeItemHandle, 3, true);
          if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("DHierArrayView.ciSelectHighlightItem: calling dirtree refresh" ); }
          refresh();
          if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("DHierArrayView.ciSelectHighlightItem: calling filelist refresh" ); }
          partnerFileView.refresh();
          
		  currH_treeItemHandle = null;
          items = null;
          
				return;
		}
	}
	
	/**
	 * Adds nothing to the processing in DArrayView.
	 */
	public boolean processItem(Item item, Object userParam) {
		return super.processItem(item, userParam);
		
	}

	/**
	 * First scrolls the highlighted item into view if it is off screen. For a whole subtree, it
	 * asks for confirmation before expanding everything; collapsing needs no prompt. For a single
	 * node already in the requested state, it only refreshes the tree.
	 */
	public void ciExpandCollapseHighlight(boolean expandFlag, boolean expandEntireTree)
	{
		Object items[]=getSelectedObjects();
		if (items == null)
			return;
		int tmpFirstItem = getFirstVisibleItem();
		int tmpSel = ((ContainerItem)items[0]).getVisibleItemPosition(true);
		int tmpLast = tmpFirstItem + getVisibleLines() - 1;
		
		// Scrolls only when the selection is off screen. Example: first visible row 10 and 20
		// visible lines give a last row of 29; a selection at 35 becomes the first visible row.
		if ((tmpSel < tmpFirstItem) || (tmpSel > tmpLast))
		{
			if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("Setting first visible item " + ((ContainerItem)items[0]).getVisibleItemPosition(true)); }
			setFirstVisibleItem(tmpSel);
		}
			
		cgTreeLink_t tmpNode  = (cgTreeLink_t)((ContainerItem)items[0]).getData();
		boolean expand = expandFlag;
		boolean proceed;
		if (expandEntireTree)
		{
			if (expand == true)
			{
				// Expanding a whole tree can load many nodes, so the user must confirm; proceed
				// holds the answer from the alert box.
				DMessageAlertBox aBox = new DMessageAlertBox(new Frame());
				proceed = aBox.msgAlertBoxString(DDsmNLS.rb.getString("DSJ_Expand_Entire_Warning"), 2, DDsmNLS.rb.getString("DSI_GENERIC_TITLE"));
				aBox = null;
			}
			else 
				proceed = true;
				
			if (proceed == true)
			{
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				ciExpandCollapseAll((ContainerItem)items[0], expand);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}
		else
		{
			// The expanded flag in storage already matches the request, so there is nothing to
			// change.
			if (expand && dsDataStorage.cgIsExpanded(tmpNode))
			{
                if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("ciExpandCollHighlt: calling dirtree refresh()"); }
				refresh();
			}
			else if (!expand && !dsDataStorage.cgIsExpanded(tmpNode))
			{
                if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("ciExpandCollHighlt: calling dirtree refresh()"); }
				refresh();
			}
			else 
				if (expand)
				{
					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					expandItem((ContainerItem)items[0]);
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
				else 
					collapseItem((ContainerItem)items[0]);
		}
		tmpNode = null;
		items = null;
		return;
	}
	
	/**
	 * Sort callback for sibling items, returning -1, 0 or 1 from the locale collator. The first
	 * item's node type picks the rule. Items with no tree link compare as equal. For type 1 with
	 * drive letters, drives are ordered by letter; for example, letters C and D compare "C" with
	 * "D" and return -1. Otherwise names are compared.
	 */
	public int compareItems(Item item1, Item item2) {
		
		cgTreeLink_t treeLink1 = null;
		cgTreeLink_t treeLink2 = null;
		int comparisonResult = 0;

		treeLink1 = (cgTreeLink_t)((ContainerItem)item1).getData();
		treeLink2 = (cgTreeLink_t)((ContainerItem)item2).getData();
		if ( (treeLink1 == null) || (treeLink2 == null) ) {
			return 0;
		}
		switch ( dsDataStorage.cgGetNodeType(treeLink1) ) {
			case 1:
				if(DcgBaseController.agentInfo.useDriveLetters) {
					short op = dsDataStorage.cgGetOperationType();
                    // For operation types 4, 5, 6 and 9, drives are ordered by the drive letter from the
                    // server's table. Otherwise the client entry's letter is used.
                    if ((op == 5) || (op == 6) || (op == 4) || (op == 9) ) {
						// Compare the drive letters from the server's table
						DcgVolNode currentNode = (DcgVolNode)dsDataStorage.cgGetDataItem(treeLink1);
						DcgVolNode tmpCurrentNode = (DcgVolNode)dsDataStorage.cgGetDataItem(treeLink2);
						((DcgServerFileSystemTree)dsDataStorage).cgGetCorrTable();
						String tmpName = corrSTable_t.ctGetDriveLetter((corrEntry_t)((DcgVolNode)currentNode).fsIdent);
						String tmpName2 = corrSTable_t.ctGetDriveLetter((corrEntry_t)((DcgVolNode)tmpCurrentNode).fsIdent);
						comparisonResult = DDsmNLS.dsmCollator.compare(tmpName, tmpName2);
					} else {
						DcgVolNode currentVolNode = (DcgVolNode)dsDataStorage.cgGetDataItem(treeLink1);
						DcgVolNode tmpVolNode = (DcgVolNode)dsDataStorage.cgGetDataItem(treeLink2);
						Character curFSValue   = new Character(((corrCEntry_t) currentVolNode.fsIdent).driveLetter);
						Character tmpFSValue = new Character(((corrCEntry_t) tmpVolNode.fsIdent).driveLetter);						    						
						comparisonResult = DDsmNLS.dsmCollator.compare(curFSValue.toString(), tmpFSValue.toString());
					}
				} else {
				
					DcgBaseNode currFileItem = dsDataStorage.cgGetDataItem(treeLink1);
					DcgBaseNode tempFileItem = dsDataStorage.cgGetDataItem(treeLink2);
					comparisonResult = DDsmNLS.dsmCollator.compare(currFileItem.name,
						tempFileItem.name);
				}
                break; 
            case 2:
            	DcgBaseNode currFileItem = dsDataStorage.cgGetDataItem(treeLink1);
 				DcgBaseNode tempFileItem = dsDataStorage.cgGetDataItem(treeLink2);
				comparisonResult = DDsmNLS.dsmCollator.compare(currFileItem.name, tempFileItem.name);
                break;
            default:
            	DcgBaseNode fileItem1 = dsDataStorage.cgGetDataItem(treeLink1);
 				DcgBaseNode fileItem2 = dsDataStorage.cgGetDataItem(treeLink2);
				comparisonResult = DDsmNLS.dsmCollator.compare(fileItem1.name, fileItem2.name);
                break;
				
		}
		treeLink1 = null;
		treeLink2 = null;

		// Collators can return any negative or positive number, so the result is folded to -1, 0
		// or 1.
		if (comparisonResult == 0)
			return 0;
		else if (comparisonResult < 0)
			return -1;
		else
			return 1;
	}

	/**
	 * Must be called before the partner-dependent methods do any work, because they return early
	 * while the field is null.
	 */
	public void ciSetPartnerViews(DListArrayView partnerFileView) {
		this.partnerFileView = partnerFileView;
	}
	
	/**
	 * Removes the items for the visible storage children of node from under treeItemHandle. Each
	 * pass takes whatever item is currently first, because removing the previous one moved the
	 * next item into that place. Children that are expanded in storage have their own items
	 * removed first, so removal runs depth first.
	 */
	public void ciRemoveChildren(cgTreeLink_t node, ContainerItem treeItemHandle) {
		
		if ( DDsmApplet.DEBUG_GUI ) { DcgGlobalSoup.trObject.trPrint("In ciRemoveChildren()"); }

		for ( cgTreeLink_t child = dsDataStorage.cgGetChild(node) ; child != null; 
			child = dsDataStorage.cgGetSibling(child)) {
				ContainerItem curr;

				if ( dsDataStorage.cgIsNodeVisible(child) == true ) {
					curr=null;
					curr = (ContainerItem)treeItemHandle.getFirstChild();
					if ( dsDataStorage.cgIsExpanded(child) == true ) {
						ciRemoveChildren(child, curr);
						
					}
					if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("ciRemoveChildren():Removing " + ((ContainerItem) curr).getDescription().toString());}
					curr.remove();
				}
		}
		return;
	}
	
	/**
	 * Works out the new state, writes it to storage, and then repaints down and up. When locked,
	 * selectState is used as given; otherwise it toggles, so state 3 becomes 0 and any other state
	 * becomes 3. For example, a half-full node (1) becomes 3.
	 */
	public void ciHandleSelectionEvent(ContainerItem currentItem, int selectState, boolean lockSelectState) {
		cgTreeLink_t currTreeLink;
		int newSelectionState;
				
		if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("In ciHandleSelectionEvent()"); }	
		currTreeLink = (cgTreeLink_t) currentItem.getData();
		
        if (lockSelectState)
				newSelectionState = selectState;
        else
        {
			if (dsDataStorage.cgGetSelectionState(currTreeLink) == 3)
				newSelectionState = 0;
			else
				newSelectionState = 3;
        }
		
		// For type 3 nodes, the state is written not to the node itself but to the node with the
		// same name among the pet list of the item's description's tree link.
		if (dsDataStorage.cgGetDataItem(currTreeLink).nodeType == 3) {
					ContainerItem currentTemp = (ContainerItem) currentItem.getDescription();
					cgTreeLink_t descTreeLink = (cgTreeLink_t) currentTemp.getData();
					cgTreeLink_t petTreeLink = dsDataStorage.cgGetPet(descTreeLink);
					while (petTreeLink != null) {
						if (dsDataStorage.cgGetNodeName(currTreeLink).equals(dsDataStorage.cgGetNodeName(petTreeLink)) ) {
							break;
						}
						petTreeLink = dsDataStorage.cgGetSibling(petTreeLink);
					}
					dsDataStorage.cgSetSelectionState(petTreeLink, newSelectionState, true);
		} else {
				dsDataStorage.cgSetSelectionState(currTreeLink, newSelectionState, true);
		}
		
		// Set all of the current node's children to the same selection state
		ciPropagateSelectionChangeDown(currentItem, newSelectionState);
	
		// If all of the current node's siblings are now all half full, then the
		//  current node's parent must now be set half full, and so on ....
		ciPropagateSelectionChangeUp(currentItem); 
		currentItem = null;

		return;
	}
   
	
   
	/**
	 * The first expansion removes the placeholder child, loads the node from storage and marks it
	 * expanded; child items are added only when the load returns 0. A node expanded before only
	 * gets its expanded flag set again, because its child items are still present. Returns the
	 * load code, or 0 when nothing was loaded.
	 */
	public short ciExpandNode(ContainerItem currItem, cgTreeLink_t currNode) {
		short rc = 0;
		//Temporary variables for performance times:
		long startExpandTime = System.currentTimeMillis();
		long cgLoadNodeTime = 0;
		long ciAddChildrenTime = 0;
		long startTime = 0;
		
		if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("in ciExpandNode"); }
		if (dsDataStorage.cgWasExpandedPreviously(currNode) == true) {
			if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("ciExpandNode: node was expanded previously");}

			dsDataStorage.cgSetExpand(currNode, true);	
			// Stores the same tree link back on the item.
			currItem.setData(currNode);
		}
		else {
			currItem.getChild(0).removeAsChild();
			if ( DDsmApplet.DEBUG_PERFORMANCE ) startTime = System.currentTimeMillis();
			rc = dsDataStorage.cgLoadNode(currNode, true, false);
			if (DDsmApplet.DEBUG_PERFORMANCE) cgLoadNodeTime = System.currentTimeMillis() - startTime;
			if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("DHierArrayView: rc from cgLoadNode is: " + rc); }
			dsDataStorage.cgSetExpand(currNode, true);	
			currItem.setData(currNode);

			if (rc == 0) {
				if (DDsmApplet.DEBUG_PERFORMANCE) startTime = System.currentTimeMillis();
				ciAddChildren(currNode, currItem);
				if (DDsmApplet.DEBUG_PERFORMANCE) ciAddChildrenTime = System.currentTimeMillis() - startTime;
			}
		}

		if (DDsmApplet.DEBUG_PERFORMANCE)
		{
			long performanceTime = System.currentTimeMillis() - startExpandTime;
			DcgGlobalSoup.trObject.trPrint("");
			DcgGlobalSoup.trObject.trPrint("DHierArrayView  ciExpandNode times in ms are:");
			DcgGlobalSoup.trObject.trPrint("cgLoadNodeTime (includes imGetDirEntries) time = "+ Long.toString(cgLoadNodeTime));
			DcgGlobalSoup.trObject.trPrint("ciAddChildrenTime time  = "+Long.toString(ciAddChildrenTime));
			DcgGlobalSoup.trObject.trPrint("Total ciExpandNode time = "+Long.toString(performanceTime));
		}
		return rc;
	}
	

	/**
	 * A non-null node replaces the cached one; null reuses the cache, and with no cache nothing is
	 * sent. The text from cgMessageAfterOpen goes to the owning DDsmFrame through
	 * ciListenToInforms with code 3603.
	 */
	public void ciUpdateStatusBar(cgTreeLink_t cachedNode) {

		if (cachedNode != null) {
			statusCachedNode = cachedNode;
		}
		else {
			cachedNode = statusCachedNode;
		}
		if (cachedNode == null) {
			return;
		}
		((DDsmFrame)owningWindow).ciListenToInforms((short)3603,  DcgStatusBar.cgMessageAfterOpen((DcgFileSystemTree)dsDataStorage, cachedNode, DcgBaseController.agentInfo) );
		cachedNode = null;
	}
	
	/**
	 * Builds the root item from the storage root with the machine icon and an empty selection
	 * icon, and makes it the view's root. If storage has not expanded the root yet, its children
	 * are loaded and the widget is expanded.
	 */
	public void ciFillListFromTree() {
		
        if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("ciFillListFromTree: Entry: Adding root node to tree" ); }
		
		cgTreeLink_t treeLink = dsDataStorage.cgGetRoot();
		ContainerItem rootItem = new ContainerItem(machineImg, dsDataStorage.cgGetNodeName(treeLink));
		rootItem.setClickable(0, true);
		rootItem.setData(treeLink);
		rootItem.addImage(emptydir, true);
		setRoot(rootItem);
		// The placeholder is needed because ciExpandNode removes child 0 on a first expansion.
		ContainerItem dummyChild =new ContainerItem(null,"");
		dummyChild.addAsChild(rootItem);
		
		if ( dsDataStorage.cgIsExpanded(treeLink) == false ) {
            if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("Expanding children of root" ); }
			ciExpandNode(rootItem, treeLink);
			expandItem(rootItem);
		}
	   
		treeLink = null;
		rootItem = null;
   
         if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("ciFillListFromTree:exit" ); }
	}

	/*****************************************************************************
		ciGetHighlightedData
	******************************************************************************/
	public DcgBaseNode ciGetHighlightedData()
	{
		// Returns the storage node behind the first highlighted item, or null when nothing is
		// highlighted.
		DcgBaseNode tempData = null;
		Object items[] = getSelectedObjects();
		if (items != null) {
			cgTreeLink_t treeLink = (cgTreeLink_t)((Item)items[0]).getData();
			tempData = dsDataStorage.cgGetDataItem(treeLink);
		}
		items = null;
		return tempData;
	}
	/*****************************************************************************
	 * ciDeselectHighlightedItem 
	 ******************************************************************************/
	public void ciDeselectHighlightedItem() {
		// Clears the highlighted item with a locked state of 0, just as ciSelectHighlightedItem
		// applies state 3, and refreshes both views. It does nothing when no item is highlighted
		// or no partner view is set.
		ContainerItem treeItemHandle;

		Object items[] = getSelectedObjects();
		if (items==null) {
			if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("ciDeselectHighlightedItem: nothing selected in dirtree, returning" ); }
			return;
		}
		if (partnerFileView == null) {
			if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("ciDeselectHighlightedItem: partner file view is null, returning"); }
			return;
		}
		else {  
			treeItemHandle = (ContainerItem)items[0];
			ciHandleSelectionEvent(treeItemHandle, 0, true);
			if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("ciDeselectHighlightedItem: calling dirtree refresh()"); }
			refresh();
			if (DDsmApplet.DEBUG_GUI) { DcgGlobalSoup.trObject.trPrint("ciDeselectHighlightedItem: calling filelist refresh()"); }
			partnerFileView.refresh();
			treeItemHandle = null;
			items = null;
			return;
		}
	}
}
