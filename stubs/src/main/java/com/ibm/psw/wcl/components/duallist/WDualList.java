// Stand-in for the web component library: two lists side by side with buttons that move the chosen entries from
// one to the other and up or down, and OK / Cancel buttons for the caller's listeners.
package com.ibm.psw.wcl.components.duallist;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.IExtendedListModel;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WSelectionBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import javax.swing.DefaultListModel;

public class WDualList extends WContainer {
  private final WSelectionBox leftSelectionBox;
  private final WSelectionBox rightSelectionBox;
  private final WButton addButton = new WButton("add", ">");
  private final WButton removeButton = new WButton("remove", "<");
  private final WButton upButton = new WButton("up", "Up");
  private final WButton downButton = new WButton("down", "Down");
  private final WButton okButton = new WButton("ok", "OK");
  private final WButton cancelButton = new WButton("cancel", "Cancel");
  private boolean clientSide;

  public WDualList(Object[] left, Object[] right) {
    this(new DefaultExtendedListModel(left), new DefaultExtendedListModel(right));
  }

  public WDualList(IExtendedListModel left, IExtendedListModel right) {
    leftSelectionBox = new WSelectionBox("left", left);
    rightSelectionBox = new WSelectionBox("right", right);
    leftSelectionBox.setMultiple(true);
    rightSelectionBox.setMultiple(true);
    WBoxLayout buttons = new WBoxLayout(WBoxLayout.VERTICAL);
    buttons.add(addButton);
    buttons.add(removeButton);
    buttons.add(upButton);
    buttons.add(downButton);
    WBoxLayout row = new WBoxLayout(WBoxLayout.HORIZONTAL);
    row.add(leftSelectionBox);
    row.add(buttons);
    row.add(rightSelectionBox);
    WBoxLayout bottom = new WBoxLayout(WBoxLayout.HORIZONTAL);
    bottom.add(okButton);
    bottom.add(cancelButton);
    WBoxLayout all = new WBoxLayout(WBoxLayout.VERTICAL);
    all.add(row);
    all.add(bottom);
    add(all);
    addButton.addCommandListener(new Mover(leftSelectionBox, rightSelectionBox, 0));
    removeButton.addCommandListener(new Mover(rightSelectionBox, leftSelectionBox, 0));
    upButton.addCommandListener(new Mover(rightSelectionBox, rightSelectionBox, -1));
    downButton.addCommandListener(new Mover(rightSelectionBox, rightSelectionBox, 1));
  }

  /** Moves the chosen entries to the other list, or one place up or down in the same list. */
  private static final class Mover implements ICommandListener, java.io.Serializable {
    private final WSelectionBox from;
    private final WSelectionBox to;
    private final int shift;

    Mover(WSelectionBox from, WSelectionBox to, int shift) {
      this.from = from;
      this.to = to;
      this.shift = shift;
    }

    public void commandPerformed(CommandEvent event) {
      if (!(from.getModel() instanceof DefaultListModel) || !(to.getModel() instanceof DefaultListModel)) {
        return;
      }
      DefaultListModel f = (DefaultListModel) from.getModel();
      DefaultListModel t = (DefaultListModel) to.getModel();
      int[] sel = from.getSelectedIndices();
      from.getModel().clearSelection(event.getTriggerContext());
      if (shift == 0) {
        for (int i = sel.length - 1; i >= 0; i--) {
          Object o = f.getElementAt(sel[i]);
          f.removeElementAt(sel[i]);
          t.addElement(o);
        }
        return;
      }
      if (sel.length != 1) {
        return;
      }
      int j = sel[0] + shift;
      if (j < 0 || j >= f.getSize()) {
        return;
      }
      Object o = f.getElementAt(sel[0]);
      f.removeElementAt(sel[0]);
      f.add(j, o);
      from.getModel().setSelectionInterval(j, j, event.getTriggerContext());
    }
  }

  /** Whether the entries are moved in the browser (true) or by the server on each button (false). */
  public boolean isClientSide() { return clientSide; }
  public void setIsClientSide(boolean clientSide) { this.clientSide = clientSide; }

  public WSelectionBox getLeftSelectionBox() { return leftSelectionBox; }
  public WSelectionBox getRightSelectionBox() { return rightSelectionBox; }
  public WButton getAddButton() { return addButton; }
  public WButton getRemoveButton() { return removeButton; }
  public WButton getUpButton() { return upButton; }
  public WButton getDownButton() { return downButton; }
  public WButton getOkButton() { return okButton; }
  public WButton getCancelButton() { return cancelButton; }
  public void setLeftSelectionBoxLabel(String label) { leftSelectionBox.setLabel(label); }
  public void setRightSelectionBoxLabel(String label) { rightSelectionBox.setLabel(label); }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    for (WComponent c : getChildComponents()) {
      c.writeHTML(out, rc);
    }
  }
}
