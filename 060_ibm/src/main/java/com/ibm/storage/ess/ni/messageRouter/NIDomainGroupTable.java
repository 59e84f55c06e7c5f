package com.ibm.storage.ess.ni.messageRouter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>This class is a synchronized hash map that maps domain groups to vectors of
 * servers.  </p>
 * 
 * <P> This is a singleton class.  Get a reference to this class through <code>
 * getDomainGroupTable().</code></p>
 *
 */
public class NIDomainGroupTable {

   /** The handle for the domain group table. */
   private static NIDomainGroupTable domainGroupTable = null;

   /** This contains the domain group mapped to a set of servers */
   private Map table = null;

   // constructor that initializes the domain group table
   private NIDomainGroupTable () {
     // Each map call is synchronized on its own. The get-then-put in add(String, String) is locked
     // as a whole on the map.
     table = Collections.synchronizedMap(new HashMap());
   }

   /**
     * This method returns a reference to the static instance of this class. This
     * guarantees that only one instance of this class will exist per instance of
     * the classloader.
     * @return NIDomainGroupTable - The reference to the domain group table.
     */
   public static synchronized NIDomainGroupTable getDomainGroupTable () {
     // Creation is lazy and guarded by the class lock, so concurrent first calls share one
     // instance.
     if (domainGroupTable == null) {
       domainGroupTable = new NIDomainGroupTable();
     }
     return domainGroupTable;
   }

   /**
     * This method adds a server to a domain group in the domain group table.
     * @param domainGroupID - server group ID
     * @param server - The name of the server
     */
   public void add(String domainGroupID, String server) {
     synchronized (table) {
     NIDomainGroup group = get(domainGroupID);

     // A group is created on the first server for an unknown ID. An existing group is changed in
     // place, and the put below reinstalls the same object.
     if (group == null) {
       group = new NIDomainGroup();
     }
     else if (group.contains(server)) {
       return;
     }

     group.add(server);
     table.put(domainGroupID, group);
     }
   }
   
   /**
    * This method adds a domain group to the domain group table.
    * 
    * @param domainGroupID - server group ID
    * @param domainGroup - the domain group to install in the table.
    */
   public void add(String domainGroupID, NIDomainGroup domainGroup) {
     // This replaces any group already stored under the ID. The given object is stored, not
     // copied.
     table.put(domainGroupID, domainGroup);
   }

   /**
     * This method returns the domain group for a given ID from the domain
     * group table
     * @param domainGroupID - server group ID
     * @return group - the value of the specified key in this hash map,
     *         or <code>null</code> if the key is not in this hash map.
     */
   public NIDomainGroup get (String domainGroupID) {
     // An unknown ID returns null.
     NIDomainGroup group = (NIDomainGroup)table.get(domainGroupID);
     return group;
   }

   /**
     * This method removes a server from a domain group
     * @param domainGroupID - server group ID
     * @param server - The name of the server
     */
   public NIDomainGroup remove (String domainGroupID, String server) {
     NIDomainGroup group = get(domainGroupID);

     if (group == null) {
       return null;
     }

     // If the server is not in the group, the group is returned unchanged.
     if (group.contains(server)) {
       group.remove(server);

       // If the group is now empty, remove the whole group entry
       if (group.size() == 0 ) {
         // A group emptied by this method is removed from the table. The caller then gets null,
         // the same as for an unknown ID.
         remove(domainGroupID);
         return null;
       }
     }
     return group;
   }

   /**
     * This method removes a whole domain group from the domain group
     * table.
     * @param domainGroupID - server group ID
     */
   public NIDomainGroup remove (String domainGroupID) {
     return (NIDomainGroup)table.remove(domainGroupID);
   }

   /**
     * This method clears all the entries in the domain group table.
     */
   public void clear() {
     table.clear();
   }
   
   /**
    * This method returns the number of entries in the domain group table.
    * 
    * @return the current size of the domain group table.
    */
   public int size() {
     return table.size();
   }

   /**
     * This method allows the calling class to get an iterator for the domain group hash
     * table.
     *
     * @return iterator.
     */
   public Iterator iterator () {
     // The iterator walks the live values view. Changing the table while iterating may throw
     // ConcurrentModificationException.
     return table.values().iterator();
   }
}
