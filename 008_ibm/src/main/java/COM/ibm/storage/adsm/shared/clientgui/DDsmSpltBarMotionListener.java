package COM.ibm.storage.adsm.shared.clientgui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * <HTML>
 * This class forwards mouse motion events to a split bar.
 * </HTML>
 */
class DDsmSpltBarMotionListener extends MouseMotionAdapter {
    private DDsmSplitBar splitBar;
    
    public DDsmSpltBarMotionListener(DDsmSplitBar sb) {
        super();
        splitBar = sb;
    }
   
    /**
     * Only drags are forwarded. Plain moves use the empty MouseMotionAdapter handler.
     */
    public void mouseDragged(MouseEvent e){
        splitBar.mouseDrag(e);
    }
}
