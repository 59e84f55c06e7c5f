/*
 * Carries restore destination settings as public fields with no logic; callers set and read them
 * directly.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

public class DcgRestoreDestOptions {
	public short funcType;
	public boolean restOriginalLocation;
	public String restLocation;
	public boolean restCompletePath;
	public boolean restPartialPath;
	public boolean restDoNotPreserve;
	public boolean restNoBase;
	public boolean setToDefaultLoc;	
}
