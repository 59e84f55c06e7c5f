/*
 * Builds a media-mount reply that carries only a return code: the version slot holds 1, the code
 * comes second, and four four-byte zeros follow.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

//
// class VerbDiMediaMountResp
//
public class VerbDiMediaMountResp extends Verb {

   // ctor
   //
   protected VerbDiMediaMountResp (short returnCode) {
      super (true, 12032);

      elementList.addElement (new TwoByteInt (1));
      elementList.addElement (new TwoByteInt (returnCode));
      elementList.addElement (new FourByteInt(0));
      elementList.addElement (new FourByteInt(0));
      elementList.addElement (new FourByteInt(0));
      elementList.addElement (new FourByteInt(0));
   } // ctor
}
