/*
 * Lays out the twelve elements of one rule reply in fixed order and copies them by index into an
 * imNodeAccessQryRet. The constructor's order and types set the indices getElements reads, so both
 * must change together.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;
import COM.ibm.storage.adsm.cadmin.comgui.imNodeAccessQryRet;

/**
 * One node-access rule: the version, node, user, file space, directory, file, type, rule number, function, subdirectory and on-server flags, and the path delimiter.
 */
public class VerbDiNodeAccessQryResp extends Verb
{
    public VerbDiNodeAccessQryResp()
    {
        super(true, 100352);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new VChar());
        elementList.addElement(new VChar());
        elementList.addElement(new VChar());
        elementList.addElement(new VChar());
        elementList.addElement(new VChar());
        elementList.addElement(new VChar());
        // Index 7 is the four-byte rule number, 8 the two-byte function, 9 and 10 the one-byte
        // subdirectory and on-server flags.
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new TwoByteInt(0));
        elementList.addElement(new OneByteInt(0));
        elementList.addElement(new OneByteInt(0));
        elementList.addElement(new VChar());
    }

    /**
     * Starts at index 1, skipping the version; note that index 6, type, comes before the numeric
     * fields. Always returns 0.
     */
    public short getElements(imNodeAccessQryRet ret)
    {
        ret.node = elementList.getElement(1).toString();
        ret.user = elementList.getElement(2).toString();
        ret.fileSpace = elementList.getElement(3).toString();
        ret.dirName = elementList.getElement(4).toString();
        ret.fileName = elementList.getElement(5).toString();
        ret.type = elementList.getElement(6).toString();
        ret.ruleNum = ((FourByteInt) elementList.getElement(7)).getInt();
        ret.function = (short) ((TwoByteInt) elementList.getElement(8)).getInt();
        // Any nonzero byte reads as true, so 2 counts the same as 1.
        ret.subdirs = ((OneByteInt) elementList.getElement(9)).getInt() != 0;
        ret.onServer = ((OneByteInt) elementList.getElement(10)).getInt() != 0;
        ret.delimiter = elementList.getElement(11).toString();
        // retcode has no element; it is set to 0 so a reused ret does not keep an earlier value.
        ret.retcode = 0;
        return 0;
    }
}
