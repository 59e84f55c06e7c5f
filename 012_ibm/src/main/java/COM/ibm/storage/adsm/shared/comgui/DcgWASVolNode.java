/*
 * Adds nothing to DcgVolNode; only the type differs.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class DcgWASVolNode extends DcgVolNode
{
}
