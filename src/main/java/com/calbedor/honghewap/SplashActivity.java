package com.calbedor.honghewap;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.honghewap.config.permission.MPerMissions;
import com.calbedor.library.activity.TRSFragmentActivity;
import com.calbedor.library.util.AppUtil;
import com.calbedor.library.util.ToastUtil;
import com.calbedor.library.widget.CircleProgressBar;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class SplashActivity extends TRSFragmentActivity implements View.OnClickListener {

    private ImageView mIvAd;
    /**
     * Delay in seconds before the main screen opens, passed to Observable.timer in showSplash.
     */
    private static final short SPLASH_SHOW_SECONDS = 3;
    private final int BASIC_PERMISSION_REQUEST_CODE = 110;
    /**
     * Requested with BASIC_PERMISSION_REQUEST_CODE, and the answer comes back through
     * onRequestPermissionsResult.
     */
    private final String[] BASIC_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Keeps the pending timer so Back and a tap on the progress bar can cancel it before it fires.
     */
    private Subscription mShowTask;
    private CircleProgressBar mProgressBar;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        requestPerMission();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has set the content view, so the view lookups in initView find their
        // targets.
        preInit();
        initView();
        initData();
    }

    /**
     * 初始化工作
     */
    private void preInit() {
        if (!AppUtil.getInstance().isNetworkConnected()) //网络状况
        {
            ToastUtil.getInstance().showToast("请连接网络");
        }
    }

    private void initView() {
        TextView mTvCopyRight = $(R.id.tv_copy_right);
        mTvCopyRight.setText(String.format(getResources().getString(R.string.copy_right_declaration), Calendar
                .getInstance().get(Calendar.YEAR)));
        mIvAd = $(R.id.iv_ad);
        mProgressBar = $(R.id.pb_splash);
        mProgressBar.setOnClickListener(this);
    }

    private void initData() {
        showSplash();
    }

    /**
     * 展示闪屏
     */
    private void showSplash() {
        // The timer emits one value after 3 seconds; with no scheduler given, RxJava 1 runs it on
        // the computation scheduler, so showMain is called off the main thread.
        mShowTask = Observable.timer(SPLASH_SHOW_SECONDS, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                showMain();
            }
        });
    }


    /**
     * 展示主界面
     */
    private void showMain() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing right after starting removes the splash from the back stack, so Back from the
        // main screen does not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the splash, and the timer is then cancelled so it cannot
        // start MainActivity afterwards.
        super.onBackPressed();
        mProgressBar.stop();
        if (mShowTask != null && !mShowTask.isUnsubscribed()) {
            mShowTask.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mShowTask != null && !mShowTask.isUnsubscribed()) {
            mShowTask.unsubscribe();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pb_splash:
                mProgressBar.stop();
                // Cancelling before showMain stops the timer from opening a second MainActivity
                // when it fires later.
                if (mShowTask != null && !mShowTask.isUnsubscribed()) {
                    mShowTask.unsubscribe();
                }
                showMain();
                break;
        }
    }

    /**
     * 申请基本权限
     */
    private void requestPerMission() {
        MPerMissions.with(this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result to MPerMissions along with the request code, so it can match the
        // answer to the request made in requestPerMission.
        MPerMissions.onRequestResultPermissions(this, requestCode, permissions, grantResults);
    }
}
