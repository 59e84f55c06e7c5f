/*
 * Empty interface that declares no methods or constants of its own.
 */
package COM.ibm.storage.adsm.shared.csv;

public interface IDataTypeOperations
{
}
