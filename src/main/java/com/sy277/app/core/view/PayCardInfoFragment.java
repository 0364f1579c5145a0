/*
 * Opens a titled page for one card. newInstance puts the card into the arguments under the key
 * "card"; putSerializable requires CardlistBean to be Serializable. The title resource is fixed.
 */
package com.sy277.app.core.view;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.TitlePageFragment;
import com.sy277.app.core.data.model.game.GameInfoVo;

/**
 * A recharge gift card's detail.
 */
public class PayCardInfoFragment extends TitlePageFragment {

    public static PayCardInfoFragment newInstance(GameInfoVo.CardlistBean card) {
        PayCardInfoFragment fragment = new PayCardInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", card);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.libaoxiangqing;
    }
}
