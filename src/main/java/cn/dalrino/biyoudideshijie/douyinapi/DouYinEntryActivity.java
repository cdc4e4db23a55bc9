/*
 * Receives the Douyin SDK's authorization result and turns a granted authorization into an app
 * login. onCreate hands the launching intent to the SDK with this activity as handler. A
 * successful authorization's code then goes to getAccessToken, and a refused one posts a cancel
 * event. getAccessToken chains two GET requests: the first trades the code for an access token and
 * open_id, and the second uses them to fetch the user's profile. A profile with open_id, nickname
 * and union_id becomes a LoginRequest posted on the event bus.
 */
package cn.dalrino.biyoudideshijie.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.dalrino.biyoudideshijie.feature.login.data.DouyinUserInfo;
import cn.dalrino.biyoudideshijie.feature.login.data.LoginRequest;
import cn.dalrino.biyoudideshijie.utils.OkHttpUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {

    /**
     * Created in onCreate and used there to dispatch the intent.
     */
    DouYinOpenApi douYinOpenApi;

    /**
     * Request failures and an unparsable token answer end in the same toast; only a complete
     * profile ends in a login event.
     */
    private void getAccessToken(String code) {

        OkHttpUtils.get(System.getProperty("douyin.apiUrl", "https://open.douyin.com") + "/oauth/access_token?" + /*a setting may point it elsewhere*/
                "client_key=YOUR_CLIENT_KEY&client_secret=YOUR_CLIENT_SECRET&code="+code+"&grant_type=authorization_code", new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(DouYinEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                // Declared outside the try so the second request can use them once parsing
                // succeeds.
                String token = null;
                String open_id = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The token fields sit inside a nested data object. getString returns it as
                    // JSON text, which is parsed again on the next line.
                    String data = jsonObject.getString("data");
                    JSONObject json = new JSONObject(data);
                    token = json.getString("access_token");
                    open_id = json.getString("open_id");
                } catch (JSONException e) {
                    // No token in the answer (an invalid or expired code): the login has failed.
                    e.printStackTrace();
                    Toast.makeText(DouYinEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Both values from the first answer go into the query. The callback's type
                // parameter asks for the answer as a DouyinUserInfo rather than raw text.
                OkHttpUtils.get(System.getProperty("douyin.apiUrl", "https://open.douyin.com") + "/oauth/userinfo?" +
                        "access_token=" + token + "&open_id=" + open_id, new OkHttpUtils.ResultCallback<DouyinUserInfo>() {
                    @Override
                    public void onFailure(Exception e) {
                        Toast.makeText(DouYinEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(DouyinUserInfo ret) {
                        // If data is null or any of the three fields is empty, nothing happens: no
                        // toast, no event, and no finish from this callback.
                        if(ret.getData() != null){
                            String uid = ret.getData().getOpen_id();
                            String nickName = ret.getData().getNickname();
                            String unionId = ret.getData().getUnion_id();

                            if(!StringUtils.isEmpty(uid) && !StringUtils.isEmpty(nickName) && !StringUtils.isEmpty(unionId)){
                                LoginRequest request = new LoginRequest();
                                // union_id fills both unionid and douyinId; open_id is only
                                // checked for emptiness and is not sent.
                                request.setUnionid(unionId);
                                request.setDouyinId(unionId);
                                request.setNick(nickName);
                                request.setProvider("douyin");
                                LiveEventBus.get("DOUYIN_LOGIN_SUCCESS").post(request);
                                finish();
                            }
                        }
                    }
                });

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        douYinOpenApi = DouYinOpenApiFactory.create(this);

        douYinOpenApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onErrorIntent(Intent intent) {
        Toast.makeText(this, "intent出错啦", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are only logged; this activity acts on responses.
        LogUtils.d(baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Type 2 is an authorization response
        if (baseResp.getType() == 2) {
            // The cast relies on the type check above.
            Authorization.Response response = (Authorization.Response) baseResp;
            if (baseResp.isSuccess()) {
                getAccessToken(response.authCode);
            }else{
                // A denied or cancelled authorization posts true under CANCEL_LOGIN and shows the
                // SDK's error message.
                LiveEventBus.get("CANCEL_LOGIN").post(true);
                ToastUtils.showShort(baseResp.errorMsg);
            }
            // The activity closes right after starting the token exchange, without waiting for its
            // result.
            finish();
        }
        else{
            // Any other response type is ignored, and the activity just closes.
            finish();
        }
    }
}
