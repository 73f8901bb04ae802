/*
 * Shows a prompt with no title bar that either closes or sends the user on to QuickAuthActivity.
 * createView inflates the layout and keeps it in rootView; onCreate passes that view to bindViews,
 * which attaches both buttons to this activity's onClick.
 */
package com.mivano.bajieloan.business.startup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.quickauth.QuickAuthActivity;
import com.mivano.bajieloan.ui.activity.BaseActivity;

public class ActivateDialogActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView closeButton;
	private Button activateButton;
	private View rootView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// rootView is set only by createView; if it is still null here, bindViews skips all wiring
		// and the buttons do nothing.
		bindViews(rootView);
	}

	@Override
	protected View createView(Context context) {
		rootView = View.inflate(context, R.layout.activity_activate, null);
		return rootView;
	}
	
	
	private void bindViews(View view) {
		if(view != null){
			getTitleBar().setVisibility(View.GONE);
			closeButton = (ImageView)view.findViewById(R.id.activate_close_image);
			activateButton = (Button)view.findViewById(R.id.activate_btn);
			closeButton.setOnClickListener(this);
			activateButton.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activate_close_image:
			finish();
			break;
		case R.id.activate_btn:
			Intent intent = new Intent();
			intent.setClass(this, QuickAuthActivity.class);
			startActivity(intent);
			// Finishing after starting the auth screen removes this prompt from the back stack.
			finish();
			break;
		default:
			break;
		}
		
	}

}
