/*
 * Backs a one-column table of file links. The constructor builds the single link-enabled column,
 * and populate swaps all rows for one row per HyperlinkBean while trying to keep the earlier
 * selection. The fileLinks array is kept beside the rows so that getSelectedFiles can map selected
 * model row indexes back to beans. That mapping relies on rows being added in array order after
 * the table is cleared.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Vector;

public class ProblemDeterminationDownloadFileTableModel 
extends EssTableModel 
{

	/**
	 * Constructor
	 */
	public ProblemDeterminationDownloadFileTableModel(
		EssDomainManager essDomainManager,
		ConsoleResource	consoleResource)
	throws ConsoleException
	{
		super(essDomainManager, true, null);
		LogUtilities.logEntry(this, "ProblemDeterminationDownloadFileTableModel() constructor", null);
		// The console resource must be set before initialize, because createColumns reads it for
		// the column title.
		setConsoleResource(consoleResource);
		initialize();
		LogUtilities.logExit(this, "ProblemDeterminationDownloadFileTableModel() constructor", null);
	}


	/**
	 * Retrieves a reference to the file hyperlinks
	 */
	public HyperlinkBean[] getFileLinks() 
	{
		return fileLinks;
	}
	
	/**
	 * Get selected current download files
	 * @return HyperlinkBean[] the links of the selected rows
	 */
	public HyperlinkBean[] getSelectedFiles() {
		int[] selectedRows = getSelectedModelRows();
		
		// A null selection gives an empty array, not null.
		int filesNumber = selectedRows != null ? selectedRows.length : 0;
		
		HyperlinkBean[] selectedFiles = new HyperlinkBean[filesNumber];
		
		for (int i = 0; i < filesNumber; i++) {
			int index = selectedRows[i];
			// Model row index is used directly as the array position; for example, selected rows
			// {0, 2} return fileLinks[0] and fileLinks[2] from the last populate call.
			selectedFiles[i] = fileLinks[index];
		}
		return selectedFiles;
	}

	/**
	 * Created the table columns
	 */
	public void createColumns()
	throws ConsoleException
	{
		LogUtilities.logEntry(this, "createColumns", "-");
		Vector columns = new Vector();
		EssTableColumn column = new EssTableColumn(getConsoleResource().getString("RLB_EXP_CFG_WZD_GROUPVOLUMES_VOLUME_NAME_COLUMN"));
		column.setLinkEnabled(true);
		columns.addElement(column);
		super.setColumns(columns);
		LogUtilities.logExit(this, "createColumns", "-");
	}

	/**
	 * Initializes the table model.
	 */
	public void initialize()
	throws ConsoleException
	{
		LogUtilities.logEntry(this, "Andi-initialize()", "");
		createColumns();
		LogUtilities.logExit(this, "Andi-initialize()", "");
	}

	/**
	 * Method which populates the table with the given file links
	 *
	 */
	public void populate(
		HyperlinkBean[] fileLinks,
		boolean enableLinks)
	throws ConsoleException
	{
		LogUtilities.logEntry(this, "populate", "Enter");
		// Selected ids are captured before removeAllRows clears them, then handed back after the
		// new rows exist.
		Comparable[] selIds = returnSelectedIDs();
		removeAllRows();
		setFileLinks(fileLinks);
		createCells(fileLinks, enableLinks);
		restoreSelectedIDs(selIds);
		LogUtilities.logEntry(this, "populate", "Exit");
	}
	
	protected HyperlinkBean[] fileLinks = null; 
	
	/**
	 * Iterates across the file links and creates cells.
	 */
	protected void createCells(
		HyperlinkBean[] fileListLinks,
		boolean enableLinks)
	throws ConsoleException
	{
		// A null array leaves the table empty, and fileLinks has already been set to null.
		if (fileListLinks == null)
			return;
			
		HyperlinkBean fileLink = null;
		
		for (int i=0; i<fileListLinks.length; i++)
		{
			fileLink = fileListLinks[i];
			// Each row's generated key also serves as its row id.
			String key = super.generateKey();
			Comparable id = key;
			Vector rowValues = createRow(fileLink, enableLinks);
			addRow(rowValues, id, key);
		}
	}

	/**
	 * Creates a single row in the model.
	 *
	 * @param fileLink reference to the link containing the row table data.
	 * @return Vector of table columns.
	 */
	protected Vector createRow(
		HyperlinkBean fileLink,
		boolean enableLinks)
	throws ConsoleException
	{
		if (fileLink == null)
			return null;
			
		Vector rowValues = new Vector();
		
		try
		{
			EssTableStringCellInfo cellInfo = new EssTableStringCellInfo(fileLink.getText());
			// With enableLinks false the cell shows only the link text.
			if (enableLinks) cellInfo.setLink(fileLink.getUrl(), true);
			rowValues.add(cellInfo);
		}
		catch(Throwable e)
		{
			// Any failure while building the cell is only logged; the empty vector is still
			// returned and added as a row.
			LogUtilities.log(this, "createRow",  e.getLocalizedMessage());
		}
		
		return rowValues;
	}
	
	private void setFileLinks(
	HyperlinkBean[] links)
	{
		fileLinks = links;
	}

}
