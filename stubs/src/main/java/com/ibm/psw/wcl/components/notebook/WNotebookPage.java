// Stand-in for the web component library: a tab of a notebook; validators tell whether it may be left.
package com.ibm.psw.wcl.components.notebook;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.IValidator;
import java.util.ArrayList;
import java.util.List;

public class WNotebookPage extends WContainer {
  private String tabText;
  private final List<IValidator> pageValidators = new ArrayList<IValidator>();

  public WNotebookPage() {
  }

  public WNotebookPage(String tabText) {
    this.tabText = tabText;
  }

  public String getTabText() { return tabText; }
  public void setTabText(String tabText) { this.tabText = tabText; setDirty(true); }
  public void addPageValidator(IValidator v) { pageValidators.add(v); }
  public void removePageValidator(IValidator v) { pageValidators.remove(v); }

  public boolean validatePage(TriggerContext tc) {
    boolean ok = handleValidate(tc);
    for (IValidator v : new ArrayList<IValidator>(pageValidators)) {
      if (!v.validate(tc, this, null)) {
        ok = false;
      }
    }
    return ok;
  }
}
