package com.torvodor.yoop.zdbvender.takephoto.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;

import com.torvodor.yoop.zdbvender.AppTest;
import com.torvodor.yoop.zdbvender.takephoto.model.TResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoImplTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final StringBuilder events = new StringBuilder();
    private final TakePhoto takePhoto = new TakePhotoImpl(activity, new TakePhoto.TakeResultListener() {
        public void takeSuccess(TResult result) {
            events.append("success ").append(result.getImages().get(0).getPath());
        }

        public void takeFail(TResult result, String msg) {
            events.append("fail ").append(msg);
        }

        public void takeCancel() {
            events.append("cancel");
        }
    }, null);
    private final File photo = new File(activity.getCacheDir(), "img/photo.jpg");

    /** FileProvider keeps the app's folders in a static cache; each Robolectric test has new folders. */
    @Before
    public void forgetProviderPaths() throws Exception {
        AppTest.clearFileProviderCache();
    }

    @Test
    public void cameraResultHandsBackTheFile() {
        takePhoto.onPickFromCapture(Uri.fromFile(photo));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());

        takePhoto.onActivityResult(started.requestCode, Activity.RESULT_OK, null);

        assertEquals("success " + photo.getPath(), events.toString());
    }

    /** The system drops the host while the camera is in front; the photo comes back to the recreated host. */
    @Test
    public void cameraResultReachesRecreatedHost() {
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.android.controller.ActivityController<Host> first = Robolectric.buildActivity(Host.class).setup();
        first.get().getTakePhoto().onPickFromCapture(Uri.fromFile(photo));
        android.content.Intent camera = shadowOf(first.get()).getNextStartedActivityForResult().intent;
        android.os.Bundle state = new android.os.Bundle();
        first.saveInstanceState(state).pause().stop().destroy();
        Host again = Robolectric.buildActivity(Host.class).setup(state).get();
        shadowOf(again).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(photo.getPath(), again.taken);
    }

    /** A screen that takes photos, keeping the path of the one it gets. */
    public static class Host extends TakePhotoActivity {
        String taken;

        @Override
        public void takeSuccess(TResult result) {
            taken = result.getImages().get(0).getPath();
        }
    }
}
