/*
 * Builds the outgoing database query from an imDomQryIn: after the version, one element for each
 * input field, in a fixed order.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.imDomQryIn;
import java.util.Date;

/**
 * Database query of a mail server (answered by VerbDiDomQryResp).
 */
public class VerbDiDomQry extends Verb
{
    public VerbDiDomQry(imDomQryIn in)
    {
        super(true, 101632);
        elementList.addElement(new TwoByteInt(1));
        // Elements are positional, so the order of these addElement calls fixes each value's slot;
        // moving one line shifts every later slot.
        elementList.addElement(new FourByteInt(in.domQueryType));
        // Null strings become empty VChar values, so every slot is present even when the input is
        // only partly filled.
        elementList.addElement(new VChar(in.domCfgPath == null ? "" : in.domCfgPath));
        elementList.addElement(new VChar(in.optFilePath == null ? "" : in.optFilePath));
        elementList.addElement(new VChar(in.databaseName == null ? "" : in.databaseName));
        elementList.addElement(new OneByteInt(in.bfilterlist));
        elementList.addElement(new OneByteInt(in.bsubdir));
        elementList.addElement(new OneByteInt(in.active));
        // A missing pitDate is sent as the default VDate instead of causing a failure.
        elementList.addElement(in.pitDate == null ? new VDate() : new VDate(in.pitDate));
        elementList.addElement(new VChar(in.domServerName == null ? "" : in.domServerName));
    }
}
