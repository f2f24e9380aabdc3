/*
 * Stacks a hidden refresh header above an inner ListView that has a "load more" footer, and turns
 * gestures into listener calls. dispatchTouchEvent sees every touch before the list does. A
 * downward pull while the list is at its top shows the header, and releasing beyond PULL_DISTANCE
 * calls onRefresh(). Reaching or tapping the footer calls onMore(). mRefreshing and mLoadingMore
 * block repeat calls until the owner calls notifyDidRefresh(), or notifyDidLoad()/notifyDidMore().
 */
package com.gardevex.dakaelectron.newedition;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dakaelectron.R;

/**
 * 带下拉刷新和加载更多的列表：在顶部下拉后松开调用onRefresh，滑到底部或点击底部调用onMore
 */
public class PullDownView extends LinearLayout {
	/**
	 * Pull threshold in raw touch pixels, compared with the y distance moved since ACTION_DOWN.
	 */
	private static final int PULL_DISTANCE = 60;

	public interface OnPullDownListener {
		void onRefresh();

		void onMore();
	}

	private OnPullDownListener mListener;
	private ListView mListView;
	private View mHeader, mFooter;
	private TextView mHeaderText;
	private float mDownY;
	private boolean mRefreshing, mLoadingMore;

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(context);
		mHeader = inflater.inflate(R.layout.pulldown_header, this, false);
		mHeaderText = (TextView) mHeader.findViewById(R.id.pulldown_header_text);
		mHeader.setVisibility(GONE);
		addView(mHeader);
		mListView = new ListView(context);
		// A height of 0 with weight 1 lets the list take all the height the header leaves.
		addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		mFooter = inflater.inflate(R.layout.pulldown_footer, mListView, false);
		mFooter.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				loadMore();
			}
		});
		mListView.addFooterView(mFooter);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// getCount() includes the footer row, so this fires once scrolling stops with the
				// footer as the last visible row.
				if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
					loadMore();
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	public void setOnPullDownListener(OnPullDownListener listener) {
		mListener = listener;
	}

	public ListView getListView() {
		return mListView;
	}

	private void loadMore() {
		// With no listener set the flag is not raised, so loading cannot get stuck.
		if (!mLoadingMore && mListener != null) {
			mLoadingMore = true;
			mFooter.findViewById(R.id.pulldown_footer_loading).setVisibility(VISIBLE);
			mListener.onMore();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// "At top" means the first row is showing and its top edge has not scrolled above the
		// list; an empty list also counts.
		boolean atTop = mListView.getFirstVisiblePosition() == 0
				&& (mListView.getChildCount() == 0 || mListView.getChildAt(0).getTop() >= 0);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (atTop && !mRefreshing && ev.getY() - mDownY > 0) {
				mHeader.setVisibility(VISIBLE);
				mHeaderText.setText(ev.getY() - mDownY > PULL_DISTANCE ? R.string.release_to_refresh : R.string.pull_to_refresh);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!mRefreshing && mHeader.getVisibility() == VISIBLE) {
				// Releasing short of the threshold, or with no listener, simply hides the header
				// again.
				if (ev.getY() - mDownY > PULL_DISTANCE && mListener != null) {
					mRefreshing = true;
					mHeaderText.setText(R.string.refreshing);
					mHeader.findViewById(R.id.pulldown_header_loading).setVisibility(VISIBLE);
					mListener.onRefresh();
				} else {
					mHeader.setVisibility(GONE);
				}
			}
			break;
		}
		// The event always continues on to the list, so pulling does not block normal scrolling.
		return super.dispatchTouchEvent(ev);
	}

	/** 首次加载完成 */
	public void notifyDidLoad() {
		mLoadingMore = false;
		mFooter.findViewById(R.id.pulldown_footer_loading).setVisibility(GONE);
	}

	/** 刷新完成 */
	public void notifyDidRefresh() {
		mRefreshing = false;
		mHeader.findViewById(R.id.pulldown_header_loading).setVisibility(GONE);
		mHeader.setVisibility(GONE);
	}

	/** 加载更多完成 */
	public void notifyDidMore() {
		notifyDidLoad();
	}
}
