/*
 * Describes the field layout of one backup query response and copies its element values into an
 * imBackQryRet. The constructor appends one default element per field to the inherited elementList
 * in a fixed order, and each IX_ constant is that field's position in the order. getElements
 * fetches by those positions and casts each element to the class the constructor placed there. A
 * field change must touch the constructor line, its IX_ index and its read together, or a cast
 * throws ClassCastException.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.imBackQryRet;

/*
 * Client Server internal messages
 */

public class VerbDiBackQryResp extends Verb implements RCConst
{
  /**
   * Positions run 0 to 49 with no gaps; each equals the count of elements added before it, e.g.
   * IX_fsID is 3 because verbVersion, nodeName and fsName come first. A byte index tops out at
   * 127.
   */
  final byte
    IX_verbVersion = 0,
    IX_nodeName = 1,
    IX_fsName = 2,
    IX_fsID = 3,
    IX_objType = 4,
    IX_hl = 5,
    IX_ll = 6,
    IX_copyGroup = 7,
    IX_mgmtClass = 8,
    IX_owner = 9,
    IX_versIdHi = 10,
    IX_versIdLo = 11,
    IX_restoreOrder1 = 12,
    IX_restoreOrder2 = 13,
    IX_restoreOrder3 = 14,
    IX_restoreOrder4 = 15,
    IX_restoreOrder5 = 16,
    IX_mediaClass= 17,
    IX_objState= 18,
    IX_insDate = 19,
    IX_expDate = 20,
    IX_defunct = 21,
    IX_objInfo = 22,
    IX_fileSizeHi = 23,
    IX_fileSizeLo = 24;
  final byte IX_inexstat = 25;
  final byte IX_createDate = 26;
  final byte IX_lastAccessDate = 27;
  final byte IX_lastModifiedDate = 28;
  final byte IX_groupType = 29;
  final byte IX_groupObjIdHi = 30;
  final byte IX_groupObjIdLo = 31;
  final byte IX_baseObjInfo = 32;
  final byte IX_baseRestoreOrder1 = 33;
  final byte IX_baseRestoreOrder2 = 34;
  final byte IX_baseRestoreOrder3 = 35;
  final byte IX_baseRestoreOrder4 = 36;
  final byte IX_baseRestoreOrder5 = 37;
  final byte IX_isGroupLeader = 38;
  final byte IX_fsType = 39;
  final byte IX_mcName = 40;
  final byte IX_tocInfo = 41;
  final byte IX_nlsMsgType = 42;
  final byte IX_bVolMountPoint = 43;
  final byte IX_vssType = 44;
  final byte IX_backupType = 45;
  final byte IX_backupDest = 46;
  final byte IX_requestToken = 47;
  final byte IX_displayStr = 48;
  final byte IX_bSelected = 49;

  /**
   * Protected, so only subclasses and classes in this package can create one; defaults are 1 for
   * verbVersion, empty strings, zeros and new VDate objects.
   */
  protected VerbDiBackQryResp()
  {
    // The code passed is VB_DI_BackQryResp, 0x114 << 8 = 0x11400, and true is the value VerbConst
    // names EXTENDED_VERB.
    super(true, VB_DI_BackQryResp);

    // Element n in this list is the field whose IX_ constant is n, ending with bSelected at 49.
    elementList.addElement(new TwoByteInt(1)); //verbVersion
    elementList.addElement(new VChar("")); //nodeName
    elementList.addElement(new VChar("")); //fsName
    elementList.addElement(new FourByteInt(0)); //fsID
    elementList.addElement(new TwoByteInt(0)); //objType
    elementList.addElement(new VChar("")); //hl
    elementList.addElement(new VChar("")); //ll
    elementList.addElement(new FourByteInt(0)); //copyGroup
    elementList.addElement(new FourByteInt(0)); //mgmtClass
    elementList.addElement(new VChar("")); //owner
    elementList.addElement(new FourByteInt(0)); //versIdHi
    elementList.addElement(new FourByteInt(0)); //versIdLo
    elementList.addElement(new FourByteInt(0)); //restoreOrder1
    elementList.addElement(new FourByteInt(0)); //restoreOrder2
    elementList.addElement(new FourByteInt(0)); //restoreOrder3
    elementList.addElement(new FourByteInt(0)); //restoreOrder4
    elementList.addElement(new FourByteInt(0)); //restoreOrder5
    elementList.addElement(new OneByteInt(0)); //mediaClass
    elementList.addElement(new OneByteInt(0)); //objState
    elementList.addElement(new VDate()); //insDate
    elementList.addElement(new VDate()); //expDate
    elementList.addElement(new OneByteInt(0)); //defunct
    elementList.addElement(new VChar("")); //objInfo
    elementList.addElement(new FourByteInt(0)); //fileSizeHi
    elementList.addElement(new FourByteInt(0)); //fileSizeLo
	elementList.addElement(new OneByteInt(0)); //inexstat
	elementList.addElement(new VDate()); //createDate
	elementList.addElement(new VDate()); //lastAccessDate
	elementList.addElement(new VDate()); //lastModifiedDate
	elementList.addElement(new OneByteInt(0)); //groupType
	elementList.addElement(new FourByteInt(0)); //groupObjIdHi
	elementList.addElement(new FourByteInt(0)); //groupObjIdLo
	elementList.addElement(new VChar("")); //baseObjInfo
	elementList.addElement(new FourByteInt(0)); //baseRestoreOrder1
	elementList.addElement(new FourByteInt(0)); //baseRestoreOrder2
	elementList.addElement(new FourByteInt(0)); //baseRestoreOrder3
	elementList.addElement(new FourByteInt(0)); //baseRestoreOrder4
	elementList.addElement(new FourByteInt(0)); //baseRestoreOrder5
	elementList.addElement(new OneByteInt(0)); //isGroupLeader
	elementList.addElement(new FourByteInt(0)); //fsType
	elementList.addElement(new VChar("")); //mcName
	elementList.addElement(new OneByteInt(0)); //tocInfo
	// Position 42 (IX_nlsMsgType) is a FourByteInt, which getElements copies into bqrp.nlsMsgId.
	elementList.addElement(new FourByteInt(0)); //nlsMsgId
    elementList.addElement(new OneByteInt(0)); //bVolMountPoint
    elementList.addElement(new FourByteInt(0)); //vssType
    elementList.addElement(new OneByteInt(0)); //backupType
    elementList.addElement(new OneByteInt(0)); //backupDest
    elementList.addElement(new VChar("")); //requestToken
    elementList.addElement(new VChar("")); //displayStr
    elementList.addElement(new OneByteInt(0)); //bSelected
    // These three four-byte elements take positions 50 to 52; no IX_ constant names them and
    // getElements reads none of them, but they still count, so the next element appended would
    // land at 53.
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
  }


  /**
   * Copies each named element, positions 0 to 49, into the matching bqrp field, overwriting what
   * was there; bqrp isn't checked, so null ends in NullPointerException at the first assignment.
   */
  public short getElements(imBackQryRet bqrp)
  {
    // rc is never changed, so the method returns 0 whenever it completes; a mismatch shows up only
    // as an exception from a cast.
    int rc = 0;
    short verbVersion = (short) ((TwoByteInt) elementList.getElement(
        IX_verbVersion)).getInt();
    bqrp.nodeName = elementList.getElement(IX_nodeName).toString();
    bqrp.fsName = elementList.getElement( IX_fsName).toString();
    bqrp.fsID = ( (FourByteInt) elementList.getElement(IX_fsID)).getInt();
    // The (short) and (byte) casts keep only the low 16 or 8 bits of getInt, e.g. 0x12345 becomes
    // the short 0x2345, so out-of-range values wrap.
    bqrp.objType = (short) ( (TwoByteInt) elementList.getElement(IX_objType)).
        getInt();
    bqrp.hl = elementList.getElement(IX_hl).toString();
    bqrp.ll = elementList.getElement(IX_ll).toString();
    bqrp.copyGroup = ( (FourByteInt) elementList.getElement(IX_copyGroup)).
        getInt();
    bqrp.mgmtClass = ( (FourByteInt) elementList.getElement(
        IX_mgmtClass)).getInt();
    bqrp.owner = elementList.getElement( IX_owner).toString();
    bqrp.versIdHi = ( (FourByteInt) elementList.getElement(IX_versIdHi)).
        getInt();
    bqrp.versIdLo = ( (FourByteInt) elementList.getElement( IX_versIdLo)).
        getInt();
    bqrp.restoreOrder1 = ( (FourByteInt) elementList.getElement( IX_restoreOrder1)).
        getInt();
    bqrp.restoreOrder2 = ( (FourByteInt) elementList.getElement( IX_restoreOrder2)).
        getInt();
    bqrp.restoreOrder3 = ( (FourByteInt) elementList.getElement( IX_restoreOrder3)).
        getInt();
    bqrp.restoreOrder4 = ( (FourByteInt) elementList.getElement( IX_restoreOrder4)).
        getInt();
    bqrp.restoreOrder5 = ( (FourByteInt) elementList.getElement( IX_restoreOrder5)).
        getInt();
    bqrp.mediaClass = (byte) ( (OneByteInt) elementList.getElement(
        IX_mediaClass)).getInt();
    bqrp.objState = (byte) ( (OneByteInt) elementList.getElement(IX_objState)).
        getInt();
    // toDate turns each VDate element into the value stored in bqrp; createDate, lastAccessDate
    // and lastModifiedDate at 26 to 28 are read the same way.
    bqrp.insDate = ( (VDate) elementList.getElement(IX_insDate)).toDate();
    bqrp.expDate = ( (VDate) elementList.getElement( IX_expDate)).toDate();
    bqrp.defunct = (byte) ( (OneByteInt) elementList.getElement(IX_defunct)).
        getInt();
    // objInfo and baseObjInfo are read with VChar.getContent, the other strings with toString on
    // the element; keep each field's accessor when moving it.
    bqrp.objInfo = ( (VChar) elementList.getElement(IX_objInfo)).getContent();
    // Sizes and IDs come as Hi and Lo four-byte halves and are stored as two separate ints;
    // nothing here joins them into a 64-bit value.
    bqrp.fileSizeHi = ( (FourByteInt) elementList.getElement(
        IX_fileSizeHi)).getInt();
    bqrp.fileSizeLo = ( (FourByteInt) elementList.getElement( IX_fileSizeLo)).
        getInt();
	bqrp.inexstat = (byte) ( (OneByteInt) elementList.getElement(IX_inexstat)).
		getInt();
	bqrp.createDate = ( (VDate) elementList.getElement(IX_createDate)).toDate();
	bqrp.lastAccessDate = ( (VDate) elementList.getElement(IX_lastAccessDate)).toDate();
	bqrp.lastModifiedDate = ( (VDate) elementList.getElement(IX_lastModifiedDate)).toDate();
	bqrp.groupType = (byte) ( (OneByteInt) elementList.getElement(IX_groupType)).getInt();
	bqrp.groupObjIdHi = ( (FourByteInt) elementList.getElement( IX_groupObjIdHi)).getInt();
	bqrp.groupObjIdLo = ( (FourByteInt) elementList.getElement( IX_groupObjIdLo)).getInt();
	bqrp.baseObjInfo = ( (VChar) elementList.getElement(IX_baseObjInfo)).getContent();
	bqrp.baseRestoreOrder1 = ( (FourByteInt) elementList.getElement( IX_baseRestoreOrder1)).getInt();
    bqrp.baseRestoreOrder2 = ( (FourByteInt) elementList.getElement( IX_baseRestoreOrder2)).getInt();
    bqrp.baseRestoreOrder3 = ( (FourByteInt) elementList.getElement( IX_baseRestoreOrder3)).getInt();
    bqrp.baseRestoreOrder4 = ( (FourByteInt) elementList.getElement( IX_baseRestoreOrder4)).getInt();
    bqrp.baseRestoreOrder5 = ( (FourByteInt) elementList.getElement( IX_baseRestoreOrder5)).getInt();
    // One-byte flags become booleans by testing for a positive value, so 1 gives true and 0 false;
    // the same noYes local is reused for bVolMountPoint and bSelected.
    int noYes = (int)( (OneByteInt) elementList.getElement(IX_isGroupLeader)).getInt();
    if(noYes > 0)
	bqrp.isGroupLeader = true;
    else
	bqrp.isGroupLeader = false;
	
	bqrp.fsType  = ( (FourByteInt) elementList.getElement( IX_fsType)).getInt();
	
	bqrp.mcName = elementList.getElement(IX_mcName).toString();
	
	bqrp.tocInfo = (byte)  ( (OneByteInt) elementList.getElement(IX_tocInfo)).getInt();

    bqrp.nlsMsgId = ((FourByteInt) elementList.getElement(IX_nlsMsgType)).getInt() ;

    noYes = (int)((OneByteInt) elementList.getElement(IX_bVolMountPoint)).getInt() ;

    if (noYes > 0)
    {
        bqrp.bVolMountPoint = true ;
    }
    else
    {
        bqrp.bVolMountPoint = false ;
    }
    bqrp.vssType = ( (FourByteInt) elementList.getElement(IX_vssType)).getInt();
    bqrp.backupType  = (byte)( (OneByteInt) elementList.getElement( IX_backupType)).getInt();
    bqrp.backupDest  = (byte)( (OneByteInt) elementList.getElement( IX_backupDest)).getInt();
    bqrp.requestToken = elementList.getElement(IX_requestToken).toString();
    bqrp.displayStr = elementList.getElement(IX_displayStr).toString();
    noYes = (int)((OneByteInt) elementList.getElement(IX_bSelected)).getInt() ;
    if (noYes > 0)
    {
        bqrp.bSelected = true ;
    }
    else
    {
        bqrp.bSelected = false ;
    }
    return (short)rc;
    }
  }
