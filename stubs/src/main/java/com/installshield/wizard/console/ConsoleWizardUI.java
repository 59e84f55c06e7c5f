package com.installshield.wizard.console;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardUI;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

/**
 * Stand-in for the wizard installer runtime: console user interface. Panels are printed on
 * standard output; questions are read from standard input (an empty or closed input takes the
 * default).
 */
public class ConsoleWizardUI implements WizardUI {

    private final Wizard wizard;
    private final PrintStream out;
    private BufferedReader in;

    public ConsoleWizardUI(Wizard wizard) { this(wizard, System.out); }

    public ConsoleWizardUI(Wizard wizard, PrintStream out) {
        this.wizard = wizard;
        this.out = out;
    }

    public Wizard getWizard() { return wizard; }
    public PrintStream getOut() { return out; }

    public void setBusy(String message) { out.println("[busy] " + message); }

    public void displayUserMessage(String title, String message, int type) {
        out.println((title == null || title.length() == 0 ? "" : title + ": ") + message);
    }

    /** Prints the prompt and reads one line; null when the input is closed. */
    public String readLine(String prompt) {
        out.print(prompt);
        out.flush();
        try {
            if (in == null) in = new BufferedReader(new InputStreamReader(System.in));
            String l = in.readLine();
            out.println();
            return l;
        } catch (IOException e) {
            return null;
        }
    }

    private boolean stopped;

    public void setStopped(boolean stopped) { this.stopped = stopped; }
    public boolean isStopped() { return stopped; }
}
