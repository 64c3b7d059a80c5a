/*
 * Vertical LinearLayout that builds one wrapper row per adapter item and keeps an optional footer
 * as the last child, so its height always covers every item. setAdapter clears the children,
 * re-adds the footer, then calls fillItems, which appends only the positions not yet shown. A
 * click on any row is forwarded to the registered OnItemClickListener together with its position
 * and adapter item.
 */
package com.taldabex.image.widget.noscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 用LinearLayout纵向排列adapter的全部项目, 高度随内容完全展开.
 */
public class OnMeasureListView extends LinearLayout
{
	/**
	 * When true, exactly one child is the footer, and fillItems subtracts it from the child count.
	 */
	boolean hasFooter = false;
	private View footerView;
	private BaseAdapter adapter;
	private OnItemClickListener itemClickListener;

	public OnMeasureListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs);
	}

	public BaseAdapter getAdapter()
	{
		return adapter;
	}

	public void setAdapter(BaseAdapter adapter)
	{
		this.adapter = adapter;
		// Dropping every child first makes fillItems start again from position 0 for the new
		// adapter.
		removeAllViews();
		if (hasFooter)
		{
			addView(footerView);
		}
		fillItems();

	}

	public void setFooterViewListener(OnClickListener list)
	{
		// Without a footer view there is nothing to listen on.
		if (footerView != null)
		{
			footerView.setOnClickListener(list);
		}
	}


	public void setOnItemClickListener(OnItemClickListener itemClickListener)
	{
		this.itemClickListener = itemClickListener;
	}

	/**
	 * add the items not yet shown to the list view
	 */
	public void fillItems()
	{
		// The number of item rows already present, which is where the loop resumes; rows already
		// built are not refreshed.
		int addedCount = getChildCount();
		if (hasFooter)
		{
			addedCount--;
		}
		LayoutParams itemParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The adapter must be set before this runs. Rows are inserted at index u, which pushes the
		// footer along so it stays last: with the footer alone at index 0, item 0 goes in at 0 and
		// the footer moves to 1.
		for (int u = addedCount; u < adapter.getCount(); u++)
		{
			final int position = u;
			final LinearLayout itemLayout = new LinearLayout(getContext());
			itemLayout.setLayoutParams(itemParams);
			itemLayout.setOrientation(LinearLayout.VERTICAL);
			// Passing no convertView and no parent means every row gets a newly built view.
			View item = adapter.getView(position, null, null);
			item.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (itemClickListener != null)
					{
						// The listener receives the wrapper layout, not the adapter's view, and
						// the position captured when the row was built.
						itemClickListener.onItemClick(OnMeasureListView.this, itemLayout, position, adapter.getItem(position));
					}
				}
			});
			itemLayout.addView(item);
			addView(itemLayout, u);
		}
	}

	/**
	 * initialize view
	 */
	public void init(AttributeSet attrs)
	{
		setOrientation(LinearLayout.VERTICAL);
	}

	public interface OnItemClickListener
	{
		void onItemClick(ViewGroup parent, View view, int position, Object item);
	}
}
