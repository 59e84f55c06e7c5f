/*
 * Renders one table cell whose value is a CimTableCellInfo, producing one of three outputs: a
 * hyperlink whose trigger parameters identify the row, a plain text cell, or a span holding an
 * icon followed by the text. Which one is chosen depends on whether the cell is a hyperlink cell
 * and whether the cell info carries an image path. A cell with no value falls back to the
 * inherited HTMLTableCellRenderer.
 */
package com.ibm.storage.console.cim;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.cell.DefaultCell;
import com.ibm.psw.wcl.core.cell.DefaultHyperlinkCell;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.table.html.HTMLTableCellRenderer;
import com.ibm.storage.console.ImageUrlResource;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.util.Enumeration;
import java.util.Properties;

import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLImageElement;

public class CimTableColumnRenderer extends HTMLTableCellRenderer
{
	public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo cellInfo) throws RendererException
	{
		SsgLogUtilities.logEntry(this,"renderCell",String.valueOf(cellInfo.getValue()));
		IOutput output = null;
		Object val = cellInfo.getValue();
		if (val != null) {
			// Any non-null cell value must be a CimTableCellInfo, or this cast throws
			// ClassCastException.
			CimTableCellInfo tablecell = (CimTableCellInfo) val;
			if (cell instanceof DefaultHyperlinkCell) {
				((DefaultHyperlinkCell) cell).setText(tablecell.getValue());
				if (tablecell.getMetaType() == CimElementMeta.METATYPE_NUMBER) {
					((DefaultHyperlinkCell) cell).setHorizontalAlignment(2);
				}
				// These parameters travel with the link so whatever handles the click can find the
				// row's class and key. Each entry of getKeys() is copied under "CimKey." plus its
				// property name, so a key named "DeviceID" becomes "CimKey.DeviceID".
				Properties params = new Properties();
				params.put("CimTable.ClassName", tablecell.getClassName());
				params.put("CimTable.UserKeyName", tablecell.getName());
				params.put("CimTable.UserKeyValue", tablecell.getValue());
				Enumeration keys = tablecell.getKeys().propertyNames();
				while (keys.hasMoreElements()) {
					String prop = (String) keys.nextElement();
					String value = tablecell.getKeys().getProperty(prop);
					params.put("CimKey."+prop, value);
				}
				WHyperlink link = ((DefaultHyperlinkCell) cell).getHyperlink();
				link.setTriggerParameters(params);
				output = cell.getOutput(rc);
			}
			else {
				// A null or empty value is shown as "-" in both the plain and the icon form, so a
				// non-link cell is never blank.
				String displaystr = tablecell.getValue();
				if (displaystr == null || displaystr.length() == 0) {
					displaystr = "-";
				}
				if (tablecell.getImagePath() == null) {
					((DefaultCell) cell).setText(displaystr);
					if (tablecell.getMetaType() == CimElementMeta.METATYPE_NUMBER) {
						((DefaultCell) cell).setHorizontalAlignment(2);
					}
					output = cell.getOutput(rc);
				}
				else {
					// With an image path, the cell's own text is bypassed and markup is built
					// directly: an IMG whose source is the file part of the image resource, then
					// two spaces, then the display text, all wrapped in one span.
					HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
					HTMLElement span = doc.createSPANElement();
					HTMLImageElement image = doc.createIMGElement();
					ImageUrlResource iconRes = new ImageUrlResource(tablecell.getImagePath());
					image.setSrc(iconRes.getFilePart());
					String altstr = tablecell.getImageAltText();
					// Alt text falls back to the display string, which is "-" when the value is
					// empty.
					if (altstr == null) {
						altstr = displaystr;
					}
					image.setAlt(altstr);
					span.appendChild(image);
					span.appendChild(doc.createTextNode("  "));
					span.appendChild(doc.createTextNode(displaystr));
					doc.appendToContentFragment(span);
					output = doc.createOutput(rc);
				}
			}
		}
		else {
			SsgLogUtilities.logExit(this,"renderCell",null);
			output = super.renderCell(rc, cell, cellInfo);
		}
		return output;
	}

}
