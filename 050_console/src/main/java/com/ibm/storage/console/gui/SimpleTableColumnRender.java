package com.ibm.storage.console.gui;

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

import org.w3c.dom.html.HTMLAnchorElement;
import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLImageElement;

/**
 * Renderer for simple table cells.  Invoked by SimpleTable.
 */
public class SimpleTableColumnRender extends HTMLTableCellRenderer
{

    /**
     * Renders SimpleTableCellInfo values. Unlike STableColumnRenderer, every hyperlink cell is
     * always drawn as a link.
     */
    public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo cellInfo) throws RendererException
    {
        // logExit is reached only when the value is null; every other path returns earlier.
        SsgLogUtilities.logEntry(this, "renderCell", String.valueOf(cellInfo.getValue()));

        Object val = cellInfo.getValue();
        if (null != val)
        {
            // Any non-null value that is not a SimpleTableCellInfo throws ClassCastException here.
            SimpleTableCellInfo tablecell = (SimpleTableCellInfo) val;
            String displaystr = tablecell.getValue();

            if (displaystr == null || displaystr.length() == 0) displaystr = "-";

            if (cell instanceof DefaultHyperlinkCell)
            {
                WHyperlink link = ((DefaultHyperlinkCell) cell).getHyperlink();
                // With no URL, the trigger parameters are always set, even when empty, so the cell
                // still renders as a link.
                if (tablecell.getLink() != null)
                    // a link URL was provided so use that
                    link.setURL(tablecell.getLink());
                else
                    link.setTriggerParameters(tablecell.getLinkParameters());

                // This path uses the raw value, not displaystr, so the "-" substitution does not
                // apply here.
                if (tablecell.getIconPath() == null)
                {
                    // if there is no icon path provided then just use a normal link
                    ((DefaultHyperlinkCell) cell).setText(tablecell.getValue());
                    ((DefaultHyperlinkCell) cell).setHorizontalAlignment(tablecell.getAlignment());
                    return cell.getOutput(rc);
                }

                // create a document that will be populated
                HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();

                // create a SPAN to hold the hyperlink text and icon
                HTMLElement span = doc.createSPANElement();

                // create the image
                HTMLImageElement image = doc.createIMGElement();
                // Only the file part of the icon resource is used as the image source.
                ImageUrlResource iconRes = new ImageUrlResource(tablecell.getIconPath());
                image.setSrc(iconRes.getFilePart());
                
                // use the alt text provided, or use the displaystr value if none was provided
                String alttext = tablecell.getIconAltText();
                // The alt text falls back to displaystr, so it is "-" for an empty value.
                if (alttext == null) alttext = displaystr;
                image.setAlt(alttext); 
                span.appendChild(image);
                
                // add a little extra space between the text and the image by adding two spaces
                span.appendChild(doc.createTextNode("  "));
                
                // add the link and text for the hyperlink
                HTMLAnchorElement linkelem = doc.createAElement();
                linkelem.appendChild(doc.createTextNode(displaystr));
                // The href is resolved after the URL or trigger parameters were applied above.
                linkelem.setHref(link.getURL(rc.getTriggerFactory()));
                linkelem.setTarget(link.getTarget());
                span.appendChild(linkelem);

                // add the span element
                doc.appendToContentFragment(span);

                return doc.createOutput(rc);                
            }
            else
            {
                // A cell that is not a hyperlink cell must be a DefaultCell, otherwise this cast
                // fails.
                if (tablecell.getIconPath() == null)
                {
                    // if there is no icon path provided then just use a normal cell
                    ((DefaultCell) cell).setText(displaystr);
                    ((DefaultCell) cell).setHorizontalAlignment(tablecell.getAlignment());
                    return cell.getOutput(rc);
                }
                
                // create a document that will be populated
                HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();

                // create a SPAN to hold the text and icon
                HTMLElement span = doc.createSPANElement();

                // create the image
                HTMLImageElement image = doc.createIMGElement();
                // Alignment is not applied on this icon path; the SPAN carries none.
                ImageUrlResource iconRes = new ImageUrlResource(tablecell.getIconPath());
                image.setSrc(iconRes.getFilePart());
                
                // use the alt text provided, or use the displaystr value if none was provided
                String alttext = tablecell.getIconAltText();
                if (alttext == null) alttext = displaystr;
                image.setAlt(alttext); 
                span.appendChild(image);
                
                // add a little extra space between the text and the image by adding two spaces
                span.appendChild(doc.createTextNode("  "));
  	            
                // add the text
                span.appendChild(doc.createTextNode(displaystr));
                
                // add the span element
                doc.appendToContentFragment(span);

                return doc.createOutput(rc);                
            }
        }

        SsgLogUtilities.logExit(this, "renderCell", null);
        return super.renderCell(rc, cell, cellInfo);
    }

}
