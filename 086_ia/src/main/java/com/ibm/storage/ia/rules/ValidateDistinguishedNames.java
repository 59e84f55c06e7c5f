/*
 * Checks the country and validity installer variables and stores the error text for any failed
 * check in $PKI_KEYGEN_MSG$, one message per line, or an empty string when both pass. It returns
 * true when at least one check fails. The English default messages are replaced by localized ones
 * when they can be loaded.
 */
package com.ibm.storage.ia.rules;

import com.ibm.storage.ia.helper.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateDistinguishedNames extends LogCustomCodeRule {

    @Override
    public boolean doEvaluateRule() {
        String country = getVariable("$PKI_COUNTRY$");
        String validity = getVariable("$PKI_VALIDITY$");

        String wrongCountryCodeMsg = " - Please enter the correct TWO letter country code, e.g. for Germany it is 'DE'.";
        String wrongValidityMsg = " - Please enter the correct validity in figures.";

        String returnMessage = "";

        // try to get locales from localized messages
        try {
            // If this lookup throws, both messages keep their English defaults. If only the next
            // lookup throws, the country message is localized and the validity message is not.
            wrongCountryCodeMsg = getLocale("wrongTwoLetterCountryCode");
            wrongValidityMsg = getLocale("wrongValidity");
        } catch (Exception e) {
            getLogger().add(
                    "Couldn't load localized message : " + e.getMessage(), Logger.MsgType.WARNING);
        }

        boolean notSuccessful = false;

        // check country code
        if (wrongCountryCode(country)) {
            notSuccessful = true;
            returnMessage += wrongCountryCodeMsg + "\n";
        }

        // check key validity
        if (wrongKeyValidity(validity)) {
            notSuccessful = true;
            returnMessage += wrongValidityMsg + "\n";
        }

        // publish the collected messages
        ruleProxy.setVariable("$PKI_KEYGEN_MSG$", returnMessage);

        // True means failure. For example, country "DEU" with validity "5" returns true and sets
        // only the country message.
        return notSuccessful;
    }

    private boolean wrongCountryCode(String countrycode) {
        // Only the length is checked, so "" and "D" pass and "DEU" fails.
        if (countrycode.length() <= 2) {
            return false;
        } else {
            return true;
        }
    }

    private boolean wrongKeyValidity(String validity) {
        // With matches() the whole string must be digits. "365" and "" pass, and "1y" fails.
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(validity);
        boolean b = m.matches();
        if (b) {
            return false;
        } else {
            return true;
        }
    }

}
