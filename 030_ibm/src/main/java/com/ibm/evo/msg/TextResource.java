package com.ibm.evo.msg;

import com.ibm.evo.msg.Bundles.Bundle;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** A bundle key with its arguments, turned into text for a locale when it is shown. */
public class TextResource implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String bundle;
	private final String key;
	private final Object[] arguments;

	public TextResource(Bundle bundle, String key, Object... arguments) {
		this.bundle = bundle.toString();
		this.key = key;
		this.arguments = arguments == null ? new Object[0] : arguments;
	}

	/** The text in the locale; the key itself where the bundle or the key is missing. */
	public String toString(Locale locale) {
		String pattern;
		try {
			pattern = ResourceBundle.getBundle(bundle, locale).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
		return arguments.length == 0 ? pattern : new MessageFormat(pattern, locale).format(arguments);
	}

	@Override
	public String toString() {
		return toString(Locale.getDefault());
	}
}
