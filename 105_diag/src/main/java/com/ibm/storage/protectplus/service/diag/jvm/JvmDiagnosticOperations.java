/*
 * Groups JVM-level diagnostics; thread() returns the thread dump operations.
 */
package com.ibm.storage.protectplus.service.diag.jvm;

public interface JvmDiagnosticOperations {
	JvmThreadDiagnosticOperations thread();

}
