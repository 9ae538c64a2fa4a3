// Stand-in for com.ihsanbal.logging.LoggingInterceptor (github ihsanbal LoggingInterceptor), which no
// registry serves: an OkHttp interceptor that logs each request and response at the Level its
// builder was given. Only the builder members the data layer calls exist.
package com.ihsanbal.logging;

import android.util.Log;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class LoggingInterceptor implements Interceptor {
    private static final long MAX_BODY = 64 * 1024;

    private final Level level;
    private final int priority;
    private static final String TAG = "LoggingI";
    private final Logger logger;

    private LoggingInterceptor(Builder builder) {
        level = builder.level;
        priority = builder.priority;
        logger = builder.logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With no logger set, this stub logs nothing and just proceeds, unlike LoggingInterceptor,
        // which then writes its lines through Android's Log.
        if (level == Level.NONE || logger == null) {
            return chain.proceed(request);
        }
        StringBuilder out = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (level != Level.BASIC) {
            appendHeaders(out, request.headers());
        }
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            out.append('\n').append(buffer.readUtf8(Math.min(buffer.size(), MAX_BODY)));
        }
        logger.log(priority, TAG, out.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(priority, TAG, "<-- HTTP FAILED " + request.url() + ": " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        StringBuilder in = new StringBuilder("<-- ").append(response.code()).append(' ')
                .append(response.request().url()).append(" (").append(tookMs).append("ms)");
        if (level != Level.BASIC) {
            appendHeaders(in, response.headers());
        }
        if (level == Level.BODY) {
            in.append('\n').append(response.peekBody(MAX_BODY).string());
        }
        logger.log(priority, TAG, in.toString());
        return response;
    }

    private static void appendHeaders(StringBuilder out, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            out.append('\n').append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    public static class Builder {
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private Logger logger;

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** The priority (android.util.Log's numbers) handed to the logger with each line. */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder logger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
