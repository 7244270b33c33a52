/*
 * Downloads the update APK in the background, shows progress in a notification, and after a
 * package-name and signature check starts the system installer. A start intent supplies the URL, a
 * type string and a web-view URL. onStartCommand stores them and calls the binder, which starts a
 * worker thread only if none is alive. The worker streams the file to a fixed path under the save
 * directory. It posts to a Handler built with the service: 4 for progress, 2 on completion, 5 on
 * failure. The Handler updates or cancels the notification, stops the service, and then opens an
 * install screen, relaunches the app or installs directly.
 */
package com.valvitec.redshop.softupdate.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.core.content.FileProvider;
import android.widget.RemoteViews;

import com.valvitec.redshop.R;
import com.valvitec.redshop.config.Constants;
import com.valvitec.redshop.mainui.ui.WelComeActivity;
import com.valvitec.redshop.softupdate.ui.InstallApkActivity;
import com.valvitec.redshop.util.NetworkUtil;
import com.valvitec.wzshopframe.log.AppLog;
import com.valvitec.wzshopframe.device.DeviceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class DownloadApkService  extends Service  {
    private Context context;
    private DownloadBinder binder;

    private Notification notification;
    private NotificationManager notificationManager;
    private final String packageName="com.valvitec.redshop";    
    /**
     * Set true by the worker when the stream ends, which exits the read loop;
     * resetAndStartDownload clears it before each new run.
     */
    private boolean downloadComplete;
    private boolean downloadEnded;
    private String downloadUrl;
    /**
     * Last percent posted to the Handler; a progress message is sent only when the percent exceeds
     * this by at least one.
     */
    private int lastReportedProgress;
    private String saveDir="";
    private String apkPath="";
    /**
     * Checked under the service lock, so a start while this thread is alive is ignored.
     */
    private Thread downloadThread;
    private String type;
    private String webViewUrl;
    
    public DownloadApkService() {
    	// The service itself serves as the Context for later system calls from the Handler.
    	context=this;
    	
    }

    
    @Override
    public void onCreate() {
        super.onCreate();
        saveDir= DeviceUtil.getSaveDir(DownloadApkService.this);
        // The path is fixed once per service instance, so each download overwrites the same file.
        apkPath= saveDir +File.separator+ Constants.APK_FILE_NAME;
        AppLog.log("savvefilename ="+ apkPath);
        
        // onCreate runs before onStartCommand, so the binder exists when onStartCommand calls it.
        binder = new DownloadBinder();
        notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
    }
    
    
    @Override  
    public IBinder onBind(Intent intent) {  
        return binder;
    }  
      

    /**
     * 重置下载状态
     */
    private void resetAndStartDownload() {
        // Clearing the flag first matters: a flag left true from a finished run would make the new
        // worker's loop exit at once.
        downloadComplete = false;
        startDownloadThread();
    }

    /**
     * 安装apk
     */
    public static void installApk(Context context, String filename) {
        // Installs only when the file exists and has this app's package name and signing
        // certificates; otherwise the file is deleted and nothing is launched.
        File file = new File(filename);
        if (file != null && file.exists()) { // 判断文件是否存在
            if (!isSignedAsInstalledApp(context, file)) {
                AppLog.log("升级的apk签名与当前应用不一致");
                file.delete();
                return;
            }
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the caller may be a service or other non-activity
            // Context.
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 24) {
                // From API 24 a file URI cannot be passed to another app, so a FileProvider
                // content URI with a read grant is used; older versions use the plain file URI.
                Uri contentUri = FileProvider.getUriForFile(context, "com.valvitec.redshop" + ".fileProvider", file);
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive"); // 安装的类型
            }
            context.startActivity(installIntent);
        }
    }

    /**
     * 校验apk的包名和签名与当前应用一致
     */
    private static boolean isSignedAsInstalledApp(Context context, File file) {
        // Returns false if the archive can't be parsed, has no signatures, or names another
        // package; the installed app's entry must also be found.
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null
                || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the certificates pairwise in order, so both arrays must hold
            // the same signatures in the same order.
            return installedInfo.signatures != null && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Download binder.
     */
    public class DownloadBinder extends Binder
    {
        /**
         * Synchronizing on the service makes the alive check and thread start one step, so two
         * near-simultaneous calls can't both start a worker. Progress and the notification are
         * reset before the worker runs.
         */
        public void startDownload() {
            synchronized (DownloadApkService.this) {
            if (downloadThread == null || !downloadThread.isAlive()) {

                progress = 0;
                showDownloadNotification(); // 显示通知栏
                resetAndStartDownload();
            }
            }
        }
    }

    /**
     * 显示下载进度通知Notification
     */
    private void showDownloadNotification() {
        // Builds a notification that can't be swiped away while the download runs, from a custom
        // layout. It always uses id 0, which the Handler later updates, replaces or cancels.
        long when = System.currentTimeMillis();
        // 1.实例化通知
        String tickerText = "开始下载";
        int icon = R.drawable.ic_launcher;
        notification = new Notification(icon, tickerText, when);

        notification.flags = Notification.FLAG_NO_CLEAR;// 在顶部常驻
        // 2.设置显示内容
        RemoteViews contentView = new RemoteViews(getPackageName(),R.layout.layout_mainui_download_notification);
        contentView.setTextViewText(R.id.yh_tv_download_apkname, "redshop.apk" + " 正在下载...");
        notification.contentView = contentView;
        // 3.显示初始进度条
        notificationManager.notify(0, notification);
    }

    /**
     * 启动下载线程
     */
    private void startDownloadThread() {
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }

    /**
     * 判断app是否在运行
     * @return true-运行中，false-不在运行中
     */
    private boolean isAppRunning()
    {
        // True when any of up to 100 running tasks has both its top and base activity in this
        // package.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo>  tasksInfo = activityManager.getRunningTasks(100);
        for ( ActivityManager.RunningTaskInfo taskInfo :  tasksInfo ) {
            if  (taskInfo.topActivity.getPackageName().equals(packageName)
                    && taskInfo.baseActivity.getPackageName().equals(packageName))
                return true;
        }

        return false;
    }

    /**
     * delete old apk
     */
    private void deleteOldApk(){
        // Called after a failed download, so an incomplete file is not left at apkPath; a failed
        // delete is only logged.
        File apkfile = new File(apkPath);
        if (apkfile.exists()) {
            AppLog.log("==>升级的apk存在");
            boolean result=  apkfile.delete();
            AppLog.log("升级的apk==>"+(result ? "删除成功" : "删除失败"));
        }
    }
    
    /**
     * 更新通知的Handler
     */
    private Handler handler=new Handler()
    {
    	// The what codes: 1 cancels the notification, 2 means the download finished, 4 carries
    	// progress in arg1, 5 means the download failed.
    	@Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                	notificationManager.cancel(0);
                    break;
                case 2: // 下载完成
                	notificationManager.cancel(0);
                	// Type 1 on Wi-Fi opens the install screen with the file and web URL when
                	// isAppRunning finds this app's task, or launches the welcome screen
                	// otherwise; any other type or network installs at once.
                	if(1==(Integer.parseInt(type)) && NetworkUtil.TYPE_WIFI == NetworkUtil.getNetworkType(context))
                	{
                        AppLog.log("apprunning==>"+isAppRunning());
                	    if(isAppRunning())
                        {
                        Intent intent = new Intent(context, InstallApkActivity.class);
                        intent.putExtra("weburl", webViewUrl);
                        intent.putExtra("filename", apkPath);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        }
                        else
                        {
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            ComponentName cn = new ComponentName(packageName, WelComeActivity.class.getName());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cn);
                            startActivity(intent);
                        }
                	    
                	}else
                	{
                		installApk(context, apkPath);
                	}
                    break;
                case 4: // 正在下载
                    int rate = msg.arg1;
                    // Below 100 only the percent text and bar change, e.g. arg1 42 shows 42% with
                    // the bar at 42 of 100. At 100 or more the notification becomes auto-cancel
                    // and the service stops.
                    if (rate < 100) {
                        RemoteViews contentView = notification.contentView;
                        contentView.setTextViewText(R.id.yh_tv_download_progress, rate + "%");
                        contentView.setProgressBar(R.id.yh_pb_download_progressbar, 100, rate, false);
                    } else {
                        // 4.下载完毕后，变换通知形式
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        downloadEnded = true;
                        stopSelf();

                    }
                    notificationManager.notify(0, notification);
                    break;
                case 5: // 下载出现异常
                    // On failure the notification shows a failed label, becomes dismissible, the
                    // partial file is deleted and the service stops.
                    RemoteViews contentView = notification.contentView;
                    contentView.setTextViewText(R.id.yh_tv_download_progress, "");
                    contentView.setTextViewText(R.id.yh_tv_download_apkname, "redshop.apk" + " 下载失败");
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notificationManager.notify(0, notification);
                    downloadEnded = true;
                    deleteOldApk();
                    stopSelf();
                    break;
            }
        };
    };

    private int progress = 0;
    /**
     * Opens the URL with a 5 s connect and 15 s read timeout and writes 1 KB chunks to apkPath.
     * After each read it computes the percent as bytes so far / content length × 100, e.g. 30720
     * of 102400 bytes gives 30. A read of 0 or less posts message 2 and ends the loop. A malformed
     * URL or IO error posts 5.
     */
    private Runnable downloadTask = new Runnable() {

        @Override
        public void run() {
            FileOutputStream fileOutputStream = null;
            InputStream inputStream = null;

            try {

                AppLog.log("开始下载==>"+downloadUrl);
                URL url = new URL(downloadUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(15000);
                conn.connect();
                int contentLength = conn.getContentLength();
                inputStream = conn.getInputStream();
                // 下载开始
                File dirFile = new File(saveDir);
                // The save directory and its parents are created if missing, since
                // FileOutputStream can't create them.
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                String filename =  apkPath;
                File myfile = new File(filename);
                fileOutputStream = new FileOutputStream(myfile);
                int readlenght = 0;
                byte[] bytes = new byte[1024];
                int readd = 0;
                while (!downloadComplete) {
                    readlenght = inputStream.read(bytes);
                    readd = readd + readlenght;
                    // 获取当前下载量
                    progress = (int) ((float) readd / contentLength * 100);

                    Message msg = handler.obtainMessage();
                    msg.what = 4;
                    msg.arg1 = progress;
                    // Posting only on a rise of at least one point keeps the Handler to about 100
                    // progress messages instead of one per 1 KB chunk.
                    if (progress >= lastReportedProgress + 1) {
                        handler.sendMessage(msg);
                        lastReportedProgress = progress;
                    }
                    if (readlenght <= 0) {
                        // 下载结束
                        AppLog.log("下载完成。。。。。");
                        handler.sendEmptyMessage(2);
                        downloadComplete = true;
                        break;
                    }
                    fileOutputStream.write(bytes, 0, readlenght);
                    if (downloadComplete) {
                        break;
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                AppLog.log("MalformedURLException==>"+e.getLocalizedMessage());
                handler.sendEmptyMessage(5);
            } catch (IOException e) {
                e.printStackTrace();
                AppLog.log("IOException==>"+e.getLocalizedMessage());
                handler.sendEmptyMessage(5);
            } finally {
                // Both streams are closed whether the loop ends normally or throws.
                try {
                    if (fileOutputStream != null){
                        fileOutputStream.close();
                    }
                    if (inputStream != null){
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
        }

    };


    @Override
    public void onDestroy() {
    	AppLog.log("下载服务onDestroy==>");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

    	// A null intent carries no URL, for example when the system restarts the service, so this
    	// start is stopped without a download and the service is not recreated.
    	if (intent == null) {
    		stopSelf(startId);
    		return START_NOT_STICKY;
    	}
    	// These are stored even when a download is already running. The running worker has already
    	// read its URL, but type and webViewUrl are read by the Handler at completion, so the
    	// newest values apply there.
    	downloadUrl=intent.getStringExtra("url");
    	type=intent.getStringExtra("type");
    	webViewUrl=intent.getStringExtra("webViewUrl");
    	AppLog.log("onStartCommand==>");
    	binder.startDownload(); // 地址已知后才开始下载
    	
        // The default return lets the system restart the service with a null intent, which the
        // check above handles.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


}
