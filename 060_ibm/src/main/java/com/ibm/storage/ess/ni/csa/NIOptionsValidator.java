package com.ibm.storage.ess.ni.csa;

import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPath;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePath;
import com.ibm.storage.ess.ni.option.NIPPRCSuspend;
import com.ibm.storage.ess.ni.option.NIPPRCTerminate;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The valid option combinations of each copy-services command, for the advisor's checks: a
 * command's ORed option values are valid when they equal one entry of its table. Each table is
 * the list of option sets (the static optionSet1, optionSet2, ... constants) that the command's
 * option class defines for its own validate method.
 */
public interface NIOptionsValidator
{
	int[] validAsyncPPRCOptions = OptionSets.of(NIAsyncPPRC.class);
	int[] validEstablishPathOptions = OptionSets.of(NIPPRCEstablishPath.class);
	int[] validFlashCopyWithdrawOptions = OptionSets.of(NIFlashCopyWithdraw.class);
	int[] validPPRCEstablishOptions = OptionSets.of(NIPPRCEstablish.class);
	int[] validPPRCSuspendOptions = OptionSets.of(NIPPRCSuspend.class);
	int[] validPPRCTerminateOptions = OptionSets.of(NIPPRCTerminate.class);
	int[] validRemovePathOptions = OptionSets.of(NIPPRCRemovePath.class);

	/**
	 * Reads the option sets of an option class, in the order of their numbers.
	 */
	final class OptionSets
	{
		private OptionSets()
		{
		}

		static int[] of(Class optionClass)
		{
			List sets = new ArrayList();
			try {
				for (int n = 1; ; n++) {
					Field field;
					try {
						field = optionClass.getDeclaredField("optionSet" + n);
					} catch (NoSuchFieldException end) {
						break;
					}
					if (!Modifier.isStatic(field.getModifiers())) {
						break;
					}
					field.setAccessible(true);
					sets.add(Integer.valueOf(field.getInt(null)));
				}
			} catch (IllegalAccessException ex) {
				throw new IllegalStateException("option sets of " + optionClass.getName() + " cannot be read", ex);
			}
			int[] result = new int[sets.size()];
			for (int i = 0; i < result.length; i++) {
				result[i] = ((Integer) sets.get(i)).intValue();
			}
			return result;
		}
	}
}
