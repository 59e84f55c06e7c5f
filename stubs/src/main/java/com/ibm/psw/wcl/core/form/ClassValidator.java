// Stand-in for the web component library: checks that a value can be read as the number type given (1 whole number,
// 2 decimal number; any other type accepts every value).
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;

public class ClassValidator implements IValidator, java.io.Serializable {
  public static final int TYPE_STRING = 0;
  public static final int TYPE_INTEGER = 1;
  public static final int TYPE_DOUBLE = 2;

  private int type;

  public ClassValidator() {
    this(TYPE_STRING);
  }

  public ClassValidator(int type) {
    this.type = type;
  }

  public ClassValidator(Integer type) {
    this(type != null ? type.intValue() : TYPE_STRING);
  }

  public int getType() { return type; }

  public boolean validate(TriggerContext tc, WComponent component, Object value) {
    String s = value == null ? "" : value.toString().trim();
    if (s.length() == 0) {
      return true;
    }
    try {
      if (type == TYPE_INTEGER) {
        Long.parseLong(s);
      } else if (type == TYPE_DOUBLE) {
        Double.parseDouble(s);
      }
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }
}
