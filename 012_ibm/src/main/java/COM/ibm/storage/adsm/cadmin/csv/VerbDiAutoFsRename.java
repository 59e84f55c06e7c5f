package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;
import COM.ibm.storage.adsm.shared.comgui.rCallBackData;

/**
 * Prompt that a file space is about to be renamed: the version and the file space name.
 */
public class VerbDiAutoFsRename extends Verb
{
    public VerbDiAutoFsRename()
    {
        super(true, 87808);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new VChar());
    }

    public short getElements(rCallBackData ret)
    {
        ret.fs = elementList.getElement(1).toString();
        return 0;
    }
}
