package renroZo;

/**
 * An item that rsAppletCommon.sort can order: negative, zero or positive as this item sorts
 * before, with or after the other.
 */
public interface rsPprcComparable
{
	public int compareTo(Object obj);
}
