/*
 * Checks meta.properties against the handler classes by reflection, on one MetaProvider built per
 * test instance. Each command's parent name is looked up as a class in the two handler packages.
 * Its method name must then exist there with the signature its command kind calls for. A fixed
 * table pins the definition of a few single-family parameters.
 */
package com.ibm.storage.ess.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.common.meta.client.MetaProvider;

import java.util.Hashtable;

import org.junit.Test;

/**
 * The command definitions of the command line (help/meta.properties) against the handlers they
 * name: each command reaches a handler method, and the parameters that only one family's handler
 * reads have the names, command-line names and required flags that handler needs.
 */
public class EssCliDefinitionsTest {
	/**
	 * Each prefix ends in a dot so a simple class name can be appended, and the config package is
	 * tried first, so a name present in both resolves there.
	 */
	private static final String[] PACKAGES = { "com.ibm.storage.ess.cli.config.", "com.ibm.storage.ess.cli.copyservices." };

	private final MetaProvider provider;

	public EssCliDefinitionsTest() throws Exception {
		// JUnit makes a new instance for each test method, so the definitions file is read again
		// for every test.
		provider = new MetaProvider(null, "com/ibm/storage/ess/cli/help/meta.properties");
	}

	/**
	 * Returns null when no package holds the class; the caller turns that into a failure naming
	 * the command.
	 */
	private static Class handler(String name) {
		for (String p : PACKAGES) {
			try {
				return Class.forName(p + name);
			} catch (ClassNotFoundException next) {
			}
		}
		return null;
	}

	@Test
	public void everyCommandReachesAMethodOfItsHandler() throws Exception {
		MetaMethod[] methods = provider.getMethods();
		// Keeps the loop from passing with nothing checked if the definitions came back empty.
		assertTrue(methods.length > 200);
		for (MetaMethod mm : methods) {
			Class h = handler(mm.getParent().getName());
			assertNotNull(mm.getCLIName() + ": no handler " + mm.getParent().getName(), h);
			String name = mm.getName();
			// The whole name must match, so "executeList" is skipped but "executeListAll" is still
			// looked up; skipped commands are checked only for their handler class.
			if (name.matches("execute(List|Show|Create|Modify|Delete)")) {
				continue;
			}
			try {
				// The signature is chosen by command-line name: "lsfbvol" needs the four-parameter
				// form, "mkfbvol" the two-parameter one; getMethod finds public methods only,
				// inherited ones included.
				if (mm.getCLIName().startsWith("ls")) {
					h.getMethod(name, MetaMethod.class, MetaClass.class, Hashtable.class, String[].class);
				} else {
					h.getMethod(name, MetaMethod.class, MetaClass.class);
				}
			} catch (NoSuchMethodException e) {
				fail(mm.getCLIName() + ": " + h.getSimpleName() + " has no method " + name);
			}
		}
	}

	/** command, parameter name, command-line name, required */
	private static final String[][] OWN_PARAMETERS = {
		{ "mkarray", "req_raidtype", "raidtype", "true" }, { "mkrank", "array_id", "array", "true" },
		{ "mkextpool", "rank_group", "rankgrp", "true" }, { "chextpool", "from_extentpool_ID", "merge", "false" },
		{ "mkfbvol", "extpool_id", "extpool", "true" }, { "mkfbvol", "volume_group", "volgrp", "false" },
		{ "lsfbvol", "volgrp_id", "volgrp", "false" }, { "mkhostconnect", "wwname", "wwname", "true" },
		{ "mkckdvol", "data_type", "datatype", "false" }, { "mklcu", "lcu_id", "id", "true" },
		{ "mksestg", "vircap", "vircap", "true" }, { "managekeygrp", "action", "action", "true" },
		{ "lsperfgrprpt", "start_time", "start", "false" }, { "mkpprc", "type", "type", "true" },
		{ "mkpprcpath", "remotewwnn", "remotewwnn", "true" }, { "lsremoteflash", "conduit", "conduit", "true" },
		{ "who", "long", "l", "false" }, { "setsim", "simdasdlevel", "dasdlevel", "false" },
	};

	@Test
	public void parametersOnlyOneFamilyReadsAreDefinedAsItsHandlerNeedsThem() {
		for (String[] p : OWN_PARAMETERS) {
			// A row whose command is not defined fails here, with the command as its message.
			MetaMethod mm = provider.getMethodFromCLICmdName(p[0]);
			assertNotNull(p[0], mm);
			MetaParameter mp = mm.getParamByName(p[1]);
			assertNotNull(p[0] + " " + p[1], mp);
			assertEquals(p[0] + " " + p[1], p[2], mp.getCLIName());
			// The table's required column is compared with the negated optional flag; parseBoolean
			// gives false for any text but "true", so a "false" row expects an optional parameter.
			assertEquals(p[0] + " " + p[1], Boolean.parseBoolean(p[3]), !mp.isOptional());
		}
	}
}
