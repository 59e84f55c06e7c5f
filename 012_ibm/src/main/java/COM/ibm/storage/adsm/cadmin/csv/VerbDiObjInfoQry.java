package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;
import COM.ibm.storage.adsm.cadmin.comgui.imObjInfoIn;

/**
 * Platform-specific information query of an object, by its object info bytes.
 */
public class VerbDiObjInfoQry extends Verb
{
    public VerbDiObjInfoQry(imObjInfoIn in, short verbVersion)
    {
        super(true, 79872);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new TwoByteInt(verbVersion));
        elementList.addElement(new VChar(in.objInfo == null ? new byte[0] : in.objInfo));
    }
}
