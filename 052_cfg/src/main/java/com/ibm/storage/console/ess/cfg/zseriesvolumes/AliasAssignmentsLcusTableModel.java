/*
 * Builds a table with one row per LCU, showing for planned base volumes and their aliases how many
 * addresses are used, how many remain, and how many the configuration advisor reports as
 * available. populate rebuilds every row and asks the advisor once per LCU.
 * updateVolumesAndAddresses later recomputes the used and remaining cells from new volume lists
 * and reads the available count back from the fourth column, so it does not ask the advisor again.
 * Rows are keyed by their NILSSID, and the ESS id stored by populate drives the advisor lookups.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.List;
import java.util.Vector;

public class AliasAssignmentsLcusTableModel
extends EssTableModel
{
	/**
	 * Header of the fourth column, which holds each LCU's available address count; it is a fixed
	 * key rather than resource text so it can be found without localisation.
	 */
	public static final String AVAILABLE_ADDRESSES_COLUMN = "AvailableAddressesColumn";
	/**
	 * Set by populate and read by getNumberOfAvailableAddresses; stays null until populate runs
	 * with all checked arguments present.
	 */
	private NIESSID essId;
	
	public AliasAssignmentsLcusTableModel(
			EssDomainManager essDomainManager,
			ConsoleResource consoleResource
		) throws ConsoleException {
		super( essDomainManager, true, null );
		LogUtilities.logEntry( this, "AliasAssignmentsLcusTableModel(EssDomainManager, ConsoleResource)", "" );
		
		setConsoleResource( consoleResource );
		// Columns must exist before any row is added, so they are built in the constructor.
		configureTableModel();
		
		LogUtilities.logExit( this, "AliasAssignmentsLcusTableModel(EssDomainManager, ConsoleResource)", "" );
	}
	
	
	public int getAvailableAddressesColumnNumber() {
		int colNum = 0;
		colNum = getColumnIndex( AVAILABLE_ADDRESSES_COLUMN );
		return colNum;
	}

	
	public void populate(
			NIESSID essId,
			NILSSID[] lcuIds,
			List futureBaseVolumes,
			Vector aliasPerBase,
			NIExtentPool pool ) throws ConsoleException
	{
		LogUtilities.logEntry( this, "populate()", "" );
		
		// If any of these is null the method changes nothing, and existing rows and selection stay
		// as they were.
		if( ( null != essId ) && 
				( null != lcuIds ) &&
				( null != futureBaseVolumes ) &&
				( null != pool ) ) {
			setEssId( essId );
			// Selected row ids are saved before the rows are cleared and restored afterwards, so
			// LCUs that still appear stay selected.
			Comparable[] selectedIds = returnSelectedIDs();
			removeAllRows();
			for( int lcuIndex = 0; lcuIndex < lcuIds.length; lcuIndex++ ) {
				NILSSID lcuId = lcuIds[ lcuIndex ];
				Vector row = new Vector();
				// The LCU number is shown in hexadecimal with width argument 2; for example,
				// number 26 becomes 1A.
				EssTableStringCellInfo stringCell =
					new EssTableStringCellInfo(
							PsUtilities.intToHexString(
									lcuId.getLSSNumber(),
									2
								)
						);
				row.addElement( stringCell );
				int numberOfBase = getNumberOfBase( futureBaseVolumes, lcuId );
				int numberOfAlias =	getNumberOfAlias( aliasPerBase, lcuId );
				int availableAddresses = getNumberOfAvailableAddresses( pool, lcuId );
				// Cells follow column order: used (base plus alias), remaining (available minus
				// used), then available. With 3 bases, 5 aliases and 64 available, the cells are
				// 8, 56 and 64. Remaining is not clamped, so 70 planned against 64 available gives
				// -6.
				EssTableNumberCellInfo numberCell = 
					new EssTableNumberCellInfo(
							new Integer( 
									numberOfBase + numberOfAlias 
								) 
					);
				row.addElement( numberCell );
				numberCell = 
					new EssTableNumberCellInfo(
							new Integer( availableAddresses -
									numberOfBase -
									numberOfAlias 
								) 
					);
				row.addElement( numberCell );
				numberCell = 
					new EssTableNumberCellInfo( new Integer( availableAddresses ) );
				row.addElement( numberCell );
				addRow( row, lcuId );
			}
			
			updateVolumesAndAddresses( futureBaseVolumes, aliasPerBase );
			restoreSelectedIDs( selectedIds );
		}
		
		LogUtilities.logExit( this, "populate()", "" );
	}
	
	/**
	 * Rewrites the used and remaining cells of every existing row in place, so rows must already
	 * have been built by populate. The two count columns are found by their localised header text,
	 * which must match the strings used in createColumns.
	 */
	public void updateVolumesAndAddresses(
			List futureBaseVolumes,
			Vector aliasPerBase ) throws ConsoleException
	{
		LogUtilities.logEntry(
				this,
				"updateVolumesAndAddresses(List, Vector)",
				new StringBuffer().
					append( null == futureBaseVolumes ? "null" : Integer.toString( futureBaseVolumes.size() ) ).
					append( null == aliasPerBase ? "null" : Integer.toString( aliasPerBase.size() ) ).toString()
			);
		
		Vector ids = getIdObjects();
		
		NILSSID lcuId = null;
		
		int volColNum =	getColumnIndex(
				getConsoleResource().getString( "LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_VOL_QTY_TEXT" ) );
		int addrColNum =	getColumnIndex(
				getConsoleResource().getString( "LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_AVAILABLE_ADDRESSES_TEXT" ) );
		int avAddrColNum = getAvailableAddressesColumnNumber();
		int numberOfBase = 0;
		int numberOfAlias = 0;
		int availableAddresses = 0;
		
		for( int idIndex = 0; idIndex < ids.size(); idIndex++ ) {
			// Each id is an NILSSID, because populate adds every row with its LCU id.
			lcuId = (NILSSID)ids.get( idIndex );
			int rowNum = getRowIndexById( lcuId );
			
			numberOfBase = getNumberOfBase( futureBaseVolumes, lcuId );
			numberOfAlias =	getNumberOfAlias( aliasPerBase, lcuId );

			EssTableNumberCellInfo cell = (EssTableNumberCellInfo)getValueAt(
					rowNum, avAddrColNum );
			// The available count comes from the stored fourth-column cell rather than a new
			// advisor query.
			availableAddresses = cell.getValue().intValue();
			
			cell = (EssTableNumberCellInfo) getValueAt( rowNum, volColNum );
			cell.setValue( 	new Integer( numberOfBase + numberOfAlias ) );
			cell = (EssTableNumberCellInfo) getValueAt( rowNum, addrColNum );
			cell.setValue( 
					new Integer( availableAddresses -
							numberOfBase -
							numberOfAlias ) );
		}
		
		// The logged result covers only the last row processed.
		LogUtilities.logExit(
				this,
				"updateVolumesAndAddresses(List, Vector)",
				new StringBuffer().
					append( "Result: " ).
					append( numberOfBase + numberOfAlias ).
					append( ", " ).
					append( availableAddresses -
							numberOfBase -
							numberOfAlias ).toString()
			);
	}
	
	
	private void setEssId( NIESSID id ) {
		this.essId = id;
	}
	
	
	private NIESSID getEssId() {
		return this.essId;
	}
	
	
	/**
	 * Adds up the alias counts of every bean whose first base volume lies in lcuId; only that
	 * first base decides the LCU. For example, beans in this LCU with 3 and 2 aliases give 5.
	 */
	private int getNumberOfAlias( Vector aliasPerBase, NILSSID lcuId ) {
		LogUtilities.logEntry(
				this,
				"getNumberOfAlias(Vector, NILSSID)",
				"" );
		
		int result = 0;

		for( int beanIndex = 0; beanIndex < aliasPerBase.size(); beanIndex++ ) {
			AliasPerBaseMapBean bean =
				(AliasPerBaseMapBean)aliasPerBase.get( beanIndex );
			if( 0 == lcuId.compareTo(
					bean.getBaseVolumes()[ 0 ].getLSS() ) ) {
				result += bean.getAliasVolumes().size();
			}			
		}
		
		LogUtilities.logExit(
				this,
				"getNumberOfAlias(Vector, NILSSID)",
				new StringBuffer().
					append( "Result: " ).
					append( result ).toString() );
		return result;
	}
	
	
	/**
	 * Gets the advisor for the stored ESS id, fetches the NILSS for this one LCU, then asks the
	 * advisor how many addresses the pool offers there. Each NI failure becomes a ConsoleException
	 * passed to LogUtilities.throwError.
	 */
	private int getNumberOfAvailableAddresses(
			NIExtentPool pool,
			NILSSID lcuId ) throws ConsoleException {
		LogUtilities.logEntry(
				this,
				"getNumberOfAvailableAddresses(NIExtentPool, NILSSID)",
				"" );

		int availableAddresses = 0;
		NIConfigurationAdvisor advisor = null;
		NILSS[] lcus = null;
		// The LSS lookup takes an array, so the single id is placed in a one-element array.
		NILSSID[] dummyLcuIds = new NILSSID[ 1 ];
		
		try {
			advisor =
				VolumeUtilities.returnNIConfigurationAdvisor(
					getEssDomainManager(),
					getEssId() );
		} catch( NIServerException serverException ) {
			LogUtilities.throwError(
					this,
					"getNumberOfAvailableAddresses",
					EssUtilities.
					createConsoleExceptionfromNIServerException(
							serverException ) );
		}
		
		dummyLcuIds[ 0 ] = lcuId;

		try {
			lcus =
				VolumeUtilities.
					getSelectedLssByIds(
							getEssDomainManager(),
							dummyLcuIds,	
							getEssId());
		} catch( NIServerException serverException ) {
			LogUtilities.throwError(
					this,
					"populate",
					EssUtilities.
					createConsoleExceptionfromNIServerException(
							serverException ) );
		}

		try {
			availableAddresses = advisor.getAvailableAddresses(
					lcus, pool );
		} catch( NICAException caException ) {
			LogUtilities.throwError(
					this,
					"populate",
					EssUtilities.
					createConsoleExceptionfromNICAException(
							caException ) );
		}
		LogUtilities.logExit(
				this,
				"getNumberOfAvailableAddresses(NIExtentPool, NILSSID)",
				new StringBuffer().
					append( "Result: " ).
					append( availableAddresses ).toString() );
		return availableAddresses;
	}
	
	
	/**
	 * Counts planned base volumes whose id's LSS compares equal to lcuId. For example, bases in
	 * LSS 00, 00 and 01 give 2 for 00 and 1 for 01.
	 */
	public int getNumberOfBase(
			List futureBaseVolumes,
			NILSSID lcuId ) {
		LogUtilities.logEntry(
				this,
				"getNumberOfBase(List, NILSSID)",
				"" );
		
		int result = 0;
		
		for( int volIndex = 0; volIndex < futureBaseVolumes.size(); volIndex++ ) {
			NIVolume volume = (NIVolume)futureBaseVolumes.get( volIndex );
			NIVolumeID volumeId = (NIVolumeID)volume.getID();
			if( 0 == lcuId.compareTo( volumeId.getLSS() ) ) {
				result++;
			}
		}
		LogUtilities.logExit(
				this,
				"getNumberOfBase(List, NILSSID)",
				new StringBuffer().
					append( "Result: " ).
					append( result ).toString() );
		return result;
	}
		
	
	private void configureTableModel() throws ConsoleException {
		createColumns();
	}

	
	/**
	 * Four columns are built in the order the cells are added by populate: LCU number, volume
	 * quantity, remaining addresses and the available-address count.
	 */
	private void createColumns() throws ConsoleException {
		LogUtilities.logEntry( this, "createColumns()", "");
		
		Vector columns = new Vector();
		
		EssTableColumn col = null;
				
		col = new EssTableColumn(
				getConsoleResource().
					getString( "LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_LCU_NUMBER_TEXT" ),
					0,
					false );
		columns.addElement( col );
		
		col = new EssTableColumn(
				getConsoleResource().
					getString( "LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_VOL_QTY_TEXT" ),
					1,
					false );
		columns.addElement( col );
		
		col = new EssTableColumn(
				getConsoleResource().
					getString( "LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_AVAILABLE_ADDRESSES_TEXT" ),
					1,
					false );
		columns.addElement( col );
		
		// Named by the constant rather than a resource string, so
		// getAvailableAddressesColumnNumber can find it under any locale.
		col = new EssTableColumn(
				AVAILABLE_ADDRESSES_COLUMN,
				1,
				false );
		columns.addElement( col );
		
		super.setColumns( columns );
		LogUtilities.logExit( this, "createColumns()", "");
	}
	
}
