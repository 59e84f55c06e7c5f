/*
 * Supplies the DS6000-specific installer constants as a resource bundle. getContents returns only
 * contentsReef, and the constructor chains an SSGGUIIConst instance as parent, so keys not found
 * here are looked up there. The parent is created with BldUtil.instantiateWithoutReplace because
 * ReefIInit registers ReefIConst as the replacement for SSGGUIIConst; a replacing lookup would
 * build another ReefIConst and recurse. instantiate goes through the replacing
 * BldUtil.instantiate.
 */
package com.ibm.itcins.ssggui.reef;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica2.ICAInstConst;
import com.ibm.itcins.ssggui.SSGGUIIConst;

import java.util.ResourceBundle;

public class ReefIConst extends SSGGUIIConst {


    /**
     * componentsIDs, componentsUIDs and commentsForFeaturesComponents line up by index: 0 is the
     * product, 1 Base and 2 SM. An entry added to one must be added at the same position in the
     * others. The Maps entry holds pairs of an internal key followed by its external key.
     */
    static final Object[][] contentsReef = {

        // maps internal version keys to external version keys
        {"Maps.InternalVersionKeysToExternalVerionKeys",
                                          new String [][] {
                                                           {"productVRMF", "PRODUCT_VERSION"},
                                                           {"guiVRMF", "CONSOLE_VERSION"},
                                                           {"smVRMF", "SM_VERSION"}
                                                          }
        },

		// component and features IDs and Keys


        {"componentsIDs", new String [] { "product",
                                          "Base",
                                          "SM"
        }},

		{"componentsUIDs", new String [] { "ibmdsstoragemanager6000",
                                           "ibmdsstoragemanager6000.base",
                                           "ibmdsstoragemanager6000.sm"
        }},

		// Comments
		{"commentsForFeaturesComponents",
                                         new String [] {
                                                        "UpdateSoftwareObjectKeys.ProductComment",
                                                        "UpdateSoftwareObjectKeys.BaseComponentComment",
                                                        "UpdateSoftwareObjectKeys.SmComponentComment"
                                                       }
        },

        // args for running the link for opening management console
        {"openURL_HTTPS_args", "/c start \"\" https://localhost:$W(wasExpressConfig.httpsPort)/DS6000"},
        {"openURL_HTTP_args", "/c start \"\" http://localhost:$W(wasExpressConfig.httpPort)/DS6000"},

        // ear file name
        {"applicationName", "DS6000.ear"},

        // EAR file name for Realtime mode
        {"realtimeApplicationName", "DS6000Realtime.ear"},

        // EAR file name for Simulated mode
        {"simulatedApplicationName", "DS6000Simulated.ear"},

        // SM classpath entries appended under Bobcat
        {"appendedSMClasspathInBobcat", new String [] { "temp" }},

        // the key of the DS8000 partner product
        {"partnerProductKey", "ibmdsstoragemanager8000"},

        // the DS8000 product's display name
        {"partnerProductDisplayName", "IBM System Storage DS8000 Storage Manager"},

        // plugins
        {"helpPlugins", "com.ibm.storage.smric.help.doc"},
        {"partnerHelpPlugins", "com.ibm.storage.ssic.help.doc"},
	};

    /**
     * Cached Class of SSGGUIIConst, looked up by name the first time a ReefIConst is constructed.
     */
    static Class ssguiIConstClass;
    public ReefIConst() {
        if (ssguiIConstClass == null) ssguiIConstClass = classForName("com.ibm.itcins.ssggui.SSGGUIIConst");
        // The cast holds only if the built object is a ResourceBundle, which setParent needs.
        ResourceBundle myReplacementBundle = (ResourceBundle)BldUtil.instantiateWithoutReplace(ssguiIConstClass.getName());
        setParent(myReplacementBundle);
    }
    
    /**
     * The result is cast to ReefIConst, so a registered replacement that is not a ReefIConst or
     * subclass would fail with ClassCastException.
     */
    public static ICAInstConst instantiate() {
        if (reefIConstClass == null) reefIConstClass = ReefIConst.class;
        return (ReefIConst)BldUtil.instantiate(reefIConstClass.getName());
    }
    static Class reefIConstClass;

    /**
    * Init the resources.
    * @return resources
    */
    @Override
    public Object[][] getContents() {
        // The same static array is returned each time, not a copy.
        return contentsReef;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError carrying the
     * same message, so the constructor needs no throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
