// Stand-in for the web component library: two lists side by side with buttons that move the chosen entries from
// one to the other and up or down, and OK / Cancel buttons for the caller's listeners. Each entry has an option
// id that moves with it (at first "l" and "r" plus its place in its list: l0, l1 …, r0 …); the browser sends
// the ids of the chosen entries under the list's name, and the moved entries stay chosen in their new list.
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
import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.TriggerContext;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DefaultListModel;

public class WDualList extends WContainer {
  private final Box leftSelectionBox;
  private final Box rightSelectionBox;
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
    leftSelectionBox = new Box(left, "l");
    rightSelectionBox = new Box(right, "r");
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

  /** A list of the dual list: its options carry the ids of its entries. */
  private static final class Box extends WSelectionBox {
    private final List<String> ids = new ArrayList<String>();

    Box(IExtendedListModel model, String prefix) {
      super(null, model);
      for (int i = 0; i < model.getSize(); i++) {
        ids.add(prefix + i);
      }
    }

    @Override
    protected void takeValue(String[] values, TriggerContext tc) {
      String[] indices = null;
      if (values != null) {
        indices = new String[values.length];
        for (int i = 0; i < values.length; i++) {
          indices[i] = String.valueOf(ids.indexOf(values[i]));
        }
      }
      super.takeValue(indices, tc);
    }

    @Override
    protected void writeInput(StringBuilder out, RenderingContext rc) {
      out.append("<select").append(inputAttributes()).append(" size=\"").append(getSize()).append('"');
      if (isMultiple()) {
        out.append(" multiple");
      }
      if (hasCommandListeners()) {
        out.append(" onchange=\"").append(Html.esc(triggerScript())).append('"');
      }
      out.append('>');
      IExtendedListModel m = getModel();
      for (int i = 0; i < m.getSize(); i++) {
        out.append("<option value=\"").append(Html.esc(i < ids.size() ? ids.get(i) : "")).append('"')
            .append(m.isSelectedIndex(i) ? " selected" : "").append('>').append(Html.esc(textOf(m.getElementAt(i))))
            .append("</option>");
      }
      out.append("</select>\n");
    }
  }

  /** Moves the chosen entries to the other list, or one place up or down in the same list. */
  private static final class Mover implements ICommandListener, java.io.Serializable {
    private final Box from;
    private final Box to;
    private final int shift;

    Mover(Box from, Box to, int shift) {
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
        to.getModel().clearSelection(event.getTriggerContext());
        int first = t.getSize();
        for (int i = 0; i < sel.length; i++) {
          t.addElement(f.getElementAt(sel[i]));
          to.ids.add(from.ids.get(sel[i]));
        }
        for (int i = sel.length - 1; i >= 0; i--) {
          f.removeElementAt(sel[i]);
          from.ids.remove(sel[i]);
        }
        if (sel.length > 0) {
          to.getModel().setSelectionInterval(first, t.getSize() - 1, event.getTriggerContext());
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
      from.ids.add(j, from.ids.remove(sel[0]));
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
