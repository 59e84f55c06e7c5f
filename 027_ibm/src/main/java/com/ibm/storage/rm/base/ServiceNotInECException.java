package com.ibm.storage.rm.base;

/**
 * ServiceNotInECException is thrown if a required service is not in the Element Catalog.
 *
 */
public class ServiceNotInECException extends RMException {

    /**
     * Constructor for ServiceNotInECException
     */
    public ServiceNotInECException() {
    };  	
     /**
     * Constructor for ServiceNotInECException
     * @param aMessageID - the message ID
     * @param aMsgInserts - the message inserts
     */
    public ServiceNotInECException( String aMessageID, String[] aMsgInserts ) {
        // Passes the message ID and inserts to RMException, so writeToLog logs this exception the
        // same way.
        super( aMessageID, aMsgInserts );
    }  
}
