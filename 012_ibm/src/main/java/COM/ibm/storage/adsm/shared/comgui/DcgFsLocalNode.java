/*
 * An empty DcgVolNode subclass, distinct only by its type.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class DcgFsLocalNode extends DcgVolNode
{
}
