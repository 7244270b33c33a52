package com.valvitec.redshop.utils.updatehttp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.valvitec.redshop.bean.UpdateBean;
import com.valvitec.redshop.config.Constants;
import com.valvitec.redshop.dialog.UpdateDialog;
import com.valvitec.redshop.softupdate.service.DownloadApkService;
import com.valvitec.redshop.utils.DDToast;
import com.valvitec.wzshopframe.device.DeviceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The home screen's update prompt. It shows UpdateDialog for the version the server offers; the
 * update button downloads the apk into the file DownloadApkService uses, with the progress on the
 * button, then installs it through DownloadApkService.installApk, which first checks that the apk
 * is this app signed with the same key.
 */
public class UpdateUtils {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UpdateDialog dialog;
    private String apkPath;
    private boolean downloading;
    private boolean downloaded;

    /**
     * data: the new version's name (version), its notes (content), the apk's address (url) and
     * whether the update is forced (is_force "1": the dialog has no cancel button).
     */
    public void showUpdate(final Activity activity, final UpdateBean.DataBean data) {
        apkPath = DeviceUtil.getSaveDir(activity) + File.separator + Constants.APK_FILE_NAME;
        dialog = new UpdateDialog(activity)
                .setVersionName(data.getVersion())
                .setVersionContent(data.getContent())
                .setMustUpdate("1".equals(data.getIs_force()))
                .setOnDownloadListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap after the download installs again; taps during it are ignored.
                        if (downloaded) {
                            DownloadApkService.installApk(activity, apkPath);
                        } else if (!downloading) {
                            download(activity, data.getUrl());
                        }
                    }
                });
        dialog.show();
    }

    private void download(final Activity activity, String url) {
        downloading = true;
        dialog.startDownload();
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            failed(activity);
            return;
        }
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                failed(activity);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        failed(activity);
                        return;
                    }
                    save(body);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloading = false;
                            downloaded = true;
                            dialog.downloadComple();
                            DownloadApkService.installApk(activity, apkPath);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    failed(activity);
                }
            }
        });
    }

    /**
     * Writes the apk to apkPath, reporting each new whole percent on the dialog.
     */
    private void save(ResponseBody body) throws IOException {
        File file = new File(apkPath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        final long total = body.contentLength();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long read = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                read += n;
                if (total > 0) {
                    final int percent = (int) (read * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.setProgress(percent, 100);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Tells the user; the next tap on the update button starts over.
     */
    private void failed(final Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                downloading = false;
                DDToast.makeText(activity, "下载失败，请重试");
            }
        });
    }
}
