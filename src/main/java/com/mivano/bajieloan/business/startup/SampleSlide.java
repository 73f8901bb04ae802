/*
 * A pager page whose whole content is one layout resource, chosen through newInstance.
 */
package com.mivano.bajieloan.business.startup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivano.bajieloan.ui.fragment.BaseFragment;

public class SampleSlide extends BaseFragment {
	private int layoutResId;

	public static SampleSlide newInstance(int layoutResId) {
		SampleSlide sampleSlide = new SampleSlide();

		Bundle args = new Bundle();
		// Kept in the arguments bundle, which the framework restores when the fragment is
		// recreated, rather than in the field alone.
		args.putInt("layoutResId", layoutResId);
		sampleSlide.setArguments(args);

		return sampleSlide;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without the argument, layoutResId stays 0.
		if (getArguments() != null && getArguments().containsKey("layoutResId")) {
			layoutResId = getArguments().getInt("layoutResId");
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the pager adds the returned view to its container itself.
		return inflater.inflate(layoutResId, container, false);
	}

}
