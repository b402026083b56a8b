/*
 * Stores login state, user profile, shop data, the contract address and a token in MMKV's default
 * instance, through static getter and setter pairs that share key constants. The instance is
 * fetched lazily on first access and then reused. Some getters supply defaults or reshape the
 * stored value: login is false and first open is true when unset, the rate defaults to "0.08", and
 * the sex and shop-id getters rewrite the raw string. The shop record is kept as JSON, with its
 * name and id mirrored under their own keys.
 */
package com.solmezo.daoshine.uti;

import android.text.TextUtils;

import com.solmezo.daoshine.bean.ShopBean;
import com.tencent.mmkv.MMKV;

public class DataUtil {

    private static MMKV mmkv;

    private static final String IS_LOGIN = "is_login";
    private static final String IS_FIRST_OPEN = "is_first_open";
    private static final String TOKEN = "token";
    private static final String CONTRACT_URL = "contract_url";//合同地址
    private static final String SHOP_INFO = "shop_info";
    private static final String RATE = "rate";

    /**
     * MMKV.defaultMMKV requires MMKV to have been initialized first, so the first call to any
     * accessor must come after that initialization.
     */
    private static MMKV getMmkv() {
        if (mmkv != null) {
            return mmkv;
        }
        mmkv = MMKV.defaultMMKV();
        return mmkv;
    }

    public static boolean isLogin(){
        return getMmkv().decodeBool(IS_LOGIN, false);
    }

    public static void setLogin(boolean isLogin){
        getMmkv().encode(IS_LOGIN,isLogin);
    }

    public static boolean isFirstOpen(){
        // Defaults to true when the key is absent, so after clearData the app reads as freshly
        // opened again.
        return getMmkv().decodeBool(IS_FIRST_OPEN,true);
    }

    public static void setIsFirstOpen(boolean isOpen){
        getMmkv().encode(IS_FIRST_OPEN,isOpen);
    }

    public static void setMemberId(String memberId){
        getMmkv().encode(UserData.MEMBER_ID,memberId);
    }

    public static String getMemberId(){
        return getMmkv().decodeString(UserData.MEMBER_ID);
    }

    public static void setNickName(String nickName){
        getMmkv().encode(UserData.NICK_NAME,nickName);
    }

    public static String getNickName(){
        return getMmkv().decodeString(UserData.NICK_NAME);
    }

    public static String getPhone() {
        return getMmkv().decodeString(UserData.PHONE);
    }

    public static void setPhone(String phone) {
        getMmkv().encode(UserData.PHONE, phone);
    }


    public static String getPassword() {
        return getMmkv().decodeString(UserData.PASSWORD);
    }

    public static void setPassword(String password) {
        getMmkv().encode(UserData.PASSWORD, password);
    }

    public static String getRate(){
        // Returns the string "0.08" until setRate stores another value; callers must parse it
        // themselves.
        return getMmkv().decodeString(RATE,"0.08");
    }

    public static void setRate(String rate){
        getMmkv().encode(RATE,rate);
    }

    public static void setUserId(String userId) {
        getMmkv().encode(UserData.USER_ID, userId);
    }

    public static String getShopId() {
        return getMmkv().decodeString(UserData.SHOP_ID);
    }

    /**
     * Builds a display id: "1", then zeros, then the stored id. For example, "42" gets four zeros
     * and becomes "1000042", while "123456" gets none and becomes "1123456". A missing id gives an
     * empty string.
     */
    public static String getShopIdStr() {
        String id = getMmkv().decodeString(UserData.SHOP_ID);
        if (id == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(1);
        if (id.length() < 7){
            // The loop runs 6 minus the id's length times, so ids of 0 to 6 characters come out 7
            // characters long, and longer ids only get the leading "1".
            for (int i = 1; i < 7 - id.length(); i++){
                builder.append("0");
            }
        }
        builder.append(id);
        return builder.toString();
    }

    public static void setShopId(String shopId) {
        getMmkv().encode(UserData.SHOP_ID, shopId);
    }

    public static void setShopName(String shopName) {
        getMmkv().encode(UserData.SHOP_NAME, shopName);
    }

    public static String getShopName() {
        return getMmkv().decodeString(UserData.SHOP_NAME);
    }


    public static String getHeadUrl() {
        return getMmkv().decodeString(UserData.HEAD_URL);
    }

    public static void setHeadUrl(String headUrl) {
        getMmkv().encode(UserData.HEAD_URL, headUrl);
    }

    public static String getSex() {
        String sex = getMmkv().decodeString(UserData.SEX);
        // Only the exact string "1" maps to the first label; any other value, including a missing
        // one, maps to the second.
        return "1".equals(sex) ? "男" : "女";
    }

    public static void setSex(String sex) {
        getMmkv().encode(UserData.SEX, sex);
    }

    public static String getQm() {
        return getMmkv().decodeString(UserData.QM);
    }

    public static void setContractUrl(String filePath) {
        getMmkv().encode(CONTRACT_URL, filePath);
    }

    public static String getContractUrl() {
        return getMmkv().decodeString(CONTRACT_URL);
    }

    public static void setQm(String qm) {
        getMmkv().encode(UserData.QM, qm);
    }

    public static void clearData(){
        // Wipes every key in the default instance, not just user data, so login, first-open flag,
        // token and shop info all reset together.
        getMmkv().clearAll();
    }

    /**
     * Writes the name and id under their own keys as well as the full JSON, so getShopName and
     * getShopId agree with getShopInfo; a null bean throws before anything is stored.
     */
    public static void setShopInfo(ShopBean bean){
        String shopInfo = GsonUtil.toGsonString(bean);
        setShopName(bean.merchantName);
        setShopId(bean.id);
        getMmkv().encode(SHOP_INFO,shopInfo);
    }

    public static ShopBean getShopInfo(){
        String json = getMmkv().decodeString(SHOP_INFO);
        // An absent or empty entry yields null rather than a Gson parse, so callers must handle a
        // missing shop.
        if (TextUtils.isEmpty(json)){
            return null;
        }
        return GsonUtil.getShopInfo(json);
    }

    public static String getToken() {
        return getMmkv().decodeString(TOKEN);
    }

    public static void setToken(String token) {
        getMmkv().encode(TOKEN,token);
    }

    /**
     * Key names for user fields stored through DataUtil; the comment on SEX gives the stored
     * encoding that getSex relies on.
     */
    public class UserData {
        //会员ID
        public static final String MEMBER_ID = "member_id";
        //会员名称
        public static final String NICK_NAME = "nick_name";
        //userID
        public static final String USER_ID = "user_id";
        //手机号
        public static final String PHONE = "phone";
        //密码
        public static final String PASSWORD = "password";
        //店铺名
        public static final String SHOP_NAME = "shop_name";
        //店铺ID
        public static final String SHOP_ID = "shop_id";
        //头像地址
        public static final String HEAD_URL = "head_url";
        //性别 1男 0女
        public static final String SEX = "sex";
        //签名
        public static final String QM = "qm";
    }
}
