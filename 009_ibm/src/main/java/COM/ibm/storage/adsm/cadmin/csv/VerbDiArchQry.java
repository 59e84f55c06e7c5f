/*
 * Builds an extended archive query request. It copies the filters from imArchQryIn, including file
 * space, object type, high and low names, copy group, management class, owner, ordering, two date
 * ranges, description and a defunct flag, into elements in wire order. Verb.getVerb then encodes
 * it.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

import COM.ibm.storage.adsm.cadmin.comgui.imArchQryIn;

public class VerbDiArchQry extends Verb
{

    /**
     * The order of the addElement calls fixes the wire layout. The variable VChar contents for
     * busID, hl, ll, owner and descr are appended after the fixed part, in this same order.
     */
    protected VerbDiArchQry(imArchQryIn aqueryParms,
                            String busID, short sess)
    {
        super(EXTENDED_VERB, VB_DI_ArchQry);
        elementList.addElement(new TwoByteInt(VB_Version));
        elementList.addElement(new TwoByteInt(sess));
        elementList.addElement(new VChar(busID));
        elementList.addElement(new FourByteInt(aqueryParms.fsID));
        // objType, ordering and defunct each go out as one byte.
        elementList.addElement(new OneByteInt(aqueryParms.objType));
        elementList.addElement(new VChar(aqueryParms.hl));
        elementList.addElement(new VChar(aqueryParms.ll));
        elementList.addElement(new FourByteInt(aqueryParms.copyGroup));
        elementList.addElement(new FourByteInt(aqueryParms.mgmtClass));
        elementList.addElement(new VChar(aqueryParms.owner));
        elementList.addElement(new OneByteInt(aqueryParms.ordering));
        elementList.addElement(new VDate(aqueryParms.insDateLowerBound));
        elementList.addElement(new VDate(aqueryParms.insDateUpperBound));
        elementList.addElement(new VDate(aqueryParms.expDateLowerBound));
        elementList.addElement(new VDate(aqueryParms.expDateUpperBound));
        elementList.addElement(new VChar(aqueryParms.descr));
        elementList.addElement(new OneByteInt(aqueryParms.defunct));
        // Four trailing integers are always sent as zero.
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
    }
}
