/*
 * Bridges a Unity player activity to native Android: volume key presses can be forwarded to Unity
 * as string events, log lines are sent to Unity, and assets packed in the APK can be checked,
 * sized and read. Every message to Unity targets the SDKHandler object, using OnJarEvent for
 * events and Log for logs. Volume forwarding stays off until SetVolumeListen(true) is called. The
 * asset methods accept paths with or without a leading archive prefix ending in apk!/assets/.
 */
package top.belmetor.androidlib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;

public class MainActivity extends UnityPlayerActivity {

    private Activity mContext;
    /**
     * Read by both key handlers; while false, every key goes to the default Unity activity
     * handling.
     */
    private boolean volumeListening = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 调用unity接口--发出jar中的消息
     * @param eventString
     */
    protected void dispatchJarEvent(String eventString){
        // Unity passes eventString as the single string argument of the OnJarEvent method on the
        // SDKHandler object.
        UnityPlayer.UnitySendMessage("SDKHandler", "OnJarEvent", eventString);
    }

    /**
     * 输出jar中的log
     * @param str
     */
    protected void LogMsg(String str)
    {
        // Every native log line gets the [JAR] prefix before it is passed to the Log method on
        // SDKHandler.
        str = "[JAR]" + str;
        UnityPlayer.UnitySendMessage("SDKHandler", "Log", str);
    }

    /**
     * 设置是否监听音量键事件
     * @param enable  是否监听
     */
    public void  SetVolumeListen(boolean enable){
        volumeListening = enable;
        String str = "音量键监听：" + (volumeListening? "开":"关");
        LogMsg(str);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the two volume keys are intercepted; returning true marks them as handled so the
        // default handling skips them, and each press sends a string such as onKeyDown:VOLUME_UP.
        if(volumeListening){
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                dispatchJarEvent("onKeyDown:VOLUME_UP");
                return true;
            }else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
                dispatchJarEvent("onKeyDown:VOLUME_DOWN");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Mirrors onKeyDown, so Unity receives a matching onKeyUp event for each intercepted key.
        if(volumeListening) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                dispatchJarEvent("onKeyUp:VOLUME_UP");
                return true;
            }else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
                dispatchJarEvent("onKeyUp:VOLUME_DOWN");
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 检查apk中是否存在指定文件
     * @param strFileName apk中的文件
     * @return  是否存在
     */
    public boolean APKFileIsExist(String strFileName) {
        // 判断是否以"xxx.apk!/assets/"开头，如果是先去除前缀路径
        if (strFileName.contains("apk!/assets/")) {
            // Keeps only the part after the first apk!/assets/, so base.apk!/assets/data/a.bin
            // becomes data/a.bin, because AssetManager paths are relative to the assets folder.
            strFileName = strFileName.substring(strFileName.indexOf("apk!/assets/") + "apk!/assets/".length());
        }

        // Existence is tested by opening the asset; a missing file throws and falls through to
        // false.
        try
        {
            // 打开文件
            InputStream in = getResources().getAssets().open(strFileName);
            if (in == null)
                return false;

            // 关闭文件
            in.close();

            return true;
        }
        catch (Exception e)
        {
        }

        return false;
    }

    /**
     * 获取文件大小
     * @param strFileName   apk文件内的文件
     * @return              文件大小
     */
    public int APKFileSize(String strFileName)
    {
        // 判断是否以"xxx.apk!/assets/"开头，如果是先去除前缀路径
        if (strFileName.contains("apk!/assets/"))
            strFileName = strFileName.substring(strFileName.indexOf("apk!/assets/") + "apk!/assets/".length());

        // A return of -1 means open returned null and -2 means opening or reading threw, such as
        // for a missing asset; otherwise the size is whatever available() reports on the freshly
        // opened stream.
        try
        {
            // 打开文件
            InputStream in = getResources().getAssets().open(strFileName);
            if (in == null)
                return -1;

            // 关闭文件
            int nLen = in.available();
            in.close();

            return nLen;
        }
        catch (Exception e)
        {
        }

        return -2;
    }

    /**
     * 提取文件
     * @param strFileName       apk中的文件
     * @return                  文件内容
     */
    public  byte[] APKFileLoad(String strFileName)
    {
        // 判断是否以"xxx.apk!/assets/"开头，如果是先去除前缀路径
        if (strFileName.contains("apk!/assets/"))
            strFileName = strFileName.substring(strFileName.indexOf("apk!/assets/") + "apk!/assets/".length());

        // 加载文件内容
        try
        {
            // 打开文件
            InputStream in = getResources().getAssets().open(strFileName);
            if (in != null)
            {// 获取大小
                // The buffer is sized from available() and filled by repeated reads until full.
                byte[] buffer = new byte[in.available()];
                // 读取数据
                new DataInputStream(in).readFully(buffer);
                // 关闭文件
                in.close();

                return buffer;
            }
        }
        catch (Exception e)
        {
            // Failures are printed and reported to the caller as a null array.
            e.printStackTrace();
        }

        return null;
    }

    //获取可用空间大小
    public static long GetHDDFreeSpace() {
        // Measures the bytes usable by the app on the internal data partition; any failure yields
        // -1.
        try {
            File path = Environment.getDataDirectory();
            final StatFs stat = new StatFs(path.getPath());
            return stat.getAvailableBytes();
        }
        catch (Exception e){
            return -1;
        }
    }
}
