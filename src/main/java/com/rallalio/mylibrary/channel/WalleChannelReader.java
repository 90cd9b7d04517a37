package com.rallalio.mylibrary.channel;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the install channel that Walle writes into the APK Signing Block: the ID-value pair
 * 0x71777777 holds JSON {"channel": "..."}. Read afresh on every call.
 */
public class WalleChannelReader {

    private static final String DEFAULT_CHANNEL = "official";
    private static final int EOCD_SIG = 0x06054b50;
    private static final int CHANNEL_ID = 0x71777777;
    private static final String MAGIC = "APK Sig Block 42";

    /**
     * The channel of the app's own APK, or "official" when it carries none. Never null.
     */
    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            String channel = readChannel(apk);
            return channel == null || channel.isEmpty() ? DEFAULT_CHANNEL : channel;
        } catch (Exception e) {
            return DEFAULT_CHANNEL;
        }
    }

    private static String readChannel(RandomAccessFile apk) throws IOException, org.json.JSONException {
        // End of central directory: 22 bytes plus a comment of up to 64 KiB, at the file's end.
        long length = apk.length();
        int tailSize = (int) Math.min(length, 0xFFFF + 22);
        byte[] tail = new byte[tailSize];
        apk.seek(length - tailSize);
        apk.readFully(tail);
        ByteBuffer tailBuf = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
        int eocd = -1;
        for (int i = tailSize - 22; i >= 0; i--) {
            if (tailBuf.getInt(i) == EOCD_SIG) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) {
            return null;
        }
        long cdOffset = tailBuf.getInt(eocd + 16) & 0xFFFFFFFFL;
        if (cdOffset < 32) {
            return null;
        }

        // The block ends with its size (uint64) and the magic, right before the central directory.
        byte[] footer = new byte[24];
        apk.seek(cdOffset - 24);
        apk.readFully(footer);
        if (!MAGIC.equals(new String(footer, 8, 16, StandardCharsets.US_ASCII))) {
            return null;
        }
        long size = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN).getLong(0);
        long start = cdOffset - (size + 8);
        if (size < 24 || start < 0) {
            return null;
        }

        // Pairs: uint64 length, uint32 id, then length - 4 bytes of value.
        byte[] pairs = new byte[(int) (size - 24)];
        apk.seek(start + 8);
        apk.readFully(pairs);
        ByteBuffer buf = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
        while (buf.remaining() >= 12) {
            long pairLength = buf.getLong();
            if (pairLength < 4 || pairLength > buf.remaining()) {
                return null;
            }
            int id = buf.getInt();
            int valueLength = (int) (pairLength - 4);
            if (id == CHANNEL_ID) {
                String json = new String(pairs, buf.position(), valueLength, StandardCharsets.UTF_8);
                return new JSONObject(json).optString("channel");
            }
            buf.position(buf.position() + valueLength);
        }
        return null;
    }
}
