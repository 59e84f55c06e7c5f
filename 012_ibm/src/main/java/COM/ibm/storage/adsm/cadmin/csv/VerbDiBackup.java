/*
 * Builds a backup request verb from the caller's imBackupIn. The constructor appends one typed
 * element per option in a fixed order: a version pair first, then the options, then four zero
 * integers. The class has only this constructor, so the verb's contents are fixed once it is
 * built.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imBackupIn;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiBackup extends Verb 
{
  /**
   * verbVersion becomes its own element right after the fixed element holding 1, so two version
   * values sit at positions 0 and 1.
   */
  protected VerbDiBackup(imBackupIn optIn, short verbVersion)
  {
    super(true, 75008);

    elementList.addElement(new TwoByteInt(1));  // verb version
    elementList.addElement(new TwoByteInt(verbVersion));
    // Each option's position is set purely by the order of these calls. An option added in the
    // middle shifts every later one, so any reader of this layout must change in step.
    elementList.addElement(new VChar(optIn.node));
    elementList.addElement(new VChar(optIn.fs));
    elementList.addElement(new VChar(optIn.hl));
    elementList.addElement(new VChar(optIn.ll));
    // Flags and small codes are wrapped in OneByteInt, so each takes its value from the
    // corresponding imBackupIn field as given.
    elementList.addElement(new OneByteInt(optIn.backupType));
    elementList.addElement(new OneByteInt(optIn.fullyWildcarded));
    elementList.addElement(new OneByteInt(optIn.wildcarded));
    elementList.addElement(new OneByteInt(optIn.isSubdirsIncluded));
    elementList.addElement(new OneByteInt(optIn.backupVolInfo));
    elementList.addElement(new OneByteInt(optIn.dirsOnly));
    elementList.addElement(new OneByteInt(optIn.filesOnly));
    elementList.addElement(new OneByteInt(optIn.journaled));
    elementList.addElement(new OneByteInt(optIn.solveSparseTree));
    elementList.addElement(new VChar(optIn.archDescription));
    elementList.addElement(new OneByteInt(optIn.deleteAfterArchive));
    elementList.addElement(new OneByteInt(optIn.isEntireFilespace));
    elementList.addElement(new OneByteInt(optIn.isRootDir));
    elementList.addElement(new OneByteInt(optIn.compression));
    elementList.addElement(new OneByteInt(optIn.compressAlways));
    elementList.addElement(new OneByteInt(optIn.skipNTPermissions));
    elementList.addElement(new OneByteInt(optIn.skipNTSecurity));
    elementList.addElement(new OneByteInt(optIn.incrSpeed));
    elementList.addElement(new OneByteInt(optIn.tapePrompt));
    elementList.addElement(new VChar(optIn.overrideInclExclList));
    // backHives and objectType use FourByteInt, unlike the neighbouring one-byte flags.
    elementList.addElement(new FourByteInt(optIn.backHives));
    elementList.addElement(new OneByteInt(optIn.backupRegistry));
    elementList.addElement(new FourByteInt(optIn.objectType));
    elementList.addElement(new OneByteInt(optIn.archSymLink));
    elementList.addElement(new OneByteInt(optIn.imageTOC));
    elementList.addElement(new OneByteInt(optIn.finished));
    elementList.addElement(new OneByteInt(optIn.dRecover));
    elementList.addElement(new OneByteInt(optIn.txnFilesOnly));
    elementList.addElement(new VChar(optIn.DRImageDestination));
    // The char driveLetter is turned into a one-character string so it can travel as a VChar; for
    // example, 'C' becomes "C".
    elementList.addElement(new VChar(new Character(optIn.driveLetter).toString()));
    elementList.addElement(new FourByteInt(optIn.wasType));
    elementList.addElement(new VChar(optIn.wasInstanceName));
    elementList.addElement(new FourByteInt(optIn.nlsMsgId));
    elementList.addElement(new OneByteInt(optIn.bBumpSpecsCount));
    elementList.addElement(new FourByteInt(optIn.actionType));
    elementList.addElement(new VChar(optIn.domCfgPath));
    elementList.addElement(new VChar(optIn.optFilePath));
    elementList.addElement(new VChar(optIn.virtualFS));
    elementList.addElement(new VChar(optIn.virtualHL));
    // The parent group id is passed as two four-byte halves, high then low.
    elementList.addElement(new FourByteInt(optIn.parentGroupIdHi));
    elementList.addElement(new FourByteInt(optIn.parentGroupIdLo));
    // Four zero integers close the list after the last option.
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
  }
}
