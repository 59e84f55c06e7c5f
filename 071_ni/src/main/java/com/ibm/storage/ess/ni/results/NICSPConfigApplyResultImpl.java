package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.resource.NICloudServiceProvider;
import com.ibm.storage.ess.ni.application.results.NICSPConfigApplyResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.services.NICloudProviderService.NICloudServiceProviderOption;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation for the Cloud Service Provider Configuration Apply Result
 * object
 */
public class NICSPConfigApplyResultImpl extends NIResultImpl implements NICSPConfigApplyResult {

    /**
     * The version is fixed at 1; changing it makes previously serialized results fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private NIESSID essID;

	/**
	 * Keys are Object[] arrays whose element 0 is a NICloudServiceProvider; the value is that
	 * provider's NI code, and any nonzero code counts as failed in getCloudsFailed. Arrays use
	 * identity for equals and hashCode, so entries from the two CECs are matched by cloud name and
	 * type, never by key lookup.
	 */
	private Map<Object[], Integer> cspApplied;

	/**
	 * Stays -1 when the result is built by the four-argument constructor.
	 */
	private int nodeNumber = -1;

	/**
	 * Filled only through addRollback while results are combined.
	 */
	private List<Integer> needsRollback = new ArrayList<Integer>();

	private NICloudServiceProviderOption option;

	/**
	 * Creates an instance of the object
	 * 
	 * @param success
	 *            - identifies if the operation was successful
	 * @param errorcode
	 *            - NI Error code
	 * @param cspApplied
	 *            - cloud service providers that were applied as part of the
	 *            cloudservice provider request
	 * @param essID
	 * @param nodeNumber
	 * @param option
	 *            - option identifies if the apply request was requested to do a
	 *            rollback operation
	 */
	public NICSPConfigApplyResultImpl(boolean success, long errorcode, Map<Object[], Integer> cspApplied, NIESSID essID, int nodeNumber,
			NICloudServiceProviderOption option) {
		super(success, errorcode);
		this.cspApplied = cspApplied;
		this.essID = essID;
		this.nodeNumber = nodeNumber;
		this.option = option;
	}

	/**
	 * Creates an instance of the object without applied clouds and node number
	 * 
	 * @param success
	 *            - identifies if the operation was successful
	 * @param errorcode
	 *            - NI Error code
	 * @param essID
	 * @param option
	 *            - option identifies the cloud service provider option requested.
	 */
	public NICSPConfigApplyResultImpl(boolean success, long errorcode, NIESSID essID, NICloudServiceProviderOption option) {
		// With no clouds map, cspApplied stays null until setCloudsApplied is called.
		this(success, errorcode, null, essID, -1, option);
	}

	/**
	 * Combines the results of the two CECs into a single result.
	 * 
	 * @return a NICSPConfigApplyResult
	 */
    @Override
    public Object combine(Object[] objects) {
        // Expects the per-CEC results in order: first CEC, then second. Elements after the second
        // are ignored.
        if (objects == null || objects.length == 0) {
			return null;
		}
        // Each element must be a NICSPConfigApplyResult, or the cast throws ClassCastException.
        NICSPConfigApplyResult resp0 = objects.length > 0 ? (NICSPConfigApplyResult) objects[0] : null;
        NICSPConfigApplyResult resp1 = objects.length > 1 ? (NICSPConfigApplyResult) objects[1] : null;

        // If only the second CEC returned a result, the result is null.
        if (resp0 == null || resp1 == null) {
            /*
             * Only the first CEC returned a result. Then just use the
             * information of the CEC that I have.
             */
            if(resp0 != null && resp1 == null){

                NICSPConfigApplyResult combineResult = null;
                if(resp0.isRollback()){
                    if(resp0.isSuccessful()){
                       //Here return a rollback successful.
                        combineResult = new NICSPConfigApplyResultImpl(true, -1099687823L, essID, option);
                        ((NICSPConfigApplyResultImpl) combineResult).setCode(-1099687823L); 
                    }else{
                        //Here return a rollback unsuccessful.
                        combineResult = new NICSPConfigApplyResultImpl(false, -1099687822L, essID, option);
                    }
                }else{
                    // A non-rollback request answered by one CEC is always reported as failed with
                    // that CEC's code, even when it succeeded. Its node is then marked for
                    // rollback, subject to the checks in addRollback.
                    combineResult = new NICSPConfigApplyResultImpl(false, resp0.getCode(), essID, option);                    
                }
                ((NICSPConfigApplyResultImpl) combineResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(), new LinkedHashMap<Object[], Integer>()));
                ((NICSPConfigApplyResultImpl) combineResult).addRollback(((NICSPConfigApplyResultImpl) resp0).getNodeNumber());
                
                return combineResult;
            }
            return null;
        }

        // Rollback is tested before success, so a rollback pair never reaches the success or mixed
        // merges directly.
        if (resp0.isRollback() || resp1.isRollback()) {
            /*
             * This if takes care of the rollback.
             */
            return mergeRollbacks(resp0, resp1);
        } else if (resp0.isSuccessful() && resp1.isSuccessful()) {
             /*
                 * This if takes care of the case that the first CEC and second CEC
                 * returns cloud service provider apply request successfully.
                 */
            return mergeSuccessResults(resp0, resp1);
        } else if (resp0.isSuccessful() && !resp1.isSuccessful()) {
            /*
                 * This if takes care of the case that the first CEC returns
                 * successfully, but the second CEC fails. It marks the first CEC
                 * for rollback and returns a false.
                 */
            return mergeMixResults(resp0, resp1);
        }else if (!resp0.isSuccessful() && resp1.isSuccessful()) {
            /*
             * This if takes care of the case that the first CEC fails and the second CEC is successful. It marks the
             * second CEC for rollback and returns a false.
             */
            return mergeMixResults(resp1, resp0);
        }else if (!resp0.isSuccessful() && !resp1.isSuccessful()) {
            /*
             * This if takes care of the case that the first CEC fails and the second CEC fails. It does NOT mark any
             * rollbacks.
             */
            NICSPConfigApplyResult combineResult = new NICSPConfigApplyResultImpl(false, resp0.getCode(), essID, option);
            // The clouds map is set only when the second CEC reported one.
            if (resp1.getCloudsApplied() != null) {
                ((NICSPConfigApplyResultImpl) combineResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(), resp1.getCloudsApplied()));
            }
            return combineResult;
        }
        
        return null;
	}

	/**
	 * Merges the results of a rollback request. The outcome is successful only when both CECs
	 * succeeded and mergeSuccessResults also reports success. Every other case gets the
	 * rollback-failure code. The clouds map is always merged from both CECs, and no rollback nodes
	 * are recorded.
	 */
	private Object mergeRollbacks(NICSPConfigApplyResult resp0, NICSPConfigApplyResult resp1) {
		NICSPConfigApplyResult finalResult = new NICSPConfigApplyResultImpl(false, -1099687822L, essID, option);
		if (resp0.isSuccessful() && resp1.isSuccessful()){
            // mergeSuccessResults is used here only to decide success. Its result and rollback
            // list are replaced.
            finalResult = mergeSuccessResults(resp0, resp1);
            if (!finalResult.isSuccessful()) {
                finalResult = new NICSPConfigApplyResultImpl(false, -1099687822L, essID, option);
            }else{
                finalResult = new NICSPConfigApplyResultImpl(true, -1099687823L, essID, option);
                ((NICSPConfigApplyResultImpl) finalResult).setCode(-1099687823L);
            }
            ((NICSPConfigApplyResultImpl) finalResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(), resp1.getCloudsApplied()));

            return finalResult;
        }else if(resp0.isSuccessful() && !resp1.isSuccessful()){
            finalResult = new NICSPConfigApplyResultImpl(false, -1099687822L, essID, option);
            ((NICSPConfigApplyResultImpl) finalResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(), resp1.getCloudsApplied()));
            return finalResult;
        }else if(!resp0.isSuccessful() && resp1.isSuccessful()){
            finalResult = new NICSPConfigApplyResultImpl(false, -1099687822L, essID, option);
            ((NICSPConfigApplyResultImpl) finalResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(), resp1.getCloudsApplied()));
            return finalResult;
        }else if(!resp0.isSuccessful() && !resp1.isSuccessful()){
            finalResult = new NICSPConfigApplyResultImpl(false, -1099687822L, essID, option);
            ((NICSPConfigApplyResultImpl) finalResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(), resp1.getCloudsApplied()));
            return finalResult;
        }
		return finalResult;
	}

	/**
	 * 
	 * @param successResultNeedsRollback The result from the CEC whose node is marked for rollback. 
	 * @param failedResult
	 * @return the NICSPConfigApplyResult
	 */
	private NICSPConfigApplyResult mergeMixResults(NICSPConfigApplyResult successResultNeedsRollback, NICSPConfigApplyResult failedResult) {
		// The overall result is a failure carrying the failed CEC's code. Both nodes are recorded,
		// the successful one first. addRollback records nothing when the code is 3874 or the
		// option is a rollback.
		NICSPConfigApplyResult combineResult = new NICSPConfigApplyResultImpl(false, failedResult.getCode(), essID, option);
		if (failedResult.getCloudsApplied() != null) {
			((NICSPConfigApplyResultImpl) combineResult).setCloudsApplied(getFinalMap(successResultNeedsRollback.getCloudsApplied(), failedResult.getCloudsApplied()));
		}

		((NICSPConfigApplyResultImpl) combineResult).addRollback(((NICSPConfigApplyResultImpl) successResultNeedsRollback).getNodeNumber());
		((NICSPConfigApplyResultImpl) combineResult).addRollback(((NICSPConfigApplyResultImpl) failedResult).getNodeNumber());

		return combineResult;
	}

	/**
	 * 
	 * @param resp0
	 * @param resp1
	 * @return the NICSPConfigApplyResult
	 */
	private NICSPConfigApplyResult mergeSuccessResults(NICSPConfigApplyResult resp0, NICSPConfigApplyResult resp1) {
	    // Both CECs reported overall success, so the per-cloud codes decide. Code 0 means success
	    // with no rollback. Code 1 means failure with both nodes marked for rollback.
	    NICSPConfigApplyResult combineResult = null;
        int node0 = ((NICSPConfigApplyResultImpl) resp0).getNodeNumber();
        int node1 = ((NICSPConfigApplyResultImpl) resp1).getNodeNumber();
        
        if (resp0.isAllPendingActionsApplied() && resp1.isAllPendingActionsApplied()) {
            combineResult = new NICSPConfigApplyResultImpl(true, 0L, essID, option);
            if (resp1.getCloudsApplied() != null) {
                ((NICSPConfigApplyResultImpl) combineResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(), resp1.getCloudsApplied()));
            }
            return combineResult;
       } else if (!resp0.isAllPendingActionsApplied() && resp1.isAllPendingActionsApplied()) {
            combineResult = new NICSPConfigApplyResultImpl(false, 1L, essID, option);
            if (resp1.getCloudsApplied() != null) {
                ((NICSPConfigApplyResultImpl) combineResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(), resp1.getCloudsApplied()));
            }
            ((NICSPConfigApplyResultImpl) combineResult).addRollback(node0);
            ((NICSPConfigApplyResultImpl) combineResult).addRollback(node1);
            return combineResult;
        } else if (resp0.isAllPendingActionsApplied() && !resp1.isAllPendingActionsApplied()) {
            combineResult = new NICSPConfigApplyResultImpl(false, 1L, essID, option);
            if (resp1.getCloudsApplied() != null) {
                ((NICSPConfigApplyResultImpl) combineResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(), resp1.getCloudsApplied()));
            }
            ((NICSPConfigApplyResultImpl) combineResult).addRollback(node0);
            ((NICSPConfigApplyResultImpl) combineResult).addRollback(node1);
            
            return combineResult;
        } else {
            /*
             * We are in the case that none of the CEC returns a full success. 
             */
            boolean changesMatches = true;
            // Neither CEC applied everything. The two are accepted as consistent when every cloud
            // in resp0 has a counterpart in resp1 with the same name, type and state. Clouds
            // present only in resp1 are not checked; for example, resp0 {A} and resp1 {A, B} with
            // equal states still match.
            for (Object[] obj1 : resp0.getCloudsApplied().keySet()) {
                NICloudServiceProvider c1 = (NICloudServiceProvider) (obj1[0]);
                
                boolean cspFound = false;
                for (Object[] obj2 : resp1.getCloudsApplied().keySet()) {
                    NICloudServiceProvider c2 = (NICloudServiceProvider) (obj2[0]);
 
                    /**
                     * CS Provider is unique over CloudType and CloudName
                     */
                    if (c2.getCloudName().equals(c1.getCloudName()) && c2.getCloudType().equals(c1.getCloudType())) {
                        cspFound = true;
                        
                        if (c2.getState() != (c1.getState())) {
                            changesMatches = false;
                        }                        
                        break;
                    }
                }
                if (!cspFound) {
                    changesMatches = false;
                    // The first cloud with no counterpart ends the scan.
                    break;
                }
                if (!changesMatches) {
                    break;
                }
            }
            
            /*
             * Do we have the same actions applied to the CSPs
             */
            if (!changesMatches) {
                combineResult = new NICSPConfigApplyResultImpl(false, 1L, essID, option);
                if (resp1.getCloudsApplied() != null) {
                    ((NICSPConfigApplyResultImpl) combineResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(), resp1.getCloudsApplied()));
                }
                ((NICSPConfigApplyResultImpl) combineResult).addRollback(node0);
                ((NICSPConfigApplyResultImpl) combineResult).addRollback(node1);
                
                return combineResult;
             }
            // A partial apply that is identical on both CECs is reported as success with code 0
            // and no rollback nodes.
            combineResult = new NICSPConfigApplyResultImpl(true, 0L, essID, option);
            if (resp1.getCloudsApplied() != null) {
                ((NICSPConfigApplyResultImpl) combineResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(), resp1.getCloudsApplied()));
            }
            
            return combineResult;
        }
	}
	
    public NIESSID getESSID() {
        return essID;
    }

    public List<Integer> getRollbackNodes() {
        // Returns a copy, so callers cannot change the recorded nodes.
        return new ArrayList<Integer>(needsRollback);
    }
    
    public int getNodeNumber() {
        return nodeNumber;
    }
    
    /**
     * Records a node that needs a rollback, unless this result is itself a rollback or carries the code 3874.
     * @param node
     */
    private void addRollback(int node) {
        // isRollback reads this result's own option, so a combined result built for a rollback
        // request never records nodes.
        if(!isRollback() && 3874 != getCode()){
            needsRollback.add(node);
        }
    }
    
    /**
     * @return true if any node was recorded as needing a rollback
     */
    public boolean needsRollback() {
        return !needsRollback.isEmpty();
    }

    /**
     * For each ca1 entry in order, this puts the entry, then the first ca2 entry with the same
     * cloud name and type directly after it. ca2 entries without a counterpart come last, and
     * both matched entries are kept because their keys are distinct arrays. Example: ca1 {[A1]:0}
     * and ca2 {[A2]:5, [B2]:0} give {[A1]:0, [A2]:5, [B2]:0}.
     */
    private Map<Object[], Integer> getFinalMap(Map<Object[], Integer> ca1, Map<Object[], Integer> ca2) {
        Map<Object[], Integer> finalMap = new LinkedHashMap<Object[], Integer>();

        for (Object[] obj1 : ca1.keySet()) {
            finalMap.put(obj1, ca1.get(obj1));
            NICloudServiceProvider c1 = (NICloudServiceProvider) (obj1[0]);
            
            for (Object[] obj2 : ca2.keySet()) {
                NICloudServiceProvider c2 = (NICloudServiceProvider) (obj2[0]);
                if (c2.getCloudName().equals(c1.getCloudName()) && c2.getCloudType().equals(c1.getCloudType())) {                  
                    finalMap.put(obj2, ca2.get(obj2));
                    break;
                }
            }
        }

        for (Object[] obj2 : ca2.keySet()) {
            // add the ca2 entries whose provider is not in ca1
            NICloudServiceProvider c2 = (NICloudServiceProvider) (obj2[0]);
            boolean cspFound = false;
            for (Object[] obj1 : ca1.keySet()) {
                NICloudServiceProvider c1 = (NICloudServiceProvider) (obj1[0]);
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

	public void setCloudsApplied(Map<Object[], Integer> csp) {
		// Copies the map, so later changes to the caller's map do not affect this result. A null
		// map makes the LinkedHashMap constructor throw NullPointerException.
		this.cspApplied = new LinkedHashMap<Object[], Integer>(csp);
	}

	public Map<Object[], Integer> getCloudsFailed() {
	    // Each failed entry is re-keyed as a new array {provider, provider's node number}, so its
	    // keys are never the instances held in cspApplied. A null or empty map yields an empty
	    // result.
	    Map<Object[], Integer> cspFailed = new LinkedHashMap<Object[], Integer>();
        if (cspApplied != null && !cspApplied.isEmpty()) {
            for (Object[] objs : cspApplied.keySet()) {
                NICloudServiceProvider csp = (NICloudServiceProvider) (objs[0]);
                int niCode = cspApplied.get(objs);
                if (niCode != 0) {
                    cspFailed.put(new Object[] { csp, csp.getNodeNumber() }, niCode);
                }
            }
        }
	    
		return cspFailed;
	}

	@Override
	public boolean isRollback() {
		// Rollback is derived only from the option; a null option is not a rollback.
		return NICloudServiceProviderOption.ROLLBACK_APPLY_SINGLE_CEC.equals(option) || NICloudServiceProviderOption.ROLLBACK_APPLY_BOTH_CECS.equals(option);
	}

	@Override
	public boolean isAllPendingActionsApplied() {
		// This is also true when no clouds were recorded at all.
		return getCloudsFailed().isEmpty();
	}

	@Override
	public Map<Object[], Integer> getCloudsApplied() {
		// Returns a new map, but the key arrays are shared with this result.
		if (cspApplied == null) {
			return new LinkedHashMap<Object[], Integer>();
		}
		return new LinkedHashMap<Object[], Integer>(cspApplied);
	}
    
	/**
	 * @return a string representation of the object
	 */
	 @Override
     public String toString() {
         StringBuffer sBuffer = new StringBuffer("NICSPConfigApplyResultImpl[ ");
         sBuffer.append("success:" + isSuccessful()).append(", ");
         // Codes are printed in hex, for example 255 as "ff".
         sBuffer.append("code:" + Integer.toHexString(getCode())).append(", ");
         sBuffer.append("node:" + nodeNumber).append(", ");
         sBuffer.append("isRollback:" + isRollback()).append(", ");         
         if (cspApplied != null && !cspApplied.isEmpty()) {
             sBuffer.append("cloudsApplied: [");
             
	         for (Object[] objs : cspApplied.keySet()) {
	             NICloudServiceProvider csp = (NICloudServiceProvider) (objs[0]);
	             int niCode = cspApplied.get(objs);
	             
	             sBuffer.append("{");
	             sBuffer.append("cloudName: " + csp.getCloudName()).append(", ");
	             sBuffer.append("cloudType: " + csp.getCloudType()).append(", ");
	             sBuffer.append("cloudNode: " + csp.getNodeNumber()).append(", ");
	             sBuffer.append("cloudApplyNICode: " + Integer.toHexString(niCode));
	             // Each entry is followed by a comma, including the last one.
	             sBuffer.append("},");
	         }
	         sBuffer.append("]");
         }else {
             sBuffer.append("cloudsApplied: []");
         }
         sBuffer.append("]");
         
         return sBuffer.toString();
     }
}
