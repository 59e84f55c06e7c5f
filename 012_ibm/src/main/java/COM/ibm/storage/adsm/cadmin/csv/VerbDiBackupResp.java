/*
 * Reads a backup progress reply into an rCallBackData. The constructor lays out ten named elements
 * and three trailing integers. getElements copies path parts, file size, type, message type and
 * reopen time onto the caller's object, and returns the result-code element as its value instead
 * of storing it.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.comgui.rCallBackData;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiBackupResp extends Verb
{
  final byte IX_verbVersion  = 0;
  final byte IX_fs           = 1;
  final byte IX_hl           = 2;
  final byte IX_ll           = 3;
  final byte IX_fileSizeHi   = 4;
  final byte IX_fileSizeLo   = 5;
  final byte IX_type         = 6;
  final byte IX_resultCode   = 7;
  final byte IX_msgType      = 8;
  final byte IX_reopenTime   = 9;

  protected VerbDiBackupResp()
  {
    super(true, 75264);

    // Position 0 is the version, positions 1 to 3 are the fs, hl and ll strings, 6 is the type and
    // 7 the two-byte result code, matching the IX constants above.
    elementList.addElement(new TwoByteInt(1));    // verb version
    elementList.addElement(new VChar(""));
    elementList.addElement(new VChar(""));
    elementList.addElement(new VChar(""));
    elementList.addElement(new FourByteInt(0));			// fileSizeHi
    elementList.addElement(new FourByteInt(0));			// fileSizeLo
    elementList.addElement(new OneByteInt(0));
    elementList.addElement(new TwoByteInt(0));
    elementList.addElement(new OneByteInt(0));   // <-- msgType
    elementList.addElement(new VChar(""));       // <-- reopenTime
    // These three integers sit at positions 10 to 12, past the last IX constant.
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
  }
  
  public short getElements(rCallBackData data)
  { 
    data.fs         = elementList.getElement(IX_fs).toString();
    data.hl         = elementList.getElement(IX_hl).toString();
    data.ll         = elementList.getElement(IX_ll).toString();
    // File size is copied as two separate ints, high and low, with no joining here.
    data.fileSizeHi = ((FourByteInt)elementList.getElement(IX_fileSizeHi)).getInt();
    data.fileSizeLo = ((FourByteInt)elementList.getElement(IX_fileSizeLo)).getInt();
    // type comes from a one-byte element but is stored as a short.
    data.type       = (short)((OneByteInt)elementList.getElement(IX_type)).getInt();
    // The two-byte result code is narrowed to short and handed back as the method result, not
    // written to data.
    short lastVerb  = (short)((TwoByteInt)elementList.getElement(IX_resultCode)).getInt();
    data.msgType    = (byte)((OneByteInt)elementList.getElement(IX_msgType)).getInt();
    // reopenTime is read as a string through toString, like the path fields.
    data.reopenTime = elementList.getElement(IX_reopenTime).toString();

    return lastVerb;
  }
}
