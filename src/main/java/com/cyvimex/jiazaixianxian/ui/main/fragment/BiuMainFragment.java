/*
 * Hosts a two-page pager, a floating action menu for shooting, taking a photo or picking images,
 * and an emoticon keyboard used to send replies for the first page's posts. initView creates the
 * child fragments and wires the keyboard, pager, tab layout and rx event handlers. Menu clicks
 * launch the recorder, camera or picker, and onActivityResult passes the captured file or the
 * picked paths to BiuPublishActivity. The keyboard's send button takes its reply target from
 * biuNewestFragment, and the menu hides while the keyboard's panel is open.
 */
package com.cyvimex.jiazaixianxian.ui.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.jiazaixianxian.R;
import com.cyvimex.jiazaixianxian.base.BaseFragment;
import com.cyvimex.jiazaixianxian.ui.biu.activity.BiuPublishActivity;
import com.cyvimex.jiazaixianxian.ui.biu.fragment.BiuNewestFragment;
import com.cyvimex.jiazaixianxian.ui.biu.fragment.BiuTopicFragment;
import com.cyvimex.jiazaixianxian.utils.BaseUtil;
import com.cyvimex.jiazaixianxian.utils.SimpleCommonUtils;
import com.cyvimex.jiazaixianxian.widget.CommonTitleBar;
import com.sj.emoji.EmojiBean;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

import mabeijianxi.camera.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import sj.keyboard.XhsEmoticonsKeyBoard;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

public class BiuMainFragment extends BaseFragment implements FuncLayout.OnFuncKeyBoardListener {
    @Bind(R.id.tl_common)
    CommonTitleBar titleBar;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.menu_red)
    FloatingActionMenu menuRed;
    @Bind(R.id.fab_shoot)
    FloatingActionButton fab_shoot;
    @Bind(R.id.fab_photograph)
    FloatingActionButton fab_photograph;
    @Bind(R.id.fab_showphoto)
    FloatingActionButton fab_showphoto;
    @Bind(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;
    /**
     * Created in initView. The send button reads the reply target and the post list from this
     * fragment at click time.
     */
    private BiuNewestFragment biuNewestFragment;
    private BiuTopicFragment biuTopicFragment;
    /**
     * mFragments and mTitles are indexed by the same pager position, so they must keep the same
     * length and order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "最新", "话题"
    };
    private MyPagerAdapter mAdapter;
    /**
     * Output file of the latest camera capture. It is set just before the camera launches, saved
     * across recreation and read back in onActivityResult.
     */
    private File tempFile;

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_biumain;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Returns the bound keyboard, which is null before bind and after the binder's unbind.
     */
    public XhsEmoticonsKeyBoard getEkBar() {
        return ekBar;
    }

    public void setEkBar(XhsEmoticonsKeyBoard ekBar) {
        this.ekBar = ekBar;
    }

    /**
     * Called from initView once ekBar is bound. It ends with dismiss, so the keyboard's panel
     * starts closed.
     */
    private void initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(getActivity(), emoticonClickListener));
        // Registering this fragment lets OnFuncPop and OnFuncClose hide and show the floating
        // menu.
        ekBar.addOnFuncKeyBoardListener(this);
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {

            }


        });
        ekBar.setEnableCol(BaseUtil.getEndColor_int());
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending requires checkLogin to pass and a non-empty message; an empty message
                // only shows a toast and nothing is sent.
                if (BaseUtil.checkLogin(getActivity())) {
                    String msg = ekBar.getEtChat().getText().toString();
                    if (StringUtils.isEmpty(msg)) {
                        ToastUitl.showShort("回复内容不能为空！");
                    } else {

                        // The payload carries the post id and the reply target's uid, cid and
                        // username from biuNewestFragment, plus the typed text. For example,
                        // typing hi gives an object whose comment is hi next to those four fields.
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("postid", biuNewestFragment.getTid());
                            obj.put("to_uid", biuNewestFragment.getPid());
                            obj.put("to_cid", biuNewestFragment.getTo_cid());
                            obj.put("to_username", biuNewestFragment.getToUser());
                            obj.put("comment", msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Besides the JSON, Replay receives the post id, the raw text and the
                        // message of the post at biuNewestFragment's current position, so that
                        // position must index into its post list.
                        biuNewestFragment.mPresenter.Replay(obj.toString(), biuNewestFragment.getTid(), msg, biuNewestFragment.getPosts().get(biuNewestFragment.getPosition()).getMessage());
                    }
                }
            }

        });
        ekBar.dismiss();
    }

    /**
     * The delete key removes text through SimpleCommonUtils. Other keys insert the emoji or
     * emoticon content at the cursor; a null object or empty content inserts nothing.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                SimpleCommonUtils.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                String content = null;
                if (o instanceof EmojiBean) {
                    content = ((EmojiBean) o).emoji;
                } else if (o instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) o).getContent();
                }

                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Inserts at the selection start without replacing any selection. For example,
                // with the cursor at 3 in abcdef, the result is abc, then the content, then def.
                int index = ekBar.getEtChat().getSelectionStart();
                Editable editable = ekBar.getEtChat().getText();
                editable.insert(index, content);
            }
        }
    };

    @Override
    protected void initView() {
        menuRed.setClosedOnTouchOutside(true);
        ekBar.Setpad();
        menuRed.setMenuButtonColorPressed(BaseUtil.getStartColor_int());
        menuRed.setMenuButtonColorNormal(BaseUtil.getEndColor_int());
        titleBar.setUser();
        // Both children are added before the adapter is set, so getCount sees two pages. The order
        // they are added fixes pages 0 and 1.
        biuNewestFragment = new BiuNewestFragment();
        biuTopicFragment = new BiuTopicFragment();
        mFragments.add(biuNewestFragment);
        mFragments.add(biuTopicFragment);
        initEmoticonsKeyBoardBar();
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(mAdapter);
        titleBar.setBiuTabLayout(vp);
        // Hide the emoticon keyboard when switching pages
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                ekBar.dismiss();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Handlers on mRxManager: HIDE_MENU and SHOW_MENU hide and show the menu button with
        // animation, and PUBLISH_SUCCESS returns the pager to the first page.
        mRxManager.on("HIDE_MENU", new Action1<Object>() {
            @Override
            public void call(Object o) {
                menuRed.hideMenuButton(true);
            }
        });
        mRxManager.on("SHOW_MENU", new Action1<Object>() {
            @Override
            public void call(Object o) {
                menuRed.showMenuButton(true);
            }
        });
        mRxManager.on("PUBLISH_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                vp.setCurrentItem(0);
            }
        });

    }


    /**
     * Serves the fixed fragment list. getItem hands out the same instances each time, and
     * FragmentPagerAdapter keeps created pages attached through the child fragment manager.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * menu_red is bound for clicks but matches no case, so tapping the main menu button does
     * nothing here beyond the menu's own behaviour.
     */
    @OnClick({R.id.menu_red, R.id.fab_shoot, R.id.fab_photograph, R.id.fab_showphoto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_shoot:
                // Recording needs both audio and camera permission; if either check fails, nothing
                // launches and the menu stays open.
                if (BaseUtil.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) &&
                        BaseUtil.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)) {
                    BaseUtil.skipCamera(getActivity());
                    menuRed.close(true);
                }

                break;
            case R.id.fab_photograph:
                if (BaseUtil.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)) {

                    Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // resolveActivity returns null when no app handles image capture; in that case
                    // a toast is shown instead of launching.
                    if (cameraIntent.resolveActivity(this.getActivity().getPackageManager()) != null) {

                        // Named by the current millisecond time, so 1234567890123 gives
                        // root/1234567890123.jpg. The file is created before its Uri is handed to
                        // the camera as EXTRA_OUTPUT.
                        tempFile = new File(FileUtils.createRootPath(getActivity()) + "/"
                                + System.currentTimeMillis() + ".jpg");

                        FileUtils.createFile(tempFile);
                        // 最后通过Intent对象启动拍照
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                        startActivityForResult(cameraIntent, REQUEST_CAMERA);
                    } else {
                        ToastUitl.showShort("打开相机失败");
                    }
                    menuRed.close(true);
                }
                break;
            case R.id.fab_showphoto:
                // Passes this fragment as the caller, so the picked paths come back to this
                // onActivityResult under REQUEST_CODE.
                BaseUtil.skipImageSelectorFragment(this, "胶卷相机", 9, REQUEST_CODE, false, true);
                menuRed.close(true);
                break;
        }

    }

    /**
     * Request codes for the two results handled in onActivityResult: 120 for picked images and 5
     * for the camera.
     */
    private int REQUEST_CODE = 120;
    private int REQUEST_CAMERA = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending capture file, so a camera result that arrives after recreation
        // still finds its path.
        if (savedInstanceState != null) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        }
    }

    // Keeps the camera's output file for onActivityResult when the fragment is recreated.
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("tempFile", tempFile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored. Each request code leads to BiuPublishActivity,
        // with either one file path or a list of paths.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CAMERA) { //相机


                // The path comes from tempFile, which the camera wrote through EXTRA_OUTPUT; the
                // returned intent is not read here.
                String filePath = tempFile.getAbsolutePath();
                Intent intent = new Intent(getActivity(), BiuPublishActivity.class);
                intent.putExtra("CAMERA_DATA", filePath);
                startActivity(intent);

            }
            if (requestCode == REQUEST_CODE) {//本地图片
                // The selector returns the chosen paths under result, and they are forwarded as
                // showPhotos.
                ArrayList<String> showPhotos = data.getStringArrayListExtra("result");

                startActivity(new Intent(getActivity(), BiuPublishActivity.class).putStringArrayListExtra("showPhotos", showPhotos));

            }
        }

    }

    /**
     * Unused; image picking goes through BaseUtil instead.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };

    /**
     * Hides the floating menu while the keyboard's function panel is open; OnFuncClose shows it
     * again.
     */
    @Override
    public void OnFuncPop(int height) {
        menuRed.hideMenu(true);
    }

    @Override
    public void OnFuncClose() {
        menuRed.showMenu(true);
    }


}
