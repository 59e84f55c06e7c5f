package com.ibm.storage.ess.ni.eventManager.server;

import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class represents a list of clients to which a particular
 event is delivered.
 <p>
 This is a Vector specialization.
 <p>
 @see NIClientConnectionToken
 */
public class NIClientList extends Vector 
{
   private static final long serialVersionUID = 1L;

/**
    * Initial size of the Vector.
    */
   private static final int INITIAL_SIZE = 10;
   
   /**
    * Vector increment size.
    */
   private static final int INCREMENT = 5;
   
   /**
    * The constructor takes no arguments
    * and returns a NIClientList object.
    */
   public NIClientList() {
      // The list starts with room for 10 tokens and grows by 5 at a time, so the 11th token raises
      // the capacity to 15.
      super( INITIAL_SIZE, INCREMENT );
   }
   
   /**
    * addClient.
    * <p>
    * @param clientID NIClientConnectionToken of the client.
    * @return true if the client ID was added to the list;
    * false otherwise.
    */
   public boolean addClient( NIClientConnectionToken clientID ) {
      // Vector.add always returns true and does not reject duplicates, so the same token can be
      // listed twice.
      return super.add( clientID );
   }
   
   /**
    * removeClient.
    * <p>
    * @param clientID NIClientConnectionToken of the client.
    * @return true if the client ID was successfully removed
    * from the list; false otherwise.
    */
   public boolean removeClient( NIClientConnectionToken clientID ) {
      // Only the first token equal to clientID is removed. Returns false if none matches.
      return super.remove( clientID );
   }

    /**
     * getClientEnum
     * <p>
     * @return an Enumeration of the clients in the list.
     */
   public Enumeration getClientEnum() {
      return super.elements();
   }
}
