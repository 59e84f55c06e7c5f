package torrivo.info;

import java.io.Serializable;

/**
	The printable form of one table of the configuration: a section name, the column headers
	and the cells row by row.
**/
public class rsConfigPrintData implements Serializable
{
	public rsConfigPrintData(String strSection, int iColumns, int iRows)
	{
		this.strSection = strSection;
		astrHeader = new String[iColumns];
		astrData = new String[iRows][iColumns];
	}

	String strSection;
	String[] astrHeader;
	String[][] astrData;

	public final String sectionName()
		{return strSection;}

	public final int numberOfColumns()
		{return astrHeader.length;}

	public final int numberOfRows()
		{return astrData.length;}

	public final String headerCell(int iCol)
		{return astrHeader[iCol];}

	public final String dataCell(int iRow, int iCol)
		{return astrData[iRow][iCol];}

	public final void setHeaderCell(int iCol, String strText)
		{astrHeader[iCol] = strText;}

	public final void setDataCell(int iRow, int iCol, String strText)
		{astrData[iRow][iCol] = strText;}

	static final long serialVersionUID = 6409385717651302617L;
}
