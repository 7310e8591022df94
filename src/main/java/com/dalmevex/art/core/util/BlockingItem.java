/*
 * A single-slot handoff between threads: put stores a value under the lock and wakes a waiting
 * consumer, while take and tryTake wait for a non-null value, remove it and return it. Each value
 * is handed out at most once, and a put before the slot is taken overwrites the earlier value.
 */
package com.dalmevex.art.core.util;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 用来实现一个消费者线程与多个生产者线程之间的安全的、高效的通信
 * 消费者线程会利用await函数挂起等待,这样就不会消耗过多的CPU资源,
 * 等到条件满足了,任何一个生产者线程就可以利用signal函数来通知消费者线程.
 * 
 */
//使用 Condition 对象就可以让线程在合适的时间等待，或者在某一特定的条件满足后得到通知。
public class BlockingItem<T> {
    private volatile T item;
    final Lock lock = new ReentrantLock();		//可将锁直接线程安全通信
    final Condition notEmpty = lock.newCondition();

    public void put(T x) {
        lock.lock();
        try {
            item = x;
            // Putting null empties the slot without waking anyone.
            if (x != null)
               notEmpty.signal();
        } finally {
            lock.unlock();
        }
    }

    public T take() throws InterruptedException {
        lock.lock();
        try {
            // The loop re-checks the slot after every wakeup, so a spurious or stale signal cannot
            // return null.
            while (item == null)
                notEmpty.await();
            T y = item;
            item = null;
            return y;
        } finally {
            lock.unlock();
        }
    }

    public T tryTake(long waitMs) throws InterruptedException {
        T y = null;
        long t = waitMs;
        lock.lock();
        try {
            while (item == null) {
            	// A false return means the wait timed out, so null is returned.
            	if(!notEmpty.await(t, TimeUnit.MILLISECONDS)) {		//要是等待超时,item还是为null
            		return y;
            	}
            }
            y = item;
            item = null;
            return y;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Reads the volatile field without the lock and leaves the value in the slot.
     */
    public T peek() {
        return item;
    }
}
