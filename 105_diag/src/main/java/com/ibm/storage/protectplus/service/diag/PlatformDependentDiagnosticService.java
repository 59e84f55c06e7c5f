/*
 * Spring component that implements the diagnostic entry point by returning whichever JVM
 * operations bean the container injects.
 */
package com.ibm.storage.protectplus.service.diag;

import com.ibm.storage.protectplus.service.diag.jvm.JvmDiagnosticOperations;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PlatformDependentDiagnosticService implements DiagnosticService {

	private final JvmDiagnosticOperations jvmOps;

	@Autowired
	public PlatformDependentDiagnosticService(JvmDiagnosticOperations jvmOps) {
		// Rejects a null dependency at construction, so jvm() never returns null.
		this.jvmOps = Objects.requireNonNull(jvmOps);
	}

	@Override
	public JvmDiagnosticOperations jvm() {
		return jvmOps;
	}

}
