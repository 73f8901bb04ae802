/*
 * ButterKnife binder for LoadingSpots: bind looks up the three spot views by id and stores them,
 * in order, as the views array, and unbind drops that array.
 */
package com.mivano.bajieloan.support.widgets;

import android.view.View;

import com.mivano.bajieloan.R;

import butterknife.ButterKnife;

public class LoadingSpots$$ViewBinder<T extends LoadingSpots> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if an id is missing, so all three spots must exist in the bound
    // hierarchy.
    target.views = ButterKnife.Finder.arrayOf(new View[] {
        (View) finder.findRequiredView(source, R.id.spot_one, "field 'views'"),
        (View) finder.findRequiredView(source, R.id.spot_two, "field 'views'"),
        (View) finder.findRequiredView(source, R.id.spot_three, "field 'views'")});
  }

  @Override public void unbind(T target) {
    target.views = null;
  }
}
