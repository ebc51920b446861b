/*
 * Downloads URLs through queued worker tasks into a cache folder, then moves each result to a
 * caller-given path and reports progress to a listener. downloadFile registers a task in mTasks
 * under the hash of its name and queues a DownloadTask. run, the transfer loop and
 * cancelDownloadTask check or change mTasks under mLock, so a cancel removes the entry and the
 * worker stops at its next chunk. Each task writes a cache file named by the URL hash in hex. On
 * success it renames or copies that file to the destination and calls onFinished; failures and
 * cancels call onFailed.
 */
package com.dalvetro.common.http.download;

import android.util.SparseArray;

import com.dalvetro.common.utils.IOUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HnDownloadFile {

    public final static String LOG_TAG = "HnDownloadFile";
    public static HnDownloadFile mInstance;
    /**
     * Shared lock for singleton creation and for the mTasks checks and updates made by
     * downloadFile, cancelDownloadTask and DownloadTask.
     */
    public static Object mLock = new Object();
    public String mCacheFolder;
    public TaskDispatcherPool mPool = new TaskDispatcherPool(0, 5);
    /**
     * Maps the hash of a task name to that name. An entry's presence means the task is still
     * wanted, so removing it is how a queued or running task gets cancelled.
     */
    public SparseArray<String> mTasks = new SparseArray<>();

    public HnDownloadFile() {
        // The cache folder sits under the default download path and is created when the singleton
        // is first built.
        File targetDir = new File(StorageUtil.getDefaultDownLoadPath()+"/downloadcache");
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        mCacheFolder = targetDir.getAbsolutePath();
    }

    public static HnDownloadFile instance() {
        if (mInstance != null) {
            return mInstance;
        }

        synchronized (mLock) {
            if (mInstance != null) {
                return mInstance;
            }
            mInstance = new HnDownloadFile();
            return mInstance;
        }
    }
    /**
     * Returns 0 if a task for this url is already registered. Otherwise it returns the hash of the
     * name given back by enqueueTask, which callers pass to taskIsExist or cancelDownloadTask.
     */
    public int downloadFile(String url, String destinationFileName, HnDownloadFileListener callback) {
        synchronized (mLock) {
            if (mTasks.get(url.hashCode()) != null) return 0;
            // The url also serves as the task name, which run uses to find its own entry in
            // mTasks.
            DownloadTask task = new DownloadTask(mCacheFolder, url, destinationFileName, callback, url);
            String tmp = mPool.enqueueTask(task, url);
            // The check and the put share one lock, so two calls with the same url cannot both
            // register. A worker thread that starts at once blocks on mLock until this put is
            // done, so it does not see itself as cancelled.
            mTasks.put(tmp.hashCode(), tmp);
            return tmp.hashCode();
        }
    }

    /**
     * Unlocked read that is true while the task is queued or downloading, and false once it
     * finishes, fails or is cancelled.
     */
    public boolean taskIsExist(int id) {
        return mTasks.get(id) != null;
    }

    public void cancelDownloadTask(int id) {
        // A task already running is not stopped by the pool call alone; it notices the missing
        // entry after its next chunk and reports onFailed.
        String taskName = mTasks.get(id);
        if (taskName == null) return;
        synchronized (mLock) {
            mTasks.remove(id);
            mPool.cancelTask(taskName);
        }
    }

    /**
     * Deletes only plain files directly inside the cache folder; subfolders are left alone.
     */
    public void clearTemporalFiles() {
        File folderFile = new File(mCacheFolder);
        if (!folderFile.isDirectory()) return;
        File[] childeFiles = folderFile.listFiles();
        for (File file : childeFiles) {
            if (!file.isFile()) continue;
            file.delete();
        }
    }

    /**
     * Methods are called from DownloadTask.run. onStart always reports length 0 and fires even
     * when the response is unsuccessful.
     */
    public interface HnDownloadFileListener {
        /**
         * Callback when download is started.
         */
        void onStart(String url, long length);

        /**
         * Callback when download ends.
         */
        void onFinished(String url, String destinationFileName);

        /**
         * Callback when some error happened.
         */
        void onFailed(String url);

        /**
         * Callback wheen download is on progressing.
         */
        void onProgress(String url, float progress);
    }

    /**
     * Runs one download synchronously. It ends in downloadFinished or downloadFailed, unless it
     * returns early because its entry was removed before it started.
     */
    public class DownloadTask implements Runnable {
        public String mUrl;
        public String mCacheFolder;
        public String mDestinationFileName;
        public HnDownloadFileListener mCallback;
        public String mTaskName;

        public DownloadTask(String destFolder, String url, String destinationFileName, HnDownloadFileListener callback, String taskName) {
            mCacheFolder = destFolder;
            mUrl = url;
            mDestinationFileName = destinationFileName;
            mCallback = callback;
            mTaskName = taskName;
        }

        @Override
        public void run() {
            synchronized (mLock) {
                // A task cancelled while still queued exits here silently, with no callbacks.
                if (mTasks.get(mTaskName.hashCode()) == null) return;
            }
            // Example: a url whose hashCode is 255 is cached as file ff. Because the name depends
            // only on the url hash, any leftover file is deleted and recreated so writing starts
            // from an empty file.
            File cacheFile = new File(mCacheFolder, Integer.toHexString(mUrl.hashCode()));
            RandomAccessFile rf = null;
            if (cacheFile.exists()) {
                try {
                    cacheFile.delete();
                    cacheFile.createNewFile();
                    rf = new RandomAccessFile(cacheFile, "rw");

                } catch (IOException e) {
                    LogUtil.e(e);
                    downloadFailed("Create createNewFile failed");
                    return;
                }
            } else {
                try {
                    File folderFile = new File(mCacheFolder);
                    if (!folderFile.exists()) {
                        folderFile.mkdirs();
                    }
                    cacheFile.createNewFile();
                    rf = new RandomAccessFile(cacheFile, "rw");
                } catch (IOException e) {
                    LogUtil.e(e);
                    downloadFailed("Create createNewFile/RandomAccessFile failed");
                    return;
                }
            }

            String reason = null;
            try {
                ReadableByteChannel readableByteChannel = null;
                try {
                    // Each task builds its own client with 15-second connect and read timeouts.
                    // The identity encoding asks for an uncompressed body, so the file receives
                    // the raw bytes that contentLength counts.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .build();

                    Request build = new Request.Builder()
                            .addHeader("Accept-Encoding", "identity")
                            .url(mUrl).build();
                    Call call = okHttpClient.newCall(build);
                    Response response = call.execute();
                    response.isSuccessful();
                    if (mCallback != null) //回调 开始下载
                        mCallback.onStart(mUrl, 0);
                    if (!response.isSuccessful()) {
                        reason = "Connect to "+mUrl+" failed";
                    } else {
                        //获取body
                        ResponseBody body = response.body();
                        // contentLength is -1 when the server sends no length. The percentage then
                        // comes out negative and no progress is reported.
                        long total = body.contentLength();//总长度

                        readableByteChannel = Channels.newChannel(body.byteStream());
                        FileChannel fileOutputStream = rf.getChannel();//开始
                        int currentLength = 0;
                        long offset = 0;
                        float percentage = 0;
                        float lastPercentage = -1.0f;
                        long transferLength = 0;
                        try {
                            while (true) {
                                // Writes at most 2048 bytes per step at the running file position;
                                // a return of 0 or less ends the loop as end of stream.
                                long currentTransfer = fileOutputStream.transferFrom(readableByteChannel, transferLength, 2048);
                                if (currentTransfer <= 0) break;
                                currentLength += currentTransfer;//下载位置从头到尾
                                transferLength += currentTransfer;
                                if (mCallback != null) {
                                    // Example: with total 10000 and 5120 bytes written, percentage
                                    // is 0.512. It is reported only if it lies strictly between 0
                                    // and 1 and has moved more than 0.01 since the last report, so
                                    // completion is left to onFinished.
                                    percentage = (currentLength + offset) / (float) (offset + total);
                                    if (percentage > 0 && percentage < 1f && Math.abs(lastPercentage - percentage) > 0.01) {
                                        mCallback.onProgress(mUrl, percentage);
                                        lastPercentage = percentage;
                                    }
                                }
                                // Cancellation is checked after every chunk under mLock. On cancel
                                // the partial cache file stays on disk and onFailed is called.
                                synchronized (mLock) {
                                    if (mTasks.get(mTaskName.hashCode()) == null) {
                                        reason = "Task is cancelled.";
                                        break;
                                    }
                                }
                            }
                        } catch (IOException e) {
                            //传输出错，不记录日志
                            reason = "IOException is " + e.toString();
                        }
                    }
                } catch (IOException e) {
                    LogUtil.e(e);
                    reason = "IOException is " + e.toString();
                } finally {
                    IOUtil.closeQuietly(readableByteChannel);
                }
            } catch (Exception e) {
                LogUtil.e(e);
                // A reason set earlier, such as a cancel, is kept rather than overwritten by this
                // exception.
                if (reason == null) reason = "Exception is " + e.toString();
            } finally {
                // The RandomAccessFile is closed here, before the cache file is renamed or copied.
                IOUtil.closeQuietly(rf);
            }

            // Any reason, including cancellation, goes to downloadFailed; only a loop that ended
            // at end of stream reaches downloadFinished.
            if (reason != null) {
                downloadFailed(reason);
            } else {
                downloadFinished(cacheFile);
            }
        }

        private void downloadFinished(File file) {
            // The task is unregistered before the file is moved, so taskIsExist turns false and
            // the same url can be queued again while the move is still in progress.
            removeTask();
            // renameTo can fail, for example across file systems. The fallback copies through
            // FileChannels and deletes the cache file only after the copy succeeds.
            if (!file.renameTo(new File(mDestinationFileName))) {
                //try to copy file using FileChannel
                LogUtil.d(LOG_TAG, "Copy file using FileChannel");
                boolean failed = false;
                FileChannel fc = null, src = null;
                try {
                    File destFile = new File(mDestinationFileName);
                    destFile.createNewFile();
                    src = new FileInputStream(file).getChannel();
                    fc = new FileOutputStream(destFile).getChannel();
                    fc.transferFrom(src, 0, src.size());
                    IOUtil.closeQuietly(src);
                    file.delete();
                } catch (FileNotFoundException e) {
                    LogUtil.e(e);
                    failed = true;
                } catch (IOException e) {
                    LogUtil.e(e);
                    failed = true;
                } finally {
                    IOUtil.closeQuietly(src);
                    IOUtil.closeQuietly(fc);
                }

                // After a failed copy the cache file is kept, and onFailed is called instead of
                // onFinished.
                if (failed) {
                    if (mCallback != null) mCallback.onFailed(mUrl);
                    return;
                }
            }
            if (mCallback != null) mCallback.onFinished(mUrl, mDestinationFileName);
            LogUtil.d(LOG_TAG, "Download finished");
        }

        private void downloadFailed(String reason) {
            // Unregisters first so the url can be retried, then notifies. The reason is only
            // logged and is not passed to the listener.
            removeTask();
            if (mCallback != null) mCallback.onFailed(mUrl);
            LogUtil.e(LOG_TAG, reason);
        }

        private void removeTask() {
            synchronized (mLock) {
                // Uses the same hash key that run checks, so later taskIsExist calls and cancels
                // no longer see this task.
                mTasks.remove(mTaskName.hashCode());
            }
        }
    }
}
