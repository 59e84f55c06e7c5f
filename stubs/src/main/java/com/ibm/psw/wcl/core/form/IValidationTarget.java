// Stand-in for the web component library: what is updated and validated before a trigger's commands run.
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.TriggerContext;

public interface IValidationTarget {
  void handleUpdate(TriggerContext tc);

  boolean handleValidate(TriggerContext tc);
}
