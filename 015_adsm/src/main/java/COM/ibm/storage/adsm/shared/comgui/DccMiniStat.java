/*
 * Per-item status record with node, file space, path and file name, a size, a message,
 * progress-bar settings and a valid flag; no behavior.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.shared.csv.GlobalConst;

public class DccMiniStat implements GlobalConst {

    public int     idNum;
    public long    fileSize;
    public String  nodeName;
    public String  fileSpace;
    public String  pathName;
    public String  fileName;
    public String  statusMsg;
    public int     progPercent;
    public boolean indeterminateProgress;
    public boolean useProgressBar;
    public int     validFlag;

}
