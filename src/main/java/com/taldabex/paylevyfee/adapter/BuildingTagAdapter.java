/*
 * Turns each building in a list into a tag view for a flow layout, showing only the building's
 * name. The base tag adapter holds the list, and setDatas replaces it.
 */
package com.taldabex.paylevyfee.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldabex.paylevyfee.R;
import com.taldabex.paylevyfee.bean.LevyFessBuildingListBean;
import com.taldabex.paylevyfee.wiget.BaseTagAdapter;
import com.taldabex.paylevyfee.wiget.FlowLayout;

import java.util.List;

public class BuildingTagAdapter extends BaseTagAdapter<LevyFessBuildingListBean.Building> {

  public BuildingTagAdapter(List<LevyFessBuildingListBean.Building> datas) {
    super(datas);
  }
  @Override
  public void setDatas(List<LevyFessBuildingListBean.Building> datas) {
    super.setDatas(datas);
  }
  @Override
  public View getView(FlowLayout parent, int position, LevyFessBuildingListBean.Building t) {
    // Inflating with the parent but with attachToRoot false gives the item its layout parameters
    // from the flow layout without adding it to the parent here.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.levyfees_building_item_tag, parent, false);
    TextView tv_label_name = (TextView) view.findViewById(R.id.tv_label_name);
    tv_label_name.setText(t.getName());
    return view;
  }

}
