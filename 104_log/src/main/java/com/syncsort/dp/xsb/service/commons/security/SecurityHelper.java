package com.syncsort.dp.xsb.service.commons.security;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The caller's session, taken from the HTTP request being served on this thread. Outside a request
 * there is no session id and the locale is the JVM's.
 */
@Component
public class SecurityHelper {

    public String getSessionId() {
        HttpServletRequest request = currentRequest();
        return request == null ? null : request.getSession(true).getId();
    }

    public SessionData getSessionData() {
        HttpServletRequest request = currentRequest();
        return new SessionData(request == null ? Locale.getDefault() : request.getLocale());
    }

    private static HttpServletRequest currentRequest() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        if (attributes instanceof ServletRequestAttributes) {
            return ((ServletRequestAttributes) attributes).getRequest();
        }
        return null;
    }

    public static class SessionData {

        private final Locale locale;

        public SessionData(Locale locale) {
            this.locale = locale;
        }

        /**
         * In the upper-case underscore form, e.g. EN_US.
         */
        public String getUserLocale() {
            return locale.toString().toUpperCase();
        }
    }
}
