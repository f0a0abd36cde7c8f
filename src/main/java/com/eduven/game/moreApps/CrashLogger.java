/*
 * Uncaught exception handler that only prints the throwable's stack trace.
 */
package main.java.com.eduven.game.moreApps;

final class CrashLogger implements Thread.UncaughtExceptionHandler
{
    @Override
    public void uncaughtException(final Thread thread, final Throwable t) {
        t.printStackTrace();
    }
}
