package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DArchiveByTree;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBackupController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgExpressBackupController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreMediaController;
import COM.ibm.storage.adsm.cadmin.comgui.ieData_t;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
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
import COM.ibm.storage.adsm.shared.comgui.DcgFileNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgFileTreeLink;
import COM.ibm.storage.adsm.shared.comgui.DcgServerFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.DcgStatusBar;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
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
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;

//
//*****************************************************
//
// Source File Header
//
// Name : DListArrayView.java
// Description : This class implements the file/object
// : List view.
//
//*****************************************************



public class DListArrayView extends JTable implements MouseListener, KeyListener, Comparator, RCConst, GlobalConst, dstypes, DFcgNLSMsgs {



// Constant fields.
// ----------------

    static public final String COL_NOT_SUPPORTED = "-"; // used for not supported columns
    /**
     * Model column indices for the standard layout. Column 2 always holds the row's
     * DcgFileTreeLink, and every row-to-node lookup depends on it.
     */
    static public final int COL_CHECKMARK = 0;
    static public final int COL_IMAGE = 1;
    static public final int COL_TREE_LINK = 2;
    static public final int COL_DIRECTORY = 3;
    static public final int COL_SIZE = 4;
    static public final int COL_MOD = 5;
    static public final int COL_ACCESS_DATE = 6;
    static public final int COL_CREATE = 7;
    static public final int COL_BACK_ARC_DATE = 8;
    static public final int COL_MGMTCLASS = 9;
    
    //express client
    static public final String EXPRESS_COL_NOT_SUPPORTED = "-";
    /**
     * Express layout: the archive date takes column 3 and the standard columns 3 to 7 move one
     * place right, while management class stays at 9.
     */
    static public final int EXPRESS_COL_CHECKMARK = 0;
    static public final int EXPRESS_COL_IMAGE = 1;
    static public final int EXPRESS_COL_TREE_LINK = 2;
    static public final int EXPRESS_COL_BACK_ARC_DATE = 3;
    static public final int EXPRESS_COL_DIRECTORY = 4;
    static public final int EXPRESS_COL_SIZE = 5;
    static public final int EXPRESS_COL_MOD = 6;
    static public final int EXPRESS_COL_ACCESS_DATE = 7;
    static public final int EXPRESS_COL_CREATE = 8;
    static public final int EXPRESS_COL_MGMTCLASS = 9;


    // array used to hold columns size
    private int[] p_TableColumnSize = {25,25,100,100,100,100,100,100,100,100,100};

    /**
     * Added to measured text width for preferred column widths. Example: a text 90 pixels wide
     * gives a preferred width of 100.
     */
    final int TABLE_COLUMN_INSET = 10;
    /**
     * A model column index. Loading a folder sets it to the name column, and a header click sets
     * it to the clicked column.
     */
    int columnClicked = 0;
    public Object[] columnNames = null;
    protected Image file;
    protected Image emptydir;
    protected Image fulldir;
    protected Image halffull;
    protected Image checkdir;
    protected Image inactive;
    protected Image excluded;
    protected Image locked;

    public DFcgBaseTree dsDataStorage;
    protected DefaultMutableTreeNode cacheTreeItemHandle;
    protected DFcgTreeLink statusCachedNode;
    protected DcgSharedBaseController myController;
    protected Object owningWindow;
    protected DHierArrayView partnerDirView;
    protected DListArrayView connectedListView;

    public short opType;
    
    public Date zeroDate;
    
    // flag that indicates if this view is active 
    // (it belongs to a tree/file pair that has a selected/active node).
    protected boolean bIsActive = false;
    
    // parameter for resizing the columns
    protected boolean p_bAutoResizeColumnsAllowed = false;
    
    // parameter to define if this JTable holds the results of a search
    protected boolean p_bIsSearchResultsTable = false;
    
    /**
     * The class name without its package, used as the prefix of trace lines.
     */
    protected String p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".")+1);
    protected String ENTERING = "Entering " + p_sClassName + ".";
    protected String INSIDE = "" + p_sClassName + ".";



    //
    //******************************************************
    //
    // Method : public DListArrayView(final Object[] columnNames)
    //
    // Description : This is the constructor of the DListArrayView class. 
    //
    //******************************************************
    //
    public DListArrayView(Object[] columnNames) {

        // for trace
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "DListArrayView(final Object[])");
        }

        this.columnNames = columnNames;

        file = DDsmImageLoader.getImage( "file.gif" );
        emptydir = DDsmImageLoader.getImage( "selectn.gif" );
        fulldir = DDsmImageLoader.getImage( "selectf.gif" );
        checkdir = DDsmImageLoader.getImage( "selecta.gif" );
        halffull = DDsmImageLoader.getImage( "selectp.gif" );
        inactive =  DDsmImageLoader.getImage( "inactive.gif" );
        excluded =  DDsmImageLoader.getImage( "exclude.gif" );
        locked =  DDsmImageLoader.getImage( "locked.gif" );

        // Table model with 10 columns whose cells are never editable.
        DefaultTableModel localDefaultTableModel = new DefaultTableModel(0, 10) {

            /**
             * <code>getColumnClass</code> returns the class of the value at
             * 0,columnindex if it is not empty.
             * @param columnindex The columnindex.
             * @return <code>Class</code>. 
            */
            public Class getColumnClass(int columnindex) {
                // JTable picks a cell renderer from this class: a Boolean in row 0 shows a check
                // box and an ImageIcon shows an icon.
                Object tempObj = null; 
                try{
                    // On an empty table row 0 does not exist, so the lookup throws; the trace is
                    // printed and the fallback below is used. A null cell in row 0 also falls
                    // back.
                    tempObj = getValueAt(0,columnindex);
                }catch(Exception e){
                    e.printStackTrace();
                }
                if (tempObj != null)
                    return tempObj.getClass();
                else
                    return getClass();
            }
        
            /*
             * JTable uses this method to determine if a particular cell is 
             * editable.
             * No cell is editable, so this method always returns false.
             * Cell values can only be changed through the program.
             * */
            public boolean isCellEditable(int row, int column) {
                // Checkmarks change only through DisEnableCheckmark and the select/deselect
                // methods, which go through ciHandleSelectionEvent.
                return false;
            }
            
        };

        // The column count follows the length of columnNames, replacing the 10 columns given when
        // the model was created.
        localDefaultTableModel.setColumnIdentifiers(columnNames);            

        setModel(localDefaultTableModel);

        Font unicodeFont = DFcgNLS.getUnicodeFont();

        setFont(unicodeFont);
        // Calculate row height.
        // Row height shall be the tallest value between image and font height
        int imgSize = new ImageIcon(excluded).getIconHeight();
        FontMetrics unicodeMetrics = getFontMetrics(unicodeFont);
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf( INSIDE + "DListArrayView() -> Table imgSize = " + imgSize );
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf( INSIDE + "DListArrayView() -> unicodeMetrics.getHeight() = " + unicodeMetrics.getHeight() );
        // The row height is the larger of the icon height and the font height. Example: a 16-pixel
        // icon with a 15-pixel font gives 16.
        if (imgSize>unicodeMetrics.getHeight()) {
             if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf( INSIDE + "DListArrayView() -> Setting table row height to imgSize + gaps" );
            setRowHeight(imgSize+0+0);
        } else {
             if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf( INSIDE + "DListArrayView() -> Setting table row height to unicodeMetrics height + gaps" );
            setRowHeight(unicodeMetrics.getHeight()+0+0);
        }
        
        setName("filelist");

        setShowGrid(false);

        setColumnSelectionAllowed(false);

        addMouseListener(this);

        addKeyListener(this);

        // Initialize local variables.
        // ---------------------------
        partnerDirView = null;
        statusCachedNode = null;
        cacheTreeItemHandle = null;
        zeroDate = new Date();
        // zeroDate is the minus-infinite date; equals checks against it mark dates that were never
        // set.
        DDateUtils.dateSetMinusInfinite(zeroDate);

        // set the font for the table header
        JTableHeader tableHeader = getTableHeader();
        tableHeader.setFont(unicodeFont);
        
        // Header clicks reach mouseClicked, which sorts by the clicked column.
        tableHeader.addMouseListener(this);
        
        // Column order stays fixed, so the view indices used by the renderer line up with the COL_
        // constants.
        tableHeader.setReorderingAllowed(false);
        
    }
    
    //                                                                                              
    //******************************************************
    //                                                     
    // Method : public DListArrayView(final Object[] columnNames, boolean p_bIsSearchResultsTable)
    //                                                     
    // Description : This is the constructor of the DListArrayView class. 
    //                                                     
    //******************************************************
    //                                                     
    public DListArrayView(Object[] columnNames, boolean p_bIsSearchResultsTable) {
        // call the main constructor
        this(columnNames);
        
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) {
            DFcgTrace.trPrintf(ENTERING + "DListArrayView(final Object[]," + p_bIsSearchResultsTable + ")");
        }
        
        // Set after the main constructor so it applies to rows added later.
        this.p_bIsSearchResultsTable = p_bIsSearchResultsTable;
    }





    //
    //******************************************************
    //
    // Method : public void ciAddItemsFromDir(DFcgTreeLink pet, DefaultMutableTreeNode cacheTreeItemHandle)
    //
    // Description : Loops over the items to insert objects 
    // : into the filelist table.
    //******************************************************
    //
    public void ciAddItemsFromDir(DFcgTreeLink pet, DefaultMutableTreeNode cacheTreeItemHandle) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf(ENTERING + "ciAddItemsFromDir()");


        // Performance measures.
        // ---------------------
        // Composed by 4 vars to measure: Global application time,
        //   time spended inserting ItemInfo-s,
        //   time to sort items,
        //   time duration of individual item onGetDispInfo() calls.
        long totalTime = 0;
        long insertTime = 0;
        long dispInfoTime = 0;
        long sortTime = 0;
        int item_ctr = 0;
        long ciAddItemsFromDirStartTime = System.currentTimeMillis();
        long auxTime = 0;
        long auxTime2 = 0;


        try {

            // Get operationType (Backup, Archive, etc.) operation type is 
            // required when building the information shown in the item columns
            opType = dsDataStorage.cgGetOperationType();

            // Advance in the tree structure to point to the child of the folder
            // shown in the tree.
            DFcgTreeLink nextPet = dsDataStorage.cgGetPet(pet);
            // The handle is stored before the empty check, so a folder with no children still
            // becomes the cached folder.
            this.cacheTreeItemHandle = cacheTreeItemHandle;


            // A folder without children returns without sorting and without resetting the sort
            // column.
            if (nextPet==null) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf(INSIDE + "ciAddFilesFromDir() -> pet is null");
                return;
            }


            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)) auxTime = System.currentTimeMillis();

            // loop through all the items to be inserted into the list
            while (nextPet!=null) {

                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) && dsDataStorage.cgIsNodeVisible(nextPet)) DFcgTrace.trPrintf(INSIDE + "ciAddFilesFromDir() -> file is visible");

                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)) auxTime2 = System.currentTimeMillis();

                // if this item is visible in the table add it.
                if (dsDataStorage.cgIsNodeVisible(nextPet)) {

                    // clientView 0 selects the standard column layout; any other value selects the
                    // express layout.
                    if (DcgSharedBaseController.agentInfo.clientView==0) {                                    
                        // standard client
                        this.OnGetDispInfo(nextPet);
                    }else{
                        // express client
                        this.OnGetDispInfoExpress(nextPet);
                    }
                }                                    

                // item_ctr counts every sibling visited, visible or not, and only while
                // performance tracing is on.
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)){                    
                    dispInfoTime += System.currentTimeMillis()-auxTime2;
                    // increment item count
                    item_ctr++;
                }
                // Get next file to be added to list.
                nextPet = dsDataStorage.cgGetSibling(nextPet);

            }


            // Calculate Insert time in List.
            // ------------------------------
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)) {
                insertTime = System.currentTimeMillis() - auxTime;
            }
            // When changing folder restore the sorting by name column
            columnClicked = 2;


            // Calculate Filelist Sort Time.
            // -----------------------------
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)) {
                sortTime = System.currentTimeMillis();
            }

            // Once inserted all items, sort the List
            sortByColumn();

            // Calculate Filelist Sort Time.
            // -----------------------------
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)) {
                sortTime = System.currentTimeMillis() - sortTime;
            }



            // Show measured times.
            // ---------------------
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE)) {
                totalTime = System.currentTimeMillis() - ciAddItemsFromDirStartTime;

                // print out performance data
                DFcgTrace.trPrintf("");
                DFcgTrace.trPrintf("DListArrayView ciAddItemsFromDir times in ms are:");

                DFcgTrace.trPrintf("total while - insert - time  = "+
                                   Long.toString(insertTime) +
                        "   ("+Integer.toString(item_ctr)+")");

                DFcgTrace.trPrintf("while onGetDispInfo time     = "+
                                   Long.toString(dispInfoTime) +
                        "   ("+Integer.toString(item_ctr)+")");

                DFcgTrace.trPrintf("sort time                    = "+
                                   Long.toString(sortTime));

                DFcgTrace.trPrintf("Total ciAddItemsFromDir time = "+
                                   Long.toString(totalTime));
                
            }                        

        } catch(NullPointerException npe){
            // A null met while adding rows ends the load silently; rows already added stay,
            // unsorted.
            return;
        }

    }






    //
    //******************************************************
    //
    // Method : public void ciDeleteAllItems()
    //
    // Description : Destroys all the items in the filelist.
    //******************************************************
    //
    public void ciDeleteAllItems() {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf(ENTERING + "ciDeleteAllItems()");

        // The count is taken once and row 0 is removed on each pass, because every removal shifts
        // the remaining rows up. Removing at the loop counter instead would skip every other row.
        int rowCount = getRowCount();
        int index = 0;

        // Remove each row.
        DefaultTableModel model = (DefaultTableModel)getModel();
        for(int myRow=0; myRow<rowCount; myRow++) {
            model.removeRow(index);
        }

        // Sends one whole-model change event to the listeners after all rows are gone.
        model.newDataAvailable(new TableModelEvent(model));

        // Once cleared, ciPropagateSelectionChangeUp passes a null handle to the partner view
        // until a folder is loaded again.
        cacheTreeItemHandle = null;
    }






    //
    //******************************************************
    //
    // Method : public void ciDeselectHighlightedItem()
    //
    // Description : Deselects the files selected in the list
    //******************************************************
    //
    public void ciDeselectHighlightedItem() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "ciDeselectHighlightedItem()");
        
        // Check how many items are selected and deselect all of them.
        int[] rows = getSelectedRows();

        // An empty selection passes this check; the loop then does nothing and only the partner
        // view is refreshed.
        if (rows==null) {

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf(INSIDE + "ciDeselectHighlightedItem() -> "
                    + "nothing selected in filelist, returning" );
            return;
        }


        if (partnerDirView==null) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf(INSIDE + "ciDeselectHighlightedItem() -> "
                    + "partner dir view is null, returning" );
            return;
        }

        for(int i=0; i<rows.length; i++)
            ciHandleSelectionEvent(rows[i], 0, true);

        ((DHierArrayView)partnerDirView).updateUI();
    }





    //
    //******************************************************
    //
    // Method : public boolean ciIEHighlightedItem(short ieType)
    //
    // Description : this method processes the request for 
    // : Include or Exclude for the selected items on the file
    // : View
    //******************************************************
    //
    public boolean ciIEHighlightedItem(short ieType) {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "ciIEHighlightedItem()");

        DFcgTreeLink treeLink = null;


        // Check how many items are selected and ask confirmation 
        // for all of them.
        int[] rows = getSelectedRows();

        // Both a null and an empty selection return false before anything is sent.
        if (rows==null||rows.length==0) {

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf((INSIDE + "ciIEHighlightedItem() -> "
                    + "nothing selected in filelist, returning" ));
            return false;
        }


        if (partnerDirView==null) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf(INSIDE + "ciIEHighlightedItem() -> "
                    + "partner dir view is null, returning" );
            return false;
        }

        // If more than 20 items selected, send a confirmation info box.
        if (rows.length>20) {
            // A selection of more than 20 rows needs confirmation; 21 rows prompts, 20 do not.
            // Declining returns false with nothing changed.
            DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());
            if (!msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_IE_SELECT_INFO), 
                    4, DFcgNLS.nlmessage(DSI_GENERIC_TITLE))) return false;
        }



        for(int i=0; i<rows.length; i++) {
            if (rows[i] != -1) 
                treeLink = ((DcgFileTreeLink)getModel().getValueAt(rows[i],COL_TREE_LINK)).treeLink;


            // Only node types 2 and 3 can be included or excluded; other rows are skipped.
            short nt = dsDataStorage.cgGetNodeType(treeLink);

            // Only node types 2 and 3 can be included/excluded; ignore the rest.
            if (nt != 2 && nt != 3) {
                continue;
            }


            // get the data item information
            DcgCommonFSNode data = (DcgCommonFSNode) dsDataStorage.cgGetDataItem(treeLink);

            // An include/exclude status of 0 marks the file as currently excluded.
            boolean inHistory = false;

            // An include/exclude status of 0 marks the file as currently excluded; missing client
            // attributes count as not excluded. A request of type 1 acts only on excluded files
            // and type 2 only on non-excluded ones; all other combinations are skipped.
            if( data.cAttrib != null ) {
                if (data.cAttrib.inexstat == 0)
                    inHistory = true;
            }


            // Only process the item when the request changes its current status.
            if (   (( inHistory) && (ieType == 1)) ||
                    ((!inHistory) && (ieType == 2))) {

                /* setting the cursor of the dsm interface to wait cursor */
                this.setCursor(Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
                ((DFrame)this.owningWindow).setCursor(Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));

                // handle the event
                ciHandleIEEvent(treeLink, ieType);

                /* setting it back to default cursor of the dsm interface */
                this.setCursor(Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
                ((DFrame)this.owningWindow).setCursor(Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
            }

        }

        // True even when every row was skipped because nothing needed changing.
        return true;
    }





    //
    //******************************************************
    //
    // Method : void ciHandleIEEvent(DFcgTreeLink treeLink, short ieType)
    //
    // Description : this method actually sends the information
    // : about the file to be added Include/Exclude list
    //******************************************************
    //
    void ciHandleIEEvent(DFcgTreeLink treeLink, short ieType) {
        // initializations
        DcgCommonFSNode data = (DcgCommonFSNode) dsDataStorage.cgGetDataItem(treeLink);
        // Walks up from the item to the first ancestor of node type 4 or 5. Reaching the root
        // without one leaves currTreeLink null and the path non-source.
        DFcgTreeLink currTreeLink = treeLink;
        boolean isSource=false;
        String strPathBuffer=new String();
        // The inform carries one-element arrays, one pattern per request, with mode set to the
        // include/exclude type asked for.
        ieData_t ieData = new ieData_t();


        // set the data for the informs event
        ieData.pattern = new String[1];
        ieData.function = new short[1];
        ieData.mode = new short[1];

        ieData.mode[0] = ieType;


        // Scan backwards until a node of type 4 or 5 is reached;
        // a node of type 5 marks the path as a source path.
        while (currTreeLink!=null && currTreeLink.getNodeType() != 4 && currTreeLink.getNodeType() != 5)
            currTreeLink = dsDataStorage.cgGetParent(currTreeLink);

        // A type-5 ancestor marks the path as a source path, which ciBuildPath leaves untouched.
        if (currTreeLink!=null && currTreeLink.getNodeType() == 5)
            isSource = true;


        String strPath1 = dsDataStorage.cgGetNodeRelevantPath(treeLink, strPathBuffer);
        ieData.pattern[0] = ciBuildPath(strPath1, isSource);


        // find the corresponding function
        if( dsDataStorage.cgGetOperationType() == 3 ) 
            ieData.function[0] = 2;
        else
            ieData.function[0] = 3;


        // append the object name to the path
        if ( ieData.pattern[0].length() > 1 ){
            // The object name is appended only when the built path is longer than one character.
            // Example: a path of "/" or "" makes the pattern just the name.
            ieData.pattern[0] = ieData.pattern[0] + data.name;
        } else {
            ieData.pattern[0] = data.name;
        }

        // create the informs event
        DFcgInforms informs = new DFcgInforms(3212, this);

        // The data is attached before the inform is handed to the owning window, which must be a
        // DFrame.
        informs.cgSetData(ieData);

        // notify the listeners
        ((DFrame)this.owningWindow).ciListenToInforms(informs);
    }





    //
    //******************************************************
    //
    // Method : public String ciBuildPath(String p_sPath, boolean p_bIsSrc) 
    //
    // Description : this method modifies the Windows platform paths changing
    // : the '$' for ':' and upper-casing the drive letter
    //******************************************************
    //
    public String ciBuildPath(String p_sPath, boolean p_bIsSrc) { 
        // Only for agents whose platform name starts with "Win" (case-sensitive) and only for
        // non-source paths. The "<letter>$" drive notation becomes "<LETTER>:" and everything
        // before the letter is dropped. Example: "\\node\d$\work\" becomes "D:\work\".
        String returnPath = p_sPath;
        char diskLetter = '\0';		

        // An empty path, or a path marked as source, is also returned unchanged.
        if( DcgBaseController.agentInfo.agentPlatformName.startsWith("Win") )
            if ( (p_sPath.length()!=0) && !p_bIsSrc ) {

                try{
                    // With no "$" the index becomes -2, and with "$" in first position it becomes
                    // -1. Either way charAt throws and the path is returned unchanged.
                    diskLetter = p_sPath.charAt(p_sPath.indexOf("$")-1);
                }catch ( StringIndexOutOfBoundsException exc ){
                    return returnPath;
                }
                String diskLetterStr = String.valueOf(diskLetter).toUpperCase() + ":";


                int iDollar = p_sPath.indexOf('$');
                returnPath = diskLetterStr + p_sPath.substring(iDollar + 1);
            }

        return returnPath;
    }






    //
    //******************************************************
    //
    // Method : public final DefaultMutableTreeNode ciGetCachedTreeHandle()
    //
    // Description : Returns the cached tree handle.
    //******************************************************
        //
    public final DefaultMutableTreeNode ciGetCachedTreeHandle() {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "ciGetCachedTreeHandle()");

        return cacheTreeItemHandle;
    }





    //
    //******************************************************
    //
    // Method : public final int ciGetColumnClicked()
    //
    // Description : Returns the columnClicked.
    //******************************************************
    //
    public final int ciGetColumnClicked() {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "ciGetColumnClicked()");

        return columnClicked;
    }



    //
    //******************************************************
    //
    // Method : public DFcgBaseNode ciGetHighlightedData() 
    //
    // Description : Returns the currently selected data node.
    //******************************************************
    //
    public DFcgBaseNode ciGetHighlightedData() {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "ciGetHighlightedData()");

        DFcgBaseNode data = null;

        // Get the selected node and return it's data.
        int selectedRow = getSelectedRow();

        // getSelectedRow gives the lowest selected row, so with several rows selected only the
        // first one's data is returned.
        if (selectedRow != -1) {

           DcgFileTreeLink ftl = (DcgFileTreeLink)getModel().getValueAt(selectedRow, COL_TREE_LINK);
           DFcgTreeLink pet = ftl.treeLink;


            data = (DFcgBaseNode)dsDataStorage.cgGetDataItem(pet);

        }

        return data;
    }



    //
    //******************************************************
    //
    // Method : public DFcgTreeLink ciGetHighlightedItem()
    //
    // Description : Returns the currently selected tree node or
    // : null if no one is selected.
    //******************************************************
    //
    public DFcgTreeLink ciGetHighlightedItem() {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "ciGetHighlightedItem()");

        DFcgTreeLink pet = null;

        // Get selected item.
        int selectedRow = getSelectedRow();
        if (selectedRow != -1) {
 
           DcgFileTreeLink ftl = (DcgFileTreeLink)getModel().getValueAt(selectedRow, COL_TREE_LINK);
           pet = ftl.treeLink;

        }

        return pet;
    }



    //
    //******************************************************
    //
    // Method : public void ciSetHighlightedItem(int index)
    //
    // Description : Set the currently highlighted item in the table.
    //******************************************************
    //
    public void ciSetHighlightedItem(int index) {
        // A negative index is ignored. The row is added to the existing selection rather than
        // replacing it.
        if (index>=0) addRowSelectionInterval(index, index);
    }





    //
    //******************************************************
    //
    // Method : public int[] ciGetSelectedPets(DFcgTreeLink parent) 
    //
    // Description : Obtains a list with the pets corresponding
    // : to the selected objects in the filelist.
    //******************************************************
    //
    public int[] ciGetSelectedPets(DFcgTreeLink parent) {
        DFcgTreeLink pet = null;
        int state;
        int mylen = 0, k = 0;

        // Get the entries in the table model
        Object rows[] = ((DefaultTableModel)getModel()).getDataVector().toArray();

        // sort the rows by the currently clicked column
        Arrays.sort(rows, this);

        // The indices returned refer to rows in the order of the current sort column, which may
        // differ from the table's displayed order. Example: with four sorted rows where the second
        // and fourth are selected, the result is {1, 3, -1, 0}.
        mylen = Array.getLength(rows);
        int selectedPetsTmp[] = new int[mylen];

        for(int i = 0; i < mylen; i++) {

 
           DcgFileTreeLink ftl = (DcgFileTreeLink)((Vector)rows[i]).elementAt(COL_TREE_LINK);
           pet = ftl.treeLink;


                // Get the item selection state.
                if (pet == null) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf(INSIDE + "ciGetSelectedPets() -> pet is " +
                        "null" );

                selectedPetsTmp[i] = -1;

                return selectedPetsTmp;
            }

            state = dsDataStorage.cgGetSelectionState(pet);

            // Selection states 1, 2 and 3 count as selected; see SelStateToBoolean.
            if (SelStateToBoolean( state )) {
                selectedPetsTmp[k] = i;
                  k++;
            }
        }

        // add a -1 at the end of the array
        if(k<mylen) {
            // A -1 ends the list only when fewer rows are selected than exist. If every row is
            // selected the array is full and has no terminator. An empty table gives a zero-length
            // array.
            selectedPetsTmp[k] = -1;
        }
        
        // now we return our array
        return selectedPetsTmp;
    }



    //
    //******************************************************
    //
    // Method : public void ciUpdateStatusBar(String msg)
    //
    // Description : Update DSM status bar information.
    //******************************************************
    //
    public void ciUpdateStatusBar(String msg ) {

        // The text reaches the status bar only when the owner is a DFrame; otherwise it is
        // dropped.
        DFcgInforms i1 = new DFcgInforms(3603, msg);
        if (owningWindow instanceof DFrame) ((DFrame)owningWindow).ciListenToInforms(i1);

    }





    //
    //******************************************************
    //
    // Method : public boolean ciHandleSelectionEvent()
    //
    // Description : Handles selecting/unselecting objects.
    //******************************************************
    //
    public boolean ciHandleSelectionEvent(int row, int cmd, boolean bRecursive) {

        // cmd 0 deselects and cmd 3 selects. Any other value skips the checkmark-setting branch
        // but is still stored as the node's selection state. Returns false only when one of the
        // three selectability checks refuses. Null and index errors inside are printed and still
        // return true.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "ciHandleSelectionEvent()");

        // Initializations.
        int newState = cmd;
        // This cast assumes the installed storage is a DcgFileSystemTree; a ClassCastException
        // here is not caught.
        DcgFileSystemTree dftTree = (DcgFileSystemTree)dsDataStorage;
        
        try{

            // get the item selected in the view
           DcgFileTreeLink ftl = (DcgFileTreeLink)((DefaultTableModel) getModel()).getValueAt(row, COL_TREE_LINK);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf(INSIDE + "ciHandleSelectionEvent() -> "+
                "fileLink selected is: "+ftl) ;

           DFcgTreeLink pet = ftl.treeLink;
           // The name is kept for the same-name deselection pass at the end.
           String strCompareName = this.dsDataStorage.cgGetNodeName(pet);
        
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf(INSIDE + "ciHandleSelectionEvent() -> "+
                "name selected is : "+strCompareName) ;


        // If we are selecting, not deselecting, check that 
        // this is a valid object to be selected.
        if (cmd != 0) {
            // If can't be selected return.
            if (!dsDataStorage.cgIsNodeSelectable( pet ))
                return false;

            // If can't select this node return.
            if (!dftTree.cgCanSelectNode(pet, newState, myController))
                return false;

            // If can't select this node return.
            if (dsDataStorage instanceof DcgServerFileSystemTree && !dsDataStorage.cgCanSelect(pet, newState))
                return false;

        }



        // Selecting objects.
        // -------------------
        if (newState == 3) {
            ((DefaultTableModel)getModel()).setValueAt(Boolean.TRUE, row, 0);
            // The connected view mirrors the checkmark so both tables agree on this node.
            if (connectedListView!=null) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf(INSIDE + "ciHandleSelectionEvent() -> "+
                        "Selecting item on the connected view ..."); 
                setSelectedItemOnConnectedView(pet, true);
            }
        }
        // Deselecting objects.
        // ---------------------
        else {
            ((DefaultTableModel)getModel()).setValueAt(Boolean.FALSE, row, 0);
            // now we need to deselect on the connected view 
            if (connectedListView!=null) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf(INSIDE + "ciHandleSelectionEvent() -> "+
                "Deselecting item on the connected view ..."); 
                setSelectedItemOnConnectedView(pet, false);   
            }            
        }

         // obtain this node data item.
        DFcgBaseNode data = this.dsDataStorage.cgGetDataItem(pet);

        // Handle system states restore.
        if (((newState == 0) &&
                (this.myController instanceof DcgRestoreMediaController)))
            HandleBackupsetDeselection( pet );
        // node type 3
        else if (data.nodeType == 3)
            this.dsDataStorage.cgSetSelectionState( pet, newState, true );
        // any other node type
        else {
            // Non-restore-media deselections, and every selection, store the new state in the tree
            // recursively. Selecting a system node outside a backup controller also shows the
            // system drive restore message.
            this.dsDataStorage.cgSetSelectionState( pet, newState, true );

            // If not a backup and the object is a system node then show
            // the system drive restore message.
            if (!(this.myController instanceof DcgBackupController) &&
                !(this.myController instanceof DcgExpressBackupController) &&
                newState != 0 && IsSystemNode(data.nodeType)) {

                JFrame f = new JFrame();
                DMessageAlertBox msgBox = new DMessageAlertBox(f);
                msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DSJ_SYSSTATE_RESTORE_SYSDRIVE),
                                             1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            }
        }

        // Once the node's state has changed, the NAS, previously-selected and domain states are
        // recomputed for it.
        dftTree.cgSetNasSelectedState( pet );

        // handle disabling selected check box for Domain item
        dftTree.cgSetWasSelectedState( pet );
        dftTree.cgSetDomSelectedState( pet );

        // Down-propagation is a no-op in a list view. Up-propagation tells the partner tree
        // through the cached folder handle.
        this.ciPropagateSelectionChangeDown( pet, newState );
        this.ciPropagateSelectionChangeUp();

        // Deselect the other rows that have the same name under the same parent.
        if (newState == 3 && dftTree.funcType != 4 && dftTree.funcType != 36 && dftTree.funcType != 35)
        {
            // Selecting a row clears any other selected row that has the same name under the same
            // parent, except for function types 4, 36 and 35. The recursive call deselects, so it
            // never re-enters this pass.
            int numRows = ((DefaultTableModel)getModel()).getRowCount();

            for (int i = 0; i < numRows; i++){

                // Rows are read in model order; the checkmark cell of a match must hold a Boolean.
                int ii = i;
                // get the item in row ii

           DcgFileTreeLink ftl1 = (DcgFileTreeLink)((DefaultTableModel)getModel()).getValueAt(ii, COL_TREE_LINK);
           DFcgTreeLink petTemp = ftl1.treeLink;

                // compare tree items that have the same name and parent
                if (pet != petTemp &&
                        dftTree.cgGetParent(petTemp) == dftTree.cgGetParent(pet) &&
                            strCompareName.equals(dftTree.cgGetNodeName(petTemp)))
                {
                    // if selected then set the selected state to false
                    if (((Boolean)((DefaultTableModel)getModel()).getValueAt(ii, 0)).booleanValue())
                        this.ciHandleSelectionEvent(ii, 0, true);
                }
            }
        }

        }
        catch( ArrayIndexOutOfBoundsException exc ){ exc.printStackTrace(); }
        catch (NullPointerException npe) { System.out.println("NullPointerException"+npe.toString()); }

        // OK.
        return true;
    }



    //
    //******************************************************
    //
    // Method : public void ciInitialize(DFrame frame)
    //
    // Description : Sets parent window.
    //******************************************************
    //
    public void ciInitialize(DFrame frame) {


        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "ciInitialize(DFrame)");


        // Set parent window.
        owningWindow = frame;


    }




    //
    //******************************************************
    //
    // Method : public void ciInitialize(Object frame)
    //
    // Description : Sets parent window of any type.
    //******************************************************
    //
    public void ciInitialize(Object frame) {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "ciInitialize(Object)");

        // Set parent window.
        owningWindow = frame;
    }




    //
    //******************************************************
    //
    // Method : public void ciInstallDataStorage(DFcgBaseTree dataStorage)
    //
    // Description : Installs the data storage tree.
    //******************************************************
    //
    public void ciInstallDataStorage(DFcgBaseTree dataStorage) {


        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "ciInstallDataStorage()");


        // A null storage is ignored and the previously installed tree stays in use.
        if (dataStorage!=null) {
            dsDataStorage = dataStorage;
            // Get the current operation type.
            opType = dsDataStorage.cgGetOperationType();
        } else {

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf(INSIDE + "ciInstallDataStorage() -> "+
                    "dsDataStorage is null") ;

        }

    }






    //
    //******************************************************
    //
    // Method : public void ciPropagateSelectionChangeDown(DFcgTreeLink item, int parentState)
    //
    // Description : Does nothing in the list view.
    //******************************************************
    //
    public void ciPropagateSelectionChangeDown(DFcgTreeLink item, int parentState) {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "ciPropagateSelectionChangeDown() -> do nothing");

        // Only tree view would be interested on this event. 
        return;
    }




    //
    //******************************************************
    //
    // Method : public void ciPropagateSelectionChangeUp()
    //
    // Description : Propagates the selection change to this list partner tree view.
    //******************************************************
    //
    public void ciPropagateSelectionChangeUp() {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "ciPropagateSelectionChangeUp()");

        // The cached folder handle is passed as it is, null after ciDeleteAllItems.
        if (partnerDirView!=null) partnerDirView.ciPropagateSelectionChangeUp(cacheTreeItemHandle);
    }




    //
    //******************************************************
    //
    // Method : public void ciSelectHighlightedItem()
    //
    // Description : Selects the files selected in the list
    //******************************************************
    //
    public void ciSelectHighlightedItem() {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf( ENTERING + "ciSelectHighlightedItem()" );

        // Check how many items are selected and select all of them.
        int[] rows = getSelectedRows();

        // An empty selection passes here too; only the partner view is refreshed.
        if (rows==null) {

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf( INSIDE + "ciSelectHighlightItem() -> "
                    + "nothing selected in filelist" );
            return;
        }


        if (partnerDirView==null) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf( INSIDE + "ciSelectHighlightedItem() -> "
                    + "partner dir view is null, returning" );
            return;
        }

        for(int i=0; i<rows.length; i++) ciHandleSelectionEvent(rows[i], 3, true);

        ((DHierArrayView)partnerDirView).updateUI();
    }

    //
    //******************************************************
    //
    // Method : public void setSelectedItemOnConnectedView(DFcgTreeLink pet, boolean selectItem)
    //
    // Description : Selects/deselects the item on the connectedListview
    //******************************************************
    //
    public void setSelectedItemOnConnectedView(DFcgTreeLink pet, boolean selectItem)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf( ENTERING + "setSelectedItemOnConnectedView("+pet+", "+selectItem+")" );
        
        // Returns at once with no connected view, so a single table never looks up a partner.
        if (connectedListView==null) return;
        
        DcgFileTreeLink ftl = null;
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf( INSIDE + "setSelectedItemOnConnectedView() -> "
                + "Searching on the table for: " + pet + " ... ", false);
        // pet has neither children nor pets: look for the row holding this exact tree link.
        if(dsDataStorage.cgGetChild(pet)==null 
        && dsDataStorage.cgGetPet(pet)==null){    
            // A node with neither child nor pet is matched by tree-link identity; only the first
            // matching row changes.
            for(int j = 0; j < connectedListView.getRowCount(); j++)
            {
                try{
                    ftl = (DcgFileTreeLink)((DefaultTableModel)connectedListView.getModel()).getValueAt(j, COL_TREE_LINK);
                }catch(Exception e) { e.printStackTrace(); }
                DFcgTreeLink matchPet = ftl.treeLink;
                if(matchPet == pet)
                {             
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf( INSIDE + "setSelectedItemOnConnectedView() ->"
                            + " Found. Selecting it to "+selectItem);
                  // now we need to select/deselect it from the partner view
                  ((DefaultTableModel)connectedListView.getModel()).setValueAt(Boolean.valueOf(selectItem), j, COL_CHECKMARK);
                  return;
                }
            }  
        }          
        
        // Otherwise select every row whose directory starts with the path of this node
        else{
            // Any other node changes every row of the connected view whose directory text starts
            // with this node's relevant path. This works only where that view fills the directory
            // column, as search-result tables do.
            for(int j = 0; j < connectedListView.getRowCount(); j++)
            {
                String localNodePath = dsDataStorage.cgGetNodeRelevantPath(pet, new String());
                String partnerNodePath = "";
                try{
                    partnerNodePath = (String)((DefaultTableModel)connectedListView.getModel()).getValueAt(j, COL_DIRECTORY);
                }catch(Exception e) { e.printStackTrace(); }
                if(partnerNodePath.startsWith(localNodePath))
                {
                  // now we need to select/deselect it from the partner view
                  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf( INSIDE + "setSelectedItemOnConnectedView() ->"
                          + " Found a match. Selecting it to "+selectItem);
                  ((DefaultTableModel)connectedListView.getModel()).setValueAt(Boolean.valueOf(selectItem), j, COL_CHECKMARK);
                } 
            }
        }
    }





    //
    //******************************************************
    //
    // Method : public void ciSetSelectionState(int selectionState)
    //
    // Description : a convenience method for SelectAll and
    // : DeselectAll operations
    //******************************************************
    //
    public void ciSetSelectionState(int selectionState) {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING +  "setSelected(" +selectionState+")" );

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(INSIDE + "setSelected() -> " + "Selecting all " + Integer.toString(this.getRowCount()) + " files to " + SelStateToBoolean( selectionState ) );

        // Only the checkmark cells change; the selection state in the storage tree is untouched.
        // Example: state 3 checks every row and 0 clears them all.
        for(int i=0; i<this.getRowCount(); i++) {
            ((DefaultTableModel)getModel()).setValueAt(SelStateToBoolean( selectionState ), i, COL_CHECKMARK);
        }

    }





    //
    //******************************************************
    //
    // Method : public final void ciSetController(DcgSharedBaseController controller)
    //
    // Description : Sets the owning tree controller.
    //******************************************************
    //
    public final void ciSetController(DcgSharedBaseController controller) {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "ciSetController(DcgSharedBaseController)");

        myController = controller;
    }





    //
    //******************************************************
    //
    // Method : public void ciSetPartnerViews(DHierArrayView view)
    //
    // Description : Sets partner dir view.
    //******************************************************
    //
    public void ciSetPartnerViews(DHierArrayView view) {


        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "ciSetPartnerViews(DHierArrayView)");

        partnerDirView = view;
    }





    //
    //******************************************************
    //
    // Method : public DHierArrayView ciGetPartnerFileView()
    //
    // Description : Return the partner TREE view.
    //******************************************************
    //
    public DHierArrayView ciGetPartnerFileView() {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "ciGetPartnerFileView()");


        return partnerDirView;
    }






    //
    //******************************************************
    //
    // Method : public void ciUpdateStatusBar(DFcgTreeLink pet)
    //
    // Description : Updates statusbar content for this node (pet).
    //******************************************************
    //
    public void ciUpdateStatusBar(DFcgTreeLink pet) {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "ciUpdateStatusBar(DFcgTreeLink)");


        try {

            // A null node reuses the last node shown, and with none cached nothing is shown. Nulls
            // met while building the message are swallowed.
            if (pet!=null)
                statusCachedNode = pet;
            else
                pet = statusCachedNode;

            if (pet==null) return;

            DFcgInforms informs;
            String msg = DcgStatusBar.cgMessageAfterOpen((DcgFileSystemTree) dsDataStorage, pet, DcgSharedBaseController.agentInfo);
            informs = new DFcgInforms(3602, msg);
            ((DFrame)owningWindow).ciListenToInforms(informs);

            
        } catch(NullPointerException npe){
            return;
        }

    }






    //
    //******************************************************
    //
    // Method : public int compare(Object o1, Object o2)
    //
    // Description : Compare two objects.
    //******************************************************
    //
    public int compare(Object o1, Object o2)
    {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf( ENTERING + "compare(Object, Object)");

        int returnval = 0;

        try {
            
            Object mold1[] = ((Vector) o1).toArray();
            Object mold2[] = ((Vector) o2).toArray();
            
            // Each row arrives as the model's row Vector. A row of fewer than three cells has no
            // tree link column, so it compares as equal to anything.
            if (!(mold1.length > 2 && mold2.length > 2 )){
                return 0;
            }
            
            // local vars for comp values
            DcgFileTreeLink fileLink1 = (DcgFileTreeLink)(mold1[COL_TREE_LINK]);
            DcgFileTreeLink fileLink2 = (DcgFileTreeLink)(mold2[COL_TREE_LINK]);
            
            DFcgTreeLink pet1 = fileLink1.treeLink;
            DFcgTreeLink pet2 = fileLink2.treeLink;
                        
            DcgCommonFSNode data1 = (DcgCommonFSNode)dsDataStorage.cgGetDataItem(pet1);
            DcgCommonFSNode data2 = (DcgCommonFSNode)dsDataStorage.cgGetDataItem(pet2);

            if ((pet1!=null)&&(pet2!=null)) {
                // The key is the model column last clicked. Columns with no case here, such as the
                // checkmark and icon columns, compare every pair as equal. Because Arrays.sort on
                // objects is stable, those rows keep their current order.
                switch (columnClicked) {

                    // sorting by directory
                    case COL_DIRECTORY:
                        returnval = DFcgNLS.dsmCollator.compare(mold1[columnClicked],mold2[columnClicked]);
                        break;
                        
                    // sorting by File Name
                    case COL_TREE_LINK:
                        // Names are ordered with the NLS collator. Equal names fall back to
                        // insertion date, earlier first. If either side lacks server attributes or
                        // an insertion date, they stay equal.
                        returnval = DFcgNLS.dsmCollator.compare(data1.name, data2.name);                    
                        // in case both files are names we sort them by version
                        if(returnval == 0)
                            if ((data1.sAttrib != null)&&(data1.sAttrib.insDate != null)&&(data2.sAttrib != null)&&(data2.sAttrib.insDate != null))
                            {
                                returnval = data1.sAttrib.insDate.compareTo(data2.sAttrib.insDate);
                            }
                            else
                                returnval = 0;
                        break;
                        
                    // sorting by File modified date
                    case COL_MOD:                    
                        if (data1.cAttrib.fileModified.before(data2.cAttrib.fileModified)) {
                            returnval = -1;
                        } else if (data1.cAttrib.fileModified.after(data2.cAttrib.fileModified)) {
                            returnval = 1;
                        } else {
                            returnval = 0;
                        }
                        
                        break;
                        
                    // sorting by File Size
                    case COL_SIZE:
                        if (data1.cAttrib.fileSize == data2.cAttrib.fileSize)
                            returnval = 0;
                        else if (data1.cAttrib.fileSize < data2.cAttrib.fileSize)
                            returnval = -1;
                        else
                            returnval = 1;
                        break;

                    // sorting by File Access Date
                    case COL_ACCESS_DATE:

                        // For operation type 35 the column shows the expire date
                        // of the file in the server.
                        if ( this.opType == 35 &&
                            data1.sAttrib != null && data2.sAttrib != null) {

                            
                            if (data1.sAttrib.expDate.before(data2.sAttrib.expDate))
                                returnval = -1;
                            else if (data1.sAttrib.expDate.after(data2.sAttrib.expDate))
                                returnval = 1;
                            else
                                returnval = 0;
                            
                        } else {
                            if (data1.cAttrib.fileLastAccessed.before(data2.cAttrib.fileLastAccessed))
                                returnval = -1;
                            else if (data1.cAttrib.fileLastAccessed.after(data2.cAttrib.fileLastAccessed))
                                returnval = 1;
                            else
                                returnval = 0;
                        }
                        break;

                    // sorting by File Creation Date
                    case COL_CREATE:

                        if (data1.cAttrib.fileCreation.before(data2.cAttrib.fileCreation))
                            returnval = -1;
                        else if (data1.cAttrib.fileCreation.after(data2.cAttrib.fileCreation))
                            returnval = 1;
                        else
                            returnval = 0;

                        break;

                    // sorting by File Backup Archive Date
                    case COL_BACK_ARC_DATE:
                        // Operation types 5, 22, 6, 36 and 35 sort this column by dlb. Types 3 and
                        // 4 sort it by management class name, with a missing class on either side
                        // counting as equal. All other types leave rows equal.
                        if ( this.opType == 5||
                             this.opType == 22||
                             this.opType == 6||
                             this.opType == 36||
                             this.opType == 35 ) {

                            if (data1.cAttrib.dlb.before(data2.cAttrib.dlb))
                                returnval = -1;
                            else if (data1.cAttrib.dlb.after(data2.cAttrib.dlb))
                                returnval = 1;
                            else
                                returnval = 0;
                            
                        } else if ( this.opType == 3||
                                    this.opType == 4)  {

                            if (data1.cAttrib.mc == null || data2.cAttrib.mc == null)
                                returnval = 0;
                            else
                                returnval = DFcgNLS.dsmCollator.compare(data1.cAttrib.mc.mcName, data2.cAttrib.mc.mcName);
                        }
                        break;

                    // sorting by File Management Class
                    case COL_MGMTCLASS:
                        // The management class column sorts only for the same five operation
                        // types. Any other type keeps the rows equal.
                        if ( this.opType == 5||
                             this.opType == 22||
                             this.opType == 6||
                             this.opType == 36||
                             this.opType == 35 ) {

                            if (data1.cAttrib.mc == null || data2.cAttrib.mc == null)
                                returnval = 0;
                            else
                                returnval = DFcgNLS.dsmCollator.compare(data1.cAttrib.mc.mcName, data2.cAttrib.mc.mcName);
                        }
                        break;


                    default :
                        returnval = 0;
                }
            }
            else
                returnval = 0;

        } catch (ClassCastException cce) {
            // A row cell of an unexpected type makes the pair equal, so one bad row does not abort
            // the whole sort.
            returnval = 0;
            cce.printStackTrace();
        } catch(NullPointerException npe) {
            
            // in case this happens when we click on the other view and this one is empty
            // then we just return 0;
            if( COL_TREE_LINK >= ((Vector) o1).toArray().length )
                return 0;
            
            // Any other null reached during the comparison also yields equal after the trace. The
            // check above covers an empty or short row.
            returnval = 0;
            npe.printStackTrace();
        }
        
        return returnval;        
    }






    //
    //******************************************************
    //
    // Method : public void mouseClicked(MouseEvent me)
    //
    // Description : Toggles the checkmark on clicks in the checkmark
    // : column and sorts the table on clicks in the header.
    //******************************************************
    //
    public void mouseClicked(MouseEvent me) {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "mouseClicked(MouseEvent)");

        // Set partner dir view lock to this view.
        if (partnerDirView != null) {
            // Clearing this flag makes this list, not the partner tree, the focused side of the
            // pair.
            partnerDirView.treeHasFocus = false;
        }

        // For operation type 3 the owning window must be a DArchiveByTree, since it is cast
        // without a check.
        if (dsDataStorage.cgGetOperationType() == 3) {
            ((DArchiveByTree)owningWindow).ciUpdateMenuItemStates(true);
        }


        // a click in the header sorts by that column
        if( me.getSource() instanceof JTableHeader){

            // determine the column the user clicked on
            int colModelIndex = convertColumnIndexToModel( getColumnModel().getColumnIndexAtX( me.getX() ) );

            // Only single clicks sort. A click past the last column gives -1 here and is ignored.
            if (me.getClickCount()==1 && colModelIndex != -1) {

                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf( INSIDE + "mouseClicked() -> " + "1 click on column: " + colModelIndex );

                columnClicked = colModelIndex;
                sortByColumn();
                repaint();
            }

            // A header click never falls through to the checkmark toggle.
            return;
        }else {

            int Row;

            try {

                Row= this.getSelectedRow();
                int Column= this.getSelectedColumn();
                // Only column 0 toggles a checkmark. The selected row and column are used, not the
                // click point.
                if (Column==0) DisEnableCheckmark(Row,Column);
            }catch(Exception e) {
                return; // this is the case where the focus in table is on something else
            }
        }
    }




    //
    //****************************************************
    //
    //   Method : public void mouseEntered(MouseEvent me) 
    //
    //   Description : Not used.
    //****************************************************
    //
    public void mouseEntered(MouseEvent me) {
    }



    //
    //****************************************************
    //
    //   Method : public void mouseExited(MouseEvent me)
    //
    //   Description : Not used.
    //****************************************************
    //
    public void mouseExited(MouseEvent me) {
    }







    //
    //****************************************************
    //
    //   Method : public void mousePressed(MouseEvent me) {
    //
    //   Description : Updates the item state of the frame and
    //                 the Statusbar info.
    //****************************************************
    //
    public void mousePressed(MouseEvent me) {


        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "mousePressed(MouseEvent)");


        // Get the last selected data.
        DFcgBaseNode data = ciGetHighlightedData();
        DFcgTreeLink pet = ciGetHighlightedItem();

        // Nothing selected, or a row without data, leaves the status bar unchanged.
        if ((data == null) || (pet == null))
            return;


        String name;
        short iReqNodes = 0;
        String infoStatus;
        // Obtain info about the current NodeType.
        short nt = dsDataStorage.cgGetNodeType(pet);

        // getting rid of the "/" or "\" at the beginning
        if( !data.name.startsWith("\\") && !data.name.startsWith("/") ) name = data.name;
        else   name = data.name.substring(1);
 

        // formating the name
        if (nt == 3) {
            DcgFileNode dataErr = (DcgFileNode)dsDataStorage.cgGetDataItem(pet);

            // For file nodes, inexstat 0 shows the excluded message and requests toolbar state 1,
            // or 3 when ieSrcFile is set. inexstat 1 requests 3 when ieSrcFile is set, else 2. Any
            // other value requests 2.
            if( dataErr.cAttrib.inexstat == 0 ) {
                infoStatus = DFcgNLS.nlmessage(DSI_STATUSBAR_EXCLUDED_FILE, new Object[] { name } );

                if (dataErr.cAttrib.ieSrcFile == 0) iReqNodes = 1;
                else iReqNodes = 3;
            } else if( dataErr.cAttrib.inexstat == 1 ) {
                infoStatus = DFcgNLS.nlmessage(DSI_STATUSBAR_FILE, new Object[] { name } );

                if (dataErr.cAttrib.ieSrcFile != 0) iReqNodes = 3;
                else iReqNodes = 2;
            } else {
                infoStatus = DFcgNLS.nlmessage(DSI_STATUSBAR_FILE, new Object[] { name } );

                iReqNodes = 2;
            }

             // focus the proper toolbar buttons for correct
             // disabling/enabling at ToolBar callback time.
            if (owningWindow instanceof DFrame) ((DFrame)owningWindow).ciSetSelItemState( iReqNodes );
                short selItemState;

                // A second toolbar state follows the first: 6 when the file is selected (state 3),
                // otherwise 5.
                if( dataErr.selectionState == 3 ) selItemState=6;
                else selItemState=5;
                if (owningWindow instanceof DFrame) ((DFrame)owningWindow).ciSetSelItemState( selItemState );

        } else {
            infoStatus = DFcgNLS.nlmessage( DSI_STATUSBAR_OBJECT, new Object[] { name } );
        }

        // sending the message to the status bar
        this.ciUpdateStatusBar( infoStatus);

    }






    //
    //******************************************************
    //
    // Method : public void mouseReleased(MouseEvent me)
    //
    // Description : Not used.
    //******************************************************
    //
    public void mouseReleased(MouseEvent me) {
    }


    //
    //****************************************************
    //
    //   Method : public void OnGetDispInfo(DFcgTreeLink pet)
    //
    //   Description : adds a row with the information of the
    //                 passed node to the table
    //****************************************************
    //
    public void OnGetDispInfo(DFcgTreeLink pet) {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf( ENTERING + "OnGetDispInfo(" + pet +")");

        // initializations
        int row =  getRowCount();
        String dateValue;


        // obtain this node data item.
        DcgCommonFSNode data = (DcgCommonFSNode)dsDataStorage.cgGetDataItem(pet);
        DFcgTreeLink parentPet = dsDataStorage.cgGetParent(pet);

     if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf( INSIDE + "OnGetDispInfo() -> "
               + "node: " + data.name + ", Operation Type: " + opType) ;


       // add the items to the table model, but at this point they are all null values
       ((DefaultTableModel)getModel()).addRow(new Object[10]);		

        // set the proper checkmark value here (set check only for available items)
       Boolean checkValue =  SelStateToBoolean(dsDataStorage.cgGetSelectionState(pet));		
       // Walks up to the nearest ancestor of node type 75, leaving parentPet null when there is
       // none. A type-71 node with no such ancestor keeps a null checkmark cell, which
       // DisEnableCheckmark ignores because it is not a Boolean.
       while (	(parentPet != null) &&
                 (parentPet.getNodeType() != 75) )
            parentPet = dsDataStorage.cgGetParent(parentPet);

        /* node type 71 without a parent of type 75 gets no checkmark */
        if (	(parentPet == null) &&
            (data.nodeType == 71) )
            checkValue = SelStateToBoolean(0);
        else
            setValueAt(checkValue, row, COL_CHECKMARK);


        //check if file is excluded or inactive
        if ((data!=null)&&(	(data.nodeType==3)||(data.nodeType==35)||
                               (data.nodeType==14)||(data.nodeType==15)||
                               (data.nodeType==28)||(data.nodeType==29)||
                               (data.nodeType==30)||(data.nodeType==31)||
                               (data.nodeType==33)||(data.nodeType==34)||
                               (data.nodeType==36)||(data.nodeType==11)||
                               (data.nodeType==50)||(data.nodeType==51)||
                               (data.nodeType==59)||(data.nodeType==71)||
                               (data.nodeType==77)||(data.nodeType==76))){
            // Icon priority is excluded first, then inactive (active 2), then held (objHeld 2),
            // else the plain file icon. Node types outside the list keep a null icon cell.
            if (data.cAttrib != null && DMiscUtils.pbIsConsideredExcluded(data.cAttrib, opType)){
                setValueAt(new ImageIcon(excluded), row, COL_IMAGE);
               }
            else if (data.sAttrib != null && data.sAttrib.active==2) 
                setValueAt(new ImageIcon(inactive), row, COL_IMAGE);
            else if (data.sAttrib != null && data.sAttrib.objHeld==2) 
                setValueAt(new ImageIcon(locked), row, COL_IMAGE);
            else		
                setValueAt(new ImageIcon(file), row, COL_IMAGE);
        }



        // name row
        DcgFileTreeLink ftl = new DcgFileTreeLink(pet,dsDataStorage);
        // The name cell holds the DcgFileTreeLink itself. Every lookup from a row back to its tree
        // node (selection, compare, refresh) reads this column, so it must hold nothing else.
        setValueAt(ftl, row, COL_TREE_LINK);
        resizeTableColumnWidth(ftl.toString(), COL_TREE_LINK);
        
        // Directory row
        // if this is a search results view set the 
        // column value to be the directory
        if(p_bIsSearchResultsTable)
        {
            // Only search-result tables put the node's relevant path in the directory column;
            // setSelectedItemOnConnectedView matches against that text.
            String dirSearchResName = dsDataStorage.cgGetNodeRelevantPath(pet, new String());
            setValueAt(dirSearchResName, row, COL_DIRECTORY);
            resizeTableColumnWidth(dirSearchResName, COL_DIRECTORY);
        } 
        // if the operationType is 35 then we need to display
        // the Retention Initiated information on this column.
        else if (opType == 35 && data.sAttrib != null){
            
            String retInitiated = DFcgNLS.nlmessage(DSJ_RETENTION_INIT_UNKNOWN);
              
            // Values other than 0, 1 and 2 keep the "unknown" text set above.
            switch(data.sAttrib.retentionInitiated)
            {
                case 0: retInitiated = DFcgNLS.nlmessage(DSJ_RETENTION_INIT_UNKNOWN);
                        break;
                case 1: retInitiated = DFcgNLS.nlmessage(DSJ_RETENTION_INIT_STARTED);
                        break;      
                case 2: retInitiated = DFcgNLS.nlmessage(DSJ_RETENTION_INIT_PENDING);
                        break;
            }            
            
            setValueAt(retInitiated, row, COL_DIRECTORY);
            resizeTableColumnWidth(retInitiated, COL_DIRECTORY);
        } 


        // size row
        String size;
        if (data.cAttrib != null){
            size = DNumUtils.numFormatUint64ToMegKB( data.cAttrib.fileSize );
        // if cAttrib is null, just show '-' for this column
        } else {
            // Without client attributes the size shows "-".
            size= COL_NOT_SUPPORTED;
        }

        setValueAt(size, row, COL_SIZE);
        resizeTableColumnWidth(size, COL_SIZE);

        // Do not show the modified date for the listed node types
        // or if the Modify Date is the one Initialized to 0.
        if( data.cAttrib != null && !data.cAttrib.fileModified.equals(zeroDate)&&
            data.nodeType!=35 && data.nodeType!=14 && data.nodeType!=15 && data.nodeType!=28 &&
            data.nodeType!=29 && data.nodeType!=30 && data.nodeType!=31 && data.nodeType!=33 &&
            data.nodeType!=34 && data.nodeType!=36 && data.nodeType!=11 && data.nodeType!=50 &&
            data.nodeType!=51 && data.nodeType!=59 && data.nodeType!=71 && data.nodeType!=77 &&
            data.nodeType!=76 && data.nodeType!=80
            ) {
            // A modified date equal to zeroDate (the minus-infinite mark), or any of the listed
            // node types, shows "-".
            dateValue=DFcgNLS.dateTimeFormatter.format(data.cAttrib.fileModified);

        } else {
            dateValue= COL_NOT_SUPPORTED;
        }
        setValueAt(dateValue, row, COL_MOD);
        resizeTableColumnWidth(dateValue, COL_MOD);

        // show access date row
        if( data.cAttrib != null && !DDateUtils.dateIsMinusInfinite(data.cAttrib.fileLastAccessed)&&
            data.nodeType!=35 && data.nodeType!=14 && data.nodeType!=15 && data.nodeType!=28 &&
            data.nodeType!=29 && data.nodeType!=30 && data.nodeType!=31 && data.nodeType!=33 &&
            data.nodeType!=34 && data.nodeType!=36 && data.nodeType!=11 && data.nodeType!=50 &&
            data.nodeType!=51 && data.nodeType!=59 && data.nodeType!=71 && data.nodeType!=77 &&
            data.nodeType!=76 ) {

            // if the operation type is 35 then we need to display the
            // expire date on this column
            if (opType == 35 && data.sAttrib != null) {
                // For operation type 35 with server attributes, this column shows the expiry date
                // instead of last access; a minus-infinite expiry reads as "Never".
                String expAccessDate; 
                if (DDateUtils.dateIsMinusInfinite(data.sAttrib.expDate)){
                    expAccessDate = DFcgNLS.nlmessage(CLI_Never);
                }else{
                    expAccessDate = DFcgNLS.dateTimeFormatter.format(data.sAttrib.expDate);
                }
                dateValue = expAccessDate;  
            }else{
                dateValue=DFcgNLS.dateTimeFormatter.format(data.cAttrib.fileLastAccessed);
            }
        } else {
            dateValue= COL_NOT_SUPPORTED;  
        }

        setValueAt(dateValue, row, COL_ACCESS_DATE);
        resizeTableColumnWidth(dateValue, COL_ACCESS_DATE);

        // show create date row
        // the listed platforms do not show Create Dates
        if ( !DcgSharedBaseController.agentInfo.agentPlatformName.equals("AIX")&&!DcgSharedBaseController.agentInfo.agentPlatformName.equals("SUN SOLARIS")&&
             !DcgSharedBaseController.agentInfo.agentPlatformName.equals("HPUX")&&!DcgSharedBaseController.agentInfo.agentPlatformName.equals("IRIX")&&
             !DcgSharedBaseController.agentInfo.agentPlatformName.equals("OEMVS")&&!DcgSharedBaseController.agentInfo.agentPlatformName.equals("DEC UNIX")&&
             !DcgSharedBaseController.agentInfo.agentPlatformName.equals("Linux86")&&!DcgSharedBaseController.agentInfo.agentPlatformName.equals("Linux390")&&
             !DcgSharedBaseController.agentInfo.agentPlatformName.equals("Linux64bit")&&!DcgSharedBaseController.agentInfo.agentPlatformName.equals("LinuxP") ) {

            // Reached only when the platform name matches none of the listed names exactly. Even
            // then zeroDate, the listed node types and NAS file-level nodes show "-".
            if( data.cAttrib != null && !data.cAttrib.fileCreation.equals(zeroDate)&&
                data.nodeType!=35 && data.nodeType!=14 && data.nodeType!=15 && data.nodeType!=28 &&
                data.nodeType!=29 && data.nodeType!=30 && data.nodeType!=31 && data.nodeType!=33 &&
                data.nodeType!=34 && data.nodeType!=36 && data.nodeType!=11 && data.nodeType!=50 &&
                data.nodeType!=51 && data.nodeType!=59 && data.nodeType!=71 && data.nodeType!=77 &&
                data.nodeType!=76 && data.nodeType!=80 &&
                    !((DcgFileSystemTree)this.dsDataStorage).cgIsNasFileLevel(pet)) {
                dateValue = DFcgNLS.dateTimeFormatter.format(data.cAttrib.fileCreation);
            }else{
                dateValue = COL_NOT_SUPPORTED;
            }

        } else {
            dateValue= COL_NOT_SUPPORTED;
        }

        setValueAt(dateValue, row, COL_CREATE);
        resizeTableColumnWidth(dateValue, COL_CREATE);


     // will only pick the right columns per operation

     if (opType == 5 ||
         opType == 22 ||
         opType == 6 ||
         opType == 36 ||
         opType == 40) {

            String strBackDate;

            // The backup/archive date column is filled only for operation types 5, 22, 6, 36 and
            // 40; for other types its cell stays null. A null dlb or one equal to zeroDate shows
            // "-".
            if (data.cAttrib != null && data.cAttrib.dlb != null && !data.cAttrib.dlb.equals(zeroDate)){
                strBackDate = DFcgNLS.dateTimeFormatter.format(data.cAttrib.dlb);
            } else{
                strBackDate = COL_NOT_SUPPORTED;
            }
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf(INSIDE + "OnGetDispInfo() -> " + "SetValueAt("+strBackDate+", "+row+", "+getColumnModel().getColumn(COL_BACK_ARC_DATE).getHeaderValue()+")");
            setValueAt(strBackDate, row, COL_BACK_ARC_DATE);
            resizeTableColumnWidth(strBackDate, COL_BACK_ARC_DATE);

        } else {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf(INSIDE + "OnGetDispInfo() -> " + "Not loading value for column COL_BACK_ARC_DATE");
        }

        // Set Managed Class.
        // ------------------
        if (opType == 5 ||
            opType == 22 ||
            opType == 6 ||
            opType == 36 ||
            opType == 40 ||
            opType == 35) {

            String strBackDate;

            //set the management class                
            if (data.cAttrib == null || data.cAttrib.mc == null)
                strBackDate = COL_NOT_SUPPORTED;
            else {
                // A missing class or the name "<Unknown>" shows "-"; this column is also filled
                // for operation type 35.
                if(data.cAttrib.mc.mcName.equals("<Unknown>"))
                    strBackDate = COL_NOT_SUPPORTED;
                else
                    strBackDate = data.cAttrib.mc.mcName;
            }

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf(INSIDE + "OnGetDispInfo() -> " + "SetValueAt("+strBackDate+", "+row+", "+getColumnModel().getColumn(COL_MGMTCLASS).getHeaderValue()+")");         
            setValueAt(strBackDate, row, COL_MGMTCLASS);
            resizeTableColumnWidth(strBackDate, COL_MGMTCLASS);

        } else { 
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf(INSIDE + "OnGetDispInfo() -> " + "Not loading value for column COL_MGMTCLASS");
        }
    }




    //
    //****************************************************
    //
    //   Method : public void OnGetDispInfoExpress(DFcgTreeLink pet) 
    //
    //   Description : adds a row with the information of the
    //               : passed node to the table for the Express client view
    //****************************************************
    //
    public void OnGetDispInfoExpress(DFcgTreeLink pet) {

        // Fills one row like OnGetDispInfo but in the express layout. When the operation type is
        // 5, 22, 6, 36 or 40, the archive date takes column 3 and directory, size, modified,
        // access and create dates each move one column right (4 to 8). Otherwise the standard
        // indices are used and no archive date is shown. Management class is column 9 in both
        // layouts.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf( ENTERING + "OnGetDispInfo(" + pet +")");

        // initializations
        int row =  getRowCount();
        String dateValue;


        // obtain this node data item.
        DcgCommonFSNode data = (DcgCommonFSNode)dsDataStorage.cgGetDataItem(pet);

     if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf( INSIDE + "OnGetDispInfo() -> "
               + "node: " + data.name + ", Operation Type: " + opType) ;

       // add the items to the table model, but at this point they are all null values
       ((DefaultTableModel)getModel()).addRow(new Object[10]);		

        // set the proper checkmark value here
       Boolean checkValue = SelStateToBoolean(dsDataStorage.cgGetSelectionState(pet));
	
       // Unlike the standard view, the checkmark is always set here, with no check for a type-75
       // ancestor.
       setValueAt(checkValue, row, COL_CHECKMARK);


        //check if file is excluded or inactive
        if ((data!=null)&&(	(data.nodeType==3)||(data.nodeType==35)||
                               (data.nodeType==14)||(data.nodeType==15)||
                               (data.nodeType==28)||(data.nodeType==29)||
                               (data.nodeType==30)||(data.nodeType==31)||
                               (data.nodeType==33)||(data.nodeType==34)||
                               (data.nodeType==36)||(data.nodeType==11)||
                               (data.nodeType==50)||(data.nodeType==51)||
                               (data.nodeType==59)||(data.nodeType==71)||
                               (data.nodeType==77)||(data.nodeType==76))){
            if (data.cAttrib != null && DMiscUtils.pbIsConsideredExcluded(data.cAttrib, opType))
                setValueAt(new ImageIcon(excluded), row, COL_IMAGE);
            else if (data.sAttrib != null && data.sAttrib.active==2) 
                setValueAt(new ImageIcon(inactive), row, COL_IMAGE);
            else if (data.sAttrib != null && data.sAttrib.objHeld==2) 
                setValueAt(new ImageIcon(locked), row, COL_IMAGE);    
            else		
                setValueAt(new ImageIcon(file), row, COL_IMAGE);
        }


        // name row
        DcgFileTreeLink ftl = new DcgFileTreeLink(pet,dsDataStorage);
        setValueAt(ftl, row, COL_TREE_LINK);
        resizeTableColumnWidth(ftl.toString(), COL_TREE_LINK);

        // show archive date row
        if ( this.opType == 5 ||
             this.opType == 22 ||
             this.opType == 6 ||
             this.opType == 36 ||
             this.opType == 40 ) {
                // The archive date comes from dlb. A null dlb or one equal to zeroDate shows "-".
                String strArchDate;
                if (data.cAttrib != null && data.cAttrib.dlb != null && !data.cAttrib.dlb.equals(zeroDate)){
                    strArchDate = DFcgNLS.dateTimeFormatter.format(data.cAttrib.dlb);
                } else{
                    strArchDate = COL_NOT_SUPPORTED;
                }
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf(INSIDE + "OnGetDispInfo() -> " + "SetValueAt("+strArchDate+", "+row+", "+getColumnModel().getColumn(EXPRESS_COL_BACK_ARC_DATE).getHeaderValue()+")");
                setValueAt(strArchDate, row, EXPRESS_COL_BACK_ARC_DATE);
                resizeTableColumnWidth(strArchDate, EXPRESS_COL_BACK_ARC_DATE);

        } else {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf(INSIDE + "OnGetDispInfo() -> " + "Not loading value for column EXPRESS_COL_BACK_ARC_DATE");
        }

        // Directory row
        // if this is a search results view set the 
        // column value to be the directory
        if( p_bIsSearchResultsTable )
        {
            String directoryName = dsDataStorage.cgGetNodeRelevantPath(pet, new String());
            
            if (this.opType == 5 ||
                this.opType == 22 ||
                this.opType == 6 ||
                this.opType == 36 ||
                this.opType == 40 ) 
            {
                // The directory goes to the shifted column only when the archive date column is in
                // use; otherwise it stays at the standard index.
                setValueAt(directoryName, row, EXPRESS_COL_DIRECTORY);
                resizeTableColumnWidth(directoryName, EXPRESS_COL_DIRECTORY);
            } else {
                setValueAt(directoryName, row, COL_DIRECTORY);
                resizeTableColumnWidth(directoryName, COL_DIRECTORY);
            }
            
        // if the operationType is 35 then we need to display
        // the Retention Initiated information on this column.
        } else if (this.opType == 35 && data.sAttrib != null) {
            
            String retInitiated = DFcgNLS.nlmessage(DSJ_RETENTION_INIT_UNKNOWN);
              
            switch(data.sAttrib.retentionInitiated)
            {
                case 0: retInitiated = DFcgNLS.nlmessage(DSJ_RETENTION_INIT_UNKNOWN);
                        break;
                case 1: retInitiated = DFcgNLS.nlmessage(DSJ_RETENTION_INIT_STARTED);
                        break;      
                case 2: retInitiated = DFcgNLS.nlmessage(DSJ_RETENTION_INIT_PENDING);
                        break;
            }            
            
            setValueAt(retInitiated, row, COL_DIRECTORY);
            resizeTableColumnWidth(retInitiated, COL_DIRECTORY);
        } 

        // size row
        String size;
        if (data.cAttrib != null){
            size = DNumUtils.numFormatUint64ToMegKB( data.cAttrib.fileSize );
        // if cAttrib is null, just show '-' for this column
        } else {
            size= COL_NOT_SUPPORTED;
        }
        
        // the columns shift by one when the archive date column is shown
        if (this.opType == 5 ||
            this.opType == 22 ||
            this.opType == 6 ||
            this.opType == 36 ||
            this.opType == 40 )
        {
            // Same column shift as the directory: size is column 5 when the archive date is shown,
            // column 4 otherwise.
            setValueAt(size, row, EXPRESS_COL_SIZE);
            resizeTableColumnWidth(size, EXPRESS_COL_SIZE);
        }else{
            setValueAt(size, row, COL_SIZE);
            resizeTableColumnWidth(size, COL_SIZE);
        }

        // Do not show the modified date for the listed node types
        // or if the Modify Date is the one Initialized to 0.
        if( data.cAttrib != null && !data.cAttrib.fileModified.equals(zeroDate)&&
            data.nodeType!=35 && data.nodeType!=14 && data.nodeType!=15 && data.nodeType!=28 &&
            data.nodeType!=29 && data.nodeType!=30 && data.nodeType!=31 && data.nodeType!=33 &&
            data.nodeType!=34 && data.nodeType!=36 && data.nodeType!=11 && data.nodeType!=50 &&
            data.nodeType!=51 && data.nodeType!=59 && data.nodeType!=71 && data.nodeType!=77 &&
            data.nodeType!=76 ) {
            dateValue=DFcgNLS.dateTimeFormatter.format(data.cAttrib.fileModified);

        } else {
            dateValue= COL_NOT_SUPPORTED;
        }

        if (this.opType == 5 ||
            this.opType == 22 ||
            this.opType == 6 ||
            this.opType == 36 ||
            this.opType == 40 )
        {
            // Modified date is column 6 in the shifted layout, column 5 otherwise.
            setValueAt(dateValue, row, EXPRESS_COL_MOD);
            resizeTableColumnWidth(dateValue, EXPRESS_COL_MOD);
        }else{
            setValueAt(dateValue, row, COL_MOD);
            resizeTableColumnWidth(dateValue, COL_MOD);
        }
        

        // show access date row
        if( data.cAttrib != null && !DDateUtils.dateIsMinusInfinite(data.cAttrib.fileLastAccessed)&&
            data.nodeType!=35 && data.nodeType!=14 && data.nodeType!=15 && data.nodeType!=28 &&
            data.nodeType!=29 && data.nodeType!=30 && data.nodeType!=31 && data.nodeType!=33 &&
            data.nodeType!=34 && data.nodeType!=36 && data.nodeType!=11 && data.nodeType!=50 &&
            data.nodeType!=51 && data.nodeType!=59 && data.nodeType!=71 && data.nodeType!=77 &&
            data.nodeType!=76 ) {

            // if the operation type is 35 then we need to display the
            // expire date on this column
            if (opType == 35 && data.sAttrib != null) {
                String expAccessDate; 
                if (DDateUtils.dateIsMinusInfinite(data.sAttrib.expDate)){
                    expAccessDate = DFcgNLS.nlmessage(CLI_Never);
                }else{
                    expAccessDate = DFcgNLS.dateTimeFormatter.format(data.sAttrib.expDate);
                }
                dateValue = expAccessDate;  
            }else{
                dateValue=DFcgNLS.dateTimeFormatter.format(data.cAttrib.fileLastAccessed);
            }
        } else {
            dateValue= COL_NOT_SUPPORTED;  
        }

        if (this.opType == 5 ||
            this.opType == 22 ||
            this.opType == 6 ||
            this.opType == 36 ||
            this.opType == 40 )
        {
            // Access or expiry date is column 7 in the shifted layout, column 6 otherwise.
            setValueAt(dateValue, row, EXPRESS_COL_ACCESS_DATE);
            resizeTableColumnWidth(dateValue, EXPRESS_COL_ACCESS_DATE);
        }else{
            setValueAt(dateValue, row, COL_ACCESS_DATE);
            resizeTableColumnWidth(dateValue, COL_ACCESS_DATE);
        }
        

        // show create date row
        // the listed platforms do not show Create Dates
        if ( !DcgSharedBaseController.agentInfo.agentPlatformName.equals("AIX")&&!DcgSharedBaseController.agentInfo.agentPlatformName.equals("SUN SOLARIS")&&
             !DcgSharedBaseController.agentInfo.agentPlatformName.equals("HPUX")&&!DcgSharedBaseController.agentInfo.agentPlatformName.equals("IRIX")&&
             !DcgSharedBaseController.agentInfo.agentPlatformName.equals("OEMVS")&&!DcgSharedBaseController.agentInfo.agentPlatformName.equals("DEC UNIX")&&
             !DcgSharedBaseController.agentInfo.agentPlatformName.equals("Linux86")&&!DcgSharedBaseController.agentInfo.agentPlatformName.equals("Linux390")&&
             !DcgSharedBaseController.agentInfo.agentPlatformName.equals("Linux64bit")&&!DcgSharedBaseController.agentInfo.agentPlatformName.equals("LinuxP") ) {

            if( data.cAttrib != null && !data.cAttrib.fileCreation.equals(zeroDate)&&
                data.nodeType!=35 && data.nodeType!=14 && data.nodeType!=15 && data.nodeType!=28 &&
                data.nodeType!=29 && data.nodeType!=30 && data.nodeType!=31 && data.nodeType!=33 &&
                data.nodeType!=34 && data.nodeType!=36 && data.nodeType!=11 && data.nodeType!=50 &&
                data.nodeType!=51 && data.nodeType!=59 && data.nodeType!=71 && data.nodeType!=77 &&
                data.nodeType!=76 &&
                    !((DcgFileSystemTree)this.dsDataStorage).cgIsNasFileLevel(pet)) {
                dateValue = DFcgNLS.dateTimeFormatter.format(data.cAttrib.fileCreation);
            }else{
                dateValue = COL_NOT_SUPPORTED;
            }

        } else {
            dateValue= COL_NOT_SUPPORTED;
        }

        if (this.opType == 5 ||
            this.opType == 22 ||
            this.opType == 6 ||
            this.opType == 36 ||
            this.opType == 40 )
        {
            // Create date is column 8 in the shifted layout, column 7 otherwise.
            setValueAt(dateValue, row, EXPRESS_COL_CREATE);
            resizeTableColumnWidth(dateValue, EXPRESS_COL_CREATE);
        }else{
            setValueAt(dateValue, row, COL_CREATE);
            resizeTableColumnWidth(dateValue, COL_CREATE);
        }
        

     // will only pick the right columns per operation

     if (opType == 5 ||
         opType == 22 ||
         opType == 6 ||
         opType == 36 ||
         opType == 40 ||
         opType == 35) {

            String strBackDate;

            //set the management class                
            if (data.cAttrib == null || data.cAttrib.mc == null)
                strBackDate = COL_NOT_SUPPORTED;
            else {
                if(data.cAttrib.mc.mcName.equals("<Unknown>"))
                    strBackDate = COL_NOT_SUPPORTED;
                else
                    strBackDate = data.cAttrib.mc.mcName;
            }

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf(INSIDE + "OnGetDispInfo() -> " + "SetValueAt("+strBackDate+", "+row+", "+getColumnModel().getColumn(EXPRESS_COL_MGMTCLASS).getHeaderValue()+")");         
            setValueAt(strBackDate, row, EXPRESS_COL_MGMTCLASS);
            resizeTableColumnWidth(strBackDate, EXPRESS_COL_MGMTCLASS);

        } else { 
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf(INSIDE + "OnGetDispInfo() -> " + "Not loading value for column EXPRESS_COL_MGMTCLASS");
        }
    }                


    //
    //******************************************************
    //
    // Method : public void ciRefreshNodeIcon(int row, short excludeStat)
    //
    // Description : Refreshes the icon status in the passed row
    //******************************************************
    //
    public void ciRefreshNodeIcon(int row, short excludeStat) {
        // Exclude status 0 or 4 shows the excluded icon; any other value shows the plain file
        // icon. The inactive and locked icons set by OnGetDispInfo are not restored here.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "ciRefreshNodeIcon()");

        // update the icon in the file-table
        if( excludeStat == 0 || excludeStat == 4)
            setValueAt(new ImageIcon(excluded), row, COL_IMAGE);
        else
            setValueAt(new ImageIcon(file), row, COL_IMAGE);

        this.invalidate();
    }

    /**
     * Refreshes the icons of all rows of the table that need it and
     * removes the rows whose data item no longer exists.
     */
    public void ciRefreshNodeIcon() {
        // variables
        DFcgBaseNode data;
        int row = 0;

        int numRows = getRowCount();

        TableModel myModel = getModel();

        for(row = 0; row < numRows; row++) {
            // get this nodes pet
            
           DcgFileTreeLink ftl = (DcgFileTreeLink)myModel.getValueAt(row, COL_TREE_LINK);
           DFcgTreeLink pet = ftl.treeLink;


            // get the data item
            data = dsDataStorage.cgGetDataItem( pet );

            // Only rows flagged needRefresh get a new icon; these rows are treated as DcgFileNode.
            // A row whose tree node no longer has a data item is dropped from the table.
            if( data != null && data.needRefresh )
                ciRefreshNodeIcon(row, ((DcgFileNode)data).cAttrib.inexstat);
            else if( data == null ) {
                ((DefaultTableModel)getModel()).removeRow(row);

                // The removed row's successor has moved into this index. Stepping back and
                // shrinking the bound makes the loop examine that row next. Example: with five
                // rows, removing row 1 re-checks index 1 with a bound of four.
                row--;
                numRows--;
            }
        }
    }


    //
    //****************************************************
    //
    //   Method : public void sortByColumn() 
    //
    //   Description : sorts the table rows in ascending order
    //                 by the clicked column.
    //****************************************************
    //
    
    
    public void sortByColumn(){

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "sortByColumn()");
        
        // sort the table data model
        Vector dataVec = ((DefaultTableModel)getModel()).getDataVector();
        // Sorting a copy and refilling the model's own data vector reorders rows without replacing
        // the vector. No model event is fired here, so callers must repaint, as mouseClicked does.
        Object rows[] = dataVec.toArray();

        Arrays.sort(rows, this);
                        
        // The vector is emptied and refilled in sorted order, so its size is unchanged afterwards.
        dataVec.clear();
        
        int mylen = Array.getLength(rows);
        for(int i = 0; i < mylen; i++){
            dataVec.add(rows[i]);                        
        }
        
    }
    

    //
    //****************************************************
    //
    //   Method : public void valueChanged(ListSelectionEvent lse)
    //
    //   Description : when the selection value of the items
    //				   of the table changes, this method is called.
    // 				  it notifies the frame to enable the menu buttons
    //				   depending on what is selected.
    //****************************************************
    //
    public void valueChanged(ListSelectionEvent lse) {
        
        // The superclass runs first so JTable updates its own selection painting.
        super.valueChanged(lse);

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "valueChanged()");


        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf( INSIDE + "valueChanged() -> " + "*** TABLE SELECTION EVENT ***");

        
        // Set partner dir view lock to this view.
        if (partnerDirView != null) {


            partnerDirView.treeHasFocus = false;

        }


        // Any selection change makes this table the active one of its pair.
        setActive();
        
        // The update-menus inform goes out only for a non-empty selection with an owner set, and
        // not while the selection is still being dragged.
        if ((!getSelectionModel().isSelectionEmpty())&&(owningWindow!=null)&&(!lse.getValueIsAdjusting()) ){
            
            DFcgInforms informs;
            // send the "update-menus" inform
            informs = new DFcgInforms(3700);
            
            ((DFrame)owningWindow).ciListenToInforms(informs);
        }
        
    }
    

    //
    //****************************************************
    //
    //   Method : public static Boolean SelStateToBoolean(int aSelectionStatus)
    //
    //   Description : converts from selection status token
    //                   to boolean, to display in the checkbox
    //****************************************************
    //
    public static Boolean SelStateToBoolean( int aSelectionStatus ) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf("Entering DListArrayView.SelStateToBoolean(" + aSelectionStatus + ")");
        // States 1, 2 and 3 count as selected; 0 and any other value count as not selected.
        switch( aSelectionStatus ) {
            case 1:
            case 2:
            case 3:
                return Boolean.TRUE;
            default:
                return Boolean.FALSE;
        }
    }


    //
    //****************************************************
    //
    //   Method : public void keyTyped(KeyEvent ke)
    //
    //   Description : the space key toggles the checkmark
    //                 of the selected rows
    //****************************************************
    // KeyListener implementation
    //
    public void keyTyped(KeyEvent ke) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "keyTyped(KeyEvent)");
        
        char key = ke.getKeyChar();
        int rowCount;

        // check for space...
        if( key == ' ' ) {
            // get the number of selected rows
            rowCount = this.getSelectedRowCount();
            
            // Space toggles each selected row's checkmark on its own, so a mixed selection flips
            // each row in its own direction.
            if (rowCount>0) {
            
                int[] rows = this.getSelectedRows();
                
                for (int i = 0; i < rowCount; i++){
                    DisEnableCheckmark( rows[i], COL_CHECKMARK );
                }
            }
        }
    }

    public void keyPressed(KeyEvent ke) {}

    public void keyReleased(KeyEvent ke) {}


    
    /**
     * Toggles only when the cell holds a Boolean; null checkmark cells are left alone. The cell is
     * written again only when the selection handler agreed. The owning window must be a DFrame,
     * and any failure is printed and ignored.
     */
    public void DisEnableCheckmark(int row, int column) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf( ENTERING + "DisEnableCheckmark("+row+", "+column+")");
        // obtain the data from the table
        Object data;
        
        try{
            data = (Object)getValueAt(row, column);

            // is the data a Boolean?
            if( data instanceof Boolean ) {
                // invert the checkmark
                boolean rc;
                if( ((Boolean)data).booleanValue() ) {
                    // change selection
                    rc=ciHandleSelectionEvent( row, 0,true );
                    if (rc) setValueAt( Boolean.FALSE, row, column);
                }
                else {
                    // change selection
                    rc=ciHandleSelectionEvent( row, 3,true );
                    if (rc) setValueAt( Boolean.TRUE, row, column);
                }

                ((DFrame)owningWindow).ciDisEnableFunction();
                ((DFrame)owningWindow).repaint();

            } // otherwise do nothing
            
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * This method is used to give focus on a certain table. 
     */
    public void setFocus() {
        requestFocus();

    }
    
    /**
    * Method that sets this view to be the active one.
    */
    public void setActive()    {
        // At most one table of a connected pair is active; activating this one clears the flag on
        // the other.
        bIsActive = true;
        if(getConnectedListView()!=null)
            ((DListArrayView)getConnectedListView()).bIsActive = false;

    }

    public boolean isActive()    {
        if(bIsActive)
            return true;
        else
            return false;
    }
    
        
    /**
    * Method that returns the column names
    */
    public Object[] getColumnIdentifiers(){
        return (Object[])columnNames;
    }
    
        
    
    public void setConnectedListView(DListArrayView connectedListView)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "setConnectedListView(DListArrayView)");

        this.connectedListView = connectedListView;
    }
    
    public DListArrayView getConnectedListView( )
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "getConnectedListView()");

        return connectedListView;
    }     
   
    /*----------------------------------
     * DTableCellRenderer nested class -
     *----------------------------------*/
    
    public class DTableCellRenderer extends DefaultTableCellRenderer {
        
        public Component getTableCellRendererComponent (JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
                setFont(table.getFont());
                // display the size column on the right side
                if(DcgSharedBaseController.agentInfo.clientView == 0){
                    // The size column to right-align depends on the layout: column 4 in the
                    // standard view, column 5 in the express view.
                    if (column == COL_SIZE)
                        setHorizontalAlignment(SwingConstants.RIGHT);
                }else{
                    if (column == EXPRESS_COL_SIZE)
                        setHorizontalAlignment(SwingConstants.RIGHT);               
                }

                return this;
            }
    }
    
    /**
    * Method to reset the column size to it's
    * default value whenever a new folder is 
    * selected the FileView
    */
    public void resetAllColumnsWidth()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "resetAllColumnsWidth()");

        int index = 0;
        
        TableColumn tableColumn = null;
        // we should not save the first 2 columns size
        // so we have to start at 2        
        FontMetrics fmetrics = getFontMetrics(getFont());
        
        // Starts at column 2, so the checkmark and icon columns keep their widths. Each column
        // resets to its header text width plus the inset; a 60-pixel header gives a preferred
        // width of 70.
        for(int i = 2; i < columnNames.length; i++) {

            index = i;                               
                            
            // get the column to work with
            p_TableColumnSize[index] = fmetrics.stringWidth((String)columnNames[i]);
            tableColumn = getColumnModel().getColumn(index);
            
            // if the column is resizable then re-size it appropiately
            if(tableColumn.getResizable())
                tableColumn.setPreferredWidth(p_TableColumnSize[index] + TABLE_COLUMN_INSET);
            
        }
    }
    
    /**
    * Method used to resize the column of a cell if necessary.
    * Returns true if the column width was changed.
    */
    public boolean resizeTableColumnWidth( String cellValue, int index) {
            
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "resizeTableColumnWidth(" + cellValue + ", " + index + ")");
        FontMetrics fmetrics = getFontMetrics(getFont());
        int testWidth = fmetrics.stringWidth(cellValue);
        
        // The recorded width only grows. It is updated even when auto-resize is off, but the
        // preferred width changes only when resizing is allowed and the column is resizable.
        // Example: recorded 100 and text 130 gives recorded 130 and preferred 140.
        if(p_TableColumnSize[index] < testWidth) {
                // set the new size
                p_TableColumnSize[index] = testWidth;

                // we should check first if we are allowed to resize the width of the column
                if(p_bAutoResizeColumnsAllowed && getColumnModel().getColumn(index).getResizable()) {
                    getColumnModel().getColumn(index).setPreferredWidth(testWidth + TABLE_COLUMN_INSET);
                    return true;
                }
        }
        
        return false;
    }
    
    /**
    * Method to return the array with the current column sizes
    */
    public int[] getTableColumnSize() {
            return p_TableColumnSize;
    }   
    
    /**
    * Method used to re-set the allowance for table columns to be
    * re-sized.
    */
    public void setAutoResizeTableColumnWidth(boolean bIsResizable) {
    
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE)) DFcgTrace.trPrintf(ENTERING + "setAutoResizeTableColumnWidth(" + bIsResizable + ")");
                this.p_bAutoResizeColumnsAllowed = bIsResizable;
              
    }
    
    /**
     * This method tells whether the engine node type
     * is a system node.
     */
     private boolean IsSystemNode(short nodeType) {
        // These node types count as system nodes; selecting one outside a backup controller shows
        // the system drive restore message.
        switch(nodeType) {
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
            case 17:
            case 24:
            case 25:
            case 26:
            case 28:
            case 29:
            case 30:
            case 31:
            case 33:
            case 34:
            case 35:
            case 36:
            case 49:
            case 51:
                return true;
            default:
                return false;
        }
    }

    /**
     * This method handles System restore deselection.
     * If selected children of the backup set have different node types,
     * the whole backup set is deselected and the user is warned.
     */
     private void HandleBackupsetDeselection(DFcgTreeLink bset) {
        // Walks up from the deselected node to its nearest ancestor of node type 21 and inspects
        // that ancestor's direct children. The first child's node type is the reference every
        // other selected child is compared against.
        DFcgTreeLink prevNode = null;
        DFcgBaseNode dataTmp = null,data = null;
        boolean doWarn = false;

            /* search backwards up to a node of type 21 */
            DFcgTreeLink parentNode = dsDataStorage.cgGetParent(bset);
            data = (DFcgBaseNode)dsDataStorage.cgGetDataItem(parentNode);

            while(data.nodeType != 21) {
                parentNode = dsDataStorage.cgGetParent(parentNode);
                data = (DFcgBaseNode)dsDataStorage.cgGetDataItem(parentNode);
            }

            /* from here we search for two mutually exclusive sets to exist and */
            /* also to at least have one selected item */
            prevNode = dsDataStorage.cgGetChild(parentNode);
            dataTmp = (DFcgBaseNode)dsDataStorage.cgGetDataItem(prevNode);

            /* node type of the first child, compared with every selected sibling */
            int prevNodeType = dataTmp.nodeType;

            /* count how many items have been selected */
            int counter = 0;

            /* Keep checking the first time */
            if (dsDataStorage.cgGetSelectionState(prevNode) != 0)
                counter++;

            /* continue iterating over the siblings */
            while (prevNode != null) {
                prevNode = dsDataStorage.cgGetSibling(prevNode);

                if (prevNode != null) {
                    /* get the data item */
                    dataTmp = (DFcgBaseNode)dsDataStorage.cgGetDataItem(prevNode);

                    /* count how many items are selected */
                    if (dsDataStorage.cgGetSelectionState(prevNode) != 0) {
                        counter++;

                        /* are there two sets of objects selected? */
                        if (prevNodeType != dataTmp.nodeType)
                           doWarn = true;
                    }
                }
            }

            // Both conditions are needed. Example: first child of type A unselected, one child of
            // type B selected gives counter 1, so no warning. A and B both selected gives counter
            // 2, so the warning is raised.
            if ((doWarn) && (counter > 1)) {
                /* deselect the backupset node, since the selection action failed */
                dsDataStorage.cgSetSelectionState(parentNode,
                                                  0, true);
                /* update informs to the Selected Files */
                ciPropagateSelectionChangeDown(parentNode,0);
                /* update informs to the Reference View */
                ciPropagateSelectionChangeUp();

                // Rejecting the mixed selection clears the whole type-21 node in storage, then
                // every checkmark in this table, then warns the user.
                int rows = this.getRowCount();
                for (int j = 0; j < rows; j++)
                    ((DefaultTableModel)getModel()).setValueAt(Boolean.FALSE, j, COL_CHECKMARK);

                /* warn the user that this action cannot be satisfied */
                JFrame f = new JFrame();
                DMessageAlertBox msgBox = new DMessageAlertBox(f);
                msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DSJ_SYSSTATE_DESELECT),
                                                 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
           }
           else {
              // Without a conflict only the node passed in is set to state 0.
              dsDataStorage.cgSetSelectionState(bset, 0,
                                                true);
           }
    }

}
