/*
 * Holds one directory-entry reply as an ordered list of typed elements and copies it into an
 * imDirEntriesRet, creating a fresh Attrib for the attribute fields. The constructor's addElement
 * order must match the IX_ constants, since getElements reads each field by index and casts it to
 * the type added there. Six trailing elements after IX_mcNum have no index and are not read.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

import COM.ibm.storage.adsm.cadmin.comgui.Attrib;
import COM.ibm.storage.adsm.cadmin.comgui.imDirEntriesRet;

public class VerbDiDirEntryResp extends Verb implements GlobalConst
{
    /**
     * Indexes into elementList that must match the constructor's add order.
     */
    final byte  IX_verbVersion = 0,
                IX_fs = 1,
                IX_hl = 2,
                IX_ll = 3,
                IX_dirEmpty = 4,
                IX_objInfo = 5,
                IX_type = 6,
                IX_fileSizeHi = 7,
                IX_fileSizeLo = 8,
                IX_inexstat = 9,
                IX_createDate = 10,
                IX_lastAccessDate = 11,
                IX_lastModifiedDate = 12,
                IX_mcNum = 13;

    
    /**
     * Fills ret's fs, hl and ll, the empty-directory flag, and a new Attrib with objInfo, type,
     * size, inexstat, three dates and mcNum; returns bytesRead, which stays 0.
     */
    public short getElements( imDirEntriesRet ret )
    {
        int bytesRead = 0;
        short verbVersion = (short)((TwoByteInt)elementList.getElement( IX_verbVersion )).getInt();
        ret.fs = elementList.getElement(IX_fs).toString();
        ret.hl = elementList.getElement(IX_hl).toString();
        ret.ll = elementList.getElement(IX_ll).toString();
        // The value is narrowed to a byte before the test, so 256 becomes 0 and reads as false,
        // while 1 or 255 read as true.
        ret.dirEmpty = (byte)((OneByteInt)elementList.getElement( IX_dirEmpty )).getInt() != 0? true: false;
        // A new Attrib replaces any earlier one, so attribute values never carry over from a
        // previous call with the same ret.
        ret.retAttrib = new Attrib();
        ret.retAttrib.objInfo = ((VChar)elementList.getElement( IX_objInfo )).getContent();
        ret.retAttrib.type = (short)((TwoByteInt)elementList.getElement( IX_type )).getInt();

        int  fileSizeHi = ((FourByteInt)elementList.getElement( IX_fileSizeHi )).getInt();
        int  fileSizeLo = ((FourByteInt)elementList.getElement( IX_fileSizeLo )).getInt();
        // The 64-bit file size is rebuilt by EightByteInt from the raw bytes of the high and low
        // elements.
        EightByteInt fileSizeBint = new EightByteInt ( ((FourByteInt)elementList.getElement( IX_fileSizeHi )).getBytes(),  ((FourByteInt)elementList.getElement( IX_fileSizeLo )).getBytes());
        ret.retAttrib.fileSize = fileSizeBint.getLong();

        // Narrowing to byte and then widening to short sign-extends, so a received 200 becomes -56
        // rather than 200.
        ret.retAttrib.inexstat = (short)(byte)((OneByteInt)elementList.getElement( IX_inexstat )).getInt();

        ret.retAttrib.fileCreation = ((VDate)elementList.getElement( IX_createDate )).toDate();
        ret.retAttrib.fileLastAccessed = ((VDate)elementList.getElement( IX_lastAccessDate )).toDate();
        ret.retAttrib.fileModified = ((VDate)elementList.getElement( IX_lastModifiedDate )).toDate();

        ret.retAttrib.mcNum = ((FourByteInt)elementList.getElement( IX_mcNum )).getInt();

        return (short)bytesRead;
    }

    /**
     * Text fields start as empty VChar values and numbers as 0, with the version element set to 1.
     */
    protected VerbDiDirEntryResp() {
        super(true, 7936);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new VChar(""));			// IX_fs 1
        elementList.addElement(new VChar(""));			// IX_hl 2
        elementList.addElement(new VChar(""));			// IX_ll 3
        elementList.addElement(new OneByteInt(0));		// IX_dirEmpty 4
        elementList.addElement(new VChar(""));          // IX_objInfo 5
        elementList.addElement(new TwoByteInt(0));		// IX_type = 6
        elementList.addElement(new FourByteInt(0));		// IX_fileSizeHi = 7
        elementList.addElement(new FourByteInt(0));		// IX_fileSizeLO = 8
        elementList.addElement(new OneByteInt(0));		// IX_inexstat = 9
        elementList.addElement(new VDate());		    // IX_createDate = 10
        elementList.addElement(new VDate());		    // IX_lastAccessDate = 11
        elementList.addElement(new VDate());		    // IX_lastModifiedDate = 12
        elementList.addElement(new FourByteInt(0));		// IX_mcNum = 13
        elementList.addElement(new OneByteInt(0));
        elementList.addElement(new OneByteInt(0));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
    }
}
