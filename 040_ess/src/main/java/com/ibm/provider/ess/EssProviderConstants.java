/*
 * The CIM data types the ESS providers give their values.
 */
package com.ibm.provider.ess;

import com.ibm.cim.CIMDataType;

/**
 * Shared CIMDataType objects that the providers pass when they build CIMValue instances, as
 * PerformanceStatistics does. Each one is fetched from CIMDataType.getPredefinedType by its code
 * once, when the interface is first initialized.
 */
public interface EssProviderConstants {
    CIMDataType DT_UINT16 = CIMDataType.getPredefinedType(3);
    CIMDataType DT_UINT32 = CIMDataType.getPredefinedType(5);
    CIMDataType DT_UINT64 = CIMDataType.getPredefinedType(7);
    CIMDataType DT_STRING = CIMDataType.getPredefinedType(9);
    CIMDataType DT_BOOLEAN = CIMDataType.getPredefinedType(10);
    CIMDataType DT_REAL32 = CIMDataType.getPredefinedType(11);
    CIMDataType DT_DATE = CIMDataType.getPredefinedType(13);
    CIMDataType DT_STRING_ARRAY = CIMDataType.getPredefinedType(29);
    CIMDataType DT_REFERENCE = CIMDataType.getPredefinedType(41);
}
