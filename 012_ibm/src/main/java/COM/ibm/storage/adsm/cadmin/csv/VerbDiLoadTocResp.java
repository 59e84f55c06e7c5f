/*
 * Lays out a reply of six elements in fixed order and copies them, by index, into an
 * imLoadTocRespRet. The constructor's order and widths decide the indices that getElements reads,
 * so both must change together.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;
import COM.ibm.storage.adsm.cadmin.comgui.imLoadTocRespRet;

/**
 * Progress of a table-of-contents load: the version, the token, the status, the percentage, the wait time and the abort reason.
 */
public class VerbDiLoadTocResp extends Verb
{
    public VerbDiLoadTocResp()
    {
        super(true, 99328);
        elementList.addElement(new TwoByteInt(1));
        // The zero placeholders fix each field's width after the version: four, one, one, four and
        // one bytes, read back as indices 1 to 5.
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new OneByteInt(0));
        elementList.addElement(new OneByteInt(0));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new OneByteInt(0));
    }

    /**
     * Reads each element by index; before they are filled they still hold the constructor's zeros.
     * Always returns 0.
     */
    public short getElements(imLoadTocRespRet ret)
    {
        ret.tocSetToken = ((FourByteInt) elementList.getElement(1)).getInt();
        ret.status = ((OneByteInt) elementList.getElement(2)).getInt();
        ret.percentComplete = ((OneByteInt) elementList.getElement(3)).getInt();
        ret.waitTime = ((FourByteInt) elementList.getElement(4)).getInt();
        // The one-byte reason is narrowed to byte, while status and percentComplete keep the full
        // int.
        ret.abortReasonCode = (byte) ((OneByteInt) elementList.getElement(5)).getInt();
        return 0;
    }
}
