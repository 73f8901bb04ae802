/*
 * Lets the user send free-text feedback: on create it logs a block of build and device details,
 * then wires the title bar, the submit button and a text watcher on the input. The button runs
 * submit, which checks the length, shows a progress dialog and posts the text as the "content"
 * parameter, expecting an HttpData<Boolean> reply. The page finishes only when the call succeeds
 * and the reply's flag is true. contentView is assigned only in createView, so initView depends on
 * createView having run before it.
 */
package com.mivano.bajieloan.ui.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.core.BajieApplication;
import com.mivano.bajieloan.framework.utils.PackageUtil;
import com.mivano.bajieloan.framework.utils.PrettyLog;
import com.mivano.bajieloan.framework.utils.SystemUtil;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;
import com.mivano.bajieloan.ui.view.widget.MyTextWatcher;

public class FeedBackActivity extends BaseActivity implements OnClickListener {

    private EditText contentEdit;
    private String  content;
    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Prints five labelled lines under the "apptag" tag: build type, server base address,
        // version code, the channel meta-data value and the device id from SystemUtil.
        PrettyLog.printLines("apptag", new String[]{"Build_Type: release", "BASE_SERVER_ADDRESS: https://app.service.example/v2/apis", "Version_Code: "+ PackageUtil.getVersionCode(BajieApplication.getInstance()) ,"UMENG_CHANNEL: "+PackageUtil.getMetaData(BajieApplication.getInstance(),"UMENG_CHANNEL"),"Udid: "+SystemUtil.getUdid()});
    }


    @Override
    protected View createView(Context mContext) {
        if (null == contentView) {
            contentView = View.inflate(FeedBackActivity.this,
                    R.layout.activity_feed_back, null);
        }
        return contentView;
    }

    private void initView() {
        TitleBarView titleBar = this.getTitleBar();
        titleBar.setTitleText("意见反馈");
        titleBar.setLeftImage(R.drawable.fq_titlebar_back_bg);
        titleBar.setOnOptions(new Options() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        contentView.findViewById(R.id.btn_feedback).setOnClickListener(this);
        contentEdit = (EditText) contentView.findViewById(R.id.et_feedback);
        // The watcher is given the same 200 figure that submit uses as its upper length bound.
        contentEdit.addTextChangedListener(new MyTextWatcher(this,contentEdit,200));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        content = contentEdit.getText().toString();

        // The checks run in the order empty, too long, too short. Text of 250 characters fails the
        // second check and text of 3 characters fails the third, and both show the same 5-to-200
        // hint. Only text of 5 to 200 characters inclusive reaches the request.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "请输入评论内容");
        } else if (content.length() > 200) {
            ToastUtil.showToast(this, "您的反馈是我们前进的动力（请输入5~200字的建议与意见");
        } else if (content.length() < 5) {
            ToastUtil.showToast(this, "您的反馈是我们前进的动力（请输入5~200字的建议与意见");
        } else {
            showProgressDialog();
            GsonRequest<HttpData<Boolean>> request = new GsonRequest<HttpData<Boolean>>("https://app.service.example/v2/apis/app/saveFeedback", new TypeToken<HttpData<Boolean>>() {
            }.getType());
            request.setListener(new HttpListener<HttpData<Boolean>>() {
                @Override
                public void onResponse(int code, HttpData<Boolean> data) {
                   // The dialog is dismissed before any branch runs, so it closes on success, on a
                   // false flag and on error alike.
                   dismissProgressDialog();
                    if (RequestService.isSuccess(code, data)) {
                        // If the call succeeds but the flag is false, the page stays open with the
                        // user's text still in place, so it can be sent again.
                        if (data.data){
                            finish();
                        }else {
                            ToastUtil.showToast(FeedBackActivity.this,"提交失败，请稍后再试");
                        }
                    } else {
                        // Code and body are passed on for the shared error prompt.
                        promoteUserRequestError(code, data);
                    }
                }
            }).setTag(getRequestTag()).addParam("content",content).send();
        }
    }


}
