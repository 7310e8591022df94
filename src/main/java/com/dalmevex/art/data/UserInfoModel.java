/*
 * Keeps the logged-in user's profile, balances and order counters in memory, backed by the
 * SharedPreferences file "Login". The constructor loads every stored field from that file, and
 * getInstance creates one shared instance on first use. Setters, copy and updateCount change only
 * the in-memory fields; sync writes them back with commit, so values survive only if sync runs
 * after the changes. clear wipes the file and zeroes id, which makes isLogin return false.
 */
package com.dalmevex.art.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.dalmevex.art.ArtApplication;

public class UserInfoModel {
    private String sex;
    private String nickname;
    private String name;
    private String mobilPhone;
    private String email;
    private String emailCertificationStatus;
    private String phoneCertificationStatus;
    private String payPassword;
    private int id;
    private int waitLogisticCount;// 待配货
    private int notPayCount;// 待付款
    private float useableQuota;
    /** 账户总金额 */
    private float totalAccount;
    /** 可用现金总额 */
    private float useableCash;
    /** 竞拍保证金额 */
    private float biddingAmount;
    private String headPortraitUrl;
    private String userUrl;
    private String userName;
    private int noLogisticCount;
    private int waitPayCount;
    private int payingCount;
    private int hasLogisticCount;
    private int auctionOrderCount;
    private int orderCount;
    private int collectCount;
    private int orderHasLogisticCount;
    /**
     * logisticIngCount is neither loaded by the constructor nor written by sync, so it lives only
     * in memory and starts at 0 in each new instance. Only its setter and updateCount change it.
     */
    private int logisticIngCount;
    /** 购物车中的商品数目 */
    private int goodsCartCount;

    // 单例类，提供一个静态实例
    private static UserInfoModel instance;

    /**
     * 读取用户信息并改变UserInfoModel中相应的属性值
     */
    public UserInfoModel() {
        // MODE_MULTI_PROCESS asks Android to reload the file when another process has changed it,
        // so values saved there are seen here. The file name and keys must match those used in
        // sync.
        SharedPreferences sp = ArtApplication.getInstance()
                .getSharedPreferences("Login", Context.MODE_MULTI_PROCESS
                        | Context.MODE_PRIVATE);

        // A missing id falls back to 0, which isLogin treats as logged out. Missing strings fall
        // back to null and missing numbers to 0.
        id = sp.getInt("id", 0);
        name = sp.getString("name", null);
        nickname = sp.getString("nickname", null);
        // The key is spelled mobilePhone while the field is mobilPhone. sync uses the same key, so
        // the two stay in step.
        mobilPhone = sp.getString("mobilePhone", null);
        email = sp.getString("email", null);
        emailCertificationStatus = sp.getString("emailCertificationStatus",
                null);
        phoneCertificationStatus = sp.getString("phoneCertificationStatus", null);
        payPassword = sp.getString("payPassword", null);
        headPortraitUrl = sp.getString("headPortraitUrl", null);
        useableQuota = sp.getFloat("useableQuota", 0.0f);
        totalAccount = sp.getFloat("totalAccount", 0.0f);
        useableCash = sp.getFloat("useableCash", 0.0f);
        biddingAmount = sp.getFloat("biddingAmount", 0.0f);
        noLogisticCount = sp.getInt("noLogisticCount", 0);
        waitPayCount = sp.getInt("waitPayCount", 0);
        payingCount = sp.getInt("payingCount", 0);
        hasLogisticCount = sp.getInt("hasLogisticCount", 0);
        auctionOrderCount = sp.getInt("auctionOrderCount", 0);
        orderCount = sp.getInt("orderCount", 0);
        collectCount = sp.getInt("collectCount", 0);
        userName = sp.getString("userName", null);
        userUrl = sp.getString("userUrl", null);
        // sex is saved as an int but held as its string form, so 1 becomes "1". Every path that
        // assigns sex writes such a string, which lets getSex and sync parse it back.
        sex = sp.getInt("sex", 0) + "";
        orderHasLogisticCount = sp.getInt("orderHasLogisticCount", 0);
        notPayCount = sp.getInt("notPayCount", 0);// 待付款
        waitLogisticCount = sp.getInt("waitLogisticCount", 0);// 待配货
        goodsCartCount = sp.getInt("goodsCartCount", 0);
    }

    /**
     * synchronized makes the null check and the creation atomic, so two threads calling this first
     * at the same moment still get one instance. That first call reads the preference file on the
     * calling thread.
     */
    synchronized public static UserInfoModel getInstance() {
        if (instance == null) {
            instance = new UserInfoModel();
        }

        return instance;
    }

    /**
     * 是否已经登录
     */
    public boolean isLogin() {
        // Any id of 0 or below counts as logged out, including the 0 set by clear and the default
        // for an empty file.
        return id > 0;
    }

    /**
     * 清空对象所有字段数据
     */
    public void clear() {
        // Opened with MODE_PRIVATE alone, unlike the constructor and sync. editor.clear removes
        // every key in the Login file, and commit writes that removal at once.
        SharedPreferences sp = ArtApplication.getInstance()
                .getSharedPreferences("Login", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.clear();
        editor.commit();

        // Only id is reset in memory, which is enough for isLogin to return false. The other
        // fields keep their old values until something overwrites them.
        id = 0;
    }

    /**
     * Copies the identity, contact, certification, balance, sex, pay password and cart count
     * fields from other. It skips userName, userUrl and the order counters, which updateCount
     * covers. Nothing is saved until sync is called.
     */
    public void copy(UserInfoModel other) {
        id = other.id;
        name = other.name;
        nickname = other.nickname;
        mobilPhone = other.mobilPhone;
        email = other.email;
        emailCertificationStatus = other.emailCertificationStatus;
        phoneCertificationStatus = other.phoneCertificationStatus;
        headPortraitUrl = other.headPortraitUrl;
        useableQuota = other.useableQuota;
        totalAccount = other.totalAccount;
        useableCash = other.useableCash;
        biddingAmount = other.biddingAmount;
        payPassword=other.payPassword;
        sex = other.sex;
        goodsCartCount = other.goodsCartCount;
    }

    // 待配货
    public int getWaitLogisticCount() {
        return waitLogisticCount;
    }

    // 待付款
    public int getNotPayCount() {
        return notPayCount;
    }

    public int getAuctionOrderCount() {
        return auctionOrderCount;
    }

    public float getBiddingAmount() {
        return biddingAmount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailCertificationStatus() {
        return emailCertificationStatus;
    }

    public int getGoodsCartCount() {
        return goodsCartCount;
    }

    public int getHasLogisticCount() {
        return hasLogisticCount;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public int getId() {
        return id;
    }

    public int getLogisticIngCount() {
        return logisticIngCount;
    }

    /**
     * getMobilePhone and getMobilPhone return the same field under two spellings, and the two
     * setters pair up the same way.
     */
    public String getMobilePhone() {
        return mobilPhone;
    }

    public String getMobilPhone() {
        return mobilPhone;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNoLogisticCount() {
        return noLogisticCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getOrderHasLogisticCount() {
        return orderHasLogisticCount;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public int getPayingCount() {
        return payingCount;
    }

    public String getPhoneCertificationStatus() {
        return phoneCertificationStatus;
    }

    /**
     * Parses the stored string back into the int it came from, so "2" gives 2.
     */
    public int getSex() {
        return Integer.parseInt(sex);
    }

    public float getTotalAccount() {
        return totalAccount;
    }

    public float getUseableCash() {
        return useableCash;
    }

    public float getUseableQuota() {
        return useableQuota;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public int getWaitPayCount() {
        return waitPayCount;
    }

    public void setAuctionOrderCount(int auctionOrderCount) {
        this.auctionOrderCount = auctionOrderCount;
    }

    public void setBiddingAmount(float biddingAmount) {
        this.biddingAmount = biddingAmount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailCertificationStatus(String emailCertificationStatus) {
        this.emailCertificationStatus = emailCertificationStatus;
    }

    public void setGoodsCartCount(int goodsCartCount) {
        this.goodsCartCount = goodsCartCount;
    }

    public void setHasLogisticCount(int hasLogisticCount) {
        this.hasLogisticCount = hasLogisticCount;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogisticIngCount(int logisticIngCount) {
        this.logisticIngCount = logisticIngCount;
    }

    public void setMobilePhone(String mobilPhone) {
        this.mobilPhone = mobilPhone;
    }

    public void setMobilPhone(String mobilPhone) {
        this.mobilPhone = mobilPhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNoLogisticCount(int noLogisticCount) {
        this.noLogisticCount = noLogisticCount;
    }

    public void setNotPayCount(int notPayCount) {
        this.notPayCount = notPayCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setOrderHasLogisticCount(int orderHasLogisticCount) {
        this.orderHasLogisticCount = orderHasLogisticCount;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setPayingCount(int payingCount) {
        this.payingCount = payingCount;
    }

    public void setPhoneCertificationStatus(String phoneCertificationStatus) {
        this.phoneCertificationStatus = phoneCertificationStatus;
    }

    public void setSex(int sex) {
        this.sex = sex + "";
    }

    public void setTotalAccount(float totalAccount) {
        this.totalAccount = totalAccount;
    }

    public void setUseableCash(float useableCash) {
        this.useableCash = useableCash;
    }

    public void setUseableQuota(float useableQuota) {
        this.useableQuota = useableQuota;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public void setWaitLogisticCount(int waitLogisticCount) {
        this.waitLogisticCount = waitLogisticCount;
    }

    public void setWaitPayCount(int waitPayCount) {
        this.waitPayCount = waitPayCount;
    }

    /**
     * 将UserInfoModel中的属性存入SharedPreferences
     * 
     */
    public void sync() {
        // Writes every field except logisticIngCount under the keys the constructor reads, so a
        // new instance created after sync sees the same values.
        SharedPreferences sp = ArtApplication.getInstance()
                .getSharedPreferences("Login", Context.MODE_MULTI_PROCESS
                        | Context.MODE_PRIVATE);
        Editor editor = sp.edit();

        editor.putInt("id", id);
        editor.putString("name", name);
        editor.putString("nickname", nickname);
        editor.putString("mobilePhone", mobilPhone);
        editor.putString("email", email);
        editor.putString("emailCertificationStatus", emailCertificationStatus);
        editor.putString("phoneCertificationStatus", phoneCertificationStatus);
        editor.putString("headPortraitUrl", headPortraitUrl);
        editor.putFloat("useableQuota", useableQuota);
        editor.putFloat("totalAccount", totalAccount);
        editor.putFloat("useableCash", useableCash);
        editor.putFloat("biddingAmount", biddingAmount);
        editor.putInt("noLogisticCount", noLogisticCount);
        editor.putInt("waitPayCount", waitPayCount);
        editor.putInt("payingCount", payingCount);
        editor.putInt("hasLogisticCount", hasLogisticCount);
        editor.putInt("auctionOrderCount", auctionOrderCount);
        editor.putInt("orderCount", orderCount);
        editor.putInt("collectCount", collectCount);
        editor.putString("userName", userName);
        editor.putString("userUrl", userUrl);
        // The string form of sex is turned back into an int so that the constructor's getInt can
        // read it.
        editor.putInt("sex", Integer.parseInt(sex));
        editor.putInt("orderHasLogisticCount", orderHasLogisticCount);
        editor.putInt("notPayCount", notPayCount);// 待付款
        editor.putInt("waitLogisticCount", waitLogisticCount);// 待配货
        editor.putInt("goodsCartCount", goodsCartCount);
        editor.putString("payPassword", payPassword);

        // All of the puts reach the file together in this one commit, which runs on the calling
        // thread.
        editor.commit();

    }

    /**
     * Refreshes the counters, the balances other than useableQuota, userName, userUrl, sex, pay
     * password and cart count from umm. It leaves id, names, contacts, certification, avatar link
     * and useableQuota untouched, so the login state does not change. Like copy, it saves nothing
     * until sync runs.
     */
    public void updateCount(UserInfoModel umm) {
        noLogisticCount = umm.noLogisticCount;
        waitPayCount = umm.waitPayCount;
        payingCount = umm.payingCount;
        hasLogisticCount = umm.hasLogisticCount;
        auctionOrderCount = umm.auctionOrderCount;
        orderCount = umm.orderCount;
        collectCount = umm.collectCount;
        userName = umm.userName;
        userUrl = umm.userUrl;
        sex = umm.sex;
        orderHasLogisticCount = umm.orderHasLogisticCount;
        notPayCount = umm.notPayCount;
        waitLogisticCount = umm.waitLogisticCount;
        logisticIngCount = umm.logisticIngCount;
        totalAccount = umm.totalAccount;
        useableCash = umm.useableCash;
        biddingAmount = umm.biddingAmount;
        payPassword=umm.payPassword;
        goodsCartCount = umm.goodsCartCount;
    }

}
