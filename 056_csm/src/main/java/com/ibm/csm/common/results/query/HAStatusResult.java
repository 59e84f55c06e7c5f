/*
 * Reports high-availability state as a result: an array of server info, a local-active flag and a
 * nested CmdResult for error details.
 */
package com.ibm.csm.common.results.query;

public class HAStatusResult extends com.ibm.csm.common.results.CmdResult {

    private static final long serialVersionUID = 1L;

    /**
     * Only a getter reads this, and no method in this class assigns it, so it is null on an object
     * built here.
     */
    private com.ibm.csm.common.results.CmdResult errorInfo;
    private com.ibm.csm.common.HAServerInfo[] serverInfo;
    /**
     * False by default until setLocalActive is called.
     */
    private boolean localActive;

    public com.ibm.csm.common.results.CmdResult getErrorInfo() {
        return errorInfo;
    }

    public com.ibm.csm.common.HAServerInfo[] getServerInfo() {
        return serverInfo;
    }

    public boolean isLocalActive() {
        return localActive;
    }

    public void setServerInfo(com.ibm.csm.common.HAServerInfo[] serverInfo) {
        this.serverInfo = serverInfo;
    }

    public void setLocalActive(boolean localActive) {
        this.localActive = localActive;
    }
}
