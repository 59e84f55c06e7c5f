/*
 * Declares the remote view of a command processor for sessions and copysets. A client gets it from
 * CmdProcessorHome.create, and each of its calls returns an RMCmdResult and may throw
 * RemoteException.
 */
package com.ibm.storage.rm.ejb;

public interface CmdProcessor extends javax.ejb.EJBObject {

    public com.ibm.storage.rm.base.RMCmdResult destroySession(java.lang.String sessionname) throws java.rmi.RemoteException;

    public com.ibm.storage.rm.base.RMCmdResult destroyCopyset(java.lang.String sessionName, java.lang.String[] names) throws java.rmi.RemoteException;

    public com.ibm.storage.rm.base.RMCmdResult runCommand(java.lang.String command, java.lang.String arguments) throws java.rmi.RemoteException;

    public com.ibm.storage.rm.base.RMCmdResult modifyPoolCriteria(java.lang.String sessionName, java.util.Hashtable criteria) throws java.rmi.RemoteException;

    /**
     * Unlike the local view's create and recreate overloads, none of these remote methods takes a
     * discrete flag; ignoreWarnings here is a separate option of group replication.
     */
    public com.ibm.storage.rm.base.RMCmdResult replicateGroup(java.lang.String operationName, java.lang.String groupName, com.ibm.storage.rm.base.policy.CopyRules copyRules, java.util.Hashtable v, java.lang.String targetCluster, boolean ignoreWarnings) throws java.rmi.RemoteException;

    public com.ibm.storage.rm.base.RMCmdResult createCopyset(java.lang.String sessionName, com.ibm.storage.rm.base.CopySet[] specs) throws java.rmi.RemoteException;

    public com.ibm.storage.rm.base.RMCmdResult recreateCopyset(java.lang.String sesionName, java.lang.String copyset, com.ibm.storage.rm.base.CopySet cset) throws java.rmi.RemoteException;

    public com.ibm.storage.rm.base.RMCmdResult modifyApproveGenerated(java.lang.String sessionName, boolean bool) throws java.rmi.RemoteException;

    public com.ibm.storage.rm.base.RMCmdResult approveCopyset(java.lang.String sessionName, java.lang.String[] names) throws java.rmi.RemoteException;

    public com.ibm.storage.rm.base.RMCmdResult modifyDescription(java.lang.String sessionName, java.lang.String desc) throws java.rmi.RemoteException;

    /**
     * This recreateCopyset overload takes a whole array of CopySet specs for the session, whereas
     * the one above names one copyset and supplies one CopySet.
     */
    public com.ibm.storage.rm.base.RMCmdResult recreateCopyset(String sesionName, com.ibm.storage.rm.base.CopySet[] cset) throws java.rmi.RemoteException;
}
