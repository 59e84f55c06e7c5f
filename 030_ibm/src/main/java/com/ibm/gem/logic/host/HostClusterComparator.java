package com.ibm.gem.logic.host;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.logic.host.beans.HostClusterGridBean;
import com.ibm.gem.msg.GemBundles;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This class contains the entry point for comparing HostClusters
 * specified by the field and order specified by the request.
 */
public class HostClusterComparator {
    // the field names are coded to the specific attribute that they know how to compare
    protected static String FIELD_NAME = "name";
    protected static String FIELD_STATE = "state";
    
    protected static String DEFAULT_SORT_FIELD = FIELD_NAME;
    
    // store internationalized HostCluster state text for comparison
    protected Map<HostCluster.HostClusterState, String> hostClusterStateTexts = new HashMap<HostCluster.HostClusterState, String>();
    
    
    /**
     * Caches the internationalized state texts for the current user's locale.
     */
    public HostClusterComparator() {
        // The state texts are looked up once, for the locale in effect when this comparator is
        // built. Sorting for a user with another locale needs a new instance.
        Locale locale = UserSession.getEffectiveLocale();
        
        // get the unknown text used to replace nulls and unknowns
        String unknownText = GemBundles.getStringWithDefault(GemBundles.Global, locale, "global.unknown", "_");
        
        // cache all the internationalized HostCluster state text used for
        // comparison in the HostCluster grid table
        for (HostCluster.HostClusterState val : HostCluster.HostClusterState.values()) {
            String nlsText; 
            // The unknown state takes the shared global unknown text instead of a per-state key.
            // Any key with no translation falls back to "_".
            if (val == HostCluster.HostClusterState.unknown) {
                nlsText = unknownText;
            } else {
                nlsText = GemBundles.getStringWithDefault(GemBundles.Enum, locale, 
                        "com.ibm.gem.cache.resource.HostPort.HostPortState.in_grid." + val, "_"); // reuses the host port state keys
            }
            hostClusterStateTexts.put(val, nlsText);
        }
    }
    
    
    /**
     * This compare routine is specific to HostClusterGridBeans and addresses
     * how we want to sort the columns of data in the HostCluster table.
     */
    public int compareHostClusters(HostClusterGridBean v1, HostClusterGridBean v2, String sortField, boolean ascending, Comparator<String> localeComparator) {
		// Rows are ordered as follows: the unmapped-volumes row first, then the standalone-hosts
		// row, then regular clusters by sortField. ascending only flips the order of the special
		// rows; field comparisons are returned unchanged. An unrecognised sortField returns 0.
		int result = 0;
        
		// special HostCluster for unmapped volumes is ordered ahead of the others, reversed when descending
        if (!(v1.getId().equals(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_UNMAPPED_VOLUMES)) &&
                !(v2.getId().equals(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_UNMAPPED_VOLUMES))) {
            // special HostCluster for stand alone hosts is ordered ahead of the others, reversed when descending
            if (v1.getId().equals(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS) ||
                    v2.getId().equals(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS)) {
                result = (v1.getId().equals(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS)) ? -1 : 1;
                if (!ascending) {
                    result = -result;
                }
            } else {
                // for sorting on name
                if (sortField.equals(FIELD_NAME)) {
                    String name1 = null2Empty(v1.getName());
                    String name2 = null2Empty(v2.getName());
                    // Names are lowercased and then compared with the caller's locale comparator,
                    // so case does not affect order. A null name compares as "".
                    result = localeComparator.compare(name1.toLowerCase(), name2.toLowerCase());
                } 
                // for sorting on state
                else if (sortField.equals(FIELD_STATE)) {
                    String state1 = null2Empty(hostClusterStateTexts.get(v1.getState())); 
                    String state2 = null2Empty(hostClusterStateTexts.get(v2.getState())); 
                    // States compare by their localized text rather than enum order, so the order
                    // matches what the grid shows. A state with no cached text, including null,
                    // compares as "".
                    result = state1.compareTo(state2);
                }
            }
        } else {
            result = (v1.getId().equals(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_UNMAPPED_VOLUMES)) ? -1 : 1;
            if (!ascending) {
                result = -result;
            }
        }
        return result;
    }

    
    private static final String null2Empty(String str) {
        // convert null to empty string
        return str == null ? "" : str;
    }
}
