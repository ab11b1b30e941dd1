/*
 * Shows the newest posts in a list and lets the user reply to one. The presenter's loaded list is
 * copied into posts, which the adapter also renders. A tap stores the item's index and shows the
 * parent BiuMainFragment's emoticon bar, and the getters read the tapped post so the reply can be
 * addressed. When the presenter reports a stored reply, returnReplay adds it under the matching
 * posts and closes the bar. The scroll direction is posted on mRxManager as HIDE_MENU or
 * SHOW_MENU.
 */
package com.cyvimex.jiazaixianxian.ui.biu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.jiazaixianxian.R;
import com.cyvimex.jiazaixianxian.base.BaseFragment;
import com.cyvimex.jiazaixianxian.ui.biu.bean.BiuPostBean;
import com.cyvimex.jiazaixianxian.ui.biu.contract.BiuNewestContract;
import com.cyvimex.jiazaixianxian.ui.biu.model.BiuNewestModel;
import com.cyvimex.jiazaixianxian.ui.biu.presenter.BiuNewestPresenter;
import com.cyvimex.jiazaixianxian.ui.main.fragment.BiuMainFragment;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.XhsEmoticonsKeyBoard;

/**
 * The newest page: the newest posts from the server. A tap on a post makes it the reply target and
 * shows the parent's reply bar; scrolling down hides the floating menu, scrolling up shows it.
 */
public class BiuNewestFragment extends BaseFragment<BiuNewestPresenter, BiuNewestModel> implements BiuNewestContract.View {
    /**
     * The adapter is given this same list instance, so the list is refilled in place and never
     * reassigned.
     */
    private List<BiuPostBean> posts = new ArrayList<>();
    /**
     * Index of the last tapped post; it is 0 until a tap, so the getters then read the first post.
     */
    private int position;
    private BaseQuickAdapter<BiuPostBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_biu_newest;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        RecyclerView rvNewest = rootView.findViewById(R.id.rv_newest);
        rvNewest.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<BiuPostBean, BaseViewHolder>(R.layout.item_biu_post, posts) {
            @Override
            protected void convert(BaseViewHolder helper, BiuPostBean item) {
                helper.setText(R.id.txt_username, item.getUsername());
                helper.setText(R.id.txt_message, item.getMessage());
                StringBuilder replies = new StringBuilder();
                for (BiuPostBean.ReplyBean reply : item.getReplies()) {
                    // Replies are joined by newlines, with none before the first; for comments "a"
                    // and "b" the text is "a\nb".
                    replies.append(replies.length() > 0 ? "\n" : "").append(reply.getComment());
                }
                helper.setText(R.id.txt_replies, replies);
                // A post with no replies hides the replies view, so that view takes no space.
                helper.getView(R.id.txt_replies).setVisibility(replies.length() > 0 ? View.VISIBLE : View.GONE);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer class name is needed because the listener's own position parameter
                // shadows the field.
                BiuNewestFragment.this.position = position;
                ((BiuMainFragment) getParentFragment()).getEkBar().show();
            }
        });
        rvNewest.setAdapter(adapter);
        rvNewest.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when the list scrolls toward later items; a dy of 0 posts
                // nothing.
                if (dy > 0) {
                    mRxManager.post("HIDE_MENU", "");
                } else if (dy < 0) {
                    mRxManager.post("SHOW_MENU", "");
                }
            }
        });
        mPresenter.loadNewestRequest();
    }

    @Override
    public void returnNewest(List<BiuPostBean> newest) {
        // Clearing and then adding keeps the adapter's list reference valid.
        posts.clear();
        posts.addAll(newest);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void returnReplay(String tid, String msg) {
        for (int i = 0; i < posts.size(); i++) {
            // Each post whose tid matches gets the reply, so duplicate tids all change; a null tid
            // matches none.
            if (tid != null && tid.equals(posts.get(i).getTid())) {
                posts.get(i).getReplies().add(new BiuPostBean.ReplyBean(msg));
                adapter.notifyItemChanged(i);
            }
        }
        // The bar is cleared and closed even when no post matched.
        XhsEmoticonsKeyBoard ekBar = ((BiuMainFragment) getParentFragment()).getEkBar();
        ekBar.getEtChat().setText("");
        ekBar.dismiss();
    }

    /**
     * Throws IndexOutOfBoundsException while posts is empty; the same holds for the three getters
     * below.
     */
    public String getTid() {
        return posts.get(position).getTid();
    }

    public String getPid() {
        return posts.get(position).getPid();
    }

    public String getTo_cid() {
        return posts.get(position).getCid();
    }

    public String getToUser() {
        return posts.get(position).getUsername();
    }

    public List<BiuPostBean> getPosts() {
        return posts;
    }

    public int getPosition() {
        return position;
    }
}
