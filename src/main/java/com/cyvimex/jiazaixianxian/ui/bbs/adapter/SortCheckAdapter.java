/*
 * Shows sort choices as styled toggle rows, drawing a row as pressed when its position maps to
 * true in isselected. initHash rebuilds the mark for every position from a list of selected
 * indices and then redraws. The constructor marks position 0, so the first choice starts selected.
 */
package com.cyvimex.jiazaixianxian.ui.bbs.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.jiazaixianxian.R;
import com.cyvimex.jiazaixianxian.ui.bbs.bean.SectionListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SortCheckAdapter extends BaseQuickAdapter<SectionListBean.SortBean.DataBean.ChoicesBean, BaseViewHolder> {
    private Context context;

    /**
     * Maps a row position to whether that choice is selected. convert needs an entry for each
     * position it binds.
     */
    private HashMap<Integer, Boolean> isselected = new HashMap<>();
    private List<SectionListBean.SortBean.DataBean.ChoicesBean> arrayChoices = new ArrayList<SectionListBean.SortBean.DataBean.ChoicesBean>();

    public SortCheckAdapter(Context context, List<SectionListBean.SortBean.DataBean.ChoicesBean> bean) {
        super(R.layout.sort_radio_adapter,bean);
        this.context = context;
        this.arrayChoices = bean;
        // This call must come after arrayChoices is assigned, because initHash loops over its size
        // to build the map.
        initHash(new ArrayList<>(Arrays.asList(0)));
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionListBean.SortBean.DataBean.ChoicesBean bean) {
        helper.setText(R.id.radioSort,bean.getFieldname());

        // The position is found with indexOf, which returns the first equal item, and the Boolean
        // from the map is unboxed directly into the test.
        if(isselected.get(this.getData().indexOf(bean))){
            helper.getView(R.id.radioSort).setBackgroundResource(R.drawable.cycle_sort_pressed);
            helper.setTextColor(R.id.radioSort,context.getResources().getColor(R.color.bg_white));
        }else{
            helper.getView(R.id.radioSort).setBackgroundResource(R.drawable.cycle_sort_normal);
            helper.setTextColor(R.id.radioSort,context.getResources().getColor(R.color.gray_4C));
        }
    }

    //初始化哈希选择
    public void initHash(ArrayList<Integer> select){
        // Every position gets an entry, true only if listed. For example, select [2] with four
        // choices gives {0:false, 1:false, 2:true, 3:false}, and indices beyond the size are
        // ignored.
        for(int i =0;i<arrayChoices.size();i++){
            if(select.contains(i))
                isselected.put(i,true);
            else
                isselected.put(i,false);
        }
        // A full refresh redraws every row, because any number of marks may have changed.
        this.notifyDataSetChanged();
    }
}
