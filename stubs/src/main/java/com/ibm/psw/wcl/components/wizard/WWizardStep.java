// Stand-in for the web component library: a step of a wizard (possibly with sub-steps); validators tell whether
// it may be left.
package com.ibm.psw.wcl.components.wizard;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.IValidator;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class WWizardStep extends WContainer {
  private String title;
  private String description;
  private String tabText;
  private boolean accessible = true;
  private boolean complete;
  private WWizardStep parentStep;
  private final Vector subSteps = new Vector();
  private final List<IValidator> stepValidators = new ArrayList<IValidator>();

  public WWizardStep() {
  }

  public WWizardStep(String title) {
    this.title = title;
  }

  public String getTitle() { return title; }
  public void setTitle(String title) { this.title = title; }
  public String getDescription() { return description; }
  public void setDescription(String description) { this.description = description; }
  public String getTabText() { return tabText != null ? tabText : title; }
  public void setTabText(String tabText) { this.tabText = tabText; }
  public boolean isAccessible() { return accessible; }
  public void setAccessible(boolean accessible) { this.accessible = accessible; }
  public void setAccessible(Boolean accessible) { setAccessible(accessible != null && accessible.booleanValue()); }
  public boolean isComplete() { return complete; }
  public void setComplete(boolean complete) { this.complete = complete; }

  public WWizardStep getParentStep() { return parentStep; }
  public boolean isSubStep() { return parentStep != null; }
  public int getStepLevel() { return parentStep == null ? 0 : parentStep.getStepLevel() + 1; }
  public boolean hasSubSteps() { return !subSteps.isEmpty(); }
  public int getSubStepCount() { return subSteps.size(); }
  public WWizardStep getSubStepAt(int index) { return (WWizardStep) subSteps.get(index); }
  public Enumeration getSubSteps() { return subSteps.elements(); }
  public int indexOfSubStep(WWizardStep step) { return subSteps.indexOf(step); }

  public void addSubStep(WWizardStep step) {
    step.parentStep = this;
    subSteps.add(step);
  }

  public void removeSubStep(WWizardStep step) {
    if (subSteps.remove(step)) {
      step.parentStep = null;
    }
  }

  public void removeSubStepAt(int index) { removeSubStep(getSubStepAt(index)); }

  public void addStepValidator(IValidator v) { stepValidators.add(v); }
  public void removeStepValidator(IValidator v) { stepValidators.remove(v); }

  /** True when the fields of the step and the step validators accept the step. */
  public boolean validateStep(TriggerContext tc) {
    boolean ok = handleValidate(tc);
    for (IValidator v : new ArrayList<IValidator>(stepValidators)) {
      if (!v.validate(tc, this, null)) {
        ok = false;
      }
    }
    return ok;
  }

  public void resetWizardStep() {
    complete = false;
  }

  public void destroy() {
    removeAll();
  }
}
