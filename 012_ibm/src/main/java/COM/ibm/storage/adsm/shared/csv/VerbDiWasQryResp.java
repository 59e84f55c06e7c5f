/*
 * A receive-side template: placeholder elements laid out in the constructor are read back by index
 * into an imWasQryRet.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.imWasQryRet;

/**
 * One application-server object: the version, its type and its instance name.
 */
public class VerbDiWasQryResp extends Verb
{
    /**
     * These indexes match the constructor's order: version at 0, type at 1, instance name at 2.
     */
    final byte IX_wasType = 1;
    final byte IX_wasInstanceName = 2;

    public VerbDiWasQryResp()
    {
        super(true, 83712);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new VChar());
    }

    public short getElements(imWasQryRet ret)
    {
        // The type slot is a FourByteInt, unlike the two-byte version, so the cast must match.
        ret.wasType = ((FourByteInt) elementList.getElement(IX_wasType)).getInt();
        ret.wasInstanceName = elementList.getElement(IX_wasInstanceName).toString();
        // Always returns 0; the return value carries no status.
        return 0;
    }
}
