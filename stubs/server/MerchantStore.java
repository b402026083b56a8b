// Stand-in for the merchant server's data: accounts, shops, projects, goods, orders, finance and qualifications kept in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * 内存中的商户数据，字段名与 app 的 bean 一致，按 seed.json 初始化
 */
class MerchantStore {
    private static final long DAY = 86_400_000L;

    private final JsonArray merchants;
    private final JsonArray types;
    private final JsonArray quaTasks;
    /** 为 true 时认证、项目、商品和资质提交即刻审核通过 */
    private final boolean autoPass;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Upload> files = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    MerchantStore(JsonObject seed) {
        merchants = seed.getAsJsonArray("merchants");
        types = seed.getAsJsonArray("types");
        quaTasks = seed.getAsJsonArray("quaTasks");
        // -Ddaoshine.server.review=true：提交留在审核中（0），不即刻通过
        autoPass = seed.has("autoPass") && seed.get("autoPass").getAsBoolean() && !Boolean.getBoolean("daoshine.server.review");
        // 订单时间在种子里写成 daysAgo（几天前），启动时换成毫秒时间戳
        long today = startOfDay(now());
        for (JsonElement e : merchants) {
            JsonObject m = e.getAsJsonObject();
            for (String key : new String[]{"orders", "goodsOrders"}) {
                for (JsonElement o : m.getAsJsonArray(key)) {
                    JsonObject order = o.getAsJsonObject();
                    if (order.has("daysAgo")) {
                        long created = today - order.remove("daysAgo").getAsLong() * DAY + 10 * 3_600_000L;
                        order.addProperty("createTime", created);
                        boolean paid = key.equals("orders") ? num(order, "state") > 1 : num(order, "orderStatus") > 1;
                        order.addProperty("endTime", paid ? created + 1_800_000L : 0);
                        if (key.equals("orders") && num(order, "state") == 4) {
                            order.addProperty("applyTime", created + 3_600_000L);
                        }
                        if (key.equals("goodsOrders") && paid) {
                            order.addProperty("paymentTime", format(created + 1_800_000L, "yyyy-MM-dd HH:mm:ss"));
                        }
                    }
                }
            }
        }
    }

    /**
     * 请求未被接受：code 为失败码，message 给 app 显示
     */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Upload {
        final String type;
        final byte[] bytes;

        Upload(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    Upload file(String name) {
        return files.get(name);
    }

    /**
     * 最近发给这个手机号、尚未用掉的验证码（短信收件箱）
     */
    String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    Object call(String path, MerchantServer.Req r) {
        // 不需要登录的接口
        switch (path) {
            case "messager/user/smsCode":
                return smsCode(r);
            case "merchant/login/merchantLogin":
                return login(r);
            case "merchant/login/merchantRegister":
                return register(r);
            case "merchant/login/forgetPassword":
                return forgetPassword(r);
            case "others/oss/uploadImg":
            case "others/oss/uploadImgs":
                return upload(r, path.endsWith("uploadImg"));
        }
        if (!path.startsWith("merchant/")) throw new Refused(404, "接口不存在：" + path);
        JsonObject m = r.token == null ? null : tokens.get(r.token);
        if (m == null) throw new Refused(401, "登录已失效，请重新登录");
        switch (path.substring("merchant/".length())) {
            case "login/updatePassword":
                return updatePassword(m, r);
            case "login/updateUserInfo":
                m.addProperty("headImgUrl", str(r.json, "headImgUrl"));
                return "修改成功";
            case "login/selectShopInfo":
                return shopOut(shop(m), r);
            case "merchantAuthentication/insertAuthentication":
                return insertShop(m, r);
            case "merchantAuthentication/updateAuthentication":
                return updateShop(m, r);
            case "merchantAuthentication/signContract":
                return signContract(m, r);
            case "item/type":
                return types;
            case "item/selectListItem":
                return listItems(m.getAsJsonArray("projects"), r);
            case "item/insert":
                return addItem(m, "projects", r.json);
            case "item/update":
                return updateItem(m, "projects", r.json);
            case "item/upperItem":
                return upOrDown(m.getAsJsonArray("projects"), r);
            case "item/deleteItem":
                return delete(m.getAsJsonArray("projects"), r.param("id"));
            case "realItem/selectListItem":
                return listItems(m.getAsJsonArray("goods"), r);
            case "realItem/add":
                return addItem(m, "goods", r.json);
            case "realItem/update":
                return updateItem(m, "goods", r.json);
            case "realItem/upperItemReal":
                return upOrDown(m.getAsJsonArray("goods"), r);
            case "realItem/delete":
                return delete(m.getAsJsonArray("goods"), r.param("id"));
            case "order/orderInfo":
                return orderList(m, r);
            case "order/orderPayConfirm":
                return confirmOrder(m, r);
            case "order/shopState":
                return refund(m, r);
            case "order/orderPayUnconfirmedNum":
                return countState(m, 2);
            case "order/orderCode":
                return orderByCode(m, r.param("orderCode"));
            case "orderRealItem/selectState":
                return goodsOrderList(m, r);
            case "orderRealItem/addOrderCode":
                return sendGoods(m, r);
            case "finance/detailed":
                return financeDetail(m, r);
            case "finance/chart":
                return chart(m, r.param("dateTime"), r.num("type", 2));
            case "finance/orderRanking":
                return ranking(m, r);
            case "authManage/authManageInfo":
                return quaList(m, r);
            case "authManage/addAuth":
                return addAuth(m, r);
        }
        throw new Refused(404, "接口不存在：" + path);
    }

    /*************************************账号*********************************************/

    private String smsCode(MerchantServer.Req r) {
        String phone = str(r.json, "phone");
        if (phone == null || !phone.matches("1\\d{10}")) throw new Refused(500, "手机号码格式不正确");
        // 类型 5 为找回密码，手机号须已注册
        if (num(r.json, "type") == 5 && merchant(phone) == null) throw new Refused(500, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return "验证码已发送";
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) throw new Refused(500, "验证码错误");
        smsCodes.remove(phone);
    }

    private JsonObject login(MerchantServer.Req r) {
        JsonObject m = merchant(r.param("phone"));
        if (m == null) throw new Refused(500, "账号不存在");
        if (!str(m, "password").equals(r.param("password"))) throw new Refused(500, "密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, m);
        JsonObject user = new JsonObject();
        for (String key : new String[]{"id", "phone", "nickName", "headImgUrl", "realName"}) {
            if (m.has(key)) user.add(key, m.get(key));
        }
        user.addProperty("category", 2);
        JsonObject data = new JsonObject();
        data.addProperty("Authorization", token);
        data.add("user", user);
        return data;
    }

    private String register(MerchantServer.Req r) {
        String phone = r.param("phone");
        String password = r.param("password");
        if (merchant(phone) != null) throw new Refused(500, "该手机号已注册");
        if (password.length() < 6) throw new Refused(500, "密码不能少于六位");
        checkCode(phone, r.params.get("code"));
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(nextId++));
        m.addProperty("phone", phone);
        m.addProperty("password", password);
        m.addProperty("nickName", phone);
        m.addProperty("headImgUrl", "");
        for (String key : new String[]{"projects", "goods", "orders", "goodsOrders"}) {
            m.add(key, new JsonArray());
        }
        m.add("quaSubmissions", new JsonObject());
        merchants.add(m);
        return "注册成功";
    }

    private String forgetPassword(MerchantServer.Req r) {
        JsonObject m = merchant(r.param("phone"));
        if (m == null) throw new Refused(500, "该手机号未注册");
        String password = r.param("password");
        if (password.length() < 6) throw new Refused(500, "密码不能少于六位");
        checkCode(str(m, "phone"), r.params.get("code"));
        m.addProperty("password", password);
        return "密码修改成功";
    }

    private String updatePassword(JsonObject m, MerchantServer.Req r) {
        if (!str(m, "password").equals(r.param("password"))) throw new Refused(500, "原密码错误");
        String password = r.param("newPassword");
        if (password.length() < 6) throw new Refused(500, "密码不能少于六位");
        m.addProperty("password", password);
        return "修改成功";
    }

    private JsonObject merchant(String phone) {
        for (JsonElement e : merchants) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) return e.getAsJsonObject();
        }
        return null;
    }

    /*************************************店铺认证*********************************************/

    private JsonObject shop(JsonObject m) {
        return m.has("shop") && m.get("shop").isJsonObject() ? m.getAsJsonObject("shop") : null;
    }

    /** 审核中 0，已通过 1，被驳回 2 */
    private String insertShop(JsonObject m, MerchantServer.Req r) {
        if (shop(m) != null) throw new Refused(500, "店铺已提交认证，请修改认证信息");
        JsonObject shop = new JsonObject();
        merge(shop, r.json);
        shop.addProperty("id", str(m, "id"));
        if (str(shop, "phone") == null) shop.addProperty("phone", str(m, "phone"));
        shop.addProperty("brokerage", "0.08");
        shop.addProperty("state", autoPass ? 1 : 0);
        m.add("shop", shop);
        return "提交成功";
    }

    private JsonObject updateShop(JsonObject m, MerchantServer.Req r) {
        JsonObject shop = shop(m);
        if (shop == null) throw new Refused(500, "店铺尚未认证");
        merge(shop, r.json);
        shop.addProperty("state", autoPass ? 1 : 0);
        return shopOut(shop, r);
    }

    /** 合同地址存相对路径，回包时接上本服务的根地址 */
    private static JsonObject shopOut(JsonObject shop, MerchantServer.Req r) {
        if (shop == null || str(shop, "view_url") == null) return shop;
        JsonObject out = shop.deepCopy();
        out.addProperty("view_url", r.root + str(shop, "view_url"));
        return out;
    }

    private String signContract(JsonObject m, MerchantServer.Req r) {
        JsonObject shop = shop(m);
        if (shop == null || num(shop, "state") != 1) throw new Refused(500, "店铺未通过审核，不能签约");
        merge(shop, r.json);
        shop.addProperty("view_url", "others/contract/" + str(shop, "id") + ".html");
        return "签约成功";
    }

    /** 签约后的合同页 */
    String contractPage(String shopId) {
        for (JsonElement e : merchants) {
            JsonObject shop = shop(e.getAsJsonObject());
            if (shop != null && shopId.equals(str(shop, "id")) && shop.has("view_url")) {
                return "<html><head><meta charset=\"UTF-8\"><title>商户合作协议</title></head><body><h3>商户合作协议</h3>"
                        + "<p>商户：" + str(shop, "merchantName") + "</p><p>联系人：" + str(shop, "contacts")
                        + "</p><p>平台佣金比例：" + str(shop, "brokerage") + "</p></body></html>";
            }
        }
        return null;
    }

    /** 带来的字段覆盖店铺字段；id、状态、佣金和合同地址由服务端决定 */
    private static void merge(JsonObject shop, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String key = e.getKey();
            if (e.getValue().isJsonNull() || key.equals("id") || key.equals("state") || key.equals("brokerage") || key.equals("view_url"))
                continue;
            shop.add(key, e.getValue());
        }
    }

    private void requireShop(JsonObject m) {
        JsonObject shop = shop(m);
        if (shop == null || num(shop, "state") != 1) throw new Refused(500, "店铺未通过认证");
    }

    /*************************************项目与商品*********************************************/

    /** type：0 全部，1 已上架，2 已下架，3 审核中，4 审核未通过 */
    private JsonArray listItems(JsonArray items, MerchantServer.Req r) {
        int type = r.num("type", 0);
        List<JsonObject> list = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonObject item = items.get(i).getAsJsonObject();
            int audit = num(item, "auditStatus");
            int publish = num(item, "publishStatus");
            boolean match = type == 0 || (type == 1 && audit == 1 && publish == 1) || (type == 2 && audit == 1 && publish == 0)
                    || (type == 3 && audit == 0) || (type == 4 && audit == 2);
            if (match) list.add(item);
        }
        return page(list, r);
    }

    private String addItem(JsonObject m, String kind, JsonObject body) {
        requireShop(m);
        if (str(body, "name") == null || str(body, "name").isEmpty()) throw new Refused(500, "名称不能为空");
        JsonObject item = body.deepCopy();
        item.addProperty("id", String.valueOf(nextId++));
        item.addProperty("publishStatus", 0);
        fillItem(m, kind, item);
        if (kind.equals("goods")) item.addProperty("createTime", format(now(), "yyyy-MM-dd HH:mm:ss"));
        m.getAsJsonArray(kind).add(item);
        return autoPass ? "提交成功" : "提交成功，等待审核";
    }

    private String updateItem(JsonObject m, String kind, JsonObject body) {
        JsonObject item = find(m.getAsJsonArray(kind), str(body, "id"));
        if (item == null) throw new Refused(500, "该项目不存在");
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getValue().isJsonNull() && !e.getKey().equals("id") && !e.getKey().equals("publishStatus")
                    && !e.getKey().equals("createTime") && !e.getKey().equals("shopId")) {
                item.add(e.getKey(), e.getValue());
            }
        }
        fillItem(m, kind, item);
        if (num(item, "auditStatus") != 1) item.addProperty("publishStatus", 0);
        return "修改成功";
    }

    /** 审核状态、类型名、套餐 id 由服务端填 */
    private void fillItem(JsonObject m, String kind, JsonObject item) {
        item.addProperty("auditStatus", autoPass ? 1 : 0);
        if (kind.equals("goods")) {
            item.addProperty("shopId", Integer.parseInt(str(m, "id")));
            return;
        }
        String typeName = typeName(str(item, "typeId"));
        if (typeName == null) throw new Refused(500, "请选择正确的项目类型");
        item.addProperty("typeName", typeName);
        if (item.has("mealVo") && item.get("mealVo").isJsonArray()) {
            for (JsonElement e : item.getAsJsonArray("mealVo")) {
                JsonObject menu = e.getAsJsonObject();
                if (str(menu, "id") == null) menu.addProperty("id", String.valueOf(nextId++));
                if (str(menu, "createTime") == null)
                    menu.addProperty("createTime", format(now(), "yyyy-MM-dd'T'HH:mm:ss"));
                if (str(menu, "numBuy") == null) menu.addProperty("numBuy", "0");
            }
        }
    }

    private String typeName(String id) {
        if (id == null) return null;
        for (JsonElement e : types) {
            JsonObject type = e.getAsJsonObject();
            if (id.equals(str(type, "id"))) return str(type, "name");
            for (JsonElement c : type.getAsJsonArray("child")) {
                if (id.equals(str(c.getAsJsonObject(), "id"))) return str(type, "name") + "-" + str(c.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    /** state 1 上架，0 下架 */
    private String upOrDown(JsonArray items, MerchantServer.Req r) {
        JsonObject item = find(items, r.param("id"));
        if (item == null) throw new Refused(500, "该项目不存在");
        int state = r.num("state", -1);
        if (state != 0 && state != 1) throw new Refused(500, "状态不正确");
        if (state == 1 && num(item, "auditStatus") != 1) throw new Refused(500, "审核通过后才能上架");
        item.addProperty("publishStatus", state);
        return state == 1 ? "上架成功" : "下架成功";
    }

    private String delete(JsonArray items, String id) {
        JsonObject item = find(items, id);
        if (item == null) throw new Refused(500, "该项目不存在");
        items.remove(item);
        return "删除成功";
    }

    /*************************************订单*********************************************/

    /** 服务订单 state：-1 过期，1 待付款，2 已付款待确认，3 已确认待使用，4 退款申请（applyState 0 待处理，-1 驳回），5 已退款，6 已完成，7 关闭；type 0 为全部，其余按 state 取 */
    private JsonArray orderList(JsonObject m, MerchantServer.Req r) {
        int type = r.num("type", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("orders")) {
            if (type == 0 || num(e.getAsJsonObject(), "state") == type) list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> lng(o, "createTime")).reversed());
        return page(list, r);
    }

    private String confirmOrder(JsonObject m, MerchantServer.Req r) {
        JsonObject order = find(m.getAsJsonArray("orders"), r.param("id"));
        if (order == null || !r.param("orderCode").equals(str(order, "orderCode"))) throw new Refused(500, "订单不存在");
        if (num(order, "state") != 2) throw new Refused(500, "该订单不是待确认状态");
        order.addProperty("state", 3);
        return "确认成功";
    }

    /** state 1 同意退款，-1 拒绝 */
    private String refund(JsonObject m, MerchantServer.Req r) {
        JsonObject order = findBy(m.getAsJsonArray("orders"), "orderCode", r.param("orderCode"));
        if (order == null) throw new Refused(500, "订单不存在");
        if (num(order, "state") != 4 || num(order, "applyState") != 0) throw new Refused(500, "该订单没有待处理的退款申请");
        int state = r.num("state", 0);
        if (state == 1) {
            order.addProperty("state", 5);
            order.addProperty("applyState", 1);
            return "已同意退款";
        } else if (state == -1) {
            order.addProperty("applyState", -1);
            return "已拒绝退款";
        }
        throw new Refused(500, "状态不正确");
    }

    private int countState(JsonObject m, int state) {
        int count = 0;
        for (JsonElement e : m.getAsJsonArray("orders")) {
            if (num(e.getAsJsonObject(), "state") == state) count++;
        }
        return count;
    }

    private JsonObject orderByCode(JsonObject m, String code) {
        JsonObject order = findBy(m.getAsJsonArray("orders"), "orderCode", code.trim());
        if (order == null) throw new Refused(500, "未找到该订单");
        // 核销：只有已确认待使用（3）的订单可用，用后为已完成（6）
        if (num(order, "state") != 3) throw new Refused(500, "该订单不是待使用状态");
        order.addProperty("state", 6);
        order.addProperty("useTime", now());
        JsonObject result = new JsonObject();
        result.addProperty("orderCode", str(order, "orderCode"));
        result.addProperty("phone", str(order, "userPhone"));
        result.addProperty("name", str(order, "productName"));
        result.addProperty("num", String.valueOf(num(order, "num")));
        return result;
    }

    /** 商品订单 orderStatus：1 待付款，2 已付款，3 待发货，4 已发货，5 交易成功；isRefund：0 无，1 退款中，2 已退款，-1 退款失败。type 1 待发货，2 已发货，3 已完成，4 退款 */
    private JsonArray goodsOrderList(JsonObject m, MerchantServer.Req r) {
        int type = r.num("type", 1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("goodsOrders")) {
            JsonObject o = e.getAsJsonObject();
            int refund = num(o, "isRefund");
            boolean match = type == 4 ? refund != 0 : refund != 1 && refund != 2 && num(o, "orderStatus") == type + 2;
            if (match) list.add(o);
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> lng(o, "createTime")).reversed());
        return page(list, r);
    }

    private String sendGoods(JsonObject m, MerchantServer.Req r) {
        JsonObject order = findBy(m.getAsJsonArray("goodsOrders"), "realOrderId", r.param("id"));
        if (order == null) throw new Refused(500, "订单不存在");
        String code = r.param("orderCode").trim();
        String name = r.param("orderName").trim();
        if (code.isEmpty() || name.isEmpty()) throw new Refused(500, "请填写物流信息和运单号");
        int refund = num(order, "isRefund");
        if (num(order, "orderStatus") != 3 || refund == 1 || refund == 2) throw new Refused(500, "该订单不是待发货状态");
        order.addProperty("orderStatus", 4);
        order.addProperty("shippingCode", code);
        order.addProperty("shippingName", name);
        order.addProperty("consignTime", format(now(), "yyyy-MM-dd HH:mm:ss"));
        return "发货成功";
    }

    /*************************************财务*********************************************/

    /** 入账的订单：服务订单已确认或已完成，商品订单已付款且未退款；以 endTime（付款时间）记日 */
    private List<JsonObject> sales(JsonObject m) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            int state = num(o, "state");
            if (state != 3 && state != 6) continue;
            JsonObject project = find(m.getAsJsonArray("projects"), str(o, "productId"));
            list.add(sale(o, "id", str(o, "productId"), str(o, "productName"), str(o, "specsName"), str(o, "totalPrice"),
                    project == null ? null : str(project, "imageUrl")));
        }
        for (JsonElement e : m.getAsJsonArray("goodsOrders")) {
            JsonObject o = e.getAsJsonObject();
            int refund = num(o, "isRefund");
            if (num(o, "orderStatus") < 3 || refund == 1 || refund == 2) continue;
            list.add(sale(o, "realOrderId", str(o, "realItemId"), str(o, "itemName"), str(o, "iteminfoName"), str(o, "totalFee"),
                    str(o, "homeImg")));
        }
        return list;
    }

    private static JsonObject sale(JsonObject o, String idKey, String productId, String name, String specs, String total, String image) {
        JsonObject row = new JsonObject();
        double sum = Double.parseDouble(total);
        int num = Math.max(1, num(o, "num"));
        row.addProperty("id", Integer.parseInt(str(o, idKey)));
        row.addProperty("productId", productId);
        row.addProperty("productName", name);
        row.addProperty("specsName", specs);
        row.addProperty("totalPrice", money(sum));
        row.addProperty("price", money(sum / num));
        row.addProperty("num", num);
        row.addProperty("endTime", lng(o, "endTime") != 0 ? lng(o, "endTime") : lng(o, "createTime"));
        if (image != null) row.addProperty("imageUrl", image);
        return row;
    }

    private JsonObject financeDetail(JsonObject m, MerchantServer.Req r) {
        long day = startOfDay(parse(r.param("dateTime"), "yyyy-MM-dd"));
        List<JsonObject> list = new ArrayList<>();
        double total = 0;
        for (JsonObject row : sales(m)) {
            long time = lng(row, "endTime");
            if (time >= day && time < day + DAY) {
                list.add(row);
                total += row.get("totalPrice").getAsDouble();
            }
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> lng(o, "endTime")).reversed());
        JsonObject data = new JsonObject();
        data.addProperty("totalPrice", money(total));
        data.add("financial", page(list, r));
        return data;
    }

    /**
     * 统计区间的起点：type 1 为 "年-周"，7 天；type 2 为 "年-月"，按天；type 3 为 "年"，按月。末尾多一个点作终点
     */
    private static List<Long> buckets(String dateTime, int type) {
        Calendar c = Calendar.getInstance();
        c.clear();
        String[] parts = dateTime.trim().split("-");
        int count, field;
        try {
            int year = Integer.parseInt(parts[0]);
            if (type == 1) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.WEEK_OF_YEAR, Integer.parseInt(parts[1]));
                c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
                count = 7;
                field = Calendar.DAY_OF_MONTH;
            } else if (type == 2) {
                c.set(year, Integer.parseInt(parts[1]) - 1, 1);
                count = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                field = Calendar.DAY_OF_MONTH;
            } else if (type == 3) {
                c.set(year, Calendar.JANUARY, 1);
                count = 12;
                field = Calendar.MONTH;
            } else {
                throw new Refused(500, "统计类型不正确");
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            throw new Refused(500, "日期格式不正确");
        }
        List<Long> starts = new ArrayList<>();
        for (int i = 0; i <= count; i++) {
            starts.add(c.getTimeInMillis());
            c.add(field, 1);
        }
        return starts;
    }

    private JsonObject chart(JsonObject m, String dateTime, int type) {
        List<Long> starts = buckets(dateTime, type);
        double[] sums = new double[starts.size() - 1];
        for (JsonObject row : sales(m)) {
            long time = lng(row, "endTime");
            for (int i = 0; i < sums.length; i++) {
                if (time >= starts.get(i) && time < starts.get(i + 1)) sums[i] += row.get("totalPrice").getAsDouble();
            }
        }
        JsonArray data = new JsonArray();
        double total = 0;
        for (int i = 0; i < sums.length; i++) {
            JsonObject point = new JsonObject();
            point.addProperty("totalPrice", money(sums[i]));
            point.addProperty("endTime", starts.get(i));
            data.add(point);
            total += sums[i];
        }
        JsonObject result = new JsonObject();
        result.addProperty("num", Double.parseDouble(money(total)));
        result.add("data", data);
        return result;
    }

    /** 区间内按商品和套餐合计，金额从高到低 */
    private JsonArray ranking(JsonObject m, MerchantServer.Req r) {
        List<Long> starts = buckets(r.param("dateTime"), r.num("type", 2));
        long from = starts.get(0), to = starts.get(starts.size() - 1);
        Map<String, JsonObject> rank = new LinkedHashMap<>();
        for (JsonObject row : sales(m)) {
            long time = lng(row, "endTime");
            if (time < from || time >= to) continue;
            String key = str(row, "productName") + "|" + str(row, "specsName");
            JsonObject item = rank.get(key);
            if (item == null) {
                item = new JsonObject();
                item.addProperty("id", str(row, "productId") == null ? 0 : Integer.parseInt(str(row, "productId")));
                item.addProperty("productName", str(row, "productName"));
                item.addProperty("specsName", str(row, "specsName"));
                if (row.has("imageUrl")) item.add("imageUrl", row.get("imageUrl"));
                item.addProperty("totalPrice", 0.0);
                rank.put(key, item);
            }
            item.addProperty("totalPrice", Double.parseDouble(money(item.get("totalPrice").getAsDouble() + row.get("totalPrice").getAsDouble())));
        }
        List<JsonObject> list = new ArrayList<>(rank.values());
        list.sort(Comparator.comparingDouble((JsonObject o) -> o.get("totalPrice").getAsDouble()).reversed());
        return page(list, r);
    }

    /*************************************资质*********************************************/

    /** type 1 活动，2 资质；state 取本商户的提交：无则空，"0" 审核中，"1" 已通过，"2" 被驳回 */
    private JsonArray quaList(JsonObject m, MerchantServer.Req r) {
        int type = r.num("type", 2);
        JsonObject submissions = m.getAsJsonObject("quaSubmissions");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : quaTasks) {
            JsonObject task = e.getAsJsonObject();
            if (num(task, "type") != type) continue;
            JsonObject item = task.deepCopy();
            JsonObject sub = submissions.getAsJsonObject(str(task, "id"));
            if (sub != null) item.add("state", sub.get("state"));
            list.add(item);
        }
        return page(list, r);
    }

    private String addAuth(JsonObject m, MerchantServer.Req r) {
        String id = r.param("authid");
        JsonObject task = find(quaTasks, id);
        if (task == null) throw new Refused(500, "资质不存在");
        JsonObject submissions = m.getAsJsonObject("quaSubmissions");
        JsonObject old = submissions.getAsJsonObject(id);
        if (old != null && !"2".equals(str(old, "state"))) throw new Refused(500, "该资质已提交");
        String content = r.params.get("content");
        if (content == null || content.isEmpty()) throw new Refused(500, "请填写资质内容");
        JsonObject sub = new JsonObject();
        sub.addProperty("authName", r.params.get("authName"));
        sub.addProperty("content", content);
        sub.addProperty("state", autoPass ? "1" : "0");
        sub.addProperty("time", now());
        submissions.add(id, sub);
        return "提交成功";
    }

    /*************************************上传*********************************************/

    private Object upload(MerchantServer.Req r, boolean single) {
        List<String> urls = new ArrayList<>();
        for (MerchantServer.Part part : r.parts) {
            if (part.bytes.length == 0 && part.filename == null) continue;
            String type = part.type == null ? "application/octet-stream" : part.type;
            // 扩展名取自文件名，没有时按类型补
            String ext = "";
            int dot = part.filename == null ? -1 : part.filename.lastIndexOf('.');
            if (dot >= 0 && dot < part.filename.length() - 1) {
                ext = part.filename.substring(dot);
            } else if (type.matches("image/[a-z]+")) {
                ext = "." + type.substring(6).replace("jpeg", "jpg");
            } else if (type.equals("application/pdf")) {
                ext = ".pdf";
            }
            String name = UUID.randomUUID().toString().replace("-", "") + ext;
            files.put(name, new Upload(type, part.bytes));
            urls.add(r.root + "others/files/" + name);
        }
        if (urls.isEmpty()) throw new Refused(500, "没有收到文件");
        return single ? urls.get(0) : urls;
    }

    /*************************************工具*********************************************/

    private static JsonArray page(List<JsonObject> list, MerchantServer.Req r) {
        int size = Math.max(1, r.num("pageSize", 10));
        int pageNum = Math.max(1, r.num("pageNum", 1));
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * size; i < Math.min(list.size(), pageNum * size); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private static JsonObject find(JsonArray items, String id) {
        return findBy(items, "id", id);
    }

    private static JsonObject findBy(JsonArray items, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : items) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || (e instanceof JsonPrimitive && e.getAsString().isEmpty()) ? 0 : e.getAsInt();
    }

    private static long lng(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    /** 系统时间，取 new Date() */
    private static long now() {
        return new Date().getTime();
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static long parse(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (java.text.ParseException e) {
            throw new Refused(500, "日期格式不正确");
        }
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
