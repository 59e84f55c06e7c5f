/*
 * Runs a three-phase agreement (action, prepare, commit) across storage nodes and an optional peer
 * over one message-router channel, and also answers that protocol for requests arriving from
 * elsewhere. On the sending side, the synchronized commit sends each phase to every node and reads
 * each reply from the channel input stream. It folds the replies into one agree/abort status,
 * forwards the phase to the peer only when every node agreed, and then advances a state object.
 * Reaching a commit state commits the action locally; otherwise abort messages go out and the
 * action is rolled back. On the receiving side, handleRequest queues incoming messages for a
 * single receiver thread, which locks the security table, answers agree per phase, and commits or
 * rolls back. Both sides read from the same channel input stream and reset it before starting.
 */
package com.ibm.storage.ess.ni.messageRouter.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessage;
import com.ibm.storage.ess.ni.messageRouter.NIMessageHandlerThread;
import com.ibm.storage.ess.ni.messageRouter.NIMessageHeader;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterInputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterOutputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterReturnStatus;
import com.ibm.storage.ess.ni.messageRouter.NIProcessChannelTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTable;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeEntry;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableUtils;
import com.ibm.storage.ess.ni.resource.NIESSDomainElementImpl;
import com.ibm.storage.ess.ni.results.NIESSDomainResultImpl;
import com.ibm.storage.ess.ni.util.NIQueue;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/** The transaction manager handles transaction message flows
 * from the send side and the receive side.
 * This object is a singleton.
 * 
 *  @see NITransactionState
 *  @see NITransactionManagerReceiver
 *  @see NISetPeerTransaction
 *  @see NITransaction
 *  
 * */
public class NITransactionManager {
    private static final Logger logger = NILoggerFactory.getLogger(NITransactionManager.class);
    
    /**
     * Sender-side state object. It is reset to the initial state at the start of every commit and
     * replaced after each phase by the value processMessage returns.
     */
    private NITransactionState state = null;
    /**
     * Static counter behind getNewId; one value is taken per commit and shared by all phases and
     * aborts of that transaction.
     */
    private static int messageID = 0;
    private static NITransactionManager manager;
    /**
     * Created and started once by the constructor; handleRequest hands every incoming message to
     * it.
     */
    private static NITransactionManagerReceiver receiver;
    private static NIRoutingTable routingTable = NIRoutingTable.getRoutingTable();
    /**
     * Taken from entry 10 of the process channel table; every send and every reply read in this
     * class goes through this channel.
     */
    private NIMessageRouterChannel channel = null;
    private NISecurityTable securityTable = NISecurityTable.getSecurityTable();
    /**
     * Threads registered through addHandler. The list is cleared at the start of each commit, so
     * only handlers added during the current commit are told setCommited before the commit phase.
     */
    private Vector handlers = null;
    /**
     * One abort message reused by abortAll for every node and for the peer.
     */
    private NIAbortTransaction abortTr = new NIAbortTransaction();
    /**
     * Reply the receiver sends for each phase it accepts; it is not one of the phase commands.
     */
    private NIStateTransaction agreeTr = new NIStateTransaction(22);
    private NIStateTransaction prepareTr = new NIStateTransaction(23);
    private NIStateTransaction commitTr = new NIStateTransaction(24);
    /**
     * Per-phase messages sent in index order: slot 0 is the caller's action, set on each commit,
     * and slots 1 and 2 are prepare and commit, set in the constructor.
     */
    private NITransaction[] commands = new NITransaction[3];
    
    /**
     * Wait limit passed to every readObject on both sides. It is static and scaled at most once,
     * because the constructor runs only once through getInstanceOf.
     */
    private static int ACK_TIMEOUT = 30000; //wait at most 30 seconds for acks to come
    
    private NITransactionManager() 
    {
        // The timeout is scaled only when essni.debug.file is set. With the default "60" it
        // becomes 30000 * 60 = 1800000. A non-numeric value makes parseInt throw out of the
        // constructor, so getInstanceOf fails.
        if (System.getProperty("essni.debug.file") != null)
        {
            String timeoutText = System.getProperty("debug_ack_timeout", "60"); 
            ACK_TIMEOUT *= Integer.parseInt(timeoutText);  
        }
          
        channel = NIProcessChannelTable.getProcessChannelTable().get(10);
        state = NIInitialState.getInstance();
        // Slot 0 stays null until commit stores the caller's action there.
        commands[1] = prepareTr;
        commands[2] = commitTr;
        handlers = new Vector();
        
        // The receiver starts here, so incoming requests are served as soon as the singleton
        // exists, whether or not commit is ever called.
        receiver = new NITransactionManagerReceiver();
        receiver.start();
    }
   
    /**
     * Get TransactionManager singleton
     * @return TransactionManager singleton
     */
    public synchronized static NITransactionManager getInstanceOf()
    {
        // The class lock on this static synchronized method means concurrent first callers still
        // construct only one instance.
        if (manager == null)
        {
            manager = new NITransactionManager();
        }

        return manager;
    }
    
    /** Add a handler to the list of handlers for timely termination. */
    public void addHandler(NIMessageHandlerThread handler)
    {
        handlers.add(handler);
    }

    /** Notify all the handlers that we are about to commit the transaction. 
     * 
     */
    private void notifyAllHandlers()
    {
        // Called only by commit, just before the commit-phase messages are sent, so registered
        // handlers learn of the commit before any node does.
        for (int i = 0; i < handlers.size(); i++)
        {
            NIMessageHandlerThread handler = (NIMessageHandlerThread) handlers.get(i);
            handler.setCommited();
        }
    }
    
    /** Issue a transaction to the routing table entry list. 
     * @param action - the transaction to send to the routing table entry list
     * @throws NITransactionException
     * */
    public synchronized NIESSDomainResult commit(NITransaction action) 
        throws NITransactionException
    {      
        // The partner of the local base entry is the peer. The peer stays null when there is no
        // partner, and the peer phase is then skipped.
        NISecurityTableNodeEntry localEntry = securityTable.getBaseSecurityTableEntry();
        NISecurityTableNodeEntry peerEntry = localEntry.getPartner();
        // Default outcome: failure with code 2. It is returned when the phases end outside a
        // commit state without a more specific code, or after an unexpected exception.
        NIESSDomainResultImpl result = new NIESSDomainResultImpl((List<NIESSDomainElement>)null, false, 2L);
        // Keyed and valued by domain group ID, so several failing nodes in one group give a single
        // entry; getESSList later turns each entry into a domain element.
        Hashtable offlineNodes = new Hashtable();
        boolean anyFenced = false;
        
        logger.debug_general("TM: Starting commit");
        // Handlers from a previous commit are dropped here, so that notifyAllHandlers reaches only
        // those registered during this one.
        handlers.clear();
        
        
        NIRoutingTableEntry peer = null;
        if (peerEntry != null)
            peer = routingTable.get(peerEntry.getNodeName());
        
        // Phase 0 therefore sends the caller's action itself, and phases 1 and 2 send prepare and
        // commit.
        commands[0] = action;
                
        // The state is reset so that a previous transaction's final state cannot carry into this
        // one.
        state = NIInitialState.getInstance();
        state.enter();
                
        // The source address must be set before init, because the action may use it while
        // preparing its per-node requests.
        action.setSourceAddr(new NIMessageRouterAddress(channel.getProcessChannelID(), NIMessageRouterMetaData.getEssServerName()));
        int transID  = getNewId();
        // The error code is cleared so that a nonzero value afterwards can only come from init.
        // That case returns early with the code, before any message is sent and without rollback.
        action.setErrorCode(0);
        action.init(); 
        
        logger.debug_general("TM: Init transaction");
        
        
        if (action.getErrorCode() != 0)
        {
            logger.error("Init returned error. Aborting transaction");
            return new NIESSDomainResultImpl((List<NIESSDomainElement>)null, false, action.getErrorCode());
        }
        
        // clear the input
        getInput().reset();
                
        // A null node list becomes empty, so the phases then involve only the peer.
        NIRoutingTableEntry[] nodes = action.getNodes();
        if (nodes == null)
        {
            nodes = new NIRoutingTableEntry[0];
        }
        
        // Last known status per node. It starts as agree, so null slots and skipped nodes never
        // force an abort by themselves.
        int[] aiStatus = new int[nodes.length];

        try
        {
            logger.debug_general("TM: Begin commit");
            int peerStatus = NITransactionState.MSG_AGREE;
            // Once a node's entry is true it gets no later phase messages, and its aiStatus keeps
            // the value it had when it broke.
            boolean[] brokenProtocol = new boolean[nodes.length];
            // Only the first failing reply to an assign or set-peer action shapes the result;
            // later failures in the same commit leave it alone.
            boolean noErrorData = true;
            
            for (int i = 0; i < nodes.length; i++)
            {
                brokenProtocol[i] = false;
                aiStatus[i] = NITransactionState.MSG_AGREE;
            }
            
            for (int c = 0; c < commands.length; c++)
            {
                logger.debug_general("Phase " + c);
                
                // last phase is the commit phase
                if (c == 2)
                {
                    // The handlers are told before phase 2 is sent, not after nodes confirm the
                    // commit.
                    notifyAllHandlers();
                }
                
                for (int i = 0; i < nodes.length; i++)
                {
                    if (nodes[i] == null)
                    {
                        continue;
                    }
                    
                    try
                    {
                        
                        if (!brokenProtocol[i])
                        {
                            // Each node gets its own request from getRequest(i). The reply array
                            // holds a status at [0], error data at [1] and an error code at [2].
                            Object [] sendResult = sendTransaction(nodes[i], commands[c].getRequest(i), transID);
                            aiStatus[i] = ((Integer)sendResult[0]).intValue();
                        
                            logger.debug_general("Sent message to " + nodes[i].getEssServerName() + " status = " + aiStatus[i]);
                        
                            // Handling of a non-agree reply depends on the action type. The assign
                            // and set-peer branches record error data but leave the node unmarked
                            // as broken. Their non-agree status still turns the phase's overall
                            // status into abort.
                            if(aiStatus[i] != NITransactionState.MSG_AGREE)
                            {
                                
                                if (action instanceof NIAssignSUTransaction)
                                {
                                    logger.warning("Transaction abort response");
                                    
                                    if (noErrorData)
                                    {
                                        // The error data holds two routing entries at [0] and [1],
                                        // either of which may be null, and a nickname string at
                                        // [2].
                                        Object[] errorData = (Object[])sendResult[1];
                                        int errorCode = ((Integer)sendResult[2]).intValue();
                                        
                                        noErrorData = false;
                                        
                                        if (errorData != null)
                                        {
                                            logger.warning("Found error data");
                                            
                                            // we have error data. ErrorData[0] contains RouterTable entry of HMC1
                                            // ErrorData[1] contains router table entry of HMC2
                                            NIRoutingTableEntry hmc1 = (NIRoutingTableEntry)errorData[0]; // may be null
                                            NIRoutingTableEntry hmc2 = (NIRoutingTableEntry)errorData[1]; // may be null
                                            String nickname = (String)errorData[2];
                                            InetAddress hmc1IP = null;
                                            InetAddress hmc2IP = null;
                                            
                                            if (hmc1 != null)
                                                hmc1IP = hmc1.getPrimaryIP();
                                            
                                            if (hmc2 != null)
                                                hmc2IP = hmc2.getPrimaryIP();
                                            
                                            // The combined element carries both IPs. The two-slot
                                            // array leaves a slot null when its entry is absent,
                                            // and peerIndex stays -1 unless the second entry
                                            // exists.
                                            NIESSDomainElement smc = new NIESSDomainElementImpl("HMC", hmc1IP, hmc2IP, 0, 0, false, false);
                                            NIESSDomainElement[] elements = new NIESSDomainElement[2];
                                            int peerIndex = -1;
                                            
                                            if (hmc1 != null)
                                                elements[0] = new NIESSDomainElementImpl("HMC1", hmc1IP, hmc1IP, 0, 0, false, false);
                                            
                                            if (hmc2 != null)
                                            {
                                                elements[1] = new NIESSDomainElementImpl("HMC2", hmc2IP, hmc2IP, 0, 0, false, false);
                                                peerIndex = 1;
                                            }
                                            
                                            result = new NIESSDomainResultImpl(elements, peerIndex, smc, null, false, false, false, nickname, false, errorCode); // attach error code as well

                                        }
                                        else
                                            result = new NIESSDomainResultImpl((List<NIESSDomainElement>)null, false, errorCode);
                                        
                                    }
                                }
                                else if (action instanceof NISetPeerTransaction)
                                {
                                    if (noErrorData)
                                    {
                                        noErrorData = false;
                                        
                                        int errorCode = ((Integer)sendResult[2]).intValue();
                                        result = new NIESSDomainResultImpl((List<NIESSDomainElement>)null, false, errorCode);                                        
                                    }
                                }
                                else
                                {
                                    // With ignoreAcks the node is counted as agreeing. Otherwise
                                    // its group is recorded as offline, and a reply code of
                                    // -1099632618 (the value sendTransaction gives for send status
                                    // -22) sets anyFenced.
                                    if (action.ignoreAcks())
                                    {
                                        logger.debug_general("Force option enabled - ignoring failure " + nodes[i].getEssServerName());
                                        aiStatus[i] = NITransactionState.MSG_AGREE;
                                    }
                                    else
                                    {
                                        logger.debug_general("No force - adding to offline list " + nodes[i].getEssServerName());
                                        offlineNodes.put(nodes[i].getDomainGroupID(), nodes[i].getDomainGroupID());
                                        
                                        if (((Integer)sendResult[2]).intValue() == -1099632618)
                                        {
                                            logger.debug_general("Found fenced resource");
                                            anyFenced = true;
                                        }
                                    }
                                    
                                    // Set in both cases, so a forced node is also sent no further
                                    // phases even though it counts as agreeing.
                                    brokenProtocol[i] = true;
                                }
                            }
                        }
                    }
                    catch (NIMessageRouterException e)
                    {
                        // A router exception gets the same force-or-offline treatment as a failed
                        // reply, without the fenced check. Other exceptions skip this catch and
                        // reach the outer handlers.
                        logger.throwable(e);
                        
                        if (action.ignoreAcks())
                        {
                            logger.debug_general("Caught Exc. Force option enabled - ignoring failure " + nodes[i].getEssServerName());
                            aiStatus[i] = NITransactionState.MSG_AGREE;
                        }
                        else
                            offlineNodes.put(nodes[i].getDomainGroupID(), nodes[i].getDomainGroupID());
                        
                        brokenProtocol[i] = true;
                    }
                    
                }
                
                // Any non-agree node makes the phase abort. For example, statuses agree, offline,
                // agree give abort at the second node, and the loop stops there.
                int overallStatus = NITransactionState.MSG_AGREE;
                
                for (int i = 0; i < nodes.length; i++)
                {
                    if (aiStatus[i] != NITransactionState.MSG_AGREE)
                    {
                        overallStatus = NITransactionState.MSG_ABORT;
                        break;
                    }
                }
                
                // now handle a peer entry
            	if (overallStatus == NITransactionState.MSG_AGREE && peer != null)
            	{
            		// The peer receives the phase command itself, not a per-node request. Its send
            		// is outside the per-node try, so its exceptions go to the outer catches.
            		Object [] sendResult = sendTransaction(peer, commands[c], transID);
                    peerStatus = ((Integer)sendResult[0]).intValue(); 

            		if (peerStatus != NITransactionState.MSG_AGREE  )
                	{
                        
            			if (action.ignoreAcks())
                        {
                			peerStatus = NITransactionState.MSG_AGREE;
                        }
                        else
                        {
                            // Only an offline peer replaces the result with the peer's code; any
                            // other non-agree status keeps the current result and still aborts.
                            if (peerStatus == NITransactionState.MSG_OFFLINE)
                            {
                                int peerCode = ((Integer)sendResult[2]).intValue();
                                result = new NIESSDomainResultImpl((List<NIESSDomainElement>)null, false, peerCode);
                            }
                            
                            overallStatus = NITransactionState.MSG_ABORT;
                        }
                	}
                }


                // The node type is read from the old state and passed to the new state's enter, so
                // it carries across the transition.
                int nodeType = state.getNodeType();

                // Any NITransactionException thrown by processMessage or enter is caught below,
                // which sends aborts and rolls back.
                state = state.processMessage(overallStatus);
                state.enter(nodeType);
            }

            // Checked only after all three phases. If the loop ends outside a commit state without
            // an exception, there is no rollback here and the last result is returned.
            if (state instanceof NICommitState)
            {
                logger.debug_general("TM: Commit transaction finished successfully action = " + action.getAction());
                action.commit();
                
                // Only logs the nodes that were pushed through by the force option; it does not
                // change the outcome.
                for (int i = 0; i < nodes.length; i++)
                {
                    if (nodes[i] == null)
                        continue;
                    
                    if (brokenProtocol[i])
                    {
                        logger.warning("Forced action for " + nodes[i].getEssServerName());
                    }
                }
                
                // Success replaces any error result set in earlier phases with code 0.
                result = new NIESSDomainResultImpl((List<NIESSDomainElement>)null, true, 0L);
            }
        }
        catch (NITransactionException e)
        {
           logger.throwable(e);
           logger.debug_general("Aborting transaction " + action.getAction());
           
           // With offline groups recorded, the result lists their domain elements. The code is
           // -1099632618 if any fenced reply was seen and -1099632631 otherwise; without offline
           // groups the earlier result is kept.
           if (offlineNodes.size() > 0)
           {
               List essList = getESSList(offlineNodes);
               int errorCode;
               
               if (anyFenced)
               {
                   errorCode = -1099632618;
               }
               else
                   errorCode = -1099632631;
               
               result = new NIESSDomainResultImpl(null, -1, null, essList, false, false, false, securityTable.getStoragePlexNickname(), false, errorCode);
           }
           
           // Abort is sent to every node, including those already marked broken, and to the peer,
           // before the local rollback.
           abortAll(nodes, peer, transID);
           action.rollback();
        }
        catch (Exception e)
        {
            logger.throwable(e);

            // Once the state has reached commit, for example when action.commit itself throws, no
            // abort or rollback is attempted, and the result keeps its last value.
            if (!(state instanceof NICommitState))
            {
                abortAll(nodes, peer, transID);
                action.rollback();
            }
        }
        
        logger.debug_general("TM: Finished transaction " + action.getAction() + " rc: " + result.getCode());
        return result;
    }
    
    /**
     * Send an abort message to all nodes.
     * 
     *  @param nodes - the list of node entries to send the message to.
     *  @param peer - the peer entry to send the message to.
     *  @param transID - the transaction ID.
     */
    private void abortAll(NIRoutingTableEntry[] nodes, NIRoutingTableEntry peer, int transID)
    {
        // Best effort: no replies are read, and an exception for one node is swallowed so the
        // remaining nodes and the peer still get the abort.
        logger.warning("Aborting transaction " + transID);
        
        for (int i = 0; i < nodes.length; i++)
        {
            try
            {
                if (nodes[i] != null)
                {
                    NIMessageRouterReturnStatus status = getOutput().send(getDestAddr(nodes[i].getEssServerName()), abortTr.getType(), transID, abortTr);
                    logger.debug_general("Abort message sent node " + nodes[i].getEssServerName() + " status = " + status.getStatus());
                }
            }
            catch (Exception e)
            {}
        }

        try
        {
            if (peer != null)
            {
                NIMessageRouterReturnStatus status = getOutput().send(getDestAddr(peer.getEssServerName()), abortTr.getType(), transID, abortTr);
                logger.debug_general("Abort message sent to peer. status = " + status.getStatus());
            }
        }
        catch (Exception e)
        {
            logger.throwable(e);
        }    
    }
    
    /**
     * Send a TransactionManager message to a specific node Entry
     * 
     * @param node - node to send the transaction to
     * @param action - transaction command to send 
     * @param transID - transaction ID
     * @return an object [] which consists of
     *                   element 0 - numeric status
     *                   element 1 - error data returned in the response
     *                   element 2 - error code
     * @throws NIMessageRouterException
     * @throws IOException
     */
    private Object [] sendTransaction(NIRoutingTableEntry node, NITransaction action, int transID) 
    throws NIMessageRouterException, IOException
    {
        // Status stays null when the send itself throws, and the IOException branch relies on
        // that.
        NIMessageRouterReturnStatus status = null;
        
        Object [] result = new Object[3];
        
        // Status 0 equals MSG_ABORT. A reply that is not agree therefore leaves abort here, with
        // the reply's data and code in slots 1 and 2.
        result[0] = new Integer(0);
        
        try
        {
            
            status = getOutput().send(getDestAddr(node.getEssServerName()), action.getType(), transID, action);
            
            if (status.isSuccessful())
            {                    
                try
                {
                    // Takes the next object on the shared input stream as this node's reply. A
                    // timeout, a cast failure or any other exception marks the node offline.
                    NITransaction rsp = (NITransaction) getInput().readObject(ACK_TIMEOUT);
                            
                    if (rsp.isAgree())
                    {
                        logger.debug_general("Received agree from " + node.getEssServerName());
                        result[0] = new Integer(NITransactionState.MSG_AGREE);
                    }
                    else
                    {
                        logger.error("Expecting agree, but received transaction type " + rsp.getType());
                        
                        result[1] = rsp.getErrorData();
                        result[2] = new Integer(rsp.getErrorCode());
                    }
                } 
                catch (Exception e)
                {
                    logger.throwable(e);
                    
                    // The offline code depends only on whether the node's domain group is "HMC":
                    // -1099632632 for that group and -1099632631 for all others.
                    if (node.getDomainGroupID().equals("HMC"))
                    {
                        result[0] = new Integer(NITransactionState.MSG_OFFLINE);
                        result[2] = new Integer(-1099632632);
                    }
                    else
                    {
                        result[0] = new Integer(NITransactionState.MSG_OFFLINE);
                        result[2] = new Integer(-1099632631);
                    }
                    
                    logger.error("Timed out waiting for response " + node.getEssServerName());
               
                }
            }
            else
            {

                // For a failed send, status -22 gives -1099632618 in either group; any other
                // status gives the group-based code.
                if (node.getDomainGroupID().equals("HMC"))
                {
                    result[0] = new Integer(NITransactionState.MSG_OFFLINE);
                    if (status.getStatus() == -22)
                        result[2] = new Integer(-1099632618);
                    else
                        result[2] = new Integer(-1099632632);
                }
                else
                {
                    result[0] = new Integer(NITransactionState.MSG_OFFLINE);
                    if (status.getStatus() == -22)
                        result[2] = new Integer(-1099632618);
                    else
                        result[2] = new Integer(-1099632631);
                }
                
                logger.error("Failed to send message to " + node.getEssServerName());
            }
        }
        catch (IOException e)
        {
            logger.throwable(e);
            
            // This catch is reached only when the send throws, since read errors are caught above.
            // Status is then null, so the group-based code is chosen.
            if (node.getDomainGroupID().equals("HMC"))
            {
                result[0] = new Integer(NITransactionState.MSG_OFFLINE);
                
                if (status != null && status.getStatus() == -22)
                    result[2] = new Integer(-1099632618);
                else 
                    result[2] = new Integer(-1099632632);
            }
            else
            {
                result[0] = new Integer(NITransactionState.MSG_OFFLINE);
                
                if (status != null && status.getStatus() == -22)
                    result[2] = new Integer(-1099632618);
                else 
                    result[2] = new Integer(-1099632631);
            }
            
        }               
        
        return result;
    }
    
    /** A transaction request came in. Now add it to the Manager queue
     * 
     * @param msg is the input message
     * @param handler is the originating thread to notify that we are about to commit
     */
    public void handleRequest(NIMessage msg, NIMessageHandlerThread handler)
    {
        // The receiver keeps a single handler. A later call replaces it even while an earlier
        // message is still queued.
        receiver.setHandler(handler);
        receiver.addRequest(msg);
    }

    /**
     * Transaction manager receiver. This object receives transaction manager requests
     * from the peer. It takes each one of them and after successful completion
     * commits the changes locally. 
     * 
     *
     */
    private class NITransactionManagerReceiver extends Thread
    {
        
        /**
         * Filled by addRequest from callers' threads and drained one message at a time by run, so
         * requests are handled strictly in order.
         */
        private NIQueue queue = new NIQueue(1, 0.0);
        private NIMessageHandlerThread handler;
        /**
         * Receiver-side state object, reset for each accepted request and advanced after each
         * agree it sends.
         */
        private NITransactionState receiverState = NIInitialState.getInstance();
           
        public NITransactionManagerReceiver()
        {
            super("NITransactionReceiver");
        }
                
        public void setHandler(NIMessageHandlerThread handler)
        {
            this.handler = handler;
        }
        /** Dequeue the next request in the queue
         */
        public void run()
        {
            // Loops forever. Any exception from dequeue or from handling is logged, and the next
            // message is taken.
            for(;;) 
            {
                try 
                {
                    NIMessage msg = (NIMessage) queue.dequeue();
                    handleRequest(msg);
                }
                catch(Exception e) 
                {
                    logger.warning("Error dequeuing request.");            
                }
            }
        }
        
        /** Add a message to the queue
         * @param msg - the message to enqueue 
         */
        public void addRequest(NIMessage msg)
        {
            try 
            {
                queue.enqueue(msg);
            }
            catch(Exception e) 
            {
                logger.warning("Error enqueuing request.");            
            }
        }
        
        /**
         * The handler is shut down and cleared on failure, so a handler is never reused for a
         * later request.
         */
        private void shutdownHandler()
        {
            if (handler != null)
            {
                handler.shutdown();
                handler = null;
            }
        }
        
        /**
         * A successful send of the agree moves the state by agree; a failed send moves it by
         * abort. The new state's enter then runs.
         */
        private void advanceState(NIMessageRouterReturnStatus result) throws NITransactionException
        {
            if (result.isSuccessful())
            {
                receiverState = receiverState.processMessage(NITransactionState.MSG_AGREE);
            }
            else
            {
                receiverState = receiverState.processMessage(NITransactionState.MSG_ABORT);                    
            }
            
            receiverState.enter();            
        }
        
        /** A transaction request came in. Try to handle it.
         * 
         * @param msg - the input message to handle.
         */
        private void handleRequest(NIMessage msg)
        {
            NIMessageRouterReturnStatus result = null;
            NITransaction action = (NITransaction) msg.getMessage();
            NITransaction rsp = null;
            NIMessageHeader hdr = msg.getMessageHeader();
            NISecurityTable securityTable = NISecurityTable.getSecurityTable(); 
            NIMessageRouterAddress sourceAddr = hdr.getSourceAddress();
                      
            // lock returns whether the table was acquired. Every return afterwards must release it
            // only when it was acquired.
            boolean lock = securityTable.lock();
            
            if (action instanceof NIAssignSUTransaction)
            {
                // createHiddenEntries may replace the reply address. A null result drops the
                // request with no reply at all.
                sourceAddr = ((NIAssignSUTransaction)action).createHiddenEntries(sourceAddr);
                
                if (sourceAddr == null)
                {
                    if (lock)
                        securityTable.unlock();
                    return;
                }
            }
            else
            if (action instanceof NISetPeerTransaction)
            {
                sourceAddr = ((NISetPeerTransaction)action).createHiddenEntries(sourceAddr);
                
                if (sourceAddr == null)
                {
                    if (lock)
                        securityTable.unlock();
                    return;
                }
                // NISetPeerTransaction needs to know the originating message channel
                ((NISetPeerTransaction)action).setChannel(channel);
            }
                        
            // If another action holds the table, an abort is sent back with a code derived from
            // that action, and the receiver state is left untouched.
            if (!lock)
            {
                int currentAction = securityTable.getCurrentAction();
                
                rsp = new NIAbortTransaction(NISecurityTableUtils.getErrorCodeBasedOnActionInProgress(currentAction), null);
                
                try
                {
                    
                    result = getOutput().send(sourceAddr, hdr.getMessageType(), hdr.getMessageID(), rsp);
                    logger.debug_general("Fail request. Send abort. type = " + hdr.getMessageType() + " id = " + hdr.getMessageID());
                }
                catch (IOException e)
                {
                    logger.warning("Fail to send back abort.");
                }
                
                return;
            }

            // Old replies are cleared first, so the reads below see only this transaction's
            // prepare and commit.
            getInput().reset();
            
            // The request is accepted only if the action agrees to it; otherwise an abort is
            // returned with the action's own code and data.
            if (action.acceptRequest())
            {
                
                // The action is recorded as in progress. It is reset to 0 only on commit, so the
                // rollback paths leave it set.
                securityTable.setCurrentAction(action.getAction());

                receiverState = NIInitialState.getInstance();
                
                if (NIAgentProperties.is1750MC())
                    receiverState.setNodeType(NITransactionState.NODE_PEER_SMC);
                
                try
                {
                    if (action instanceof NISetPeerTransaction)
                    {
                        NIMessageHandlerThread niThread = NIMessageHandlerThread.getThread(((NISetPeerTransaction)action).getPeerIP());
                        if (niThread != null)
                            niThread.setCommited();
                    }
                    
                    receiverState.enter();
                    
                    // Each reply reuses the incoming header's type and ID, which lets the
                    // originator match it to its transaction ID.
                    result = getOutput().send(sourceAddr, hdr.getMessageType(), hdr.getMessageID(), agreeTr);
                    
                    logger.debug_general("Sent agree rc = " + result.getStatus() + " agreeTr = " + agreeTr.getType());
                    advanceState(result);
                    
                    // we now wait for a prepare message in the input stream
                    if (action instanceof NISetPeerTransaction && NIAgentProperties.is1750CEC())
                        rsp = ((NISetPeerTransaction)action).waitCheckConnection(hdr);
                    else
                        rsp = null;
                    
                    // A connection check may already supply the next message; otherwise the next
                    // object on the input stream is read as the prepare.
                    if (rsp == null)
                        rsp = (NITransaction) getInput().readObject(ACK_TIMEOUT);
                    
                    // check if we have a prepare message, if not we abort the transaction
                    if (rsp.isPrepare())
                    {
                        logger.debug_general("Received prepare from " + msg.getMessageHeader().getSourceAddress().getEssServerName());
                        
                        // The prepare is acknowledged with the same agree message before waiting
                        // for the commit.
                        result = getOutput().send(sourceAddr, hdr.getMessageType(), hdr.getMessageID(), agreeTr);
                        advanceState(result);

                        try
                        {
                            // need to read commit
                            rsp = (NITransaction) getInput().readObject(ACK_TIMEOUT);
                        }
                        catch (Exception e)
                        {
                            // A missing commit is not treated as an abort: rsp becomes null and
                            // the commit goes ahead anyway.
                            logger.debug_general("Did not receive commit. Rolling forward");
                            logger.throwable(e);
                            rsp = null;
                        }
                    
                        // we may not have received a commit successfully
                        if (rsp == null || rsp.isCommit()) // if null, we don't get another commit message, so we should attempt to commit anyway
                        {
                            // A null rsp also commits, but sends no agree, because there is no
                            // commit message to answer.
                            if (handler != null)
                                handler.setCommited();
                               
                            if (rsp != null)
                                result = getOutput().send(sourceAddr, hdr.getMessageType(), hdr.getMessageID(), agreeTr);
                    
                            action.commit();
                            
                            // attempt is now complete
                            securityTable.setCurrentAction(0);
                            
                            // The base entry's state is reset to 0 and the security table
                            // committed only after the action has committed.
                            securityTable.getBaseSecurityTableEntry().setState(0);
                            securityTable.commit();
                        }
                        else if (rsp.isAbort())
                        {
                            logger.warning("Received abort message, instead of commit");
                            
                            // we don't send another abort message here; rollback is done in the catch
                            throw new NITransactionAbortException("Aborting");
                        }
                    }
                    else
                    {
                        // need to go to abort state
                        receiverState = receiverState.processMessage(NITransactionState.MSG_ABORT);
                        // No prepare arrived, so the state goes to abort. Rollback is done in
                        // the catch.
                        receiverState.enter();
                        // Thrown so that the catch below rolls back and shuts the handler down; no
                        // abort is sent back from here.
                        throw new NITransactionAbortException("Aborting");
                    }

                }
                catch(Exception e)
                {
                    // Every failure after acceptance, including a timed-out prepare read, ends
                    // here with a rollback.
                    shutdownHandler();
                    action.rollback();
                    logger.warning("Abort transaction " + action.getAction());
                    logger.throwable(e);
                }
            } 
            else
            {
                try
                {
                    logger.error("Aborting transaction " + action.getErrorCode());
                    Object[] data = action.getErrorData();
                    
                    NITransaction abort = new NIAbortTransaction(action.getErrorCode(), data);                    
                    
                    result = getOutput().send(sourceAddr, hdr.getMessageType(), hdr.getMessageID(), abort);
                    action.rollback();
                }
                catch (Exception e)
                {
                    logger.warning("Cannot send back abort.");
                    logger.throwable(e);
                }
            }
           
            // Reached only with the lock held, since the not-locked path returned earlier.
            securityTable.unlock();
        }
    }
    
    /** Get the message router output stream.
     * 
     * @return - NIMessageRouterOutputStream
     */
    private NIMessageRouterOutputStream getOutput()
    {
        return channel.getNIMessageRouterOutputStream();
    }
    
    /** Get the message router input stream.
     * 
     * @return - NIMessageRouterInputStream.
     */
    private NIMessageRouterInputStream getInput()
    {
        return channel.getNIMessageRouterInputStream();
    }

    /** Get a new transaction id.
     * 
     * @return - new transaction id
     */
    private int getNewId()
    {
        // Post-increment, so the first transaction gets ID 0.
        return messageID++;
    }
    
    /**
     * Get the message router address for destination dest
     * 
     * @return - message router address for the destination
     */
    private NIMessageRouterAddress getDestAddr(String dest)
    {
        // Uses the same channel number as the one the constructor takes from the process channel
        // table.
        return new NIMessageRouterAddress(10, dest);
    }
    
    
    /** Obtain the list of lead offline partner ESS SMC domain elements.
     * 
     * @param nodes - hashtable of offline nodes.
     * @return - List of NIESSDomainElements 
     */
    private List getESSList(Hashtable nodes)
    {
        // For each offline group key, the security entry named key plus "0" is looked up; group
        // "X" looks up "X0". Keys without an entry add nothing to the result.
        Vector result = new Vector();
        
        Enumeration e = nodes.elements();
        
        while (e.hasMoreElements())
        {
            NISecurityTableNodeEntry ste;
            String key = (String)e.nextElement();
            
            ste = securityTable.getSecurityTableEntry(key + "0");
            
            if (ste != null)
            {
                // Each element pairs the entry's IP, connection status and secured flag with the
                // same fields of its partner.
                NIESSDomainElementImpl de = new NIESSDomainElementImpl
                (key, ste.getNodeIP(), ste.getPartner().getNodeIP(),
                        ste.getConnectionStatus(), ste.getPartner().getConnectionStatus(),
                        ste.isSecured(), ste.getPartner().isSecured());
                result.add(de);
            }
        }
        
        return result;
        
    }

 }
