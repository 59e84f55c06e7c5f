/*
 * Collects the input for creating a new workload profile: name, description, chosen device,
 * display labels and a table of selected volumes. setPanel must be called before loadFromStore,
 * which takes the volume column layout from the panel and builds the device choice list from the
 * profile's devices, preselecting the first. setSelectedVolumes must be called before saveToStore,
 * which copies name and description into the profile, turns each chosen candidate into its
 * volume's node instance, sets that list as the profile's volumes and then calls create. The
 * private helpers build five-column volume rows from a map of volumes sorted by ID.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.CandidateGroup;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorDevice;
import com.ibm.storage.mdm.console.pm.advisor.UIVolume;
import com.ibm.storage.mdm.console.pm.advisor.WorkloadProfile;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnFilterDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

public class WorkloadProfileCreateBean extends PMPanelBean {

	private String m_sDescription;
	private String m_sDevice;
	private String m_sDurationLabel;
	private String m_sDurationString;
	private String m_sEndTimeLabel;
	private String m_sName;
	private String m_sStartDateLabel;
	private String m_sStartTimeLabel;
	private String m_sTimeModeLabel;
	private TreeMap m_selVols;
	private WorkloadProfile m_profile;
	private WorkloadProfileCreate m_panel;
	/**
	 * Column layout for the volumes table, assigned by loadFromStore from the panel's "review."
	 * descriptors.
	 */
	private ColumnDescriptor[] m_cdVolumesStructure;
	private ColumnFilterDescriptor[] m_cfdVolumes;
	private ColumnSortDescriptor[] m_csdVolumes;
	private int[] m_iVolumesSelection;
	private ItemDescriptor[][] m_idPeakActivitiesDates;
	/**
	 * Volume table rows, replaced wholesale by setSelectedVolumesTable or row by row by
	 * setVolumesRowAt.
	 */
	private ItemDescriptor[][] m_idVolumes;
	private CandidateGroup.CandidateItem[] m_selectedVolumes;
	/**
	 * Device choices built by loadFromStore; each value is a device ID, the same form that
	 * setDevice and getDevice hold.
	 */
	private ValueDescriptor[] m_vdDevice;
	/**
	 * This is the constructor for WorkloadProfileCreateBean.This instantiates a new WorkloadProfileCreateBean.
	 * @param <code>WorkloadProfile</code>: profile - Profile used to create a new workload profile.
	 */
	public WorkloadProfileCreateBean( WorkloadProfile profile )
	{
		m_profile = profile;
		m_selVols = new TreeMap();
	}
	
	public Capabilities getCapabilities()
	{
		return null;
	}
	public void setDescription( String description ) throws IllegalUserDataException
	{
		m_sDescription = description;
	}
	public String getDescription()
	{
		return m_sDescription;
	}
	public void setDevice( String device ) throws IllegalUserDataException
	{
		m_sDevice = device;
	}
	public String getDevice()
	{
		return m_sDevice;
	}
	public ValueDescriptor[] getDeviceList()
	{
		return m_vdDevice;
	}
	public void setDurationLabel( String durationLabel )
	{
		m_sDurationLabel = durationLabel;
	}
	public String getDurationLabel()
	{
		return m_sDurationLabel;
	}
	public void setDurationString( String durationString ) throws IllegalUserDataException
	{
		m_sDurationString = durationString;
	}
	public String getDurationString()
	{
		return m_sDurationString;
	}
	public void setEndTimeLabel( String endTimeLabel ) throws IllegalUserDataException
	{
		m_sEndTimeLabel = endTimeLabel;
	}
	public String getEndTimeLabel()
	{
		return m_sEndTimeLabel;
	}
	public void setName( String name ) throws IllegalUserDataException
	{
		m_sName = name;
	}
	public String getName()
	{
		return m_sName;
	}
	public void setPanel( WorkloadProfileCreate panel )
	{
		m_panel = panel;
	}
	public WorkloadProfile getProfile()
	{
		return m_profile;
	}
	public void setSelectedVolumes( CandidateGroup.CandidateItem[] selectedVolumes )
	{
		m_selectedVolumes = selectedVolumes;
	}
	public void setSelectedVolumesTable( ItemDescriptor[][] idl )
	{
		m_idVolumes = idl;
	}
	public void setStartDateLabel( String startDateLabel ) throws IllegalUserDataException
	{
		m_sStartDateLabel = startDateLabel;
	}
	public String getStartDateLabel()
	{
		return m_sStartDateLabel;
	}
	public void setStartTimeLabel( String startTimeLabel ) throws IllegalUserDataException
	{
		m_sStartTimeLabel = startTimeLabel;
	}
	public String getStartTimeLabel()
	{
		return m_sStartTimeLabel;
	}
	public void setTimeModeLabel( String timeModeLabel )
	{
		m_sTimeModeLabel = timeModeLabel;
	}
	public String getTimeModeLabel()
	{
		return m_sTimeModeLabel;
	}
	public void setVolumesFilterCriteria( ColumnFilterDescriptor[] volumesFilterCriteria )
	{
		m_cfdVolumes = volumesFilterCriteria;
	}
	public ColumnFilterDescriptor[] getVolumesFilterCriteria()
	{
		return m_cfdVolumes;
	}
	public int getVolumesFilteredRowCount()
	{
		// Always reports zero filtered rows, whatever filter criteria are set.
		return 0;
	}
	public void setVolumesRowAt( int index, ItemDescriptor[] id ) throws IllegalUserDataException
	{
		// Replaces a row in place, so the table must already be set and index must be below
		// getVolumesRowCount, or an array exception is thrown.
		m_idVolumes[index] = id;
	}
	public ItemDescriptor[] getVolumesRowAt( int index )
	{
		return m_idVolumes[index];
	}
	public int getVolumesRowCount()
	{
		// A table that was never set counts as zero rows instead of throwing.
		if( m_idVolumes != null )
			return m_idVolumes.length;
		else
			return 0;
	}
	public int getVolumesRowStatus()
	{
		// Returns the same fixed status code whatever the table holds.
		return 3;
	}
	public ColumnDescriptor[] getVolumesRowStructure()
	{
		return m_cdVolumesStructure;
	}
	public void setVolumesSelection( int[] volumesSelection ) throws IllegalUserDataException
	{
		m_iVolumesSelection = volumesSelection;
	}
	public int[] getVolumesSelection()
	{
		return m_iVolumesSelection;
	}
	public void setVolumesSortCriteria( ColumnSortDescriptor[] volumesSortCriteria )
	{
		m_csdVolumes = volumesSortCriteria;
	}
	public ColumnSortDescriptor[] getVolumesSortCriteria()
	{
		return m_csdVolumes;
	}

	public void actionPerformed(TaskActionEvent e) {
	}


	public void load()
	{
	}

	public void loadFromStore() throws ConsoleException
	{
		// Needs the panel from setPanel; if it was never set this line throws a
		// NullPointerException.
		m_cdVolumesStructure = m_panel.getDescriptors( "review." );

		Device[] devices = m_profile.getDevices();
		m_vdDevice = new ValueDescriptor[ devices.length ];
		for( int i = 0; i < devices.length; ++i )
		{
			// The device ID is the stored value and the display name is what the list shows.
			m_vdDevice[i] = new ValueDescriptor( devices[i].getDeviceID(), devices[i].getDeviceDisplayName() );
		}
		// Preselects the first device; a profile with no devices makes this index throw
		// ArrayIndexOutOfBoundsException after the empty list is built.
		m_sDevice = devices[0].getDeviceID();
	}


	public void save()
	{
	}

	public void saveToStore() throws PMConsoleException
	{
		// Name and description go into the profile first so create sees them together with the
		// volumes.
		m_profile.setName( getName() );
		m_profile.setDescription( getDescription() );
		ArrayList selVolsForProfile = new ArrayList();
		// Needs setSelectedVolumes to have been called; each candidate's object must be a UIVolume
		// or the cast throws ClassCastException.
		for( int i = 0; i < m_selectedVolumes.length; ++i )
		{
			selVolsForProfile.add( ( (UIVolume)( m_selectedVolumes[i].getObject() ) ).getNodeInstance() );
		}
		m_profile.setVolumes( selVolsForProfile );
		// Runs only after name, description and volumes are all set on the profile.
		m_profile.create();
	}


	public void verifyChanges() throws IllegalUserDataException
	{
	}
	/**
	 * Indexes one device's volumes by volume ID in a sorted map; if two volumes share an ID, the
	 * later one replaces the earlier.
	 */
	private class DeviceGroup
	{
		private AdvisorDevice m_device;
		private TreeMap m_availVols;
	
		protected DeviceGroup( AdvisorDevice device ) throws PMConsoleException
		{
			m_device = device;
			UIVolume[] allVols = device.getVolumes();
			m_availVols = new TreeMap();
	
			for( int i = 0; i < allVols.length; ++i )
			{
				m_availVols.put( allVols[i].getID(), allVols[i] );
			}
		}
	
		public ItemDescriptor[][] getAvailableVolsID()
		{
			// Row keys get the "avail." prefix, keeping them apart from keys made with other
			// prefixes.
			return getIDs( m_availVols, "avail." );
		}
	}
	// Builds one five-column table row per volume in the map.
	private static ItemDescriptor[][] getIDs( TreeMap map, String errorKey ) 
	{
		// TreeMap keys come out in sorted order, so rows are ordered by volume ID.
		Iterator it = map.keySet().iterator();
		
		// The counter runs across every cell of every row, so each key is unique even though
		// several cells use the same volume ID: with prefix "avail." and IDs "A" then "B", the
		// first row's keys run "avail.0.A" to "avail.4.A" and the second row's run "avail.5.B" to
		// "avail.9.B".
		int counter = 0;
		ArrayList al = new ArrayList();
		
		while( it.hasNext() )
		{
			Object key = it.next();
			UIVolume vol = (UIVolume)( map.get( key ) );
			ItemDescriptor[] idRow = new ItemDescriptor[ 5 ];

			// Column 0 shows the user-friendly ID, column 1 the device ID, and columns 2 to 4 each
			// show the raw volume ID.
			idRow[0] = new ItemDescriptor( errorKey + ( counter++ ) + "." + vol.getID(), vol.getUserFriendlyID() );
			idRow[1] = new ItemDescriptor( errorKey + ( counter++ ) + "." + vol.getDeviceID(), vol.getDeviceID() );
			idRow[2] = new ItemDescriptor( errorKey + ( counter++ ) + "." + vol.getID(), vol.getID() );
			idRow[3] = new ItemDescriptor( errorKey + ( counter++ ) + "." + vol.getID(), vol.getID() );
			idRow[4] = new ItemDescriptor( errorKey + ( counter++ ) + "." + vol.getID(), vol.getID() );

			al.add( idRow );
		}
		// An empty map gives a zero-length array, not null.
		return (ItemDescriptor[][])( al.toArray( new ItemDescriptor[0][] ) );
	}
}
