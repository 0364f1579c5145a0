/*
 * Pairs three AccountInfo field names with their getters as Property constants, for use in queries
 * on remembered accounts.
 */
package com.sy277.v25.data;

import io.objectbox.Property;

/**
 * The query properties of AccountInfo.
 */
public final class AccountInfo_ {
    public static final Property<AccountInfo> name = new Property<>("name", AccountInfo::getName);
    public static final Property<AccountInfo> isMobile = new Property<>("isMobile", AccountInfo::isMobile);
    public static final Property<AccountInfo> lastTime = new Property<>("lastTime", AccountInfo::getLastTime);
}
