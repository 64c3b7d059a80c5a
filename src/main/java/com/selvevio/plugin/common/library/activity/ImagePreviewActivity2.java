/*
 * Shows AttachBean entries, passed as a parcelable list, in a swipeable full-screen pager with a
 * "current/total" counter, loading each image from the bean's URL. initView copies the beans into
 * attachBeanList, and each TouchImageAdapter keeps a reference to that same list. Swipes and
 * deletions keep the 1-based currentIndex in step with the counter. A confirmed delete removes the
 * bean, deletes the file at its URL and rebuilds the adapter. onDestroy posts the remaining beans
 * on EventBus as a SEND_IMG_BEANS event.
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
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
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
public class ImagePreviewActivity2 extends QdBaseActivity implements View.OnClickListener {
    public static final String EXTRA_IMAGE_BEANS = "image_beans";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_CAN_DELETE = "image_candelete";
    /**
     * This list is shared by reference with every TouchImageAdapter, so removals here change the
     * pager's page count.
     */
    private List<AttachBean> attachBeanList = new ArrayList<>();
    private BigPhotoViewPager mViewPager;
    private TextView indicatorText;//分页信息
    private int pagerPosition;
    private boolean showDeleteIcon;
    private TouchImageAdapter touchImageAdapter;
    private ImageView Mmenu_title;
    /**
     * This index is 1-based for display: page 0 is stored as 1, and deleteImg subtracts 1 to index
     * attachBeanList.
     */
    private int currentIndex;//当前图片位置
    private TextView mContent_title;
    private RelativeLayout mLay_titile;
    private ImageView mBack_title;

    //回传图片
    private void callBackPhotos() {
        // The bean list always travels in data1; this viewer sends no request code and has no
        // customer-report branch.
        EventAction eventAction = new EventAction(EventType.SEND_IMG_BEANS);
        eventAction.data1 = attachBeanList;
        // This runs from onDestroy, so it posts once on any exit, including with an empty list
        // after every image was deleted.
        EventBus.getDefault().post(eventAction);
    }

    private void deleteImg() {
        // The list and files change only after the user confirms.
        DialogUtil.showConfirm(mContext, "您确定要删除这张图片吗？", new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                // Removes the old page views before the new adapter takes over, so no view of the
                // removed bean stays in the pager.
                mViewPager.removeAllViews();
                // The removed bean's URL is passed to FileUtils.deleteFile, so the underlying file
                // is deleted as well as the entry.
                FileUtils.deleteFile(attachBeanList.remove(currentIndex - 1).getUrl());
                // This handles deleting the last bean. With 4 beans on 4/4, the size becomes 3,
                // and 4 == 3 + 1, so the view moves to 3/3. Deleting 2 of 4 keeps index 2, which
                // now shows the former third bean.
                if (currentIndex == attachBeanList.size() + 1) {
                    currentIndex = attachBeanList.size();
                }
                if (attachBeanList.isEmpty()) {
                    // finish does not stop this method, so the counter and adapter are still
                    // updated; deleting the only bean leaves currentIndex 0 and the text "0/0".
                    finish();
                }
                mContent_title.setText(currentIndex + "/" + attachBeanList.size());
                // The new adapter wraps the same shortened list, and setCurrentItem moves to the
                // 0-based form of the adjusted index.
                touchImageAdapter = new TouchImageAdapter(attachBeanList);
                mViewPager.setAdapter(touchImageAdapter);
                mViewPager.setCurrentItem(currentIndex - 1);
            }
        });
    }

    public static void startActivity(Context mContext, ArrayList<AttachBean> imageUrls, int pagerPosition, boolean showDeleteIcon) {
        Intent intent = new Intent(mContext, ImagePreviewActivity2.class);
        // AttachBean is passed as a parcelable list, so the viewer receives copies rebuilt from
        // the parcel, and deletions reach the caller only through the posted event.
        intent.putParcelableArrayListExtra(EXTRA_IMAGE_BEANS, imageUrls);
        intent.putExtra(EXTRA_IMAGE_INDEX, pagerPosition);
        intent.putExtra(EXTRA_IMAGE_CAN_DELETE, showDeleteIcon);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        showDeleteIcon = intent.getBooleanExtra(EXTRA_IMAGE_CAN_DELETE, false);
        mBack_title = findViewById(R.id.back_title);
        pagerPosition = intent.getIntExtra(EXTRA_IMAGE_INDEX, 0);
        Mmenu_title = findViewById(R.id.menu_title);
        mContent_title = findViewById(R.id.content_title);
        mLay_titile = findViewById(R.id.lay_titile);
        // The delete icon shows only when the caller passed the flag; its bitmap is loaded
        // regardless.
        Mmenu_title.setVisibility(showDeleteIcon ? View.VISIBLE : View.GONE);
        Mmenu_title.setImageBitmap(ApplicationProxy.getSingleInstance().readBitmap(R.drawable.pc_img_deletes));
        //加入image处理
        attachBeanList.clear();
        ArrayList<AttachBean> arrayList = intent.getParcelableArrayListExtra(EXTRA_IMAGE_BEANS);
        if (!CollectionUtils.isEmpty(arrayList)) {
            attachBeanList.addAll(arrayList);
        }
        mViewPager = findViewById(R.id.view_pager);
        indicatorText = findViewById(R.id.indicator_text);
        touchImageAdapter = new TouchImageAdapter(attachBeanList);
        mViewPager.setAdapter(touchImageAdapter);
        mViewPager.setCurrentItem(pagerPosition);
        // This converts the 0-based start page to the 1-based counter: index 0 shows "1/N".
        currentIndex = pagerPosition + 1;
        mContent_title.setText(currentIndex + "/" + attachBeanList.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This keeps currentIndex on the page in view, so deleteImg removes the bean being
                // shown.
                currentIndex = position + 1;
                mContent_title.setText(currentIndex + "/" + attachBeanList.size());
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
        // A single listener serves both title buttons, and the view id picks the action.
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
        // The beans are posted before super.onDestroy runs.
        callBackPhotos();
        super.onDestroy();
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // The layout must exist before initView's findViewById calls.
        setContentView(R.layout.pc_activity_viewpager_examples);
    }

    @Override
    protected void setListener() {
        // This depends on views that initView assigns, so it must be called after initView.
        Mmenu_title.setOnClickListener(this);
        mBack_title.setOnClickListener(this);
    }

    @Override
    protected void getData() {

    }

    private class TouchImageAdapter extends PagerAdapter {
        private List<AttachBean> attachList = new ArrayList<>();

        public TouchImageAdapter(List<AttachBean> attachList) {
            // The field initializer's list is replaced by the activity's list reference, so the
            // adapter reflects deletions made there.
            this.attachList = attachList;
        }

        @Override
        public int getCount() {
            return attachList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView img = new PhotoView(container.getContext());
            AttachBean bean = attachList.get(position);
            // A bean whose URL StringUtils accepts as neither a path nor a URL gets the error
            // drawable instead of a load.
            if (StringUtils.isPath(bean.getUrl()) || StringUtils.isUrl(bean.getUrl())) {
                ImageManager.displayImageOnly(mContext, bean.getUrl(), img);
            } else {
                img.setImageResource(R.drawable.pc_common_load_image_error);
            }
            container.addView(img, ViewPager.LayoutParams.MATCH_PARENT,
                    ViewPager.LayoutParams.MATCH_PARENT);

            //点击退出浏览
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping an image closes the viewer with a fade, and onDestroy still posts
                    // the beans.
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
            // The page key is the view returned by instantiateItem, so identity is the right test.
            return container == object;
        }
    }
}
