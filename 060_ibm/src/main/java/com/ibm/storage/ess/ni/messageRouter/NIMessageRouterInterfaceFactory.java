package com.ibm.storage.ess.ni.messageRouter;

/**
 * The purpose of this Interface is to Initiate use of the respective
 * implementation of the NIMessageRouter interface.  The method used within
 * this class must be called before using any of the methods in the NIMessageRouter interface.
 */
public class NIMessageRouterInterfaceFactory {

    /**
     * Method to Generate Message Router Instance
     *
     *
     * @return NIMessageRouter
     */
    static public NIMessageRouter getNIMessageRouterInstance() {

        NIMessageRouter retv = null;

        NIMessageRouterMetaData.setFileNamePath(System.getProperty("RoutingTableFileProperty"));
 
        if (NIMessageRouterMetaData.getFileNamePath() == null)
        {
            retv = new NIMessageRouterInterface();
        } // No properties find use default messsage router interface
        else
        {
            retv = new NIMessageRouterConfigurationInterface();
        } // Property found use management config
        // If the property is set then management is assumed.
        return retv;
    }

    private NIMessageRouterInterfaceFactory() {
        // We do not allow a default constructor
    }
}
