package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;
import COM.ibm.storage.adsm.cadmin.comgui.imPolicyInfoQryRet;

/**
 * The active policy: the version, the domain, the policy set, its activation date and the default management class.
 */
public class VerbDiPolicyInfoQryResp extends Verb
{
    public VerbDiPolicyInfoQryResp()
    {
        super(true, 99840);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new VChar());
        elementList.addElement(new VChar());
        elementList.addElement(new VDate());
        elementList.addElement(new VChar());
    }

    public short getElements(imPolicyInfoQryRet ret)
    {
        ret.domainName = elementList.getElement(1).toString();
        ret.activePolicy = elementList.getElement(2).toString();
        ret.activationDate = ((VDate) elementList.getElement(3)).toDate();
        ret.defaultMgmtClass = elementList.getElement(4).toString();
        return 0;
    }
}
