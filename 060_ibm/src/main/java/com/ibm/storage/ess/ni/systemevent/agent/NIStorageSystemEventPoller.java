/*
 * Polls the storage image's feature keys on the leader node and turns each key that newly appears
 * into a system event. doPolling wraps pollFeatureKeyAppliedEvent and turns its null result into
 * an empty list. State between polls lives in featureKeyMap. The first successful poll only seeds
 * that map, and later polls compare against it and update it.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.application.results.NILICFeatureKeyDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Storage system event poller. This class polls the feature keys of the
 * storage image and packages a system event for each newly applied key.
 *
 */
public class NIStorageSystemEventPoller extends NISystemEventPoller
{
    /**
     * Null until the first successful query. After that it maps feature type, as an Integer, to
     * the encrypted key string, with one entry per type that is replaced when that type's key
     * changes.
     */
    private HashMap featureKeyMap;

    /**
     * Constructor.
     * @param sysEvtQ system event queue
     */
    public NIStorageSystemEventPoller(NISystemEventQueue sysEvtQ,
                                      NISystemEventAgent agent)
    {
        super(sysEvtQ, agent);
    }

    /**
     * Do the actual polling.
     * @return a list of new system events.
     */
    public List doPolling()
    {
        List systemEvents = new ArrayList();

        List featureKeyEvents = pollFeatureKeyAppliedEvent();
        if (featureKeyEvents != null)
        {
            systemEvents.addAll(featureKeyEvents);
        }

        return systemEvents;
    }


    private List pollFeatureKeyAppliedEvent()
    {
        NILogicalConfigurationService cfgSvc =
            agent.getLogicalConfigurationService();
        List keyEvts = new ArrayList();
        try
        {
            // Non-leader nodes return null and leave the map untouched. A node that later becomes
            // leader therefore seeds the map on its first poll as leader.
            if (!NIAgentCache.CACHE.isLeaderNode())
                return null;

            // essID is inherited; getESSID is called to obtain it when it is still unset.
            if (essID == null)
            {
                getESSID();
            }

            NIQueryLICFeatureKeysResult keyResult = cfgSvc.queryFeatureKeys(essID);
            if (!isSuccessful(keyResult))
            {
                return null;
            }

            NILICFeatureKeyDescriptor[] curFeatureKeyDesc = null;
            curFeatureKeyDesc = keyResult.getLICFeatureKeyDescriptors();

            if (curFeatureKeyDesc == null)
                return null;

            // Seeding pass: keys already present when polling first succeeds are recorded without
            // producing events, and this call returns null.
            if (featureKeyMap == null)
            {
                featureKeyMap = new HashMap();
                for (int i = 0; i < curFeatureKeyDesc.length; i++)
                {
                    featureKeyMap.put(new Integer(curFeatureKeyDesc[i].getFeatureType()),
                                      curFeatureKeyDesc[i].getEncryptedFeatureKey());
                }
                return null;
            }

            for (int i = 0; i < curFeatureKeyDesc.length; i++)
            {
                // A key counts as new when its encrypted value matches no stored value of any
                // type. Example: with the map holding 5→A, a poll returning type 5 with key B
                // emits one event and stores 5→B, so the next poll that again returns B emits
                // nothing.
                if (!featureKeyMap.containsValue(curFeatureKeyDesc[i].getEncryptedFeatureKey()))
                {
                    NILICFeatureKeyDescriptor key = curFeatureKeyDesc[i];
                    keyEvts.add(new NISystemEventImpl(
                                    63,
                                    1,
                                    new Object[]
                                    {
                                    essID,
                                    new Integer(key.getFeatureType()),
                                    new Integer(key.getLICFeatureStatus()),
                                    new Integer(key.getFeatureStorageType()),
                                    new Double(key.getFeatureCapacityTBasDouble()),
                                    key.getEncryptedFeatureKey()
                                    },
                                    new String[]
                                    {
                                    NISystemEventUtil.getEssName(agent),
                                    NISystemEventConverter.fromNILICFeatureKeyType(key.getFeatureType()),
                                    NISystemEventConverter.fromNILICFeatureKeyAuthLevel(key.getLICFeatureStatus()),
                                    NISystemEventConverter.fromNILICFeatureKeyScope(key.getFeatureStorageType()),
                                    Double.toString(key.getFeatureCapacityTBasDouble()),
                                    key.getEncryptedFeatureKey()
                                    }));

                    // The type's entry is replaced with the new key so the same key is not
                    // reported on the next poll.
                    int oldType = curFeatureKeyDesc[i].getFeatureType();
                    featureKeyMap.remove(new Integer(oldType));
                    featureKeyMap.put(new Integer(oldType), curFeatureKeyDesc[i].getEncryptedFeatureKey());
                }
            }

            return keyEvts;
        }
        catch (Exception e)
        {
            // Any exception, including one from the query, is logged and ends in null, which
            // doPolling treats as no events.
            logger.debug_general("Unable to query feature keys");
            logger.throwable(e);
        }

        return null;
    }

}
