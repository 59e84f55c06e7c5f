package COM.ibm.storage.adsm.cadmin.clientgui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * <code>DDsmSpltBarMotionListener</code> extends a MouseMotionAdapter and only overrides the method mouseDragged, which calls a separate delegation function 
 * of the belonging <code>DDsmSplitBar</code> instance.
 */
class DDsmSpltBarMotionListener extends MouseMotionAdapter {

  private DDsmSplitBar Ds;
  
  public DDsmSpltBarMotionListener(DDsmSplitBar ds) {
    Ds = ds;
  }

  public void mouseDragged(MouseEvent e) {
    // Only drag events are forwarded to the owning split bar; plain mouse moves keep the adapter's
    // empty handling.
    Ds.mouseDrag(e);
  }
}
