// Stand-in for the director framework's typed data value (com.syrerio.twg.libs.DataValue).
package com.syrerio.twg.libs;

public interface DataValue extends java.io.Serializable {
}
