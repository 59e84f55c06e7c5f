package com.ibm.gem.essni.systemevent.translation;

import com.ibm.storage.ess.ni.application.resource.NISystemEvent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Makes the translator that reads the event texts from the SystemEventText bundle. A text is
 * keyed by the simple name of the NISystemEvent nested interface whose TYPE is the event's type,
 * and is a MessageFormat pattern over the event's formatted parameters.
 */
public class SystemEventTextTranslatorFactory {

	static final String BUNDLE = "com.ibm.storage.ess.api.SystemEventText";

	public static SystemEventTextTranslator createTranslator() {
		final Map<Integer, String> kinds = new HashMap<Integer, String>();
		for (Class<?> c : NISystemEvent.class.getDeclaredClasses()) {
			try {
				kinds.put(Integer.valueOf(c.getField("TYPE").getInt(null)), c.getSimpleName());
			} catch (Exception e) {
				// a nested type without a TYPE constant is no event kind
			}
		}
		return new SystemEventTextTranslator() {
			public TranslatedSystemEvent translate(NISystemEvent event, Locale locale) {
				String kind = kinds.get(Integer.valueOf(event.getEventType()));
				if (kind == null) {
					return null;
				}
				String pattern;
				try {
					pattern = ResourceBundle.getBundle(BUNDLE, locale).getString(kind);
				} catch (MissingResourceException e) {
					return null;
				}
				List<String> params = new ArrayList<String>();
				for (int i = 0; event.getFormattedParam(i) != null; i++) {
					params.add(event.getFormattedParam(i));
				}
				return new TranslatedSystemEvent(new MessageFormat(pattern, locale).format(params.toArray()));
			}
		};
	}
}
