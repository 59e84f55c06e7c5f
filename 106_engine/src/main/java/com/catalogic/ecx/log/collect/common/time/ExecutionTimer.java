package com.catalogic.ecx.log.collect.common.time;

import java.time.Duration;
import java.time.Instant;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs a call on a worker thread, measures it, and gives up on it after a timeout. A call that
 * times out is interrupted.
 */
public class ExecutionTimer {

    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "execution-timer");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * @throws ExecutionTimeoutException if the call takes longer than the timeout
     * @throws Exception whatever the call itself throws
     */
    public <T> Result<T> execute(Callable<T> call, long timeoutInSeconds) throws Exception {
        Instant start = Instant.now();
        Future<T> future = executor.submit(call);
        try {
            T value = future.get(timeoutInSeconds, TimeUnit.SECONDS);
            return new Result<>(value, Duration.between(start, Instant.now()));
        } catch (TimeoutException e) {
            future.cancel(true);
            throw new ExecutionTimeoutException("Execution did not complete within " + timeoutInSeconds + " seconds.", e);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Exception) {
                throw (Exception) cause;
            }
            throw e;
        }
    }

    public static class Result<T> {

        private final T returnValue;
        private final Duration duration;

        public Result(T returnValue, Duration duration) {
            this.returnValue = returnValue;
            this.duration = duration;
        }

        public T getReturnValue() {
            return returnValue;
        }

        public Duration getDuration() {
            return duration;
        }

        /**
         * E.g. 1234 ms gives "1.234 s".
         */
        public String getFormattedDuration() {
            return String.format("%d.%03d s", duration.getSeconds(), duration.toMillisPart());
        }
    }
}
