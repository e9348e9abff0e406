/*
 * Shows the user's comments in a list, with an edit mode for deleting selected entries or all of
 * them. On creation it attaches CommentPresenter and asks it once for comments, which arrive in
 * setCommentData and replace the adapter's list. The edit toggle, clear-all and delete buttons act
 * only on CommentRecAdapter. The adapter keeps the selection and reports its size back through
 * itemCount, which labels the delete button. There is no refresh layout, so loading happens only
 * from onCreate.
 */
package com.telrolia.module_me.comment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.module_me.R;
import com.telrolia.module_me.api.bean.CommentBean;
import com.telrolia.widget.divider.DividerItemDecoration;

import java.util.List;

/**
 * 文章评论列表页
 */
public class CommentActivity extends BaseActivity<CommentPresenter> implements CommentView, View.OnClickListener, CommentRecAdapter.OnItemClickListener {
    private CommentRecAdapter mCommentRecAdapter;

    /**
     * 列表是否可编辑
     */
    private boolean isCanEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_comment);

        // Attached before initData, which calls mPresenter right away.
        mPresenter = new CommentPresenter();
        mPresenter.attachView(this);

        initViews();

        initData();
    }

    private void initData() {
        mPresenter.getCommentData();
    }

    private void initViews() {
        RecyclerView rvCommentList = findViewById(R.id.rvCommentList);

        rvCommentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        rvCommentList.addItemDecoration(
                new DividerItemDecoration(this,
                        LinearLayoutManager.VERTICAL,
                        R.drawable.me_shape_divider_line, false));

        // The listener is set before the adapter can be asked to toggle, clear or delete, since
        // those calls report the selection count through it.
        mCommentRecAdapter = new CommentRecAdapter(null);
        mCommentRecAdapter.setOnItemClickListener(this);

        rvCommentList.setAdapter(mCommentRecAdapter);


        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.tvRight).setOnClickListener(this);
        findViewById(R.id.tvClearAll).setOnClickListener(this);
        findViewById(R.id.tvDelete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgBack) {
            onBackPressed();

        } else if (id == R.id.tvClearAll) {
            // 全部删除
            clearAll();

        } else if (id == R.id.tvDelete) {
            // 刪除所选
            delete();

        } else if (id == R.id.tvRight) {
            setEdit();

        }
    }

    /**
     * 设置列表是否可编辑
     */
    private void setEdit() {
        // Toggling also makes the adapter report the current count, so the delete label is
        // refreshed on every switch.
        isCanEdit = !isCanEdit;
        ((TextView) findViewById(R.id.tvRight)).setText(getString(isCanEdit ? R.string.comment_cancel : R.string.comment_edit));
        findViewById(R.id.llEditLayout).setVisibility(isCanEdit ? View.VISIBLE : View.GONE);
        mCommentRecAdapter.setListCanEdit(isCanEdit);
    }

    /**
     * 刪除所选
     */
    private void delete() {
        mCommentRecAdapter.deleteData();
    }

    /**
     * 全部删除
     */
    private void clearAll() {
        mCommentRecAdapter.clearData();
    }

    @Override
    public void setCommentData(List<CommentBean> mCommentBeans) {
        // Replaces the list but leaves the adapter's selection as it was.
        mCommentRecAdapter.updateData(mCommentBeans);
    }

    /**
     * The count is passed as a string argument to the me_delete format, so 2 selected puts "2"
     * into the label.
     */
    @Override
    public void itemCount(int selectedCount) {
        ((TextView) findViewById(R.id.tvDelete)).setText(getString(R.string.me_delete, "" + selectedCount));
    }
}
