/*
 * Turns a JSON user-info response into a QihooUserInfo, accepting either a wrapper with "status"
 * and "data" or a bare object holding the user fields. id, name and avatar are required, while
 * sex, area and nick are copied only when present. A parse failure or a status other than "ok"
 * yields null instead of an exception, and isValid lets callers check that a non-empty user id
 * came back.
 */
package com.h.a.z.u.f.qihoo;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QihooUserInfo {

    private String userId;
    private String name;
    private String sex;
    private String area;
    private String nick;
    private String avatar;

    /**
     * Example: {"status":"ok","data":{"id":"7","name":"a","avatar":"u"}} and the bare
     * {"id":"7","name":"a","avatar":"u"} both give an object with id "7". {"status":"error"}, an
     * empty string and null all give null.
     */
    public static QihooUserInfo parse(final String responseMessage) {

        QihooUserInfo info = null;
        if (!TextUtils.isEmpty(responseMessage)) {
            try {
                final JSONObject json = new JSONObject(responseMessage);
                String status = json.optString("status", null);
                JSONObject item = json.optJSONObject("data");

                // Without a status and data wrapper the response itself holds the user fields;
                // a status that is present is always honoured
                if (TextUtils.isEmpty(status)) {
                    status = "ok";
                    item = json;
                } else if (item == null) {
                    item = json;
                }

                if (status != null && status.equals("ok")) {
                    // getString throws when any of these three keys is missing, and info is
                    // created only afterwards, so the result stays null in that case.
                    final String userId = item.getString("id");
                    final String name = item.getString("name");
                    final String avatar = item.getString("avatar");
                    info = new QihooUserInfo();
                    info.setUserId(userId);
                    info.setName(name);
                    info.setAvatar(avatar);

                    if (item.has("sex")) {
                        final String sex = item.getString("sex");
                        info.setSex(sex);
                    }

                    if (item.has("area")) {
                        final String area = item.getString("area");
                        info.setArea(area);
                    }

                    if (item.has("nick")) {
                        final String nick = item.getString("nick");
                        info.setNick(nick);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return info;

    }

    /**
     * A non-null result from parse always has userId set, but it can be an empty string, which
     * counts as invalid here.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(userId);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

}
