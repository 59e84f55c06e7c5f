/*
 * Keeps an ordered list of client-side filesystem entries (corrCEntry_t) for one session, filled
 * through the IM object and read back by lookup or by filtered iteration. AddCorrItem copies each
 * incoming entry, picks a display name from availability, label and session flags, and appends the
 * copy. It also derives size figures and flags duplicate volume names. ctFindItem and
 * ctCheckAddFileSpace locate entries by ID, name, access path or filesystem ID, and ctGetNextItem
 * walks the list from an entry's own list node, skipping entries outside a bit filter. The Search
 * routines compare one entry with a key and report a match or an ordering as a short code.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DStringUtils;
import COM.ibm.storage.adsm.shared.comgui.corrCEntry_t;
import COM.ibm.storage.adsm.shared.comgui.ctConstants;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.comgui.llNode_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

public class corrCTable_t implements RCConst, GlobalConst, SessConst, ctConstants, dstypes
{
    // Member variables
    private LinkedList_t tableHandle = new LinkedList_t();
    /**
     * Supplies table contents through imGetCorrTable and the session ID written into trace lines.
     */
    private IM myIM;
    /**
     * Session whose boolean settings 64, 80 and 81 and character setting 1 steer naming,
     * filtering, case folding and the load request here.
     */
    private Session sess;

    // Owner access functions
    public short AddCorrItem( corrCEntry_t corrEntry )
    {
	// Builds a fresh entry from corrEntry instead of storing the caller's object, then appends it
	// to the end of the list. The list node is recorded in the entry so ctGetNextItem can resume
	// from it. Returns 102 when a required string or the list node is null, else rcOK.
	corrCEntry_t newEntry = new corrCEntry_t();
	if ( newEntry == null )
	    return ( 102 );

	newEntry.isAvailable = corrEntry.isAvailable;
	newEntry.isAliased = corrEntry.isAliased;
	newEntry.bIsSystemDrive = corrEntry.bIsSystemDrive;
	newEntry.bIsClusterDisk = corrEntry.bIsClusterDisk;

	newEntry.hasValidVolLabel = corrEntry.hasValidVolLabel;
	newEntry.hasDupVolLabel = false;	// We check for a duplicate volume name after we load the list.

	// Available volumes keep their own name unless unlabeled. With session flag 80 set, only
	// removable unlabeled volumes get the no-label text; with it clear, every unlabeled available
	// volume does.
	if ( newEntry.isAvailable )
	{
	    if ( sess.sessGetBool( (short) 80 ) )
	    {
		if ( !newEntry.hasValidVolLabel && corrEntry.isRemovable )
		    newEntry.fsName = DFcgNLS.rb.getString("COMMON_FilesystemNoLabel");
		else
		    newEntry.fsName = new String( corrEntry.fsName );
	    }
	    else
	    {
		if ( newEntry.hasValidVolLabel )
		{
		    newEntry.fsName = new String( corrEntry.fsName );
		}
		else
		{
		    newEntry.fsName = DFcgNLS.rb.getString("COMMON_FilesystemNoLabel");
		}
	    }
	}
	else
	{
	    String fsName;

	    // Unavailable entries are shown as a substitution of their true name when aliased, and
	    // with the not-available text otherwise. fsTrueName is copied only in the aliased case.
	    if ( newEntry.isAliased )
	    {
		newEntry.fsTrueName = new String( corrEntry.fsTrueName );
		Object[] oa = { corrEntry.fsTrueName };
		fsName = DFcgNLS.nlsprintf( "COMMON_SubstDrive", oa );
	    }
	    else
		fsName = DFcgNLS.rb.getString("COMMON_FilesystemNotAvailable");

	    newEntry.fsName = new String( fsName );
	}

	newEntry.fsAccess = new String( corrEntry.fsAccess );

	newEntry.fsType = new String( corrEntry.fsType );

	// Copy over the target service, if any
	if ( corrEntry.targetService != null )
	    newEntry.targetService = new String( corrEntry.targetService );

	// The entry is its own ID, so ctFindItem can return a passed ID directly and ctGetcorrCID
	// hands back the entry itself.
	newEntry.corrCID = newEntry;

	newEntry.dirDelimiter = corrEntry.dirDelimiter;
	newEntry.codePage = corrEntry.codePage;
	newEntry.driveLetter = corrEntry.driveLetter;
	newEntry.capacity = corrEntry.capacity;
	newEntry.occupancy = corrEntry.occupancy;
	newEntry.isRemote = corrEntry.isRemote;
	newEntry.isRemovable = corrEntry.isRemovable;
	newEntry.fsBasicType = corrEntry.fsBasicType;
	newEntry.fsInode = corrEntry.fsInode;
	newEntry.fsIsVMP = corrEntry.fsIsVMP;
	newEntry.associatedFsID = corrEntry.associatedFsID;
	newEntry.clientInfo = corrEntry.clientInfo;

	llNode_t newNode = tableHandle.InsertAtBottom( tableHandle, newEntry );
	newEntry.link = newNode;

	// Example: capacity 2048 and occupancy 512 give guiCapacity 2 and percentUsed 25. Zero
	// capacity reports 100 percent instead of dividing by zero.
	newEntry.guiCapacity = newEntry.capacity / 1024;
	if( newEntry.capacity == 0 )
	    newEntry.percentUsed = 100;
	else
	    newEntry.percentUsed = (int)((newEntry.occupancy*100)/newEntry.capacity);

	if ( newEntry.fsName == null || newEntry.fsType == null || newEntry.fsAccess == null || newNode == null )
	    return ( 102 );

	// Mark every entry that shares this volume name under a different
	// access path, and this entry itself, as a duplicate.
	if ( newEntry.hasValidVolLabel )
	{
	    corrCEntry_t dupCorrCEntry = null;

	    // Each call resumes after the previous match, so every other entry with the same name but
	    // another access path is flagged, along with the new entry. Filter 255 sets all four
	    // filter bits.
	    for ( ;; )
	    {
		dupCorrCEntry = CheckDupFSNameEntryInCorrT( newEntry, dupCorrCEntry, (short) 255 );
		if( dupCorrCEntry == null )
		    break;

		newEntry.hasDupVolLabel = true;
		dupCorrCEntry.hasDupVolLabel = true;
	    }
	}

	return ( rcOK );
    }

    // Private methods
    private corrCEntry_t CheckDupFSNameEntryInCorrT( corrCEntry_t cmpEntry, corrCEntry_t testEntry, short fsType )
    {
	// Scans forward from testEntry, or from the list start when it is null, through entries that
	// pass fsType. Returns the first entry whose fsName matches cmpEntry's but whose fsAccess
	// differs, or null. The equal-access test skips cmpEntry itself, which is already in the list.
	// Example: a new "DATA" at "d:" returns an existing "DATA" at "e:".
	if ( testEntry == null )
	    testEntry = ctGetNextItem( null, fsType );
	else
	    testEntry = ctGetNextItem( testEntry, fsType );

	while ( testEntry != null &&
		( DStringUtils.strStrCmpFS( cmpEntry.fsName, testEntry.fsName, sess ) != 0 ||
		  DStringUtils.strStrCmpFS( cmpEntry.fsAccess, testEntry.fsAccess, sess ) == 0 ) )
	{
	    testEntry = ctGetNextItem( testEntry, fsType );
	}

	return ( testEntry );
    }

    // Public methods
    public corrCTable_t( Session sessObj, IM myIMTMP )
    {
	myIM = myIMTMP;
	sess = sessObj;
    }

    /**
     * Looks up spec.fs as an access path and returns rcOK at once on a hit. On a miss, asks IM to
     * load entries for that path with filter 255 and looks again. Returns the IM code when the
     * load succeeds, even if the second lookup misses, and 124 for any IM failure.
     */
    public short ctCheckAddFileSpace( fileSpec_t spec, Object drive )
    {
	int addedFSid = 0;
	corrCEntry_t WINcoordCEntry = null;

	WINcoordCEntry = ctFindItem( null, null, spec.fs, 0 );
	if ( WINcoordCEntry != null )
	{
	    ctGetcorrCID( WINcoordCEntry );
	    return ( rcOK );
	}

	short rCode = myIM.imGetCorrTable( (byte) 1, (short) 255, spec.fs, this );

	if ( rCode == rcOK )
	{
	    WINcoordCEntry = ctFindItem( null, null, spec.fs, 0 );
	    if ( WINcoordCEntry != null )
		ctGetcorrCID( WINcoordCEntry );
	}
	else
	    rCode = 124;

	return ( rCode );
    }

    /**
     * Uses only the first criterion that is set, in the order corrCID, fsName, volAccess, fsID. A
     * corrCID is returned as is, cast to an entry, but an empty table still yields null first. A
     * null handle, no criterion or no match also give null.
     */
    public corrCEntry_t ctFindItem( Object corrCID, String fsName, String volAccess, int fsID )
    {
	llNode_t foundItem = null;

	// The handle becomes null only through delete_CorrCTable.
	if ( tableHandle == null )
	{
	    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) )
	    {
		DFcgTrace.trPrintf( "corrCTable_t (ctFindItem): Corr Table Handle is null", myIM.imGetSessID() );
	    }

	    return ( null );
	}

	if ( tableHandle.IsEmpty( tableHandle ) )
	    return ( null );

	if ( corrCID != null )
	{
	    // The ID is the entry itself
	    return( (corrCEntry_t)corrCID );
	}

	else if ( fsName != null )
	    foundItem = tableHandle.FindItem( tableHandle, fsName, this );

	else if ( volAccess != null )
	    foundItem = tableHandle.FindItem( tableHandle, (Object)volAccess, this );

	else if ( fsID != 0 )
	    foundItem = tableHandle.FindItem( tableHandle, fsID, this );

	else
	{
	    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) )
	    {
		DFcgTrace.trPrintf( "corrCTable_t (ctFindItem): No valid search criteria given",
			myIM.imGetSessID() );
	    }

	    return ( null );
	}

	if ( foundItem != null )
	    return ( (corrCEntry_t)tableHandle.GetData( foundItem ) );

	return ( null );
    }

    /**
     * Returns 0 for a null entry.
     */
    public int ctGetAssociatedFsID( corrCEntry_t fsID )
    {
	int  associatedFsID = 0;

	if ( fsID == null )
	    return ( ( int ) associatedFsID );

	associatedFsID = ( (corrCEntry_t)fsID ).associatedFsID;

	return ( ( int ) associatedFsID );
    }

    public Object ctGetcorrCID( corrCEntry_t CID )
    {
	Object ptr = null;

	if ( CID == null )
	    return ( null );

	ptr = ((corrCEntry_t)CID).corrCID;

	return ( ptr );
    }

    /**
     * Formats the stored letter with a colon, so 'C' gives "C:". A null entry gives null.
     */
    public String ctGetDriveLetter( corrCEntry_t CID )
    {
	StringBuffer enteredString = new StringBuffer( "" );
	char driveLetter = 0;

	if ( CID == null )
	    return ( null );

	driveLetter = CID.driveLetter;
	enteredString.append( driveLetter );
	enteredString.append( ':' );

	return ( new String( enteredString ) );
    }

    public String ctGetFilespaceAccess( corrCEntry_t CID )
    {
	if ( CID == null )
	    return ( null );

	return ( ((corrCEntry_t)CID).fsAccess );
    }

    public String ctGetFilespaceName( corrCEntry_t CID )
    {
	if ( CID == null )
	    return ( null );

	return ( ((corrCEntry_t)CID).fsName );
    }

    public String ctGetFilespaceType( corrCEntry_t CID )
    {
	if ( CID == null )
	    return ( null );

	return ( ((corrCEntry_t)CID).fsType );
    }

    /**
     * Returns the first entry after CID, or from the list start when CID is null, that passes
     * fsFilter. CID's stored link node is the resume point. Returns null once the list is
     * exhausted.
     */
    public corrCEntry_t ctGetNextItem( corrCEntry_t CID, short fsFilter )
    {
	llNode_t lastNode = null;

	if ( CID == null )
	    lastNode = null;
	else
	    lastNode = (llNode_t)((corrCEntry_t)CID).link;

	llNode_t nextItem = tableHandle.GetNextItem( tableHandle, lastNode );
	// With session flag 81 set, only bit 1 can match, and only for local non-removable cluster
	// disks that are not RAW. Otherwise bit 1 takes local non-removable non-cluster disks other
	// than RAW, bit 8 takes the RAW ones, and bits 2 and 4 take any remote or removable entry, so
	// a local cluster disk matches no bit. Example: a remote entry under filter 1 is skipped.
	while ( nextItem != null )
	{
	    corrCEntry_t CIDnextItem = (corrCEntry_t)tableHandle.GetData( nextItem );

	    // Filter bits: 1 local, 2 remote, 4 removable, 8 raw
	    if( sess.sessGetBool( (short) 81 ) )
	    {
		// Only local cluster disks qualify
		if ( ( fsFilter & 1 ) != 0 &&
			!CIDnextItem.isRemote &&
			!CIDnextItem.isRemovable &&
			CIDnextItem.bIsClusterDisk &&
			!CIDnextItem.fsType.equals( "RAW" ) )
		    break;
	    }

	    else if ( ( ( fsFilter & 1 ) != 0 &&
			!CIDnextItem.isRemote    &&
			!CIDnextItem.isRemovable &&
			!CIDnextItem.bIsClusterDisk &&
			!CIDnextItem.fsType.equals( "RAW" ) ) ||
		      ( ( fsFilter & 2 ) != 0 && CIDnextItem.isRemote    ) ||
		      ( ( fsFilter & 4 ) != 0 && CIDnextItem.isRemovable ) ||
		      ( ( fsFilter & 8 ) != 0 &&
			!CIDnextItem.isRemote &&
			!CIDnextItem.isRemovable &&
			!CIDnextItem.bIsClusterDisk &&
			CIDnextItem.fsType.equals( "RAW" ) ) )

		break;

	    nextItem = tableHandle.GetNextItem( tableHandle, nextItem );
	}

	if ( nextItem == null )
	    return ( null );

	return( ( corrCEntry_t )tableHandle.GetData( nextItem ) );
    }

    public int ctGetNumEntries()
    {
	return ( tableHandle.GetNumItems( tableHandle ) );
    }

    /**
     * Requests entries from IM using a one-character access string from session character setting
     * 1 and the given filter. Entries already in the list are left in place. A failure code is
     * traced and returned unchanged.
     */
    public short ctGetTable( short fsFilter )
    {
	short rCode = rcOK;

	char[] charAccess = new char[1];
	charAccess[0] = sess.sessGetChar( (short) 1 );
	String access = new String( charAccess );

	rCode = myIM.imGetCorrTable( (byte) 1, fsFilter, access, this );

	if ( rCode != rcOK && DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) )
	{
	    DFcgTrace.trPrintf( "corrCTable_t (ctGetTable): after call to imGetCorrTable, rc = " +
		    Integer.toString( rCode ), myIM.imGetSessID() );
	}

	return ( rCode );
    }

    /**
     * Static, with no null check, so cid must be non-null.
     */
    public static boolean ctIsClusterDisk( corrCEntry_t cid )
    {
	return ( ((corrCEntry_t)cid).bIsClusterDisk );
    }

    /**
     * Empties the list but keeps the handle, so the table can be refilled.
     */
    public short ctRemTable()
    {
	if ( !tableHandle.IsEmpty( tableHandle ) )
	    tableHandle.DeleteAllItems( tableHandle );

	return ( rcOK );
    }

    /**
     * No null check, so CID must be non-null.
     */
    public void ctSetAssociatedFsID( corrCEntry_t CID, int newFsID )
    {
	((corrCEntry_t)CID).associatedFsID = newFsID;
    }

    /**
     * Empties and then drops the list. Afterwards ctFindItem traces and returns null, and methods
     * that use the list directly must not be called.
     */
    public void delete_CorrCTable()
    {
	if ( tableHandle != null )
	{
	    ctRemTable();
	    tableHandle = null;
	}
    }

    // Search routines
    protected short SearchOnAssociatedFsID( corrCEntry_t CIDentry, int associatedFsID )
    {
	// Returns rcOK on an equal ID and 1 otherwise, with no ordering information.
	if ( CIDentry.associatedFsID == associatedFsID )
	    return( rcOK );

	else
	    return( 1 );
    }

    /**
     * Matches by reference identity, which works because each entry's ID is the entry itself.
     */
    protected short SearchOnCorrCID( corrCEntry_t CIDentry, Object corrCID )
    {
	int result = 0;

	if ( CIDentry.corrCID == corrCID )
	    result = rcOK;
	else
	    result = 1;

	return ( (short)result );
    }

    /**
     * Compares the key with the entry's fsAccess, ignoring case when session flag 64 is set. Maps
     * the result to 0 for equal, 2 when the key sorts first and 1 when it sorts after. Example:
     * key "c:" against entry "d:" gives 2, and under flag 64, "C:" against "c:" gives 0.
     */
    protected short SearchOnfsAccess( corrCEntry_t CIDentry, Object access )
    {
	int result = 0;

	String accessStr = (String)access;
	if ( sess.sessGetBool( (short) 64 ) )
	{
	    String strAccess = new String (CIDentry.fsAccess);

	    strAccess = strAccess.toLowerCase();
	    accessStr = accessStr.toLowerCase();
	    result = accessStr.compareTo( strAccess );
	}
	else
	    result = accessStr.compareTo( CIDentry.fsAccess );
	if( result < 0 )
	    result = 2;
	else if( result > 0 )
	    result = 1;

	return ( (short)result );
    }

    /**
     * Uses the same case rule and 0/2/1 mapping as SearchOnfsAccess, applied to fsName.
     */
    protected short SearchOnFsName( corrCEntry_t CIDentry, String name )
    {
	int result = 0;

	String nameStr = (String)name;
	if ( sess.sessGetBool( (short) 64 ) )
	{
	    String strName = new String (CIDentry.fsName);

	    strName = strName.toLowerCase();
	    nameStr = nameStr.toLowerCase();

	    result = nameStr.compareTo( strName );
	}
	else
	    result = nameStr.compareTo( CIDentry.fsName );

	if( result < 0 )
	    result = 2;
	else if( result > 0 )
	    result = 1;

	return ( (short)result );
    }

}
