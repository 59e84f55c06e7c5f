/*
 * Static helpers for the CKD volume screens. Typed getters read named entries from a parameter
 * Hashtable, returning null when the table or the entry is missing. Lookups fetch volumes through
 * the logical configuration service and report every failure by passing a fatal ConsoleException
 * to LogUtilities.throwError. The two create methods split the input into batches of at most 256
 * volumes and join the per-batch results in input order. A last pair of methods places components
 * on a grid layout.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3390Custom;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Helpers called here without qualification, such as returnNILogicalConfigurationService and
 * getVolumeByID, are static methods inherited from the open-volume VolumeUtilities superclass.
 */
public class VolumeUtilities extends com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities
{

	/**
	 * A Hashtable cannot store null values, so the null check on get only catches an absent key. A
	 * stored value that is not Comparable makes the cast throw ClassCastException.
	 */
	public static Comparable getAscendingDescending( Hashtable hTable )
	{
		Comparable ascDesc = null;

		if( null != hTable && null != hTable.get( "ZVOL_ASC_DESC" ) )
		{
			ascDesc = (Comparable) hTable.get( "ZVOL_ASC_DESC" );
		}

		return ascDesc;
	}

	/**
	 * Reads ZVOL_BASE_START_ADDR, which is a different key from the ZVOL_BASE_ADDR_NO read by
	 * geBaseAddressParam. Any non-Integer value fails the cast.
	 */
	public static Integer getBaseStartAddr( Hashtable hTable )
	{
		Integer baseStartAddr = null;

		if( null != hTable && null != hTable.get( "ZVOL_BASE_START_ADDR" ) )
		{
			baseStartAddr = (Integer) hTable.get( "ZVOL_BASE_START_ADDR" );
		}

		return baseStartAddr;
	}

	/**
	 * Resolves a volume to its base volume. A non-alias volume is returned as fetched. For an
	 * alias, the volume named by getOriginalBaseVolumeID is fetched with a second lookup, and the
	 * result is null if that ID is null. A null essId or volId goes to throwError, and null is
	 * returned if that call returns.
	 */
	public static NIVolume getBaseVolumeIfAliasVolume( EssDomainManager manager, NIESSID essId, NIVolumeID volId ) throws com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException, com.ibm.storage.ess.ni.exception.NIUnavailableServerException, com.ibm.storage.ess.ni.exception.NIUnsupportedException, com.ibm.storage.ess.ni.exception.NIServerException, ConsoleException
	{
		NIVolume baseVolume = null;
		NIVolumeID baseVolumeId = null;
		NIVolume aliasVolume = null;

		if( null != volId && null != essId )
		{
			returnNILogicalConfigurationService( manager, essId );

			aliasVolume = getVolumeByID( manager, essId, volId );

			if( aliasVolume.isAlias() )
			{
				baseVolumeId = aliasVolume.getOriginalBaseVolumeID();

				if( null != baseVolumeId )
				{
					baseVolume = getVolumeByID( manager, essId, baseVolumeId );
				}
			}
			else
			{
				baseVolume = aliasVolume;
			}
		}
		else
		{
			LogUtilities.throwError( "VolumeUtilities", "getBaseVolumeIfAliasVolume( EssDomainManager manager, NIESSID essId, NIVolumeID volId )", new ConsoleException( ConsoleConstants.FATAL_ERROR, "Received NULL parameter" ) );
		}

		return baseVolume;
	}

	/**
	 * A null argument gives false, because instanceof is false for null. Subclasses of
	 * NICKDVolumeType3390Custom also count as custom.
	 */
	public static boolean isCustomCkdVolume( NICKDVolumeType volumeType )
	{
		boolean result = false;

		if( volumeType instanceof NICKDVolumeType3390Custom )
		{
			result = true;
		}

		return result;
	}



	public static NIDeviceType getDeviceTypeParam( Hashtable hTable )
	{
		NIDeviceType currentDevType = null;

		if( null != hTable && null != hTable.get( "ZVOL_DEVICE_TYPE" ) )
		{
			currentDevType = (NIDeviceType) hTable.get( "ZVOL_DEVICE_TYPE" );
		}

		return currentDevType;
	}

	/**
	 * Reads the ZVOL_LCU_ID key and casts the value to NILSSID. getLssIdParam instead reads
	 * ZVOL_LSS_ID as a plain Comparable.
	 */
	public static NILSSID getLcuIdParam( Hashtable hTable )
	{
		NILSSID currentLssId = null;

		if( null != hTable && null != hTable.get( "ZVOL_LCU_ID" ) )
		{
			currentLssId = (NILSSID) hTable.get( "ZVOL_LCU_ID" );
		}

		return currentLssId;
	}

	public static Comparable getLssIdParam( Hashtable hTable )
	{
		Comparable currentLssId = null;

		if( null != hTable && null != hTable.get( "ZVOL_LSS_ID" ) )
		{
			currentLssId = (Comparable) hTable.get( "ZVOL_LSS_ID" );
		}

		return currentLssId;
	}

	public static String getSelectionStringParam( Hashtable hTable )
	{
		String selection = null;

		if( null != hTable && null != hTable.get( "ZVOL_SELECTION_ID" ) )
		{
			selection = (String) hTable.get( "ZVOL_SELECTION_ID" );
		}

		return selection;
	}

	public static NIVolumeID getVolumeIdParam( Hashtable hTable )
	{
		NIVolumeID volId = null;

		if( null != hTable && null != hTable.get( "ZVOL_VOLUME_ID" ) )
		{
			volId = (NIVolumeID) hTable.get( "ZVOL_VOLUME_ID" );
		}

		return volId;
	}

	/**
	 * Shares the ZVOL_VOLUME_ID_VECTOR key with getVolumeIdArrayParam. This method casts to Vector
	 * and that one casts to Comparable[], so for any stored value at most one of the two can
	 * succeed.
	 */
	public static Vector getVolumeIdVectorParam( Hashtable hTable )
	{
		Vector volIdVector = null;

		if( null != hTable && null != hTable.get( "ZVOL_VOLUME_ID_VECTOR" ) )
		{
			volIdVector = (Vector) hTable.get( "ZVOL_VOLUME_ID_VECTOR" );
		}

		return volIdVector;
	}

	public static Comparable[] getVolumeIdArrayParam( Hashtable hTable )
	{
		Comparable[] volIdArray = null;

		if( null != hTable && null != hTable.get( "ZVOL_VOLUME_ID_VECTOR" ) )
		{
			volIdArray = (Comparable[]) hTable.get( "ZVOL_VOLUME_ID_VECTOR" );
		}

		return volIdArray;
	}

	/**
	 * Fetches all requested volumes in a single service query. A result is returned only when
	 * essId and volIds are non-null, the query result is non-null and successful, and it holds at
	 * least one volume. Every other case, and any NIServerException converted by EssUtilities, is
	 * passed to throwError.
	 */
	public static NIVolume[] getVolumesByIDs( EssDomainManager manager, NIESSID essId, NIVolumeID[] volIds ) throws ConsoleException
	{
		NIVolume[] volumes = null;

		try
		{
			if( null != essId && null != volIds  )
			{
				NILogicalConfigurationService logicalConfService = returnNILogicalConfigurationService( manager, essId );

				NIConfigQueryResult res = logicalConfService.getVolumes( volIds );

				if( null != res && res.isSuccessful() )
				{
					// Passing a zero-length array lets toArray allocate a correctly sized NIVolume
					// array. The cast relies on the resource list holding only NIVolume elements.
					volumes = (NIVolume[]) res.getResourceList().toArray( new NIVolume[ 0 ] );

					if( null == volumes || 0 == volumes.length )
					{
						LogUtilities.throwError( "VolumeUtilities", "getVolumesByIDs( EssDomainManager manager, NIESSID essId, NIVolumeID[] volIds )", new ConsoleException( ConsoleConstants.FATAL_ERROR, "Collection is either NULL or has size 0" ) );
					}
				}
				else
				{
					LogUtilities.throwError( "VolumeUtilities", "getVolumesByIDs( EssDomainManager manager, NIESSID essId, NIVolumeID[] volIds )", new ConsoleException( ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult is either NULL or not successful" ) );
				}
			}
			else
			{
				LogUtilities.throwError( "VolumeUtilities", "getVolumesByIDs( EssDomainManager manager, NIESSID essId, NIVolumeID[] volIds )", new ConsoleException( ConsoleConstants.FATAL_ERROR, "Received NULL parameter" ) );
			}

		}
		catch ( NIServerException serverException )
		{
			LogUtilities.throwError( "VolumeUtilities", "getVolumesByIDs( EssDomainManager manager, NIESSID essId, NIVolumeID[] volIds )", EssUtilities.createConsoleExceptionfromNIServerException( serverException ) );
		}

		return volumes;
	}

	/**
	 * Submits vols to lService.createAliasVolumes in consecutive batches and returns the results
	 * of all batches joined in batch order. A null vols is treated as empty, which gives an empty
	 * array without any service call. An exception in a later batch propagates, so the caller
	 * never receives the results of batches that were already submitted.
	 */
	public static NIConfigCreatedResult[] createAliasVolumes( NILogicalConfigurationService lService, NIESSID essId, NIVolume[] vols ) throws NIUnauthorizedServerException, NIUnavailableServerException, NIUnsupportedException, NIServerException
	{		
		LogUtilities.logEntry("CKD VolumeUtilities", "createAliasVolumes( NIVolume[] vols", "" );

		if (vols == null)
			vols = new NIVolume[0];

		// volumes are passed to the service in batches of at most 256
		int volumesInBatch = 256;
		// Worked example: 600 volumes give 600 / 256 = 2 full batches with a remainder of 88.
		int batches = vols.length / volumesInBatch;
		int remainderVolumes = vols.length % volumesInBatch;

		// A nonzero remainder adds a partial last batch, so 600 volumes become 3 batches. An exact
		// multiple such as 512 leaves 2 batches, and the remainder is set to 256 so the last batch
		// is full. Zero volumes leave 0 batches and the loop never runs.
		if (remainderVolumes > 0)
		{
			batches++;
		}
		else if (batches > 0)
		{
			remainderVolumes = volumesInBatch;
		}

		int createdVolumeCount = 0;
		int numBatchVolumes = 0;
		
		Vector result = new Vector();

		for (int batchIndex = 0; batchIndex < batches; batchIndex++)
		{
			numBatchVolumes = volumesInBatch;
			// Only the last batch takes the remainder size; every earlier batch takes exactly 256
			// volumes.
			if (batchIndex == batches - 1)
				numBatchVolumes = remainderVolumes;

			LogUtilities.log("CKD VolumeUtilities", "createAliasVolumes( NIVolume[] vols )", "processing batch " + (batchIndex + 1) + " of " + numBatchVolumes + " volumes");

			NIVolume[] batchVols = new NIVolume[numBatchVolumes];
			// Batch k starts at k * 256, so with 600 volumes batch index 2 copies vols[512]
			// through vols[599].
			int startVolIndex = batchIndex * volumesInBatch;

			for (int batchVolIndex = 0; batchVolIndex < numBatchVolumes; batchVolIndex++)
			{
				int volIndex = startVolIndex + batchVolIndex;
				batchVols[batchVolIndex] = (vols[volIndex]);
				LogUtilities.log("CKD VolumeUtilities", "createAliasVolumes(  )", "vols[" + volIndex + "] capacity = " + vols[volIndex].getCapacity());
				LogUtilities.log("CKD VolumeUtilities", "createAliasVolumes(  )", "vols[" + volIndex + "].getUserName(  ) = " + vols[volIndex].getUserName());
				LogUtilities.log("CKD VolumeUtilities", "createAliasVolumes(  )", "vols[" + volIndex + "].getExtentPool(  ) = " + vols[volIndex].getExtentPool());
				LogUtilities.log("CKD VolumeUtilities", "createAliasVolumes(  )", "vols[" + volIndex + "].toString(  ) = " + vols[volIndex].toString());
			}

			LogUtilities.log("CKD VolumeUtilities", "START ESSNI CALL lService.createAliasVolumes( batchVols )", "");
			NIConfigCreatedResult[] batchResult = lService.createAliasVolumes(batchVols);
			LogUtilities.log("CKD VolumeUtilities", "END ESSNI CALL lService.createAliasVolumes( batchVols )", "");

			
			// Batch results are appended as returned. The result count is not checked against the
			// number of volumes in the batch.
			for (int index = 0; index < batchResult.length; index++)
			{
				result.addElement(batchResult[index]);
			}
		}
		
		LogUtilities.logExit("CKD VolumeUtilities", "createAliasVolumes( NIVolume[] vols", "");

		return (NIConfigCreatedResult[]) result.toArray( new NIConfigCreatedResult[0] );
	}
	
	
	/**
	 * Uses the same batching as createAliasVolumes but calls lService.createVolumes. Changes to
	 * the batch size or remainder rules must be made in both methods to keep them consistent. For
	 * example, 257 volumes give one batch of 256 followed by one batch of 1.
	 */
	public static NIConfigCreatedResult[] createVolumes( NILogicalConfigurationService lService, NIESSID essId, NIVolume[] vols ) throws NIUnauthorizedServerException, NIUnavailableServerException, NIUnsupportedException, NIServerException
	{
		LogUtilities.logEntry("CKD VolumeUtilities", "createVolumes( NIVolume[] vols", "" );

		if (vols == null)
			vols = new NIVolume[0];

		// volumes are passed to the service in batches of at most 256
		int volumesInBatch = 256;
		// 257 / 256 = 1 full batch, and 257 % 256 leaves a remainder of 1 for the last batch.
		int batches = vols.length / volumesInBatch;
		int remainderVolumes = vols.length % volumesInBatch;

		if (remainderVolumes > 0)
		{
			batches++;
		}
		else if (batches > 0)
		{
			remainderVolumes = volumesInBatch;
		}

		int createdVolumeCount = 0;
		int numBatchVolumes = 0;
		
		Vector result = new Vector();

		for (int batchIndex = 0; batchIndex < batches; batchIndex++)
		{
			numBatchVolumes = volumesInBatch;
			if (batchIndex == batches - 1)
				numBatchVolumes = remainderVolumes;

			LogUtilities.log("CKD VolumeUtilities", "createVolumes( NIVolume[] vols )", "processing batch " + (batchIndex + 1) + " of " + numBatchVolumes + " volumes");

			NIVolume[] batchVols = new NIVolume[numBatchVolumes];
			int startVolIndex = batchIndex * volumesInBatch;

			for (int batchVolIndex = 0; batchVolIndex < numBatchVolumes; batchVolIndex++)
			{
				int volIndex = startVolIndex + batchVolIndex;
				batchVols[batchVolIndex] = (vols[volIndex]);
				LogUtilities.log("CKD VolumeUtilities", "createVolumes(  )", "vols[" + volIndex + "] capacity = " + vols[volIndex].getCapacity());
				LogUtilities.log("CKD VolumeUtilities", "createVolumes(  )", "vols[" + volIndex + "].getUserName(  ) = " + vols[volIndex].getUserName());
				LogUtilities.log("CKD VolumeUtilities", "createVolumes(  )", "vols[" + volIndex + "].getExtentPool(  ) = " + vols[volIndex].getExtentPool());
				LogUtilities.log("CKD VolumeUtilities", "createVolumes(  )", "vols[" + volIndex + "].toString(  ) = " + vols[volIndex].toString());
			}

			LogUtilities.log("CKD VolumeUtilities", "START ESSNI CALL lService.createVolumes( batchVols )", "");
			NIConfigCreatedResult[] batchResult = lService.createVolumes(batchVols);
			LogUtilities.log("CKD VolumeUtilities", "END ESSNI CALL lService.createVolumes( batchVols )", "");
			
			for (int index = 0; index < batchResult.length; index++)
			{
				result.addElement(batchResult[index]);
			}
		}
		
		LogUtilities.logExit("CKD VolumeUtilities", "createVolumes( NIVolume[] vols", "");

		return (NIConfigCreatedResult[]) result.toArray( new NIConfigCreatedResult[0] );
	}
	
	/**
	 * Unlike the other getters, this one logs its entry and exit. It returns
	 * ZVOL_ASC_DESC_ADDR_SEL, or null when the table or the entry is missing.
	 */
	public static Comparable geAscDescSelectionParam( Hashtable hTable )
	{
		LogUtilities.logEntry( "VolumeUtilities", "geAscDescSelectionParam( Hashtable hTable )", "" );
		Comparable comp = null;

		if( null != hTable && null != hTable.get( "ZVOL_ASC_DESC_ADDR_SEL" ) )
		{
			comp = (Comparable) hTable.get( "ZVOL_ASC_DESC_ADDR_SEL" );
		}
		LogUtilities.logExit( "VolumeUtilities", "geAscDescSelectionParam( Hashtable hTable )", "" );

		return comp;
	}

	/**
	 * Returns the Integer stored under ZVOL_BASE_ADDR_NO, or null when it is absent.
	 */
	public static Integer geBaseAddressParam( Hashtable hTable )
	{
		LogUtilities.logEntry( "VolumeUtilities", "geBaseAddressParam( Hashtable hTable )", "" );
		Integer no = null;

		if( null != hTable && null != hTable.get( "ZVOL_BASE_ADDR_NO" ) )
		{
			no = (Integer) hTable.get( "ZVOL_BASE_ADDR_NO" );
		}
		LogUtilities.logExit( "VolumeUtilities", "geBaseAddressParam( Hashtable hTable )", "" );

		return no;
	}
	/**
	 * Convenience overload that always uses the alignment "left".
	 */
	public static void positionComponentOnGridLayout( WComponent component, WGridLayout layout, int row, int col, int width, int height )
	{
		LogUtilities.logEntry( "VolumeUtilities", "positionComponentOnGridLayout( WComponent component, WGridLayout layout, int row, int col, int width, int height )", "" );
		positionComponentOnGridLayout( component, layout, row, col, width, height, "left" );
		LogUtilities.logExit( "VolumeUtilities", "positionComponentOnGridLayout( WComponent component, WGridLayout layout, int row, int col, int width, int height )", "" );
	}

	/**
	 * Builds a new GridLayoutCell on each call, so no two components share the same constraint
	 * object. The four ints go to setBounds in the order row, col, width, height, and the
	 * alignment string is passed on unchanged.
	 */
	public static void positionComponentOnGridLayout( WComponent component, WGridLayout layout, int row, int col, int width, int height, String alignament )
	{
		LogUtilities.logEntry( "VolumeUtilities", "positionComponentOnGridLayout( WComponent component, WGridLayout layout, int row, int col, int width, int height, String alignament )", "" );
		GridLayoutCell constr = new GridLayoutCell();
		constr.setBounds( row, col, width, height );
		constr.setAlignment( alignament );
		layout.add( component, constr );
		LogUtilities.logExit( "VolumeUtilities", "positionComponentOnGridLayout( WComponent component, WGridLayout layout, int row, int col, int width, int height, String alignament )", "" );
	}
}
