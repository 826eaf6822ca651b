// Stand-in handlers of the calls the app's start, log-in and home page start-up make (vendor's server side).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvodor.commonutils.CheckVersionUtil;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static standin.server.StandinServer.LOGIN;
import static standin.server.StandinServer.MESSAGE;
import static standin.server.StandinServer.VENDER;
import static standin.server.StandinServer.fail;
import static standin.server.StandinServer.ok;
import static standin.server.StandinServer.pick;
import static standin.server.StandinServer.str;

final class StartCalls {
    private StartCalls() {
    }

    static void register(final StandinServer s) {
        // 版本检查 (LoginActivity, CheckAppVersionUtils): BaseResponse form, retCode 0 = success
        s.on("appupdate/jsonsrv?cmd=checkversion", c -> {
            JsonObject v = s.find("appversions", "device", c.get("device"), "serverType", c.get("serverType")).stream()
                    .max(Comparator.comparing(r -> str(r, "version"), (a, b) -> CheckVersionUtil.checkVersion(b, a)))
                    .map(r -> pick(r, "version", "explain", "filesize", "fileurl", "prop")).orElse(null);
            if (v == null) {
                v = new JsonObject();
                v.addProperty("retCode", -1);
                v.addProperty("message", "没有该应用的版本信息");
            } else {
                v.addProperty("retCode", 0);
            }
            return v;
        });

        // 登录中心 login: eid + account + password -> token
        s.on(LOGIN + "login", c -> {
            String eid = c.get("eid");
            JsonObject ent = s.first("enterprises", "eid", eid);
            if (ent == null) return fail("ENT_NOT_EXIST", "企业ID不存在");
            JsonObject a = s.first("staff", "eid", eid, "account", c.get("account"));
            if (a == null) return fail("ACCOUNT_NOT_EXIST", "账号不存在");
            if (!s.passwordMatches(c.get("password"), a)) return fail("PASSWORD_ERROR", "密码错误");
            JsonObject t = new JsonObject();
            t.addProperty("token", StandinServer.newId());
            t.add("eid", a.get("eid"));
            t.add("userid", a.get("userid"));
            t.addProperty("validtime", c.get("validtime"));
            s.add("tokens", t);
            JsonObject person = pick(a, "personid");
            person.add("mobileno", a.get("mobile"));
            Map<String, Object> m = ok(str(t, "token"));
            m.put("personinfo", person);
            m.put("orginfo", pick(ent, "orgname", "address", "contact", "contactmobile"));
            return m;
        });

        // token -> accessToken + sessionId (a new session each time)
        s.on(VENDER + "common/token/get", c -> {
            JsonObject t = s.first("tokens", "token", c.get("token"));
            if (t == null) return fail("TOKEN_INVALID", "登录已失效，请重新登录");
            JsonObject a = s.first("staff", "eid", str(t, "eid"), "userid", str(t, "userid"));
            JsonObject ses = pick(t, "token", "eid", "userid");
            ses.addProperty("accessToken", StandinServer.newId());
            ses.addProperty("sessionId", StandinServer.newId());
            s.add("sessions", ses);
            JsonObject r = pick(ses, "accessToken", "sessionId");
            r.add("userInfo", pick(a, "userid", "account", "realname", "mobile", "email", "usertype"));
            return ok(r);
        });

        // 登录信息: the staff member's settings, the enterprise's name and the menu modules
        s.on(VENDER + "general/query/logininfo", c -> {
            JsonObject a = c.user();
            JsonObject r = a.has("logininfo") ? a.getAsJsonObject("logininfo").deepCopy() : new JsonObject();
            r.add("userType", a.get("usertype"));
            JsonObject ent = s.first("enterprises", "eid", str(a, "eid"));
            for (Map.Entry<String, com.google.gson.JsonElement> e : pick(ent, "venderName", "imageServer").entrySet())
                r.add(e.getKey(), e.getValue());
            List<JsonObject> mods = s.find("modules", "eid", str(a, "eid"), "userid", str(a, "userid"));
            mods.sort(Comparator.comparingInt(m -> m.get("displayOrder").getAsInt()));
            JsonArray menu = new JsonArray();
            for (JsonObject m : mods)
                menu.add(pick(m, "moduleId", "moduleName", "moduleType", "displayOrder", "rightValue"));
            r.add("menuList", menu);
            return ok(r);
        });

        // 首页启动: 车销打印模板, 操作记录上报, 流程定义, 收款方式, 车销仓库
        s.on(VENDER + "attach/print/query", c -> ok(s.first("printconfigs", "eid", str(c.user(), "eid"))));
        s.on(VENDER + "attach/statistics", c -> {
            JsonObject a = c.user();
            JsonObject r = c.body != null && c.body.isJsonObject() ? c.body.getAsJsonObject().deepCopy() : new JsonObject();
            r.add("eid", a.get("eid"));
            r.add("userid", a.get("userid"));
            s.add("statistics", r);
            return ok(null);
        });
        s.on(VENDER + "general/process/def/query", c -> {
            JsonObject d = s.first("processdefs", "eid", str(c.user(), "eid"), "serviceidentify", c.get("serviceidentify"));
            return ok(d == null ? null : pick(d, "presale", "sale", "promapply"));
        });
        s.on(VENDER + "pay/paytype/get", c -> ok(s.find("paytypes", "eid", str(c.user(), "eid"))));
        s.on(VENDER + "cartsale/query/stockinfo", c -> {
            String eid = str(c.user(), "eid");
            c.params.put("stocktype", c.params.remove("type"));
            return ok(s.match("stocks", c, eid));
        });
    }
}
