package com.sollemex.sixsix.sticker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sollemex.sixsix.AppTestSupport;
import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.BannerWebActivity_;
import com.sollemex.sixsix.activity.CutPictureActivity_;
import com.sollemex.sixsix.activity.MainActivity_;
import com.sollemex.sixsix.activity.MutipleChoiceGalleryActivity;
import com.sollemex.sixsix.activity.MutipleChoiceGalleryFolderActivity;
import com.sollemex.sixsix.model.Table.UserInfo;
import com.sollemex.sixsix.user.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.sollemex.sixsix.AppTestSupport.next;
import static com.sollemex.sixsix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The sticker flow: pick or take a picture, cut, stickers, filter, save, share, upload. */
@RunWith(RobolectricTestRunner.class)
public class StickerFlowTest {

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppTestSupport.startBackend();
        SettingsStore.getInstance().clearAll();
        UserInfo user = new UserInfo();
        user.setId("10001");
        user.setUserName("tester");
        user.setName("测试用户");
        SettingsStore.getInstance().saveUserInfo(user);
    }

    @Test
    public void pickedPictureReachesCutScreen() throws Exception {
        File picture = makePicture(400, 200);
        CutPictureActivity_ cut = pickFromGallery(picture);
        System.out.println("CUT " + cut.getIntent().getExtras());
    }

    /** A 400x200 picture: its left half red, its right half blue, in the gallery's camera folder. */
    static File makePicture(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, "test.jpg");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{"1", "11", "Camera", file.getName(), file.getPath()}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor);
        return file;
    }

    /** The campaign page of the first banner on the find tab. */
    static BannerWebActivity_ campaignPage() throws Exception {
        final MainActivity_ main = AppTestSupport.launchMain();
        main.findViewById(R.id.rbFind).performClick();
        AppTestSupport.idleFor(2000);
        try { waitFor(() -> visible(main.getWindow().getDecorView(), R.id.home_ads_simple_drawview) != null); } catch (AssertionError e) { dump(main.getWindow().getDecorView(), ""); throw e; }
        visible(main.getWindow().getDecorView(), R.id.home_ads_simple_drawview).performClick();
        return next(main, BannerWebActivity_.class);
    }

    /** The page asks for a sticker (makePaster), the user picks the picture from the gallery. */
    static CutPictureActivity_ pickFromGallery(File picture) throws Exception {
        BannerWebActivity_ web = campaignPage();
        web.makePaster("9001", "onOk", "onFail");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickText(sheet.getWindow().getDecorView(), web.getString(R.string.report_select_from_gallery));
        MutipleChoiceGalleryActivity gallery = next(web, MutipleChoiceGalleryActivity.class);
        final ListView folders = (ListView) gallery.findViewById(R.id.hlv_activity_multiple_choice_gallery);
        AppTestSupport.idleFor(100);
        System.out.println("GAL finishing=" + gallery.isFinishing() + " adapter=" + folders.getAdapter() + " folders=" + com.sollemex.sixsix.user.ImageRepository.getInstance().getFolders());
        waitFor(() -> folders.getAdapter() != null && folders.getAdapter().getCount() == 1);
        shadowOf(folders).performItemClick(0);
        MutipleChoiceGalleryFolderActivity folder = next(gallery, MutipleChoiceGalleryFolderActivity.class);
        android.widget.GridView grid = (android.widget.GridView) folder.findViewById(R.id.gv_activity_multiple_choice_gallery_folder);
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        returnResult(folder, gallery);
        returnResult(gallery, web);
        return next(web, CutPictureActivity_.class);
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    static void returnResult(Activity from, Activity to) {
        assertEquals(true, from.isFinishing());
        android.content.Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? RuntimeEnvironment.getApplication().getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    static View visible(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = visible(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void clickText(View root, String text) {
        List<View> found = new ArrayList<>();
        root.findViewsWithText(new ArrayList<View>(), text, View.FIND_VIEWS_WITH_TEXT);
        ArrayList<View> out = new ArrayList<>();
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        View v = out.get(0);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
