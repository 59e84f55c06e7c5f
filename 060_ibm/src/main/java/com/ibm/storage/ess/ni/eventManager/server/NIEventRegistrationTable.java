package com.ibm.storage.ess.ni.eventManager.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This is a table of events as they relate to the clients 
 * who have registered to receive event notification.
 * <p>
 * @see NIEventImpl
 * @see NIClientConnectionToken
 * @see NIClientList
 * @see NIEventServerImpl
 */
public class NIEventRegistrationTable {
    
    /**
     * the table
     */
    private Hashtable registrationTable;
    
    /**
     * the logger
     */
    private static final Logger logger =
        NILoggerFactory.getLogger( NIEventRegistrationTable.class );
    
    /**
     * This constructor builds a Hashtable of registration data.
     */
    public NIEventRegistrationTable()
    {
	registrationTable = new Hashtable();    
    }
    
    /**
     * This method adds the client ID to the client list of each
     * supplied event class, creating the list if the event class
     * has no entry yet.
     * @param clientID The identifier of the client (ENM) which wishes
     * to register for events
     * @param events The events for which this client wishes to be notified
     * @return true if the client was added for every event; false otherwise.
     */
    public synchronized boolean update( NIClientConnectionToken clientID, NIEventImpl[] events ){
        // Keys are the runtime class of each supplied event. events must not be null. Registering
        // the same client twice for a class lists it twice. Because addClient always returns true,
        // this returns true whenever events is non-null.
        boolean updated = true;
        NIClientList clientList = null;
        
        for ( int i = 0; i < events.length ; i++ )
        {
            clientList = (NIClientList)
                registrationTable.get(events[i].getClass());
        
            if ( clientList != null )
            {
                if ( !clientList.addClient( clientID ) )
                    updated = false;
            }
            else
            {    
                clientList = new NIClientList();
                if ( clientList.addClient( clientID) )
                    registrationTable.put( events[i].getClass(), clientList); 
                else
                    updated = false;
            }
        }
        return updated;
    }

    /**
     * 
     * @param eventClass The event class type for which the interested client
     * list is required.
     * @return NIClientList comprising of the list of clients registered for
     * the specified event or its superclasses.
     */
    public synchronized NIClientList getClientList( Class eventClass) {
        // Merges the lists of the class and each superclass up to, but not including, Object,
        // skipping duplicates. Returns null instead of an empty list. Example: client A is
        // registered for NIEventImpl and for its subclass X. getClientList(X) returns [A] once.
        boolean topOfEventHierarchy = false;
        //Construct a client list for the specified eventClass
        NIClientList superList = new NIClientList();

        while(topOfEventHierarchy == false){
            NIClientList clientList = null;
            clientList = (NIClientList)registrationTable.get(eventClass);
            if (clientList != null){
                NIClientConnectionToken token;
                Enumeration E = clientList.elements();
                while ( E.hasMoreElements() ) {
                    token = (NIClientConnectionToken) E.nextElement();
                    if (!superList.contains(token))
                        superList.add(token);
                }
            }
            try {
                eventClass = eventClass.getSuperclass();
            } catch (Exception e) {
                topOfEventHierarchy = true;
                if(superList.isEmpty())
                    superList = null;
                return superList;
            }
            // The walk stops here, so an entry keyed on Object itself is matched only when
            // eventClass is Object.
            if ( "java.lang.Object".equals( eventClass.getName() ) ) {
                topOfEventHierarchy = true;
                if(superList.isEmpty())
                    superList = null;
                return superList;
            }
        }
        return superList;
    }

    /**
     * Checks to see if there are any registered components for the specified
     * event
     *
     * @param eventToCheck NIEvent that is generated
     * @return boolean indication whether there are registered entries for
     * this event or any of its superclasses
     */
    public synchronized boolean hasEvent(Class eventToCheck){

        // Unlike getClientList, this also checks Object. Past Object, getSuperclass returns null,
        // and Hashtable.containsKey(null) throws NullPointerException. The catch turns that into
        // false.
        if (registrationTable.containsKey(eventToCheck)) {
            return true;
        }
        else {
            try {
                return hasEvent(eventToCheck.getSuperclass());
            } catch (Exception e) {
              return false;
            }
        }
    }
    
    /**
     * The unregister method removes the supplied client ID from all
     * entries in the table.  If after removing the client ID from an
     * event no clients remain, the event will be removed from the
     * registrationTable.
     * @param clientID The identifier of the client (ENM) which wishes
     * to unregister for events.
     */
    public synchronized void unregister( NIClientConnectionToken clientID )
    {
	Enumeration eventEnum = registrationTable.keys();
	
	while ( eventEnum.hasMoreElements() )
	{
	    Class currEvent = (Class)eventEnum.nextElement();
	    NIClientList clientList =
		(NIClientList) registrationTable.get( currEvent );

            // Only one occurrence is removed. A client registered twice for a class stays listed
            // once and keeps the entry.
            if ( clientList.removeClient( clientID) && clientList.isEmpty() )
                
		//  Since the ClientList is now empty, there are no clients
  	    //  interested for this type of event.  Remove the entry from
	    //  the table.
	    registrationTable.remove( currEvent );
	}

    }

    /**
     * getNumberOfEvents
     * <p>
     * @return the number of entries in the registration table.
     */
    public int getNumberOfEvents()
    {
        return registrationTable.size();
    }
    
    /**
     * This method deletes all entries from the registration table.
     */
    public void clear()
    {
	registrationTable.clear();
    }
    
    /** 
     * This method creates a String of information from the 
     * contents of the registration table or returns "Empty
     * RegistrationTable" if there are no entries.
     * <p>
     * @return a String containing the contents of the registration table.
     */
    public String toString()
    {
        String registrationData = "";
	
        // Example output: "Clients registered for Event class X;\nClientConnectionToken=t1
        // ClientConnectionToken=t2 ".
        if ( getNumberOfEvents() > 0 )
        {
            Enumeration eventEnum = registrationTable.keys();
            while ( eventEnum.hasMoreElements() )
            {
                Class currEvent = (Class)eventEnum.nextElement();
                NIClientList clientList =
                    (NIClientList) registrationTable.get( currEvent );
                registrationData = registrationData
                    + "Clients registered for Event class "
                    + currEvent.getName() + ";\n";
                NIClientConnectionToken clientID;

                Enumeration clientEnum = clientList.elements();

                while ( clientEnum.hasMoreElements() )
                {
                    clientID = (NIClientConnectionToken)clientEnum.nextElement();
                    registrationData += "ClientConnectionToken=" + clientID.toString() + " ";
                } 
	    }
        }
	else
	{
	    registrationData = "Empty RegistrationTable";
	}
	return registrationData;
    }

}
