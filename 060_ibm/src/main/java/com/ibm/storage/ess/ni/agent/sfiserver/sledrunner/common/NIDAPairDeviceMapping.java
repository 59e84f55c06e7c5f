/*
 * Keeps a two-way lookup between device adapter pair numbers and adapter resource IDs, built from
 * a configuration query on IBM.EssDA resources. initialize runs the query through the private
 * NIInternalServiceAgent, turns each adapter's logical name into an ID and refills both static
 * maps under the class lock. Each lookup method calls initialize(false) first, so the maps are
 * built on first use and reused afterwards. Keys and values are stored as decimal strings.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIDAConverter;
import com.ibm.storage.ess.ni.application.resource.NIDeviceAdapterFRU;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NIDAPairDeviceMapping implements NISledRunnerConstants
{
    private static final Logger logger = NILoggerFactory.getLogger(NIDAPairDeviceMapping.class);
    
    /**
     * Captures the last two of the three hex digits after "iss"; find() accepts the match anywhere
     * in the logical name.
     */
    private static Pattern pattern = Pattern.compile("iss[0-9a-fA-F]([0-9a-fA-F])([0-9a-fA-F])");
    
    /**
     * Maps a pair number string to a two-slot array of resource IDs; an unfilled slot holds -1.
     */
    private static Map mapDAPair2Device = new HashMap();
    private static Map mapDevice2DAPair = new HashMap();

    /**
     * Set only after a rebuild finishes, so a failed query leaves it false and the next call
     * retries.
     */
    private static boolean initialized = false;
    
    public static final int PAIR_FIRST  = 0;
    public static final int PAIR_SECOND = 1;
      
    
    /**
     * With enforce false this returns at once when the maps are already built. The query runs
     * before the lock is taken. Clearing and refilling happen in one synchronized block, so
     * readers holding the same lock never see half-built maps. A null query result keeps the
     * previous maps.
     */
    public static void initialize(boolean enforce)
    {
        if (initialized && !enforce) {
            return;
        }
        
        NIInternalServiceAgent service = new NIInternalServiceAgent();
        List daFRUs = service.getAllDeviceAdapterFRUs();
        if (daFRUs == null) {
            logger.warning("Unable to query device adapter FRUs");
            return;
        }
        
        synchronized (NIDAPairDeviceMapping.class) {
            mapDAPair2Device.clear();
            mapDevice2DAPair.clear();
            
            Iterator it = daFRUs.iterator();
            while(it.hasNext()) {
                NIDeviceAdapterFRU daFRU = (NIDeviceAdapterFRU)it.next();
              
                try {
                    int daPairNumber       = daFRU.getDeviceAdapterPairID();
                    String logicalName     = daFRU.getLogicalName();
                    Matcher matcher = pattern.matcher(logicalName);
                    if (matcher.find())
                    {
                        // Example: "iss312" gives x = 1 and y = 2, so the ID is 4096 + 1*6 + 2 =
                        // 4104.
                        int    x = Integer.parseInt(matcher.group(1), 16);
                        int    y = Integer.parseInt(matcher.group(2), 16);
                        // Device resource id derived from the two last hex digits of the logical name
                        int    AID = 4096 + x * 6 + y;
                        String daPair = ""+daPairNumber;
                        // The first adapter of a pair fills PAIR_FIRST; any later one overwrites
                        // PAIR_SECOND.
                        if (mapDAPair2Device.containsKey(daPair)) {
                            ((int[])mapDAPair2Device.get(daPair))[PAIR_SECOND] = AID;
                        }
                        else {
                            mapDAPair2Device.put(daPair, new int[]{AID, -1});
                        }
                        mapDevice2DAPair.put(""+AID, ""+daPairNumber);
                        logger.debug_general("Mapping daPair number "+daPairNumber+" to AID "+AID);
                    }
                    else {
                        logger.warning("Unable to match pattern on device adapter's logical name "+logicalName);
                    }
                } catch(Throwable e) {
                    // One failing adapter is logged and skipped, and the loop goes on with the
                    // rest.
                    logger.throwable(e);
                }
            }      
            initialized = true;
        }
    }
    
    /**
     * Service to return two device adapter resource IDs out of given DA pair number
     */
    public static int[] getDAResourceIds(int daPairNumber)
    {
        int[] AIDs = null;
        
        initialize(false);
        synchronized (NIDAPairDeviceMapping.class) {
            AIDs = (int[])mapDAPair2Device.get(""+daPairNumber);
        }
        
        // The array from the map is returned itself, not a copy, so writes to it change the
        // mapping; an unknown pair gets a fresh {-1, -1}.
        if (AIDs == null) {
            AIDs = new int[]{-1, -1};
        }
        
        return AIDs;
    }
    
    /**
     * Service to return DA pair number out of given device resource id 
     */
    public static int getDAPairNumber(int daResourceId)
    {
        initialize(false);
        
        String daPairNumberString = null;
        synchronized (NIDAPairDeviceMapping.class) {
            daPairNumberString = (String)mapDevice2DAPair.get(""+daResourceId);
        }
        
        // -1 marks an unmapped resource ID.
        int daPairNumber = -1;
        try{
            if (daPairNumberString != null) { 
                daPairNumber = Integer.parseInt(daPairNumberString);
            }
        }
        catch(Throwable e) {
            logger.throwable(e);
        }
        return daPairNumber;
    }
    
    /**
     * Service to check if given daPairNumber exists in our record
     */
    public static boolean contains(int daPairNumber)
    {
        initialize(false);
        boolean contains = false;
        synchronized (NIDAPairDeviceMapping.class) {
            contains = mapDAPair2Device.containsKey(""+daPairNumber);
        }
        return contains;  
    }    
    
    
    private static class NIInternalServiceAgent extends NIConfigServiceAgent
    {
        public List getAllDeviceAdapterFRUs()
        {
            List daFRUs =  null;
            try {
                // A failure, whether reported by the result or thrown as NIServerException, yields
                // null, which initialize treats as a failed query.
                NIConfigQueryResult r  = executeQuery("IBM.EssDA", null, new NIDAConverter());
                if (r.isSuccessful()) {
                    daFRUs = r.getResourceList();
                }
            } catch (NIServerException e) {
                logger.throwable(e);
            }
            return daFRUs;
        }
    }
}
