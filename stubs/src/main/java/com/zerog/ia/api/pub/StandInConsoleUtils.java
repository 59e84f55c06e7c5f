package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: console prompts on standard input and output. An empty answer to a required prompt is
 * asked again; a closed input gives the empty answer (or the default); "back" asks for the
 * previous step.
 */
public class StandInConsoleUtils implements ConsoleUtils {

    private final StandInSession session;

    public StandInConsoleUtils(StandInSession session) { this.session = session; }

    public void wprint(String s) { session.getOut().print(s); }
    public void wprintln(String s) { session.getOut().println(s); }

    private String ask(String prompt) throws PreviousRequestException {
        session.getOut().print(prompt + ": ");
        session.getOut().flush();
        String a = session.readLine();
        if (a != null && a.trim().equalsIgnoreCase("back")) throw new PreviousRequestException();
        return a;
    }

    public String promptAndGetValue(String prompt, boolean required) throws PreviousRequestException {
        while (true) {
            String a = ask(prompt);
            if (a == null) return "";
            if (!required || a.trim().length() > 0) return a.trim();
        }
    }

    public String promptAndGetValueWithDefaultValue(String prompt, String defaultValue) throws PreviousRequestException {
        String a = ask(prompt + " (Default: " + defaultValue + ")");
        return a == null || a.trim().length() == 0 ? defaultValue : a.trim();
    }

    public String promptAndGetSensitiveInformation(String prompt) throws PreviousRequestException {
        String a = ask(prompt);
        return a == null ? "" : a;
    }
}
