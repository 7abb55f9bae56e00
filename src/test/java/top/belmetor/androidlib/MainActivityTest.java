package top.belmetor.androidlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String PREFIX = "/data/app/base.apk!/assets/";

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private static List<String> sentToUnity() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void setVolumeListenLogsTheSwitch() {
        activity.SetVolumeListen(true);
        activity.SetVolumeListen(false);
        assertEquals(Arrays.asList("SDKHandler.Log: [JAR]音量键监听：开", "SDKHandler.Log: [JAR]音量键监听：关"),
                sentToUnity());
    }

    @Test
    public void volumeKeysAreConsumedAndSentOnlyWhileListening() {
        int[] keys = {KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN};
        for (int key : keys) {
            assertFalse(activity.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
            assertFalse(activity.onKeyUp(key, new KeyEvent(KeyEvent.ACTION_UP, key)));
        }
        activity.SetVolumeListen(true);
        ShadowLog.clear();
        for (int key : keys) {
            assertTrue(activity.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
            assertTrue(activity.onKeyUp(key, new KeyEvent(KeyEvent.ACTION_UP, key)));
        }
        int other = KeyEvent.KEYCODE_A;
        assertFalse(activity.onKeyDown(other, new KeyEvent(KeyEvent.ACTION_DOWN, other)));
        assertFalse(activity.onKeyUp(other, new KeyEvent(KeyEvent.ACTION_UP, other)));
        assertEquals(Arrays.asList(
                "SDKHandler.OnJarEvent: onKeyDown:VOLUME_UP", "SDKHandler.OnJarEvent: onKeyUp:VOLUME_UP",
                "SDKHandler.OnJarEvent: onKeyDown:VOLUME_DOWN", "SDKHandler.OnJarEvent: onKeyUp:VOLUME_DOWN"),
                sentToUnity());
    }

    @Test
    public void apkFileIsExistFindsAssetsPlainOrPrefixed() {
        assertTrue(activity.APKFileIsExist("hello.txt"));
        assertTrue(activity.APKFileIsExist(PREFIX + "dir/data.bin"));
        assertFalse(activity.APKFileIsExist("missing.txt"));
    }

    @Test
    public void apkFileSizeGivesTheSizeOrMinusTwo() {
        assertEquals(19, activity.APKFileSize("hello.txt"));
        assertEquals(8, activity.APKFileSize(PREFIX + "dir/data.bin"));
        assertEquals(-2, activity.APKFileSize("missing.txt"));
    }

    @Test
    public void apkFileLoadGivesTheBytesPlainOrPrefixedOrNull() {
        assertArrayEquals(new byte[] {0, 1, 2, 3, 4, 5, 6, 7}, activity.APKFileLoad("dir/data.bin"));
        assertArrayEquals(new byte[] {0, 1, 2, 3, 4, 5, 6, 7}, activity.APKFileLoad(PREFIX + "dir/data.bin"));
        assertNull(activity.APKFileLoad("missing.txt"));
    }

    @Test
    public void getHDDFreeSpaceGivesTheDataDirectorysAvailableBytes() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 20, 10);
        assertEquals(10L * 4096, MainActivity.GetHDDFreeSpace());
    }
}
