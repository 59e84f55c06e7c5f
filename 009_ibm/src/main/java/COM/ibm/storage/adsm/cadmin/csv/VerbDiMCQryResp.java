/*
 * Reads one management-class query reply from a fixed 14-slot element list into an imMCQryRet. The
 * constructor places typed placeholders, and getElements reads back only the first seven, by the
 * IX_ positions.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

import COM.ibm.storage.adsm.cadmin.comgui.imMCQryRet;

//
// class VerbDiMCQryResp
//
public class VerbDiMCQryResp extends Verb {
	static final byte IX_verbVersion       = 0;
	static final byte IX_mcNum             = 1;
	static final byte IX_mcName            = 2;
	static final byte IX_baCopyGroup       = 3;
	static final byte IX_arCopyGroup       = 4;
	static final byte IX_arRetention       = 5;
	static final byte IX_defaultMC         = 6;


    // ctor
    //
    public VerbDiMCQryResp () {
        super (true, 14080);

        // Slots 7 to 9 (two one-byte values and a two-byte value) and the four trailing four-byte
        // zeros have no index constant and are never read by getElements.
        elementList.addElement (new TwoByteInt (1));
        elementList.addElement (new FourByteInt(0));
        elementList.addElement (new VChar());
        elementList.addElement (new OneByteInt(0));
        elementList.addElement (new OneByteInt(0));
        elementList.addElement (new TwoByteInt(0));
        elementList.addElement (new OneByteInt(0));
        elementList.addElement (new OneByteInt(0));
        elementList.addElement (new OneByteInt(0));
        elementList.addElement (new TwoByteInt(0));
        elementList.addElement (new FourByteInt(0));
        elementList.addElement (new FourByteInt(0));
        elementList.addElement (new FourByteInt(0));
        elementList.addElement (new FourByteInt(0));
    } // ctor


    // getElements
    //
    public short getElements (imMCQryRet ret) {
        int result = 0;

        short verbVersion = (short)((TwoByteInt)elementList.getElement (IX_verbVersion)).getInt ();
		ret.mcNum = (short)((FourByteInt)elementList.getElement (IX_mcNum)).getInt();
		ret.mcName = elementList.getElement (IX_mcName).toString();
		ret.baCopyGroup = ((OneByteInt)elementList.getElement (IX_baCopyGroup)).getInt()!=0;
		ret.arCopyGroup = ((OneByteInt)elementList.getElement (IX_arCopyGroup)).getInt()!=0;
		ret.arRetention = (short)((TwoByteInt)elementList.getElement (IX_arRetention)).getInt();
		ret.defaultMC = ((OneByteInt)elementList.getElement (IX_defaultMC)).getInt()!=0;

        return (short)result;
    } // getElements
} // end class VerbDiMCQryResp
