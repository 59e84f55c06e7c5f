/*
 * Exposes FlashCopy relationships as a REST resource under v1/cs/flashcopies, with endpoints to
 * list relationships by volume range, fetch them by source:target id, establish, withdraw and
 * unfreeze LSS consistency groups. Each endpoint first registers its reflected method, token, URI
 * and body with the base class. It then turns request text into NI resource IDs, calls flcService
 * and converts the result into a response. An NIWAException carries its own ready response, while
 * any other exception is logged and mapped by processNIException. Query results are rendered
 * through the key-to-accessor table in getResourceClassMethodInfoList, whose accessors derive each
 * relationship's id, links, track count and state.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.NIWAJsonObjectEntity;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.exception.NIWAExceptionMessage;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishAllowPPRCPrimary;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFailSETgtOutOfSpace;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFastReverseRestore;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFreezeConsistency;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishInhibitTargetWrites;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishNoBackgroundCopy;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPermitSETarget;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPersistent;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishRecordChanges;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishReverseRestore;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path("v1/cs/flashcopies")
@Produces(MediaType.APPLICATION_JSON)
public class NIWAR8FlashCopyResource extends NIWACopyServiceResource {
	/**
	 * Maps each option string accepted in the establish request body to its establish option
	 * constant; it is filled once in the static block and only read afterwards.
	 */
	private static final Map<String, NIFlashCopyEstablish> ESTABLISH_OPTIONS_MAP;

	static {
		ESTABLISH_OPTIONS_MAP = new HashMap<>();
		ESTABLISH_OPTIONS_MAP.put("freeze_consistency",
				NIFlashCopyEstablishFreezeConsistency.Option);
		ESTABLISH_OPTIONS_MAP.put("inhibit_target_writes",
				NIFlashCopyEstablishInhibitTargetWrites.Option);
		ESTABLISH_OPTIONS_MAP.put("record_changes",
				NIFlashCopyEstablishRecordChanges.Option);
		ESTABLISH_OPTIONS_MAP.put("no_background_copy",
				NIFlashCopyEstablishNoBackgroundCopy.Option);
		ESTABLISH_OPTIONS_MAP.put("persistent",
				NIFlashCopyEstablishPersistent.Option);
		ESTABLISH_OPTIONS_MAP.put("allow_pprc_target_primary",
				NIFlashCopyEstablishAllowPPRCPrimary.Option);
		ESTABLISH_OPTIONS_MAP.put("reverse_restore",
				NIFlashCopyEstablishReverseRestore.Option);
		ESTABLISH_OPTIONS_MAP.put("fast_reverse_restore",
				NIFlashCopyEstablishFastReverseRestore.Option);
		ESTABLISH_OPTIONS_MAP.put("permit_space_efficient_target",
				NIFlashCopyEstablishPermitSETarget.Option);
		ESTABLISH_OPTIONS_MAP.put(
				"fail_space_efficient_target_out_of_space",
				NIFlashCopyEstablishFailSETgtOutOfSpace.Option);
	}

	@GET
	public Response queryRelationship(
			@HeaderParam("X-Auth-Token") String token,
			@Context final UriInfo uriInfo) {
		try {
			// The reflected signature must match this method's parameter list exactly, otherwise
			// getDeclaredMethod throws NoSuchMethodException, which falls to the generic catch
			// below.
			registerInitialInfo(
					this.getClass().getDeclaredMethod("queryRelationship",
							new Class<?>[] { String.class, UriInfo.class }),
					token, uriInfo, null);
			// With no volume_id_from or volume_id_to parameter the query spans "0000" to "FFFF";
			// when a parameter is repeated, only its first value is used.
			String volume_id_from = "0000";
			if (uriInfo.getQueryParameters().get("volume_id_from") != null
					&& uriInfo.getQueryParameters()
							.get("volume_id_from").size() > 0) {
				volume_id_from = uriInfo.getQueryParameters()
						.get("volume_id_from").get(0);
			}
			String volume_id_to = "FFFF";
			if (uriInfo.getQueryParameters().get("volume_id_to") != null
					&& uriInfo.getQueryParameters().get("volume_id_to")
							.size() > 0) {
				volume_id_to = uriInfo.getQueryParameters()
						.get("volume_id_to").get(0);
			}
			NIVolumeID vol_id_from = (NIVolumeID) createResourceID(volume_id_from,
					NIVolumeID.class, false);
			NIVolumeID vol_id_to = (NIVolumeID) createResourceID(volume_id_to,
					NIVolumeID.class, false);

			NICopyServicesQueryResult result = flcService
					.queryRelationship(vol_id_from, vol_id_to);

			// The second argument differs from the by-id query, which passes true plus the
			// requested ids.
			checkNIResult(result, false);
			// A range query can return the same source/target pair more than once, so duplicates
			// are dropped before counting and rendering.
			List<NIRelationship> rs = removeDupRecord(result
					.getRelationshipList());

			return NIWAResponse.ok().countEntity(this, rs)
					.dataEntity(this, rs).build();
		} catch (NIWAException niwa) {
			return niwa.getResp();
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			return processNIException(ex);
		}
	}

	@GET
	@Path("/{id}")
	public Response queryRelationshipById(
			@HeaderParam("X-Auth-Token") String token,
			@Context final UriInfo uriInfo) {
		try {
			registerInitialInfo(
					this.getClass().getDeclaredMethod("queryRelationshipById",
							new Class<?>[] { String.class, UriInfo.class }),
					token, uriInfo, null);
			String str_ids = uriInfo.getPathParameters().get("id").get(0);
			// The path id is the source:target text produced by getId, turned back into resource
			// ID pairs.
			NIResourceIDPair[] ids = convertIDPair(str_ids);
			NICopyServicesQueryResult result = flcService
					.queryRelationship(ids);
			checkNIResult(result, true, str_ids);
			Vector<NIRelationship> rs = result.getRelationshipList();
			return NIWAResponse.ok().countEntity(this, rs)
					.dataEntity(this, rs).build();
		} catch (NIWAException niwa) {
			return niwa.getResp();
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			return processNIException(ex);
		}
	}

	@Override
	public String getResourceTypeInfoString() {
		return "flashcopies";
	}

	@Override
	public Object[] getResourceInfo() {
		return new Object[] { NIRelationship.class, NIResourceIDPair.class };
	}

	@Override
	public Object[][] getResourceClassMethodInfoList() throws NIWAException {
		// Each row pairs a JSON output key with the name of a public accessor in this class and
		// its result type, so renaming one of those accessors means updating its string here too.
		return new Object[][] {
				getLocalHandlerGet("id", "getId",
						NIWAResponseImpl.NIWAPrimaryLink.class),
				getLocalHandlerGet("source_volume", "getSourceVolume",
						NIWAResponseImpl.NIWAResponseLink.class),
				getLocalHandlerGet("target_volume", "getTargetVolume",
						NIWAResponseImpl.NIWAResponseLink.class),
				getLocalHandlerGet("out_of_sync_tracks",
						"getOutOfSyncTracks", long.class),
				getLocalHandlerGet("state", "getState", String.class), };
	}

	public NIWAResponseImpl.NIWAPrimaryLink getId(final NIRelationship relationship) {
		NIResourceIDPair resourcePair = relationship.getResourcePair();
		String src_text = NIWAUtility.getResourceIDText(
				resourcePair.getSource(), false);
		String tgt_text = NIWAUtility.getResourceIDText(
				resourcePair.getTarget(), false);
		// For example, if the source text is S and the target text is T, then id is "S:T" and href
		// becomes "v1/cs/flashcopies/S:T".
		String id = src_text + ":" + tgt_text;
		String href;
		href = NIWAR8FlashCopyResource.class.getAnnotation(Path.class).value()
				+ "/" + id;
		return (NIWAResponseImpl.NIWAPrimaryLink) NIWAResponseImpl.makeRespLink(
				href, id, true);
	}

	public NIWAResponseImpl.NIWAResponseLink getSourceVolume(
			final NIRelationship relationship) {
		NIResourceIDPair resourcePair = relationship.getResourcePair();
		// The cast assumes both ends of a FlashCopy pair are volume IDs; the link points into the
		// volume resource's path.
		NIVolumeID source = (NIVolumeID) resourcePair.getSource();
		String href;
		href = NIWAVolumeResource.class.getAnnotation(Path.class).value() + "/"
				+ NIWAUtility.getResourceIDText(source, false);
		return NIWAResponseImpl.makeRespLink(href, source, false);
	}

	public NIWAResponseImpl.NIWAResponseLink getTargetVolume(
			final NIRelationship relationship) {
		NIResourceIDPair resourcePair = relationship.getResourcePair();
		NIVolumeID target = (NIVolumeID) resourcePair.getTarget();
		String href;
		href = NIWAVolumeResource.class.getAnnotation(Path.class).value() + "/"
				+ NIWAUtility.getResourceIDText(target, false);
		return NIWAResponseImpl.makeRespLink(href, target, false);
	}

	public Long getOutOfSyncTracks(final NIRelationship relationship) {
		// The cast assumes every relationship here carries FlashCopy attributes.
		NIFlashCopyAttribute nfa = (NIFlashCopyAttribute) relationship
				.getAttributes();
		return nfa.getNumOutOfSyncTracks();
	}

	public String getState(final NIRelationship relationship) {
		NIFlashCopyAttribute nfa = (NIFlashCopyAttribute) relationship
				.getAttributes();
		long errorCode = nfa.getErrorCode();

		// A failed target takes priority for codes 0 and 3865: 0 with a failed target gives
		// "tgt_failed", while 0 without one gives "valid" or "dataset". Likewise 3865 gives
		// "tgt_failed" or "validation_required".
		if (errorCode == 0 || errorCode == 3865) {
			if (nfa.isTargetInFailedState())
				return "tgt_failed";
		}
		if (errorCode == 0) {
			return nfa.isFullVolumeRelation() ? "valid"
					: "dataset";
		}

		// Other codes map as follows: 3872 and 3873 give "validation_required", 0xAD gives
		// "volume_inaccessible", and every remaining code gives "invalid".
		if (errorCode == 3872 || errorCode == 3873 || errorCode == 3865) {
			return "validation_required";
		}
		if (errorCode == 0x000000AD) {
			return "volume_inaccessible";
		}
		return "invalid";
	}

	/**
	 * Keeps the first relationship seen for each resource pair and preserves order, relying on the
	 * pair's equals and hashCode in the HashSet. For example, pairs A, B, A yield A, B. A null
	 * list is returned unchanged.
	 */
	private List<NIRelationship> removeDupRecord(List<NIRelationship> rsArray) {
		List<NIRelationship> al = new ArrayList<>();
		Set<NIResourceIDPair> keys = new HashSet<>();

		if (rsArray == null)
			return rsArray;
		for (NIRelationship nr : rsArray) {
			if (!keys.contains(nr.getResourcePair())) {
				al.add(nr);
				keys.add(nr.getResourcePair());
			}
		}
		return al;
	}

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	public Response establish(
			@HeaderParam("X-Auth-Token") String token,
			InputStream inputData, @Context final UriInfo uriInfo) {
		try {
			registerInitialInfo(this.getClass().getDeclaredMethod("establish",
					new Class<?>[] { String.class, InputStream.class,
							UriInfo.class }), token, uriInfo, inputData);
			NIWAJsonArrayEntity volumePairs = getRequestElementValueAsArray("volume_pairs");
			// An empty volume_pairs array is rejected with BAD_REQUEST before anything is sent to
			// the service.
			if (volumePairs.getSize() == 0) {
				throw new NIWAException(
						NIWAResponse.status(
								Response.Status.BAD_REQUEST,
								-1099300853,
								new Object[] { "volume_pairs" }).build());
			}
			NIResourceIDPair[] NIResourceIDPairs = new NIResourceIDPair[volumePairs
					.getSize()];
			for (int i = 0; i < volumePairs.getSize(); i++) {
				NIWAJsonObjectEntity pairEntity = (NIWAJsonObjectEntity) volumePairs
						.get(i);
				// Each array element is read as an object with source_volume and target_volume
				// strings, so a malformed element surfaces as an exception in the generic catch.
				NIVolumeID src = (NIVolumeID) createResourceID(
						(String) pairEntity.get("source_volume"),
						NIVolumeID.class, false);
				NIVolumeID tgt = (NIVolumeID) createResourceID(
						(String) pairEntity
								.get("target_volume"), NIVolumeID.class, false);
				NIResourceIDPairs[i] = new NIResourceIDPair(src, tgt);
			}

			// A set, so an option named twice is passed only once; a name not in
			// ESTABLISH_OPTIONS_MAP is silently skipped, and a missing options element means no
			// options.
			Set<NIFlashCopyEstablish> establishOptions = new HashSet<>();
			if (isRequestElementSpecified("options")) {
				NIWAJsonArrayEntity options = getRequestElementValueAsArray("options");
				for (int i = 0; i < options.getSize(); i++) {
					if (ESTABLISH_OPTIONS_MAP.containsKey(options.get(i))) {
						establishOptions.add(ESTABLISH_OPTIONS_MAP
								.get(options.get(i)));
					}
				}
			}

			// The leading integer passed to getOutput is 1 here, 3 for the withdraw endpoints and
			// 2 for unfreeze.
			return getOutput(1, flcService.establish(
					NIResourceIDPairs,
					establishOptions.toArray(new NIFlashCopyEstablish[establishOptions
							.size()])));
		} catch (NIWAException niwa) {
			return niwa.getResp();
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			return processNIException(ex);
		}
	}

	@DELETE
	public Response withdraw(
			@HeaderParam("X-Auth-Token") String token,
			@Context final UriInfo uriInfo) {
		try {
			registerInitialInfo(this.getClass().getDeclaredMethod("withdraw", new Class<?>[] { String.class, UriInfo.class }), token, uriInfo, null);
			// The ids query parameter is required; its absence is logged and answered with
			// BAD_REQUEST.
			if (uriInfo.getQueryParameters().get("ids") == null){
				logger.error(new NIWAExceptionMessage(this.getClass().getName(), "withdraw", "The parameter: ids is required."));
				throw new NIWAException(NIWAResponse.status(
					Response.Status.BAD_REQUEST, -1099300812,
					new Object[] { "ids" }).build());
			}
			
			String ids = uriInfo.getQueryParameters().get("ids").get(0);
			// The first ids value is a comma-separated list of source:target ids, so "a,b" gives
			// two entries; more than 32 entries are rejected before any conversion.
			String[] ids_array = ids.split(",");
			
			if (ids_array.length > 32) {
				logger.error(new NIWAExceptionMessage(this.getClass().getName(), "withdraw", ids_array.length + " flash ids is specified. It excceed the max value"));
				throw new NIWAException(NIWAResponse.status(
					Response.Status.BAD_REQUEST, -1099300811,
					new Object[] { "ids" }).build());
			}
			NIResourceIDPair[] pairs = convertIDPair(ids_array);

			// Withdraw is called with an empty option array, so no withdraw options can be chosen
			// through this endpoint.
			return getOutput(3, flcService.withdraw(pairs,
					new NIFlashCopyWithdraw[0]));
		} catch (NIWAException niwa) {
			return niwa.getResp();
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			return processNIException(ex);
		}
	}

	@DELETE
	@Path("/{id}")
	public Response withdrawSingleFlashCopy(
			@HeaderParam("X-Auth-Token") String token,
			@Context final UriInfo uriInfo) {
		try {
			registerInitialInfo(
					this.getClass().getDeclaredMethod(
							"withdrawSingleFlashCopy", new Class<?>[] {
									String.class, UriInfo.class }), token,
					uriInfo, null);
			String str_ids = uriInfo.getPathParameters().get("id").get(0);
			// Same path-id parsing as queryRelationshipById, but the pairs are withdrawn instead
			// of queried.
			NIResourceIDPair[] ids = convertIDPair(str_ids);
			return getOutput(3, flcService
					.withdraw(ids, new NIFlashCopyWithdraw[0]));
		} catch (NIWAException niwa) {
			return niwa.getResp();
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			return processNIException(ex);
		}
	}
	
	@POST
	@Path("/unfreeze")
	@Consumes(MediaType.APPLICATION_JSON)
	public Response unfreeze(
			@HeaderParam("X-Auth-Token") String token,
			InputStream inputData, @Context final UriInfo uriInfo) {
		try {
			registerInitialInfo(this.getClass().getDeclaredMethod("unfreeze",
					new Class<?>[] { String.class, InputStream.class,
							UriInfo.class }), token, uriInfo, inputData);
			NIWAJsonArrayEntity lssIds = getRequestElementValueAsArray("lss_ids");
			// As with establish, an empty lss_ids array is answered with BAD_REQUEST and the same
			// message code.
			if (lssIds.getSize() == 0) {
				throw new NIWAException(
						NIWAResponse.status(
								Response.Status.BAD_REQUEST,
								-1099300853,
								new Object[] { "lss_ids" }).build());
			}
			NILSSID[] lss_ids = new NILSSID[lssIds.getSize()];
			for (int i = 0; i < lssIds.getSize(); i++) {
				// Each entry must be a string that createResourceID can turn into an LSS ID; a
				// non-string entry fails the cast and reaches the generic catch.
				NILSSID lssId = (NILSSID) createResourceID((String) lssIds.get(i), NILSSID.class, false);
				lss_ids[i] = lssId;
			}
			// All converted LSS IDs are passed in a single call to resetConsistencyGroupLongBusy.
			return getOutput(2, flcService.resetConsistencyGroupLongBusy(lss_ids));
		} catch (NIWAException niwa) {
			return niwa.getResp();
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			return processNIException(ex);
		}
	}

}
