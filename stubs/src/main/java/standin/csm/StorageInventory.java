/*
 * Part of the copy-services manager server stand-in: the storage systems the stand-in can reach,
 * read from the file named by -Dstandin.csm.storage. A line is
 *   ess|svc <box> <address>[,<address>] <port> <subsystem>:<volumes>... [ports=<hex>,...]
 *       [pools=<name>,...] [via=<host or console address>]
 * for example "ess 2107.75AAA01 127.0.0.1,127.0.0.2 1750 10:4 11:2 ports=0000,0001": LSS 10 with
 * volumes 1000-1003 and LSS 11 with 1100-1101 (an SVC box has I/O groups and volumes numbered
 * in each). A box is managed once a device is added at one of its addresses (or through the
 * host or console named by via).
 */
package standin.csm;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StorageInventory {

    /** One storage system. */
    static final class Box {
        final String kind;
        final String name;
        final String[] addresses;
        final int port;
        final Map<Integer, Integer> subsystems = new LinkedHashMap<Integer, Integer>();
        int[] ports = new int[0];
        String[] pools = new String[0];
        String via;

        Box(String kind, String name, String[] addresses, int port) {
            this.kind = kind;
            this.name = name;
            this.addresses = addresses;
            this.port = port;
        }

        boolean isSVC() {
            return kind.equals("svc");
        }

        String type() {
            return isSVC() ? "SVC" : "ESS";
        }

        String elementID() {
            return type() + ":BOX:" + name;
        }

        String subsystemID(int n) {
            return isSVC() ? "SVC:IOGROUP:" + name + ":" + n : "ESS:" + name + ":LSS:" + hex2(n);
        }

        String volumeID(int subsystem, int n) {
            return isSVC() ? "SVC:VOL:" + name + ":" + subsystem + ":" + n
                : "ESS:" + name + ":VOL:" + hex2(subsystem) + hex2(n);
        }

        /** The volume IDs of a subsystem. */
        List<String> volumes(int subsystem) {
            List<String> ids = new ArrayList<String>();
            Integer count = subsystems.get(subsystem);
            for (int i = 0; count != null && i < count; i++) {
                ids.add(volumeID(subsystem, i));
            }
            return ids;
        }

        boolean answersAt(String address) {
            return Arrays.asList(addresses).contains(address);
        }
    }

    private final List<Box> boxes = new ArrayList<Box>();

    StorageInventory(String file) throws IOException {
        if (file == null) {
            return;
        }
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            String[] t = line.trim().split("\\s+");
            if (t.length < 4 || t[0].startsWith("#")) {
                continue;
            }
            Box b = new Box(t[0].toLowerCase(), t[1], t[2].split(","), Integer.parseInt(t[3]));
            for (int i = 4; i < t.length; i++) {
                if (t[i].startsWith("ports=")) {
                    String[] p = t[i].substring(6).split(",");
                    b.ports = new int[p.length];
                    for (int j = 0; j < p.length; j++) {
                        b.ports[j] = Integer.parseInt(p[j], 16);
                    }
                } else if (t[i].startsWith("pools=")) {
                    b.pools = t[i].substring(6).split(",");
                } else if (t[i].startsWith("via=")) {
                    b.via = t[i].substring(4);
                } else {
                    String[] sv = t[i].split(":");
                    b.subsystems.put(Integer.parseInt(sv[0], b.isSVC() ? 10 : 16), Integer.parseInt(sv[1]));
                }
            }
            boxes.add(b);
        }
    }

    static String hex2(int n) {
        String h = Integer.toHexString(n).toUpperCase();
        return h.length() < 2 ? "0" + h : h;
    }

    /** The box of a kind that answers at the address, or null. */
    Box atAddress(String kind, String address) {
        for (Box b : boxes) {
            if (b.kind.equals(kind) && b.answersAt(address)) {
                return b;
            }
        }
        return null;
    }

    /** The box of that name, or null. */
    Box named(String name) {
        for (Box b : boxes) {
            if (b.name.equalsIgnoreCase(name)) {
                return b;
            }
        }
        return null;
    }

    /** The boxes reached through a host or console address. */
    List<Box> via(String address) {
        List<Box> found = new ArrayList<Box>();
        for (Box b : boxes) {
            if (address.equals(b.via)) {
                found.add(b);
            }
        }
        return found;
    }
}
