package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.imDomNodeQryRet;

/**
 * One mail-server node: the version, the server name, the node name, its configuration and option file paths.
 */
public class VerbDiDomNodeQryResp extends Verb
{
    public VerbDiDomNodeQryResp()
    {
        super(true, 107264);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new VChar());
        elementList.addElement(new VChar());
        elementList.addElement(new VChar());
        elementList.addElement(new VChar());
    }

    public short getElements(imDomNodeQryRet ret)
    {
        ret.tsmServerName = elementList.getElement(1).toString();
        ret.domNodeName = elementList.getElement(2).toString();
        ret.domCfgPath = elementList.getElement(3).toString();
        ret.optFilePath = elementList.getElement(4).toString();
        return 0;
    }
}
