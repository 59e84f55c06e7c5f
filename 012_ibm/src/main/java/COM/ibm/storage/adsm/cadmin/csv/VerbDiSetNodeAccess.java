/*
 * Builds the request for one node-access rule from its six strings, rule number and function.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

/**
 * Sets (or, with function -1, ends the list of) one node-access rule.
 */
public class VerbDiSetNodeAccess extends Verb
{
    public VerbDiSetNodeAccess(String node, String user, String fileSpace, String dirName, String fileName, String type, int ruleNum, short function)
    {
        super(true, 100608);
        elementList.addElement(new TwoByteInt(1));
        // Each null string is sent as an empty one, so all nine elements are always present.
        elementList.addElement(new VChar(node == null ? "" : node));
        elementList.addElement(new VChar(user == null ? "" : user));
        elementList.addElement(new VChar(fileSpace == null ? "" : fileSpace));
        elementList.addElement(new VChar(dirName == null ? "" : dirName));
        elementList.addElement(new VChar(fileName == null ? "" : fileName));
        elementList.addElement(new VChar(type == null ? "" : type));
        // The rule number is four bytes and the function two, the widths VerbDiNodeAccessQryResp
        // reads at its indices 7 and 8.
        elementList.addElement(new FourByteInt(ruleNum));
        elementList.addElement(new TwoByteInt(function));
    }
}
