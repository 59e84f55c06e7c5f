package COM.ibm.storage.adsm.shared.comgui;

import javax.swing.JToggleButton;

/**
 *  <p>Title: JSelToggleButtonModel </p>
 *  <p>Description: This class extends the JToggleButton$ToggleButtonModel object
 *   by adding an extra boolean selectable property.  This model allows the user
 *   to set the selectable property before assuming the selection state of a
 *   toggle button, thus allowing the selected state to be locked. </p>
 */
public class JSelToggleButtonModel
    extends JToggleButton.ToggleButtonModel {
  private boolean toggleButtonSelectable = true;

  // Overriding the setSelected() method based on the isSelectable() property
  public void setSelected(boolean b) {
    // While not selectable, every request is ignored, so the button stays locked in whichever
    // state it had, selected or not.
    if (toggleButtonSelectable) {
      super.setSelected(b);
    }
  }

  /** setSelectable: Set selectable to true or false. */
  public void setSelectable(boolean b) {
    // This changes no current selection; it only decides whether later setSelected calls take
    // effect.
    toggleButtonSelectable = b;
  }

  /** isSelectable: Returns true or false. */
  public boolean isSelectable() {
    return toggleButtonSelectable;
  }
}
