/*
 * Shows the outcome of a face-verification attempt and decides what its single button does next. A
 * FaceDetectResultEvent arrives on the main thread, and showResult draws one of three states:
 * hidden, failed or passed. It reads the score and remaining chances from the shared IdcardInfo
 * singleton and may lower that count. When IdcardInfo flags a failed detection, saveFaceAuthNum
 * sends the card id to the server, and the reply overwrites chanceLeft. nextStepOrReDetect then
 * uses faceVerified and chanceLeft to advance, finish or start another detection.
 */
package com.mivano.bajieloan.business.quickauth.face;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.quickauth.QuickAuthActivity;
import com.mivano.bajieloan.business.quickauth.QuickAuthStepsFragment;
import com.mivano.bajieloan.business.quickauth.data.IdcardInfo;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.fragment.BaseFragment;

import de.greenrobot.event.EventBus;

public class FaceDetectResultFragment extends BaseFragment {

    @Bind(R.id.face_detect_score)
    TextView faceDetectScore;
    @Bind(R.id.face_detect_result)
    TextView faceDetectResult;
    @Bind(R.id.face_detect_chance_left)
    TextView faceDetectChanceLeft;
    @Bind(R.id.face_detect_next_step)
    Button faceDetectNextStep;
    @Bind(R.id.face_detect_container)
    LinearLayout faceDetectContainer;
    @Bind(R.id.face_detect_title)
    TextView faceDetectTitle;

    /**
     * Set only by a passing score and never cleared, so once true the button always advances
     * rather than retrying.
     */
    private boolean faceVerified = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_face_detect_result, container, false);
        // Binding must come before showResult(0), which uses faceDetectContainer and would hit a
        // null field otherwise.
        ButterKnife.bind(this, view);
        // Starts with the result area invisible until an event supplies a real result id.
        showResult(0);

        // Registered only after the views are bound, so an event delivered now finds them ready.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * @param resultId 传0时隐藏结果区域
     */
    private void showResult(int resultId) {
        if (resultId == 0) {
            faceDetectContainer.setVisibility(View.INVISIBLE);
        } else {
            faceDetectContainer.setVisibility(View.VISIBLE);
            if (resultId == R.string.face_detect_ok) {
                // A face_detect_ok result still fails below 60: a score of 59.9 shows "59" (the
                // int cast truncates) and costs a chance, while 60 passes.
                if (IdcardInfo.getInstance().score < 60) {
                    // Lowered locally each time this is shown, so showing the same failing result
                    // twice uses two chances; a server reply from saveFaceAuthNum can later
                    // replace the value.
                    IdcardInfo.getInstance().chanceLeft--;
                    faceDetectTitle.setText("得分");
                    faceDetectScore.setText("" + (int) IdcardInfo.getInstance().score);
                    faceDetectTitle.setBackgroundColor(getResources().getColor(R.color.BA));
                    faceDetectContainer.setBackgroundResource(R.mipmap.bg_fd_result_fail);
                    faceDetectScore.setTextColor(getResources().getColor(R.color.BA));
                    faceDetectScore.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.width_43dp));
                    faceDetectResult.setText("系统判断不是同一个人，验证失败");
                    faceDetectResult.setTextColor(getResources().getColor(R.color.BA));
                    faceDetectResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size_14sp));
                    faceDetectChanceLeft.setText("您还有" + IdcardInfo.getInstance().chanceLeft + "次机会");
                    faceDetectChanceLeft.setTextColor(getResources().getColor(R.color.a212A41));
                    faceDetectChanceLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size_14sp));
                    faceDetectChanceLeft.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.width_43dp));
                    // Example: with 1 chance before this attempt, the decrement leaves 0, so the
                    // button reads exit, and nextStepOrReDetect finishes the activity instead of
                    // retrying.
                    faceDetectNextStep.setText(IdcardInfo.getInstance().chanceLeft == 0 ? "退出" : "重新检测");
                } else {
                    // Remembered for nextStepOrReDetect, which checks this flag rather than the
                    // score.
                    faceVerified = true;
                    faceDetectTitle.setText("结果");
                    faceDetectScore.setText(" ");
                    faceDetectTitle.setBackgroundColor(getResources().getColor(R.color.a212A41));
                    faceDetectContainer.setBackgroundResource(R.mipmap.bg_fd_result_succ);
                    faceDetectScore.setTextColor(getResources().getColor(R.color.a212A41));
                    faceDetectScore.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.width_23dp));
                    faceDetectResult.setText("恭喜您");
                    faceDetectResult.setTextColor(getResources().getColor(R.color.a4F7A03));
                    faceDetectResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_txt_size_16sp));
                    faceDetectChanceLeft.setText("通过身份识别");
                    faceDetectChanceLeft.setTextColor(getResources().getColor(R.color.a222F7B));
                    faceDetectChanceLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_txt_size_16sp));
                    faceDetectChanceLeft.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.width_23dp));
                    faceDetectNextStep.setText(QuickAuthActivity.isLastStep() ? "完成" : "下一步");
                }
            } else {
                // Any other nonzero id is treated as a string resource that explains the failure
                // and is shown below. Unlike a low score, this path does not change chanceLeft.
                faceDetectTitle.setText("检测结果");
                faceDetectTitle.setBackgroundColor(getResources().getColor(R.color.BA));
                faceDetectContainer.setBackgroundResource(R.mipmap.bg_fd_result_fail);
                faceDetectScore.setTextColor(getResources().getColor(R.color.BA));
                faceDetectScore.setText("失败");
                faceDetectScore.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.width_43dp));
                faceDetectResult.setText(resultId);
                faceDetectResult.setTextColor(getResources().getColor(R.color.BA));
                faceDetectResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size_14sp));
                faceDetectChanceLeft.setText("您还有" + IdcardInfo.getInstance().chanceLeft + "次机会");
                faceDetectChanceLeft.setTextColor(getResources().getColor(R.color.a212A41));
                faceDetectChanceLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size_14sp));
                faceDetectChanceLeft.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.width_43dp));
                faceDetectNextStep.setText(IdcardInfo.getInstance().chanceLeft == 0 ? "退出" : "重新检测");
            }
        }
    }

    /**
     * EventBus calls this method on the main thread because of its name, which is why it may
     * update views directly.
     */
    public void onEventMainThread(FaceDetectResultEvent event) {
        showResult(event.resultId);
        // Runs after showResult, so a low score has already lowered chanceLeft locally before any
        // server value replaces it.
        if (IdcardInfo.getInstance().isDetectionFail)
            saveFaceAuthNum();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbinding the views keeps a late event from reaching showResult
        // once the fields are null.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.face_detect_next_step)
    public void nextStepOrReDetect() {
        if (faceVerified) {
            // Once verified, the last step closes the activity; otherwise the flow moves to step
            // 2.
            if (QuickAuthActivity.isLastStep()) {
                getActivity().finish();
            } else {
                QuickAuthStepsFragment.showStep(2);
            }
        } else {
            // Reads chanceLeft as it stands now, which may already hold a value from the server
            // reply rather than the local decrement.
            if (IdcardInfo.getInstance().chanceLeft == 0) {
                getActivity().finish();
            } else {
                // Starts a fresh detection screen and leaves this fragment in place.
                startActivity(new Intent(getActivity(), FaceDetectActivity.class));
            }
        }

    }

    /**
     * Static and stateless: the only effect is the asynchronous update of IdcardInfo.chanceLeft
     * made by the listener.
     */
    public static void saveFaceAuthNum() {
        new GsonRequest<HttpData<Integer>>("https://app.lender.example/v2/apis/risk/quickcredit/saveCardIdFaceAuthNum",
                new FaceAuthNumType().getType())
                .setListener(new FaceAuthNumListener())
                .addParam("cardId", IdcardInfo.getInstance().cardId)
                .send();

    }

    private static final class FaceAuthNumListener implements HttpListener<HttpData<Integer>> {


        @Override
        public void onResponse(int requestCode, HttpData<Integer> response) {
            // The count changes only when the request code is 0 and the reply carries data; any
            // other reply leaves the local count as it was.
            if (requestCode == 0 && response != null && response.data != null) {
                IdcardInfo.getInstance().chanceLeft = response.data;
            }
        }
    }

    /**
     * Subclassing TypeToken keeps the full generic type HttpData<Integer>, which Gson needs in
     * order to parse data as an Integer.
     */
    private static final class FaceAuthNumType extends TypeToken<HttpData<Integer>> {
        FaceAuthNumType() {
        }
    }
}
