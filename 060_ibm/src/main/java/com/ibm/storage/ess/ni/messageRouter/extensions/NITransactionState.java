package com.ibm.storage.ess.ni.messageRouter.extensions;

import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTable;

/** Base class of the transaction state objects. A state processes a
 * received message and returns the next state.
 * */
class NITransactionState 
{
    /**
     * These codes are passed to processMessage. MSG_AGREE and MSG_ABORT carry the phase status,
     * and MSG_OFFLINE is the per-node send result.
     */
    public static final int MSG_ABORT = 0;
    public static final int MSG_AGREE = 1;
    public static final int MSG_TIMEOUT = 2;
    public static final int MSG_REQUEST = 3;
    public static final int MSG_PREPARE = 4;
    public static final int MSG_COMMIT = 5;
    public static final int MSG_OFFLINE = 6;
    /**
     * These node types are passed to enter(int) and setNodeType.
     */
    public static final int NODE_LEAD_SMC = 0;
    public static final int NODE_PEER_SMC = 1;
    public static final int NODE_STORAGE_UNIT = 2;
        
    /**
     * A state is lead SMC unless the receiver sets it to peer SMC.
     */
    private int nodeType = NODE_LEAD_SMC;
    
    protected NISecurityTable securityTable = NISecurityTable.getSecurityTable();
    
    /** A node enters a state
     * 
     * @param node - node entering a state
     * @throws NITransactionException
     */
    public void enter(int node) throws NITransactionException
    {
        
    }
    
    /** A node enters a state
     * @throws NITransactionException
     */
    public void enter() throws NITransactionException
    {
        
    }
    
    /** Processes the receipt of a message and returns the state
     * that follows it.
     * 
     * @param message - received message.
     * @return - the next state based on the received message.
     * @throws NITransactionException
     */
    public NITransactionState processMessage(int message) throws NITransactionException
    {
        // The base returns null, and callers use the returned state, so every state in use must
        // override this.
        return null;
    }  
    
    public void setNodeType(int node)
    {
        this.nodeType = node;
    }
    
    public int getNodeType()
    {
        return nodeType;
    }
}
