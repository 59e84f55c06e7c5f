package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Locale;
import java.util.Vector;

/**
 * Default table numeric filter which implements
 * BaseTableNumericFilter.
 *           
 * @see com.ibm.storage.console.gui.BaseTableNumericFilter
 */
public class DefaultTableNumericFilter extends BaseTableNumericFilter
{
  /**
   * Constructs the filter with a locale.
   * 
   * @param locale locale
   */
  public DefaultTableNumericFilter (Locale locale)
  {
    super(locale);
  }


  /*
   * (non-JavaDoc)
   * Returns a dialog used to specify numeric filter.
   */
  public WContainer getDialog (WTable table)
  {
    int gap = 5;
    // Two columns, so the condition box and the text entry sit side by side.
    WGridLayout layout = new WGridLayout(2, 2);
    WContainer dialog = new WContainer();
    Vector conditions = new Vector();

    conditions.addElement(">");
    conditions.addElement(">=");
    conditions.addElement("<");
    conditions.addElement("<=");
    conditions.addElement("=");

    // A fresh entry is made each time the dialog is built and prefilled with the stored value.
    // Text typed into an earlier dialog that was never applied is dropped.
    setInput(new WTextEntry());

    if (null != getObjectValue())
    {
      getInput().setText( (String )getObjectValue());
    }

    // The condition box has to be supplied through setConditionBox beforehand, because it is never
    // created here.
    getConditionBox().setSelectedIndex(getCondition());
    layout.setGap(gap);
    layout.add(getConditionBox());
    layout.add(getInput());
    dialog.add(layout);

    return dialog;
  }


  /*
   * (non-JavaDoc)
   * Handles the data in the dialog to set the filter value.
   */
  public void handleDialog (WTable table)
  {
    //
    // Does the input parse as a number?
    //

    String inputstr = getInput().getText();
    // A null result means the text did not parse as a number in the filter's locale.
    Number inputnum = PsUtilities.getNumber(inputstr, getLocale());

    // On success the value is stored as a string formatted in the filter's locale, and the
    // condition is read from the box.
    if (null != inputnum)
    {
      //
      // Yes, it parsed as a number... store it
      //

      setObjectValue(PsUtilities.getNumberString(
          inputnum.doubleValue(), getLocale()
        )
      );
      setCondition(getConditionBox().getSelectedIndex());
      setActive(true);
    }
    else
    {
      //
      // No match... Deactivate the filter
      //

      setObjectValue(null);
      // On bad input the condition is left as it was, so it reappears the next time the dialog
      // opens.
      setActive(false);
    }
  }


  /*
   * (non-JavaDoc)
   * Compares the value against the filter value using the filter condition.
   */
  public boolean matches (Object matchTest)
  {

    boolean matches = false;

    // A null cell value, or no filter value, never matches.
    if (null == matchTest || null == getObjectValue())
    {
    }
    else
    {

      // Cell values must be Numbers; any other type throws ClassCastException.
      double matchValue = ( (Number )matchTest).doubleValue();
      // The stored string is parsed again on every call.
      Number filterNumber = PsUtilities.getNumber(
          (String )getObjectValue(), getLocale()
        );

      if (null == filterNumber)
      {
        return false;
      }

      double filterDouble = filterNumber.doubleValue();

      // An unknown condition leaves matches false. With a filter of 10, a cell value of 10.0 fails
      // GREATER but passes GREATEREQUAL.
      switch (getCondition())
      {
        case GREATER:
          matches = matchValue > filterDouble;
          break;
        case GREATEREQUAL:
          matches = matchValue >= filterDouble;
          break;
        case LESS:
          matches = matchValue < filterDouble;
          break;
        case LESSEQUAL:
          matches = matchValue <= filterDouble;
          break;
        case EQUAL:
          matches = matchValue == filterDouble;
          break;
      }
    }
    return matches;
  }
}
