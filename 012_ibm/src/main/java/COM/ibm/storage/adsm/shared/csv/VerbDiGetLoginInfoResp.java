/*
 * Builds an outgoing login-credentials element list from five strings, with node name and user id
 * upper-cased. The verifier, new verifier and contact info are placed unchanged, followed by eight
 * zero reserved slots.
 */
package COM.ibm.storage.adsm.shared.csv;

/**
* Verb carrying the login credentials; node name and user id are sent in upper case.
*/
public class VerbDiGetLoginInfoResp extends Verb implements GlobalConst, SessConst
{
	final byte IX_verbVersion = 0;
	final byte IX_nodeName = 1;
	final byte IX_userId = 2;
	final byte IX_verifier = 3;
	final byte IX_newVerifier = 4;
    final byte IX_contactInfo = 5;
    final byte IX_reserved8 = 6;
	final byte IX_reserved7 = 7;
	final byte IX_reserved6 = 8;
	final byte IX_reserved5 = 9;
	final byte IX_reserved4 = 10;
	final byte IX_reserved3 = 11;
	final byte IX_reserved2 = 12;
	final byte IX_reserved1 = 13;

        /**
         *Constructor for the VerbDiGetLoginInfoResp class.
         */
	public VerbDiGetLoginInfoResp(String nodeName, String userId, String verifier, String newVerifier, String contactInfo)
	{
        	// Slot order is version, node name, user id, verifier, new verifier, contact info,
        	// then reserved slots, matching the IX_ constants.
        	super(true, 101376);
        	elementList.addElement(new TwoByteInt(1));     // verbVersion
                // toUpperCase is called directly, so a null nodeName or userId throws
                // NullPointerException.
                elementList.addElement(new VChar(nodeName.toUpperCase()));
                elementList.addElement(new VChar(userId.toUpperCase()));
        	// Verifier strings are stored as passed, without case change.
        	elementList.addElement(new VChar(verifier));
        	elementList.addElement(new VChar(newVerifier));
        	elementList.addElement(new VChar(contactInfo));
        	elementList.addElement(new FourByteInt(0));
        	elementList.addElement(new FourByteInt(0));
        	elementList.addElement(new FourByteInt(0));
        	elementList.addElement(new FourByteInt(0));
        	elementList.addElement(new FourByteInt(0));
        	elementList.addElement(new FourByteInt(0));
        	elementList.addElement(new FourByteInt(0));
        	elementList.addElement(new FourByteInt(0));
	}
}
