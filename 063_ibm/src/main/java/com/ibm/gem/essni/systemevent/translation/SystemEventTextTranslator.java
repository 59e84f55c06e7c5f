package com.ibm.gem.essni.systemevent.translation;

import com.ibm.storage.ess.ni.application.resource.NISystemEvent;

import java.util.Locale;

/**
 * Turns a system event into readable text in a locale.
 */
public interface SystemEventTextTranslator {

	/**
	 * @return the translated event, or null when there is no text for the event's kind
	 */
	TranslatedSystemEvent translate(NISystemEvent event, Locale locale);
}
