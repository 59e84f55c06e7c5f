/*
 * Fetches the volume configuration of one storage system and emits it as a table with one row per
 * non-alias volume. getStatistics must run first: it resolves the system ID, obtains the inherited
 * logical configuration service and stores the unfiltered volume list in myVolumes.
 * outputStatistics then writes the header and turns that list into sorted rows. Each row is
 * written through OutputModule and also returned. It then clears myVolumes, so each fetched list
 * is emitted once. Column positions come from the VolumeConfigPerfStatsColumns singleton.
 */
package com.ibm.storage.perfcollectcli.handlers;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDCrossCUAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDMap;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDSingleCuAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockMap;
import com.ibm.storage.perfcollectcli.ArrayVector;
import com.ibm.storage.perfcollectcli.Comparators;
import com.ibm.storage.perfcollectcli.Log;
import com.ibm.storage.perfcollectcli.OutputModule;
import com.ibm.storage.perfcollectcli.Utils;
import com.ibm.storage.perfcollectcli.handlers.columns.VolumeConfigPerfStatsColumns;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/*
 * Handler which retrieves and outputs the volume level configuration
 * of an ESS system.
 *
 */
public class VolumeConfigPerfStatsHandler extends PerfStatsHandler {

	private static final String LOG_ID = "VolumeConfigPerfStatsHandler: ";
	// Config headers
	private Vector myHeaders;
	/**
	 * Shared singleton whose column order fixes both the header order and the index at which each
	 * value is stored in a row.
	 */
	private VolumeConfigPerfStatsColumns myColumns = VolumeConfigPerfStatsColumns.getInstance();
	// config variables
	private List myVolumes = null;
	private Comparator volume_comparator = Comparators.getNIVolumeComparator();
	/**
	 * Written to the Volume Type column both when the type is null and when it matches none of the
	 * known CKD or fixed block classes.
	 */
	private static final String TYPE_UNKNOWN = "Unknown";
	private static final String TYPE_CKD = "CKD";
	private static final String TYPE_FIXED_BLOCK = "FB";
	
	public VolumeConfigPerfStatsHandler() {
		// Copies the read-only column list into a Vector, so the header keeps the column
		// definition order.
		myHeaders = new Vector(myColumns.getColumns());
	}

	public void getStatistics(NIServices conn, 
							  String ESS, 
							  Date cliDate ) throws HandlerException {
		Log.info("Volume.retrievingConfig");		
		
		// obtain ESS ID
		Log.info( "Volume.createESSID");
		NIESSID ess = PerfStatsHandler.getESSID( ESS );		
		
		// get logical config service
		setLogicalConfigService(conn);
		// Without the service no query can be made, so the call stops here and myVolumes keeps
		// whatever value it had before.
		if (myLogicalConfigService == null) {
			throw new HandlerException("Config.NIUnavailableServerException", null, null);
		}
		// get volumes
		myVolumes = getVolumes(ess, null);		
	}

	public Vector outputStatistics( NIServices service,
							       String ESS, Date collectionTime ) throws HandlerException {
		// Null when no volume list has been stored since the last output; in that case not even
		// the header is written, and the caller gets null.
		if( myVolumes == null ) {
			Log.info("Volume.noInfoFound");
			return null;
		}
		Log.info("Volume.outputtingHeaders");
		OutputModule.outputHeader(myHeaders, "Volume Level Configuration");
		Vector volConfig = outputVolumeConf();
		// Cleared so a repeated call without a new getStatistics returns null rather than printing
		// the same volumes again.
		myVolumes = null;
		return volConfig;
	}	
	
	// private functions to set output
			
	// convert volume info into rows, output them,
	// and return the rows in a Vector
	private Vector outputVolumeConf() throws HandlerException {
		Log.info( "Volume.preparingData");
		NIVolume[] sorted_volumes = new NIVolume[myVolumes.size()];
		// Sorting works on this array copy, so the order of the list held in myVolumes is left as
		// it was.
		sorted_volumes = (NIVolume[]) myVolumes.toArray(sorted_volumes);		
		Arrays.sort(sorted_volumes, volume_comparator);
		
		Vector volConfig = new Vector();
		// One scratch row is reused for every volume, which is why each finished row is copied
		// below before it is kept.
		Vector data = new ArrayVector(myColumns.getNumberColumns());
		
		for(int i=0; i<sorted_volumes.length; i++) {
			try {
				// Clears the values of the previous volume, including a skipped alias volume whose
				// ID fields were already filled.
				data.clear();		
				NIVolume	volume = sorted_volumes[i];
				// Get Volume ID (LSS and Volume number)								
				NIVolumeID		vID = (NIVolumeID) volume.getID();
				// Volume ID
				StringBuffer volume_id = new StringBuffer("0x");
				// LSS and volume number are each padded to at least two hex digits and joined,
				// e.g. LSS 5 and volume 26 give "0x051a", LSS 18 and volume 3 give "0x1203".
				int lss = vID.getLSS().getLSSNumber();
				if (lss<16)	{			
					volume_id.append(new StringBuffer().append("0").append(Integer.toHexString(lss)).toString());
				}
				else
					volume_id.append(Integer.toHexString(lss));
				int volume_number = vID.getVolNumber();
				if (volume_number<16)
					volume_id.append(new StringBuffer().append("0").append(Integer.toHexString(volume_number)).toString());
				else
					volume_id.append(Integer.toHexString(volume_number));
				data.set(VolumeConfigPerfStatsColumns.VOLUME_ID.getIndex(), volume_id.toString());
				data.set(VolumeConfigPerfStatsColumns.VOLUME_SN.getIndex(), volume.getSerialNumber());
				data.set(VolumeConfigPerfStatsColumns.VOLUME_NAME.getIndex(), volume.getUserName());
				// Unlike the ID, these two columns are not padded, e.g. LSS 5 gives "0x5".
				data.set(VolumeConfigPerfStatsColumns.VOLUME_LSS.getIndex(), new StringBuffer().append("0x").append(Integer.toHexString(vID.getLSS().getLSSNumber())).toString() );
				data.set(VolumeConfigPerfStatsColumns.VOLUME_NUM.getIndex(), new StringBuffer().append("0x").append(Integer.toHexString(vID.getVolNumber())).toString() );
				// Get volumetype
				String volumeType = "";
				NIVolumeType vol = volume.getVolumeType();
				// skip alias volume type
				if ( (vol instanceof NIVolumeTypeCKDCrossCUAlias) ||
					 (vol instanceof NIVolumeTypeCKDSingleCuAlias) ) {
					// Alias volumes produce no row and are neither output nor returned.
					continue;
				} else if((vol instanceof NIVolumeTypeCKDBase) ||
						(vol instanceof NIVolumeTypeCKDMap) ) {
					volumeType = TYPE_CKD;
					long ckdSize = volume.getCapacity();
					data.set(VolumeConfigPerfStatsColumns.VOLUME_SIZE.getIndex(), new Long(ckdSize));
				} else if ((vol instanceof NIVolumeTypeFixedBlockBase) ||
						(vol instanceof NIVolumeTypeFixedBlockMap) ) {
					volumeType = TYPE_FIXED_BLOCK;
					// in GB
					double fbSize = volume.getCapacity()*512.0/1000/1000/1000;
					data.set(VolumeConfigPerfStatsColumns.VOLUME_SIZE.getIndex(), Utils.format3Decimals(fbSize) );
				} else if(vol==null) {
					Log.error("Config.VolumeTypeReturnedNull", null, false);
					volumeType = TYPE_UNKNOWN;
					data.set(VolumeConfigPerfStatsColumns.VOLUME_SIZE.getIndex(), new Long(volume.getCapacity()));
				} else {
					volumeType = TYPE_UNKNOWN;
					Log.warn("Config.VolumeTypeUnknown", new Object[]{vol});
					data.set(VolumeConfigPerfStatsColumns.VOLUME_SIZE.getIndex(), new Long(volume.getCapacity()));
				}
				data.set(VolumeConfigPerfStatsColumns.VOLUME_TYPE.getIndex(), volumeType);
				// copy elements of data into a new row
				Vector oneRow = new Vector(data.size());							
				// The copy is what is kept, because data is cleared and refilled for the next
				// volume.
				for (int j=0; j<data.size(); j++){
					oneRow.addElement(data.elementAt(j));
				}	 
				OutputModule.outputStats(data);
				volConfig.addElement(oneRow);
			}  catch(NumberFormatException e) {
				// Any NumberFormatException aborts the whole table, although rows already written
				// by OutputModule stay written.
				throw new HandlerException("Config.NumberFormatException", e, null);
			}
		}
		return volConfig;
	}

	// private functions to retrieve information from ESS 
	// get all the volumes
	private List getVolumes( NIESSID ess, NIDeviceType type ) throws HandlerException {
		try {
			NIConfigQueryResult result = null;
			// getStatistics always passes null, so the unfiltered query is the one used there.
			if(type != null) {
				result = myLogicalConfigService.getVolumes( ess, type );
			} else {
				result = myLogicalConfigService.getVolumes( ess );
			}

			// A missing result and a failed result are both turned into a HandlerException; a
			// failed result also carries its code.
			if( result == null ) {
				throw new HandlerException("Config.QueryResultEmptyException", null, 
								new Object[]{"NILogicalConfigurationService.getVolumes()"});
			}			
			if( !result.isSuccessful() ) {
				throw new HandlerException("Config.QueryFailureException", null, 
						new Object[]{new Integer(result.getCode()),
									 "NILogicalConfigurationService.getVolumes()"});
			}		
			
			return result.getResourceList();
		} catch(NIUnavailableServerException e) {
			throw new HandlerException("Config.NIUnavailableServerException", e, null);			
		} catch(NIUnsupportedException e) {
			throw new HandlerException("Config.NIUnsupportedException", e, 
					new Object[]{"NILogicalConfigurationService.getVolumes()"});
		} catch(NIUnauthorizedServerException e) {
			throw new HandlerException("Config.NIUnauthorizedServerException", e, null);			
		} catch(NIServerException e) {
			throw new HandlerException("Config.NIServerException", e, 
					new Object[]{"NILogicalConfigurationService.getVolumes()"});
		}
	}
	

	/**
	 * Returns null for any input; this handler builds its rows in outputVolumeConf instead.
	 */
	protected Vector convertResultInfo(NIResult stats) throws HandlerException {		
		// this function does nothing
		return null;
	}
}
