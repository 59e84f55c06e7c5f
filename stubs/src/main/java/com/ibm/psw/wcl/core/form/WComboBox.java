// Stand-in for the web component library: a drop-down list; optionally with a text field for an entry of one's own.
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class WComboBox extends AWListComponent {
  private boolean editable;
  private String addOptionText;
  private String currentTextEntryValue;
  private String initialEntryFieldText;
  private int textEntryMaxLength;
  private int textEntrySize;
  private AStyleInfo textEntryStyle;
  private final List<IEditListener> editListeners = new ArrayList<IEditListener>();

  public WComboBox() {
  }

  public WComboBox(String name, IExtendedListModel model) {
    super(model);
    setName(name);
  }

  public WComboBox(String name, Vector values) {
    super(modelOf(values));
    setName(name);
  }

  public boolean isEditable() { return editable; }
  public void setEditable(boolean editable) { this.editable = editable; }
  public String getAddOptionText() { return addOptionText; }
  public void setAddOptionText(String addOptionText) { this.addOptionText = addOptionText; }
  public String getCurrentTextEntryValue() { return currentTextEntryValue; }
  public String getInitialEntryFieldText() { return initialEntryFieldText; }
  public void setInitialEntryFieldText(String text) { this.initialEntryFieldText = text; }
  public void setTextEntryMaxLength(int textEntryMaxLength) { this.textEntryMaxLength = textEntryMaxLength; }
  public void setTextEntrySize(int textEntrySize) { this.textEntrySize = textEntrySize; }
  public void setTextEntryStyle(AStyleInfo textEntryStyle) { this.textEntryStyle = textEntryStyle; }
  /** Removes an entry of the list (models that can change only). */
  public void removeElementAt(int index) {
    if (getModel() instanceof javax.swing.DefaultListModel && index >= 0 && index < getModel().getSize()) {
      ((javax.swing.DefaultListModel) getModel()).removeElementAt(index);
      setDirty(true);
    }
  }

  public void addEditListener(IEditListener l) { editListeners.add(l); }
  public void removeEditListener(IEditListener l) { editListeners.remove(l); }

  @Override
  public Object getCurrentValue() {
    if (editable && currentTextEntryValue != null && currentTextEntryValue.length() > 0) {
      return currentTextEntryValue;
    }
    return super.getCurrentValue();
  }

  @Override
  protected void takeValue(String[] values, TriggerContext tc) {
    super.takeValue(values, tc);
    if (editable) {
      String entry = tc.getParameter(getID() + "_entry");
      currentTextEntryValue = entry;
      if (entry != null && entry.trim().length() > 0) {
        EditEvent ev = new EditEvent(this, tc, entry);
        for (IEditListener l : new ArrayList<IEditListener>(editListeners)) {
          l.itemAdded(ev);
        }
      }
    }
  }

  @Override
  protected void writeInput(StringBuilder out, RenderingContext rc) {
    out.append("<select").append(inputAttributes());
    if (hasCommandListeners()) {
      out.append(" onchange=\"").append(Html.esc(triggerScript())).append('"');
    }
    out.append('>');
    IExtendedListModel m = getModel();
    for (int i = 0; i < m.getSize(); i++) {
      out.append("<option value=\"").append(i).append('"').append(m.isSelectedIndex(i) ? " selected" : "").append('>')
          .append(Html.esc(textOf(m.getElementAt(i)))).append("</option>");
    }
    out.append("</select>\n");
    if (editable) {
      out.append("<input type=\"text\" name=\"").append(Html.esc(getID())).append("_entry\" value=\"")
          .append(Html.esc(initialEntryFieldText)).append('"');
      if (textEntryMaxLength > 0) {
        out.append(" maxlength=\"").append(textEntryMaxLength).append('"');
      }
      if (textEntrySize > 0) {
        out.append(" size=\"").append(textEntrySize).append('"');
      }
      out.append(">\n");
    }
  }
}
