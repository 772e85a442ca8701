// Stand-in for the honor service: counts the emoji honor tasks reported.
package com.yy.appbase.service;

import java.util.concurrent.atomic.AtomicInteger;

public class DefaultHonorService implements IHonorService {
    public final AtomicInteger emojiTasks = new AtomicInteger();

    @Override
    public void reportSendEmojHonorTask() {
        emojiTasks.incrementAndGet();
    }
}
