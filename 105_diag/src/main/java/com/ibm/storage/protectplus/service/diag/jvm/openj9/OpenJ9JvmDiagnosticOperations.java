/*
 * Spring component that supplies JVM diagnostics for the OpenJ9 platform by returning the injected
 * OpenJ9 thread dump operations through the generic interface.
 */
package com.ibm.storage.protectplus.service.diag.jvm.openj9;

import com.ibm.storage.protectplus.service.diag.jvm.JvmDiagnosticOperations;
import com.ibm.storage.protectplus.service.diag.jvm.JvmThreadDiagnosticOperations;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OpenJ9JvmDiagnosticOperations implements JvmDiagnosticOperations {

	private final OpenJ9JvmThreadDiagnosticOperations threadOps;

	@Autowired
	public OpenJ9JvmDiagnosticOperations(OpenJ9JvmThreadDiagnosticOperations threadOps) {
		// requireNonNull makes construction fail on a null dependency, so thread() never returns
		// null.
		this.threadOps = Objects.requireNonNull(threadOps);
	}

	@Override
	public JvmThreadDiagnosticOperations thread() {
		return threadOps;
	}

}
