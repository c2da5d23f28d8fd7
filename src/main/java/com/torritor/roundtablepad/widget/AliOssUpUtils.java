/*
 * Uploads local image files through the Alibaba Cloud OSS SDK and reports the public URLs of the
 * stored objects. On the first call, init creates one shared instance and client; later calls only
 * swap the key prefix and STS credentials. upLoad starts one asynchronous put per file. Completion
 * callbacks collect URLs under the instance lock and report success once every file in the batch
 * has succeeded, or report failure on an error. Results are delivered only while the flag set by
 * onStart and cleared by onDestroy is true.
 */
package com.torritor.roundtablepad.widget;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.signer.SignVersion;
import com.torritor.roundtablepad.api.Constants;
import com.torritor.roundtablepad.interfaces.AllLifecycleObserver;
import com.torritor.roundtablepad.interfaces.AllLifecycleObserverAdapter;
import com.torritor.roundtablepad.interfaces.UpFileOssInterface;
import com.torritor.roundtablepad.interfaces.UploadCompletionListener;
import com.torritor.roundtablepad.wxplanet.MyPlanetApplication;

import java.util.LinkedList;
import java.util.List;

public class AliOssUpUtils implements UpFileOssInterface, AllLifecycleObserver {


    /**
     * False until onStart runs; while false, success and failure results are dropped.
     */
    private boolean lifecycleObserver;
    public final static String OSS_ENDPOINT = Constants.host();
    public static final String BUCKET_NAME = "wx-distribution";
    public static final String REGION = "cn-hangzhou";

    /**
     * Static and created only in the private constructor, so every caller shares one client.
     */
    private static OSSClient oss;

    private static AliOssUpUtils aliOssUpUtils;

    private String key;

    public static AliOssUpUtils init(String accessKeyId,
                                     String accessKeySecret,
                                     String stsToken,
                                     String key) {
        // Double-checked creation: the first caller builds the instance and returns at once,
        // because the constructor has already applied these credentials and this key.
        if (aliOssUpUtils == null) {
            synchronized (AliOssUpUtils.class) {
                if (aliOssUpUtils == null) {
                    aliOssUpUtils = new AliOssUpUtils(accessKeyId, accessKeySecret, stsToken, key);
                    return aliOssUpUtils;
                }
            }
        }
        // Reuse the existing instance with the new key and credentials
        aliOssUpUtils.key = key;
        // New STS credentials are put on the existing client, so expired tokens can be replaced
        // without rebuilding it.
        if (oss != null) {
            OSSCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
            oss.updateCredentialProvider(ossCredentialProvider);
        }
        return aliOssUpUtils;
    }

    private AliOssUpUtils(String accessKeyId,
                          String accessKeySecret,
                          String stsToken,
                          String key) {
        this.key = key;
        OSSCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败重试次数
        conf.setSignVersion(SignVersion.V4);
        conf.setHttpDnsEnable(true);
        // Initialize the OSS client.
        oss = new OSSClient(MyPlanetApplication.getApplication(), OSS_ENDPOINT, ossCredentialProvider,conf);
        // V4 signing needs a region, which is set right after the client is built.
        oss.setRegion(REGION);
    }

    public AliOssUpUtils addLifecycleObserver(LifecycleOwner owner) {
        if (owner != null) {
            owner.getLifecycle().addObserver(new AllLifecycleObserverAdapter(this));
        }
        return this;
    }

    /**
     * URLs of the current batch in completion order, not input order; cleared at the start of each
     * upLoad call.
     */
    private List<String> uploadImageList = new LinkedList<>();

    /**
     * Number of successful puts in the current batch, compared against the number of files.
     */
    private int imageIndex;

    private static long lastKeyMillis;

    /**
     * Returns the current time in milliseconds, or one more than the last value when the clock has
     * not moved on. Example: two calls within millisecond 1000 give 1000 and 1001. The method is
     * static and synchronized, so no two callers get the same value.
     */
    private static synchronized long nextKeyMillis() {
        lastKeyMillis = Math.max(System.currentTimeMillis(), lastKeyMillis + 1);
        return lastKeyMillis;
    }

    @Override
    public void upLoad(List<String> filePath, UploadCompletionListener upLoadInterface) {
        imageIndex = 0;
        uploadImageList.clear();
        // With no client, nothing is uploaded and the listener is never called.
        if (oss != null) {
            for (String filePath1 : filePath) {
                // The object key is the prefix plus a millisecond stamp (unique per file) plus ".jpg".
                // Example: key "img/" at 1700000000000 gives "img/1700000000000.jpg".
                String url = key + nextKeyMillis() + ".jpg";
                PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, url, filePath1);
                // Progress updates are ignored.
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    }
                });

                // Callbacks arrive on SDK threads, so the shared list and counter are changed only
                // under this instance's lock.
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        synchronized (AliOssUpUtils.this) {
                            // Builds the public URL of the stored object from its bucket and key.
                            uploadImageList.add(oss.presignPublicObjectURL(request.getBucketName(), request.getObjectKey()));
                            imageIndex++;
                            // With three files, the third success fires the callback. If the flag
                            // is false at that moment, the result is dropped and the counter is
                            // not reset.
                            if (filePath.size() == imageIndex && lifecycleObserver) {
                                upLoadInterface.uploadSuccess(uploadImageList);
                                imageIndex = 0;
                            }
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        synchronized (AliOssUpUtils.this) {
                            // One failure resets the counter and list and reports failure; the
                            // puts still running are not cancelled.
                            imageIndex = 0;
                            uploadImageList.clear();
                            if (lifecycleObserver) {
                                upLoadInterface.uploadFailure("上传失败");
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onStart() {
        lifecycleObserver = true;
    }

    @Override
    public void onDestroy() {
        // Stops later reports and discards partial progress.
        lifecycleObserver = false;
        imageIndex = 0;
        uploadImageList.clear();
    }
}
