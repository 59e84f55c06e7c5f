/*
 * Stand-in for the vendor security library's X.500 name: parses a distinguished name and gives
 * its organizational unit.
 */
package com.ibm.security.x509;

import java.io.IOException;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

public class X500Name {

    private final LdapName name;

    public X500Name(String dn) throws IOException {
        try {
            name = new LdapName(dn);
        } catch (InvalidNameException e) {
            throw new IOException(e.getMessage());
        }
    }

    /** The first OU value of the name, or null when it has none. */
    public String getOrganizationalUnit() {
        for (int i = name.size() - 1; i >= 0; i--) {
            Rdn rdn = name.getRdns().get(i);
            if ("OU".equalsIgnoreCase(rdn.getType())) {
                return rdn.getValue().toString();
            }
        }
        return null;
    }

    public String toString() {
        return name.toString();
    }
}
