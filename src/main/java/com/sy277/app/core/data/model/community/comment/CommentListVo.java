/*
 * A reply whose data is a list of comments, each a CommentInfoVo.DataBean.
 */
package com.sy277.app.core.data.model.community.comment;

import com.sy277.app.core.data.model.BaseResponseVo;

import java.util.List;

public class CommentListVo extends BaseResponseVo<List<CommentInfoVo.DataBean>> {
}
