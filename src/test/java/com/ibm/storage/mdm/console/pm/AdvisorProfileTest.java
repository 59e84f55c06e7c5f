/*
 * Covers two advisor calculations: the repetitions that a modified static peak-activity profile
 * allows when it started two days back with 7 passed as its span, and the megabyte-to-gigabyte
 * conversion under a locale that writes decimals with a comma.
 */
package com.ibm.storage.mdm.console.pm;

import static org.junit.Assert.assertEquals;

import com.ibm.storage.mdm.console.pm.advisor.AdvisorConfiguration;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

/**
 * The advisor's workload profiles: a static profile's peak activity and the sizes it shows.
 */
public class AdvisorProfileTest {

    @Test
    public void modifiesStaticProfileWhoseDurationRunsPastToday() throws Exception {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -2);
        Calendar from = Calendar.getInstance();
        from.set(2026, Calendar.JANUARY, 1, 8, 0, 0);
        Calendar to = Calendar.getInstance();
        to.set(2026, Calendar.JANUARY, 1, 17, 0, 0);

        assertEquals(6, PeakActivityBean.getPerformanceActivityInstance(PeakActivityBean.TYPE_STATIC,
                PeakActivityBean.TYPE_MODIFY, start, (short) 7, from, to).getMaxRepetitions());
    }

    @Test
    public void convertsSizeWithCommaDecimalLocale() {
        Locale saved = Locale.getDefault();
        // With a comma-decimal default locale, converting 1234 MB must still yield the number 1.2;
        // the finally block restores the locale so later tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(1.2, AdvisorConfiguration.convertMBtoGB(1234), 0.0);
        } finally {
            Locale.setDefault(saved);
        }
    }
}
