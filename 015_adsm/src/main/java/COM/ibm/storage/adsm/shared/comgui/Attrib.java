package COM.ibm.storage.adsm.shared.comgui;

import java.util.Date;

/**
 * Plain holder of one object's attributes; callers set the public fields directly. Per-platform
 * detail sits in d.
 */
public class Attrib {

    public short osType;
    public short fsType;
    public short cliType;
    public long fileSize;
    public short type;
    
    public pmMgmtClass mc;  // The full management class
    
    public int mcNum;  // The ID number of the management class
    public int cgNum;  // The ID number of the copy group
    public Date dlb;

    /**
     * pbIsConsideredExcluded treats an inexstat of 0 or 4 as excluded.
     */
    public short inexstat;
    public short oldAttrib;
    public short nonNative;
    public short invalid;
    public short fuzzyCopy;
    public short sparse;
    public short migrState;
    public short compressed;

    public Date fileCreation;
    public Date fileLastAccessed;
    public Date fileModified;

    public AttribDep d;

    public byte[] objInfo;           // Agent specific information
    public boolean bVolMountPoint;   // Node is a volume mount point
    

    // Fields that the later releases read and set.
    public DomAttrib domAttrib;
    public int ieSrcFile;
}
