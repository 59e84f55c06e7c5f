package COM.ibm.storage.adsm.cadmin.comgui;

/**
 * Plain holder of restore choices with no logic or checks. Every flag starts false, funcType
 * starts at 0 and uniqueDescr starts null. The file/directory flags and the image flags form
 * groups, but this class does not keep them mutually exclusive.
 */
public class DcgRestOptions 
{
    // Current function type
    public short funcType;

    // Restore option - restore file only
    public boolean filesOnly;

    // Restore option - restore directories only
    public boolean dirsOnly;

    // Restore option - restore files and directories
    public boolean bothFilesAndDirs;

    // Restore option - replace file
    public boolean replaceFiles;

    // Restore option - prompt before replacing
    public boolean promptReplace;

    // Restore option - replace read-only
    public boolean replaceReadOnly;

    // Restore option - replace if newer
    public boolean replaceIfNewer;

    // Restore option - replace directory attributes
    public boolean replaceDirAttribs;
    
    // Restore option - skip NT permissions
    public boolean skipNTPermissions;

    // Restore option - skip NT security CRC
    public boolean skipNTSecurityCRC;

    // Restore option - restore image only
    public boolean imageOnly;

    // Restore option - restore image and incremental
    public boolean imageAndIncr;

    // Restore option - delete inactive objects and restore image
    public boolean imageDeleteInactive;

    // Restore option locked - replace file was forced to this value from server
    public boolean replaceForced;
    
    // Restore option locked - prompt before replace was forced to this value from server
    public boolean tapePromptForced;
    
    // Restore option locked - restore directory was forced to this value from server
    public boolean procSubDirsForced;

    // Restore option locked - skip NT permissions was forced to this value from server
    public boolean skipNTPermsForced;
    
    // Restore option locked - skip NT security CRC was forced to this value from server
    public boolean skipNTSecForced;

    // Selected unique descriptions
    public LinkedList_t uniqueDescr;    
}
