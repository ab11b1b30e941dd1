/*
 * Shapes one reward-list entry: who gave the reward, when, how much and of which kind, all as
 * strings.
 */
package com.cyvimex.jiazaixianxian.bean;

/**
 * Who rewarded a post: date is unix seconds as text, score_name names the reward kind.
 */
public class RewardListResponse {
    public static class ListEntity {
        private String avatar;
        private String username;
        /**
         * Parse it to a long and multiply by 1000 before building a java.util.Date, which counts
         * milliseconds.
         */
        private String date;
        /**
         * Text; parse it before summing.
         */
        private String score;
        private String score_name;
        private String ruid;

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getDate() {
            return date;
        }

        public String getScore() {
            return score;
        }

        public String getScore_name() {
            return score_name;
        }

        public String getRuid() {
            return ruid;
        }
    }
}
