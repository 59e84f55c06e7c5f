/*
 * Fills a combo list model with localized country names from the CountryResources bundle for the
 * console's locale, sorted by name, each carrying its bundle key as the item id. populate() clears
 * the model, adds a "select one" placeholder with an empty id at index 0, appends the sorted
 * countries and can preselect a country key. The selected index is kept in a plain field that the
 * shipping tab reads when it builds its combo box.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.ResourceBundle;

/** List model for the "country" <CODE>WComboBox</CODE>.
 */

public class CustomerCountryComboModel extends EssListModel {
	
	/**
	 * Holds the country-name to bundle-key map built by the last populate call.
	 */
	HashMap hashMap;
	String key;
	
	public CustomerCountryComboModel(EssDomainManager domainManager) throws ConsoleException {
		super(domainManager);
		LogUtilities.logEntry(this, "constructor", "(domainManager)");		
		LogUtilities.logExit(this, "constructor", "(domainManager)");		
	}

	
	//  tracks the selected index in this model

    public void setSelectedIndex(int index) {		
		// Stores the index only. Selected ids are set separately, as populate does.
		this.index = index;
		LogUtilities.log(this, "setSelectedIndex", "index= " + index);
    }
	public int getSelectedIndex() {
		LogUtilities.log(this, "getSelectedIndex", "index= " + index);
		return index;
	}
	
	public void populate(String keyCountry, ConsoleResource console) {
		LogUtilities.logEntry(this, "populate", "keyCountry= " + keyCountry);
				
		// Keyed by display name. If two keys share a name, put overwrites, so only one key
		// survives, and which one depends on the bundle's key order.
		HashMap pairs = new HashMap();
		
		
		// Clearing first lets populate be called repeatedly without duplicating entries.
		this.removeAllElements();
		StringBuffer sb = new StringBuffer("--");
		sb.append(console.getString("LAB_SELECT_ONE"));
		sb.append("--");
		
		ResourceBundle rb = getResourceBundle(console);
		Enumeration keys = getKeys(rb);
				
		// select country combo box:
		this.addElement(sb.toString(), "");
		
		// create a collection of country name => country keys:
		while (keys.hasMoreElements()) {
			String key = (String)keys.nextElement();
			String value = rb.getString(key);	
			
			pairs.put(value, key);
						
		}
		
		// sort keys:
		Object[] sortedPairs = pairs.keySet().toArray();
		// Sorts the names by String natural order (char by char), not by locale collation.
		Arrays.sort(sortedPairs);
		
		// add sorted keys to hashmap
		setHashMap(pairs);
		
		// add elements into list data:
		for (int i=0; i<sortedPairs.length; i++){
			String country = (String)sortedPairs[i];	
			Comparable ckey = (Comparable)pairs.get(country);
			
			// The placeholder occupies index 0, so the first sorted country lands at index 1, the
			// second at 2, and so on.
			this.addElement(country, ckey);
		}
		
		// select an item if keyCountry is not null:
		if (null != keyCountry) {
			// The index comes from the model's own id lookup, so it counts the placeholder. A key
			// that is not in the bundle gets whatever getIdIndex returns for an unknown id.
			setSelectedIndex(this.getIdIndex(keyCountry));
			setSelectedIds(new Comparable[] { keyCountry });
		}
		
		LogUtilities.logExit(this, "populate", "");
	}
	
	private void setHashMap(HashMap hashMap){
		this.hashMap = hashMap;
	}
	
	private HashMap getHashMap(){
		return this.hashMap;
	}

	private Enumeration getKeys(ResourceBundle resBundle){
		Enumeration keys = resBundle.getKeys();
		return keys;
	}
	
	private ResourceBundle getResourceBundle(ConsoleResource consRes){
		// Throws MissingResourceException if no CountryResources bundle can be found for the
		// locale or its fallbacks.
		ResourceBundle resBund = ResourceBundle.getBundle("com.ibm.storage.console.ess.cfg.nls.CountryResources", consRes.getLocale());
		return resBund;
	}
	
	/**
	 * Starts at 0, the placeholder, until populate or a caller sets another index.
	 */
	int index = 0;

	   
    
}
