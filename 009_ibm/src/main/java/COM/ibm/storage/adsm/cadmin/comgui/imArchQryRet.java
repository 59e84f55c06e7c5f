/*
 * Carries one archive query result as public mutable fields with no methods; each field keeps its
 * Java default (0, false, null) until set.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

public class imArchQryRet
{
	public int		fsID;
	public short	objType;
	public String	hl;
	public String	ll;
	public int		copyGroup;
	public int		mgmtClass;
	public String	owner;
	/**
	 * The version id is held as two separate ints; nothing here combines them.
	 */
	public int		versIdHi;
	public int		versIdLo;
	public int		restoreOrder1;
	public int		restoreOrder2;
	public int		restoreOrder3;
	public int		restoreOrder4;
	public int		restoreOrder5;
	public byte		mediaClass;
	public Date		insDate;
	public Date		expDate;
	public String	descr;
	public byte		defunct;
	public byte[]	objInfo;

	//  The following variables hold file-specific values.
	public int			fileSizeHi;
	public int			fileSizeLo;
	public byte			inexstat;
	public Date			createDate;
	public Date			lastAccessDate;
	public Date			lastModifiedDate;
}
