/*
 * Shows the image paths or URLs passed in Intent extras as a swipeable full-screen pager, with a
 * "current/total" counter in the title bar. initView copies the extras into imageUrlList, and each
 * TouchImageAdapter holds that same list by reference, so the activity and the pager always see
 * the same entries. Page changes and deletions keep the 1-based currentIndex and the counter in
 * step. A confirmed delete removes the entry, deletes its file and rebuilds the adapter. onDestroy
 * posts the remaining list on EventBus, so any exit hands the edited list back to subscribers.
 */
package com.selvevio.plugin.common.library.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.widget.BigPhotoViewPager;
import com.selvevio.plugin.common.library.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：图片浏览
 *
 */
public class ImagePreviewActivity extends QdBaseActivity implements View.OnClickListener {
    /**
     * LFImageLayoutManager.browsePhotos builds its Intent directly with these public keys instead
     * of calling startActivity.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_CAN_DELETE = "image_candelete";
    public static final String EXTRA_IMAGE_TYPE = "image_type";
    /**
     * Only the startActivity overload that takes an int request code writes this extra; every
     * other launch reads the default 0.
     */
    private static final String REQUEST_CODE = "questCode";
    /**
     * The same instance is passed to every TouchImageAdapter, so removing an entry here also
     * changes what the pager reports from getCount.
     */
    private List<String> imageUrlList = new ArrayList<>();
    private BigPhotoViewPager mViewPager;
    private TextView indicatorText;//分页信息
    private int pagerPosition;
    private boolean type;
    private boolean showDeleteIcon;
    private TouchImageAdapter touchImageAdapter;
    private ImageView Mmenu_title;
    /**
     * This index is 1-based to match the counter text: pager page 0 is stored as 1, and deleteImg
     * subtracts 1 to index the list.
     */
    private int currentIndex;//当前图片位置
    private TextView mContent_title;
    private RelativeLayout mLay_titile;
    private ImageView mBack_title;
    /**
     * Read from EXTRA_IMAGE_TYPE, which neither startActivity overload sets, so it stays false
     * unless the caller adds that extra to the Intent.
     */
    private boolean mTypeIsCustomerReport = false;//customerreport 的图片需要进行特殊处理
    private int mRequestCode;

    //回传图片
    private void callBackPhotos() {
        // The field that carries the list depends on the flag: data2 for the customer-report case,
        // otherwise data1 plus the request code in data3. Subscribers must read the matching
        // field.
        EventAction eventAction = new EventAction(EventType.SEND_IMG);
        if (mTypeIsCustomerReport) {
            eventAction.data2 = imageUrlList;
        } else {
            eventAction.data1 = imageUrlList;
            eventAction.data3 = mRequestCode;//传递codeCall
        }

        // This runs from onDestroy, so it posts once per activity instance on every exit path,
        // including after the last image was deleted, when the list is empty.
        EventBus.getDefault().post(eventAction);
    }

    private void deleteImg() {
        // Nothing changes unless the user confirms, because all the work happens in the positive
        // listener.
        DialogUtil.showConfirm(mContext, "您确定要删除这张图片吗？", new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                // Clears the current page views before a new adapter is set, so no view of the
                // removed entry stays in the pager.
                mViewPager.removeAllViews();
                // remove returns the removed path, which is handed to FileUtils.deleteFile, so the
                // file is deleted as well as the list entry.
                FileUtils.deleteFile(imageUrlList.remove(currentIndex - 1));
                // This case is deleting the last item. With 3 images on 3/3, the list shrinks to
                // 2, and 3 == 2 + 1, so the counter moves to 2/2. Deleting 2 of 3 keeps index 2,
                // which now shows the former third image.
                if (currentIndex == imageUrlList.size() + 1) {
                    currentIndex = imageUrlList.size();
                }
                if (imageUrlList.isEmpty()) {
                    // finish only asks the activity to close, so the lines below still run; with
                    // one image left, currentIndex drops to 0 and the counter reads "0/0".
                    finish();
                }
                mContent_title.setText(currentIndex + "/" + imageUrlList.size());
                // The new adapter wraps the same, now shorter list; setCurrentItem converts the
                // adjusted 1-based index back to a 0-based page.
                touchImageAdapter = new TouchImageAdapter(imageUrlList);
                mViewPager.setAdapter(touchImageAdapter);
                mViewPager.setCurrentItem(currentIndex - 1);
            }
        });
    }

    /**
     * 删除标示 和文件路径
     */

    public static void startActivity(Context mContext, ArrayList<String> imageUrls, int pagerPosition, boolean showDeleteIcon) {
        // This overload sets no REQUEST_CODE, so mRequestCode becomes 0 in the viewer.
        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGE_URLS, imageUrls);
        intent.putExtra(EXTRA_IMAGE_INDEX, pagerPosition);
        intent.putExtra(EXTRA_IMAGE_CAN_DELETE, showDeleteIcon);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mTypeIsCustomerReport = intent.getBooleanExtra(EXTRA_IMAGE_TYPE, false);
        showDeleteIcon = intent.getBooleanExtra(EXTRA_IMAGE_CAN_DELETE, false);
        mBack_title = findViewById(R.id.back_title);
        pagerPosition = intent.getIntExtra(EXTRA_IMAGE_INDEX, 0);
        mRequestCode = intent.getIntExtra(REQUEST_CODE, 0);
        Mmenu_title = findViewById(R.id.menu_title);
        mContent_title = findViewById(R.id.content_title);
        mLay_titile = findViewById(R.id.lay_titile);
        // The icon is hidden unless the delete flag was passed, but its bitmap is loaded either
        // way.
        Mmenu_title.setVisibility(showDeleteIcon ? View.VISIBLE : View.GONE);
        Mmenu_title.setImageBitmap(ApplicationProxy.getSingleInstance().readBitmap(R.drawable.pc_img_deletes));
        //加入image处理
        imageUrlList.clear();
        // The list is cleared first so it holds only this Intent's entries. A null or empty extra
        // leaves it empty, and with the default index the counter then reads "1/0".
        ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra(EXTRA_IMAGE_URLS);
        if (!CollectionUtils.isEmpty(stringArrayListExtra)) {
            imageUrlList.addAll(stringArrayListExtra);
        }
        mViewPager = findViewById(R.id.view_pager);
        indicatorText = findViewById(R.id.indicator_text);
        touchImageAdapter = new TouchImageAdapter(imageUrlList);
        mViewPager.setAdapter(touchImageAdapter);
        mViewPager.setCurrentItem(pagerPosition);
        // This converts the 0-based start page to the counter's 1-based form, so start index 2
        // shows "3/N".
        currentIndex = pagerPosition + 1;
        mContent_title.setText(currentIndex + "/" + imageUrlList.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping is the only way currentIndex changes apart from initView and deleteImg,
                // so deleteImg always removes the page currently shown.
                currentIndex = position + 1;
                mContent_title.setText(currentIndex + "/" + imageUrlList.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener, which setListener attaches, and the view id picks the
        // action.
        int id = view.getId();
        if (id == R.id.menu_title) {
            // 删除该图片
            deleteImg();
        } else if (id == R.id.back_title) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The list is posted before super.onDestroy, while this activity's state is still intact.
        callBackPhotos();
        super.onDestroy();
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views with findViewById.
        setContentView(R.layout.pc_activity_viewpager_examples);
    }

    @Override
    protected void setListener() {
        // These views are assigned in initView, so this method has to run after it.
        Mmenu_title.setOnClickListener(this);
        mBack_title.setOnClickListener(this);
    }

    @Override
    protected void getData() {

    }

    /**
     * The constructor stores the caller's list reference and replaces the field's initial
     * ArrayList, so getCount and instantiateItem read the activity's live list.
     */
    private class TouchImageAdapter extends PagerAdapter {
        private List<String> imageUrlLists = new ArrayList<>();

        public TouchImageAdapter(List<String> imageUrlList) {
            this.imageUrlLists = imageUrlList;
        }

        @Override
        public int getCount() {
            return imageUrlLists.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page gets a new PhotoView. Entries that StringUtils accepts as neither a path
            // nor a URL show the error drawable instead of being loaded.
            PhotoView img = new PhotoView(container.getContext());
            String s = imageUrlLists.get(position);
            if (StringUtils.isPath(s) || StringUtils.isUrl(s)) {
                ImageManager.displayImageOnly(mContext, s, img);
            } else {
                img.setImageResource(R.drawable.pc_common_load_image_error);
            }
            container.addView(img, ViewPager.LayoutParams.MATCH_PARENT,
                    ViewPager.LayoutParams.MATCH_PARENT);

            //点击退出浏览
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping any image closes the viewer with a fade, and onDestroy still posts
                    // the list.
                    finish();
                    overridePendingTransition(R.anim.fade_in,
                            R.anim.fade_out);
                }
            });
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View container, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough here.
            return container == object;
        }
    }

    /**
     * This overload passes a request code, which comes back in the event's data3. It sets no
     * delete flag, so the delete icon stays hidden.
     */
    public static void startActivity(Context mContext, ArrayList<String> mlayUrlArray, int index, int requestCode) {
        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGE_URLS, mlayUrlArray);
        intent.putExtra(EXTRA_IMAGE_INDEX, index);
        intent.putExtra(REQUEST_CODE, requestCode);
        mContext.startActivity(intent);
    }

}
