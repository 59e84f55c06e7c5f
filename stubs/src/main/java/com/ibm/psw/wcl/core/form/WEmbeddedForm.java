// Stand-in for the web component library: a group of fields inside another form, validated on its own.
package com.ibm.psw.wcl.core.form;

public class WEmbeddedForm extends WForm {
  public WEmbeddedForm() {
  }

  public WEmbeddedForm(String name) {
    super(name);
  }

  @Override
  public boolean writesFormElement() {
    return false;
  }
}
