/*
 * Holds the layout of a backup response and copies its values out. The constructor fills
 * elementList with placeholders of the type each position holds. getElements reads those positions
 * by the IX_ indexes into an rCallBackData and returns the result code separately.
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
    // Element numbers start at 0 not 1.
    final byte IX_verbVersion = 0;
    final byte IX_fs = 1;
    final byte IX_hl = 2;
    final byte IX_ll = 3;
    final byte IX_fileSizeHi = 4;
    final byte IX_fileSizeLo = 5;
	final byte IX_type = 6;
	final byte IX_resultCode = 7;
	final byte IX_msgType = 8;
    final byte IX_reopenTime = 9;

    protected VerbDiBackupResp()
    {
        super(true, 75264);

        elementList.addElement(new TwoByteInt(1));

        elementList.addElement(new VChar(""));
        elementList.addElement(new VChar(""));
        elementList.addElement(new VChar(""));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new OneByteInt(0));
        elementList.addElement(new TwoByteInt(0));
        elementList.addElement(new OneByteInt(0));
        elementList.addElement(new VChar(""));

        // Trailing fields, always zero.
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));

    }

    /**
     * Each IX_ index must point at an element of the type its cast expects, or the cast fails with
     * ClassCastException. IX_resultCode is 7, the eighth element, which is the TwoByteInt added
     * right after the type byte.
     */
    public short getElements(rCallBackData cbDat)
    {
        short retCode = 0;

        cbDat.fs = elementList.getElement(IX_fs).toString();
        cbDat.hl = elementList.getElement(IX_hl).toString();
        cbDat.ll = elementList.getElement(IX_ll).toString();
        cbDat.fileSizeHi = ((FourByteInt) (FourByteInt) elementList.getElement(IX_fileSizeHi)).getInt();
        cbDat.fileSizeLo = ((FourByteInt) (FourByteInt) elementList.getElement(IX_fileSizeLo)).getInt();
        cbDat.type = (short) ((OneByteInt) (OneByteInt) elementList.getElement(IX_type)).getInt();
	    retCode = (short) ((TwoByteInt) (TwoByteInt) elementList.getElement(IX_resultCode)).getInt();
		cbDat.msgType = (byte) ((OneByteInt) (OneByteInt) elementList.getElement(IX_msgType)).getInt();
        // reopenTime is the string form of the VChar at index 9. The three trailing FourByteInt
        // elements are never read.
        cbDat.reopenTime = elementList.getElement(IX_reopenTime).toString();

        return retCode;
    }
}
