// Stand-in for com.ihsanbal.logging.Level of the LoggingInterceptor library, which no registry serves:
// how much of each HTTP exchange LoggingInterceptor logs.
package com.ihsanbal.logging;

public enum Level {
    /** Nothing. */
    NONE,
    /** The request line, the response code and the time taken. */
    BASIC,
    /** BASIC plus the headers. */
    HEADERS,
    /** HEADERS plus the bodies. */
    BODY
}
