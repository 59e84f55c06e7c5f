package com.ibm.storage.rm.base;

import com.ibm.ras.RASMessageLogger;

/**
 * This Exception is used to throw Exceptions from within the RMPome Package....
 *
 */
public class RMException extends Exception {
    
    private String messageID = null;
    private String[] msgInserts = null;

    /**
     * Leaves messageID and inserts null, and writeToLog passes them on as they are.
     */
    public RMException() {
        super();
    }
    public RMException( String aMessageID, String[] aMsgInserts ) {
        // The message ID doubles as the exception message, so getMessage returns the ID, not
        // formatted text.
        super( aMessageID );
        
        messageID = aMessageID;
        msgInserts = aMsgInserts;
    }

    /**
     * Returns the messageID.
     * @return String
     */
    public String getMessageID() {
        return messageID;
    }

    /**
     * Returns the msgInserts.
     * @return String[]
     */
    public String[] getInserts() {
        return msgInserts;
    }
    
    /**
     * Logs the Exception
     */
    public void writeToLog( RASMessageLogger aLogger ) {
        
        // Inserts go through RMUtil.insertDate before logging; the no-argument overload differs
        // only in not taking a logger.
        RMUtil.logMessage( aLogger, getMessageID(), RMUtil.insertDate( getInserts(), null ) );
    }
    public void writeToLog() {
        
        RMUtil.logMessage( getMessageID(), RMUtil.insertDate( getInserts(), null ) );
    }    

}
