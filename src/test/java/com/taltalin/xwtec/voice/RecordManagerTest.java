/*
 * Tests RecordManager.excuteRecordFunc, which takes one JSON request with a numeric type and
 * returns a JSON answer with a code. Type 100 registers the folder and durations, 101 starts a
 * named take, 102 stops it, 103 plays a file and 104 stops playback. DeviceRecorder makes the
 * recorder fail as a device's can.
 */
package com.taltalin.xwtec.voice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

import org.cocos2dx.javascript.AppTestBase;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

public class RecordManagerTest extends AppTestBase {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private static JSONObject call(String params) throws Exception {
        return new JSONObject(RecordManager.excuteRecordFunc(params));
    }

    private static int code(String params) throws Exception {
        return call(params).getInt("code");
    }

    private void register(double minSeconds) throws Exception {
        // Registers the temp folder with maxTimeDuration 0 and the given minimum in seconds, then
        // grants the microphone permission.
        assertEquals(0, code("{\"type\":100,\"root_audio\":\"" + dir.getRoot() + "\",\"maxTimeDuration\":0,\"minTimeDuration\":" + minSeconds + "}"));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void registerNeedsEverySetting() throws Exception {
        // An empty root and missing durations give -1; an unknown type gives an empty string
        // instead of JSON.
        assertEquals(-1, code("{\"type\":100,\"root_audio\":\"\"}"));
        assertEquals("", RecordManager.excuteRecordFunc("{\"type\":99}"));
    }

    @Test
    public void recordAsksForTheMicrophoneFirst() throws Exception {
        // Without the permission, a start returns 109 and asks Android for RECORD_AUDIO.
        assertEquals(109, code("{\"type\":101,\"fileName\":\"a\"}"));
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void recordingKeepsAnExistingFileByNumberingTheName() throws Exception {
        register(0.01);
        assertTrue(new File(dir.getRoot(), "a.m4a").createNewFile());
        // a.m4a already exists, so the take is written to a_1.m4a; the 50 ms sleep passes the 0.01
        // s minimum.
        assertEquals(0, code("{\"type\":101,\"fileName\":\"a\"}"));
        Thread.sleep(50);
        JSONObject stopped = call("{\"type\":102}");
        assertEquals(0, stopped.getInt("code"));
        assertEquals(new File(dir.getRoot(), "a_1.m4a").getPath(), stopped.getString("file"));
        assertEquals(107, code("{\"type\":102}"));
    }

    @Test
    public void shortOrDoubleStartedTakesGiveNoFile() throws Exception {
        register(0);
        assertEquals(0, code("{\"type\":101,\"fileName\":\"b\"}"));
        Thread.sleep(300);
        assertEquals(101, code("{\"type\":102}"));
        assertEquals(0, code("{\"type\":101,\"fileName\":\"b\"}"));
        // A start while a take is running gives 105, and the stop that follows finds nothing
        // recording.
        assertEquals(105, code("{\"type\":101,\"fileName\":\"b\"}"));
        assertEquals(107, code("{\"type\":102}"));
    }

    /** A recorder as a device has it: prepare opens the output file, and a stop before any sound was captured fails. */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        /**
         * Robolectric's uptime clock moves only when the looper is advanced, so started equals the
         * stop time unless the test idles in between.
         */
        private long started;

        @Implementation
        protected void prepare() {
            try {
                // Opening in rw mode creates the file, so a missing parent folder fails here just
                // as it does on a device.
                new RandomAccessFile(getOutputPath(), "rw").close();
            } catch (IOException e) {
                // Rethrows the checked IOException unchecked: E is inferred as RuntimeException
                // and the cast is erased, so the original exception propagates.
                DeviceRecorder.<RuntimeException>raise(e);
            }
            super.prepare();
        }

        @Implementation
        protected void start() {
            started = SystemClock.uptimeMillis();
            super.start();
        }

        @Implementation
        protected void stop() {
            if (SystemClock.uptimeMillis() == started) {
                throw new RuntimeException("stop failed");
            }
            super.stop();
        }

        @SuppressWarnings("unchecked")
        private static <E extends Throwable> void raise(Throwable e) throws E {
            throw (E) e;
        }
    }

    @Test
    @Config(shadows = DeviceRecorder.class)
    public void aFailedTakeLetsTheNextOneRecord() throws Exception {
        register(0);
        // The root is placed under a plain file, so the output cannot be created and the start
        // returns 105.
        assertEquals(0, code("{\"type\":100,\"root_audio\":\"" + dir.newFile() + "/voice\",\"maxTimeDuration\":0,\"minTimeDuration\":0}"));
        assertEquals(105, code("{\"type\":101,\"fileName\":\"d\"}"));
        register(0);
        assertEquals(0, code("{\"type\":101,\"fileName\":\"d\"}"));
        // With no clock advance, the recorder's stop throws; the answer is 107, and the next start
        // still succeeds.
        assertEquals(107, code("{\"type\":102}"));
        assertEquals(0, code("{\"type\":101,\"fileName\":\"d\"}"));
        idle(1);
        assertEquals(101, code("{\"type\":102}"));
    }

    @Test
    public void playTellsJsWhenDoneAndStopsOnRequest() throws Exception {
        File voice = dir.newFile("c.amr");
        // Gives this path a 3000 ms duration, so playback completes once the clock passes three
        // seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // An empty path and a missing file both give 106.
        assertEquals(106, code("{\"type\":103,\"path\":\"\"}"));
        assertEquals(106, code("{\"type\":103,\"path\":\"" + dir.getRoot() + "/none.amr\"}"));
        assertEquals(0, code("{\"type\":103,\"path\":\"" + voice + "\"}"));
        assertEquals(0, code("{\"type\":103,\"path\":\"" + voice + "\"}"));
        idle(4);
        // Two plays before completion report a single completion, with code 1.
        assertEquals(List.of("window.voiceMgr.voicePlatformHandlerFunc({type:103,code:1})"), js());
        assertEquals(0, code("{\"type\":103,\"path\":\"" + voice + "\"}"));
        // Stopping playback before it finishes means no further JS call is made.
        assertEquals(0, code("{\"type\":104}"));
        idle(4);
        assertEquals(1, js().size());
    }
}
