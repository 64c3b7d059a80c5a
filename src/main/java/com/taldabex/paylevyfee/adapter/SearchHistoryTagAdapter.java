/*
 * Shows saved search-history tags in a flow layout, each labelled with a shortened name. The
 * library's tag adapter keeps the tag list, which is set through setTagDatas.
 */
package com.taldabex.paylevyfee.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldabex.paylevyfee.R;
import com.taldabex.paylevyfee.bean.LevyFeesSearchTagBean;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagAdapter;

import java.util.List;

public class SearchHistoryTagAdapter extends TagAdapter<LevyFeesSearchTagBean> {

  @Override
  public void setTagDatas(List<LevyFeesSearchTagBean> datas) {
    super.setTagDatas(datas);
  }

  @Override
  public View getView(FlowLayout parent, int position, LevyFeesSearchTagBean levyFeesSearchTagBean) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.levyfees_search_histroy_item_tag, parent, false);
    TextView tv_label_name = (TextView) view.findViewById(R.id.tv_label_name);
    tv_label_name.setText(abbreviateName(levyFeesSearchTagBean.getName()));
    return view;
  }

  /**
   * Names of six or more characters become their first six plus "...", so "ABCDEFGH" gives
   * "ABCDEF...", and a name of exactly six characters also gets the ellipsis. A null or empty name
   * gives an empty label.
   */
  private String abbreviateName(String name) {
    if (!TextUtils.isEmpty(name)) {
      if (name.length() >= 6) {
        name = name.substring(0, 6) + "...";
      }
    } else {
      name = "";
    }
    return name;
  }
}
