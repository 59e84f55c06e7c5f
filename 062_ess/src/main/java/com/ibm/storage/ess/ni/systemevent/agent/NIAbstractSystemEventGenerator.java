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

/**
 * 
 * NIAbstractSystemEventGenerator provides convenience interfaces and utility functions to its concrete client, such as
 * querying ESS entity for the Resource name. This can be used as the base class for concrete NISystemEvent Generators.
 * 
 */
public abstract class NIAbstractSystemEventGenerator implements NISystemEventGenerator {
    /**
     * logger for the NIAbstractSystemEventGenerator
     */
    private final static Logger logger = NILoggerFactory.getLogger(NIAbstractSystemEventGenerator.class);

    /**
     * NISystemEventAgent that this generator will be using for e.g. to query ess entity
     */
    protected NISystemEventAgent agent;


    /**
     * ESS entity for the physical storage
     */
    private NIESS ess;


    public NIAbstractSystemEventGenerator(NISystemEventAgent agent) {
        this.agent = agent;
    }

    /**
     * 
     * Returns the ESS entity for this instance
     * 
     * @return NIESS the ESS entity for this instance
     */
    protected NIESS getESS() {
        // The ESS is looked up lazily and cached after the first success. A failed lookup leaves
        // it null, so the next call tries again.
        if (ess == null) {
            NILogicalConfigurationServiceAgent logicalAgent =
                (NILogicalConfigurationServiceAgent) agent.getLogicalConfigurationService();
            NIDomainServiceAgent domainAgent = (NIDomainServiceAgent) agent.getDomainService();

            try {
                NIConfigQueryResult essResult = null;
                // The logical configuration service is preferred and the domain service is used
                // only when it is absent. With neither service, essResult stays null and this
                // method returns null.
                if (logicalAgent != null) {
                    essResult = logicalAgent.getESSs();
                } else if (domainAgent != null) {
                    essResult = domainAgent.getESSs();
                }
                if (essResult != null && isSuccessful(essResult)) {
                    // Only the first resource is used. An empty list leaves ess null.
                    if (essResult.getResourceList().size() > 0) {
                        ess = (NIESS) essResult.getResourceList().get(0);
                    }
                }
            } catch (NIServerException e) {
                // A server exception is logged and swallowed, so callers get null instead of an
                // exception.
                logger.debug_general("Unable to get ess entity");
                logger.throwable(e);
            }
        }
        return ess;
    }

    /**
     * 
     * @param niResult
     * @return true if result is success otherwise false
     */
    private boolean isSuccessful(NIResult niResult) {
        // A null result counts as a failure.
        if (niResult == null) {
            return false;
        }

        return niResult.isSuccessful();
    }


    /**
     * 
     * Returns a standardized representation of &lt;manufacturer&gt;.&lt;Machine
     * Type&gt;-&lt;Plant code&gt;&lt;sequence&gt;, if user nick name is missing
     * 
     * @return returns <em> &lt;manufacturer&gt;.&lt;Machine Type&gt;-
     *         &lt;Plant code&gt;&lt;sequence&gt; </em> if user defined ESS name is
     *         missing. Otherwise returns the ESS user name. If unable to get
     *         the ess entity return empty string
     */
    protected String decorateESSName() {
        NIESS ess = getESS();
        return decorateESSName(ess);
    }

    /**
     * Returns a standardized representation of &lt;manufacturer&gt;.&lt;Machine
     * Type&gt;-&lt;Plant code&gt;&lt;sequence&gt;, if user nick name is missing
     * 
     * @return returns <em> &lt;manufacturer&gt;.&lt;Machine Type&gt;-
     *         &lt;Plant code&gt;&lt;sequence&gt; </em> if user defined ESS name is
     *         missing. Otherwise returns the ESS user name. If the ess entity
     *         is null return empty string
     */
    protected String decorateESSName(NIESS ess) {
        if (ess == null) {
            logger.debug_general("ess is null");
            return "";
        }

        String result;
        String name = ess.getUserName();
        // A null or empty user name falls back to the text built from the ESS ID.
        if (name == null || name.equals("")) {
            NIESSID essID = (NIESSID) ess.getID();
            result = getESSIDText(essID);
        } else {
            result = name;
        }

        return result;
    }


    /**
     * Builds manufacturer + "." + type + "-" + plant + sequence, upper-casing all but the
     * manufacturer. For example, "MFR", "xt1", "ab", "c123" gives "MFR.XT1-ABC123". An empty
     * manufacturer drops the dot as well, giving "XT1-ABC123".
     */
    private String getESSIDText(NIESSID essID) {
        String mfr = essID.getStorageFacility().getManufacturer();

        String text = (mfr.length() > 0 ? mfr + "." : "")
            + essID.getType().toUpperCase() + "-"
            + essID.getManufacturePlant().toUpperCase()
            + essID.getSequence().toUpperCase();

        return text;
    }

    /**
     * Generates the system events for the <code>NIEventImpl</code>
     * argument. The system event generator may generate zero, one or more application system events based on its
     * criteria in its implementation
     * 
     * @param eventImpl the event impl.
     * @return the <code>List&lt;NISystemEvent&gt;</code> returns zero or more system events
     */
    @Override
    public abstract List generateFromEvent(NIEventImpl eventImpl);


    /**
     * Always returns true.
     * @see com.ibm.storage.ess.ni.systemevent.agent.NISystemEventGenerator#ownResourceLocally(com.ibm.storage.ess.ni.event.NIEventImpl)
     */
    @Override
    public boolean ownResourceLocally(NIEventImpl eventImpl) {
        return true;
    }


    /**
     * Queries the user names of the given volumes. Volume information is queried per LSS, so that
     * each LSS is queried only once.
     * @param volList the volume ID list of type NIVolumeID of resources
     * @param agent the service used to query the volumes
     * @return the Map of type Map<NIVolumeID,String> where string is the Volume user name. null is returned if this
     *         method failed to query volume info
     */
    protected Map queryVolumeNames(List volList, NILogicalConfigurationService agent) {
        // Cache the LSS for avoid querying the same LSS
        Set lssSet = new HashSet();
        // Cache the VolumeID->user name for querying an LSS only once
        Map nameCache = new HashMap();
        // LinkedHashMap keeps the entries in the order of volList. A volume ID listed twice ends
        // up as a single entry.
        Map result = new LinkedHashMap();
        try {

            //For each volume, lets get volume information for its associated LSS
            for (int i = 0; i < volList.size(); i++) {
                NIVolumeID volid = (NIVolumeID) volList.get(i);
                NILSSID lss = volid.getLSS();
                // Each LSS is queried only once. Later volumes of the same LSS are answered from
                // nameCache.
                if (!lssSet.contains(lss)) {
                    NIConfigQueryResult qVolResult = agent.getVolumes(lss);
                    if (!qVolResult.isSuccessful()) {
                        // One unsuccessful LSS query drops the whole lookup and returns null,
                        // discarding any names already collected.
                        return null;
                    }

                    for (int j = 0; j < qVolResult.getResourceList().size(); j++) {
                        NIVolume vol = (NIVolume) qVolResult.getResourceList().get(j);
                        nameCache.put(vol.getID(), vol.getUserName());
                    }
                    lssSet.add(lss);
                }

                // containsKey is used so that a volume found with a null user name maps to null,
                // not "". The lookup relies on NIVolumeID equality between volList entries and
                // vol.getID().
                if (nameCache.containsKey(volid)) {
                    String name = (String) nameCache.get(volid);
                    result.put(volid, name);
                } else {
                    // The volume was not found in its LSS, use an empty name
                    result.put(volid, "");
                }
            }
        } catch (NIServerException e) {
            logger.error("Failed to query volumes by exception " + e);
            return null;
        } finally {
            // Runs on every exit, including both null returns.
            lssSet.clear();
            nameCache.clear();
        }
        return result;
    }
}
