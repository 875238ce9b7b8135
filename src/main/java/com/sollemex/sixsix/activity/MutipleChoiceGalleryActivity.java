/*
 * Lets the user choose images from the device gallery, grouped by folder, and returns the chosen
 * file paths to the caller. onCreate binds the views, closes the screen if no SD card is mounted,
 * reads the selection limit from the launching intent and takes the folder list from the
 * ImageRepository singleton. It then starts a GalleryLoadRunnable on a new thread. searchImages
 * queries MediaStore and files each image into a folder of that list. Tapping a folder opens
 * MutipleChoiceGalleryFolderActivity for result, and finish() always resets the repository, so
 * results must be read from it before closing.
 */
package com.sollemex.sixsix.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.ImageFolderAdapter;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.model.Entity.ImageFile;
import com.sollemex.sixsix.model.Entity.ImageFolder;
import com.sollemex.sixsix.user.ImageRepository;
import com.sollemex.sixsix.user.StoragePaths;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.view.ActionBarClickListener;
import com.sollemex.sixsix.view.SixActionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MutipleChoiceGalleryActivity extends BaseActivity implements AdapterView.OnItemClickListener, ActionBarClickListener {

    /**
     * Zero means no limit; it is the default when the intent has no EXTRA_KEY_MAX_COUNT, and the
     * value is passed on unchanged to the folder screen.
     */
    public static final int MAX_SELECTION_COUNT_UNLIMITED = 0;
    public static final String EXTRA_KEY_PATH_LIST = "EXTRA_KEY_PATH_LIST";
    public static final String EXTRA_KEY_MAX_COUNT = "EXTRA_KEY_MAX_COUNT";

    ImageFolderAdapter mAdapter;

    /**
     * Taken from ImageRepository in initData and grown by getImageFolder as searchImages walks the
     * MediaStore rows.
     */
    List<ImageFolder> mFolders;
    private int mMaxSelectionCount;
    private SixActionBar mEcBar;
    ListView mListView;
    /**
     * Position of the folder opened last, so onResume can recount only that folder's selections.
     */
    private int mCurrent;

    /**
     * Keeps only files whose extension is exactly "jpg", "jpeg", "png" or "bmp"; for example
     * "a.png" is added to its bucket's folder and "a.gif" is dropped.
     */
    private void addImage(String folderId, String folderName, String fileId, String fileName,
                          String filePath) {
        String fileExtension = StoragePaths.getFileExtension(fileName);
        if ("jpg".equals(fileExtension) || "jpeg".equals(fileExtension)
                || "png".equals(fileExtension) || "bmp".equals(fileExtension)) {
            getImageFolder(folderId, folderName).add(new ImageFile(fileId, fileName, filePath));
        }
    }

    /**
     * Empties the shared repository so the next launch starts with no folders or selections.
     */
    private void clear() {
        ImageRepository.getInstance().reset();
    }

    /**
     * Reads paths from the repository's file list in its own order and sets RESULT_OK with them
     * under EXTRA_KEY_PATH_LIST. It does not close the screen, and it must run before finish(),
     * because finish() resets the repository and the list would then be empty.
     */
    private void complete() {
        ArrayList<String> selectedImages = new ArrayList<>();
        for (ImageFile imageFile : ImageRepository.getInstance().getFiles()) {
            selectedImages.add(imageFile.getPath());
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(EXTRA_KEY_PATH_LIST, selectedImages);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }

    /**
     * finish() only schedules closing, so onCreate still goes on to initData and seachMediaFile
     * after the toast.
     */
    private void dealNoSdcard() {
        boolean isSdCardMounted = StoragePaths.isSdCardMounted();
        if (!isSdCardMounted) {
            MessageUtils.showToastTextLong(this, "对不起,请插入SD卡");
            finish();
        }
    }

    /**
     * Linear search by bucket id. On a miss a new folder is built with its pinyin set to the
     * upper-cased name in the default locale, appended, and returned as the last element. Two
     * buckets with the same name but different ids stay separate folders.
     */
    private ImageFolder getImageFolder(String id, String name) {
        for (ImageFolder folder : mFolders) {
            if (folder.getId().equals(id)) {
                return folder;
            }
        }
        ImageFolder folder = new ImageFolder(id, name);
        folder.setPinyin(folder.getName().toUpperCase(Locale.getDefault()));
        mFolders.add(folder);
        return mFolders.get(mFolders.size() - 1);
    }

    private void initData() {
        // Falls back to MAX_SELECTION_COUNT_UNLIMITED (0) when the caller sets no limit.
        mMaxSelectionCount = getIntent().getIntExtra(EXTRA_KEY_MAX_COUNT,
                MAX_SELECTION_COUNT_UNLIMITED);
        mFolders = ImageRepository.getInstance().getFolders();
    }


    private void initView() {
        mEcBar = (SixActionBar) findViewById(R.id.ab_activity_multiple_choice_gallery);
        mEcBar.setOnActionBarClickListerner(this);
        mListView = (ListView) findViewById(R.id.hlv_activity_multiple_choice_gallery);
        mListView.setOnItemClickListener(this);
    }

    /**
     * Loading runs off the UI thread; the runnable is given this activity.
     */
    private void seachMediaFile() {
        new Thread(new GalleryLoadRunnable(this)).start();
    }

    /**
     * Reads five columns for external images. Column indexes are looked up once, after the first
     * row exists. Each row has its own catch, so one bad row is logged and the loop goes on. Any
     * other failure is logged by the outer catch, and the cursor is closed in finally either way.
     * A null cursor leaves the folders unchanged.
     */
    final void searchImages() {
        final String[] projections = { MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA };
        final Uri Imageuri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // An empty selection with null args and an empty sort order ask for every image row in the
        // provider's default order.
        String selection = "";
        String[] selectionArgs = null;
        String sortOrder = "";
        Cursor c = getContentResolver().query(Imageuri, projections, selection, selectionArgs,
                sortOrder);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    int folderIDIndex = c.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                    int folderNameIndex = c
                            .getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    int fileIDIndex = c.getColumnIndex(MediaStore.Images.Media._ID);
                    int fileNameIndex = c.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                    int fileDataIndex = c.getColumnIndex(MediaStore.Images.Media.DATA);
                    do {
                        try {
                            String folderID = c.getString(folderIDIndex);
                            String folderName = c.getString(folderNameIndex);
                            String fileID = c.getString(fileIDIndex);
                            String fileName = c.getString(fileNameIndex);
                            String filePath = c.getString(fileDataIndex);
                            // Rows without a path, or whose file no longer exists on disk, are skipped.
                            if (filePath != null && new File(filePath).exists()) {
                                addImage(folderID, folderName, fileID, fileName, filePath);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (c.moveToNext());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
    }
    /**
     * Counts the selected files in the folder at this position and stores the count on the folder
     * for display.
     */
    private void updateSelectionCount(int position) {
        ImageFolder folder = mFolders.get(position);
        int count = 0;
        for (ImageFile imageFile : folder.getItems()) {
            if (imageFile.isSelected()) {
                count++;
            }
        }
        folder.setSelectionCount(count);
    }

    @Override
    public void finish() {
        clear();
        super.finish();
    }

    @Override
    public boolean onActionBarClickListener(int resId) {
        // Only action id 2 returns the selection. Any other id closes with the default canceled
        // result.
        if (resId == 2){
            complete();
        }
        finish();
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 16 matches onItemClick. When the folder screen reports true under this key,
        // the selection is returned and this screen closes too. A false value leaves the user on
        // the folder list.
        if (resultCode == RESULT_OK && requestCode == 16 && data != null) {
            Bundle extras = data.getExtras();
            boolean b = extras.getBoolean("MultipleGalleryFolderActivity_Result_Type");
            if (b) {
                complete();
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mutiple_choice_gallery_activity);
        initView();
        dealNoSdcard();
        initData();
        seachMediaFile();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long id) {
        Intent intent = new Intent(this, MutipleChoiceGalleryFolderActivity.class);
        intent.putExtra("ImageFolderIndex", position);
        intent.putExtra(EXTRA_KEY_MAX_COUNT, mMaxSelectionCount);
        mCurrent = position;
        startActivityForResult(intent, 16);
    }

    @Override
    public void releaseObj() {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            updateSelectionCount(mCurrent);
            mAdapter.notifyDataSetChanged();
        }
    }
}
