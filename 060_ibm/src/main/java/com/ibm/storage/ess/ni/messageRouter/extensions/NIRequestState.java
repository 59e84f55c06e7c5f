package com.ibm.storage.ess.ni.messageRouter.extensions;

/**
 * The NIRequest transaction state handles the entering of the Ordinary node
 * to the "request" state for a transaction.
 *
 */

public class NIRequestState extends NITransactionState
{
    /**
     * One shared instance, created on the first getInstance() call.
     */
    private static NITransactionState mySelf = null;

    /**
     * Create a new instance of NIRequestState.
     */

    private NIRequestState()
    {
        // do nothing.
    }

    /**
     * Creates self if needed and returns instance of itself.
     *
     * @return NITransactionState instance representing this object.
     */

    public static NITransactionState getInstance()
    {
        if (mySelf == null)
        {
            mySelf = new NIRequestState();
        }

        return mySelf;
    }

    /**
     * Does nothing; the request state is entered with the enter(int) method, which
     * sets the state for the given node type.
     *
     * @see com.ibm.storage.ess.ni.messageRouter.extensions.NITransactionState#enter()
     */

    public void enter() throws NITransactionException
    {
        // no default implementation.
    }

    /**
     * During the request state, we must set the proper flags in the security table.
     *
     * Usage: enter(0);  // we are requesting some action
     * enter(1) or enter(2);  // we or a peer was requested to do some action.
     */

    public void enter(int nodetype) throws NITransactionException
    {
        // 0 sets the base entry state to 1, while 1 or 2 set it to 5. Any other value leaves the
        // security table untouched and commits nothing.
        switch (nodetype)
        {
        // we are requesting the change

        case 0:
            securityTable.getBaseSecurityTableEntry().setState(1);
            securityTable.commit();
            break;

        // we or a peer received the request to change.

        case 1:
        case 2:
            securityTable.getBaseSecurityTableEntry().setState(5);
            securityTable.commit();
            break;
        }
    }

    /**
     * Given the passed in message, determine the next state.
     *
     * @see com.ibm.storage.ess.ni.messageRouter.extensions.NITransactionState#processMessage(int)
     */

    public NITransactionState processMessage(int messageID) throws NITransactionException
    {
        // 0 moves to the abort state and 1 to the prepare state. Any other message returns null,
        // meaning no transition.
        switch (messageID)
        {
        case 0:
            return NIAbortState.getInstance();

        case 1:
            return NIPrepareState.getInstance();

        default:
            return null;
        }
    }
}
