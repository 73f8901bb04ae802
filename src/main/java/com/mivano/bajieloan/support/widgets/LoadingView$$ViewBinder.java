/*
 * ButterKnife binder for LoadingView: bind finds the info text, result image and refresh views by
 * id, casts each to its field's type and assigns it, and unbind clears all three fields.
 */
package com.mivano.bajieloan.support.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivano.bajieloan.R;

import butterknife.ButterKnife;

public class LoadingView$$ViewBinder<T extends LoadingView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent and castView fails when the view has the wrong
   * type; the field name string only labels those errors.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.info, "field 'infoTextView'");
    target.infoTextView = (TextView) finder.castView(view, R.id.info, "field 'infoTextView'");
    view = (View) finder.findRequiredView(source, R.id.loading_result, "field 'loadingResultImageView'");
    target.loadingResultImageView = (ImageView) finder.castView(view, R.id.loading_result, "field 'loadingResultImageView'");
    view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refreshButton'");
    target.refreshButton = (TextView) finder.castView(view, R.id.refresh, "field 'refreshButton'");
  }

  @Override public void unbind(T target) {
    target.infoTextView = null;
    target.loadingResultImageView = null;
    target.refreshButton = null;
  }
}
