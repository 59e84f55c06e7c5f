/*
 * Describes a file-space entry as an ordered list of typed protocol elements and copies the
 * received values into either of two GUI record types. The constructor adds one element per IX_
 * constant in exactly the index order, so getElement(IX_x) finds the field named x; four extra
 * four-byte fields follow with no index. getElements(corrCEntry_t) fills drive, capacity and flag
 * data, while getElements(corrEntry_t) fills name, id, file-system info and backup dates. Both
 * read whatever the list holds when called, so before values are received they return the
 * constructor's defaults.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

import COM.ibm.storage.adsm.cadmin.comgui.FSInfo;
import COM.ibm.storage.adsm.cadmin.comgui.corrCEntry_t;
import COM.ibm.storage.adsm.cadmin.comgui.corrEntry_t;

public class VerbDiCorrTableEntry extends Verb implements RCConst {
    /**
     * Positions in elementList; each value must equal the order in which the constructor adds the
     * matching element, or the casts in getElements pick the wrong element or throw
     * ClassCastException.
     */
    static final byte 	IX_verbVersion = 0,
    					IX_fsName = 1,
    					IX_label = 2,
    					IX_fsID = 3,
    					IX_fsType = 4,
    					IX_fsInfo = 5,
    					IX_dirDelimiter = 6,
    					IX_codePage = 7,
						IX_backStartDate = 8,
						IX_backCompleteDate = 9,
						IX_occupancyHi = 10,
						IX_occupancyLo = 11,
						IX_capacityHi = 12,
						IX_capacityLo = 13,
						IX_driveLetter = 14,
						IX_isRemote = 15,
						IX_isRemovable = 16,
						IX_isAvailable = 17,
						IX_isAliased = 18,  
						IX_fsIsVMP = 19,
						IX_fsInodeHi = 20,
						IX_fsInodeLo = 21,
						IX_fsBasicType = 22,
						IX_associatedFsID = 23,
						IX_fsAccess = 24,
						IX_fsTrueName = 25,
						IX_targetService = 26, 
						IX_hasValidVolLabel = 27,
						IX_bIsSystemDrive = 28,
						IX_fsHsmState = 29; 

    /**
     * The element at IX_verbVersion starts at 1, and the element type added at each position fixes
     * the cast that getElements applies to it.
     */
    protected VerbDiCorrTableEntry() {
    	super (true, 5632);
        elementList.addElement(new TwoByteInt(1));
	elementList.addElement(new VChar());		// IX_fsName = 1
	elementList.addElement(new VChar());	      	// IX_label = 2
	elementList.addElement(new FourByteInt(0));	// IX_fsID = 3
	elementList.addElement(new VChar());			// IX_fsType = 4
	elementList.addElement (new VChar());			// IX_fsInfo = 5
	elementList.addElement(new OneByteInt(0));		// IX_dirDelimiter = 6
	elementList.addElement(new TwoByteInt(0));		// IX_codePage = 7
	elementList.addElement(new VDate());		// IX_backStartDate = 8
	elementList.addElement(new VDate());     // IX_backCompleteDate = 9
	elementList.addElement(new FourByteInt(0));	// IX_occupancyHi = 10
	elementList.addElement(new FourByteInt(0));	// IX_occupancyLo = 11
	elementList.addElement(new FourByteInt(0));	// IX_capacityHi = 12
	elementList.addElement(new FourByteInt(0));	// IX_capacityLow = 13
	elementList.addElement(new OneByteInt(0));	// IX_driveLetter = 14
	elementList.addElement(new OneByteInt(0));	// IX_isRemote = 15
	elementList.addElement(new OneByteInt(0));	// IX_isRemovable = 16
	elementList.addElement(new OneByteInt(0));	// IX_isAvailable = 17
	elementList.addElement(new OneByteInt(0));   // IX_isAliased = 18
	elementList.addElement (new OneByteInt(0));	// IX_fsIsVMP = 19
	elementList.addElement (new FourByteInt(0));	// IX_fsInodeHi = 20
	elementList.addElement (new FourByteInt(0));	// IX_fsInodeLo = 21
	elementList.addElement (new FourByteInt(0));	// IX_fsBasicType = 22
	elementList.addElement(new FourByteInt(0));	// IX_associatedFsID  = 23
	elementList.addElement(new VChar());		// IX_fsAccess  = 24
	elementList.addElement(new VChar());		// IX_fsTrueName = 25
	elementList.addElement(new VChar());		// IX_targetService  = 26
	elementList.addElement(new OneByteInt(0));	// IX_hasValidVolLabel = 27
	elementList.addElement(new OneByteInt(0));	// IX_bIsSystemDrive = 28
	elementList.addElement(new OneByteInt(0));	// IX_fsHsmState = 29
	// These four trailing fields sit past IX_fsHsmState, have no index constant and are read by
	// neither getElements.
	elementList.addElement(new FourByteInt(0));
	elementList.addElement(new FourByteInt(0));
	elementList.addElement(new FourByteInt(0));
	elementList.addElement(new FourByteInt(0));
    }
    
    /**
     * Copies name, type, delimiter, code page, occupancy, capacity, drive letter, flags and the
     * string fields into e. The label element goes into clientInfo, while fsID, fsInfo, the backup
     * dates and fsHsmState are not copied. Returns bytesRead, which stays 0.
     */
    public short getElements(corrCEntry_t e) {
       	int bytesRead = 0;
		short verbVersion = (short)((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();
       	e.fsName = (elementList.getElement(IX_fsName)).toString();
    	e.fsType = elementList.getElement(IX_fsType).toString();    	
    	// The one-byte value is turned straight into a char, so a received 47 gives '/'.
    	e.dirDelimiter = (char)((OneByteInt)elementList.getElement(IX_dirDelimiter)).getInt();
    	e.codePage = (short)((TwoByteInt)elementList.getElement(IX_codePage)).getInt();     
		// The 64-bit occupancy and capacity are each rebuilt by EightByteInt from their separate
		// high and low four-byte elements.
		EightByteInt occupancy = new EightByteInt ((FourByteInt)elementList.getElement(IX_occupancyHi), (FourByteInt)elementList.getElement(IX_occupancyLo));
		EightByteInt fsCapacity = new EightByteInt ((FourByteInt)elementList.getElement(IX_capacityHi), (FourByteInt)elementList.getElement(IX_capacityLo));    	
		e.occupancy = occupancy.getLong();
		e.capacity = fsCapacity.getLong();
    	e.driveLetter = (char)((OneByteInt)elementList.getElement(IX_driveLetter)).getInt();   	    	  	
       	// Any nonzero byte counts as true, so 2 gives true and only 0 gives false; the same test
       	// is used for every flag copied below.
       	e.isRemote = ((OneByteInt)elementList.getElement(IX_isRemote)).getInt() != 0? true: false;
       	e.isRemovable = ((OneByteInt)elementList.getElement(IX_isRemovable)).getInt() != 0? true: false;
       	e.isAvailable = ((OneByteInt)elementList.getElement(IX_isAvailable)).getInt() != 0? true: false;
    	e.isAliased = ((OneByteInt)elementList.getElement(IX_isAliased)).getInt() != 0? true: false; 
    	e.fsIsVMP = ((OneByteInt)elementList.getElement(IX_fsIsVMP)).getInt() != 0? true: false; 
		EightByteInt fsInode = new EightByteInt(((FourByteInt)elementList.getElement(IX_fsInodeHi)).getBytes(),((FourByteInt)elementList.getElement(IX_fsInodeLo)).getBytes());		
		e.capacity = fsCapacity.getLong();    	  	
		e.fsBasicType = ((FourByteInt)elementList.getElement(IX_fsBasicType)).getInt();           
		e.associatedFsID = ((FourByteInt)elementList.getElement(IX_associatedFsID)).getInt();
		e.fsAccess = elementList.getElement(IX_fsAccess).toString();
		// The label element feeds clientInfo rather than a field of the same name.
		e.clientInfo = elementList.getElement(IX_label).toString();
		e.fsTrueName = elementList.getElement(IX_fsTrueName).toString();
		e.targetService = elementList.getElement(IX_targetService).toString();
		e.hasValidVolLabel = ((OneByteInt)elementList.getElement(IX_hasValidVolLabel)).getInt() != 0? true: false;
		e.bIsSystemDrive = ((OneByteInt)elementList.getElement(IX_bIsSystemDrive)).getInt() != 0? true: false;
	   	return (short)bytesRead;
    }

    /**
     * Copies the file space name, id, type, file-system info, delimiter, code page and both backup
     * dates into e, and returns bytesRead, which stays 0.
     */
    public short getElements(corrEntry_t e) {
       	int bytesRead = 0;
       	short verbVersion = (short)((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();
       	e.fileSpace = (elementList.getElement(IX_fsName)).toString();
		e.fsID = ((FourByteInt)elementList.getElement(IX_fsID)).getInt();
    	e.fsType = elementList.getElement(IX_fsType).toString();
    	// get file system info
    	byte [] fsInfos = ((VChar)elementList.getElement(IX_fsInfo)).getContent();
    	VDate refDate = new VDate(fsInfos);    	    		    	    	    	          
        // The fsInfo element's raw bytes serve twice: VDate parses them as a date, and byte 7 goes
        // separately to FSInfo, so the content must be at least 8 bytes long or fsInfos[7] throws
        // ArrayIndexOutOfBoundsException.
        e.fsInfo = new FSInfo(refDate.toDate(), fsInfos[7]);
       	e.dirDelimiter = (char)((OneByteInt)elementList.getElement(IX_dirDelimiter)).getInt();
       	e.codePage = (short)((TwoByteInt)elementList.getElement(IX_codePage)).getInt();          	
       	e.backStartDate = ((VDate)elementList.getElement(IX_backStartDate)).toDate();
       	e.backCompleteDate = ((VDate)elementList.getElement(IX_backCompleteDate)).toDate();
       	
       	return (short)bytesRead;
   }   
}
