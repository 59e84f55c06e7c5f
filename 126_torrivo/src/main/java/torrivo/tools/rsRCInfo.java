package torrivo.tools;

/**
 * Cell of a component in an rsRCLayout: first row and column (1-based) and how many rows and
 * columns it spans.
 */
public class rsRCInfo implements Cloneable
{
	public int row = 1;
	public int col = 1;
	public int rows = 1;
	public int cols = 1;

	public rsRCInfo()
	{
	}

	public rsRCInfo(int row, int col, int rows, int cols)
	{
		this.row = row;
		this.col = col;
		this.rows = rows;
		this.cols = cols;
	}

	public Object clone()
	{
		try
		{	return super.clone();
		} catch (CloneNotSupportedException e)
		{	return null;
		}
	}
}
