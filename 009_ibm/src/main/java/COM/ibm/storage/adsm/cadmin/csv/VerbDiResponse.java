package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

// class VerbDiResponse
// Used for trivial responses (RC only)
public class VerbDiResponse extends Verb  {

    // ctor
    //
    protected VerbDiResponse (short returnCode) {
        super (true, 8192);
        // Version 1 goes first and the return code second, followed by four zeroed four-byte
        // fields. Only the size passed to super differs from VerbDiMediaMountResp.
        elementList.addElement (new TwoByteInt (1));
        elementList.addElement (new TwoByteInt (returnCode));
        elementList.addElement (new FourByteInt(0));
        elementList.addElement (new FourByteInt(0));
        elementList.addElement (new FourByteInt(0));
        elementList.addElement (new FourByteInt(0));
    } // ctor

} // end class VerbDiResponse
