/*
 * Renders a table cell to HTML from the EssTableCellInfo stored as its value. It turns the string,
 * number or date into display text using the request locale, then picks one form: an empty colored
 * cell, a hyperlink, plain text inside a hyperlink cell, a text cell, or an icon image. The
 * hyperlink style, image and text component are created on first use and reused by every later
 * render on this instance. Components added for a render are removed once the output is built. If
 * no form produces output, the HTMLTableCellRenderer result is used.
 */
package com.ibm.storage.console.ess.gui;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.cell.DefaultCell;
import com.ibm.psw.wcl.core.cell.DefaultHyperlinkCell;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.resource.PathResource;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.renderers.table.html.HTMLTableCellRenderer;
import com.ibm.psw.wcl.skins.base.BaseComponentStyleInfo;
import com.ibm.storage.console.util.PsUtilities;

import java.awt.Color;
import java.util.Date;

/**
 * EssTableColumnRenderer.
 * 
 */
public class EssTableColumnRenderer extends HTMLTableCellRenderer {
	/**
	 * Shared by every colored link this instance renders; its colors are overwritten for each such
	 * cell.
	 */
	private AStyleInfo hyperlinkStyle;
	private WImage image;
	private WTextComponent textComponent;

	/**
	 * Get the cell rendering style info
	 * 
	 * @return The style info
	 */
	public AStyleInfo getHyperlinkStyle() {
		if (null == hyperlinkStyle) {
			hyperlinkStyle = new BaseComponentStyleInfo();
		}
		return hyperlinkStyle;
	}

	/**
	 * Get the cell image component
	 * 
	 * @return The image
	 */
	public WImage getImage() {
		if (null == image) {
			image = new WImage();
		}
		return image;
	}

	/**
	 * Get a cell text component
	 * 
	 * @return the text component
	 */
	public WTextComponent getTextComponent() {
		if (null == textComponent) {
			textComponent = new WTextComponent();
		}
		return textComponent;
	}

	/**
	 * Render the cell depending on the content type
	 * 
	 * @param rc
	 *            Rendering context
	 * @param cell
	 *            Table AWCell objecy
	 * @param cellInfo
	 *            the table cell information
	 * @return the output
	 */
	public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo cellInfo) throws RendererException {
		IOutput result = null;
		// A non-null value must be an EssTableCellInfo, or the cast below throws
		// ClassCastException.
		Object val = cellInfo.getValue();
		// NOTE: if the cell is empty, we use the super's method to render it, giving
		// back the superclass output
		if (val != null) {
			String displaystr = null;
			EssTableCellInfo tablecell = (EssTableCellInfo) val;
			Color backgroundColor = tablecell.getBackgroundColor();
			Color foregroundColor = tablecell.getForegroundColor();

			// A value that is none of the three cell-info types leaves displaystr null, so it is
			// rendered as an empty cell.
			if (val instanceof EssTableStringCellInfo) {
				displaystr = ((EssTableStringCellInfo) tablecell).getValue();
			} else if (val instanceof EssTableNumberCellInfo) {
				EssTableNumberCellInfo numberCell = (EssTableNumberCellInfo) tablecell;
				Number numValue = numberCell.getValue();
				if (null != numValue) {
					// Formatted with the cell's minimum and maximum integer and fraction digits
					// and the request locale; a null number leaves the cell empty.
					displaystr = PsUtilities.getNumberString(numValue.doubleValue(),
							numberCell.getMaximumFractionDigits(), numberCell.getMaximumIntegerDigits(), numberCell
									.getMinimumFractionDigits(), numberCell.getMinimumIntegerDigits(), rc.getLocale());
				}
			} else if (val instanceof EssTableDateCellInfo) {
				Date dateValue = ((EssTableDateCellInfo) tablecell).getValue();
				// A null date is passed to getTimeString unchanged.
				displaystr = PsUtilities.getTimeString(dateValue, rc.getLocale());
			}

			// if there is nothing to display in the cell, give it back with background and
			// forground colors
			if (null == displaystr || displaystr.trim().length() == 0) {
				// if the user set the colors use them.
				if (null != backgroundColor && null != foregroundColor) {
					cell.setBackgroundColor(backgroundColor);
					cell.setForegroundColor(foregroundColor);
				}
				// The caller's cellInfo is changed to hold "" so that the parent renders a blank
				// cell. The original cell-info object is no longer reachable from it.
				cellInfo.setValue("");
				return super.renderCell(rc, cell, cellInfo);
			} else if (cell instanceof DefaultHyperlinkCell) {
				WHyperlink link = ((DefaultHyperlinkCell) cell).getHyperlink();
				boolean isLink = false;
				// A URL takes precedence over trigger parameters when both are set.
				if (tablecell.getLink() != null) {
					link.setURL(tablecell.getLink());
					isLink = true;
				} else if (tablecell.getLinkParams() != null) {
					link.setTriggerParameters(tablecell.getLinkParams());
					isLink = true;
				}
				// A linked cell that also has an icon path matches neither branch, so result stays
				// null and the fallback below renders it.
				if (isLink && null == tablecell.getIconPath()) {
					((DefaultHyperlinkCell) cell).setText(displaystr);
					((DefaultHyperlinkCell) cell).setHorizontalAlignment(tablecell.getAlignment());
					if (null != backgroundColor && null != foregroundColor) {
						cell.setBackgroundColor(backgroundColor);
						// Colors go into the shared style object and are attached to the link;
						// when colors are missing, the style is cleared so colors from an earlier
						// cell do not carry over.
						getHyperlinkStyle().setBackgroundColor("lnk1", backgroundColor);
						getHyperlinkStyle().setForegroundColor("lnk1", foregroundColor);
						((DefaultHyperlinkCell) cell).getHyperlink().setStyleInfo(getHyperlinkStyle());
					} else {
						((DefaultHyperlinkCell) cell).getHyperlink().setStyleInfo(null);
					}
					result = cell.getOutput(rc);
				} else if (null == tablecell.getIconPath()) {
					// A hyperlink cell with no link shows its text through the shared text
					// component, and the link's own text is blanked so nothing clickable appears.
					getTextComponent().setText(displaystr);
					link.setText("");
					cell.add(getTextComponent());
					cell.setHorizontalAlignment(tablecell.getAlignment());
					if (null != backgroundColor && null != foregroundColor) {
						cell.setBackgroundColor(backgroundColor);
						cell.setForegroundColor(foregroundColor);
					}
					result = cell.getOutput(rc);
					// Removed after output so the same component is not added again on the next
					// render.
					cell.remove(getTextComponent());
				}
			} else if (tablecell.getIconPath() == null) {
				((DefaultCell) cell).setText(displaystr);
				((DefaultCell) cell).setHorizontalAlignment(tablecell.getAlignment());
				// Colors are applied only when both are set.
				if (null != backgroundColor && null != foregroundColor) {
					cell.setBackgroundColor(backgroundColor);
					cell.setForegroundColor(foregroundColor);
				}
				result = cell.getOutput(rc);
			} else { // create image
				// Icons are drawn only for cells that are not hyperlink cells; the cell's own text
				// is cleared so only the image shows.
				PathResource iconRes = new PathResource(tablecell.getIconPath());
				getImage().setResource(iconRes);
				String alttext = tablecell.getIconAltText();
				// When there is no alt text, the display string is used, so a value of "42" gives
				// the image the alt text "42".
				if (alttext == null) {
					alttext = displaystr;
				}
				getImage().setAltText(alttext);
				cell.add(getImage());
				((DefaultCell) cell).setText("");
				result = cell.getOutput(rc);
				// Removed after output so images do not pile up in the reused cell.
				cell.remove(getImage());
			}

		}
		// Reached when the value is null, or when a hyperlink cell has an icon path.
		if (null == result) {
			result = super.renderCell(rc, cell, cellInfo);
		}
		return result;
	}
}
