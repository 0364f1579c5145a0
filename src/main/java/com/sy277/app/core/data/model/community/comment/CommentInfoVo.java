/*
 * The outer class only groups two beans. DataBean is one comment with its writer, its like and
 * reply counts and a list of replies; ReplyInfoVo is one reply. CommentListVo's data is a list of
 * DataBean.
 */
package com.sy277.app.core.data.model.community.comment;

import com.sy277.app.core.data.model.community.CommunityInfoVo;

import java.util.List;

/**
 * Players' comments on a game, and the replies to them.
 */
public class CommentInfoVo {

    public static class DataBean {
        /**
         * cid has no setter here, unlike ReplyInfoVo's cid.
         */
        private int cid;
        private String content;
        private CommunityInfoVo community_info;
        /**
         * like_count and me_like both have setters, so a like toggle can be shown without
         * reloading; change the two together so they stay consistent.
         */
        private int like_count;
        private int me_like;
        /**
         * A field of its own, not derived from reply_list, so setting the list leaves this count
         * unchanged and the two may differ.
         */
        private int reply_count;
        private List<ReplyInfoVo> reply_list;

        public int getCid() {
            return cid;
        }

        public String getContent() {
            return content;
        }

        public CommunityInfoVo getCommunity_info() {
            return community_info;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public int getMe_like() {
            return me_like;
        }

        public void setMe_like(int me_like) {
            this.me_like = me_like;
        }

        public int getReply_count() {
            return reply_count;
        }

        public void setReply_count(int reply_count) {
            this.reply_count = reply_count;
        }

        public List<ReplyInfoVo> getReply_list() {
            return reply_list;
        }

        public void setReply_list(List<ReplyInfoVo> reply_list) {
            this.reply_list = reply_list;
        }
    }

    public static class ReplyInfoVo {
        private int cid;
        private String content;
        /**
         * A separate field from community_info's user_id, and nothing here keeps the two equal.
         */
        private int uid;
        private CommunityInfoVo community_info;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public CommunityInfoVo getCommunity_info() {
            return community_info;
        }

        public void setCommunity_info(CommunityInfoVo community_info) {
            this.community_info = community_info;
        }
    }
}
