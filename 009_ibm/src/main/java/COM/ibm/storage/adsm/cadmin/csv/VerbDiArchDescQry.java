/*
 * Builds the outgoing archive description query. It packs the session, the description filter, the
 * owner and an insertion date range into extended verb elements, and Verb.getVerb encodes them.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

import COM.ibm.storage.adsm.cadmin.comgui.imArchDescQryIn;

public class VerbDiArchDescQry extends Verb
{

    /**
     * The elements are added in wire order. getVerb assigns offsets to the three VChar elements in
     * this same order and appends their content after all fixed elements.
     */
    protected VerbDiArchDescQry(String busID, String owner, short sess,
    					imArchDescQryIn input)
    {
        super(EXTENDED_VERB, VB_DI_ArchDescQry);
        elementList.addElement(new TwoByteInt(VB_Version));
        elementList.addElement(new TwoByteInt(sess));
        elementList.addElement(new VChar(busID));
        elementList.addElement(new VChar(input.descr));
        elementList.addElement(new VChar(owner));
        elementList.addElement(new VDate(input.insDateLowerBound));
        elementList.addElement(new VDate(input.insDateUpperBound));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
    }
}
