/*
 * Base for the click callbacks of TitleBarView; a subclass overrides only the clicks it wants to
 * handle.
 */
package com.mivano.bajieloan.ui.view.callback;

/**
 * TitleBarView 左侧, 右侧和标题的点击回调, 默认不做任何事
 */
public abstract class Options {

    public void onLeftClick() {
    }

    public void onRightClick() {
    }

    public void onTitleClick() {
    }
}
