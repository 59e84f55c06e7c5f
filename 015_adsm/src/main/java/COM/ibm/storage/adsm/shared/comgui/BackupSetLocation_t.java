package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.shared.csv.GlobalConst;

public class BackupSetLocation_t implements GlobalConst {

    public int deviceType;   //  IN Type of device used for backup.
    public String name;      //  IN Location file for backup.
    public int volOrder;     //  IN Location order in volume.
    public int volNumber;    //  IN Which volume is being restored from.

    /**
     * Starts with an empty, non-null name and all numbers zero, so no field is null after
     * construction.
     */
    public BackupSetLocation_t() {
        name = new String();
        deviceType = 0;
        volOrder = 0;
        volNumber = 0;
    }

}
