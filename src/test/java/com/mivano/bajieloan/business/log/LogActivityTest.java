/*
 * Robolectric test of the log screen, run as one sequence. It clears the log, checks that with the
 * debug switch off the feedback page writes no file and upload reports that none exists, then
 * turns the switch on. After that, the feedback page's build info lands in a file, which the
 * screen shows and uploads to the backend; a refused upload reports failure, and clearing empties
 * the directory.
 */
package com.mivano.bajieloan.business.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivano.bajieloan.BackendTest;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.Waits;
import com.mivano.bajieloan.framework.utils.LogFileUtil;
import com.mivano.bajieloan.ui.activity.setting.FeedBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import server.Backend;
import server.MessageApi;

/** The log page: the debug switch turns file logging on; show, upload and clear the log. */
public class LogActivityTest extends BackendTest {
    @Test
    public void switchesFileLoggingOnAndShowsUploadsAndClearsTheLog() throws Exception {
        // LogFileUtil keeps the files dir of the first application of the process (on a device there is one);
        // each test here has its own, so make sure that directory exists.
        Field dir = LogFileUtil.class.getDeclaredField("logDirectory");
        // The field is private and static, so reflection is needed, and get(null) reads it without
        // an instance.
        dir.setAccessible(true);
        new File((String) dir.get(null)).mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LogActivity log = Robolectric.buildActivity(LogActivity.class).setup().get();
        // Starts from an empty directory, so files left by earlier work in the process cannot
        // satisfy the checks below.
        log.findViewById(R.id.btn_clear_log).performClick();
        CheckBox debug = log.findViewById(R.id.cb_debug);
        assertTrue(!debug.isChecked());

        // Switch off: the feedback page's build info goes to logcat only.
        Robolectric.buildActivity(FeedBackActivity.class).setup();
        // Waits 300 ms so that any logging the feedback page starts has finished before the
        // directory is checked for files.
        Waits.run(300);
        assertTrue(LogFileUtil.listLogFiles().isEmpty());
        log.findViewById(R.id.btn_upload).performClick();
        // The upload answers at once when there is no file; draining the main looper lets its
        // toast be posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未发现log文件", ShadowToast.getTextOfLatestToast());

        debug.performClick();
        Robolectric.buildActivity(FeedBackActivity.class).setup();
        // Polls for up to 5 seconds, since the file is written after the feedback page has
        // started.
        assertTrue(Waits.idleMainUntil(() -> !LogFileUtil.listLogFiles().isEmpty(), 5000));
        // Gives the write another 200 ms to complete before the screen reads the file back.
        Waits.run(200);
        log.findViewById(R.id.btn_toggle_log).performClick();
        TextView text = log.findViewById(R.id.tv_log);
        // The log text doubles as the failure message, so a failing run shows what was actually
        // logged.
        assertTrue(text.getText().toString(), text.getText().toString().contains("Version_Code: 1"));

        log.findViewById(R.id.btn_upload).performClick();
        // The latest toast is the failure message; the wait ends only on the success text, for up
        // to 10 seconds.
        assertTrue(ShadowToast.getTextOfLatestToast(), Waits.idleMainUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        List<MessageApi.LogFile> logs = backend.area(MessageApi.class).logs;
        // The newest entry the backend received is this upload, and it must carry the same build
        // info.
        assertTrue(logs.get(logs.size() - 1).text.contains("Version_Code: 1"));
        // A refusal carries no data: the upload failed.
        backend.route("applog/upload", call -> Backend.fail(999, "服务器错误"));
        log.findViewById(R.id.btn_upload).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), Waits.idleMainUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()), 10000));

        log.findViewById(R.id.btn_clear_log).performClick();
        // Clearing works synchronously: the directory is empty right after the click.
        assertTrue(LogFileUtil.listLogFiles().isEmpty());
    }
}
