/*
 * Holds exactly four octets of an IPv4 address and prints them in dotted decimal form. The array
 * is copied on the way in and on the way out, so no caller shares it.
 */
package com.syrerio.snmp.data;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * An IPv4 address as SNMP carries it (four octets).
 */
public class IPAddress implements Serializable {
    private final byte[] value;

    public IPAddress(String host) throws UnknownHostException {
        // A host that resolves to an IPv6 address gives 16 bytes, which the array constructor
        // rejects with IllegalArgumentException.
        this(InetAddress.getByName(host).getAddress());
    }

    public IPAddress(byte[] value) {
        if (value.length != 4) {
            throw new IllegalArgumentException("Not an IPv4 address");
        }
        this.value = value.clone();
    }

    public byte[] toByteArray() {
        return value.clone();
    }

    public String toString() {
        // Masking with 0xff turns each signed byte into 0..255, so a byte of -64 prints as 192.
        return (value[0] & 0xff) + "." + (value[1] & 0xff) + "." + (value[2] & 0xff) + "." + (value[3] & 0xff);
    }
}
