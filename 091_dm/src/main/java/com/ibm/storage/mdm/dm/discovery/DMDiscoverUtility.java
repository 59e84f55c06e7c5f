/*
 * Rewrites properties of discovered storage systems in place from two kinds of rules.
 * tokenizeFields keeps one delimited token of a property's text, and parseArrayFields keeps one
 * element of a property's Vector value. Both apply every rule to every system and skip rules whose
 * CIM field the system lacks. Each matching property is renamed to the part of the display name
 * after its first '.', and an empty string is stored when extraction fails.
 */
package com.ibm.storage.mdm.dm.discovery;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.ibm.storage.mdm.dm.dirbase.DMStorageSystem;
import com.ibm.storage.mdm.dm.dirbase.DMproperty;

import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

public class DMDiscoverUtility {

    public void tokenizeFields(Vector systems, Vector tokenInfoList) {
        Iterator iterator1;
        Iterator iterator2;
        String deviceName, delimiter;
        for (iterator1 = systems.iterator(); iterator1.hasNext();) {
            DMStorageSystem storageSystem = (DMStorageSystem) iterator1.next();
            for (iterator2 = tokenInfoList.iterator(); iterator2.hasNext();) {
                TokenInfo tokenInfo = (TokenInfo) iterator2.next();
                DMproperty property = storageSystem.getProperty(tokenInfo.getCimFieldName());
                if (property != null) {
                    deviceName = property.getValue().toString();
                    // Tokens count from 1: value "A,B,C" with delimiter "," and token 2 yields
                    // "B". A token of 0 or less leaves "", and asking past the last token throws,
                    // which the catch turns into "".
                    int token = tokenInfo.getTokenNumber();
                    delimiter = tokenInfo.getDelimiter();
                    StringTokenizer st = new StringTokenizer(deviceName, delimiter);
                    int count = 0;
                    String value = "";
                    try {
                        while (count++ < token) {
                            value = st.nextToken();
                        }
                    } catch (Exception e) {
                        DMRASLogger.errorTrace(e);
                        value = "";
                    }
                    String displayName = tokenInfo.getDisplayName();
                    // A display name of "mdm.Model" becomes "Model"; with no '.', indexOf returns
                    // -1 and the whole name is kept.
                    int mdmIndex = displayName.indexOf('.');
                    property.setName(displayName.substring(mdmIndex + 1));
                    property.setValue(value);
                }
            }
        }
    }

    public void parseArrayFields(Vector systems, Vector parseInfoList) {
        Iterator iterator1;
        Iterator iterator2;
        for (iterator1 = systems.iterator(); iterator1.hasNext();) {
            DMStorageSystem storageSystem = (DMStorageSystem) iterator1.next();
            for (iterator2 = parseInfoList.iterator(); iterator2.hasNext();) {
                ArrayParseInfo  parseInfo = (ArrayParseInfo) iterator2.next();
                DMproperty property = storageSystem.getProperty(parseInfo.getCimFieldName());
                if (property != null) {
                    String value;
                    try {
                        Vector arrayList = (Vector)property.getValue();
                        // Element numbers count from 0; a value that is null, is not a Vector or
                        // is too short throws, and the catch stores "".
                        value = arrayList.elementAt(parseInfo.getElementNumber()).toString();
                    } catch (Exception e) {
                        DMRASLogger.errorTrace(e);
                        value = "";
                    }
                    String displayName = parseInfo.getDisplayName();
                    int mdmIndex = displayName.indexOf('.');
                    property.setName(displayName.substring(mdmIndex + 1));
                    property.setValue(value);
                    property.setValueType(9);
                }
            }
        }
    }
}
