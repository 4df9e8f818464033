/*
 * Shows the payment service agreement screen. On creation it inflates the layout, binds the
 * annotated view fields, titles the toolbar, shows the back button and renders the fixed agreement
 * markup into a text view. The steps must run in that order: binding searches the inflated view
 * tree, and the fields stay null until binding fills them. A click on the back button reaches
 * close through the binding and ends the activity.
 */
package cn.com.valvovel.par.payservice.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;

public class PayProtocolActivity extends MyBaseActivity{

    /**
     * Bound fields are not private because the binder writes to them directly, and they hold null
     * until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftBtn;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Bind(R.id.pay_protocol_content)
    TextView protocal;

    /**
     * This field is bound like the others, so the layout must contain a WebView with this id or
     * binding fails.
     */
    @Bind(R.id.load_html)
    WebView webView;

    /**
     * Agreement markup is rendered by Html.fromHtml into a TextView, so only the simple tags that
     * converter handles take effect. The p and br tags become paragraph and line spacing, and the
     * &nbsp; entities give the indent on the opening line.
     */
    private String html = "<p>"+"尊敬的12xue用户："+"<br />"+"&nbsp;&nbsp;&nbsp;&nbsp;欢迎您使用12Xue教育平台。12xue提供的网络服务采用收费与免费结合的方式。您须先成为12xue用户之后，才能继续进行购买服务。通过购买程序支付费用后，您就可以轻松享受对应的12xue付费服务项目。在开始购买服务项目之前，请您首先同意并接受以下服务条款。"+"</p>"+"<p>"+"一、协议条款的确认和接受"+"</p>"+"<p>"+"1.1、在您决定购买相关收费服务项目之前，请仔细阅读本收费协议条款。您必须在完全同意以下条款的前提下，才能进行购买程序。12xue将根据以下收费协议条款为您提供收费服务。您在享受12xue收费服务时必须完全、严格遵守本收费协议条款。"+"</p>"+"<p>"+"1.2、12xue根据互联网的发展和中华人民共和国有关法律、法规的变化，不断地完善服务质量并依此修改服务条款。12xue有权就本协议随时更新，且毋须另行通知。您的权利以及义务的表述、购买程序及收费标准，均以最新的服务条款为准。您如果不同意该条款的修改并不影响已发生责任及义务的承担；如果您在条款变更后继续访问或使用12xue，则视为您已经接受对本协议的修改。"+"</p>"+"<p>"+"1.3、您在进行注册程序及缴费程序过程中点击\"我同意\"按钮即表示您已仔细阅读并完全接受本收费协议下的全部条款。只有您根据提示确认其愿意支付相关费用，并通过本协议第5.2条款约定方式中的一种方式支付费用后，您才能使用该收费服务。如您拒绝支付该等费用，则不能使用相关的服务。"+"</p>"+"<p>"+"1.4、对于未明确授权给您的收费项目及其他服务的权利、收益由12xue或相关权利人所有。"+"</p>"+"<p>"+"1.5、您一旦购买12xue提供的收费服务项目，即视为您是符合中华人民共和国法律规定的具有完全民事权利能力和完全民事行为能力及能够独立承担民事责任的自然人，并了解及完全同意本收费协议的各项内容。"+"</p>"+"<p>"+"二、风险及责任"+"</p>"+"<p>"+"2.1、您须对其自身在使用12xue所提供的服务时的一切行为、行动（不论是否故意）负全部责任。"+"</p>"+"<p>"+"2.2、您应自行负责妥善且正确地保管、使用、维护其在12xue申请取得的账户及账户密码。您应对其账户密码采取必要和有效的保密措施。非12xue方面原因致使您账户密码泄漏以及因您保管、使用、维护不当造成损失的，12xue无须承担与此有关的任何责任。"+"</p>"+"<p>"+"2.3、您明确了解并同意，本协议第5.2条款约定的付费方式为代收费运营商托收的付款方式，您通过此种付费方式付费可能存在一定的商业风险（包括但不限于不法分子利用您账户或银行卡等有价卡等进行违法活动），该等风险均会给您造成相应的经济损失。为此，您同意12xue在充分履行其在本协议项下全部义务及勤勉谨慎义务的前提下不对您的前述风险和损失承担任何责任；并且，12xue不承担向不法分子追究侵权责任或者代其向您承担损失的任何责任和义务。"+"</p>"+"<p>"+"2.4、您对本服务条款及修改有任何异议，可自动放弃其资格，但不退还任何已缴纳的收费视频费用。"+"</p>"+"<p>"+"三、收费标准"+"</p>"+"<p>"+"3.1、一旦您购买了12xue的任何收费服务项目，即视为您认可该项服务标明之价格；您购买成功后，该项服务即时生效。"+""+"</p>"+"<p>"+"3.2、收费费用标准：具体每项服务的收费标准以该项服务旁边的具体标价为准。"+""+"</p>"+"<p>"+"四、购买步骤"+""+"</p>"+"<p>"+"4.1、对于具体购买操作步骤，12xue会在相关页面上做每一步的明确提示。"+""+"</p>"+"<p>"+"4.2、费用支付：收费服务费用将在您点击购买之日按照该项服务上的标示价格通过12xue账户以支付宝、财付通、在线支付等第三方代收费的方式支付。"+""+"</p>"+"<p>"+"4.3、一旦您在12xue购买收费服务成功后，则12xue将即时收取该收费项目的费用，并不提供退费服务。"+""+"</p>"+"<p>"+"五、服务周期及服务权限"+""+"</p>"+"<p>"+"5.1、每一个收费服务项目都有自己单独的服务周期，您一旦购买这个收费项目即视为认可它的服务周期。"+""+"</p>"+"<p>"+"5.2、每一个收费服务的服务周期以该项服务旁边的标注期限为准。如您未在有效时间内使用已购买的服务，视为您已全部使用，12xue概不退款。"+""+"</p>"+"<p>"+"5.3、您在线使用权限：您的使用服务周期不会因其在使用期间对节目的中断、终止、倒回等情况而延长。"+""+"</p>"+"<p>"+"六、消费明细查询"+""+"</p>"+"<p>"+"6.1、您可通过登录12xue，进入\"我的消费\"项下，点击\"我的交易\"，免费查询其消费的服务详情（包括其购买的服务名称、购买时间、标示价格、即时服务状态等）。"+""+"</p>"+"<p>"+"七、用户权利限制"+""+"<p>"+"7.1、对于您购买的收费服务，您只可以私人观看，不得用于商业、盈利等用途。"+""+"</p>"+"<p>"+"7.2、您同意不会采用收费或免费的方式，全部或部分地在任何公开场合展示您购买的收费服务，除非您的上述行为不会构成侵权。"+""+"</p>"+"<p>"+"7.3、当您购买、使用收费服务项目时，禁止有下列情况发生："+""+"</p>"+"<p>"+"7.3.1、用非法的方式或为了非法的目的使用已购买的收费服务项目；"+""+"</p>"+"<p>"+"7.3.2、将您的12xue账户有偿或无偿提供给任何第三人，并允许他通过您的账户使用非他付费购买的收费服务项目。"+""+"</p>"+"<p>"+"7.3.3、将收费服务项目复制、销售、出租或授权给任何第三方。"+""+"</p>"+"<p>"+"7.3.4、主动对12xue用于保护其收费服务项目的任何安全措施技术进行攻克、反向操作、更改、破坏或其他篡改，或协助他人进行上述行为。"+""+"</p>"+"<p>"+"7.3.5、通过非12xue认可的方式获得收费许可服务项目，或者删除收费项目上的任何所有权声明或标签。"+""+"</p>"+"<p>"+"八、变更及免责条款"+""+"</p>"+("<p>"+"8.1、12xue对收费项目的使用服务周期、购买价格保留随时变更的权利，而不需通知您。对于所有服务的中断或终止而造成的任何损失，12xue无需对您或任何第三方承担任何责任。"+"</p>"+"<p>"+"8.2、鉴于网络服务的特殊性，您同意12xue有权随时变更、中断或终止部分或全部的网络服务。12xue保留随时修改或中断服务而不需通知您的权利，对于所有服务的中断或终止而造成的任何损失，12xue无需对您或任何第三方承担任何责任。"+""+"</p>"+"<p>"+"8.3、对于因服务器的死机、网络的故障、数据库故障、软件升级、服务器维修、调整、升级等问题，或其他不可抗拒的事由，包括但不限于政府行为、自然灾害、黑客攻击等造成的服务中断和对您个人数据及资料造成的损失，12xue不承担由此对您造成的任何损失或退还任何已缴纳的收费服务费用。但12xue应尽可能事先进行通告。"+""+"</p>"+"<p>"+"8.4、您购买的服务项目使用期限中包含解决故障、服务器维修、调整、升级等所需用的合理时间，对上述情况所需用的时间12xue不予补偿并保留解释权。"+""+"</p>"+"<p>"+"8.5、12xue对任何直接、间接、偶然、特殊及继起的损害不负责任，不予赔偿。"+""+"</p>"+"<p>"+"8.6、您在使用12xue所提供的服务时，如遭受任何人身或财务的损失、损害或伤害，不论原因如何，12xue均不负责任。由于您将个人密码告知他人或与他人共享注册帐户，由此导致的任何个人资料泄露，12xue不负任何责任。"+""+"</p>"+"<p>"+"九、中断及终止服务"+""+"</p>"+"<p>"+"9.1、在某些罕见情况下，由于权利授权问题可能致使12xue上某些收费服务项目无法使用。在这种情况下，12xue不能给您退费，可以根据不同情况用其他服务项目替换方式给您补偿。"+""+"</p>"+"<p>"+"9.2、如您违反本服务条款中的内容，12xue有权在不通知您的情况下立即终止您已购买的所有服务，以及取消您的12xue账户和使用权限，但不退还任何已缴纳的收费服务费用。"+""+"</p>");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first, because Android throws if an activity's onCreate
        // does not make it.
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before binding, since every lookup searches this
        // activity's view tree and would find none of the four ids otherwise.
        setContentView(R.layout.pay_protocol_activity);

        // Binding fills every annotated field and wires the back button to close, and the three
        // field accesses below would throw on null without it.
        ButterKnife.bind(this);
        toolbarTitle.setText("服务协议");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        // Html.fromHtml turns the markup into styled text each time the screen is created, and it
        // drops tags it does not handle instead of showing them as text.
        protocal.setText(Html.fromHtml(html));
    }

    /**
     * The binder's click listener calls this method, which stays package-private so the binder can
     * reach it.
     */
    @OnClick(R.id.toolbar_leftbtn)
    void close(){
        // Finishing with no result set returns the user to the screen that started this one.
        finish();
    }
}
