/*
 * Carries the inputs of a backup query as public fields with no methods or checks, so callers fill
 * in the fields they need and whichever code receives the object reads them directly.
 */
package COM.ibm.storage.adsm.shared.comgui;

import java.util.Date;

/**
 * Holds the input fields of a backup query.
 */
public class imBackQryIn	{
	public String nodeName;
	public String fsName;
	public int fsID;
	public short codePage;
	public short objType;
	public String hl;
	public String ll;
	public int copyGroup;
	public int mgmtClass;
	public String owner;
	public short objState;
	public short defunct;
	public short ordering;

	/* point in time restore date */
	public Date pitRestDate;

	public int sysObjType;
	public int tocSetToken;
	public short groupType;
	public int groupObjIdHi;
	public int groupObjIdLo;
	public boolean isWASGroupLeader;
	/**
	 * Setting this to 0 only repeats Java's default, so a new instance starts with every field
	 * null, zero or false.
	 */
	public  int vssType = 0;
	public boolean isNas;

	public byte backupType;	
	public byte backupDest;
	public String requestToken;
	
	public Date fromDate;
	public Date toDate;
	public boolean isFromToSet;
	public boolean bIsFSCaseSensitive;
	public boolean bIsMacHfsFS;
	

	
}
