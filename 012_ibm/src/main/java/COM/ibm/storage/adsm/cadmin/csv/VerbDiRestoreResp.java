/*
 * Holds one restore reply and unpacks it into an rCallBackData. The constructor adds default
 * elements in the order that the IX_ indexes expect. getElements reads every indexed slot into
 * locals, copies them into xRet, sets bFileInUse from the result code and returns that result
 * code. Callers therefore see the result both as the return value and, for one code, as the
 * bFileInUse flag.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.comgui.rCallBackData;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiRestoreResp extends Verb implements RCConst
{
  /**
   * Positions 0 to 14 must match the constructor's element types because getElements casts each
   * slot. For example, index 1 must stay a FourByteInt and index 11 a OneByteInt.
   */
  final static byte IX_verbVersion        = 0;
  final static byte IX_fsID               = 1;
  final static byte IX_srcHL              = 2;
  final static byte IX_srcLL              = 3;
  final static byte IX_destFS             = 4;
  final static byte IX_destHL             = 5;
  final static byte IX_destLL             = 6;
  final static byte IX_fileSizeHi         = 7;
  final static byte IX_fileSizeLo         = 8;
  final static byte IX_type               = 9;
  final static byte IX_resultCode         = 10;
  final static byte IX_msgType            = 11;
  final static byte IX_reopenTime         = 12;
  final static byte IX_compGroupType      = 13;
  final static byte IX_genericString      = 14;
 
  // CONSTRUCTOR(S)
  protected VerbDiRestoreResp()
  {
    super(true, 72192);

    // Verb version
    elementList.addElement(new TwoByteInt( (short) 1));
    // Index 1 is the file space id; the five VChar elements after it are the source and
    // destination path parts at indexes 2 to 6.
    elementList.addElement(new FourByteInt( 0 ));

    // Data fields
    elementList.addElement(new VChar(""));
    elementList.addElement(new VChar(""));
    elementList.addElement(new VChar(""));
    elementList.addElement(new VChar(""));
    elementList.addElement(new VChar(""));
    // Indexes 7 and 8 are the file size halves, 9 and 10 are the two-byte type and result code,
    // and 11 is the one-byte message type.
    elementList.addElement(new FourByteInt( 0 ));
    elementList.addElement(new FourByteInt( 0 ));
    elementList.addElement(new TwoByteInt( 0 ));
    elementList.addElement(new TwoByteInt( 0 ));
    elementList.addElement(new OneByteInt( 0 ));
    elementList.addElement(new VChar(""));
    elementList.addElement(new TwoByteInt( 0 ));
    elementList.addElement(new VChar(""));
    // The last three zero integers follow the generic string and are not read.
    elementList.addElement(new FourByteInt( 0 ));
    elementList.addElement(new FourByteInt( 0 ));
    elementList.addElement(new FourByteInt( 0 ));
  }

 // METHOD(S)

 // get the restore data from the response
  public short getElements(rCallBackData  xRet) 
    {
    int fsID               = ((FourByteInt)elementList.getElement(IX_fsID)).getInt();
    String srcHL           = elementList.getElement(IX_srcHL).toString();
    String srcLL           = elementList.getElement(IX_srcLL).toString();
    String destFS          = elementList.getElement(IX_destFS).toString();
    String destHL          = elementList.getElement(IX_destHL).toString();
    String destLL          = elementList.getElement(IX_destLL).toString();
    int fileSizeHi         = ((FourByteInt)elementList.getElement(IX_fileSizeHi)).getInt();
    int fileSizeLo         = ((FourByteInt)elementList.getElement(IX_fileSizeLo)).getInt();
    short type             = (short)((TwoByteInt)elementList.getElement(IX_type)).getInt();
    short resultCode       = (short)((TwoByteInt)elementList.getElement(IX_resultCode)).getInt();
    byte  msgType          = (byte)((OneByteInt)elementList.getElement(IX_msgType)).getInt() ;
    String reopenTime      = elementList.getElement(IX_reopenTime).toString();
    short compGroupType    = (short)((TwoByteInt)elementList.getElement(IX_compGroupType)).getInt();
    String genericString   = elementList.getElement(IX_genericString).toString();

    xRet.fsID           = fsID;           
    // The source high and low parts are stored in xRet.hl and xRet.ll, while the destination parts
    // keep their dest names.
    xRet.hl             = srcHL;             
    xRet.ll             = srcLL;             
    xRet.destFS         = destFS;            
    xRet.destHL         = destHL;            
    xRet.destLL         = destLL;            
    // The size stays split into high and low halves; no long is formed here, unlike in the cancel
    // reply.
    xRet.fileSizeHi     = fileSizeHi;        
    xRet.fileSizeLo     = fileSizeLo;        
    xRet.type           = type;              
    xRet.msgType        = msgType;           
    xRet.reopenTime     = reopenTime;        
    xRet.compGroupType  = compGroupType;
    xRet.genericString  = genericString;

    // Only result code 933 sets bFileInUse. Every other value, including 0, clears it, so a reused
    // xRet never keeps a stale true.
    if ( resultCode == 933 )    // File in use
       xRet.bFileInUse = true;
    else
       xRet.bFileInUse = false;

    // ok, got all the data elements, return to caller with server's return code
    return(resultCode);
  }
}
