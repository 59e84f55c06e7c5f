/*
 * Record of object attributes from an object information query; every field is public, and any
 * field left unset keeps zero, false or null.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

public class imObjInfoQryRet
{
	public 	short	attribVersion;
	public	int		attributes;
	public	int		eaSize;
	public	int		aclSize;
	public 	int		allocSize;
	public	String	userName;
	public 	String	groupName;
	public	Date	changeDate;
	public	String	shortName;
	public	int		nameSpace;
	public	boolean	bVolMountPoint;
	public 	String	typeCode;
	public	String	creatorCode;
	public 	boolean	bFileLock;
};
