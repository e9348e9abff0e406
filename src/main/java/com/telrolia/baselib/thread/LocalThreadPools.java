/*
 * Keeps one shared pool of three worker threads for the whole process; execute hands a task to it,
 * and tasks arriving while all three are busy wait in the pool's queue.
 */
package com.telrolia.baselib.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地后台任务线程池
 */
public class LocalThreadPools {

    private static final LocalThreadPools INSTANCE = new LocalThreadPools();
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);

    public static LocalThreadPools getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
