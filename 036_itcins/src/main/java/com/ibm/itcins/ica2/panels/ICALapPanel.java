/*
 * Wraps the license panel so that, while it is on screen, the ICAIns message helper uses it as the
 * wizard title target, and clears that on exit.
 */
package com.ibm.itcins.ica2.panels;

import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.lex.lap.isje.LAPanel;
import com.installshield.wizard.WizardBeanEvent;

public class ICALapPanel extends LAPanel {
   public boolean entered(WizardBeanEvent event) {
      boolean forward = super.entered(event);

      ShowMessage.gi("ICAIns").setWizardTitle(this);

      setEntered(forward);

      return forward;
   }

   public void exited(WizardBeanEvent event) {
      super.exited(event);
      ShowMessage.gi("ICAIns").setWizardTitle(null);
   }
}
