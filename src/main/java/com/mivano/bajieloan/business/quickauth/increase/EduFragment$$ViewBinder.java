/*
 * Fills EduFragment's view fields through ButterKnife and clears them again: bind looks up each
 * view in source by the number given and casts it to the field's type, and unbind sets the same
 * fields to null. EduFragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView, so the fields hold views only between those two calls.
 */
package com.mivano.bajieloan.business.quickauth.increase;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

/**
 * Generic in T, so the same binder also serves subclasses of EduFragment.
 */
public class EduFragment$$ViewBinder<T extends EduFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.tvIdNum = finder.castView(finder.findRequiredView(source, 2131558687, "field 'tvIdNum'"), 2131558687, "field 'tvIdNum'");
        target.tvSchoolName = finder.castView(finder.findRequiredView(source, 2131558707, "field 'tvSchoolName'"), 2131558707, "field 'tvSchoolName'");
        target.rlSchoolName = finder.castView(finder.findRequiredView(source, 2131558705, "field 'rlSchoolName'"), 2131558705, "field 'rlSchoolName'");
        target.tvEduYear = finder.castView(finder.findRequiredView(source, 2131558710, "field 'tvEduYear'"), 2131558710, "field 'tvEduYear'");
        target.rlEduYear = finder.castView(finder.findRequiredView(source, 2131558708, "field 'rlEduYear'"), 2131558708, "field 'rlEduYear'");
        target.tvEduType = finder.castView(finder.findRequiredView(source, 2131558713, "field 'tvEduType'"), 2131558713, "field 'tvEduType'");
        target.rlEduType = finder.castView(finder.findRequiredView(source, 2131558711, "field 'rlEduType'"), 2131558711, "field 'rlEduType'");
        target.llEnterInfo = finder.castView(finder.findRequiredView(source, 2131558685, "field 'llEnterInfo'"), 2131558685, "field 'llEnterInfo'");
        target.llAuthing = finder.castView(finder.findRequiredView(source, 2131558691, "field 'llAuthing'"), 2131558691, "field 'llAuthing'");
        target.tvMoneyIncrease = finder.castView(finder.findRequiredView(source, 2131558694, "field 'tvMoneyIncrease'"), 2131558694, "field 'tvMoneyIncrease'");
        target.llPassedIncrease = finder.castView(finder.findRequiredView(source, 2131558693, "field 'llPassedIncrease'"), 2131558693, "field 'llPassedIncrease'");
        target.tvRefuseReason = finder.castView(finder.findRequiredView(source, 2131558696, "field 'tvRefuseReason'"), 2131558696, "field 'tvRefuseReason'");
        target.tvCommitAgain = finder.castView(finder.findRequiredView(source, 2131558697, "field 'tvCommitAgain'"), 2131558697, "field 'tvCommitAgain'");
        target.llRefuseIncrease = finder.castView(finder.findRequiredView(source, 2131558695, "field 'llRefuseIncrease'"), 2131558695, "field 'llRefuseIncrease'");
        target.tvSubmit = finder.castView(finder.findRequiredView(source, 2131558565, "field 'tvSubmit'"), 2131558565, "field 'tvSubmit'");

    }

    @Override
    public void unbind(T target) {
        target.tvIdNum = null;
        target.tvSchoolName = null;
        target.rlSchoolName = null;
        target.tvEduYear = null;
        target.rlEduYear = null;
        target.tvEduType = null;
        target.rlEduType = null;
        target.llEnterInfo = null;
        target.llAuthing = null;
        target.tvMoneyIncrease = null;
        target.llPassedIncrease = null;
        target.tvRefuseReason = null;
        target.tvCommitAgain = null;
        target.llRefuseIncrease = null;
        target.tvSubmit = null;
    }
}
