/*
 * Holds an archive-description query reply as a positional list of typed elements and copies it
 * into an imArchDescQryRet. The constructor fills elementList with placeholders of each field's
 * type, in a fixed order. getElements then reads each field by its index constant, casts it back
 * to that type, stores it on the caller's object and returns 0.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imArchDescQryRet;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.VDate;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiArchDescQryResp extends Verb
{
  /**
   * Each IX constant is the position of the matching addElement call in the constructor. Inserting
   * or reordering an element shifts every later position, so getElements would read the wrong slot
   * or fail its cast.
   */
  final byte IX_verbVersion = 0;
  final byte IX_descr       = 1;
  final byte IX_fsName      = 2;
  final byte IX_fsID        = 3;
  final byte IX_owner       = 4;
  final byte IX_insDate     = 5;
  final byte IX_descrVer    = 6;
  final byte IX_codePage    = 7;

  protected VerbDiArchDescQryResp()
  {
    super(true, 70144);
    elementList.addElement(new TwoByteInt(1));    // IX_verbVersion
    elementList.addElement(new VChar(""));        // IX_descr
    elementList.addElement(new VChar(""));        // IX_fsName
    elementList.addElement(new FourByteInt(0));   // IX_fsID
    elementList.addElement(new VChar(""));        // IX_owner
    elementList.addElement(new VDate());          // IX_insDate
    elementList.addElement(new OneByteInt(0));    // IX_descrVer
    elementList.addElement(new TwoByteInt(0));    // IX_codePage
    // Positions 8 to 11 have no IX constant; getElements stops at codePage.
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
  }

  public short getElements(imArchDescQryRet incoming)
  {
    incoming.descr   = elementList.getElement(IX_descr     ).toString();
    incoming.fsName  = elementList.getElement(IX_fsName    ).toString();
    incoming.fsID    = ((FourByteInt)elementList.getElement(IX_fsID  )).getInt();
    incoming.owner   = elementList.getElement(IX_owner     ).toString();
    incoming.insDate = ((VDate)elementList.getElement(IX_insDate)).toDate();
    // The (byte) and (short) casts keep only the low 8 and 16 bits of getInt. For example, a
    // getInt of 200 is stored as descrVer -56.
    incoming.descrVer= (byte) ((OneByteInt)elementList.getElement(IX_descrVer)).getInt();
    incoming.codePage= (short)((TwoByteInt)elementList.getElement(IX_codePage)).getInt();

    return (short)0;
  }
}
