package com.ibm.storage.protectplus.service.diag.jvm.openj9;

import com.ibm.storage.protectplus.service.diag.jvm.JvmThreadDiagnosticOperations;

import java.lang.management.PlatformManagedObject;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * This component uses the triggerDumpToFile operation of the OpenJ9
 * diagnostics MXBean through the injected {@link PlatformManagedObject} JMX
 * proxy. Such interface is compiled into the OpenJ9 sdk, but not compiled into
 * the regular openjdk sdk, so in order to avoid compile time dependencies onto
 * it, we're using reflection to access the methods on the
 * {@link PlatformManagedObject} object we injected.
 *
 */
@Component
public class OpenJ9JvmThreadDiagnosticOperations implements JvmThreadDiagnosticOperations {

	private static final Logger logger = LoggerFactory.getLogger(OpenJ9JvmThreadDiagnosticOperations.class);

	private final PlatformManagedObject bean;

	@Autowired
	public OpenJ9JvmThreadDiagnosticOperations(PlatformManagedObject bean) {
		this.bean = Objects.requireNonNull(bean);
	}

	@Override
	public Optional<Path> dumpTo(Path path) {

		try {
			// The first argument is the dump agent type. The path is made absolute so the target
			// does not depend on how the JVM resolves relative names.
			String actualPathString = invokeTriggerDumpToFile(bean, "triggerDumpToFile", "java",
					path.toAbsolutePath().toString(), String.class, String.class);
			// The returned file name is the one actually written and may differ from the requested
			// path.
			Path actualPath = Paths.get(actualPathString);
			return Optional.of(actualPath);
		} catch (Exception e) {
			logger.error("Failed to generate thread dump to " + path.toString() + ".", e);
			return Optional.empty();
		}
	}

	private String invokeTriggerDumpToFile(PlatformManagedObject bean, String methodName, Object p1, Object p2,
			Class<?> p1Type, Class<?> p2Type) throws Exception {
		// The JMX proxy's runtime class declares the interface methods, so no compile-time OpenJ9
		// type is needed.
		final Method m = bean.getClass().getDeclaredMethod(methodName, p1Type, p2Type);
		// Failures inside the call arrive wrapped in InvocationTargetException and are caught in
		// dumpTo.
		return (String) m.invoke(bean, p1, p2);
	}
}
