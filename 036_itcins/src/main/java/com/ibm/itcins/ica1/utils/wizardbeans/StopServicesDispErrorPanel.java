/*
 * Shows the services StopNTService could not stop, read from the global
 * "ServicesListCannotBeStopped" vector. queryEnter puts that list, one entry per line, into the
 * panel text and allows entry only when the list exists. execute reports the same list through
 * fatalError0, and does nothing when the list is absent.
 */
package com.ibm.itcins.ica1.utils.wizardbeans;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizardx.panels.TextDisplayPanel;

import java.util.Vector;

public class StopServicesDispErrorPanel extends TextDisplayPanel {

    public StopServicesDispErrorPanel() {
        super();
    }

    /**
     * Shows the list of services that could not be stopped;
     * the panel is entered only if there is such a list.
     */
    public boolean queryEnter(WizardBeanEvent ev) {
        setEntered(false);
        boolean rj = super.queryEnter(ev);
        // If the superclass refuses entry, the global list is not checked at all.
        if (!rj) {
            return false;
        }
        Object o = ICAInstGlobals.getValue("ServicesListCannotBeStopped", null);
        if (o != null) {
            // The value is cast straight to Vector, matching how StopNTService stores it.
            Vector v = (Vector) o;

            // The entries become a string array joined with "\n", which fills the single argument
            // of the resolved message.
            String msgList = ICAStringUtils.arrayToString(
                                             ICAStringUtils.vectorToStringArray(v), "\n");

            setText(ShowMessage.gi("Ins").resolve("StopServiceDispMessagePanel.StopServiceError", 
                                                  new String[] {msgList}, null));
            return true;     
        } else {
            return false;
        }

    }

    /**
     * Reports the services that could not be stopped as a fatal error.
     * 
     * @param ev WizardBeanEvent 
     */
    public void execute(WizardBeanEvent ev) {

        // Runs apart from queryEnter and reads the global again, so it reports whatever list
        // exists at that moment.
        Object o = ICAInstGlobals.getValue("ServicesListCannotBeStopped", null);
        if (o != null) {
            Vector v = (Vector) o;
            String msgList = ICAStringUtils.arrayToString(
                                             ICAStringUtils.vectorToStringArray(v), "\n");
            ShowMessage.gi("Ins").fatalError0(this, "", 
                                              "StopServiceDispMessagePanel.Silent.StopServiceError", 
                                              msgList);
        }
    }
}
