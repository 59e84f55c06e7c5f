package torrivo.tools;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;

import torrivo.info.rsConfigPrintData;
import torrivo.panels.rsTorrivoApplet;

/**
  * Class for actual table display.
  * It has two Panels: Data-Panel and Title-Panel.
  */


public class rsTable extends Panel
{


public static final short multiple_rows=0;
public static final short single_row=1;
public static final short no_rows=2;


rsTorrivoApplet theApplet;


public int total_rows, row_count;

int total_columns;
Dimension d;
Dimension dd;
public rsTable_Heading mytitle;
public rsTable_Data     mydata;
int txt_font_ht = getFontMetrics(rsTorrivoApplet.txt_font1).getHeight();

short rowSelectType;
boolean horizScrollEnabled;

	/**
	  * Constructor method.
	  * Uses the default size 640x390 without horizontal scrolling.
	  * @param total_rows int - tota number of rows in the table.
	  * @param total_columns int - total number of columns.
	  */

public rsTable(rsTorrivoApplet a, int total_rows, int total_columns, short rowSelType) {
	// Default size is 640x390, with no horizontal scrolling.
	this(a, total_rows, total_columns, rowSelType, false, 640, 390);
}

	/**
	  * Constructor method with size specified.
	  * @param total_rows int - tota number of rows in the table.
	  * @param total_columns int - total number of columns.
	  * @param w int - width of the table.
	  * @param h int - height of the table.
	  */

public rsTable(rsTorrivoApplet a, int total_rows, int total_columns, short rowSelType, int w, int h) {
	this(a, total_rows, total_columns, rowSelType, false, w, h);
}

	/**
	  * Constructor method with horizontal scrolling specified.
	  * @param p boolean - whether horizontal scrolling is enabled.
	  */

public rsTable(rsTorrivoApplet a, int total_rows, int total_columns, short rowSelType, boolean p) {
	this(a, total_rows, total_columns, rowSelType, p, 640, 390);
}

public rsTable(rsTorrivoApplet a, int total_rows, int total_columns, short rowSelType, boolean h, int w, int l) {
	theApplet = a;
	this.total_columns = total_columns;
	this.total_rows = total_rows;
	d = new Dimension();
	dd = new Dimension();
	d.width = w;
	d.height = l;
	setSize(d.width, d.height);


	row_count = 0;

	this.rowSelectType = rowSelType;
	this.horizScrollEnabled = h;

}


public void addColumn(int color_flag, String title, int width, boolean editable, int datatype) {
	// Flag 1 starts a new heading and drops earlier columns; mytitle starts null, so the first
	// column must pass 1.
	if (color_flag == 1) { mytitle = new rsTable_Heading(theApplet, total_columns); }
		mytitle.addColumn(color_flag, title, width, editable, datatype);
}


public void addData(String [] data) {
	if (row_count == 0) {
		// The data panel is built on the first row with the heading as it is then, so all columns
		// must be added before any row.
		mydata = new rsTable_Data(theApplet, total_rows, mytitle, this.rowSelectType, this.horizScrollEnabled);
	}
	String temp [] = new String[total_columns];

	// Only the first total_columns entries are copied; a shorter array throws
	// ArrayIndexOutOfBoundsException.
	for(int i = 0; i < total_columns; i++) { temp[i] = data[i]; }

	mydata.addData(temp);
	row_count ++;
}


public Dimension getPreferredSize() {
	return d;
}


public void clean()
{
	// mydata exists only after the first addData call.
	Graphics g = mydata.getGraphics();

	try
	{
		mydata.clean(g);
	}
	finally
	{
		if (g != null)
			g.dispose();
	}
	mydata.repaint();
} // end-clean


public void sort()
{
	mydata.sort(mytitle.first_key , mytitle.second_key , mytitle.third_key);
}

public rsConfigPrintData getPrintData(String desc)
{
rsConfigPrintData configPrintData
	= new rsConfigPrintData ( desc,
				  mytitle.total_columns,
				  mydata.count
				);

	mytitle.getPrintData(configPrintData);
	mydata.getPrintData(configPrintData);
	return configPrintData;
}

} // end-outer-class
