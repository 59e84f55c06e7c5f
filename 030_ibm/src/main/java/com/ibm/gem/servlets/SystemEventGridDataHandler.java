/*
 * Serves system-event rows to a paged grid through the BaseGridDataHandler base class. handlePost
 * copies the events from the cached storage-complex container and filters them either by a regular
 * expression over chosen fields or by an advanced expression. It then sorts them on the field
 * named by the sort parameter, records the ordered ids and hands one page plus the total count to
 * sendResults. Each sort method builds a comparator that captures the reverse flag, breaks ties
 * with a timestamp or the id, and logs any exception thrown inside compare, returning the result
 * set so far. Collections.sort is stable, so rows that compare equal keep their earlier order.
 */
package com.ibm.gem.servlets;

import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.logic.BaseLogic;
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

public class SystemEventGridDataHandler extends BaseGridDataHandler {
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = SystemEventGridDataHandler.class.toString();
    
    /**
     * These names are matched against both the filterField entries and the sort parameter, so they
     * must match the names the grid client sends.
     */
    protected static String FIELD_ID = "id";
    protected static String FIELD_SEVERITY = "severity";
    protected static String FIELD_MODIFIABLE = "modifiable";
    protected static String FIELD_TYPE = "type";
    protected static String FIELD_LOCATION = "location";

    protected static String FIELD_FORMATTED_TIMESTAMP = "timeStamp";
    protected static String FIELD_DESCRIPTION = "description";

    /**
     * Severity is used when the request carries no sort parameter, giving the severity-then-newest
     * order of sortBySeverity.
     */
    protected static String DEFAULT_SORT_FIELD = FIELD_SEVERITY;

    public SystemEventGridDataHandler() {
        dataClass = SystemEvent.class;
    }
    
 	/**
 	 * This single constant is the prefix handed to the base class through getSnapshotPrefix.
 	 */
 	private enum Prefix implements SnapshotKeyPrefix {
		SystemEventSnapshot
	}

	@Override
	protected SnapshotKeyPrefix getSnapshotPrefix() {
		return Prefix.SystemEventSnapshot;
	}
    
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    protected void handlePost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        // The list is a new copy, so filtering and sorting below never reorder the container's own
        // collection.
        List<SystemEvent> events = getCurrentSystemEvents();
        List<SystemEvent> filtered = null;
        Map params = request.getParameterMap();

        // Without a filter or advFilter key, or with no events at all, filtered is the copied list
        // itself and every event is returned.
        if ((params.containsKey("filter") || params.containsKey("advFilter")) && (events.size() > 0)) {

            String filterJsonString = request.getParameter("filter");
            JSONObject filter = null;
            Pattern p = null;
            ArrayList<JSONObject> complexExpr = null;
            List<String> propertyNameArray = null;

            // When both filter and advFilter are sent, only filter is used and advFilter is
            // ignored.
            if (filterJsonString != null) {
                filter = (JSONObject) JSONObject.parse(filterJsonString);
                p = getPattern(filter);
                propertyNameArray = (List<String>) filter.get("filterField");
            } else {
                String advFilterJsonString = request.getParameter("advFilter");
                if (advFilterJsonString != null) {
                    complexExpr = (ArrayList<JSONObject>) JSONArray.parse(advFilterJsonString);
                }
            }

            filtered = new ArrayList<SystemEvent>();

            for (SystemEvent event : events) {
                boolean matches = true;
                // An event is kept when the pattern fully matches (matches(), not find()) any
                // listed field; the loop stops at the first hit, and an unknown field name counts
                // as a miss. For example, with filterField ["type","location"] and a pattern that
                // fits only the location, type gives false, location gives true and the loop
                // breaks, so the event is kept.
                if (p != null) {
                    for (String propertyName : propertyNameArray) {
                        if (propertyName.equals(FIELD_TYPE)) {
                            matches = p.matcher(event.getType()).matches();
                        } else if (propertyName.equals(FIELD_LOCATION)) {
                            matches = p.matcher(event.getLocation()).matches();
                        } else if (propertyName.equals(FIELD_FORMATTED_TIMESTAMP)) {
                            matches = p.matcher(event.getTimeStamp()).matches();
                        } else if (propertyName.equals(FIELD_DESCRIPTION)) {
                            matches = p.matcher(event.getDescription()).matches();
                        } else
                            matches = false;

                        if (matches)
                            break;
                    }
                } else if (complexExpr != null) {
                    // If neither a pattern nor an expression was obtained, matches stays true and
                    // the event is kept.
                    matches = evalAdvExpr(complexExpr, event);
                }
                if (matches) {
                    filtered.add(event);
                }
            }

        } else {
            filtered = events;
        }

        // A leading "-" asks for reverse order and endsWith picks the field, so "-severity" sorts
        // by severity with reverse true; an unrecognised field leaves the list in its current
        // order.
        String sortField = (params.containsKey("sort") ? request.getParameter("sort") : DEFAULT_SORT_FIELD);
        if (sortField.endsWith(FIELD_SEVERITY)) {
            sortBySeverity(filtered, (sortField.startsWith("-") ? true : false));
        } else if (sortField.endsWith(FIELD_MODIFIABLE)) {
            sortByModifiable(filtered, (sortField.startsWith("-") ? true : false));
        } else if (sortField.endsWith(FIELD_TYPE)) {
            sortByType(filtered, (sortField.startsWith("-") ? true : false));
        } else if (sortField.endsWith(FIELD_LOCATION)) {
            sortByLocation(filtered, (sortField.startsWith("-") ? true : false));
        } else if (sortField.endsWith(FIELD_DESCRIPTION)) {
            sortByDescription(filtered, (sortField.startsWith("-") ? true : false));
        } else if (sortField.endsWith(FIELD_FORMATTED_TIMESTAMP)) {
            sortByTimeStamp(filtered, (sortField.startsWith("-") ? true : false));
        }

        // save ordering
        Object[] ids = getSystemEventIds(filtered);

        // snip
        List subset = snipResults(request, filtered);

        sendResults(request, response, filtered.size(), subset, ids);
    }

    /**
     * Without reverse, higher severity ordinals come first: for ordinals 0 and 2, compare(e0, e2)
     * sees sev2 > sev1 and returns 1, placing e2 first. With reverse the order is ascending. In
     * both directions equal severities put the larger event timestamp first, and an exception such
     * as a null severity is logged and the pair treated as equal.
     */
    protected void sortBySeverity(List<SystemEvent> list, boolean reverse) {
        final boolean _reverse = reverse;
        Comparator<SystemEvent> comparator = new Comparator<SystemEvent>() {
            public int compare(SystemEvent e1, SystemEvent e2) {
                int result = 0;

                try {
                    int sev1 = e1.getSeverity().ordinal();
                    int sev2 = e2.getSeverity().ordinal();

                    if (_reverse == true) {
                        if (sev1 == sev2) {
                            result = 0;
                        } else if (sev1 > sev2) {
                            result = 1;
                        } else if (sev1 < sev2) {
                            result = -1;
                        }
                    } else {
                        if (sev1 == sev2) {
                            result = 0;
                        } else if (sev2 > sev1) {
                            result = 1;
                        } else if (sev2 < sev1) {
                            result = -1;
                        }
                    }

                    if (result == 0) {
                        // The tie-break compares e2 to e1 and does not depend on _reverse, so
                        // newest-first holds within each severity.
                        result = Long.valueOf(e2.getEventTimeStamp()).compareTo(Long.valueOf(e1.getEventTimeStamp()));
                    }
                }

                catch (Exception e) {
                    log.logException(CLASSNAME, "sortBySeverity", e);
                }

                return result;
            }
        };

        Collections.sort(list, comparator);
    }

    /**
     * Modifiable is mapped to 1 and not modifiable to 0, then ordered like severity: modifiable
     * events first unless reversed, with ties put largest event timestamp first.
     */
    protected void sortByModifiable(List<SystemEvent> list, boolean reverse) {
        final boolean _reverse = reverse;
        Comparator<SystemEvent> comparator = new Comparator<SystemEvent>() {
            public int compare(SystemEvent e1, SystemEvent e2) {
                int result = 0;

                try {
                    int sev1 = e1.isModifiable() ? 1 : 0;
                    int sev2 = e2.isModifiable() ? 1 : 0;

                    if (_reverse == true) {
                        if (sev1 == sev2) {
                            result = 0;
                        } else if (sev1 > sev2) {
                            result = 1;
                        } else if (sev1 < sev2) {
                            result = -1;
                        }
                    } else {
                        if (sev1 == sev2) {
                            result = 0;
                        } else if (sev2 > sev1) {
                            result = 1;
                        } else if (sev2 < sev1) {
                            result = -1;
                        }
                    }

                    if (result == 0) {
                        result = Long.valueOf(e2.getEventTimeStamp()).compareTo(Long.valueOf(e1.getEventTimeStamp()));
                    }
                }

                catch (Exception e) {
                    log.logException(CLASSNAME, "sortByModifiable", e);
                }

                return result;
            }
        };

        Collections.sort(list, comparator);
    }

    /**
     * A null type is treated as "". In ascending order an empty type becomes "_", which
     * String.compareTo places after digits and uppercase letters but before lowercase, so "" sorts
     * after "Info" but before "info". In reverse no substitution is made, so empty types come
     * last. Ties compare e2's getTimeStamp value to e1's, and an exception there is logged with
     * the pair left equal.
     */
    protected void sortByType(List<SystemEvent> list, boolean reverse) {
        final boolean _reverse = reverse;
        Comparator<SystemEvent> comparator = new Comparator<SystemEvent>() {
            public int compare(SystemEvent e1, SystemEvent e2) {
                int result = 0;

                try {
                    String type1 = e1.getType();
                    String type2 = e2.getType();
                    final int LIMIT = 0;

                    if (type1 == null) {
                        type1 = "";
                    }
                    if (type2 == null) {
                        type2 = "";
                    }

                    if (_reverse == false) {
                        if (type1.length() == LIMIT) {
                            type1 = "_";
                        }
                        if (type2.length() == LIMIT) {
                            type2 = "_";
                        }
                        result = type1.compareTo(type2);
                    } else
                        result = type2.compareTo(type1);

                    if (result == 0)
                        result = e2.getTimeStamp().compareTo(e1.getTimeStamp());
                }

                catch (Exception e) {
                    log.logException(CLASSNAME, "sortByType", e);
                }

                return result;
            }
        };

        Collections.sort(list, comparator);
    }

    /**
     * Orders by location with the same null, empty-as-"_" and tie-break rules as sortByType.
     */
    protected void sortByLocation(List<SystemEvent> list, boolean reverse) {
        final boolean _reverse = reverse;
        Comparator<SystemEvent> comparator = new Comparator<SystemEvent>() {
            public int compare(SystemEvent e1, SystemEvent e2) {
                int result = 0;

                try {
                    String loc1 = e1.getLocation();
                    String loc2 = e2.getLocation();
                    final int LIMIT = 0;

                    if (loc1 == null) {
                        loc1 = "";
                    }
                    if (loc2 == null) {
                        loc2 = "";
                    }

                    if (_reverse == false) {
                        if (loc1.length() == LIMIT) {
                            loc1 = "_";
                        }
                        if (loc2.length() == LIMIT) {
                            loc2 = "_";
                        }
                        result = loc1.compareTo(loc2);
                    } else
                        result = loc2.compareTo(loc1);

                    if (result == 0)
                        result = e2.getTimeStamp().compareTo(e1.getTimeStamp());
                }

                catch (Exception e) {
                    log.logException(CLASSNAME, "sortByLocation", e);
                }

                return result;
            }
        };

        Collections.sort(list, comparator);
    }

    /**
     * Orders by description with the same null, empty-as-"_" and tie-break rules as sortByType.
     */
    protected void sortByDescription(List<SystemEvent> list, boolean reverse) {
        final boolean _reverse = reverse;
        Comparator<SystemEvent> comparator = new Comparator<SystemEvent>() {
            public int compare(SystemEvent e1, SystemEvent e2) {
                int result = 0;

                try {
                    String desc1 = e1.getDescription();
                    String desc2 = e2.getDescription();
                    final int LIMIT = 0;

                    if (desc1 == null) {
                        desc1 = "";
                    }
                    if (desc2 == null) {
                        desc2 = "";
                    }

                    if (_reverse == false) {
                        if (desc1.length() == LIMIT) {
                            desc1 = "_";
                        }
                        if (desc2.length() == LIMIT) {
                            desc2 = "_";
                        }
                        result = desc1.compareTo(desc2);
                    } else
                        result = desc2.compareTo(desc1);

                    if (result == 0)
                        result = e2.getTimeStamp().compareTo(e1.getTimeStamp());
                }

                catch (Exception e) {
                    log.logException(CLASSNAME, "sortByDescription", e);
                }

                return result;
            }
        };

        Collections.sort(list, comparator);
    }

    /**
     * Orders by the numeric event timestamp, oldest first, and then by id when timestamps are
     * equal.
     */
    protected void sortByTimeStamp(List<SystemEvent> list, boolean reverse) {
        final boolean _reverse = reverse;
        Comparator<SystemEvent> comparator = new Comparator<SystemEvent>() {
            public int compare(SystemEvent e1, SystemEvent e2) {
                int result = 0;

                try {
                    result = Long.valueOf(e1.getEventTimeStamp()).compareTo(Long.valueOf(e2.getEventTimeStamp()));

                    if (result == 0)
                        result = e1.getId().compareTo(e2.getId());

                }

                catch (Exception e) {
                    log.logException(CLASSNAME, "sortByTimeStamp", e);
                }

                // Reverse negates the whole result, so it flips both the timestamp order and the
                // id tie-break, unlike the other sorts whose tie-break ignores the flag.
                return _reverse == false ? result : -result;
            }
        };

        Collections.sort(list, comparator);
    }

    /**
     * Ids are gathered in list order, so calling this after sorting records the display order.
     */
    private Object[] getSystemEventIds(List<SystemEvent> events) {
        List<Object> ids = new ArrayList<Object>();

        for (SystemEvent event : events) {
            ids.add(event.getId());
        }
        return (ids.toArray());
    }

    /**
     * Returns an empty list when the container is not available, so handlePost shows no rows
     * instead of failing.
     */
    private List<SystemEvent> getCurrentSystemEvents() {

        // get the cached data
        List<SystemEvent> systemEvents = new ArrayList<SystemEvent>();
        StorageComplexContainer scc = BaseLogic.getStorageComplexContainer();
        if (scc != null) {
            // Copying into a new ArrayList gives handlePost a list it can sort in place, whatever
            // kind of collection getSystemEvents returns.
            systemEvents = new ArrayList(scc.getSystemEvents());
        }

        return (systemEvents);
    }
}
