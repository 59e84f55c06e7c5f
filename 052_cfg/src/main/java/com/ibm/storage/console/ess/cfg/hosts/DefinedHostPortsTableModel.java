/*
 * Presents a host's port groups as a four-column table, with one row per port group keyed by its
 * identifier, and answers per-identifier queries for port type, group number and quantity. The
 * constructor sets the console resource before building the columns, because every column header
 * is a localized label from that resource. Each lookup later finds its column by that same label.
 * populate clears the rows and rebuilds them from the host through createCells and createModelRow,
 * keeping the selection by identifier. removeSelectedRows drops rows by the selected identifiers.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.ca.NIEnterpriseAdvisor;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHost;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostPortGroup;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Table model for Define Host Ports.
 * 
 * 
 **/
public class DefinedHostPortsTableModel extends EssTableModel {

	 public DefinedHostPortsTableModel(EssDomainManager dm,
											 boolean hasIDmapping,
											 IExtendedListSelectionListener sl,
											 ConsoleResource cr)
	 throws ConsoleException {
	     super(dm, hasIDmapping, sl);
	     LogUtilities.logEntry(this, "DefinedHostPortsTableModel()", null);
	     setConsoleResource(cr);
	     createColumns();
		 LogUtilities.logExit(this, "DefinedHostPortsTableModel()", null);
	 }

   /**
    * Reads the identifier column of each row in table order, so the result has one entry per row.
    * An empty table gives an empty Vector.
    */
   public Vector getDefinedAttachIdentifiers() {
      LogUtilities.logEntry(this, "getDefinedAttachIdentifiers()", null);
      Vector attachIdentifiers = new Vector();
      // Columns are found by their localized header text, so the key here must be the same
      // resource key createColumns used for the identifier column.
      int columnIdx = findColumn(getConsoleResource().getString("LAB_PORTS_TABLE_COLUMN_IDENT"));
      for (int i = 0; i < getRowCount(); i++) {
         EssTableStringCellInfo cell = (EssTableStringCellInfo) getValueAt(i, columnIdx);
         LogUtilities.log(this, "getDefinedAttachIdentifiers()",  
               "found attachment = " + cell.getValue()) ;
         attachIdentifiers.add(cell.getValue());
      }
      LogUtilities.logExit(this, "getDefinedAttachIdentifiers()", ":atachment" +
            " ident size=" + attachIdentifiers.size());  
      return attachIdentifiers;
   }
   
   public String getHostPortTypeforAttachId(String attachID) 
   throws ConsoleException {
      LogUtilities.logEntry(this, "getHostPortTypeforAttachId()", null);  
      String portType ="";
      int portTypeColumnIdx =  findColumn(getConsoleResource().getString("LAB_PORTS_TABLE_COLUMN_TYPE"));
      // The row is found by the id passed to addRow, which createCells sets to the port group's
      // identifier.
      int rowIdx = getRowIndexById(attachID);
         LogUtilities.log(this, "getHostPortTypeforAttachId()", "rowIdx = " + rowIdx + " colIdx = "  + portTypeColumnIdx); 
      // Returns the localized type text that createModelRow stored in the cell, not the raw port
      // type of the port group.
      portType = ((EssTableStringCellInfo) getValueAt(rowIdx, portTypeColumnIdx)).getValue();
      return portType;
   }

   public Integer getPortGrpNumberforAttachId(String attachID) 
   throws ConsoleException {
      LogUtilities.logEntry(this, "getPortGrpNumberforAttachId()", null);  
      Integer grpNumber ;
      int groupColumnIdx = findColumn(getConsoleResource().getString("LAB_PORTS_TABLE_COLUMN_GROUP"));
      int rowIdx = getRowIndexById(attachID);
         LogUtilities.log(this, "getPortGrpNumberforAttachId()", "rowIdx = " + rowIdx + " colIdx = "  + groupColumnIdx);  
      // The group cell holds an Integer built from getPortGroupNumber in createModelRow, which is
      // why this cast holds.
      grpNumber = (Integer) ((EssTableNumberCellInfo) getValueAt(rowIdx, groupColumnIdx)).getValue();
      return grpNumber;
   }

   public Integer getQtyforAttachId(String attachID)
   throws ConsoleException {
           LogUtilities.logEntry(this, "getQtyforAttachId()", null);  
      Integer qty ;
      int qtyColumnIdx = findColumn(getConsoleResource().getString("LAB_PORTS_TABLE_COLUMN_QTY"));
      int rowIdx = getRowIndexById(attachID);
         LogUtilities.log(this, "getQtyforAttachId()", "rowIdx = " + rowIdx + " colIdx = "  + qtyColumnIdx);  
      // The quantity is the port count of the port group, stored as an Integer in the first
      // column.
      qty = (Integer) ((EssTableNumberCellInfo) getValueAt(rowIdx, qtyColumnIdx)).getValue();
      return qty;
   }
   
	/**
	 * This method calculates the total quantity of host port groups in this table model
	 * It does this by checking each row and adding up the quantity number.
	 * 
	 * @return	the total number of host port groups in this table model
	 **/
	public int getTotalPortGroupQuantity() {
		LogUtilities.logEntry(this, "getHostPortGroupQuantity", "");
		int hostPortGroupQuantity = 0;
		int qtyColumnIdx = findColumn(getConsoleResource().getString("LAB_PORTS_TABLE_COLUMN_QTY"));
		EssTableNumberCellInfo numberCell = null;

		// Adds up the quantity cell of each row. For example, rows with quantities 2 and 3 give 5,
		// and an empty table gives 0.
		for(int i = 0; i < this.getTotalRows(); i++) {
			numberCell = (EssTableNumberCellInfo)this.getValueAt(i, qtyColumnIdx);
			hostPortGroupQuantity += numberCell.getValue().intValue();
		}

		LogUtilities.logExit(this, "getHostPortGroupQuantity", " Returned HostPortGroupQuantity: " + hostPortGroupQuantity);
		return hostPortGroupQuantity;
	}
   
   
   public void createCells(NIEnterpriseHost currentHost, NIEnterpriseAdvisor advisor)
   throws ConsoleException {
         LogUtilities.logEntry(this, "createCells()",  null);
         // A null host leaves the table unchanged, and an empty port group list adds no rows.
         if (currentHost != null) {
            Vector hostPortGroups = currentHost.getPortGroups();
            LogUtilities.log(this, "createCells(): host port groups obtained "  +   hostPortGroups.size(), null);
            if (!hostPortGroups.isEmpty()){
               Enumeration hostsPorts = hostPortGroups.elements();
               NIEnterpriseHostPortGroup crtHostPort = null;
               while (hostsPorts.hasMoreElements()) {
                  crtHostPort = (NIEnterpriseHostPortGroup) hostsPorts.nextElement();
                     // Each row is keyed by the port group identifier, the id that the
                     // per-identifier getters and the selection restore in populate look up.
                     addRow(createModelRow(crtHostPort), crtHostPort.getIdentifier());
                  }
            } else {
               LogUtilities.log(this, "createCells()", "No defined host ports to add to the table");   
            }
         }
         LogUtilities.logExit(this, "createCells()", null);
      }

   public void populate(NIEnterpriseHost currentHost, NIEnterpriseAdvisor advisor)
         throws ConsoleException {

         LogUtilities.logEntry(this, "populate(NIEnterpriseHost)", null);
         if (currentHost != null) {
            // preserve selections
            Comparable[] ids = returnSelectedIDs();
            // clear out the table and re-build it
            removeAllRows();
            createCells(currentHost, advisor);
            // restore selections
            if (ids != null) {
               restoreSelectedIDs(ids);
               }
         }
         LogUtilities.logExit(this, "populate(NIEnterpriseHost)", null);
   }
   
   public void removeSelectedRows() 
   throws ConsoleException {
      LogUtilities.logEntry(this, "removeSelectedRows()", null);
        Comparable[] ids = returnSelectedIDs();
        // With no selection, nothing is removed.
        if (ids != null && ids.length > 0) {
           removeRows(ids);
        }
        LogUtilities.logExit(this, "removeSelectedRows()", null);
      }
   
	/**
	 * Describes the columns in the table and sets them on the model.
	 */
	private void createColumns() throws ConsoleException {
		Vector columns = new Vector();
		EssTableColumn column = null;

		LogUtilities.logEntry(this, "createColumns()", null);
		// The column order here (quantity, type, identifier, group) must match the order in which
		// createModelRow adds cells. The second argument is 1 for the two numeric columns and 0
		// for the two text columns.
		column =
				new EssTableColumn(
					getConsoleResource().getString("LAB_PORTS_TABLE_COLUMN_QTY"),
					1,
					false);

		columns.addElement(column);

		column =
				new EssTableColumn(
					getConsoleResource().getString("LAB_PORTS_TABLE_COLUMN_TYPE"),
					0,
					false);

		columns.addElement(column);

		column =
				new EssTableColumn(
					getConsoleResource().getString("LAB_PORTS_TABLE_COLUMN_IDENT"),
					0,
					false);

		columns.addElement(column);

		column =
				new EssTableColumn(
					getConsoleResource().getString("LAB_PORTS_TABLE_COLUMN_GROUP"),
					1,
					false);

		columns.addElement(column);

		super.setColumns(columns);

		LogUtilities.logExit(this, "createColumns()", null);
	}

	private Vector createModelRow(NIEnterpriseHostPortGroup hostPort)
			throws ConsoleException {

		Vector newRow = new Vector();
		EssTableStringCellInfo stringCell = null;
		EssTableNumberCellInfo numberCell = null;
		
      // A null port group is reported through LogUtilities.throwError before any of its fields are
      // read.
      if (hostPort == null) {
         ConsoleException cex = new ConsoleException(
                    "createModelRow(): Received a null object : host port!");
         LogUtilities.throwError(this,"createModelRow()",cex);        
         }
      numberCell = new EssTableNumberCellInfo(new Integer(hostPort.getPortCount()));
      newRow.addElement(numberCell);
      // The raw host port type is wrapped in HostPortTypeBean so the cell shows its localized text
      // from the console resource.
      HostPortTypeBean hostPortType = new HostPortTypeBean(hostPort.getHostPortType());
      stringCell = new EssTableStringCellInfo(hostPortType.getLocalizedString(getConsoleResource()));
      newRow.addElement(stringCell);
      stringCell = new EssTableStringCellInfo(hostPort.getIdentifier());
      newRow.addElement(stringCell);
      numberCell = new EssTableNumberCellInfo(new Integer(hostPort.getPortGroupNumber()));
      newRow.addElement(numberCell);
      
      LogUtilities.logExit(this, "createModelRow()", null );		 
      return newRow;
   }
}
