/*
 * Draws a table heading row as an AWT panel, with one labelled cell per column and, for sortable
 * columns, a dropdown that picks that column as first, second or third sort key. The constructor
 * takes fonts, colours and localized labels from the applet and sizes the dropdowns. addColumn
 * then fills in each column, and drawHeading or paint recompute the panel size from the column
 * widths. itemStateChanged keeps the three key fields and the per-column selected flags in step,
 * so each key rank is offered by at most one column's dropdown. getPrintData copies the titles out
 * for printing.
 */
package torrivo.tools;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import torrivo.info.rsConfigPrintData;
import torrivo.panels.rsTorrivoApplet;

public class rsTable_Heading extends Panel implements ItemListener{
	int total_columns ;
	/**
	 * Column indexes of the first, second and third sort keys; 999 marks a rank that no column
	 * holds.
	 */
	public int first_key = 999, second_key = 999,
			   third_key = 999;
	int row_height ;
	int base;
	public int start_x;
	public int start_y;
	/**
	 * Zero-based index of the most recently added column; the dropdown handler loops over columns
	 * 0..index, so columns must be added in increasing order for all of them to be seen.
	 */
	int index ;
	
	int [] col_width;
	FontMetrics fm ;
	FontMetrics fm1;
	String [] cols;
	String [] item;
	int fontPoint;
	int button_size; //autosort dropdown listbox size
	
	boolean [] isSortOn;
	int [] isWrapOn;
	/**
	 * Per column, which of the four dropdown entries (none, first, second, third) may be offered;
	 * a rank taken by another column is cleared here and its entry dropped when the dropdowns are
	 * rebuilt.
	 */
	boolean [][] selected;

	Dimension d;
	Choice [] cc;
	Choice c;
	
	Font f1,f;
	public Color f1_color,f_color,b_color;
	Color c_color;
		

	rsTable_Heading(rsTorrivoApplet applet, int columns) {
		super();
		total_columns = columns;
		start_x=0; start_y=0;
		d=new Dimension();
		d.width = 620;
		d.height = 80;
		setSize(d.width,d.height);
		
		cols = new String[total_columns];
		item = new String[4];
		col_width = new int[total_columns];
		isSortOn = new boolean[total_columns];
		isWrapOn = new int[total_columns];
		selected = new boolean[total_columns][4];
		cc = new Choice[total_columns];
		button_size = 0;
		int max_len=0;
		
		f1 = rsTorrivoApplet.tbl_font1;
		f = rsTorrivoApplet.tbl_font2;
		f1_color=rsTorrivoApplet.txt_color1;
		f_color = rsTorrivoApplet.txt_color1;
		c_color = rsTorrivoApplet.btn_color4;
		b_color = rsTorrivoApplet.bg_color1;
		fm = getFontMetrics(f);
		fm1 =getFontMetrics(f1);
		
		
		fontPoint = f.getSize();
		base = fm.getHeight();		
		row_height =  base + 2;
		for (int i=0; i<total_columns;i++) {
			cols[i]="";
			col_width[i]=0 ;
			isSortOn[i]=false;
			isWrapOn[i]=3;
		}
		item[0] = applet.getText("SA_NSORT");
		item[1] = applet.getText("SA_FRST");
		item[2] =applet.getText("SA_SCND");
		item[3] =applet.getText("SA_THRD");
		// button_size ends as the widest of the four labels in the title font, so every dropdown
		// can show any entry.
		for (int i=0;i<4;i++){
		 	max_len = fm1.stringWidth(item[i]);
		 	if (max_len > button_size) button_size = max_len;
		 }
		button_size = button_size+ 35; // extra space for the down key
		
				
	}
	
	public void addColumn(int col_num, String heading, int width, 
							boolean sort_flag, int wrap_mode) {
		// col_num is one-based.
		index = col_num -1;
		cols[index]= heading;
		isSortOn[index] = sort_flag;
		isWrapOn[index] = wrap_mode;
		  
		if (isSortOn[index]){
			for (int i=0;i<4;i++) selected[index][i]=true;
			Choice c = new Choice();
			c.setFont(f1);
			c.setForeground(f1_color);
			c.addItem(item[0]); //NONE
			c.addItem(item[1]);
			c.addItem(item[2]);
			c.addItem(item[3]); //NONE , FIRST, SECOND, THIRD
			cc[index] = c;
			cc[index].setBackground(c_color);
			add(cc[index]);
			cc[index].addItemListener(this);
					
		}	
		// Width is given in character units, so width 10 at a 12 point font gives 120 pixels, then
		// grown to fit the title plus 5 pixels and, for sortable columns, the dropdown.
		col_width[index] = width*fontPoint;
		int title_len = getFontMetrics(f1).stringWidth(cols[index])+5;
		if (col_width[index] < title_len) col_width[index] = title_len;		
		if (isSortOn[index]&&(col_width[index]< button_size)) col_width[index] = button_size;
	}
	
	public Dimension getPreferredSize() {
		return d;
		
	}
	public void itemStateChanged(ItemEvent evt) {
		String choice = evt.getItemSelectable().getSelectedObjects()[0].toString();
		Object o = evt.getSource();		
		// Only the dropdown that fired is handled; its column index i becomes the new holder of
		// the chosen rank.
		for (int i=0;i<=index;i++) {
			if (o==cc[i]) {
				// Picking a rank takes it from every other column: if this column already held
				// another rank, that rank is freed and offered to all columns again, and the
				// picked rank is hidden from the other dropdowns.
				if (choice==item[1]) {
					first_key = i;
					// check if one of the sorting keys are same
					if (first_key == second_key) { for (int j=0;j<=index;j++) selected[j][2]=true; second_key = 999; }
					else if (first_key == third_key) { for (int j=0;j<=index;j++) selected[j][3]=true; third_key = 999; }
					for (int j=0;j<=index;j++){ if (j!=i) selected[j][1]=false;} }
				if (choice==item[2]) {
					second_key = i;
					// check if one of the sorting keys are same
					if (second_key == first_key) { for (int j=0;j<=index;j++) selected[j][1]=true; first_key = 999; }
					else if (second_key == third_key) { for (int j=0;j<=index;j++) selected[j][3]=true; third_key = 999; }
					for (int j=0;j<=index;j++) { if (j!=i)selected[j][2]=false;} }
				if (choice==item[3]) {
					third_key = i;
					// check if one of the sorting keys are same
					if (third_key == first_key) { for (int j=0;j<=index;j++) selected[j][1]=true; first_key = 999; }
					else if (third_key == second_key) { for (int j=0;j<=index;j++) selected[j][2]=true; second_key = 999; }
					for (int j=0;j<=index;j++) { if (j!=i) selected[j][3]=false;} }
				// Choosing none frees whichever rank this column held, resets that key to 999 and
				// offers the rank to every column again.
				if (choice==item[0]) {
					//corresponding object is first reset
					if (i==first_key) {
						for (int j=0;j<=index;j++) {
							selected[j][1]=true;
							first_key = 999; } }
					else if (i==second_key) {
						for (int j=0;j<=index;j++) {
							selected[j][2]=true;
							second_key = 999; } }
					else if (i==third_key) {
						for (int j=0;j<=index;j++) {
							selected[j][3]=true;
							third_key = 999;} } }
				} }
				
		
		// Dropdowns are refilled from the selected flags, and each one's current choice is
		// restored by its label.
		for (int i=0;i<=index;i++){
			if (isSortOn[i]){
				//	rebuilding the choice box
				String lbl = cc[i].getSelectedItem();				
				cc[i].removeAll();
				if (selected[i][0]) cc[i].addItem(item[0]);
				if (selected[i][1]) cc[i].addItem(item[1]);
				if (selected[i][2]) cc[i].addItem(item[2]);
				if (selected[i][3]) cc[i].addItem(item[3]);
			    cc[i].select(lbl);
				}
				}
							
	}
	public void drawHeading(){
		int x=0;
		int pHeight=0;
		for (int i=0;i<total_columns ;i++){			
			x+=col_width[i];
			// Any sortable column adds a band of 56 minus the font size above the title row for
			// the dropdowns, e.g. 44 pixels at 12 points.
			if (isSortOn[i]) pHeight=56-fontPoint;
		}
		d.height = start_y+pHeight+row_height+5;
		// 10 extra pixels leave room past the right edge of the outline.
		d.width = x+10;
		setSize(d.width,d.height);
		validate();
	}
	
	public void paint(Graphics g) {
		int x=0;
		int totalWidth=0;
		int pHeight=0;
		g.setFont(f1);
		g.setColor(f1_color);
		for (int i=0;i<total_columns ;i++){			
			totalWidth+=col_width[i];
			if (isSortOn[i]) pHeight=56-fontPoint;
		}
		// Size is recomputed on each paint, so start_x, start_y and column changes show without a
		// call to drawHeading.
		d.height = start_y+pHeight+row_height+5;
		d.width = totalWidth+10;
		setSize(d.width,d.height);
		//Position choice boxes
		for (int i=0;i<total_columns ;i++){			
			// x is the left edge of column i, found by summing the earlier widths from start_x.
			if (i==0) x = start_x ; 			
			else x+=col_width[i-1];
			// Dropdowns sit fontPoint+8 below start_y, inside the band above the title row.
			if (isSortOn[i]) cc[i].setLocation(x+1,start_y+fontPoint+8);		
		}
		
		//Draw a rectangle
		g.drawRect(start_x, start_y+pHeight, totalWidth, row_height);
		
		for (int i=0;i<total_columns ;i++){
			if (i==0) x = start_x ; 			
			else x+=col_width[i-1];
		 	
			// The baseline works out to start_y+pHeight+base, one font height below the top of the
			// row.
			g.drawString(cols[i],x+5,start_y+pHeight+row_height-(row_height-base));
				
			// Vertical divider at the left edge of every column after the first.
			if (i > 0)
				if (i-1 < total_columns)
				g.drawLine(x,start_y+pHeight,x,start_y+pHeight+row_height);

		}
			
	}
	public void getPrintData(rsConfigPrintData printData) {
		// Titles go out by zero-based column index.
		for (int i=0;i<total_columns ;i++) printData.setHeaderCell(i,cols[i]);		
	}
	
}
