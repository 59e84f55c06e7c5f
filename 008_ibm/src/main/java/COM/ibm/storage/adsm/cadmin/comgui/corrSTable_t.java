/*
 * Keeps a list of server filespace entries (corrEntry_t) for the node named at construction,
 * filled through the IM object. Entries are read by fsID or name lookup and by plain forward
 * iteration. AddCorrItem copies each entry and derives its access path from session setting 64:
 * names starting with two backslashes or special names keep their name, others become a drive
 * letter plus colon, and without the setting the filespace name itself is used. ctGetTable clears
 * the list before asking IM for a fresh load, and ctCheckAddFileSpace adds one filespace when
 * lookup misses. Static accessors read dates, type, access and drive letter straight from an
 * entry.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DMiscUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.FSInfo;
import COM.ibm.storage.adsm.shared.comgui.corrEntry_t;
import COM.ibm.storage.adsm.shared.comgui.ctConstants;
import COM.ibm.storage.adsm.shared.comgui.fileSpaceInfo_t;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.comgui.llNode_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.util.Date;

/**
* A class to manage  the file spaces.
*/

public class corrSTable_t implements RCConst, GlobalConst, ctConstants, SessConst, dstypes
{
    /**
     * Entries in insertion order. Each entry keeps its own node in link so iteration can resume
     * from it.
     */
    private LinkedList_t tableHandle;
    private Session sess;
    private String fromNode;
    private IM myIM;

    // Member variables
    private boolean isLocalTable;

    public corrSTable_t( Session sess2, String node, IM myIMTemp )
    {
	sess = sess2;
	myIM = myIMTemp;

	// A null node name is stored as an empty string.
	if( node != null )
	    fromNode = new String( node );
	else
	    fromNode = new String( "" );

	tableHandle = new LinkedList_t();
    }

    // Public methods
    public short AddCorrItem( corrEntry_t corrEntry )
    {
	// Copies the given entry's fields into a new entry, always leaving clientInfo null. The
	// caller's fsAccess is not copied but recomputed below. Returns 102 if the filespace name,
	// type or list node is null, else rcOK.
	corrEntry_t newEntry = new corrEntry_t();

	if( newEntry == null )
	    return( 102 );

	newEntry.fileSpace = new String( corrEntry.fileSpace );
	newEntry.fsID = corrEntry.fsID;
	newEntry.fsType = new String( corrEntry.fsType );

	newEntry.dirDelimiter = corrEntry.dirDelimiter;
	newEntry.codePage = corrEntry.codePage;

	newEntry.backStartDate = corrEntry.backStartDate;
	newEntry.backCompleteDate = corrEntry.backCompleteDate;
	newEntry.clientInfo = null;

	newEntry.fsInfo = corrEntry.fsInfo;

	if ( sess.sessGetBool( (short) 64 ) )
	{
	    // Example: a name starting with two backslashes keeps its name as access, while another
	    // name whose lastFSLetter maps to D gets "D:". fsInfo must be set on this path.
	    if ( newEntry.fileSpace.startsWith("\\\\") ||
		    Utils.clmIsSpecialFSName(newEntry.fileSpace) )
	    {
		newEntry.fsAccess = newEntry.fileSpace;
	    }
	    else
	    {
		// Access the filespace through its last drive letter
		char [] driveLetter = new String( "x:" ).toCharArray();
		driveLetter[0] = DMiscUtils.utIDtoDRIVELETTER( newEntry.fsInfo.lastFSLetter );
		newEntry.fsAccess = new String( driveLetter );

	    }
	}
	else
	{
	    newEntry.fsAccess = newEntry.fileSpace;
	}

	// link lets ctGetNextItem continue from this entry.
	llNode_t newNode = tableHandle.InsertAtBottom( tableHandle, newEntry );
	newEntry.link = newNode;

	if( newEntry.fileSpace == null || newEntry.fsType == null ||
		newNode == null )
	    return( 102 );

	return( rcOK );
    }

    /**
     * Builds a local fileSpaceInfo_t from the name, drive letter and spec's delimiter, then adds a
     * matching table entry. When the info is flagged as added, any entry with the same fsID is
     * deleted first so the ID appears once. Otherwise an entry is added only when lookup by fsID,
     * or by name when fsID is 0, finds nothing. The access set on the new entry is replaced inside
     * AddCorrItem.
     */
    public short ctCheckAddFileSpace( String fsname, char driveLetter, int isAdmin, fileSpec_t spec )
    {
	short rCode = rcOK;
	int fsID;
	String srvfstype = new String();
	String fsType = new String();
	FSInfo srvfsInfo = new FSInfo();
	fileSpaceInfo_t fsInfo = new fileSpaceInfo_t();
	char [] newAccess = { 'x', '\0' };

	fsInfo.fsName = srvfstype;
	fsInfo.driveLetter = driveLetter;
	fsInfo.fsType = fsType;
	fsInfo.serverFsInfo = srvfsInfo;
	fsInfo.dirDelim = spec.dirDelimiter;

	fsInfo.fsName = new String( fsname );
	fsInfo.wasAdded = false;

	corrEntry_t dummyCorrTableEntry;

	if( rCode == rcOK )
	{
	    if( fsInfo.wasAdded )
	    {
		// Replace any entry already in the table with the same fsID.

		dummyCorrTableEntry = ctFindItem( fsInfo.fsID, null );
		if( dummyCorrTableEntry != null )
		    tableHandle.DeleteItem( tableHandle, dummyCorrTableEntry.link );

		dummyCorrTableEntry = new corrEntry_t();
		dummyCorrTableEntry.fileSpace = new String( fsInfo.fsName );
		newAccess[0] = fsInfo.driveLetter;
		dummyCorrTableEntry.fsAccess = new String( newAccess );
		dummyCorrTableEntry.fsType = fsInfo.fsType;
		dummyCorrTableEntry.fsInfo = fsInfo.serverFsInfo;
		dummyCorrTableEntry.dirDelimiter = fsInfo.dirDelim;

		rCode = AddCorrItem( dummyCorrTableEntry );
	    }
	    else
	    {
		// Is file space in list?
		dummyCorrTableEntry = ctFindItem( fsInfo.fsID, fsInfo.fsName );
		if ( dummyCorrTableEntry == null )
		{
		    // Not in list yet, so add it
		    dummyCorrTableEntry = new corrEntry_t();
		    dummyCorrTableEntry.fileSpace = new String( fsInfo.fsName );
		    newAccess[0] = fsInfo.driveLetter;
		    dummyCorrTableEntry.fsAccess = new String( newAccess );
		    dummyCorrTableEntry.fsType = fsInfo.fsType;
		    dummyCorrTableEntry.fsInfo = fsInfo.serverFsInfo;
		    dummyCorrTableEntry.dirDelimiter = fsInfo.dirDelim;

		    rCode = AddCorrItem( dummyCorrTableEntry );
		}
	    }
	}
	else if( rCode == 2 )
	{
	    rCode = 162;
	}

	if( isAdmin != 0 )
	    fsID = fsInfo.fsID;

	return( rCode );
    }

    /**
     * fsID wins when nonzero, and fsName is used otherwise. A null handle, empty list, no
     * criterion or no match all give null.
     */
    public corrEntry_t ctFindItem( int fsID, String fsName )
    {
	llNode_t foundItem = null;

	if ( tableHandle == null )
	{
	    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) )
	    {
		DFcgTrace.trPrintf( "corrSTable_t (ctFindItem): Corr Table Handle is null",
			myIM.imGetSessID() );
	    }

	    return( null );
	}

	if( tableHandle.IsEmpty( tableHandle ) )
	    return( null );

	if( fsID != 0 )
	    foundItem = tableHandle.FindItem( tableHandle, fsID, this );
	else if( fsName != null )
	    foundItem = tableHandle.FindItem( tableHandle, fsName, this );
	else
	{
	    if( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) )
	    {
		DFcgTrace.trPrintf( "corrSTable_t (ctFindItem): No valid search criteria given",
			myIM.imGetSessID() );
	    }

	    return( null );
	}

	if( foundItem != null )
	    return( (corrEntry_t)tableHandle.GetData( foundItem ) );

	return( null );
    }

    /**
     * Static date accessors take no null check, so the entry must be non-null.
     */
    public static Date ctGetBackCompleteDate( corrEntry_t fsID )
    {
	return( (corrEntry_t)fsID ).backCompleteDate;
    }

    public static Date ctGetBackStartDate( corrEntry_t fsID )
    {
	return( (corrEntry_t)fsID ).backStartDate;
    }

    /**
     * Derives the letter from fsInfo.lastFSLetter, so an ID that maps to 'E' gives "E:". The entry
     * and its fsInfo must be non-null.
     */
    public static String ctGetDriveLetter( corrEntry_t CID )
    {
	StringBuffer enteredString = new StringBuffer( "" );
	char driveLetter = 0;

	driveLetter = DMiscUtils.utIDtoDRIVELETTER( CID.fsInfo.lastFSLetter );
	enteredString.append( driveLetter );
	enteredString.append( ':' );

	return( new String( enteredString ) );
    }

    public String ctGetFilespaceName( corrEntry_t fsID )
    {
	String fsName = null;

	if( fsID != null )
	    fsName = ((corrEntry_t)fsID).fileSpace;

	return( fsName );
    }

    public static String ctGetFilespaceType( corrEntry_t fsID )
    {
	String fsType = null;

	if( fsID != null )
	    fsType = ((corrEntry_t)fsID).fsType;

	return( fsType );
    }

    public static String ctGetFsAccess( corrEntry_t fsID )
    {
	String fsaccess = null;

	if( fsID != null )
	    fsaccess = ((corrEntry_t)fsID).fsAccess;

	return( fsaccess );
    }

    /**
     * Returns 0 for a null entry.
     */
    public int ctGetfsID( corrEntry_t fsID )
    {
	int ID = 0;

	if( fsID != null )
	    ID = ((corrEntry_t)fsID).fsID;

	return( ID );
    }

    /**
     * Walks the list without a filter: null starts at the first entry, and otherwise the walk
     * continues after the entry's own node. Returns null at the end.
     */
    public corrEntry_t ctGetNextItem( corrEntry_t fsID )
    {
	corrEntry_t theItem = null;
	llNode_t lastItem = null;

	if( fsID == null )
	    lastItem = null;
	else
	    lastItem = ((corrEntry_t)fsID).link;

	llNode_t nextItem = tableHandle.GetNextItem( tableHandle, lastItem );

	if( nextItem == null )
	    return( null );

	theItem = (corrEntry_t)tableHandle.GetData( nextItem );

	return( theItem );
    }

    public int ctGetNumEntries()
    {
	return( tableHandle.GetNumItems( tableHandle ) );
    }

    /**
     * Clears any previous entries, then asks IM for all entries (filter 255) for the access string
     * from session character setting 1. The first argument is 0, where corrCTable_t passes 1. A
     * non-OK code is traced and returned.
     */
    public short ctGetTable()
    {
	short rCode = rcOK;

	if( !tableHandle.IsEmpty( tableHandle ) )
	    ctRemTable();

	char [] newAccess = new char[1];
	newAccess[0] = sess.sessGetChar( (short) 1 );
	String access = new String( newAccess );

	rCode = myIM.imGetCorrTable( (byte) 0,
		( short )255, access, this );

	if( rCode != rcOK && DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) )
	{
	    DFcgTrace.trPrintf( "corrSTable_t (ctGetTable): after call to imGetCorrTable, rc = " +
		    Integer.toString( rCode ), myIM.imGetSessID() );
	}

	return( rCode );
    }

    /**
     * Empties the list. The handle stays usable for the next load.
     */
    public short ctRemTable()
    {
	if( !tableHandle.IsEmpty( tableHandle ) )
	    tableHandle.DeleteAllItems( tableHandle );

	return( rcOK );
    }

    // Search routines
    protected static short SearchOnFilespace( corrEntry_t fsIDentry, String fsName )
    {
	// Compares the entry's name against the key, case-sensitively: 0 for equal, 2 when the entry
	// sorts first and 1 when it sorts after. This operand order is the reverse of corrCTable_t's
	// search routines. Example: entry "A" with key "B" gives 2.
	int result = fsIDentry.fileSpace.compareTo( fsName );

	if( result < 0 )
	    result = 2;
	else if( result > 0 )
	    result = 1;

	return( ( short )result );
    }

    /**
     * Returns rcOK on an equal fsID and 1 otherwise.
     */
    protected static short SearchOnfsID( corrEntry_t fsIDentry, int fsID )
    {
	short result = 0;

	if( fsIDentry.fsID == fsID )
	    result = rcOK;
	else
	    result = 1;

	return( result );
    }

    /**
     * Orders two entries case-sensitively by filespace name, with the same sign convention as
     * String.compareTo.
     */
    private int SortOnFilespace( corrEntry_t fWork, corrEntry_t sWork )
    {
	return fWork.fileSpace.compareTo( sWork.fileSpace );
    }
}
