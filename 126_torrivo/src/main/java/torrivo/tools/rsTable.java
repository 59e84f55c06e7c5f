/*
 * Shows a table as a heading above a scrolling data area, stacked on a 48-row, one-column
 * rsRCLayout. A type-1 addColumn builds a new rsTable_Heading and places it in rows 1 to 9. The
 * first addData builds an rsTable_Data tied to that heading and places its scroll pane in rows 10
 * to 48. Columns must therefore be added, starting with type 1, before any row. sort and
 * getPrintData pass work on to the heading and data objects.
 */
package torrivo.tools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.ScrollPane;

import torrivo.info.rsConfigPrintData;
import torrivo.panels.rsTorrivoApplet;

public class rsTable extends Panel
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
	public rsTable_Data mydata;
	public ScrollPane sp;
	public ScrollPane sp1;
	rsTorrivoApplet theApplet;
	/**
	 * Runs before the constructor body, so the scroll panes can use one text line as their
	 * vertical scroll step.
	 */
	int txt_font_ht = getFontMetrics(rsTorrivoApplet.txt_font1).getHeight();
	short rowSelectType;
	boolean horizScrollEnabled;

	public rsTable(rsTorrivoApplet theApplet, int total_rows, int total_columns, short selectType, boolean horizScrollEnabled, int width,int height)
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
		sp = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
		sp.getVAdjustable().setUnitIncrement(txt_font_ht);
		sp1 = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
		sp1.getVAdjustable().setUnitIncrement(txt_font_ht);

		this.rowSelectType = selectType;
		this.horizScrollEnabled = horizScrollEnabled;
	}

	public rsTable(rsTorrivoApplet theApplet, int total_rows, int total_columns, short rowSelectType)
	{
		// Defaults are a 640 by 390 panel with horizontal scrolling off.
		this(theApplet,total_rows,total_columns,rowSelectType,false,640,390);
	}

	public rsTable(rsTorrivoApplet theApplet, int total_rows, int total_columns, short rowSelectType, int width,int height)
	{
		this(theApplet,total_rows,total_columns,rowSelectType,false,width,height);
	}

	public rsTable(rsTorrivoApplet theApplet, int total_rows, int total_columns, short rowSelectType, boolean horizScrollEnabled)
	{
		this(theApplet,total_rows,total_columns,rowSelectType,horizScrollEnabled,640,390);
	}

	public void addColumn(int type, String title, int width, boolean start, int numChar_in_Heading)
	{
		if (type == 1)
		{
			mytitle = new rsTable_Heading(theApplet,total_columns);
			sp1.add(mytitle);
			// With 390 pixels and no insets, each grid row is 8 pixels with 6 left over. Rows 1 to
			// 9 get y 0 and height 78. Rows 10 to 48 then start at y 78 with height 312, which
			// fills the panel exactly.
			RCAdd(mytitle, 1,1,9,1);
		}

		mytitle.addColumn(type,title,width,start,numChar_in_Heading);
	}


	public void addData(String in_data[])
	{

		// The data object is created once, on the first row, and bound to whatever heading exists
		// at that moment.
		if (row_count == 0)
		{
			mydata = new rsTable_Data(total_rows,mytitle, rowSelectType, horizScrollEnabled);
			sp.add(mydata);
			RCAdd(sp, 10,1,39,1);
		}

		String data[] = new String[total_columns];

		// Only the first total_columns entries are copied. Extra entries are dropped, and a
		// shorter array throws ArrayIndexOutOfBoundsException.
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

	public void clean()
	{
		// getGraphics returns null while the component is not displayable, so the dispose is
		// guarded. The repaint runs after the graphics are released.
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
	}

	public void sort()
	{
		// The sort keys come from the heading.
		mydata.sort(mytitle.first_key,mytitle.second_key, mytitle.third_key);
	}

	public rsConfigPrintData getPrintData(String sectionName)
	{
		rsConfigPrintData cfgData = new rsConfigPrintData(sectionName,mytitle.total_columns,mydata.count);
		mytitle.getPrintData(cfgData);
		mydata.getPrintData(cfgData);
		return cfgData;

	}


}
