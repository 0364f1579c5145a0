// Stand-in for tqzhang's stateview library: the app-wide set of page states and the default one.
package com.tqzhang.stateview.core;

import com.tqzhang.stateview.stateview.BaseStateControl;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoadState {
    private static LoadState instance;
    private final Map<Class<? extends BaseStateControl>, BaseStateControl> states;
    private final Class<? extends BaseStateControl> defaultState;

    private LoadState(Builder builder) {
        states = builder.states;
        defaultState = builder.defaultState;
    }

    public static LoadState getDefault() {
        return instance;
    }

    public BaseStateControl getState(Class<? extends BaseStateControl> state) {
        return states.get(state);
    }

    public Class<? extends BaseStateControl> getDefaultState() {
        return defaultState;
    }

    public static class Builder {
        private final Map<Class<? extends BaseStateControl>, BaseStateControl> states = new LinkedHashMap<>();
        private Class<? extends BaseStateControl> defaultState;

        public Builder register(BaseStateControl state) {
            states.put(state.getClass(), state);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends BaseStateControl> state) {
            defaultState = state;
            return this;
        }

        public LoadState build() {
            instance = new LoadState(this);
            return instance;
        }
    }
}
