// Stand-in for com.ihsanbal.logging.Logger of the LoggingInterceptor library, which no registry serves:
// where LoggingInterceptor writes its lines.
package com.ihsanbal.logging;

public interface Logger {
    void log(int level, String tag, String msg);
}
