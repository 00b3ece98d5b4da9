/*
 * Tests the profile detail screen, reached from the me tab header. The first test sets a new
 * avatar through the image picker's camera path, picks another area and delivery mode, and saves.
 * It then checks the backend's stored profile and the me tab's avatar. The second unbinds the
 * employee id, sees an empty id refused on the bind screen, binds a new one, and checks that the
 * profile and me tab update. loaded digs out the bitmap Glide placed in an ImageView and returns
 * null until there is one.
 */
package frame.jianting.com.carrefour.ui.me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.ActivityBindBinding;
import frame.jianting.com.carrefour.databinding.ActivityUserDetailBinding;
import frame.jianting.com.carrefour.databinding.FragmentMeBinding;
import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.me.BindActivity;
import frame.jianting.com.carrefour.ui.me.UserDetailActivity;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoModel;
import frame.jianting.com.carrefour.ui.service.DataInitSingleton;
import frame.jianting.com.carrefour.usage.utils.SharedPreferencesUtils;

public class ProfileTest extends AppTest {

    @Test
    public void profileTakesAPhotoPicksAreaAndModeSavesAndTheMeTabShowsIt() throws Exception {
        login(DRIVER);
        // The areas are needed for the region names and the lists of the city dialog.
        DataInitSingleton.getInstance().init(); // the areas, as the login screen loads them
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentMeBinding me = MeTabTest.meTab(main);
        waitUntil(() -> "张伟".equals(me.tvName.getText().toString()) && SharedPreferencesUtils.getCityData(main) != null);
        ((View) me.tvName.getParent()).performClick();
        UserDetailActivity detail = next(main, UserDetailActivity.class);
        ActivityUserDetailBinding d = binding(detail);
        assertEquals("上海市上海市徐汇区", d.tvRegion.getText().toString());
        assertEquals("骑行", d.tvModeName.getText().toString());
        assertEquals("CF1001", d.etEmployeeid.getText().toString());

        // avatar: 拍照 opens the picker's camera, the camera writes its picture (as on a device,
        // the public pictures folder lies in external storage, which the FileProvider shares)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        detail.findViewById(R.id.rly_head).performClick();
        choose(0);
        // Permissions are granted before the picker is built, so the picker can start the camera
        // at once.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        // The picker is built from the intent the detail screen started, and it starts the capture
        // intent checked next.
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, started.intent).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 1600 by 1200 image (4:3) is written under the output URI's file name, which is the
        // camera's part of the flow.
        BufferedImage photo = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(photo, "jpg", new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        // RESULT_OK from the camera makes the picker finish with its own result.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed to the detail screen, as the system does
        // on return.
        shadowOf(detail).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The loading dialog leaves when the avatar upload ends; only then is the bitmap awaited.
        waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("LoadingDialog") == null);
        waitUntil(() -> loaded(d.imgHead) != null);
        assertEquals(loaded(d.imgHead).getWidth(), loaded(d.imgHead).getHeight()); // cut round from 4:3

        // area from the city dialog: 江苏省 苏州市 (its first district)
        detail.findViewById(R.id.lly_area).performClick();
        Dialog cities = ShadowDialog.getLatestDialog();
        ((ListView) cities.findViewById(R.id.lv_province)).performItemClick(null, 1, 1);
        ((ListView) cities.findViewById(R.id.lv_city)).performItemClick(null, 1, 1);
        cities.findViewById(R.id.tv_confirm).performClick();
        assertEquals("江苏省苏州市虎丘区", d.tvRegion.getText().toString());

        detail.findViewById(R.id.lly_mode).performClick();
        choose(1);
        assertEquals("驾车", d.tvModeName.getText().toString());

        // tvLogin is the save button here; its click sends area, mode and avatar.
        d.tvLogin.performClick();
        waitUntil(() -> "修改成功!".equals(latestToast()));
        UserInfoModel saved = api().getUserInfo().blockingFirst().getDat();
        // The area is stored as province, city and district codes joined with '-', here 32, 3205
        // and 320505; the second mode, 驾车, is stored as "2".
        assertEquals("32-3205-320505", saved.getArea());
        assertEquals("2", saved.getDeliveryMode());
        // The head icon is saved as a download path for the uploaded image.
        assertTrue(saved.getHeadIcon(), saved.getHeadIcon().contains("common/downloadImg/img"));
        waitUntil(() -> loaded(me.imgHead) != null); // the me tab shows the new avatar
    }

    @Test
    public void unbindTheEmployeeIdThenBindAnotherOneEmptyRefused() {
        login(DRIVER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentMeBinding me = MeTabTest.meTab(main);
        waitUntil(() -> "张伟".equals(me.tvName.getText().toString()));
        ((View) me.tvName.getParent()).performClick();
        // A controller builds the profile screen from the started intent, so it can be paused and
        // resumed around the bind screen.
        ActivityController<UserDetailActivity> screen = Robolectric.buildActivity(UserDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ActivityUserDetailBinding d = binding(screen.get());
        assertEquals(View.VISIBLE, d.tvUnbundling.getVisibility());

        d.tvUnbundling.performClick();
        waitUntil(() -> "解绑成功".equals(latestToast()));
        // After unbinding, the unbind button gives way to the bind icon and the id field is
        // emptied.
        assertEquals(View.GONE, d.tvUnbundling.getVisibility());
        assertEquals(View.VISIBLE, d.imgBundling.getVisibility());
        assertEquals("", d.etEmployeeid.getText().toString());
        waitUntil(() -> "社会配送员".equals(me.tvWorkNumber.getText().toString()));

        d.llyEmpid.performClick();
        // The profile is paused while the bind screen is in front; the resume below has it show
        // the newly bound id.
        screen.pause();
        BindActivity bind = next(screen.get(), BindActivity.class);
        // The bind button is taken as the first child of the toolbar's right area.
        View bindButton = ((ViewGroup) bind.findViewById(R.id.lly_tool_right)).getChildAt(0);
        bindButton.performClick();
        assertEquals("请输入工号", latestToast());
        ((ActivityBindBinding) binding(bind)).etEmployeeid.setText("CF2002");
        bindButton.performClick();
        waitUntil(() -> bind.isFinishing());
        assertEquals("绑定成功!", latestToast());
        assertEquals("CF2002", api().getUserInfo().blockingFirst().getDat().getEmployeeId());

        screen.resume(); // back on the profile, and the me tab
        assertEquals("CF2002", d.etEmployeeid.getText().toString());
        assertEquals(View.VISIBLE, d.tvUnbundling.getVisibility());
        // The me tab updates on its own after the bind, so it is waited on.
        waitUntil(() -> (main.getString(R.string.work_id) + "CF2002").equals(me.tvWorkNumber.getText().toString()));
    }

    /** the bitmap Glide put into the view, or null while it shows a resource */
    static Bitmap loaded(ImageView view) {
        Drawable drawable = view.getDrawable();
        // When Glide crossfades, the image sits in a TransitionDrawable; its last layer is the
        // image faded to.
        if (drawable instanceof TransitionDrawable)
            drawable = ((TransitionDrawable) drawable).getDrawable(((TransitionDrawable) drawable).getNumberOfLayers() - 1);
        if (drawable != null) drawable = drawable.getCurrent(); // through Glide's SquaringDrawable
        // Any other drawable, such as a placeholder resource, gives null, which the callers' waits
        // treat as not yet loaded.
        return drawable instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) drawable).getBitmap() : null;
    }
}
