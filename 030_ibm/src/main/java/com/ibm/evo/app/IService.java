package com.ibm.evo.app;

/** A service the application starts and stops. */
public interface IService {
	void startup();

	void shutdown();
}
