/*
 * Holds one description record: text, file space name and ID, owner, insert date, version, code
 * page.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

public class imArchDescQryRet
{
    public String descr;
    public String fsName;
    public int fsID;
    public String owner;
    public Date insDate;
    public byte descrVer;
    public short codePage;
}
