/*
 * Masks console echo while a password is typed. The constructor prints the prompt, and run, which
 * is meant for its own thread, prints a backspace and a blank every millisecond, so any character
 * echoed at the cursor is overwritten. From time to time it also redraws the whole line. The loop
 * ends when another thread calls stopMasking or when the masking thread is interrupted.
 */
package com.ibm.storage.mdm.cli.rm;

/**
 * Overwrites typed console input with blanks while a password is entered
 */
class CliPasswordMasker implements Runnable {
    
    /**
     * Volatile, so the masking thread sees the false written by stopMasking from another thread.
     */
    private volatile boolean running = true;
    private String prompt = null;
    private String mask = " ";
    private String backwards = "\b";
    private int maskLength = 10;
    private String maskString = mask;
    private String backString = backwards;
    private int refreshCount = 0;
    private int refreshCountLimit = 5;
    
    /**
     * Public constructor
     * @param prompt
     */
    public CliPasswordMasker(final String prompt) {
        this.prompt = prompt;
        for (int i = 0; i < maskLength; i++) {
            maskString += mask;
            backString += backwards;
        }
        System.out.print(prompt);
    }
    
    /**
     * Run the password masker
     */
    public void run() {
        int priority = Thread.currentThread().getPriority();
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        try {
            while (running) {
                if (refreshCount > refreshCountLimit) {
                    // The redraw goes back to column zero, rewrites the prompt, blanks eleven
                    // columns, backs up eleven and prints one blank. This leaves the cursor one
                    // column past the prompt. It first happens on the seventh pass and then on
                    // every sixth.
                    System.out.print("\r"+prompt+maskString+backString+mask);
                    refreshCount = 0;
                }
                System.out.print(backwards+mask);
                refreshCount++;
                try {
                    Thread.sleep(1);
                }
                catch(InterruptedException iex) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        } finally {
            Thread.currentThread().setPriority(priority);
        }
    }
    
    public void stopMasking() {
        this.running = false;
    }
}
