package com.ibm.storage.console.help.ps.wcl;

import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.help.eclipse.webclient.HTMLController;
import com.ibm.storage.console.help.eclipse.webclient.HelpDescriptor;

/**
 * Controller that can be used with the WCL framework
 *
 */
public class WEController
{

    /**
     * Every method delegates to this HTMLController; this class only wraps its output in WCL
     * objects.
     */
    private HTMLController controller;

    /** Creates the controller for the given descriptor */
    public WEController(HelpDescriptor _descriptor)
    {
        controller = new HTMLController(_descriptor);
    }

    /**
     * get the controller header object to use controller in WCL API based
     * GUIs
     * @return
     */
    public WHeadMarkup getControllerHeader()
    {
        WHeadMarkup controllerHeader = new WHeadMarkup();
        // The controller include is placed in the page head for all HTML renderers. A page needs
        // this header for the load and unload calls below to find their scripts.
        controllerHeader.setMarkup(controller.getControllerInclude(), RendererInfo.HTML_ALL);
        return controllerHeader;
    }

    /**
     * get the controller header object to use controller in WCL API based
     * GUIs
     * @param _implFunction
     * @return
     */
    public WHeadMarkup getControllerHeader(String _implFunction)
    {
        WHeadMarkup controllerHeader = new WHeadMarkup();
        controllerHeader.setMarkup(controller.getControllerInclude(_implFunction), RendererInfo.HTML_ALL);
        return controllerHeader;
    }

    
    
    /**
     * get the load function call for the controller.
     * <p>
     * 
     * Note: The output must still be embedded into the onLoad part of the
     * outputed BODY tag.
     * </p>
     * 
     * @return Proper JavaScript string (ends with ';')
     */
    public String getControllerLoadCallJS()
    {
        // The returned string is not inserted anywhere by this class. The caller must place it in
        // the BODY onLoad attribute.
        return controller.getControllerLoadCall();
    }

    
    /**
     * get the unload function call for the controller.
     * <p>
     * 
     * Note: The output must still be embedded into the onUnload part of the
     * outputed BODY tag.
     * </p>
     * 
     * @return Proper JavaScript string (ends with ';')
     */
    public String getControllerUnloadCallJS()
    {
        // As with the load call, the caller must place this string in the BODY onUnload attribute.
        return controller.getControllerUnloadCall();
    }
    
    /** Utility method to get path to plugin */
    public String getEclipsePath()
    {
        return controller.getEclipsePath();
    }
    
}
