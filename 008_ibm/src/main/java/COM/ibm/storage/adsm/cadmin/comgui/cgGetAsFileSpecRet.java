/*
 * Plain holder returning a code, file spec, node type and identifier.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;

public class cgGetAsFileSpecRet
{
  short rc;
  fileSpec_t fileSpec;
  short nodeType;
  Object fsIdent;
}
