package com.sollemex.sixsix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.adapter.ImageFileAdapter;
import com.sollemex.sixsix.base.BaseActivity;
import com.sollemex.sixsix.model.Entity.ImageFile;
import com.sollemex.sixsix.model.Entity.ImageFolder;
import com.sollemex.sixsix.user.ImageRepository;
import com.sollemex.sixsix.view.ActionBarClickListener;
import com.sollemex.sixsix.view.SixActionBar;

import java.util.List;

/**
 * Shows the images of one folder found by MutipleChoiceGalleryActivity. Picked files go into the
 * shared selection of ImageRepository, which the folder list reads when it completes.
 */
public class MutipleChoiceGalleryFolderActivity extends BaseActivity implements ActionBarClickListener {

    List<ImageFile> mFiles;
    List<ImageFile> mSelectedFiles;
    int mMaxSelectionCount;

    private SixActionBar mEcBar;
    private GridView mGridView;
    private ImageFileAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mutiple_choice_gallery_folder_activity);
        ImageFolder folder = ImageRepository.getInstance().getFolder(getIntent().getIntExtra("ImageFolderIndex", 0));
        mFiles = folder.getItems();
        mSelectedFiles = ImageRepository.getInstance().getFiles();
        mMaxSelectionCount = getIntent().getIntExtra(MutipleChoiceGalleryActivity.EXTRA_KEY_MAX_COUNT,
                MutipleChoiceGalleryActivity.MAX_SELECTION_COUNT_UNLIMITED);

        mEcBar = (SixActionBar) findViewById(R.id.ab_activity_multiple_choice_gallery_folder);
        mEcBar.setTitleText(folder.getName());
        mEcBar.setOnActionBarClickListerner(this);
        mAdapter = new ImageFileAdapter(this, mFiles);
        mAdapter.setListener(new GalleryFolderCheckListener(this));
        mGridView = (GridView) findViewById(R.id.gv_activity_multiple_choice_gallery_folder);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new GalleryFolderItemClickListener(this));
    }

    /**
     * True tells the folder list to return the selection at once; false only comes back to it.
     */
    void complete(boolean done) {
        Intent intent = new Intent();
        intent.putExtra("MultipleGalleryFolderActivity_Result_Type", done);
        setResult(RESULT_OK, intent);
    }

    @Override
    public boolean onActionBarClickListener(int resId) {
        // As on the folder list, action-bar id 2 returns the selection; any other click goes back.
        if (resId == 2) {
            complete(true);
        }
        finish();
        return false;
    }

    @Override
    public void releaseObj() {

    }
}
