/*
 * Lets the user pick up to a set number of local pictures from a grid, browsing either every
 * picture or one album at a time. onCreate reads the limit and any pre-picked paths from the
 * Intent, then loadImages fills allImages and folders from the media store. showFolder copies one
 * album into shownImages, which ImageAdapter draws. Taps on the grid go through toggle, which
 * edits checked, the list the Done button returns. shownImages and checked are shared by the
 * activity and its adapter, so each change to them is followed by notifyDataSetChanged.
 */
package com.selvevio.image.gallery.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldabex.image.R;
import com.selvevio.image.gallery.enums.GalleryEnums;
import com.selvevio.image.manager.ImageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 图库多选：按相册（文件夹）列出手机里的图片，最多选 IMAGE_TOTAL 张（IMAGE_CHECKED 传入的已选图片计入并预先勾选）。
 * 点“完成”以 RESULT_OK 返回，结果为 "photos" 下的路径列表。
 */
public class GalleryActivity extends Activity {

    public static final String RESULT_PHOTOS = "photos";
    private static final String ALL_PHOTOS = "全部图片";

    /**
     * Every readable picture, newest first; the same list object is stored in folders under
     * ALL_PHOTOS, so adding here fills that entry too.
     */
    private final List<String> allImages = new ArrayList<>();
    /**
     * 相册名 → 该相册的图片，按图片修改时间倒序
     */
    private final Map<String, List<String>> folders = new LinkedHashMap<>();
    /**
     * Paths of the album now on screen; the adapter's positions index into this list, and so do
     * grid click positions.
     */
    private final List<String> shownImages = new ArrayList<>();
    /**
     * Picked paths in the order they were picked; a path's index plus one is the number drawn on
     * its cell, so unpicking one renumbers the later ones (picks A, B, C show 1, 2, 3; dropping A
     * shows B as 1 and C as 2).
     */
    private final ArrayList<String> checked = new ArrayList<>();
    /**
     * Pick limit; toggle refuses new picks once checked holds this many.
     */
    private int total;

    private TextView doneView;
    private TextView folderNameView;
    private ListView folderListView;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        Intent intent = getIntent();
        // Without the extra the limit is 1.
        total = intent.getIntExtra(GalleryEnums.IntentParamKeys.IMAGE_TOTAL.getValue(), 1);
        ArrayList<String> preChecked = intent.getStringArrayListExtra(GalleryEnums.IntentParamKeys.IMAGE_CHECKED.getValue());
        // Pre-picked paths count toward the limit and show as picked even if the media store does
        // not list them; they are returned with the rest.
        if (preChecked != null) {
            checked.addAll(preChecked);
        }
        // The extra is a colour resource id, not a colour value; 0 keeps the layout's own
        // background.
        int titleColor = intent.getIntExtra(GalleryEnums.IntentParamKeys.TITLE_BACKGROUD.getValue(), 0);
        if (titleColor != 0) {
            findViewById(R.id.gallery_title_bar).setBackgroundColor(getResources().getColor(titleColor));
        }

        doneView = (TextView) findViewById(R.id.gallery_checked);
        folderNameView = (TextView) findViewById(R.id.tv_all_photos);
        folderListView = (ListView) findViewById(R.id.gallery_folder_list);
        GridView gridView = (GridView) findViewById(R.id.gallery_main);
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(shownImages.get(position));
            }
        });
        findViewById(R.id.gallery_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra(RESULT_PHOTOS, checked);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        folderNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folderListView.setVisibility(folderListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        // loadImages must run before folderNames is copied from the map's keys, or the album list
        // would be empty; the copy fixes the list order that the click positions below index into.
        loadImages();
        final List<String> folderNames = new ArrayList<>(folders.keySet());
        folderListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, folderNames));
        folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showFolder(folderNames.get(position));
                folderListView.setVisibility(View.GONE);
            }
        });
        // Starts on the all-pictures entry; this also sets the Done text for the first time.
        showFolder(ALL_PHOTOS);
    }

    /**
     * 从媒体库读出全部图片，并按所在相册分组
     */
    private void loadImages() {
        // Put first so the LinkedHashMap keeps the all-pictures entry at the top of the album
        // list, and present even when the query yields nothing.
        folders.put(ALL_PHOTOS, allImages);
        // Column 0 is the file path and column 1 the album name, sorted newest modified first, so
        // every list built below is newest first as well.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor leaves only the empty all-pictures entry.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Media-store rows can point at deleted files; those are skipped and appear in no
                // list.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                String folder = cursor.getString(1);
                // With no album name the parent directory's name is used, e.g. /sdcard/Foo/a.jpg
                // goes under Foo.
                if (folder == null) {
                    folder = new File(path).getParentFile().getName();
                }
                allImages.add(path);
                List<String> list = folders.get(folder);
                if (list == null) {
                    list = new ArrayList<>();
                    folders.put(folder, list);
                }
                list.add(path);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Replaces the grid's content with a copy of the album's list; an unknown name leaves the grid
     * empty but still shows the name.
     */
    private void showFolder(String folder) {
        shownImages.clear();
        List<String> images = folders.get(folder);
        if (images != null) {
            shownImages.addAll(images);
        }
        folderNameView.setText(folder);
        adapter.notifyDataSetChanged();
        updateDoneText();
    }

    /**
     * Tapping a picked cell always unpicks it, even above the limit; a new pick at the limit only
     * shows a toast. With total 3 and three picked, tapping a fourth returns before any refresh.
     */
    private void toggle(String path) {
        if (checked.contains(path)) {
            checked.remove(path);
        } else if (checked.size() >= total) {
            Toast.makeText(this, "最多只能选择" + total + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            checked.add(path);
        }
        adapter.notifyDataSetChanged();
        updateDoneText();
    }

    private void updateDoneText() {
        doneView.setText("完成(" + checked.size() + "/" + total + ")");
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shownImages.size();
        }

        @Override
        public String getItem(int position) {
            return shownImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells already hold the image at child 0 and the number label at child 1;
            // only new cells build them, and the code below relies on that order.
            FrameLayout item = (FrameLayout) convertView;
            if (item == null) {
                // Cell height is a third of the grid's width, e.g. 1080 px gives 360 px; before
                // the grid has been measured the width is 0 and the height falls back to
                // MATCH_PARENT.
                int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.MATCH_PARENT;
                item = new FrameLayout(GalleryActivity.this);
                item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                ImageView image = new ImageView(GalleryActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                item.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(GalleryActivity.this);
                mark.setGravity(Gravity.CENTER);
                mark.setTextColor(Color.WHITE);
                // The label is a 24 dp square in the top right corner, e.g. 72 px at density 3.
                int markSize = (int) (24 * getResources().getDisplayMetrics().density);
                FrameLayout.LayoutParams markParams = new FrameLayout.LayoutParams(markSize, markSize,
                        Gravity.TOP | Gravity.RIGHT);
                item.addView(mark, markParams);
            }
            String path = getItem(position);
            // The image is loaded on every bind because a recycled cell may have shown another
            // path.
            ImageManager.displayLocalImage(GalleryActivity.this, new File(path), (ImageView) item.getChildAt(0));
            TextView mark = (TextView) item.getChildAt(1);
            // indexOf gives -1 for unpicked paths, which yields an empty label and the unpicked
            // background.
            int index = checked.indexOf(path);
            // 已选的显示选择序号
            mark.setText(index >= 0 ? String.valueOf(index + 1) : "");
            mark.setBackgroundColor(index >= 0 ? Color.parseColor("#fe5f36") : Color.parseColor("#66000000"));
            return item;
        }
    }
}
