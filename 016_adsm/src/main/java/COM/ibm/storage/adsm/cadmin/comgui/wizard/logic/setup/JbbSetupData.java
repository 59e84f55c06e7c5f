package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup;

/**
 * The parameters of a journal engine setup request: the action parameters and the journal
 * settings of each file system.
 */
public class JbbSetupData extends ServiceSetupData {
  private JbbSetupSettings jbbSettings;

  public void addJbbSettings(JbbSetupSettings settings) {
    jbbSettings = settings;
  }

  public JbbSetupSettings getJbbSettings() {
    return jbbSettings;
  }
}
