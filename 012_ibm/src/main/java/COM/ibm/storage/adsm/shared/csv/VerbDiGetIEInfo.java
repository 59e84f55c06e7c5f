package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.Attrib;

/**
 * Include-exclude information request for an object: its types and flags and the pattern name.
 */
public class VerbDiGetIEInfo extends Verb
{
    public VerbDiGetIEInfo(Attrib attrib, short ieType, short ieFlags, String ieName)
    {
        super(true, 88064);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new TwoByteInt(ieType));
        elementList.addElement(new TwoByteInt(ieFlags));
        elementList.addElement(new TwoByteInt(attrib == null ? 0 : attrib.type));
        elementList.addElement(new VChar(ieName == null ? "" : ieName));
    }
}
