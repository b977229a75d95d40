/*
 * Reads memory figures and asks the system to stop the background processes of running tasks.
 * clearMemory goes through every running task returned and passes each task's top package to
 * restartPackage and to killBackgroundProcesses. The other two methods return available and total
 * memory in whole units.
 */
package com.privenia;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

public class ClearMemory {
    public static void clearMemory(Activity act)
    {
        ActivityManager am = (ActivityManager)act.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(Integer.MAX_VALUE);
        for ( int i = 0; i < runningTasks.size();i++ )
        {
            am.restartPackage(runningTasks.get(i).topActivity.getPackageName());
            am.killBackgroundProcesses(runningTasks.get(i).topActivity.getPackageName());
        }

    }

    public static int avalableMemory(Activity act)
    {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) act.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Bytes are divided by 1048576 (1024 times 1024) and truncated, so 3221225472 bytes gives
        // 3072.
        return (int) (mi.availMem / 1048576L);
    }

    public static int getTotalRAM(Activity act) {
        RandomAccessFile reader = null;
        String load = null;
        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
            // Only the first line, the MemTotal line, is kept; after stripping, 3891712 kB becomes
            // 3891 through integer division by 1000.
            load = reader.readLine();
            reader.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Strip letters, colons and spaces from the first meminfo line to get the kB value
        return Integer.parseInt(load.replaceAll("[a-zA-Z: ]", ""))/1000;
    }
}
