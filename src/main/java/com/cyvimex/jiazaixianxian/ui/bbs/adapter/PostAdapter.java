/*
 * Shows a post being written as a RecyclerView of ComplexTextBean rows, and edits that list in
 * place. Each row's view type is the bean's getIsPic value: 0 for an image row, 2 for a category
 * row with two nested lists, -2 for a subject-type picker, and any other value for an editable
 * text row. Text rows write every edit back into their bean. The Delete key and an image's delete
 * button remove beans from the same list and notify the adapter, so the caller's list always holds
 * the current content. A long press on an image's move handle shrinks every row to
 * PostActivity.SMALL_HEIGHT and starts a drag through the item touch helper, so the host must set
 * that helper first. The title row sits at position 0, or at 1 when mSubjectTypeData is set, and
 * the body row sits right after it.
 */
package com.cyvimex.jiazaixianxian.ui.bbs.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.jiazaixianxian.R;
import com.cyvimex.jiazaixianxian.bean.PostTypeChildBean;
import com.cyvimex.jiazaixianxian.bean.PostTypeResponseBean;
import com.cyvimex.jiazaixianxian.ui.bbs.activity.PostActivity;
import com.cyvimex.jiazaixianxian.ui.bbs.bean.ComplexTextBean;
import com.cyvimex.jiazaixianxian.ui.bbs.itemtouch.DefaultItemTouchHelper;
import com.cyvimex.jiazaixianxian.utils.BaseUtil;
import com.cyvimex.jiazaixianxian.utils.SimpleCommonUtils;
import com.cyvimex.jiazaixianxian.widget.EmojiLayout;
import com.cyvimex.jiazaixianxian.widget.HRecyclerView;
import com.cyvimex.jiazaixianxian.widget.RoundLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

import sj.keyboard.widget.EmoticonsEditText;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.MainContentViewHolder> {


    /**
     * The caller's list, held by reference: removals and text updates made here change the
     * caller's data directly.
     */
    private List<ComplexTextBean> mComplexTextBeanList = null;
    private Context mContext;

    //所有item的高度
    private int mHeight = 0;

    /**
     * Holders recorded in onBindViewHolder since the last height change, so setHeight can rebind
     * them without notifying; a holder is added again on every bind.
     */
    private ArrayList<MainContentViewHolder> mMainContentViewHolderList;


    /**
     * noPic makes the body row keep at least 4 lines; onClick also recomputes it after an image is
     * deleted.
     */
    public void setNoPic(boolean noPic) {
        this.noPic = noPic;
    }

    //拖动管理者
    private DefaultItemTouchHelper itemTouchHelper;


    /**
     * Only called from a row click while itemTouchHelper is set, and it must be non-null then.
     */
    private OnItemClickListener mItemOnClickListener;

    public void setItemTouchHelper(DefaultItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    /**
     * A height of 0 lets image rows keep their layout height. mContext must be assigned before
     * setEditTextDrawable runs, because that call loads the default tag icon through it.
     */
    public PostAdapter(List<ComplexTextBean> mComplexTextBeanList, Context mContext, int mHeight, RxManager rxManager, EmojiLayout emojiLayout) {
        this.mComplexTextBeanList = mComplexTextBeanList;
        this.mContext = mContext;
        this.mHeight = mHeight;
        mRxManager = rxManager;
        mEmojiLayout = emojiLayout;
        mMainContentViewHolderList = new ArrayList<>();
        setEditTextDrawable(0);
    }

    private EmojiLayout mEmojiLayout;


    //设置点击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mItemOnClickListener = onItemClickListener;
    }

    private Drawable mDrawable;

    /**
     * Passing 0 picks the default tag icon. setCompoundDrawables draws a drawable using its own
     * bounds, which is why the bounds are set to the intrinsic size.
     */
    public void setEditTextDrawable(int drawbleID) {
        mDrawable = mContext.getResources().getDrawable(drawbleID == 0 ? R.mipmap.icon_post_tag : drawbleID);
        // 这一步必须要做,否则不会显示.
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
    }

    /**
     * When non-null, the title and body positions each move down by one, and the -2 row can open
     * its picker.
     */
    private PostTypeResponseBean.ThreadtypesEntity mSubjectTypeData;

    public PostTypeResponseBean.ThreadtypesEntity getmSubjectTypeData() {
        return mSubjectTypeData;
    }

    public void setmSubjectTypeData(PostTypeResponseBean.ThreadtypesEntity mSubjectTypeData) {
        this.mSubjectTypeData = mSubjectTypeData;
    }

    /**
     * Filled only by the picker's confirm button, so it is null until the user confirms a choice.
     */
    public String getmSubjecttypeID() {
        return mSubjecttypeID;
    }

    private String mSubjecttypeID;

    public int getHeight() {
        return mHeight;
    }

    /**
     * Does nothing when the height is unchanged. Switching to SMALL_HEIGHT rebinds each recorded
     * holder in place with setData; any other height goes through notifyDataSetChanged. In both
     * cases the record is cleared and later binds fill it again. A non-null holder starts a drag,
     * which needs itemTouchHelper to be set.
     */
    public void setHeight(int height, MainContentViewHolder mViewHolder) {
        if (mHeight != height) {
            mHeight = height;
            if (height == PostActivity.SMALL_HEIGHT) {
                try {
                    for (MainContentViewHolder mainContentViewHolder : mMainContentViewHolderList) {
                        mainContentViewHolder.setData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                notifyDataSetChanged();
            }
            mMainContentViewHolderList.clear();
            if (mViewHolder != null) {
                itemTouchHelper.startDrag(mViewHolder);
            }
        }

    }


    /**
     * Which view fields are non-null depends on mViewType: image fields for 0, text fields for any
     * other value, nested lists for 2 and the picker label for -2.
     */
    public class MainContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private View itemView;

        //图片独有View
        private RoundLayout rel_parent;
        private EmoticonsEditText edt_input;
        private ImageView img_pic;
        private ImageButton imb_move;
        private FrameLayout frl_move, frl_delete;

        //文本独有View
        private RelativeLayout rel_txt_parent;

        //type独有view
        private HRecyclerView hRec_req_type;
        private RecyclerView ryc_type;
        private TextView txt_subject_select;

        private int mViewType;


        /**
         * Every row forwards plain clicks to onClick. The default branch sits above cases 2 and
         * -2, but Java still matches 2 and -2 to their own cases, so default covers only the text
         * rows.
         */
        public MainContentViewHolder(View itemView, int mViewType) {
            super(itemView);
            this.itemView = itemView;
            this.mViewType = mViewType;
            itemView.setOnClickListener(this);
            switch (this.mViewType) {
                case 0:
                    rel_parent = itemView.findViewById(R.id.rel_parent);
                    img_pic = itemView.findViewById(R.id.img_pic);
                    imb_move = itemView.findViewById(R.id.imb_move);
                    frl_move = itemView.findViewById(R.id.frl_move);
                    frl_delete = itemView.findViewById(R.id.frl_delete);
                    frl_delete.setOnClickListener(this);
                    frl_move.setOnLongClickListener(this);
                    break;
                default:
                    rel_txt_parent = itemView.findViewById(R.id.rel_txt_parent);
                    edt_input = itemView.findViewById(R.id.edt_input);
                    edt_input.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Stores the plain text and the Editable itself at the row's current
                            // position, so a rebind can bring back spans such as emoticons.
                            // setText in setData also fires this and writes the same content back.
                            mComplexTextBeanList.get(getAdapterPosition()).setText(s.toString());
                            mComplexTextBeanList.get(getAdapterPosition()).setmEditable(s);
                        }
                    });
                    edt_input.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // Acts only on the press of Delete. Every path returns false, so the
                            // EditText still handles the key itself.
                            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && v instanceof EditText) {
                                //判断是否是空字符串
                                if (TextUtils.isEmpty(((EditText) v).getText().toString().trim() + ((EditText) v).getHint()) && mComplexTextBeanList != null && mComplexTextBeanList.size() > 0) {
                                    // The lowest position at which an empty text row may be
                                    // removed: just past the title row.
                                    int offset;
                                    if (mSubjectTypeData == null) {
                                        offset = 1;
                                    } else {
                                        offset = 2;
                                    }
                                    // Removes an empty middle row when the row before or after it
                                    // has getIsPic 1, the text value. Example without subject
                                    // type: [title, body, image, text, text(empty), image]. The
                                    // row at 4 is past offset 1, is below the last index 5, and
                                    // the row at 3 is text, so it is removed.
                                    if (getAdapterPosition() > offset && mComplexTextBeanList.size() - 1 > getAdapterPosition() && (1 == mComplexTextBeanList.get(getAdapterPosition() - 1).getIsPic() || mComplexTextBeanList.size() > getAdapterPosition() && 1 == mComplexTextBeanList.get(getAdapterPosition() + 1).getIsPic())) {
                                        mComplexTextBeanList.remove(getAdapterPosition());
                                        notifyItemRemoved(getAdapterPosition());
                                    } else if (getAdapterPosition() == offset && mComplexTextBeanList.size() > offset && offset == mComplexTextBeanList.get(getAdapterPosition() + 1).getIsPic()) {
                                        mComplexTextBeanList.remove(getAdapterPosition());
                                        notifyItemRemoved(getAdapterPosition());
                                    } else if (mComplexTextBeanList.size() - 1 == getAdapterPosition() && mComplexTextBeanList.size() > offset && mComplexTextBeanList.get(getAdapterPosition() - 1).getIsPic() == 1) {
                                        mComplexTextBeanList.remove(getAdapterPosition());
                                        notifyItemRemoved(getAdapterPosition());
                                    }
                                } else {
                                    int mLength = ((EditText) v).getText().toString().length();
                                    ((EditText) v).getText().delete(mLength, mLength);
                                }
                            }
                            return false;
                        }
                    });
                    edt_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // Any focus change closes the emoji panel.
                            mEmojiLayout.setVisibility(View.GONE);
                            if (v instanceof EditText) {
                                boolean isEmpty;
                                if (TextUtils.isEmpty(((EditText) v).getText().toString().trim()) && TextUtils.isEmpty(((EditText) v).getHint().toString().trim())) {
                                    isEmpty = true;
                                } else {
                                    isEmpty = false;
                                }
                                ((EditText) v).setCompoundDrawables(null, null, !hasFocus && isEmpty ? mDrawable : null, null);
                                if (hasFocus) {
                                    // Emoticon input goes only to rows below the title row. A
                                    // focused title row hands null to the emoji panel.
                                    mEmojiLayout.setmContentEdt(getAdapterPosition() > (mSubjectTypeData != null ? 1 : 0) ? edt_input :
                                            null);
                                } else {
                                    // Losing focus also hides the soft keyboard for this window.
                                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                }

                            }
                        }
                    });
                    break;
                case 2:
                    hRec_req_type = itemView.findViewById(R.id.hRec_req_type);
                    ryc_type = itemView.findViewById(R.id.ryc_type);
                    break;
                case -2:
                    txt_subject_select = itemView.findViewById(R.id.txt_subject_select);
                    break;
            }
            // Scales the row's design-size dimensions to the screen.
            AutoUtils.autoSize(itemView);
        }

        //设置参数
        public void setData() {
            // getData returns null for NO_POSITION (-1) or an index past the end, so a holder that
            // is no longer bound to a row does nothing.
            ComplexTextBean mComplexTextBean = getData(getAdapterPosition());
            if (mComplexTextBean == null) {
                return;
            }
            float px_12 = BaseUtil.AutoPX(12, mContext);
            switch (mViewType) {
                case 0:
                    int px_60 = (int) BaseUtil.AutoPX(60, mContext);
                    rel_parent.setRoundLayoutRadius(px_12);
                    // With mHeight 0 the layout's own height stays. Otherwise the image gets a
                    // fixed height and 60 design-px side margins, and the delete button is hidden
                    // while rows are small.
                    if (mHeight != 0) {
                        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeight);
                        mLayoutParams.setMargins(px_60, 0, px_60, 0);
                        rel_parent.setLayoutParams(mLayoutParams);
                        frl_delete.setVisibility(mHeight == PostActivity.SMALL_HEIGHT ? View.GONE : View.VISIBLE);
                    }
                    // The move handle's icon depends on whether rows are currently small.
                    imb_move.setBackgroundDrawable(mContext.getResources().getDrawable(mHeight == PostActivity.SMALL_HEIGHT ? R.mipmap.icon_post_move : R.mipmap.icon_move));
                    // Loads the bean's image path as a bitmap into the row's ImageView.
                    Glide.with(mContext).load(mComplexTextBean.getImage()).asBitmap().into(new BitmapImageViewTarget(img_pic) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            img_pic.setImageBitmap(resource);
                        }

                    });
                    break;
                case 2:

                    // Layout managers and adapters are made only once per view and reused on later
                    // binds. The two type adapters are fields of the outer adapter, so any type
                    // row shares them.
                    if (hRec_req_type.getLayoutManager() == null) {
                        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                        hRec_req_type.setLayoutManager(mLinearLayoutManager);

                        hRec_req_type.setNestedScrollingEnabled(false);
                        hRec_req_type.setHasFixedSize(true);
                    }
                    if (mPostParentTypeAdapter == null) {
                        mPostParentTypeAdapter = new PostParentTypeAdapter(mContext, mPostParentTypeData);
                        mPostParentTypeAdapter.setmSelectPostion(mTagPostion);
                        mPostParentTypeAdapter.setOnMoreListener(new PostParentTypeAdapter.OnMoreListener() {
                            @Override
                            public void onMoreClick() {

                            }
                        });
                        // On choosing a different parent, refills the same child list object the
                        // child adapter already holds and records the parent's sort id. Example:
                        // choosing index 2, whose optionlist has 3 entries, leaves those 3 entries
                        // in the list, sets mParentTypeID to its sortid and sets mTagPostion to 2.
                        // With a null entry or optionlist, the id stays "" and the list stays
                        // empty.
                        mPostParentTypeAdapter.setmOnSelectListener(new PostParentTypeAdapter.onSelectListener() {
                            @Override
                            public void onSelect(int mPostion) {
                                if (mTagPostion != mPostion) {
                                    if (mPostChildTypeData == null) {
                                        mPostChildTypeData = new ArrayList<>();
                                    } else {
                                        mPostChildTypeData.clear();
                                    }
                                    mParentTypeID = "";
                                    if (mPostParentTypeData.get(mPostion) != null && mPostParentTypeData.get(mPostion).getOptionlist() != null) {
                                        mParentTypeID = mPostParentTypeData.get(mPostion).getSortid();
                                        mPostChildTypeData.addAll(mPostParentTypeData.get(mPostion).getOptionlist());
                                    }
                                    mTagPostion = mPostion;
                                    // The child adapter exists by the time of any selection,
                                    // because it is created further down in this same setData
                                    // call.
                                    mPostChildTypeAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                    if (hRec_req_type.getAdapter() == null) {
                        hRec_req_type.setAdapter(mPostParentTypeAdapter);
                    }
                    // The child adapter is built around this exact list object, so it must exist
                    // first. Later refills clear and re-add into it rather than replacing it.
                    if (mPostChildTypeData == null) {
                        mPostChildTypeData = new ArrayList<>();
                    }
                    if (mPostChildTypeAdapter == null) {
                        mPostChildTypeAdapter = new PostChildTypeAdapter(R.layout.item_post_type_child_item, mPostChildTypeData, mRxManager);
                    }
                    if (ryc_type.getLayoutManager() == null) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                        ryc_type.setLayoutManager(linearLayoutManager);
                    }
                    if (ryc_type.getAdapter() == null) {
                        ryc_type.setAdapter(mPostChildTypeAdapter);
                    }
                    break;
                default:
                    int px_40 = (int) BaseUtil.AutoPX(40, mContext);
                    // A recycled row may be bound to a different bean, so focus is dropped before
                    // its text is replaced.
                    edt_input.clearFocus();
                    // Restores the stored Editable, spans included, and puts the cursor at its
                    // end. A missing or empty Editable leaves the field blank.
                    if (mComplexTextBean.getmEditable() != null && !TextUtils.isEmpty(mComplexTextBean.getmEditable().toString())) {
                        edt_input.setText(mComplexTextBean.getmEditable());
                        edt_input.setSelection(mComplexTextBean.getmEditable().length());
                    } else {
                        edt_input.setText("");
                    }

                    // index is the title row's position, and index + 1 is the body row's.
                    int index = mSubjectTypeData == null ? 0 : 1;
                    // The title row gets the first hint, the body row the second, and every other
                    // text row an empty hint.
                    edt_input.setHint(index == getAdapterPosition() ? "\u6807\u9898(\u9009\u586b)" : index + 1 == getAdapterPosition() ? "\u8bf7\u8f93\u5165\u6b63\u6587" : "");
                    // In small mode, each non-empty row other than the title gets a dashed red
                    // rounded border with 25 design-px padding. The body row also gets a 35
                    // design-px top margin.
                    if (mHeight == PostActivity.SMALL_HEIGHT && index != getAdapterPosition() && !TextUtils.isEmpty(edt_input.getText().toString().trim())) {
                        //当前是被激活可点击状态
                        if (edt_input.getTag() == null || (edt_input.getTag() != null && 1 != Integer.parseInt(edt_input.getTag().toString()))) {
                            int mPadding = (int) BaseUtil.AutoPX(25, mContext);
                            edt_input.setPadding(mPadding, mPadding, mPadding, mPadding);
                            int top = (int) BaseUtil.AutoPX(35, mContext);
                            int bottom = (int) BaseUtil.AutoPX(23, mContext);
                            RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) edt_input.getLayoutParams();
                            mLayoutParams.setMargins(mLayoutParams.leftMargin, index + 1 != getAdapterPosition() ? 0 : top
                                    , mLayoutParams.rightMargin, index != getAdapterPosition() ? 0 : bottom);
                            GradientDrawable mGradientDrawable = new GradientDrawable();
                            mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                            mGradientDrawable.setCornerRadius(px_12);
                            // Stroke of 3 px in red, with 16 px dashes and 14 px gaps.
                            mGradientDrawable.setStroke(3, Color.RED, 16, 14);
                            edt_input.setBackgroundDrawable(mGradientDrawable);
                            edt_input.setTag(1);
                        }
                    } else {
                        if (edt_input.getTag() == null || (edt_input.getTag() != null && 2 != Integer.parseInt(edt_input.getTag().toString()))) {
                            // Plain style: 40 design-px top and bottom padding on a transparent
                            // background.
                            edt_input.setPadding(0, px_40, 0, px_40);
                            edt_input.setBackgroundColor(Color.TRANSPARENT);
                            edt_input.setTag(2);
                        }
                    }

                    if (index == getAdapterPosition()) {
                        // The same tag scheme on the parent: the title row gets the bottom-line
                        // background, and every other row is transparent.
                        if (rel_txt_parent.getTag() == null || (rel_txt_parent.getTag() != null && 1 != Integer.parseInt(rel_txt_parent.getTag().toString()))) {
                            rel_txt_parent.setBackgroundResource(R.drawable.shape_line_bottom);
                            rel_txt_parent.setTag(1);
                        }
                    } else {
                        if (rel_txt_parent.getTag() == null || (rel_txt_parent.getTag() != null && 2 != Integer.parseInt(rel_txt_parent.getTag().toString()))) {
                            rel_txt_parent.setBackgroundColor(Color.TRANSPARENT);
                            rel_txt_parent.setTag(2);
                        }
                    }
                    // The title is capped at 22 characters and kept to one line. Other rows have
                    // no length limit.
                    edt_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(index == getAdapterPosition() ? 22 : Integer.MAX_VALUE)});
                    edt_input.setSingleLine(index == getAdapterPosition());
                    // getLineCount reflects the last layout pass. In small mode a row with more
                    // than 2 lines is clamped to 2.
                    edt_input.setMaxLines(edt_input.getLineCount() > 2 && mHeight == PostActivity.SMALL_HEIGHT ? 2 : Integer.MAX_VALUE);
                    // Shows the tag icon only on a row whose text and hint are both empty, and
                    // never in small mode.
                    edt_input.setCompoundDrawables(null, null, TextUtils.isEmpty(edt_input.getText().toString().trim() + edt_input.getHint().toString().trim()) && mHeight != PostActivity.SMALL_HEIGHT ? mDrawable : null, null);
                    // In small mode, empty rows other than the title are hidden.
                    edt_input.setVisibility(TextUtils.isEmpty(edt_input.getText().toString().trim()) && mHeight == PostActivity.SMALL_HEIGHT && index != getAdapterPosition() ? View.GONE : View.VISIBLE);
                    if (edt_input.getVisibility() == View.VISIBLE) {
                        // Example: in normal mode, the body row of a post with no images needs 4
                        // lines and every other row 1. In small mode, each non-title row needs 3.
                        edt_input.setMinLines(mHeight == PostActivity.SMALL_HEIGHT && index != getAdapterPosition() ? 3 : getAdapterPosition() == index + 1 && noPic ? 4 : 1);
                    }
                    if (getAdapterPosition() > index) {
                        // The emoticon filter is installed at most once per EditText, and only on
                        // rows below the title.
                        if (!edt_input.emoticonFilterNotNull()) {
                            SimpleCommonUtils.initEmoticonsEditText(edt_input);
                        }
                    }


                    break;
                case -2:
                    //选择类型栏
                    boolean isMust = Boolean.parseBoolean(mSubjectTypeData.getRequired());
                    txt_subject_select.setHint(isMust ? "\u5fc5\u9009" : "\u8bf7\u9009\u62e9");
                    txt_subject_select.setHintTextColor(isMust ? Color.parseColor(BaseUtil.getEndColor()) : Color.GRAY);
                    txt_subject_select.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The picker opens only when there is at least one type to choose
                            // from.
                            if (mSubjectTypeData != null && mSubjectTypeData.getTypes() != null && mSubjectTypeData.getTypes().size() > 0) {
                                ShowPop(mSubjectTypeData.getTypes(), "\u9009\u62e9\u5e16\u5b50\u7c7b\u578b", txt_subject_select);
                            }


                        }
                    });
                    break;
            }
        }

        //点击事件
        @Override
        public void onClick(View v) {
            try {
                //点击更新需要按住拖动后才能点击哟,否则是无效的
                if (v == itemView && itemTouchHelper != null) {
                    mItemOnClickListener.onItemClick(v, getAdapterPosition());
                } else if (v.getId() == R.id.frl_delete) {
                    //删除时,如果前面和后面的都是文本,那么将删除多余的文本,直接移除图片,并且删除本地图片
                    if (PostAdapter.this.getItemViewType(getAdapterPosition() - 1) == 1 && PostAdapter.this.getItemViewType(getAdapterPosition() - 1) == PostAdapter.this.getItemViewType(getAdapterPosition() + 1)) {
                        //上一个
                        int postion = mSubjectTypeData == null ? 1 : 2;
                        // Example without subject type: in [title, body, image, text(empty)] the
                        // image is at 2. The body at 1 fails the "> 2" test, so the empty row at 3
                        // is removed instead.
                        if (TextUtils.isEmpty(mComplexTextBeanList.get(getAdapterPosition() - 1).getText()) && getAdapterPosition() > (mSubjectTypeData == null ? 2 : 3)) {
                            postion = getAdapterPosition() - 1;
                            mComplexTextBeanList.remove(getAdapterPosition() - 1);
                            notifyItemRemoved(getAdapterPosition() - 1);
                        } else if (TextUtils.isEmpty(mComplexTextBeanList.get(getAdapterPosition() + 1).getText())) {
                            //下一个
                            postion = getAdapterPosition() + 1;
                            mComplexTextBeanList.remove(postion);
                            notifyItemRemoved(postion);
                        }
                    }
                    //删除本地图片
                    new File(mComplexTextBeanList.get(getAdapterPosition()).getImage()).delete();
                    mComplexTextBeanList.remove(getAdapterPosition());
                    notifyItemRemoved(getAdapterPosition());
                    int index = mSubjectTypeData == null ? 0 : 1;
                    // size is the row count when no image is left: the subject row if any, title,
                    // body, and the type row if parent types exist. Example: no subject type and
                    // parent types present gives 0 + 1 + 1 + 1 = 3.
                    int size = index + 1 + 1 + (mPostParentTypeData != null && mPostParentTypeData.size() > 0 ? 1 : 0);
                    noPic = mComplexTextBeanList.size() == size;
                    if (noPic) {
                        // The body row is rebound so it picks up the 4-line minimum for a post
                        // without images.
                        notifyItemChanged(index + 1);
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                // A neighbour lookup past either end of the list throws here, which ends the
                // handler.
                e.printStackTrace();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            switch (v.getId()) {
                case R.id.frl_move:
                    //最小化处理,还原所有图片大小
                    setHeight(PostActivity.SMALL_HEIGHT, this);
                    break;
            }
            return false;
        }

        /**
         * Picker state written by ShowPop and its wheel listener, and read by the confirm button.
         */
        private String selectedID;
        private String selectedValue;

        private List<String> names;
        private List<String> ids;

        //类型选择弹窗
        private void ShowPop(List<PostTypeResponseBean.ThreadtypesEntity.TypesEntity> list, String mTitle, TextView mTextView) {
            // The dialog spans the full screen width and is anchored to the bottom-left.
            mTextView.setClickable(true);

            final Dialog mDialog = new Dialog(mContext, R.style.pop_style);
            final LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
            View view = mLayoutInflater.inflate(R.layout.layout_select_pop, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            final WindowManager.LayoutParams localLayoutParams = mDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            mDialog.onWindowAttributesChanged(localLayoutParams);
            mDialog.addContentView(view, params);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
            GradientDrawable mCancelDrawable = new GradientDrawable();
            mCancelDrawable.setCornerRadius(10);
            mCancelDrawable.setStroke(1, mContext.getResources().getColor(R.color.font_1));
            view.findViewById(R.id.cancel).setBackgroundDrawable(mCancelDrawable);
            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            GradientDrawable mOKDrawable = new GradientDrawable();
            mOKDrawable.setCornerRadius(10);
            mOKDrawable.setColor(BaseUtil.getEndColor_int());
            view.findViewById(R.id.sure).setBackgroundDrawable(mOKDrawable);
            view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm shows the chosen name, stores its id both in the TextView's tag and
                    // in mSubjecttypeID, then closes the dialog.
                    mTextView.setText(selectedValue);
                    mTextView.setTag(selectedID);
                    mDialog.dismiss();
                    mSubjecttypeID = selectedID;
                }
            });

            TextView txt_title = view.findViewById(R.id.poptitle);
            txt_title.setText(mTitle);
            String[] values = new String[list.size()];
            names = new ArrayList<>();
            ids = new ArrayList<>();
            for (PostTypeResponseBean.ThreadtypesEntity.TypesEntity mTypesEntity : list) {
                names.add(mTypesEntity.getName());
                ids.add(mTypesEntity.getId());
            }
            names.toArray(values);
            // The first type is preselected, so confirming without turning the wheel picks index
            // 0. The list must be non-empty; the caller checks this.
            selectedValue = names.get(0);
            selectedID = ids.get(0);
            NumberPicker numberPicker = view.findViewById(R.id.np);
            numberPicker.setDisplayedValues(values);
            numberPicker.setMinValue(0);
            // The wheel's values 0 to n-1 index both the displayed names and the parallel ids
            // list.
            numberPicker.setMaxValue(values.length - 1);

            numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVlue, int newVlue) {
                    selectedValue = names.get(newVlue);
                    selectedID = ids.get(newVlue);
                }
            });
        }


    }

    /**
     * Starts true, for a post with no images.
     */
    private boolean noPic = true;

    @Override
    public MainContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the image row, 2 the type row, -2 the subject-type row, and any
        // other value the text row.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.item_post_img : viewType == 2 ? R.layout.item_post_type : viewType == -2 ? R.layout.item_post_subject_type : R.layout.item_post_text, parent, false);
        return new MainContentViewHolder(convertView, viewType);
    }


    @Override
    public void onBindViewHolder(MainContentViewHolder holder, int position) {
        // Binds, then records the holder so setHeight can rebind it without notifying the adapter.
        holder.setData();
        mMainContentViewHolderList.add(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's getIsPic value is the view type itself, not a yes/no flag.
        return mComplexTextBeanList.get(position).getIsPic();
    }

    @Override
    public int getItemCount() {
        return mComplexTextBeanList == null ? 0 : mComplexTextBeanList.size();
    }

    //获取数据
    public ComplexTextBean getData(int location) {
        ComplexTextBean mComplexTextBean = null;
        // Negative positions, including NO_POSITION, give null. An index past the end is caught
        // and also gives null.
        if (location >= 0) {
            try {
                mComplexTextBean = mComplexTextBeanList.get(location);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return mComplexTextBean;
    }

    //item点击监听接口
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }


    //====================================类型=============================================
    private List<PostTypeResponseBean.FronttypesEntity.TypesEntity> mPostParentTypeData;

    /**
     * Refills the child option list but does not notify any adapter; notifyTypeItem does both.
     */
    public void setPostParentTypeData(List<PostTypeResponseBean.FronttypesEntity.TypesEntity> mPostParentTypeData) {
        this.mPostParentTypeData = mPostParentTypeData;
        notifyTypeData();
    }

    private RxManager mRxManager;

    private PostChildTypeAdapter mPostChildTypeAdapter;

    private List<PostTypeChildBean> mPostChildTypeData;

    /**
     * Sort id of the selected parent. It is null until the first selection, and "" when the
     * selected parent has no options.
     */
    private String mParentTypeID;

    public List<PostTypeChildBean> getmPostChildTypeData() {
        return mPostChildTypeData;
    }

    public String getmParentTypeID() {
        return mParentTypeID;
    }

    private PostParentTypeAdapter mPostParentTypeAdapter;
    /**
     * Index of the selected parent type. It starts at 0, so notifyTypeData first shows the first
     * parent's options.
     */
    private int mTagPostion = 0;


    /**
     * Refills the child options, then refreshes whichever nested adapters exist.
     */
    public void notifyTypeItem() {
        notifyTypeData();
        if (mPostParentTypeAdapter != null) {
            mPostParentTypeAdapter.notifyDataSetChanged();
        }
        if (mPostChildTypeAdapter != null) {
            mPostChildTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears and refills the same list object so the child adapter sees the change. An mTagPostion
     * past the end of the parent list, or a null entry, leaves the list empty.
     */
    void notifyTypeData() {
        if (mPostChildTypeData == null) {
            mPostChildTypeData = new ArrayList<>();
        } else {
            mPostChildTypeData.clear();
        }
        if (mPostParentTypeData != null && mPostParentTypeData.size() > mTagPostion && mPostParentTypeData.get(mTagPostion) != null
                && mPostParentTypeData.get(mTagPostion).getOptionlist() != null) {
            mPostChildTypeData.addAll(mPostParentTypeData.get(mTagPostion).getOptionlist());
        }
    }
}
