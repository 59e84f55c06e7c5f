/*
 * Status callbacks for messages, periodic updates and completion, all doing nothing; the class is
 * not final, so subclasses can override them.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

public class DccStatusOutput implements GlobalConst, RCConst {
    
    /**
     * Returns the fixed code 140 without reading msg; ccPeriodicUpdate does the same.
     */
    public short ccStatusOutput(DccTaskletMsg msg) {
        return 140;
    }
    
    public short ccPeriodicUpdate(DccStatusBlock stats) {
        return 140;
    }
    
    public void ccActionComplete(DccStatusBlock stats) {
    }
 
}
