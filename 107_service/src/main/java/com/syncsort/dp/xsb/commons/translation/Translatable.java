package com.syncsort.dp.xsb.commons.translation;

/**
 * A value with a display name, looked up by its translation key.
 */
public interface Translatable {

    String getTranslationKey();
}
