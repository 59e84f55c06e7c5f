package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;

import java.util.Vector;

/**
 * The parameters of a setup request for a service (scheduler, web client, FastBack): the
 * options the wizard collected, each sent as a parameter of the action.
 */
public class ServiceSetupData {
  private Vector<OptionData> actionParams = new Vector<OptionData>();

  public void addActionParam(OptionData optionData) {
    actionParams.add(optionData);
  }

  public Vector<OptionData> getActionParams() {
    return actionParams;
  }
}
