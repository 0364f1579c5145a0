/*
 * The data is a list of DataBean entries, each with a nullable id, title and content.
 */
package com.sy277.app.core.data.model.activity

import com.sy277.app.core.data.model.BaseResponseVo

/**
 * The stop-service announcements, newest first.
 */
class ActivityInfoListVo : BaseResponseVo<List<ActivityInfoListVo.DataBean>>() {
    class DataBean(val id: String?, val title: String?, val content: String?)
}
