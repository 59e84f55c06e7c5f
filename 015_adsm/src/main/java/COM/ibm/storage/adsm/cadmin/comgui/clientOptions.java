package COM.ibm.storage.adsm.cadmin.comgui;

/** Client options */

public class clientOptions
{

  /**
   * replace, tapePrompt and procSubDirs are byte rules, not booleans. Each has a matching Forced
   * flag below that marks a server override.
   */
  public byte    replace;                // Replacement rule
  public byte    tapePrompt;             // tape prompt rule
  public byte    procSubDirs;            // process sub directories rule
  public boolean skipNTPermissions;      // skip  the restore of NT EAs, DACL, and Attrs rule
  public boolean skipNTSecurity;         // skip the restore of NT security rule
  public boolean replaceForced;          // File replace forced from server?
  public boolean tapePromptForced;       // File prompt forced from server?
  public boolean procSubDirsForced;      // Process sub dir forced from server?
  public boolean skipNTPermsForced;      // skipnt permissions forced from server?
  public boolean skipNTSecForced;        // skipnt security forced from server?
  /**
   * arDelPermitted has no Forced partner.
   */
  public boolean arDelPermitted;         // archive deletion allowed?
  public String  dfltEvtLogRestDest;     // default event logging restore destination.
  public boolean imageIncremental;       // restore image with incremental changes
  public boolean imageDeleteFiles;       // delete new files found after doing the image restore.

} /* end of clientOptions */
