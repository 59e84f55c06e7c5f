package com.ibm.storage.csm.gui.hw;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.hw.base.ess.ESSPPRCCandidatePath;
import com.ibm.csm.common.hw.base.ess.ESSPathIdentification;
import com.ibm.csm.common.hw.results.ess.ESSPathStateResult;
import com.ibm.csm.common.hw.results.ess.QueryCandidatePathsResult;
import com.ibm.csm.common.results.query.ElementCatalogResult;
import com.ibm.storage.csm.gui.comm.CSMConnectionAgent;
import com.ibm.storage.csm.gui.comm.ConnectionFactory;
import com.ibm.storage.csm.gui.hw.results.HWQueryResult;
import com.ibm.storage.csm.gui.hw.results.PathQueryResult;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;
import com.ibm.storage.csm.gui.messages.MessageProvider;
import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.gui.servlet.ClientProcessor;
import com.ibm.storage.csm.gui.util.ElementIdUtils;
import com.ibm.storage.csm.gui.util.XMLUtils;
import com.ibm.storage.csm.system.CSMSystem;
import com.ibm.storage.csm.system.CacheManager;
import com.ibm.storage.csm.system.Session;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Pattern;

/**
 * The purpose of the PathHandler for the TPC-R GUI Web Module is to provide a central point for obtaining
 * data about TPC-R paths.
 * <p>
 * <p>The instance is initialized when the class is loaded. Static class method names provide a logical
 * description of the data being accessed or updated.</p>
 * <p>
 * <p>The class also has a static member that is used to communicate with the TPC-R server.
 * The client is used to access data (identity, type, etc.) as well as update and query information.</p>
 *
 */

public class PathHandler
{
    private static Logger logs = LoggerFactory.getLogger("ServletLogger", PathHandler.class);

    /**
     * Stays null if the static initializer fails. Every later client call then throws a
     * NullPointerException, which the catching methods below turn into an error result.
     */
    private static CSMClient client = null;

    private static PathHandler instance = new PathHandler();

    /**
     * Initializes the client that is used for communication with the TPC-R server
     */
    static
    {
        try
        {
            client = ((CSMConnectionAgent) ConnectionFactory.getDefaultConnection()).getCSMClient();

        }
        catch (Exception e)
        {
            logs.error("static_initializer", e.getMessage(), e);
        }
    }


    /**
     * Refresh the cache data for paths form all LSS on all known ESS devices.
     */
    public static void refreshCache()
    {
        logs.entry("refreshCache");

        // Each device is queried one after another on the calling thread. This method returns only
        // after every device query has finished.
        StorageDevice[] devices = CSMSystem.getInstance().getESSStorageDevices();

        for (int i = 0; devices != null && i < devices.length; i++)
        {
            queryForPathsOnDevice(devices[i].getElementID());
        }

        logs.exit("refreshCache");
    }

    /**
     * Refresh the cache data for paths from all of the LSS on the devices of the specified Session.
     *
     * @param session The Session from which all ESS subsystems will be used to refresh the path data in the cache.
     */
    public static void refreshCache(Session session)
    {
        logs.entry("refreshCache(Session)", (session == null ? "Unknown" : session.getSessionName()));

	    /* Retrieve the IDs of the session's storage devices, expire their path data and let each ESS device
         * refresh itself */
	    HWQueryResult qResult = StorageDeviceHandler.getSystems(session.getSessionName());

	    // A result type of 0 means success throughout this class. Any other value is treated as a
	    // failure carrying a message key and inserts.
	    if (qResult != null && qResult.getResultType() == 0)
        {
	    	String[] essIDs = qResult.getElementIDs();
	    	
            for (int i = 0; essIDs != null && i < essIDs.length; i++)
            {
            	// For an ESS device this already starts one refresh thread. A non-ESS ID only logs
            	// an error there.
            	expireCacheData(essIDs[i]);
            	
                StorageDevice essDevice = CSMSystem.getInstance().getStorageDevice(essIDs[i]);
                if (essDevice instanceof ESSStorageDevice) {
                	ESSStorageDevice ess = (ESSStorageDevice) essDevice;
                	// The refresh runs asynchronously, so this method can return before the cache
                	// holds the new path data.
                	new Thread(ess).start();
                }
            }
        }
        else
        {
            logs.error("refreshCache(Session)", (qResult == null ? "No result" : MessageProvider.getMessage(qResult.getMsgKey(), qResult.getInserts())));
        }

        logs.exit("refreshCache(Session)", (session == null ? "Unknown" : session.getSessionName()), null);
    }

    /**
     * Refresh the cache data for paths from all of the LSS on the specified storage device.
     *
     * @param deviceId The ELementID for which the devices LSS paths will be refreshed.
     */
    public static void refreshCache(String deviceId)
    {
        logs.entry("refreshCache(deviceId)");

        queryForPathsOnDevice(deviceId);

        logs.exit("refreshCache(deviceId)");
    }


    /**
     * Method that is used to generate and return the path information XML tree.
     * <p>
     * This XML is used to build path nodes on the PATHS tree.
     * </p>
     *
     * @return    A String object containing the XML data for all ESS paths.
     */
    public static GUIXMLResult getESSPathOverviewsAsXML()
    {
        logs.entry("getESSPathOverviewsAsXML");

        StringBuffer buf = new StringBuffer();

        /* Only returns ESSPath objects, grouped by device */
        Hashtable grouped = new Hashtable();
        // Groups cached paths by the device part of their source ID, so one storageSubsystem
        // element is written per device.
        ListIterator li = CacheManager.queryForAll(".*", ESSPath.class).listIterator();
        while (li.hasNext())
        {
            ESSPath path = (ESSPath) li.next();

            String deviceId = ElementIdUtils.getDeviceId(path.getSource());

            List list = (List) grouped.get(deviceId);
            if (list == null)
            {
                list = new ArrayList();
                grouped.put(deviceId, list);
            }

            list.add(path);
        }

        // Hashtable key order is unspecified, so the order of storageSubsystem elements can differ
        // between calls.
        Enumeration elements = grouped.keys();
        while (elements.hasMoreElements())
        {
            String deviceId = (String) elements.nextElement();
            List pathList = (List) grouped.get(deviceId);

            String name = deviceId;
            int pathCount = 0;
            int errorCount = 0;

            ListIterator iterator = pathList.listIterator();
            while (iterator.hasNext())
            {
                ESSPath path = (ESSPath) iterator.next();
                // Sums the counts over all paths of the device. For example, two paths with 4 and
                // 2 logical paths give pathCount 6.
                pathCount += path.getNumberOfLogicalPaths();
                errorCount += path.getNumberOfPathsInError();
            }

            // Writes an element with attributes only, opened and closed at once with no content.
            buf.append(XMLUtils.createOpenTag("storageSubsystem",
                    new String[] {
                            "name", name,
                            "pathCount", pathCount + "",
                            "errorCount", errorCount + ""
                    }))
                .append(XMLUtils.createCloseTag("storageSubsystem"))
                .append("\n");
        }

        // An empty cache still yields this success key, with empty XML data.
        GUIXMLResult res = new GUIXMLResult("IWNG4000I", null, buf.toString());
        logs.exit("getESSPathOverviewsAsXML");
        return res;
    }

    /**
     * This method returns a list of all detailed paths for the given deviceID.
     * <p>
     * If the paths are not cached yet, they are queried from the device first.
     * </p>
     *
     * @param deviceId The element id of the storage device.
     */
    public static PathQueryResult getDetailedPaths(String deviceId)
    {
        logs.entry("getDetailedPaths");
        logs.info("getDetailedPaths", "deviceId = " + deviceId);

        ESSPath[] paths = null;

        /* Determine if the paths are cached or not, if so return the cached data. */
        String deviceName = ElementIdUtils.getBoxName(deviceId);
        /* Note: this will only grab ESSPath objects */
        List tempList = queryPathsForBox(deviceName);
        // The pattern matches cache keys where the box name appears somewhere before a "->". The
        // box name is quoted in the regular expression, and only paths whose source box name
        // equals it are kept.
        paths = (ESSPath[]) tempList.toArray(new ESSPath[tempList.size()]);

        // Only an empty cache triggers a synchronous query of the device. A non-empty cache is
        // returned without contacting the server.
        if ((paths.length) == 0)
        {
            ESSPathStateResult result = queryForPathsOnDevice(deviceId);
            // A null result means the query threw an exception, including when the static client
            // is null.
            if (result == null)
            {
                PathQueryResult data = new PathQueryResult("IWNG9999E", null);
                logs.exit("getDetailedPaths");
                return data;
            }
            else if (result.getResultType() != 0)
            {
                PathQueryResult data = new PathQueryResult(result.getMsgKey(), result.getInserts());
                logs.exit("getDetailedPaths");
                return data;
            }

            /* Read the refreshed paths from the cache */
            tempList = queryPathsForBox(deviceName);
            paths = (ESSPath[]) tempList.toArray(new ESSPath[tempList.size()]);


            if (paths == null)
            {
                logs.info("getDetailedPaths", "After refresh, the paths were still not in the cache for device: " + deviceId);
                PathQueryResult data = new PathQueryResult("IWNG9999E", null);
                logs.exit("getDetailedPaths");
                return data;
            }
        }

        // After a successful refresh the array can still be empty if the device reports no paths.
        // That case is also returned with the success key.
        PathQueryResult data = new PathQueryResult("IWNG4000I", new String[] {deviceId}, paths);
        logs.exit("getDetailedPaths");
        return data;
    }

    /**
     * Returns the cached ESSPath objects whose source lies on the given box.
     */
    private static List queryPathsForBox(String deviceName)
    {
        List result = new ArrayList();
        ListIterator li = CacheManager.queryForAll(".*(" + Pattern.quote(deviceName) + ").*->.*", ESSPath.class).listIterator();
        while (li.hasNext())
        {
            ESSPath path = (ESSPath) li.next();
            if (deviceName.equals(ElementIdUtils.getBoxName(path.getSource())))
            {
                result.add(path);
            }
        }
        return result;
    }






    /**
     * Queries for all configured PPRC paths on the specified device and stores them in the cache.
     *
     * @param deviceId    The ElementID of the device the paths for which are being queried for.
     * @return            The result of the query, or <code>null</code> if the query failed with an exception.
     */
    public static ESSPathStateResult queryForPathsOnDevice(String deviceId)
    {
        logs.entry("queryForPathsOnDevice", "deviceId = " + deviceId);

        try
        {
            String deviceName = ElementIdUtils.getBoxName(deviceId);
            // Both a null client and a null box name end up in the catch block below, which makes
            // this method return null.
            ESSPathStateResult result = client.getESSMgr().queryAllPaths(deviceName);
            // On a failure result nothing is stored, and the failed result is handed back to the
            // caller.
            if (result.getResultType() != 0)
            {
                logs.error("queryForPathsOnDevice", MessageProvider.getMessage(result.getMsgKey(), result.getInserts()));
                return result;
            }

            ESSPathIdentification[] paths = result.getThePaths();

            ESSPath[] pathArr = new ESSPath[paths.length];

            for (int i = 0; i < paths.length; i++)
            {
                pathArr[i] = new ESSPath(paths[i]);
                // Each path is stored under its own cache key. Cached paths that the device no
                // longer reports are not removed here.
                CacheManager.store(pathArr[i].getCacheKey(), pathArr[i]);
            }
            return result;
        }
        catch (Exception e)
        {
            logs.error("queryForPathsOnDevice", e.getMessage(), e);
        }

        logs.exit("queryForPathsOnDevice");
        return null;
    }

    /**
     * The candidate ports are queried first and the path state second; the first failure is
     * returned unchanged. On success the combined XML is candidate ports, then a newline, then
     * path state, stored in the first result object.
     */
    public static GUIXMLResult getAllPathingInfo(ClientProcessor cliProc, String srcId, String tgtId)
    {
        logs.entry("getAllPathingInfo(String,String)");
        logs.debug("getAllPathingInfo", "src = " + srcId + ", tgt = " + tgtId);

        StringBuffer xmlBuffer = new StringBuffer();
        GUIXMLResult xmlResult = getPathCandidatePorts(srcId, tgtId);
        if (xmlResult.getResultType() != 0)
        {
            logs.error("getAllPathingInfo(String,String)", MessageProvider.getMessage(xmlResult.getMsgKey(), xmlResult.getInserts()));
            logs.exit("getAllPathingInfo(String,String)");
            return xmlResult;
        }

        GUIXMLResult xmlResult2 = queryPathInfo(cliProc, srcId, tgtId);
        if (xmlResult2.getResultType() != 0)
        {
            logs.error("getAllPathingInfo(String,String)", MessageProvider.getMessage(xmlResult2.getMsgKey(), xmlResult2.getInserts()));
            logs.exit("getAllPathingInfo(String,String)");
            return xmlResult2;
        }

        xmlBuffer.append(xmlResult.getXMLData());
        xmlBuffer.append("\n").append(xmlResult2.getXMLData());

        xmlResult.setXMLData(xmlBuffer.toString());

        logs.debug("getAllPathingInfo", "xml = " + xmlBuffer.toString());
        logs.exit("getAllPathingInfo(String, String)");

        return xmlResult;
    }

    public static GUIXMLResult queryPathInfo(ClientProcessor cliProc, String srcId, String tgtId)
    {
        logs.entry("queryPathInfo");
        logs.debug("queryPathInfo", "src = " + srcId + ", tgt = " + tgtId);

        GUIXMLResult xmlResult = null;

        try
        {
            StringBuffer xmlBuffer = new StringBuffer();

            String deviceId = ElementIdUtils.getBoxName(srcId);
            int lss = ElementIdUtils.getLssNum(srcId);
            String tgtDev = ElementIdUtils.getBoxName(tgtId);
            int tgtLss = ElementIdUtils.getLssNum(tgtId);

            ESSPathIdentification pathID = new ESSPathIdentification(deviceId, lss, tgtDev, tgtLss);
            // A null result from the manager throws here and ends in the IWNG9998E result.
            ESSPathIdentification[] paths = client.getESSMgr().queryPathState(pathID).getThePaths();
            /* Get the time that the operation was performed */
            long timeCreated = System.currentTimeMillis();
            for (int i = 0; i < paths.length; i++)
            {
                ESSPath pathObj = new ESSPath(paths[i]);

                // Only paths whose source and target LSS both match the request go into the XML.
                // Every returned path is still cached.
                if (paths[i].getSourceLSS() == lss && paths[i].getTargetLSS() == tgtLss)
                {
                    String pathXML = pathObj.getAsXML(cliProc);
                    xmlBuffer.append(pathXML).append("\n");
                }

                /* Store in the cache, with the timestamp */
                CacheManager.store(pathObj.getCacheKey(), pathObj, timeCreated);
            }

            xmlResult = new GUIXMLResult("IWNG4000I", null, xmlBuffer.toString());
        }
        catch (Exception e)
        {
            logs.error("queryPathInfo", "IWNG9999E", e);
            // The caller receives IWNG9998E, while the log records IWNG9999E.
            xmlResult = new GUIXMLResult("IWNG9998E", null);
        }

        logs.exit("queryPathInfo");
        return xmlResult;
    }

    public static GUIXMLResult getPathCandidatePorts(String srcId, String tgtId)
    {
        logs.entry("getPathCandidatePorts(String,String)");
        logs.debug("getPathCandidatePorts", "src = " + srcId + ", tgt = " + tgtId);

        GUIXMLResult xmlResult = null;

        try
        {
            // Passed unchanged as the first argument of queryCandidatePaths.
            int qType = 1;

            String[] tgtLss = new String[] {srcId, tgtId};
            Hashtable query_parms = new Hashtable();

            query_parms.put("elementID", tgtLss);
            // One element query covers both IDs. The code below relies on the source element
            // coming first and the target element second.
            ElementCatalogResult elementResult = client.getECMgr().getElement(query_parms);

            if (elementResult.getResultType() != 0)
            {
                /* We got a failure! */
                GUIXMLResult xmlRes = new GUIXMLResult(elementResult);
                logs.exit("getPathCandidatePorts(String,String)", "Result msgKey = " + xmlRes.getMsgKey(), null);
                return xmlRes;
            }

            Element[] elements = (Element[]) elementResult.getEntities();

            if (elements == null || elements.length == 0)
            {
                logs.error("getPathCandidatePorts(String,String)", "No elements to analyze!  (elements==null) ?= " + (elements == null));
                logs.exit("getPathCandidatePorts(String,String)");
                return new GUIXMLResult("IWNG9997E", null);
            }

            // A single element is accepted only when source and target are the same ID, compared
            // case-insensitively. That one element then serves for both sides.
            if (elements.length == 1 && !srcId.equalsIgnoreCase(tgtId))
            {
                logs.error("GetPathCandidatePorts(String,String)", "Information for only one LSS was returned when two were requested: " +
                        "src = " + srcId + ", tgt = " + tgtId + ", elements[0] = " + elements[0]);
                logs.exit("getPathCandidatePorts(String,String)");
                return new GUIXMLResult("IWNG9997E", null);
            }

            /* Obtain the Source LSS information */
            String sourceDevice = (ElementIdUtils.getBoxName(srcId));
            int sourceLSS = ElementIdUtils.getLssNum(srcId);
            /* The element nickname holds the LSS id passed to queryCandidatePaths */
            int sourceNickname = Integer.parseInt(elements[0].getNickname());
            /* The ESS device WWN is not set in the nickname, therefore must be obtained via the CSMSystem object */
            ESSStorageDevice device = (ESSStorageDevice) CSMSystem.getInstance().getStorageDevice(ElementIdUtils.getDeviceId(srcId));
            String sourceWWN = device.getESSInformation().getEssWWN();

            /* Obtain the Target LSS information */
            String targetDevice = (ElementIdUtils.getBoxName(tgtId));
            int targLSS = ElementIdUtils.getLssNum(tgtId);
            // Uses elements[0] when only one element came back, which happens only when source and
            // target are the same ID.
            int targNickname = Integer.parseInt((elements.length == 1 ? elements[0] : elements[1]).getNickname());
            device = (ESSStorageDevice) CSMSystem.getInstance().getStorageDevice(ElementIdUtils.getDeviceId(tgtId));
            String targetWWN = device.getESSInformation().getEssWWN();

            QueryCandidatePathsResult qcpResult = client.getESSMgr().queryCandidatePaths(qType, sourceDevice, sourceLSS,
                    sourceNickname, sourceWWN, targetDevice, targLSS, targNickname, targetWWN);

            if (qcpResult.getResultType() != 0)
            {
                /* Handle the failure */
                GUIXMLResult xmlRes = new GUIXMLResult(qcpResult);
                logs.exit("getPathCandidatePorts(String,String)");
                return xmlRes;
            }
            else
            {
                ESSPPRCCandidatePath[] paths = qcpResult.getCandidatePaths();

                Hashtable ht = new Hashtable();
                StringBuffer xmlBuffer = new StringBuffer();
                /* Group the candidate target ports by their source port */
                for (int j = 0; j < paths.length; j++)
                {
                    logs.debug("getPathCandidatePorts(String,String)", "candidate path[" + j + "] = 0x" +
                            Integer.toHexString(paths[j].getSourcePort()).toUpperCase() + " -> 0x" + Integer.toHexString(paths[j].getTargetPort()).toUpperCase());

                    // Ports are keyed by their decimal string and parsed back for the hex output.
                    // For example, port 0x0102 is stored as "258".
                    String srcPort = Integer.toString(paths[j].getSourcePort());
                    ArrayList list = (ArrayList) ht.get(srcPort);

                    if (list == null)
                    {
                        list = new ArrayList();
                    }

                    list.add(Integer.toString(paths[j].getTargetPort()));
                    // Putting the same list back for an existing key changes nothing. Target ports
                    // keep their response order within each source port.
                    ht.put(srcPort, list);
                }


                xmlBuffer.append(XMLUtils.createOpenTag("candidateports", new String[] {"src", srcId, "tgt", tgtId}))
                        .append(System.getProperty("line.separator"));
                // Hashtable key order is unspecified, so the order of srcport elements can vary
                // between calls.
                Enumeration elementEnum = ht.keys();
                while (elementEnum.hasMoreElements())
                {
                    String srcPort = (String) elementEnum.nextElement();
                    xmlBuffer.append(XMLUtils.createOpenTag("srcport", new String[] {"id", Path.toHexString(Integer.parseInt(srcPort))}))
                            .append(System.getProperty("line.separator"));

                    ArrayList list = (ArrayList) ht.get(srcPort);
                    for (int j = 0; j < list.size(); j++)
                    {
                        xmlBuffer.append(XMLUtils.createOpenTag("tgtport", new String[] {"id", Path.toHexString(Integer.parseInt(list.get(j).toString()))}))
                                .append(XMLUtils.createCloseTag("tgtport"));
                        xmlBuffer.append(System.getProperty("line.separator"));
                    }

                    xmlBuffer.append(XMLUtils.createCloseTag("srcport")).append(System.getProperty("line.separator"));
                }

                xmlBuffer.append(XMLUtils.createCloseTag("candidateports")).append(System.getProperty("line.separator"));

                logs.debug("getPathCandidatePorts(String, String)", "new xml format = " + xmlBuffer.toString());

                xmlResult = new GUIXMLResult("IWNG4000I", null, xmlBuffer.toString());
            }
        }
        catch (Exception e)
        {
            logs.error("getPathCandidatePorts", e.getMessage(), e);
            xmlResult = new GUIXMLResult("IWNG9998E", null);
        }

        logs.exit("getPathCandidatePorts");
        return xmlResult;
    }

    /**
     * Nothing is removed from the cache here. The method only starts an asynchronous refresh
     * thread for an ESS device and returns at once.
     */
    public static void expireCacheData(String deviceId)
    {
        logs.entry("expireCacheData");
        logs.debug("expireCacheData", "Expiring paths cache data for: " + deviceId);

        StorageDevice essDevice = CSMSystem.getInstance().getStorageDevice(deviceId);
        /* Only ESS devices can refresh their path data */
        if(essDevice instanceof ESSStorageDevice){
            ESSStorageDevice ess = (ESSStorageDevice) essDevice;
            new Thread(ess).start();
        }
        else{
            logs.error("expireCacheData", "Device type is not an ESS device... not expiring data.");
        }

        logs.exit("expireCacheData");
    }
} // end class PathHandler
