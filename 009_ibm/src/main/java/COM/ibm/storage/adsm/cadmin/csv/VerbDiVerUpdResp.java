/*
 * Defines a response laid out as version then result code, followed by four zero integers, with
 * index constants for the first two.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

public class VerbDiVerUpdResp extends Verb {

   /**
    * Index 1 must stay the position of the result code element appended in the constructor.
    */
   final byte  IX_verbVersion     = 0;
   final byte   IX_resultCode      = 1;

   public VerbDiVerUpdResp()
   {
	super(true, 13568);

	elementList.addElement(new TwoByteInt(1));      // version
	elementList.addElement(new TwoByteInt(0));      // result code

	elementList.addElement(new FourByteInt(0));
	elementList.addElement(new FourByteInt(0));
	elementList.addElement(new FourByteInt(0));
	elementList.addElement(new FourByteInt(0));

   }

}
