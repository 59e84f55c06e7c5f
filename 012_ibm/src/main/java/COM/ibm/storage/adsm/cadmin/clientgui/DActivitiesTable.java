/*
 * Displays one row per remote activity record in a ten-column table whose first column holds a
 * check box. It keeps the owning dialog's selection count in step with those check boxes.
 * fillColumnsWithActivityInfo appends a row, turning a record into localized, formatted text and
 * storing the record itself in the node name column. Clicking a column header sorts the rows
 * through compare, which this class supplies as its own Comparator. Clicking a check box cell or
 * pressing space toggles checks through DisEnableCheckmark, after which the owning dialog
 * refreshes its functions and status bar.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseTree;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DsmTableCellRenderer;
import COM.ibm.storage.adsm.shared.comgui.DNumUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.imRemoteOpQryRespRet;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class DActivitiesTable extends JTable
                              implements MouseListener, KeyListener, RCConst,
											GlobalConst,dstypes, Comparator, DFcgNLSMsgs
{
	public DFcgBaseTree dsDataStorage;
	
	protected Image file;
	protected Image emptydir;
	protected Image checkdir;

	protected DQryActivitiesDialog owningWindow; 
    protected DcgSharedBaseController myController;

    private JTableHeader myHeader;
    /**
     * Model index of the column last clicked in the header, used by compare; 0, the check box
     * column, means no ordering.
     */
    private int columnClicked = 0;
	public Object[] columnNames = null;

	public final static String COL_NOT_SUPPORTED = "-";
	public final static int COL_CHECK_BOX = 0;
	public final static int COL_ACTIVITY = 1;
	public final static int COL_STATUS = 2;
	public final static int COL_CLASS = 3;
	public final static int COL_NODE_NAME = 4;
	public final static int COL_VOLUME_NAME = 5;
	public final static int COL_ADMIN_ID = 6;
	public final static int COL_MB_MOVED = 7;
	public final static int COL_PCT_MOVED = 8;
	public final static int COL_DATE_STARTED = 9;
	/**
	 * Counts the data columns after the check box column, so the model is built with this value
	 * plus one columns, indexed 0 to 9.
	 */
	public final static int ACT_TABLE_NUM_COLUMNS = 9;

    public DActivitiesTable( Object[] columnNames, DQryActivitiesDialog owningWindow )
    {
        this.owningWindow = owningWindow;
        // Rows start empty; fillColumnsWithActivityInfo adds them one at a time.
        DefaultTableModel mod = new DefaultTableModel(0, ACT_TABLE_NUM_COLUMNS + 1)
        {
            public boolean isCellEditable(int row, int col) {
                if (col !=  0) return false;
				else return true;  // only the check boxes are editable
            }
        };

		// setColumnIdentifiers resets the model's column count to the length of columnNames, so
		// ten names are needed for the widths and column constants to line up.
		mod.setColumnIdentifiers( columnNames );
		setModel(mod);
		adjustTableColumns();

		setName("filelist");

		setShowGrid( false );
		setShowHorizontalLines( true );
		setRowSelectionAllowed( true );
		setColumnSelectionAllowed( false );
			
		addMouseListener( this );
		addKeyListener( this );

        // Add mouse listener to the header so you can sort when col header clicked.
        myHeader = this.getTableHeader();
        // The table and its header share this listener; mouseClicked tells them apart by event
        // source.
        this.getTableHeader().addMouseListener( this );
	}

	private void adjustTableColumns()
	{
		DefaultTableColumnModel fileTableColumnModel;
		TableColumn tc;
        fileTableColumnModel = (DefaultTableColumnModel) getColumnModel();

        try {

            // The check box column is fixed at 15 pixels; the others get only preferred widths and
            // can still be resized.
            tc = fileTableColumnModel.getColumn(0);
            tc.setPreferredWidth(15);
            tc.setMaxWidth(15);
            tc.setMinWidth(15);
            tc.setCellRenderer(new DsmTableCellRenderer());
            fileTableColumnModel.getColumn(1).setPreferredWidth(150); //Activity
            fileTableColumnModel.getColumn(6).setPreferredWidth(100); //Admin ID
            fileTableColumnModel.getColumn(3).setPreferredWidth(50);  //Class
            fileTableColumnModel.getColumn(9).setPreferredWidth(100); //Date Started
            fileTableColumnModel.getColumn(7).setPreferredWidth(100);  //MB Moved
            fileTableColumnModel.getColumn(4).setPreferredWidth(125);  //Node Name
            fileTableColumnModel.getColumn(8).setPreferredWidth(25);  //% Moved
            fileTableColumnModel.getColumn(2).setPreferredWidth(125);  //Status
            fileTableColumnModel.getColumn(5).setPreferredWidth(75);  //Volume Name
        } catch (IndexOutOfBoundsException e) {
        	return;
        }
    } 
    
    public final int ciGetColumnClicked( )
    {
    	return( columnClicked ) ;
    }

    public final void ciSetColumnClicked( int val )
    {
    	columnClicked = val;
    }

	
    /**
     * Each row is the model's Vector of cell values. Returns 0 for the check box column, so
     * sorting on it leaves the rows in their current order, because Arrays.sort keeps equal
     * objects in order.
     */
    public int compare(Object obj1, Object obj2) {
        Object[] objArray1;
        Object[] objArray2;
        int compVal = 0;

        try {
	        objArray1 = ((Vector) obj1).toArray();
    	    objArray2 = ((Vector) obj2).toArray();

      
			if (columnClicked != 0) { // do not compare TRUEs and FALSEs
				// The node name column holds the whole activity record rather than text, so its
				// nodeName field is compared instead of the cell.
				if(columnClicked == COL_NODE_NAME) {
					compVal = DFcgNLS.dsmCollator.compare( ((imRemoteOpQryRespRet)objArray1[ columnClicked ]).nodeName,
                                                 ((imRemoteOpQryRespRet)objArray2[ columnClicked ]).nodeName);
				} else {
					compVal = DFcgNLS.dsmCollator.compare( objArray1[ columnClicked ],
                                                 objArray2[ columnClicked ]);
				}
			}
        } catch (ClassCastException cce) {
        	// A cell that cannot be cast makes the pair compare as equal instead of aborting the
        	// sort.
        	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                  DFcgTrace.trPrintf("DActivitiesTable::compare: caught ClassCastException");
        }

		return compVal;
    }


	public void fillColumnsWithActivityInfo(imRemoteOpQryRespRet activity)
	{
		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		   DFcgTrace.trPrintf("In fillColumnsWithActivityInfo");
	    // The new row's index is the row count before adding, e.g. 3 when rows 0 to 2 already
	    // exist.
	    int indexRow = this.getRowCount();
	    ((DefaultTableModel)this.getModel()).addRow(new Object[ACT_TABLE_NUM_COLUMNS]);
	    try {
			this.getModel().setValueAt(new Boolean(false), indexRow, COL_CHECK_BOX);
	    	String operationNameString = "";
	    	String operationClassString = "";
	    	// An operation type not listed below leaves the activity and class cells as empty
	    	// strings.
	    	switch (activity.operationType) {
				case 14 :
					operationNameString = new String(DFcgNLS.nlmessage(DSI_ServerFree_Backup));
	    	        operationClassString = new String(DFcgNLS.nlmessage(DSI_ServerFree));
	    	        break;
				case 22 :
					operationNameString = new String(DFcgNLS.nlmessage(DSI_ServerFree_Restore));
	    	        operationClassString = new String(DFcgNLS.nlmessage(DSI_ServerFree));
	    	        break;
				case 19 :
					operationNameString = new String(DFcgNLS.nlmessage(DSI_NASDIFF_NASDIFF));
					operationClassString = new String(DFcgNLS.nlmessage(GUI_NAS));
					break;
				case 18 :
					operationNameString = new String(DFcgNLS.nlmessage(DSI_NASFULL_NASFULL));
					operationClassString = new String(DFcgNLS.nlmessage(GUI_NAS));
					break;
				case 20 :
					operationNameString = new String(DFcgNLS.nlmessage(DSI_NASRESTORE_NASRESTORE));
					operationClassString = new String(DFcgNLS.nlmessage(GUI_NAS));
					break;
				case 28 :
					operationNameString = new String(DFcgNLS.nlmessage( DSI_NasSelectiveRestore ));
					operationClassString = new String(DFcgNLS.nlmessage(GUI_NAS));
					break;
	    	}

			this.getModel().setValueAt( operationNameString, indexRow, COL_ACTIVITY );
			// Stores the record itself in this column; compare and DisEnableCheckmark both read it
			// back from here.
			this.getModel().setValueAt( activity, indexRow, COL_NODE_NAME );
	    	activity.status=activity.status+4999;// shift the status value so it maps to a message
	  		// The shift is applied to the passed record, so its status field keeps the shifted
	  		// value afterwards. Both message parameters receive the same placeholder.
	  		this.getModel().setValueAt( DFcgNLS.nlmessage( DcgRCMap.cgMap( activity.status ), new Object[] {"<?>", "<?>"}), indexRow, COL_STATUS);
	  		this.getModel().setValueAt( operationClassString, indexRow, COL_CLASS);
	  		this.getModel().setValueAt( activity.sourceFsName, indexRow, COL_VOLUME_NAME);
	  		this.getModel().setValueAt( activity.initiatingAdmin, indexRow, COL_ADMIN_ID);

	  		String str;
	  		// bit 2: kbytes moved not reported
	  		if ( ( activity.valuesToIgnore & 2 ) != 0 )  str = COL_NOT_SUPPORTED;
	  		else str = DNumUtils.numFormatUint64ToMegKB( activity.kbytesMoved );

	  		// With valuesToIgnore equal to 3 both bits are set, so the MB moved and percent moved
	  		// cells both show "-"; with 0 both are filled from the record.
	  		this.getModel().setValueAt( str, indexRow, COL_MB_MOVED);

	  		// bit 1: percent complete not reported
	  		if ( ( activity.valuesToIgnore & 1 ) != 0 )  str = COL_NOT_SUPPORTED;
	  		else str = new StringBuffer( "" ).append( activity.percentComplete ).toString() ;

	  		this.getModel().setValueAt( str, indexRow, COL_PCT_MOVED);
	  		this.getModel().setValueAt( DFcgNLS.dateTimeFormatter.format( activity.procStartTime ), indexRow, COL_DATE_STARTED);

		} catch (IndexOutOfBoundsException ae) {
			// An index error leaves the row in place, holding only the cells set before the
			// failure.
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                   DFcgTrace.trPrintf("DActivitiesTable::fillColumnsWithActivityInfo: caught IndexOutOfBoundsException");
		}
	}

    public void mouseClicked(MouseEvent evt) {
		int colIndex;
		int rowSelected, colSelected;

        if  (evt.getSource() == myHeader) {

			// Converts the click position to a view column and then to a model column, so sorting
			// follows the model index even after columns are dragged into another order.
			colIndex = getColumnModel().getColumnIndexAtX(evt.getX());
            colIndex = this.convertColumnIndexToModel(colIndex);

                // Only single clicks on a real column sort; a click past the last column gives -1.
                if (evt.getClickCount() == 1 && colIndex != -1) {
                    columnClicked = colIndex;
                    sortByColumn();
                }
        } else {
		 	try { // See if it is a checkmark that was clicked on.
				rowSelected = this.getSelectedRow();
				// Uses the current selection rather than the click point, converting the selected
				// column to its model index before testing for the check box column.
				colSelected = this.convertColumnIndexToModel(this.getSelectedColumn());
                if (colSelected == COL_CHECK_BOX) {
				   DisEnableCheckmark(rowSelected, colSelected);
				   owningWindow.ciDisEnableFunction();
					owningWindow.ciUpdateStatusBar();
                }
			} catch (Exception e) {}
		} 
	}

	public void mouseEntered(MouseEvent evt) { }
	public void mouseExited(MouseEvent evt) { }

	public void mousePressed(MouseEvent evt) {
	}

	public void mouseReleased(MouseEvent evt) {
	}

	public void sortByColumn()
	{
        DefaultTableModel dm;
		Vector dataVector;
        Object[] dataArray;
        int dataArraySize = 0, index = 0;

        dm = (DefaultTableModel) getModel();
        dataVector = dm.getDataVector();

		// Sorts a copy of the rows and puts them back into the model's own data vector, so each
		// row's cells, including its check box and record, move together.
		dataArray = dataVector.toArray();
	    Arrays.sort(dataArray, this);
        dataVector.clear();

	    //add the sorted array back into the vector
	    dataArraySize = Array.getLength(dataArray);
	    for (index = 0; index < dataArraySize; index++) {
		   dataVector.add( dataArray[index]);
	    }
	    // Notifies the view that the whole model changed, since the rows were reordered in place
	    // without model events.
	    dm.fireTableDataChanged();
	}

  	public void keyTyped( KeyEvent evt ) {
		char cc = evt.getKeyChar();
		int seRows;
		int i;
		int [] rowsSelected;

		// 32 is the space character.
		if (cc == 32) {

			// Space toggles the check box of every selected row
            try {
				if ( ( seRows = this.getSelectedRowCount() ) > 0 ) {
					rowsSelected = (int []) this.getSelectedRows();
					for (i=0; i<seRows; i++)
						DisEnableCheckmark(rowsSelected[i], COL_CHECK_BOX);
					owningWindow.ciDisEnableFunction();
					owningWindow.ciUpdateStatusBar();
				}
			} catch (Exception e) {}
		}
	}
	
	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}
	
	/**
	 * Flips the check box in the given row and keeps three things in step: the cell value, the
	 * owning dialog's numActsSelected counter and the record's selected flag. It does nothing
	 * unless the given cell holds a Boolean, so passing a column other than the check box column
	 * changes nothing.
	 */
	public void DisEnableCheckmark(int rowSelected, int colSelected ) {
			Boolean isEnabled;
			Object cellContents;
    		imRemoteOpQryRespRet activity;
    		
			try {
				cellContents = this.getModel().getValueAt(rowSelected, colSelected);
				if (cellContents instanceof Boolean) {
					isEnabled = (Boolean) cellContents;
					// The record is read back from the node name column; any exception from here
					// on is swallowed by the empty catch.
					activity = (imRemoteOpQryRespRet)this.getModel().getValueAt( rowSelected, COL_NODE_NAME );
					if ( isEnabled.booleanValue() )  {
						this.getModel().setValueAt(Boolean.FALSE, rowSelected, COL_CHECK_BOX);
						this.owningWindow.numActsSelected--;
						activity.selected = false;
					} else {
						this.getModel().setValueAt(Boolean.TRUE, rowSelected, COL_CHECK_BOX);
						// The counter rises by one per check and falls by one per uncheck, so it
						// matches the number of checked rows only while every change goes through
						// this method.
						this.owningWindow.numActsSelected++;
						activity.selected = true;
					}
				}
			} catch (Exception ce) { }

	}	
	
}
