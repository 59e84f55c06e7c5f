/*
 * Reads the instance file of the CIM server stand-in (see CIMServer for the format).
 */
package standin.cim;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMProperty;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMQualifier;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt64;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

class InstanceFile {

    static Vector read(String file) throws IOException {
        Vector result = new Vector();
        CIMInstance cur = null;
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            String line;
            int no = 0;
            while ((line = in.readLine()) != null) {
                no++;
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                String[] w = line.split("\\s+", 2);
                if (w[0].equals("instance") && w.length == 2) {
                    cur = new CIMInstance();
                    cur.setName(w[1]);
                } else if (w[0].equals("end") && cur != null) {
                    result.add(cur);
                    cur = null;
                } else if ((w[0].equals("key") || w[0].equals("prop")) && cur != null && w.length == 2
                        && w[1].contains("=")) {
                    String name = w[1].substring(0, w[1].indexOf('=')).trim();
                    CIMProperty p = new CIMProperty(name, new CIMValue(value(w[1].substring(w[1].indexOf('=') + 1).trim())));
                    if (w[0].equals("key")) {
                        p.addQualifier(new CIMQualifier("Key"));
                    }
                    cur.getProperties().add(p);
                } else {
                    throw new IOException(file + ":" + no + ": cannot read \"" + line + "\"");
                }
            }
        }
        if (cur != null) {
            throw new IOException(file + ": instance " + cur.getName() + " has no end");
        }
        return result;
    }

    /** "text", "uint16 5", "uint32 7", "uint64 9", "boolean true", "uint16[] 5,3", "ref Class.Key=v,Key2=v2". */
    static Object value(String s) {
        String[] w = s.split("\\s+", 2);
        if (w.length == 2) {
            switch (w[0]) {
                case "uint16": return new UnsignedInt16(w[1]);
                case "uint32": return new UnsignedInt32(w[1]);
                case "uint64": return new UnsignedInt64(w[1]);
                case "boolean": return Boolean.valueOf(w[1]);
                case "uint16[]": {
                    Vector v = new Vector();
                    for (String n : w[1].split(",")) v.add(new UnsignedInt16(n.trim()));
                    return v;
                }
                case "string[]": {
                    Vector v = new Vector();
                    for (String n : w[1].split(",")) v.add(n.trim());
                    return v;
                }
                case "ref": return ref(w[1]);
                default: break;
            }
        }
        return s;
    }

    static CIMObjectPath ref(String s) {
        int dot = s.indexOf('.');
        CIMObjectPath op = new CIMObjectPath(dot < 0 ? s : s.substring(0, dot));
        if (dot >= 0) {
            for (String kv : s.substring(dot + 1).split(",")) {
                int eq = kv.indexOf('=');
                op.addKey(kv.substring(0, eq).trim(), new CIMValue(kv.substring(eq + 1).trim()));
            }
        }
        return op;
    }
}
