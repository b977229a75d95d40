/*
 * Tests NotificationUtil and ClearMemory through the NotificationManager and ActivityManager
 * shadows, with a fresh activity as context for each test. The notification test posts and then
 * cancels. The memory test feeds set figures and a task list into the shadow, and compares total
 * RAM against the host's /proc/meminfo.
 */
package com.privenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;

import com.DalroLia.StartActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationAndMemoryTest {
    private Activity act;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void notificationOpensTheGivenActivityUntilCancelled() {
        int icon = android.R.drawable.ic_dialog_info;
        NotificationUtil.setNotification(act, "Title", "Text", icon, StartActivity.class);
        NotificationManager manager = (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under id 1, and the same id is what CancelNotification
        // removes.
        Notification posted = shadowOf(manager).getNotification(1);
        assertEquals("notify_001", posted.getChannelId());
        // A channel with the notification's channel id is created, so posting works on versions
        // that require channels.
        assertEquals("notify_001", shadowOf(manager).getNotificationChannels().get(0).getId());
        assertEquals("Title", shadowOf(posted).getContentTitle());
        assertEquals("Text", shadowOf(posted).getContentText());
        assertEquals(icon, posted.getSmallIcon().getResId());
        // Tapping the notification opens the class passed to setNotification.
        assertEquals(StartActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        NotificationUtil.CancelNotification(act);
        assertNull(shadowOf(manager).getNotification(1));
    }

    @Test
    public void memoryFiguresAndClearing() throws Exception {
        ActivityManager manager = (ActivityManager) act.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 1536 MiB plus 1000 bytes gives 1536, showing that bytes are divided by 1048576 with the
        // remainder dropped.
        info.availMem = 1536L * 1048576L + 1000L;
        shadowOf(manager).setMemoryInfo(info);
        assertEquals(1536, ClearMemory.avalableMemory(act));

        // getTotalRAM is compared against the host's first meminfo line. Its kB figure divided by
        // 1000, with integer division, must match.
        try (BufferedReader meminfo = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String[] memTotal = meminfo.readLine().trim().split("\\s+");
            assertEquals("MemTotal:", memTotal[0]);
            assertEquals(Integer.parseInt(memTotal[1]) / 1000, ClearMemory.getTotalRAM(act));
        }

        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        other.topActivity = new ComponentName("com.other.app", "com.other.app.Main");
        ActivityManager.RunningTaskInfo last = new ActivityManager.RunningTaskInfo();
        last.topActivity = new ComponentName("com.last.app", "com.last.app.Main");
        // The shadow keeps only the package from the latest killBackgroundProcesses call. Seeing
        // the second task's package therefore shows that clearMemory went through the whole task
        // list in order.
        shadowOf(manager).setTasks(Arrays.asList(other, last));
        ClearMemory.clearMemory(act);
        assertEquals("com.last.app", shadowOf(manager).getBackgroundPackage());
    }
}
