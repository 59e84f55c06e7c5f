/*
 * Models a backup-query response as a positional list of 47 typed wire elements, and copies the
 * named ones into an imBackQryRet. The constructor fills the list with default placeholders in a
 * fixed order. getElements then reads each slot back through its IX_ position, casting to the
 * element type placed there. The constructor's order, the IX_ constants and the casts in
 * getElements must stay in step, because slots are found only by index. Split values such as
 * version id, file size and group object id are passed on as separate high and low ints, not
 * joined.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.imBackQryRet;

public class VerbDiBackQryResp extends Verb implements RCConst
{
	/**
	 * Each IX_ constant is a slot index in elementList, not a wire tag. It must match the order
	 * the constructor adds elements. For example, index 3 holds a FourByteInt, so casting that
	 * slot to TwoByteInt in getElements would throw ClassCastException.
	 */
	final byte IX_verbVersion = 0;
	final byte IX_nodeName = 1;
	final byte IX_fsName = 2;
	final byte IX_fsID = 3;
	final byte IX_objType = 4;
	final byte IX_hl = 5;
	final byte IX_ll = 6;
	final byte IX_copyGroup = 7;
	final byte IX_mgmtClass = 8;
	final byte IX_owner = 9;
	/**
	 * The versIdHi/versIdLo, fileSizeHi/fileSizeLo and groupObjIdHi/groupObjIdLo pairs each take
	 * two adjacent four-byte slots, and getElements copies both halves separately.
	 */
	final byte IX_versIdHi = 10;
	final byte IX_versIdLo = 11;
	final byte IX_restoreOrder1 = 12;
	final byte IX_restoreOrder2 = 13;
	final byte IX_restoreOrder3 = 14;
	final byte IX_restoreOrder4 = 15;
	final byte IX_restoreOrder5 = 16;
	final byte IX_mediaClass = 17;
	final byte IX_objState = 18;
	final byte IX_insDate = 19;
	final byte IX_expDate = 20;
	final byte IX_defunct = 21;
	final byte IX_objInfo = 22;
	final byte IX_fileSizeHi = 23;
	final byte IX_fileSizeLo = 24;
	final byte IX_inexstat = 25;
	final byte IX_createDate = 26;
	final byte IX_lastAccessDate = 27;
	final byte IX_lastModifiedDate = 28;
	final byte IX_groupType = 29;
	final byte IX_groupObjIdHi = 30;
	final byte IX_groupObjIdLo = 31;
	final byte IX_baseObjInfo = 32;
	final byte IX_baseRestoreOrder1 = 33;	// these five fields are the base
	final byte IX_baseRestoreOrder2 = 34;	// restore order fields
	final byte IX_baseRestoreOrder3 = 35;
	final byte IX_baseRestoreOrder4 = 36;
	final byte IX_baseRestoreOrder5 = 37;
	final byte IX_isGroupLeader = 38;    // 1 if object is group leader, 0 if not
	final byte IX_fsType = 39;
	final byte IX_mcName = 40;
	final byte IX_tocInfo = 41;
	final byte IX_nlsMsgType = 42;
	final byte IX_bVolMountPoint = 43;

	/**
	 * Adds one placeholder per slot in IX_ order: version 1, empty strings, zero numbers and
	 * default dates. To add a field, append it here and give it the next index, or every later
	 * index shifts.
	 */
	protected VerbDiBackQryResp()
	{
		super(true, 70656);
		elementList.addElement(new TwoByteInt(1));
		elementList.addElement(new VChar(""));
		elementList.addElement(new VChar(""));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new TwoByteInt(0));
		elementList.addElement(new VChar(""));
		elementList.addElement(new VChar(""));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new VChar(""));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new OneByteInt(0));
		elementList.addElement(new OneByteInt(0));
		elementList.addElement(new VDate());
		elementList.addElement(new VDate());
		elementList.addElement(new OneByteInt(0));
		elementList.addElement(new VChar(""));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new OneByteInt(0));
		elementList.addElement(new VDate());
		elementList.addElement(new VDate());
		elementList.addElement(new VDate());
		elementList.addElement(new OneByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new VChar(""));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new OneByteInt(0));	// this is group leader flag
		elementList.addElement(new FourByteInt(0));	// this is fs type
		elementList.addElement(new VChar(""));
		elementList.addElement(new OneByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new OneByteInt(0));
		// These three trailing four-byte zero slots follow index 43 and have no IX_ constant, so
		// they only keep the list at its full length.
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
	}

	/**
	 * Copies every named slot, in index order, into the matching field of ret, overwriting what
	 * ret held. A null ret throws NullPointerException at the first field assignment. returnCode
	 * starts at 0 and no step changes it, so the result is 0.
	 */
	public short getElements(imBackQryRet ret)
	{
		int returnCode = 0;
		short verbVersion;
		//GetElement
		verbVersion = (short) ((TwoByteInt) (elementList.getElement(IX_verbVersion))).getInt();
		// Text fields use toString on the element rather than a cast, so they do not depend on the
		// slot's concrete type.
		ret.nodeName = ((elementList.getElement(IX_nodeName))).toString();
		ret.fsName = (elementList.getElement(IX_fsName)).toString();
		ret.fsID = ((FourByteInt) (elementList.getElement(IX_fsID))).getInt();
		ret.objType = (short) ((TwoByteInt) (elementList.getElement(IX_objType))).getInt();
		ret.hl = (elementList.getElement(IX_hl)).toString();
		ret.ll = (elementList.getElement(IX_ll)).toString();
		ret.copyGroup = ((FourByteInt) (elementList.getElement(IX_copyGroup))).getInt();
		ret.mgmtClass = ((FourByteInt) (elementList.getElement(IX_mgmtClass))).getInt();
		ret.owner = (elementList.getElement(IX_owner)).toString();
		ret.versIdHi = ((FourByteInt) (elementList.getElement(IX_versIdHi))).getInt();
		ret.versIdLo = ((FourByteInt) (elementList.getElement(IX_versIdLo))).getInt();
		ret.restoreOrder1 = ((FourByteInt) (elementList.getElement(IX_restoreOrder1))).getInt();
		ret.restoreOrder2 = ((FourByteInt) (elementList.getElement(IX_restoreOrder2))).getInt();
		ret.restoreOrder3 = ((FourByteInt) (elementList.getElement(IX_restoreOrder3))).getInt();
		ret.restoreOrder4 = ((FourByteInt) (elementList.getElement(IX_restoreOrder4))).getInt();
		ret.restoreOrder5 = ((FourByteInt) (elementList.getElement(IX_restoreOrder5))).getInt();
		// The byte casts keep only the low eight bits: if getInt returned 200, the stored byte
		// would be -56.
		ret.mediaClass = (byte) ((OneByteInt) (elementList.getElement(IX_mediaClass))).getInt();
		ret.objState = (byte) ((OneByteInt) (elementList.getElement(IX_objState))).getInt();
		ret.insDate = ((VDate) (elementList.getElement(IX_insDate))).toDate();
		ret.expDate = ((VDate) (elementList.getElement(IX_expDate))).toDate();
		ret.defunct = (byte) ((OneByteInt) (elementList.getElement(IX_defunct))).getInt();
		// objInfo and baseObjInfo are taken through VChar.getContent rather than toString, unlike
		// the other VChar slots.
		ret.objInfo = ((VChar) (elementList.getElement(IX_objInfo))).getContent();
		// The two size halves are stored as-is; nothing here joins them into one 64-bit size.
		ret.fileSizeHi = ((FourByteInt) (elementList.getElement(IX_fileSizeHi))).getInt();
		ret.fileSizeLo = ((FourByteInt) (elementList.getElement(IX_fileSizeLo))).getInt();
		ret.inexstat = (byte) ((OneByteInt) (elementList.getElement(IX_inexstat))).getInt();
		ret.createDate = ((VDate) (elementList.getElement(IX_createDate))).toDate();
		ret.lastAccessDate = ((VDate) (elementList.getElement(IX_lastAccessDate))).toDate();
		ret.lastModifiedDate = ((VDate) (elementList.getElement(IX_lastModifiedDate))).toDate();
		ret.groupType = (byte) ((OneByteInt) (elementList.getElement(IX_groupType))).getInt();
		ret.groupObjIdHi = ((FourByteInt) (elementList.getElement(IX_groupObjIdHi))).getInt();
		ret.groupObjIdLo = ((FourByteInt) (elementList.getElement(IX_groupObjIdLo))).getInt();
		ret.baseObjInfo = ((VChar) (elementList.getElement(IX_baseObjInfo))).getContent();
		ret.baseRestoreOrder1 = ((FourByteInt) (elementList.getElement(IX_baseRestoreOrder1))).getInt();
		ret.baseRestoreOrder2 = ((FourByteInt) (elementList.getElement(IX_baseRestoreOrder2))).getInt();
		ret.baseRestoreOrder3 = ((FourByteInt) (elementList.getElement(IX_baseRestoreOrder3))).getInt();
		ret.baseRestoreOrder4 = ((FourByteInt) (elementList.getElement(IX_baseRestoreOrder4))).getInt();
		ret.baseRestoreOrder5 = ((FourByteInt) (elementList.getElement(IX_baseRestoreOrder5))).getInt();
		// Any positive value makes isGroupLeader true; zero makes it false.
		if (((OneByteInt) (elementList.getElement(IX_isGroupLeader))).getInt() > 0)
			ret.isGroupLeader = true;
		else
			ret.isGroupLeader = false;
		// file system type
		ret.fsType = ((FourByteInt) (elementList.getElement(IX_fsType))).getInt();
		// management class name
		ret.mcName = (elementList.getElement(IX_mcName)).toString();
		ret.tocInfo = (byte) ((OneByteInt) elementList.getElement(IX_tocInfo)).getInt();
		// The slot indexed as IX_nlsMsgType is stored in ret.nlsMsgId.
		ret.nlsMsgId = ((FourByteInt) (elementList.getElement(IX_nlsMsgType))).getInt();
		// Same rule as the group leader flag: any positive value sets bVolMountPoint, zero clears
		// it.
		if (((OneByteInt) (elementList.getElement(IX_bVolMountPoint))).getInt() > 0)
			ret.bVolMountPoint = true;
		else
			ret.bVolMountPoint = false;
		return (short) returnCode;
	}
}
