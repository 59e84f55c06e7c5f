/*
 * Holds one public int, selectedItem, and has no behaviour.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

public class DcgRestartableRequest
{
    public int selectedItem;
}
