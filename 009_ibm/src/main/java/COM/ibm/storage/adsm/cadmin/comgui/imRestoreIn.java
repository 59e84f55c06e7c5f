/*
 * Gathers everything one restore request needs as public fields: the object's names and ids, the
 * destination, and a block of option flags and values, with no methods or validation.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

public class imRestoreIn
{
	public String	fs;
	public String	hl;
	public String	ll;
	public String	destination;
	public byte		restoreType;
	public boolean	finished;
	public int		fsID;
	public int		versIdHi;
	public int		versIdLo;
	public int		restoreOrder1;
	public int		restoreOrder2;
	public int		restoreOrder3;
	public int		restoreOrder4;
	public int		restoreOrder5;
	/**
	 * Unlike the query results, objType here is an int rather than a short, so values copied from
	 * them widen without loss.
	 */
	public int		objType;
	public byte		objState;
	public byte[]	objInfo;

	//  Restore options.  Especially the ones that do not have corresponding options in Java UI.
	public boolean	fullyWildcarded;
	public boolean	wildcarded;
	public byte		procSubDirs;
	public boolean	restEntireFileSpace;
	public boolean	restoreVolInfo;
	public byte		replaceFile;
	public byte		overwrite;
	public boolean	restoreIfNewer;
	public boolean	dirsOnly;
	public boolean	filesOnly;
	public byte		preservePath;
	public Date		pitDate;
	public boolean	skipNTPermissions;
	public boolean	skipNTSecurity;
	public boolean	tapePrompt;
	public String	description;
	public int 		restHives;
	public boolean 	restoreRegistry;
	public boolean 	regActivate;
}
