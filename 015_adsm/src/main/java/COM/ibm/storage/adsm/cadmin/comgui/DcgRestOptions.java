package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;

/** Restore options
 *
 */
public class DcgRestOptions
{
  /**
   * Plain data holder with no constructor: every flag starts false and uniqueDescr starts null
   * until a caller sets them.
   */
  public short         funcType;              // function type
  /**
   * This class does not keep filesOnly, dirsOnly and bothFilesAndDirs exclusive; whoever fills it
   * decides which one holds.
   */
  public boolean       filesOnly;             // restore files only (no directories)
  public boolean       dirsOnly;              // restore directories only
  public boolean       bothFilesAndDirs;      // restore both files and directories
  public boolean       replaceFiles;          // Overwrite existing file?
  public boolean       promptReplace;         // Prompt user with client choice
  public boolean       replaceReadOnly;       // Overwrite only if readonly
  public boolean       replaceIfNewer;        // Overwrite only if existing file is older
  public boolean       replaceDirAttribs;     // restore dir EAs, attrs and perms
  public boolean       skipNTPermissions;     // skip  the restore of NT EAs, DACL, and Attrs
  public boolean       skipNTSecurityCRC;     // skip the CRC check of NT security
  public boolean       imageOnly;             // restore image only
  public boolean       imageAndIncr;          // restore image followed by incr and deletes inactive files
  public boolean       imageDeleteInactive;   // delete files added to image
  public boolean       replaceForced;         // File replace forced from server?
  public boolean       tapePromptForced;      // File prompt forced from server?
  public boolean       procSubDirsForced;     // process subdirs forced from server?
  public boolean       skipNTPermsForced;     // skipnt permissions forced from server?
  public boolean       skipNTSecForced;       // skip nt security forced from server?
  public LinkedList_t  uniqueDescr;           // Unique archive descriptions
};
