/*
 * Keeps a session's list of filespace correspondence entries, each copied from a source entry and
 * given a display name, capacity figures and duplicate-label flags. ctGetTable and
 * ctCheckAddFileSpace ask the IMBase to fill the table, passing this object along with a node name
 * and a kind mask. Lookups go through ctFindItem, by entry identity, name, access name or ID, and
 * walks go through ctGetNextItem, which filters by node and a bitmask of filesystem kinds. Session
 * options decide case sensitivity, how unlabeled drives are named and how cluster and DFS disks
 * are filtered. Each entry serves as its own correspondence ID.
 */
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

public class corrCTable_t
    implements RCConst, GlobalConst, SessConst, ctConstants, dstypes, DFcgNLSMsgs
{

    public corrCTable_t(Session session, IMBase imbase)
    {
        tableHandle = new LinkedList_t();
        myIM = imbase;
        sess = session;
    }

    public short AddCorrItem(corrCEntry_t source)
    {
        corrCEntry_t entry = new corrCEntry_t();
        if(entry == null)
            return 102;
        // The entry verb carries no node name: such an entry is the session's node's.
        entry.nodeName = source.nodeName == null ? sess.sessGetString((short) 38) : source.nodeName;
        entry.isNAS = source.isNAS;
        entry.isAvailable = source.isAvailable;
        entry.isAliased = source.isAliased;
        entry.bIsSystemDrive = source.bIsSystemDrive;
        entry.bIsClusterDisk = source.bIsClusterDisk;
        entry.hasValidVolLabel = source.hasValidVolLabel;
        entry.hasDupVolLabel = false;
        if(entry.isAvailable)
        {
            // With session option 80 set, a non-removable filesystem keeps its own name even
            // without a valid label. Otherwise a valid label is required, and the "no label"
            // message replaces the name.
            if(sess.sessGetBool((short)80) == true)
            {
                if(entry.hasValidVolLabel || !source.isRemovable)
                    entry.fsName = new String(source.fsName);
                else
                    entry.fsName = DFcgNLS.nlmessage(COMMON_FilesystemNoLabel);
            } else
            if(entry.hasValidVolLabel)
                entry.fsName = new String(source.fsName);
            else
                entry.fsName = DFcgNLS.nlmessage(COMMON_FilesystemNoLabel);
        } else
        {
            String message;
            // If fsTrueName is null for an aliased entry, the String copy throws, so fsName stays
            // null and the check below returns 102.
            try
            {
                if(entry.isAliased)
                {
                    entry.fsTrueName = new String(source.fsTrueName);
                    message = DFcgNLS.nlmessage(COMMON_SubstDrive, new Object[] {
                        source.fsTrueName
                    });
                } else
                {
                    message = DFcgNLS.nlmessage(COMMON_FilesystemNotAvailable);
                }
                entry.fsName = new String(message);
            }
            catch(NullPointerException e)
            {
                DFcgTrace.trPrintf("corrCTable_t (AddCorrItem): rb is null");
            }
        }
        // Copying stops at the first null field, so the fields after it stay unset. A null
        // fsAccess or fsType is caught by the check below; a null targetService alone is not.
        try
        {
            entry.fsAccess = new String(source.fsAccess);
            entry.fsType = new String(source.fsType);
            entry.targetService = new String(source.targetService);
        }
        catch(NullPointerException e)
        {
            DFcgTrace.trPrintf("corrCTable_t (AddCorrItem): fsAccess, fsType, or targetService is null");
        }
        // The entry is its own ID: ctFindItem returns a given corrCID as the entry, and
        // SearchOnCorrCID compares by identity.
        entry.corrCID = entry;
        entry.dirDelimiter = source.dirDelimiter;
        entry.codePage = source.codePage;
        entry.driveLetter = source.driveLetter;
        entry.capacity = source.capacity;
        entry.occupancy = source.occupancy;
        entry.isRemote = source.isRemote;
        entry.isRemovable = source.isRemovable;
        entry.fsBasicType = source.fsBasicType;
        entry.fsIsMSDfs = source.fsIsMSDfs;
        entry.fsInode = source.fsInode;
        entry.fsIsVMP = source.fsIsVMP;
        entry.associatedFsID = source.associatedFsID;
        entry.fsHsmState = source.fsHsmState;
        entry.clientInfo = source.clientInfo;
        // This check runs before insertion, so a rejected entry never reaches the list.
        if(entry.fsName == null || entry.fsType == null || entry.fsAccess == null)
            return 102;
        llNode_t node = tableHandle.InsertAtBottom(tableHandle, entry);
        // Stores the list node so ctGetNextItem can resume its walk right after this entry.
        entry.link = node;
        entry.guiCapacity = entry.capacity / 1024L;
        // Zero capacity is shown as 100 percent, which also avoids dividing by zero. Otherwise,
        // occupancy 300 with capacity 1200 gives 300*100/1200 = 25, computed in long before the
        // cast.
        if(entry.capacity == 0L)
            entry.percentUsed = 100;
        else
            entry.percentUsed = (int)((entry.occupancy * 100L) / entry.capacity);
        if(node != null)
        {
            if(entry.hasValidVolLabel)
            {
                // mark every entry sharing this volume label (but with a different access name) as duplicate
                corrCEntry_t duplicate = null;
                // Each round resumes the search after the last duplicate found, so every match
                // gets flagged exactly once; the method returns 0 when the search runs out.
                do
                {
                    // Mask 255 sets every kind bit, but candidates still pass ctGetNextItem's node
                    // and cluster/DFS filtering.
                    if((duplicate = CheckDupFSNameEntryInCorrT(entry, duplicate, (short)255)) == null)
                        return 0;
                    entry.hasDupVolLabel = true;
                    duplicate.hasDupVolLabel = true;
                } while(true);
            } else
            {
                return 0;
            }
        } else
        {
            return 102;
        }
    }

    /**
     * Returns the next entry after previous, for the same node, whose fsName equals entry's but
     * whose fsAccess differs. Same-name entries with the same access name, entry itself included,
     * are passed over; null means none is left.
     */
    private corrCEntry_t CheckDupFSNameEntryInCorrT(corrCEntry_t entry, corrCEntry_t previous, short fsMask)
    {
        corrCEntry_t candidate;
        if(previous == null)
            candidate = ctGetNextItem(null, fsMask, entry.nodeName);
        else
            candidate = ctGetNextItem(previous, fsMask, entry.nodeName);
        for(; candidate != null; candidate = ctGetNextItem(candidate, fsMask, entry.nodeName))
        {
            int cmp = DStringUtils.strStrCmpFS(entry.fsName, candidate.fsName, sess);
            if(cmp != 0)
                continue;
            cmp = DStringUtils.strStrCmpFS(entry.fsAccess, candidate.fsAccess, sess);
            if(cmp != 0)
                break;
        }

        return candidate;
    }

    /**
     * Returns 0 when the filespace is already listed or could be added, and 124 otherwise.
     */
    public short ctCheckAddFileSpace(String nodeName, fileSpec_t fileSpec, Object cid)
    {
        short rc = 0;
        Object corrCID = null;
        // The third argument is the access name, so fileSpec.fs is matched against fsAccess, not
        // fsName.
        corrCEntry_t entry = ctFindItem(null, null, fileSpec.fs, 0);
        if(entry != null)
        {
            ctGetcorrCID(entry);
            return 0;
        }
        try
        {
            // Asks the IMBase for this filespace with every kind bit set, passing this table
            // along. A null myIM lands in the catch.
            rc = myIM.imGetCorrTable((byte)1, (short)255, nodeName, fileSpec.fs, this);
        }
        catch(NullPointerException e)
        {
            rc = 124;
            DFcgTrace.trPrintf("corrCTable_t (ctCheckAddFileSpace): cannot get corrtable entry");
        }
        if(rc == 0)
        {
            entry = ctFindItem(null, null, fileSpec.fs, 0);
            if(entry != null)
                ctGetcorrCID(entry);
        } else
        {
            // Every nonzero rc from the IMBase becomes 124, so callers see a single failure code.
            rc = 124;
        }
        return rc;
    }

    /**
     * Criteria are tried in a fixed order: corrCID, then fsName, then fsAccess, then a nonzero
     * fsID. Only the first one given is used.
     */
    public corrCEntry_t ctFindItem(Object corrCID, String fsName, String fsAccess, int fsID)
    {
        corrCEntry_t entry = null;
        llNode_t node = null;
        if(tableHandle == null)
        {
            if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                DFcgTrace.trPrintf("corrCTable_t (ctFindItem): Corr Table Handle is null", myIM.imGetSessID());
            return null;
        }
        if(tableHandle.IsEmpty(tableHandle))
            return null;
        if(corrCID != null)
            return (corrCEntry_t)corrCID;
        if(fsName != null)
            node = tableHandle.FindItem(tableHandle, fsName, this);
        else
        if(fsAccess != null)
            node = tableHandle.FindItem(tableHandle, (Object)fsAccess, this);
        else
        if(fsID != 0)
            node = tableHandle.FindItem(tableHandle, fsID, this);
        else
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf("corrCTable_t (ctFindItem): No valid search criteria given", myIM.imGetSessID());
            return null;
        }
        if(node != null)
            entry = (corrCEntry_t)tableHandle.GetData(node);
        return entry;
    }

    public int ctGetAssociatedFsID(corrCEntry_t entry)
    {
        if(entry == null)
            return 0;
        else
            return entry.associatedFsID;
    }

    public Object ctGetcorrCID(corrCEntry_t entry)
    {
        if(entry == null)
            return null;
        else
            return entry.corrCID;
    }

    /**
     * Formats the drive as the letter followed by a colon, e.g. 'C' gives "C:". Returns null for a
     * null entry.
     */
    public String ctGetDriveLetter(corrCEntry_t entry)
    {
        StringBuffer buffer = new StringBuffer("");
        if(entry == null)
            return null;
        buffer.append(entry.driveLetter);
        buffer.append(':');
        return new String(buffer);
    }

    public String ctGetFilespaceAccess(corrCEntry_t entry)
    {
        if(entry == null)
            return null;
        else
            return entry.fsAccess;
    }

    public String ctGetFilespaceName(corrCEntry_t entry)
    {
        if(entry == null)
            return null;
        else
            return entry.fsName;
    }

    public String ctGetFilespaceType(corrCEntry_t entry)
    {
        if(entry == null)
            return null;
        else
            return entry.fsType;
    }

    /**
     * Returns the first entry after the given one, or from the start when entry is null, that
     * matches nodeName and a kind bit in fsMask. Returns null when no entry is left. Bits: 1
     * local, 2 remote, 4 removable, 8 RAW, 16 DFS, 32 NAS.
     */
    public corrCEntry_t ctGetNextItem(corrCEntry_t entry, short fsMask, String nodeName)
    {
        corrCEntry_t current = null;
        llNode_t startNode = null;
        llNode_t node = null;
        short clusterOption = 81;
        short localMask = 1;
        short rawMask = 8;
        short remoteMask = 2;
        short removableMask = 4;
        short dfsMask = 16;
        short nasMask = 32;
        short dfsOption = 84;
        if(entry == null)
            startNode = null;
        else
            startNode = (llNode_t)entry.link;
        for(node = tableHandle.GetNextItem(tableHandle, startNode); node != null; node = tableHandle.GetNextItem(tableHandle, node))
        {
            current = (corrCEntry_t)tableHandle.GetData(node);
            // An empty nodeName matches entries of every node; any other value must match exactly.
            if(!current.nodeName.equals(nodeName))
            {
                if(!nodeName.equals(""))
                    continue;
            }
            // The NAS bit is tested before the option checks, so NAS entries pass in every mode.
            if((fsMask & nasMask) != 0 && current.isNAS)
                break;
            // With session options 81 and 84 both on, only local cluster disks that are not DFS or
            // RAW pass, via the local bit; every other entry is skipped.
            if(sess.sessGetBool(clusterOption) && sess.sessGetBool(dfsOption))
            {
                if((fsMask & localMask) != 0 && !current.isRemote && !current.isRemovable && !current.fsIsMSDfs && current.bIsClusterDisk && !current.fsType.equals("RAW"))
                    break;
                continue;
            } else
            if((fsMask & localMask) != 0 && !current.isRemote && !current.isRemovable && !current.bIsClusterDisk && !current.fsType.equals("RAW"))
                break;
            // The local bit also admits removable entries flagged as VMP. With mask 3 and the
            // options off, a remote non-DFS entry passes at the next test.
            if((fsMask & localMask) != 0 && current.fsIsVMP && current.isRemovable)
                break;
            if((fsMask & remoteMask) != 0 && current.isRemote && !current.fsIsMSDfs)
                break;
            if((fsMask & removableMask) != 0 && current.isRemovable)
                break;
            if((fsMask & rawMask) != 0 && !current.isRemote && !current.isRemovable && !current.bIsClusterDisk && current.fsType.equals("RAW"))
                break;
            if(sess.sessGetBool(dfsOption) && (fsMask & dfsMask) != 0 && current.fsIsMSDfs)
                break;
        }

        // Reaching the end of the list discards the last entry examined, so a non-match is never
        // returned.
        if(node == null)
            current = null;
        return current;
    }

    public int ctGetNumEntries()
    {
        return tableHandle.GetNumItems(tableHandle);
    }

    public short ctGetTable(short fsMask, String nodeName)
    {
        short rc = 0;
        char sessChars[] = new char[1];
        if(sess != null)
            sessChars[0] = sess.sessGetChar((short)1);
        String sessString = new String(sessChars);
        if(myIM != null)
            rc = myIM.imGetCorrTable((byte)1, fsMask, nodeName, sessString, this);
        if(rc != 0 && DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf((new StringBuffer()).append("corrCTable_t (ctGetTable): after call to imGetCorrTable, rc = ").append(Integer.toString(rc)).toString(), myIM.imGetSessID());
        return rc;
    }

    public static boolean ctIsClusterDisk(corrCEntry_t entry)
    {
        return entry.bIsClusterDisk;
    }

    /**
     * Always returns 0.
     */
    public short ctRemTable()
    {
        if(!tableHandle.IsEmpty(tableHandle))
            tableHandle.DeleteAllItems(tableHandle);
        return 0;
    }

    public void ctSetAssociatedFsID(corrCEntry_t entry, int associatedFsID)
    {
        entry.associatedFsID = associatedFsID;
    }

    /**
     * Returns 0 on a match and 1 otherwise, following the same convention as the other Search
     * methods.
     */
    protected short SearchOnAssociatedFsID(corrCEntry_t entry, int fsID)
    {
        short result = 1;
        if(entry.associatedFsID == fsID)
            result = 0;
        return result;
    }

    /**
     * Compares by reference, which works because each entry's corrCID is the entry itself.
     */
    protected short SearchOnCorrCID(corrCEntry_t entry, Object corrCID)
    {
        short result = 1;
        if(entry.corrCID == corrCID)
            result = 0;
        return result;
    }

    /**
     * Returns 0 when equal, 2 when the key sorts before the entry, and 1 when it sorts after.
     * Option 64 makes the comparison ignore case. A null key or field is reported as 1.
     */
    protected short SearchOnfsAccess(corrCEntry_t entry, Object key)
    {
        short caseOption = 64;
        short result = 1;
        String fsAccess = null;
        corrCEntry_t current = entry;
        int compareResult = 0;
        // A key that is not a String leaves fsAccess null; the compare then throws, and the catch
        // reports 1.
        if(key instanceof String)
            fsAccess = (String)key;
        try
        {
            if(sess.sessGetBool(caseOption))
            {
                // Lowercases a copy, so the stored access name keeps its case.
                String entryAccess = new String(current.fsAccess);
                entryAccess = entryAccess.toLowerCase();
                fsAccess = fsAccess.toLowerCase();
                compareResult = fsAccess.compareTo(entryAccess);
            } else
            {
                compareResult = fsAccess.compareTo(current.fsAccess);
            }
            // For example, key "abc" against entry "abd" compares negative and yields 2; "abd"
            // against "abc" yields 1.
            if(compareResult < 0)
                result = 2;
            else
            if(compareResult > 0)
                result = 1;
            else
                result = 0;
        }
        catch(NullPointerException e)
        {
            result = 1;
            DFcgTrace.trPrintf("corrCTable_t (SearchOnfsAccess): invalid arguments");
        }
        return result;
    }

    /**
     * Uses the same contract as SearchOnfsAccess, applied to fsName: 0 equal, 2 before, 1 after or
     * null, with option 64 ignoring case.
     */
    protected short SearchOnFsName(corrCEntry_t entry, String key)
    {
        short caseOption = 64;
        short result = 1;
        corrCEntry_t current = entry;
        String fsName = key;
        int compareResult = 0;
        try
        {
            if(sess.sessGetBool(caseOption))
            {
                String entryName = new String(current.fsName);
                entryName = entryName.toLowerCase();
                fsName = fsName.toLowerCase();
                compareResult = fsName.compareTo(entryName);
            } else
            {
                compareResult = fsName.compareTo(current.fsName);
            }
            if(compareResult < 0)
                result = 2;
            else
            if(compareResult > 0)
                result = 1;
            else
                result = 0;
        }
        catch(NullPointerException e)
        {
            result = 1;
            DFcgTrace.trPrintf("corrCTable_t (SearchOnFsName): invalid arguments");
        }
        return result;
    }

    /**
     * After this, only ctFindItem checks for a null table; the other table methods dereference it,
     * so none of them should run afterwards.
     */
    public void delete_CorrCTable()
    {
        if(tableHandle != null)
        {
            ctRemTable();
            tableHandle = null;
        }
    }

    /**
     * Holds the entries in insertion order, since AddCorrItem always appends at the bottom.
     */
    private LinkedList_t tableHandle;
    /**
     * Supplies table contents through imGetCorrTable and the session ID used in trace output.
     */
    private IMBase myIM;
    /**
     * Supplies the options read here: 38 for the default node name, 64 for case, 80 for labels, 81
     * and 84 for cluster and DFS.
     */
    private Session sess;
}
