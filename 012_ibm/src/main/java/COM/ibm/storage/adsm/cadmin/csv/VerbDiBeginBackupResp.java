/*
 * Receives begin-backup settings into an imBeginBackupRet. The constructor places a version,
 * twenty option elements and three trailing integers at fixed positions, and getElements converts
 * them field by field. Most one-byte elements become booleans by a nonzero test, incrSpeed keeps
 * its numeric value as a byte, and domainList and archDescription are strings. The eight options
 * at positions 1 to 8 each have a matching Forced flag at positions 9 to 16, in the same order,
 * and getElements returns 0 when done.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imBeginBackupRet;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiBeginBackupResp extends Verb
{
  /**
   * The constants are shared by all instances and give each field's position in the constructor's
   * addElement order.
   */
  static final byte IX_verbVersion       = 0;
  static final byte IX_compression       = 1;
  static final byte IX_compressAlways    = 2;
  static final byte IX_skipNTPermissions = 3;
  static final byte IX_skipNTSecurity    = 4;
  static final byte IX_incrSpeed         = 5;
  static final byte IX_tapePrompt        = 6;
  static final byte IX_backupRegistry    = 7;
  static final byte IX_domainList        = 8;
  /**
   * Each Forced flag sits eight positions after its option. compressionForced at 9 pairs with
   * compression at 1, through domainForced at 16 pairing with domainList at 8.
   */
  static final byte IX_compressionForced = 9;
  static final byte IX_compressAlwaysForced = 10;
  static final byte IX_skipNTPermsForced    = 11;
  static final byte IX_skipNTSecForced      = 12;
  static final byte IX_incrSpeedForced      = 13;
  static final byte IX_tapePromptForced     = 14;
  static final byte IX_backupRegForced           = 15;
  static final byte IX_domainForced         = 16;
  
  /**
   * Positions 17 to 19 follow the forced block and have no Forced partners.
   */
  static final byte IX_archDescription      = 17;
  static final byte IX_archSymLink          = 18;
  static final byte IX_backupImageTOC       = 19;

  protected VerbDiBeginBackupResp()
  {
    super(true, 74752);

    elementList.addElement(new TwoByteInt(1));  // IX_verbVersion
    elementList.addElement(new OneByteInt(0));  // IX_compression
    elementList.addElement(new OneByteInt(0));  // IX_compressAlways
    elementList.addElement(new OneByteInt(0));  // IX_skipNTPermissions
    elementList.addElement(new OneByteInt(0));  // IX_skipNTSecurity
    elementList.addElement(new OneByteInt(0));  // IX_incrSpeed
    elementList.addElement(new OneByteInt(0));  // IX_tapePrompt
    elementList.addElement(new OneByteInt(0));  // IX_backupRegistry
    // domainList is the one string inside the first option block, so it is a VChar while its
    // neighbours are one-byte integers.
    elementList.addElement(new VChar(""));      // IX_domainList
    elementList.addElement(new OneByteInt(0));  // IX_compressionForced
    elementList.addElement(new OneByteInt(0));  // IX_compressAlwaysForced
    elementList.addElement(new OneByteInt(0));  // IX_skipNTPermsForced
    elementList.addElement(new OneByteInt(0));  // IX_skipNTSecForced
    elementList.addElement(new OneByteInt(0));  // IX_incrSpeedForced
    elementList.addElement(new OneByteInt(0));  // IX_tapePromptForced
    elementList.addElement(new OneByteInt(0));  // IX_backupRegForced
    elementList.addElement(new OneByteInt(0));  // IX_domainForced
    elementList.addElement(new VChar(""));      // IX_archDescription
    elementList.addElement(new OneByteInt(0));  // IX_archSymLink
    elementList.addElement(new OneByteInt(0));  // IX_backupImageTOC
    // Three trailing integers at positions 20 to 22 have no IX constant.
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
  }

  public short getElements(imBeginBackupRet incoming)
  {
    // status stays 0 and is returned after all fields are copied.
    int status = 0;

    // Any nonzero byte counts as true, so 1 and 255 both give true and only 0 gives false.
    incoming.compression       = (((OneByteInt)elementList.getElement(IX_compression       )).getInt() != 0);
    incoming.compressAlways    = (((OneByteInt)elementList.getElement(IX_compressAlways    )).getInt() != 0);
    incoming.skipNTPermissions = (((OneByteInt)elementList.getElement(IX_skipNTPermissions )).getInt() != 0);
    incoming.skipNTSecurity    = (((OneByteInt)elementList.getElement(IX_skipNTSecurity    )).getInt() != 0);
    // incrSpeed is narrowed to byte instead of tested, so a value such as 2 stays 2 rather than
    // collapsing to true.
    incoming.incrSpeed         = (byte)((OneByteInt)elementList.getElement(IX_incrSpeed    )).getInt();
    incoming.tapePrompt        = (((OneByteInt)elementList.getElement(IX_tapePrompt        )).getInt() != 0);
    incoming.backupRegistry    = (((OneByteInt)elementList.getElement(IX_backupRegistry    )).getInt() != 0);
    // domainList is read with toString, and archDescription below is read the same way.
    incoming.domainList        = elementList.getElement(IX_domainList                 ).toString();
    incoming.compressionForced = (((OneByteInt)elementList.getElement(IX_compressionForced )).getInt() != 0);
    incoming.compressAlwaysForced = (((OneByteInt)elementList.getElement(IX_compressAlwaysForced)).getInt() != 0);
    incoming.skipNTPermsForced = (((OneByteInt)elementList.getElement(IX_skipNTPermsForced )).getInt() != 0);
    incoming.skipNTSecForced   = (((OneByteInt)elementList.getElement(IX_skipNTSecForced   )).getInt() != 0);
    incoming.incrSpeedForced   = (((OneByteInt)elementList.getElement(IX_incrSpeedForced   )).getInt() != 0);
    incoming.tapePromptForced  = (((OneByteInt)elementList.getElement(IX_tapePromptForced  )).getInt() != 0);
    incoming.backupRegForced   = (((OneByteInt)elementList.getElement(IX_backupRegForced   )).getInt() != 0);
    incoming.domainForced      = (((OneByteInt)elementList.getElement(IX_domainForced      )).getInt() != 0);

    // The trailing options are read after the forced block, in the same position order they were
    // added.
    incoming.archDescription   = elementList.getElement(IX_archDescription).toString();
    incoming.archSymLink       = (((OneByteInt)elementList.getElement(IX_archSymLink       )).getInt() != 0);
    incoming.backupImageTOC    = (((OneByteInt)elementList.getElement(IX_backupImageTOC    )).getInt() != 0);

    return (short)status;
  }
}
