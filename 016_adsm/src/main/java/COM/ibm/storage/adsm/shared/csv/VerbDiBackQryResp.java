/*
 * Holds one backup query response record as an ordered list of typed elements, and copies that
 * record into an imBackQryRet. The constructor fills elementList with default elements in a fixed
 * order, and each IX_ constant is the position of one of them. getElements reads each position,
 * casts the element to the type the constructor put there, and converts it into the matching
 * imBackQryRet field. The IX_ constants and the constructor's addElement order must stay in step,
 * because a shifted position makes getElements read the wrong field or fail on a cast.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.imBackQryRet;

public
class VerbDiBackQryResp
    extends Verb
    implements RCConst
{
  /**
   * Each constant is a position in elementList. Adding a field means inserting its element in the
   * constructor at the same position and renumbering every later constant; otherwise the reads
   * below go to the wrong elements.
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
  final byte IX_backupDate = 21;
  final byte IX_defunct = 22;
  final byte IX_objInfo = 23;
  final byte IX_fileSizeHi = 24;
  final byte IX_fileSizeLo = 25;
  final byte IX_inexstat = 26;
  final byte IX_createDate = 27;
  final byte IX_lastAccessDate = 28;
  final byte IX_lastModifiedDate = 29;
  final byte IX_groupType = 30;
  final byte IX_groupObjIdHi = 31;
  final byte IX_groupObjIdLo = 32;
  final byte IX_baseObjInfo = 33;
  final byte IX_baseRestoreOrder1 = 34;
  final byte IX_baseRestoreOrder2 = 35;
  final byte IX_baseRestoreOrder3 = 36;
  final byte IX_baseRestoreOrder4 = 37;
  final byte IX_baseRestoreOrder5 = 38;
  final byte IX_isGroupLeader = 39;
  final byte IX_fsType = 40;
  final byte IX_mcName = 41;
  final byte IX_tocInfo = 42;
  final byte IX_nlsMsgType = 43;
  final byte IX_bVolMountPoint = 44;
  final byte IX_vssType = 45;
  final byte IX_backupType = 46;
  final byte IX_backupDest = 47;
  final byte IX_requestToken = 48;
  final byte IX_displayStr = 49;
  final byte IX_bSelected = 50;

  /**
   * Adds the elements in IX_ order. The version element starts at 1, and every other element
   * starts at zero, an empty string or a default VDate, so getElements on a verb whose elements
   * were never set returns those defaults.
   */
  protected
  VerbDiBackQryResp()
   {
    super(true, 70656);

    // Position 0 is the version element, the only one that does not start at zero or empty.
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
    // The OneByteInt elements at positions 17 and 18 are later narrowed to byte for mediaClass and
    // objState.
    elementList.addElement(new OneByteInt(0));
    elementList.addElement(new OneByteInt(0));
    elementList.addElement(new VDate());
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
    elementList.addElement(new OneByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new VChar(""));
    elementList.addElement(new OneByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new OneByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new OneByteInt(0));
    elementList.addElement(new OneByteInt(0));
    elementList.addElement(new VChar(""));
    elementList.addElement(new VChar(""));
    elementList.addElement(new OneByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
  }


  /**
   * Loads the data verb members into an imBackQryRet object. This api
   * should always be called before attempting to access member elements
   * for this verb.
   *
   * @param emp  an imBackQryRet object to contain result data
   * @return short reflecting data verb processing; always 0.
   */
  public
  short getElements( imBackQryRet emp )
  {
    int status = 0;
    short verbVersion = (short) ((TwoByteInt)
                      (TwoByteInt) elementList.getElement(IX_verbVersion)).getInt();

    // String elements are copied with toString.
    emp.nodeName      = elementList.getElement(IX_nodeName).toString();
    emp.fsName        = elementList.getElement(IX_fsName).toString();
    // Each cast must match the element type the constructor placed at that position. If it does
    // not, the cast throws ClassCastException instead of returning a wrong value.
    emp.fsID          = ((FourByteInt)
                      (FourByteInt) elementList.getElement(IX_fsID)).getInt();
    // The short cast keeps only the low 16 bits of getInt.
    emp.objType       = (short)((TwoByteInt)
                      (TwoByteInt) elementList.getElement(IX_objType)).getInt();
    emp.hl            = elementList.getElement(IX_hl).toString();
    emp.ll            = elementList.getElement(IX_ll).toString();
    emp.copyGroup     = ((FourByteInt)
                      (FourByteInt) elementList.getElement(IX_copyGroup)).getInt();
    emp.mgmtClass     = ((FourByteInt)
                      (FourByteInt) elementList.getElement(IX_mgmtClass)).getInt();
    emp.owner         = elementList.getElement(IX_owner).toString();
    // The high and low halves of the version id are copied as two separate ints and are not joined
    // here. The caller receives both halves.
    emp.versIdHi      = ((FourByteInt)
                      (FourByteInt) elementList.getElement(IX_versIdHi)).getInt();
    emp.versIdLo      = ((FourByteInt)
                      (FourByteInt) elementList.getElement(IX_versIdLo)).getInt();
    emp.restoreOrder1 = ((FourByteInt)
                      (FourByteInt) elementList.getElement(IX_restoreOrder1)).getInt();
    emp.restoreOrder2 = ((FourByteInt)
                      (FourByteInt) elementList.getElement(IX_restoreOrder2)).getInt();
    emp.restoreOrder3 = ((FourByteInt)
                      (FourByteInt) elementList.getElement(IX_restoreOrder3)).getInt();
    emp.restoreOrder4 = ((FourByteInt)
                      (FourByteInt) elementList.getElement(IX_restoreOrder4)).getInt();
    emp.restoreOrder5 = ((FourByteInt)
                      (FourByteInt) elementList.getElement(IX_restoreOrder5)).getInt();
    // The byte cast keeps only the low 8 bits. For example, a getInt of 200 would be stored as
    // -56.
    emp.mediaClass    = (byte)((OneByteInt)
                      (OneByteInt) elementList.getElement(IX_mediaClass)).getInt();
    emp.objState      = (byte)((OneByteInt)
                      (OneByteInt) elementList.getElement(IX_objState)).getInt();
    // Date elements are converted with VDate.toDate for insDate, expDate and backupDate.
    emp.insDate       = ((VDate)
                      (VDate) elementList.getElement(IX_insDate)).toDate();
    emp.expDate       = ((VDate)
                      (VDate) elementList.getElement(IX_expDate)).toDate();
    emp.backupDate    = ((VDate)
                      (VDate) elementList.getElement(IX_backupDate)).toDate();
    emp.defunct       = (byte)((OneByteInt)
                      (OneByteInt) elementList.getElement(IX_defunct)).getInt();
    // objInfo is taken with VChar.getContent rather than toString, and baseObjInfo below is taken
    // the same way.
    emp.objInfo       = ((VChar)
                      (VChar) elementList.getElement(IX_objInfo)).getContent();
    // The file size also arrives as separate high and low ints, which are copied unchanged.
    emp.fileSizeHi    = ((FourByteInt)
                      (FourByteInt) elementList.getElement(IX_fileSizeHi)).getInt();
    emp.fileSizeLo    = ((FourByteInt)
                      (FourByteInt) elementList.getElement(IX_fileSizeLo)).getInt();
    emp.inexstat      = (byte)((OneByteInt)
                      (OneByteInt) elementList.getElement(IX_inexstat)).getInt();
    emp.createDate    = ((VDate)
                      (VDate) elementList.getElement(IX_createDate)).toDate();
    emp.lastAccessDate = ((VDate)
                      (VDate) elementList.getElement(IX_lastAccessDate)).toDate();
    emp.lastModifiedDate = ((VDate)
                      (VDate) elementList.getElement(IX_lastModifiedDate)).toDate();
    emp.groupType     = (byte)((OneByteInt)
                      (OneByteInt) elementList.getElement(IX_groupType)).getInt();
    emp.groupObjIdHi  = ((FourByteInt)
                      (FourByteInt) elementList.getElement(IX_groupObjIdHi)).getInt();
    emp.groupObjIdLo  = ((FourByteInt)
                      (FourByteInt) elementList.getElement(IX_groupObjIdLo)).getInt();
    emp.baseObjInfo   = ((VChar)
                      (VChar) elementList.getElement(IX_baseObjInfo)).getContent();
    emp.baseRestoreOrder1 = ((FourByteInt)
                      (FourByteInt) elementList.getElement(IX_baseRestoreOrder1)).getInt();
    emp.baseRestoreOrder2 = ((FourByteInt)
                      (FourByteInt) elementList.getElement(IX_baseRestoreOrder2)).getInt();
    emp.baseRestoreOrder3 = ((FourByteInt)
                      (FourByteInt) elementList.getElement(IX_baseRestoreOrder3)).getInt();
    emp.baseRestoreOrder4 = ((FourByteInt)
                      (FourByteInt) elementList.getElement(IX_baseRestoreOrder4)).getInt();
    emp.baseRestoreOrder5 = ((FourByteInt)
                      (FourByteInt) elementList.getElement(IX_baseRestoreOrder5)).getInt();
    // rc is reused as scratch for three one-byte flags: isGroupLeader, bVolMountPoint and
    // bSelected. Any positive value gives true; zero or a negative value gives false. For example,
    // 1 gives true and 0 gives false.
    int rc = ((OneByteInt)
        (OneByteInt) elementList.getElement(IX_isGroupLeader)).getInt();
    if (rc > 0) 
       emp.isGroupLeader = true;
    else 
       emp.isGroupLeader = false;
    emp.fsType        = ((FourByteInt)
                      (FourByteInt) elementList.getElement(IX_fsType)).getInt();

    emp.mcName        = elementList.getElement(IX_mcName).toString();
    emp.tocInfo       = (byte)((OneByteInt)
	               (OneByteInt) elementList.getElement(IX_tocInfo)).getInt();
    // The element at IX_nlsMsgType is stored in the field nlsMsgId.
    emp.nlsMsgId      = ((FourByteInt)
		       (FourByteInt) elementList.getElement(IX_nlsMsgType)).getInt();
    // This uses the same positive-means-true rule as isGroupLeader.
    rc = ((OneByteInt)
        (OneByteInt) elementList.getElement(IX_bVolMountPoint)).getInt();
    if (rc > 0) 
       emp.bVolMountPoint = true;
    else 
       emp.bVolMountPoint = false;
    emp.vssType       = ((FourByteInt)
		       (FourByteInt) elementList.getElement(IX_vssType)).getInt();
    emp.backupType    = (byte)((OneByteInt)
		       (OneByteInt) elementList.getElement(IX_backupType)).getInt();
    emp.backupDest    = (byte)((OneByteInt)
		       (OneByteInt) elementList.getElement(IX_backupDest)).getInt();
    emp.requestToken  = elementList.getElement(IX_requestToken).toString();
    emp.displayStr    = elementList.getElement(IX_displayStr).toString();
    // This uses the same positive-means-true rule for bSelected.
    rc = ((OneByteInt) (OneByteInt) elementList.getElement(IX_bSelected)).getInt();
    if (rc > 0)
       emp.bSelected = true;
    else
       emp.bSelected = false;

    // status is never changed after it is set to 0, so the method always returns 0.
    return( (short) status);
  }
}
