/*
 * Entry point that exposes the JVM diagnostic operations through one interface method.
 */
package com.ibm.storage.protectplus.service.diag;

import com.ibm.storage.protectplus.service.diag.jvm.JvmDiagnosticOperations;

public interface DiagnosticService {
	JvmDiagnosticOperations jvm();

}
