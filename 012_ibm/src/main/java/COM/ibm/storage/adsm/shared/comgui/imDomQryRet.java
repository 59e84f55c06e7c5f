package COM.ibm.storage.adsm.shared.comgui;

import java.util.Date;

/**  Structure holding the result of a domain query.
*/

public class imDomQryRet

{
	/**
	 * Plain data holder: any field the producer does not set stays null, 0 or false.
	 */
	public int domQueryType;

	public String domDatabaseName;  // name of database backed up 
	public Date domLastBackupDate;
	/**
	 * domSize is a long, so no high/low split is needed.
	 */
	public long domSize;
	public int  domActive;
	public int  domLogged;

	public String domTitle;           
	public String domServerName;        
	public String domBuild;             
	public int  domServerLevel;        
	public int domServerLogged;             
	public String tsmNodeName;    
	public String tsmServerName;

	public byte [] qryRespData;               /* opaque response data */

	public boolean isDir;

	public String domMcName;
}
