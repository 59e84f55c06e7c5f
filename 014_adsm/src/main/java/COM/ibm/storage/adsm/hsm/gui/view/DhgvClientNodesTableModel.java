/*
 * Table model that holds one row per DhgvClientNode, with fixed localized column headers plus a
 * final "ID" column. No cell can be edited in the table. addRow and updateRow write the same six
 * values in the same column order: node name, machine name, port as text, SSL flag as a Boolean,
 * status text, and the encrypted password in the ID column.
 */
package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

class DhgvClientNodesTableModel extends DefaultTableModel {

    /************************************************************************
     *
     * DATA MEMBERS
     *
     ************************************************************************/
    final static String[] clientNodesTableColumns = new String[] {
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_CLIENT_NODE_NAME_ID),
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MACHINE_NAME_ID),
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_PORT_ID),
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_SSL_ID),
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS),
        "ID"
    };

    /**
     * Keeps the simple class name after the last dot, such as "DhgvClientNodesTableModel", for use
     * in trace prefixes.
     */
    protected String p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".")+1);
    protected String ENTERING = "Entering "+p_sClassName+".";
    protected String INSIDE   = ""+p_sClassName+".";
    
    /************************************************************************
     *
     * CONSTRUCTORS
     *
     ************************************************************************/
    public DhgvClientNodesTableModel() {

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
            DFcgTrace.trPrintf(ENTERING+"DhgvClientNodesTableModel()");

        setColumnIdentifiers(clientNodesTableColumns);
        
        // The listener only writes a trace line and does not change the model.
        addTableModelListener(new TableModelListener() {

		    public void tableChanged(TableModelEvent tme) {
		        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
		            DFcgTrace.trPrintf(ENTERING+"tableChanged(TableModelEvent)");
			            
			    }
        	});
    }

    /************************************************************************
     *
     * METHODS
     *
     ************************************************************************/
    public boolean updateRow(DhgvClientNode tsmsData, int row) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING+"updateRow("+tsmsData+","+row+")");
        }
        // Update one row
        if (row != -1) {
            // A row of -1 returns false and changes nothing. Any other index is written directly
            // without a range check.
            setValueAt(tsmsData.getNodeName(), 	 row, 0);
            setValueAt(tsmsData.getMachineName(),row, 1);
            // The port is stored as text to match the String class that getColumnClass reports for
            // column 2.
            setValueAt(""+tsmsData.getPortNumber(),row, 2);
            setValueAt(new Boolean(tsmsData.isSSLenabled()),row,3);
            setValueAt(tsmsData.getStatusText(), row, 4);
            setValueAt(tsmsData.getEncryptedPassword(), row, 5);
            return true;
        }
        return false;
    }
    
	public void addRow(DhgvClientNode tsmsData) {

		Vector<Object> newRowData = new Vector<Object>();

		newRowData.add(tsmsData.getNodeName());
		newRowData.add(tsmsData.getMachineName());
		newRowData.add(""+tsmsData.getPortNumber());
		newRowData.add(new Boolean(tsmsData.isSSLenabled()));
		newRowData.add(tsmsData.getStatusText());
		newRowData.add(tsmsData.getEncryptedPassword());
		
		// Hands the vector to DefaultTableModel.addRow, which appends it and fires a row-insertion
		// event.
		this.addRow(newRowData);
	}	    

    public boolean isCellEditable(int row, int column) {
        // Cells are never editable from the table, so values change only through addRow and
        // updateRow.
        return false;
    }

    public Class getColumnClass(int column) {
    	// Column 3 reports Boolean so a JTable can draw it as a checkbox. Column 5 reports Object,
    	// and every other column reports String.
    	if (column == 3) return Boolean.class;
    	
    	if (column == 5) return Object.class;
		
		return String.class;
	}

    public String[] getClientNodesTableColumns() {
        return clientNodesTableColumns;
    }
}
