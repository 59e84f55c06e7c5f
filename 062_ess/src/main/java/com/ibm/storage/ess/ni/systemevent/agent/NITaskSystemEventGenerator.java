/*
 * Turns GUI task events into system events for the system-event agent; the agent is only handed to
 * the superclass constructor. A suggestions-modified event yields one event with code 313 that
 * carries the new active flag and the source ESS ID. A feedback-submitted event yields one event
 * with code 314 that carries the user name. A null input returns null, and any other event returns
 * an empty list.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.application.event.extensions.NITaskEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIFeedbackSubmittedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIGUISuggestionsModifiedEventImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class NITaskSystemEventGenerator extends NIAbstractSystemEventGenerator
{
    /**
     * Constructor
     */    
    public NITaskSystemEventGenerator(NISystemEventAgent systemEventAgent)
    {
        super(systemEventAgent);
    }

    /**
     * Generate a list of system events based on the event passed in
     * @param event
     * @return list of events generated from this event.
     */
    @Override
    public List generateFromEvent(NIEventImpl event)
    {    	
        if (event == null){
            return null;
        }

        List systemEvents = new ArrayList();
       
       NISecurityDatabaseManager.getDatabaseHelper();
       
       // Both handled classes are matched only inside this check, so an event of either class that
       // is not also an NITaskEvent produces an empty list.
       if (event instanceof NITaskEvent)
       {          
          //user has changed the "active" state of the suggestions on the GUI
          if (event instanceof NIGUISuggestionsModifiedEventImpl)
          {
             NIGUISuggestionsModifiedEventImpl suggestionsModifiedEvent = (NIGUISuggestionsModifiedEventImpl) event;
             NISystemEventImpl sysEvent = null;
             // The flag is passed twice, once as a Boolean in the object array and once as its
             // text in the string array.
             sysEvent = new NISystemEventImpl(313, 1, 
                                              new Object[]{Boolean.valueOf(suggestionsModifiedEvent.areSuggestionsActive())},
                                              new String[] {String.valueOf(suggestionsModifiedEvent.areSuggestionsActive())}); 
             // Only this event gets an ESS ID; the feedback event below is added without one.
             sysEvent.setESSID(suggestionsModifiedEvent.getESSID());                         
             systemEvents.add(sysEvent);
          }

          //user has changed the submitted state of one of the feedback tasks          
          else if (event instanceof NIFeedbackSubmittedEventImpl)
          {
             NIFeedbackSubmittedEventImpl feedbackSubmittedEvent = (NIFeedbackSubmittedEventImpl) event;
             // The user name is passed both as the object argument and as the string argument.
             systemEvents.add(new NISystemEventImpl(314, 1, 
                                                    new Object[]{feedbackSubmittedEvent.getUserName()},
                                                    new String[] {feedbackSubmittedEvent.getUserName()}));
          }
       } 

        return systemEvents;
    }
    
        
}
