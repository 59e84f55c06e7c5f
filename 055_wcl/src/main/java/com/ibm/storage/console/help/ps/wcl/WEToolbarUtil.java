package com.ibm.storage.console.help.ps.wcl;

import com.ibm.psw.wcl.core.form.WImageButton;
import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.core.resource.UrlResource;
import com.ibm.storage.console.help.eclipse.webclient.HTMLToolbarUtil;
import com.ibm.storage.console.help.eclipse.webclient.HelpDescriptor;

/**
 * Some utilities for the implementation of Eclipse toolbars
 *
 */
public class WEToolbarUtil
{

    /** The image for the toggle button in open state */
    private final static String IMG_OPEN = "wcl/images/OpenPA.gif";

    /** The image for the toggle button in closed state */
    private final static String IMG_CLOSE = "wcl/images/ClosePA.gif";

    /** The image for the help button */
    private final static String IMG_HELP = "wcl/images/help.gif";

    /** Main helper instance */
    private HTMLToolbarUtil toolbarUtil;

    /** Creates the toolbar utility for the given descriptor */
    public WEToolbarUtil(HelpDescriptor _descriptor)
    {
        toolbarUtil = new HTMLToolbarUtil(_descriptor);
    }

    /**
     * Get path to reach plugin
     * 
     * @return the path to the plugin
     */
    public String getEclipsePath()
    {
        return toolbarUtil.getEclipsePath();
    }

    /**
     * get a help button. This is typically put into a toolbar
     * 
     * @return the button
     */
    public WImageButton getHelpButton()
    {

        // The image path is relative and is not prefixed with getEclipsePath, unlike the
        // assistant's close icon.
        WImageButton hButton = new WImageButton("ShowHelp", new UrlResource(IMG_HELP), true);
        hButton.setOnClick(getShowCallJS());
        return hButton;

    }

    /**
     * Get the JS display call.
     * <p>
     * Interesting for path based interaction from within the GUI
     * </p>
     */
    public String getShowCallJS()
    {
        return toolbarUtil.getShowCall();
    }

    /**
     * Get the JS toggle call.
     * <p>
     * Interesting for path based interaction from within the GUI
     * </p>
     */
    public String getToggleCallJS()
    {
        return toolbarUtil.getToggleCall();
    }

    /**
     * get a toggle button. This is typically put into a toolbar. This method returns a toggle button.
     * The toggle button shows the open or the close icon, based on the boolean value passed into
     * this method.
     * 
     * @param _open true : provides a toggle button with the open icon<br>
     *              false: provides a toggle button with the close icon<br>
     * @return WImageButton with the proper toggle icon (open or close icon) set based on passed parameter _open
     *
     */

    public WImageButton getTogglelButton(boolean _open)
    {
        WImageButton oButton;
        if (_open == true)
        {
            // Both states use the name "ToggleHelp", the same name passed to getToolbarInclude in
            // getToolbarHeader(true). Changing one without the other breaks that link.
            oButton = new WImageButton("ToggleHelp", new UrlResource(IMG_OPEN), true);
        }
        else
        {
            oButton = new WImageButton("ToggleHelp", new UrlResource(IMG_CLOSE), true);
        }

        // Both states get the same toggle call; _open only chooses the initial image.
        oButton.setOnClick(getToggleCallJS());
        return oButton;

    }

    /**
     * get the toolbarHeader which is needed to ensure the correct
     * loading of files in addressbar type GUIs. This can be embedded
     * in any WPage/WForm
     * 
     * @return
     */
    public WHeadMarkup getToolbarHeader()
    {
        WHeadMarkup toolbarHeader = new WHeadMarkup();
        // The include is emitted for all HTML renderers and can be added to any WPage or WForm.
        toolbarHeader.setMarkup(toolbarUtil.getToolbarInclude(), RendererInfo.HTML_ALL);
        return toolbarHeader;
    }

    /**
     * get the toolbarHeader which is needed to ensure the correct
     * loading of files in addressbar type GUIs. This can be embedded
     * in any WPage/WForm
     * 
     * @param _toggleAvailable
     *            to indicate if a toggle button is expected by include of
     *            other JS files
     * @return
     */
    public WHeadMarkup getToolbarHeader(boolean _toggleAvailable)
    {
    	 WHeadMarkup toolbarHeader = new WHeadMarkup();
          // With a toggle, the include gets the button name and both image paths, which must match
          // those used in getTogglelButton. Without one, the result equals getToolbarHeader().
          if (_toggleAvailable)
        	  toolbarHeader.setMarkup(toolbarUtil.getToolbarInclude("ToggleHelp", IMG_OPEN, IMG_CLOSE), RendererInfo.HTML_ALL);
          else
          	toolbarHeader.setMarkup(toolbarUtil.getToolbarInclude(), RendererInfo.HTML_ALL);
          return toolbarHeader;
    }

}
