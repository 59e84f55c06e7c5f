/*
 * Collects a table's column headings and rows into an rsTable_Heading and an rsTable_Data2, which
 * then serve sorting and print-data export. A type-1 addColumn starts a new heading, and the first
 * addData builds the data object bound to it. Columns must therefore come first. The panel itself
 * uses a 48-row, one-column rsRCLayout sized by the constructor, and RCAdd places a component on
 * that grid.
 */
package torrivo.tools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;

import torrivo.info.rsConfigPrintData;
import torrivo.panels.rsTorrivoApplet;

public class rsTable2 extends Panel
{
	public static final short multiple_rows = 0;
	public static final short single_row = 1;
	public static final short no_rows = 2;
	public int total_rows;
	public int row_count;
	int total_columns;
	Dimension d;
	Dimension dd;
	public rsRCLayout rcl;
	public rsTable_Heading mytitle;
	public rsTable_Data2 mydata;
	rsTorrivoApplet theApplet;
	int txt_font_ht = getFontMetrics(rsTorrivoApplet.txt_font1).getHeight();
	short rowSelectType;


	public rsTable2(rsTorrivoApplet theApplet, int total_rows, int total_columns, short selectType)
	{
		rcl = new rsRCLayout(48,1);
		setLayout(rcl);

		this.theApplet = theApplet;
		this.total_columns = total_columns;
		this.total_rows = total_rows;
		d = new Dimension();
		dd = new Dimension();
		// Default size, which getPreferredSize also reports.
		d.width = 640;
		d.height = 390;

		setSize(d.width,d.height);
		row_count = 0;

		this.rowSelectType = selectType;
	}


	public rsTable2(rsTorrivoApplet theApplet, int total_rows, int total_columns, short selectType, int width,int height)
	{
		rcl = new rsRCLayout(48,1);
		setLayout(rcl);

		this.theApplet = theApplet;
		this.total_columns = total_columns;
		this.total_rows = total_rows;
		d = new Dimension();
		dd = new Dimension();
		d.width = width;
		d.height = height;

		setSize(d.width,d.height);
		row_count = 0;

		this.rowSelectType = selectType;
	}

	public void addColumn(int type, String title, int width, boolean start, int numChar_in_Heading)
	{
		// Any other type appends to the current heading, so the first call must be type 1 or
		// mytitle is still null.
		if (type == 1)
		{
			mytitle = new rsTable_Heading(theApplet,total_columns);
		}

		mytitle.addColumn(type,title,width,start,numChar_in_Heading);
	}


	public void addData(String in_data[])
	{

		if (row_count == 0)
		{
			// Columns added after this point are not seen by the already-built data object.
			mydata = new rsTable_Data2(total_rows,mytitle, rowSelectType);
		}

		String data[] = new String[total_columns];

		// Copies exactly total_columns entries; a shorter array throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i<total_columns; i++)
			data[i] = in_data[i];

		mydata.addData(data);

		row_count++;
	}



	void RCAdd(Component c, int row, int column, int rows, int columns)
	 {
		rsRCInfo rsRC = new rsRCInfo();

		rsRC.row = row;
		rsRC.col = column;
		rsRC.rows = rows;
		rsRC.cols = columns;

		rcl.setRCInfo(c, rsRC);

		add(c);
		return;
	 }

	public Dimension getPreferredSize()
	{
		return d;
	}


	public void sort()
	{
		mydata.sort(mytitle.first_key,mytitle.second_key, mytitle.third_key);
	}

	public rsConfigPrintData getPrintData(String sectionName)
	{
		// Sized from the heading's column count and the data's row count, then filled with the
		// heading first and the rows after.
		rsConfigPrintData cfgData = new rsConfigPrintData(sectionName,mytitle.total_columns,mydata.count);
		mytitle.getPrintData(cfgData);
		mydata.getPrintData(cfgData);
		return cfgData;

	}


}
