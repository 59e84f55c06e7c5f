/*
 * Backs the table that lists workload profiles. load sets every table array to an empty one;
 * loadFromStore fills the profile array, a map of profiles and the row descriptors from three
 * static WorkloadProfile calls. getSelectedProfile turns the first selected row index into a
 * profile by looking up that row's first-cell title in the map. refreshTable rebuilds only the
 * rows, and nothing is saved back.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.pm.advisor.WorkloadProfile;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnFilterDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;

import java.util.TreeMap;

public class WorkloadProfilesListBean extends PMPanelBean
{

	/**
	 * @see ConsoleDataBean#getCapabilities()
	 */
	public Capabilities getCapabilities()
	{
		// Don't return anything extra
		return null;
	}
	/**
	 * Returns the WorkloadProfile of the row selected
	 * @return WorkloadProfile - profile for the row selected
	 */
	public WorkloadProfile getSelectedProfile()
	{
		// No selection gives null; with several rows selected only the first index is used.
		if( m_iWorkloadProfilesSelection == null || m_iWorkloadProfilesSelection.length == 0 )
			return null;
		// The index is into the rows as they are stored here, and the first cell's title must
		// match a map key; an absent title gives null from the TreeMap.
		WorkloadProfile profile = (WorkloadProfile) m_profiles.get( m_idWorkloadProfiles[ m_iWorkloadProfilesSelection[0] ][0].getTitle() );
		return profile;
	}
	/**
	 * Returns the list of workload profiles
	 * @return Array of Workload Profiles
	 */
	public WorkloadProfile[] getWorkloadProfiles()
	{
		return m_profilesArray;
	}

	/**
	 * @see ColumnTableRowSelectionModel#setFilterCriteria(ColumnFilterDescriptor[])
	 */
	public void setWorkloadProfilesFilterCriteria( ColumnFilterDescriptor[] cfd )
	{
		m_cfdWorkloadProfiles = cfd;
	}
	/**
	 * @see ColumnTableRowSelectionModel#getFilterCriteria()
	 */
	public ColumnFilterDescriptor[] getWorkloadProfilesFilterCriteria()
	{
		return m_cfdWorkloadProfiles;
	}
	/**
	 * Filtering is not supported; always returns 0.
	 */
	public int getWorkloadProfilesFilteredRowCount()
	{
		return 0;
	}
	/**
	 * @see ColumnTableRowSelectionModel#setValues(int, ItemDescriptor[]).
	 */
	public void setWorkloadProfilesRowAt( int index, ItemDescriptor[] id ) throws IllegalUserDataException
	{
		// Replaces the row in place; index must be below getWorkloadProfilesRowCount.
		m_idWorkloadProfiles[index] = id;
	}
	/**
	 * @see ColumnTableRowSelectionModel#getValues(int).
	 */
	public ItemDescriptor[] getWorkloadProfilesRowAt( int index )
	{
		return m_idWorkloadProfiles[index];
	}
	/**
	 * @see ColumnTableRowSelectionModel#getValues().
	 */
	public int getWorkloadProfilesRowCount()
	{
		// Rows that were never loaded count as zero instead of throwing.
		if( m_idWorkloadProfiles == null )
			return 0;
		else
			return m_idWorkloadProfiles.length;
	}
	public int getWorkloadProfilesRowStatus()
	{
		// Returns the same fixed status code whatever the table holds.
		return 3;
	}
	/**
	 * Fetches the column headers.
	 * @see ColumnDescriptor
	 */
	public ColumnDescriptor[] getWorkloadProfilesRowStructure()
	{
		return m_cdWorkloadProfilesStructure;
	}
	/**
	 * Sets the values that the user selected.
	 */
	public void setWorkloadProfilesSelection( int[] workloadProfilesSelection )
		throws IllegalUserDataException
	{
		m_iWorkloadProfilesSelection = workloadProfilesSelection;
	}
	/**
	 * @return selected values.
	 */
	public int[] getWorkloadProfilesSelection()
	{
		return m_iWorkloadProfilesSelection;
	}
	/**
	 * @param workloadProfileSortCriteria
	 */
	public void setWorkloadProfilesSortCriteria( ColumnSortDescriptor[] workloadProfileSortCriteria )
	{
		m_csdWorkloadProfiles = workloadProfileSortCriteria;
	}
	/**
	 * @return m_csdWorkloadProfiles.
	 */
	public ColumnSortDescriptor[] getWorkloadProfilesSortCriteria()
	{
		return m_csdWorkloadProfiles;
	}
	/**
	 * @see PMPanelBean#load()
	 */
	public void load()
	{
		// Zero-length arrays let the table getters return empty results instead of null before
		// loadFromStore runs.
		m_idWorkloadProfiles = new ItemDescriptor[0][0];
		m_cdWorkloadProfilesStructure = new ColumnDescriptor[0];
		m_iWorkloadProfilesSelection = new int[0];
		m_cfdWorkloadProfiles = new ColumnFilterDescriptor[0];
		m_csdWorkloadProfiles = new ColumnSortDescriptor[0];
	}

	/**
	 * @throws PMConsoleException
	 */
	public void loadFromStore() throws PMConsoleException
	{
		String m="loadFromStore";
		E(true, m);
		// The array, the map and the rows come from three separate calls and are not checked
		// against each other here.
		m_profilesArray=WorkloadProfile.getProfileAll();
		m_profiles = WorkloadProfile.getProfiles();
		m_idWorkloadProfiles = WorkloadProfile.updateList();
		E(false, m);
		
	}
	/**
	 * @see PMPanelBean#save()
	 */
	public void save()
	{
	}

	/**
	 * @throws ConsoleException
	 */
	public void saveToStore() throws ConsoleException
	{
	}

	public void refreshTable() throws PMConsoleException 
	{
		// Only the row descriptors are rebuilt; m_profiles and m_profilesArray keep whatever the
		// last loadFromStore assigned.
		m_idWorkloadProfiles = WorkloadProfile.updateList();
	}

	/**
	 * @see  PMPanelBean#verifyChanges()
	 */
	public void verifyChanges() throws IllegalUserDataException
	{
	}

	/**
	 * Starts empty, so a lookup before loadFromStore finds nothing and returns null.
	 */
	private TreeMap m_profiles = new TreeMap();
	private ColumnDescriptor[] m_cdWorkloadProfilesStructure;
	private ColumnFilterDescriptor[] m_cfdWorkloadProfiles;
	private ColumnSortDescriptor[] m_csdWorkloadProfiles;
	private int[] m_iWorkloadProfilesSelection;
	private ItemDescriptor[][] m_idWorkloadProfiles;
	private WorkloadProfile[] m_profilesArray;
}
