/*
 * A bottom-anchored dialog offers album, camera or cancel, and turns the chosen photo into the
 * current user's avatar. Album and camera both report to one shared gallery callback, which passes
 * the first picked file to uploadAvatar. The upload runs in two chained background saves: the file
 * first, then the user record holding its thumbnail URL. A progress dialog built in the
 * constructor is shown for the upload and closed on every exit path. The context must be an
 * Activity, because setParam casts it.
 */
package com.calbedor.honghewap.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.module.rxevent.LoginEvent;
import com.calbedor.honghewap.module.rxevent.UpdateEventMannager;
import com.calbedor.library.gallery.GalleryUtil;
import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.library.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class IosPhotoDialog extends Dialog {
    @BindView(R.id.dialog_ablum_photo)
    TextView dialogAblumPhoto;
    @BindView(R.id.dialog_take_photo)
    TextView dialogTakePhoto;
    @BindView(R.id.dialog_cancle)
    TextView dialogCancle;
    private Context mContext;
    private MaterialDialog mProgressBar;

    /**
     * Shared by both picker paths; only the first PhotoInfo is uploaded, and a null or empty list
     * shows a toast instead.
     */
    private GalleryFinal.OnHanlderResultCallback callback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {

            if (resultList != null && resultList.size() > 0) {
                uploadAvatar(new File(resultList.get(0).getPhotoPath()));
            } else {
                ToastUtil.getInstance().showToast("头像获取失败");
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // A picker failure only surfaces its message; nothing is uploaded and the dialog stays
            // open.
            ToastUtil.getInstance().showToast(errorMsg);
        }
    };

    /**
     * The progress dialog is built once here so each upload shows and dismisses the same instance.
     */
    public IosPhotoDialog(@NonNull Context context) {
        super(context, R.style.BlankDialog);
        mContext = context;
        initProgress();
    }

    private void initProgress() {
        mProgressBar = new MaterialDialog.Builder(mContext).
                content("头像上传中，请稍候...").progress(true, 0)
                .progressIndeterminateStyle(true)
                .canceledOnTouchOutside(false).
                        build();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        setParam(window);
        setContentView(R.layout.dialog_ios_photo);
        // Binding has to follow setContentView, since the bound views only exist once the layout
        // is inflated.
        ButterKnife.bind(this);
    }


    /**
     * Sets full width, wrapped height and a y offset equal to the display height, with the slide
     * animation style. Passing a non-Activity context throws ClassCastException here.
     */
    private void setParam(Window window) {
        //设置样式
        window.setWindowAnimations(R.style.base_ios_anim);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;
        wl.y = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);

    }

    /**
     * One handler serves all three views; a click on any other id falls through and does nothing.
     */
    @OnClick({R.id.dialog_cancle, R.id.dialog_ablum_photo, R.id.dialog_take_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancle:
                dismiss();
                break;
            case R.id.dialog_ablum_photo:
                GalleryUtil.openAvatarGallery(mContext, callback);
                break;
            case R.id.dialog_take_photo:
                GalleryUtil.openAvatarCamera(mContext, callback);
                break;
        }
    }

    private void uploadAvatar(File file) {
        try {
            // Shown before the file is opened; a FileNotFoundException below closes it again.
            mProgressBar.show();

            // This call can throw FileNotFoundException, which the catch below handles.
            final AVFile avFile = AVFile.withAbsoluteLocalPath(file.getName(), file.getAbsolutePath());
            avFile.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    // The user is updated only after the file save succeeds, because the avatar
                    // value is a 150 by 150 thumbnail URL of the saved file.
                    if (e == null) {
                        final AVUser user = AVUser.getCurrentUser();
                        user.put("avatar", avFile.getThumbnailUrl(true, 150, 150));
                        user.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(AVException e) {
                                // Dismissed before the branch so the spinner closes whether or not
                                // the user save failed.
                                mProgressBar.dismiss();
                                if (e == null) {
                                    // Listeners are told about the new user and avatar only on
                                    // success, and only then does the dialog close; on error it
                                    // stays open for another try.
                                    RxBus.getDefault().post(new LoginEvent(user));
                                    RxBus.getDefault().post(new UpdateEventMannager.UpdateAvator());
                                    dismiss();
                                } else {
                                    ToastUtil.getInstance().showToast(e.getMessage());
                                }
                            }
                        });
                    } else {
                        // A failed file save closes the spinner and prints the trace, with no
                        // toast and the dialog left open.
                        mProgressBar.dismiss();
                        e.printStackTrace();
                    }
                }
            });

        } catch (FileNotFoundException e) {
            mProgressBar.dismiss();
            ToastUtil.getInstance().showToast("头像获取失败");
            e.printStackTrace();
        }
    }
}
