/*
 * Keeps login and profile strings in one private SharedPreferences file, each stored and read
 * through the private put and get pair under its own key. Keys that were never saved read back as
 * an empty string.
 */
package com.lc.occupationalinjury;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的登录信息
 */
public class BasePreferences {

    private final SharedPreferences sp;

    public BasePreferences(Context context) {
        sp = context.getSharedPreferences("occupational_injury", Context.MODE_PRIVATE);
    }

    /**
     * apply() changes the in-memory copy at once and writes the file in the background, so a get
     * right after a put already sees the new value.
     */
    private void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    private String get(String key) {
        return sp.getString(key, "");
    }

    public void saveToken(String token) {
        put("token", token);
    }

    public String getToken() {
        return get("token");
    }

    public void saveAvatar(String avatar) {
        put("avatar", avatar);
    }

    public String readAvatar() {
        return get("avatar");
    }

    public void saveMemberId(String memberId) {
        put("member_id", memberId);
    }

    public void saveNickname(String nickname) {
        put("nickname", nickname);
    }

    public String readNickname() {
        return get("nickname");
    }

    public void savePhone(String phone) {
        put("phone", phone);
    }

    public String getPhone() {
        return get("phone");
    }

    public String readInviteCode() {
        return get("invite_code");
    }
}
