/*
 * Sends version 1 first, then the caller's verbVersion as a second, separate element.
 */
package COM.ibm.storage.adsm.shared.csv;


/**
 * Management class query.
 */
public class VerbDiMCQry extends Verb
{
    public VerbDiMCQry(short verbVersion)
    {
        super(true, 79360);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new TwoByteInt(verbVersion));
    }
}
