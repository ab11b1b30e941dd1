/*
 * Binds each PostTypeChildBean to a title and an EditText; every edit is copied straight into the
 * bean, so the list holds what the user typed and nothing needs to be read back from the views.
 * Because rows are recycled, each bind detaches the watcher kept in the field's tag before
 * attaching a new one tied to the current item.
 */
package com.cyvimex.jiazaixianxian.ui.bbs.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.jiazaixianxian.R;
import com.cyvimex.jiazaixianxian.bean.PostTypeChildBean;

import java.util.List;

/**
 * One row per option of the chosen parent type: its title and a field the user fills in, kept in
 * the option's value.
 */
public class PostChildTypeAdapter extends BaseQuickAdapter<PostTypeChildBean, BaseViewHolder> {
    public PostChildTypeAdapter(int layoutResId, List<PostTypeChildBean> data, RxManager rxManager) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PostTypeChildBean item) {
        helper.setText(R.id.txt_child_title, item.getTitle());
        EditText edtValue = helper.getView(R.id.edt_child_value);
        if (edtValue.getTag() instanceof TextWatcher) {
            // Without this a recycled field would keep the old row's watcher, and setText below
            // would write this row's text into that other item.
            edtValue.removeTextChangedListener((TextWatcher) edtValue.getTag());
        }
        // The text is set before the new watcher is added, so binding does not itself call
        // setValue.
        edtValue.setText(item.getValue());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setValue(s.toString());
            }
        };
        edtValue.addTextChangedListener(watcher);
        // The tag keeps the watcher so the next bind of this view can remove it.
        edtValue.setTag(watcher);
    }
}
