// Stand-in handlers of the account calls (phone log-in, demo account, log-out, password, phone binding, spread, share, update download) of the vendor's servers.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Random;

import static standin.server.StandinServer.LOGIN;
import static standin.server.StandinServer.VENDER;
import static standin.server.StandinServer.fail;
import static standin.server.StandinServer.ok;
import static standin.server.StandinServer.pick;
import static standin.server.StandinServer.str;

final class AccountCalls {
    private AccountCalls() {
    }

    static void register(final StandinServer s) {
        // 手机号登录: the accounts of every enterprise that this phone and password open
        s.on(LOGIN + "person/login/entlist", c -> {
            JsonArray ents = new JsonArray();
            for (JsonObject a : s.find("staff", "mobile", c.get("mobileno"))) {
                JsonObject ent = s.first("enterprises", "eid", str(a, "eid"));
                if (ent == null || !s.passwordMatches(c.get("password"), a)) continue;
                JsonObject e = pick(a, "eid", "account", "userid");
                e.add("ename", ent.get("orgname"));
                e.add("address", ent.get("address"));
                e.addProperty("orgtype", ent.has("orgtype") ? ent.get("orgtype").getAsInt() : 20);
                ents.add(e);
            }
            if (ents.size() == 0) return fail("PASSWORD_ERROR", "手机号或密码错误");
            JsonObject r = new JsonObject();
            r.addProperty("mobileToken", StandinServer.newId());
            r.add("entlist", ents);
            return ok(r);
        });

        // 短信验证码: kept for the phone it was sent to (the SMS the user reads)
        StandinServer.Handler sms = c -> {
            String mobile = c.get("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) return fail("PARAM_ERROR", "手机号码不正确");
            for (JsonObject o : s.find("smscodes", "mobile", mobile)) s.remove("smscodes", o);
            JsonObject o = new JsonObject();
            o.addProperty("mobile", mobile);
            o.addProperty("smscode", String.format("%06d", new Random().nextInt(1000000)));
            s.add("smscodes", o);
            return ok(null);
        };
        s.on(VENDER + "common/sms/code/send", sms);
        s.on("zdbepinit-server//eqinit/code/send", sms);

        // 体验账号: a new staff member of the demo enterprise, with a generated password
        s.on(LOGIN + "experience/acct/query", c -> {
            if (!codeMatches(s, c.get("mobile"), c.get("smsCode"))) return fail("SMSCODE_ERROR", "验证码错误");
            JsonObject ent = s.first("enterprises", "experience", "true");
            if (ent == null) return fail("NO_EXPERIENCE", "暂无体验企业");
            JsonObject a = s.first("staff", "eid", str(ent, "eid"), "mobile", c.get("mobile"));
            if (a == null) {
                long id = 1;
                for (JsonElement e : s.table("staff")) id = Math.max(id, e.getAsJsonObject().get("userid").getAsLong() + 1);
                a = new JsonObject();
                a.add("eid", ent.get("eid"));
                a.addProperty("userid", id);
                a.addProperty("account", "ty" + c.get("mobile"));
                a.addProperty("password", String.format("%06d", new Random().nextInt(1000000)));
                a.addProperty("personid", id);
                a.addProperty("realname", c.get("appellation"));
                a.addProperty("mobile", c.get("mobile"));
                a.addProperty("usertype", 1);
                s.add("staff", a);
                for (JsonObject m : s.find("modules", "eid", str(ent, "eid"))) // the enterprise's menu (no userid) is the new member's
                    if (!m.has("userid")) {
                        JsonObject own = m.deepCopy();
                        own.add("userid", a.get("userid"));
                        s.add("modules", own);
                    }
            }
            JsonObject r = new JsonObject();
            r.addProperty("eid", str(a, "eid"));
            r.add("loginName", a.get("account"));
            r.add("password", a.get("password"));
            return ok(r);
        });

        // 退出登录: the token and its sessions end
        s.on(VENDER + "common/token/logout", c -> {
            for (JsonObject t : s.find("tokens", "token", c.get("token"))) s.remove("tokens", t);
            for (JsonObject t : s.find("sessions", "token", c.get("token"))) s.remove("sessions", t);
            return ok(null);
        });

        s.on(VENDER + "common/user/pswd/modify", c -> {
            JsonObject a = c.user();
            if (!c.get("pswd").equals(str(a, "password"))) return fail("PASSWORD_ERROR", "原密码错误");
            a.addProperty("password", c.get("newpswd"));
            return ok(null);
        });

        // 绑定(handletype 1)/解绑(2)登录手机: password and the code sent to that phone
        s.on(VENDER + "common/user/mobile/bind", c -> {
            JsonObject a = c.user();
            String m = c.get("mobileno");
            if (!s.passwordMatches(c.get("password"), a)) return fail("PASSWORD_ERROR", "密码错误");
            if (!codeMatches(s, m, c.get("smscode"))) return fail("SMSCODE_ERROR", "验证码错误");
            if ("2".equals(c.get("handletype"))) {
                if (!m.equals(str(a, "mobile"))) return fail("MOBILE_ERROR", "该手机号未绑定");
                a.addProperty("mobile", "");
            } else {
                for (JsonObject o : s.find("staff", "eid", str(a, "eid"), "mobile", m))
                    if (o != a) return fail("MOBILE_USED", "该手机号已被绑定");
                a.addProperty("mobile", m);
            }
            return ok(str(a, "personid"));
        });

        s.on(VENDER + "general/query/personinfo", c -> {
            JsonObject r = new JsonObject();
            r.add("mobilephone", c.user().get("mobile"));
            return ok(r);
        });

        // 推广: the enterprise's shop/WeChat QR addresses and its introduction page
        s.on(VENDER + "general/query/spread", c -> ok(pick(s.first("spreads", "eid", str(c.user(), "eid")), "url", "address", "spreadAddress")));

        // 推广商圈列表 (page by page)
        s.on(VENDER + "zdbvender/jsonsrv?cmd=querymglist", c -> {
            List<JsonObject> all = s.find("busdistricts");
            int size = Integer.parseInt(c.get("pageSize")), from = (Integer.parseInt(c.get("pageNo")) - 1) * size;
            JsonArray rows = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) {
                JsonObject d = all.get(i), o = new JsonObject();
                o.add("mgId", d.get("mgid"));
                o.add("mgName", d.get("aliasname"));
                o.add("aliasName", d.get("aliasname"));
                o.add("contact", d.get("contact"));
                o.add("contactMobile", d.get("contactmobile"));
                o.addProperty("contactTele", "");
                o.add("dealerNum", d.get("dealernum"));
                o.add("logo", d.get("logo"));
                rows.add(o);
            }
            JsonObject r = new JsonObject();
            r.addProperty("retCode", 0);
            r.add("rows", rows);
            return r;
        });

        // 商圈拓展: the enterprise's customers with this phone, and joining one to a district
        s.on(VENDER + "zdbvender/jsonsrv?cmd=querycustomerlist", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject k : s.find("customers", "eid", str(c.user(), "eid"), "telephone", c.get("mobile"))) {
                JsonObject o = pick(k, "eid", "custid", "custname", "contact", "longitude", "latitude");
                o.add("contactmobile", k.get("telephone"));
                o.addProperty("contacttele", "");
                o.add("manager", k.get("contact"));
                o.add("managermobile", k.get("telephone"));
                o.addProperty("managertele", "");
                o.add("address", k.get("custaddress"));
                o.addProperty("isadd", s.first("bdmembers", "mgid", c.get("mgId"), "storeid", str(k, "custid")) == null ? 1 : 0); // 1: can join
                rows.add(o);
            }
            JsonObject r = new JsonObject();
            r.addProperty("retCode", 0);
            r.add("rows", rows);
            return r;
        });
        s.on(VENDER + "zdbvender/jsonsrv?cmd=addmgmember", c -> {
            JsonObject r = new JsonObject(), d = s.first("busdistricts", "mgid", c.get("mgId"));
            if (d == null || s.first("bdmembers", "mgid", c.get("mgId"), "storeid", c.get("storeId")) != null) {
                r.addProperty("retCode", -1);
                r.addProperty("message", d == null ? "商圈不存在" : "该客户已加入商圈");
                return r;
            }
            JsonObject m = new JsonObject();
            for (String f : new String[]{"mgId", "storeId", "storeName", "contact", "contactMobile", "userId"})
                m.addProperty(f.toLowerCase(), c.get(f));
            s.add("bdmembers", m);
            d.addProperty("dealernum", String.valueOf(Integer.parseInt(str(d, "dealernum")) + 1));
            r.addProperty("retCode", 0);
            return r;
        });

        // 分享内容 (BaseResponse form)
        s.on("appupdate/jsonsrv?cmd=share", c -> {
            JsonObject r = pick(s.first("shares", "serverType", c.get("serverType")), "title", "notes", "linkUrl", "picUrl");
            r.addProperty("retCode", r.size() == 0 ? -1 : 0);
            return r;
        });

        // 安装包下载: the bytes of the stored package of that file name and pack id
        s.on("appupdate/download", c -> {
            JsonObject p = s.first("apppackages", "filename", c.get("filename"), "packId", c.get("packId"));
            if (p == null) throw new StandinServer.NotFound("安装包不存在");
            return str(p, "content").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });
    }

    private static boolean codeMatches(StandinServer s, String mobile, String code) {
        return code != null && s.first("smscodes", "mobile", mobile, "smscode", code) != null;
    }
}
