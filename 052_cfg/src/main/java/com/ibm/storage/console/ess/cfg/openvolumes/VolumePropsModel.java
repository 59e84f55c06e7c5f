/*
 * Holds the state behind a volume properties page: the essId, the volume id, the volume object and
 * a table model pairing a label column with a value column. populate clears the three fields,
 * reads them from a parameter table (looking the volume up by ids when no volume object is
 * supplied) and fills the values. Labels and values both depend on whether the volume's config
 * state marks a configuration error, which adds an error-code row after the device row. Nickname
 * edits go into the volume object; submitVolumeOnBackend sends that object through modifyVolumes,
 * and releaseResources drops all cached state.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Hashtable;
import java.util.Vector;

public class VolumePropsModel extends EssPageModel {


    /**
     * Labels are fixed when this is built; values are replaced by fillValuesPropsTableModel.
     */
    private EssPropertiesTableModel propsTableModel;
    /**
     * The configuration-error state the cached labels were built for, compared on each
     * getPropsTableModel call to detect stale labels.
     */
    private boolean propsLabelsInConfigError;

	private NIESSID essId;
	private NIVolume vol;
	private NIVolumeID volId;


	public VolumePropsModel( EssDomainManager domainManager ) {
		super( domainManager );
	}


	/**
	 * Setter method.
	 * @param newEssId : NIESSID : the value to be set
	 */
	public void setEssId( NIESSID newEssId ){
		essId = newEssId;
	}


	/**
	 * Getter method.
	 * @return NIESSID
	 */
    public NIESSID getEssId(){
        return essId;
    }


	/**
	 * Getter method.
	 * @return Hashtable
	 */
    public Hashtable getInitParams(){

    	LogUtilities.logEntry( this, "getInitParams(  )", "" );

    	// Only non-null ids are put, since Hashtable.put throws NullPointerException on a null
    	// value; the volume object itself is not included.
    	Hashtable hTable = new Hashtable();

    	if( null != getVolId() ){
    		hTable.put( "OSV_VOLUME_ID", getVolId() );
    	}
    	if( null != getEssId() ){
    		hTable.put( "CURRENT_SELECTIONS_USR.ESSID", getEssId() );
    	}

    	LogUtilities.logExit( this, "getInitParams(  )", "params: " + hTable  );

    	return hTable;
    }

    /**
	 * Setter method.
	 * @param nick : String : the value to be set
	 */
	public void setNickname( String nick ){

		LogUtilities.logEntry( this, "setNickname( String nick )", "nick = " + nick );

		// Throws NullPointerException if no volume is loaded; the change stays in memory until
		// submitVolumeOnBackend.
		getVol().setUserName( nick );

		LogUtilities.logExit( this, "setNickname( String nick )", "" );
	}

	public EssPropertiesTableModel getPropsTableModel() throws ConsoleException {

		// The label column is rebuilt whenever the configuration-error state differs from the one it
		// was built for. Values are refilled later, so labels
		// and values must keep the same count and order: device first, then the error code only
		// while the volume is in configuration error.
		if( null == propsTableModel || propsLabelsInConfigError != isVolumeInConfigurationError() ) {
			// The state is recorded before building so the next call compares against the state
			// actually used. A rebuilt model carries no values from the old one; e.g. a volume
			// entering error goes from one label to two, and values arrive only on the next
			// fillValuesPropsTableModel.
			propsLabelsInConfigError = isVolumeInConfigurationError();
			Vector cells = createAttributesCellsForPropsTable();
			propsTableModel = new EssPropertiesTableModel( getEssDomainManager(), cells, getConsoleResource() );
		}
		return propsTableModel;
	}

	public String getReasonCode() {

		LogUtilities.logEntry( this, "getReasonCode(  )", "" );

		String reasonCode = "";

		if( null != getVol() ) {
			// The volume's error code is turned into hexadecimal text by
			// PsUtilities.intToHexString; without a volume the code stays empty.
			reasonCode = PsUtilities.intToHexString( getVol().getErrorCode(), 8 );
		}

		LogUtilities.logExit( this, "getReasonCode(  )", "reasonCode= " + reasonCode );

		return reasonCode;
	}



	/**
	 * Setter method.
	 * @param newVol : NIVolume : the value to be set
	 */
	public void setVol( NIVolume newVol ){
		vol = newVol;
	}


	/**
	 * Getter method.
	 * @return NIVolume
	 */
    public NIVolume getVol(){
        return vol;
    }


	/**
	 * Setter method.
	 * @param newVolId : NIVolumeID : the value to be set
	 */
	public void setVolId( NIVolumeID newVolId ){
		volId = newVolId;
	}


	/**
	 * Getter method.
	 * @return NIVolumeID
	 */
    public NIVolumeID getVolId(){
        return volId;
    }

	/**
	 *	This method tells us if the volume is in a configuration error state
	 *	or not.
	 *	@return	boolean	: Whether the volume is in a configuration error state or not.
	 */
	public boolean isVolumeInConfigurationError(){

		LogUtilities.logEntry( this, "isVolumeInConfigurationError(  )", "" );

		boolean isInConfigError = false;

		if( null != getVol() ) {

			// Only config state 6 counts as an error; every other state, and a missing volume,
			// gives false.
			switch ( getVol().getConfigState() ) {
				case 6	: isInConfigError = true; break;
			}
		}

		LogUtilities.logExit( this, "isVolumeInConfigurationError(  )", "isInConfigError = " + isInConfigError );

		return isInConfigError;
	}



	/**
	 *	Return the nickname of the volume.
	 *	@return	String	: The volume nickname, empty if there is no volume.
	 */
	public String getVolumeNickname (){

		LogUtilities.logEntry( this, "getVolumeNickname(  )", "" );

		String nick = "";

		if( null != getVol() ) {
			// Empty only when no volume is loaded; otherwise whatever the volume reports is
			// returned unchanged.
			nick = getVol().getUserName();
		}

		LogUtilities.logExit( this, "getVolumeNickname(  )", "nick = " + nick );

		return nick;
	}


	public void populate( Hashtable hTable ) throws ConsoleException {

		LogUtilities.logEntry( this, "populate( Hashtable hTable )", "hTable: " + hTable );

		// This local shadows the field; the field changes only through setVol.
		NIVolume vol = null;

		// Clearing first means a failure part-way leaves nulls rather than values from the
		// previously shown volume.
		setEssId( null );
		setVol( null );
		setVolId( null );

		try {
			setVolId( VolumeUtilities.getVolumeIdParam( hTable ) );
			setEssId( VolumeUtilities.getEssIdParam( hTable ) );
			vol = VolumeUtilities.getVolumeParam( hTable );

			// A volume object in the parameters takes precedence; the lookup by essId and volume
			// id runs only when it is absent.
			if( null != vol ) {
				setVol( vol );
			} else {
				setVol( VolumeUtilities.getVolumeByID( getEssDomainManager(), getEssId(), getVolId() ) );
			}

			// Needs a loaded volume: if the lookup gave null, obtainDeviceMTM reports a fatal
			// ConsoleException.
			fillValuesPropsTableModel();

		} catch (NIServerException e) {

			// Server errors are converted and passed to throwError; a ConsoleException from
			// filling is not caught and passes straight through.
			ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( e );
			LogUtilities.throwError( this, "populate( Hashtable hTable )", ce );

		}


		LogUtilities.logExit( this, "populate( Hashtable hTable )", "" );

	}


	public void releaseResources(){

		LogUtilities.logEntry( this, "releaseResources(  )", "" );

		// After this, the next getPropsTableModel call rebuilds labels, and with no volume only
		// the device label is made.
		essId = null;
		propsTableModel = null;
		vol = null;
		volId = null;

		LogUtilities.logExit( this, "releaseResources(  )", "" );
	}


	public void submitVolumeOnBackend() throws ConsoleException {

		LogUtilities.logEntry( this, "submitVolumeOnBackend(  )", "" );

		try {

			// Sends just the one held volume, through the logical configuration service for the
			// current essId.
			VolumeUtilities.returnNILogicalConfigurationService( getEssDomainManager(), getEssId() )
					.modifyVolumes( new NIVolume[] { getVol() } );

		} catch (NIServerException e) {

			ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( e );
			LogUtilities.throwError( this, "submitVolumeOnBackend(  )", ce );

		}

		LogUtilities.logExit( this, "submitVolumeOnBackend(  )", "" );

	}


	protected Vector getValuesCellsPropsTableModel() throws ConsoleException {

		LogUtilities.logEntry( this, "getValuesCellsPropsTableModel(  )", "" );

		// Count and order must match createAttributesCellsForPropsTable: device first, reason code
		// second only in error. E.g. config state 6 gives two values, any other state one.
		Vector propValues = new Vector();
		EssTableStringCellInfo stringCell = null;

		stringCell = new EssTableStringCellInfo( obtainDeviceMTM( getVol() ) );
		propValues.add( stringCell );


		if( isVolumeInConfigurationError() ) {
			stringCell = new EssTableStringCellInfo( getReasonCode() );
			propValues.add( stringCell );
		}


		LogUtilities.logExit( this, "getValuesCellsPropsTableModel(  )", "" );

		return  propValues;
	}



	/**
	 *	This method creates the cells/names to be displayed in the table of properties.
	 *	@return	Vector	Of  EssTableStringCellInfo.
	 */
	protected Vector createAttributesCellsForPropsTable(){

		LogUtilities.logEntry( this, "createAttributesCellsForPropsTable(  )", "" );

		Vector cells = new Vector();
		EssTableStringCellInfo cellInfo = null;

		// Label text comes from the console resource bundle, not from the volume.
		cellInfo = new EssTableStringCellInfo( getConsoleResource().getString( "LAB_OSV_PROPS_DEVICE_STR" ) );
		cells.add( cellInfo );

		if( isVolumeInConfigurationError() ) {
			cellInfo = new EssTableStringCellInfo( getConsoleResource().getString( "LAB_OSV_PROPS_ERROR_CODE_STR" ) );
			cells.add( cellInfo );
		}

		LogUtilities.logExit( this, "createAttributesCellsForPropsTable(  )", "" );

		return cells;

	}


	protected void fillValuesPropsTableModel() throws ConsoleException {

		LogUtilities.logEntry( this, "fillValuesPropsTableModel(  )", "" );

		Vector propValues = null;
		EssTableStringCellInfo stringCell = null;

		// Values are computed before getPropsTableModel, which may rebuild labels; both read the
		// same volume, so the two columns follow one error state.
		propValues = getValuesCellsPropsTableModel();
		getPropsTableModel().setColumnValues( propValues );

		LogUtilities.logExit( this, "fillValuesPropsTableModel(  )", "" );

	}

	/**
	 * Maps the volume's MTM number to display text in up to three steps: an app-type-specific
	 * switch, then, if that gave nothing, a shared switch, and finally the raw number. E.g. MTM 40
	 * matches neither app-specific table and yields the LAB_OSV_PROPS_MTM_3380_002 text; MTM 99
	 * yields "99".
	 */
	protected String obtainDeviceMTM( NIVolume vol ) throws ConsoleException {

		LogUtilities.logEntry( this, "obtainDeviceMTM(  )", "" );

		String deviceMTM = "";


		if( null == vol ){
			//we need to throw an exception if we get a NULL object.
			//it should not occur.
			LogUtilities.throwError( this,
									 "obtainDeviceMTM(  )",
									 new ConsoleException( ConsoleConstants.FATAL_ERROR,
									 "The reference is NULL" ) );
		}
		// Reached only with a volume; a null one is reported as a fatal ConsoleException just
		// above.
		int mtm = vol.getMTM();


		LogUtilities.log(this,"obtainDeviceMTM(  )"," the MTM is :  "+ mtm);

		// 2107 Devices
		if( getEssDomainManager().getAppType().equals( EssDomainManager.DS8000_APP ) ) {

			switch ( mtm ) {

				case 1:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_2107_921" );
					break;

				case 10:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_2107_A01" );
					break;

				case 11:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_2107_A81" );
					break;

				case 12:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_2107_A02" );;
					break;

				case 13:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_2107_A82" );
					break;

				case 14:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_2107_A03" );
					break;

				case 15:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_2107_A83" );
					break;

				case 16:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_2107_A04" );
					break;

				case 17:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_2107_A84" );
					break;

				case 18:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_2107_A05" );
					break;

				case 19:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_2107_A85" );
					break;

				case 20:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_2107_A06" );
					break;

				case 21:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_2107_A86" );
					break;

				case 22:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_2107_A07" );
					break;

				case 23:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_2107_A87" );
					break;
			}
		}

		// 1750 Devices
		if( getEssDomainManager().getAppType().equals( EssDomainManager.DS6000_APP ) ) {

			switch ( mtm ) {

				case 1:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_1750_500" );
					break;

				case 10:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_1750_A01" );
					break;

				case 11:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_1750_A81" );
					break;

				case 12:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_1750_A02" );;
					break;

				case 13:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_1750_A82" );
					break;

				case 14:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_1750_A03" );
					break;

				case 15:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_1750_A83" );
					break;

				case 16:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_1750_A04" );
					break;

				case 17:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_1750_A84" );
					break;

				case 18:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_1750_A05" );
					break;

				case 19:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_1750_A85" );
					break;

				case 20:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_1750_A06" );
					break;

				case 21:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_1750_A86" );
					break;

				case 22:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_1750_A07" );
					break;

				case 23:
					deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_1750_A87" );
					break;
			}
		}


		// Empty means no app-specific match, including app types outside both checks, so e.g. MTM
		// 1 under another app type falls through and shows "1".
		if( deviceMTM.equals( "" ) ) {
			switch ( mtm ) {


				case 0: deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_2105_UNKNOWN" ); break;
				case 40: deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_3380_002" ); break;
				case 41: deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_3380_003" ); break;
				case 42: deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_3390_003" ); break;
				case 43: deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_3390_009" ); break;
				case 44: deviceMTM = getConsoleResource().getString( "LAB_OSV_PROPS_MTM_3390_100" ); break;

				// Unknown type: show the raw MTM value.
				default:
					LogUtilities.log( this, "1750 obtainDeviceMTM(  )", "obtainDeviceMTM= " + "" + vol.getMTM() );
					// Shows the raw number, e.g. MTM 57 is displayed as "57".
					deviceMTM = "" + vol.getMTM();
					break;
			}
		}


		LogUtilities.logExit( this, "obtainDeviceMTM(  )", "");

		return deviceMTM;
	}

}
