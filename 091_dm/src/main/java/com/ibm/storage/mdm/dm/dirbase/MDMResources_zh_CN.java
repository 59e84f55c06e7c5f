package com.ibm.storage.mdm.dm.dirbase;

import java.util.ListResourceBundle;

/**
 * ResourceBundle picks this class for the zh_CN locale. The literal characters need the source
 * compiled with its own encoding.
 */
public class MDMResources_zh_CN extends ListResourceBundle {
    public Object[][] getContents() { return contents; }

    static final private Object[][] contents = {

		/** Name for the MDM Server Extension */
		{"extensionMDMServer.name", "MDM Director 服务器扩展"},

        /** Name for the MDM Inventory Extension */
        {"extensionDMInventory.name", "MDM 设备管理器库存"},

        /** Name for the MDM CoServer Extension */
        {"extensionCoserverComm.name", "MDM 设备管理器协服务器"},

        /** Name for the MDM Discovery Extension */
        {"extensionMDMDiscovery.name", "MDM 设备管理器"},

        /** Vendor of the MDM Server Extension */
        {"extension.vendor", "IBM"},

		{"TaskTitle", "MDM 测试客户机"}

    }; // End contents static variable

} // end class MDMResources_zh_CN
