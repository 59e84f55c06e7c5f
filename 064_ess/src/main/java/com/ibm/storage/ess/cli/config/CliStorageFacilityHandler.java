/*
 * Command-line handler for storage facility resources that supplies tables pairing CLI column
 * names with getter, setter and enum lookups, which the base CliHandler uses for list, show and
 * modify. For machine type 1750, list queries each facility one by one through
 * get1750StorageFacilities; otherwise it asks the service for all facilities at once. Modify runs
 * in two phases: super.executeModify invokes the setters named in the modify table, where the
 * local setters only raise flags on this handler, and executeModify then sends the power mode,
 * power, EnergyStar and force-offline requests those flags ask for. storageFacility and the flags
 * are shared between these phases.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.EssCliResult;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeLocal;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCAuto;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCManual;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCScheduled;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteHMCScheduledAuto;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeRemoteS390PowerControl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CliStorageFacilityHandler extends CliHandler {

	/**
	 * Target of the current modify; only createMethodInfoModify assigns it, and executeModify's
	 * follow-up requests read it.
	 */
	private NIStorageFacility storageFacility;
	// MM parameter flag for power on flag
	private boolean setPowerOn;
	// MM parameter flag for power off flag
	private boolean setPowerOff;
	// Force Offline flag
	private boolean forceOffline;

	/**
	 * Casts every resource ID held by idInfo to NIStorageFacilityID, so an ID of another type
	 * throws ClassCastException; a null array is passed on as null.
	 */
	protected CliHandler.ServiceClassMethodInfo createMethodInfo( Object target, final String methodName )
	{
		final NIResourceID[] resourceID = idInfo.getResourceID();
		NIStorageFacilityID[] sfID;
		if ( resourceID == null )
		{
			sfID = null;
		}
		else
		{
			sfID = new NIStorageFacilityID[ resourceID.length ];
			for ( int i = 0; i < resourceID.length; i++ ) sfID[ i ] = (NIStorageFacilityID)resourceID[ i ];
		}
		return new CliHandler.ServiceClassMethodInfo( sfID, target, methodName );
	}

	/**
	 * Resource class, its ID class and the column name that holds the ID.
	 */
	protected Object[] getResourceInfo()
	{
		return new Object[] { NIStorageFacility.class, NIStorageFacilityID.class, "sf_id" };
	}

	/**
	 * Builds four tables pairing internal values with CLI strings; pwmode and req_pwmode share one
	 * option list, and allowInvalid is passed unchanged to each.
	 */
	protected CliEnumInfo[] getEnumInfo( boolean allowInvalid )
	{
		// Power control mode list.
		final Object[][] pwModeOptions  = {
				{ NISFPowerControlModeLocal.Option,             "local" },
				{ NISFPowerControlModeRemoteHMCAuto.Option,                 "remote_hmc_auto" },
				{ NISFPowerControlModeRemoteHMCManual.Option,                 "remote_hmc_manual" },
				{ NISFPowerControlModeRemoteHMCScheduled.Option,                  "remote_hmc_sch" },
				{ NISFPowerControlModeRemoteHMCScheduledAuto.Option,                  "remote_hmc_sch_auto" },
				{ NISFPowerControlModeRemoteS390PowerControl.Option,                  "remote_z_pw_ctrl" }
		};
		final CliEnumInfo pwModeInfo = new CliEnumInfo( "pwmode", pwModeOptions, allowInvalid );
		final CliEnumInfo reqPwModeInfo = new CliEnumInfo( "req_pwmode", pwModeOptions, allowInvalid );

		// Basic power state list.
		final Object[][] pwStateOptions = {
				{ new Integer( 1 ), "off" },
				{ new Integer( 0 ),  "on" },
				{ new Integer( 4 ),  "power_exception" },
				{ new Integer( 3 ),  "turning_off" },
				{ new Integer( 2 ),  "turning_on" }
		};
		final CliEnumInfo pwStateInfo = new CliEnumInfo( "pwstate", pwStateOptions, allowInvalid );
		
		// EnergyStar status list.
		final Object[][] ertestModeOptions = {
				{ new Integer( 1 ), "enabled" },
				{ new Integer( 0 ),  "disabled" },
				{ new Integer( -1 ),  "" }
		};
		// A status of -1 maps to the empty string, so getEnergyStarStatus prints nothing for it.
		final CliEnumInfo ertestModeInfo = new CliEnumInfo( "ertestmode", ertestModeOptions, allowInvalid );
		
		return new CliEnumInfo[] { pwModeInfo, reqPwModeInfo, pwStateInfo, ertestModeInfo };
	}

	/**
	 * For 1750 the list method is this handler's get1750StorageFacilities, named by string;
	 * otherwise it is the service's getStorageFacilities.
	 */
	protected CliHandler.ServiceClassMethodInfo createMethodInfoList() throws CliException
	{
		if ( isMT1750() )
		{
			return createMethodInfo( this, "get1750StorageFacilities" );
		}
		else
		{
			return createMethodInfo( dService, "getStorageFacilities" );
		}
	}

	public CliStorageFacilityHandler()
	{
		super( "CliStorageFacilityHandler" );
	}
	
	/**
	 * Each row gives column, getter, parameter types and value type; getLocalHandlerGet rows name
	 * methods of this handler, such as getWWNN, that take the facility as argument.
	 */
	protected Object[][] getResourceClassMethodInfoList() throws CliException
	{
		return new Object[][] {
				{ "sf_id", "getID", null, NIStorageFacilityID.class },
				{ "model", "getModel", null, String.class },
				{ "name", "getUserName", null, String.class },
				{ "desc", "getUserDescription", null, String.class },
				getLocalHandlerGet( "wwnn", "getWWNN", String.class ),
				{ "pwstate", "getPowerState", null, CliEnumInfo.class },
				{ "pwmode", "getPowerControlMode", null, NISFPowerControlMode.class }
		};
	}

	/**
	 * Show adds configuration, requested power mode, memory, MTS and the EnergyStar and usage
	 * measurements to the list columns.
	 */
	protected Object[][] getResourceClassMethodInfoShow() throws CliException
	{
		return new Object[][] {
				{ "sf_id", "getID", null, NIStorageFacilityID.class },
				{ "model", "getModel", null, String.class },
				{ "name", "getUserName", null, String.class },
				{ "desc", "getUserDescription", null, String.class },
				getLocalHandlerGet( "wwnn", "getWWNN", String.class ),
				getLocalHandlerGet( "config", "getConfiguration", String.class ),
				{ "pwstate", "getPowerState", null, CliEnumInfo.class },
				{ "pwmode", "getPowerControlMode", null, NISFPowerControlMode.class },
				{ "req_pwmode", "getRequestedPowerMode", null, NISFPowerControlMode.class },
				getLocalHandlerGet( "procmem", "getProcessorMemory", String.class ),
				getLocalHandlerGet( "mts", "getMTS", String.class ),
				getLocalHandlerGet( "ertestmode", "getEnergyStarStatus", String.class),
				getLocalHandlerGet( "recorded", "getTimeMeasurementUpdated", String.class),
				getLocalHandlerGet( "pwusage", "getMeasuredPowerUsage", String.class),
				getLocalHandlerGet( "inlettemp", "getMeasuredAverageInletTemp", String.class),
				getLocalHandlerGet( "iousage", "getMeasuredIOUsagePerSec", String.class),
				getLocalHandlerGet( "datausage", "getDataUsage", String.class)
		};
	}
	
	/**
	 * Takes one facility ID from each 1750 ESS ID, in the same order, and queries them.
	 */
	public List get1750StorageFacilities() throws NIServerException, CliException
	{
		final NIESSID[] niessId = get1750ESSIDs();
		NIStorageFacilityID[] niSfId = new NIStorageFacilityID[niessId.length];
		for ( int i = 0; i < niSfId.length; i++ ) niSfId[ i ] = niessId[ i ].getStorageFacility();
		return get1750StorageFacilities(niSfId);
	}
	
	/**
	 * Facilities are queried one at a time; a failure records a message prefixed with that
	 * facility's ID and the loop moves on. With three IDs where all fail, the first two become
	 * messages and the third is rethrown; if the first had succeeded, the third would become a
	 * message and a one-element list is returned. An empty array returns an empty list.
	 */
	public List get1750StorageFacilities(NIStorageFacilityID[] ids) throws NIServerException, CliException
	{
		NIConfigQueryResult result = null;
		ArrayList list = new ArrayList();
		
		for ( int i = 0; i < ids.length; i++ )
		{
			try
			{
				result = dService.getStorageFacility(ids[i]);
			}
			catch(NIServerException ex)
			{
				// The prefix is set before the rethrow check, so it is in place on both paths.
				setMessagePrefix( ids[ i ].toString() );
				// Only rethrow when the last facility fails and nothing was collected.
				if ( i >= ids.length - 1 && list.size() <= 0 ) throw ex;
				putMessage( EssCliResult.getMessageId( ex ), new Object[]{ getMessagePrefix() } );
				continue;
			}
			// Only the first resource of each available result is kept.
			if ( isResourceAvailable( result ) ) list.add( result.getResourceList().get( 0 ) );
		}
		return list;
	}
	
	/**
	 * Only model "941" is decoded: codes 1 to 5 map to the names below, for example config 3 gives
	 * "four_way_dual_sfi"; any other model or code yields "undefined".
	 */
	public String getConfiguration(NIStorageFacility storageFacility)
	{
		int config = storageFacility.getConfiguration();
		String model = storageFacility.getModel();
		String returnVal = "undefined";

		if(model.equals("941"))
		{
			if(1 == config)
			{
				returnVal = "two_way_single_sfi";
			}
			else if(2 == config)
			{
				returnVal = "four_way_single_sfi";
			}
			else if(3 == config)
			{
				returnVal = "four_way_dual_sfi";
			}
			else if(4 == config)
			{
				returnVal = "eight_way_single_sfi";
			}
			else if(5 == config)
			{
				returnVal = "eight_way_dual_sfi";
			}

		}
		
		return returnVal;
	}

	/**
	 * Logs a warning and returns an empty string when the facility has no ID; otherwise the ID's
	 * WWNN is formatted by toWWNameText.
	 */
	public String getWWNN( NIStorageFacility si )
	{
		if ( (NIStorageFacilityID)si.getID() == null )
		{
			m_logger.warn( "NIStorageFacility#getID() returned null." );
			return "";
		}
		return CliHandlerCommon.toWWNameText( ((NIStorageFacilityID)si.getID()).getWWNN() );
	}

	/**
	 * name and desc are set on the facility itself, while pwron, pwroff and forceoffline only call
	 * local flag setters. For 1750 req_pwmode is also set on the facility; otherwise the local
	 * setRequestedPowerMode stores it for a separate requestPowerControlMode call.
	 */
	protected Object[][] getResourceClassMethodInfoModify() throws CliException
	{
		return new Object[][] {
				{ "name", "setUserName", new Class[] { String.class }, null },
				{ "desc", "setUserDescription", new Class[] { String.class }, null },
				getLocalHandlerSet( "pwron", "setPowerOn", null ),
				getLocalHandlerSet( "pwroff", "setPowerOff", null ),
				getLocalHandlerSet( "forceoffline", "setForceOffline", null ),
				isMT1750()? new Object[] { "req_pwmode", "setRequestedPowerMode", new Class[] { NISFPowerControlMode.class }, null }
						  : getLocalHandlerSet( "req_pwmode", "setRequestedPowerMode", null )
		};
	}

	/**
	 * Caches the first target for executeModify and routes the modify call to this handler's
	 * modifyStorageFacility.
	 */
	protected CliHandler.ServiceClassMethodInfo createMethodInfoModify( final Object[] target2 ) throws CliException
	{
		storageFacility = (NIStorageFacility)target2[ 0 ];
		return new CliHandler.ServiceClassMethodInfo( NIStorageFacility.class, storageFacility, this, "modifyStorageFacility" );
	}

	/**
	 * Text shown when a measurement reports -1 or when a timestamp is missing but some measurement
	 * is not empty.
	 */
	public static final String UNKNOWN = "Unknown";
	
	/**
	 * Power mode asked for by req_pwmode in the current command; null means none.
	 */
	private NISFPowerControlMode setPowerMode = null;
	
	public void executeModify( final MetaMethod mm, final MetaClass mc )
	throws CliException, MetaProcessException, NIServerException
	{
		this.mm = mm;

		// PowerOn/Off options.
		setPowerOn = false;
		// The flags live on the handler, so they are cleared before the base modify lets only this
		// command's setters raise them again.
		setPowerOff = false;
		forceOffline = false;
		setPowerMode = null;
		
		boolean powerOn = getMMFlag( "pwron" );
		boolean powerOff = getMMFlag( "pwroff" );
		
		String ertestmode =getMMParameter("ertestmode");
		
		// Both flags together are rejected with error 358 naming both options, before any prompt
		// or change.
		if ( powerOn == true && powerOff == true )
		{
			throw new CliException( 358, new Object[] { "-pwron", "-pwroff" } );
		}
		// A confirmation is asked only for a power change without -quiet; declining prints the
		// aborted message and returns before super.executeModify, so nothing is changed.
		if ( ( powerOn || powerOff ) && getMMFlag( "quiet" ) == false )
		{
			if ( getUserYOrN( ( powerOn )? "CliStorageFacilityHandler.executeModify.poweron.confirm" : "CliStorageFacilityHandler.executeModify.poweroff.confirm" ) == false )
			{
				setShowSuccess( false );
				putMessage( "app.prompt.msg.aborted", new Object[] { getCommandName() } );
				return;
			}
		}
		// Invokes the modify-table setters, which raise the flags read below.
		super.executeModify( mm, mc );
		
		NIConfigResult result = null;
		try
		{ 
			// Requests go in a fixed order (power mode, then power on or off, then EnergyStar,
			// then force offline), and each result is checked at once, so a failing step stops the
			// later ones.
			if ( setPowerMode != null ) {
				result = dService.requestPowerControlMode((NIStorageFacilityID)storageFacility.getID(), setPowerMode);
				checkNIResult( result, storageFacility );
			}
			if ( setPowerOn ) {
				result = dService.manualPowerOn( storageFacility );
				checkNIResult( result, storageFacility );
			}
			else if ( setPowerOff ) {
				result = dService.manualPowerOff( storageFacility );
				checkNIResult( result, storageFacility );
			}
			// Values other than "enable" and "disable", including null, send no EnergyStar
			// request.
			if ("enable".equals(ertestmode)) {
				result = dService.enableEnergyStar((NIStorageFacilityID)storageFacility.getID());
				checkNIResult(result,storageFacility);
			}else if ("disable".equals(ertestmode)){
				result = dService.disableEnergyStar((NIStorageFacilityID)storageFacility.getID());
				checkNIResult(result, storageFacility);
			}
			if (forceOffline) {
				result = dService.forceOffline(storageFacility);
				checkNIResult( result, storageFacility );
			}
			// Set by modifyStorageFacility when the facility modify was not executed; the check
			// then gets the last result assigned above, which is null if no follow-up request ran.
			if ( deferCheckResult )
			{
				checkCommandResult( result );
			}
		}
		catch ( Exception e )
		{
			// Every exception, CliException included, is wrapped as error 200 with the facility.
			throw new CliException( e, 200, storageFacility );
		}
	}

	/**
	 * When execute-modify is off, no service call is made: deferCheckResult is raised and a
	 * locally built successful result is returned.
	 */
	public NIConfigResult modifyStorageFacility( final NIStorageFacility storageFacility )
	throws NIUnauthorizedServerException, NIUnavailableServerException, NIServerException, NIUnsupportedException
	{
		if ( classInfo.getFlagExecuteModify() )
			return dService.modifyStorageFacility( storageFacility );
		deferCheckResult = true;
		return new NIConfigResultImpl( null, true, 0L );
	}

	/**
	 * Reached through the modify table for -pwron; it only records the request for executeModify.
	 */
	public void setPowerOn()
	{
		setPowerOn = true;
	}
	
	public void setPowerOff()
	{
		setPowerOff = true;
	}

	public void setForceOffline()
	{
		forceOffline = true;
	}

	/**
	 * Parses req_pwmode through the enum tables into a power control mode for
	 * requestPowerControlMode.
	 */
	public void setRequestedPowerMode() throws CliException
	{
		setPowerMode = ((NISFPowerControlMode)getMMParameterObject("req_pwmode", CliEnumInfo.class));
	}

	/**
	 * Converts the facility's memory size from binary MB to GB text with binaryMB2GBText.
	 */
	public String getProcessorMemory( final NIStorageFacility sfi )
	{
		return CliHandlerCommon.binaryMB2GBText( sfi.getProcessorMemory(), 1 );
	}
	
	/**
	 * Builds "IBM." + machine type + "-" + plant + sequence, all upper-cased; type "2107", plant
	 * "75", sequence "abc12" give "IBM.2107-75ABC12". A null ID logs a warning and gives an empty
	 * string.
	 */
	public String getMTS( final NIStorageFacility sfi )
	{
		final NIStorageFacilityID sfID = (NIStorageFacilityID)sfi.getID();
		
		if ( sfID == null )
		{
			m_logger.warn( "NIStorageFacility#getID() returned null." );
			return "";
		}
		return "IBM." + sfi.getOrderMachineType().toUpperCase() + "-" + sfID.getManufacturePlant().toUpperCase() + sfID.getSequence().toUpperCase();
	}
	
	/**
	 * Decoded with the ertestmode table: 1 is "enabled", 0 "disabled", -1 empty.
	 */
	public String getEnergyStarStatus( final NIStorageFacility sfi )
	{
		final int energyStarStatus = sfi.getEnergyStarStatus();
		return classInfo.getEnumInfo( "ertestmode" ).getString( new Integer( energyStarStatus ) );
	}
	
	/**
	 * A timestamp prints with a numeric zone offset. Without one the result is empty when all four
	 * measurements print empty, otherwise "Unknown".
	 */
	public String getTimeMeasurementUpdated( final NIStorageFacility sfi )
	{
		Calendar c;
		c = sfi.getTimeMeasurementUpdated();
		SimpleDateFormat sdformat = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ssZ" );
		return c != null? sdformat.format( c.getTime() )
				        : "".equals(getMeasuredPowerUsage( sfi ))&&
				          "".equals(getMeasuredAverageInletTemp( sfi ))&&
				          "".equals(getMeasuredIOUsagePerSec( sfi ))&&
				          "".equals(getDataUsage( sfi ))?"":UNKNOWN;
	}

	/**
	 * Positive values print as digits, 0 as empty, -1 as "Unknown"; any other negative value
	 * returns null.
	 */
	public String getMeasuredPowerUsage( final NIStorageFacility sfi )
	{
		String result = null;
		final int value = sfi.getMeasuredPowerUsage();
		if (value > 0){
			result = String.valueOf(value);
		}
		if (value == 0){
			result="";
		}
		else if (value == -1){
			result=UNKNOWN;
		}
		return result;
	}
	
	/**
	 * Averages only nonzero rack readings and rounds half-up to two places: 20.0, 0 and 23.5 give
	 * 43.5/2 = 21.75. No nonzero reading gives empty; readings -1 and -1 average to -1 and give
	 * "Unknown".
	 */
	public String getMeasuredAverageInletTemp( final NIStorageFacility sfi )
	{
		String result = null;
		final float[] value = sfi.getMeasuredRackInletTemp();
		float cTemp=0;
		int i=0,sum=0;
		for (i=0;i<value.length;i++){
			if (value[i]!=0)
			{
				cTemp+=value[i];
				sum++;
			}
		}
		if (sum == 0){
			cTemp=0;
		}
		else{
			BigDecimal bdValue = new BigDecimal(cTemp/sum);
			cTemp = bdValue.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		}
		if (cTemp > 0){
			result = String.valueOf(cTemp);
		}
		else if (cTemp == 0){
			result = "";
		}
		else if (cTemp == -1){
			result = UNKNOWN;
		}
		return result;
		
		
	}
	
	/**
	 * Unlike power usage, -1 prints as "0" and 0 prints as empty; other negatives return null.
	 */
	public String getMeasuredIOUsagePerSec( final NIStorageFacility sfi )
	{
		String result = null;
		final long value = sfi.getMeasuredIOUsagePerSec();
		if (value > 0){
			result = String.valueOf(value);
		}
		else if (value == 0){
			result = "";
		}
		else if (value == -1){
			result = String.valueOf(0);
		}
		return result;
	}
	
	/**
	 * Same mapping as I/O usage: positive as digits, 0 empty, -1 as "0", other negatives null.
	 */
	public String getDataUsage( final NIStorageFacility sfi )
	{
		String result = null;
		final int value = sfi.getDataUsage();
		if (value > 0){
			result = String.valueOf(value);
		}
		else if (value == 0){
			result = "";
		}
		else if (value == -1){
			result = String.valueOf(0);
		}
		return result;
	}
}
