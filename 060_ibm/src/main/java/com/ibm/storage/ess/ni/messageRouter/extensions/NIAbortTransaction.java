package com.ibm.storage.ess.ni.messageRouter.extensions;

import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;

/**
 * The Class NIAbortTransaction.
 */
public class NIAbortTransaction
    extends NITransaction
{

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new nI abort transaction.
     */
    public NIAbortTransaction()
    {
        // 21 is the abort transaction type
        setType( 21 );
    }

    /**
     * Instantiates a new NI abort transaction with a error code and parameters.
     * 
     * @param errorCode
     *            the error code
     * @param params
     *            the parameters
     */
    public NIAbortTransaction( int errorCode,
                               Object[] params )
    {
        // Runs the no-argument constructor first, so both constructors produce type 21.
        this();
        this.setErrorCode( errorCode );
        this.setParams( params );
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.messageRouter.extensions.NITransaction#getNodes ()
     */
    @Override
    public NIRoutingTableEntry[] getNodes()
    {
        // An abort is addressed to no nodes; this returns null rather than an empty array.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.messageRouter.extensions.NITransaction#getErrorData ()
     */
    @Override
    public Object[] getErrorData()
    {
        // The error data is exactly the params given to the constructor, which may be null.
        return getParams();
    }
}
