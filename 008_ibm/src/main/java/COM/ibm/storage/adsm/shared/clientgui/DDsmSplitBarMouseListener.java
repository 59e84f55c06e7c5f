/*
 * Relays enter, exit and release events to the split bar given at construction, while drags go
 * through DDsmSpltBarMotionListener.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * <HTML>
 * This class forwards mouse events to a split bar.
 * </HTML>
 */
class DDsmSplitBarMouseListener extends MouseAdapter {
    private DDsmSplitBar splitBar;
    
    public DDsmSplitBarMouseListener(DDsmSplitBar sb) {
        splitBar = sb;
    }
    public void mouseEntered(MouseEvent e) {
        splitBar.mouseEnter(e);
    }
    public void mouseExited(MouseEvent e) {
        splitBar.mouseExit(e);
    }
    public void mouseReleased(MouseEvent e){
        splitBar.mouseRelease(e);
    }
}
