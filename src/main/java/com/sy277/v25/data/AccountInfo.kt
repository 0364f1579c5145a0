package com.sy277.v25.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * A remembered login name: a phone number or a username, with when it was last used.
 */
@Entity
data class AccountInfo(
    @Id var id: Long = 0,
    var name: String = "",
    var isMobile: Boolean = false,
    var lastTime: Long = 0
)
