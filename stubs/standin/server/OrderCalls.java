// Stand-in handlers of the vendor server's goods, order, pre-sale, return, promotion, fee, used-goods and out-of-stock calls.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static standin.server.StandinServer.VENDER;
import static standin.server.StandinServer.cycleName;
import static standin.server.StandinServer.fail;
import static standin.server.StandinServer.ok;
import static standin.server.StandinServer.pick;
import static standin.server.StandinServer.str;

final class OrderCalls {
    private OrderCalls() {
    }

    private static final String[] GOODS = {"goodsid", "goodsname", "barcode", "spec", "packunit", "bulkunit", "packunitqty",
            "packprice", "bulkprice", "stockqty", "upsale", "minorderqty", "salepack", "picurl", "catid", "catname", "brandname"};
    /** Date fields a sheet may carry; the first one present is its date. */
    private static final String[] DATES = {"orderdate", "createdate", "applicationdate", "shortdate"};

    static void register(final StandinServer s) {
        String today = now();
        for (String t : new String[]{"orders", "presales", "retorders", "junkorders", "shortgoods", "promapplies", "feeapplies"})
            for (JsonElement e : s.table(t)) {
                JsonObject r = e.getAsJsonObject();
                if (!r.has("createdate")) r.addProperty("createdate", today);
                if (t.equals("shortgoods") && !r.has("shortdate")) r.addProperty("shortdate", System.currentTimeMillis());
                for (String f : new String[]{"items", "goodslist"})
                    if (r.has(f) && !t.equals("shortgoods")) r.add(f, items(s, str(r, "eid"), r.getAsJsonArray(f)));
            }

        // ---- 商品 ----
        s.on(VENDER + "general/query/list/goodscategory", c -> ok(s.find("goodscategories", "eid", eid(c))));
        // 平台分类 / 品牌 / 系列 of the goods screens' filter
        for (String[] t : new String[][]{{"catid", "goodscategories"}, {"brand", "brands"}, {"series", "goodsseries"}})
            s.on(VENDER + "general/goods/" + t[0] + "/list", c -> ok(s.find(t[1], "eid", eid(c))));
        for (String p : new String[]{"venderordergoods", "vendergoods", "oftenbuy", "askgoods"})
            s.on(VENDER + "general/query/list/" + p, c -> {
                List<JsonObject> out = new ArrayList<>();
                String cust = positive(c.get("custid"));
                for (JsonObject g : goods(s, c)) {
                    // 常购/补货建议: only goods this customer has ordered before
                    if ((p.equals("oftenbuy") || p.equals("askgoods")) && cust != null && !ordered(s, cust, str(g, "goodsid"))) continue;
                    JsonObject o = pick(g, GOODS);
                    o.addProperty("isstock", num(g, "stockqty") > 0 ? 1 : 0);
                    o.add("stockbulkqty", g.get("stockqty"));
                    out.add(o);
                }
                return page(c, out);
            });
        s.on(VENDER + "general/query/list/fillgoodsinfo", c -> {
            List<JsonObject> out = new ArrayList<>();
            List<String> ids = Arrays.asList(String.valueOf(c.get("goodsids")).split(","));
            for (JsonObject g : s.find("goods", "eid", eid(c)))
                if (ids.contains(str(g, "goodsid"))) {
                    JsonObject o = pick(g, GOODS);
                    o.addProperty("custid", c.get("custid"));
                    o.addProperty("status", 1);
                    out.add(o);
                }
            return ok(out);
        });
        s.on(VENDER + "general/query/info/goodsdetails", c -> {
            JsonObject g = s.first("goods", "eid", eid(c), "goodsid", c.get("goodsid"));
            if (g == null) return fail("GOODS_NOT_EXIST", "商品不存在");
            JsonObject o = pick(g, GOODS);
            o.addProperty("goodsstatus", 1);
            o.addProperty("showprice", 1);
            // 月销量: packs of this goods in this month's orders
            double packs = 0;
            String month = now().substring(0, 7);
            for (JsonObject r : s.find("orders", "eid", eid(c)))
                if (str(r, "createdate").startsWith(month))
                    for (JsonElement e : r.getAsJsonArray("items"))
                        if (str(g, "goodsid").equals(str(e.getAsJsonObject(), "goodsid")))
                            packs += num(e.getAsJsonObject(), "packqty") + num(e.getAsJsonObject(), "bulkqty") / num(g, "packunitqty");
            o.addProperty("saleqty", (int) packs);
            JsonArray proms = new JsonArray();
            for (JsonObject p : s.find("promotions", "eid", eid(c)))
                if (current(p, Arrays.asList(str(g, "goodsid")))) {
                    JsonObject rule = p.getAsJsonArray("discrules").get(0).getAsJsonObject();
                    JsonObject gp = pick(p, "proid", "title", "promtype");
                    gp.add("ruledsp", rule.get("ruledesc"));
                    gp.add("qty", rule.get("minvalue"));
                    gp.add("unit", rule.get("unit"));
                    proms.add(gp);
                }
            o.add("promotions", proms);
            return ok(o);
        });
        // 促销详情 (goods details → a promotion): the promotion with its goods, dates as the detail pages read them
        s.on(VENDER + "prom/query/details", c -> {
            JsonObject p = s.first("promotions", "eid", eid(c), "proid", c.get("proid"));
            if (p == null) return fail("PROM_NOT_EXIST", "促销不存在");
            JsonObject o = prom(s, p);
            o.addProperty("bdate", str(p, "bdate") + " 00:00:00");
            o.addProperty("edate", str(p, "edate") + " 23:59:59");
            o.addProperty("servertime", now());
            o.add("ruledsp", p.getAsJsonArray("discrules").get(0).getAsJsonObject().get("ruledesc"));
            return ok(o);
        });

        // ---- 订单 / 报单 / 退货单 ----
        sheets(s, "visit/order/", "orders", "items", 100000);
        sheets(s, "visit/presale/", "presales", "goodslist", 200000);
        sheets(s, "visit/retorder/", "retorders", "items", 600000);

        // ---- 旧货单: add / list / detail / check / cancle / editcomplete ----
        s.on(VENDER + "visit/oldgoods/order/add", c -> {
            JsonObject r = c.body.getAsJsonObject().deepCopy();
            JsonObject cust = s.first("customers", "eid", eid(c), "custid", str(r, "custid"));
            JsonArray items = items(s, eid(c), r.getAsJsonArray("goodslist"));
            if (cust == null || items.size() == 0) return fail("PARAM_ERROR", cust == null ? "客户不存在" : "没有商品");
            r.addProperty("eid", eid(c));
            r.addProperty("sheetid", 300000 + s.table("junkorders").size() + 1);
            r.add("custname", cust.get("custname"));
            r.add("operator", c.user().get("realname"));
            r.addProperty("applicationdate", now());
            r.addProperty("status", 0);
            r.add("goodslist", items);
            s.add("junkorders", r);
            return ok(null);
        });
        s.on(VENDER + "visit/oldgoods/order/query/list", c -> {
            List<JsonObject> out = new ArrayList<>();
            String status = c.get("status"), key = c.get("custquerykey");
            for (JsonObject r : inRange(s.find("junkorders", "eid", eid(c), "custid", positive(c.get("custid"))), c.get("bdate"), c.get("edate"))) {
                if (status != null && !status.startsWith("-") && !status.equals(str(r, "status"))) continue;
                if (key != null && !key.isEmpty() && !str(r, "custname").contains(key)) continue;
                JsonObject o = pick(r, "sheetid", "applicationdate", "custname", "operator", "status");
                double v = 0;
                for (JsonElement i : r.getAsJsonArray("goodslist")) v += num(i.getAsJsonObject(), "itemvalue");
                o.addProperty("itemvalue", v);
                o.addProperty("goodscount", r.getAsJsonArray("goodslist").size());
                out.add(o);
            }
            return page(c, out);
        });
        s.on(VENDER + "visit/oldgoods/order/query/detail", c -> {
            JsonObject r = s.first("junkorders", "eid", eid(c), "sheetid", c.get("sheetid"));
            if (r == null) return fail("SHEET_NOT_EXIST", "单据不存在");
            JsonObject o = r.deepCopy();
            double v = 0;
            for (JsonElement i : r.getAsJsonArray("goodslist")) v += num(i.getAsJsonObject(), "itemvalue");
            o.addProperty("salevalue", v);
            JsonObject stock = s.first("stocks", "eid", eid(c), "stockid", str(r, "stockid")), cust = s.first("customers", "eid", eid(c), "custid", str(r, "custid"));
            if (stock != null) o.add("stockname", stock.get("stockname"));
            if (cust != null) o.add("contact", cust.get("contact"));
            if (cust != null) o.add("address", cust.get("custaddress"));
            dictNames(s, r, o);
            return ok(o);
        });
        s.on(VENDER + "visit/oldgoods/order/edit", c -> {
            JsonObject req = c.body.getAsJsonObject();
            JsonObject r = s.first("junkorders", "eid", eid(c), "sheetid", str(req, "sheetid"));
            if (r == null) return fail("SHEET_NOT_EXIST", "单据不存在");
            if (num(r, "status") != 0) return fail("STATUS_ERROR", "单据状态已改变");
            JsonArray items = items(s, eid(c), req.getAsJsonArray("goodslist"));
            if (items.size() == 0) return fail("NO_GOODS", "没有商品");
            r.add("goodslist", items);
            r.add("notes", req.get("notes"));
            r.add("deptid", req.get("deptid"));
            return ok(null);
        });
        for (String[] a : new String[][]{{"check", "1"}, {"cancle", "4"}, {"editcomplete/change", "-1"}})
            s.on(VENDER + "visit/oldgoods/order/" + a[0], c -> {
                List<JsonObject> l = new ArrayList<>();
                for (String id : String.valueOf(c.get("sheetids")).split(",")) {
                    JsonObject r = s.first("junkorders", "eid", eid(c), "sheetid", id);
                    if (r == null) return fail("SHEET_NOT_EXIST", "单据不存在");
                    if (num(r, "status") != 0 && num(r, "status") != 100) return fail("STATUS_ERROR", "单据状态已改变");
                    l.add(r);
                }
                for (JsonObject r : l)
                    r.addProperty("status", a[1].equals("-1") ? ("editcomplete".equals(c.get("opertype")) ? 100 : 0) : Integer.parseInt(a[1]));
                return ok(null);
            });

        s.on(VENDER + "general/enterprise/brand/query", c -> ok(s.find("brands", "eid", eid(c)))); // 报单费用的品牌

        // ---- 当前促销 ----
        s.on(VENDER + "visit/erpprom/page", c -> {
            List<JsonObject> out = new ArrayList<>();
            String day = now().substring(0, 10), name = c.get("goodsname"), disc = positive(c.get("disctype")), type = positive(c.get("goodstype"));
            java.time.LocalDate from = StandinServer.day(c.get("bdate")), to = StandinServer.day(c.get("edate"));
            for (JsonObject p : s.find("promotions", "eid", eid(c), "proid", positive(c.get("proid")))) {
                JsonObject o = prom(s, p);
                java.time.LocalDate end = StandinServer.day(str(p, "edate"));
                // 优惠方式: one of its rules' types; 促销类型: 2 组合, else 单品; 结束日期 within the range sent
                if (str(p, "edate").compareTo(day) >= 0 && str(p, "bdate").compareTo(day) <= 0
                        && (name == null || name.isEmpty() || p.toString().contains(name))
                        && (disc == null || ("," + str(o, "disctypelist") + ",").contains("," + disc + ","))
                        && (type == null || type.equals("2") == (num(p, "goodstype") == 2))
                        && (from == null || !end.isBefore(from)) && (to == null || !end.isAfter(to)))
                    out.add(o);
            }
            return page(c, out);
        });
        s.on(VENDER + "visit/erpprom/detail", c -> {
            JsonObject p = s.first("promotions", "eid", eid(c), "proid", c.get("proid"));
            return p == null ? fail("PROM_NOT_EXIST", "促销不存在") : ok(prom(s, p));
        });

        // 报单: 所选商品参与的当前促销 (单品 / 组合)
        s.on(VENDER + "visit/erpprom/prom/goodsproms", c -> {
            List<String> ids = new ArrayList<>();
            JsonArray sent = c.body.getAsJsonObject().getAsJsonArray("goodslist");
            if (sent != null) for (JsonElement g : sent) ids.add(str(g.getAsJsonObject(), "goodsid"));
            JsonArray single = new JsonArray(), combo = new JsonArray();
            for (JsonObject p : s.find("promotions", "eid", eid(c)))
                if (current(p, ids)) (num(p, "combo") == 1 ? combo : single).add(prom(s, p));
            JsonObject r = new JsonObject();
            r.add("singlelist", single);
            r.add("combolist", combo);
            return ok(r);
        });

        // 报单商品编辑 → 促销: the goods' running single-goods promotions with the rules its quantity reaches (unit 1 packs, else small units)
        s.on(VENDER + "visit/erpprom/prom/goods", c -> {
            JsonObject g = s.first("goods", "eid", eid(c), "goodsid", c.get("goodsid"));
            if (g == null) return fail("GOODS_NOT_EXIST", "商品不存在");
            double bulk = Double.parseDouble(c.get("packqty")) * num(g, "packunitqty") + Double.parseDouble(c.get("bulkqty"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.find("promotions", "eid", eid(c)))
                if (num(p, "combo") != 1 && current(p, Arrays.asList(str(g, "goodsid")))) {
                    JsonArray reached = new JsonArray();
                    for (JsonElement e : p.getAsJsonArray("discrules")) {
                        JsonObject r = e.getAsJsonObject().deepCopy();
                        r.add("goodstype", p.get("goodstype")); // a rule tells whether it is for these goods only
                        if (num(r, "minvalue") <= (num(r, "unit") == 1 ? bulk / num(g, "packunitqty") : bulk)) reached.add(r);
                    }
                    JsonObject o = prom(s, p);
                    o.add("discrules", reached);
                    if (reached.size() > 0) out.add(o);
                }
            return ok(out);
        });

        // 报单商品编辑 → 促销 → 组合促销: the running combination promotions that take in the goods
        s.on(VENDER + "visit/erpprom/prom/comgoods", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.find("promotions", "eid", eid(c)))
                if (num(p, "combo") == 1 && current(p, Arrays.asList(c.get("refgoodsid")))) out.add(prom(s, p));
            return ok(out);
        });

        // ---- 促销申请 ----
        s.on(VENDER + "erpprom/apply/page", c -> {
            List<JsonObject> out = new ArrayList<>();
            String status = c.get("status");
            for (JsonObject r : s.find("promapplies", "eid", eid(c), "custid", positive(c.get("custid"))))
                if (status == null || status.startsWith("-") || status.equals(str(r, "status")))
                    out.add(pick(r, "sheetid", "title", "custname", "disctype", "status", "bdate", "edate", "creator", "createdate"));
            return page(c, out);
        });
        s.on(VENDER + "erpprom/apply/create", c -> {
            JsonObject r = c.body.getAsJsonObject().deepCopy();
            if (str(r, "title") == null || str(r, "title").trim().isEmpty()) return fail("PARAM_ERROR", "请输入促销主题");
            if (String.valueOf(str(r, "bdate")).compareTo(String.valueOf(str(r, "edate"))) > 0) return fail("PARAM_ERROR", "开始日期不能晚于结束日期");
            r.addProperty("eid", eid(c));
            r.addProperty("sheetid", FinanceCalls.nextId(s, "promapplies", "sheetid", 400000));
            r.add("creator", c.user().get("realname"));
            r.addProperty("createdate", now());
            r.addProperty("status", 0);
            s.add("promapplies", r);
            promDetail(s, str(r, "sheetid"));
            return ok(null);
        });
        // 编辑完成 (status 1), 重新编辑 (2: back to 0, 编辑中) and 审核 (100) of a sheet not yet audited
        s.on(VENDER + "erpprom/apply/edit", c -> {
            JsonObject req = c.body.getAsJsonObject();
            JsonObject r = s.first("promapplies", "eid", eid(c), "sheetid", str(req, "sheetid"));
            if (r == null) return fail("SHEET_NOT_EXIST", "单据不存在");
            if (num(r, "status") >= 100) return fail("STATUS_ERROR", "单据状态已改变");
            if (str(req, "title") == null || str(req, "title").trim().isEmpty()) return fail("PARAM_ERROR", "请输入促销主题");
            if (String.valueOf(str(req, "bdate")).compareTo(String.valueOf(str(req, "edate"))) > 0) return fail("PARAM_ERROR", "开始日期不能晚于结束日期");
            for (java.util.Map.Entry<String, JsonElement> e : req.entrySet()) if (!e.getKey().equals("sheetid")) r.add(e.getKey(), e.getValue());
            r.addProperty("status", num(req, "status") == 2 ? 0 : (int) num(req, "status"));
            return ok(null);
        });
        s.on(VENDER + "erpprom/apply/delete", c -> {
            JsonObject r = s.first("promapplies", "eid", eid(c), "sheetid", c.get("sheetid"));
            if (r == null) return fail("SHEET_NOT_EXIST", "单据不存在");
            if (num(r, "status") >= 100) return fail("STATUS_ERROR", "单据已审核，不能删除");
            s.remove("promapplies", r);
            return ok(null);
        });
        for (JsonElement e : s.table("promapplies")) promDetail(s, str(e.getAsJsonObject(), "sheetid"));
        // 促销范围 (系列/品牌/分类): the enterprise's series, brands and categories, by name
        for (String[] t : new String[][]{{"brand", "brands", "brandid", "brandname"}, {"cat", "goodscategories", "catid", "catname"},
                {"series", "goodsseries", "myseriesid", "myseriesname"}})
            s.on(VENDER + "general/cust/" + t[0] + "/sale/query", c -> {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject r : s.find(t[1], "eid", eid(c)))
                    if (c.get("keyvalue") == null || str(r, t[3]).contains(c.get("keyvalue"))) out.add(pick(r, t[2], t[3]));
                return ok(out);
            });

        // ---- 费用申请 ----
        s.on(VENDER + "fee/apply/page", c -> {
            List<JsonObject> out = new ArrayList<>();
            String status = c.get("status"), key = c.get("querystrkey");
            String cust = positive(c.get("custid")), join = c.get("joinstatus");
            for (JsonObject r : s.find("feeapplies", "eid", eid(c), "custid", cust)) {
                JsonObject o = pick(r, "actid", "actname", "actvalue", "bdate", "edate", "creatdate", "creator", "custid", "feename", "feevalue");
                o.addProperty("goodsnum", r.has("goodslist") ? r.getAsJsonArray("goodslist").size() : 0); // 种类数: its goods lines
                o.addProperty("fromid", (int) num(r, "fromid")); // 1: made in the app, which may edit and delete it
                o.addProperty("status", feeStatus(r));
                boolean joined = cust != null && !feePics(r, cust).isEmpty(); // 已加入: the store has photos on it
                if ((status == null || status.startsWith("-") || status.equals(str(o, "status"))) && (key == null || r.toString().contains(key))
                        && (cust == null || join == null || join.startsWith("-") || join.equals(joined ? "1" : "0")))
                    out.add(o);
            }
            return page(c, out);
        });
        s.on(VENDER + "fee/apply/add", c -> {
            JsonObject r = c.body.getAsJsonObject().deepCopy();
            if (num(r, "feevalue") <= 0) return fail("PARAM_ERROR", "请输入费用金额");
            long id = FinanceCalls.nextId(s, "feeapplies", "actid", 500000);
            r.addProperty("eid", eid(c));
            r.addProperty("actid", id);
            r.addProperty("fromid", 1);
            r.add("actvalue", r.get("feevalue"));
            r.add("creator", c.user().get("realname"));
            r.addProperty("creatdate", now());
            r.addProperty("status", 0);
            dictNames(s, r, r); // the fee's name (1008) for the list
            r.addProperty("goodsnum", r.has("goodslist") ? r.getAsJsonArray("goodslist").size() : 0);
            String err = putPics(s, c, r, str(r, "custid"), r.getAsJsonArray("picslist")); // photos taken while applying
            if (err != null && !err.equals(NO_PICS)) return fail("PARAM_ERROR", err);
            s.add("feeapplies", r);
            return ok(id);
        });
        s.on(VENDER + "fee/apply/detail/", c -> {
            JsonObject r = s.first("feeapplies", "eid", eid(c), "actid", c.get("actid"));
            if (r == null) return fail("ACT_NOT_EXIST", "费用申请不存在");
            JsonObject o = r.deepCopy();
            JsonObject cust = s.first("customers", "eid", eid(c), "custid", str(r, "custid"));
            if (cust != null) o.add("custname", cust.get("custname"));
            dictNames(s, r, o);
            JsonArray goods = new JsonArray();
            if (r.has("goodslist")) for (JsonElement e : r.getAsJsonArray("goodslist")) {
                JsonObject g = s.first("goods", "eid", eid(c), "goodsid", str(e.getAsJsonObject(), "goodsid"));
                if (g != null) goods.add(pick(g, GOODS));
            }
            o.add("goodslist", goods);
            o.addProperty("goodsnum", goods.size());
            JsonObject vender = s.first("venders", "eid", eid(c), "venderid", str(r, "venderid"));
            if (vender != null) o.add("vendername", vender.get("vendname"));
            putPhotoDays(o, r, positive(c.get("custid")), "picdays");
            o.addProperty("custnum", joinedCusts(s, r).size());
            o.addProperty("status", feeStatus(r));
            o.add("propiclist", r.get("propicslist"));
            o.add("createdate", r.get("creatdate"));
            o.addProperty("candelflag", num(r, "status") == 0 ? 1 : 0);
            return ok(o);
        });
        s.on(VENDER + "fee/apply/delete/", c -> {
            JsonObject r = s.first("feeapplies", "eid", eid(c), "actid", c.get("actid"));
            if (r == null) return fail("ACT_NOT_EXIST", "费用申请不存在");
            if (num(r, "status") != 0 || num(r, "fromid") != 1) return fail("STATUS_ERROR", "该费用申请不能删除");
            s.remove("feeapplies", r);
            return ok(null);
        });
        s.on(VENDER + "fee/apply/pic/submit", c -> {
            JsonObject req = c.body.getAsJsonObject();
            JsonObject r = s.first("feeapplies", "eid", eid(c), "actid", str(req, "actid"));
            if (r == null) return fail("ACT_NOT_EXIST", "费用申请不存在");
            if (feeStatus(r) != 2) return fail("STATUS_ERROR", "单据未生效，不能拍照");
            String err = putPics(s, c, r, str(req, "custid"), req.getAsJsonArray("picslist"));
            return err == null ? ok(null) : fail("PARAM_ERROR", err);
        });
        // 供应商 (a fee's co-payer)
        s.on(VENDER + "general/vender/list", c -> {
            List<JsonObject> out = new ArrayList<>();
            String key = c.get("querykey"), inc = c.get("includevenderids"), exc = "," + c.get("excludevenderids") + ",";
            for (JsonObject v : s.find("venders", "eid", eid(c))) {
                String id = "," + str(v, "venderid") + ",";
                if ((key == null || str(v, "vendname").contains(key)) && (inc == null || inc.isEmpty() || ("," + inc + ",").contains(id)) && !exc.contains(id))
                    out.add(v);
            }
            return page(c, out);
        });
        s.on(VENDER + "fee/apply/detail/cust/list", c -> {
            JsonObject r = s.first("feeapplies", "eid", eid(c), "actid", c.get("actid"));
            if (r == null) return fail("ACT_NOT_EXIST", "费用申请不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cust : joinedCusts(s, r)) {
                JsonObject o = pick(cust, "custid", "custname", "contact");
                o.add("contactmobile", cust.get("telephone"));
                putPhotoDays(o, r, str(cust, "custid"), "days");
                out.add(o);
            }
            return ok(out);
        });
        s.on(VENDER + "fee/apply/check", c -> {
            JsonObject req = c.body.getAsJsonObject();
            JsonObject r = s.first("feeapplies", "eid", eid(c), "actid", str(req, "actid"));
            if (r == null) return fail("ACT_NOT_EXIST", "费用申请不存在");
            if (num(r, "status") != 0) return fail("STATUS_ERROR", "单据状态已改变");
            r.addProperty("status", num(req, "ischeck") == 1 ? 1 : 2);
            return ok(num(r, "actid"));
        });

        // ---- 单据附件 (照片) ----
        s.on(VENDER + "attach/attachment/query", c -> {
            JsonArray urls = new JsonArray();
            for (JsonObject a : s.find("attachments", "eid", eid(c), "busnumber", c.get("busnumber"), "bustype", c.get("bustype")))
                urls.add(a.get("url"));
            JsonObject o = new JsonObject();
            o.add("attacphotourls", urls);
            return ok(o);
        });

        // ---- 缺货记录 ----
        s.on(VENDER + "visit/query/shortgoods/list", c -> {
            List<JsonObject> out = new ArrayList<>();
            String key = c.get("keyvalue");
            for (JsonObject r : inRange(s.find("shortgoods", "eid", eid(c), "custid", positive(c.get("custid"))), c.get("begindate"), c.get("enddate")))
                if (key == null || key.isEmpty() || str(r, "custname").contains(key) || str(r, "sheetid").contains(key)) out.add(r);
            return page(c, out);
        });
    }

    /** A fee's status as the server reports it: an approved fee (1) is 生效中 (2) from its bdate and 已结束 (9) after its edate. */
    private static int feeStatus(JsonObject r) {
        String day = now().substring(0, 10);
        if (num(r, "status") != 1) return (int) num(r, "status");
        return day.compareTo(str(r, "edate")) > 0 ? 9 : day.compareTo(str(r, "bdate")) >= 0 ? 2 : 1;
    }

    private static final String NO_PICS = "请拍摄照片";

    /** Files the sent photos as today's of the calling user for a customer on a fee (replacing that day's earlier ones); an error, or null. */
    private static String putPics(StandinServer s, StandinServer.Call c, JsonObject r, String cust, JsonArray sent) {
        StringBuilder urls = new StringBuilder();
        if (sent != null) for (JsonElement e : sent) {
            String url = str(e.getAsJsonObject(), "picurl");
            if (url == null || url.isEmpty()) continue; // the app's placeholder for no photo
            if (s.first("files", "storageName", url) == null) return "照片文件未上传";
            urls.append(urls.length() == 0 ? "" : ",").append(url);
        }
        if (urls.length() == 0) return NO_PICS;
        if (!r.has("pics")) r.add("pics", new JsonArray());
        String day = now().substring(0, 10), user = str(c.user(), "userid");
        for (JsonObject p : feePics(r, cust))
            if (day.equals(str(p, "sdate")) && user.equals(str(p, "userid"))) r.getAsJsonArray("pics").remove(p);
        JsonObject pic = new JsonObject();
        pic.addProperty("custid", cust);
        pic.add("userid", c.user().get("userid"));
        pic.add("creator", c.user().get("realname"));
        pic.addProperty("creatdate", now());
        pic.addProperty("sdate", day);
        pic.addProperty("picurls", urls.toString());
        r.getAsJsonArray("pics").add(pic);
        return null;
    }

    /** A fee's photo days, of one customer when custid is given. */
    private static List<JsonObject> feePics(JsonObject r, String custid) {
        List<JsonObject> out = new ArrayList<>();
        if (r.has("pics")) for (JsonElement e : r.getAsJsonArray("pics"))
            if (custid == null || custid.equals(str(e.getAsJsonObject(), "custid"))) out.add(e.getAsJsonObject());
        return out;
    }

    /** A fee's photo days (of one customer when custid is given) into o: picslist, their count under daysField, picsnum. */
    private static void putPhotoDays(JsonObject o, JsonObject r, String custid, String daysField) {
        JsonArray pics = new JsonArray();
        int n = 0;
        for (JsonObject p : feePics(r, custid)) {
            pics.add(p);
            n += str(p, "picurls").split(",").length;
        }
        o.add("picslist", pics);
        o.addProperty(daysField, pics.size());
        o.addProperty("picsnum", n);
    }

    /** The customers that have joined a fee by sending photos for it. */
    private static List<JsonObject> joinedCusts(StandinServer s, JsonObject r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cust : s.find("customers", "eid", str(r, "eid")))
            if (!feePics(r, str(cust, "custid")).isEmpty()) out.add(cust);
        return out;
    }

    /** A promotion with its goods (from goodsidlist) and its rules' discount types as "1,2". */
    private static JsonObject prom(StandinServer s, JsonObject p) {
        JsonObject o = p.deepCopy();
        JsonArray goods = new JsonArray();
        if (p.has("goodsidlist")) for (JsonElement id : p.getAsJsonArray("goodsidlist")) {
            JsonObject g = s.first("goods", "eid", str(p, "eid"), "goodsid", id.getAsString());
            if (g != null) goods.add(pick(g, GOODS));
        }
        o.add("goodslist", goods);
        StringBuilder types = new StringBuilder();
        if (p.has("discrules")) for (JsonElement r : p.getAsJsonArray("discrules"))
            types.append(types.length() == 0 ? "" : ",").append(str(r.getAsJsonObject(), "disctype"));
        o.addProperty("disctypelist", types.toString());
        return o;
    }

    /** Whether a promotion runs today and covers all goods (goodstype 0) or one of the goods ids. */
    private static boolean current(JsonObject p, List<String> ids) {
        String day = now().substring(0, 10);
        boolean hit = num(p, "goodstype") == 0;
        if (p.has("goodsidlist")) for (JsonElement id : p.getAsJsonArray("goodsidlist")) hit |= ids.contains(id.getAsString());
        return hit && str(p, "bdate").compareTo(day) <= 0 && str(p, "edate").compareTo(day) >= 0;
    }

    /** 促销申请详情: the sheet id is part of the path (erpprom/apply/detail/{sheetid}); a branch office's sheet adds /{occureid}/{occureuserid}. */
    private static void promDetail(StandinServer s, String sheetid) {
        StandinServer.Handler h = c -> {
            String[] p = c.get("path") == null ? null : c.get("path").split("/"); // the branch office (and the user's id there)
            String eid = p == null ? eid(c) : p[0];
            JsonObject r = s.first("promapplies", "eid", eid, "sheetid", sheetid);
            if (r == null) return fail("SHEET_NOT_EXIST", "单据不存在");
            JsonObject o = r.deepCopy(), f = s.first("processforms", "eid", eid, "tmplcode", "erp_promapply_ask", "bizsheetid", sheetid);
            if (!o.has("processstatus")) o.addProperty("processstatus", f == null ? -1 : (int) num(f, "status")); // its approval's state, 1 while pending
            return ok(o);
        };
        s.on(VENDER + "erpprom/apply/detail/" + sheetid, h);
        s.on(VENDER + "erpprom/apply/detail/" + sheetid + "/", h);
    }

    /** create / orderlist / orderdetails / check / cancel / receiveconfirm / editcomplete/change (/ reorder) of one kind of sheet; an order's platform audit, a pre-sale's virtual goods. */
    private static void sheets(StandinServer s, String base, String table, String itemsField, long numbers) {
        s.on(VENDER + base + "create", c -> {
            JsonObject req = c.body.getAsJsonObject();
            JsonObject u = c.user();
            JsonObject cust = s.first("customers", "eid", eid(c), "custid", str(req, "custid"));
            if (cust == null) return fail("CUST_NOT_EXIST", "客户不存在");
            JsonObject r = req.deepCopy();
            JsonArray items = items(s, eid(c), req.getAsJsonArray(itemsField));
            if (items.size() == 0) return fail("NO_GOODS", "没有商品");
            JsonArray shorts = shortOf(s, c, items);
            JsonObject res = new JsonObject();
            if (shorts.size() > 0 && num(req, "saveflag") != 1) {
                res.addProperty("savestatus", 2);
                res.add("handlerets", shorts);
                return ok(res);
            }
            r.addProperty("eid", eid(c));
            r.addProperty("sheetid", FinanceCalls.nextId(s, table, "sheetid", numbers));
            for (String f : new String[]{"custname", "address", "contact"}) r.add(f, cust.get(f.equals("address") ? "custaddress" : f));
            r.add("contactmobile", cust.get("telephone"));
            r.add("operator", u.get("realname"));
            r.add("userid", u.get("userid"));
            r.addProperty("createdate", now());
            r.addProperty("status", 0);
            r.addProperty("source", 1);
            r.add(itemsField, items);
            s.add(table, r);
            res = view(s, r, itemsField);
            res.addProperty("savestatus", 0);
            return ok(res);
        });
        s.on(VENDER + base + "orderlist", c -> {
            List<JsonObject> out = new ArrayList<>();
            String status = c.get("status"), filter = c.get("filter"), sheet = positive(c.get("sheetid"));
            for (JsonObject r : inRange(s.find(table, "eid", eid(c), "custid", positive(c.get("custid"))), c.get("stardate"), c.get("enddate"))) {
                if (status != null && !status.startsWith("-") && !status.equals(str(r, "status"))) continue;
                if (sheet != null && !sheet.equals(str(r, "sheetid"))) continue;
                if (filter != null && !filter.isEmpty() && !(str(r, "custname") + str(r, "sheetid")).contains(filter)) continue;
                out.add(view(s, r, itemsField));
            }
            out.sort((a, b) -> str(b, "sheetid").compareTo(str(a, "sheetid")));
            return page(c, out);
        });
        s.on(VENDER + base + "orderdetails", c -> {
            JsonObject r = s.first(table, "eid", eid(c), "sheetid", c.get("sheetid"));
            return r == null ? fail("SHEET_NOT_EXIST", "单据不存在") : ok(view(s, r, itemsField));
        });
        s.on(VENDER + base + "check", c -> {
            JsonObject req = c.body.getAsJsonObject();
            JsonObject r = s.first(table, "eid", eid(c), "sheetid", str(req, "sheetid"));
            if (r == null) return fail("SHEET_NOT_EXIST", "单据不存在");
            if (num(r, "status") != 0 && num(r, "status") != 100) return fail("STATUS_ERROR", "单据状态已改变");
            JsonArray sent = req.has(itemsField) ? req.getAsJsonArray(itemsField) : req.getAsJsonArray("items");
            JsonArray items = sent == null || sent.size() == 0 ? r.getAsJsonArray(itemsField) : items(s, eid(c), sent);
            JsonArray shorts = base.contains("retorder") ? new JsonArray() : shortOf(s, c, items);
            if (shorts.size() > 0 && num(req, "conflag") != 1 && num(req, "saveflag") != 1) {
                java.util.Map<String, Object> m = ok(2);
                m.put("handlerets", shorts);
                return m;
            }
            r.add(itemsField, items);
            for (String f : new String[]{"deptid", "saletype", "sendtype", "returntype", "agentid"}) if (req.has(f)) r.add(f, req.get(f)); // 销售部门/类型, 物流类型, 退货类型, 分销商 chosen on the sheet
            r.addProperty("status", num(req, "ischeck") == 100 ? 100 : 1);
            r.add("checker", c.user().get("realname"));
            if (table.equals("orders") && num(r, "status") == 1) FinanceCalls.receivable(s, r, num(view(s, r, itemsField), "payvalue") - num(r, "discvalue"));
            return ok(0);
        });
        s.on(VENDER + base + "cancel", c -> status(s, table, c, 4));
        s.on(VENDER + base + "receiveconfirm", c -> {
            c.params.put("sheetid", str(c.body.getAsJsonObject(), "sheetid"));
            return status(s, table, c, 5);
        });
        s.on(VENDER + base + "editcomplete/change", c -> status(s, table, c, 0));
        if (!table.equals("retorders")) s.on(VENDER + base + "reorder", c -> reorder(s, c, table, itemsField));
        if (table.equals("orders")) platformAudit(s);
        // 虚拟商品 删除: the virtual goods and the sheet's lines chosen for it
        if (table.equals("presales")) s.on(VENDER + base + "virtualgoods/del", c -> {
            JsonObject r = s.first(table, "eid", eid(c), "sheetid", c.get("sheetid"));
            if (r == null) return fail("SHEET_NOT_EXIST", "单据不存在");
            if (num(r, "status") != 0) return fail("STATUS_ERROR", "单据状态已改变");
            String id = c.get("vgoodsid");
            JsonElement v = null;
            if (r.has("vgoodslist")) for (JsonElement e : r.getAsJsonArray("vgoodslist")) if (id.equals(str(e.getAsJsonObject(), "goodsid"))) v = e;
            if (v == null) return fail("GOODS_NOT_EXIST", "虚拟商品不存在");
            r.getAsJsonArray("vgoodslist").remove(v);
            JsonArray items = new JsonArray();
            for (JsonElement e : r.getAsJsonArray(itemsField))
                if (!id.equals(str(e.getAsJsonObject(), "vgoodsid"))) items.add(e);
            r.add(itemsField, items);
            return ok(null);
        });
    }

    /** 再次订货: the sheet's lines as ReOrderGoodsBean, with the goods' stock now in whole packs and loose units. */
    private static Object reorder(StandinServer s, StandinServer.Call c, String table, String itemsField) {
        JsonObject r = s.first(table, "eid", eid(c), "sheetid", c.get("sheetid"), "custid", c.get("custid"));
        if (r == null) return fail("SHEET_NOT_EXIST", "单据不存在");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.getAsJsonArray(itemsField)) {
            JsonObject i = e.getAsJsonObject(), g = s.first("goods", "eid", eid(c), "goodsid", str(i, "goodsid"));
            JsonObject o = pick(i, "goodsid", "goodsname", "barcode", "spec", "packunit", "uname", "packunitqty", "packprice", "bulkprice",
                    "packqty", "bulkqty", "minorderqty", "salepack", "picurl", "upsale");
            int packs = (int) (num(g, "stockqty") / num(g, "packunitqty"));
            o.addProperty("stockpackqty", packs);
            o.addProperty("stockbulkqty", num(g, "stockqty") - packs * num(g, "packunitqty"));
            out.add(o);
        }
        return ok(out);
    }

    /**
     * 平台订单 (source 4/5/6) 审核通过: whether the enterprise pays red packets on them (rpaccounts), then the order's red packet
     * and fee against the enterprise's balance; flag says whether the balance covers them.
     */
    private static void platformAudit(StandinServer s) {
        s.on(VENDER + "visit/order/issupportrp", c -> ok(num(s.first("rpaccounts", "eid", eid(c)), "supportrp") == 1));
        s.on(VENDER + "visit/order/checkvisitordertip", c -> {
            JsonObject r = s.first("orders", "eid", eid(c), "sheetid", str(c.body.getAsJsonObject(), "sheetid"));
            if (r == null) return fail("SHEET_NOT_EXIST", "单据不存在");
            JsonObject o = pick(r, "rpval", "feeval");
            o.add("balance", s.first("rpaccounts", "eid", eid(c)).get("balance"));
            o.addProperty("flag", num(r, "rpval") + num(r, "feeval") <= num(o, "balance"));
            return ok(o);
        });
    }

    private static Object status(StandinServer s, String table, StandinServer.Call c, int status) {
        JsonObject r = s.first(table, "eid", eid(c), "sheetid", c.get("sheetid"));
        if (r == null) return fail("SHEET_NOT_EXIST", "单据不存在");
        if (status == 4 && num(r, "status") != 0 && num(r, "status") != 100) return fail("STATUS_ERROR", "只有待审核的单据可以作废");
        if (status == 5 && num(r, "status") != 1 && num(r, "status") != 3) return fail("STATUS_ERROR", "单据未审核");
        r.addProperty("status", status);
        return ok(null);
    }

    /** A sheet as the list, detail and create answers carry it: header under each name the screens read, items with goods data, totals. */
    private static JsonObject view(StandinServer s, JsonObject r, String itemsField) {
        JsonObject o = r.deepCopy();
        JsonArray items = r.getAsJsonArray(itemsField);
        double value = 0;
        for (JsonElement e : items) value += num(e.getAsJsonObject(), "itemvalue");
        for (String[] a : new String[][]{{"orderdate", "createdate"}, {"retdate", "createdate"}, {"operators", "operator"},
                {"contactmoblie", "contactmobile"}, {"notes", "note"}})
            if (!a[0].endsWith("date") || !r.has(a[0])) o.add(a[0], r.get(a[1])); // a sheet's own date stays
        for (String f : new String[]{"cyclecode", "note", "notes"}) if (!o.has(f) || o.get(f).isJsonNull()) o.addProperty(f, "");
        o.addProperty("cyclename", cycleName(str(o, "cyclecode")));
        if (!o.has("processstatus")) o.addProperty("processstatus", -1); // 无审批流程
        JsonObject ar = s.first("arap", "eid", str(r, "eid"), "docsheetid", str(r, "sheetid")); // an audited order's receivable: how far it is settled
        // the order's names: hasvalue 应收 = the receivable's total, pendvalue 已收 = what it has received, waitvalue 待收
        if (ar != null) for (String[] a : new String[][]{{"finstatus", "status"}, {"hasvalue", "docvalue"}, {"pendvalue", "hasvalue"}, {"waitvalue", "waitvalue"}, {"adjustvalue", "adjustvalue"}})
            o.add(a[0], ar.get(a[1]));
        dictNames(s, r, o);
        o.addProperty("payvalue", value);
        o.addProperty("goodscount", items.size());
        o.addProperty("goodsnum", items.size());
        JsonObject stock = s.first("stocks", "stockid", str(r, "stockid"));
        if (stock != null) o.add("stockname", stock.get("stockname"));
        JsonObject cu = s.first("customers", "eid", str(r, "eid"), "custid", str(r, "custid")), ag = r.has("agentid") ? s.first("agents", "eid", str(r, "eid"), "agentid", str(r, "agentid")) : null;
        if (cu != null && cu.has("agentmode")) o.add("agentmode", cu.get("agentmode")); // the shop's 分销商 mode and the chosen one's name
        if (ag != null) o.add("agentname", ag.get("agentname"));
        JsonObject prom = new JsonObject();
        prom.addProperty("promtype", 0);
        prom.add("goodsinfos", items);
        JsonArray proms = new JsonArray();
        proms.add(prom);
        o.add("promotioninfos", proms);
        o.add("items", items);
        return o;
    }

    /** A sheet's dictionary names by their ids: 销售部门 (2001), 销售类型 (2002), 物流类型 (2006), 退货类型 (1009), 费用名称 (1008). */
    private static void dictNames(StandinServer s, JsonObject r, JsonObject o) {
        for (String[] a : new String[][]{{"deptname", "deptid", "2001"}, {"saletypename", "saletype", "2002"}, {"sendtypename", "sendtype", "2006"}, {"returnname", "returntype", "1009"}, {"feename", "feeid", "1008"}}) {
            JsonObject p = !r.has(a[1]) ? null : s.first("paras", "eid", str(r, "eid"), "paraid", a[2], "paraval", str(r, a[1]));
            if (p != null) o.add(a[0], p.get("paraname"));
        }
    }

    /** The sent lines with the goods' data, the names the screens read and each line's value. */
    private static JsonArray items(StandinServer s, String eid, JsonArray sent) {
        JsonArray out = new JsonArray();
        if (sent == null) return out;
        int line = 0;
        for (JsonElement e : sent) {
            JsonObject i = e.getAsJsonObject().deepCopy();
            JsonObject g = s.first("goods", "eid", eid, "goodsid", str(i, "goodsid"));
            if (g == null) continue;
            for (String f : GOODS) if (!i.has(f) && g.has(f)) i.add(f, g.get(f));
            i.add("goosname", g.get("goodsname"));
            i.add("spce", g.get("spec"));
            i.add("uname", g.get("bulkunit"));
            if (!i.has("retnote")) i.add("retnote", i.get("note")); // a return line's reason, sent as note, read back as retnote
            i.addProperty("linenum", ++line);
            i.addProperty("itemvalue", num(i, "packqty") * num(i, "packprice") + num(i, "bulkqty") * num(i, "bulkprice"));
            out.add(i);
        }
        return out;
    }

    /** Lines whose quantity (in small units) is above the goods' stock, as CreditCheckBean entries. */
    private static JsonArray shortOf(StandinServer s, StandinServer.Call c, JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            JsonObject g = s.first("goods", "eid", eid(c), "goodsid", str(i, "goodsid"));
            double want = num(i, "packqty") * num(g, "packunitqty") + num(i, "bulkqty") + num(i, "giftnum");
            if (want > num(g, "stockqty")) {
                JsonObject b = new JsonObject();
                b.add("handleid", g.get("goodsid"));
                b.add("handlename", g.get("goodsname"));
                b.add("stockqty", g.get("stockqty"));
                out.add(b);
            }
        }
        return out;
    }

    /** Goods of the enterprise matching filter (name/barcode), catid, goodsid, platcatid (the goods' catid), brandid and myseriesid of the call. */
    private static List<JsonObject> goods(StandinServer s, StandinServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        String filter = c.get("filter") != null ? c.get("filter") : c.get("querystr"), cat = positive(c.get("catid")), id = positive(c.get("goodsid"));
        for (JsonObject g : s.find("goods", "eid", eid(c), "goodsid", id, "catid", positive(c.get("platcatid")), "brandid", positive(c.get("brandid")),
                "myseriesid", positive(c.get("myseriesid"))))
            if ((cat == null || !g.has("catid") || cat.equals(str(g, "catid"))) && (filter == null || filter.isEmpty() || str(g, "goodsname").contains(filter) || String.valueOf(str(g, "barcode")).contains(filter)))
                out.add(g);
        return out;
    }

    private static boolean ordered(StandinServer s, String custid, String goodsid) {
        for (String t : new String[]{"orders", "presales"})
            for (JsonObject o : s.find(t, "custid", custid))
                for (String f : new String[]{"items", "goodslist"})
                    if (o.has(f)) for (JsonElement i : o.getAsJsonArray(f))
                        if (goodsid.equals(str(i.getAsJsonObject(), "goodsid"))) return true;
        return false;
    }

    /** Records whose date (yyyy-MM-dd or yyyy/MM/dd, or epoch millis) lies in [from, to] (days; empty = open). */
    private static List<JsonObject> inRange(List<JsonObject> l, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : l) {
            String d = null;
            for (String f : DATES) if (d == null) d = str(r, f);
            if (d != null && d.matches("\\d{10,}")) d = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(d)));
            d = d == null ? "" : d.replace('/', '-');
            if (from != null && !from.isEmpty() && d.compareTo(from.replace('/', '-').substring(0, Math.min(10, from.length()))) < 0) continue;
            if (to != null && !to.isEmpty() && d.substring(0, Math.min(10, d.length())).compareTo(to.replace('/', '-')) > 0) continue;
            out.add(r);
        }
        return out;
    }

    /** One page (pageNum from 1, pageSize) of a list, with its total. */
    static java.util.Map<String, Object> page(StandinServer.Call c, List<JsonObject> l) {
        int size = (int) parse(c.get("pageSize")), no = Math.max(1, (int) parse(c.get("pageNum")));
        List<JsonObject> p = size <= 0 ? l : l.subList(Math.min(l.size(), (no - 1) * size), Math.min(l.size(), no * size));
        java.util.Map<String, Object> m = ok(new ArrayList<>(p));
        m.put("totalRecord", l.size());
        return m;
    }

    static String eid(StandinServer.Call c) {
        return str(c.user(), "eid");
    }

    /** The value when it is a number above 0, else null (no filter). */
    static String positive(String v) {
        return parse(v) > 0 ? String.valueOf((long) parse(v)) : null;
    }

    static double num(JsonObject r, String f) {
        return parse(str(r, f));
    }

    private static double parse(String v) {
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
