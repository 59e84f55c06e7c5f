/*
 * Carries backup query parameters as public fields with no methods; callers assign fields
 * directly, and unset fields hold null, 0 or false.
 */
package COM.ibm.storage.adsm.shared.comgui;

import java.util.Date;

//Description:
//
//Structure used to pass backup query parameters.

public class imBackQryIn
{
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
	public Date pitRestDate;
	public int sysObjType;
	public int tocSetToken;
	public short groupType;
	public int groupObjIdHi;
	public int groupObjIdLo;
	public boolean isWASGroupLeader;
    
	/**
	 * This is the only field with an initializer, and its 0 equals the int default anyway.
	 */
	public int vssType = 0;
}
