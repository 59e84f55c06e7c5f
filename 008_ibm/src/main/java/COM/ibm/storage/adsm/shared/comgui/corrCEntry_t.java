package COM.ibm.storage.adsm.shared.comgui;

/**
 * Plain data holder for one client filespace. Nothing here sets or checks a field, so percentUsed
 * and guiCapacity agree with capacity and occupancy only if the code that fills them keeps them
 * consistent.
 */
public class corrCEntry_t
{
	public Object      link;
	public Object      corrCID;
	public String      fsName;                     // filespace name
	public String      fsType;                     // filespace type
	public char        dirDelimiter;               // directory delimiter
	public short       codePage;
	public char        driveLetter;                // drive letter
    public long        capacity;                   // drive capacity in bytes
	public long        occupancy;                  // drive occupancy in bytes
	public double      guiCapacity;
	public int         percentUsed;
	public boolean     isRemote;                   // network drive
	public boolean     isRemovable;                // removable drive
	public boolean     isAvailable;                // drive is ready for use
	public boolean     hasValidVolLabel;           // valid volume name
	public boolean     hasDupVolLabel;             // volume name conflict
	public boolean     isAliased;
	public String      fsTrueName;
	public boolean     fsIsVMP;
	public long        fsInode;                    // inode of the fs
	public int         fsBasicType;
	public int         associatedFsID;
	public String      fsAccess;

  	public String      targetService;

  	public boolean     bIsSystemDrive;
  	public boolean     bIsClusterDisk;

  	public String      clientInfo;                 // client info

    // Fields that the later releases read and set.
    public String nodeName;
    public int fsHsmState;
    public boolean isNAS;
    public boolean fsIsMSDfs;
}
