package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.IMBase;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

/**
 * Holds one correlation table of corrCEntry_t items in insertion order, for the session and IM
 * given at construction. Items are appended at the bottom and scanned from the top.
 */
public class corrCTable_t implements RCConst, GlobalConst, SessConst, ctConstants, dstypes, DFcgNLSMsgs
{
    private LinkedList_t tableHandle; // Handle to Corr Table
    private IMBase       myIM;        // IM that acquired this table
    private Session      sess;        // IM session

    public corrCTable_t(Session sess, IMBase theIM)
    {
        tableHandle = new LinkedList_t();
        this.myIM = theIM;
        this.sess = sess;
    }

    // Adds the specified corrC item to the file system table and update
    // 'fsName' string with rollback (if any).

    public short AddCorrItem(corrCEntry_t p)
    {
        llNode_t  node;
        corrCEntry_t newcorrCItem;

        //*****************************************************
        // Allocate the entry
        //*****************************************************

        newcorrCItem = new corrCEntry_t();
        if (newcorrCItem == null)
            return (102);

        newcorrCItem.nodeName = p.nodeName;
        newcorrCItem.isNAS = p.isNAS;
        newcorrCItem.isAvailable = p.isAvailable;
        newcorrCItem.isAliased = p.isAliased;

        newcorrCItem.bIsSystemDrive = p.bIsSystemDrive;
        newcorrCItem.bIsClusterDisk = p.bIsClusterDisk;
        newcorrCItem.bIsFSCaseSensitive = p.bIsFSCaseSensitive;
        newcorrCItem.bIsMacHfsFS = p.bIsMacHfsFS;
        newcorrCItem.hasValidVolLabel = p.hasValidVolLabel;
        // It stays false unless the duplicate scan below finds another entry with the same name on
        // the same node.
        newcorrCItem.hasDupVolLabel = false; // This is determined later when inserted to CorrTab.

        // FS Name determination
        if (newcorrCItem.isAvailable)
        {
            // rollback is checked...
            if (sess.sessGetBool((short) 80) == true)
            {
                // With rollback, an unlabeled fixed volume keeps its given name and only an
                // unlabeled removable one shows the no-label text; without rollback, every
                // unlabeled volume shows that text.
                if ( (newcorrCItem.hasValidVolLabel == false))
                {
                    if (p.isRemovable)
                        newcorrCItem.fsName = DFcgNLS
                                .nlmessage(COMMON_FilesystemNoLabel);
                    else
                        newcorrCItem.fsName = new String(p.fsName);
                }
                else
                    newcorrCItem.fsName = new String(p.fsName);
            }
            else
                // rollback not enabled
                if (newcorrCItem.hasValidVolLabel == true)
                    newcorrCItem.fsName = new String(p.fsName);
                else
                    newcorrCItem.fsName = DFcgNLS
                            .nlmessage(COMMON_FilesystemNoLabel);
        }
        else
        {
            String fsNameTemp = "";
            try
            {
                if (newcorrCItem.isAliased == true)
                {
                    newcorrCItem.fsTrueName = new String(p.fsTrueName);
                    fsNameTemp = DFcgNLS.nlmessage(COMMON_SubstDrive
                            , new Object[] { p.fsTrueName });
                }
                else
                {
                    fsNameTemp = DFcgNLS
                            .nlmessage(COMMON_FilesystemNotAvailable);
                }

                newcorrCItem.fsName = new String(fsNameTemp);
            }
            catch (NullPointerException npe)
            {
                // A null fsTrueName throws before fsName is assigned, so fsName stays null and the
                // method later returns 102.
                DFcgTrace.trPrintf("corrCTable_t (AddCorrItem): rb is null");
            }
        }

        // fsAccess, fsType, targetService
        try
        {
            newcorrCItem.fsAccess = new String(p.fsAccess);
            newcorrCItem.fsType = new String(p.fsType);
            newcorrCItem.targetService = new String(p.targetService);
        }
        catch (NullPointerException npe)
        {
            // A null source field stops the copy there: it and every field after it in this block
            // stay null, and a null fsAccess or fsType then makes the method return 102.
            DFcgTrace
                    .trPrintf("corrCTable_t (AddCorrItem): fsAccess, fsType, or targetService is null");
        }
        // The entry is its own correlation id, so SearchOnCorrCID's identity test (==) matches
        // exactly this object, and ctGetcorrCID hands back the entry itself.
        newcorrCItem.corrCID = newcorrCItem;

        newcorrCItem.dirDelimiter = p.dirDelimiter;
        newcorrCItem.codePage = p.codePage;
        newcorrCItem.driveLetter = p.driveLetter;
        newcorrCItem.capacity = p.capacity;
        newcorrCItem.occupancy = p.occupancy;
        newcorrCItem.isRemote = p.isRemote;
        newcorrCItem.isRemovable = p.isRemovable;
        newcorrCItem.fsBasicType = p.fsBasicType;
        newcorrCItem.fsIsMSDfs = p.fsIsMSDfs;
        newcorrCItem.fsInode = p.fsInode;
        newcorrCItem.fsIsVMP = p.fsIsVMP;
        newcorrCItem.associatedFsID = p.associatedFsID;
        newcorrCItem.fsHsmState = p.fsHsmState;
        newcorrCItem.macHfsFsName = p.macHfsFsName;

        //*****************************************************
        // Add to the list of file systems for this internal
        // mgr.
        //*****************************************************

        newcorrCItem.clientInfo = p.clientInfo;
        newcorrCItem.clientInfo = p.clientInfo;
        if (newcorrCItem.fsName == null
                || newcorrCItem.fsType == null
                || newcorrCItem.fsAccess == null)
        {
            return (102);
        }
        node = tableHandle.InsertAtBottom(tableHandle, newcorrCItem);
        // Storing the list node in the entry lets ctGetNextItem resume a scan from this entry
        // without searching for it again.
        newcorrCItem.link = node;

        //*****************************************************
        // Set the GUI capacity, occupancy attributes.
        //*****************************************************
        newcorrCItem.guiCapacity = newcorrCItem.capacity / 1024;

        // compute occupancy, while avoiding any convenient conversion
        // chopping of our precious very large numbers
        if (newcorrCItem.capacity == 0)
            newcorrCItem.percentUsed = 100;
        else
            newcorrCItem.percentUsed = (int) ( (newcorrCItem.occupancy * 100) / newcorrCItem.capacity);

        // A missing name, type or access path has already returned 102 before the entry was
        // linked into the table; a failed insert returns 102 here.
        if ( node == null )
        {
            return (102);
        }
          //*****************************************************
          // If the file system label is not valid (not provided
          // from file system), then there is no need to use the
          // hasDupVolLabel field, so just return.
          //*****************************************************
        else  if ( newcorrCItem.hasValidVolLabel == false )
        {
            return (0);
        }

        //*****************************************************
        ///////BEGIN LOOK FOR DUPLICATES
        //*****************************************************

        //*****************************************************
        // Look for finding any existing items with the same
        // file system name.  This is only a problem if there
        // is another file system with the same name on the
        // same node, as the case where one file system is on
        // two different nodes is acceptable and also it is
        // possible for one file system to be represented
        // twice on the same machine - for example, the case
        // of file system appearing as both a VMP directory and
        // a NAS share.
        ///////////////////////////////////////////////////////


        corrCEntry_t p_corrCItem = null;

        // Each pass resumes after the last match, so every other entry with the same name on this
        // node is flagged, and so is the new one; the loop ends when the scan reaches the end of
        // the list.
        for (;;)
        {
            // 255 sets every mask bit that ctGetNextItem tests (0x01 through 0x20), so entries of
            // every kind on the same node are compared.
            p_corrCItem = CheckDupFSNameEntryInCorrT( newcorrCItem, p_corrCItem, (short) 255);
            if (p_corrCItem == null)
            {
                break;
            }
            newcorrCItem.hasDupVolLabel = true;
            p_corrCItem.hasDupVolLabel  = true;

        }

        //*****************************************************
        ///////END LOOK FOR DUPLICATES
        //*****************************************************

        return (0);
    }


    //Checks if there is another item in the corrCTable with the same file name
    //return values:
    //                       null if no other item with the same file name was found
    //                       the pointer to the other item with the same file name if found
    //Arguments:
    // newCorrCItem: the new item to be compared against each item in the corr Table
    // startItem   : initially should be null but should be set to the value
    //               of the previous return value to continue looking
    // type        : type of items to search for
    //
    private corrCEntry_t CheckDupFSNameEntryInCorrT (corrCEntry_t newcorrCItem,
                                                corrCEntry_t startItem,
                                                short   type)
    {
        corrCEntry_t another_corrCItem;


        //Call the ctGetNextItem routine to get the next item in the table to compare against
        if (startItem == null)
        {
            //begin at beginning
            another_corrCItem
               = ctGetNextItem ( null, type, newcorrCItem.nodeName);
       }
       else
        {
            //the startItem is the item to start the search from.
            another_corrCItem
                = ctGetNextItem ( startItem, type, newcorrCItem.nodeName);
        }


        //*****************************************************
        //  Here is where the table is going to be searched
        //  to see if there are any duplicate file system names.
        //*****************************************************
        while (another_corrCItem != null)
        {
            // a duplicate has the same file system name but a different access path
            if ((DStringUtils.strStrCmpFS(newcorrCItem.fsName, another_corrCItem.fsName, sess)==0)
                && !( DStringUtils.strStrCmpFS(newcorrCItem.fsAccess, another_corrCItem.fsAccess, sess)==0)
               )
            {
                  // The new entry is already in the list, so the differing-access test keeps it
                  // from matching itself; the same name under the same access path is not counted
                  // as a duplicate.
                  return (another_corrCItem);
    	    }
            another_corrCItem
                = ctGetNextItem ( another_corrCItem, type, newcorrCItem.nodeName);
        }

        // No duplicate was found with the given item
        return (null);
    }

    public short ctCheckAddFileSpace(String TSM_node_name, fileSpec_t new_fspec, Object p_Other)
    {
        corrCEntry_t p_corrCItem = null;
        short rc = 0;

        p_corrCItem = ctFindItem(null, null, new_fspec.fs, 0);

        if (p_corrCItem != null)
        {
            ctGetcorrCID(p_corrCItem);
            return (0);
        }
        else
        {
            // Ask the server for the specifics of this filespace
            try
            {
                // On a local miss the IM is asked to load entries into this table, since it is
                // passed as the target, and the lookup is then repeated.
                rc = myIM.imGetCorrTable((byte) 1, (short) 255, TSM_node_name, new_fspec.fs, this);
            }
            catch (NullPointerException npE)
            {
                rc = (short) 124;

                // An invalid filespace name can make the query throw;
                // trace it and report the failure to the caller.
                DFcgTrace.trPrintf("corrCTable_t (ctCheckAddFileSpace): cannot get corrtable entry");
            }

            if (rc == 0)
            {
                // Get the filespace that was entered
                p_corrCItem = ctFindItem(null, null, new_fspec.fs, 0);

                if (p_corrCItem != null)
                    ctGetcorrCID(p_corrCItem);
            }
            else
                rc = (short) 124;
        }

        return (rc);
    }

    public corrCEntry_t ctFindItem(Object p_Item, String fs, String TSM_nodename, int fsID)
    {
        llNode_t node;
        corrCEntry_t result;

        if (tableHandle == null) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                DFcgTrace.trPrintf("corrCTable_t (ctFindItem): Corr Table Handle is null", myIM.imGetSessID());
            return(null);
        }

        // A bit paranoid, just check the actual content:
        if (tableHandle.IsEmpty(tableHandle))
            return null;

        // Criteria are tried in order: p_Item, then fs, then TSM_nodename, then fsID. A zero fsID
        // counts as no criterion.
        if (p_Item != null)
        {
            return ((corrCEntry_t) p_Item);
        }
        else
        {
            if (fs != null)
            {
                node = tableHandle.FindItem(tableHandle, fs, this);
            }
            else if (TSM_nodename != null)
            {
                node = tableHandle.FindItem(tableHandle, (Object) TSM_nodename, this);
            }
            else if (fsID != 0)
            {
                node = tableHandle.FindItem(tableHandle, fsID, this);
            }
            else
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                    DFcgTrace.trPrintf("corrCTable_t (ctFindItem): No valid search criteria given", myIM.imGetSessID());
                return(null);
            }
        }

        if (node != null )
        {
            result = (corrCEntry_t)tableHandle.GetData(node);
            return(result);
        }
        else
            return (null);
    }

    /**
     * A null entry yields 0.
     */
    public int ctGetAssociatedFsID(corrCEntry_t p_corrCItem)
    {
        if (p_corrCItem == null)
            return (0);
        else
            return (p_corrCItem.associatedFsID);
    }

    public Object ctGetcorrCID(corrCEntry_t p_corrCItem)
    {
        if (p_corrCItem == null)
            return null;
        else
            return (p_corrCItem.corrCID);
    }

    public String ctGetDriveLetter(corrCEntry_t p_corrCItem)
    {
        corrCEntry_t p_corr = p_corrCItem; // so we can use a nicer name :-)
        StringBuffer buffer;

        if (p_corr == null)
            return null;
        else
        {
            buffer = new StringBuffer("");
            // A drive letter of C gives "C:".
            buffer.append(p_corr.driveLetter);
            buffer.append(':');
            return new String(buffer);
        }
    }


    public String ctGetFilespaceAccess(corrCEntry_t p_corrCItem)
    {
        if (p_corrCItem == null)
            return null;
        else
            return (p_corrCItem.fsAccess);
    }


    public String ctGetFilespaceName(corrCEntry_t p_corrCItem)
    {

    if (p_corrCItem == null)
            return null;
    else
            return (p_corrCItem.fsName);
    }


    public String ctGetFilespaceType(corrCEntry_t p_corrCItem)
    {

    if (p_corrCItem == null)
            return null;
    else
            return (p_corrCItem.fsType);
    }


    public corrCEntry_t ctGetNextItem(corrCEntry_t p_PrevItem, short mask, String node)
    {
        corrCEntry_t result=null;
        llNode_t  startPoint, ptr;

        //Calculate the node pointer to start search at:
        if (p_PrevItem == null)
            startPoint = null;
        else
            startPoint = (llNode_t) p_PrevItem.link;

        //Search for next matching item:
        ptr   = tableHandle.GetNextItem (tableHandle,startPoint);

        while (ptr != null)
        {
            result  = (corrCEntry_t)tableHandle.GetData(ptr);
            // An empty node name matches entries on every node.
            if (result.nodeName.equals(node) || node.equals(""))
            {
                // Mask bits: 0x20 selects NAS entries; 1 selects local fixed non-RAW entries, plus
                // removable or remote VMP entries; 2 selects remote entries that are neither VMP
                // nor DFS; 4 selects removable entries; 8 selects local fixed non-cluster RAW
                // entries; 0x10 selects DFS entries only when session flag 84 is set. When flags
                // 81, 94 and 84 are all set, bit 1 matches only cluster disks, and only NAS
                // entries can match otherwise.
                if (
                    ( ((mask & 0x20) != 0) && (result.isNAS)  )
                 || ( (sess.sessGetBool((short) 81) && sess.sessGetBool((short) 94) && sess.sessGetBool((short) 84)) ?
                      // only cluster disks qualify as local file systems here
                      ( ((mask & 1 )!= 0) &&
                        !(result.isRemote            )        &&
                        !(result.isRemovable         )        &&
                        !(result.fsIsMSDfs           )        &&
                          (result.bIsClusterDisk == true     ) &&
                        !(result.fsType.equals("RAW"))          )
                      :
                      ( ( ((mask & 1 )!= 0) &&
                          !(result.isRemote            )        &&
                          !(result.isRemovable         )        &&
                          (!(result.bIsClusterDisk) || (sess.sessGetBool((short) 81) && !sess.sessGetBool((short) 94))
                          ) &&
                          !(result.fsType.equals("RAW")     ))

                      ||( ((mask & 1 )!= 0) &&
                          ( result.fsIsVMP            )        &&
                          ( result.isRemovable         )         )

                      ||( ((mask & 2) != 0) && (result.isRemote == true) && !(result.fsIsVMP) && !(result.fsIsMSDfs) )

                      ||( ((mask & 4 ) != 0) && (result.isRemovable == true) )

                      ||( ((mask & 8 ) != 0) &&
                          !(result.isRemote)                &&
                          !(result.isRemovable)             &&
                          !(result.bIsClusterDisk)          &&
                           (result.fsType.equals("RAW"))      )

                      || ( sess.sessGetBool((short) 84) && ((mask & 0x10) != 0) && (result.fsIsMSDfs) )

                      || ( ((mask & 1) != 0) && (result.isRemote ) && (result.fsIsVMP ) )
                      )
                    )
                 )
                {
                    break;
                }
            }
            ptr = tableHandle.GetNextItem(tableHandle, ptr);
        }

        // If the loop ran off the end, result still holds the last entry inspected, so it is
        // cleared here; callers get null only when no later entry matches.
        if (ptr == null)
            result = null;
        return (result);

    }

    public int ctGetNumEntries()
    {
        return (tableHandle.GetNumItems(tableHandle));
    }

    public short ctGetTable(short types , String nodeName)
    {
        short rc= 0;
        String cpStr = "";
        char[] cpCharArray;

        cpCharArray = new char[1];
        if ( sess != null )
            cpCharArray[0] = sess.sessGetChar((short) 1);
        cpStr = new String(cpCharArray);

        // With no IM, rc stays 0, so the trace below, which reads myIM, only runs when myIM was
        // called.
        if (myIM != null)
        {
            rc = myIM.imGetCorrTable((byte) 1,
                                     types,  // granularity bitmap on all entries
                                     nodeName,  // TSM server
                                     cpStr,  // session code page
                                     this);
        }

        if ((rc != 0) && DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(new StringBuffer( "corrCTable_t (ctGetTable): "
            + "after call to imGetCorrTable, rc = "
             ).append(Integer.toString(rc)).toString(), myIM.imGetSessID());

        return (rc);
    }

    //********************************************************************
    //
    //Function: ctIsClusterDisk
    //
    //Purpose:  Return boolean value indicating whether or not the given disk is part of
    //          an MSCS cluster disk.
    //
    //Input Arguments:  corrCEntry_t hCorrC     a pointer to the corrC file space item
    //                                           for which to retrieve the cluster
    //                                           disk status
    //
    //Return Values:  boolean bReturnFlag       true if the disk is a cluster disk
    //                                          false if the disk is not a cluster disk

    public static boolean ctIsClusterDisk (corrCEntry_t hCorrC)
    {
        // Unlike the other getters, this method has no null check, so hCorrC must not be null.
        return (hCorrC.bIsClusterDisk);
    }

    public short ctRemTable()
    {
        if (!tableHandle.IsEmpty(tableHandle))
            tableHandle.DeleteAllItems(tableHandle);
        // Always returns 0, whether or not there was anything to delete.
        return (0);
    }

    public void ctSetAssociatedFsID(corrCEntry_t p_corrCItem, int associatedFsID)
    {
        // p_corrCItem must not be null.
        p_corrCItem.associatedFsID = associatedFsID;
    }


    public void delete_CorrCTable()
    {
        if (tableHandle != null)
        {
            ctRemTable();
            // After this only ctFindItem copes with a null handle; ctGetNextItem, ctGetNumEntries
            // and ctRemTable read tableHandle directly.
            tableHandle = null;
        }
    }

    // Searches for an item with the specified id (filesystem "handle").  Returns
    // 0 for a match, 1 otherwise.
    protected short SearchOnAssociatedFsID (corrCEntry_t value, int fsId)
    {
        if ((value.associatedFsID == fsId))
            return (0);
        else
            return (1);
    }

    // Searches for an item with the specified id.  Returns 0 for a match,
    // 1 otherwise.
    protected short SearchOnCorrCID (corrCEntry_t value, Object cid)
    {
        if (value.corrCID == cid)
            return (0);
        else
            return (1);
    }


    // Searches the item list to find where the specified name should go.  Returns 0
    // for equality, 1 if the target name should go below this one, or
    // 2 otherwise.  Mostly used for finding where an item with the specified
    // name goes.
    protected short SearchOnfsAccess(corrCEntry_t value, Object target)
    {
        String targetString = null;
        String targetUpper = null;
        String currentUpper = null;
        int    compare;
        corrCEntry_t current = value;

        if (target instanceof String)
            targetString = (String)target;
        try
        {
            // When session flag 64 is set, both names are lowercased before comparing, so the
            // order ignores case.
            if (sess.sessGetBool((short) 64))
            {
                currentUpper = new String(current.fsAccess);
                currentUpper = currentUpper.toLowerCase();
                targetUpper =  targetString;
                targetUpper = targetUpper.toLowerCase();
                compare =
                    (targetUpper.compareTo(currentUpper));
            }
            else
            {
                compare=(targetString.compareTo(current.fsAccess));
            }

            if (compare < 0)
                return (2);
            else if (compare > 0)
                return (1);
            else return (0);
        }
        catch (NullPointerException npE)
        {
            DFcgTrace.trPrintf("corrCTable_t (SearchOnfsAccess): invalid arguments");
            // A null entry, a null fsAccess, or a target that is not a String ends here and is
            // reported as 1, so it is not taken as equality.
            return (1);
        }
    }

    // Searches the item list to find where the specified name should go.  Returns 0
    // for equality, 1 if the target name should go below this one, or
    // 2 otherwise.  Mostly used for finding where an item with the specified
    // name goes.
    protected short SearchOnFsName (corrCEntry_t value, String name)
    {
        corrCEntry_t current = value;
        String targetString = name;
        String targetUpper = null;
        String currentUpper = null;
        int    compare;

        try
        {
            if (sess.sessGetBool((short) 64))
            {
                currentUpper = new String(current.fsName);
                currentUpper = currentUpper.toLowerCase();
                targetUpper =  targetString;
                targetUpper = targetUpper.toLowerCase();
                compare =
                    (targetUpper.compareTo(currentUpper));
            }
            else
            {
                compare=(targetString.compareTo(current.fsName));
            }
            if (compare < 0)
                return (2);
            else if (compare > 0)
                return (1);
            else return (0);
        }
        catch (NullPointerException npE)
        {
            DFcgTrace.trPrintf("corrCTable_t (SearchOnFsName): invalid arguments");
            // A null entry, name or fsName ends here and is reported as 1, so it is not taken as
            // equality.
            return (1);
        }
    }

}
