/*
 * A receive-side template: the constructor lays out placeholder elements, and getElements copies
 * the received values into an imVSSQryRet.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.imVSSQryRet;

/**
 * One VSS writer: the version, its name and its message id.
 */
public class VerbDiVSSQryResp extends Verb
{
    /**
     * Slot 0 holds the version, which getElements never reads.
     */
    final byte IX_name = 1;
    final byte IX_nlsMsgId = 2;

    public VerbDiVSSQryResp()
    {
        super(true, 83200);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new VChar());
        elementList.addElement(new FourByteInt(0));
    }

    public short getElements(imVSSQryRet ret)
    {
        ret.name = elementList.getElement(IX_name).toString();
        // The cast is valid because the constructor created this slot as a FourByteInt.
        ret.nlsMsgId = ((FourByteInt) elementList.getElement(IX_nlsMsgId)).getInt();
        // Always returns 0, so the result carries no failure status.
        return 0;
    }
}
