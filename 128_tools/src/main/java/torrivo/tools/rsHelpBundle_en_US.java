/*
 * Maps short keys to relative paths of US English help pages as a ListResourceBundle. The _en_US
 * suffix lets ResourceBundle.getBundle find it under the base name torrivo.tools.rsHelpBundle for
 * the en_US locale.
 */
package torrivo.tools;

import java.util.ListResourceBundle;

public class rsHelpBundle_en_US extends ListResourceBundle
{
	/**
	 * Returns the shared static array itself; ListResourceBundle reads it to build its lookup
	 * table, so every row must be a String key followed by its value.
	 */
	public Object[][] getContents() { return contents; }

	/**
	 * All paths are relative and begin with ../help/enus/, so they resolve against whatever base
	 * the caller uses, not against this class.
	 */
	static final Object[][] contents = {
			{ "ST", "../help/enus/rsMaster_status.html" },
			{ "PN", "../help/enus/rsMaster_probnot.html" },
			{ "CM", "../help/enus/rsMaster_comm.html" },
			{ "STO", "../help/enus/rsMaster_storalloc.html" },
			{ "SA", "../help/enus/rsMaster_stortab.html" },
			{ "USR", "../help/enus/rsMaster_user.html" },
			{ "LIC", "../help/enus/rsMaster_lic.html" },
			{ "HOS", "../help/enus/rsMaster_modhost.html" },
			{ "POR", "../help/enus/rsMaster_config.html" },
			{ "CUI", "../help/enus/rsMaster_configCU.html" },
			{ "VLC", "../help/enus/rsMaster_addvolC.html" },
			{ "FB", "../help/enus/rsMaster_fbarray.html" },
			{ "CU", "../help/enus/rsMaster_custorage.html" },
			{ "CCA", "../help/enus/rsMaster_ckdarray.html" },
			{ "RAN", "../help/enus/rsMaster_addvol1.html" },
			{ "VOL", "../help/enus/rsMaster_addvol2.html" },
			{ "LUN", "../help/enus/rsMaster_modvol.html" },
			{ "MDU", "../help/enus/rsMaster_moduser.html" },
			{ "MS", "../help/enus/rsMaster_modsupport.html" },
			{ "ME", "../help/enus/rsMaster_modemail.html" },
			{ "MP", "../help/enus/rsMaster_modpager.html" },
			{ "MSN", "../help/enus/rsMaster_modsnmp.html" },
			{ "OPS", "../help/enus/rsMaster_opensys.html" }
	};
}
