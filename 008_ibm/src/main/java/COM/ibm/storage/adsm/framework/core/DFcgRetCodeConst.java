/*
 * Empty interface that declares no constants or methods of its own.
 */
package COM.ibm.storage.adsm.framework.core;

public interface DFcgRetCodeConst
{
}
