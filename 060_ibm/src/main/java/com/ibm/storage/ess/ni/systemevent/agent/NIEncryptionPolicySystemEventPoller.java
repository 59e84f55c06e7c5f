/*
 * Periodically compares the current list of key manager servers from the domain service with the
 * list seen on the previous poll and emits system events for servers added, removed, readdressed,
 * or changing condition or path summary status. The first poll only records the baseline in ekmMap
 * and returns null. Later polls update the map in place, so its contents are the state carried
 * between polls. A failed query returns an empty list and leaves the map untouched. An exception
 * returns whatever events were built before it.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NIEncryptionPolicySystemEventPoller extends NISystemEventPoller
{

    /**
     * Keyed by server ID and holding the server object from the most recent poll; null until the
     * first successful poll.
     */
    private HashMap ekmMap;

    public NIEncryptionPolicySystemEventPoller(NISystemEventQueue sysEvtQ, NISystemEventAgent agent)
    {
        super(sysEvtQ, agent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List doPolling()
    {
        // Can be null: the first successful poll only records the baseline and reports nothing.
        List createEvents = pollKeyMgrEvents();
        return createEvents;
    }

    @SuppressWarnings("unchecked")
    private List pollKeyMgrEvents()
    {
        NIDomainServiceAgent dmSvc = (NIDomainServiceAgent) agent.getDomainService();
        List ekmEvents = new ArrayList();
        try
        {
            NIConfigQueryResult ekmResult = dmSvc.getEkmServers();
            if (!isSuccessful(ekmResult))
            {
                return ekmEvents;
            }
            List curEKMs = ekmResult.getResourceList();
            if (ekmMap != null)
            {
                // The ESS ID is fetched only while it is null, so once found later polls skip this
                // query; a failed or empty lookup simply leaves it null for the next poll.
                if (essID == null) // assume it will never change
                {
                    NIConfigQueryResult essResult = dmSvc.getESSs();
                    if (isSuccessful(essResult))
                    {
                        List essList = essResult.getResourceList();
                        if (essList != null && essList.size() > 0)
                        {
                            essID = (NIESSID) ((NIESS) essList.get(0)).getID();
                        }
                    }
                }

                for (int i = 0; i < curEKMs.size(); i++)
                {
                    NIEKMServer curEKM = (NIEKMServer) curEKMs.get(i);
                    // put both stores the current server and returns the one previously stored
                    // under the same ID, so a null return means the ID was not present on the last
                    // poll.
                    NIEKMServer oldEKM = (NIEKMServer) ekmMap.put(curEKM.getID(), curEKM);
                    if (oldEKM == null)
                    {
                        // new ekm add in
                        ekmEvents.add(new NISystemEventImpl(57, 1, new Object[] {
                            curEKM.getIP(), new Integer(curEKM.getPort()),
                            new Integer(curEKM.getCondition()) }, new String[] {
                            curEKM.getIP(), new Integer(curEKM.getPort()).toString(),
                            getEKMState(curEKM.getCondition()) }));
                    } else
                    {
                        // if ekm changed
                        if (oldEKM.getIP() != null
                            && curEKM.getIP() != null
                            && !oldEKM.getIP().trim().equals(curEKM.getIP().trim()))
                        {
                            // old ekm removed
                            ekmEvents.add(new NISystemEventImpl(58, 1,
                                new Object[] { oldEKM.getIP(), new Integer(oldEKM.getPort()) },
                                new String[] { oldEKM.getIP(), new Integer(oldEKM.getPort())
                                    .toString() }));
                            // new ekm added
                            ekmEvents.add(new NISystemEventImpl(57, 1,
                                new Object[] { curEKM.getIP(), new Integer(curEKM.getPort()),
                                    new Integer(curEKM.getCondition()) }, new String[] {
                                    curEKM.getIP(), new Integer(curEKM.getPort()).toString(),
                                    getEKMState(curEKM.getCondition()) }));
                        }

                        String oldstatus = "";
                        String newstatus = "";
                        int severity = 1;
                        boolean statusChanged = false;
                        // A condition change always counts. If the condition is unchanged, only an
                        // active server (condition 2) whose path summary status moved counts.
                        if (oldEKM.getCondition() != curEKM.getCondition())
                        {
                            statusChanged = true;
                            if (curEKM.getCondition() == 1)
                            { // inactive
                                // old status is actually the path status of the path summary
                                oldstatus = getPathSummaryStatus(oldEKM.getPathSummaryStatus());
                                newstatus = getEKMState(curEKM.getCondition());
                            } else
                            { // active
                                oldstatus = getEKMState(oldEKM.getCondition());
                                newstatus = getPathSummaryStatus(curEKM.getPathSummaryStatus()); // new status is the path status
                            }
                        } else if (curEKM.getCondition() == 2
                            && curEKM.getPathSummaryStatus() != oldEKM.getPathSummaryStatus())
                        {
                            statusChanged = true;
                            oldstatus = getPathSummaryStatus(oldEKM.getPathSummaryStatus());
                            newstatus = getPathSummaryStatus(curEKM.getPathSummaryStatus());
                        }

                        if (statusChanged)
                        {
                            // Severity is raised only for active servers, according to the new
                            // path summary status: 1 stays 1, 10 or 20 give 2, and 30 gives 3. Any
                            // other value, or an inactive server, keeps 1. For example, an active
                            // server moving from path status 1 to 30 yields severity 3, with the
                            // texts "normal" and "failed".
                            if (curEKM.getCondition() == 2)
                            {
                                if (curEKM.getPathSummaryStatus() == 1)
                                {
                                    severity = 1;
                                } else if (curEKM.getPathSummaryStatus() == 10
                                    || curEKM.getPathSummaryStatus() == 20)
                                {
                                    severity = 2;
                                } else if (curEKM.getPathSummaryStatus() == 30)
                                {
                                    severity = 3;
                                }
                            }

                            // The event carries both raw codes and their texts for the old and new
                            // condition and path status, computed directly from the two server
                            // objects.
                            ekmEvents.add(new NISystemEventImpl(59,
                                severity, new Object[] { curEKM.getIP(),
                                    new Integer(curEKM.getPort()),
                                    new Integer(oldEKM.getCondition()),
                                    new Integer(curEKM.getCondition()),
                                    new Integer(oldEKM.getPathSummaryStatus()),
                                    new Integer(curEKM.getPathSummaryStatus()) }, new String[] {
                                    curEKM.getIP(), new Integer(curEKM.getPort()).toString(),
                                    getEKMState(oldEKM.getCondition()),
                                    getEKMState(curEKM.getCondition()),
                                    getPathSummaryStatus(oldEKM.getPathSummaryStatus()),
                                    getPathSummaryStatus(curEKM.getPathSummaryStatus()) }));
                        }
                    }
                    ekmMap.put(curEKM.getID(), curEKM);
                }

                // now check if a ekm is removed
                List removedEKMServer = new ArrayList();
                Set keySet = ekmMap.keySet();
                Iterator iter = keySet.iterator();
                while (iter.hasNext())
                {
                    NIEKMServerID id = (NIEKMServerID) iter.next();
                    NIEKMServer oldEKM = (NIEKMServer) ekmMap.get(id);
                    // Servers seen this poll were replaced in the map by the very objects in
                    // curEKMs, so only IDs absent from this poll still hold an older object and
                    // fail this test.
                    if (!curEKMs.contains(oldEKM)) // it means the ekmserver is
                                                   // removed
                    {
                        removedEKMServer.add(oldEKM);
                    }
                }
                // need to generate system events for removed ekm server
                for (int j = 0; j < removedEKMServer.size(); j++)
                {
                    NIEKMServer tmpEKMServer = (NIEKMServer) removedEKMServer.get(j);
                    ekmEvents.add(new NISystemEventImpl(58, 1, new Object[] {
                        tmpEKMServer.getIP(), new Integer(tmpEKMServer.getPort()) }, new String[] {
                        tmpEKMServer.getIP(), new Integer(tmpEKMServer.getPort()).toString() }));
                    ekmMap.remove(tmpEKMServer.getID());
                }

                return ekmEvents;
            } else
            {
                // Baseline pass: every current server is recorded with no events, so servers
                // already present at startup are never reported as added.
                ekmMap = new HashMap();
                for (int i = 0; i < curEKMs.size(); i++)
                {
                    NIEKMServer curEKM = (NIEKMServer) curEKMs.get(i);
                    ekmMap.put(curEKM.getID(), curEKM);
                }

                return null;
            }
        } catch (Exception e)
        {
            // The catch covers any exception, including a failure partway through updating ekmMap,
            // so the map can hold a partly updated state for the next poll.
            logger.debug_general("Unable to generate EKM server system event");
            logger.throwable(e);
            return ekmEvents;
        }
    }

    /**
     * Condition 1 maps to "inactive" and 2 to "active"; any other code gives an empty string.
     */
    private String getEKMState(int condition)
    {
        String state = "";
        switch (condition)
        {
            case 1:
                state = "inactive";
                break;
            case 2:
                state = "active";
                break;
        }
        return state;
    }

    /**
     * Codes 1, 10, 20 and 30 map to "normal", "hmc1 degraded", "hmc2 degraded" and "failed"; any
     * other code gives an empty string.
     */
    private String getPathSummaryStatus(int status)
    {
        String result = "";
        switch (status)
        {
            case 1:
                result = "normal";
                break;
            case 10:
                result = "hmc1 degraded";
                break;
            case 20:
                result = "hmc2 degraded";
                break;
            case 30:
                result = "failed";
                break;
        }
        return result;
    }

}
