/*
 * A title bar view that inflates its layout into itself and drives three text slots: left, title
 * and right. Each setter fills a slot with either text or an icon. A null argument or a zero
 * resource id hides that slot instead. Clicks on the three slots are sent through onClick to the
 * Options callback given to setOnOptions. setTitleView hides all three slots and lays a custom
 * view and a bottom divider over the bar.
 */
package com.mivano.bajieloan.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.ui.view.callback.Options;

public class TitleBarView extends RelativeLayout implements View.OnClickListener
{
	private TextView leftText, rightText, titleText;
	private RelativeLayout titleBar, container;
	private Options options;
	private Context context;
	
	public TitleBarView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}
	
	public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initView(context);
	}
	
	public TitleBarView(Context context)
	{
		super(context);
		initView(context);
	}
	
	void initView(Context context)
	{
		this.context = context;
		// With this view as the root, the inflated layout is attached here and the call returns
		// this view. So container is this TitleBarView, and the lookups below search the inflated
		// children.
		container = (RelativeLayout) FrameLayout.inflate(context, R.layout.layout_titlebar, this);
		
		titleBar = (RelativeLayout) container.findViewById(R.id.titlebar_rl_container);
		leftText = (TextView) container.findViewById(R.id.titlebar_txt_left);
		titleText = (TextView) container.findViewById(R.id.titlebar_txt_title);
		rightText = (TextView) container.findViewById(R.id.titlebar_txt_right);
		
		// All three slots share this view as their listener, and onClick tells them apart by view
		// id.
		leftText.setOnClickListener(this);
		titleText.setOnClickListener(this);
		rightText.setOnClickListener(this);
	}
	
	/**
	 * 图片在文字左边
	 */
	public void setLeftImage(int resId)
	{
		// Zero means no image and hides the slot. Otherwise the text is cleared so that only the
		// left-side icon shows.
		if (resId != 0)
		{
			leftText.setVisibility(View.VISIBLE);
			leftText.setText("");
			leftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
		}
		else
		{
			leftText.setVisibility(View.GONE);
		}
	}
	
	public void setLeftDrawable(Drawable drawable)
	{
		// Same as setLeftImage, but it takes a ready Drawable, and null is what hides the slot.
		if (drawable != null)
		{
			leftText.setVisibility(View.VISIBLE);
			leftText.setText("");
			leftText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}
		else
		{
			leftText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 图片在文字左边
	 */
	public void setRightImage(int resId)
	{
		// The icon goes in the left compound position of the right-hand slot. The slot's text is
		// cleared.
		if (resId != 0)
		{
			rightText.setVisibility(View.VISIBLE);
			rightText.setText("");
			rightText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
		}
		else
		{
			rightText.setVisibility(View.GONE);
		}
	}
	
	public void setRightDrawable(Drawable drawable)
	{
		if (drawable != null)
		{
			rightText.setVisibility(View.VISIBLE);
			rightText.setText("");
			rightText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			
		}
		else
		{
			rightText.setVisibility(View.GONE);
		}
	}
	
	public void setRightText(String text)
	{
		if (text != null)
		{
			rightText.setVisibility(View.VISIBLE);
			// Removes any icon set earlier by setRightImage or setRightDrawable, so the text shows
			// alone.
			rightText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			rightText.setText(text);
		}
		else
		{
			rightText.setVisibility(View.GONE);
		}
	}
	
	public void setRightText(int resId)
	{
		if (resId != 0)
		{
			rightText.setVisibility(View.VISIBLE);
			rightText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			rightText.setText(resId);
		}
		else
		{
			rightText.setVisibility(View.GONE);
		}
	}
	
	public void setTitleText(String text)
	{
		if (text != null)
		{
			titleText.setVisibility(View.VISIBLE);
			// Removes an icon left by setTitleImage or setTitleDrawable before showing the text.
			titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			titleText.setText(text);
		}
		else
		{
			titleText.setVisibility(View.GONE);
		}
	}
	
	public void setTitleText(int resId)
	{
		if (resId != 0)
		{
			titleText.setVisibility(View.VISIBLE);
			titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			titleText.setText(resId);
		}
		else
		{
			titleText.setVisibility(View.GONE);
		}
	}
	
	public void setTitleImage(int resId)
	{
		if (resId != 0)
		{
			titleText.setVisibility(View.VISIBLE);
			// The title icon sits in the top compound position, unlike the side slots, which use
			// the left position.
			titleText.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
			titleText.setText("");
		}
		else
		{
			titleText.setVisibility(View.GONE);
		}
	}
	
	public void setTitleDrawable(Drawable drawable)
	{
		if (drawable != null)
		{
			titleText.setVisibility(View.VISIBLE);
			titleText.setText("");
			titleText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		}
		else
		{
			titleText.setVisibility(View.GONE);
		}
	}
	
	public void setTitleView(View titleView)
	{
		// The custom view replaces the three slots, so they are set to GONE rather than covered.
		hideAllTexts();
		
		// The custom view fills the parent and is centred. It is added after the inflated layout,
		// so it draws on top of the bar.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(titleView, lp);
		
		// 底部分割线
		View lineView = new View(context);
		// The divider is one pixel high, full width, grey, and pinned to the bottom edge.
		LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
		lineView.setBackgroundColor(0xffc9c9c9);
		lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		addView(lineView, lp1);
	}
	
	void hideAllTexts()
	{
		titleText.setVisibility(View.GONE);
		leftText.setVisibility(View.GONE);
		rightText.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v)
	{
		// Until setOnOptions is called, clicks on the slots are ignored.
		if (options != null)
		{
			switch (v.getId())
			{
				case R.id.titlebar_txt_left:
					options.onLeftClick();
					break;
				case R.id.titlebar_txt_right:
					options.onRightClick();
					break;
				case R.id.titlebar_txt_title:
					options.onTitleClick();
					break;
			}
		}
	}
	
	@Override
	public void setBackgroundColor(int color)
	{
		// Colours the inner bar from the layout rather than this view's own background.
		titleBar.setBackgroundColor(color);
	}
	
	public void setTitleTextColor(int color)
	{
		titleText.setTextColor(color);
	}
	
	public void setRightTextColor(int color)
	{
		rightText.setTextColor(color);
	}
	
	public void setOnOptions(Options o)
	{
		options = o;
	}
}
