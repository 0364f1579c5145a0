package com.sy277.app.core.inner;

import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.tool.ToastT;

/**
 * A request listener that only needs the reply; a failed request is shown as an error toast.
 */
public abstract class OnBaseCallback<T extends BaseVo> implements OnNetWorkListener<T> {

    @Override
    public void onBefore() {
    }

    /**
     * Unless a subclass overrides this, the message is shown as an error toast. A null message
     * shows an empty toast.
     */
    @Override
    public void onFailure(String message) {
        ToastT.error(message);
    }

    @Override
    public abstract void onSuccess(T data);

    @Override
    public void onAfter() {
    }
}
