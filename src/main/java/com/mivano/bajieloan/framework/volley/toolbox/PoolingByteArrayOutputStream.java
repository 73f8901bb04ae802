/*
 * Keeps a growing byte stream whose backing arrays are borrowed from a ByteArrayPool and given
 * back to it, rather than newly allocated. The constructor borrows the first buffer. Each write
 * first makes room by swapping in a larger pooled array. Close and finalize hand the current array
 * back to the pool.
 */
package com.mivano.bajieloan.framework.volley.toolbox;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {

    private final ByteArrayPool pool;

    public PoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // Asks for at least 256 bytes, so a size of 0 or a negative size still gets a usable
        // buffer.
        this.buf = pool.getBuf(Math.max(size, 256));
    }

    /**
     * @see java.io.ByteArrayOutputStream#close()
     */
    @Override
    public void close() throws IOException {
        pool.returnBuf(buf);
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.returnBuf(buf);
    }

    // Grows the buffer from the pool, returning the old one to it
    private void ensureCapacity(int len) {
        if (count + len > buf.length) {
            // Requests double the total needed, so repeated small writes do not grow the buffer
            // every time; for example, a count of 300 plus a len of 100 asks for 800 bytes.
            byte[] buf = this.pool.getBuf((count + len) * 2);
            System.arraycopy(this.buf, 0, buf, 0, count);
            // The old array goes back to the pool only after its count bytes have been copied out
            // of it.
            this.pool.returnBuf(this.buf);
            this.buf = buf;
        }
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }

}
