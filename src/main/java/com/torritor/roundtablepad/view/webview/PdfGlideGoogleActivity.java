/*
 * Displays a PDF from a URL, preferring a copy already saved under the app's external Downloads
 * directory. initData derives a file name from the URL. If a file of that name exists, displayFile
 * shows it at once. Otherwise startDownload registers DownloadObserver and queues a
 * DownloadManager request, and each change notification runs queryDownloadStatus against the
 * stored request id. Success shows the local file; a failure status or any exception builds a
 * RemotePDFViewPager, whose DownloadFile.Listener callbacks install the adapter and the view. The
 * adapter field is shared by both paths and is closed before each replacement and in onDestroy.
 */
package com.torritor.roundtablepad.view.webview;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityPdfGliedBinding;
import com.torritor.roundtablepad.utils.FileUtils;
import com.torritor.roundtablepad.view.BaseActivity;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;

/**
 * Shows a PDF given by the "url" extra. If a file of the same name is already in the app's
 * Downloads directory, it is reused. Otherwise a DownloadManager request is queued; if it fails,
 * RemotePDFViewPager fetches the URL itself and reports back through DownloadFile.Listener.
 */
public class PdfGlideGoogleActivity extends BaseActivity implements DownloadFile.Listener {
    /**
     * Set by setContentView in initView, which calls initData only afterwards, so every view
     * access below sees a non-null binding.
     */
    private ActivityPdfGliedBinding binding;
    /**
     * Holds whichever pager adapter is currently shown, from the local or the remote path.
     */
    private PDFPagerAdapter adapter;
    /**
     * Assigned only in setLoctionViewPdf, so onSuccess and updateLayout depend on that having run
     * first.
     */
    private RemotePDFViewPager pdfViewPager;
    private String mFileUrl;
    /**
     * Derived by parseFileType and used both as the name looked up locally and as the download
     * destination, so the two paths always agree.
     */
    private String mFileName;
    private DownloadObserver mDownloadObserver;
    /**
     * Id returned by enqueue, which queryDownloadStatus filters its query on.
     */
    private long mRequestId;
    private DownloadManager mDownloadManager;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, PdfGlideGoogleActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Window flags are set before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_glied);
        initData();
    }

    @Override
    public void initData() {
        binding.back.setOnClickListener(v -> {
            finish();
        });

        mFileUrl = getIntent().getStringExtra("url");
        // With a null or empty url nothing is loaded and no loading dialog is shown; only the back
        // listener is active.
        if (TextUtils.isEmpty(mFileUrl)) {
            return;
        }
        String t = getIntent().getStringExtra("title");
        mFileName = parseFileType(mFileUrl);
        showLoadingDialog();
        tbsPdf();
        // Any existing file of that name counts, whatever its size or content.
        if (isLocalExist()) {
            binding.mDownloadBtn.setVisibility(View.GONE);
            displayFile();
        } else {
            // Before a new download is queued, the Downloads directory path is passed to
            // FileUtils.deleteFile.
            FileUtils.deleteFile(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
            startDownload();

        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    private void displayFile() {
        binding.imagePdf.setVisibility(View.VISIBLE);
        // Built from the absolute path of the same file that getLocalFile resolves for the
        // download destination.
        PDFViewPager localPager = new PDFViewPager(this, getLocalFile().getAbsolutePath());
        localPager.setId(R.id.imagePdf);
        // Any earlier adapter is closed before the reference is overwritten.
        if (adapter != null)
            adapter.close();
        adapter = (PDFPagerAdapter) localPager.getAdapter();
        dismissLoadingDialog();
        // The container is emptied so the new pager is its only child, filling the width and
        // wrapping the height.
        binding.constrainPdf.removeAllViewsInLayout();
        binding.constrainPdf.addView(localPager, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Drops any query string, then keeps the text after the last '/'. For example
     * ".../b.pdf" gives "b.pdf" and ".../b.pdf?v=2" gives "b.pdf". A URL ending in '/' falls back to
     * the current millis plus ".pdf".
     */
    private String parseFileType(String fileUrl) {
        String name = null;
        try {
            name = fileUrl;
            if (name.contains("?")) {
                name = name.substring(0, name.indexOf("?"));
            }
            // lastIndexOf returns -1 when there is no '/', so adding 1 starts at 0 and keeps the
            // whole string, e.g. "b.pdf" stays "b.pdf".
            name = name.substring(name.lastIndexOf("/") + 1);

        } finally {
            if (TextUtils.isEmpty(name)) {
                name = System.currentTimeMillis() + ".pdf";
            }

        }
        if (TextUtils.isEmpty(name)) {
            return System.currentTimeMillis() + ".pdf";
        }
        return name;
    }

    /**
     * Returns the text after the last '.', e.g. "a/b.pdf" gives "pdf". With no '.', the whole
     * string is returned.
     */
    private String parseFormat(String fileUrl) {
        return fileUrl.substring(fileUrl.lastIndexOf(".") + 1);
    }

    private boolean isLocalExist() {
        File f = getLocalFile();//需下载文件的本地存储位置
        String path = f.getPath();
        return getLocalFile().exists();
    }

    /**
     * A new File is created on each call. It resolves to the same path that
     * setDestinationInExternalFilesDir writes to in startDownload.
     */
    private File getLocalFile() {
        return new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), mFileName);
    }

    private void startDownload() {
        // new Handler() binds to the calling thread's looper. Since this runs from initData,
        // onChange is delivered on the main thread, where queryDownloadStatus may touch views.
        // Registering before enqueue means no early change is missed.
        mDownloadObserver = new DownloadObserver(new Handler());
        getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"),
                true, mDownloadObserver);

        // 启动下载
        mDownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mFileUrl));
        // 设置存储路径 /storage/emulated/0/Android/data/packageName/files/Download/
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, mFileName);
        request.allowScanningByMediaScanner();
        // 不在通知栏上显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

        // 加入下载队列返回当前下载id
        mRequestId = mDownloadManager.enqueue(request);
    }

    /**
     * Runs on every observer change. The success branch acts only while the download button is
     * visible and hides it first, so repeated notifications display the file once. Failed and any
     * exception fall back to remote loading.
     */
    private void queryDownloadStatus() {
        // 根据编号查询当前下载记录
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mRequestId);
        Cursor cursor = null;
        try {
            cursor = mDownloadManager.query(query);
            if (null != cursor && cursor.moveToFirst()) {
                int downloadSoFar = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int totalBytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // Only the successful and failed statuses act. Pending, running and paused fall
                // through and wait for the next onChange.
                int statusIndex = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // The byte counts are only logged and play no part in the decision.
                Log.i("downloadUpdate: ", downloadSoFar + " " + totalBytes + " " + statusIndex);
                if (DownloadManager.STATUS_SUCCESSFUL == statusIndex && binding.mDownloadBtn.getVisibility() == View.VISIBLE) {
                    binding.mDownloadBtn.setVisibility(View.GONE);
                    binding.mDownloadBtn.performClick();
                    displayFile();
                } else if (DownloadManager.STATUS_FAILED == statusIndex) {
                    setLoctionViewPdf();
                }

            }
        } catch (Exception e) {
            // Covers, for example, a missing column making getColumnIndexOrThrow throw.
            setLoctionViewPdf();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }
    /**
     * Only creates the remote pager with this activity as its listener. It is added to the layout
     * later, by updateLayout from onSuccess.
     */
    void setLoctionViewPdf(){
        binding.imagePdf.setVisibility(View.VISIBLE);
        pdfViewPager = new RemotePDFViewPager(this, mFileUrl, this);
        pdfViewPager.setId(R.id.imagePdf);
        Log.i("downloadUpdate: ", "RemotePDFViewPagerRemotePDFViewPager");
    }

    private class DownloadObserver extends ContentObserver {

        private DownloadObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Log.i("downloadUpdate: ", "onChange" + selfChange + uri);
            queryDownloadStatus();
        }
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        if (adapter != null)
            adapter.close();
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        pdfViewPager.setAdapter(adapter);
        dismissLoadingDialog();
        updateLayout();
    }

    @Override
    public void onFailure(Exception e) {
        // On failure only the dialog is dismissed, and no pager is added to the layout.
        dismissLoadingDialog();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
    }

    private void updateLayout() {
        binding.constrainPdf.removeAllViewsInLayout();
        binding.constrainPdf.addView(pdfViewPager, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is unregistered only when startDownload ran, because that is the only place
        // it is created.
        if (adapter != null)
            adapter.close();
        if (mDownloadObserver != null) {
            getContentResolver().unregisterContentObserver(mDownloadObserver);
        }
    }

    private void tbsPdf() {
    }
}
