/*
 * Takes one backup/archive query result: the constructor lays out a template of typed elements,
 * and getElements copies them into an imBackQryRet. The IX_ constants name positions in
 * elementList. The order of addElement calls in the constructor and the cast used for each index
 * in getElements must agree, because an element of the wrong type at an index makes its cast throw
 * ClassCastException. The template has 41 indexed elements, 0x00 to 0x28, followed by four
 * four-byte slots with no index. getElements reads whatever values the elements hold when it is
 * called.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.imBackQryRet;

/**
 *   This is the response for the direct request batch backup/archive query
 */
public class VerbDiBackQryResp extends Verb
                                 implements RCConst
{
  /**
   * Each index equals its element's position in elementList, so inserting an element means
   * renumbering every index after it and moving the matching read in getElements.
   */
  final byte IX_verbVersion          = 0x00;
  final byte IX_nodeName             = 0x01;
  final byte IX_fsName               = 0x02;
  final byte IX_fsID                 = 0x03;
  final byte IX_objType              = 0x04;
  final byte IX_hl                   = 0x05;
  final byte IX_ll                   = 0x06;
  final byte IX_copyGroup            = 0x07;
  final byte IX_mgmtClass            = 0x08;
  final byte IX_owner                = 0x09;
  /**
   * versId, fileSize and groupObjId each come as a hi and a lo four-byte half; getElements copies
   * the halves separately and never joins them into a long.
   */
  final byte IX_versIdHi             = 0x0a;
  final byte IX_versIdLo             = 0x0b;
  final byte IX_restoreOrder1        = 0x0c;
  final byte IX_restoreOrder2        = 0x0d;
  final byte IX_restoreOrder3        = 0x0e;
  final byte IX_restoreOrder4        = 0x0f;
  final byte IX_restoreOrder5        = 0x10;
  final byte IX_mediaClass           = 0x11;
  final byte IX_objState             = 0x12;
  final byte IX_insDate              = 0x13;
  final byte IX_expDate              = 0x14;
  final byte IX_defunct              = 0x15;
  final byte IX_objInfo              = 0x16;
  final byte IX_fileSizeHi           = 0x17;
  final byte IX_fileSizeLo           = 0x18;
  final byte IX_inexstat             = 0x19;
  final byte IX_createDate           = 0x1a;
  final byte IX_lastAccessDate       = 0x1b;
  final byte IX_lastModifiedDate     = 0x1c;
  final byte IX_groupType            = 0x1d;
  final byte IX_groupObjIdHi         = 0x1e;
  final byte IX_groupObjIdLo         = 0x1f;
  final byte IX_baseObjInfo          = 0x20;
  final byte IX_baseRestoreOrder1    = 0x21;
  final byte IX_baseRestoreOrder2    = 0x22;
  final byte IX_baseRestoreOrder3    = 0x23;
  final byte IX_baseRestoreOrder4    = 0x24;
  final byte IX_baseRestoreOrder5    = 0x25;
  final byte IX_isGroupLeader        = 0x26;
  final byte IX_fsType               = 0x27;
  final byte IX_mcName               = 0x28;

  /**
   * The element types chosen here decide how each slot is read; for example, objType is a
   * TwoByteInt, so getElements must cast index 0x04 to TwoByteInt.
   */
  protected VerbDiBackQryResp()
  {
    super(EXTENDED_VERB,VB_DI_BackQryResp);

    elementList.addElement(new TwoByteInt(VB_Version));       // verbVersion
    // Indexes 0x01 and 0x02, nodeName and fsName, start as empty strings, as do hl and ll at 0x05
    // and 0x06.
    elementList.addElement(new VChar(""));
    elementList.addElement(new VChar(""));
    elementList.addElement(new FourByteInt(0));               // fsID
    elementList.addElement(new TwoByteInt(0));                // objType
    elementList.addElement(new VChar(""));
    elementList.addElement(new VChar(""));
    elementList.addElement(new FourByteInt(0));               // copyGroup
    elementList.addElement(new FourByteInt(0));               // mgmtClass
    elementList.addElement(new VChar("")); // owner
    elementList.addElement(new FourByteInt(0));               // versId.hi
    elementList.addElement(new FourByteInt(0));               // versId.lo
    elementList.addElement(new FourByteInt(0));               // restoreOrder1
    elementList.addElement(new FourByteInt(0));               // restoreOrder2
    elementList.addElement(new FourByteInt(0));               // restoreOrder3
    elementList.addElement(new FourByteInt(0));               // restoreOrder4
    elementList.addElement(new FourByteInt(0));               // restoreOrder5
    elementList.addElement(new OneByteInt(0));                // mediaClass
    elementList.addElement(new OneByteInt(0));                // objState
    // Date slots start as VDate objects built with no argument; getElements turns each one into a
    // date with toDate().
    elementList.addElement(new VDate());                      // insdate
    elementList.addElement(new VDate());                      // expdate
    elementList.addElement(new OneByteInt(0));                // defunct
    elementList.addElement(new VChar("")); // objInfo
    elementList.addElement(new FourByteInt(0));               // fileSize.hi
    elementList.addElement(new FourByteInt(0));               // fileSize.lo
    elementList.addElement(new OneByteInt(0));                // inexStat
    elementList.addElement(new VDate());                      // create_dt
    elementList.addElement(new VDate());                      // lastAccessDate
    elementList.addElement(new VDate());                      // lastModifiedDate
    elementList.addElement(new OneByteInt(0));                // groupType
    elementList.addElement(new FourByteInt(0));               // groupObjId.hi
    elementList.addElement(new FourByteInt(0));               // groupObjId.lo
    elementList.addElement(new VChar("")); // baseObjInfo
    elementList.addElement(new FourByteInt(0));               // baseRestoreOrder1
    elementList.addElement(new FourByteInt(0));               // baseRestoreOrder2
    elementList.addElement(new FourByteInt(0));               // baseRestoreOrder3
    elementList.addElement(new FourByteInt(0));               // baseRestoreOrder4
    elementList.addElement(new FourByteInt(0));               // baseRestoreOrder5
    // isGroupLeader is a single byte, and getElements treats only a value above zero as true.
    elementList.addElement(new OneByteInt(0));                // isGroupLeader        - bool
    elementList.addElement(new FourByteInt(0));               // fsType
    elementList.addElement(new VChar(""));                    // mcName
    // These four trailing slots have no IX_ constant and are never read, yet they take positions
    // 0x29 to 0x2c.
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
  }

  /**
   * Copies each indexed element into the matching field of response; response must not be null.
   */
  public short getElements(imBackQryRet response)
  {
    short result = 0;
    int i = 0;

    i = ((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt ();
    response.nodeName = elementList.getElement(IX_nodeName).toString();
    response.fsName   = elementList.getElement(IX_fsName).toString();
    response.fsID     = ((FourByteInt)elementList.getElement(IX_fsID)).getInt();
    // objType is narrowed to short, keeping the low 16 bits, so 40000 would be stored as -25536.
    i = ((TwoByteInt)elementList.getElement(IX_objType)).getInt ();

    response.objType  = (short)i;
    response.hl       = elementList.getElement (IX_hl).toString();
    response.ll          = elementList.getElement (IX_ll).toString();
    // i is reused as a scratch holder for each numeric element before that element is assigned or
    // narrowed.
    i = ((FourByteInt) elementList.getElement (IX_copyGroup)).getInt ();
    response.copyGroup = i;
    i = ((FourByteInt) elementList.getElement (IX_mgmtClass)).getInt ();
    response.mgmtClass = i;
    response.owner     = elementList.getElement (IX_owner).toString();
    i = ((FourByteInt) elementList.getElement (IX_versIdHi)).getInt ();
    response.versIdHi = i;
    i = ((FourByteInt) elementList.getElement (IX_versIdLo)).getInt ();
    response.versIdLo = i;
    i = ((FourByteInt) elementList.getElement (IX_restoreOrder1)).getInt ();
    response.restoreOrder1 = i;
    i = ((FourByteInt) elementList.getElement (IX_restoreOrder2)).getInt ();
    response.restoreOrder2 = i;
    i = ((FourByteInt) elementList.getElement (IX_restoreOrder3)).getInt ();
    response.restoreOrder3 = i;
    i = ((FourByteInt) elementList.getElement (IX_restoreOrder4)).getInt ();
    response.restoreOrder4 = i;
    i = ((FourByteInt) elementList.getElement (IX_restoreOrder5)).getInt ();
    response.restoreOrder5 = i;
    // One-byte fields are cast to byte, keeping the low 8 bits, so 200 would be stored as -56.
    i = ((OneByteInt) elementList.getElement (IX_mediaClass)).getInt ();
    response.mediaClass = (byte)i;
    i = ((OneByteInt) elementList.getElement (IX_objState)).getInt ();
    response.objState = (byte)i;

    // Dates are converted with toDate(), while strings go through toString().
    response.insDate = ((VDate) elementList.getElement (IX_insDate)).toDate();
    response.expDate = ((VDate) elementList.getElement (IX_expDate)).toDate();

    i = ((OneByteInt) elementList.getElement (IX_defunct)).getInt ();
    response.defunct = (byte)i;
    // objInfo takes the VChar's raw content instead of toString(), so its bytes are not turned
    // into a String; baseObjInfo below is copied the same way.
    response.objInfo = ((VChar)elementList.getElement (IX_objInfo)).getContent();
    i = ((FourByteInt) elementList.getElement (IX_fileSizeHi)).getInt ();
    response.fileSizeHi = i;
    i = ((FourByteInt) elementList.getElement (IX_fileSizeLo)).getInt ();
    response.fileSizeLo = i;
    i = ((OneByteInt) elementList.getElement (IX_inexstat)).getInt ();
    response.inexstat = (byte) i;

    response.createDate       = ((VDate) elementList.getElement (IX_createDate)).toDate();
    response.lastAccessDate   = ((VDate) elementList.getElement (IX_lastAccessDate)).toDate();
    response.lastModifiedDate = ((VDate) elementList.getElement (IX_lastModifiedDate)).toDate();

    i = ((OneByteInt) elementList.getElement (IX_groupType)).getInt ();
    response.groupType = (byte)i;
    i = ((FourByteInt) elementList.getElement (IX_groupObjIdHi)).getInt ();
    response.groupObjIdHi = i;
    i = ((FourByteInt) elementList.getElement (IX_groupObjIdLo)).getInt ();
    response.groupObjIdLo = i;

    response.baseObjInfo = ((VChar)elementList.getElement (IX_baseObjInfo)).getContent();
    i = ((FourByteInt) elementList.getElement (IX_baseRestoreOrder1)).getInt ();
    response.baseRestoreOrder1 = i;
    i = ((FourByteInt) elementList.getElement (IX_baseRestoreOrder2)).getInt ();
    response.baseRestoreOrder2 = i;
    i = ((FourByteInt) elementList.getElement (IX_baseRestoreOrder3)).getInt ();
    response.baseRestoreOrder3 = i;
    i = ((FourByteInt) elementList.getElement (IX_baseRestoreOrder4)).getInt ();
    response.baseRestoreOrder4 = i;
    i = ((FourByteInt) elementList.getElement (IX_baseRestoreOrder5)).getInt ();
    response.baseRestoreOrder5 = i;
    i = ((OneByteInt) elementList.getElement (IX_isGroupLeader)).getInt ();
    // Zero and negative values both give false here.
    if (i > 0)
      response.isGroupLeader = true;
    else
      response.isGroupLeader = false;
    i = ((FourByteInt) elementList.getElement (IX_fsType)).getInt ();
    response.fsType = i;
    // mcName is the last indexed element, at 0x28; the four slots after it stay unread.
    response.mcName = elementList.getElement(IX_mcName).toString();
    // result is 0 on every path, so the return value carries no status.
    return result;
  }		 //end of getElements


}
