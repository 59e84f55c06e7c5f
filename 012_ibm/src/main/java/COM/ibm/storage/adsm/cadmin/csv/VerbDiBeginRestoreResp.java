/*
 * Receives begin-restore settings into a clientOptions object. The constructor places fifteen
 * elements, then four integers: a version, eleven one-byte options and flags, an event-log
 * destination string and two image flags. getElements copies positions 1 to 14 onto the caller's
 * object and returns 0. replace, tapePrompt and procSubDirs keep their byte values, while the
 * other flags become booleans by a nonzero test.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.clientOptions;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiBeginRestoreResp extends Verb
{
  final byte IX_verbVersion       = 0;
  final byte IX_replace           = 1;
  final byte IX_tapePrompt        = 2;
  final byte IX_procSubDirs       = 3;
  final byte IX_skipNTPermissions = 4;
  final byte IX_skipNTSecurity    = 5;
  /**
   * The Forced flags at positions 6 to 10 follow the five options at 1 to 5 in the same order,
   * each five positions later.
   */
  final byte IX_replaceForced     = 6;
  final byte IX_tapePromptForced  = 7;
  final byte IX_procSubDirsForced      = 8;
  final byte IX_skipNTPermsForced = 9;
  final byte IX_skipNTSecForced   = 10;
  final byte IX_arDelPermitted    = 11;
  /**
   * dfltEvtLogRestDest at position 12 is the only string element, which the constructor adds as a
   * VChar.
   */
  final byte IX_dfltEvtLogRestDest = 12;

  /**
   * The two image flags come after the string, at positions 13 and 14.
   */
  final byte IX_imageIncremental = 13;
  final byte IX_imageDeleteFiles  = 14;

  protected VerbDiBeginRestoreResp()
  {
    super(true, 71680);

        elementList.addElement(new TwoByteInt(1));  // IX_verbVersion
        elementList.addElement(new OneByteInt(0));  // IX_replace
        elementList.addElement(new OneByteInt(0));  // IX_tapePrompt
        elementList.addElement(new OneByteInt(0));  // IX_procSubDirs
        elementList.addElement(new OneByteInt(0));  // IX_skipNTPermissions
        elementList.addElement(new OneByteInt(0));  // IX_skipNTSecurity
        elementList.addElement(new OneByteInt(0));  // IX_replaceForced
        elementList.addElement(new OneByteInt(0));  // IX_tapePromptForced
        elementList.addElement(new OneByteInt(0));  // IX_procSubDirsForced
        elementList.addElement(new OneByteInt(0));  // IX_skipNTPermsForced
        elementList.addElement(new OneByteInt(0));  // IX_skipNTSecForced
        elementList.addElement(new OneByteInt(0));  // IX_arDelPermitted
        // This unlabelled empty VChar is position 12, read back as dfltEvtLogRestDest.
        elementList.addElement(new VChar(""));      
        elementList.addElement(new OneByteInt(0));  // IX_imageIncremental
        elementList.addElement(new OneByteInt(0));  // IX_imageDeleteFiles
        // These four integers sit at positions 15 to 18, past the last IX constant.
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
  }

  public short getElements(clientOptions incoming)
  {
    int status = 0;

    // replace, tapePrompt and procSubDirs are narrowed to byte, so a value such as 2 is kept as 2.
    // The flags below keep only zero versus nonzero.
    incoming.replace           = (byte)((OneByteInt)elementList.getElement(IX_replace           )).getInt();
    incoming.tapePrompt        = (byte)((OneByteInt)elementList.getElement(IX_tapePrompt        )).getInt();
    incoming.procSubDirs       = (byte)((OneByteInt)elementList.getElement(IX_procSubDirs       )).getInt();
    // Any nonzero byte gives true and only 0 gives false.
    incoming.skipNTPermissions = ((OneByteInt)elementList.getElement(IX_skipNTPermissions )).getInt()!=0;
    incoming.skipNTSecurity    = ((OneByteInt)elementList.getElement(IX_skipNTSecurity    )).getInt()!=0;
    incoming.replaceForced     = ((OneByteInt)elementList.getElement(IX_replaceForced     )).getInt()!=0;
    incoming.tapePromptForced  = ((OneByteInt)elementList.getElement(IX_tapePromptForced  )).getInt()!=0;
    incoming.procSubDirsForced = ((OneByteInt)elementList.getElement(IX_procSubDirsForced )).getInt()!=0;
    incoming.skipNTPermsForced = ((OneByteInt)elementList.getElement(IX_skipNTPermsForced )).getInt()!=0;
    incoming.skipNTSecForced   = ((OneByteInt)elementList.getElement(IX_skipNTSecForced   )).getInt()!=0;
    incoming.arDelPermitted    = ((OneByteInt)elementList.getElement(IX_arDelPermitted    )).getInt()!=0;
    // The destination string is read with toString; its element starts as an empty string before a
    // reply fills it.
    incoming.dfltEvtLogRestDest = elementList.getElement(IX_dfltEvtLogRestDest).toString();

    // The image flags use the same nonzero test as the flags above.
    incoming.imageIncremental  = ((OneByteInt)elementList.getElement(IX_imageIncremental )).getInt()!=0;
    incoming.imageDeleteFiles  = ((OneByteInt)elementList.getElement(IX_imageDeleteFiles )).getInt()!=0;

    return (short)status;
  }
}
