package com.ibm.gem.essni.systemevent.translation;

/**
 * The readable text of one system event.
 */
public class TranslatedSystemEvent {

	private final String description;

	public TranslatedSystemEvent(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
