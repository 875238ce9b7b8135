/*
 * Shows the personal-center page: whether a user is logged in, their name, and how they logged in.
 * sumbitOrNo reads SettingsStore and passes the stored login string to setDiffWay, which shows the
 * QQ or Wechat row or a plain-text row. For "gone" it asks UserApi for the login type instead, and
 * the reply comes back through onSuccess into setDiffWay. The check reruns on resume and whenever
 * the fragment is unhidden, skipping the first such call; clicks open the name editor, follow
 * list, own posts, settings or the login guard.
 */
package com.sollemex.sixsix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollemex.sixsix.R;
import com.sollemex.sixsix.activity.ChangeActivity_;
import com.sollemex.sixsix.activity.MyAttentionActivity_;
import com.sollemex.sixsix.activity.MyCommentActivity;
import com.sollemex.sixsix.activity.SettingActivity_;
import com.sollemex.sixsix.app.LoginGuard;
import com.sollemex.sixsix.base.BaseFragment;
import com.sollemex.sixsix.model.Response.ResponseLoginWay;
import com.sollemex.sixsix.server.UserApi;
import com.sollemex.sixsix.user.SettingsStore;
import com.sollemex.sixsix.util.MessageUtils;
import com.sollemex.sixsix.util.StringUtils;
import com.sollemex.sixsix.view.ActionBarClickListener;
import com.sollemex.sixsix.view.SixActionBar;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 个人中心
 */
@EFragment(R.layout.fragment_user_info)
public class UserInfoFragment extends BaseFragment implements ActionBarClickListener {

    /**
     * topbar
     */
    @ViewById(R.id.per_top_bar)
    SixActionBar perTopBar;
    @ViewById(R.id.has_login)
    LinearLayout hasLogin;

    @ViewById(R.id.tv_name)
    TextView tvName;

    @ViewById(R.id.iv_source)
    ImageView ivSource;

    @ViewById(R.id.tv_source_iv)
    TextView tvSourceIv;
    @ViewById(R.id.login_for_three)
    RelativeLayout loginForThree;

    @ViewById(R.id.tv_source)
    TextView tvSource;

    @ViewById(R.id.tv_source_tv)
    TextView tvSourceTv;
    @ViewById(R.id.login_for_num)
    RelativeLayout loginForNum;

    @ViewById(R.id.no_login)
    TextView noLogin;

    /**
     * Request flag and tag that askNetWork uses for the login-type query.
     */
    private final int SIGN_PERSON_CENTER = 3;
    private final String REQUEST_TAG_PERSON_CENTER = "0";

    private boolean isFirstInitFm=true;

    @Override
    public boolean onActionBarClickListener(int aimId) {
        // Only aim id 16 does anything, opening settings; the method returns true for every id.
        switch (aimId){
            case 16:

                Intent in1=new Intent(getActivity(),SettingActivity_.class);
                startActivity(in1);
                break;
        }
        return true;
    }

    @AfterViews
    void afterViews(){
        perTopBar.setOnActionBarClickListerner(this);
        sumbitOrNo();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden ){
            toLogin();
        }
    }

    /**
     * 点击判断是否登录
     */
    private void toLogin() {
        // The first call after creation only clears the flag, because afterViews has just run
        // sumbitOrNo. Later resumes and unhides refresh from SettingsStore.
        if (isFirstInitFm){
            isFirstInitFm=false;
            return;
        }
        sumbitOrNo();
    }

    @Click({R.id.name, R.id.myAttention, R.id.mySend,R.id.no_login})
    public void onMyClick(View v){
        switch (v.getId()){
            case R.id.name:
                changeName();
                break;
            case R.id.myAttention:
                myAttention();
                break;
            case R.id.mySend:
                mySend();
                break;
            case R.id.no_login:
                LoginGuard.ensureLoggedIn(getActivity());
                break;
        }
    }


    /**
     * 请求个人中心数据
     */
    private UserApi userServer;
    public void askNetWork(){
        // userServer is created in onCreate, which runs before afterViews, so calls that reach
        // here from setDiffWay find it set.
        userServer.getLoginType(REQUEST_TAG_PERSON_CENTER,SIGN_PERSON_CENTER,SettingsStore.getInstance().getUid());
    }
    /**
     * 编辑按钮
     */
    public void changeName(){
        Intent in = new Intent(getActivity(), ChangeActivity_.class);
        // Passes the name currently on screen to the editor under the "name" key.
        in.putExtra("name",tvName.getText().toString());
        startActivity(in);
    }

    /**
     * 我的关注按钮
     */
    public void  myAttention(){
        Intent in = new Intent(getActivity(), MyAttentionActivity_.class);
        startActivity(in);
    }

    /**
     * 我的发表
     */
    public void  mySend(){
        MyCommentActivity.actionStart(getActivity());
    }

    @Override
    public void releaseObj() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userServer=new UserApi(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        toLogin();
    }

    @Override
    public Map<String, Object> onParams(int requestFlag) {
        return super.onParams(requestFlag);
    }

    @Override
    public void onSuccess(Object response, int what, boolean doNext) {
        super.onSuccess(response, what, doNext);
        if (response!=null){
            String userString=response.toString();
            if (StringUtils.isNotEmpty(userString)){
                ResponseLoginWay responseLoginWay=new Gson()
                        .fromJson(userString, ResponseLoginWay.class );
                // Code 0 feeds the result string into setDiffWay. Any other code, and any failure,
                // shows the network-error toast.
                if (responseLoginWay.getCode()==0){
                    String result = responseLoginWay.getResult();
                    setDiffWay(result);
                } else {
                    MessageUtils.showNetworkErrorToast(getActivity());

                }

            }

        }
    }

    /**
     * 根据不同的登录请求做不同的处理
     */
    public void setDiffWay(String result) {
        // Matching is exact and case-sensitive. "gone" requests the type from the server, "QQ" and
        // "Wechat" show the third-party row with its icon and label, and any other string is shown
        // as-is in the other row.
        if (result.equals("gone")){
            askNetWork();
        }else if (result.equals("QQ")){
            loginForThree.setVisibility(View.VISIBLE);
            loginForNum.setVisibility(View.GONE);
            ivSource.setImageResource(R.drawable.qq);
            tvSourceIv.setText(getResources().getString(R.string.qq));
        }else if (result.equals("Wechat")){
            loginForThree.setVisibility(View.VISIBLE);
            loginForNum.setVisibility(View.GONE);
            ivSource.setImageResource(R.drawable.wx);
            tvSourceIv.setText(getResources().getString(R.string.wx));
        }else {
            loginForNum.setVisibility(View.VISIBLE);
            loginForThree.setVisibility(View.GONE);
            tvSourceTv.setText(result);
        }
    }

    @Override
    public void onFailure(Exception error, int what) {
        super.onFailure(error, what);
        MessageUtils.showNetworkErrorToast(getActivity());
    }

    /**
     * 判断是否登陆
     */
    public void sumbitOrNo() {
        // A uid of "0" counts as not logged in. Otherwise the stored name is shown, and the stored
        // user name decides the login row.
        if (SettingsStore.getInstance().getUid().equals("0")){
            hasLogin.setVisibility(View.GONE);
            noLogin.setVisibility(View.VISIBLE);
        }else {
            hasLogin.setVisibility(View.VISIBLE);
            noLogin.setVisibility(View.GONE);
            tvName.setText(SettingsStore.getInstance().getName());
            setDiffWay(SettingsStore.getInstance().getUserName());
        }
    }

}
