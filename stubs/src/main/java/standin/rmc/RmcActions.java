/*
 * The class and resource actions of the storage unit stand-in (RmcUnit) that the NI agents
 * invoke, answered from the action's input and the unit's resources, and the volumes the unit
 * refuses to define or remove.
 */
package standin.rmc;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.rmcjni.McErrNum;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtBinary;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtInt32Array;
import com.ibm.rsct.util.CtInt64;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.rsct.util.CtUint64;
import com.ibm.rsct.util.CtUint64Array;

import java.util.ArrayList;
import java.util.List;

class RmcActions {

	/** Sets the attributes of a defined resource that follow from those it was defined with. */
	static void defined(RmcUnit.Resource r) {
		// a volume group, a host port or a host (a hidden host port) gets the next free number of
		// its kind on the unit
		for (String number : new String[] { "IBM.EssVolumeGroup volumeGroup", "IBM.EssScsiHostPort scsiHostPort",
				"IBM.EssResourceGroup resourceGroup" }) {
			String[] n = number.split(" ");
			if (r.type.name.equals(n[0]) && r.attributes.get(n[1]) == null) {
				int next = 0;
				for (RmcUnit.Resource other : r.type.resources) {
					if (other.attributes.get(n[1]) != null && hidden(other) == hidden(r)) {
						next = Math.max(next, ((CtInt32) other.attributes.get(n[1])).getData() + 1);
					}
				}
				r.attributes.put(n[1], new CtInt32(next));
			}
		}
		if (r.type.name.equals("IBM.EssLogicalVolume")) {
			// volume number LLVV: LSS LL, address group its first digit; the capacity asked for
			String number = text(r.attributes.get("logicalVolumeNumber"));
			r.attributes.put("logicalSubsystem", new CtString(number.substring(0, 2)));
			r.attributes.put("addressGroup", new CtString(number.substring(0, 1)));
			CtDataType requested = r.attributes.get("requestedCapacity");
			if (requested != null) {
				r.attributes.put("capacity", new CtInt64(((CtUint64) requested).getJniData()));
			}
			countVolumes(r, 1);
		}
	}

	/** Sets the attributes of a changed resource that follow from those set: a volume's capacity. */
	static void changed(RmcUnit.Resource r, com.ibm.rsct.rmcjni.McAttribute[] set) {
		for (com.ibm.rsct.rmcjni.McAttribute a : set) {
			if (r.type.name.equals("IBM.EssLogicalVolume") && a.getName().equals("requestedCapacity")) {
				r.attributes.put("capacity", new CtInt64(((CtUint64) a.getValue()).getJniData()));
			}
		}
	}

	/** Sets the resources that name an undefined resource: a volume leaves its volume groups. */
	static void undefined(RmcUnit.Resource r) {
		if (r.type.name.equals("IBM.EssLogicalVolume")) {
			CtString number = (CtString) r.attributes.get("logicalVolumeNumber");
			for (RmcUnit.Resource group : RmcUnit.resources("IBM.EssVolumeGroup")) {
				List<CtString> numbers = new ArrayList<CtString>();
				for (int volume : volumes(group)) {
					if (volume != Integer.parseInt(number.getData(), 16)) {
						numbers.add(new CtString(String.format("%04X", volume)));
					}
				}
				group.attributes.put("volumes", new CtArray(CtDataType.CT_STRING_ARRAY, numbers.toArray(new CtString[0])));
			}
			countVolumes(r, -1);
		}
	}

	/** Adds n to the volume count of the volume's extent pool. */
	private static void countVolumes(RmcUnit.Resource volume, int n) {
		CtDataType number = volume.attributes.get("segmentPool");
		for (RmcUnit.Resource pool : RmcUnit.resources("IBM.EssSegmentPool")) {
			if (number != null && ((CtInt32) pool.attributes.get("segmentPool")).getData() == ((CtInt32) number).getData()) {
				int count = ((CtInt32) pool.attributes.get("numberLogicalVolumes")).getData();
				pool.attributes.put("numberLogicalVolumes", new CtInt32(count + n));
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
		case "IBM.EssStorageFacilityImage queryLICFeatureKeys":
			// out: 0, 0, 0, the number of keys, 0, 0, the machine signature, then the keys' types,
			// the keys and their enablements (storage type, scale, range in the low 16 bits)
			CtArray types = (CtArray) r.attributes.get("licFeatureKeyTypes");
			return data(new CtInt32(0), new CtInt32(0), new CtInt32(0), new CtInt32(types.getData().length), new CtInt32(0),
					new CtInt32(0), r.attributes.get("machineSignature"), types, r.attributes.get("licFeatureKeys"),
					r.attributes.get("licFeatureKeyEnablements"));
		case "IBM.EssStorageFacilityImage queryEncryptionGroups":
			// out: the groups' IDs, states and labels, an error code, then per group the key
			// timestamps, recovery key state, secondary label and certificate type (none set)
			CtArray groups = (CtArray) r.attributes.get("encryptionGroups");
			int n = groups.getData().length;
			CtString[] none = new CtString[n];
			java.util.Arrays.fill(none, new CtString(""));
			return data(groups, new CtInt32Array(new int[n]), r.attributes.get("encryptionGroupLabels"), new CtInt32(0),
					new CtInt32Array(new int[n]), new CtInt32Array(new int[n]), new CtInt32Array(new int[n]),
					new CtInt32Array(new int[n]), new CtArray(CtDataType.CT_STRING_ARRAY, none),
					new CtArray(CtDataType.CT_STRING_ARRAY, none));
		case "IBM.EssLogicalVolume queryExtentSummary":
			// out: volume, extent type, data and configuration state, extents, real and virtual
			// extents, volume type, allocation method, extents migrating, pool migrated from
			return extentSummary(r);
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
		case "IBM.EssRank queryExtentUsage":
			// out: rank, pool, extent type, data and configuration state, extents, extents used,
			// extents migrating from and to the rank
			return extentUsage(r);
		case "IBM.EssSegmentPool queryExtentAvailability":
			// out: pool, limit enabled, limit, threshold, status, percent allocated and available,
			// the real extents, allowed, allocated, reserved and available, the same for the
			// virtual extents, tiers, managed by Easy Tier, ESE minimum and maximum limit,
			// threshold and status, monitor status
			return extentAvailability(r);
		default:
			throw new UnsupportedOperationException("The action " + action + " is not defined for " + r.type.name + ".");
		}
	}

	static CtStructuredData[] classAction(RmcUnit.ResourceClass type, String action, CtDataType[] in) {
		switch (type.name + " " + action) {
		case "IBM.EssVolumeGroup queryVolumeGroups":
			// in: volume number; out: the volume and its data type, then the number and type of
			// each volume group that holds it
			return volumeGroups(type, text(in[0]));
		case "IBM.EssHAPort queryLogins":
			// in: start index, count; out: the host logins the I/O ports know (an attribute
			// "logins" of a port: WWPN, WWNN pairs), header at positions 2-9, lists at 10-14
			List<long[]> logins = new ArrayList<long[]>();
			for (RmcUnit.Resource port : type.resources) {
				CtArray list = (CtArray) port.attributes.get("logins");
				for (int i = 0; list != null && i + 1 < list.getData().length; i += 2) {
					logins.add(new long[] { ((CtInt32) port.attributes.get("interfaceIdentifier")).getData(),
							Long.parseUnsignedLong(text(list.getData()[i]), 16), Long.parseUnsignedLong(text(list.getData()[i + 1]), 16) });
				}
			}
			int start = ((CtInt32) in[0]).getData();
			int count = Math.max(0, Math.min(((CtInt32) in[1]).getData(), logins.size() - start));
			int[] ids = new int[count], types = new int[count], paths = new int[count];
			long[] wwpns = new long[count], wwnns = new long[count];
			for (int i = 0; i < count; i++) {
				long[] login = logins.get(start + i);
				ids[i] = (int) login[0];
				wwpns[i] = login[1];
				wwnns[i] = login[2];
			}
			return data(new CtInt32(0), new CtInt32(0), new CtInt32(count), new CtInt32(start), new CtInt32(count),
					new CtInt32(start + count >= logins.size() ? 1 : 0), new CtInt32(0), new CtInt32(logins.size()),
					new CtInt32(logins.size()), new CtInt32(0), new CtInt32Array(ids), new CtInt32Array(types),
					new CtInt32Array(paths), new CtUint64Array(wwpns), new CtUint64Array(wwnns));
		case "IBM.EssHAPort queryUnknownWWPNs":
			// in: start index, count; out: the host logins whose WWPN no host port names, header
			// at positions 2-5, lists of port IDs, WWPNs and WWNNs at 7-9
			List<long[]> unknown = unknownLogins(type);
			int first = ((CtInt32) in[0]).getData();
			int n = Math.max(0, Math.min(((CtInt32) in[1]).getData(), unknown.size() - first));
			int[] portIds = new int[n];
			long[] portWwpns = new long[n], nodeWwnns = new long[n];
			for (int i = 0; i < n; i++) {
				long[] login = unknown.get(first + i);
				portIds[i] = (int) login[0];
				portWwpns[i] = login[1];
				nodeWwnns[i] = login[2];
			}
			return data(new CtInt32(0), new CtInt32(0), new CtInt32(n), new CtInt32(first), new CtInt32(n),
					new CtInt32(first + n >= unknown.size() ? 1 : 0), new CtInt32(0), new CtInt32Array(portIds),
					new CtUint64Array(portWwpns), new CtUint64Array(nodeWwnns));
		case "IBM.EssScsiHostPort listPortProfiles":
			// out: the port profiles the unit knows (its class attribute portProfiles)
			return data(((CtArray) type.attributes.get("portProfiles")).getData());
		case "IBM.EssLogicalVolume createVolumes":
			// in: attribute tags (a bit per input field, first field first), the volumes as a bit
			// mask (a bit per volume number of the LSS), the LSS, then the attributes all volumes
			// get (those tagged of VOLUME_ATTRIBUTES) and the user names by volume number; out:
			// the LSS and 0, then per volume its number, 0 and its error (0: defined)
			return createVolumes(type, in);
		case "IBM.EssLogicalVolume deleteVolumes":
			// in: the LSS, the volumes as a bit mask (a bit per volume number of the LSS), the force
			// flag; out: the LSS and 0, then per volume its number, 0 and its error (0: removed)
			return deleteVolumes(type, in);
		default:
			throw new UnsupportedOperationException("The class action " + action + " is not defined for " + type.name + ".");
		}
	}

	/**
	 * The extents of a pool: all of its ranks' extents are allowed, those of its volumes
	 * (capacity in 512-byte blocks, rounded up to the extent size of its ranks) are allocated, the
	 * rest available; it has no virtual extents in use.
	 */
	private static CtStructuredData[] extentAvailability(RmcUnit.Resource pool) {
		int number = ((CtInt32) pool.attributes.get("segmentPool")).getData();
		long extentSize = 1L << 30;
		for (RmcUnit.Resource rank : RmcUnit.resources("IBM.EssRank")) {
			if (((CtInt32) rank.attributes.get("segmentPool")).getData() == number) {
				extentSize = ((CtInt64) rank.attributes.get("segmentSize")).getData();
			}
		}
		long allocated = 0;
		for (RmcUnit.Resource volume : RmcUnit.resources("IBM.EssLogicalVolume")) {
			CtDataType volumePool = volume.attributes.get("segmentPool");
			CtDataType capacity = volume.attributes.get("capacity");
			if (volumePool != null && capacity != null && ((CtInt32) volumePool).getData() == number) {
				long bytes = ((CtInt64) capacity).getData() * 512;
				allocated += (bytes + extentSize - 1) / extentSize;
			}
		}
		int extents = (int) ((CtInt64) pool.attributes.get("numberSegments")).getData();
		int virtualExtents = (int) ((CtInt64) pool.attributes.get("numberVirtualSegments")).getData();
		int percent = extents == 0 ? 0 : (int) (allocated * 100 / extents);
		return data(pool.attributes.get("segmentPool"), pool.attributes.get("segmentLimitEnabled"),
				pool.attributes.get("segmentLimit"), pool.attributes.get("segmentThreshold"), pool.attributes.get("status"),
				new CtInt32(percent), new CtInt32(100 - percent), new CtInt32(extents), new CtInt32(extents),
				new CtInt32((int) allocated), new CtInt32(0), new CtInt32(extents - (int) allocated),
				pool.attributes.get("virtualSegmentLimitEnabled"), pool.attributes.get("virtualSegmentLimit"),
				pool.attributes.get("virtualSegmentThreshold"), pool.attributes.get("virtualSegmentStatus"),
				new CtInt32(0), new CtInt32(virtualExtents == 0 ? 0 : 100), new CtInt32(virtualExtents),
				new CtInt32(virtualExtents), new CtInt32(0), new CtInt32(0), new CtInt32(virtualExtents), new CtInt32(1),
				new CtInt32(0), pool.attributes.get("eseSegmentMinimumLimit"), pool.attributes.get("eseSegmentMaximumLimit"),
				pool.attributes.get("eseSegmentThreshold"), pool.attributes.get("eseSegmentStatus"), new CtInt32(0));
	}

	/** The attributes of fields 3-10 of the createVolumes input, in their order. */
	private static final String[] VOLUME_ATTRIBUTES = { "segmentPool", "dataType", "volumeType", "requestedCapacity",
			"extentAllocationMethod", "dynamicSegmentAllocation", "performanceGroup", "resourceGroup" };

	/** The unit's errors for a volume it refuses to define or remove (the NI layer's codes for them). */
	static final int VOLUME_EXISTS = 0xBE535402, NO_VOLUME_POOL = 0xBE535403, NO_VOLUME_LSS = 0xBE535407,
			NO_VOLUME = 0xBE610009;

	/** The unit's refusal of a resource defined with these attributes, null when it takes it. */
	static McErrNum refusal(RmcUnit.ResourceClass type, McAttribute[] attributes) {
		if (!type.name.equals("IBM.EssLogicalVolume")) {
			return null;
		}
		java.util.Map<String, CtDataType> a = new java.util.HashMap<String, CtDataType>();
		for (McAttribute attribute : attributes == null ? new McAttribute[0] : attributes) {
			a.put(attribute.getName(), attribute.getValue());
		}
		String number = text(a.get("logicalVolumeNumber"));
		if (!RmcUnit.select(type, "logicalVolumeNumber==\"" + number + "\"").isEmpty()) {
			return RmcUnit.error(VOLUME_EXISTS, "Volume " + number + " already exists.");
		}
		if (a.get("segmentPool") != null && select("IBM.EssSegmentPool", "segmentPool==" + ((CtInt32) a.get("segmentPool")).getData()).isEmpty()) {
			return RmcUnit.error(NO_VOLUME_POOL, "Extent pool " + ((CtInt32) a.get("segmentPool")).getData() + " of volume " + number + " does not exist.");
		}
		if (select("IBM.EssLogicalSubsystem", "logicalSubsystem==\"" + number.substring(0, 2) + "\"").isEmpty()) {
			return RmcUnit.error(NO_VOLUME_LSS, "LSS " + number.substring(0, 2) + " of volume " + number + " does not exist.");
		}
		return null;
	}

	private static List<RmcUnit.Resource> select(String className, String select) {
		RmcUnit.ResourceClass type = RmcUnit.classes().get(className);
		return type == null ? new ArrayList<RmcUnit.Resource>() : RmcUnit.select(type, select);
	}

	/** Defines the volumes of one LSS the createVolumes input names, each as a single define would. */
	private static CtStructuredData[] createVolumes(RmcUnit.ResourceClass type, CtDataType[] in) {
		byte[] tags = ((CtBinary) in[0]).getData();
		byte[] volumes = ((CtBinary) in[1]).getData();
		int lss = ((CtInt32) in[2]).getData();
		List<CtStructuredData> out = new ArrayList<CtStructuredData>();
		out.add(new CtStructuredData(new CtDataType[] { new CtInt32(lss), new CtInt32(0) }));
		for (int v = 0; v < volumes.length * 8; v++) {
			if ((volumes[v / 8] & (0x80 >>> v % 8)) == 0) {
				continue;
			}
			List<McAttribute> attributes = new ArrayList<McAttribute>();
			attributes.add(new McAttribute("logicalVolumeNumber", 0, new CtString(String.format("%02X%02X", lss, v))));
			for (int field = 3; field < in.length; field++) {
				if ((tags[field / 8] & (0x80 >>> field % 8)) != 0) {
					attributes.add(new McAttribute(field < 11 ? VOLUME_ATTRIBUTES[field - 3] : "userName", 0,
							field < 11 ? in[field] : ((CtArray) in[field]).getData()[v]));
				}
			}
			McAttribute[] a = attributes.toArray(new McAttribute[0]);
			McErrNum refused = refusal(type, a);
			if (refused == null) {
				RmcUnit.define(type, a);
			}
			out.add(new CtStructuredData(new CtDataType[] { new CtInt32(lss << 8 | v), new CtInt32(0),
					new CtInt32(refused == null ? 0 : refused.getErrorId()) }));
		}
		return out.toArray(new CtStructuredData[0]);
	}

	/** Removes the volumes of one LSS the deleteVolumes input names, each as a single undefine would. */
	private static CtStructuredData[] deleteVolumes(RmcUnit.ResourceClass type, CtDataType[] in) {
		int lss = ((CtInt32) in[0]).getData();
		byte[] volumes = ((CtBinary) in[1]).getData();
		List<CtStructuredData> out = new ArrayList<CtStructuredData>();
		out.add(new CtStructuredData(new CtDataType[] { new CtInt32(lss), new CtInt32(0) }));
		for (int v = 0; v < volumes.length * 8; v++) {
			if ((volumes[v / 8] & (0x80 >>> v % 8)) == 0) {
				continue;
			}
			List<RmcUnit.Resource> found = RmcUnit.select(type, "logicalVolumeNumber==\"" + String.format("%02X%02X", lss, v) + "\"");
			for (RmcUnit.Resource r : found) {
				type.resources.remove(r);
				undefined(r);
			}
			out.add(new CtStructuredData(new CtDataType[] { new CtInt32(lss << 8 | v), new CtInt32(0),
					new CtInt32(found.isEmpty() ? NO_VOLUME : 0) }));
		}
		return out.toArray(new CtStructuredData[0]);
	}

	/**
	 * The extents of a rank: its pool's allocated extents (as queryExtentAvailability counts
	 * them) fill the pool's ranks in their order; none migrate.
	 */
	private static CtStructuredData[] extentUsage(RmcUnit.Resource rank) {
		int number = ((CtInt32) rank.attributes.get("segmentPool")).getData();
		long extentSize = ((CtInt64) rank.attributes.get("segmentSize")).getData();
		long allocated = 0;
		for (RmcUnit.Resource volume : RmcUnit.resources("IBM.EssLogicalVolume")) {
			CtDataType volumePool = volume.attributes.get("segmentPool");
			CtDataType capacity = volume.attributes.get("capacity");
			if (volumePool != null && capacity != null && ((CtInt32) volumePool).getData() == number) {
				allocated += (((CtInt64) capacity).getData() * 512 + extentSize - 1) / extentSize;
			}
		}
		long used = 0;
		for (RmcUnit.Resource other : RmcUnit.resources("IBM.EssRank")) {
			if (((CtInt32) other.attributes.get("segmentPool")).getData() == number) {
				used = Math.min(allocated, ((CtInt64) other.attributes.get("numberSegments")).getData());
				allocated -= used;
				if (other == rank) {
					break;
				}
			}
		}
		return data(rank.attributes.get("rank"), rank.attributes.get("segmentPool"), rank.attributes.get("segmentType"),
				rank.attributes.get("dataState"), rank.attributes.get("configurationState"),
				new CtInt32((int) ((CtInt64) rank.attributes.get("numberSegments")).getData()), new CtInt32((int) used),
				new CtInt32(0), new CtInt32(0));
	}

	/** The I/O ports' host logins (port, WWPN, WWNN) whose WWPN no host port of the unit has. */
	private static List<long[]> unknownLogins(RmcUnit.ResourceClass ports) {
		List<Long> known = new ArrayList<Long>();
		for (RmcUnit.Resource hostPort : RmcUnit.resources("IBM.EssScsiHostPort")) {
			if (hidden(hostPort) == 0) {
				known.add(Long.parseUnsignedLong(text(hostPort.attributes.get("aWWPN")), 16));
			}
		}
		List<long[]> logins = new ArrayList<long[]>();
		for (RmcUnit.Resource port : ports.resources) {
			CtArray list = (CtArray) port.attributes.get("logins");
			for (int i = 0; list != null && i + 1 < list.getData().length; i += 2) {
				long wwpn = Long.parseUnsignedLong(text(list.getData()[i]), 16);
				if (!known.contains(wwpn)) {
					logins.add(new long[] { ((CtInt32) port.attributes.get("interfaceIdentifier")).getData(), wwpn,
							Long.parseUnsignedLong(text(list.getData()[i + 1]), 16) });
				}
			}
		}
		return logins;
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

	/** A volume's extents (its capacity rounded up to the extent size of its pool's ranks), all real. */
	private static CtStructuredData[] extentSummary(RmcUnit.Resource volume) {
		long extentSize = 1L << 30;
		for (RmcUnit.Resource rank : RmcUnit.resources("IBM.EssRank")) {
			if (((CtInt32) rank.attributes.get("segmentPool")).getData() == ((CtInt32) volume.attributes.get("segmentPool")).getData()) {
				extentSize = ((CtInt64) rank.attributes.get("segmentSize")).getData();
			}
		}
		long extents = (((CtInt64) volume.attributes.get("capacity")).getData() * 512 + extentSize - 1) / extentSize;
		return data(volume.attributes.get("logicalVolumeNumber"), new CtInt32(4), volume.attributes.get("dataState"),
				volume.attributes.get("configurationState"), new CtInt64(extents), new CtInt64(extents), new CtInt64(0),
				volume.attributes.get("volumeType"), volume.attributes.get("extentAllocationMethod"), new CtInt32(0),
				new CtInt32(-1));
	}

	/** The volume groups that hold a volume, after an entry for the volume. */
	private static CtStructuredData[] volumeGroups(RmcUnit.ResourceClass groups, String number) {
		List<CtStructuredData> out = new ArrayList<CtStructuredData>();
		CtDataType dataType = new CtInt32(0);
		for (RmcUnit.Resource volume : RmcUnit.resources("IBM.EssLogicalVolume")) {
			if (text(volume.attributes.get("logicalVolumeNumber")).equals(number)) {
				dataType = volume.attributes.get("dataType");
			}
		}
		out.add(new CtStructuredData(new CtDataType[] { new CtString(number), dataType }));
		for (RmcUnit.Resource group : groups.resources) {
			if (volumes(group).contains(Integer.parseInt(number, 16))) {
				out.add(new CtStructuredData(new CtDataType[] { group.attributes.get("volumeGroup"), group.attributes.get("type") }));
			}
		}
		return out.toArray(new CtStructuredData[0]);
	}

	/** 1 for a hidden resource (a host of the host ports), else 0. */
	private static int hidden(RmcUnit.Resource r) {
		CtDataType hidden = r.attributes.get("hidden");
		return hidden == null ? 0 : ((CtInt32) hidden).getData();
	}

	/** One structured data response holding the values. */
	private static CtStructuredData[] data(CtDataType... values) {
		return new CtStructuredData[] { new CtStructuredData(values) };
	}
}
