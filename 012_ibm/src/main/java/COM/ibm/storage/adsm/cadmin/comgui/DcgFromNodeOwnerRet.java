/*
 * Plain holder of two strings, fromNode and fromOwner, with no behaviour.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

public class DcgFromNodeOwnerRet
{
    public String fromNode;
    public String fromOwner;
}
