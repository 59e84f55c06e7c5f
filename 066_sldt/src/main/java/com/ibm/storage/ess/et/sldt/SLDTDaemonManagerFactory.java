/*
 * Process-wide singleton that holds the daemon's configuration Properties, a device map and a
 * relationship map, and hands out new DS8K device, relationship and result managers. Properties
 * load only once, in the constructor, from workDir/config/HeatMapTransfer_config.properties. For
 * that reason setWorkDir must run before the first getInstance call, or nothing is loaded.
 * Settings change in memory through setProperty and removeProperty, and persist only when
 * storeProperties rewrites the file. The static workDir is chosen by setWorkDir, which also points
 * the log file appender at it.
 */
package com.ibm.storage.ess.et.sldt;

import com.ibm.storage.ess.et.sldt.entity.SLDTDaemonDevice;
import com.ibm.storage.ess.et.sldt.entity.SLDTDaemonRelationship;
import com.ibm.storage.ess.et.sldt.logging.SLDTDaemonLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

public class SLDTDaemonManagerFactory {
	/**
	 * For example, a user home of /home/op gives /home/op/hmtu with the Unix separator.
	 */
	public static final String DEFAULT_WORK_DIR = System.getProperty("user.home") + File.separator
			+ SLDTDaemonConst.FNAME_SLDT;
	/**
	 * Stays null until setWorkDir runs; init reads it during the first getInstance call.
	 */
	private static File workDir = null;

	private static Logger logger = SLDTDaemonLogger.getLogger(SLDTDaemonManagerFactory.class);

	/**
	 * Both maps are returned by reference from their getters, so callers fill and read them
	 * directly; final fixes the reference, not the contents.
	 */
	private final HashMap<String, List<SLDTDaemonDevice>> DEVICE_CONFIG = new HashMap<String, List<SLDTDaemonDevice>>();
	private final HashMap<String, List<SLDTDaemonRelationship>> RELATIONSHIP_CONFIG = new HashMap<String, List<SLDTDaemonRelationship>>();
	private Properties configProperties;

	private static SLDTDaemonManagerFactory instance = null;

	private SLDTDaemonManagerFactory() {
		init();

	}

	/**
	 * Synchronized so that concurrent first calls build only one instance, and with it a single
	 * load of the properties.
	 */
	public synchronized static SLDTDaemonManagerFactory getInstance() {
		if (instance == null) {
			instance = new SLDTDaemonManagerFactory();
		}
		return instance;
	}

	/**
	 * configProperties is created before any file access, so it is non-null afterwards even when
	 * nothing loads. A missing work directory or missing file leaves it empty, and a read error is
	 * logged rather than thrown.
	 */
	private void init() {
		if (configProperties == null) {
			try {
				configProperties = new Properties();
				if (getWorkDir() != null && getWorkDir().exists()) {
					File tmp = new File(getWorkDir(), SLDTDaemonConst.FOLDER_CONFIG + File.separator
							+ SLDTDaemonConst.FNAME_CONFIG_PROPERTIES);
					if (tmp.exists()) {
						logger.info("loading the configs from properties file");
						FileReader reader = new FileReader(tmp);
						try {
							configProperties.load(reader);
						} finally {
							// Closing in finally releases the reader even when load throws.
							reader.close();
						}
					}
				}
			} catch (IOException e) {
				logger.warn("The configuration properties file cannot been loaded!");
				logger.error(e.getMessage(), e);
			}
		}
	}

	public HashMap<String, List<SLDTDaemonDevice>> getDeviceConfig() {
		return DEVICE_CONFIG;
	}

	public SLDTDaemonDeviceManager getDeviceManager() {
		return this.getDeviceManager(SLDTDaemonConst.DS8K_PRODUCT);
	}

	public HashMap<String, List<SLDTDaemonRelationship>> getRelationshipConfig() {
		return RELATIONSHIP_CONFIG;
	}

	/**
	 * Every name, whether it matches or not, yields a new DS8KDeviceManager; the name must be
	 * non-null because equals is called on it.
	 */
	public SLDTDaemonDeviceManager getDeviceManager(String name) {

		if (name.equals(SLDTDaemonConst.DS8K_PRODUCT)) {
			return new DS8KDeviceManager();
		}

		return new DS8KDeviceManager();
	}

	public SLDTDaemonRelationshipManager getRelationshipManager() {
		return new DS8KRelationshipManager();
	}

	public SLDTDaemonRelationshipManager getRelationshipManager(String name) {
		if (name.equals(SLDTDaemonConst.DS8K_PRODUCT)) {
			return new DS8KRelationshipManager();
		}

		return new DS8KRelationshipManager();
	}

	/**
	 * Each call builds a fresh manager, and nothing is cached here.
	 */
	public SLDTDaemonXferResultManager getResultManager() {
		return new DS8KXferResultManager();
	}

	public Properties getConfigProperties() {
		return configProperties;
	}

	/**
	 * The change lives only in memory until storeProperties writes it out.
	 */
	public void setProperty(String key, String value) {
		if (null != configProperties) {
			configProperties.setProperty(key, value);
		}
	}

	public void removeProperty(String key) {
		if (null != key) {
			configProperties.remove(key);
		}
	}

	public String getProperty(String key) {
		if (null != configProperties) {
			return configProperties.getProperty(key);
		}
		return null;
	}

	/**
	 * Creates the config folder and file if absent, then overwrites the whole file with every
	 * current key. When workDir is null, java.io.File treats a null parent as absent, so the
	 * config folder resolves against the current working directory. I/O errors are logged and not
	 * propagated.
	 */
	public void storeProperties() {
		if (null != configProperties) {
			try {
				File configDir = new File(getWorkDir(), SLDTDaemonConst.FOLDER_CONFIG);
				if (!configDir.exists()) {
					configDir.mkdirs();
				}

				File configFile = new File(configDir, SLDTDaemonConst.FNAME_CONFIG_PROPERTIES);
				if (!configFile.exists()) {
					configFile.createNewFile();
				}
				OutputStream out = null;
				out = new FileOutputStream(configFile);
				try {
					configProperties.store(out, "Store the file with the setting the port.");
				} finally {
					out.close();
				}
			} catch (FileNotFoundException e) {
				logger.warn("The configuration properties file cannot been loaded!");
				logger.error(e.getMessage(), e);
			} catch (IOException e) {
				logger.warn("The configuration properties file cannot been loaded!");
				logger.error(e.getMessage(), e);
			}
		}

	}

	/**
	 * Returns defaultValue when the key is absent; SLDTDaemonService, for example, reads runNow
	 * with a default of "false".
	 */
	public String getProperty(String key, String defaultValue) {
		if (null != configProperties) {
			return configProperties.getProperty(key, defaultValue);
		}
		return null;
	}

	public static File getWorkDir() {
		return workDir;
	}

	/**
	 * A null, empty or nonexistent path falls back to DEFAULT_WORK_DIR, so "/missing" becomes the
	 * home directory plus hmtu; the default itself is not checked for existence. Each call adds a
	 * file appender for the chosen path. Calling this after the first getInstance does not reload
	 * properties.
	 */
	public synchronized static void setWorkDir(String dir) {
		String tmp = "";
		if (dir == null || dir.equals("")) {
			tmp = DEFAULT_WORK_DIR;
		} else {
			File file = new File(dir);
			if (!file.exists()) {
				tmp = DEFAULT_WORK_DIR;
			} else {
				tmp = dir;
			}
		}

		workDir = new File(tmp);

		SLDTDaemonLogger.addFileAppender(tmp);
	}
}
