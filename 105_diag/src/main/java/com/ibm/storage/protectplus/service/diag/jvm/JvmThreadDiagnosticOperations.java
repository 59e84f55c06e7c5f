package com.ibm.storage.protectplus.service.diag.jvm;

import java.nio.file.Path;
import java.util.Optional;

/**
 * Implementations report a failed dump as an empty result, not an exception.
 */
public interface JvmThreadDiagnosticOperations {

	/**
	 * Dumps thread dump to the given path.
	 * 
	 * @param path target path to dump file into
	 * @return the path of the written dump file, or empty if the dump failed
	 */
	Optional<Path> dumpTo(Path path);

}
