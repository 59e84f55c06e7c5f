/*
 * Text form of CIM values, shared by the instance XML form and the repository's instance file.
 */
package com.ibm.cim;

import java.util.Vector;

final class Values {

    private Values() {
    }

    static String toText(Object v) {
        if (v instanceof Vector) {
            v = ((Vector) v).toArray();
        }
        if (v instanceof Object[]) {
            StringBuilder b = new StringBuilder();
            for (Object e : (Object[]) v) {
                if (b.length() > 0) {
                    b.append(',');
                }
                b.append(String.valueOf(e).replace("\\", "\\\\").replace(",", "\\,"));
            }
            return b.toString();
        }
        return String.valueOf(v);
    }

    static Object fromText(int type, String text) {
        if (text == null) {
            return null;
        }
        if (type > CIMDataType.ARRAY_OFFSET && type < CIMDataType.REFERENCE) {
            Vector out = new Vector();
            StringBuilder cur = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c == '\\' && i + 1 < text.length()) {
                    cur.append(text.charAt(++i));
                } else if (c == ',') {
                    out.add(fromText(type - CIMDataType.ARRAY_OFFSET, cur.toString()));
                    cur.setLength(0);
                } else {
                    cur.append(c);
                }
            }
            if (text.length() > 0) {
                out.add(fromText(type - CIMDataType.ARRAY_OFFSET, cur.toString()));
            }
            return out;
        }
        switch (type) {
        case CIMDataType.UINT8: return new UnsignedInt8(text);
        case CIMDataType.UINT16: return new UnsignedInt16(text);
        case CIMDataType.UINT32: return new UnsignedInt32(text);
        case CIMDataType.UINT64: return new UnsignedInt64(text);
        case CIMDataType.SINT8: return Byte.valueOf(text.trim());
        case CIMDataType.SINT16: return Short.valueOf(text.trim());
        case CIMDataType.SINT32: return Integer.valueOf(text.trim());
        case CIMDataType.SINT64: return Long.valueOf(text.trim());
        case CIMDataType.BOOLEAN: return Boolean.valueOf(text.trim());
        case CIMDataType.REAL32: return Float.valueOf(text.trim());
        case CIMDataType.REAL64: return Double.valueOf(text.trim());
        case CIMDataType.DATETIME: return new CIMDateTime(text.trim());
        case CIMDataType.REFERENCE:
            CIMObjectPath p = new CIMObjectPath();
            p.parse(text.trim());
            return p;
        default: return text;
        }
    }
}
