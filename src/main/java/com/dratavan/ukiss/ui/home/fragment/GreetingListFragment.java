/*
 * Shows a paged list of greetings of one type, fetched through GreetingListVm and drawn by
 * GreetingAdapter in a RecyclerView with pull-to-refresh. newInstance writes the type into the
 * arguments bundle, onCreate reads it back, and both the view model and the adapter receive it.
 * Paging uses a cursor: a refresh starts from the current time, and each load-more page starts
 * from the start time of the last page received, which is kept in lastInfo.
 */
package com.dratavan.ukiss.ui.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.dratavan.core.BaseViewModel;
import com.dratavan.core.bean.CreateDynamicInfo;
import com.dratavan.core.home.GreetingListVm;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.databinding.FragmentGreetingListBinding;
import com.dratavan.ukiss.base.BaseFragment;
import com.dratavan.ukiss.ui.home.activity.MorningKissActivity;
import com.dratavan.ukiss.ui.home.adapter.GreetingAdapter;
import com.dratavan.xchat_android_library.annotation.ContentLayout;

import io.reactivex.functions.Consumer;

@ContentLayout(R.layout.fragment_greeting_list)
public class GreetingListFragment extends BaseFragment {

    /**
     * Holds 0 until onCreate copies the value out of the arguments.
     */
    private int type;
    private GreetingAdapter adapter;
    /**
     * Holds the last page received, and its start time is the cursor for the next load-more, so it
     * stays null until the first load succeeds.
     */
    private CreateDynamicInfo lastInfo;


    @Override
    protected BaseViewModel getViewModel() {
        return createViewModel();
    }

    public static GreetingListFragment newInstance(int type) {
        GreetingListFragment fragment = new GreetingListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
    }

    /**
     * Reads type, so the view model gets the argument value only if this runs after onCreate.
     */
    protected GreetingListVm createViewModel() {
        return new GreetingListVm(type);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        setupRecyclerView();
        // The first load is a refresh, so lastInfo is set before any load-more can read it.
        loadData(true);
    }

    private void setupRecyclerView() {
        ((FragmentGreetingListBinding) mBinding).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GreetingAdapter(R.layout.item_create_dynamic, 10, this.type);
        // Each scroll-triggered load asks for the page after lastInfo and appends it.
        adapter.setOnLoadMoreListener(() -> loadData(false), ((FragmentGreetingListBinding) mBinding).recyclerView);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_greeting, ((FragmentGreetingListBinding) mBinding).recyclerView, false);
        // The empty view shown for a list with no items links to MorningKissActivity.
        view.findViewById(R.id.tv_create_morning_kiss).setOnClickListener(it -> start(MorningKissActivity.class));
        adapter.setEmptyView(view);
        ((FragmentGreetingListBinding) mBinding).recyclerView.setAdapter(adapter);
        ((FragmentGreetingListBinding) mBinding).refreshLayout.setOnRefreshListener(() -> loadData(true));
    }

    @SuppressLint("CheckResult")
    private void loadData(boolean isRefresh) {
        ((GreetingListVm) viewModel).getGreetingList(isRefresh ? System.currentTimeMillis() : lastInfo.getStartTime())
                .compose(bindToLifecycle())
                .doOnError((Consumer<Throwable>) e -> {
                    // Replacing the empty view means the reload prompt is seen only while the list
                    // has no items, and reloading restarts with a refresh.
                    View error = getLayoutInflater().inflate(R.layout.layout_net_error, ((FragmentGreetingListBinding) mBinding).recyclerView, false);
                    error.findViewById(R.id.tv_reload).setOnClickListener(it -> loadData(true));
                    adapter.setEmptyView(error);
                    ((FragmentGreetingListBinding) mBinding).refreshLayout.setRefreshing(false);
                    // Clears the load-more state so a failed page does not leave the footer
                    // waiting.
                    adapter.loadMoreFail();
                })
                .subscribe(info -> {
                    // Stored before the branch so the next load-more continues from this page.
                    lastInfo = info;
                    if (isRefresh) {
                        ((FragmentGreetingListBinding) mBinding).refreshLayout.setRefreshing(false);
                        // A refresh replaces the list, and a load-more appends to it.
                        adapter.setNewData(info.getList());
                    } else {
                        adapter.addData(info.getList());
                        adapter.loadMoreComplete();
                    }
                    // A page with fewer than three items, or none, counts as the last one: a
                    // load-more that returns two items appends them and then ends paging.
                    if (info.getList() == null || info.getList().size() < 3) {
                        adapter.loadMoreEnd(true);
                    }
                }, e -> {
                    // The error view is already set up in doOnError.
                });
    }

}
