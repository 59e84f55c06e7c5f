/*
 * Stand-in for the application server's field converters: keeps a serializable field as the
 * bytes of its Java serialization.
 */
package com.ibm.vap.converters.streams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import com.ibm.vap.converters.VapAbstractConverter;

public class VapBinaryStreamToSerializableObjectConverter extends VapAbstractConverter {
    private static final VapBinaryStreamToSerializableObjectConverter SINGLETON = new VapBinaryStreamToSerializableObjectConverter();

    public static VapBinaryStreamToSerializableObjectConverter singleton() {
        return SINGLETON;
    }

    public Object dataFrom(Object value) {
        if (value == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return bytes.toByteArray();
    }

    public Object objectFrom(Object data) {
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream((byte[]) data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
