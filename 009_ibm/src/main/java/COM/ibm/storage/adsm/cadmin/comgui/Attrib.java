/*
 * Plain data holder for one stored object's attributes: its size, type codes, a management class
 * with its number, status flags held as shorts, three file timestamps and a raw info byte array.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

public class Attrib
{
	public short osType;
	public short fsType;
	public short cliType;
	public long fileSize;
	public short type;
	public pmMgmtClass mc;
	public int mcNum;
	public int cgNum;
	public Date dlb;
	public short inexstat;
	public short oldAttrib;
	public short nonNative;
	public short invalid;
	public short fuzzyCopy;
	public short sparse;
	public short migrState;
	public short compressed;
	public Date fileCreation;
	public Date fileLastAccessed;
	public Date fileModified;
	public byte [] objInfo;

}
