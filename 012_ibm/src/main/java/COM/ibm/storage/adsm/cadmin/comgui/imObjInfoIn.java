/*
 * Carries the object info bytes VerbDiObjInfoQry sends; null goes out as empty.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

public class imObjInfoIn
{
    public byte[] objInfo;
}
