/*
 * Reads an incoming text message, and if its joined parts contain "验证码", hands the first
 * standalone run of 4 to 6 digits to the listener. Example: "验证码123456，5分钟内有效" yields 123456,
 * while the lookarounds keep a 7-digit run such as 1234567 from matching any 6 digits inside it.
 */
package cn.com.valvovel.par.home.login.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信广播接收者：从收到的验证码短信中取出验证码，交给监听器填入输入框
 */
public class SmsReceiver extends BroadcastReceiver {

    //验证码：前后都不是数字的4到6位数字
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    /**
     * May be null, in which case a found code is simply dropped.
     */
    private SmsListener listener;

    public interface SmsListener {
        void onreceived(String code);
    }

    public void setListener(SmsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        // 长短信分成多条，拼起来再找
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        String text = body.toString();
        if (!text.contains("验证码")) {
            return;
        }
        Matcher matcher = CODE.matcher(text);
        // Only the first match is used; any later digit run in the message is ignored.
        if (matcher.find() && listener != null) {
            listener.onreceived(matcher.group());
        }
    }
}
