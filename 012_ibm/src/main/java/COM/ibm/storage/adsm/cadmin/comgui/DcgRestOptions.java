/*
 * Holds restore settings as public fields that callers set and read directly; the only logic is
 * building the back-delete choice table.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

public class DcgRestOptions implements DFcgNLSMsgs, GlobalConst
{
	/**
	 * Non-static inner class, so each DcgRestOptions builds its own table in backDelChoices.
	 */
	public class BackDelTypeChoices_t
	{
	   // parallel arrays

	   public DFcgMessage    msgID[] = { DSI_BackDelChoice_Active,
	   							  DSI_BackDelChoice_Inactive,
								  DSI_BackDelChoice_All };

	   /**
	    * Index i pairs msgID[i] with backDelType[i], e.g. index 1 is the Inactive label with type
	    * 1; both arrays must keep the same length and order.
	    */
	   public int backDelType[] = { 0,
							 1,
							 2 };
	}

    public short funcType;

    // general choices

    public boolean filesOnly;
    public boolean dirsOnly;
    public boolean bothFilesAndDirs;

    public boolean replaceFiles;
    public boolean promptReplace;
    public boolean replaceReadOnly;
    public boolean replaceIfNewer;

    public boolean replaceDirAttribs;

    public boolean skipNTPermissions;
    public boolean skipNTSecurityCRC;

    public boolean imageOnly;

    public boolean imageAndIncr;

    public boolean imageDeleteInactive;

    // forced selections

    public boolean replaceForced;
    public boolean tapePromptForced;
    public boolean procSubDirsForced;
    public boolean skipNTPermsForced;
    public boolean skipNTSecForced;

    public boolean domActivate;

    public boolean domApplyLog;

    // backdelete choices

    public int backDelType;
	/**
	 * Supplies the values 0 to 2 and their labels for choosing backDelType.
	 */
	public BackDelTypeChoices_t backDelChoices = new BackDelTypeChoices_t();

    public LinkedList_t uniqueDescr;
}
