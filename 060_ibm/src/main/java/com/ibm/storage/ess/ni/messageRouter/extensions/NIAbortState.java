package com.ibm.storage.ess.ni.messageRouter.extensions;

/**
 * The Class NIAbortState.
 */
public class NIAbortState
    extends NITransactionState
{

    /** The my self. */
    private static NITransactionState mySelf = null;

    /**
     * Instantiates a new NI abort state.
     */
    private NIAbortState()
    {}

    /**
     * Gets the single instance of NIAbortState.
     * 
     * @return single instance of NIAbortState
     */
    static public NITransactionState getInstance()
    {
        // Created on the first call and reused afterwards; the private constructor makes this the
        // only way to obtain an instance.
        if ( mySelf == null )
        {
            mySelf = new NIAbortState();
        }
        return mySelf;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.messageRouter.extensions.NITransactionState#enter()
     */
    @Override
    public void enter()
        throws NITransactionException
    {
        // 8 is the abort state
        securityTable.getBaseSecurityTableEntry().setState(
            8 );
        // The abort state is committed to the security table before the throw, so it is stored
        // even though the caller unwinds.
        securityTable.commit();
        // Entering this state always ends in an exception, so no caller continues past enter().
        throw new NITransactionAbortException("Aborted");

    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.messageRouter.extensions.NITransactionState#enter(int)
     */
    @Override
    public void enter( int nodeType )
        throws NITransactionException
    {
        // The node type is recorded before the state is written, same as in enter().
        setNodeType( nodeType );
        // 8 is the abort state
        securityTable.getBaseSecurityTableEntry().setState(
            8 );
        securityTable.commit();
        throw new NITransactionAbortException("Aborted");

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.messageRouter.extensions.NITransactionState#processMessage(int)
     */
    @Override
    public NITransactionState processMessage( int msgType )
        throws NITransactionException
    {
        return super.processMessage( msgType );
    }

}
