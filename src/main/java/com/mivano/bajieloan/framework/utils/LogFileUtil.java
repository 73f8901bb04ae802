/*
 * Keeps a two-file rolling text log, log1.txt and log2.txt, in the app's internal files directory.
 * writeLogs queues lines on a serial background executor when shouldLog allows it. appendLines
 * resolves the active file through getCurrentLogName, which runs rotateLogFile once and caches the
 * name. The choice is persisted in the "isLog1" preference, which the read methods use to pick a
 * file. clearLogs deletes both files and resets that state.
 */
package com.mivano.bajieloan.framework.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.mivano.bajieloan.business.log.LogActivity;
import com.mivano.bajieloan.core.BajieApplication;
import com.mivano.bajieloan.manager.PreferenceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class LogFileUtil {
    /**
     * Empty until the first write; once set, rotation does not run again until clearLogs empties
     * it.
     */
    private static String currentLogName = "";
    private static boolean firstLogActive;

    /**
     * Resolved once at class load from the application instance, so the application must exist
     * before this class is first used.
     */
    private static final String logDirectory = BajieApplication.getInstance().getFilesDir().getPath();

    // 0: product， 1：other server
    private static int hostType = -1;

    private synchronized static String getCurrentLogName() {
        if (TextUtils.isEmpty(currentLogName)) {
            // Rotation happens only here, so a process keeps appending to the file it picked even
            // after that file grows past the size limit.
            currentLogName = rotateLogFile();
        }
        return currentLogName;
    }

    /**
     * Writes synchronously on the calling thread and skips the shouldLog check that writeLogs
     * applies. The message is followed by one CRLF-separated line per stack frame, appended as one
     * entry.
     */
    public static void writeThrowable(Throwable e) {
        if (e != null) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(e.getMessage());
            buffer.append("\r\n");
            StackTraceElement stacks[] = e.getStackTrace();
            if (stacks != null) {
                for (int i = 0; i < stacks.length; i++) {
                    buffer.append(stacks[i].toString());
                    buffer.append("\r\n");
                }
            }
            String t = buffer.toString();
            appendLines(t);
        }
    }

    public static void writeLogs(String... lines) {
        if (!shouldLog()) {
            return;
        }
        // SERIAL_EXECUTOR runs tasks one at a time in submission order, so lines from separate
        // calls are not interleaved.
        new WriteLogsTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, lines);
    }

    /**
     * Append a number of lines to the current log file.
     */
    static void appendLines(String... lines) {
        FileOutputStream fout = null;
        try {
            // Called for its side effect of choosing and caching currentLogName; the next line
            // reads the field directly.
            getCurrentLogName();
            File file = new File(logDirectory, currentLogName);
            if (!file.exists()) {
                file.createNewFile();
            }

            // Append mode keeps earlier content; each line gets a CRLF and is encoded as UTF-8.
            fout = new FileOutputStream(file, true);
            for (String line : lines) {
                fout.write((line + "\r\n").getBytes("UTF-8"));
            }
        } catch (
                FileNotFoundException fe
        ) {
            fe.printStackTrace();
        } catch (
                IOException e
        ) {
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }
        }
    }


    /**
     * 读取结尾的字节
     *
     * @param maxBytes 最大字节数
     */
    public static String readRecentLog(int maxBytes) {
        File logfile1 = new File(logDirectory + "/log1.txt");
        File logfile2 = new File(logDirectory + "/log2.txt");
        File currentFile = logfile1;
        // The active file is read from the preference, which also holds it before the first write
        // of this process.
        if (!PreferenceManager.getBoolean("isLog1", true)) {
            currentFile = logfile2;
        }

        String str = readTailLines(currentFile, maxBytes);
        return str;
    }

    /**
     * read log
     *
     * @param isCurrent true - 读取当前未写入的日志, false - 读取当前写入的日志
     */
    public static String readLog(boolean isCurrent) {
        File file1 = new File(logDirectory + "/log1.txt");
        File file2 = new File(logDirectory + "/log2.txt");
        boolean isCUrrentFile1 = true;
        File file = file1;
        // The stored flag defaults to true, so before any rotation log1 counts as active.
        boolean firstLogActive = PreferenceManager.getBoolean("isLog1", true);
        // isCurrent true selects the inactive file and false selects the active one; for example,
        // with log2 active, readLog(true) reads log1.
        if (isCurrent) {
            if (!firstLogActive) {
                isCUrrentFile1 = true;
                file = file1;
            } else {
                isCUrrentFile1 = false;
                file = file2;
            }
        } else {
            if (firstLogActive) {
                isCUrrentFile1 = true;
                file = file1;
            } else {
                isCUrrentFile1 = false;
                file = file2;
            }
        }
        if (file.exists()) {
            String ret = readFileText(file);
            return ret;
        } else {
            // A missing file yields a short message naming it rather than null.
            String fileName = isCUrrentFile1 ? "log1" : "log2";
            String ret = fileName + " does not exist";
            return ret;
        }
    }


    private static String rotateLogFile() {
        firstLogActive = PreferenceManager.getBoolean("isLog1", true);
        File logfile1 = new File(logDirectory + "/log1.txt");
        File logfile2 = new File(logDirectory + "/log2.txt");

        // The limit is 50,000 bytes. If both files are at or above it, the inactive one is deleted
        // and becomes the target, so the file just filled is kept. Otherwise log1 is used while it
        // is under the limit, and log2 once log1 reaches it; log1 at 60,000 bytes and log2 at
        // 10,000 bytes selects log2.
        long MAX_LOG_FILE_SIZE = 50 * 1000L;
        if (logfile1.length() >= MAX_LOG_FILE_SIZE && logfile2.length() >= MAX_LOG_FILE_SIZE) {
            if (firstLogActive) {
                //log1，log2都超过50k，删除log2，使用log2
                deleteLogFile("log2.txt");
                firstLogActive = false;
            } else {
                //log1，log2都超过50k，删除log1，使用log1
                deleteLogFile("log1.txt");
                firstLogActive = true;
            }
        } else {
            if (logfile1.length() < MAX_LOG_FILE_SIZE) {
                //log1未超过50k，使用log1
                firstLogActive = true;
            } else {
                //log1超过50k，使用log2
                firstLogActive = false;
            }
        }
        PreferenceManager.putBoolean("isLog1", firstLogActive);

        return firstLogActive ? "log1.txt" : "log2.txt";
    }

    public static List<String> listLogFiles() {
        List<String> logs = new ArrayList<String>();
        String logfile1 = logDirectory + "/log1.txt";
        String logfile2 = logDirectory + "/log2.txt";
        File afile = new File(logfile1);
        File bfile = new File(logfile2);
        if (afile.exists()) {
            logs.add(logfile1);
        }
        if (bfile.exists()) {
            logs.add(logfile2);
        }
        return logs;
    }

    public static void deleteLogFile(String fileName) {
        File file = new File(logDirectory, fileName);
        file.delete();
    }

    public static void clearLogs() {
        File logfile1 = new File(logDirectory, "log1.txt");
        File logfile2 = new File(logDirectory, "log2.txt");

        if (logfile1.exists()) {
            logfile1.delete();
        }

        if (logfile2.exists()) {
            logfile2.delete();
        }

        // Clearing the cached name makes the next append run rotateLogFile again, which selects
        // log1 once both files are gone.
        currentLogName = "";
        PreferenceManager.putBoolean("isLog1", true);
    }

    /**
     * 从文件末尾通过字节读取字符串，防止遇到乱码
     */
    public static String readTailLines(File file, int maxBytes) {
        if (null == file || !file.exists()) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        RandomAccessFile reader = null;
        try {
            reader = new RandomAccessFile(file, "r");
            long fileLength = reader.length();
            long pos = reader.getFilePointer();

            // The file pointer is 0 right after opening, so the scan starts at the last byte and
            // walks backwards one byte at a time.
            long readPos = fileLength + pos - 1;
            reader.seek(readPos);
            while (readPos > pos) {
                int c = reader.read();
                // After a line break, read() has moved past it, so readLine returns the text that
                // follows the break; lines are therefore collected newest first.
                if (c == '\n' || c == '\r') {
                    String line = reader.readLine();
                    if (line != null) {
                        // RandomAccessFile.readLine maps each byte to one char, so re-encoding as
                        // ISO-8859-1 restores the raw bytes, which are then decoded as UTF-8 to
                        // keep multibyte characters whole.
                        buffer.append(new String(line.getBytes("ISO-8859-1"), "UTF-8"));
                        buffer.append("\r\n");
                    }
                    readPos--;
                    // The limit is checked against the UTF-8 size of everything collected so far,
                    // so the result can exceed maxBytes by up to one line.
                    long readFileLength = buffer.toString().getBytes("UTF-8").length;
                    if (readFileLength > maxBytes) {
                        break;
                    }
                }

                readPos--;
                reader.seek(readPos);
                // Offset 0 has no preceding break, so the first line of the file is read here.
                if (readPos == 0) {
                    String line = reader.readLine();
                    buffer.append(new String(line.getBytes("ISO-8859-1"), "UTF-8") + "\r\n");
                }
            }
        } catch (FileNotFoundException fe) {
            fe.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            // 其他异常时返回已读取的内容
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer.toString();
    }

    private static String readFileText(File file) {
        StringBuilder buffer = new StringBuilder();
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(file));
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                buffer.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Read errors are appended to the returned text instead of thrown, so callers get what
            // was read plus the message.
            buffer.append(e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    buffer.append(e.getMessage());
                }
            }
        }
        return buffer.toString();
    }


    /**
     * Copies each log from internal storage into the app's external files directory, overwriting
     * earlier copies, and shows one toast per file with the result. A missing source raises
     * FileNotFoundException, which is reported as a failure.
     */
    public static void copyLogsToExternal() {
        String[] logs = new String[]{"log1.txt", "log2.txt"};
        if (null == logs || 0 == logs.length) {
            return;
        }
        for (String logFileName : logs) {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            boolean result = false;
            try {
                inputStream = new FileInputStream(new File(logDirectory, logFileName));
                File externalLog = new File(BajieApplication.getInstance().getExternalFilesDir(null), logFileName);
                outputStream = new FileOutputStream(externalLog);
                copyStream(inputStream, outputStream);
                result = true;
            } catch (IOException ie) {
                ie.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ie) {
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ie) {
                    }
                }
            }
            String str = "拷贝" + logFileName + (result ? "成功" : "失败");
            ToastUtil.showToast(BajieApplication.getInstance(), str);
        }
    }

    private static void copyStream(InputStream inStream, OutputStream out) throws IOException {
        int byteRead = 0; //读取的字节数
        byte[] buffer = new byte[1024];
        while ((byteRead = inStream.read(buffer)) != -1) {
            out.write(buffer, 0, byteRead);
        }
    }

    public static boolean isLoggingEnabled() {
        return shouldLog();
    }

    public static boolean shouldLog() {
        // Logging is on when the log screen's flag is set or when the host type is not the product
        // host (0).
        return LogActivity.logEnabled || getHostType() != 0;
    }

    private synchronized static int getHostType() {
        if (hostType == -1) {
            // Computed once from a constant host string and then cached; 0 marks the product host.
            hostType = "https://app.lender.example/v2/apis".contains("app.lender.example") ? 0 : 1;
        }
        return hostType;
    }

    /**
     * Raw AsyncTask that forwards its parameters to appendLines in the background; the
     * post-execute step passes the null result to an empty onWriteDone.
     */
    static final class WriteLogsTask extends AsyncTask
    {

        @Override
        protected Object doInBackground(Object params[])
        {
            return writeLogs((String[])params);
        }

        protected void onWriteDone(Void result)
        {
        }

        @Override
        protected void onPostExecute(Object result) {
            onWriteDone((Void)result);
        }

        protected Void writeLogs(String lines[])
        {
            LogFileUtil.appendLines(lines);
            return null;
        }
    }
}
