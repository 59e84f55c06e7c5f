package COM.ibm.storage.adsm.shared.comgui;

import java.util.Date;

/**
 * Plain record of file attributes with public fields and no checks. The sizes are int, so none can
 * exceed 2,147,483,647 bytes, and every field starts at 0, false or null.
 */
public class AttribDep {
     /** File attribute version */
    public short attribVersion;

    /** File attributes */
    public int attributes;

    /** Size of EAs in bytes */
    public  int eaSize;

    /** Size of ACLs in bytes */
    public int aclSize;

    /** File allocation size in bytes */
    public int allocSize;

    /** User name */
    public String userName;

    /** Group name */
    public String groupName;

    /** Date when file's attributes were last changed */
    public Date changeDate;

    /** 8.3 file name */
    public String shortName;

    /** API name space */
    public int nameSpace;

    /** Indicator if volume mount point */
    public boolean bVolMountPoint;

    /** 4-byte file type identifier */
    public String typeCode;

    /** 4-byte file creator identifier */
    public String creatorCode;

    /** Indicator if file is locked */
    public boolean bFileLock;
}
