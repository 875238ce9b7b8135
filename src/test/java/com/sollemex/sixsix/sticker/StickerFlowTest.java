/*
 * Robolectric tests that drive the sticker flow screen by screen, as a user would: a helper
 * reaches each screen from the one before, and AppTestSupport.next hands back the screen of the
 * asked class that the earlier one started. The chain goes campaignPage or starPhoto, then
 * pickFromGallery or the P图 button, then cutToSticker, stickerToEffect and effectToShow. Each test
 * runs after setUp has started the backend, mounted storage, cleared the stored settings and
 * logged the tester in. It checks its results against the 400 x 200 red and blue picture written
 * by writePicture and against the green of sticker1 at the place addMovedSticker leaves it.
 */
package com.sollemex.sixsix.sticker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollemex.sixsix.AppTestSupport;
import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.BannerWebActivity_;
import com.sollemex.sixsix.activity.CutPictureActivity_;
import com.sollemex.sixsix.activity.EffectActivity;
import com.sollemex.sixsix.activity.EffectActivity_;
import com.sollemex.sixsix.activity.FindClassifyDetailsActivity_;
import com.sollemex.sixsix.activity.MainActivity_;
import com.sollemex.sixsix.activity.MutipleChoiceGalleryActivity;
import com.sollemex.sixsix.activity.MutipleChoiceGalleryFolderActivity;
import com.sollemex.sixsix.activity.ShowAfterEffectActivity;
import com.sollemex.sixsix.activity.StarPhotoDetailActivity_;
import com.sollemex.sixsix.activity.StickerActivity_;
import com.sollemex.sixsix.model.Entity.FindDetail;
import com.sollemex.sixsix.model.Entity.StarRePaster;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.user.StoragePaths;
import com.sollemex.sixsix.view.HorizontalListView;
import com.sollemex.sixsix.view.StickerView;
import com.sollemex.sixsix.view.StickyListHeader.StickyListHeadersListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import backend.Backend;

import static com.sollemex.sixsix.AppTestSupport.next;
import static com.sollemex.sixsix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sticker flow: a picture picked from the gallery or taken with the camera on a campaign page,
 * or a star photo's P图 button; then cut, stickers, filter, and the last screen's save, share and
 * upload.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerFlowTest {

    /**
     * Used as the bar's child index by clickBar. It presses the forward action on the cut, sticker
     * and effect bars and the upload action on the last screen's bar.
     */
    private static final int RIGHT_TEXT = 4; // SixActionBar's children: back, left, title, right icon, right text

    @Before
    public void setUp() throws Exception {
        // Started first, so the requests the app makes while the screens open find a server.
        AppTestSupport.startBackend();
        // Mounted, so a check of Environment.getExternalStorageState sees external storage as
        // usable. The gallery picture and the saved files are written there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Clearing every stored setting keeps one test's stored state out of the next; the tester
        // is logged in again afterwards.
        SettingsStore.getInstance().clearAll();
        AppTestSupport.logInTester();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeScreens();
    }

    @Test
    public void pickedPictureReachesCutScreen() throws Exception {
        CutPictureActivity_ cut = pickFromGallery();
        // The view holds the decoded picture at its own size, so the 400 x 200 written by
        // writePicture shows through. Pixel (50, 100) lies in the red left half.
        Bitmap shown = ((BitmapDrawable) ((ImageView) cut.findViewById(R.id.iv_fit_center)).getDrawable()).getBitmap();
        assertEquals(400, shown.getWidth());
        assertEquals(200, shown.getHeight());
        assertRed(shown.getPixel(50, 100));
        // "9001" is the activity id clickSheetItem passes to makePaster; it travels along to the
        // cut screen.
        assertEquals("9001", cut.getIntent().getStringExtra("activity_id"));
    }

    @Test
    public void takenPictureReachesCutScreen() throws Exception {
        // A resolvable activity for ACTION_IMAGE_CAPTURE, registered with the shadow package
        // manager, so that tapping the sheet's camera item finds a camera to start.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        BannerWebActivity_ web = campaignPage();
        clickSheetItem(web, R.string.report_select_from_camera);
        Intent capture = shadowOf(web).getNextStartedActivityForResult().intent;
        // The app names the photo's file in EXTRA_OUTPUT. The test plays the camera: it writes the
        // picture at that path, then returns RESULT_OK with no data intent, so the app must read
        // the file it named itself.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(new File(output.getPath()));
        shadowOf(web).receiveResult(capture, Activity.RESULT_OK, null);
        CutPictureActivity_ cut = next(web, CutPictureActivity_.class);
        Bitmap shown = ((BitmapDrawable) ((ImageView) cut.findViewById(R.id.iv_fit_center)).getDrawable()).getBitmap();
        assertEquals(400, shown.getWidth());
        // The cut screen gets the same path the capture intent was given.
        assertEquals(output.getPath(), cut.getIntent().getStringExtra("photo_path"));
    }

    @Test
    public void cutGivesSquareOfChosenRegion() throws Exception {
        CutPictureActivity_ cut = pickFromGallery();
        // the picture fills the square crop view, its middle shown; dragging it right shows its left half
        drag(cut.findViewById(R.id.iv_crop_image), 100, 100, 200, 0);
        // The crop is a square of the picture's short side, 200 px.
        StickerActivity_ sticker = cutToSticker(cut);
        Bitmap piece = BitmapFactory.decodeFile(sticker.getIntent().getStringExtra("img_url"));
        assertEquals(200, piece.getWidth());
        assertEquals(200, piece.getHeight());
        // x = 190 is red only if the crop moved fully onto the left half. Any leftover offset
        // would bring the blue, which starts at the picture's x = 200, into the right side of the
        // piece.
        assertRed(piece.getPixel(190, 100));
        // back on the cut screen, "完整" pads the whole picture to a square of its long side
        sticker.finish();
        cut.findViewById(R.id.radiobutton_fit_center).performClick();
        Bitmap padded = BitmapFactory.decodeFile(cutToSticker(cut).getIntent().getStringExtra("img_url"));
        // 400 x 200 padded to its long side gives 400 x 400.
        assertEquals(400, padded.getWidth());
        assertEquals(400, padded.getHeight());
    }

    @Test
    public void stickerAddedAndMovedLandsInMergedPicture() throws Exception {
        StickerActivity_ sticker = cutToSticker(pickFromGallery());
        StickerView added = addMovedSticker(sticker);
        // The sticker appears at (160, 156) and addMovedSticker drags it by (-50, 30), so its
        // centre ends at (110, 186).
        assertEquals(110, (added.getLeft() + added.getRight()) / 2);
        assertEquals(186, (added.getTop() + added.getBottom()) / 2);
        EffectActivity_ effect = stickerToEffect(sticker);
        // The merged picture is read from EffectActivity's static field. It is 320 wide, the
        // screen's width.
        Bitmap merged = EffectActivity.mBitmap;
        assertEquals(320, merged.getWidth());
        assertStickerInPlace(merged);
        ImageView shown = (ImageView) effect.findViewById(R.id.effect_main);
        assertEquals(merged, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        // where the finished picture can't be written (a folder stands at each name it may take), the next screen doesn't open;
        // the names are those of the coming seconds of the wall clock, as the app's Date reads it (the cut took an earlier one)
        SimpleDateFormat name = new SimpleDateFormat("yyyyMMddHHmmss");
        // The start of the next whole second. For example, 12:00:00.400 is cut to 12:00:00.000,
        // then 1000 ms are added, giving 12:00:01.000.
        long next = new Date().getTime() / 1000 * 1000 + 1000;
        // Waiting until that second begins means the first folder name below is not yet past when
        // the click happens.
        Thread.sleep(Math.max(0, next - new Date().getTime()));
        List<File> blocked = new ArrayList<>();
        // One folder for each of the next 60 seconds, so a save at any moment in that minute meets
        // a folder at its name.
        for (int s = 0; s < 60; s++) {
            blocked.add(new File(StoragePaths.getInstance().getTempPath(), name.format(new Date(next + s * 1000L)) + ".jpg"));
            // mkdirs returns true only when it creates the folder, so this also shows that no file
            // or folder stood at that name before.
            assertTrue(blocked.get(s).mkdirs());
        }
        try {
            clickBar(effect, R.id.sab_effect_bbar);
            AppTestSupport.idleFor(100);
            assertNull(shadowOf(effect).getNextStartedActivity());
        } finally {
            for (File folder : blocked) {
                folder.delete();
            }
        }
    }

    @Test
    public void stickerGroupsScaleAndDelete() throws Exception {
        StickerActivity_ sticker = cutToSticker(pickFromGallery());
        final ViewGroup tabs = (ViewGroup) sticker.findViewById(R.id.rg_tab_group);
        final HorizontalListView stickers = (HorizontalListView) sticker.findViewById(R.id.lv_sticker_list);
        // Two group tabs and two stickers in the first group must be laid out before the test taps
        // them.
        waitFor(() -> tabs.getChildCount() == 2 && stickers.getChildCount() == 2);
        tabs.getChildAt(1).performClick(); // 文字: sticker3 alone
        AppTestSupport.idleFor(100);
        assertEquals(1, stickers.getAdapter().getCount());
        stickers.performItemClick(stickers.getChildAt(0), 0, 0);
        final ViewGroup edit = (ViewGroup) sticker.findViewById(R.id.rl_edit_img);
        // Child 0 is the picture; the added sticker becomes child 1.
        waitFor(() -> edit.getChildCount() == 2);
        AppTestSupport.idleFor(100);
        StickerView added = (StickerView) edit.getChildAt(1);
        // half is half the delete icon's width. Half of it inside a corner is where that corner's
        // handle is drawn.
        int half = BitmapFactory.decodeResource(sticker.getResources(), R.drawable.delete).getWidth() / 2;
        int width = added.getWidth();
        // the handle at the bottom right corner scales; the one at the top left deletes
        drag(edit, added.getRight() - half, added.getBottom() - half, 40, 40);
        assertTrue(added.getWidth() > width);
        // A drag of (0, 0) on the top left handle is a tap; it removes the sticker, which leaves
        // only the picture in the edit area.
        drag(edit, added.getLeft() + half, added.getTop() + half, 0, 0);
        assertEquals(1, edit.getChildCount());
    }

    @Test
    public void choosingFilterSetsItWithItsAdjustersValue() throws Exception {
        EffectActivity_ effect = stickerToEffect(cutToSticker(pickFromGallery()));
        final HorizontalListView effects = (HorizontalListView) effect.findViewById(R.id.effect_listview);
        // At least two effect tiles must be built before tapEffect looks for its labels.
        waitFor(() -> effects.getChildCount() > 1);
        View shown = effect.findViewById(R.id.effect_main);
        tapEffect(effects, "鲜亮", 3);
        // The shown view's private filter field is read by reflection; it is the filter last
        // applied.
        Object filter = ReflectionHelpers.getField(shown, "filter");
        assertEquals("GPUImageSaturationFilter", filter.getClass().getSimpleName());
        // EdgeAdjuster maps progress 0..100 to a saturation of 0..2
        assertEquals(1.5f, (Float) ReflectionHelpers.getField(filter, "saturation"), 0.001f);
        tapEffect(effects, "黑白", 7); // (a filter of the same class would be kept)
        assertEquals("GPUImageGrayscaleFilter", ReflectionHelpers.getField(shown, "filter").getClass().getSimpleName());
    }

    /** Scrolls the effect list until the effect's tile shows, and taps it. */
    static void tapEffect(HorizontalListView effects, String label, int position) {
        // Up to five tries, each ending in a swipe that moves 200 px to the left. After the fifth,
        // the tile counts as missing.
        for (int tries = 0; tries < 5; tries++) {
            ArrayList<View> found = new ArrayList<>();
            // The search covers only the list's attached children, so it finds only tiles laid out
            // now.
            effects.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            for (int i = 0; !found.isEmpty() && i < effects.getChildCount(); i++) {
                View tile = effects.getChildAt(i);
                // A match counts only when the found view is a tile's own label. The tile is
                // clicked with the given position used as both position and id.
                if (found.get(0) == tile.findViewById(R.id.tab_label)) {
                    effects.performItemClick(tile, position, position);
                    return;
                }
            }
            // The swipe starts at x = 300 on the list's middle line, bringing later tiles into
            // view.
            drag(effects, 300, effects.getHeight() / 2, -200, 0);
            AppTestSupport.idleFor(100);
        }
        throw new AssertionError("no tile " + label);
    }

    @Test
    public void saveWritesFileAndShareIsReported() throws Exception {
        StickerActivity_ sticker = cutToSticker(pickFromGallery());
        addMovedSticker(sticker);
        ShowAfterEffectActivity show = effectToShow(stickerToEffect(sticker));
        // back on the unsaved picture asks first and keeps the screen
        show.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        show.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A dialog titled "尚未保存" (not saved) opens. The screen stays open behind it, as the next
        // line checks.
        assertEquals("尚未保存", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_title)).getText());
        assertFalse(show.isFinishing());
        File folder = new File(StoragePaths.getInstance().getExtraPath());
        // The names already in the save folder, or none if it doesn't exist yet. After the save,
        // removing them leaves just the new file.
        List<String> saved = new ArrayList<>(Arrays.asList(folder.exists() ? folder.list() : new String[0]));
        show.findViewById(R.id.iv_share_save).performClick();
        List<String> now = new ArrayList<>(Arrays.asList(folder.list()));
        now.removeAll(saved);
        // Exactly one new file, so a single tap saves once.
        assertEquals(1, now.size());
        AppTestSupport.assertInGallery(new File(folder, now.get(0)));
        assertStickerInPlace(BitmapFactory.decodeFile(new File(folder, now.get(0)).getPath()));
        show.findViewById(R.id.iv_share_friend).performClick();
        // Sharing is reported to the backend as one "sticker_share" request.
        waitFor(() -> Backend.hits("sticker_share") == 1);
    }

    @Test
    public void uploadedStickerShowsInStarPhotosList() throws Exception {
        final StarPhotoDetailActivity_ photo = starPhoto();
        photo.findViewById(R.id.iv_paster).performClick();
        // The cut screen is started after the click returns, so the test waits until a start is
        // recorded.
        waitFor(() -> shadowOf(photo).peekNextStartedActivity() != null);
        CutPictureActivity_ cut = next(photo, CutPictureActivity_.class);
        StickerActivity_ sticker = cutToSticker(cut);
        addMovedSticker(sticker);
        final ShowAfterEffectActivity show = effectToShow(stickerToEffect(sticker));
        // The bar's right text on the last screen is the upload (action 2 in ViewsTest's bar
        // test).
        clickBar(show, R.id.fmr_sab_title_bar);
        AppTestSupport.waitRunning(() -> show.isFinishing());
        assertTrue(cut.isFinishing());
        // Only the flow's own screens close after the upload; the photo page stays open and
        // reloads its list.
        assertTrue(!photo.isFinishing());
        final ListView pasters = (ListView) photo.findViewById(R.id.lv_star_pasters);
        // The list goes from one item to two, and the count line follows.
        waitFor(() -> pasters.getAdapter().getCount() == 2);
        assertEquals("有2张6友P图", ((TextView) photo.findViewById(R.id.tv_pcount)).getText().toString());
        // The new upload comes first in the list. Its picture is fetched from the backend by its
        // URL and checked like the merged one.
        StarRePaster made = (StarRePaster) pasters.getAdapter().getItem(0);
        Bitmap uploaded = BitmapFactory.decodeStream(new URL(made.getImg_url()).openStream());
        assertEquals(320, uploaded.getWidth());
        assertStickerInPlace(uploaded);
    }

    @Test
    public void backFromCutScreenToThePhotoAndPTuAgain() throws Exception {
        final StarPhotoDetailActivity_ photo = starPhoto();
        // Two rounds, so the P图 button must work again after coming back from the cut screen.
        for (int i = 0; i < 2; i++) {
            photo.findViewById(R.id.iv_paster).performClick();
            waitFor(() -> shadowOf(photo).peekNextStartedActivity() != null);
            CutPictureActivity_ cut = next(photo, CutPictureActivity_.class);
            ((ViewGroup) cut.findViewById(R.id.sab_cut_bar)).getChildAt(0).performClick(); // back
            assertTrue(cut.isFinishing());
            AppTestSupport.idleFor(100); // the photo page shows its picture again
        }
    }

    // ---- the screens, reached as the user reaches them

    /** The campaign page of the find tab's first banner. */
    static BannerWebActivity_ campaignPage() throws Exception {
        final MainActivity_ main = findTab();
        // The find tab fills in later, and a view with this id may exist while hidden, so the test
        // waits for a shown one and clicks that.
        waitFor(() -> shown(main.getWindow().getDecorView(), R.id.home_ads_simple_drawview) != null);
        shown(main.getWindow().getDecorView(), R.id.home_ads_simple_drawview).performClick();
        return next(main, BannerWebActivity_.class);
    }

    /** The campaign page asks for a sticker (its script calls makePaster); the user picks the picture. */
    static CutPictureActivity_ pickFromGallery() throws Exception {
        // The picture must be in the gallery before the campaign page opens the picker.
        writePicture(galleryFile());
        BannerWebActivity_ web = campaignPage();
        clickSheetItem(web, R.string.report_select_from_gallery);
        final MutipleChoiceGalleryActivity gallery = next(web, MutipleChoiceGalleryActivity.class);
        final ListView folders = (ListView) gallery.findViewById(R.id.hlv_activity_multiple_choice_gallery);
        // The gallery lists folders once it has scanned them; the test's picture gives exactly
        // one.
        waitFor(() -> folders.getAdapter() != null && folders.getAdapter().getCount() == 1);
        shadowOf(folders).performItemClick(0);
        MutipleChoiceGalleryFolderActivity folder = next(gallery, MutipleChoiceGalleryFolderActivity.class);
        GridView files = (GridView) folder.findViewById(R.id.gv_activity_multiple_choice_gallery_folder);
        // The grid's first cell is the test's picture. Tapping it chooses the picture, and the
        // folder screen finishes with its result.
        files.performItemClick(files.getChildAt(0), 0, 0);
        // Robolectric doesn't deliver activity results by itself. Each result is handed back by
        // hand: first folder to gallery, then gallery to campaign page. After that the campaign
        // page starts the cut screen.
        returnResult(folder, gallery);
        returnResult(gallery, web);
        return next(web, CutPictureActivity_.class);
    }

    /** Feed 2001's photo: the find tab's first category (actors), then the feed in its list. */
    static StarPhotoDetailActivity_ starPhoto() throws Exception {
        final MainActivity_ main = findTab();
        // The same wait for a shown view as campaignPage uses, this time for the first category's
        // tile.
        waitFor(() -> shown(main.getWindow().getDecorView(), R.id.single_item_container) != null);
        shown(main.getWindow().getDecorView(), R.id.single_item_container).performClick();
        FindClassifyDetailsActivity_ category = next(main, FindClassifyDetailsActivity_.class);
        // The sticky list wraps a plain ListView, whose adapter and item clicks the test uses.
        final ListView feeds = ((StickyListHeadersListView) category.findViewById(R.id.lv_dynamic_follow)).getWrappedList();
        waitFor(() -> position(feeds, "2001") >= 0);
        // The item is clicked without a view; only its position counts.
        feeds.performItemClick(null, position(feeds, "2001"), 0);
        final StarPhotoDetailActivity_ photo = next(category, StarPhotoDetailActivity_.class);
        final ImageView picture = (ImageView) photo.findViewById(R.id.iv_star_photo);
        // The photo page is ready once its picture has loaded into the ImageView as a
        // BitmapDrawable.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
        return photo;
    }

    static MainActivity_ findTab() throws Exception {
        MainActivity_ main = AppTestSupport.launchMain();
        main.findViewById(R.id.rbFind).performClick();
        AppTestSupport.idleFor(2000); // the tab shows its stored categories, then asks the server
        return main;
    }

    static StickerActivity_ cutToSticker(final CutPictureActivity_ cut) throws Exception {
        clickBar(cut, R.id.sab_cut_bar);
        // The cut screen starts the sticker screen after the click returns (it writes the crop
        // first), so the test waits for the start.
        waitFor(() -> shadowOf(cut).peekNextStartedActivity() != null);
        return next(cut, StickerActivity_.class);
    }

    static EffectActivity_ stickerToEffect(StickerActivity_ sticker) throws Exception {
        clickBar(sticker, R.id.sab_sticker_bar);
        // Here a fixed 100 ms idle is enough before the next screen is looked up.
        AppTestSupport.idleFor(100);
        return next(sticker, EffectActivity_.class);
    }

    static ShowAfterEffectActivity effectToShow(EffectActivity_ effect) throws Exception {
        clickBar(effect, R.id.sab_effect_bbar);
        AppTestSupport.idleFor(100);
        return next(effect, ShowAfterEffectActivity.class);
    }

    // ---- the picture and the user's hands

    /** Where the gallery has the test's picture: inserted through the media provider, then written. */
    static File galleryFile() {
        // The row is inserted through the media provider, so the gallery's queries find it. The
        // provider chooses the file's path.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "test.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor row = RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        row.close();
        return file;
    }

    /** A 400 x 200 picture, its left half red and its right half blue. */
    static void writePicture(File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Columns x = 200 to 399 turn blue; the rest stays red from eraseColor.
        for (int x = 200; x < 400; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        // The folder may not exist yet, for example DCIM/Camera or the camera's output folder.
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        // JPEG shifts colours even at quality 100, which is why the pixel checks use ranges.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
    }

    static void assertRed(int color) {
        // The colour in hex is the failure message. Red above 200 and blue below 60 allows for
        // JPEG error.
        assertTrue(Integer.toHexString(color), Color.red(color) > 200 && Color.blue(color) < 60);
    }

    /** The page's script asks for a sticker; the user taps an item of the sheet that opens. */
    static void clickSheetItem(BannerWebActivity_ web, int text) {
        // The test calls makePaster directly, as the page's script would, with activity id "9001"
        // and callback names.
        web.makePaster("9001", "onOk", "onFail");
        // The sheet dialog is shown by posted work, so the main looper is run first.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        sheet.getWindow().getDecorView().findViewsWithText(found, web.getString(text), View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // The matched text view may not be clickable itself, so the loop climbs to the first
        // ancestor that has a click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    static void clickBar(Activity activity, int barId) {
        ((ViewGroup) activity.findViewById(barId)).getChildAt(RIGHT_TEXT).performClick();
    }

    /** A finger put down at (x, y) on the view, moved by (dx, dy) in five steps and lifted. */
    static void drag(View view, float x, float y, float dx, float dy) {
        // All events share the same down time; their event times step 10 ms apart.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Move i lies i/5 of the way. For dx = -50, the x offsets are -10, -20, -30, -40, -50.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x + dx * i / 5, y + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Work the touch handling posted, such as layout or starting a screen, runs before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The user adds 萌宠's first sticker (sticker1) and drags it from where it appears, the middle of the screen's
     * width a third down its height (320 x 470), 50 px left and 30 px down; the sticker added.
     */
    static StickerView addMovedSticker(StickerActivity_ sticker) throws Exception {
        final HorizontalListView stickers = (HorizontalListView) sticker.findViewById(R.id.lv_sticker_list);
        // Clicks are sent only after both tiles of the first group exist.
        waitFor(() -> stickers.getChildCount() == 2); // 萌宠: sticker1, sticker2
        stickers.performItemClick(stickers.getChildAt(0), 0, 0);
        final ViewGroup edit = (ViewGroup) sticker.findViewById(R.id.rl_edit_img);
        // Child 1 is the added sticker, on top of the picture at child 0.
        waitFor(() -> edit.getChildCount() == 2);
        AppTestSupport.idleFor(100); // a frame, before the user's finger comes down
        // (160, 156) is where the sticker appears: 320 / 2 = 160 across and 470 / 3 ≈ 156 down.
        // The drag ends at (110, 186).
        drag(edit, 160, 156, -50, 30);
        return (StickerView) edit.getChildAt(1);
    }

    /**
     * sticker1 at half its size, its 32 px square at (94, 170) where addMovedSticker leaves it: its green top
     * corners show there, and 8 px beyond each of its sides the picture does.
     */
    static void assertStickerInPlace(Bitmap picture) {
        // The square spans x 94 to 126 and y 170 to 202, centred on (110, 186). These two points
        // lie just inside its top left and top right corners.
        assertTrue(isSticker1(picture.getPixel(97, 173)) && isSticker1(picture.getPixel(122, 173)));
        // Each point lies 8 px outside one side: 94 − 8 = 86, 126 + 8 = 134, 170 − 8 = 162 and 202
        // + 8 = 210. None of them may be sticker green.
        assertFalse(isSticker1(picture.getPixel(86, 186)) || isSticker1(picture.getPixel(134, 186))
                || isSticker1(picture.getPixel(110, 162)) || isSticker1(picture.getPixel(110, 210)));
    }

    /** sticker1's green (0x7de667), near enough for a JPEG. */
    private static boolean isSticker1(int color) {
        // Each channel must be within 40 of sticker1's, which allows for JPEG error.
        return Math.abs(Color.red(color) - 0x7d) < 40 && Math.abs(Color.green(color) - 0xe6) < 40
                && Math.abs(Color.blue(color) - 0x67) < 40;
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    static void returnResult(Activity from, Activity to) {
        // The screen must have finished, or its result code and intent would not be final.
        assertTrue(from.isFinishing());
        // The pending start-for-result on the receiving screen supplies the intent, and with it
        // the request code that receiveResult matches.
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static View shown(View root, int id) {
        // A match counts only while shown. The search is depth first and returns the first shown
        // match; a hidden match's children are still searched.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static int position(ListView list, String feedId) {
        // When headers are added, ListView.getAdapter returns the header-wrapping adapter, so the
        // index found fits performItemClick. With no adapter, or no FindDetail with the id, the
        // result is -1.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof FindDetail && feedId.equals(((FindDetail) item).getId())) {
                return i;
            }
        }
        return -1;
    }
}
