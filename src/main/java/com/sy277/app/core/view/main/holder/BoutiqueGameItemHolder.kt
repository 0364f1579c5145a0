package com.sy277.app.core.view.main.holder

import android.content.Context
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo
import com.sy277.app1.core.view.main.holder.GameGridHolder

/**
 * A row of recommended (or lately played) games.
 */
class BoutiqueGameItemHolder(context: Context?) : GameGridHolder<BoutiqueGameListVo>(context, { null to it.list })
