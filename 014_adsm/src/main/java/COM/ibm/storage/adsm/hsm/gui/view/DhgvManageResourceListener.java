package COM.ibm.storage.adsm.hsm.gui.view;

import java.util.EventListener;

/**
 * Receives notice when a client node changes.
 */
public interface DhgvManageResourceListener extends EventListener {
  /**
   * Called when a client node has changed.
   */
  public void clientNodeChanged(DhgvClientNodeEvent event);
}
