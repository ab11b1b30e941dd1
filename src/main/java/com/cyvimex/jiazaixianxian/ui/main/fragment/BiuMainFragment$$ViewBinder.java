/*
 * Connects BiuMainFragment's annotated fields to views found in a source view, and later releases
 * them. bind must run before the fragment touches any of those fields. It looks up each id, casts
 * the view to the field's type and, for the floating menu and its three buttons, forwards clicks
 * to onClick. unbind clears all seven fields, so any use after it sees null.
 */
package com.cyvimex.jiazaixianxian.ui.main.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.cyvimex.jiazaixianxian.R;
import com.cyvimex.jiazaixianxian.widget.CommonTitleBar;

import sj.keyboard.XhsEmoticonsKeyBoard;

/**
 * Binds the fragment's views and routes clicks on the menu and its three buttons to onClick.
 */
public class BiuMainFragment$$ViewBinder<T extends BiuMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // every one of these seven views must exist in it.
    view = finder.findRequiredView(source, R.id.tl_common, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.tl_common, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.menu_red, "field 'menuRed' and method 'onClick'");
    target.menuRed = finder.castView(view, R.id.menu_red, "field 'menuRed'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive right after an accepted
    // one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_shoot, "field 'fab_shoot' and method 'onClick'");
    target.fab_shoot = finder.castView(view, R.id.fab_shoot, "field 'fab_shoot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_photograph, "field 'fab_photograph' and method 'onClick'");
    target.fab_photograph = finder.castView(view, R.id.fab_photograph, "field 'fab_photograph'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_showphoto, "field 'fab_showphoto' and method 'onClick'");
    target.fab_showphoto = finder.castView(view, R.id.fab_showphoto, "field 'fab_showphoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ek_bar, "field 'ekBar'");
    target.ekBar = finder.castView(view, R.id.ek_bar, "field 'ekBar'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the destroyed view tree be released; the fragment must not
    // use the fields again until the next bind.
    target.titleBar = null;
    target.vp = null;
    target.menuRed = null;
    target.fab_shoot = null;
    target.fab_photograph = null;
    target.fab_showphoto = null;
    target.ekBar = null;
  }
}
