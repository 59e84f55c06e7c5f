package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;

import java.util.Date;

/**
 * Archive description node of the retrieve tree: the description and the file space it
 * belongs to.
 */
public class DcgDescriptionNode extends DFcgBaseNode
{
    public short codePage;
    public int descriptType;
    public short descriptVersion;
    public Date insertDate;
    public String fs;
    public int fsID;
}
