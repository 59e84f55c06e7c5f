/*
 * Describes a sixteen-element response and copies its fields into an rCallBackData. The
 * constructor appends typed elements in a fixed order. getElements reads them back by the IX_
 * constants, so each constant must equal the position at which its element was appended, and each
 * cast must match that element's class. getElements reads whatever elementList holds when it is
 * called, so reading straight after construction yields the defaults.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

import COM.ibm.storage.adsm.cadmin.comgui.rCallBackData;

public class VerbDiRestoreResp extends Verb implements RCConst {

    /**
     * Positions 0 to 12 match the first thirteen addElement calls in the constructor, so inserting
     * an element before any of them would shift every later index.
     */
    final static byte   IX_verbVersion     = 0;
    final static byte   IX_fsID            = 1;
    final static byte   IX_srcHL           = 2;
    final static byte   IX_srcLL           = 3;
    final static byte   IX_destFS          = 4;
    final static byte   IX_destHL          = 5;
    final static byte   IX_destLL          = 6;
    final static byte   IX_fileSizeHi      = 7;
    final static byte   IX_fileSizeLo      = 8;
    final static byte   IX_type            = 9;
    final static byte   IX_resultCode      = 10;
    final static byte   IX_msgType         = 11;
    final static byte   IX_reopenTime      = 12;

/**
 * Copies the fields at positions 1 to 12 into info, except the result code, which it returns; a
 * mismatched element class at any index throws ClassCastException.
 */
public short getElements(rCallBackData info)
   {
    short rc;

    short version = (short)((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();

    info.fsID       = ((FourByteInt)elementList.getElement(IX_fsID)).getInt();
    info.hl         = elementList.getElement(IX_srcHL).toString();
    info.ll         = elementList.getElement(IX_srcLL).toString();
    info.destFS     = elementList.getElement(IX_destFS).toString();
    info.destHL     = elementList.getElement(IX_destHL).toString();
    info.destLL     = elementList.getElement(IX_destLL).toString();
    // The size stays as two separate ints here and is not combined.
    info.fileSizeHi = ((FourByteInt)elementList.getElement(IX_fileSizeHi)).getInt();
    info.fileSizeLo = ((FourByteInt)elementList.getElement(IX_fileSizeLo)).getInt();
    info.type       = (short)((TwoByteInt)elementList.getElement(IX_type)).getInt();
    // The result code goes only to the return value and is never stored in info.
    rc = (short)((TwoByteInt)elementList.getElement(IX_resultCode)).getInt();
    // The cast to byte keeps only the low eight bits of the value.
    info.msgType   = (byte) ((OneByteInt)elementList.getElement(IX_msgType)).getInt();

    info.reopenTime = elementList.getElement(IX_reopenTime).toString();

    return rc;
   }

   /**
    * Builds the element list in wire order: thirteen elements for getElements, then three zero
    * integers that it never reads.
    */
   protected VerbDiRestoreResp()
   {
    super(true, 6656);
    elementList.addElement(new TwoByteInt(1));      // version
    elementList.addElement(new FourByteInt(0));     // fsID
    elementList.addElement(new VChar(""));          // srcDirs
    elementList.addElement(new VChar(""));
    elementList.addElement(new VChar(""));          // destination
    elementList.addElement(new VChar(""));
    elementList.addElement(new VChar(""));
    elementList.addElement(new FourByteInt(0));     // fileSizeHi
    elementList.addElement(new FourByteInt(0));     // fileSizeLo
    elementList.addElement(new TwoByteInt(0));      // type
    elementList.addElement(new TwoByteInt(0));      // result code
    elementList.addElement(new OneByteInt(0));      // message type
    elementList.addElement(new VChar(""));          // reopen time
    // trailing elements not read by getElements


    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));


   }

}
