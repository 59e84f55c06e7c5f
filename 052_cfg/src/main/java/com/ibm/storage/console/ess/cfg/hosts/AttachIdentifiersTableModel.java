/*
 * Lists the host port groups that a host can attach to on one storage image, as a three-column
 * table: attached image count, port group identifier, and a 0/1 incompatibility flag. The
 * constructor builds the columns. populate clears the rows and refills them through createCells,
 * which keys each row by a HostAttachmentBean holding the port group identifier. addAttachment
 * adds one to the selected row's count. getAttachmentCount sums that column, and
 * getFlaggedAttachmentIdentifiers joins the identifiers of the flagged rows. Column lookups depend
 * on the label stored in imageColumnName and on the literal name given to the flagged column.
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
import com.ibm.storage.ess.ni.ca.NIImage;
import com.ibm.storage.ess.ni.ca.NIImageHostPortGroup;

import java.util.Enumeration;
import java.util.Vector;

public class AttachIdentifiersTableModel extends EssTableModel
{
	/**
	 * Localized label of the first (count) column, chosen in createColumns during construction and
	 * later used as the key to find that column by name.
	 */
	private String imageColumnName;

	public AttachIdentifiersTableModel(
		boolean hasIDmapping,
		IExtendedListSelectionListener selListener,
		EssDomainManager domainManager,
		ConsoleResource resource)
		throws ConsoleException
	{
		super(domainManager, hasIDmapping, selListener);
		LogUtilities.logEntry(
			this,
			"AttachIdentifiersTableModel()",
			null);
		// Must come before createColumns, which reads its column labels through
		// getConsoleResource().
		setConsoleResource(resource);
		createColumns(domainManager.getAppType());
		LogUtilities.logExit(this, "AttachIdentifiersTableModel()", null);
	}
	/**
	 * function returns the attchment count
	 * 
	 */
	public int getAttachmentCount()
	{
		LogUtilities.logEntry(this, "getAttachmentCount()",null);
		int count = 0;
		EssTableNumberCellInfo cell = null;
		// Looks up the count column by its stored label, then adds each row's count; with rows
		// holding 2, 0 and 1 the result is 3, and with no rows it is 0.
		int columnIdx = findColumn(getImageColumnName());
		for (int idx = 0; idx < getRowCount(); idx ++)
		{
			cell = (EssTableNumberCellInfo)getValueAt(idx, columnIdx);
			count += cell.getValue().intValue();
		}
		LogUtilities.logExit(this, "getAttachmentCount()", "result="+count);
		return count;
	}
	/**
	 * function returns the flaged attachents as a string
	 * 
	 */
	public String getFlaggedAttachmentIdentifiers() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getFlaggedAttachmentIdentifiers()", null);
		String result = null;
		// Returns null when the table has no rows or no row is flagged.
		if (getRowCount() > 0)
		{
			// locate the Flagged column
			int colIdx = getColumnIndex("ATTACH_TABLE_COLUMN_FLAGGED");
			int rowIdx = -1;
			EssTableNumberCellInfo numberCell = null;
			Vector ids = getIdObjects();
			for (int idx = 0; idx < ids.size(); idx++)
			{
				// Maps each row's id object back to its current row index; ids with no row (index
				// below 0) are skipped.
				rowIdx = getRowIndexById((Comparable)ids.get(idx));
				if (rowIdx >= 0)
				{
					numberCell = (EssTableNumberCellInfo)getValueAt(rowIdx, colIdx);
					// createModelRow stores the flag as 1 or 0, so any positive value counts as
					// flagged.
					if (numberCell.getValue().intValue() > 0)
					{
						String attachID =((HostAttachmentBean)ids.get(idx)).getHostAttachment();
						if (result == null)
						{
							// The first hit starts the string and later hits are appended after ",
							// ", so flagged ids A and C give "A, C".
							result = ""+attachID;
						}
						else
						{
							result = result+", "+attachID;
						}
					}
				}
			}
		}
		LogUtilities.logExit(this, "getFlaggedAttachmentIdentifiers()", "result="+result);
		return result;
	}
	
	public void setImageColumnName(String name)
	{
		imageColumnName = name;
	}
	
	
	public String getImageColumnName()
	{
		return imageColumnName;
	}
	public void addAttachment()
	{
		LogUtilities.logEntry(this, "addAttachment()", null);
		int[] selectedRows = getSelectedModelRows();
		int selectedRow;
		int columnIdx = -1;
		// Acts only when exactly one row is selected; with none or several selected, no count
		// changes.
		if (selectedRows.length == 1)
		{
			selectedRow = selectedRows[0];
			for (int i = 0; i < getColumnCount(); i++)
			{
				// Compares against the stored image column name chosen in createColumns.
				if (getColumnName(i)
					.compareTo(
						getImageColumnName())
					== 0)
				{
					columnIdx = i;
					break;
				}
			}

			if (columnIdx >= 0)
			{
				EssTableNumberCellInfo cell =
					(EssTableNumberCellInfo) getValueAt(selectedRow, columnIdx);
				if (cell != null)
				{
					LogUtilities.log(this, "addAttachment()", "Changing the "+selectedRow+" "+columnIdx+" "+cell.getValue());
					// Raises the row's image count by one, for example 2 to 3, which
					// getAttachmentCount then includes in its total.
					cell.setValue(new Integer(cell.getValue().intValue()+1));
				}
			}
			else
			{
				System.out.println("Null at get column index the Attachment table!!");
			}

		}
		LogUtilities.logExit(this, "addAttachment()", null);
	}
	
	/**
	 * function creates cells in the table. Calculates available Host ports on the host
	 * and add them to the table.
	 */
	public void createCells(
		NIEnterpriseHost host,
		NIImage image,
		NIEnterpriseAdvisor enterpriseAdvisor)
		throws ConsoleException
	{
		LogUtilities.logEntry(this, "createCells()", null);
		NIImageHostPortGroup crtHostPort = null;
		// With a null host or image, nothing is added and only a log line is written.
		if ((host != null) && (image != null))
		{
			// Rows are added in the order the returned vector enumerates them; no existing rows
			// are cleared here, so populate removes them first.
			Vector hostPortGroups =
				HostUtilities.getAttachableImageHostPortGroups(
					host,
					image,
					enterpriseAdvisor);
			if (!hostPortGroups.isEmpty())
			{
				Enumeration hostsPorts = hostPortGroups.elements();
				boolean isFlagged;
				while (hostsPorts.hasMoreElements())
				{
					crtHostPort =
						(NIImageHostPortGroup) hostsPorts.nextElement();

					// calculate isFlagged for this tuple (created flag for the table)
					isFlagged =
						HostUtilities.hasIncompatibleAttachments(
							crtHostPort,
							image,
							enterpriseAdvisor);
					LogUtilities.log(this, "createCells()", "attachID="+crtHostPort+" isFlagged="+isFlagged);

					// The row id is a HostAttachmentBean built from the port group identifier,
					// which getFlaggedAttachmentIdentifiers later reads back with
					// getHostAttachment.
					addRow(
						createModelRow(crtHostPort, isFlagged),
						new HostAttachmentBean(crtHostPort.getIdentifier()));
				}
			}
			else
			{
				LogUtilities.log(
					this,
					"createCells()",
					"No attachable host ports to add to the table");
			}
		}
		else
		{
			LogUtilities.log(
				this,
				"createCells()",
				"Null parameter: host or image");

		}
		LogUtilities.logExit(this, "createCells()", null);
	}

	/**
	 * Rebuilds the rows for the given host and image,
	 * restoring a single previous selection
	 */
	public void populate(
		NIEnterpriseHost currentHost,
		NIImage image,
		NIEnterpriseAdvisor enterpriseAdvisor)
		throws ConsoleException
	{
		LogUtilities.logEntry(this, "populate()", null);
		if ((currentHost != null) && (image != null))
		{
			// The selection is read before removeAllRows so that the ids of the old rows can be
			// matched against the rebuilt rows.
			Comparable[] selectedIds = returnSelectedIDs();
			removeAllRows();
			createCells(currentHost, image, enterpriseAdvisor);
			// A selection is restored only when exactly one id was selected; a multiple selection
			// is dropped after the rebuild.
			if ((selectedIds != null) && (selectedIds.length == 1))
			{
				LogUtilities.log(this, "populate()", "selectedIds NOT Null. Restoring User's selections");
				restoreSelectedIDs(selectedIds);
			}
		}
		LogUtilities.logExit(this, "populate()", null);
	}
	
	private void createColumns(String appType) throws ConsoleException
	{
		Vector columns = new Vector();
		EssTableColumn column = null;
		LogUtilities.logEntry(this, "createColumns()", null);
		
		// The app type "DS6000" picks the units label, and any other type picks the images label;
		// that label names the first column.
		if (appType.compareTo("DS6000") == 0)
		{
			setImageColumnName(getConsoleResource().getString("LAB_ATTACH_TABLE_COLUMN_ST_UNITS"));
		}
		else
		{
			setImageColumnName(getConsoleResource().getString("LAB_ATTACH_TABLE_COLUMN_ST_IMAGES"));
		}
		// column types: 1 = number, 0 = string
		column =
			new EssTableColumn(
				getImageColumnName(),
				1,
				false);
		columns.addElement(column);

		column =
			new EssTableColumn(
				getConsoleResource().getString("LAB_ATTACH_TABLE_COLUMN_IDENT"),
				0,
				false);
		columns.addElement(column);

		column =
			new EssTableColumn(
				"ATTACH_TABLE_COLUMN_FLAGGED",
				1,
				false);
		columns.addElement(column);


		super.setColumns(columns);
		LogUtilities.logExit(this, "createColumns()", null);
	}

	/**
	 * Create a Vector with 3 cells corresponding to the 3 coulmns
	 */
	private Vector createModelRow(NIImageHostPortGroup hostPort, boolean isFlagged)
		throws ConsoleException
	{
		LogUtilities.logEntry(this, "createModelRow()", null);
		Vector newRow = new Vector();
		EssTableStringCellInfo stringCell = null;
		EssTableNumberCellInfo numberCell = null;

		if (hostPort == null)
		{

			// A null port group is reported through LogUtilities.throwError instead of producing a
			// row.
			ConsoleException cex =
				new ConsoleException(
					"createModelRow(): Received a null object : host port!");
			LogUtilities.throwError(this, "createModelRow()", cex);
		}
		// Images column
		numberCell =
			new EssTableNumberCellInfo(new Integer(hostPort.getAttachedImageCount()));
		newRow.addElement(numberCell);
		// Attachments column
		stringCell = new EssTableStringCellInfo(hostPort.getIdentifier());
		// Flagged column
		if(isFlagged)
		{
			numberCell = new EssTableNumberCellInfo(new Integer(1));
		}
		else
		{
			numberCell = new EssTableNumberCellInfo(new Integer(0));
		}

		// The identifier cell is added after the count cell and before the flag cell, keeping the
		// cells in column order.
		newRow.addElement(stringCell);
		newRow.addElement(numberCell);

		LogUtilities.logExit(this, "createModelRow()", null);
		return newRow;
	}
}
