/*
 * Starts payment of an existing order, named by the trade number jyddh, in a WebView. It then
 * handles the payment result that the page reports through WebViewInform. submitOrder starts true,
 * so the back key is consumed until the page reports a result. deal clears the flag on every
 * callback. deal then reads the JSON status to show a message, open the success page or close the
 * screen.
 */
package cn.com.valvovel.par.payservice.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.utils.Httpurl;
import cn.com.valvovel.par.utils.IntentUtil;
import cn.com.valvovel.par.utils.listener.interacitonwithjs.WebViewInform;
import cn.com.valvovel.par.utils.listener.interacitonwithjs.WebViewInformListener;

import com.talroro.arad.utils.JsonUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class PayToPayWapAtOnceActivity extends MyBaseActivity implements WebViewInformListener {
    @Bind(R.id.pay_to_pay_ac_once_webview)
    WebView webView;

    private boolean submitOrder;
    private WebViewInform webViewInform;
    private String jyddh;
    private String ddje;
    private String ddsj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_to_pay_wap_at_once_activity);
        ButterKnife.bind(this);
        // Starts true, unlike PayToPayWapActivity, because the payment page is opened at once;
        // back is blocked until deal runs.
        submitOrder = true;
        // The trade number from the caller is the only query value sent in the payment URL; if the
        // extra is missing, the map holds null for it.
        jyddh = getIntent().getStringExtra("jyddh");
        initWebView();
        webViewInform = new WebViewInform(this, webView);
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);//不允许缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The cache is disabled and cleared so a stale payment page is never shown.
        webView.clearCache(true);

        Map<String, String> map = new HashMap<String, String>();
        map.put("jyddh", jyddh);

        String url = Httpurl.getPayWapUrl("Alipaywap", "toalipay", map);
        webView.loadUrl(url);
        // Every link is kept inside this WebView, so the payment flow stays on this screen.
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Back is consumed while payment is pending. Otherwise the activity finishes and super still
     * runs, so the base class also sees the event.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (submitOrder) {
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes the screen only when no payment is pending, the same rule the back key applies.
     */
    private void goBack() {
        if (!submitOrder) {
            finish();
        }
    }

    @Override
    public void show() {

    }

    @Override
    public void noData() {

    }

    /**
     * Only "alipay_return" is parsed; any other type just clears submitOrder. Either way, back
     * closes the screen afterwards.
     */
    @Override
    public void deal(String type, String data, String message) {
        if (type.equals("alipay_return")) {
            submitOrder = false;
            try {
                Map<?, ?> map = JsonUtil.json2map(data);
                String status_str = (String) map.get("status");
                // "0" and any unlisted status show the server's message, "1" opens the success
                // page with trade number, amount and time, and "2" closes this screen. Unlike
                // PayToPayWapActivity, there is no "3" branch.
                if (status_str.equals("0")) {
                    String msg = (String) map.get("message");
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                } else if (status_str.equals("1")) {
                    // The trade number from the result replaces the one received in the intent.
                    jyddh = (String) map.get("jyddh");
                    ddje = (String) map.get("ddje");
                    ddsj = (String) map.get("ddsj");
                    IntentUtil.start_activity(this, PayPaySuccessActivity.class, new BasicNameValuePair("jyddh", jyddh), new BasicNameValuePair("ddje", ddje), new BasicNameValuePair("ddsj", ddsj));
                } else if (status_str.equals("2")) {
                    finish();
                } else {
                    String msg = (String) map.get("message");
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "数据转换异常", Toast.LENGTH_SHORT).show();
            }
        } else {
            submitOrder = false;
        }
    }
}
