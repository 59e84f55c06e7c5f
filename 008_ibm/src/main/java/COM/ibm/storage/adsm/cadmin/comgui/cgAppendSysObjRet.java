/*
 * Plain holder returning a code with a filespace name and identifier.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

public class cgAppendSysObjRet
{
  short rc;
  String fileSpace;
  Object fsIdent;
}
