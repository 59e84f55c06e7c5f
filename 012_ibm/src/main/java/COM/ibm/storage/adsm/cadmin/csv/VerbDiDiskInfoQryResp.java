/*
 * Holds the reply to a disk-information query and copies its name, serial, LUN and error values
 * into an imDiskInfoQryRet. The constructor's defaults must keep the element types and order that
 * the IX_ indexes and the casts in getElements assume; otherwise a cast throws ClassCastException.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imDiskInfoQryRet;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiDiskInfoQryResp extends Verb
{
  final static byte IX_verbVersion    = 0;
  final static byte IX_diskName       = 1; 
  final static byte IX_serial         = 2;
  final static byte IX_LUN            = 3;
  final static byte IX_error          = 4;

 // CONSTRUCTOR(S)
  public VerbDiDiskInfoQryResp()
  {
    super(true, 82688);
    elementList.addElement(new TwoByteInt( (short) 1));
    elementList.addElement(new VChar( ""));
    elementList.addElement(new VChar( ""));

    // Indexes 3 and 4 are the LUN and error that getElements reads; the last four integers are not
    // read.
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
  }

 // METHOD(S)

 // get the disk info from the response
  public short getElements(imDiskInfoQryRet xRet) 
  {
    // hardcode a return code that indicates success
    short rc = 0;

    xRet.diskName  = elementList.getElement( IX_diskName).toString(); 
    xRet.serial    = elementList.getElement( IX_serial).toString(); 

    xRet.LUN       = ((FourByteInt)elementList.getElement(IX_LUN)).getInt();
    xRet.error     = ((FourByteInt)elementList.getElement(IX_error)).getInt();

    // The reply's own error field goes to xRet.error and not into rc, so callers must check it
    // separately.
    return rc;

  }
}
