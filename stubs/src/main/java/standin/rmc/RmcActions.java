/*
 * The class and resource actions of the storage unit stand-in (RmcUnit) that the NI agents
 * invoke, answered from the action's input and the unit's resources.
 */
package standin.rmc;

import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtBinary;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtInt64;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.rsct.util.CtUint64;

import java.util.ArrayList;
import java.util.List;

class RmcActions {

	/** Sets the attributes of a defined resource that follow from those it was defined with. */
	static void defined(RmcUnit.Resource r) {
		if (r.type.name.equals("IBM.EssLogicalVolume")) {
			// volume number LLVV: LSS LL, address group its first digit; the capacity asked for
			String number = text(r.attributes.get("logicalVolumeNumber"));
			r.attributes.put("logicalSubsystem", new CtString(number.substring(0, 2)));
			r.attributes.put("addressGroup", new CtString(number.substring(0, 1)));
			CtDataType requested = r.attributes.get("requestedCapacity");
			if (requested != null) {
				r.attributes.put("capacity", new CtInt64(((CtUint64) requested).getJniData()));
			}
		}
	}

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
		case "IBM.EssServerPartition queryRunningImageLevel":
			// in: image type (S system image, P operating system); out: return code, level
			CtDataType level = r.attributes.get("runningImageLevel" + text(in[0]));
			return level != null ? data(new CtInt32(0), level) : data(new CtInt32(1), new CtString(""));
		case "IBM.EssVolumeGroup getVolumeMask":
		case "IBM.EssVolumeGroup getVolumeMap":
			// out: group number, type, the volumes as a bit mask (a bit per volume number, 32 bytes
			// an LSS) or a map (LSS and volume byte pairs, 0xFF pairs unused)
			return data(r.attributes.get("volumeGroup"), r.attributes.get("type"),
					new CtBinary(action.endsWith("Mask") ? mask(volumes(r)) : map(volumes(r))));
		case "IBM.EssVolumeGroup changeVolumeMask":
		case "IBM.EssVolumeGroup changeVolumeMap":
			// in: the new volumes as a mask or map, then options
			byte[] bytes = ((CtBinary) in[0]).getData();
			List<CtString> numbers = new ArrayList<CtString>();
			for (int i = 0; i < bytes.length * 8; i++) {
				if (action.endsWith("Mask") && (bytes[i / 8] & (0x80 >>> i % 8)) != 0) {
					numbers.add(new CtString(String.format("%04X", i)));
				} else if (action.endsWith("Map") && i % 16 == 0 && (bytes[i / 8] & bytes[i / 8 + 1] & 0xFF) != 0xFF) {
					numbers.add(new CtString(String.format("%02X%02X", bytes[i / 8] & 0xFF, bytes[i / 8 + 1] & 0xFF)));
				}
			}
			r.attributes.put("volumes", new CtArray(CtDataType.CT_STRING_ARRAY, numbers.toArray(new CtString[0])));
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

	/** The volume numbers (LLVV, hex) a volume group holds. */
	private static List<Integer> volumes(RmcUnit.Resource group) {
		List<Integer> numbers = new ArrayList<Integer>();
		CtArray list = (CtArray) group.attributes.get("volumes");
		for (CtDataType number : list == null ? new CtDataType[0] : list.getData()) {
			numbers.add(Integer.parseInt(text(number), 16));
		}
		return numbers;
	}

	private static byte[] mask(List<Integer> volumes) {
		byte[] bytes = new byte[0x2000];
		for (int n : volumes) {
			bytes[n / 8] |= 0x80 >>> n % 8;
		}
		return bytes;
	}

	private static byte[] map(List<Integer> volumes) {
		byte[] bytes = new byte[0x200];
		java.util.Arrays.fill(bytes, (byte) 0xFF);
		for (int i = 0; i < volumes.size(); i++) {
			bytes[2 * i] = (byte) (volumes.get(i) >> 8);
			bytes[2 * i + 1] = (byte) (int) volumes.get(i);
		}
		return bytes;
	}

	private static String text(CtDataType value) {
		return ((CtString) value).getData();
	}

	/** One structured data response holding the values. */
	private static CtStructuredData[] data(CtDataType... values) {
		return new CtStructuredData[] { new CtStructuredData(values) };
	}
}
