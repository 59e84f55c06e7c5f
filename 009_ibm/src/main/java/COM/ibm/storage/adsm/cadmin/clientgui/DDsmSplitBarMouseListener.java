/*
 * Forwards mouse enter, exit and release events for one split bar to its package-private handlers,
 * which change the cursor and colour or finish a drag.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DDsmSplitBarMouseListener extends MouseAdapter {

    private DDsmSplitBar splitbar;

    public DDsmSplitBarMouseListener (DDsmSplitBar bar) {
        splitbar=bar;
    }

    public void mouseExited (MouseEvent e) {
        splitbar.mouseExit(e);
    }

    public void mouseReleased (MouseEvent e) {
        splitbar.mouseRelease(e);
    }
    public void mouseEntered(MouseEvent e) {
        splitbar.mouseEnter(e);
    }
}
