/*
 * Copies views from an inflated layout into the fields of a CreditHomeActivity, and clears them
 * again. bind looks up each view by its numeric id with findRequiredView, which fails with the
 * quoted field description if the view is missing. It then casts the view to the field's declared
 * type with castView. unbind nulls the same eleven fields so the activity stops holding those
 * views. bind must run before any code reads the fields, and after unbind they stay null until the
 * next bind.
 */
package com.mivano.bajieloan.business.quickauth;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/** Binding code for Butter Knife. */
public class CreditHomeActivity$$ViewBinder<T extends com.mivano.bajieloan.business.quickauth.CreditHomeActivity> implements ViewBinder<T> {
  /**
   * The source argument is the root view to search. Each pair of lines uses one id for both the
   * lookup and the cast, so a view whose type does not match its field fails at the cast with the
   * same description.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558509, "field 'creditProgressId'");
    target.creditProgressId = finder.castView(view, 2131558509, "field 'creditProgressId'");
    view = finder.findRequiredView(source, 2131558510, "field 'creditProgressSpots1'");
    target.creditProgressSpots1 = finder.castView(view, 2131558510, "field 'creditProgressSpots1'");
    view = finder.findRequiredView(source, 2131558511, "field 'creditProgressContact'");
    target.creditProgressContact = finder.castView(view, 2131558511, "field 'creditProgressContact'");
    view = finder.findRequiredView(source, 2131558512, "field 'creditProgressSpots2'");
    target.creditProgressSpots2 = finder.castView(view, 2131558512, "field 'creditProgressSpots2'");
    view = finder.findRequiredView(source, 2131558513, "field 'creditProgressPhone'");
    target.creditProgressPhone = finder.castView(view, 2131558513, "field 'creditProgressPhone'");
    view = finder.findRequiredView(source, 2131558514, "field 'creditProgressSpots3'");
    target.creditProgressSpots3 = finder.castView(view, 2131558514, "field 'creditProgressSpots3'");
    view = finder.findRequiredView(source, 2131558515, "field 'creditProgressCredit'");
    target.creditProgressCredit = finder.castView(view, 2131558515, "field 'creditProgressCredit'");
    view = finder.findRequiredView(source, 2131558517, "field 'creditHomePager'");
    target.creditHomePager = finder.castView(view, 2131558517, "field 'creditHomePager'");
    view = finder.findRequiredView(source, 2131558518, "field 'creditHomePagerDotIndicator'");
    target.creditHomePagerDotIndicator = finder.castView(view, 2131558518, "field 'creditHomePagerDotIndicator'");
    view = finder.findRequiredView(source, 2131558516, "field 'creditHomePagerLineIndicator'");
    target.creditHomePagerLineIndicator = finder.castView(view, 2131558516, "field 'creditHomePagerLineIndicator'");
    view = finder.findRequiredView(source, 2131558508, "field 'creditGot'");
    target.creditGot = finder.castView(view, 2131558508, "field 'creditGot'");
  }

  /**
   * Nulls every field set in bind, one for one; a field added to bind needs a matching line here
   * or it keeps its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.creditProgressId = null;
    target.creditProgressSpots1 = null;
    target.creditProgressContact = null;
    target.creditProgressSpots2 = null;
    target.creditProgressPhone = null;
    target.creditProgressSpots3 = null;
    target.creditProgressCredit = null;
    target.creditHomePager = null;
    target.creditHomePagerDotIndicator = null;
    target.creditHomePagerLineIndicator = null;
    target.creditGot = null;
  }
}
