/*
 * Shows a read-only table of eleven columns, five describing each source volume, five describing
 * each target volume, and a final size-inconsistency column. The constructor sets the console
 * resource and then builds the columns once. Callers then fill the table through setRows with
 * ready-made cell rows, and each call replaces all rows shown before.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class PPRCVerificationTableModel extends EssTableModel {
	
	/**
	 * Create a PPRCVerificationTableModel object. 
	 * @param domainManger the esscs domain manager
	 * @param resourceFile the console resource
	 */
	public PPRCVerificationTableModel(EssDomainManager domainManger, ConsoleResource resourceFile)
		throws ConsoleException {
			// Passes false for mapping and null for the selection listener, so this table gets no
			// selection listener at all.
			super(domainManger, false, null);
			LogUtilities.logEntry(this,"PPRCVerificationTableModel constructor","()");
			// The resource has to be set before buildTable runs, because createColumns reads every
			// column header from it.
			setConsoleResource(resourceFile);
			buildTable();
			LogUtilities.logExit(this,"PPRCVerificationTableModel constructor","()");
		}
		
		public void setRows(List validationRows) throws ConsoleException{
			LogUtilities.logEntry(this,"setRows ( List )","");
			// Clearing first makes setRows a full replacement rather than an append. An empty list
			// leaves the table with no rows.
			removeAllRows();
			Iterator validationRowsIterator = validationRows.iterator();
			while(validationRowsIterator.hasNext()){
				// Each list element is cast to a Vector of cells and added as-is, so an element
				// that is not a Vector throws ClassCastException partway through, after the old
				// rows are already gone.
				super.addRow((Vector)validationRowsIterator.next());
			}
			LogUtilities.logExit(this,"setRows ( List )","");
		}
		
		protected void buildTable() throws ConsoleException {
			LogUtilities.logEntry(this,"buildTable ()","");
			createColumns();
			LogUtilities.logExit(this,"buildTable ()","");
		}
		
		protected void createColumns() throws ConsoleException {
			LogUtilities.logEntry(this,"createColumns ()","");
			Vector columns = new Vector();
			EssTableColumn col = null;
		
			// Headers are passed as already-translated text, and the order of these addElement
			// calls fixes the column order. The four capacity columns use type 1 where the others
			// use 0.
			col = new EssTableColumn(getConsoleResource().getString("CSL_PPRC_SOURCE_NICKNAME"),0,false);
			columns.addElement(col);
			
			col = new EssTableColumn(getConsoleResource().getString("CSL_PPRC_SOURCE_NUMBER"),0,false);
			columns.addElement(col);
			
			col = new EssTableColumn(getConsoleResource().getString("CSL_PPRC_SOURCE_COMPLEX"),0,false);
			columns.addElement(col);
			
			col = new EssTableColumn(getConsoleResource().getString("CSL_FLC_SOURCE_CAPACITY_BIN"),1,false);
			columns.addElement(col);
		
			col = new EssTableColumn(getConsoleResource().getString("CSL_FLC_SOURCE_CAPACITY_DEC"),1,false);
			columns.addElement(col);
			
			col = new EssTableColumn(getConsoleResource().getString("CSL_PPRC_TARGET_NICKNAME"),0,false);
			columns.addElement(col);
			
			col = new EssTableColumn(getConsoleResource().getString("CSL_PPRC_TARGET_NUMBER"),0,false);
			columns.addElement(col);
			
			col = new EssTableColumn(getConsoleResource().getString("CSL_PPRC_TARGET_COMPLEX"),0,false);
			columns.addElement(col);
			
			col = new EssTableColumn(getConsoleResource().getString("CSL_FLC_TARGET_CAPACITY_BIN"),1,false);
			columns.addElement(col);
		
			col = new EssTableColumn(getConsoleResource().getString("CSL_FLC_TARGET_CAPACITY_DEC"),1,false);
			columns.addElement(col);
			
			col = new EssTableColumn(getConsoleResource().getString("CSL_FLC_SIZE_INCONSISTENCY"),0,false);
			columns.addElement(col);
					
			// The full eleven-column list is installed in a single call once it is complete.
			super.setColumns(columns);
			
			LogUtilities.logExit(this,"createColumns ()","");
		}
}
