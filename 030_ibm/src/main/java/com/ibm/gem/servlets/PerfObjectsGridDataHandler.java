/*
 * Answers grid data requests for performance objects. handlePost reads the category from the JSON
 * config parameter and dispatches to one of six category handlers, with the storage system handler
 * as fallback. Each handler sets the inherited dataClass and the MATCH_FIELDS used by text
 * filtering, then fetches its beans from an RPC class. It filters them by the request's filter or
 * advFilter parameter, sorts them, builds an id array in sorted order, and passes the count, the
 * snipped page and the ids to sendResults. These handlers write instance fields, and handlePost is
 * synchronized so that concurrent requests on one servlet instance run one at a time.
 */
package com.ibm.gem.servlets;

import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.logic.host.HostsRPC;
import com.ibm.gem.logic.pool.PoolsRPC;
import com.ibm.gem.logic.pool.beans.MArrayGridBean;
import com.ibm.gem.logic.pool.beans.PoolBean;
import com.ibm.gem.logic.systemhealth.SystemHealthRPC;
import com.ibm.gem.logic.systemhealth.beans.IOPortBean;
import com.ibm.gem.logic.systemhealth.beans.StorageSystemBean;
import com.ibm.gem.logic.volume.VolumesRPC;
import com.ibm.gem.logic.volume.beans.LssPropertiesBean;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *
 * Handles performance object grid data requests, selected by the "category" in the config parameter.
 */
public class PerfObjectsGridDataHandler extends BaseGridDataHandler{
	private static final long serialVersionUID = 1L;
	/**
	 * Getter names tried in turn when a text filter names no field. Each handler sets it just
	 * before filtering, so it matches that handler's dataClass.
	 */
	private String MATCH_FIELDS[] = null;

	/**
	 * This handler's default sort, so that its assignments leave the other grids' shared default alone.
	 */
	private String DEFAULT_SORT_FIELD = "id";

	/**
	 * A missing config, a config without a category and an unlisted category all fall through to
	 * the storage system handler.
	 */
	@Override
	protected synchronized void handlePost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String configStr = request.getParameter("config");
		if (configStr != null) {
			JSONObject config = (JSONObject) JSONObject.parse(configStr);
			String category = (String) config.get("category");
			if ("ioport".equals(category)) {
				handleIOPortOjbects(request, response);
				return;
			}
			
			if ("pool".equals(category)) {
				handlePoolObjects(request, response);
				return;
			}
			
			if ("volume".equals(category)) {
				handleVolumeObjects(request, response);
				return;
			}

			if ("host".equals(category)) {
				handleHostObjects(request, response);
				return;
			}
			
			if ("lss".equals(category)) {
				handleLSSObjects(request, response);
				return;
			}
			
			if ("rank".equals(category)) {
				handleMArrayObjects(request, response);
				return;
			}
		}
		
		
		handleSystemOjbects(request, response);
	}

	/**
	 * The storage system is a single bean, so the result has at most one row. That row gets the
	 * fixed id cursystem when it passes the filter, and no ids are sent otherwise; no sorting is
	 * done.
	 */
	private void handleSystemOjbects(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		dataClass = StorageSystemBean.class;
		MATCH_FIELDS = new String[]{ "name" };
		StorageSystemBean storageSystem = SystemHealthRPC.getStorageSystemProperties();
		List<StorageSystemBean> filtered = new ArrayList<StorageSystemBean>();
		filtered.add(storageSystem);
		
		// Filtering the one-element list lets a text or advanced filter hide the system row.
		filtered = filterItems(filtered, req);
		Object[] ids = filtered.size() > 0 ? new String[]{ "cursystem" } : new String[]{};
		
		sendResults(req, resp, filtered.size(), snipResults(req, filtered), ids);
	}

	/**
	 * Ports default to ioPortID order. Their ids are the port ids, and ioPortID, not id, is passed
	 * to sendResults as the id field name.
	 */
	private void handleIOPortOjbects(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		dataClass = IOPortBean.class;
		MATCH_FIELDS = new String[]{ "ioPortID", "state", "wwpnWithColon", };
		
		List<IOPortBean> filtered = filterItems(SystemHealthRPC.getIOPorts(), req);
		
		DEFAULT_SORT_FIELD = "ioPortID";
		String sortName = req.getParameter("sort");
		if (sortName == null) sortName =DEFAULT_SORT_FIELD;
		sortList(filtered, sortName);
		
		// ids lines up with filtered index for index, so it must be built after sorting.
		Object[] ids = new Object[filtered.size()];
		for (int i = 0; i < ids.length; i++) {
			IOPortBean p = filtered.get(i);
			ids[i] = p.getIoPortID();
		}
		
		sendResults(req, resp, filtered.size(), snipResults(req, filtered), ids, "ioPortID");
	}
		
	/**
	 * Pools can be matched on name, display capacity or server number, and default to name order.
	 */
	private void handlePoolObjects(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		dataClass = PoolBean.class;
		MATCH_FIELDS = new String[]{ "name", "displayCapacityWithUnitGiBOrMod1", "serverNumber" };
		
		List<PoolBean> filtered = filterItems(PoolsRPC.getAllPools(), req);
		
		DEFAULT_SORT_FIELD = "name";
		String sortName = req.getParameter("sort");
		if (sortName == null) sortName =DEFAULT_SORT_FIELD;
		sortList(filtered, sortName);
		
		Object[] ids = new Object[filtered.size()];
		for (int i = 0; i < ids.length; i++) {
			PoolBean p = filtered.get(i);
			ids[i] = p.getId();
		}
		
		sendResults(req, resp, filtered.size(), snipResults(req, filtered), ids, "id");
	}
	
	/**
	 * Volumes are matched on thirteen fields; a text filter with no field name passes a volume if
	 * any one of them matches.
	 */
	private void handleVolumeObjects(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		dataClass = Volume.class;
		MATCH_FIELDS = new String[]{ "name", "volser", "state", "displayCapacityText", "pool", "hostMappings", "sam", "eam", "lssId", "mtm", "dataType", "resourceGroupLabel","aliases" };
		
		List<Volume> filtered = filterItems(VolumesRPC.getAllBaseVolumes(), req);
		
		DEFAULT_SORT_FIELD = "name";
		String sortName = req.getParameter("sort");
		if (sortName == null) sortName =DEFAULT_SORT_FIELD;
		sortList(filtered, sortName);
		
		Object[] ids = new Object[filtered.size()];
		for (int i = 0; i < ids.length; i++) {
			Volume b = filtered.get(i);
			ids[i] = b.getId();
		}
		
		sendResults(req, resp, filtered.size(), snipResults(req, filtered), ids, "id");
	}
	
	/**
	 * Hosts are matched on six fields, including volume and port counts, and default to name
	 * order.
	 */
	private void handleHostObjects(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		dataClass = HostSystem.class;
		MATCH_FIELDS = new String[]{ "name", "state", "hostType", "numberOfVolumes", "hostClusterName", "numberOfIOPorts" };
		
		List<HostSystem> filtered = filterItems(HostsRPC.getAllHosts(), req);
		
		DEFAULT_SORT_FIELD = "name";
		String sortName = req.getParameter("sort");
		if (sortName == null) sortName =DEFAULT_SORT_FIELD;
		sortList(filtered, sortName);
		
		Object[] ids = new Object[filtered.size()];
		for (int i = 0; i < ids.length; i++) {
			HostSystem b = filtered.get(i);
			ids[i] = b.getId();
		}
		
		sendResults(req, resp, filtered.size(), snipResults(req, filtered), ids, "id");
	}
	
	
	/**
	 * LSS rows are matched on six fields and default to lssId order.
	 */
	private void handleLSSObjects(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		dataClass = LssPropertiesBean.class;
		MATCH_FIELDS = new String[]{ "lssId", "lssSsid", "displayLssType", "lssUsageAliases", "lssUsageVolumes", "storageType" };
		
		List<LssPropertiesBean> filtered = filterItems(VolumesRPC.getLssPropsBeans(), req);
		
		DEFAULT_SORT_FIELD = "lssId";
		String sortName = req.getParameter("sort");
		if (sortName == null) sortName =DEFAULT_SORT_FIELD;
		sortList(filtered, sortName);
		
		Object[] ids = new Object[filtered.size()];
		for (int i = 0; i < ids.length; i++) {
			LssPropertiesBean b = filtered.get(i);
			ids[i] = b.getId();
		}
		
		sendResults(req, resp, filtered.size(), snipResults(req, filtered), ids, "id");
	}
	
	private void handleMArrayObjects(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		dataClass = MArrayGridBean.class;
		MATCH_FIELDS = new String[]{ "name", "state", "poolName", "driveCapacityWithGBOrTB", "customizedDriveClass", "daPair", "raidType"};
		
		List<MArrayGridBean> filtered = filterItems(PoolsRPC.getEligibleMArrayGridBeansForPerf(), req);
		
		DEFAULT_SORT_FIELD = "id";
		String sortName = req.getParameter("sort");
		// sorting by name is mapped to sorting by id
		if (sortName == null || sortName.equals("name"))
			sortName = DEFAULT_SORT_FIELD;
		else if (sortName.equals("-name"))
			sortName = "-"+ DEFAULT_SORT_FIELD;
		
		// Example: sort=-name becomes -id, keeping its leading minus sign. Any other value, such
		// as state, is passed through unchanged.
		sortList(filtered, sortName);
		
		Object[] ids = new Object[filtered.size()];
		for (int i = 0; i < ids.length; i++) {
			MArrayGridBean p = filtered.get(i);
			ids[i] = p.getId();
		}
		
		sendResults(req, resp, filtered.size(), snipResults(req, filtered), ids, "id");
	}
		
	/**
	 * Returns a new list of the items that pass the request's filter, never the input collection
	 * itself. With neither filter nor advFilter present, every item is copied; when filter is
	 * present, advFilter is ignored.
	 */
	@SuppressWarnings("unchecked")
	private List filterItems(Collection items, HttpServletRequest req) throws IOException {
		Map params = req.getParameterMap();
		List filtered = new ArrayList();
		
		if (!params.containsKey("filter") && !params.containsKey("advFilter")) {
			return new ArrayList(items);
		}
		
		String filterJsonString = req.getParameter("filter");
		JSONObject filter = null;
		Method method = null;
		Pattern p = null;
		ArrayList<JSONObject> complexExpr = null;
		// A simple filter yields a pattern and, when its fieldName resolves to a getter, that one
		// getter. Without a simple filter, advFilter is parsed as a JSON array of expression
		// objects.
		if (filterJsonString != null) {
			filter = (JSONObject) JSONObject.parse(filterJsonString);
			p = getPattern(filter);
			method = getCustomFieldGetter((String) filter.get("fieldName"));
		} else {
			String advFilterJsonString = req.getParameter("advFilter");
			if (advFilterJsonString != null) complexExpr = (ArrayList<JSONObject>) JSONArray.parse(advFilterJsonString);
		}
		
		boolean matches = false;
		for (Object i : items) {
			matches = false;
			
			// With a pattern but no named getter, an item passes if any MATCH_FIELDS getter
			// matches, checked in order and stopping at the first hit. For example, a volume whose
			// volser matches passes without its state being checked.
			if (p != null) {
				if (method == null) {
					for (String field : MATCH_FIELDS) {
						if (matches = isMatching(getCustomFieldGetter(field), i, p)) break;
					}
				} else
					matches = isMatching(method, i, p);
				
			} else if (complexExpr != null) {
				matches = evalAdvExpr(complexExpr, i);
				
			} else {
				// Neither a pattern nor an expression was obtained, for instance when getPattern
				// returns null, so the item passes.
				matches = true;
			}
			
			if (matches)filtered.add(i);
		}
		
		return filtered;
	}

	/**
	 * Snapshot key prefix that getSnapshotPrefix returns for every category of this grid.
	 */
	private enum Prefix implements SnapshotKeyPrefix {
		PerformanceSnapshot,
	}

	@Override
	protected SnapshotKeyPrefix getSnapshotPrefix() {
		return Prefix.PerformanceSnapshot;
	}
}
