/*
 * Creates up to three Windows registry keys and fills them with string values during install, and
 * deletes the keys it recorded during uninstall. Key paths come from $W32RU_KEY1$ to $W32RU_KEY3$.
 * Their values come from $W32RU_VALUES1$ to $W32RU_VALUES3$ as "@"-separated "name:=value"
 * entries, and every registry call uses root id 4. Keys whose creation succeeded are appended,
 * each followed by "@", to $W32RU_KEYS_FORUNINSTALL$. doUninstall reads only that list and clears
 * it afterwards.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.util.Vector;

public class Win32RegistryUpdate extends LogCustomCodeAction
{
	private static final int KEYCOUNT = 3;

	private final String[] keys = new String[KEYCOUNT];

	private final String[][] entries = new String[KEYCOUNT][];

	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException
	{
		Vector<String> keysForUninstall = new Vector<String>();
		// Defaults to empty, so keys recorded by an earlier run are kept and new ones are appended
		// after them.
		String existingKeysForUninstall = getVariable("$W32RU_KEYS_FORUNINSTALL$", "");

		keys[0] = getVariable("$W32RU_KEY1$");
		keys[1] = getVariable("$W32RU_KEY2$");
		keys[2] = getVariable("$W32RU_KEY3$");

		entries[0] = getVariable("$W32RU_VALUES1$").split("@");
		entries[1] = getVariable("$W32RU_VALUES2$").split("@");
		entries[2] = getVariable("$W32RU_VALUES3$").split("@");

		Win32RegistryService winReg = (Win32RegistryService) ip.getService(Win32RegistryService.class);

		try
		{
			for (int i = 0; i < KEYCOUNT; i++)
			{
				// An empty key variable turns that slot off, including its values.
				if (!(keys[i].equals("")))
				{
					if (createKey(winReg, keys[i], ip))
					{
						keysForUninstall.add(keys[i]);
					}

					// Values are written even when createKey reported failure; such a key still
					// gets its values but is not recorded for removal.
					addValues(winReg, keys[i], entries[i], ip);
				}
			}
		} catch (ServiceException se) {
			getLogger().add("Couldn't update the Windows registry\n" + se.getMessage(), Logger.MsgType.ERROR);
		}

		for (int i = 0; i < keysForUninstall.size(); i++)
		{
			// For example, an empty list with keys K1 and K3 created ends as "K1@K3@".
			existingKeysForUninstall = existingKeysForUninstall.concat(keysForUninstall.elementAt(i) + "@");

			setVariable("$W32RU_KEYS_FORUNINSTALL$", existingKeysForUninstall);
		}
	}

	@Override
	protected void doUninstall(UninstallerProxy up) throws InstallException
	{
		String keys = getVariable("$W32RU_KEYS_FORUNINSTALL$");
		if ((keys.equals("")))
		{
			getLogger().add("No more keys to remove in list.");
			return;
		}

		// split drops the trailing empty piece after the last "@"; empty pieces from doubled
		// separators are skipped below.
		String[] keysForUninstall = keys.split("@");

		Win32RegistryService winReg = (Win32RegistryService) up.getService(Win32RegistryService.class);

		try
		{
			for (int i = 0; i < keysForUninstall.length; i++)
			{
				if (!(keysForUninstall[i].equals("")))
				{
					deleteKey(winReg, keysForUninstall[i], up);
				}
			}
		} catch (ServiceException se) {
			getLogger().add(" --> Couldn't remove (some) Registry Entries :" + se.getMessage(), Logger.MsgType.WARNING);
		}

		setVariable("$W32RU_KEYS_FORUNINSTALL$", "");
	}

	private boolean createKey(Win32RegistryService winReg, String keyPath, Object proxy)
	{
		boolean result = false;
		// The text up to the first backslash is dropped and the rest is split at the last
		// backslash: "A\B\C\D" gives parent "B\C" and new key "D".
		int index_last = keyPath.lastIndexOf("\\");
		int index_first = keyPath.indexOf("\\");
		String parentKey = keyPath.substring(index_first + 1, index_last);
		String key = keyPath.substring(index_last + 1);

		getLogger().add("---- Update Windows Registry ----");
		getLogger().add("Full Key Path: " + keyPath);
		getLogger().add("Parent Key: " + parentKey);
		getLogger().add("New Key: " + key);

		try
		{
			// 4 is the registry root key id used for all operations of this action
			winReg.createKey(4, parentKey, key);
			getLogger().add("  --> Registry Key " + keyPath + " successfully created.");
			result = true;
		} catch (ServiceException se) {
			// A failure is logged and returned as false instead of thrown, so doInstall goes on to
			// add values and then moves to the next key.
			getLogger().add(" --> Registry Key " + keyPath + " could not be created:", Logger.MsgType.ERROR);
			getLogger().add(se);
			result = false;
		}

		return result;
	}

	private void addValues(Win32RegistryService winReg, String keyPath, String[] values, Object proxy)
		throws ServiceException
	{
		int index_first = keyPath.indexOf("\\");
		// Values go under the full path minus its first segment, so "A\B\C\D" writes to "B\C\D".
		String key = keyPath.substring(index_first + 1, keyPath.length());
		String valueName = "";
		String value = "";

		for (int i = 0; i < values.length; i++)
		{
			try
			{
				getLogger().add("current Value to be tokenized: " + values[i]);

				valueName = values[i].split(":=")[0];

				getLogger().add("current value name: " + valueName);

				// An entry without ":=" has no second piece, so the ArrayIndexOutOfBoundsException
				// is caught below and logged; an empty values variable yields one such empty
				// entry.
				value = values[i].split(":=")[1];

				getLogger().add("current value: " + value);

				// A blank value is passed on as null rather than as whitespace.
				if ((value != null) && (value.trim().equals("")))
				{
					value = (String) null;
				}

				getLogger().add("ValueName: " + valueName);
				try
				{
					winReg.setStringValue(4, key, valueName, false, value);
					getLogger().add("  --> Value successfully added.");
				} catch (ServiceException se) {
					getLogger().add(
						"  --> Couldn't add \"" + valueName + "=" + value + "\" to Registry Key " + key + " :\n",
						Logger.MsgType.ERROR);
					// The rethrown exception is caught by the Throwable handler of this same
					// iteration, so the failure is logged and the loop moves on to the next entry.
					throw se;
				}
			} catch (Throwable t) {
				getLogger().add("  --> Could not analyze value string!!", Logger.MsgType.ERROR);
				getLogger().add(t);
			}
		}
	}

	private void deleteKey(Win32RegistryService winReg, String keyPath, Object proxy) throws ServiceException
	{
		int index_last = keyPath.lastIndexOf("\\");
		int index_first = keyPath.indexOf("\\");
		String parentKey = keyPath.substring(index_first + 1, index_last);
		String key = keyPath.substring(index_last + 1);
		getLogger().add("---- Clean Windows Registry ----");
		getLogger().add("Full Key Path: " + keyPath);
		getLogger().add("Parent Key: " + parentKey);
		getLogger().add("Key to remove: " + key);
		try
		{
			if (winReg.keyExists(4, parentKey + "\\" + key))
			{
				winReg.deleteKey(4, parentKey, key, true);
				getLogger().add("  --> Registry Key " + keyPath + " successfully removed.", Logger.MsgType.DBG);
			} else
			{
				getLogger().add("  --> Registry Key " + keyPath + " doesn't exist.");
			}
		} catch (ServiceException se)
		{
			// Errors are logged as warnings and not rethrown, so doUninstall goes on with the
			// remaining keys and still clears the list.
			getLogger().add("  --> Registry Key " + keyPath + " could not be removed", Logger.MsgType.WARNING);
			getLogger().add(se);
		}
	}
}
