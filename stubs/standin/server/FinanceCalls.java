// Stand-in handlers of the vendor server's finance calls: customer arrears and receipts, online payments, AR/AP documents, statements, delivery notes, dispatch slips, finance reports.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static standin.server.OfficeCalls.inRange;
import static standin.server.StandinServer.VENDER;
import static standin.server.StandinServer.fail;
import static standin.server.StandinServer.ok;
import static standin.server.StandinServer.pick;
import static standin.server.StandinServer.str;

final class FinanceCalls {
    private FinanceCalls() {
    }

    static String today(String f) {
        return new SimpleDateFormat(f).format(new Date());
    }

    static double num(JsonObject r, String f) {
        String v = str(r, f);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static double num(StandinServer.Call c, String f) {
        String v = c.get(f);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A new sheet number: one above the largest of the table. */
    static long nextId(StandinServer s, String table, String f, long base) {
        long max = base;
        for (JsonElement e : s.table(table)) max = Math.max(max, (long) num(e.getAsJsonObject(), f));
        return max + 1;
    }

    /**
     * The user's enterprise records matching the call's filters: keys "param" or "param:field"; empty,
     * -1 and 99 (all) are no filter, and so is 0 for ids; "...name"/"...key"/"filter" match by containment.
     */
    static List<JsonObject> sel(StandinServer s, StandinServer.Call c, String table, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : s.find(table, "eid", str(c.user(), "eid"))) {
            boolean ok = true;
            for (String k : keys) {
                String[] p = k.split(":");
                String v = c.get(p[0]), f = p.length > 1 ? p[1] : p[0], have = str(r, f);
                if (v == null || v.isEmpty() || v.equals("-1") || v.equals("99") || v.equals("0") && f.endsWith("id")) continue;
                if (p[0].endsWith("name") || p[0].endsWith("key") || p[0].equals("filter"))
                    ok &= have != null && have.contains(v);
                else ok &= have != null && (have.equals(v) || num(r, f) == Double.parseDouble(v));
            }
            if (ok) out.add(r);
        }
        return out;
    }

    /** Keeps the records whose date field lies between the call's two date params (days, empty bounds open). */
    static List<JsonObject> dates(List<JsonObject> l, StandinServer.Call c, String field, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : l)
            if (inRange(str(r, field), c.get(from), c.get(to))) out.add(r);
        return out;
    }

    /** The answer with the sums of fields over the listed records as "outparams"; keys "name" or "name:field". */
    static Map<String, Object> sums(Map<String, Object> answer, List<JsonObject> l, String... keys) {
        JsonObject t = new JsonObject();
        for (String k : keys) {
            String[] p = k.split(":");
            double v = 0;
            for (JsonObject r : l) v += num(r, p[p.length - 1]);
            t.addProperty(p[0], round(v));
        }
        answer.put("outparams", t);
        return answer;
    }

    /** The page the call asks for (pageNum/pageSize or pageno/pagesize, from 1). */
    static List<JsonObject> page(List<JsonObject> l, StandinServer.Call c) {
        String n = c.get("pageNum") != null ? c.get("pageNum") : c.get("pageno");
        String z = c.get("pageSize") != null ? c.get("pageSize") : c.get("pagesize");
        if (n == null || z == null || Integer.parseInt(z) <= 0) return l;
        int from = Math.max(0, (Integer.parseInt(n) - 1) * Integer.parseInt(z));
        return new ArrayList<>(l.subList(Math.min(from, l.size()), Math.min(from + Integer.parseInt(z), l.size())));
    }

    /**
     * 客户账户: credit data and advance balance kept; receivable and 占用额度 = what the customer's open documents still wait for,
     * 剩余额度 = the credit (with its temporary part) less that.
     */
    static JsonObject account(StandinServer s, String eid, String custid) {
        JsonObject a = s.first("custaccounts", "eid", eid, "custid", custid);
        if (a == null) return null;
        a = a.deepCopy();
        double rec = 0;
        for (JsonObject d : s.find("arap", "eid", eid, "coeid", custid)) rec += num(d, "waitvalue");
        a.addProperty("recvalue", round(rec));
        a.addProperty("forzenvalue", round(rec));
        a.addProperty("surplusvalue", round(num(a, "creditvalue") + num(a, "tempcreditvalue") - rec));
        return a;
    }

    static final String[][] PAYTYPES = {{"CASHPAY", "0", "现金"}, {"WXPAY", "1", "微信"}, {"ALIPAY", "2", "支付宝"}, {"BANKPAY", "3", "银行转账"}, {"SCPAY", "4", "扫码支付"}};

    /** A receipt (收款单) as the receipt list shows it. */
    static JsonObject receipt(StandinServer s, StandinServer.Call c, String custid, int sheettype, double rec, double disc, String notes) {
        JsonObject u = c.user(), cust = s.first("customers", "eid", str(u, "eid"), "custid", custid);
        JsonObject r = new JsonObject();
        r.add("eid", u.get("eid"));
        r.addProperty("sheetid", nextId(s, "receipts", "sheetid", 70000));
        r.addProperty("sheettype", sheettype);
        r.addProperty("sheetdesc", sheettype == 3089 ? "收款登记" : "收款结算");
        r.addProperty("custid", Long.parseLong(custid));
        r.addProperty("custname", str(cust, "custname"));
        r.addProperty("docdate", today("yyyy-MM-dd HH:mm:ss"));
        r.add("recdate", r.get("docdate"));
        r.add("userid", u.get("userid"));
        r.add("operator", u.get("realname"));
        String pt = c.get("paytype") == null ? "CASHPAY" : c.get("paytype");
        r.addProperty("paytypecode", pt);
        for (String[] p : PAYTYPES)
            if (p[0].equals(pt)) {
                r.addProperty("paytype", Integer.parseInt(p[1]));
                r.addProperty("paytypedesc", p[2]);
            }
        r.addProperty("status", 0);
        r.addProperty("recvalue", rec);
        r.addProperty("discvalue", disc);
        r.addProperty("receivalue", rec);
        r.addProperty("notes", notes);
        r.addProperty("printnum", 0);
        return s.add("receipts", r);
    }

    /** Settles part of an AR/AP document: paid + discount leave its waiting value; status 1 partial, 100 settled. */
    static void settle(JsonObject d, double rec, double disc) {
        d.addProperty("hasvalue", round(num(d, "hasvalue") + rec));
        d.addProperty("adjustvalue", round(num(d, "adjustvalue") + disc));
        double wait = round(num(d, "waitvalue") - rec - disc);
        d.addProperty("waitvalue", wait);
        d.addProperty("pendvalue", wait);
        d.addProperty("status", wait == 0 ? 100 : 1);
    }

    /**
     * An audited order's receivable: an AR/AP document of its value whose docsheetid is the order, settled by what the order
     * received before its audit (a prepay order's paymoney), which leaves the customer's advance (预收). Like the seeded ones it
     * carries the order's note, falls due at the end of its month and lists the order's lines (gifts in small units).
     */
    static void receivable(StandinServer s, JsonObject order, double value) {
        JsonObject d = pick(order, "eid");
        d.addProperty("sheetid", nextId(s, "arap", "sheetid", 510000));
        d.addProperty("sheettype", 2050);
        d.addProperty("docsheetid", str(order, "sheetid"));
        d.addProperty("docdate", today("yyyy-MM-dd HH:mm:ss"));
        d.addProperty("docvalue", value);
        d.add("coeid", order.get("custid"));
        d.add("coename", order.get("custname"));
        d.add("refperson", order.get("operator"));
        for (String f : new String[]{"hasvalue", "adjustvalue", "status"}) d.addProperty(f, 0);
        d.addProperty("pendvalue", value);
        d.addProperty("waitvalue", value);
        d.addProperty("docstatus", 1);
        d.addProperty("docnotes", str(order, "note") == null ? "" : str(order, "note"));
        d.addProperty("duedate", LocalDate.now().with(TemporalAdjusters.lastDayOfMonth()).toString());
        d.add("expiredate", d.get("duedate"));
        d.addProperty("hasdetail", 1);
        JsonArray goods = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject(), g = pick(i, "goodsid", "goodsname", "barcode", "spec", "packunit", "uname", "packunitqty", "packqty", "bulkqty", "packprice", "bulkprice", "itemvalue", "giftflag");
            g.addProperty("giftqty", num(i, "giftnum"));
            g.addProperty("notes", str(i, "notes") == null ? "" : str(i, "notes"));
            goods.add(g);
        }
        d.add("goodslist", goods);
        s.add("arap", d);
        double paid = num(order, "paymoney");
        if (paid != 0) settle(d, paid, 0);
        JsonObject cust = s.first("custaccounts", "eid", str(order, "eid"), "custid", str(order, "custid"));
        if (cust != null) cust.addProperty("prerecvalue", round(num(cust, "prerecvalue") - paid));
    }

    /** Money paid on a sheet that keeps it itself: its paid field grows, payflag 1 part, 2 all of its value. */
    static void payflag(JsonObject d, String paid, double value, double rec) {
        d.addProperty(paid, round(num(d, paid) + rec));
        d.addProperty("payflag", num(d, paid) >= value ? 2 : 1);
    }

    /**
     * Money received for a sheet of a type (2050 order, 2028 delivery note, 4000 car-sale order, 5050 AR/AP document, 3089 advance):
     * an AR/AP document (an order's by docsheetid) settled, a delivery note's paymoney, a car-sale order's recvalue;
     * else the customer's advance (预收), which a prepay order's paymoney also records.
     */
    static void pay(StandinServer s, String eid, String custid, String type, String sheetid, double rec) {
        boolean order = "2050".equals(type), car = "4000".equals(type);
        String id = sheetid == null ? "" : sheetid;
        JsonObject doc = s.first("arap", "eid", eid, order ? "docsheetid" : "sheetid", id), send = s.first("sendsheets", "eid", eid, "sheetid", id);
        JsonObject o = s.first(car ? "carsales" : "orders", "eid", eid, "sheetid", id), cust = s.first("custaccounts", "eid", eid, "custid", custid);
        if (doc != null) settle(doc, rec, 0);
        else if (send != null) payflag(send, "paymoney", num(send, "recvalue"), rec);
        else if (car && o != null) payflag(o, "recvalue", num(o, "salerealamount"), rec);
        else {
            if (order && o != null && "prepay".equals(str(o, "cyclecode"))) {
                double value = -num(o, "discvalue");
                for (JsonElement e : o.getAsJsonArray("items")) value += num(e.getAsJsonObject(), "itemvalue");
                payflag(o, "paymoney", value, rec);
            }
            if (cust != null) cust.addProperty("prerecvalue", round(num(cust, "prerecvalue") + rec));
        }
    }

    /** A trade paid: status 9, and the sheet it pays (its ordertype and orderno) paid by its amount. */
    static void paid(StandinServer s, JsonObject t, String paytypetext) {
        pay(s, str(t, "eid"), str(t, "custid"), str(t, "ordertype"), str(t, "orderno"), num(t, "orderamount"));
        t.addProperty("statustext", "已支付");
        t.addProperty("paytypetext", paytypetext);
        t.addProperty("payfinishtime", today("yyyy-MM-dd HH:mm:ss"));
        t.addProperty("status", "9");
    }

    static void register(final StandinServer s) {
        // a receipt seeded with "daysago" has its recdate counted back by ReportCalls (registered before): its document date is that day
        for (JsonObject r : s.find("receipts")) if (!r.has("docdate")) r.add("docdate", r.get("recdate"));

        // ---- 客户欠款 / 收款 ----
        s.on(VENDER + "general/finance/customers/list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : sel(s, c, "custaccounts", "custname"))
                out.add(account(s, str(a, "eid"), str(a, "custid")));
            return sums(ok(page(out, c)), out, "recvaluetotal:recvalue", "prerecvaluetotal:prerecvalue");
        });
        s.on(VENDER + "general/finance/customer/account", c -> {
            JsonObject a = account(s, str(c.user(), "eid"), c.get("custid"));
            return a == null ? fail("CUST_NOT_EXIST", "客户账户不存在") : ok(a);
        });
        // 收款登记: an advance receipt, or (docsheetid of an open document, delivery note, car-sale or prepay order) a payment of it
        s.on(VENDER + "general/finance/prerec/add", c -> {
            double rec = num(c, "recvalue");
            JsonObject cust = s.first("custaccounts", "eid", str(c.user(), "eid"), "custid", c.get("custid"));
            if (cust == null) return fail("CUST_NOT_EXIST", "客户账户不存在");
            if (rec == 0) return fail("VALUE_ERROR", "收款金额不能为0");
            pay(s, str(c.user(), "eid"), c.get("custid"), c.get("sheettype"), c.get("docsheetid"), rec);
            int type = (int) num(c, "sheettype");
            JsonObject r = receipt(s, c, c.get("custid"), type == 0 ? 3089 : type, rec, 0, c.get("notes"));
            return ok(num(r, "sheetid"));
        });
        // 收款结算 of an order: allowed while its receivable still waits for money
        s.on(VENDER + "visit/recsettle/status/query", c -> {
            if (s.first("orders", "eid", str(c.user(), "eid"), "sheetid", c.get("sheetid")) == null) return fail("SHEET_NOT_EXIST", "单据不存在");
            JsonObject doc = s.first("arap", "eid", str(c.user(), "eid"), "docsheetid", c.get("sheetid")), r = new JsonObject();
            r.addProperty("enablepay", doc != null && num(doc, "waitvalue") != 0);
            r.addProperty("finstatus", doc == null ? 0 : (int) num(doc, "status"));
            r.addProperty("finmsg", doc == null ? "订单未审核，不能收款" : num(doc, "waitvalue") == 0 ? "订单已结清" : "");
            return ok(r);
        });
        // 收款结算 of one AR/AP document, by its own sheet id or its document's (an order's)
        s.on(VENDER + "general/finance/recsettle/quick", c -> {
            JsonObject doc = s.first("arap", "eid", str(c.user(), "eid"), "sheetid", c.get("sheetid"));
            if (doc == null) doc = s.first("arap", "eid", str(c.user(), "eid"), "docsheetid", c.get("sheetid"));
            if (doc == null) return fail("SHEET_NOT_EXIST", "单据不存在");
            double rec = num(c, "recvalue"), disc = num(c, "discvalue"), wait = num(doc, "waitvalue");
            if (wait >= 0 ? rec + disc > wait : rec + disc < wait) return fail("VALUE_ERROR", "收款金额+本次优惠不能大于待结金额");
            settle(doc, rec, disc);
            JsonObject r = receipt(s, c, str(doc, "coeid"), 5050, rec, disc, c.get("notes"));
            return ok(num(r, "sheetid"));
        });
        s.on(VENDER + "general/finance/reclist", c -> {
            List<JsonObject> l = dates(sel(s, c, "receipts", "sheetid", "custid", "custname", "status"), c, "docdate", "bdate", "edate");
            l.sort((a, b) -> Double.compare(num(b, "sheetid"), num(a, "sheetid"))); // newest first
            return ok(page(l, c));
        });
        s.on(VENDER + "general/finance/reclist/updateprintnum", c -> {
            JsonObject r = s.first("receipts", "eid", str(c.user(), "eid"), "sheetid", c.get("sheetid"));
            if (r == null) return fail("SHEET_NOT_EXIST", "单据不存在");
            r.addProperty("printnum", (int) num(r, "printnum") + 1);
            return ok(null);
        });
        // 扫码收款: a trade waiting for the customer's payment, confirmed later
        StandinServer.Handler scan = c -> {
            if (num(c, "payamount") == 0) return fail("VALUE_ERROR", "收款金额不能为0");
            JsonObject u = c.user(), cust = s.first("customers", "eid", str(u, "eid"), "custid", c.get("custid"));
            JsonObject t = new JsonObject();
            t.add("eid", u.get("eid"));
            t.addProperty("custid", c.get("custid"));
            t.addProperty("tradeno", "T" + today("yyyyMMddHHmmss") + s.table("trades").size());
            t.addProperty("orderno", c.get("sheetid"));
            t.addProperty("ordertype", c.get("sheettype"));
            t.addProperty("paytype", c.get("payfield"));
            t.addProperty("paytypetext", "扫码支付");
            t.addProperty("orderamount", num(c, "payamount"));
            t.addProperty("createtime", today("yyyy-MM-dd HH:mm:ss"));
            t.addProperty("status", "0");
            t.addProperty("statustext", "待支付");
            t.add("payee", u.get("realname"));
            t.add("payeename", u.get("realname"));
            t.add("ename", cust == null ? null : cust.get("custname"));
            t.add("contact", cust == null ? null : cust.get("contact"));
            t.add("contactmobile", cust == null ? null : cust.get("telephone"));
            t.add("address", cust == null ? null : cust.get("custaddress"));
            t.addProperty("bpayaccount", c.get("custid"));
            s.add("trades", t);
            JsonObject p = pick(t, "tradeno");
            p.addProperty("traderesult", "WAITING");
            p.addProperty("tradetime", System.currentTimeMillis());
            return ok(p);
        };
        s.on(VENDER + "pay/scdpay/create", scan);
        // 扫码收款 on the vender's pay page: the same trade, answered with the address of its pay page (TwoCodeWebviewActivity)
        s.on(VENDER + "pay/venderscpay/create", c -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> m = (Map<String, Object>) scan.handle(c);
            JsonObject t = (JsonObject) m.get("result");
            return t == null ? m : ok(s.url() + VENDER + "pay/page?tradeno=" + str(t, "tradeno")); // a refusal as it is
        });
        // 微佰: the customer's pay code (authcode) is charged at once: the same trade, paid
        s.on(VENDER + "pay/wbpay/create", c -> {
            c.params.put("payfield", "WBPAY");
            @SuppressWarnings("unchecked")
            Map<String, Object> m = (Map<String, Object>) scan.handle(c);
            JsonObject p = (JsonObject) m.get("result");
            if (p == null) return m; // a refusal as it is
            JsonObject t = s.first("trades", "tradeno", str(p, "tradeno"));
            t.addProperty("thirdtradeno", c.get("authcode"));
            paid(s, t, "微佰支付");
            p.addProperty("traderesult", "SUCCESS");
            return ok(p);
        });
        s.on(VENDER + "pay/status/get", c -> {
            JsonObject t = s.first("trades", "tradeno", c.get("tradeno"));
            return t == null ? fail("TRADE_NOT_EXIST", "交易不存在") : ok("9".equals(str(t, "status")) ? "YES" : "WAIT");
        });

        // ---- 收款确认 ----
        s.on(VENDER + "pay/query/tradedetailpage", c -> {
            c.params.remove("custid"); // the vender id (eid) goes in this field
            return ok(page(dates(sel(s, c, "trades", "sheetid:orderno", "ordertype", "payeename"), c, "createtime", "begindate", "enddate"), c));
        });
        // 付款明细 of a sheet: its trades (custid holds the vender id)
        s.on(VENDER + "pay/query/tradedetail", c -> ok(s.find("trades", "eid", str(c.user(), "eid"), "orderno", c.get("sheetid"))));
        s.on(VENDER + "pay/query/tradeinfo", c -> {
            JsonObject t = s.first("trades", "eid", str(c.user(), "eid"), "tradeno", c.get("tradeno"));
            return t == null ? fail("TRADE_NOT_EXIST", "交易单不存在") : ok(t);
        });
        s.on(VENDER + "pay/query/confirm", c -> {
            JsonObject t = s.first("trades", "eid", str(c.user(), "eid"), "tradeno", c.get("tradeno"));
            if (t == null) return fail("TRADE_NOT_EXIST", "交易单不存在");
            if ("9".equals(str(t, "status"))) return fail("TRADE_PAID", "该交易已确认收款");
            paid(s, t, "现金");
            return ok(null);
        });
        s.on(VENDER + "pay/query/cashpaycustomer", c -> {
            JsonObject u = c.user(), cust = s.first("customers", "eid", str(u, "eid"), "custid", c.get("bpayaccount"));
            if (cust == null) return fail("CUST_NOT_EXIST", "付款人不存在");
            JsonObject r = new JsonObject();
            r.add("ename", cust.get("custname"));
            r.add("contact", cust.get("contact"));
            r.add("contactmobile", cust.get("telephone"));
            r.add("address", cust.get("custaddress"));
            r.add("salesman", u.get("realname"));
            r.add("salermobile", u.get("mobile"));
            return ok(r);
        });

        // ---- 往来单据, 对账单 ----
        s.on(VENDER + "visit/query/arap/list", c -> {
            List<JsonObject> l = dates(sel(s, c, "arap", "custid:coeid", "custname:coename", "sheetid", "sheettype", "docnotes", "filter:coename"), c, "docdate", "stardate", "enddate");
            String st = c.get("status");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : l) {
                int ds = (int) num(d, "status");
                if ("99".equals(st) ? ds != 100 : st == null || "-1".equals(st) || String.valueOf(ds).equals(st)) out.add(d);
            }
            return sums(ok(page(out, c)), out, "docvalue", "adjustvalue", "hasvalue", "waitvalue");
        });
        s.on(VENDER + "visit/query/arap/detail", c -> {
            JsonObject d = s.first("arap", "eid", str(c.user(), "eid"), "sheetid", c.get("sheetid"));
            if (d == null) return fail("SHEET_NOT_EXIST", "单据不存在");
            JsonObject r = d.deepCopy(), cust = s.first("customers", "eid", str(d, "eid"), "custid", str(d, "coeid"));
            r.add("custid", d.get("coeid"));
            r.add("custname", d.get("coename"));
            for (Map.Entry<String, JsonElement> e : pick(cust, "contact", "latitude", "longitude").entrySet()) r.add(e.getKey(), e.getValue());
            r.add("address", cust == null ? null : cust.get("custaddress"));
            r.add("contactmobile", cust == null ? null : cust.get("telephone"));
            return ok(r);
        });
        s.on(VENDER + "visit/query/bill/list", c -> ok(page(dates(sel(s, c, "statements", "custid", "custname", "title", "status", "invoicestatus", "paystatus"), c, "bdate", "startdate", "enddate"), c)));
        // a statement with each line's salesman and amounts from its AR/AP document (poolid)
        s.on(VENDER + "visit/query/bill/detail", c -> {
            JsonObject d = s.first("statements", "eid", str(c.user(), "eid"), "sheetid", c.get("sheetid"));
            if (d == null) return fail("SHEET_NOT_EXIST", "对账单不存在");
            JsonObject r = d.deepCopy();
            for (JsonElement e : r.getAsJsonArray("sheetlist")) {
                JsonObject l = e.getAsJsonObject(), doc = s.first("arap", "eid", str(d, "eid"), "sheetid", str(l, "poolid"));
                if (doc == null) continue;
                l.add("operator", doc.get("refperson"));
                l.add("docvalue", doc.get("docvalue"));
                l.add("notaxvalue", doc.get("docvalue"));
            }
            return ok(r);
        });

        // ---- 送货单 ----
        s.on(VENDER + "visit/send/list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : dates(sel(s, c, "sendsheets", "custid", "custquerykey:custname", "sheetquerykey:sheetid", "sheettype"), c, "senddate", "bdate", "edate"))
                if (String.valueOf((int) num(d, "status")).equals(c.get("status"))) out.add(d);
            return ok(page(out, c));
        });
        s.on(VENDER + "visit/send/detail/", c -> { // visit/send/detail/{sheetid}
            JsonObject d = s.first("sendsheets", "eid", str(c.user(), "eid"), "sheetid", c.get("path"));
            return d == null ? fail("SHEET_NOT_EXIST", "送货单不存在") : ok(d);
        });
        s.on(VENDER + "visit/send/sign/update", c -> {
            JsonObject d = sendsheet(s, c);
            if (d == null) return fail("SHEET_NOT_EXIST", "送货单不存在");
            if (c.get("signurl") == null || c.get("signurl").isEmpty()) return fail("SIGN_EMPTY", "签名不能为空");
            d.addProperty("signurl", c.get("signurl"));
            return ok(null);
        });
        s.on(VENDER + "visit/send/complete", c -> {
            JsonObject d = sendsheet(s, c);
            if (d == null) return fail("SHEET_NOT_EXIST", "送货单不存在");
            if (num(d, "status") == 1) return fail("SHEET_DONE", "送货单已完成");
            d.addProperty("status", 1);
            d.addProperty("assignstatus", 2);
            d.addProperty("notes", c.get("notes"));
            return ok(null);
        });
        for (String f : new String[]{"recsheetid", "deliveryfee"})
            s.on(VENDER + "visit/send/" + f + "/update", c -> {
                JsonObject d = sendsheet(s, c);
                if (d == null) return fail("SHEET_NOT_EXIST", "送货单不存在");
                d.addProperty(f, c.get(f));
                return ok(null);
            });
        s.on(VENDER + "visit/send/goods/edit", c -> {
            JsonObject d = sendsheet(s, c);
            if (d == null) return fail("SHEET_NOT_EXIST", "送货单不存在");
            double total = 0;
            for (JsonElement e : d.getAsJsonArray("items")) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "linenum").equals(c.get("linenum")))
                    for (String f : new String[]{"recbulkprice", "recpackprice", "recbulkqty", "recpackqty", "recgiftqty"})
                        g.addProperty(f, num(c, f));
                g.addProperty("recitemvalue", round(num(g, "recpackqty") * num(g, "recpackprice") + num(g, "recbulkqty") * num(g, "recbulkprice")));
                total += num(g, "recitemvalue");
            }
            d.addProperty("recvalue", round(total));
            return ok(null);
        });

        // ---- 派车单 ----
        s.on(VENDER + "common/user/query", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : sel(s, c, "staff", "usertype")) out.add(pick(a, "userid", "realname"));
            return ok(out);
        });
        s.on(VENDER + "visit/user/send/list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : dates(sel(s, c, "sendsheets", "custid", "sendtype", "assignstatus", "custquerykey:custname", "sheetquerykey:sheetid", "sender"), c, "senddate", "bdate", "edate")) {
                double cases = 0; // 件数: the cases of the note's lines
                for (JsonElement e : d.getAsJsonArray("items")) cases += num(e.getAsJsonObject(), "packqty") + num(e.getAsJsonObject(), "bulkqty") / TruckCalls.per(e.getAsJsonObject());
                JsonObject o = d.deepCopy();
                o.addProperty("goodssum", round(cases));
                out.add(o);
            }
            return ok(page(out, c));
        });
        s.on(VENDER + "visit/user/send/assign", c -> {
            String ids = c.get("sheetids");
            if (ids == null || ids.isEmpty()) return fail("SHEET_EMPTY", "请选择送货单");
            List<JsonObject> l = new ArrayList<>();
            for (String id : ids.split(",")) {
                JsonObject d = s.first("sendsheets", "eid", str(c.user(), "eid"), "sheetid", id.trim());
                if (d == null) return fail("SHEET_NOT_EXIST", "送货单" + id + "不存在");
                l.add(d);
            }
            String car = c.get("carsheetid") == null || c.get("carsheetid").isEmpty() ? "PC" + today("yyyyMMddHHmmss") : c.get("carsheetid");
            for (JsonObject d : l) {
                for (String f : new String[]{"sender", "driver", "busnum", "senddate", "expressid", "expressname"})
                    if (c.get(f) != null) d.addProperty(f, c.get(f));
                d.addProperty("userid", (int) num(c, "userid"));
                d.addProperty("sendtype", (int) num(c, "sendtype"));
                d.addProperty("carsheetid", car);
                d.addProperty("assignflag", 1);
                d.addProperty("assignstatus", 1);
                d.addProperty("assigndate", today("yyyy-MM-dd"));
            }
            return ok(null);
        });
        s.on(VENDER + "visit/user/send/saler/edit", c -> {
            JsonObject d = sendsheet(s, c);
            if (d == null) return fail("SHEET_NOT_EXIST", "送货单不存在");
            for (String f : new String[]{"senddate", "deliveryaddress"})
                if (c.get(f) != null && !c.get(f).isEmpty()) d.addProperty(f, c.get(f));
            if (c.get("sendtype") != null) d.addProperty("sendtype", (int) num(c, "sendtype"));
            return ok(null);
        });

        // ---- 财务报表: figures summed from the stored receipts, documents and accounts ----
        s.on(VENDER + "visit/fin/report/statistics/query", c -> {
            String eid = str(c.user(), "eid");
            List<JsonObject> recs = dates(s.find("receipts", "eid", eid), c, "docdate", "bdate", "edate");
            JsonObject r = new JsonObject();
            double rec = 0, disc = 0, recacc = 0, prerec = 0;
            Map<String, Double> byType = new TreeMap<>();
            for (JsonObject x : recs) {
                rec += num(x, "recvalue");
                disc += num(x, "discvalue");
                byType.merge(str(x, "paytypedesc"), num(x, "recvalue"), Double::sum);
            }
            for (JsonObject d : s.find("arap", "eid", eid)) recacc += num(d, "waitvalue");
            for (JsonObject a : s.find("custaccounts", "eid", eid)) prerec += num(a, "prerecvalue");
            r.addProperty("recvalue", round(rec));
            r.addProperty("pdebtvalue", round(disc));
            r.addProperty("actrecvalue", round(rec));
            r.addProperty("recaccounts", round(recacc));
            r.addProperty("prerecaccounts", round(-prerec));
            r.addProperty("dailyvalue", round(rec));
            r.addProperty("newvalue", round(rec));
            JsonArray types = new JsonArray();
            for (Map.Entry<String, Double> e : byType.entrySet()) {
                JsonObject t = new JsonObject();
                t.addProperty("typename", e.getKey());
                t.addProperty("tvalue", round(e.getValue()));
                types.add(t);
            }
            r.add("paytypelist", types);
            return ok(r);
        });
        s.on(VENDER + "visit/fin/report/rec/analysis/query", c -> {
            Map<String, Double> sums = new TreeMap<>();
            int len = "month".equalsIgnoreCase(c.get("datetype")) || "2".equals(c.get("datetype")) ? 7 : 10;
            for (JsonObject x : s.find("receipts", "eid", str(c.user(), "eid")))
                sums.merge(str(x, x.has("docdate") ? "docdate" : "recdate").substring(0, len), num(x, "recvalue"), Double::sum);
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, Double> e : sums.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("datekey", e.getKey());
                o.addProperty("amount", round(e.getValue()));
                out.add(o);
            }
            return ok(out);
        });
        // 付款汇总 / 日常收支: from the stored payments and daily charges (tables payments, charges)
        s.on(VENDER + "visit/fin/report/pay/query", c -> {
            double pay = 0;
            for (JsonObject x : dates(s.find("payments", "eid", str(c.user(), "eid")), c, "docdate", "bdate", "edate")) pay += num(x, "payvalue");
            JsonObject r = new JsonObject();
            r.addProperty("payvalue", round(pay));
            r.addProperty("totalvalue", round(pay));
            return ok(r);
        });
        s.on(VENDER + "visit/fin/report/dailycharge/query", c -> {
            JsonArray l = new JsonArray();
            double total = 0;
            for (JsonObject x : dates(s.find("charges", "eid", str(c.user(), "eid")), c, "docdate", "bdate", "edate")) {
                l.add(pick(x, "chargename", "chargevalue", "notes"));
                total += num(x, "chargevalue");
            }
            JsonObject r = new JsonObject();
            r.addProperty("totalvalue", round(total));
            r.add("chargelist", l);
            return ok(r);
        });
        s.on(VENDER + "visit/fin/report/rec/query", c -> {
            String eid = str(c.user(), "eid");
            double rec = 0, pre = 0;
            int debts = 0;
            for (JsonObject x : dates(s.find("receipts", "eid", eid), c, "docdate", "bdate", "edate")) {
                rec += num(x, "recvalue");
                if (num(x, "sheettype") == 3089) pre += num(x, "recvalue");
            }
            for (JsonObject d : s.find("arap", "eid", eid)) if (num(d, "waitvalue") != 0) debts++;
            JsonObject r = new JsonObject();
            r.addProperty("recvalue", round(rec));
            r.addProperty("prerecvalue", round(pre));
            r.addProperty("salescollection", round(rec - pre));
            r.addProperty("debtorders", debts);
            r.addProperty("totalvalue", round(rec));
            return ok(r);
        });
    }

    static JsonObject sendsheet(StandinServer s, StandinServer.Call c) {
        return s.first("sendsheets", "eid", str(c.user(), "eid"), "sheetid", c.get("sheetid"));
    }
}
