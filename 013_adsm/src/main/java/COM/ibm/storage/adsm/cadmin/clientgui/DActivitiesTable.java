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

public class DActivitiesTable extends JTable implements
		MouseListener, KeyListener, RCConst, GlobalConst, dstypes, Comparator, DFcgNLSMsgs {
	public DFcgBaseTree dsDataStorage = null;

	protected Image file, emptydir, checkdir;

	// the window stuff
	protected DQryActivitiesDialog owningWindow;
	protected DcgSharedBaseController myController;
	private JTableHeader myHeader;

	// for sorting
	private int columnClicked = 0;

	public Object[] columnNames = null;

	public static final String COL_NOT_SUPPORTED = "-";

	public static final int COL_CHECK_BOX = 0;
	public static final int COL_ACTIVITY = 1;
	public static final int COL_STATUS = 2;
	public static final int COL_CLASS = 3;
	public static final int COL_NODE_NAME = 4;
	public static final int COL_VOLUME_NAME = 5;
	public static final int COL_ADMIN_ID = 6;
	public static final int COL_MB_MOVED = 7;
	public static final int COL_PCT_MOVED = 8;
	public static final int COL_DATE_STARTED = 9;

	public static final int ACT_TABLE_NUM_COLUMNS = 9;

	public DActivitiesTable(Object[] columnNames,
							DQryActivitiesDialog window) {

		this.owningWindow = window;

		// Column indices run 0 to 9, so the model needs ACT_TABLE_NUM_COLUMNS + 1 = 10 columns.
		DefaultTableModel tableModel = new DefaultTableModel
			(0, ACT_TABLE_NUM_COLUMNS+1) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};

		// setColumnIdentifiers resets the column count to the number of names given. With fewer
		// than 10, adjustTableColumns stops at the first missing index.
		tableModel.setColumnIdentifiers(columnNames);

		setModel(tableModel);

		// now make it look nicer
		adjustTableColumns();

		this.setName("filelist");

		setShowGrid(false);
		setShowHorizontalLines(true);
		setRowSelectionAllowed(true);
		setColumnSelectionAllowed(false);
		addMouseListener(this);
		addKeyListener(this);
		myHeader = getTableHeader();
		getTableHeader().addMouseListener(this);
	}

    private void adjustTableColumns() {
		DefaultTableColumnModel colModel =
			(DefaultTableColumnModel)this.getColumnModel();
		TableColumn tc;

		try {
			tc = colModel.getColumn(COL_CHECK_BOX);
			tc.setPreferredWidth(15);
			tc.setMaxWidth(15);
			tc.setMinWidth(15);
			tc.setCellRenderer(new DsmTableCellRenderer());
			colModel.getColumn(COL_ACTIVITY).setPreferredWidth(150);
			colModel.getColumn(COL_ADMIN_ID).setPreferredWidth(100);
			colModel.getColumn(COL_CLASS).setPreferredWidth(50);
			colModel.getColumn(COL_DATE_STARTED).setPreferredWidth(100);
			colModel.getColumn(COL_MB_MOVED).setPreferredWidth(100);
			colModel.getColumn(COL_NODE_NAME).setPreferredWidth(125);
			colModel.getColumn(COL_PCT_MOVED).setPreferredWidth(25);
			colModel.getColumn(COL_STATUS).setPreferredWidth(125);
			colModel.getColumn(COL_VOLUME_NAME).setPreferredWidth(75);
		} catch (IndexOutOfBoundsException e) {}
    }

	//
	//  Data Manipulation Methods
	//

	public final int ciGetColumnClicked(){
		return (columnClicked);
	}

	public final void ciSetColumnClicked(int column) {
		columnClicked = column;
	}

	//
	// public int compare (Object o1, Object o2)
	// is the Comparator implementation for sorting.
	//
	public int compare (Object o1, Object o2){
		int result = 0;
		Vector v1 = null;
		Vector v2 = null;

		Object [] objArray1 = null;
		Object [] objArray2 = null;

		try {
			v1 = (Vector)o1;
			v2 = (Vector)o2;

			objArray1 = v1.toArray();
			objArray2 = v2.toArray();

			if (columnClicked != COL_CHECK_BOX) {
				// We have to sort by node names.
				if (columnClicked == COL_NODE_NAME) {
					// The node names have to be extracted from the
					// imRemoteOpQryRespRet object.
					result = DFcgNLS.dsmCollator.compare
						(((imRemoteOpQryRespRet)objArray1[columnClicked]).nodeName,
						 ((imRemoteOpQryRespRet)objArray2[columnClicked]).nodeName);
				} else {
					result = DFcgNLS.dsmCollator.compare(objArray1[columnClicked],
														 objArray2[columnClicked]);
				}
			}
		} catch (ClassCastException cce) {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
				DFcgTrace.trPrintf("DActivitiesTable::compare: " +
								   "caught ClassCastException");
			}
		}
		return (result);
	}

	public void fillColumnsWithActivityInfo(imRemoteOpQryRespRet archive) {
		String s;
		int rowNumber = 0;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
			DFcgTrace.trPrintf("In fillColumnsWithActivityInfo");
		}

		// When we fill in the columns, they'll be placed in the columns based
		// on the row.  So, first we need to get the number of rows we have.
		rowNumber = this.getRowCount();

		((DefaultTableModel)this.getModel()).addRow(
			new Object[ACT_TABLE_NUM_COLUMNS]);


		try {
	        getModel().setValueAt( new Boolean( false ), rowNumber, COL_CHECK_BOX );
			String actType = "";
			String subActType = "";

			// Only these operation codes get a label. Any other code leaves Activity and Class as
			// empty strings.
			switch (archive.operationType) {
				case 14:
					actType = new String(DFcgNLS.nlmessage(DSI_ServerFree_Backup));
					subActType = new String(DFcgNLS.nlmessage(DSI_ServerFree));
					break;
				case 18:
					actType = new String(DFcgNLS.nlmessage(DSI_NASFULL_NASFULL));
					subActType = new String(DFcgNLS.nlmessage(GUI_NAS));
					break;
				case 19:
					actType = new String(DFcgNLS.nlmessage(DSI_NASDIFF_NASDIFF));
					subActType = new String(DFcgNLS.nlmessage(GUI_NAS));
					break;
				case 20:
					actType = new String(DFcgNLS.nlmessage(DSI_NASRESTORE_NASRESTORE));
					subActType = new String(DFcgNLS.nlmessage(GUI_NAS));
					break;
				case 22:
					actType = new String(DFcgNLS.nlmessage(
						DSI_ServerFree_Restore));
					subActType = new String(DFcgNLS.nlmessage(DSI_ServerFree));
					break;
				case 28:
					actType = new String(DFcgNLS.nlmessage(DSI_NasSelectiveRestore));
					subActType = new String(DFcgNLS.nlmessage(GUI_NAS));
					break;
			}

			getModel().setValueAt(actType, rowNumber, COL_ACTIVITY);

			// We'll just dump the imRemoteOpQryRespRet object into this
			// column.  It'll make sorting easy.
			getModel().setValueAt(archive, rowNumber, COL_NODE_NAME);

			// Shift the status into the range that DcgRCMap maps to a
			// translated message.
			archive.status += 5000 - 1;

			getModel().setValueAt(DFcgNLS.nlmessage(DcgRCMap.cgMap(archive.status),
										 new Object[] {"<?>", "<?>"}),
					   rowNumber, COL_STATUS);


			// Now the class
			getModel().setValueAt(subActType, rowNumber, COL_CLASS);

			// Real easy, now the filespace name
			getModel().setValueAt(archive.sourceFsName, rowNumber, COL_VOLUME_NAME);

			// Admin ID
			getModel().setValueAt(archive.initiatingAdmin, rowNumber, COL_ADMIN_ID);

			// If the server flagged the moved amount as not available,
			// show '-' instead.
			if ((archive.valuesToIgnore & 2) != 0) {
				s = COL_NOT_SUPPORTED;
			} else {
				s = DNumUtils.numFormatUint64ToMegKB(archive.kbytesMoved);
			}

			getModel().setValueAt(s, rowNumber, COL_MB_MOVED);

			// Same for the percent complete.
			if ((archive.valuesToIgnore & 1) != 0) {
				s = COL_NOT_SUPPORTED;
			} else {
				s = "" + archive.percentComplete;
			}
			getModel().setValueAt(s, rowNumber, COL_PCT_MOVED);

			s = DFcgNLS.dateTimeFormatter.format(archive.procStartTime);

			getModel().setValueAt(s, rowNumber, COL_DATE_STARTED);
		} catch (IndexOutOfBoundsException e) {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
				DFcgTrace.trPrintf("DActivitiesTable::" +
								   "fillColumnsWithActivityInfo: " +
								   "caught IndexOutOfBoundsException");
			}
		}
	}

	// MouseListener methods:
	public void mouseClicked(MouseEvent e) {
		int column = -1;

		if (e.getSource() == myHeader) {
			// A click past the last column gives -1, which convertColumnIndexToModel passes
			// through, so no sort happens.
			column = getColumnModel().getColumnIndexAtX (e.getX());
			column = this.convertColumnIndexToModel(column);
			if ((e.getClickCount() == 1) && (column != -1)) {
				this.ciSetColumnClicked(column);
				sortByColumn();
			}
		}

		// Checkbox cell selection stuff
		else {
			// Uses the current selection, not the click point. The toggle applies only when the
			// selected column is the check box column.
			int row;
			int col;

			try {
				row = this.getSelectedRow();
				col = this.getSelectedColumn();

				// We're interested if the changed column is the
				// checkbox column.  If not, we just don't care.
				// If it's the column we care about, we swap the
				// boolean value
				if (col == COL_CHECK_BOX) {
					this.DisEnableCheckmark(row, col);

					owningWindow.ciDisEnableFunction();

					owningWindow.ciUpdateStatusBar();
				}
			} catch (Exception ex) {

			}
		}
	}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

	public void mousePressed(MouseEvent e) {}

	public void mouseReleased(MouseEvent e) {}

	// Utility for sorting
	public void sortByColumn() {
		Vector tableVector;
		Object [] objArray;
		int vrows;

		// first we get the table's data Vector
		tableVector = ((DefaultTableModel)this.getModel()).getDataVector();

		// next, we make a plain old object array out of it
		objArray = tableVector.toArray();
		// this sort occurs according to the Comparator interface
		Arrays.sort(objArray, this);

		// time to clear the old rows so we can re-fill them sorted
		tableVector.clear();

		vrows = Array.getLength(objArray);
		for (int i = 0; i< vrows; i++) {
			tableVector.add(objArray[i]);
		}
		((DefaultTableModel)this.getModel()).fireTableDataChanged();
	}

	//
	// KeyListener Methods. Really all we're interested in is the space
	// bar coming by.
	//

	public void keyTyped(KeyEvent ke) {
		// Space toggles every selected row, then the owning window refreshes its actions and
		// status bar once.
		int [] row = null;
		int rows = 0;

		if (ke.getKeyChar() == ' ') {
			try {
				rows = getSelectedRowCount();
				if (rows > 0) {
					row = this.getSelectedRows();
					for (int i = 0; i < rows; i++) {
						this.DisEnableCheckmark(row[i], COL_CHECK_BOX);
					}

					owningWindow.ciDisEnableFunction();

					owningWindow.ciUpdateStatusBar();
				}
			} catch (Exception e) {

			}
		}
	}

	public void keyPressed(KeyEvent ke) {}

	public void keyReleased(KeyEvent ke) {}

	/**
	 * Flips one check box and keeps three things in step: the cell, owningWindow.numActsSelected
	 * and the row object's selected flag. Non-Boolean cells are left alone. Any exception is
	 * dropped, which can leave the count and the flag out of step.
	 */
	public void DisEnableCheckmark(int row, int col) {
		try {
			Object value = (Object)this.getValueAt(row, col);

			if (value instanceof Boolean) {
				Boolean selected = (Boolean)value;
                // The row object is read through the model at model column COL_NODE_NAME. The
                // check box cell is read through the table's view column index.
                imRemoteOpQryRespRet archString = (imRemoteOpQryRespRet)this.getModel().getValueAt(row, COL_NODE_NAME);

				if (selected.booleanValue()) {
					// Change the value to false and mark this row as not
					// selected.  We also decrement the selection counter.
					setValueAt(Boolean.FALSE, row, COL_CHECK_BOX);
					owningWindow.numActsSelected--;
					archString.selected = false;
				} else {
					// Change the value to true and mark this row as
					//  selected.  We also increment the selection counter.
					setValueAt(Boolean.TRUE, row, COL_CHECK_BOX);
					owningWindow.numActsSelected++;
					archString.selected = true;
				}
			}
		} catch (Exception e) {

		}
	}
}
