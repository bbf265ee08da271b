/*
 * Sends background work to one thread, which starts with the first task. A task that throws does
 * not stop later ones, because the executor replaces the thread.
 */
package com.up.ads.tool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Helper {
    private static final ExecutorService SINGLE_THREAD = Executors.newSingleThreadExecutor();

    /**
     * Runs tasks one at a time, in order, on one shared worker thread.
     */
    public static void addToSingleThread(Runnable task) {
        SINGLE_THREAD.execute(task);
    }
}
