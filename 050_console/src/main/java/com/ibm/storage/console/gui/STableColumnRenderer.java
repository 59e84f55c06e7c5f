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

import org.w3c.dom.html.HTMLAnchorElement;
import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLImageElement;

/**
 * Renders a cell whose value is an STableCellInfo. A hyperlink cell with a link and no icon, or a
 * plain cell with no icon, is drawn by the cell itself. Anything with an icon, or a hyperlink cell
 * with no link, is built by hand as a SPAN.
 */
public class STableColumnRenderer extends HTMLTableCellRenderer
{

    public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo cellInfo) throws RendererException
    {

        Object val = cellInfo.getValue();
        if (null != val)
        {

            // Any non-null value that is not an STableCellInfo throws ClassCastException here.
            STableCellInfo tablecell = (STableCellInfo) val;
            String displaystr = tablecell.getValue();

            // A null or empty value is shown as "-", and the same "-" becomes the default alt text
            // below.
            if (displaystr == null || displaystr.length() == 0) displaystr = "-";

            if (cell instanceof DefaultHyperlinkCell)
            {
                WHyperlink link = ((DefaultHyperlinkCell) cell).getHyperlink();
                boolean isLink = false;
                // A link URL takes precedence over link parameters. If neither is set, a hyperlink
                // cell is rendered as plain text, with an icon if one is given.
                if (tablecell.getLink() != null)
                {
                    // a link URL was provided so use that
                    link.setURL(tablecell.getLink());
                    isLink = true;
                }
                else if (tablecell.getLinkParameters() != null)
                {
                    // there were link parameters provided so assume that this
                    // is a link
                    link.setTriggerParameters(tablecell.getLinkParameters());
                    isLink = true;
                }

                // This path passes displaystr to setText, so the "-" substitution applies here
                // too.
                if (isLink && tablecell.getIconPath() == null)
                {
                    // if there is no icon path provided then just use a normal link
                    ((DefaultHyperlinkCell) cell).setText(displaystr);
                    ((DefaultHyperlinkCell) cell).setHorizontalAlignment(tablecell.getAlignment());
                    return cell.getOutput(rc);
                }

                // create a document that will be populated
                HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();

                // create a SPAN to hold the hyperlink text and icon
                HTMLElement span = doc.createSPANElement();

                // create the image (if the user requested one)
                if (tablecell.getIconPath() != null)
                {
                	HTMLImageElement image = doc.createIMGElement();
                    ImageUrlResource iconRes = new ImageUrlResource(tablecell.getIconPath());
                    // Only the file part of the icon resource is used as the image source.
                    image.setSrc(iconRes.getFilePart());
                    
                    // use the alt text provided, or use the displaystr value if none was provided
                    String alttext = tablecell.getIconAltText();
                    if (alttext == null) alttext = displaystr;
                    image.setAlt(alttext); 
                    span.appendChild(image);                	
                	
                    // add a little extra space between the text and the image by adding two spaces
                    span.appendChild(doc.createTextNode("  "));
                }
                
                // did the user want a link (or just text)?
                if (isLink)
                {
                    // add the link and text for the hyperlink
                    HTMLAnchorElement linkelem = doc.createAElement();
                    linkelem.appendChild(doc.createTextNode(displaystr));
                    // The href is resolved from the hyperlink after its URL or trigger parameters
                    // were set above.
                    linkelem.setHref(link.getURL(rc.getTriggerFactory()));
                    linkelem.setTarget(link.getTarget());
                    span.appendChild(linkelem);
                }
                else
                {
                    // just use text
                    span.appendChild(doc.createTextNode(displaystr));
                }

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

            	HTMLImageElement image = doc.createIMGElement();
                ImageUrlResource iconRes = new ImageUrlResource(tablecell.getIconPath());
                image.setSrc(iconRes.getFilePart());
                
                // use the alt text provided, or use the displaystr value if none was provided
                String alttext = tablecell.getIconAltText();
                if (alttext == null) alttext = displaystr;
                image.setAlt(alttext); 
                span.appendChild(image);                	
            	
                // add a little extra space between the text and the image by adding two spaces
                span.appendChild(doc.createTextNode("  "));
                
                // just use text
                span.appendChild(doc.createTextNode(displaystr));

                // add the span element
                doc.appendToContentFragment(span);

                return doc.createOutput(rc);                
            }
        }

        // Only a null value reaches the default rendering.
        return super.renderCell(rc, cell, cellInfo);
    }

}
