/*
 * Builds the shared placeholder view from layout_common_view: an icon, a notice text and an
 * optional action button. The create methods are shortcuts that pass a default placeholder image,
 * or an activity's inflater, to the two inflate methods. Those two differ only in setting the
 * image level. The button is shown and wired only when the button text is non-empty. Otherwise it
 * is INVISIBLE and still keeps its space in the layout.
 */
package com.taldabex.guanjia.framework.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

public class CommonViewUtils {

    /**
     * @param inflater
     * @param comment
     * @return
     */
    public static View createCommonView(LayoutInflater inflater, String comment) {
        // Null button text leaves the button invisible, so the default view shows only the
        // placeholder image and the message.
        return inflateCommonView(inflater, R.drawable.common_place_chart, comment, null, null);
    }

    /**
     * 灵活定制本页面配图
     *
     * @param inflater
     * @param comment
     * @param level    不同type类型展示不同的图片
     * @return
     */
    public static View createCommonViewWithLevel(LayoutInflater inflater, String comment, int level) {
        // Uses the default image with null button text, and only the level changes the picture;
        // level 2, for example, calls setImageLevel(2) on it.
        return inflateCommonViewWithLevel(inflater, R.drawable.common_place_chart, comment, null, null, level);
    }

    /**
     * 创建一个通用空白页
     *
     * @param activity
     * @param drwable
     * @param comment
     * @param btnText
     * @param listener
     * @return
     */
    public static View createCommonViewForActivity(Activity activity, int drwable, String comment, String btnText,
            View.OnClickListener listener) {
        return inflateCommonView(activity.getLayoutInflater(), drwable, comment, btnText, listener);
    }

    /**
     * 创建一个通用空白页
     *
     * @param inflater
     * @param drwable
     * @param comment
     * @param btnText
     * @param listener
     * @return
     */
    public static View inflateCommonView(LayoutInflater inflater, int drwable, String comment, String btnText,
            View.OnClickListener listener) {
        // Inflating with a null parent returns the layout root unattached and does not apply its
        // root layout parameters; the caller adds the view where it is needed.
        View view = inflater.inflate(R.layout.layout_common_view, null);
        ImageView iconImage = (ImageView) view.findViewById(R.id.icon_iv);
        TextView noticeTv = (TextView) view.findViewById(R.id.notice_tv);
        Button btn = (Button) view.findViewById(R.id.forward_btn);

        iconImage.setImageResource(drwable);
        noticeTv.setText(comment);

        if (btnText == null || btnText.isEmpty()) {
            // The listener is attached only in the visible branch, so a listener passed together
            // with empty text is never set.
            btn.setVisibility(View.INVISIBLE);
        } else {
            btn.setVisibility(View.VISIBLE);
            btn.setText(btnText);
            btn.setOnClickListener(listener);
        }
        return view;
    }

    /**
     * 创建一个通用空白页
     *
     * @param inflater
     * @param drwable
     * @param comment
     * @param btnText
     * @param listener
     * @param level    图片的level，0到5有效
     * @return
     */
    public static View inflateCommonViewWithLevel(LayoutInflater inflater, int drwable, String comment,
            String btnText, View.OnClickListener listener, int level) {
        View view = inflater.inflate(R.layout.layout_common_view, null);
        ImageView iconImage = (ImageView) view.findViewById(R.id.icon_iv);
        TextView noticeTv = (TextView) view.findViewById(R.id.notice_tv);
        Button btn = (Button) view.findViewById(R.id.forward_btn);
        iconImage.setImageResource(drwable);
        // Only levels 0 through 5 are applied. Any other value skips setImageLevel and leaves the
        // level the drawable had after setImageResource. The level changes the picture only when
        // the drawable responds to levels, such as a level-list.
        switch (level) {
        case 0:
            iconImage.setImageLevel(0);
            break;
        case 1:
            iconImage.setImageLevel(1);
            break;
        case 2:
            iconImage.setImageLevel(2);
            break;
        case 3:
            iconImage.setImageLevel(3);
            break;
        case 4:
            iconImage.setImageLevel(4);
            break;
        case 5:
            iconImage.setImageLevel(5);
            break;
        }
        noticeTv.setText(comment);

        if (btnText == null || btnText.isEmpty()) {
            btn.setVisibility(View.INVISIBLE);
        } else {
            btn.setVisibility(View.VISIBLE);
            btn.setText(btnText);
            btn.setOnClickListener(listener);
        }
        return view;
    }

}
