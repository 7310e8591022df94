/*
 * Central constants for the app: numeric codes for auction states, goods modes, order and auction
 * statuses and screen request and result codes, plus a money format, image size suffixes and share
 * and request URL prefixes. Fields declared in an interface are implicitly public, static and
 * final, so each value here, including the formatter and the offer list, is one shared instance
 * read by every implementer or caller.
 */
package com.dalmevex.art;

import com.dalmevex.art.data.OferPriceModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 所有全局变量配置类
 * 包括图片显示尺寸
 * httpurl
 */
public interface ArtConf {

    /**
     * 拍卖专场
     */
    public static final int AUCTION_WILL_START=1;
    /**
     * The four auction states take the distinct codes 1 to 4: will start, bidding, done and
     * cancel.
     */
    public static final int AUCTION_BIDDING=2;
    public static final int AUCTION_DONE=3;
    public static final int AUCTION_CANCEL =4;
    /**
     * 好店拍拍
     */
    public static final int GOOD_ORDER=0;//下订单,
    public static final int GOOD_BID=1;//拍卖,
    /**
     * Groups digits in threes and shows no decimals, so 1234567.6 formats as 1,234,568 and zero
     * formats as 0 because the last digit is a 0.
     */
    public static final String FORMAT_MONEY="#,###,##0";
    /**
     * One formatter instance is shared by every caller of this constant.
     */
    public DecimalFormat format=new DecimalFormat(FORMAT_MONEY);
    /**
     * 玩拍商城资料栏
     */
    public static final String TITLE="title";
    public static final String WEBVIEW_URL="webview_url";
    public static final String LIKE_CHANGE="com.like.change";
    public static final int RELOAD_ACTIVITY_RESULT_CODE=888;
    public static final int FINISH_ACTIVITY_RESULT_CODE=999;
    /**
     * Suffixes start with a dot and give width x height, such as .350x350. The large one instead
     * ends in a /large path segment.
     */
    public static final String SMALL_IMAGE_SIZE=".100x100";
    public static final String MIDDLE_IMAGE_SIZE=".350x350";
    public static final String MIDDLE_IMAGE_BIG_SIZE=".560x446";
    public static final String SUPER_SMALL_IMAGE_SIZE=".50x50";
    public static final String LARGE_IMAGE_SIZE=".1024/large";
    /**
     * 分享参数
     */
    public static final String NETWORK_SHARE="http://www.gallery.example";
    /**
     * Each share URL ends at a parameter name and "=", so an id is appended directly. For example,
     * NETWORK_SHARE_AUCTION_SPECIAL plus 12 ends in selectAuctionsSpecial?specialId=12.
     */
    public static final String NETWORK_SHARE_AUCTION_BIDDING="http://www.gallery.example/wechat/selectAuctionsDetail?auctionId=";
    /**
     * Built from NETWORK_SHARE, so changing that base changes these three URLs but not the others,
     * which repeat the host literally.
     */
    public static final String NETWORK_SHARE_AUCTION_DONE=NETWORK_SHARE+"/"+"wechat/selectAuctionsHistoryDetail?auctionId=";
    public static final String NETWORK_SHARE_AUCTION_WILL_START=NETWORK_SHARE+"/"+"wechat/selectAuctionsUnstartDetail?auctionId=";
    public static final String NETWORK_SHARE_AUCTION_SPECIAL=NETWORK_SHARE+"/"+"wechat/selectAuctionsSpecial?specialId=";
    public static final String NETWORK_SHARE_AUCTION_MALL="http://www.gallery.example/wechat/selectwechatGoodsSpecial?specialId=";
    public static final String NETWORK_SHARE_AUCTION_HOME="http://www.gallery.example//wechat/selectWechatGoodDetails?goodsId=";
    /**
     * http请求url地址
     */
    public static final String NETWORK_PREFIX="http://www.gallery.example/app/";
    public static final String NETWORK_PREFIX1="http://www.gallery.example/";
    public static final String NETWORK_ART_DETAIL_SHARE="http://www.gallery.example/app/shareArtsStoryInfo/1?id=";

    /**
     * Request codes 101 to 104 and 1010 to 1012 stay distinct from each other and from the result
     * codes 888 and 999.
     */
    public static final int GET_NEW_COUNTRY_CODE=101;//玩拍商城  选择国家
    public static final int GET_NEW_PROVINCE_CODE=102;//玩拍商城  选择省份
    public static final int GET_NEW_CITY_CODE=103;//玩拍商城  选择城市
    public static final int GET_NEW_COUNTOWN_CODE=104;//玩拍商城  选择城镇
    public static final int GET_ADDRESS_CODE=1010;//玩拍商城  选择地址
    public static final int GET_TRANS_CODE=1011;//购物车列表  选择配送方式
    public static final int CHANGE_DEFAULT_ADDRESS_CODE=1012;//改变地址的页面


    public static final int MY_CONCERN=1;
    public static final int MY_FANS=2;

    /**
     * These order statuses reuse the values 1 to 5 of the auction statuses below, so a bare int
     * does not tell which list it belongs to.
     */
    public static final int MY_ORDER_NOPAY=1;//待付款
    public static final int MY_ORDER_NOSEND=2;//待发货
    public static final int MY_ORDER_SENDING=3;//待收货
    public static final int MY_ORDER_SENDED=4;//待确认收货
    public static final int MY_ORDER_DONE=5;//已完成


    public static final int MY_AUCTION_NOPAY=1;//待付款
    public static final int MY_AUCTION_NOSEND=2;//待发货
    public static final int MY_AUCTION_SENDING=3;//待收货
    public static final int MY_AUCTION_SENDED=4;//待确认收货
    public static final int MY_AUCTION_DONE=5;//已完成
    /**
     * 出价列表
     */
    public static final ArrayList<OferPriceModel> oferPriceModels =new ArrayList<>();
}
