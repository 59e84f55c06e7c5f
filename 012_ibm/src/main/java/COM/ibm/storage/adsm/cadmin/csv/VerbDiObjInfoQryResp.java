/*
 * Holds the reply to an object-information query and unpacks it into an imObjInfoQryRet. The
 * constructor adds default elements in the order that the IX_ indexes name. getElements casts each
 * slot to its type, converts the date through VDate.toDate, narrows the namespace to a short and
 * turns the mount-point byte into a boolean.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imObjInfoQryRet;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.VDate;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiObjInfoQryResp extends Verb
{
  /**
   * Each position must match both the order of the addElement calls and the cast used in
   * getElements; otherwise the cast throws ClassCastException.
   */
  final static byte IX_verbVersion    = 0;
  final static byte IX_attributes     = 1;
  final static byte IX_eaSize         = 2;
  final static byte IX_aclSize        = 3;
  final static byte IX_allocSize      = 4;
  final static byte IX_userName       = 5;
  final static byte IX_groupName      = 6;
  final static byte IX_changeDate     = 7;
  final static byte IX_shortName      = 8;
  final static byte IX_nameSpace      = 9;
  final static byte IX_bVolMountPoint = 10;
 
  // CONSTRUCTOR(S)
  public VerbDiObjInfoQryResp()
  {
    super(true, 80128);

    elementList.addElement(new TwoByteInt( (short) 1));

    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new VChar( ""));
    elementList.addElement(new VChar( ""));
    
    elementList.addElement(new VDate());

    elementList.addElement(new VChar( ""));
    elementList.addElement(new TwoByteInt( 0));
    elementList.addElement(new OneByteInt( 0));

    // The four zero integers after index 10 are not read by getElements.
    elementList.addElement(new FourByteInt( 0));
    elementList.addElement(new FourByteInt( 0));
    elementList.addElement(new FourByteInt( 0));
    elementList.addElement(new FourByteInt( 0));
  }

 // METHOD(S)

 // get the object attributes from the response
  public short getElements(imObjInfoQryRet xRet) 
  {
    // hardcode a return code that indicates success
    short rc = 0;

    xRet.attributes     = ((FourByteInt)elementList.getElement(IX_attributes)).getInt();
    xRet.eaSize         = ((FourByteInt)elementList.getElement(IX_eaSize)).getInt();
    xRet.aclSize        = ((FourByteInt)elementList.getElement(IX_aclSize)).getInt();
    xRet.allocSize      = ((FourByteInt)elementList.getElement(IX_allocSize)).getInt();
    xRet.userName       = elementList.getElement(IX_userName).toString();
    xRet.groupName      = elementList.getElement(IX_groupName).toString();
    xRet.changeDate     = ((VDate)elementList.getElement(IX_changeDate)).toDate();
    xRet.shortName      = elementList.getElement(IX_shortName).toString();
    // The namespace is read as an int and then narrowed to a short, so a value outside the short
    // range would wrap.
    xRet.nameSpace      = (short)((TwoByteInt)elementList.getElement(IX_nameSpace)).getInt();
    // Any nonzero value read here sets bVolMountPoint; only 0 leaves it false.
    xRet.bVolMountPoint = ((OneByteInt)elementList.getElement(IX_bVolMountPoint)).getInt() != 0;

    // rc stays 0 whatever the reply holds.
    return rc;
  }
}
