package torrivo.tools;

/**
 * Objects that rsArray can sort: negative, zero or positive as this object orders before, with
 * or after the other one.
 */
public interface rsComparable
{
	public int compareTo(Object objOther);
}
