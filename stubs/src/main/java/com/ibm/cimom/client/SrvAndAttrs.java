// Stand-in for the CIM client's SLP result entry (com.ibm.cimom.client.SrvAndAttrs): a service URL
// found through SLP and its attribute list.
package com.ibm.cimom.client;

public class SrvAndAttrs {
    private final String service;
    private final String attributes;

    public SrvAndAttrs(String service, String attributes) {
        this.service = service;
        this.attributes = attributes;
    }

    public String getService() {
        return service;
    }

    public String getAttributes() {
        return attributes;
    }

    /** The host part of the service URL, such as "h" in "service:wbem:https://h:5989". */
    public String getHost() {
        String s = service.substring(service.indexOf("//") + 2);
        int end = s.indexOf(':');
        if (end < 0)
            end = s.indexOf('/');
        return end < 0 ? s : s.substring(0, end);
    }

    /** The port part of the service URL, such as "5989" in "service:wbem:https://h:5989"; null if none. */
    public String getPort() {
        String s = service.substring(service.indexOf("//") + 2);
        int colon = s.indexOf(':');
        if (colon < 0)
            return null;
        int end = s.indexOf('/', colon);
        return end < 0 ? s.substring(colon + 1) : s.substring(colon + 1, end);
    }
}
