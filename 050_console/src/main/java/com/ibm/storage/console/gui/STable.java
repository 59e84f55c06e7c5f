package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.psw.wcl.components.table.ITableFilter;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.cell.DefaultCell;
import com.ibm.psw.wcl.core.cell.DefaultHyperlinkCell;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgPsUtilities;

import java.util.Locale;
import java.util.Vector;

/**
 * This is a simple table implementation as STable wrapper around WTable class.
 */
public class STable extends WTable {

  public static final int TABLE_TYPE_FULL = 0;
  public static final int TABLE_TYPE_ACTION = 1;
  public static final int TABLE_TYPE_FULL_CLIENT = 2;
  public static final int TABLE_TYPE_ACTION_CLIENT = 3;
  public static final int TABLE_TYPE_SIMPLE = 4;
  public static final int TABLE_TYPE_FULL_NOSELECTION = 5;
  
  /**
   * Indexed by table type, so the order must follow the TABLE_TYPE_* constants, and a type outside
   * 0 to 5 fails in the constructor with ArrayIndexOutOfBoundsException.
   */
  private static final int[] TABLE_TYPE_FEATURES  = {
    4031,  // row selection (full + server)
    4028,  // no row selection (action + server)
    3999,  // row selection (full + client)
    3996,  // no row selection (action + client)
    8,     // no functions (sorting, selection, filter, etc.)
    4031   // row selection (full, no action column)
  };

  /**
   * Offset of the first data column per type. For types 0 to 3, data column i sits at table column
   * i + 1; for simple and full-no-selection tables it sits at i. Example: the third column (i = 2)
   * of an action table is configured at index 3.
   */
  private static final int[] TABLE_COLUMN_INDEX = { 1, 1, 1, 1, 0, 0};

  private Locale m_locale = null;
  private Vector m_columnNames = null;
  private Vector m_columns = null;
  private int m_type = -1;
  private ICommandListener m_keyListener = null;

  /**
   * The default constructor.
   * <p>
   *
   * @param     type         Type of table (full, action, client side).
   * @param     columns      Definition of the columns for the table.
   * @param     cells        Loaded data cells.
   * @param     keylistener  Key listener to be assigned with hyperlink cells
   * @param     locale       Locale current list is in.
   */
  public STable(int type, Vector columns, Vector cells, ICommandListener keylistener, Locale locale) {
    // The table starts with no model; refreshData at the end of this constructor builds the real
    // one.
    super(null, null, TABLE_TYPE_FEATURES[type]);
   
    m_type = type;
    m_keyListener = keylistener;
    m_locale = locale;
    m_columns = columns;
    
    // Simple tables also hide footer and toolbar; full-no-selection keeps them and only changes
    // the selection mode.
    if (type == TABLE_TYPE_SIMPLE) {
      setSelectionMode(-1);
      setFooterVisible(false);
      setToolbarVisible(false);
    }
    else {
      if ( type == TABLE_TYPE_FULL_NOSELECTION )
        setSelectionMode(-1);
    }

    // Set up the columns headers
    m_columnNames = new Vector();

    // Headers are collected before refreshData because the model is built from them.
    for (int k=0; k<columns.size(); k++) {
      STableColumn column = (STableColumn) columns.elementAt(k);
      m_columnNames.add(column.getHeader());
    }

    // Now set them.
    refreshData(cells);
  }
  
  /**
   * Returns the columns names
   * <p>
   * 
   * @return <code>Vector</code> Column names
   */
  public Vector getColumnNames() {
    return m_columnNames;
  }
  
  /**
   * Returns the columns
   * <p>
   * 
   * @return <code>Vector</code> columns
   */
  public Vector getColumns() {
    return m_columns;
  }
  
  /**
   * Returns the key listener
   * <p>
   * 
   * @return <code>ICommandListener</code> the key listener
   */
  public ICommandListener getKeyListener() {
    return m_keyListener;
  }
  
  /**
   * Returns the table locale
   * <p>
   * 
   * @return <code>Locale</code> The table Locale
   */
  public Locale getLocale() {
    return m_locale;
  }
  
  /**
   * Returns the table type
   * <p>
   * 
   * @return <code>int</code> pre-defined table type
   */
  public int getType() {
    return m_type;
  }
  
  /**
   * Refresh table with current data
   * <p>
   * 
   * @param cells Data used to populate the table
   */
  public void refreshData(Vector cells) {
    // Every refresh builds a new model and then reapplies renderers, comparators and filters to
    // it.
    DefaultExtendedTableModel tableModel = new DefaultExtendedTableModel(cells, m_columnNames);
    setModel(tableModel);
    configureTable();
  }
  
/**
   * Set up the specific objects for a simple table.
   * <p>
   */
  private void configureTable() {
    for (int i=0; i<m_columns.size(); i++) {
      try {
        // Special stuff needs to happen in here.  Basically, all cells are
        // set as datacells, except for link enabled columns, which are DefaultHyperlinkCells.        
        STableColumn column = (STableColumn) m_columns.elementAt(i);
        int colnum = TABLE_COLUMN_INDEX[m_type] + i;
        if (!column.isLinkEnabled())
          setColumnRenderer(colnum, STableColumnRenderer.class, new DefaultCell(), RendererInfo.HTML_ALL);
        else
          setColumnRenderer(colnum, STableColumnRenderer.class, new DefaultHyperlinkCell(m_keyListener), RendererInfo.HTML_ALL);
          
        // Only the full types get sort comparators and filters; action and simple tables get
        // renderers only.
        if ( m_type == TABLE_TYPE_FULL_CLIENT || m_type == TABLE_TYPE_FULL || m_type == TABLE_TYPE_FULL_NOSELECTION ) {
          STableCellComparator cellComparator = new STableCellComparator(column,m_locale);
          setComparatorForColumn(cellComparator,colnum);
          ITableFilter cellFilter = column.getFilter(m_locale);
          setFilterForColumn(cellFilter,colnum);
        }
      } catch (RendererException rex) {
        // A renderer failure is reported with the index of the column that failed.
        SsgLogUtilities.throwUnexpectedError(this,"STable","Could not render the simple table cell: " + i, rex);
      }
    }
    
    // set table style information
    SsgPsUtilities.setTableStyle(this);
  }
  
}
