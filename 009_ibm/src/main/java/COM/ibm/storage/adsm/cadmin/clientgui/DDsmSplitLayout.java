package COM.ibm.storage.adsm.cadmin.clientgui;

/**
 * Split-bar state shared by all bars: the one DDsmSplitBar being dragged, or null when no drag
 * is running.
 */
public class DDsmSplitLayout {

    static DDsmSplitBar dragee = null;
}
