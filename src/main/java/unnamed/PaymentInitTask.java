/*
 * Completes Facade start-up by parsing the Facade's xData JSON into plugin settings. If payments
 * are enabled, an activity exists and no adaptor is set yet, it merges server and bundled payment
 * data and picks the price-point key mnc from the combination type, device support and a province
 * filter. It then initializes payment with that key. Next it starts UMeng analytics and
 * notifications, each in its own try, and ends by calling Facade.finishInit. Later steps read
 * PluginConfig values that earlier steps set, so the order matters.
 */
package unnamed;

import android.content.Context;

import com.h.a.z.u.DeviceHelper;
import com.h.a.z.u.Facade;
import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.f.AbsPaymentAdaptor;
import com.h.a.z.u.u.PluginUtils;
import com.h.a.z.u.umeng.UMengHelper;
import com.h.a.z.u.umeng.UMengNotif;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentInitTask implements Runnable {
    final Facade facade;
    final Context context;

    public PaymentInitTask(Facade facade, Context context) {
        this.facade = facade;
        this.context = context;
    }

    @Override
    public void run() {
        PluginUtils.println("onInitializeComplete : run2");

        // parse configuration
        String mnc = null;
        boolean shouldUpdate = true;
        JSONObject config = null;
        JSONObject paymentData = null;
        try {
            // xData is parsed only when it is longer than one character; null, empty or
            // single-character text leaves paymentData null and skips the settings step.
            String str = this.facade.getXData();
            if (str != null && str.length() > 1)
                paymentData = new JSONObject(str.trim());

            if (paymentData != null) {
                // Only the "dp" object is applied as plugin properties, and this happens before
                // the HAS_PAYMENT check below reads PluginConfig.
                config = paymentData.optJSONObject("dp");
                if (config != null) {
                    PluginConfig.setProperties(config);
                }
            }
        } catch (JSONException e) {
            // Malformed xData leaves paymentData null, so the "pt" step is skipped and payment
            // uses whatever PluginConfig already holds.
            paymentData = null;
        }

        // APP Payment Item Initialization
        if (PluginConfig.HAS_PAYMENT && Facade.getActivity() != null && Facade.getPaymentAdaptor(this.facade) == null) {
            // The server "pt" object, when present, replaces the stored payment data before the
            // merge with local data.
            if (paymentData != null)
                try {
                    // paymentData is reused to hold the "pt" child; if that child is absent, the
                    // stored payment data is left unchanged.
                    paymentData = paymentData.optJSONObject("pt");
                    if (paymentData != null)
                        PluginConfig.setPaymentData(paymentData);
                } catch (Exception e) {
                    e.printStackTrace();
                    Facade.setPaymentAdaptor(this.facade, null);
                }

            try {
                JSONObject card = PluginConfig.getPaymentData();
                // localcard is the bundled origin payment data read through the context; if it is
                // null, the call below throws and the catch clears the adaptor.
                JSONObject localcard = PluginConfig.getOriginPaymentData(context);
                JSONObject tmpCard = null;

                // Example: a local {"payment":"x"} wraps the server card as {"PT": card} and saves
                // it; a local {"A":{...}} with card lacking "A" keeps card, adds "A" and sets
                // shouldUpdate.
                if (localcard.optString("payment", null) != null) {
                    shouldUpdate = true;
                    tmpCard = new JSONObject();
                    tmpCard.put("PT", card);
                } else /// 没有就拿本地的，有就拿service的
                {
                    shouldUpdate = false;
                    // tmpCard is the same object as card, so keys put below also change card in
                    // place.
                    tmpCard = card;
                    /// 从本地中找出更多项
                    Iterator<String> itK = localcard.keys();
                    while (itK.hasNext()) {
                        String key = itK.next();
                        // Only keys whose values are JSON objects are copied; string or number
                        // entries in local data are ignored, and keys card already has keep the
                        // server value.
                        if (localcard.optJSONObject(key) != null) {
                            if (!card.has(key)) {
                                shouldUpdate = true;
                                tmpCard.put(key, localcard.optJSONObject(key));
                            }
                        }
                    }
                }

                // Data is saved only when the card was wrapped or gained local keys; an unchanged
                // server card is not written back.
                if (shouldUpdate) {
                    PluginConfig.setPaymentData(tmpCard);
                }
                card = tmpCard;
                if (card != null) {
                    /// check mnc
                    if (Facade.MNC_CODE < 0 || Facade.MNC_CODE >= Facade.MNC_NAMES.length)
                        Facade.MNC_CODE = 0;
                    // The range check just above resets an out-of-range MNC_CODE to 0, so this
                    // lookup and the later ones stay inside MNC_NAMES; mnc starts as the network's
                    // own name.
                    mnc = Facade.MNC_NAMES[Facade.MNC_CODE];

                    // The combination type starts from the stored CMB_TYPE setting; the province
                    // filter and the device support check below may override it.
                    Facade.setCmbType(this.facade, PluginConfig.getSetting(this.context, PluginConfig.SETTING_IDX.CMB_TYPE));

                    /// _check filter by province
                    if (card.has("filter")) {
                        try {
                            String str = card.optString("filter", null);
                            PluginUtils.println("payment filter = " + str);
                            if (str != null) {
                                // The first rule that contains the province or starts with "all_"
                                // wins. From its first underscore on, it must contain the
                                // lowercased network name plus "_" and either the channel or
                                // "_all_". Its last character then becomes the type. E.g. province
                                // "P", name "X": "P_x_all_3" gives "_x_all_3" and type 3.
                                String[] rules = str.split(",");
                                if (rules.length > 0) {
                                    String loc = DeviceHelper.getProvince(Facade.getActivity(), false);
                                    String ch = AbsPaymentAdaptor.getChannel(Facade.getActivity());
                                    String kMnc = Facade.MNC_NAMES[Facade.MNC_CODE].toLowerCase() + "_";
                                    PluginUtils.println("payment province, channel, mnc = " + loc + ", " + ch + ", " + kMnc);

                                    str = null;
                                    for (String rule : rules) {
                                        if (rule.contains(loc) || rule.startsWith("all_")) {
                                            str = rule.substring(rule.indexOf("_"));
                                            break;
                                        }
                                    }
                                    if (str != null) {
                                        if (str.contains(kMnc) && (str.contains(ch) || str.contains("_all_"))) {
                                            str = str.substring(str.length() - 1);
                                            Facade.setCmbType(this.facade, Integer.parseInt(str));
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A non-digit last character or a null province throws here, which
                            // leaves the type as the stored setting.
                            e.printStackTrace();
                        }
                    }
                    /// check default mb setting
                    if (Facade.getCmbType(this.facade) != 2 && !DeviceHelper.isSupported(this.context)) {
                        // Devices that DeviceHelper reports as unsupported are forced to type 2,
                        // whatever the setting or filter chose.
                        Facade.setCmbType(this.facade, 2);
                    }
                    PluginUtils.println("payment mb = " + Facade.getCmbType(this.facade));
                    // Type 2 uses "360" when the card has it, else "CM". Type 3 does the same only
                    // when the card has "SKY", otherwise keeping the network name. Type 4 uses
                    // "DKCM" if present, and any other type uses the network name.
                    if (Facade.getCmbType(this.facade) == 2) // CM
                    {
                        if (card.has("360"))
                            mnc = "360";
                        else
                            mnc = "CM";
                    } else if (Facade.getCmbType(this.facade) == 3) // SKY
                    {
                        if (card.has("SKY")) {
                            if (card.has("360"))
                                mnc = "360";
                            else
                                mnc = "CM";
                        }
                    } else if (Facade.getCmbType(this.facade) == 4) // DKCM
                    {
                        if (card.has("DKCM"))
                            mnc = "DKCM";
                        else
                            mnc = Facade.MNC_NAMES[Facade.MNC_CODE];
                    } else // default
                    {
                        mnc = Facade.MNC_NAMES[Facade.MNC_CODE];
                    }

                    //// use default settings pricepoints if non
                    if (card.has("PT") && !card.has(mnc)) {
                        // If the chosen key has no entry, the default "PT" price points are copied
                        // under it, so initPayment can find data under mnc whenever "PT" exists.
                        card.put(mnc, card.getJSONObject("PT"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // After any error in the merge the adaptor is cleared, but initPayment still runs;
                // mnc stays null if the failure came before it was set.
                Facade.setPaymentAdaptor(this.facade, null);
            }
            this.facade.initPayment(mnc);
        }

        try {
            // UMeng start-up is guarded on its own, so an analytics error does not stop
            // notifications or finishInit.
            UMengHelper.onCreate(Facade.getContext(), Facade.getUMengConfig(this.facade));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (Facade.getActivity() != null)
                UMengNotif.onCreate(Facade.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the payment and UMeng steps, with the task's context.
        Facade.finishInit(this.facade, context);
    }
}
