/*
 * Stand-in for the application server's CMP persistence runtime (rsadapter): names the function of a function set that a persistence call runs.
 */
package com.ibm.websphere.rsadapter;

public interface WSInteractionSpec extends javax.resource.cci.InteractionSpec {
    String getFunctionName();

    String getFunctionSetName();

    java.util.List getOldRecord();
}
