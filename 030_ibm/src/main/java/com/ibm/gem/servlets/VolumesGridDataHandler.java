/*
 * Answers a flat grid request for every base volume of the current storage image, with optional
 * filtering, sorting and paging. handlePost copies the volumes and keeps those that pass either a
 * simple regex search over chosen fields or an advanced filter expression. It then sorts the kept
 * list and collects the ids of all kept rows, and only after that cuts out the requested page with
 * snipResults and hands everything to sendResults. The sort reuses one VolumeComparator built in
 * the constructor, and getSnapshotPrefix supplies a single-constant enum as this grid's snapshot
 * key prefix.
 */
package com.ibm.gem.servlets;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.volume.VolumeComparator;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class VolumesGridDataHandler extends BaseGridDataHandler {
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = VolumesGridDataHandler.class.toString();

    private VolumeComparator volumeComparator = null;

    /**
     * Property names a client may put in filterField; simple search handles only the ones tested
     * in handlePost, and any other name, such as lunid, never matches.
     */
    public static String FIELD_NAME = "name";
    public static String FIELD_STATE = "state";
    public static String FIELD_DISPLAY_CAPACITY = "displayCapacity";
    public static String FIELD_DISPLAY_CAPACITY_TEXT = "displayCapacityText";
    public static String FIELD_POOL = "pool";
    public static String FIELD_HOSTMAPPINGS = "hostMappings";
    public static String FIELD_SAM = "sam";
    public static String FIELD_EAM = "eam";
    public static String FIELD_LSS = "lssId";
    public static String FIELD_MTM = "mtm";
    public static String FIELD_DATATYPE = "dataType";
    public static String FIELD_VOLSER = "volser";
    public static String FIELD_LUNID = "lunid";
    public static String FIELD_MAPPING = "mapping";
    public static String FIELD_ALLOCATED_CAPACITY = "allocatedCapacity";
    public static String FIELD_ALLOCATED_CAPACITY_TEXT = "allocatedCapacityText";
    public static String FIELD_MIGRATING_CAPACITY = "migratingCapacity";
    public static String FIELD_DETAILED_CAPACITY = "detailedCapacity";
    public static String FIELD_DETAILED_CAPACITY_TEXT = "detailedCapacityText";
    public static String FIELD_STORAGETYPE = "storageType";
    public static String FIELD_ALIASES = "aliases";
    public static String FIELD_SAFEGUARDED_COPIES = "safeguardedCopies";
    public static String FIELD_SAFEGUARDED_LOCATION_TEXT = "safeguardedLocationText";
    public static String FIELD_SAFEGUARDED_CAPACITY_TEXT = "safeguardedCapacityText";

    public VolumesGridDataHandler() {
        // Records the bean class for the base handler; here the comparator is created eagerly
        // rather than on first use.
        this.dataClass = com.ibm.gem.cache.resource.Volume.class;
        volumeComparator = new VolumeComparator();
    }

    @Override
    protected void handlePost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {

        StorageImageContainer imageContainer = BaseLogic.getCurrentStorageImageContainer();
        // Copied into a new list so the in-place sort below reorders only this copy, not the
        // container's collection.
        List<Volume> volumes = new ArrayList<Volume>(imageContainer.getBaseVolumes());

        @SuppressWarnings("rawtypes")
        Map params = request.getParameterMap();
        List<Volume> filtered = null;

        // Filtering runs when a simple filter is sent, or when an advanced filter is sent and
        // there is at least one volume; otherwise every volume is kept.
        if (params.containsKey("filter") || (params.containsKey("advFilter") && volumes.size() > 0)) {
            String filterJsonString = request.getParameter("filter");
            JSONObject filter = null;
            Pattern p = null;

            ArrayList<JSONObject> complexExpr = null;
            List<String> propertyNameArray = null;
            if (filterJsonString != null) {
                log.log(CLASSNAME, "handlePost", "filterJsonString=" + filterJsonString);
                filter = (JSONObject) JSONObject.parse(filterJsonString);
                // The pattern comes from the filter JSON via getPattern, and filterField lists the
                // properties to test it against.
                p = getPattern(filter);
                propertyNameArray = (List<String>) filter.get("filterField");
            }
            else {
                String advFilterJsonString = request.getParameter("advFilter");
                log.log(CLASSNAME, "handlePost", "advFilterJsonString=" + advFilterJsonString);

                if (advFilterJsonString != null) {
                    // When the advanced filter is used, p stays null and each volume is judged by
                    // evalAdvExpr against this parsed array.
                    complexExpr = JSONArray.parse(advFilterJsonString);
                }
            }

            filtered = new ArrayList<Volume>();
            for (Volume bean : volumes) {
                // Starts true, so an empty field list, or an advanced filter with no expression,
                // keeps the volume.
                boolean matches = true;
                
                //simple search
                if (p != null) {
                    // a volume matches if any of the requested fields matches
                    for (String propertyName: propertyNameArray) {
                        if (propertyName.equals(FIELD_NAME)) {
                            // matches() must cover the whole text, not a substring, e.g. a pattern
                            // of vol.* matches "vol01" but a pattern of vol does not.
                            matches = p.matcher(bean.getName()).matches();
                        } else if (propertyName.equals(FIELD_VOLSER)) {
                            matches = p.matcher(bean.getVolser()).matches();
                        } else if (propertyName.equals(FIELD_STATE)) {
                            matches = p.matcher(bean.getStateText()).matches();
                        } else if (propertyName.equals(FIELD_DISPLAY_CAPACITY) ||
                                   propertyName.equals(FIELD_DISPLAY_CAPACITY_TEXT)) {
                            matches = p.matcher(bean.getDisplayCapacityText()).matches();
                        } else if (propertyName.equals(FIELD_POOL)) {
                            matches = p.matcher(bean.getPool()).matches();
                        } else if (propertyName.equals(FIELD_HOSTMAPPINGS)) {
                            matches = p.matcher(bean.getHostMappingsText()).matches();
                        } else if (propertyName.equals(FIELD_STORAGETYPE)) {
                            matches = p.matcher(bean.getStorageTypeText()).matches();
                        } else if (propertyName.equals(FIELD_SAM)) {
                            matches = p.matcher(bean.getSamText()).matches();
                        } else if (propertyName.equals(FIELD_EAM)) {
                            matches = p.matcher(bean.getEamText()).matches();
                        } else if (propertyName.equals(FIELD_LSS)) {
                            matches = p.matcher(bean.getLssId()).matches();
                        } else if (propertyName.equals(FIELD_MTM)) {
                            matches = p.matcher(bean.getMTMText()).matches();
                        } else if (propertyName.equals(FIELD_DATATYPE)) {
                            matches = p.matcher(bean.getDataTypeText()).matches();
                        } else if (propertyName.equals(FIELD_ALLOCATED_CAPACITY) ||
                                   propertyName.equals(FIELD_ALLOCATED_CAPACITY_TEXT)) {
                            matches = p.matcher(bean.getAllocatedCapacityText()).matches();
                        } else if (propertyName.equals(FIELD_DETAILED_CAPACITY) ||
                                   propertyName.equals(FIELD_DETAILED_CAPACITY_TEXT)) {
                            matches = p.matcher(bean.getDetailedCapacityText()).matches();
                        } else {
                            // An unknown property name counts as no match for that field, and the
                            // loop moves on to the next one.
                            matches = false;
                        }
                        if (matches) break;
                    }
                } else {
                    if (complexExpr != null) {
                        matches = evalAdvExpr(complexExpr, bean);
                    }
                }

                if (matches) {
                    filtered.add(bean);
                }
            }
        }
        else {
            // With no filter, the unfiltered copy is used as it is.
            filtered = volumes;
        }

        // A sort parameter that is present is used even when empty; sortVolumes then falls back to
        // DEFAULT_SORT_FIELD.
        String sortField = params.containsKey("sort") ?
                        request.getParameter("sort") : DEFAULT_SORT_FIELD;
        // sort the final output before pagination
        sortVolumes(filtered, sortField);
        // get the volume identifiers of all filtered rows before pagination
        Object[] ids = getVolumeIds(filtered);
        // The ids were taken before this point so the client receives the ids of every filtered
        // row in sorted order, not only those on the requested page; the total passed on is
        // likewise the full filtered count.
        List<Volume> subset = snipResults(request, filtered);
        sendResults(request, response, filtered.size(), subset, ids);
    }

    // sort volumes in place
    private void sortVolumes(List<Volume> list, String sortString) {
        // get sort field and direction
        boolean ascending = true;
        // An empty string would fail charAt(0) below, so it is replaced first.
        if (sortString.isEmpty()) {
            sortString = DEFAULT_SORT_FIELD;
        }
        // A leading '-' selects descending order, e.g. "-name" gives field "name" with ascending
        // false.
        if (sortString.charAt(0) == '-') {
                ascending = false;
                sortString = sortString.substring(1);
        }
        final boolean sortAscending = ascending;
        final String sortFieldName = sortString;
        Comparator<Volume> comparator = new Comparator<Volume>() {
            @Override
            public int compare(Volume v1, Volume v2) {
                int result = 0;
                try {
                    result = volumeComparator.compareVolumes(v1, v2, sortFieldName,
                                    sortAscending, getLocaleComparator());
                } catch (Exception e) {
                    // An exception from compareVolumes is logged and the pair is treated as equal.
                    log.logException(CLASSNAME, "sortVolumes", e);
                }
                return result;
            }
        };
        Collections.sort(list, sortAscending ? comparator : Collections.reverseOrder(comparator));
    }
    
    // get the sorted list of volume IDs
    private Object[] getVolumeIds(List<Volume> volumes) {
        List<Object> ids = new ArrayList<Object>();
        for (Volume volume : volumes) {
            // One id per volume, in the list's current order.
            ids.add(volume.getId());
        }
        return ids.toArray();
    }

    @Override
    protected boolean isAuthenticated(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException {
            // Delegates to AuthenticationHandler; unlike the tree handlers, checked exceptions
            // pass straight out because this override declares them.
            return AuthenticationHandler.isAuthenticated(req, resp);
    }


    /**
     * A single-constant enum gives this grid a distinct SnapshotKeyPrefix to return from
     * getSnapshotPrefix.
     */
    private static enum Prefix implements SnapshotKeyPrefix {VolumeSnapshot};
    @Override
    protected SnapshotKeyPrefix getSnapshotPrefix() {
        return Prefix.VolumeSnapshot;
    }
}
