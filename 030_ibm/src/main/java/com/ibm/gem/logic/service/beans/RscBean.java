/*
 * Holds connection settings, filling them from a JSON object and writing part of them back as
 * JSON. The JSONObject constructor reads a status string, boolean flags, numeric strings, a
 * semicolon-separated list of systems and an optional nested proxy object. serialize writes back
 * only the status as on or off, the connection timeout as a string, the proxy and debug flags, and
 * the nested proxy details when proxying is enabled. getServiceSystemsStr rejoins the systems with
 * commas for export.
 */
package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.Arrays;

public class RscBean extends JSONAble {


    private static final long serialVersionUID = 1L;
    
    /**
     * Wire values of ConnectionStatus; the constructor treats only "on" as opened, and serialize
     * maps the flag back to one of these two.
     */
    private static final String STATUS_ON = "on";
    private static final String STATUS_OFF = "off";

    @JSONSerializable private boolean rscOpened;

    @JSONSerializable private boolean sessionActive;

    @JSONSerializable private boolean proxyEnabled;

    @JSONSerializable private boolean debug;

    @JSONSerializable private int connectionTimeout;

    @JSONSerializable private int timeToTimeout;

    @JSONSerializable private String proxyUrl;

    @JSONSerializable private String port;

    @JSONSerializable private String[] serviceSystems;

    public RscBean() {
        super();
    }

    /** Reads the settings from the given JSON object. */
    public RscBean(JSONObject rscObj) {
        // Calling equals on the constant means a missing status reads as closed rather than
        // throwing.
        rscOpened = STATUS_ON.equals((String) rscObj.get("ConnectionStatus"));
        // These keys must hold Boolean values; a missing key yields null, and unboxing it throws
        // NullPointerException.
        sessionActive = (Boolean) rscObj.get("SessionActive");
        proxyEnabled = (Boolean) rscObj.get("EnableProxy");
        debug = (Boolean) rscObj.get("debug");
        // Timeouts arrive as strings, so "30" becomes 30; a missing or non-numeric value makes
        // parseInt throw NumberFormatException.
        connectionTimeout = Integer.parseInt((String) rscObj.get("ConnectionTimeout"));
        timeToTimeout = Integer.parseInt((String) rscObj.get("TimeToTimeout"));

        String ipAndPorts = (String) rscObj.get("ServerIPPort");
        // Splits on semicolons, so "hostA;hostB" gives two entries; an empty string gives a single
        // empty entry, and the key must be present or split throws.
        String[] systems = ipAndPorts.split(";");
        serviceSystems = systems;

        JSONObject rscProxyObj = (JSONObject) rscObj.get("RscProxy");
        // The proxy object is optional; when it is absent, proxyUrl and port keep their null
        // defaults.
        if (rscProxyObj != null) {
            proxyUrl = (String) rscProxyObj.get("ProxyIP");
            port = (String) rscProxyObj.get("ProxyPort");
        }
    }

    /**
     * Writes a smaller key set than the constructor reads: session state, TimeToTimeout and
     * ServerIPPort are not included.
     */
    public String serialize() throws IOException {

        JSONObject jsonObj = new JSONObject();
        jsonObj.put("ConnectionStatus", (rscOpened ? STATUS_ON : STATUS_OFF));
        jsonObj.put("ConnectionTimeout", Integer.toString(connectionTimeout));
        jsonObj.put("EnableProxy", proxyEnabled);
        jsonObj.put("debug", debug);

        // Proxy address and port are nested only when proxying is on, so the details of a disabled
        // proxy are left out of the output.
        if (proxyEnabled) {
            JSONObject proxyObj = new JSONObject();
            proxyObj.put("ProxyIP", proxyUrl);
            proxyObj.put("ProxyPort", port);
            jsonObj.put("RscProxy", proxyObj);
        }
        return jsonObj.serialize();
    }

    public boolean isRscOpened() {
        return rscOpened;
    }

    public void setRscOpened(boolean rscOpened) {
        this.rscOpened = rscOpened;
    }

    public boolean isSessionActive() {
        return sessionActive;
    }

    public void setSessionActive(boolean sessionActive) {
        this.sessionActive = sessionActive;
    }

    public boolean isProxyEnabled() {
        return proxyEnabled;
    }

    public void setProxyEnabled(boolean proxyEnabled) {
        this.proxyEnabled = proxyEnabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public int getTimeToTimeout() {
        return timeToTimeout;
    }

    public void setTimeToTimeout(int timeToTimeout) {
        this.timeToTimeout = timeToTimeout;
    }

    public String getProxyUrl() {
        return proxyUrl;
    }

    public void setProxyUrl(String proxyUrl) {
        this.proxyUrl = proxyUrl;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String[] getServiceSystems() {
        return serviceSystems;
    }
    
    /** Convenience method to return a comma separated list of the service systems.
     *  Used by the Export functions. */
    public String getServiceSystemsStr() {
        // Appends every entry followed by a comma, then drops the last character: {"a","b"}
        // becomes "a,b," and then "a,b". An empty array gives "", and so does the single empty
        // entry from an empty ServerIPPort, since "," is trimmed to nothing.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < serviceSystems.length; i++) {
            sb.append(serviceSystems[i] + ",");
        }
        return sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1);        
    }

    public void setServiceSystems(String[] serviceSystems) {
        this.serviceSystems = serviceSystems;
    }

    public static String getStatusOn() {
        return STATUS_ON;
    }

    public static String getStatusOff() {
        return STATUS_OFF;
    }

    @Override
    public String toString() {
        return "RscBean [rscOpened=" + rscOpened + ", sessionActive="
                + sessionActive + ", proxyEnabled=" + proxyEnabled
                + ", debug=" + debug + ", connectionTimeout="
                + connectionTimeout + ", timeToTimeout=" + timeToTimeout
                + ", proxyUrl=" + proxyUrl + ", port=" + port
                + ", serviceSystems=" + Arrays.toString(serviceSystems) + "]";
    }

}
