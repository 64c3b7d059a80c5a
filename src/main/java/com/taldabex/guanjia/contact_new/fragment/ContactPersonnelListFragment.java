/*
 * Shows paged search results for project personnel and loads more pages when the user pulls up.
 * The host SearchContactActivity sends search text to the listener set in setListener, which
 * resets pageNo to 1 and stores the text in mCurrentName. Pull-up requests then fetch later pages
 * for that same text. notifyData replaces the list for page 1 and appends later pages, while
 * onError steps pageNo back. Messages given in the "data" argument are handed to the adapter.
 */
package com.taldabex.guanjia.contact_new.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.contact.presenter.ContactSearchPresenter;
import com.taldabex.guanjia.contact.view.ContactSearchView;
import com.taldabex.guanjia.contact.view.ErrorHandler;
import com.taldabex.guanjia.contact_new.activity.SearchContactActivity;
import com.taldabex.guanjia.contact_new.adapter.SearchProjectPersonnelAdapter;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.sdk.database.bean.ContactsInfo;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class ContactPersonnelListFragment extends
		NewGJBaseFragment<ContactSearchView, ContactSearchPresenter> implements
		ContactSearchView {

	/**
	 * data 这里的data对应的PullToRefreshListView实际的drawing，显示列表用的。
	 */
	private RefreshableListView mRefreshView = null;

	/**
	 * adapter 这个适配器和上面的data形成映射关系，用来控制显示的~~~
	 */
	private SearchProjectPersonnelAdapter mAdapter;

	/**
	 * blank 这里的blank显示搜索不到项目人员时的空白界面。
	 */
	private RelativeLayout mBlankLayout = null;
	private ImageView mEmptyImage;

	private Activity mActivity = null;

	/**
	 * 初始化项目人员View
	 */
	@Override
	protected void initView() {
		// 初始化项目人员View并绑定id
		mRefreshView = (RefreshableListView) findViewById(R.id.lv_fragment_contact);
		mBlankLayout = (RelativeLayout) findViewById(R.id.iv_fragment_contact_blankLayout);
		// Pull-up is the only gesture, and it loads the next page.
		mRefreshView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);

		mEmptyImage = (ImageView) findViewById(R.id.iv_item_contact_team_fold_blank);
		mEmptyImage.setImageLevel(1);
	}

	/**
	 * 通过项目人员的个数来判断刷新数据的显示。
	 */
	@Override
	public void notifyData(List<ContactsInfo> list, int position) {
		// The refresh indicator is stopped before the page is applied, whether the list came from
		// a new search or a pull-up.
		mRefreshView.onRefreshComplete();
		// Here position is the page number. Page 1 replaces the list, and any other page adds to
		// it.
		if (position == 1) {
			// If page 1 is empty, the adapter is still cleared to the empty list and the blank
			// view stays as it was.
			if (list.size() > 0) {
				mBlankLayout.setVisibility(View.GONE);
			}
			mAdapter.setList(list);
		} else {
			if (mBlankLayout.getVisibility() == View.VISIBLE) {
				mBlankLayout.setVisibility(View.GONE);
			}
			mAdapter.addMoreData(list);
		}
		clearDialogs();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public void onError() {
		mRefreshView.onRefreshComplete();
		// Steps back a failed page so the next pull-up asks for it again: if page 3 fails, pageNo
		// goes back to 2 and the next pull-up requests 3. A failed page 1 stays at 1.
		if (pageNo > 1) {
			pageNo--;
		}
		if (mBlankLayout.getVisibility() == View.GONE) {
			mBlankLayout.setVisibility(View.VISIBLE);
		}
		clearDialogs();
	}

	@Override
	protected void onQdCreated(Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		if (arguments != null) {
			// Reads the messages passed in the "data" argument; it is an unchecked cast to a raw
			// ArrayList.
			messages = (ArrayList) arguments.getSerializable("data");
		}

	}

	@Override
	protected void onProcess() {
		// 初始化适配器
		mAdapter = new SearchProjectPersonnelAdapter(mActivity);
		mRefreshView.setAdapter(mAdapter);
		// Uses the messages read in onQdCreated, so that step has to come before this one.
		mAdapter.setMessages(messages);
	}

	private ArrayList<MessageContent> messages;

	@Override
	protected void setListener() {
		((SearchContactActivity) mActivity)
				.setOnContactPersonnelChangeListener(new ErrorHandler() {

					@Override
					public void handleError(String content) {
						// The search runs only if the fragment is added and visible and the
						// presenter exists; otherwise the text is dropped and mCurrentName is left
						// unchanged.
						if (presenter != null && isVisible() && isAdded()) {
							showLoading();
							// A new search always starts again from page 1.
							pageNo = 1;
							mCurrentName = content;
							presenter.searchContacts(pageNo, mCurrentName);
						}
					}
				});

		// 设置刷新监听事件
		mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page is increased before the request. onError lowers it again if the request
				// fails.
				pageNo++;
				presenter.searchContacts(pageNo, mCurrentName);
			}

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

			}
		});
	}

	/**
	 * The last search text, reused by every pull-up request.
	 */
	private String mCurrentName;

	@Override
	public ContactSearchPresenter createPresenter() {
		return new ContactSearchPresenter();
	}

	@Override
	public ContactSearchView createView() {
		return this;
	}

	@Override
	protected int getQdContentView() {
		return R.layout.fragment_contact;
	}

}
