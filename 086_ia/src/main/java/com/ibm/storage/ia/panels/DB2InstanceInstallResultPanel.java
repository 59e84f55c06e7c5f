/*
 * Shows an HTML info text above a read-only three-column table of instance install results. The
 * results come from $DB2_INSTANCES_RESULT$ and are read as consecutive triples of instance,
 * directory and result. Column headers come from localized strings, and the result column is
 * widened to fit its longest entry as measured in the stylesheet font. The table keeps fixed
 * preferred widths inside a scroll pane that always shows a horizontal bar.
 */
package com.ibm.storage.ia.panels;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.text.AttributeSet;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public class DB2InstanceInstallResultPanel extends LogCustomCodePanel 
{
	private static final long serialVersionUID = -4496362328078948010L;
	private String infoLabel="";
	private String col1Name="", col2Name="" , col3Name="";
	/**
	 * Serves both as a stylesheet rule and as the lookup for the font that sizes the result
	 * column, so editing it changes both.
	 */
	private static final String cssDeclaration="p { margin : 0; font-family : Verdana, Arial, sans-serif; font-size : 10px; font-style : normal; }";
	private static final int minTableWidth=625, minTableHeight=50;
	private static final int col1Width =100, col2Width = 225, col3Width = 300;
	private String installResults="";
	/**
	 * 1-based position of the result column; the code reads index messageCol-1.
	 */
	private static final int messageCol=3;
	private String[] resultsArray;
	private CustomCodePanelProxy ccpp;
	private JEditorPane jSummaryPanel;
	GUIAccess gui;
	Frame f;
	
	@Override
	public boolean doSetupUI(CustomCodePanelProxy customCodePanelProxy) 
	{
		// Clears earlier components so that a repeated setup rebuilds the panel rather than adding
		// a second copy.
		invalidate();
		removeAll();
		ccpp = customCodePanelProxy;	
		
		col1Name = getLocale("DB2_Instance");
		col2Name = getLocale("InstDir");
		col3Name = getLocale("Result");
		
		gui = (GUIAccess)ccpp.getService(GUIAccess.class);
		f = gui.getFrame();
		infoLabel = getLocale("infoText");  
		installResults = getVariable(ccpp, "$DB2_INSTANCES_RESULT$");
		resultsArray = installResults.split(",");

		setLayout(new BorderLayout(0,15));
		setBackground(f.getBackground());
		
		jSummaryPanel = new JEditorPane();
        jSummaryPanel.setContentType("text/html");	
        jSummaryPanel.setText(infoLabel);
		
		StyleSheet css = ((HTMLEditorKit)jSummaryPanel.getEditorKit()).getStyleSheet();
        
		// override default style so we can customize font size
        css.addRule(cssDeclaration);
        
        jSummaryPanel.setEditable(false);				
        add(jSummaryPanel, BorderLayout.NORTH);
		
		Vector<String> colheads = new Vector<String>();
		colheads.add(col1Name); colheads.add(col2Name);colheads.add(col3Name);
		Vector<Vector<String>> data = initData();
		JTable table = new JTable(data, colheads);
		AttributeSet set = css.getDeclaration(cssDeclaration);
		FontMetrics metrics = css.getFontMetrics(css.getFont(set));
		int neededCol3Width = getStringWidth(data, metrics);
		// The result column never gets narrower than 300 pixels.
		neededCol3Width = (neededCol3Width <col3Width) ? col3Width: neededCol3Width;
		table.setEnabled(false);
		table.setBackground(Color.white);
		table.setShowGrid(false);
		// With auto-resize off the preferred widths hold, so wide columns scroll horizontally
		// instead of shrinking.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setMinimumSize(new Dimension(minTableWidth,minTableHeight));
		((DefaultTableCellRenderer)table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		table.getColumn(col1Name).setPreferredWidth(col1Width);
		table.getColumn(col2Name).setPreferredWidth(col2Width);
		table.getColumn(col3Name).setPreferredWidth(neededCol3Width);
		JScrollPane jScrollPane = new JScrollPane(table);
		jScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		jScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		add(jScrollPane, BorderLayout.CENTER);
		
		return true;
	}
	

	@Override
	public void panelIsDisplayed()
	{
		

	}

	@Override
	public boolean okToGoPrevious()
	{
		return true;
	}

	private Vector<Vector<String>> initData() 
	{
		Vector<Vector<String>> data = new Vector<Vector<String>>();
		int col=3,row=1;
		// Fewer than three tokens yields an empty table.
		if(resultsArray.length>=3){
			for(int i=0; i<resultsArray.length; i=i+3)
			{
				Vector<String> temp = new Vector<String>();
				// row marks the end of the current triple, so i=3 and row=2 read indexes 3 to 5;
				// the token count must be a multiple of three.
				for(int j=i; j<col*row; j++)
				{
					// The character class strips every [, ] and |, so "[inst1, /opt/a, OK]" gives
					// the row inst1, /opt/a, OK after trimming.
					temp.add(resultsArray[j].toString().trim().replaceAll("[\\[|\\]]", ""));
				}
				row++;
				data.add(temp);
			}
		}
		return data;
	}
	
	private int getStringWidth(Vector<Vector<String>> data, FontMetrics metrics)
	{
		String longestResult="";
		for(int i=0; i<data.size(); i++) {
			if(longestResult.length()<data.elementAt(i).elementAt(messageCol-1).length() ) {
				longestResult=data.elementAt(i).elementAt(messageCol-1);
			}
		}
		// Picks the longest result by character count, then measures its pixel width and adds 15
		// as padding.
		return metrics.stringWidth(longestResult)+15;
	}


	@Override
	public boolean doOkToContinue() {
		return true;
	}


}
