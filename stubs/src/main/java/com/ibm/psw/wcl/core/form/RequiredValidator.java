// Stand-in for the web component library: checks that a value was given.
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;

public class RequiredValidator implements IValidator, java.io.Serializable {
  public RequiredValidator() {
  }

  public boolean validate(TriggerContext tc, WComponent component, Object value) {
    return value != null && value.toString().trim().length() > 0;
  }
}
