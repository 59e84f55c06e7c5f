/*
 * Describes one entry of a file-space correspondence table as an ordered list of typed elements
 * and copies those elements into client-side structures. The constructor fixes the element order,
 * and the IX_ constants name positions in that order. Each getElements overload reads elements by
 * index and casts each one to the type added at that position. The corrCEntry_t overload fills
 * drive, size, flag and naming fields, while the corrEntry_t overload fills identity, fsInfo and
 * backup dates.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.FSInfo;
import COM.ibm.storage.adsm.shared.comgui.corrCEntry_t;
import COM.ibm.storage.adsm.shared.comgui.corrEntry_t;

public class VerbDiCorrTableEntry extends Verb implements RCConst
{
    /**
     * Positions into elementList; each must match the order of addElement calls in the
     * constructor, because the getters cast the element at that index and a mismatch throws
     * ClassCastException.
     */
    final static byte IX_verbVersion     =  0;
    final static byte IX_fsName          =  1;
    final static byte IX_label           =  2;
    final static byte IX_fsID            =  3;
    final static byte IX_fsType          =  4;
    final static byte IX_fsInfo          =  5;
    final static byte IX_dirDelimiter    =  6;
    final static byte IX_codePage        =  7;
    final static byte IX_backStartDate   =  8;
    final static byte IX_backCompleteDate =  9;
    final static byte IX_occupancyHi     = 10;
    final static byte IX_occupancyLo     = 11;
    final static byte IX_capacityHi      = 12;
    final static byte IX_capacityLo      = 13;
    final static byte IX_driveLetter     = 14;
    final static byte IX_isRemote        = 15;
    final static byte IX_isRemovable     = 16;
    final static byte IX_isAvailable     = 17;
    final static byte IX_isAliased       = 18;
    final static byte IX_fsIsVMP         = 19;
    final static byte IX_fsInodeHi       = 20;
    final static byte IX_fsInodeLo       = 21;
    final static byte IX_fsBasicType     = 22;
    final static byte IX_fsIsMSDfs       = 23;
    final static byte IX_associatedFsID  = 24;
    final static byte IX_fsAccess        = 25;
    final static byte IX_fsTrueName      = 26;
    final static byte IX_targetService   = 27;
    final static byte IX_hasValidVolLabel = 28;
	final static byte IX_bIsSystemDrive = 29;
	final static byte IX_bIsClusterDisk = 30;
    final static byte IX_fsHsmState     = 31; 
    
	/**
	 * Initializes new instance of VerbDiCorrTableEntry
	 */
	public VerbDiCorrTableEntry( )
	{
		// Elements are appended in IX_ order: the version starts at 1, and every other element
		// starts at zero or empty.
		super( true, 71168 );
	    elementList.addElement( new TwoByteInt( 1 )); 
	    elementList.addElement( new VChar() );
	    elementList.addElement( new VChar() );
	    elementList.addElement( new FourByteInt( 0 ) );
	    elementList.addElement( new VChar() );
	    elementList.addElement( new VChar() );
	    elementList.addElement( new OneByteInt( 0 ) );
	    elementList.addElement( new TwoByteInt( 0 ) );
	    elementList.addElement( new VDate() );
	    elementList.addElement( new VDate() );
	    elementList.addElement( new FourByteInt( 0 ) );
	    elementList.addElement( new FourByteInt( 0 ) );
	    elementList.addElement( new FourByteInt( 0 ) );
	    elementList.addElement( new FourByteInt( 0 ) );
	    elementList.addElement( new OneByteInt( 0 ) );
	    elementList.addElement( new OneByteInt( 0 ) );
	    elementList.addElement( new OneByteInt( 0 ) );
	    elementList.addElement( new OneByteInt( 0 ) );
	    elementList.addElement( new OneByteInt( 0 ) );
	    elementList.addElement( new OneByteInt( 0 ) );
	    elementList.addElement( new FourByteInt( 0 ) );
	    elementList.addElement( new FourByteInt( 0 ) );
	    elementList.addElement( new FourByteInt( 0 ) );
	    elementList.addElement( new OneByteInt( 0 ) );
	    elementList.addElement( new FourByteInt( 0 ) );
	    elementList.addElement( new VChar() );
	    elementList.addElement( new VChar() );
	    elementList.addElement( new VChar() );
	    elementList.addElement( new OneByteInt( 0 ) );
		elementList.addElement( new OneByteInt( 0 ) );
	    elementList.addElement( new OneByteInt( 0 ) );
	    elementList.addElement( new OneByteInt( 0 ) );
    
	    // These four trailing four-byte elements come after IX_fsHsmState and have no IX_
	    // constant, so neither getElements overload reads them, though they still hold places in
	    // the list.
	    elementList.addElement( new FourByteInt( 0 ) );
	    elementList.addElement( new FourByteInt( 0 ) );
	    elementList.addElement( new FourByteInt( 0 ) );
	    elementList.addElement( new FourByteInt( 0 ) );
	}
               
	/**
	 * Copies the entry into c and always returns 0, since rc is never changed. The fsID, fsInfo
	 * and backup-date elements are not read by this overload.
	 */
	public short getElements( corrCEntry_t c )
	{
		int           rc = 0;          // Return code
		EightByteInt  occupancy, capacity;

		// Get verb version (not used)
		((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();
			
		c.fsName = elementList.getElement( IX_fsName ).toString();
	        
		c.fsType = elementList.getElement( IX_fsType ).toString();
	        
		// The byte value becomes a char directly, so 47 yields '/'. codePage is narrowed to short,
		// so a value above 32767 would turn negative.
		c.dirDelimiter = (char)((OneByteInt)elementList.getElement( IX_dirDelimiter )).getInt();
		c.codePage     = (short)((TwoByteInt)elementList.getElement( IX_codePage )).getInt();
			
		// Each size arrives as two four-byte halves, high then low, which are joined into an
		// EightByteInt so that getLong yields one long value.
		occupancy = new EightByteInt( (FourByteInt)elementList.getElement( IX_occupancyHi ), 
									   (FourByteInt)elementList.getElement( IX_occupancyLo ) );
		capacity  = new EightByteInt( (FourByteInt)elementList.getElement( IX_capacityHi ), 
									   (FourByteInt)elementList.getElement( IX_capacityLo ) );
		
		c.occupancy = occupancy.getLong();
		c.capacity  = capacity.getLong();
    
		c.driveLetter = (char)((OneByteInt)elementList.getElement( IX_driveLetter )).getInt();
	    
		// Flags treat any nonzero byte as true, so 1 and 2 both give true and only 0 gives false.
		c.isRemote = (((OneByteInt)elementList.getElement( IX_isRemote )).getInt() == 0) ? false : true;
	    
		c.isRemovable = (((OneByteInt)elementList.getElement( IX_isRemovable )).getInt() == 0) ? false : true;
	    
		c.isAvailable = (((OneByteInt)elementList.getElement( IX_isAvailable )).getInt() == 0) ? false : true;
		c.isAliased = (((OneByteInt)elementList.getElement( IX_isAliased )).getInt() == 0) ? false : true;
	    
		c.fsIsVMP = (((OneByteInt)elementList.getElement( IX_fsIsVMP )).getInt() == 0) ? false : true;
	  	
		// inode elements are read but not stored
		new EightByteInt( ((FourByteInt)elementList.getElement( IX_fsInodeHi )).getBytes(),
						  ((FourByteInt)elementList.getElement( IX_fsInodeLo )).getBytes() );
					                                                          
		c.capacity = capacity.getLong();  
	        
		c.fsBasicType = ((FourByteInt)elementList.getElement( IX_fsBasicType )).getInt();

		c.fsIsMSDfs = (((OneByteInt)elementList.getElement( IX_fsIsMSDfs )).getInt() == 0) ? false : true;
		c.associatedFsID = ((FourByteInt)elementList.getElement( IX_associatedFsID )).getInt();

		c.fsAccess  = elementList.getElement( IX_fsAccess ).toString();
		// clientInfo is filled from the label element; no element is set aside for it.
		c.clientInfo = elementList.getElement( IX_label ).toString();
		c.fsTrueName     = elementList.getElement( IX_fsTrueName ).toString();
		c.targetService  = elementList.getElement( IX_targetService ).toString();

		c.hasValidVolLabel = (((OneByteInt)elementList.getElement( IX_hasValidVolLabel )).getInt() == 0) ? false : true;
		c.bIsSystemDrive = (((OneByteInt)elementList.getElement( IX_bIsSystemDrive )).getInt() == 0) ? false : true;
		c.bIsClusterDisk = (((OneByteInt)elementList.getElement( IX_bIsClusterDisk )).getInt() == 0) ? false : true;
		// fsHsmState keeps the raw byte value as an int instead of being turned into a boolean
		// like the flags above.
		c.fsHsmState = ((OneByteInt)elementList.getElement( IX_fsHsmState )).getInt();
		
		return (short)rc;
	}

	/**
	 * Copies identity, type, fsInfo, delimiter, code page and backup dates into c and always
	 * returns 0. The drive, size and flag elements are not read by this overload.
	 */
	public short getElements( corrEntry_t c )
	{
		int           rc = 0;          // Return code

		byte[] b;

		// Get verb version (not used)
		((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();
			
		c.fileSpace = elementList.getElement( IX_fsName ).toString();
		c.fsID = ((FourByteInt)elementList.getElement( IX_fsID )).getInt();
	        
		c.fsType = elementList.getElement( IX_fsType ).toString();
	        
		// The fsInfo element is a VChar whose raw bytes are reread as a VDate for the date, while
		// the byte at index 7 is passed to FSInfo separately. Content shorter than eight bytes
		// would throw ArrayIndexOutOfBoundsException.
		VChar tempVChar = (VChar)elementList.getElement( IX_fsInfo );
		b = tempVChar.getContent();
		VDate tempVDate = new VDate(b);
		c.fsInfo = new FSInfo(tempVDate.toDate(), b[7]);
	        
		c.dirDelimiter = (char)((OneByteInt)elementList.getElement( IX_dirDelimiter )).getInt();
		c.codePage     = (short)((TwoByteInt)elementList.getElement( IX_codePage )).getInt();
			
		c.backStartDate = ((VDate)elementList.getElement( IX_backStartDate )).toDate();
		c.backCompleteDate = ((VDate)elementList.getElement( IX_backCompleteDate )).toDate();

		return (short)rc;
	}    
}
