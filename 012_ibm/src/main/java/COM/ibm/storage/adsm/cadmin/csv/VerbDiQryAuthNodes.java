package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

/**
 * Query of the nodes that granted this node access.
 */
public class VerbDiQryAuthNodes extends Verb
{
    public VerbDiQryAuthNodes(short verbVersion)
    {
        super(true, 95488);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new TwoByteInt(verbVersion));
    }
}
