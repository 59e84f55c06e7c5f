/*
 * Adds nothing to DcgFileNode, so it inherits gAttrib, cAttrib and sAttrib.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class DcgDomFileNode extends DcgFileNode
{
}
