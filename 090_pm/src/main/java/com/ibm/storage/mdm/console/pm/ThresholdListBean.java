package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DoubleItemDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;

import java.util.Hashtable;
import java.util.Locale;

import proxy.soap.PSEJBProxy;

/**
 * Table model for the thresholds list. Each row has seven columns: device ID, device type,
 * threshold name, status text, warning level, critical level and alert text.
 */
public class ThresholdListBean extends PMPanelBean implements PMConstants {
	private PSEJBProxy m_proxy = null;

	// -------------------------------------------------
	// Private properties
	// -------------------------------------------------

	private ColumnDescriptor[] m_cdThresholdsTableStructure;
	private int[] m_iThresholdsTableSelection;
	private ItemDescriptor[][] m_idThresholdsTable;
	private PMThresholdInfoBean[] m_propBean;
	private Hashtable m_typeToIDs;
	private PMPkg m_pkg;
	private Hashtable m_alertValues;

	// -------------------------------------------------
	// Constructors
	// -------------------------------------------------

	/**
	 * Panel bean to hold information on the list of thresholds
	 * @param props threshold information
	 * @param typeToIDs types and filters
	 * @param proxy
	 */
	public ThresholdListBean(PMThresholdInfoBean[] props, Hashtable typeToIDs,
			PSEJBProxy proxy) {

		m_pkg = new PMPkg();

		// Maps the alert codes "N", "Y" and "C" to localized text. It must be filled before init()
		// runs, because init() looks up column 6 here.
		m_alertValues = new Hashtable();
		m_alertValues.put("N", m_pkg.getString( Locale.getDefault(), "THRESHOLD_ALERT_NONE"));
		m_alertValues.put("Y", m_pkg.getString( Locale.getDefault(), "THRESHOLD_ALERT_LEVEL1"));
		m_alertValues.put("C", m_pkg.getString( Locale.getDefault(), "THRESHOLD_ALERT_LEVEL2"));

		m_propBean = props;
		m_typeToIDs = typeToIDs;

		m_proxy = proxy;

		// init() must run after m_propBean is assigned, because it sizes the table from that
		// array.
		init();
	}

	public Capabilities getCapabilities() {
		return null;
	}

	public PMThresholdInfoBean getPropertiesBean(int index) {
		return m_propBean[index];
	}

	public PMThresholdInfoBean getSelectedThresholdBean() {
		// Needs a non-empty selection. init() leaves the selection empty, so calling this right
		// after construction or refresh throws ArrayIndexOutOfBoundsException.
		return getPropertiesBean(m_iThresholdsTableSelection[0]);
	}

	public void setThresholdProperties(ThresholdPropertiesBean m_bean) {
		// Only the first selected row is updated, and only its display cells. m_propBean is not
		// changed here, unlike in setThresholdStatus.
		int index = m_iThresholdsTableSelection[0];
		double warningLevel = m_bean.getWarningLevel();
		double errorLevel = m_bean.getErrorLevel();
		((Object[]) m_idThresholdsTable[index])[4] = new DoubleItemDescriptor( ConsoleUtilities.getName(index, 4), warningLevel);
		((Object[]) m_idThresholdsTable[index])[5] = new DoubleItemDescriptor( ConsoleUtilities.getName(index, 5), errorLevel);
		m_idThresholdsTable[index][6] = new ItemDescriptor( ConsoleUtilities.getName(index, 6), m_bean.getAlertLevelDisplay());
	}

	/**
	 * Enable/disable threshold
	 * @param status threshold status 
	 */
	public void setThresholdStatus(String status ) {
		int rowIndex = m_iThresholdsTableSelection[0];
		int columnIndex = 3;
		// Cell name in "row,column" form. For example, row 2 gives "2,3".
		String name = new StringBuffer().append(new Integer(rowIndex).toString()).append(",").append(new Integer(columnIndex).toString()).toString();
		// The raw string goes into the properties bean. As in init(), the display cell gets the
		// localized enabled/disabled text.
		m_idThresholdsTable[m_iThresholdsTableSelection[0]][columnIndex] = new ItemDescriptor( name, m_pkg.getString( Locale.getDefault(), "Y".equals( status ) ? "THRESHOLD_ENABLED" : "THRESHOLD_DISABLED" ) );
		m_propBean[rowIndex].setStatus(status);
	}

	public void setThresholdsTableRowAt(int index, ItemDescriptor[] items) throws IllegalUserDataException {
		m_idThresholdsTable[index] = items;
	}

	/**
	 * Return the threshold information
	 * @param index of the threshold to return
	 * @return ItemDescriptor array containing threshold info
	 */
	public ItemDescriptor[] getThresholdsTableRowAt(int index) {
		return m_idThresholdsTable[index];
	}

	/**
	 * Return the number of thresholds
	 * @return number of thresholds
	 */
	public int getThresholdsTableRowCount() {
		return m_idThresholdsTable.length;
	}

	/**
	 * Return the status column of the thresholds table
	 * @return index of the status column
	 */
	public int getThresholdsTableRowStatus() {
		// Column 3 is the status column, matching init() and setThresholdStatus.
		return(3);
	}

	/**
	 * Returns the column descriptor of the thresholds table
	 * @return ColumnDescriptor array of the threshold table
	 */
	public ColumnDescriptor[] getThresholdsTableRowStructure() {
		return m_cdThresholdsTableStructure;
	}

	public void setThresholdsTableSelection(int[] selected) throws IllegalUserDataException {
		// The array is kept as given. Its values are row indexes into both the table and
		// m_propBean.
		m_iThresholdsTableSelection = selected;
	}

	public int[] getThresholdsTableSelection() {
		return m_iThresholdsTableSelection;
	}

	// -------------------------------------------------
	// DataBean functions
	// -------------------------------------------------

	public void load() {
		// Do nothing...
	}

	public void loadFromStore() throws PMConsoleException {
		// Do nothing...
	}

	public void refresh() throws PMConsoleException {
		String method = "refresh( )";
		E(true, method);

		// Fetches the threshold list again for the same types and filters, then rebuilds the whole
		// table. This also clears the selection.
		PMThresholdInfoBean[] infoBean = PMUtilities.retrieveInfoBeans( m_typeToIDs );
		m_propBean = infoBean;
		init();

		E(false, method);
	}

	public void save() {
		// Do nothing...
	}

	public void saveToStore() throws PMConsoleException {
		// Do nothing...
	}

	public void verifyChanges() throws IllegalUserDataException {
		// Nothing to be done by the thresholds list bean...
	}

	// -------------------------------------------------
	// Private methods
	// -------------------------------------------------

	private void init() {
		try {

			m_idThresholdsTable = new ItemDescriptor[ m_propBean.length ][7];
			// The selection is reset on every rebuild, because the old row indexes may no longer
			// match the new rows.
			m_iThresholdsTableSelection = new int[0];

			for (int i = 0; i < m_propBean.length; i++) {

				double warningLevel = m_propBean[i].getWarningValue();
				double errorLevel = m_propBean[i].getCriticalValue();

				// set model for the threshold table
				m_idThresholdsTable[ i ][0] = new ItemDescriptor( ConsoleUtilities.getName(i, 0), m_propBean[ i ].getDeviceID());
				m_idThresholdsTable[ i ][1] = new ItemDescriptor( ConsoleUtilities.getName(i, 1), m_propBean[ i ].getDeviceType());
				m_idThresholdsTable[ i ][2] = new ItemDescriptor( ConsoleUtilities.getName(i, 2), PMUtilities.getThresholdName(m_propBean[ i ]));

				String status = m_propBean[ i ].getStatus();
				String statusDescr;
				// Only "Y" counts as enabled; any other value is shown as disabled.
				if( status.equals( "Y" )) {
					statusDescr = m_pkg.getString( Locale.getDefault(), "THRESHOLD_ENABLED" );
				} else {
					statusDescr = m_pkg.getString( Locale.getDefault(), "THRESHOLD_DISABLED" );
				}
				m_idThresholdsTable[ i ][3] = new ItemDescriptor( ConsoleUtilities.getName(i, 3), statusDescr );

				((Object[]) m_idThresholdsTable[i])[4] = new DoubleItemDescriptor( ConsoleUtilities.getName(i, 4), warningLevel);
				((Object[]) m_idThresholdsTable[i])[5] = new DoubleItemDescriptor( ConsoleUtilities.getName(i, 5), errorLevel);
				// An alert code missing from m_alertValues gives a null title in this cell.
				m_idThresholdsTable[ i ][6] = new ItemDescriptor( ConsoleUtilities.getName(i, 6), (String)m_alertValues.get( m_propBean[ i ].getToAlert() ));

			}

		} catch (Exception e) {
			// Any failure is only printed. The rows after the failing one keep null cells.
			e.printStackTrace();
		}

	}
}
