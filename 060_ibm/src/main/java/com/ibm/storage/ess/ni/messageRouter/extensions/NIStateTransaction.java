package com.ibm.storage.ess.ni.messageRouter.extensions;

/**
 * Generic transaction for state changes.
 *
 */
public class NIStateTransaction extends NITransaction
{
    private static final long serialVersionUID = 1L;

    /**
     * Create a new transaction with the specified type and parameters.
     *
     * @param type one of the transaction types in class NITransactionTypes.
     * @param params a set of parameters to send along with the transaction request.
     */
    public NIStateTransaction(int type, Object[] params)
    {
        setType(type);
        // Only participating nodes commit a generic state transaction.
        setCommitAll(false);
        setParams(params);
    }

    /**
     * Create a new transaction with the specified type and no parameters.
     *
     * @param type one of the transaction types in class NITransactionTypes.
     */
    public NIStateTransaction(int type)
    {
        // getParams() returns null here, so nothing may index the params of a transaction built
        // this way.
        this(type, null);
    }
}
