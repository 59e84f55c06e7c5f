package com.ibm.storage.ess.ni.messageRouter.extensions;

/**
 * The NITransactionAbortException notifies the transaction manager when the transaction
 * has been aborted.
 *
 */
public class NITransactionAbortException extends NITransactionException
{
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new instance of NITransactionAbortException.
     *
     * @param msg is the error message associated with the exception.
     */
    public NITransactionAbortException(String msg)
    {
        // It extends NITransactionException, so a catch of that type also catches aborts. Catch
        // this one first to tell them apart.
        super(msg);
    }
}
