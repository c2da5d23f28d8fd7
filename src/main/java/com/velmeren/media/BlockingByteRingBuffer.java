/*
 * Fixed-capacity byte FIFO shared between a writer that blocks while the buffer is full and a
 * reader that never blocks. All position and size updates happen under one ReentrantLock. read and
 * clear signal the notFull condition so that a waiting write can resume. write may store fewer
 * bytes than asked when only part of the free space is open, so callers must check its return
 * value.
 */
package com.velmeren.media;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

class BlockingByteRingBuffer {
    /**
     * readPos and writePos wrap modulo buffer.length; size (0 to buffer.length) tells an empty
     * buffer from a full one when the two positions are equal.
     */
    private final byte[] buffer;
    private int readPos = 0;
    private int writePos = 0;
    private int size = 0;

    private final ReentrantLock lock = new ReentrantLock();
    private final Condition notFull = lock.newCondition();

    public BlockingByteRingBuffer(int capacity) {
        // A zero or negative capacity is rejected, so buffer.length is at least 1 and the modulo
        // arithmetic below never divides by zero.
        if (capacity <= 0) throw new IllegalArgumentException("capacity must > 0");
        buffer = new byte[capacity];
    }

    /**
     * 阻塞写入。如果缓冲区满，会阻塞直到有空间可写。
     *
     * @param src 源字节数组
     * @param len 写入长度
     * @return 实际写入的字节数，可能小于请求的 len。
     */
    public int write(byte[] src, int len) throws InterruptedException {
        if (src == null || len <= 0) return 0;
        // An oversized len is clamped to src.length here, whereas read returns 0 in the same case.
        if (len > src.length) len = src.length;

        lock.lock();
        try {
            // 如果没有空间，阻塞等待
            while (size == buffer.length) {
                notFull.await(); // 等待直到有空间
            }

            // Example with capacity 10, writePos 8, size 3 and len 5: canWrite = min(5, 7) = 5 and
            // toEnd = min(5, 2) = 2. Two bytes go to 8..9 and three to 0..2, writePos becomes 3
            // and size becomes 8.
            int canWrite = Math.min(len, buffer.length - size);
            int toEnd = Math.min(canWrite, buffer.length - writePos);

            // 复制到缓冲区
            System.arraycopy(src, 0, buffer, writePos, toEnd);
            int remain = canWrite - toEnd;
            if (remain > 0) {
                System.arraycopy(src, toEnd, buffer, 0, remain);
            }

            writePos = (writePos + canWrite) % buffer.length;
            size += canWrite;

            return canWrite;
        } finally {
            lock.unlock();
        }
    }

    // 非阻塞读取到 dest 中，最多读取 len 字节。返回实际读取数（可能为 0）。
    public int read(byte[] dest, int len) {
        // A len larger than dest.length returns 0 without reading anything.
        if (dest == null || len <= 0 || len > dest.length) return 0;

        lock.lock();
        try {
            int canRead = Math.min(len, size);
            if (canRead <= 0) return 0;

            int toEnd = Math.min(canRead, buffer.length - readPos);

            System.arraycopy(buffer, readPos, dest, 0, toEnd);
            int remain = canRead - toEnd;
            if (remain > 0) {
                System.arraycopy(buffer, 0, dest, toEnd, remain);
            }

            readPos = (readPos + canRead) % buffer.length;
            size -= canRead;

            // 读取后唤醒一个等待写入的线程
            notFull.signal();

            return canRead;
        } finally {
            lock.unlock();
        }
    }

    public int available() {
        lock.lock();
        try {
            return size;
        } finally {
            lock.unlock();
        }
    }

    public void clear() {
        lock.lock();
        try {
            size = 0;
            readPos = 0;
            writePos = 0;
            notFull.signalAll(); // 唤醒所有等待的写线程
        } finally {
            lock.unlock();
        }
    }
}
