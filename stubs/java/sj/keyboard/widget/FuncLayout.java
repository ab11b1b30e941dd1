// Stand-in for the XhsEmoticonsKeyboard library: function panel holding the emoticon grid.
package sj.keyboard.widget;

import android.content.Context;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class FuncLayout extends LinearLayout {
    public final GridView grid;
    private final List<OnFuncKeyBoardListener> listeners = new ArrayList<OnFuncKeyBoardListener>();

    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }

    public FuncLayout(Context context) {
        super(context);
        grid = new GridView(context);
        grid.setNumColumns(7);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    public void addOnFuncKeyBoardListener(OnFuncKeyBoardListener l) {
        listeners.add(l);
    }

    public boolean isOpen() {
        return getVisibility() == VISIBLE;
    }

    public void open() {
        setVisibility(VISIBLE);
        for (OnFuncKeyBoardListener l : listeners) {
            l.OnFuncPop(getLayoutParams().height);
        }
    }

    public void close(boolean notify) {
        setVisibility(GONE);
        for (int i = 0; notify && i < listeners.size(); i++) {
            listeners.get(i).OnFuncClose();
        }
    }
}
