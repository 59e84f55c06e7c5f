package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;
import COM.ibm.storage.adsm.shared.comgui.DccTaskletMsg;

/**
 * Answer to a backup-set volume request: the version, the rc and the volume location the user chose.
 */
public class VerbDiGetVolumeInfoResp extends Verb
{
    public VerbDiGetVolumeInfoResp(DccTaskletMsg msg, short rc)
    {
        super(true, 87552);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new TwoByteInt(rc));
        elementList.addElement(new FourByteInt(msg.bsLoc.deviceType));
        elementList.addElement(new VChar(msg.bsLoc.name == null ? "" : msg.bsLoc.name));
        elementList.addElement(new FourByteInt(msg.bsLoc.volOrder));
        elementList.addElement(new FourByteInt(msg.bsLoc.volNumber));
    }
}
