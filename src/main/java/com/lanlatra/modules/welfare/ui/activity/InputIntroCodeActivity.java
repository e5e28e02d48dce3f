/*
 * Lets the user type an invite code and submit it to the welfare presenter, hiding the soft
 * keyboard on submit. The submit view starts disabled, and a text watcher enables it only while
 * the field holds non-whitespace text. The remaining view callbacks forward to
 * WelfareView.DefaultImpls, so sign-in, task and config results get no screen-specific handling
 * here.
 */
package com.lanlatra.modules.welfare.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.ui.binding.ViewBinder;

import com.lanlatra.basic.mvp.CreatePresenter;
import com.lanlatra.basic.mvp.PresenterProviders;
import com.lanlatra.basic.app.BaseActivity;
import com.lanlatra.basic.util.KeyboardUtils;
import com.lanlatra.basic.widget.SimpleTextView;
import com.lanlatra.modules.welfare.bean.SignInResult;
import com.lanlatra.modules.welfare.bean.WelfareConfig;
import com.lanlatra.modules.welfare.mvp.WelfarePresenter;
import com.lanlatra.modules.welfare.mvp.WelfarePresenterImpl;
import com.lanlatra.modules.welfare.mvp.WelfareView;
import com.lanlatra.welfare.R;

import kotlin.text.StringsKt;

import kotlin.Lazy;

/**
 * @ClassName: InputIntroCodeActivity
 * @Description: 输入邀请码界面
 */
@CreatePresenter(WelfarePresenterImpl.class)
public final class InputIntroCodeActivity extends BaseActivity implements WelfareView {

    /**
     * Views and presenter are looked up on the first getValue through the getters below, then
     * reused.
     */
    private final Lazy mEtIntroCode = ViewBinder.bindView(this, R.id.et_intro_code);
    private final Lazy mTvSubmit = ViewBinder.bindView(this, R.id.tv_submit);
    private final Lazy mPresenter = PresenterProviders.presenter(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_intro;
    }

    public final EditText getMEtIntroCode() {
        return (EditText) mEtIntroCode.getValue();
    }

    public final SimpleTextView getMTvSubmit() {
        return (SimpleTextView) mTvSubmit.getValue();
    }

    public final WelfarePresenter getMPresenter() {
        return (WelfarePresenter) mPresenter.getValue();
    }

    @Override
    public void initView() {
        this.bindBackButton(R.id.ib_back);
        // Without this, the submit view would be usable with an empty field right after the screen
        // opens, before any edit fires the watcher.
        this.getMTvSubmit().setEnabled(false);
        this.getMEtIntroCode().addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Submitting is only possible once a non-blank code is entered
                getMTvSubmit().setEnabled(!StringsKt.isBlank(getMEtIntroCode().getText()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.getMTvSubmit().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The raw text is sent, including any leading or trailing spaces, because only
                // blankness is checked before enabling.
                KeyboardUtils.hideSoftInput(it);
                InputIntroCodeActivity.this.getMPresenter().submitIntroCode(InputIntroCodeActivity.this.getMEtIntroCode().getText().toString());
            }
        });
    }

    @Override
    public void onWelfareConfig(WelfareConfig welfareConfig) {
        // Kotlin interface default bodies compile into DefaultImpls, which a Java implementer must
        // call explicitly to get that behavior.
        WelfareView.DefaultImpls.onWelfareConfig(this, welfareConfig);
    }

    @Override
    public void onTaskResult(int task, boolean success, Integer signInDay, int diffTime, boolean isClick) {
        WelfareView.DefaultImpls.onTaskResult(this, task, success, signInDay, diffTime, isClick);
    }

    @Override
    public void onSignIn(SignInResult signInResult) {
        WelfareView.DefaultImpls.onSignIn(this, signInResult);
    }
}
