/*
 * Helpers of the extrinsic method and association code.
 */
package com.ibm.provider.ess.methods;

import com.ibm.cim.CIMObjectPath;

public class MethodHelper {

    /** The object path written in the text (as a reference value prints it). */
    public static CIMObjectPath getCOP(String text) {
        CIMObjectPath cop = new CIMObjectPath();
        cop.parse(text);
        return cop;
    }
}
