package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardModel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The answer of the client agent to a setup request: its return code and the parameters it sent
 * back, by name.
 */
public class XmlResponse {
  private short retCode;
  private Map<String, String> params = new LinkedHashMap<String, String>();

  public XmlResponse(short retCode) {
    this.retCode = retCode;
  }

  public void addParam(String name, String value) {
    params.put(name, value);
  }

  public Map<String, String> getParams() {
    return params;
  }

  /** Returns the return code of the request: 0 when the agent carried it out. */
  public short parseRetCode() {
    return retCode;
  }

  /** Returns the HTTP port the service reported, or null if it reported none. */
  public Integer getHttpPort() {
    String port = params.get("HTTPPORT");
    if (port == null)
      return null;
    try {
      return Integer.valueOf(port.trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /** Puts each parameter into the wizard's option data, under the given category. */
  public void addToModel(String category, DcwlWizardModel model) {
    for (Map.Entry<String, String> param : params.entrySet()) {
      OptionData optionData = new OptionData(category, param.getKey());
      optionData.setValue(param.getValue());
      optionData.setType("string");
      optionData.setAvailable(true);
      model.getOptionDataMap().put(param.getKey(), optionData);
    }
  }
}
