/*
 * Fetches hardware resources and serviceable events from an HTTP hardware API and parses its text
 * replies into resource objects and event attribute tables. Each public query builds a parameter
 * map, sends it through invokeHWAPI, and hands the reply to HardwareResourceParser or
 * ServiceableEventParser; only a successful parse leads to a built result, otherwise null is
 * returned. Storage facility IDs come from the domain service given to initDomainService and are
 * cached in sfids, which getSFID uses to map a display id's prefix to a facility.
 * initServiceableEvts walks every facility's resource tree and keeps the latest call-home and
 * customer-notify events per display id in two static tables.
 */
package com.ibm.storage.ess.ni.agent.hmc.hardware;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.hardware.NIAbstractHardwareResource;
import com.ibm.storage.ess.ni.resource.hardware.NIServiceableEventImpl;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Hardware resource query adapter
 */
public class NIHardwareResourceQueryAdapter {
    /**
     * Shared by every query; all state in this class is static, so one HTTP adapter serves all
     * callers.
     */
    private static NIHttpAdapter httpClient = new NIHttpAdapterImpl();
    private static Logger logger = NILoggerFactory.getLogger(NISystemEventAgent.class);

    /**
     * Prefix of every API endpoint; invokeHWAPI also strips it from URLs before logging them.
     */
    private static final String BASE_URL = "http://localhost:8080/hmc/na/";

    private static final String INIT_URL = BASE_URL+"hwsapi";
    private static final String DATA_BY_ID_URL = BASE_URL+"databyid";
    private static final String GET_SRVC_EVT_URL = BASE_URL+"runact";

    /**
     * Keyed by display id, each value a non-empty List of the type 0 events last read for that id;
     * getServiceableEvts replaces or removes the entry on each successful query, and
     * customerNotifyEvtTable is kept the same way for type 1 events.
     */
    private static Hashtable callHomeEvtTable = new Hashtable();
    private static Hashtable customerNotifyEvtTable = new Hashtable();

    private static NIDomainService dms;
    /**
     * Indexed by storage facility number minus one and assigned only while still null, so the
     * first successful load is kept for the life of the process. Volatile so a load done in one
     * thread is seen by getSFID in others.
     */
    private static volatile NIStorageFacilityID[] sfids;
    /**
     * Display ids that start with this, followed by the facility number, name a facility when
     * several exist.
     */
    private static final String DISPLAYID_SF_PREFIX = "MK";

    /**
     * Gets hardware resource information by the display id
     *
     * @param sfID
     * @param displayID
     * @param parent parent of the hardware resource, <code>null</code> if parent is not known
     * @param getServiceableEvt whether to get serviceable event for this resource and descendants
     * @return the hardware resource
     * @throws IOException
     */
    public static NIHardwareResource getHardwareResourceByID(NIStorageFacilityID sfID, String displayID,
            NIHardwareResource parent, boolean getServiceableEvt) throws IOException {
        NIHardwareResource rsrc = null;
        // A missing facility is derived from the display id's prefix, so callers may pass null.
        if (sfID == null) {
            sfID = getSFID(displayID);
        }
        // params
        Map param = new HashMap();
        param.put("id", displayID);
        // get object info
        HardwareResourceParser rsrcParser = new HardwareResourceParser(invokeHWAPI(DATA_BY_ID_URL, param));// get the default attributes

        // A failed parse of the resource itself returns null; a failed parse of the parent below
        // only leaves the parent null.
        if (rsrcParser.parseSucceed()) {
            if (parent == null) {
                // get parent
                param.clear();
                String parentDisplayId = rsrcParser.getParentId();
                // The API may send the literal text null, in any letter case, for a resource
                // without a parent; that case and a missing Parent Id attribute both skip the
                // parent lookup.
                if (parentDisplayId != null && !parentDisplayId.equalsIgnoreCase("null")) {
                    param.put("id", parentDisplayId);
                    HardwareResourceParser rsrcParser2 = new HardwareResourceParser(invokeHWAPI(DATA_BY_ID_URL, param));
                    // The parent is built with its own parent null, so only one level of ancestry
                    // is fetched, and it reuses sfID and getServiceableEvt.
                    parent = !rsrcParser2.parseSucceed() ? null : NIHardwareResourceBuilder.buildHardwareResource(sfID, null, rsrcParser2.getComponentName(), rsrcParser2.isContainer(), rsrcParser2.getDisplayID(), rsrcParser2.getAttrs(),
                            rsrcParser2.getChildrenIDs(), getServiceableEvt);
                }
            }

            rsrc = NIHardwareResourceBuilder.buildHardwareResource(sfID, parent, rsrcParser.getComponentName(), rsrcParser.isContainer(), rsrcParser.getDisplayID(), rsrcParser.getAttrs(),
                    rsrcParser.getChildrenIDs(), getServiceableEvt);
        } else
            return null;

        return rsrc;
    }

    /**
     * Gets hardware resource information by the display id
     *
     * @param sfID
     * @param displayID
     * @param getServiceableEvt whether to get serviceable event for this resource and descendants
     * @return the hardware resource
     * @throws IOException
     */
    public static NIHardwareResource getHardwareResourceByID(NIStorageFacilityID sfID, String displayID,
            boolean getServiceableEvt)
            throws IOException {
        return getHardwareResourceByID(sfID, displayID, null, getServiceableEvt);
    }

    // when there are multiple storage facilities, the display id looks like "MKx-xxxxxxx"
    public static NIStorageFacilityID getSFID(String displayID) {
        // Loads facility IDs lazily; sfids stays null if initDomainService has not supplied a
        // domain service or the query failed, and then null is returned.
        if (sfids == null) {
            getStorageFacilityIDs();
        }
        if (sfids != null) {
            if(displayID != null) {
            	// Text before the first hyphen: for MK2-1234567 this is MK2.
            	String mkx = displayID.split("-")[0];
            	// A single facility's display ids carry no facility prefix.
            	if (sfids.length == 1 && !mkx.startsWith(DISPLAYID_SF_PREFIX)) {
            		return sfids[0];
            	}
	        	try {
	                // The facility number follows the prefix: MK2 gives 2, so sfids[1] is
	                // returned. A text shorter than the prefix, a non-numeric rest or a number
	                // outside 1..sfids.length is logged and falls through to null; the slot found
	                // may itself be null when facility numbers were not in sequence.
	                int x = Integer.parseInt(mkx.substring(DISPLAYID_SF_PREFIX.length()));
	                return sfids[x-1];
	            } catch (StringIndexOutOfBoundsException e) {
	                logger.warning("DisplayID format error: "+displayID);
	            } catch (NumberFormatException e) {
	                logger.warning("DisplayID format error: "+displayID);
	            } catch (IndexOutOfBoundsException e) {
	                logger.error("Existing storage facilities length error, size="+sfids.length+", displayID="+displayID);
	            } catch (Exception e) {
	            	logger.throwable(e);
	            }
            }
            else {
            		// Without a display id the first facility is assumed, which
            		// getServiceableEventByNumber relies on when an event has no related ids.
            		return sfids[0];
            }
        }
        return null;
    }

    /**
     * Returns the type 0 events stored by the last successful getServiceableEvts for this id, or
     * null if there were none or the id was never queried.
     */
    public static List getLastCallHomeEvts(String displayID) {
        return (List)callHomeEvtTable.get(displayID);
    }

    public static List getLastCustomerNotifyEvts(String displayID) {
        return (List)customerNotifyEvtTable.get(displayID);
    }

    /**
     * Initializes the hardware resource object model
     *
     * @param sfID
     * @return the storage system object
     * @throws IOException
     */
    public static NIHardwareResource init(NIStorageFacilityID sfID) throws IOException {
        // Inside initServiceableEvts a null comes from an unfilled slot of sfids, left when a
        // facility's number fell outside the range during loading.
        if (sfID == null) {
            logger.warning("sfID is null due to storage facility number not in sequence. Skip this id");
            return null;
        }
        // Acquiring value for the first argument SERIAL of HW APIs.
        Map param = new HashMap();
        // The facility's manufacture plant and sequence together form the serial parameter of the
        // init call.
        param.put("serial", sfID.getManufacturePlant() + sfID.getSequence());
        // get object info
        HardwareResourceParser rsrcParser = new HardwareResourceParser(invokeHWAPI(INIT_URL, param));

        if (rsrcParser.parseSucceed())
        {
            // The root is built with no parent and with serviceable events requested.
            return NIHardwareResourceBuilder.buildHardwareResource(sfID, null, rsrcParser.getComponentName(), rsrcParser.isContainer(), rsrcParser.getDisplayID(), rsrcParser.getAttrs(),
                    rsrcParser.getChildrenIDs(), true);
        }
        else
                return null;

    }

    /**
     * Loads serviceable events for every storage facility and its hardware resources
     */
    public static void initServiceableEvts() {
        try {
            // Triggers the lazy facility load if initDomainService has not already done it.
            getStorageFacilityIDs();
            if (sfids != null) {
                for (int i = 0; i < sfids.length; i++) {
                    // An exception thrown while handling one facility ends the loop, because the
                    // catch sits outside it, so the remaining facilities are not processed in that
                    // call.
                    NIAbstractHardwareResource rootRsrc = (NIAbstractHardwareResource)init(sfids[i]);
                    if (rootRsrc != null) {
                        getServiceableEvts(rootRsrc.getDisplayID());
                    }
                }
            } else {
                logger.error("Cannot initialize serviceable events due to failed to query storage facility IDs.");
            }
        } catch (Exception e) {
            logger.debug_general("Unable to get storage system");
            logger.throwable(e);
        }
    }

    /**
     * Walks the resource tree depth first from displayID: reads and stores this node's events,
     * then fetches the node again to list its children and recurses into each. An IOException is
     * logged and ends the walk below this node only, since each recursive call catches its own.
     */
    private static void getServiceableEvts(String displayID) {
        try {
            getServiceableEvts(getSFID(displayID), displayID);

            // params
            Map param = new HashMap();
            param.put("id", displayID);
            // get object info
            HardwareResourceParser rsrcParser = new HardwareResourceParser(invokeHWAPI(DATA_BY_ID_URL, param));// get the default attributes

            if (rsrcParser.parseSucceed()) {
                // get children
                String[] children = rsrcParser.getChildrenIDs();
                for (int i = 0; i < children.length; i++)
                {
                  // Children reported as the literal text null are skipped.
                  if ((children[i] != null) && (!children[i].equals("null")))
                  {
                    getServiceableEvts(children[i]);
                  }
                }
          }
        } catch (IOException e) {
            logger.debug_general("Unable to get hardware object");
            logger.throwable(e);
        }
    }
    /**
     * Gets serviceable events of the hardware resource
     *
     * @param sfID
     * @param displayID
     * @return serviceable event
     * @throws IOException
     */
    public static List getServiceableEvts(NIStorageFacilityID sfID, String displayID)
            throws IOException {
        // params
        Map param = new HashMap();
        param.put("action", "showServiceableEvents");
        param.put("id", displayID);
        // get object info
        ServiceableEventParser rsrcParser = new ServiceableEventParser(invokeHWAPI(GET_SRVC_EVT_URL, param));// get the default attributes

        // A reply with no event entries counts as a failed parse, so null is returned and both
        // tables keep their previous entries for this id.
        if (rsrcParser.parseSucceed()) {
            // Only type 0 and type 1 events are sorted into the tables; events of other types
            // still appear in the returned list.
            List evts = NIHardwareResourceBuilder.buildServiceableEvents(sfID, rsrcParser.getParseResult());
            List callHomeEvts = new ArrayList();
            List customerEvts = new ArrayList();
            for (int i = 0; i < evts.size(); i++) {
                NIServiceableEvent evt = (NIServiceableEvent)evts.get(i);
                if (evt.getType() == 0) {
                    callHomeEvts.add(evt);
                } else if (evt.getType() == 1) {
                    customerEvts.add(evt);
                }
            }
            // An empty group removes the entry, so a list from an earlier query is not returned
            // later by getLastCallHomeEvts or getLastCustomerNotifyEvts.
            if (callHomeEvts.size() > 0) {
                callHomeEvtTable.put(displayID, callHomeEvts);
            } else {
                callHomeEvtTable.remove(displayID);
            }
            if (customerEvts.size() > 0) {
                customerNotifyEvtTable.put(displayID, customerEvts);
            } else {
                customerNotifyEvtTable.remove(displayID);
            }
            return evts;
        }
        else
            return null;
    }

    /**
     * Gets a serviceable event by its number
     *
     * @param seNum
     * @return the serviceable event, <code>null</code> if it cannot be resolved
     * @throws IOException
     */
    public static NIServiceableEvent getServiceableEventByNumber(int seNum) throws IOException {
        NIServiceableEvent evt = null;
        // params
        Map param = new HashMap();
        param.put("action", "getServiceableEventByNumber");
        param.put("number", String.valueOf(seNum));
        // get serviceable event info
        String rawStr = invokeHWAPI(GET_SRVC_EVT_URL, param);
        ServiceableEventParser parser = new ServiceableEventParser(rawStr);
        if (!parser.parseSucceed()) {
            logger.error("failed parsing raw string from RAS: "+rawStr);
        } else {
            Hashtable pResult = parser.getParseResult();
            // Parse results are keyed by event number as text, so any other event in the reply is
            // ignored.
            Hashtable attrs = (Hashtable)pResult.get(Integer.toString(seNum));
            if (attrs == null) {
                logger.error("no attrs for serviceable event: "+seNum+".");
            } else {
                // resolve storage facility from the related display ids
                String idsKey = "RelatedDisplayIds";
                String[] ids = new String[0];
                NIStorageFacilityID sfIDBak = null;
                if (attrs.containsKey(idsKey)) {
                    // RelatedDisplayIds is a comma-separated list; its first id chooses the
                    // candidate facility.
                    ids = attrs.get(idsKey).toString().split(",");
                    sfIDBak = getSFID(ids[0]);
                } else {
                    logger.warning("serviceable event returned without RelatedDisplayIds information.");
                    sfIDBak = getSFID(null);
                }
                boolean sameSFID = true;
                if (sfIDBak != null) {
                    // Every other related id must map to the same facility, and one mismatch
                    // leaves evt null. When sfIDBak is null this check is skipped and the event is
                    // built with a null facility.
                    for (int i = 1; i < ids.length; i++) {
                        NIStorageFacilityID sfID = getSFID(ids[i].trim());
                        if (sfIDBak.compareTo(sfID) != 0) {
                            logger.error("can not decide storage facility ID for service event because RelatedDisplayIds belongs to different storage facility.");
                            sameSFID = false;
                            break;
                        }
                    }
                }
                if (sameSFID) {
                    evt = new NIServiceableEventImpl(sfIDBak, Integer.toString(seNum), attrs);
                }
            }
        }
        return evt;
    }

    /**
     * Returns the raw body whatever the response code; the logged URL has the base prefix removed,
     * so only the endpoint name shows, and the parameters are not logged.
     */
    private static String invokeHWAPI(String apiUrlStr, Map params) throws IOException {
        //API call
        NIHttpResponse resp = null;
        resp = httpClient.sendGet(apiUrlStr, params);
        String urlLog = apiUrlStr;
        if (urlLog != null && urlLog.startsWith(BASE_URL)) {
            urlLog = urlLog.substring(BASE_URL.length());
        }
        logger.debug_general("URL: "+urlLog+" response: "+resp.getContent());
        return resp.getContent();

    }

    /**
     * Must run before facility lookups can succeed, and it loads sfids at once. A later call with
     * another service does not reload sfids once they are set.
     */
    public static void initDomainService(NIDomainService dmSvc) {
        dms = dmSvc;
        getStorageFacilityIDs();
    }

    private static void getStorageFacilityIDs() {
        // Does nothing once sfids is set or while no domain service exists; a failed or empty
        // query leaves sfids null so a later call retries.
        if (sfids == null && dms != null) {
            NIConfigQueryResult sfResult = null;
            try {
                sfResult = dms.getStorageFacilities();
            } catch (Exception e) {
                logger.debug_general("Unable to get storage facility");
                logger.throwable(e);
            }

            if (sfResult != null && sfResult.isSuccessful() && (sfResult.getResourceList() != null) && sfResult.getResourceList().size() > 0) {
                int numSf = sfResult.getResourceList().size();
                NIStorageFacilityID[] ids = new NIStorageFacilityID[numSf];
                for (int i = 0; i < sfResult.getResourceList().size(); i++) {
                    NIStorageFacility sf = (NIStorageFacility)sfResult.getResourceList().get(i);
                    // Facility number n goes to slot n-1: with three facilities numbered 1, 2 and
                    // 4, slot 2 stays null and number 4 is logged as out of bound.
                    int index = sf.getStorageFacilityNumber() - 1;
                    if (index >= 0 && index < numSf) {
                        ids[index] = (NIStorageFacilityID)sf.getID();
                    } else {
                        logger.error("Storage facility number is out of bound: "+sf);
                    }
                }
                sfids = ids;
            }
        }
        return;
    }

    /**
     * Turns an event reply, made of entries shaped number:{Details:{...};}, into a table from
     * event number to a table of that event's detail attributes.
     */
    private static class ServiceableEventParser {
        private Hashtable parseResult;
        private String source;
        private boolean succeed = false;

        public ServiceableEventParser(String rawStr) {
            source = rawStr;
            parseResult = new Hashtable();
            parseSE();
        }

        public Hashtable getParseResult() {
            return parseResult;
        }

        private void parseSE() {
            // REX
            String detailsRex = "Details:\\{([^\\{\\}]*)\\}";
            // Matches one entry such as 12:{Details:{Key:$value$};}; the details body may not
            // contain braces.
            String eventRex = "\\d+:\\{"+detailsRex+";"+"\\}";
            // SE
            Pattern pattern = Pattern.compile(eventRex);
            Matcher matcher = pattern.matcher(source);
            succeed = false;
            while (matcher.find()) {
                succeed = true;
                String eventResult = matcher.group();
                // The event number is the digits before the first colon, 12 in that example.
                String seNum = eventResult.substring(0, eventResult.indexOf(":"));
                // A repeated event number overwrites the earlier entry.
                parseResult.put(seNum, getDetails(eventResult, detailsRex));
            }
        }

        public boolean parseSucceed() {
            return succeed;
        }

        private static Hashtable getDetails(String eventResult, String rex) {
            Hashtable details = new Hashtable();
            Pattern pattern = Pattern.compile(rex);
            Matcher matcher = pattern.matcher(eventResult);
            if (matcher.find()) {
                String results = matcher.group();
                // Cuts off Details:{ and the closing brace, leaving only the key:$value$ pairs.
                results = results.substring("Details:{".length(), results.length()-1);
                // Each pair is a key without $, colon or comma, then a colon and a value wrapped
                // in $ signs with no $ inside; the commas between pairs are passed over by find.
                Pattern keyValPattern = Pattern.compile("[^\\$:,]+:\\$([^\\$])*\\$");
                Matcher keyValmatcher = keyValPattern.matcher(results);
                while(keyValmatcher.find()) {
                    String kvPair = keyValmatcher.group();
                    // The key is the text before the first colon and the value is the rest after
                    // it, with $ removed: Status:$Open, pending$ gives Status and Open, pending.
                    String key = kvPair.split(":")[0];
                    details.put(key, trimDollar(kvPair.substring(key.length()+1)));
                }
            }
            return details;
        }
    }

    // parses a hardware resource response of the HW API
    private static class HardwareResourceParser {
        // results of HW parsing
        private String[] childrenIDs;
        private String source;
        // key values
        private String displayID;
        private String componentName;
        private boolean isContainer;
        private Hashtable attrs;
        // parse flag
        private boolean succeed = false;
        private String parentId;

        public HardwareResourceParser(String rawStr) {
            source = rawStr;
            attrs = new Hashtable();

            parseObject();
        }

        /**
         * Accepts a reply that starts with main or info and a semicolon, then id:$X$, optional
         * rearid, items and extensions lists, an attr list, and optional action lists. After a
         * match each field is extracted by its own pattern searched over the whole reply.
         */
        private void parseObject() {
            // regex
            String idRex = "id:\\$([^\\$]*)\\$";
            String rearIdRex = "rearid:\\$([^\\$]*)\\$";
            String itemsRex = "items:\\[\\$([^\\[\\]]*)\\$\\]";
            String extensionRex = "extensions:\\[([^\\[\\]]*)\\]";
            String attrRex = "attr:\\[\\$([^\\[\\]]*)\\$\\]";
            String actionRex = "action:\\[([^\\[\\]]*)\\$\\]";
            // seperator
            String responseTypeseparator = ";";

            // regex
            String objRegx =
                "(main|info)"+responseTypeseparator+
                idRex+","+"("+rearIdRex+",)?"+
                "("+itemsRex+",?)?"+
                "("+extensionRex+",?)?"+
                attrRex+"(,"+actionRex+")*";
            // obj
            Pattern pattern = Pattern.compile(objRegx);
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                // type
                String rsrcType = source.split(responseTypeseparator)[0];
                // The type is the reply text before the first semicolon; main marks a container
                // and anything else does not.
                isContainer = rsrcType.equals("main") ? true:false;
                // id
                pattern = Pattern.compile(idRex);
                matcher = pattern.matcher(source);
                if (matcher.find()) {
                    String idMatch = matcher.group();
                    // id:$X$ becomes X once the prefix and dollar signs are removed.
                    displayID = trimDollar(idMatch.substring("id:".length(), idMatch.length()));
                }
                // items
                pattern = Pattern.compile(itemsRex);
                matcher = pattern.matcher(source);
                String[] items = new String[0];
                if (matcher.find()) {
                    String itemsMatch = matcher.group();
                    // items:[$a$,$b$] becomes $a$ and $b$ after cutting the brackets and splitting
                    // on commas; the dollars are removed when the children are filled in.
                    items = itemsMatch.substring("items:[".length(), itemsMatch.length()-1).split(",");
                }
                // extension
                pattern = Pattern.compile(extensionRex);
                matcher = pattern.matcher(source);
                String[] extensions = new String[0];
                if (matcher.find()) {
                    String extensionMatch = matcher.group();
                    extensions = extensionMatch.substring("extensions:[".length(), extensionMatch.length()-1).split(",");
                }
                // children
                childrenIDs = new String[items.length+extensions.length];
                // Children list items first, then extensions, so the serviceable event walk visits
                // them in that order; with neither present the array is empty rather than null.
                for (int i = 0; i < items.length; i++) {
                    childrenIDs[i] = trimDollar(items[i]);
                }
                for (int i = 0; i < extensions.length; i++) {
                    childrenIDs[i+items.length] = trimDollar(extensions[i]);
                }
                // attr
                pattern = Pattern.compile(attrRex);
                matcher = pattern.matcher(source);
                if (matcher.find()) {
                    String attrMatch = matcher.group();
                    // attr:[$Component Name$:$X$,$Parent Id$:$Y$] is split on commas into
                    // $key$:$value$ entries.
                    String[] attrResult = attrMatch.substring("attr:[".length(), attrMatch.length()-1).split(",");
                    for (int i = 0; i < attrResult.length; i++) {
                        String key = trimDollar(attrResult[i].split(":")[0]);
                        // The value starts after the key's two dollars and the colon: in $Parent
                        // Id$:$Y$ the key Parent Id has length 9, so substring(12) leaves $Y$,
                        // trimmed to Y.
                        String value = trimDollar(attrResult[i].substring(key.length()+3));
                        attrs.put(key, value);
                    }
                }
                // component name
                if (attrs.containsKey("Component Name")) {
                    // Component Name and Parent Id stay null when the attributes lack them.
                    componentName = attrs.get("Component Name").toString();
                }
                if (attrs.containsKey("Parent Id")) {
                    parentId = attrs.get("Parent Id").toString();
                }

                // parsing result
                succeed = true;
            } else {
                // parsing result
                succeed = false;
                NIHardwareResourceQueryAdapter.logger.debug_general("Invalid response from HW API:"+source);
            }
            return;
        }

        public boolean parseSucceed() {
            return succeed;
        }

        public String[] getChildrenIDs() {
            return childrenIDs;
        }

        public String getSource() {
            return source;
        }

        public String getDisplayID() {
            return displayID;
        }

        public String getComponentName() {
            return componentName;
        }

        public boolean isContainer() {
            return isContainer;
        }

        public Hashtable getAttrs() {
            return attrs;
        }

        public String getParentId() {
            return parentId;
        }

        /**
         * Writes the component name, display id and each attribute as a key:value line to standard
         * output.
         */
        public void print() {
            String attrStr = "";
            Iterator iter = attrs.entrySet().iterator();

            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry)iter.next();
                attrStr += entry.getKey()+":"+entry.getValue()+"\n";
            }

            System.out.println("coponent name: "+componentName+"\n"+"dislplay id:"+displayID+"\n"+attrStr);
        }
    }

    /**
     * Removes every $ sign, not only the enclosing ones; a null input is returned as null.
     */
    private static String trimDollar(String res) {
        if (res == null)
        {
          return null;
        }
        return res.replaceAll("\\$", "");
    }

}
