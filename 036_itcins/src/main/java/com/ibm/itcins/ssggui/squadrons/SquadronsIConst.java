/*
 * Supplies the resource contents for this product: feature IDs, component UIDs and comment keys.
 * The constructor attaches an SSGGUIIConst instance as the parent bundle, so keys not found here
 * are looked up there.
 */
package com.ibm.itcins.ssggui.squadrons;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica2.ICAInstConst;
import com.ibm.itcins.ssggui.SSGGUIIConst;

import java.util.ResourceBundle;

public class SquadronsIConst extends SSGGUIIConst {

	/**
	 * Each of the three arrays lists two entries in the same order: the product entry first, then
	 * the base entry.
	 */
	static final Object[][] contentsSquadrons = {
		//	Feature IDs
				{"componentsIDs", new String[] {
						"product", "Base"}
				},
						
		//	Component UIDs
				{"componentsUIDs", new String[] {
						"ibmdsstoragemanager8000",
						"ibmdsstoragemanager8000.base"}
				},
			
		//	Sw object key and file comment
				{"commentsForFeaturesComponents", new String[] {
						"UpdateSoftwareObjectKeys.ProductComment",
						"UpdateSoftwareObjectKeys.BaseComponentComment"}
				},
	};

	static Class ssggUIIConstClass;

	public SquadronsIConst() {

		super();
		// The Class is looked up once and cached in ssggUIIConstClass, then instantiated by name.
		setParent((ResourceBundle) BldUtil.instantiateWithoutReplace((ssggUIIConstClass == null
				? (ssggUIIConstClass = classForName("com.ibm.itcins.ssggui.SSGGUIIConst"))
				: ssggUIIConstClass).getName())); // resources in parent
	}

	public static ICAInstConst instantiate() {

		return (SquadronsIConst) BldUtil.instantiate(SquadronsIConst.class.getName());
	}

	public Object[][] getContents() {

		return contentsSquadrons;
	}

	static Class classForName(String className) {

		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Rethrown as an unchecked error so callers need no catch.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
