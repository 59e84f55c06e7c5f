package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The journal engine settings: for each journaled file system, its settings by name (database
 * location, notify filters, maximum database size).
 */
public class JbbSetupSettings {
  private Map<String, Map<String, String>> fsSettings = new LinkedHashMap<String, Map<String, String>>();

  /** Returns the settings of a file system, creating them when the file system is new. */
  public Map<String, String> getFsSettings(String fileSystem) {
    Map<String, String> settings = fsSettings.get(fileSystem);
    if (settings == null) {
      settings = new LinkedHashMap<String, String>();
      fsSettings.put(fileSystem, settings);
    }
    return settings;
  }

  public Map<String, Map<String, String>> getAllFsSettings() {
    return fsSettings;
  }
}
