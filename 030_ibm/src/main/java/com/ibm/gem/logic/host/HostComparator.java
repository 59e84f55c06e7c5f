package com.ibm.gem.logic.host;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.resource.Host;
import com.ibm.gem.cache.resource.HostPort;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.msg.GemBundles;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This class contains the two entry points for comparing HostSystems or HostPorts
 * specified by the field and order specified by the request.
 */
public class HostComparator {
    // the field names are coded to the specific attribute that they know how to compare
    public static String FIELD_NAME = "name";
    protected static String FIELD_STATE = "state";
    protected static String FIELD_TYPE = "type";
    protected static String FIELD_HOST_TYPE = "hostType";
    protected static String FIELD_VOLUMES = "volumes";
    protected static String FIELD_ADDRESSINGMODE = "addressingMode";
    protected static String FIELD_IOPORTS = "ioPorts";
    
    protected static String DEFAULT_SORT_FIELD = FIELD_NAME;
    
    // store internationalized HostPort state text for comparison
    protected Map<HostPort.HostPortState, String> hostPortStateTexts = new HashMap<HostPort.HostPortState, String>();

    // store internationalized HostSystem state text for comparison
    protected Map<HostSystem.HostState, String> hostStateTexts = new HashMap<HostSystem.HostState, String>();
    
    // store internationalized HostSystem type text for comparison
    protected Map<Host.HostType, String> typeTexts = new HashMap<Host.HostType, String>();
    
    // store internationalized HostSystem addressingMode text for comparison
    protected Map<Host.AddressingMode, String> addressingModeTexts = new HashMap<Host.AddressingMode, String>();
    
    
    /**
     * Caches the internationalized enum texts for the current user's locale.
     */
    public HostComparator() {
        // All four maps are filled once, for the locale in effect at construction. Comparisons for
        // another locale need a new instance.
        Locale locale = UserSession.getEffectiveLocale();
        
        // get the unknown text used to replace nulls and unknowns
        String unknownText = GemBundles.getStringWithDefault(GemBundles.Global, locale, "global.unknown", "_");
        
        // cache all the internationalized HostPort state text used for
        // comparison in the HostPort grid table
        for (HostPort.HostPortState val : HostPort.HostPortState.values()) {
            String nlsText; 
            // Only the unknown state uses the shared global text. Every other state uses its own
            // key, and a missing translation falls back to "_".
            if (val == HostPort.HostPortState.unknown) {
                nlsText = unknownText;
            } else {
                nlsText = GemBundles.getStringWithDefault(GemBundles.Enum, locale, 
                        "com.ibm.gem.cache.resource.HostPort.HostPortState.in_grid." + val, "_");
            }
            hostPortStateTexts.put(val, nlsText);
        }
        
        // cache all the internationalized HostSystem state text used for
        // comparison in the HostSystem grid table
        for (HostSystem.HostState val : HostSystem.HostState.values()) {
            String nlsText; 
            if (val == HostSystem.HostState.unknown) {
                nlsText = unknownText;
            } else {
                nlsText = GemBundles.getStringWithDefault(GemBundles.Enum, locale, 
                        "com.ibm.gem.cache.resource.HostSystem.HostState.in_grid." + val, "_");
            }
            hostStateTexts.put(val, nlsText);
        }
        
        // cache all the internationalized HostSystem type text used for
        // comparison in the HostSystem grid table
        for (Host.HostType val : Host.HostType.values()) {
            // Host types have no unknown special case. Each constant looks up its own key by its
            // string form.
            String nlsText = GemBundles.getStringWithDefault(GemBundles.Enum, locale, 
                        "com.ibm.gem.cache.resource.Host.HostType." + val, "_");    
            typeTexts.put(val, nlsText);
        }
        
        // cache all the internationalized HostSystem addressingMode text used for
        // comparison in the HostSystem grid table
        for (Host.AddressingMode val : Host.AddressingMode.values()) {
            // Addressing mode texts come from the Hosts bundle, not the Enum bundle used above.
            String nlsText = GemBundles.getStringWithDefault(GemBundles.Hosts, locale, 
                    "hosts.grid.field.AddressingMode." + val, "_");
            addressingModeTexts.put(val, nlsText);  
        }
    }
    
    
    /**
     * This compare routine is specific to HostPorts and addresses
     * how we want to sort the columns of data in the host ports table.
     */
    public  int compareHostPorts(HostPort v1, HostPort v2, String sortField, boolean ascending) {
        // ascending is not read here, so results always run in the ascending sense. An
        // unrecognised sortField makes every pair compare as 0.
        int result = 0;
        
        if (sortField.equals(FIELD_NAME)) {
            // The name column sorts by WWPN, using plain case-sensitive String order with no
            // locale comparator.
            String text1 = null2Empty(v1.getWwpn());
            String text2 = null2Empty(v2.getWwpn());
            result = text1.compareTo(text2);
        } 
        // for sorting on state
        else if (sortField.equals(FIELD_STATE)) {
            // A null state finds no entry in the HashMap and compares as "".
            String text1 = null2Empty(hostPortStateTexts.get(v1.getHostPortState())); 
            String text2 = null2Empty(hostPortStateTexts.get(v2.getHostPortState())); 
            result = text1.compareTo(text2);
        } 
        // for sorting on type
        else if (sortField.equals(FIELD_TYPE)) {
            String text1 = null2Empty(typeTexts.get(v1.getHostType()));
            String text2 = null2Empty(typeTexts.get(v2.getHostType()));
            result = text1.compareTo(text2);
        } 
        // for sorting on volumes
        else if (sortField.equals(FIELD_VOLUMES)) {
            // Volume counts compare numerically, so 9 comes before 10, unlike text order where
            // "10" comes before "9".
            Integer vols1 = v1.getNumberOfVolumes();
            Integer vols2 = v2.getNumberOfVolumes();
            result = vols1.compareTo(vols2);
        } 
        // for sorting on addressingMode
        else if (sortField.equals(FIELD_ADDRESSINGMODE)) {
            String text1 = null2Empty(addressingModeTexts.get(v1.getAddressingMode()));
            String text2 = null2Empty(addressingModeTexts.get(v2.getAddressingMode()));
            result = text1.compareTo(text2);
        } 
        // for sorting on IOPorts
        else if (sortField.equals(FIELD_IOPORTS)) {
            Integer iop1 = v1.getNumberOfIOPorts();
            Integer iop2 = v2.getNumberOfIOPorts();
            result = iop1.compareTo(iop2);
        }
        return result;
    }

    /**
     * This compare routine is specific to HostSystems and addresses
     * how we want to sort the various columns of data in the host systems table.
     * Host systems are sorted according to the selected column and the underlying
     * host state severity value.
     */
    public  int compareHostSystems(HostSystem v1, HostSystem v2, String sortField, boolean ascending, Comparator<String> localeComparator) {
        int result = 0;
        // Regular hosts have non-negative ids. If either id is negative, the else branch decides
        // the order, whatever the sortField.
        if (v1.getHostId()>=0 && v2.getHostId()>=0) {
        	// Sort based on the specified field in the HostSystem grid
            if (sortField.equals(FIELD_NAME)) {
				String name1 = null2Empty(v1.getName());
	            String name2 = null2Empty(v2.getName());
	            // Names are lowercased before the locale comparison, so case does not affect
	            // order. A null name compares as "".
	            result = localeComparator.compare(name1.toLowerCase(), name2.toLowerCase());
	        } else if (sortField.equals(FIELD_STATE)) {
	            
	            // for sorting on state
	            // always place the most critical severity items on top
	            result = v2.getSeverity() - v1.getSeverity();
	            // The severity difference puts the more severe host first: severity 3 against 1
	            // gives 1 - 3 = -2. On equal severity, the state text comparison is negated, so
	            // texts sort in reverse: "B" against "A" gives -1, so "B" comes first.
	            if (result == 0) {
	                String state1 = null2Empty(hostStateTexts.get(v1.getHostState())); 
	                String state2 = null2Empty(hostStateTexts.get(v2.getHostState())); 
	                result = result - state1.compareTo(state2);
	            }
	        } else if (sortField.equals(FIELD_HOST_TYPE)) {
	            // for sorting on type
	            String text1 = null2Empty(typeTexts.get(v1.getHostType()));
	            String text2 = null2Empty(typeTexts.get(v2.getHostType()));
	            // Host types sort by their localized text, not by enum order.
	            result = text1.compareTo(text2);
	        }
        } else {
        	// Special host systems (negative ids) are ordered by id ahead of regular ones, reversed when descending
        	result = (v1.getHostId() < v2.getHostId()) ? -1 : 1;
            // Ids -4 and 5 give -1, so the special host comes first; descending flips the result
            // to 1.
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
