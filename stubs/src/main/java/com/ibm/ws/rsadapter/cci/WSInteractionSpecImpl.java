/*
 * Stand-in for the application server's CMP persistence runtime (rsadapter): names the function set class and the function to run.
 */
package com.ibm.ws.rsadapter.cci;

import com.ibm.websphere.rsadapter.WSInteractionSpec;

public class WSInteractionSpecImpl implements WSInteractionSpec {
    private String functionSetName;
    private String functionName;
    private Object oldRecord;

    public void setFunctionSetName(String name) {
        functionSetName = name;
    }

    public String getFunctionSetName() {
        return functionSetName;
    }

    public void setFunctionName(String name) {
        functionName = name;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setOldRecord(Object record) {
        oldRecord = record;
    }

    public java.util.List getOldRecord() {
        return (java.util.List) oldRecord;
    }
}
