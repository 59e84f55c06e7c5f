/*
 * Builds the console's welcome page. create() loads the locale-specific message resource and hooks
 * in timeout notification. It then stacks a fixed-width vertical layout holding the welcome image,
 * an optional version line, the link section from usefulLinks() and a footer with license text and
 * a logo. usefulLinks() returns three titled subheadings, each a vertical box of ImageAndLinkCell
 * rows. ImageLink and ImageAndLinkCell emit raw HTML anchors: local targets are resolved through
 * LocalUrlResource.getFilePart(), while outside addresses are written unchanged. The resource must
 * be set before any getResource() call, since every title, label and alt text is looked up through
 * it.
 */
package com.ibm.storage.ess.console;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WTitledLayout;
import com.ibm.psw.wcl.core.layout.cell.ASimpleLayoutCell;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.psw.wcl.core.layout.cell.SimpleLayoutCellStyleInfo;
import com.ibm.psw.wcl.core.markup.WContentMarkup;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.ImageUrlResource;
import com.ibm.storage.console.LocalUrlResource;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.ess.adaptor.ApplicationContext;
import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgPsUtilities;
import com.ibm.storage.ess.console.adaptor.HeadMarkupTimeoutNotification;

import java.io.File;

import javax.servlet.ServletContext;

public class WelcomeDS6000Adapter extends WelcomeAdapter {
	
	public static final String USING_IC = "USING_IC";// Message key for the
												// "Using the Information
												// Center" link
	
    public static final String IBM_TS_SUPPORT_WWW = "IBM_TS_SUPPORT_WWW";// Message key for the support web site link
    public static final String FLASH_LABEL = "FLSH-LABEL";
    public static final String HTML_LABEL = "HTML-LABEL";
    public static final String GAP = "   ";
    										
/**
 * Builds the page in one pass. setResource runs first because every later getResource() lookup,
 * including those inside usefulLinks(), depends on it. The user's locale is passed to both the
 * message resource and the welcome image resource.
 */
public void create() {

	setResource(new SsgConsoleResource(Console.getAppAttributeValue("resource_xml"), getUser().getLocale()));
	HeadMarkupTimeoutNotification.addMarkupTimeoutNotification(this, getUser());

	// Allow timeout messages to pop up in this page.

	setTitle(getResource().getMessage("welcome"));
	// The outer box separates its rows with a gap of 20; all visible content goes into the inner
	// layout added to it.
	WBoxLayout pageLayout = new WBoxLayout("vertical");
	pageLayout.setGap(20);
	add(pageLayout);

	WBoxLayout layout = new WBoxLayout("vertical");
	pageLayout.add(layout);
	layout.setGap(20);

	// this box holds welcome image and version line
	WBoxLayout imgLayout = new WBoxLayout("vertical");

	// add the welcome image
	imgLayout = new WBoxLayout("vertical");
	// A gap of only 2 keeps the optional version line tight under the welcome image.
	imgLayout.setGap(2);
	imgLayout.setWidth(null);
	layout.add(imgLayout);

	ImageUrlResource welcomeRes = new ImageUrlResource("welcome.jpg", getUser().getLocale());
	WImage welcomeImg = new WImage(welcomeRes.getFilePart());
	welcomeImg.setAltText(getResource().getMessage("welcome"));
	imgLayout.add(welcomeImg);
	// Only the outer box gets the width of 563; the inner boxes are not given a width here.
	pageLayout.setWidth("563");

	// **********************start version tag ***********************************
	String version = Console.getAppAttributeValue("version_tag");
	// Without a version_tag application attribute the version line is left out entirely. With a
	// value X, the bold text is the welcome_version message, one space, then X, shrunk to 8pt.
	if (version != null) {
	    WTextComponent versionField = SsgPsUtilities.createBoldTextComponent(getResource().getMessage("welcome_version") + " " + version);
	    versionField.getStyleInfo().setStyleValue("txt", "font-size", "8pt");
	    imgLayout.setAlignment(versionField, "left");
	    // Put version field at left side below the welcome image
	    imgLayout.add(versionField);
	}
	// ********************end version tag
	// *******************************

	// --------- start useful links down here
	layout.add(usefulLinks());

	// license text and java logo
	WBoxLayout footerLayout = new WBoxLayout("horizontal");
	// The footer runs horizontally: the license text sits top-left with the logo to its right,
	// separated by a gap of 5.
	layout.add(footerLayout);

	footerLayout.setGap(5);
	footerLayout.setWidth(null);

	WTextComponent licenseField = SsgPsUtilities.createTextComponent(getResource().getMessage("welcome_license"));
	licenseField.getStyleInfo().setStyleValue("txt", "font-size", "8pt");
	footerLayout.add(licenseField);
	footerLayout.setAlignment(licenseField, "topleft");

	// Unlike the welcome image, this resource gets no locale, so every language shows the same
	// logo.
	ImageUrlResource javaLogoRes = new ImageUrlResource("java_logo.gif");
	WImage javaLogoImg = new WImage(javaLogoRes.getFilePart());
	javaLogoImg.setAltText(getResource().getMessage("welcome_java_logo"));
	footerLayout.add(javaLogoImg);
    }

    /**
	 * Builds the useful links section of the welcome page.
	 */
    protected WContainer usefulLinks() {
		// Reduces the locale string to its language part. For "fr_FR", indexOf finds the
		// underscore at 2 and locale2 becomes "fr", giving "/images/fr/". A bare "fr" has no
		// underscore, so it stays whole.
		String locale1 = getUser().getLocale().toString();
		String locale2 = locale1;
		int index = locale2.indexOf('_');
		if (index != -1) {
			locale2 = locale2.substring(0, index);
		}
		
		// Image folder for the user's language
		String swfPrefix = "/images/" + locale2 + "/";
		
        // The entry log records the language-specific prefix; the exit log records the prefix
        // after any fallback to English.
        SsgLogUtilities.logEntry(this, "usefulLinks()", swfPrefix);
        ServletContext servletContext = ApplicationContext.getServletContext();
        // getRealPath returns null when the container cannot map the path to a file-system
        // location. That case and a missing folder both fall back to "/images/en/".
        String fullPath = servletContext.getRealPath(swfPrefix);

        File resDir = (fullPath == null) ? null : new File(fullPath); 
        
        // Fall back to English if there is no language-specific folder
        if (resDir == null || !resDir.exists())
        	swfPrefix = "/images/en/";
        
        
        WBoxLayout grid = new WBoxLayout();

        grid.setGap(10);
        grid.setWidth("");
        grid.setOrientation("vertical");
        
        
        // First section: setup help links, each shown with the popup icon.
        WTitledLayout topLayout = new WTitledLayout(getResource().getMessage("NEW_GETING_STATING_TUTORIAL_LABEL"));
        topLayout.setSubheading(true);
        
        WBoxLayout gridTop = new WBoxLayout();
        gridTop.setGap(5);
        gridTop.setOrientation("vertical");
        
        topLayout.add(gridTop);
        grid.add(topLayout);
        
        LocalUrlResource imageResources1 = new LocalUrlResource("/images/icon-link-popup.gif");
		imageResources1.getFilePart();
        
		// Row 1
		ImageAndLinkCell link01 = new ImageAndLinkCell(this, this.getHelpHyperlink(
										"f2d_guipostinstallsetupparent_2f0k0r.html"), 
										"/images/icon-link-popup.gif",
        								getResource().getMessage("NEW_SETUP_DS_STORAGE_MANAGER_LABEL"), true, false);
        // Help links pass isOutside as true, so the string from getHelpHyperlink becomes the href
        // without LocalUrlResource resolution. They pass bNewWindow as false, so no target
        // attribute is written and the link opens in the current window.
        gridTop.add(link01);
        
        // Row 2
        ImageAndLinkCell link02 = new ImageAndLinkCell(this, this.getHelpHyperlink(
										"f2d_configparentcustompath_2f2loi.html"), 
										"/images/icon-link-popup.gif",
										getResource().getMessage("NEW_CREATING_CUSTOM_LOGICAL_CONFIGURATION_LABEL"), true, false);
        gridTop.add(link02);
        
        
        
        // Second section: four links built with getHelpHyperlink2 and the video icon, using the
        // same isOutside and bNewWindow settings as the first section.
        WTitledLayout middleLayout = new WTitledLayout(getResource().getMessage("NEW_LEARNING_AND_TUTORIALS_LABEL"));
        middleLayout.setSubheading(true);
        
        WBoxLayout gridMiddle = new WBoxLayout();
        gridMiddle.setGap(5);
        gridMiddle.setOrientation("vertical");
        
        middleLayout.add(gridMiddle);
        grid.add(middleLayout);
        
        
        //LINK 11
        ImageAndLinkCell link11 = new ImageAndLinkCell(this, this.getHelpHyperlink2(
										"ds6sysoverintro.html"), 
										"/images/icon-link-video.gif",
        								getResource().getMessage("NEW_DS6000_OVERVIEW_LABEL"), true, false);
        gridMiddle.add(link11);
        
        //LINK 12
        ImageAndLinkCell link12 = new ImageAndLinkCell(this, this.getHelpHyperlink2(
										"ds6getstartintro.html"), 
										"/images/icon-link-video.gif",
										getResource().getMessage("NEW_GETTING_STARTED_LABEL"), true, false);
        gridMiddle.add(link12);
        
        //LINK 13
        ImageAndLinkCell link13 = new ImageAndLinkCell(this, this.getHelpHyperlink2(
										"ds6configtopintro.html"), 
										"/images/icon-link-video.gif",
										getResource().getMessage("NEW_CONFIGURATION_LABEL"), true, false);
        gridMiddle.add(link13);
        
        //LINK 14
        ImageAndLinkCell link14 = new ImageAndLinkCell(this, this.getHelpHyperlink2(
										"ds6servsuppintro.html"), 
										"/images/icon-link-video.gif",
										getResource().getMessage("NEW_SERVICE_AND_SUPPORT_LABEL"), true, false);
        gridMiddle.add(link14);
       
        
        // Third section mixes one help link with two outside web addresses.
        WTitledLayout bottomLayout = new WTitledLayout(getResource().getMessage("ADDITIONAL_RESOURCES"));
        bottomLayout.setSubheading(true);
        
        WBoxLayout gridBottom = new WBoxLayout();
        gridBottom.setGap(5);
        gridBottom.setOrientation("vertical");
        
        bottomLayout.add(gridBottom);
        grid.add(bottomLayout);

        //LINK 21
        ImageAndLinkCell link21 = new ImageAndLinkCell(this, this.getHelpHyperlink(
										"f2c_ichome_23bc5o.html"), 
										"/images/icon-link-popup.gif",
        								getResource().getMessage("USING_IC"), true, false);
        gridBottom.add(link21);
        
      //LINK 22
        ImageAndLinkCell link22 = new ImageAndLinkCell(this, "http://www.ibm.com/storage/support", 
										"/images/icon-link-sout.gif",
										getResource().getMessage("IBM_TS_SUPPORT_WWW"), true, true);
        // Outside addresses pass true for both flags: the URL is written as given and the anchors
        // get target "_new".
        gridBottom.add(link22);
        
      //LINK 23
        ImageAndLinkCell link23 = new ImageAndLinkCell(this, "http://www-1.ibm.com/servers/storage/support/disk/ds6800/downloading.html", 
										"/images/icon-link-sout.gif",
										getResource().getMessage("CHECK_CODE_UPDATES"), true, true);
        gridBottom.add(link23);
        
        
        
        SsgLogUtilities.logExit(this, "usefulLinks()", swfPrefix);

        // The returned container is added to the inner layout by create(), between the image block
        // and the footer.
        return grid;
	}
    /**
	 * Creates a borderless, non-wrapping grid cell.
	 **/
	private ASimpleLayoutCell getCell(int r, int c, int cspan, int rspan, String align) {
	    // Passes row, column and the two spans straight to GridLayoutCell. Style class lyt2 gets
	    // no border and nowrap so the cell's content stays on one line.
	    GridLayoutCell cell = new GridLayoutCell(r, c, cspan, rspan, align);
	    SimpleLayoutCellStyleInfo style = new SimpleLayoutCellStyleInfo();
	    style.setStyleValue("lyt2", "border-style", "none");
	    style.setStyleValue("lyt2", "white-space", "nowrap");
	    cell.setStyleInfo(style);
	    return cell;
	}

	/**
	 * Inner class for an icon linking to a local page in a new window
	 */
	protected static class ImageLink extends WContentMarkup {
	    /**
	     * Holds the page that built the link; the constructor only stores it.
	     */
	    private final WelcomeDS6000Adapter adapter;

	    ImageLink(WelcomeDS6000Adapter adapter, String htmlFileName, String imageName)
	    {
	    	this.adapter = adapter;
	        
	    	LocalUrlResource htmlResources = new LocalUrlResource(htmlFileName);
			String link = htmlResources.getFilePart();
	    	
	        LocalUrlResource imageResources = new LocalUrlResource(imageName);
	        String image = imageResources.getFilePart();
	        
	        // One anchor with target "_new" wraps a borderless 16x16 icon with empty alt text.
	        // Both the href and the image src are resolved through LocalUrlResource.
	        String markup = "<a href=\"" + link + "\" target=\"_new\">" +
					" <img alt=\"\" border=\"0\" src=\"" + image + "\" width=\"16\" height=\"16\">" +
					" </a>";
	        
	        
	        // The markup is set for RendererInfo.HTML_ALL.
	        setMarkup(markup, RendererInfo.HTML_ALL);
	    }
	}
	
	/**
	 * Inner class for labeled image and extension icon+link
	 */
	protected static class ImageAndLinkCell extends WContentMarkup {
	    private final WelcomeDS6000Adapter adapter;

	    ImageAndLinkCell(WelcomeDS6000Adapter adapter, String htmlLink, String imageName, String label, 
	    				boolean isOutside, boolean bNewWindow)
	    {
	    	this.adapter = adapter;
	    
	    	// With bNewWindow false the target stays empty, so each anchor just gets an extra
	    	// space and opens in the current window.
	    	String target = "";
            if (bNewWindow)
            	target = "target=\"_new\"";
            String link;
            // outside links are used as given, others are resolved locally
            if (isOutside)
            	link = htmlLink;
            else
            {
            	// Local page names are turned into their link paths here. Outside links skip this
            	// step.
            	LocalUrlResource htmlResources = new LocalUrlResource(htmlLink);
    			link = htmlResources.getFilePart();
            }
	    	
            // The icon is always resolved locally, whatever isOutside says.
            LocalUrlResource imageResources = new LocalUrlResource(imageName);
			String image = imageResources.getFilePart();	
	    	
	    	// A two-cell table: a centered, 16-wide icon cell, then a left-aligned label cell
	    	// padded 5px and wrapped in nobr so the label won't break. Both anchors share the same
	    	// href and target, so clicking either the icon or the label goes to the same place.
	    	// The label is followed by one space inside its anchor.
	    	String markup = 
        		"<table cellpadding=0 cellspacing=0><tr>" +
        			"<td align=center width=16>" +
        				"<a href=\"" + link + "\" " + target + ">" +
        					"<img alt=\"\" border=\"0\" src=\"" + image + "\" width=\"16\" height=\"16\" align=middle>" +
        				"</a>" + 
        			"</td>" +
        			"<td align=left style=\"padding-left:5px\"><nobr>" +
        				"<a class=\"lyt4\" href=\"" + link + "\" " + target + ">" + label + " </a></td>" +
        		"</tr></table>";
        	
        	setMarkup(markup, RendererInfo.HTML_ALL);
	    }
	}

	/**
	 * Builds an icon link followed by a labeled text link to the same local page
	 */
	protected WBoxLayout getMatrixCell(String htmlFileName, String imageName, String key) {
		// The key is looked up through getResource(), so the resource must already be set, as
		// create() does first.
		String labelText = getResource().getMessage(key);
    	
		WBoxLayout layout = new WBoxLayout("horizontal");
        layout.setGap(5);

        //First add the image
        layout.add(new ImageLink(this, htmlFileName, imageName));
        
        // This resolves htmlFileName the same way ImageLink does internally, so the icon and the
        // text link point at the same page.
        LocalUrlResource htmlResources = new LocalUrlResource(htmlFileName);
        String linkString = htmlResources.getFilePart();
        WHyperlink link = new WHyperlink(linkString, labelText);
        // Matches the "_new" target hard-coded in ImageLink, so both links open the page in a
        // separate window.
        link.setTarget("_new");
        layout.add(link);
        
        return layout;
	}
	
	/**
	 * Resolves a local page to its link path.
	 * @param htmlFile 
	 * @return The String of the full pathname for the link
	 */
	protected String getLocalLink(String htmlFile) {
		// Uses the same LocalUrlResource resolution as ImageLink, ImageAndLinkCell and
		// getMatrixCell, and returns getFilePart() unchanged.
		LocalUrlResource htmlResources = new LocalUrlResource(htmlFile);
        String localLink = htmlResources.getFilePart();
		return localLink;
	}
}
