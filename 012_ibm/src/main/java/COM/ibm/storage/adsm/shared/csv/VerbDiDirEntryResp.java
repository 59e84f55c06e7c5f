/*
 * Models a directory-entry response as a positional element list and unpacks it into an
 * imDirEntriesRet, including a newly built Attrib. The constructor lays out typed placeholders,
 * and getElements reads them back by IX_ index with matching casts. The size halves are joined
 * through EightByteInt into one long. One-byte flags become booleans when their low byte is
 * nonzero.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.Attrib;
import COM.ibm.storage.adsm.shared.comgui.imDirEntriesRet;

public class VerbDiDirEntryResp extends Verb implements GlobalConst
{
	/**
	 * Slot indices into elementList. They must follow the constructor's add order, and the four
	 * four-byte slots after index 17 have no constant.
	 */
	final byte IX_verbVersion = 0;
	final byte IX_fs = 1;
	final byte IX_hl = 2;
	final byte IX_ll = 3;
	final byte IX_dirEmpty = 4;
	final byte IX_objInfo = 5;
	final byte IX_type = 6;
	final byte IX_fileSizeHi = 7;
	final byte IX_fileSizeLo = 8;
    final byte IX_inexstat = 9;
    final byte IX_ieSrcFile = 10;
	final byte IX_createDate = 11;
	final byte IX_lastAccessDate = 12;
	final byte IX_lastModifiedDate = 13;
	final byte IX_mcNum = 14;    // management class number
    final byte IX_bVolMountPoint = 15;
	final byte IX_migState = 16;
	final byte IX_migRestriction = 17;

        /** 
         *Constructor for the VerbDiDirEntryResp class. 
         */
	public VerbDiDirEntryResp()
	{
		// The add order below defines the slot layout that getElements depends on. Every value
		// starts at an empty, zero or default-date placeholder, except the version, which starts
		// at 1.
		super(true, 73472);
		elementList.addElement(new TwoByteInt(1));
		elementList.addElement(new VChar("")); // fs
		elementList.addElement(new VChar("")); // hl
		elementList.addElement(new VChar("")); // ll
		elementList.addElement(new OneByteInt(0)); // dirEmpty
		elementList.addElement(new VChar(""));// objInfo
		elementList.addElement(new TwoByteInt(0)); // type
		elementList.addElement(new FourByteInt(0)); // fileSizeHi
		elementList.addElement(new FourByteInt(0)); // fileSizeLo
        elementList.addElement(new OneByteInt(0));   // inexstat
        elementList.addElement(new OneByteInt(0));   // ieSrcFile
		elementList.addElement(new VDate()); // fileCreation
		elementList.addElement(new VDate()); // fileLastAccessed
		elementList.addElement(new VDate()); // fileModified
		elementList.addElement(new FourByteInt(0)); // mcNum
		elementList.addElement(new OneByteInt(0));  // bVolMountPoint
        elementList.addElement(new OneByteInt(0));  // migState
		elementList.addElement(new TwoByteInt(0));  // migRestriction
		// Four trailing zero four-byte slots complete the layout after migRestriction.
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
    }

	/**
	 * Fills ret's path parts and flag, then replaces ret.retAttrib with a fresh Attrib and fills
	 * it. The result is 0, since returnCode is never changed.
	 */
	public short getElements(imDirEntriesRet ret)
	{
        int returnCode = 0;
        short verbVersion;
        EightByteInt fileSizeGB;

		verbVersion = (short) ((TwoByteInt) (elementList.getElement(IX_verbVersion))).getInt();
		ret.fs = (elementList.getElement(IX_fs)).toString();
		ret.hl = (elementList.getElement(IX_hl)).toString();
		ret.ll = (elementList.getElement(IX_ll)).toString();
		// The value is narrowed to a byte before the test, so only the low eight bits decide: 1
		// gives true, 0 gives false.
		ret.dirEmpty = ((byte) ((OneByteInt) (elementList.getElement(IX_dirEmpty))).getInt() != 0);
        // A new Attrib is created on each call, so an Attrib held from an earlier call is not
        // modified.
        ret.retAttrib = new Attrib();
		ret.retAttrib.objInfo = ((VChar) (elementList.getElement(IX_objInfo))).getContent();
		ret.retAttrib.type = (short) ((TwoByteInt) (elementList.getElement(IX_type))).getInt();
		// Passes the high slot's bytes, then the low slot's bytes, to EightByteInt, whose getLong
		// becomes fileSize. Swapping the arguments would swap the halves.
		fileSizeGB = new EightByteInt(((FourByteInt) elementList.getElement(IX_fileSizeHi)).getBytes(), ((FourByteInt) elementList.getElement(IX_fileSizeLo)).getBytes());
        ret.retAttrib.fileSize = fileSizeGB.getLong();
        // Casting to byte and then to short sign-extends, so a raw 255 is stored as -1.
        ret.retAttrib.inexstat = (short) ((byte) ((OneByteInt) (elementList.getElement(IX_inexstat))).getInt());
        ret.retAttrib.ieSrcFile = (short) ((byte) ((OneByteInt) (elementList.getElement(IX_ieSrcFile))).getInt());
		ret.retAttrib.fileCreation = ((VDate) (elementList.getElement(IX_createDate))).toDate();
		ret.retAttrib.fileLastAccessed = ((VDate) (elementList.getElement(IX_lastAccessDate))).toDate();
		ret.retAttrib.fileModified = ((VDate) (elementList.getElement(IX_lastModifiedDate))).toDate();
		ret.retAttrib.mcNum = ((FourByteInt) (elementList.getElement(IX_mcNum))).getInt();
		// The slot at IX_migState is read here, after mcNum, even though bVolMountPoint sits at an
		// earlier index.
		ret.retAttrib.migrState = (short) ((byte) ((OneByteInt) (elementList.getElement(IX_migState))).getInt());
        ret.retAttrib.bVolMountPoint = ((byte) ((OneByteInt) (elementList.getElement(IX_bVolMountPoint))).getInt() != 0);

    	return (short) returnCode;
	}
}
