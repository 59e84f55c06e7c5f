/*
 * Base for restore progress windows: holds the controller link and the stop state, and supplies
 * default stop, failed-view and teardown behaviour that subclasses call from their button
 * handlers. Stop first marks a cancel and disables its button; once inStoppedState is set, the
 * same handler informs the controller with code 3500.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgGlobalSoup;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreStatus;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;

import java.awt.Button;

public abstract class DRestActivityWindow extends DDsmFrame {
    public boolean inStoppedState;
    private boolean userCanceled = false;
    private boolean bObjectFailed = false;
    private short rc = 0x00;
    public DcgBaseController myController;

    public DRestActivityWindow(DDsmFrame parent) {
        super(parent);
        setName("DRestActivityWindow");
    }

    public void HandleFailedViewButton(Button button1) {
        if (myController == null) {
            DcgGlobalSoup.trObject.trPrint("HandleFailedViewButton- myController = null!!!!!");
            return;
        }
        myController.cgListenToInforms((short)3501, null, null);
    }

    public abstract void ciAdjustNLS(short newType);

    public DRestActivityWindow(DDsmFrame parent, String title1) {
        super(parent, title1);
    }

    public abstract void ciActionComplete();

    public boolean ciGetUserCancel() {
        return userCanceled;
    }

    /**
     * Default that refreshes nothing and returns 140.
     */
    public short ciUpdateRestoreStatus(DcgRestoreStatus status, int updateFlags) {
        return 140;
    }

    /**
     * Disposes the window passed in, which need not be this one, and always returns true.
     */
    public boolean ciDestroyActivityView(DRestActivityWindow w) {
        w.dispose();
        return true;
    }

    public void HandleStopButton(Button button) {

        if (!inStoppedState) {
            userCanceled = true;
            button.setLabel(DDsmNLS.rb.getString("DSI_ButtonStopping"));
            button.setEnabled(false);
            button.invalidate();
        } else {
            myController.cgListenToInforms((short)3500, null, myController);
        }
    }
}
