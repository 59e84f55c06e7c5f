package com.ibm.storage.ess.ni.agent.common.convert;

import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtBinary;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtFloat32;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtInt64;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtUint32;
import com.ibm.rsct.util.CtUint64;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.math.BigInteger;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;

/**
 * Static class used for converting from Master Console RAS objects to
 * ESS Objects.
 * 
 *
 */
public class NIfromMcConverter implements NIMcConstants {
    
    // Loggers.
    private static final Logger logger =
        NILoggerFactory.getLogger(NIfromMcConverter.class);   
    
    /**
     * Empty constructor.
     * 
     */
    private NIfromMcConverter() {
    }
    
    // ================================= //
    // Basic convert functions.          //
    // ================================= //

    /**
     * Convert an CtDataType to a straight string
     * @param data The data to convert.
     * @return The string it represents.
     */
    public static String toString(CtDataType data) {
        // Null input returns null without logging. Any type other than CtString is logged and also
        // returns null.
        String returnValue = null;
        String message = null;

        if (data == null) {
            returnValue = null;
        } else if (data instanceof CtString) {
            CtString string = (CtString) data;
            returnValue = string.getData();
        } else {
            message = "Bad data was passed into a convert method: " + data;
            logger.error(message);
        }

        return returnValue;
    }

    /**
     * Converts a CtArray to a string array if possible. If null is passed in
     * then null is returned.
     * 
     * @param input The data to convert.
     * @return The string Array the data represents.
     */
    /**
     * The enclosure ID of the storage unit with the given MTMS and the enclosure with the given
     * MTMS.
     */
    public static NIEnclosureID toEnclosureID(CtDataType sfiMtms, CtDataType enclosureMtms) {
        return new NIEnclosureID(new NIESSID(toString(sfiMtms)), toString(enclosureMtms));
    }

    public static String[] toStringArray(CtArray input) {
        String[] returnValue = null;
        String message = null;

        if (input != null) {
            CtDataType[] data = input.getData();

            // The type check is on the array's own runtime class, not on each element. When it
            // fails, the result keeps the input length with every entry null.
            returnValue = new String[data.length];

            // Copy the data over to the new array.
            if ((data != null) && (data instanceof CtString[])) {
                for (int i = 0; i < data.length; i++) {
                    returnValue[i] = ((CtString) data[i]).getData();
                }

            } else {
                message = "Bad data was passed into a convert method: " + data;
                logger.error(message);
            }
        } else {
            logger.error("Null object passes in.");
        }
        return returnValue;
    }

    /**
     * Convert an CtDataType INT32 to an integer.
     * 
     * @param data - the CtDataType data to convert to an Integer.
     * @return An integer that the data represents.
     */
    public static int toInteger(CtDataType data) {
        // -1 is returned for null, empty, digitless or unsupported input, so it cannot be told
        // apart from a real value of -1.
        int returnValue = -1;
        String message = null;

        if (data != null) {
            if (data instanceof CtInt32) {
                CtInt32 number = (CtInt32) data;
                returnValue = number.getData();
            } else if (data instanceof CtUint32) {
                CtUint32 number = (CtUint32) data;
                returnValue = number.getJniData();
            } else if (data instanceof CtString) {
                CtString string = (CtString) data;
                String value = string.getData();
                StringBuffer intString = new StringBuffer();
                boolean numberFound = false;
                int i;
                char c;

                // Only the first run of digits is used, and any sign is dropped: "ab12cd34" gives
                // 12 and "-7" gives 7. A run too long for an int, such as "9999999999", makes
                // Integer.parseInt throw NumberFormatException.
                if (!value.equals("")) {
                    // Take the first run of digits in the string.
                    for (i = 0; i < value.length(); i++) {
                        c = value.charAt(i);
                        if (Character.isDigit(c)) {
                            numberFound = true;
                            intString.append(c);
                        } else if (numberFound) {
                            break;
                        }
                    }

                    if ("".equals(intString.toString())) {
                        logger.error("String passed to toInteger()"
                                + " contains no number. String = " + value);
                        return returnValue;
                    }

                    returnValue = Integer.parseInt(intString.toString());
                } else {
                    logger.error("An empty string was passed into toInteger()");
                }
            } else {
                message = "Bad data was passed into a convert method: ";
                logger.error(message);
            }
        } else {
            message = "A null was passed into a convert method";
            logger.error(message);
        }
        return returnValue;
    }

    /**
     * Converts a CtArray to a Integer array if possible. If null is passed
     * in then null is returned.
     * 
     * @param input The data to convert.
     * @return The int Array the data represents.
     */
    public static int[] toIntegerArray(CtArray input) {
        int[] returnValue = null;
        String message = null;

        if (input != null) {
            CtDataType[] data = input.getData();

            // Only a CtInt32[] array is copied; for any other array class every entry stays 0.
            returnValue = new int[data.length];

            // Copy the data over to the new array.
            if ((data != null) && (data instanceof CtInt32[])) {
                for (int i = 0; i < data.length; i++) {
                    returnValue[i] = ((CtInt32) data[i]).getData();
                }

            } else {
                message = "Bad data was passed into a convert method: " + data;
                logger.error(message);
            }
        } else {
            logger.error("Null object passes in.");
        }
        return returnValue;
    }

    /**
     * Converts a CtArray to a Float array if possible. If null is passed
     * in then null is returned.
     * 
     * @param input The data to convert.
     * @return The float Array the data represents.
     */
    public static float[] toFloatArray(CtArray input) {
        float[] returnValue = null;
        String message = null;

        if (input != null) {
            CtDataType[] data = input.getData();

            // Only a CtFloat32[] array is copied; for any other array class every entry stays 0.0.
            returnValue = new float[data.length];

            // Copy the data over to the new array.
            if ((data != null) && (data instanceof CtFloat32[])) {
                for (int i = 0; i < data.length; i++) {
                    returnValue[i] = ((CtFloat32) (Object) data[i]).getData();
                }

            } else {
                message = "Bad data was passed into a convert method: " + data;
                logger.error(message);
            }
        } else {
            logger.error("Null object passes in.");
        }
        return returnValue;
    }

    /**
     * Takes in a hex string and returns its integer value.
     * 
     * @param data The hex string.
     * @return The integer.
     */
    public static int toIntfromHexString(CtDataType data) {
        int returnValue = -1;
        String message = null;

        if ((data != null) && (data instanceof CtString)) {
            String string = ((CtString) data).getData();

            // Radix 16 accepts either case and a leading minus: "ff" gives 255 and "-1a" gives
            // -26. Empty or non-hex text, or a value above 7fffffff, throws NumberFormatException.
            returnValue = Integer.parseInt(string, 16);
        } else {
            message = "Bad data was passed into a convert method: " + data;
            logger.error(message);
        }

        return returnValue;
    }

    /**
     * Converts a byte array to a long. The bytes are read in order as the
     * hex digits of the value.
     * 
     * @param data The byte array to convert.
     * @return The long
     */
    public static long byteArrayToLong(CtDataType data) {
        // The local declarations.
        long dataAsLong = -1;
        String message=null;
        byte[] byteArray = null;
        // The string buffer will store the string hex pairs.
        StringBuffer hexBuffer = new StringBuffer();
        
        // The hex string of the current byte.
        String hexString = null;

        // The bytes are read big-endian as one unsigned hex number. Long.parseUnsignedLong throws
        // NumberFormatException for an empty array or for more than 8 bytes.
        if ((data != null) && (data instanceof CtBinary)) {
            byteArray = ((CtBinary) data).getData();
            
            // Now, process each byte.  Convert the byte to a hex string.
            // Negative bytes are sign extended, so only take the last 2
            // characters; single digits are padded with a leading zero.
            for (int i = 0; i < byteArray.length; i++) {
                // Integer.toHexString sign-extends negative bytes: (byte)0xAB gives "ffffffab",
                // cut here to "ab", and 0x05 gives "5", padded to "05". So {0x01, 0xAB} builds
                // "01ab", which is 427.
                hexString = Integer.toHexString(byteArray[i]);
                                
                if (hexString.length() > 2) {
                    hexString = hexString.substring(hexString.length() - 2);
                } else if (hexString.length() < 2) {
                    hexString = "0" + hexString;
                }
                
                hexBuffer.append(hexString);
            }
            
            // Now convert via Java API to a long.  LEAVE AS A BASE 16, THIS
            // IS IMPORTANT!
            dataAsLong = Long.parseUnsignedLong(hexBuffer.toString(), 16);

        } else {
            message = "Bad data was passed into a convert method: " + data;
            logger.error(message);
        }
        return dataAsLong;
    }

    /**
     * Convert an CtDataType INT64 to a long.
     * 
     * @param data - the CtDataType data to convert to an Long
     * @return The long the data represents.
     * 
     */
    public static long toLong(CtDataType data) {
        // Signed and unsigned 32- and 64-bit types are accepted. Null or any other type is logged
        // and gives -1.
        long returnValue = -1;
        String message;

        // First, check if the passed in data is null.
        if ((data != null) && ((Object) data instanceof CtInt64)) {
            CtInt64 number = (CtInt64) (Object) data;
            returnValue = number.getData();
        } else if ((data != null) && (data instanceof CtInt32)) {
            CtInt32 number = (CtInt32) data;
            returnValue = number.getData();
        } else if ((data != null) && (data instanceof CtUint64)) {
            CtUint64 number = (CtUint64) data;
            returnValue = number.getJniData();
        } else if ((data != null) && (data instanceof CtUint32)) {
            CtUint32 number = (CtUint32) data;
            returnValue = number.getJniData();
        } else {
            message = "Bad data was passed into a convert method: " + data;
            logger.error(message);
        }
        return returnValue;
    }

    /**
     * Convert an CtDataType FLOAT32 to a float.
     * @param data - the CtDataType data to convert to a float
     * 
     * @return The float the data represents.
     */
    public static float toFloat(CtDataType data) {
        // -1 is returned for null or non-CtFloat32 input.
        float returnValue = -1;
        String message;

        // First, check if the passed in data is null.
        if ((data != null) && ((Object) data instanceof CtFloat32)) {
            CtFloat32 number = (CtFloat32) (Object) data;
            returnValue = number.getData();
        } else {
            message = "Bad data was passed into a convert method: " + data;
            logger.error(message);
        }

        return returnValue;
    }

    /**
     * Returns "True" from the abstract layer, False otherwise.
     * 
     * @param data The flag to convert.
     * @return true or false
     */
    public static boolean toBoolean(CtDataType data) {
        // Only a CtInt32 holding 0 yields false; a value such as 2 or -1 gives true.
        boolean returnValue = true;
        String message;

        // First, check if the passed in data is null.
        if ((data != null) && (data instanceof CtInt32)) {
            int i = ((CtInt32) data).getData();
            if (i == 0) {
                returnValue = false;
            }
        } else {
            message = "Bad data was passed into a convert method: " + data;
            logger.error(message);
        }
        return returnValue;
    }

    /**
     * Converts anything from the RAS abstraction layer into a double. Still
     * assuming that the data as a CtString type.
     * 
     * @param data The data to convert.
     * @return The double.
     */
    public static double toDouble(CtDataType data) {
        double returnValue = -1d;
        String message;

        // First, check if the passed in data is null.
        if ((data != null) && (data instanceof CtString)) {

            String string = ((CtString) data).getData();

            // The Double constructor ignores surrounding whitespace, so " 1.5e3 " gives 1500.0.
            // Non-numeric text throws NumberFormatException.
            returnValue = new Double(string);
        } else {
            message = "Bad data was passed into a convert method: " + data;
            logger.error(message);
        }

        return returnValue;
    }

    /**
     * Returns everything passed up from the RAS layer as a byte array.
     * 
     * @param data The data to convert.
     * @return The byte array.
     */
    public static byte[] toByteArrayfromHexString(CtDataType data) {
        String message = null;
        byte[] returnValue = null;

        // Null input returns null silently. Types other than CtString are logged and return null.
        if (data == null) {
            returnValue = null;
        } else if (data instanceof CtString) {
            String bytes = ((CtString) data).getData();

            // Take the bytes 2 at a time, and convert the hex string into a
            // byte array
            returnValue = new byte[bytes.length() / 2];
            returnValue = NIByteArray.hexToByteArray(bytes);
        } else {
            message = "toByteArrayfromHexString error: data: " + data;
            logger.error(message);
        }

        return returnValue;
    }

    /**
     * Returns a hex string passed up from the RAS layer as a long.
     * 
     * @param data The data to convert.
     * @return The long.
     */
    public static long toLongfromHexString(CtDataType data) {
        long returnValue = 0;
        String message = null;

        if ((data != null) && (data instanceof CtString)) {
            CtString string = ((CtString) data);

            // An empty string is logged and gives 0 rather than throwing.
            if (string.getData().equals("")) {
                logger.error("RAS returned a null string... "
                             + "Will return 0 for the value.");
            } else {
                // BigInteger takes any length, but longValue keeps only the low 64 bits. So both
                // "ffffffffffffffff" and "1ffffffffffffffff" give -1.
                BigInteger bigInt = new BigInteger(string.getData().trim(), 16);
                returnValue = bigInt.longValue();
            }
        } else {
            message = "Bad data was passed into a convert method: " + data;
            logger.error(message);
        }

        return returnValue;
    }

    /**
     * Returns percentage value.
     * 
     * @param data The data to convert.
     * @return The float
     */
    public static float toPercentage(CtDataType data) {
        // Local declarations.
        float returnValue = -1;
        String message = null;
        
        if ((data != null) && (data instanceof CtInt32)) {
            // The integer is read as hundredths: 4550 becomes 45.5. Dividing by 100.0 keeps the
            // fraction that int division would drop.
            returnValue = (float) (toInteger(data) / 100.0);
        } else {
            message = "Bad data was passed into a convert method: " + data;
            logger.error(message);
        }

        return returnValue;
    }
    
    // -----------------------------------------------------------------------
    // Calendar functions.

    /** The date format used to format dates returned from Master Console. */
    private static final SimpleDateFormat sdf = 
        new SimpleDateFormat("yyyy-MM-dd#HH:mm:ss");

    /**
     * Converts a String representing a time to a Calendar.
     * 
     * @param dateString The date as returned from Master Console.
     * @return The Date 
     */
    public static Calendar stringToCalendar(String dateString) {
        Calendar c = null;
        // The literal "null" is treated like null, matching what calendarToString writes for a
        // null Calendar.
        if (dateString != null && !dateString.equals("null")) {
            // A new formatter is built per call because SimpleDateFormat keeps mutable state, is
            // not thread-safe, and these methods are static.
            SimpleDateFormat sdf = 
                new SimpleDateFormat("yyyy-MM-dd#HH:mm:ss");
            
            // Parsing with a ParsePosition returns null instead of throwing on text that does not
            // match "yyyy-MM-dd#HH:mm:ss", so the result stays null. Text after a match is
            // ignored, and the time is read in the default time zone.
            Date d = sdf.parse(dateString, new ParsePosition(0));
            
            if (d != null) {
                c = Calendar.getInstance();
                c.setTime(d);
            }
        }
        return c;
    }
    
    /**
     * Converts a Calendar to a String representing a time.
     * 
     * @param date The Date as set up in the UI.
     * @return The String in the format Master Console expects.
     */
    public static String calendarToString(Calendar date) {
        // A null Calendar becomes the literal string "null", which stringToCalendar maps back to
        // null.
        String result = "null";
        
        if (date != null) {
            Date d = date.getTime(); 
            StringBuffer sb = new StringBuffer();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd#HH:mm:ss");
            // The FieldPosition only reports where a field lands; it does not change the output.
            FieldPosition fp = new FieldPosition(1);
            
            sdf.format(d, sb, fp);
            result = sb.toString();
        }
        return result;
    }
    
    /**
     * Gets the value of a hex string as a bit set. Each hex character
     * represents four bits.
     * 
     * @param data The data to convert
     * @param numHexChars The number of char hex elements. So, a 2 hex chars
     * represents a byte or 8 bits
     * @return The bit set.
     */
    public static BitSet toBitSet(CtDataType data, int numHexChars) {
        // Declare the size to be 4 * n since, each hex character represents
        // 4 bits.
        BitSet bitSet = new BitSet(numHexChars * 4);
        
        // toString logs and returns null for non-CtString data, which then fails the length check
        // below.
        String hexString = toString(data);
        int idx = 0;
        int mod = 0;
        NIByteArray bits = null;

        // Characters beyond numHexChars are ignored. A null or shorter string gives an empty
        // BitSet.
        if ((hexString == null) || (hexString.length() < numHexChars)) {
            logger.error("Data is null, or its length is less than " 
                + numHexChars);
        } else {
            byte[] array = null;
            array = NIByteArray.hexToByteArray(
                hexString.substring(0, numHexChars));
            
            bits = new NIByteArray();
            bits.setByteArray(array);
            bits.setBigEndian(false);
            // There are four bits per hex character. With numHexChars 4 this gives two bytes and
            // bits 0-15, where bits 0-7 come from byte 0 and bits 8-15 from byte 1.
            int length = numHexChars * 4;
    
            for (int i = 0; i < length; i++) {
                idx = i / 8;
                mod = i % 8;
    
                bitSet.set(i, bits.bitIsSet(idx, mod));
            }
        }
        return bitSet;
    }
}
