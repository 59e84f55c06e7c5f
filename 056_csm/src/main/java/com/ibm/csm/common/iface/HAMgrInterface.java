/*
 * The high availability calls: listening for overview changes, reading the status, taking over,
 * reconnecting, and setting, marking or removing the standby server. Every call can throw
 * CSMException. reconnect returns an RMCmdResult, which can carry per-item results.
 */
package com.ibm.csm.common.iface;

public interface HAMgrInterface {
    void addHaOverviewListener(com.ibm.csm.common.communication.HAOverviewListener l) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.query.HAStatusResult getHAStatus() throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.CmdResult haTakeover() throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.RMCmdResult reconnect() throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.CmdResult removeHaServer(com.ibm.csm.common.HAServerInfo s) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.CmdResult setServerAsStandby(String s) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.CmdResult setStandbyServer(String h, String u, String p) throws com.ibm.csm.common.CSMException;
}
