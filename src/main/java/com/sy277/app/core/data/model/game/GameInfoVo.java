/*
 * Carries one game as the server sends it, read through getters; is_favorite is the only field
 * with a setter. Some methods derive values. showDiscount picks a badge from the flash and normal
 * discounts against the current time, and getPlayCountStr shortens large counts. getGameDesVo,
 * getGameWelfareVo, getGameRebateVo and getGameActivityVo wrap raw fields in new section objects
 * on each call. Nested beans hold labels, gift cards and servers.
 */
package com.sy277.app.core.data.model.game;

import com.sy277.app.core.data.model.game.detail.GameActivityVo;
import com.sy277.app.core.data.model.game.detail.GameDesVo;
import com.sy277.app.core.data.model.game.detail.GameRebateVo;
import com.sy277.app.core.data.model.game.detail.GameWelfareVo;
import com.sy277.app1.model.main.recommend.CouponInfoVo;

import java.io.Serializable;
import java.util.List;

/**
 * A game of the store, as its lists and its detail page show it.
 */
public class GameInfoVo {
    private int gameid;
    private String gamename;
    private String gameicon;
    private int game_type;
    private String genre_str;
    private List<GameLabelsBean> game_labels;
    /**
     * A discount counts only when strictly between 0 and 10 (see showDiscount), so 0, 10 or more
     * show no badge.
     */
    private float discount;
    private float flash_discount;
    private int is_flash;
    /**
     * In seconds: showDiscount multiplies it by 1000 to compare it with the clock in milliseconds.
     */
    private long flash_discount_endtime;
    private int flash_type;
    private int hide_discount_label;
    private String game_summary;
    private String gamedes;
    private List<String> screenshot;
    private String video_url;
    private String gameinfo_page;
    private String client_size;
    private String client_package_name;
    private String game_download_url;
    private String game_download_error;
    private int need_split_apk;
    private int is_deny;
    private int ios_only;
    private String coupon_num;
    private int coupon_amount;
    private int coupon_new;
    /**
     * This CouponInfoVo is the one from com.sy277.app1's recommend model.
     */
    private List<CouponInfoVo> coupon_list;
    private String benefit_content;
    private String rebate_content;
    private String rebate_flash_content;
    private int question_count;
    private int answer_count;
    private int play_count;
    private int comment_count;
    private int is_favorite;
    private List<GameActivityVo.ActivityBean> activity;
    private List<CardlistBean> cardlist;
    private List<ServerListBean> serverlist;
    /**
     * Kept apart from game_labels; nothing here ties it to that list's first entry.
     */
    private GameLabelsBean first_label;
    private boolean hasCoupon;
    private String online_time;
    private int book_status;
    /**
     * In the lists of the home game tabs: tp_type 1, 2 and 3 stand for the object of that kind
     * (a pushed game, an album, a list of albums), and param marks an entry that is no game.
     */
    private int tp_type;
    /**
     * Plain Object fields: callers must check tp_type and cast to the matching type before use.
     */
    private Object param;
    private Object gameFigurePushVo;
    private Object gameAlbumVo;
    private Object gameAlbumListVo;

    public int getGameid() {
        return gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public int getGame_type() {
        return game_type;
    }

    public String getGenre_str() {
        return genre_str;
    }

    public List<GameLabelsBean> getGame_labels() {
        return game_labels;
    }

    public float getDiscount() {
        return discount;
    }

    public float getFlash_discount() {
        return flash_discount;
    }

    public int getIs_flash() {
        return is_flash;
    }

    public long getFlash_discount_endtime() {
        return flash_discount_endtime;
    }

    public int getFlash_type() {
        return flash_type;
    }

    public int getHide_discount_label() {
        return hide_discount_label;
    }

    /**
     * 0: no discount badge, 1: the discount, 2: the flash discount (while it lasts).
     */
    public int showDiscount() {
        // A flash sale wins only while it lasts. For example, is_flash 1 with endtime 100 gives
        // 100000 ms, long past, so the normal discount decides. When is_flash is not 1, the normal
        // discount also decides.
        if (is_flash == 1 && flash_discount_endtime * 1000 > System.currentTimeMillis()) return 2;
        // Worked: discount 8.5 gives 1, while 0 or 10 give 0.
        return discount > 0 && discount < 10 ? 1 : 0;
    }

    public String getGame_summary() {
        return game_summary;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getGameinfo_page() {
        return gameinfo_page;
    }

    public String getClient_size() {
        return client_size;
    }

    public String getClient_package_name() {
        return client_package_name;
    }

    public String getGame_download_url() {
        return game_download_url;
    }

    public String getGame_download_error() {
        return game_download_error;
    }

    public int getNeed_split_apk() {
        return need_split_apk;
    }

    public int getIs_deny() {
        return is_deny;
    }

    /**
     * Only ios_only exactly 1 counts; any other value, 0 included, gives false.
     */
    public boolean isIOSGameOnly() {
        return ios_only == 1;
    }

    public String getCoupon_num() {
        return coupon_num;
    }

    public int getCoupon_amount() {
        return coupon_amount;
    }

    public int getCoupon_new() {
        return coupon_new;
    }

    public List<CouponInfoVo> getCoupon_list() {
        return coupon_list;
    }

    public String getBenefit_content() {
        return benefit_content;
    }

    public String getRebate_content() {
        return rebate_content;
    }

    public String getRebate_flash_content() {
        return rebate_flash_content;
    }

    public int getQuestion_count() {
        return question_count;
    }

    public int getAnswer_count() {
        return answer_count;
    }

    public int getPlay_count() {
        return play_count;
    }

    /**
     * The players' count as shown: 12000 reads 1.2万.
     */
    public String getPlayCountStr() {
        // Below 10000 it shows the plain number. Otherwise it shows one decimal of tens of
        // thousands: 10000 reads 1.0万 and 15000 reads 1.5万. The decimal mark follows the default
        // locale.
        return play_count < 10000 ? String.valueOf(play_count) : String.format("%.1f万", play_count / 10000f);
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    /**
     * The only setter of the class, so the favourite state can change without reloading the game.
     */
    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public List<GameActivityVo.ActivityBean> getActivity() {
        return activity;
    }

    public List<CardlistBean> getCardlist() {
        return cardlist;
    }

    public List<ServerListBean> getServerlist() {
        return serverlist;
    }

    /**
     * A new GameDesVo on each call; the section objects are built each time, not cached.
     */
    public GameDesVo getGameDesVo() {
        return new GameDesVo(gamedes, screenshot);
    }

    public GameWelfareVo getGameWelfareVo() {
        return new GameWelfareVo(benefit_content);
    }

    public GameRebateVo getGameRebateVo() {
        // Falls back to the flash rebate when the normal one is null or empty. rebate_content ""
        // with rebate_flash_content "x" gives "x"; when both are empty, the flash value is used
        // even if it is null.
        return new GameRebateVo(rebate_content == null || rebate_content.isEmpty() ? rebate_flash_content : rebate_content);
    }

    public GameActivityVo getGameActivityVo() {
        // Wraps the activity list as it is, null included.
        return new GameActivityVo(activity);
    }

    public GameLabelsBean getFirst_label() {
        return first_label;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public String getOnline_time() {
        return online_time;
    }

    /**
     * 1: the user has booked the game.
     */
    public int getBook_status() {
        return book_status;
    }

    public int getTp_type() {
        return tp_type;
    }

    public Object getParam() {
        return param;
    }

    public Object getGameFigurePushVo() {
        return gameFigurePushVo;
    }

    public Object getGameAlbumVo() {
        return gameAlbumVo;
    }

    public Object getGameAlbumListVo() {
        return gameAlbumListVo;
    }

    /**
     * A label's name with its background colour, kept as the string the server sends and not
     * parsed here.
     */
    public static class GameLabelsBean {
        private String label_name;
        private String bgcolor;

        public String getLabel_name() {
            return label_name;
        }

        public String getBgcolor() {
            return bgcolor;
        }
    }

    /**
     * A gift card: normal ones are free to get, recharge ones (card_type 2) come with a recharge.
     */
    public static class CardlistBean implements Serializable {
        private int cardid;
        private String cardname;
        private String cardcontent;
        private int card_type;
        private int cardcountall;
        private int cardkucun;

        public int getCardid() {
            return cardid;
        }

        public String getCardname() {
            return cardname;
        }

        public String getCardcontent() {
            return cardcontent;
        }

        public int getCard_type() {
            return card_type;
        }

        public int getCardcountall() {
            return cardcountall;
        }

        public int getCardkucun() {
            return cardkucun;
        }
    }

    /**
     * A server's name and its opening time, both kept as strings.
     */
    public static class ServerListBean {
        private String servername;
        private String begintime;

        public String getServername() {
            return servername;
        }

        public String getBegintime() {
            return begintime;
        }
    }
}
