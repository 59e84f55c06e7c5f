package com.ibm.storage.perfcollectcli.config;

import com.ibm.storage.perfcollectcli.CLIException;

/**
 * The CLI configuration could not be read, written or changed as asked. The code is the key of
 * the message.
 */
public class CLIConfigException extends CLIException {

	public CLIConfigException(String code) {
		super(code);
	}

	public CLIConfigException(String code, Object[] params) {
		super(code, params);
	}

	public CLIConfigException(String code, Exception exception, Object[] params) {
		super(code, exception, params);
	}
}
