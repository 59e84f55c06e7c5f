/*
 * Carries an archive query reply. The constructor lays out twenty-seven named typed elements
 * followed by four unnamed integers, and getElements copies the named ones, except the leading
 * version, into an imArchQryRet. Strings come through toString, fixed-width integers through
 * getInt with narrowing casts for byte and short fields, and dates through VDate.toDate. The IX
 * constants must keep matching the order of the constructor's addElement calls, because every read
 * goes by position and casts the element to the type placed there.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imArchQryRet;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.VDate;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiArchQryResp extends Verb
  implements RCConst
{
  /**
   * Positions 0 to 26 mirror the constructor's addElement order. Position 0 holds the version
   * element, which getElements does not copy.
   */
  final byte IX_verbVersion  = 0;
  final byte IX_fsID         = 1;
  final byte IX_objType      = 2;
  final byte IX_hl           = 3;
  final byte IX_ll           = 4;
  final byte IX_copyGroup    = 5;
  final byte IX_mgmtClass    = 6;
  final byte IX_owner        = 7;
  final byte IX_versIdHi     = 8;
  final byte IX_versIdLo     = 9;
  final byte IX_restoreOrder1= 10;
  final byte IX_restoreOrder2= 11;
  final byte IX_restoreOrder3= 12;
  final byte IX_restoreOrder4= 13;
  final byte IX_restoreOrder5= 14;
  final byte IX_mediaClass   = 15;
  final byte IX_insDate      = 16;
  final byte IX_expDate      = 17;
  final byte IX_descr        = 18;
  final byte IX_defunct      = 19;
  final byte IX_objInfo      = 20;
  final byte IX_fileSizeHi   = 21;
  final byte IX_fileSizeLo   = 22;
  final byte IX_inexstat     = 23;
  final byte IX_createDate   = 24;
  final byte IX_lastAccessDate=25;
  final byte IX_lastModifiedDate=26;

  protected VerbDiArchQryResp()
  {
    super(true, 69632);
    // Each element starts as a zero, an empty string or a fresh VDate, of the same type the field
    // is cast to in getElements. Adding a different type here than the one cast there would throw
    // ClassCastException when the reply is read.
    elementList.addElement(new TwoByteInt(1));         // IX_verbVersion  
    elementList.addElement(new FourByteInt(0));        // IX_fsID         
    elementList.addElement(new TwoByteInt(0));         // IX_objType
    elementList.addElement(new VChar(""));             // IX_hl           
    elementList.addElement(new VChar(""));             // IX_ll           
    elementList.addElement(new FourByteInt(0));        // IX_copyGroup    
    elementList.addElement(new FourByteInt(0));        // IX_mgmtClass    
    elementList.addElement(new VChar(""));             // IX_owner        
    // The version id is held as two separate four-byte integers, and getElements copies them
    // without joining them.
    elementList.addElement(new FourByteInt(0));        // IX_versIdHi     
    elementList.addElement(new FourByteInt(0));        // IX_versIdLo     
    // The five restore-order values occupy consecutive positions 10 to 14 and are copied one to
    // one into restoreOrder1 through restoreOrder5.
    elementList.addElement(new FourByteInt(0));        // IX_restoreOrder1
    elementList.addElement(new FourByteInt(0));        // IX_restoreOrder2
    elementList.addElement(new FourByteInt(0));        // IX_restoreOrder3
    elementList.addElement(new FourByteInt(0));        // IX_restoreOrder4
    elementList.addElement(new FourByteInt(0));        // IX_restoreOrder5
    elementList.addElement(new OneByteInt(0));         // IX_mediaClass   
    elementList.addElement(new VDate());               // IX_insDate      
    elementList.addElement(new VDate());               // IX_expDate      
    elementList.addElement(new VChar(""));             // IX_descr        
    elementList.addElement(new OneByteInt(0));         // IX_defunct      
    elementList.addElement(new VChar(""));             // IX_objInfo      
    elementList.addElement(new FourByteInt(0));        // IX_fileSizeHi   
    elementList.addElement(new FourByteInt(0));        // IX_fileSizeLo   
    elementList.addElement(new OneByteInt(0));         // IX_inexstat     
    elementList.addElement(new VDate());               // IX_createDate   
    elementList.addElement(new VDate());               // IX_lastAccessDate   
    elementList.addElement(new VDate());               // IX_lastModifiedDate   
    // These four integers sit at positions 27 to 30, past the last IX constant.
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
  }

  public short getElements(imArchQryRet incoming)
  {
    // status stays 0 and is returned as the short result once every field is copied.
    int status = 0;

    incoming.fsID   = ((FourByteInt)elementList.getElement(IX_fsID   )).getInt();
    // objType comes from a two-byte element and is narrowed to short. A getInt of 40000 would be
    // stored as -25536.
    incoming.objType        = (short)(((TwoByteInt)elementList.getElement(IX_objType)).getInt());
    incoming.hl             = elementList.getElement(IX_hl             ).toString();
    incoming.ll             = elementList.getElement(IX_ll             ).toString();
    incoming.copyGroup      = ((FourByteInt)elementList.getElement(IX_copyGroup  )).getInt();
    incoming.mgmtClass      = ((FourByteInt)elementList.getElement(IX_mgmtClass  )).getInt();
    incoming.owner          = elementList.getElement(IX_owner          ).toString();
    incoming.versIdHi       = ((FourByteInt)elementList.getElement(IX_versIdHi   )).getInt();
    incoming.versIdLo       = ((FourByteInt)elementList.getElement(IX_versIdLo   )).getInt();
    incoming.restoreOrder1  = ((FourByteInt)elementList.getElement(IX_restoreOrder1  )).getInt();
    incoming.restoreOrder2  = ((FourByteInt)elementList.getElement(IX_restoreOrder2  )).getInt();
    incoming.restoreOrder3  = ((FourByteInt)elementList.getElement(IX_restoreOrder3  )).getInt();
    incoming.restoreOrder4  = ((FourByteInt)elementList.getElement(IX_restoreOrder4  )).getInt();
    incoming.restoreOrder5  = ((FourByteInt)elementList.getElement(IX_restoreOrder5  )).getInt();
    // mediaClass, defunct and inexstat are one-byte elements narrowed to byte. Values above 127
    // from getInt turn negative, e.g. 200 becomes -56.
    incoming.mediaClass     = (byte)((OneByteInt)elementList.getElement(IX_mediaClass  )).getInt();
    incoming.insDate        = ((VDate)elementList.getElement(IX_insDate     )).toDate();
    incoming.expDate        = ((VDate)elementList.getElement(IX_expDate     )).toDate();
    incoming.descr          = elementList.getElement(IX_descr          ).toString();
    incoming.defunct        = (byte)((OneByteInt)elementList.getElement(IX_defunct    )).getInt();
    // objInfo is taken through VChar.getContent instead of the toString used for the other string
    // fields.
    incoming.objInfo        = ((VChar)elementList.getElement(IX_objInfo)).getContent();
    // File size arrives as two separate ints, copied as they are, with no combining into one value
    // here.
    incoming.fileSizeHi     = ((FourByteInt)elementList.getElement(IX_fileSizeHi )).getInt();
    incoming.fileSizeLo     = ((FourByteInt)elementList.getElement(IX_fileSizeLo )).getInt();
    incoming.inexstat       = (byte)((OneByteInt)elementList.getElement(IX_inexstat )).getInt();
    // The three file dates are converted with VDate.toDate, the same way as insDate and expDate.
    incoming.createDate     = ((VDate)elementList.getElement(IX_createDate  )).toDate();
    incoming.lastAccessDate = ((VDate)elementList.getElement(IX_lastAccessDate  )).toDate();
    incoming.lastModifiedDate = ((VDate)elementList.getElement(IX_lastModifiedDate  )).toDate();

    return (short)status;
  }
}
