package com.ibm.storage.ess.ni.messageRouter;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <p>This class defines the operations that can be performed on a domain
 * group.</p>
 *
 */
public class NIDomainGroup {

   /** The <code>domainGroup</code> vector contains the names of all the servers
    *  in this domain group.
    */
   private Vector domainGroup;

   /**
     * This is the default constructor
     */
   public NIDomainGroup () {
      // The Vector keeps servers in insertion order, which enumeration() returns.
      domainGroup = new Vector();
   }

   /**
     * This constructor adds an initial server in the domain group
     * @param server The first server added to this domain group
     */
   public NIDomainGroup (String server) {
      domainGroup = new Vector();
      domainGroup.add(server);
   }

   /**
    * <p>This method adds a server to the domain group.</p>
    *
    * @param server - The name of the server to add.
    */
   public void add(String server) {
      // Duplicates, as judged by equals(), are ignored, so each server appears at most once
      // through this method.
      if (!contains(server)) {
        domainGroup.add(server);
      }
   }

   /**
    * <p>This method removes a server from the domain group.</p>
    *
    * @param server - The name of the server to remove.
    *
    * @return boolean - <code>true</code> if the server was removed,
    *                   otherwise <code>false</code>.
    */
   public boolean remove(String server) {
      // Vector.remove drops only the first equal entry. add() keeps names unique, so that is the
      // only one.
      return domainGroup.remove(server);
   }

   /**
    * <p>This method returns to the caller whether or not a server is in the domain
    * group.</p>
    *
    * @param server - The name of the server to look for.
    *
    * @return <code>true</code> if the server is found in the domain group,
    *         otherwise <code>false<code>
    *
    */
   public boolean contains(String server) {
      return domainGroup.contains(server);
   }

   /**
    * <p>This method gets the number of servers in the domain group.</p>
    *  
    * @return int # of servers
    */
   public int size() {
      return domainGroup.size();
   }

   /**
    * <p>This method gets all the server names in the domain group.</p>
    */
   public Enumeration enumeration() {
      // The Enumeration reads the live Vector and is not fail-fast, so later changes may show up
      // while it is being walked.
      return domainGroup.elements();
   }
}
