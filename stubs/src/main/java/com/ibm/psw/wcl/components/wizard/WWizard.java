// Stand-in for the web component library: a wizard: a list of steps with Back, Next, Finish and Cancel. Changing
// the step tells property listeners ("wizardStepChanged"); Finish and Cancel tell the command
// listeners ("wizardCompleted", "wizardCanceled"). Its button block (wizard component 4) holds a row
// of cells, each holding one button: 0 Back, 1 Next, 2 Finish, 3 Cancel, 4 inner OK, 5 inner
// Cancel, as the console's wizards enable and disable them; a disabled button shows disabled and
// its command is ignored.
package com.ibm.psw.wcl.components.wizard;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.TriggerFactory;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class WWizard extends WContainer {
  public static final String STEP_CHANGED = "wizardStepChanged";
  public static final String COMPLETED = "wizardCompleted";
  public static final String CANCELED = "wizardCanceled";

  private final int features;
  private final Vector steps = new Vector();
  private WWizardStep currentStep;
  private int stepListHeight;
  private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
  private final WWizardComponent stepList = new WWizardComponent();
  private final WWizardComponent stepArea = new WWizardComponent();
  private final WWizardComponent buttonBar = new WWizardComponent();
  private final WContainer buttonRow = new WContainer();

  public WWizard() {
    this(0);
  }

  public WWizard(int features) {
    this.features = features;
    for (String name : new String[] { "back", "next", "finish", "cancel", "innerOk", "innerCancel" }) {
      WContainer cell = new WContainer();
      cell.add(new WButton(name, name));
      buttonRow.add(cell);
    }
    buttonBar.add(buttonRow);
    buttonBar.setParent(this);
  }

  public boolean isFeatureEnabled(int feature) { return (features & feature) != 0; }
  public void setStepListHeight(int stepListHeight) { this.stepListHeight = stepListHeight; }
  public int getStepListHeight() { return stepListHeight; }

  /** 0 the step list, 1 the area of the current step, 4 (any other) the button block. */
  public WWizardComponent getWizardComponent(int which) {
    return which == 0 ? stepList : which == 1 ? stepArea : buttonBar;
  }

  /** The steps in order, sub-steps after their parent step. */
  private List<WWizardStep> flatSteps() {
    List<WWizardStep> l = new ArrayList<WWizardStep>();
    for (Object o : steps) {
      addFlat((WWizardStep) o, l);
    }
    return l;
  }

  private static void addFlat(WWizardStep s, List<WWizardStep> l) {
    l.add(s);
    for (Enumeration e = s.getSubSteps(); e.hasMoreElements();) {
      addFlat((WWizardStep) e.nextElement(), l);
    }
  }

  public void addStep(WWizardStep step) {
    steps.add(step);
    step.setParent(this);
    if (currentStep == null) {
      currentStep = step;
    }
  }

  public void insertStep(WWizardStep step, int index) {
    steps.add(Math.min(index, steps.size()), step);
    step.setParent(this);
    if (currentStep == null) {
      currentStep = step;
    }
  }

  public void removeStep(WWizardStep step) {
    steps.remove(step);
    if (currentStep == step) {
      currentStep = steps.isEmpty() ? null : (WWizardStep) steps.get(0);
    }
  }

  public void removeStepAt(int index) { removeStep((WWizardStep) steps.get(index)); }
  public int getStepCount() { return steps.size(); }
  public WWizardStep getStepAt(int index) { return (WWizardStep) steps.get(index); }
  public Enumeration getSteps() { return steps.elements(); }
  public int indexOfStep(WWizardStep step) { return steps.indexOf(step); }
  public WWizardStep getCurrentStep() { return currentStep; }

  /** Position of a in the order of the steps compared with b: negative, zero or positive. */
  public int compareSteps(WWizardStep a, WWizardStep b) {
    List<WWizardStep> l = flatSteps();
    return l.indexOf(a) - l.indexOf(b);
  }

  public void setCurrentStep(WWizardStep step) {
    WWizardStep old = currentStep;
    currentStep = step;
    if (old != step) {
      changes.firePropertyChange(STEP_CHANGED, old, step);
    }
    setDirty(true);
  }

  public void setCurrentStepIndex(int index) { setCurrentStep(getStepAt(index)); }

  public void addPropertyChangeListener(PropertyChangeListener l) { changes.addPropertyChangeListener(l); }
  public void removePropertyChangeListener(PropertyChangeListener l) { changes.removePropertyChangeListener(l); }

  public void destroy() {
    for (Object o : steps) {
      ((WWizardStep) o).destroy();
    }
    steps.clear();
    currentStep = null;
  }

  @Override
  public WComponent findComponentById(String id) {
    WComponent f = super.findComponentById(id);
    return f == null && currentStep != null ? currentStep.findComponentById(id) : f;
  }

  @Override
  public void handleUpdate(TriggerContext tc) {
    if (currentStep != null) {
      currentStep.handleUpdate(tc);
    }
  }

  /** Whether the button of the button row at the index is enabled. */
  private boolean enabled(int index) {
    return ((WContainer) buttonRow.getChildComponent(index)).getChildComponent(0).isEnabled();
  }

  private WWizardStep neighbour(int direction) {
    List<WWizardStep> l = flatSteps();
    for (int i = l.indexOf(currentStep) + direction; i >= 0 && i < l.size(); i += direction) {
      if (l.get(i).isAccessible()) {
        return l.get(i);
      }
    }
    return null;
  }

  /** Commands: back, next, finish, cancel, or step&lt;n&gt; to go to a step of the list. */
  @Override
  public void trigger(TriggerContext tc) {
    String cmd = tc.getTriggerCommand();
    if ("cancel".equals(cmd) && enabled(3)) {
      fireCommand(tc, CANCELED);
    } else if ("back".equals(cmd) && enabled(0)) {
      WWizardStep p = neighbour(-1);
      if (p != null) {
        setCurrentStep(p);
      }
    } else if ("next".equals(cmd) && enabled(1)) {
      if (currentStep != null && currentStep.validateStep(tc)) {
        currentStep.setComplete(true);
        WWizardStep n = neighbour(1);
        if (n != null) {
          setCurrentStep(n);
        }
      }
    } else if ("finish".equals(cmd) && enabled(2)) {
      if (currentStep == null || currentStep.validateStep(tc)) {
        fireCommand(tc, COMPLETED);
      }
    } else if (cmd != null && cmd.startsWith("step")) {
      try {
        WWizardStep s = flatSteps().get(Integer.parseInt(cmd.substring(4)));
        if (s.isAccessible()) {
          setCurrentStep(s);
        }
      } catch (RuntimeException e) {
        // not a step of the list
      }
    }
  }

  private void button(StringBuilder out, String cmd, String text, boolean enabled) {
    out.append("<button type=\"submit\" name=\"").append(TriggerFactory.TRIGGER_PARAM).append("\" value=\"")
        .append(Html.esc(getID() + ":" + cmd)).append('"').append(enabled ? "" : " disabled").append('>').append(text).append("</button> ");
  }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    List<WWizardStep> l = flatSteps();
    out.append("<table id=\"").append(Html.esc(getID())).append("\" class=\"wwizard\"><tr><td valign=\"top\"><ol>\n");
    for (int i = 0; i < l.size(); i++) {
      WWizardStep s = l.get(i);
      out.append("<li>");
      if (s == currentStep) {
        out.append("<b>").append(Html.esc(s.getTabText())).append("</b>");
      } else {
        out.append(Html.esc(s.getTabText()));
      }
      out.append("</li>\n");
    }
    out.append("</ol></td><td valign=\"top\">\n");
    if (currentStep != null) {
      if (currentStep.getTitle() != null) {
        out.append("<h3>").append(Html.esc(currentStep.getTitle())).append("</h3>\n");
      }
      if (currentStep.getDescription() != null) {
        out.append("<p>").append(Html.esc(currentStep.getDescription())).append("</p>\n");
      }
      currentStep.writeHTML(out, rc);
    }
    out.append("</td></tr><tr><td colspan=\"2\">");
    button(out, "back", "&lt; Back", enabled(0) && neighbour(-1) != null);
    button(out, "next", "Next &gt;", enabled(1) && neighbour(1) != null);
    button(out, "finish", "Finish", enabled(2));
    button(out, "cancel", "Cancel", enabled(3));
    out.append("</td></tr></table>\n");
  }
}
