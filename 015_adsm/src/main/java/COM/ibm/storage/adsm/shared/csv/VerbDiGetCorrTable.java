/*
 * Fills a verb's element list from constructor arguments: a function code, an object pattern with
 * its sequence number, an attribute string and a size, led by verb version 1. The elements are
 * added in wire order, which differs from the parameter order, and end with four zero four-byte
 * elements.
 */
package COM.ibm.storage.adsm.shared.csv;

public class VerbDiGetCorrTable extends Verb {
    public VerbDiGetCorrTable(byte function, String objectPattern, short objectPatternSeq, 
                              String objectAttr, short size) {
        super(true, 70912);
        elementList.addElement(new TwoByteInt(1));    // verb version
        elementList.addElement(new VChar(objectAttr));    // objectAttr
        elementList.addElement(new TwoByteInt(size));     // size
        elementList.addElement(new TwoByteInt(objectPatternSeq));    // objectPatternSeq
        elementList.addElement(new OneByteInt(function));    // function
        elementList.addElement(new VChar(objectPattern));    // objectPattern
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
    }
}
