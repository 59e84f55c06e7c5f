package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;

import java.util.Vector;

/**
 * The options of a service as read from the client agent, in the order the agent sent them.
 */
public class OptionDataContainer extends Vector<OptionData> {
}
