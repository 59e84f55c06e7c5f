package com.installshield.wizard;

/**
 * Stand-in for the wizard installer runtime: one entry of an options (response file) template:
 * title, documentation and default value.
 */
public class OptionsTemplateEntry {

    private final String title, documentation, value;

    public OptionsTemplateEntry(String title, String documentation, String value) {
        this.title = title;
        this.documentation = documentation;
        this.value = value;
    }

    public String getTitle() { return title; }
    public String getDocumentation() { return documentation; }
    public String getValue() { return value; }
}
