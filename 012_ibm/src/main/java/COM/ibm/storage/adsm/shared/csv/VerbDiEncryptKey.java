package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.rCallBackData;

/**
 * Prompt for the encryption key of an object: the version and the object's file space, high and low names.
 */
public class VerbDiEncryptKey extends Verb
{
    public VerbDiEncryptKey()
    {
        super(true, 86784);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new VChar());
        elementList.addElement(new VChar());
        elementList.addElement(new VChar());
    }

    public short getElements(rCallBackData ret)
    {
        ret.fs = elementList.getElement(1).toString();
        ret.hl = elementList.getElement(2).toString();
        ret.ll = elementList.getElement(3).toString();
        return 0;
    }
}
