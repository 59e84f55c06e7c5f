package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.nio.charset.Charset;

/**
 * Byte helpers of the verb protocol: big-endian two and four byte integers, and the
 * conversion of a buffer to the character set of the server (or agent) it goes to.
 */
public class DCommUtils
{
    private static final Charset ASCII = Charset.forName("US-ASCII");
    private static final Charset EBCDIC = Charset.forName("Cp037");

    /** Assembles four bytes, most significant first, into an int. */
    public static int GetFour(byte b0, byte b1, byte b2, byte b3)
    {
        return ((b0 & 0xff) << 24) | ((b1 & 0xff) << 16) | ((b2 & 0xff) << 8) | (b3 & 0xff);
    }

    /** Assembles two bytes, most significant first, into a short. */
    public static short GetTwo(byte b0, byte b1)
    {
        return (short) (((b0 & 0xff) << 8) | (b1 & 0xff));
    }

    /** Stores value in buf[offset..offset+3], most significant byte first. */
    public static void SetFour(byte[] buf, int offset, int value)
    {
        buf[offset]     = (byte) (value >>> 24);
        buf[offset + 1] = (byte) (value >>> 16);
        buf[offset + 2] = (byte) (value >>> 8);
        buf[offset + 3] = (byte) value;
    }

    /** Stores value in buf[offset..offset+1], most significant byte first. */
    public static void SetTwo(byte[] buf, int offset, short value)
    {
        buf[offset]     = (byte) (value >>> 8);
        buf[offset + 1] = (byte) value;
    }

    /**
     * Converts the first len bytes of buf, held in ASCII, in place to the given character set.
     * Only an EBCDIC peer needs a change; ASCII and Unicode peers take the bytes as they are.
     */
    public static void Cvt2ServerCS(short charSet, byte[] buf, int len)
    {
        if (charSet != GlobalConst.CS_EBCDIC || buf == null) return;
        int n = Math.min(len, buf.length);
        byte[] out = new String(buf, 0, n, ASCII).getBytes(EBCDIC);
        System.arraycopy(out, 0, buf, 0, Math.min(n, out.length));
    }
}
