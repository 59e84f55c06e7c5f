package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/*===============================================================================================
  CLASS NAME:                NIProcessChannelTable

  INITIALIZATION:            Singleton - NA

  FUNCTION:                  This class serves to contain the Process Channels
                             table.  This is single instance, and therefore
                             the constructor is marked private.

  OBSOLETE:

  EXCEPTIONS:                None

===============================================================================================*/
public class NIProcessChannelTable
{

  /*===========================================================================================*/
  /*                                                   static data                             */
  /*===========================================================================================*/
  protected static final Logger logger = NILoggerFactory.getLogger( NIMessageRouterThread.class );
  /**
   * Created on the first call to getProcessChannelTable and never reset.
   */
  private static NIProcessChannelTable processChannelTable = null;

  /*===========================================================================================*/
  /*                                            data                                           */
  /*===========================================================================================*/
  private Map processTable = null;

  /*===========================================================================================*/
  /*                                   public methods                                          */
  /*===========================================================================================*/
  // public static synchronized NIProcessChannelTable getProcessChannelTable()
  /*
    This will allow the calling routine to get the shared
    table of process channels.  Only one of these
    tables will exist.  The data table will never be null.
  */
  public static synchronized NIProcessChannelTable getProcessChannelTable()
  {
    // Processing
    if ( processChannelTable == null )
    {
      // The method is synchronized, so concurrent first callers still get one shared instance.
      processChannelTable = new NIProcessChannelTable();
    }
    return processChannelTable;
  }

  /*===========================================================================================*/
  /*                                   constructor methods                                     */
  /*===========================================================================================*/
  private NIProcessChannelTable()
  {
    // Initialize
    processTable = Collections.synchronizedMap( new HashMap() );
  }

  /*===========================================================================================*/
  /*                                   functional methods                                      */
  /*===========================================================================================*/
  // void add( int processChannelID, NIMessageRouterChannel channel ) throws NIMessageRouterException
  /*
    This will put an entry into the table of processes
    if the processChannelID does not already exist.

  */
  public void add( int processChannelID, NIMessageRouterChannel channel ) throws NIMessageRouterException
  {

    //Initialize
    Integer key = new Integer( processChannelID );

    // Error checking.
    if ( contains( key ) )
    {
      // This is a problem of a duplicate channelID
      throw new NIMessageRouterException( "MR Exception:  Duplicate channel ID" + processChannelID );
    }

    // Processing
    // Put the processChannel into the table.
    processTable.put( key, channel );
    // Reached only for a new ID; a duplicate throws before the put, so the existing channel stays
    // in place.
    logger.debug_general( "Process channel " + processChannelID + 
                          " added to the Process Channel table." );

  }

  /*-------------------------------------------------------------------------------------------*/
  // NIMessageRouterChannel get( int channelID )
  /*
    This method is used in order to get a particular 
    NIMessageRouterChannel object.  If the requested channel
    does not exist, it returns a null.

  */
  public NIMessageRouterChannel get( int channelID )
  {

    // Error Checking
    if ( !processTable.containsKey( new Integer( channelID ) ) )
    {
      // toString lists the registered IDs, so the log shows what the table held when the lookup
      // failed.
      logger.debug_general( "Process channel table does not contain channnel " + channelID + 
                    ". Table contains channels " + toString() );
      // Callers must handle null; an absent channel is not an exception here.
      return null;
    }

    // Processing
    return (NIMessageRouterChannel)processTable.get( new Integer( channelID ) );

  }

  /*-------------------------------------------------------------------------------------------*/
  // NIMessageRouterChannel remove( int channelID )
  /*
    This method removes the processChannel from the table and
    returns the processChannel object.
    If not found, then null will be returned.
    
  */
  public NIMessageRouterChannel remove( int channelID )
  {
    // Logged before the removal and whether or not the ID was present.
    logger.debug_general( "Process channel " + channelID + " removed from the Process Channel table." );
    // Returns null when no channel had that ID.
    return (NIMessageRouterChannel)processTable.remove( new Integer( channelID ) );
  }

  /*-------------------------------------------------------------------------------------------*/
  // int size()
  /*
    Use this method to check the size of the table.

  */
  public int size()
  {
    return processTable.size();
  }

  /*-------------------------------------------------------------------------------------------*/
  // Iterator iterator()
  /*
    This is the method that is used to traverse through the table.
  */
  public Iterator iterator()
  {
    // This iterator runs over the live table. Adding or removing a channel during traversal can
    // make it throw ConcurrentModificationException.
    return processTable.values().iterator();
  }

  /*-------------------------------------------------------------------------------------------*/
  // boolean contains( Integer key )
  /*
    Checks whether a channel with the given key is in the table.

  */
  private boolean contains( Integer key )
  {
    // The Integer keys compare by value, so a freshly boxed ID finds an entry stored under another
    // Integer object.
    return processTable.containsKey( key );
  }

  /*-------------------------------------------------------------------------------------------*/
  // toString()
  /*
    Returns the keys used in the table.
  */
  @Override
  public String toString()
  {
    // Only the keys are shown, for example "[3, 7]"; the channel objects are not printed.
    return processTable.keySet().toString();
  }

}
