// Stand-in for the XhsEmoticonsKeyboard library: chat input bar with an emoticon panel.
package sj.keyboard;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import sj.keyboard.adpater.EmoticonsAdapter;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

public class XhsEmoticonsKeyBoard extends LinearLayout {
    private static final int GREY = 0xFFCCCCCC;
    private final EmoticonsEditText etChat;
    private final Button btnFace;
    private final Button btnSend;
    private final FuncLayout funcLayout;
    private int enableColor = GREY;

    public XhsEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        etChat = new EmoticonsEditText(context);
        bar.addView(etChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        btnFace = new Button(context);
        btnFace.setText("表情");
        bar.addView(btnFace);
        btnSend = new Button(context);
        btnSend.setText("发送");
        btnSend.setTextColor(0xFFFFFFFF);
        bar.addView(btnSend);
        addView(bar);
        funcLayout = new FuncLayout(context);
        addView(funcLayout, LayoutParams.MATCH_PARENT, (int) (200 * getResources().getDisplayMetrics().density));
        btnFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (funcLayout.isOpen()) {
                    close();
                } else {
                    btnFace.setText("键盘");
                    hideSoftInput();
                    funcLayout.open();
                }
            }
        });
        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setEnableCol(enableColor);
            }
        });
        setEnableCol(GREY);
    }

    private void close() {
        btnFace.setText("表情");
        funcLayout.close(true);
    }

    private void hideSoftInput() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(etChat.getWindowToken(), 0);
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    public void setAdapter(EmoticonsAdapter adapter) {
        funcLayout.grid.setAdapter(adapter);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener l) {
        funcLayout.addOnFuncKeyBoardListener(l);
    }

    public void setEnableCol(int color) {
        enableColor = color;
        btnSend.setBackgroundColor(etChat.length() > 0 ? color : GREY);
    }

    public void Setpad() {
        funcLayout.close(false);
        btnFace.setText("表情");
    }

    public void dismiss() {
        if (funcLayout.isOpen()) {
            close();
        }
        hideSoftInput();
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
        etChat.requestFocus();
    }
}
