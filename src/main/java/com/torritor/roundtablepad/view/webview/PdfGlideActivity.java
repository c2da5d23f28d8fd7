/*
 * Shows a document from a URL, preferring a local copy opened in a TbsReaderView and falling back
 * to a pager that downloads and renders PDF pages itself. initData derives a file name from the
 * URL and adds the reader view. It then either opens a cached copy in the app's external Downloads
 * directory or queues a hidden DownloadManager download into it. A ContentObserver on the
 * downloads provider calls queryDownloadStatus on each change, which opens the finished file or
 * switches to the fallback on failure. The fallback reports its download in onSuccess, which
 * attaches a PDFPagerAdapter and replaces the layout's contents with the pager; onDestroy releases
 * the adapter, the reader and the observer.
 */
package com.torritor.roundtablepad.view.webview;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityPdfGliedBinding;
import com.torritor.roundtablepad.utils.FileUtils;
import com.torritor.roundtablepad.view.BaseActivity;
import com.tencent.smtt.sdk.TbsReaderView;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;

public class PdfGlideActivity extends BaseActivity implements DownloadFile.Listener, TbsReaderView.ReaderCallback {
    private ActivityPdfGliedBinding binding;

    private RemotePDFViewPager pdfViewPager;

    private PDFPagerAdapter adapter;


    private DownloadManager mDownloadManager;
    private DownloadObserver mDownloadObserver;
    /**
     * Id returned by enqueue; queryDownloadStatus filters on it so that changes to other downloads
     * are not read.
     */
    private long mRequestId;
    /**
     * Name of the cached file inside the external Downloads directory, derived from the URL by
     * parseFileType; its extension also tells the reader what type to open.
     */
    private String mFileName;
    private String mFileUrl;
    private TbsReaderView tbsReaderView;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, PdfGlideActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_glied);
        // initData is called right after the layout is bound, because it uses the binding's views.
        initData();
    }

    @Override
    public void initData() {
        binding.back.setOnClickListener(view -> {
            finish();
        });
        mFileUrl = getIntent().getStringExtra("url");
        // Without a URL only the back button is wired: no loading dialog, reader or download is
        // started.
        if (TextUtils.isEmpty(mFileUrl)) {
            return;
        }
        mFileName = parseFileType(mFileUrl);
        String title = getIntent().getStringExtra("title");
        showLoadingDialog();
        tbsPdf();
        //判断缓存文件有没有
        if (isLocalExist()) {
            binding.mDownloadBtn.setVisibility(View.GONE);
            displayFile();
        } else {
            // Before a new download is queued, FileUtils.deleteFile is given the path of the whole
            // Downloads directory, not just the target file.
            FileUtils.deleteFile(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
            startDownload();
        }


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void tbsPdf() {
        TbsReaderView.ReaderCallback callback = (o, o1, o2) -> {
        };
        tbsReaderView = new TbsReaderView(this, callback);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, R.id.titleBg);
        // The reader is inserted at child index 1, laid out below the view with id titleBg and
        // filling the remaining space.
        binding.constrainPdf.addView(tbsReaderView, 1, params);
    }

    private void displayFile() {
        final Bundle localBundle = new Bundle();
        localBundle.putString("filePath", getLocalFile().getPath());
        localBundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        // preOpen receives the extension from mFileName, for example "pdf" for "doc.pdf"; a false
        // result sends the file to the pager fallback, and the loading dialog stays open until
        // that fallback finishes.
        boolean b = tbsReaderView.preOpen(parseFormat(mFileName), false);
        Log.d("print", "查看文档---" + b);
        if (b) {
            dismissLoadingDialog();
            tbsReaderView.openFile(localBundle);
            binding.imagePdf.setVisibility(View.GONE);
        } else {
            //如果TBS打开失败就用 RemotePDFViewPager 打开
            setLoctionViewPdf();
        }


    }


    private String parseFileType(String fileUrl) {
        String fileName = null;
        try {
            fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
            if (fileName.contains("?")) {
                //去掉查询参数
                fileName = fileName.substring(0, fileName.indexOf("?"));
            }
        } finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = System.currentTimeMillis() + ".pdf";
            }
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = System.currentTimeMillis() + ".pdf";
        }
        return fileName;

    }

    private String parseFormat(String fileUrl) {
        // Returns the text after the last dot; a name with no dot comes back whole, since
        // lastIndexOf gives -1 and the substring starts at 0.
        return fileUrl.substring(fileUrl.lastIndexOf(".") + 1);
    }


    //判断缓存中是否存在该文件
    private boolean isLocalExist() {
        String path = getLocalFile().getPath();

        return getLocalFile().exists();
    }


    private File getLocalFile() {
        // Same directory and name as the DownloadManager destination set in startDownload, so the
        // cache check and the download agree on where the file lives.
        return new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), mFileName);
    }

    /**
     * 开启下载
     */
    private void startDownload() {
        mDownloadObserver = new DownloadObserver(new Handler());
        //下载事件监听
        getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, mDownloadObserver);

        mDownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mFileUrl));
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, mFileName);
        //允许媒体扫描
        request.allowScanningByMediaScanner();
        //不在通知栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

        //执行，返回值是本次下载的请求ID
        mRequestId = mDownloadManager.enqueue(request);
    }

    /**
     * 查看下载状态
     */
    private void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mRequestId);
        Cursor cursor = null;
        try {
            cursor = mDownloadManager.query(query);
            // With no matching row, for example after the download was removed, nothing changes.
            if (cursor != null && cursor.moveToFirst()) {

                //已经下载的字节数
                int currentBytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                //总需下载的字节数
                int totalBytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                //状态所在的列索引
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                Log.i("downloadUpdate: ", currentBytes + " " + totalBytes + " " + status);
                if (DownloadManager.STATUS_SUCCESSFUL == status) {
                    // The button's visibility works as a run-once latch: it is hidden before
                    // displayFile, so later change notifications after success do not open the
                    // file again.
                    if (binding.mDownloadBtn.getVisibility() == View.VISIBLE) {
                        binding.mDownloadBtn.setVisibility(View.GONE);
                        binding.mDownloadBtn.performClick();
                        displayFile();
                    }
                } else if (DownloadManager.STATUS_FAILED == status) {
                    //下载失败，使用远程预览
                    setLoctionViewPdf();
                }
            }
        } catch (Exception e) {
            //下载失败，使用远程预览
            setLoctionViewPdf();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    //用 RemotePDFViewPager 下载并展示pdf
    void setLoctionViewPdf() {
        // The pager is created here but added to the layout only by updateLayout once its own
        // download succeeds; it reuses the imagePdf id.
        binding.imagePdf.setVisibility(View.VISIBLE);
        // This activity is passed as the listener, so onSuccess, onFailure and onProgressUpdate
        // receive the pager's download results.
        pdfViewPager = new RemotePDFViewPager(this, mFileUrl, this);
        pdfViewPager.setId(R.id.imagePdf);
        Log.i("downloadUpdate: ", "RemotePDFViewPagerRemotePDFViewPager");
    }


    @Override
    public void onSuccess(String url, String destinationPath) {
        // Any earlier adapter is closed before a new one replaces it, which matters if onSuccess
        // fires more than once.
        if (adapter != null) {
            adapter.close();
        }
        // The adapter is given the file name extracted from the URL, not destinationPath.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        pdfViewPager.setAdapter(adapter);
        dismissLoadingDialog();
        updateLayout();
    }

    private void updateLayout() {
        // Removes every child of constrainPdf, the reader view included, so the pager becomes the
        // only content.
        binding.constrainPdf.removeAllViewsInLayout();
        binding.constrainPdf.addView(pdfViewPager,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onFailure(Exception e) {
        // On failure only the dialog is dismissed; nothing is shown in place of the document.
        dismissLoadingDialog();
    }


    @Override
    public void onProgressUpdate(int progress, int total) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.close();
        }
        if (tbsReaderView != null) {
            tbsReaderView.onStop();
        }

        // The observer exists only when a download was started, so opening a cached file leaves
        // nothing to unregister.
        if (mDownloadObserver != null)
            getContentResolver().unregisterContentObserver(mDownloadObserver);
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }

    /**
     * onChange runs on the Handler created in startDownload, which is bound to the main thread
     * that called initData, so queryDownloadStatus changes views on that thread.
     */
    private class DownloadObserver extends ContentObserver {
        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {#onChange} on, or null if none.
         */
        private DownloadObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Log.i("downloadUpdate: ", "onChange" + selfChange + uri);
            queryDownloadStatus();
        }
    }
}
