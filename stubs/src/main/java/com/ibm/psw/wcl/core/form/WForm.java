// Stand-in for the web component library: an HTML form around its children; validates them (and its own validators)
// before a command triggered inside it runs.
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.TriggerFactory;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.WPage;
import java.util.ArrayList;
import java.util.List;

public class WForm extends WContainer {
  private String method = "post";
  private String encType;
  private boolean formValidation = true;
  private final List<IValidator> validators = new ArrayList<IValidator>();

  public WForm() {
  }

  public WForm(String name) {
    setName(name);
  }

  public String getMethod() { return method; }
  public void setMethod(String method) { this.method = method; }
  public String getEncType() { return encType; }
  public void setEncType(String encType) { this.encType = encType; }
  public boolean isFormValidation() { return formValidation; }
  public void setFormValidation(boolean formValidation) { this.formValidation = formValidation; }
  public void addValidator(IValidator v) { validators.add(v); }
  public void removeValidator(IValidator v) { validators.remove(v); }

  /** False for a form that only groups its fields inside another form. */
  public boolean writesFormElement() {
    return true;
  }

  /** Validates the fields of the form and then the form's own validators. */
  public boolean validateForm(TriggerContext tc) {
    if (!formValidation) {
      return true;
    }
    boolean ok = handleValidate(tc);
    for (IValidator v : new ArrayList<IValidator>(validators)) {
      if (!v.validate(tc, this, null)) {
        ok = false;
      }
    }
    return ok;
  }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    WPage page = getEnclosingPage();
    if (!writesFormElement() || page == null) {
      super.writeContent(out, rc);
      return;
    }
    out.append("<form id=\"").append(Html.esc(getID())).append("\" name=\"").append(Html.esc(getName()))
        .append("\" method=\"").append(Html.esc(method)).append("\" action=\"").append(Html.esc(rc.getPageURL(page))).append('"');
    if (encType != null) {
      out.append(" enctype=\"").append(Html.esc(encType)).append('"');
    }
    out.append(styleAttribute()).append(">\n<input type=\"hidden\" name=\"").append(TriggerFactory.FORM_PARAM).append("\" value=\"1\">\n");
    writeChildren(out, rc);
    out.append("</form>\n");
  }
}
