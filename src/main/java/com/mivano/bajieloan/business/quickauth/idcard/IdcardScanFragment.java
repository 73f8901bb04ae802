/*
 * Drives the two-sided ID card step of quick authentication: the user opens a scanner for each
 * side, a cropped-image event arrives through EventBus, and that side is saved to a file and
 * uploaded for OCR. Recognized fields go into the shared IdcardInfo singleton. The images live in
 * static fields of IdcardScanActivity, which this fragment reads and clears on failure. Two flags
 * record which sides passed and gate the begin button. beginRecogId then posts the collected info
 * and, on success, either backs out or shows step 1.
 */
package com.mivano.bajieloan.business.quickauth.idcard;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.megvii.licensemanager.Manager;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.quickauth.QuickAuthActivity;
import com.mivano.bajieloan.business.quickauth.QuickAuthStepsFragment;
import com.mivano.bajieloan.business.quickauth.data.IdcardInfo;
import com.mivano.bajieloan.business.quickauth.data.IdcardPo;
import com.mivano.bajieloan.business.quickauth.face.util.ConUtil;
import com.mivano.bajieloan.framework.utils.LogUtils;
import com.mivano.bajieloan.framework.utils.NetUtil;
import com.mivano.bajieloan.framework.utils.SystemUtil;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.manager.PreferenceManager;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.FileUploader;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.fragment.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class IdcardScanFragment extends BaseFragment {
    @Bind(R.id.idcard_scan_front)
    ImageView idcardScanFront;
    @Bind(R.id.idcard_scan_back)
    ImageView idcardScanBack;
    @Bind(R.id.idcard_scan_begin)
    Button idcardScanBegin;
    @Bind(R.id.idcard_scan_refuse_reason)
    TextView idcardScanRefuseReason;

    /**
     * A flag is set only after the server recognized that side and its image was still present,
     * and showErrorMessage resets it.
     */
    private boolean ocrFrontSuccess;
    private boolean ocrBackSuccess;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_idcard_scan, container, false);
        ButterKnife.bind(this, view);
        // Restores accepted images when the view is recreated; the flag check keeps a scanned but
        // unrecognized image from showing.
        if (ocrFrontSuccess && IdcardScanActivity.frontCardImage != null) {
            idcardScanFront.setImageBitmap(IdcardScanActivity.frontCardImage);
        }
        if (ocrBackSuccess && IdcardScanActivity.backCardImage != null) {
            idcardScanBack.setImageBitmap(IdcardScanActivity.backCardImage);
        }
        LogUtils.logInfoWithTag("lendapp", "onCreateView: ocrFrontSuccess=" + ocrFrontSuccess
                + ",ocrBackSuccess" + ocrBackSuccess
                + "; front=" + IdcardScanActivity.frontCardImage
                + ",back=" + IdcardScanActivity.backCardImage);
        // Begin stays disabled until both sides are recognized.
        idcardScanBegin.setEnabled(ocrFrontSuccess && ocrBackSuccess);
        idcardScanRefuseReason.setVisibility(View.GONE);
        // The refusal text appears only when the card was refused and the reason is non-empty;
        // otherwise it stays hidden.
        if (QuickAuthActivity.isCardIdRefused()) {
            String reason = QuickAuthActivity.getRefuseReason();
            if (!TextUtils.isEmpty(reason)) {
                idcardScanRefuseReason.setText(reason);
                idcardScanRefuseReason.setVisibility(View.VISIBLE);
            }
        }
        // Paired with the unregister in onDestroyView, so crop events are delivered only while the
        // views are bound.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.idcard_scan_begin)
    public void beginRecogId() {
        MobclickAgent.onEvent(getActivity(), "risk_jisu1_b3");
        // The images are checked again because showErrorMessage can clear these static fields.
        if (IdcardScanActivity.frontCardImage == null) {
            ToastUtil.showToast(getActivity(),"请扫描身份证正面(人像面)");
            return;
        }
        if (IdcardScanActivity.backCardImage == null) {
            ToastUtil.showToast(getActivity(),"请扫描身份证反面(国徽面)");
            return;
        }
        saveCardInfo();
    }

    private void saveCardInfo() {
        showProgressDialog();
        // The body carries a Boolean verdict: null data counts as acceptance, and only an explicit
        // false shows the check-failed toast.
        GsonRequest<HttpData<Boolean>> request = new GsonRequest<HttpData<Boolean>>(
                "https://api.lending.example/v2/apis/risk/quickcredit/saveCardInfoBasic",
                new TypeToken<HttpData<Boolean>>(){}.getType());
        request.setListener(new HttpListener<HttpData<Boolean>>() {
            @Override
            public void onResponse(int code, HttpData<Boolean> booleanHttpData) {
                dismissProgressDialog();
                if (RequestService.isSuccess(code, booleanHttpData)) {
                    if (booleanHttpData.data==null || booleanHttpData.data) {
                        //验证身份证信息成功
                        PreferenceManager.putString(AccountManager.getInstance().getUser().mobile, frontImagePath);
                        // If face auth has already passed, the screen is backed out of; otherwise
                        // step 1 of the steps fragment is shown.
                        if (QuickAuthActivity.isFaceAuthPassed()) {
                            // The user may have left before the answer came.
                            if (getActivity() != null)
                                getActivity().onBackPressed();
                        } else {
                            QuickAuthStepsFragment.showStep(1);
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), "核对身份证信息失败");
                    }
                } else {
                    showRequestError(code, booleanHttpData);
                }
            }
        });
        request.setMethod(Request.Method.POST);
        // IdcardInfo is the class that fillIdcardInfo writes to after each recognized side.
        request.setParams(IdcardInfo.getMapInfo());
        request.send();
    }

    @OnClick(R.id.idcard_scan_front)
    public void scanIdFront() {
        MobclickAgent.onEvent(getActivity(), "risk_jisu1_b1");
        startIdcardScan(true);
    }

    @OnClick(R.id.idcard_scan_back)
    public void scanIdBack() {
        MobclickAgent.onEvent(getActivity(), "risk_jisu1_b2");
        startIdcardScan(false);
    }

    @Override
    public void onDestroyView() {
        // The fragment unregisters before the views are unbound, so no event handler can reach the
        // nulled view fields.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * EventBus calls this on the main thread for each posted crop event. A front upload needs both
     * the card image and the portrait, while a back upload needs only its card image. If an image
     * is missing, showUploadFailure resets that side.
     */
    public void onEventMainThread(IdcardImgCroppedEvent event) {
        // side 0 is the front of the card
        if (event.side == 0) {
            if(IdcardScanActivity.frontCardImage != null && IdcardScanActivity.portraitImage != null) {
                showProgressDialog();
                uploadSide(event.side);
                return;
            }
            showUploadFailure(true);
        } else {
            if(IdcardScanActivity.backCardImage != null) {
                showProgressDialog();
                uploadSide(event.side);
                return;
            }
            showUploadFailure(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without saved state, both flags keep their default of false.
        if(savedInstanceState != null){
            ocrFrontSuccess = savedInstanceState.getBoolean(KEY_FRONT_SUCCESS, false);
            ocrBackSuccess = savedInstanceState.getBoolean(KEY_BACK_SUCCESS, false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the recognition state survives recreation; it is read back in onCreate, before
        // onCreateView uses it.
        outState.putBoolean(KEY_FRONT_SUCCESS, ocrFrontSuccess);
        outState.putBoolean(KEY_BACK_SUCCESS, ocrBackSuccess);
    }

    private static final String KEY_FRONT_SUCCESS = "KEY_FRONT_SUCCESS";
    private static final String KEY_BACK_SUCCESS = "KEY_back_SUCCESS";
    String frontImagePath;
    /**
     * Writes the side's bitmap to a file named IMG_FRONT or IMG_BACK. For the front it also saves
     * the portrait under IMG_AVATAR and keeps the front path for saveCardInfo. Back uploads pass a
     * null head path.
     */
    private void uploadSide(int side) {
        Bitmap bitmap = side == 0 ? IdcardScanActivity.frontCardImage : IdcardScanActivity.backCardImage;
        String path = ConUtil.saveBitmap(getActivity(), bitmap, side == 0 ? IMG_FRONT : IMG_BACK);
        String headPath = null;
        if(side == 0){
            frontImagePath = path;
            headPath = ConUtil.saveBitmap(getActivity(), IdcardScanActivity.portraitImage, IMG_AVATAR);
        }
        uploadIdcardFiles(side == 0, path, headPath);
    }

    private void uploadIdcardFiles(final boolean frontSide, final String path, final String headPath) {
        // The portrait is added as idcardIconFile only when a path exists, so a back upload sends
        // idcardFile alone. The capacity of 1 is only an initial size, and the map grows to hold a
        // second entry.
        ArrayMap<String, String> paths = new ArrayMap<>(1);
        paths.put("idcardFile", path);
        if (!TextUtils.isEmpty(headPath)) {
            paths.put("idcardIconFile", headPath);
        }
        FileUploader.uploadFilesWithParams("https://api.lending.example/v2/apis/risk/quickcredit/ocridcard",
                paths, null, new FileUploader.UploaderListener<HttpData<IdcardPo>>() {
                    @Override
                    public void onUploadResult(final boolean success, final HttpData<IdcardPo> httpData) {
                        // When attached, the result is handled on the UI thread through
                        // runOnUiThread. When detached, it is handled directly, where
                        // handleOcrResult still fills IdcardInfo but stops before touching any
                        // view.
                        if(getActivity() == null){
                            handleOcrResult(frontSide, success, httpData);
                        }else{
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    handleOcrResult(frontSide, success, httpData);
                                }
                            });
                        }

                    }
                }, new TypeToken<HttpData<IdcardPo>>() {
                }.getType());
    }


    /**
     * Checks run in order. An upload failure or a null body gives the generic upload failure. An
     * unsuccessful response or empty data shows the server message. A side mismatch shows the side
     * error. Only after all three pass are the fields stored and the image accepted.
     */
    private void handleOcrResult(boolean frontSide, boolean success, HttpData<IdcardPo> httpData) {
        if (!success) {
            showUploadFailure(frontSide);
            return;
        }
        if (httpData == null) {
            showUploadFailure(frontSide);
            return;
        }
        if (!httpData.isHttpSuccess() || httpData.data == null) {
            showErrorMessage(frontSide, httpData.message);
            return;
        }
        // && binds tighter than ||, so this reads (front and "front") or (back and "back"). For
        // example, a back scan that the server reports as "front" gives false.
        boolean correctSide = frontSide && "front".equals(httpData.data.side) || !frontSide && "back".equals(httpData.data.side);
        if (!correctSide) {
            showErrorMessage(frontSide, "正反面错误");
            return;
        }
        IdcardPo idcardPo = httpData.data;
        // Fields are written before the activity check, so a result that arrives after detach
        // still fills IdcardInfo.
        fillIdcardInfo(frontSide, idcardPo);
        // 显示图片到ui
        dismissProgressDialog();
        // Once the fragment is detached its views are unbound, so only the card fields are kept.
        if (getActivity() == null) return;
        // A side is marked recognized only if its images are still present. If they were cleared
        // in the meantime, the else branch reports the error and resets that side.
        if (frontSide && IdcardScanActivity.frontCardImage != null && IdcardScanActivity.portraitImage != null) {
            ocrFrontSuccess = true;
            idcardScanFront.setImageBitmap(IdcardScanActivity.frontCardImage);
        } else if (!frontSide && IdcardScanActivity.backCardImage != null) {
            ocrBackSuccess = true;
            idcardScanBack.setImageBitmap(IdcardScanActivity.backCardImage);
        } else {
            LogUtils.logDebug("IdcardScanActivity.front=" + IdcardScanActivity.frontCardImage + ",IdcardScanActivity.back=" + IdcardScanActivity.backCardImage);
            showErrorMessage(frontSide, httpData.message);
        }
        // The button is enabled when this result completes the pair. Every error path disables it
        // again.
        if (ocrFrontSuccess && ocrBackSuccess) {
            idcardScanBegin.setEnabled(true);
        }
    }

    /**
     * Static, so it runs without a fragment instance. The front side overwrites name, number,
     * address, birthday, gender, race and both image paths. The back side writes issuer, validity
     * and the reverse image, leaving the front fields untouched. A birthday of year 1990, month 5,
     * day 3 becomes "1990年5月3日".
     */
    public static void fillIdcardInfo(boolean frontSide, IdcardPo idcardPo) {
        IdcardInfo idcardInfo = IdcardInfo.getInstance();
        if (frontSide) {
            idcardInfo.name = idcardPo.name;
            idcardInfo.cardId = idcardPo.id_card_number;
            idcardInfo.address = idcardPo.address;
            idcardInfo.birthday = idcardPo.birthday.year + "年" + idcardPo.birthday.month + "月" + idcardPo.birthday.day + "日";
            idcardInfo.gender = idcardPo.gender;
            idcardInfo.race = idcardPo.race;
            idcardInfo.frontImage = idcardPo.ossPath;
            idcardInfo.headOssPath = idcardPo.idcardIconOssPath;
        } else {
            idcardInfo.issuedBy = idcardPo.issued_by;
            idcardInfo.validDate = idcardPo.valid_date;
            idcardInfo.reverseImage = idcardPo.ossPath;
        }
    }

    private void showUploadFailure(boolean frontSide) {
        showErrorMessage(frontSide, "图片上传失败，请检查网络或者重试");
    }

    /**
     * When detached, this returns at once, leaving the progress dialog, images and flags as they
     * were.
     */
    private void showErrorMessage(boolean frontSide, String msg) {
        if(getActivity() == null){
            return;
        }
        dismissProgressDialog();
        if (msg == null) {
            msg = "图片上传失败，请检查网络或者重试";
        }
        // The side-mismatch marker becomes a prompt naming the side expected. Any other message is
        // replaced by a check-network prompt when NetUtil.getNetworkOverride() returns false, and
        // is shown unchanged otherwise.
        switch (msg) {
            case "正反面错误":
                msg = "请扫描身份的" + (frontSide ? "正面(人像面)" : "反面(国徽面)");
                break;
            default:
                if (!NetUtil.getNetworkOverride()) {
                    msg = "请检查您的网络";
                }
        }
        ToastUtil.showToast(getActivity(), msg);
        // Clears the failed side's static images and restores its placeholder, so beginRecogId and
        // onCreateView cannot reuse a rejected picture. A front failure drops the portrait too,
        // because front uploads require it.
        if (frontSide) {
            idcardScanFront.setImageResource(R.drawable.idcard_scan_front);
            IdcardScanActivity.frontCardImage = null;
            IdcardScanActivity.portraitImage = null;
        } else {
            idcardScanBack.setImageResource(R.drawable.idcard_scan_back);
            IdcardScanActivity.backCardImage = null;
        }
        if (frontSide) {
            ocrFrontSuccess = false;
        } else {
            ocrBackSuccess = false;
        }
        // Any failure disables begin, even if the other side is still recognized.
        idcardScanBegin.setEnabled(false);
    }

    /**
     * Once a successful license check sets the static finishing flag, later calls skip the check
     * and open the scanner directly while the flag stays true.
     */
    private void startIdcardScan(final boolean front) {
        if (IdcardScanActivity.finishing) {
            launchScanner(front);
            return;
        }
        showProgressDialog();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                Manager manager = new Manager(getActivity());
                IDCardQualityLicenseManager idcardLicenseManager =
                        new IDCardQualityLicenseManager(getActivity());
                manager.registerLicenseManager(idcardLicenseManager);
                // A blocking network license fetch keyed by the device id, which is why it runs on
                // the thread pool executor instead of the main thread.
                manager.takeLicenseFromNetwork(SystemUtil.getUdid());

                // The check succeeds only when the cached license returns a positive value; zero
                // or below counts as failure.
                long time = idcardLicenseManager.checkCachedLicense();
                return time > 0;
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                dismissProgressDialog();
            }

            @Override
            protected void onCancelled(Boolean aBoolean) {
                super.onCancelled(aBoolean);
                dismissProgressDialog();
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                dismissProgressDialog();
                if (aBoolean) {
                    // Setting finishing here lets the next scan skip the license fetch.
                    IdcardScanActivity.finishing = true;
                    launchScanner(front);
                } else {
                    if (getActivity() != null)
                        ToastUtil.showToast(getActivity(), "SDK联网授权失败");
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
    }

    /**
     * Maps the boolean to the SDK side constant passed to IdcardScanActivity.start.
     */
    final void launchScanner(boolean front) {
        if (front) {
            IdcardScanActivity.start(getActivity(), IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT);
        } else {
            IdcardScanActivity.start(getActivity(), IDCardAttr.IDCardSide.IDCARD_SIDE_BACK);
        }
    }

    /**
     * File names for saved images; IMG_AVATAR names the portrait file saved with each front
     * upload.
     */
    private static final String IMG_AVATAR = "avatar";
    private static final String IMG_FRONT = "front";
    private static final String IMG_BACK = "back";
}
