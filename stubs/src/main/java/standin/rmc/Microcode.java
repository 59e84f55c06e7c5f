// Stand-in for the storage node's microcode behind its command interface (libniciClient.so, see
// stubs/src/main/c/ci/niciClient.c): answers the FlashCopy requests the node's copy-services agent
// sends (the establish CCW and the FlashCopy relationship-table query of a device) from the
// relationships it keeps in memory, in the pathing buffers' own layout (NIPabsByteOS,
// NIResponseData, NIQueryRelationshipResultsBuilder). Every other request is refused, as the
// interface without microcode does (NICIConnectionException).
package standin.rmc;

import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPabsByteOS;
import com.ibm.storage.ess.ni.jni.ci.NICIBuffer;
import com.ibm.storage.ess.ni.jni.ci.NICIClientInt;
import com.ibm.storage.ess.ni.jni.ci.NICIConnectionException;
import com.ibm.storage.ess.ni.jni.ci.NICIStatus;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Microcode {
    private static final int RESPONSE_SIZE = NIPabsByteOS.OFFSET_TO_PA_IOCTL_OUTPUT_DATA + 1504;
    private static final int FINAL_RESPONSE = 0x00800000;
    private static final int ESTABLISH = 0x48, READ_SUBSYSTEM_DATA = 0x18, FC_RELATIONSHIP_TABLE = 0x46;

    /** Source LSS, source device, target LSS, target device, sequence number, creation time (s). */
    private static final List<int[]> relationships = new ArrayList<int[]>();
    private static int tag;

    /** Answers a request: into reply (synchronous send), else through the interface's response handler. */
    public static synchronized int send(NICIClientInt ci, byte[] request, int[] options, NICIBuffer reply)
            throws NICIConnectionException {
        byte[] r = request.clone();
        int count = r[NIPabsByteOS.OFFSET_TO_PA_IOCTL_NUM_OF_REQ] & 0xff;
        for (int i = 0; i < count; i++) {
            int base = i * RESPONSE_SIZE, ccw = base + NIPabsByteOS.OFFSET_TO_PA_IOCTL_INPUT_DATA;
            if (r[ccw] == ESTABLISH) {
                relationships.add(new int[] { r[ccw + 4] & 0xff, r[ccw + 5] & 0xff, r[ccw + 6] & 0xff, r[ccw + 7] & 0xff,
                        get(r, ccw + 0x21), (int) (System.currentTimeMillis() / 1000) });
            } else if (r[ccw] == READ_SUBSYSTEM_DATA && r[ccw + 6] == FC_RELATIONSHIP_TABLE) {
                table(r, base + NIPabsByteOS.OFFSET_TO_PA_IOCTL_OUTPUT_DATA, r[ccw + 4] & 0xff, r[ccw + 5] & 0xff);
            } else {
                throw new NICIConnectionException("no microcode command interface behind the storage unit stand-in");
            }
            put(r, base + NIPabsByteOS.OFFSET_TO_PA_IOCTL_RETURN_CODE, 2, 0);
            if (i == count - 1) {
                int flags = base + NIPabsByteOS.OFFSET_TO_PA_IOCTL_FLAGS;
                put(r, flags, 4, get(r, flags) | FINAL_RESPONSE);
            }
        }
        tag++;
        if (reply == null) {
            ci.responseHandler(new NICIBuffer(tag, 0, null, r));
            return tag;
        }
        try {
            set(reply, "requestID", tag);
            set(reply, "status", new NICIStatus(0));
            set(reply, "request", r);
        } catch (ReflectiveOperationException e) {
            throw new NICIConnectionException(e.toString());
        }
        return tag;
    }

    /** The relationship table of a device: count, entry size, then one 40-byte entry a relationship. */
    private static void table(byte[] r, int out, int lss, int device) {
        int n = 0;
        for (int[] rel : relationships) {
            boolean source = rel[0] == lss && rel[1] == device, target = rel[2] == lss && rel[3] == device;
            if (source || target) {
                int e = out + 16 + n++ * 40;
                r[e] = (byte) (source ? rel[2] : rel[0]);
                r[e + 1] = (byte) (source ? rel[3] : rel[1]);
                r[e + 2] = (byte) ((target ? 0x80 : 0) | 0x40 | 0x02); // addressed volume is the target; full volume; valid
                put(r, e + 20, 4, rel[4]);
                put(r, e + 28, 4, rel[5]);
                put(r, e + 32, 4, rel[5]);
            }
        }
        put(r, out, 4, n);
        r[out + 4] = 40;
    }

    private static int get(byte[] b, int at) {
        return ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
    }

    private static void put(byte[] b, int at, int size, int value) {
        for (int i = 0; i < size; i++) {
            b[at + i] = (byte) (value >>> (8 * (size - 1 - i)));
        }
    }

    private static void set(Object o, String name, Object value) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }
}
