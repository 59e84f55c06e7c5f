package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTable;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/*===============================================================================================
  CLASS NAME:                NIRoutingTable

  INITIALIZATION:            Constructor with no arguments.

  FUNCTION:                  Contains the table of all nodes in the Storage
                             System.
  OBSOLETE:

  EXCEPTIONS:                None

===============================================================================================*/
public class NIRoutingTable implements Serializable
{
  /*=============================================================================================*/
  /*                                     static data                                             */
  /*=============================================================================================*/
  private final static Logger logger = NILoggerFactory.getLogger( NIRoutingTable.class );
  /**
   * Keep this value fixed so that serialized forms of this class stay readable.
   */
  private static final long serialVersionUID = 1L;

  /*=============================================================================================*/
  /*                                     data                                                    */
  /*=============================================================================================*/
  private        Map      table = null;
  /**
   * Holds hidden entries keyed by server name, with a suffix in some cases. It is separate from
   * table, so get, size, contains and iterator never see hidden entries.
   */
  private        Map      tableTemp = null;
  /**
   * Static, so it is not part of the serialized state of an instance.
   */
  private static NIRoutingTable routingTable = null;


  /**
   * Guards compound steps on table: put or remove plus its event, clear, and the copy in iterator.
   * Single calls on the synchronized map lock the map itself, a different monitor.
   */
  private Object tableLock = new Object[0];  // added for thread safety

  /**
   * Joins a server name to a timestamp in hidden keys; removeHidden cuts the name at the first
   * occurrence.
   */
  public static final String STR_DELIM = "@@@@";

  /*=============================================================================================*/
  /*                                   constructor methods                                       */
  /*=============================================================================================*/
  // constructor() - Route Table
  /*
    Creates the routing table and the table of hidden entries.
  */
  private NIRoutingTable()
  {
    table = Collections.synchronizedMap( new HashMap() );
    // Hidden-entry methods use only the map's own locking, never tableLock.
    tableTemp = Collections.synchronizedMap( new HashMap() );  // same synchronization as table
  }

  /*------------------------------------------------------------------------------------------*/
  /*                                   public methods                                         */
  /*------------------------------------------------------------------------------------------*/
  // static routingTable getRoutingTable()
  /*
    This is the way that the table is checked-out.
    The routingTable value will exist forever, or until
    the process goes away.  There is no way to clear the
    routingTable itself.  Only the values that it contains.

  */
  public static synchronized NIRoutingTable getRoutingTable()
  {
    if ( routingTable == null )
    {
      routingTable = new NIRoutingTable();
    }
    return routingTable;
  }

  /*=============================================================================================*/
  /*                                   functional methods                                        */
  /*=============================================================================================*/
  
  public NIRoutingTableEntry merge( NIRoutingTableEntry rte1,
                                           NIRoutingTableEntry rte2, boolean isSF )
  {
    // rte2 merges rte1 into a new entry, which then replaces any visible entry with the same key
    // and fires an add event.
    NIRoutingTableEntry newRTE = rte2.merge( rte1, isSF );
    add( newRTE );
    return newRTE;
  }

  /*---------------------------------------------------------------------------------------*/
  // void add( NIRoutingTableEntry newEntry )
  /*
    This will add a single entry to the table from the
    routingEntry.  The routingTable table will never be null.
  
  */
  public void add( NIRoutingTableEntry newEntry )
  {
    // Processing
    synchronized ( tableLock )
    {
      // A null entry is ignored with no error.
      if (newEntry != null )
      {
        // put the entry into the table.
        newEntry.setDirty(false);
        // An entry in the visible table is always marked not dirty and not hidden.
        newEntry.setHidden(false);
        // An existing entry with the same key is replaced, and no remove event is fired for it.
        table.put( newEntry.getKey(), newEntry );
        // Listeners run while tableLock is held. A listener must not wait on another thread that
        // needs this lock.
        fireAddRoutingTableEntryEvent(newEntry);
      }
    }
  }

  public void addHidden( NIRoutingTableEntry newEntry )
  {
    // Processing
    {
      if (newEntry != null )
      {

        // The name changes before the put, so the key carries the suffix. For example, name "n1"
        // with timestamp T is stored under "n1@@@@T", and getHidden or removeHidden must use that
        // full key.
        if (NIAgentProperties.is1750CEC())  {
          // add time stamp to key because of possible duplication of ESS node names.
          newEntry.setEssServerName( newEntry.getEssServerName()+ STR_DELIM + newEntry.getTimeStamp() );
        }
        newEntry.setDirty(false);
        newEntry.setHidden(true);
        // The key is the name after any suffix was added. Each call on the same entry appends
        // another suffix.
        tableTemp.put( newEntry.getEssServerName(), newEntry );
        fireAddRoutingTableEntryEvent(newEntry);
      }
    }
  }

  public void addHiddenSMC( NIRoutingTableEntry newEntry )
  {
    // Processing
    {
      if (newEntry != null )
      {

        // add time stamp to key because of possible duplication of ESS node names.
        newEntry.setEssServerName( newEntry.getEssServerName()+ STR_DELIM + newEntry.getTimeStamp() );

        newEntry.setDirty(false);
        newEntry.setHidden(true);
        // Unlike addHidden, the suffix is added on every platform.
        tableTemp.put( newEntry.getEssServerName(), newEntry );
        fireAddRoutingTableEntryEvent(newEntry);
      }
    }
  }

  public NIRoutingTableEntry removeHidden( String essServerName )
  {
    NIRoutingTableEntry rte = (NIRoutingTableEntry)tableTemp.remove( essServerName );
    if (rte != null) {
      // strip the time stamp suffix from the server name
      String nodeName = rte.getEssServerName();
      // Only the text before the first delimiter is kept, for example "n1@@@@T" becomes "n1". A
      // name without a suffix is left unchanged.
      int i = nodeName.indexOf(STR_DELIM);
      // With i == 0 the name starts with the delimiter and is left as is, so it never becomes
      // empty.
      if (i > 0) {
        rte.setEssServerName(nodeName.substring(0, i));
      }
      // Fired after the name is restored, so listeners see the plain server name.
      fireRemoveRoutingTableEntryEvent(rte);
    }
    return rte;
  }
  
  /*---------------------------------------------------------------------------------------*/
  // NIRoutingTableEntry remove( String essServerName )
  /*
    This will get the routingTableEntry object given the server name.
    It will then delete the entry from the table.
    If it is not found, it returns null.  Else it returns the
    NIRoutingTableEntry.  The routingTable table will never be null.

  */
  public NIRoutingTableEntry remove( String essServerName )
  {
    NIRoutingTableEntry rte = null;

    // Processing
    synchronized ( tableLock )
    {
        rte = (NIRoutingTableEntry)table.remove( essServerName );
        if ( rte != null )
        {
          // Marks the entry as no longer in the table for anyone still holding it.
          rte.setDirty(true);
          fireRemoveRoutingTableEntryEvent(rte);
        }
    }

    return rte;
  }
  /*---------------------------------------------------------------------------------------*/
  // void clear()
  /*
    On a 1750, this clears the table and stops the connection
    establishment for all of the removed entries.

  */
  public void clear()
  {
    // On other platforms this method changes nothing, and the visible table keeps its entries.
    if (NIAgentProperties.is1750())
    {
      // This snapshot is taken before clearing, so the removed entries can still be walked to stop
      // their connections.
      Iterator routingTableIter = this.iterator();
      NIRoutingTableEntry rte = null;
      NIMessageRouterEstablishConnectionMonitor messageRouterEstablish = NIMessageRouterEstablishConnectionMonitor.getConnectionTable();

      synchronized ( tableLock )
      {
        // No remove events are fired for entries dropped here.
        table.clear();
      }
  
      // Stop connections
      while ( routingTableIter.hasNext() )
      {
        rte = (NIRoutingTableEntry)routingTableIter.next();
        if ( rte != null )
        {
          rte.setDirty(true);
          // Stopping runs outside tableLock, on the snapshot.
          messageRouterEstablish.stop( rte.getEssServerName() );
        }
      }      
    }
  }

  // NIRoutingTableEntry get( String essServerName )
  /*
    This method is used in order to get the attributes of a particular 
    NIRoutingTableEntry object.  If none is found, it returns null.  The 
    table must never be null.

  */
  public NIRoutingTableEntry get( String essServerName )
  {
    // Processing
    return (NIRoutingTableEntry)table.get( essServerName );
  }

  
  // NIRoutingTableEntry getHidden( String essServerName )
  /*
    This method is used in order to get the attributes of a particular 
    hidden NIRoutingTableEntry object.  If none is found, it returns null.  The 
    table must never be null.

  */
  public NIRoutingTableEntry getHidden( String essServerName )
  {
    // Processing
    return (NIRoutingTableEntry)tableTemp.get( essServerName );  
  }
  
  
  /*---------------------------------------------------------------------------------------*/
  // NIRoutingTableEntry getByIP( String ipAddress )
  /*
    This method is used in order to get the routing table entry whose
    primary IP address matches the given address.  If no entry is found,
    a null reference is returned.  This searches the whole table, so
    it is not the best speed.  The table must never be null.

  */
  public NIRoutingTableEntry getByIP( String ipAddress )
  {
    // Initialize
    NIRoutingTableEntry rte = null;
    Iterator iter = this.iterator();

    // Processing
    while ( iter.hasNext() )
    {
      rte = (NIRoutingTableEntry)iter.next();

      // Exact textual match on the host address. With several matches, the one returned depends on
      // HashMap order.
      if (rte.getPrimaryIP().getHostAddress().compareTo(ipAddress) == 0)
        return rte;
    }

    // Return 
    return null;

  }
  
  /*---------------------------------------------------------------------------------------*/
  // NIRoutingTableEntry getByIP( String ipAddress, int port )
  /*
    This method is used in order to get the routing table entry whose
    primary IP address matches the given address.  For ports of 10000
    and above, the entry's port must also be in the same range of 100.
    If no entry is found, a null reference is returned.  This searches
    the whole table, so it is not the best speed.  The table must never
    be null.

  */
  public NIRoutingTableEntry getByIP( String ipAddress, int port )
  {
    // Initialize
    NIRoutingTableEntry rte = null;
    // Port 10205 gives 102. An entry on port 10250 matches, and one on 10305 does not.
    int port_mult = port / 100;
    Iterator iter = this.iterator();

    // Processing
    while ( iter.hasNext() )
    {
      rte = (NIRoutingTableEntry)iter.next();

      if (rte.getPrimaryIP().getHostAddress().compareTo(ipAddress) == 0)
      {
        // Below 10000 the port is ignored and the first address match wins.
        if ( port < 10000 )
        {
          return rte;
        }
        else if ( ( rte.getEssServerPort() / 100 ) == port_mult )
        {
          return rte;
        }
        else
        {
          //keep looking
        }
      }      
    }

    // Return 
    return null;

  }
  

  /*---------------------------------------------------------------------------------------*/
  // int size()
  /*
    Use this method to check the size of the table.  The table must
    never be null.

  */
  public int size()
  {
    return table.size();
  }

  /*---------------------------------------------------------------------------------------*/
  // Iterator iterator()
  /*
    This is the method that is used to traverse through the table.
    It iterates over a copy of the table.
    The table must never be null.

  */
  public Iterator iterator()
  {
    // The copy is made under tableLock, so callers can traverse it while others change the table.
    // The entries themselves are shared, not copied.
    Map newTable = new HashMap();

    Iterator iter = null;
    NIRoutingTableEntry tmpEntry;

    synchronized ( tableLock )
    {
      iter = this.table.values().iterator();
      while ( iter.hasNext() )
      {
        tmpEntry = (NIRoutingTableEntry)iter.next();
        newTable.put( tmpEntry.getKey(), tmpEntry );
      }
    }
    return newTable.values().iterator();
  }

  
  /*---------------------------------------------------------------------------------------*/
  // boolean contains( String essServerName)
  /*
    Use this method to check to see if a connection exists at all.
    this will not check the size of the element.
    the table must never be null.

  */
  public boolean contains( String essServerName)
  {
    // Only visible entries are checked; hidden entries are never found here.
    return table.containsKey( essServerName );
  }
  
  /*------------------------------------------------------------------------------------------*/
  // Map getTableMap()
  /*
    Returns the routing table map itself, not a copy.

  */
  protected Map getTableMap()
  {
    // Changes made through this map bypass tableLock and fire no listener events.
    return table;
  }

  /*-------------------------------------------------------------------------------------------*/
  // void reinitializeTables()
  /*
    Clears the routing table and domain groups, stops the connections
    of the removed entries and reloads the routing information from
    the routing table file.
  
  */
  public void reinitializeTables()
  {

    logger.debug_general("RT: Entering reinitializeTables");
 
    // Initialize
    Iterator routingTableIter = iterator();
    NIRoutingTableEntry rte = null;
    // Fetched before clearing, so the monitors are at hand for the loop over the snapshot.
    NIMessageRouterConnectionMonitor cm = NIMessageRouterConnectionMonitor.getConnectionMonitor();
    NIMessageRouterEstablishConnectionMonitor messageRouterEstablish = NIMessageRouterEstablishConnectionMonitor.getConnectionTable();

    // clear the routing table synchronously...
    clear();

    // clear domain groups
    NIDomainGroupTable.getDomainGroupTable().clear();

    // Walks the entries that were present before clear, removing each server from the connection
    // monitor and stopping its connection setup.
    while ( routingTableIter.hasNext() )
    {
      rte = (NIRoutingTableEntry)routingTableIter.next();
      if ( rte != null )
      {
        cm.remove( rte.getEssServerName() );
        messageRouterEstablish.stop( rte.getEssServerName() );
      }
    } 

    // Completed clearing the routing table - Now reinitialize
    NIRoutingTableFile rtf = new NIRoutingTableFile( NIMessageRouterMetaData.getFileNamePath());
    // Reloads only after clearing, so the entries read from the file are not wiped by the clear
    // above.
    rtf.reinitializeRoutingInformation();
    
    // fire security table event
    NISecurityTable.getSecurityTable().resyncSecurityTable();
  }
  

  /*-------------------------------------------------------------------------------------------*/
  // Routing Table Listener Support
  /*-------------------------------------------------------------------------------------------*/
  private HashSet listeners = new HashSet();
 
  public synchronized void addRoutingTableListener(NIRoutingTableListener listener) 
  {
    // A listener registered twice is held once.
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public synchronized void removeRoutingTableListener(NIRoutingTableListener listener) 
  {
    if (listeners.contains(listener)) {
      listeners.remove(listener);
    }
  }
  
  private void fireAddRoutingTableEntryEvent(NIRoutingTableEntry e)
  {
    NIRoutingTableListener listener = null;
    // A copy of the set is iterated, so listeners added or removed from inside a callback take
    // effect from the next event.
    Iterator iter;
    synchronized ( this )
    {
      iter = new HashSet(listeners).iterator();
    }
    while (iter.hasNext()) 
    {
      listener = (NIRoutingTableListener) iter.next();
      // Call order follows HashSet order, which is not the order of registration.
      listener.addRoutingTableEntry(e);
    }  
  }
  
  private void fireRemoveRoutingTableEntryEvent(NIRoutingTableEntry e)
  {
    NIRoutingTableListener listener = null;
    Iterator iter;
    synchronized ( this )
    {
      iter = new HashSet(listeners).iterator();
    }
    while (iter.hasNext()) 
    {
      listener = (NIRoutingTableListener) iter.next();
      listener.removeRoutingTableEntry(e);
    }  
  }
  
}
