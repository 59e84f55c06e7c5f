package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;

import java.util.List;
import java.util.Vector;

/**
 * <p>
 * Table model for arraySites of a 1750.
 * </p>
 *  
 */

public class ArraySitesTableModel1750 extends ArraySitesTableModel {

    
    /**
     * Each element is a Vector holding the cells of a hidden row followed by its ID object as the
     * last element.
     */
    private Vector hiddenRows;

    /**
     * Class constructor.
     *
     * @param hasIDmapping synch to be done by table id or data
     * @param selListener the object that will receive selection events
     * @param eDM the essDomainManager
     * @param cRes the ConsoleResource bundle
     * @throws ConsoleException
     */

    public ArraySitesTableModel1750(boolean hasIDmapping, IExtendedListSelectionListener selListener,
			EssDomainManager eDM, ConsoleResource cRes) throws ConsoleException {
    
        super(hasIDmapping,selListener,eDM,cRes);
    }

	/**
     * @return the hidden rows, each holding its id object as last element
     */
    public Vector getHiddenRows() {
        LogUtilities.logEntry(this,"getHiddenRows()",null);
    	if (null == this.hiddenRows)
    	{
    	    this.hiddenRows  = new Vector();	
    	}
        LogUtilities.logExit(this,"getHiddenRows()",null);
    	return (this.hiddenRows);
    }
    
    /**
     * Column 0 always holds the "S"-prefixed site label as a string cell. The first matching row
     * is returned, or -1 when none matches or the label is null.
     */
    public int getRowBySite( String arraySite )
    {
        LogUtilities.logEntry(this,"getRowBySite(String arraySite)",new StringBuffer().append("").append(arraySite).toString());
    	if (null != arraySite)
    	{
    		for (int idx=0; idx < this.getRowCount(); idx++)
    		{
    		    EssTableStringCellInfo cell = (EssTableStringCellInfo) this.getValueAt(idx,0);
    		    
    			if (cell.getValue().equals(arraySite) )
    			{
                    LogUtilities.logExit(this,"getRowBySite(String arraySite)","ok");
    				return (idx);
    			}
    		}
    	}
    	else
    	{
    	    LogUtilities.log(this,"getRowBySite(String arraySite)","WARNING:null parameter received!");
	    }
	    LogUtilities.log(this,"getRowBySite(String arraySite)","WARNING:row not found!");
        LogUtilities.logExit(this,"getRowBySite(String arraySite)",null);
    	return (-1);
    }
    
    /**
     * @param rowIndex
     * @throws ConsoleException
     */
    public void hideRow(int rowIndex) throws ConsoleException
    {
      LogUtilities.logEntry(this,"hideRow(int)",new StringBuffer().append("").append(rowIndex).toString());
      // The cells are copied out before removeRow, which discards the row and shifts the indexes
      // of later rows.
      Vector rowData = this.getRowData(rowIndex);
      // The ID is stored with the cells so unhideRow can re-add the row under the same ID.
      rowData.add( this.getIdObject(rowIndex));
      this.getHiddenRows().add(rowData);
      this.removeRow(rowIndex);	
      LogUtilities.logExit(this,"hideRow(int)",null);
    }
    
    /**
     * @param arraySite
     * @throws ConsoleException
     */
    public void hideRow(String arraySite) throws ConsoleException
    {
      LogUtilities.logEntry(this,"hideRow(String)",new StringBuffer().append("").append(arraySite).toString());
      int idx = this.getRowBySite(arraySite);
      if (-1 != idx)
      {
        this.hideRow(idx);	          	  
	  }
	  else
	  {
	      LogUtilities.log(this,"hideRow(String)","WARNING:row not found!");
	  }
      LogUtilities.logExit(this,"hideRow(String)",null);
    }
    
    /**
     * @param id
     * @throws ConsoleException
     */
    public void hideRow(Comparable id) throws ConsoleException
    {
      LogUtilities.logEntry(this,"hideRow(Comparable)",new StringBuffer().append("").append(id).toString());
      // An ID not in the table is ignored.
      int row = this.getRowIndexById(id);
      if (row > -1)
      {
        this.hideRow(row);
      }
      LogUtilities.logExit(this,"hideRow(Comparable)",null);
    }
    
    
    /**
     * <p>Populates the table with the full list of "available" arrays and
     * "unavailable" arrays</p> 
     * 
     * @param essID
     * @param raidType
     * @param allArraySites
     * @throws ConsoleException
     */
    public void populateUnavailableArraySites(NIESSID essID, NIRaidType5 raidType, List allArraySites) throws ConsoleException {

        LogUtilities.logEntry(this, "populate()", String.valueOf(essID));

        // Store the previously selected rows.
        Comparable[] selections = returnSelectedIDs();
        boolean addEventListeners = false;
        // registering eventListeners in order to keep the table model up to
        // date
        if (this.getEssID() == null) {
            // first processing (when no previous essID has been stored)
            addEventListeners = true;
        }
        else if (!this.getEssID().equals(essID)) {
            // a change in the essID has taken place
            // removing old listeners and adding the new ones
            removeEventListener();
            addEventListeners = true;
        }
        // storing or updating the essID
        setEssID(essID);
        setRaidType(raidType);
        if (addEventListeners) {
            addEventListener();
        }

        // do not fire table model change
        removeAllRows();
        // Sites with status 3 are added before those with status 2, so they appear first in the
        // table. Any other status is left out.
        createCells(allArraySites, 3);
        createCells(allArraySites, 2);
        // Restore the selected rows are appropriate.
        if (null != selections) {
            restoreSelectedIDs(selections);
        }
        LogUtilities.logExit(this, "populate()", String.valueOf(essID));
    }
    
    /**
     * @throws ConsoleException
     *  
     */
    public void unhideAllRows() throws ConsoleException
    {
      LogUtilities.logEntry(this,"unhideAllRows()",null);
      // This loop ends only because unhideRow always removes the row from the hidden list. Element
      // 0 is taken on each pass, and the getter in the condition ensures the field is not null.
      while (this.getHiddenRows().size() > 0)
      {
        Vector row = (Vector) this.hiddenRows.elementAt(0);
        this.unhideRow(row);
      }
      LogUtilities.logExit(this,"unhideAllRows()",null);
    }
  
    /**
     * @param row
     * @throws ConsoleException
     *  
     */
    public void unhideRow(Vector row) throws ConsoleException
    {
      LogUtilities.logEntry(this,"unhideRow(Vector)",new StringBuffer().append("").append(row).toString());
      if (!this.getHiddenRows().contains(row) )
      {
      	LogUtilities.log(this,"unhideRow(Vector)","WARNING:row to be unhidden does not exist!");
      }
      // The ID is read from the last element, where hideRow put it. It is stripped so the row
      // again holds one cell per column before addRow.
      Comparable idObject = (Comparable) row.get(row.size()-1);
      try
      {
        row.remove(idObject);
      }
      catch (Exception e ) {}
      this.addRow(row, idObject);
      this.getHiddenRows().remove(row);
      LogUtilities.logExit(this,"unHideRow(Vector)",null);
    }
    
    
    /**
     * @param rowIndex
     * @return the cell values of the given row
     */
    protected Vector getRowData( int rowIndex)
    {
        LogUtilities.logEntry(this,"getRowData()",null);
        Vector result = new Vector();
        // The copy holds one value per column, and hideRow then appends the ID as an extra
        // element.
        int cols = this.getColumnCount();
        for (int idx=0; idx < cols; idx++)
        {
            result.add(this.getValueAt(rowIndex,idx));
        }
        LogUtilities.logExit(this,"getRowData()",null);
    	return (result);
    }
}
