/*
 * Vertical LinearLayout with a pull-to-refresh header added as its first child. When the last list
 * child is scrolled to the top and the finger moves down, the layout takes over the gesture. It
 * then grows the header and its own height as the finger moves. On release past the threshold it
 * enters state 2 and calls the listener; refreshComplete later shrinks everything back.
 */
package com.taldabex.guanjia.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.firstpm.gj.R;

/**
 * 支持下拉刷新的线性布局
 */
public class RefreshLinearLayout extends LinearLayout {
	private SRefreshHeader header;
	private RelativeLayout headerContent;
	private boolean hasMoved;
	/**
	 * Called once per release that moves the header into state 2.
	 */
	public OnRefreshListener refreshListener;
	public interface OnRefreshListener{
		void onRefresh();
	}
	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}
	public RefreshLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public RefreshLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public RefreshLinearLayout(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context){
		header = new SRefreshHeader(context);
		headerContent = (RelativeLayout) header.findViewById(R.id.slistview_header_content);
		this.setOrientation(LinearLayout.VERTICAL);
		addView(header, 0);
		// Both heights are read on the first global layout pass and are 0 until then.
		getHeaderViewHeight();
		getViewHeight();
	}
	
	/**
	 * 刷新成功后恢复界面
	 */
	public void refreshComplete(){
		// Acts only in state 2, so calling it when no refresh is running does nothing.
		if(header.getStatus() == 2)
		{
			header.setState(0);
			updateHeaderState(0);
			updateContainerHeight(0);
		
		}
	}
	private int headerHeight ; 
	private void getHeaderViewHeight(){
		ViewTreeObserver vto = headerContent.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				headerHeight = headerContent.getHeight();
				// Removed after the first pass, so later size changes of the header are not picked
				// up.
				headerContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}
	
	private int contentHeight ;
	private void getViewHeight(){
		ViewTreeObserver vto = this.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				contentHeight = RefreshLinearLayout.this.getHeight();
				RefreshLinearLayout.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}
	
	private float lastY = -1f;
	private float startY ;
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		AbsListView child = null ;
		// The last AbsListView child wins.
		for(int i = 0 ; i < getChildCount(); i ++){
			if( getChildAt(i) instanceof AbsListView){
				child = (AbsListView)getChildAt(i);
			}
		}
		if ( child == null ){
			return super.onInterceptTouchEvent(ev);
		}
		switch(ev.getAction()){
		case MotionEvent.ACTION_DOWN:
			startY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float moveY = ev.getRawY() - startY;
			// Intercepts only a downward drag while the list cannot scroll up and shows its first
			// item; e.g. rawY 300 to 320 gives moveY 20, so later events come to onTouchEvent.
			return moveY > 0 && !child.canScrollVertically(-1)  && child.getFirstVisiblePosition() == 0;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// -1 marks no previous point; an intercepted gesture may reach here without its DOWN, so
		// the first event seeds lastY.
		if (lastY == -1 ){
			lastY = e.getRawY();
		}

		switch( e.getAction() ){
		case MotionEvent.ACTION_DOWN : 
			lastY = e.getRawY();
			break;
		case MotionEvent.ACTION_MOVE :
			if ( !hasMoved ){
				hasMoved = true ; 
			}
			float deltaY = e.getRawY() - lastY ;
			lastY = e.getRawY();
			// Dampens the drag: an 18px finger move changes the header by 10px.
			moveHeader(deltaY / 1.8f);
			adjustContainerHeight();
			break;
		case MotionEvent.ACTION_UP :
			/**
			 * 松手之后，如果处于可刷新状态则开始刷新，否则弹回原处
			 */
			if ( this.hasMoved){
				if ( header.getStatus() == 1 ){
					// 刷新
					header.setState(2);
					if ( refreshListener != null ){
						refreshListener.onRefresh();
						
					}
				}
				updateHeaderState(header.getStatus());
				updateContainerHeight(header.getStatus());
				// Reset so the next gesture seeds lastY again instead of jumping from this one.
				lastY = -1 ;
			}
			break;
		}
		return super.onTouchEvent(e);
	}
	
	/**
	 * 移动header，并根据下拉高度切换状态
	 */
	private void moveHeader(float moveHeight){
		// In state 2 the state is kept, but the height still follows the finger.
		if ( header.getStatus() != 2 ){
			// With headerHeight 60, a visible height of 130 exceeds 120 and gives state 1; below
			// 120 gives state 0; exactly 120 changes nothing.
			if ( header.getVisiableHeight() < 2 * headerHeight && header.getStatus() != 0 ){
				header.setState(0);
			}
			if ( header.getVisiableHeight() > 2 * headerHeight && header.getStatus() != 1 ){
				header.setState(1);
			}
		}
		header.setVisiableHeight(header.getVisiableHeight() + (int)moveHeight);
	}
	
	
	/**
	 *  松开 所调用 对header高度进行调整
	 */
	private void updateHeaderState(int status){
		// On release the status is 0 or 2, since state 1 was turned into 2 just before.
		switch(status){
			case 2 : 
				header.setVisiableHeight(headerHeight);
				break;
			case 0 :
				header.setVisiableHeight(0);
				break;
		}
	}
	
	/**
	 *  松开 所调用 对container高度进行调整
	 */
	private void updateContainerHeight(int status){
		ViewGroup.LayoutParams lp = getLayoutParams();
		switch(status){
		case 2 : 
			// Keeps the header fully shown on top of the measured content height.
			lp.height = headerHeight + contentHeight ;
			break;
		case 0 :
			lp.height = contentHeight;
			break;
		}
		setLayoutParams(lp);
	}
	
	private void adjustContainerHeight(){
		ViewGroup.LayoutParams lp = getLayoutParams();
		// Grows or shrinks the layout by exactly the header's visible height so the content below
		// keeps its size.
		lp.height = contentHeight + header.getVisiableHeight();
		setLayoutParams(lp);
	}
}
