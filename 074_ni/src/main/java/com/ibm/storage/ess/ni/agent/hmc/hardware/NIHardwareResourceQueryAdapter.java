package com.ibm.storage.ess.ni.agent.hmc.hardware;

import com.ibm.storage.cache.MethodCacheParameters;
import com.ibm.storage.cache.basic.MethodCacheParametersBasic;
import com.ibm.storage.cache.impl.MethodCheckedException;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.cache.wrapper.impl.NIHardwareResourceQueryAdapterHWAPIWrapper;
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

public class NIHardwareResourceQueryAdapter {
	/**
	 * All state here is static and shared by every caller. The tables are Hashtables, so single
	 * calls are synchronized but a read followed by an update is not atomic.
	 */
	private static NIHttpAdapter httpClient = new NIHttpAdapterImpl();
	private static Logger logger =NILoggerFactory.getLogger(NISystemEventAgent.class);


	// HWAPI URLs
	public static final String BASE_URL = "http://localhost:8080/hmc/na/";
	private static final String INIT_URL = "http://localhost:8080/hmc/na/hwsapi";
	public static final String DATA_BY_ID_URL = "http://localhost:8080/hmc/na/databyid";
	private static final String GET_SRVC_EVT_URL = "http://localhost:8080/hmc/na/runact";

	/**
	 * Holds only the latest non-empty result per display id. Each refresh replaces the previous
	 * list.
	 */
	private static Hashtable callHomeEvtTable = new Hashtable(); // <String(id), List(NIServiceableEvent)>
	private static Hashtable customerNotifyEvtTable = new Hashtable(); // <String(id), List(NIServiceableEvent)>
	
	private static NIDomainService dms;
	private static volatile NIStorageFacilityID[] sfids;

	/* Constants */
	private static final String DISPLAYID_SF_PREFIX = "CB"; // Example: CB04-02-02-06, SFid = CB04
	
	
	/* Method cache for invoking RAS API 'get resource by id' */
	private static NIHardwareResourceQueryAdapterHWAPIWrapper methodCacheWrapper = new NIHardwareResourceQueryAdapterHWAPIWrapper();
	

	/**
	 * Get a hardware resource based on the given display id. When no parent
	 * is given, the parent resource is retrieved from the HW API as well.
	 * 
	 * @param sfID storage facility id, looked up from displayID when null
	 * @param displayID display id of the hardware resource
	 * @param parent parent hardware resource, may be null
	 * @param getServiceableEvt whether serviceable events are collected
	 * @return hardware resource, or null when the response cannot be parsed
	 */

	public static NIHardwareResource getHardwareResourceByID(NIStorageFacilityID sfID, String displayID,
			NIHardwareResource parent, boolean getServiceableEvt) throws IOException {
		if (sfID == null) {
			sfID = getSFID(displayID);
		}
		
		Map param = new HashMap();
		param.put("id", displayID);
		HardwareResourceParser rsrcParser = new HardwareResourceParser(invokeHWAPI(DATA_BY_ID_URL, param));
		if (rsrcParser.parseSucceed()) {

			if (parent == null) {
				// if there is no parent resource, we have to retrieve it from hw
				// api
				param.clear();

				String parentDisplayId = rsrcParser.getParentId();
				// RAS may send the literal text "null" for a missing parent, so it is treated like
				// no id.
				if (parentDisplayId != null && !parentDisplayId.equalsIgnoreCase("null")) {
					param.put("id", parentDisplayId);
					HardwareResourceParser rsrcParser2 = new HardwareResourceParser(invokeHWAPI(DATA_BY_ID_URL, param));
					// Only one level of parent is fetched. The parent itself is built without a
					// parent.
					parent = !rsrcParser2.parseSucceed() ? null : NIHardwareResourceBuilder.buildHardwareResource(sfID,
							null,
							rsrcParser2.getComponentName(),
							rsrcParser2.isContainer(),
							rsrcParser2.getDisplayID(),
							rsrcParser2.getAttrs(),
							rsrcParser2.getChildrenIDs(),
							getServiceableEvt);
				}				
			}

			return NIHardwareResourceBuilder.buildHardwareResource(sfID,
					parent,
					rsrcParser.getComponentName(),
					rsrcParser.isContainer(),
					rsrcParser.getDisplayID(),
					rsrcParser.getAttrs(),
					rsrcParser.getChildrenIDs(),
					getServiceableEvt);

		}
		return null;
	}
	
	public static NIHardwareResource getHardwareResourceByID(NIStorageFacilityID sfID, String displayID, boolean getServiceableEvt) throws IOException {
		return getHardwareResourceByID(sfID, displayID, null, getServiceableEvt);
	}

	/**
	 * Get storage facility ID based on the displayID.
	 * The storage facility ids are queried from the domain service only while they are still unknown.
	 */
	public static NIStorageFacilityID getSFID (String displayID) {
		// The ids are fetched once. After sfids is set it is never rebuilt, so facilities added
		// later are not seen here.
		if (sfids == null) {
			getStorageFacilityIDs(); // Update sfids
		}
		if (sfids != null) {
			if (displayID != null) {
				String mkx = displayID.split("-")[0];
				// A single facility's display ids carry no facility prefix.
				if (sfids.length == 1 && !mkx.startsWith(DISPLAYID_SF_PREFIX)) {
					return sfids[0];
				}
					try {
						// Worked example: "CB04-02-02-06" splits to "CB04", the "CB" prefix is cut
						// to give "04", which parses to 4 and selects sfids[3], because facility
						// numbers start at 1.
						int x = Integer.parseInt(mkx.substring(DISPLAYID_SF_PREFIX.length()));
						return sfids[x-1]; // SFID start from 1
					} catch (StringIndexOutOfBoundsException e) {
						logger.warning("DisplayID format error: " + displayID);
						return null;
					} catch (NumberFormatException e) {
						logger.warning("DisplayID format error: " + displayID);
						return null;
					} catch (IndexOutOfBoundsException e) {
						logger.error("Existing storage facilities length error, size=" + sfids.length + ", displayID=" + displayID);
						return null;
					} catch (Exception e) {
						logger.throwable(e);
						return null;
					}
			} else {
				// With no display id the first facility is used. This slot is null when no
				// facility reported number 1.
				return sfids[0]; // displayID is null, consider we only have one storage facility
			}
		} else {
			// Null also results when the domain service was never set or returned no facilities.
			return null; // Ring master not working properly or no storage facility found	
		}
	}

	/**
	 * Get last known serviceable events of call home type
	 * 
	 * @param displayID displayID
	 * @return last known serviceable events of call home type
	 */
	public static List getLastCallHomeEvts(String displayID) {
		return (List) callHomeEvtTable.get(displayID);
	}

	/**
	 * Get last known serviceable events of customer notification type
	 * 
	 * @param displayID displayID
	 * @return last known serviceable events of customer notification type
	 */
	public static List getLastCustomerNotifyEvts(String displayID) {
		return (List) customerNotifyEvtTable.get(displayID);
	}

	/**
	 * Get last known serviceable events of customer
	 * notification type
	 * 
	 * @return last known serviceable events of customer notification type
	 */
	public static List getCustomerNotificationEvts() {
		List list = new ArrayList();

		// Takes a snapshot by copying each list. Ids removed while iterating are skipped by the
		// null check.
		for (Object key: new ArrayList(customerNotifyEvtTable.keySet())) {
			Object obj = customerNotifyEvtTable.get(key);
			if (obj != null) {
				List subList = (List) obj;
				list.addAll(subList);
			}
		}

		return list;
	}

	/**
	 * This function makes a call to hwapi- init of HW API to collect Hardware
	 * info
	 */
	public static NIHardwareResource init(NIStorageFacilityID sfID) throws IOException {
		Map param = new HashMap();
		if (sfID != null) {
			// The serial is the manufacture plant followed by the sequence, with no separator.
			// Without an id, RAS is queried with no serial.
			param.put("serial", sfID.getManufacturePlant() + sfID.getSequence());
		}
		
		HardwareResourceParser rsrcParser = new HardwareResourceParser(invokeHWAPI(INIT_URL, param));
		if (rsrcParser.parseSucceed()) {
			return NIHardwareResourceBuilder.buildHardwareResource(sfID,
					null,
					rsrcParser.getComponentName(),
					rsrcParser.isContainer(),
					rsrcParser.getDisplayID(),
					rsrcParser.getAttrs(),
					rsrcParser.getChildrenIDs(),
					true);
		}
		return null;
	}
	
	public static void initServiceableEvts() {
		try {			
			// Has an effect only while sfids is still null.
			getStorageFacilityIDs(); // Query again in case the ids are not known yet

			if (sfids != null) {
				for (int i = 0; i < sfids.length; i++) {
					// Initial query for each configured storage facility
					NIAbstractHardwareResource rootRsrc = (NIAbstractHardwareResource) NIHardwareResourceQueryAdapter.init(sfids[i]);
					// Any exception, including a null root when init cannot parse, is caught below
					// and skips the remaining facilities.
					getServiceableEvts(rootRsrc.getDisplayID());	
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
	 * Walks the hardware tree depth first. Each node's events are fetched, then its children are
	 * visited. The child lookup goes through the data-by-id cache.
	 */
	private static void getServiceableEvts(String displayID) {
		try {
			NIHardwareResourceQueryAdapter.getServiceableEvts(getSFID(displayID), displayID);
			
			Map param = new HashMap();
			param.put("id", displayID);
			HardwareResourceParser rsrcParser = new HardwareResourceParser(invokeHWAPI(DATA_BY_ID_URL, param));
			if (rsrcParser.parseSucceed()) {
				String[] children = rsrcParser.getChildrenIDs();
				
				for (int i = 0; i < children.length; i++) {
					if (children[i] != null && !children[i].equals("null")) {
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
	 * This function gets serviceable events details from hwapi
	 * 
	 * @param sfID storage facility id of the events
	 * @param displayID get serviceable events from hwapi based on passed displayID
	 * @return List of NIServiceableEvent, or null when the response cannot be parsed
	 * @throws IOException
	 */
	public static List getServiceableEvts(NIStorageFacilityID sfID, String displayID) throws IOException {
		Map param = new HashMap();
		param.put("action", "showServiceableEvents");
		param.put("id", displayID);

		ServiceableEventParser rsrcParser = new ServiceableEventParser(invokeHWAPI(GET_SRVC_EVT_URL, param));
		
		if (rsrcParser.parseSucceed()) {
			List evts = NIHardwareResourceBuilder.buildServiceableEvents(sfID, rsrcParser.getParseResult());
			
			List callHomeEvts = new ArrayList();
			List customerEvts = new ArrayList();
			for (int i = 0; i < evts.size(); i++) {
				NIServiceableEvent evt = (NIServiceableEvent) evts.get(i);
				// Type 0 is call home and type 1 is customer notification. Other types appear only
				// in the returned list.
				if (evt.getType() == 0){
					callHomeEvts.add(evt);
				}else if (evt.getType() == 1) {
					customerEvts.add(evt);
				}
			}
			// update list
			if (callHomeEvts.size() > 0 ) {
				callHomeEvtTable.put(displayID, callHomeEvts);
			} else {
				callHomeEvtTable.remove(displayID);
			}
			if (customerEvts.size() > 0 ) {
				customerNotifyEvtTable.put(displayID, customerEvts);
			} else {
				customerNotifyEvtTable.remove(displayID);
			}
			return evts;
		}
		return null;
	}
	
	public static NIServiceableEvent getServiceableEventByNumber(int seNum) throws IOException {
		NIServiceableEvent evt = null;
		
		Map param = new HashMap();
		param.put("action", "getServiceableEventByNumber");
		param.put("number", String.valueOf(seNum));
		String rawStr = invokeHWAPI(GET_SRVC_EVT_URL, param);
		
		ServiceableEventParser parser = new ServiceableEventParser(rawStr);
		if (!parser.parseSucceed()) {
			logger.error("failed parsing raw string from RAS: " + rawStr);
		} else {
			Hashtable pResult = parser.getParseResult();
			// extract storage facility information from resource list
			Hashtable attrs = (Hashtable) pResult.get(Integer.toString(seNum));
			if (attrs == null) {
				logger.error("no attrs for serviceable event: "+seNum+".");
			} else {
				String idsKey = "RelatedDisplayIds";
				String[] ids = new String[0];
				NIStorageFacilityID sfIDBak = null;
				if (attrs.containsKey(idsKey)) {
					ids = attrs.get(idsKey).toString().split(",");
					// The first related display id decides the facility. The remaining ids are
					// checked against it below.
					sfIDBak = getSFID(ids[0]);
				} else {
					logger.warning("serviceable event returned without RelatedDisplayIds information.");
					sfIDBak = getSFID(null);
				}
	
				// assuming the list IDs are all from the same storage facility
				// add additional check here to ensure above assumption
				boolean sameSFID = true;
				// With no facility found there is nothing to compare, and the event is built with
				// a null facility id.
				if (sfIDBak != null) {
					for (int i = 1; i < ids.length; i++) {
						NIStorageFacilityID sfID = getSFID(ids[i].trim());						
						if (sfIDBak.compareTo(sfID) != 0) {
							logger.error("can not decide storage facility ID for service event because RelatedDisplayIds belongs to different storage facility.");
							// Ids from mixed facilities make the method return null.
							sameSFID = false; // no SFID found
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
	 * This function invokes the hw apis, through the method cache for the
	 * data by id URL and through the HTTP adapter otherwise
	 * 
	 * @param apiUrlStr part of the hw apis
	 * @param params list of the parameters in the hw api
	 * @return result of invoking the hw apis
	 */
	public static String invokeHWAPI(String apiUrlStr, Map params) throws IOException {
		String result = null;

		// if DATA_BY_ID_URL, invoke the method cache
		if (apiUrlStr.compareTo(DATA_BY_ID_URL) == 0) {

			logger.debug_general("HWAPI Using cache method for URL: " + apiUrlStr + " with params: " + params.toString());

			// The cache key is the URL plus the parameter map. Eviction must build the same pair
			// for an entry to match.
			MethodCacheParameters parameters = new MethodCacheParametersBasic(
					new Object[] {apiUrlStr, params});
			try {
				String response = methodCacheWrapper.invoke(parameters);

				String urlLog = apiUrlStr;
				if (urlLog != null && urlLog.startsWith(BASE_URL)) {
					urlLog = urlLog.substring(BASE_URL.length());
				}
				logger.debug_general("HWAPI URL: " + urlLog + " response: " + response);
				
				// If invocation is unsuccessful
				HardwareResourceParser rsrcParser = new HardwareResourceParser(response);
				// A response that does not parse is still returned, so callers see the failure.
				// The entry is marked dirty so the next call asks RAS again instead of reusing it.
				if (!rsrcParser.parseSucceed()) {
					logger.debug_general("HWAPI Call to RAS failed, remove from cache " +
							apiUrlStr + " with params: " + params.toString());
					
					// Remove the erroneous cache entry immediately
					methodCacheWrapper.setDirty(parameters);
				}
				
				result = response;
				return result;
			} catch (MethodCheckedException e) {
				// IO failures are unwrapped and rethrown unchanged. Any other cause yields "",
				// which no parser accepts, so callers end up with null.
				if (e.getCause() instanceof IOException) {
					IOException real = (IOException) e.getCause();
					throw real;
				} else {
					return "";
				}
			}
		} else {
			logger.debug_general("HWAPI Using direct call to RAS for URL: " + apiUrlStr + " with params: " + params.toString());

			NIHttpResponse resp = null;

			resp = httpClient.sendGet(apiUrlStr, params);

			String urlLog = apiUrlStr;
			if (urlLog != null && urlLog.startsWith(BASE_URL)) {
				urlLog = urlLog.substring(BASE_URL.length());
			}
			logger.debug_general("HWAPI URL: " + urlLog + " response: " + resp.getContent());
			
			result = resp.getContent();
			
			return result;
		}
	}

	
	public static void setDirtyMethod(String apiUrlStr, String displayID) {
		Map param = new HashMap();
		param.put("id", displayID);
		// Matches the entries created by getHardwareResourceByID and getServiceableEvts(String),
		// which put only "id" in the map.
		MethodCacheParameters parameters = new MethodCacheParametersBasic(
				new Object[] {apiUrlStr, param});
		methodCacheWrapper.setDirty(parameters);
	}
	
	public static void setDirtyAll() {
		methodCacheWrapper.clear();
	}

	public static void initDomainService(NIDomainService dmSvc) {
		dms = dmSvc;
		getStorageFacilityIDs();
	}

	private static void getStorageFacilityIDs() {
		// Does nothing once sfids is set, so later calls cannot refresh it.
		if (sfids == null) {
			if (dms != null) {
				NIConfigQueryResult sfResult = null;
				try {
					sfResult = dms.getStorageFacilities();
				} catch (Exception e) {
					logger.debug_general("Unable to get storage facility");
					logger.throwable(e);
				}
				if(sfResult != null)
					if (sfResult.isSuccessful())
						if(sfResult.getResourceList() != null &&
						   sfResult.getResourceList().size() > 0) {
							int numSf = sfResult.getResourceList().size();
							// The array is sized to the number of facilities returned. Numbers
							// outside 1..count are logged and leave a null slot.
							NIStorageFacilityID[] ids = new NIStorageFacilityID[numSf];
							for (int i=0; i<sfResult.getResourceList().size(); i++) {
								NIStorageFacility sf = (NIStorageFacility) sfResult.getResourceList().get(i);
								// Ring master storage facility number start from 1
								int index = sf.getStorageFacilityNumber() - 1;
								if (index >= 0 && index < numSf) {
									ids[index] = (NIStorageFacilityID) sf.getID();
								} else {
									logger.error("Storage facility number is out of bound: " + sf);
								}
								
							}
							sfids = ids;
						}
			}
		}
	}

	private static String trimDollar(String res) {
		if (res == null)
			return null;
		// Removes every "$", not only the ones at the ends.
		return res.replaceAll("\\$", "");
	}

	/**
	 * Inner class parse the raw serviceable event string from RAS into Hashtable format
	 */
	private static class ServiceableEventParser {

		// serviceable events <Key(SE number), Value(details Hashtable)>

		private Hashtable parseResult;
		private String source; //raw string in cell format
		private boolean succeed = false;

		public ServiceableEventParser(String rawStr) {
			this.source = rawStr;
			parseResult = new Hashtable();
			parseSE();
		}

		public Hashtable getParseResult() {
			return parseResult;
		}

		/**
		 * parse the serviceable events into Hashtable format
		 */
		private void parseSE() {
			
			final String detailsRex = "Details:\\{([^\\{\\}]*)\\}";
			// Matches one event such as "12:{Details:{Sev:$3$};}". The text before the first ":"
			// ("12") becomes the table key.
			final String eventRex = "\\d+:\\{"+detailsRex+";\\}";
			Pattern pattern = Pattern.compile(eventRex);
			
			Matcher matcher = pattern.matcher(source);
			succeed = false;
			// Success means at least one event matched. A response with no events counts as a
			// failed parse.
			while(matcher.find()){
				succeed = true;
				String eventResult = matcher.group();
				String seNum = eventResult.substring(0,  eventResult.indexOf(":"));
				parseResult.put(seNum, getDetails(eventResult, detailsRex));
				
			}
		}
		
		public boolean parseSucceed() {
			return succeed;
		}
		
		private static Hashtable getDetails(String eventResult, String rex) {
			Hashtable details = new Hashtable();
			
			// get the details string
			Pattern pattern = Pattern.compile(rex);
			Matcher matcher = pattern.matcher(eventResult);
			
			if (matcher.find()) {
				String results = matcher.group();
				// get rid of "Details:{" and "}"
				results = results.substring("Details:{".length(), results.length()-1);
				
				// A key is any run without "$", ":" or ",", and its value sits between two "$"
				// signs. "Sev:$3$" gives key "Sev" and value "3".
				final Pattern keyValPattern = Pattern.compile("[^\\$:,]+:\\$([^\\$])*\\$");
				final Matcher keyValmatcher = keyValPattern.matcher(results);
				
				while (keyValmatcher.find()) {
					String kvPair = keyValmatcher.group();
					String key = kvPair.split(":")[0];
					details.put(key, NIHardwareResourceQueryAdapter.trimDollar(kvPair
							.substring(key.length() + 1))); // extra 1 char:
															// ":"
				}
			}
			
			return details;
			
		}
	}
	
	
	/**
	 * Inner class parse the raw string from RAS into Hashtable format
	 */
	private static class HardwareResourceParser {

		private String[] childrenIDs;
		private String source; // raw string in cell format
		private String displayID;
		private String componentName;
		private boolean isContainer;
		private Hashtable attrs;
		private boolean succeed = false;
		private String parentId;

		public HardwareResourceParser(String rawStr) {
			this.source = rawStr;
			attrs = new Hashtable();
			parseObject();
		}

		/**
		 * parse the resource into Hashtable format
		 */
		private void parseObject() {
			
			// shared regular expressions
			final String idRex = "id:\\$([^\\$]*)\\$";
			final String rearIdRex = "rearid:\\$([^\\$]*)\\$";
			final String itemsRex = "items:\\[\\$([^\\[\\]]*)\\$\\]";
			final String extensionRex = "extensions:\\[([^\\[\\]]*)\\]";
			final String attrRex = "attr:\\[\\$([^\\[\\]]*)\\$\\]";
			final String actionRex = "action:\\[([^\\[\\]]*)\\$\\]";

			final String responseTypeseparator = ";";
			final String objRegx = "(main|info)" + responseTypeseparator + idRex 
											   + ",(" + rearIdRex + ",)?" + "(" + itemsRex + ",?)?(" 
											   + extensionRex + ",?)?" + attrRex + "(," + actionRex + ")*";

			Pattern pattern = Pattern.compile(objRegx);
			Matcher matcher = pattern.matcher(source);
			if (matcher.find()) { // if we can get the general resource
					// information
				String rsrcType = source.split(responseTypeseparator)[0];
				isContainer = rsrcType.equals("main");

				// display id
				pattern = Pattern.compile(idRex);
				matcher = pattern.matcher(source);
				if (matcher.find()) {
					String idMatch = matcher.group();
					// "id:$CB04$" yields "CB04" once the prefix is cut and every "$" is removed.
					displayID = NIHardwareResourceQueryAdapter.trimDollar(idMatch.substring("id:".length(),
							idMatch.length()));
				}

				// if it is a main, items and extensions constitute its children
				// nodes
				pattern = Pattern.compile(itemsRex);
				matcher = pattern.matcher(source);
				String[] items = new String[0];
				if (matcher.find()) {
					String itemsMatch = matcher.group();
					// Example: "items:[$a$,$b$]" becomes "$a$,$b$", which splits into "$a$" and
					// "$b$". These are trimmed below to "a" and "b".
					items = itemsMatch.substring("items:[".length(), itemsMatch.length() - 1).split(",");

				}

				pattern = Pattern.compile(extensionRex);
				matcher = pattern.matcher(source);
				String[] extensions = new String[0];
				if (matcher.find()) {
					String extensionMatch = matcher.group();

					extensions = extensionMatch.substring("extensions:[".length(), extensionMatch.length() - 1).split(",");

				}

				// retain items and extensions
				childrenIDs = new String[items.length + extensions.length];
				for (int i = 0; i < items.length; i++) {
					childrenIDs[i] = NIHardwareResourceQueryAdapter.trimDollar(items[i]);
				}

				for (int i = 0; i < extensions.length; i++) {
					childrenIDs[i + items.length] = NIHardwareResourceQueryAdapter.trimDollar(extensions[i]);
				}

				// attributes
				pattern = Pattern.compile(attrRex);
				matcher = pattern.matcher(source);
				if (matcher.find()) {
					String attrMatch = matcher.group();
					String[] attrResult = attrMatch.substring("attr:[".length(), attrMatch.length() - 1).split(",");
					for (int i = 0; i < attrResult.length; i++) {
						String key = NIHardwareResourceQueryAdapter.trimDollar(attrResult[i].split(":")[0]);
						// Each attribute looks like "$Name$:$val$". The key "$Name$" trims to
						// "Name" (4 chars), and skipping 4+3 chars leaves "$val$", which trims to
						// "val". A comma splits an entry, so values cannot contain one.
						String value = NIHardwareResourceQueryAdapter.trimDollar(attrResult[i]
								.substring(key.length() + 3)); // extra 3 chars:
																// two "$" and
																// ":"
						attrs.put(key, value);
					}
				}

				// Component name
				if (attrs.containsKey("Component Name")) {
					componentName = attrs.get("Component Name").toString();
				}
				
				if (attrs.containsKey("Parent Id")) {
					parentId = attrs.get("Parent Id").toString();
				}
				succeed = true;
			} else {
				succeed = false;
				logger.debug_general("Invalid response from HW API:" + source);
			}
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
		
		public void print() {
			String attrStr = "";
			Iterator iter = attrs.entrySet().iterator();
			while(iter.hasNext()) {
				Map.Entry entry = (Map.Entry)iter.next();
				attrStr += entry.getKey() + ":" +entry.getValue() + "\n";
			}
			System.out.println("coponent name: " + componentName + "\ndislplay id:"  + displayID + "\n" + attrStr);
		}
	}
}
