/*
 * Snapshot of table changes built by EssniEventsRepository.getEssniEventsBean: created IDs,
 * deleted IDs and whether a full refresh is needed.
 */
package com.ibm.storage.console.ess.adaptor;

import java.util.HashSet;

public class EssniEventsBean
{
  /**
   * Copies both sets because the repository clears its own sets right after building the bean; a
   * null set makes the copy throw.
   */
  public EssniEventsBean( HashSet createdId, HashSet deletedIds, boolean fullRefresh)
  {
    createdIDs=new HashSet(createdId);
    this.deletedIds=new HashSet(deletedIds);
    this.fullRefresh = fullRefresh;
  }

  public HashSet getCreatedIDs()
  {
    return createdIDs;
  }

  public HashSet getDeletedIds()
  {
    return deletedIds;
  }
  
  public void setFullRefresh( boolean b )
  {
    fullRefresh = b;
  }
  
  public boolean isFullRefresh()
  {
    return fullRefresh;
  }

  /**
   * Stores the given set itself, without copying it.
   */
  protected void setCreatedIDs( HashSet set )
  {
    createdIDs = set;
  }

  protected void setDeletedIds( HashSet set )
  {
    deletedIds = set;
  }

  protected boolean fullRefresh;

  protected HashSet createdIDs;

  protected HashSet deletedIds;
}
