/*
 * Chooses the icon for each node of the HSM client tree. The root is recognised by its localized
 * "client nodes" label, and each client node gets an icon based on its status code. All other
 * cells keep the default icon.
 */
package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class DhgvHsmTreeCellRenderer extends DefaultTreeCellRenderer {
  ImageIcon clientNodes = DDsmImageLoader.getImageIcon("icon_tree_client_nodes.gif");

  ImageIcon nodeSignedOff = DDsmImageLoader.getImageIcon("icon_tree_node_signed_off.gif");

  ImageIcon nodeNotManageable = DDsmImageLoader.getImageIcon("icon_tree_node_not_manageable.gif");

  ImageIcon nodeNotManaged = DDsmImageLoader.getImageIcon("icon_tree_node_not_managed.gif");

  ImageIcon nodeManaged = DDsmImageLoader.getImageIcon("icon_tree_node_managed.gif");

  ImageIcon noteDeactivated = DDsmImageLoader.getImageIcon("icon_tree_node_deactivated.gif");

  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    // The base call sets text, colours and a default icon first, and the branches below only
    // replace the icon.
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

    // The root is matched by comparing its text with the localized message, so this relies on the
    // label matching the current NLS text.
    if (value.toString().equals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_CLIENT_NODES))) {
      setIcon(clientNodes);
    } else {
      // Values that are neither the root nor a client node keep the icon the base renderer chose.
      if (value instanceof DhgvClientNode) {
        // status: 0 signed off, 1 not manageable, 2 not managed, 3 managed, 4 deactivated
        if (((DhgvClientNode) value).getStatus() == 0) {
          setIcon(nodeSignedOff);
        } else if (((DhgvClientNode) value).getStatus() == 1) {
          setIcon(nodeNotManageable);
        } else if (((DhgvClientNode) value).getStatus() == 2) {
          setIcon(nodeNotManaged);
        } else if (((DhgvClientNode) value).getStatus() == 3) {
          setIcon(nodeManaged);
        } else if (((DhgvClientNode) value).getStatus() == 4) {
          setIcon(noteDeactivated);
        } else {
          // Status codes outside 0–4 show the signed-off icon.
          setIcon(nodeSignedOff); // default setting
        }
      }
    }
    return this;
  }
}
