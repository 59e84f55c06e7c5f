/*
 * Builds a restore request from an imRestoreIn and a return code. Its only work is to append one
 * typed element per field in a fixed order: version, code, path names, type flags, identifiers,
 * restore order, object data, restore options, point-in-time date, description and hive settings.
 * The list ends with four four-byte zeros, and the order of the addElement calls is the layout
 * itself.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

import COM.ibm.storage.adsm.cadmin.comgui.imRestoreIn;

public class VerbDiRestore extends Verb implements RCConst {
   // ctor
   //
   protected VerbDiRestore (imRestoreIn imIn, short returnCode) {
      super (true, 6400);

      elementList.addElement (new TwoByteInt (1));
      elementList.addElement (new TwoByteInt(returnCode));
      elementList.addElement (new VChar (imIn.fs));
      elementList.addElement (new VChar (imIn.hl));
      elementList.addElement (new VChar (imIn.ll));
      elementList.addElement (new VChar (imIn.destination));

      elementList.addElement (new OneByteInt (imIn.restoreType));
      elementList.addElement (new OneByteInt (imIn.finished));
      // The file-space id, the two halves of the version id and the five restore-order values each
      // take one four-byte slot, in exactly this sequence.
      elementList.addElement (new FourByteInt (imIn.fsID));
      elementList.addElement (new FourByteInt (imIn.versIdHi));
      elementList.addElement (new FourByteInt (imIn.versIdLo));
      elementList.addElement (new FourByteInt (imIn.restoreOrder1));
      elementList.addElement (new FourByteInt (imIn.restoreOrder2));
      elementList.addElement (new FourByteInt (imIn.restoreOrder3));
      elementList.addElement (new FourByteInt (imIn.restoreOrder4));
      elementList.addElement (new FourByteInt (imIn.restoreOrder5));
      elementList.addElement (new OneByteInt (imIn.objState));
      // The cast throws ClassCastException if objInfo holds any object other than a byte array.
      elementList.addElement (new VChar ((byte[]) imIn.objInfo));


      elementList.addElement (new OneByteInt (imIn.fullyWildcarded));
      elementList.addElement (new OneByteInt (imIn.wildcarded));
      elementList.addElement (new OneByteInt (imIn.procSubDirs));
      elementList.addElement (new OneByteInt (imIn.restEntireFileSpace));
      elementList.addElement (new OneByteInt (imIn.restoreVolInfo));
      elementList.addElement (new OneByteInt (imIn.replaceFile));
      elementList.addElement (new OneByteInt (imIn.overwrite));
      elementList.addElement (new OneByteInt (imIn.restoreIfNewer));
      elementList.addElement (new OneByteInt (imIn.dirsOnly));
      elementList.addElement (new OneByteInt (imIn.filesOnly));
      elementList.addElement (new OneByteInt (imIn.preservePath));
      elementList.addElement (new VDate (imIn.pitDate));
      elementList.addElement (new OneByteInt (imIn.skipNTPermissions));
      elementList.addElement (new OneByteInt (imIn.skipNTSecurity));
      elementList.addElement (new OneByteInt (imIn.tapePrompt));
      elementList.addElement (new VChar(imIn.description));

      // restHives takes a four-byte slot and regActivate a single byte; they are the last data
      // fields before the trailing zeros.
      elementList.addElement (new FourByteInt (imIn.restHives));
      elementList.addElement (new OneByteInt (imIn.regActivate));

      elementList.addElement (new FourByteInt(0));
      elementList.addElement (new FourByteInt(0));
      elementList.addElement (new FourByteInt(0));
      elementList.addElement (new FourByteInt(0));
   } // ctor

}
