// Stand-in for the app's backend server: users, tokens, login (password, SMS code, QQ/WeChat),
// register, passwords, phone binding, profile. SMS codes: the app gets them from the SMS SDK
// stand-in, so a code is accepted if this server or the SMS service sent it (State.smsCodes,
// SMSSDK.getLastCode) or it equals config.smsCode.
package stubs.server;

import com.google.gson.*;
import java.util.*;
import static stubs.server.State.*;

class Login {
    static void register(StubServer s) {
        s.on("/capi/user/login/loginOnV2.json", Login::login);
        s.on("/capi/user/login.json", Login::login);
        s.on("/mapi/user/business/login.json", Login::login);
        s.on("/capi/user/login/userDetail.json", r -> loginInfo(r, r.me(), r.token()));
        s.on("/capi/user/login/logout.json", r -> { r.st().tokens.remove(r.token()); return ok(); });
        s.on("/capi/user/checkMobileExist/{phone}.json", r -> obj("result", String.valueOf(byPhone(r, r.path("phone")) != null), "registed", byPhone(r, r.path("phone")) != null));
        s.on("/capi/user/regist/registOnInvite.json", r -> {
            JsonObject u = newUser(r, phone(r), r.s("loginPass"));
            return loginInfo(r, u, r.st().login(u));
        });
        s.on("/capi/user/regist/{phone}.json", r -> {
            JsonObject u = newUser(r, r.path("phone"), r.s("loginPass"));
            JsonObject info = userInfo(u); info.addProperty("_user_token_", r.st().login(u)); return info;
        });
        s.on("/capi/user/forgetLoginPass/{phone}.json", r -> {
            JsonObject u = byPhone(r, r.path("phone"));
            if (u == null) throw new StubServer.Err("该手机号未注册");
            checkCode(r, r.path("phone"), code(r));
            u.addProperty("password", r.need("loginPass")); return ok();
        });
        for (String p : new String[]{"sendOnForgetPass/{phone}", "sendOnModifyPhone/stepOne/{phone}", "sendOnModifyPhone/stepTwo/{phone}"})
            s.on("/capi/sms/validate/" + p + ".json", r -> sendCode(r, r.path("phone")));
        s.on("/capi/sms/withdraw/sendOnWithdraw.json", r -> sendCode(r, str(r.me(), "phone")));
        s.on("/capi/user/save/password.json", r -> { r.me().addProperty("password", r.need("newPassword")); return ok(); });
        s.on("/capi/user/update/password.json", r -> {
            JsonObject u = r.me();
            if (!Objects.equals(str(u, "password"), r.s("oldPassword"))) throw new StubServer.Err("原密码错误");
            u.addProperty("password", r.need("newPassword")); return ok();
        });
        s.on("/capi/user/update/nickname.json", r -> { r.me().addProperty("nickName", r.need("nickName")); return ok(); });
        s.on("/capi/user/validate/username.json", r -> {
            r.me(); if (r.st().find("users", "userName", r.need("userName")) != null) throw new StubServer.Err("用户名已存在"); return ok();
        });
        s.on("/capi/user/update/username.json", r -> {
            JsonObject u = r.me();
            if ("1".equals(str(u, "userNameIsModified"))) throw new StubServer.Err("用户名只能修改一次");
            JsonObject other = r.st().find("users", "userName", r.need("userName"));
            if (other != null && other != u) throw new StubServer.Err("用户名已存在");
            u.addProperty("userName", r.s("userName")); u.addProperty("userNameIsModified", "1"); return ok();
        });
        s.on("/capi/user/update/avatar/{userId}.json", r -> {
            JsonObject u = r.me(); String url = null;
            for (Map.Entry<String, List<byte[]>> e : r.files.entrySet()) url = r.st().store(r.fileNames.get(e.getKey()).get(0), e.getValue().get(0));
            if (url == null) throw new StubServer.Err("没有上传文件");
            u.addProperty("avatar", url); return obj("avatar", url, "avatarUrl", url);
        });
        // the avatar put on OSS (imageType 1, the user as target) becomes the user's avatar
        s.on("/capi/uploadImage/update/{targetId}.json", r -> {
            JsonObject u = r.me(); JsonArray src = r.data.get("sourcePath") instanceof JsonArray ? r.data.getAsJsonArray("sourcePath") : new JsonArray();
            if (r.i("imageType", 0) != 1 || !str(u, "userId").equals(r.path("targetId")) || src.size() == 0) throw new StubServer.Err("图片上传失败");
            String url = src.get(0).getAsString(); u.addProperty("avatar", url);
            return obj("imageList", List.of(obj("sourcePath", url, "middlePath", url, "thumbPath", url)));
        });
        // change phone: step one checks the old phone's code and hands out a modify token, step two binds the new phone
        s.on("/capi/user/update/phone/stepone.json", r -> {
            JsonObject u = r.me(); checkCode(r, str(u, "phone"), code(r));
            String t = "pm" + r.st().newId(); u.addProperty("phoneModifyToken", t); return obj("user_phone_modify_token", t, "result", true);
        });
        s.on("/capi/user/phone/update/stepone.json", r -> { JsonObject u = r.me(); checkCode(r, str(u, "phone"), code(r)); return ok(); });
        s.on("/capi/user/update/phone/steptwo.json", Login::newPhone);
        s.on("/capi/user/phone/update/steptwo.json", Login::newPhone);
        s.on("/capi/user/phone/save/onBind/V2.json", r -> {
            String phone = phone(r); checkCode(r, phone, code(r));
            JsonObject u = r.user(), owner = byPhone(r, phone);
            if (u == null) throw new StubServer.Err(StubServer.NOT_LOGGED_IN, "请先登录");
            if (owner != null && owner != u) {
                if (hasThird(owner, r.s("accountTypeId"))) throw new StubServer.Err(10201, "该手机号已绑定其他账号");
                // the phone's account takes over the third-party account; the caller continues as that user
                moveThird(u, owner); return obj("_user_token_", r.st().login(owner), "result", true);
            }
            u.addProperty("phone", phone); u.addProperty("loginName", phone);
            return obj("_user_token_", r.token(), "result", true);
        });
        s.on("/capi/user/third/account/type/list.json", r -> {
            JsonObject u = r.user(); JsonArray l = new JsonArray();
            for (JsonObject t : r.st().rows("thirdAccountTypes")) { JsonObject c = t.deepCopy(); c.addProperty("isBound", u != null && hasThird(u, str(t, "accountTypeId")) ? 1 : 0); l.add(c); }
            return obj("items", l);
        });
        s.on("/capi/user/third/account/bind.json", r -> {
            JsonObject u = r.me(); String type = r.need("accountTypeId"), open = r.need("openId");
            for (JsonObject o : r.st().rows("users")) if (o != u && open.equals(thirdOpenId(o, type))) throw new StubServer.Err("该账号已绑定其他用户");
            third(u).add(obj("accountTypeId", type, "openId", open)); return ok();
        });
        s.on("/capi/user/third/account/unbund.json", Login::unbind);
        s.on("/capi/user/phone/deleteThirdAccountOnLeaveBind.json", Login::unbind);
        // isReferralPageShow "1": the app shows the referral page after login; writing or skipping it turns it off
        s.on("/capi/user/referralCode/update/onJump.json", r -> { r.me().addProperty("isReferralPageShow", "0"); return ok(); });
        s.on("/capi/user/referralCode/update/onWrite.json", r -> {
            JsonObject u = r.me(), ref = r.st().find("users", "referralCode", r.need("referralCode"));
            if (ref == null || ref == u) throw new StubServer.Err("推荐码不存在");
            u.addProperty("belongUserId", str(ref, "userId")); u.addProperty("isReferralPageShow", "0"); return ok();
        });
        s.on("/capi/user/getTemporaryToken.json", r -> {
            JsonObject u = r.me();
            return obj("appId", "1", "deviceType", "1", "startTime", now(), "tokenStatus", "1", "userId", str(u, "userId"), "userToken", r.st().login(u), "userTokenId", r.st().newId(), "userType", "1");
        });
    }

    static JsonObject ok() { return obj("result", true); }
    static String phone(StubServer.Req r) { String p = r.s("mobilePhone", r.s("loginName")); if (p == null) throw new StubServer.Err("请输入手机号"); return p; }
    static String code(StubServer.Req r) { return r.s("validate_code", r.s("validateCode")); }
    static JsonObject byPhone(StubServer.Req r, String phone) { return phone == null ? null : r.st().find("users", "phone", phone); }

    static Object sendCode(StubServer.Req r, String phone) {
        String c = String.format("%06d", new Random().nextInt(1000000));
        r.st().smsCodes.put(phone, c); System.err.println("[stub-server] sms code for " + phone + ": " + c);
        return ok();
    }
    static void checkCode(StubServer.Req r, String phone, String code) {
        JsonElement fixed = r.st().cfg("smsCode");
        // the app's codes come from the SMS service (the SMSSDK stand-in, in-process): asked as a server verifies with it
        if (code == null || !(code.equals(r.st().smsCodes.get(phone)) || code.equals(cn.smssdk.SMSSDK.getLastCode(phone)) || fixed != null && code.equals(fixed.getAsString())))
            throw new StubServer.Err("验证码错误");
        r.st().smsCodes.remove(phone);
    }

    static JsonObject newUser(StubServer.Req r, String phone, String pass) {
        if (phone == null || phone.isEmpty()) throw new StubServer.Err("请输入手机号");
        if (byPhone(r, phone) != null) throw new StubServer.Err("手机号已注册");
        checkCode(r, phone, code(r));
        JsonObject u = newUser(r); u.addProperty("phone", phone); u.addProperty("loginName", phone);
        u.addProperty("password", pass == null ? "" : pass);
        String ref = r.s("referralCode");
        JsonObject by = ref == null ? null : r.st().find("users", "referralCode", ref);
        if (by != null) { u.addProperty("belongUserId", str(by, "userId")); u.addProperty("isReferralPageShow", "0"); }
        return u;
    }
    static JsonObject newUser(StubServer.Req r) {
        String id = r.st().newId();
        return r.st().add("users", obj("userId", id, "loginName", "", "phone", "", "password", "", "nickName", "车主" + id, "userName", "user" + id,
                "avatar", r.st().baseUrl + "img/avatar.png", "sex", "0", "referralCode", "R" + id, "points", 0, "balance", 0.0,
                "isReferralPageShow", "1", "userNameIsModified", "0", "thirdAccounts", new JsonArray()));
    }

    static Object login(StubServer.Req r) {
        int type = r.i("accountTypeId", 0);
        JsonObject u;
        if (type == 0) {
            u = byPhone(r, r.s("loginName"));
            if (u == null) u = r.st().find("users", "userName", r.s("loginName"));
            if (u == null || str(u, "password").isEmpty() || !str(u, "password").equals(r.s("loginPass"))) throw new StubServer.Err("用户名或密码错误");
        } else if (type == 100) {
            String phone = r.s("loginName", r.s("mobilePhone"));
            checkCode(r, phone, code(r));
            u = byPhone(r, phone);
            if (u == null) { u = newUser(r); u.addProperty("phone", phone); u.addProperty("loginName", phone); }
        } else {
            String open = r.need("openId"); u = null;
            for (JsonObject o : r.st().rows("users")) if (open.equals(thirdOpenId(o, String.valueOf(type)))) u = o;
            if (u == null) { u = newUser(r); third(u).add(obj("accountTypeId", String.valueOf(type), "openId", open)); }
        }
        return loginInfo(r, u, r.st().login(u));
    }

    static JsonObject userInfo(JsonObject u) {
        String phone = str(u, "phone");
        return obj("userId", str(u, "userId"), "loginName", str(u, "loginName"), "mobile", phone == null || phone.isEmpty() ? "未绑定" : phone,
                "nickName", str(u, "nickName"), "userName", v(u, "userName"), "realName", v(u, "realName"), "avatar", str(u, "avatar"),
                "sex", v(u, "sex"), "score", String.valueOf((int) num(u, "points")), "referralCode", v(u, "referralCode"),
                "belongUserType", "1", "belongUserId", v(u, "belongUserId"), "isLoginPassSet", v(u, "password").isEmpty() ? "0" : "1",
                "isReferralPageShow", v(u, "isReferralPageShow").isEmpty() ? "1" : v(u, "isReferralPageShow"),
                "userNameIsModified", v(u, "userNameIsModified").isEmpty() ? "0" : v(u, "userNameIsModified"),
                "email", v(u, "email"), "qq", "", "wechat", "", "address", "", "idCard", "", "cardNumber", "");
    }
    static String v(JsonObject o, String k) { String s = str(o, k); return s == null ? "" : s; }

    static JsonObject loginInfo(StubServer.Req r, JsonObject u, String token) {
        JsonArray thirds = new JsonArray();
        for (JsonObject t : r.st().rows("thirdAccountTypes")) { JsonObject c = t.deepCopy(); c.addProperty("isBound", hasThird(u, str(t, "accountTypeId")) ? "1" : "0"); thirds.add(c); }
        JsonObject info = userInfo(u); info.addProperty("_user_token_", token);
        JsonObject car = Car.defaultCar(r, str(u, "userId"));
        return obj("_user_token_", token, "result", true, "userInfo", info, "userThirdAccount", thirds,
                "userCarInfo", car == null ? new JsonObject() : car,
                "adminIMInfo", obj("adminUserName", "service", "adminNickName", "客服", "adminUserAvatar", r.st().baseUrl + "img/service.png"),
                "userIMRelation", obj("IMUserName", "im" + str(u, "userId"), "IMNickName", str(u, "nickName"), "IMUserPass", "im"));
    }

    static JsonArray third(JsonObject u) { if (!u.has("thirdAccounts")) u.add("thirdAccounts", new JsonArray()); return u.getAsJsonArray("thirdAccounts"); }
    static String thirdOpenId(JsonObject u, String type) { for (JsonElement e : third(u)) if (type.equals(str(e.getAsJsonObject(), "accountTypeId"))) return str(e.getAsJsonObject(), "openId"); return null; }
    static boolean hasThird(JsonObject u, String type) { return type != null && thirdOpenId(u, type) != null; }
    static void moveThird(JsonObject from, JsonObject to) { for (JsonElement e : third(from)) third(to).add(e); third(from).size(); from.add("thirdAccounts", new JsonArray()); }
    static Object unbind(StubServer.Req r) {
        JsonObject u = r.me(); String type = r.need("accountTypeId");
        JsonArray keep = new JsonArray();
        for (JsonElement e : third(u)) if (!type.equals(str(e.getAsJsonObject(), "accountTypeId"))) keep.add(e);
        u.add("thirdAccounts", keep); return ok();
    }
    static Object newPhone(StubServer.Req r) {
        JsonObject u = r.me(); String phone = phone(r);
        String t = r.s("user_phone_modify_token");
        if (t != null && !t.equals(str(u, "phoneModifyToken"))) throw new StubServer.Err("请先验证原手机号");
        checkCode(r, phone, code(r));
        if (byPhone(r, phone) != null) throw new StubServer.Err("该手机号已被使用");
        u.addProperty("phone", phone); u.addProperty("loginName", phone); return ok();
    }
}
