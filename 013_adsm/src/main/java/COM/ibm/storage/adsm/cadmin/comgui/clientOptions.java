/*
 * Plain holder of client option settings with only public fields and no behaviour; the byte fields
 * hold option values, the boolean fields are flags, and callers read and write them directly.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

public   class clientOptions
{
   public byte     replace;
   public byte             tapePrompt;
   public byte   procSubDirs;
   public boolean  skipNTPermissions;
   public boolean  skipNTSecurity;
   public boolean  replaceForced;
   public boolean  tapePromptForced;
   public boolean    procSubDirsForced;
   public boolean    skipNTPermsForced;
   public boolean    skipNTSecForced;
   public boolean  arDelPermitted;
   public String   dfltEvtLogRestDest;
   public boolean  imageIncremental;
   public boolean  imageDeleteFiles;
   public boolean  noForceBsetExpand;
};
