/*
 * Shows the name and ID number recognized from an ID card scan, with the card's front image, so
 * the user can confirm or edit them, then sends the confirmed values to a server check before face
 * detection. The recognized values live in the shared IdcardInfo singleton: the view reads them
 * when it is created, and nextStep writes any edits back before posting. The front image comes
 * from a static bitmap on IdcardScanActivity while it is still usable, or else from a file path
 * saved in preferences under the user's mobile number. The server's answer picks a refusal dialog,
 * an error message, or a liveness-license check that opens the face detection tip screen.
 */
package com.mivano.bajieloan.business.quickauth.idcard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.quickauth.QuickAuthStepsFragment;
import com.mivano.bajieloan.business.quickauth.data.BlackListResult;
import com.mivano.bajieloan.business.quickauth.data.IdcardInfo;
import com.mivano.bajieloan.business.quickauth.face.FaceDetectActivity;
import com.mivano.bajieloan.business.quickauth.face.FaceDetectTipActivity;
import com.mivano.bajieloan.framework.utils.BaiduLocHelper;
import com.mivano.bajieloan.framework.utils.SystemUtil;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.manager.PreferenceManager;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.fragment.BaseFragment;
import com.mivano.bajieloan.ui.view.widget.TipDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 身份信息识别信息确认
 */
public class IdcardInfoFragment extends BaseFragment {

    /**
     * The bound views are set by ButterKnife.bind in onCreateView and released in onDestroyView,
     * so they may only be touched between those two calls.
     */
    @Bind(R.id.idcard_refuse_reason)
    TextView idcardRefuseReason;
    @Bind(R.id.idcard_refuse_reason_bottom)
    LinearLayout idcardRefuseReasonBottom;
    @Bind(R.id.idcard_name)
    EditText idcardName;
    @Bind(R.id.idcard_id_number)
    EditText idcardIdNumber;
    @Bind(R.id.idcard_front_pic)
    ImageView idcardFrontPic;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quickauth_idcard_info, container, false);
        // Binding must come before loadIdcardInfo, because that method writes straight into the
        // bound fields.
        ButterKnife.bind(this, view);
        loadIdcardInfo();
        return view;
    }

    /**
     * Fills the form from the singleton, then picks an image source: the in-memory bitmap first,
     * then a saved file, and otherwise hides the picture.
     */
    private void loadIdcardInfo() {
        IdcardInfo idcardInfo = IdcardInfo.getInstance();
        idcardName.setText(idcardInfo.name);
        idcardIdNumber.setText(idcardInfo.cardId);

        Bitmap frontImage = IdcardScanActivity.frontCardImage;
        // A recycled bitmap cannot be drawn, so it is treated the same as a missing one and the
        // saved-file path is used instead.
        if (frontImage != null && !frontImage.isRecycled()) {
            idcardFrontPic.setVisibility(View.VISIBLE);
            idcardFrontPic.setImageBitmap(frontImage);
        } else {
            //try saved image file
            String path = PreferenceManager.getString(AccountManager.getInstance().getUser().mobile, "");
            // An empty string is the default for a missing preference, so no saved file means the
            // image view is hidden.
            if (TextUtils.isEmpty(path)) {
                idcardFrontPic.setVisibility(View.GONE);
            } else {
                idcardFrontPic.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage("file://" + path,idcardFrontPic, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view,  FailReason failReason) {
                        // A failed load hides the view instead of leaving an empty frame; the
                        // start and complete callbacks need no work because the loader sets the
                        // bitmap itself.
                        idcardFrontPic.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view,Bitmap bitmap) {

                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        // Cancellation is handled like failure, so no empty picture stays on
                        // screen.
                        idcardFrontPic.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.idcard_next)
    public void nextStep() {

        MobclickAgent.onEvent(getActivity(),"risk_jisu2_b4");

        // Name is checked before ID number, so when both are empty only the name toast appears.
        String name = idcardName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(getActivity(), "姓名不能为空");
            return;
        }
        String id = idcardIdNumber.getText().toString();
        if (TextUtils.isEmpty(id)) {
            ToastUtil.showToast(getActivity(), "身份证号不能为空");
            return;
        }
        // These comparisons run before the singleton is overwritten below; after that the values
        // would always be equal and the edit events would never fire.
        if (!name.equals(IdcardInfo.getInstance().name)) {
            MobclickAgent.onEvent(getActivity(),"risk_jisu2_b1");
        }
        if (!id.equals(IdcardInfo.getInstance().cardId)) {
            MobclickAgent.onEvent(getActivity(),"risk_jisu2_b2");
        }

        // The confirmed values are written back so that later steps read what the user accepted,
        // not the raw scan result.
        IdcardInfo.getInstance().name = name;
        IdcardInfo.getInstance().cardId = id;

        //判断是黑名单还是没有次数
        showProgressDialog();
        //下一步去验证人脸
        new GsonRequest<HttpData<BlackListResult>>("https://app.lender.example/v2/apis/risk/quickcredit/checkIdcardValidity", new TypeToken<HttpData<BlackListResult>>() {
        }.getType())
                .setListener(new HttpListener<HttpData<BlackListResult>>() {
                    @Override
                    public void onResponse(int what, HttpData<BlackListResult> response) {
                        if (RequestService.isSuccess(what, response)) {
                            if (response.data == null) {
                                dismissProgressDialog();
                                ToastUtil.showToast(getActivity(), "检查身份证信息失败");
                            } else {
                                //校验可用次数和是否是黑名单数据
                                IdcardInfo.getInstance().chanceLeft = response.data.usableNum;
                                if (response.data.isBlack) {//黑名单
                                    dismissProgressDialog();
                                    if (IdcardInfo.getInstance().chanceLeft <= 0) {
                                        showInvalidIdcardDialog();
                                    } else {
                                        showBlacklistDialog();
                                    }
                                } else {
                                    if (IdcardInfo.getInstance().chanceLeft <= 0) {
                                        dismissProgressDialog();
                                        showInvalidIdcardDialog();
                                    } else {
                                        startFaceDetect();
                                        // The location request starts at once and does not wait
                                        // for the license check that startFaceDetect may have
                                        // begun.
                                        BaiduLocHelper.requestLocation(0);
                                    }
                                }
                            }
                        } else {
                            dismissProgressDialog();
                            // A response with code 3000 shows the server's own message in a
                            // dialog. Every other failure goes to showRequestError, and code 5010 then
                            // also leaves this screen through back navigation.
                            if(response != null && 3000 == response.code){
                                showMessageDialog(response.message);
                            }else{
                                showRequestError(what,response);
                                if (response != null && 5010 == response.code) {
                                    getActivity().onBackPressed();
                                }
                            }
                        }
                    }
                })
                .setMethod(Request.Method.POST)
                .addParam("name", name)
                .addParam("cardId",id)
                .setTag(getRequestTag())
                .send();
    }

    /**
     * Skips the license fetch when the static licenseAuthorized flag is already set. Because the
     * flag is static, one successful check covers every later visit in the same process.
     */
    void startFaceDetect() {
        if (FaceDetectActivity.licenseAuthorized) {
            dismissProgressDialog();
            Intent intent = new Intent(getActivity(), FaceDetectTipActivity.class);
            startActivity(intent);
            return;
        }

        //确保在子线程运行, 防止拥堵
        new AsyncTask<Void, Integer, Boolean>() {

            // Both onCancelled overloads dismiss the dialog, so a cancelled task does not leave
            // the progress spinner on screen.
            @Override
            protected void onCancelled(Boolean aBoolean) {
                super.onCancelled(aBoolean);
                dismissProgressDialog();
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                dismissProgressDialog();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // Fetches the liveness license over the network for this device's id, then counts
                // it as granted only when checkCachedLicense returns a value above zero.
                Manager manager = new Manager(getActivity());
                LivenessLicenseManager licenseManager = new LivenessLicenseManager(getActivity());
                manager.registerLicenseManager(licenseManager);
                manager.takeLicenseFromNetwork(SystemUtil.getUdid());
                return licenseManager.checkCachedLicense() > 0L;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                // The dialog is dismissed before the activity check, so it closes even when the
                // screen is already gone.
                dismissProgressDialog();
                if (aBoolean) {
                    // The flag is set before the null check, so a license granted after the
                    // fragment detaches is still remembered for the next attempt.
                    FaceDetectActivity.licenseAuthorized = true;
                    // The fragment may be detached by the time the task finishes.
                    if (getActivity() == null) return;
                    Intent intent = new Intent(getActivity(), FaceDetectTipActivity.class);
                    startActivity(intent);
                } else {
                    if (getActivity() != null) {
                        // The failure toast needs an activity context, so it is skipped when the
                        // fragment is detached.
                        ToastUtil.showToast(getActivity(), "SDK联网授权失败");
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @OnClick(R.id.idcard_re_recog)
    public void reRecogIdcard() {
        // Clears all three scanned images and the recognized info, so the next scan starts from
        // nothing and loadIdcardInfo cannot reuse stale data.
        MobclickAgent.onEvent(getActivity(),"risk_jisu2_b3");
        IdcardScanActivity.frontCardImage = null;
        IdcardScanActivity.backCardImage = null;
        IdcardScanActivity.portraitImage = null;
        IdcardInfo.setInstance(null);
        // Asks the steps container to show step 0 after the shared state is cleared.
        QuickAuthStepsFragment.showStep(0);
    }

    /**
     * Shown when no checks remain; its text matches showBlacklistDialog, so the user cannot tell
     * the two cases apart. Both buttons only close the dialog.
     */
    void showInvalidIdcardDialog() {
        final TipDialog dialog = new TipDialog(getActivity());
        // Only the first label is given here, while showMessageDialog gives only the second, so
        // the two dialogs show their single button in different slots.
        dialog.setButtonTexts("确定", null);
        dialog.setContent("您的身份信息不符合要求");
        dialog.setSelectListener(new TipDialog.SelectListenerInterface() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    void showBlacklistDialog() {
        final TipDialog dialog = new TipDialog(getActivity());
        dialog.setButtonTexts("确定", null);
        dialog.setContent("您的身份信息不符合要求");
        dialog.setSelectListener(new TipDialog.SelectListenerInterface() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    /**
     * Shows the server's message as sent; it is used for responses carrying code 3000.
     */
    void showMessageDialog(String  message) {
        final TipDialog dialog = new TipDialog(getActivity());
        dialog.setButtonTexts(null, "确定");
        dialog.setContent(message);
        dialog.setSelectListener(new TipDialog.SelectListenerInterface() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

}
