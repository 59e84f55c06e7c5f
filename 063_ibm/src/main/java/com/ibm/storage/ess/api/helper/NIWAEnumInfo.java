/*
 * Lookup table for one named enumeration; each row is an Object array holding a value in column 0
 * and its display string in column 1. With isCDS set, rows are keyed by column 0, and NIOption
 * values are keyed by their class; otherwise rows are keyed by column 1. getString returns a row's
 * column 1 and getObject its column 0.
 */
package com.ibm.storage.ess.api.helper;

import com.ibm.storage.ess.api.logging.NIWALoggerFactory;
import com.ibm.storage.ess.ni.option.NIOption;

import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class NIWAEnumInfo {
	private String infoName;
	private HashMap infoMap;
    public final Logger logger = NIWALoggerFactory.getLogger(NIWAEnumInfo.class);

	public NIWAEnumInfo(String infoName, Object[][] data, boolean isCDS){
		this.infoName = infoName;
		infoMap = new HashMap();
		int MAX_POSITION; 
		if(isCDS){
			MAX_POSITION=0;
			for(int i=0; i<data.length; i++)
				if(NIOption.class.isInstance(data[i][MAX_POSITION]))
					infoMap.put(data[i][MAX_POSITION].getClass(), data[i]);
				else
					infoMap.put(data[i][MAX_POSITION], data[i]);
		}else{
			MAX_POSITION=1;
			for(int i=0; i<data.length; i++)
				infoMap.put(data[i][MAX_POSITION], data[i]);
		}
	}
	
	/**
	 * isGiven keys rows by column 0, otherwise by column 1, without the NIOption class rule; a row
	 * whose key already exists replaces the old row.
	 */
	public void addEnumInfo(Object[][] data, boolean isGiven){
		int MAX_POSITION;
		if(isGiven){
			MAX_POSITION=0;
		}else{
			MAX_POSITION=1;
		}
		for(int i=0; i<data.length; i++)
			infoMap.put(data[i][MAX_POSITION], data[i]);
	}
	
	public String getName() {
		return infoName;
	}
	
	public String getString(Object key){
		if(!infoMap.containsKey(key)){
			this.logger.warn("NIWAEnumInfo.getString - Incorrect key: KEY="+key.toString()+"/"+key.getClass().toString());
			return "";
		}else{
			return (String)((Object[])infoMap.get(key))[1];
		}
	}

	/**
	 * For example, a non-CDS row {X, "on"} is keyed by "on", so getObject("on") returns X.
	 */
	public Object getObject(String key){
		if(!infoMap.containsKey(key)){
			return null;
		}else{
			return ((Object[])infoMap.get(key))[0];
		}
	}

}
