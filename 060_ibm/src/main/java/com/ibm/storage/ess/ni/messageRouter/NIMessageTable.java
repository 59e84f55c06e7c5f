package com.ibm.storage.ess.ni.messageRouter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/*===============================================================================================
  CLASS NAME:                NIMessageTable

  INITIALIZATION:            Constructor with no arguments.

  FUNCTION:                  Contains the table of all pending messages.
                             This table is used to keep track of all of the
                             messages that are being processed.  The table
                             key is the messageID.  Each messageState object
                             is stored in the message table with the
                             messageID as the key.
  OBSOLETE:

  EXCEPTIONS:                None

===============================================================================================*/

public class NIMessageTable 
{
  /*=============================================================================================*/
  /*                                     data                                                    */
  /*=============================================================================================*/
  private static NIMessageTable messageTable = null;
  /**
   * Keyed by the boxed messageID, holding NIMessageState values; never null after construction.
   */
  private        Map            table        = null;

  /*=============================================================================================*/
  /*                                   constructor methods                                       */
  /*=============================================================================================*/
  // NIMessageTable()
  /*
    The NIMessageTable class is a singleton, so the constructor
    is private.
  */
  private NIMessageTable()
  {
    // Each single call on the synchronized map is atomic, but traversing its values view is not.
    table = Collections.synchronizedMap( new HashMap() );
  }
  
  /*=============================================================================================*/
  /*                                   public methods                                            */
  /*=============================================================================================*/
  // static NIMessageTable getMessageTable()
  /*
    This is the way that the table is checked-out.
    The messageTable value will exist forever, or until
    the process goes away.  There is no way to clear the
    messageTable itself.  Only the values that it contains.
    
  */
  protected static synchronized NIMessageTable getMessageTable()
  {
    // Created on first use and kept for the life of the process; there is no way to replace or
    // drop the instance.
    if ( messageTable == null )
    {
      messageTable = new NIMessageTable();
    }
    return messageTable;
  }

  /*=============================================================================================*/
  /*                                   functional methods                                        */
  /*=============================================================================================*/
  // void add( NIMessageState newEntry )
  /*
    Adds a pending message to the table, keyed by its messageID.
    No error checking is done here.  No errors are returned.

  */
  public void add( NIMessageState newEntry )
  {
    // put the entry into the table.
    table.put( newEntry.getKey(), newEntry );
  }

  /*----------------------------------------------------------------------------------------*/
  // get( Integer key )
  /*
    This will get the MessageState object given the messageID.
    It does not delete the entry from the table.  If you want to
    delete the entry from the table then use the remove() method.

  */
  public NIMessageState get( Integer key )
  {
    // Returns null when no message has that ID; the entry stays in the table.
    return (NIMessageState)table.get( key );
  }

  /*----------------------------------------------------------------------------------------*/
  // NIMessageState remove( Integer key )
  /*
    This will get the MessageState object given the messageID.
    It will then delete the message from the message table.
    If it is not found, it returns null.  Else it returns the
    MessageState.

  */
  public NIMessageState remove( Integer key )
  {
    // An absent key is not an error: nothing changes and null is returned.
    return (NIMessageState)table.remove( key );
  }

  /*----------------------------------------------------------------------------------------*/
  // int size()
  /*
    Use this method to check the size of the table.

  */
  public int size()
  {
    // A snapshot count that other threads can change as soon as it is returned.
    return table.size();
  }

  /*----------------------------------------------------------------------------------------*/
  // Iterator iterator()
  /*
    This is the method that is used to traverse through the table.

  */
  public Iterator iterator()
  {
    // This iterator runs over the live table, not a copy. An add or remove by any other path
    // during traversal can make it throw ConcurrentModificationException.
    return table.values().iterator();
  }

}
