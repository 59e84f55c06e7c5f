/*
 * RMException that may also carry a Vector of CmdResult objects. Both writeToLog variants first
 * log the exception's own message ID and inserts through the parent. They then log one further
 * message per CmdResult, built from its message key and inserts.
 */
package com.ibm.storage.rm.base;

import com.ibm.ras.RASMessageLogger;
import com.ibm.storage.mdrm.base.CmdResult;

import java.util.Vector;

/**
 * This Exception is used to throw Exceptions from within the RMPome Package....
 *
 */
public class RMOperationFatalException extends RMException 
{
    /**
     * Null unless the three-argument constructor was used, and then writeToLog logs only the
     * parent's message. Each element must be a CmdResult, because the logging loops cast every
     * element.
     */
    private Vector cmdResults = null;
    
    public RMOperationFatalException() 
    {
        super();
    }
    
    public RMOperationFatalException( String aMessageID, String[] aMsgInserts ) 
    {
        super( aMessageID, aMsgInserts );
    }
    
    public RMOperationFatalException( String aMessageID, String[] aMsgInserts, Vector aCmdResults ) 
    {
        super( aMessageID, aMsgInserts );
        cmdResults = aCmdResults;
    }
    
    public Vector getCmdResults()
    {
    		return cmdResults;
    }
    
    /**
     * Logs the Exception + CmdResults
     */
    public void writeToLog( RASMessageLogger aLogger ) 
    {
        
        // The parent message is logged first, so the summary comes before the per-result messages.
        super.writeToLog( aLogger );
	    if (cmdResults != null)
		{
		    	for (int x=0; x<cmdResults.size(); x++)
		    	{
		    		CmdResult cr = (CmdResult)cmdResults.elementAt( x );
			    RMUtil.logMessage( aLogger, cr.getMsgKey(), RMUtil.insertDate( cr.getInserts(), null ) );    		
		    	}
		    	return;
		}
    }
    
    
    /**
     * Logs the Exception + CmdResults
     */
    public void writeToLog() 
    {
        // Same order as the logger variant, but uses RMUtil's logMessage overload that takes no
        // logger.
        super.writeToLog();
	    if (cmdResults != null)
		{
		    	for (int x=0; x<cmdResults.size(); x++)
		    	{
		    		CmdResult cr = (CmdResult)cmdResults.elementAt( x );
			    RMUtil.logMessage( cr.getMsgKey(), RMUtil.insertDate( cr.getInserts(), null ) );    		
		    	}
		    	return;
		}
    }    

}
