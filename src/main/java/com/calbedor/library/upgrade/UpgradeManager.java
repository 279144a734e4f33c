/*
 * Checks a remote version description against the running app and, when the remote one is newer,
 * shows a popup that downloads, verifies and installs the new package. checkUpgrade fetches
 * UpgradeInfo through HttpUtil, compares the two versions with getVersionInt, registers a
 * connectivity receiver and builds the window. The upgrade button calls startDownload, whose
 * listener drives the progress bar, checks the package with isSignedAsInstalledApp and hands it to
 * installApk. The view fields, window, download manager and task id are shared by these callbacks,
 * and dismissing the window unregisters the receiver and tears the download down.
 */
package com.calbedor.library.upgrade;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;
import com.calbedor.library.R;
import com.calbedor.library.rx.RxTransformUtil;
import com.calbedor.library.rx.http.HttpSubscriber;
import com.calbedor.library.rx.http.HttpUtil;
import com.calbedor.library.util.AppUtil;
import com.calbedor.library.util.PopupWindowUtil;
import com.calbedor.library.util.ToastUtil;

import java.io.File;
import java.util.Arrays;

/**
 * Desc: 版本检测工具类
 * <p>
 * Package_name: com.calbedor.library.upgrade
 */
public class UpgradeManager {

    /**
     * Id returned by the download manager for the queued request; -1 means no download was ever
     * queued, which the dismiss listener checks before querying.
     */
    private int mTaskID = -1;

    private PopupWindow mUpgradeWindow;

    private Activity ctx;

    /**
     * Bound by createUpgradeWindow and null until then, so setNetworkNotice must check it before
     * use.
     */
    private TextView mNotice;

    private ImageView mBtnUpgrade;

    private ImageView mBtnCancel;

    private ProgressBar mProgressBar;

    /**
     * A new instance per startDownload call; the dismiss listener releases it and sets it back to
     * null.
     */
    private ThinDownloadManager mManager;

    /**
     * Registered in onNext only when an upgrade is shown, and unregistered by OnDismissListener
     * when the window closes.
     */
    private NetworkStatusReceiver mReceiver;

    public UpgradeManager(Activity ctx) {
        this.ctx = ctx;
        this.mReceiver = new NetworkStatusReceiver();
    }

    /**
     * isNeedToast only decides whether the failure and up-to-date toasts appear; a newer version
     * always brings up the window.
     */
    public void checkUpgrade(String url, final boolean isNeedToast) {
        //1.网络请求
        HttpUtil.getInstance().getData(url, UpgradeInfo.class)
                .compose(RxTransformUtil.<UpgradeInfo>defaultSchedulers())
                //2.解析数据
                .subscribe(new HttpSubscriber<UpgradeInfo>() {
                    @Override
                    public void _onError(RuntimeException e) {
                        if(isNeedToast)
                        ToastUtil.getInstance().showToast("获取版本信息失败");
                    }

                    @Override
                    public void onNext(final UpgradeInfo info) {
                        // Compares the versions part by part, as getVersionInt numbers them.
                        if (getVersionInt(AppUtil.getAppVersionName(ctx)) < getVersionInt(info.getVersion())) {
                            //添加网络状态监听
                            IntentFilter filter = new IntentFilter();
                            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                            // Registered before the window is built so a network change while it
                            // is shown refreshes the notice; the matching unregister runs when the
                            // window is dismissed.
                            ctx.registerReceiver(mReceiver, filter);

                            //显示版本信息
                            mUpgradeWindow = createUpgradeWindow(info);

                        } else {
                            if(isNeedToast)
                            ToastUtil.getInstance().showToast("已是最新版本");
                        }
                    }
                });
    }

    /**
     * 显示新版本信息界面
     *
     * @param info 版本信息
     */
    private PopupWindow createUpgradeWindow(final UpgradeInfo info) {
        //1.填充布局
        View contentView = LayoutInflater.from(ctx).inflate(R.layout.layout_upgrade, null);
        // Measuring with UNSPECIFIED yields the layout's natural size, which is used as the window
        // size and to centre it further down.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        //2.绑定数据
        mProgressBar = contentView.findViewById(R.id.pgb_upgrade);
        ((TextView) contentView.findViewById(R.id.tv_upgrade_title)).setText(info.getTitle());
        ((TextView) contentView.findViewById(R.id.tv_version)).setText("最新版本 : v " + info.getVersion());
        ((TextView) contentView.findViewById(R.id.tv_apk_count)).setText("大小 : " + info.getFsize() + "MB");
        ((TextView) contentView.findViewById(R.id.tv_ptime)).setText("发布时间 : " + info.getPtime());
        ((TextView) contentView.findViewById(R.id.tv_version_content)).setText(info.getChangelog());
        mBtnUpgrade = contentView.findViewById(R.id.btn_upgrade);
        mBtnCancel = contentView.findViewById(R.id.btn_upgrade_close);
        mNotice = contentView.findViewById(R.id.tv_notice);

        setNetworkNotice();

        //3.控件监听
        mBtnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A forced upgrade only makes the button unclickable and leaves cancel alone; an
                // optional one swaps the upgrade button for cancel, so in both cases it cannot be
                // clicked again while downloading.
                if (info.getIsForce() != 1) {
                    mBtnUpgrade.setVisibility(View.INVISIBLE);
                    mBtnCancel.setVisibility(View.VISIBLE);
                } else {
                    mBtnUpgrade.setClickable(false);
                }

                // Stays indeterminate until the first onProgress callback switches it to real
                // progress.
                mProgressBar.setIndeterminate(true);

                startDownload(info);

            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs the wrapper installed by PopupWindowUtil, which restores the
                // activity's alpha and then calls OnDismissListener.
                mUpgradeWindow.dismiss();
            }
        });

        //4.显示动画
        RelativeLayout rl = contentView.findViewById(R.id.layout_upgrade_content);
        // The layout's background must be an AnimationDrawable or this cast throws
        // ClassCastException; its frames fade in and out over 2000 ms each.
        AnimationDrawable anim = (AnimationDrawable) rl.getBackground();
        anim.setEnterFadeDuration(2000);
        anim.setExitFadeDuration(2000);
        anim.start();

        //5.显示popupWindow
        PopupWindow window;
        // isForce equal to 1 builds a window without a background drawable; any other value gets
        // the normal window with a transparent background.
        if (info.getIsForce() == 1) {
            window = PopupWindowUtil.createForceWindow(ctx, contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), new OnDismissListener());
        } else {
            window = PopupWindowUtil.createNormalWindow(ctx, contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), new OnDismissListener());
        }

        window.setAnimationStyle(R.style.default_pop_window_anim_style);
        // With LEFT|TOP gravity the offsets count from the top-left corner, so half the free space
        // centres the popup; e.g. screen width 1080 and content width 900 give x = 90.
        window.showAtLocation(ctx.getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, (AppUtil.getWidth(ctx) - contentView.getMeasuredWidth()) / 2, (AppUtil.getHeight(ctx) - contentView.getMeasuredHeight()) / 2);

        return window;
    }

    /**
     * 开始下载
     */
    private void startDownload(UpgradeInfo info) {
        Uri downloadUri = Uri.parse(info.getInstallUrl());
        // The target is always the public Downloads directory with the app's package name plus
        // .apk, so every download uses the same path.
        Uri destinationUri = Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + AppUtil.getAppPackageName(ctx) + ".apk");
        mManager = new ThinDownloadManager();
        DownloadRequest request = new DownloadRequest(downloadUri);
        request.setRetryPolicy(new DefaultRetryPolicy()).setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH).setDeleteDestinationFileOnFailure(false).setStatusListener(new DownloadStatusListenerV1() {
            @Override
            public void onDownloadComplete(DownloadRequest downloadRequest) {
                //下载完成之后校验安装包签名，再执行安装程序
                File apkFile = new File(downloadRequest.getDestinationURI().getPath());
                // A package whose name or signatures do not match is deleted; the upgrade button
                // becomes visible and clickable again, cancel is hidden, and a retry message is
                // shown.
                if (!isSignedAsInstalledApp(apkFile)) {
                    apkFile.delete();
                    mBtnUpgrade.setVisibility(View.VISIBLE);
                    mBtnCancel.setVisibility(View.INVISIBLE);
                    mBtnUpgrade.setClickable(true);
                    mNotice.setVisibility(View.VISIBLE);
                    mNotice.setText("安装包校验失败，请点击下载重试");
                    return;
                }
                installApk(downloadRequest);
                mUpgradeWindow.dismiss();
            }

            @Override
            public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                mBtnUpgrade.setVisibility(View.VISIBLE);
                mBtnCancel.setVisibility(View.INVISIBLE);
                mBtnUpgrade.setClickable(true);
                mNotice.setVisibility(View.VISIBLE);
                mNotice.setText("下载失败，请点击下载重试");
            }

            @Override
            public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {

                if (mProgressBar.isIndeterminate()) {
                    mProgressBar.setIndeterminate(false);
                }
                mProgressBar.setProgress(progress);
            }
        });
        // The id is kept so the dismiss listener can query and cancel this request.
        mTaskID = mManager.add(request);
    }

    /**
     * 校验安装包的包名和签名与当前应用一致
     */
    private boolean isSignedAsInstalledApp(File apkFile) {
        // Returns true only if the archive parses, carries at least one signature, has this app's
        // package name and its signature array equals the installed one element by element in
        // order; a failed lookup of the installed package returns false.
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !ctx.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 开始安装
     */
    private void installApk(DownloadRequest request) {
        //1.设置安装意图
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N a file URI may not be handed to another app, so the package is exposed
        // through a FileProvider content URI with read permission; older versions pass the file
        // URI directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上通过FileProvider授权访问安装包
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Requires a FileProvider declared with the authority '<package name>.provider' whose
            // paths cover the download location.
            String authority = ctx.getPackageName() + ".provider";
            Uri contentUri = FileProvider.getUriForFile(ctx, authority, new File(request.getDestinationURI().getPath()));
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(request.getDestinationURI().getPath())), "application/vnd.android.package-archive");
        }

        // Launches the installer and then ends this process at once.
        ctx.startActivity(intent);

        //关闭应用
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 将2.1.3转为2001003000，每段占三位
     */
    private long getVersionInt(String version) {
        // Up to four dot-separated parts take three digits each, e.g. "2.10.0" becomes 2010000000
        // and "3.0" becomes 3000000000, which outranks it; a part counts by its leading digits, so
        // "0-beta" counts as 0.
        long value = 0;
        String[] parts = version.split("\\.");
        for (int i = 0; i < 4; i++) {
            // Everything from the first non-digit of a part is dropped; missing parts count as 0
            // and parts after the fourth are ignored.
            String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
            // A part above 999 carries into the part before it, so 1.1000 scores the same as 2.0;
            // a digit run too long for int makes parseInt throw NumberFormatException.
            value = value * 1000 + (digits.isEmpty() ? 0 : Integer.parseInt(digits));
        }
        return value;
    }

    /**
     * 展示网络通知，仅在弹框显示时维护
     */
    private void setNetworkNotice() {
        // mNotice is null until the window is built, so a broadcast arriving earlier does nothing.
        if (mNotice != null) {
            int type = AppUtil.getNetWorkType(ctx);
            // 4 表示 WiFi 网络
            if (type != 4) {
                mNotice.setVisibility(View.VISIBLE);
                mNotice.setText("非WiFi网络确定下载吗?");
            } else {
                mNotice.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 内部类，监听网络状态改变
     */
    public class NetworkStatusReceiver extends BroadcastReceiver {
        /**
         * Runs on every connectivity change broadcast while registered and refreshes the notice.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            setNetworkNotice();
        }
    }

    /**
     * 解注册
     */
    private class OnDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            ctx.unregisterReceiver(mReceiver);
            if (mManager != null) {
                if (mTaskID != -1) {
                    // The task is cancelled unless query returns 16, 32 or 64; either way the
                    // manager is then released and set to null.
                    int result = mManager.query(mTaskID);
                    if (result != 16 && result != 32 && result != 64) {
                        mManager.cancel(mTaskID);
                    }
                }
                mManager.release();
                mManager = null;
            }
        }
    }
}
