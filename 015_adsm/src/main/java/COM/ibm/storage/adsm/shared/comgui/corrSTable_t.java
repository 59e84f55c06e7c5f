/*
 * Keeps an in-memory table of filespace correlation entries for one session, held as corrEntry_t
 * objects in a LinkedList_t. ctGetTable asks the IMBase to fill the table and passes this table
 * object in the call. AddCorrItem copies each entry, fills in a default node name, works out the
 * access name and stores the list node in the entry's link. ctFindItem looks entries up by
 * filespace ID or by name. ctGetNextItem walks the list, resuming from an entry's link.
 * gotAllWorkstationEntries remembers a completed workstation fetch until ctRemTable empties the
 * table.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.IMBase;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.util.Date;

public class corrSTable_t implements RCConst, GlobalConst, ctConstants,
    SessConst, dstypes
{
  /**
   * List of the corrEntry_t copies made by AddCorrItem. Each entry's link field holds its node in
   * this list, and ctGetNextItem uses that node as its cursor.
   */
  private LinkedList_t tableHandle;
  private Session sess;
  /**
   * Copy of the constructor's nodeName, or an empty string when that argument is null.
   */
  private String fromNode;
  private IMBase myIM;
  /**
   * Set only after a workstation fetch in ctGetTable returns 0. ctRemTable clears it so that the
   * next such call fetches again.
   */
  private boolean gotAllWorkstationEntries;

  public corrSTable_t(Session mySession, String nodeName, IMBase myIMbase)
  {

    sess = mySession;
    myIM = myIMbase;

    if (nodeName != null)
    {

      fromNode = new String(nodeName);
    } else
    {
      fromNode = new String("");
    }

    tableHandle = new LinkedList_t();
    gotAllWorkstationEntries = false;
  }

  /**
   * Copies Item into a new entry and appends it to the table. Returns 0 on success, and 102 when
   * the copy lacks fileSpace or fsType or the insert gives no node. Item itself is not linked into
   * the list: its strings are copied, but fsInfo and the dates are shared references.
   */
  public short AddCorrItem(corrEntry_t Item)
  {

    corrEntry_t corItm;
    llNode_t node;

    corItm = new corrEntry_t();
    if (corItm == null)
    {
      return 102;
    }

    try
    {
      // A null or empty node name is replaced by session string 65.
      if (Item.nodeName == null)
      {
        corItm.nodeName = sess.sessGetString((short) 65);
      } else if ("".equals(Item.nodeName))
      {
        corItm.nodeName = sess.sessGetString((short) 65);
      } else
      {
        corItm.nodeName = new String(Item.nodeName);
      }
      corItm.fileSpace = new String(Item.fileSpace);
      corItm.fsID = Item.fsID;
      corItm.fsType = new String(Item.fsType);
      corItm.dirDelimiter = Item.dirDelimiter;
      corItm.codePage = Item.codePage;
      corItm.isNAS = Item.isNAS;
      corItm.backStartDate = Item.backStartDate;
      corItm.backCompleteDate = Item.backCompleteDate;
      corItm.clientInfo = null;
      corItm.fsInfo = Item.fsInfo;

      // With session flag 64 set, a name that starts with two backslashes, or a special filespace
      // name, is accessed by that name. Any other name gets a drive letter from
      // fsInfo.lastFSLetter, giving C: when utIDtoDRIVELETTER returns C. Without the flag,
      // fsAccess is the filespace name.
      if (sess.sessGetBool((short) 64))
      {

        // Check to see if the name starts with a leading double
        // backslash, or if the filespace has a special filespace
        // name
        if (corItm.fileSpace.startsWith("\\\\")
            || DMiscUtils.clmIsSpecialFSName(corItm.fileSpace))
        {
          corItm.fsAccess = corItm.fileSpace;
        } else
        {
          char dLetter[] = new String("x:").toCharArray();
          dLetter[0] = DMiscUtils.utIDtoDRIVELETTER(corItm.fsInfo.lastFSLetter);
          corItm.fsAccess = new String(dLetter);
        }
      } else
      {
        corItm.fsAccess = corItm.fileSpace;
      }

    } catch (NullPointerException err)
    {
      // A null sess, fileSpace or fsType before those copies stops them here, and the check below
      // then rejects the entry. A failure after they are copied, such as a null fsInfo while
      // building the drive letter, leaves fsAccess null, but the entry is still added.
      DFcgTrace
          .trPrintf("corrSTable_t (AddCorrItem): sess, filespace, or fstype is null");
    }

    if (corItm.fileSpace == null || corItm.fsType == null)
    {
      return 102;
    }
    // The node is stored in the entry's link before the null check, so ctGetNextItem can resume
    // from this entry.
    node = tableHandle.InsertAtBottom(tableHandle, corItm);
    corItm.link = node;

    if (node == null)
    {
      return 102;
    } else
    {
      return 0;
    }
  }

  /**
   * Adds an entry for fileSpaceStr. fsInfo.fsID stays 0 here, so the table is searched by name and
   * an entry is added only when none matches. Returns the AddCorrItem code. fileSpec must
   * not be null.
   */
  public short ctCheckAddFileSpace(String nodeName, String fileSpaceStr,
      char driveLetter, int filespaceID, fileSpec_t fileSpec)
  {
    short fs_exists = 0;
    String fName = new String();
    String fType = new String();

    FSInfo serverFsInfo = new FSInfo();
    fileSpaceInfo_t fsInfo = new fileSpaceInfo_t();
    fsInfo.fsName = fName;
    // Two-character buffer holding the drive letter followed by a NUL. For drive C, the new
    // entry's fsAccess starts as C plus a NUL character before AddCorrItem sets it again.
    char dLetter[] =
    { 'x', '\0' };
    fsInfo.driveLetter = driveLetter;
    fsInfo.fsType = fType;
    fsInfo.serverFsInfo = serverFsInfo;
    fsInfo.dirDelim = fileSpec.dirDelimiter;
    corrEntry_t newEntry;
    corrEntry_t order;

    fsInfo.fsName = new String(fileSpaceStr);
    fsInfo.wasAdded = false;

    if (fs_exists == 0)
    {
      if (fsInfo.wasAdded)
      {
        order = ctFindItem(fsInfo.fsID, null);
        if (order != null)
        {
          LinkedList_t.DeleteItem(tableHandle, order.link);
        }

        newEntry = new corrEntry_t();
        newEntry.fileSpace = new String(fsInfo.fsName);
        dLetter[0] = fsInfo.driveLetter;
        newEntry.fsAccess = new String(dLetter);
        newEntry.fsType = fsInfo.fsType;
        newEntry.fsInfo = fsInfo.serverFsInfo;
        newEntry.dirDelimiter = fsInfo.dirDelim;

        fs_exists = AddCorrItem(newEntry);

      } else
      {
        // Insert the corrEntry if it doesn't already exist in the table
        if (ctFindItem(fsInfo.fsID, fsInfo.fsName) == null)
        {
          newEntry = new corrEntry_t();
          newEntry.fileSpace = new String(fsInfo.fsName);
          dLetter[0] = fsInfo.driveLetter;
          newEntry.fsAccess = new String(dLetter);
          newEntry.fsType = fsInfo.fsType;
          newEntry.fsInfo = fsInfo.serverFsInfo;
          newEntry.dirDelimiter = fsInfo.dirDelim;

          // newEntry.nodeName and fsID are left unset, so AddCorrItem stores session string 65 as
          // the node name, and the fsID stays 0.
          fs_exists = AddCorrItem(newEntry);
        }
      }
    } else if (fs_exists == 2)
    {
      fs_exists = 162;
    }

    if (filespaceID != 0)
    {
      filespaceID = fsInfo.fsID;
    }

    return fs_exists;
  }

  /**
   * Returns the entry matching fsID when fsID is non-zero, otherwise the entry matching fsName.
   * Returns null for an empty table, for no match, or for fsID 0 with a null name.
   * LinkedList_t.FindItem receives this table along with the key.
   */
  public corrEntry_t ctFindItem(int fsID, String fsName)
  {
    corrEntry_t Item = null;
    llNode_t node = null;

    if (tableHandle == null)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
        DFcgTrace.trPrintf("corrSTable_t (ctFindItem): Corr Table Handle is "
            + "null", myIM.imGetSessID());
      }
      return null;
    }

    if (tableHandle.IsEmpty(tableHandle))
    {
      return null;
    } else
    {
      if (fsID != 0)
      {
        node = tableHandle.FindItem(tableHandle, fsID, this);
      } else
      {
        if (fsName == null)
        {
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf("corrSTable_t (ctFindItem): "
                + "No valid search criteria given", myIM.imGetSessID());
          }
          return null;
        } else
        {
          node = tableHandle.FindItem(tableHandle, fsName, this);
        }
      }
      if (node != null)
      {
        Item = (corrEntry_t) tableHandle.GetData(node);
      }
      return Item;
    }
  }

  /**
   * Neither this method nor ctGetBackStartDate checks for null, so a null Item throws
   * NullPointerException. The getters further down return 0 or null instead.
   */
  public static Date ctGetBackCompleteDate(corrEntry_t Item)
  {
    corrEntry_t corItm;
    corItm = Item;
    return corItm.backCompleteDate;
  }

  public static Date ctGetBackStartDate(corrEntry_t Item)
  {
    corrEntry_t corItm;
    corItm = Item;
    return corItm.backStartDate;
  }

  public short ctGetCodePage(corrEntry_t Item)
  {
    corrEntry_t TmpCorrItm;
    short retval = 0;

    TmpCorrItm = Item;
    if (TmpCorrItm != null)
    {
      retval = TmpCorrItm.codePage;
    }
    return retval;
  }

  /**
   * Returns the drive letter and a colon, for example C: when utIDtoDRIVELETTER gives C. A null
   * Item or fsInfo yields an empty string after a trace line.
   */
  public static String ctGetDriveLetter(corrEntry_t TempCorrItm)
  {
    corrEntry_t Item;
    StringBuffer d = new StringBuffer("");

    Item = TempCorrItm;
    try
    {
      d.append(DMiscUtils.utIDtoDRIVELETTER(Item.fsInfo.lastFSLetter));
      d.append(':');
    } catch (NullPointerException error)
    {
      DFcgTrace
          .trPrintf("corrSTable_t (ctGetDriveLetter): could not get lastFSLetter");
    }
    return new String(d);
  }

  public String ctGetFilespaceName(corrEntry_t Item)
  {
    corrEntry_t TmpCorrItm;
    String retval = null;

    TmpCorrItm = Item;
    if (TmpCorrItm != null)
    {
      retval = TmpCorrItm.fileSpace;
    }
    return retval;
  }

  public static String ctGetFilespaceType(corrEntry_t Item)
  {
    corrEntry_t TmpCorrItm;
    String retval = null;

    TmpCorrItm = Item;
    if (TmpCorrItm != null)
    {
      retval = TmpCorrItm.fsType;
    }
    return retval;
  }

  public static String ctGetFsAccess(corrEntry_t Item)
  {
    corrEntry_t TmpCorrItm;
    String retval = null;

    TmpCorrItm = Item;
    if (TmpCorrItm != null)
    {
      retval = TmpCorrItm.fsAccess;
    }
    return retval;
  }

  public int ctGetfsID(corrEntry_t Item)
  {
    corrEntry_t TmpCorrItm;
    int retval = 0;

    TmpCorrItm = Item;
    if (TmpCorrItm != null)
    {
      retval = TmpCorrItm.fsID;
    }
    return retval;
  }

  /**
   * Returns the entry after itm, or null at the end of the list. A null itm passes a null node to
   * GetNextItem.
   */
  public corrEntry_t ctGetNextItem(corrEntry_t itm, int option1, int option2,
      int option3, int option4)
  {

    llNode_t node;
    corrEntry_t corItm;

    if (itm == null)
    {
      node = null;
    } else
    {
      node = itm.link;
    }

    node = tableHandle.GetNextItem(tableHandle, node);
    if (node == null)
    {
      corItm = null;
    } else
    { // node was found. use it to get data
      corItm = (corrEntry_t) tableHandle.GetData(node);
    }
    return corItm;
  }

  /**
   * Skips entries whose nodeName is neither nodeName nor empty. For example, with entries for
   * nodes A, B and A, a walk for A starting from null returns the first entry, then the third,
   * then null.
   */
  public corrEntry_t ctGetNextItem(corrEntry_t itm, String nodeName)
  {

    llNode_t node;
    corrEntry_t corItm;

    corItm = null;
    if (itm == null)
    {
      node = null;
    } else
    {
      node = itm.link;
    }

    node = tableHandle.GetNextItem(tableHandle, node);

    while (node != null)
    {
      corItm = (corrEntry_t) tableHandle.GetData(node);
      if (corItm.nodeName.equals(nodeName) || corItm.nodeName.equals(""))
      {
        break;
      }
      node = tableHandle.GetNextItem(tableHandle, node);
    }
    if (node == null)
    {
      corItm = null;
    }
    return corItm;
  }

  public int ctGetNumEntries()
  {
    return tableHandle.GetNumItems(tableHandle);
  }

  /**
   * For server type 255 and a node name equal to session string 65, the table is fetched once
   * successfully; later calls return 0 at once. A NullPointerException gives 102.
   */
  public short ctGetTable(short svrType, String nName)
  {

    int numEntries;
    short rc;
    boolean wsFetch = false;

    try
    {
      // Only a workstation request for the session's own node (session string 65) is cached. Any
      // other server type or node name calls imGetCorrTable every time.
      if (svrType == 255)
      {
        if (nName != null && nName.equals(sess.sessGetString((short) 65)))
        {
          if (gotAllWorkstationEntries)
          {
            return 0;
          } else
          {
            wsFetch = true;
          }
        }
      }

      char dLet[] = new char[1];

      // Session character 1 is passed to imGetCorrTable as a one-character string.
      dLet[0] = sess.sessGetChar((short) 1);
      String str_dLet = new String(dLet);
      rc =
          myIM.imGetCorrTable((byte) 0, svrType, nName,
              str_dLet, this);
      // The flag is set only when rc is 0, so a failed fetch is tried again by the next call.
      if (wsFetch && rc == 0)
      {
        gotAllWorkstationEntries = true;
      }

    } catch (NullPointerException error)
    {
      DFcgTrace
          .trPrintf("corrSTable_t (ctGetTable): imGetCorrTable failed");
      rc = 102;
    }

    // Tracing (if any)
    if (rc != 0)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
        DFcgTrace.trPrintf("corrSTable_t (ctGetTable): " +
                "after call to imGetCorrTable, rc = "
            + java.lang.Integer.toString(rc), myIM.imGetSessID());
      }
    }

    return rc;
  }

  /**
   * gotAllWorkstationEntries is reset, so a later workstation ctGetTable refills the table.
   */
  public short ctRemTable()
  {

    if (!tableHandle.IsEmpty(tableHandle))
    {
      tableHandle.DeleteAllItems(tableHandle);
    }
    gotAllWorkstationEntries = false;
    return 0;
  }

  /**
   * Returns 0 for equal names, 2 when the entry sorts before fileSpace, 1 after. A null name on
   * either side gives 1.
   */
  protected static short SearchOnFilespace(
    corrEntry_t Item, String fileSpace)
  {

    corrEntry_t corrItm;
    String inStr;
    int rc;

    corrItm = (corrEntry_t) Item;
    inStr = fileSpace;

    try
    {
      // compareTo is case-sensitive and compares UTF-16 code units. C: against D: is negative and
      // so gives 2, while c: against C: is positive and so gives 1.
      rc = corrItm.fileSpace.compareTo(inStr);
      if (rc < 0)
      {
        return 2;
      } else if (rc > 0)
      {
        return 1;
      }
    } catch (NullPointerException e)
    {
      DFcgTrace
          .trPrintf("corrSTable_t (SearchOnFilespace): compareTo failed");
      return 1;
    }

    return 0;
  }

  /**
   * Tests only equality, returning 0 for a matching fsID and 1 otherwise, so unlike
   * SearchOnFilespace it gives no order.
   */
  protected static short SearchOnfsID(corrEntry_t Item, int fsID)
  {
    if (((corrEntry_t) Item).fsID == fsID)
    {
      return 0;
    } else
    {
      return 1;
    }
  }
}
