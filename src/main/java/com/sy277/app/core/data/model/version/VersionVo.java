/*
 * An update-check reply: data carries the newest version's name, notes, download url and force
 * flag, and isNeedUpdate decides whether to offer it.
 */
package com.sy277.app.core.data.model.version;

import com.sy277.app.core.data.model.BaseVo;

public class VersionVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isforce;
        private int versioncode;
        private String versionname;
        private String content;
        private String url;

        public int getIsforce() {
            return isforce;
        }

        public String getVersionname() {
            return versionname;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The server's version is newer than the app's.
         */
        public boolean isNeedUpdate() {
            // Compares the server's integer versioncode with the installed app's version code. For
            // example, 120 against 118 gives true, and equal codes give false. A versioncode
            // missing from the reply stays 0.
            return versioncode > com.blankj.utilcode.util.AppUtils.getAppVersionCode();
        }
    }
}
