/*
 * Builds a map from profile key to an ordered list of values, either by grouping parsed lines or
 * by adopting a ready-made map, and renders that map as text. Lines are read in order: a #PROFKEY
 * line opens a key, and each #PROFVALUE line after it appends to that key's list.
 */
package com.ibm.storage.fcm.gendev.parser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.logging.Logger;

public class GenericStorageDeviceProfile {
	private static Logger logger = Logger.getLogger(GenericStorageDeviceProfile.class.getName());
	
	//
	// Fields
	//
	
	protected HashMap<String,LinkedList<String>> mProfile;
	
	//
	// Constructor 
	//
	
	public GenericStorageDeviceProfile(LinkedList<LineParser> profileLines){
		mProfile = constructProfile(profileLines);
	}
	
	public GenericStorageDeviceProfile(HashMap<String,LinkedList<String>> profile){
		// The caller's map is stored as is, so later changes made through either reference show in
		// both.
		mProfile = profile;
	}

	//
	// Private Helper Methods
	//
	
	private HashMap<String,LinkedList<String>> constructProfile ( LinkedList<LineParser> profileLines){
		// Values go to the most recent key that had a value, so after a #PROFKEY line with no
		// value they still go to the earlier key. Values before any key are dropped, because a
		// LineParser value is never empty and the empty starting lastKey matches no entry. Lines
		// with other keys are ignored, and a repeated key gets a fresh empty list that discards
		// its earlier values.
		HashMap<String,LinkedList<String>> hm = new HashMap<String,LinkedList<String>>();
		
		Iterator<LineParser> linesIterator = profileLines.iterator();
		String lastKey="";
		while (linesIterator.hasNext()) {
			LineParser lp = linesIterator.next();
			if(lp.getKey()!=null)
				if ( (lp.getKey().equals("#PROFKEY") ) ) {
					logger.finer("SplitintGenericProfile: got a Key");
					if (lp.getValue() != null){
						logger.finest("SplitintGenericProfile: add Key:'"+lp.getValue()+"'");
						lastKey = lp.getValue();
						LinkedList<String> valueList = new LinkedList<String>();
						hm.put(lp.getValue(),valueList);
					}
				}
			else if ( (lp.getKey().equals("#PROFVALUE") ) ) {
					logger.finer("SplitintGenericProfile: got a Value");
					if ((hm.containsKey(lastKey)) && (lp.getValue() != null)){
						logger.finest("SplitintGenericProfile: add Value:'"+lp.getValue()+"'");
						LinkedList<String> valueList = hm.get(lastKey);
						valueList.add(lp.getValue());

					}
			}
		}
		return hm;
	}
	
	//
	// Public Methods
	//
	
	@Override
	public String toString(){
		// Each entry becomes a tab, the quoted key, " = " and its comma-joined quoted values on
		// one line, in the map's iteration order; key A with [x, y] gives \t'A' = 'x','y', and an
		// empty list gives \t'A' = ''.
		String ret="";
		
		Set<String> keySet = mProfile.keySet();
		Iterator<String> keySetIterator = keySet.iterator();
		while (keySetIterator.hasNext()){
			String key = keySetIterator.next();
			ret=ret+"\t'"+key+"' = '";
			LinkedList<String> valList = mProfile.get(key);
			if (valList != null){
				Iterator<String> valListIterator = valList.iterator();
				while (valListIterator.hasNext()){
					String value = valListIterator.next();
					ret = ret + value;
					if (valListIterator.hasNext())
						ret = ret +"','";
						
				}
			}
			ret = ret + "'\n";
		}
		
		
		return ret;
	}

	//
	// Getter 
	//
	
	public HashMap<String,LinkedList<String>> getProfile(){
		return mProfile;
	}
}
