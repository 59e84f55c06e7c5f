/*
 * Registers and removes one ESSNI event listener for a single NIServices connection and passes
 * each received event to NIEventProcessor. startNIEventListener and stopNIEventListener are
 * synchronized on the handler, and both first require a passing connection check. The
 * niEventListener field records the registered listener and is the state the two share. Each event
 * is logged with its class, ID and time before processing, and processing errors are logged rather
 * than passed back to the event service.
 */
package com.ibm.gem.essni;

import com.ibm.gem.constants.GemMessageConstants;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.event.NIEventImpl;

import java.util.Calendar;

public class NIEventHandler 
{
	private final static GemLogger log = GemLogUtilities.getGemLogger();	
	private final static String CLASSNAME = NIEventHandler.class.toString();
	
	private NIServices niServices = null;
	/**
	 * Null while no listener is registered. It is set only after addListener returns and cleared
	 * only when removal succeeds.
	 */
	private NIEventListener niEventListener = null;
	
	public NIEventHandler(NIServices services) 
    {
		niServices = services;
	}
    
    public NIServices getNIServices() 
    {
		return niServices;
	}
    
    public NIEventListener getNIEventListener()
    {
    	return niEventListener;
    }
    
    /**
     * Builds a short log label from the simple class name, the event ID and, when present, the
     * formatted event time. An event of class x.y.FooEvent with ID 7 and no time gives "FooEvent
     * 7". The event must be an NIEventImpl, or the cast throws ClassCastException.
     */
    private static String getNIEventInfo(NIEvent niEvent)
    {
    	NIEventImpl evt = (NIEventImpl) niEvent;
    	String className = niEvent.getClass().getName();
    	StringBuffer sb = new StringBuffer();
    	sb.append(className.substring(className.lastIndexOf('.')+1));
    	sb.append(" "+evt.getID());
    	Calendar calendar = niEvent.getTime();
    	if (calendar != null)
    	{
    		sb.append(" ").append(Utils.getFormattedTime(calendar.getTimeInMillis()));
    	}
    	return sb.toString();
    }
    
    public synchronized boolean startNIEventListener() 
    {      
        boolean added = false;
    	String method = "startNIEventListener";
        log.logCache(CLASSNAME, method, "ENTRY. timestamp: "+System.currentTimeMillis());    
        
        try
        {	
        	// A listener is added only when none exists yet and the connection check passes.
        	// niEventListener is reset only after a successful stop, so a handler holds at most one
        	// registered listener at a time. The method returns true only for a new registration.
        	if (getNIEventListener() == null && getNIServices().checkConnection()) 
        	{	
        		NIEventListener listener = new NIEventListener() {
        			public void process(NIEvent niEvent)
        			{
       					try {
       						log.log(CLASSNAME, method, "Received NIEvent: "+getNIEventInfo(niEvent));
       						// Locks on the listener instance, not the handler, so events delivered
       						// to this listener are processed one at a time without blocking start
       						// or stop.
       						synchronized(this)
       						{
       							NIEventProcessor.process(niEvent);
       						}
       					}
       					catch(Exception e) {
       						// Catching here keeps a failing event from propagating into the event
       						// service.
       						log.logException(CLASSNAME, method, e);
       					}
        			}
        		};
        		getNIServices().getEventService().addListener(listener);
        		niEventListener = listener;
        		added = true;
        	}
        } 
        catch (Exception e) 
        {
        	// A failure in the connection check or in addListener leaves niEventListener
        	// unchanged, and the method returns false.
        	log.logUnexpectedError(CLASSNAME, method, "Exception", e);
        	log.logError(CLASSNAME, method, new InternalException(GemMessageConstants.FATAL_ERROR, e));
        }
        
        log.logCache(CLASSNAME, method, "EXIT. timestamp: "+System.currentTimeMillis());       	
        return added;
    }
    
    public synchronized boolean stopNIEventListener() 
    {
		boolean removed = false;
        log.logCache(CLASSNAME, "stopNIEventListener", "timestamp: "+System.currentTimeMillis());
        
        try 
        {
        	// If the connection check fails, nothing is removed and the listener stays recorded,
        	// so a later stop can retry.
        	if (getNIEventListener() != null && getNIServices().checkConnection()) 
        	{	
        		removed = getNIServices().getEventService().removeListener(getNIEventListener());
        		if (removed)
        		{
        			niEventListener = null;
        		}
        	}
        } 
        catch (Exception e) 
        {
    	    // Errors are only logged; false is returned and the recorded listener is kept.
    	    log.logError(CLASSNAME, "stopNIEventListener", new InternalException(GemMessageConstants.FATAL_ERROR, e));
        }
        return removed;
    }
}
