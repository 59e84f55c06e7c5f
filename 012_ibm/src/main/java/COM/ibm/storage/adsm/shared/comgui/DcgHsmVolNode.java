/*
 * A DcgVolNode with an untyped hsmFsInfo field, held as an Object and null until set.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class DcgHsmVolNode extends DcgVolNode
{
    public Object hsmFsInfo;
}
