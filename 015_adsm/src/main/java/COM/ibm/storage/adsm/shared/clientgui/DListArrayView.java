/*
 * Shows the children of one directory node of a DFcgBaseTree as table rows and lets the user check
 * or uncheck them for the current operation. Call ciInstallDataStorage first. ciAddItemsFromDir
 * then walks the sibling chain and builds one nine-column row per item in OnGetDispInfo, and sorts
 * the rows by name. Clicks on the checkmark column and presses of the space bar go through
 * DisEnableCheckmark to ciHandleSelectionEvent. That method writes the new state into the storage
 * and passes the change up through the partner hierarchy view. Header clicks set columnClicked and
 * re-sort the model's own data vector, using this class as the Comparator.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseTree;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DDateUtils;
import COM.ibm.storage.adsm.shared.comgui.DMiscUtils;
import COM.ibm.storage.adsm.shared.comgui.DNumUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgCommonFSNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgFileTreeLink;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.DcgStatusBar;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Font;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.tree.DefaultMutableTreeNode;


/**
 * The table is its own mouse and key listener and its own row Comparator; compare reads
 * columnClicked, opType and dsDataStorage, so those must be set before any sort.
 */
public class DListArrayView extends JTable
                         implements MouseListener, KeyListener, RCConst, GlobalConst, dstypes, Comparator

{

   /**
    * Text put in a cell when the value does not apply to a node or is not available for it.
    */
   public static final String COL_NOT_SUPPORTED = "-";

   /**
    * Model column indices for the nine columns that the constructor's model creates; they match
    * view indices only because the header forbids column reordering.
    */
   public static final int COL_CHECKMARK  = 0;
   public static final int COL_IMAGE      = 1;
   public static final int COL_TREE_LINK  = 2;
   public static final int COL_SIZE       = 3;
   public static final int COL_MOD        = 4;
   public static final int COL_CREATE     = 5;
   public static final int COL_BACKDATE   = 6;
   /**
    * Shares index 6 with COL_BACKDATE; OnGetDispInfo fills that column with the backup date for
    * operation types 5, 22 and 6, and with the management class for types 3 and 4.
    */
   public static final int COL_MGMTCLASS_AR = 6;

   /**
    * Filled only for operation types 5, 22 and 6; for other types the cell stays null.
    */
   public static final int COL_MGMTCLASS_R  = 7;


    // used for sorting
    int columnClicked = 0;
    public Object [] columnNames = null;

   
   
    // The pointer to the class which contains all the information to
    // be displayed in the table.

    public DFcgBaseTree dsDataStorage;


    // The following bitmaps can be used by the list data storage
    // class

    protected Image     file = DDsmImageLoader.getImage("file.gif"),
                        emptydir = DDsmImageLoader.getImage("selectn.gif"),
                        fulldir = DDsmImageLoader.getImage("selectf.gif"),
                        halffull,
                        checkdir = DDsmImageLoader.getImage("selecta.gif"),
                        inactive,
                        excluded;


    // Handle to the directory, display area.

   protected DHierArrayView partnerDirView;

   // Pointer to the owning window (a DFrame)

   protected Object owningWindow;

   // Views connected to this one

   protected DArrayView [] connectedView;

   // Pointer to the item which the cache line is pointing to in the directory
   // structure

   protected DefaultMutableTreeNode cacheTreeItemHandle;

   // This is the node which is used to get status bar information.  This is
   // only set if the status bar information changes

   protected DFcgTreeLink statusCachedNode;

    // This is a reference to a datastructure which contains all the work data
    // which needs to be saved on behalf of this class instance

    protected DcgSharedBaseController myController;


  // Store where we are in the operation (i.e. backup, restore, etc)
  // this is used for column display logic

  short opType;
  /**
   * Set in the constructor to the minus-infinite date from DDateUtils; any modified, creation or
   * backup date equal to it is shown as COL_NOT_SUPPORTED.
   */
  Date zeroDate;

  //***********************************************************************
   //*----------------------------------------------------------------------
   /*
   *   Method:  ciAddItemsFromDir()
   */
   //*----------------------------------------------------------------------
   //*
  public void ciAddItemsFromDir(DFcgTreeLink pet, 
		                  DefaultMutableTreeNode cacheTreeItem)
  {
   // This method will add all the items from the first item in the list
   // to the end of the list
   DFcgTreeLink item;
   // The timing counters change only while the DEBUG_PERFORMANCE trace flag is on, so the load
   // itself costs the same with tracing off.
   long t_while = 0, while_time = 0, onDsp_time = 0;
   long t_sort = 0, sort_time = 0;
   long t_g_l_t = System.currentTimeMillis(), get_ls_tm=0;
   int numAdded = 0;

   // Any NullPointerException, for example when no data storage has been installed, ends the load
   // silently and leaves the rows added so far unsorted.
   try {
    // Cached before any row is built, because OnGetDispInfo and compare both choose columns by
    // opType.
    opType = dsDataStorage.cgGetOperationType();

    item = dsDataStorage.cgGetPet(pet);
    // Stored before the null check, so even an empty directory updates the node that
    // ciPropagateSelectionChangeUp hands to the partner view.
    cacheTreeItemHandle = cacheTreeItem;
    if (item == null) {
	      if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
 	        DFcgTrace.trPrintf("ciAddFilesFromDir(): pet is null");
      return;
    }

    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)) {
      t_while = System.currentTimeMillis();
    }
    // Appends one row per sibling; rows already in the model are not removed here.
    while (item != null)
    {
	    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) && 
                             dsDataStorage.cgIsNodeVisible(item) )
	    {
		DFcgTrace.trPrintf("ciAddFilesFromDir(): file is visible");
        }

       if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)) {
        get_ls_tm = System.currentTimeMillis();
       }
       OnGetDispInfo (item);
       if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)) {
         onDsp_time = onDsp_time + (System.currentTimeMillis() - get_ls_tm);
         numAdded++;
       }
       
      item = dsDataStorage.cgGetSibling(item);
    }
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)) {
         while_time = System.currentTimeMillis() - t_while;
    }
    
    // A fresh load always sorts by name, which drops any sort column chosen earlier from the
    // header.
    columnClicked = COL_TREE_LINK;
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)) {
       t_sort = System.currentTimeMillis();
    }
    sortByColumn();
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)) {
      sort_time = System.currentTimeMillis() - t_sort;
    }

    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)) {

      // Time since method entry, which covers the row building, the sort and the trace calls.
      long h = System.currentTimeMillis() - t_g_l_t;
      DFcgTrace.trPrintf("");
      DFcgTrace.trPrintf("DListArrayView ciAddItemsFromDir times in ms are:");
      DFcgTrace.trPrintf("total while - insert - time  = " + Long.toString(while_time) + 
	       "   (" + Integer.toString(numAdded) + ")");
      DFcgTrace.trPrintf("while onGetDispInfo time     = " + Long.toString(onDsp_time) +
	       "   (" + Integer.toString(numAdded) + ")");
      DFcgTrace.trPrintf("sort time                    = " + Long.toString(sort_time));

      DFcgTrace.trPrintf("Total ciAddItemsFromDir time = " + Long.toString(h));
      

    }
    
    return;

  }
  catch (java.lang.NullPointerException e) { }

  } // ciAddItemsFromDir()


 //*******************************************************************************
  public void ciDeleteAllItems()
  // This method will delete all items from the list
  {
   int i;
   // Despite its name, numCols holds the row count; removing row 0 that many times empties the
   // model from the top.
   int numCols = getRowCount();
   
    if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
     DFcgTrace.trPrintf("in ciDeleteAllItems()");
   for (i = 0; i < numCols; i++)
   {
     ((DefaultTableModel)getModel()).removeRow(0);    
   }
   return;

  } // ciDeleteAllItems()



  //*******************************************************************************
  
  public void ciDeselectHighlightedItem()
  // This method will unselect the highlighted item in the list
  {
    // This method will check to make sure there is a highlighted
    // item and then uncheck the item
    int row_num[];
    int i;

    // With no rows selected the array is empty and the loop below runs zero times.
    row_num = getSelectedRows();
    
    if (row_num == null) {
      if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	DFcgTrace.trPrintf("ciDeselectHighlightedItem: nothing selected in filelist, returning");
      return;
    }

    // Without a partner hierarchy view, no row's state is changed.
    if (partnerDirView == null) {       
      if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	DFcgTrace.trPrintf("ciDeselectHighlightedItem: partner dir view is null, returning");
      return;
    }

    // Passing true makes ciHandleSelectionEvent apply state 0 to each row instead of toggling it.
    for(i=0;i<row_num.length;i++)
    {
       // 0 = unselected state
       ciHandleSelectionEvent(row_num[i], 0, true);
    }

     return;

  }  // ciDeselectHighlightedItem()

   //***********************************************************************************
   //*---------------------------------------------------------------------------------
   /*
   *   Method:  ciGetCachedTreeHandle()
   */
   //*---------------------------------------------------------------------------------
   //*
    public  final DefaultMutableTreeNode ciGetCachedTreeHandle() {
          return cacheTreeItemHandle;
   }

   //***********************************************************************************
   //*---------------------------------------------------------------------------------
   /*
   *   Method:  ciGetColumnClicked()
   */
   //*---------------------------------------------------------------------------------
   //*
   public final int ciGetColumnClicked() {
           return columnClicked;
   }

  //***********************************************************************************

  public DFcgBaseNode ciGetHighlightedData()
  // This method will return highlighted data
  {
    DFcgBaseNode hData=null;
    int row_num;
    DcgFileTreeLink ltData = null;
    DFcgTreeLink link;
     
    // The view row is used directly as a model row; sortByColumn reorders the model's data vector
    // itself, so view and model rows stay in line.
    row_num  =getSelectedRow();						     
    if (row_num != -1) {
      // Column COL_TREE_LINK holds the DcgFileTreeLink wrapper that OnGetDispInfo built for the
      // row.
      ltData = (DcgFileTreeLink)getModel().getValueAt(row_num,COL_TREE_LINK);
      link = ltData.treeLink;
      hData = dsDataStorage.cgGetDataItem(link);
    }
    return hData;

  } // ciGetHighlightedData()

  //***********************************************************************************

  public DFcgTreeLink ciGetHighlightedItem()
  // This method will return the directory view ds data item for the first selected 
  // row in the view
  {
    DFcgTreeLink pdata=null;
    DcgFileTreeLink ltData=null;
    int row_num;

    row_num  =getSelectedRow();

    if (row_num != -1) {
      ltData = (DcgFileTreeLink)getModel().getValueAt(row_num,COL_TREE_LINK);
      pdata = ltData.treeLink;
    }    
    return pdata;

  } // ciGetHighlightedItem

  //**************************************************************************
  public void ciHandleSelectionEvent(int row,  int state, boolean updateCheckBox)
  {
    boolean selecting  = false;
    DcgFileTreeLink ltData = null;
    
    if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      DFcgTrace.trPrintf("In ciHandleSelectionEvent()");

    try {
      ltData = (DcgFileTreeLink)((DefaultTableModel)getModel()).getValueAt(row,COL_TREE_LINK);
      // For a node that the storage says is not selectable, neither the checkbox nor the storage
      // changes.
      if (!dsDataStorage.cgIsNodeSelectable(ltData.treeLink))
	{
	  return;
	}

      // selection states: 3 = selected, 0 = unselected
      int theState;
      // With updateCheckBox true the given state is applied as is. With false the state argument
      // is ignored and the storage's current state is toggled. Example: a stored state of 3
      // becomes 0 and the checkbox is cleared; any other stored state becomes 3.
      if (updateCheckBox) {
	theState = state;
	// Any state other than 3 clears the checkbox.
	if ( theState == 3 )
	  ((DefaultTableModel)getModel()).setValueAt( new Boolean(true), row, COL_CHECKMARK);
	else
	  ((DefaultTableModel)getModel()).setValueAt( new Boolean(false), row, COL_CHECKMARK);
      }
      else {
        // toggle the current state
        if (dsDataStorage.cgGetSelectionState(ltData.treeLink) == 3)
        {
            selecting = false;
            theState = 0;
        }
        else {
	    selecting = true;
            theState = 3;
        }

	    if ( selecting ) {
	        ((DefaultTableModel)getModel()).setValueAt( new Boolean(true), row, COL_CHECKMARK);
	    }
	    else {
	        ((DefaultTableModel)getModel()).setValueAt( new Boolean(false), row, COL_CHECKMARK);
	    }

      }

      // Only a DcgFileSystemTree gets its selection state written; for other storage types only
      // the checkbox cell changes. The cell is updated before cgCanSelectNode is asked.
      if ( dsDataStorage instanceof DcgFileSystemTree )
	{
	  DcgFileSystemTree treeDS = (DcgFileSystemTree) dsDataStorage;
	  
	  if ( treeDS.cgCanSelectNode(ltData.treeLink, theState, myController) )
	    {
	      // For nodeType 3 the state goes to a node among the parent's children, reached from
	      // cgGetPet. The search stops at the first child whose cgGetNodeName result is the same
	      // object as this row's, compared by reference with !=. If no child matches, peer is null
	      // when cgSetSelectionState is called.
	      if ( dsDataStorage.cgGetDataItem(ltData.treeLink).nodeType == 3 )
		{
		  // find the child of the parent with the same node name
		  DFcgTreeLink peer = treeDS.cgGetParent(ltData.treeLink);
		  
		    peer = dsDataStorage.cgGetPet(peer);
                  while ( peer != null &&
			  dsDataStorage.cgGetNodeName(ltData.treeLink) != dsDataStorage.cgGetNodeName(peer) )
                    peer = dsDataStorage.cgGetSibling(peer);
		    
		  dsDataStorage.cgSetSelectionState( peer, theState, true);
		  
		}
	      else
	        dsDataStorage.cgSetSelectionState(ltData.treeLink, theState, true);

	      // Runs after the storage holds the new state, then passes the change down (no effect)
	      // and up to the partner view.
	      treeDS.cgSetNasSelectedState( ltData.treeLink);

	      ciPropagateSelectionChangeDown( ltData.treeLink, theState);
	     
	      ciPropagateSelectionChangeUp();
	    }

	}

    }
    catch(ArrayIndexOutOfBoundsException exc) {} 
    catch(NullPointerException exc) {}  
  }

  //**********************************************************************************
  
  public void ciInitialize(DFrame windowInstance)
  {
     // This method stores the owning window instance
     
     owningWindow = windowInstance;
     return;

  }

  // ***********************************************************************************
  
  public void ciInitialize(Object windowInstance)
  {
     // This method stores the owning window instance
     
    owningWindow = windowInstance;
    return;

  }

  // *********************************************************************************

  public void ciInstallDataStorage(DFcgBaseTree dsPtr)
  {
    // This method is used to set the data object instance

    dsDataStorage = dsPtr;
    return;

  }


  /**
   * Has no body; ciHandleSelectionEvent still calls it, so a change made in this list does not
   * reach descendants from here.
   */
  public void ciPropagateSelectionChangeDown(DFcgTreeLink node, int state)
  {
    
    // no implementation at this time.
    return;

  }

  //**********************************************************************************
  // This method will make selections / deselections upward
  public void ciPropagateSelectionChangeUp()
  {  

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("In ciPropagateSelectionChangeUp");
  
      // Upward propagation is handed to the partner view, with the directory node cached by
      // ciAddItemsFromDir; with no partner, nothing happens.
      if ( partnerDirView != null )
          partnerDirView.ciPropagateSelectionChangeUp(cacheTreeItemHandle);      
       return;
    
  } // ciPropagateSelectionChangeUp

   //**********************************************************************************
  
  public void ciSelectHighlightedItem()
  // This method will select the highlighted item in the list
  {
    // This method will check to make sure there is a highlighted
    // item and then check the item
    int row_num[];
    int i;

    // The loop over the selected rows applies state 3 to each through ciHandleSelectionEvent with
    // updateCheckBox true.
    row_num = getSelectedRows();
    
    if (row_num == null) {
      if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	DFcgTrace.trPrintf("ciSelectHighlightItem: nothing selected in filelist");
      return;
      }

    if (partnerDirView == null) {      
      if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	DFcgTrace.trPrintf("ciSelectHighlightedItem: partner dir view is null, returning");
      return;
    }

    for(i=0;i<row_num.length;i++)
    {
       // 3 = selected state
       ciHandleSelectionEvent(row_num[i],3,true);

    }
      
    return;

  }  // ciSelectHighlightedItem()

    //*******************************************************************************

  public final void ciSetController(DcgSharedBaseController contr)
  {
    // This method is meant to save the work controller used by this class instance
    myController = contr;
    return;

  }

  //*******************************************************************************
  public void ciSetPartnerViews(DHierArrayView pView)
  {
    
      //This method will contain the pointer to the partner dir view

    partnerDirView = pView;
    return;

  } // ciSetpartnerView()

  //*******************************************************************************
  
  public void ciUpdateStatusBar(DFcgTreeLink node)
  {

    
    // This method will update the display in the status bar

       DFcgInforms informMsg;
       
       // If no node is given, display the information of the
       // cached node.

       try {

	   // A non-null node replaces the cached node; null means the last cached node is shown again,
	   // and if none was ever cached the method returns.
	   if (node != null)
	   {
	       statusCachedNode = node;
	   }
	   else
	   {
	       node = statusCachedNode;
	   }
	   if (node == null) {
	       return;
	   }
	
		// Inform id 3602 carries the status text built by DcgStatusBar. The storage is cast to
		// DcgFileSystemTree and the owning window to DFrame; only a NullPointerException is caught
		// here.
		informMsg = new DFcgInforms(3602, 
						   DcgStatusBar.cgMessageAfterOpen( (DcgFileSystemTree)dsDataStorage, node, DcgSharedBaseController.agentInfo) );


 	((DFrame)owningWindow).ciListenToInforms(informMsg);
      }
      catch(NullPointerException exc){}

      return;

  } // ciUpdateStatusBar


  // this method compares data for gui sorting

  public int compare(Object vector1, Object vector2) {
    // this method will do compare based on which column has been selected
    
    DcgFileTreeLink dataField1,dataField2 ;
    DFcgTreeLink treeItem1, treeItem2;
    DcgCommonFSNode nodeData1, nodeData2;
 
    int compResult = 0;

    try {
      // Each row is a Vector from the DefaultTableModel data vector; it is copied to an array to
      // reach the link column by index.
      Object arr [] = ((Vector)vector1).toArray();
      Object arr2 [] = ((Vector)vector2).toArray();
     
      // A row too short to hold the link column compares equal to any other.
      if (COL_TREE_LINK >= arr.length) return 0;

      dataField1 = (DcgFileTreeLink) (arr[COL_TREE_LINK]);
      dataField2 = (DcgFileTreeLink) (arr2[COL_TREE_LINK]);
    
      treeItem1 = dataField1.treeLink;
      treeItem2 = dataField2.treeLink;

      nodeData1 = (DcgCommonFSNode)dsDataStorage.cgGetDataItem(treeItem1);
      nodeData2 = (DcgCommonFSNode)dsDataStorage.cgGetDataItem(treeItem2);


      if (treeItem1 == null ||  treeItem2 == null) return 0;

      // ALL VALUES MUST BE NON NULL
      
      switch(columnClicked) {
      case COL_TREE_LINK: 
	 
	// Names are ordered with the NLS collator rather than String.compareTo, so the order follows
	// the collator's locale rules.
	compResult  =  DFcgNLS.dsmCollator.compare(nodeData1.name, nodeData2.name);
   
	// For equal names, active value 1 sorts before 2. For example, (1, 2) gives -1. OnGetDispInfo
	// shows rows with value 2 using the inactive icon. Any other pairing, or missing sAttrib,
	// gives 0.
	if (compResult == 0) {
      // if the names are the same, compare the states of the files
      if( nodeData1.sAttrib == null || nodeData2.sAttrib == null )
      {
        compResult = 0;
      } 
      else
      {
	    if (nodeData1.sAttrib.active == 1 &&
	        nodeData2.sAttrib.active == 2 )
	        compResult = -1;
	    else if (nodeData1.sAttrib.active == 2 &&
	        nodeData2.sAttrib.active == 1 )
	        compResult = 1;
	    else
	        compResult = 0;
      }
	}
	break;
      // Compares the raw long fileSize, not the formatted text in the cell, so the order follows
      // byte counts.
      case COL_SIZE:  

 	// object attribute is a long
	if (nodeData1.cAttrib.fileSize == nodeData2.cAttrib.fileSize)
	  compResult = 0;
	else if (nodeData1.cAttrib.fileSize < nodeData2.cAttrib.fileSize)
	  compResult = -1;
	else 
	  compResult = 1;
 
	break;
     
      // Dates are ordered with before and after; a date equal to zeroDate sorts first in ascending
      // order.
      case COL_MOD:        
	// object attribute is a date:  this puts January 1 bit boggling years in the past first

	if (nodeData1.cAttrib.fileModified.before(nodeData2.cAttrib.fileModified))
	  compResult = -1;
	else if (nodeData1.cAttrib.fileModified.after(nodeData2.cAttrib.fileModified))
	  compResult = 1;
	else 
	  compResult = 0;
	break;

      case COL_CREATE:  
	if (nodeData1.cAttrib.fileCreation.before(nodeData2.cAttrib.fileCreation))
	  compResult = -1;
	else if (nodeData1.cAttrib.fileCreation.after(nodeData2.cAttrib.fileCreation))
	  compResult = 1;
	else 
	  compResult = 0;
	break;


      // Column 6 means the backup date for operation types 5, 22 and 6, and the management class
      // name for 3 and 4; for any other type, rows compare equal.
      case COL_BACKDATE:
		if ((opType == 5)    ||
		    (opType == 22)   ||
		    (opType == 6))
		{
					    
		    if (nodeData1.cAttrib.dlb.before(nodeData2.cAttrib.dlb))
			compResult = -1;
		    else if (nodeData1.cAttrib.dlb.after(nodeData2.cAttrib.dlb))
			compResult = 1;
		    else 
			compResult = 0;
		}
		else if ((opType == 3) || 
                         (opType == 4))
		{
		    // If either row has no management class, the two rows compare equal, so their order
		    // depends on the stable sort's previous order.
		    if (nodeData1.cAttrib.mc == null || nodeData2.cAttrib.mc == null)
			compResult = 0;
		    else
		        compResult  =  DFcgNLS.dsmCollator.compare(nodeData1.cAttrib.mc.mcName, nodeData2.cAttrib.mc.mcName);
		}
		break;

    // Column 7 holds the management class only for operation types 5, 22 and 6; otherwise rows
    // compare equal.
    case COL_MGMTCLASS_R:
      if ((opType == 5)    ||
	  (opType == 22)   ||
	  (opType == 6))
	{

	  if (nodeData1.cAttrib.mc == null || nodeData2.cAttrib.mc == null)
	    compResult = 0;
	  else
	    compResult  =  DFcgNLS.dsmCollator.compare(nodeData1.cAttrib.mc.mcName, nodeData2.cAttrib.mc.mcName);
	}
      break;
      default: compResult = 0;
     }
    }
    catch (ClassCastException e) {      
       // A row whose cells or data items are of unexpected types compares equal rather than
       // failing the sort.
       compResult = 0;
    }    

    return compResult;
  }
  
  // mouse method
  
  //****************************************************************************************
  //*---------------------------------------------------------------------------------------
  /*
  *   Method:  mouseEntered()
  */
  //*---------------------------------------------------------------------------------------
  //*
  public void mouseEntered (MouseEvent msEvent)
  {
   // This is event handler executed when the mouse cursor enters the tables window
  }

  //****************************************************************************************
   //*---------------------------------------------------------------------------------------
   /*
   *   Method:  mouseExited
   */
   //*---------------------------------------------------------------------------------------
   //*
  public void mouseExited (MouseEvent msEvent)
  {
   // This method is event handler executed when the mouse cursor leaves the table.
  }

  //****************************************************************************************
  //*---------------------------------------------------------------------------------------
  /*
  *   Method:  mousePressed
  */
  //*---------------------------------------------------------------------------------------
  //*
  public void mousePressed (MouseEvent msEvent)
  {
 }

  //****************************************************************************************
   //*---------------------------------------------------------------------------------------
   /*
   *   Method:  mouseReleased()
   */
   //*---------------------------------------------------------------------------------------
   //*
   public void mouseReleased (MouseEvent msEvt)
   {
 }
   
  //****************************************************************************************
   //*---------------------------------------------------------------------------------------
   /*
   *   Method:  mouseClicked()
   */
   //*---------------------------------------------------------------------------------------
   //*

   public void mouseClicked (MouseEvent msEvt)
   {
       // getting rid of focus from tree when mouse is clicked on this window
       if ( partnerDirView != null )
           partnerDirView.treeHasFocus = false;
       
       // Clicks on the header (added as a listener in the constructor) choose the sort column;
       // clicks on the body toggle checkmarks.
       if (msEvt.getSource() instanceof JTableHeader) {
    
                   // The click's x position is turned into a view column and then into a model
                   // column, so columnClicked matches the COL_ constants that compare switches on.
                   int col = getColumnModel().getColumnIndexAtX(msEvt.getX());
                   col = convertColumnIndexToModel(col);

               // Only single clicks re-sort; -1 means the click landed past the last column.
               if (msEvt.getClickCount() == 1 && col != -1)
               {
                   columnClicked =   col;
           	       sortByColumn();    
                   // The repaint is needed because sortByColumn rewrites the data vector without
                   // firing a model event.
                   repaint();
               }           
       }
       else {
       try {
	  // Acts on the table's selected row and column, not on the click position, and only when the
	  // selected column is the checkmark column.
	  int row_num=getSelectedRow(), col_num=getSelectedColumn();			     
          if (col_num != COL_CHECKMARK) { 
               return;
           }
           DisEnableCheckmark(row_num,col_num);	 
       }
       catch (Exception exc) {}
       }
   }


   private void OnGetDispInfo(
       DFcgTreeLink item )
   {
       String stBuff;
   
       // The row count before addRow is the index the new row gets, for example 4 when four rows
       // already exist.
       int numCols = getRowCount();
       DcgCommonFSNode oDI = (DcgCommonFSNode) dsDataStorage.cgGetDataItem(item);      

       if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
         DFcgTrace.trPrintf("In OnGetDispInfo for node = " + oDI.name );
       
       
      ((DefaultTableModel)getModel()).addRow(new Object [9]);      
      // The checkbox reflects the storage state through SelStateToBoolean, so states 1, 2 and 3
      // all show checked.
      setValueAt( SelStateToBoolean(dsDataStorage.cgGetSelectionState(item)), numCols, COL_CHECKMARK);

       // Only the listed node types get an icon; for any other type the image cell stays null.
       if ( oDI != null &&
	    (oDI.nodeType == 3 ||
	     oDI.nodeType == 35 ||
	     oDI.nodeType == 14 ||
	     oDI.nodeType == 15 ||
	     oDI.nodeType == 28 ||
	     oDI.nodeType == 29 ||
	     oDI.nodeType == 30 ||
	     oDI.nodeType == 31 ||
	     oDI.nodeType == 33 ||
	     oDI.nodeType == 34 ||
	     oDI.nodeType == 36 ||
	     oDI.nodeType == 11 ) )
	 {
	     // choose the icon: excluded, inactive or plain file
	     if ( oDI.cAttrib != null &&
		  DMiscUtils.pbIsConsideredExcluded(oDI.cAttrib, opType))
             {
		    // Excluded takes priority over inactive, which takes priority over the plain file
		    // icon.
		    setValueAt( new ImageIcon(excluded), numCols, COL_IMAGE);
             }
	     else if ( oDI.sAttrib != null &&
		  oDI.sAttrib.active == 2  )
             {
		    setValueAt( new ImageIcon(inactive), numCols, COL_IMAGE);

             }
	     else
             {		    
		    setValueAt( new ImageIcon(file), numCols, COL_IMAGE);
             }	    
	 }

      // The wrapper keeps the tree link in the row so that compare and the selection handlers can
      // get back to the storage node.
      DcgFileTreeLink link = new DcgFileTreeLink(item, dsDataStorage);
      setValueAt( link, numCols, COL_TREE_LINK);
       
     if (oDI.cAttrib != null)
     {                      
        // Size is shown only when common attributes exist; otherwise the cell shows the
        // placeholder.
        stBuff = DNumUtils.numFormatUint64ToMegKB(oDI.cAttrib.fileSize);
     }
     else
     {
        stBuff = COL_NOT_SUPPORTED;	  
     }
      setValueAt( stBuff, numCols, COL_SIZE);

      // The modified date is replaced by the placeholder when there are no attributes, when the
      // date equals zeroDate, or for the listed node types; nodeType 3 is not in this list.
      if (oDI.cAttrib == null || oDI.cAttrib.fileModified.equals(zeroDate) ||
          oDI.nodeType == 35 || 
          oDI.nodeType == 14 ||
          oDI.nodeType == 15 ||
          oDI.nodeType == 28 ||
          oDI.nodeType == 29 ||
          oDI.nodeType == 30 ||        
          oDI.nodeType == 31 ||
          oDI.nodeType == 33 ||
          oDI.nodeType == 34 ||
          oDI.nodeType == 36 ||
          oDI.nodeType == 11 )  { 
          stBuff = COL_NOT_SUPPORTED;	           
      }
      else {
         stBuff = DFcgNLS.dateTimeFormatter.format(oDI.cAttrib.fileModified);
      } 
      setValueAt( stBuff, numCols, COL_MOD);

      // unix platforms have no create date
 
      if (!(DcgSharedBaseController.agentInfo.agentPlatformName.equals("AIX")) &&
          !(DcgSharedBaseController.agentInfo.agentPlatformName.equals("SUN SOLARIS")) &&
          !(DcgSharedBaseController.agentInfo.agentPlatformName.equals("HPUX")) &&
          !(DcgSharedBaseController.agentInfo.agentPlatformName.equals("IRIX")) &&
          !(DcgSharedBaseController.agentInfo.agentPlatformName.equals("OEMVS")) &&
          !(DcgSharedBaseController.agentInfo.agentPlatformName.equals("DEC UNIX")) && 
		  !(DcgSharedBaseController.agentInfo.agentPlatformName.equals("Linux86")) &&
		  !(DcgSharedBaseController.agentInfo.agentPlatformName.equals("Linux390")) &&
		  !(DcgSharedBaseController.agentInfo.agentPlatformName.equals("Linux64bit")) &&
		  !(DcgSharedBaseController.agentInfo.agentPlatformName.equals("LinuxP"))) 
      {      
	  // The creation date is shown only for agent platforms outside the fixed list of names
	  // checked above, and then under the same placeholder rules as the modified date.
	  if (oDI.cAttrib == null || oDI.cAttrib.fileCreation.equals(zeroDate) ||
	     oDI.nodeType == 35 || 
	     oDI.nodeType == 14 ||
	     oDI.nodeType == 15 ||
	     oDI.nodeType == 28 ||
	     oDI.nodeType == 29 ||
	     oDI.nodeType == 30 ||
	     oDI.nodeType == 31 ||
	     oDI.nodeType == 33 ||
	     oDI.nodeType == 34 ||
	      oDI.nodeType == 36 ||
	      oDI.nodeType == 11 )  {
	      stBuff = COL_NOT_SUPPORTED;	     
	  }
	  else {
	      stBuff = DFcgNLS.dateTimeFormatter.format(oDI.cAttrib.fileCreation);
	  }
	    setValueAt( stBuff, numCols, COL_CREATE);



      } else {             
          stBuff = COL_NOT_SUPPORTED;	  
          setValueAt( stBuff, numCols, COL_CREATE);

      }
	  
	  
	  // For operation types 5, 22 and 6, column 6 holds the last backup date and column 7 the
	  // management class. For types 3 and 4, column 6 holds the management class. For other types,
	  // both columns stay null.
	  if ((opType == 5)    ||
	      (opType == 22)   ||
	      (opType == 6))
	   {

	      if (oDI.cAttrib == null || oDI.cAttrib.dlb.equals(zeroDate))
		    stBuff = COL_NOT_SUPPORTED;
	      else
		    stBuff = DFcgNLS.dateTimeFormatter.format(oDI.cAttrib.dlb);
	      setValueAt( stBuff, numCols, COL_BACKDATE);
        }        
        else if ((opType == 3) || 
                 (opType == 4))
        {
	      if (oDI.cAttrib == null || oDI.cAttrib.mc == null)
		    stBuff = COL_NOT_SUPPORTED;
	      else
		    stBuff = oDI.cAttrib.mc.mcName;
	      setValueAt( stBuff, numCols, COL_MGMTCLASS_AR);		    
        }                
	    if ((opType == 5)    ||
            (opType == 22)   ||
            (opType == 6)) {
	            if (oDI.cAttrib == null || oDI.cAttrib.mc == null)
		            stBuff = COL_NOT_SUPPORTED;
                else
                    stBuff = oDI.cAttrib.mc.mcName;
             
                setValueAt( stBuff, numCols, COL_MGMTCLASS_R);		    
        }
    }


    public void  sortByColumn()
    {

	// This method will sort items based on the columns
     
	Vector items = ((DefaultTableModel)getModel()).getDataVector();

	// Sorts a copy of the rows and then refills the model's own data vector in place, so the
	// model's rows themselves change order.
	Object [] arr = items.toArray();
	// Arrays.sort on objects is stable, so rows that compare equal keep their previous relative
	// order.
	Arrays.sort(arr, this);
    	
	items.clear();
	
	int arrSize = Array.getLength(arr);

	for (int i = 0; i < arrSize; i++) {
	    items.add(arr[i]);
	}
	
    }

   public void valueChanged(ListSelectionEvent lsEvent)
   {

   // The super call keeps JTable's own selection handling and repainting.
   super.valueChanged(lsEvent);
      
      if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
  	DFcgTrace.trPrintf("*** TABLE SELECTION EVENT ***");
  

      if ( partnerDirView != null )
          partnerDirView.treeHasFocus = false;

  // Inform id 3700 is sent only for a non-empty selection, with an owning window set, and only for
  // the last event of an adjusting sequence, so a drag sends it once.
  if (!getSelectionModel().isSelectionEmpty()  && 
      owningWindow != null && 
      !lsEvent.getValueIsAdjusting()              ) {

      DFcgInforms informMsg = new DFcgInforms(3700);

       // signal the owning window of the selection event

        ((DFrame) owningWindow).ciListenToInforms(informMsg);
  }  
 } // on selection


  /**
   * Maps a storage selection state to the checkbox value: 1, 2 and 3 give checked and any other
   * value unchecked. ciHandleSelectionEvent's toggle, by contrast, treats only 3 as selected.
   */
  public Boolean SelStateToBoolean(int i) {

     switch(i) {
      case 1:
      { return  Boolean.TRUE; }

      case 2:
      { return  Boolean.TRUE; }

      case 3:
      { return  Boolean.TRUE; }
      default:
      {return  Boolean.FALSE;}
    }
  }


    //**********************************************************************************
	    
  public DListArrayView(Object [] headers) {
      super();
      
      // The model has nine columns. Its getColumnClass takes the class of the value in row 0,
      // which picks the renderer (a checkbox for Boolean, an image for ImageIcon); a null cell
      // yields the model's own class.
      DefaultTableModel myModel = new DefaultTableModel(0,9) {
	      
	      public Class getColumnClass(int col) {
		  Object val = getValueAt(0, col);
		  if (val != null)
		      return val.getClass();
		  else
		      return getClass();
	      }
	      
	      // No cell can be edited, so checkbox changes come only from DisEnableCheckmark and
	      // ciHandleSelectionEvent.
	      public boolean  isCellEditable (int row, int column) { return false; }

      };      

	  // images for the selection and file states
      halffull = DDsmImageLoader.getImage("selectp.gif");
	  
      inactive = DDsmImageLoader.getImage("inactive.gif");
      excluded = DDsmImageLoader.getImage("exclude.gif");

      myModel.setColumnIdentifiers(headers);
      setModel(myModel);
      Font unicodeFontAlone = DFcgNLS.getUnicodeFont();

      setFont(unicodeFontAlone);
		  
      // Row height is the larger of the excluded icon's height and the font height, plus two gaps
      // of 0. Example: a 16-pixel icon and a 19-pixel font give 19.
      ImageIcon img = new ImageIcon(excluded);
      int imgHght = img.getIconHeight();
      int uniMetHght = getFontMetrics(unicodeFontAlone).getHeight();

		  if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			  DFcgTrace.trPrintf("DListArrayView: Table imgSize = " + imgHght);

		  if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			  DFcgTrace.trPrintf("DListArrayView: unicodeMetrics.getHeight() = " + uniMetHght);


		  int vGap = 0;
		  // the row height is the larger of the image height and the font height

		  if ( imgHght > uniMetHght ) {
	      
				if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("DListArrayView: Setting table row height to imgSize + gaps");
	      
				setRowHeight( imgHght + vGap + vGap);
	      
		  } else {
	      
				if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("DListArrayView: Setting table row height to unicodeMetrics height + gaps");
				setRowHeight( uniMetHght + vGap + vGap);
	      
		  }   
      this.setName("filelist");


      setShowGrid(false);
      setColumnSelectionAllowed(false); // don't want to select column and rows, only selected rows      

      // The table listens to its own mouse and key events; the header gets the same mouse listener
      // below.
      addMouseListener(this);
      addKeyListener(this);
     
      // Initialize the references
      
      partnerDirView = null;
      statusCachedNode = null;
      cacheTreeItemHandle = null;
      
      // Built as a Date and then set to minus infinite, so that equals checks in OnGetDispInfo can
      // spot absent dates.
      zeroDate = new Date();
      DDateUtils.dateSetMinusInfinite(zeroDate);
      
      JTableHeader header = getTableHeader();
      header.addMouseListener(this);
      // Turning off reordering keeps the view columns aligned with the COL_ model indices used by
      // the click and key handlers.
      header.setReorderingAllowed(false);
      
       
      return;
      
  }

   public void keyTyped(KeyEvent kEvent)
   {
   // This method is event handler executed when any other key is
   // typed.
   int rowcnt;

   // Only the space bar acts, and only when at least one row is selected; the assignment inside
   // the condition runs only for a space.
   if (kEvent.getKeyChar() != ' ' || (rowcnt = getSelectedRowCount()) <= 0)
      return;

   int[] rows = getSelectedRows();
   
   for( int i = 0; i < rowcnt; i++)
   {
       // Each selected row's checkmark in column 0 is toggled on its own, so a mixed selection
       // flips each row rather than setting them all alike.
       DisEnableCheckmark(rows[i],0);
   }
  

   return;

 } 

      public void keyPressed(KeyEvent kEvent){}

      public void keyReleased(KeyEvent kEvent){}

      /**
       * Toggles a Boolean cell. A checked row is sent state 0 and its cell set false; an unchecked
       * row is sent state 3 and set true. The owning DFrame then updates its functions and
       * repaints. Any exception, such as an owner that is not a DFrame, is swallowed.
       */
      public void DisEnableCheckmark(int row_num, int col_num){    
	    try {            
       		Object val = getValueAt(row_num,col_num);
         	        if (val instanceof Boolean)
	                {
        		    if (((Boolean)val).booleanValue()) {
                        ciHandleSelectionEvent(row_num, 0, true);
        		    	setValueAt(Boolean.FALSE,row_num,col_num);
                    }
        		    else {
                        ciHandleSelectionEvent(row_num, 3, true);
        		    	setValueAt(Boolean.TRUE,row_num,col_num);
                    }
                    ((DFrame)(owningWindow)).ciDisEnableFunction();
                    ((DFrame)(owningWindow)).repaint();
        	        }
	    }
            catch (Exception exc) {}
      }


      // The following routine is used to set focus to the directory
      // viewer.
      
      public void setFocus()
      {
          // Asks Swing to move keyboard focus to this table.
          requestFocus();
      }


  
} // class
