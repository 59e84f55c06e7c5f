/*
 * Holds one backup query result as public fields with no methods or checks; whoever builds it
 * assigns each field directly, and fields left unset keep Java defaults of null, 0 or false.
 */
package COM.ibm.storage.adsm.shared.comgui;

import java.util.Date;

// * Structure used to represent the result of a backup query         
public class imBackQryRet
{	
	public String nodeName;
	public String fsName;
	public int  fsID;
	public short objType;
	public String hl;
	public String ll;
	public int copyGroup;
	public int mgmtClass;
	public String mcName;
	public String owner;
	public int versIdHi; 
	public int versIdLo;
	public int restoreOrder1; 
	public int restoreOrder2;
	public int restoreOrder3; 
	public int restoreOrder4;
	public int restoreOrder5;
	public byte mediaClass;
	/**
	 * objState, defunct and groupType are bytes here but shorts in imBackQryIn, so moving a value
	 * from query input to this result needs a narrowing cast.
	 */
	public byte objState;
	public Date insDate;
	public Date expDate;
	public byte defunct;
	public Attrib objAttrib;
	public byte [] objInfo; 
	public int fileSizeHi;
	public int fileSizeLo;
	public byte inexstat;
	public Date createDate;
	public Date lastAccessDate;
	public Date lastModifiedDate;
	public byte groupType;
	public int groupObjIdHi;
    public int groupObjIdLo;
	public byte [] baseObjInfo;
	public int baseRestoreOrder1; 
	public int baseRestoreOrder2;
	public int baseRestoreOrder3; 
	public int baseRestoreOrder4;
	public int baseRestoreOrder5;
	public int sysObjType;
	public boolean isGroupLeader;
	public int fsType;     
	public byte tocInfo;
	public int nlsMsgId;
	public boolean bVolMountPoint;
}
