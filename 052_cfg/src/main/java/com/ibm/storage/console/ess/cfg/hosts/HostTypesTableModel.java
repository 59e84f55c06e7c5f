/*
 * Builds a three-column table of host types (name, block size, addressing mode), with each row
 * keyed by a HostTypeBean that wraps the host type. Either populate call stores an ESS id, which
 * getCA then uses to fetch the configuration advisor, so a populate call must come before
 * getVolumeGroupType or selectCompatibleHostTypes. The Hashtable overload lists every enterprise
 * host type of 512 or 520 logical size and reselects the first row selected before the reload. The
 * other overload lists only the types compatible with a given volume group type. When the user
 * picks a row, the inner listener selects every host type compatible with that row's volume group
 * type.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIEnterpriseAdvisor;
import com.ibm.storage.ess.ni.ca.NIHostType;
import com.ibm.storage.ess.ni.constants.NIHostConstants;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class controls the information that appears in the HostTypesTable
 */

public class HostTypesTableModel extends EssTableModel
{
	
	/**
	 * Constructor
	 * @param domainManager EssDomainManager
	 * @param consoleResource ConsoleResource
	 * @throws ConsoleException
	 */
	public HostTypesTableModel(
		EssDomainManager domainManager,
		ConsoleResource consoleResource)
		throws ConsoleException
	{
		super(domainManager, true, null);
		LogUtilities.logEntry(this, "HostTypesTableModel", "ctor");
		// The listener is registered before the columns are built; getSelectionListener creates it
		// on first use.
		super.addListSelectionListener(getSelectionListener());
		setConsoleResource(consoleResource);
		// Columns must exist before any row is added, since each row from getHostTypeRow carries
		// one cell per column.
		buildTable();
		LogUtilities.logExit(this, "HostTypesTableModel", "ctor");
	}
	
	/**
	 * Gets the event listener to handle table events
	 * @return HostTypesSelectionListener
	 */
	protected HostTypesSelectionListener getSelectionListener()
	{
		// Lazily created and then reused; after releaseAllocatedResources nulls the field, the
		// next call creates a new listener.
		if (null == selectionListener)
			selectionListener = new HostTypesSelectionListener();
		return selectionListener;
	}
	
	
	/**
	 * Releases the resources held by this model
	 */
	public void releaseAllocatedResources()
	{
		// Clears the fields named at their declaration; essId must be set again by a populate call
		// before getCA is used.
		selectionListener = null;
		essId = null;
	}
	
	/**
	 * Gets the VolumeGroupType for the selected Host Type restrictions
	 * @return NIVolumeGroupType
	 * @throws ConsoleException
	 */
	public NIVolumeGroupType getVolumeGroupType() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getVolumeGroupType", "");
		// Only the first selected bean decides the result; with no selection the method returns
		// null without asking the advisor.
		Comparable[] selectedHTBs = returnSelectedIDs();
		NIVolumeGroupType volGrpType = null;
		if (0 != selectedHTBs.length)
		{
			try
			{
				HostTypeBean htBean = (HostTypeBean)selectedHTBs[0];
				volGrpType = getCA().getVolumeGroupType(htBean.getHostType());
			}
			catch(NICAException e)
			{
				LogUtilities.throwError(this, "valueChanged", EssUtilities.createConsoleExceptionfromNICAException(e));
			}
		}
		LogUtilities.logExit(this, "getVolumeGroupType", "" + volGrpType);
		return volGrpType;
	}



	/**
	 * Has no body; selection events reach the model through the listener added in the constructor.
	 */
	public void addEventListener()
	{
	}

	/**
	 * Populates the table with the information collect from the hash table.
	 * Sets values that need to be known by other methods in this class.
	 * @param props Hashtable
	 * @throws ConsoleException
	 */
	public void populate(Hashtable props) throws ConsoleException
	{
		LogUtilities.logEntry(this, "populate( hashTable )", "");
		// The ESS id comes from the caller's property table under this key; a null value is handed
		// to throwError.
		NIESSID essId = (NIESSID) props.get("CURRENT_SELECTIONS_USR.ESSID");
		if (null == essId)
			LogUtilities.throwError(this, "populate", new ConsoleException(ConsoleConstants.FATAL_ERROR, "null ESSID"));
		// The selection is read before removeAllRows so it survives the reload, and only its first
		// entry is kept: if three rows were selected, only the first is restored afterwards.
		Comparable[] selections = returnSelectedIDs();
		Comparable[] selectedHTB = null; 
		if( selections.length > 0 )
		{
			selectedHTB = new Comparable[1];
			selectedHTB[0] = selections[0];
		}
		if( getRowCount() != 0 )
		{
			removeAllRows();
		}
		setEssId( essId );
		// This path takes the full host type list from the enterprise advisor, not from the ESS
		// advisor; the ESS id is only stored.
		NIEnterpriseAdvisor niea = new NIEnterpriseAdvisor();
		List hostTypes = niea.getHostTypeList();

		if (null == hostTypes)
			LogUtilities.throwError(this, "populate", new ConsoleException(ConsoleConstants.FATAL_ERROR, "null HostTypes collection"));
		LogUtilities.log(this, "populate", "OSVG_DEBUG: no. of Host Types = " + new Integer( hostTypes.size() ).toString());
		for ( int i = 0; i < hostTypes.size(); i++ )
		{
			// Types with any other logical size are skipped, so in this path getHostTypeRow always
			// finds a block size label.
			NIHostType ht = ( NIHostType )hostTypes.get( i );
			// Include only 512 and 520 byte block based host types
			if ( ht.getLogicalSize() == Integer.parseInt( NIHostConstants.BLOCK_512 ) ||
				ht.getLogicalSize() == Integer.parseInt( NIHostConstants.BLOCK_520 ) )
			{
				super.addRow( getHostTypeRow( ht ), new HostTypeBean( ht ) );
			}
		}
		if( null != selectedHTB )
		{
			restoreSelectedIDs( selectedHTB );
		}
		
		LogUtilities.logExit(this, "populate( hashTable )", "");
	}

	/**
	 * Unlike the Hashtable overload, this reload does not restore the earlier selection.
	 */
	public void populate(NIESSID essId, NIVolumeGroupType volGrpType) throws ConsoleException
	{
		LogUtilities.logEntry(this, "populate", "" + essId + ", " + volGrpType);
		if (null == essId)
			LogUtilities.throwError(this, "populate", new ConsoleException(ConsoleConstants.FATAL_ERROR, "null ESSID"));
		if (null == volGrpType)
			LogUtilities.throwError(this, "populate", new ConsoleException(ConsoleConstants.FATAL_ERROR, "null Volume Group Type"));
		if( getRowCount() != 0 )
		{
			removeAllRows();
		}
		// The advisor comes from the essId argument, which is also stored for later getCA calls.
		setEssId( essId );
		NIConfigurationAdvisor nica = getEssDomainManager().getConfigurationAdvisor(essId);
		
		//Load list of hostTypes with the compatible HostTypes referenced in the Ess
		List hostTypes =null;
		try
		{
			hostTypes = nica.getCompatibleHostTypes(volGrpType);
		} catch (NICAException e)
		{
			LogUtilities.throwError(this, "populate( essId, volGrpType )", EssUtilities.createConsoleExceptionfromNICAException(e));
		}
		if (null == hostTypes)
			LogUtilities.throwError(this, "populate", new ConsoleException(ConsoleConstants.FATAL_ERROR, "null HostTypes collection"));
		LogUtilities.log(this, "populate", "OSVG_DEBUG: no. of Host Types = " + new Integer( hostTypes.size() ).toString());
		for ( int i = 0; i < hostTypes.size(); i++ )
		{
			NIHostType ht = ( NIHostType )hostTypes.get( i );
			// No block-size filter here, so a compatible type with another logical size gets a
			// null block-size cell.
			super.addRow( getHostTypeRow( ht ), new HostTypeBean( ht ) );
		}
		LogUtilities.logExit(this, "populate", "");
	}

	/**
	 * Has no body, matching addEventListener.
	 */
	public void removeEventListener()
	{
	}

	/**
	 * Selects the rows of every host type the ESS advisor reports as compatible with the given
	 * volume group type. It needs essId set by a populate call.
	 */
	public void selectCompatibleHostTypes(NIVolumeGroupType volGrpType) throws ConsoleException	{
		LogUtilities.logEntry(this, "selectCompatibleHostTypes", "" + volGrpType);
		
		List hostTypesList = null;
		try
		{
			hostTypesList = getCA().getCompatibleHostTypes( volGrpType );
		}
		catch (com.ibm.storage.ess.ni.exception.NICAException cae)
		{
			LogUtilities.throwError(this, "selectCompatibleHostTypes", EssUtilities.createConsoleExceptionfromNICAException(cae));
		}
		if ( null == hostTypesList )
			LogUtilities.throwError(this, "selectCompatibleHostTypes", new ConsoleException( ConsoleConstants.FATAL_ERROR, "NICA.getCompatibleHostTypes returned null list" ));
		LogUtilities.log(this, "selectCompatibleHostTypes", "nr. of compatible host types: " + hostTypesList.size());
		
		// New beans are built from the advisor's host types and handed to restoreSelectedIDs,
		// which selects the rows keyed by them.
		List hts = new ArrayList();
		
		//populate the beans for compatible host types
		Iterator iterHT = hostTypesList.iterator();
		while( iterHT.hasNext() )
		{
			hts.add( new HostTypeBean( (NIHostType) iterHT.next() ) );
		}
		// Passing a typed empty array makes toArray return a HostTypeBean[], so the cast succeeds.
		HostTypeBean[] selectedHTBs = (HostTypeBean[]) hts.toArray( new HostTypeBean[0] );
		
		//select the compatible host types
		restoreSelectedIDs( selectedHTBs );

		LogUtilities.logExit(this, "selectCompatibleHostTypes", "");
	}

	protected NIConfigurationAdvisor getCA()
	{
		// Each call asks the domain manager again for the advisor of the currently stored ESS id.
		return  getEssDomainManager().getConfigurationAdvisor( getEssId() );
	}
	
	protected void setEssId( NIESSID essId )
	{
		this.essId = essId;
	}

	protected NIESSID getEssId()
	{
		return essId;
	}

	/**
	 * Creates a row for the table. Contains host type, block size, and the addressing method.
	 * @param hostType
	 * @return Vector
	 */
	protected Vector getHostTypeRow(NIHostType hostType)
	{
		EssTableStringCellInfo haType = null;
		EssTableStringCellInfo haBlockSize = null;
		EssTableStringCellInfo haAddressingMethod = null;

		Vector row = null;
		
		row = new Vector();	
		haType = new EssTableStringCellInfo(hostType.getHostType());
		row.add(haType);
		
		String s = null;
		// The logical size is compared with the parsed constants: a size equal to BLOCK_520 gives
		// "520", and a size matching neither constant leaves s null.
		if( hostType.getLogicalSize() == Integer.parseInt( NIHostConstants.BLOCK_512 ) )
		{
			s = "512";
		}
		else if( hostType.getLogicalSize() == Integer.parseInt( NIHostConstants.BLOCK_520 ) )
		{
			s = "520";
		}
		haBlockSize = new EssTableStringCellInfo( s );
		row.add(haBlockSize);
		// Resetting s means an unmatched addressing mode yields a null cell instead of repeating
		// the block-size text.
		s = null;
		// REPORT_LUN maps to the mask label, LUN_POLLING to the map-256 label; any other value
		// leaves the cell null.
		if( hostType.getAddressDiscovery() == Integer.parseInt( NIHostConstants.REPORT_LUN ) )
		{
			s = getConsoleResource().getString( "LAB_HS_ADDRESSING_MODE_MASK" );
		}
		else if( hostType.getAddressDiscovery() == Integer.parseInt( NIHostConstants.LUN_POLLING ) )
		{
			s = getConsoleResource().getString( "LAB_HS_ADDRESSING_MODE_MAP_256" );
		}
		haAddressingMethod = new EssTableStringCellInfo( s );
		row.add(haAddressingMethod);

		return row;
	}
	

	/**
	 * The EssTableModel requires us to create a table scheme and
	 *create the column headings.
	 * @throws ConsoleException
	 */
	protected void buildTable() throws ConsoleException
	{
		createColumns();
	}
	
	/**
	 * The EssTableModel requires us to create a table scheme and
	 * create the column headings.
	 * @throws ConsoleException
	 */
	protected void createColumns() throws ConsoleException
	{
		LogUtilities.logEntry(this, "createColumns", "");

		Vector columns = new Vector();

		EssTableColumn col = null;
		// Column order must match the cell order built in getHostTypeRow: type, block size,
		// addressing mode.
		col = new EssTableColumn( getConsoleResource().getString( "LAB_HS_HOST_TYPE" ), 0, false );
		columns.addElement( col );
		col = new EssTableColumn( getConsoleResource().getString( "LAB_HS_BLOCK_SIZE" ), 0, false );
		columns.addElement( col );
		col = new EssTableColumn( getConsoleResource().getString( "LAB_HS_ADDRESSING_MODE" ), 0, false );
		columns.addElement( col );

		super.setColumns(columns);
		LogUtilities.logExit(this, "createColumns", "");
	}	 	
	
	
	/**
	 * Set only through setEssId by the populate methods and read by getCA.
	 */
	NIESSID essId = null;

	//These class variables need to be released in releaseAllocatedResources()
	HostTypesSelectionListener selectionListener = null;

	/**
	 * Handles events.
	 */
	private class HostTypesSelectionListener implements IExtendedListSelectionListener
	{
		public void valueChanged(ExtendedListSelectionEvent selEvent)
		{
			LogUtilities.logEntry(this, "valueChanged", "");
			// Calls below change the selection, which can raise this event again; the flag makes
			// such nested events do nothing.
			if( !m_bIsUserSelectionPending )
			{
				m_bIsUserSelectionPending = true;
				boolean bRowIsSelected = false;
				int[] selectedRows = HostTypesTableModel.this.getSelectedRows();
				// Decides whether the event's first index is still among the selected rows,
				// separating a new selection from a deselection.
				for( int i = 0; i < selectedRows.length; i++ )
				{
					if( selectedRows[i] == selEvent.getFirstIndex() )
					{
						bRowIsSelected = true;
						break;
					}
				}
				try
				{
					if( bRowIsSelected )
					{
						// The event index is converted to a model index because getIdObject is
						// read by model position.
						int nModelSelRow = HostTypesTableModel.this.getModelRowIndex( selEvent.getFirstIndex() );
						for( int i = 0; i < selectedRows.length; i++ )
						{
							// setSelectionInterval is called on each currently selected row, one
							// row at a time, before the compatible types are selected.
							HostTypesTableModel.this.setSelectionInterval( selectedRows[i], selectedRows[i], null );
						}
						HostTypeBean htb = (HostTypeBean) HostTypesTableModel.this.getIdObject( nModelSelRow );
						try
						{
							// Chain: the clicked row's host type gives a volume group type, and
							// every host type compatible with it is selected.
							HostTypesTableModel.this.selectCompatibleHostTypes( HostTypesTableModel.this.getCA().getVolumeGroupType( htb.getHostType() ) );
						}
						catch( NICAException cae )
						{
							// An advisor failure is only logged, leaving the selection as the loop
							// above set it.
							LogUtilities.log( this, "valueChanged", "CA Exception in getVolumeGroupType: "+ cae.getClass() );
						}
					}
					else
					{
						for( int i = 0; i < selectedRows.length; i++ )
						{
							HostTypesTableModel.this.setSelectionInterval( selectedRows[i], selectedRows[i], null );
						}
					}
				}
				catch( ConsoleException e )
				{
					// A ConsoleException is printed, and the flag below is still reset so later
					// events are handled.
					e.printStackTrace();
				}
				m_bIsUserSelectionPending = false;
			}
			LogUtilities.logExit(this, "valueChanged", "");
		}
		
		/**
		 * True while this listener is changing the selection itself; starts false so the first
		 * user event is handled.
		 */
		private boolean m_bIsUserSelectionPending = false;
	}
} //End HostTypesTableModel.java
