package app.task;

import android.os.Handler;
import android.os.Message;

import data.InputReader;
import data.MemoryAllocator;

import emsg.EventMessageEntry;
import emsg.EventMessageParser;

import java.io.IOException;
import java.util.TreeMap;

import manifest.MediaManifest;

import media.MediaParseException;
import media.TrackFormat;

import metadata.MetadataBuffer;
import metadata.MetadataList;

import output.SampleSink;

import samples.SampleDataStore;
import samples.SampleStore;

import util.ByteReader;
import util.PlayerUtil;

import v4.FormatSlot;

/**
 * Collects manifest-refresh event times from a metadata track. The loader thread posts them here,
 * and the handler thread keeps the earliest sample time seen for each event time.
 */
public final class d_2 implements Handler.Callback {
    public final Handler f;
    public final MemoryAllocator c;
    public final EventMessageParser e;
    public final TreeMap<Long, Long> g;

    public MediaManifest h;

    public final class c_2 implements SampleSink {
        public final SampleStore a;
        public final FormatSlot b = new FormatSlot(1);
        public final MetadataBuffer c = new MetadataBuffer();
        /**
         * -9223372036854775807 is Long.MIN_VALUE + 1. The code below uses this value to mean "no
         * time".
         */
        public long d = -9223372036854775807L;

        public c_2(MemoryAllocator allocator) {
            this.a = new SampleStore(allocator, null, null);
        }

        @Override
        public final void d(TrackFormat format) {
            this.a.setFormat(format);
        }

        @Override
        public final int e(InputReader reader, int length, boolean formatRequired) {
            try {
                return f(reader, length, formatRequired);
            } catch (Throwable error) {
                // Lets a checked IOException from readData pass through e, whose signature
                // declares none.
                throw rethrow$(error);
            }
        }

        public final int f(InputReader reader, int length, boolean formatRequired) throws IOException {
            return this.a.readData(reader, length, formatRequired);
        }

        // Rethrows a checked exception without declaring it.
        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        @Override
        public final void b(int length, ByteReader scratch) {
            SampleStore store = this.a;
            store.appendData(length, scratch);
        }

        @Override
        public final void c(int length, ByteReader scratch) {
            b(length, scratch);
        }

        @Override
        public final void a(long timeUs, int flags, int size, int offset, SampleSink.CryptoInfo cryptoInfo) {
            SampleStore queue = this.a;
            queue.commitSample(timeUs, flags, size, offset, cryptoInfo);
            // Drains every ready sample before the consumed data is discarded below.
            while (true) {
                queue = this.a;
                if (!queue.isReady(false)) {
                    break;
                }
                boolean isManifestEvent = false;
                MetadataBuffer buffer = this.c;
                // The buffer is cleared before each read so bytes from the previous sample cannot
                // carry over.
                buffer.clear();
                FormatSlot formatHolder = this.b;
                queue = this.a;
                // -4 signals that a sample was read into the buffer.
                if (queue.read(formatHolder, buffer, 0, false) == -4) {
                    buffer.flip();
                } else {
                    // Any result other than -4, such as a format read, leaves nothing to decode.
                    buffer = null;
                }
                if (buffer != null) {
                    long sampleTimeUs = buffer.timeUs;
                    final MetadataList metadata = d_2.this.e.decode(buffer);
                    if (metadata != null) {
                        // Only the first entry of the decoded list is examined.
                        EventMessageEntry eventMessage = (EventMessageEntry) metadata.entries[0];
                        // Only this scheme with value "1", "2" or "3" counts as a manifest event.
                        if ("urn:mpeg:dash:event:2012".equals(eventMessage.schemeId) && ("1".equals(eventMessage.value) || "2".equals(eventMessage.value) || "3".equals(eventMessage.value))) {
                            isManifestEvent = true;
                        }
                        if (isManifestEvent) {
                            long eventTimeUs = -9223372036854775807L;
                            try {
                                // The event data is parsed as an xs:dateTime in milliseconds and
                                // converted to microseconds. A parse failure keeps the "no time"
                                // marker, so no message is sent.
                                eventTimeUs = PlayerUtil.msToUs(PlayerUtil.parseXsDateTime(eventMessage.data));
                            } catch (MediaParseException unused) {
                            }
                            if (eventTimeUs != -9223372036854775807L) {
                                d_2.a_2 eventTimes = new d_2.a_2(sampleTimeUs, eventTimeUs);
                                // The map is updated on the handler thread rather than on this
                                // loader thread.
                                d_2.this.f.sendMessage(d_2.this.f.obtainMessage(1, eventTimes));
                            }
                        }
                    }
                }
            }
            queue = this.a;
            SampleDataStore dataStore = queue.sampleDataStore;
            long discardPosition;
            // The read position is taken and samples are discarded under the store's lock. Zero
            // means nothing was read, and -1 is passed on.
            synchronized (queue) {
                int readPosition = queue.readPosition;
                if (readPosition == 0) {
                    discardPosition = -1L;
                } else {
                    discardPosition = queue.discardSamples(readPosition);
                }
            }
            dataStore.discardTo(discardPosition);
        }
    }

    public boolean k;
    public final b_2 d;

    public boolean i;
    public boolean j;

    public d_2(MediaManifest manifest, DashMediaSource.c_2 callback, MemoryAllocator allocator) {
        this.h = manifest;
        this.d = callback;
        this.c = allocator;
        this.g = new TreeMap<>();
        this.f = PlayerUtil.createHandler(this);
        this.e = new EventMessageParser();
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Once k is set, every message is swallowed but still reported as handled.
        if (this.k) {
            return true;
        }
        // Any what other than 1 returns false so the message falls through to other handling.
        if (message.what != 1) {
            return false;
        }
        a_2 eventTimes = (a_2) message.obj;
        long sampleTimeUs = eventTimes.a;
        long eventTimeUs = eventTimes.b;
        TreeMap<Long, Long> treeMap = this.g;
        // Keeps the smallest sample time for each event time. For example, if 5000 is stored, 3000
        // replaces it and 7000 does not.
        Long previousTimeUs = treeMap.get(eventTimeUs);
        if (previousTimeUs == null) {
            treeMap.put(eventTimeUs, sampleTimeUs);
            return true;
        }
        // An equal or later sample time leaves the stored value unchanged.
        if (previousTimeUs.longValue() <= sampleTimeUs) {
            return true;
        }
        treeMap.put(eventTimeUs, sampleTimeUs);
        return true;
    }

    /**
     * a is the sample time and b is the event time, both in microseconds.
     */
    public static final class a_2 {
        public final long a;
        public final long b;

        public a_2(long sampleTimeUs, long eventTimeUs) {
            this.a = sampleTimeUs;
            this.b = eventTimeUs;
        }
    }

    public interface b_2 {}
}
