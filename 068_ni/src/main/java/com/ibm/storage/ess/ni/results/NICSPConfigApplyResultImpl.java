package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.resource.NICloudServiceProvider;
import com.ibm.storage.ess.ni.application.results.NICSPConfigApplyResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.services.NICloudProviderService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of the results from an apply action on one
 * or more Cloud Service Providers
 *
 */
public class NICSPConfigApplyResultImpl extends NIResultImpl implements NICSPConfigApplyResult {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * -1 means no node was given, as set by the short constructor.
	 */
	private int nodeNumber = -1;
	private List<Integer> needsRollback = new ArrayList<Integer>();
	/**
	 * Keys are arrays whose element [0] is the provider; values are per-provider codes, where 0
	 * means applied.
	 */
	private Map<Object[], Integer> cspApplied;
	private NIESSID essID;
	private NICloudProviderService.NICloudServiceProviderOption option;
	
	/**
	 * Constructor with the applied cloud providers and the node number
	 * @param success
	 * @param errorcode
	 * @param cspApplied
	 * @param essId
	 * @param nodeNumber
	 * @param applyOption
	 */
	public NICSPConfigApplyResultImpl(boolean success,
			long errorcode,
			Map<Object[], Integer> cspApplied,
			NIESSID essId, int nodeNumber, NICloudProviderService.NICloudServiceProviderOption applyOption) {
		super(success, errorcode);
		this.cspApplied = cspApplied;
		this.essID = essId;
		this.nodeNumber = nodeNumber;
		this.option = applyOption;
	}

	public NICSPConfigApplyResultImpl(boolean success,
			long errorcode, NIESSID essId, NICloudProviderService.NICloudServiceProviderOption applyOption) {
		this(success, errorcode, null, essId, -1, applyOption);
	}

	@Override
	/**
	 * Combines the apply results from two CECs, or completes the result of a single CEC.
	 * Rollback results are merged separately. When one CEC had nothing to apply,
	 * the result of the other CEC decides the outcome.
	 * A failed result takes precedence over a successful one, and its code is used.
	 */
	public Object combine(Object[] objects) {
		if (objects == null || objects.length == 0) return null;
		NICSPConfigApplyResult resp0 = objects.length > 0 ? ((NICSPConfigApplyResult)objects[0]) : null;
		NICSPConfigApplyResult resp1 = objects.length > 1 ? ((NICSPConfigApplyResult)objects[1]) : null;
		NICSPConfigApplyResult combine = null;
		
		if (resp0 != null && resp1 != null) { // combine - two results
			
			// Rollback pairs are handled first so they never reach the plain success or failure
			// merges below.
			if (resp0.isRollback() || resp1.isRollback()) { // at least one rollback result
				combine = (NICSPConfigApplyResult)mergeRollbacks(resp0, resp1);
				return combine;
			}
			
			if (resp0.isSuccessful() && resp1.isSuccessful()) { // both CECs succeeded
				combine = (NICSPConfigApplyResult)mergeSuccessResults(resp0, resp1);
				return combine;
			}
			
			// These two nothing-to-apply checks must stay ahead of the general one-failed cases,
			// which would otherwise catch the same pairs.
			if (resp0.isSuccessful() && !resp1.isSuccessful() && resp1.getCode() == -1099687839) { // nothing to apply on the second CEC
				combine = (NICSPConfigApplyResult)mergeSuccessResultsWhenNothingToApplyInOneCEC(resp0, resp1);
				return combine;
			}
			
			if (resp1.isSuccessful() && !resp0.isSuccessful() && resp0.getCode() == -1099687839) { // nothing to apply on the first CEC
				combine = (NICSPConfigApplyResult)mergeSuccessResultsWhenNothingToApplyInOneCEC(resp1, resp0);
				return combine;
			}
			
			if (resp0.isSuccessful() && !resp1.isSuccessful()) { // first CEC succeeded, second failed
				combine = (NICSPConfigApplyResult)mergeMixResults(resp0, resp1);
				return combine;
			}
			
			if (!resp0.isSuccessful() && resp1.isSuccessful()) { // first CEC failed, second succeeded
				combine = (NICSPConfigApplyResult)mergeMixResults(resp1, resp0);
				return combine;
			}
			
			if (!resp0.isSuccessful() && !resp1.isSuccessful()) { // both CECs failed
				// The code comes from the first result only. Clouds are merged only when the
				// second result has a map.
				combine = (NICSPConfigApplyResult)new NICSPConfigApplyResultImpl(false, resp0.getCode(), essID, option);
				if (resp1.getCloudsApplied() != null) {
					((NICSPConfigApplyResultImpl)combine).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(), resp1.getCloudsApplied()));
				}
				return combine;
			}
		}
		else if (resp0 != null && resp1 == null) {
			// A lone result fails unless it is a successful rollback, and its node is marked for
			// rollback.
			NICSPConfigApplyResult finalResult = null;
			if (resp0.isRollback()) { // ROLLBACK success or ROLLBACK failed
				if (resp0.isSuccessful()) {
					// The code is set again after construction so the successful rollback result
					// carries this value.
					finalResult = new NICSPConfigApplyResultImpl(true, -1099687823L, essID, option);
					((NICSPConfigApplyResultImpl)finalResult).setCode(-1099687823L);
				} else {
					finalResult = new NICSPConfigApplyResultImpl(false, -1099687822L, essID, option);
				}
			} else {
				finalResult = new NICSPConfigApplyResultImpl(false, resp0.getCode(), essID, option);
			}
			((NICSPConfigApplyResultImpl)finalResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(),new LinkedHashMap<Object[], Integer>()));
			((NICSPConfigApplyResultImpl)finalResult).addRollback(((NICSPConfigApplyResultImpl)resp0).getNodeNumber());
			return finalResult;
		}
		
		return combine;
	}

	/**
	 * Succeeds with -1099687823 only when both rollbacks succeeded and their merge succeeds; every
	 * other pairing ends with -1099687822. Clouds are merged in every branch.
	 */
	private Object mergeRollbacks(NICSPConfigApplyResult resp0, NICSPConfigApplyResult resp1) {
		NICSPConfigApplyResult finalResult = new NICSPConfigApplyResultImpl(false, -1099687822L, essID, option);
		if (resp0.isSuccessful() && resp1.isSuccessful()) { // UP UP
			// Only the success flag of this merge is used; the rollback nodes it collects are
			// discarded with it.
			finalResult = (NICSPConfigApplyResult)mergeSuccessResults(resp0, resp1);
			if (finalResult.isSuccessful() == false) {
				finalResult = new NICSPConfigApplyResultImpl(false, -1099687822L, essID, option);
			} else {
				finalResult = new NICSPConfigApplyResultImpl(true, -1099687823L, essID, option);
				((NICSPConfigApplyResultImpl) finalResult).setCode(-1099687823L);
			}
			((NICSPConfigApplyResultImpl)finalResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(), resp1.getCloudsApplied()));
			return finalResult;
		}
		if (resp0.isSuccessful() && !resp1.isSuccessful()) { // UP DOWN
			finalResult = new NICSPConfigApplyResultImpl(false, -1099687822L, essID, option);
			((NICSPConfigApplyResultImpl)finalResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(), resp1.getCloudsApplied()));
			return finalResult;
		}
		if (!resp0.isSuccessful() && resp1.isSuccessful()) { // DOWN UP
			finalResult = new NICSPConfigApplyResultImpl(false, -1099687822L, essID, option);
			((NICSPConfigApplyResultImpl)finalResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(), resp1.getCloudsApplied()));
			return finalResult;
		}
		if (!resp0.isSuccessful() && !resp1.isSuccessful()) { // DOWN DOWN
			finalResult = new NICSPConfigApplyResultImpl(false, -1099687822L, essID, option);			
			((NICSPConfigApplyResultImpl)finalResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(), resp1.getCloudsApplied()));
			return finalResult;
		}
		return finalResult;
	}
	
	/**
	 * Merges a success result with the result of a CEC that had nothing to apply
	 * @param success0 the successful result
	 * @param noop1 the result with nothing to apply
	 */
	private NICSPConfigApplyResult mergeSuccessResultsWhenNothingToApplyInOneCEC(NICSPConfigApplyResult success0, NICSPConfigApplyResult noop1) {
		// Only the successful CEC's node is marked for rollback, because the other CEC changed
		// nothing.
		NICSPConfigApplyResult combine = null;
		if (success0.isAllPendingActionsApplied()) {
			// all providers applied on one CEC, nothing to apply on the other
			combine = new NICSPConfigApplyResultImpl(true, 0L, essID, option);
			if (success0.getCloudsApplied() != null) {
				((NICSPConfigApplyResultImpl)combine).setCloudsApplied(getFinalMap(success0.getCloudsApplied(), noop1.getCloudsApplied()));
			}
			return combine;
		} else {
			// Code 1 marks a partial apply.
			combine = new NICSPConfigApplyResultImpl(false, 1, essID, option);
			if (success0.getCloudsApplied() != null) {
				((NICSPConfigApplyResultImpl)combine).setCloudsApplied(getFinalMap(success0.getCloudsApplied(), noop1.getCloudsApplied()));
			}
			((NICSPConfigApplyResultImpl)combine).addRollback(((NICSPConfigApplyResultImpl)success0).getNodeNumber());
			return combine;
		}
	}

	/**
	 * Merges two successful results; fails and marks both nodes for rollback
	 * when not all actions were applied or the provider states differ
	 * @param resp0
	 * @param resp1
	 */
	private NICSPConfigApplyResult mergeSuccessResults(NICSPConfigApplyResult resp0, NICSPConfigApplyResult resp1) {
		NICSPConfigApplyResult combine = null;
		int node0 = ((NICSPConfigApplyResultImpl)resp0).getNodeNumber();
		int node1 = ((NICSPConfigApplyResultImpl)resp1).getNodeNumber();
		
		if (resp0.isAllPendingActionsApplied() && resp1.isAllPendingActionsApplied()) {
			combine = new NICSPConfigApplyResultImpl(true, 0L, essID, option);
			if (resp1.getCloudsApplied() != null) {
				((NICSPConfigApplyResultImpl)combine).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(), resp1.getCloudsApplied()));
			}
			return combine;
		}
		
		// When exactly one side still has failed providers, the CECs disagree, so both nodes are
		// rolled back.
		if (!resp0.isAllPendingActionsApplied() && resp1.isAllPendingActionsApplied()) {
			combine = new NICSPConfigApplyResultImpl(false, 1, essID, option);
			if (resp1.getCloudsApplied() != null) {
				((NICSPConfigApplyResultImpl)combine).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(), resp1.getCloudsApplied()));
			}
			((NICSPConfigApplyResultImpl)combine).addRollback(node0);
			((NICSPConfigApplyResultImpl)combine).addRollback(node1);
			return combine;
		}
		
		if (resp0.isAllPendingActionsApplied() && !resp1.isAllPendingActionsApplied()) {
			combine = new NICSPConfigApplyResultImpl(false, 1, essID, option);
			if (resp1.getCloudsApplied() != null) {
				((NICSPConfigApplyResultImpl)combine).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(), resp1.getCloudsApplied()));
			}
			((NICSPConfigApplyResultImpl)combine).addRollback(node0);
			((NICSPConfigApplyResultImpl)combine).addRollback(node1);
			return combine;
		}
		
		// When both have failed providers but with different states of the providers then roll them back and fail
		boolean changesMatches = true;
		for (Object[] obj1 : resp0.getCloudsApplied().keySet()) {
			NICloudServiceProvider c1 = (NICloudServiceProvider) obj1[0];
			boolean cspFound = false;
			for (Object[] obj2 : resp1.getCloudsApplied().keySet()) {
				NICloudServiceProvider c2 = (NICloudServiceProvider) obj2[0];
				if (c2.getCloudName().equals(c1.getCloudName()) && c2.getCloudType().equals(c1.getCloudType())) {
					cspFound = true;
					// States are compared with !=, so they must be equal primitives or the same
					// instance.
					if (c2.getState() != c1.getState()) {
						changesMatches = false;
					} 
					// Only the first matching provider in resp1 is compared.
					break;
				}
			}

			if (cspFound == false) {
				changesMatches = false;
				break;
			}

			if (changesMatches == false) {
				break;
			}
		}

		if (changesMatches == false) {
			combine = new NICSPConfigApplyResultImpl(false, 1, essID, option);
			if (resp1.getCloudsApplied() != null) {
				((NICSPConfigApplyResultImpl)combine).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(), resp1.getCloudsApplied()));
			}
			((NICSPConfigApplyResultImpl)combine).addRollback(node0);
			((NICSPConfigApplyResultImpl)combine).addRollback(node1);
			return combine;
		} else {
			// Same failed providers with the same states on both CECs count as consistent, so the
			// result is successful.
			combine = new NICSPConfigApplyResultImpl(true, 0L, essID, option);
			if (resp1.getCloudsApplied() != null) {
				((NICSPConfigApplyResultImpl)combine).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(), resp1.getCloudsApplied()));
			}
		}
		
		return combine;
	}

	public NIESSID getESSID() {
		return this.essID;
	}

	public List<Integer> getRollbackNodes() {
		// A copy is returned, so callers cannot change the rollback list.
		return new ArrayList<Integer>(needsRollback);
	}

	public int getNodeNumber() {
		return nodeNumber;
	}
	
	/**
	 * Marks a node for rollback unless this is a rollback result
	 * @param nd the node number
	 */
	private void addRollback( int nd) {
		// Rollback results, and results whose code is 3874, never request a further rollback.
		if (!isRollback() && 3874 != getCode()) {
			this.needsRollback.add(nd);
		}
	}

	public boolean needsRollback() {
		return !needsRollback.isEmpty();
	}

	/**
	 * helper method that takes two input maps of applied cloud providers and returns one combined map
	 * @param ca1
	 * @param ca2
	 * @return one map with the combined cloud applied status
	 * No attempt is made for dedup
	 */
	private Map<Object[], Integer> getFinalMap(Map<Object[], Integer> ca1, Map<Object[], Integer> ca2) {
		Map<Object[], Integer> finalMap = new LinkedHashMap<Object[], Integer>();
		for (Object[] obj1 : ca1.keySet()) {
			// add all resp0 -> {cloud=niCode,}
			finalMap.put(obj1, ca1.get(obj1));
			
			NICloudServiceProvider c1 = (NICloudServiceProvider) obj1[0];
			for (Object[] obj2 : ca2.keySet()) {
				// add the first matching resp1 entry
				NICloudServiceProvider c2 = (NICloudServiceProvider) obj2[0];
				if (c2.getCloudName().equals(c1.getCloudName()) && c2.getCloudType().equals(c1.getCloudType())) {
					finalMap.put(obj2, ca2.get(obj2));
					break;
				}
			}
		}
		
		for (Object[] obj2 : ca2.keySet()) {
			// add resp1 entries whose provider is not in resp0
			NICloudServiceProvider c2 = (NICloudServiceProvider) obj2[0];
			boolean cspFound = false;
			for (Object[] obj1 : ca1.keySet()) {
				NICloudServiceProvider c1 = (NICloudServiceProvider) obj1[0];
				if (c2.getCloudName().equals(c1.getCloudName()) && c2.getCloudType().equals(c1.getCloudType())) {
					cspFound = true;
					break;
				}
			}
			if (!cspFound) {
				finalMap.put(obj2, ca2.get(obj2));
			}
		}
		
		return finalMap;
	}
	
	/**
	 * Sets the input Map as the cloud providers applied
	 */
	public void setCloudsApplied(Map<Object[], Integer> csp) {
		// The map is copied, but the key arrays and providers are shared with the caller.
		this.cspApplied = new LinkedHashMap<Object[], Integer>(csp);
	}
	
	/**
	 * Constructs and returns a map of the failed providers 
	 */
	public Map<Object[], Integer> getCloudsFailed() {
		// Values must be non-null, since each one is unboxed to int.
		Map<Object[], Integer> cspFailed = new LinkedHashMap<Object[], Integer>();
		if (this.cspApplied != null && !this.cspApplied.isEmpty()) {
			for (Object[] objs : this.cspApplied.keySet()) {
				NICloudServiceProvider csp = (NICloudServiceProvider)objs[0]; // [0] is the provider
				int niCode = this.cspApplied.get(objs);
				if (niCode != 0) {
					// The new key holds the provider and its node number, not the original key
					// array.
					cspFailed.put(new Object[]{csp, csp.getNodeNumber()}, niCode);
				}
			}
		}
		return cspFailed;
	}
	
	@Override
	public boolean isRollback() {
		return NICloudProviderService.NICloudServiceProviderOption.ROLLBACK_APPLY_SINGLE_CEC.equals(this.option)
				|| NICloudProviderService.NICloudServiceProviderOption.ROLLBACK_APPLY_BOTH_CECS.equals(this.option);
	}

	@Override
	public boolean isAllPendingActionsApplied() {
		// An empty or unset map counts as all applied.
		return getCloudsFailed().isEmpty();
	}

	@Override
	public Map<Object[], Integer> getCloudsApplied() {
		// A shallow copy is returned, so changes to it do not reach this result.
		if (this.cspApplied == null) {
			return new LinkedHashMap<Object[], Integer>();
		}
		return new LinkedHashMap<Object[], Integer>(this.cspApplied);
	}
	
	@Override
	public String toString() {
		StringBuffer sBuffer = new StringBuffer("NICSPConfigApplyResultImpl[ ");
		sBuffer.append("success:" + this.isSuccessful()).append(", ");
		// Codes are printed in hexadecimal.
		sBuffer.append("code:" + Integer.toHexString(this.getCode())).append(", ");
		sBuffer.append("node:" + this.nodeNumber).append(", ");
		sBuffer.append("isRollback:" + this.isRollback()).append(", ");
		
		if (this.cspApplied != null && !this.cspApplied.isEmpty()) {
			sBuffer.append("cloudsApplied: [");
			for (Object[] objs : this.cspApplied.keySet()) {
				NICloudServiceProvider csp = (NICloudServiceProvider)objs[0]; // the provider
				int niCode = this.cspApplied.get(objs);
				sBuffer.append("{");
				sBuffer.append("cloudName: " + csp.getCloudName()).append(", ");
				sBuffer.append("cloudType: " + csp.getCloudType()).append(", ");
				sBuffer.append("cloudNode: " + csp.getNodeNumber()).append(", ");
				sBuffer.append("cloudApplyNICode: " + Integer.toHexString(niCode));
				sBuffer.append("},");
			}
			sBuffer.append("]");
		} else {
			sBuffer.append("cloudsApplied: []");
		}
		
		sBuffer.append("]");
		
		return sBuffer.toString();
	}


}
