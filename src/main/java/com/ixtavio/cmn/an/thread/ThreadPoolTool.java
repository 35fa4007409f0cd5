/*
 * Runs tasks on one shared cached thread pool, which creates threads as needed and reuses idle
 * ones.
 */
package com.ixtavio.cmn.an.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolTool {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
