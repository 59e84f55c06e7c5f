package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: console prompts of the installer. Typing "back" asks for the previous step.
 */
public interface ConsoleUtils {
    void wprint(String s);
    void wprintln(String s);
    String promptAndGetValue(String prompt, boolean required) throws PreviousRequestException;
    String promptAndGetValueWithDefaultValue(String prompt, String defaultValue) throws PreviousRequestException;
    String promptAndGetSensitiveInformation(String prompt) throws PreviousRequestException;
}
