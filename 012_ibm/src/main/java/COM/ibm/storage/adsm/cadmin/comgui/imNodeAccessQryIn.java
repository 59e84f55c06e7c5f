/*
 * Empty class with no fields or methods.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

public class imNodeAccessQryIn
{
}
