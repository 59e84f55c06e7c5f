/*
 * Adds nothing to DcgVolNode; only the class differs.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class DcgFsAfsDfsNode extends DcgVolNode
{
}
