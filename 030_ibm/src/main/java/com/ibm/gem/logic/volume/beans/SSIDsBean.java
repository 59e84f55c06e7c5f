/*
 * Holds two string-to-string maps, fbSSIDsMap and ckdSSIDsMap, serialized through their JSON
 * annotations. The constructor starts both as empty HashMaps, so the getters return non-null maps
 * until a setter replaces one.
 */
package com.ibm.gem.logic.volume.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.HashMap;
import java.util.Map;

public class SSIDsBean extends JSONAble {

    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = SSIDsBean.class.toString();

    @JSONSerializable
    private Map<String, String> fbSSIDsMap = null;
    @JSONSerializable
    private Map<String, String> ckdSSIDsMap = null;

    public SSIDsBean() {
        log.logEntry(CLASSNAME, "SSIDsBean");

        this.fbSSIDsMap = new HashMap<String, String>();
        this.ckdSSIDsMap = new HashMap<String, String>();

        log.logExit(CLASSNAME, "SSIDsBean");
    }

    public Map<String, String> getFbSSIDsMap() {
        return (this.fbSSIDsMap);
    }

    /**
     * Keeps the given map itself, so later changes by the caller show through the getter; a null
     * argument prints as "null" in toString.
     */
    public void setFbSSIDsMap(Map<String, String> fbSSIDsMap) {
        this.fbSSIDsMap = fbSSIDsMap;
    }

    public Map<String, String> getCkdSSIDsMap() {
        return (this.ckdSSIDsMap);
    }

    public void setCkdSSIDsMap(Map<String, String> ckdSSIDsMap) {
        this.ckdSSIDsMap = ckdSSIDsMap;
    }

    public String toString() {
        StringBuilder content = new StringBuilder();
        content.append("fbSSIDsMap=").append(this.fbSSIDsMap);
        content.append(", ckdSSIDsMap=").append(this.ckdSSIDsMap);

        return content.toString();
    }

}
