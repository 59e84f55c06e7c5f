/*
 * Builds one include-exclude verb: the version, then the mode, the function and the pattern as
 * positional elements.
 */
package COM.ibm.storage.adsm.shared.csv;


/**
 * Adds an include-exclude rule: mode, function and pattern.
 */
public class VerbDiInclExcl extends Verb
{
    public VerbDiInclExcl(short mode, short function, String pattern)
    {
        super(true, 83968);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new TwoByteInt(mode));
        elementList.addElement(new TwoByteInt(function));
        // A null pattern goes out as an empty string, so the element is still present.
        elementList.addElement(new VChar(pattern == null ? "" : pattern));
    }
}
