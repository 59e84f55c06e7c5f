/*
 * Plain record for one filespace that combines its local drive letter, size and occupancy with
 * server-side details and backup dates; it has no behaviour of its own.
 */
package COM.ibm.storage.adsm.shared.comgui;

import java.util.Date;

public class fileSpaceInfo_t {

    public String  fsName;
    public char    driveLetter;
    public int     fsID;
    public String  fsType;
    public FSInfo  serverFsInfo;                // filespace details
    public Date    backStartDate;
    public Date    backCompleteDate;
    public char    dirDelim;
    public short   codePage;

    public boolean wasAdded;

    public long    occupancy;
	public long    capacity;
	public Date    incrImageDate;

}
