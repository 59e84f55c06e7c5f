/*
 * Builds the verification table shown before arrays are created: one row per pending array, with
 * columns for the array label, its primary array site and a chosen secondary site. The constructor
 * fixes the three column headers. A caller then supplies the secondary site IDs and calls
 * populate, which records the ESS ID and builds a row for each of the base class's future arrays.
 * Secondary sites are matched to arrays by index and appear only when both lists have the same
 * length; otherwise each row shows the localized "no site selected" text.
 */
package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Vector;

import javax.swing.SwingConstants;

public class CreateArrayVerificationTableModel1750 extends
                                                  CreateArrayVerificationTableModel
{
	/**
	 * Secondary sites in the same order as the future arrays, so entry i is shown in row i.
	 */
	private NIArraySiteID[] secondarySiteIDs;
	private boolean eightDiskArrays;

	public CreateArrayVerificationTableModel1750(boolean multiSelect,
			IExtendedListSelectionListener selList, EssDomainManager mgr,
			ConsoleResource resource) throws ConsoleException
	{
		super(multiSelect, selList, mgr, resource);

		LogUtilities.logEntry(this,
				"CreateArrayVerificationTableModel1750()", "");
		setConsoleResource(resource);
		// The columns are fixed once here, before any populate call adds rows.
		configureTableModel();
		LogUtilities.logExit(this,
				"CreateArrayVerificationTableModel1750()", "");
	}

	public void setEightDiskArrays(boolean b)
	{
		eightDiskArrays = b;
	}

	public boolean isEightDiskArrays()
	{
		return eightDiskArrays;
	}

	public void setSecondarySiteIDs(NIArraySiteID[] idArgs)
	{
		this.secondarySiteIDs = idArgs;
	}

	public NIArraySiteID[] getSecondarySiteIDs()
	{
		LogUtilities.logEntry(this, "getSecondarySiteIDs()", null);

		// A missing list is replaced by a stored empty array, so callers get a zero-length array
		// instead of null, and every row then shows the no-site text.
		if (null == this.secondarySiteIDs)
		{
			setSecondarySiteIDs(new NIArraySiteID[0]);
		}

		return this.secondarySiteIDs;
	}

	public void populate(NIESSID uiEssID) throws ConsoleException
	{
		LogUtilities.logEntry(this, "populate()", null);
		setEssID(uiEssID);

		// populate each row
		createCells();

		LogUtilities.logExit(this, "populate()", null);
	}

	private void configureTableModel() throws ConsoleException
	{
		LogUtilities.logEntry(this, "configureTableModel()", null);
		Vector columns = new Vector();
		EssTableColumn column = null;

		// columns: array number, primary site, secondary site
		column = new EssTableColumn(
				(getConsoleResource()
						.getString("LAB_VERIFICATION_ARRAY_NUMBER")),
				SwingConstants.CENTER);
		columns.addElement(column);

		column = new EssTableColumn(
				(getConsoleResource().getString("RLB_PRIMARY_ARRAY_SITE")),
				SwingConstants.CENTER);
		columns.addElement(column);

		column = new EssTableColumn(
				(getConsoleResource().getString("RLB_SECONDARY_ARRAY_SITE") + " "),
				SwingConstants.CENTER);
		columns.addElement(column);

		super.setColumns(columns);
		LogUtilities.logExit(this, "configureTableModel()", null);
	}

	/**
	 * Row i pairs future array i with label number i and secondary site i, so the future-array and
	 * future-array-number lists must be the same length and in the same order.
	 */
	private void createCells() throws ConsoleException
	{
		LogUtilities.logEntry(this, "createCells()", null);

		Vector dataRow = null;
		EssTableStringCellInfo cellOne = null;
		EssTableNumberCellInfo cellTwo = null;

		Vector array = getFutureArrays();
		NIArraySiteID[] secondaryIDs = getSecondarySiteIDs();
		boolean secondarySitesValid = true;
		if (null == secondarySiteIDs)
		{
			LogUtilities.log(null, "createCells()",
					"secondarySiteIDs is null");
			secondarySitesValid = false;
		}
		for (int count = 0; count < array.size(); count++)
		{
			dataRow = new Vector();

			NIArrayID arrayID = (NIArrayID) ((NIArray) array.get(count)).getID();

			cellOne = new EssTableStringCellInfo("A" + ((Integer)getFutureArraysNumber().get(count)).intValue());
			dataRow.addElement(cellOne);

			// Only the array's first site is shown as its primary site, so each array must have at
			// least one site.
			NIArraySiteID arraySiteID = ((NIArray) array.get(count)).getArraySites()[0];
			cellOne = new EssTableStringCellInfo("S" + arraySiteID.getArraySiteNumber());
			dataRow.addElement(cellOne);

			// Example: with three future arrays and two secondary IDs, this check fails on the
			// first row, and because the flag is never set back to true, all three rows show the
			// no-site text.
			if (array.size() != secondaryIDs.length)
			{
				LogUtilities.log(
						null,
						"createCells()",
						"Error: number of sites:" + array.size()
								+ "!= number of 2nd sites:"
								+ secondaryIDs.length);
				secondarySitesValid = false;
			}

			if (secondarySitesValid)
			{
				cellOne = new EssTableStringCellInfo("S"
						+ secondaryIDs[count].getArraySiteNumber());
			}
			else
			{
				cellOne = new EssTableStringCellInfo(getConsoleResource()
					.getString("RLB_NO_ARRAY_SITE_SELECTED"));
			}
			dataRow.addElement(cellOne);

			// The array ID is passed with the row, which ties the row to its array.
			super.addRow(dataRow, arrayID);

			dataRow = null;
			cellOne = null;
			cellTwo = null;
		}

		LogUtilities.logExit(this, "createCells()", null);
	}

}
