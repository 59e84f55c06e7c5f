/*
 * Holds further per-object attributes: sizes, user and group names, change date, short name, name
 * space and a mount-point flag; no logic.
 */
package COM.ibm.storage.adsm.shared.comgui;

import java.util.Date;

public class AttribDep {

    public short attribVersion;
    public int attributes;
    public int eaSize;
    public int aclSize;
    public int allocSize;
    public String userName;
    public String groupName;
    public Date changeDate;
    public String shortName;
    public short nameSpace;
    public boolean bVolMountPoint;  // Node is a volume mount point

}
