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
 * This is the implementation for the per node result for CSP configuration update done for NI.
 */
public class NICSPConfigApplyResultImpl extends NIResultImpl implements NICSPConfigApplyResult
{
    /**
     * Kept constant so serialized instances of this class stay compatible with each other.
     */
    private static final long serialVersionUID = 1L;

    private NIESSID essID;

    /**
     * Keys are Object[] with the NICloudServiceProvider at index 0. Arrays use identity equality,
     * so a lookup only hits with the very same array instance. That is why clouds from two nodes
     * are matched by cloud name and type rather than by key.
     */
    private Map<Object[], Integer> cspApplied;

    /**
     * -1 means the result is not tied to a node. Every combined result built through the
     * four-argument constructor carries -1.
     */
    private int nodeNumber = -1;

    /**
     * Filled only through addRollback. Duplicate node numbers are not filtered out.
     */
    private List<Integer> needsRollback = new ArrayList<Integer>();

    /**
     * Decides isRollback(). Combined results take this instance's option, not the option of the
     * node results being merged.
     */
    private NICloudProviderService.NICloudServiceProviderOption option;

    /**
     * Constructor
     * 
     * @param success
     *            Successful or unsuccessful
     * @param errorcode
     *            Errorcode
     * @param cspApplied
     *            {@link Map} of all the {@link NICloudServiceProvider} applied
     * @param essID
     *            {@link NIESSID} for this configuration
     * @param nodeNumber
     *            Node this result belongs to
     * @param option
     *            {@link NICloudProviderService.NICloudServiceProviderOption} selected for this action
     */
    public NICSPConfigApplyResultImpl(boolean success, long errorcode, Map<Object[], Integer> cspApplied,
            NIESSID essID,
            int nodeNumber,
            NICloudProviderService.NICloudServiceProviderOption option)
    {
        super(success, errorcode);
        // Stored by reference. Later changes to the caller's map show through, unlike
        // setCloudsApplied, which copies.
        this.cspApplied = cspApplied;
        this.essID = essID;
        this.nodeNumber = nodeNumber;
        this.option = option;
    }

    /**
     * Constructor
     * 
     * @param success
     *            Successful or unsuccessful
     * @param errorcode
     *            Errorcode
     * @param essID
     *            {@link NIESSID} for this configuration
     * @param option
     *            {@link NICloudProviderService.NICloudServiceProviderOption} selected for this action
     */
    public NICSPConfigApplyResultImpl(boolean success, long errorcode,
            NIESSID essID,
            NICloudProviderService.NICloudServiceProviderOption option)
    {
        // Leaves the clouds map null and the node at -1. combine always sets a map on such results
        // before returning them, except in the failure paths guarded by a null check.
        this(success, errorcode, null, essID, -1, option);
    }

    /**
     * Combines the results from the 2 nodes into one result, says if they are successful/failed and also merges in
     * the CSPs applied for each of them into 1 map. Rollback results are merged into a rollback success or failure.
     * 
     * The non-rollback cases are described below:<br>
     * 1. CSP apply failure - If there is a failure in CSP apply, the servers that need it are added to the
     * needsRollback list.
     * 2. Only one node result - the result is a failure and only that node is flagged for rollback.
     * 
     * @param objects
     *            the node results, each pair is checked for results and handled for any condition described above
     * @return Combined {@link NICSPConfigApplyResultImpl} result.
     */
    @Override
    public Object combine(Object[] objects)
    {
        // A null or empty array yields null rather than a combined result.
        if (objects == null
                || objects.length == 0)
            return null;

        // Elements must be NICSPConfigApplyResult or the cast throws. With a one-element array,
        // resp1 is null and the single-node path below runs.
        NICSPConfigApplyResult resp0 = objects.length > 0 ? (NICSPConfigApplyResult)objects[0] : null;
        NICSPConfigApplyResult resp1 = objects.length > 1 ? (NICSPConfigApplyResult)objects[1] : null;

        if (resp0 == null
                || resp1 == null)
        {
            // A null first element always yields null, whatever the second one holds.
            if (resp0 == null
                    || resp1 != null)
                return null;

            // resp1 is null, resp0 is not null
            NICSPConfigApplyResult combineResult = null;
            // A single node's result is never successful unless it is a successful rollback. Its
            // node is then flagged, unless this.option is itself a rollback option or the code is
            // 3874 (see addRollback).
            if (resp0.isRollback())
            {
                if (resp0.isSuccessful())
                {
                    // -1099687823L pairs with success and -1099687822L with failure for rollback
                    // results throughout this class.
                    combineResult = new NICSPConfigApplyResultImpl(true, -1099687823L,
                            essID, this.option);
                    ((NICSPConfigApplyResultImpl)combineResult).setCode(-1099687823L);

                }
                else
                {
                    combineResult = new NICSPConfigApplyResultImpl(false, -1099687822L,
                            essID, this.option);
                }
            }
            else
            {
                // Keeps the node's own code so the caller sees why it failed.
                combineResult = new NICSPConfigApplyResultImpl(false, resp0.getCode(), essID, this.option);
            }
            ((NICSPConfigApplyResultImpl)combineResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(),
                    new LinkedHashMap<Object[], Integer>()));

            // the single node is flagged for rollback
            ((NICSPConfigApplyResultImpl)combineResult).addRollback(((NICSPConfigApplyResultImpl)resp0).getNodeNumber());
            return combineResult;
        }

        // if any of them are rollback results, then just merge the rollback nodes.
        if (resp0.isRollback()
                || resp1.isRollback())
        {
            // Checked before the success cases, so a pair containing any rollback result is never
            // routed to mergeMixResults. Its nodes are flagged only when mergeSuccessResults is
            // used to decide the outcome.
            return mergeRollbacks(resp0, resp1);
        }

        // If both of them are successful, then merge both their cloudsApplied
        // to get the total cloudsApplied processed.
        if (resp0.isSuccessful()
                && resp1.isSuccessful())
        {
            return mergeSuccessResults(resp0, resp1);
        }

        // If at-least one is a successful result and other is a failure
        // On failure, set error codes and the successful server needs a
        // rollback.
        if (resp0.isSuccessful()
                && !resp1.isSuccessful())
        {
            // Argument order matters: the successful result comes first and is the one flagged for
            // rollback.
            return mergeMixResults(resp0, resp1);
        }
        else if (!resp0.isSuccessful()
                && resp1.isSuccessful())
        {
            return mergeMixResults(resp1, resp0);
        }
        else if (!resp0.isSuccessful()
                && !resp1.isSuccessful())
        {
            // Only resp0's code is kept. resp1's code is not carried into the result.
            NICSPConfigApplyResult combineResult = new NICSPConfigApplyResultImpl(false, resp0.getCode(), essID,
                    this.option);
            // When resp1 has no map, the combined result keeps a null map.
            if (resp1.getCloudsApplied() != null)
            {
                ((NICSPConfigApplyResultImpl)combineResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(),
                        resp1.getCloudsApplied()));
            }
            return combineResult;
        }
        return null;

    }

    /**
     * Any failure on either side gives the rollback-failure code. Clouds from both nodes are
     * always merged, so both maps must be non-null.
     */
    private Object mergeRollbacks(NICSPConfigApplyResult resp0, NICSPConfigApplyResult resp1)
    {
        // Overwritten by whichever branch below matches, since the four branches cover every
        // success combination.
        NICSPConfigApplyResult finalResult = new NICSPConfigApplyResultImpl(false,
                -1099687822L, essID, this.option);
        if (resp0.isSuccessful()
                && resp1.isSuccessful())
        {
            // Called only to learn whether the pair counts as a success. Its rollback list and
            // code are replaced by the new result below.
            finalResult = mergeSuccessResults(resp0, resp1);
            if (!finalResult.isSuccessful())
            {
                finalResult = new NICSPConfigApplyResultImpl(false, -1099687822L, essID,
                        this.option);
            }
            else
            {
                finalResult = new NICSPConfigApplyResultImpl(true, -1099687823L,
                        essID,
                        this.option);

            }
            ((NICSPConfigApplyResultImpl)finalResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(),
                    resp1.getCloudsApplied()));

        }
        else if (resp0.isSuccessful()
                && !resp1.isSuccessful())
        {
            finalResult = new NICSPConfigApplyResultImpl(false, -1099687822L, essID,
                    this.option);
            ((NICSPConfigApplyResultImpl)finalResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(),
                    resp1.getCloudsApplied()));
        }
        else if (!resp0.isSuccessful()
                && resp1.isSuccessful())
        {
            finalResult = new NICSPConfigApplyResultImpl(false, -1099687822L, essID,
                    this.option);
            ((NICSPConfigApplyResultImpl)finalResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(),
                    resp1.getCloudsApplied()));

        }
        else if (!resp0.isSuccessful()
                && !resp1.isSuccessful())
        {
            finalResult = new NICSPConfigApplyResultImpl(false, -1099687822L, essID,
                    this.option);
            ((NICSPConfigApplyResultImpl)finalResult).setCloudsApplied(getFinalMap(resp0.getCloudsApplied(),
                    resp1.getCloudsApplied()));
        }
        return finalResult;

    }

    /**
     * The successful side is flagged for rollback because the other node failed. The combined code
     * comes from the failed side.
     */
    private NICSPConfigApplyResult mergeMixResults(NICSPConfigApplyResult successResultNeedsRollback,
            NICSPConfigApplyResult failedResult)
    {
        NICSPConfigApplyResult combineResult = new NICSPConfigApplyResultImpl(false, failedResult.getCode(), essID,
                this.option);
        // Without a map on the failed side, the successful side's clouds are not carried over
        // either and the map stays null.
        if (failedResult.getCloudsApplied() != null)
        {
            ((NICSPConfigApplyResultImpl)combineResult)
                    .setCloudsApplied(
                            getFinalMap(successResultNeedsRollback.getCloudsApplied(),
                                    failedResult.getCloudsApplied()));
        }
        // the successful node is flagged for rollback
        ((NICSPConfigApplyResultImpl)combineResult)
                .addRollback(((NICSPConfigApplyResultImpl)successResultNeedsRollback).getNodeNumber());
        return combineResult;
    }

    /**
     * Both inputs reported success. The outcome depends on whether each node applied every pending
     * cloud (no non-zero cloud code).
     */
    private NICSPConfigApplyResult mergeSuccessResults(NICSPConfigApplyResult resp0, NICSPConfigApplyResult resp1)
    {
        NICSPConfigApplyResult combineResult = null;
        int node0 = ((NICSPConfigApplyResultImpl)resp0).getNodeNumber();
        int node1 = ((NICSPConfigApplyResultImpl)resp1).getNodeNumber();

        // Both nodes applied everything. Success with code 0, and no cross-node state comparison
        // is made.
        if (resp0.isAllPendingActionsApplied() && resp1.isAllPendingActionsApplied())
        {
            combineResult = new NICSPConfigApplyResultImpl(true, 0L, essID, this.option);
            if (resp1.getCloudsApplied() != null)
            {
                ((NICSPConfigApplyResultImpl)combineResult).setCloudsApplied(
                        getFinalMap(resp0.getCloudsApplied(),
                                resp1.getCloudsApplied()));
            }
            return combineResult;
        }

        if (!resp0.isAllPendingActionsApplied()
                && resp1.isAllPendingActionsApplied())
        {
            // Code 1 marks a success pair in which at least one node has failed clouds. Both nodes
            // are then flagged.
            combineResult = new NICSPConfigApplyResultImpl(false, 1L,
                    essID, this.option);
            if (resp1.getCloudsApplied() != null)
            {
                ((NICSPConfigApplyResultImpl)combineResult)
                        .setCloudsApplied(
                                getFinalMap(resp0.getCloudsApplied(),
                                        resp1.getCloudsApplied()));
            }

            // we flag BOTH nodes for rollback because
            // one of the CSPs did not go through in resp0
            ((NICSPConfigApplyResultImpl)combineResult).addRollback(node0);
            ((NICSPConfigApplyResultImpl)combineResult).addRollback(node1);
            return combineResult;

        }

        if (resp0.isAllPendingActionsApplied() && !resp1.isAllPendingActionsApplied())
        {
            combineResult = new NICSPConfigApplyResultImpl(false, 1L,
                    essID, this.option);
            if (resp1.getCloudsApplied() != null)
            {
                ((NICSPConfigApplyResultImpl)combineResult).setCloudsApplied(
                        getFinalMap(resp0.getCloudsApplied(),
                                resp1.getCloudsApplied()));
            }
            ((NICSPConfigApplyResultImpl)combineResult).addRollback(node0);
            ((NICSPConfigApplyResultImpl)combineResult).addRollback(node1);
            return combineResult;
        }

        // There might be mismatches between what was applied to resp0 and resp1,
        // e.g. a csp which has been applied to resp0 but not resp1
        boolean changesMatches = true;
        // Reached only when neither node applied all pending actions. Only resp0's clouds are
        // looked up in resp1, so a cloud present only in resp1 does not count as a mismatch. Both
        // maps must be non-null here.
        for (Object[] obj1 : resp0.getCloudsApplied().keySet())
        {
            NICloudServiceProvider c1 = (NICloudServiceProvider)obj1[0];
            boolean cspFound = false;
            for (Object[] obj2 : resp1.getCloudsApplied().keySet())
            {
                NICloudServiceProvider c2 = (NICloudServiceProvider)obj2[0];
                if (c2.getCloudName().equals(c1.getCloudName()) && c2.getCloudType().equals(c1.getCloudType()))
                {
                    cspFound = true;
                    // Matching name and type is not enough; both nodes must also report the same
                    // state for that cloud.
                    if (c2.getState() != c1.getState())
                    {
                        changesMatches = false;
                    }
                    break;

                }
            }

            // A missing cloud or a state difference ends the scan at once. One mismatch decides
            // the outcome.
            if (!cspFound)
            {
                changesMatches = false;
                break;
            }
            else
                if (!changesMatches)
                    break;

        }

        if (!changesMatches)
        {
            combineResult = new NICSPConfigApplyResultImpl(false, 1L,
                    essID, this.option);
            if (resp1.getCloudsApplied() != null)
            {
                ((NICSPConfigApplyResultImpl)combineResult).setCloudsApplied(
                        getFinalMap(resp0.getCloudsApplied(),
                                resp1.getCloudsApplied()));
            }

            // we flag both the nodes for rollback
            ((NICSPConfigApplyResultImpl)combineResult).addRollback(node0);
            ((NICSPConfigApplyResultImpl)combineResult).addRollback(node1);
            return combineResult;
        }
        else
        {
            // SUCCESS - all actions applied and things matched
            combineResult = new NICSPConfigApplyResultImpl(true, 0L, essID, this.option);
            if (resp1.getCloudsApplied() != null)
            {
                ((NICSPConfigApplyResultImpl)combineResult).setCloudsApplied(
                        getFinalMap(resp0.getCloudsApplied(),
                                resp1.getCloudsApplied()));
            }
            return combineResult;
        }
    }

    /**
     * @return the {@link NIESSID} for this configuration
     */
    public NIESSID getESSID()
    {
        return this.essID;
    }

    /**
     * @return a copy of the list of nodes that need a rollback
     */
    public List<Integer> getRollbackNodes()
    {
        // Returns a copy, so callers cannot change this result's rollback list.
        return new ArrayList<Integer>(this.needsRollback);
    }

    /**
     * @return the node this result belongs to
     */
    public int getNodeNumber()
    {
        return this.nodeNumber;
    }

    /**
     * Ignored on rollback results and on results whose code is 3874. Those never report nodes
     * needing a rollback.
     */
    private void addRollback(int node)
    {
        if (!isRollback() && 3874 != getCode())
        {
            this.needsRollback.add(node);
        }
    }

    /**
     * @return true if at least one node needs a rollback
     */
    public boolean needsRollback()
    {
        // If there is at least one rollback node, that means overall the action failed and
        // rollback is needed
        return !this.needsRollback.isEmpty();
    }

    /**
     * Helper method to merge the cloudsApplied|Failed Map of the node0 and node1
     * 
     * @param ca1
     *            Cloud0
     * @param ca2
     *            Cloud1
     * @return Combined {@link Map}
     */
    private Map<Object[], Integer> getFinalMap(Map<Object[], Integer> ca1, Map<Object[], Integer> ca2)
    {
        // Example: ca1 {A, B} and ca2 {B', C'} give {A, B, B', C'}. Each ca1 entry is followed by
        // its first name-and-type match from ca2, and ca2 entries that match nothing in ca1 come
        // last. Both maps must be non-null.
        Map<Object[], Integer> finalMap = new LinkedHashMap<>();
        for (Object[] obj1 : ca1.keySet())
        {
            finalMap.put(obj1, ca1.get(obj1));
            NICloudServiceProvider c1 = (NICloudServiceProvider)obj1[0];
            for (Object[] obj2 : ca2.keySet())
            {
                NICloudServiceProvider c2 = (NICloudServiceProvider)obj2[0];
                if (c2.getCloudName().equals(c1.getCloudName()) && c2.getCloudType().equals(c1.getCloudType()))
                {
                    // Stops at the first match, so at most one ca2 entry is added per ca1 entry.
                    finalMap.put(obj2, ca2.get(obj2));
                    break;
                }
            }
        }
        for (Object[] obj2 : ca2.keySet())
        {
            // add the ca2 entries whose provider is not in ca1
            NICloudServiceProvider c2 = (NICloudServiceProvider)obj2[0];
            boolean cspFound = false;
            for (Object[] obj1 : ca1.keySet())
            {
                NICloudServiceProvider c1 = (NICloudServiceProvider)obj1[0];
                if (c2.getCloudName().equals(c1.getCloudName()) && c2.getCloudType().equals(c1.getCloudType()))
                {
                    cspFound = true;
                    break;
                }
            }
            if (!cspFound)
            {
                finalMap.put(obj2, ca2.get(obj2));
            }
        }
        return finalMap;
    }

    /**
     * @param csp
     *            the clouds applied, copied into this result
     */
    public void setCloudsApplied(Map<Object[], Integer> csp)
    {
        // csp must be non-null. The copy is shallow, so key arrays are shared with the caller.
        this.cspApplied = new LinkedHashMap<>(csp);
    }

    /**
     * Return a list of only failed CSPs and their return codes so that the calling application may know the exact csps
     * which failed.
     * 
     * @return the failed CloudServiceProviders, empty if none failed
     */
    public Map<Object[], Integer> getCloudsFailed()
    {
        // Any non-zero cloud code counts as a failure. A null or empty map gives an empty result.
        Map<Object[], Integer> cspFailed = new LinkedHashMap<>();
        if (this.cspApplied != null
                && !this.cspApplied.isEmpty())
        {
            for (Object[] objs : this.cspApplied.keySet())
            {
                NICloudServiceProvider csp = (NICloudServiceProvider)objs[0];
                int niCode = this.cspApplied.get(objs).intValue();
                if (niCode != 0)
                {
                    // A new two-element key (provider, provider's node number) is built. It cannot
                    // be used to look up entries in the clouds-applied map.
                    cspFailed.put(new Object[] { csp, csp.getNodeNumber() }, niCode);
                }
            }
        }
        return cspFailed;
    }

    /**
     * Used to check if the result actually is a rollback of all the "good" CSPs.
     * 
     * @return true or false
     */
    @Override
    public boolean isRollback()
    {
        // Only the two rollback options count. Any other option, including null, is a plain apply.
        return NICloudProviderService.NICloudServiceProviderOption.ROLLBACK_APPLY_SINGLE_CEC.equals(this.option)
                || NICloudProviderService.NICloudServiceProviderOption.ROLLBACK_APPLY_BOTH_CECS.equals(this.option);
    }

    /**
     * Tells whether all the pending CSP applies went through, so that in case of any failure the nodes can be told to
     * rollback.
     * 
     * @return true if no cloud apply failed
     */
    @Override
    public boolean isAllPendingActionsApplied()
    {
        // Also true when no clouds were recorded at all.
        return this.getCloudsFailed().isEmpty();
    }

    /**
     * Gets the clouds applied.
     * 
     * @return a {@link Map} of Object[2] of the {@link NICloudServiceProvider} against the return code for the cloud.
     *         RC==0 for a successful Cloud apply.
     */
    @Override
    public Map<Object[], Integer> getCloudsApplied()
    {
        // Shallow copy: the key arrays and providers are the same instances as in this result.
        if (this.cspApplied == null)
        {
            return new LinkedHashMap<>();
        }
        return new LinkedHashMap<>(this.cspApplied);
    }

    @Override
    public String toString()
    {
        StringBuffer sBuffer = new StringBuffer("NICSPConfigApplyResultImpl[ ");
        sBuffer.append("success:" + this.isSuccessful()).append(", ");
        // Codes are printed as unsigned hex without a prefix, for example -1 as "ffffffff".
        sBuffer.append("code:" + Integer.toHexString(this.getCode())).append(", ");
        sBuffer.append("node:" + this.nodeNumber).append(", ");
        sBuffer.append("isRollback:" + this.isRollback()).append(", ");
        if (this.cspApplied != null
                && !this.cspApplied.isEmpty())
        {
            sBuffer.append("cloudsApplied: [");
            for (Object[] objs : this.cspApplied.keySet())
            {
                NICloudServiceProvider csp = (NICloudServiceProvider)objs[0];
                int niCode = this.cspApplied.get(objs).intValue();
                sBuffer.append("{");
                sBuffer.append("cloudName: " + csp.getCloudName()).append(", ");
                sBuffer.append("cloudType: " + csp.getCloudType()).append(", ");
                sBuffer.append("cloudNode: " + csp.getNodeNumber()).append(", ");
                sBuffer.append("cloudApplyNICode: " + Integer.toHexString(niCode));
                sBuffer.append("},");
            }
            sBuffer.append("]");
        }
        else
        {
            sBuffer.append("cloudsApplied: []");
        }
        sBuffer.append("]");
        return sBuffer.toString();
    }
}
