/*
 * Reads an ImageConfig from the intent, falling back to defaults, and sets up the title, the
 * confirm button and a grid backed by mImages. It then asks for storage read permission: if
 * granted it loads every image path from MediaStore, newest first, and if denied it closes. A tap
 * either returns at once in single-select mode or toggles the path in mSelected up to maxNum, then
 * refreshes the label and grid. Closing through back sets no result, so the caller sees
 * RESULT_CANCELED.
 */
package com.telrolia.imgsel;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolia.baselib.R;
import com.telrolia.baselib.glide.GlideApp;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择界面：列出相册中的图片，选中后返回路径
 */
public class ImageSelectActivity extends AppCompatActivity {

    public static final String KEY_CONFIG = "config";
    public static final String KEY_RESULT = "result";

    private ImageConfig mConfig;
    /**
     * Paths in query order, with indexes matching grid positions; filled once after permission is
     * granted.
     */
    private final List<String> mImages = new ArrayList<>();
    /**
     * In tap order and without duplicates, since a second tap removes the path; this same list is
     * put into the result intent.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private TextView mTvConfirm;
    private ImageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imgsel_activity_select);
        mConfig = (ImageConfig) getIntent().getSerializableExtra(KEY_CONFIG);
        // A missing extra gives the default config instead of a failure.
        if (mConfig == null) {
            mConfig = new ImageConfig();
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(mConfig.title);
        findViewById(R.id.imgBack).setOnClickListener(v -> finish());
        mTvConfirm = findViewById(R.id.tvConfirm);
        mTvConfirm.setOnClickListener(v -> finishWithResult());
        // Single-select hides confirm because the first tap already returns.
        mTvConfirm.setVisibility(mConfig.multiSelect ? View.VISIBLE : View.GONE);
        mAdapter = new ImageAdapter();
        GridView gvImages = findViewById(R.id.gvImages);
        gvImages.setAdapter(mAdapter);
        gvImages.setOnItemClickListener((parent, view, position, id) -> onImageClick(mImages.get(position)));
        // Called before images load, so the label starts at 0 of maxNum with confirm disabled.
        updateConfirm();
        // A denied permission finishes without a result, which the caller sees as cancelled.
        AndPermission.with(this).runtime().permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(permissions -> loadImages())
                .onDenied(permissions -> finish())
                .start();
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Only the file path column is read, sorted by date added, newest first;
        // try-with-resources closes the cursor, and a null cursor leaves the list empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                mImages.add(cursor.getString(0));
            }
        }
        // One refresh after the whole query fills the grid with all paths.
        mAdapter.notifyDataSetChanged();
    }

    private void onImageClick(String path) {
        if (!mConfig.multiSelect) {
            // Single-select returns at the first tap with just that path.
            mSelected.add(path);
            finishWithResult();
            return;
        }
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() < mConfig.maxNum) {
            mSelected.add(path);
        }
        updateConfirm();
        mAdapter.notifyDataSetChanged();
    }

    private void updateConfirm() {
        // imgsel_confirm is formatted with the count and the limit, e.g. 3 and 9.
        mTvConfirm.setText(getString(R.string.imgsel_confirm, mSelected.size(), mConfig.maxNum));
        mTvConfirm.setEnabled(!mSelected.isEmpty());
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(KEY_RESULT, mSelected);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused as they are: child 0 is the image and child 1 the check
            // mark, an order the lines below rely on.
            FrameLayout item = (FrameLayout) convertView;
            if (item == null) {
                item = new FrameLayout(parent.getContext());
                // The cell height is a third of the grid's width, measured when the cell is first
                // created.
                item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                item.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView check = new TextView(parent.getContext());
                check.setText("✓");
                check.setTextColor(Color.WHITE);
                check.setBackgroundColor(0xFF1E88E5);
                check.setPadding(12, 0, 12, 0);
                item.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
            }
            String path = mImages.get(position);
            // Glide loads the file path into the cell's existing ImageView, so a reused cell shows
            // its new image.
            GlideApp.with(item).load(path).into((ImageView) item.getChildAt(0));
            // The check mark follows membership in mSelected, so notifyDataSetChanged after a tap
            // updates every visible cell.
            item.getChildAt(1).setVisibility(mSelected.contains(path) ? View.VISIBLE : View.GONE);
            return item;
        }
    }
}
