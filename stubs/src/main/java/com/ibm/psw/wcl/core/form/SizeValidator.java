// Stand-in for the web component library: checks that the length of a value lies between a least and a greatest length.
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;

public class SizeValidator implements IValidator, java.io.Serializable {
  private int minValue;
  private int maxValue;

  public SizeValidator() {
    this(0, Integer.MAX_VALUE);
  }

  public SizeValidator(int minValue, int maxValue) {
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  public int getMinValue() { return minValue; }
  public int getMaxValue() { return maxValue; }
  public void setMinValue(int minValue) { this.minValue = minValue; }
  public void setMaxValue(int maxValue) { this.maxValue = maxValue; }

  public boolean validate(TriggerContext tc, WComponent component, Object value) {
    int n = value == null ? 0 : value.toString().length();
    return n >= minValue && n <= maxValue;
  }
}
