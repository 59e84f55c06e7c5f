/*
 * Holds login-information limits and flags as an ordered slot list and unpacks them into an
 * ObjDiGetLoginInfo. The constructor lays out 18 typed placeholders whose positions the IX_
 * constants name. getElements copies the version, message code, names and length limits, and turns
 * the two one-byte flags into booleans. The eight reserved four-byte slots are laid out but not
 * copied.
 */
package COM.ibm.storage.adsm.shared.csv;

/**
* Verb carrying the login information limits and flags.
*/
public class VerbDiGetLoginInfo extends Verb implements GlobalConst, SessConst
{
    /**
     * Slot indices into elementList, matching the constructor's add order: two-byte limits at 3,
     * 5, 6 and 7, one-byte flags at 8 and 9, and reserved four-byte slots from 10 to 17.
     */
    final byte IX_verbVersion = 0;
    final byte IX_loginMsg = 1;
    final byte IX_nodeName = 2;
    final byte IX_nodeNameMax = 3;
    final byte IX_userId = 4;
    final byte IX_userIdMax = 5;
    final byte IX_verifierMax = 6;
    final byte IX_contactInfoMax = 7;
    final byte IX_enablePassword = 8;
    final byte IX_useEAuth = 9;
    final byte IX_reserved8 = 10;
    final byte IX_reserved7 = 11;
    final byte IX_reserved6 = 12;
    final byte IX_reserved5 = 13;
    final byte IX_reserved4 = 14;
    final byte IX_reserved3 = 15;
    final byte IX_reserved2 = 16;
    final byte IX_reserved1 = 17;

        /**
         *Constructor for the VerbDiGetLoginInfo class.
         */
    public VerbDiGetLoginInfo()
    {
    	// Node name and user id start as VChar values built without a string argument; every
    	// numeric slot starts at 0 except the version, which starts at 1.
    	super(true, 101120);
    	elementList.addElement(new TwoByteInt(1));
    	elementList.addElement(new TwoByteInt(0));
    	elementList.addElement(new VChar());
    	elementList.addElement(new TwoByteInt(0));
    	elementList.addElement(new VChar());
    	elementList.addElement(new TwoByteInt(0));
    	elementList.addElement(new TwoByteInt(0));
    	elementList.addElement(new TwoByteInt(0));
    	elementList.addElement(new OneByteInt(0));
    	elementList.addElement(new OneByteInt(0));
    	elementList.addElement(new FourByteInt(0));
    	elementList.addElement(new FourByteInt(0));
    	elementList.addElement(new FourByteInt(0));
    	elementList.addElement(new FourByteInt(0));
    	elementList.addElement(new FourByteInt(0));
    	elementList.addElement(new FourByteInt(0));
    	elementList.addElement(new FourByteInt(0));
    	elementList.addElement(new FourByteInt(0));
    }

    /**
     * Unlike the other response verbs, this one stores the version in ret as well. The result is 0
     * because returnCode is never changed.
     */
    public short getElements(ObjDiGetLoginInfo ret)
    {
    	        int            returnCode = 0;

                ret.verbVersion = (short)((TwoByteInt)(elementList.getElement(IX_verbVersion))).getInt();
                ret.loginMsg = ((TwoByteInt)(elementList.getElement(IX_loginMsg))).getInt();
                ret.nodeName = (elementList.getElement(IX_nodeName)).toString();
                ret.nodeNameMax = ((TwoByteInt)(elementList.getElement(IX_nodeNameMax))).getInt();
                ret.userId = (elementList.getElement(IX_userId)).toString();
                ret.userIdMax = ((TwoByteInt)(elementList.getElement(IX_userIdMax))).getInt();
                ret.verifierMax = ((TwoByteInt)(elementList.getElement(IX_verifierMax))).getInt();

                // Both flags are narrowed to bytes and tested against zero, so any nonzero low
                // byte, such as 1 or 255, enables them.
                byte enablePwd=(byte)((OneByteInt)(elementList.getElement(IX_enablePassword))).getInt();
                byte useEAuth=(byte)((OneByteInt)(elementList.getElement(IX_useEAuth))).getInt();

            if(enablePwd==(byte)0)
                ret.enablePassword = false; 
            else
                ret.enablePassword = true;

            if(useEAuth==(byte)0)
                ret.useEAuth = false; 
            else
                ret.useEAuth = true;

                // contactInfoMax is read last, but its slot is 7; order of reads does not matter
                // because every access is by index.
                ret.contactInfoMax = ((TwoByteInt)(elementList.getElement(IX_contactInfoMax))).getInt();

                return (short)returnCode;
    }

}
