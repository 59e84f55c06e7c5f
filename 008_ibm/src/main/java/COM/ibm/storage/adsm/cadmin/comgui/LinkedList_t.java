/*
 * Keeps a singly linked list of llNode_t nodes with head, tail and item count, and looks up
 * correlation entries by scanning it. Most methods act on the list passed as a parameter rather
 * than on this, so any instance can serve as the caller; only GetNumItems() and MakeNewHead use
 * this directly. Nodes returned by InsertAtTop, InsertAtBottom, FindItem or GetItemAt act as
 * handles for DeleteItem and GetNextItem, which match nodes by reference.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.shared.comgui.corrCEntry_t;
import COM.ibm.storage.adsm.shared.comgui.corrEntry_t;
import COM.ibm.storage.adsm.shared.comgui.llNode_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

public class LinkedList_t
  implements GlobalConst, dstypes
{
  /**
   * Insert and delete keep listTail on the last node and numItems equal to the node count; head
   * and tail are both null when the list is empty.
   */
  private llNode_t listHead;
  private llNode_t listTail;
  private int numItems;

  /**
   * Clears each node's dataItem before dropping the chain, then empties toDel whether or not it
   * had nodes; the list cleared is the argument, not this.
   */
  public void DeleteAllItems(LinkedList_t toDel)
  {
    if (toDel.listHead != null)
    {
      llNode_t del = toDel.listHead;
      llNode_t next_t = null;
      while (del != null)
      {
        next_t = del.next;
        del.dataItem = null;
        del = next_t;
      }
    }
    toDel.numItems = 0;
    toDel.listTail = (toDel.listHead = null);
  }

  /**
   * Unlinks the first node identical to delNode (reference comparison, not equals) and returns
   * true; a null or empty list, or a node not in the list, returns false with nothing changed.
   */
  public static boolean DeleteItem(LinkedList_t toDel, llNode_t delNode)
  {
    boolean rc = false;
    llNode_t tmp = null;
    if ((toDel == null) || (toDel.numItems == 0)) {
      return false;
    }
    tmp = toDel.listHead;
    llNode_t prev = null;
    while (tmp != null)
    {
      if (delNode != tmp)
      {
        prev = tmp;
        tmp = tmp.next;
        continue;
      }
      if (prev == null)
        toDel.listHead = tmp.next;
      else {
        prev.next = tmp.next;
      }
      // Removing the last node moves the tail back to its predecessor, which is null when the only
      // node is removed.
      if (toDel.listTail == tmp) {
        toDel.listTail = prev;
      }

      --toDel.numItems;
      if (toDel.numItems == 0) {
        toDel.listTail = (toDel.listHead = null);
      }
      rc = true;
      break;
    }

    return rc;
  }

  /**
   * Each FindItem overload walks from the head and returns the first node whose entry the table's
   * search reports as 0, or null; here the entries must be corrCEntry_t or the cast throws.
   */
  public llNode_t FindItem(LinkedList_t lookInto, int fsId, corrCTable_t fsIdTable)
  {
    if (lookInto.listHead == null) return null;

    for (llNode_t llH = lookInto.listHead; llH != null; llH = llH.next)
      if (fsIdTable.SearchOnAssociatedFsID((corrCEntry_t)llH.dataItem, fsId) == 0) {
        return llH;
      }
    return null;
  }
  /**
   * Same scan, but the match uses the static corrSTable_t.SearchOnfsID and entries are cast to
   * corrEntry_t.
   */
  public llNode_t FindItem(LinkedList_t lookInto, int fsId, corrSTable_t fsIdTable) {
    if (lookInto.listHead == null) return null;

    for (llNode_t llH = lookInto.listHead; llH != null; llH = llH.next)
      if (corrSTable_t.SearchOnfsID((corrEntry_t)llH.dataItem, fsId) == 0) {
        return llH;
      }
    return null;
  }

  public llNode_t FindItem(LinkedList_t lookInto, Object fsAccess, corrCTable_t fsCTable) {
    if (lookInto.listHead == null) return null;

    for (llNode_t llH = lookInto.listHead; llH != null; llH = llH.next)
      if (fsCTable.SearchOnfsAccess((corrCEntry_t)llH.dataItem, fsAccess) == 0) {
        return llH;
      }
    return null;
  }

  public llNode_t FindItem(LinkedList_t lookInto, String fsName, corrCTable_t fsCTable) {
    if (lookInto.listHead == null) return null;

    for (llNode_t llH = lookInto.listHead; llH != null; llH = llH.next)
      if (fsCTable.SearchOnFsName((corrCEntry_t)llH.dataItem, fsName) == 0) {
        return llH;
      }
    return null;
  }

  public llNode_t FindItem(LinkedList_t lookInto, String fsName, corrSTable_t fsSTable) {
    if (lookInto.listHead == null) return null;

    for (llNode_t llH = lookInto.listHead; llH != null; llH = llH.next)
      if (corrSTable_t.SearchOnFilespace((corrEntry_t)llH.dataItem, fsName) == 0) {
        return llH;
      }
    return null;
  }

  public Object GetData(llNode_t datum) {
    return datum.dataItem;
  }

  /**
   * Index is zero-based: with 3 items, nthItem 2 passes the check (3 < 3 is false) and follows two
   * links to the third node, while nthItem 3 gives null.
   */
  public llNode_t GetItemAt(LinkedList_t gettingFrom, int nthItem) {
    if (gettingFrom.numItems < nthItem + 1) return null;

    llNode_t llH = gettingFrom.listHead;
    for (int i = 0; i < nthItem; ++i) {
      llH = llH.next;
    }
    return llH;
  }

  /**
   * A null position yields the head, so a caller starts with null and passes each result back
   * until null comes out.
   */
  public llNode_t GetNextItem(LinkedList_t gettingFrom, llNode_t gettingNextAfter)
  {
    llNode_t rtnVal = null;
    if (gettingNextAfter == null)
      rtnVal = gettingFrom.listHead;
    else {
      rtnVal = gettingNextAfter.next;
    }
    return rtnVal;
  }

  public int GetNumItems()
  {
    return this.numItems;
  }

  public int GetNumItems(LinkedList_t numItems) {
    return numItems.numItems;
  }

  /**
   * Links the new node after the current tail and, on an empty list, makes it the head too; the
   * returned node can later be given to DeleteItem.
   */
  public llNode_t InsertAtBottom(LinkedList_t insertingInto, Object item)
  {
    llNode_t tmpTail = null;

    tmpTail = new llNode_t();
    tmpTail.dataItem = item;
    tmpTail.next = null;

    if (insertingInto.listTail != null) {
      insertingInto.listTail.next = tmpTail;
    }
    insertingInto.listTail = tmpTail;

    ++insertingInto.numItems;
    if (insertingInto.listHead == null) {
      insertingInto.listHead = tmpTail;
    }
    return tmpTail;
  }

  /**
   * Pushes in front of the old head; the tail is set only when the list was empty, so it stays on
   * the last node.
   */
  public llNode_t InsertAtTop(LinkedList_t insertingInto, Object item)
  {
    llNode_t tmpHead = null;

    tmpHead = new llNode_t();
    tmpHead.dataItem = item;
    tmpHead.next = insertingInto.listHead;

    insertingInto.listHead = tmpHead;

    ++insertingInto.numItems;
    if (insertingInto.listTail == null) {
      insertingInto.listTail = tmpHead;
    }
    return tmpHead;
  }

  public boolean IsEmpty(LinkedList_t emptyTest)
  {
    return emptyTest.numItems == 0;
  }

  /**
   * Replaces this list's chain with the one starting at newHead and recounts it by walking every
   * link; a null argument leaves the list untouched.
   */
  public void MakeNewHead(llNode_t newHead)
  {
    llNode_t tmp = null;
    if (newHead == null)
      return;

    this.listHead = newHead;
    this.numItems = 0;
    for (tmp = newHead; tmp != null; tmp = tmp.next)
      this.numItems++;

    // The end of the chain is searched only when a tail already existed and newHead has a
    // successor; otherwise the tail is set to newHead itself.
    if ((this.listTail != null) && (newHead.next != null)) {
      tmp = newHead;
      while (tmp != null) {
        if (tmp.next == null)
        {
          this.listTail = tmp;
          return;
        }
        tmp = tmp.next;
      }
    }
    else
    {
      this.listTail = newHead;
    }return;
  }
}
