/*
 * Exercises IosPhotoDialog hosted in a bare AppCompatActivity: an album pick whose result is
 * handed in through GalleryFinal.deliverResult, an empty camera result, and cancel. The avatar
 * test gathers LoginEvent and UpdateAvator from RxBus into one list, so their order is checked as
 * well as their count. It then compares the stored avatar with a thumbnail URL built the same way
 * from the same file.
 */
package com.calbedor.honghewap.widget.dialog;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.calbedor.honghewap.AppTestCase;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.module.rxevent.LoginEvent;
import com.calbedor.honghewap.module.rxevent.UpdateEventMannager;
import com.calbedor.library.rx.bus.RxBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IosPhotoDialogTest extends AppTestCase {

    private static IosPhotoDialog shownDialog() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IosPhotoDialog dialog = new IosPhotoDialog(host);
        dialog.show();
        return dialog;
    }

    /** An album photo is uploaded, its 150x150 thumbnail becomes the user's avatar, the app is told, the dialog closes. */
    @Test
    public void pickedPhotoBecomesTheAvatar() throws Exception {
        List<Object> events = new ArrayList<>();
        RxBus.getDefault().toObserverable(LoginEvent.class).subscribe(events::add);
        RxBus.getDefault().toObserverable(UpdateEventMannager.UpdateAvator.class).subscribe(events::add);
        IosPhotoDialog dialog = shownDialog();
        dialog.findViewById(R.id.dialog_ablum_photo).performClick();
        // A real file in the app's files directory gives the pick a path that exists.
        File picture = File.createTempFile("avatar", ".jpg", RuntimeEnvironment.getApplication().getFilesDir());
        PhotoInfo photo = new PhotoInfo();
        photo.setPhotoPath(picture.getAbsolutePath());
        GalleryFinal.deliverResult(Collections.singletonList(photo));
        // The dialog closing marks the end of the upload and avatar update, so the checks below
        // run after it.
        waitUntil(() -> !dialog.isShowing());

        // The expected value comes from the same file name, the same path and the same 150 by 150
        // thumbnail request, so the comparison does not depend on the URL format AVFile builds.
        String thumbnail = AVFile.withAbsoluteLocalPath(picture.getName(), picture.getAbsolutePath())
                .getThumbnailUrl(true, 150, 150);
        assertEquals(thumbnail, AVUser.getCurrentUser().get("avatar"));
        // LoginEvent must arrive first, carrying the current user, and then UpdateAvator, two
        // events in all.
        assertEquals(2, events.size());
        assertSame(AVUser.getCurrentUser(), ((LoginEvent) events.get(0)).avUser);
        assertTrue(events.get(1) instanceof UpdateEventMannager.UpdateAvator);
    }

    /** The camera coming back empty says so and keeps the dialog; cancel closes it. */
    @Test
    public void emptyPickFailsAndCancelCloses() {
        IosPhotoDialog dialog = shownDialog();
        dialog.findViewById(R.id.dialog_take_photo).performClick();
        GalleryFinal.deliverResult(new ArrayList<>());
        assertEquals("头像获取失败", latestToast());
        // Pending main-looper work runs first, so a dismissal posted by the empty pick would
        // already have taken effect before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_cancle).performClick();
        assertFalse(dialog.isShowing());
    }
}
