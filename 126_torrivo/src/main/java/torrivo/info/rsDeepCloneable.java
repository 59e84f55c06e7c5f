/*
 * Requires a public clone() that throws no checked exception, so implementers catch
 * CloneNotSupportedException themselves.
 */
package torrivo.info;

public interface rsDeepCloneable extends Cloneable {
	Object clone();
}
