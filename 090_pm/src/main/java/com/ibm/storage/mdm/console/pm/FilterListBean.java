/*
 * Backs the filter list panel's table with one row of six cells, built from a threshold and its
 * filter, and tracks which row is selected. The panel's task manager pushes the selection and the
 * typed value in through setFiltersTableSelection and setValue. setSelectedValue and
 * restoreSelectedValue then rewrite the value cell, and setSelectedStatus rewrites the status
 * cell. Methods that act on the selection read its first index, so they need a non-empty
 * selection, which load clears.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.storwatch.pmgr.PMFilterInfoBean;
import com.ibm.storage.storwatch.pmgr.PMThresDefaultValueBean;
import com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;

import java.util.Locale;

import proxy.soap.PSEJBProxy;

public class FilterListBean implements DataBean
{
	private PMFilterInfoBean m_filterInfoBean = null;
	private PMPkg m_pkg = null;
	private String m_sDefaultValue = "80";
	private String m_sValue;
	private ColumnDescriptor[] m_cdFiltersTableStructure;
	private int[] m_iFiltersTableSelection;
	private ItemDescriptor[][] m_idFiltersTable;
	public static final String THRESHOLD_FILTER_ENABLED_STATUS = "THRESHOLD_FILTER_ENABLED_STATUS";
	public static final String THRESHOLD_FILTER_DISABLED_STATUS = "THRESHOLD_FILTER_DISABLED_STATUS";

	public FilterListBean()
	{
		m_pkg = new PMPkg();
	}

	public FilterListBean(
		PMThresholdInfoBean bean,
		PMFilterInfoBean filterBean)
	{
		m_pkg = new PMPkg();
		setFilter(bean, filterBean);
	}
	/**
	 * 
	 * @return Capabilities
	 * 
	 */
	public Capabilities getCapabilities()
	{
		return null;
	}
	public void setFilter(
		PMThresholdInfoBean bean,
		PMFilterInfoBean filterBean)
	{
		m_filterInfoBean = filterBean;
		// One row of six columns holding device ID, device type, filter name, threshold name,
		// localized status and filter value. Each cell's name comes from
		// ConsoleUtilities.getName(row, column).
		m_idFiltersTable = new ItemDescriptor[1][6];
		m_idFiltersTable[0][0] =
			new ItemDescriptor(
				ConsoleUtilities.getName(0, 0),
				filterBean.getDeviceID());
		m_idFiltersTable[0][1] =
			new ItemDescriptor(
				ConsoleUtilities.getName(0, 1),
				filterBean.getDeviceType());
		m_idFiltersTable[0][2] =
			new ItemDescriptor(
				ConsoleUtilities.getName(0, 2),
				filterBean.getFilterName());
		m_idFiltersTable[0][3] =
			new ItemDescriptor(
				ConsoleUtilities.getName(0, 3),
				PMUtilities.getThresholdName(bean));
		// Status "Y" shows the enabled text and "N" the disabled text; any other status leaves the
		// cell as an empty string.
		String status = filterBean.getStatus();
		String filterStatus = "";
		if (status.equals("Y"))
		{
			filterStatus =
				m_pkg.getString(
					Locale.getDefault(),
					THRESHOLD_FILTER_ENABLED_STATUS);
		}
		else if (status.equals("N"))
		{
			filterStatus =
				m_pkg.getString(
					Locale.getDefault(),
					THRESHOLD_FILTER_DISABLED_STATUS);
		}
		m_idFiltersTable[0][4] =
			new ItemDescriptor(ConsoleUtilities.getName(0, 4), filterStatus);
		// The value is shown in Double's text form, so a filter value of 80 appears as "80.0".
		m_idFiltersTable[0][5] =
			new ItemDescriptor(
				ConsoleUtilities.getName(0, 5),
				new Double(filterBean.getFilterValue()).toString());
	}
	public PMFilterInfoBean getFilterInfoBean()
	{
		return m_filterInfoBean;
	}
	public void setFiltersTableRowAt(int index, ItemDescriptor[] data)
		throws IllegalUserDataException
	{
		m_idFiltersTable[index] = data;
	}
	public ItemDescriptor[] getFiltersTableRowAt(int index)
	{
		return m_idFiltersTable[index];
	}
	public int getFiltersTableRowCount()
	{
		return m_idFiltersTable.length;
	}
	public int getFiltersTableRowStatus()
	{
		return 3;
	}
	public ColumnDescriptor[] getFiltersTableRowStructure()
	{
		return m_cdFiltersTableStructure;
	}
	public void setFiltersTableSelection(int[] index)
		throws IllegalUserDataException
	{
		m_iFiltersTableSelection = index;
	}
	public int[] getFiltersTableSelection()
	{
		return m_iFiltersTableSelection;
	}
	/**
	 * Replaces only the displayed status cell of the first selected row. The filter bean's own Y/N
	 * status is changed separately through setStatus.
	 */
	public void setSelectedStatus(String status)
	{
		int row = m_iFiltersTableSelection[0];
		int column = 4;
		String columnName = ConsoleUtilities.getName(row, column);
		m_idFiltersTable[row][column] = new ItemDescriptor(columnName, status);
	}
	public String getSelectedStatus()
	{
		int row = m_iFiltersTableSelection[0];
		int column = 4;
		return m_idFiltersTable[row][column].getTitle();
	}
	/**
	 * Accepts the typed value only if it parses and lies between 0 and 100 inclusive. For example,
	 * "85.5" is written to the value cell and true is returned, "120" returns false with the table
	 * unchanged, and "abc" throws INVALIDFILTERVALUE_EXCEPTION.
	 */
	public boolean setSelectedValue() throws PMConsoleException
	{
		final String methodName = "setSelectedValue(  )";
		ConsoleLog.logEntry(PMPkg.LOG_ID, this, methodName);
		try
		{
			double dValue = new Double(m_sValue).doubleValue();
			if (dValue <= 100 && dValue >= 0D)
			{
				int row = m_iFiltersTableSelection[0];
				int column = 5;
				String columnName = ConsoleUtilities.getName(row, column);
				m_idFiltersTable[row][column] =
					new ItemDescriptor(columnName, m_sValue);
			}
			else
			{
				ConsoleLog.logExit(PMPkg.LOG_ID, this, methodName);
				return false;
			}
		}
		catch (NumberFormatException nfe)
		{
			ConsoleLog.logDebug(
				PMPkg.LOG_ID,
				this,
				methodName,
				nfe);
			PMConsoleException ex =
				new PMConsoleException("INVALIDFILTERVALUE_EXCEPTION");
			throw ex;
		}
		ConsoleLog.logExit(PMPkg.LOG_ID, this, methodName);
		return true;
	}
	/**
	 * Reads and writes the filter bean passed to setFilter, which the panel also holds. Because of
	 * this, the status seen by the panel's selectionChanged follows its enable and disable
	 * actions.
	 */
	public void setStatus(String status)
	{
		m_filterInfoBean.setStatus(status);
	}
	public String getStatus()
	{
		return m_filterInfoBean.getStatus();
	}
	public void setValue(String newValue) throws IllegalUserDataException
	{
		m_sValue = newValue;
	}
	public String getValue()
	{
		return m_sValue;
	}
	public void load()
	{
		// Starts with an empty selection, so the selection-based methods can only run after the
		// user picks a row.
		m_iFiltersTableSelection = new int[0];
	}
	/**
	 * Restores the default value of the selected filter.
	 */
	public boolean restoreSelectedValue() throws Exception
	{
		int row = m_iFiltersTableSelection[0];
		int column = 5;
		String columnName = ConsoleUtilities.getName(row, column);
		// Asks the server for the default of this filter's ID and device type and uses the first
		// critical value. Storing it in m_sValue as well as in the value cell lets a later OK save
		// the restored default.
		PSEJBProxy proxy = PMPanel.getProxy();
		PMThresDefaultValueBean bean =
			proxy.getDefaultValue(
				new String[] { m_filterInfoBean.getFilterID()},
				m_filterInfoBean.getDeviceType());
		m_sDefaultValue = new Double(bean.getCriticalValue()[0]).toString();
		m_sValue = m_sDefaultValue;
		m_idFiltersTable[row][column] =
			new ItemDescriptor(columnName, m_sDefaultValue);
		return true;
	}
	public void save()
	{

	}
	public void verifyChanges() throws IllegalUserDataException
	{
	}
}
