/*
 * The class and resource actions of the storage unit stand-in (RmcUnit) that the NI agents
 * invoke, answered from the action's input and the unit's resources.
 */
package standin.rmc;

import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;

class RmcActions {

	static CtStructuredData[] resourceAction(RmcUnit.Resource r, String action, CtDataType[] in) {
		switch (r.type.name + " " + action) {
		case "IBM.EssStorageFacilityImage getRsControls":
			// in: control name; out: its value, -1 for a control the image does not have
			CtDataType value = r.attributes.get(text(in[0]));
			return data(value != null ? value : new CtInt32(-1));
		case "IBM.EssStorageFacilityImage updateRsControls":
			// in: control name, new value
			r.attributes.put(text(in[0]), in[1]);
			return data();
		default:
			throw new UnsupportedOperationException("The action " + action + " is not defined for " + r.type.name + ".");
		}
	}

	static CtStructuredData[] classAction(RmcUnit.ResourceClass type, String action, CtDataType[] in) {
		switch (type.name + " " + action) {
		default:
			throw new UnsupportedOperationException("The class action " + action + " is not defined for " + type.name + ".");
		}
	}

	private static String text(CtDataType value) {
		return ((CtString) value).getData();
	}

	/** One structured data response holding the values. */
	private static CtStructuredData[] data(CtDataType... values) {
		return new CtStructuredData[] { new CtStructuredData(values) };
	}
}
