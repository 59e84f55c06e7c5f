/*
 * Builds the console welcome page as a tree of box layouts. A vertical page column holds the
 * welcome image with an optional version line, a titled section filled by usefulLinks, and a
 * footer with license text and a logo. All visible strings come from the SsgConsoleResource that
 * create() sets up from the application's resource_xml attribute and the user's locale. Subclasses
 * can override usefulLinks to supply content. They can use the help link builders to produce
 * javascript links that open a help file, which fall back to "#" when the package configuration
 * cannot be read.
 */
package com.ibm.storage.ess.console;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WTitledLayout;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ImageUrlResource;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.adaptor.SsgPsPage;
import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.console.util.SsgPsUtilities;
import com.ibm.storage.console.xmlBeans.application.PackageBean;
import com.ibm.storage.ess.console.util.xml.ApplicationBean;

public class WelcomeAdapter extends SsgPsPage {

    /**
     * Message source for the page; create() sets it before any text is looked up.
     */
    SsgConsoleResource m_resource;

    public SsgConsoleResource getResource() {
        return m_resource;
    }

    // Builds the welcome page: image, version, links and license footer.
    public void create()
    {
        // Must run first, because every later getResource().getMessage call depends on it.
        setResource(new SsgConsoleResource(Console.getAppAttributeValue("resource_xml"), getUser().getLocale()));
        setTitle(getResource().getMessage("welcome"));

        WBoxLayout pageLayout = new WBoxLayout("vertical");
        // A gap of 80 separates the main section from the footer; the inner layouts use 20 between
        // sections and 2 between the image and the version line.
        pageLayout.setGap(80);
        add(pageLayout);

        WBoxLayout layout = new WBoxLayout("vertical");
        pageLayout.add(layout);
        layout.setGap(20);

        WBoxLayout imgLayout = new WBoxLayout("vertical");
        imgLayout = new WBoxLayout("vertical");
        imgLayout.setGap(2);
        imgLayout.setWidth((String)null);
        layout.add(imgLayout);


        ImageUrlResource welcomeRes = new ImageUrlResource("welcome.jpg", getUser().getLocale());
        WImage welcomeImg = new WImage(welcomeRes.getFilePart());
        welcomeImg.setAltText(getResource().getMessage("welcome"));
        imgLayout.add(welcomeImg);
        pageLayout.setWidth("563");

        String version = Console.getAppAttributeValue("version_tag");
        if (version != null) {
          // Shows the localized version label, a space and the version_tag value; the whole line
          // is skipped when the attribute is absent.
          WTextComponent versionField = SsgPsUtilities.createBoldTextComponent(new StringBuffer(getResource().getMessage("welcome_version")).append(" ").append(version).toString());
          versionField.getStyleInfo().setStyleValue("txt", "font-size", "8pt");                                                                                                                                                                                                                                                                      
          imgLayout.setAlignment(versionField, "right");
          imgLayout.add(versionField);
        }
        
        WTitledLayout titledLayout = new WTitledLayout( getResource().getMessage("welcome"));
        titledLayout.setSubheading(true);
        titledLayout.add(usefulLinks());
        layout.add(titledLayout);

        WBoxLayout footerLayout = new WBoxLayout("horizontal");
        pageLayout.add(footerLayout);
        footerLayout.setGap(5);
        footerLayout.setWidth((String)null);

        WTextComponent licenseField = SsgPsUtilities.createTextComponent(getResource().getMessage("welcome_license"));
        licenseField.getStyleInfo().setStyleValue("txt", "font-size", "8pt");
        footerLayout.add(licenseField);
        footerLayout.setAlignment(licenseField, "topleft");
        
        // Unlike welcome.jpg, this image is looked up without a locale.
        ImageUrlResource javaLogoRes = new ImageUrlResource("java_logo.gif");
        WImage javaLogoImg = new WImage(javaLogoRes.getFilePart());
        javaLogoImg.setAltText(getResource().getMessage("welcome_java_logo"));
        footerLayout.add(javaLogoImg);
    }

    protected void setResource(SsgConsoleResource aResource)
    {
        m_resource = aResource;
    }

    /**
     * Returns an empty vertical box with a gap of 4, so the titled section stays empty unless a
     * subclass overrides this.
     */
    protected WContainer usefulLinks() {
        WBoxLayout linksLayout = new WBoxLayout("vertical");
        linksLayout.setGap(4);

        return linksLayout;
    }

    protected String getHelpHyperlink(String helpFile) {
        PackageBean pkBean = null;
        try {
            // A ConsoleException here is ignored and leaves pkBean null, which makes the method
            // return "#".
            pkBean = ApplicationBean.getPackageBean("cfg");
        } catch (ConsoleException ce) {}
        if (pkBean != null) {
           String helpBundleName = pkBean.getHelp_bundle_name();
           // For bundle B and file x.html this yields
           // javascript:findHelpController().showHelp('B', 'x.html').
           return "javascript:findHelpController().showHelp('" + helpBundleName + "', '" + helpFile + "')";
        }
        return "#";
    }

    protected String getHelpHyperlink2(String helpFile) {
        PackageBean pkBean = null;
        try {
            pkBean = ApplicationBean.getPackageBean("cfg");
        } catch (ConsoleException ce) {}
        if (pkBean != null) {
           // The package bean only gates the link here; the bundle name is fixed rather than read
           // from the bean.
           String helpBundleName = "com.ibm.storage.DS6000.learning";
           return "javascript:findHelpController().showHelp('" + helpBundleName + "', '" + helpFile + "')";
        }
        return "#";
    }    
}
