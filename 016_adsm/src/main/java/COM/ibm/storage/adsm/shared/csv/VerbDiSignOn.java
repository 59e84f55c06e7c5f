/*
 * Builds the sign-on verb by appending, in a fixed order, a version of 1, the upper-cased node
 * name, the password as bytes, client and server details, a new password byte array, the product
 * instance and four zero four-byte fields.
 */
package COM.ibm.storage.adsm.shared.csv;

//=====================================================================================================================
/**
 * Class for representing the signon verb.
 */
public class VerbDiSignOn extends Verb
{
//-----------------------------------------------------------------------------------------------------------------
    public VerbDiSignOn(String nodeName, String password, String clientLevel, short protocolLevel,
        String codePage, short clientType, String serverVersion, byte[] newPasswd, String productInst) 
    //-----------------------------------------------------------------------------------------------------------------
    {            
        super(true, 67072);
        elementList.addElement(new TwoByteInt(1));
	// Force nodeName to be uppercase.
	elementList.addElement(new VChar(nodeName.toUpperCase()));
	// String.getBytes() encodes with the platform default charset. A null nodeName or password
	// throws NullPointerException in these calls.
	elementList.addElement(new VChar(password.getBytes()));

	elementList.addElement(new VChar(clientLevel));
        elementList.addElement(new OneByteInt(protocolLevel));
        elementList.addElement(new VChar(codePage));
        elementList.addElement(new OneByteInt(clientType));
        elementList.addElement(new VChar(serverVersion));
	// The new password is passed as a raw byte array, unlike the current password above.
	elementList.addElement(new VByteArray(newPasswd));
	
	elementList.addElement(new VChar(productInst));
	// The four trailing four-byte fields are always zero, whatever the arguments.
	elementList.addElement(new FourByteInt(0));
	elementList.addElement(new FourByteInt(0));
	elementList.addElement(new FourByteInt(0));
	elementList.addElement(new FourByteInt(0));

        }
}	// end class
