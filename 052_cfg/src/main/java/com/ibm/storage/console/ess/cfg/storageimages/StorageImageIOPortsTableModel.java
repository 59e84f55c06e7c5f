package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.cfg.hosts.HostUtilities;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingConstants;

/**
 * Table model listing the I/O ports of one storage image, one row per port. Each row has four
 * string cells: host attachments, interface identifier, location and type. The column order in
 * createColumns must match the cell order in createModelRow.
 */
public class StorageImageIOPortsTableModel extends EssTableModel
{
	/**
	 * Constructor
	 * 
	 * @param boolean hasSelectionID, true if comparators are used for
	 *        selection
	 * @param IExtendedListSelectionListener selListener the selection
	 *        listener to be called when selections happen
	 * @param EssDomainManager the reference to the domain manager
	 * @param ConsoleResource cr the console resource used for the labels
	 */
	public StorageImageIOPortsTableModel(
			boolean hasSelectionID, IExtendedListSelectionListener selListener,
			EssDomainManager domainManager, ConsoleResource cr )
			throws ConsoleException
	{
		super( domainManager, hasSelectionID, selListener );
		LogUtilities.logEntry( this, "StorageImageIOPortsTableModel()", null );

		this.setConsoleResource( cr );

		// Columns are built after setConsoleResource because their labels are read from the
		// console resource.
		createColumns();
		LogUtilities.logExit( this, "ArraysTableModel()", null );
	}

	public void setListESSHostAttachments( List aListESSHostAttachments )
	{
		this.listESSHostAttachments = aListESSHostAttachments;
	}

	public List getListESSHostAttachments()
	{
		return listESSHostAttachments;
	}

	public void setNiEssID( NIESSID niEssID )
	{
		this.niEssID = niEssID;
	}

	public NIESSID getNiEssID()
	{
		return niEssID;
	}

	/**
	 * This method will populate the I/O ports in this model
	 * @param niEssID the reference to the NIESSID object
	 * @exception ConsoleException in case of ConsoleException
	 * @exception MultipleConsoleExceptions in case of MultipleConsoleException
	 */
	public void populate( NIESSID niEssID ) throws ConsoleException,MultipleConsoleExceptions{
		LogUtilities.logEntry( this, "populate()", null );
		this.setNiEssID( niEssID );
		// Host attachments are fetched once per populate and cached in the field, so
		// createModelRow can count per-port attachments without fetching them again. This must
		// happen before createCells runs.
		final List listESSHostAttachments = ApplyActivationKeysUtils.getListHostAttachments( getNiEssID(), getEssDomainManager() );
		setListESSHostAttachments( listESSHostAttachments );
		// save the previous selection
		final Comparable[] selections = returnSelectedIDs();
		removeAllRows();
		createCells();
		// restore the previous selection
		if( null != selections ){
			// This is skipped when returnSelectedIDs gives null, since there is nothing to
			// restore.
			restoreSelectedIDs( selections );
		}
		LogUtilities.logExit( this, "populate()", null );
	}

	/**
	 * This method will create the cells for each I/O port and add them
	 * as a row to the table
	 * 
	 * @exception ConsoleException in case of ConsoleException
	 * @exception MultipleConsoleExceptions in case of MultipleConsoleException
	 */
	private void createCells() throws ConsoleException,MultipleConsoleExceptions{
		LogUtilities.logEntry( this, "createCells()", null );
		final List listESSIOPorts = ApplyActivationKeysUtils.getIOPortsForNIESSID( getEssDomainManager(), getNiEssID() );
		final Iterator listIOPortsIterator = listESSIOPorts.iterator();
		while( listIOPortsIterator.hasNext() ){
			final NIIOPort niIOPort = ( NIIOPort ) listIOPortsIterator.next();
			// The comparable wrapping the port is passed with each row as its key, next to the
			// row's cells.
			final NIIOPortComparable ioPortComp = new NIIOPortComparable( niIOPort );
			super.addRow( createModelRow( niIOPort ), ioPortComp );
		}
		LogUtilities.logExit( this, "createCells()", null );
	}

	/*
	 * This method will create the column headers for the table
	 */
	private void createColumns() throws ConsoleException
	{

		// The order in which columns are added here fixes the order of cells built in
		// createModelRow.
		final Vector columns = new Vector();
		EssTableColumn aColumn = null;

		LogUtilities.logEntry( this, "createColumns()", null );

		aColumn = new EssTableColumn( getConsoleResource().getString(
				"LAB_ESS_PORTS_TABLE_COLUMN_ATTACH" ), SwingConstants.CENTER, false );
		columns.addElement( aColumn );

		aColumn = new EssTableColumn( getConsoleResource().getString(
				"LAB_ESS_PORTS_TABLE_COLUMN_IDENTIFIER" ), SwingConstants.CENTER, false );
		columns.addElement( aColumn );

		aColumn = new EssTableColumn( getConsoleResource().getString(
				"LAB_ESS_PORTS_TABLE_COLUMN_LOCATION" ), SwingConstants.CENTER, false );
		columns.addElement( aColumn );

		aColumn =
			new EssTableColumn( getConsoleResource().getString( "LAB_ESS_PORTS_TABLE_COLUMN_TYPE" ),
					SwingConstants.CENTER, false );
		columns.addElement( aColumn );

		super.setColumns( columns );

		LogUtilities.logExit( this, "createColumns()", null );
	}

	/** 
	 * This method will create a Vector that represents one row in the table
	 * 
	 * @param niIOPort NIIOPort, the NIIOPort object to take data from
	 * 
	 * @return java.util.Vector the created row in the table
	 * 
	 * @exception ConsoleException when there is an error creating the table row
	 *   e.g., in case the niIOPort param is null
	 */
	private Vector createModelRow( NIIOPort niIOPort ) throws ConsoleException {
		LogUtilities.logEntry( this, "createModelRow ", null );
		if( niIOPort == null ) {
			final ConsoleException cex = new ConsoleException(
					"ERROR_KEY" );
			LogUtilities
					.throwError(
							this,
							"createModelRow(): Received a null object: NIImageIOPort port!",
							cex );
		}
		final Vector dataRow = new Vector();

		/* select the proper host attachments number depending on the port kind */
		final List listESSHostAttachments = getListESSHostAttachments();
		final String strEscon = getConsoleResource().getString("LAB_ESS_HOST_ATTACHMENTS_NUMBER_ESCON" );
		// Only NIFibreChannelPort instances get a computed count. Every other port kind shows the
		// fixed ESCON label from the resources.
		String hostAttachments = strEscon;
		if (niIOPort instanceof NIFibreChannelPort) {
			final NIFibreChannelPort niFibreChannelPort = (NIFibreChannelPort) niIOPort;
			int num = ApplyActivationKeysUtils.getHostAttachmentsNumber(getNiEssID(), getEssDomainManager(), listESSHostAttachments, niFibreChannelPort );
			// The count is shown in decimal; for example, 3 becomes "3".
			hostAttachments = "" + num;
		}
		
		/* format the interface identifier as a 4 digit hex string */
		int interfaceIdentifierInt = niIOPort.getInterfaceId();
		// For example, an interface id of 18 gives the four-digit hex string 0012.
		final String interfaceIdentifier = PsUtilities.intToHexString( interfaceIdentifierInt, 4 );

		final String lacation = HostUtilities.getIOPortLocationCode( niIOPort, getEssDomainManager().getAppType() );
		final String type = ApplyActivationKeysUtils.getIOPortType( getConsoleResource(), niIOPort );
		
		EssTableStringCellInfo hostAttachmentCell = null;
		EssTableStringCellInfo interfaceIdentifierCell = null;
		EssTableStringCellInfo locationCell = null;
		EssTableStringCellInfo typeCell = null;
		// Cells are added in the same order as the columns: attach, identifier, location, type.
		hostAttachmentCell = new EssTableStringCellInfo( hostAttachments );
		dataRow.addElement( hostAttachmentCell );

		interfaceIdentifierCell = new EssTableStringCellInfo( interfaceIdentifier );
		dataRow.addElement( interfaceIdentifierCell );

		locationCell = new EssTableStringCellInfo( lacation );
		dataRow.addElement( locationCell );

		typeCell = new EssTableStringCellInfo( type );
		dataRow.addElement( typeCell );

		LogUtilities.logExit( this, "createModelRow()", null );
		return dataRow;
	}

	
	/** The list of ESS host attachments. */
	private List listESSHostAttachments = null;

	/** The NIESSID of the displayed storage image */
	private NIESSID niEssID = null;
	
}
