/*
 * Sets up the exception-gauge details panel: after the inherited initialization it picks the
 * caption element ID from the device type and sets a localized title containing the gauge name.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.ui.framework.UserTaskManager;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class PMGaugeDetailsPanel extends PMMultiPanel
{
  /**
   * Initializes the panel.
   * 
   * @exception ConsoleException
   */
  public void initPanel() throws ConsoleException
  {
    final String methodName = "initPanel(  )";

    Enter(methodName);

    try
    {
      super.initPanel();

      ResourceBundle rb = new PMPkg().getBundle(Locale.getDefault());

      UserTaskManager utm = getUtm();

      String panelID = "GaugeDisplayExcepDetails";

      String type = ((GaugeDisplayDetailsBean) getBean()).getDeviceType();
      // DS6000 and DS8000 share one element, e.g. DS8000 gives "GaugeDisplayExcepDetailsDS"; any
      // other type is appended unchanged.
      if (type.equals("DS6000") || type.equals("DS8000"))
      {
        panelID += "DS";
      } else
      {
        panelID += type;
      }

      utm.setCaptionText(panelID, MessageFormat.format(rb
          .getString("gauges.details.title"), new String[]
      { ((GaugeDisplayDetailsBean) getBean()).getName() }));
    } catch (ConsoleException ce)
    {
      Debug(methodName, ce);
      // Only "gauges.display.error" is shown in a message box and then swallowed; other
      // ConsoleExceptions propagate to the caller.
      if (ce.getErrorKey().compareTo("gauges.display.error") == 0)
      {
        PMConsoleException pme = new PMConsoleException(
            "gauges.display.error");
        pme.getMsgBox(this).invoke();
      } else
      {
        throw ce;
      }
    }

    Exit(methodName);
  }
}
