// Stand-in for the web component library: checks a value a browser sent for a component.
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;

public interface IValidator {
  boolean validate(TriggerContext tc, WComponent component, Object value);
}
