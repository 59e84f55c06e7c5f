package COM.ibm.storage.adsm.shared.comgui;

import java.util.Date;

/**
 * Holds the results of a backup query.
 * <p>
 *
 * Holds the results of a backup query. This include filespace, 
 * directory names,sizes, physical attributes, etc.
 */
 
public class imBackQryRet {
    	
    /**
     *Nodename of the client system.
     */
    public String nodeName;
   
    /**
     *Filespace name.
     */ 
    public String fsName;
    
    /**
     *ID or the filesystem.
     */
    public int fsID; 
       
    /**
     *type of the object.
     */
    public short objType;
    
    /**
     *High Level Object name.
     */
    public String hl;
    
    /**
     * Low level object name.
     */
    public String ll;
    
    /**
     *Copy Group ID.
     */
    public int copyGroup;
    
    /**
     *Management class ID.
     */ 
    public int mgmtClass;
    
    /**
     *Management class name.
     */
    public String mcName;
    
    /** 
     *Object's owner. 
     */
    public String owner; 
    
    public int versIdHi;
    public int versIdLo;
    /* Table of restore order */
    public int restoreOrder1;
    public int restoreOrder2;
    public int restoreOrder3;
    public int restoreOrder4;
    public int restoreOrder5;
    /**
     * The type of media the backup version resides on. 
     */
    public byte mediaClass;
    /**
     * The object's state.
     */
    
    public byte objState;
    /**
     * Object's insertion date. 
     */
    public Date insDate;
    /**
     * Object's expiration date. 
     */
    public Date expDate;
    public Date backupDate;
    /**
     * Whether the object has been deleted from the client.
     */
    public byte defunct;
    /**
     * The attributes associated with the object.
     */
    
	public Attrib objAttrib;
	/**
	 * Private cient information for identifying the object.
	 */
	public byte[] objInfo;
	/**
	 * Read as one 64-bit size, lo must be taken unsigned. Hi 1 with lo 0 gives 4294967296, and hi
	 * 0 with lo -1 gives 4294967295, not -1.
	 */
	public int fileSizeHi;
	public int fileSizeLo;
	
public byte inexstat;

public Date createDate;

public Date lastAccessDate;

public Date lastModifiedDate;
/**
 * groupType, objState and defunct are bytes here but shorts in imBackQryIn. Copying a result into
 * a query input widens them, and the reverse needs a cast.
 */
public byte groupType;
public int groupObjIdHi;
public int groupObjIdLo;
public byte[] baseObjInfo;
/**
 * Same five-int layout as restoreOrder1 to restoreOrder5.
 */
public int baseRestoreOrder1;
public int baseRestoreOrder2;
public int baseRestoreOrder3;
public int baseRestoreOrder4;
public int baseRestoreOrder5;
public int sysObjType;
public boolean isGroupLeader;
/**
 * An int here, while corr table entries hold fsType as a String.
 */
public int fsType;
public byte tocInfo;
public int nlsMsgId;		
public boolean bVolMountPoint;	// volume mountpoint flag
public int vssType;
public byte backupType;
public byte backupDest;	/* Backup destination for 
						  archived data. */
public String requestToken;

   public String displayStr;
   public boolean bSelected;

   /**
    * Sets nothing. References start null, numbers 0 and flags false until the query code fills
    * them.
    */
   public imBackQryRet() {
   	
   }	


}
