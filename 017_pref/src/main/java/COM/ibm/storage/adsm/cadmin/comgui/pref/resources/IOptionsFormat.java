/*
 * Empty interface; it only inherits everything declared in DscrIOptionsFormat.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.resources;

import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsFormat;

public interface IOptionsFormat extends DscrIOptionsFormat
{

}
