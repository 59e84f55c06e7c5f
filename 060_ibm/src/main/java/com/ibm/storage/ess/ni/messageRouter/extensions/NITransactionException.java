package com.ibm.storage.ess.ni.messageRouter.extensions;

/**
 * The NITransactionException class represents an exception that occured
 * while executing a transaction state operation.
 *
 */
public class NITransactionException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * Construct a new instance of NITransactionException.
     *
     * @param msg string message explaining the exception.
     */
    public NITransactionException(String msg)
    {
        // A checked exception, so transaction state methods must declare it or catch it.
        super(msg);
    }
}
