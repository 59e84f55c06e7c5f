/*
 * Swing table listing the entries of one directory held in a DFcgBaseTree, one row per visible
 * entry, with a checkmark, an icon, the entry's link (shown as its name), an optional path, and
 * size, date and class columns. The storage is installed with ciInstallDataStorage and the owner
 * with ciInitialize; ciAddItemsFromDir then appends rows through OnGetDispInfo and sorts them with
 * compare, which reads the shared columnClicked field. Mouse clicks on the checkmark, the space
 * key and the ci*HighlightedItem methods all go through ciHandleSelectionEvent. That method writes
 * the selection state into the storage, mirrors it onto the connected list view and pushes it up
 * through the partner DHierArrayView. Status text, include/exclude requests and selection changes
 * reach the owning window as DFcgInforms messages.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DArchiveByTree;
import COM.ibm.storage.adsm.cadmin.clientgui.DBackupByTree;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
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
import java.awt.Point;

/**
 * Acts as its own MouseListener and KeyListener, registered in the constructor on itself and on
 * its header. It is also the Comparator over model row Vectors that sortByColumn and
 * ciGetSelectedPets pass to Arrays.sort.
 */
public class DListArrayView extends JTable
        implements MouseListener, KeyListener, Comparator,
        RCConst, GlobalConst, dstypes, DFcgNLSMsgs
{

    /**
     * Text written into a cell whose value does not apply to the entry, such as a size without
     * attributes or a date equal to zeroDate.
     */
    public static final String COL_NOT_SUPPORTED = "-";

    // column indices for the table that displays the contents of a directory
    public static final int COL_CHECKMARK = 0;
    public static final int COL_IMAGE = 1;
    /**
     * This model column holds a DcgFileTreeLink object; its toString is the displayed name, and
     * compare orders this column by name, then by insertion date.
     */
    public static final int COL_TREE_LINK = 2;
    /**
     * Filled only in a search results table; setSelectedItemOnConnectedView matches rows of the
     * connected view by the prefix of this path text.
     */
    public static final int COL_DIRECTORY = 3;
    public static final int COL_SIZE = 4;
    public static final int COL_MOD = 5;
    public static final int COL_ACCESS_DATE = 6;
    public static final int COL_CREATE = 7;
    public static final int COL_BACK_ARC_DATE = 8;
    /**
     * Filled, like COL_BACK_ARC_DATE, only for operation types 5, 22, 6, 36 and 40.
     */
    public static final int COL_MGMTCLASS = 9;
    /**
     * Widest text width in pixels recorded per model column. resizeTableColumnWidth grows it and
     * resetAllColumnsWidth resets it to heading widths from index 2 on; no method here updates
     * entries 0 and 1, so they keep their 25-pixel start values.
     */
    private int[] p_TableColumnSize = {25, 25, 100, 100, 100, 100, 100, 100,
                                       100, 100,
                                       100};
    /**
     * Pixels added to a recorded text width when it becomes a column's preferred width.
     */
    final int            TABLE_COLUMN_INSET = 10;

    /**
     * Model index of the sort column read by compare. It is 0 until a header click or
     * ciAddItemsFromDir sets it; with 0, compare returns 0 for every pair, so the stable object
     * sort keeps the rows in their current order.
     */
    int columnClicked = 0;

    /* This array holds the column headings */
    public Object[]                   columnNames = null;

    /**
     * Images are loaded once in the constructor; each cell that shows one wraps it in a new
     * ImageIcon.
     */
    protected Image file;
    protected Image emptydir;
    protected Image fulldir;
    protected Image halffull;
    protected Image checkdir;
    protected Image inactive;
    protected Image excluded;

    /* general purpose data storage */
    public DFcgBaseTree            dsDataStorage;

    /* cache for handle of currently displayed tree item */
    protected DefaultMutableTreeNode      cacheTreeItemHandle;

    /* cache for handle last node used to update status bar */
    protected DFcgTreeLink         statusCachedNode;

    /* reference to our controller */
    protected DcgSharedBaseController   myController;

    /* reference to window that owns us, for alerts and updates */
    protected Object                owningWindow;

    /* handle to the tree view with which we're associated */
    protected DHierArrayView        partnerDirView;

    /* handle to the list view associated with this view */
    protected DListArrayView connectedListView;

    /**
     * Operation type cached from dsDataStorage by ciInstallDataStorage and ciAddItemsFromDir.
     * compare and OnGetDispInfo use it to decide whether the backup/archive date and management
     * class columns carry values.
     */
    public short      opType;

    /* zero date; a date equal to it is displayed as an empty spot */
    public Date       zeroDate;

    /**
     * Set by setActive when this table's selection changes; the same call clears it on the
     * connected view, so of a connected pair the one last touched reports isActive true.
     */
    protected boolean bIsActive = false;
    
    /**
     * While false, resizeTableColumnWidth only records widths in p_TableColumnSize and leaves the
     * actual column widths alone.
     */
    protected boolean p_bAutoResizeColumnsAllowed = false;

    
    /* This flag is used to discern between the search results table and
     * the regular client file/dir tables. The search results table has an
     * additional column holding the path of each search hit.
     */
    protected boolean p_bIsSearchResultsTable = false;
    
    /**
     * Simple name of the runtime class, so traces from a subclass carry the subclass's name; e.g.
     * a.b.DListArrayView gives DListArrayView.
     */
    protected String p_sClassName = this.getClass().getName().
            substring(this.getClass().getName().lastIndexOf(".") + 1);
    
    /**
     * Trace prefixes for entering a method and for lines inside one. They are initialized after
     * p_sClassName because they are declared after it.
     */
    protected String ENTERING = "Entering " + p_sClassName + ".";
    protected String INSIDE = "" + p_sClassName + ".";
    
    /**
     * Inner class - Table Cell Renderer
     */
    public static class DTableCellRenderer extends DefaultTableCellRenderer
    {
        private final DListArrayView listView;

        public DTableCellRenderer(DListArrayView listView)
        {
            this.listView = listView;            
        }

        /**
         * DefaultTableCellRenderer first sets the text, colours and border, then the table's font
         * is applied. One renderer component is reused for every cell, so the alignment is set on
         * both branches; otherwise a cell drawn after a Size cell would stay right-aligned. column
         * is a view index, and it equals the model index only because the constructor disables
         * header reordering.
         */
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
        {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            this.setFont(table.getFont());
            
            /* the Size column is right justified */
            if (column == COL_SIZE) {
                    this.setHorizontalAlignment(SwingConstants.RIGHT);
            } else {
                    this.setHorizontalAlignment(SwingConstants.LEADING);
            }

        return this;
        }
    }

    public DListArrayView(final Object[] p_sColumnNames)
    {
        super();
        
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "DListArrayView(final Object[])");
        }

        /* Assign the column headings */
        columnNames = p_sColumnNames;

        // Icons are loaded here once; OnGetDispInfo and ciRefreshNodeIcon wrap them in a new
        // ImageIcon per cell.
        file = DDsmImageLoader.getImage("file.gif");

        emptydir = DDsmImageLoader.getImage("selectn.gif");
        fulldir = DDsmImageLoader.getImage("selectf.gif");
        checkdir = DDsmImageLoader.getImage("selecta.gif");
        halffull = DDsmImageLoader.getImage("selectp.gif");
        inactive = DDsmImageLoader.getImage("inactive.gif");
        excluded = DDsmImageLoader.getImage("exclude.gif");

        // The model starts with 10 columns, but setColumnIdentifiers below resizes it to the
        // number of headings. OnGetDispInfo writes up to COL_MGMTCLASS (9), so at least 10
        // headings are needed.
        DefaultTableModel tmDefaultModel = new DefaultTableModel(0, 10) {
            /* Need the cell classes so we know what value to set when we
             * check the checkbox. */
            public Class getColumnClass(int c)
            {
                // JTable picks its default renderer from this class, so a Boolean in row 0 draws
                // column 0 as a checkbox and an ImageIcon draws column 1 as an icon. On an empty
                // table getValueAt(0, c) throws and the trace is printed. In that case, as with a
                // null cell, the model's own anonymous class is returned, which falls through to
                // the generic Object renderer.
                Object zObj = null;
                try
                {
                    zObj = this.getValueAt(0, c);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                if (zObj != null)
                {
                    return zObj.getClass();
                }

                return this.getClass();
            }

            /* no cell of the table is editable */
            public boolean isCellEditable(int x, int y)
            {
                // Because no cell is editable, a click never opens an editor; checkmarks change
                // through setValueAt calls such as those in DisEnableCheckmark and
                // ciHandleSelectionEvent.
                return false;
            }
        };

        /* set column header to the table model */
        tmDefaultModel.setColumnIdentifiers(p_sColumnNames);

        this.setModel(tmDefaultModel);

        final Font zFont = DFcgNLS.getUnicodeFont();

        setFont(zFont);
        
        // get the file's icon size - JTable.rowHeight is in pixels!
        ImageIcon imageIcon = new ImageIcon(excluded);
        int iImgSize  = imageIcon.getIconHeight();
        
        // compare imgSize with the unicode metrics height, pick the largest
        FontMetrics FM = getFontMetrics(zFont);
        
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf(INSIDE + "DListArrayView() -> Table imgSize = " + iImgSize);
        
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf(INSIDE + "DListArrayView() -> " +
                    "unicodeMetrics.getHeight() = " +
                    FM.getHeight());
        
        // Row height is the larger of the exclude icon's height and the font height, so both icons
        // and text fit. The padding variables are 0, so e.g. a 16-pixel icon with a 15-pixel font
        // gives 16-pixel rows.
        if (iImgSize > FM.getHeight())
        {
            int cellHPad = 0;
            int cellVPad = 0;
            
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf(INSIDE + "DListArrayView() -> Setting table " +
                        "row height to imgSize + gaps");
            
            setRowHeight(iImgSize + cellHPad + cellVPad);
        }
        else
        {
            int cellHPad = 0;
            int cellVPad = 0;
                        
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf(INSIDE + "DListArrayView() -> Setting table " +
                        "row height to unicodeMetrics height + gaps");
            
            setRowHeight(FM.getHeight()+cellHPad+cellVPad);
        }                           

        setName("filelist");
        setShowGrid(false);
        setColumnSelectionAllowed(false);

        // add listeners to track mouse & key events
        addMouseListener(this);
        // Key events go to keyTyped, which toggles checkmarks when a space is typed.
        addKeyListener(this);

        partnerDirView = null;

        statusCachedNode = null;
        cacheTreeItemHandle = null;

        // zeroDate is set to the minus-infinite value of DDateUtils. OnGetDispInfo compares
        // attribute dates against it with equals and shows COL_NOT_SUPPORTED on a match.
        zeroDate = new Date();
        DDateUtils.dateSetMinusInfinite(zeroDate);
        this.getTableHeader().setFont(zFont);
        // The header gets the same listener, so mouseClicked tells header clicks (sort) from body
        // clicks (checkmark) by the event source.
        this.getTableHeader().addMouseListener(this);

        // Header columns cannot be dragged, so view column indices stay equal to model indices.
        // The renderer and code comparing directly against the COL_ constants rely on that.
        this.getTableHeader().setReorderingAllowed(false);
    }

    public DListArrayView(final Object[] p_sColumnNames,
            final boolean  p_bIsSearchResultsTable)
    {
        this(p_sColumnNames);
        
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "DListArrayView(final Object[]," +
                               p_bIsSearchResultsTable + ")");
        }

        // The flag is set after the delegated constructor has finished; that constructor does not
        // read it, and OnGetDispInfo checks it when filling COL_DIRECTORY.
        this.p_bIsSearchResultsTable = p_bIsSearchResultsTable;
    }
    
    // add all files in the directory to the listview.
    public void ciAddItemsFromDir(DFcgTreeLink    dirPet,
                                  DefaultMutableTreeNode handleToCaller)
    {
        // Appends one row per visible entry of dirPet's directory, then sorts all rows by name.
        // Entries are reached through cgGetPet (the first entry, null when the directory is empty)
        // and cgGetSibling. Rows already present stay, because nothing is cleared here;
        // ciDeleteAllItems does that. handleToCaller is cached even for an empty directory, for
        // ciPropagateSelectionChangeUp and ciGetCachedTreeHandle.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        {
            DFcgTrace.trPrintf(ENTERING + "ciAddItemsFromDir()");
        }
        
        //Sets the overall start time to the current time:
        final long        dPaintStart = System.currentTimeMillis();
        // The timing counters are filled only when the DEBUG_PERFORMANCE trace flag is on, and
        // they are only printed.
        long dPaintStart2      = 0;
        long dItemInsertTime2  = 0;

        long                dItemInsertTime = 0;
        long                itemStart = 0;
        int                 iItemCount = 0;

        try
        {
            // opType is refreshed here because OnGetDispInfo and the sort below both read it.
            opType = dsDataStorage.cgGetOperationType();

            DFcgTreeLink  pPet,
            pDir = dirPet;
            pPet = dsDataStorage.cgGetPet(pDir);

            cacheTreeItemHandle = handleToCaller;

            if (pPet == null) /* directory is empty */
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                {
                    DFcgTrace.trPrintf(INSIDE + "ciAddFilesFromDir() -> pet is null");
                }
                return;
            }

            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
            {
                dItemInsertTime2 = System.currentTimeMillis();
            }

            // add the files to the list view
            while (pPet != null)
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    if (dsDataStorage.cgIsNodeVisible(pPet))
                    {
                        DFcgTrace.trPrintf(INSIDE + "ciAddFilesFromDir() -> " +
                                           "file is visible");
                    }

                if (DFcgTrace.trIsFlagEnabled(
                        DFcgTraceIds.DEBUG_PERFORMANCE))
                {
                    itemStart = System.currentTimeMillis();
                }

                // Hidden entries add no row but are still walked past, so the sibling chain is
                // followed to its end.
                if (dsDataStorage.cgIsNodeVisible(pPet))
                {
                    OnGetDispInfo(pPet);
                }

                if (DFcgTrace.trIsFlagEnabled(
                        DFcgTraceIds.DEBUG_PERFORMANCE))
                {
                    dItemInsertTime = dItemInsertTime + System.currentTimeMillis() - itemStart;
                    iItemCount++;
                }


                pPet = dsDataStorage.cgGetSibling(pPet);
            }

            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
            {
                dItemInsertTime2 = System.currentTimeMillis() - dItemInsertTime2;
            }

            // 2 is COL_TREE_LINK, so rows are sorted by name and, for equal names, by insertion
            // date. This value also stays the sort column for later compare calls until a header
            // click changes it.
            columnClicked = 2;

            //Sort by the "Name" column when directory contents are read into table
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
            {
                dPaintStart2 = System.currentTimeMillis();
            }

            // sortByColumn reorders the model's data vector in place without firing a model event.
            sortByColumn();

            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
            {
                dPaintStart2 = System.currentTimeMillis() - dPaintStart2;
            }

            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE))
            {
                long dTotalTime = System.currentTimeMillis()-dPaintStart;

                DFcgTrace.trPrintf("");
                DFcgTrace.trPrintf("DListArrayView ciAddItemsFromDir " +
                                   "times in ms are:");
                DFcgTrace.trPrintf("total while - insert - time  = " +
                                   Long.toString(dItemInsertTime2) + "   (" +
                                   Integer.toString(iItemCount) + ")");
                DFcgTrace.trPrintf("while onGetDispInfo time     = " +
                                   Long.toString(dItemInsertTime) + "   (" +
                                   Integer.toString(iItemCount) + ")");
                DFcgTrace.trPrintf("sort time                    = " +
                                   Long.toString(dPaintStart2));
                DFcgTrace.trPrintf("Total ciAddItemsFromDir time = " +
                                   Long.toString(dTotalTime));
            }
        }
        catch (NullPointerException nullPointerException)
        {
        }
    }

    /* Removes all the rows of the table. */
    public void ciDeleteAllItems()
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        {
            DFcgTrace.trPrintf(ENTERING + "ciDeleteAllItems()");
        }

        int p_iRowCount = this.getRowCount();
        int p_iDeleteRowPos = 0;

        DefaultTableModel table = (DefaultTableModel)this.getModel();

        for (int row=0; row < p_iRowCount;row++)
        {
            // Index 0 is removed on every pass because each removal shifts the remaining rows up;
            // e.g. with 3 rows, row 0 is removed three times and the table ends empty.
            table.removeRow(p_iDeleteRowPos);
        }

        // After the per-row removals, one whole-table TableModelEvent is fired.
        table.newDataAvailable(new TableModelEvent(table)); // refresh

        /* clear out the cache for handle of currently displayed tree item */
        cacheTreeItemHandle = null;
    }

    /**
     * Deselect the currently highlighted items
     */
    public void ciDeselectHighlightedItem()
    {
        // the corresponding call to ciHandleSelectionEvent is with state=0
        //   rather than state=3

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "ciDeselectHighlightedItem()");
        }

        int[] selectedIndices = null;

        selectedIndices = getSelectedRows();

        if (selectedIndices == null)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf(INSIDE + "ciDeselectHighlightedItem() -> "+
                        "nothing selected in filelist, returning");
            }
            return;
        }

        // make sure we've registered our partner view
        if (partnerDirView == null)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf(INSIDE + "ciDeselectHighlightedItem() -> "+
                        "partner dir view is null, returning");
            }
            // no partner, so there's nothing we can do
            return;
        }
        else
        {
            // Each highlighted row goes through ciHandleSelectionEvent, which clears its checkmark
            // and updates the storage and the connected view. With no highlighted rows the array
            // is empty and only the partner redraw below happens.
            for (int i=0; i<selectedIndices.length; i++)
            {
                // state 0 = deselect
                ciHandleSelectionEvent(selectedIndices[i],0,true);
            }

            // One updateUI after the loop redraws the partner tree with the new states of all
            // rows.
            partnerDirView.updateUI();
        }
    }

    /**
     * Invoke include/exclude on the highlighted file(s)
     */
    public boolean ciIEHighlightedItem(short p_iFunctionType)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "ciIEHighlightedItem()");
        }
        DFcgTreeLink pPet = null;
        DcgCommonFSNode node = null;
        int[] selectedIndices = null;
        int row;

        // Returns false when nothing is highlighted, when no partner is set, or when the user
        // declines the prompt. Otherwise it returns true, even if no row matched.
        selectedIndices = getSelectedRows();

        if ((selectedIndices == null) ||
            (selectedIndices.length == 0))
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf(INSIDE + "ciIEHighlightedItem() -> "+
                        "nothing selected in filelist, returning");
            }
            return false;
        }

        // make sure we've registered our partner view
        if (partnerDirView == null)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf(INSIDE + "ciIEHighlightedItem() -> "+
                        "partner dir view is null, returning");
            }
            return false;
        }

        // 21 or more highlighted rows trigger the confirmation prompt; a false answer from the
        // alert box stops before any request is sent.
        if (selectedIndices.length > 20)
        {
            // ask the user before going on with many items
            DMessageAlertBox alertBox = new
                DMessageAlertBox(new JFrame());
            String msgtext = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_IE_SELECT_INFO);
            String titl = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE);
            if (!alertBox.msgAlertBoxString(msgtext,
                    4,
                                     titl))
            {
                return false;
            }
        }

        for (int i=0; i<selectedIndices.length; i++)
        {
            row = selectedIndices[i];

            if (row != -1)
            {
            //Gets the tree link in tree associated with the row
            pPet = ((DcgFileTreeLink)this.getModel().
                    getValueAt(row, COL_TREE_LINK)).treeLink;
            }
            // Only node types 2 and 3 are acted on; rows of other types are skipped.
            short nodeType = dsDataStorage.cgGetNodeType(pPet);
            boolean act = false;
            if (nodeType == 2 || nodeType == 3)
            {
               act = true;
            }

            if (act)
            {
                node = (DcgCommonFSNode) dsDataStorage.cgGetDataItem(pPet);
                boolean isEx;
                //Looks if this file is excluded:
                if ((node.cAttrib != null) &&
                    (node.cAttrib.inexstat == 0))
                {
                    isEx = true;
                }
                else
                {
                   isEx = false;
                }

                // Function 1 acts only on excluded entries and function 2 only on non-excluded
                // ones, so e.g. function 1 on an included file sends nothing. An entry counts as
                // excluded when cAttrib is present and inexstat is 0.
                if ((isEx && p_iFunctionType == 1) ||
                    ((!isEx) && p_iFunctionType == 2))
                {
                    // The wait cursor is shown on both the table and the owning window, which must
                    // be a DFrame, while ciHandleIEEvent runs, and both are reset afterwards.
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    ((DFrame)owningWindow).
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    ciHandleIEEvent(pPet, p_iFunctionType);
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    ((DFrame)owningWindow).
                        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }
        }

        return true;
    }

    /**
     * @param p_iFunctionType the functionType
     */

    void ciHandleIEEvent(DFcgTreeLink p_pFileLink, short p_iFunctionType)
    {
        // Builds a one-pattern ieData_t for the entry and sends it to the owning DFrame as inform
        // 3212. mode carries p_iFunctionType, and function is 2 when the tree's operation type is
        // 3, otherwise 3.
        DcgCommonFSNode p_pItem
                        = (DcgCommonFSNode)dsDataStorage.cgGetDataItem(p_pFileLink);
        String pItemName = new String();
        String szText = new String();
        ieData_t ieData = new ieData_t();
        ieData.pattern = new String[1];
        ieData.function = new short[1];
        ieData.mode = new short[1];
        ieData.mode[0] = p_iFunctionType;

        // The path text for the entry, to which the entry name is appended below; ciBuildPath
        // rewrites a Windows '$' path into drive-letter form first.
        szText = dsDataStorage.cgGetNodeRelevantPath(p_pFileLink, pItemName);

        ieData.pattern[0] = ciBuildPath(szText);

        if (dsDataStorage.cgGetOperationType() == 3)
        {
            ieData.function[0] = 2;
        }
        else
        {
            ieData.function[0] = 3;
        }

        // concatenate the path and the name
        if (ieData.pattern[0].length() > 1)
        {
            ieData.pattern[0] += p_pItem.name;
        }
        else
        {
            ieData.pattern[0] = p_pItem.name;
        }

        // The inform carries this table as its source and ieData as its payload; the owning window
        // must be a DFrame or the cast throws.
        DFcgInforms informs = new DFcgInforms(3212, this);
        informs.cgSetData(ieData);
        ((DFrame)owningWindow).ciListenToInforms(informs);
    }

    public String ciBuildPath(String szEntryPath)
    {
        String szCompletePath = new String();
        char   drive;

        // Rewriting applies only on an agent platform whose name starts with Win and for a
        // non-empty path. The character before the last '$' becomes an upper-case drive letter,
        // followed by ':' and the text after that '$'; e.g. \c$\data\ gives C:\data\. Such a path
        // needs a '$' at index 1 or later, else charAt throws StringIndexOutOfBoundsException.
        // Other platforms and empty paths return the input unchanged.
        if ((DcgBaseController.agentInfo.agentPlatformName.
             startsWith("Win"))//If you're on Windows
            && (szEntryPath.length() != 0))
        {
            // the drive letter should be one char before $
            //Take the char before $:
            drive = szEntryPath.charAt(szEntryPath.lastIndexOf("$") - 1);

            szCompletePath = String.valueOf(drive).toUpperCase();

            szCompletePath += ":";

            // take everything after the last $
            int  colonIndex = szEntryPath.lastIndexOf(36);

            szCompletePath += szEntryPath.substring(colonIndex + 1);

            return szCompletePath;
        }
        else
        {
            return szEntryPath;
        }
    }


    public final DefaultMutableTreeNode ciGetCachedTreeHandle()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "ciGetCachedTreeHandle()");
        }
        return (cacheTreeItemHandle);
    }

    public final int ciGetColumnClicked()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "ciGetColumnClicked()");
        }
        return (columnClicked);
    }


   /* Returns the data of the highlighted row, or null if none. */
   public DFcgBaseNode ciGetHighlightedData()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
       {
           DFcgTrace.trPrintf(ENTERING + "ciGetHighlightedData()");
       }
       DFcgBaseNode  pData = null;
       DFcgTreeLink      pPet;
       int                 row;

       // getSelectedRow gives the lowest selected row, or -1 when none, so only that row is used
       // even when several are highlighted.
       row = this.getSelectedRow();

       if (row != -1)
       {
            pPet = ((DcgFileTreeLink)this.getModel().
                    getValueAt(row, COL_TREE_LINK)).treeLink;
            pData = dsDataStorage.cgGetDataItem(pPet);
       }
       return(pData);
   }

   /**
    * Like ciGetHighlightedData(), but returns the DFcgTreeLink
    */
   public DFcgTreeLink ciGetHighlightedItem()
   {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
       {
           DFcgTrace.trPrintf(ENTERING + "ciGetHighlightedItem()");
       }

        DFcgTreeLink      pPet = null;
        int              row = -1;

        // Uses the same row choice as ciGetHighlightedData; mousePressed calls both and acts only
        // when both results are non-null.
        row = this.getSelectedRow();

        if (row != -1)
        {
            pPet = (
                 (DcgFileTreeLink)this.getModel().getValueAt(row, COL_TREE_LINK)).
                 treeLink;
        }

        return(pPet);
   }

    /* Adds the row p_iIndex to the selection. */
    public void ciSetHighlightedItem(final int p_iIndex)
    {
        if (p_iIndex >= 0)
        {
            // addRowSelectionInterval extends the current selection rather than replacing it, and
            // a negative index is ignored.
            addRowSelectionInterval(p_iIndex, p_iIndex);
        }
    }

    /**
     * Collects the indices (in sorted order) of the rows whose items are
     * selected; the list is terminated by -1 if shorter than the row count.
     * The data vector of the table model has the DFcgTreeLink at index 2.
     */
    public int[] ciGetSelectedPets(final DFcgTreeLink pDPet)
    {
        // Works on a sorted copy of the model rows, ordered by compare with the current
        // columnClicked, so the indices refer to sorted order. That matches the table after
        // sortByColumn with the same column. Selection comes from the storage's state through
        // SelStateToBoolean, not from the checkmark cells. E.g. 4 rows where sorted rows 1 and 3
        // are selected give {1, 3, -1, 0}.
        Vector vObjects = ((DefaultTableModel)(this.getModel())).getDataVector();

        //  ptgCount for when we need to count all the selected files in the sorted table
        int ptgCount = 0;
        Object[] oObjects = vObjects.toArray();
        Arrays.sort(oObjects, this);

        int iLen = Array.getLength(oObjects);
        int[] iRows = new int[iLen];

        //for each row
        for (int i = 0; i < iLen; i++)
        {
            // the tree link is at index 2
            Object[] oRowColumn = ((Vector)oObjects[i]).toArray();
            DcgFileTreeLink o = (DcgFileTreeLink)oRowColumn[2];
            DFcgTreeLink pFile = o.treeLink;

            if (pFile != null)
            {
                //Looks if this file is selected:
                int state = dsDataStorage.cgGetSelectionState(pFile);

                if (SelStateToBoolean(state))
                {
                    iRows[ptgCount] = i;
                    ptgCount++;
                }
            }
            else
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                {
                    DFcgTrace.trPrintf(INSIDE + "ciGetSelectedPets() -> " +
                                       "pet is null");
                }
                // A row without a tree link ends the scan at once: -1 is written at that row's own
                // index and the partly filled array is returned.
                iRows[i] = -1;
                return iRows;
            }
        }

        // When every row is selected there is no slot left for the terminator, so a scan of the
        // result must stop at the array length as well as at -1.
        if (ptgCount < iLen)
        {
            iRows[ptgCount] = -1;
        }

        return (iRows);
    }

    // show a text in the status bar
    public void ciUpdateStatusBar(String p_sText)
    {
        // Inform 3603 carries the text, and it is sent only when the owner is a DFrame; otherwise
        // the text is dropped.
        DFcgInforms informs = new DFcgInforms(3603, p_sText);

        if (owningWindow instanceof DFrame)
        {
            ((DFrame)owningWindow).ciListenToInforms(informs);
        }
    }

    /**
     * Sets the selection state of the item in the given row and propagates
     * the change to the connected view and the tree.
     */
    public boolean ciHandleSelectionEvent(int p_iRow,
                                          int p_iSelState,
                                          boolean p_bPrompt)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "ciHandleSelectionEvent()");
        }

        // State 3 checks the row and any other state unchecks it. The result is true except when a
        // non-zero state is refused by cgIsNodeSelectable or cgCanSelectNode; DisEnableCheckmark
        // writes its cell only on true.
        int selState = p_iSelState;
        // The cast requires the installed storage to be a DcgFileSystemTree; cgCanSelectNode, the
        // Nas/Was/Dom calls and funcType below need it.
        DcgFileSystemTree dirTree = (DcgFileSystemTree)dsDataStorage;

        try
        {
            DcgFileTreeLink fileLink = (DcgFileTreeLink)
                    ((DefaultTableModel)this.getModel()).getValueAt(p_iRow, COL_TREE_LINK);

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf(INSIDE + "ciHandleSelectionEvent() -> " +
                                   "fileLink selected is: " + fileLink);
            }

            DFcgTreeLink pPet = fileLink.treeLink;
            String name = dsDataStorage.cgGetNodeName(pPet);

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf(INSIDE + "ciHandleSelectionEvent() -> " +
                                   "name selected is : " + name);
            }

            // Deselecting with state 0 skips both checks, so it is never refused.
            if (p_iSelState != 0)
            {
                if (!dsDataStorage.cgIsNodeSelectable(pPet))
                {
                    return false;
                }
                if (!dirTree.cgCanSelectNode(pPet, selState, myController))
                {
                    return false;
                }
            }

            // The checkmark here and the one on the connected view are written from the requested
            // state before the storage is updated.
            if (selState == 3)
            {
                ((DefaultTableModel)this.getModel()).setValueAt(
                        new Boolean(true), p_iRow, COL_CHECKMARK);
                if (connectedListView != null)
                {
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    {
                        DFcgTrace.trPrintf(INSIDE + "ciHandleSelectionEvent() -> " +
                                "Selecting item on the connected view ...");
                    }
                    setSelectedItemOnConnectedView(pPet, true);
                }
            }
            else
            {
                ((DefaultTableModel)this.getModel()).setValueAt(
                        new Boolean(false), p_iRow, COL_CHECKMARK);
                if (connectedListView != null)
                {
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    {
                        DFcgTrace.trPrintf(INSIDE + "ciHandleSelectionEvent() -> " +
                                "Deselecting item on the connected view ...");
                    }
                    setSelectedItemOnConnectedView(pPet, false);
                }
            }

            if (dsDataStorage.cgGetDataItem(pPet).nodeType == 3)
            {
                dsDataStorage.cgSetSelectionState(pPet, selState, true);
            }
            else
            {
                dsDataStorage.cgSetSelectionState(pPet, selState, true);
            }

            dirTree.cgSetNasSelectedState(pPet);
            dirTree.cgSetWasSelectedState(pPet);
            dirTree.cgSetDomSelectedState(pPet);

            // ciPropagateSelectionChangeDown has no effect in this class;
            // ciPropagateSelectionChangeUp forwards cacheTreeItemHandle to the partner tree.
            ciPropagateSelectionChangeDown(pPet, selState);
            ciPropagateSelectionChangeUp();

            // deselect the other selected items with the same name and parent
            if (selState == 3 && dirTree.funcType != 4 && dirTree.funcType != 36)
            {
                int rowCount = ((DefaultTableModel)this.getModel()).getRowCount();
                for (int i = 0; i < rowCount; i++)
                {
                    DFcgTreeLink pOther = ((DcgFileTreeLink)
                            ((DefaultTableModel)this.getModel()).
                            getValueAt(i, COL_TREE_LINK)).treeLink;
                    if ((pOther != pPet) &&
                        (dsDataStorage.cgGetParent(pOther) == dsDataStorage.cgGetParent(pPet)) &&
                        name.equals(dsDataStorage.cgGetNodeName(pOther)) &&
                        ((Boolean)((DefaultTableModel)this.getModel()).
                                getValueAt(i, COL_CHECKMARK)).booleanValue())
                    {
                        ciHandleSelectionEvent(i, 0, true);
                    }
                }
                return true;
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            // Index and null failures are printed and still end in a true return, so
            // DisEnableCheckmark goes on to set its cell.
            e.printStackTrace();
        }
        catch (NullPointerException e)
        {
            System.out.println("NullPointerException" + e.toString());
        }

        return true;
    }

    public void ciInitialize(DFrame p_oOwningWindow)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "ciInitialize(DFrame)");
        }
        // The owner receives informs; the methods below cast it to DFrame, DArchiveByTree or
        // DBackupByTree depending on the call.
        owningWindow = p_oOwningWindow;
    }

    public void ciInitialize(Object p_oOwningWindow)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "ciInitialize(Object)");
        }
        // This overload stores any owner type. Methods that cast it to DFrame throw
        // ClassCastException for others, while ciUpdateStatusBar(String) checks the type first.
        owningWindow = p_oOwningWindow;
    }

    public void ciInstallDataStorage(DFcgBaseTree p_oDataStorage)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "ciInstallDataStorage()");
        }

        if (p_oDataStorage != null)
        {
            // A null argument keeps the previous storage and opType.
            dsDataStorage = p_oDataStorage;
            opType = p_oDataStorage.cgGetOperationType();
        }
        else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        {
            DFcgTrace.trPrintf(INSIDE + "ciInstallDataStorage() -> " +
                               "dsDataStorage is null");
        }
    }

    public void ciPropagateSelectionChangeDown(DFcgTreeLink pPet, int p_iSelState)
    {
        // Has no effect here. ciHandleSelectionEvent calls it after every state change, so a
        // subclass override runs at that point.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING +
                    "ciPropagateSelectionChangeDown() -> do nothing");
        }
    }

    public void ciPropagateSelectionChangeUp()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "ciPropagateSelectionChangeUp()");
        }

        if (partnerDirView != null)
        {
            // The partner receives the tree node whose contents this table shows, as cached by
            // ciAddItemsFromDir; after ciDeleteAllItems that node is null.
            partnerDirView.ciPropagateSelectionChangeUp(cacheTreeItemHandle);
        }
    }

    /**
     * Select the currently highlighted items
     */
    public void ciSelectHighlightedItem()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "ciSelectHighlightedItem()");
        }

        // Each highlighted row is offered state 3; rows refused by ciHandleSelectionEvent stay
        // unchecked while the rest go on. Checking a row can uncheck a same-named sibling, so with
        // two such rows highlighted the later one in the loop ends up checked.
        int[] selectedIndices = getSelectedRows();

        if (selectedIndices == null)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf(INSIDE + "ciSelectHighlightItem() -> "+
                        "nothing selected in filelist");
            }
            return;
        }

        // make sure we've registered our partner view
        if (partnerDirView == null)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf(INSIDE + "ciSelectHighlightedItem() -> "+
                        "partner dir view is null, returning");
            }
            return;
        }

        // With no highlighted rows the array is empty, so only the partner redraw happens.
        for (int i=0; i<selectedIndices.length; i++)
        {
            // state 3 = select
            ciHandleSelectionEvent(selectedIndices[i],3,true);
        }

        partnerDirView.updateUI();
    }

    /**
     * Sets the checkmark of the matching rows of the connected view.
     * A leaf is matched by its tree link, anything else by its path.
     */
    public void setSelectedItemOnConnectedView(DFcgTreeLink pPet, boolean bSelected)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "setSelectedItemOnConnectedView(" +
                               pPet + ", " + bSelected + ")");
        }

        if (connectedListView != null)
        {
            DcgFileTreeLink fileLink = null;

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf(INSIDE + "setSelectedItemOnConnectedView() -> " +
                                   "Searching on the table for: " + pPet + " ... ",
                                   false);
            }

            // An entry with neither a child nor a first entry counts as a leaf and is matched by
            // the identity of its tree link; only the first matching row is changed.
            if (dsDataStorage.cgGetChild(pPet) == null &&
                dsDataStorage.cgGetPet(pPet) == null)
            {
                for (int i = 0; i < connectedListView.getRowCount(); i++)
                {
                    try
                    {
                        fileLink = (DcgFileTreeLink)((DefaultTableModel)
                                connectedListView.getModel()).getValueAt(i, COL_TREE_LINK);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    if (fileLink.treeLink == pPet)
                    {
                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                        {
                            DFcgTrace.trPrintf(INSIDE +
                                    "setSelectedItemOnConnectedView() -> " +
                                    "Found. Selecting it to " + bSelected);
                        }
                        ((DefaultTableModel)connectedListView.getModel()).
                                setValueAt(new Boolean(bSelected), i, COL_CHECKMARK);
                        return;
                    }
                }
                return;
            }

            // For any other entry, every row of the connected view whose COL_DIRECTORY text starts
            // with the entry's path is changed, so entries listed under it follow it. E.g. path
            // \c$\data\ matches \c$\data\ and \c$\data\sub\ but not \c$\other\.
            for (int i = 0; i < connectedListView.getRowCount(); i++)
            {
                String path = dsDataStorage.cgGetNodeRelevantPath(pPet, new String());
                String rowPath = "";
                try
                {
                    rowPath = (String)((DefaultTableModel)
                            connectedListView.getModel()).getValueAt(i, COL_DIRECTORY);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                if (rowPath.startsWith(path))
                {
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    {
                        DFcgTrace.trPrintf(INSIDE +
                                "setSelectedItemOnConnectedView() -> " +
                                "Found a match. Selecting it to " + bSelected);
                    }
                    ((DefaultTableModel)connectedListView.getModel()).
                            setValueAt(new Boolean(bSelected), i, COL_CHECKMARK);
                }
            }
            return;
        }
    }

    // compares two table rows by the column last clicked
    public int compare(final Object  x,
                                  final Object  y)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            DFcgTrace.trPrintf(ENTERING + "compare(Object, Object)");
        // Returns a negative, zero or positive value by the column in columnClicked. Columns
        // without a case (checkmark, image), a ClassCastException or a NullPointerException all
        // give 0, and since Arrays.sort is stable for objects such rows keep their previous
        // relative order.
        int ret = 0;
        Object[]          vX = null,
                          vY = null;
        try
        {
            vX = ((Vector)x).toArray();
            vY = ((Vector)y).toArray();
            // Rows of 2 or fewer cells have no link cell and compare equal to anything.
            if ((vX.length <= 2) ||
                (vY.length <= 2))
            {
                return(0);
            }
            DcgFileTreeLink p1File = (DcgFileTreeLink)vX[COL_TREE_LINK];
            DcgFileTreeLink p2File  = (DcgFileTreeLink)vY[COL_TREE_LINK];
            DFcgTreeLink p1 = p1File.treeLink;
            DFcgTreeLink p2 = p2File.treeLink;
            DcgCommonFSNode pFile1 = (DcgCommonFSNode)dsDataStorage.cgGetDataItem(p1);
            DcgCommonFSNode pFile2 = (DcgCommonFSNode)dsDataStorage.cgGetDataItem(p2);

            // Attributes are fetched from storage through each row's link; a null link leaves the
            // result at 0.
            if ((p1 != null) &&
                (p2 != null))
            {
                    switch(columnClicked)
                    {
                        case COL_TREE_LINK:
                        {
                            // Names compare with the NLS collator. Equal names fall back to
                            // ascending sAttrib.insDate when both entries have it, otherwise they
                            // stay equal.
                            ret = DFcgNLS.dsmCollator.compare(pFile1.name, pFile2.name);
                            if (ret == 0)
                            {
                                if ((pFile1.sAttrib != null) &&
                                    (pFile1.sAttrib.insDate != null) &&
                                    (pFile2.sAttrib != null) &&
                                    (pFile2.sAttrib.insDate != null))
                                {
                                    ret = pFile1.sAttrib.insDate.compareTo(
                                            pFile2.sAttrib.insDate);
                                }
                                else
                                {
                                    ret = 0;
                                }
                            }
                            break;
                        }
                        case COL_DIRECTORY:
                        {
                            // The path strings of the search results column are compared with the
                            // collator.
                            ret = DFcgNLS.dsmCollator.compare(
                                vX[COL_DIRECTORY],
                                vY[COL_DIRECTORY]);
                            break;
                        }
                        case COL_SIZE:
                        {
                            // Sorts ascending by cAttrib.fileSize; an entry without cAttrib throws
                            // here and the handler below turns that into 0.
                            if (pFile1.cAttrib.fileSize == pFile2.cAttrib.fileSize)
                                ret = 0;
                            else if (pFile1.cAttrib.fileSize < pFile2.cAttrib.fileSize)
                                ret = -1;
                            else
                                ret = 1;
                            break;
                        }
                        case COL_MOD:
                        {
                            // The earlier date sorts first and equal dates give 0; the access and
                            // creation cases below work the same way on their own dates.
                            if (pFile1.cAttrib.fileModified.before(
                                        pFile2.cAttrib.fileModified))
                                ret = -1;
                            else if (pFile1.cAttrib.fileModified.after(
                                        pFile2.cAttrib.fileModified))
                                ret = 1;
                            else
                                ret = 0;
                            break;
                        }
                        case COL_ACCESS_DATE:
                        {
                            if (pFile1.cAttrib.fileLastAccessed.before(
                                                pFile2.cAttrib.fileLastAccessed))
                                ret = -1;
                            else if (pFile1.cAttrib.fileLastAccessed.after(
                                                pFile2.cAttrib.fileLastAccessed))
                                ret = 1;
                            else
                                ret = 0;
                            break;
                        }
                        case COL_CREATE:
                        {
                            if (pFile1.cAttrib.fileCreation.before(
                                                pFile2.cAttrib.fileCreation))
                                ret = -1;
                            else if (pFile1.cAttrib.fileCreation.after(
                                                pFile2.cAttrib.fileCreation))
                                ret = 1;
                            else
                                ret = 0;
                            break;
                        }
                        case COL_BACK_ARC_DATE:
                        {
                            // for these operation types the column holds the backup/archive date
                            if ((opType == 5) ||
                                (opType == 22) ||
                                (opType == 6) ||
                                (opType == 36) ||
                                (opType == 40))
                            {
                                if (pFile1.cAttrib.dlb.before(pFile2.cAttrib.dlb))
                                    ret = -1;
                                else if (pFile1.cAttrib.dlb.after(pFile2.cAttrib.dlb))
                                    ret = 1;
                                else
                                    ret = 0;
                            }
                            else if ((opType == 3) ||
                                     (opType == 4))
                            {
                                if ((pFile1.cAttrib.mc != null) &&
                                    (pFile2.cAttrib.mc != null))
                                {
                                    ret = DFcgNLS.dsmCollator.compare(
                                            pFile1.cAttrib.mc.mcName,
                                            pFile2.cAttrib.mc.mcName);
                                }
                            }
                            break;
                        }
                        case COL_MGMTCLASS:
                        {
                            // Ordered by mcName only for the same five operation types. When
                            // either entry has no class, or for any other type, the pair is equal.
                            if ((opType == 5) ||
                                (opType == 22) ||
                                (opType == 6) ||
                                (opType == 36) ||
                                (opType == 40))
                            {
                                if ((pFile1.cAttrib.mc != null) &&
                                    (pFile2.cAttrib.mc != null))
                                {
                                    ret = DFcgNLS.dsmCollator.compare(
                                            pFile1.cAttrib.mc.mcName,
                                            pFile2.cAttrib.mc.mcName);
                                }
                            }

                            break;
                        }
                    }
            }
        }
        catch (ClassCastException e)
        {
            ret = 0;
            e.printStackTrace();
        }
        catch (NullPointerException e)
        {
            // A short row reaching this handler returns 0 at once; otherwise the trace is printed
            // and 0 returned.
            if (2 >= ((Vector)x).toArray().length)
            {
                return(0);
            }

            ret = 0;
            e.printStackTrace();
        }

        return(ret);
    }

    //----------Listener interface------------------------------------------
    public void mouseClicked(MouseEvent p_oMouseEvent)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "mouseClicked(MouseEvent)");
        }
        // Any click in the table or its header marks the partner tree as not focused.
        if (partnerDirView != null)
        {
            partnerDirView.treeHasFocus = false;
        }
        
        // For operation type 3 the owner must be a DArchiveByTree, whose menu item states are
        // refreshed on every click.
        if (dsDataStorage.cgGetOperationType() == 3)
        {
            ((DArchiveByTree)owningWindow).ciUpdateMenuItemStates(true);
        }

        // A click on the Table Header sorts by the clicked column
        if (p_oMouseEvent.getSource() instanceof JTableHeader)
        {
            // Determines what column was clicked
            int p_iColumnIndex = getColumnModel().
                                 getColumnIndexAtX(p_oMouseEvent.getX());
            // Converts column index from view coordinates to model coords
            p_iColumnIndex = convertColumnIndexToModel(p_iColumnIndex);
            // Sort only when we click once on the column header and
            // not outside the header bounds.
            if (p_oMouseEvent.getClickCount() == 1 &&
                p_iColumnIndex != -1)
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                {
                    String m = "1 click on column: " + p_iColumnIndex;
                    DFcgTrace.trPrintf(INSIDE + "mouseClicked() -> " + m);
                }
                // The model index becomes the sort column that compare reads; e.g. clicking the
                // Size heading sets 4 and orders rows by fileSize.
                columnClicked = p_iColumnIndex;
                sortByColumn();
                repaint();
            }
        }
        else
        {
            // In case we are selecting the checkmark so we can
            // select the file/directory
            try
            {

                // A body click uses the table's current selected cell, and only a cell in column 0
                // toggles its row. Any exception here is swallowed.
                int p_iSelectedRow = this.getSelectedRow();
                int p_iSelectedColumn = this.getSelectedColumn();

                if (p_iSelectedColumn == COL_CHECKMARK)
                {
                    DisEnableCheckmark(p_iSelectedRow, p_iSelectedColumn);
                }
            }
            catch (Exception e)
            {
            }
        }
    }

    public void mouseEntered(MouseEvent p_oMouseEvent)
    {}

    public void mouseExited(MouseEvent p_oMouseEvent)
    {}

    public void mousePressed(MouseEvent p_oMouseEvent)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "mousePressed(MouseEvent)");
        }

        // retrieve the highlighted node
        DFcgBaseNode pNodeData = this.ciGetHighlightedData();
        DFcgTreeLink pPet = this.ciGetHighlightedItem();

        // Nothing is shown when no row is highlighted. Otherwise the status text names the first
        // highlighted entry, with one leading slash or backslash removed.
        if (pNodeData != null && pPet != null)
        {
            short nodeType = dsDataStorage.cgGetNodeType(pPet);

            // update the status bar
            String p_sStatusbarText = null;
            // clip off any leading backslash / slash
            String dirNameNoLeadBs;

            if ((pNodeData.name.startsWith("\\")) ||
                (pNodeData.name.startsWith("/")))
            {
                // it's most likely "\C$" or "\F$", so chop off the "\"
                dirNameNoLeadBs = pNodeData.name.substring(1);
            }
            else
            {
                dirNameNoLeadBs = pNodeData.name;
            }

            // Node type 3 gets a file or excluded-file message and tells a backup or archive owner
            // whether its selection action is allowed; every other type gets the generic object
            // message.
            switch(nodeType)
            {
                case 3:
                    DcgFileNode fileNode = (DcgFileNode) dsDataStorage.cgGetDataItem(pPet);
                    // An excluded file (inexstat 0) allows the action only when ieSrcFile is 0,
                    // and a non-excluded file always allows it. Owners of other types get only the
                    // status text.
                    if (fileNode.cAttrib.inexstat == 0)
                    {
                        p_sStatusbarText = DFcgNLS.nlmessage(DSI_STATUSBAR_EXCLUDED_FILE,
                                                             new Object[] {dirNameNoLeadBs});
                        
                        if (owningWindow instanceof DBackupByTree)
                        {
                            if (fileNode.cAttrib.ieSrcFile == 0)
                                ((DBackupByTree)owningWindow).ciSetSelItemState(true);
                            else
                                ((DBackupByTree)owningWindow).ciSetSelItemState(false);
                        }
                        else if (owningWindow instanceof DArchiveByTree)
                        {
                            if (fileNode.cAttrib.ieSrcFile == 0)
                                ((DArchiveByTree)owningWindow).ciSetSelItemState(true);
                            else
                                ((DArchiveByTree)owningWindow).ciSetSelItemState(false);
                        }
                    }
                    else
                    {
                        p_sStatusbarText = DFcgNLS.nlmessage(DSI_STATUSBAR_FILE,
                                                             new Object[] {dirNameNoLeadBs});
                        
                        if (owningWindow instanceof DBackupByTree)
                        {
                            ((DBackupByTree)owningWindow).ciSetSelItemState(true);
                        }
                        else if (owningWindow instanceof DArchiveByTree)
                        {
                            ((DArchiveByTree)owningWindow).ciSetSelItemState(true);
                        }
                    }
                    break;
                default:
                {
                    p_sStatusbarText = DFcgNLS.nlmessage(DSI_STATUSBAR_OBJECT,
                        new Object[] {dirNameNoLeadBs});
                }
            }
            // The text goes out as inform 3603 through the String overload, and only to a DFrame
            // owner.
            ciUpdateStatusBar(p_sStatusbarText);
        }
    }

    public void mouseReleased(MouseEvent p_oMouseEvent)
    {}


    /**
     * Adds a row to the table holding the display information of the
     * given node.
     */
    public void OnGetDispInfo(final DFcgTreeLink pPet)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "OnGetDispInfo(" + pPet + ")");
        }

        // the row to be filled in is the one appended at the end
        int p_iRow = this.getRowCount();

        // The data item is cast to DcgCommonFSNode; cAttrib and sAttrib may each be null and are
        // checked before use below.
        DcgCommonFSNode node = (DcgCommonFSNode) dsDataStorage.cgGetDataItem(pPet);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        {
           String p_sDebugText = "node: " + node.name + ", Operation Type: " + opType;
           DFcgTrace.trPrintf(INSIDE + "OnGetDispInfo() -> " + p_sDebugText);
        }

        DefaultTableModel table = (DefaultTableModel)this.getModel();
        // The row index was read before this add, so e.g. with 5 rows present the new row is 5.
        // Cells that no branch below fills stay null and draw empty. These include the image for
        // other node types, and the date and class columns for other operation types.
        table.addRow(new Object[10]);

        // The checkmark comes from the storage's selection state, and states 1, 2 and 3 show as
        // checked.
        Boolean bState = SelStateToBoolean(dsDataStorage.cgGetSelectionState(pPet));
        this.setValueAt(bState, p_iRow, COL_CHECKMARK);

        // the image column
        if ((node != null) &&
            ((node.nodeType == 3) ||
             (node.nodeType == 35) ||
             (node.nodeType == 14) ||
             (node.nodeType == 15) ||
             (node.nodeType == 28) ||
             (node.nodeType == 29) ||
             (node.nodeType == 30) ||
             (node.nodeType == 31) ||
             (node.nodeType == 33) ||
             (node.nodeType == 34) ||
             (node.nodeType == 36) ||
             (node.nodeType == 11) ||
             (node.nodeType == 50) ||
             (node.nodeType == 51) ||
             (node.nodeType == 59)))
        {
            // Excluded status wins over inactive, so an excluded inactive entry shows the exclude
            // icon. pbIsConsideredExcluded also receives opType, so the result can depend on the
            // operation.
            if ((node.cAttrib != null) &&
                DMiscUtils.pbIsConsideredExcluded(node.cAttrib, opType))
            {
                this.setValueAt(new ImageIcon(excluded), p_iRow, COL_IMAGE);
            }
            else if (node.sAttrib != null &&
                     node.sAttrib.active == 2) // Inactive
            {
                this.setValueAt(new ImageIcon(inactive), p_iRow, COL_IMAGE);
            }
            else
            {
                this.setValueAt(new ImageIcon(file), p_iRow, COL_IMAGE);
            }
        }

        // the name column
        DcgFileTreeLink fileLink = new DcgFileTreeLink(pPet, dsDataStorage);
        // The link object itself is stored so that compare and the selection code can get back to
        // the tree entry; its toString text drives the column width.
        this.setValueAt(fileLink, p_iRow, COL_TREE_LINK);
        resizeTableColumnWidth(fileLink.toString(), COL_TREE_LINK);

        // the path column, only in the search results table
        if (p_bIsSearchResultsTable)
        {
            String p_sPath = dsDataStorage.cgGetNodeRelevantPath(pPet, new String());
            this.setValueAt(p_sPath, p_iRow, COL_DIRECTORY);
            resizeTableColumnWidth(p_sPath, COL_DIRECTORY);
        }

        String p_sColumnContents;
        // Without cAttrib the size shows '-'; otherwise numFormatUint64ToMegKB formats
        // cAttrib.fileSize.
        if (node.cAttrib != null)
        {
            p_sColumnContents = DNumUtils.numFormatUint64ToMegKB(node.cAttrib.fileSize);
        }
        else
        {
            p_sColumnContents = COL_NOT_SUPPORTED;
        }
        this.setValueAt(p_sColumnContents, p_iRow, COL_SIZE);
        resizeTableColumnWidth(p_sColumnContents, COL_SIZE);

        String p_sModified;
        // Modified and accessed dates show '-' when cAttrib is missing, the date equals zeroDate,
        // or the node type is one of 35, 14, 15, 28 to 31, 33, 34, 36, 11, 50, 51 or 59. Node type
        // 3 is in the image list above but not here, so it does get dates.
        if ((node.cAttrib != null) && !node.cAttrib.fileModified.equals(zeroDate) &&
            (node.nodeType != 35) && (node.nodeType != 14) &&
            (node.nodeType != 15) && (node.nodeType != 28) &&
            (node.nodeType != 29) && (node.nodeType != 30) &&
            (node.nodeType != 31) && (node.nodeType != 33) &&
            (node.nodeType != 34) && (node.nodeType != 36) &&
            (node.nodeType != 11) && (node.nodeType != 50) &&
            (node.nodeType != 51) && (node.nodeType != 59))
        {
            p_sModified = DFcgNLS.dateTimeFormatter.format(node.cAttrib.fileModified);
        }
        else
        {
            p_sModified = COL_NOT_SUPPORTED;
        }
        this.setValueAt(p_sModified, p_iRow, COL_MOD);
        resizeTableColumnWidth(p_sModified, COL_MOD);

        String p_sAccessed;
        if ((node.cAttrib != null) && !node.cAttrib.fileLastAccessed.equals(zeroDate) &&
            (node.nodeType != 35) && (node.nodeType != 14) &&
            (node.nodeType != 15) && (node.nodeType != 28) &&
            (node.nodeType != 29) && (node.nodeType != 30) &&
            (node.nodeType != 31) && (node.nodeType != 33) &&
            (node.nodeType != 34) && (node.nodeType != 36) &&
            (node.nodeType != 11) && (node.nodeType != 50) &&
            (node.nodeType != 51) && (node.nodeType != 59))
        {
            p_sAccessed = DFcgNLS.dateTimeFormatter.format(node.cAttrib.fileLastAccessed);
        }
        else
        {
            p_sAccessed = COL_NOT_SUPPORTED;
        }
        this.setValueAt(p_sAccessed, p_iRow, COL_ACCESS_DATE);
        resizeTableColumnWidth(p_sAccessed, COL_ACCESS_DATE);

        // the creation date is not shown for these platforms
        String p_sCreated;
        // Creation dates appear only when the agent platform name is none of the ten listed. The
        // entry must also meet the conditions used for the other dates, and cgIsNasFileLevel must
        // be false for it, which requires the storage to be a DcgFileSystemTree.
        if (!DcgSharedBaseController.agentInfo.agentPlatformName.equals("AIX") &&
            !DcgSharedBaseController.agentInfo.agentPlatformName.equals("SUN SOLARIS") &&
            !DcgSharedBaseController.agentInfo.agentPlatformName.equals("HPUX") &&
            !DcgSharedBaseController.agentInfo.agentPlatformName.equals("IRIX") &&
            !DcgSharedBaseController.agentInfo.agentPlatformName.equals("OEMVS") &&
            !DcgSharedBaseController.agentInfo.agentPlatformName.equals("DEC UNIX") &&
            !DcgSharedBaseController.agentInfo.agentPlatformName.equals("Linux86") &&
            !DcgSharedBaseController.agentInfo.agentPlatformName.equals("Linux390") &&
            !DcgSharedBaseController.agentInfo.agentPlatformName.equals("Linux64bit") &&
            !DcgSharedBaseController.agentInfo.agentPlatformName.equals("LinuxP"))
        {
            if ((node.cAttrib != null) && !node.cAttrib.fileCreation.equals(zeroDate) &&
                (node.nodeType != 35) && (node.nodeType != 14) &&
                (node.nodeType != 15) && (node.nodeType != 28) &&
                (node.nodeType != 29) && (node.nodeType != 30) &&
                (node.nodeType != 31) && (node.nodeType != 33) &&
                (node.nodeType != 34) && (node.nodeType != 36) &&
                (node.nodeType != 11) && (node.nodeType != 50) &&
                (node.nodeType != 51) && (node.nodeType != 59) &&
                !((DcgFileSystemTree)dsDataStorage).cgIsNasFileLevel(pPet))
            {
                p_sCreated = DFcgNLS.dateTimeFormatter.format(node.cAttrib.fileCreation);
            }
            else
            {
                p_sCreated = COL_NOT_SUPPORTED;
            }
        }
        else
        {
            p_sCreated = COL_NOT_SUPPORTED;
        }
        this.setValueAt(p_sCreated, p_iRow, COL_CREATE);
        resizeTableColumnWidth(p_sCreated, COL_CREATE);

        // The backup/archive date column is filled only for operation types 5, 22, 6, 36 and 40,
        // the same types compare orders by dlb.
        if ((opType != 5) &&
            (opType != 22) &&
            (opType != 6) &&
            (opType != 36) &&
            (opType != 40))
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf(INSIDE + "OnGetDispInfo() -> " +
                                   "Not loading value for column COL_BACK_ARC_DATE");
            }
        }
        else
        {
            if ((node.cAttrib == null) || node.cAttrib.dlb.equals(zeroDate))
                p_sColumnContents = COL_NOT_SUPPORTED;
            else
                p_sColumnContents = DFcgNLS.dateTimeFormatter.
                                    format(node.cAttrib.dlb);

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf(INSIDE + "OnGetDispInfo() -> " +
                                   "SetValueAt(" + p_sColumnContents + ", " +
                                   p_iRow +
                                   ", " + this.getColumnModel().getColumn(
                        COL_BACK_ARC_DATE).getHeaderValue() + ")");
            }
            this.setValueAt(p_sColumnContents, p_iRow, COL_BACK_ARC_DATE);
            resizeTableColumnWidth(p_sColumnContents, COL_BACK_ARC_DATE);
        }

        if ((opType != 5) &&
            (opType != 22) &&
            (opType != 6) &&
            (opType != 36) &&
            (opType != 40))
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf(INSIDE + "OnGetDispInfo() -> " +
                                   "Not loading value for column " +
                                   "COL_MGMTCLASS");
            }
        }
        else
        {
            // A missing class, or a class named <Unknown>, shows '-'.
            if ((node.cAttrib == null) || (node.cAttrib.mc == null))
            {
                p_sColumnContents = COL_NOT_SUPPORTED;
            }
            else if (node.cAttrib.mc.mcName.equals("<Unknown>"))
            {
                p_sColumnContents = COL_NOT_SUPPORTED;
            }
            else
            {
                p_sColumnContents = node.cAttrib.mc.mcName;
            }

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf(INSIDE + "OnGetDispInfo() -> " +
                                   "SetValueAt(" + p_sColumnContents + ", " +
                                   p_iRow +
                                   ", " + this.getColumnModel().getColumn(
                        COL_MGMTCLASS).getHeaderValue() + ")");
            }
            this.setValueAt(p_sColumnContents, p_iRow, COL_MGMTCLASS);
            resizeTableColumnWidth(p_sColumnContents, COL_MGMTCLASS);
        }
    }

    /**
     * Sets the icon of the given row according to its include/exclude status.
     */
    public void ciRefreshNodeIcon(final int p_iRow,
                                  final short p_iIncExStat)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "ciRefreshNodeIcon()");
        }

        // Only status values 0 and 4 get the exclude icon. Every other value gets the plain file
        // icon, which also replaces an inactive icon set by OnGetDispInfo.
        if ((p_iIncExStat != 0) &&
            (p_iIncExStat != 4))
        {
            this.setValueAt(new ImageIcon(file), p_iRow, COL_IMAGE);
        }
        else
        {
            this.setValueAt(new ImageIcon(excluded), p_iRow, COL_IMAGE);
        }
        this.invalidate();
    }

    /**
     * Refreshes the icons of the rows needing it and removes the rows
     * whose node no longer exists.
     */
    public void ciRefreshNodeIcon()
    {
        // Walks all rows. Entries flagged needRefresh get their icon from cAttrib.inexstat, and
        // such an item must be a DcgFileNode. Rows whose link no longer has a data item are
        // removed.
        int                     rowCount = this.getRowCount();
        TableModel tm = this.getModel();

        for (int i=0; i<rowCount; i++)
        {
            // obtain the item data stored in the table cell
            DFcgTreeLink   pFileLink = ((DcgFileTreeLink)
                    tm.getValueAt(i, COL_TREE_LINK)).treeLink;
            DFcgBaseNode pNodeBase
                    = dsDataStorage.cgGetDataItem(pFileLink);

            if ((pNodeBase != null) && pNodeBase.needRefresh)
            {
                ciRefreshNodeIcon(i, ((DcgFileNode)pNodeBase).cAttrib.inexstat);
            }
            else if (pNodeBase == null)
            {
                ((DefaultTableModel)this.getModel()).removeRow(i);
                // After a removal the next row has moved into index i, so i and rowCount both step
                // back; e.g. removing row 2 of 5 checks the new row 2 next and stops after 4 rows.
                i--;
                rowCount--;
            }
        } // for loop cycling through all file items
    }


    /**
     * Sorts the rows of the table by the column last clicked.
     */
    public void sortByColumn()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "sortByColumn()");
        }

        // Sorts a copy with compare and writes it back into the model's own data vector, so the
        // rows change order without any TableModelEvent. mouseClicked and handleClickInTableHeader
        // repaint afterwards.
        Vector vObjects = ((DefaultTableModel)(this.getModel())).getDataVector();

        Object[] oObjects = vObjects.toArray();
        Arrays.sort(oObjects, this);
        // Clearing and re-adding keeps the same Vector instance that the model holds.
        vObjects.clear();
        int iLen = java.lang.reflect.Array.getLength(oObjects);
        for (int i = 0; i < iLen; i++)
        {
            vObjects.add(oObjects[i]);
        }
    }

    //----------ListSelectionListener interface------------------------------------------

    /** Called whenever the value of the selection changes.
    * @param e the event that characterizes the change.
    */
    public void valueChanged(ListSelectionEvent e)
    {
        // JTable's own selection handling runs first, before this view's bookkeeping.
        super.valueChanged(e);

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "valueChanged()");
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        {
            String p_sMessage = "*** TABLE SELECTION EVENT ***";
            DFcgTrace.trPrintf(INSIDE + "valueChanged() -> " + p_sMessage);
        }

        if (partnerDirView != null)
        {
            partnerDirView.treeHasFocus = false;
        }

        // set the isActive field to true for the list view
        setActive();

        // Inform 3700 is sent only for a non-empty, settled selection with an owner set, which
        // must be a DFrame. Dragging across rows therefore sends it when the drag settles rather
        // than for every row.
        if (!getSelectionModel().isSelectionEmpty() &&
            (owningWindow != null) &&
            !e.getValueIsAdjusting())
        {
            DFcgInforms informs = new DFcgInforms(3700);
            ((DFrame)owningWindow).ciListenToInforms(informs);
        }
    }
    //----------END ListSelectionListener interface------------------------------------------
    public static Boolean SelStateToBoolean(int iSelState)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf("Entering DListArrayView." +
                               "SelStateToBoolean(" + iSelState + ")");
        }

        // States 1, 2 and 3 map to TRUE and all other values, including 0, map to FALSE.
        switch (iSelState)
        {
            case 1:
                   case 2:
                   case 3:
                return Boolean.TRUE;
            default:
                return Boolean.FALSE;
        }
    }

    /**
    * Invoked when a key has been typed.
    * A space toggles the checkmark of the selected rows.
    */
    public void keyTyped(KeyEvent e)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "keyTyped(KeyEvent)");
        }

        int[]  p_iSelectedRows;
        int    p_iColumnPos = 0;
        int    p_iSelectedRowCount = this.getSelectedRowCount();
        int    p_iIndex = 0;

        // Only the space character acts. Each highlighted row's column 0 is toggled in turn
        // through DisEnableCheckmark, so a mixed selection flips each row's own state rather than
        // giving all rows one state.
        if (e.getKeyChar() == ' ')
        {
            if (p_iSelectedRowCount > 0)
            {
                //this refers to multiple selections
                p_iSelectedRows = getSelectedRows();
                for (p_iIndex = 0; p_iIndex < p_iSelectedRowCount; p_iIndex++)
                {
                    DisEnableCheckmark(p_iSelectedRows[p_iIndex],
                            p_iColumnPos);
                }
            }
            return;
        }
    }

    /**
     * Invoked when a key has been pressed.
     * Not yet implemented
     */
    public void keyPressed(KeyEvent p_oKeyEvent)
    {}

    public void keyReleased(KeyEvent p_oKeyEvent)
    {
    }

    /**
     * Toggles the checkmark in the given cell.
     * Called from #keyTyped(java.awt.event.KeyEvent) and
     * from #mouseClicked(java.awt.event.MouseEvent)
     */
    public void DisEnableCheckmark(int p_iSelectedRow,
                                   int p_iSelectedColumn)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "DisEnableCheckmark(" +
                               p_iSelectedRow +
                               ", " + p_iSelectedColumn + ")");
        }

        try
        {
            Object p_oCheckmark = this.getValueAt(p_iSelectedRow,
                    p_iSelectedColumn);

            // Only a Boolean cell toggles, so the call does nothing for any other column. A
            // checked cell requests state 0 and an unchecked one state 3, and the cell is written
            // only when ciHandleSelectionEvent returns true; the owning DFrame then updates its
            // functions and repaints.
            if (p_oCheckmark instanceof Boolean)
            {
                Boolean p_oVal = (Boolean)p_oCheckmark;

                if (p_oVal.booleanValue())
                {
                    if (ciHandleSelectionEvent(p_iSelectedRow, 0, true))
                    {
                        this.setValueAt(Boolean.FALSE,
                                p_iSelectedRow,
                                p_iSelectedColumn);
                    }
                }
                else
                {
                    if (ciHandleSelectionEvent(p_iSelectedRow, 3,
                            true))
                    {
                        this.setValueAt(Boolean.TRUE,
                                p_iSelectedRow,
                                p_iSelectedColumn);
                    }
                }

                ((DFrame)owningWindow).ciDisEnableFunction();
                ((DFrame)owningWindow).repaint();
            }
        }
        catch (Exception e)
        {
            // Any failure, such as an owner that is not a DFrame, is printed and otherwise
            // ignored.
            e.printStackTrace();
        }
    }

    public void setFocus()
    {
        requestFocus();
    }

    /**
     *  Sets the bIsActive flag to true for the list view
     *  and to false for the DListArrayView connected to it if available.
     */
    public void setActive()
    {
        bIsActive = true;

        if (getConnectedListView() != null)
        {
            // Only the connected view is cleared, so this pairing works in one direction unless
            // the other view is connected back to this one.
            getConnectedListView().bIsActive = false;
        }
    }

    /**
     * Get if the list view is the one that was last clicked on.
     */
    public boolean isActive()
    {
        return ((bIsActive == true) ? true : false);
    }

    public Object[] getColumnIdentifiers()
    {
        // Returns the same array that was passed to the constructor.
        return this.columnNames;
    }

    /**
     * Sets the list view connected to this one.
     */
    public void setConnectedListView(final DListArrayView p_oDListArrayView)
    {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                    DFcgTrace.trPrintf(ENTERING +
                        "setConnectedListView(DListArrayView)");
            }

            connectedListView = p_oDListArrayView;
    }

    /**
     * Returns the list view connected to this one, or null.
     */
    public DListArrayView getConnectedListView()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
                DFcgTrace.trPrintf(ENTERING + "getConnectedListView()");
        }

        return connectedListView;
    }

    /**
     *  Sets the checkmark of all rows according to the given state
     */
    public void ciSetSelectionState(final int p_iState)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "setSelected(" + p_iState + ")");
        }
        
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(INSIDE + "setSelected() -> " +
                    "Selecting all " + this.getRowCount() + " files to " +
                    SelStateToBoolean(p_iState));
        }
        
        // Only the checkmark cells change; storage selection states and the connected view are
        // left as they are. E.g. state 3 checks every row and state 0 unchecks every row.
        for (int i = 0; i < this.getRowCount(); i++)
        {
            ((DefaultTableModel)(this.getModel())).setValueAt(
                    SelStateToBoolean(p_iState), i, COL_CHECKMARK);
        }
    }

    /** Set the controller
     * @param p_oController the controller which manages this object.
     */
    public final void ciSetController(final DcgSharedBaseController p_oController)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING +
                "ciSetController(DcgSharedBaseController)");
        }
        // ciHandleSelectionEvent passes this controller to cgCanSelectNode.
        myController = p_oController;
    }

    /**
     *
     * @param partnerDirView the tree view associated with this view
     */
    public void ciSetPartnerViews(final DHierArrayView partnerDirView)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "ciSetPartnerViews(DHierArrayView)");
        }

        // Without a partner, ciSelectHighlightedItem, ciDeselectHighlightedItem and
        // ciIEHighlightedItem return early, and selection changes are not propagated up.
        this.partnerDirView = partnerDirView;
    }

    /**
     *
     * @return partnerDirView
     */
    public DHierArrayView ciGetPartnerFileView()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "ciGetPartnerFileView()");
        }

        return this.partnerDirView;
    }

    // update the status bar
    public void ciUpdateStatusBar(final DFcgTreeLink pFileLink)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            DFcgTrace.trPrintf(ENTERING + "ciUpdateStatusBar(DFcgTreeLink)");

        try
        {
            // A non-null link is remembered in statusCachedNode, and a null one reuses the last
            // remembered link, so a refresh repeats the last message. With nothing remembered,
            // nothing is sent.
            DFcgTreeLink cachedNode = null;

            // try to use the passed node
            if (pFileLink != null)
            {
                cachedNode = pFileLink;
                statusCachedNode = cachedNode;
            }
            else
            {
                // try and pick up this node's saved value instead
                cachedNode = statusCachedNode;
            }
            if (cachedNode == null)
            {
                return;
            }

            // Inform 3602 carries the text that DcgStatusBar.cgMessageAfterOpen builds from the
            // storage, the link and the agent info. A NullPointerException on the way is dropped
            // without a trace.
            DFcgInforms informs
                    = new DFcgInforms(3602,
                                      DcgStatusBar.
                                      cgMessageAfterOpen((DcgFileSystemTree)
                                                         dsDataStorage, cachedNode,
                    DcgSharedBaseController.agentInfo));

            ((DFrame)owningWindow).ciListenToInforms(informs);
        }
        catch (NullPointerException e)
        {}
    }

    /**
     * Sets the width of each column from the second on to the width of
     * its heading.
     */
    public void resetAllColumnsWidth()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "resetAllColumnsWidth()");
        }

        FontMetrics FM = getFontMetrics(getFont());

        // Starts at index 2, leaving the checkmark and image columns alone. Headings must be
        // Strings and must not outnumber the table's columns. The recorded width is reset for
        // every column, but only resizable columns get the heading width plus TABLE_COLUMN_INSET.
        for (int i = 2; i < columnNames.length; i++)
        {
            p_TableColumnSize[i] = FM.stringWidth((String)columnNames[i]);
            TableColumn column = getColumnModel().getColumn(i);
            if (column.getResizable())
            {
                column.setPreferredWidth(p_TableColumnSize[i] + TABLE_COLUMN_INSET);
            }
        }
    }

    /**
     * Widens the column if the text doesn't fit in it.
     * @return true if the column was resized
     */
    public boolean resizeTableColumnWidth(String p_sText, int p_iColumn)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "resizeTableColumnWidth(" + p_sText +
                               ", " + p_iColumn + ")");
        }

        int iTextWidth = getFontMetrics(getFont()).stringWidth(p_sText);

        // Widths only grow. E.g. with 100 recorded, a 120-pixel text records 120 and, if
        // auto-resize is on and the column is resizable, sets the preferred width to 130; a
        // 90-pixel text changes nothing. The width is recorded even with auto-resize off, so
        // getTableColumnSize reflects content widths either way.
        if (p_TableColumnSize[p_iColumn] < iTextWidth)
        {
            p_TableColumnSize[p_iColumn] = iTextWidth;

            if (p_bAutoResizeColumnsAllowed &&
                getColumnModel().getColumn(p_iColumn).getResizable())
            {
                getColumnModel().getColumn(p_iColumn).
                        setPreferredWidth(iTextWidth + TABLE_COLUMN_INSET);
                return true;
            }
        }
        return false;
    }

    public int[] getTableColumnSize()
    {
        // Returns the live array, so a caller's changes affect later resize decisions.
        return p_TableColumnSize;
    }

    public void setAutoResizeTableColumnWidth(boolean p_bAutoResizeColumnsAllowed)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "setAutoResizeTableColumnWidth(" +
                               p_bAutoResizeColumnsAllowed + ")");
        }

        this.p_bAutoResizeColumnsAllowed = p_bAutoResizeColumnsAllowed;
    }

    /**
     * Sorts by the clicked header column, as a click on this table's own header does; the
     * column is given in view coordinates, and -1 (a click past the last column) is ignored.
     */
    public void handleClickInTableHeader(int p_iViewColumn, Point p_oClickedPoint)
    {
        if (p_iViewColumn != -1)
        {
            // The view index is converted to a model index before being stored, as compare
            // expects.
            columnClicked = convertColumnIndexToModel(p_iViewColumn);
            sortByColumn();
            repaint();
        }
    }
}
