/*
 * Plain data holder for client options with public fields and no behavior: three byte settings and
 * seven boolean flags, all defaulting to zero or false.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

/**
 *	Client options structure.
 */

public class clientOptions
{
    public byte replace;
    public byte tapePrompt;
    public byte procSubDirs;
    public boolean  skipNTPermissions;
    public boolean  skipNTSecurity;
    public boolean  replaceForced;
    public boolean  tapePromptForced;
    public boolean  procSubDirsForced;
    public boolean  skipNTPermsForced;
    public boolean  skipNTSecForced;
}
