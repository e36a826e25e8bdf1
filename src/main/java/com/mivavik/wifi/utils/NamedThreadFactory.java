/*
 * Thread factory that names threads "pool-N-thread-M", where N counts factories built in the
 * process and M counts threads from this factory, both starting at 1. Each thread joins the
 * security manager's thread group if one is installed, or otherwise the creating thread's group.
 * Every thread is made non-daemon and set to minimum priority.
 */
package com.mivavik.wifi.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory implements ThreadFactory{

    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;

    NamedThreadFactory() {
        SecurityManager s = System.getSecurityManager();
        group = (s != null)? s.getThreadGroup() :
        Thread.currentThread().getThreadGroup();
        namePrefix = "pool-" +
        poolNumber.getAndIncrement() +
        "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 leaves the size to the JVM's default.
        Thread t = new Thread(group, r,
                              namePrefix + threadNumber.getAndIncrement(),
                              0);
        if (t.isDaemon())
            t.setDaemon(false);
        t.setPriority(Thread.MIN_PRIORITY);
        return t;
    }
}
