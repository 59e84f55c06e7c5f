/*
 * Frame with an empty NLS hook, used as the owner type for DTaskWindow.ciCreateTaskWindow.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.shared.clientgui.DDsmFrame;

public class DsmOwner extends DDsmFrame {

    public DsmOwner() {
        super();
    }

    public void ciMakeWindowNLS() {
    }

}
