// Stand-in for the XhsEmoticonsKeyboard library: grid adapter of text emoji plus a delete key.
package sj.keyboard.adpater;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sj.emoji.EmojiBean;

import java.util.List;

import sj.keyboard.interfaces.EmoticonClickListener;

public class EmoticonsAdapter extends BaseAdapter {
    private final Context context;
    private final List<EmojiBean> emojis;
    private final EmoticonClickListener listener;

    public EmoticonsAdapter(Context context, List<EmojiBean> emojis, EmoticonClickListener listener) {
        this.context = context;
        this.emojis = emojis;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return emojis.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < emojis.size() ? emojis.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
        }
        final EmojiBean bean = (EmojiBean) getItem(position);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, bean == null ? 14 : 24);
        tv.setText(bean == null ? "删除" : bean.emoji);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEmoticonClick(bean, 0, bean == null);
            }
        });
        return tv;
    }
}
