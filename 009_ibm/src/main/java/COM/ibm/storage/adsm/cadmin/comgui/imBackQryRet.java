/*
 * Carries one backup query result as bare public fields; unlike the archive result it has objState
 * and objAttrib but no descr.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

public class imBackQryRet
{
	public int		fsID;
	public short	objType;
	public String	hl;
	public String	ll;
	public int		copyGroup;
	public int		mgmtClass;
	public String	owner;
	public int		versIdHi;
	public int		versIdLo;
	public int		restoreOrder1;
	public int		restoreOrder2;
	public int		restoreOrder3;
	public int		restoreOrder4;
	public int		restoreOrder5;
	public byte		mediaClass;
	public byte		objState;
	public Date		insDate;
	public Date		expDate;
	public byte		defunct;
	/**
	 * Null until assigned, so readers must check it before use.
	 */
	public Attrib	objAttrib;
	public byte[]	objInfo;

	//  The following variables hold file-specific values.
	public int			fileSizeHi;
	/**
	 * The size is split across two ints; nothing here joins them.
	 */
	public int			fileSizeLo;
	public byte			inexstat;
	public Date			createDate;
	public Date			lastAccessDate;
	public Date			lastModifiedDate;
}
