package com.ibm.storage.ess.cli.utils;

import com.ibm.storage.ess.cli.EssCliLogger;
import com.ibm.storage.ess.ni.option.NIOption;

import java.util.HashMap;

/**
 * This class contains display data for enumerators
 */
public class CliEnumInfo {
    private String infoName;
    private HashMap infoMap;
    
    private static EssCliLogger m_logger;
    
    /**
     * Constructor for CliEnumInfo
     * @param name The label for this EnumInfo
     * @param enumInfo The array of enumerators and their display data
     * @param argNameFirst Is enumerator first in each row? 
     */
    public CliEnumInfo(String name, Object[][] enumInfo, boolean argNameFirst) {
        infoName = name;
        infoMap = new HashMap();
        
        int i, numKeys = enumInfo.length;
        
        if (argNameFirst) {
            for (i=0; i<enumInfo.length; i++) {
                // An NIOption is keyed by its class, not by the instance. getString must then get
                // an object of that same class, and rows of one NIOption class share a key, so the
                // last row wins.
                if (NIOption.class.isInstance(enumInfo[i][0])) {
                    infoMap.put(enumInfo[i][0].getClass(), enumInfo[i]);
                } else {
                    infoMap.put(enumInfo[i][0], enumInfo[i]);
                }
            }
        } else {
            // keyed by the display string
            for (i=0; i<enumInfo.length; i++) {
                infoMap.put(enumInfo[i][1], enumInfo[i]);
            }
        }
        
        // The logger is static and is created once, by the first instance constructed.
        if (m_logger == null) {
            m_logger = EssCliLogger.getLogger(this.getClass().getName());
        }
    }
    
    public void addEnumInfo(Object[][] enumInfo, boolean argNameFirst) {
        int i;
        
        // No NIOption class keying is applied here, so option rows added this way are keyed by
        // instance.
        int slot; if (argNameFirst) {slot = 0;} else {slot = 1;}
        for (i=0; i<enumInfo.length; i++) {
            infoMap.put(enumInfo[i][slot], enumInfo[i]);
        }
    }
    
    /**
     * @return The name of this EnumInfo
     */
    public String getName() {
        return infoName;
    }
    
    /**
     * Get the display string for the given enumerator
     * @param enumValue The enumerator
     * @return The corresponding string
     */
    public String getString(Object enumValue) {
        // An unknown key is logged and returns "". An unknown null key throws NullPointerException
        // while building the warning.
        Object key = enumValue;
        if (NIOption.class.isInstance(enumValue) && infoMap.containsKey(enumValue) == false) {
            key = enumValue.getClass();
        }
        if (infoMap.containsKey(key) == false) {
            m_logger.warn("CliEnumInfo.getString - Incorrect key: KEY=" + enumValue.toString() + "/"
                          + enumValue.getClass().toString());
            return "";
        } else {
            // Column 1 must hold a String, or the cast fails.
            return ((String)((Object[])infoMap.get(key))[1]);
        }
    }
    
    /**
     * lookup the enumerator corresponding to the given string
     * @param name The display name of the enumerator to look up
     * @return The corresponding enumerator
     */
    public Object getObject(String name) {
        // This returns null for an unknown name. Names are only keys when the rows were added with
        // argNameFirst false. The command line takes the values of a list in any case, so a name
        // that is no key is matched to a key that differs from it in case only.
        if (infoMap.containsKey(name) == false) {
            for (Object key : infoMap.keySet()) {
                if ((key instanceof String) && ((String) key).equalsIgnoreCase(name)) {
                    return ((Object[])infoMap.get(key))[0];
                }
            }
            return null;
        } else {
            return ((Object[])infoMap.get(name))[0];
        }
    }
}
