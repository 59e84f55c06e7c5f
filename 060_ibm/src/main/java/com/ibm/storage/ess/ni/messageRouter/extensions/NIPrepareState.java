/*
 * Prepare step of the transaction states, kept as one lazily created instance. Entering with a
 * node type records a base entry state in the security table and persists it. Message 0 leads to
 * the abort state, messages 1 and 2 lead to the commit state, and any other message returns null.
 */
package com.ibm.storage.ess.ni.messageRouter.extensions;

 public class NIPrepareState extends NITransactionState
{
    private static NITransactionState mySelf = null;

    private NIPrepareState() {
    }

    public static NITransactionState getInstance() {
        if (mySelf == null) {
            mySelf = new NIPrepareState();
        }
        return mySelf;
    }

    @Override
    public void enter() throws NITransactionException {
    }

    @Override
    public void enter(int nodeType) throws NITransactionException
    {
        switch(nodeType)
        {
            // Node type 0 records state 3, and types 1 and 2 record state 5.
            case 0:
                securityTable.getBaseSecurityTableEntry().setState(3);
                securityTable.commit();
            break;

            case 1:
            case 2:
                securityTable.getBaseSecurityTableEntry().setState(5);
                securityTable.commit();
            break;

            // Other node types leave the security table unchanged.
            default:
                // nothing to do
            break;
        }
    }
    
    
    @Override
    public NITransactionState processMessage(int message) throws NITransactionException {
        NITransactionState state;
        switch (message) {
            case 0:
                state = NIAbortState.getInstance();
                break;
            // Message 1 falls through, so 1 and 2 both lead to the commit state.
            case 1:
                // no break;
            case 2:
                state = NICommitState.getInstance();
                break;
            default:
                // Any other message yields null rather than a state.
                state = null;
                break;
        }
        return state;
    }
}
