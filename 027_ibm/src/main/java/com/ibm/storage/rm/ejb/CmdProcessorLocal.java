/*
 * Declares the in-process view of the command processor, obtained from
 * CmdProcessorHomeLocal.create. It repeats every remote operation without RemoteException and adds
 * lower-level steps, such as creating a session, running one operation against a SessionLocal and
 * adding copysets one at a time. Several operations come in pairs, one with and one without a
 * trailing discrete flag.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.storage.rm.base.CopySet;
import com.ibm.storage.rm.base.OperationResult;

public interface CmdProcessorLocal extends javax.ejb.EJBLocalObject {

    public com.ibm.storage.rm.base.RMCmdResult destroySession(java.lang.String sessionname);
    public com.ibm.storage.rm.base.RMCmdResult destroyCopyset(java.lang.String sessionName, java.lang.String[] names);
    public com.ibm.storage.rm.base.RMCmdResult runCommand(java.lang.String command, java.lang.String arguments);
    public com.ibm.storage.rm.base.RMCmdResult modifyPoolCriteria(java.lang.String sessionName, java.util.Hashtable criteria);
    public com.ibm.storage.rm.base.RMCmdResult replicateGroup(java.lang.String operationName, java.lang.String groupName, com.ibm.storage.rm.base.policy.CopyRules copyRules, java.util.Hashtable v, java.lang.String targetCluster, boolean ignoreWarnings);
    /**
     * Adds a flag, spelled discreete here and discrete in the other overloads, to the two-argument
     * createCopyset further down.
     */
    public com.ibm.storage.rm.base.RMCmdResult createCopyset(java.lang.String sessionName, com.ibm.storage.rm.base.CopySet[] specs, boolean discreete);
    public com.ibm.storage.rm.base.RMCmdResult recreateCopyset(java.lang.String sesionName, java.lang.String copyset, com.ibm.storage.rm.base.CopySet cset);
    public com.ibm.storage.rm.base.RMCmdResult modifyApproveGenerated(java.lang.String sessionName, boolean bool);
    public com.ibm.storage.rm.base.RMCmdResult createCopyset(java.lang.String sessionName, com.ibm.storage.rm.base.CopySet[] specs);
    public com.ibm.storage.rm.base.RMCmdResult approveCopyset(java.lang.String sessionName, java.lang.String[] names);
    public com.ibm.storage.rm.base.RMCmdResult modifyDescription(java.lang.String sessionName, java.lang.String desc);

    /**
     * runOperation is the only method here that returns OperationResult, and it signals fatal
     * failure with the checked RMOperationFatalException.
     */
    public OperationResult runOperation(com.ibm.storage.rm.ejb.SessionLocal session, com.ibm.storage.rm.base.policy.CopyRules copyRules, java.lang.String commandName, java.lang.String args) throws com.ibm.storage.rm.base.RMOperationFatalException;

    public com.ibm.storage.rm.base.RMCmdResult recreateCopyset(java.lang.String sesionName, java.lang.String copyset, com.ibm.storage.rm.base.CopySet cset, boolean discrete);

    /**
     * addOneCopyset takes a single CopySet plus two flags and reports failure through the checked
     * AddProcessorAddException rather than a result object.
     */
    public com.ibm.storage.rm.base.AddResults addOneCopyset(CopySet spec, boolean discrete, boolean manageCopyset) throws com.ibm.storage.rm.base.AddProcessorAddException;

    /**
     * setupAdd returns nothing; it receives the RMCmdResult as an argument and fails with
     * AddProcessorCreateException.
     */
    public void setupAdd(com.ibm.storage.rm.base.RMCmdResult res, String sname, CopySet[] specs) throws com.ibm.storage.rm.base.AddProcessorCreateException;

    /**
     * createSession and the add and operation steps above have no counterpart in the remote
     * CmdProcessor, so only local callers reach them.
     */
    public com.ibm.storage.rm.base.RMCmdResult createSession(java.lang.String sname, com.ibm.storage.rm.base.policy.CopyRules cr, java.util.Hashtable criteria, java.lang.String description, boolean usesymd, boolean session, SessionLocal sessionLocal);

    public com.ibm.storage.rm.base.RMCmdResult destroySession(java.lang.String sname, boolean discrete);
    public com.ibm.storage.rm.base.RMCmdResult recreateCopyset(String sesionName, com.ibm.storage.rm.base.CopySet[] cset, boolean discrete);
    public com.ibm.storage.rm.base.RMCmdResult recreateCopyset(String sesionName, com.ibm.storage.rm.base.CopySet[] cset);

}
