package com.mivano.bajieloan.framework.utils;

import android.os.AsyncTask;

/**
 * This background task behind writeLogs appends the lines off the calling thread.
 */
final class LogFileUtil$1 extends AsyncTask
{

    @Override
    protected Object doInBackground(Object params[])
    {
        return writeLogs((String[])params);
    }

 /**
  * This is an empty hook run on the main thread after each write.
  */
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
