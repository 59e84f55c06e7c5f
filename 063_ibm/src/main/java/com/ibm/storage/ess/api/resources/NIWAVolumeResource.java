/*
 * Serves the v1/volumes REST endpoints as JSON. It fetches one volume, lists volumes by LSS, host
 * or pool for local callers, creates, updates and deletes volumes, and forwards the pprc and
 * flashcopy sub-paths to their own resources. The volume handlers first call registerInitialInfo,
 * then query the lService back end, gather volumes into volumeQueryList and build a response. The
 * response layer then calls the public per-volume getters named by getResourceClassMethodInfoList.
 * Several getters fill per-instance caches on first use, some with one batch query over the whole
 * volumeQueryList. Creation hands volume building to an FB or CKD subclass and holds new volume
 * IDs in the static BUFFER_SET from getNextVolumeNumber until createVolumes or createAliasVolumes
 * returns.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.annotation.LOCALGET;
import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.NIWAJsonObjectEntity;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.entity.response.NIWAResponseDataEntity;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.exception.NIWAExceptionMessage;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.application.results.NIQuerySpaceEfficientVolumeResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeSerialResult;
import com.ibm.storage.ess.ni.application.results.NIVolumeSerialDescriptor;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconExtentDistQueryResult;
import com.ibm.storage.ess.ni.ca.NIAvailableLSS;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIHostName;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostName;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NICapacityUnitMBOption;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDataType3390Extended;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512T10DIF;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520ProtectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520UnprotectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDataTypeUnknown;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520All;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeBlocks;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeDS;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeDSESS;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeESS;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeISeriesProtected;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeISeriesUnprotected;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeZSeries;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDSingleCuAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockMap;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path( "v1/volumes" )
@Produces( "application/json" )
public class NIWAVolumeResource 
extends NIWAResource 
{
	/**
	 * Keys of the "os400model" enum built in getEnumInfo, where each constant is paired with the
	 * three-character label that repeats its name.
	 */
	private final int OS400_MODEL_A01 = 1;
	private final int OS400_MODEL_A81 = 81;
	private final int OS400_MODEL_A02 = 2;
	private final int OS400_MODEL_A82 = 82;
	private final int OS400_MODEL_A04 = 4;
	private final int OS400_MODEL_A84 = 84;
	private final int OS400_MODEL_A05 = 5;
	private final int OS400_MODEL_A85 = 85;
	private final int OS400_MODEL_A06 = 6;
	private final int OS400_MODEL_A86 = 86;
	private final int OS400_MODEL_A07 = 7;
	private final int OS400_MODEL_A87 = 87;
	private final int OS400_MODEL_050 = 50;
	private final int OS400_MODEL_099 = 99;
	
	/**
	 * Unit selectors for the switch in getCapacityFB512 and keys of the "unittype" enum; a value
	 * outside 1 to 3 matches no case there.
	 */
	private final int CAP_UNIT_TYPE_ESS = 1;
	private final int CAP_UNIT_TYPE_DS = 2;
	private final int CAP_UNIT_TYPE_BLOCKS = 3;
	
	/**
	 * getNextVolumeNumber stops reading the array returned by the configuration advisor at the
	 * first entry equal to this value.
	 */
	protected static final int UNDEFINED_VOLUME_NUMBER = -1; // no volume
	                                                         // number assigned
    public static final String EXTENT_TYPE_FB = "fb";
    public static final String EXTENT_TYPE_CKD = "ckd";

	protected HashMap extSummaryResults;
	/**
	 * When true, createVolume and deleteMultiVolumes wrap their per-volume responses in one
	 * multi-response; when false they return only the first per-volume response.
	 */
	protected boolean isMultipleRequest = false;
    /**
     * Set only when the handler passes an HttpServletRequest to registerInitialInfo (createVolume
     * and deleteMultiVolumes); a null value makes getResourceClassMethodInfoList return the full
     * GET field list.
     */
    protected String requestMethod;	
	/**
	 * Cache from LSS ID to the volume serial query result for that LSS, so getSerialNumber queries
	 * each LSS at most once per instance; a failed query is stored as null.
	 */
	private HashMap volserDescriptorsMap;
	/**
	 * Volumes gathered by the current handler; getTierConfiguration and getRealCapacity build
	 * their single batch queries from this list on first use.
	 */
	private List<NIVolume> volumeQueryList = new ArrayList<NIVolume>();
	/**
	 * Cache from extent pool ID to its availability result for getAvailability; failures are
	 * stored as null so they are not queried again.
	 */
	private HashMap resultsMap;
	/**
	 * Stays null until the first public getTierConfiguration call fills it with one batch query;
	 * after that it holds only the successful results.
	 */
	Map<NIVolumeID, NIBeaconExtentDistQueryResult> tierConfigMap;
	/**
	 * Stays null until getRealCapacity first meets a non-standard volume; it then holds allocated
	 * capacities for the whole volumeQueryList.
	 */
	Map<NIVolumeID, Long> allocatedCapacityMap;
	/**
	 * When true, getEnumInfo leaves the 512-byte data types out of the "os400" and "datatype"
	 * enums.
	 */
	protected boolean commandModify;

	// volume IDs reserved for pending creations, shared by all instances and guarded by synchronized blocks
	private static final Set<NIVolumeID> BUFFER_SET = new HashSet<NIVolumeID>();
	
	/**
	 * Resets the per-request caches. resultsMap is created here because getAvailability calls
	 * containsKey on it with no null check, while volserDescriptorsMap is created lazily in
	 * getSerialNumber.
	 */
	@Override
	protected void init() throws Exception{
		extSummaryResults = null;
		volserDescriptorsMap = null;                     
		resultsMap = new HashMap();
	}
	
	/**
	 * Takes the HTTP method from the first HttpServletRequest among the extra arguments, if there
	 * is one, before the base class registers the rest. A null varargs array is skipped by the
	 * loop guard.
	 */
	@Override
	protected void registerInitialInfo(Method resourceMethod, String token, UriInfo uriInfo, InputStream requestEntity,
			Object... resourcePostObject) throws Exception {
		for (int n = 0; resourcePostObject!=null && n<resourcePostObject.length; n++) {
			if (resourcePostObject[n] instanceof HttpServletRequest) {
				requestMethod = ((HttpServletRequest) resourcePostObject[n]).getMethod();
				break;
			}
		}
		super.registerInitialInfo(resourceMethod, token, uriInfo, requestEntity, resourcePostObject);		
	}

	/*
	 * This function is to process get a specified volume.
	 */
	@GET
	@Path( "/{volume}" )
	@Produces( "application/json" )
	public Response getVolume( @HeaderParam( "X-Auth-Token" ) String token, @Context UriInfo uriInfo ){
		// Reads the {volume} path segment and loads that volume through getVolumeByID. The volume
		// is the only entry in volumeQueryList, so the count entity, the data entity and the lazy
		// batch getters all see exactly one volume. A NIWAException is returned as its own
		// response, and any other exception is logged and mapped by processNIException.
		try {
			// The parameter types given here must match the method signature exactly; if they
			// drift, getDeclaredMethod throws NoSuchMethodException, and the generic catch turns
			// it into an error response.
			registerInitialInfo(getClass().getDeclaredMethod( "getVolume", new Class[]{String.class, UriInfo.class}), token, uriInfo, null);
			
			String volumeIDString = uriInfo.getPathParameters().get( "volume" ).get( 0 );
			
			// get the volume
			NIVolume volume = getVolumeByID( volumeIDString );
			volumeQueryList.add( volume );
			
			return NIWAResponse.ok().countEntity( this, volumeQueryList ).dataEntity( this, volumeQueryList ).build();
		}catch( NIWAException miwae ){
			return miwae.getResp();
		}catch( Exception e ){
			String msg = e.getMessage();
			logger.error( msg, e );
			return processNIException( e );
		}
	}

	/**
	 * Parses the text ID with createResourceID and queries a one-element array. It reads index 0
	 * with no size check, so it relies on checkNIResult, called with true and the ID, to reject an
	 * empty result first.
	 */
	private NIVolume getVolumeByID( String volumeID ) throws NIServerException, NIWAException{
		// get volume information
		NIVolumeID volID = (NIVolumeID)createResourceID( volumeID, NIVolumeID.class, false );
		NIVolumeID[] ids = new NIVolumeID[]{volID};
		
		NIConfigQueryResult result = lService.getVolumes( ids );
		checkNIResult( result, true, volID );
		
		NIVolume volume = (NIVolume)result.getResourceList().get( 0 );
		
		return volume;
	}
	
	/**
	 * Splits on commas and parses each piece in order; for example, "1000,1001" gives two IDs.
	 * Pieces are not trimmed, and a trailing comma adds no entry because String.split drops
	 * trailing empty strings.
	 */
	private NIVolumeID[] getVolumeIDs( String volumeIDList ) throws NIServerException, NIWAException{
		String[] vList = volumeIDList.split(",");
		NIVolumeID[] volIDs = new NIVolumeID[ vList.length ];
		
		int count = 0;
		for( String volumeID : vList ){
			NIVolumeID volID = (NIVolumeID)createResourceID( volumeID, NIVolumeID.class, false );
			volIDs[ count++ ] = volID;
		}
		
		return volIDs;
	}
	
	/**
	 * This function is to process get volumes by lss, this handler is called directly by local call
	 * 
	 * @param uriInfo
	 * @return
	 */
	@LOCALGET
	public Response getVolumesByLss( String token, UriInfo uriInfo ){
		// Local handler that reads the lssId path parameter and returns every volume the back end
		// reports for that LSS. An LSS with no volumes gives a count of zero and an empty data
		// list.
		try{
			registerInitialInfo(getClass().getDeclaredMethod( "getVolumesByLss", new Class[]{String.class, UriInfo.class}), token, uriInfo, null);
			
			String lssIDString = uriInfo.getPathParameters().get( "lssId" ).get( 0 );
			
			NILSSID lss = (NILSSID)createResourceID( lssIDString, NILSSID.class, false );
			
			NIConfigQueryResult result = lService.getVolumes( lss );
			
			checkNIResult( result, false );
			
			// get all volumes
			if( result.getResourceList().size() > 0 ){
				volumeQueryList.addAll( result.getResourceList() );
			}
			
			return NIWAResponse.ok().countEntity( this, volumeQueryList ).dataEntity( this, volumeQueryList ).build();
		}catch( NIWAException miwae ){
			return miwae.getResp();
		}catch( Exception ne ){
			logger.error( ne.getMessage(), ne );
			return processNIException( ne );
		}
	}
	
	@LOCALGET
	public Response getVolumesByHostName( String token, UriInfo uriInfo ){
		// Local handler that resolves the hostname path parameter to a host, then to the host's
		// volume group, then to the volumes in that group. A missing host gives NOT_FOUND, and a
		// host with no volume group gives OK with an empty list.
		try{
			registerInitialInfo(getClass().getDeclaredMethod( "getVolumesByHostName", new Class[]{String.class, UriInfo.class}), token, uriInfo, null);
			
			String hostName = uriInfo.getPathParameters().get( "hostname" ).get( 0 );
			
			NISCSIHost host = null;
	
			try {
				// Asks for the single named host through the lighter query; the host name is
				// qualified with this storage unit's ESS ID.
				NIConfigQueryResult qHostResult = hService.getHostsSimplifiedInfo( new NIHostName[]{ new NISCSIHostName( getEssId(), hostName ) } );
				checkNIResult( qHostResult, true, hostName );
				host = (NISCSIHost)qHostResult.getResourceList().get( 0 );
			}catch( NIUnsupportedException niue ){
				logger.error(niue.getMessage(), niue);
				// fall back to searching the full host list
				host = getHost( hostName );
			}

			// getHost returns null when no host has the name, so that fallback path also ends in
			// the NOT_FOUND branch.
			if( host != null ){
				if( host.getVolGroup() != null ){
					NIVolumeGroupID[] vgIDs = new NIVolumeGroupID[]{host.getVolGroup()};
					// get the volume group first
					NIConfigQueryResult result = lService.getVolumeGroups( vgIDs );
					checkNIResult( result, false );
					
					if( result.getResourceList() != null && result.getResourceList().size() > 0 ){
						NIVolumeGroup vg = (NIVolumeGroup)result.getResourceList().get( 0 );
						
						// get the volumes under the volume group
						Vector volumesInVolumeGroup = vg.getVolumeGroupList().getVolumesInVolumeGroup();
						// Converts the group's Vector of IDs into a typed array of the exact size
						// so it can go straight to getVolumes; an empty group skips the volume
						// query.
						NIVolumeID[] volumeIDs = (NIVolumeID[])volumesInVolumeGroup.toArray( new NIVolumeID[ volumesInVolumeGroup.size() ] );
						if( volumeIDs != null && volumeIDs.length > 0 ){
							NIConfigQueryResult qVolResult = lService.getVolumes( volumeIDs );
							checkNIResult( qVolResult, false );
							
							if( qVolResult.getResourceList() != null ){
								volumeQueryList.addAll( qVolResult.getResourceList() );
							}
						}
					}
				}
				
				return NIWAResponse.ok().countEntity( this, volumeQueryList ).dataEntity( this, volumeQueryList ).build();
			}else{
				logger.error( "Host " + hostName + " does not exist.");
				Response resp = NIWAResponse.status(Response.Status.NOT_FOUND , -1099300842, new Object[]{ hostName } ).build();
				return resp;
			}
		}catch( NIWAException miwae ){
			return miwae.getResp();
		}catch( Exception e ){
			logger.error( e.getMessage(), e );
			return processNIException( e );
		}
	}
	
	/**
	 * This function is to get all volumes by its pool, this handler is called directly by local call.
	 * 
	 * @param uriInfo
	 * @return
	 */
	@LOCALGET
	public Response getVolumesByPool( String token, UriInfo uriInfo ){
		// Local handler that lists the non-alias volumes whose extent pool is the requested pool.
		// It has no per-pool volume query, so it loads every LSS of the pool's device type, scans
		// each LSS's volumes and keeps those that match. Matches are passed to the wrapper entity
		// in chunks rather than as one list.
		try{
			registerInitialInfo(getClass().getDeclaredMethod( "getVolumesByPool", new Class[]{String.class, UriInfo.class}), token, uriInfo, null);
			
			String poolIDString = uriInfo.getPathParameters().get( "pool" ).get( 0 );
			
			NIExtentPoolID poolID = (NIExtentPoolID)createResourceID( poolIDString, NIExtentPoolID.class, false );
			
			// query the pool information by its ID
			NIExtentPoolID[] ids = new NIExtentPoolID[]{poolID};
			NIConfigQueryResult result = lService.getExtentPools( ids );
			// Rejects an unknown pool before any LSS scan; index 0 below relies on this check.
			checkNIResult( result, true, poolID );
			
			NIExtentPool pool = (NIExtentPool)result.getResourceList().get( 0 );
			
			// get the volumes under this pool
			Class classType = pool.getExtentType().getClass();
			
			// query all lss available from the lss query
			NIConfigQueryResult qLSSResult = null;
			// Any extent type other than NIExtentTypeFB is treated as CKD when choosing which LSS
			// type to list.
			if( classType == NIExtentTypeFB.class ){
				qLSSResult = lService.getLogicalSubsystems( getEssId(), NIDeviceTypeFB.Option );
			}else { // CKD
				qLSSResult = lService.getLogicalSubsystems( getEssId(), NIDeviceTypeCKD.Option );
			}
			checkNIResult( qLSSResult, false );
			
			NIWAResponseDataEntity wrapperEntity = new NIWAResponseDataEntity();
			
			if( qLSSResult.getResourceList() != null && qLSSResult.getResourceList().size() > 0 ){
				// Sorts the back end's list in place by LSS ID, so the returned volumes are
				// grouped by ascending LSS.
				Collections.sort( qLSSResult.getResourceList(), new Comparator(){
					@Override
					public int compare( Object o1, Object o2 ){
						NILSSID id1 = (NILSSID)((NILSS)o1).getID();
						NILSSID id2 = (NILSSID)((NILSS)o2).getID();
						
						int rID1 = id1.compareTo( id2 );
						
						return rID1;
					}
				} );
				
				for( int i = 0; i < qLSSResult.getResourceList().size(); i++ ){
					NILSS lss = (NILSS)qLSSResult.getResourceList().get( i );
					
					NILSSID lssID = (NILSSID)lss.getID();
					// get volumes under this lss
					NIConfigQueryResult qVResult = lService.getVolumes( lssID );
					checkNIResult( qVResult, false );
					
					if( qVResult.getResourceList() != null && qVResult.getResourceList().size() > 0 ){
						List<NIVolume> qVList = qVResult.getResourceList();
						for( NIVolume vol : qVList ){
						    if (!vol.isAlias()) {
							// Alias volumes and volumes with no extent pool are skipped; the rest
							// are kept only when their pool ID compares equal to the requested
							// one.
							if( vol.getExtentPool() != null && vol.getExtentPool().compareTo( pool.getID() ) == 0 ){
								volumeQueryList.add( vol );
							}
						    }
						}
					}
					
					// when the list size reaches 256 or the last lss entry 
				    // is processed, save current list into the resource wrapper entity.
					if( ( volumeQueryList.size() >= 256 ) 
						|| i == qLSSResult.getResourceList().size() - 1 ){
					    // The flush test runs after each LSS is scanned, not after each volume, so
					    // a chunk can exceed 256. For example, 200 matches on one LSS and 100 on
					    // the next flush together as one chunk of 300. The list is cleared after
					    // each flush, so it is empty when the loop ends.
					    wrapperEntity.add( this, (List)volumeQueryList );
					    volumeQueryList.clear();
					}
				}
			}
			
			// The data is the chunked wrapper entity, not volumeQueryList.
			return NIWAResponse.ok().countEntity().dataEntity( this, wrapperEntity ).build();
		}catch( NIWAException miwae ){
			return miwae.getResp();
		}catch( Exception ne  ){
			logger.error( ne.getMessage(), ne );
			return processNIException( ne );
		}
	}
	
	/**
	 * This function is implemented to process volume creation
	 * 
	 * @param uriInfo
	 * @return
	 */
	@POST
	@Consumes( "application/json" )
	@Produces( "application/json" )
	public Response createVolume( @HeaderParam( "X-Auth-Token" ) String authToken, InputStream body, @Context UriInfo uriInfo, @Context HttpServletRequest httpRequest ){
		// Checks the request elements in a fixed order and stops at the first conflict with
		// BAD_REQUEST. It then decides whether the reply is single or multiple, picks the FB or
		// CKD subclass from stgtype, lets that subclass build the volumes and calls the matching
		// create path. Each created result becomes its own response, and the responses are
		// combined when several volumes were asked for.
		try {
			registerInitialInfo(getClass().getDeclaredMethod( "createVolume", new Class[]{ String.class, InputStream.class, UriInfo.class, HttpServletRequest.class }), authToken, uriInfo, body, httpRequest);

			// process alias argument
			// alias=true  creates alias volumes
			// alias=false creates one or more base volumes
			// alias is not specified, default to creating one or more base volumes
			boolean alias = false;
			if (isRequestElementSpecified( "alias")) {
				// alias decides which checks apply: base volumes need pool, and alias volumes need
				// id, quantity and ckd_base_ids and must not use ids, name or namecol.
				alias = (Boolean)convertRequestElementValueToSpecifiedType( "alias", Boolean.TYPE );
			}

			// check for pool argument
			// get pool information is required
			if ((!isRequestElementSpecified( "pool")) && (alias==false)) {
				// pool may be left out only when alias is true.
				Response resp = NIWAResponse.status(Response.Status.BAD_REQUEST , -1099300846, new Object[]{ "pool", "starting_alias_id" }).build(); // missing pool
				logger.error(resp.getEntity().toString());
				return resp;
			}
			
			// name and namecol arguments cannot be specified at the same time
			if (isRequestElementSpecified( "name") && isRequestElementSpecified( "namecol")) {
				Response resp = NIWAResponse.status(Response.Status.BAD_REQUEST , -1099300845, new Object[]{ "name", "namecol" }).build(); // name and namecol 
				logger.error(resp.getEntity().toString());
				return resp;
			} else if (isRequestElementSpecified( "quantity") && isRequestElementSpecified( "namecol")) {
				Response resp = NIWAResponse.status(Response.Status.BAD_REQUEST , -1099300845, new Object[]{ "quantity", "namecol" }).build(); // quantity and namecol 
				logger.error(resp.getEntity().toString());
				return resp;
			} else if (alias && (isRequestElementSpecified( "ids")||isRequestElementSpecified( "name")||isRequestElementSpecified( "namecol"))){
				Response resp = NIWAResponse.status(Response.Status.BAD_REQUEST , -1099300845, new Object[]{ "ids", "alias", "name", "namecol" }).build(); // alias and NOT alias arguments
				logger.error(resp.getEntity().toString());
				return resp;
			}
			
			// id and lss arguments cannot be specified at the same time
			if ( isRequestElementSpecified( "id") && isRequestElementSpecified( "lss")) {
				Response resp = NIWAResponse.status(Response.Status.BAD_REQUEST , -1099300846, new Object[]{ "id", "lss" }).build();
				logger.error(resp.getEntity().toString());
				return resp;
			} else if ( isRequestElementSpecified( "id") && isRequestElementSpecified( "ids")) {
				Response resp = NIWAResponse.status(Response.Status.BAD_REQUEST , -1099300845, new Object[]{ "id", "ids" }).build(); // id and ids arguments
				logger.error(resp.getEntity().toString());
				return resp;
			} else if (alias && (!(isRequestElementSpecified( "id") && isRequestElementSpecified( "quantity") && isRequestElementSpecified("ckd_base_ids")))) {
				Response resp = NIWAResponse.status(Response.Status.BAD_REQUEST , -1099300846, new Object[]{ "id", "quantity", "ckd_base_ids" }).build(); // missing
				logger.error(resp.getEntity().toString());
				return resp;
			}
			
			// both ids and namecol arguments are present,check if values are found for both and must match in number
			if ( isRequestElementSpecified( "ids") && isRequestElementSpecified( "namecol") ){
				// ids and namecol pair up entry by entry, so their lengths must match; the flag
				// set here is reset by the namecol branch below.
				isMultipleRequest = true;
				if ( getRequestElementValueAsArray( "ids").getSize() != getRequestElementValueAsArray( "namecol").getSize() ) {
					Response resp = NIWAResponse.status(Response.Status.BAD_REQUEST , -1099300846, new Object[]{ "ids", "namecol" }).build(); // count mismatch
					logger.error(resp.getEntity().toString());
					return resp;
				}
			}
			
			// determine whether this is an single or multiple request
			if (isRequestElementSpecified( "name")) {
				// Single or multiple is decided from name or namecol first. For example, name with
				// quantity 3 is multiple, and namecol with one entry is single. Only when that
				// leaves false are id with quantity, or ids, consulted in the next block.
				isMultipleRequest = false;
				if (isRequestElementSpecified("quantity") && (Integer)convertRequestElementValueToSpecifiedType( "quantity", Integer.TYPE)>1) {
					isMultipleRequest = true;
				}
			} else if (isRequestElementSpecified( "namecol")) {
				isMultipleRequest = true;
				if ( getRequestElementValueAsArray( "namecol").getSize() == 1 ) {
					isMultipleRequest = false;
				}
			}
			if (isMultipleRequest==false) {
				if (isRequestElementSpecified( "id")) {
					isMultipleRequest = false;
					if (isRequestElementSpecified("quantity") && (Integer)convertRequestElementValueToSpecifiedType( "quantity", Integer.TYPE)>1) {
						// id with a quantity greater than 1 is multiple; for example, id with
						// quantity 4 asks for four volumes, so a multi-response is returned.
						isMultipleRequest = true;
					}
				} else if (isRequestElementSpecified( "ids")) {
					isMultipleRequest = true;
					// An ids list with one entry is single.
					if ( getRequestElementValueAsArray( "ids").getSize() == 1 ) {
						isMultipleRequest = false;
					}
				}
			}

			// determine extent type using stgtype argument
			String stgtype;
			
			if (!alias) {
				// Without stgtype, base volumes default to FB and alias volumes to CKD.
				stgtype = EXTENT_TYPE_FB;		   // default extent type is FB
			} else {
				stgtype = EXTENT_TYPE_CKD;		   // default extent type is CKD
			}
			if (isRequestElementSpecified( "stgtype")) {
				stgtype = getRequestElementValueAsString( "stgtype");
				// Alias volumes exist only for CKD, so an explicit fb with alias is rejected; any
				// stgtype other than fb, matched case-insensitively, selects the CKD subclass
				// below.
				if (alias && stgtype.equalsIgnoreCase(EXTENT_TYPE_FB)) {
					Response resp = NIWAResponse.status(Response.Status.BAD_REQUEST , -1099300845, new Object[]{ "alias", "stgtype=fb" }).build(); // ALIAS and FB arguments
					logger.error(resp.getEntity().toString());
					return resp;
				}
			} 

			// construct resource implementation of the returned resource type
			NIWAVolumeResource volRsc; // volume public resource extension
			if (EXTENT_TYPE_FB.equalsIgnoreCase( stgtype )) {
				// The subclass instance builds the volumes; the newVolumes defined in this class
				// returns null, so creation depends on this choice of subclass.
				volRsc = (NIWAVolumeResource) constructNewResourceBasedOnRegisteredResource( NIWAFBVolumeResource.class );
			} else {
				volRsc = (NIWAVolumeResource) constructNewResourceBasedOnRegisteredResource( NIWACKDVolumeResource.class );
			}
			
			// construct new volumes using values of the request element
			NIVolume[] newNIVolumes = volRsc.newVolumes();

			NIConfigCreatedResult[] volumeCreatedResults = null;
            // create the volumes by calling one or the other nest api
			if (alias==false) {
				// Both create paths release the IDs that getNextVolumeNumber reserved in
				// BUFFER_SET, whether the call succeeds or throws.
				volumeCreatedResults = createVolumes( newNIVolumes );
			} else {
				volumeCreatedResults = createAliasVolumes( newNIVolumes );
			}

			Response[] responses = new Response[ volumeCreatedResults.length ];

			// Result i is paired with newNIVolumes[i], so the back end must return its results in
			// the order the volumes were passed.
			for (int i=0; i<volumeCreatedResults.length; i++) {
				if ( volumeCreatedResults[ i ].isSuccessful() ) {
					List<NIVolume> volumeList = new ArrayList<NIVolume>();
					volumeList.add( newNIVolumes[i] );
					NIVolumeID id = (NIVolumeID)volumeCreatedResults[ i ].getResourceID();
					// A success response carries the requested volume as data and a link built
					// from the ID the back end reports for it.
					responses[ i ] = NIWAResponse.created().dataEntity( this, volumeList ).linkEntity( this, id).build();
				} else { // failed to create the volume
					// A failure response uses the back end's code and the handler name; the other
					// volumes still get their own responses.
					responses[ i ] = NIWAResponse.serverError(volumeCreatedResults[ i ].getCode(), new Object[]{ resourceMethodName }).build();
				}
			}

			if ( isMultipleRequest ) {
				// The combined response uses OK even if some volumes failed; each volume's outcome
				// is inside its own response.
				return NIWAResponse.getMultiResponse( Response.Status.OK, "successful.action", null, responses );
			} else {
				return responses[ 0 ];
			}
		}catch( NIWAException miwae ){		    
			return miwae.getResp();
		}catch( Exception e ){			
			logger.error( e.getMessage(), e );
			return processNIException( e );
		}
	}

	/**
	 * This function is to update specified volume according to request
	 * @param uriInfo
	 * @return
	 */
	@PUT
	@Path( "/{volume}" )
	@Consumes( "application/json" )
	@Produces( "application/json" )
	public Response updateVolume( @HeaderParam( "X-Auth-Token" ) String token, InputStream body, @Context UriInfo uriInfo ){
		// Loads the volume, applies the request's changes to it in getUpdatedVolume, and sends it
		// to modifyVolumes as a one-element array. Only the first result is checked. The OK after
		// the try block is reached only when no error response was returned first.
		try{
			registerInitialInfo(getClass().getDeclaredMethod( "updateVolume", new Class[]{String.class, InputStream.class, UriInfo.class}), token, uriInfo, body);

			String volumeIDString = uriInfo.getPathParameters().get( "volume" ).get( 0 );

			// get the updated volume
			NIVolume volume = getUpdatedVolume( volumeIDString );

			//update 
			NIConfigResult[] modifyResults = lService.modifyVolumes( new NIVolume[]{volume} );
			NIConfigResult result = modifyResults[0];
			checkNIResult( result, false );
			
		}catch( NIWAException miwae ){
			return miwae.getResp();
		}catch( Exception e ){
			logger.error(e.getMessage(), e);
			return processNIException( e );
		}
	
		return NIWAResponse.ok().build();
	}
	
	/**
	 * This function is to delete one specified volume
	 * @param uriInfo
	 * @return
	 */
	@DELETE
	@Path( "/{volume}" )
	@Consumes( "application/json" )
	@Produces( "application/json" )
	public Response deleteVolume( @HeaderParam( "X-Auth-Token" ) String token, @Context UriInfo uriInfo ){
		// Loads the volume first so that a malformed or unknown ID fails before any delete is
		// sent. It then deletes by the ID read back from the volume. An empty or null result array
		// is reported as a server error, because there is no result to check.
		try {
			registerInitialInfo(getClass().getDeclaredMethod( "deleteVolume", new Class[]{String.class, UriInfo.class}), token, uriInfo, null);

			String volumeIDString = uriInfo.getPathParameters().get( "volume" ).get( 0 );

			// retrieve the volume entity from the path. 
			NIVolume volume = getVolumeByID( volumeIDString );

			NIConfigResult[] nirResults = lService.deleteVolumes( new NIVolumeID[]{(NIVolumeID)volume.getID()} );
			if( nirResults == null || nirResults.length == 0 ){
				NIWAExceptionMessage msg = new NIWAExceptionMessage( "NIWAVolumeResource", "deleteVolume", "No content can be retrieved in the result for deleting volume" );
				logger.error( msg.toString() );
				return (NIWAResponse.serverError(-1099300864, null)).build();
			}
			NIConfigResult result = nirResults[ 0 ];
			checkNIResult( result, false );
		}catch( NIWAException miwae ){
			return miwae.getResp();
		}catch( Exception e ){
			logger.error(e.getMessage(), e);
			return processNIException( e );
		}
		
		return NIWAResponse.deleted().build();
	}

	/**
	 * This function is to delete multiple volumes.
	 * 
	 * @param uriInfo
	 * @return
	 */
	@DELETE
	@Consumes( "application/json" )
	@Produces( "application/json" )
	public Response deleteMultiVolumes( @HeaderParam( "X-Auth-Token" ) String token, InputStream body, @Context UriInfo uriInfo, @Context HttpServletRequest httpRequest ){
		// Reads a comma-separated ids query parameter, rejects a missing value or more than 32
		// IDs, and deletes all of them in one back-end call. Each result becomes a per-volume
		// response, and these are combined when more than one ID was given.
		try {
			registerInitialInfo(getClass().getDeclaredMethod("deleteMultiVolumes", new Class[]{String.class, InputStream.class, UriInfo.class, HttpServletRequest.class}), token, uriInfo, body, httpRequest);

			// the volume ids
			String volIDString = uriInfo.getQueryParameters().getFirst("ids");
			if(volIDString == null){
				logger.error(
						new NIWAExceptionMessage(
						getClass().getName(), 
						"deleteMultiVolumes", 
						"The parameter: ids is required."
				));
				throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300812, new Object[]{ "ids" } ).build());
			}

			
			NIVolumeID[] volIDs = getVolumeIDs( uriInfo.getQueryParameters().get("ids").get(0) );
			// The 32-ID limit is checked after parsing, so a malformed ID is reported before an
			// overlong list.
			if(volIDs.length > 32) {
				logger.error( new NIWAExceptionMessage(getClass().getName(), "deleteMultiVolumes", volIDs.length + " volume ids is specified. It excceed the max value" ) );
				throw new NIWAException( NIWAResponse.status( Response.Status.BAD_REQUEST, -1099300811, new Object[]{ "ids" } ).build());
			}
			// With exactly one ID the flag stays false and the single response is returned
			// directly.
			if(volIDs.length > 1)
				isMultipleRequest = true;
			
			NIConfigResult[] volumeResults = lService.deleteVolumes( volIDs );
			if( volumeResults == null || volumeResults.length == 0 ){
				NIWAExceptionMessage msg = new NIWAExceptionMessage( "NIWAVolumeResource", "deleteMultiVolumes", "No content can be retrieved in the result for deleting multiple volumes" );
				logger.error( msg.toString() );
				return (NIWAResponse.serverError(-1099300864, null)).build();
			}
			
			Response[] responses = new Response[volumeResults.length];
			for( int i = 0; i < volumeResults.length; i++ ){
				if( volumeResults[i].isSuccessful() ){
					List<NIVolume> volumeList = new ArrayList<NIVolume>();
					
					NIVolumeID volID = (NIVolumeID)volumeResults[i].getResourceID();
					// A stub volume holding only the LSS and volume number is enough here, because
					// the DELETE field list in getResourceClassMethodInfoList outputs only the id.
					NIVolume vol = NIResourceFactory.newVolume( volID.getLSS(), volID.getVolNumber(), null, null, null );
					volumeList.add( vol );
					
					responses[i] = NIWAResponse.deleted().dataEntity( this, volumeList ).build();
				}else{
					responses[i] = NIWAResponse.serverError(volumeResults[i].getCode(), new Object[]{ resourceMethodName }).build();
				}
			}
			
			if( isMultipleRequest ){
				return NIWAResponse.getMultiResponse( Response.Status.OK, "successful.action", null, responses );
			}else{
				return responses[0];
			}
		}catch( NIWAException miwae ){
			return miwae.getResp();
		}catch( Exception e ){
			logger.error(e.getMessage(), e);
			return processNIException( e );
		}
	}
	
	/*
	 * Overridden by subclasses to build the volumes to create from the request.
	 */
	protected NIVolume[] newVolumes() throws NIServerException, NIWAException, NIQueryFailureCAException, NIUnknownCAException, NIParameterInvalidCAException{
		// Returns null here; createVolume calls this only on an instance of the FB or CKD
		// subclass.
		return null;
	}
	
	/**
	 * Starts from the volume as it is now and changes only the elements the request contains. The
	 * captype-without-cap check comes before any change, so a rejected request leaves the loaded
	 * volume untouched. The caller sends the result to modifyVolumes.
	 */
	private NIVolume getUpdatedVolume( String volumeIDString ) throws NIWAException, NIServerException{
		// get the old volume
		NIVolume volume = getVolumeByID( volumeIDString );
		
		// captype is specified but cap is not, must issue an exception as unfinished action
		if( isRequestElementSpecified( "captype" ) && !isRequestElementSpecified( "cap" ) ){
			NIWAException ne = new NIWAException( NIWAResponse.status(Response.Status.BAD_REQUEST , -1099300852, new Object[]{ "captype", "cap" } ).build() );
			logger.error( ne.getMessage(), ne );
			throw ne;
		}
		
		// get and set the user name for the volume
		if( isRequestElementSpecified( "name" ) ){
			String name = getRequestElementValueAsString( "name" );
			volume.setUserName( name );
		}
		
		// get and set the extent pool for the volume
		if( isRequestElementSpecified( "pool" ) ){
			String poolString = getRequestElementValueAsString( "pool" );
			// getExtentPool rejects an unknown pool, so a bad pool fails the whole update before
			// the capacity is processed.
			NIExtentPool pool = getExtentPool( poolString );
			
			NIExtentPoolID volPoolID = volume.getExtentPool();
			// only set when they are different
			if( ((NIExtentPoolID)pool.getID()).compareTo( volPoolID ) != 0 ){
				volume.setExtentPool( (NIExtentPoolID)pool.getID() );
			}
		}

		// process cap and captype arguments
		if( isRequestElementSpecified( "cap" ) ){
			// captype defaults to "default" when only cap is given; the conversion also takes the
			// FB or CKD kind of the volume.
			long cap = (Long)convertRequestElementValueToSpecifiedType( "cap", Long.TYPE );
			
			// default captype is used when captype is not specified
			String captype = "default";
			if( isRequestElementSpecified( "captype" ) ){
				captype = getRequestElementValueAsString( "captype" );
			}
			volume.setRequestedCapacity(convertCapacityToBlocksOrCylinder( cap, captype, isFBVolume( volume ) ));
		}
		
		return volume;
	}
	
	@Override
	public Object[] getResourceInfo() {
		// Pairs the resource class with its ID class.
		return new Object[]{ NIVolume.class, NIVolumeID.class };
	}

	@Override
	public String getResourceTypeInfoString(){
		return "volumes";		
	}
	
	
	/*
	 * This function is to get a long value to represent the capacity of a FB volume. It converts the number
	 * into blocks.
	 */
	private long getCapacityFB512( String capacityString, int unitType ){
		// Converts a capacity string to blocks for the given unit: ESS values are parsed as double
		// and DS values as int, and both are validated and converted by the configuration advisor.
		// Block counts are parsed as long and returned as they are once validated; for example,
		// unit 3 with "2097152" returns 2097152 if valid. Any parse failure, failed validation,
		// NIParameterInvalidCAException or unit type with no case leaves the result at -1.
		long result = -1;
		
		// get and set capacity and captype for the volume
		NIConfigurationAdvisor ca = getConfigurationAdvisor();
			// The switch has no default, so an unknown unit type returns -1.
			switch( unitType ){
				case CAP_UNIT_TYPE_ESS:
					try{
						double essCap = Double.parseDouble( capacityString );
						if( ca.validateVolumeSizeESS( essCap ) ){
							result = ca.convertVolumeSizeToBlocks( essCap, NIVolumeSizeTypeESS.Option );
						}
						break;
					}catch( NIParameterInvalidCAException pice ){
						break; // return -1
					}catch(NumberFormatException nfe){
						break; // return -1
					}
				case CAP_UNIT_TYPE_DS:
					try {
						int dsCap = Integer.parseInt( capacityString );
						if( ca.validateVolumeSizeDS( dsCap ) ){
							result = ca.convertVolumeSizeToBlocks( dsCap, NIVolumeSizeTypeDS.Option );
						}
						break;
					}catch( NIParameterInvalidCAException pice ){
						break; // return -1
					}catch( NumberFormatException nfe ){
						break; // return -1
					}
				case CAP_UNIT_TYPE_BLOCKS:
					try {
						long blocks = Long.parseLong( capacityString );
						if( ca.validateVolumeSizeBlocks( blocks ) ){
							result = blocks;
						}
						break;
					}catch( NumberFormatException nfe ){
						break; // return -1
					}
			}
		
		return result;
	}
	
	@Override
	protected NIWAEnumInfo[] getEnumInfo( boolean self ) {
		// Builds the lookup tables that map the back end's numeric or option values to the labels
		// used in JSON. Other getters in this class look them up by name: "state", "mtm", "tp",
		// "accstate" and "tgt_tier".
		List<NIWAEnumInfo> results = new ArrayList<NIWAEnumInfo>();
		
		// volume allocation method
		Object volumeAllocationTypes[][] = {
				{ new Integer(0), "legacy" },
				{ new Integer(1), "rotatevols" },
				{ new Integer(2), "rotateexts" },
				{ new Integer(4), "managed" },
				{ new Integer(3), "" }
		};
		
		// The same table is registered under both allocmethod and new_allocmethod; key 3 has an
		// empty label.
		NIWAEnumInfo volumeAllocation = new NIWAEnumInfo( "allocmethod", volumeAllocationTypes, self );		
		NIWAEnumInfo newVolumeAllocation = new NIWAEnumInfo( "new_allocmethod", volumeAllocationTypes, self );
		
		
		Object accessStateTypes[][] = {
				{ new Integer( 0 ), "online" },
				{ new Integer( 4 ), "fenced" }
		};
		NIWAEnumInfo accessState = new NIWAEnumInfo( "accstate", accessStateTypes, self );
		
		// volume state
		Object volumeStateTypes[][] = {
			{ new Integer( 1 ), "pinned" },
			{ new Integer( 2 ), "readonly" },
			{ new Integer( 3 ), "inaccessible" },
			{ new Integer( 5 ), "indeterminate_data_loss" },
			{ new Integer( 6 ), "rank_failed" }, 
			{ new Integer( 7 ), "rank_repairing" },
			{ new Integer( 8 ), "rank_repaired" },
			{ new Integer( 10 ), "global_inaccessible" },
			{ new Integer( 11 ), "global_lost" },
			{ new Integer( 4 ), "virtual_space_fault" },
			{ new Integer( 12 ), "nvs_inaccessible" },
			{ new Integer( 13 ), "normal" },
			{ new Integer( 14 ), "configuring" },
			{ new Integer( 15 ), "reconfiguring" },
			{ new Integer( 18 ), "migrating" },
			{ new Integer( 16 ), "deconfiguring" },
			{ new Integer( 22 ), "config_error" },
			{ new Integer( 23 ), "reconfig_error" },
			{ new Integer( 21 ), "migration_error" },
			{ new Integer( 24 ), "deconfig_error" },
			{ new Integer( 17 ), "merging" },
			{ new Integer( 20 ), "migration_paused" },
			{ new Integer( 19 ), "migration_cancelled" },
			{ new Integer( 25 ), "transposition_error" },
			{ new Integer( 28 ), "unkown" }
		};
		
		// Keys are the values returned by the private getConsolidateState, for example 13 for
		// normal; 28 is its fallback for any combination it does not map.
		NIWAEnumInfo state = new NIWAEnumInfo( "state", volumeStateTypes, self );
		
		// MTM
		Object volMTMTypes[][] = {
				{ new Integer( 1 ), "921" },
				{ new Integer( 10 ), "A01" },
				{ new Integer( 12 ), "A02" },
				{ new Integer( 16 ), "A04" },
				{ new Integer( 18 ), "A05" },
				{ new Integer( 20 ), "A06" },
				{ new Integer( 22 ), "A07" },
				{ new Integer( 11 ), "A81" },
				{ new Integer( 13 ), "A82" },
				{ new Integer( 17 ), "A84" },
				{ new Integer( 19 ), "A85" },
				{ new Integer( 21 ), "A86" },
				{ new Integer( 23 ), "A87" },
				{ new Integer( 9 ), "050" },
				{ new Integer( 8 ), "099" },
				{ new Integer( 40 ), "3380-2" },
				{ new Integer( 41 ), "3380-3" },
				{ new Integer( 42 ), "3390-3" },
				{ new Integer( 43 ), "3390-9" },	
				{ new Integer( 0 ), "" },
				{ new Integer( 44 ), "3390-A" }
		};

		// getMTM uses this table. For FB volumes it puts the ESS type in front of the label, and
		// for CKD volumes it returns the label alone.
		NIWAEnumInfo mtm = new NIWAEnumInfo( "mtm", volMTMTypes, self );
		
		Object osModelEnum[][];
		
		// In modify mode the 512-byte data types are left out of both the os400 and datatype
		// tables.
		if(commandModify)
			osModelEnum = new Object[][]{
					{ NIDataTypeBlock520Protected.Option, "os400_protected" },
					{ NIDataTypeBlock520Unprotected.Option, "os400_unprotected" },
					{ NIDataTypeBlock520ProtectedVarSize.Option, "os400_protected_var_size" },
					{ NIDataTypeBlock520UnprotectedVarSize.Option, "os400_unprotected_var_size" },
				};
		else
			osModelEnum = new Object[][]{
					{ NIDataTypeBlock512.Option, "2107_volume" },
					{ NIDataTypeBlock512T10DIF.Option, "2107_volume_t10dif" },
					{ NIDataTypeBlock520Protected.Option, "os400_protected" },
					{ NIDataTypeBlock520Unprotected.Option, "os400_unprotected" },
					{ NIDataTypeBlock520ProtectedVarSize.Option, "os400_protected_var_size" },
					{ NIDataTypeBlock520UnprotectedVarSize.Option, "os400_unprotected_var_size" },
				};
		
		NIWAEnumInfo os400 = new NIWAEnumInfo( "os400", osModelEnum, self );
		
		Object datatypePasticEnum[][];

		if(commandModify)
		{
			datatypePasticEnum = new Object[][]{
					{ NIDataTypeBlock520Protected.Option, "FB 520P" },
					{ NIDataTypeBlock520Unprotected.Option, "FB 520U" },
					{ NIDataTypeBlock520ProtectedVarSize.Option , "FB 520PV"},
					{ NIDataTypeBlock520UnprotectedVarSize.Option, "FB 520UV" },
					{ NIDataType3380.Option, "3380" },
					{ NIDataType3390.Option, "3390" },
					{ NIDataTypeUnknown.Option, "" },
					{ NIDataType3390Extended.Option, "3390-A" },
				};
		}
		else
		{
			datatypePasticEnum = new Object[][]{
					{ NIDataTypeBlock512.Option, "FB 512" },
					{ NIDataTypeBlock512T10DIF.Option, "FB 512T" },
					{ NIDataTypeBlock520Protected.Option, "FB 520P" },
					{ NIDataTypeBlock520Unprotected.Option, "FB 520U" },
					{ NIDataTypeBlock520ProtectedVarSize.Option , "FB 520PV"},
					{ NIDataTypeBlock520UnprotectedVarSize.Option, "FB 520UV" },
					{ NIDataType3380.Option, "3380" },
					{ NIDataType3390.Option, "3390" },
					{ NIDataTypeUnknown.Option, "" },
					{ NIDataType3390Extended.Option, "3390-A" },
				};
		}
		
		// Built from the table chosen above, so its keys depend on commandModify.
		NIWAEnumInfo datatypePastic = new NIWAEnumInfo( "datatype", datatypePasticEnum, self );

		// os400  model
		Object os400ModelEnum[][] = {
				{ new Integer( OS400_MODEL_A01 ), "A01" },
				{ new Integer( OS400_MODEL_A81 ), "A81" },
				{ new Integer( OS400_MODEL_A02 ), "A02" },
				{ new Integer( OS400_MODEL_A82 ), "A82" },
				{ new Integer( OS400_MODEL_A04 ), "A04" },
				{ new Integer( OS400_MODEL_A84 ), "A84" },
				{ new Integer( OS400_MODEL_A05 ), "A05" },
				{ new Integer( OS400_MODEL_A85 ), "A85" },
				{ new Integer( OS400_MODEL_A06 ), "A06" },
				{ new Integer( OS400_MODEL_A86 ), "A86" },
				{ new Integer( OS400_MODEL_A07 ), "A07" },
				{ new Integer( OS400_MODEL_A87 ), "A87" },
				{ new Integer( OS400_MODEL_050 ), "050" },
				{ new Integer( OS400_MODEL_099 ), "099" }
		};
		
		// Keys are the OS400_MODEL constants declared at the top of the class.
		NIWAEnumInfo os400Model = new NIWAEnumInfo( "os400model", os400ModelEnum, self );
		
		// eg. ess, ds, blocks, etc.
		Object captypeEnum[][] = {
				{ NIVolumeSizeTypeESS.Option, "ess" },
				{ NIVolumeSizeTypeDS.Option, "ds" },
				{ NIVolumeSizeTypeDSESS.Option, "ds_ess" },
				{ NIVolumeSizeTypeBlocks.Option, "blocks" },
				{ NIVolumeSizeTypeISeriesProtected.Option, "iseries" },
				{ NIVolumeSizeTypeISeriesUnprotected.Option, "iseries" },
				{ NIVolumeSizeTypeZSeries.Option, "" }
		};
		
		// Both iSeries size options have the label "iseries", and the zSeries option has an empty
		// label.
		NIWAEnumInfo captype = new NIWAEnumInfo( "captype", captypeEnum, self );

		Object unittypeEnum[][] = {
				{ new Integer(CAP_UNIT_TYPE_ESS), "ess" },
				{ new Integer(CAP_UNIT_TYPE_DS), "ds" },
				{ new Integer(CAP_UNIT_TYPE_BLOCKS), "blocks" }
		};
		
		NIWAEnumInfo unittype = new NIWAEnumInfo("unittype", unittypeEnum, self);
		
        // eg. none, TSE, ESE
		Object tpEnum[][] = {
				{ new Integer(0), "none" },
				{ new Integer(1), "tse" },
				{ new Integer(2), "ese" }
		};
		
		// getStorageAllocationMethod uses this table, and isManagedByEasyTier tests for key 2
		// (ese) directly.
		NIWAEnumInfo storageAllocation = new NIWAEnumInfo("tp", tpEnum, self);

		// easy tier assignment status
		Object managedReqByValues[][] = {
				{ new Integer(0), "none" },
				{ new Integer(1), "pending" },
				{ new Integer(2), "assigning" },
				{ new Integer(3), "assigned" },
				{ new Integer(4), "cancel_pending" },
				{ new Integer(5), "error" },
				{ new Integer(6), "pending_hardware" }
		};
		
		// Labels for the easy tier assignment status values.
		NIWAEnumInfo managedReqByType = new NIWAEnumInfo("assign_status", managedReqByValues, self);

		Object managedErrorTypes[][] = {
				{ new Integer(1), "et_inactive" },
				{ new Integer(2), "tgt_tier_unavail" },
				{ new Integer(3), "tier_def_changed" }
		};
		
		NIWAEnumInfo managedError = new NIWAEnumInfo("assign_error", managedErrorTypes, self);

		Object managedOrderValues[][] = {
				{ new Integer(0), "etdata" },
				{ new Integer(1), "access" }
		};
		
		NIWAEnumInfo managedOrder = new NIWAEnumInfo("assign_order", managedOrderValues, self);
		
		Object tgtTierValues[][] = {
				{ new Integer(0), "SSD" },
				{ new Integer(1), "ENT" },
				{ new Integer(3), "ENT10K" },
				{ new Integer(2), "ENT15K" },
				{ new Integer(4), "NL" }
		};
		
		// getTierConfiguration uses this table for tier labels; a tier number with no entry here
		// is reported as "unknown".
		NIWAEnumInfo tgtTierType = new NIWAEnumInfo("tgt_tier", tgtTierValues, self);
		
		// The tables are returned in the order they are added here.
		results.add( volumeAllocation );
		results.add( newVolumeAllocation );
		results.add( accessState );
		results.add( state );
		results.add( mtm );
		results.add( datatypePastic );
		results.add( os400 );
		results.add( os400Model );
		results.add( unittype );
		results.add( captype );
		results.add( storageAllocation );
		results.add( managedReqByType );
		results.add( managedError );
		results.add( managedOrder );
		results.add( tgtTierType );

		return results.toArray( new NIWAEnumInfo[ results.size() ] );
	}

	@Override
	public Object[][] getResourceClassMethodInfoList() throws NIWAException {
	    // this is create volume result
		if ("POST".equalsIgnoreCase(requestMethod)) {
		    Object[][] postresults = {	    
		        getLocalHandlerGet( "id", "getId", String.class ),
	            { "name", "getUserName", null, String.class }
		    };
			return postresults;
		}

	    // this is delete volume result
		if ("DELETE".equalsIgnoreCase(requestMethod)) {
		    Object[][] deleteresults = {	    
				getLocalHandlerGet( "id", "getId", String.class ),
		    };
			return deleteresults;
		}

		// get volume result
	    Object [][] results = {
	        getLocalHandlerGet( "id", "getPrimaryLinkForVolumeID", NIWAResponseImpl.NIWAPrimaryLink.class ),
            { "name", "getUserName", null, String.class },
			getLocalHandlerGet( "state", "getConsolidateState", String.class ),
		    getLocalHandlerGet( "cap", "getCapacity", long.class ),
		    getLocalHandlerGet( "cap_gb", "getBinaryCapacity", double.class ),
			getLocalHandlerGet( "cap_gib", "getDecimalCapacity", double.class ),
			getLocalHandlerGet( "real_cap", "getRealCapacity", long.class ),
			getLocalHandlerGet( "virtual_cap", "getVirtualCapacity", long.class ),			
		    getLocalHandlerGet( "stgtype", "getStorageType", String.class ),
		    getLocalHandlerGet( "VOLSER", "getSerialNumber", String.class ),
		    getLocalHandlerGet( "lss", "getLinkForLSS", NIWAResponseImpl.NIWAResponseLink.class ),
		    { "allocmethod", "getExtentAllocationMethod", null, NIWAEnumInfo.class },
		    getLocalHandlerGet( "tp", "getStorageAllocationMethod", String.class ),
		    getLocalHandlerGet( "capalloc", "getAllocatedRepositoryCapacity", double.class ),
		    getLocalHandlerGet( "MTM", "getMTM", String.class ),
		    { "datatype", "getDataType", null, NIWAEnumInfo.class },
		    getLocalHandlerGet( "easytier", "isManagedByEasyTier", String.class ),
		    getLocalHandlerGet( "tieralloc", "getTierConfiguration", NIWAJsonArrayEntity.class ),
		    getLocalHandlerGet( "pool", "getForeignLinkForExtPool", NIWAResponseImpl.NIWAResponseLink.class ),
		    getLocalHandlerGet( "voltype", "getVolumeType", String.class ),
		    getLocalHandlerGet( "basevolume", "getLinkForBaseVolume", NIWAResponseImpl.NIWAResponseLink.class )
			
	    };
	    return results;
	}

	/**
	 * Returns the text form of the volume ID.
	 * @param volume
	 * @return
	 */
	public String getId(NIVolume volume) {
		// Gives the text form of the volume ID that the POST and DELETE field lists output as id.
		NIVolumeID id = (NIVolumeID) volume.getID();
		String mtmID = NIWAUtility.getResourceIDText(id, false );
		
		return mtmID;
	}

	/**
	 * This function is to generate the primary link.
	 * @param volume
	 * @return
	 */
	public NIWAResponseImpl.NIWAPrimaryLink getPrimaryLinkForVolumeID( NIVolume volume ){
		// get the id by getID function
		NIVolumeID volumeID = (NIVolumeID)volume.getID();
		// Builds the link path from this class's @Path value and the ID text; for example, ID text
		// "1000" gives "v1/volumes/1000". The true flag and the cast mark it as the primary link.
		String volumeIDString = NIWAUtility.getResourceIDText( volumeID, false );
		NIWAResponseImpl.NIWAPrimaryLink plink = (NIWAResponseImpl.NIWAPrimaryLink)NIWAResponseImpl.makeRespLink( NIWAVolumeResource.class.getAnnotation( Path.class ).value() + "/" + volumeIDString, volume.getID(), true );
		
		return plink;
	}
	
	/**
	 * CKD alias volumes have no state and return null. Other volumes merge their config and data
	 * states into one "state" key; for example, config 0 with data 0 maps to 13, which is
	 * "normal".
	 */
	public String getConsolidateState( NIVolume volume ){
		// combine the config state and data state into one output state
		if( !isFBVolume( volume ) ){
			if (volume.isAlias()) {
				// if it's an alias volume, exclude configure state
				return null;
			}
		}
		
		int consolidateState = getConsolidateState( volume.getConfigState(), volume.getDataState() );
		NIWAEnumInfo	info = classInfo.getEnumInfo( "state" );
		String	str = info.getString( new Integer(consolidateState) );
		
		return str;
	}
	
	public long getCapacity( NIVolume volume ){
		long volumeCap = 0;
		
		// FB capacity is a block count and is returned in bytes, while CKD capacity is returned as
		// the cylinder count. For example, 2097152 blocks times 512 gives 1073741824. The long
		// literal keeps the product in long arithmetic.
		if( isFBVolume( volume ) ){
			//  number of blocks
			volumeCap = volume.getCapacity() * 512L;
		}else{
			//  number of cylinders
			volumeCap = volume.getCapacity();
		}
		
		return volumeCap;
	}

	public double getBinaryCapacity( NIVolume volume ){
		// Both wrappers call getGBCapacity and differ only in the binary flag.
		return getGBCapacity(volume, true);
	}
	
	public double getDecimalCapacity( NIVolume volume ){
		return getGBCapacity(volume, false);
	}
	
	public double getGBCapacity( NIVolume volume, boolean binaryGB ){
		// FB block counts are converted by the configuration advisor. CKD cylinders are converted
		// with the data type, and an invalid parameter returns -1. For decimal output the CKD
		// value is multiplied by 2^30/10^9, and it is then rounded half up to one decimal place;
		// for example, 10.0 becomes 10.737..., which rounds to 10.7.
		double volCap = 0;
		
		if( isFBVolume( volume ) ){
		    //  get the number of blocks
			volCap = getConfigurationAdvisor().convertBlocksToDoubleGB( volume.getCapacity(), binaryGB );
		}else{
		    //  get the number of cylinder
			// convert to GB and format to one decimal place
            try {
                volCap = getConfigurationAdvisor().getStorageInGB( volume.getCapacity(), volume.getDataType() );
            } catch( NIParameterInvalidCAException e ) {
                return -1;
            }
            if (!binaryGB)
                volCap = volCap*Math.pow(2, 30)/Math.pow(10, 9);
            BigDecimal bg = new BigDecimal(volCap).setScale(1, BigDecimal.ROUND_HALF_UP);
            volCap = bg.doubleValue();
		}
		
		return volCap;
	}
	
	public String getStorageType( NIVolume volume ){
		// Only the two fixed-block volume types count as FB; every other volume type is reported
		// as ckd.
		if( isFBVolume( volume ) ){
			return EXTENT_TYPE_FB;
		}
		else{
			return EXTENT_TYPE_CKD;
		}
	}
	
	public String getSerialNumber( NIVolume volume ){
		// FB volumes return null. For CKD volumes the whole LSS's serial list is fetched once per
		// instance and scanned for this volume's number, and the last matching descriptor wins.
		// Alias volumes with no entry are expected, so only non-alias volumes log the missing
		// entry.
		String serial = null;
		
		// only CKD has a volume serial.  FB volumes get null.
		if( !isFBVolume( volume ) ){

			NIVolumeID volID = (NIVolumeID)volume.getID();
			
			NIVolumeSerialDescriptor volDescriptor;
			
			NIQueryVolumeSerialResult qResult = null;

			// this function will be called multiple times, and the list function involves processes on
			// volume level for each one responding to each call.  For now, using 'cache' so that the
			// successive call for getting volume serial within the same list response can use the results
			// of the first query.  This could save time in getting volume serial.
			if( volserDescriptorsMap == null ){
				volserDescriptorsMap = new HashMap();
			}
			
			if( volserDescriptorsMap.containsKey( volID.getLSS() ) ){// if this lssid is stored in volserDescriptorsMap
				qResult = (NIQueryVolumeSerialResult)volserDescriptorsMap.get( volID.getLSS() );
			}else{
				try{
					qResult = lService.queryVolumeSerial( volID.getLSS() );
				}catch( NIServerException ne ){
					logger.error( ne.getMessage(), ne );
				}
				// A null result from a thrown query is cached too, so a failing LSS is not queried
				// again; each later volume on that LSS logs the failure instead.
				volserDescriptorsMap.put( volID.getLSS(), qResult );
			}
			
			if( isSuccessful( qResult ) ){
				Vector volumeSerialDescriptors = qResult.getVolumeSerialDescriptors();
				Iterator iter = volumeSerialDescriptors.iterator();
				while( iter.hasNext() ){
					volDescriptor = (NIVolumeSerialDescriptor)iter.next();
					if( volDescriptor.getVolumeNumber() == volID.getVolNumber() ){
						serial = volDescriptor.getSerial();
					}
				}
				
				if( serial == null && !volume.isAlias() ){
					logger.debug( "No volser entry for " + volID.getVolNumber() + "in descriptor." );
				}
			}else{
			    logger.error( "Failed to queryVolumeSerial with error: " + (qResult == null ? null : qResult.getCode()) );
			}
		}
		
		return serial;
	}
	
	public NIWAResponseImpl.NIWAResponseLink getLinkForLSS( NIVolume volume ){
		NILSSID lssID = ((NIVolumeID)volume.getID()).getLSS();
		
		// The link path is the logical subsystem resource's @Path value plus the LSS ID text; the
		// false flag makes it a non-primary link.
		NIWAResponseImpl.NIWAResponseLink link = NIWAResponseImpl.makeRespLink( NIWALogicalSubsystemResource.class.getAnnotation( Path.class ).value() + "/" + NIWAUtility.getResourceIDText( lssID, false ), lssID, false );
		
		return link;
	}
	
	
	/* get the base volume link for alias volume */
	public NIWAResponseImpl.NIWAResponseLink getLinkForBaseVolume( NIVolume volume ){
		NIWAResponseImpl.NIWAResponseLink link = null;
		
		// Only volumes that report an original base volume get a link; other volumes return null.
		NIVolumeID baseVolumeID = volume.getOriginalBaseVolumeID();
		if( baseVolumeID != null ) {
			link = NIWAResponseImpl.makeRespLink(NIWAVolumeResource.class.getAnnotation( Path.class ).value() + "/" + NIWAUtility.getResourceIDText( baseVolumeID, false ), baseVolumeID, false );
		}
		
		return link;
	}
	
	
	public String getStorageAllocationMethod(NIVolume volume) {
	    String storageAllocation = null;
	    
	    // FB volumes and non-alias CKD volumes get the "tp" label; CKD alias volumes return null.
	    if (isFBVolume( volume) || !volume.isAlias()) {
	        storageAllocation = classInfo.getEnumInfo( "tp").getString( new Integer( volume.getStorageAllocationMethod() ) );
	    } 
	    return storageAllocation;
	}

	public double getAllocatedRepositoryCapacity(NIVolume volume) throws NIServerException, NIParameterInvalidCAException {
	    // Reuses getRealCapacity, so capalloc and real_cap report the same number, widened to
	    // double.
	    return getRealCapacity( volume );
	}
	
	public String getMTM( NIVolume volume ){
		int mtm = volume.getMTM();
		// For FB volumes, MTM value 1 is special-cased: ESS type 2107 gives "2107-900", 1750 gives
		// "1750-500", and any other type gives the type followed by "-XXX". Other FB values join
		// the ESS type to the "mtm" label, for example "2107-A01" for 10. CKD volumes return the
		// bare label, for example "3390-3" for 42.
		if( isFBVolume( volume ) ){//  fb
			String type = (( NIVolumeID )volume.getID()).getESS().getType();
			
			if( mtm == 1 ){
				if( type.equals("2107") )
					return "2107-900";
				else if( type.equals("1750") )
					return "1750-500";
				return type+"-XXX";
			}else	
				return type+"-"+classInfo.getEnumInfo( "mtm" ).getString( new Integer( mtm ) );
		}else{
			return classInfo.getEnumInfo( "mtm" ).getString( new Integer( mtm ) );
		}
	}
	
	public String isManagedByEasyTier( NIVolume volume ){
		// ese volumes are not managed by easy tier
		if( volume.getStorageAllocationMethod() == 2 ){
			return "none";
		}

		NIExtentAvailabilityResult queryExtentAvailability = getAvailability( volume.getExtentPool() );
		// A failed or missing availability result, or a tier count of -1, gives "unknown" rather
		// than "none".
		if( isSuccessful( queryExtentAvailability ) && queryExtentAvailability.getNumTiers() != -1 ){
			boolean easyTier = queryExtentAvailability.isManagedByEasyTier();
			// isManagedByEasyTier
			if( easyTier ){
				return "managed";
			}else{
				return "none";
			}
		}else{
			return "unknown";
		}
	}
	
	NIExtentAvailabilityResult getAvailability( NIExtentPoolID pool ){
		// Queries the extent availability of a pool once per instance and caches the result. A
		// result that is not successful, or a thrown server exception, is logged and cached as
		// null, so that pool is not queried again.
		NIExtentAvailabilityResult queryExtentAvailability = null;
	
		if( resultsMap.containsKey( pool ) ){// cached result for this pool
			queryExtentAvailability = (NIExtentAvailabilityResult)resultsMap.get( pool );
		}else{
			try{
				queryExtentAvailability = lService.queryExtentAvailability( pool );
				if( !isSuccessful( queryExtentAvailability ) ){
				    logger.error( "Failed to queryExtentAvailability with error code: " + (queryExtentAvailability == null ? null : queryExtentAvailability.getCode()) );
				    queryExtentAvailability = null;

				}
			}catch( NIServerException ne ){
				logger.error( ne.getMessage(), ne );
				queryExtentAvailability = null;
			}
			resultsMap.put( pool, queryExtentAvailability );
		}
		return queryExtentAvailability;
	}

	private void getAllocatedRepositoryCapacity( NIVolume... volumes ) {
		
		// Fills allocatedCapacityMap for a batch of volumes. Volumes with allocation method 0 get
		// their full getCapacity value directly. The others go to one querySpaceEfficientVolume
		// call that asks for MB, falling back to the call without a unit on
		// NIUnsupportedException. Each successful result is matched back to its volume by ID;
		// failed or missing results leave the volume absent, and getRealCapacity then reports 0
		// for it.
		allocatedCapacityMap = new HashMap <NIVolumeID, Long> ();
		List<NIVolumeID> volumeIDList = new ArrayList<NIVolumeID> ();
			
		for (int i = 0; i < volumes.length; i++) {
			if (0 != volumes[i].getStorageAllocationMethod()) {
				volumeIDList.add( (NIVolumeID)volumes[i].getID() );
			} else {
				allocatedCapacityMap.put( (NIVolumeID)volumes[i].getID(), getCapacity( volumes[i] ) );
			}
		}
		
		boolean isFallbackVersion = false;
		// getRealCapacity passes an array, which selects this batch overload over the public
		// single-volume getter of the same name.
		if (volumeIDList.size() > 0) {
			NIVolumeID[] volumeIDs = volumeIDList.toArray( new NIVolumeID[ volumeIDList.size() ] ); 
			NIQuerySpaceEfficientVolumeResult[] results = null;
			
			try {
				results = lService.querySpaceEfficientVolume( volumeIDs, NICapacityUnitMBOption.OPTION);
			
			} catch (NIUnsupportedException e) {
				logger.error(e.getMessage(), e);
				try {
					results = lService.querySpaceEfficientVolume( volumeIDs );
					isFallbackVersion = true;
				} catch (NIServerException e1) {
					logger.error(e1.getMessage(), e1);
				}
				
			} catch (NIServerException e) {
				logger.error(e.getMessage(), e);
			}
			
	        if (results != null) {
	            for (int i = 0; i < results.length; i++) {
	                if( results[i].isSuccessful() ) {
	                	for (int j = 0; j < volumes.length; j++) {
		        			if (volumes[j].getID().equals( results[i].getVolume() )) {
			        			long allocatedCapacity = results[i].getSpaceAllocatedFromExtentPoolRepository();
		        				// In the fallback, a positive value for an FB volume is divided by
		        				// 10.0 and treated as binary gigabytes, then converted to blocks
		        				// and to bytes; for example, 25 becomes 2.5 GB. Zero values and
		        				// CKD values are kept as reported.
		        				if (isFallbackVersion) {
			        				if (allocatedCapacity > 0 && isFBVolume( volumes[j] ) ) {
										double blocks = Math.round( results[i].getSpaceAllocatedFromExtentPoolRepository() ) / 10.0;
										// convert gigabytes to bytes
										allocatedCapacity = configurationAdvisor.convertDoubleGBToBlocks(blocks, true ) * 512L;
			        				}
		        				} else {
			        				// With the MB option the value is converted to bytes according
			        				// to the volume's type.
			        				allocatedCapacity = NIWAUtility.parseMBToByte( allocatedCapacity, volumes[j].getVolumeType() );
		        				}
		        				allocatedCapacityMap.put( results[i].getVolume(), allocatedCapacity );
		        				// IDs are unique, so the search for this result's volume stops at
		        				// the first match.
		        				break;
		        			}
	                	}
	                } else {
	                	logger.error("Failed to querySpaceEfficientVolume with error: " + results[i].getCode());
	                }
	            }
	        }
		}
	}
	
	private void getTierConfiguration( NIVolumeID... volumeIDs ){
		// Fills tierConfigMap with one extent-distribution query for all given IDs, asking for MB
		// and falling back to the query without a unit on NIUnsupportedException. Only successful
		// results are stored, keyed by volume ID; failures are only logged.
		tierConfigMap = new HashMap <NIVolumeID, NIBeaconExtentDistQueryResult> ();
		
		NIBeaconExtentDistQueryResult[] results = null;
		try {
			results = bcService.queryExtentDistribution( volumeIDs, NICapacityUnitMBOption.OPTION );
		} catch (NIUnsupportedException e) {
			logger.error(e.getMessage(), e);
			try {
				results = bcService.queryExtentDistribution( volumeIDs );
			
			} catch (NIServerException e1) {
				logger.error(e1.getMessage(), e1);
			}
			
		} catch (NIServerException e) {
			logger.error(e.getMessage(), e);
		}
		
        if (results != null) {
            for (int i = 0; i < results.length; i++) {
                if( results[i].isSuccessful() ){
                	tierConfigMap.put( results[i].getVolumeID(), results[i] );
                } else {
                	logger.error("Failed to queryExtentDistribution with error: " + results[i].getCode());
                }
            }
        }
	}
	
	public NIWAJsonArrayEntity getTierConfiguration(  NIVolume volume ){
		// The first call builds one batch query from every volume in volumeQueryList, and later
		// calls reuse the map.
		if (tierConfigMap == null) {
			NIVolumeID[] idList = new NIVolumeID[volumeQueryList.size()];
			int count = 0;
			for ( NIVolume vol : volumeQueryList ){
				idList[count++] = (NIVolumeID)vol.getID();
			}
			getTierConfiguration( idList );
		}
		
		// Builds one {tier, allocated} object per tier number in the result. A volume with no
		// stored result, or a result with no tier numbers, gets an empty array.
		if( tierConfigMap != null && tierConfigMap.containsKey( volume.getID() ) ){
			NIBeaconExtentDistQueryResult r = tierConfigMap.get( volume.getID() );
			int[] tierNumbers = r.getTierNumbers();
			NIWAJsonArrayEntity tieralloc = null;
			if( tierNumbers != null ){
				tieralloc = new NIWAJsonArrayEntity( tierNumbers.length );
				int n = 0;
				for( int i = 0; i < tierNumbers.length; i++ ){
					int tierNumber = r.getTierNumbers()[i];
					String tier = classInfo.getEnumInfo( "tgt_tier" ).getString( new Integer( tierNumber ) );
					// an undefined tier is reported as unknown
					if( tier == null ){
						tier = "unknown";
					}
					
					// processing the allocated
					long allocated;
					// A reported capacity of zero or less makes the code derive the value from the
					// tier's extent count; otherwise the MB value is converted to bytes for the
					// volume's type.
					long capacity = r.getCapacity( tierNumber );
					if( capacity <= 0 ){
						// no capacity reported, derive it from the number of extents
						allocated = convertExtentsToGeneralCapacity( r.getNumberOfExtents( tierNumber ), isFBVolume( volume ) );
					}else{
						allocated = NIWAUtility.parseMBToByte( capacity, volume.getVolumeType() );
					}
					
					NIWAJsonObjectEntity jsonObj = new NIWAJsonObjectEntity();
					jsonObj.put( "tier", tier );
					jsonObj.put( "allocated", String.valueOf( allocated ));
					tieralloc.addOrUpdate( jsonObj, n++ );
				}
			}else{
				tieralloc = new NIWAJsonArrayEntity( 0 );
			}
			
			return tieralloc;
		}else{
			return new NIWAJsonArrayEntity( 0 );
		}
	}
	
	private long convertExtentsToGeneralCapacity( int extents, boolean isFBVolume ){
		long capacity = -1;
		
		// FB extents become blocks times 512, which is bytes, and CKD extents become cylinders,
		// the same units getCapacity uses.
		if( isFBVolume ){
			capacity = (NIConfigurationAdvisor.convertExtentsToBlocksMethod( extents ))*512L;
		}else{
			capacity = configurationAdvisor.convertExtentsToCylinders( extents );
		}
		return capacity;
	}
	
	public NIWAResponseImpl.NIWAResponseLink getForeignLinkForExtPool( NIVolume volume ){
		NIWAResponseImpl.NIWAResponseLink link = null;
		
		// CKD alias volumes have no extent pool link and return null.
		if( volume.getVolumeType() instanceof NIVolumeTypeCKDSingleCuAlias ){
			return link;
		}
		
		String poolIDString = NIWAUtility.getResourceIDText( volume.getExtentPool(), false );
		link = NIWAResponseImpl.makeRespLink( NIWAExtentPoolResource.class.getAnnotation( Path.class ).value() + "/" + poolIDString, volume.getExtentPool(), false );
		
		return link;
	}
	
	/* get a link foreach host */
	@Deprecated
	public NIWAJsonArrayEntity getLinkForHosts( NIVolume volume ) throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException{
		// Finds the volume groups that contain the volume, leaving out the SCSI-all, SCSI520-all
		// and Ficon/Escon-all group types. It then lists every host of this storage unit and links
		// each host whose volume group is among them, adding each host once. Any unsuccessful
		// query leaves the result as an empty array.
		NIWAJsonArrayEntity links = new NIWAJsonArrayEntity(0);
		NIVolumeID volID = (NIVolumeID)volume.getID();
		// get the volume group of the volume
		NIConfigQueryResult qValumeGroupResult = lService.getVolumeGroups( volID );
		if( qValumeGroupResult.isSuccessful() ){
			// put each volume group id of the volume into a list
			List <NIVolumeGroupID> volumeGroupIDs = new ArrayList<NIVolumeGroupID>();
			List <NIVolumeGroup> volumeGroupList = qValumeGroupResult.getResourceList();
			for( NIVolumeGroup volGrp : volumeGroupList ){
				NIVolumeGroupType type = volGrp.getType();
				// exclude the following enums
				if( !(type instanceof NIVolumeGroupTypeSCSIAll) && !(type instanceof NIVolumeGroupTypeSCSI520All) && !(type instanceof NIVolumeGroupTypeFiconEsconAll) ){
					volumeGroupIDs.add( (NIVolumeGroupID)volGrp.getID() );
				}
			}

			// search through each host to find the hosts mapped to the volume group id and put it in a list
			if( volumeGroupIDs.size() > 0 ){
				logger.debug( "VolumeID: " + volID + ", volGrpIDs: " + volumeGroupIDs.toString() );
				List<NISCSIHost> hosts = new ArrayList<NISCSIHost>();
				NIConfigQueryResult qHostResult = hService.getHostsSimplifiedInfo( getEssId() );
				if( qHostResult.isSuccessful() ){
					List <NISCSIHost> hostList = qHostResult.getResourceList();
					for( NISCSIHost host : hostList ){
						if( volumeGroupIDs.contains( host.getVolGroup() ) ){
							if(!hosts.contains(host))
								hosts.add( host );
						}
					}
				}

				// add each matching host link to the hosts element
				if( hosts.size() > 0 ){
					links = new NIWAJsonArrayEntity(hosts.size());
					int j = 0;
					for( NISCSIHost host : hosts ){
						String hostLink = NIWAHostResource.class.getAnnotation( Path.class ).value();
						NIWAResponseImpl.NIWAResponseLink hostRLink = NIWAResponseImpl.makeRespLink( hostLink + "/" + host.getName(), host.getID(), false );
						links.addOrUpdate(hostRLink, j++);
					}
				}
			}
		}
		
		return links;
	}
	
	public String getAccessState( NIVolume volume ){
		// CKD alias volumes return null; other volumes map their access state through the
		// "accstate" table, where 0 is online and 4 is fenced.
		if( !isFBVolume( volume ) ){
			if (volume.isAlias()) {
				// if it's an alias volume, exclude access state
				return null;
			}
		}
		int accessState = volume.getAccessState();
        
		NIWAEnumInfo	info = classInfo.getEnumInfo( "accstate" );
        String	str = info.getString( new Integer(accessState) );

		return str;
	}
	
	public String getDataState( NIVolume volume ){
		// CKD alias volumes return null; other volumes map their data state through the
		// "datastate" enum.
		if( !isFBVolume( volume ) ){
			if (volume.isAlias()) {
				// if it's an alias volume, exclude data state
				return null;
			}
		}

		int dataState = volume.getDataState();
		
		NIWAEnumInfo	info = classInfo.getEnumInfo( "datastate" );
		String	str = info.getString( new Integer(dataState) );
		
		return str;
	}
	
	public String getConfigState( NIVolume volume ){
		// CKD alias volumes return null; other volumes map their config state through the
		// "configstate" enum.
		if( !isFBVolume( volume ) ){
			if (volume.isAlias()) {
				// if it's an alias volume, exclude configure state
				return null;
			}
		}
		
		int configState = volume.getConfigState();
		
		NIWAEnumInfo	info = classInfo.getEnumInfo( "configstate" );
		String	str = info.getString( new Integer(configState) );
		
		return str;
	}
	
	public String getVolumeType( NIVolume volume ){
		// Only the CKD single-CU alias type is reported as "ckd alias"; every other type is
		// "base".
		if( volume.getVolumeType() instanceof NIVolumeTypeCKDSingleCuAlias ){
			return "ckd alias";
		}else{
			return "base";
		}
	}
	
	/**
	 * This function is to get the volume id number which is not the decimal 
	 * format of the volume number in the NIVolumeID.  It is to get the real 
	 * volume id number before nest conversion of lss number << 8.
	 * 
	 * @param volID
	 * @return
	 */
	private Integer getVolumeIDNumber( NIVolumeID volID ){
		// Puts the LSS number in the high byte; for example, LSS 16 and volume 5 give 16*256+5 =
		// 4101, which is 0x1005.
		Integer volNumber = new Integer( volID.getLSS().getLSSNumber() * 256 + volID.getVolNumber() );
		return volNumber;
	}
	
	// returns the full capacity for standard volumes and the allocated capacity for thin provisioned volumes.
	// returns 0 when the allocated capacity is not available.
	public long getRealCapacity( NIVolume volume ){
		
		// Standard volumes return their full capacity. Other volumes trigger one batch allocation
		// query for all of volumeQueryList on first use, then read this volume's entry. A missing
		// or negative entry gives 0.
		long result = 0;
		
		if( 0 == volume.getStorageAllocationMethod() ){
			result = getCapacity( volume );
		}else{
			if (allocatedCapacityMap == null) {
				getAllocatedRepositoryCapacity( volumeQueryList.toArray( new NIVolume[ volumeQueryList.size() ] ) );
			}
			
			Long allocated = allocatedCapacityMap.get( (NIVolumeID)volume.getID() );
			if( allocated != null && allocated >= 0 ){
				result = allocated;							
			}
		}
		
		return result;
	}
	
	// returns 0 for all non-thin provisioned volumes.
	public long getVirtualCapacity( NIVolume volume ){
		
		long result = 0;

		if( 0 == volume.getStorageAllocationMethod() ){
			result = 0;
		}else{
			// Uses the same units as getCapacity: bytes for FB and cylinders for CKD.
			result = getCapacity( volume );
		}

		return result;
	}
	private boolean isFBVolume( NIVolume volume ){
		// Compares exact classes, so only those two fixed-block types count as FB, and every other
		// type, subclasses included, is treated as CKD.
		Class type = volume.getVolumeType().getClass();
		return type == NIVolumeTypeFixedBlockBase.class ||
				type == NIVolumeTypeFixedBlockMap.class;
	}
	
	/*
	 * This function is to consolidate the configState and dataState and convert them to one data state only.
	 * The returned values are the keys of the "state" enum.
	 */
	private int getConsolidateState(int configState, int dataState){
		// A data state of 0 lets the config state decide; for example, config 4 maps to 18, which
		// is migrating. Any other data state decides on its own, for example data 9 maps to 10,
		// which is global_inaccessible, except that data 3 during config 5 is reported as 16,
		// which is deconfiguring. Values with no case fall back to 28.
		if( dataState == 0 ){
			switch( configState ){
				case 0 :
					return 13;
				case 2 :
					return 14;
				case 3 :
					return 15;
				case 4 :
					return 18;
				case 5 :
					return 16;
				case 6 :
					return 22;
				case 7 :
					return 23;
				case 8 :
					return 21;
				case 9 :
					return 17;
				case 10 :
					return 20;
				case 11 :
					return 19;
				case 13 :
					return 25;
				case 56 :
					return 24;
				default:
					return 28;
			}
		}else{
		    switch( dataState ){
				case 1 :
					return 1;
	            case 2 :
	                return 2;
	            case 3 :
	                // inaccessible while deconfiguring is reported as deconfiguring
	                if (configState == 5)
	                    return 16;
	                return 3;
	            case 4 :
	                return 4;
	            case 5 :
	                return 5;
	            case 6 :
	                return 6;
	            case 7 :
	                return 7;
	            case 8 :
	                return 8;
	            case 9 :
	                return 10;                
	            case 10 :
	                return 11;                
	            case 11 :
	                return 12;                
	            default :
	                return 28;
	        }	
		}
	}
	
	/**
	 * Helper used to retrieve the extent pool object used for header initialization.
	 */
	protected NIExtentPool getExtentPool( String extentPoolIdTxt ) throws NIServerException, NIWAException{
		// Parses the pool ID, queries it, and rejects an unknown pool with checkNIResult before
		// reading the first resource; the error names the text as the caller gave it.
		NIExtentPool extentPool;
		
		// validate extent pool resource
		NIExtentPoolID extPoolID = ( NIExtentPoolID ) createResourceID( extentPoolIdTxt, NIExtentPoolID.class, false );
		
		// get extent pool information
		NIExtentPoolID[] extPoolIDs = new NIExtentPoolID[]{ extPoolID};
		NIConfigQueryResult nQueryExtentPoolResult = lService.getExtentPools( extPoolIDs );
		checkNIResult( nQueryExtentPoolResult, true, extentPoolIdTxt );
		
		// extract the extent pool
		extentPool = ( NIExtentPool ) nQueryExtentPoolResult.getResourceList().get( 0 );
        
		return extentPool;
	}
	
	public NISCSIHost getHost(String hostName) throws NIWAException, NIServerException{
		// Lists every host of this storage unit and returns the first whose name equals the given
		// name exactly, which is case-sensitive. When none matches it logs the name and returns
		// null, and getVolumesByHostName turns that into NOT_FOUND.
		NISCSIHost host = null;
		NIConfigQueryResult result = hService.getHosts( getEssId() );

		checkNIResult( result, false );
	
		for( int i = 0; i < result.getResourceList().size(); i++ ){
			NISCSIHost candidate = (NISCSIHost)result.getResourceList().get( i );
			if( candidate.getName().equals( hostName ) ){ // find the host of the given name and return it
				host = candidate;
				break; // break once the host is found
			}
		}
		
		if( host == null ){ // host is wrong
			logger.error( "Host " + hostName + " does not exist.");
			new NIWAException( NIWAResponse.status(Response.Status.BAD_REQUEST , -1099300842, new Object[]{ hostName } ).build() );
		}
		return host;
	}

	/**
	 * Gets the volume IDs to use for new volumes. When base volumes are created, the CA is asked
	 * for the next available volume numbers on each lss, skipping numbers already reserved by
	 * other pending creations. When the ids argument is used, the volume number is taken from
	 * each given id.
	 * 
	 * @param lssList        The lss entries on which the volumes will be placed.
	 * @param stringArray    The requested volume entries; its length is the number of volumes.
	 * @param isUsingIdsArg  Whether the volume ids were given explicitly.
	 * @return               The volume ids for the new volumes.
	 * @throws NIQueryFailureCAException
	 * @throws NIServerException
	 * @throws NIUnavailableServerException
	 * @throws NIUnknownCAException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException 
	 */
	protected NIVolumeID[] getNextVolumeNumber(List<NIAvailableLSS> lssList, String[] stringArray, boolean isUsingIdsArg ) 
	throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException, NIServerException{

		// Picks one volume ID per requested entry. Without explicit ids it walks the LSS list
		// under the BUFFER_SET lock, which keeps concurrent requests from taking the same number.
		// Each ID taken is reserved until a create call releases it. If the LSS list runs out
		// first, the returned array is shorter than stringArray.
		List<NIVolumeID> volumeIDList = new ArrayList<NIVolumeID> ();

		if (isUsingIdsArg == false) {
			int neededCount = stringArray.length;
			synchronized( BUFFER_SET ){
				for (NIAvailableLSS ala : lssList) {
					// construct a new lssID with the given lss string
				
					NILSSID lssID = new NILSSID( getEssId(), ala.getLssAddress() );
					// count the volume IDs of this lss that are already reserved
					// before querying for the volume numbers
					int resetCount = 0;
					// Counts this LSS's IDs already reserved by other pending creations; for
					// example, needing 2 with 1 already reserved asks the advisor for 3 numbers,
					// so 2 can still be taken after the reserved one is skipped.
					for (NIVolumeID resetLab:BUFFER_SET) {
						if(resetLab.getLSS().equals(lssID)) {
							resetCount++;
						}
					}
					int[] availableVolumeNumbers = configurationAdvisor.getNextVolumeNumber( lssID, neededCount+resetCount );						
					int volumeCount = 0;
					
					// Reading stops at the end of the array, at the first undefined number, or
					// once enough IDs are taken; numbers already in BUFFER_SET are skipped.
					for (int i=0; i<availableVolumeNumbers.length && availableVolumeNumbers[i]!=UNDEFINED_VOLUME_NUMBER && volumeCount!=neededCount; i++) {					
						NIVolumeID newVolumeID = new NIVolumeID( lssID, availableVolumeNumbers[i] );
						
						if(BUFFER_SET.contains(newVolumeID) == false) {
							BUFFER_SET.add(newVolumeID);
		
							volumeIDList.add( newVolumeID );
							volumeCount++;
						}
					}
					// Whatever this LSS could not supply is requested from the next LSS in the
					// list.
					neededCount = neededCount - volumeCount; 
					if (neededCount == 0) {
						break;
					}
				}
			}
		} else {
			int index = 0;
			for (NIAvailableLSS ala : lssList) {
				// With explicit ids, entry i pairs with LSS entry i, and its third and fourth
				// characters are parsed as a hex volume number; for example, "1A05" gives 5.
				// stringArray must therefore have at least as many entries as lssList. These IDs
				// are not added to BUFFER_SET.
				int volumeNumber = Integer.parseInt(stringArray[index].substring(2, 4), 16);
				NIVolumeID newVolumeID = new NIVolumeID( new NILSSID( getEssId(), ala.getLssAddress() ), volumeNumber );
				volumeIDList.add( newVolumeID );
				index ++;
			}
		}
		
		return volumeIDList.toArray( new NIVolumeID[volumeIDList.size()] );
	}
	
	private NIConfigCreatedResult[] createVolumes( NIVolume[] volumes ) throws Exception{
	    NIConfigCreatedResult[] resultFiltered = null;		
		// The finally block releases the reservations of every volume passed in, under the same
		// lock, whether creation succeeds or throws; the exception is printed and rethrown to
		// createVolume.
		try { 
		    resultFiltered = lService.createVolumes( volumes );
		} catch (Exception e) { 
		    e.printStackTrace(); 
		    throw e; 
		} finally {
			synchronized( BUFFER_SET ) {
				for (NIVolume volume : volumes) { 
					BUFFER_SET.remove( volume.getID() ); 
				} 
			}
		}
		return resultFiltered;
	}
	
	private NIConfigCreatedResult[] createAliasVolumes( NIVolume[] volumes ) throws Exception{ 
	    NIConfigCreatedResult[] resultFiltered = null;
		// Same flow as createVolumes, but for alias volumes, and it also releases their
		// reservations in the finally block.
		try {
	        resultFiltered = lService.createAliasVolumes( volumes );
		} catch (Exception e) {
		    e.printStackTrace(); 
		    throw e; 
		} finally {
		    synchronized( BUFFER_SET ) {
		        for (NIVolume volume : volumes) {
		            BUFFER_SET.remove( volume.getID() );
		        }
			}
		}
		return resultFiltered;
	}
	

	
	/**
	 * This function redirects to relevant handlers.
	 * 
	 * GET volumes/{volume_id}/pprc
	 * 
	 * @param uriInfo
	 * @return
	 */
	@GET
	@Path("/{volume}/pprc")
	public Response queryPPRCBySourceVolume(@HeaderParam("X-Auth-Token") String token, @Context UriInfo uriInfo){
		// Hands the request to a new NIWAPPRCResource instance with the same token and URI info;
		// no registration happens in this class for this path.
		NIWAPPRCResource pprcResource = new NIWAPPRCResource();
		return pprcResource.queryRelationshipBySourceVolume( token, uriInfo );
	}
	
	/*************************************************************/
	/*             F L A S H   C O P Y   V O L U M E             */
	/*************************************************************/
	/**
	 * This function redirects to relevant handlers.
	 * 
	 * GET volumes/{volume_id}/flashcopy
	 * 
	 * @param uriInfo
	 * @return
	 */
	@GET
	@Path("/{volume}/flashcopy")
	public Response queryFlashCopyBySourceVolume(@HeaderParam("X-Auth-Token") String token, @Context UriInfo uriInfo){
		// Hands the request to a new NIWAFlashCopyResource instance with the same token and URI
		// info, in the same way as the pprc path.
		NIWAFlashCopyResource flashCopyResource = new NIWAFlashCopyResource();
		return flashCopyResource.queryRelationshipBySourceVolume( token, uriInfo );
	}
}
