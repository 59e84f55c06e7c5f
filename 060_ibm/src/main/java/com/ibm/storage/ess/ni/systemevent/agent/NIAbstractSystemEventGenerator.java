/*
 * Looks up and caches the storage facility entity, and formats its display name for use in system
 * event arguments by the concrete generators. getESS asks the logical configuration service first
 * and the domain service second, keeps the first entity returned, and leaves the field null so a
 * later call retries when neither service yields one. queryVolumeNames resolves user names for a
 * list of volume IDs and queries each LSS only once. Subclasses supply generateFromEvent, and
 * ownResourceLocally answers true unless a subclass overrides it.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.agent.sfiserver.NILogicalConfigurationServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class NIAbstractSystemEventGenerator implements
    NISystemEventGenerator
{
    private static final Logger logger = NILoggerFactory
        .getLogger(NIAbstractSystemEventGenerator.class);

    /**
     * Agent handed in at construction; getESS casts its services to the concrete agent classes, so
     * a different implementation type would fail the cast.
     */
    protected NISystemEventAgent agent;
    /**
     * Filled lazily by getESS and never reset, so the first ESS found stays in use for the
     * lifetime of this generator.
     */
    private NIESS ess;

    public NIAbstractSystemEventGenerator(NISystemEventAgent agent)
    {
        this.agent = agent;
    }

    protected NIESS getESS()
    {
        // The query runs only while the cache is empty; a failed, empty or exception-raising query
        // keeps it null and the next call tries again.
        if (ess == null)
        {
            NILogicalConfigurationServiceAgent logicalAgent = (NILogicalConfigurationServiceAgent) agent
                .getLogicalConfigurationService();
            NIDomainServiceAgent domainAgent = (NIDomainServiceAgent) agent.getDomainService();
            try
            {
                NIConfigQueryResult essResult = null;
                // The logical configuration service takes priority; the domain service is
                // consulted only when the logical one is absent, and with neither the result stays
                // null.
                if (logicalAgent != null)
                {
                    essResult = logicalAgent.getESSs();
                } else if (domainAgent != null)
                {
                    essResult = domainAgent.getESSs();
                }
                if (essResult != null && essResult.isSuccessful()
                    && essResult.getResourceList().size() > 0)
                {
                    // Only the first resource in the list is used, even when the query returns
                    // several.
                    ess = (NIESS) essResult.getResourceList().get(0);
                }
            } catch (NIServerException e)
            {
                logger.debug_general("Unable to get ess entity");
                logger.throwable(e);
            }
        }
        return ess;
    }

    private boolean isSuccessful(NIResult niResult)
    {
        if (niResult == null)
            return false;

        return niResult.isSuccessful();
    }

    protected String decorateESSName()
    {
        return decorateESSName(getESS());
    }

    /**
     * Returns an empty string for a null ESS, so callers can place the result straight into event
     * arguments. A user name that is null or empty falls back to the formatted ID text.
     */
    protected String decorateESSName(NIESS ess)
    {
        if (ess == null)
        {
            logger.debug_general("ess is null");
            return "";
        }
        String name = ess.getUserName();
        if (name == null || name.equals(""))
            return getESSIDText((NIESSID) ess.getID());
        return name;
    }

    /**
     * Builds manufacturer + "." + TYPE + "-" + PLANT + SEQUENCE, with the last three upper-cased.
     * For example, manufacturer "M", type "2107", plant "75" and sequence "ab123" give
     * "M.2107-75AB123".
     */
    private String getESSIDText(NIESSID essID)
    {
        return essID.getStorageFacility().getManufacturer() + "."
            + essID.getType().toUpperCase() + "-" + essID.getManufacturePlant().toUpperCase()
            + essID.getSequence().toUpperCase();
    }

    @Override
    public abstract List generateFromEvent(NIEventImpl event);

    @Override
    public boolean ownResourceLocally(NIEventImpl event)
    {
        return true;
    }

    @SuppressWarnings("unchecked")
    protected Map queryVolumeNames(List volList, NILogicalConfigurationService agent)
    {
        Set lssSet = new HashSet();
        Map nameCache = new HashMap();
        Map result = new LinkedHashMap();
        try
        {
            int i, j;
            NIVolumeID volid;
            NILSSID lss;
            NIVolume vol;
            for (i = 0; i < volList.size(); i++)
            {
                volid = (NIVolumeID) volList.get(i);
                lss = volid.getLSS();
                // lssSet records which LSSs are already loaded, so ten volumes in one LSS cost a
                // single getVolumes call; later IDs are answered from nameCache.
                if (!lssSet.contains(lss))
                {
                    NIConfigQueryResult qVolResult = agent.getVolumes(lss);
                    if (!qVolResult.isSuccessful())
                    {
                        // One failed LSS discards every name gathered so far; callers get null,
                        // not a partial map.
                        return null;
                    }
                    for (j = 0; j < qVolResult.getResourceList().size(); j++)
                    {
                        vol = (NIVolume) qVolResult.getResourceList().get(j);
                        nameCache.put(vol.getID(), vol.getUserName());
                    }
                    lssSet.add(lss);
                }
                // we have the cache now
                if (nameCache.containsKey(volid))
                {
                    String name = (String) nameCache.get(volid);
                    result.put(volid, name);
                } else
                    result.put(volid, "");
            }
            return result;
        } catch (NIServerException e)
        {
            logger.error("Failed to query volumes by exception " + e);
        } finally
        {
            // Runs on every exit, including the successful return. It empties only the working set
            // and cache; the returned map is a separate object and keeps its entries.
            lssSet.clear();
            nameCache.clear();
        }
        return null;
    }
}
