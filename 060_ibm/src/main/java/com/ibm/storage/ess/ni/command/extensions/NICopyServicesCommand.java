package com.ibm.storage.ess.ni.command.extensions;

import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.client.extensions.services.NIAddressInfo;
import com.ibm.storage.ess.ni.commandagent.common.NIOwnership;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Routes a copy services call to this node, the peer, or both. The argument chosen by
 * info.elementNumber is checked against LSS or extent pool ownership.
 */
public class NICopyServicesCommand extends NICommand {

    private static final long serialVersionUID = 1L;
    private NIAddressInfo info = null;

    private static final String METHOD_QUERY_TIER_DEF = "queryTierDefinition";
    private static final String METHOD_QUERY_RESET_ASSIGN = "resetAssignStatus";

    public NICopyServicesCommand(Method method, Object[] params, NIAddressInfo info) {
        super(method, params);
        this.info = info;
    }

    public NICopyServicesCommand(Method method, Object[] params, NIAddressInfo info,
            boolean idempotent) {
        super(method, params, idempotent);
        this.info = info;
    }

    /**
     * Sets resourcesOnNode for local execution and peerParams for what the peer receives. With a
     * non-negative index and null params, neither field is assigned.
     */
    public void applyOwnership(NIOwnership ownership) {
        reconstructParameters(false);
        // -1 and -2 are markers, not positions; any other value indexes params directly.
        int parameterIndex = info.elementNumber;
        if (parameterIndex == -1) {
            // this call needs to go on the leader node
            resourcesOnNode = ownership.isLeaderNode();
            if (!resourcesOnNode) {
                peerParams = params;
            }
        } else if (parameterIndex == -2) {
            // these need to always go on the given node
            resourcesOnNode = true;
            // Runs locally, and the same arguments are also handed to the peer, so both nodes
            // execute it.
            peerParams = params;
        } else if (params != null) {
            // this call is meant to be specialized to the node or peer.
            Object param = params[parameterIndex];
            if (info.list) {
                // it is a list of resources not a single resource
                Object[] resourceList = (Object[]) param;
                // The list must be non-empty, because the class of element 0 picks the ownership
                // test for every element. All elements must share that class or the casts below
                // fail. validResources stay in params for this node; otherResources form the
                // peer's copy.
                Vector<Object> validResources = new Vector<Object>();
                Vector<Object> otherResources = new Vector<Object>();
                // the following code to check to see if there are any
                // node resources needs to be here to make sure that for
                // each resource in the array, the ownership check only
                // happens once.

                if (resourceList[0] instanceof NIResourceIDPair) {
                    // need to determine what kind of resource pair
                    // we have so that we can do the right ownership test.
                    // if the caller specified target ownership, then we
                    // need to test it, otherwise test the source. This
                    // code assumes that either all pair ownerships
                    // are target, or they are all source. The same
                    // is true for non array of resources.
                    if (info.target) {
                        // ownership based on target
                        NIResourceID resourceID = null;
                        NILSSID lssID = null;
                        for (int q = 0; q < resourceList.length; q++) {
                            resourceID = ((NIResourceIDPair) resourceList[q]).getTarget();
                            // Each ID is either an NILSSID or is cast to NIVolumeID, whose LSS
                            // then decides ownership.
                            if (resourceID instanceof NILSSID) {
                                lssID = (NILSSID) resourceID;
                            } else {
                                lssID = ((NIVolumeID) resourceID).getLSS();
                            }
                            if (ownership.isLocallyOwned(lssID.getLSSNumber())) {
                                validResources.add(resourceList[q]);
                            } else {
                                otherResources.add(resourceList[q]);
                            }
                        }
                    } else {
                        // ownership based on source
                        NIResourceID resourceID = null;
                        NILSSID lssID = null;
                        for (int q = 0; q < resourceList.length; q++) {
                            resourceID = ((NIResourceIDPair) resourceList[q]).getSource();
                            // Same rule as the target loop, applied to the source side of each
                            // pair.
                            if (resourceID instanceof NILSSID) {
                                lssID = (NILSSID) resourceID;
                            } else {
                                lssID = ((NIVolumeID) resourceID).getLSS();
                            }
                            if (ownership.isLocallyOwned(lssID.getLSSNumber())) {
                                validResources.add(resourceList[q]);
                            } else {
                                otherResources.add(resourceList[q]);
                            }
                        }
                    }
                } else if (resourceList[0] instanceof NILSSID) {
                    // number is lss
                    for (int q = 0; q < resourceList.length; q++) {
                        if (ownership.isLocallyOwned(((NILSSID) resourceList[q]).getLSSNumber())) {
                            validResources.add(resourceList[q]);
                        } else {
                            otherResources.add(resourceList[q]);
                        }
                    }
                } else if (resourceList[0] instanceof NIVolumeID) {
                    // resource is volume
                    for (int q = 0; q < resourceList.length; q++) {
                        if (ownership
                                .isLocallyOwned(((NIVolumeID) resourceList[q]).getLSS()
                                        .getLSSNumber())) {
                            validResources.add(resourceList[q]);
                        } else {
                            otherResources.add(resourceList[q]);
                        }
                    }
                } else if (resourceList[0] instanceof NIResource) {
                    // resources are filtered by the ID type of the
                    // first resource in the list
                    NIResourceID res = ((NIResource) resourceList[0]).getID();
                    // Every element is assumed to carry the same ID type as element 0. An ID that
                    // is neither LSS nor volume moves the whole list by leader status.
                    if (res instanceof NILSSID) {
                        for (int q = 0; q < resourceList.length; q++) {
                            if (ownership.isLocallyOwned(((NILSSID) ((NIResource) resourceList[q])
                                    .getID()).getLSSNumber())) {
                                validResources.add(resourceList[q]);
                            } else {
                                otherResources.add(resourceList[q]);
                            }
                        }
                    } else if (res instanceof NIVolumeID) {
                        for (int q = 0; q < resourceList.length; q++) {
                            if (ownership
                                    .isLocallyOwned(((NIVolumeID) ((NIResource) resourceList[q])
                                            .getID()).getLSS().getLSSNumber())) {
                                validResources.add(resourceList[q]);
                            } else {
                                otherResources.add(resourceList[q]);
                            }
                        }
                    } else if (ownership.isLeaderNode()) {
                        for (int q = 0; q < resourceList.length; q++) {
                            validResources.add(resourceList[q]);
                        }

                    } else {
                        for (int q = 0; q < resourceList.length; q++) {
                            otherResources.add(resourceList[q]);
                        }
                    }
                } else if (resourceList[0] instanceof NIExtentPoolID) {
                    for (int q = 0; q < resourceList.length; q++) {
                        // Extent pools split by parity and ignore the ownership object. For
                        // example, pool 4 follows areEvenResourcesOwned and pool 7 follows
                        // areOddResourcesOwned.
                        if ((((NIExtentPoolID) resourceList[q]).getExtentPoolNumber() % 2) == 0) {
                            if (NIAgentCache.CACHE.areEvenResourcesOwned()) {
                                validResources.add(resourceList[q]);
                            } else {
                                otherResources.add(resourceList[q]);
                            }
                        } else {
                            if (NIAgentCache.CACHE.areOddResourcesOwned()) {
                                validResources.add(resourceList[q]);
                            } else {
                                otherResources.add(resourceList[q]);
                            }
                        }
                    }
                } else if (ownership.isLeaderNode()) {
                    // For an unrecognized element type the whole list stays here on the leader, or
                    // goes entirely to the peer otherwise.
                    for (int q = 0; q < resourceList.length; q++) {
                        validResources.add(resourceList[q]);
                    }

                } else {
                    for (int q = 0; q < resourceList.length; q++) {
                        otherResources.add(resourceList[q]);
                    }
                }

                // A zero-length array of the argument's own component type makes toArray return,
                // for example, NIVolumeID[] rather than Object[]. That keeps reflective invocation
                // matching the declared parameter type.
                Object objArrayType =
                        Array.newInstance(params[parameterIndex]
                                .getClass()
                                .getComponentType(), 0);
                Object[] objs = validResources.toArray((Object[]) objArrayType);
                // Example: for volumes [A, B, C] where only B's LSS is locally owned, params gets
                // [B], the peer gets [A, C] and resourcesOnNode is true. If none are local, params
                // holds an empty array and resourcesOnNode is false.
                resourcesOnNode = objs.length > 0;
                params[parameterIndex] = objs;
                // When every element is local, peerParams is not assigned here.
                if (otherResources.size() > 0) {
                    // params[parameterIndex] now holds objs, which has the same component type, so
                    // this yields the same kind of empty array.
                    objArrayType =
                            Array.newInstance(params[parameterIndex]
                                    .getClass()
                                    .getComponentType(), 0);
                    Object[] peerObjs = otherResources.toArray((Object[]) objArrayType);
                    // The peer gets a new array that shares every other argument with params. Only
                    // the split argument differs, so params keeps the local subset.
                    peerParams = new Object[params.length];
                    for (int i = 0; i < params.length; i++) {
                        if (i != parameterIndex) {
                            peerParams[i] = params[i];
                        }
                    }
                    peerParams[parameterIndex] = peerObjs;
                }
            } else {
                // not a list of resources, should just be one
                // resource
                if (param instanceof NIResourceIDPair) {
                    // need to determine what kind of resource pair
                    // we have so that we can do the right ownership test.
                    // if the caller specified target ownership, then we
                    // need to test it, otherwise test the source.
                    NIResourceID resourceID = null;
                    // info.target picks which side of the pair decides ownership.
                    if (info.target) {
                        // ownership based on target
                        resourceID = ((NIResourceIDPair) param).getTarget();
                    } else {
                        // ownership based on source
                        resourceID = ((NIResourceIDPair) param).getSource();
                    }
                    // A non-LSS ID is cast to NIVolumeID; any other type fails that cast.
                    if (resourceID instanceof NILSSID) {
                        resourcesOnNode =
                                ownership.isLocallyOwned(((NILSSID) resourceID).getLSSNumber());
                        if (!resourcesOnNode) {
                            peerParams = params;
                        }
                    } else {
                        resourcesOnNode =
                                ownership.isLocallyOwned(((NIVolumeID) resourceID).getLSS()
                                        .getLSSNumber());
                        if (!resourcesOnNode) {
                            peerParams = params;
                        }
                    }
                } else if (param instanceof NILSSID) {
                    // number is lss
                    resourcesOnNode = ownership.isLocallyOwned(((NILSSID) param).getLSSNumber());
                    if (!resourcesOnNode) {
                        peerParams = params;
                    }
                } else if (param instanceof NIVolumeID) {
                    // resource is volume
                    resourcesOnNode =
                            ownership.isLocallyOwned(((NIVolumeID) param).getLSS().getLSSNumber());
                    if (!resourcesOnNode) {
                        peerParams = params;
                    }
                } else if (param instanceof NIExtentPoolID) {
                    // number is an ExtentPool, sort based on even/odd
                    if ((((NIExtentPoolID) param).getExtentPoolNumber() % 2) == 0) {
                        resourcesOnNode = NIAgentCache.CACHE.areEvenResourcesOwned();
                    } else {
                        resourcesOnNode = NIAgentCache.CACHE.areOddResourcesOwned();
                    }
                    if (!resourcesOnNode) {
                        peerParams = params;
                    }
                } else {
                    // not a valid object to determine locality,
                    // default to leader node so that command can
                    // execute somewhere.
                    resourcesOnNode = ownership.isLeaderNode();
                    if (!resourcesOnNode) {
                        peerParams = params;
                    }
                }

            }
        }
    }
}
