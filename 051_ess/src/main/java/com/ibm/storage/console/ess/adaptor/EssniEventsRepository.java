package com.ibm.storage.console.ess.adaptor;

import com.ibm.storage.console.util.LogUtilities;

import java.util.Collection;
import java.util.HashSet;

/**
 * Tracks IDs created or deleted by events since the table was last read. Once a set fills, it
 * switches to full refresh and drops both sets.
 */
public class EssniEventsRepository
{    
  /**
   * Get the modifications for the table and clean all modifications from repository when parameter ids now exist in the
   * corresponding table. Stores the modifications prior execution of event notification
   * 
   * @param tableIDs
   *            Table that is being refreshed
   * @return bean Bean with all modifications [new added and deleted].
   */
  public synchronized EssniEventsBean getEssniEventsBean( Collection tableIDs )
  {
    LogUtilities.logEntry( this, "getEssniEventsBean", "" );
    HashSet table = new HashSet( tableIDs );
    // Example: table {1,2,3}, created {2,4}, deleted {3,5}. Deleted becomes {3} and created
    // becomes {4}, so the bean gets {4} and {3}. Afterwards created holds {1,2,4}, which is the
    // table as it should now look.
    getDeletedIds().retainAll( tableIDs );
    table.removeAll( getDeletedIds() );
    getCreatedIDs().removeAll( table );
    table.addAll( getCreatedIDs() );

    EssniEventsBean bean = new EssniEventsBean( getCreatedIDs(), getDeletedIds(),isFullRefresh() );
    getDeletedIds().clear();
    getCreatedIDs().clear();
    getCreatedIDs().addAll( table );

    // The full-refresh flag is reported once in the bean and then cleared.
    setFullRefresh( false );

    LogUtilities.logExit( this, "getEssniEventsBean", "" );
    return bean;
  }

  public void setMaxSize( int size )
  {
    maxSize = size;
  }

  public int getMaxSize()
  {
    return maxSize;
  }

  /**
   * Load all ids with the resources belonging to the ones displayed in the table after performing a full refresh.
   * 
   * @param colection
   *            Array of ids belonging to elements being actually rendered in the table
   */
  public synchronized void setTableIDs( Collection colection )
  {
    // After this call, created holds the rendered rows, which is what deleteId checks against.
    getCreatedIDs().clear();
    getCreatedIDs().addAll( colection );
    getDeletedIds().clear();
    setFullRefresh( false );
  }

  /**
   * add a new id into this repository
   * 
   * @param resourceID
   *            Proposed ID that corresponds to a new created resource
   * 
   * @return void
   */
  public synchronized void addId( Comparable resourceID )
  {
    // While a full refresh is pending, single IDs are ignored. A full created set triggers the
    // full refresh and this ID is dropped.
    if ( isFullRefresh() )
    {
      return;
    }
    if ( checkRepositorySize( getCreatedIDs() ) )
    {
      return;
    }
    LogUtilities.log( this, "add-createdId", "" + resourceID );
    getCreatedIDs().add( resourceID );
  }

  /**
   * Return true if there is something to add or change in the current table when comparing its IDs with the internall
   * state.
   * 
   * @param tableIDs
   *            Array of ids belonging to elements being actually rendered in the table
   * 
   * @return boolean
   */
  public synchronized boolean checkUpdatesByEvents( Collection tableIDs )
  {
    if ( isFullRefresh() || !getDeletedIds().isEmpty() )
    {
      LogUtilities.log( this, "checkUpdatesByEvents", "true" );
      return true;
    }

    // Any created ID missing from the table means rows need adding. For example, created {1,4}
    // against table {1} gives {4}, so the result is true.
    Collection dif = new HashSet( getCreatedIDs() );

    dif.removeAll( tableIDs );

    if ( !dif.isEmpty() )
    {
      return true;
    }

    LogUtilities.log( this, "checkUpdatesByEvents", "false" );
    return false;
  }

  /**
   * Given an id, checks if it needs to be removed from table
   * 
   * @param resourceID
   *            Proposed ID that is being deleted from table
   * 
   * @return boolean True if page needs a refresh
   */
  public synchronized boolean deleteId( Comparable resourceID )
  {
    if ( isFullRefresh() )
    {
      return false;
    }
    // Only known IDs are recorded as deleted. An unknown ID returns false and changes nothing.
    if ( getCreatedIDs().contains( resourceID ) )
    {
      if ( checkRepositorySize( getDeletedIds() ) )
      {
        return false;
      }
      getCreatedIDs().remove( resourceID );
      LogUtilities.log( this, "add-deleteIds", resourceID.toString() );
      getDeletedIds().add( resourceID );
      return true;
    }
    return false;
  }

  /**
   * Given an id to be modified, this method will determine if a new id was changed
   * 
   * @param oldResourceID
   *            Original id being replaced
   * @param newResourceID
   *            New id replacing the original
   * 
   */
  public synchronized void modifyId( Comparable oldResourceID, Comparable newResourceID )
  {
    // The new ID is added only when the old ID was known and its deletion was recorded.
    if ( deleteId( oldResourceID ) )
    {
      addId( newResourceID );
    }
  }

  /**
   * A new EventsRepository Object will be created This default constructor for a repository instantiation
   */
  public EssniEventsRepository()
  {
    createdIDs = new HashSet();
    deletedIds = new HashSet();
    fullRefresh = false;
    maxSize = MAX_SIZE;
  }

  protected void setCreatedIDs( HashSet set )
  {
    createdIDs = set;
  }

  protected HashSet getCreatedIDs()
  {
    return createdIDs;
  }

  protected void setDeletedIds( HashSet set )
  {
    deletedIds = set;
  }

  protected HashSet getDeletedIds()
  {
    return deletedIds;
  }

  protected void setFullRefresh( boolean b )
  {
    fullRefresh = b;
  }

  protected boolean isFullRefresh()
  {
    return fullRefresh;
  }

  /**
   * Determine if the proposed list of ids require to perform a full table refresh because a max number of new IDs were
   * added to the table being managed
   * 
   * @param collection
   *            array of ids to be modified during a table refresh
   * 
   * @return boolean True if repository contents have reached maximum size for refresh capability, false otherwise
   */
  protected synchronized boolean checkRepositorySize( Collection collection )
  {
    boolean res = false;

    int size = collection.size();

    // Reaching the limit clears both sets and sets full refresh, so later adds and deletes are
    // ignored until the table is reread.
    if ( size == getMaxSize() )
    {
      setFullRefresh( true );
      getCreatedIDs().clear();
      getDeletedIds().clear();
      res = true;
    }
    LogUtilities.log( this, "checkRepositorySize", "" + res );
    return res;

  }

  protected static int MAX_SIZE = 256;

  /**
   * HashSet containing the list of IDs associated with new records
   */
  protected HashSet createdIDs;

  /**
   * HashSet containing list of IDs associated with deleted records
   */
  protected HashSet deletedIds;

  /**
   * Flag that indicates if a new table refresh is needed as the maximum tolerated amount of changes was reached
   */
  protected boolean fullRefresh;

  protected int maxSize;
  
}
