// Stand-in for the web component library: checks that a number lies between a least and a greatest value.
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;

public class RangeValidator implements IValidator, java.io.Serializable {
  private double minValue;
  private double maxValue;
  private boolean inclusive = true;

  public RangeValidator() {
    this(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY);
  }

  public RangeValidator(double minValue, double maxValue) {
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  public double getMinValue() { return minValue; }
  public double getMaxValue() { return maxValue; }
  public void setMinValue(double minValue) { this.minValue = minValue; }
  public void setMaxValue(double maxValue) { this.maxValue = maxValue; }
  public boolean isInclusive() { return inclusive; }
  public void setInclusive(boolean inclusive) { this.inclusive = inclusive; }

  public boolean validate(TriggerContext tc, WComponent component, Object value) {
    double d;
    try {
      d = value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value).trim());
    } catch (NumberFormatException e) {
      return false;
    }
    return inclusive ? d >= minValue && d <= maxValue : d > minValue && d < maxValue;
  }
}
