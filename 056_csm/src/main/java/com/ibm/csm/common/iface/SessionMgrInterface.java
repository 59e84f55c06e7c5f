package com.ibm.csm.common.iface;

public interface SessionMgrInterface {
    void addLogEventListener(com.ibm.csm.common.communication.LogEventListener l) throws com.ibm.csm.common.CSMException;
    void removeLogEventListener(com.ibm.csm.common.communication.LogEventListener l) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.RMCmdResult createCopyset(String s, com.ibm.csm.common.CopySet[] c, com.ibm.csm.common.communication.CommandStatusListener l) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.RMCmdResult createSession(String n, String t, String d) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.RMCmdResult destroyCopyset(String s, String[] c, boolean f, com.ibm.csm.common.communication.CommandStatusListener l) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.RMCmdResult destroySession(String s) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.query.AvailableCmds getAvailableCommands(String s) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.query.CopysetInfo getCopysets(String s, String d, String l) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.RMCmdResult getLastCommandResults(String s, int[] t) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.events.LogEventBundle getLogEventBundle(long id) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.query.OptionsInfo getOptions(String s) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.query.PairInfo getPairInfo(String s, String q) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.events.LogEventBundle getRecentTopLevelLogEvents(int n) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.query.SequenceInfo getSequenceInfo(String s, String q) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.query.SequenceSpecificsResult getSequenceSpecifics(String s, String q) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.query.SessionInfo getSessionInfo(String s) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.query.SessionOverview getSessionOverview(String s) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.query.SessionOverview[] getSessionOverviews() throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.RMCmdResult makeLogPackage() throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.RMCmdResult modifyDescription(String s, String d) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.RMCmdResult requeryStates(String s) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.RMCmdResult runCommand(String s, String c) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.RMCmdResult setHeartbeat(boolean b) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.RMCmdResult setLocationsForSite(String s, String site, String[] l) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.RMCmdResult setOptions(String s, com.ibm.csm.common.options.Options[] o) throws com.ibm.csm.common.CSMException;
}
