/*
 * Builds a one-entry APK in memory and can splice an APK signing block that holds channel JSON in
 * front of its central directory. The test points the application's sourceDir at the file and
 * checks that WalleChannelReader returns the channel, or "official" when there is no block.
 */
package com.rallalio.mylibrary.channel;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WalleChannelReaderTest {

    /** A small APK; with a channel, Walle's signing block stands before its central directory. */
    public static File apk(String channel) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(1);
        }
        byte[] plain = out.toByteArray();
        ByteBuffer apk = ByteBuffer.wrap(plain);
        if (channel != null) {
            // The zip has no comment, so its end-of-central-directory record is the last 22 bytes.
            // The central-directory offset field starts 6 bytes from the end.
            int cd = ByteBuffer.wrap(plain).order(ByteOrder.LITTLE_ENDIAN).getInt(plain.length - 6);
            byte[] json = ("{\"channel\":\"" + channel + "\"}").getBytes("UTF-8");
            // The size field counts what follows it. One pair (8-byte length, 4-byte id, JSON) is
            // 12 + json.length, and the trailing size and 16-byte magic add 24. The extra 8 in the
            // allocation is the leading size field.
            long size = 12 + json.length + 24;
            ByteBuffer block = ByteBuffer.allocate((int) size + 8).order(ByteOrder.LITTLE_ENDIAN);
            block.putLong(size).putLong(4 + json.length).putInt(0x71777777).put(json)
                    .putLong(size).put("APK Sig Block 42".getBytes("US-ASCII"));
            apk = ByteBuffer.allocate(plain.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
            apk.put(plain, 0, cd).put(block.array()).put(plain, cd, plain.length - cd);
            // Shifts the recorded central-directory offset past the inserted block, so readers
            // find the block right before the directory.
            apk.putInt(apk.capacity() - 6, cd + block.capacity());
        }
        File f = File.createTempFile("app", ".apk");
        f.deleteOnExit();
        Files.write(f.toPath(), apk.array());
        return f;
    }

    @Test
    public void readsChannelBlockElseOfficial() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().sourceDir = apk("oppo").getPath();
        assertEquals("oppo", WalleChannelReader.getChannel(app));
        app.getApplicationInfo().sourceDir = apk(null).getPath();
        assertEquals("official", WalleChannelReader.getChannel(app));
    }
}
