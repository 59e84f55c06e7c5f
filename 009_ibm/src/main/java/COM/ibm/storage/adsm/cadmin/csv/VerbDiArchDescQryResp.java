/*
 * Holds the archive description query response. The constructor builds empty elements in the
 * expected wire order. Verb.setVerb fills them from the stream, and then getElements copies them
 * into an imArchDescQryRet.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

import COM.ibm.storage.adsm.cadmin.comgui.imArchDescQryRet;

public class VerbDiArchDescQryResp extends Verb
{
    /**
     * Archive query response parameters.
     */
    final byte IX_verbVersion = 0;
    final byte IX_descr = 1;
    final byte IX_fsName = 2;
    final byte IX_fsID = 3;
    final byte IX_owner = 4;
    final byte IX_insDate = 5;
    final byte IX_descrVer = 6;

    protected VerbDiArchDescQryResp()
    {
        super(EXTENDED_VERB, VB_DI_ArchDescQryResp);

        elementList.addElement(new TwoByteInt(VB_Version));
        elementList.addElement(new VChar(""));
        elementList.addElement(new VChar(""));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new VChar(""));
        elementList.addElement(new VDate());

        // A single byte on the wire. getElements narrows it back to a byte for descrVer.
        elementList.addElement(new OneByteInt(0));

        // setVerb reads these four trailing integers as part of the fixed block, but getElements
        // copies none of them.
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));

    }

    /**
     * Copies the elements of <code>elementList</code> into an object of type
     * <code>imArchDescQryRet</code>.
     *
     * @param imbAQueryResp object that receives the response from the server.
     **/
    public short getElements(imArchDescQryRet imbAQueryResp)
    {
        // returnCode is never changed, so getElements always returns 0.
        int verbVersion = 0, returnCode = 0;

        verbVersion = ((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();
        imbAQueryResp.descr 		= elementList.getElement(IX_descr).toString();	// object desc i.e. description
        imbAQueryResp.fsName 		= elementList.getElement(IX_fsName).toString();
        imbAQueryResp.fsID 		= ((FourByteInt)elementList.getElement(IX_fsID)).getInt();
        imbAQueryResp.owner 		= elementList.getElement(IX_owner).toString();
        imbAQueryResp.insDate 	= ((VDate)elementList.getElement(IX_insDate)).toDate();
        imbAQueryResp.descrVer	=	(byte) ((OneByteInt)elementList.getElement(IX_descrVer)).getInt();

        return ((short) returnCode);
    }
}
